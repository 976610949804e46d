/*
 * Shows a wrong-question notebook screen. Each school subject gets one page, a column of subject
 * tabs switches between the pages, and a side panel of filters applies to the current page.
 * Start-up reads optional launch values and then fetches per-subject statistics. The first usable
 * result builds the tabs and page fragments through initSub and loadView; later results and
 * EventBus refresh events only rewrite each tab's cleaned-count text. Filter choices live in
 * activity fields shared by the popup builders, so they persist between openings of the panel and
 * reach the current page's fragment only when the panel's tv_cancel button is pressed. Tab clicks
 * reset most of those fields, switch the non-swipeable pager and pick the textbook for the new
 * subject from the stored student info.
 */
package com.galtetix.launcher.ui.ebook;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.EBookFilterSourceAdapter;
import com.galtetix.launcher.bean.EbookBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.ItemDTO;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.databinding.ActivityEbookBinding;
import com.galtetix.launcher.entity.Subject;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.entity.ViewPagerAdapter;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.service.home.WrongQuesStatisticsService;
import com.galtetix.launcher.ui.ebook.adapter.ChapterAdapter;
import com.galtetix.launcher.ui.ebook.util.EbookChapterBean;
import com.galtetix.launcher.ui.ebook.util.ErrorQues;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.KeyValue;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.SubjectIconUtil;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.widget.WholeListView;
import com.galtetix.launcher.widget.WordWrapView;
import com.galtetix.service.MessageInfo;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class EBookActivity extends ActWebViewBase {

    /**
     * View binding inflated in onCreate and used as the content view; refreshCleanNumViews checks
     * it for null before touching the tab column.
     */
    private ActivityEbookBinding mViewBinding;

    /**
     * Adapter for the source chips; a new one is made each time the filter panel opens, and
     * loadSourceList does nothing while this is still null.
     */
    private EBookFilterSourceAdapter eBookFilterSourceAdapter;

    /**
     * The most recently opened filter panel; replaced on every showFilter call and dismissed by
     * its tv_cancel handler.
     */
    private PopupWindow filterPopupWindow;

    /**
     * The chip currently highlighted in each filter group, kept so that a new pick can restore the
     * old chip's plain style; reassigned whenever its group is rebuilt.
     */
    private TextView choose_wrongcount, choose_date, choose_section;

    private int source = 0;  // 错题来源
    private String sourceId = "";  // 作业ID
    private int wrongCount = 0;  // 错题次数
    private int section = 1; // 学段,1的时候是全部学段
    private String beginTime = "";  // 开始时间
    private String endTime = "";  // 结束时间
    /**
     * Page index of the tab whose subject matched subjectEn while the tabs were built; loadView
     * opens the pager there, and it stays 0 when no subject matched.
     */
    private int init_position = 0;

    /**
     * English subject code of the active tab; empty until launch data or the first subject of the
     * grade fills it, and it decides which source list is requested.
     */
    private String subjectEn = "";
    /**
     * An empty value is looked up from the student's stored textbook versions; a tab click clears
     * it and looks it up again for the new subject.
     */
    private String currentBookID = "";// 当前教材id

    /**
     * Chapter filter value; empty means no chapter filter, and empty is what both the clear button
     * and the all-chapters chip set.
     */
    private String chapterID = "";
    private EbookChapterBean pickedChapter;
    /**
     * Chapters handed to the chapter picker; while this list is empty the picker is not opened.
     */
    private List<EbookChapterBean> chapterBeans = new ArrayList<>();

    /**
     * Tab titles in page order; its size minus one is the page index of the tab just added.
     */
    private ArrayList<String> titles1 = new ArrayList<>();
    /**
     * Page fragments in the order their tabs were added, so a pager index is also an index into
     * this list; entries are cast to EBookFragment wherever they are used.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Tab view currently drawn as selected; selectSubView restyles it back to plain when another
     * tab is chosen.
     */
    private View subSelectedView;
    /**
     * Per-subject statistics from the last successful fetch, matched to tabs by subject id.
     */
    private List<ItemDTO> itemDTOS = new ArrayList<>();

    /**
     * Supplies the layout resource asked for by the base class; onCreate sets the content view
     * from the binding of the same layout.
     */
    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_ebook;
    }

    //接收eventbus消息
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData eventData) {
        // POSTING delivers on whichever thread posted the event, so the refetch is moved to the UI
        // thread; only the point and knowledge refresh codes trigger it, and every other code is
        // ignored.
        if (eventData.getCode() == EventBusUtils.getInstance().refreshPoint
                || eventData.getCode() == EventBusUtils.getInstance().refreshKnowledge) {
            UIThreadExecutor.runOnUiThread(() -> getWrongStatistics());
        }
    }

    /**
     * Inflates and shows the layout, registers for EventBus events before init starts the first
     * statistics fetch, and relies on onDestroy for the matching unregister.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewBinding = ActivityEbookBinding.inflate(getLayoutInflater());

        setContentView(mViewBinding.getRoot());

        EventBus.getDefault().register(this);

        init();
    }

    /**
     * Sets up the back button, drops any page fragments still held, reads launch values from pdata
     * and starts the statistics fetch whose answer builds the tabs.
     */
    private void init() {
        mViewBinding.tvTitleLeft.setText("错题本");
        // The title text can change while a page is in use; while it differs from the initial
        // text, back asks the current page to clearRedo instead of closing the screen.
        findViewById(R.id.ll_back).setOnClickListener(view -> {
            if (!mViewBinding.tvTitleLeft.getText().toString().equals("错题本")) {
                ((EBookFragment) fragments.get(mViewBinding.viewpager.getCurrentItem())).clearRedo();
            } else {
                finish();
            }
        });

        // Detaches every held fragment and empties the list so that initSub starts from an empty
        // page list; commitAllowingStateLoss lets this commit even after state has been saved.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
        fragments.clear();

        // Each launch value is optional, and its field keeps the default when the key is absent; a
        // launch subject also starts the study timer for that subject.
        if (pdata.containsKey("Subject")) {
            subjectEn = pdata.getString("Subject");
            TimeStudy.startTask(subjectEn);
        }
        if (pdata.containsKey("bookId")) {
            currentBookID = pdata.getString("bookId");
        }

        if (pdata.containsKey("source")) {
            source = pdata.getInt("source");
        }

        if (pdata.containsKey("sourceId")) {
            sourceId = pdata.getString("sourceId");
        }

        // Tabs are built only after this asynchronous fetch answers, not here.
        getWrongStatistics();
    }

    /**
     * Builds one tab view and one EBookFragment per subject of the current grade, then hands the
     * fragments to the pager; it runs when a statistics answer arrives while no tabs or pages
     * exist yet.
     */
    private void initSub() {
        List<Subject> Subjects = SubjectBase.SubjectByGrade(Helper.grade);
        // Without a launch subject the grade's first subject is used; with an empty subject list
        // subjectEn stays empty and no tab is built.
        if (StringHelper.IsNullString(subjectEn) && Subjects.size() > 0) {
            subjectEn = Subjects.get(0).EName;
        }

        // Without a launch book, the versions in the first stored subject entry are searched for
        // the current subject; when none matches, currentBookID stays empty.
        if(StringHelper.IsNullString(currentBookID)) {
            for (NewTextBookBean.DataBean.VersionsBean versionsBean: XySpUtils.getStudentInfo().getSubjectList().get(0).getVersions()) {
                if (versionsBean.getSubject().equals(subjectEn)) {
                    currentBookID = versionsBean.getBookId();
                    break;
                }
            }
        }

        for (int i = 0; i < Subjects.size(); i++) {
            Subject subject = Subjects.get(i);
            // Subjects whose Chinese name contains either marker get neither a tab nor a page.
            if (subject.CName.contains("高中信息") || subject.CName.contains("高中通用")) {
                continue;
            }
            // Arguments for the page; position is the index in the unfiltered subject list, so
            // after one skipped subject it is one higher than the page index.
            Bundle bundle = new Bundle();
            bundle.putString("UserID", XySpUtils.getLearnID());
            bundle.putString("token", Helper.token);
            bundle.putInt("grade", Helper.grade);
            bundle.putString("subject", subject.EName);
            bundle.putInt("position", i);
            bundle.putInt("source", source);
            bundle.putString("sourceId", sourceId);
            bundle.putString("chapterID", chapterID);
            bundle.putString("bookId", currentBookID);
            EBookFragment fragment = new EBookFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
            // The title drops the first two characters of the Chinese name, so a four-character
            // name keeps only its last two.
            titles1.add(subject.CName.substring(2, subject.CName.length()));
            View view = LayoutInflater.from(this).inflate(R.layout.item_ebook_sub, null);
            TextView tv_ebook_sub = view.findViewById(R.id.tv_ebook_sub);
            TextView tv_clean_num = view.findViewById(R.id.tv_clean_num);
            // The subject id tag is how refreshCleanNumViews later finds the count for this tab.
            view.setTag(subject.Id);
            setSubjectIcon(subject, tv_ebook_sub);
            // 跳过的学科不占页，页序号按已添加的页计算
            tv_ebook_sub.setText(titles1.get(titles1.size() - 1));
            int finalI = titles1.size() - 1;
            // A tab click resets source, wrong count, start date and section, but keeps chapterID
            // and endTime as they were.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    source = 0;
                    wrongCount = 0;
                    beginTime = "";
                    section = 1;

                    ((EBookFragment) fragments.get(mViewBinding.viewpager.getCurrentItem())).setFilter(source, chapterID, wrongCount, section, beginTime, endTime);
                    mViewBinding.viewpager.setCurrentItem(finalI, false);
                    subjectEn = subject.EName;
                    currentBookID = "";
                    ((EBookFragment) fragments.get(mViewBinding.viewpager.getCurrentItem())).hiddenDel();
                    ((EBookFragment) fragments.get(mViewBinding.viewpager.getCurrentItem())).clearRedo();
                    // The textbook is chosen again for the new subject from the stored versions,
                    // and stays empty when none matches.
                    List<NewTextBookBean.DataBean.VersionsBean> versionList = XySpUtils.getStudentInfo().getSubjectList().get(0).getVersions();

                    for (NewTextBookBean.DataBean.VersionsBean versionsBean: versionList) {
                        if (versionsBean.getSubject().equals(subject.EName)) {
                            currentBookID = versionsBean.getBookId();
                            break;
                        }
                    }
                    selectSubView(v);
                }
            });

            // getLayoutParams returns usable params only after addView has given the view the
            // container's default ones, which is why the margin code comes after this call.
            mViewBinding.llSub.addView(view);

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Leaves a 20-pixel gap below each tab.
            lp.setMargins(0, 0, 0, 20);

            // A tab with no matching statistics item keeps the layout's default count text here,
            // whereas refreshCleanNumViews writes 0 in that case.
            itemDTOS.stream().forEach(d -> {
                if (d.getSubject() != null && d.getSubject() == subject.Id) {
                    tv_clean_num.setText(String.valueOf(d.getCleanedNum()));
                }
            });

            view.setLayoutParams(lp);
            LogUtil.e("ggg---subject.EName:" + subject.EName + "subjectEn:" + subjectEn);
            // The tab of the current subject is highlighted and becomes the pager's starting page.
            if (subject.EName.equals(subjectEn)) {
                selectSubView(view);
                init_position = titles1.size() - 1;
            }
        }

        // The pager is attached only after every page exists.
        loadView();
    }

    /**
     * Rewrites each tab's cleaned count from itemDTOS without rebuilding the tabs or pages; used
     * for every statistics answer after the first.
     */
    private void refreshCleanNumViews() {
        if (mViewBinding == null || mViewBinding.llSub == null) return;

        // Maps subject id to cleaned count, and a repeated subject keeps its last value. For items
        // {subject 2, cleaned 5}, the tab tagged 2 shows 5 and a tab tagged 3 shows 0.
        Map<Integer, Integer> subjectToCleaned = new HashMap<>();
        if (itemDTOS != null) {
            for (ItemDTO dto : itemDTOS) {
                if (dto != null && dto.getSubject() != null) {
                    subjectToCleaned.put(dto.getSubject() , dto.getCleanedNum());
                }
            }
        }

        int count = mViewBinding.llSub.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mViewBinding.llSub.getChildAt(i);
            if (child == null) continue;
            Object tag = child.getTag();
            // Only children tagged with an Integer subject id are treated as tab views.
            if (tag instanceof Integer) {
                TextView tvClean = child.findViewById(R.id.tv_clean_num);
                if (tvClean != null) {
                    int cleanedNum = subjectToCleaned.getOrDefault((Integer) tag, 0);
                    tvClean.setText(String.valueOf(cleanedNum));
                }
            }
        }
    }

    /**
     * Wraps the fragments in a pager adapter and opens the pager at init_position without
     * animation.
     */
    private void loadView() {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // Keeps one page on each side of the current page alive.
        mViewBinding.viewpager.setOffscreenPageLimit(1);
        mViewBinding.viewpager.setAdapter(viewPagerAdapter);
        // Swiping is turned off, so pages change only through tab clicks.
        mViewBinding.viewpager.setSwipeable(false);
        mViewBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewBinding.viewpager.setCurrentItem(init_position, false);
    }

    /**
     * Moves the selected styling from the previous tab to the given one, so at most one tab looks
     * selected; on the first call there is no previous tab to reset.
     */
    private void selectSubView(View view) {
        if (subSelectedView != null) {
            TextView tv_ebook_sub = subSelectedView.findViewById(R.id.tv_ebook_sub);
            TextView tv_clean_num = subSelectedView.findViewById(R.id.tv_clean_num);
            subSelectedView.setBackgroundResource(R.color.transparent);
            tv_ebook_sub.setTextColor(getResources().getColor(R.color.color_7F7F7F));
            tv_ebook_sub.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_clean_num.setTextColor(ContextCompat.getColor(this, R.color.color_8E9BA3));
        }
        TextView tv_ebook_sub = view.findViewById(R.id.tv_ebook_sub);
        TextView tv_clean_num = view.findViewById(R.id.tv_clean_num);
        view.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_ebook_sub));
        tv_ebook_sub.setTextColor(getResources().getColor(R.color.color_007FE9));
        tv_ebook_sub.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_clean_num.setTextColor(ContextCompat.getColor(this, R.color.color_007FE9));
        subSelectedView = view;
    }

    /**
     * 设置学科图标
     *
     * @param subject
     */
    private void setSubjectIcon(Subject subject, TextView tv) {
        // The icon is picked by subject id.
        SubjectIconUtil.applyWhiteIcon(tv, subject.Id);
    }

    /**
     * Builds and shows the filter panel from the current filter fields. Choices made in the panel
     * change only those fields. The current page receives them when tv_cancel is pressed; any
     * other way of closing keeps the changed fields for the next opening without applying them.
     */
    public void showFilter() {
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.popupwindow_ebook_filter, null, false);
        RecyclerView rv_source = popupWindow_view.findViewById(R.id.rv_source);
        WordWrapView ll_wrongcount = popupWindow_view.findViewById(R.id.ll_wrongcount);
        WordWrapView ll_date = popupWindow_view.findViewById(R.id.ll_date);
        WordWrapView ll_section = popupWindow_view.findViewById(R.id.ll_section);

        TextView tv_clear = popupWindow_view.findViewById(R.id.tv_clear);
        TextView tv_cancel = popupWindow_view.findViewById(R.id.tv_cancel);

        TextView tv_chapter = popupWindow_view.findViewById(R.id.tv_chapter);
        TextView tv_chapter_filter = popupWindow_view.findViewById(R.id.tv_chapter_filter);
        LinearLayout ll_select_chapter = popupWindow_view.findViewById(R.id.ll_select_chapter);
        // Content width and full screen height.
        filterPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        filterPopupWindow.setTouchable(true);
        filterPopupWindow.setTouchInterceptor((v, event) -> {
            return false;
        });
        // Focusable and outside-touchable with a background drawable set, so a touch outside the
        // panel or the back key closes it; the transparent drawable adds no visible frame.
        filterPopupWindow.setFocusable(true);
        filterPopupWindow.setOutsideTouchable(true);
        filterPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The window is dimmed to half opacity while the panel is open and restored on any
        // dismissal.
        filterPopupWindow.setOnDismissListener(() -> bgAlpha(1));
        bgAlpha(0.5f);
        // Anchored at the top end of the root view.
        filterPopupWindow.showAtLocation(mViewBinding.getRoot(), Gravity.TOP | Gravity.END, 0, 0);
        // The source adapter must exist before loadSourceList runs, because that method returns
        // early while the adapter is null.
        setupSourceRecyclerView(rv_source);
        setWorwrapViewHorVer(ll_wrongcount);
        setWorwrapViewHorVer(ll_date);
        setWorwrapViewHorVer(ll_section);

        // With no chapter chosen, the all-chapters chip is shown as selected and the picker label
        // is reset.
        if (StringHelper.IsEmpty(chapterID)) {
            tv_chapter_filter.setBackgroundResource(R.drawable.edit_frame_radius_stroke_007fe9_bg);
            tv_chapter_filter.setTextColor(getResources().getColor(R.color.color_007FE9));
            tv_chapter.setBackgroundResource(R.drawable.edit_frame_radius_stroke_edf3f7_bg);
            tv_chapter.setTextColor(getResources().getColor(R.color.black));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_down);
            tv_chapter.setText("选择章节");
            tv_chapter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        // Clear returns every filter field to its default and rebuilds the chip groups, so their
        // highlights follow the reset values.
        tv_clear.setOnClickListener(view -> {
            chapterID = "";
            tv_chapter_filter.setBackgroundResource(R.drawable.edit_frame_radius_stroke_007fe9_bg);
            tv_chapter_filter.setTextColor(getResources().getColor(R.color.color_007FE9));
            tv_chapter.setBackgroundResource(R.drawable.edit_frame_radius_stroke_edf3f7_bg);
            tv_chapter.setTextColor(getResources().getColor(R.color.black));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_down);
            tv_chapter.setText("选择章节");
            tv_chapter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            source = 0;
            if (eBookFilterSourceAdapter!=null) {
                eBookFilterSourceAdapter.setSourceID(0);
                eBookFilterSourceAdapter.notifyDataSetChanged();
            }
            wrongCount = 0;
            showWrongCount(ll_wrongcount);
            beginTime = "";
            showDate(ll_date);
            section = 1;
            showSection(ll_section);
        });

        // The all-chapters chip clears the chapter filter and styles the picker label as
        // unselected.
        tv_chapter_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_chapter_filter.setBackgroundResource(R.drawable.edit_frame_radius_stroke_007fe9_bg);
                tv_chapter_filter.setTextColor(getResources().getColor(R.color.color_007FE9));
                tv_chapter.setBackgroundResource(R.drawable.edit_frame_radius_stroke_edf3f7_bg);
                tv_chapter.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_down);
                tv_chapter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                chapterID = "";
            }
        });

        tv_chapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker needs chapter data; with an empty list only a toast appears.
                if(chapterBeans.isEmpty()) {
                    ShowToast("无章节数据");
                } else {
                    tv_chapter_filter.setBackgroundResource(R.drawable.edit_frame_radius_stroke_edf3f7_bg);
                    tv_chapter_filter.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    tv_chapter.setBackgroundResource(R.drawable.edit_frame_radius_stroke_007fe9_bg);
                    tv_chapter.setTextColor(getResources().getColor(R.color.color_007FE9));
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_left);
                    tv_chapter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    showChapterPop(tv_chapter);
                }
            }
        });

        // Sends all filter fields to the current page's screenEbook and then closes the panel.
        tv_cancel.setOnClickListener(view -> {

            ((EBookFragment) fragments.get(mViewBinding.viewpager.getCurrentItem())).screenEbook(source, chapterID, wrongCount, section, beginTime, endTime);
            filterPopupWindow.dismiss();
        });

        ll_select_chapter.setVisibility(View.GONE);
        // Source chips are filled asynchronously, while the other groups are drawn right away.
        loadSourceList();
        showWrongCount(ll_wrongcount);
        showDate(ll_date);
        showSection(ll_section);
    }

    /**
     * Shows the sources in a three-column grid with the current source highlighted; tapping
     * another source updates only the field and the highlight.
     */
    private void setupSourceRecyclerView(RecyclerView rvSource) {
        eBookFilterSourceAdapter = new EBookFilterSourceAdapter();
        rvSource.setLayoutManager(new GridLayoutManager(this, 3));
        rvSource.setAdapter(eBookFilterSourceAdapter);
        eBookFilterSourceAdapter.setSourceID(source);
        eBookFilterSourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            KeyValue item = (KeyValue) adapter.getItem(position);
            // Tapping the source that is already selected does nothing.
            if (item != null && source != (int) item.Key) {
                source = (int) item.Key;
                eBookFilterSourceAdapter.setSourceID(source);
                eBookFilterSourceAdapter.notifyDataSetChanged();
            }
        });
    }

    // 从网络拉取来源列表，无数据或失败时回退本地列表
    private void loadSourceList() {
        if (eBookFilterSourceAdapter == null) {
            return;
        }
        // When a subject is known, its numeric id is sent as the subject query parameter;
        // otherwise the list is requested without it.
        String url = UrlUtil.NOTE_SOURCE_LIST;
        if (!StringHelper.IsNullString(subjectEn)) {
            int subId = SubjectBase.GetSubject(subjectEn).Id;
            url = url + "?subject=" + subId;
        }
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                // A response that loginOut treats as logged out ends handling without setting any
                // list.
                if (loginOut(str)) {
                    return;
                }
                List<KeyValue<Integer, String>> data = new ArrayList<>();
                try {
                    JSONObject json = new JSONObject(str);
                    int code = json.optInt("code");
                    // Only code 200 yields server items; any other code shows the server's msg, or
                    // a default text when msg is missing.
                    if (code == 200) {
                        JSONObject jdata = json.optJSONObject("data");
                        if (jdata != null) {
                            JSONArray arr = jdata.optJSONArray("sourceItems");
                            data = parseSourceList(arr);
                            LogUtil.e("ggg---sourceList:" + data.size());
                        }
                    } else {
                        String msg = json.optString("msg", "获取错题来源失败");
                        ShowToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("loadSourceList error: " + e.getMessage());
                }

                // An empty result from a failed parse, a non-200 code or no usable items falls
                // back to the local list for the subject.
                if (data.isEmpty()) {
                    data = ErrorQues.sourceListEbook(subjectEn);
                }
                List<KeyValue<Integer, String>> finalData = data;
                // The adapter is updated on the UI thread, with the highlight set first so the new
                // items draw with the current source selected.
                runOnUiThread(() -> {
                    eBookFilterSourceAdapter.setSourceID(source);
                    eBookFilterSourceAdapter.setNewInstance(finalData);
                });
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure also falls back to the local list and shows a toast.
                runOnUiThread(() -> {
                    eBookFilterSourceAdapter.setSourceID(source);
                    eBookFilterSourceAdapter.setNewInstance(ErrorQues.sourceListEbook(subjectEn));
                    ShowToast("获取错题来源失败");
                });
            }
        });
    }

    /**
     * Turns sourceItems into (source, name) pairs in order, dropping non-object entries and
     * entries whose name IsNullString flags; a missing source becomes 0. For example, an item with
     * source 3 and a name gives the pair (3, name).
     */
    private List<KeyValue<Integer, String>> parseSourceList(JSONArray arr) {
        List<KeyValue<Integer, String>> list = new ArrayList<>();
        if (arr == null) return list;
        for (int i = 0; i < arr.length(); i++) {
            JSONObject item = arr.optJSONObject(i);
            if (item == null) continue;
            int sourceCode = item.optInt("source", 0);
            String name = item.optString("name", "");
            if (!StringHelper.IsNullString(name)) {
                list.add(new KeyValue<>(sourceCode, name));
            }
        }
        return list;
    }

    /**
     * Rebuilds the wrong-count chips from scratch, so calling it again after a reset moves the
     * highlight to the current wrongCount.
     */
    private void showWrongCount(WordWrapView rl) {
        rl.removeAllViews();
        List<KeyValue<Integer, String>> dataInt = wrongCountList();
        for (KeyValue keyValue : dataInt) {
            View view = getLayoutInflater().inflate(R.layout.item_source, null);
            TextView tv_filter = view.findViewById(R.id.tv_filter);
            tv_filter.setText((CharSequence) keyValue.Value);
            if (wrongCount == (int) keyValue.Key) {
                tv_filter.setBackgroundResource(R.drawable.edit_frame_radius_stroke_007fe9_bg);
                tv_filter.setTextColor(getResources().getColor(R.color.color_007FE9));
                choose_wrongcount = tv_filter;
            }

            tv_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the selected chip again changes nothing.
                    if (wrongCount == (int) keyValue.Key)
                        return;

                    // The previous chip can be null when no chip matched while the group was
                    // built.
                    if (choose_wrongcount != null) {
                        choose_wrongcount.setBackgroundResource(R.drawable.edit_frame_radius_stroke_edf3f7_bg);
                        choose_wrongcount.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    }
                    tv_filter.setBackgroundResource(R.drawable.edit_frame_radius_stroke_007fe9_bg);
                    tv_filter.setTextColor(getResources().getColor(R.color.color_007FE9));
                    wrongCount = (int) keyValue.Key;
                    choose_wrongcount = tv_filter;
                }
            });
            rl.addView(view);
        }
    }

    /**
     * Rebuilds the date chips; each key is a start date computed now as yyyy-MM-dd, or empty for
     * all dates.
     */
    private void showDate(WordWrapView rl) {
        rl.removeAllViews();
        List<KeyValue<String, String>> dataString = dateList();
        for (KeyValue keyValue : dataString) {
            View view = getLayoutInflater().inflate(R.layout.item_source, null);
            TextView tv_date = view.findViewById(R.id.tv_filter);
            tv_date.setText((CharSequence) keyValue.Value);
            // Matching is by exact string, so a beginTime chosen on an earlier day matches no chip
            // today and no chip is highlighted.
            if (beginTime.equals(keyValue.Key)) {
                tv_date.setBackgroundResource(R.drawable.edit_frame_radius_stroke_007fe9_bg);
                tv_date.setTextColor(getResources().getColor(R.color.color_007FE9));
                choose_date = tv_date;
            }

            tv_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (beginTime.equals(keyValue.Key)) {
                        return;
                    }

                    if (choose_date != null) {
                        choose_date.setBackgroundResource(R.drawable.edit_frame_radius_stroke_edf3f7_bg);
                        choose_date.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    }
                    tv_date.setBackgroundResource(R.drawable.edit_frame_radius_stroke_007fe9_bg);
                    tv_date.setTextColor(getResources().getColor(R.color.color_007FE9));
                    // Choosing a range sets its end to today; for example, the seven-day chip sets
                    // beginTime to the date seven days back and endTime to today, while the all
                    // chip empties both.
                    beginTime = (String) keyValue.Key;
                    if (!StringHelper.IsEmpty(beginTime))
                        endTime = getCurrentDate();
                    else
                        endTime = "";
                    Log.e("wzy", "begin:  " + beginTime + "  endTime:" + endTime);
                    choose_date = tv_date;
                }
            });
            rl.addView(view);
        }
    }

    /**
     * Rebuilds the school section chips; key 1 stands for all sections and 10, 20 and 30 for the
     * three sections.
     */
    private void showSection(WordWrapView rl) {
        rl.removeAllViews();
        List<KeyValue<Integer, String>> dataInt = sectionList();
        for (KeyValue keyValue : dataInt) {
            View view = getLayoutInflater().inflate(R.layout.item_source, null);
            TextView tv_filter = view.findViewById(R.id.tv_filter);
            tv_filter.setText((CharSequence) keyValue.Value);
            if (section == (int) keyValue.Key) {
                tv_filter.setBackgroundResource(R.drawable.edit_frame_radius_stroke_007fe9_bg);
                tv_filter.setTextColor(getResources().getColor(R.color.color_007FE9));
                choose_section = tv_filter;
            }
            tv_filter.setOnClickListener(view1 -> {
                if (section == (int) keyValue.Key)
                    return;

                if (choose_section != null) {
                    choose_section.setBackgroundResource(R.drawable.edit_frame_radius_stroke_edf3f7_bg);
                    choose_section.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                }
                tv_filter.setBackgroundResource(R.drawable.edit_frame_radius_stroke_007fe9_bg);
                tv_filter.setTextColor(getResources().getColor(R.color.color_007FE9));
                section = (int) keyValue.Key;
                choose_section = tv_filter;
            });
            rl.addView(view);
        }
    }

    /**
     * Opens the chapter picker over the filter panel. Picking a list row, or pressing submit,
     * writes the chapter name into tv_chapter and its ID into chapterID, or resets both when no
     * chapter is held. Back and cancel close the picker without changing either.
     */
    private void showChapterPop(TextView tv_chapter) {

        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.popupwindow_ebook_chapter, null, false);
        WholeListView lv_chapter = popupWindow_view.findViewById(R.id.lv_chapter);
        TextView tv_cancel = popupWindow_view.findViewById(R.id.tv_cancel);
        TextView tv_chapter_back = popupWindow_view.findViewById(R.id.tv_chapter_back);
        TextView tv_submit = popupWindow_view.findViewById(R.id.tv_submit);
        PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor((v, event) -> {
            return false;
        });
        tv_chapter_back.setOnClickListener(view -> {
            popupWindow.dismiss();
        });
        tv_cancel.setOnClickListener(view -> {
            popupWindow.dismiss();
        });

        tv_submit.setOnClickListener(view -> {
            // pickedChapter holds the last chapter picked in the list and persists across popups; null
            // clears the chapter filter.
            if (pickedChapter != null) {
                tv_chapter.setText(pickedChapter.ChapterName);

                chapterID = pickedChapter.ID;
            } else {
                tv_chapter.setText("选择章节");
                chapterID = "";
            }

            popupWindow.dismiss();
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAtLocation(mViewBinding.getRoot(), Gravity.TOP | Gravity.END, 0, 0);
        // The adapter receives the current chapterID along with the list; each pick is stored in
        // pickedChapter, applied at once, and closes the picker.
        lv_chapter.setAdapter(new ChapterAdapter(this, R.layout.item_ebook_chapter, chapterBeans, chapterID, new ChapterAdapter.CheckChapterListener() {
            @Override
            public void onGetChapter(EbookChapterBean bean) {
                pickedChapter = bean;
                if (pickedChapter != null) {
                    tv_chapter.setText(pickedChapter.ChapterName);

                    chapterID = pickedChapter.ID;
                } else {
                    tv_chapter.setText("选择章节");
                    chapterID = "";
                }

                popupWindow.dismiss();
            }
        }));

    }

    /**
     * Applies the same spacing to each chip group.
     */
    private void setWorwrapViewHorVer(WordWrapView wordWrapView) {
        wordWrapView.setPaddingHor(0);
        wordWrapView.setPaddingVertical(5);
        wordWrapView.setTextMarginHor(0);
        wordWrapView.setTextMarginVertical(10);
    }

    /**
     * Wrong-count options; key 0 means no limit and is the reset value, and key 5 is labelled as
     * five or more.
     */
    private List<KeyValue<Integer, String>> wrongCountList() {
        List<KeyValue<Integer, String>> dataList = new ArrayList<>();
        dataList.add(new KeyValue<>(0, "全部"));
        dataList.add(new KeyValue<>(5, "≥5次"));
        dataList.add(new KeyValue<>(4, "错4次"));
        dataList.add(new KeyValue<>(3, "错3次"));
        dataList.add(new KeyValue<>(2, "错2次"));
        dataList.add(new KeyValue<>(1, "错1次"));
        return dataList;
    }

    /**
     * Date options keyed by start date, built fresh from the current day on each call.
     */
    private List<KeyValue<String, String>> dateList() {
        List<KeyValue<String, String>> dataList = new ArrayList<>();
        dataList.add(new KeyValue<>("", "全部"));
        dataList.add(new KeyValue<>(getCurrentDate(), "今天"));
        dataList.add(new KeyValue<>(getDate(-7), "本周"));
        dataList.add(new KeyValue<>(getDate(-30), "1个月"));
        dataList.add(new KeyValue<>(getDate(-90), "3个月"));
        dataList.add(new KeyValue<>(getDate(-180), "6个月"));
        return dataList;
    }

    private List<KeyValue<Integer, String>> sectionList() {
        List<KeyValue<Integer, String>> dataList = new ArrayList<>();
        dataList.add(new KeyValue<>(1, "全部学段"));
        dataList.add(new KeyValue<>(10, "小学"));
        dataList.add(new KeyValue<>(20, "初中"));
        dataList.add(new KeyValue<>(30, "高中"));
        return dataList;
    }

    /**
     * Today's date as yyyy-MM-dd in the default time zone; it is the key of the today chip and the
     * end date of every range.
     */
    private String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(calendar.getTime());
    }

    /**
     * Shifts today by the given number of days; add carries across month and year ends, so -30
     * early in January lands in December.
     */
    private String getDate(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, day);
        //calendar.getTime()方法返回一个Date类型的对象，然后再创建日期格式对象并创建Date类对象
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        //format()方法中的参数必须为Date类型
        return formatter.format(calendar.getTime());
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 while the filter panel is open and 1 after
     * it closes.
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Requests wrong-question statistics for the stored grade and term, with -1 as the fourth
     * argument. On code 200 it stores the items and, on the UI thread, builds the tabs the first
     * time or refreshes only the counts afterwards; any other code changes nothing.
     */
    private void getWrongStatistics() {
        WrongQuesStatisticsService.getWrongQuesStatistics(this, Helper.token,
                XySpUtils.getStudentInfo().getGrade(),
                XySpUtils.getStudentInfo().getTermId(),
                -1,
                new IActionListener<MessageInfo>() {
                    @Override
                    public void doAction(View view, MessageInfo result, Object data) {
                        // A response that loginOut treats as logged out stops here.
                        if (loginOut(result.getResult())) return;
                        try {
                            Type type = new TypeToken<MessageBean<EbookBean>>() {
                            }.getType();
                            final MessageBean<EbookBean> result1 = (MessageBean<EbookBean>) GsonUtils.fromJson(result.getResult(), type);
                            if (result1.getCode() == 200) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The answer may arrive after the screen has closed, and
                                        // views are not touched then.
                                        if (isFinishing() || isDestroyed()) {
                                            return;
                                        }
                                        if (result1.getData()!= null) {
                                            EbookBean ebookBean = result1.getData();
                                            itemDTOS = ebookBean.getItems();
                                            // Tabs and pages are built only once; if either the
                                            // tab column or the page list is empty, they are built
                                            // now.
                                            if (mViewBinding.llSub.getChildCount() == 0 || fragments.isEmpty() ) {
                                                initSub();
                                            } else {
                                                // 固定Tab，仅刷新统计文案
                                                refreshCleanNumViews();
                                            }
                                        } else {
                                            // data 为空时也尝试初始化或刷新
                                            if (mViewBinding.llSub.getChildCount() == 0 || fragments.isEmpty() ) {
                                                initSub();
                                            } else {
                                                refreshCleanNumViews();
                                            }
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure still builds the tabs on the UI thread, with
                            // whatever counts itemDTOS already holds.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }
                                    initSub();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Stops EventBus delivery once the activity is gone, balancing the register in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
