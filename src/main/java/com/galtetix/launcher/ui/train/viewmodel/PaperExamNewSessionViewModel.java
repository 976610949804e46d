/*
 * Holds the state of one exam or homework session for its screen. init takes the loaded training
 * detail and the launch extras, repairs each item's stored answers, publishes items, title,
 * selected question and timer text through LiveData, and starts a one-second timer. The screen
 * edits answers in place on the shared examData items through updateUserAnswer,
 * getMutableUserAnswers, syncChildQuesJson and updateEnglishFillBlankAnswer. saveUserJson sends
 * one item to the server, while the later get...Data builders turn the whole session into JSON
 * strings, and each of them first realigns child answers with the sub-questions. The remaining
 * methods build option HTML, normalise LaTeX text, test touch positions and manage handwriting
 * file paths under a folder for each user and training.
 */
package com.galtetix.launcher.ui.train.viewmodel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.aiutils.LaTeXUtil;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.bean.ModelCallContentBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.train.PaperExamNewPayload;
import com.galtetix.launcher.ui.train.util.EnglishClozeOptionHelper;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.BaseViewModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most getters return 0, an empty string or null before init. The getters that read launchExtras
 * without a null check, such as getLevel, getTermName and getChapterId, need init to have run
 * first, because init is what sets the bundle.
 */
public class PaperExamNewSessionViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> initFailed = new MutableLiveData<>();
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<List<DetailsToPointBean.DataBean.ItemsBean>> questionItems = new MutableLiveData<>();
    /**
     * Starts at 0, so observers see the first question even before init calls selectQuestion.
     */
    private final MutableLiveData<Integer> selectedPosition = new MutableLiveData<>(0);
    private final MutableLiveData<String> cateName = new MutableLiveData<>();
    /**
     * A new immutable snapshot is set on every timer tick and once when the timer is initialised.
     */
    private final MutableLiveData<ExamTimerUiState> examTimerState = new MutableLiveData<>();
    private final MutableLiveData<RequiredTimeUiState> requiredTimeState = new MutableLiveData<>();
    private final MutableLiveData<Integer> clickIndexLiveData = new MutableLiveData<>();
    /**
     * Filled with postValue, so it may be set from any thread. If several positions are posted
     * before the main thread runs, observers receive only the last one.
     */
    private final MutableLiveData<Integer> answerUpdatedPosition = new MutableLiveData<>();

    private final MutableLiveData<Integer> onQuizPutTagJdLiveData= new MutableLiveData<>();

    /**
     * Set once by init from the payload. Its items list is the live answer store that every edit,
     * save and export in this class reads and mutates.
     */
    private DetailsToPointBean.DataBean examData;
    private Bundle launchExtras;
    /**
     * Null whenever the timer is stopped. startExamTimer replaces it because a cancelled Timer
     * cannot be scheduled again.
     */
    private Timer examTimer;
    /**
     * Total session time in milliseconds. It is seeded from the detail's trainTime and raised by
     * 1000 on each tick, always on the main thread.
     */
    private long elapsedTime;
    /**
     * After initExamTimer this holds the limit in seconds, from resolveTotalTimes.
     * postExamTimerState multiplies it by 1000 before comparing it with elapsedTime.
     */
    private long totalTimes = 3600000L;
    public boolean isFirstChange = false;
    public boolean isEnglishWrittenExpression = false;
    public int writingInputMode124 = 1;
    /**
     * Index that the timer credits with each second in itemSeconds. selectQuestion does not change
     * it, so the screen must keep it pointing at the question on display.
     */
    public int lastPosition = 0;
    /**
     * Baseline in milliseconds for the trainItemTime that saveUserJson sends. It starts at the
     * loaded trainTime and moves to elapsedTime on each save attempt.
     */
    public long lastTime = 0L;
    //是否全是系统批改
    public boolean isAllSystemCorrectable = true;

    //需要手动批改的题目个数
    public int noChoiceCount = 0;

   //是否全不是选择题
    public boolean isAllNotChoice = true;

    //启动参数传入的已订正个数
    public int correctCount = 0;


    //单题时不显示题号栏
    private final MutableLiveData<Boolean> hideSeqBarForSingleQuestion = new MutableLiveData<>();

    //每题累计用时（毫秒）
    private int[] itemSeconds;

    /**
     * The Timer runs its task on a background thread. Posting through this main-looper handler
     * keeps elapsedTime, itemSeconds and the LiveData setValue calls on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LiveData<Boolean> getInitFailed() {
        return initFailed;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public LiveData<List<DetailsToPointBean.DataBean.ItemsBean>> getQuestionItems() {
        return questionItems;
    }

    public MutableLiveData<Integer> getOnQuizPutTagJdLiveData() {
        return onQuizPutTagJdLiveData;
    }

    public LiveData<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    public LiveData<String> getCateName() {
        return cateName;
    }

    public LiveData<ExamTimerUiState> getExamTimerState() {
        return examTimerState;
    }

    public LiveData<RequiredTimeUiState> getRequiredTimeState() {
        return requiredTimeState;
    }

    public MutableLiveData<Integer> getClickIndexLiveData() {
        return clickIndexLiveData;
    }

    public LiveData<Integer> getAnswerUpdatedPosition() {
        return answerUpdatedPosition;
    }

    public LiveData<Boolean> getHideSeqBarForSingleQuestion() {
        return hideSeqBarForSingleQuestion;
    }

    public DetailsToPointBean.DataBean getExamData() {
        return examData;
    }

    public int getSubject() {
        // Returns 0 before init, or after init has failed for lack of a training detail.
        return examData != null ? examData.getSubject() : 0;
    }

    public int getExamType() {
        // An examType extra in the launch bundle takes precedence over the detail's source, so
        // callers can force the mode without changing the data.
        if (launchExtras != null && launchExtras.containsKey("examType")) {
            return launchExtras.getInt("examType");
        }
        return examData != null ? examData.getSource() : 0;
    }

    public int getQuestionCount() {
        // Returns 0 when there is no data or no items list, so callers can loop over it without
        // null checks.
        List<DetailsToPointBean.DataBean.ItemsBean> items = examData != null ? examData.getItems() : null;
        return items != null ? items.size() : 0;
    }

    public String getItemJson(int position) {
        // A missing or out-of-range position gives "{}" instead of null, so the caller always gets
        // a JSON object to parse.
        DetailsToPointBean.DataBean.ItemsBean item = getItem(position);
        return item != null ? GsonUtils.toJson(item) : "{}";
    }

    public DetailsToPointBean.DataBean.ItemsBean getItem(int position) {
        List<DetailsToPointBean.DataBean.ItemsBean> items = examData != null ? examData.getItems() : null;
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void updateUserAnswer(int position, String answer) {
        // Replaces the whole answer list with a single-entry list. For example, a previous
        // ["A","B"] becomes ["C"] after updateUserAnswer(p, "C"), and observers are then told
        // position p changed.
        DetailsToPointBean.DataBean.ItemsBean item = getItem(position);
        if (item == null) {
            return;
        }
        List<String> answers = new ArrayList<>();
        answers.add(answer);
        item.setUserAnswer(answers);
        notifyAnswerUpdated(position);
    }

    private void notifyAnswerUpdated(int position) {
        answerUpdatedPosition.postValue(position);
    }

    public void init(PaperExamNewPayload payload, Bundle extras) {
        this.launchExtras = extras != null ? extras : new Bundle();
        // Without a training detail this only flags initFailed. The bundle is stored first, so the
        // extras getters still work, but nothing else is set and the timer never starts.
        if (payload == null || !payload.hasTrainingDetail()) {
            LogUtil.e("PaperExamNewSessionViewModel: training detail empty");
            initFailed.setValue(true);
            return;
        }
        examData = payload.getTrainingDetail();
        LogUtil.e("PaperExamNewSessionViewModel: training detail loaded, trainingId="
                + examData.getTrainingId()
                + ", source=" + examData.getSource()
                + ", quesCount=" + (examData.getItems() != null ? examData.getItems().size() : 0));
        title.setValue(examData.getTitle());

        // Falls back to an empty list so the steps below need no null checks. In that case
        // questionItems publishes an immutable empty list.
        List<DetailsToPointBean.DataBean.ItemsBean> items = examData.getItems() != null
                ? examData.getItems() : Collections.emptyList();
        // Old answers are migrated first, so that list normalisation and child alignment work on
        // the migrated values rather than on the empty outer fields.
        migrateNestedHomeworkAnswers(items);
        normalizeUserAnswerLists(items);
        // Runs on examData's own items list. The padding it adds to childQuesJson is what the
        // photo-mode check in computeChoiceStats later reads.
        ensureChildQuesJsonAlignedWithSubQues();
        questionItems.setValue(items);

        // Setting the save baseline to the loaded total means the first saveUserJson reports only
        // the time spent in this session as trainItemTime.
        if (this.examData.getTrainTime() != null) {
            this.lastTime = this.examData.getTrainTime();
        }
        // Corrections counted before launch. getUploadExamData adds this to the choice questions
        // answered correctly in this session to form reviseCount.
        this.correctCount = launchExtras.getInt("correctCount", 0);

        initItemSeconds(items);
        // Must follow the alignment above, because needsManualCorrect inspects the child answers'
        // input mode.
        computeChoiceStats(items);
        applySingleQuestionUiIfNeeded(items.size());

        // Selecting position 0 also publishes its category name. With no items, the name is an
        // empty string.
        selectQuestion(0);
        postRequiredTimeState();
        // The timer starts last, so the first tick already finds itemSeconds sized to the items.
        initExamTimer();
    }

    /**
     * 将每题的 userAnswer 拷贝为新的可修改列表。
     */
    private void normalizeUserAnswerLists(List<DetailsToPointBean.DataBean.ItemsBean> items) {
        // Gives each item its own resizable ArrayList copy, so later add or remove calls on
        // item.getUserAnswer() work in place. Null items and null lists are left as they are.
        for (DetailsToPointBean.DataBean.ItemsBean item : items) {
            if (item == null || item.getUserAnswer() == null) {
                continue;
            }
            item.setUserAnswer(new ArrayList<>(item.getUserAnswer()));
        }
    }

    /**
     * 历史子答案可能放在 ques.userChildQuesJson / ques.userJson 中，
     * 外层为空时同步到外层 childQuesJson 与 userAnswer。
     */
    private void migrateNestedHomeworkAnswers(List<DetailsToPointBean.DataBean.ItemsBean> items) {
        // Nothing is overwritten. Nested child answers are copied out only when the outer
        // childQuesJson is null or empty, and a non-empty outer userAnswer stops the second step
        // for that item.
        if (items == null || items.isEmpty()) {
            return;
        }
        for (DetailsToPointBean.DataBean.ItemsBean item : items) {
            if (item == null) {
                continue;
            }
            DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = item.getQues();
            // 1) 子答案 JSON：外层为空时从 ques 复制
            boolean childEmpty = item.getChildQuesJson() == null || item.getChildQuesJson().isEmpty();
            if (childEmpty && ques != null && ques.getUserChildQuesJson() != null
                    && !ques.getUserChildQuesJson().isEmpty()) {
                item.setChildQuesJson(new ArrayList<>(ques.getUserChildQuesJson()));
            }
            // 2) 外层 userAnswer 为空时：优先 userJson，其次 ques.userJson
            if (item.getUserAnswer() != null && !item.getUserAnswer().isEmpty()) {
                continue;
            }
            // The item's own userJson comes first. The nested ques.userJson is used only when the
            // item's value is blank by isBlankUserJson.
            Object rawUserJson = item.getUserJson();
            if (isBlankUserJson(rawUserJson) && ques != null) {
                rawUserJson = ques.getUserJson();
            }
            // When nothing valid can be parsed, userAnswer keeps its previous null or empty value
            // instead of becoming an empty list.
            List<String> migrated = parseUserJsonToAnswerList(rawUserJson);
            if (!migrated.isEmpty()) {
                item.setUserAnswer(new ArrayList<>(migrated));
            }
        }
    }

    /**
     * Null, an empty list, and the trimmed strings "", "null" (any case) and exactly "[]" count as
     * blank. So "[ ]" is not blank, and any object that is neither a List nor a String is not
     * blank either.
     */
    private static boolean isBlankUserJson(Object raw) {
        if (raw == null) {
            return true;
        }
        if (raw instanceof List) {
            return ((List<?>) raw).isEmpty();
        }
        if (raw instanceof String) {
            String s = ((String) raw).trim();
            return s.isEmpty() || "null".equalsIgnoreCase(s) || "[]".equals(s);
        }
        return false;
    }

    /**
     * Always returns a list, possibly empty, with entries already filtered by
     * appendValidUserAnswer. For example, a List of "A", null and "-1" gives ["A"].
     */
    private static List<String> parseUserJsonToAnswerList(Object raw) {
        if (raw == null) {
            return Collections.emptyList();
        }
        List<String> out = new ArrayList<>();
        if (raw instanceof List) {
            for (Object o : (List<?>) raw) {
                appendValidUserAnswer(out, o == null ? null : String.valueOf(o));
            }
            return out;
        }
        // Any other object, such as a map Gson produced, becomes one answer from its
        // String.valueOf text.
        if (!(raw instanceof String)) {
            appendValidUserAnswer(out, String.valueOf(raw));
            return out;
        }
        String s = ((String) raw).trim();
        if (s.isEmpty() || "null".equalsIgnoreCase(s)) {
            return Collections.emptyList();
        }
        // Text that starts with "[" is parsed as a JSON array. If Gson cannot read it, the trimmed
        // text is kept whole as a single answer.
        if (s.startsWith("[")) {
            try {
                List<?> parsed = GsonUtils.fromJson(s, List.class);
                if (parsed != null) {
                    for (Object o : parsed) {
                        appendValidUserAnswer(out, o == null ? null : String.valueOf(o));
                    }
                }
            } catch (Exception ignored) {
                appendValidUserAnswer(out, s);
            }
        } else {
            // Plain text is one answer, so "B" gives ["B"]. A comma list such as "A,C" also stays
            // one entry, matching how choice answers are stored.
            appendValidUserAnswer(out, s);
        }
        return out;
    }

    /** 空串、"-1"、"null" 视为未作答，不写进 userAnswer。 */
    private static void appendValidUserAnswer(List<String> out, String v) {
        // Values are stored trimmed, so " A " is kept as "A", while "-1" and "NULL" are dropped.
        if (v == null) {
            return;
        }
        String t = v.trim();
        if (t.isEmpty() || "-1".equals(t) || "null".equalsIgnoreCase(t)) {
            return;
        }
        out.add(t);
    }

    public void selectQuestion(int position) {
        // Uses setValue, so it must run on the main thread. The position is not range-checked
        // here; an out-of-range index just gives an empty category name.
        selectedPosition.setValue(position);
        cateName.setValue(resolveCateName(position));
    }

    @Override
    protected void onCleared() {
        // Cancelling here stops the background Timer from posting ticks after the screen is gone.
        stopExamTimer();
        super.onCleared();
    }

    private void initExamTimer() {
        // A missing trainTime starts the clock at zero. The limit is read before the first state
        // is published, so the initial timedOut flag is already correct.
        elapsedTime = examData.getTrainTime() != null ? examData.getTrainTime() : 0L;
        totalTimes = resolveTotalTimes();
        postExamTimerState();
        startExamTimer();
    }

    private void startExamTimer() {
        // Stopping first means a second call never leaves two timers adding seconds at once.
        stopExamTimer();
        examTimer = new Timer();
        // First tick after one second, then every second. Each tick adds exactly 1000 ms no matter
        // how late it actually runs.
        examTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(() -> {
                    elapsedTime += 1000L;
                    // itemSeconds is null before init, and lastPosition is a public field the
                    // screen sets, so the index is checked before it is credited.
                    if (itemSeconds != null && lastPosition >= 0 && lastPosition < itemSeconds.length) {
                        itemSeconds[lastPosition] += 1000;
                    }
                    postExamTimerState();
                });
            }
        }, 1000L, 1000L);
    }

    private void stopExamTimer() {
        if (examTimer != null) {
            examTimer.cancel();
            examTimer = null;
        }
    }

    private void postExamTimerState() {
        // The elapsed milliseconds are shown as a Date formatted with "mm:ss". With no totalTimes
        // extra the limit is 3600 s, i.e. 3,600,000 ms, so timedOut first turns true on the tick
        // that reaches 3,601,000 ms.
        examTimerState.setValue(new ExamTimerUiState(
                StringHelper.DateToString(new Date(elapsedTime), "mm:ss"),
                elapsedTime > totalTimes * 1000L
        ));
    }

    private void postRequiredTimeState() {
        // The label appears only for advanced training or science exams that also have a positive
        // required time. Every other case publishes a hidden state with empty text.
        if (!shouldShowRequiredTime()) {
            requiredTimeState.setValue(new RequiredTimeUiState(false, "", false));
            return;
        }
        long requiredTimeMillis = resolveRequiredTimeMillis();
        if (requiredTimeMillis <= 0) {
            requiredTimeState.setValue(new RequiredTimeUiState(false, "", false));
            return;
        }
        requiredTimeState.setValue(new RequiredTimeUiState(
                true,
                "规定答题时长：" + StringHelper.millisToMinutesAndSeconds(requiredTimeMillis),
                true
        ));
    }

    private String resolveCateName(int position) {
        // Reads examData without a null check. init sets it before its own selectQuestion call, so
        // calling selectQuestion before init is not supported.
        List<DetailsToPointBean.DataBean.ItemsBean> items = examData.getItems();
        if (items == null || position < 0 || position >= items.size()) {
            return "";
        }
        DetailsToPointBean.DataBean.ItemsBean item = items.get(position);
        DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = item.getQues();
        if (ques == null || TextUtils.isEmpty(ques.getCateName())) {
            return "";
        }
        return ques.getCateName();
    }

    /**
     * Returns the limit in seconds, not milliseconds; postExamTimerState does the conversion.
     */
    private long resolveTotalTimes() {
        if (launchExtras != null && launchExtras.containsKey("totalTimes")) {
            // The 600 fallback applies only when the extra exists but is not a long. Without the
            // extra, the fixed 3600 seconds is used.
            return launchExtras.getLong("totalTimes", 10 * 60L);
        }
        return 3600L;
    }

    private long resolveRequiredTimeMillis() {
        // The detail's times string is read as milliseconds. Empty or non-numeric text gives 0,
        // which hides the required-time label.
        if (!TextUtils.isEmpty(examData.getTimes())) {
            try {
                return Long.parseLong(examData.getTimes());
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        return 0L;
    }

    private boolean shouldShowRequiredTime() {
        return isAdvancesTraining() || isScienceExam();
    }

    public boolean isAdvancesTraining() {
        // The level comes from the launch extras with a default of 1, so without a level extra
        // this is false.
        int level = resolveLevel();
        return level == 5 || level == 6;
    }

    public boolean isScienceExam() {
        // Goes through getExamType, so an examType extra can switch a session into or out of this
        // mode.
        return getExamType() == 117 ||getExamType() == 118;
    }

    public boolean isExamPreparationMode() {
        int examType = getExamType();
        // Needs both one of examType 101, 102 or 103 and a subject that SubjectBase classes as
        // science.
        return  (examType == 101 || examType == 102
                || examType == 103) && SubjectBase.IsScienceSubject(getSubject());
    }

    public int getScienceExamType(){
        // Gives 2 for science subjects and 1 for all others, including subject 0 before init.
        return  SubjectBase.IsScienceSubject(getSubject())?2:1;
    }

    public String getTrainingId() {
        // Never returns null: with no data or no id it gives an empty string, which is then sent
        // as the trainingId in uploads.
        return examData != null && examData.getTrainingId() != null ? examData.getTrainingId() : "";
    }

    public String getUserId() {
        return XySpUtils.getLearnID();
    }

    public boolean isMath() {
        int subject = getSubject();
        return subject == 10 || subject == 20
                || subject == 30;
    }

    public void applySingleQuestionUiIfNeeded(int itemCount) {
        // Zero items also hides the bar, since the test is itemCount <= 1.
        hideSeqBarForSingleQuestion.setValue(itemCount <= 1);
    }

    /**
     * Installs a fresh copy on the item and returns that same list, so changes to the returned
     * list are the item's answers. No answerUpdatedPosition event is posted. For a missing item
     * the returned list is detached and changes are lost.
     */
    public List<String> getMutableUserAnswers(int position) {
        DetailsToPointBean.DataBean.ItemsBean item = getItem(position);
        if (item == null) {
            return new ArrayList<>();
        }
        List<String> answers = item.getUserAnswer();
        if (answers == null) {
            answers = new ArrayList<>();
        } else {
            answers = new ArrayList<>(answers);
        }
        item.setUserAnswer(answers);
        return answers;
    }

    /**
     * 用传入的子答案列表替换该题的 childQuesJson，并通知答案已更新。
     */
    public void syncChildQuesJson(int position, List<InputAnswerBean> childQuesJson) {
        DetailsToPointBean.DataBean.ItemsBean item = getItem(position);
        // A null list is ignored rather than clearing the answers. The list is copied, but the
        // beans inside stay shared with the caller.
        if (item == null || childQuesJson == null) {
            return;
        }
        item.setChildQuesJson(new ArrayList<>(childQuesJson));
        notifyAnswerUpdated(position);
    }

    /** 按 subQuesItemVos 补齐每题 childQuesJson 中缺失的 seq 项 */
    public void ensureChildQuesJsonAlignedWithSubQues() {
        // Each exporter and saveUserJson call this before serialising, so every payload carries
        // one child entry for each sub-question.
        if (examData == null || examData.getItems() == null) {
            return;
        }
        for (DetailsToPointBean.DataBean.ItemsBean item : examData.getItems()) {
            ensureItemChildQuesJsonAligned(item);
        }
    }

    private void ensureItemChildQuesJsonAligned(DetailsToPointBean.DataBean.ItemsBean item) {
        if (item == null || item.getQues() == null) {
            return;
        }
        List<TrainQues.SubQuesItemVo> subQuesItemVos = item.getQues().getSubQuesItemVos();
        if (subQuesItemVos == null || subQuesItemVos.isEmpty()) {
            return;
        }
        // When several existing entries share a seq, the first one wins. Entries with seq 0 or
        // less never enter the map, so they are dropped from the rebuilt list.
        HashMap<Integer, InputAnswerBean> seqMap = new HashMap<>();
        List<InputAnswerBean> existing = item.getChildQuesJson();
        if (existing != null) {
            for (InputAnswerBean bean : existing) {
                if (bean != null && bean.getSeq() > 0 && !seqMap.containsKey(bean.getSeq())) {
                    seqMap.put(bean.getSeq(), bean);
                }
            }
        }
        // The rebuilt list holds one entry for each non-null sub-question, in sub-question order.
        // Entries whose seq matches no sub-question are left out.
        List<InputAnswerBean> rebuilt = new ArrayList<>(subQuesItemVos.size());
        // Identity is used, not equals, so the check finds the exact bean object already placed
        // for an earlier sub-question.
        IdentityHashMap<InputAnswerBean, Boolean> used = new IdentityHashMap<>();
        for (int i = 0; i < subQuesItemVos.size(); i++) {
            TrainQues.SubQuesItemVo vo = subQuesItemVos.get(i);
            if (vo == null) {
                continue;
            }
            // A sub-question without a positive seq falls back to its position counted from 1.
            int seq = vo.seq > 0 ? vo.seq : i + 1;
            InputAnswerBean bean = seqMap.get(seq);
            // A missing seq gets a blank bean. A seq that an earlier sub-question already took
            // gets a field-by-field copy, so two sub-questions never share one object.
            if (bean == null || used.containsKey(bean)) {
                InputAnswerBean copy = new InputAnswerBean();
                copy.setSeq(seq);
                if (bean != null) {
                    copy.setChildUserJson(bean.getChildUserJson());
                    copy.setChildImages(bean.getChildImages());
                    copy.setChildUserMark(bean.getChildUserMark());
                    copy.setKeyboardDraftText(bean.getKeyboardDraftText());
                    copy.setLastUserInputMode(bean.getLastUserInputMode());
                    copy.setSubEmptyType(bean.getSubEmptyType());
                    copy.setSubInputType(bean.getSubInputType());
                    copy.setHasShow(bean.getHasShow());
                    copy.setExamId(bean.getExamId());
                    copy.setQuesId(bean.getQuesId());
                } else {
                    // A new blank entry carries an empty string rather than null, so serialised
                    // answers show "" for unanswered blanks.
                    copy.setChildUserJson("");
                }
                bean = copy;
            } else {
                if (bean.getSeq() <= 0) {
                    bean.setSeq(seq);
                }
                if (bean.getChildUserJson() == null) {
                    bean.setChildUserJson("");
                }
            }
            // Stored subEmptyType and hasShow values are kept; the sub-question's values only fill
            // them in when they are missing.
            if (bean.getSubEmptyType() == null) {
                Integer subEmptyType = parseSubEmptyTypeString(vo.subEmptyType);
                if (subEmptyType != null) {
                    bean.setSubEmptyType(subEmptyType);
                }
            }
            if (bean.getHasShow() == null) {
                // A missing hasShow defaults to 1, which isBlankAnswerAreaShown treats as shown.
                // Worked example: sub-question seqs 1,2,3 with existing entries seq 2 "B", seq 2
                // "C" and seq 5 become [new 1 "", the "B" bean, new 3 ""].
                bean.setHasShow(vo.hasShow != null ? vo.hasShow : 1);
            }
            used.put(bean, Boolean.TRUE);
            rebuilt.add(bean);
        }
        item.setChildQuesJson(rebuilt);
    }

    /** 把字符串形式的 subEmptyType 解析为 Integer，无法解析时返回 null。 */
    private static Integer parseSubEmptyTypeString(String raw) {
        // Surrounding spaces are ignored, so " 2 " gives 2, while "x" gives null and leaves the
        // bean's value unset.
        if (StringHelper.IsNullString(raw)) {
            return null;
        }
        String t = raw.trim();
        if (t.isEmpty()) {
            return null;
        }
        try {
            return Integer.parseInt(t);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void saveUserJson(int position, IActionListener listener) {
        // Advanced training and science exams skip the per-item save, but the listener is still
        // called so the caller's flow continues. Every path below calls it once.
        if (isAdvancesTraining() || isScienceExam()) {
            if (listener != null) {
                listener.doAction(null, null, null);
            }
            return;
        }
        DetailsToPointBean.DataBean.ItemsBean item = getItem(position);
        if (item == null) {
            if (listener != null) {
                listener.doAction(null, null, null);
            }
            return;
        }
        try {
            // Only this item is realigned before it is serialised.
            ensureItemChildQuesJsonAligned(item);
            JsonObject body = new JsonObject();
            body.addProperty("trainingItemId", item.getTrainingItemId());
            // trainTime is the session total and trainItemTime is the time since the previous
            // save. For example, with a loaded trainTime of 120000 ms and 30 ticks since, these
            // are 150000 and 30000.
            body.addProperty("trainTime", elapsedTime);
            body.addProperty("trainItemTime", elapsedTime - lastTime);
            body.add("userJson", AppUtils.getUserJson(new JsonArray(),
                    item.getUserAnswer() != null ? item.getUserAnswer() : Collections.emptyList()));
            body.add("childQuesJson", new Gson().toJsonTree(
                    item.getChildQuesJson() != null ? item.getChildQuesJson() : Collections.emptyList()
            ).getAsJsonArray());
            // The baseline moves before the request is sent, whatever the request's outcome turns
            // out to be.
            this.lastTime = elapsedTime;
            LogUtil.largeLog("ggg---saveUserJson", GsonUtils.toJson(body));
            OkGoUtils.postJson(UrlUtil.SAVEUSERJSON, GsonUtils.toJson(body), HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (listener != null) {
                        listener.doAction(null, null, null);
                    }
                }
            });
        } catch (Exception e) {
            // If building the body throws, the listener is still called so the caller is not left
            // waiting.
            e.printStackTrace();
            if (listener != null) {
                listener.doAction(null, null, null);
            }
        }
    }

    public int getLevel() {
        // Reads the bundle directly, so this needs init to have run. A missing level gives 1.
        return launchExtras.getInt("level", 1);
    }

    public String getLearnReportType() {
        // Returned as a string; getUploadExamData later parses it as an integer.
        return launchExtras.getString("learnReportType", "1");
    }

    public String getChapterId() {
        // A chapterID extra wins even when it is empty. Only when the key is absent does the
        // detail's sourceId apply.
        if (launchExtras.containsKey("chapterID")) {
            return launchExtras.getString("chapterID", "");
        }
        return examData != null && examData.getSourceId() != null ? examData.getSourceId() : "";
    }

    public String getBookId() {
        // Same precedence as getChapterId: the extra when its key is present, otherwise the
        // detail's bookId or an empty string.
        if (launchExtras.containsKey("bookId")) {
            return launchExtras.getString("bookId", "");
        }
        return examData != null && examData.getBookId() != null ? examData.getBookId() : "";
    }

    //父节点ID
    public String getParentPointId() {
        return launchExtras.getString("parentPointId", "");
    }

    public String getToken() {
        return Helper.token;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public int[] getItemSeconds() {
        // Returns the live array, not a copy, so the timer keeps changing the values the caller
        // holds.
        return itemSeconds;
    }

    public boolean getIsAllSystemCorrectable() {
        return isAllSystemCorrectable;
    }

    public int getNoChoiceCount() {
        return noChoiceCount;
    }

    /** 重新评估是否含需手动批改的题（照片等） */
    public void recomputeChoiceStats() {
        // Photo input recorded after init can change the result, so call this after answers change
        // and before deciding how to submit. With no items it resets to the system-correctable
        // defaults.
        List<DetailsToPointBean.DataBean.ItemsBean> items = examData != null ? examData.getItems() : null;
        if (items == null) {
            isAllSystemCorrectable = true;
            noChoiceCount = 0;
            return;
        }
        computeChoiceStats(items);
    }

    /** 提交前停止计时，避免提交过程中计时继续走 */
    public void stopTimerForSubmit() {
        stopExamTimer();
    }

    private void initItemSeconds(List<DetailsToPointBean.DataBean.ItemsBean> items) {
        // The array has the same length as items. A null item, an empty trainTime or a non-numeric
        // one starts that entry at 0.
        itemSeconds = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            DetailsToPointBean.DataBean.ItemsBean item = items.get(i);
            int sec = 0;
            if (item != null && !TextUtils.isEmpty(item.getTrainTime())) {
                try {
                    sec = Integer.parseInt(item.getTrainTime());
                } catch (NumberFormatException ignored) {
                }
            }
            itemSeconds[i] = sec;
        }
    }

    private void computeChoiceStats(List<DetailsToPointBean.DataBean.ItemsBean> items) {
        // All three flags are reset first, so calling this again recomputes rather than
        // accumulates. Null items or items without ques are skipped and never counted.
        isAllSystemCorrectable = true;
        noChoiceCount = 0;
        isAllNotChoice = true;
        for (DetailsToPointBean.DataBean.ItemsBean item : items) {
            if (item == null || item.getQues() == null) {
                continue;
            }
            if (item.getQues().QT_Is_Choice()) {
                isAllNotChoice = false;
            }
            if (needsManualCorrect(item)) {
                isAllSystemCorrectable = false;
                noChoiceCount++;
            }
        }
    }
    /** 是否需要手动批改（照片上传等），任意一题成立即不能走纯系统提交 */
    public boolean needsManualCorrect(DetailsToPointBean.DataBean.ItemsBean item) {
        // Choice questions never need manual correction. Any other question does if a child answer
        // used photo input mode 3 or its systemCorrectMark is exactly 0.
        if (item == null || item.getQues() == null) {
            return false;
        }
        if (item.getQues().QT_Is_Choice()) {
            return false;
        }
        return hasPhotoLastUserInputMode(item) || isSystemCorrectMarkZero(item.getQues());
    }
    /** 子答案中有输入方式为拍照（3）的项 */
    public boolean hasPhotoLastUserInputMode(DetailsToPointBean.DataBean.ItemsBean item) {
        if (item == null || item.getChildQuesJson() == null) {
            return false;
        }
        for (InputAnswerBean answer : item.getChildQuesJson()) {
            if (answer != null && answer.getLastUserInputMode() == 3) {
                return true;
            }
        }
        return false;
    }
    /** systemCorrectMark == 0 视为手动批改 */
    public boolean isSystemCorrectMarkZero(DetailsToPointBean.DataBean.ItemsBean.QuesBean ques) {
        // A null mark does not count as zero, so a question without the field is not treated as
        // manual by this rule.
        if (ques == null) {
            return false;
        }
        Integer mark = ques.getSystemCorrectMark();
        return mark != null && mark == 0;
    }

    private int resolveLevel() {
        return getLevel();
    }

    public String getDate() {
        // A new formatter is built on each call because SimpleDateFormat instances are not
        // thread-safe. It uses the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    public String getTermName() {
        // Grade and term come from the extras, with the Helper values as fallback. The grade name
        // carries a placeholder that is removed when termID is 0, becomes "下" when it is 2 and "上"
        // for any other value.
        int grade = launchExtras.getInt("grade", Helper.grade);
        int termID = launchExtras.getInt("TermID", Helper.termID);
        String gradeName = SubjectBase.GetGrade(grade).Name + "[学期]";
        if (termID == 0) {
            return gradeName.replace("[学期]", "");
        }
        String semester = termID == 2 ? "下" : "上";
        return gradeName.replace("[学期]", semester);
    }

    //用户答案是否是正确答案的一部分：0 有错或为空，1 完全一致，2 部分正确
    public int  containsOnly(List<String> systemAnswers, List<String> userAnswers) {
        // Examples with system answers [A,C]: user [A,C] gives 1, [A] gives 2, [A,B] gives 0, and
        // an empty list gives 0. Null system answers give 0 for any non-empty user list.
        if (userAnswers == null || userAnswers.isEmpty()) {
            return 0;
        }
        int matchCount = 0;
        for (String userAnswer : userAnswers) {
            if (systemAnswers != null && systemAnswers.contains(userAnswer)) {
                matchCount++;
            } else {
                return 0; // 用户答案中有一个不在正确答案中
            }
        }
        if (systemAnswers != null && systemAnswers.size() == matchCount) {
            return 1;
        }
        return 2; // 用户答案都在正确答案中，但不完整
    }

    // 返回用户完成的题目数量
    public int getUserAnswerCount() {
        // An item counts as answered only when its first answer entry is not empty; later entries
        // are not checked.
        List<DetailsToPointBean.DataBean.ItemsBean> items = examData != null ? examData.getItems() : null;
        if (items == null) {
            return 0;
        }
        int count = 0;
        for (DetailsToPointBean.DataBean.ItemsBean item : items) {
            if (item == null) {
                continue;
            }
            List<String> userAnswers = item.getUserAnswer();
            if (userAnswers != null && !userAnswers.isEmpty() && !StringHelper.IsEmpty(userAnswers.get(0))) {
                count++;
            }
        }
        return count;
    }

    public int getCorrectCount() {
        // Only choice questions count. The first answer is split on commas, so "A,C" becomes
        // [A,C], and the item counts only on an exact match, which is containsOnly result 1.
        List<DetailsToPointBean.DataBean.ItemsBean> items = examData != null ? examData.getItems() : null;
        if (items == null) {
            return 0;
        }
        int correctCount = 0;
        for (DetailsToPointBean.DataBean.ItemsBean item : items) {
            if (item == null || item.getQues() == null) {
                continue;
            }
            DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = item.getQues();
            if (!ques.QT_Is_Choice()) {
                continue;
            }
            List<String> systemAnswers = ques.getAnswers();
            List<String> userAnswers = item.getUserAnswer();
            if (systemAnswers == null || userAnswers == null
                    || systemAnswers.isEmpty() || userAnswers.isEmpty()) {
                continue;
            }
            String userAnswerString=userAnswers.get(0);
            if (StringHelper.IsEmpty(userAnswerString)){
                continue;
            }
            String[] userAnswerArray = userAnswerString.split(",");
            ArrayList<String> userAnswer = new ArrayList<>(userAnswerArray.length);
            Collections.addAll(userAnswer, userAnswerArray);
            if (containsOnly(systemAnswers, userAnswer) == 1) {
                correctCount++;
            }
        }
        return correctCount;
    }

    /**
     * 计算选择题总分数
     * @return 返回字符串形式的总分数
     */
    public String getChoiceScore() {
        // Scoring: a fully correct multi-select earns the full score and a partial subset earns
        // half; a single choice needs an exact string match. For example, scores 5 and 5 with one
        // full and one partial give "7.5".
        List<DetailsToPointBean.DataBean.ItemsBean> items = examData != null ? examData.getItems() : null;
        if (items == null) {
            return "0";
        }

        float totalScore = 0;
        for (DetailsToPointBean.DataBean.ItemsBean item : items) {
            // 基础空值检查
            if (item == null || item.getQues() == null) {
                continue;
            }

            DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = item.getQues();
            if (!ques.QT_Is_Choice()) {
                continue;
            }

            List<String> systemAnswers = ques.getAnswers();
            List<String> userAnswers = item.getUserAnswer();

            // Empty system answers pass this check but then score nothing, because the
            // single-choice branch tests isEmpty.
            if (systemAnswers == null || userAnswers == null || userAnswers.isEmpty()) {
                continue;
            }

            // 获取题目分数
            float questionScore = 0;
            if (ques.getScore() != null) {
                try {
                    // The score is read through its String.valueOf text, so a missing or
                    // unreadable score adds 0 even when the answer is right.
                    questionScore = Float.parseFloat(String.valueOf(ques.getScore()));
                } catch (Exception e) {
                    questionScore = 0;
                }
            }

            String userAnswerString = userAnswers.get(0);
            if (StringHelper.IsEmpty(userAnswerString)) {
                continue;
            }

            // 判断是单选还是多选
            if (systemAnswers.size() > 1) {
                // 多选题
                String[] userAnswerArray = userAnswerString.split(",");
                ArrayList<String> userAnswerList = new ArrayList<>(userAnswerArray.length);
                Collections.addAll(userAnswerList, userAnswerArray);

                int allCorrect = containsOnly(systemAnswers, userAnswerList);
                if (allCorrect == 1) {
                    // 全对，得满分
                    totalScore += questionScore;
                } else if (allCorrect == 2) {
                    // 选对一部分，得一半分数
                    totalScore += questionScore / 2;
                }
            } else {
                // 单选题
                if (!systemAnswers.isEmpty() && systemAnswers.get(0).equals(userAnswerString)) {
                    totalScore += questionScore;
                }
            }
        }

        // Float text, so whole totals come out like "10.0".
        return String.valueOf(totalScore);
    }




    /**
     * Builds the exam submission body from each non-null item's stored answers, memo, mark, images
     * and child answers. status and learnReportType come from the caller.
     */
    public String getUploadExamData(int status,String learnReportType) {
        JsonObject root = new JsonObject();

        try {
            ensureChildQuesJsonAlignedWithSubQues();
            root.addProperty("trainingId", getTrainingId());
            // trainTime is sent as a string here, while saveUserJson sends it as a number.
            root.addProperty("trainTime", String.valueOf(elapsedTime));

            JsonArray itemsArray = new JsonArray();
            List<DetailsToPointBean.DataBean.ItemsBean> items = examData != null ? examData.getItems()
                    : Collections.emptyList();
            for (DetailsToPointBean.DataBean.ItemsBean item : items) {
                if (item == null) {
                    continue;
                }
                JsonObject answerObj = new JsonObject();
                answerObj.addProperty("trainingItemId", item.getTrainingItemId());
                answerObj.addProperty("userMemo", item.getUserMemo() != null ? item.getUserMemo() : "");
                answerObj.add("userJson", AppUtils.getUserJson(new JsonArray(),
                        item.getUserAnswer() != null ? item.getUserAnswer() : Collections.emptyList()));
                answerObj.addProperty("userMark", item.getUserMark());
                DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = item.getQues();
                if (ques != null) {
                    // The cate field is written only for items that have ques data.
                    answerObj.addProperty("cate", ques.getCate());
                }
                answerObj.addProperty("images", item.getImages() != null ? item.getImages() : "");
                answerObj.add("childQuesJson", new Gson().toJsonTree(
                        item.getChildQuesJson() != null ? item.getChildQuesJson() : Collections.emptyList()
                ).getAsJsonArray());
                itemsArray.add(answerObj);
            }
            root.add("items", itemsArray);
            // Correct choice answers from this session plus the correctCount passed in at launch.
            root.addProperty("reviseCount", getCorrectCount() + correctCount);
            root.addProperty("status", status);
            // Integer.valueOf throws on non-numeric text; the catch below then returns an empty
            // string, which callers must treat as failure.
            root.addProperty("learnReportType", Integer.valueOf(learnReportType));

            return root.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Builds a flat local record of the session. The Data field holds getExamQuesData's JSON as a
     * nested string, and it is an empty string if that build fails.
     */
    public String getExamData(int status,String score,boolean isUpload) {
        try {
            JSONObject root = new JSONObject();
            root.put("ID", getTrainingId());
            root.put("UserID", getUserId());
            root.put("Subject", getSubject());
            root.put("TermName", getTermName());
            root.put("Status", status);
            root.put("Type", getExamType());
            root.put("Name", examData != null ? examData.getTitle() : "");
            root.put("Score", score);
            root.put("UserAnswerCount", getUserAnswerCount());
            root.put("UserAnswers", "");
            root.put("Time", String.valueOf(elapsedTime));
            root.put("Date", getDate());
            root.put("DateLong", System.currentTimeMillis());
            root.put("IsUpload", isUpload);
            root.put("UpLoadData", "");
            root.put("Data", getExamQuesData(score));
            root.put("chapterID", getChapterId());

            return root.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Serialises the whole detail with Gson, marks it finished with the given score and time, and
     * then rewrites each item's answers in the org.json tree.
     */
    public String getExamQuesData(String score) {
        if (examData == null) {
            return "";
        }
        try {
            ensureChildQuesJsonAlignedWithSubQues();
            JSONObject json = new JSONObject(GsonUtils.toJson(examData));
            json.put("correctRate", score);
            json.put("trainTime", elapsedTime);
            // Status is always 2 here, whatever status the caller of getExamData passed.
            json.put("status", 2);
            json.put("spanTime", StringHelper.getDate());

            JSONArray items = json.optJSONArray("items");
            List<DetailsToPointBean.DataBean.ItemsBean> itemList = examData.getItems();
            if (items == null || itemList == null) {
                return json.toString();
            }
            // Both the JSON array and itemList come from the same items list, so index i refers to
            // the same item in each. Items with no JSON object or no ques are left as Gson wrote
            // them.
            for (int i = 0; i < items.length() && i < itemList.size(); i++) {
                JSONObject itemJson = items.optJSONObject(i);
                DetailsToPointBean.DataBean.ItemsBean itemBean = itemList.get(i);
                if (itemJson == null || itemBean == null || itemBean.getQues() == null) {
                    continue;
                }
                DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = itemBean.getQues();
                JSONArray userAnswerArray = new JSONArray();
                List<String> userAnswers = itemBean.getUserAnswer() != null ? itemBean.getUserAnswer() : Collections.emptyList();

                // Choice example: "A,C" becomes userAnswer ["A","C"] and a userMark from
                // containsOnly. An empty answer splits to [""], which gives mark 0.
                if (ques.QT_Is_Choice()) {
                    String s = userAnswers.isEmpty() ? "" : userAnswers.get(0);
                    if (!StringHelper.IsEmpty(s)) {
                        String[] split = s.split(",");
                        for (String ss : split) {
                            userAnswerArray.put(ss);
                        }
                    }
                    itemJson.put("userAnswer", userAnswerArray);
                    String[] userAnswerArray2 = s.split(",");
                    ArrayList<String> userAnswerList = new ArrayList<>(userAnswerArray2.length);
                    Collections.addAll(userAnswerList, userAnswerArray2);
                    itemJson.put("userMark", containsOnly(ques.getAnswers(), userAnswerList));
                } else {
                    // Non-choice answers are copied unchanged, and childQuesJson is rebuilt from
                    // the beans with null entries removed.
                    for (String value : userAnswers) {
                        userAnswerArray.put(value);
                    }
                    JSONArray childArray = new JSONArray();
                    Gson gson = new Gson();
                    List<InputAnswerBean> childBeans = itemBean.getChildQuesJson();
                    if (childBeans != null) {
                        for (InputAnswerBean childBean : childBeans) {
                            if (childBean == null) {
                                continue;
                            }
                            childArray.put(new JSONObject(gson.toJson(childBean)));
                        }
                    }
                    itemJson.put("childQuesJson", childArray);
                    itemJson.put("userAnswer", userAnswerArray);
                }
            }
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds a homework record from each question's ques data plus the answers. seq is the item's
     * 0-based index in the list.
     */
    public String getHomeWorkQuesData(int status) {
        if (examData == null) {
            return "";
        }
        try {
            ensureChildQuesJsonAlignedWithSubQues();
            JSONObject oldData = new JSONObject();
            oldData.put("ID", getTrainingId());
            oldData.put("trainTime", elapsedTime);
            oldData.put("title", examData.getTitle());
            oldData.put("status", status);
            oldData.put("subject", SubjectBase.GetSubject(getSubject()).EName);
            oldData.put("spanTime", StringHelper.getDate());

            JSONArray items = new JSONArray();
            List<DetailsToPointBean.DataBean.ItemsBean> itemList = examData.getItems();
            if (itemList == null) {
                oldData.put("items", items);
                return oldData.toString();
            }

            Gson gson = new Gson();
            float correctRate = 0;
            float sumScore = 0;
            // correctRate adds 100 for a full mark and 50 for a partial one, then is divided by
            // the total item count, including null and non-choice items. For example, four items
            // with one full and one partial choice give 150/4 = 37.5.
            for (int i = 0; i< itemList.size(); i++) {
                DetailsToPointBean.DataBean.ItemsBean item = itemList.get(i);
                if (item == null || item.getQues() == null) {
                    continue;
                }
                DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = item.getQues();
                JSONObject quesJson = new JSONObject(gson.toJson(ques));
                quesJson.put("seq",i);
                float topicScore = 0;
                if (ques.getScore() != null) {
                    try {
                        topicScore = Float.parseFloat(String.valueOf(ques.getScore()));
                    } catch (NumberFormatException ignored) {
                        topicScore = 0;
                    }
                }
                List<String> userAnswers = item.getUserAnswer() != null ? item.getUserAnswer() : Collections.emptyList();
                if (ques.QT_Is_Choice()) {
                    JSONArray answerArray = new JSONArray();
                    String s = userAnswers.isEmpty() ? "" : userAnswers.get(0);
                    if (!StringHelper.IsEmpty(s)) {
                        // Unlike getExamQuesData, the whole first answer is kept as one element
                        // here, e.g. "A,C" stays "A,C".
                        answerArray.put(s);
                    }
                    quesJson.put("userAnswer", answerArray);
                    List<String> systemAnswers = ques.getAnswers() != null ? ques.getAnswers() : Collections.emptyList();
                    if (systemAnswers.size() > 1) {
                        String[] userAnswerArray2 = s.split(",");
                        ArrayList<String> userAnswerList = new ArrayList<>(userAnswerArray2.length);
                        Collections.addAll(userAnswerList, userAnswerArray2);
                        int mark = containsOnly(systemAnswers, userAnswerList);
                        quesJson.put("userMark", mark);
                        if (mark == 1) {
                            quesJson.put("correctRate", 100);
                            quesJson.put("topicScore", topicScore);
                            sumScore += topicScore;
                            correctRate += 100;
                        } else if (mark == 2) {
                            quesJson.put("correctRate", 50);
                            // A partial multi-select is recorded and summed at half its score.
                            topicScore = topicScore / 2;
                            quesJson.put("topicScore", topicScore);
                            sumScore += topicScore;
                            correctRate += 50;
                        } else {
                            quesJson.put("correctRate", 0);
                            quesJson.put("topicScore", 0);
                        }
                    } else if (!systemAnswers.isEmpty()) {
                        int mark = systemAnswers.get(0).equals(s) ? 1 : 0;
                        quesJson.put("userMark", mark);
                        quesJson.put("correctRate", mark == 1 ? 100 : 0);
                        quesJson.put("topicScore", mark == 1 ? topicScore : 0);
                        if (mark == 1) {
                            sumScore += topicScore;
                            correctRate += 100;
                        }
                    }
                } else {
                    // Non-choice answers go under the key userJson, not userAnswer, and entries
                    // that IsNullString flags are skipped.
                    JSONArray userJsonArray = new JSONArray();
                    for (String s1 : userAnswers) {
                        if (!StringHelper.IsNullString(s1)) {
                            userJsonArray.put(s1);
                        }
                    }
                    quesJson.put("userJson", userJsonArray);
                    DetailsToPointBean.DataBean.ItemsBean childItem = item;
                    // childQuesJson is written only when the item has a list; otherwise the key
                    // from the ques serialisation is left as it was.
                    if (childItem.getChildQuesJson() != null) {
                        JSONArray childQuesArray = new JSONArray();
                        for (InputAnswerBean childBean : childItem.getChildQuesJson()) {
                            if (childBean == null) {
                                continue;
                            }
                            childQuesArray.put(new JSONObject(gson.toJson(childBean)));
                        }
                        quesJson.put("childQuesJson", childQuesArray);
                    }
                }
                items.put(quesJson);
            }
            oldData.put("items", items);
            // An empty list writes no correctRate at all, which avoids dividing by zero.
            if (!itemList.isEmpty()) {
                oldData.put("correctRate", correctRate / itemList.size());
            }
            oldData.put("topicScore", sumScore);
            return oldData.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the homework submission with status and time. It also recomputes isAllNotChoice as a
     * side effect over the items it sends.
     */
    public String getUploadHomeWorkData(int status) {
        JsonObject jsonObject = new JsonObject();

        try {
            ensureChildQuesJsonAlignedWithSubQues();
            jsonObject.addProperty("studentPaperId", getTrainingId());
            jsonObject.addProperty("times", elapsedTime);
            jsonObject.addProperty("status", status);

            JsonArray jsonArray = new JsonArray();

            List<DetailsToPointBean.DataBean.ItemsBean> items = examData != null ? examData.getItems()
                    : Collections.emptyList();
            isAllNotChoice = true;
            for (DetailsToPointBean.DataBean.ItemsBean item : items) {
                if (item == null || item.getQues() == null) {
                    continue;
                }
                JsonObject jsonQues = new JsonObject();
                // For examType 99 the question id comes from the nested ques; for every other type
                // it comes from the item.
                if(getExamType()==99){
                    jsonQues.addProperty("quesId", item.getQues().getQuesId());
                }else{
                    jsonQues.addProperty("quesId", item.getQuesId());
                }
                JsonArray localLastImgArray = new JsonArray();
                if(item.getQues().QT_Is_Choice()){
                    isAllNotChoice=false;
                }
                jsonQues.add("userJson", AppUtils.getUserJson(localLastImgArray,
                        item.getUserAnswer() != null ? item.getUserAnswer() : Collections.emptyList()));
                // The image array passed in is empty and isBase64 is false, so images travel only
                // in whatever form AppUtils.getUserJson puts into userJson.
                jsonQues.addProperty("isBase64", false);
                Gson gson = new Gson();
                jsonQues.add("childQuesJson", gson.toJsonTree(
                        item.getChildQuesJson() != null ? item.getChildQuesJson() : Collections.emptyList()
                ).getAsJsonArray());
                jsonArray.add(jsonQues);
            }

            jsonObject.add("items", jsonArray);

            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }



    /**
     * Fills the ExamChoiceOption HTML template line by line. Lines without "#" are copied, known
     * placeholders are replaced, and any other "#" line is dropped.
     */
    public String loadChoice(DetailsToPointBean.DataBean.ItemsBean ques_item) {
        if (ques_item == null || ques_item.getQues() == null) {
            return "";
        }
        DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = ques_item.getQues();
        List<String> answerOp = ques.getOptions() != null ? ques.getOptions() : Collections.emptyList();
        List<String> rightAnswers = ques.getAnswers() != null ? ques.getAnswers() : Collections.emptyList();
        List<String> userAnswerOp = ques_item.getUserAnswer() != null ? ques_item.getUserAnswer() : Collections.emptyList();

        StringBuilder stringBuffer = new StringBuilder(4096);
        for (String s1 : LauncherApplication.getInstance().htmlayout.ExamChoiceOption) {
            if (!s1.startsWith("#")) {
                stringBuffer.append(s1);
            } else if (s1.equals("#选择题")) {
                if (ques.QT_Is_Choice()) {
                    stringBuffer.append("<div class='pt2'>");
                    stringBuffer.append(HtmlBuilder.OptionsHtmlNew(answerOp, null, true));
                    stringBuffer.append("</div>");
                }
            } else if (s1.equals("#Choice")) {
                if (ques.QT_Is_Choice()) {
                    // "true" marks a multi-select question, meaning it has more than one right
                    // answer; non-choice questions always get "false".
                    stringBuffer.append(rightAnswers.size() > 1 ? "true" : "false");
                } else {
                    stringBuffer.append("false");
                }
            } else if (s1.equals("#UserAnswers")) {
                if (ques.QT_Is_Choice()) {
                    // "-1" stands for no answer, the same value appendValidUserAnswer drops when
                    // reading stored answers.
                    String userAnswer = (!userAnswerOp.isEmpty() && StringHelper.IsNotEmpty(userAnswerOp.get(0)))
                            ? userAnswerOp.get(0) : "-1";
                    stringBuffer.append(userAnswer);
                }
            }
        }
        return stringBuffer.toString();
    }

    /** 生成英语子题选项卡片的 HTML，已作答的子题选项渲染为已选态 */
    public String loadEnglishChoice(DetailsToPointBean.DataBean.ItemsBean ques_item) {
        if (ques_item == null || ques_item.getQues() == null) {
            return "";
        }
        DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = ques_item.getQues();
        // 子题题干、选项来自 subQuesItemVos
        List<TrainQues.SubQuesItemVo> subQuesItemVos = ques.getSubQuesItemVos() != null
                ? ques.getSubQuesItemVos() : new ArrayList<>();
        // 已作答的子项
        List<InputAnswerBean> childQuesJson = ques_item.getChildQuesJson() != null
                ? ques_item.getChildQuesJson() : new ArrayList<>();

        // A later entry with the same seq overwrites an earlier one here, unlike
        // ensureItemChildQuesJsonAligned, where the first entry wins.
        HashMap<Integer, InputAnswerBean> seqMap = new HashMap<>();
        for (InputAnswerBean bean : childQuesJson) {
            if (bean != null && bean.getSeq() > 0) {
                seqMap.put(bean.getSeq(), bean);
            }
        }

        StringBuilder stringBuffer = new StringBuilder(4096);
        // Cards are lettered A to H; a ninth option onward is labelled with its 1-based number,
        // e.g. "9".
        String[] cloze_choice_options = {"A", "B", "C", "D", "E", "F", "G", "H"};

        for (String s1 : LauncherApplication.getInstance().htmlayout.ExamChoiceOptionCloze_Black) {
            if (!s1.startsWith("#")) {
                stringBuffer.append(s1);
            } else if (s1.contains("#选择题")) {
                stringBuffer.append("<div class='cloze-container'>");
                for (int i = 0; i < subQuesItemVos.size(); i++) {
                    TrainQues.SubQuesItemVo vo = subQuesItemVos.get(i);
                    if (vo == null) {
                        continue;
                    }
                    // The same seq fallback as the alignment step, so card seqs agree with
                    // childQuesJson seqs.
                    int seq = vo.seq > 0 ? vo.seq : i + 1;
                    String quesSeq = String.valueOf(seq);
                    String quesTitle = vo.subContent != null ? vo.subContent : "";
                    List<String> ops = vo.subOptions != null ? vo.subOptions : new ArrayList<>();

                    StringBuilder opsStr = new StringBuilder();
                    boolean hasValidOps = false;
                    for (int j = 0; j < ops.size(); j++) {
                        String op = ops.get(j);
                        if (op == null) {
                            op = "";
                        }
                        if (j > 0) {
                            opsStr.append("  ");
                        }
                        opsStr.append(op);
                        // An option containing 正确, 错误, 对 or 错 marks the sub-question as true/false
                        // style.
                        if (!StringHelper.IsEmpty(op) && (op.contains("正确") || op.contains("错误")
                                || op.contains("对") || op.contains("错"))) {
                            hasValidOps = true;
                        }
                    }
                    // For other sub-questions the option texts are appended to the title after a
                    // newline, and the cards show only the letters.
                    if (!hasValidOps) {
                        quesTitle += "\n" + opsStr;
                    }

                    stringBuffer.append("<div class='cloze-item' data-seq='").append(quesSeq).append("'>");
                    stringBuffer.append("<div class='cloze-title'>").append(quesTitle).append("</div>");
                    stringBuffer.append("<div class='cloze-options'>");

                    InputAnswerBean existBean = EnglishClozeOptionHelper.resolveChildAnswer(seqMap, seq, i, childQuesJson);
                    String selectedValue = "";
                    if (existBean != null) {
                        selectedValue = existBean.getChildUserJson() != null ? existBean.getChildUserJson() : "";
                        if (existBean.getChildUserMark() != null) {
                            // Reads the child mark without using the result.
                            existBean.getChildUserMark().intValue();
                        }
                    }

                    for (int k = 0; k < ops.size(); k++) {
                        String displayLetter = k < cloze_choice_options.length
                                ? cloze_choice_options[k] : String.valueOf(k + 1);
                        String rawText = ops.get(k);
                        if (rawText == null) {
                            rawText = "";
                        }
                        String displayOpt = displayLetter;
                        if (!StringHelper.IsEmpty(rawText)) {
                            // True/false style options show their own text on the card instead of
                            // a letter.
                            if (rawText.contains("正确") || rawText.contains("错误") || rawText.contains("对") || rawText.contains("错")) {
                                displayOpt = rawText;
                            }
                        }
                        // EnglishClozeOptionHelper decides whether the stored answer matches this
                        // card by its letter, its display text or its index.
                        boolean isSelected = existBean != null
                                && EnglishClozeOptionHelper.isUserChoice(selectedValue, displayLetter, displayOpt, k);
                        String selectedCls = isSelected ? " selected" : "";
                        stringBuffer.append("<div class='cloze-option-card").append(selectedCls).append("' ");
                        stringBuffer.append("data-seq='").append(quesSeq).append("' ");
                        // data-letter carries the displayed text, which is the value a click on
                        // the card reports.
                        stringBuffer.append("data-letter='").append(displayOpt).append("' ");
                        stringBuffer.append("onclick='banClick(this)'").append(">");
                        stringBuffer.append(displayOpt).append("</div>");
                    }
                    stringBuffer.append("</div></div>");
                }
                stringBuffer.append("</div>");
            } else if (s1.contains("#IsExam")) {
                // Any "#IsExam" placeholder becomes "true".
                stringBuffer.append("true");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 填空题点选：按空的个数补齐 childQuesJson，并写入对应 seq 的 childUserJson。
     */
    public boolean updateEnglishFillBlankAnswer(int position, int seq, String optionValue) {
        // Returns false without change for a missing item, a seq of 0 or less, or a seq beyond the
        // blank count.
        DetailsToPointBean.DataBean.ItemsBean item = getItem(position);
        if (item == null || item.getQues() == null || seq <= 0) {
            return false;
        }
        DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = item.getQues();
        int blankCount = 0;
        // The blank count comes from answersLength and falls back to the number of sub-questions;
        // with neither, nothing is stored.
        if (ques.getAnswersLength() != null && !ques.getAnswersLength().isEmpty()) {
            blankCount = ques.getAnswersLength().size();
        } else if (ques.getSubQuesItemVos() != null && !ques.getSubQuesItemVos().isEmpty()) {
            blankCount = ques.getSubQuesItemVos().size();
        }
        if (blankCount <= 0 || seq > blankCount) {
            return false;
        }
        // The list is copied, but the beans are shared, so the answer written below also changes
        // the bean in the item's old list.
        List<InputAnswerBean> childList = new ArrayList<>();
        if (item.getChildQuesJson() != null) {
            childList.addAll(item.getChildQuesJson());
        }
        // Adds a blank entry for each missing seq from 1 to blankCount. For example, 3 blanks with
        // only seq 2 stored gain new entries 1 and 3.
        for (int s = 1; s <= blankCount; s++) {
            boolean exists = false;
            for (InputAnswerBean bean : childList) {
                if (bean != null && bean.getSeq() == s) {
                    exists = true;
                    if (bean.getChildUserJson() == null) {
                        bean.setChildUserJson("");
                    }
                    break;
                }
            }
            if (!exists) {
                InputAnswerBean bean = new InputAnswerBean();
                bean.setSeq(s);
                bean.setChildUserJson("");
                childList.add(bean);
            }
        }
        // Removes null entries and seqs outside 1..blankCount.
        Iterator<InputAnswerBean> iterator = childList.iterator();
        while (iterator.hasNext()) {
            InputAnswerBean bean = iterator.next();
            if (bean == null || bean.getSeq() <= 0 || bean.getSeq() > blankCount) {
                iterator.remove();
            }
        }
        // Only the first entry with the seq is written; a null value is stored as an empty string.
        for (InputAnswerBean bean : childList) {
            if (bean != null && bean.getSeq() == seq) {
                bean.setChildUserJson(optionValue != null ? optionValue : "");
                break;
            }
        }
        // Sorting by seq keeps the list in blank order after the padding above.
        childList.sort((a, b) -> {
            int sa = a == null ? 0 : a.getSeq();
            int sb = b == null ? 0 : b.getSeq();
            return Integer.compare(sa, sb);
        });
        // No answerUpdatedPosition event is posted, so the caller must refresh the view itself.
        item.setChildQuesJson(childList);
        return true;
    }


    //"{"content": "$\\angle \\alpha + \\angle \\beta = 180^\\circ$", "en_content": "", "latex": 1}"
    public String parseModelCallDisplayText(String modelCallJson) {
        // Unreadable JSON, a missing content or a null input all give empty content. The backslash
        // repair runs on every result.
        ModelCallContentBean contentBean = null;
        if (!StringHelper.IsNullString(modelCallJson)) {
            try {
                contentBean = GsonUtils.fromJson(modelCallJson, ModelCallContentBean.class);
            } catch (Exception ignored) {
                contentBean = null;
            }
        }

        String content = "";
        int latex = 0;
        if (contentBean != null && !StringHelper.IsNullString(contentBean.getContent())) {
            content = contentBean.getContent();
            latex = contentBean.getLatex();
        }

        content = LaTeXUtil.repairJsonEatenLatexBackslashes(content);

        String normalized;
        // With latex set to 1, "$$x$$" becomes "\[x\]" and "$x$" becomes "\(x\)". Text already
        // containing \( or \[ delimiters is kept as is, and any other text is wrapped in \( \).
        if (latex == 1 && !StringHelper.IsNullString(content)) {
            String trimmed = content.trim();
            if (trimmed.startsWith("$$") && trimmed.endsWith("$$") && trimmed.length() >= 4) {
                String inner = trimmed.substring(2, trimmed.length() - 2).trim();
                normalized = "\\[" + inner + "\\]";
            } else if (trimmed.startsWith("$") && trimmed.endsWith("$") && trimmed.length() >= 2
                    && !trimmed.startsWith("$$")) {
                String inner = trimmed.substring(1, trimmed.length() - 1).trim();
                normalized = "\\(" + inner + "\\)";
            } else if (trimmed.contains("\\(") || trimmed.contains("\\)")
                    || trimmed.contains("\\[") || trimmed.contains("\\]")) {
                normalized = content;
            } else {
                normalized = "\\(" + content + "\\)";
            }
        } else {
            // Without the latex flag, LaTeXUtil wraps any bare LaTeX fragments it finds inside
            // ordinary text.
            normalized = content;
            if (!StringHelper.IsNullString(normalized)) {
                normalized = LaTeXUtil.wrapBareLatexFragments(normalized);
            }
        }

        return normalized;
    }


    /**
     * True when the touch falls outside an EditText's on-screen bounds. A touch on the edge counts
     * as outside because the comparisons are strict, and views that are not EditText always give
     * false.
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }


    /**
     * Compares raw screen coordinates with the view's on-screen rectangle; a touch exactly on an
     * edge counts as outside.
     */
    public boolean isTouchInsideView(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x > location[0] && x < location[0] + view.getWidth()
                && y > location[1] && y < location[1] + view.getHeight();
    }


    /** 把非空项去首尾空白后用逗号拼接 */
    public String joinCsv(List<String> list) {
        // For example, [" A ", null, "B"] gives "A,B"; a null or empty list gives "".
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            if (StringHelper.IsNullString(s)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(s.trim());
        }
        return sb.toString();
    }

    /** 逗号分隔字符串中是否包含指定 token。 */
    public boolean csvContains(String csv, String token) {
        // Parts are trimmed but the token is not, so "A, B" contains "B", while a token of " B" is
        // never found.
        if (StringHelper.IsNullString(csv)) {
            return false;
        }
        String[] parts = csv.split(",");
        for (String p : parts) {
            if (token.equals(p.trim())) {
                return true;
            }
        }
        return false;
    }

    /** 在 childQuesJson 中按小题 seq 查找答案项（同序号取首条）。 */
    public InputAnswerBean findInputAnswerBySeq(List<InputAnswerBean> list, int seq) {
        // Returns null when there is no match or no list.
        if (list == null) {
            return null;
        }
        for (InputAnswerBean b : list) {
            if (b != null && b.getSeq() == seq) {
                return b;
            }
        }
        return null;
    }

    /**
     * 判断含 quizPutTag 的 HTML 片段中是否有 CSS 类「hide」（整词匹配，避免 hideFoo 子串误判）。
     */
    public static boolean contentHasHideClass(String html) {
        // Both conditions are needed: "quizPutTag" somewhere in the text, and a class attribute
        // holding the whole word hide in any letter case. For example, class='a hide' matches and
        // class='hideFoo' does not.
        if (StringHelper.IsNullString(html)
                || !html.contains("quizPutTag")) {
            return false;
        }
        return Pattern.compile(
                "class\\s*=\\s*[\"'][^\"']*\\bhide\\b[^\"']*[\"']",
                Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html).find();
    }

    /**
     * 判断某个空是否在界面上展示了填空区域（hasShow 为空或为 1）。
     */
    public boolean isBlankAnswerAreaShown(DetailsToPointBean.DataBean.ItemsBean firstItem, int seq) {
        // A stored child answer's hasShow comes before the sub-question's hasShow. A null value,
        // or no record in either place, counts as shown.
        if (firstItem == null) {
            return true;
        }
        InputAnswerBean existing = findInputAnswerBySeq(firstItem.getChildQuesJson(), seq);
        if (existing != null) {
            Integer stored = existing.getHasShow();
            return stored == null || stored == 1;
        }
        TrainQues.SubQuesItemVo vo = findSubQuesItemVo(firstItem.getQues(), seq);
        if (vo == null) {
            return true;
        }
        Integer apiHasShow = vo.hasShow;
        return apiHasShow == null || apiHasShow == 1;
    }


    /**
     * Returns the seq of the first non-null child whose hasShow is null or 1, or -1 when there is
     * none.
     */
    public int findFirstShownBlankSeq(List<InputAnswerBean> children) {
        if (children == null) {
            return -1;
        }
        for (InputAnswerBean child : children) {
            if (child == null) {
                continue;
            }
            Integer hasShow = child.getHasShow();
            if (hasShow == null || hasShow == 1) {
                return child.getSeq();
            }
        }
        return -1;
    }


    /**
     * The seq must equal vo.seq exactly; the position fallback used elsewhere is not applied here.
     */
    public TrainQues.SubQuesItemVo findSubQuesItemVo(DetailsToPointBean.DataBean.ItemsBean.QuesBean ques, int seq) {
        if (ques == null || ques.getSubQuesItemVos() == null) {
            return null;
        }
        for (TrainQues.SubQuesItemVo vo : ques.getSubQuesItemVos()) {
            if (vo != null && vo.seq == seq) {
                return vo;
            }
        }
        return null;
    }

    /**
     * 判断字符串中是否包含图片链接（HTTP/HTTPS协议或图片格式）
     *
     * @param imageUrl 要判断的字符串内容，可以是图片链接或普通文本
     * @return 如果包含图片链接返回true，否则返回false
     */
    public boolean looksLikeImageAnswer(String imageUrl) {
        // A substring test after lower-casing, so "photo.JPG" matches, while a ".gif" path without
        // a URL scheme does not.
        if (StringHelper.IsNullString(imageUrl)) {
            return false;
        }
        String value = imageUrl.trim().toLowerCase();
        return value.contains("http://")
                || value.contains("https://")
                || value.contains(".png")
                || value.contains(".jpg")
                || value.contains(".jpeg");
    }

    /**
     * 判断逗号分隔的路径列表是否仅为本地路径（包含 picPath 且不包含网络协议头）。
     *
     * @param imageUrl 可能包含多个图片路径的字符串，路径之间用逗号分隔
     * @return 如果所有路径都仅为本地路径（包含 picPath 且不包含 http/https）返回 true，否则返回 false
     */
    public boolean looksLikeLocalPathOnly(String imageUrl) {
        // Empty input counts as local. Blank parts are skipped, and any other part must contain
        // picPath and no http or https scheme. Matching is case-sensitive.
        if (StringHelper.IsNullString(imageUrl)) {
            return true;
        }

        String picPath = PathUtil.getPIC_Path(LauncherApplication.getInstance());

        // 分割逗号分隔的多个路径
        String[] parts = imageUrl.split(",");
        // 检查是否所有路径都仅为本地路径
        for (String part : parts) {
            if (StringHelper.IsNullString(part)) {
                continue;
            }

            String lowerPart = part.trim();

            // 如果包含网络协议头，则不是纯本地路径
            if (lowerPart.contains("http://") || lowerPart.contains("https://")) {
                return false;
            }

            // 如果不包含 picPath，则不是目标路径类型
            if (!lowerPart.contains(picPath)) {
                return false;
            }
        }

        // 所有路径都仅为本地路径（包含 picPath 且不包含 http/https）
        return true;
    }

    /**
     * 判断带网络协议头的 URL 是否实际指向本地手写画布路径
     * （含 storage/emulated 或 picPath）。
     */
    public boolean looksLikeFakeObsLocalHandwritingUrl(String url) {
        // True only for text that contains an http or https scheme and also contains a
        // storage/emulated path or the app's picture path.
        if (StringHelper.IsNullString(url)) {
            return false;
        }
        String trimmed = url.trim();
        if (!trimmed.contains("http://") && !trimmed.contains("https://")) {
            return false;
        }
        boolean hasLocalInfo = trimmed.contains("/storage/emulated") || trimmed.contains("storage/emulated");
        if (!hasLocalInfo) {
            String picPath = PathUtil.getPIC_Path(LauncherApplication.getInstance());
            hasLocalInfo = !StringHelper.IsNullString(picPath) && trimmed.contains(picPath);
        }
        return hasLocalInfo;
    }

    /**
     * 从 InputAnswerBean.childImages 中取出已上传的图片地址（排除本地单输入框手写文件）。
     */
    public List<String> extractUploadedImageUrls(InputAnswerBean answer) {
        if (answer == null) {
            return Collections.emptyList();
        }
        if (!StringHelper.IsNullString(answer.getChildImages())
                && looksLikeImageAnswer(answer.getChildImages())
                && !looksLikeLocalPathOnly(answer.getChildImages())) {
            List<String> urls = new ArrayList<>();
            String picPath = PathUtil.getPIC_Path(LauncherApplication.getInstance());
            for (String part : answer.getChildImages().split(",")) {
                if (StringHelper.IsNullString(part)) {
                    continue;
                }
                String url = part.trim();
                if (looksLikeImageAnswer(url)
                        && (!url.contains(picPath) || !url.contains("_s"))) {
                    urls.add(url);
                }
            }
            return urls;
        }
        return Collections.emptyList();
    }


    public boolean isChoiceQuestion(DetailsToPointBean.DataBean.ItemsBean item) {
        // False for a null item or an item without ques data.
        return item != null && item.getQues() != null && item.getQues().QT_Is_Choice();
    }

    /** systemCorrectMark == 1 才视为系统可自动批改 */
    public boolean isSystemCorrectMark(DetailsToPointBean.DataBean.ItemsBean.QuesBean ques) {
        // Only a mark of exactly 1 counts; null, 0 and other values do not.
        if (ques == null) {
            return false;
        }
        Integer mark = ques.getSystemCorrectMark();
        return mark != null && mark == 1;
    }

    /** 第一个小题是否为判断题（subEmptyType==2） */
    public boolean isSubEmptyType2(DetailsToPointBean.DataBean.ItemsBean.QuesBean ques) {
        // Only the first sub-question is checked, and subEmptyType is compared as the string "2".
        if (ques == null || ques.getSubQuesItemVos() == null
                || ques.getSubQuesItemVos().isEmpty()) {
            return false;
        }
        TrainQues.SubQuesItemVo vo = ques.getSubQuesItemVos().get(0);
        return vo != null && "2".equals(vo.subEmptyType);
    }

    /** 按小题序号判断是否为判断题（subEmptyType==2） */
    public boolean isSubEmptyType2ForSeq(DetailsToPointBean.DataBean.ItemsBean.QuesBean ques, int seq) {
        if (ques == null || seq <= 0) {
            return false;
        }
        TrainQues.SubQuesItemVo vo = findSubQuesItemVo(ques, seq);
        return vo != null && "2".equals(vo.subEmptyType);
    }

    /** 单输入框的 childUserJson 是否有可提交的内容 */
    public boolean hasSingleInputTextAnswer(InputAnswerBean answer) {
        // Image-like or local-path text counts as an answer before the whitespace test, so a
        // handwriting path is accepted as submitted content.
        if (answer == null || StringHelper.IsNullString(answer.getChildUserJson())) {
            return false;
        }
        String text = answer.getChildUserJson();
        if (looksLikeImageAnswer(text) || looksLikeLocalPathOnly(text)) {
            return true;
        }
        return !text.trim().isEmpty();
    }

    /** 裁剪源：content:// 或本地存在的文件 */
    public boolean isUsableCropSource(String path) {
        // content: URIs are accepted without checking; other paths must exist as files.
        if (StringHelper.IsNullString(path)) {
            return false;
        }
        if (path.startsWith("content:")) {
            return true;
        }
        return FileUtil.fileIsExists(path);
    }

    /** 输入上限 3000 字，超出部分截断 */
    public String limitWritingKeyboardText(String text) {
        // The limit is 3000 chars of the string, so a longer input keeps its first 3000.
        if (text == null) {
            return "";
        }
        if (text.length() <= 3000) {
            return text;
        }
        return text.substring(0, 3000);
    }

    /** 是否为本地手写画布路径（含 picPath） */
    public boolean isLocalHandwritingPath(String path) {
        // True when the path contains the app's picture directory.
        if (StringHelper.IsNullString(path)) {
            return false;
        }
        String picPath = PathUtil.getPIC_Path(LauncherApplication.getInstance());
        return path.contains(picPath);
    }

    /**
     * Handwriting files for the session live in a folder named after the user id and training id.
     */
    public String getHandwritingDir() {
        return PathUtil.getPIC_Path(LauncherApplication.getInstance())
                + File.separator + getUserId() + "_" + getTrainingId();
    }

    /** 单输入框多小题：{seq}_s{subSeq}.png；序号≥2 时文件名后缀 _N */
    public String buildSingleInputHandwritingPath(int seq, int subSeq, int index) {
        // For example, seq 3, subSeq 2 gives "3_s2.png" for index 1 and "3_s2_2.png" for index 2.
        String suffix = index > 1 ? "_" + index : "";
        return getHandwritingDir() + File.separator + seq + "_s" + subSeq + suffix + ".png";
    }

    /**
     * 当前题目手写画布路径。
     * 主槽：{seq}_s{subSeq}.png 或 {seq}.png；序号≥2 时后缀 _N。
     */
    public String buildCurrentHandwritingPath(int seq, int subSeq, int index, boolean singleInput) {
        // Without single input, or with subSeq 0, the name is just the seq, e.g. "3.png" for index
        // 1 and "3_4.png" for index 4.
        if (singleInput && subSeq > 0) {
            return buildSingleInputHandwritingPath(seq, subSeq, index);
        }
        String suffix = index > 1 ? "_" + index : "";
        return getHandwritingDir() + File.separator + seq + suffix + ".png";
    }

    /**
     * 收集当前作答槽位实际磁盘上存在的手写文件（序号 1–5）。
     */
    public List<String> collectHandwritingPaths(int seq, int subSeq, boolean singleInput) {
        // Single-input slots return at most the index-1 file. Other slots check indexes 1 to 5 and
        // return only the files that exist.
        List<String> paths = new ArrayList<>();
        if (singleInput && subSeq > 0) {
            String path = buildSingleInputHandwritingPath(seq, subSeq, 1);
            if (FileUtil.fileIsExists(path)) {
                paths.add(path);
            }
            return paths;
        }
        for (int addIndex = 1; addIndex <= 5; addIndex++) {
            String suffix = addIndex > 1 ? "_" + addIndex : "";
            String path = getHandwritingDir() + File.separator + seq + suffix + ".png";
            if (FileUtil.fileIsExists(path)) {
                paths.add(path);
            }
        }
        return paths;
    }

    /** 删除当前槽位及 _addIndex(2–5) 残留手写文件 */
    public void deleteHandwritingFiles(int seq, int subSeq, boolean singleInput) {
        for (String path : collectHandwritingPaths(seq, subSeq, singleInput)) {
            FileUtil.delFile(path);
        }
        // Single-input slots also clear leftover index 2–5 files that collectHandwritingPaths does
        // not list.
        if (singleInput && subSeq > 0) {
            for (int addIndex = 2; addIndex <= 5; addIndex++) {
                String path = buildSingleInputHandwritingPath(seq, subSeq, addIndex);
                if (FileUtil.fileIsExists(path)) {
                    FileUtil.delFile(path);
                }
            }
        }
    }

    /** 是否为文科类测评类型 */
    public boolean isLiberalExam(int examType) {
        // Exam types 101, 102, 103, 104 and 109.
        return examType == 101
                || examType == 102
                || examType == 103
                || examType == 104
                || examType == 109;
    }

    /**
     * @param timeText 当前耗时 mm:ss
     * @param timedOut 是否超过规定时长
     */
    public static final class ExamTimerUiState {
        /**
         * Immutable snapshot; a new instance is built on every timer tick.
         */
        public final String timeText;
        public final boolean timedOut;

        public ExamTimerUiState(String timeText, boolean timedOut) {
            this.timeText = timeText;
            this.timedOut = timedOut;
        }
    }

    /**
     * In every state postRequiredTimeState builds, visible and lineVisible hold the same value.
     */
    public static final class RequiredTimeUiState {
        public final boolean visible;
        public final String text;
        public final boolean lineVisible;

        public RequiredTimeUiState(boolean visible, String text, boolean lineVisible) {
            this.visible = visible;
            this.text = text;
            this.lineVisible = lineVisible;
        }
    }
}
