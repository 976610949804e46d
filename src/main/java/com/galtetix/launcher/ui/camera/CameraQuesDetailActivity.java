/*
 * Shows the questions matched to a photographed question. The photo named by the "path" extra is
 * uploaded for recognition, and each question in the reply becomes a Ques in quesList plus a
 * numbered tab in ll_seq; the first question is rendered into the WebView from the application's
 * CameraQues template. Tapping a tab swaps the question block through a JavaScript call and
 * highlights that tab. When a question's Content or Method is blank, its full detail is fetched on
 * a worker thread and the page is rendered again. ids and mSubject follow the selected question
 * and feed the add button, which uploads the photo with that ID and opens the upload result
 * screen.
 */
package com.galtetix.launcher.ui.camera;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.jyeoo.api.JyeooNative;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.QuesBean;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.Ques;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraQuesDetailActivity extends ActWebViewBase {

    /**
     * Renders the selected question: the full template from loadHtml, or the swapped question
     * block from changeQues.
     */
    private WebView wv_ques;
    /**
     * ll_seq holds one numbered tab per matched question; llBack closes the screen.
     */
    private LinearLayout ll_seq, llBack;
    /**
     * Tab labels in the same order as quesList, so index i in one list is question i in the other;
     * setQueTextView depends on this.
     */
    private List<TextView> textViews = new ArrayList<>();
    private List<Ques> quesList = new ArrayList<>();
    /**
     * ID of the currently selected question, set by the match result and by changeQues, and sent
     * with the add upload.
     */
    private String ids = "";
    private TextView tv_retake;
    private ImageView iv_que, ivAddEBook;
    /**
     * imgPath is the photo file, which is uploaded for matching, uploaded again by the add button
     * and deleted on retake and on destroy; ocrPath is only passed on to the result screen;
     * mSubject is the selected question's subject as text.
     */
    private String imgPath = "", ocrPath = "", mSubject = "";
    /**
     * Tab that is currently highlighted, kept so that its normal style can be restored when
     * another tab is chosen.
     */
    private TextView selectedTextView;
    /**
     * Photo decoded again from imgPath on every full render and shown in iv_que.
     */
    private Bitmap bmp;
    private int count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdata = getIntent().getExtras();
        // Falls back to an empty Bundle so that the containsKey check in lodData never runs on
        // null; with no "path" extra nothing is loaded.
        if (pdata == null) pdata = new Bundle();
        init();
    }

    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_camera_ques_detail;
    }

    /**
     * Binds the views and listeners before calling lodData, because the upload callbacks add tabs
     * to ll_seq and write to iv_que and wv_ques.
     */
    private void init() {
        llBack = findViewById(R.id.llBack);
        llBack.setOnClickListener(v -> {
            finish();
        });


        wv_ques = findViewById(R.id.wv_ques);
        initWebView(wv_ques);
        tv_retake = findViewById(R.id.tv_retake);
        ivAddEBook = findViewById(R.id.ivAddEBook);
        iv_que = findViewById(R.id.iv_que);
        ll_seq = findViewById(R.id.ll_seq);
        ll_seq.setGravity(Gravity.CENTER_HORIZONTAL);
        tv_retake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current photo is deleted before the camera is reopened; the delete runs only
                // when the file's parent directory exists.
                File pImg = new File(imgPath);
                if (pImg.getParentFile() != null && pImg.getParentFile().exists())
                    pImg.delete();
                // Without camera permission, an explanation popup is shown and its callback opens
                // CameraActivity; with permission, switchToCameraActivity opens the camera and its
                // callback finishes this screen.
                if (ContextCompat.checkSelfPermission(CameraQuesDetailActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ApiHelper.showPermissionsNotesPopup(CameraQuesDetailActivity.this, Manifest.permission.CAMERA, "摄像头权限申请", getString(R.string.camera_permission), () -> {
                        SwitchView(CameraActivity.class);
                    });
                } else {
                    switchToCameraActivity(null, () -> {
                        CameraQuesDetailActivity.this.finish();
                    });
                }
                // Runs in both branches, so this screen closes right after the camera is
                // requested.
                finish();
            }
        });

        ivAddEBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loading("努力上传中", R.drawable.icon_loading_load, true, false);
                // Uploads the photo with ids, so the add applies to whichever tab is selected when
                // the button is pressed.
                OkGoUtils.uploadQuest(UrlUtil.ADD_API, new File(imgPath), HeadUtils.ProductionHeader(), ids, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String msg = "";
                        try {
                            msg = response.body().toString();
                            // Processing stops here when loginOut returns true for this body.
                            if (loginOut(msg)) return;
                            JSONObject respObj = new JSONObject(msg);
                            int code = respObj.optInt("code");
                            // With code 200, the loading dialog is dismissed and the result screen
                            // opens with ocrPath and the selected question's mSubject before this
                            // screen closes; any other code shows the server's "msg" text as a
                            // toast.
                            if (code == 200) {
                                LoadingDismiss();
                                pdata = new Bundle();
                                pdata.putString("ocrPath", ocrPath);
                                pdata.putString("mSubject", mSubject);
                                SwitchView(CameraQuesUploadResultActivity.class, pdata);
                                finish();
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShowToast(respObj.optString("msg"));
                                        LoadingDismiss();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            // msg is assigned more than once, so it cannot be captured by the
                            // Runnable; this final copy is captured instead, and the raw body is
                            // shown when it is not valid JSON.
                            String finalMsg = msg;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ShowToast(finalMsg);
                                    LoadingDismiss();
                                }
                            });
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure shows the error text built from the response and
                        // dismisses the loading dialog, leaving the screen open.
                        ToastUtils.showShort(AppUtils.getErrorMsg(response));
                        LoadingDismiss();
                    }
                });
            }
        });
        lodData();
    }

    /**
     * Does nothing when the extras lack "path", so no loading dialog appears; otherwise it uploads
     * the photo and builds the tabs and the first page from the reply.
     */
    private void lodData() {
        if (pdata.containsKey("path")) {
            imgPath = pdata.getString("path");
            ocrPath = pdata.getString("ocrPath");
            Loading("努力匹配中", R.drawable.icon_loading_load, true, true);

            try {
                File file = new File(imgPath);
                OkGoUtils.uploadImage(UrlUtil.UPLOAD_API, file, HeadUtils.ProductionHeader(), "ocrPicture", new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String msg = response.body().toString();
                        try {
                            if (loginOut(msg)) return;
                            JSONObject respObj = new JSONObject(msg);
                            int code = respObj.optInt("code");
                            if (code == 200) {
                                Log.e("camera_msg", msg);
                                JSONArray arr = respObj.optJSONArray("data");
                                // Both lists are cleared together, so their indexes start again at
                                // 0 and stay aligned.
                                quesList.clear();
                                textViews.clear();
                                // A missing "data" array ends the loop at once, leaving quesList
                                // empty, which leads to the no-match dialog below.
                                for (int i = 0; arr != null && i < arr.length(); i++) {
                                    quesList.add(Ques.creatFromJson(arr.getJSONObject(i)));
                                    // Each tab comes from item_exam_seq and is labelled with its
                                    // 1-based number; the third question shows "3". Its margins
                                    // are 10dp on top and 24dp on the right, converted to pixels.
                                    View view = getLayoutInflater().inflate(R.layout.item_exam_seq, null);
                                    TextView tv_seq = view.findViewById(R.id.tv_seq);
                                    tv_seq.setText(i + 1 + "");
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_seq.getLayoutParams();
                                    params.topMargin = StringHelper.Dip2Px(CameraQuesDetailActivity.this, 10);
                                    params.rightMargin = StringHelper.Dip2Px(CameraQuesDetailActivity.this, 24);
                                    params.gravity = Gravity.CENTER_VERTICAL;
                                    tv_seq.setLayoutParams(params);
                                    // Copies the loop index for the listener. The tab at index 2
                                    // calls changeQues(3), which counts from 1, and
                                    // setQueTextView(2), which counts from 0.
                                    int finalI = i;
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            changeQues(finalI + 1);
                                            setQueTextView(finalI);
                                        }
                                    });
                                    // The label goes into textViews at once, in question order,
                                    // while adding the view to ll_seq is posted to the UI thread.
                                    textViews.add(tv_seq);
                                    UIThreadExecutor.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ll_seq.addView(view);
                                        }
                                    });
                                }

                                // The first question becomes the selected one: its ID and subject
                                // are stored and it is rendered. If its Content or Method is
                                // blank, the detail fetch follows and renders position 0 again
                                // once filled.
                                if (quesList.size() > 0) {
                                    ids = quesList.get(0).ID;
                                    mSubject = quesList.get(0).Subject + "";
                                    loadHtml(0);
                                    if (StringHelper.IsNullString(quesList.get(0).Content) || StringHelper.IsNullString(quesList.get(0).Method)) {
                                        getQuesDetail(0);
                                    }
                                } else {
                                    // No questions matched: the loading dialog is dismissed and a
                                    // dialog is shown whose two buttons both close the screen.
                                    UIThreadExecutor.runOnUiThread(() -> {
                                        LoadingDismiss();
                                        Alert("", "暂无匹配试题", "", "取消", "退出", true, false,
                                                new IActionListener<Dialog>() {
                                                    @Override
                                                    public void doAction(View w, Dialog obj, Object param) {
                                                        obj.dismiss();
                                                        finish();
                                                    }
                                                },
                                                (view, dialog, text) -> {
                                                    dialog.dismiss();
                                                    finish();
                                                });
                                    });

                                }
                            } else {
                                // Non-200 code: the server's "msg" text is shown in a dialog, and
                                // either button closes the screen.
                                UIThreadExecutor.runOnUiThread(() -> {
                                    LoadingDismiss();
                                    Alert("", respObj.optString("msg"), "", "取消", "退出", true, false,
                                            new IActionListener<Dialog>() {
                                                @Override
                                                public void doAction(View w, Dialog obj, Object param) {
                                                    obj.dismiss();
                                                    finish();
                                                }
                                            },
                                            new IActionListener<Dialog>() {
                                                @Override
                                                public void doAction(View w, Dialog obj, Object param) {
                                                    obj.dismiss();
                                                    finish();
                                                }
                                            });
                                });
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON, or an array element that is not an
                            // object, ends in the generic error dialog.
                            UIThreadExecutor.runOnUiThread(() -> {
                                LoadingDismiss();
                                Alert("", "出错啦", "", "取消", "退出", true, false,
                                        new IActionListener<Dialog>() {
                                            @Override
                                            public void doAction(View w, Dialog obj, Object param) {
                                                obj.dismiss();
                                                finish();
                                            }
                                        },
                                        new IActionListener<Dialog>() {
                                            @Override
                                            public void doAction(View w, Dialog obj, Object param) {
                                                obj.dismiss();
                                                finish();
                                            }
                                        });
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network failure: the loading dialog is dismissed and an error dialog is
                        // shown whose buttons both close the screen.
                        super.onError(response);
                        LoadingDismiss();
                        Alert("", "", "出错啦", "取消", "退出", true, false,
                                new IActionListener<Dialog>() {
                                    @Override
                                    public void doAction(View w, Dialog obj, Object param) {
                                        obj.dismiss();
                                        finish();
                                    }
                                },
                                new IActionListener<Dialog>() {
                                    @Override
                                    public void doAction(View w, Dialog obj, Object param) {
                                        obj.dismiss();
                                        finish();
                                    }
                                });
                    }
                });

            } catch (Exception e) {
                // Any exception thrown while starting the upload shows the same closing error
                // dialog, posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDismiss();
                        Alert("", "出错啦", "", "取消", "退出", true, false,
                                new IActionListener<Dialog>() {
                                    @Override
                                    public void doAction(View w, Dialog obj, Object param) {
                                        obj.dismiss();
                                        finish();
                                    }
                                },
                                new IActionListener<Dialog>() {
                                    @Override
                                    public void doAction(View w, Dialog obj, Object param) {
                                        obj.dismiss();
                                        finish();
                                    }
                                });
                    }
                });
            }

        }
    }

    /**
     * Builds the full page for the question at a 0-based position from the template lines. A line
     * without a leading "#" is copied as-is; the markers "#显示内容", "#知识点", "#分析", "#解答" and "#点评"
     * are replaced with the question block, the joined points, Analyse, Method and Discuss, and
     * any other "#" line is dropped. Null fields become empty text.
     */
    private void loadHtml(int position) {
        StringBuilder html = new StringBuilder(4096);
        Ques pQue = quesList.get(position);
        for (String code : LauncherApplication.getInstance().htmlayout.CameraQues) {
            if (!code.startsWith("#")) {
                html.append(code);
            } else if (code.equals("#显示内容")) {
                html.append("<div style='margin-top:16px;margin-bottom:16px;'>匹配结果:</div>");
                html.append("<div class=\"pt1\"><span class='qseq'>1.</span>");
                // "<br>" tags are stripped from the question content before it is inserted.
                html.append(pQue.Content == null ? "" : pQue.Content.replace("<br>", ""));
                html.append("</div>");
                // The options block is added only for choice questions.
                if (pQue.QT_Is_Choice()) {
                    html.append("<div class='pt2'>");
                    html.append(HtmlBuilder.OptionsHtml(pQue.Options, null, false));
                    html.append("</div>");
                }
            } else if (code.equals("#知识点")) {
                html.append(getShowPoints(pQue));
            } else if (code.equals("#分析")) {
                html.append(pQue.Analyse == null ? "" : pQue.Analyse);
            } else if (code.equals("#解答")) {
                html.append(pQue.Method == null ? "" : pQue.Method);
            } else if (code.equals("#点评")) {
                html.append(pQue.Discuss == null ? "" : pQue.Discuss);
            }
        }
        // Dismissing the loading dialog, showing the photo, highlighting the tab and loading the
        // page all run together on the UI thread.
        UIThreadExecutor.runOnUiThread(() -> {
            LoadingDismiss();
            try {
                // If the photo file is missing, the FileNotFoundException skips the tab highlight
                // and the page load as well, leaving the previous page on screen.
                bmp = BitmapFactory.decodeStream(new FileInputStream(imgPath));
                iv_que.setImageBitmap(bmp);
                setQueTextView(position);
                // The three-argument loadHtml overload is used here to put the built string into
                // wv_ques.
                loadHtml(wv_ques, html.toString(), false);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        });
    }

    private String getShowAnswers(Ques pQue) {
        if (pQue == null) return "";
        if (pQue.QT_Is_Choice() && pQue.Answers != null && !pQue.Answers.isEmpty()) {
            StringBuilder answerText = new StringBuilder();
            for (int i = 0; i < pQue.Answers.size(); i++) {
                if (i > 0) answerText.append(",");
                answerText.append((char) (Integer.parseInt(pQue.Answers.get(i)) + 65)); // 0 -> A, 1 -> B, ...
            }
            return answerText.toString();
        } else if (pQue.Answers != null && !pQue.Answers.isEmpty()) {
            StringBuilder answerText = new StringBuilder();
            for (int i = 0; i < pQue.Answers.size(); i++) {
                if (i > 0) answerText.append(";");
                answerText.append(pQue.Answers.get(i));
            }
            return answerText.toString();
        } else {
            return StringHelper.IsEmpty(pQue.DisplayAnswer) ? "见试题解答内容" : pQue.DisplayAnswer;
        }
    }

    /**
     * Joins the Value of each point with ";", so the points "A" and "B" give "A;B". A null
     * question, null points or an empty list give an empty string.
     */
    private String getShowPoints(Ques pQue) {
        if (pQue == null) return "";
        if (pQue.points != null && !pQue.points.isEmpty()) {
            StringBuilder points = new StringBuilder();
            for (int i = 0; i < pQue.points.size(); i++) {
                if (i > 0) points.append(";");
                points.append(pQue.points.get(i).Value);
            }
            return points.toString();
        } else {
            return "";
        }
    }

    /**
     * position counts from 1. Only the question block is rebuilt and handed to the page's
     * changeText function, so the page is not reloaded and the other template sections stay as
     * they were until loadHtml runs again.
     */
    private void changeQues(int position) {
        StringBuilder html = new StringBuilder(4096);
        html.append("<div style='margin-top:16px;margin-bottom:16px;'>匹配结果:</div>");
        html.append("<div class=\"pt1\"><span class='qseq'>" + position + ".</span>");
        // The tab's 1-based number becomes the label here, and index position - 1 selects the
        // question; tab 2 shows "2." with quesList.get(1).
        html.append(quesList.get(position - 1).Content == null ? "" : quesList.get(position - 1).Content.replace("<br>", ""));
        html.append("</div>");
        if (quesList.get(position - 1).QT_Is_Choice()) {
            html.append("<div class='pt2'>");
            html.append(HtmlBuilder.OptionsHtml(quesList.get(position - 1).Options, null, false));
            html.append("</div>");
        }
        // The block is passed inside a JavaScript template literal delimited by backticks.
        wv_ques.loadUrl("javascript:changeText(`" + html + "`)");
        // The selection fields change only after the page call, so a later add upload uses this
        // question's ID and subject.
        ids = quesList.get(position - 1).ID;
        mSubject = quesList.get(position - 1).Subject + "";
        // Blank content or method triggers the worker-thread fetch, which then rebuilds the whole
        // page through loadHtml.
        if (StringHelper.IsNullString(quesList.get(position - 1).Content) || StringHelper.IsNullString(quesList.get(position - 1).Method)) {
            getQuesDetail(position - 1);
        }
    }

    /**
     * position counts from 0 and must be below textViews.size(). The previously selected tab gets
     * its normal background and text color back before the new tab gets the selected ones.
     */
    private void setQueTextView(int position) {
        if (selectedTextView != null) {
            selectedTextView.setBackgroundResource(R.drawable.oval_f1f3f5_bg);
            selectedTextView.setTextColor(getResources().getColor(R.color.color_323a57));
        }

        textViews.get(position).setBackgroundResource(R.drawable.oval_007fe9_bg);
        textViews.get(position).setTextColor(getResources().getColor(R.color.white));


        selectedTextView = textViews.get(position);
    }

    /**
     * Fetches the full detail of the question at a 0-based position off the UI thread and copies
     * it into the same Ques in quesList. The question is rendered again only when the reply has
     * code 200 and non-null data.
     */
    private void getQuesDetail(int position) {
        Loading("请稍候", R.drawable.icon_loading_load, true, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Skips the request when the activity is already closing.
                if (isFinishing() || isDestroyed()) return;
                Ques ques = quesList.get(position);
                String s = JyeooNative.JieLingQuesDetail(Helper.token, ques.ID, CameraQuesDetailActivity.this);
                try {
                    // The reply is parsed as MessageBean<QuesBean>; any exception while parsing or
                    // copying fields lands in the catch below.
                    MessageBean<QuesBean> result = GsonUtils.fromJson(s, new TypeToken<MessageBean<QuesBean>>() {
                    }.getType());
                    if (result.getCode() == 200 && result.getData() != null) {
                        QuesBean body = result.getData();
                        ques.Content = body.getContent();
                        // Options are replaced only when the reply carries them, so options that
                        // are already present survive a reply without options.
                        if (body.getOptions() != null)
                            ques.Options = body.getOptions();
                        ques.Analyse = body.getAnalyse();
                        ques.Method = body.getMethod();
                        ques.Discuss = body.getDiscuss();
                        ques.Answers = body.getAnswers();
                        UIThreadExecutor.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because the activity may have closed while the
                                // request was running.
                                if (!isFinishing() && !isDestroyed()) {
                                    loadHtml(position);
                                }
                            }
                        });
                    } else {
                        UIThreadExecutor.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing() && !isDestroyed()) {
                                    // A failed reply shows the server's message in a single-button
                                    // dialog.
                                    AlertSingle("", result.getMsg(), "", "确定", false, 0, true, true, new IActionListener<Dialog>() {
                                        @Override
                                        public void doAction(View w, Dialog obj, Object param) {
                                            // The dialog is dismissed only while it is showing; an
                                            // IllegalArgumentException from a detached dialog is
                                            // logged instead of being thrown.
                                            try {
                                                if (obj != null && obj.isShowing()) {
                                                    obj.dismiss();
                                                }
                                            } catch (IllegalArgumentException e) {
                                                LogUtils.e("Dialog already detached");
                                            }
                                        }
                                    });
                                }

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast("网络异常");
                } finally {
                    // The loading dialog is dismissed after every outcome unless the activity is
                    // closing.
                    if (!isFinishing() && !isDestroyed()) {
                        LoadingDismiss();
                    }
                }

            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // The photo is deleted when its parent directory exists, before the base class runs its
        // own destroy handling.
        File file = new File(imgPath);
        if (file.getParentFile() != null && file.getParentFile().exists()) {
            file.delete();
        }
        super.onDestroy();
    }
}
