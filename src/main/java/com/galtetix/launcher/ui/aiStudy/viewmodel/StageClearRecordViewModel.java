/*
 * Loads paged stage-clearing records and the point details of one training, and publishes them
 * through LiveData for the screen. getFinalProblemRecord filters the record query by book, and
 * getOlympiadProblemRecord filters it by point. Both feed one request builder, whose onFinish
 * clears loading whatever the outcome. detailsToPoint runs on its own and never touches loading.
 */
package com.galtetix.launcher.ui.aiStudy.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.StageClearRecordBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.viewmodel.BaseViewModel;

public class StageClearRecordViewModel extends BaseViewModel {

    /**
     * Receives the records page on success and null on a network error.
     */
    private final MutableLiveData<StageClearRecordBean.Data> recordListData = new MutableLiveData<>();
    private final MutableLiveData<DetailsToPointBean.DataBean> detailData = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<String> loadingContent = new MutableLiveData<>();

    public MutableLiveData<StageClearRecordBean.Data> getRecordListData() {
        return recordListData;
    }

    public MutableLiveData<DetailsToPointBean.DataBean> getDetailDataObserver() {
        return detailData;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * pointId is null here, so only bookId can filter the query.
     */
    public void getFinalProblemRecord(String bookId, int level, int current, int size) {
        getStageClearRecord(bookId, null, level, current, size);
    }

    /**
     * bookId is null here, so only pointId can filter the query.
     */
    public void getOlympiadProblemRecord(String pointId, int level, int current, int size) {
        getStageClearRecord(null, pointId, level, current, size);
    }

    /**
     * current and size go into the query as given. bookId and pointId are appended only when
     * StringHelper reports them non-empty. For example, level 2, current 1, size 10 and pointId
     * "p" give "?level=2&current=1&size=10&pointId=p".
     */
    private void getStageClearRecord(String bookId, String pointId, int level, int current, int size) {
        StringBuilder urlBuilder = new StringBuilder(UrlUtil.RAISE_TRAINING_RECORD);
        urlBuilder.append("?level=").append(level);
        urlBuilder.append("&current=").append(current);
        urlBuilder.append("&size=").append(size);
        if (!StringHelper.IsNullString(bookId)) {
            urlBuilder.append("&bookId=").append(bookId);
        }
        if (!StringHelper.IsNullString(pointId)) {
            urlBuilder.append("&pointId=").append(pointId);
        }
        OkGoUtils.get(urlBuilder.toString(), null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                // The token check here is a plain substring test that posts the raw body to
                // loginOutLiveData, instead of going through loginOut.
                if (data.contains("invalid token")) {
                    loginOutLiveData.postValue(data);
                    return;
                }
                try {
                    StageClearRecordBean stageClearRecordBean = GsonUtils.fromJson(data, StageClearRecordBean.class);
                    // A null parse result publishes nothing and shows nothing. A 200 with null
                    // data or null records also publishes nothing, so observers get no update in
                    // either case.
                    if (stageClearRecordBean != null) {
                        if (stageClearRecordBean.getCode() == 200) {
                            if (stageClearRecordBean.getData() != null && stageClearRecordBean.getData().getRecords() != null) {
                                StageClearRecordBean.Data recordData = stageClearRecordBean.getData();
                                recordListData.postValue(recordData);
                            }
                        } else {
                            showToast(stageClearRecordBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // The literal text reads "server exception".
                    ToastUtils.showShort("服务端异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request posts null, which the screen takes as a failed page.
                recordListData.postValue(null);
            }

            // onFinish runs after both success and error, so loading is cleared on every path,
            // including an early logout return.
            @Override
            public void onFinish() {
                super.onFinish();
                loading.setValue(false);
            }
        });
    }

    /**
     * 根据训练ID，查询知识点列表
     */
    public void detailsToPoint(String trainingID) {
        OkGoUtils.get(UrlUtil.TRAININGDETAILS + "?trainingId=" + trainingID, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (loginOut(data)) {
                    return;
                }
                try {
                    DetailsToPointBean detailsToPointBean = GsonUtils.fromJson(data, DetailsToPointBean.class);
                    if (detailsToPointBean.getCode() == 200) {
                        if (detailsToPointBean.getData() != null) {
                            detailData.postValue(detailsToPointBean.getData());
                        }
                    } else {
                        ToastUtils.showShort(detailsToPointBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }
}
