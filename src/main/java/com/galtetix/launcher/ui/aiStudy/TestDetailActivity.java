/*
 * Renders one paper's questions in a WebView and lets the user start or resume a matching training
 * exam, download a report, and record a score for the paper. onCreate reads the launch extras from
 * pdata, prepares the loading popup and registers with EventBus, then init parses the paper JSON
 * held by the DataString singleton and fills an HTML template. The exam button either opens an
 * existing training directly or first asks the server to create one, then goes through getDetails.
 * Scores arrive through onScoreEvent or the PaperReceiver broadcast, and both update the static
 * paperID, paper_score and isExam fields. Pressing back hands paper_score and isExam to the
 * caller.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.ScoreEvent;
import com.galtetix.launcher.databinding.ActivityPaperDetailBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.DownloadReportPopup;
import com.galtetix.launcher.popupwindow.LoadingPopup;
import com.galtetix.launcher.service.greendao.DBUtil;
import com.galtetix.launcher.service.greendao.SpecialExamData;
import com.galtetix.launcher.service.greendao.datautil.DataUtil;
import com.galtetix.launcher.service.paper.PaperService;
import com.galtetix.launcher.ui.paper.util.PaperQues;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.DataString;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class TestDetailActivity extends ActWebViewBase {
    private ActivityPaperDetailBinding binding; // 绑定视图
    private String result = ""; // 初始化result变量
    private String title = ""; // 初始化标题
    /**
     * Static, so the static PaperReceiver can read the current paper's id without an activity
     * instance.
     */
    private static String paperID = ""; // 初始化id
    /**
     * A value of -1 means no score has been confirmed by PaperService yet; it is returned to the
     * caller as the "score" extra.
     */
    private static int paper_score = -1; // 初始化分数
    private int sourceID; // 源ID
    private int subject; // 科目ID
    private static boolean isExam = false;
    private int paperType = 0; // 试卷类型，默认为0
    private String bookID = ""; // 书籍ID
    private String chapterId = ""; // 章节ID
    private String trainingId = ""; // 训练ID
    private String noteSource = ""; // 笔记来源
    private LoadingPopup loadingPopup;

    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_paper_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 视图绑定
        binding = ActivityPaperDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The static score state outlives earlier instances, so it is reset here before this paper
        // is shown.
        paper_score = -1;
        isExam = false;
        // 从Intent获取参数
        subject = pdata.getInt("subject");
        paperType = pdata.getInt("paperType");
        sourceID = pdata.getInt("sourceID");
        trainingId = pdata.getString("trainingId");
        bookID = pdata.getString("bookID");
        // The key is checked first so the "" default is kept when the extra is absent.
        if (pdata.containsKey("chapterId")) {
            chapterId = pdata.getString("chapterId");
        }
        if (pdata.containsKey("noteSource")) {
            noteSource = pdata.getString("noteSource");
        }

        // The popup is configured once here and reused by showLoading and dismissLoading for the
        // server and exam-launch calls.
        loadingPopup = new LoadingPopup(this);
        loadingPopup.setPopupGravity(Gravity.CENTER);
        loadingPopup.setOutSideDismiss(false);
        loadingPopup.setShowAnimation(AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow());
        loadingPopup.setDismissAnimation(AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss());

        // Registration must come before any ScoreEvent can be delivered, and it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // 初始化视图
        init();
    }

    private void init() {
        // 设置返回按钮监听
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same result as onBackPressed, so the caller sees one format whichever
                // way the screen is left.
                Intent data = new Intent();
                data.putExtra("score", paper_score);
                data.putExtra("isExam", isExam);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        binding.tvTitleLeft.setText("试题详情");
        // 初始化WebView
        initWebView(binding.wvPaper);
        binding.wvPaper.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // 获取传入数据
        result = DataString.getInstance().getData();

        try {
            JSONObject jobj = new JSONObject(result);
            Log.e("wzy", "init: " + result);
            title = jobj.optString("title");
            paperID = jobj.optString("id");
            Log.e("wzy", "PaperDetailActivity: id===" + paperID);
            // 如果sourceID为0，从JSONObject中获取
            if (sourceID == 0) {
                sourceID = jobj.optInt("source");
            }
            // Like sourceID, the JSON chapterId is used only when none came with the launch
            // extras.
            if (StringHelper.IsNullString(chapterId)){
                chapterId = jobj.optString("chapterId");
            }

            LogUtil.e("wzy---sourceId:" + sourceID);
            // 获取试题项目列表
            JSONArray items = jobj.optJSONArray("items");
            // 初始化html的长度
            StringBuilder html = new StringBuilder(4 * 1024);
            // 按HTML模板逐项拼接，以#开头的为占位符
            String[] arrHtmlitem = LauncherApplication.getInstance().htmlayout.paper;
            for (String s : arrHtmlitem) {
                if (!s.startsWith("#")) {
                    html.append(s);
                    continue;
                }
                // 填充标题
                if (s.equals("#标题")) {
                    html.append(title);
                }
                // 填充试题列表
                else if (s.equals("#试题列表")) {
                    // i is advanced inside the call as ++i, so the first item is rendered with
                    // number 1, the second with 2, and so on.
                    for (int i = 0; i < items.length(); ) {
                        // 获取试题对象
                        JSONObject item = items.optJSONObject(i);

                        JSONObject quesObj = item.optJSONObject("ques");
                        // Each question is wrapped in its own one-element list so that HtmlBuilder
                        // numbers it individually.
                        List<PaperQues> arrPQ = new ArrayList<PaperQues>();
                        arrPQ.add(PaperQues.creatFromJson(quesObj));
                        html.append(HtmlBuilder.ExamQues(arrPQ, ++i));
                    }
                }
                // 处理隐藏样式
                else if (s.equals("#隐藏")) {
                    // Turns the hide placeholder into a CSS declaration, so the template element
                    // containing it is not displayed.
                    html.append("display:none;");
                }
            }
            // 加载WebView内容
            loadHtml(binding.wvPaper, html.toString(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置考试按钮监听
        binding.tvExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A known trainingId opens that training directly; without one, a new training is
                // created on the server first.
                if (!StringHelper.IsNullString(trainingId)) {
                    getDetails(trainingId);
                } else {
                    createTrainToIntroduced();
                }
            }
        });

        binding.llDownload.setVisibility(View.VISIBLE);
        binding.llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report popup is keyed by the subject's EName and trainingId, with 1 as its
                // last argument.
                DownloadReportPopup popupView = new DownloadReportPopup(TestDetailActivity.this,
                        SubjectBase.GetSubject(subject).EName,
                        trainingId,
                        1);
                popupView.setPopupGravity(Gravity.CENTER);
                popupView.setShowAnimation(AnimationHelper.asAnimation()
                        .withScale(ScaleConfig.CENTER)
                        .toShow());
                popupView.setDismissAnimation(AnimationHelper.asAnimation()
                        .withScale(ScaleConfig.CENTER)
                        .toDismiss());
                popupView.showPopupWindow();
            }
        });
    }

    private void createTrainToIntroduced() {
        // The popup shown here is dismissed on every outcome: server error, non-200 code, a parse
        // exception, or inside getDetails' callback.
        showLoading("AI正在智能选题中");
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookID);
        params.put("chapterId", chapterId);
        params.put("noteSource", noteSource);

        OkGoUtils.postForm(UrlUtil.createTrainToIntroduced,
                params,
                HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String msg = response.body();
                        //登录过期
                        if (loginOut(msg)) {
                            return;
                        }
                        if (response != null && response.body() != null) {
                            try {
                                BaseResponseBean responseBean = GsonUtils.fromJson(msg, BaseResponseBean.class);
                                if (responseBean.getCode() == 200){
                                    // The id of the created training is passed on while the
                                    // loading popup stays up; getDetails' callback dismisses it.
                                    getDetails(responseBean.getData().toString());
                                }else {
                                    ToastUtils.showShort(responseBean.getMsg());
                                    dismissLoading();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                ShowToast("服务器异常");
                                dismissLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissLoading();
                        ToastUtils.showShort(AppUtils.getErrorMsg(response));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Delegates the fetch to PaperExamNewNavigator. A null bean only hides the loading popup. A
     * status of 2 opens TestReportActivity for the exam instead of the exam. Any other status
     * opens the exam screen with the prepared extras. Each callback path dismisses the loading
     * popup.
     */
    private void getDetails(String addTrainId) {
        PaperExamNewNavigator.launch(this, addTrainId, buildPaperExamExtras(addTrainId),
                new PaperExamNewNavigator.LaunchCallback() {
            @Override
            public void onReady(Context context, String examId, Bundle extras, DetailsToPointBean bean) {
                if (bean == null) {
                    dismissLoading();
                    return;
                }
                if (bean.getData().getStatus() == 2) {
                    TestReportActivity.openActivity(TestDetailActivity.this, examId,
                            SubjectBase.GetSubject(subject).EName);
                    dismissLoading();
                    return;
                }
                PaperExamNewNavigator.open(context, extras);
                dismissLoading();
            }

            @Override
            public void onLogout(String message) {
                loginOut(message);
                dismissLoading();
            }

            @Override
            public void onError(String message) {
                ShowToast(message);
                dismissLoading();
            }
        });
    }

    /**
     * The exam screen receives the session token, the learner id and the exam id. Type 116 is
     * passed both as an int examType and as a string learnReportType.
     */
    private Bundle buildPaperExamExtras(String id) {
        Bundle extras = new Bundle();
        extras.putString("token", Helper.token);
        extras.putString("userID", XySpUtils.getLearnID());
        extras.putString("examID", id);
        extras.putInt("examType", 116);
        extras.putString("learnReportType", "116");
        return extras;
    }

    public String getDate() {
        // A new formatter is built on each call, giving local time as year-month-day and 24-hour
        // hours:minutes:seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    @Override
    public void onBackPressed() {
        // Sets the same result as the back button before finishing.
        Intent data = new Intent();
        data.putExtra("score", paper_score);
        data.putExtra("isExam", isExam);
        setResult(RESULT_OK, data);
        finish();
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoreEvent(ScoreEvent event) {
        // Events for other subjects are ignored. A null or empty score becomes -1. The int cast
        // truncates, so "87.5" is sent as 87.
        if (event.getSubjectId() == subject){
            float finalScore = StringHelper.IsNullString(event.getScore()) ? -1 :
                    Float.parseFloat(event.getScore());
            // The local paper_score and isExam change only when the service answers with code 1;
            // otherwise the message is just logged.
            PaperService.changePaper(
                    this,
                    XySpUtils.getLearnID(),
                    paperID,
                    true,
                    (int) finalScore,
                    "",
                    false,
                    false,
                    new IActionListener<MessageInfo>() {
                        @Override
                        public void doAction(View v, MessageInfo data, Object obj) {
                            Log.e("wzy", "changePaper: " + data.getMessage());
                            if (data.getCode() == 1) {
                                paper_score = (int) finalScore;
                                isExam = true;
                            } else {
                                Log.e("wzy", "changePaper: " + data.getMessage());
                            }
                        }
                    });

            // With an exam id present, the score is stored locally only if no row exists yet for
            // this paperID and learner, so a later score never overwrites the first one.
            if (!StringHelper.IsNullString(event.getExamId())) {
                // The shared database helper is created lazily on first use.
                if (DBUtil.specialExamDataUtil == null) {
                    DBUtil.specialExamDataUtil = new DataUtil(this, "specialexam.db", true);
                }
                SpecialExamData specialExamData = DBUtil.specialExamDataUtil.
                        getDataByNoAndUserID(paperID, XySpUtils.getStudentInfo().getLearnID());
                if (specialExamData == null){
                    specialExamData = new SpecialExamData();
                    specialExamData.setExamID(event.getExamId());
                    // The float is stored as text, so a score of 87.5 is saved as "87.5" and a
                    // missing score as "-1.0".
                    specialExamData.setScore("" + finalScore);
                    specialExamData.setNo(paperID);
                    specialExamData.setUserID(XySpUtils.getStudentInfo().getLearnID());
                    DBUtil.specialExamDataUtil.insertData(specialExamData);
                }
            }
        }
    }

    /**
     * 接收分数广播
     */
    public static class PaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("wzy_bradcast", "Received message: 00");
            if (intent.getAction() != null && intent.getAction().equals("com.galtetix.get_score_action")) {
                // A broadcast without a "Score" extra is treated as a score of 0.
                float score = intent.getFloatExtra("Score", 0.0f);
                Log.d("wzy_bradcast", "Received message: " + paperID + "===score===" + score);
                // 更新试卷分数
                PaperService.changePaper(context, XySpUtils.getLearnID(), paperID, true, (int) score, "", false, false,new IActionListener<MessageInfo>() {
                    @Override
                    public void doAction(View v,MessageInfo data, Object obj) {
                        Log.e("wzy","changePaper: " +  data.getMessage());
                        if (data.getCode() == 1){
                            // Updates the same static state that the activity later returns from
                            // onBackPressed.
                            paper_score = (int) score;
                            isExam = true;
                        }else {
                            Log.e("wzy","changePaper: " +  data.getMessage());
                        }
                    }
                });
            }
        }
    }

    private void showLoading(String msg){
        // If the popup is missing, a plain centred one is created without the scale animations set
        // in onCreate.
        if (loadingPopup == null){
            loadingPopup = new LoadingPopup(this);
            loadingPopup.setPopupGravity(Gravity.CENTER);
            loadingPopup.showPopupWindow();
            loadingPopup.setContentInfo(msg);
        }else {
            loadingPopup.showPopupWindow();
            loadingPopup.setContentInfo(msg);
        }
    }
    private void dismissLoading(){
        if (loadingPopup != null){
            loadingPopup.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity receives no more
        // ScoreEvents.
        EventBus.getDefault().unregister(this);
    }
}
