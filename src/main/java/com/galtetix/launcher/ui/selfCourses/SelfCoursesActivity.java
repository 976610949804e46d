/*
 * Shows a self-study course browser made of three linked lists: a subject list, a course index and
 * a video grid. The view model's menu tree arrives through an observer. When the first node has
 * type 0, the subject list gets the whole tree and the course index is filled from the child whose
 * code matches Helper.grade, or else from the first node. For any other type, the top-level nodes
 * themselves become the course index. Each course click, subject callback or event-bus refresh
 * asks the view model for page 1 of a folder's videos, and the video observer refills the grid.
 */
package com.galtetix.launcher.ui.selfCourses;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.SelfCourseVideoListBean;
import com.galtetix.launcher.bean.SelfCoursesTreeBean;
import com.galtetix.launcher.databinding.ActivitySelfCoursesBinding;
import com.galtetix.launcher.ui.point.VideoPlayActivity;
import com.galtetix.launcher.ui.selfCourses.adapter.SelfCourseVideoListAdapter;
import com.galtetix.launcher.ui.selfCourses.adapter.SelfCoursesAdapter;
import com.galtetix.launcher.ui.selfCourses.adapter.SelfCoursesSubjectAdapter;
import com.galtetix.launcher.util.Constants;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfCoursesActivity extends BaseActivity{
    private ActivitySelfCoursesBinding mViewBinding;
    private SelfCoursesViewModel mViewModel;
    /**
     * Backing list shared with coursesAdapter, which receives it in its constructor; every path
     * clears and refills it in place, then calls updateData.
     */
    private List<SelfCoursesTreeBean.DataBean> mCoursesData = new ArrayList<>();
    private SelfCoursesSubjectAdapter subjectAdapter;
    private SelfCoursesAdapter coursesAdapter;
    private SelfCourseVideoListAdapter videoAdapter;
    /**
     * Subject code from the last subject callback, starting at 0. It is compared with each
     * incoming code to detect a subject switch, and it is used as the video's subject when a
     * record's own subject is 0 or less.
     */
    private int selectedSubjectCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivitySelfCoursesBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // initView must run before initObserver, because the observers call subjectAdapter,
        // coursesAdapter and videoAdapter, which initView creates.
        initView();
        mViewModel = new ViewModelProvider(this).get(SelfCoursesViewModel.class);
        mViewModel.getSelfCoursesMenu();
        LogUtil.e("ggg----SelfCoursesActivity");
        initObserver();
    }

    private void initObserver() {
        // Shows or dismisses the base-class loading dialog to follow the view model's loading
        // flag.
        mViewModel.loading.observe(this,aBoolean -> {
            if (!aBoolean){
                LoadingDismiss();
            } else {
                Loading("请稍候",R.drawable.icon_loading_load,true,false);
            }
        });
        mViewModel.getCoursesDataObserver().observe(this, treeBean -> {
            LogUtil.e("==>treeBean:" + GsonUtil.toJson(treeBean));
            // A null or empty tree leaves every view unchanged.
            if (treeBean != null && treeBean.size() > 0) {
                mViewBinding.tvSelfCourses.setText(treeBean.get(0).getFunctionName());
                //课程数据是外层年级包裹
                if (treeBean.get(0).getType() == 0) {
                    // Type 0 marks a grade layer: the subject list shows the whole tree, and the
                    // course index comes from the children of a single grade.
                    subjectAdapter.updateData(treeBean);
                    if (treeBean.get(0).getChildren() != null) {
                        for (SelfCoursesTreeBean.DataBean dataBean : treeBean.get(0).getChildren()) {
                            LogUtil.e("grade:" + Helper.grade + ", " + dataBean.getCode() + ", " + dataBean.getName());
                            // Picks the first child whose code equals Helper.grade; for example,
                            // Helper.grade 3 selects the child with code 3 and shows its name in
                            // tvCurrentGrade.
                            if (dataBean.getCode() == Helper.grade) {
                                mViewBinding.tvCurrentGrade.setVisibility(View.VISIBLE);
                                mViewBinding.tvCurrentGrade.setText(dataBean.getName());
                                //默认展示当前年级下的课程数据
                                updateCourseData(dataBean);
                                // Returns at the first match, so the fallback below runs only when
                                // no child matches or the first node has no children.
                                return;
                            }
                        }
                    }

                    // No grade matched, so the grade label is hidden and the courses are loaded
                    // from the first node itself.
                    mViewBinding.tvCurrentGrade.setVisibility(View.GONE);
                    //取第一个年级
                    updateCourseData(treeBean.get(0));
                    updateCoursesLayoutVisible();
                } else {
                    //课程为顶级
                    mViewBinding.tvCurrentGrade.setVisibility(View.GONE);
                    // The top level goes straight into the course index, and no video request is
                    // made on this branch, so the grid keeps its previous items until a course is
                    // clicked.
                    mCoursesData.clear();
                    mCoursesData.addAll(treeBean);
                    coursesAdapter.updateData(mCoursesData);
                    updateCoursesLayoutVisible();
                }
            }
        });

        mViewModel.getVideosDataObserver().observe(this, recordListBean -> {
            // Each result replaces the grid with one page: the old items are cleared first, so a
            // null result leaves the grid empty.
            videoAdapter.getData().clear();
            if (recordListBean != null) {
                // Load-more stays enabled while pages remain; for example, current 1 of 3 pages
                // enables it, and current 3 of 3 disables it.
                if (recordListBean.getCurrent() == recordListBean.getPages()) {
                    videoAdapter.getLoadMoreModule().setEnableLoadMore(false);
                } else {
                    videoAdapter.getLoadMoreModule().setEnableLoadMore(true);
                }
                videoAdapter.getData().addAll(recordListBean.getRecords());
            }
            videoAdapter.notifyDataSetChanged();
            // Runs after every video result, because the grid's column count depends on whether
            // the course index has items.
            updateCoursesLayoutVisible();
            if (videoAdapter.getItemCount() > 0) {
                mViewBinding.tvEmpty.setVisibility(View.GONE);
            } else {
                mViewBinding.tvEmpty.setVisibility(View.VISIBLE);
            }
        });


        mViewModel.loginOutLiveData.observe(this, isFall -> loginOut(isFall));
    }

    /**
     * 展示指定年级下的课程数据
     *
     * @param dataBean
     */
    private void updateCourseData(SelfCoursesTreeBean.DataBean dataBean) {
        // Loads a grade's children into the course index and requests page 1 of videos for the
        // first child. A grade without children requests its own videos instead, and a null node
        // only clears the index.
        mCoursesData.clear();
        if (dataBean != null) {
            if (dataBean.getChildren() != null && dataBean.getChildren().size() > 0) {
                mCoursesData.addAll(dataBean.getChildren());
                mViewModel.getVideos(mCoursesData.get(0).getId(), 1);
            } else {
                mViewModel.getVideos(dataBean.getId(), 1);
            }
        }
        coursesAdapter.updateData(mCoursesData);
    }

    private void initView() {
        mViewBinding.tvBack.setOnClickListener(v -> {
            finish();
        });

        // Posted so it runs after layout. The gradient runs from x 0 to the measured width of the
        // title text at that moment and down to the text size, and it is clamped past both ends.
        mViewBinding.tvSelfCourses.post(() -> {
            LinearGradient linearGradient = new LinearGradient(0, 0,
                    mViewBinding.tvSelfCourses.getPaint().measureText(mViewBinding.tvSelfCourses.getText().toString()),
                    mViewBinding.tvSelfCourses.getTextSize(),
                    new int[]{Color.parseColor("#00A6E9"), Color.parseColor("#0065E9")},
                    new float[]{0, 1},
                    Shader.TileMode.CLAMP);
            mViewBinding.tvSelfCourses.getPaint().setShader(linearGradient);
            mViewBinding.tvSelfCourses.invalidate();
        });

        subjectAdapter = new SelfCoursesSubjectAdapter();
        mViewBinding.rvSubject.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rvSubject.setAdapter(subjectAdapter);

        // Receives the subject list's callbacks; both callbacks record the tapped subject code in
        // selectedSubjectCode.
        subjectAdapter.setSubjectClickListener(new SelfCoursesSubjectAdapter.SubjectClickListener() {
            @Override
            public void onShowCourseIndex(boolean hasGradeLayout, int subjectCode, List<SelfCoursesTreeBean.DataBean> dataBeanList) {
                LogUtil.e("===onShowCourseIndex " + subjectCode + " ," + GsonUtil.toJson(dataBeanList));
                // Switching subjects clears the index first. The same list is cleared again just
                // below, so in either case the index ends up holding only dataBeanList.
                if (selectedSubjectCode != subjectCode) {
                    mCoursesData.clear();
                    coursesAdapter.updateData(mCoursesData);
                }

                selectedSubjectCode = subjectCode;

                mCoursesData.clear();
                // A null or empty list leaves the index empty and requests no videos, so the grid
                // keeps its previous items.
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    mCoursesData.addAll(dataBeanList);
                    mViewModel.getVideos(mCoursesData.get(0).getId(), 1);
                }
                coursesAdapter.updateData(mCoursesData);

                updateCoursesLayoutVisible();
                mViewBinding.tvCurrentGrade.setVisibility(hasGradeLayout ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onGetVideo(int subjectCode, String courseId) {
                LogUtil.e("===onGetVideo " + subjectCode + ", " + courseId);
                if (selectedSubjectCode != subjectCode) {
                    mCoursesData.clear();
                    coursesAdapter.updateData(mCoursesData);
                }

                selectedSubjectCode = subjectCode;
                // A null courseId means there is nothing to fetch: the grid and course index are
                // emptied locally and tvEmpty is shown, with no request sent.
                if (courseId != null) {
                    mViewModel.getVideos(courseId, 1);
                } else {
                    mViewBinding.tvEmpty.setVisibility(View.VISIBLE);
                    videoAdapter.getData().clear();
                    videoAdapter.notifyDataSetChanged();

                    mCoursesData.clear();
                    coursesAdapter.updateData(mCoursesData);
                }

                updateCoursesLayoutVisible();
            }
        });

        // Built on the shared mCoursesData list; clicking a course requests page 1 of that
        // course's videos.
        coursesAdapter = new SelfCoursesAdapter(this, mCoursesData);
        mViewBinding.rvCourses.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rvCourses.setAdapter(coursesAdapter);

        coursesAdapter.setCourseClickListener(courseDataBean -> {
            mViewModel.getVideos(courseDataBean.getId(), 1);
        });

        videoAdapter = new SelfCourseVideoListAdapter();
        // Starts with two columns; updateCoursesLayoutVisible later switches between 2 and 3.
        mViewBinding.rvVideo.setLayoutManager(new GridLayoutManager(this, 2));
        mViewBinding.rvVideo.setAdapter(videoAdapter);

        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelfCourseVideoListBean.DataBean.RecordBean videoBean = videoAdapter.getItem(position);
            // The subject falls back to selectedSubjectCode when the record's subject is 0 or
            // less; for example, subject 0 with selected code 5 passes 5.
            VideoPlayActivity.openActivity(this,
                    videoBean.getId(),
                    "3",
                    videoBean.getResourceName(),
                    videoBean.isCollect(),
                    videoBean.isLike(),
                    videoBean.getSubject() > 0 ? videoBean.getSubject() : selectedSubjectCode,
                    null,
                    "",
                    videoBean.getStatus(),
                    "",
                    "",
                    Constants.VIDEO_SOURCE_SELF_COURSES,
                    null, "",
                    videoBean.getFolderId(),
                    videoBean.getFileUrl());
        });

        mViewBinding.ivCollect.setOnClickListener(v -> {
            SwitchView(SelfCoursesCollectedActivity.class);
        });
    }

    /**
     * With an empty course index the group is hidden and the video grid widens to three columns;
     * with courses it uses two. A new GridLayoutManager is set on every call.
     */
    private void updateCoursesLayoutVisible() {
        LogUtil.e("==============updateCoursesLayoutVisible=========");
        if (coursesAdapter.getItemCount() == 0) {
            mViewBinding.courseIndexGroup.setVisibility(View.GONE);
            mViewBinding.rvVideo.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            mViewBinding.rvVideo.setLayoutManager(new GridLayoutManager(this, 2));
            mViewBinding.courseIndexGroup.setVisibility(View.VISIBLE);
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

    /**
     * A refresh event with non-null, non-empty data reloads page 1 of that folder, and the data
     * must be a String or the cast throws. A cancelCollect event reloads the view model's current
     * folder.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData events) {
        if (events.getCode() == EventBusUtils.getInstance().refreshSelfCourseVideos && events.getData() != null) {
            LogUtil.e("===>刷新视频列表 parentId:" + mViewModel.getCurrentFolderId());
            String folderId = (String) events.getData();
            if (!StringHelper.IsNullString(folderId)) {
                mViewModel.getVideos(folderId, 1);
            }
        } else if (events.getCode() == EventBusUtils.getInstance().cancelCollect) {
            //取消收藏完成 或者收藏完成
            mViewModel.getVideos(mViewModel.getCurrentFolderId(), 1);
        }
    }
}
