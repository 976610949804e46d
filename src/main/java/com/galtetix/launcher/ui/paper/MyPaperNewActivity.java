/*
 * Lists the learner's collected papers one subject at a time, with a subject picker, paged
 * loading, removal and opening of a paper. onCreate registers for EventBus events, binds views,
 * gets MyPaperViewModel and calls initData. initData sets up the paper list before the subject
 * list, because the subject setup sends the first request. Requests go through
 * mViewModel.getLearnReportList(page, subject id), and results return through the paper-list
 * LiveData observer, which replaces or appends by page and then toggles the empty layout. The
 * fields page and subjectEn are shared: every reload resets page to 1 and reads the current
 * subjectEn.
 */
package com.galtetix.launcher.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.MyPaperListAdapter;
import com.galtetix.launcher.adapter.MyPaperSubjectAdapter;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.bean.PaperListBean;
import com.galtetix.launcher.databinding.ActivityMyPaperNewBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.service.paper.PaperService;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataString;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.NetClickUtils;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.MyPaperViewModel;
import com.galtetix.service.MessageInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyPaperNewActivity extends BaseActivity {

    private ActivityMyPaperNewBinding mViewBinding;
    private MyPaperViewModel mViewModel;

    /**
     * The selected subject entry; it is set to the first entry at start and replaced on each
     * subject click.
     */
    NewTextBookBean.DataBean currentVersionInfo = null;//当前选中的版本信息
    private MyPaperSubjectAdapter subjectAdapter;
    private MyPaperListAdapter myPaperListAdapter;
    /**
     * One-based number of the last requested page; load-more increments it before requesting, and
     * every reload sets it back to 1.
     */
    private int page = 1;
    /**
     * Subject code taken from the first version of the selected entry and turned into an id
     * through SubjectBase.GetSubject(...).Id for every request; it stays "" when the student has
     * no subject list.
     */
    private String subjectEn = "";


    public static void openActivity(Context mContext) {
        Intent intent = new Intent(mContext, MyPaperNewActivity.class);
        mContext.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMessageEventBus(EventData eventData) {
        // Only the refresh code is handled: the list is cleared and page 1 of the current subject
        // is requested again; other event codes are ignored.
        if (eventData.getCode() == EventBusUtils.getInstance().refreshRealPaperFragment) {
            if (myPaperListAdapter != null) {
                myPaperListAdapter.getData().clear();
                myPaperListAdapter.notifyDataSetChanged();
            }
            page = 1;
            mViewModel.getLearnReportList(page, SubjectBase.GetSubject(subjectEn).Id);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_paper_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it the refresh events above would never
        // arrive.
        EventBus.getDefault().register(this);

        mViewBinding = ActivityMyPaperNewBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        //初始化viewModel
        mViewModel = new ViewModelProvider(this).get(MyPaperViewModel.class);
        mViewBinding.ivBack.setOnClickListener(v -> finish());

        initData();

    }

    private void initData() {
        //初始化试卷列表适配器
        initPaperListAdapter();
        //初始化科目适配器
        initSubjectAdapter();


        mViewModel.getPaperListObserver().observe(this, listBean -> {

            // A null response, missing data or empty record list all take the else branch.
            if (listBean != null && listBean.getData() != null && listBean.getData().getRecords() != null && !listBean.getData().getRecords().isEmpty()) {
                // Page 1 replaces the list and turns load-more back on, since reaching the last
                // page of a previous subject turned it off.
                if (page == 1) {
                    myPaperListAdapter.getData().clear();
                    myPaperListAdapter.setList(listBean.getData().getRecords());
                    myPaperListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                } else {
                    if (myPaperListAdapter != null) {
                        myPaperListAdapter.addData(listBean.getData().getRecords());
                    }
                }

                // The total page count arrives as a string and is compared with the current page
                // as text; for example, pages "3" at page 3 ends loading, while at page 2
                // loadMoreComplete allows a request for page 3.
                if (listBean.getData().getPages().equals(String.valueOf(page))) {
                    myPaperListAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    myPaperListAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    myPaperListAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                // An empty page is treated as the end, so the load-more footer stops asking.
                if (myPaperListAdapter != null) {
                    myPaperListAdapter.getLoadMoreModule().loadMoreEnd();
                }

            }
            // Runs after every response, so the empty layout matches what the list now holds.
            setEmpty();
        });

        //取消收藏
        mViewModel.getCancelCollectObserver().observe(this, reportId -> {
            if (myPaperListAdapter != null && myPaperListAdapter.getData() != null) {
                // Removes every record whose getId equals the emitted value, then redraws the
                // whole list and rechecks emptiness.
                myPaperListAdapter.getData().removeIf(recordsBean -> reportId.equals(recordsBean.getId()));
                myPaperListAdapter.notifyDataSetChanged();
                setEmpty();
            }
        });


    }

    private void setEmpty() {
        // Skipped while finishing, so late LiveData results do not touch the views.
        if(isFinishing())return;
        if (myPaperListAdapter != null && myPaperListAdapter.getData() != null && myPaperListAdapter.getData().size() > 0) {
            mViewBinding.ryPaperList.setVisibility(View.VISIBLE);
            mViewBinding.emptyLayout.getRoot().setVisibility(View.GONE);
        } else {
            mViewBinding.ryPaperList.setVisibility(View.GONE);
            mViewBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
            mViewBinding.emptyLayout.tvContent.setText("暂无收藏试卷");
        }

    }

    private void initSubjectAdapter() {
        LocalStudentSubjectBean studentInfo = XySpUtils.getStudentInfo();
        // Without student info there is no subject list, and the first paper request below is
        // never sent.
        if (studentInfo == null) return;
        subjectAdapter = new MyPaperSubjectAdapter();

        List<NewTextBookBean.DataBean> dataList = studentInfo.getSubjectList();
        if (dataList != null && !dataList.isEmpty()) {
            // The default selection is the first entry, using its first version's subject code.
            currentVersionInfo = dataList.get(0);
            subjectEn = currentVersionInfo.getVersions().get(0).getSubject();
        }


        mViewBinding.rySubject.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rySubject.setAdapter(subjectAdapter);
        subjectAdapter.setSubject(subjectEn);
        subjectAdapter.addData(dataList);

        subjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (NetClickUtils.isMultiClickClick(this)) {
                NewTextBookBean.DataBean item = (NewTextBookBean.DataBean) adapter.getItem(position);
                // Clicking the subject already selected does nothing; the entry's subject id is
                // compared with the id derived from subjectEn.
                if (item.getSubject() == SubjectBase.GetSubject(subjectEn).Id) return;

                currentVersionInfo = item;
                subjectEn = currentVersionInfo.getVersions().get(0).getSubject();
                subjectAdapter.setSubject(currentVersionInfo.getVersions().get(0).getSubject());
                // A full refresh so the highlight moves from the old subject to the new one.
                subjectAdapter.notifyDataSetChanged();
                if (myPaperListAdapter != null) {
                    myPaperListAdapter.getData().clear();
                    myPaperListAdapter.notifyDataSetChanged();
                }
                // Reset before the request so the observer replaces the list instead of appending
                // to it.
                page = 1;
                mViewModel.getLearnReportList(page, SubjectBase.GetSubject(subjectEn).Id);
            }
        });

        //第一次进入页面

        mViewModel.getLearnReportList(page, SubjectBase.GetSubject(subjectEn).Id);
    }


    private void initPaperListAdapter() {

        myPaperListAdapter = new MyPaperListAdapter();
        mViewBinding.ryPaperList.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.ryPaperList.setAdapter(myPaperListAdapter);

        myPaperListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        myPaperListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Pre-increment: after page 1 has loaded, the next request asks for page 2.
            mViewModel.getLearnReportList(++page, SubjectBase.GetSubject(subjectEn).Id);
        });


        // Registers the delete button so its taps go to the child click listener instead of the
        // item click listener.
        myPaperListAdapter.addChildClickViewIds(R.id.llDelete);

        myPaperListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PaperListBean.DataBean.RecordsBean item = (PaperListBean.DataBean.RecordsBean) adapter.getItem(position);
            if (view.getId() == R.id.llDelete) {
                // Cancel only closes the dialog. Confirm closes it and calls cancelCollect with
                // the record's id and reportId; the list then changes through the cancel-collect
                // observer.
                Alert("", "确认删除该试卷吗？", "", "取消", "确定", true, true, (v, alertDialog, val) -> alertDialog.dismiss(),
                        (v, alertDialog, val) -> {
                            alertDialog.dismiss();
                            mViewModel.cancelCollect(item.getId(), item.getReportId());
                        });


            }
        });

        myPaperListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only proceeds when ClickUtils.isMultiClickClick returns true; the loading dialog
            // stays up until the detail callback dismisses it.
            if (ClickUtils.isMultiClickClick(this)) {
                Loading("努力加载中", R.drawable.icon_loading_load, true, false);
                getPaperDetails((PaperListBean.DataBean.RecordsBean) adapter.getItem(position));
            }
        });
    }

    private void getPaperDetails(PaperListBean.DataBean.RecordsBean item) {
        // Fetches the paper by the record's reportId, using the token held in Helper.
        PaperService.getPaperDetail(this, Helper.token, item.getReportId(), new IActionListener<MessageInfo>() {
            @Override
            public void doAction(View v, MessageInfo param, Object paramT) {

                // The loading dialog is closed as soon as the callback fires, before the result is
                // parsed.
                LoadingDismiss();

                String result = param.getResult();
                // Parsing and all view updates are moved onto the UI thread.
                UIThreadExecutor.runOnUiThread(() -> {
                    try {


                        JSONObject json = new JSONObject(result);
                        if (json.optInt("code") == 200) {
                            JSONObject result1 = json.optJSONObject("data");
                            // The bundle carries the learner id, token, subject id and a paper
                            // type of 2; the paper JSON itself goes through the DataString
                            // singleton instead.
                            pdata = new Bundle();
                            pdata.putString("userID", XySpUtils.getLearnID());
                            pdata.putString("token", Helper.token);
                            pdata.putInt("subject", SubjectBase.GetSubject(subjectEn).Id);
                            pdata.putInt("paperType", 2);
                            // Stored before SwitchView so the detail screen can read it when it
                            // opens.
                            DataString.getInstance().setData(result1.toString());
                            SwitchView(PaperDetailActivity.class, pdata, 300);
                            mViewModel.loading.setValue(false);
                        } else {
                            mViewModel.loading.setValue(false);
                            // Shows the server's msg when it is non-empty, otherwise the fallback
                            // "打开失败".
                            String msg = !StringHelper.IsEmpty(json.optString("msg")) ? json.optString("msg") : "打开失败";
                            ShowToast(msg);
                        }

                    } catch (Exception ex) {

                        // Malformed JSON lands here, and so does a 200 response without a data
                        // object, because result1 is then null and toString throws.
                        ex.printStackTrace();
                        mViewModel.loading.setValue(false);
                        ShowToast("打开失败");
                    }
                });

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
