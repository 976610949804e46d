/*
 * Shows the user's collected videos in three grids: today, yesterday, and older items that are
 * loaded page by page. onCreateView registers for EventBus, reads the arguments to set source and
 * subject, wires the section check icons, builds the adapters and starts queryDayCollect. That
 * request, on success or on a null-data or network error, passes on to queryMoreCollect, whose
 * onFinish clears the shared loading flag. Delete mode is switched from outside through
 * showDelStatus. In that mode each item's isShowDel flag marks it as selected, and isAllCheck
 * folds those flags into the view model's isAllSelect and its LiveData. A refreshVideoInfo event
 * removes the matching video from the first section that holds it.
 */
package com.galtetix.launcher.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.QueryDayCollectBean;
import com.galtetix.launcher.bean.QueryMoreCollectBean;
import com.galtetix.launcher.bean.UserVideoModifyBean;
import com.galtetix.launcher.databinding.FragmentMyCollectBinding;
import com.galtetix.launcher.entity.Subject;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.point.DataOfHighSchoolVideo;
import com.galtetix.launcher.ui.point.VideoPlayActivity;
import com.galtetix.launcher.ui.video.adapter.CollectVideoAdapter;
import com.galtetix.launcher.util.Constants;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.viewmodel.MyCollectViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectFragment extends BaseFragment {
    /**
     * Every view lookup goes through this binding, and its root is the view onCreateView returns.
     */
    private FragmentMyCollectBinding mViewBinding;
    /**
     * Obtained from the activity's ViewModelProvider, so its flags and LiveData are shared with
     * the hosting activity rather than owned by this fragment.
     */
    private MyCollectViewModel mViewModel;
    private CollectVideoAdapter todayCollectVideoAdapter;
    private CollectVideoAdapter yesterdayCollectAdapter;
    private CollectVideoAdapter moreCollectVideoAdapter;
    /**
     * Used only to detect the 3D laboratory subject, which switches the source.
     */
    private String subjectName;
    /**
     * -1 means no subject filter; both queries then leave out the subject parameter.
     */
    private Integer subject = -1;
    private Integer source = 0;
    /**
     * One-based page index for queryMoreCollect: incremented before each load-more request, rolled
     * back by loadMoreFailed, and reset to 1 by refreshData.
     */
    private int current = 1;
    /**
     * Page size sent as the size parameter of every queryMoreCollect request.
     */
    private int size = 20;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard stops a second registration when the view is recreated for the same instance,
        // since EventBus throws on a duplicate register; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        baseView = inflater.inflate(R.layout.fragment_my_collect, container, false);
        mViewBinding = FragmentMyCollectBinding.inflate(inflater, container, false);
        mViewModel = new ViewModelProvider(requireActivity()).get(MyCollectViewModel.class);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle or this throws; missing keys fall back to an empty string.
        String subjectEn = getArguments().getString("subjectEn", "");
        subjectName = getArguments().getString("subjectName", "");
        source = mViewModel.source;
        // The 3D laboratory subject overrides the view model's source, so every request from this
        // fragment sends VIDEO_SOURCE_3D_LABORATORY.
        if (Objects.equals(subjectName, getString(R.string.three_d_laboratory))) {
            source = Constants.VIDEO_SOURCE_3D_LABORATORY;
        }
        // An empty subjectEn leaves subject at -1 and the queries stay unfiltered.
        if (!StringHelper.IsNullString(subjectEn)) {
            Subject subjectBase = SubjectBase.GetSubject(subjectEn);
            subject = subjectBase.Id;
        }
        // initData ends by starting queryDayCollect, so the view model, source and subject must
        // all be set before this point.
        initView();
        initData();
        return mViewBinding.getRoot();
    }

    /**
     * POSTING delivers on the poster's thread, and this handler changes views, so the event has to
     * be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData eventMessage) {
        // Searches today, then yesterday, then more, and removes only the first match in the first
        // section that has it. A section left empty has its header and grid hidden. Any exception,
        // such as a data object of another type, is printed and ignored.
        if (eventMessage.getCode() == EventBusUtils.getInstance().refreshVideoInfo) {
            try {
                if (eventMessage.getData() != null) {
                    UserVideoModifyBean.DataBean item = ((UserVideoModifyBean) eventMessage.getData()).getData();
                    int positionToday = findVideo(todayCollectVideoAdapter.getData(), item.getVideoId());
                    if (positionToday != -1) {
                        // The item is removed from the adapter's backing list directly, so
                        // notifyItemRemoved has to follow to keep the grid in step.
                        todayCollectVideoAdapter.getData().remove(positionToday);
                        todayCollectVideoAdapter.notifyItemRemoved(positionToday);
                        if (todayCollectVideoAdapter.getItemCount() == 0) {
                            mViewBinding.tvToday.setVisibility(View.GONE);
                            mViewBinding.rvToday.setVisibility(View.GONE);
                        }
                    } else {
                        int positionYesterDay = findVideo(yesterdayCollectAdapter.getData(), item.getVideoId());
                        if (positionYesterDay != -1) {
                            yesterdayCollectAdapter.getData().remove(positionYesterDay);
                            yesterdayCollectAdapter.notifyItemRemoved(positionYesterDay);
                            if (yesterdayCollectAdapter.getItemCount() == 0) {
                                mViewBinding.tvYesterday.setVisibility(View.GONE);
                                mViewBinding.rvYesterday.setVisibility(View.GONE);
                            }
                        } else {
                            int positionMore = findVideo(moreCollectVideoAdapter.getData(), item.getVideoId());
                            if (positionMore != -1) {
                                moreCollectVideoAdapter.getData().remove(positionMore);
                                moreCollectVideoAdapter.notifyItemRemoved(positionMore);
                                if (moreCollectVideoAdapter.getItemCount() == 0) {
                                    mViewBinding.tvMore.setVisibility(View.GONE);
                                    mViewBinding.rvMore.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Returns the position of the video in the list, or -1 if it is not there
    private int findVideo(List<QueryDayCollectBean.DataBean.ListBean> list, String videoId) {
        for (int i=0;list != null && i<list.size();i++) {
            if (Objects.equals(list.get(i).getVideoId(), videoId)) {
                return i;
            }
        }
        return -1;
    }

    private void initView() {
        // Each header icon toggles its section flag, applies it to every item in that section, and
        // then recomputes the overall select-all state.
        mViewBinding.ivTodayCheck.setOnClickListener(view -> {
            mViewModel.isAllToday = !mViewModel.isAllToday;
            checkAllToday();
            isAllCheck();
        });
        mViewBinding.ivYesterdayCheck.setOnClickListener(view -> {
            mViewModel.isAllYesterday = !mViewModel.isAllYesterday;
            checkAllYesterday();
            isAllCheck();
        });
        mViewBinding.ivMoreCheck.setOnClickListener(view -> {
            mViewModel.isAllMore = !mViewModel.isAllMore;
            checkAllMore();
            isAllCheck();
        });
    }

    private void initData() {
        todayCollectVideoAdapter = new CollectVideoAdapter();
        // All three sections use four-column grids. A tap opens the player when the adapter is not
        // in delete mode; otherwise it toggles the item's selection.
        mViewBinding.rvToday.setLayoutManager(new GridLayoutManager(mContext, 4));
        mViewBinding.rvToday.setAdapter(todayCollectVideoAdapter);
        todayCollectVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            QueryDayCollectBean.DataBean.ListBean listBean = (QueryDayCollectBean.DataBean.ListBean) adapter.getItem(position);
            if (!todayCollectVideoAdapter.getIsShowDel()) {
                // Only the today grid clears DataOfHighSchoolVideo before opening the player; the
                // other two open it without doing so.
                DataOfHighSchoolVideo.getInstance().setData(null);
                VideoPlayActivity.openActivity(mContext, listBean.getVideoId(), listBean.getType(),
                        listBean.getVideoTag(), true, listBean.isIsLike(), listBean.getSubject(), listBean.getChapterId(), "",
                        -1, "", listBean.getPointId(), listBean.getSource(), true);
            } else {
                // isShowDel marks selection. checkList collects the unselected items, and when it
                // is empty the whole section is selected. Example: with three items and two
                // selected, checkList has one item, so the else branch clears isAllToday and
                // isAllSelect. The true branch only changes the icon and leaves isAllToday as it
                // was.
                listBean.setShowDel(!listBean.isShowDel());
                todayCollectVideoAdapter.notifyItemChanged(position);
                List<QueryDayCollectBean.DataBean.ListBean> checkList = todayCollectVideoAdapter.getData().stream().filter(item -> !item.isShowDel()).collect(Collectors.toList());
                if (checkList.size() == 0) {
                    mViewBinding.ivTodayCheck.setImageResource(R.drawable.icon_del_checked);
                    isAllCheck();
                } else {
                    mViewModel.isAllToday = false;
                    mViewModel.isAllSelect = false;
                    mViewBinding.ivTodayCheck.setImageResource(R.drawable.icon_check);
                    mViewModel.setIsAllSelectLiveData(false);
                }
            }
        });

        yesterdayCollectAdapter = new CollectVideoAdapter();
        mViewBinding.rvYesterday.setLayoutManager(new GridLayoutManager(mContext, 4));
        mViewBinding.rvYesterday.setAdapter(yesterdayCollectAdapter);
        yesterdayCollectAdapter.setOnItemClickListener((adapter, view, position) -> {
            QueryDayCollectBean.DataBean.ListBean listBean = (QueryDayCollectBean.DataBean.ListBean) adapter.getItem(position);
            if (!yesterdayCollectAdapter.getIsShowDel()) {
                VideoPlayActivity.openActivity(mContext, listBean.getVideoId(), listBean.getType(),
                        listBean.getVideoTag(), true, listBean.isIsLike(), listBean.getSubject(), listBean.getChapterId(), "",
                        -1, "", listBean.getPointId(), listBean.getSource(), true);
            } else {
                // Same selection toggle as the today grid, applied to the yesterday section and
                // its header flag.
                listBean.setShowDel(!listBean.isShowDel());
                yesterdayCollectAdapter.notifyItemChanged(position);
                List<QueryDayCollectBean.DataBean.ListBean> checkList = yesterdayCollectAdapter.getData().stream().filter(item -> !item.isShowDel()).collect(Collectors.toList());
                if (checkList.size() == 0) {
                    mViewBinding.ivYesterdayCheck.setImageResource(R.drawable.icon_del_checked);
                    isAllCheck();
                } else {
                    mViewModel.isAllYesterday = false;
                    mViewModel.isAllSelect = false;
                    mViewBinding.ivYesterdayCheck.setImageResource(R.drawable.icon_check);
                    mViewModel.setIsAllSelectLiveData(false);
                }
            }
        });

        moreCollectVideoAdapter = new CollectVideoAdapter();
        mViewBinding.rvMore.setLayoutManager(new GridLayoutManager(mContext, 4));
        mViewBinding.rvMore.setAdapter(moreCollectVideoAdapter);
        moreCollectVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            QueryDayCollectBean.DataBean.ListBean listBean = (QueryDayCollectBean.DataBean.ListBean) adapter.getItem(position);
            if (!moreCollectVideoAdapter.getIsShowDel()) {
                VideoPlayActivity.openActivity(mContext, listBean.getVideoId(), listBean.getType(),
                        listBean.getVideoTag(), true, listBean.isIsLike(), listBean.getSubject(), listBean.getChapterId(), "",
                        -1, "", listBean.getPointId(), listBean.getSource(), true);
            } else {
                // Same selection toggle as the today grid, applied to the older-items section and
                // its header flag.
                listBean.setShowDel(!listBean.isShowDel());
                moreCollectVideoAdapter.notifyItemChanged(position);
                List<QueryDayCollectBean.DataBean.ListBean> checkList = moreCollectVideoAdapter.getData().stream().filter(item -> !item.isShowDel()).collect(Collectors.toList());
                if (checkList.size() == 0) {
                    mViewBinding.ivMoreCheck.setImageResource(R.drawable.icon_del_checked);
                    isAllCheck();
                } else {
                    mViewModel.isAllMore = false;
                    mViewModel.isAllSelect = false;
                    mViewBinding.ivMoreCheck.setImageResource(R.drawable.icon_check);
                    mViewModel.setIsAllSelectLiveData(false);
                }
            }
        });
        moreCollectVideoAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; if the request fails, loadMoreFailed
                // rolls it back so the next load-more asks for the same page again.
                current += 1;
                LogUtil.e("ggg---current:" + current);
                queryMoreCollect();
            }
        });

        queryDayCollect();
    }

    /**
     * Does nothing until onCreateView has built the adapters. Otherwise it resets paging to page
     * 1, clears all three lists in place, and runs the full day-then-more chain again.
     */
    public void refreshData() {
        if (todayCollectVideoAdapter != null && yesterdayCollectAdapter != null && moreCollectVideoAdapter != null) {
            current = 1;
            todayCollectVideoAdapter.getData().clear();
            yesterdayCollectAdapter.getData().clear();
            moreCollectVideoAdapter.getData().clear();
            todayCollectVideoAdapter.notifyDataSetChanged();
            yesterdayCollectAdapter.notifyDataSetChanged();
            moreCollectVideoAdapter.notifyDataSetChanged();
            queryDayCollect();
        }
    }

    /**
     * Sets the shared loading flag. It is cleared in queryMoreCollect's onFinish, which this
     * request reaches after a successful response with data or an error, or directly when the
     * server returns any other code.
     */
    public void queryDayCollect() {
        mViewModel.loading.setValue(true);
        // Example: source 0 with subject 3 gives "?source=0&subject=3"; with subject -1 it gives
        // only "?source=0".
        String url = UrlUtil.queryDayCollect + "?source=" + source;
        if (subject != -1) {
            url = UrlUtil.queryDayCollect + "?source=" + source + "&subject=" + subject;
        }
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                // When loginOut reports true, the response is dropped and nothing further in this
                // chain runs.
                if (loginOut(json)) {
                    return;
                }
                try {
                    QueryDayCollectBean bean = GsonUtils.fromJson(json, QueryDayCollectBean.class);
                    if (bean.getCode() == 200) {
                        if (bean.getData() != null) {
                            if (bean.getData().getToday() != null) {
                                mViewBinding.tvToday.setVisibility(View.VISIBLE);
                                mViewBinding.rvToday.setVisibility(View.VISIBLE);
                                // addData appends, so the day lists must be cleared first, as
                                // refreshData does, or entries would repeat.
                                todayCollectVideoAdapter.addData(bean.getData().getToday());
                            } else {
                                mViewBinding.tvToday.setVisibility(View.GONE);
                                mViewBinding.rvToday.setVisibility(View.GONE);
                            }
                            if (bean.getData().getYesterday() != null) {
                                mViewBinding.tvYesterday.setVisibility(View.VISIBLE);
                                mViewBinding.rvYesterday.setVisibility(View.VISIBLE);
                                yesterdayCollectAdapter.addData(bean.getData().getYesterday());
                            } else {
                                mViewBinding.tvYesterday.setVisibility(View.GONE);
                                mViewBinding.rvYesterday.setVisibility(View.GONE);
                            }
                            // The paged request is started only after both day sections have been
                            // filled or hidden, using whatever current holds.
                            queryMoreCollect();
                        } else {
                            // A 200 response with null data is handled like a network error: the
                            // day sections are hidden and the older items are still requested.
                            queryDayCollectError();
                        }
                    } else {
                        // queryMoreCollect is not reached on this path, so the loading flag is
                        // cleared here instead.
                        ToastUtils.showShort(bean.getMsg());
                        mViewModel.loading.setValue(false);
                    }
                } catch (Exception e) {
                    // A parse failure shows a toast and ends the chain here without requesting the
                    // older items.
                    ToastUtils.showShort("网络异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                queryDayCollectError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    public void queryMoreCollect() {
        // Example: source 0, current 2, size 20 gives "?source=0&current=2&size=20", with
        // "&subject=N" appended only when a subject is set.
        String url = UrlUtil.queryMoreCollect + "?source=" + source
                + "&current=" + current
                + "&size=" + size;
        if (subject != -1) {
            url = url + "&subject=" + subject;
        }
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (loginOut(json)) {
                    return;
                }
                try {
                    QueryMoreCollectBean bean = GsonUtils.fromJson(json, QueryMoreCollectBean.class);
                    if (bean.getCode() == 200) {
                        if (bean.getData() != null) {
                            LogUtil.e("ggg----getChapterStepBean.getData().getRecords():"
                                    + (bean.getData().getRecords() == null ? 0 : bean.getData().getRecords().size()));
                            if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                                // Page 1 replaces the list, so a refresh never keeps stale older
                                // items; later pages are appended.
                                if (current == 1) {
                                    moreCollectVideoAdapter.setList(bean.getData().getRecords());
                                } else {
                                    moreCollectVideoAdapter.addData(bean.getData().getRecords());
                                }
                                // loadMoreComplete lets the load-more module request the next page
                                // when the user scrolls to the end.
                                moreCollectVideoAdapter.getLoadMoreModule().loadMoreComplete();
                                mViewBinding.tvMore.setVisibility(View.VISIBLE);
                                showEmpty(false);
                            } else {
                                // An empty page ends paging. The empty state is shown only when
                                // the today and yesterday grids are both hidden and the
                                // older-items list holds nothing.
                                moreCollectVideoAdapter.getLoadMoreModule().loadMoreEnd();
                                if (mViewBinding.rvToday.getVisibility() == View.GONE && mViewBinding.rvYesterday.getVisibility() == View.GONE) {
                                    if (moreCollectVideoAdapter.getData().size() <= 0) {
                                        mViewBinding.tvMore.setVisibility(View.GONE);
                                        showEmpty(true);
                                    }
                                }
                            }
                        } else {
                            // A null data object with a 200 code shows the message only and leaves
                            // the load-more module's state unchanged.
                            if (bean.getMsg() != null) {
                                ToastUtils.showShort(bean.getMsg());
                            }
                        }
                    } else {
                        // A non-200 code is handled like a network error, rolling back the page.
                        loadMoreFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadMoreFailed();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error and clears the loading flag set by queryDayCollect.
                // It also runs after load-more requests, which never set the flag.
                mViewModel.loading.setValue(false);
            }
        });
    }

    /**
     * ids is sent unchanged as the videoIds form field, with deleteType "0". On a 200 response a
     * cancel-collect event is posted through EventBusUtils, and no item is removed from the
     * adapters here; onFinish clears the loading flag.
     */
    public void deleteCollect(String ids) {
        mViewModel.loading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("videoIds", ids);
        params.put("deleteType", "0");
        OkGoUtils.postForm(UrlUtil.deleteCollect, params, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (loginOut(json)) {
                    return;
                }
                BaseResponseBean bean = GsonUtils.fromJson(json, BaseResponseBean.class);
                if (bean.getCode() == 200) {
                    EventBusUtils.getInstance().postCancelCollect();
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mViewModel.loading.setValue(false);
            }
        });
    }

    /**
     * Hides both day sections and their check icons, then still requests the older items so that
     * section can fill on its own.
     */
    private void queryDayCollectError() {
        mViewBinding.tvToday.setVisibility(View.GONE);
        mViewBinding.tvYesterday.setVisibility(View.GONE);
        mViewBinding.rvToday.setVisibility(View.GONE);
        mViewBinding.ivTodayCheck.setVisibility(View.GONE);
        mViewBinding.ivYesterdayCheck.setVisibility(View.GONE);
        mViewBinding.tvYesterday.setVisibility(View.GONE);
        mViewBinding.rvYesterday.setVisibility(View.GONE);
        queryMoreCollect();
    }

    /**
     * Rolls back only pages after the first. Example: if page 3 fails, current returns to 2 and
     * the next load-more asks for page 3 again. A failed page 1 leaves current at 1 and does not
     * signal failure to the load-more module.
     */
    private void loadMoreFailed() {
        if (current > 1) {
            current -= 1;
            moreCollectVideoAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Entering delete mode clears every section's select flag and header icon, and shows a check
     * icon only for sections that have items. setShowDel switches each adapter so a tap toggles
     * selection instead of opening the player. Leaving delete mode checks mViewBinding for null,
     * so it can be called before the view exists.
     */
    public void showDelStatus(boolean showDel) {
        if (showDel) {
            mViewBinding.ivTodayCheck.setImageResource(R.drawable.icon_check);
            mViewBinding.ivYesterdayCheck.setImageResource(R.drawable.icon_check);
            mViewBinding.ivMoreCheck.setImageResource(R.drawable.icon_check);
            mViewModel.isAllToday = false;
            mViewModel.isAllYesterday = false;
            mViewModel.isAllMore = false;
            if (todayCollectVideoAdapter != null) {
                if (todayCollectVideoAdapter.getData().size() > 0) {
                    mViewBinding.ivTodayCheck.setVisibility(View.VISIBLE);
                }
                todayCollectVideoAdapter.setShowDel(showDel);
            }
            if (yesterdayCollectAdapter != null) {
                if (yesterdayCollectAdapter.getData().size() > 0) {
                    mViewBinding.ivYesterdayCheck.setVisibility(View.VISIBLE);
                }
                yesterdayCollectAdapter.setShowDel(showDel);
            }
            if (moreCollectVideoAdapter != null) {
                if (moreCollectVideoAdapter.getData().size() > 0) {
                    mViewBinding.ivMoreCheck.setVisibility(View.VISIBLE);
                }
                moreCollectVideoAdapter.setShowDel(showDel);
            }
        } else {
            if (mViewBinding != null) {
                mViewBinding.ivTodayCheck.setVisibility(View.GONE);
                mViewBinding.ivYesterdayCheck.setVisibility(View.GONE);
                mViewBinding.ivMoreCheck.setVisibility(View.GONE);
                if (todayCollectVideoAdapter != null) {
                    todayCollectVideoAdapter.setShowDel(showDel);
                }
                if (yesterdayCollectAdapter != null) {
                    yesterdayCollectAdapter.setShowDel(showDel);
                }
                if (moreCollectVideoAdapter != null) {
                    moreCollectVideoAdapter.setShowDel(showDel);
                }
            }
        }
    }

    /**
     * Swaps the collection scroll view for the empty view. The refresh button stays hidden in the
     * empty state.
     */
    private void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            mViewBinding.nsvCollect.setVisibility(View.GONE);
            mViewBinding.viewEmpty.getRoot().setVisibility(View.VISIBLE);
            mViewBinding.viewEmpty.tvRefresh.setVisibility(View.GONE);
            mViewBinding.viewEmpty.tvEmpty.setText("暂无收藏课程，先去学习吧");
        } else {
            mViewBinding.nsvCollect.setVisibility(View.VISIBLE);
            mViewBinding.viewEmpty.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Copies isAllToday into every today item's isShowDel and redraws the whole grid. The adapter
     * null check covers calls made before initData.
     */
    public void checkAllToday() {
        if (mViewModel.isAllToday) {
            mViewBinding.ivTodayCheck.setImageResource(R.drawable.icon_del_checked);
            if (todayCollectVideoAdapter != null) {
                for (QueryDayCollectBean.DataBean.ListBean listBean : todayCollectVideoAdapter.getData()) {
                    listBean.setShowDel(true);
                }
                todayCollectVideoAdapter.notifyDataSetChanged();
            }
        } else {
            mViewBinding.ivTodayCheck.setImageResource(R.drawable.icon_check);
            if (todayCollectVideoAdapter != null) {
                for (QueryDayCollectBean.DataBean.ListBean listBean : todayCollectVideoAdapter.getData()) {
                    listBean.setShowDel(false);
                }
                todayCollectVideoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same pattern as checkAllToday, driven by isAllYesterday.
     */
    public void checkAllYesterday() {
        if (mViewModel.isAllYesterday) {
            mViewBinding.ivYesterdayCheck.setImageResource(R.drawable.icon_del_checked);
            if (yesterdayCollectAdapter != null) {
                for (QueryDayCollectBean.DataBean.ListBean listBean : yesterdayCollectAdapter.getData()) {
                    listBean.setShowDel(true);
                }
                yesterdayCollectAdapter.notifyDataSetChanged();
            }
        } else {
            mViewBinding.ivYesterdayCheck.setImageResource(R.drawable.icon_check);
            if (yesterdayCollectAdapter != null) {
                for (QueryDayCollectBean.DataBean.ListBean listBean : yesterdayCollectAdapter.getData()) {
                    listBean.setShowDel(false);
                }
                yesterdayCollectAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same pattern as checkAllToday, driven by isAllMore, and it also covers pages already loaded.
     */
    public void checkAllMore() {
        if (mViewModel.isAllMore) {
            mViewBinding.ivMoreCheck.setImageResource(R.drawable.icon_del_checked);
            if (moreCollectVideoAdapter != null) {
                for (QueryDayCollectBean.DataBean.ListBean listBean : moreCollectVideoAdapter.getData()) {
                    listBean.setShowDel(true);
                }
                moreCollectVideoAdapter.notifyDataSetChanged();
            }
        } else {
            mViewBinding.ivMoreCheck.setImageResource(R.drawable.icon_check);
            if (moreCollectVideoAdapter != null) {
                for (QueryDayCollectBean.DataBean.ListBean listBean : moreCollectVideoAdapter.getData()) {
                    listBean.setShowDel(false);
                }
                moreCollectVideoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Select-all holds only when no section has an unselected item, so an empty section counts as
     * fully selected. Example: today has 2 of 2 selected, yesterday is empty and more has 1
     * unselected, so the result is false. All three adapters are dereferenced without null checks,
     * so this must run after initData.
     */
    private void isAllCheck() {
        List<QueryDayCollectBean.DataBean.ListBean> checkTodayList = todayCollectVideoAdapter.getData().stream().filter(item -> !item.isShowDel()).collect(Collectors.toList());
        List<QueryDayCollectBean.DataBean.ListBean> checkYesterdayList = yesterdayCollectAdapter.getData().stream().filter(item -> !item.isShowDel()).collect(Collectors.toList());
        List<QueryDayCollectBean.DataBean.ListBean> checkMoreList = moreCollectVideoAdapter.getData().stream().filter(item -> !item.isShowDel()).collect(Collectors.toList());
        if (checkTodayList.size() == 0 && checkYesterdayList.size() == 0 && checkMoreList.size() == 0) {
            mViewModel.isAllSelect = true;
            mViewModel.setIsAllSelectLiveData(true);
        } else {
            mViewModel.isAllSelect = false;
            mViewModel.setIsAllSelectLiveData(false);
        }
    }

    /**
     * Returns null until onCreateView has run initData.
     */
    public CollectVideoAdapter getTodayCollectVideoAdapter() {
        return todayCollectVideoAdapter;
    }

    public CollectVideoAdapter getYesterdayCollectAdapter() {
        return yesterdayCollectAdapter;
    }

    public CollectVideoAdapter getMoreCollectVideoAdapter() {
        return moreCollectVideoAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The BaseFragment hook does nothing here; reloading goes through refreshData.
     */
    @Override
    protected void refresh() {}
}
