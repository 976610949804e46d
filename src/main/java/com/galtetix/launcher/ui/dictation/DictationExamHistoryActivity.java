/*
 * Shows a paged, three-column grid of a subject's past dictation exams and opens one for review
 * when tapped. onCreate reads the subject, book id and source type from the incoming bundle. init
 * then wires up the adapter and scroll listener and asks for page 1. Each request posts a JSON
 * query, and its callback replaces or appends records in mDatas, the same list the adapter
 * renders. The scroll listener and the callback share pi, totalPage, isLoading and isLastPage, so
 * a new page is requested only when no request is running and the last page has not been reached.
 */
package com.galtetix.launcher.ui.dictation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.RecordsBean;
import com.galtetix.launcher.bean.SpecialExamBean;
import com.galtetix.launcher.bean.SpecialExamHistory;
import com.galtetix.launcher.databinding.ActivityDictationExamHistoryBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.UIThreadExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DictationExamHistoryActivity extends BaseActivity {

    private ActivityDictationExamHistoryBinding mViewBinding;

    /**
     * pi is the last page loaded successfully, ps is the page size sent with every request, and
     * totalPage is the page count from the latest reply. pi advances only on a successful reply.
     */
    private int pi = 1;
    private int ps = 10;
    private int totalPage = 1;
    /**
     * isLoading is set when a request starts and cleared in onFinish. isLastPage is set once no
     * further pages remain or after any first-page failure, and it then blocks scroll loading.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private DictationHistoryAdapter dictationHistoryAdapter;
    private GridLayoutManager gridLayoutManager;
    private List<SpecialExamBean> mDatas = new ArrayList<>();

    private String bookId = "";
    private int subject;
    /**
     * Fixed filter values sent with every query. Only subject, bookId and source come from the
     * launching bundle.
     */
    private int status = 2;
    private int source;
    private int sort = 0;


    /**
     * The content view comes from view binding in onCreate rather than from a layout id.
     */
    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityDictationExamHistoryBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        // The "type" extra is stored as source and sent as the query's source filter.
        subject = pdata.getInt("subject");
        bookId = pdata.getString("bookId");
        source = pdata.getInt("type");
        init();
    }


    private void init() {
        mViewBinding.ivBack.setOnClickListener(v -> finish());
        mViewBinding.tvTitle.setOnClickListener(v -> finish());

        String subjectName = SubjectBase.GetSubject(subject).SName;
        // Chinese gets its own background, and every other subject falls back to the English one.
        if ("语文".equals(subjectName)) {
            mViewBinding.clRoot.setBackgroundResource(R.drawable.bg_dictation_exam_chinese);
        } else {
            mViewBinding.clRoot.setBackgroundResource(R.drawable.bg_dictation_exam_english);
        }
        gridLayoutManager = new GridLayoutManager(this, 3);
        mViewBinding.rvRecord.setLayoutManager(gridLayoutManager);
        dictationHistoryAdapter = new DictationHistoryAdapter(this, subject, mDatas, new IListener<SpecialExamBean>() {
            @Override
            public void doAction(View view, SpecialExamBean item, Object object) {
                DataSpecialExam.getInstance().setData(item);
                pdata=new Bundle();
                pdata.putInt("type", item.getSource());
                pdata.putInt("subject", subject);
                pdata.putBoolean("isCorrect",true);

                if (SubjectBase.GetSubject(subject).SName.equals("英语")){
                    SwitchView(DictationEnglishExamActivity.class,pdata);
                }else{
                    SwitchView(DictationExamActivity.class,pdata);
                }

            }
        });
        mViewBinding.rvRecord.setAdapter(dictationHistoryAdapter);
        mViewBinding.rvRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 判断是否滚动到底部
                if (dy > 0 && !isLoading && !isLastPage) {
                    int visibleItemCount = gridLayoutManager.findLastVisibleItemPosition();
                    int totalItemCount = gridLayoutManager.getItemCount();
                    // Fires once the last item is visible: with 10 items loaded, position 9
                    // satisfies 9 >= 10 - 1.
                    if (totalItemCount > 0 && visibleItemCount >= totalItemCount - 1) {
                        // 滚动到底部，加载下一页
                        loadNextPage();
                    }
                }
            }
        });

        requestData(1);
    }

    private void loadNextPage() {
        // Asks for the page after pi. Because pi changes only on success, a failed page is
        // requested again on the next scroll to the bottom.
        if (!isLoading && !isLastPage) {
            // 加载下一页数据
            int requestPage = pi + 1;
            requestData(requestPage);
        }
    }


    /**
     * Builds the query, posts it, and in the callback updates mDatas, the paging state and the
     * empty view. Page 1 replaces the list, while higher pages append to it. isLoading stays true
     * until onFinish.
     */
    private void requestData(int pageNum) {
        isLoading = true;
        SpecialExamHistory entity = new SpecialExamHistory();
        entity.setCurrent(pageNum);
        entity.setSize(ps);
        entity.setSubject(subject);
        entity.setBookId(bookId);
        entity.setStatus(status);
        entity.setSource(source);
        entity.setSort(sort);
        String params = GsonUtils.toJson(entity);
        OkGoUtils.postJson(UrlUtil.SpecialTrainingList_Url,
                params,
                HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            Type type = new TypeToken<MessageBean<RecordsBean<SpecialExamBean>>>() {
                            }.getType();
                            MessageBean<RecordsBean<SpecialExamBean>> bean = GsonUtils.fromJson(result, type);
                            if (bean.getCode() == 200 && null != bean.getData()) {
                                List<SpecialExamBean> records = bean.getData().getRecords();
                                // An empty first page clears any earlier list, shows the empty
                                // view and marks the last page, so scrolling requests nothing
                                // more.
                                if (pageNum == 1) {
                                    if (null == records || records.size() == 0) {
                                        //空页面
                                        mViewBinding.clEmpty.setVisibility(View.VISIBLE);
                                        mViewBinding.rvRecord.setVisibility(View.GONE);
                                        mDatas.clear();
                                        if (null != dictationHistoryAdapter) {
                                            dictationHistoryAdapter.notifyDataSetChanged();
                                        }
                                        pi = 1;
                                        isLastPage = true;
                                        return;
                                    }
                                }
                                mViewBinding.clEmpty.setVisibility(View.GONE);
                                mViewBinding.rvRecord.setVisibility(View.VISIBLE);
                                totalPage = bean.getData().getPages();
                                // When the server gives no page count, it is the ceiling of total
                                // over ps: a total of 23 with ps 10 gives 2, and the remainder of
                                // 3 raises it to 3.
                                if (totalPage <= 0) {
                                    totalPage = bean.getData().getTotal() / ps;
                                    if (bean.getData().getTotal() % ps != 0) {
                                        totalPage++;
                                    }
                                }
                                if (pageNum == 1) {
                                    mDatas.clear();
                                }
                                if (records != null && records.size() > 0) {
                                    mDatas.addAll(records);
                                }
                                pi = pageNum;
                                // Loading also ends on a page with no records. Otherwise pi 3 with
                                // totalPage 3 counts as the last page.
                                isLastPage = pi >= totalPage || records == null || records.size() == 0;
                                UIThreadExecutor.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != dictationHistoryAdapter) {
                                            dictationHistoryAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                                return;
                            }
                            // A reply with a non-200 code or no data lands here. On page 1 its
                            // message fills the empty view; on later pages it is only shown as a
                            // toast and the list stays as it is.
                            if (pageNum == 1) {
                                //空页面
                                mViewBinding.clEmpty.setVisibility(View.VISIBLE);
                                mViewBinding.rvRecord.setVisibility(View.GONE);
                                mViewBinding.tvEmpty.setText(bean.getMsg());
                                isLastPage = true;
                                return;
                            }
                            ShowToast(bean.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A reply that cannot be parsed shows the raw body in the empty view
                            // on the first page, and a network-message toast on later pages.
                            if (pageNum == 1) {
                                //空页面
                                mViewBinding.clEmpty.setVisibility(View.VISIBLE);
                                mViewBinding.rvRecord.setVisibility(View.GONE);
                                mViewBinding.tvEmpty.setText(result);
                                isLastPage = true;
                                return;
                            }
                            ShowToast(getResources().getString(R.string.network_disconnect));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ShowToast(getResources().getString(R.string.network_disconnect));
                        if (pageNum == 1) {
                            //空页面
                            mViewBinding.clEmpty.setVisibility(View.VISIBLE);
                            mViewBinding.rvRecord.setVisibility(View.GONE);
                            mViewBinding.tvEmpty.setText(getResources().getString(R.string.network_disconnect));
                            isLastPage = true;

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isLoading = false;
                        LoadingDismiss();
                    }
                });
    }


}
