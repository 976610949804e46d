/*
 * Fetches English grammar data from the backend and turns it into UI-ready models: a category
 * list, the detail of one grammar point (its courses, summary and practice stages), and new
 * practice trainings. Each network call resolves its subject, sends an OkGo request with
 * production headers, checks the body for a logout response, and then parses it through
 * EnglishApiExecutor.deliverParse before reporting to the caller's callback. The loaded list is
 * kept in grammarList and the loaded point in currentDetail. The synchronous getters read only
 * these two fields, so they return empty results until loadGrammarList or loadGrammarDetail has
 * succeeded. Creating a training takes two requests in a row: one to create it and one to fetch
 * its details, and both results go to the caller together.
 */
package com.galtetix.launcher.ui.english.repo;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.english.model.EnglishGrammarLevelVo;
import com.galtetix.launcher.ui.english.model.EnglishGrammarVo;
import com.galtetix.launcher.ui.english.model.EnglishPhonicsVideoInfo;
import com.galtetix.launcher.ui.english.model.GrammarCategory;
import com.galtetix.launcher.ui.english.model.GrammarCourse;
import com.galtetix.launcher.ui.english.model.GrammarPointStudyContent;
import com.galtetix.launcher.ui.english.model.GrammarPracticeStage;
import com.galtetix.launcher.ui.english.util.EnglishApiExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GrammarRepository {

    /**
     * Tab indices for the course, point and practice views, exposed for callers; nothing in this
     * class reads them.
     */
    public static final int TAB_COURSE = 0;
    public static final int TAB_POINT = 1;
    public static final int TAB_PRACTICE = 2;

    /**
     * Categories from the last successful list load, in server order; a category's id elsewhere in
     * this class is its index here.
     */
    private final List<EnglishGrammarVo> grammarList = new ArrayList<>();
    /**
     * Grammar point from the last successful detail load; it can be null even after success when
     * the server's data field is null.
     */
    private EnglishGrammarVo currentDetail;

    /**
     * Result channel for loadGrammarList; onLogout has an empty default so implementers can ignore
     * logout.
     */
    public interface GrammarListCallback {
        void onSuccess(List<GrammarCategory> categories);
        void onError(String message);

        default void onLogout(String message) {
        }
    }

    /**
     * Result channel for loadGrammarDetail; success carries no data, and callers read the result
     * afterwards through the getters over currentDetail.
     */
    public interface GrammarDetailCallback {
        void onSuccess();
        void onError(String message);

        default void onLogout(String message) {
        }
    }

    /**
     * Result channel for createGrammarTrain; success hands over both the new training id and its
     * fetched details.
     */
    public interface CreateGrammarTrainCallback {
        void onSuccess(String trainingId, DetailsToPointBean.DataBean dataBean);
        void onError(String message);

        default void onLogout(String message) {
        }
    }

    public EnglishGrammarVo getCurrentDetail() {
        return currentDetail;
    }

    /**
     * Requests the category list for the resolved English subject and replaces grammarList with
     * it. A failed request, a failed parse or a logout leaves the previous list untouched. On
     * success the categories come back with none selected.
     */
    public void loadGrammarList(GrammarListCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            int subject = PhonicsRepository.resolveEnglishSubjectId();
            String url = UrlUtil.GET_ENGLISH_GRAMMAR_LIST + "?subject=" + subject;
            OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    // A logout body is handed to onLogout raw and is never parsed.
                    if (EnglishApiExecutor.isLogoutResponse(body)) {
                        notifyLogout(body, callback);
                        return;
                    }
                    EnglishApiExecutor.deliverParse(body, bodyStr -> {
                        // Failure is signalled by throwing IllegalStateException with the message
                        // meant for the caller, which the onError branch below turns into an error
                        // report.
                        MessageBean<List<EnglishGrammarVo>> result = GsonUtils.fromJson(bodyStr,
                                new TypeToken<MessageBean<List<EnglishGrammarVo>>>() {
                                }.getType());
                        if (result == null || !result.isSuccess()) {
                            throw new IllegalStateException(result == null ? "数据解析失败" : result.getMsg());
                        }
                        // The clear only runs after a successful parse, so a bad response never
                        // empties an already loaded list.
                        grammarList.clear();
                        if (result.getData() != null) {
                            grammarList.addAll(result.getData());
                        }
                        // An empty selection id matches no category, since every id is a non-empty
                        // index string.
                        return mapCategories("");
                    }, new EnglishApiExecutor.DeliverCallback<List<GrammarCategory>>() {
                        @Override
                        public void onSuccess(List<GrammarCategory> data) {
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            notifyListError(callback, message);
                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    // The transport error is reported on the UI side with a fixed network-failure
                    // message; the response itself is not inspected.
                    EnglishApiExecutor.runUi(() -> notifyListError(callback, "网络请求失败"));
                }
            });
        });
    }

    /**
     * Validates its input and then creates a training for one grammar point and one level. If
     * creation succeeds, it chains into loadTrainingDetails, and the callback receives either the
     * id together with the details or a single error.
     */
    public void createGrammarTrain(String grammarPiontId, int subject, int level,
                                   CreateGrammarTrainCallback callback) {
        // Both validation failures report through runUi and return before any IO work is queued.
        if (TextUtils.isEmpty(grammarPiontId)) {
            EnglishApiExecutor.runUi(() -> notifyCreateTrainError(callback, "无效的知识点"));
            return;
        }
        // Only levels 1, 2 and 3 are accepted, matching the three stages that stageMetaForLevel
        // knows about; for example, level 0 or 4 is rejected here.
        if (level < 1 || level > 3) {
            EnglishApiExecutor.runUi(() -> notifyCreateTrainError(callback, "无效的关卡"));
            return;
        }
        EnglishApiExecutor.runIo(() -> {
            // A non-positive subject falls back to the resolved English subject, so callers may
            // pass 0.
            int resolvedSubject = subject > 0 ? subject : PhonicsRepository.resolveEnglishSubjectId();
            HttpHeaders headers = HeadUtils.ProductionHeader();
            JSONObject para = new JSONObject();
            try {
                para.put("pointId", grammarPiontId);
                para.put("subject", resolvedSubject);
                para.put("level", level);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkGoUtils.postJson(UrlUtil.CREATE_ENGLISH_GRAMMAR_TRAIN, para.toString(), headers,
                    new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (EnglishApiExecutor.isLogoutResponse(body)) {
                                notifyCreateTrainLogout(body, callback);
                                return;
                            }
                            EnglishApiExecutor.deliverParse(body, bodyStr -> {
                                MessageBean<String> result = GsonUtils.fromJson(bodyStr,
                                        new TypeToken<MessageBean<String>>() {
                                        }.getType());
                                if (result == null || !result.isSuccess()) {
                                    throw new IllegalStateException(result == null ? "数据解析失败" : result.getMsg());
                                }
                                // The id is normalised before the emptiness check, so a null,
                                // blank or literal "null" value counts as a failed creation.
                                String trainingId = formatTrainingId(result.getData());
                                if (TextUtils.isEmpty(trainingId)) {
                                    throw new IllegalStateException("训练创建失败");
                                }
                                return trainingId;
                            }, new EnglishApiExecutor.DeliverCallback<String>() {
                                @Override
                                public void onSuccess(String trainingId) {
                                    // The second request starts from the success branch, so the
                                    // details are only fetched for a valid, non-empty id.
                                    loadTrainingDetails(trainingId, callback);
                                }

                                @Override
                                public void onError(String message) {
                                    notifyCreateTrainError(callback, message);
                                }
                            });
                        }

                        @Override
                        public void onError(Response<String> response) {
                            EnglishApiExecutor.runUi(() -> notifyCreateTrainError(callback, "网络请求失败"));
                        }
                    });
        });
    }

    /**
     * Fetches the training just created and passes its data section to the callback along with the
     * id. Unlike the other requests, the body is not checked for a logout response here. Success
     * is judged by isTrainingDetailsSuccess instead of MessageBean.isSuccess.
     */
    private void loadTrainingDetails(String trainingId, CreateGrammarTrainCallback callback) {
        String url = UrlUtil.TRAININGDETAILS + "?trainingId=" + trainingId;
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                EnglishApiExecutor.deliverParse(response.body(), bodyStr -> {
                    DetailsToPointBean result = GsonUtils.fromJson(bodyStr, DetailsToPointBean.class);
                    if (result == null || !isTrainingDetailsSuccess(result.getCode())) {
                        throw new IllegalStateException(result == null ? "数据解析失败" : result.getMsg());
                    }
                    // A successful code with a null data section still counts as an error, so
                    // callback.onSuccess never receives null details.
                    if (result.getData() == null) {
                        throw new IllegalStateException("训练详情为空");
                    }
                    return result;
                }, new EnglishApiExecutor.DeliverCallback<DetailsToPointBean>() {
                    @Override
                    public void onSuccess(DetailsToPointBean result) {
                        if (callback != null) {
                            callback.onSuccess(trainingId, result.getData());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        notifyCreateTrainError(callback, message);
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                // A transport failure here gets its own message, which lets the caller tell it
                // apart from a failure in the creation step.
                EnglishApiExecutor.runUi(() -> notifyCreateTrainError(callback, "获取训练详情失败"));
            }
        });
    }

    /**
     * Loads one grammar point for the resolved subject into currentDetail and then signals success
     * with no payload. After that, the caller reads courses, summary and stages through the
     * FromCurrentDetail getters.
     */
    public void loadGrammarDetail(String grammarPointId, GrammarDetailCallback callback) {
        if (TextUtils.isEmpty(grammarPointId)) {
            EnglishApiExecutor.runUi(() -> notifyDetailError(callback, "无效的知识点"));
            return;
        }
        EnglishApiExecutor.runIo(() -> {
            int subject = PhonicsRepository.resolveEnglishSubjectId();
            String url = UrlUtil.GET_ENGLISH_GRAMMAR + "?subject=" + subject + "&pointId=" + grammarPointId;
            OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    if (EnglishApiExecutor.isLogoutResponse(body)) {
                        notifyDetailLogout(body, callback);
                        return;
                    }
                    EnglishApiExecutor.deliverParse(body, bodyStr -> {
                        MessageBean<EnglishGrammarVo> result = GsonUtils.fromJson(bodyStr,
                                new TypeToken<MessageBean<EnglishGrammarVo>>() {
                                }.getType());
                        if (result == null || !result.isSuccess()) {
                            throw new IllegalStateException(result == null ? "数据解析失败" : result.getMsg());
                        }
                        // The field is only replaced on a successful parse; a failed load keeps
                        // the previously shown point.
                        currentDetail = result.getData();
                        return Boolean.TRUE;
                    }, new EnglishApiExecutor.DeliverCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            notifyDetailError(callback, message);
                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    EnglishApiExecutor.runUi(() -> notifyDetailError(callback, "网络请求失败"));
                }
            });
        });
    }

    public boolean hasGrammarList() {
        return !grammarList.isEmpty();
    }

    /**
     * Rebuilds the category models from the cached list with the given id marked as selected; it
     * makes no network call.
     */
    public List<GrammarCategory> getCategories(String selectedCategoryId) {
        return mapCategories(selectedCategoryId);
    }

    public void clearCurrentDetail() {
        currentDetail = null;
    }

    /**
     * Returns the children of the category whose id (list index) is given, dropping null entries;
     * an unknown or malformed id gives an empty list.
     */
    public List<EnglishGrammarVo> getKnowledgePoints(String categoryId) {
        EnglishGrammarVo category = findCategoryByIndex(categoryId);
        if (category == null) {
            return new ArrayList<>();
        }
        List<EnglishGrammarVo> result = new ArrayList<>();
        for (EnglishGrammarVo point : category.getChildren()) {
            if (point != null) {
                result.add(point);
            }
        }
        return result;
    }

    public List<GrammarCourse> getCoursesFromCurrentDetail() {
        // Reading the field once into a local keeps the null check and the later use on the same
        // object, even if clearCurrentDetail or a new load replaces the field in between.
        EnglishGrammarVo detail = this.currentDetail;
        if (detail == null) {
            return new ArrayList<>();
        }
        return mapCourses(detail.getVideoInfos());
    }

    public GrammarPointStudyContent getPointStudyContentFromCurrentDetail() {
        if (currentDetail == null) {
            // With no loaded point, an empty content object is returned instead of null, so
            // callers need no null check.
            return new GrammarPointStudyContent(null, null);
        }
        return new GrammarPointStudyContent(null, currentDetail.getSummary());
    }

    public List<GrammarPracticeStage> getPracticeStagesFromCurrentDetail() {
        EnglishGrammarVo detail = this.currentDetail;
        if (detail == null) {
            return new ArrayList<>();
        }
        return mapPracticeStages(detail.getLevelVos());
    }

    public boolean hasCurrentDetail() {
        return currentDetail != null;
    }

    /**
     * A point counts as having content if it has at least one course, or its study content reports
     * HTML, or it has at least three practice stages. Two stages alone are not enough: for
     * example, a point with no courses, no HTML and two level entries returns false.
     */
    public boolean hasDetailContent() {
        if (currentDetail == null) {
            return false;
        }
        if (!getCoursesFromCurrentDetail().isEmpty()) return true;
        if (getPointStudyContentFromCurrentDetail().hasHtml()) return true;
        return getPracticeStagesFromCurrentDetail().size() >= 3;
    }

    /**
     * Builds one GrammarCategory per non-null list entry. A null entry still uses up its index, so
     * with entries [A, null, C] the ids come out as "0" and "2". The average-score text shows the
     * score when there is one and a placeholder otherwise.
     */
    private List<GrammarCategory> mapCategories(String selectedCategoryId) {
        List<GrammarCategory> result = new ArrayList<>();
        for (int i = 0; i < grammarList.size(); i++) {
            EnglishGrammarVo vo = grammarList.get(i);
            if (vo == null) {
                continue;
            }
            // The category id is its position in the loaded list
            String id = String.valueOf(i);
            boolean hasScore = vo.hasScore();
            String scoreText = hasScore
                    ? String.format(Locale.getDefault(), "平均得分%s", vo.getScoreDisplay())
                    : "平均得分--";
            result.add(new GrammarCategory(
                    id,
                    vo.getName(),
                    vo.getIcon(),
                    scoreText,
                    hasScore,
                    PhonicsRepository.parseRate(vo.getCompleteRate()),
                    id.equals(selectedCategoryId)
            ));
        }
        return result;
    }

    /**
     * Maps each non-null video to a course card, turning the numeric video id and like count into
     * strings and converting the server study status into GrammarCourse's three states.
     */
    private List<GrammarCourse> mapCourses(List<EnglishPhonicsVideoInfo> videoInfos) {
        List<GrammarCourse> result = new ArrayList<>();
        for (EnglishPhonicsVideoInfo info : videoInfos) {
            if (info == null) {
                continue;
            }
            result.add(new GrammarCourse(
                    String.valueOf(info.getVideoId()),
                    info.getCover(),
                    mapStudyStatus(info.getStudyStatus()),
                    String.valueOf(info.getLikeNum()),
                    info.getVideoName()
            ));
        }
        return result;
    }

    /**
     * Server statuses 1 and 2 both count as studying, 3 counts as completed, and 0 or any unknown
     * value counts as not studied; for example, a status of 7 shows as not studied.
     */
    private int mapStudyStatus(int studyStatus) {
        switch (studyStatus) {
            case 1:
            case 2:
                return GrammarCourse.STATUS_STUDYING;
            case 3:
                return GrammarCourse.STATUS_COMPLETED;
            case 0:
            default:
                return GrammarCourse.STATUS_NOT_STUDIED;
        }
    }

    /**
     * Turns server level entries into practice stage cards, one per non-null entry and in server
     * order. Each card takes its name, colours and star count from stageMetaForLevel, and its lock
     * state and score line from the entry.
     */
    private List<GrammarPracticeStage> mapPracticeStages(List<EnglishGrammarLevelVo> levelVos) {
        List<GrammarPracticeStage> stages = new ArrayList<>();
        if (levelVos == null || levelVos.isEmpty()) {
            return stages;
        }
        for (EnglishGrammarLevelVo levelVo : levelVos) {
            if (levelVo == null) {
                continue;
            }
            // Levels below 1 are clamped to 1; levels above 3 fall to the default branch of
            // stageMetaForLevel, so both 0 and 4 look like the first stage.
            int level = Math.max(1, levelVo.getLevel());
            StageMeta meta = stageMetaForLevel(level);
            // The lock flag drives both the card state and its action text: locked stages show the
            // unlock hint, and unlocked ones show the challenge prompt.
            boolean unlocked = !levelVo.isLock();
            String lockText = levelVo.isLock() ? "通关上一关解锁" : "去闯关";
            String scoreText = levelVo.hasScore()
                    ? "最近得分：" + levelVo.getScoreDisplay()
                    : "最近得分：--";
            stages.add(new GrammarPracticeStage(
                    meta.levelName,
                    scoreText,
                    meta.levelColorRes,
                    meta.stageTitle,
                    meta.stageColorRes,
                    meta.stars,
                    meta.starColorRes,
                    unlocked ? GrammarPracticeStage.STATE_UNLOCKED : GrammarPracticeStage.STATE_LOCKED,
                    lockText,
                    null
            ));
        }
        return stages;
    }

    /**
     * Reverses the index-based ids made by mapCategories. An empty, non-numeric, negative or
     * out-of-range id gives null, as does an index that points at a null entry.
     */
    private EnglishGrammarVo findCategoryByIndex(String categoryId) {
        if (TextUtils.isEmpty(categoryId)) {
            return null;
        }
        try {
            int index = Integer.parseInt(categoryId);
            if (index >= 0 && index < grammarList.size()) {
                return grammarList.get(index);
            }
        } catch (NumberFormatException ignored) {
        }
        return null;
    }

    /**
     * Fixed display settings for one practice stage: name and colour, stage title and colour, and
     * star count and colour.
     */
    private static final class StageMeta {
        final String levelName;
        final int levelColorRes;
        final String stageTitle;
        final int stageColorRes;
        final int stars;
        final int starColorRes;

        StageMeta(String levelName, int levelColorRes, String stageTitle, int stageColorRes,
                  int stars, int starColorRes) {
            this.levelName = levelName;
            this.levelColorRes = levelColorRes;
            this.stageTitle = stageTitle;
            this.stageColorRes = stageColorRes;
            this.stars = stars;
            this.starColorRes = starColorRes;
        }
    }

    /**
     * Levels 2 and 3 get their own names, colours and 2 or 3 stars. Every other value, including
     * 1, gets the first-stage look with 1 star.
     */
    private StageMeta stageMetaForLevel(int level) {
        switch (level) {
            case 2:
                return new StageMeta(
                        "第二关",
                        R.color.grammar_practice_level_2,
                        "提升题",
                        R.color.grammar_practice_level_2,
                        2,
                        R.color.grammar_practice_star_advanced
                );
            case 3:
                return new StageMeta(
                        "第三关",
                        R.color.grammar_practice_level_3,
                        "拔高题",
                        R.color.grammar_practice_level_3,
                        3,
                        R.color.grammar_practice_star_challenge
                );
            case 1:
            default:
                return new StageMeta(
                        "第一关",
                        R.color.grammar_practice_level_1,
                        "基础题",
                        R.color.grammar_practice_level_1,
                        1,
                        R.color.grammar_practice_star_basic
                );
        }
    }

    /**
     * Passes the error on when a callback exists and replaces a null or empty message with a
     * generic failure text; the two helpers below do the same for their own callback types.
     */
    private void notifyListError(GrammarListCallback callback, String msg) {
        if (callback != null) {
            callback.onError(TextUtils.isEmpty(msg) ? "请求失败" : msg);
        }
    }

    private void notifyDetailError(GrammarDetailCallback callback, String msg) {
        if (callback != null) {
            callback.onError(TextUtils.isEmpty(msg) ? "请求失败" : msg);
        }
    }

    private void notifyCreateTrainError(CreateGrammarTrainCallback callback, String msg) {
        if (callback != null) {
            callback.onError(TextUtils.isEmpty(msg) ? "请求失败" : msg);
        }
    }

    /**
     * The logout helpers post onLogout through runUi with the raw response body as the message,
     * and they do nothing when the callback is null.
     */
    private void notifyLogout(String message, GrammarListCallback callback) {
        if (callback == null) {
            return;
        }
        EnglishApiExecutor.runUi(() -> callback.onLogout(message));
    }

    private void notifyDetailLogout(String message, GrammarDetailCallback callback) {
        if (callback == null) {
            return;
        }
        EnglishApiExecutor.runUi(() -> callback.onLogout(message));
    }

    private void notifyCreateTrainLogout(String message, CreateGrammarTrainCallback callback) {
        if (callback == null) {
            return;
        }
        EnglishApiExecutor.runUi(() -> callback.onLogout(message));
    }

    /**
     * The training-details endpoint counts both 200 and 0 as success codes.
     */
    private static boolean isTrainingDetailsSuccess(int code) {
        return code == 200 || code == 0;
    }

    /**
     * Turns the creation result into a string id. Numbers are cut to their long value, so 123.0
     * becomes "123". Other values are trimmed, so " 42 " becomes "42". Null, blank and "null" in
     * any case become the empty string.
     */
    private static String formatTrainingId(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Number) {
            return String.valueOf(((Number) value).longValue());
        }
        String text = String.valueOf(value).trim();
        return TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text) ? "" : text;
    }
}
