/*
 * Static helpers that wrap the app's server calls and the popups tied to them: quota checks before
 * a feature is used, trial counts, update checks, training feedback and permission notes. Each
 * network method builds a query map or JSON body, sends it through OkGoUtils with the production
 * header, parses the string body with Gson into a bean, and reports through a small callback
 * interface, showing a toast on most failures. The member type read from XySpUtils decides whether
 * postUse asks the server at all, and a denied answer leads into showDialogExchange. getNewVersion
 * shares a throttle with other code through the static fields Helper.isShowUpdate and
 * Helper.current_time. Methods taking a LoginOutChecker let the caller inspect the body first and
 * drop the callback when it returns true.
 */
package com.galtetix.launcher.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.GetNewVersionBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.PaperFeedbackTypeBean;
import com.galtetix.launcher.bean.QuotaUseBean;
import com.galtetix.launcher.bean.TryoutNumberBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.AppUpdatePopup;
import com.galtetix.launcher.popupwindow.PermissionsNotesPopup;
import com.galtetix.launcher.ui.vip.DialogExchangeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class ApiHelper {
    /**
     * Fragment tag shared by both showDialogExchange overloads, so the exchange dialog is always
     * added under the same name in whichever fragment manager is used.
     */
    private static final String DIALOG_EXCHANGE_TAG = "Exchange";

    /**
     * Receives the quota only when the server answers with code 200 and non-null data; nothing
     * here reports a failure to it.
     */
    public interface HomeworkCorrectQuotaCallback {
        void onSuccess(int correctNumber);
    }

    /**
     * Outcome of postUse; onBlocked is a no-op by default, so callers that do not override it see
     * nothing happen when use is refused.
     */
    public interface UseCallback {
        void onContinue();

        default void onBlocked() {}
    }

    /**
     * Result of fetchTryoutNumber; onFailed gets the server message, the network error text, or an
     * empty string when parsing fails.
     */
    public interface TryoutNumberCallback {
        void onSuccess(TryoutNumberBean.DataBean data);

        default void onFailed(@NonNull String msg) {}
    }

    /**
     * onSuccess always gets a non-null list, empty when the server sends no data.
     */
    public interface FeedbackTypeListCallback {
        void onSuccess(@NonNull List<PaperFeedbackTypeBean> list);

        default void onFailed(@NonNull String msg) {}
    }

    public interface TrainFeedbackCallback {
        void onSuccess();

        default void onFailed(@NonNull String msg) {}
    }

    /**
     * Sends a GET for the homework correction quota and parses the body as MessageBean<Integer>.
     * The callback runs only when the code is 200 and data is present; any other code, a parse
     * exception or a network error ends with no callback, so callers must not wait on it.
     */
    public static void fetchHomeworkCorrectQuota(@NonNull HomeworkCorrectQuotaCallback callback) {
        OkGoUtils.get(UrlUtil.HOMEWORK_CORRECT_QUOTA, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    MessageBean<Integer> obj = GsonUtils.fromJson(body, new TypeToken<MessageBean<Integer>>() {
                    }.getType());
                    // The null check comes before unboxing, so a missing Integer cannot throw a
                    // NullPointerException when passed to onSuccess.
                    if (obj.getCode() == 200 && obj.getData() != null) {
                        callback.onSuccess(obj.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 判断用户等级，如果是EVIP，则返回true，否则返回false
     */
    public static boolean isEVip() {
        // The match is exact and case-sensitive, so a stored "evip" gives false.
        return XySpUtils.getMemberType().equals("EVIP");
    }

    public static void showDialogExchange(Context context) {
        // Only a FragmentActivity has the support fragment manager needed here; any other Context,
        // such as the application context, makes this a silent no-op.
        if (!(context instanceof FragmentActivity)) return;
        FragmentActivity activity = (FragmentActivity) context;
        // runOnUiThread runs the lambda at once when already on the main thread and posts it
        // otherwise, so the fragment transaction always happens on the main thread.
        activity.runOnUiThread(() -> new DialogExchangeFragment().show(activity.getSupportFragmentManager(), DIALOG_EXCHANGE_TAG));
    }

    public static void showDialogExchange(DialogFragment context) {
        // requireActivity throws when the fragment is detached, so the getActivity check returns
        // early instead; the dialog goes into the parent fragment manager, beside the calling
        // dialog rather than inside it.
        if (context.getActivity() == null) return;
        context.requireActivity().runOnUiThread(() -> new DialogExchangeFragment().show(context.getParentFragmentManager(), DIALOG_EXCHANGE_TAG));
    }

    /**
     * 通用使用接口
     * EVIP用户向后端申请额度：允许时回调onContinue，不允许时弹出兑换弹窗，其余情况回调onBlocked
     */
    public static void postUse(Context context,
                               String featureCode,
                               String actionCode,
                               String bizId,
                               @NonNull UseCallback useCallback) {
        // Non-EVIP users skip the request entirely and go straight to onContinue.
        if (XySpUtils.getMemberType().equals("EVIP")) {
            // For featureCode "A", actionCode "B" and bizId "7" the body is
            // {"featureCode":"A","actionCode":"B","mode":"CONSUME","bizId":"7"}; bizId is left out
            // when StringHelper.IsNullString reports it empty.
            JsonObject obj = new JsonObject();
            obj.addProperty("featureCode", featureCode);
            obj.addProperty("actionCode", actionCode);
            obj.addProperty("mode", "CONSUME");
            if (!StringHelper.IsNullString(bizId)) {
                obj.addProperty("bizId", bizId);
            }
            OkGoUtils.postJson(UrlUtil.FEATURE_QUOTA_USE, GsonUtil.toJson(obj), HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    try {
                        QuotaUseBean result = GsonUtils.fromJson(body, QuotaUseBean.class);
                        // Three outcomes: data present but not allowed shows the exchange dialog
                        // and calls neither callback method; allowed calls onContinue; missing
                        // data calls onBlocked. A null parse result throws on getData and falls
                        // into the catch, which also calls onBlocked.
                        if (result.getData() != null && !result.getData().isAllowed()) {
                            showDialogExchange(context);
                        } else if (result.getData() != null && result.getData().isAllowed()) {
                            useCallback.onContinue();
                        } else {
                            useCallback.onBlocked();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 解析失败时也进入阻断流程
                        useCallback.onBlocked();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // The error text from AppUtils.getErrorMsg is shown before blocking, so the
                    // user sees why the action stopped.
                    ToastUtils.showShort(AppUtils.getErrorMsg(response));
                    // 网络异常时也进入阻断流程
                    useCallback.onBlocked();
                }
            });
        } else {
            useCallback.onContinue();
        }
    }

    /**
     * Sends the same request as the Context overload but shows the dialog from the fragment. Only
     * two outcomes reach the caller here: onContinue when allowed, or the exchange dialog when
     * denied; missing data, a parse failure or a network error end without calling onContinue or
     * onBlocked.
     */
    public static void postUse(DialogFragment context,
                               String featureCode,
                               String actionCode,
                               String bizId,
                               @NonNull UseCallback useCallback) {
        if (XySpUtils.getMemberType().equals("EVIP")) {
            JsonObject obj = new JsonObject();
            obj.addProperty("featureCode", featureCode);
            obj.addProperty("actionCode", actionCode);
            obj.addProperty("mode", "CONSUME");
            if (!StringHelper.IsNullString(bizId)) {
                obj.addProperty("bizId", bizId);
            }
            OkGoUtils.postJson(UrlUtil.FEATURE_QUOTA_USE, GsonUtil.toJson(obj), HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    try {
                        QuotaUseBean result = GsonUtils.fromJson(body, QuotaUseBean.class);
                        if (result.getData() != null && !result.getData().isAllowed()) {
                            showDialogExchange(context);
                        } else if (result.getData() != null && result.getData().isAllowed()) {
                            useCallback.onContinue();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ToastUtils.showShort(AppUtils.getErrorMsg(response));
                }
            });
        } else {
            useCallback.onContinue();
        }
    }

    /**
     * A null permission becomes a null array, which hasAllPermissions treats as not granted, so
     * the notes popup is always shown before action can run.
     */
    public static void showPermissionsNotesPopup(Context context,
                                                 String permission,
                                                 String title,
                                                 String description,
                                                 Runnable action) {
        if (permission == null) {
            showPermissionsNotesPopup(context, (String[]) null, title, description, action);
            return;
        }
        showPermissionsNotesPopup(context, new String[]{permission}, title, description, action);
    }

    public static void showPermissionsNotesPopup(Context context,
                                                 String[] permissions,
                                                 String title,
                                                 String description,
                                                 Runnable action) {
        // Returns without running action when the context is null or is a finishing or destroyed
        // Activity, since a popup cannot be attached to a window that is going away.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // When every permission is already granted, action runs directly and no popup appears.
        if (hasAllPermissions(context, permissions)) {
            if (action != null) {
                action.run();
            }
            return;
        }
        // The popup is shown before its listeners are set; cancel only dismisses, so action never
        // runs on that path.
        PermissionsNotesPopup popup = new PermissionsNotesPopup(context, title, description);
        popup.setPopupGravity(Gravity.CENTER);
        popup.showPopupWindow();
        popup.setCancelClickListener(view -> popup.dismiss());
        // Agree runs action first and dismisses afterwards, so action runs while the popup is
        // still attached.
        popup.setAgreeClickListener(view -> {
            if (action != null) {
                action.run();
            }
            popup.dismiss();
        });
    }

    public static String getStorageOrMediaImagesPermission() {
        // From API level 33 storage access is split into per-media permissions, so images need
        // READ_MEDIA_IMAGES there and WRITE_EXTERNAL_STORAGE below it.
        if (Build.VERSION.SDK_INT >= 33) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        }
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    private static boolean hasAllPermissions(Context context, String[] permissions) {
        // A null or empty array counts as not granted rather than vacuously granted, which forces
        // the notes popup; a null entry does the same. For example {CAMERA, null} returns false at
        // the second entry even when CAMERA is granted.
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        for (String permission : permissions) {
            if (permission == null) {
                return false;
            }
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示升级会员弹窗
     */
    public static void showUpgradeMemberPopup(Context context) {
        // Runs postUse with both codes set to "UNAVAILABLE", so for an EVIP user the exchange
        // dialog appears only when the server answers with allowed false; non-EVIP users get the
        // empty onContinue, so nothing is shown to them.
        postUse(context, "UNAVAILABLE", "UNAVAILABLE", "", new UseCallback() {
            @Override
            public void onContinue() {
            }
        });
    }

    /**
     * Same as the Context form, routed through the DialogFragment overload of postUse.
     */
    public static void showUpgradeMemberPopup(DialogFragment context) {
        postUse(context, "UNAVAILABLE", "UNAVAILABLE", "", new UseCallback() {
            @Override
            public void onContinue() {
            }
        });
    }

    public static void getNewVersion(Activity activity) {
        // Background check: subject to the 24-hour throttle and silent when the app is up to date.
        getNewVersion(activity, false);
    }

    public static void getNewVersion(Activity activity, boolean showNoUpdateToast) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Automatic checks are skipped for 24 hours, 1000*60*60*24 = 86,400,000 ms, after an
        // update popup was shown; a popup shown 3 hours ago makes a silent check return here,
        // while a manual check with showNoUpdateToast true always goes ahead.
        if (!showNoUpdateToast && Helper.isShowUpdate && System.currentTimeMillis() - Helper.current_time <= 1000 * 60 * 60 * 24) {
            return;
        }
        // The appSource query value is fixed in the URL rather than passed in.
        OkGoUtils.get(UrlUtil.GETNEWVERSION + "?appSource=galtetix1", null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    GetNewVersionBean resultBean = GsonUtils.fromJson(body, GetNewVersionBean.class);
                    // A null bean, a non-200 code, missing data or an empty version string all
                    // count as up to date, toasted only for manual checks.
                    if (resultBean == null || resultBean.getCode() != 200 || resultBean.getData() == null
                            || StringHelper.IsNullString(resultBean.getData().getVersion())) {
                        if (showNoUpdateToast) {
                            ToastUtils.showShort("当前已经是最新版本！");
                        }
                        return;
                    }
                    // Both version names go through AppUtils.getVersionCodeValue, and the popup
                    // appears only when the server's value is strictly greater; equal values count
                    // as up to date.
                    long currentVersion = AppUtils.getVersionCodeValue(AppUtils.getVersionName(activity));
                    long latestVersion = AppUtils.getVersionCodeValue(resultBean.getData().getVersion());
                    if (latestVersion > currentVersion) {
                        AppUpdatePopup updatePopup = new AppUpdatePopup(activity, resultBean);
                        updatePopup.setPopupGravity(Gravity.CENTER);
                        updatePopup.setShowAnimation(AnimationHelper.asAnimation()
                                .withScale(ScaleConfig.CENTER)
                                .toShow());
                        updatePopup.setDismissAnimation(AnimationHelper.asAnimation()
                                .withScale(ScaleConfig.CENTER)
                                .toDismiss());
                        // For a forced update, cancelling also finishes the activity, so the user
                        // cannot keep using it without updating; otherwise cancel just dismisses.
                        updatePopup.setCancelOnClickListener(v -> {
                            if (resultBean.getData().isForceUpdate()) {
                                updatePopup.dismiss();
                                activity.finish();
                            } else {
                                updatePopup.dismiss();
                            }
                        });
                        updatePopup.showPopupWindow();
                        // The flag and time are recorded only after a popup is shown, so the
                        // throttle counts from the last popup, not from the last request.
                        Helper.isShowUpdate = true;
                        Helper.current_time = System.currentTimeMillis();
                    } else if (showNoUpdateToast) {
                        ToastUtils.showShort("当前已经是最新版本！");
                    }
                } catch (Exception e) {
                    // A parse failure is reported to a manual check as up to date, not as an
                    // error.
                    e.printStackTrace();
                    if (showNoUpdateToast) {
                        ToastUtils.showShort("当前已经是最新版本！");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network errors are toasted only for manual checks; background checks fail
                // silently.
                if (showNoUpdateToast) {
                    ToastUtils.showShort(AppUtils.getErrorMsg(response));
                }
            }
        });
    }

    /**
     * Given the raw body, returns true when the body calls for logging out; the calling method
     * then stops without calling its callback.
     */
    public interface LoginOutChecker {
        boolean loginOut(String body);
    }

    /**
     * 拉取试用次数
     * @param subject 学科
     * @param type 类型
     * @param loginOutChecker 判断是否需要退出登录的回调，由调用方提供具体逻辑
     */
    public static void fetchTryoutNumber(int subject, int type,
                                         @NonNull LoginOutChecker loginOutChecker,
                                         @NonNull TryoutNumberCallback callback) {
        // subject and type are appended as plain query parameters, e.g. subject 2 and type 1 give
        // "?subject=2&type=1" after the tryoutNumber URL.
        OkGoUtils.get(UrlUtil.tryoutNumber + "?subject=" + subject + "&type=" + type, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // When the checker returns true, neither onSuccess nor onFailed fires.
                if (loginOutChecker.loginOut(body)) return;
                try {
                    TryoutNumberBean numberBean = GsonUtils.fromJson(body, TryoutNumberBean.class);
                    if (numberBean != null && numberBean.getCode() == 200 && numberBean.getData() != null) {
                        callback.onSuccess(numberBean.getData());
                    } else {
                        // With a null bean or null message, the toast and onFailed both get an
                        // empty string.
                        String failMsg = (numberBean != null && numberBean.getMsg() != null) ? numberBean.getMsg() : "";
                        ToastUtils.showShort(failMsg);
                        callback.onFailed(failMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                String errorMsg = AppUtils.getErrorMsg(response);
                ToastUtils.showShort(errorMsg);
                callback.onFailed(errorMsg);
            }
        });
    }

    /**
     * Counts use against vipTryoutNumber for EVIP and tryoutNumber otherwise; useNumber 3 with a
     * limit of 3 gives false, with a limit of 5 gives true. data must not be null.
     */
    public static boolean hasCompanionQuota(TryoutNumberBean.DataBean data, boolean isEVip) {
        if (isEVip) {
            return data.getUseNumber() < data.getVipTryoutNumber();
        }
        return data.getUseNumber() < data.getTryoutNumber();
    }

    /**
     * Strict less-than: questionUseNumber 4 of questionNumber 5 leaves quota, 5 of 5 does not.
     */
    public static boolean hasQuestionQuota(TryoutNumberBean.DataBean data) {
        return data.getQuestionUseNumber() < data.getQuestionNumber();
    }

    // 获取训练反馈类型列表
    public static void fetchFeedbackTypeList(int appFlag, String paperId, String questionId,
                                             @NonNull LoginOutChecker loginOutChecker,
                                             @NonNull FeedbackTypeListCallback callback) {
        Map<String, String> params = new HashMap<>();
        // appFlag 99 sends the id as studentPaperId and any other value as trainingId;
        // submitTrainFeedback uses the same rule.
        if (appFlag == 99) {
            params.put("studentPaperId", paperId);
        } else {
            params.put("trainingId", paperId);
        }
        // quesId is sent only for a non-empty questionId and omitted for null or empty.
        if (questionId != null && !questionId.isEmpty()) {
            params.put("quesId", questionId);
        }
        OkGoUtils.get(UrlUtil.GET_FEEDBACK_TYPE_LIST, params, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (loginOutChecker.loginOut(body)) return;
                try {
                    MessageBean<List<PaperFeedbackTypeBean>> bean = GsonUtils.fromJson(body, new TypeToken<MessageBean<List<PaperFeedbackTypeBean>>>() {
                    }.getType());
                    if (bean != null && bean.isSuccess()) {
                        // Success with null data becomes an empty list, keeping the non-null
                        // contract of FeedbackTypeListCallback.
                        List<PaperFeedbackTypeBean> feedbackTypeList = bean.getData() != null ? bean.getData() : new ArrayList<>();
                        callback.onSuccess(feedbackTypeList);
                    } else {
                        String failMsg = bean != null ? bean.getMsg() : "";
                        // A null, empty or "success" message (any case) says nothing useful on a
                        // failure, so a generic toast is shown instead; onFailed still gets the
                        // raw message, or an empty string for null.
                        if (failMsg == null || "success".equalsIgnoreCase(failMsg) || failMsg.isEmpty()) {
                            ToastUtils.showShort("获取反馈类型失败");
                        } else {
                            ToastUtils.showShort(failMsg);
                        }
                        callback.onFailed(failMsg != null ? failMsg : "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("获取反馈类型失败");
                    callback.onFailed("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                String errorMsg = AppUtils.getErrorMsg(response);
                ToastUtils.showShort(errorMsg);
                callback.onFailed(errorMsg);
            }
        });
    }

    // 提交训练反馈
    public static void submitTrainFeedback(int appFlag, String paperId, String feedbackType, String questionId,
                                           Integer _testIndex,
                                           @NonNull LoginOutChecker loginOutChecker,
                                           @NonNull TrainFeedbackCallback callback) {
        // Same id key rule as fetchFeedbackTypeList, but sent as a JSON body instead of query
        // parameters.
        JsonObject params = new JsonObject();
        if (appFlag == 99) {
            params.addProperty("studentPaperId", paperId);
        } else {
            params.addProperty("trainingId", paperId);
        }
        params.addProperty("feedbackType", feedbackType);
        if (questionId != null && !questionId.isEmpty()) {
            params.addProperty("quesId", questionId);
        }
        OkGoUtils.postJson(UrlUtil.TRAIN_FEEDBACK, com.blankj.utilcode.util.GsonUtils.toJson(params), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (loginOutChecker.loginOut(body)) return;
                try {
                    MessageBean<Object> bean = com.blankj.utilcode.util.GsonUtils.fromJson(body, new TypeToken<MessageBean<Object>>() {
                    }.getType());
                    // Success depends only on bean.isSuccess(); the data is parsed as Object and
                    // not read.
                    if (bean != null && bean.isSuccess()) {
                        callback.onSuccess();
                    } else {
                        String failMsg = bean != null ? bean.getMsg() : "";
                        // Same message fallback as fetchFeedbackTypeList, with its own generic
                        // text.
                        if (failMsg == null || "success".equalsIgnoreCase(failMsg) || failMsg.isEmpty()) {
                            ToastUtils.showShort("反馈提交失败");
                        } else {
                            ToastUtils.showShort(failMsg);
                        }
                        callback.onFailed(failMsg != null ? failMsg : "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("反馈提交失败");
                    callback.onFailed("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                String errorMsg = AppUtils.getErrorMsg(response);
                ToastUtils.showShort(errorMsg);
                callback.onFailed(errorMsg);
            }
        });
    }
}
