/*
 * Fetches English special-training data from the backend over HTTP and hands the results to caller
 * callbacks: a study summary, a category's level list, the next level's id, and a newly created
 * training with its details. Each public method resolves the subject id and sends its request
 * inside EnglishApiExecutor.runIo. A reply is first checked for a logout body, then passed to
 * EnglishApiExecutor.deliverParse with a parse step that reports failure by throwing
 * IllegalStateException with a user-facing message. Creating a training takes two requests: the
 * create call, then a detail fetch for the returned id. The class keeps no instance state, so
 * calls are independent of each other and need no order.
 */
package com.galtetix.launcher.ui.english.repo;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.english.model.EnglishSpecialStudyCateDetailVo;
import com.galtetix.launcher.ui.english.model.EnglishSpecialStudyIndividuationVo;
import com.galtetix.launcher.ui.english.model.EnglishSpecialStudyVo;
import com.galtetix.launcher.ui.english.model.SpecialTrainingLevelItem;
import com.galtetix.launcher.ui.english.util.EnglishApiExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 英语专训：学习汇总、个性化关卡列表、下一关、创建训练及训练详情。
 * <p>
 * cateType：1-完形填空；2-阅读理解；3-书面表达。
 */
public class SpecialTrainingRepository {

    /**
     * Category codes for the cateType query parameter. pickCateDetail matches details against
     * these values, and listSubTitleForCate picks a subtitle from them, using the cloze subtitle
     * for any value that is not reading or writing.
     */
    public static final int CATE_CLOZE = 1;
    public static final int CATE_READING = 2;
    public static final int CATE_WRITING = 3;

    /**
     * Result of loadStudySummary. onLogout is a no-op by default, so a caller that does not
     * override it gets no callback at all when the server reports a logout, because that path
     * skips onError.
     */
    public interface StudySummaryCallback {
        void onSuccess(EnglishSpecialStudyVo data);
        void onError(String message);

        default void onLogout(String message) {
        }
    }

    /**
     * Result of loadIndividuationList. An empty list is a valid success, not an error.
     */
    public interface IndividuationListCallback {
        void onSuccess(List<SpecialTrainingLevelItem> levels);
        void onError(String message);

        default void onLogout(String message) {
        }
    }

    /**
     * Result of loadNextIndividuationId. onSuccess always receives a non-empty id, because an
     * empty one is turned into an error first.
     */
    public interface NextIndividuationCallback {
        void onSuccess(String individuationId);
        void onError(String message);

        default void onLogout(String message) {
        }
    }

    /**
     * Result of createEnglishSpecialStudyCateTrain. onSuccess gets the id returned by the create
     * request together with the detail data from the follow-up fetch.
     */
    public interface CreateSpecialTrainCallback {
        void onSuccess(String trainingId, DetailsToPointBean.DataBean detail);
        void onError(String message);

        default void onLogout(String message) {
        }
    }

    /**
     * Sends a GET with subject and cateType, then maps the reply to onSuccess, onError or
     * onLogout. The callback may be null, and then the outcome is dropped.
     */
    public void loadStudySummary(int cateType, final StudySummaryCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            // The subject id is looked up inside the IO task, so it is read fresh for each
            // request.
            int subjectId = PhonicsRepository.resolveEnglishSubjectId();
            String url = UrlUtil.GET_ENGLISH_SPECIAL_STUDY
                    + "?subject=" + subjectId
                    + "&cateType=" + cateType;
            OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    // The logout check runs before parsing, so a logout body never reaches the
                    // parser or onError. The raw body is handed to onLogout.
                    if (EnglishApiExecutor.isLogoutResponse(body)) {
                        notifyStudySummaryLogout(body, callback);
                        return;
                    }
                    EnglishApiExecutor.deliverParse(body,
                            json -> {
                                MessageBean<EnglishSpecialStudyVo> bean = GsonUtils.fromJson(json,
                                        new TypeToken<MessageBean<EnglishSpecialStudyVo>>() {
                                        }.getType());
                                // A null bean means the JSON did not map to MessageBean. Otherwise
                                // the server's msg becomes the error text, and notifyError
                                // replaces an empty msg with the generic message.
                                if (bean == null || !bean.isSuccess()) {
                                    throw new IllegalStateException(bean == null ? "数据解析失败" : bean.getMsg());
                                }
                                // A reply marked successful but carrying null data is still
                                // reported as an error.
                                if (bean.getData() == null) {
                                    throw new IllegalStateException("暂无学习数据");
                                }
                                return bean.getData();
                            },
                            new EnglishApiExecutor.DeliverCallback<EnglishSpecialStudyVo>() {
                                @Override
                                public void onSuccess(EnglishSpecialStudyVo data) {
                                    if (callback != null) {
                                        callback.onSuccess(data);
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    notifyError(callback, message);
                                }
                            });
                }

                @Override
                public void onError(Response<String> response) {
                    // On a network failure the response details are discarded and a fixed message
                    // is posted through runUi.
                    EnglishApiExecutor.runUi(() -> notifyError(callback, "网络请求失败"));
                }
            });
        });
    }

    /**
     * Sends a GET with subject, cateType and degreeType. It picks the matching category from the
     * returned list and maps that category's levels into display items.
     */
    public void loadIndividuationList(int cateType, int degreeType, final IndividuationListCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            int subjectId = PhonicsRepository.resolveEnglishSubjectId();
            String url = UrlUtil.GET_ENGLISH_SPECIAL_STUDY_INDIVIDUATION_LIST
                    + "?subject=" + subjectId
                    + "&cateType=" + cateType
                    + "&degreeType=" + degreeType;
            OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    if (EnglishApiExecutor.isLogoutResponse(body)) {
                        notifyIndividuationLogout(body, callback);
                        return;
                    }
                    EnglishApiExecutor.deliverParse(body,
                            json -> {
                                MessageBean<List<EnglishSpecialStudyCateDetailVo>> bean = GsonUtils.fromJson(json,
                                        new TypeToken<MessageBean<List<EnglishSpecialStudyCateDetailVo>>>() {
                                        }.getType());
                                if (bean == null || !bean.isSuccess()) {
                                    throw new IllegalStateException(bean == null ? "数据解析失败" : bean.getMsg());
                                }
                                // The server returns one detail per category. pickCateDetail
                                // chooses the entry whose cateType matches, or the first entry if
                                // none does.
                                EnglishSpecialStudyCateDetailVo detail = pickCateDetail(bean.getData(), cateType);
                                if (detail == null) {
                                    // With no usable category detail, the caller gets an empty
                                    // list through onSuccess rather than an error.
                                    return new ArrayList<>();
                                }
                                return mapLevelItems(detail.getDegreeStudyVos(), cateType);
                            },
                            new EnglishApiExecutor.DeliverCallback<List<SpecialTrainingLevelItem>>() {
                                @Override
                                public void onSuccess(List<SpecialTrainingLevelItem> levels) {
                                    if (callback != null) {
                                        callback.onSuccess(levels);
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    notifyIndividuationError(callback, message);
                                }
                            });
                }

                @Override
                public void onError(Response<String> response) {
                    EnglishApiExecutor.runUi(() -> notifyIndividuationError(callback, "网络请求失败"));
                }
            });
        });
    }

    /**
     * Sends a GET for the next level in a category and returns its id as normalised text.
     */
    public void loadNextIndividuationId(int cateType, final NextIndividuationCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            int subjectId = PhonicsRepository.resolveEnglishSubjectId();
            String url = UrlUtil.GET_ENGLISH_SPECIAL_STUDY_INDIVIDUATION_NEXT
                    + "?subject=" + subjectId
                    + "&cateType=" + cateType;
            OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    if (EnglishApiExecutor.isLogoutResponse(body)) {
                        notifyNextIndividuationLogout(body, callback);
                        return;
                    }
                    EnglishApiExecutor.deliverParse(body,
                            json -> {
                                MessageBean<String> bean = GsonUtils.fromJson(json,
                                        new TypeToken<MessageBean<String>>() {
                                        }.getType());
                                if (bean == null || !bean.isSuccess()) {
                                    throw new IllegalStateException(bean == null ? "数据解析失败" : bean.getMsg());
                                }
                                // formatTrainingId turns a null, blank or literal "null" value
                                // into "". That case is then reported as having no next level.
                                String id = formatTrainingId(bean.getData());
                                if (TextUtils.isEmpty(id)) {
                                    throw new IllegalStateException("暂无下一关");
                                }
                                return id;
                            },
                            new EnglishApiExecutor.DeliverCallback<String>() {
                                @Override
                                public void onSuccess(String individuationId) {
                                    if (callback != null) {
                                        callback.onSuccess(individuationId);
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    notifyNextIndividuationError(callback, message);
                                }
                            });
                }

                @Override
                public void onError(Response<String> response) {
                    EnglishApiExecutor.runUi(() -> notifyNextIndividuationError(callback, "网络请求失败"));
                }
            });
        });
    }

    /**
     * The id is checked before any IO work starts. An empty or null id still reports its error
     * through runUi, so the callback arrives asynchronously just as it does on the network paths.
     */
    public void createEnglishSpecialStudyCateTrain(String individuationId, final CreateSpecialTrainCallback callback) {
        if (TextUtils.isEmpty(individuationId)) {
            EnglishApiExecutor.runUi(() -> notifyCreateTrainError(callback, "无效的关卡"));
            return;
        }
        EnglishApiExecutor.runIo(() -> {
            int subjectId = PhonicsRepository.resolveEnglishSubjectId();
            HttpHeaders headers = HeadUtils.ProductionHeader();
            // The body carries the subject id and the trimmed level id, so surrounding whitespace
            // in the id never reaches the server.
            JSONObject params = new JSONObject();
            try {
                params.put("subject", subjectId);
                params.put("individuationId", individuationId.trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unlike the other requests, which send GET query strings, this one posts the
            // parameters as a JSON body.
            OkGoUtils.postJson(UrlUtil.CREATE_ENGLISH_SPECIAL_STUDY_CATE_TRAIN, params.toString(), headers,
                    new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (EnglishApiExecutor.isLogoutResponse(body)) {
                                notifyCreateTrainLogout(body, callback);
                                return;
                            }
                            EnglishApiExecutor.deliverParse(body,
                                    json -> {
                                        MessageBean<String> bean = GsonUtils.fromJson(json,
                                                new TypeToken<MessageBean<String>>() {
                                                }.getType());
                                        if (bean == null || !bean.isSuccess()) {
                                            throw new IllegalStateException(bean == null ? "数据解析失败" : bean.getMsg());
                                        }
                                        String trainingId = formatTrainingId(bean.getData());
                                        if (TextUtils.isEmpty(trainingId)) {
                                            throw new IllegalStateException("训练创建失败");
                                        }
                                        return trainingId;
                                    },
                                    new EnglishApiExecutor.DeliverCallback<String>() {
                                        @Override
                                        public void onSuccess(String trainingId) {
                                            // A successful create is not reported to the caller
                                            // yet. It starts the detail fetch, so onSuccess fires
                                            // only after both requests succeed, and a failure in
                                            // either one goes to onError.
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
     * Fetches the training details for an id returned by the create request. It is called from
     * inside the create request's success callback rather than through runIo. The reply is not
     * checked for a logout body and goes straight to parsing.
     */
    private void loadTrainingDetails(final String trainingId, final CreateSpecialTrainCallback callback) {
        OkGoUtils.get(UrlUtil.TRAININGDETAILS + "?trainingId=" + trainingId,
                null, HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EnglishApiExecutor.deliverParse(response.body(),
                                json -> {
                                    DetailsToPointBean bean = GsonUtils.fromJson(json, DetailsToPointBean.class);
                                    // This reply is parsed as DetailsToPointBean rather than
                                    // MessageBean, and it counts as successful when its code is
                                    // 200 or 0, as decided by isTrainingDetailsSuccess.
                                    if (bean == null || !isTrainingDetailsSuccess(bean.getCode())) {
                                        throw new IllegalStateException(bean == null ? "数据解析失败" : bean.getMsg());
                                    }
                                    if (bean.getData() == null) {
                                        throw new IllegalStateException("训练详情为空");
                                    }
                                    return bean;
                                },
                                new EnglishApiExecutor.DeliverCallback<DetailsToPointBean>() {
                                    @Override
                                    public void onSuccess(DetailsToPointBean bean) {
                                        if (callback != null) {
                                            // The trainingId captured from the create step is
                                            // passed on together with the fetched detail data.
                                            callback.onSuccess(trainingId, bean.getData());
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
                        EnglishApiExecutor.runUi(() -> notifyCreateTrainError(callback, "网络请求失败"));
                    }
                });
    }

    /**
     * Returns the first non-null entry whose cateType equals the request, the first list element
     * when none matches (which may itself be null), or null for a null or empty list. Example:
     * with entries of cateType [2, 1], a request for 1 returns the second entry, and a request for
     * 3 returns the first.
     */
    static EnglishSpecialStudyCateDetailVo pickCateDetail(
            List<EnglishSpecialStudyCateDetailVo> details, int cateType) {
        if (details == null || details.isEmpty()) {
            return null;
        }
        for (EnglishSpecialStudyCateDetailVo detail : details) {
            if (detail != null && detail.getCateTypeInt() == cateType) {
                return detail;
            }
        }
        return details.get(0);
    }

    /**
     * Builds the display items in server order, skipping null entries, and returns an empty list
     * for a null input.
     */
    static List<SpecialTrainingLevelItem> mapLevelItems(
            List<EnglishSpecialStudyIndividuationVo> voList, int cateType) {
        List<SpecialTrainingLevelItem> list = new ArrayList<>();
        if (voList == null) {
            return list;
        }
        String subTitle = listSubTitleForCate(cateType);
        // hasCurrent becomes true once any item has been marked startable. From then on mapStatus
        // locks later items with status 0. Example: statuses [2, 0, 0] give completed, start,
        // locked, but [0, 1] give start, start, because status 1 is startable regardless.
        boolean hasCurrent = false;
        // The fallback index counts only non-null entries, so a skipped null does not use up a
        // position.
        int fallbackIndex = 0;
        for (EnglishSpecialStudyIndividuationVo vo : voList) {
            if (vo == null) {
                continue;
            }
            fallbackIndex++;
            // A positive server sort is kept. Otherwise the item's position among non-null entries
            // is used. Example: server sorts [0, 5, 0] become 1, 5, 3.
            int sort = vo.getSort() > 0 ? vo.getSort() : fallbackIndex;
            // The level code is zero-padded to two digits with the default locale: sort 5 gives
            // "05" and sort 12 gives "12".
            String code = sort > 0 ? String.format(Locale.getDefault(), "%02d", sort) : "";
            // A level with no name gets a generated "第N关" title from its sort, for example "第3关"
            // for sort 3.
            String title = TextUtils.isEmpty(vo.getName()) ? ("第" + sort + "关") : vo.getName();
            String meta = TextUtils.isEmpty(vo.getDesc()) ? "" : vo.getDesc();
            String difficulty = formatDifficulty(vo);
            int state = mapStatus(vo.getStatus(), hasCurrent);
            list.add(new SpecialTrainingLevelItem(code, title, difficulty, meta, state, subTitle,
                    vo.getIndividuationId(), sort));
            if (state == SpecialTrainingLevelItem.STATE_START) {
                hasCurrent = true;
            }
        }
        return list;
    }

    /**
     * The subtitle is chosen by category, with cloze as the default for any code other than
     * reading or writing.
     */
    private static String listSubTitleForCate(int cateType) {
        if (cateType == CATE_READING) {
            return "阅读理解专项";
        }
        if (cateType == CATE_WRITING) {
            return "书面表达";
        }
        return "完形填空专项";
    }

    private static String formatDifficulty(EnglishSpecialStudyIndividuationVo vo) {
        // A non-positive degree counts as 1. Values other than 2 and 3 show the easy label, so
        // both 0 and 5 display as easy.
        int degree = vo.getDegreeType() > 0 ? vo.getDegreeType() : 1;
        switch (degree) {
            case 2:
                return "难度等级：中";
            case 3:
                return "难度等级：难";
            case 1:
            default:
                return "难度等级：易";
        }
    }

    /**
     * Replaces an empty message with the generic failure text and ignores a null callback. It does
     * not switch threads itself; the network-failure paths wrap it in runUi.
     */
    private void notifyError(StudySummaryCallback callback, String message) {
        if (callback != null) {
            callback.onError(TextUtils.isEmpty(message) ? "请求失败" : message);
        }
    }

    /**
     * Same message fallback as notifyError, for the level-list callback.
     */
    private void notifyIndividuationError(IndividuationListCallback callback, String message) {
        if (callback != null) {
            callback.onError(TextUtils.isEmpty(message) ? "请求失败" : message);
        }
    }

    /**
     * Same message fallback as notifyError, shared by the create request, the detail fetch and the
     * empty-id check.
     */
    private void notifyCreateTrainError(CreateSpecialTrainCallback callback, String message) {
        if (callback != null) {
            callback.onError(TextUtils.isEmpty(message) ? "请求失败" : message);
        }
    }

    /**
     * Same message fallback as notifyError, for the next-level callback.
     */
    private void notifyNextIndividuationError(NextIndividuationCallback callback, String message) {
        if (callback != null) {
            callback.onError(TextUtils.isEmpty(message) ? "请求失败" : message);
        }
    }

    /**
     * Posts the raw response body to onLogout through runUi, and does nothing when the callback is
     * null.
     */
    private void notifyStudySummaryLogout(String body, StudySummaryCallback callback) {
        if (callback == null) {
            return;
        }
        EnglishApiExecutor.runUi(() -> callback.onLogout(body));
    }

    /**
     * Same logout dispatch as notifyStudySummaryLogout, for the level-list callback.
     */
    private void notifyIndividuationLogout(String body, IndividuationListCallback callback) {
        if (callback == null) {
            return;
        }
        EnglishApiExecutor.runUi(() -> callback.onLogout(body));
    }

    /**
     * Same logout dispatch as notifyStudySummaryLogout, for the next-level callback.
     */
    private void notifyNextIndividuationLogout(String body, NextIndividuationCallback callback) {
        if (callback == null) {
            return;
        }
        EnglishApiExecutor.runUi(() -> callback.onLogout(body));
    }

    /**
     * Same logout dispatch, used only by the create request. The detail fetch has no logout path.
     */
    private void notifyCreateTrainLogout(String body, CreateSpecialTrainCallback callback) {
        if (callback == null) {
            return;
        }
        EnglishApiExecutor.runUi(() -> callback.onLogout(body));
    }

    /**
     * Ids are read through MessageBean<String>, so a numeric id keeps all its digits as text.
     */
    private static String formatTrainingId(Object value) {
        if (value == null) {
            return "";
        }
        // A numeric value is rendered through longValue, which drops any fraction: 1200.0 becomes
        // "1200", and 7.9 becomes "7".
        if (value instanceof Number) {
            return String.valueOf(((Number) value).longValue());
        }
        // Other values are trimmed, and blank text or the literal "null" in any case becomes "".
        // For example, " 42 " becomes "42".
        String text = String.valueOf(value).trim();
        if (TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text)) {
            return "";
        }
        return text;
    }

    /**
     * The detail endpoint's code counts as success for either 200 or 0. Any other code is reported
     * with the server's msg.
     */
    private static boolean isTrainingDetailsSuccess(int code) {
        return code == 200 || code == 0;
    }

    /**
     * Status 2 means completed, and 1 or 3 means startable. Status 0, and any unknown status, is
     * startable only when no earlier item in the list was startable, and locked otherwise.
     */
    private static int mapStatus(int status, boolean hasCurrent) {
        switch (status) {
            case 2:
                return SpecialTrainingLevelItem.STATE_COMPLETED;
            case 3:
            case 1:
                return SpecialTrainingLevelItem.STATE_START;
            case 0:
            default:
                if (!hasCurrent) {
                    return SpecialTrainingLevelItem.STATE_START;
                }
                return SpecialTrainingLevelItem.STATE_LOCKED;
        }
    }
}
