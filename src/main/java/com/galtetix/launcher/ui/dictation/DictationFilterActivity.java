/*
 * Lets a student pick textbook words and phrases for a dictation drill, then starts a training
 * session on the server and opens the exam screen. onCreate reads the subject, source type and
 * saved playback settings, and init styles the page, wires the mode tabs and triggers the first
 * load. The mode flag isUnit decides which adapter initAdapter builds and which request fills it:
 * chapters come from getChapterList, words from getSpecailResource or, for subject id 37, from the
 * paged getHighChapterList. Pressing start runs checkTrain, which resumes an unfinished training
 * or opens a settings dialog whose submit calls creatTrain, while EventBus events between onCreate
 * and onDestroy mark the current chapter.
 */
package com.galtetix.launcher.ui.dictation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ChapterWordBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.bean.RecordsBean;
import com.galtetix.launcher.bean.ResourceWordBean;
import com.galtetix.launcher.bean.SpecialBookBean;
import com.galtetix.launcher.bean.SpecialChapterBean;
import com.galtetix.launcher.bean.SpecialExamBean;
import com.galtetix.launcher.bean.UploadSpecialCreatTrain;
import com.galtetix.launcher.bean.UploadSpecialTrainItemsDto;
import com.galtetix.launcher.databinding.ActivityDictationfilterBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.listener.IListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.DrawableUtil;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.KeyValue;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Note 听写筛选页面
 */

public class DictationFilterActivity extends BaseActivity {

    /**
     * Inflated in onCreate before init runs; every view access in this class goes through it, so
     * no method that touches views may run earlier.
     */
    private ActivityDictationfilterBinding mViewBinding;
    private int subjectId = 0;//科目id
    /**
     * Chooses the word adapter built in initAdapter and the hierarchy sent by getChapterList. It
     * is also passed as the isUnit query value and copied into the training request, so it must be
     * set before initAdapter and before any reload.
     */
    private boolean isUnit = false;//是否是按单元听写
    /**
     * Read from the launch bundle and sent as the source query value on every request, and passed
     * on to the history and exam screens.
     */
    private int type = 0;
    /**
     * Set by getSpecailResource, and blanked there in "英语" unit mode. It is overwritten by a
     * unit-row tap, then sent by checkTrain and creatTrain as the chapter of the training.
     */
    private String chapterId = "";
    /**
     * Shared by reference with DictationChapterAdapter, so it is cleared and refilled in place
     * rather than replaced; initAdapter empties it and getChapterList fills it.
     */
    private List<SpecialChapterBean> specialChapterBeans = new ArrayList<>();
    private DictationChapterAdapter dictationChapterAdapter;
    /**
     * Chapter-mode word groups: each returned chapter adds one entry for its word list and one for
     * its phrase list when non-empty, keyed by a display label.
     */
    private List<KeyValue<String, List<ResourceWordBean>>> resourceList = new ArrayList<>();//选择字词的
    private DictationWordTitleAdapter dictationWordTitleAdapter;
    /**
     * Unit-mode rows shared with the unit adapters; for subject id 37 each loaded page is appended
     * to it, so it grows as the user scrolls.
     */
    private List<ChapterWordBean> chapterWordBeans = new ArrayList<>();//按单元获取的数据
    /**
     * Rebuilt from scratch by each word-list callback; its size feeds the count label and
     * showSetting1's title, and creatTrain groups it by chapter.
     */
    private List<ResourceWordBean> seleResourceList = new ArrayList<>();//所有选择的字词
    /**
     * Milliseconds between plays; the dialogs offer 6000 and 8000, and any other stored value is
     * shown with the 8 second option highlighted.
     */
    private int interval = 8000;//设置播放间隔的

    /**
     * Plays per item; the dialogs offer 2 and 3, and any value other than 2 shows the 3 option as
     * chosen.
     */
    private int playCount = 2;//设置播放的次数
    private boolean isShuffle = false;//设置播放的顺序
    private boolean isAuto = true;//是否自动播放
    private NewTextBookBean.DataBean versionData;
    private DictationWordUnitAdapter dictationWordUnitAdapter;
    private DictationUnitWordTitleAdapter dictationUnitWordTitleAdapter;
    private List<ResourceWordBean> unitChapterWordBean = new ArrayList<>();
    /**
     * Read when the object is constructed, before onCreate. A value of 0 means the chapter tab and
     * 1 the unit tab; the tab observer and the subject 37 path write it back under the same key.
     */
    private int defaultModel = SPUtils.getInstance("Dictation", Context.MODE_PRIVATE).getInt("model", 0);
    /**
     * Current page for getHighChapterList, starting at 1; loadNextPage raises it before each
     * further request.
     */
    private int pi = 1;
    /**
     * Page size sent with each request and used to derive the page count when the server returns
     * no page count.
     */
    private int ps = 10;
    /**
     * Page count of the paged list; it is compared with pi to decide isLastPage.
     */
    private int totalPage = 1;
    /**
     * True from the start of a paged request until its onFinish, so scrolling cannot queue a
     * second page while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Set once the last page or an empty first page has arrived; it stops both the scroll trigger
     * and loadNextPage.
     */
    private boolean isLastPage = false;
    /**
     * Set only when the user taps a chapter; the automatic first selection in getChapterList
     * leaves it unchanged, so onRefreshFilterEvent does nothing until a tap has happened.
     */
    private SpecialChapterBean currentSpecialChapterBean;

    @Override
    protected int getLayoutId() {
        // Returns -1; onCreate sets the content view itself from the view binding instead of from
        // a layout id.
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityDictationfilterBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        // pdata is a Bundle, so a missing key yields 0 for both values.
        subjectId = pdata.getInt("subjectId");
        type = pdata.getInt("type");
        // Picks the subject entry whose subject matches subjectId. If none match, versionData
        // stays null, and getChapterList, the record button and checkTrain return without a
        // request.
        List<NewTextBookBean.DataBean> subjects = XySpUtils.getStudentInfo().getSubjectList();
        for (NewTextBookBean.DataBean bean : subjects) {
            if (subjectId == bean.getSubject()) {
                versionData = bean;
                break;
            }
        }
        // Subject id 37 starts in unit mode; init later hides its tabs and skips the tab observer,
        // so it never leaves unit mode.
        if (subjectId == 37) {
            isUnit = true;
        }
        // The four playback settings live in a preferences file named after the learner id, with
        // defaults 8000, 2, true and false; saveSettings writes the same four keys.
        interval = SPUtils.getInstance("Dictation_" + XySpUtils.getStudentInfo().getLearnID(), Context.MODE_PRIVATE).getInt("interval", 8000);
        playCount = SPUtils.getInstance("Dictation_" + XySpUtils.getStudentInfo().getLearnID(), Context.MODE_PRIVATE).getInt("playCount", 2);
        isAuto = SPUtils.getInstance("Dictation_" + XySpUtils.getStudentInfo().getLearnID(), Context.MODE_PRIVATE).getBoolean("isAuto", true);
        isShuffle = SPUtils.getInstance("Dictation_" + XySpUtils.getStudentInfo().getLearnID(), Context.MODE_PRIVATE).getBoolean("isShuffle", false);

        // Registered here and unregistered in onDestroy, so onRefreshFilterEvent only receives
        // events while the page exists.
        EventBus.getDefault().register(this);
        init();
    }


    private void init() {
        mViewBinding.ivBack.setOnClickListener(v -> finish());
        mViewBinding.tvTitle.setOnClickListener(v -> finish());
        // Only the subject name "语文" gets the first palette and title; any other subject, "英语"
        // included, takes the else branch.
        if ("语文".equals(SubjectBase.GetSubject(subjectId).SName)) {
            mViewBinding.tvTitle.setText("汉字听写");
            mViewBinding.clRoot.setBackgroundResource(R.drawable.bg_dictation_chinese);
            mViewBinding.ivSetting.setImageResource(R.drawable.icon_dictation_setting_chinese);
            mViewBinding.ivRecord.setImageResource(R.drawable.icon_dictation_record_chinese);
            mViewBinding.dslTablayout.setBackgroundResource(R.drawable.bg_dsl_tab);
            mViewBinding.tvModelClass.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 48f, 180, R.color.color_FFB88C, R.color.color_FF9B82));
            mViewBinding.clContentTop.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 0f, 0f, 40f, 40f, 180, R.color.color_FFB094, R.color.color_FFAA8C));
            mViewBinding.bgContent1.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 0, 0, 30, 30, 180, R.color.color_FFDDBE, R.color.color_FFDDBE));
            mViewBinding.clDictation.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 0, 0, 30, 30, 180, R.color.color_FFF7E9, R.color.color_FFF7E9));
            mViewBinding.clContentBottom.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 40f, 40f, 0f, 0f, 180, R.color.color_FF9A7C, R.color.color_FF9A7C));
            mViewBinding.tvSeleCount.setBackground(DrawableUtil.getDrawable(DictationFilterActivity.this, 4, R.color.color_F68361, 0, 0));
            mViewBinding.tvStart.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 50f, 90, R.color.color_FFE7D7, R.color.color_FFEFE4));
            mViewBinding.tvModelUnit.setText("单元模式");
        } else {
            mViewBinding.tvTitle.setText("单词听写");
            mViewBinding.clRoot.setBackgroundResource(R.drawable.bg_dictation_english);
            mViewBinding.ivSetting.setImageResource(R.drawable.icon_dictation_setting_english);
            mViewBinding.ivRecord.setImageResource(R.drawable.icon_dictation_record_english);
            mViewBinding.dslTablayout.setBackgroundResource(R.drawable.bg_dsl_tab1);
            mViewBinding.tvModelClass.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 48f, 180, R.color.color_A3DBCC, R.color.color_70D2BE));
            mViewBinding.clContentTop.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 0f, 0f, 40f, 40f, 180, R.color.color_70D2BE, R.color.color_A3DBCC));
            mViewBinding.bgContent1.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 0, 0, 30, 30, 180, R.color.color_CAE7D4, R.color.color_CAE7D4));
            mViewBinding.clDictation.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 0, 0, 30, 30, 180, R.color.color_F5FAF8, R.color.color_F5FAF8));
            mViewBinding.clContentBottom.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 40f, 40f, 0f, 0f, 180, R.color.color_5CC9B2, R.color.color_5CC9B2));
            mViewBinding.tvSeleCount.setBackground(DrawableUtil.getDrawable(DictationFilterActivity.this, 4, R.color.color_4EBFA7, 0, 0));
            mViewBinding.tvStart.setBackground(DrawableUtil.getDrawable(DictationFilterActivity.this, 25, R.color.color_F5FFFA, 0, 0));
            mViewBinding.tvModelUnit.setText("整书模式");
        }
        // Subject id 37 gets no tab observer. For other subjects, each tab switch clears the
        // selection, sets isUnit, rebuilds the adapters (which empties the lists), reloads data
        // and stores the mode under "model".
        if (subjectId != 37) {
            mViewBinding.dslTablayout.observeIndexChange(dslTabLayout -> {
                return null;
            }, (fromIndex, curIndex, fromUser, anim) -> {
                // Tab 0 is chapter mode: the chapter column is shown and getChapterList reloads at
                // hierarchy 2, which then fetches the first chapter's words.
                if (curIndex == 0) {
                    seleResourceList.clear();
                    if ("语文".equals(SubjectBase.GetSubject(subjectId).SName)) {
                        mViewBinding.tvModelClass.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 48f, 180, R.color.color_FFB88C, R.color.color_FF9B82));
                    } else {
                        mViewBinding.tvModelClass.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 48f, 180, R.color.color_A3DBCC, R.color.color_70D2BE));
                    }
                    mViewBinding.tvSeleCount.setText("已选数量：" + seleResourceList.size() + "个");
                    mViewBinding.tvModelUnit.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 48f, 180, R.color.transparent, R.color.transparent));
                    isUnit = false;
                    mViewBinding.clChapter.setVisibility(View.VISIBLE);
                    initAdapter();
                    getChapterList();
                    SPUtils.getInstance("Dictation", Context.MODE_PRIVATE).put("model",0);
                } else {
                    // Tab 1 is unit mode. For "语文" the chapter list reloads at hierarchy 1. Other
                    // subjects fetch the whole book's units through getSpecailResource and hide
                    // the chapter column, since the chapter id is blanked there anyway.
                    seleResourceList.clear();
                    mViewBinding.tvSeleCount.setText("已选数量：" + seleResourceList.size() + "个");
                    isUnit = true;
                    // Must follow the isUnit assignment, because initAdapter picks the adapter
                    // from it.
                    initAdapter();
                    if ("语文".equals(SubjectBase.GetSubject(subjectId).SName)) {
                        mViewBinding.tvModelUnit.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 48f, 180, R.color.color_FFB88C, R.color.color_FF9B82));
                        getChapterList();
                    } else {
                        mViewBinding.tvModelUnit.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 48f, 180, R.color.color_A3DBCC, R.color.color_70D2BE));
                        getSpecailResource("");
                        mViewBinding.clChapter.setVisibility(View.GONE);
                    }
                    mViewBinding.tvModelClass.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 48f, 180, R.color.transparent, R.color.transparent));
                    SPUtils.getInstance("Dictation", Context.MODE_PRIVATE).put("model",1);
                }
                return null;
            });
            // Restores the tab saved under "model", which defaults to 0, chapter mode.
            mViewBinding.dslTablayout.setCurrentItem(defaultModel, true, false);
        }
        String name = "";
        if (versionData != null) {
            // Builds the label from the first version only: edition-grade-term, with the type name
            // appended from grade 10 upward.
            String className = versionData.getVersions().get(0).getEditionName() + "-" + SubjectBase.GetGrade(XySpUtils.getStudentInfo().getGrade()).Name + "-" + versionData.getVersions().get(0).getTermName();
            if (XySpUtils.getStudentInfo().getGrade() >= 10)
                className = versionData.getVersions().get(0).getEditionName() + "-" + SubjectBase.GetGrade(XySpUtils.getStudentInfo().getGrade()).Name + "-" + versionData.getVersions().get(0).getTermName() + versionData.getVersions().get(0).getTypeName();
            // Concatenating a null getter result yields the text "null". For example, a null
            // edition gives "null-GradeName-TermName", which becomes "-GradeName-TermName".
            name = className.replace("null", "");
        }

        mViewBinding.tvBookName.setText(name);
        mViewBinding.tvBookName1.setText(name);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.rvChapter.setLayoutManager(linearLayoutManager);
        initAdapter();
        // Subject 37 path: the tabs are made INVISIBLE so they keep their space, unit mode is
        // highlighted and stored as model 1, and the paged list loads from pi = 1 instead of a
        // chapter list.
        if (subjectId == 37) {
            mViewBinding.dslTablayout.setVisibility(View.INVISIBLE);
            mViewBinding.tvModelUnit.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 48f, 180, R.color.color_A3DBCC, R.color.color_70D2BE));
            mViewBinding.clChapter.setVisibility(View.GONE);
            mViewBinding.tvModelClass.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 48f, 180, R.color.transparent, R.color.transparent));
            SPUtils.getInstance("Dictation", Context.MODE_PRIVATE).put("model",1);
            getHighChapterList();
        } else {
            // Other subjects load the chapter list at once, using whatever isUnit holds at this
            // point.
            mViewBinding.dslTablayout.setVisibility(View.VISIBLE);
            getChapterList();
        }
        // Start only acts when something is selected; checkTrain enforces that.
        mViewBinding.tvStart.setOnClickListener(v -> {
            checkTrain();
        });
        // Opens the history screen for this subject, the first version's book and the source type;
        // it does nothing when no subject entry matched in onCreate.
        mViewBinding.ivRecord.setOnClickListener(v -> {
            if (versionData == null) return;
            pdata = new Bundle();
            pdata.putInt("subject", subjectId);
            pdata.putString("bookId", versionData.getVersions().get(0).getBookId());
            pdata.putInt("type", type);
            SwitchView(DictationExamHistoryActivity.class, pdata);
        });
        mViewBinding.ivSetting.setOnClickListener(v -> {
            showSetting();
        });
    }

    /**
     * Clears specialChapterBeans and chapterWordBeans and builds a fresh chapter adapter plus one
     * word adapter chosen by isUnit and the subject name. The lists are empty afterwards, so every
     * caller follows it with a reload.
     */
    private void initAdapter() {
        specialChapterBeans.clear();
        chapterWordBeans.clear();
        // A chapter tap walks two levels. When a top chapter has children, only a child can match
        // and be ticked; otherwise the top chapter itself is compared. Exactly the matching
        // entries are ticked, and the match becomes currentSpecialChapterBean.
        dictationChapterAdapter = new DictationChapterAdapter(this, 0, subjectId, isUnit, specialChapterBeans, new IListener<SpecialChapterBean>() {
            @Override
            public void doAction(View v, SpecialChapterBean s, Object o) {
                for (SpecialChapterBean bean : specialChapterBeans) {
                    if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                        for (SpecialChapterBean bean1 : bean.getChildren()) {
                            if (bean1.getChapterId().equals(s.getChapterId())) {
                                bean1.setSele(true);
                                currentSpecialChapterBean = bean1;
                            } else {
                                bean1.setSele(false);
                            }
                        }
                    } else {
                        if (bean.getChapterId().equals(s.getChapterId())) {
                            bean.setSele(true);
                            currentSpecialChapterBean = bean;
                        } else {
                            bean.setSele(false);
                        }
                    }
                }
                dictationChapterAdapter.notifyDataSetChanged();
                // The old selection belongs to the previous chapter's words, which
                // getSpecailResource is about to replace, so it is dropped first.
                seleResourceList.clear();
                mViewBinding.tvSeleCount.setText("已选数量：" + seleResourceList.size() + "个");
                getSpecailResource(s.getChapterId());
            }
        });
        mViewBinding.rvChapter.setAdapter(dictationChapterAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.rvDictation.setLayoutManager(manager);
        if (isUnit) {
            // "英语" unit mode selects whole units rather than single words, and uses the second
            // book-name label.
            if ("英语".equals(SubjectBase.GetSubject(subjectId).SName)) {
                mViewBinding.tvBookName1.setVisibility(View.VISIBLE);
                dictationWordUnitAdapter = new DictationWordUnitAdapter(this, chapterWordBeans, new IListener<ChapterWordBean>() {
                    @Override
                    public void doAction(View v, ChapterWordBean chapterWordBean, Object o) {
                        // Toggles the tapped unit and unticks every other one, so at most one unit
                        // is ticked. For example, tapping an already ticked unit A sets it to
                        // false; the selection becomes empty and chapterId keeps A's id.
                        for (ChapterWordBean bean : chapterWordBeans) {
                            if (chapterWordBean.getChapterId().equals(bean.getChapterId())) {
                                bean.setAllWords(!chapterWordBean.isAllWords());
                            } else {
                                bean.setAllWords(false);
                            }
                        }
                        dictationWordUnitAdapter.notifyDataSetChanged();
                        seleResourceList.clear();
                        // The selection is every word and phrase of the ticked unit, words first,
                        // and chapterId follows that unit for checkTrain and creatTrain.
                        for (ChapterWordBean bean : chapterWordBeans) {
                            if (bean.isAllWords()) {
                                if (bean.getResourceWordVos() != null && bean.getResourceWordVos().size() > 0) {
                                    seleResourceList.addAll(bean.getResourceWordVos());
                                }
                                if (bean.getResourcePhraseVos() != null && bean.getResourcePhraseVos().size() > 0) {
                                    seleResourceList.addAll(bean.getResourcePhraseVos());
                                }
                                chapterId = bean.getChapterId();
                            }
                        }
                        mViewBinding.tvSeleCount.setText("已选数量：" + seleResourceList.size() + "个");
                    }
                });
                mViewBinding.rvDictation.setAdapter(dictationWordUnitAdapter);

                // This listener is added only in this branch, so paging happens only when the
                // subject name is "英语" and, through the next check, the subject id is 37.
                mViewBinding.rvDictation.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (subjectId != 37) {
                            return;
                        }
                        // Reacts only to downward scrolls while no page is loading and more pages
                        // remain.
                        if (dy > 0 && !isLoading && !isLastPage) {
                            // 最后一个可见item的位置
                            int postion = manager.findLastVisibleItemPosition();
                            // 列表中item的总数
                            int count = manager.getItemCount();
                            LogUtil.e("dev----postion:" + postion + "   " + count);
                            // With 10 items loaded, a last visible position of 9 meets 9 >= 10 - 1
                            // and asks for page 2; an empty list never triggers.
                            if (count > 0 && postion >= count - 1) {
                                loadNextPage();
                            }
                        }
                    }
                });
            } else {
                mViewBinding.tvBookName1.setVisibility(View.GONE);
                // Unit mode for other subject names, where single items are ticked. The selection
                // is rebuilt by scanning every row's words and then phrases for the isSele flag.
                dictationUnitWordTitleAdapter = new DictationUnitWordTitleAdapter(this, subjectId, chapterWordBeans, new IListener<List<ResourceWordBean>>() {
                    @Override
                    public void doAction(View v, List<ResourceWordBean> resourceWordBeans, Object o) {
                        seleResourceList.clear();
                        for (ChapterWordBean bean : chapterWordBeans) {
                            if (bean.getResourceWordVos() != null && bean.getResourceWordVos().size() > 0) {
                                for (ResourceWordBean bean1 : bean.getResourceWordVos()) {
                                    if (bean1.isSele()) {
                                        seleResourceList.add(bean1);
                                    }
                                }
                            }
                            if (bean.getResourcePhraseVos() != null && bean.getResourcePhraseVos().size() > 0) {
                                for (ResourceWordBean bean1 : bean.getResourcePhraseVos()) {
                                    if (bean1.isSele()) {
                                        seleResourceList.add(bean1);
                                    }
                                }
                            }
                        }
                        mViewBinding.tvSeleCount.setText("已选数量：" + seleResourceList.size() + "个");
                    }
                });
                mViewBinding.rvDictation.setAdapter(dictationUnitWordTitleAdapter);
            }
        } else {
            // Chapter mode: items are grouped under their table labels, and the selection is
            // rebuilt in group order from each item's isSele flag.
            mViewBinding.tvBookName1.setVisibility(View.GONE);
            dictationWordTitleAdapter = new DictationWordTitleAdapter(this, subjectId, resourceList, new IListener<KeyValue<String, List<ResourceWordBean>>>() {
                @Override
                public void doAction(View v, KeyValue<String, List<ResourceWordBean>> stringListKeyValue, Object o) {
                    seleResourceList.clear();
                    for (KeyValue<String, List<ResourceWordBean>> values : resourceList) {
                        for (ResourceWordBean bean : values.Value) {
                            if (bean.isSele()) {
                                seleResourceList.add(bean);
                            }
                        }
                    }
                    mViewBinding.tvSeleCount.setText("已选数量：" + seleResourceList.size() + "个");
                }
            });
            mViewBinding.rvDictation.setAdapter(dictationWordTitleAdapter);
        }
    }

    /**
     * Requests the chapter tree for the first version's book; hierarchy is 2 in chapter mode and 1
     * in unit mode. On success it replaces the list and selects and fetches the first chapter.
     */
    private void getChapterList() {
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        int h = 2;
        if (isUnit) {
            h = 1;
        }
        // Loading was already shown above, so it must be dismissed before this early return.
        if (versionData == null) {
            LoadingDismiss();
            return;
        }
        OkGoUtils.get(UrlUtil.BookChapter2Special_Url + "?bookId=" + versionData.getVersions().get(0).getBookId() + "&hierarchy=" + h + "&source=" + type, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resultData = response.body();
                try {
                    MessageBean<SpecialBookBean> messageBean = GsonUtils.fromJson(resultData, new TypeToken<MessageBean<SpecialBookBean>>() {
                    }.getType());
                    if (messageBean.getCode() == 200 && messageBean.getData() != null) {
                        specialChapterBeans.clear();
                        specialChapterBeans.addAll(messageBean.getData().getChapters());
                        // Chapter mode picks the first leaf. Both branches end in break, so only
                        // index 0 is examined: its first child when it has children, otherwise the
                        // chapter itself, is ticked and its words are fetched.
                        if (!isUnit) {
                            for (int i = 0; i < specialChapterBeans.size(); i++) {
                                boolean sele = false;
                                SpecialChapterBean bean = specialChapterBeans.get(i);
                                if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                                    bean.getChildren().get(0).setSele(true);
                                    sele = true;
                                    getSpecailResource(bean.getChildren().get(0).getChapterId());
                                }
                                if (bean.getChildren() == null || bean.getChildren().size() == 0) {
                                    if (!sele) {
                                        bean.setSele(true);
                                    }
                                    getSpecailResource(bean.getChapterId());
                                    break;
                                }
                                if (sele) {
                                    break;
                                }
                            }
                        } else {
                            // Unit mode ticks and fetches the first top-level chapter; an empty
                            // list fetches nothing and leaves the word list as it was.
                            if (specialChapterBeans.size() > 0) {
                                specialChapterBeans.get(0).setSele(true);
                                getSpecailResource(specialChapterBeans.get(0).getChapterId());
                            }
                        }
                        if (dictationChapterAdapter != null)
                            dictationChapterAdapter.notifyDataSetChanged();
                    } else {
                        // A non-200 code, or code 200 with null data, shows the server message.
                        ShowToast(messageBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that fails to parse is shown raw in the toast.
                    ShowToast(resultData);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ShowToast("网络异常");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish dismisses the loading dialog after both success and error.
                LoadingDismiss();
            }
        });
    }

    /**
     * Fetches the words of one chapter and fills whichever list the current mode uses. The chapter
     * id is stored first because checkTrain and creatTrain read it later.
     */
    private void getSpecailResource(String chapterId) {
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        this.chapterId = chapterId;
        // "英语" in unit mode asks for the whole book, so the chapter id sent is empty and the
        // stored one is blanked too.
        if ("英语".equals(SubjectBase.GetSubject(subjectId).SName) && isUnit) {
            this.chapterId = "";
        }
        // Uses versionData directly, so callers run it only after a subject entry was found.
        OkGoUtils.get(UrlUtil.SpecialResourceList_url + "?bookId=" + versionData.getVersions().get(0).getBookId() + "&chapterId=" + this.chapterId + "&source=" + type+"&isUnit="+isUnit, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resultData = response.body();
                try {
                    MessageBean<List<ChapterWordBean>> messageBean = GsonUtils.fromJson(resultData, new TypeToken<MessageBean<List<ChapterWordBean>>>() {
                    }.getType());
                    if (messageBean.getCode() == 200) {
                        // Both are cleared for any 200 reply, even an empty one; in that case
                        // showEmpty hides the list instead of redrawing it.
                        unitChapterWordBean.clear();
                        resourceList.clear();
                        if (messageBean.getData() != null && messageBean.getData().size() > 0) {
                            showEmpty(false, "");//不展示数据不存在问题
                            if (isUnit) {
                                chapterWordBeans.clear();
                                chapterWordBeans.addAll(messageBean.getData());
                                if ("英语".equals(SubjectBase.GetSubject(subjectId).SName)) {
                                    // Each unit starts unticked and gets its words then phrases
                                    // joined into one display string, each followed by six spaces.
                                    // For example, "cat" and "dog" give "cat      dog      ".
                                    for (ChapterWordBean c : chapterWordBeans) {
                                        c.setAllWords(false);
                                        String s = "";
                                        if (c.getResourceWordVos() != null && c.getResourceWordVos().size() > 0) {
                                            for (ResourceWordBean word : c.getResourceWordVos()) {
                                                s = s + word.getWords() + "      ";
                                            }
                                        }
                                        if (c.getResourcePhraseVos() != null && c.getResourcePhraseVos().size() > 0) {
                                            for (ResourceWordBean word : c.getResourcePhraseVos()) {
                                                s = s + word.getWords() + "      ";
                                            }
                                        }
                                        c.setAllChapterWord(s);
                                    }
                                    if (dictationWordUnitAdapter != null)
                                        dictationWordUnitAdapter.notifyDataSetChanged();
                                } else {
                                    if (dictationUnitWordTitleAdapter != null)
                                        dictationUnitWordTitleAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Flattens each returned chapter into labelled groups, words
                                // before phrases; the local name type hides the field of the same
                                // name only inside this loop.
                                for (ChapterWordBean bean : messageBean.getData()) {
                                    if (bean.getResourceWordVos() != null && bean.getResourceWordVos().size() > 0) {
                                        String type = "语文".equals(SubjectBase.GetSubject(subjectId).SName) ? "写字表" : "单词表";
                                        resourceList.add(new KeyValue<>(type, bean.getResourceWordVos()));
                                    }
                                    if (bean.getResourcePhraseVos() != null && bean.getResourcePhraseVos().size() > 0) {
                                        String type1 = "语文".equals(SubjectBase.GetSubject(subjectId).SName) ? "词语表" : "短语表";
                                        resourceList.add(new KeyValue<>(type1, bean.getResourcePhraseVos()));
                                    }
                                }
                                if (dictationWordTitleAdapter != null)
                                    dictationWordTitleAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Code 200 with no data shows a message in the empty panel rather than
                            // a toast.
                            showEmpty(true, "本课暂无需要听写的字词，去其他课看看吧");
                        }
                    } else {
                        showEmpty(true, messageBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike getChapterList, parse and network failures go to the empty panel,
                    // which also hides the list.
                    showEmpty(true, resultData);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showEmpty(true, getResources().getString(R.string.network_exception));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDismiss();
            }
        });
    }

    /**
     * Loads one page for subject 37 by posting the page number, size and subject as JSON. Page 1
     * replaces chapterWordBeans, and later pages append to it.
     */
    private void getHighChapterList() {
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        UploadHighResourceBean bean = new UploadHighResourceBean();
        bean.setCurrent(pi);
        bean.setSize(ps);
        bean.setSubject(37);
        // Set before the request is sent so a scroll event fired meanwhile cannot start a second
        // page.
        isLoading =true;
        OkGoUtils.postJson(UrlUtil.SpecialResourceContent_url, GsonUtils.toJson(bean), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resultData = response.body();
                try {
                    MessageBean<RecordsBean<ChapterWordBean>> messageBean = GsonUtils.fromJson(resultData, new TypeToken<MessageBean<RecordsBean<ChapterWordBean>>>() {
                    }.getType());
                    if (messageBean.getCode() == 200) {
                        unitChapterWordBean.clear();
                        resourceList.clear();
                        if (messageBean.getData() != null && messageBean.getData().getRecords() != null && messageBean.getData().getRecords().size() > 0) {
                            showEmpty(false, "");//不展示数据不存在问题
                            // When the server gives no positive page count, it is derived as the
                            // ceiling of total over ps. For example, a total of 23 with ps 10
                            // gives 2 plus 1 for the remainder, so 3 pages.
                            totalPage = messageBean.getData().getPages();
                            if (totalPage<=0){
                                totalPage = messageBean.getData().getTotal()/ps;
                                if (messageBean.getData().getTotal() % ps != 0) {
                                    totalPage++;
                                }
                            }
                            if (pi == 1)
                                chapterWordBeans.clear();
                            chapterWordBeans.addAll(messageBean.getData().getRecords());
                            // With pi 3 and totalPage 3 this is true, and scrolling stops asking
                            // for pages.
                            isLastPage = pi >= totalPage || messageBean.getData().getRecords() == null || messageBean.getData().getRecords().size() == 0;
                            // This walks only the page just loaded. Units loaded earlier keep
                            // their joined word text and their tick.
                            for (ChapterWordBean c : messageBean.getData().getRecords()) {
                                c.setAllWords(false);
                                String s = "";
                                if (c.getResourceWordVos() != null && c.getResourceWordVos().size() > 0) {
                                    for (ResourceWordBean word : c.getResourceWordVos()) {
                                        s = s + word.getWords() + "      ";
                                    }
                                }
                                if (c.getResourcePhraseVos() != null && c.getResourcePhraseVos().size() > 0) {
                                    for (ResourceWordBean word : c.getResourcePhraseVos()) {
                                        s = s + word.getWords() + "      ";
                                    }
                                }
                                c.setAllChapterWord(s);
                            }
                            if (dictationWordUnitAdapter != null)
                                dictationWordUnitAdapter.notifyDataSetChanged();

                        }else {
                            // An empty or failed reply only shows the empty panel on page 1; for
                            // later pages the rows already loaded stay visible.
                            if (pi == 1){
                                isLastPage = true;
                                showEmpty(true, "本课暂无需要听写的字词，去其他课看看吧");
                            }
                        }
                    } else {
                        if (pi == 1) {
                            isLastPage = true;
                            showEmpty(true, messageBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pi == 1) {
                        isLastPage = true;
                        showEmpty(true, resultData);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The toast appears for every failed page, but the empty panel only replaces the
                // list when nothing was loaded yet.
                ShowToast(getResources().getString(R.string.network_exception));
                if (pi == 1) {
                    showEmpty(true, getResources().getString(R.string.network_exception));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDismiss();
                // Reset in onFinish so it clears after both success and error, letting the next
                // scroll try again.
                isLoading = false;
            }
        });
    }

    /**
     * Swaps the list and the empty panel; the text is cleared when the panel is hidden so old
     * messages do not linger.
     */
    private void showEmpty(boolean isShow, String content) {
        if (isShow) {
            mViewBinding.rvDictation.setVisibility(View.GONE);
            mViewBinding.clEmpty.setVisibility(View.VISIBLE);
            mViewBinding.tvEmpty.setText(content);
        } else {
            mViewBinding.rvDictation.setVisibility(View.VISIBLE);
            mViewBinding.clEmpty.setVisibility(View.GONE);
            mViewBinding.tvEmpty.setText("");
        }
    }

    /**
     * Needs a non-empty selection and a matched subject entry. It asks the server whether a
     * training for this book, chapter and source is unfinished, then either offers to resume it or
     * opens the settings dialog that creates a new one.
     */
    private void checkTrain() {
        if (seleResourceList != null && seleResourceList.size() > 0) {
            if (versionData == null){
                return ;
            }
            Loading("努力加载中", R.drawable.icon_loading_load, true, false);
            OkGoUtils.get(UrlUtil.GetUnfinishedTrain_Url + "?bookId=" + versionData.getVersions().get(0).getBookId() + "&chapterId=" + chapterId + "&source=" + type, null, HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String resultData = response.body();
                    try {
                        MessageBean<SpecialExamBean> messageBean = GsonUtils.fromJson(resultData, new TypeToken<MessageBean<SpecialExamBean>>() {
                        }.getType());
                        if (messageBean.getCode() == 200) {
                            // A reply counts as unfinished only when it carries a non-empty
                            // training id.
                            if (messageBean.getData() != null && !StringHelper.IsNullString(messageBean.getData().getTrainingId())) {
                                Alert("温馨提示", "当前有训练未完成，是否继续", "", "取消", "继续", true, true, new IActionListener<Dialog>() {
                                    @Override
                                    public void doAction(View v, Dialog dialog, Object o) {
                                        dialog.dismiss();
                                    }
                                }, new IActionListener<Dialog>() {
                                    @Override
                                    public void doAction(View v, Dialog dialog, Object o) {
                                        // The resumed exam data travels through the
                                        // DataSpecialExam singleton, and the bundle carries only
                                        // the playback settings; this path does not call
                                        // saveSettings.
                                        DataSpecialExam.getInstance().setData(messageBean.getData());
                                        pdata = new Bundle();
                                        pdata.putInt("type", type);
                                        pdata.putInt("subject", subjectId);
                                        pdata.putInt("interval", interval);
                                        pdata.putInt("playCount", playCount);
                                        pdata.putBoolean("isShuffle", isShuffle);
                                        pdata.putBoolean("isAutoPlay", isAuto);
                                        // "英语" opens the English exam screen; every other subject
                                        // name opens the general one.
                                        if (SubjectBase.GetSubject(subjectId).SName.equals("英语")) {
                                            SwitchView(DictationEnglishExamActivity.class, pdata);
                                        } else {
                                            SwitchView(DictationExamActivity.class, pdata);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                // Posts the dialog through UIThreadExecutor so it is built on the
                                // UI thread.
                                UIThreadExecutor.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showSetting1();
                                    }
                                });
                            }
                        } else {
                            ShowToast(messageBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ShowToast(resultData);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ShowToast(getResources().getString(R.string.network_disconnect));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    LoadingDismiss();
                }
            });
        } else {
            // No request is made without a selection.
            ShowToast("请选择字词");
        }
    }

    /**
     * Builds the training request from the current fields and the selection. The book id is left
     * out for subject 37, and the shuffle flag is sent along with it.
     */
    private void creatTrain() {
        UploadSpecialCreatTrain bean = new UploadSpecialCreatTrain();
        bean.setSubject(subjectId);
        if (subjectId != 37)
            bean.setBookId(versionData.getVersions().get(0).getBookId());
        bean.setChapterId(chapterId);
        bean.setUnit(isUnit);
        bean.setSource(type);
        bean.setShuffle(isShuffle);
        List<UploadSpecialTrainItemsDto> trainItemsDtoList = new ArrayList<>();
        // groupingBy uses each word's own chapter id, so one training can span units. For example,
        // w1 in c1, w2 in c2 and w3 in c1 give the items c1 with w1 and w3, and c2 with w2. The
        // default map has no defined key order, and a null chapter id makes groupingBy throw.
        Map<String, List<ResourceWordBean>> map = seleResourceList.stream().collect(Collectors.groupingBy(ResourceWordBean::getChapterId));
        for (Map.Entry<String, List<ResourceWordBean>> m : map.entrySet()) {
            String chapterId = m.getKey();
            List<ResourceWordBean> list = m.getValue();
            UploadSpecialTrainItemsDto dto = new UploadSpecialTrainItemsDto();
            dto.setChapterId(chapterId);
            List<String> sId = new ArrayList<>();
            for (ResourceWordBean r : list) {
                sId.add(r.getId());
            }
            dto.setSourceId(sId);
            trainItemsDtoList.add(dto);
        }
        bean.setTrainItems(trainItemsDtoList);
        String data = GsonUtils.toJson(bean);
        OkGoUtils.postJson(UrlUtil.CreateSpecialTraining_Url, data, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resultData = response.body();
                try {
                    MessageBean<SpecialExamBean> messageBean = GsonUtils.fromJson(resultData, new TypeToken<MessageBean<SpecialExamBean>>() {
                    }.getType());
                    if (messageBean.getCode() == 200) {
                        if (messageBean.getData() != null) {
                            // As in the resume path, the created exam is handed over through the
                            // singleton and the bundle holds only settings.
                            DataSpecialExam.getInstance().setData(messageBean.getData());
                            pdata = new Bundle();
                            pdata.putInt("type", type);
                            pdata.putInt("subject", subjectId);
                            pdata.putInt("interval", interval);
                            pdata.putInt("playCount", playCount);
                            pdata.putBoolean("isShuffle", isShuffle);
                            pdata.putBoolean("isAutoPlay", isAuto);
                            if (SubjectBase.GetSubject(subjectId).SName.equals("英语")) {
                                SwitchView(DictationEnglishExamActivity.class, pdata);
                            } else {
                                SwitchView(DictationExamActivity.class, pdata);
                            }
                        } else {
                            // Code 200 without data is treated as a failed creation.
                            ShowToast("创建失败");
                        }
                    } else {
                        ShowToast(messageBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast(resultData);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ShowToast(getResources().getString(R.string.network_disconnect));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDismiss();
            }
        });
    }

    /**
     * Settings dialog opened from the gear icon. Each option pair shows the chosen option with
     * backOrder and textColor and the other with backOrder1 and textColor1. A tap on the chosen
     * option does nothing; a tap on the other swaps the looks and updates the field at once.
     */
    private void showSetting() {
        Dialog dialog = new Dialog(this, R.style.MyCustomDialog);
        dialog.setContentView(R.layout.dialog_dictation_settings);
        dialog.setCancelable(true);
        BLConstraintLayout clRoot = dialog.findViewById(R.id.cl_root);
        TextView tvSort1 = dialog.findViewById(R.id.tv_sort1);
        TextView tvSort2 = dialog.findViewById(R.id.tv_sort2);
        TextView tvCount1 = dialog.findViewById(R.id.tv_count2);
        TextView tvCount2 = dialog.findViewById(R.id.tv_count3);
        TextView tv6s = dialog.findViewById(R.id.tv_6s);
        TextView tv8s = dialog.findViewById(R.id.tv_8s);
        TextView tvSubmit = dialog.findViewById(R.id.tv_submit);
        TextView tvSeq = dialog.findViewById(R.id.tv_seq);
        TextView tvCount = dialog.findViewById(R.id.tv_count);
        TextView tvInterval = dialog.findViewById(R.id.tv_interval);
        DrawableUtil.getDrawable(this, 8, R.color.color_FFF7E9, 2, R.color.color_F9AA93);
        DrawableUtil.getDrawable(this, 8, R.color.color_FFF7E9, 0, 0);
        getResources().getColor(R.color.color_EC7761);
        int textColor1 = getResources().getColor(R.color.color_2c3251);
        Drawable backOrder;
        Drawable backOrder1;
        int textColor;

        // Colours follow the subject: "语文" gets its own palette and every other subject the second
        // one.
        if ("语文".equals(SubjectBase.GetSubject(subjectId).SName)) {
            clRoot.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 40f, 90, R.color.color_FFB88C, R.color.color_FF9B82));
            backOrder = DrawableUtil.getDrawable(this, 8, R.color.color_FFF7E9, 2, R.color.color_F9AA93);
            backOrder1 = DrawableUtil.getDrawable(this, 8, R.color.color_FFF7E9, 0, 0);
            textColor = getResources().getColor(R.color.color_EC7761);
            tvSubmit.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 50f, 180, R.color.color_FFB88C, R.color.color_FF9B82));
        } else {
            clRoot.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 40f, 90, R.color.color_A3DBCC, R.color.color_70D2BE));
            backOrder = DrawableUtil.getDrawable(this, 8, R.color.color_EAFCF3, 2, R.color.color_8CD2C6);
            backOrder1 = DrawableUtil.getDrawable(this, 8, R.color.color_EAFCF3, 0, 0);
            textColor = getResources().getColor(R.color.color_22AA9F);
            tvSubmit.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 50f, 180, R.color.color_A3DBCC, R.color.color_70D2BE));
        }
        tvSeq.setTextColor(textColor);
        tvCount.setTextColor(textColor);
        tvInterval.setTextColor(textColor);

        // The first pair here edits isShuffle; showSetting1 reuses the same ids for isAuto.
        if (!isShuffle) {
            tvSort1.setBackground(backOrder);
            tvSort1.setTextColor(textColor);
            tvSort2.setBackground(backOrder1);
            tvSort2.setTextColor(textColor1);
        } else {
            tvSort2.setBackground(backOrder);
            tvSort2.setTextColor(textColor);
            tvSort1.setBackground(backOrder1);
            tvSort1.setTextColor(textColor1);
        }
        // Any playCount other than 2 highlights the 3 option.
        if (playCount == 2) {
            tvCount1.setBackground(backOrder);
            tvCount1.setTextColor(textColor);
            tvCount2.setBackground(backOrder1);
            tvCount2.setTextColor(textColor1);
        } else {
            tvCount2.setBackground(backOrder);
            tvCount2.setTextColor(textColor);
            tvCount1.setBackground(backOrder1);
            tvCount1.setTextColor(textColor1);
        }
        // Only exactly 6000 highlights the 6 second option; every other value highlights 8
        // seconds.
        if (interval == 6000) {
            tv6s.setBackground(backOrder);
            tv6s.setTextColor(textColor);
            tv8s.setBackground(backOrder1);
            tv8s.setTextColor(textColor1);
        } else {
            tv8s.setBackground(backOrder);
            tv8s.setTextColor(textColor);
            tv6s.setBackground(backOrder1);
            tv6s.setTextColor(textColor1);
        }
        tvSort1.setOnClickListener(v -> {
            if (!isShuffle) return;
            tvSort1.setBackground(backOrder);
            tvSort1.setTextColor(textColor);
            tvSort2.setBackground(backOrder1);
            tvSort2.setTextColor(textColor1);
            isShuffle = false;
        });
        tvSort2.setOnClickListener(v -> {
            if (isShuffle) return;
            tvSort2.setBackground(backOrder);
            tvSort2.setTextColor(textColor);
            tvSort1.setBackground(backOrder1);
            tvSort1.setTextColor(textColor1);
            isShuffle = true;
        });
        tvCount1.setOnClickListener(v -> {
            if (playCount == 2) return;
            tvCount1.setBackground(backOrder);
            tvCount1.setTextColor(textColor);
            tvCount2.setBackground(backOrder1);
            tvCount2.setTextColor(textColor1);
            playCount = 2;
        });
        tvCount2.setOnClickListener(v -> {
            if (playCount == 3) return;
            tvCount2.setBackground(backOrder);
            tvCount2.setTextColor(textColor);
            tvCount1.setBackground(backOrder1);
            tvCount1.setTextColor(textColor1);
            playCount = 3;
        });
        tv6s.setOnClickListener(v -> {
            if (interval == 6000) return;
            tv6s.setBackground(backOrder);
            tv6s.setTextColor(textColor);
            tv8s.setBackground(backOrder1);
            tv8s.setTextColor(textColor1);
            interval = 6000;
        });
        tv8s.setOnClickListener(v -> {
            if (interval == 8000) return;
            tv8s.setBackground(backOrder);
            tv8s.setTextColor(textColor);
            tv6s.setBackground(backOrder1);
            tv6s.setTextColor(textColor1);
            interval = 8000;
        });

        // Only submit persists the values. Closing the cancelable dialog any other way leaves the
        // changed fields in memory for this page but not saved.
        tvSubmit.setOnClickListener(v -> {
            dialog.dismiss();
            saveSettings();
        });

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog takes 63 percent of windowW, truncated to int; for example, 1920 gives 1209
        // pixels.
        params.width = (int) (windowW * 0.63);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Pre-training dialog opened by checkTrain. It mirrors showSetting, but the first pair toggles
     * isAuto instead of isShuffle, the title shows the selection count, and submit also creates
     * the training. isShuffle keeps its stored value here.
     */
    private void showSetting1() {
        Dialog dialog = new Dialog(this, R.style.LoadingDialog);
        dialog.setContentView(R.layout.dialog_dictation_settings1);
        dialog.setCancelable(true);
        TextView tvSort1 = dialog.findViewById(R.id.tv_sort1);
        TextView tvSort2 = dialog.findViewById(R.id.tv_sort2);
        TextView tvCount1 = dialog.findViewById(R.id.tv_count2);
        TextView tvCount2 = dialog.findViewById(R.id.tv_count3);
        TextView tv6s = dialog.findViewById(R.id.tv_6s);
        TextView tv8s = dialog.findViewById(R.id.tv_8s);
        TextView tvSubmit = dialog.findViewById(R.id.tv_submit);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        BLConstraintLayout clRoot = dialog.findViewById(R.id.cl_root);
        TextView tvSeq = dialog.findViewById(R.id.tv_seq);
        TextView tvCount = dialog.findViewById(R.id.tv_count);
        TextView tvInterval = dialog.findViewById(R.id.tv_interval);

        // checkTrain only opens this dialog with a non-empty selection, so the count title is
        // normally set.
        if (seleResourceList != null && seleResourceList.size() > 0) {
            tvTitle.setText("已选" + seleResourceList.size() + "个字词");
        }
        DrawableUtil.getDrawable(this, 8, R.color.color_FFF7E9, 2, R.color.color_F9AA93);
        DrawableUtil.getDrawable(this, 8, R.color.color_FFF7E9, 0, 0);
        getResources().getColor(R.color.color_EC7761);
        int textColor1 = getResources().getColor(R.color.color_2c3251);
        Drawable backOrder;
        Drawable backOrder1;
        int textColor;

        if ("语文".equals(SubjectBase.GetSubject(subjectId).SName)) {
            clRoot.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 40f, 90, R.color.color_FFB88C, R.color.color_FF9B82));
            backOrder = DrawableUtil.getDrawable(this, 8, R.color.color_FFF7E9, 2, R.color.color_F9AA93);
            backOrder1 = DrawableUtil.getDrawable(this, 8, R.color.color_FFF7E9, 0, 0);
            textColor = getResources().getColor(R.color.color_EC7761);
            tvSubmit.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 50f, 180, R.color.color_FFB88C, R.color.color_FF9B82));
        } else {
            clRoot.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 40f, 90, R.color.color_A3DBCC, R.color.color_70D2BE));
            backOrder = DrawableUtil.getDrawable(this, 8, R.color.color_EAFCF3, 2, R.color.color_8CD2C6);
            backOrder1 = DrawableUtil.getDrawable(this, 8, R.color.color_EAFCF3, 0, 0);
            textColor = getResources().getColor(R.color.color_22AA9F);
            tvSubmit.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 50f, 180, R.color.color_A3DBCC, R.color.color_70D2BE));
        }
        tvSeq.setTextColor(textColor);
        tvCount.setTextColor(textColor);
        tvInterval.setTextColor(textColor);

        // The first option stands for auto play, the second for manual.
        if (isAuto) {
            tvSort1.setBackground(backOrder);
            tvSort1.setTextColor(textColor);
            tvSort2.setBackground(backOrder1);
            tvSort2.setTextColor(textColor1);
        } else {
            tvSort2.setBackground(backOrder);
            tvSort2.setTextColor(textColor);
            tvSort1.setBackground(backOrder1);
            tvSort1.setTextColor(textColor1);
        }
        if (playCount == 2) {
            tvCount1.setBackground(backOrder);
            tvCount1.setTextColor(textColor);
            tvCount2.setBackground(backOrder1);
            tvCount2.setTextColor(textColor1);
        } else {
            tvCount2.setBackground(backOrder);
            tvCount2.setTextColor(textColor);
            tvCount1.setBackground(backOrder1);
            tvCount1.setTextColor(textColor1);
        }
        if (interval == 6000) {
            tv6s.setBackground(backOrder);
            tv6s.setTextColor(textColor);
            tv8s.setBackground(backOrder1);
            tv8s.setTextColor(textColor1);
        } else {
            tv8s.setBackground(backOrder);
            tv8s.setTextColor(textColor);
            tv6s.setBackground(backOrder1);
            tv6s.setTextColor(textColor1);
        }
        tvSort1.setOnClickListener(v -> {
            if (isAuto) return;
            tvSort1.setBackground(backOrder);
            tvSort1.setTextColor(textColor);
            tvSort2.setBackground(backOrder1);
            tvSort2.setTextColor(getResources().getColor(R.color.color_2c3251));
            isAuto = true;
        });
        tvSort2.setOnClickListener(v -> {
            if (!isAuto) return;
            tvSort2.setBackground(backOrder);
            tvSort2.setTextColor(textColor);
            tvSort1.setBackground(backOrder1);
            tvSort1.setTextColor(getResources().getColor(R.color.color_2c3251));
            isAuto = false;
        });
        tvCount1.setOnClickListener(v -> {
            if (playCount == 2) return;
            tvCount1.setBackground(backOrder);
            tvCount1.setTextColor(textColor);
            tvCount2.setBackground(backOrder1);
            tvCount2.setTextColor(getResources().getColor(R.color.color_2c3251));
            playCount = 2;
        });
        tvCount2.setOnClickListener(v -> {
            if (playCount == 3) return;
            tvCount2.setBackground(backOrder);
            tvCount2.setTextColor(textColor);
            tvCount1.setBackground(backOrder1);
            tvCount1.setTextColor(getResources().getColor(R.color.color_2c3251));
            playCount = 3;
        });
        tv6s.setOnClickListener(v -> {
            if (interval == 6000) return;
            tv6s.setBackground(backOrder);
            tv6s.setTextColor(textColor);
            tv8s.setBackground(backOrder1);
            tv8s.setTextColor(getResources().getColor(R.color.color_2c3251));
            interval = 6000;
        });
        tv8s.setOnClickListener(v -> {
            if (interval == 8000) return;
            tv8s.setBackground(backOrder);
            tv8s.setTextColor(textColor);
            tv6s.setBackground(backOrder1);
            tv6s.setTextColor(getResources().getColor(R.color.color_2c3251));
            interval = 8000;
        });

        // Settings are saved before the request, so they persist even if creation fails;
        // creatTrain then reads the same fields for the request and the exam bundle.
        tvSubmit.setOnClickListener(v -> {
            dialog.dismiss();
            saveSettings();
            creatTrain();
        });

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (windowW * 0.63);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Writes the four playback values to the learner's preferences file, reading the learner id
     * again on each call, under the keys onCreate reads.
     */
    private void saveSettings() {
        SPUtils.getInstance("Dictation_" + XySpUtils.getStudentInfo().getLearnID(), Context.MODE_PRIVATE).put("interval", interval);
        SPUtils.getInstance("Dictation_" + XySpUtils.getStudentInfo().getLearnID(), Context.MODE_PRIVATE).put("playCount", playCount);
        SPUtils.getInstance("Dictation_" + XySpUtils.getStudentInfo().getLearnID(), Context.MODE_PRIVATE).put("isAuto", isAuto);
        SPUtils.getInstance("Dictation_" + XySpUtils.getStudentInfo().getLearnID(), Context.MODE_PRIVATE).put("isShuffle", isShuffle);
    }

    /**
     * Delivered on the main thread, so the adapter can be notified directly. On the filter-refresh
     * code it sets status 1 on the chapter matching the last tapped one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFilterEvent(EventData eventData) {
        if (eventData.getCode() == EventBusUtils.getInstance().dictationFilterRefresh) {
            if (currentSpecialChapterBean != null) {
                for (SpecialChapterBean bean : specialChapterBeans) {
                    if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                        // This break only leaves the children loop, so the outer loop keeps
                        // scanning the remaining top chapters.
                        for (SpecialChapterBean s : bean.getChildren()) {
                            if (s.getChapterId().equals(currentSpecialChapterBean.getChapterId())) {
                                s.setStatus(1);
                                break;
                            }
                        }
                    } else {
                        // A matching top-level chapter with no children ends the whole scan.
                        if (bean.getChapterId().equals(currentSpecialChapterBean.getChapterId())) {
                            bean.setStatus(1);
                            break;
                        }
                    }
                }
                if (dictationChapterAdapter != null) {
                    dictationChapterAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The guard repeats the scroll listener's checks, so a direct call also cannot overlap a load.
     * pi is raised before the request because getHighChapterList reads it.
     */
    private void loadNextPage() {
        if (isLoading || isLastPage){
            return;
        }
        pi++;
        getHighChapterList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the page is destroyed, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Request body for getHighChapterList. Gson writes the fields by name, so a first request
     * serializes as current 1, size 10 and subject 37.
     */
    class UploadHighResourceBean {
        int current;
        int size;
        int subject;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getSubject() {
            return subject;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }
    }
}
