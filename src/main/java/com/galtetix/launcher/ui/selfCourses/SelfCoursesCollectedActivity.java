/*
 * Lists the user's collected self-course videos in a four-column grid and lets the user remove
 * several at once. onCreate wires up the adapter and starts getCollectVideos, and the observer
 * copies each result into videoList, which backs both the grid and the selection logic. A delete
 * mode, entered with llDel and left with tvDelCancel, turns item taps into selection toggles
 * stored in each record's deleteSelected flag, and cbSelectAll mirrors whether every record is
 * selected. Confirming in the alert dialog sends the selected ids to deleteCollect as one
 * comma-joined string. Refresh and cancel-collect events reload the whole collection.
 */
package com.galtetix.launcher.ui.selfCourses;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.SelfCourseVideoListBean;
import com.galtetix.launcher.databinding.ActivitySelfCoursesCollectedBinding;
import com.galtetix.launcher.databinding.DialogAlertBinding;
import com.galtetix.launcher.ui.point.VideoPlayActivity;
import com.galtetix.launcher.ui.selfCourses.adapter.SelfCourseVideoListAdapter;
import com.galtetix.launcher.util.Constants;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfCoursesCollectedActivity extends BaseActivity {
    private ActivitySelfCoursesCollectedBinding mViewBinding;
    private SelfCourseVideoListAdapter videoAdapter;
    /**
     * Holds the current collection; the observer clears and refills it in place, and each change
     * hands it to setList.
     */
    private List<SelfCourseVideoListBean.DataBean.RecordBean> videoList =  new ArrayList<>();
    private SelfCoursesViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivitySelfCoursesCollectedBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        EventBus.getDefault().register(this);
        videoAdapter = new SelfCourseVideoListAdapter();
        mViewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mViewBinding.recyclerView.setAdapter(videoAdapter);
        mViewModel = new ViewModelProvider(this).get(SelfCoursesViewModel.class);
        mViewModel.getCollectVideos();
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelfCourseVideoListBean.DataBean.RecordBean videoBean = videoList.get(position);
            // The visibility of cbSelectAll acts as the delete-mode flag: when it is visible a tap
            // toggles selection, and when it is hidden a tap opens the video.
            if (mViewBinding.cbSelectAll.getVisibility() == View.VISIBLE) {
                videoBean.setDeleteSelected(!videoBean.isDeleteSelected());
                videoAdapter.notifyItemChanged(position);
                //判断是否全选
                List<SelfCourseVideoListBean.DataBean.RecordBean> collect = videoList.stream().filter(e -> !e.isDeleteSelected()).collect(Collectors.toList());
                mViewBinding.cbSelectAll.setChecked(collect.isEmpty());
            } else {
                SelfCourseVideoListBean.DataBean.RecordBean videoBean2 = (SelfCourseVideoListBean.DataBean.RecordBean) adapter.getItem(position);
                VideoPlayActivity.openActivity(this,
                        videoBean2.getId(),
                        "3",
                        videoBean2.getResourceName(),
                        videoBean2.isCollect(),
                        videoBean2.isLike(),
                        videoBean2.getSubject(),
                        null,
                        "",
                        videoBean2.getStatus(),
                        "",
                        "",
                        Constants.VIDEO_SOURCE_SELF_COURSES,
                        null, "",
                        videoBean2.getFolderId(),
                        videoBean2.getFileUrl());
            }

        });
        mViewBinding.tvBack.setOnClickListener(v -> finish());

        //视频删除
        mViewBinding.llDel.setOnClickListener(v -> {
            //选择删除的视频项
            mViewBinding.cbSelectAll.setVisibility(View.VISIBLE);
            // Entering delete mode; making cbSelectAll visible is what switches item taps over to
            // selection.
            mViewBinding.llDelSubmit.setVisibility(View.VISIBLE);
            mViewBinding.llDel.setVisibility(View.GONE);
            mViewBinding.tvDelCancel.setVisibility(View.VISIBLE);
            videoAdapter.setShowDel(true);
        });

        mViewBinding.tvDelCancel.setOnClickListener(v -> {
            //取消删除视频
            mViewBinding.cbSelectAll.setVisibility(View.GONE);
            // If cbSelectAll was checked, this change fires its listener and every flag is
            // cleared, because all records were selected; if it was not checked, no change fires
            // and the flags stay as they were.
            mViewBinding.cbSelectAll.setChecked(false);
            mViewBinding.llDelSubmit.setVisibility(View.GONE);
            mViewBinding.llDel.setVisibility(View.VISIBLE);
            mViewBinding.tvDelCancel.setVisibility(View.GONE);
            videoAdapter.setShowDel(false);
        });

        //删除视频
        mViewBinding.llDelSubmit.setOnClickListener(v -> {
            // Snapshot of the selected records at the moment of the press; the dialog's delete
            // button uses this list.
            List<SelfCourseVideoListBean.DataBean.RecordBean> collect = videoList.stream().filter(e -> e.isDeleteSelected()).collect(Collectors.toList());
            // With nothing selected, a toast is shown and no dialog opens.
            if (collect.size() == 0) {
                ShowToast("请选择要删除的视频");
                return;
            }
            //开启警告弹窗
            DialogAlertBinding binding = DialogAlertBinding.inflate(getLayoutInflater());
            Dialog dialog = new Dialog(this, R.style.LoadingDialog);
            dialog.setCancelable(true);
            dialog.setContentView(binding.getRoot());
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The dialog is sized to 360 by 200 dp, converted to pixels.
            params.width = DeviceHelper.Dip2Px(this, 360);
            params.height = DeviceHelper.Dip2Px(this, 200);
            dialog.getWindow().setAttributes(params);
            binding.dalertContent.setText("确认要删除选中的视频吗？");
            binding.dalertBntright.setText("删除");
            binding.dalertBntleft.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_alert_cancel));
            binding.dalertBntright.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_alert_right_ffe8ed));
            binding.dalertBntleft.setTextColor(ContextCompat.getColor(this, R.color.black));
            binding.dalertBntright.setTextColor(ContextCompat.getColor(this, R.color.color_ff2150));
            dialog.show();
            // Dims this activity's window to alpha 0.6 while the dialog is open. The dismiss
            // listener restores 1 on every close, whether from a button or from cancelling.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.6f;
            getWindow().setAttributes(lp);
            dialog.setOnDismissListener(dialog1 -> {
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
            });

            binding.dalertBntleft.setOnClickListener(v1 -> {
                dialog.dismiss();
            });
            binding.dalertBntright.setOnClickListener(v1 -> {
                // Joins the ids with commas and drops the trailing comma; for example, ids 7 and 9
                // give 7,9. The length check skips the call when only a lone separator was
                // appended.
                StringBuilder ids = new StringBuilder();
                for (SelfCourseVideoListBean.DataBean.RecordBean e : collect) {
                    ids.append(e.getId()).append(",");
                }
                if (ids.length() > 1) {
                    mViewModel.deleteCollect(ids.substring(0, ids.length() - 1));
                }
                dialog.dismiss();
                // Leaves delete mode by reusing the cancel handler, right after the delete request
                // is started.
                mViewBinding.tvDelCancel.performClick();
            });
        });

        //全选、取消全选
        mViewBinding.cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unticked because one item was unselected: the other selections stay.
            if (!isChecked && videoList.stream().anyMatch(e -> !e.isDeleteSelected())) return;
            // Checking the box selects every record. Unchecking reaches this loop only when all
            // records were selected, so it clears them all.
            for (SelfCourseVideoListBean.DataBean.RecordBean e : videoList) {
                e.setDeleteSelected(isChecked);
            }
            // Hands the same list back to the adapter so every item redraws with its new flag.
            videoAdapter.setList(videoList);
        });
        initObserver();
    }

    private void initObserver() {
        // Only dismisses the dialog; this screen never calls Loading itself.
        mViewModel.loading.observe(this,aBoolean -> {
            if (!aBoolean){
                LoadingDismiss();
            }
        });
        // A null result empties the collection and the grid.
        mViewModel.getCollectVideosDataObserver().observe(this,list->{
            videoList.clear();
            if (list != null) {
                videoList.addAll(list);
            }
            videoAdapter.setList(videoList);
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData events) {
        // Both event codes trigger the same full reload of the collection.
        if (events.getCode() == EventBusUtils.getInstance().refreshSelfCourseVideos) {
            mViewModel.getCollectVideos();
        } else if (events.getCode() == EventBusUtils.getInstance().cancelCollect) {
            //取消收藏完成 或者收藏完成
            mViewModel.getCollectVideos();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return -1;
    }
}
