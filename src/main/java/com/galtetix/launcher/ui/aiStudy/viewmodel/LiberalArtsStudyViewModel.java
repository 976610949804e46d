/*
 * Backs a chapter study screen by fetching chapter trees, mastery figures, knowledge-point
 * situations and practice counts, through HTTP or a native call, and publishing each result to its
 * own LiveData for the view to observe. Callbacks and worker threads publish with postValue, while
 * the onFinish handlers reset the inherited loading flag with setValue. Any response containing
 * "invalid token" is sent to the inherited loginOutLiveData instead of being parsed. Starting
 * practice takes several steps: createOrGetExam with isCreat true obtains an exam ID, then
 * getSaveTrain or a second createOrGetExam with isCreat false loads the paper, which can end in a
 * Bundle posted to trainData.
 */
package com.galtetix.launcher.ui.aiStudy.viewmodel;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jyeoo.api.JyeooNative;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.bean.GetStudyChapterBean;
import com.galtetix.launcher.bean.LocalTrainData;
import com.galtetix.launcher.bean.MasteryBean;
import com.galtetix.launcher.bean.StudyPointSituation;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.service.train.ExamService;
import com.galtetix.launcher.ui.train.util.DataOfExamString;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.BaseViewModel;
import com.galtetix.service.MessageInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the loading and loginOutLiveData fields inherited from BaseViewModel, which several
 * callbacks below update.
 */
public class LiberalArtsStudyViewModel extends BaseViewModel {

    /**
     * Difficulty labels read at index (type - 1) % 3, so types 1, 2 and 3 map to indexes 0, 1 and
     * 2, and type 4 wraps back to 0; type 0 never reaches it in createOrGetExam, which builds a
     * separate unit-test message for that case.
     */
    private final String[] QUE_LEVEL = new String[]{"容易", "中等", "困难"};
    /**
     * Read by createOrGetExam through SubjectBase.GetSubject when it saves local train data, so
     * the caller sets it before starting an exam.
     */
    public String subjectEn = "";
    /**
     * While this is null and AppUtils.isXiaoA() holds, each newly created exam ID is saved through
     * XySpUtils; a non-null value skips that save.
     */
    public LocalTrainData localTrainData;

    private final MutableLiveData<GetStudyChapterBean> studyChapterData = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<List<ChapterListBean.DataBean>> chapterBeanListLiveData = new MutableLiveData<>();
    private final MutableLiveData<MasteryBean.DataBean> masteryDataBean = new MutableLiveData<>();
    /**
     * Receives null whenever the native result lacks code 200 or any train-collect entry, or fails
     * to parse, so observers must read null as no figure.
     */
    private final MutableLiveData<Float> unitTestMastery = new MutableLiveData<>();
    private final MutableLiveData<String> loadingContent = new MutableLiveData<>();
    /**
     * Carries the launch arguments (token, userID, examID, examType, optional chapterID,
     * learnReportType and status flags) and is posted only after the paper has been stored in a
     * singleton.
     */
    private final MutableLiveData<Bundle> trainData = new MutableLiveData<>();
    /**
     * Set to 0 on every failure path as well as for a real zero count, so observers cannot tell
     * the two apart.
     */
    private final MutableLiveData<Integer> weaknessCount = new MutableLiveData<>();
    private final MutableLiveData<StudyPointSituation.Data> studyPointSituation = new MutableLiveData<>();

    public MutableLiveData<GetStudyChapterBean> getStudyChapterData() {
        return studyChapterData;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<List<ChapterListBean.DataBean>> getChapterBeanListLiveData() {
        return chapterBeanListLiveData;
    }

    public MutableLiveData<MasteryBean.DataBean> getMasteryDataBean() {
        return masteryDataBean;
    }

    /**
     * Shares its name with the two-argument method below that fills this LiveData.
     */
    public MutableLiveData<Float> getUnitTestMastery() {
        return unitTestMastery;
    }

    public MutableLiveData<String> getLoadingContent() {
        return loadingContent;
    }

    public MutableLiveData<Bundle> getTrainData() {
        return trainData;
    }

    public MutableLiveData<Integer> getWeaknessCount() {
        return weaknessCount;
    }

    public MutableLiveData<StudyPointSituation.Data> getStudyPointSituation() {
        return studyPointSituation;
    }

    /**
     * Follows first entries only: for roots A(A1(A1a), A2) and B it opens A, A1 and A1a and leaves
     * A2 and B closed. Stops on a null or empty list or a null first entry.
     */
    private void openOneChapter(List<ChapterListBean.DataBean> chapterBeanList) {
        if (chapterBeanList == null || chapterBeanList.isEmpty()) return;
        if (chapterBeanList.get(0) != null) {
            chapterBeanList.get(0).setOpen(true);
            if (chapterBeanList.get(0).getChildren().size() > 0) {
                openOneChapter(chapterBeanList.get(0).getChildren());
            }
        }
    }

    /**
     * Builds each node's path from the root, joined with ">": a root "Unit 1" keeps "Unit 1", and
     * its child "Lesson 2" gets "Unit 1>Lesson 2". The recursion passes the path it has just
     * built, so deeper levels extend it. Both the list and fatherName must be non-null.
     */
    public void setFatherName(List<ChapterListBean.DataBean> children, String fatherName) {
        for (ChapterListBean.DataBean item : children) {
            if (fatherName.equals("")) {
                item.setFatherName(item.getChapterName());
            } else {
                item.setFatherName(fatherName + ">" + item.getChapterName());
            }
            if (item.getChildren().size() > 0) {
                setFatherName(item.getChildren(), item.getFatherName());
            }
        }
    }

    /**
     * Stores the depth of each node, with roots at 0, their children at 1, and so on; a null list
     * is ignored.
     */
    private void setChapterLevel(List<ChapterListBean.DataBean> chapterBean, int level) {
        if (chapterBean == null) return;
        for (int i = 0; i < chapterBean.size(); i++) {
            ChapterListBean.DataBean item = chapterBean.get(i);
            item.setLocalLevel(level);
            if (item.getChildren() != null && !item.getChildren().isEmpty()) {
                setChapterLevel(item.getChildren(), level + 1);
            }
        }
    }

    /**
     * The native call returns its result directly, so it runs on a new thread and publishes
     * through postValue.
     */
    public void getUnitTestMastery(String bookId, String chapterId) {
        new Thread(() -> {
            String result = JyeooNative.JieLingGetMasterye(Helper.token, bookId, chapterId, LauncherApplication.getInstance());
            LogUtil.e("==>单元测试：" + result);
            try {
                MasteryBean masteryBean = GsonUtils.fromJson(result, MasteryBean.class);
                if (masteryBean != null && masteryBean.getCode() == 200) {
                    List<MasteryBean.DataBean> dataList = masteryBean.getData();
                    if (dataList == null || dataList.isEmpty() || dataList.get(0).getTrainCollect() == null || dataList.get(0).getTrainCollect().isEmpty()) {
                        unitTestMastery.postValue(null);
                        return;
                    }
                    // Posts the mastery of the first train-collect entry of the first data item;
                    // later items and entries are ignored.
                    unitTestMastery.postValue(dataList.get(0).getTrainCollect().get(0).getMastery());
                } else {
                    unitTestMastery.postValue(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                unitTestMastery.postValue(null);
            }
        }).start();
    }

    /**
     * With a null id no request is sent and onFinish never runs, so the loading flag stays as the
     * caller left it.
     */
    public void getChapterMastery(String bookId, String chapterId) {
        if (bookId == null || chapterId == null){
            return;
        }

        String url = UrlUtil.GET_MASTERY + "?bookId=" + bookId + "&chapterId=" + chapterId;
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body.contains("invalid token")) {
                    loginOutLiveData.postValue(body);
                    return;
                }
                try {
                    MasteryBean masteryBean = GsonUtils.fromJson(body, MasteryBean.class);
                    // Posts null when any step on the path to the first item's train collection is
                    // missing; an empty train collection still passes and is posted.
                    if (masteryBean == null || masteryBean.getData() == null || masteryBean.getData().isEmpty() || masteryBean.getData().get(0) == null || masteryBean.getData().get(0).getTrainCollect() == null) {
                        masteryDataBean.postValue(null);
                        return;
                    }
                    masteryDataBean.postValue(masteryBean.getData().get(0));
                } catch (Exception e) {
                    // A parse failure shows a toast but posts nothing, so masteryDataBean keeps
                    // its previous value.
                    ToastUtils.showShort("服务端异常");
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success or error, so loading is cleared either way.
                loading.setValue(false);
            }
        });
    }

    /**
     * Has no onFinish handler, so unlike getChapterData it never clears the loading flag.
     */
    public void getStudyChapter(String bookId) {
        String url = UrlUtil.GETSTUDYCHAPTER + "?bookId=" + bookId;
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body.contains("invalid token")) {
                    loginOutLiveData.postValue(body);
                    return;
                }
                try {
                    GetStudyChapterBean bean = GsonUtils.fromJson(body, GetStudyChapterBean.class);
                    // A non-200 code sends the server's msg text to errorMessage; a body that
                    // parses to null throws here and lands in the catch.
                    if (bean.getCode() == 200) {
                        studyChapterData.postValue(bean);
                    } else {
                        errorMessage.postValue(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage.postValue("服务器异常");
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Publishes the response message text for transport failures.
                errorMessage.postValue(response.message());
            }
        });
    }

    public void getChapterData(String bookId) {
        // Always requests hierarchy=3 and type=0 for the book.
        String url = UrlUtil.getBookChapterList + "?bookId=" + bookId + "&hierarchy=3&type=0";
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body.contains("invalid token")) {
                    loginOutLiveData.postValue(body);
                    return;
                }
                try {
                    ChapterListBean bean = GsonUtils.fromJson(body, ChapterListBean.class);
                    if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                        List<ChapterListBean.DataBean> chapterBean = bean.getData();
                        // Levels, paths and open flags are written into the same list before it is
                        // posted, so observers receive a fully prepared tree. An exception thrown
                        // while walking it, such as from a node whose children are null, is
                        // reported as a parse error below.
                        setChapterLevel(chapterBean, 0);
                        setFatherName(chapterBean, "");
                        openOneChapter(chapterBean);
                        chapterBeanListLiveData.postValue(chapterBean);
                    } else {
                        errorMessage.postValue("获取章节列表失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage.postValue("数据解析异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                errorMessage.postValue("网络请求失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loading.setValue(false);
            }
        });
    }


    /**
     * 获取章节的知识点学习情况
     * @param subject 科目ID
     * @param chapterId 章ID
     */
    public void getStudyPointSituation(String subject, String chapterId) {
        // Logs both ids before the request.
        LogUtil.e("getStudyPointSituation subject:" + subject + ", chapterId:" + chapterId);
        String url = UrlUtil.GET_STUDY_POINT_SITUATION + "?subject=" + subject + "&chapterId=" + chapterId;
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (result.contains("invalid token")) {
                    loginOutLiveData.postValue(result);
                    return;
                }
                try {
                    LogUtil.e("result:" + result);
                    StudyPointSituation studyPointSituation = GsonUtils.fromJson(result, StudyPointSituation.class);
                    if (studyPointSituation.getCode() == 200) {
                        // The qualified this is needed because the local variable declared above
                        // shadows the field.
                        LiberalArtsStudyViewModel.this.studyPointSituation.postValue(studyPointSituation.getData());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage.postValue("服务器异常");
                }
                // Reached after a non-200 code or any exception, including a null parse result,
                // and posts null to the field, since the local variable is out of scope here.
                studyPointSituation.postValue(null);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                errorMessage.postValue(response.message());
                studyPointSituation.postValue(null);
            }
        });
    }

    /**
     * 获取薄弱知识点训练数量
     * @param subject 科目ID
     * @param bookId 教材ID
     */
    public void getWeaknessExercisesCount(int subject, String bookId) {
        // The subject is an int here, unlike the String subject in getStudyPointSituation.
        String url = UrlUtil.GET_UNINDIVIDUATION_TRAIN_COUNT + "?subject=" + subject + "&bookId=" + bookId;
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                LogUtil.e("result:" + result);
                if (result.contains("invalid token")) {
                    loginOutLiveData.postValue(result);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("code") == 200) {
                        // optInt returns 0 when data is missing or not a number, so a malformed
                        // success also posts 0.
                        int count = jsonObject.optInt("data");
                        weaknessCount.postValue(count);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage.postValue("服务器异常");
                }
                // Reached after a non-200 code or a parse exception.
                weaknessCount.postValue(0);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                weaknessCount.postValue(0);
                errorMessage.postValue(response.message());
            }
        });
    }

    /**
     * With isCreat true, the service creates a paper and returns its ID in data; with isCreat
     * false, it returns the paper for the ID sent as "ID". Grade, term and term type always come
     * from the Helper globals rather than from parameters.
     */
    public void createOrGetExam(String token, String userID, String chapterID, int type, boolean isCreat, String pointIds, String examId, String chapterName, int trainType) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", token);//用户的token
            obj.put("userID", userID);//用户ID
            obj.put("isCreat", isCreat);//是否是创建，true 创建试卷，false 获取试卷
            obj.put("chapterID", chapterID);//章节ID
            obj.put("type", type);//训练类型
            obj.put("pointIds", pointIds);//薄弱知识点
            obj.put("ID", examId);

            obj.put("grade", Helper.grade);
            obj.put("term", Helper.termID);
            obj.put("termType", Helper.termType);

            // Replies whose MessageInfo code is not 1 are ignored: nothing is posted and no retry
            // happens.
            ExamService.getOrCreatExam(LauncherApplication.getInstance(), obj.toString(), new IActionListener<MessageInfo>() {
                @Override
                public void doAction(View view, MessageInfo messageInfo, Object o) {
                    String result = messageInfo.getResult();
                    if (result.contains("invalid token")) {
                        loginOutLiveData.postValue(result);
                        return;
                    }
                    if (messageInfo.getCode() == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optInt("code") == 200) {
                                if (isCreat) {
                                    String examID = jsonObject.optString("data");
                                    LogUtil.e("===>获取到examID:" + examID);
                                    // An empty ID or "0" ends the flow silently, with no error
                                    // posted to observers.
                                    if (StringHelper.IsEmpty(examID) || examID.equals("0")) {
                                        LogUtil.e("训练获取失败");
                                        return;
                                    }
                                    // Types 1 to 3 first check for saved progress through
                                    // getSaveTrain. Any other type, including unit tests (type 0),
                                    // goes straight to a second call with isCreat false, an empty
                                    // chapter ID and the new exam ID.
                                    if (type == 1 || type == 2 || type == 3) {
                                        getSaveTrain(userID, examID, type, chapterID, chapterName, trainType);
                                    } else {
                                        createOrGetExam(token, userID, "", type, false, "", examID, chapterName, trainType);
                                    }

                                    // Only the creating call saves local data, because the
                                    // follow-up calls pass isCreat false.
                                    if (localTrainData == null && AppUtils.isXiaoA()) {
                                        XySpUtils.setLocalTrainData(SubjectBase.GetSubject(subjectEn).EName, examID, "", trainType, type, chapterName, chapterID);
                                    }

                                } else {
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    if (data != null) {
                                        // getInt throws when quesCount is absent, and the catch
                                        // below then posts the raw result as the error.
                                        int count = data.getInt("quesCount");
                                        LogUtil.e("题目数：" + count);
                                        String loadingText;
                                        if (type == 0) {
                                            loadingText = chapterName + "单元测评开始，共" + count + "道题！";
                                        } else {
                                            // For example, type 3 gives (3 - 1) % 3 = 2, the third
                                            // label, so the text names that difficulty and the
                                            // question count.
                                            loadingText = chapterName + " " + QUE_LEVEL[(type - 1) % 3] + "难度训练开始，共" + count + "题！";
                                        }
                                        loadingContent.postValue(loadingText);
                                        String examID = data.optString("trainingId");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("token", Helper.token);
                                        bundle.putString("userID", userID);
                                        bundle.putString("examID", examID);
                                        bundle.putInt("examType", type);
                                        // Second-stage calls pass an empty chapter ID, so Bundles
                                        // built from them have no chapterID key.
                                        if (!StringHelper.IsEmpty(chapterID)) {
                                            bundle.putString("chapterID", chapterID);
                                        }
                                        bundle.putString("learnReportType", "1");
                                        int status = data.optInt("status");
                                        // Only status 1 launches practice; any other status posts
                                        // the loading text but no Bundle.
                                        if (status == 1) {
                                            bundle.putBoolean("hasRedo", true);
                                            bundle.putBoolean("isIndividuation", false);
                                            // The paper JSON travels through the DataStringOfPaper
                                            // singleton rather than in the Bundle, so it must be
                                            // stored before trainData is posted.
                                            DataStringOfPaper.getInstance().setData(data.toString());
                                            // A new thread waits two seconds after the loading
                                            // text is posted and then posts the Bundle.
                                            new Thread(() -> {
                                                try {
                                                    Thread.sleep(2000);
                                                } catch (InterruptedException e) {
                                                    // An interruption becomes a RuntimeException on this
                                                    // worker thread, and the Bundle is then never
                                                    // posted.
                                                    throw new RuntimeException(e);
                                                }
                                                trainData.postValue(bundle);
                                            }).start();
                                        }
                                    }
                                }
                            } else {
                                errorMessage.postValue(jsonObject.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A result of "6" is reported as a network failure; any other result
                            // text is shown as it is.
                            if (messageInfo.getResult().equals("6")) {
                                errorMessage.postValue("网络异常");
                            } else {
                                errorMessage.postValue(messageInfo.getResult());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions from building the JSON, or thrown synchronously by ExamService, are only
            // printed.
            e.printStackTrace();
        }

    }

    /**
     * Reads the saved training state for examID. Its Status picks the next step: 1 resumes
     * practice, 2 falls back to fetching the paper, and 5 opens the stored exam. Other statuses
     * stop after the loading text.
     */
    private void getSaveTrain(String userID, String examID, int type, String chapterID, String chapterName, int trainType) {
        LogUtil.e("loadData:" + examID + ", " + type + ", " + chapterID + ", " + chapterName);
        ExamService.getSaveTrain(LauncherApplication.getInstance(), examID, userID, true, null, new IActionListener<MessageInfo>() {
            @Override
            public void doAction(View view, MessageInfo messageInfo, Object o) {
                LogUtil.e("===>messageInfo:" + GsonUtils.toJson(messageInfo));
                String result = messageInfo.getResult();
                if (result.contains("invalid token")) {
                    loginOutLiveData.postValue(result);
                    return;
                }
                if (messageInfo.getCode() == 1) {
                    // Reassigns the value already read above.
                    result = messageInfo.getResult();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // This reply uses capitalised keys, and "Data" holds a JSON string that
                        // needs a second parse to reach quesCount.
                        JSONObject jsonObject1 = new JSONObject(jsonObject.optString("Data"));
                        int count = jsonObject1.getInt("quesCount");
                        // Indexes QUE_LEVEL without a type 0 branch, which holds because
                        // createOrGetExam calls this only for types 1 to 3.
                        String loadingText = chapterName + " " + QUE_LEVEL[(type - 1) % 3] + "难度训练开始，共" + count + "题！";
                        loadingContent.postValue(loadingText);
                        Bundle bundle = new Bundle();
                        bundle.putString("token", Helper.token);
                        bundle.putString("userID", userID);
                        bundle.putString("examID", examID);
                        bundle.putInt("examType", type);
                        bundle.putString("chapterID", chapterID);
                        bundle.putString("learnReportType", "1");
                        // Status is read from the outer object, not from the nested Data.
                        int status = jsonObject.optInt("Status");
                        LogUtil.e("===>status:" + status);
                        // Adds state 1 and the review flags, then stores the nested paper in
                        // DataStringOfPaper before the delayed post.
                        if (status == 1) {
                            bundle.putBoolean("hasRedo", true);
                            bundle.putBoolean("isIndividuation", false);
                            bundle.putInt("state", 1);
                            bundle.putBoolean("isShowState", false);
                            bundle.putInt("reviewerType", 0);
                            bundle.putInt("homeWorkStatus", 1);
                            DataStringOfPaper.getInstance().setData(jsonObject1.toString());
                            new Thread(() -> {
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    throw new RuntimeException(e);
                                }
                                trainData.postValue(bundle);
                            }).start();
                        } else if (status == 2) {
                            // Status 2 restarts through createOrGetExam with isCreat false, which
                            // posts its own Bundle, without the chapterID set here.
                            createOrGetExam(Helper.token, userID, "", type, false, "", examID, chapterName, trainType);
                        } else if (status == 5) {
                            bundle.putBoolean("hasRedo", true);
                            bundle.putBoolean("isIndividuation", false);
                            bundle.putInt("state", 5);
                            DataOfExamString.getInstance().setData(jsonObject.toString());
                            new Thread(() -> {
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    throw new RuntimeException(e);
                                }
                                trainData.postValue(bundle);
                            }).start();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A reply code other than 1 falls back to fetching the paper through
                    // createOrGetExam, just as status 2 does.
                    LogUtil.e("重新调用createOrGetExam");
                    createOrGetExam(Helper.token, userID, "", type, false, "", examID, chapterName, trainType);
                }
            }
        });
    }
}
