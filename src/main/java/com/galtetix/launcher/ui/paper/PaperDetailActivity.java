/*
 * Shows the paper held in the shared DataString singleton as an HTML page and starts a practice
 * session for it. init() parses that JSON and builds the page from the application's paper
 * template, filling each placeholder line with paper data before loading it into the web view. The
 * exam button either reopens a stored training (getLocalTrainData) or asks TrainCreateHelper to
 * create one, by way of startAnswering or createTrainToAtlas. On success it opens
 * PaperAnalyzeActivity when paperStatus is "1" and the exam screen otherwise. The static
 * paper_score and isExam values are reset in onCreate and returned to the caller by onBack, and an
 * EventBus refreshPoint event sets paperStatus to "1".
 */
package com.galtetix.launcher.ui.paper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.LocalTrainData;
import com.galtetix.launcher.databinding.ActivityPaperDetailBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.LoadingPopup;
import com.galtetix.launcher.service.greendao.DBUtil;
import com.galtetix.launcher.service.greendao.SpecialExamData;
import com.galtetix.launcher.service.greendao.datautil.DataUtil;
import com.galtetix.launcher.ui.paper.util.PaperQues;
import com.galtetix.launcher.ui.paper.util.SourceUtil;
import com.galtetix.launcher.ui.train.PaperAnalyzeActivity;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.TrainCreateHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.DataString;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class PaperDetailActivity extends ActWebViewBase {
    /**
     * Raw paper JSON read from DataString in init(); all page content and the paper fields below
     * come from it.
     */
    private String result = "";
    private String token = "";
    private String title = "";
    private int subject; // 练习的学科
    private int paperType = 0;
    private int sourceID;
    private String bookID = "";
    private String chapterId = "";
    /**
     * Static, so it outlives the instance; getLocalTrainData compares it with the stored
     * training's point ids, and getPaperID falls back to it.
     */
    private static String paperID = "";
    private String examID = "";
    /**
     * Static flags reset in onCreate; isExam turns true once an exam screen has been opened and is
     * sent back, together with paper_score, by onBack.
     */
    private static boolean isExam = false;
    private static int paper_score = -1;
    private LocalTrainData localTrainData;
    /**
     * Null until init() reads the JSON status; the value "1" sends a successful training creation
     * to the analysis screen instead of the exam screen.
     */
    private String paperStatus = null;
    /**
     * Set only when the user accepts resuming a stored training; while non-empty, getPaperID
     * returns it in place of paperID.
     */
    private String localPaperID = "";

    private LoadingPopup loadingPopup;
    private ActivityPaperDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaperDetailBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        // The static fields keep values from any earlier instance, so they must be reset before
        // this paper is used.
        paper_score = -1;
        isExam = false;

        // Bundle.getInt gives 0 for a missing key, so a sourceID of 0 here means "not passed" and
        // init() later takes it from the JSON.
        token = pdata.getString("token");
        subject = pdata.getInt("subject");
        paperType = pdata.getInt("paperType");
        sourceID = pdata.getInt("sourceID");
        bookID = pdata.getString("bookID");

        // Without this key chapterId stays empty, and init() fills it from the JSON field of the
        // same name.
        if (pdata.containsKey("chapterId")) {
            chapterId = pdata.getString("chapterId");
        }
        LogUtil.e("ggg---sourceID:" + sourceID + "  paperType:" + paperType);

        loadingPopup = new LoadingPopup(this);
        loadingPopup.setPopupGravity(Gravity.CENTER);

        // 注册Eventbus
        EventBus.getDefault().register(this);
        // Registration comes before init() so a refreshPoint event can update paperStatus for any
        // later tap; onDestroy unregisters.
        init();
    }

    private void init() {
        binding.ivBack.setOnClickListener((item) -> onBack());
        initWebView(binding.wvPaper);
        binding.tvExam.setOnClickListener((item) -> {
            // When StringHelper finds a status, answering starts at once and no stored training is
            // checked. Otherwise getLocalTrainData runs; it returns true when it has shown its own
            // resume dialog, and startAnswering is then skipped.
            if (!StringHelper.IsNullString(paperStatus) || !getLocalTrainData()) {
                startAnswering();
            }

        });
        result = DataString.getInstance().getData();
        try {
            JSONObject resultJSON = new JSONObject(result);
            Log.e("dev", "init: " + result);
            title = resultJSON.optString("title");
            paperID = resultJSON.optString("id");
            paperStatus = resultJSON.optString("status");
            Log.e("ggg", "PaperDetailActivity: id===" + paperID + "   paperStatus:" + paperStatus);
            // Only fills sourceID when the extras did not supply one, so a passed value wins over
            // the JSON.
            if (sourceID == 0) {
                sourceID = resultJSON.optInt("source");
            }
            if (StringHelper.IsNullString(chapterId)) {
                chapterId = resultJSON.optString("chapterId");
            }
            examID = resultJSON.optString("examID");
            Log.e("ggg", "sourceID:===" + sourceID + "   paperType:" + paperType);
            JSONArray groups = resultJSON.optJSONArray("groups");
            JSONArray cates = resultJSON.optJSONArray("cates");
            StringBuilder htmlStringBuilder = new StringBuilder(1024 * 4);
            // Each template line starting with '#' is a placeholder that is replaced with data;
            // every other line is copied unchanged.
            for (String lineString : LauncherApplication.getInstance().htmlayout.paper) {
                if (lineString.startsWith("#")) {
                    if (lineString.equals("#标题")) {
                        htmlStringBuilder.append(title);
                    } else if (lineString.equals("#试题列表")) {
                        // For each group, a span holding its key is written, followed by the HTML
                        // that HtmlBuilder makes from that group's questions.
                        for (int i = 0; i < groups.length(); i++) {
                            JSONObject group = groups.optJSONObject(i);
                            htmlStringBuilder.append("<span>" + group.optString("key") + "</span>");
                            List<PaperQues> questionList = new ArrayList<>();
                            JSONArray questionsArray = group.optJSONArray("value");
                            for (int j = 0; j < questionsArray.length(); j++) {
                                questionList.add(PaperQues.creatFromJson(questionsArray.optJSONObject(j)));
                            }
                            htmlStringBuilder.append(HtmlBuilder.PaperQues(questionList));
                        }
                    }
                } else {
                    htmlStringBuilder.append(lineString);
                }

                //试题列表信息
                int totalQuestNum = 0;
                for (int i = 0; i < groups.length(); i++) {
                    JSONObject group = groups.optJSONObject(i);
                    group.optString("key");

                    JSONArray questionsArray = group.optJSONArray("value");
                    int count = 0;
                    for (int j = 0; j < questionsArray.length(); j++) {
                        totalQuestNum++;
                        count++;
                    }
                    // Categories are matched to groups by index; when cates has fewer entries,
                    // optJSONObject returns null and that group adds no cells.
                    JSONObject cateData = cates.optJSONObject(i);
                    if (cateData != null) {
                        if (lineString.equals("#题号")) {
                            htmlStringBuilder.append("<td><div class='custom-box1'>" + cateData.optString("seq") + "</div></td>");
                        }
                        if (lineString.equals("#题型")) {
                            htmlStringBuilder.append("<td><div class='custom-box1'>" + cateData.optString("name") + "</div></td>");
                        }
                        if (lineString.equals("#题数")) {
                            htmlStringBuilder.append("<td><div class='custom-box1'>" + count + "</div></td>");
                        }
                    }
                }
                if (lineString.equals("#总体量")) {
                    htmlStringBuilder.append(totalQuestNum + "题");
                }
            }
            loadHtml(binding.wvPaper, htmlStringBuilder.toString(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void skipPaperAnalyzeActivity() {

        // Replaces the launch extras with a new bundle that carries only the subject and examID
        // for the analysis screen.
        pdata = new Bundle();
        pdata.putInt("subject", subject);
        pdata.putString("examID", examID);
        SwitchView(PaperAnalyzeActivity.class, pdata);
    }

    //开始答题
    private void startAnswering() {
        loadingPopup.setContentInfo("试卷已下载到本地，请开始作答");
        loadingPopup.showPopupWindow();
        // Source 1 with paper type 2 goes through the atlas creation with report type "3" and no
        // point ids; every other paper goes through createPaperExam.
        if (sourceID == 1 && paperType == 2) {
            createTrainToAtlas(chapterId, "3", getPaperID(), "");
        } else {
            int source = SourceUtil.getExamSource(sourceID);
            // Treats a literal "null" string the same as an empty book id.
            String paperBookID = (StringHelper.IsEmpty(bookID) || bookID.equals("null"))
                    ? ""
                    : bookID;
            TrainCreateHelper.createPaperExam(getPaperID(), source, 0, paperBookID, new TrainCreateHelper.CreateTrainCallback() {
                @Override
                public void onSuccess(String trainId, DetailsToPointBean.DataBean dataBean) {
                    dismissLoading();
                    // An empty id or "0" means the server did not create a training, so only a
                    // toast is shown.
                    if (!TextUtils.isEmpty(trainId) && !trainId.equals("0")) {
                        // Records the paper for this user before navigating; an existing record is
                        // left as is.
                        cacheSpecialExamData(trainId);

                        collectReport(paperID, chapterId);
                        // A finished paper (status "1") opens the analysis for the new training id
                        // instead of a new exam.
                        if (paperStatus != null && paperStatus.equals("1")) {
                            examID = trainId;
                            skipPaperAnalyzeActivity();
                        } else {
                            if (dataBean != null) {
                                DataStringOfPaper.getInstance().setData(GsonUtils.toJson(dataBean));
                            }
                            Bundle mBundle = new Bundle();
                            mBundle.putString("examID", trainId);
                            // The exam type starts as the mapped source and is replaced only by a
                            // positive source from the returned data.
                            int examType = source;
                            if (dataBean != null && dataBean.getSource() > 0) {
                                examType = dataBean.getSource();
                            }
                            mBundle.putInt("examType", examType);
                            PaperExamNewNavigator.open(PaperDetailActivity.this, mBundle);
                            isExam = true;
                        }
                    } else {
                        ShowToast("生成训练失败，请稍后再试！");
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    dismissLoading();
                    String text = TextUtils.isEmpty(errorMsg) ? "生成训练失败，请稍后再试！" : errorMsg;
                    // The first button only closes the dialog and keeps the user here; the second
                    // also finishes this activity.
                    Alert("", text, "", "取消", "退出", true, false,
                            (view, selection, arg) -> {
                                selection.dismiss();
                            },
                            (view, selection, arg) -> {
                                selection.dismiss();
                                finish();
                            });
                }

                @Override
                public void onLogout(String errorMsg) {
                    dismissLoading();
                    loginOut(errorMsg);
                }
            });
        }
    }

    private void cacheSpecialExamData(String trainID) {
        String userID = XySpUtils.getLearnID();

        // The database helper is created lazily on the static DBUtil field, so later callers reuse
        // this instance.
        if (DBUtil.specialExamDataUtil == null) {
            DBUtil.specialExamDataUtil = new DataUtil(PaperDetailActivity.this, "specialexam.db", true);
        }
        // The lookup key is getPaperID(), so after a resume accepted in getLocalTrainData the
        // stored training's point id is used instead of paperID.
        SpecialExamData data = DBUtil.specialExamDataUtil.getDataByNoAndUserID(getPaperID(), userID);
        if (data == null) {
            data = new SpecialExamData();
            data.setExamID(trainID);
            data.setScore("0");
            data.setNo(getPaperID());
            data.setUserID(userID);
            DBUtil.specialExamDataUtil.insertData(data);
        }
    }

    private void dismissLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    private void createTrainToAtlas(String chapterID, String learnReportType, String id, String pointIds) {
        TrainCreateHelper.createTrainToAtlas(chapterID, learnReportType, id, pointIds, new TrainCreateHelper.CreateTrainCallback() {
            @Override
            public void onSuccess(String trainId, DetailsToPointBean.DataBean dataBean) {
                dismissLoading();
                //存储当天的培训数据，用于在首页练习模块显示
                if (localTrainData == null && AppUtils.isXiaoA()) {
                    XySpUtils.setLocalTrainData(SubjectBase.GetSubject(subject).EName, trainId, chapterId, 4, "");
                }

                collectReport(id, chapterId);
                if (paperStatus != null && paperStatus.equals("1")) {
                    examID = trainId;
                    skipPaperAnalyzeActivity();
                } else {
                    if (dataBean != null) {
                        DataStringOfPaper.getInstance().setData(GsonUtils.toJson(dataBean));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("examID", trainId);
                    // 300 is the default exam type on this path unless the returned data gives a
                    // positive source.
                    int examType = 300;
                    if (dataBean != null && dataBean.getSource() > 0) {
                        examType = dataBean.getSource();
                    }
                    bundle.putInt("examType", examType);
                    bundle.putString("chapterID", chapterId);
                    bundle.putString("learnReportType", "7");
                    PaperExamNewNavigator.open(PaperDetailActivity.this, bundle);
                    isExam = true;
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Unlike the other callbacks, this one posts its work to the UI thread before
                // touching views and finishing the activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        String text = TextUtils.isEmpty(errorMsg) ? "创建训练失败" : errorMsg;
                        ToastUtils.showShort(text);
                        finish();
                    }
                });
            }

            @Override
            public void onLogout(String errorMsg) {
                dismissLoading();
                loginOut(errorMsg);
            }
        });
    }

    /**
     * Sends the score and exam flag back as an OK result and closes the screen; onBackPressed also
     * uses it.
     */
    private void onBack() {
        Intent intent = new Intent();
        intent.putExtra("score", paper_score);
        intent.putExtra("isExam", isExam);
        PaperDetailActivity.this.setResult(RESULT_OK, intent);
        PaperDetailActivity.this.finish();
    }

    @Override
    public void onBackPressed() {
        onBack();
        // Runs after onBack has already called finish() and set the result.
        super.onBackPressed();
    }

    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_paper_detail;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0)
    public void showMessageEventBus(EventData mEventData) {
        // Only the refreshPoint code matters; it marks the paper as done, so the next tap routes
        // to the analysis screen.
        if (mEventData.getCode() == EventBusUtils.getInstance().refreshPoint) {
            paperStatus = "1";
        }
    }

    /**
     * Posts the report id and chapter id as JSON with the production headers; callers continue at
     * once without waiting for the reply.
     */
    public void collectReport(String id, String chapterId) {
        JsonObject mObject = new JsonObject();
        mObject.addProperty("reportId", id);
        mObject.addProperty("chapterId", chapterId);
        String mUrl = UrlUtil.COLLECT_REPORT;
        OkGoUtils.postJson(mUrl, GsonUtils.toJson(mObject), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                if (str.contains("invalid token")) {
                }
            }
        });
    }

    /**
     * Returns true only when a stored training of type 4 exists for this subject and its point ids
     * differ from paperID. A confirm dialog is then shown, and confirming reloads that training
     * and opens it. In every other case it returns false and clears localPaperID.
     */
    private boolean getLocalTrainData() {
        if (!AppUtils.isXiaoA()) return false;
        localTrainData = null;
        localTrainData = XySpUtils.getLocalTrainDataWhereSubject(SubjectBase.GetSubject(subject).EName, 4);
        // A stored training whose point ids equal this paper's id is not offered for resume, so
        // the caller creates a new one.
        if (localTrainData != null && !paperID.equals(localTrainData.getPointIds())) {
            Alert("温馨提示", getString(R.string.text_train_tips), "", "取消", "确定", true, false, (v, s, a) -> {
                s.dismiss();
            }, (v, s, a) -> {
                s.dismiss();
                this.localPaperID = localTrainData.getPointIds();
                Loading("努力加载中", R.drawable.icon_loading_load, true, false);
                TrainCreateHelper.loadTrainingDetails(localTrainData.getTrainId(), new TrainCreateHelper.LoadTrainingDetailsCallback() {
                    @Override
                    public void onSuccess(String trainId, DetailsToPointBean.DataBean dataBean) {
                        LoadingDismiss();
                        if (dataBean == null) {
                            ShowToast("获取训练详情失败");
                            return;
                        }
                        DataStringOfPaper.getInstance().setData(GsonUtils.toJson(dataBean));
                        Bundle mBundle = new Bundle();
                        mBundle.putString("examID", trainId);
                        // The exam type comes from the training details when positive, otherwise
                        // from the mapped source.
                        mBundle.putInt("examType", dataBean.getSource() > 0 ? dataBean.getSource() : SourceUtil.getExamSource(sourceID));
                        mBundle.putString("chapterID", chapterId);
                        mBundle.putString("learnReportType", "3");
                        PaperExamNewNavigator.open(PaperDetailActivity.this, mBundle);
                        isExam = true;
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LoadingDismiss();
                        ShowToast(TextUtils.isEmpty(errorMsg) ? "获取训练详情失败" : errorMsg);
                    }

                    @Override
                    public void onLogout(String errorMsg) {
                        LoadingDismiss();
                        loginOut(errorMsg);
                    }
                });
            });
            return true;
        }
        this.localPaperID = "";
        return false;
    }

    private String getPaperID() {
        if (!AppUtils.isXiaoA()) return paperID;
        // Outside the isXiaoA case the local id is ignored, and paperID is returned directly.
        return StringHelper.IsNullString(this.localPaperID) ? paperID : this.localPaperID;
    }

    @Override
    protected void onDestroy() {
        // Paired with the register call in onCreate so the bus holds no reference to this
        // destroyed activity.
        super.onDestroy();
        //　解绑Eventbus
        EventBus.getDefault().unregister(this);
    }
}
