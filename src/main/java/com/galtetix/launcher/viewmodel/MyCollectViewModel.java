/*
 * Drives a favourites screen. queryDayCollect loads the day-based collection data,
 * queryMoreCollect pages through further collections, and deleteCollect removes videos by id. Each
 * result is published on its own LiveData: a separate Boolean error channel serves the day query,
 * and a Boolean success signal serves deletion. An "invalid token" body goes to loginOutLiveData
 * via setValue. current and size are read by queryMoreCollect, so callers adjust them before
 * requesting the next page.
 */
package com.galtetix.launcher.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.QueryDayCollectBean;
import com.galtetix.launcher.bean.QueryMoreCollectBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.AppUtils;

import java.util.HashMap;

public class MyCollectViewModel extends BaseViewModel {

    public Long bookId;
    /**
     * Selection flags for the screen, stored here across configuration changes; no request in this
     * class reads them.
     */
    public boolean isAllToday = false;
    public boolean isAllYesterday = false;
    public boolean isAllMore = false;
    public boolean isAllSelect = false;
    /**
     * Page index and page size read by queryMoreCollect when it builds its query string.
     */
    public int current = 1;
    public int size = 12;
    public int source = 0;

    private MutableLiveData<Boolean> isAllSelectLiveData = new MutableLiveData<>();
    private MutableLiveData<QueryDayCollectBean> queryDayCollectLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> queryDayCollectErrorLiveData = new MutableLiveData<>();
    private MutableLiveData<QueryMoreCollectBean> queryMoreCollectLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> deleteCollectLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getIsAllSelectLiveData() {
        return isAllSelectLiveData;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setIsAllSelectLiveData(Boolean flag) {
        isAllSelectLiveData.setValue(flag);
    }

    public MutableLiveData<QueryDayCollectBean> getQueryDayCollectLiveData() {
        return queryDayCollectLiveData;
    }

    public MutableLiveData<Boolean> getQueryDayCollectErrorLiveData() {
        return queryDayCollectErrorLiveData;
    }


    public MutableLiveData<QueryMoreCollectBean> getQueryMoreCollectLiveData() {
        return queryMoreCollectLiveData;
    }

    public MutableLiveData<Boolean> getDeleteCollectLiveData() {
        return deleteCollectLiveData;
    }

    public void queryDayCollect() {
        loading.setValue(true);
        // The source is fixed at 2 here rather than taken from the source field, so the URL always
        // ends in "?source=2".
        OkGoUtils.get(UrlUtil.queryDayCollect + "?source=" + 2, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body.contains("invalid token")) {
                    loginOutLiveData.setValue(body);
                    return;
                }
                QueryDayCollectBean queryDayCollectBean = GsonUtils.fromJson(body, QueryDayCollectBean.class);
                // Both a non-200 code and a 200 with null data raise the same error flag that a
                // network failure raises.
                if (queryDayCollectBean.getCode() == 200) {
                    if (queryDayCollectBean.getData() != null) {
                        queryDayCollectLiveData.setValue(queryDayCollectBean);
                    } else {
                        queryDayCollectErrorLiveData.setValue(true);
                    }
                } else {
                    queryDayCollectErrorLiveData.setValue(true);
                }
            }

            // A failed request raises the error flag and also toasts the message AppUtils derives
            // from the response.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                queryDayCollectErrorLiveData.setValue(true);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Loading is cleared after a 200 response or a network error but is never raised here, so a
     * caller that wants the loader shown must set it first.
     */
    public void queryMoreCollect() {
        // Pages with current and size. For example, current=1 and size=12 give
        // "?source=2&current=1&size=12".
        OkGoUtils.get(UrlUtil.queryMoreCollect + "?source=" + 2 + "&current=" + current + "&size=" + size, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body.contains("invalid token")) {
                    loginOutLiveData.setValue(body);
                    return;
                }
                QueryMoreCollectBean queryMoreCollectBean = GsonUtils.fromJson(body, QueryMoreCollectBean.class);
                // A 200 with data publishes the bean. A 200 without data toasts the server's msg
                // when one is present.
                if (queryMoreCollectBean.getCode() == 200) {
                    if (queryMoreCollectBean.getData() != null) {
                        queryMoreCollectLiveData.setValue(queryMoreCollectBean);
                        loading.setValue(false);
                    } else {
                        loading.setValue(false);
                        if (queryMoreCollectBean.getMsg() != null) {
                            ToastUtils.showShort(queryMoreCollectBean.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loading.setValue(false);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }
        });
    }

    /**
     * videoIds is sent unchanged as a single form field, and deleteType is always "0". Success
     * emits true on deleteCollectLiveData; any other code toasts the server's msg.
     */
    public void deleteCollect(String videoIds) {
        loading.setValue(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("videoIds", videoIds);
        map.put("deleteType", "0");
        OkGoUtils.postForm(UrlUtil.deleteCollect, map, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body.contains("invalid token")) {
                    loginOutLiveData.setValue(body);
                    return;
                }
                BaseResponseBean responseBean = GsonUtils.fromJson(body, BaseResponseBean.class);
                if (responseBean.getCode() == 200) {
                    deleteCollectLiveData.setValue(true);
                } else {
                    ToastUtils.showShort(responseBean.getMsg());
                }
                // Reached for both success and failure codes. The expired-token path returns
                // earlier, so it does not clear loading.
                loading.setValue(false);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loading.setValue(false);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }
        });
    }
}
