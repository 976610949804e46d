package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.databinding.ActivityPaperexamBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.service.train.ExamService;
import com.galtetix.launcher.ui.aiStudy.TestReportActivity;
import com.galtetix.launcher.ui.train.util.DataOfExamString;
import com.galtetix.launcher.ui.train.util.ExamHelper;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamViewModel;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paper exam screen: one page per question in vpQues, with fragments, quesList and
 * paperQuesArrayList all addressed by the same page index. Answers come in through the JavaScript
 * bridge methods below and leave through submitExam.
 */
public class PaperExamActivity extends ActWebViewBase implements
        PaperExamFragment.onSetPageListener, PaperWritingFragment.WritingHost ,View.OnClickListener{
    /**先进训练参数*/
    private String mBookId;
    private String mParentPointId;
    /**
     * Handed unchanged to the English training save and to ExamCorrectActivity under "seconds".
     */
    private int[] seconds;
    private Timer timer;
    private boolean isIndividuation = false;//判断是否进入过个性化推荐
    private boolean isSync = false;
    /**
     * Default report type for the upload payload. For science and category exams it is also the
     * fallback sent to ExamCorrectActivity when scienceExamType is -1.
     */
    private String learnReportType = "1";



    /**
     * 页面切换指引
     */
    private ArrayList<TextView> textViews = new ArrayList<>();
    private PaperExamViewModel mViewModel;
    private ActivityPaperexamBinding mViewBinding;
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Page is 1-based, so page 1 marks textViews[0]. Out-of-range pages are ignored. The change is
     * posted to the UI thread because callers may run on other threads.
     */
    @Override
    public void setPage(int page) {
        UIThreadExecutor.runOnUiThread(() -> {
            if (page>=1&&page<=textViews.size()){
                textViews.get(page-1).setBackgroundResource(R.drawable.oval_stroke_007fe9_bg);
                textViews.get(page-1).setTextColor(getResources().getColor(R.color.color_007FE9));
            }
        });
    }

    /**
     * Called from page JavaScript, which Android runs on a WebView bridge thread, not the UI
     * thread. The answer always goes to whatever page is current when the call arrives.
     */
    @JavascriptInterface
    public void getUserAnswer(String data, boolean isEdit) {
        if (null == mViewModel || mViewBinding == null)
            return;
        int index = mViewBinding.vpQues.getCurrentItem();
        // Both lists must reach the current index, or the call is ignored.
        if (mViewModel.paperQuesArrayList != null && index >= 0 && index < mViewModel.paperQuesArrayList.size()
                && mViewModel.quesList != null && index < mViewModel.quesList.size()) {
            TrainQues trainQues = mViewModel.quesList.get(index);
            if (trainQues == null) return;
            // Strip the "-1" placeholders from the answer
            String cleaned = data.replace("-1,","").replace("-1","");
            mViewModel.paperQuesArrayList.get(index).setUserAnswer(cleaned);
            if (trainQues.UswerAnswers == null) {
                trainQues.UswerAnswers = new ArrayList<>();
            }
            // Slot 0 holds the whole answer. After any call the list is non-empty, and that is all
            // submitExam checks for these question kinds, even when cleaned is "".
            if (trainQues.UswerAnswers.size() > 0) {
                trainQues.UswerAnswers.set(0, cleaned);
            } else {
                trainQues.UswerAnswers.add(cleaned);
            }
        }
    }

    /**
     * Payload is "blankNo|...|answer". The blank number is 1-based and the text after the last "|"
     * is the answer, so "2|x|abc" puts "abc" in blank 2.
     */
    @JavascriptInterface
    public void getFillBlankAnswer(String content) {
        if (StringHelper.IsNullString(content)) return;
        LogUtil.e("ggg------payload:"+content);

        // String.split drops trailing empty parts, so "2|" yields one part and the call returns
        // here.
        String[] parts = content.split("\\|");
        if (parts.length < 2) return;

        int tempBlankNum;
        try {
            tempBlankNum = Integer.parseInt(parts[0]);
            if (tempBlankNum <= 0) return;
        } catch (Exception ignore) {
            return;
        }

        String newAnswer = parts[parts.length - 1] == null ? "" : parts[parts.length - 1];
        int questionIndex = mViewBinding.vpQues.getCurrentItem();
        if (questionIndex < 0 || questionIndex >= mViewModel.quesList.size()) return;

        TrainQues currentQues = mViewModel.quesList.get(questionIndex);
        if (currentQues == null) return;

        // The blank count comes from answersLength when present, otherwise from subQuesItemVos.
        // This is the same rule ensureChildQuesJsonFilledForSubmit uses.
        int totalBlankCount = 0;
        if (currentQues.answersLength != null && !currentQues.answersLength.isEmpty()) {
            totalBlankCount = currentQues.answersLength.size();
        } else if (currentQues.subQuesItemVos != null && !currentQues.subQuesItemVos.isEmpty()) {
            totalBlankCount = currentQues.subQuesItemVos.size();
        }
        if (totalBlankCount <= 0) return;

        // This is a new list, but the beans are the same objects as in childQuesJson, so edits to
        // existing beans show up there at once.
        List<InputAnswerBean> answers = new ArrayList<>();
        if (currentQues.childQuesJson != null) {
            answers.addAll(currentQues.childQuesJson);
        }

        // Makes sure every seq from 1 to the blank count has a bean. Where seqs repeat, the first
        // match is used and the rest are kept.
        for (int i = 1; i <= totalBlankCount; i++) {
            InputAnswerBean found = null;
            for (InputAnswerBean it : answers) {
                if (it != null && it.getSeq() == i) { found = it; break; }
            }
            if (found == null) {
                InputAnswerBean aib = new InputAnswerBean();
                aib.setSeq(i);
                aib.setChildUserJson("");
                answers.add(aib);
            } else {
                if (found.getChildUserJson() == null) found.setChildUserJson("");
            }
        }

        Iterator<InputAnswerBean> it2 = answers.iterator();
        while (it2.hasNext()) {
            InputAnswerBean it = it2.next();
            if (it == null) { it2.remove(); continue; }
            int s = it.getSeq();
            if (s <= 0 || s > totalBlankCount) it2.remove();
        }

        // Checked only after normalising but before assigning. An out-of-range blank number
        // therefore leaves childQuesJson as a list unchanged, though any null answers on existing
        // beans have already become "".
        if (tempBlankNum > totalBlankCount) return;

        for (InputAnswerBean it : answers) {
            if (it != null && it.getSeq() == tempBlankNum) {
                it.setChildUserJson(newAnswer);
                break;
            }
        }

        // Keeps blanks ordered by seq for the upload.
        Collections.sort(answers, (o1, o2) -> Integer.compare(
                o1 == null ? 0 : o1.getSeq(), o2 == null ? 0 : o2.getSeq()));
        currentQues.childQuesJson = answers;

        // Keeps the fragment's own blank display in step with the stored answer.
        if (questionIndex >= 0 && questionIndex < fragments.size()) {
            BaseFragment f = fragments.get(questionIndex);
            if (f instanceof PaperExamFragment) {
                ((PaperExamFragment) f).setBlankValue(tempBlankNum, newAnswer);
            }
        }
    }


    /**
     * 提交试卷打底
     * */
    public void submitExam() {
        // Drops repeated taps so the submit flow and its dialogs start only once.
        if (!ClickUtils.isMultiClickClick(this)) return;
        // Must run first. Afterwards every system-marked question has one entry per blank, so a
        // blank the pupil never touched counts as empty below.
        ensureChildQuesJsonFilledForSubmit();
        String index = "";
        boolean isCompleted = true;//记录主观题、选择题（系统不可批改填空）是否全做
        for (int i = 0, size = mViewModel.quesList.size(); i < size; i++) {
            TrainQues quesInfo = mViewModel.quesList.get(i);
            LogUtil.e("ggg----cateType:"+quesInfo.cateType);
            // These kinds count as answered once UswerAnswers is non-empty. The others count as
            // answered only if every blank has non-empty text.
            if (quesInfo.Cate == 1||quesInfo.Cate == 3||quesInfo.cateType ==4||quesInfo.systemCorrectMark != 1) {
                if (quesInfo.UswerAnswers.isEmpty()){
                    // Builds 1-based numbers with a trailing comma, for example "1,3,".
                    index +=  (i + 1) + ",";
                    isCompleted = false;//记录主观题、选择题是否全做
                }
            } else {
                if (quesInfo.childQuesJson!=null && !quesInfo.childQuesJson.isEmpty() && !quesInfo.childQuesJson.stream()
                        .anyMatch(emptyNull -> emptyNull == null || StringHelper.IsNullString(emptyNull.getChildUserJson()))
                ) {
                }else {
                    index += (i + 1) + ",";
                    isCompleted = false;//记录主观题、选择题是否全做
                }
            }
        }
        if (isCompleted) {//全做
            jyeooSubmitExam();
        } else {//非全做
            List<String> questions = Arrays.asList(index.split(","));
            String str = "";
            // With more than 8 gaps only the first 4 characters are shown, so "1,2,3,...,9," is
            // shown as "1,2,...". Otherwise the trailing comma is cut, so "1,3," becomes "1,3".
            if (questions.size() > 8) {
                str = index.substring(0, 4) + "...";
            } else {
                str = index.substring(0, index.length() - 1);
            }
            Alert("", "第" + str + "题未作答,确定提交吗？", "",
                    "确定提交", "继续答题", true, false,
                    new IActionListener<Dialog>() {
                        @Override
                        public void doAction(View view, Dialog dialog, Object obj) {
                            jyeooSubmitExam();

                            dialog.dismiss();
                        }
                    }, (v, d, o) -> {
                        setSeqStatus(mViewBinding.vpQues.getCurrentItem());
                        mViewBinding.vpQues.setCurrentItem(Integer.parseInt(questions.get(0)) - 1, false);
                        d.dismiss();
                    });
        }
    }

    /**
     * 提交前，对可系统批改题补全 childQuesJson。
     */
    private void ensureChildQuesJsonFilledForSubmit() {
        // Rebuilds childQuesJson for each system-marked question with a blank count above zero.
        // The result has exactly one bean per seq 1..N in seq order, the first bean wins for a
        // repeated seq, beans outside 1..N are dropped, and null texts become "". Other questions
        // are left alone.
        if (mViewModel == null || mViewModel.quesList == null || mViewModel.quesList.isEmpty()) return;
        for (TrainQues trainQues : mViewModel.quesList) {
            if (trainQues == null || trainQues.systemCorrectMark != 1) continue;
            int totalBlankCount = 0;
            if (trainQues.answersLength != null && !trainQues.answersLength.isEmpty()) {
                totalBlankCount = trainQues.answersLength.size();
            } else if (trainQues.subQuesItemVos != null && !trainQues.subQuesItemVos.isEmpty()) {
                totalBlankCount = trainQues.subQuesItemVos.size();
            }
            if (totalBlankCount <= 0) continue;

            List<InputAnswerBean> fixed = new ArrayList<>();
            if (trainQues.childQuesJson != null) {
                fixed.addAll(trainQues.childQuesJson);
            }

            // remove invalid seq
            Iterator<InputAnswerBean> it = fixed.iterator();
            while (it.hasNext()) {
                InputAnswerBean aib = it.next();
                if (aib == null) { it.remove(); continue; }
                int seq = aib.getSeq();
                if (seq <= 0 || seq > totalBlankCount) {
                    it.remove();
                }
            }

            // seq -> bean
            Map<Integer, InputAnswerBean> seqBean = new HashMap<>();
            for (InputAnswerBean aib : fixed) {
                if (aib == null) continue;
                int seq = aib.getSeq();
                if (!seqBean.containsKey(seq)) {
                    seqBean.put(seq, aib);
                }
            }

            // fill missing seq and childUserJson
            List<InputAnswerBean> normalized = new ArrayList<>(totalBlankCount);
            for (int i = 1; i <= totalBlankCount; i++) {
                InputAnswerBean aib = seqBean.get(i);
                if (aib == null) {
                    aib = new InputAnswerBean();
                    aib.setSeq(i);
                } else if (aib.getSeq() <= 0) {
                    aib.setSeq(i);
                }
                if (aib.getChildUserJson() == null) {
                    aib.setChildUserJson("");
                }
                normalized.add(aib);
            }

            trainQues.childQuesJson = normalized;
        }
    }

    /**
     * 提交-数据保存-跳转对答案-
     */
    private void jyeooSubmitExam() {
        // Stops the exam timer before anything is sent, even on the homework path.
        if (timer!=null)timer.cancel();

        boolean isAllObjective = mViewModel.getIsAllSystemCorrectable(); //true是选择题，false是非选择题

        String uploadExamData = null;

        // Homework is submitted by its own method and needs none of the upload data built below.
        if (mViewModel.examType == 99){
                //作业训练提交
            submitHomeWork();
                return;
            }
        if (isAllObjective) uploadExamData = mViewModel.getExamQuesData(mViewModel.getChoiceScore());
         else uploadExamData = mViewModel.getExamData(isAllObjective?2:5,mViewModel.getChoiceScore(),false);

        // With nothing to upload, submitting ends silently and leaves the timer stopped.
        if (StringHelper.IsEmpty(uploadExamData)) return;
        pdata = new Bundle();

        if (isAllObjective) {

            // The study descriptor used only by the default saveTrainOnline call at the end of
            // this branch.
            String data = TrainQues.getExamStudy(mViewModel.getExamType(), mViewModel.getChapterID(),
                    Float.valueOf(mViewModel.getChoiceScore()),
                    mViewModel.getExamID());
            // The loading view is shown before dispatch. Every failure path below is expected to
            // dismiss it.
            if (ExamHelper.isEnglishTrainingExamType(mViewModel.examType)) {
                showAiLoading();
            } else {
                showGenerateReportPopup();
            }

            // The checks are tried in this order and the first match returns. Exam types 30 and
            // 116 and English training win over the advanced and science checks, and the default
            // online save runs only when none match.
            if (mViewModel.examType == 30){
                ExamService.saveNoteRedoTrain(PaperExamActivity.this, Helper.token, "" + Helper.grade, "" + Helper.termID, "" + Helper.termType, mViewModel.getUploadExamData(2,learnReportType), new IActionListener<MessageInfo>() {
                    @Override
                    public void doAction(View v, MessageInfo info, Object o) {
                        String result = info.getResult();
                        if (loginOut(info.getResult())) {
                            dismissLoading();
                            return;
                        }
                        // getCode() == 1 means the request got through. The body's code 200 means
                        // the server accepted the submission. Each is checked separately.
                        if (info.getCode() == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(info.getResult());
                                if (jsonObject.optInt("code") == 200) {
                                    // The locally saved draft is dropped only after the server
                                    // accepts, so a failed submit can be resumed.
                                    XySpUtils.deleteLocalTrainData(mViewModel.ExamID);

                                    mViewModel.paperQuesArrayList.clear();
                                    trainingDetails(mViewModel.ExamID);
                                } else {
                                    String msg = jsonObject.optString("msg");
                                    runOnUiThread(() -> {
                                        dismissLoading();
                                        ShowToast(msg);
                                    });
                                }
                            } catch (JSONException e) {
                                runOnUiThread(() -> {
                                    dismissLoading();
                                    ShowToast("提交失败,请重试");
                                });
                                e.printStackTrace();
                            }
                        } else {
                            runOnUiThread(() -> {
                                dismissLoading();
                                ShowToast(result);
                            });
                        }
                    }
                });
                return;
            } else if (mViewModel.examType == 116){
                saveToIntroduced(mViewModel.getUploadExamData(2,learnReportType));
                return;
            } else if (ExamHelper.isEnglishTrainingExamType(mViewModel.examType)) {
                ExamHelper.saveEnglishTraining(mViewModel.examType, mViewModel.ExamID, String.valueOf(mViewModel.time), 2, mViewModel.quesList, seconds, new ExamHelper.SaveEnglishSpecialStudyCateTrainCallback() {
                    @Override
                    public void onSuccess() {
                        trainingDetails(mViewModel.ExamID);
                    }

                    @Override
                    public void onError(String msg) {
                        ShowToast(msg);
                        dismissLoading();
                    }

                    @Override
                    public void onLogout(String msg) {
                        loginOut(msg);
                        dismissLoading();
                    }

                });
                return;
            } else if (mViewModel.isAdvancesTraining()) { //是先进训练
                advancedSaveTraining(mBookId, mViewModel.getSubject(), mParentPointId,mViewModel. mLevel,2);
                return;
            } else if (mViewModel.isScienceExam()) { //是理科训练
                pointSaveTraining(mBookId, mViewModel.mLevel,2);
                return;

            }
            else if(String.valueOf(mViewModel.scienceExamType).equals("4")){

                categorySaveTraining(2);
                return;
            }
            else if (mViewModel.scienceExamType==3||String.valueOf(mViewModel.scienceExamType).equals("7")){
                saveToAtlas(2);
                return;
            }
            LogUtil.largeLog("ggg","提交训练1111："+mViewModel.getUploadExamData(2,learnReportType));
            ExamService.saveTrainOnline(PaperExamActivity.this, mViewModel.getToken(), data, Helper.grade, Helper.termID, Helper.termType, mViewModel.getUploadExamData(2,learnReportType), (v, info, o) -> {
                String result = info.getResult();
                if (loginOut(info.getResult())) {
                    dismissLoading();
                    return;
                }
                if (info.getCode() == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(info.getResult());
                        if (jsonObject.optInt("code") == 200) {
                            XySpUtils.deleteLocalTrainData(mViewModel.ExamID);

                            mViewModel.paperQuesArrayList.clear();
                            trainingDetails(mViewModel.ExamID);
                            EventBusUtils.getInstance().postRefreshPoint();
                        } else {
                            String msg = jsonObject.optString("msg");
                            runOnUiThread(() -> {
                                ShowToast(msg);
                                dismissLoading();
                            });
                        }
                    } catch (JSONException e) {
                        runOnUiThread(() -> {
                            ShowToast("提交失败,请重试");
                            dismissLoading();
                        });
                        e.printStackTrace();
                    }
                } else {
                    // UI work from this callback is posted through runOnUiThread.
                    runOnUiThread(() -> {
                        dismissLoading();
                        ShowToast(result);
                    });
                }
            });


        } else {  //主观题处理
            LogUtil.largeLog("ggg","提交训练222："+uploadExamData);

            // The lambda needs an effectively final copy.
            String finalUploadExamData = uploadExamData;
            AlertSingle("",  mViewModel.getNoChoiceCount() + "道主观题需对照答案批改", "(同学们可以邀请家长一起完成哦)", "去批改",
                    true, 0, true, false, (view1, dialog1, o1) -> {
                        dialog1.dismiss();
                        Loading("努力加载中",R.drawable.icon_loading_load,false,false);
                        ExamService.getSaveTrain(PaperExamActivity.this, mViewModel.getExamID(), mViewModel.getUserID(), false, finalUploadExamData, (view2, info, o12) -> {
                            if (info.getCode() == 1) {
                                // Put in the shared holder for ExamCorrectActivity to read, since
                                // it is not sent in the Bundle.
                                DataOfExamString.getInstance().setData(finalUploadExamData);

                                pdata = new Bundle();
                                pdata.putString("userID", mViewModel.userID);
                                pdata.putBoolean("isIndividuation", isIndividuation);//个性化推荐相关
                                pdata.putString("token", mViewModel.getToken());

                                // Advanced, science, category and atlas exams need extra keys so
                                // the correction page can save back to the right place.
                                if (mViewModel.isAdvancesTraining()||mViewModel.isScienceExam()||mViewModel.scienceExamType==Integer.parseInt("4")||
                                        mViewModel.scienceExamType==3||String.valueOf(mViewModel.scienceExamType).equals("7")) {//区分先进
                                    if (mViewModel.isAdvancesTraining()) {
                                        // Advanced training reports as "5" at level 5 and as "6"
                                        // at any other level.
                                        pdata.putString("learnReportType",mViewModel. mLevel==5?"5":"6");
                                    }else {
                                        pdata.putString("learnReportType",mViewModel.scienceExamType!=-1?String.valueOf(mViewModel.scienceExamType):learnReportType);
                                        if (mViewModel.scienceExamType!=-1){//取值专项/归类
                                            pdata.putInt("scienceExamType",mViewModel.scienceExamType);
                                            pdata.putString("chapterID",mViewModel.chapterID);
                                        }
                                    }
                                    pdata.putString("bookId",mBookId);
                                    pdata.putInt("level",mViewModel.mLevel);
                                    pdata.putInt("subject", mViewModel.getSubject());
                                    // Only level 6 carries a parent point id.
                                    if (mViewModel.mLevel==6){//点
                                        pdata.putString("parentPointId",mParentPointId);
                                    }

                                }

                                pdata.putIntArray("seconds",seconds);
                                pdata.putInt("examType",mViewModel.getExamType());
                                pdata.putBoolean("isSync",isSync);
                                SwitchView(ExamCorrectActivity.class, pdata);
                                // Finished so Back from the correction page does not return to a
                                // submitted exam.
                                finish();
                            }
                        });
                    });
        }
    }


    /**
     * 提交试卷
     * */
    private void saveToIntroduced(String params) {
        // Used only for exam type 116. onFinish dismisses the loading view after both success and
        // error.
        OkGoUtils.postJson(UrlUtil.saveToIntroduced, params, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                // A logged-out response stops here, and loginOut handles it.
                if (loginOut(result)) return;
                try {
                    BaseResponseBean bean = GsonUtils.fromJson(result,BaseResponseBean.class);
                    if (bean.getCode()==200){
                        // The draft is deleted on code 200, whether or not the report page opens.
                        XySpUtils.deleteLocalTrainData(mViewModel.ExamID);
                        if (mViewModel.examType==116){
                            // 打开测试报告页面
                            TestReportActivity.openActivity(PaperExamActivity.this, mViewModel.ExamID, SubjectBase.GetSubject(Integer.valueOf(mViewModel.Subject)).EName);
                            finish();

                        }

                    }else {
                        ToastUtils.showShort(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }
}
