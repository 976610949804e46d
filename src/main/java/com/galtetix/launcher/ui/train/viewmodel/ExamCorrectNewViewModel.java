/*
 * Runs one self-marking session over a parsed exam or homework payload. parseAndFilter turns JSON
 * in one of three shapes into a DataBean, back-fills answers, child blanks and marks from nested
 * fields, and queues the items that need a hand-given mark. A cursor picks the current queued
 * item; for items with systemCorrectMark 1 an active blank number also picks one blank, and marks
 * go to that blank's childUserMark instead of the item's userMark. The queued items are the same
 * objects as those in examData, so marks set here appear in the three upload JSON builders. Launch
 * and submit metadata arrive through separate calls and are merged without overwriting good values
 * with empty ones.
 */
package com.galtetix.launcher.ui.train.viewmodel;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新版批卷 ViewModel。
 */
public class ExamCorrectNewViewModel extends ViewModel {

    /** 自阅标记：0 错 / 1 对 / 2 半对 */
    public static final int USER_MARK_WRONG = 0;
    public static final int USER_MARK_CORRECT = 1;
    public static final int USER_MARK_HALF = 2;
    /** 未标记（item / 小空 childUserMark） */
    public static final int USER_MARK_UNSET = -1;

    /**
     * Queue of items needing manual marking, in payload order. It holds references to the same
     * ItemsBean objects as examData's item list, so a mark written through the queue also changes
     * what the upload builders serialize.
     */
    private final List<DetailsToPointBean.DataBean.ItemsBean> correctItems = new ArrayList<>();
    /**
     * The resolved payload, or null before a successful parse or after one that failed.
     */
    private DetailsToPointBean.DataBean examData;
    /**
     * Index into correctItems. Only setCurrentIndex changes it, and it keeps it in 0..size-1; with
     * an empty queue it stays 0 and getCurrentItem returns null.
     */
    private int currentIndex;
    /** 单空自阅：当前题内激活的填空 seq（从 1 起） */
    private int activeBlankSeq;

    /**
     * The parsed metadata fields are reset by parseAndFilter, filled by resolveDataBean or
     * syncMetaFromDataBean, and returned by getters that map null to an empty string.
     */
    private String title = "";
    private String examId = "";
    private int subject;
    private long elapsedTimeMs;
    /**
     * examType, chapterId, bookId, level and learnReportType come only from applyLaunchMeta or
     * setLearnReportType, and parseAndFilter does not reset them, so they may be set before or
     * after a parse.
     */
    private int examType;
    private String chapterId = "";
    private String bookId = "";
    private int level;
    /** 上传时的 learnReportType，默认 "1" */
    private String learnReportType = "1";
    /** 提交后写入的 parentPointId */
    private String parentPointId = "";
    /** 提交后写入的各题耗时（秒） */
    private int[] itemSeconds;
    /** 提交后写入的 isSync */
    private boolean isSync;

    /**
     * Returns true only when at least one item was queued. A false result can still leave examData
     * set, when the payload parsed but held no item needing manual marking.
     */
    public boolean parseAndFilter(String dataJson) {
        // Everything parse-derived is cleared first, so a second call never mixes queues or
        // metadata from two payloads; subject is reset too, which means a subject passed to
        // applyLaunchMeta before this call is lost unless the payload supplies one.
        correctItems.clear();
        currentIndex = 0;
        activeBlankSeq = 0;
        examData = null;
        title = "";
        examId = "";
        subject = 0;
        elapsedTimeMs = 0L;

        if (StringHelper.IsNullString(dataJson)) {
            LogUtil.e("ExamCorrectNewViewModel: dataJson empty");
            return false;
        }

        // May itself write examId, title, subject and elapsedTimeMs when the payload is an
        // ID/Name/Data envelope, which is why the reset above happens before it.
        DetailsToPointBean.DataBean data = resolveDataBean(dataJson);
        if (data == null) {
            LogUtil.e("ExamCorrectNewViewModel: resolve DataBean failed");
            return false;
        }
        examData = data;
        // Values already taken from an envelope are overwritten only by non-empty values from the
        // DataBean itself.
        syncMetaFromDataBean(data);

        List<DetailsToPointBean.DataBean.ItemsBean> items = data.getItems() != null
                ? data.getItems() : Collections.emptyList();
        // Back-filling runs before the filter, because needsManualCorrect inspects childQuesJson
        // and the mark check below reads userMark, and both may only exist in nested fields until
        // migrated.
        migrateNestedHomeworkAnswers(items);
        for (DetailsToPointBean.DataBean.ItemsBean item : items) {
            if (item == null || item.getQues() == null) continue;
            if (!needsManualCorrect(item)) continue;
            // Any mark outside 0/1/2 is normalised to -1 so the screen shows the item as unmarked;
            // a valid mark is pushed down to the item's blanks so item and blank marks agree.
            if (!isValidSelfMarkValue(item.getUserMark())) {
                item.setUserMark(USER_MARK_UNSET);
            } else {
                syncChildUserMarksFromUserMark(item);
            }
            correctItems.add(item);
        }
        // An empty queue, including one from a payload with no items, is reported as failure.
        return !correctItems.isEmpty();
    }

    /**
     * 作业场景父题 {@code userAnswer}/{@code userMark}/{@code childQuesJson} 为空时，
     * 从 {@code item.userJson} 或 {@code ques} 上的 userChildQuesJson / userJson / userMark 回填。
     */
    private void migrateNestedHomeworkAnswers(List<DetailsToPointBean.DataBean.ItemsBean> items) {
        // Each of the three back-fills below only fills an empty target, so fields already present
        // on the item are never replaced.
        if (items == null || items.isEmpty()) return;
        for (DetailsToPointBean.DataBean.ItemsBean item : items) {
            if (item == null) continue;
            DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = item.getQues();

            // childQuesJson：可能在 item 平面，也可能在 ques.userChildQuesJson
            if ((item.getChildQuesJson() == null || item.getChildQuesJson().isEmpty()) && ques != null) {
                // A copy of the nested list is stored, so later adds or removals on the item's
                // list do not touch the question's list, though both hold the same blank objects.
                if (ques.getUserChildQuesJson() != null && !ques.getUserChildQuesJson().isEmpty()) {
                    item.setChildQuesJson(new ArrayList<>(ques.getUserChildQuesJson()));
                }
            }

            // Answer source order is item.userJson, then ques.userJson when the item's value
            // counts as blank; an answer list that ends up empty leaves userAnswer unchanged.
            if ((item.getUserAnswer() == null || item.getUserAnswer().isEmpty())) {
                Object raw = item.getUserJson();
                if (isBlankUserJson(raw) && ques != null) {
                    raw = ques.getUserJson();
                }
                List<String> fromJson = parseUserJsonToAnswerList(raw);
                if (!fromJson.isEmpty()) {
                    item.setUserAnswer(new ArrayList<>(fromJson));
                }
            }

            // A mark found on the question is copied only when the item has no valid mark of its
            // own.
            if (!isValidSelfMarkValue(item.getUserMark()) && ques != null
                    && isValidSelfMarkValue(ques.getUserMark())) {
                item.setUserMark(ques.getUserMark());
            }
        }
    }

    /**
     * Treats null, an empty list, and the strings "", "null" (any case) and "[]" as blank; any
     * other object, such as a number, counts as present.
     */
    private static boolean isBlankUserJson(Object raw) {
        if (raw == null) return true;
        if (raw instanceof List) return ((List<?>) raw).isEmpty();
        if (raw instanceof String) {
            String s = ((String) raw).trim();
            return s.isEmpty() || "null".equalsIgnoreCase(s) || "[]".equals(s);
        }
        return false;
    }

    /**
     * 从 ques.userJson / item.userJson 还原答案：纯串、字符串化 JSON 数组、List&lt;String&gt;。
     */
    private static List<String> parseUserJsonToAnswerList(Object raw) {
        // Accepts a List, a plain string, a JSON-array string or any other object, and always
        // returns a list that has had empty, "null" and "-1" entries removed. Example: the string
        // ["a","-1","b"] gives [a, b].
        if (raw == null) return Collections.emptyList();
        List<String> out = new ArrayList<>();
        // List elements are stringified one by one, so non-string elements keep their
        // String.valueOf form.
        if (raw instanceof List) {
            for (Object o : (List<?>) raw) {
                appendValidUserAnswer(out, o == null ? null : String.valueOf(o));
            }
            return out;
        }
        if (raw instanceof String) {
            String s = ((String) raw).trim();
            if (s.isEmpty() || "null".equalsIgnoreCase(s)) return Collections.emptyList();
            // A string starting with "[" is tried as a JSON array; if Gson rejects it, the whole
            // trimmed string is kept as one answer rather than dropped.
            if (s.startsWith("[")) {
                try {
                    List<Object> parsed = GsonUtils.fromJson(s, List.class);
                    if (parsed != null) {
                        for (Object o : parsed) {
                            appendValidUserAnswer(out, o == null ? null : String.valueOf(o));
                        }
                    }
                } catch (Exception ignored) {
                    appendValidUserAnswer(out, s);
                }
            } else {
                appendValidUserAnswer(out, s);
            }
            return out;
        }
        appendValidUserAnswer(out, String.valueOf(raw));
        return out;
    }

    /**
     * Shared filter for every answer source: values are trimmed, and "-1", "null" and empty values
     * are skipped.
     */
    private static void appendValidUserAnswer(List<String> out, String v) {
        if (v == null) return;
        String t = v.trim();
        if (t.isEmpty() || "-1".equals(t) || "null".equalsIgnoreCase(t)) return;
        out.add(t);
    }

    /**
     * Each field is taken only when the payload value is non-empty or non-zero, so values set
     * earlier from an envelope survive a DataBean that lacks them.
     */
    private void syncMetaFromDataBean(DetailsToPointBean.DataBean data) {
        if (!StringHelper.IsNullString(data.getTitle())) {
            title = data.getTitle();
        }
        if (!StringHelper.IsNullString(data.getTrainingId())) {
            examId = data.getTrainingId();
        }
        if (data.getSubject() != 0) {
            subject = data.getSubject();
        }
        if (data.getTrainTime() != null) {
            elapsedTimeMs = data.getTrainTime();
        }
    }

    /**
     * Convenience overload that leaves learnReportType unchanged.
     */
    public void applyLaunchMeta(int subject, int examType, String chapterId, String bookId, int level) {
        applyLaunchMeta(subject, examType, chapterId, bookId, level, null);
    }

    /**
     * 写入启动参数：subject 仅在尚未解析出时采用；chapterId/bookId/learnReportType 为空时保留原值。
     */
    public void applyLaunchMeta(int subject, int examType, String chapterId, String bookId, int level,
                                String learnReportType) {
        // A subject already parsed from the payload wins; the launch value only fills a zero.
        if (this.subject == 0 && subject != 0) {
            this.subject = subject;
        }
        // examType and level are always overwritten, even with 0, unlike the string fields below.
        this.examType = examType;
        if (!StringHelper.IsNullString(chapterId)) {
            this.chapterId = chapterId;
        }
        if (!StringHelper.IsNullString(bookId)) {
            this.bookId = bookId;
        }
        this.level = level;
        if (!StringHelper.IsNullString(learnReportType)) {
            this.learnReportType = learnReportType.trim();
        }
    }

    public int getExamType() {
        return examType;
    }

    /**
     * Falls back to "1" should the field ever hold an empty or null value.
     */
    public String getLearnReportType() {
        return StringHelper.IsNullString(learnReportType) ? "1" : learnReportType;
    }

    public void setLearnReportType(String learnReportType) {
        if (!StringHelper.IsNullString(learnReportType)) {
            this.learnReportType = learnReportType.trim();
        }
    }

    /** 待批队列中当前题是否为最后一「大题」 */
    public boolean isLastCorrectQuestion() {
        // For a queue of 3, indices 2 and above count as last; an empty queue never has a last
        // question.
        return !correctItems.isEmpty() && currentIndex >= correctItems.size() - 1;
    }

    public String getChapterId() {
        return chapterId == null ? "" : chapterId;
    }

    public String getBookId() {
        return bookId == null ? "" : bookId;
    }

    public int getLevel() {
        return level;
    }

    public String getParentPointId() {
        return parentPointId == null ? "" : parentPointId;
    }

    public int[] getItemSeconds() {
        return itemSeconds;
    }

    public boolean isSync() {
        return isSync;
    }

    /**
     * Empty arguments keep earlier values, except isSync, which is always replaced.
     */
    public void applySubmitMeta(String parentPointId, int[] itemSeconds, boolean isSync) {
        if (!StringHelper.IsNullString(parentPointId)) {
            this.parentPointId = parentPointId;
        }
        if (itemSeconds != null && itemSeconds.length > 0) {
            // Stores a copy, so later writes to the caller's array do not change the stored
            // timings.
            this.itemSeconds = itemSeconds.clone();
        }
        this.isSync = isSync;
    }

    /** 批阅从 PDATA Time 带入耗时，同步写入 examData.trainTime。 */
    public void applyElapsedFromPdata(long timesFromPdata) {
        // Negative times are ignored. The DataBean is updated too, because the upload builders
        // read examData.trainTime before falling back to elapsedTimeMs.
        if (timesFromPdata < 0) return;
        elapsedTimeMs = timesFromPdata;
        if (examData != null) {
            examData.setTrainTime(timesFromPdata);
        }
    }

    public boolean isAdvancesTraining() {
        // True only for level 5 or 6 as set by applyLaunchMeta.
        return level == 5 || level == 6;
    }

    /** 仅 examType 117/118 */
    public boolean isScienceExam() {
        return examType == 117 || examType == 118;
    }

    /** examType 为 101/102/103 且为理科学科。 */
    public boolean isExamPreparationMode() {
        // Depends on both examType from the launch metadata and the subject, which may come from
        // the payload or the launch metadata.
        return (examType == 101 || examType == 102 || examType == 103) && SubjectBase.IsScienceSubject(subject);
    }

    /** 理科学科返回 2，其余返回 1。 */
    public int getScienceExamType() {
        // Decided by subject alone, independent of examType.
        return SubjectBase.IsScienceSubject(subject) ? 2 : 1;
    }

    /**
     * 兼容 DetailsToPointBean 整包、DataBean、以及 PDATAStr 信封（Data 内仅含 DataBean）。
     */
    private DetailsToPointBean.DataBean resolveDataBean(String dataJson) {
        // Three shapes are tried in order: a bare DataBean with items, a full DetailsToPointBean
        // whose data has items, then an envelope with ID, Name, Subject, Time and a Data field
        // holding the DataBean. Each attempt's exceptions are swallowed so the next shape is
        // tried.
        try {
            DetailsToPointBean.DataBean inner = GsonUtils.fromJson(dataJson, DetailsToPointBean.DataBean.class);
            // Requiring a non-null item list is what tells a real DataBean apart from another
            // shape that Gson would also map into an empty DataBean.
            if (inner != null && inner.getItems() != null) {
                // A bare DataBean may still carry the envelope's ID and Name at the top level, so
                // these fill an empty trainingId and title.
                applyLegacyShellMeta(dataJson, inner);
                return inner;
            }
        } catch (Exception ignored) {
        }

        try {
            DetailsToPointBean full = GsonUtils.fromJson(dataJson, DetailsToPointBean.class);
            // Same non-null item-list test as the first attempt, applied to the nested data field.
            if (full != null && full.getData() != null && full.getData().getItems() != null) {
                return full.getData();
            }
        } catch (Exception ignored) {
        }

        // The envelope's top-level values are written straight into this object's fields before
        // the DataBean is read, so they are kept even when the DataBean lacks them.
        try {
            JsonObject root = JsonParser.parseString(dataJson).getAsJsonObject();
            // An empty ID does not replace examId; Name and Subject are taken as given when
            // present.
            if (root.has("ID") && !StringHelper.IsNullString(root.get("ID").getAsString())) {
                examId = root.get("ID").getAsString();
            }
            if (root.has("Name")) {
                title = root.get("Name").getAsString();
            }
            if (root.has("Subject")) {
                subject = root.get("Subject").getAsInt();
            }
            // Time is read as a string first and then as a number; if both reads fail, the outer
            // catch makes the whole resolve return null.
            if (root.has("Time")) {
                try {
                    elapsedTimeMs = Long.parseLong(root.get("Time").getAsString());
                } catch (Exception e) {
                    elapsedTimeMs = root.get("Time").getAsLong();
                }
            }
            // An envelope with no Data field yields no DataBean, though the metadata read above
            // stays set.
            if (!root.has("Data")) return null;

            JsonElement dataEl = root.get("Data");
            // Data may be a JSON string holding the DataBean or an inline object; both are turned
            // into text for Gson.
            String dataStr = dataEl.isJsonPrimitive() ? dataEl.getAsString() : dataEl.toString();
            DetailsToPointBean.DataBean inner = GsonUtils.fromJson(dataStr, DetailsToPointBean.DataBean.class);
            // Envelope values fill only empty DataBean fields; trainTime is filled only from a
            // positive time. Unlike the first two shapes, a DataBean with a null item list is
            // returned here, and parseAndFilter then queues nothing.
            if (inner != null) {
                if (StringHelper.IsNullString(inner.getTitle()) && !StringHelper.IsNullString(title)) {
                    inner.setTitle(title);
                }
                if (StringHelper.IsNullString(inner.getTrainingId()) && !StringHelper.IsNullString(examId)) {
                    inner.setTrainingId(examId);
                }
                if (inner.getSubject() == 0 && subject != 0) {
                    inner.setSubject(subject);
                }
                if (inner.getTrainTime() == null && elapsedTimeMs > 0) {
                    inner.setTrainTime(elapsedTimeMs);
                }
            }
            return inner;
        } catch (Exception e) {
            LogUtil.e("ExamCorrectNewViewModel resolveDataBean: " + e.getMessage());
            return null;
        }
    }

    /**
     * Parse failures here are ignored because the DataBean was already read successfully and these
     * values are optional.
     */
    private void applyLegacyShellMeta(String dataJson, DetailsToPointBean.DataBean inner) {
        try {
            JsonObject root = JsonParser.parseString(dataJson).getAsJsonObject();
            // examId and title are updated alongside the DataBean so the getters agree with it.
            if (StringHelper.IsNullString(inner.getTrainingId()) && root.has("ID")) {
                inner.setTrainingId(root.get("ID").getAsString());
                examId = inner.getTrainingId();
            }
            if (StringHelper.IsNullString(inner.getTitle()) && root.has("Name")) {
                inner.setTitle(root.get("Name").getAsString());
                title = inner.getTitle();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Choice questions are never queued, even when they have blanks with lastUserInputMode 3 or
     * systemCorrectMark 0.
     */
    public boolean needsManualCorrect(DetailsToPointBean.DataBean.ItemsBean item) {
        if (item == null || item.getQues() == null) {
            return false;
        }
        if (isChoiceQuestion(item)) return false;
        // An item qualifies when any blank has lastUserInputMode 3 or when the question's
        // systemCorrectMark is 0.
        return hasPhotoLastUserInputMode(item) || isSystemCorrectMarkZero(item.getQues());
    }

    /**
     * One blank with lastUserInputMode 3 is enough; null blanks are skipped, and a missing
     * childQuesJson gives false.
     */
    public boolean hasPhotoLastUserInputMode(DetailsToPointBean.DataBean.ItemsBean item) {
        if (item == null || item.getChildQuesJson() == null) {
            return false;
        }
        for (InputAnswerBean child : item.getChildQuesJson()) {
            if (child != null && child.getLastUserInputMode() == 3) {
                return true;
            }
        }
        return false;
    }

    /** systemCorrectMark == 0：系统不可判分，待人工批阅。 */
    public boolean isSystemCorrectMarkZero(DetailsToPointBean.DataBean.ItemsBean.QuesBean ques) {
        // A null systemCorrectMark counts as not zero.
        if (ques == null) return false;
        Integer mark = ques.getSystemCorrectMark();
        return mark != null && mark == 0;
    }

    /** 选择题：不进入待批队列。 */
    public boolean isChoiceQuestion(DetailsToPointBean.DataBean.ItemsBean item) {
        return item != null && item.getQues() != null && item.getQues().QT_Is_Choice();
    }

    /** systemCorrectMark == 1：系统已判分。 */
    public boolean isSystemCorrectMark(DetailsToPointBean.DataBean.ItemsBean.QuesBean ques) {
        if (ques == null) return false;
        Integer mark = ques.getSystemCorrectMark();
        return mark != null && mark == 1;
    }

    public DetailsToPointBean.DataBean getExamData() {
        return examData;
    }

    /**
     * Returns the live queue, so changes by the caller alter the queue that navigation and
     * getCorrectAssignmentData use.
     */
    public List<DetailsToPointBean.DataBean.ItemsBean> getCorrectItems() {
        return correctItems;
    }

    public int getCorrectCount() {
        return correctItems.size();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Out-of-range indices are rejected and leave the cursor unchanged. The active blank is not
     * reset here, so callers moving to another item call resetActiveBlankToFirst.
     */
    public boolean setCurrentIndex(int index) {
        if (index < 0 || index >= correctItems.size()) {
            return false;
        }
        currentIndex = index;
        return true;
    }

    /**
     * Both moves return false at the ends of the queue instead of wrapping.
     */
    public boolean moveNext() {
        return setCurrentIndex(currentIndex + 1);
    }

    public boolean movePrev() {
        return setCurrentIndex(currentIndex - 1);
    }

    /**
     * Null when the queue is empty.
     */
    public DetailsToPointBean.DataBean.ItemsBean getCurrentItem() {
        return getItem(currentIndex);
    }

    public DetailsToPointBean.DataBean.ItemsBean getItem(int index) {
        if (index < 0 || index >= correctItems.size()) {
            return null;
        }
        return correctItems.get(index);
    }

    /** 设置当前 item 自阅（0 错 / 1 对 / 2 半对） */
    public void setLocalUserMark(int mark) {
        // Writes the item-level mark even for items with systemCorrectMark 1, where the badge and
        // single-blank flow read blank marks instead.
        DetailsToPointBean.DataBean.ItemsBean item = getCurrentItem();
        if (item == null) return;
        item.setUserMark(mark);
        // Keeps child marks consistent with the new item mark; this has an effect only for
        // systemCorrectMark 0 items.
        syncChildUserMarksFromUserMark(item);
    }

    /**
     * 主观题（systemCorrectMark==0）{@code item.userMark} 为 1/0/2 时，
     * 同步写入 {@code childQuesJson[].childUserMark}。
     */
    public void syncChildUserMarksFromUserMark(DetailsToPointBean.DataBean.ItemsBean item) {
        // Only items whose question has systemCorrectMark 0 and whose mark is 0, 1 or 2 are
        // touched. Every non-null blank then gets the same mark; an unset item mark (-1) leaves
        // blank marks alone.
        if (item == null || item.getQues() == null) return;
        if (!isSystemCorrectMarkZero(item.getQues())) return;
        int mark = item.getUserMark();
        if (!isValidSelfMarkValue(mark)) return;
        List<InputAnswerBean> list = item.getChildQuesJson();
        if (list == null || list.isEmpty()) return;
        for (InputAnswerBean b : list) {
            if (b != null) b.setChildUserMark(mark);
        }
    }

    /** 读取当前 item 自阅（-1 未批 / 0 错 / 1 对 / 2 半对） */
    public int getLocalUserMark() {
        // -1 when there is no current item.
        DetailsToPointBean.DataBean.ItemsBean item = getCurrentItem();
        return item != null ? item.getUserMark() : USER_MARK_UNSET;
    }

    /** 单空自阅：当前激活空的 childUserMark */
    public int getActiveBlankChildUserMark() {
        // Looks up the active blank with the same numbering rule as the other blank helpers, so an
        // activeBlankSeq of 0 or a number that matches no blank gives -1.
        DetailsToPointBean.DataBean.ItemsBean item = getCurrentItem();
        if (item == null) {
            return USER_MARK_UNSET;
        }
        // buildAnswerList also fills missing subEmptyType values on the shared blank objects as a
        // side effect.
        InputAnswerBean child = findAnswerBySeq(buildAnswerList(item), activeBlankSeq);
        if (child == null) {
            return USER_MARK_UNSET;
        }
        Integer mark = child.getChildUserMark();
        return mark == null ? USER_MARK_UNSET : mark;
    }

    /**
     * 单空自阅出分：写入当前激活空 childUserMark。
     *
     * @param mark 0 错 / 1 对 / 2 半对
     * @return 是否写入成功
     */
    public boolean setActiveBlankUserMark(int mark) {
        // Invalid marks, a missing current item or an active number with no matching blank all
        // return false without writing anything.
        if (!isValidSelfMarkValue(mark)) {
            return false;
        }
        DetailsToPointBean.DataBean.ItemsBean item = getCurrentItem();
        if (item == null) {
            return false;
        }
        InputAnswerBean child = findAnswerBySeq(buildAnswerList(item), activeBlankSeq);
        if (child == null) {
            return false;
        }
        // The blank object belongs to the item's childQuesJson, so the mark is stored on the item
        // and appears in the uploads.
        child.setChildUserMark(mark);
        return true;
    }

    /** 某空是否已出分（childUserMark 为 1/0/2）。 */
    public static boolean isBlankMarked(InputAnswerBean child) {
        if (child == null) {
            return false;
        }
        // A null mark or -1 both count as unmarked.
        Integer mark = child.getChildUserMark();
        return mark != null && isValidSelfMarkValue(mark);
    }

    /** 本题全部空位下标（从 1 起）；优先用 {@code child.seq}，缺失时按列表下标 +1。 */
    public List<Integer> listAllBlankSeqs(DetailsToPointBean.DataBean.ItemsBean item) {
        // Numbering rule shared with findAnswerBySeq: a positive seq is used, otherwise the
        // 1-based list position. Example: blanks with seq 0, 0 and 5 give [1, 2, 5]. Null blanks
        // are skipped but still take up a position.
        List<Integer> seqs = new ArrayList<>();
        List<InputAnswerBean> children = buildAnswerList(item);
        for (int i = 0; i < children.size(); i++) {
            InputAnswerBean b = children.get(i);
            if (b == null) {
                continue;
            }
            int seq = b.getSeq() > 0 ? b.getSeq() : i + 1;
            if (seq > 0) {
                seqs.add(seq);
            }
        }
        return seqs;
    }

    /**
     * 返回 {@code afterSeq} 之后的下一个空位下标（从 1 起）；afterSeq 不在列表中时返回第一个空位，无则 0。
     */
    public int findNextBlankSeqAfter(int afterSeq) {
        // Works on the current item and its listed order, not numeric order. Example: seqs [1, 2,
        // 4] with afterSeq 2 gives 4, with afterSeq 4 gives 0, and with afterSeq 3 gives 1.
        List<Integer> seqs = listAllBlankSeqs(getCurrentItem());
        if (seqs.isEmpty()) {
            return 0;
        }
        int idx = -1;
        for (int i = 0; i < seqs.size(); i++) {
            if (seqs.get(i) == afterSeq) {
                idx = i;
                break;
            }
        }
        // An unknown afterSeq, including 0, restarts at the first blank.
        if (idx < 0) {
            return seqs.get(0);
        }
        if (idx + 1 < seqs.size()) {
            return seqs.get(idx + 1);
        }
        return 0;
    }

    /** 当前激活空是否需要自阅出分。 */
    public boolean isActiveBlankNeedsSelfMark() {
        // For items whose systemCorrectMark is not 1 (0, null or any other value) this always
        // answers true, so only single-blank items need the check on the active blank below.
        DetailsToPointBean.DataBean.ItemsBean item = getCurrentItem();
        if (item == null) {
            return false;
        }
        if (isSystemCorrectMarkZero(item.getQues())) {
            return true;
        }
        if (!isSystemCorrectMark(item.getQues())) {
            return true;
        }
        // For single-blank items only a blank with lastUserInputMode 3 needs a hand-given mark;
        // other blanks have been marked by the system.
        InputAnswerBean child = findAnswerBySeq(buildAnswerList(item), activeBlankSeq);
        return child != null && child.getLastUserInputMode() == 3;
    }

    /** 拍照作答空位下标（从 1 起）；排除非拍照空。 */
    public List<Integer> listPhotoBlankSeqs(DetailsToPointBean.DataBean.ItemsBean item) {
        // Same numbering rule as listAllBlankSeqs, limited to blanks with lastUserInputMode 3, so
        // the numbers of non-photo blanks are skipped, not shifted.
        List<Integer> seqs = new ArrayList<>();
        List<InputAnswerBean> children = buildAnswerList(item);
        for (int i = 0; i < children.size(); i++) {
            InputAnswerBean b = children.get(i);
            if (b == null || b.getLastUserInputMode() != 3) {
                continue;
            }
            int seq = b.getSeq() > 0 ? b.getSeq() : i + 1;
            if (seq > 0) {
                seqs.add(seq);
            }
        }
        return seqs;
    }

    /** 从 afterSeq 之后循环查找下一个未出分的拍照空；无则 0。 */
    public int findNextPhotoBlankSeqAfter(int afterSeq) {
        // Searches the current item's photo blanks in a wrap-around order starting just after
        // afterSeq, returning the first one without a valid childUserMark, or 0 when all of them
        // are marked.
        DetailsToPointBean.DataBean.ItemsBean item = getCurrentItem();
        List<Integer> seqs = listPhotoBlankSeqs(item);
        if (seqs.isEmpty()) {
            return 0;
        }
        // Blanks are built once so each candidate lookup scans the same list.
        List<InputAnswerBean> children = buildAnswerList(item);
        int idx = -1;
        for (int i = 0; i < seqs.size(); i++) {
            if (seqs.get(i) == afterSeq) {
                idx = i;
                break;
            }
        }
        for (int step = 1; step <= seqs.size(); step++) {
            // Example: photo seqs [2, 3, 5] and afterSeq 3 give idx 1, so candidates run through
            // positions 2, 0, 1, i.e. 5, 2, 3. With afterSeq not a photo blank, idx is -1 and
            // candidates run 2, 3, 5 from the start.
            int candidateIdx = idx >= 0 ? (idx + step) % seqs.size() : (step - 1) % seqs.size();
            int candidate = seqs.get(candidateIdx);
            // The blank just marked is never offered again, even when it is the only unmarked one
            // left.
            if (candidate == afterSeq) {
                continue;
            }
            InputAnswerBean child = findAnswerBySeq(children, candidate);
            if (!isBlankMarked(child)) {
                return candidate;
            }
        }
        return 0;
    }

    /** 是否全部拍照作答空均已出分（childUserMark ∈ 0/1/2）。 */
    public boolean areAllPhotoBlanksMarked(DetailsToPointBean.DataBean.ItemsBean item) {
        // An item with no photo blanks counts as fully marked.
        List<Integer> seqs = listPhotoBlankSeqs(item);
        if (seqs.isEmpty()) {
            return true;
        }
        List<InputAnswerBean> children = buildAnswerList(item);
        for (Integer seq : seqs) {
            if (seq == null) {
                continue;
            }
            InputAnswerBean child = findAnswerBySeq(children, seq);
            if (!isBlankMarked(child)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 自阅出分后的导航目标。
     */
    public enum SelfMarkNav {
        /**
         * 未写入分数，停留在当前位置。
         */
        STAY,
        /**
         * 本题有下一个未批拍照空，切换到该空。
         */
        NEXT_BLANK,
        /**
         * 本题已批完但仍有下一大题，移到下一题。
         */
        NEXT_QUESTION,
        /**
         * 最后一大题已批完。
         */
        DONE
    }

    /**
     * 自阅出分单次结果：导航目标以及下一个待批空号。
     */
    public static final class SelfMarkResult {
        public final SelfMarkNav nav;
        /** NEXT_BLANK 时为目标空号；否则 0 */
        public final int nextBlankSeq;

        /**
         * nextBlankSeq is meaningful only with NEXT_BLANK; the other targets carry 0.
         */
        public SelfMarkResult(SelfMarkNav nav, int nextBlankSeq) {
            this.nav = nav;
            this.nextBlankSeq = nextBlankSeq;
        }

        /**
         * Shared result for every case where no mark was written.
         */
        public static SelfMarkResult stay() {
            return new SelfMarkResult(SelfMarkNav.STAY, 0);
        }
    }

    /**
     * 自阅出分：单空自阅时写入当前激活空，否则写入 {@code item.userMark}，再决定导航。
     * <p>单空自阅：本题下一个未批拍照空 → 下一大题 → DONE。</p>
     * <p>整题自阅：下一大题 → DONE。</p>
     *
     * @param mark 0 错 / 1 对 / 2 半对
     * @return 导航结果
     */
    public SelfMarkResult applySelfMark(int mark) {
        // No state changes on a rejected mark. NEXT_QUESTION does not move the cursor itself; the
        // caller advances with moveNext and resets the active blank.
        if (!isValidSelfMarkValue(mark)) {
            return SelfMarkResult.stay();
        }
        DetailsToPointBean.DataBean.ItemsBean item = getCurrentItem();
        if (item == null) {
            return SelfMarkResult.stay();
        } else if (shouldShowSingleBlank(item)) {
            // On a single-blank item, a blank without lastUserInputMode 3 is refused, so
            // system-marked blanks cannot be overwritten here.
            if (!isActiveBlankNeedsSelfMark()) {
                return SelfMarkResult.stay();
            }
            if (!setActiveBlankUserMark(mark)) {
                return SelfMarkResult.stay();
            }
            // The search starts from the blank just marked and wraps, so an earlier skipped photo
            // blank is still found.
            int nextPhoto = findNextPhotoBlankSeqAfter(activeBlankSeq);
            // Example: photo blanks 1 and 3 unmarked, mark written to 1, gives NEXT_BLANK with 3;
            // once both are marked, the item moves on to NEXT_QUESTION, or DONE when it is the
            // last queued item.
            if (nextPhoto > 0) {
                return new SelfMarkResult(SelfMarkNav.NEXT_BLANK, nextPhoto);
            } else if (currentIndex + 1 < correctItems.size()) {
                return new SelfMarkResult(SelfMarkNav.NEXT_QUESTION, 0);
            } else {
                return new SelfMarkResult(SelfMarkNav.DONE, 0);
            }
        } else {
            // Whole-item marking moves on after one mark, since there is no per-blank step.
            setLocalUserMark(mark);
            if (currentIndex + 1 < correctItems.size()) {
                return new SelfMarkResult(SelfMarkNav.NEXT_QUESTION, 0);
            } else {
                return new SelfMarkResult(SelfMarkNav.DONE, 0);
            }
        }
    }

    /**
     * 答题卡徽章标记。
     *
     * <ul>
     *   <li>systemCorrectMark != 1：用 {@code item.userMark}</li>
     *   <li>systemCorrectMark == 1：按已出分拍照空的 childUserMark，有错返回 0、有半对返回 2、否则 1；
     *   无已出分拍照空返回 {@link #USER_MARK_UNSET}</li>
     * </ul>
     */
    public static int resolveSeqBadgeMark(DetailsToPointBean.DataBean.ItemsBean item) {
        // Static so answer-card adapters can use it without the ViewModel; results are always -1,
        // 0, 1 or 2.
        if (item == null) {
            return USER_MARK_UNSET;
        }
        DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = item.getQues();
        // Only systemCorrectMark exactly 1 switches to the blank-based badge; 0, null and any
        // other value use the item's own mark.
        boolean photoBurst = ques != null
                && ques.getSystemCorrectMark() != null
                && ques.getSystemCorrectMark() == 1;
        if (!photoBurst) {
            int itemMark = item.getUserMark();
            return isValidSelfMarkValue(itemMark) ? itemMark : USER_MARK_UNSET;
        }
        List<InputAnswerBean> children = item.getChildQuesJson();
        if (children == null || children.isEmpty()) {
            return USER_MARK_UNSET;
        }
        boolean hasMarked = false;
        boolean hasWrong = false;
        boolean hasHalf = false;
        boolean hasCorrect = false;
        // Only blanks with lastUserInputMode 3 and a valid mark take part; system-marked blanks
        // never affect the badge.
        for (int i = 0; i < children.size(); i++) {
            InputAnswerBean b = children.get(i);
            if (b == null || b.getLastUserInputMode() != 3 || !isBlankMarked(b)) {
                continue;
            }
            hasMarked = true;
            Integer mark = b.getChildUserMark();
            if (mark == null) {
                continue;
            }
            if (mark == USER_MARK_WRONG) {
                hasWrong = true;
            } else if (mark == USER_MARK_HALF) {
                hasHalf = true;
            } else if (mark == USER_MARK_CORRECT) {
                hasCorrect = true;
            }
        }
        // Priority is wrong, then half, then correct. Example: marks [1, 2, 1] give 2, and marks
        // [1, 0, 2] give 0.
        if (!hasMarked) {
            return USER_MARK_UNSET;
        }
        if (hasWrong) {
            return USER_MARK_WRONG;
        }
        if (hasHalf) {
            return USER_MARK_HALF;
        }
        if (hasCorrect) {
            return USER_MARK_CORRECT;
        }
        return USER_MARK_UNSET;
    }

    /** 答题卡徽章是否已有自阅结果：resolveSeqBadgeMark 为 0 / 1 / 2 之一。 */
    public static boolean hasSeqSelfMarkProgress(DetailsToPointBean.DataBean.ItemsBean item) {
        // False for items whose badge is -1, including a systemCorrectMark 1 item whose photo
        // blanks are still all unmarked.
        return isValidSelfMarkValue(resolveSeqBadgeMark(item));
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getExamId() {
        return examId == null ? "" : examId;
    }

    public int getSubject() {
        return subject;
    }

    public long getElapsedTimeMs() {
        return elapsedTimeMs;
    }

    /**
     * Builds HTML from the application's exam layout lines; with no layout available, it returns a
     * minimal page with only the stem, or a placeholder for an empty stem.
     */
    public String buildStemHtml(DetailsToPointBean.DataBean.ItemsBean item) {
        if (item == null || item.getQues() == null) {
            return "<html><body><p>暂无题目</p></body></html>";
        }
        DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = item.getQues();
        String[] layoutExam = null;
        // Failure to read the layout is logged and treated as no layout.
        try {
            if (LauncherApplication.getInstance() != null
                    && LauncherApplication.getInstance().htmlayout != null) {
                layoutExam = LauncherApplication.getInstance().htmlayout.Exam;
            }
        } catch (Exception e) {
            LogUtil.e("ExamCorrectNewViewModel buildStemHtml layout: " + e.getMessage());
        }
        if (layoutExam == null || layoutExam.length == 0) {
            String content = ques.getContent();
            return "<html><body><p>"
                    + (StringHelper.IsNullString(content) ? "（无题干内容）" : content)
                    + "</p></body></html>";
        }

        // Lines without a leading # are copied verbatim; each recognised # placeholder is replaced
        // by question content, and an unrecognised one adds nothing.
        StringBuilder html = new StringBuilder(4096);
        for (String line : layoutExam) {
            if (line == null) continue;
            if (!line.startsWith("#")) {
                html.append(line);
                continue;
            }
            // The stem is prefixed with the display number, e.g. "3. " followed by the content.
            if ("#题干".equals(line)) {
                String content = ques.getContent();
                if (StringHelper.IsNullString(content)) {
                    content = "（无题干内容）";
                }
                html.append(resolveDisplaySeq(item)).append(". ").append(content);
            } else if ("#选择题".equals(line)) {
                if (ques.QT_Is_Choice()) {
                    html.append("<div class='pt2'>");
                    html.append(HtmlBuilder.OptionsHtml(ques.getOptions(), null, true));
                    html.append("</div>");
                }
            } else if ("#Choice".equals(line)) {
                // Writes the literal text true or false, true only for a choice question with more
                // than one correct answer.
                if (ques.QT_Is_Choice()) {
                    List<String> answers = ques.getAnswers();
                    html.append(answers != null && answers.size() > 1 ? "true" : "false");
                } else {
                    html.append("false");
                }
            } else if ("#正确答案".equals(line)) {
                // For choice questions this becomes letters such as "AC", for others answers
                // joined with semicolons.
                html.append(buildShowAnswers(ques));
            } else if ("#知识点".equals(line)) {
                html.append(buildShowPoints(ques));
            } else if ("#分析".equals(line)) {
                if (!StringHelper.IsNullString(ques.getAnalyse())) {
                    html.append(ques.getAnalyse());
                }
            } else if ("#解答".equals(line)) {
                if (!StringHelper.IsNullString(ques.getMethod())) {
                    html.append(ques.getMethod());
                }
            } else if ("#点评".equals(line)) {
                if (!StringHelper.IsNullString(ques.getDiscuss())) {
                    html.append(ques.getDiscuss());
                }
            }
        }
        return html.toString();
    }

    /**
     * Prefers the question's positive seq; otherwise the item seq is taken as 0-based. Example:
     * item seq 3 gives 4; an item seq of -1 with the cursor at 2 gives 3.
     */
    public int resolveDisplaySeq(DetailsToPointBean.DataBean.ItemsBean item) {
        if (item == null) {
            return currentIndex + 1;
        }
        DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = item.getQues();
        if (ques != null && ques.getSeq() > 0) {
            return ques.getSeq();
        }
        return (item.getSeq() >= 0 ? item.getSeq() : currentIndex) + 1;
    }

    /**
     * Never returns null; a null question gives an empty string.
     */
    public String buildShowAnswers(DetailsToPointBean.DataBean.ItemsBean.QuesBean ques) {
        if (ques == null) return "";
        List<String> answers = ques.getAnswers() != null ? ques.getAnswers() : Collections.emptyList();
        // Each choice answer is a 0-based option index shifted by 65 to an uppercase letter, so
        // "0" and "2" give "AC". Entries that are not integers are dropped.
        if (ques.QT_Is_Choice()) {
            StringBuilder sb = new StringBuilder();
            for (String answer : answers) {
                if (StringHelper.IsNullString(answer)) continue;
                try {
                    sb.append((char) (Integer.parseInt(answer) + 65));
                } catch (Exception ignored) {
                }
            }
            return sb.toString().replace(",", "");
        }
        // With no answers and no display answer, a fixed pointer to the solution text is shown.
        if (answers.isEmpty() && StringHelper.IsEmpty(ques.getDisplayAnswer())) {
            return "见试题解答内容";
        }
        if (!answers.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String answer : answers) {
                sb.append(answer).append(";");
            }
            // Answers are joined with ";" and the trailing separator is cut. Example: [x, y] gives
            // "x;y"; a null entry appears as "null".
            return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
        }
        return ques.getDisplayAnswer() != null ? ques.getDisplayAnswer() : "";
    }

    /**
     * Names are concatenated with no separator; empty names and null entries are skipped.
     */
    public String buildShowPoints(DetailsToPointBean.DataBean.ItemsBean.QuesBean ques) {
        if (ques == null || ques.getPointVos() == null || ques.getPointVos().isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (DetailsToPointBean.DataBean.ItemsBean.QuesBean.PointVosBean pointVo : ques.getPointVos()) {
            if (pointVo != null && !StringHelper.IsNullString(pointVo.getName())) {
                sb.append(pointVo.getName());
            }
        }
        return sb.toString();
    }

    /**
     * Makes text safe inside a JavaScript template literal.
     */
    public String escapeForJsTemplate(String s) {
        if (StringHelper.IsNullString(s)) {
            return "";
        }
        // Backslashes are escaped first so the backslashes added for ` and $ are not doubled.
        // Example: a`b${c} becomes a\`b\${c}.
        return s.replace("\\", "\\\\")
                .replace("`", "\\`")
                .replace("$", "\\$");
    }

    /**
     * 按 ChildQuesJson 原始顺序构建填空列表，并从 subQuesItemVos 回填缺失的 subEmptyType。
     */
    public List<InputAnswerBean> buildAnswerList(DetailsToPointBean.DataBean.ItemsBean item) {
        // Returns a new list, but its elements are the item's own blank objects, so marks and
        // subEmptyType written through it persist on the item.
        if (item == null || item.getChildQuesJson() == null) {
            return Collections.emptyList();
        }
        List<InputAnswerBean> list = new ArrayList<>(item.getChildQuesJson());
        // Missing subEmptyType values are filled on those shared objects each time the list is
        // built.
        enrichSubEmptyTypeFromSubQues(item, list);
        return list;
    }

    /**
     * 展示用填空列表：非单空自阅且 userAnswer 含图片 key 时，用 userAnswer 拼出唯一子项；
     * 单空自阅时只返回当前激活空。
     */
    public List<InputAnswerBean> buildAnswerListForDisplay(DetailsToPointBean.DataBean.ItemsBean item) {
        // Items that are not single-blank prefer one synthetic blank made from image answers.
        // Single-blank items return only the active blank, repairing activeBlankSeq when it is 0
        // or matches no blank.
        if (item == null) {
            return Collections.emptyList();
        }
        if (!shouldShowSingleBlank(item)) {
            List<InputAnswerBean> fromUser = buildDisplayListFromUserAnswers(item);
            if (!fromUser.isEmpty()) {
                return fromUser;
            }
        }
        // Reached by single-blank items, or by other items whose answers hold no image keys; the
        // latter get every blank.
        List<InputAnswerBean> all = buildAnswerList(item);
        if (all.isEmpty() || !shouldShowSingleBlank(item)) {
            return all;
        }
        // With no active blank yet, the first blank is used.
        int seq = activeBlankSeq > 0 ? activeBlankSeq : resolveFirstBlankSeq(all);
        InputAnswerBean one = findAnswerBySeq(all, seq);
        // An active number that matches no blank falls back to the first blank, and the repaired
        // number is stored so later mark calls address the shown blank.
        if (one == null) {
            seq = resolveFirstBlankSeq(all);
            one = findAnswerBySeq(all, seq);
            activeBlankSeq = seq;
        } else {
            activeBlankSeq = seq;
        }
        // Only possible when the list holds no usable blank; then nothing is shown.
        if (one == null) {
            return Collections.emptyList();
        }
        List<InputAnswerBean> single = new ArrayList<>(1);
        single.add(one);
        return single;
    }

    /**
     * 用 {@code userAnswer} 中的图片 key 拼出唯一子项（seq=1，subEmptyType=2）。
     */
    private List<InputAnswerBean> buildDisplayListFromUserAnswers(DetailsToPointBean.DataBean.ItemsBean item) {
        // The synthetic blank is built fresh on each call and is not part of childQuesJson, so
        // marks set on it are not stored on the item.
        List<String> keys = collectImageKeysFromUserAnswers(item.getUserAnswer());
        if (keys.isEmpty()) {
            return Collections.emptyList();
        }
        InputAnswerBean single = new InputAnswerBean();
        single.setSeq(1);
        // Keys are joined with commas. Example: userAnswer ["p1.jpg,-1", "abc"] gives the single
        // key p1.jpg.
        single.setChildImages(String.join(",", keys));
        // Shows the item-level mark, since this path is only for items marked as a whole.
        single.setChildUserMark(item.getUserMark());
        single.setSubEmptyType(2);
        List<InputAnswerBean> list = new ArrayList<>(1);
        list.add(single);
        return list;
    }

    /** 从 userAnswer 中提取图片 key（跳过 -1），过滤明显非图片的文本作答。 */
    private List<String> collectImageKeysFromUserAnswers(List<String> userAnswer) {
        // Each answer entry may hold several comma-separated keys; every part is trimmed and "-1"
        // parts are skipped.
        List<String> out = new ArrayList<>();
        if (userAnswer == null || userAnswer.isEmpty()) {
            return out;
        }
        for (String raw : userAnswer) {
            if (raw == null) {
                continue;
            }
            for (String part : raw.split(",")) {
                String t = part == null ? "" : part.trim();
                if (t.isEmpty() || "-1".equals(t)) {
                    continue;
                }
                if (isLikelyImageAnswerKey(t)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    private boolean isLikelyImageAnswerKey(String key) {
        // Case-insensitive check: anything containing "http", or ending in png, jpg, jpeg or webp,
        // counts as an image key; other text answers are excluded.
        String lower = key.toLowerCase();
        if (lower.contains("http")) {
            return true;
        }
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".webp");
    }

    /** systemCorrectMark==1 时按单空自阅展示。 */
    public boolean shouldShowSingleBlank(DetailsToPointBean.DataBean.ItemsBean item) {
        // Single-blank mode is chosen only by systemCorrectMark 1, regardless of how many blanks
        // exist.
        return item != null && isSystemCorrectMark(item.getQues());
    }

    public int getActiveBlankSeq() {
        return activeBlankSeq;
    }

    /** 单空自阅时默认定位到第一个拍照空；否则取第一个空的 seq。 */
    public void resetActiveBlankToFirst(DetailsToPointBean.DataBean.ItemsBean item) {
        // For single-blank items the first photo blank is preferred, so marking starts where a
        // hand-given mark is needed.
        if (shouldShowSingleBlank(item)) {
            List<Integer> photoSeqs = listPhotoBlankSeqs(item);
            if (!photoSeqs.isEmpty()) {
                activeBlankSeq = photoSeqs.get(0);
                return;
            }
        }
        // Otherwise, or when a single-blank item has no photo blank, the first blank by the shared
        // numbering is used, or 0 when there is none.
        List<InputAnswerBean> answers = buildAnswerList(item);
        activeBlankSeq = resolveFirstBlankSeq(answers);
    }

    /** 单空自阅点选切换空；仅单空自阅时有效 */
    public boolean selectActiveBlankSeq(int seq) {
        // Rejected for non-single-blank items, non-positive numbers and numbers matching no blank,
        // leaving the active blank unchanged.
        DetailsToPointBean.DataBean.ItemsBean item = getCurrentItem();
        if (!shouldShowSingleBlank(item) || seq <= 0) {
            return false;
        }
        List<InputAnswerBean> answers = buildAnswerList(item);
        if (findAnswerBySeq(answers, seq) == null) {
            return false;
        }
        activeBlankSeq = seq;
        return true;
    }

    /**
     * Uses the first non-null entry only. Example: [null, blank with seq 0] gives 2, its 1-based
     * position.
     */
    public int resolveFirstBlankSeq(List<InputAnswerBean> answers) {
        if (answers == null || answers.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < answers.size(); i++) {
            InputAnswerBean a = answers.get(i);
            if (a == null) {
                continue;
            }
            if (a.getSeq() > 0) {
                return a.getSeq();
            }
            return i + 1;
        }
        return 0;
    }

    /**
     * Matches with the same positive-seq-or-position rule as listAllBlankSeqs and
     * listPhotoBlankSeqs, so numbers from those lists always find their blank here; the first
     * match wins on duplicates.
     */
    private InputAnswerBean findAnswerBySeq(List<InputAnswerBean> answers, int seq) {
        if (answers == null || seq <= 0) {
            return null;
        }
        for (int i = 0; i < answers.size(); i++) {
            InputAnswerBean a = answers.get(i);
            if (a == null) {
                continue;
            }
            int s = a.getSeq() > 0 ? a.getSeq() : i + 1;
            if (s == seq) {
                return a;
            }
        }
        return null;
    }

    /**
     * subEmptyType 缺失时按 seq 从 ques.getSubQuesItemVos() 回填。
     */
    private void enrichSubEmptyTypeFromSubQues(DetailsToPointBean.DataBean.ItemsBean item,
                                                List<InputAnswerBean> answers) {
        // Runs only when both blanks and the question's sub-item list are present.
        if (item == null || item.getQues() == null || answers == null || answers.isEmpty()) {
            return;
        }
        List<TrainQues.SubQuesItemVo> subList = item.getQues().getSubQuesItemVos();
        if (subList == null || subList.isEmpty()) {
            return;
        }
        // Sub-items are keyed by their positive seq or 1-based position; on duplicate keys the
        // later sub-item replaces the earlier one.
        Map<Integer, TrainQues.SubQuesItemVo> bySeq = new HashMap<>();
        for (int i = 0; i < subList.size(); i++) {
            TrainQues.SubQuesItemVo sub = subList.get(i);
            if (sub == null) {
                continue;
            }
            int seq = sub.seq > 0 ? sub.seq : i + 1;
            bySeq.put(seq, sub);
        }
        for (InputAnswerBean answer : answers) {
            // Blanks that already have a subEmptyType keep it.
            if (answer == null || answer.getSubEmptyType() != null) {
                continue;
            }
            // Lookup uses the blank's raw seq, with no position fallback, so a blank with seq 0
            // finds no sub-item.
            TrainQues.SubQuesItemVo sub = bySeq.get(answer.getSeq());
            if (sub == null) {
                continue;
            }
            // Values that are not integers are left unset.
            Integer type = parseSubEmptyType(sub.subEmptyType);
            if (type != null) {
                answer.setSubEmptyType(type);
            }
        }
    }

    /**
     * Package-private and static so it can be used without an instance. Example: " 2 " gives 2,
     * while "x" or an empty value gives null.
     */
    static Integer parseSubEmptyType(String subEmptyType) {
        if (StringHelper.IsNullString(subEmptyType)) {
            return null;
        }
        String s = subEmptyType.trim();
        if (s.isEmpty()) {
            return null;
        }
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** 「我的作答」仅展示学生作答（userAnswer），不含 answers 答案。 */
    public String buildMyAnswerPreview(DetailsToPointBean.DataBean.ItemsBean item) {
        // Shows typed answers first, then an uploaded-images notice, then a no-answer text.
        if (item == null) {
            return "暂无作答";
        }
        List<String> myAnswers = item.getUserAnswer();
        // Entries are joined one per line with null shown as empty; the trimmed result must be
        // non-empty to count as an answer.
        if (myAnswers != null && !myAnswers.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < myAnswers.size(); i++) {
                if (i > 0) {
                    sb.append("\n");
                }
                sb.append(myAnswers.get(i) != null ? myAnswers.get(i) : "");
            }
            String userAnswer = sb.toString().trim();
            if (!userAnswer.isEmpty()) {
                return userAnswer;
            }
        }
        if (!StringHelper.IsNullString(item.getImages())) {
            return "（已上传图片作答）";
        }
        return "暂无作答内容";
    }

    /**
     * @param reviseScoresAuto learnReportType；为空则用 {@link #getLearnReportType()}
     * @return 上传用 JSON 串；失败返回空串。
     */
    public String getUploadExamData(int traintype, String reviseScoresAuto) {
        // The explicit argument wins over the stored report type.
        String rev = StringHelper.IsNullString(reviseScoresAuto)
                ? getLearnReportType()
                : reviseScoresAuto;
        JsonObject json = new JsonObject();
        try {
            // Exam id prefers the parsed examId, then the DataBean's trainingId, then an empty
            // string.
            String uploadExamId = !StringHelper.IsNullString(getExamId()) ? getExamId()
                    : (examData != null && examData.getTrainingId() != null ? examData.getTrainingId() : "");
            // The DataBean's trainTime is preferred, which applyElapsedFromPdata keeps in step
            // with elapsedTimeMs; the value is sent as a string here.
            long durationMs = examData != null && examData.getTrainTime() != null
                    ? examData.getTrainTime() : elapsedTimeMs;
            String timeStr = String.valueOf(durationMs);

            json.addProperty("trainingId", uploadExamId);
            json.addProperty("trainTime", timeStr);

            JsonArray items = new JsonArray();
            // Serializes every item in the payload, not just the queued ones, so choice and
            // system-marked items are sent with whatever marks they carry.
            for (DetailsToPointBean.DataBean.ItemsBean item :
                    examData != null && examData.getItems() != null ? examData.getItems() : Collections.<DetailsToPointBean.DataBean.ItemsBean>emptyList()) {
                if (item == null) continue;
                // Pushes each subjective item's own mark into its blanks right before
                // serialization, so the uploaded childQuesJson matches userMark.
                syncChildUserMarksFromUserMark(item);
                JsonObject obj = new JsonObject();
                obj.addProperty("trainingItemId", item.getTrainingItemId() != null
                        ? item.getTrainingItemId() : "");
                obj.addProperty("userMemo", item.getUserMemo() != null ? item.getUserMemo() : "");
                obj.add("userJson", AppUtils.getUserJson(new JsonArray(), item.getUserAnswer() != null ? item.getUserAnswer() : Collections.<String>emptyList()));
                obj.addProperty("userMark", item.getUserMark());
                DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = item.getQues();
                if (ques != null) {
                    obj.addProperty("cate", ques.getCate());
                }
                obj.addProperty("images", item.getImages() != null ? item.getImages() : "");
                // Blank objects are serialized with a default Gson, so every field of the blank
                // list, including childUserMark, is sent.
                obj.add("childQuesJson", new Gson().toJsonTree(
                        item.getChildQuesJson() != null ? item.getChildQuesJson() : Collections.<InputAnswerBean>emptyList()
                ).getAsJsonArray());
                items.add(obj);
            }
            json.add("items", items);
            // Count of choice questions the student got fully right, as computed by
            // countChoiceFullyCorrect.
            json.addProperty("reviseCount", countChoiceFullyCorrect());
            json.addProperty("status", traintype);
            // learnReportType 以数字上传，无法解析时用 1
            try {
                // Example: "3" uploads 3, while a non-numeric value uploads 1.
                json.addProperty("learnReportType", Integer.valueOf(rev));
            } catch (NumberFormatException ne) {
                json.addProperty("learnReportType", 1);
            }

            return json.toString();
        } catch (Exception e) {
            LogUtil.e("ExamCorrectNewViewModel getUploadExamData: " + e.getMessage());
            return "";
        }
    }

    /**
     * Builds the homework upload. Unlike the exam upload, items without a question are skipped,
     * blank marks are not re-synced from userMark, and the duration is sent as a number under
     * times.
     */
    public String getUploadHomeWorkData(int traintype) {
        JsonObject json = new JsonObject();
        try {
            String uploadExamId = !StringHelper.IsNullString(getExamId()) ? getExamId()
                    : (examData != null && examData.getTrainingId() != null ? examData.getTrainingId() : "");
            // Same id and duration choice as getUploadExamData.
            long durationMs = examData != null && examData.getTrainTime() != null
                    ? examData.getTrainTime() : elapsedTimeMs;
            json.addProperty("studentPaperId", uploadExamId);
            json.addProperty("times", durationMs);
            json.addProperty("status", traintype);

            JsonArray items = new JsonArray();
            for (DetailsToPointBean.DataBean.ItemsBean item :
                    examData != null && examData.getItems() != null ? examData.getItems() : Collections.<DetailsToPointBean.DataBean.ItemsBean>emptyList()) {
                if (item == null || item.getQues() == null) continue;
                JsonObject obj = new JsonObject();
                obj.addProperty("quesId", item.getQues().getQuesId());
                obj.add("userJson", AppUtils.getUserJson(new JsonArray(), item.getUserAnswer() != null ? item.getUserAnswer() : Collections.<String>emptyList()));
                obj.addProperty("isBase64", false);
                obj.add("childQuesJson", new Gson().toJsonTree(
                        item.getChildQuesJson() != null ? item.getChildQuesJson() : Collections.<InputAnswerBean>emptyList()
                ).getAsJsonArray());
                items.add(obj);
            }
            json.add("items", items);
            return json.toString();
        } catch (Exception e) {
            LogUtil.e("ExamCorrectNewViewModel getUploadHomeWorkData: " + e.getMessage());
            return "";
        }
    }

    /** 待批题自阅结果上传数据。 */
    public String getCorrectAssignmentData() {
        // Uploads only the queued items, with their item mark and blank marks; status is always 1.
        JsonObject json = new JsonObject();
        try {
            String examIdVal = !StringHelper.IsNullString(getExamId()) ? getExamId()
                    : (examData != null && examData.getTrainingId() != null ? examData.getTrainingId() : "");
            JsonArray items = new JsonArray();
            for (DetailsToPointBean.DataBean.ItemsBean item : correctItems) {
                if (item == null || item.getQues() == null) continue;
                // Keeps blank marks in step with item marks for subjective items before
                // serializing.
                syncChildUserMarksFromUserMark(item);
                JsonObject obj = new JsonObject();
                obj.addProperty("quesId", item.getQues().getQuesId());
                obj.addProperty("userMark", item.getUserMark());
                obj.add("childQuesJson", new Gson().toJsonTree(
                        item.getChildQuesJson() != null ? item.getChildQuesJson() : Collections.<InputAnswerBean>emptyList()
                ).getAsJsonArray());
                items.add(obj);
            }
            json.add("quesItems", items);
            json.addProperty("status", 1);
            json.addProperty("schoolAssignmentStudentId", examIdVal);
            return json.toString();
        } catch (Exception e) {
            LogUtil.e("ExamCorrectNewViewModel getCorrectAssignmentData: " + e.getMessage());
            return "";
        }
    }

    /** 统计选择题完全正确个数 */
    public int countChoiceFullyCorrect() {
        // Counts over every payload item, not only the queue, using the first user answer only.
        List<DetailsToPointBean.DataBean.ItemsBean> items = examData != null ? examData.getItems() : null;
        if (items == null) return 0;
        int count = 0;
        for (DetailsToPointBean.DataBean.ItemsBean item : items) {
            if (item == null || item.getQues() == null) continue;
            if (!item.getQues().QT_Is_Choice()) continue;
            List<String> answers = item.getQues().getAnswers();
            List<String> userAnswer = item.getUserAnswer();
            // Questions without answers or without a user answer are skipped, not counted as
            // wrong.
            if (answers == null || answers.isEmpty() || userAnswer == null || userAnswer.isEmpty()) continue;
            String u = userAnswer.get(0);
            if (StringHelper.IsEmpty(u)) continue;
            // Single answers must match exactly; multiple answers are compared after removing
            // commas. Example: answers ["0", "2"] and user answer "0,2" both reduce to "02", so
            // the item counts.
            boolean correct = (answers.size() == 1 && answers.get(0).equals(u))
                    || (answers.size() > 1 && answers.get(0) != null && u.replace(",", "").equals(String.join("", answers).replace(",", "")));
            if (correct) count++;
        }
        return count;
    }

    /** 选择题总得分（字符串，含小数） */
    public String getChoiceScore() {
        // Returns "0" when there is no payload, otherwise the float sum rendered by
        // String.valueOf.
        List<DetailsToPointBean.DataBean.ItemsBean> items = examData != null ? examData.getItems() : null;
        if (items == null) return "0";
        float score = 0f;
        for (DetailsToPointBean.DataBean.ItemsBean item : items) {
            if (item == null || item.getQues() == null) continue;
            if (!item.getQues().QT_Is_Choice()) continue;
            DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = item.getQues();
            List<String> answers = ques.getAnswers();
            List<String> userAnswer = item.getUserAnswer();
            if (answers == null || userAnswer == null || userAnswer.isEmpty()) continue;
            // The score is parsed from its string form, so numeric and string scores both work.
            float scoreBase = 0f;
            if (ques.getScore() != null) {
                try {
                    scoreBase = Float.parseFloat(String.valueOf(ques.getScore()));
                } catch (Exception ignored) {
                }
            }
            String u = userAnswer.get(0);
            if (StringHelper.IsEmpty(u)) continue;
            // Fully correct choice questions add to the score, judged as in
            // countChoiceFullyCorrect. An unparsable score counts as 0, and the result reads
            // like "5.0".
            if ((answers.size() == 1 && answers.get(0).equals(u))
                    || (answers.size() > 1 && answers.get(0) != null && u.replace(",", "").equals(String.join("", answers).replace(",", "")))) {
                score += scoreBase;
            }
        }
        return String.valueOf(score);
    }

    /**
     * Numeric form of getChoiceScore, with 0 on any parse failure.
     */
    public float getChoiceScoreFloat() {
        try {
            return Float.parseFloat(getChoiceScore());
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * 自阅值是否合法。
     *
     * @return 0 错 / 1 对 / 2 半对 合法，其余非法
     */
    public static boolean isValidSelfMarkValue(int mark) {
        // Only 0, 1 and 2 are accepted; -1 and every other value mean unmarked.
        return mark == 1 || mark == 2 || mark == 0;
    }

    /**
     * 是否为宽松性考试（examType 101/102/103/104/109）
     */
    public boolean isLiberalExam(int etype) {
        // Checks the passed examType rather than the stored one.
        return etype == 101
                || etype == 102
                || etype == 103
                || etype == 104
                || etype == 109;
    }
}
