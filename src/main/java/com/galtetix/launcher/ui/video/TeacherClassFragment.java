/*
 * Shows a grade-specific panel of subject, lab and course-introduction buttons and routes taps to
 * TeacherClassActivity, ThreeDLaboratoryActivity or HtmlShow. Each initView pass, on creation and
 * on refresh, rereads the saved student info and shows only the primary, junior or high-school
 * include. The same pass sets the introduction address and rebinds the click listeners on all
 * three includes. Every tap must pass NetClickUtils' multi-click check, and subject taps also need
 * the student to have that subject, before anything opens.
 */
package com.galtetix.launcher.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.HtmlShow;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.databinding.FragmentTeacherClassBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.util.NetClickUtils;
import com.galtetix.launcher.util.XySpUtils;

import java.util.List;
import java.util.stream.Collectors;

public class TeacherClassFragment extends BaseFragment {

    private FragmentTeacherClassBinding mViewBinding;
    private LocalStudentSubjectBean studentInfo;
    /**
     * Set only for grades up to 9; it starts empty and keeps its last value when the grade is
     * higher.
     */
    private String url = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView= inflater.inflate(R.layout.fragment_teacher_class1, container, false);
        // The view handed back to the system is this binding's root, inflated separately from
        // baseView.
        mViewBinding = FragmentTeacherClassBinding.inflate(inflater, container, false);
        initData();
        return mViewBinding.getRoot();
    }



    // 隐藏所有 include，再按年级显示对应的布局
    private void hideAllIncludes() {
        if (mViewBinding == null) {
            return;
        }
        mViewBinding.includePrimarySchool.getRoot().setVisibility(View.GONE);
        mViewBinding.includeJuniorHighSchool.getRoot().setVisibility(View.GONE);
        mViewBinding.highSchool.getRoot().setVisibility(View.GONE);


        // studentInfo must be non-null here; updateLayoutByGrade loads it just before this call.
        int grade = studentInfo.getGrade();
        if (grade <= 6) {
            url = "https://api.app.example/h5/pages/pad/teachroom.html?primary=1";
            mViewBinding.includePrimarySchool.getRoot().setVisibility(View.VISIBLE);
        } else if (grade <= 9) {
            url = "https://api.app.example/h5/pages/pad/teachroom.html?primary=0";
            mViewBinding.includeJuniorHighSchool.getRoot().setVisibility(View.VISIBLE);
        } else {
            mViewBinding.highSchool.getRoot().setVisibility(View.VISIBLE);

        }
    }

    // 提取更新布局的逻辑
    private void updateLayoutByGrade() {
        if (mViewBinding == null) {
            return;
        }
        // Rereading on each pass lets a refresh pick up a grade changed since the last one.
        studentInfo = XySpUtils.getStudentInfo();
        hideAllIncludes();
    }

    private void initView() {
        // Listeners are bound on hidden includes too. Setting a listener again replaces the
        // previous one, so repeated passes do not stack them.
        updateLayoutByGrade();// 每次重新初始化视图时，根据年级更新布局

        mViewBinding.includePrimarySchool.ivMath.setOnClickListener(v -> {
            skipActivity("数学");
        });
        mViewBinding.includePrimarySchool.ivLanguage.setOnClickListener(v -> {
            skipActivity("语文");
        });
        mViewBinding.includePrimarySchool.ivEnglish.setOnClickListener(v -> {
            skipActivity("英语");
        });
        mViewBinding.includePrimarySchool.ivScience.setOnClickListener(v -> {
            // Arguments follow go3DActivity's title, grade, experiment and subject id order.
            go3DActivity("科学素养", 10, 0, 14);
        });


        mViewBinding.includeJuniorHighSchool.ivLanguage.setOnClickListener(v -> {
            skipActivity("语文");
        });
        mViewBinding.includeJuniorHighSchool.ivEnglish.setOnClickListener(v -> {
            skipActivity("英语");
        });
        mViewBinding.includeJuniorHighSchool.ivLphysics.setOnClickListener(v -> {
            skipActivity("物理");
        });
        mViewBinding.includeJuniorHighSchool.ivMath.setOnClickListener(v -> {
            skipActivity("数学");
        });
        mViewBinding.includeJuniorHighSchool.ivChemistry.setOnClickListener(v -> {
            skipActivity("化学");
        });
        mViewBinding.includeJuniorHighSchool.ivBiology.setOnClickListener(v -> {
            skipActivity("生物");
        });

        mViewBinding.includeJuniorHighSchool.ivScience.setOnClickListener(v -> {
            skipActivity("科学");
        });

        mViewBinding.includeJuniorHighSchool.ivLphysics3d.setOnClickListener(v -> {
            go3DActivity("3D物理实验室", 20, 1, 21);
        });
        mViewBinding.includeJuniorHighSchool.ivChemistry3d.setOnClickListener(v -> {
            go3DActivity("3D化学实验室", 20, 2, 22);
        });



        mViewBinding.highSchool.tvLphysics3d.setOnClickListener(v -> {
            go3DActivity("3D物理实验室", 30, 1, 31);
        });
        mViewBinding.highSchool.tvChemistry3d.setOnClickListener(v -> {
            go3DActivity("3D化学实验室", 30, 2, 32);
        });


        //设置点击事件
        mViewBinding.includeJuniorHighSchool.ivTeacherDetails.setOnClickListener(v -> {
            // Both introduction buttons share checkDetail; no introduction button is bound in the
            // high-school include.
            checkDetail();
        });
        mViewBinding.includePrimarySchool.ivTeacherDetails.setOnClickListener(v -> {
            checkDetail();
        });
    }

    private void checkDetail() {
        if (!NetClickUtils.isMultiClickClick(mContext)) {
            return;
        }
        Intent intent = new Intent(mContext, HtmlShow.class);
        intent.putExtra("title", "课程简介");
        // url 为课程简介的url
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void initData() {
        initView();
    }

    /**
     * Reruns the whole initView pass only once the binding and the fragment's view both exist.
     */
    @Override
    protected void refresh() {
        // 如果 viewBinding 不为空且当前视图已初始化，才进行刷新操作
        if (mViewBinding != null && getView() != null) {
            initView();
        }
    }

    private void initSubject(String subjectName) {
        switch (subjectName) {
            case "数学":
                break;
            case "语文":
                break;
            case "物理":
                break;
            case "英语":
                break;
            case "化学":
                break;
            case "生物":
                break;
            case "科学":
                break;
        }
    }

    /**
     * 1.跳转前判断年级是否有这个科目
     *
     * @param subjectName 科目名称
     */
    private void skipActivity(String subjectName) {

        if (!NetClickUtils.isMultiClickClick(mContext)) {
            return;
        }

        if (studentInfo == null) {
            return;
        }
        //判断是否有科目
        if (!SubjectBase.containsSubject(studentInfo.getSubjects(), subjectName)) {
            ToastUtils.showShort(getString(R.string.subject_not_registered));
            return;
        }

        List<NewTextBookBean.DataBean> subjectList = studentInfo.getSubjectList().stream().filter(bean -> bean.getSubjectName().equals(subjectName)).collect(Collectors.toList());
        if (subjectList.size() > 0) {
            List<NewTextBookBean.DataBean.VersionsBean> versions = subjectList.get(0).getVersions();
            // The version's subject code is mapped to its EName, which names the TimeStudy task.
            // The EName is then mapped back through GetSubject to the numeric Id passed on.
            String subject = SubjectBase.GetSubject(versions.get(0).getSubject()).EName;
            TimeStudy.startTask(subject);
            TeacherClassActivity.openActivity(mContext, versions.get(0).getBookId(), subjectName, SubjectBase.GetSubject(subject).Id, null, "");
        } else {
            ToastUtils.showShort("当前年级暂无此科目");
        }
    }

    /**
     * 前往3d实验室
     *
     * @param title      标题
     * @param grade      年级
     * @param experiment 实验类型
     * @param subject    科目id
     */
    private void go3DActivity(String title, int grade, int experiment, int subject) {
        if (!NetClickUtils.isMultiClickClick(mContext))
            return;

        //判断是否有科目
        if (!SubjectBase.containsSubject(studentInfo.getSubjects(), subject)) {
            ToastUtils.showShort(getString(R.string.subject_not_registered));
            return;
        }

        List<NewTextBookBean.DataBean> subjectList = studentInfo.getSubjectList().stream().filter(bean -> bean.getSubjectName().equals(SubjectBase.GetSubject(subject).SName)).collect(Collectors.toList());

        if (subjectList.size() > 0) {
            ThreeDLaboratoryActivity.openActivity(getContext(), title, grade, experiment, subject);
        } else {
            ToastUtils.showShort("当前年级暂无此科目");
        }
    }
}
