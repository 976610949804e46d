/*
 * Shows one question of an exam report in a WebView. It builds the page from an application-wide
 * template, replacing each '#' marker line with question data or a right/wrong verdict, and loads
 * the result. The page can call back into the fragment to open a knowledge-point video or to fetch
 * a missing analysis over the network. The host pushes per-blank answers and a hide-blank state.
 * These wait in pending fields until onPageFinished marks the page ready, and are then sent as
 * JavaScript calls.
 */
package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jyeoo.api.JyeooNative;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.bean.QuesBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.train.util.ExamQuesUtil;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.KeyValue;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 报告页单题显示
public class EQReportFragment extends BaseFragment {
    /**
     * Captured in onAttach. It is cast to ExamReportActivity in onCreateView and used for dialogs,
     * the loading indicator and launching the video screen.
     */
    private Context context;

    /**
     * Null after onDestroyView, so every push checks it before touching the page.
     */
    private WebView webView;//webview

    /**
     * Supplies the question for this page position. It may be null, in which case no page is
     * loaded.
     */
    private ExamQuesUtil examQues;
    private TrainQues  ques;

    /**
     * Index of this question in the report, read from the arguments and shown as position+1 in
     * front of the stem.
     */
    private int position;
    private int subject;
    /**
     * Read from the arguments; the value 124 switches the analysis block marker to hidden_div.
     */
    private int examType = 0;
    /**
     * Copied from ques.ID in init. It fills the #qID marker and is the id sent in the network
     * detail request.
     */
    private String quesID = "";
    /**
     * True only between onPageFinished and the next load or view destruction; pushes made while it
     * is false stay pending.
     */
    private boolean isH5Ready = false;
    /**
     * Newest hide-blank state not yet delivered; a later call overwrites an earlier undelivered
     * one.
     */
    private String pendingHideBlankState;
    /**
     * Blank id to waiting value, so a later value for the same blank replaces an earlier one. It
     * is guarded by its own monitor because setBlankValue writes it and a UI-thread runnable
     * drains it.
     */
    private final Map<Integer, BlankValue> pendingBlankValues = new HashMap<>();

    public EQReportFragment() {
        position = 0;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        this.context = ctx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化view
        baseView = inflater.inflate(R.layout.exam_report_fragment, container, false);
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("position");
            subject = args.getInt("subject");
            examType = args.getInt("examType");
        }
        // The cast requires the host to be ExamReportActivity; any other host throws
        // ClassCastException here.
        examQues = ((ExamReportActivity) context).getExamQues(position);
        // Cleared before init, so pushes arriving during the first load are queued rather than
        // evaluated on an unfinished page.
        markH5NotReady();
        //初始化完毕，开始执行相关逻辑操作
        init();
        return baseView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the flag and the view reference makes later pushes and queued runnables return
        // early instead of using a destroyed WebView.
        markH5NotReady();
        webView = null;
        super.onDestroyView();
    }

    private void markH5NotReady() {
        isH5Ready = false;
    }

    private void init() {
        //开始初始化数据
        webView = baseView.findViewById(R.id.wv_ques);
        initWebView(webView, context);
        webView.setWebChromeClient(new WebChromeClient() {

            /**
             * 得到进度条
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ready is set before flushing so both flushes pass their guards; the hide-blank
                // state is sent before the blank values.
                isH5Ready = true;
                flushPendingHideBlankHasShow();
                flushPendingBlankValues();
            }
        });

        if (examQues != null) {
            ques = examQues.getQues();
            quesID = ques.ID;
            loadQuesHtml(ques);
        }
    }

    private void loadQuesHtml(TrainQues ques) {
        if (ques == null) {
            return;
        }
        // Each new load resets readiness, so pushes wait for this page's onPageFinished.
        markH5NotReady();
        StringBuilder quesHtml = new StringBuilder(4096);
        //根据题目格式拼接对应的html
        for (String html : LauncherApplication.getInstance().htmlayout.ExamReport) {
            if (!html.startsWith("#")) {
                quesHtml.append(html);
                continue;
            }
            if (html.equals("#qID")) {
                quesHtml.append(quesID);
            } else if (html.equals("#cateType")) {
                quesHtml.append(ques.cateType);
            } else if (html.equals("#题干")) {
                Log.d("wzy", "Content: " + ques.Content);
                // Numbers the stem from one: position 0 gives "1. " followed by the content with
                // every <br> removed.
                quesHtml.append(position+1).append(". ").append(ques.Content.replace("<br>", ""));
            } else if (html.equals("#选择题") && ques.QT_Is_Choice()) {
                // 选择题占位符不输出内容
            } else if (html.equals("#解析DIV")) {
                // examType 124 writes hidden_div as the block marker; any other value writes
                // analysis.
                if (examType == 124) {
                    quesHtml.append("hidden_div");
                } else {
                    quesHtml.append("analysis");
                }
            } else if (html.equals("#正确答案")) {
                // Choice answers are stored as zero-based option indices and become letters by
                // adding 65, so ["0","2"] gives "AC". Null-string entries are skipped.
                if (ques.QT_Is_Choice()) {
                    StringBuilder rightAnswers = new StringBuilder();
                    for (int i = 0; i < ques.Answers.size(); i++) {
                        if (!StringHelper.IsNullString(ques.Answers.get(i))) {
                            rightAnswers.append((char) (Integer.parseInt(ques.Answers.get(i)) + 65));
                        }
                    }
                    quesHtml.append(rightAnswers.toString().replace(",", ""));
                } else {
                    // Non-choice precedence is joined Answers first, then DisplayAnswer, and a
                    // fixed prompt text only when both are empty. ["x","y"] is written as "x;y"
                    // once the trailing semicolon is cut.
                    if (ques.Answers.size() == 0 && StringHelper.IsEmpty(ques.DisplayAnswer)) {
                        quesHtml.append("见试题解答内容");

                    } else if (ques.Answers.size() > 0) {
                        String right = "";
                        for (String a : ques.Answers) {
                            right += a + ";";
                        }
                        if (!StringHelper.IsEmpty(right)) {
                            quesHtml.append(right.substring(0, right.length() - 1));
                        }
                    } else {
                        quesHtml.append(ques.DisplayAnswer);
                    }
                }
            } else if (html.equals("#知识点")) {
                for (KeyValue value : ques.points) {
                    // Points become clickable video items only when PJHC of the subject exceeds 1
                    // and its CName contains one of the four listed subject names. Otherwise each
                    // point name is written as encoded text followed by a semicolon.
                    if (SubjectBase.PJHC(ques.Subject) > 1) {
                        if (SubjectBase.GetSubject(ques.Subject).CName.contains("数学") ||
                                SubjectBase.GetSubject(ques.Subject).CName.contains("物理") ||
                                SubjectBase.GetSubject(ques.Subject).CName.contains("化学") ||
                                SubjectBase.GetSubject(ques.Subject).CName.contains("生物")) {
                            // Arguments are escaped for a single-quoted JS string and then
                            // HTML-encoded for the double-quoted attribute. a'b becomes a\&#39;b
                            // in the markup and a\'b when the onclick handler runs.
                            quesHtml.append("<div class=\"video-item\" onclick=\"showPointVideo('")
                                    .append(encodeJsArgForAttr((String) value.Key))
                                    .append("','")
                                    .append(encodeJsArgForAttr((String) value.Value))
                                    .append("')\">")
                                    .append("<div class=\"play-icon\"></div>")
                                    .append("<div class=\"video-name\">")
                                    .append(encodeHtmlText((String) value.Value))
                                    .append("</div></div>");
                        } else {
                            quesHtml.append(encodeHtmlText((String) value.Value)).append(";");
                        }
                    } else {
                        quesHtml.append(encodeHtmlText((String) value.Value)).append(";");
                    }
                }
            } else if (html.equals("#分析")) {
                quesHtml.append(ques.Analyse);
            } else if (html.equals("#解答")) {
                quesHtml.append(ques.Method);
            } else if (html.equals("#点评")) {
                quesHtml.append(ques.Discuss);
            } else if (html.equals("#Answers") && ques.QT_Is_Choice()) {
                // Writes the zero-based indices comma-joined without converting them to letters,
                // so ["0","2"] gives "0,2".
                StringBuilder rightAnswers = new StringBuilder();
                for (int i = 0; i < ques.Answers.size(); i++) {
                    int rightAnswer = Integer.parseInt(ques.Answers.get(i));
                    if (i == ques.Answers.size() - 1) {
                        rightAnswers.append(rightAnswer);
                    } else {
                        rightAnswers.append(rightAnswer).append(",");
                    }
                }

                quesHtml.append(rightAnswers);
            } else if (html.equals("#UserAnswers") && ques.QT_Is_Choice()) {
                try {
                    if (ques.UswerAnswers.size() > 0) {
                        // "-1" is written when no entry is set, and the first non-null entry
                        // clears it. Numeric entries are comma-joined, so ["1","3"] gives "1,3",
                        // while a non-numeric entry replaces everything collected so far.
                        String userAnswerOld = "-1";
                        for (int i = 0; i < ques.UswerAnswers.size(); i++) {
                            if (!StringHelper.IsNullString(ques.UswerAnswers.get(i))) {
                                userAnswerOld = userAnswerOld.replace("-1", "");
                                if (StringHelper.isNumberStr(ques.UswerAnswers.get(i))) {
                                    if (i == ques.UswerAnswers.size() - 1) {
                                        userAnswerOld = userAnswerOld + ques.UswerAnswers.get(i);
                                    } else {
                                        userAnswerOld = userAnswerOld + ques.UswerAnswers.get(i) + ",";
                                    }
                                } else {
                                    userAnswerOld = ques.UswerAnswers.get(i);
                                }

                            }

                        }
                        quesHtml.append(userAnswerOld);
                    } else {
                        quesHtml.append(-1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    quesHtml.append(-1);
                }

            } else if (html.equals("#Options") && ques.QT_Is_Choice()) {
                // Lists every option index: four options give "0,1,2,3" once substring(1) drops
                // the leading comma.
                StringBuilder optionAll = new StringBuilder();
                for (int i = 0; i < ques.Options.size(); i++) {
                    optionAll.append(",").append(i);
                }
                quesHtml.append(new StringBuilder(optionAll.substring(1)));
            }

            /***判断对错开始 ****/
            if (ques.QT_Is_Choice()) {
                StringBuilder userAsum = new StringBuilder();
                StringBuilder rightAnswers = new StringBuilder();
                // A non-numeric answer stops the conversion; letters appended before it are kept
                // and compared.
                try {
                    for (int i = 0; i < ques.Answers.size(); i++) {
                        rightAnswers.append((char) (Integer.parseInt(ques.Answers.get(i)) + 65));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (ques.UswerAnswers.size() > 0) {
                    // Only the first user-answer entry is judged. Its "-1" markers are stripped
                    // and the rest parsed as comma-separated indices, so "0,2" becomes "AC" and
                    // matches Answers ["0","2"].
                    String usersum = ques.UswerAnswers.get(0);
                    if (StringHelper.IsNotEmpty(usersum)) {
                        String[] usersums = usersum.replace("-1,", "").replace("-1", "").split(",");
                        try {
                            for (int i = 0, l = usersums.length; i < l; i++) {
                                userAsum.append((char) (Integer.parseInt(usersums[i]) + 65));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                // Exact equality of the letter sequences decides the verdict, so order matters. A
                // match writes the class result_error1 and a mismatch writes result_error.
                if (rightAnswers.toString().equals(userAsum.toString())) {
                    if (html.equals("#CorrectClass")) {
                        quesHtml.append("b_right");
                    } else if (html.equals("#判断对错")) {
                        quesHtml.append("正确");
                    } else if (html.equals("#判断对错Class")) {
                        quesHtml.append("result_error1");
                    }
                } else {
                    if (html.equals("#CorrectClass")) {
                        quesHtml.append("b_error");
                    } else if (html.equals("#判断对错")) {
                        quesHtml.append("错误");
                    } else if (html.equals("#判断对错Class")) {
                        quesHtml.append("result_error");
                    }
                }
            } else {
                // Non-choice questions use UserMark: 0 writes the wrong markers, 1 the right
                // markers, and 2 the half markers (b_half with class result_error). Any other mark
                // appends nothing.
                if (ques.UserMark == 0) {
                    if (html.equals("#CorrectClass")) {
                        quesHtml.append("b_error");
                    } else if (html.equals("#判断对错")) {
                        quesHtml.append("错误");
                    } else if (html.equals("#判断对错Class")) {
                        quesHtml.append("result_error");
                    }
                } else if (ques.UserMark == 1) {
                    if (html.equals("#CorrectClass")) {
                        quesHtml.append("b_right");
                    } else if (html.equals("#判断对错")) {
                        quesHtml.append("正确");
                    } else if (html.equals("#判断对错Class")) {
                        quesHtml.append("result_error1");
                    }
                } else if (ques.UserMark == 2) {
                    if (html.equals("#CorrectClass")) {
                        quesHtml.append("b_half");
                    } else if (html.equals("#判断对错")) {
                        quesHtml.append("半对");
                    } else if (html.equals("#判断对错Class")) {
                        quesHtml.append("result_error");
                    }
                }
            }
            /****判断对错结束 ****/
        }
        // The assembled page is handed to loadHtml from the base fragment.
        loadHtml(webView, quesHtml.toString(), true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @JavascriptInterface
    public void showPointVideo(String no, String name) {
        Log.d("wzy_showPointVideo", "no===" + no + "  ===name===" + name);
        // The question's full point list goes into the DataPointListOfPointVideo singleton before
        // the video screen opens, so that screen can read it. The name argument is only logged.
        TrainQues trainQues = examQues.getQues();
        List<PointListBean.DataBean> pointList = new ArrayList<>();
        for (KeyValue value : trainQues.points) {
            PointListBean.DataBean point = new PointListBean.DataBean();
            point.setId((String) value.Key);
            point.setName((String) value.Value);
            pointList.add(point);
        }
        DataPointListOfPointVideo.getInstance().setData(pointList);

        // The subject id comes from the fragment argument subject, not from the question's own
        // Subject field.
        XyPointVideoActivity.openActivity(context, "", no, 2, "", SubjectBase.GetSubject(subject).Id);
    }

    @JavascriptInterface
    public void showQuesMethod() {
        //判断是否是下载没有下所的题
        if (ques == null) {
            return;
        }
        // With content and method already present, the stored analysis is pushed to the page
        // without any request.
        if (!StringHelper.IsNullString(ques.Content) && !StringHelper.IsNullString(ques.Method)) {
            loadQuesMethodHtml();
        } else {
            // The fetch starts only when ClickUtils.isMultiClickClick returns true; otherwise the
            // call does nothing.
            if (ClickUtils.isMultiClickClick(mContext)) {

                LogUtil.e(position + " =====》 获取解析");

                Loading("请稍候", R.drawable.icon_loading_load, true, false, context);
                //获取网络题和解析
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs off the UI thread; the response text is parsed as
                        // MessageBean<QuesBean> below.
                        String s = JyeooNative.JieLingQuesDetail(Helper.token, quesID, context);
                        try {
                            MessageBean<QuesBean> result = GsonUtils.fromJson(s, new TypeToken<MessageBean<QuesBean>>() {
                            }.getType());
                            // On code 200 with data, the question fields are overwritten so later
                            // calls take the direct path. Options is replaced only when the
                            // response carries them.
                            if (result.getCode() == 200 && result.getData() != null) {
                                QuesBean data = result.getData();
                                ques.Content = data.getContent();
                                if (data.getOptions() != null)
                                    ques.Options = data.getOptions();
                                ques.Analyse = data.getAnalyse();
                                ques.Method = data.getMethod();
                                ques.Discuss = data.getDiscuss();
                                ques.Answers = data.getAnswers();
                                loadQuesMethodHtml();
                            } else {
                                // Other codes show the server message in a one-button dialog,
                                // posted to the UI thread because this code runs on the worker
                                // thread.
                                Runnable confrimRun = new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertSingle(context, "", result.getMsg(), "",
                                                "确定", false, 0, true, true, new IActionListener<Dialog>() {
                                                    @Override
                                                    public void doAction(View view, Dialog dialog, Object o) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                    }
                                };
                                UIThreadExecutor.runOnUiThread(confrimRun);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ShowToast("网络异常");
                        }
                        // Reached after success, after an error code and after a caught exception,
                        // so the loading indicator is dismissed once the request ends.
                        LoadingDismiss();
                    }
                }).start();
            }
        }
    }

    private void loadQuesMethodHtml() {
        // Posted to the UI thread because the callers include the worker thread above and the
        // JavaScript bridge thread, and WebView calls must run on the UI thread.
        UIThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView == null) {
                    return;
                }
                // The three texts are placed inside backtick template literals, which is why
                // getSafeString escapes for that syntax.
                String string = String.format("javascript:setMethod(`%s`,`%s`,`%s`)", getSafeString(ques.Analyse), getSafeString(ques.Method), getSafeString(ques.Discuss));
                webView.loadUrl(string);
            }
        });

    }

    /**
     * Escapes for a JS template literal. Backslash goes first so added backslashes are not
     * doubled; then backtick and dollar, so a`b${x} becomes a\`b\${x} and nothing is interpolated.
     * Null or empty input yields "".
     */
    private String getSafeString(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return "";
        }
        String result = origin;
        result = result.replace("\\", "\\\\");
        result = result.replace("`", "\\`");
        result = result.replace("$", "\\$");
        return result;
    }

    /**
     * A null state is sent as "[]". The value stays pending until the page is ready and is cleared
     * before it is sent; the typeof check avoids a script error on pages without the function.
     */
    public void syncHideBlankHasShow(String hideBlankHasShow) {
        pendingHideBlankState = hideBlankHasShow == null ? "[]" : hideBlankHasShow;
        if (webView == null || getActivity() == null || !isH5Ready) {
            return;
        }
        String state = pendingHideBlankState;
        pendingHideBlankState = null;
        webView.evaluateJavascript(
                "typeof syncHideBlankHasShow==='function'&&syncHideBlankHasShow('"
                        + escapeForJs(state) + "');",
                null);
    }

    /**
     * Called from onPageFinished. It re-enters syncHideBlankHasShow with the stored state, which
     * now passes the readiness check.
     */
    private void flushPendingHideBlankHasShow() {
        if (pendingHideBlankState != null) {
            syncHideBlankHasShow(pendingHideBlankState);
        }
    }

    /**
     * The shorter overloads pass no mark and no images.
     */
    public void setBlankValue(int blankId, String fillAnswer) {
        setBlankValue(blankId, fillAnswer, null);
    }

    public void setBlankValue(int blankId, String fillAnswer, Integer jdReportMark) {
        setBlankValue(blankId, fillAnswer, jdReportMark, null);
    }

    /**
     * @param fillImages 填空图片 key（逗号分隔），按 blankId 对齐展示
     */
    public void setBlankValue(int blankId, String fillAnswer, Integer jdReportMark, String fillImages) {
        LogUtil.e("ggg----value:"+fillAnswer);
        // Ids of zero or below are dropped. A null answer is stored as "", so the page receives an
        // empty string rather than "null".
        if (blankId <= 0) {
            return;
        }
        synchronized (pendingBlankValues) {
            pendingBlankValues.put(blankId,
                    new BlankValue(fillAnswer == null ? "" : fillAnswer, jdReportMark, fillImages));
        }
        // Flushes at once; if the page is not ready the runnable returns and the entry waits for
        // onPageFinished.
        flushPendingBlankValues();
    }

    private void flushPendingBlankValues() {
        // When the page is not ready, the map is left untouched for a later flush.
        UIThreadExecutor.runOnUiThread(() -> {
            if (webView == null || getActivity() == null || !isH5Ready) {
                return;
            }
            Map<Integer, BlankValue> snapshot;
            synchronized (pendingBlankValues) {
                if (pendingBlankValues.isEmpty()) {
                    return;
                }
                // Copying and clearing under the lock sends each stored value once. Values set
                // while scripts run go to the next flush.
                snapshot = new HashMap<>(pendingBlankValues);
                pendingBlankValues.clear();
            }
            List<Integer> ids = new ArrayList<>(snapshot.keySet());
            // Ids are sent in ascending order, so blanks are filled 1, 2, 3.
            Collections.sort(ids);
            for (Integer fillId : ids) {
                if (fillId == null || fillId <= 0) {
                    continue;
                }
                BlankValue bv = snapshot.get(fillId);
                String fillValue = bv == null ? "" : bv.value;
                Integer mark = bv == null ? null : bv.mark;
                String fillImages = bv == null ? null : bv.images;
                String safe = escapeForJs(fillValue == null ? "" : fillValue);
                boolean textEmpty = StringHelper.IsNullString(fillValue) || fillValue.trim().isEmpty();
                boolean hasImgs = hasValidBlankImages(fillImages);
                String jsCall;
                // The image call is chosen only when the text is blank and the images pass
                // hasValidBlankImages, so any text wins over images. For id 2, empty text, images
                // a/b.png and mark 1, the call is setFillBlanksJdReport(2,'',<resolved url>,1).
                if (textEmpty && hasImgs) {
                    String imgs = escapeForJs(resolveJdImagesForJs(fillImages));
                    jsCall =
                            mark == null
                                            ? "javascript:window.setFillBlanksJdReport&&window.setFillBlanksJdReport("
                                                    + fillId
                                                    + ",'','"
                                                    + imgs
                                                    + "');"
                                            : "javascript:window.setFillBlanksJdReport&&window.setFillBlanksJdReport("
                                                    + fillId
                                                    + ",'','"
                                                    + imgs
                                                    + "',"
                                                    + mark
                                                    + ");";
                } else {
                    jsCall =
                            mark == null
                                            ? "javascript:window.setBlankValue&&window.setBlankValue("
                                                    + fillId
                                                    + ",'"
                                                    + safe
                                                    + "');"
                                            : "javascript:window.setBlankValue&&window.setBlankValue("
                                                    + fillId
                                                    + ",'"
                                                    + safe
                                                    + "',"
                                                    + mark
                                                    + ");";
                }
                // Each call is guarded by window.fn&&, so a page without the function ignores it
                // instead of raising an error.
                webView.evaluateJavascript(jsCall, null);
            }
        });
    }

    @JavascriptInterface
    public void ToPointPage(String pointId, String pointName) {
    }

    @Override
    protected void refresh() {
    }

    /**
     * Pending value for one blank: the answer text, an optional mark appended as the last JS
     * argument, and an optional comma-separated image list.
     */
    private static class BlankValue {
        final String value;
        final Integer mark;
        final String images;

        BlankValue(String value, Integer mark) {
            this(value, mark, null);
        }

        BlankValue(String value, Integer mark, String images) {
            this.value = value;
            this.mark = mark;
            this.images = images;
        }
    }

    /**
     * String.valueOf turns null into the text "null" before encoding.
     */
    private static String encodeHtmlText(String s) {
        return TextUtils.htmlEncode(String.valueOf(s));
    }

    private static String encodeJsArgForAttr(String s) {
        return TextUtils.htmlEncode(escapeForJs(String.valueOf(s)));
    }

    /**
     * Escapes for a single-quoted JS string. Backslash goes first so later escapes are not
     * doubled, and CR and LF are escaped because a raw line break ends the literal: it's plus a
     * newline becomes it\'s\n.
     */
    private static String escapeForJs(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\r", "\\r")
                .replace("\n", "\\n");
    }

    /** 单张：http/绝对 URL 直接用于 WebView；本地文件加 file:// 前缀；相对 key 拼 OBS 前缀 */
    private static String resolveJdImageUrlForJs(String img) {
        if (StringHelper.IsNullString(img)) {
            return "";
        }
        // Commas are removed so one item cannot split in two; any value containing http is
        // returned as it is.
        String u = img.trim().replace(",", "");
        if (u.contains("http")) {
            return u;
        }
        // 本地路径：补 file:// 前缀后返回
        if (FileUtil.fileIsExists(u)) {
            return u.startsWith("file://") ? u : ("file://" + u);
        }
        return HuaweiObsUploader.getImageBaseUrl(u);
    }

    /**
     * 多图：每段解析为可加载 URL，以逗号连接；JS 侧 {@code split(',')} 得到 length=张数。
     */
    private static String resolveJdImagesForJs(String commaSeparatedFromServerOrEmpty) {
        if (StringHelper.IsNullString(commaSeparatedFromServerOrEmpty)) {
            return "";
        }
        // Quotes and brackets are stripped from each part, so ["a.png","null"] yields only the
        // resolved a.png. Empty, "null" and unresolvable parts are skipped, and the rest are
        // rejoined with commas.
        String[] items = commaSeparatedFromServerOrEmpty.split(",");
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            if (item == null) {
                continue;
            }
            String part = item.trim().replace("\"", "").replace("[", "").replace("]", "");
            if (StringHelper.IsNullString(part) || "null".equalsIgnoreCase(part)) {
                continue;
            }
            String resolved = resolveJdImageUrlForJs(part);
            if (StringHelper.IsNullString(resolved)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(resolved);
        }
        return sb.toString();
    }

    /**
     * Returns true once any part looks like an http value, a file URL, a path with a slash, or a
     * png, jpg, jpeg or webp name. "[]", "{}", "null" and a bare word such as abc give false.
     */
    private static boolean hasValidBlankImages(String raw) {
        if (StringHelper.IsNullString(raw)) {
            return false;
        }
        String compact = raw.trim();
        if ("[]".equals(compact) || "{}".equals(compact) || "null".equalsIgnoreCase(compact)) {
            return false;
        }
        for (String part : compact.split(",")) {
            if (part == null) {
                continue;
            }
            String cleaned = part.trim()
                    .replace("\"", "")
                    .replace("[", "")
                    .replace("]", "");
            if (StringHelper.IsNullString(cleaned) || "null".equalsIgnoreCase(cleaned)) {
                continue;
            }
            String lower = cleaned.toLowerCase();
            if (lower.contains("http")
                    || lower.startsWith("file://")
                    || lower.endsWith(".png")
                    || lower.endsWith(".jpg")
                    || lower.endsWith(".jpeg")
                    || lower.endsWith(".webp")
                    || lower.contains("/")) {
                return true;
            }
        }
        return false;
    }
}
