/*
 * Runs the launcher's home screen: a tab strip over a ViewPager of fragments chosen by the
 * student's grade, a header with profile, grade, VIP and points, and an optional self-course tab.
 * getAllUser refreshes the local student record, updates the header and asks SelfCoursesViewModel
 * for the self-course menu; the observer installed in init then shows, hides or adds the tab
 * tagged "selfCourse". Tab selection and page changes drive each other, and the self-course tab
 * opens SelfCoursesActivity instead of a page. A ten-minute study timer pauses on screen-off,
 * resumes on screen-on and awards points when it completes. High-school textbook edition data is
 * fetched once, three seconds after creation, and cached.
 */
package com.galtetix.launcher;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.AddLearnUserIntegralRequest;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.LearnUserIntegralInfoBean;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.bean.SelfCoursesTreeBean;
import com.galtetix.launcher.bean.UserBean;
import com.galtetix.launcher.databinding.ActivityNewHomeBinding;
import com.galtetix.launcher.databinding.NewItemTabBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.entity.ViewPagerAdapter;
import com.galtetix.launcher.fragment.EbookNewFragment;
import com.galtetix.launcher.fragment.HomeEbookFragment;
import com.galtetix.launcher.fragment.HomeWorkNewFragment;
import com.galtetix.launcher.fragment.RealPaperFragment;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.receiver.ScreenOffReceiver;
import com.galtetix.launcher.ui.ai.AiLearningFragment;
import com.galtetix.launcher.ui.aiStudy.AIStudyFragment;
import com.galtetix.launcher.ui.integral.IntegralAwardActivity;
import com.galtetix.launcher.ui.regist.RegisterActivity;
import com.galtetix.launcher.ui.school.InspectorStudyFragment;
import com.galtetix.launcher.ui.selfCourses.SelfCoursesActivity;
import com.galtetix.launcher.ui.selfCourses.SelfCoursesViewModel;
import com.galtetix.launcher.ui.video.MasterTeacherSyncStudyFragment;
import com.galtetix.launcher.ui.video.TeacherClassFragment;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.KeyValue;
import com.galtetix.launcher.util.LiveDataBus;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.LoginUtil;
import com.galtetix.launcher.util.NavigationUtil;
import com.galtetix.launcher.util.NetClickUtils;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.TextBookFilter;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;
import com.galtetix.service.listener.IListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {

    private ActivityNewHomeBinding mViewBinding;
    /**
     * One fragment per navigation tab, at the same index as its tab; onPageSelected and the
     * ViewPager adapter both index into this list.
     */
    private List<BaseFragment> mFragments;

    /**
     * Cached reference to the extra tab tagged "selfCourse"; findSelfCourseTab checks it is still
     * attached before it is reused, because removeAllTabs can detach it.
     */
    private TabLayout.Tab selfCoursesTab;

    private ScreenOffReceiver screenOffReceiver;

    /**
     * Non-null only while the study timer runs; totalStudyTimer starts a new timer only when this
     * is null, and cancelStudyTimer resets it to null.
     */
    CountDownTimer countDownTimer;

    /**
     * Index 1, the second tab, is shown first and is also the starting value of
     * lastSelectedTabPosition.
     */
    private final int DEFAULT_SELECTED_TAB_POSITION = 1;

    /**
     * Tab label sizes in sp: 30 for the selected tab, 22 (below) for the others and for newly
     * built tab views.
     */
    private final int FONT_SIZE_SELECTED = 30;

    private final int FONT_SIZE_UNSELECTED = 22;

    /**
     * Position of the last tab that actually shows a page; selecting the self-course tab reselects
     * this position so the pager never lands on that tab.
     */
    private int lastSelectedTabPosition = DEFAULT_SELECTED_TAB_POSITION;

    /**
     * Created at most once and reused by every initTabLayout run; it is asked to reload its tasks
     * when tab 0 is selected.
     */
    private InspectorStudyFragment inspectorStudy;

    @Override
    protected int getLayoutId() {
        // Returns -1 because the content view is set from the view binding in onCreate instead.
        return -1;
    }

    private SelfCoursesViewModel selfCoursesViewModel;

    private boolean isSign = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityNewHomeBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        // Registered before init so showMessageEventBus can receive events posted during setup;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        EventBusUtils.getInstance().finishRegisterNew();
        // Must exist before init, which observes its course data and whose getAllUser call
        // triggers getSelfCoursesMenu.
        selfCoursesViewModel = new ViewModelProvider(this).get(SelfCoursesViewModel.class);
        // Created before init because initTabLayout fills it while building the tabs.
        mFragments = new ArrayList<>();
        init();
        initScreenOffReceiver();
        //延迟3秒请求，给学生信息更新时间
        new Thread(() -> {
            try {
                // Sleeps on a worker thread so the UI thread is not blocked; the request itself
                // then runs through OkGo's asynchronous callback.
                Thread.sleep(3000);
                preLoadHeightSchoolEditionVersionMap();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }).start();
    }

    private void initScreenOffReceiver() {
        // Listens for both screen-on and screen-off broadcasts; the receiver maps them to the
        // state codes tested in the callback below.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenOffReceiver = new ScreenOffReceiver();
        registerReceiver(screenOffReceiver, intentFilter);
        // Screen-off cancels the timer and screen-on recreates it from the remaining
        // totalStudyTimer, so study time adds up across pauses instead of restarting at ten
        // minutes.
        screenOffReceiver.setScreenCallBack((screenState) -> {
            if (screenState == 0) {
                //息屏
                cancelStudyTimer();
            } else if (screenState == 1) {
                //亮屏
                totalStudyTimer();
            }
        });
        // Starts counting immediately; the null check in totalStudyTimer keeps a later screen-on
        // callback from creating a second timer.
        totalStudyTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen: version check, study-task completion and a fresh
        // coin count, so points earned elsewhere appear here.
        ApiHelper.getNewVersion(HomeActivity.this);
        TimeStudy.finishTask();
        learnUserIntegralInfo();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData eventData) {
        if (eventData.getCode() == EventBusUtils.getInstance().refreshUserInfo) {
            getAllUser();
        } else if (eventData.getCode() == EventBusUtils.getInstance().refreshVip) {
            mViewBinding.tvVip.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        // Any value posted under "updataname" reloads the user, which refreshes the header and the
        // self-course menu.
        LiveDataBus.get().with("updataname").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                getAllUser();
            }
        });
        getAllUser();
        // loadView registers the tab and pager listeners, so it runs before initTabLayout adds
        // tabs and posts the default page selection.
        loadView();
        isFrsitRegist();
        initTabLayout();
        mViewBinding.swipeLayout.setSwipeEnable(true);
        // The arrow image switches between two drawables to match the swipe layout's expanded
        // state.
        mViewBinding.swipeLayout.setExpandListener((isExpand) -> {
            if (isExpand) {
                mViewBinding.tvNext.setImageResource(R.drawable.ic_home_next);
            } else {
                mViewBinding.tvNext.setImageResource(R.drawable.ic_home_next1);
            }
        });
        selfCoursesViewModel.getCoursesDataObserver().observe(this, (list) -> {
            // A null or empty list hides the self-course tab; only the first list item is ever
            // examined.
            boolean showSelfCourse = list != null && list.size() > 0;
            //按年级分类的课程只有包含当前年级时才显示
            if (showSelfCourse && list.get(0).getType() == 0 && list.get(0).getChildren() != null) {
                showSelfCourse = false;
                // Example: with Helper.grade 7 and child codes 8 and 9 the flag stays false and
                // the tab is hidden; a child with code 7 sets it back to true.
                for (SelfCoursesTreeBean.DataBean child : list.get(0).getChildren()) {
                    LogUtil.e("grade:" + Helper.grade + ", " + child.getCode() + ", " + child.getName());
                    if (child.getCode() == Helper.grade) {
                        showSelfCourse = true;
                        break;
                    }
                }
            }
            if (showSelfCourse) {
                // Reuse the existing tab: make it visible and rename it only when the first item's
                // function name is non-empty, otherwise the previous label stays.
                TabLayout.Tab tab = findSelfCourseTab();
                if (tab != null) {
                    this.selfCoursesTab = tab;
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        customView.setVisibility(View.VISIBLE);
                        TextView tabText = customView.findViewById(R.id.tv_tabText);
                        if (null != tabText) {
                            if (!StringHelper.IsNullString(list.get(0).getFunctionName())) {
                                tabText.setText(list.get(0).getFunctionName());
                            }
                        }
                    }
                } else {
                    // Key -1 matches no case in initTabLayout; the "selfCourse" tag identifies the
                    // tab, and no fragment is added, so it sits after the page tabs with no
                    // matching page.
                    KeyValue<Integer, String> tabKeyValue = new KeyValue<>(-1, list.get(0).getFunctionName());
                    TabLayout.Tab mTab = mViewBinding.tablayout.newTab();
                    mTab.setTag("selfCourse");
                    selfCoursesTab = mTab;
                    mTab.setCustomView(getTabView(tabKeyValue));
                    mViewBinding.tablayout.addTab(mTab);
                }
            } else {
                // Hiding sets the custom view to GONE instead of removing the tab, so a later
                // emission can make the same tab visible again.
                TabLayout.Tab tab = findSelfCourseTab();
                if (tab != null) {
                    this.selfCoursesTab = tab;
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        customView.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Returns the cached tab only if it is tagged "selfCourse" and still present in the layout by
     * identity, otherwise scans every tab for the tag; returns null when none exists.
     */
    private TabLayout.Tab findSelfCourseTab() {
        if (selfCoursesTab != null) {
            if ("selfCourse".equals(selfCoursesTab.getTag())) {
                for (int i = 0; i < mViewBinding.tablayout.getTabCount(); i++) {
                    TabLayout tabLayout = mViewBinding.tablayout;
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab == selfCoursesTab) {
                        return selfCoursesTab;
                    }
                }
            }
        }
        for (int i = 0; i < mViewBinding.tablayout.getTabCount(); i++) {
            TabLayout tabLayout = mViewBinding.tablayout;
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                if ("selfCourse".equals(tab.getTag())) {
                    return tab;
                }
            }
        }
        return null;
    }

    private void loadView() {
        if (XySpUtils.getStudentInfo() != null) {
            mViewBinding.tvUsername.setText(XySpUtils.getStudentInfo().getNickName());
            mViewBinding.tvGrade.setText(SubjectBase.GetGrade(XySpUtils.getStudentInfo().getGrade()).Name +
                    SubjectBase.GetTermName(XySpUtils.getStudentInfo().getTermId()));
            mViewBinding.tvGrade1.setText(SubjectBase.GetGrade(XySpUtils.getStudentInfo().getGrade()).Name +
                    SubjectBase.GetTermName(XySpUtils.getStudentInfo().getTermId()));
            Glide.with(this)
                    .load(XySpUtils.getStudentInfo().getAvatar())
                    .error(R.drawable.icon_user_female)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(mViewBinding.imgHead);
        }

        mViewBinding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The self-course tab opens SelfCoursesActivity and immediately reselects the
                // previous page tab; returning early leaves lastSelectedTabPosition and the pager
                // unchanged.
                if ("selfCourse".equals(tab.getTag())) {
                    SwitchView(SelfCoursesActivity.class);
                    TabLayout.Tab targetTab = mViewBinding.tablayout.getTabAt(lastSelectedTabPosition);
                    targetTab.select();
                    return;
                }
                lastSelectedTabPosition = tab.getPosition();
                // Passing false jumps to the page without a scroll animation.
                mViewBinding.viewpage.setCurrentItem(tab.getPosition(), false);
                View customView = tab.getCustomView();
                View tabText = customView.findViewById(R.id.tv_tabText);
                if (tabText instanceof TextView) {
                    TextView textView = (TextView) tabText;
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.white));
                    textView.setTypeface(ResourcesCompat.getFont(HomeActivity.this, R.font.pangmenzhengdao));
                    // Selected labels are white, use the bundled font and grow to 30 sp; the
                    // background group marks the selection.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_SELECTED);
                }
                View bgSelectedGroup = tab.getCustomView().findViewById(R.id.bgSelectedGroup);
                bgSelectedGroup.setVisibility(View.VISIBLE);
                // Only when tab 0 is selected and an InspectorStudyFragment was created during tab
                // setup does it reload its task list.
                if (inspectorStudy != null && tab.getPosition() == 0) {
                    inspectorStudy.getTaskList();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Undoes the selected styling: default typeface, grey colour, 22 sp and an
                // invisible background group, matching how getTabView builds fresh tabs.
                View customView = tab.getCustomView();
                View tabText = customView.findViewById(R.id.tv_tabText);
                if (tabText instanceof TextView) {
                    TextView textView = (TextView) tabText;
                    textView.setTypeface(Typeface.DEFAULT);
                    textView.setTextColor(ContextCompat.getColor(HomeActivity.this,
                            R.color.color_c3c3c3));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_UNSELECTED);
                }
                View bgSelectedGroup = tab.getCustomView().findViewById(R.id.bgSelectedGroup);
                bgSelectedGroup.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mViewBinding.viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check covers positions with no fragment; each page that does exist is
                // refreshed whenever it becomes current.
                if (mFragments != null && position < mFragments.size() && mFragments.get(position) != null) {
                    mFragments.get(position).refresh();
                }
                // Keeps the tab strip in step with swipes; when the tab is already selected
                // TabLayout calls onTabReselected, which does nothing, so the two listeners do not
                // loop.
                mViewBinding.tablayout.getTabAt(position).select();
                mViewBinding.llRootview.setBackgroundResource(R.drawable.bg_home_new);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewBinding.llCoin.setOnClickListener((view) -> {
            // NetClickUtils filters out repeated rapid taps so only one activity is launched.
            if (NetClickUtils.isMultiClickClick(this)) {
                SwitchView(IntegralAwardActivity.class);
            }
        });
        mViewBinding.llUser.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(this)) {
                // Adding this activity to StepActivity lets CloseStepActivity close it on exit;
                // the user page is opened with request code 100.
                LauncherApplication.getInstance().StepActivity.add(this);
                SwitchView(UserDetailsActivity.class, new Bundle(), 100);
            }
        });

    }

    private void initTabLayout() {
        // Clears the fragment list and pager views and removes all tabs before rebuilding, so
        // repeated calls do not stack duplicate tabs.
        mFragments.clear();
        mViewBinding.viewpage.removeAllViews();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : mFragments) {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
        mViewBinding.tablayout.removeAllTabs();
        // Requires a non-null stored student record; the grade selects which navigation entries
        // (key and label pairs) are built, in list order.
        for (int i = 0; i < NavigationUtil.getNavigationList(XySpUtils.getStudentInfo().getGrade()).size(); i++) {
            KeyValue nav = NavigationUtil.getNavigationList(XySpUtils.getStudentInfo().getGrade()).get(i);
            // The tab and its fragment are added in the same iteration, so positions line up as
            // long as every key matches one of the cases below.
            mViewBinding.tablayout.addTab(mViewBinding.tablayout.newTab().setCustomView(getTabView((KeyValue<Integer, String>) nav)));
            switch ((int) nav.Key) {
                case 1:
                    AIStudyFragment aiStudyFragment = new AIStudyFragment();
                    mFragments.add(aiStudyFragment);
                    break;
                case 2:
                    AiLearningFragment aiLearningFragment = new AiLearningFragment();
                    mFragments.add(aiLearningFragment);
                    break;
                case 3:
                    // Helper.pcStatus chooses which ebook fragment is used for key 3; both receive
                    // an empty argument bundle.
                    if (!Helper.pcStatus) {
                        EbookNewFragment ebookNewFragment = new EbookNewFragment();
                        ebookNewFragment.setArguments(new Bundle());
                        mFragments.add(ebookNewFragment);
                    } else {
                        HomeEbookFragment homeEbookFragment;
                        homeEbookFragment = new HomeEbookFragment();
                        homeEbookFragment.setArguments(new Bundle());
                        mFragments.add(homeEbookFragment);
                    }
                    break;
                case 4:
                    TeacherClassFragment masterClassFragment = new TeacherClassFragment();
                    mFragments.add(masterClassFragment);
                    break;
                case 5:
                    RealPaperFragment realPaperFragment = new RealPaperFragment();
                    mFragments.add(realPaperFragment);
                    break;
                case 6:
                    HomeWorkNewFragment homeWorkNewFragment = new HomeWorkNewFragment();
                    mFragments.add(homeWorkNewFragment);
                    break;
                case 7:
                    MasterTeacherSyncStudyFragment masterTeacherSyncStudyFragment = new MasterTeacherSyncStudyFragment();
                    mFragments.add(masterTeacherSyncStudyFragment);
                    break;
                case 8:
                    // Reuses the existing instance so the tab-0 task refresh in onTabSelected
                    // always reaches the fragment in the pager.
                    if (inspectorStudy == null) {
                        inspectorStudy = new InspectorStudyFragment();
                    }
                    mFragments.add(inspectorStudy);
                    break;
            }
        }
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewBinding.viewpage.setAdapter(viewPagerAdapter);
        viewPagerAdapter.notifyDataSetChanged();
        // A limit equal to the page count keeps every fragment alive, so switching tabs does not
        // recreate pages.
        mViewBinding.viewpage.setOffscreenPageLimit(mFragments.size());
        //首次进入页面默认选中第二个标签
        mViewBinding.tablayout.post(() -> {
            // Needs at least two fragments; posting defers the switch until the tab layout has
            // run, and the page change then selects tab 1 through onPageSelected.
            if (mFragments.size() > DEFAULT_SELECTED_TAB_POSITION) {
                mViewBinding.viewpage.setCurrentItem(DEFAULT_SELECTED_TAB_POSITION, false);
            }
        });
    }

    private void setAnimation() {
        // Slides the top bar in with the view_to_right animation and shows both the top bar and
        // the coin area.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.view_to_right);
        mViewBinding.llTop.startAnimation(animation);
        mViewBinding.llTop.setVisibility(View.VISIBLE);
        mViewBinding.llCoin.setVisibility(View.VISIBLE);
    }

    //预加载高中教材版本信息并缓存到本地
    private void preLoadHeightSchoolEditionVersionMap() {
        // Requests the book list with section 30 and production headers; the response arrives in
        // the asynchronous callback below.
        OkGoUtils.get(UrlUtil.getBookList + "?section=" + 30, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // Stops when loginOut reports the body as a logged-out response.
                if (loginOut(body)) {
                    return;
                }
                try {
                    NewTextBookBean newTextBookBean = GsonUtils.fromJson(body, NewTextBookBean.class);
                    // Only a non-null result with code 200 and non-null data is cached.
                    if (newTextBookBean != null && newTextBookBean.getCode() == 200) {
                        if (newTextBookBean.getData() != null) {
                            // Writes the raw edition list and the map built by
                            // TextBookFilter.restructuredData to preferences on a separate thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    XySpUtils.putHeightSchoolEditionVersionList(newTextBookBean.getData());
                                    XySpUtils.putHeightSchoolEditionVersionMap(TextBookFilter.restructuredData(newTextBookBean.getData()));
                                }
                            }).start();
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are printed and ignored, leaving any earlier cached data as
                    // it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a tab view in the unselected style from the pair's Value as label; the tab listener
     * applies the selected style later.
     */
    public View getTabView(KeyValue<Integer, String> keyValue) {
        NewItemTabBinding viewBinding = NewItemTabBinding.inflate(LayoutInflater.from(this));
        viewBinding.tvTabText.setText(keyValue.Value);
        viewBinding.tvTabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_UNSELECTED);
        viewBinding.tvTabText.setTypeface(Typeface.DEFAULT);
        viewBinding.tvTabText.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.color_c3c3c3));
        viewBinding.bgSelectedGroup.setVisibility(View.INVISIBLE);
        return viewBinding.getRoot();
    }

    private void getAllUser() {
        // Fetches the user through LoginUtil; the callback is not assumed to run on the UI thread,
        // so view changes go through runOnUiThread.
        LoginUtil.getAllUser(new IListener() {
            @Override
            public void onReceiveResult(MessageInfo messageInfo) {
                try {
                    // Result code 3 sends the user to RegisterActivity and closes this screen
                    // instead of parsing a user.
                    if (messageInfo.getCode() == 3) {
                        SwitchView(RegisterActivity.class);
                        finish();
                    } else {
                        // The TypeToken keeps the nested generic type so Gson builds a MessageBean
                        // holding a list of UserBean.
                        Type type = new TypeToken<MessageBean<List<UserBean>>>() {
                        }.getType();
                        MessageBean<List<UserBean>> messageBean = GsonUtils.fromJson(messageInfo.getResult(), type);
                        UserBean userBean = LoginUtil.requireSingleUser(messageBean);
                        // Stores the single user locally; the UI block below reads it back through
                        // XySpUtils.getStudentInfo.
                        LoginUtil.applyUserBeanToLocal(userBean);
                        // The VIP label is only shown in the study-room app and only when
                        // Helper.ISVIP is set.
                        if (AppUtils.isStudyRoomApp() && Helper.ISVIP) {
                            runOnUiThread(() -> mViewBinding.tvVip.setVisibility(View.VISIBLE));
                        }
                        EventBusUtils.getInstance().postRefreshSyncStudentData();
                        // Reloads the self-course menu, whose result reaches the observer in init,
                        // so each user refresh re-evaluates the self-course tab for the current
                        // grade.
                        selfCoursesViewModel.getSelfCoursesMenu();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                EventBusUtils.getInstance().postRefreshSyncStudentData();
                                LocalStudentSubjectBean studentInfo = XySpUtils.getStudentInfo();
                                if (studentInfo != null) {
                                    mViewBinding.tvUsername.setText(studentInfo.getNickName());
                                    mViewBinding.tvGrade.setText(SubjectBase.GetGrade(studentInfo.getGrade()).Name + SubjectBase.GetTermName(studentInfo.getTermId()));
                                    Glide.with(HomeActivity.this)
                                            .load(studentInfo.getAvatar())
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .skipMemoryCache(true)
                                            .error(R.drawable.icon_user_female)
                                            .into(mViewBinding.imgHead);
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    // Any parsing or storage error is printed and swallowed, leaving the header
                    // unchanged.
                    ex.printStackTrace();
                }
            }

            @Override
            public void disConnect() {

            }

            @Override
            public void onUnKnow() {

            }
        });
    }

    private void learnUserIntegralInfo() {
        // Loads the current learn user's points; called on each resume and after every award.
        OkGoUtils.get(UrlUtil.LEARNUSERINTEGRALINFO + "?learnUserId=" + XySpUtils.getLearnID(), null,
                HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (loginOut(body)) {
                            return;
                        }
                        try {
                            LearnUserIntegralInfoBean bean = GsonUtils.fromJson(body,
                                    LearnUserIntegralInfoBean.class);
                            // Responses with other codes leave the label unchanged; a code 200
                            // without data or surplus points shows "0".
                            if (bean.getCode() == 200) {
                                if (bean.getData() != null && bean.getData().getSurplusIntegral() != null) {
                                    mViewBinding.tvCoinNum.setText(bean.getData().getSurplusIntegral());
                                } else {
                                    mViewBinding.tvCoinNum.setText("0");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Milliseconds left in the current ten-minute window (600000 ms); ticks reduce it, and it
     * survives cancellation so a restarted timer resumes from the remainder.
     */
    long totalStudyTimer = 600000;

    /**
     * Example: after four minutes of ticks the field is 360000; the screen turns off,
     * cancelStudyTimer stops the timer, and on screen-on this creates a timer for the remaining
     * 360000 ms.
     */
    public void totalStudyTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(totalStudyTimer, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each one-second tick moves the saved remainder down by 1000 ms.
                    totalStudyTimer -= 1000;
                }

                @Override
                public void onFinish() {
                    // Resets before restarting so the next window is a full ten minutes;
                    // cancelStudyTimer nulls the reference so the recursive call can create the
                    // new timer.
                    totalStudyTimer = 600000;
                    cancelStudyTimer();
                    totalStudyTimer();
                    // Each completed window awards integral "1" with source "4".
                    addLearnUserIntegral("1", "4");
                }
            };
            countDownTimer.start();
        }
    }

    public void cancelStudyTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void addLearnUserIntegral(String integral, String source) {
        // Builds a request for the stored learn user and posts it as JSON.
        AddLearnUserIntegralRequest request = new AddLearnUserIntegralRequest();
        request.setIntegral(integral);
        request.setLearnUserId(XySpUtils.getLearnID());
        request.setSource(source);
        OkGoUtils.postJson(UrlUtil.ADDLEARNUSERINTEGRAL, GsonUtils.toJson(request),
                HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any success callback refreshes the coin count, whatever the body
                        // contains.
                        learnUserIntegralInfo();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregisters EventBus and the screen receiver and stops the timer so none of them call
        // back into this activity after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
        }
        cancelStudyTimer();
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * prompt.
     */
    private Long mExitTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms stores 10000; a second press at 11500 is within 2000 ms, so
        // step activities close and this finishes, while one at 12500 stores a new time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) <= 2000) {
                LauncherApplication.getInstance().CloseStepActivity();
                finish();
            } else {
                mExitTime = System.currentTimeMillis();
                ToastUtils.showShort("再按一次退出程序");
            }
            // Back key presses are always consumed here; every other key goes to the default
            // handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Default back handling only runs when the stored finish flag is true; otherwise the back
        // press does nothing.
        boolean isFinish = XySpUtils.getIsFinish();
        if (isFinish) {
            super.onBackPressed();
        }
    }

}
