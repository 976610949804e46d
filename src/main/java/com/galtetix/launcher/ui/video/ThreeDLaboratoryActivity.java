/*
 * Shows the textbooks for one section and subject type in a vertical list, and the videos of the
 * selected textbook in a three-column grid. onCreate reads the extras, wires the views, creates
 * the view model and asks it for textbooks. The book-list observer selects the first textbook and
 * asks for its videos, and the video observer fills the grid. Tapping a textbook reloads the
 * videos for it, and tapping a video opens VideoPlayActivity. Bus events either patch one video's
 * like and collect state in place or reload the current textbook's videos.
 */
package com.galtetix.launcher.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.UserVideoModifyBean;
import com.galtetix.launcher.bean.XinYaBookListBean;
import com.galtetix.launcher.bean.YXPVideo;
import com.galtetix.launcher.databinding.ActivityThreeDLaboratoryBinding;
import com.galtetix.launcher.ui.point.VideoPlayActivity;
import com.galtetix.launcher.ui.video.adapter.SyncClassVideoListAdapter;
import com.galtetix.launcher.ui.video.adapter.ThreeDLaboratoryTextBookAdapter;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.viewmodel.ThreeDLaboratoryViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 三维实验室章节视频列表
 */
public class ThreeDLaboratoryActivity extends BaseActivity {
    private ActivityThreeDLaboratoryBinding mViewBinding;
    private ThreeDLaboratoryViewModel mViewModel;
    private String mTitle;
    private int mSection = 0;
    private int mSubjectType;//主科目
    private ThreeDLaboratoryTextBookAdapter mTextBookAdapter;

    private List<XinYaBookListBean.Data> mTextBookList = new ArrayList<>();
    private ArrayList<YXPVideo.DataBean.VideoListBean> mVideoList = new ArrayList<>();
    private SyncClassVideoListAdapter mVideoAdapter;
    /**
     * Id of the highlighted textbook, kept so a cancelCollect event can reload the same videos; it
     * stays null until a textbook is loaded or tapped.
     */
    private String currentSelectedTextBookId;
    private int subject;

    /**
     * Each argument is put in the extras under its own key; onCreate reads the ints back with 0 as
     * the default.
     */
    public static void openActivity(Context context, String title, int mSection, int mSubjectType, int subject) {
        Intent intent = new Intent(context, ThreeDLaboratoryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("section", mSection);
        intent.putExtra("subjectType", mSubjectType);
        intent.putExtra("subject", subject);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // onCreate sets the content view from the view binding.
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityThreeDLaboratoryBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            mTitle = getIntent().getStringExtra("title");
            mSection = getIntent().getIntExtra("section", 0);
            mSubjectType = getIntent().getIntExtra("subjectType", 0);
            subject = getIntent().getIntExtra("subject", 0);
        }
        // observeViewModel creates mViewModel, so it must run before the book list is requested
        // below; the click listeners set in initView read mViewModel only when tapped.
        initView();
        observeViewModel();
        mViewModel.getXinYaBookList(mSection, mSubjectType);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData eventData) {
        // Two bus codes from EventBusUtils are handled here; any other code is ignored.
        int code = eventData.getCode();
        if (code == EventBusUtils.getInstance().refreshVideoInfoByLike) {
            if (eventData.getData() != null) {
                try {
                    // A payload that is not a UserVideoModifyBean throws ClassCastException, which
                    // the catch only prints.
                    UserVideoModifyBean fromJsonText = (UserVideoModifyBean) eventData.getData();
                    UserVideoModifyBean.DataBean data = fromJsonText.getData();
                    if (mVideoList != null) {
                        for (int i = 0; i < mVideoList.size(); i++) {
                            // Only the first video with the same id is patched, and only that row
                            // is redrawn; the status is kept when the event's status is null.
                            if (Objects.equals(mVideoList.get(i).getVideoId(), data.getVideoId())) {
                                mVideoList.get(i).setUserLike(data.getUserLike());
                                mVideoList.get(i).setUserCollect(data.getUserCollect());
                                mVideoList.get(i).setLikeNum(data.getLikeNum());
                                if (data.getStatus() != null) {
                                    mVideoList.get(i).setStatus(data.getStatus());
                                }
                                mVideoAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (code == EventBusUtils.getInstance().cancelCollect) {
            // Reloads the current textbook's videos after a collect is cancelled; this is skipped
            // when no textbook has been selected yet.
            if (!StringHelper.IsNullString(currentSelectedTextBookId)) {
                mViewModel.getXinYaVideos(currentSelectedTextBookId);
            }
        }
    }


    private void initView() {

        mViewBinding.tvTitle.setOnClickListener(v -> finish());
        if (!StringHelper.IsNullString(mTitle)) mViewBinding.tvTitle.setText(mTitle);

        //教材列表 相关
        mViewBinding.ryChapter.setLayoutManager(new LinearLayoutManager(this));
        mTextBookAdapter = new ThreeDLaboratoryTextBookAdapter(this, mTextBookList);
        mViewBinding.ryChapter.setAdapter(mTextBookAdapter);
        // Tapping a textbook remembers its id, requests its videos and moves the highlight; a null
        // item is ignored.
        mTextBookAdapter.setOnItemClickListener((v, position, deviceListBean) -> {
            if (deviceListBean != null) {
                currentSelectedTextBookId = deviceListBean.id;
                mViewModel.getXinYaVideos(deviceListBean.id);
                mTextBookAdapter.setSelectPosition(position);
            }
        });

        mVideoAdapter = new SyncClassVideoListAdapter();
        mViewBinding.ryVideoList.setLayoutManager(new GridLayoutManager(this, 3));
        mViewBinding.ryVideoList.setAdapter(mVideoAdapter);
        mVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            YXPVideo.DataBean.VideoListBean item = (YXPVideo.DataBean.VideoListBean) adapter.getItem(position);
            // Null like or collect flags are passed as false; the view model's current chapterId
            // and the whole video list go along with the tapped video.
            VideoPlayActivity.openActivity(this,
                    item.getVideoId(),
                    item.getType(),
                    item.getTitle(),
                    item.getUserCollect() != null && item.getUserCollect(),
                    item.getUserLike() != null && item.getUserLike(),
                    subject,
                    mViewModel.chapterId,
                    item.getStatus(),
                    mTitle,
                    item.getSource(),
                    mVideoList
            );
        });

        //点击我的收藏
        mViewBinding.llMyCollect.setOnClickListener(v -> {
            MyCollectActivity.openActivity(this, "", 1);
        });
    }

    private void observeViewModel() {
        mViewModel = new ViewModelProvider(this).get(ThreeDLaboratoryViewModel.class);
        // true shows the loading dialog and false dismisses it.
        mViewModel.loading.observe(this, aBoolean -> {
            if (aBoolean) {
                Loading("努力加载中", R.drawable.icon_loading_load, true, false);
            } else {
                LoadingDismiss();
            }
        });
        // Replaces the textbook list. When the new list is non-empty, the first textbook is
        // highlighted and its videos are requested, so each new book list also reloads the grid.
        mViewModel.getBookListLiveData().observe(this, deviceListBeans -> {
            mTextBookList.clear();
            if (deviceListBeans != null && deviceListBeans.size() > 0) mTextBookList.addAll(deviceListBeans);
            mTextBookAdapter.notifyDataSetChanged();
            if (!mTextBookList.isEmpty()) {
                mTextBookAdapter.setSelectPosition(0);
                currentSelectedTextBookId = mTextBookList.get(0).id;
                mViewModel.getXinYaVideos(mTextBookList.get(0).id);
            }
        });
        // Copies the videos into mVideoList, which the like-event handler patches by index and
        // which is handed to VideoPlayActivity.
        mViewModel.getVideosLiveData().observe(this, videoListBeans -> {
            mVideoList.clear();
            if (videoListBeans != null && videoListBeans.size() > 0) mVideoList.addAll(videoListBeans);
            mVideoAdapter.setList(mVideoList);
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
