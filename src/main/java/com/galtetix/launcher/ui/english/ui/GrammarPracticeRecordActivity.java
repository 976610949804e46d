/*
 * Shows a paginated three-column grid of past special-training records for one source code taken
 * from the launching intent, and opens a tapped record's details. refreshRecords and
 * loadMoreRecords both go through loadRecords, which asks the repository for one page and then
 * swaps the view between the list and a loading, empty or error placeholder. The shared fields
 * currentPage, isLoading, isLoadingMore and hasMore keep only one page request pending at a time.
 * A refreshPoint event from EventBus reloads page one, and the subscription lasts from onCreate to
 * onDestroy.
 */
package com.galtetix.launcher.ui.english.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.RecordBean;
import com.galtetix.launcher.databinding.ActivityGrammarPracticeRecordBinding;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.english.repo.GrammarPracticeRecordRepository;
import com.galtetix.launcher.ui.english.ui.adapter.GrammarPracticeRecordAdapter;
import com.galtetix.launcher.ui.train.ExamReportActivity;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.EventBusUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Unified training record page.
 * Shared by grammar, cloze, reading, and writing special training sources.
 */
public class GrammarPracticeRecordActivity extends BaseActivity {

    /**
     * Intent extra key and the source codes it carries; the code is passed unchanged to the
     * repository and adapter, and any unlisted value gets the grammar title.
     */
    public static final String EXTRA_SOURCE = "source";
    public static final int SOURCE_GRAMMAR = 121;
    public static final int SOURCE_CLOZE = 122;
    public static final int SOURCE_READING = 123;
    public static final int SOURCE_WRITING = 124;

    /**
     * Placeholder modes recorded in placeholderState; only STATE_ERROR makes the placeholder
     * clickable so a tap retries the first page.
     */
    private static final int STATE_LOADING = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_ERROR = 2;

    /**
     * Builds the launch intent with the source code stored under EXTRA_SOURCE.
     */
    public static Intent newIntent(Context context, int source) {
        Intent intent = new Intent(context, GrammarPracticeRecordActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        return intent;
    }

    private ActivityGrammarPracticeRecordBinding binding;
    private GrammarPracticeRecordAdapter adapter;
    private GrammarPracticeRecordRepository repository;

    /**
     * Page most recently requested, starting at 1; a load-more request increments it before
     * sending and a failed one steps it back.
     */
    private int currentPage = 1;
    private int source = 0;
    /**
     * isLoading marks a first-page request in flight, and isLoadingMore marks an appended page;
     * while either is set, loadRecords starts nothing new.
     */
    private boolean isLoading = false;
    private boolean isLoadingMore = false;
    /**
     * Taken from each successful result and reset to true on every refresh, so scrolling stops
     * asking once the server reports no further pages.
     */
    private boolean hasMore = true;
    private int placeholderState = STATE_LOADING;

    @Override
    protected int getLayoutId() {
        // The content view is set from the inflated binding in onCreate, not from a layout ID.
        return -1;
    }

    @Override
    protected boolean shouldSkipWindowInsets() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData data) {
        // Reloads page one without switching to the loading placeholder, so the current list or
        // placeholder stays until the result arrives; the event is ignored while another request
        // is pending because loadRecords returns early.
        if (data.getCode() == EventBusUtils.getInstance().refreshPoint) {
            currentPage = 1;
            hasMore = true;
            loadRecords(true, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGrammarPracticeRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        // A missing extra falls back to the grammar source.
        source = getIntent().getIntExtra(EXTRA_SOURCE, SOURCE_GRAMMAR);
        binding.tvTitle.setText(getString(resolvePageTitle(source)));

        repository = new GrammarPracticeRecordRepository();

        adapter = new GrammarPracticeRecordAdapter();
        adapter.setRecordSource(source);

        binding.ivBack.setOnClickListener(v -> finish());

        // Three items per row; the scroll check below triggers when the last visible item falls
        // within the final three positions, which is roughly the last row.
        binding.rvRecords.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvRecords.setAdapter(adapter);
        adapter.setOnItemClickListener(new GrammarPracticeRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecordBean.Records record, int position) {
                // The tap does nothing while isShowDialogExchange returns true.
                if(isShowDialogExchange()) return;
                trainingDetails(record.getTrainingId());
            }
        });
        binding.rvRecords.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll can trigger paging, and only when no request is pending
                // and more pages remain.
                if (dy <= 0 || isLoading || isLoadingMore || !hasMore) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof GridLayoutManager)) {
                    return;
                }
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int lastVisible = gridLayoutManager.findLastVisibleItemPosition();
                // With 30 items, the request starts once the item at index 27 is visible, because
                // 27 >= 30 - 3.
                if (lastVisible >= adapter.getItemSize() - 3) {
                    loadMoreRecords();
                }
            }
        });
        binding.statePlaceholder.setOnClickListener(v -> {
            if (placeholderState == STATE_ERROR) {
                // Only the error state retries; loading and empty placeholders are also set
                // non-clickable.
                refreshRecords();
            }
        });
        refreshRecords();
    }

    private void refreshRecords() {
        // Resets paging and shows the loading placeholder before requesting page one.
        currentPage = 1;
        hasMore = true;
        loadRecords(true, true);
    }

    private void loadMoreRecords() {
        if (!hasMore || isLoading || isLoadingMore) {
            return;
        }
        // Repeats the guards from the scroll listener so that any other caller also cannot start a
        // duplicate request.
        loadRecords(false, true);
    }

    /**
     * With refresh, the result replaces the whole list; without it, the next page is appended.
     * showRefreshPlaceholder only matters for a refresh.
     */
    private void loadRecords(boolean refresh, boolean showRefreshPlaceholder) {
        if (isLoading || isLoadingMore) {
            return;
        }
        if (refresh) {
            isLoading = true;
            if (showRefreshPlaceholder) {
                showLoading();
            }
        } else {
            isLoadingMore = true;
            // Increments before the request, so after page 1 has loaded the next request is for
            // page 2.
            currentPage++;
        }

        // The page number is captured now, so a later change to currentPage does not alter what
        // this request asks for.
        int requestPage = currentPage;
        repository.loadRecords(requestPage, source, new GrammarPracticeRecordRepository.RecordPageCallback() {
            @Override
            public void onSuccess(GrammarPracticeRecordRepository.RecordPageResult result) {
                // Both flags are cleared whichever mode started the request, which lets the next
                // scroll or refresh proceed.
                isLoading = false;
                isLoadingMore = false;
                hasMore = result.hasMore();
                if (refresh) {
                    // An empty first page shows the empty placeholder and leaves the adapter's old
                    // items in place.
                    if (result.getRecords().isEmpty()) {
                        showEmpty();
                    } else {
                        adapter.submitList(result.getRecords());
                        showContent();
                    }
                    return;
                }

                // An empty extra page leaves the list as it is, and hasMore, already updated,
                // normally stops further paging.
                if (!result.getRecords().isEmpty()) {
                    adapter.appendList(result.getRecords());
                }
                // Falls back to the empty placeholder only when nothing has been loaded at all.
                if (adapter.getItemSize() <= 0) {
                    showEmpty();
                }
            }

            @Override
            public void onError(String message) {
                isLoading = false;
                isLoadingMore = false;
                if (!refresh) {
                    // Undoes the increment so the next scroll retries the same page; for example,
                    // a failed page 3 returns currentPage to 2, and the floor keeps it at least 1.
                    currentPage = Math.max(1, currentPage - 1);
                    ToastUtils.showShort(message);
                } else {
                    // A failed first page replaces the list with the clickable error placeholder;
                    // a failed extra page only shows a toast and keeps the list.
                    showError();
                    ToastUtils.showShort(message);
                }

            }
        });
    }

    private void showLoading() {
        showPlaceholder(STATE_LOADING);
    }

    private void showContent() {
        binding.statePlaceholder.setVisibility(android.view.View.GONE);
        binding.rvRecords.setVisibility(android.view.View.VISIBLE);
    }

    private void showEmpty() {
        showPlaceholder(STATE_EMPTY);
    }

    private void showError() {
        showPlaceholder(STATE_ERROR);
    }

    private void showPlaceholder(int stateType) {
        // Hides the list whenever a placeholder is shown; the loading mode uses its own icon and
        // returns early, and the empty and error modes share one icon but differ in text, colour
        // and clickability.
        placeholderState = stateType;
        binding.statePlaceholder.setVisibility(android.view.View.VISIBLE);
        binding.rvRecords.setVisibility(android.view.View.GONE);
        if (stateType == STATE_LOADING) {
            binding.ivStateIcon.setImageResource(R.drawable.icon_loading_load1);
            binding.tvStateMessage.setText(R.string.grammar_record_loading);
            binding.tvStateMessage.setTextColor(ContextCompat.getColor(this, R.color.color_8E91A3));
            binding.statePlaceholder.setClickable(false);
            return;
        }
        binding.ivStateIcon.setImageResource(R.drawable.img_empty);
        if (stateType == STATE_ERROR) {
            binding.tvStateMessage.setText(R.string.grammar_record_error);
            binding.tvStateMessage.setTextColor(ContextCompat.getColor(this, R.color.color_E35858));
            binding.statePlaceholder.setClickable(true);
        } else {
            binding.tvStateMessage.setText(R.string.grammar_record_empty);
            binding.tvStateMessage.setTextColor(ContextCompat.getColor(this, R.color.color_8E91A3));
            binding.statePlaceholder.setClickable(false);
        }
    }

    //获取特殊训练记录详情
    public void trainingDetails(String trainingId) {
        // Shows the blocking loading dialog; onFinish dismisses it once the request completes.
        Loading("加载中", R.drawable.icon_loading_load, true, false);
        // The training ID is appended as a query parameter to the details URL and sent with the
        // production headers.
        OkGoUtils.get(UrlUtil.TRAININGDETAILS + "?trainingId=" + trainingId, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String data = response.body();
                    // Stops processing when loginOut reports the response as a logged-out session.
                    if (loginOut(data)) {
                        return;
                    }
                    DetailsToPointBean detailsToPoint = GsonUtils.fromJson(data,DetailsToPointBean.class);
                    if(detailsToPoint.getCode()==200){
                        // A status of 2 opens the report screen with its action and redo buttons
                        // hidden; any other status opens the exam screen through
                        // PaperExamNewNavigator with the training ID as examID.
                        if(detailsToPoint.getData().getStatus()==2){
                            // The full details object goes to the DataStringOfPaper singleton as
                            // JSON; the bundle carries only the exam type and flags.
                            DataStringOfPaper.getInstance().setData(GsonUtils.toJson(detailsToPoint.getData()));
                            pdata.putInt("examType", detailsToPoint.getData().getSource());
                            pdata.putBoolean("hideButton", true);
                            pdata.putBoolean("hiddenRedoBtn",true);

                            SwitchView(ExamReportActivity.class, pdata);
                        }else{
                            // This branch starts a fresh bundle holding only the exam ID and exam
                            // type.
                            pdata= new Bundle();
                            pdata.putString("examID", trainingId);
                            pdata.putInt("examType",detailsToPoint.getData().getSource());
                            DataStringOfPaper.getInstance().setData(GsonUtils.toJson(detailsToPoint.getData()));
                            PaperExamNewNavigator.open(GrammarPracticeRecordActivity.this, pdata);
                        }
                    }else{
                        ShowToast(detailsToPoint.getMsg());
                    }
                } catch (Exception e) {
                    // Parse or navigation failures are only logged, with no toast, and onFinish
                    // still dismisses the dialog.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The toast text comes from AppUtils.getErrorMsg for the failed response.
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
                LoadingDismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so the loading dialog is dismissed on either
                // path.
                LoadingDismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @StringRes
    private static int resolvePageTitle(int source) {
        switch (source) {
            case SOURCE_CLOZE:
                return R.string.special_training_record_title_cloze;
            case SOURCE_READING:
                return R.string.special_training_record_title_reading;
            case SOURCE_WRITING:
                return R.string.special_training_record_title_writing;
            case SOURCE_GRAMMAR:
            default:
                return R.string.grammar_record_page_title;
        }
    }
}
