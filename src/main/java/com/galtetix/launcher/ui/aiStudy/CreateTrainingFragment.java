/*
 * Creates a training on the server and then opens the exam screen for it. onCreate unpacks the
 * parameter bean, asks TrainingViewModel to add the training, and subscribes to its loading flag
 * and its add-training result. The first result builds an exam request and calls
 * ExamService.getOrCreatExam; the reply is handled on the UI thread, stores the paper data in
 * DataStringOfPaper and opens PaperExamNewNavigator with the training id, book, subject and level.
 * show adds the fragment through a transaction with no container, so it works as a page without a
 * layout slot.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.CreateAdvancedTrainingParamsBean;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.service.train.ExamService;
import com.galtetix.launcher.ui.aiStudy.viewmodel.TrainingViewModel;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CreateTrainingFragment extends BaseFragment {
    
    private TrainingViewModel mViewModel;
    private String mBookId;
    private int mSubjectId;
    private int mLevel;
    private String learnReportType;
    private String mParentPointId;
    /**
     * True once an exam request has been sent; it is saved and restored so a recreated fragment
     * does not send a second one.
     */
    private boolean mExamRequested;

    public static CreateTrainingFragment newInstance(CreateAdvancedTrainingParamsBean paramsBean) {
        CreateTrainingFragment fragment = new CreateTrainingFragment();
        Bundle args = new Bundle();
        args.putSerializable("paramsBean", paramsBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void refresh() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment and outlives a recreate, so addTraining below
        // runs only on the first onCreate.
        mViewModel = new ViewModelProvider(this).get(TrainingViewModel.class);
        // Restored from saved state, so the flag survives recreation of the fragment.
        mExamRequested = savedInstanceState != null && savedInstanceState.getBoolean("examRequested");

        Bundle bundle = getArguments();
        if (bundle != null) {
            CreateAdvancedTrainingParamsBean paramsBean = (CreateAdvancedTrainingParamsBean) bundle.getSerializable("paramsBean");
            if (paramsBean != null) {
                mBookId = paramsBean.getBookId();
                mSubjectId = paramsBean.getSubjectId();
                mLevel = paramsBean.getLevel();
                learnReportType = paramsBean.getLearnReportType();
                // The training is added for one point id only: the id carried in the bean.
                List<String> pointIds = new ArrayList<>();
                pointIds.add(paramsBean.getPointId());
                mParentPointId = paramsBean.getParentPointId();
                // 初始化添加训练的逻辑
                if (savedInstanceState == null) {
                    mViewModel.addTraining(mBookId, mSubjectId, mLevel, pointIds, mParentPointId);
                }
            }
        }
        // 订阅ViewModel的属性
        observeViewModel();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("examRequested", mExamRequested);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 使用父类默认的视图
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void observeViewModel() {
        // 观察加载状态
        mViewModel.loading.observe(this, isLoading -> {
            if (isLoading) {
                // 显示加载进度条
                Loading("努力加载中",R.drawable.icon_loading_load,true, false,getContext());
            } else {
                // 隐藏加载进度条
                LoadingDismiss();
            }
        });

        // 观察添加训练结果
        mViewModel.getAddTrainingObserver().observe(this, params -> {
            // LiveData hands its latest value to each new observer, so after recreation the same
            // result arrives again; the flag makes only the first delivery start an exam.
            if (mExamRequested) return;
            mExamRequested = true;
            // The exam type is fixed at 300, and the report type comes from the bean.
            skipPaperExamNewActivity(300, learnReportType, params);
        });
    }

    //跳转至做题界面
    private void skipPaperExamNewActivity(int examType, String learnReportType, String params) {

        String examJson = mViewModel.examJson(Helper.token, XySpUtils.getLearnID(),
                "", examType, false, "", params);

        ExamService.getOrCreatExam(getContext(), examJson, new IActionListener<MessageInfo>() {
            @Override
            public void doAction(View v, MessageInfo t, Object obj) {

                final String result = t.getResult();
                // The service reply may arrive on another thread, so all handling, including the
                // loading LiveData updates, moves to the UI thread.
                UIThreadExecutor.runOnUiThread(() -> {
                    // If loginOut reports the session has ended, handling stops here.
                    if (loginOut(result)) return;

                    // A code of 1 means the service call went through; the JSON code 200 inside
                    // the result then marks business success.
                    if (t.getCode() == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                // 训练总Id
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    String examID = data.optString("trainingId");
                                    //根据examId去拉取题目，进入答题界面
                                    Bundle bundle = new Bundle();
                                    bundle.putString("examID", examID);
                                    bundle.putInt("examType", examType);
                                    bundle.putString("learnReportType", learnReportType);
                                    bundle.putString("bookId", mBookId);
                                    bundle.putInt("subjectId", mSubjectId);
                                    bundle.putInt("level", mLevel);
                                    // parentPointId is passed on only for level 6 and only when it
                                    // is non-empty.
                                    if (mLevel == 6 && !TextUtils.isEmpty(mParentPointId)) {
                                        bundle.putString("parentPointId", mParentPointId);
                                    }
                                    // The full data object is handed to the exam screen through
                                    // this singleton instead of the Bundle.
                                    DataStringOfPaper.getInstance().setData(data.toString());
                                    PaperExamNewNavigator.open(mContext,bundle);
                                    mViewModel.loading.setValue(false);
                                }
                            } else {
                                // On a business error the server message is shown; 取消 only
                                // dismisses it, while 退出 also finishes the host activity.
                                mViewModel.loading.setValue(false);
                                String msg = jsonObject.optString("msg");
                                Alert(getContext(), msg, "", "取消", "退出", true, false,
                                        (view, dialog, data) -> dialog.dismiss(),
                                        (view, dialog, data) -> {
                                            dialog.dismiss();
                                            requireActivity().finish();
                                        });
                            }
                        } catch (Exception e) {
                            // When the result is not JSON, a result of "6" shows the
                            // network-anomaly text, and any other result is shown as a toast.
                            e.printStackTrace();
                            if (t.getResult().equals("6")) {
                                ShowToast(getString(R.string.text_network_anomaly));
                            } else {
                                ShowToast(t.getResult());
                            }
                            mViewModel.loading.setValue(false);
                        }
                    } else {
                        ShowToast(t.getResult());
                        mViewModel.loading.setValue(false);
                    }
                });
            }
        });
    }
    /**
     * Adds the fragment with no container id, so no view is placed and it runs only for its
     * lifecycle work.
     */
    public void show(FragmentManager fm, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(this, tag);
        transaction.commit();
    }
}
