/*
 * Lists a student's stage-clear records page by page and opens a report for the chosen record. The
 * level extra picks both the header image and the query: level 5 loads final-problem records by
 * book id, and other levels load olympiad records by point id. Results arrive through the view
 * model's record LiveData and are appended to mRecordList, which the adapter shares, and the
 * adapter's load-more hook requests the next page. A record's button asks the view model for
 * details, and the detail LiveData stores them and opens the exam report.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.StageClearRecordBean;
import com.galtetix.launcher.databinding.ActivityStageClearRecordBinding;
import com.galtetix.launcher.ui.aiStudy.adapter.StageClearRecordAdapter;
import com.galtetix.launcher.ui.aiStudy.viewmodel.StageClearRecordViewModel;
import com.galtetix.launcher.ui.train.ExamReportActivity;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/**记录查看**/
public class StageClearRecordActivity extends BaseActivity {
    /**
     * Pages are 1-based. page is incremented before each load-more request and stepped back when
     * that request fails, so records from every loaded page accumulate in mRecordList.
     */
    private int page=1;
    /**
     * Number of records requested per page.
     */
    private int pageSize =10;
    private List<StageClearRecordBean.Data.RecordsDTO> mRecordList=new ArrayList<>();
    private StageClearRecordViewModel mViewModel;
    private StageClearRecordAdapter mAdapter;
    private ActivityStageClearRecordBinding binding;
    private String bookId;
    private String pointId;
    private int level;

    @Override
    protected int getLayoutId() {
        // The layout comes from view binding in onCreate rather than from this id.
        return -1;
    }

    public static void openActivity(Context context,String bookId,String pointId,int level){
        Intent intent=new Intent(context,StageClearRecordActivity.class);
        intent.putExtra("bookId",bookId);
        intent.putExtra("pointId",pointId);
        intent.putExtra("level",level);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityStageClearRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    private void initView() {
        bookId=getIntent().getStringExtra("bookId");
        pointId=getIntent().getStringExtra("pointId");
        // A missing level extra defaults to 5, the final-problem mode.
        level=getIntent().getIntExtra("level",5);
        // Recolors every direct TextView child of the title bar.
        for(int i=0,count=binding.titleLayout.getRoot().getChildCount();i<count;i++){
            if(binding.titleLayout.getRoot().getChildAt(i) instanceof TextView){
                TextView textView = (TextView) binding.titleLayout.getRoot().getChildAt(i);
                textView.setTextColor(getColor(R.color.color_70797e));
            }
        }
        binding.titleLayout.tvCheck.setText("查看");
        binding.tvBack.setOnClickListener(v -> finish());
        if(level==5){
            binding.ivTitle.setImageResource(R.drawable.img_record_final_problem);
        }else{
            binding.ivTitle.setImageResource(R.drawable.img_record_olympiad);
        }

        // The adapter gets the same list instance, so rows appear by appending to mRecordList and
        // calling notifyDataSetChanged.
        mAdapter=new StageClearRecordAdapter(level,mRecordList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);

        // Fetches detail for the tapped record's training id; the detail observer in
        // observeViewModel handles the result.
        mAdapter.setBtnClickListener(item -> {
            if (ClickUtils.isMultiClickClick(this)) {
                mViewModel.detailsToPoint(item.getTrainingId());
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getRecords(page);
            }
        });
    }

    private void initData() {
        // The view model must exist and be observed before the first request so that its first
        // result is seen.
        mViewModel = new ViewModelProvider(this).get(StageClearRecordViewModel.class);
        observeViewModel();
        getRecords(page);
    }

    private void getRecords(int currentPage) {
        if(level==5){
            mViewModel.getFinalProblemRecord(bookId,level,currentPage,pageSize);
        }else{
            mViewModel.getOlympiadProblemRecord(pointId,level,currentPage,pageSize);
        }
    }

    private void observeViewModel() {
        mViewModel.getRecordListData().observe(this, res -> {
            // A null result or null record list marks the load-more attempt failed. Records from
            // earlier pages stay in the list, and the empty view shows only when there are none.
            if(res==null||res.getRecords()==null){
                binding.tvEmpty.setVisibility(mRecordList.isEmpty()?View.VISIBLE:View.GONE);
                if(page>1){
                    page--;
                }
                mAdapter.getLoadMoreModule().loadMoreFail();
            }else{
                // Drops null entries before appending.
                List<StageClearRecordBean.Data.RecordsDTO> recordList=new ArrayList<>();
                for (StageClearRecordBean.Data.RecordsDTO record:res.getRecords()) {
                    if(record!=null){
                        recordList.add(record);
                    }
                }
                // When the current page equals the page count, e.g. page 3 of 3, load more is
                // turned off; otherwise it stays on and the loading footer is completed.
                if(res.getCurrent()== res.getPages()){
                    mAdapter.getLoadMoreModule().setEnableLoadMore(false);
                }else{
                    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                mRecordList.addAll(recordList);
                binding.tvEmpty.setVisibility(mRecordList.isEmpty()?View.VISIBLE:View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        });

        mViewModel.getDetailDataObserver().observe(this, res -> {
            if(res!=null){
                // Details reach the report as JSON through the DataStringOfPaper singleton rather
                // than the bundle. The report type is "5" for level 5 and "6" otherwise, and this
                // screen closes after launching the report.
                DataStringOfPaper.getInstance().setData(GsonUtils.toJson(res));
                pdata.putInt("examType",300);
                pdata.putString("learnReportType",level==5?"5":"6");
                SwitchView(ExamReportActivity.class,pdata);
                finish();
            }
        });
    }
}
