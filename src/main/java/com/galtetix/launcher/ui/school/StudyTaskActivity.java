/*
 * Shows study tasks by subject, with one SubjectTaskFragment per subject from the stored student
 * info, in a ViewPager2 linked to a TabLayout with custom tab views. The status extra picks
 * current tasks (0, the default) or history (1). Status 1 retitles the screen and hides the
 * history button, which opens this activity again with status 1. initFragment fills subjectList,
 * and the tab callbacks index it by position to choose each tab's label and icon. For current
 * tasks, TimeStudy.startTask is called with the first subject's code.
 */
package com.galtetix.launcher.ui.school;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.ViewPager2Adapter;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.databinding.ActivityStudyTaskBinding;
import com.galtetix.launcher.databinding.LayoutTaskTabBinding;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.List;

public class StudyTaskActivity extends BaseActivity {

    private ActivityStudyTaskBinding mViewBinding;
    /**
     * Holds one fragment per subject, in the same order as subjectList, so pager positions and tab
     * positions match list indexes.
     */
    private List<BaseFragment> mFragments;

    @Override
    protected int getLayoutId() {
        return -1;
    }

    /**
     * status 0 opens current tasks and status 1 opens history; it is passed through to every
     * fragment built with versions.
     */
    public static void openActivity(Context context, int status) {
        Intent intent = new Intent(context, StudyTaskActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists exist before initFragment runs; subjectList is replaced there by the stored
        // student's subject list.
        mFragments = new ArrayList<>();
        subjectList = new ArrayList<>();
        mViewBinding = ActivityStudyTaskBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        // Read before initFragment, which copies mStatus into the fragment arguments and decides
        // whether to start a task.
        mStatus = getIntent().getIntExtra("status", 0);
        initFragment();
        initData();
        // History mode reuses the same layout, changing only the title and hiding the entry that
        // would open history again.
        if (mStatus == 1) {
            mViewBinding.tvTitle.setText("历史任务");
            mViewBinding.mLlHistory.setVisibility(View.GONE);
        }
        mViewBinding.llBack.setOnClickListener(v -> finish());
        // Opens a new instance in history mode on top of this one, not a switch in place.
        mViewBinding.mLlHistory.setOnClickListener(v -> StudyTaskActivity.openActivity(StudyTaskActivity.this, 1));
    }

    private List<NewTextBookBean.DataBean> subjectList;

    /**
     * Initial tab index, 0 here; it picks the starting page and the tab that is styled as selected
     * when created.
     */
    private int mPosition = 0;
    private int mStatus = 0;

    private void initFragment() {
        subjectList = XySpUtils.getStudentInfo().getSubjectList();
        // With no subjects, the pager gets no adapter and no tabs are attached.
        if (subjectList.isEmpty()) {
            return;
        }
        for (int i = 0; i < subjectList.size(); i++) {
            NewTextBookBean.DataBean dataBean = subjectList.get(i);
            SubjectTaskFragment fragment = new SubjectTaskFragment();
            Bundle bundle = new Bundle();
            // A subject without versions still gets a fragment, but its arguments bundle is empty:
            // no bookId, subject code or status.
            if (dataBean.getVersions().size() > 0) {
                bundle.putString("bookId", dataBean.getVersions().get(0).getBookId());
                bundle.putString("subjectEn", dataBean.getVersions().get(0).getSubject());
                bundle.putString("subjectName", dataBean.getSubjectName());
                bundle.putInt("status", mStatus);
                // Only the first subject, and only in current-task mode, calls
                // TimeStudy.startTask, passing the subject code of its first version.
                if (i == 0 && mStatus == 0) {
                    TimeStudy.startTask(dataBean.getVersions().get(0).getSubject());
                }
            }
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // Keeps one page on each side of the current one alive in ViewPager2.
        mViewBinding.viewPager.setOffscreenPageLimit(1);
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, mFragments);
        mViewBinding.viewPager.setAdapter(viewPager2Adapter);
        // Guards setCurrentItem so it only receives an index that exists in the fragment list.
        if (mPosition < mFragments.size()) {
            mViewBinding.viewPager.setCurrentItem(mPosition);
        }

        // Called once per page on attach to build the tab view. Every tab starts with its
        // unselected icon, and the tab at mPosition is then restyled as selected, because the
        // selection listener below is only added after attach.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mViewBinding.tabLayout, mViewBinding.viewPager, (tab, position) -> {
            LayoutTaskTabBinding tabBinding = LayoutTaskTabBinding.inflate(LayoutInflater.from(StudyTaskActivity.this));
            tabBinding.tvTab.setText(subjectList.get(position).getSubjectName());
            setUnSelectSubjectImg(subjectList.get(position).getSubjectName(), tabBinding.ivTab);
            if (position == mPosition) {
                tabBinding.tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabBinding.tvTab.setTextColor(ContextCompat.getColor(this, R.color.color_323a57));
                tabBinding.tvLine.setVisibility(View.VISIBLE);
                setSelectSubjectImg(subjectList.get(position).getSubjectName(), tabBinding.ivTab);
            }
            tab.setCustomView(tabBinding.getRoot());
        });
        //关联mViewBinding.tabLayout添加的策略
        tabLayoutMediator.attach();
        // Added after attach because the handlers read getCustomView, which exists only once the
        // mediator has built the tabs.
        mViewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is the one set in the mediator callback; its tv_tab, ivTab and
                // tv_line children carry the selected look.
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
                ImageView ivTab = tab.getCustomView().findViewById(R.id.ivTab);
                TextView tvLine = tab.getCustomView().findViewById(R.id.tv_line);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextColor(ContextCompat.getColor(StudyTaskActivity.this, R.color.color_007FE9));
                tvLine.setVisibility(View.VISIBLE);
                setSelectSubjectImg(subjectList.get(tab.getPosition()).getSubjectName(), ivTab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
                TextView tvLine = tab.getCustomView().findViewById(R.id.tv_line);
                ImageView ivTab = tab.getCustomView().findViewById(R.id.ivTab);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextColor(ContextCompat.getColor(StudyTaskActivity.this, R.color.color_323a57));
                tvLine.setVisibility(View.INVISIBLE);
                setUnSelectSubjectImg(subjectList.get(tab.getPosition()).getSubjectName(), ivTab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Maps a subject name to its selected icon; 政治 and 道法 share one icon, and a name not listed
     * leaves the image as it was.
     */
    private void setSelectSubjectImg(String subject, ImageView imageView) {
        switch (subject) {
            case "化学":
                imageView.setImageResource(R.drawable.icon_subject_chemistry_sele);
                break;
            case "历史":
                imageView.setImageResource(R.drawable.icon_subject_histroy_sele);
                break;
            case "地理":
                imageView.setImageResource(R.drawable.icon_subject_geography_sele);
                break;
            case "数学":
                imageView.setImageResource(R.drawable.icon_subject_math_sele);
                break;
            case "政治":
            case "道法":
                imageView.setImageResource(R.drawable.icon_subject_politics_sele);
                break;
            case "物理":
                imageView.setImageResource(R.drawable.icon_subject_phy_sele);
                break;
            case "生物":
                imageView.setImageResource(R.drawable.icon_subject_bio_sele);
                break;
            case "科学":
                imageView.setImageResource(R.drawable.icon_science_sele);
                break;
            case "英语":
                imageView.setImageResource(R.drawable.icon_subject_english_sele);
                break;
            case "语文":
                imageView.setImageResource(R.drawable.icon_subject_chinese_sele);
                break;
        }
    }

    /**
     * Mirror of setSelectSubjectImg with the same names, giving the unselected icons used on tab
     * creation and on deselection.
     */
    private void setUnSelectSubjectImg(String subject, ImageView imageView) {
        switch (subject) {
            case "化学":
                imageView.setImageResource(R.drawable.icon_subject_chemistry);
                break;
            case "历史":
                imageView.setImageResource(R.drawable.icon_subject_histroy);
                break;
            case "地理":
                imageView.setImageResource(R.drawable.icon_subject_geography);
                break;
            case "数学":
                imageView.setImageResource(R.drawable.icon_subject_math);
                break;
            case "政治":
            case "道法":
                imageView.setImageResource(R.drawable.icon_subject_politics);
                break;
            case "物理":
                imageView.setImageResource(R.drawable.icon_subject_phy);
                break;
            case "生物":
                imageView.setImageResource(R.drawable.icon_subject_bio);
                break;
            case "科学":
                imageView.setImageResource(R.drawable.icon_science);
                break;
            case "英语":
                imageView.setImageResource(R.drawable.icon_subject_english);
                break;
            case "语文":
                imageView.setImageResource(R.drawable.icon_subject_chinese);
                break;
        }
    }

    private void initData() {


    }
}
