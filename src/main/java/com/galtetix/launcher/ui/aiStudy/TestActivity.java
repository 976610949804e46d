/*
 * Runs the self-test home screen for one textbook. It loads the book's chapter list, and lets the
 * user pick a chapter plus a question count and a difficulty for each of three test kinds. It then
 * asks the server to create a training, fetches that training's details and summarizes them in an
 * info popup with an estimated time. From the popup the user opens either the paper exam screen or
 * a detail screen. When AppUtils.isXiaoA() is true, the created training id is cached per subject,
 * and later start presses offer to reopen it instead of creating a new one.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.ChapterBean;
import com.galtetix.launcher.bean.LocalTrainData;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.databinding.ActivityEvaluationBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.LoadingPopup;
import com.galtetix.launcher.popupwindow.SelectTestUnitPopup;
import com.galtetix.launcher.popupwindow.TestInfoPopup;
import com.galtetix.launcher.popupwindow.TestSelectQuesNumPopup;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataString;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自测主页
 */
public class TestActivity extends BaseActivity implements View.OnClickListener {
    //bookId:课程(书籍)id
    //subjectEn:学科英文
    //subjectVersion:学科版本
    private String mBookId;
    /**
     * Chapter sent when a training is created; it stays empty until the chapter list loads (first
     * chapter) or the user picks one in the unit popup.
     */
    private String mChapterId = "";
    /**
     * Holds the test kind of the start button pressed most recently; it is set before a training
     * is created or resumed, so the detail-screen bundle in getDetails carries it.
     */
    private String noteSource = "1"; //1.单元自测，2.期中自测，3.期末自测
    /**
     * The unsuffixed, "2" and "3" variants of degree and tiShu belong to the unit, mid-term and
     * final-term rows respectively, and each start button reads only its own pair.
     */
    private String degree = "2"; //1.较易2中等3较难
    /**
     * Server difficulty code produced by getDegree; it defaults to "2", which matches the "中等"
     * entry preselected in the difficulty popups.
     */
    private String degree2 = "2"; //1.较易2中等3较难
    private String degree3 = "2"; //1.较易2中等3较难
    /**
     * Question count sent as-is to the server; the default "10" matches the first entry
     * preselected in the count popups.
     */
    private String tiShu = "10"; //题目数量
    private String tiShu2 = "10"; //题目数量
    private String tiShu3 = "10"; //题目数量
    /**
     * Built lazily on the first unit click, and only once chapterBeanList is non-empty.
     */
    private SelectTestUnitPopup selectTestUnitPopup;
    private TestSelectQuesNumPopup selectQuesPopup;
    private TestSelectQuesNumPopup selectQuesPopup2;
    private TestSelectQuesNumPopup selectQuesPopup3;
    private TestSelectQuesNumPopup selectDifficultyPopup;
    private TestSelectQuesNumPopup selectDifficultyPopup2;
    private TestSelectQuesNumPopup selectDifficultyPopup3;
    /**
     * Filled once by getBookChapterList and handed to the unit popup, which reports the chosen
     * ChapterBean back through its listener.
     */
    private List<ChapterBean> chapterBeanList = new ArrayList<>();
    private ActivityEvaluationBinding mViewBinding;
    private String subjectEn, subjectVersion;
    private LoadingPopup loadingPopup;
    /**
     * Last cached training found for this subject by getLocalTrainData; while it is non-null,
     * createTrainToIntroduced does not write a new cache entry.
     */
    private LocalTrainData localTrainData;
    private TestInfoPopup testInfoPopup;

    /**
     * Starts this screen with the book id, subject code and version label as extras, which
     * onCreate reads back under the same keys.
     */
    public static void openActivity(Context activity, String bookId, String subjectEn, String subjectVersion) {
        Intent intent = new Intent(activity, TestActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("subjectEn", subjectEn);
        intent.putExtra("subjectVersion", subjectVersion);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before the extras are read and before initView, because every
        // later step writes into its views; setContentView comes last, after all views are wired.
        mViewBinding = ActivityEvaluationBinding.inflate(getLayoutInflater());
        mBookId = getIntent().getStringExtra("bookId");
        subjectEn = getIntent().getStringExtra("subjectEn");
        subjectVersion = getIntent().getStringExtra("subjectVersion");
        // Strips the "当前教材：" prefix, so a version extra of the form "当前教材：X" is displayed as just
        // "X".
        if (!StringHelper.IsNullString(subjectVersion)) {
            mViewBinding.tvEditionName.setText(subjectVersion.replace("当前教材：", ""));
        }
        initView();
        initData();
        setContentView(mViewBinding.getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    private void initView() {
        mViewBinding.testUnit.setIcon(R.drawable.ic_test_unit_change);
        // Created here with outside-dismiss turned off, so touching outside the popup does not
        // hide the loading indicator while a request is in flight.
        loadingPopup = new LoadingPopup(TestActivity.this);
        loadingPopup.setPopupGravity(Gravity.CENTER);
        loadingPopup.setOutSideDismiss(false);
        mViewBinding.mLlBack.setOnClickListener(view -> {
            finish();
        });
        mViewBinding.tvLookRecord.setOnClickListener(this);
        mViewBinding.testUnit.setOnClickListener(this);
        mViewBinding.testQuesNum.setOnClickListener(this);
        mViewBinding.tvStartUnitTest.setOnClickListener(this);
        mViewBinding.testQuesNum2.setOnClickListener(this);
        mViewBinding.tvMidTermTest.setOnClickListener(this);
        mViewBinding.testQuesNum3.setOnClickListener(this);
        mViewBinding.tvFinalTermTest.setOnClickListener(this);
        mViewBinding.testDifficulty.setOnClickListener(this);
        mViewBinding.testDifficulty2.setOnClickListener(this);
        mViewBinding.testDifficulty3.setOnClickListener(this);
    }

    /**
     * Returns true when it has taken over the start click by showing a resume dialog, and false
     * when the caller should create a new training. The lookup uses only the subject's EName and
     * the value 116, not the chapter or the test kind. A cached training is therefore offered from
     * any of the three start buttons.
     */
    private boolean getLocalTrainData() {
        if (!AppUtils.isXiaoA()) {
            return false;
        }
        // Cleared before the lookup so that a stale value from an earlier press never survives a
        // failed lookup.
        localTrainData = null;
        localTrainData = XySpUtils.getLocalTrainDataWhereSubject(SubjectBase.GetSubject(subjectEn).EName, 116);
        if (localTrainData != null) {
            Alert("温馨提示", getString(R.string.text_train_tips), "", "取消", "确定", true, false, (view, dialog, o) -> {
                dialog.dismiss();
            }, (view, dialog, o) -> {
                dialog.dismiss();
                showLoading("AI正在智能选题中");
                getDetails(localTrainData.getTrainId());
            });
            return true;
        }
        return false;
    }

    private void initData() {
        getBookChapterList();
    }

    /**
     * If the popup is missing it is rebuilt without the outside-dismiss setting used in initView.
     * The message is set after the popup is shown in both branches.
     */
    private void showLoading(String msg) {
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopup(TestActivity.this);
            loadingPopup.setPopupGravity(Gravity.CENTER);
            loadingPopup.showPopupWindow();
            loadingPopup.setContentInfo(msg);
        } else {
            loadingPopup.showPopupWindow();
            loadingPopup.setContentInfo(msg);
        }
    }

    private void dismissLoading() {
        if (loadingPopup != null)
            loadingPopup.dismiss();
    }

    /**
     * The listener stores the picked chapter's id for the next create request and mirrors its name
     * into the unit row.
     */
    private void initSelectTestUnitPopup() {
        selectTestUnitPopup = new SelectTestUnitPopup(TestActivity.this, chapterBeanList, new IActionListener() {
            @Override
            public void doAction(View view, Object data, Object type) {
                ChapterBean chapterBean = (ChapterBean) data;
                mChapterId = chapterBean.getId();
                mViewBinding.testUnit.setContent(chapterBean.getName());
            }
        });
        selectTestUnitPopup.setPopupGravity(Gravity.CENTER);
    }

    /**
     * 初始化试题数量popup
     */
    private void initNumPopup() {
        // The five fixed counts are 10, 15, 20, 25 and 30. All three count popups share this list
        // and each writes back to its own tiShu field and row.
        List<String> cityList = new ArrayList<>();
        cityList.add("10");
        cityList.add("15");
        cityList.add("20");
        cityList.add("25");
        cityList.add("30");
        // Each popup is built only if still null, so one click on any count row initializes all
        // three and later calls leave existing popups untouched.
        if (selectQuesPopup == null) {
            selectQuesPopup = new TestSelectQuesNumPopup(TestActivity.this, cityList, 207, 260);
            selectQuesPopup.setCallBack((date) -> {
                tiShu = date;
                mViewBinding.testQuesNum.setContent(date);
            });
            // Preselects the first option, "10", to agree with the default tiShu values.
            selectQuesPopup.setSelectedYear(cityList.get(0));
        }

        if (selectQuesPopup2 == null) {
            selectQuesPopup2 = new TestSelectQuesNumPopup(TestActivity.this, cityList, 207, 260);
            selectQuesPopup2.setCallBack((date) -> {
                tiShu2 = date;
                mViewBinding.testQuesNum2.setContent(date);
            });
            selectQuesPopup2.setSelectedYear(cityList.get(0));
        }
        if (selectQuesPopup3 == null) {
            selectQuesPopup3 = new TestSelectQuesNumPopup(TestActivity.this, cityList, 207, 260);
            selectQuesPopup3.setCallBack((date) -> {
                tiShu3 = date;
                mViewBinding.testQuesNum3.setContent(date);
            });
            selectQuesPopup3.setSelectedYear(cityList.get(0));
        }
    }

    private void initDifficultyPopup() {
        // The three labels run from easy to hard; each popup converts the chosen label through
        // getDegree before storing it.
        List<String> cityList = new ArrayList<>();
        cityList.add("较易");
        cityList.add("中等");
        cityList.add("较难");
        if (selectDifficultyPopup == null) {
            selectDifficultyPopup = new TestSelectQuesNumPopup(TestActivity.this, cityList, 207, 150);
            selectDifficultyPopup.setCallBack((date) -> {
                degree = getDegree(date);
                mViewBinding.testDifficulty.setContent(date);
            });
            // Index 1 is "中等", which getDegree maps to "2", the default degree value.
            selectDifficultyPopup.setSelectedYear(cityList.get(1));
        }
        if (selectDifficultyPopup2 == null) {
            selectDifficultyPopup2 = new TestSelectQuesNumPopup(TestActivity.this, cityList, 207, 150);
            selectDifficultyPopup2.setCallBack((date) -> {
                degree2 = getDegree(date);
                mViewBinding.testDifficulty2.setContent(date);
            });
            selectDifficultyPopup2.setSelectedYear(cityList.get(1));
        }
        if (selectDifficultyPopup3 == null) {
            selectDifficultyPopup3 = new TestSelectQuesNumPopup(TestActivity.this, cityList, 207, 150);
            selectDifficultyPopup3.setCallBack((date) -> {
                degree3 = getDegree(date);
                mViewBinding.testDifficulty3.setContent(date);
            });
            selectDifficultyPopup3.setSelectedYear(cityList.get(1));
        }
    }

    /**
     * 获取章节列表
     */
    private void getBookChapterList() {
        // Requests only top-level chapters of the book (hierarchy=1, type=0) once, from onCreate;
        // there is no retry path on this screen.
        OkGoUtils.get(UrlUtil.GETBOOKCHAPTERLIST + "?bookId=" + mBookId + "&hierarchy=1&type=0", null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) return;
                try {
                    MessageBean<List<ChapterBean>> messageBean = GsonUtils.fromJson(result, new TypeToken<MessageBean<List<ChapterBean>>>() {
                    }.getType());
                    // A success needs code 200 and a non-empty list; anything else, including a
                    // parse exception, shows the "no chapters" toast and leaves chapterBeanList
                    // empty, which makes unit clicks do nothing.
                    if (messageBean.getCode() == 200 && messageBean.getData() != null && messageBean.getData().size() > 0) {
                        chapterBeanList.addAll(messageBean.getData());
                        // The first chapter becomes the default selection, so a start press works
                        // without the user ever opening the unit popup.
                        mChapterId = messageBean.getData().get(0).getId();
                        mViewBinding.testUnit.setContent(messageBean.getData().get(0).getName());
                    } else {
                        ShowToast("该学科暂无章节");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast("该学科暂无章节");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LoadingDismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDismiss();
            }
        });
    }

    /**
     * Maps a difficulty label to its server code. For example, "较易" gives "1" and "较难" gives "3".
     * "中等" and any unrecognized label both fall through to "2".
     */
    private String getDegree(String date) {
        switch (date) {
            case "较易":
                return "1";
            case "较难":
                return "3";
            case "中等":
            default:
                return "2";
        }
    }

    /**
     * 创建自测AI练-智能引领测评
     *
     * @param noteSource 1.单元自测，2.期中自测，3.期末自测
     */
    private void createTrainToIntroduced(String noteSource, String tiShu, String degree) {
        // The loading popup opened here stays up across the follow-up getDetails call on success;
        // it is closed either here on failure or by getDetails' onFinish.
        showLoading("AI正在智能选题中");
        Map<String, String> params = new HashMap();
        params.put("bookId", mBookId);
        params.put("chapterId", mChapterId);
        params.put("noteSource", noteSource);
        params.put("tiShu", tiShu);
        params.put("degree", degree);
        OkGoUtils.postForm(UrlUtil.createTrainToIntroduced, params, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                // The login-out check runs before the body is parsed, so an expired session stops
                // here without any toast from this method.
                if (loginOut(result)) return;
                if (response == null || response.body() == null) {
                    return;
                }
                try {
                    BaseResponseBean responseBean = GsonUtils.fromJson(result, BaseResponseBean.class);
                    if (responseBean.getCode() == 200) {
                        // On success the response's data field is the new training id, which is
                        // passed straight to getDetails to build the info popup.
                        getDetails(responseBean.getData().toString());
                    } else {
                        ToastUtils.showShort(responseBean.getMsg());
                        dismissLoading();
                    }
                    // The id is cached only for a freshly created training (no cached one was
                    // loaded) and only when AppUtils.isXiaoA() is true. It is stored with the
                    // chapter id, so the next start press for this subject offers to resume it.
                    if (responseBean.getCode() == 200 && localTrainData == null && AppUtils.isXiaoA()) {
                        XySpUtils.setLocalTrainData(SubjectBase.GetSubject(subjectEn).EName, responseBean.getData().toString(), "", 116, mChapterId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast("服务器异常");
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
            }

            // Unlike getDetails, onFinish here does not dismiss loading, so the popup survives
            // until getDetails finishes.
            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 获取信息
     *
     * @param trainingId : 练习id
     */
    private void getDetails(final String trainingId) {
        // Loads one training and, on code 200, builds the info popup from its data object. A
        // missing data, items or pointIds field throws inside the try, is caught, and only closes
        // the loading popup.
        OkGoUtils.get(UrlUtil.training_details + "?trainingId=" + trainingId, null, HeadUtils.ProductionHeader(), new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) return;
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    if (code == 200) {
                        JSONObject data = object.optJSONObject("data");
                        JSONArray items = data.optJSONArray("items");
                        JSONArray pointIds = data.optJSONArray("pointIds");
                        data.optString("trainingId");
                        int source = data.optInt("source");
                        String quesCount = data.optString("quesCount");
                        String title = data.optString("title");
                        String degreeType = data.optString("degreeType");
                        // The popup reports elapsed time through this callback, which forwards it
                        // with the same training id to updateTrainTotalTime.
                        testInfoPopup = new TestInfoPopup(TestActivity.this, new TestInfoPopup.UpdateTimeCallBack() {
                            @Override
                            public void updateTime(String totalTime) {
                                updateTrainTotalTime(trainingId, totalTime);
                            }
                        });
                        // Minutes per question depend on the school stage derived from the global
                        // grade: 3.0 when PJHCByGrade returns more than 1, otherwise 1.5.
                        int stage = SubjectBase.PJHCByGrade(Helper.grade);
                        double min;
                        if (stage > 1) {
                            min = 3.0;
                        } else {
                            min = 1.5;
                        }
                        // Estimated time is the question count times the per-question minutes,
                        // rounded. For example, 15 items at 1.5 give 22.5, which rounds to 23; 10
                        // items at 3.0 give 30.
                        double time = (double) items.length() * min;
                        long round = Math.round(time);
                        testInfoPopup.setTime(String.valueOf(round));
                        // This is the reverse of getDegree, but with a different fallback: "1" and
                        // "2" map to their labels, and any other value, including an empty one, is
                        // shown as "较难".
                        if (degreeType.equals("1")) {
                            degreeType = "较易";
                        } else if (degreeType.equals("2")) {
                            degreeType = "中等";
                        } else {
                            degreeType = "较难";
                        }
                        testInfoPopup.setPopupGravity(Gravity.CENTER);
                        testInfoPopup.showPopupWindow();
                        // The knowledge-point count shown is the length of pointIds, while the
                        // question count comes from the server's quesCount string rather than
                        // items.length().
                        testInfoPopup.setPointCount(String.valueOf(pointIds.length()));
                        testInfoPopup.setTitle(title);
                        testInfoPopup.setDegreeType(degreeType);
                        testInfoPopup.setQuesCount(quesCount);
                        // The look button passes ids through a Bundle, while the full data JSON
                        // goes through the DataString singleton. TestDetailActivity therefore
                        // depends on both being set before the switch.
                        testInfoPopup.setTvLookOnclick((v) -> {
                            pdata = new Bundle();
                            pdata.putString("userID", XySpUtils.getLearnID());
                            pdata.putString("token", Helper.token);
                            pdata.putInt("subject", SubjectBase.GetSubject(subjectEn).Id);
                            pdata.putInt("sourceID", source);
                            pdata.putInt("paperType", 1);
                            pdata.putString("trainingId", trainingId);
                            pdata.putString("bookID", mBookId);
                            pdata.putString("noteSource", noteSource);
                            pdata.putString("chapterId", mChapterId);
                            DataString.getInstance().setData(data.toString());
                            SwitchView(TestDetailActivity.class, pdata, 300);
                            testInfoPopup.dismiss();
                        });
                        // Start hands the same data JSON to the paper exam screen and closes the
                        // info popup.
                        testInfoPopup.setStartOnclick((v) -> {
                            openPaperExamActivity(trainingId, data.toString());
                            testInfoPopup.dismiss();
                        });
                    } else {
                        ToastUtils.showShort(object.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closing the loading popup here covers both the success path and non-200 codes,
                // which only toast.
                dismissLoading();
            }
        });
    }

    /**
     * The paper JSON travels through DataStringOfPaper and the ids travel through the Bundle. The
     * exam type is given both as int 116 and as string "116" under different keys.
     */
    private void openPaperExamActivity(String trainingId, String data) {
        pdata = new Bundle();
        pdata.putString("token", Helper.token);
        pdata.putString("userID", XySpUtils.getLearnID());
        pdata.putString("examID", trainingId);
        pdata.putInt("examType", 116);
        pdata.putString("learnReportType", "116");
        // Starts a study-time task for this subject. The task is ended by TimeStudy.finishTask in
        // onResume when the user returns to this screen.
        TimeStudy.startTask(subjectEn);
        pdata.putBoolean("isIndividuation", false);
        DataStringOfPaper.getInstance().setData(data);
        PaperExamNewNavigator.open(this, pdata);
    }


    /**
     * 更新智评提升耗时
     *
     * @param totalTime  耗时
     */
    private void updateTrainTotalTime(String trainingId, String totalTime) {
        Map<String, String> params = new HashMap();
        params.put("trainingId", trainingId);
        params.put("totalTime", totalTime);
        OkGoUtils.postForm(UrlUtil.updateTrainTotalTime, params, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) return;
                if (response == null || response.body() == null) {
                    return;
                }
                try {
                    BaseResponseBean responseBean = GsonUtils.fromJson(result, BaseResponseBean.class);
                    if (responseBean.getCode() != 200) {
                        ToastUtils.showShort(responseBean.getMsg());
                        dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast("服务器异常");
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 用于生成json
     */
    public String examJson(String token, String userId, String chapterId, int type, boolean isCreate, String pointIds, String id) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("token", token);
            jsonObj.put("userID", userId);
            jsonObj.put("isCreat", isCreate);
            jsonObj.put("chapterID", chapterId);
            jsonObj.put("type", type);
            jsonObj.put("pointIds", pointIds);
            jsonObj.put("ID", id);
            jsonObj.put("grade", Helper.grade);
            jsonObj.put("term", Helper.termID);
            jsonObj.put("termType", Helper.termType);

            return jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, which ends any task
        // started by openPaperExamActivity before leaving.
        TimeStudy.finishTask();
    }

    @Override
    public void onClick(View view) {
        // The whole switch runs only when ClickUtils.isMultiClickClick(this) returns true;
        // otherwise the click is ignored.
        if (ClickUtils.isMultiClickClick(this))
            switch (view.getId()) {
                case R.id.testUnit:
                    // Without chapters the unit popup is never created, so it cannot open over an
                    // empty list.
                    if (chapterBeanList.size() == 0) return;
                    if (selectTestUnitPopup == null) {
                        initSelectTestUnitPopup();
                        selectTestUnitPopup.showPopupWindow();
                    } else {
                        selectTestUnitPopup.showPopupWindow();
                    }
                    break;
                case R.id.tvLookRecord:
                    TestRecordActivity.openActivity(TestActivity.this, subjectEn, mBookId);
                    break;
                case R.id.testQuesNum:
                    // initNumPopup fills every count popup that is still null, so whichever row is
                    // clicked first, the field checked here is non-null afterwards.
                    if (selectQuesPopup == null) {
                        initNumPopup();
                    }
                    selectQuesPopup.showPopupWindow(mViewBinding.testQuesNum);
                    break;
                case R.id.testQuesNum2:
                    if (selectQuesPopup2 == null) {
                        initNumPopup();
                    }
                    selectQuesPopup2.showPopupWindow(mViewBinding.testQuesNum2);
                    break;
                case R.id.testQuesNum3:
                    if (selectQuesPopup3 == null) {
                        initNumPopup();
                    }
                    selectQuesPopup3.showPopupWindow(mViewBinding.testQuesNum3);
                    break;
                case R.id.testDifficulty:
                    if (selectDifficultyPopup == null) {
                        initDifficultyPopup();
                    }
                    selectDifficultyPopup.showPopupWindow(mViewBinding.testDifficulty);
                    break;
                case R.id.testDifficulty2:
                    if (selectDifficultyPopup2 == null) {
                        initDifficultyPopup();
                    }
                    selectDifficultyPopup2.showPopupWindow(mViewBinding.testDifficulty2);
                    break;
                case R.id.testDifficulty3:
                    if (selectDifficultyPopup3 == null) {
                        initDifficultyPopup();
                    }
                    selectDifficultyPopup3.showPopupWindow(mViewBinding.testDifficulty3);
                    break;
                case R.id.tvStartUnitTest:
                    // Creation runs inside the ApiHelper.postUse callback with the
                    // "AI_PRECISION"/"TEST" arguments, so nothing happens unless postUse invokes
                    // it.
                    ApiHelper.postUse(this, "AI_PRECISION", "TEST", "", () -> {
                        // noteSource is set before the cache check, so a resumed training still
                        // passes the pressed button's kind to the detail screen.
                        noteSource = "1";
                        if (getLocalTrainData())
                            return;
                        // Each start button sends its own kind code with the count and difficulty
                        // from its own row.
                        createTrainToIntroduced("1", tiShu, degree);
                    });

                    break;
                case R.id.tvMidTermTest:
                    ApiHelper.postUse(this, "AI_PRECISION", "TEST", "", () -> {
                        noteSource = "2";
                        if (getLocalTrainData())
                            return;
                        createTrainToIntroduced("2", tiShu2, degree2);
                    });
                    break;
                case R.id.tvFinalTermTest:
                    ApiHelper.postUse(this, "AI_PRECISION", "TEST", "", () -> {
                        noteSource = "3";
                        if (getLocalTrainData())
                            return;
                        createTrainToIntroduced("3", tiShu3, degree3);
                    });
                    break;
                default:
                    break;
            }
    }
}
