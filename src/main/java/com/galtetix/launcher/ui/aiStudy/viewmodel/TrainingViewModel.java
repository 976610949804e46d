/*
 * Creates a point-based training. addTraining builds an AddTrainingJson and sets bookId and
 * parentPointIds only when they are non-empty. It raises loading before posting. On success it
 * publishes the response data as a string; on any failure it shows a toast and clears loading.
 * examJson is a separate helper that serializes request fields together with grade and term values
 * from Helper.
 */
package com.galtetix.launcher.ui.aiStudy.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.AddTrainingJson;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.viewmodel.BaseViewModel;

import java.util.List;

import org.json.JSONObject;

public class TrainingViewModel extends BaseViewModel {
    private final MutableLiveData<String> addTrainingObserver = new MutableLiveData<>();
    public MutableLiveData<String> getAddTrainingObserver() {
        return addTrainingObserver;
    }

    /**
     * Subject, level and pointIds are always sent; bookId and parentPointIds are sent only when
     * StringHelper reports them non-empty. Success needs code 200 and non-null data, whose string
     * form is set on addTrainingObserver. loading stays true after success, so clearing it is left
     * to that observer.
     */
    public void addTraining(String bookId, int subject, int level, List<String> pointIds, String parentPointIds) {
        AddTrainingJson addTrainingJson = new AddTrainingJson();
        if (!StringHelper.IsNullString(bookId)) {
            addTrainingJson.setBookId(bookId);
        }
        addTrainingJson.setSubject(subject);
        addTrainingJson.setLevel(level);
        addTrainingJson.setPointIds(pointIds);
        if (!StringHelper.IsNullString(parentPointIds)) {
            addTrainingJson.setParentPointIds(parentPointIds);
        }
        String json = GsonUtil.toJson(addTrainingJson);
        // Set before the request, so every failure branch below has to clear it again.
        loading.setValue(true);
        OkGoUtils.postJson(UrlUtil.pointAddTraining, json, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (loginOut(data)) {
                    return;
                }
                try {
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(data, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200 && baseResponseBean.getData() != null) {
                        addTrainingObserver.setValue(baseResponseBean.getData().toString());
                    } else {
                        showToast(baseResponseBean.getMsg());
                        loading.setValue(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(LauncherApplication.getInstance().getApplicationContext().getString(R.string.server_side_exception));
                    loading.setValue(false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast(LauncherApplication.getInstance().getApplicationContext().getString(R.string.text_network_anomaly));
                loading.setValue(false);
            }
        });
    }

    /**
     * Serializes the given values with grade, term and termType taken from Helper's static fields.
     * If building the object throws, the exception is logged and "" is returned.
     */
    public String examJson(String token, String userID, String chapterIDs, int type, boolean isCreat, String jsonStudent, String bookID) {
        JSONObject jsonObject = new JSONObject();
        String json = "";
        try {
            jsonObject.put("token", token);
            jsonObject.put("userID", userID);
            jsonObject.put("isCreat", isCreat);
            jsonObject.put("chapterID", chapterIDs);
            jsonObject.put("type", type);
            jsonObject.put("pointIds", jsonStudent);
            jsonObject.put("ID", bookID);
            jsonObject.put("grade", Helper.grade);
            jsonObject.put("term", Helper.termID);
            jsonObject.put("termType", Helper.termType);

            json = jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
