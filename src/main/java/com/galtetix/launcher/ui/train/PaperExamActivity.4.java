package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.databinding.ActivityPaperexamBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamViewModel;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity hosts a paper exam in a web view and saves answers through several endpoints:
 * advanced, precise practice, catalogue, exam and homework. Each payload builder sends one item
 * per question, with that question's time taken from seconds.
 */
public class PaperExamActivity extends ActWebViewBase implements PaperExamFragment.onSetPageListener, PaperWritingFragment.WritingHost, View.OnClickListener {
    private ActivityPaperexamBinding mViewBinding;
    private PaperExamViewModel mViewModel;
    private int advancedTrainingStatus;//进阶训练后台返回状态

    private String mBookId;     // 参数ID
    /**
     * This holds the time per question, read by the same index as the question list.
     */
    private int[] seconds;

    private int reviewerType = 0;                   // 0时等待批改，否则主观题需自己批改

    // 进阶训练 保存训练结果
    private void advancedSaveTraining(String pointId, int subject, String parentPointId, final int level, final int status) {
        // This saves advanced training results with status as given. On code 200 with status other
        // than 1, it clears local data, reloads details and posts the advanced challenge refresh.
        JsonObject jsonObj = new JsonObject();
        JsonArray itemsArray = new JsonArray();
        List<TrainQues> mQuesList = mViewModel.getQuesList();
        for (int i = 0; i < mQuesList.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("trainingItemId", mQuesList.get(i).trainingItemId);
            // userMark is sent only with status 2.
            if (status == 2) {
                item.addProperty("userMark", mQuesList.get(i).UserMark);
            }
            // seconds is read with the question index, so it must hold at least one entry per
            // question, or this throws ArrayIndexOutOfBoundsException.
            item.addProperty("trainItemTime", seconds[i]);
            JsonArray userJsonArr = new JsonArray();
            JsonArray useranswerRecord = AppUtils.getUserJson(userJsonArr, mQuesList.get(i).UswerAnswers);
            item.add("userJson", useranswerRecord);

            Gson gson = new Gson();
            // This reads quesList with the same i as the list from getQuesList(), so both must
            // match in length and order. If childQuesJson is null, toJsonTree gives JsonNull and
            // getAsJsonArray throws IllegalStateException.
            JsonElement element = gson.toJsonTree(mViewModel.quesList.get(i).childQuesJson);
            JsonArray jsonArray = element.getAsJsonArray();
            item.add("childQuesJson", jsonArray);
            itemsArray.add(item);
        }
        jsonObj.add("items", itemsArray);
        jsonObj.addProperty("trainingId", mViewModel.ExamID);
        // trainTime is sent as a string, while each item's trainItemTime is a number.
        jsonObj.addProperty("trainTime", String.valueOf(mViewModel.time));
        jsonObj.addProperty("status", status);
        jsonObj.addProperty("bookId", pointId);
        jsonObj.addProperty("level", level);
        jsonObj.addProperty("subject", subject);
        // parentPointId is sent only for level 6. Other levels omit the key.
        if (level == 6) {
            jsonObj.addProperty("parentPointId", parentPointId);
        }

        OkGoUtils.postJson(UrlUtil.SAVE_RAISE_TRAINING, GsonUtil.toJson(jsonObj), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    if (loginOut(result)) {
                        return;
                    }
                    JSONObject json = new JSONObject(result);

                    if (json.optInt("code") == 200) {
                        // With status 1 the local copy is kept and nothing is refreshed. Any other
                        // status deletes local data only after the server returned code 200, then
                        // reloads the details.
                        if (status != 1) {
                            XySpUtils.deleteLocalTrainData(mViewModel.ExamID);
                            JSONObject data = json.optJSONObject("data");
                            if (data != null) {
                                // If data is absent, advancedTrainingStatus keeps its previous
                                // value. If data lacks status, optInt sets it to 0.
                                advancedTrainingStatus = data.optInt("status");
                            }

                            trainingDetails(mViewModel.ExamID);

                            EventBusUtils.getInstance().postRefreshAdvancedChallenge();
                        }
                    } else {
                        ToastUtils.showShort(json.optString("msg"));
                        dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.server_side_exception);
                } finally {
                    // This runs on every path, including the loginOut early return and the catch
                    // branch, so the loading view is always dismissed here.
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
                dismissLoading();
            }
        });
    }

    /**
     * 精准练习-保存训练
     */
    public void pointSaveTraining(String pointId, int level, final int saveCount) {
        // This saves precise practice results, sending saveCount as the status. saveCount 1 keeps
        // failures out of sight of the user.
        JsonObject jsonObj = new JsonObject();
        JsonArray itemsArray = new JsonArray();
        List<TrainQues> mQuesList = mViewModel.getQuesList();
        for (int i = 0; i < mQuesList.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("trainingItemId", mQuesList.get(i).trainingItemId);
            if (saveCount == 2) {
                item.addProperty("userMark", mQuesList.get(i).UserMark);
            }
            item.addProperty("trainItemTime", seconds[i]);

            JsonArray userJsonArr = new JsonArray();
            JsonArray useranswerRecord = AppUtils.getUserJson(userJsonArr, mQuesList.get(i).UswerAnswers);
            item.add("userJson", useranswerRecord);

            Gson gson = new Gson();
            JsonElement element = gson.toJsonTree(mViewModel.quesList.get(i).childQuesJson);
            JsonArray jsonArray = element.getAsJsonArray();
            item.add("childQuesJson", jsonArray);
            itemsArray.add(item);
        }
        jsonObj.add("items", itemsArray);
        jsonObj.addProperty("trainingId", mViewModel.ExamID);
        jsonObj.addProperty("trainTime", String.valueOf(mViewModel.time));
        jsonObj.addProperty("status", saveCount);
        jsonObj.addProperty("bookId", pointId);
        jsonObj.addProperty("chapterId", mViewModel.chapterID);
        jsonObj.addProperty("level", level);
        jsonObj.addProperty("subject", mViewModel.getSubject());
        LogUtil.largeLog("ggg----精准练习保存训练：", GsonUtil.toJson(jsonObj));
        OkGoUtils.postJson(UrlUtil.pointSaveTraining, GsonUtil.toJson(jsonObj), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    if (loginOut(result)) {
                        dismissLoading();
                        return;
                    }

                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(result, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        // This follows the same rule as the advanced save: saveCount 1 keeps local
                        // data, and other values clear it only on code 200.
                        if (saveCount != 1) {
                            XySpUtils.deleteLocalTrainData(mViewModel.ExamID);
                            trainingDetails(mViewModel.getExamID());
                        }
                    } else {
                        // With saveCount 1 a failed save shows no toast, but the "训练已完成" check
                        // below still runs.
                        if (saveCount != 1) {
                            ShowToast(baseResponseBean.getMsg());
                        }
                        // This is checked even when the code is not 200, so a "训练已完成" reply still
                        // refreshes the point list. A null msg throws here and lands in the catch
                        // below.
                        if (baseResponseBean.getMsg().contains("训练已完成")) {
                            EventBusUtils.getInstance().postRefreshPoint();
                        }
                        dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast(getString(R.string.server_side_exception));
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
                // The silent rule from onSuccess applies here too: with saveCount 1 a network
                // error gives no toast.
                if (saveCount != 1) {
                    ToastUtils.showShort(AppUtils.getErrorMsg(response));
                }
            }
        });
    }



    /**
     * 保存考试作答数据，status为2时刷新详情，为1时结束页面
     */
    public void saveToAtlas(final int status) {
        // The view model builds the upload body from status and scienceExamType. Status 2 reloads
        // details on success, and status 1 closes the page once the request ends.
        String upload = mViewModel.getUploadExamData(status, String.valueOf(mViewModel.scienceExamType));
        OkGoUtils.postJson(UrlUtil.SAVETOATLAS, upload, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    if (loginOut(result)) {
                        dismissLoading();
                        return;
                    }
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(result, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        if (status == 2) {
                            XySpUtils.deleteLocalTrainData(mViewModel.ExamID);
                            trainingDetails(mViewModel.ExamID);
                        }
                    } else {
                        if (status == 2) {
                            ToastUtils.showShort(baseResponseBean.getMsg());
                        }
                        dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(LauncherApplication.getInstance().getApplicationContext().getString(R.string.server_side_exception));
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (status == 2) {
                    ToastUtils.showShort(AppUtils.getErrorMsg(response));
                }
                dismissLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both onSuccess and onError, so status 1 closes the page
                // whether or not the save succeeded.
                if (status == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * 目录保存
     */
    public void categorySaveTraining(final int status) {
        // This saves a catalogue training under mBookId. On code 200 it clears local data and
        // reloads details, and on failure it toasts the message.
        JsonObject jsonObj = new JsonObject();
        JsonArray itemsArray = new JsonArray();
        List<TrainQues> mQuesList = mViewModel.getQuesList();
        for (int i = 0; i < mQuesList.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("trainingItemId", mQuesList.get(i).trainingItemId);
            if (status == 2) {
                item.addProperty("userMark", mQuesList.get(i).UserMark);
            }
            item.addProperty("trainItemTime", seconds[i]);
            JsonArray userJsonArr = new JsonArray();
            JsonArray useranswerRecord = AppUtils.getUserJson(userJsonArr, mQuesList.get(i).UswerAnswers);
            item.add("userJson", useranswerRecord);

            Gson gson = new Gson();
            JsonElement element = gson.toJsonTree(mViewModel.quesList.get(i).childQuesJson);
            JsonArray jsonArray = element.getAsJsonArray();
            item.add("childQuesJson", jsonArray);
            itemsArray.add(item);
        }
        jsonObj.add("items", itemsArray);
        jsonObj.addProperty("trainingId", mViewModel.ExamID);
        jsonObj.addProperty("trainTime", String.valueOf(mViewModel.time));
        // The request status is always the string "2", whatever status is passed in. The parameter
        // only decides whether userMark is added to each item.
        jsonObj.addProperty("status", "2");
        jsonObj.addProperty("bookId", mBookId);
        jsonObj.addProperty("subject", mViewModel.getSubject());
        OkGoUtils.postJson(UrlUtil.categorySaveTraining, GsonUtil.toJson(jsonObj), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();

                    if (loginOut(result)) {
                        dismissLoading();
                        return;
                    }

                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(result, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        XySpUtils.deleteLocalTrainData(mViewModel.ExamID);
                        trainingDetails(mViewModel.ExamID);
                    } else {
                        ToastUtils.showShort(baseResponseBean.getMsg());
                        dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(getString(R.string.server_side_exception));
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
                dismissLoading();
            }
        });
    }


    /**
     * This submits homework with upload data built for status 2. If all items are system
     * correctable, it shows the report. Otherwise it either waits for grading when reviewerType is
     * 0 or sends the user to self-correction.
     */
    private void submitHomeWork(){
        Loading("请稍候", R.drawable.icon_loading_load, true, false);
        OkGoUtils.postJson(UrlUtil.SUBMITASSIGNMENT, mViewModel.getUploadHomeWorkData(2), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) {
                    return;
                }
                if (!StringHelper.IsNullString(result)) {
                    try {
                        MessageBean messageBean = GsonUtils.fromJson(result, new TypeToken<MessageBean<String>>() {
                        }.getType());
                        if (messageBean.getCode() == 200) {
                            // This is posted before branching, so the task list refreshes
                            // whichever follow-up path is taken.
                            EventBusUtils.getInstance().postRefreshTask();

                            // 所有客观题，直接跳报告
                            if (mViewModel.isAllSystemCorrectable) {
                                // A second request fetches the report, using ExamID as
                                // studentPaperId.
                                Map<String, String> params = new HashMap<>();
                                params.put("studentPaperId", mViewModel.ExamID);
                                OkGoUtils.get(UrlUtil.REPORT, params, HeadUtils.ProductionHeader(), new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        String result = response.body();
                                        if (loginOut(result)) {
                                            return;
                                        }
                                        if (response != null && result != null) {
                                            try {
                                                JSONObject object = new JSONObject(result);
                                                if (object.optInt("code") == 200) {
                                                    JSONObject jsonExam = object.optJSONObject("data");
                                                    String content = "您的正确率为：" + StringHelper.getProgress(jsonExam.optString("correctRate")) + "%";

                                                    AlertSingle("","本次作业均为客观题，系统已批改！" + content, "", "去查看作业报告",
                                                            true, 0, true, false, new IActionListener<Dialog>() {
                                                                @Override
                                                                public void doAction(View view, Dialog dialog, Object o) {
                                                                    dialog.dismiss();
                                                                    pdata = new Bundle();
                                                                    pdata.putString("title", mViewBinding.tvTitleLeft.getText().toString());
                                                                    pdata.putString("subject", SubjectBase.GetSubject(mViewModel.Subject).EName);
                                                                    pdata.putString("studentPaperId", mViewModel.ExamID);
                                                                    pdata.putString("token", Helper.token);
                                                                    pdata.putString("userID", XySpUtils.getLearnID());
                                                                    // The report JSON goes through the DataStringOfPaper
                                                                    // singleton, not the Bundle, so it must be set
                                                                    // before SwitchView starts HomeWorkReportActivity.
                                                                    DataStringOfPaper.getInstance().setData(jsonExam.toString());
                                                                    SwitchView(HomeWorkReportActivity.class, pdata);
                                                                    LoadingDismiss();
                                                                    finish();
                                                                }
                                                            });
                                                } else {
                                                    // Both buttons dismiss and finish, so any non-200
                                                    // report reply leaves the page.
                                                    Alert("", object.optString("msg"),
                                                            "", "取消", "退出", true, false, (view, dialog, o) -> {
                                                        dialog.dismiss();
                                                        finish();
                                                    }, (view, dialog, o) -> {
                                                        dialog.dismiss();
                                                        finish();
                                                    });
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        // With a null response no dialog is shown and the page
                                        // stays open.
                                        if (response != null) {
                                            Log.e("PaperExam", "homework_paperques: " + response.code());
                                            Alert("", "获取作业试题报告失败：" + response.code(),
                                                    "", "取消", "退出", true, false, (view, dialog, o) -> {
                                                dialog.dismiss();
                                                finish();
                                            }, (view, dialog, o) -> {
                                                dialog.dismiss();
                                                finish();
                                            });
                                        }
                                    }
                                });
                            } else {
                                // 非所有客观题
                                if (reviewerType == 0) {
                                    ShowToast("作业已提交，请等待批改!");
                                    // RESULT_OK is set before finish so a caller that started this
                                    // page for a result receives it.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                        String content = mViewModel.isAllNotChoice ? "此份作业主观题需要你对着答案自己批改哦！" : "此份作业客观题已批改，主观题需要你对着答案自己批改哦！";
                                        // No dialog is shown once the activity is finishing.
                                        if (isFinishing()) {
                                            return;
                                        }
                                        AlertSingle("", content, "", "去批改", true, 0, true, false, (view, dialog1, o1) -> {
                                            dialog1.dismiss();
                                            // Correction data also goes through the singleton and
                                            // must be set before SwitchView.
                                            DataStringOfPaper.getInstance().setData(mViewModel.getHomeWorkQuesData(2));
                                            pdata = new Bundle();
                                            pdata.putString("userID", XySpUtils.getLearnID());
                                            pdata.putString("examID", mViewModel.ExamID);
                                            pdata.putInt("trainTime", mViewModel.mTime);
                                            pdata.putString("token", Helper.token);
                                            pdata.putString("subject", SubjectBase.GetSubject(mViewModel.Subject).EName);
                                            pdata.putInt("examType", 99);
                                            SwitchView(ExamHomeWorkCorrectActivity.class, pdata);
                                            finish();
                                        });
                                }
                            }
                        } else {
                            // The error dialog is posted to the UI thread and skipped once the
                            // activity is finishing or destroyed, since a dialog cannot be shown
                            // on a window that is gone.
                            UIThreadExecutor.runOnUiThread(()->{
                                if (!isFinishing() && !isDestroyed()) {
                                    AlertSingle("", messageBean.getMsg(), "", "退出", true, 0, true, false, new IActionListener<Dialog>() {
                                        @Override
                                        public void doAction(View view, Dialog dialog, Object o) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Parse failures only show a toast. The page stays open, and onFinish
                        // still hides the loading.
                        e.printStackTrace();
                        ShowToast(getResources().getString(R.string.server_side_exception));
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs after onSuccess or onError, so the loading shown at the start is
                // dismissed on every outcome, including the loginOut return.
                LoadingDismiss();
            }
        });
    }

}
