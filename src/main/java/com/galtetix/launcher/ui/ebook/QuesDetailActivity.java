/*
 * Displays one wrong-question detail in a WebView whose HTML is built from a template, filling
 * each "#"-prefixed slot with a field of the question held by DataStringOfQues. If that question
 * lacks content or method text, onCreate first fetches the detail on a worker thread and copies
 * the fields into the same object, then runs init on the UI thread; otherwise init runs at once.
 * Point-video tiles in the page call showPointVideo, and the redo label creates an error-training
 * paper and opens the exam page. The AI icon, shown only when the student config enables it,
 * records usage, checks quota and opens the AI solution screen. A bus registration held from
 * onCreate to onDestroy closes the page on a refresh-knowledge event.
 */
package com.galtetix.launcher.ui.ebook;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.jyeoo.api.JyeooNative;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.bean.QuesBean;
import com.galtetix.launcher.bean.UserBean;
import com.galtetix.launcher.databinding.ActivityQuesdetail1Binding;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.ui.ai.AIMathSolutionResultActivity;
import com.galtetix.launcher.ui.ai.constBean.AISolutionDetailBean;
import com.galtetix.launcher.ui.ebook.util.DataStringOfQues;
import com.galtetix.launcher.ui.ebook.util.ErrorQues;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.TrainCreateHelper;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuesDetailActivity extends ActWebViewBase implements View.OnClickListener {
    private ActivityQuesdetail1Binding binding;
    private ErrorQues ques;
    private int type;

    /**
     * 收到刷新知识点事件时关闭页面
     *
     * @param eventData
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData eventData) {
        // POSTING runs this on whichever thread posted the event; any event code other than the
        // refresh-knowledge code is ignored.
        if (eventData.getCode() == EventBusUtils.getInstance().refreshKnowledge) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuesdetail1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);

        // The question comes from a shared holder, not the intent. When it is null, init still
        // runs but no HTML is loaded, and the redo and AI actions do nothing because both check
        // ques first.
        ques = DataStringOfQues.getInstance().getData();
        // The fetch path is taken only when Content or Method is reported empty; init is then
        // deferred until the response arrives.
        if (ques != null && (StringHelper.IsNullString(ques.Content) || StringHelper.IsNullString(ques.Method))) {
            getQuesDetail();
        } else {
            init();
        }
    }

    /**
     * Set in init and read by the WebViewClient after each page load; true when the question
     * carries no points, and left false when ques is null.
     */
    private boolean shouldHidePointVideoModule = false;

    private void init() {
        setTitleInit("试题解析", new IActionListener() {
            @Override
            public void doAction(View view, Object o, Object p) {
                finish();
            }
        });

        // type defaults to 1. Type 1 shows the redo label and the "false" redo icon, while any
        // other value hides the label and uses the "true" icon.
        type = getIntent().getIntExtra("type", 1);
        binding.ivRedo.setImageResource(type == 1 ? R.drawable.ic_redo_false : R.drawable.ic_redo_true);
        binding.tvRedo.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        //ai答疑入口，按学生配置开关显示
        UserBean.StudentConfigInfo studentConfigInfo = XySpUtils.getStudentInfo().getStudentConfigInfo();
        // Only aiSwitch == 1 reveals the AI icon and routes its clicks to onClick; otherwise the
        // icon keeps the visibility the layout gives it. Any exception from reading the config is
        // logged and leaves the icon unchanged.
        if (studentConfigInfo != null) {
            try {
                if (studentConfigInfo.getAiSwitch() == 1) {
                    binding.ivMathSolution.setVisibility(View.VISIBLE);
                    binding.ivMathSolution.setOnClickListener(this);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With neither bottom action visible, the web container's bottom padding is dropped to 0
        // so the page uses that space.
        if (binding.tvRedo.getVisibility() == View.GONE && binding.ivMathSolution.getVisibility() == View.GONE) {
            binding.llWebView.setPadding(binding.llWebView.getPaddingLeft(), binding.llWebView.getPaddingTop(), binding.llWebView.getPaddingRight(), 0);

        }

        initWebView(binding.wvQues);
        binding.normalTitle.ivBack.setImageResource(R.drawable.ic_back_black_arrow);
        //判断是否需要隐藏知识点视频模块
        if (ques != null) {
            shouldHidePointVideoModule=(ques.points==null||ques.points.isEmpty());
        }

        binding.wvQues.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page finish while no points exist, to hide the point-video
                // section the template still renders. If .video-item tiles already exist it stops.
                // Otherwise it finds the element whose whitespace-stripped text contains 知识点视频
                // with the shortest such text, meaning the innermost match. It then climbs up to
                // 12 ancestors, keeping the outermost one whose class mentions video, point or
                // knowledge or that looks like a card, and hides it along with a directly
                // following BR. Any script error is swallowed.
                if (shouldHidePointVideoModule){
                    String js="javascript:(function(){" +
                            "try{" +
                            "if(document.querySelectorAll('.video-item').length>0){return;}" +
                            "var best=null;" +
                            "var els=document.body?document.body.querySelectorAll('*'):[];" +
                            "for(var i=0;i<els.length;i++){" +
                            "var el=els[i];" +
                            "if(!el||el===document.body||el===document.documentElement)continue;" +
                            "var it=(el.innerText||'');" +
                            "if(!it)continue;" +
                            "var t=it.replace(/\\s+/g,'');" +
                            "if(t.indexOf('知识点视频')===-1&&t.indexOf('【知识点视频】')===-1)continue;" +
                            "if(!best||t.length<(best.innerText||'').replace(/\\s+/g,'').length){best=el;}" +
                            "}" +
                            "if(!best)return;" +
                            //找到知识点视频一整块包裹
                            "function isCard(n){" +
                            "if(!n||n===document.body||n===document.documentElement)return false;" +
                            "if(!window.getComputedStyle)return false;" +
                            "var cs=getComputedStyle(n);" +
                            "var bg=cs.backgroundColor,br=cs.borderRadius,bw=cs.borderTopWidth,bs=cs.boxShadow;" +
                            "var hasBg=bg&&bg!=='rgba(0, 0, 0, 0)'&&bg!=='transparent';" +
                            "var hasBorder=bw&&bw!=='0px';" +
                            "var hasRadius=br&&br!=='0px';" +
                            "var hasShadow=bs&&bs!=='none';" +
                            "return hasBg||hasBorder||hasRadius||hasShadow;" +
                            "}" +
                            "var target=best,cur=best,limit=0;" +
                            "while(cur&&limit<12&&cur!==document.body&&cur!==document.documentElement){" +
                            "var cn=''+(cur.className||'');" +
                            "if(/(video|point|knowledge)/i.test(cn))target=cur;" +
                            "if(isCard(cur))target=cur;" +
                            "cur=cur.parentElement;" +
                            "limit++;" +
                            "}" +
                            "if(target&&target.style){target.style.display='none';var nb=target.nextElementSibling;if(nb&&nb.tagName==='BR')nb.style.display='none';}" +
                            "}catch(e){}" +
                            "})()";
                    view.loadUrl(js);
                }
            }
        });
        if (ques != null) {
            StringBuilder ansSb = new StringBuilder(2048 * 2);
            // Template pieces without a leading "#" are copied verbatim, and "#" pieces with no
            // matching branch add nothing. For example, ["<div>", "#题干", "</div>"] yields the
            // content with every "<br>" removed, wrapped in the div. "#选择题" adds the options only
            // for choice questions.
            for (String modName : LauncherApplication.getInstance().htmlayout.ErrorQuesDetail) {
                if (!modName.startsWith("#")) {
                    ansSb.append(modName);
                    continue;
                }

                if (modName.equals("#题干")) {
                    ansSb.append(ques.Content.replace("<br>", ""));
                } else if (modName.equals("#选择题") && ques.QT_Is_Choice()) {
                    ansSb.append("<div class='pt2'>");
                    ansSb.append(HtmlBuilder.OptionsHtml(ques.Options, null, false));
                    ansSb.append("</div>");
                } else if (modName.equals("#分析")) {
                    ansSb.append(ques.Analyse);
                } else if (modName.equals("#解答")) {
                    ansSb.append(ques.Method);
                } else if (modName.equals("#点评")) {
                    ansSb.append(ques.Discuss);
                } else if (modName.equals("#知识点")) {
                    String pointVideosStr = "";
                    if (ques.points != null && !ques.points.isEmpty()) {
                        for (int i = 0; i < ques.points.size(); i++) {
                            // Each point becomes a tile whose onclick calls showPointVideo with
                            // the point key, its name and the question's noteID. An empty or null
                            // points list leaves this slot empty, which is the case the
                            // page-finished script cleans up.
                            pointVideosStr += "<div class=\"video-item\" onclick=\"showPointVideo('" + ques.points.get(i).Key + "','" + ques.points.get(i).Value + "','" + ques.noteID + "')\">\n" +
                                    "                <div class=\"play-icon\"></div>\n" +
                                    "                <div class=\"video-name\">" + ques.points.get(i).Value + "</div>\n" +
                                    "            </div>";
                        }
                    }
                    ansSb.append(pointVideosStr);
                }
            }
            loadHtml(binding.wvQues, ansSb.toString(), true);
        }

        binding.tvRedo.setOnClickListener((v) -> {
            if (ques != null) {
                noteOrToExam();
            }
        });
    }

    /**
     * 生成试卷 -> 试卷页面
     */
    private void noteOrToExam() {
        // The loading overlay is shown before the request and dismissed in each of the three
        // callbacks.
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);

        // The request body carries the subject and a one-element noteIds array, such as
        // {"subject":…,"noteIds":[noteID]}. A JSONException is only logged, and whatever was
        // already put is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subject", ques.Subject);
            JSONArray array = new JSONArray();
            array.put(ques.noteID);
            jsonObject.put("noteIds", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        Log.d("wzy", "createErrorTrain: " + json);

        TrainCreateHelper.createErrorTrain(json, new TrainCreateHelper.CreateTrainCallback() {
            @Override
            public void onSuccess(String examID, DetailsToPointBean.DataBean priEntity) {
                LoadingDismiss();
                // A success callback with a null entity is still treated as a failure, and the
                // user is asked to retry.
                if (priEntity == null) {
                    ShowToast("创建训练失败，请重试");
                    return;
                }
                // The paper entity reaches the exam page as JSON through a shared holder. examType
                // uses the entity's source when positive and 30 otherwise, so a source of 0
                // becomes 30.
                DataStringOfPaper.getInstance().setData(GsonUtils.toJson(priEntity));

                Bundle bundle = new Bundle();
                bundle.putString("examID", examID);
                bundle.putInt("examType", priEntity.getSource() > 0 ? priEntity.getSource() : 30);

                PaperExamNewNavigator.open(QuesDetailActivity.this, bundle);
            }

            @Override
            public void onError(String msg) {
                LoadingDismiss();
                ShowToast((TextUtils.isEmpty(msg) ? "创建训练失败，请重试" : msg));
            }

            @Override
            public void onLogout(String msg) {
                LoadingDismiss();
                // On a logout response the overlay is closed first, then loginOut handles the
                // message.
                loginOut(msg);
            }
        });
    }

    private void getQuesDetail() {
        Loading("请稍候", R.drawable.icon_loading_load, true, false);
        // The native detail call runs off the UI thread. Liveness is checked before the call and
        // again on the UI thread before touching views, since the activity may close while the
        // request runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    String s = JyeooNative.JieLingQuesDetail(Helper.token, ques.ID, QuesDetailActivity.this);
                    MessageBean<QuesBean> quesDetailResult;
                    try {
                        quesDetailResult = GsonUtils.fromJson(s, new TypeToken<MessageBean<QuesBean>>() {
                        }.getType());
                        // Only code 200 with non-null data counts as success. The fields are
                        // copied into the same ErrorQues instance that init reads, and Options is
                        // replaced only when the response has them, so an existing list survives a
                        // null.
                        if (quesDetailResult.getCode() == 200 && quesDetailResult.getData() != null) {
                            QuesBean quesBean = quesDetailResult.getData();
                            ques.Content = quesBean.getContent();
                            if (quesBean.getOptions() != null) {
                                ques.Options = quesBean.getOptions();
                            }
                            ques.Analyse = quesBean.getAnalyse();
                            ques.Method = quesBean.getMethod();
                            ques.Discuss = quesBean.getDiscuss();
                            ques.Answers = quesBean.getAnswers();
                            ques.DisplayAnswer = quesBean.getDisplayAnswer();
                            UIThreadExecutor.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }
                                    init();
                                }
                            });
                        } else {
                            UIThreadExecutor.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }
                                    // Any other code shows the server message in a single-button
                                    // alert. Dismissing it tolerates an IllegalArgumentException
                                    // when the dialog is already detached.
                                    AlertSingle("", quesDetailResult.getMsg(), "", "确定", false, 0, true, true, new IActionListener<Dialog>() {
                                        @Override
                                        public void doAction(View v, Dialog dialog, Object o) {
                                            try {
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                            } catch (IllegalArgumentException e) {
                                                LogUtils.e("Dialog already detached");
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Parse or call failures show a network-error toast. The finally block
                        // closes the overlay on every path, but only while the activity is still
                        // alive.
                        e.printStackTrace();
                        ShowToast("网络异常");
                    } finally {
                        if (!isFinishing() && !isDestroyed()) {
                            LoadingDismiss();
                        }
                    }
                }
            }
        }).start();
    }

    //网页中点击知识点视频时调用
    @JavascriptInterface
    public void showPointVideo(String pid, String pname, String noteId) {
        // Called by the page's script on the WebView's JavaScript thread, not the UI thread.
        LogUtil.e("wzy----point---click:" + pid + "      " + pname + "      " + noteId);

        // Both conditions must hold: a question is present and ClickUtils.isMultiClickClick
        // returns true. The holder receives a one-element list, so the video screen sees only the
        // tapped point.
        if (ques != null && ClickUtils.isMultiClickClick()) {
            PointListBean.DataBean dataBean = new PointListBean.DataBean();
            dataBean.setId(pid);
            dataBean.setName(pname);
            List<PointListBean.DataBean> pointList = new ArrayList<>();
            pointList.add(dataBean);
            DataPointListOfPointVideo.getInstance().setData(pointList);

            XyPointVideoActivity.openActivity(QuesDetailActivity.this, "", pid, 30, noteId, ques.Subject);
        }
    }

    private void openAIMath() {
        // The AI screen gets a copy of the question fields, with its answers taken from
        // DisplayAnswer rather than Answers.
        AISolutionDetailBean quesBean = new AISolutionDetailBean();
        quesBean.setSubjectId(ques.Subject);
        quesBean.setContent(ques.Content);
        quesBean.setOptions(ques.Options);
        quesBean.setMethod(ques.Method);
        quesBean.setAnalyse(ques.Analyse);
        quesBean.setDiscuss(ques.Discuss);
        quesBean.setAnswers(ques.DisplayAnswer);
        quesBean.setCate(ques.Cate);
        AIMathSolutionResultActivity.openActivity(QuesDetailActivity.this, quesBean);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivMathSolution) {
            if (ques != null && ClickUtils.isMultiClickClick()) {
                // Order matters here: usage of AI_TUTOR is first recorded for this question ID,
                // and only its callback goes on to the quota check and then the AI screen.
                ApiHelper.postUse(this, "MISTAKE_NOTE", "AI_TUTOR", ques.ID, () -> {
                    getTryoutNumber();
                });

            }
        }
    }

    private void getTryoutNumber() {
        // loginOut handles a logout response. Without question quota the server-supplied message
        // is shown instead of opening the AI screen.
        ApiHelper.fetchTryoutNumber(0, 3, this::loginOut, (data) -> {
            if (!ApiHelper.hasQuestionQuota(data)) {
                ShowToast(data.getQuestionMsg());
            } else {
                openAIMath();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate; without it the bus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getWebLayoutId() {
        // The base class inflates the web layout from this id.
        return R.layout.activity_quesdetail1;
    }
}
