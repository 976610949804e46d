/*
 * Shows the student's subjects for the current grade in a list and swaps in a study screen for the
 * chosen one below it. initView reads the stored student info and keeps only the entries whose
 * subject appears in the student's subjects field. It then picks the remembered subject or the
 * first one and passes it to loadSubjectFragment, and list clicks do the same for other entries.
 * loadSubjectFragment builds the arguments, finds or creates a child fragment keyed and tagged by
 * the first version's subject code, hides every other cached child and shows that one. The
 * selected subject code, book id and cache keys go through the saved-state bundle, so a recreated
 * fragment can reselect the same subject and reattach restored children.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.adapter.SubjectSelectAdapter;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.bean.NewTextBookBean.DataBean;
import com.galtetix.launcher.bean.NewTextBookBean.DataBean.VersionsBean;
import com.galtetix.launcher.databinding.FragmentAiStudyBinding;
import com.galtetix.launcher.entity.Subject;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.SubjectTypeUtil;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AIStudyFragment extends com.galtetix.launcher.BaseFragment {
    /**
     * While non-null, onCreateView detaches and returns its root instead of inflating again and
     * rerunning initView; onDestroyView sets it back to null.
     */
    private FragmentAiStudyBinding mViewBinding;
    private SubjectSelectAdapter subjectAdapter;


    // The fields for storing state across configuration changes
    private String subjectEn;
    /**
     * Together with subjectEn, identifies the selected entry by its first version's subject code
     * and book id; both are rewritten on every selection and saved in onSaveInstanceState.
     */
    private String mBookId;

    //当前年级所绑定的学科
    NewTextBookBean.DataBean currentVersionInfo = null;

    // Constants for Bundle keys
    private static final String KEY_CURRENT_SUBJECT_EN = "current_subject_en";
    private static final String KEY_CURRENT_BOOK_ID = "current_book_id";
    // Key for the saved keys of the fragment cache
    private static final String KEY_FRAGMENT_CACHE_KEYS = "fragment_cache_keys";

    // HashMap to store Fragment instances, keyed by subjectEn
    private Map<String, BaseFragment> fragmentCache = new HashMap<>();


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null values are stored as they are; onCreate then reads null, and initView falls back to
        // the first subject because it needs both values to search.
        outState.putString(KEY_CURRENT_SUBJECT_EN, subjectEn);
        outState.putString(KEY_CURRENT_BOOK_ID, mBookId);
        // Save ONLY the keys (string identifiers) into the Bundle
        // The actual Fragment instances in the HashMap will be recreated or restored by Android's FragmentManager
        if (fragmentCache != null && !fragmentCache.isEmpty()) {
            // Only the keys are stored; the instances stay with the child FragmentManager, which
            // restores them under the same tags that loadSubjectFragment gives them.
            outState.putStringArrayList(KEY_FRAGMENT_CACHE_KEYS, new ArrayList<>(fragmentCache.keySet()));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which restores the child fragments, so findFragmentByTag can
        // return the ones added before recreation.
        if (savedInstanceState != null) {
            subjectEn = savedInstanceState.getString(KEY_CURRENT_SUBJECT_EN);
            mBookId = savedInstanceState.getString(KEY_CURRENT_BOOK_ID);

            // Retrieve the keys and try to find existing fragments if the system restored them
            ArrayList<String> restoredKeys = savedInstanceState.getStringArrayList(KEY_FRAGMENT_CACHE_KEYS);
            if (restoredKeys != null) {
                for (String key : restoredKeys) {
                    // Attempt to find a fragment by its TAG which we set it with subjectEn
                    Fragment foundFragment = getChildFragmentManager().findFragmentByTag(key);
                    // A key with no surviving fragment is skipped; loadSubjectFragment creates a
                    // new one the next time that subject is chosen.
                    if (foundFragment instanceof BaseFragment) {
                        fragmentCache.put(key,(BaseFragment) foundFragment);
                    }
                }
            }
        }

    }

    /**
     * Empty override: this screen changes only through initView and list clicks.
     */
    @Override
    protected void refresh() {
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The old root may still be attached to a previous container, and a View can have only one
        // parent, so it is removed before being returned.
        if (mViewBinding != null) {
            ViewGroup parent = (ViewGroup) mViewBinding.getRoot().getParent();
            if (parent != null) {
                parent.removeView(mViewBinding.getRoot());
            }
            return mViewBinding.getRoot();
        }
        mViewBinding = FragmentAiStudyBinding.inflate(getLayoutInflater());
        initView();
        return mViewBinding.getRoot();
    }


    private void initView(){
        // 使用当前已经选择的学科加載fragment
       //如果当前版本为空那么取默认值

        List<Subject> subjectBasesByGrade = SubjectBase.SubjectByGrade(Helper.grade);
        // No subjects for Helper.grade leaves the screen with no adapter, list or child fragment.
        if (subjectBasesByGrade.size() < 1) {
            return;
        }

        subjectAdapter = new SubjectSelectAdapter();
        LocalStudentSubjectBean bean = XySpUtils.getStudentInfo();
        // Without stored student info nothing is set up, not even the no-subject hint.
        if (bean == null) {
            return;
        }

        List<NewTextBookBean.DataBean> subjectList = bean.getSubjectList();

        // 根据 subjects 字段过滤学科列表
        if(subjectList!=null&&subjectList.size()>0){
            // Removes, from the list itself, each entry whose subject's English name is absent
            // from the student's subjects field; for example, three entries with only two of their
            // subjects listed leave two.
            subjectList.removeIf(x -> !SubjectBase.containsSubject(bean.getSubjects(), SubjectBase.GetSubject(x.getSubject()).EName));
            if(subjectList.isEmpty()){
                mViewBinding.tvNoSubject.setVisibility(View.VISIBLE);
                return;
            }else{
                mViewBinding.tvNoSubject.setVisibility(View.GONE);
            }


            // 如果已保存了当前科目，优先选择该科目
            DataBean target = null;
            // A saved selection matches only if both the subject code and the book id of an
            // entry's first version are equal, so a different book for the same subject falls
            // through to the first entry.
            if (subjectEn!=null && mBookId!=null) {
                for (DataBean dataBean : subjectList) {
                    if (dataBean.getVersions() != null && !dataBean.getVersions().isEmpty()) {
                        VersionsBean versionsBean = dataBean.getVersions().get(0);
                        if (subjectEn.equals(versionsBean.getSubject()) && mBookId.equals(versionsBean.getBookId())) {
                            target = dataBean;
                            break;
                        }
                    }
                }
            }
            // 如果没有指定科目，或者指定的科目不在列表中，则选择第一个科目
            if (target == null) {
                target = subjectList.get(0);
            }
            // 确保 target 内部 versions 不为空
            if (target.getVersions() != null && !target.getVersions().isEmpty()) {
                currentVersionInfo = target;

                // Overwrites the saved pair, so a fallback to the first entry becomes the
                // remembered selection.
                subjectEn = currentVersionInfo.getVersions().get(0).getSubject();
                mBookId = currentVersionInfo.getVersions().get(0).getBookId();
                // 更新Adapter当前选中科目
                subjectAdapter.setSubject(subjectEn);

                // 在选择科目后立即加载对应的 Fragment
                loadSubjectFragment(currentVersionInfo);

                mViewBinding.rySubject.setLayoutManager(new LinearLayoutManager(mContext));
                mViewBinding.rySubject.setAdapter(subjectAdapter);
                subjectAdapter.addData(subjectList);

                // Clicks on entries without versions, or with the same subject name as the current
                // one, are ignored so the shown fragment is not reloaded.
                subjectAdapter.setOnItemClickListener((adapter, view, position) -> {
                    DataBean item = (DataBean) adapter.getItem(position);
                    // 增加点击项的安全检查
                    if (item.getVersions() == null || item.getVersions().isEmpty()) {
                        return;
                    }
                    if (item.getSubjectName().equals(currentVersionInfo.getSubjectName())) {
                        return; // 避免重复点击同一科目
                    }
                    currentVersionInfo = item;
                    subjectEn = currentVersionInfo.getVersions().get(0).getSubject();
                    mBookId = currentVersionInfo.getVersions().get(0).getBookId();
                    loadSubjectFragment(currentVersionInfo);
                    subjectAdapter.setSubject(currentVersionInfo.getVersions().get(0).getSubject());
                    // setSubject only changes the adapter's selected code; the full refresh
                    // redraws both the old and the new highlighted rows.
                    subjectAdapter.notifyDataSetChanged();
                });
            }else{
                // Reached when the chosen entry, saved or first, has no versions; the list and
                // child fragment stay unset.
                mViewBinding.tvNoSubject.setVisibility(View.VISIBLE);
            }

        }



    }

    //加载科目fragment界面
    private void loadSubjectFragment(@NonNull DataBean currentVersionInfo) {
        // Every later step reads versions.get(0), so an entry without versions is dropped here.
        if (currentVersionInfo == null || currentVersionInfo.getVersions() == null || currentVersionInfo.getVersions().isEmpty()) {
            return;
        }

        //当前选择的科目名称
        String subjectName = currentVersionInfo.getSubjectName();
        // This code is both the cache key and the fragment tag, so two entries with the same
        // first-version subject share one child fragment.
        String subjectEN = currentVersionInfo.getVersions().get(0).getSubject();

        Bundle bundle = new Bundle();
        bundle.putString("bookId", currentVersionInfo.getVersions().get(0).getBookId());
        bundle.putString("subjectEn", subjectEN);
        bundle.putString("editionName", currentVersionInfo.getVersions().get(0).getEditionName());
        bundle.putString("subjectName", currentVersionInfo.getSubjectName());
        bundle.putString("typeName", currentVersionInfo.getVersions().get(0).getTypeName());
        bundle.putInt("subject", currentVersionInfo.getSubject());
        // 直接传递期数参数
        if(Helper.termID==1){
            // The term label is the grade name plus a suffix: termID 1 gives the first-term
            // suffix, 2 the second-term suffix, and any other value the whole-year suffix.
            bundle.putString("term", SubjectBase.GetGrade(Integer.valueOf(Helper.grade)).Name+"上学期");
        }else if(Helper.termID==2){
            bundle.putString("term", SubjectBase.GetGrade(Integer.valueOf(Helper.grade)).Name+"下学期");
        }else { // 合并
            bundle.putString("term", SubjectBase.GetGrade(Integer.valueOf(Helper.grade)).Name+"全学期");
        }
        // 使用subject，尝试从Map中获取Fragment
        BaseFragment fragment = fragmentCache.get(subjectEN);
        //如果map没有就去getChildFragmentManager().findFragmentByTag(subjectEn);查找
        if(fragment == null){
            // Covers a restored child that onCreate did not put into the map.
            Fragment found = getChildFragmentManager().findFragmentByTag(subjectEN);
            if (found instanceof BaseFragment) {
                fragment = (BaseFragment) found;
                fragmentCache.put(subjectEN, fragment);
            }
        }
        if (fragment == null) {
            // A science subject by name gets ScienceStudyFragment; otherwise English gets
            // EnglishZoneFragment and the rest LiberalArtsStudyFragment. The type is chosen only
            // when the fragment is first created.
            if(SubjectTypeUtil.isScienceSubject(subjectName)){
                fragment = new ScienceStudyFragment();
            }else{
                //人文：英语是由其他的Fragment处理 ===> EnglishZoneFragment
                Subject subject = SubjectBase.GetSubject(subjectEN);
                if(subject!=null && "英语".equals(subject.SName)){
                    fragment = new EnglishZoneFragment();
                }else{
                    fragment = new LiberalArtsStudyFragment();
                }
            }
            fragment.setArguments(bundle);
            fragmentCache.put(subjectEN, fragment);
        } else {
            // 复用已存在的Fragment也要更新参数
            fragment.setArguments(bundle);
        }

        // 切换Fragment
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // 隐藏所有已添加的Fragment
        for (BaseFragment frag : fragmentCache.values()) {
            // Every cached child that is added and visible is hidden, so only the target is shown
            // after the commit.
            if (frag != null && frag.isAdded() && !frag.isHidden()) {
                ft.hide(frag);
            }
        }

        // 添加并显示目标Fragment
        if (!fragment.isAdded()) {
            // 使用subjectEn作为Tag，便于findFragmentByTag查找
            ft.add(mViewBinding.fragmentContainer.getId(), fragment, subjectEN);
        }
        ft.show(fragment);
        // Unlike commit, this does not throw when the state has already been saved, but the switch
        // can then be lost if the fragment is recreated.
        ft.commitAllowingStateLoss();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next onCreateView inflate a new view and run initView again.
        mViewBinding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clear the HashMap to release Fragment references.
        if (fragmentCache != null) {
            // The children themselves stay with the child FragmentManager; only the map's
            // references are dropped.
            fragmentCache.clear();
        }
    }
}
