/*
 * Shows a grade-dependent launcher of synchronized courses, making one of three layouts (primary,
 * junior or high) visible according to the stage that SubjectBase.PJHCByGrade returns for
 * Helper.grade. onCreateView registers with EventBus, wires every click listener once through
 * initView, then fills the screen through initData. An EventData whose code matches
 * refreshSyncStudentData reruns initData. initData reloads studentInfo and reveals the tips of
 * each subject the student has a textbook version for. Each tile passes a subject name and a
 * numeric type to skipActivity, which reads that same studentInfo before opening
 * SyncClassActivity, so initData has to run before any click is handled.
 */
package com.galtetix.launcher.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.HtmlShow;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.databinding.FragmentMasterTeacherBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.NetClickUtils;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 名师同步
 */
public class MasterTeacherSyncStudyFragment extends BaseFragment {
    /**
     * Binding whose root is the view this fragment returns; all view lookups in this class go
     * through it.
     */
    private FragmentMasterTeacherBinding mViewBinding;
    /**
     * Student data cached from XySpUtils and replaced on each initData call; skipActivity reads
     * its versions and subject list at click time.
     */
    private LocalStudentSubjectBean studentInfo;
    /**
     * Course-intro page address, set by initData only for stages 1 and 2; for any other stage it
     * keeps its previous value, which is the empty string until then. The two detail listeners
     * read the field when clicked, so a refresh changes the target without rewiring.
     */
    private String url = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // baseView, a field inherited from BaseFragment, gets its own inflation here, while the
        // view handed back to the system is the binding root below.
        baseView = inflater.inflate(R.layout.fragment_master_teacher, container, false);
        mViewBinding = FragmentMasterTeacherBinding.inflate(inflater, container, false);
        // EventBus throws if the same subscriber registers twice, so the guard lets onCreateView
        // run again on this instance without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must come first: it only wires listeners and sets province-dependent views,
        // while initData then picks the layout and needs studentInfo for the tiles.
        initView();
        initData();
        return mViewBinding.getRoot();
    }

    /**
     * POSTING runs this handler on whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData event) {
        // Only the refresh code reloads data; every other EventData code is ignored.
        if (event.getCode() == EventBusUtils.getInstance().refreshSyncStudentData) {
            initData();
        }
    }

    /**
     * Wires listeners and applies the province-dependent junior layout once per view creation, so
     * a refresh event does not re-check the province. When the stored province contains the
     * Zhejiang name, the science tile shows, the junior Chinese tile gets the alternate background
     * and three content views are hidden; otherwise it is the reverse.
     */
    private void initView() {
        if (XySpUtils.getProvince().contains("浙江")) {
            mViewBinding.juniorLayout.ivScience.setVisibility(View.VISIBLE);
            mViewBinding.juniorLayout.clMasterTeacherJuniorLanguage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_master_teacher_junior_language_sync2));
            mViewBinding.juniorLayout.tvContent1.setVisibility(View.GONE);
            mViewBinding.juniorLayout.llContent.setVisibility(View.GONE);
            mViewBinding.juniorLayout.llContent2.setVisibility(View.GONE);
        } else {
            mViewBinding.juniorLayout.ivScience.setVisibility(View.GONE);
            mViewBinding.juniorLayout.clMasterTeacherJuniorLanguage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_master_teacher_junior_language_sync));
            mViewBinding.juniorLayout.tvContent1.setVisibility(View.VISIBLE);
            mViewBinding.juniorLayout.llContent.setVisibility(View.VISIBLE);
            mViewBinding.juniorLayout.llContent2.setVisibility(View.VISIBLE);
        }
        // Every tile passes a subject name and a type code; the name must equal a subject name in
        // the student's data exactly, because skipActivity compares with equals.
        mViewBinding.primaryLayout.blBasics.setOnClickListener(view -> skipActivity("数学", 1));
        mViewBinding.primaryLayout.blImprove.setOnClickListener(view -> skipActivity("数学", 8));
        mViewBinding.primaryLayout.clScience.setOnClickListener(view -> skipActivity("科学", 1));
        mViewBinding.primaryLayout.clEnglishOral.setOnClickListener(view -> skipActivity("英语", 4));
        mViewBinding.primaryLayout.blEnglishSyncVocabulary.setOnClickListener(view -> skipActivity("英语", 3));
        mViewBinding.primaryLayout.blEnglishSyncClass.setOnClickListener(view -> skipActivity("英语", 1));
        mViewBinding.primaryLayout.clChineseCharacters.setOnClickListener(view -> skipActivity("语文", 2));
        mViewBinding.primaryLayout.blSyncClass.setOnClickListener(view -> skipActivity("语文", 1));
        mViewBinding.primaryLayout.blSyncRead.setOnClickListener(view -> skipActivity("语文", 7));
        mViewBinding.primaryLayout.blSyncComposition.setOnClickListener(view -> skipActivity("语文", 6));

        mViewBinding.juniorLayout.clEnglishOral.setOnClickListener(view -> skipActivity("英语", 4));
        mViewBinding.juniorLayout.blEnglishSyncVocabulary.setOnClickListener(view -> skipActivity("英语", 3));
        mViewBinding.juniorLayout.blEnglishSyncClass.setOnClickListener(view -> skipActivity("英语", 1));
        mViewBinding.juniorLayout.blEnglishSyncSyntax.setOnClickListener(view -> skipActivity("英语", 5));
        mViewBinding.juniorLayout.blBasics.setOnClickListener(view -> skipActivity("数学", 1));
        mViewBinding.juniorLayout.blImprove.setOnClickListener(view -> skipActivity("数学", 8));
        mViewBinding.juniorLayout.clMasterTeacherJuniorLanguage.setOnClickListener(view -> skipActivity("语文", 1));
        mViewBinding.juniorLayout.ivScience.setOnClickListener(view -> skipActivity("科学", 1));
        mViewBinding.juniorLayout.blPhysics.setOnClickListener(view -> skipActivity("物理", 1));
        mViewBinding.juniorLayout.blChemistry.setOnClickListener(view -> skipActivity("化学", 1));
        mViewBinding.juniorLayout.blBio.setOnClickListener(view -> skipActivity("生物", 1));
        mViewBinding.juniorLayout.blHistory.setOnClickListener(view -> skipActivity("历史", 1));
        mViewBinding.juniorLayout.blGeography.setOnClickListener(view -> skipActivity("地理", 1));
        // The junior politics tile uses this name while the high layout uses a different one
        // below, so each only matches a student whose data carries that exact name.
        mViewBinding.juniorLayout.blPolitics.setOnClickListener(view -> skipActivity("道法", 1));

        mViewBinding.highLayout.ivPhysics2.setOnClickListener(view -> skipActivity("物理", 1));
        mViewBinding.highLayout.ivChemistry2.setOnClickListener(view -> skipActivity("化学", 1));
        mViewBinding.highLayout.ivBio2.setOnClickListener(view -> skipActivity("生物", 1));
        mViewBinding.highLayout.blPolitics2.setOnClickListener(view -> skipActivity("政治", 1));
        mViewBinding.highLayout.blHistory2.setOnClickListener(view -> skipActivity("历史", 1));
        mViewBinding.highLayout.blGeography2.setOnClickListener(view -> skipActivity("地理", 1));
        // Both detail links open HtmlShow with a fixed title and whatever url holds at click time.
        mViewBinding.primaryLayout.tvMasterTeacherDetail.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, HtmlShow.class);
            intent.putExtra("title", "课程简介");
            intent.putExtra("url", url);
            startActivity(intent);
        });
        mViewBinding.juniorLayout.tvMasterTeacherDetail.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, HtmlShow.class);
            intent.putExtra("title", "课程简介");
            intent.putExtra("url", url);
            startActivity(intent);
        });
    }

    /**
     * Reloads student info, shows the layout for the current stage, then reveals the subjects that
     * have textbook versions.
     */
    private void initData() {
        studentInfo = XySpUtils.getStudentInfo();
        // PJHCByGrade is evaluated separately in each condition: stage 1 shows the primary layout,
        // stage 2 the junior one.
        if (SubjectBase.PJHCByGrade(Helper.grade) == 1) {
            url = "https://api.launcher.example/h5/pages/pad/teachroom2.html?primary=1";
            mViewBinding.primaryLayout.getRoot().setVisibility(View.VISIBLE);
            mViewBinding.juniorLayout.getRoot().setVisibility(View.GONE);
            mViewBinding.highLayout.getRoot().setVisibility(View.GONE);
        } else if (SubjectBase.PJHCByGrade(Helper.grade) == 2) {
            url = "https://api.launcher.example/h5/pages/pad/teachroom2.html?primary=0";
            mViewBinding.primaryLayout.getRoot().setVisibility(View.GONE);
            mViewBinding.juniorLayout.getRoot().setVisibility(View.VISIBLE);
            mViewBinding.highLayout.getRoot().setVisibility(View.GONE);
        } else {
            // Any stage other than 1 or 2 lands here, so an unexpected value still shows the high
            // layout; the banner is set up again on every call.
            mViewBinding.primaryLayout.getRoot().setVisibility(View.GONE);
            mViewBinding.juniorLayout.getRoot().setVisibility(View.GONE);
            mViewBinding.highLayout.getRoot().setVisibility(View.VISIBLE);
            initFlatBannerView();
        }
        // With no versions list, no subject is revealed, and skipActivity also returns silently
        // for every tile.
        if (studentInfo.getYxpVersions() != null) {
            for (NewTextBookBean.DataBean.VersionsBean bean : studentInfo.getYxpVersions()) {
                // Versions with a blank subject name are skipped; initSubject only switches views
                // on or hides placeholders and never reverses an earlier call.
                if (!StringHelper.IsNullString(bean.getSubjectName())) {
                    initSubject(bean.getSubjectName());
                }
            }
        }
    }

    /**
     * The list order (math, Chinese, English) must match the position switches in both listeners
     * below.
     */
    private void initFlatBannerView() {
        List<Integer> imageList = new ArrayList<>();
        imageList.add(R.drawable.ic_teacher_high_math2);
        imageList.add(R.drawable.ic_teacher_high_chinese);
        imageList.add(R.drawable.ic_teacher_high_english);
        mViewBinding.highLayout.bannerView.setAdapter(new BannerImageAdapter<Integer>(imageList) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                // FIT_XY stretches each image to fill the page regardless of its aspect ratio.
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.imageView.setImageResource(data);
            }
        });
        //设置圆角半径
        mViewBinding.highLayout.bannerView.setBannerRound(20);
        // Maps a tapped page to a subject string resource and always opens type 1; for example,
        // tapping page 1 gives the Chinese string and calls skipActivity with it and 1. A position
        // outside 0 to 2 falls back to the literal default.
        mViewBinding.highLayout.bannerView.setOnBannerListener((data, position) -> {
            String subject = "数学";
            switch (position) {
                case 0:
                    subject = getString(R.string.subject_math);
                    break;
                case 1:
                    subject = getString(R.string.subject_chinese);
                    break;
                case 2:
                    subject = getString(R.string.subject_english);
                    break;
            }
            skipActivity(subject, 1);
        });
        mViewBinding.highLayout.bannerView.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewBinding.highLayout.tvMath.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                mViewBinding.highLayout.tvChinese.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                mViewBinding.highLayout.tvEnglish.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                switch (position) {
                    case 0:
                        mViewBinding.highLayout.tvMath.setTextColor(ContextCompat.getColor(mContext, R.color.color_504ab7));
                        break;
                    case 1:
                        mViewBinding.highLayout.tvChinese.setTextColor(ContextCompat.getColor(mContext, R.color.color_b74a4c));
                        break;
                    case 2:
                        mViewBinding.highLayout.tvEnglish.setTextColor(ContextCompat.getColor(mContext, R.color.color_45b4a0));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Matches the name exactly; names with no case, such as math or Chinese, change nothing.
     * English hides placeholders in both the primary and junior layouts, science touches only the
     * primary one and the rest only the junior one, so views in a hidden layout may be changed
     * too.
     */
    private void initSubject(String name) {
        switch (name) {
            case "科学":
                mViewBinding.primaryLayout.tvJj.setVisibility(View.VISIBLE);
                mViewBinding.primaryLayout.tvXt.setVisibility(View.VISIBLE);
                mViewBinding.primaryLayout.emptyScience.getRoot().setVisibility(View.GONE);
                break;
            case "英语":
                mViewBinding.primaryLayout.emptyEnglish.getRoot().setVisibility(View.GONE);
                mViewBinding.juniorLayout.emptyEnglish.getRoot().setVisibility(View.GONE);
                break;
            case "物理":
                mViewBinding.juniorLayout.tvPhysicsTips1.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.tvPhysicsTips2.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.tvPhysicsTips3.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.emptyPhysics.getRoot().setVisibility(View.GONE);
                break;
            case "化学":
                mViewBinding.juniorLayout.tvChemistryTips1.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.tvChemistryTips2.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.tvChemistryTips3.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.emptyChemistry.getRoot().setVisibility(View.GONE);
                break;
            case "生物":
                mViewBinding.juniorLayout.tvBioTips1.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.tvBioTips2.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.tvBioTips3.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.emptyBio.getRoot().setVisibility(View.GONE);
                break;
            case "地理":
                mViewBinding.juniorLayout.tvGeographyTips1.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.tvGeographyTips2.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.tvGeographyTips3.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.emptyGeography.getRoot().setVisibility(View.GONE);
                break;
            case "历史":
                mViewBinding.juniorLayout.tvHistoryTips1.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.tvHistoryTips2.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.tvHistoryTips3.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.tvHistoryTips4.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.emptyHistory.getRoot().setVisibility(View.GONE);
                break;
            case "道法":
                mViewBinding.juniorLayout.tvPoliticsTips1.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.tvPoliticsTips2.setVisibility(View.VISIBLE);
                mViewBinding.juniorLayout.emptyPolitics.getRoot().setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Checks run in order: the repeated-click guard from NetClickUtils, a missing versions list
     * (silent), then the student's subject list (shows a toast). If no version's subject name
     * matches, nothing opens and no toast is shown. For the junior physics tile, the first version
     * named for physics supplies its subject code, which GetSubject turns into EName for TimeStudy
     * and Id for the activity, along with its book id and type 1.
     */
    private void skipActivity(String subject, int type) {
        if (!NetClickUtils.isMultiClickClick(mContext)) {
            return;
        }
        if (studentInfo.getYxpVersions() == null) {
            return;
        }
        if (!SubjectBase.containsSubject(studentInfo.getSubjects(), subject)) {
            ToastUtils.showShort(getString(R.string.subject_not_registered));
            return;
        }
        // Calling equals on the non-null subject argument keeps versions whose subject name is
        // null from throwing.
        List<NewTextBookBean.DataBean.VersionsBean> bean = studentInfo.getYxpVersions().stream().filter(e -> subject.equals(e.getSubjectName())).collect(Collectors.toList());
        if (bean.size() > 0) {
            // Only the first matching version is used when several share a subject name.
            String name = SubjectBase.GetSubject(bean.get(0).getSubject()).EName;
            TimeStudy.startTask(name);
            SyncClassActivity.openActivity(mContext, bean.get(0).getBookId(), SubjectBase.GetSubject(bean.get(0).getSubject()).Id, type, "", "");
        }
    }

    /**
     * Left empty, so a refresh through BaseFragment does nothing here; reloading only happens
     * through the EventBus event.
     */
    @Override
    protected void refresh() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so refresh events keep reaching this
        // fragment until it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
