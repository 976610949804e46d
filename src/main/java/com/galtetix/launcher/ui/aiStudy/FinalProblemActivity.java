/*
 * Shows a book's final-problem knowledge points as a staggered, connector-linked list and lets the
 * user start, restart or study each point. onCreate reads the launch extras once, then initView
 * builds the adapter and listeners, and initData wires the view model and requests the points for
 * bookId. Each knowledge-data update refills the shared mKnowledgeList. It shows a dialog when
 * that list is empty and plays the clear animation when the last point has status 1. An EventBus
 * refresh event asks for the points again, and finish reports RESULT_OK only once the all-cleared
 * state has been seen.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.CreateAdvancedTrainingParamsBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.KnowledgeItemBean;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.databinding.ActivityFinalProblemBinding;
import com.galtetix.launcher.ui.aiStudy.adapter.AdvanceChallengeAdapter;
import com.galtetix.launcher.ui.aiStudy.viewmodel.AdvancedChallengeViewModel;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.widget.StaggeredLayoutManager;
import com.galtetix.launcher.widget.dialog.AdvancedDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinalProblemActivity extends BaseActivity {

    /**
     * Starts this screen for a result with request code 100. resourceIds must really be an
     * ArrayList because it is cast before it is put in the intent. A null list leaves the extra
     * out, so the field on this screen stays null.
     */
    public static void openActivity(Activity activity, int subjectId, String bookId, String bookName, List<String> resourceIds) {
        Intent intent = new Intent(activity, FinalProblemActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookName", bookName);
        if (resourceIds != null) {
            intent.putStringArrayListExtra("resourceIds", (ArrayList<String>) resourceIds);
        }
        activity.startActivityForResult(intent, 100);
    }

    private ActivityFinalProblemBinding binding;

    private int subjectId;
    private String bookId;
    private String bookName;
    private ArrayList<String> resourceIds;

    /**
     * This single list instance is kept for the whole screen. The observer clears and refills it
     * on every update and then hands it to the adapter.
     */
    private final List<KnowledgeItemBean.DataBean> mKnowledgeList = new ArrayList<>();
    private AdvancedChallengeViewModel mViewModel;
    private AdvanceChallengeAdapter adapter;

    /**
     * 是否已经通关
     */
    private boolean isAllCleared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFinalProblemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registration here is paired with the unregister in onDestroy, so refresh events only
        // reach this screen while it exists.
        EventBus.getDefault().register(this);
        // If the extra is missing, subjectId falls back to 0, and that 0 is then copied into every
        // params bean.
        subjectId = getIntent().getIntExtra("subjectId", 0);
        bookId = getIntent().getStringExtra("bookId");
        bookName = getIntent().getStringExtra("bookName");
        if (getIntent().hasExtra("resourceIds")) {
            resourceIds = getIntent().getStringArrayListExtra("resourceIds");
        }
        // initView runs first so the adapter exists before the observer set up in initData can
        // deliver data.
        initView();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData eventData) {
        // Only the refreshAdvancedChallenge code reloads the points; any other event code is
        // ignored. With POSTING mode the request is made on whatever thread posted the event.
        if (eventData.getCode() == EventBusUtils.getInstance().refreshAdvancedChallenge) {
            //刷新接口
            mViewModel.getFinalProblemPoints(bookId);
        }
    }

    private void initData() {
        mViewModel = new ViewModelProvider(this).get(AdvancedChallengeViewModel.class);
        observeViewModel();
        //请求接口
        mViewModel.getFinalProblemPoints(bookId);
    }

    private void observeViewModel() {
        // The loading dialog is shown while a request is running and dismissed as soon as the flag
        // turns false.
        mViewModel.loading.observe(this, loading -> {
            if (loading) {
                this.Loading("努力加载中", R.drawable.icon_loading_load, true, false);
            } else {
                this.LoadingDismiss();
            }
        });
        mViewModel.getKnowledgeData().observe(this, knowledgeData -> {
            mKnowledgeList.clear();
            if (knowledgeData != null) {
                mKnowledgeList.addAll(knowledgeData);
            }
            // A null result and an empty result both end up here, because the list was cleared
            // first, and both open the "noFinalProblem" dialog.
            if (mKnowledgeList.isEmpty()) {
                AdvancedDialogFragment.newInstance(true).show(getSupportFragmentManager(), "noFinalProblem");
            } else {
                //知识点列表中最后一个通关了则展示通关动画
                if (mKnowledgeList.get(mKnowledgeList.size() - 1).getStatus() == 1) {
                    // Nothing in this class ever sets the flag back to false, so a later refresh
                    // cannot undo an earlier full clear.
                    isAllCleared = true;
                    startAllPassAnimation();
                }
            }

            if (adapter != null) {
                // The adapter gets the same shared list plus resourceIds, which can be null when
                // no ids were passed in.
                adapter.updateData(mKnowledgeList,resourceIds);
            }
        });

    }

    private void initView() {
        if (bookName != null) {
            binding.tvTextBook.setText(bookName);
        }
        binding.tvBack.setOnClickListener(v -> {
            finish();
        });
        binding.ivRecord.setOnClickListener(v -> {
            if (ClickUtils.isMultiClickClick(FinalProblemActivity.this)) {
                // The double-tap guard stops several record screens from opening at once.
                StageClearRecordActivity.openActivity(FinalProblemActivity.this, bookId, "", 5);
            }
        });
        StaggeredLayoutManager layoutManager = new StaggeredLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The connector view is attached to the list so it can draw links between the items.
        binding.connectorView.attachToRecyclerView(binding.recyclerView, 0);
        // The adapter is built with the same 5 that getParams passes as its level values.
        adapter = new AdvanceChallengeAdapter(5);
        binding.recyclerView.setAdapter(adapter);
        adapter.setBtnClickListener(new AdvanceChallengeAdapter.BtnClickListener() {
            @Override
            public void onStartChallenge(KnowledgeItemBean.DataBean knowledgeBean) {
                LogUtil.e("点击开始闯关：" + knowledgeBean.getPointName());
                if (ClickUtils.isMultiClickClick(FinalProblemActivity.this)) {
                    startTraining(knowledgeBean.getPointId());
                }
            }

            @Override
            public void onRestartChallenge(KnowledgeItemBean.DataBean knowledgeBean) {
                LogUtil.e("点击重新闯关：" + knowledgeBean.getPointName());
                if (ClickUtils.isMultiClickClick(FinalProblemActivity.this)) {
                    startTraining(knowledgeBean.getPointId());
                }
            }

            @Override
            public void onGoStudy(KnowledgeItemBean.DataBean knowledgeBean) {
                LogUtil.e("点击去学习：" + knowledgeBean.getPointName());

                if (ClickUtils.isMultiClickClick(FinalProblemActivity.this)) {
                    // The single point is wrapped in a one-item point list, and that list replaces
                    // whatever DataPointListOfPointVideo held before. The video page is then
                    // opened with the same params a training would use.
                    List<PointListBean.DataBean> mPointList = new ArrayList<>();
                    //封装成学习的数据
                    PointListBean.DataBean pointListDataBean = new PointListBean.DataBean();
                    pointListDataBean.setId(knowledgeBean.getPointId());
                    pointListDataBean.setName(knowledgeBean.getPointName());
                    mPointList.add(pointListDataBean);
                    DataPointListOfPointVideo.getInstance().setData(mPointList);
                    XyPointVideoActivity.openActivity(FinalProblemActivity.this, getParams(knowledgeBean.getPointId()));
                }

            }
        });
        // This only hides the animation group; isAllCleared stays true, so finish still reports
        // success.
        binding.tvIKnow.setOnClickListener(v -> {
            binding.animationGroup.setVisibility(View.GONE);
        });
    }

    /**
     * 开始一个关卡
     *
     * @param pointId
     */
    private void startTraining(String pointId) {
        // The training dialog is created and shown only inside the callback given to
        // ApiHelper.postUse, never directly from a tap.
        ApiHelper.postUse(FinalProblemActivity.this, "AI_PRECISION", "ADVANCED_TRAIN", "", () -> {
            CreateTrainingFragment createTrainingFragment = CreateTrainingFragment.newInstance(getParams(pointId));
            createTrainingFragment.show(getSupportFragmentManager(), "training");
        });
    }

    /**
     * Each call builds a new bean from the current bookId and subjectId, so the start, restart and
     * study paths all send the same values apart from pointId.
     */
    @NonNull
    private CreateAdvancedTrainingParamsBean getParams(String pointId) {
        //创建关卡所需的参数
        CreateAdvancedTrainingParamsBean paramsBean = new CreateAdvancedTrainingParamsBean(bookId,
                subjectId, 5, "5", pointId, null);
        return paramsBean;
    }

    /**
     * 展示通关动画
     */
    private void startAllPassAnimation() {
        binding.animationGroup.setVisibility(View.VISIBLE);
        // The Lottie animation is loaded from a bundled asset by its file name and then played.
        binding.resultAnimation.setAnimation("final_problem_clear_lottie.json");
        binding.resultAnimation.playAnimation();
    }

    @Override
    protected int getLayoutId() {
        // The content view comes from view binding in onCreate, not from this id.
        return -1;
    }


    @Override
    public void finish() {
        // Every path that closes the screen through finish, including the back button, runs this
        // check. A screen that was never fully cleared closes without setting a result.
        if (isAllCleared) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
