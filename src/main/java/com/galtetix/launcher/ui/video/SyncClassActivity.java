/*
 * Shows a textbook's chapter tree beside a grid of videos for the chosen chapter and module, with
 * a row of module tabs for some subjects. onCreate reads the intent extras and derives subjectName
 * and isSync from subject and moduleType. It then builds the views and calls initData, whose
 * chapter response picks a chapter and starts loadChapterVideosWithDynamicTabs; for tabbed
 * subjects that requests every module at once and keeps only the tabs that returned videos.
 * subjectName is shared state that picks titles and adapters, so it is recomputed whenever
 * moduleType changes. chapterVideoRequestSeq drops stale results, and EventBus events trigger
 * refetches.
 */
package com.galtetix.launcher.ui.video;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.BaseResponseIntBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.bean.VideoChapterListBean;
import com.galtetix.launcher.bean.YXPVideo;
import com.galtetix.launcher.databinding.ActivitySyncClassBinding;
import com.galtetix.launcher.databinding.DialogPointDetailBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.point.VideoPlayActivity;
import com.galtetix.launcher.ui.train.util.DataChapterList;
import com.galtetix.launcher.ui.video.adapter.ChineseCharactersListAdapter;
import com.galtetix.launcher.ui.video.adapter.EnglishSyncListAdapter;
import com.galtetix.launcher.ui.video.adapter.SyncClassChapterListAdapter;
import com.galtetix.launcher.ui.video.adapter.SyncClassVideoListAdapter;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.SubjectIconUtil;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.listener.IResultToIntListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncClassActivity extends ActWebViewBase implements View.OnClickListener {

    private ActivitySyncClassBinding mViewBinding;
    /**
     * Subject code from the intent, -1 when the extra is missing; the is*Subject helpers compare
     * it against fixed codes to choose titles, tabs and list layouts.
     */
    private int subject;

    private String bookId;
    /**
     * An empty or null value means no chapter was given: onCreate then hides task markers, and
     * getChapterList picks the first leaf chapter through openOneChapter. refreshBooId also clears
     * it.
     */
    private String chapterId;
    private String studentInfo;
    private String chapterName;
    private String subjectName;

    private SyncClassVideoListAdapter syncClassVideoListAdapter;
    private ChineseCharactersListAdapter chineseCharactersListAdapter;
    private EnglishSyncListAdapter englishSyncListAdapter;
    /**
     * Defaults to 1 when the extra is missing. It is sent with every video request and drives
     * subjectName, and applyDynamicModuleTabs or ensureValidModuleType may replace it with the
     * first available tab.
     */
    private int moduleType;
    /**
     * Count returned by getVideoReviewNum. A non-VIP user whose count is 2 or more gets the
     * exchange dialog instead of the player.
     */
    private int reviewVideoNum = 0;
    /**
     * Same gate as reviewVideoNum, but for the teacher-introduction dialog; getVideoOverViewNum
     * and setVideoOverViewNum both overwrite it from server responses.
     */
    private int reviewPointNum = 0;

    private DialogPointDetailBinding dialogPointDetailBinding;
    /**
     * Set only by updateIsSyncFlag from subjectName, and sent as the isSync query parameter of
     * getChapterList.
     */
    private String isSync = "";//同步课堂类型：1 同步读课，2 同步写课，其余为空
    /**
     * Passed to all three video adapters and to the chapter adapter when they are created.
     */
    private boolean hideTask = false;//是否隐藏任务

    /**
     * Filled by refreshBooId from the stored textbook version for this subject; it supplies
     * bookId.
     */
    private NewTextBookBean.DataBean.VersionsBean currentStudyVersion;
    /**
     * Last parsed chapter response; its tree is changed in place (open and select flags) and read
     * again by the chapter click handler.
     */
    private VideoChapterListBean chapterListBean;

    /** 同步课堂：可见模块页签（科目/学段不同，可见项可能少于4个） */
    private final List<ModuleTab> moduleTabs = new ArrayList<>();
    /**
     * Inflated tab views, each tagged with its moduleType under syncClassModuleTabRoot;
     * updateModuleTabSelection reads that tag back to style it.
     */
    private final List<View> moduleTabViews = new ArrayList<>();
    /**
     * Each request batch increments this and captures the new value, and its callback drops the
     * result if the value has since moved on. For example, clicking chapter A starts batch 3 and
     * chapter B starts batch 4; A's late result sees 3 != 4 and is ignored.
     */
    private int chapterVideoRequestSeq = 0;

    /**
     * Packs the extras under the keys onCreate reads back. studentInfo is only header text, used
     * by getSubjectInfo when no stored version matches bookId.
     */
    public static void openActivity(Context context, String bookId, int subject, int moduleType, String chapterId, String studentInfo) {
        Intent intent = new Intent(context, SyncClassActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putString("chapterId", chapterId);
        bundle.putInt("subject", subject);
        bundle.putInt("moduleType", moduleType);
        bundle.putString("studentInfo", studentInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Runs on the posting thread. cancelCollect reloads the videos, while refreshBooId reloads the
     * textbook from storage and reruns every initData request. The videoPlaySuccess check is a
     * separate if, so it refreshes reviewVideoNum independently of the first two branches.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData message) {
        //分发数据
        if (message.getCode() == EventBusUtils.getInstance().cancelCollect) {
            //取消收藏
            getVideoList();
        } else if (message.getCode() == EventBusUtils.getInstance().refreshBooId) {
            //刷新教材
            refreshBooId();
            initData();
        }
        if (message.getCode() == EventBusUtils.getInstance().videoPlaySuccess) {
            //视频播放成功
            getVideoReviewNum(null);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivitySyncClassBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            bookId = getIntent().getStringExtra("bookId");
            subject = getIntent().getIntExtra("subject", -1);
            moduleType = getIntent().getIntExtra("moduleType", 1);
            chapterId = getIntent().getStringExtra("chapterId");
            studentInfo = getIntent().getStringExtra("studentInfo");
            // With no chapter passed in, task markers stay hidden in every adapter.
            if (StringHelper.IsNullString(chapterId)) {
                hideTask = true;
            }
        }

        // subjectName must exist before initView, because configureVideoListForModule calls equals
        // on it; isSync must be set before initData, which sends it in getChapterList.
        applySubjectNameForModuleType();
        updateIsSyncFlag();

        // applySubjectNameForModuleType leaves subjectName null for subjects outside the math,
        // English and Chinese groups, and for English or Chinese module types it does not map. The
        // title then falls back to the subject's CName plus a suffix.
        if (StringHelper.IsNullString(subjectName)) {
            subjectName = SubjectBase.GetSubject(subject).CName + "同步课堂";
        }
        mViewBinding.tvTitle.setText(subjectName);
        // When DataChapterList holds no video id list, the stored textbook for this subject
        // overrides the intent's bookId and clears chapterId, so the first chapter gets picked
        // again.
        if (DataChapterList.getInstance().getVideoList() == null) {
            refreshBooId();
        }
        initView();
        // setupModuleTabs needs the binding and adapters that initView has just built.
        setupModuleTabs();
        updateStudentInfoSubjectIcon();
        initData();
    }

    /**
     * Subject groups are matched by fixed code triples. isPrimaryChineseSubject and
     * showMathModuleTabs accept only subsets of the Chinese and math codes, so only those subsets
     * get module tabs.
     */
    private boolean isEnglishSubject() {
        return subject == 12 || subject == 27 || subject == 37;
    }

    private boolean isChineseSubject() {
        return subject == 11 || subject == 26 || subject == 36;
    }

    /** 小学语文四个同步模块；仅小学语文展示动态 tab */
    private boolean isPrimaryChineseSubject() {
        return subject == 11;
    }

    private boolean isMathSubject() {
        return subject == 10 || subject == 20 || subject == 30;
    }

    /** 数学：同步基础课堂 / 基础课程 两项 tab */
    private boolean showMathModuleTabs() {
        return subject == 10 || subject == 20;
    }

    /** 是否按各模块视频数据动态决定页签 */
    private boolean needsDynamicModuleTabs() {
        // True for the three English codes, code 11 and the math codes 10 and 20. For these
        // subjects the tabs start hidden and appear only once loadChapterVideosWithDynamicTabs
        // knows which modules have videos.
        return isEnglishSubject() || isPrimaryChineseSubject() || showMathModuleTabs();
    }

    /**
     * Resets the name to null first, so a name left from an earlier module never survives a
     * change. Math maps 8 to the basic-course string and every other type to basic classroom.
     * English maps 1, 3, 4 and 5, and Chinese maps 1, 2, 6 and 7; any other English or Chinese
     * type leaves the name null.
     */
    private void applySubjectNameForModuleType() {
        subjectName = null;
        if (isMathSubject()) {
            if (this.moduleType == 8) {
                subjectName = getString(R.string.sync_basic_course);
            } else {
                subjectName = getString(R.string.sync_basic_classroom);
            }
            return;
        }
        if (isEnglishSubject()) {
            if (this.moduleType == 1) {
                // The English module-1 title depends on the current grade: PJHCByGrade returning 1
                // gives the tab string, and any other value gives the literal title.
                if (SubjectBase.PJHCByGrade(Helper.grade).intValue() == 1) {
                    subjectName = getString(R.string.sync_classroom_tab);
                } else {
                    subjectName = "课文同步";
                }
            } else if (this.moduleType == 3) {
                subjectName = getString(R.string.synchronized_vocabulary);
            } else if (this.moduleType == 4) {
                subjectName = getString(R.string.sync_foreign_teacher_oral);
            } else if (this.moduleType == 5) {
                subjectName = getString(R.string.sync_grammar_lecture);
            }
            return;
        }
        if (isChineseSubject()) {
            if (this.moduleType == 1) {
                subjectName = getString(R.string.sync_basic_classroom);
            } else if (this.moduleType == 2) {
                subjectName = getString(R.string.sync_chinese_characters);
            } else if (this.moduleType == 6) {
                subjectName = getString(R.string.synchronized_composition);
            } else if (this.moduleType == 7) {
                subjectName = getString(R.string.synchronized_read);
            }
        }
    }

    /**
     * Derived only from the title, so Chinese moduleType 7 (read title) gives "1", 6 (composition
     * title) gives "2", and every other title gives an empty string.
     */
    private void updateIsSyncFlag() {
        isSync = "";
        if (getString(R.string.synchronized_read).equals(subjectName)) {
            isSync = "1";
        } else if (getString(R.string.synchronized_composition).equals(subjectName)) {
            isSync = "2";
        }
    }

    /**
     * Returns a new fixed-order list on each call, and the first entry becomes the fallback tab.
     * English gets 1, 3, 4, 5; code 11 gets 1, 2, 6, 7; codes 10 and 20 get 1, 8; every other
     * subject gets an empty list. The subjects with a non-empty list are exactly those for which
     * needsDynamicModuleTabs is true.
     */
    private List<ModuleTab> buildModuleTabsForSubject() {
        if (isEnglishSubject()) {
            return Arrays.asList(
                    new ModuleTab(R.string.sync_classroom_tab, 1,
                            R.drawable.ic_tongbuketang_unselect, R.drawable.ic_tongbuketang_select),
                    new ModuleTab(R.string.synchronized_vocabulary, 3,
                            R.drawable.ic_tongbucihui_unselect, R.drawable.ic_tongbucihui_select),
                    new ModuleTab(R.string.sync_foreign_teacher_oral, 4,
                            R.drawable.ic_waijiaokouyu_unselect, R.drawable.ic_waijiaokouyu_select),
                    new ModuleTab(R.string.sync_grammar_lecture, 5,
                            R.drawable.ic_yufajingjiang_unselect, R.drawable.ic_yufajingjiang_select));
        }
        if (isPrimaryChineseSubject()) {
            return Arrays.asList(
                    new ModuleTab(R.string.sync_basic_classroom, 1,
                            R.drawable.ic_tongbuketang_unselect, R.drawable.ic_tongbuketang_select),
                    new ModuleTab(R.string.sync_chinese_characters_tab, 2,
                            R.drawable.ic_hanzimiaohong_unselect, R.drawable.ic_hanzimiaohong_select),
                    new ModuleTab(R.string.synchronized_composition, 6,
                            R.drawable.ic_tongbuzuowenke_unselect, R.drawable.ic_tongbuzuowenke_select),
                    new ModuleTab(R.string.synchronized_read, 7,
                            R.drawable.ic_tongbuyueduke_unselect, R.drawable.ic_tongbuyueduke_select));
        }
        if (showMathModuleTabs()) {
            return Arrays.asList(
                    new ModuleTab(R.string.sync_basic_classroom, 1,
                            R.drawable.ic_tongbuketang_unselect, R.drawable.ic_tongbuketang_select),
                    new ModuleTab(R.string.sync_basic_course, 8,
                            R.drawable.ic_tongbutigaokecheng_unselect, R.drawable.ic_tongbutigaokecheng_select));
        }
        return Collections.emptyList();
    }

    private void setupModuleTabs() {
        // Tabbed subjects start with the bar hidden and the header shown;
        // loadChapterVideosWithDynamicTabs builds their tabs later from the video data. Every
        // other subject reaches setupModuleTabsWithList with the empty list and so also ends with
        // the bar hidden.
        if (needsDynamicModuleTabs()) {
            moduleTabs.clear();
            moduleTabViews.clear();
            mViewBinding.llModuleTabBar.removeAllViews();
            mViewBinding.llModuleTabBar.setVisibility(View.GONE);
            mViewBinding.llTypeNameHeader.setVisibility(View.VISIBLE);
            return;
        }
        setupModuleTabsWithList(buildModuleTabsForSubject());
    }

    /**
     * Rebuilds the tab bar from scratch on every call. The bar shows only with two or more tabs;
     * with one tab the header text appears instead. ensureValidModuleType runs before inflating,
     * so moduleType names one of these tabs when the tabs are highlighted.
     */
    private void setupModuleTabsWithList(List<ModuleTab> tabs) {
        moduleTabs.clear();
        moduleTabs.addAll(tabs);
        moduleTabViews.clear();
        mViewBinding.llModuleTabBar.removeAllViews();
        if (moduleTabs.isEmpty()) {
            mViewBinding.llModuleTabBar.setVisibility(View.GONE);
            mViewBinding.llTypeNameHeader.setVisibility(View.VISIBLE);
            return;
        }
        boolean showTabBar = moduleTabs.size() > 1;
        mViewBinding.llModuleTabBar.setVisibility(showTabBar ? View.VISIBLE : View.GONE);
        mViewBinding.llTypeNameHeader.setVisibility(showTabBar ? View.GONE : View.VISIBLE);
        ensureValidModuleType();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (ModuleTab tab : moduleTabs) {
            View item = inflater.inflate(R.layout.item_sync_class_module_tab, mViewBinding.llModuleTabBar, false);
            // Zero width with weight 1 splits the bar evenly among the tabs whatever their text
            // length.
            if (item.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) item.getLayoutParams();
                lp.width = 0;
                lp.weight = 1f;
                item.setLayoutParams(lp);
            }
            ImageView ivTabIcon = item.findViewById(R.id.ivTabIcon);
            TextView tvTabTitle = item.findViewById(R.id.tvTabTitle);
            // An item missing its icon or title view is skipped: it gets no listener, is never
            // added to the bar and is never styled.
            if (ivTabIcon == null || tvTabTitle == null) {
                continue;
            }
            ivTabIcon.setImageResource(tab.iconRes);
            tvTabTitle.setText(tab.titleRes);
            item.setTag(R.id.syncClassModuleTabRoot, tab.moduleType);
            item.setOnClickListener(v -> onModuleTabSelected(tab.moduleType));
            mViewBinding.llModuleTabBar.addView(item);
            moduleTabViews.add(item);
        }
        updateModuleTabSelection();
    }

    /**
     * Keeps the configured tab order and drops every tab whose module returned no videos. Example:
     * English with videos only for 3 and 5 while moduleType is 1 gives filtered [3, 5]; moduleType
     * becomes 3, the title and adapter switch to vocabulary, and the bar shows two tabs. When
     * nothing has data the bar is hidden and moduleType is left unchanged.
     */
    private void applyDynamicModuleTabs(Set<Integer> availableModuleTypes) {
        List<ModuleTab> filtered = new ArrayList<>();
        for (ModuleTab tab : buildModuleTabsForSubject()) {
            if (availableModuleTypes.contains(tab.moduleType)) {
                filtered.add(tab);
            }
        }
        if (filtered.isEmpty()) {
            setupModuleTabsWithList(Collections.emptyList());
            return;
        }
        // The module is switched and reconfigured here, before setupModuleTabsWithList, so the
        // adapter and title change together with the tab highlight.
        if (!availableModuleTypes.contains(moduleType)) {
            moduleType = filtered.get(0).moduleType;
            applySubjectNameForModuleType();
            updateIsSyncFlag();
            configureVideoListForModule();
            mViewBinding.tvTitle.setText(subjectName);
        }
        setupModuleTabsWithList(filtered);
    }

    /**
     * Requires code 200 and a non-empty video list in the first xypVideos entry, the only entry
     * bindVideoList ever shows; a null response is rejected as well.
     */
    private boolean hasVideoData(YXPVideo yxpVideo) {
        return yxpVideo != null
                && yxpVideo.getCode() == 200
                && yxpVideo.getData() != null
                && yxpVideo.getData().getXypVideos() != null
                && !yxpVideo.getData().getXypVideos().isEmpty()
                && yxpVideo.getData().getXypVideos().get(0).getVideoList() != null
                && !yxpVideo.getData().getXypVideos().get(0).getVideoList().isEmpty();
    }

    /**
     * Replaces the list contents instead of appending. On missing data all three adapters are
     * cleared, because any of them may be attached, and the empty view is shown. Otherwise the
     * adapter is chosen from subjectName the same way configureVideoListForModule chose the
     * attached one.
     */
    private void bindVideoList(YXPVideo yxpVideo) {
        if (!hasVideoData(yxpVideo)) {
            if (chineseCharactersListAdapter != null) {
                chineseCharactersListAdapter.getData().clear();
                chineseCharactersListAdapter.notifyDataSetChanged();
            }
            if (englishSyncListAdapter != null) {
                englishSyncListAdapter.getData().clear();
                englishSyncListAdapter.notifyDataSetChanged();
            }
            if (syncClassVideoListAdapter != null) {
                syncClassVideoListAdapter.getData().clear();
                syncClassVideoListAdapter.notifyDataSetChanged();
            }
            mViewBinding.llEmpty.setVisibility(View.VISIBLE);
            return;
        }
        List<YXPVideo.DataBean.VideoListBean> videoListBeans = yxpVideo.getData().getXypVideos().get(0).getVideoList();
        if (subjectName.equals(getString(R.string.sync_chinese_characters))) {
            chineseCharactersListAdapter.getData().clear();
            chineseCharactersListAdapter.addData(videoListBeans);
        } else if (subjectName.equals(getString(R.string.synchronized_vocabulary))) {
            englishSyncListAdapter.getData().clear();
            englishSyncListAdapter.addData(videoListBeans);
        } else {
            syncClassVideoListAdapter.getData().clear();
            syncClassVideoListAdapter.addData(videoListBeans);
        }
        mViewBinding.llEmpty.setVisibility(View.GONE);
    }

    /**
     * 动态 tab 科目：同一章节下并发请求各模块视频；仅有数据的 tab 展示，当前模块无数据时选中首个可见项。
     */
    private void loadChapterVideosWithDynamicTabs() {
        // Subjects without tabs, and the case with no chapter, make a single request for the
        // current module.
        if (!needsDynamicModuleTabs() || StringHelper.IsNullString(chapterId)) {
            fetchVideoList(chapterId, moduleType, this::bindVideoList);
            return;
        }
        List<ModuleTab> configuredTabs = buildModuleTabsForSubject();
        if (configuredTabs.isEmpty()) {
            fetchVideoList(chapterId, moduleType, this::bindVideoList);
            return;
        }
        // Starts one request per configured tab. Results go into thread-safe containers and are
        // counted down with an AtomicInteger. fetchVideoList reports failures as null, so the last
        // callback to arrive, whether it succeeded or failed, applies the result on the UI thread.
        final int seq = ++chapterVideoRequestSeq;
        final Set<Integer> hasDataTypes = Collections.synchronizedSet(new HashSet<>());
        final Map<Integer, YXPVideo> resultMap = new ConcurrentHashMap<>();
        AtomicInteger pending = new AtomicInteger(configuredTabs.size());
        for (ModuleTab tab : configuredTabs) {
            final int type = tab.moduleType;
            fetchVideoList(chapterId, type, yxpVideo -> {
                if (hasVideoData(yxpVideo)) {
                    hasDataTypes.add(type);
                    resultMap.put(type, yxpVideo);
                }
                if (pending.decrementAndGet() == 0) {
                    runOnUiThread(() -> {
                        if (seq != chapterVideoRequestSeq) {
                            return;
                        }
                        // moduleType is captured before applyDynamicModuleTabs can switch it, so
                        // showType always ends up equal to the current moduleType. Example:
                        // previous module 6 has no data and {1, 7} do, so moduleType becomes 1 and
                        // resultMap.get(1) is bound. If no module had data, the lookup yields null
                        // and the empty view shows.
                        int previousModuleType = moduleType;
                        applyDynamicModuleTabs(hasDataTypes);
                        int showType = hasDataTypes.contains(previousModuleType) ? previousModuleType : moduleType;
                        bindVideoList(resultMap.get(showType));
                    });
                }
            });
        }
    }

    /**
     * Does nothing when there are no tabs. Otherwise, if moduleType is not among the tabs, it
     * takes the first tab's type and rederives the title and flag; it does not reattach the
     * adapter or set the title text.
     */
    private void ensureValidModuleType() {
        if (moduleTabs.isEmpty()) {
            return;
        }
        for (ModuleTab tab : moduleTabs) {
            if (tab.moduleType == moduleType) {
                return;
            }
        }
        moduleType = moduleTabs.get(0).moduleType;
        applySubjectNameForModuleType();
        updateIsSyncFlag();
    }

    /**
     * One request for the current module only, under the same sequence guard, so a slower earlier
     * batch cannot overwrite this result.
     */
    private void refreshVideoListOnly() {
        final int seq = ++chapterVideoRequestSeq;
        fetchVideoList(chapterId, moduleType, yxpVideo -> runOnUiThread(() -> {
            if (seq != chapterVideoRequestSeq) {
                return;
            }
            bindVideoList(yxpVideo);
        }));
    }

    private void onModuleTabSelected(int selectedType) {
        // Selecting the tab that is already current does nothing, so no request is sent.
        if (moduleType == selectedType) {
            return;
        }
        moduleType = selectedType;
        // The name and flag must be updated first, because configureVideoListForModule picks the
        // adapter by comparing subjectName.
        applySubjectNameForModuleType();
        updateIsSyncFlag();
        mViewBinding.tvTitle.setText(subjectName);
        configureVideoListForModule();
        updateModuleTabSelection();
        refreshVideoListOnly();
    }

    /**
     * Linear search over the current tabs; returns null when the type is not shown.
     */
    private ModuleTab findModuleTab(int type) {
        for (ModuleTab tab : moduleTabs) {
            if (tab.moduleType == type) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Compares each view's Integer tag with moduleType using Objects.equals. The selected tab gets
     * the highlight background and white text, and a 0 resource removes the background from the
     * others.
     */
    private void updateModuleTabSelection() {
        for (View itemView : moduleTabViews) {
            Object tagType = itemView.getTag(R.id.syncClassModuleTabRoot);
            boolean selected = tagType instanceof Integer && Objects.equals(tagType, moduleType);
            View rootView = itemView.findViewById(R.id.llTabInner);
            TextView tvTabTitle = itemView.findViewById(R.id.tvTabTitle);
            ImageView ivTabIcon = itemView.findViewById(R.id.ivTabIcon);
            if (rootView == null || tvTabTitle == null || ivTabIcon == null) {
                continue;
            }
            rootView.setBackgroundResource(selected ? R.drawable.bg_sync_class_module_tab_selected : 0);
            tvTabTitle.setTextColor(selected
                    ? Color.WHITE
                    : ContextCompat.getColor(this, R.color.color_194683));
            ModuleTab tab = tagType instanceof Integer ? findModuleTab((Integer) tagType) : null;
            // A tab with its own selected icon swaps images and clears any tint; a tab without one
            // is tinted white instead. Every tab that buildModuleTabsForSubject creates has a
            // non-zero selected icon.
            if (tab != null && tab.hasSelectedIcon()) {
                ivTabIcon.setImageResource(selected ? tab.iconSelectedRes : tab.iconRes);
                ivTabIcon.clearColorFilter();
            } else if (selected) {
                ivTabIcon.setColorFilter(Color.WHITE);
            } else {
                ivTabIcon.clearColorFilter();
            }
        }
    }

    /**
     * Immutable description of one module tab: title, module type, and icons for the normal and
     * selected states.
     */
    private static final class ModuleTab {
        final int titleRes;
        final int moduleType;
        final int iconRes;
        final int iconSelectedRes;

        ModuleTab(int titleRes, int moduleType, int iconRes, int iconSelectedRes) {
            this.titleRes = titleRes;
            this.moduleType = moduleType;
            this.iconRes = iconRes;
            this.iconSelectedRes = iconSelectedRes;
        }

        /**
         * A value of 0 means the tab has no separate selected icon, so updateModuleTabSelection
         * falls back to a white tint.
         */
        boolean hasSelectedIcon() {
            return iconSelectedRes != 0;
        }
    }

    /**
     * All three adapters are created up front and share one item click listener, so
     * configureVideoListForModule can swap them later without reconfiguring them. Only
     * syncClassVideoListAdapter listens for llTeacher child clicks.
     */
    private void initView() {
        mViewBinding.ryVideoList.setLayoutManager(new GridLayoutManager(this, 3));
        syncClassVideoListAdapter = new SyncClassVideoListAdapter();
        syncClassVideoListAdapter.setHideTask(hideTask);
        mViewBinding.ryVideoList.setAdapter(syncClassVideoListAdapter);

        chineseCharactersListAdapter = new ChineseCharactersListAdapter();
        chineseCharactersListAdapter.setHideTask(hideTask);
        englishSyncListAdapter = new EnglishSyncListAdapter();
        englishSyncListAdapter.setHideTask(hideTask);
        configureVideoListForModule();

        syncClassVideoListAdapter.setOnItemClickListener(onItemClickListener);
        chineseCharactersListAdapter.setOnItemClickListener(onItemClickListener);
        englishSyncListAdapter.setOnItemClickListener(onItemClickListener);
        syncClassVideoListAdapter.addChildClickViewIds(R.id.llTeacher);
        syncClassVideoListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                YXPVideo.DataBean.VideoListBean videoListBean = (YXPVideo.DataBean.VideoListBean) adapter.getItem(position);

                if (view.getId() == R.id.llTeacher) {
                    // A non-VIP user with 2 or more views sees the exchange dialog. Otherwise the
                    // introduction opens and setVideoOverViewNum records the view, replacing
                    // reviewPointNum with the server's new count.
                    if (!Helper.ISVIP) {
                        if (reviewPointNum >= 2) {
                            isShowDialogExchange();
                            return;
                        }
                    }
                    showPointDetail(videoListBean.getIntroduction());
                    setVideoOverViewNum();
                }
            }
        });

        mViewBinding.ivBack.setOnClickListener(this);
        mViewBinding.tvTitle.setOnClickListener(this);
        mViewBinding.llMyCollect.setOnClickListener(this);
        mViewBinding.llChangeTextBook.setOnClickListener(this);
    }

    /** 按当前模块类型配置视频列表与标题 */
    private void configureVideoListForModule() {
        // Expects a non-null subjectName. The Chinese-characters title gets a six-column grid with
        // its own adapter. The three math-improvement titles share the default adapter under the
        // improve header, and vocabulary gets the English adapter. Everything else uses the
        // default adapter, headed by subject group.
        if (this.subjectName.equals(getString(R.string.sync_chinese_characters))) {
            mViewBinding.tvTypeName.setText(R.string.sync_chinese_characters_video);
            mViewBinding.ryVideoList.setLayoutManager(new GridLayoutManager(this, 6));
            mViewBinding.ryVideoList.setAdapter(chineseCharactersListAdapter);
        } else if (this.subjectName.equals(getString(R.string.sync_basic_course))
                || subjectName.equals(getString(R.string.sync_math_improve))
                || subjectName.equals(getString(R.string.sync_math_improve_class))) {
            mViewBinding.tvTypeName.setText(R.string.sync_math_improve_class);
            mViewBinding.ryVideoList.setLayoutManager(new GridLayoutManager(this, 3));
            mViewBinding.ryVideoList.setAdapter(syncClassVideoListAdapter);
        } else if (this.subjectName.equals(getString(R.string.synchronized_vocabulary))) {
            mViewBinding.ryVideoList.setLayoutManager(new GridLayoutManager(this, 3));
            mViewBinding.ryVideoList.setAdapter(englishSyncListAdapter);
            mViewBinding.tvTypeName.setText(R.string.synchronized_vocabulary);
        } else {
            mViewBinding.ryVideoList.setLayoutManager(new GridLayoutManager(this, 3));
            mViewBinding.ryVideoList.setAdapter(syncClassVideoListAdapter);
            if (isMathSubject()) {
                mViewBinding.tvTypeName.setText(moduleType == 8
                        ? R.string.sync_basic_course
                        : R.string.sync_basic_classroom);
            } else if (isChineseSubject()) {
                mViewBinding.tvTypeName.setText(R.string.sync_basic_classroom);
            } else if (isEnglishSubject()) {
                mViewBinding.tvTypeName.setText(R.string.sync_classroom_tab);
            } else {
                mViewBinding.tvTypeName.setText(R.string.sync_basic_course);
            }
        }
    }

    /**
     * Four independent requests with no ordering between them; only getChapterList goes on to load
     * videos.
     */
    private void initData() {
        getVideoReviewNum(null);
        getVideoOverViewNum();
        getChapterList();
        getSubjectInfo();
    }

    /** 学生信息栏显示科目图标 */
    private void updateStudentInfoSubjectIcon() {
        SubjectIconUtil.applyWhiteIcon(mViewBinding.tvStudentInfo, subject);
    }

    /**
     * Acts only when some stored textbook version exists. It takes this subject's version,
     * replaces bookId and clears chapterId, so the next getChapterList opens the first chapter.
     * The header reads subject·edition-grade-term followed by the required name.
     */
    private void refreshBooId() {
        if (XySpUtils.getYxpBookVersion() != null) {
            currentStudyVersion = XySpUtils.getYxpBookVersion(SubjectBase.GetSubject(Integer.valueOf(subject)));
            if (currentStudyVersion != null) {
                bookId = currentStudyVersion.getBookId();
                chapterId = "";
                mViewBinding.tvStudentInfo.setText(currentStudyVersion.getSubjectName() + "·" + currentStudyVersion.getEditionName()
                        + "-" + SubjectBase.GetGrade(Integer.valueOf(Helper.grade)).Name + "-" + currentStudyVersion.getTermName() + currentStudyVersion.getRequiredName());
                updateStudentInfoSubjectIcon();
            }
        }
    }

    /**
     * Prefers the stored version whose bookId matches the current one and builds the header from
     * it and the stored grade. Otherwise it falls back to the intent's studentInfo when that is
     * non-empty; else the header is left unchanged.
     */
    public void getSubjectInfo() {
        LocalStudentSubjectBean studentSubjectBean = XySpUtils.getStudentInfo();
        boolean hasYxpVersion = false;
        if (studentSubjectBean != null && studentSubjectBean.getYxpVersions() != null) {
            for (NewTextBookBean.DataBean.VersionsBean bean : studentSubjectBean.getYxpVersions()) {
                if (bean.getBookId().equals(bookId)) {
                    hasYxpVersion = true;
                    mViewBinding.tvStudentInfo.setText(bean.getSubjectName() + "·" + bean.getEditionName()
                            + "-" + SubjectBase.GetGrade(studentSubjectBean.getGrade()).Name + "-" + bean.getTermName() + bean.getRequiredName());
                    updateStudentInfoSubjectIcon();
                    break;
                }
            }
        }
        if (!hasYxpVersion) {
            if (!StringHelper.IsNullString(this.studentInfo)) {
                mViewBinding.tvStudentInfo.setText(this.studentInfo);
                updateStudentInfoSubjectIcon();
            }
        }
    }

    //获取当前单元章节列表
    public void getChapterList() {
        // When DataChapterList holds ids they are joined with a trailing comma, so ids a and b
        // become chapterIds=a,b, appended after the isSync parameter.
        String url = UrlUtil.getChapterList_Yxp + "?bookId=" + bookId + "&isSync=" + isSync;
        List<String> videoListIds = new ArrayList<>();
        if (DataChapterList.getInstance().getData() != null) {
            videoListIds = DataChapterList.getInstance().getData();
            StringBuilder stringBuffer = new StringBuilder();
            videoListIds.forEach(e -> stringBuffer.append(e + ","));
            url = UrlUtil.getChapterList_Yxp + "?bookId=" + bookId + "&isSync=" + isSync + "&chapterIds=" + stringBuffer.toString();
        }

        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // A body containing "invalid token" goes to loginOut and nothing else is
                // processed.
                if (body.contains("invalid token")) {
                    loginOut(body);
                    return;
                }
                try {
                    chapterListBean = GsonUtils.fromJson(body, VideoChapterListBean.class);
                    if (chapterListBean.getCode() == 200) {
                        mViewBinding.ryChapter.setVisibility(View.VISIBLE);
                        mViewBinding.ryVideoList.setVisibility(View.VISIBLE);
                        mViewBinding.llEmptyChapter.setVisibility(View.GONE);
                        mViewBinding.llEmpty.setVisibility(View.GONE);
                        // The first leaf chapter is auto-selected only when no chapter is already
                        // set; the adapter then receives the resulting chapterId.
                        if (StringHelper.IsNullString(chapterId))
                            openOneChapter(chapterListBean.getData());
                        mViewBinding.ryChapter.setLayoutManager(new LinearLayoutManager(SyncClassActivity.this));
                        SyncClassChapterListAdapter chapterListAdapter = new SyncClassChapterListAdapter(SyncClassActivity.this,chapterListBean.getData(), chapterId);
                        chapterListAdapter.setHideTask(hideTask);
                        mViewBinding.ryChapter.setAdapter(chapterListAdapter);
                        // Clicks on chapters that have children, or on the chapter already
                        // selected, are ignored. Otherwise selection is cleared across the whole
                        // tree, the adapter's initial chapterId is dropped so only the select flag
                        // marks the chapter, and the videos reload.
                        chapterListAdapter.setOnItemClickListener((view, viewtype, data) -> {
                            if (data.getChildren().size() > 0)
                                return;
                            if (data.isSelect())
                                return;
                            chapterListAdapter.setChapterId("");
                            cleanSelectStatus(chapterListBean.getData());
                            data.setSelect(true);
                            chapterListAdapter.notifyDataSetChanged();
                            chapterId = data.getChapterId();
                            chapterName = data.getChapterName();
                            loadChapterVideosWithDynamicTabs();
                        });
                        loadChapterVideosWithDynamicTabs();
                        // Posted so expanding and scrolling happen after the list is laid out; it
                        // scrolls only when a non-negative position is found.
                        mViewBinding.ryChapter.post(() -> {
                            if (!StringHelper.IsNullString(chapterId)) {
                                chapterListAdapter.expandToChapter(chapterId);
                            }
                            int targetPosition = chapterListAdapter.findPositionByChapterId(chapterId);
                            if (targetPosition >= 0
                                    && mViewBinding.ryChapter.getLayoutManager() instanceof LinearLayoutManager) {
                                ((LinearLayoutManager) mViewBinding.ryChapter.getLayoutManager())
                                        .scrollToPositionWithOffset(targetPosition, 0);
                            }
                        });
                    } else {
                        // A non-200 code hides both lists, shows both empty views and toasts the
                        // server message.
                        mViewBinding.ryChapter.setVisibility(View.INVISIBLE);
                        mViewBinding.ryVideoList.setVisibility(View.INVISIBLE);
                        mViewBinding.llEmptyChapter.setVisibility(View.VISIBLE);
                        mViewBinding.llEmpty.setVisibility(View.VISIBLE);
                        ShowToast(chapterListBean.getMsg());
                    }
                } catch (Exception e) {
                    // Parse or binding failures end in a generic toast; the lists are left as they
                    // were.
                    LogUtil.e("ggg----" + e.getMessage());
                    ShowToast("服务端异常");
                    e.printStackTrace();
                }
            }
        });
    }

    public void getVideoList() {
        loadChapterVideosWithDynamicTabs();
    }

    /**
     * Receives the parsed response, which may carry a non-200 code, or null after a network error
     * or parse failure.
     */
    private interface VideoListCallback {
        void onResult(YXPVideo yxpVideo);
    }

    /**
     * Posts type 2 with bookId, the chapter as sourceId, and the requested module. videoIds are
     * added only when DataChapterList supplies a non-empty list. A non-200 response is still
     * passed on after its toast, where hasVideoData rejects it. JSONException is rethrown
     * unchecked.
     */
    private void fetchVideoList(String sourceId, int requestedModuleType, VideoListCallback callback) {
        List<String> videoListIds = new ArrayList<>();
        if (DataChapterList.getInstance().getVideoList() != null) {
            videoListIds = DataChapterList.getInstance().getVideoList();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 2);//同步课堂请传输 2
            jsonObject.put("bookId", bookId);
            jsonObject.put("sourceId", sourceId);
            jsonObject.put("moduleType", requestedModuleType);
            if (videoListIds.size() > 0) {
                jsonObject.put("videoIds", new JSONArray(videoListIds));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        String json = jsonObject.toString();
        OkGoUtils.postJson(UrlUtil.getVideoList_yxp, json, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body.contains("invalid token")) {
                    loginOut(body);
                    return;
                }
                try {
                    YXPVideo yxpVideo = GsonUtils.fromJson(body, YXPVideo.class);
                    if (yxpVideo.getCode() != 200) {
                        ShowToast(yxpVideo.getMsg());
                    }
                    callback.onResult(yxpVideo);
                } catch (Exception e) {
                    LogUtil.e("ggg----" + e.getMessage());
                    e.printStackTrace();
                    callback.onResult(null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                callback.onResult(null);
            }
        });
    }

    /**
     * Shared by all three video adapters. A non-VIP user with 2 or more reviewed videos is stopped
     * at the exchange dialog. Otherwise the player opens with the item's fields; null collect or
     * like flags are passed as false, and moduleType is passed as a string.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            if (!Helper.ISVIP) {
                if (reviewVideoNum >= 2) {
                    isShowDialogExchange();
                    return;
                }
            }
            YXPVideo.DataBean.VideoListBean videoListBean = (YXPVideo.DataBean.VideoListBean) adapter.getItem(position);
            VideoPlayActivity.openActivity(SyncClassActivity.this,
                    videoListBean.getVideoId(), videoListBean.getType(),
                    videoListBean.getTitle(), videoListBean.getUserCollect() != null
                            && videoListBean.getUserCollect(), videoListBean.getUserLike() != null && videoListBean.getUserLike(),
                    subject, chapterId, "", videoListBean.getStatus(), subjectName, "",
                    videoListBean.getSource(), bookId, moduleType + "");
        }
    };

    //显示考点的详细信息
    private void showPointDetail(String description) {
        // A new binding and dialog are built on each call. The binding is kept in a field so
        // loadPointDetail can reach its WebView, and 697 by 416 dp is converted to pixels for the
        // window size.
        dialogPointDetailBinding = DialogPointDetailBinding.inflate(getLayoutInflater());
        dialogPointDetailBinding.dalertTitle.setText("名师介绍");
        Dialog dialog = new Dialog(this, R.style.MyCustomDialog);
        dialog.setCancelable(true);
        dialog.setContentView(dialogPointDetailBinding.getRoot());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        //设置弹出框的宽度和高度（单位：像素）
        params.width = DeviceHelper.Dip2Px(this, 697);
        params.height = DeviceHelper.Dip2Px(this, 416);
        dialogPointDetailBinding.ivClose.setOnClickListener(v -> dialog.dismiss());
        dialog.getWindow().setAttributes(params);
        initWebView(dialogPointDetailBinding.wvPointDesc);
        // Both overrides only call super, so they add no behaviour beyond a plain WebViewClient.
        dialogPointDetailBinding.wvPointDesc.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        loadPointDetail(description);
        dialog.show();
    }

    private void loadPointDetail(String description) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        // Base zoom percentage: density 2.0 gives 2.0 / 1.92 * 100 ≈ 104.17, which is truncated to
        // 104 below.
        float initScale = density / 1.92f * 100f;
        // Any text containing "http" is loaded as a URL at 1.5 times the base zoom; density 2.0
        // gives 156.25, truncated to 156.
        if (description.contains("http")) {
            float urlScale = (float) (initScale * 1.5);
            LogUtil.e("dbg---scale:" + urlScale);
            dialogPointDetailBinding.wvPointDesc.setInitialScale((int) urlScale);
            dialogPointDetailBinding.wvPointDesc.loadUrl(description);
        } else {
            dialogPointDetailBinding.wvPointDesc.setInitialScale((int) initScale);
            StringBuilder stringBuilder = new StringBuilder(4096);
            // Builds the page from the htmlayout.point template lines. Lines starting with # are
            // markers: the #考点内容 marker becomes a styled div holding the description, and every
            // other marker is dropped.
            for (String text : LauncherApplication.getInstance().htmlayout.point) {
                if (text.startsWith("#")) {
                    if (text.equals("#考点内容")) {
                        stringBuilder.append("<div style='margin-left:20px;margin-right:20px; color:#8E9BA3;'>" + description + "</div>");
                    }
                } else {
                    stringBuilder.append(text);
                }
            }
            loadHtml(dialogPointDetailBinding.wvPointDesc, stringBuilder.toString(), true);
        }
    }

    //打开第一级章节
    public void openOneChapter(List<VideoChapterListBean.DataBean> data) {
        // Walks the first child at each level, marking each one open and recording its name and
        // its id when non-null, and stops at the first leaf. Example: [Unit1 [Lesson1, Lesson2]]
        // ends with chapterId set to Lesson1. The tree is changed in place, so the adapter built
        // from it afterwards shows that path expanded.
        if (data == null || data.isEmpty())
            return;
        if (data.get(0) != null) {
            data.get(0).setOpen(true);
            if (data.get(0).getChapterId() != null)
                chapterId = data.get(0).getChapterId();
            chapterName = data.get(0).getChapterName();
            if (data.get(0).getChildren().size() > 0) {
                openOneChapter(data.get(0).getChildren());
            }
        }
    }

    /**
     * Depth-first over the whole tree, clearing the select flag on every node so exactly one
     * chapter can be marked afterwards.
     */
    public void cleanSelectStatus(List<VideoChapterListBean.DataBean> data) {
        for (VideoChapterListBean.DataBean oneData : data) {
            oneData.setSelect(false);
            if (oneData.getChildren() != null && oneData.getChildren().size() > 0) {
                cleanSelectStatus(oneData.getChildren());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the back icon or the title both close the screen.
        switch (v.getId()) {
            case R.id.ivBack:
            case R.id.tvTitle:
                finish();
                break;
            case R.id.llChangeTextBook://切换教材
                TextBookVersionActivity.openActivity(SyncClassActivity.this, subject);
                break;
            case R.id.llMyCollect://我的收藏
                MyCollectActivity.openActivity(SyncClassActivity.this, "", 3);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching this screen after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //获取视频回顾次数
    public void getVideoReviewNum(IResultToIntListener iListener) {
        // Only code 200 updates reviewVideoNum and notifies the optional listener; failures keep
        // the last known count, initially 0, for the play gate.
        OkGoUtils.get(UrlUtil.getVideoReviewNum, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body.contains("invalid token")) {
                    loginOut(body);
                    return;
                }
                try {
                    BaseResponseIntBean baseResponseBean = GsonUtils.fromJson(body, BaseResponseIntBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        reviewVideoNum = baseResponseBean.getData();
                        if (iListener != null) {
                            iListener.onSuccess(reviewVideoNum);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    //获取观看总复习视频的数量
    public void getVideoOverViewNum() {
        // Loads reviewPointNum for the teacher-introduction gate; only a code-200 response changes
        // it.
        OkGoUtils.get(UrlUtil.getVideoOverViewNum, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body.contains("invalid token")) {
                    loginOut(body);
                    return;
                }
                try {
                    BaseResponseIntBean baseResponseBean = GsonUtils.fromJson(body, BaseResponseIntBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        reviewPointNum = baseResponseBean.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    //设置观看总复习视频的数量
    public void setVideoOverViewNum() {
        // Posts with no form fields to record one introduction view; the returned count replaces
        // reviewPointNum.
        OkGoUtils.postForm(UrlUtil.setVideoOverViewNum, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body.contains("invalid token")) {
                    loginOut(body);
                    return;
                }
                try {
                    BaseResponseIntBean baseResponseBean = GsonUtils.fromJson(body, BaseResponseIntBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        reviewPointNum = baseResponseBean.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_sync_class;
    }
}
