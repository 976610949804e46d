/*
 * Creates training sessions on the server, then loads the new session's details and delivers the
 * result to a callback. Each create method checks its input, builds form or JSON parameters and
 * posts them through EnglishApiExecutor.runIo. The shared StringCallback screens for a logout
 * body, parses a training id from the MessageBean reply, then calls loadTrainingDetails with that
 * id. loadTrainingDetails fetches the detail JSON, requires a success code and non-null data, and
 * reports the trimmed id with the DataBean. Input, transport and parse failures reach onError with
 * a non-empty message; logout bodies go to onLogout instead.
 */
package com.galtetix.launcher.ui.train.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.english.util.EnglishApiExecutor;
import com.galtetix.launcher.util.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * 训练创建/详情拉取。
 */
public final class TrainCreateHelper {

    private TrainCreateHelper() {
    }

    /**
     * Receives the outcome of a detail load; onSuccess gets the trimmed id and the details
     * payload.
     */
    public interface LoadTrainingDetailsCallback {
        void onSuccess(String trainingId, DetailsToPointBean.DataBean data);

        void onError(String message);

        /**
         * Does nothing by default; override it to react to a logout response, which is not also
         * sent to onError.
         */
        default void onLogout(String responseBody) {
        }
    }

    /**
     * Same three callbacks; a create call reports success only after both the create request and
     * the follow-up detail load succeed.
     */
    public interface CreateTrainCallback extends LoadTrainingDetailsCallback {
    }

    public static void loadTrainingDetails(String trainingId, LoadTrainingDetailsCallback callback) {
        // Null or "" is rejected here, but a whitespace-only id passes TextUtils.isEmpty and trims
        // to an empty trainingId parameter.
        if (TextUtils.isEmpty(trainingId)) {
            EnglishApiExecutor.runUi(() -> notifyLoadDetailsError(callback, "trainingId 为空"));
            return;
        }
        OkGoUtils.get(UrlUtil.TRAININGDETAILS + "?trainingId=" + trainingId.trim(), null, HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String bodyStr = response.body();
                        // The logout check runs before JSON parsing, so a logout body reaches
                        // onLogout rather than producing a parse error.
                        if (EnglishApiExecutor.isLogoutResponse(bodyStr)) {
                            notifyLoadDetailsLogout(bodyStr, callback);
                            return;
                        }
                        EnglishApiExecutor.deliverParse(bodyStr, json -> {
                            DetailsToPointBean data = GsonUtils.fromJson(json, DetailsToPointBean.class);
                            // Codes 200 and 0 both count as success; otherwise the server msg
                            // becomes the error text through the thrown exception.
                            if (data == null || !isTrainingDetailsSuccess(data.getCode())) {
                                throw new IllegalStateException(data == null ? "数据解析失败" : data.getMsg());
                            }
                            if (data.getData() == null) {
                                throw new IllegalStateException("训练详情为空");
                            }
                            return data;
                        }, new EnglishApiExecutor.DeliverCallback<DetailsToPointBean>() {
                            @Override
                            public void onSuccess(DetailsToPointBean data) {
                                if (callback != null) {
                                    // Reports the trimmed id, matching what was sent, not the raw
                                    // argument.
                                    callback.onSuccess(trainingId.trim(), data.getData());
                                }
                            }

                            @Override
                            public void onError(String message) {
                                notifyLoadDetailsError(callback, message);
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport failures get a fixed message; the response's own error detail
                        // is not read here, unlike the create path, which uses
                        // AppUtils.getErrorMsg.
                        EnglishApiExecutor.runUi(() -> notifyLoadDetailsError(callback, "获取训练详情失败"));
                    }
                });
    }

    public static void createIndividuationTrain(String individuationId, CreateTrainCallback callback) {
        if (TextUtils.isEmpty(individuationId)) {
            EnglishApiExecutor.runUi(() -> notifyError(callback, "无效的个性化训练"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("individuationId", individuationId.trim());
        // On success, the id returned by the server, not individuationId, is what later reaches
        // the callback.
        postCreateTrainForm(UrlUtil.CREAT_IndividuationTrain, params, callback);
    }

    public static void createNoteTrain(String noteId, CreateTrainCallback callback) {
        if (TextUtils.isEmpty(noteId)) {
            EnglishApiExecutor.runUi(() -> notifyError(callback, "无效的错题"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("noteId", noteId.trim());
        postCreateTrainForm(UrlUtil.CREAT_NOTE_TRRAIN, params, callback);
    }

    public static void createErrorTrain(String requestBody, CreateTrainCallback callback) {
        if (TextUtils.isEmpty(requestBody)) {
            EnglishApiExecutor.runUi(() -> notifyError(callback, "无效的请求参数"));
            return;
        }
        // The body is posted as JSON unchanged, without trimming.
        postCreateTrainJson(UrlUtil.CREAT_ERROR_TRAIN, requestBody, callback);
    }

    public static void createPaperExam(String reportOrExamId, int source, int isCreate, String extendParam,
                                     CreateTrainCallback callback) {
        if (TextUtils.isEmpty(reportOrExamId)) {
            EnglishApiExecutor.runUi(() -> notifyError(callback, "无效的试卷"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The id is sent under the key reportId and extendParam under bookId, with "" when empty.
        // source and isCreate go as decimal strings, so 1 becomes "1".
        params.put("reportId", reportOrExamId.trim());
        params.put("source", String.valueOf(source));
        params.put("isCreate", String.valueOf(isCreate));
        params.put("bookId", TextUtils.isEmpty(extendParam) ? "" : extendParam.trim());
        postCreateTrainForm(UrlUtil.CREAT_PAPER_EXAM, params, callback);
    }

    public static void createTrainToAtlas(String sourceId, String sourceType, String extendParam, String body,
                                        CreateTrainCallback callback) {
        if (TextUtils.isEmpty(sourceId)) {
            EnglishApiExecutor.runUi(() -> notifyError(callback, "无效的训练来源"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sourceId", sourceId.trim());
        // Optional values become "" rather than being left out, so the form always carries all
        // four keys.
        params.put("noteSource", TextUtils.isEmpty(sourceType) ? "" : sourceType.trim());
        params.put("reportId", TextUtils.isEmpty(extendParam) ? "" : extendParam.trim());
        params.put("pointIds", TextUtils.isEmpty(body) ? "" : body.trim());
        postCreateTrainForm(UrlUtil.CREATETRAINTOATLAS, params, callback);
    }

    private static void postCreateTrainForm(String url, Map<String, String> params, CreateTrainCallback callback) {
        // The request is started inside an EnglishApiExecutor.runIo task rather than on the
        // calling thread.
        EnglishApiExecutor.runIo(() -> OkGoUtils.postForm(url, params, HeadUtils.ProductionHeader(),
                createTrainStringCallback(callback)));
    }

    private static void postCreateTrainJson(String url, String requestBody, CreateTrainCallback callback) {
        EnglishApiExecutor.runIo(() -> OkGoUtils.postJson(url, requestBody, HeadUtils.ProductionHeader(),
                createTrainStringCallback(callback)));
    }

    private static StringCallback createTrainStringCallback(CreateTrainCallback callback) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Flow: logout check, then parse for an id, then a second request through
                // loadTrainingDetails that ends in the caller's callback.
                String bodyStr = response.body();
                if (EnglishApiExecutor.isLogoutResponse(bodyStr)) {
                    notifyLogout(bodyStr, callback);
                    return;
                }
                parseCreateTrainResponse(bodyStr,
                        trainingId -> loadTrainingDetails(trainingId, callback),
                        message -> notifyError(callback, message));
            }

            @Override
            public void onError(Response<String> response) {
                // On a transport failure, the message comes from AppUtils.getErrorMsg; notifyError
                // substitutes a fixed text if it is empty.
                EnglishApiExecutor.runUi(() -> notifyError(callback, AppUtils.getErrorMsg(response)));
            }
        };
    }

    private static void parseCreateTrainResponse(String responseBody, Consumer<String> onSuccess, Consumer<String> onError) {
        EnglishApiExecutor.deliverParse(responseBody, json -> {
            MessageBean<String> bean = GsonUtils.fromJson(json, new TypeToken<MessageBean<String>>() {}.getType());
            // isSuccess decides success here, unlike the numeric 200-or-0 rule used for detail
            // responses.
            if (bean == null || !bean.isSuccess()) {
                throw new IllegalStateException(bean == null ? "数据解析失败" : bean.getMsg());
            }
            String trainingId = formatTrainingId(bean.getData());
            // An id that formats to "", such as from a null data field, is a failure even when the
            // server reported success.
            if (TextUtils.isEmpty(trainingId)) {
                throw new IllegalStateException("训练创建失败");
            }
            return trainingId;
        }, new EnglishApiExecutor.DeliverCallback<String>() {
            @Override
            public void onSuccess(String trainingId) {
                onSuccess.accept(trainingId);
            }

            @Override
            public void onError(String message) {
                onError.accept(message);
            }
        });
    }

    /**
     * The id is read as a String, so a bare JSON number keeps all its digits. Null and the text
     * "null" give "", which the caller treats as failure.
     */
    private static String formatTrainingId(Object data) {
        if (data == null) {
            return "";
        }
        // Numbers go through longValue, so 42.0 becomes "42" and any fractional part is dropped.
        if (data instanceof Number) {
            return String.valueOf(((Number) data).longValue());
        }
        String id = String.valueOf(data).trim();
        return TextUtils.isEmpty(id) || "null".equalsIgnoreCase(id) ? "" : id;
    }

    private static void notifyError(CreateTrainCallback callback, String message) {
        notifyLoadDetailsError(callback, message);
    }

    /**
     * Calls onError directly on the current thread. A null or empty message is replaced by a fixed
     * fallback text, and a null callback is ignored.
     */
    private static void notifyLoadDetailsError(LoadTrainingDetailsCallback callback, String message) {
        if (callback != null) {
            callback.onError(TextUtils.isEmpty(message) ? "请求失败" : message);
        }
    }

    private static void notifyLogout(String responseBody, CreateTrainCallback callback) {
        notifyLoadDetailsLogout(responseBody, callback);
    }

    private static void notifyLoadDetailsLogout(String responseBody, LoadTrainingDetailsCallback callback) {
        if (callback == null) {
            return;
        }
        // Logout is always posted through runUi, unlike errors, which are delivered on whatever
        // thread calls notifyLoadDetailsError.
        EnglishApiExecutor.runUi(() -> callback.onLogout(responseBody));
    }

    private static boolean isTrainingDetailsSuccess(int code) {
        return code == 200 || code == 0;
    }
}
