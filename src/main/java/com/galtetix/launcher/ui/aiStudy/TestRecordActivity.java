/*
 * Shows a paged list of a learner's challenge records for one subject and book, fetched from the
 * server 20 at a time. onCreate reads the subject and book id from the intent, registers with
 * EventBus, sets up the list and requests page 1. The load-more listener and the refresh event
 * both go through getTrainRecord and share the page counter. Tapping a record's report button
 * opens its report, or, for a record still in practice, fetches the paper details and opens the
 * exam screen. A loading popup is shown before a request and dismissed in that request's onFinish.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.RecordBean;
import com.galtetix.launcher.databinding.ActivityTestRecordBinding;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.LoadingPopup;
import com.galtetix.launcher.ui.aiStudy.adapter.UnitRecordAdapter;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.XySpUtils;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 闯关记录
 */
public class TestRecordActivity extends BaseActivity {

    private ActivityTestRecordBinding mViewBinding;
    /**
     * One-based page number, sent as "current". It is incremented before a load-more request and
     * stepped back when that request fails, so a retry asks for the same page again.
     */
    private int page = 1;
    private int size = 20;
    private String subjectEn;
    private String mBookId;

    private UnitRecordAdapter unitRecordAdapter;
    private LoadingPopup loadingPopup;

    /**
     * The extra keys "subjectEn" and "mBookId" must match the keys read back in onCreate.
     */
    public static void openActivity(Context mActivity, String subjectEn, String mBookId) {
        Intent intent = new Intent(mActivity, TestRecordActivity.class);
        intent.putExtra("subjectEn", subjectEn);
        intent.putExtra("mBookId", mBookId);
        mActivity.startActivity(intent);
    }

    /**
     * Runs on the main thread. Only an event whose code equals refreshPoint reloads the list: the
     * rows are cleared and page 1 is requested again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMessageEventBus(EventData message) {
        if (message.getCode() == EventBusUtils.getInstance().refreshPoint) {
            unitRecordAdapter.getData().clear();
            unitRecordAdapter.notifyDataSetChanged();

            page =1;
            getTrainRecord();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewBinding = ActivityTestRecordBinding.inflate(getLayoutInflater());

        subjectEn = getIntent().getStringExtra("subjectEn");
        mBookId = getIntent().getStringExtra("mBookId");

        // Registration is paired with the unregister call in onDestroy, so this screen receives
        // refresh events only while it exists.
        EventBus.getDefault().register(this);
        initView();
        initData();

        // The content view is set after the list and listeners are wired. The views already exist
        // from inflate, so this order works.
        setContentView(mViewBinding.getRoot());
    }

    private void initView() {

        loadingPopup = new LoadingPopup(this);
        loadingPopup.setPopupGravity(Gravity.CENTER);
        loadingPopup.setOutSideDismiss(false);

        mViewBinding.mLlBack.setOnClickListener(v -> finish());

    }


    private void initData() {
        mViewBinding.ryRecord.setLayoutManager(new LinearLayoutManager(this));
        unitRecordAdapter = new UnitRecordAdapter();
        mViewBinding.ryRecord.setAdapter(unitRecordAdapter);

        unitRecordAdapter.addChildClickViewIds(R.id.tvTestReport);
        unitRecordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int type) {
                // The tap is handled only when ClickUtils.isMultiClickClick returns true. The last
                // argument is the adapter position of the tapped row.
                if (ClickUtils.isMultiClickClick()) {
                    RecordBean.Records records = (RecordBean.Records) baseQuickAdapter.getItem(type);

                    if (view.getId() == R.id.tvTestReport) {
                        // Status 1 is the in-practice case, marked by the comment below. That case
                        // reopens the paper. Any other status opens the finished report for the
                        // training id.
                        if (records.getStatus() != 1) {
                            TestReportActivity.openActivity(TestRecordActivity.this, records.getTrainingId(), subjectEn);
                        } else {
                            //练习中-获取闯关试卷
                            showLoading();
                            getDetails(records.getTrainingId());
                        }
                    }
                }
            }
        });
        // Advances page before requesting. The success and error callbacks then decide whether
        // loading continues, ends or fails.
        unitRecordAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getTrainRecord();
            }
        });

        showLoading();

        getTrainRecord();

    }

    /**
     * Recreates the popup if it is null, otherwise reuses it. The text is set after the popup is
     * shown in both branches.
     */
    private void showLoading() {
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopup(this);
            loadingPopup.setPopupGravity(Gravity.CENTER);
            loadingPopup.showPopupWindow();
            loadingPopup.setContentInfo("加载中");
        } else {
            loadingPopup.showPopupWindow();
            loadingPopup.setContentInfo("加载中");
        }
    }

    private void getTrainRecord() {
        try {
            // Request body: current page and page size, the subject and book id, plus fixed filter
            // values (empty time range, order, learnType, trainStatus) sent as they are.
            JSONObject obj = new JSONObject();
                obj.put("current", page);
                obj.put("size", size);
            obj.put("subject", subjectEn);
            obj.put("beginTime", "");
            obj.put("endTime", "");
            obj.put("order", "0");
            obj.put("learnType", "4");
            obj.put("trainStatus", 0);
            obj.put("bookId", mBookId);

            String objStr = obj.toString();
            OkGoUtils.postJson(UrlUtil.GET_TRAIN_INFO, objStr, HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // If loginOut returns true for the body, nothing else in this response is
                    // handled.
                    if (loginOut(response.body())) return;

                    Type type1 = new TypeToken<MessageBean<RecordBean>>() {
                    }.getType();

                    MessageBean<RecordBean> messageBean = GsonUtils.fromJson(response.body(), type1);
                    // Only code 200 counts as success. Any other code takes the error branch
                    // below.
                    if (messageBean.getCode() == 200) {
                        if (messageBean.getData().getRecords().size() > 0) {
                            // Page 1 replaces the whole list and switches load-more back on. A
                            // refresh needs this, because reaching the end of the list turns
                            // load-more off.
                            if (page == 1) {
                                unitRecordAdapter.getLoadMoreModule().setEnableLoadMore(true);
                                unitRecordAdapter.setList(messageBean.getData().getRecords());
                            } else {
                                unitRecordAdapter.addData(messageBean.getData().getRecords());
                            }

                            // When the returned current page equals the page count, for example
                            // current 3 of 3 pages, load-more is turned off and shown as ended.
                            // With current 2 of 3, it completes normally, so the next scroll asks
                            // for page 3.
                            if (messageBean.getData().getCurrent().equals(messageBean.getData().getPages())) {
                                unitRecordAdapter.getLoadMoreModule().setEnableLoadMore(false);
                                unitRecordAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                unitRecordAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            // An empty page leaves the existing rows in place and only marks the
                            // end of loading.
                            unitRecordAdapter.getLoadMoreModule().loadMoreEnd();
                        }

                        // The empty view depends on all rows held by the adapter, not just this
                        // page. For example, an empty page 3 after 40 loaded rows still shows the
                        // list.
                        if (unitRecordAdapter != null && unitRecordAdapter.getData().size() <= 0) {
                            showEmpty(true);
                        } else {
                            showEmpty(false);
                        }

                    } else {
                        // On a server error code, the message is shown as a toast and the empty
                        // view replaces the list. For page 2 or later, page is stepped back and
                        // load-more is marked failed, so a retry asks for the same page.
                        ShowToast(messageBean.getMsg());
                        showEmpty(true);
                        if (page > 1) {
                            page--;
                            unitRecordAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ToastUtils.showShort(AppUtils.getErrorMsg(response));
                    // On a network error only a load-more request is undone. A failed page 1 keeps
                    // page at 1.
                    if (page > 1) {
                        page--;
                        unitRecordAdapter.getLoadMoreModule().loadMoreFail();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs after both success and error, so the popup shown before the
                    // request is always dismissed here.
                    if (loadingPopup != null) loadingPopup.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Switches between the empty placeholder and the list with its header; exactly one of the two
     * is visible.
     */
    private void showEmpty(boolean isShow) {
        if (isShow) {
            mViewBinding.llEmpty.setVisibility(View.VISIBLE);
            mViewBinding.llTitle.setVisibility(View.GONE);
            mViewBinding.ryRecord.setVisibility(View.GONE);
        } else {
            mViewBinding.llEmpty.setVisibility(View.GONE);
            mViewBinding.llTitle.setVisibility(View.VISIBLE);
            mViewBinding.ryRecord.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Fetches one training's paper by passing its id in the query string. On code 200, the "data"
     * object is handed to openPaperExamActivity as a JSON string. Any other code only shows the
     * server message.
     */
    private void getDetails(String mPaperId) {
        //获取试卷
        OkGoUtils.get(UrlUtil.training_details + "?trainingId=" + mPaperId, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (loginOut(response.body())) return;
                try {
                    JSONObject object = new JSONObject(response.body());
                    if (object.optInt("code") == 200) {
                        JSONObject data = object.optJSONObject("data");
                        // If "data" is missing, optJSONObject gives null and toString throws. The
                        // catch below then logs the error and the exam screen is not opened.
                        openPaperExamActivity(mPaperId, data.toString());
                    } else {
                        ToastUtils.showShort(object.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (loadingPopup != null) loadingPopup.dismiss();
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingPopup != null) loadingPopup.dismiss();
            }
        });
    }

    /**
     * Fills the inherited pdata bundle with the token, learner id, exam id and exam type 116, and
     * starts TimeStudy timing for this subject. The paper JSON goes into the DataStringOfPaper
     * singleton, not into the bundle, and it must be stored before PaperExamNewNavigator.open is
     * called.
     */
    private void openPaperExamActivity(String examID, String data) {
        pdata = new Bundle();

        pdata.putString("token", Helper.token);
        pdata.putString("userID", XySpUtils.getLearnID());
        pdata.putString("examID", examID);

        pdata.putInt("examType", 116);
        pdata.putString("learnReportType", String.valueOf(116));

        TimeStudy.startTask(subjectEn);

        pdata.putBoolean("isIndividuation", false);

        DataStringOfPaper.getInstance().setData(data);

        PaperExamNewNavigator.open(this, pdata);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
