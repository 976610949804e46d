/*
 * Shows the advanced-challenge page for one subject and book, with a final-problem card that can
 * be locked and an olympiad card. onCreate reads the extras, labels the book and wires the
 * buttons. For most grade and subject combinations it forwards straight to FinalProblemActivity
 * and finishes. The view model's loading flag drives a loading dialog, and its info unlocks the
 * cards and shows medal counts. The info is requested once in onCreate and again on each EventBus
 * refresh event, and the activity stays registered for events from onCreate until onDestroy.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.databinding.ActivityAdvancedChallengeBinding;
import com.galtetix.launcher.ui.aiStudy.viewmodel.AdvancedChallengeViewModel;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdvancedChallengeActivity extends BaseActivity {

    private ActivityAdvancedChallengeBinding mViewBinding;

    private AdvancedChallengeViewModel mViewModel;

    private int subjectId;

    private String bookId;

    private ArrayList<String> resourceIds;


    /**
     * resourceIds is cast to ArrayList, so a non-null list must be an ArrayList; a null list adds
     * no extra, and onCreate then does not show tvTask.
     */
    public static void openActivity(Context context, int subjectId,String bookId,String bookName,List<String> resourceIds) {
        Intent intent = new Intent(context, AdvancedChallengeActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookName", bookName);
        if (resourceIds != null){
            intent.putStringArrayListExtra("resourceIds", (ArrayList<String>) resourceIds);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityAdvancedChallengeBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        // Registered before mViewModel exists; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // A missing subjectId becomes 0, which is neither 10 nor 20, so that page forwards for
        // every grade.
        subjectId = getIntent().getIntExtra("subjectId", 0);
        bookId = getIntent().getStringExtra("bookId");
        if (getIntent().hasExtra("resourceIds")){
            resourceIds = getIntent().getStringArrayListExtra("resourceIds");
            mViewBinding.tvTask.setVisibility(View.VISIBLE);
        }


        String bookName = getIntent().getStringExtra("bookName");

        // A passed book name wins; otherwise the label is built from the stored student entry
        // whose first version has this bookId.
        if(!StringHelper.IsNullString(bookName)){
            mViewBinding.tvTextBook.setText(bookName);
        }else{
            LocalStudentSubjectBean localStudentSubjectBean= XySpUtils.getStudentInfo();
            if (localStudentSubjectBean != null && localStudentSubjectBean.getSubjectList() != null) {
                // An entry whose first version has a different bookId hides tvTextBook unless a
                // match was already found. A matching entry sets the text and shows the view.
                final boolean[] matched = {false};
                localStudentSubjectBean.getSubjectList().forEach(x->{
                    try {
                        if(x.getVersions()!=null && x.getVersions().size()>0){
                            // A null bookId makes equals throw, and the catch below hides the
                            // label.
                            if(x.getVersions().get(0)!=null&&bookId.equals(x.getVersions().get(0).getBookId())){
                                matched[0] = true;
                                mViewBinding.tvTextBook.setVisibility(View.VISIBLE);
                                // A missing type or edition becomes an empty string; with subject
                                // name S, edition E and type T the label is S-E-T, and with no
                                // type it is S-E.
                                String typeName = x.getVersions().get(0).getTypeName() == null ? "":x.getVersions().get(0).getTypeName();
                                String editName = x.getVersions().get(0).getEditionName() == null ? "":x.getVersions().get(0).getEditionName();
                                if(StringHelper.IsEmpty(typeName)){
                                    mViewBinding.tvTextBook.setText(String.format("%s-%s",x.getSubjectName(),editName));
                                }else{
                                    mViewBinding.tvTextBook.setText(String.format("%s-%s-%s",x.getSubjectName(),editName,typeName));
                                }
                            }else if(!matched[0]){
                                mViewBinding.tvTextBook.setVisibility(View.GONE);
                            }
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                        mViewBinding.tvTextBook.setVisibility(View.GONE);
                    }
                });
            }
        }
        mViewBinding.tvBack.setOnClickListener(v->{
            finish();
        });

        mViewBinding.tvStartFinalProblem.setOnClickListener(v->{
            // Each button acts only when ClickUtils.isMultiClickClick returns true for this
            // activity.
            if (ClickUtils.isMultiClickClick(this)){
                // The chain image marks the final problems as locked; the observer hides it once
                // the info allows them.
                if (mViewBinding.ivChain.getVisibility() == View.VISIBLE){
                    ShowToast("老师还未为你解锁！");
                }else {
                    FinalProblemActivity.openActivity(this, subjectId,bookId,bookName,resourceIds);
                }
            }
        });
        mViewBinding.tvStartOlympiad.setOnClickListener(v->{
            if (ClickUtils.isMultiClickClick(this)){
               OlympiadActivity.openActivity(this,subjectId);
            }
        });

        // 只有九年级及以下的科目 10 和 20 留在本页，其余直接进入期末题
        if(Helper.grade<=9 && subjectId!=10 && subjectId!=20){
            // Grade 8 with subjectId 30 forwards, grade 8 with subjectId 10 stays, and grade 10
            // forwards for any subject.
            FinalProblemActivity.openActivity(this,subjectId,bookId,bookName,resourceIds);
            finish();
        }else if(Helper.grade >= 10){
            FinalProblemActivity.openActivity(this,subjectId,bookId,bookName,resourceIds);
            finish();
        }
        // finish() does not return from onCreate, so the view model is still set up and queried
        // after forwarding; observeViewModel must run first because it creates mViewModel.
        observeViewModel();
        mViewModel.getRaiseInfo(bookId,subjectId);

    }

    /**
     * POSTING delivers the event on the thread that posted it; events with any other code are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData event) {
        if (event.getCode() == EventBusUtils.getInstance().refreshAdvancedChallenge ) {
            LogUtil.e("2====刷新==");
            mViewModel.getRaiseInfo(bookId,subjectId);
        }
    }


    /**
     * 测试
     */
    private void test (){
        mViewBinding.ivChain.setVisibility(View.GONE);
        mViewBinding.bgOlympiad.setImageResource(R.drawable.img_card_olympiad);
        mViewBinding.tvStartOlympiad.setVisibility(View.VISIBLE);
        mViewBinding.tvStartOlympiad.setOnClickListener(v->{
           OlympiadActivity.openActivity(this,subjectId);
        });

    }

    private void observeViewModel() {
        // ViewModelProvider scopes the view model to this activity, so it survives configuration
        // changes.
        mViewModel = new ViewModelProvider(this).get(AdvancedChallengeViewModel.class);
        mViewModel.loading.observe(this, isLoading -> {
            if (isLoading) {
                Loading("努力加载中", R.drawable.icon_loading_load, true, false);
            } else {
                LoadingDismiss();
            }
        });

        mViewModel.getInfoObserver().observe(this, data -> {
            if (data != null) {
                //学习机
                if (!AppUtils.isStudyRoomApp() || data.finaleSwitch) {
                    mViewBinding.ivChain.setVisibility(View.GONE);
                    if (data.finaleCount > 0) {
                        mViewBinding.tvMedalFinalProblem.setText("x" + data.finaleCount);
                        mViewBinding.tvMedalFinalProblem.setVisibility(View.VISIBLE);
                    }

                }
                if (!AppUtils.isStudyRoomApp() || data.mathematicalSwitch) {
                    mViewBinding.bgOlympiad.setImageResource(R.drawable.img_card_olympiad);
                    mViewBinding.tvStartOlympiad.setVisibility(View.VISIBLE);
                    if (data.mathematicalCount > 0) {
                        mViewBinding.tvMedalOlympiad.setText("x" + data.mathematicalCount);
                        mViewBinding.tvMedalOlympiad.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK unlocks the olympiad card the same way the observer
        // does.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mViewBinding.bgOlympiad.setImageResource(R.drawable.img_card_olympiad);
            mViewBinding.tvStartOlympiad.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout comes from view binding in onCreate rather than from a resource id.
        return -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
