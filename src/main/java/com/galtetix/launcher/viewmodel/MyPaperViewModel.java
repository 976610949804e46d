/*
 * Loads pages of learning reports for a subject and cancels a collected report. Page results go
 * out through getPaperListObserver, where null marks a failed page. cancelCollectObserver receives
 * the id of the entry that was cancelled. Token expiry is posted to loginOutLiveData, while every
 * other outcome uses setValue.
 */
package com.galtetix.launcher.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.PaperListBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;

public class MyPaperViewModel extends BaseViewModel {

    private final MutableLiveData<PaperListBean> getPaperListObserver = new MutableLiveData<>();
    private final MutableLiveData<String> cancelCollectObserver = new MutableLiveData<>();

    public MutableLiveData<PaperListBean> getPaperListObserver() {
        return getPaperListObserver;
    }

    public MutableLiveData<String> getCancelCollectObserver() {
        return cancelCollectObserver;
    }

    /**
     * Builds the JSON body with the given current and subject, a page size fixed at 20 and status
     * always 3. A null subject is added to the JsonObject as a JSON null.
     */
    public void getLearnReportList(int current, Integer subject) {
        JsonObject jo = new JsonObject();
        jo.addProperty("current", current);
        jo.addProperty("size", 20);
        jo.addProperty("subject", subject);
        jo.addProperty("status", 3);
        OkGoUtils.postJson(UrlUtil.GET_LEARN_REPORT_LIST, GsonUtils.toJson(jo), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body.contains("invalid token")) {
                    loginOutLiveData.postValue(body);
                    return;
                }
                // A body that fails to parse shows the server-side exception toast. A non-200 code
                // shows the network anomaly toast. Both then emit null, which ends the load-more.
                try {
                    PaperListBean paperListBean = GsonUtils.fromJson(body, PaperListBean.class);
                    if (paperListBean.getCode() == 200) {
                        getPaperListObserver.setValue(paperListBean);
                    } else {
                        ToastUtils.showShort(LauncherApplication.getInstance().getApplicationContext().getString(R.string.text_network_anomaly));
                        getPaperListObserver.setValue(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(R.string.server_side_exception);
                    getPaperListObserver.setValue(null);
                }
                // This method never sets loading to true; it only clears it after a response
                // without the expired-token text.
                loading.setValue(false);
            }
        });
    }

    /**
     * Posts both ids, but on a 200 code only the id argument, not reportId, is emitted. Any other
     * code shows the network anomaly toast and emits nothing.
     */
    public void cancelCollect(String id, String reportId) {
        JsonObject jo = new JsonObject();
        jo.addProperty("id", id);
        jo.addProperty("reportId", reportId);
        OkGoUtils.postJson(UrlUtil.CANCEL_COLLECT, GsonUtils.toJson(jo), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body.contains("invalid token")) {
                    loginOutLiveData.postValue(body);
                    return;
                }
                try {
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(body, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        cancelCollectObserver.setValue(id);
                    } else {
                        ToastUtils.showShort(LauncherApplication.getInstance().getApplicationContext().getString(R.string.text_network_anomaly));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(R.string.server_side_exception);
                }
                loading.setValue(false);
            }
        });
    }
}
