/*
 * Shows the student's collected videos as one MyCollectFragment page per subject, in a ViewPager2
 * with custom tabs, and adds a multi-select delete mode on top. onCreate puts the "source" extra
 * into MyCollectViewModel and the "isEnglishSpecial" extra into a field. Then initView wires the
 * toolbar buttons and initData registers LiveData observers and builds the pages through
 * initFragment. Delete mode state is shared by the activity's buttons, the visible fragment and
 * the view model's isAll* flags, and cancelDelStatus resets all of it. EventBus registration in
 * onCreate is paired with unregistration in onDestroy, and a cancelCollect event refreshes every
 * page.
 */
package com.galtetix.launcher.ui.video;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.ViewPager2Adapter;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.bean.QueryDayCollectBean;
import com.galtetix.launcher.databinding.ActivityMyCollectBinding;
import com.galtetix.launcher.databinding.DialogAlertBinding;
import com.galtetix.launcher.databinding.LayoutTabStudentReportBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.MyCollectViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectActivity extends BaseActivity {
    private ActivityMyCollectBinding mViewBinding;
    private MyCollectViewModel mViewModel;
    /**
     * Holds one MyCollectFragment per entry of subjectList, at the same index. The casts to
     * MyCollectFragment elsewhere depend on every element being that type.
     */
    private List<BaseFragment> mFragments;
    /**
     * Tab titles are read from this list by position, so it must stay aligned with mFragments.
     * After initFragment, index 0 is always the "全部" entry.
     */
    private List<NewTextBookBean.DataBean> subjectList;
    /**
     * Set in initFragment to the tab that opens first. The tab configurator also uses it to give
     * that one tab bold, selected styling when it is created.
     */
    private int mPosition = 0;
    private boolean isEnglishSpecial = false; //是否是英语特长生
    /**
     * The bookId passed here is compared in initFragment against each subject's first version, to
     * choose the starting tab. The isEnglishSpecial extra is not set, so it reads as false.
     */
    public static void openActivity(Context context, String bookId, int source) {
        Intent intent = new Intent(context, MyCollectActivity.class);
        Bundle tempBundle = new Bundle();
        tempBundle.putString("bookId", bookId);
        tempBundle.putInt("source", source);
        intent.putExtras(tempBundle);
        context.startActivity(intent);
    }

    /**
     * No bookId extra is set here, so initFragment compares each subject's bookId against
     * mViewModel.bookId instead.
     */
    public static void openActivity(Context context, int source,boolean isEnglishSpecial) {
        Intent intent = new Intent(context, MyCollectActivity.class);
        Bundle tempBundle = new Bundle();
        tempBundle.putInt("source", source);
        tempBundle.putBoolean("isEnglishSpecial", isEnglishSpecial);
        intent.putExtras(tempBundle);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created before the extras are read because initFragment reads
        // mViewModel.source. Both lists are created before initView and initData because their
        // handlers and initFragment use them.
        mViewBinding = ActivityMyCollectBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(this).get(MyCollectViewModel.class);
        setContentView(mViewBinding.getRoot());
        EventBus.getDefault().register(this);
        mFragments = new ArrayList<>();
        subjectList = new ArrayList<>();
        // Defaults to 0 when the extra is missing. Only the value 1 changes which subjects become
        // tabs.
        mViewModel.source = getIntent().getIntExtra("source", 0);
        isEnglishSpecial = getIntent().getBooleanExtra("isEnglishSpecial", false);
        initView();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    private void initView() {
        mViewBinding.llBack.setOnClickListener(view -> finish());
        // Delete mode is turned on only for the page currently shown, and llDel is swapped for the
        // select-all, submit and cancel controls. The empty check covers the case where
        // initFragment built no pages.
        mViewBinding.llDel.setOnClickListener(view -> {
            if (mFragments.isEmpty()) {
                return;
            }
            ((MyCollectFragment) mFragments.get(mViewBinding.viewPager.getCurrentItem())).showDelStatus(true);
            mViewBinding.llSelectAll.setVisibility(View.VISIBLE);
            mViewBinding.llDelSubmit.setVisibility(View.VISIBLE);
            mViewBinding.llDel.setVisibility(View.GONE);
            mViewBinding.tvDelCancel.setVisibility(View.VISIBLE);
        });
        mViewBinding.tvDelCancel.setOnClickListener(view -> {
            cancelDelStatus();
        });

        // Returns silently until all three of the fragment's adapters (today, yesterday and more)
        // exist.
        mViewBinding.llDelSubmit.setOnClickListener(view -> {
            MyCollectFragment collectFragment = (MyCollectFragment) mFragments.get(mViewBinding.viewPager.getCurrentItem());
            if (collectFragment.getTodayCollectVideoAdapter() == null || collectFragment.getYesterdayCollectAdapter() == null || collectFragment.getMoreCollectVideoAdapter() == null) {
                return;
            }
            //判断是否有选中的视频
            List<QueryDayCollectBean.DataBean.ListBean> toDayCollectList = collectFragment.getTodayCollectVideoAdapter().getData().stream().filter(it -> it.isShowDel()).collect(Collectors.toList());
            List<QueryDayCollectBean.DataBean.ListBean> yesterdayCollectList = collectFragment.getYesterdayCollectAdapter().getData().stream().filter(it -> it.isShowDel()).collect(Collectors.toList());
            List<QueryDayCollectBean.DataBean.ListBean> moreCollectList = collectFragment.getMoreCollectVideoAdapter().getData().stream().filter(it -> it.isShowDel()).collect(Collectors.toList());
            // With nothing selected, a toast is shown and no dialog opens.
            if (toDayCollectList.size() == 0 && yesterdayCollectList.size() == 0 && moreCollectList.size() == 0) {
                ShowToast("请选择要删除的视频");
                return;
            }
            //删除弹出框提示
            DialogAlertBinding mDialogViewbinding = DialogAlertBinding.inflate(getLayoutInflater());
            Dialog mDialog = new Dialog(this, com.galtetix.launcher.R.style.LoadingDialog);
            mDialog.setCancelable(true);
            mDialog.setContentView(mDialogViewbinding.getRoot());
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.width = DeviceHelper.Dip2Px(this, 360);
            lp.height = DeviceHelper.Dip2Px(this, 200);
            mDialog.getWindow().setAttributes(lp);
            mDialogViewbinding.dalertContent.setText("确认要删除选中的视频吗？");
            mDialogViewbinding.dalertBntright.setText("删除");
            mDialogViewbinding.dalertBntleft.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_alert_cancel));
            mDialogViewbinding.dalertBntright.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_alert_right_ffe8ed));
            mDialogViewbinding.dalertBntleft.setTextColor(ContextCompat.getColor(this, R.color.black));
            mDialogViewbinding.dalertBntright.setTextColor(ContextCompat.getColor(this, R.color.color_ff2150));
            mDialog.show();
            //背景半透明
            WindowManager.LayoutParams lp2 = getWindow().getAttributes();
            lp2.alpha = 0.6f;
            getWindow().setAttributes(lp2);
            mDialog.setOnDismissListener(dialog -> {
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
            });
            mDialogViewbinding.dalertBntleft.setOnClickListener(v -> {
                mDialog.dismiss();
            });
            // Joins every selected videoId into one comma-separated string. For example, ids 5 and
            // 9 build "5,9,", and the trailing comma is cut off to give "5,9" for deleteCollect.
            mDialogViewbinding.dalertBntright.setOnClickListener(v -> {
                StringBuffer videoIds = new StringBuffer();
                for (QueryDayCollectBean.DataBean.ListBean todayCollect : toDayCollectList) {
                    videoIds.append(todayCollect.getVideoId() + ",");
                }
                for (QueryDayCollectBean.DataBean.ListBean yesterdayCollect : yesterdayCollectList) {
                    videoIds.append(yesterdayCollect.getVideoId() + ",");
                }
                for (QueryDayCollectBean.DataBean.ListBean moreCollect : moreCollectList) {
                    videoIds.append(moreCollect.getVideoId() + ",");
                }
                // This guard keeps substring from running on an empty buffer.
                if (videoIds.length() > 1) {
                    collectFragment.deleteCollect(videoIds.toString().substring(0, videoIds.length() - 1));
                }
                mDialog.dismiss();

            });

        });

        // Flips the single isAllSelect flag and copies it into the today, yesterday and more
        // flags. This happens before the fragment's checkAll calls run, and the check icon is then
        // set to match the new state.
        mViewBinding.llSelectAll.setOnClickListener(view -> {
            MyCollectFragment collectFragment = (MyCollectFragment) mFragments.get(mViewBinding.viewPager.getCurrentItem());
            if (collectFragment.getTodayCollectVideoAdapter() == null || collectFragment.getYesterdayCollectAdapter() == null || collectFragment.getMoreCollectVideoAdapter() == null) {
                return;
            }
            mViewModel.isAllSelect = !mViewModel.isAllSelect;
            mViewModel.isAllToday = mViewModel.isAllSelect;
            mViewModel.isAllYesterday = mViewModel.isAllSelect;
            mViewModel.isAllMore = mViewModel.isAllSelect;
            collectFragment.checkAllToday();
            collectFragment.checkAllYesterday();
            collectFragment.checkAllMore();
            if (mViewModel.isAllSelect) {
                mViewBinding.ivCheck.setImageResource(R.drawable.icon_del_checked);
            } else {
                mViewBinding.ivCheck.setImageResource(R.drawable.icon_check);
            }
        });
    }

    private void initData() {
        // The loading LiveData shows or hides the shared loading dialog. These observers are
        // registered before initFragment creates the pages.
        mViewModel.loading.observe(this, b -> {
            if (!b) {
                LoadingDismiss();
            } else {
                Loading("努力加载中", R.drawable.icon_loading_load, false, false);
            }
        });
        mViewModel.loginOutLiveData.observe(this, o -> {
            loginOut(o);
        });

        // Keeps the select-all icon in step with isAllSelect whenever that LiveData changes, not
        // only when the select-all button is tapped.
        mViewModel.getIsAllSelectLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    mViewBinding.ivCheck.setImageResource(R.drawable.icon_del_checked);
                } else {
                    mViewBinding.ivCheck.setImageResource(R.drawable.icon_check);
                }
            }
        });
        initFragment();
    }

    private void initFragment() {
        // Copies the stored student's subjects. With none, it returns without creating any pages
        // or setting an adapter on the pager.
        LocalStudentSubjectBean student = XySpUtils.getStudentInfo();
        subjectList.addAll(student.getSubjectList());
        if (subjectList.isEmpty()) {
            return;
        }
        // For source 1, the subjects are filtered by the stage that SubjectBase.PJHCByGrade
        // returns for Helper.grade. In case 3, 语文 is dropped and 英语 is kept only for English
        // specialists, and the default case uses the same set as case 2.
        if (mViewModel.source == 1) {
            List<String> subjectNames;
            int pjhc = SubjectBase.PJHCByGrade(Helper.grade);
            switch (pjhc) {
                case 1:
                    subjectNames = Arrays.asList("语文", "数学", "英语");
                    break;
                case 2:
                    subjectNames = Arrays.asList("语文", "数学", "英语", "物理", "化学", "生物", "科学");
                    break;
                case 3:
                    if (isEnglishSpecial) {
                        subjectNames = Arrays.asList("英语", "数学", "物理", "化学", "生物");
                    } else {
                        subjectNames = Arrays.asList("数学", "物理", "化学", "生物");
                    }
                    break;
                default:
                    subjectNames = Arrays.asList("语文", "数学", "英语", "物理", "化学", "生物", "科学");
                    break;
            }
            // The filter keeps the student's own subject order, not the order of subjectNames. For
            // example, stage 1 with 语文, 数学, 英语 and 物理 yields those first three. A 3D laboratory
            // entry with no versions is then appended.
            subjectList = student.getSubjectList().stream().filter(it -> subjectNames.contains(it.getSubjectName())).collect(Collectors.toList());
            NewTextBookBean.DataBean threeDBean = new NewTextBookBean.DataBean();
            threeDBean.setSubjectName(getString(R.string.three_d_laboratory));
            subjectList.add(threeDBean);

        }
        // "全部" is inserted at index 0 in every case. Because it has no versions, its fragment gets
        // only a subjectName argument.
        NewTextBookBean.DataBean newBean = new NewTextBookBean.DataBean();
        newBean.setSubjectName("全部");
        subjectList.add(0, newBean);
        for (int i = 0; i < subjectList.size(); i++) {
            NewTextBookBean.DataBean dataBean = subjectList.get(i);
            MyCollectFragment myCollectFragment = new MyCollectFragment();
            Bundle bundle = new Bundle();
            bundle.putString("subjectName", dataBean.getSubjectName());
            // Only subjects with at least one version pass bookId and subjectEn, both taken from
            // the first version. Only those subjects can become the starting tab.
            if (dataBean.getVersions() != null && dataBean.getVersions().size() > 0) {
                bundle.putString("bookId", dataBean.getVersions().get(0).getBookId());
                bundle.putString("subjectEn", dataBean.getVersions().get(0).getSubject());

                // Opens on the tab whose first version's bookId matches the bookId extra, or the
                // view model's bookId when there is no extra, compared as a string. If none
                // matches, mPosition stays 0, the "全部" tab.
                if (dataBean.getVersions().get(0).getBookId().equals(getIntent().getStringExtra("bookId") != null ? getIntent().getStringExtra("bookId") : mViewModel.bookId + "")) {
                    mPosition = i;
                }
            }
            myCollectFragment.setArguments(bundle);
            mFragments.add(myCollectFragment);
        }

        // The current item is set without animation before the TabLayoutMediator attaches, and the
        // bounds check guards that call.
        mViewBinding.viewPager.setOffscreenPageLimit(1);
        ViewPager2Adapter adapter = new ViewPager2Adapter(this, mFragments);
        mViewBinding.viewPager.setAdapter(adapter);

        if (mPosition < mFragments.size()) {
            mViewBinding.viewPager.setCurrentItem(mPosition, false);
        }
        // Creates a custom view for each tab. Only the tab at mPosition is styled as selected
        // here; the others keep the layout's default look.
        new TabLayoutMediator(mViewBinding.tabLayout, mViewBinding.viewPager, (tab, position) -> {
            LayoutTabStudentReportBinding tabTitle = LayoutTabStudentReportBinding.inflate(LayoutInflater.from(MyCollectActivity.this));
            tabTitle.tvTab.setText(subjectList.get(position).getSubjectName());
            if (position == mPosition) {
                tabTitle.tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabTitle.tvTab.setTextColor(ContextCompat.getColor(MyCollectActivity.this, R.color.black));
                tabTitle.tvLine.setVisibility(View.VISIBLE);
            }
            tab.setCustomView(tabTitle.getRoot());
        }).attach();
        // This listener is added after attach, so the first tab's styling comes from the
        // configurator above. Each later selection also moves the pager and leaves delete mode.
        mViewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewBinding.viewPager.setCurrentItem(tab.getPosition(), false);
                TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
                TextView tvLine = tab.getCustomView().findViewById(R.id.tv_line);
                tvTab.setTypeface(Typeface.DEFAULT_BOLD);
                tvTab.setTextColor(ContextCompat.getColor(MyCollectActivity.this, R.color.black));
                tvLine.setVisibility(View.VISIBLE);
                cancelDelStatus();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
                TextView tvLine = tab.getCustomView().findViewById(R.id.tv_line);
                tvTab.setTypeface(Typeface.DEFAULT);
                tvTab.setTextColor(ContextCompat.getColor(MyCollectActivity.this, R.color.color_1d1d1d));
                tvLine.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 取消删除状态
     */
    private void cancelDelStatus() {
        // Clears delete mode on every page, not only the visible one, so no page stays in delete
        // mode after a tab switch. It also resets the icon and all four view model flags, so the
        // next select-all starts from false. It is called from the cancel button and from
        // onTabSelected.
        mFragments.forEach(it -> {
            ((MyCollectFragment) it).showDelStatus(false);
        });
        mViewBinding.llSelectAll.setVisibility(View.GONE);
        mViewBinding.llDelSubmit.setVisibility(View.GONE);
        mViewBinding.llDel.setVisibility(View.VISIBLE);
        mViewBinding.tvDelCancel.setVisibility(View.GONE);
        mViewBinding.ivCheck.setImageResource(R.drawable.icon_check);
        mViewModel.isAllToday = false;
        mViewModel.isAllYesterday = false;
        mViewModel.isAllMore = false;
        mViewModel.isAllSelect = false;
    }

    /**
     * With ThreadMode.POSTING, this runs on whichever thread posted the event. Only the
     * cancelCollect code is handled, and it makes every page reload its data.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData event) {
        if (event.getCode() == EventBusUtils.getInstance().cancelCollect) {
            mFragments.forEach(it -> {
                ((MyCollectFragment) it).refreshData();
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
