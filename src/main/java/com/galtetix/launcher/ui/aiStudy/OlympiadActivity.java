/*
 * Drives the olympiad level screen, with a vertical chapter tree and a horizontal row of levels
 * for the selected leaf point. initData attaches view model observers and then requests the
 * subject's chapters. When the chapters arrive and a selected point id is published, the matching
 * leaf is chosen, and that triggers a request for its levels. A level result opens a no-problem
 * dialog, plays the all-pass animation, or just refreshes the row. Level buttons either start
 * training through a dialog or open the study screen, and an EventBus refresh event reloads the
 * levels of the current point.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.luck.picture.lib.utils.DensityUtil;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.OlympiadChapterListAdapter;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.bean.CreateAdvancedTrainingParamsBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.KnowledgeItemBean;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.databinding.ActivityOlympiadBinding;
import com.galtetix.launcher.ui.aiStudy.adapter.AdvanceChallengeAdapter;
import com.galtetix.launcher.ui.aiStudy.viewmodel.AdvancedChallengeViewModel;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.widget.StaggeredLayoutManager;
import com.galtetix.launcher.widget.dialog.AdvancedDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 奥数“关卡模式”页面
 */
public class OlympiadActivity extends BaseActivity {
    private ActivityOlympiadBinding binding;
    /**
     * Level items of the selected point, refilled by the knowledge observer and then handed to
     * horizontalAdapter.
     */
    private final List<KnowledgeItemBean.DataBean> mKnowledgeList = new ArrayList<>();
    private AdvancedChallengeViewModel mViewModel;
    private AdvanceChallengeAdapter horizontalAdapter;
    /**
     * Chapter tree behind chapterListAdapter; this same instance is given to the adapter in
     * initView and is cleared and refilled in place by the chapters observer.
     */
    private final List<ChapterListBean.DataBean> chapterBeanList = new ArrayList<>();
    private OlympiadChapterListAdapter chapterListAdapter;
    /**
     * Id of the leaf point currently selected. It is null until selectPoint first picks a leaf,
     * and it is used to skip duplicate loads and as the parent id for training and the record
     * screen.
     */
    private String selectedParentPointId;
    private int subjectId;

    // 静态方法以便跳转到该activity
    public static void openActivity(Context context, int subject) {
        Intent intent = new Intent(context, OlympiadActivity.class);
        // Read back in initData, with 0 as the default when the extra is missing.
        intent.putExtra("subjectId", subject);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The content view comes from the view binding in onCreate rather than from a layout id.
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOlympiadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered before the views and data are set up, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // initView creates the adapters that the observers registered in initData update, so it
        // runs first.
        initView();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData eventData) {
        // POSTING runs this on the thread that posted the event. Only the refreshAdvancedChallenge
        // code is handled, and nothing reloads until a point has been selected.
        if (eventData.getCode() == EventBusUtils.getInstance().refreshAdvancedChallenge) {
            if (selectedParentPointId != null) {
                mViewModel.pointListByGoOver(selectedParentPointId);
            }
        }
    }

    private void initData() {
        subjectId = getIntent().getIntExtra("subjectId", 0);
        mViewModel = new ViewModelProvider(this).get(AdvancedChallengeViewModel.class);
        // Observers are attached before the chapter request so that its result reaches them.
        observeViewModel();
        mViewModel.getOlympiadChapterList(subjectId);
    }

    private void observeViewModel() {
        mViewModel.getKnowledgeData().observe(this, dataList -> {
            // The list is cleared first, so a null result leaves it empty and takes the no-problem
            // dialog branch.
            mKnowledgeList.clear();
            if (dataList != null) mKnowledgeList.addAll(dataList);
            if (mKnowledgeList.isEmpty()) {
                AdvancedDialogFragment dialogFragment = AdvancedDialogFragment.newInstance(false);
                dialogFragment.show(getSupportFragmentManager(), "noOlympiadProblem");
            } else if (mKnowledgeList.get(mKnowledgeList.size() - 1).getStatus() == 1) {
                startAllPassAnimation();
            }
            // The adapter is refreshed after either branch, so an empty result also empties the
            // level row.
            if (horizontalAdapter != null) {
                horizontalAdapter.updateData(mKnowledgeList, null);
            }
        });
        mViewModel.getChaptersObserver().observe(this, chapterBeanList1 -> {
            chapterBeanList.clear();
            if (chapterBeanList1 != null) {
                //绘制Ui
                chapterBeanList.addAll(chapterBeanList1);
                //设置默认选中态
                setSelectFlg2(chapterBeanList);
                // setSelectFlg2 has just reset every node's flag and level, so this redraw shows
                // nothing selected until the selected point observer picks a leaf.
                chapterListAdapter.notifyDataSetChanged();
            }
        });
        mViewModel.getSelectedPointObserver().observe(this, pointId -> {
            if (chapterBeanList == null || chapterBeanList.isEmpty()) {
                return;
            }
            // A pointId of "0" selects the first point without searching.
            if ("0".equals(pointId)) {
                selectFirstPoint();
                return;
            }
            ChapterListBean.DataBean dataBean = null;
            // Each top-level chapter is searched depth-first, and the loop stops at the first
            // match. If the match has children, selectPoint changes nothing, and no fallback runs
            // because dataBean is no longer null.
            for (ChapterListBean.DataBean bean : chapterBeanList) {
                LogUtil.e(bean.getId());
                dataBean = findPoint(bean, pointId);
                if (dataBean != null) {
                    selectPoint(dataBean);
                    break;
                }
            }
            // An id found in no chapter falls back to the first point.
            if (dataBean == null) {
                selectFirstPoint();
            }
        });

        mViewModel.loading.observe(this, isLoading -> {
            // selectPoint also opens this same loading dialog directly before it requests a
            // point's levels.
            if (isLoading) {
                Loading("努力加载中", R.drawable.icon_loading_load, true, false);
            } else {
                LoadingDismiss();
            }
        });
    }

    private void initView() {
        /*
         * 1. 返回和通关记录按钮的处理逻辑
         */
        binding.tvBack.setOnClickListener(v -> {
            LogUtil.e("点击返回");
            finish();
        });
        binding.ivRecord.setOnClickListener(v -> {
            if (ClickUtils.isMultiClickClick(this)) {
                LogUtil.e("==>selectedParentPointId:" + selectedParentPointId);
                // selectedParentPointId can still be null here if no point has been chosen yet.
                StageClearRecordActivity.openActivity(this, "", selectedParentPointId, 6);
            }
        });

        /*
         * 2. 关卡列表的处理逻辑
         */
        // 设置关卡的布局管理器，并关联到 horizontalRecyclerView
        StaggeredLayoutManager layoutManager = new StaggeredLayoutManager(this);
        binding.horizontalRV.setLayoutManager(layoutManager);
        // 绑定自定义连接线到 RecyclerView
        binding.connectorView.attachToRecyclerView(binding.horizontalRV, DensityUtil.dip2px(this, 150));
        // 初始化横向 RecyclerView 的适配器
        horizontalAdapter = new AdvanceChallengeAdapter(6);
        binding.horizontalRV.setAdapter(horizontalAdapter);
        horizontalAdapter.setBtnClickListener(new AdvanceChallengeAdapter.BtnClickListener() {
            @Override
            public void onStartChallenge(KnowledgeItemBean.DataBean advancedBean) {
                LogUtil.e("点击开始闯关：" + advancedBean.getPointName());
                // Training starts only when ClickUtils.isMultiClickClick returns true. The restart
                // handler below takes the same path with the same point id.
                if (ClickUtils.isMultiClickClick(OlympiadActivity.this))
                    startTraining(advancedBean.getPointId());
            }

            @Override
            public void onRestartChallenge(KnowledgeItemBean.DataBean advancedBean) {
                LogUtil.e("点击重新闯关：" + advancedBean.getPointName());
                if (ClickUtils.isMultiClickClick(OlympiadActivity.this))
                    startTraining(advancedBean.getPointId());
            }

            @Override
            public void onGoStudy(KnowledgeItemBean.DataBean advancedBean) {
                if (ClickUtils.isMultiClickClick(OlympiadActivity.this)) {
                    List<PointListBean.DataBean> list = new ArrayList<>();
                    PointListBean.DataBean dataBean = new PointListBean.DataBean();
                    dataBean.setId(advancedBean.getPointId());
                    dataBean.setName(advancedBean.getPointName());
                    list.add(dataBean);
                    // The study screen's point list is passed through the
                    // DataPointListOfPointVideo singleton as a one-element list built from this
                    // level. It is set before the activity starts.
                    DataPointListOfPointVideo.getInstance().setData(list);
                    OlympiadGoStudyActivity.openActivity(OlympiadActivity.this, subjectId,
                            advancedBean.getPointName(), advancedBean.getPointId());
                }
            }
        });

        /*
         * 3. 章节列表的处理逻辑
         */
        binding.tvIKnow.setOnClickListener(v -> {
            // Hides the all-pass group that startAllPassAnimation made visible.
            binding.animationGroup.setVisibility(View.GONE);
        });
        binding.verticalRV.setLayoutManager(new LinearLayoutManager(this));
        chapterListAdapter = new OlympiadChapterListAdapter(this, chapterBeanList, "");
        binding.verticalRV.setAdapter(chapterListAdapter);
        chapterListAdapter.setOnItemClickListener((view, position, bean) -> {
            // 选中某一个知识点时,需要遍历数据且更新数据状态
            selectPoint(bean);
            // Choosing any chapter item also dismisses the all-pass animation.
            binding.animationGroup.setVisibility(View.GONE);
        });
    }

    // 选中某一个课程知识点
    private void selectPoint(ChapterListBean.DataBean dataBean) {
        // Only leaf points are selectable. A node with children returns without changing the
        // selection or loading anything.
        if (dataBean.getChildren() == null || dataBean.getChildren().size() <= 0) {
            // 没有子知识点，说明是最小知识点，刷新UI上的选中状态
            chapterListAdapter.setChapterId(null);// 这里置空chapterId的唯一选中状态
            // Every node is reset to unselected before the chosen leaf is marked, so only this
            // leaf ends up marked.
            setSelectFlg2(chapterBeanList);
            dataBean.setSelect(true);
            chapterListAdapter.notifyDataSetChanged();
            // The comparison sees the previous id because the assignment comes after it. Choosing
            // the same leaf twice redraws the list but skips the second request.
            if (!Objects.equals(selectedParentPointId, dataBean.getId())) {//防止重复获取
                Loading("努力加载中", R.drawable.icon_loading_load, true, false);
                // 查询该知识点的数据
                mViewModel.pointListByGoOver(dataBean.getId());
            }
            selectedParentPointId = dataBean.getId();
        }
    }

    private void selectFirstPoint() {
        // Returns quietly when no chapters have loaded or the first entry is null.
        if (chapterBeanList == null || chapterBeanList.size() <= 0 || chapterBeanList.get(0) == null) {
            return;
        }
        // 选中第一个小节
        if (chapterBeanList.get(0).getChildren() != null && chapterBeanList.get(0).getChildren().size() > 0) {
            // If this first child itself has children, selectPoint leaves the selection unchanged.
            selectPoint(chapterBeanList.get(0).getChildren().get(0));
        } else {
            // 选中第一个章
            selectPoint(chapterBeanList.get(0));
        }
    }

    // 在知识点树中递归查找选中的知识点
    private ChapterListBean.DataBean findPoint(ChapterListBean.DataBean dataBean, String id) {
        // Preorder search: a node is checked before its children, so the first match in tree order
        // wins. A null id matches nothing.
        if (dataBean == null || id == null) {
            return null;
        }
        if (Objects.equals(id, dataBean.getId())) {
            return dataBean;
        }
        if (dataBean.getChildren() != null) {
            for (ChapterListBean.DataBean bean : dataBean.getChildren()) {
                ChapterListBean.DataBean point = findPoint(bean, id);
                if (point != null) {
                    return point;
                }
            }
        }
        return null;
    }

    private void setSelectFlg2(List<ChapterListBean.DataBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (ChapterListBean.DataBean dataBean : list) {
            if (dataBean == null) {
                continue;
            }
            // Every non-null node at every depth gets level 6 and an unselected flag.
            dataBean.setLevel(6);
            dataBean.setSelect(false);
            if (dataBean.getChildren() != null && !dataBean.getChildren().isEmpty()) {
                setSelectFlg2(dataBean.getChildren());
            }
        }
    }


    private void startTraining(String pointId) {
        // The training dialog is created only inside the callback handed to ApiHelper.postUse,
        // with parameters built at that moment.
        ApiHelper.postUse(this,
                "AI_PRECISION",
                "ADVANCED_TRAIN",
                "",
                () -> CreateTrainingFragment.newInstance(getParams(pointId)).show(getSupportFragmentManager(), "training"));
    }

    private CreateAdvancedTrainingParamsBean getParams(String pointId) {
        // Pairs the clicked level's id with the currently selected point as its parent. If no
        // point is selected yet, the parent is null.
        return new CreateAdvancedTrainingParamsBean(null, subjectId, 6, "6", pointId, selectedParentPointId);
    }

    // 播放所有关卡挑战成功动画，并展示“知道了”按钮
    private void startAllPassAnimation() {
        binding.animationGroup.setVisibility(View.VISIBLE);
        // The animation asset is set and played again on every call, each time the last level
        // reports status 1.
        binding.resultAnimation.setAnimation("olympiad_problem_clear_lottie.json");
        binding.resultAnimation.playAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the destroyed activity stops receiving refresh
        // events.
        EventBus.getDefault().unregister(this);
    }
}
