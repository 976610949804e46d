/*
 * Fetches question data, stores it as a JSON string in a shared singleton, and then opens
 * PaperExamNewActivity or hands the launch bundle to a caller's callback. open is the plain start.
 * openHomeWork requests the homework question list with OkGo, wraps each question, starts the
 * study timer, and picks between the paper page and the caller's correction page. launch goes
 * through openWithTrainingDetails, which fetches through TrainingDetailsApi and writes the details
 * with applyTrainingDetails before the callback gets a bundle from buildLaunchBundle. The Intent
 * carries only ids and flags, so the singleton must be filled before the page starts, because
 * PaperExamNewPayload reads the questions back from DataStringOfPaper.
 */
package com.galtetix.launcher.ui.train;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.service.train.TrainingDetailsApi;
import com.galtetix.launcher.ui.train.util.DataOfExamString;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.XySpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对外提供的新 {@link PaperExamNewActivity} 跳转入口。
 */
public final class PaperExamNewNavigator {

    /**
     * Holds static entry points only and is never instantiated.
     */
    private PaperExamNewNavigator() {
    }

    /**
     * 基础跳转入口，要求外部已经先填充好 {@link DataStringOfPaper}。
     */
    public static void open(Context context, Bundle bundle) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PaperExamNewActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an Activity, such as the application context, has no task to join,
        // and Android rejects startActivity from it unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 从作业列表跳转到新版试题页/订正页。
     * <p>1. 请求 {@link UrlUtil#PAPERQUES} 拿到试题列表；</p>
     * <p>2. 重新组装 {@link DataStringOfPaper} / {@link DataOfExamString} 所需的数据；</p>
     * <p>3. 启动学习计时；</p>
     * <p>4. 根据当前作业状态在"写作业页"和"订正页"之间路由。</p>
     *
     * @param context         发起页上下文，用作最终的 Intent 启动容器
     * @param studentPaperId  作业对应的 paperId
     * @param title           作业标题
     * @param subjectEn       作业学科简写
     * @param reviewerType    复盘类型，为空时按 0 处理
     * @param homeWorkStatus  作业状态，为空时按 1 处理
     * @param trainTime       作业总耗时
     * @param correctStatus   是否已完成订正
     * @param submitStatus    是否已提交
     * @param callback        路由结果回调，由调用方处理订正页拉起等具体跳转
     */
    public static void openHomeWork(
            Context context,
            String studentPaperId,
            String title,
            String subjectEn,
            Integer reviewerType,
            Integer homeWorkStatus,
            Integer trainTime,
            Boolean correctStatus,
            Boolean submitStatus,
            HomeWorkOpenCallback callback) {
        // Fails before any request: the error goes to onError, or to a toast when there is no
        // callback, and no request is sent.
        if (context == null) {
            notifyHomeWorkError(callback, "context 为空");
            return;
        }
        // No request will run here, so the network onFinish below never fires; onFinish is called
        // by hand so the caller can still close its loading state.
        if (TextUtils.isEmpty(studentPaperId)) {
            notifyHomeWorkError(callback, "studentPaperId 为空");
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("studentPaperId", studentPaperId);
        // OkGo calls onFinish after onSuccess or onError, and that is where callback.onFinish is
        // forwarded on the network path.
        OkGoUtils.get(UrlUtil.PAPERQUES, params, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response == null || response.body() == null) {
                    notifyHomeWorkError(callback, "获取作业试题失败");
                    return;
                }

                String body = response.body();
                // The raw body goes to the caller before any JSON parsing; a true result ends the
                // flow with no error or finish message from this branch.
                if (callback != null && callback.onLoginOut(body)) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.optInt("code");
                    // optInt returns 0 when "code" is missing, so a body without a code also takes
                    // this branch; its msg goes to onApiMessage, or to a toast when there is no
                    // callback.
                    if (code != 200) {
                        String msg = jsonObject.optString("msg");
                        if (callback != null) {
                            callback.onApiMessage(msg);
                        } else {
                            ToastUtils.showShort(msg);
                        }
                        return;
                    }

                    JSONArray quesList = jsonObject.optJSONArray("data");
                    // optJSONArray returns null when "data" is absent or is not an array; an empty
                    // array passes and gives an items list with no entries.
                    if (quesList == null) {
                        notifyHomeWorkError(callback, "暂无试题数据");
                        return;
                    }

                    Bundle bundle = new Bundle();
                    // 登录态、学生信息、作业标识以及耗时 / 复盘标记
                    bundle.putString("token", Helper.token);
                    bundle.putString("subject", SubjectBase.GetSubject(subjectEn).EName);
                    bundle.putString("userID", XySpUtils.getStudentInfo().getLearnID());
                    bundle.putString("examID", studentPaperId);
                    // The same 99 is written below as the payload's source.
                    bundle.putInt("examType", 99);
                    // Null Integers get defaults here: trainTime 0, reviewerType 0, homeWorkStatus
                    // 1. Unboxing a null directly would throw.
                    bundle.putInt("trainTime", trainTime == null ? 0 : trainTime);
                    bundle.putInt("reviewerType", reviewerType == null ? 0 : reviewerType);
                    bundle.putInt("homeWorkStatus", homeWorkStatus == null ? 1 : homeWorkStatus);

                    // 把试题列表拼成统一结构，每题包在 "ques" 字段下
                    JSONObject totalObj = new JSONObject();
                    totalObj.put("title", title);
                    JSONArray quesArr = new JSONArray();
                    // Each question is nested under "ques", for example data [{"id":1},{"id":2}]
                    // becomes items [{"ques":{"id":1}},{"ques":{"id":2}}]. A non-object element
                    // yields {}, because putting a null value removes the key.
                    for (int i = 0; i < quesList.length(); i++) {
                        JSONObject jsonObj = quesList.optJSONObject(i);
                        JSONObject quesObject = new JSONObject();
                        quesObject.put("ques", jsonObj);
                        quesArr.put(i, quesObject);
                    }

                    // 写入作业侧的 paperId 和来源
                    totalObj.put("items", quesArr);
                    totalObj.put("trainingId", studentPaperId);
                    totalObj.put("source", 99);

                    // The timer is started before routing, so it runs for whichever page is chosen
                    // below.
                    TimeStudy.startTask(subjectEn);

                    // Both Booleans are unboxed here, so callers must pass non-null values. Only
                    // submitted-but-uncorrected homework goes to correction; unsubmitted or
                    // already corrected homework opens the paper page.
                    if (!correctStatus && submitStatus) {
                        // 已提交但还未订正：把试题数据交给订正页
                        totalObj.put("subject", SubjectBase.GetSubject(subjectEn).Id);
                        // The correction branch fills DataOfExamString rather than
                        // DataStringOfPaper and opens nothing itself; with a null callback no page
                        // is launched.
                        DataOfExamString.getInstance().setData(totalObj.toString());
                        if (callback != null) {
                            callback.openCorrectActivity(bundle);
                        }
                    } else {
                        // 其余状态进入写作业页
                        totalObj.put("subject", SubjectBase.GetSubject(subjectEn).Id);
                        DataStringOfPaper.getInstance().setData(totalObj.toString());
                        // The context captured from the call is used once the response arrives.
                        open(context, bundle);
                    }
                } catch (JSONException e) {
                    // A JSON failure is reported as an error, and the OkGo onFinish still follows.
                    e.printStackTrace();
                    notifyHomeWorkError(callback, "解析作业试题失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A null response yields -1, and the code is appended to the message, so a 404
                // produces the failure text ending in 404.
                int code = response == null ? -1 : response.code();
                Log.e("wzy", "homework_paperques: " + code);
                notifyHomeWorkError(callback, "获取作业试题失败" + code);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * 通过 trainingId 拉取训练详情，写入试题数据后通过回调返回结果。
     */
    public static void openWithTrainingDetails(
            String trainingId,
            Bundle bundle,
            OpenCallback callback) {
        // An empty id is reported without calling TrainingDetailsApi.
        if (TextUtils.isEmpty(trainingId)) {
            notifyError(callback, "trainingId 为空");
            return;
        }

        TrainingDetailsApi.fetch(trainingId, new TrainingDetailsApi.Callback() {
            @Override
            public void onSuccess(DetailsToPointBean detailsToPointBean) {
                // The singleton is written before callback.onSuccess, so a callback that opens the
                // page right away finds the questions already stored.
                applyTrainingDetails(detailsToPointBean);
                if (callback != null) {
                    callback.onSuccess(detailsToPointBean);
                }
            }

            @Override
            public void onLogout(String body) {
                // Without a callback a fixed re-login toast is shown instead.
                if (callback != null) {
                    callback.onLogout(body);
                } else {
                    ToastUtils.showShort("登录已失效，请重新登录");
                }
            }

            @Override
            public void onError(String message) {
                notifyError(callback, message);
            }
        });
    }

    /**
     * 拉取训练详情后补齐启动参数，再交给 {@link LaunchCallback} 启动试题页。
     */
    public static void launch(
            Context context,
            String trainingId,
            Bundle extras,
            LaunchCallback callback) {
        // A null context returns with no callback at all.
        if (context == null) {
            return;
        }
        // A null callback is replaced by an instance that only uses the interface defaults: open
        // the page on success, toast on logout or error.
        LaunchCallback finalCallback = callback == null ? new LaunchCallback() {
        } : callback;

        openWithTrainingDetails(trainingId, extras, new OpenCallback() {
            @Override
            public void onSuccess(DetailsToPointBean detailsToPointBean) {
                // The bundle passed to onReady comes from buildLaunchBundle, and the question data
                // was already written by applyTrainingDetails.
                finalCallback.onReady(
                        context,
                        trainingId,
                        buildLaunchBundle(trainingId, extras, detailsToPointBean),
                        detailsToPointBean);
            }

            @Override
            public void onLogout(String body) {
                finalCallback.onLogout(body);
            }

            @Override
            public void onError(String message) {
                finalCallback.onError(message);
            }
        });
    }

    /**
     * 生成补齐 examID/examType 后的跳转参数
     */
    public static Bundle buildLaunchBundle(
            String trainingId,
            Bundle bundle,
            DetailsToPointBean detailsToPointBean) {
        // The extras are copied into a new Bundle, so the caller's bundle is left unchanged.
        // examID is always overwritten with trainingId.
        Bundle launchBundle = bundle == null ? new Bundle() : new Bundle(bundle);
        launchBundle.putString("examID", trainingId);
        // examType is filled only when the caller did not set it and the source is positive.
        // Extras without examType and source 3 give examType 3; an existing examType 99 is kept;
        // source 0 adds nothing.
        if (!launchBundle.containsKey("examType")
                && detailsToPointBean != null
                && detailsToPointBean.getData() != null
                && detailsToPointBean.getData().getSource() > 0) {
            launchBundle.putInt("examType", detailsToPointBean.getData().getSource());
        }
        return launchBundle;
    }

    /**
     * 把训练详情写入 {@link DataStringOfPaper}，供新版试题页启动时读取
     */
    public static void applyTrainingDetails(DetailsToPointBean detailsToPointBean) {
        // A null bean or null data returns without writing, so whatever the singleton held before
        // stays in place.
        if (detailsToPointBean == null || detailsToPointBean.getData() == null) {
            return;
        }
        // The bare DataBean is serialized, which is the first shape PaperExamNewPayload tries to
        // parse.
        DataStringOfPaper.getInstance().setData(GsonUtils.toJson(detailsToPointBean.getData()));
    }

    /**
     * 统一处理 openWithTrainingDetails 的失败回调
     */
    private static void notifyError(OpenCallback callback, String message) {
        // Without a callback, the message falls back to a toast.
        if (callback != null) {
            callback.onError(message);
        } else {
            ToastUtils.showShort(message);
        }
    }

    /**
     * 统一处理作业跳转入口的失败回调。
     */
    private static void notifyHomeWorkError(HomeWorkOpenCallback callback, String message) {
        if (callback != null) {
            callback.onError(message);
        } else {
            ToastUtils.showShort(message);
        }
    }

    /**
     * 通过 trainingId 拉取试题详情时的统一回调
     */
    public interface OpenCallback {
        /** 训练详情拉取成功，调用方可在这里决定是否立即跳转 */
        void onSuccess(DetailsToPointBean detailsToPointBean);

        /** 登录态失效时由调用方决定如何处理 */
        void onLogout(String body);

        /** 其它失败场景的提示 */
        void onError(String message);
    }

    /**
     * 作业入口的统一回调。调用方负责在数据准备好后启动对应页面。
     */
    public interface HomeWorkOpenCallback {
        /**
         * 作业试题请求结束后的收尾回调，适合在这里关闭 loading。
         */
        void onFinish();

        /**
         * 请求和解析都成功，但应该打开订正页时触发。
         *
         * @param bundle 已经包含 token、subject、examID、trainTime 等启动参数
         */
        void openCorrectActivity(Bundle bundle);

        /**
         * 检查返回内容是否表示登录态已失效。
         *
         * @return {@code true} 表示登录态已失效，本次回调应停止继续跳转
         */
        boolean onLoginOut(String body);

        /**
         * 接口返回 code != 200 时，把接口提示透传给调用方。
         */
        void onApiMessage(String message);

        /**
         * 请求失败、数据为空或解析失败时统一回调给调用方。
         */
        void onError(String message);
    }

    /**
     * 启动回调，默认实现直接打开试题页并弹出提示
     */
    public interface LaunchCallback {
        /**
         * 当前已经拿到可直接进入试题页的完整数据
         */
        default void onReady(
                Context context,
                String trainingId,
                Bundle bundle,
                DetailsToPointBean detailsToPointBean) {
            // Goes through open, so a non-Activity context still gets FLAG_ACTIVITY_NEW_TASK.
            open(context, bundle);
        }

        /** 登录态失效时由调用方决定如何处理 */
        default void onLogout(String body) {
            ToastUtils.showShort("登录已失效，请重新登录");
        }

        /** 其它错误统一透传，便于调用方做兜底提示 */
        default void onError(String message) {
            ToastUtils.showShort(message);
        }
    }
}
