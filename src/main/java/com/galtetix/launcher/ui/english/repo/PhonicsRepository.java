/*
 * Fetches English phonics data from the server and turns the JSON replies into the objects the
 * phonics screens show. Both loaders share one path: they schedule the request through
 * EnglishApiExecutor.runIo and build the query from toApiType and resolveEnglishSubjectId. A
 * logout reply is checked before any parsing. The body is then handed to
 * EnglishApiExecutor.deliverParse with a parser lambda and a result callback. The parser signals
 * failure by throwing IllegalStateException with the server's msg or a fallback text. Callers get
 * results through the two callback interfaces, and a null callback is tolerated everywhere.
 */
package com.galtetix.launcher.ui.english.repo;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.english.model.EnglishPhonicsModuleVo;
import com.galtetix.launcher.ui.english.model.EnglishPhonicsVideoInfo;
import com.galtetix.launcher.ui.english.model.EnglishPhonicsVo;
import com.galtetix.launcher.ui.english.ui.adapter.PhonicsCourseAdapter.PhonicsCourseItem;
import com.galtetix.launcher.ui.english.util.EnglishApiExecutor;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhonicsRepository {

    /**
     * Values sent as the type query parameter and compared against EnglishPhonicsVo.getType() when
     * picking an overview.
     */
    public static final int API_TYPE_PHONICS = 1;
    public static final int API_TYPE_PHONETIC = 2;

    /**
     * Shared across instances and starts at -1. It keeps the last mapped subject id, so a later
     * lookup that maps nothing still returns the earlier value.
     */
    private static volatile int cachedEnglishSubjectId = -1;

    public interface PhonicsOverviewCallback {
        void onSuccess(EnglishPhonicsVo vo, List<PhonicsCourseItem> courses);

        void onError(String message);

        /**
         * Defaults to a no-op, so implementers that do not handle logout may leave it out.
         */
        default void onLogout(String message) {
        }
    }

    public interface PhonicsModuleCallback {
        void onSuccess(EnglishPhonicsModuleVo vo, List<EnglishPhonicsVideoInfo> videos);

        void onError(String message);

        /**
         * No-op by default, like the overview callback's onLogout.
         */
        default void onLogout(String message) {
        }
    }

    /**
     * The type and subject id are resolved inside the runIo task, so the student lookup happens
     * there rather than on the caller's thread.
     */
    public void loadOverview(String type, PhonicsOverviewCallback callback) {
        EnglishApiExecutor.runIo(() -> {
            int apiType = toApiType(type);
            int subjectId = resolveEnglishSubjectId();
            String url = UrlUtil.GET_ENGLISH_PHONICS + "?type=" + apiType + "&subject=" + subjectId;
            OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    // A logout reply is routed to onLogout before parsing, so it never reaches the
                    // JSON parser or onError.
                    if (EnglishApiExecutor.isLogoutResponse(body)) {
                        notifyLogout(body, callback);
                        return;
                    }
                    EnglishApiExecutor.deliverParse(
                            body,
                            json -> {
                                MessageBean<List<EnglishPhonicsVo>> model = GsonUtils.fromJson(
                                        json,
                                        new TypeToken<MessageBean<List<EnglishPhonicsVo>>>() {
                                        }.getType());
                                // A null model gives a fixed parse-failure text. An unsuccessful
                                // one passes on the server's msg, which may be empty;
                                // notifyOverviewError then swaps in the generic text.
                                if (model == null || !model.isSuccess()) {
                                    throw new IllegalStateException(
                                            model == null ? "数据解析失败" : model.getMsg());
                                }
                                // An empty or null data list, or a null chosen element, ends here
                                // as the "no course data" error.
                                EnglishPhonicsVo vo = pickOverview(model.getData(), apiType);
                                if (vo == null) {
                                    throw new IllegalStateException("暂无课程数据");
                                }
                                List<PhonicsCourseItem> items = mapCourseItems(vo.getModuleList(), apiType);
                                return new OverviewPayload(vo, items);
                            },
                            new EnglishApiExecutor.DeliverCallback<OverviewPayload>() {
                                @Override
                                public void onSuccess(OverviewPayload data) {
                                    if (callback != null) {
                                        callback.onSuccess(data.overview, data.courses);
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    notifyOverviewError(callback, message);
                                }
                            });
                }

                @Override
                public void onError(Response<String> response) {
                    // Transport failures ignore the response and report one fixed network-failure
                    // message.
                    EnglishApiExecutor.runUi(() -> notifyOverviewError(callback, "网络请求失败"));
                }
            });
        });
    }

    public void loadModule(String type, String moduleId, PhonicsModuleCallback callback) {
        // An empty or null moduleId fails at once through runUi, and no request is made.
        if (TextUtils.isEmpty(moduleId)) {
            EnglishApiExecutor.runUi(() -> notifyModuleError(callback, "无效的模块"));
            return;
        }
        EnglishApiExecutor.runIo(() -> {
            int apiType = toApiType(type);
            int subjectId = resolveEnglishSubjectId();
            String url = UrlUtil.GET_ENGLISH_PHONICS_MODULE
                    + "?type=" + apiType
                    + "&subject=" + subjectId
                    + "&" + "moduleId" + "=" + moduleId;
            OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    if (EnglishApiExecutor.isLogoutResponse(body)) {
                        notifyModuleLogout(body, callback);
                        return;
                    }
                    EnglishApiExecutor.deliverParse(
                            body,
                            json -> {
                                MessageBean<EnglishPhonicsModuleVo> model = GsonUtils.fromJson(
                                        json,
                                        new TypeToken<MessageBean<EnglishPhonicsModuleVo>>() {
                                        }.getType());
                                // Unlike the overview path, a successful reply with null data is
                                // also treated as a failure, reported with the server's msg.
                                if (model == null || !model.isSuccess() || model.getData() == null) {
                                    throw new IllegalStateException(
                                            model == null ? "数据解析失败" : model.getMsg());
                                }
                                EnglishPhonicsModuleVo moduleVo = model.getData();
                                // The video list is passed through as the server sent it and may
                                // be null.
                                return new ModulePayload(moduleVo, moduleVo.getVideoInfos());
                            },
                            new EnglishApiExecutor.DeliverCallback<ModulePayload>() {
                                @Override
                                public void onSuccess(ModulePayload data) {
                                    if (callback != null) {
                                        callback.onSuccess(data.module, data.videos);
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    notifyModuleError(callback, message);
                                }
                            });
                }

                @Override
                public void onError(Response<String> response) {
                    EnglishApiExecutor.runUi(() -> notifyModuleError(callback, "网络请求失败"));
                }
            });
        });
    }

    /**
     * Only the exact string "phonetic" maps to 2. Anything else, including null or a different
     * case, maps to 1.
     */
    public static int toApiType(String type) {
        return "phonetic".equals(type) ? API_TYPE_PHONETIC : API_TYPE_PHONICS;
    }

    /**
     * Accepts either a fraction or a percentage and returns a fraction. "75%" becomes 75 and,
     * being above 1, is divided to 0.75. "0.8" stays 0.8. Null, empty or unparsable text gives 0.
     */
    public static float parseRate(String rateText) {
        if (TextUtils.isEmpty(rateText)) {
            return 0f;
        }
        try {
            String number = rateText.replace("%", "").trim();
            float value = Float.parseFloat(number);
            // Values of 1 or below are taken as fractions already, so "1" stays 1.0.
            if (value > 1f) {
                value = value / 100f;
            }
            return value;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Maps the student's section to a subject id: 10 gives 12, 20 gives 27 and 30 gives 37. With
     * no stored student, or any other section, nothing is written and the cached value is
     * returned. That value is -1 if no mapping has happened yet.
     */
    public static int resolveEnglishSubjectId() {
        LocalStudentSubjectBean studentInfo = XySpUtils.getStudentInfo();
        if (studentInfo != null) {
            int section = SubjectBase.GetSection(studentInfo.getGrade(), studentInfo.getAcademic());
            if (section == 10) {
                cachedEnglishSubjectId = 12;
            }
            if (section == 20) {
                cachedEnglishSubjectId = 27;
            }
            if (section == 30) {
                cachedEnglishSubjectId = 37;
            }
        }
        return cachedEnglishSubjectId;
    }

    /**
     * Returns the first non-null entry whose type matches apiType. If none match, it falls back to
     * the first entry even if that entry's type differs or it is null.
     */
    private EnglishPhonicsVo pickOverview(List<EnglishPhonicsVo> items, int apiType) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        for (EnglishPhonicsVo vo : items) {
            if (vo != null && vo.getType() == apiType) {
                return vo;
            }
        }
        return items.get(0);
    }

    /**
     * Never returns null: a null module list gives an empty list. Modules that are null or have an
     * empty moduleId are skipped, so the result can be shorter than the input.
     */
    private List<PhonicsCourseItem> mapCourseItems(List<EnglishPhonicsModuleVo> modules, int apiType) {
        List<PhonicsCourseItem> list = new ArrayList<>();
        if (modules == null) {
            return list;
        }
        for (EnglishPhonicsModuleVo module : modules) {
            if (module == null || TextUtils.isEmpty(module.getModuleId())) {
                continue;
            }
            int totalCount = module.getCourseCount();
            int studyCount = module.getStudyCourseCount();
            // The label uses the total course count, formatted with the device locale.
            String videoCount = String.format(Locale.getDefault(), "%d个视频课程", totalCount);
            // Progress is studied over total, e.g. studyCount 3 and courseCount 12 give "3/12".
            String progress = studyCount + "/" + totalCount;
            // Every item gets the same fixed action label.
            list.add(new PhonicsCourseItem(
                    module.getModuleId(),
                    apiType,
                    module.getSource(),
                    module.getIcon(),
                    module.getModuleName(),
                    videoCount,
                    progress,
                    "开始学习"));
        }
        return list;
    }

    /**
     * Holds the overview and its mapped courses so the parser lambda can return both to
     * deliverParse as a single value.
     */
    private static final class OverviewPayload {
        final EnglishPhonicsVo overview;
        final List<PhonicsCourseItem> courses;

        OverviewPayload(EnglishPhonicsVo overview, List<PhonicsCourseItem> courses) {
            this.overview = overview;
            this.courses = courses;
        }
    }

    /**
     * Pairs the module with its video list for the same reason as OverviewPayload.
     */
    private static final class ModulePayload {
        final EnglishPhonicsModuleVo module;
        final List<EnglishPhonicsVideoInfo> videos;

        ModulePayload(EnglishPhonicsModuleVo module, List<EnglishPhonicsVideoInfo> videos) {
            this.module = module;
            this.videos = videos;
        }
    }

    /**
     * An empty or null message is replaced with a generic failure text, so onError always gets
     * non-empty text.
     */
    private void notifyOverviewError(PhonicsOverviewCallback callback, String message) {
        if (callback != null) {
            callback.onError(TextUtils.isEmpty(message) ? "请求失败" : message);
        }
    }

    private void notifyModuleError(PhonicsModuleCallback callback, String message) {
        if (callback != null) {
            callback.onError(TextUtils.isEmpty(message) ? "请求失败" : message);
        }
    }

    /**
     * The raw response body is passed as the logout message, and onLogout is posted through runUi
     * rather than called directly.
     */
    private void notifyLogout(String message, PhonicsOverviewCallback callback) {
        if (callback == null) {
            return;
        }
        EnglishApiExecutor.runUi(() -> callback.onLogout(message));
    }

    /**
     * Same as notifyLogout, but for the module callback.
     */
    private void notifyModuleLogout(String message, PhonicsModuleCallback callback) {
        if (callback == null) {
            return;
        }
        EnglishApiExecutor.runUi(() -> callback.onLogout(message));
    }
}
