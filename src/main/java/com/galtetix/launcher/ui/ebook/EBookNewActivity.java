/*
 * Shows a user's wrong-question notebook as HTML in a WebView, one server page at a time, and lets
 * the user filter, delete, mark as corrected, print or redo those questions. The view model holds
 * the shared state: the page cursor pi with page size ps and totalPage, the accumulated quesList,
 * the isDel and isRedo modes and the selected delIds and redoIds. Fetches go through
 * mViewModel.listToDigestion, whose reply the list observer turns into either a full page load
 * from a template or a JavaScript loadMore append. The @JavascriptInterface methods are the calls
 * page script makes back into the activity, and they run off the UI thread. Setting pi to 1 before
 * a fetch always means "rebuild from scratch", because the observer clears quesList on page 1.
 */
package com.galtetix.launcher.ui.ebook;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.databinding.ActivityEbookNewBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.popupwindow.EBookFilterPopup;
import com.galtetix.launcher.popupwindow.EbookDownloadPopup;
import com.galtetix.launcher.service.ebook.EbookService;
import com.galtetix.launcher.ui.ebook.util.DataStringOfQues;
import com.galtetix.launcher.ui.ebook.util.ErrorQues;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.TrainCreateHelper;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.KeyValue;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.viewmodel.EBookNewViewModel;
import com.galtetix.service.MessageInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class EBookNewActivity extends ActWebViewBase {
    private ActivityEbookNewBinding mViewBinding;
    private EBookNewViewModel mViewModel;
    /**
     * Created on the first filter click and then reused, so the popup keeps its selections and its
     * submit callback between openings.
     */
    private EBookFilterPopup eBookFilterPopup;

    /**
     * Both are 20-radius rounded fills, blue for reached steps and grey for unreached ones; each
     * instance is set as the background of several round views in the step bar.
     */
    private Drawable selectDrawable;
    private Drawable unSelectDrawable;

    /**
     * Each time a page finishes loading, the page's edit-removal script is queued again, because a
     * fresh document brings back whatever that script strips.
     */
    @Override
    protected void onPageFinish(WebView webView) {
        scheduleEbookRemoveEdit(webView);
    }

    /**
     * POSTING delivers on the poster's thread. A refreshEbookFragment event resets to page 1, so
     * the observer clears the list and reloads the WebView with the full template.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData myBus) {
        if (myBus.getCode() == EventBusUtils.getInstance().refreshEbookFragment){
            mViewModel.pi = 1;
            mViewModel.listToDigestion();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding's root becomes the content view, so every mViewBinding reference below
        // points at the views actually on screen.
        mViewBinding = ActivityEbookNewBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        // Registered here and unregistered in onDestroy; without the matching unregister, EventBus
        // would keep the destroyed activity reachable.
        EventBus.getDefault().register(this);
        mViewModel = new ViewModelProvider(this).get(EBookNewViewModel.class);
        selectDrawable = new DrawableCreator.Builder()
                .setCornersRadius(20)
                .setSolidColor(ContextCompat.getColor(this, R.color.color_4ca8f5)).build();
        unSelectDrawable = new DrawableCreator.Builder()
                .setCornersRadius(20)
                .setSolidColor(ContextCompat.getColor(this, R.color.color_8E9BA3)).build();

        // The view-model fields come from the launch extras and are all filled before the first
        // fetch below, so that request sees the chapter, subject, report type and point filters.
        // pointId defaults to an empty string, while ChapterID and bookId may be null.
        mViewModel.chapterId = pdata.getString("ChapterID");
        mViewModel.subjectEName = pdata.getString("subjectEName");

        mViewModel.learnReportType = pdata.getInt("learnReportType", 0);
        mViewModel.pointId = pdata.getString("pointId", "");
        mViewModel.pointIds = pdata.getStringArrayList("pointIds");
        mViewModel.bookId = pdata.getString("bookId");

        // Report type 3 is the only case that requests chapter step 2 and reveals the step bar;
        // isPoint in goRedo is derived from the same test.
        if (mViewModel.learnReportType == 3){
            mViewModel.getChapterStep(2);
            mViewBinding.llStepLayout.setVisibility(View.VISIBLE);
        }
        mViewModel.listToDigestion();

        // Together with disableEbookWebViewSoftInput, this keeps the keyboard hidden both when the
        // window opens and when the WebView takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        initWebView(mViewBinding.wvEbook);
        disableEbookWebViewSoftInput(mViewBinding.wvEbook);
        initObserver();
        initClick();
    }

    /**
     * Connects the view model's LiveData to the UI: a loading flag, the step-bar key, the
     * question-list JSON and the logout signal. All of these callbacks run on the main thread
     * because LiveData observers are dispatched there.
     */
    private void initObserver() {
        mViewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean){
                    Loading("努力加载中", R.drawable.icon_loading_load,true,false);
                }else{
                    LoadingDismiss();
                }
            }
        });

        mViewModel.getChapterStepObserver().observe(this,(chapterStepBean) -> {
            switch (chapterStepBean.getData().getKey()){
                // Key 1 greys all four lines and unselects rounds 1 to 4 directly, without calling
                // setStepStyle.
                case 1:
                    mViewBinding.ivKnowledgeLine1.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_20000000));
                    mViewBinding.ivKnowledgeLine2.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_20000000));
                    mViewBinding.ivKnowledgeLine3.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_20000000));
                    mViewBinding.ivKnowledgeLine4.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_20000000));

                    mViewBinding.ivKnowledgeRound1.setBackground(unSelectDrawable);
                    mViewBinding.ivKnowledgeRound2.setBackground(unSelectDrawable);
                    mViewBinding.ivKnowledgeRound3.setBackground(unSelectDrawable);
                    mViewBinding.ivKnowledgeRound4.setBackground(unSelectDrawable);
                    break;
                case 2:
                    setStepStyle();
                    mViewBinding.ivKnowledgeLine1.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_4ca8f5));

                    mViewBinding.ivKnowledgeRound1.setBackground(selectDrawable);
                    break;
                case 3:
                    setStepStyle();
                    mViewBinding.ivKnowledgeLine1.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_4ca8f5));
                    mViewBinding.ivKnowledgeLine2.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_4ca8f5));

                    mViewBinding.ivKnowledgeRound1.setBackground(selectDrawable);
                    mViewBinding.ivKnowledgeRound2.setBackground(selectDrawable);
                    break;
                case 4:
                    setStepStyle();
                    mViewBinding.ivKnowledgeLine1.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_4ca8f5));
                    mViewBinding.ivKnowledgeLine2.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_4ca8f5));
                    mViewBinding.ivKnowledgeLine3.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_4ca8f5));

                    mViewBinding.ivKnowledgeRound1.setBackground(selectDrawable);
                    mViewBinding.ivKnowledgeRound2.setBackground(selectDrawable);
                    mViewBinding.ivKnowledgeRound3.setBackground(selectDrawable);
                    break;
                case 5:
                    setStepStyle();
                    mViewBinding.ivKnowledgeLine1.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_4ca8f5));
                    mViewBinding.ivKnowledgeLine2.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_4ca8f5));
                    mViewBinding.ivKnowledgeLine3.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_4ca8f5));
                    mViewBinding.ivKnowledgeLine4.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_4ca8f5));

                    mViewBinding.ivKnowledgeRound1.setBackground(selectDrawable);
                    mViewBinding.ivKnowledgeRound2.setBackground(selectDrawable);
                    mViewBinding.ivKnowledgeRound3.setBackground(selectDrawable);
                    mViewBinding.ivKnowledgeRound4.setBackground(selectDrawable);
                    mViewBinding.ivKnowledgeRound5.setBackground(selectDrawable);
                    break;
            }
        });

        // Parses one page of list JSON and decides between a full render and an append. Any parse
        // or null-object exception in this block lands in the catch at the end and shows the empty
        // state.
        mViewModel.getListToDigestionObserver().observe(this, str -> {
            try {
                // loginOut returning true means the response was a logout reply, which it has
                // already handled, so parsing stops.
                if (loginOut(str)) {
                    return;
                }
                JSONObject json = new JSONObject(str);
                if (json.optInt("code") == 200) {
                    JSONArray jsonArray;
                    // Advanced-challenge replies carry data.records and data.total, and the title
                    // shows "1" with that total. totalPage is not updated on this path.
                    if (mViewModel.isAdvancedChallenge()){
                        JSONObject jsonObject1 = json.optJSONObject("data");
                        jsonArray = jsonObject1.optJSONArray("records");
                        String total = jsonObject1.optString("total");
                        mViewBinding.tvEbookTitle.setText(getString(R.string.text_ebook_title,"1",total));
                    }else {
                        // The normal shape nests paging under data.noteList (pages, records),
                        // while the two title counts sit on data itself.
                        JSONObject jsonObj = json.optJSONObject("data");
                        JSONObject jsonObject = jsonObj.optJSONObject("noteList");
                        String pointCount = jsonObj.optString("pointCount");
                        String noteCount = jsonObj.optString("noteCount");
                        mViewModel.totalPage = jsonObject.optInt("pages");
                        jsonArray = jsonObject.optJSONArray("records");
                        mViewBinding.tvEbookTitle.setText(getString(R.string.text_ebook_title, pointCount, noteCount));
                    }
                    // Only a first-page reply clears the accumulated list; later pages append, so
                    // quesList holds every question fetched since the last reset.
                    if (mViewModel.pi == 1)
                        mViewModel.quesList.clear();
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<ErrorQues> tmpList = new ArrayList<>();
                        // Each record goes into both lists: quesList for the whole session, used
                        // by ShowQues, goRedo and print, and tmpList for just this page's HTML
                        // when appending.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ErrorQues errorQues = ErrorQues.creatFromJson(jsonArray.optJSONObject(i));
                            mViewModel.quesList.add(errorQues);
                            tmpList.add(errorQues);
                        }
                        // On page 1 the whole document is rebuilt from the template through
                        // loadView; later pages are injected into the already-loaded document
                        // instead.
                        if (mViewModel.pi == 1){
                            if (mViewModel.quesList.size() > 0){
                                loadView(mViewModel.quesList);
                                mViewBinding.wvEbook.setVisibility(View.VISIBLE);
                                mViewBinding.llEmpty.setVisibility(View.GONE);
                                mViewBinding.tvCorrect.setVisibility(View.VISIBLE);
                            }else{
                                mViewBinding.wvEbook.setVisibility(View.GONE);
                                mViewBinding.llEmpty.setVisibility(View.VISIBLE);
                                mViewBinding.tvCorrect.setVisibility(View.GONE);
                            }
                        }else
                        {
                            // Question numbering continues from the earlier pages: with pi 3 and
                            // ps 10 the first new question is rendered at offset (3-1)*10 = 20.
                            // JSONObject.quote turns the HTML into an escaped, double-quoted JS
                            // string literal, so quotes and newlines in it cannot break the
                            // loadMore call.
                            mViewBinding.wvEbook.loadUrl("javascript:loadMore("+ JSONObject.quote(HtmlBuilder.ErrorQuesListHtmlNew(tmpList, (mViewModel.pi - 1) * mViewModel.ps, mViewModel.type,mViewModel.subjectEName)) + ")");
                            // Appended markup needs the same edit-removal pass as a full page
                            // load, and onPageFinish does not fire for a loadMore call.
                            scheduleEbookRemoveEdit(mViewBinding.wvEbook);
                            //刷新
                            if (mViewModel.isDel || mViewModel.isRedo) {
                                //有选择删除或重做时，新加载的题干也要显示选项框
                                mViewBinding.wvEbook.loadUrl("javascript:showCheckbox()");
                            } else {
                                mViewBinding.wvEbook.loadUrl("javascript:hiddenCheckbox()");
                            }
                            // Scrolling is applied after the append and checkbox calls, so the
                            // scroll acts on the document that already contains the new questions.
                            WebViewScrollTo(mViewBinding.wvEbook);
                        }
                        // The print entry appears whenever a page brings records, including
                        // appended pages.
                        mViewBinding.llPrint.setVisibility(View.VISIBLE);
                    } else {
                        mViewBinding.wvEbook.setVisibility(View.GONE);
                        mViewBinding.llEmpty.setVisibility(View.VISIBLE);
                        mViewBinding.llPrint.setVisibility(View.GONE);
                        mViewBinding.tvCorrect.setVisibility(View.GONE);
                    }
                } else {
                    // A non-200 server code is treated like an empty result: the WebView, print
                    // and redo entries are hidden and the empty view is shown.
                    mViewBinding.wvEbook.setVisibility(View.GONE);
                    mViewBinding.llEmpty.setVisibility(View.VISIBLE);
                    mViewBinding.llPrint.setVisibility(View.GONE);
                    mViewBinding.tvCorrect.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                mViewBinding.wvEbook.setVisibility(View.GONE);
                mViewBinding.llEmpty.setVisibility(View.VISIBLE);
                mViewBinding.llPrint.setVisibility(View.GONE);
                mViewBinding.tvCorrect.setVisibility(View.GONE);
            }
        });

        // A method reference to loginOut lets the view model hand any logout message straight to
        // the base-class handling.
        mViewModel.loginOutLiveData.observe(this,this::loginOut);
    }

    /**
     * Wires the toolbar buttons. Delete mode is a toggle shared with showDelEbookQues, and the two
     * visible buttons, tvDel and tvCancelDel, mirror that toggle.
     */
    private void initClick() {
        mViewBinding.llBack.setOnClickListener(view -> {
            finish();
        });

        // The click only proceeds when ClickUtils.isMultiClickClick returns true. Redo needs at
        // least one loaded question, because goRedo sends the loaded note IDs.
        mViewBinding.tvCorrect.setOnClickListener(view -> {
            if (ClickUtils.isMultiClickClick()){
                if (mViewModel.quesList.size() <= 0){
                    ShowToast("暂无错题");
                }else {
                    goRedo();
                }
            }
        });

        // Entering delete mode shows the cancel and confirm buttons, resets the count label to 0
        // and flips isDel on.
        mViewBinding.tvDel.setOnClickListener(view -> {
            mViewBinding.tvCancelDel.setVisibility(View.VISIBLE);
            mViewBinding.tvDelQues.setVisibility(View.VISIBLE);
            mViewBinding.tvDel.setVisibility(View.GONE);
            setDelQuesCount(0);
            showDelEbookQues();
        });
        // Uses the same toggle as the delete button: with isDel true it hides the checkboxes and
        // clears delIds.
        mViewBinding.tvCancelDel.setOnClickListener(view -> {
            mViewBinding.tvCancelDel.setVisibility(View.GONE);
            mViewBinding.tvDelQues.setVisibility(View.GONE);
            mViewBinding.tvDel.setVisibility(View.VISIBLE);
            setDelQuesCount(0);
            showDelEbookQues();
        });
        // The listener is the only way the buttons are restored after a delete or
        // mark-as-corrected succeeds. delEbookQues and saveNote call it with Integer 0, and
        // runOnUiThread is used because those calls can come from a network callback.
        mViewBinding.tvDelQues.setOnClickListener(view -> {
            delEbookQues((v, o, value) -> runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the value 0 is acted on; it returns the toolbar to its normal state
                    // with a zero count.
                    if ((int)value == 0){
                        mViewBinding.tvCancelDel.setVisibility(View.GONE);
                        mViewBinding.tvDelQues.setVisibility(View.GONE);
                        mViewBinding.tvDel.setVisibility(View.VISIBLE);
                        setDelQuesCount(0);
                    }
                }
            }));
        });

        // Opens the right-side filter panel, built with the current sourceID, wrongCount and
        // beginTime on first use.
        mViewBinding.tvScreen.setOnClickListener(view -> {
            if (ClickUtils.isMultiClickClick()){
                if (eBookFilterPopup == null){
                    eBookFilterPopup = new EBookFilterPopup(this,mViewModel.subjectEName,mViewModel.sourceID,mViewModel.wrongCount,mViewModel.beginTime);
                    eBookFilterPopup.setPopupGravity(Gravity.END);
                    eBookFilterPopup.setShowAnimation(
                            AnimationHelper.asAnimation().withScale(ScaleConfig.RIGHT_TO_LEFT).toShow()
                    );
                    eBookFilterPopup.setDismissAnimation(
                            AnimationHelper.asAnimation().withScale(ScaleConfig.LEFT_TO_RIGHT).toDismiss()
                    );
                    eBookFilterPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    eBookFilterPopup.setOutSideDismiss(true);
                    eBookFilterPopup.showPopupWindow();
                    // A submitted filter stores the three values and refetches from page 1, which
                    // clears and rebuilds the list. The callback is registered only when the popup
                    // is first created, and later clicks reuse that same popup.
                    eBookFilterPopup.setSubmitCallBack((sourceID,wrongCount,beginTime)->{
                        mViewModel.pi = 1;
                        mViewModel.sourceID = sourceID;
                        mViewModel.wrongCount = wrongCount;
                        mViewModel.beginTime = beginTime;
                        mViewModel.listToDigestion();
                    });
                }else{
                    eBookFilterPopup.showPopupWindow();
                }
            }
        });

        // The click only proceeds when ClickUtils.isMultiClickClick returns true; it builds a
        // popup for the loaded note IDs and sets its centre-scale animations.
        mViewBinding.llPrint.setOnClickListener(view -> {
            if (ClickUtils.isMultiClickClick()){
                // Every ID is followed by a comma, so IDs "a" and "b" become "a,b,"; the trailing
                // comma is kept here, unlike in the delete request.
                StringBuffer noteID = new StringBuffer();
                for (ErrorQues quesPare : mViewModel.quesList) {
                    noteID.append(quesPare.noteID + ",");
                }
                EbookDownloadPopup ebookDownloadPopup  = new EbookDownloadPopup(this, noteID.toString());
                ebookDownloadPopup.setPopupGravity(Gravity.CENTER);
                ebookDownloadPopup.setShowAnimation(
                        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
                );
                ebookDownloadPopup.setDismissAnimation(
                        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
                );
            }
        });
    }

    /**
     * setQueryData runs twice, once for the emptiness check and once for the load. The WebView
     * gets a null base URL, so the page has no origin of its own.
     */
    private void loadView(List<ErrorQues> quesLis){
        if (mViewBinding.wvEbook != null && !StringHelper.IsEmpty(setQueryData(quesLis))) {
            mViewBinding.wvEbook.loadDataWithBaseURL(null, setQueryData(quesLis), "text/html", "utf-8", null);
        }
    }

    /**
     * The same script is queued three times, at 0, 400 and 1200 ms after posting, so content that
     * appears a little after load or append is also covered. The typeof checks make the call a
     * no-op on pages that define neither function instead of throwing a ReferenceError.
     */
    private void scheduleEbookRemoveEdit(WebView webView) {
        if (webView == null) {
            return;
        }
        final Runnable runnable = () -> webView.loadUrl(
                "javascript:typeof scheduleRemoveEdit==='function'?scheduleRemoveEdit():(typeof removeEdit==='function'&&removeEdit())");
        webView.post(runnable);
        webView.postDelayed(runnable, 400);
        webView.postDelayed(runnable, 1200);
    }

    /**
     * Whenever the WebView gains focus, the soft keyboard is hidden again, so tapping into the
     * page does not leave the keyboard open.
     */
    private void disableEbookWebViewSoftInput(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                KeyboardUtils.hideSoftInput(view);
            }
        });
    }

    /**
     * Builds the full page from the template lines in htmlayout.QError. Lines not starting with
     * "#" are copied verbatim; the three recognised "#" markers are replaced with generated HTML
     * or script, and any other "#" line is dropped.
     */
    private String setQueryData(List<ErrorQues> mlistErrorQues) {
        StringBuilder sb = new StringBuilder();
        for (String s : LauncherApplication.getInstance().htmlayout.QError) {
            if (!s.startsWith("#")) {
                sb.append(s);
            } else {
                if (s.equals("#绑定")) {
                    // The question HTML starts numbering at (pi-1)*ps and passes 1 as the type
                    // argument, whereas the loadMore path passes mViewModel.type.
                    sb.append(HtmlBuilder.ErrorQuesListHtmlNew(mlistErrorQues, (mViewModel.pi - 1) * mViewModel.ps ,1,mViewModel.subjectEName));
                } else if (s.equals("#删除框")) {
                    // The checkboxes stay visible on a rebuild if either delete or redo selection
                    // is active, so a refresh does not hide boxes the user is working with.
                    if (mViewModel.isDel || mViewModel.isRedo) {
                        //有选择删除或重做时，新加载的题干也要显示选项框
                        sb.append("showCheckbox();");
                    } else {
                        sb.append("hiddenCheckbox();");
                    }
                } else if (s.equals("#默认选中")) {
                    //加载页面，默认选中已选择的删除和重做
                    if (mViewModel.isDel) {
                        // Each selected ID is written into the page script as a setItemCheck call;
                        // only one set is restored, delIds taking priority over redoIds.
                        for (String id : mViewModel.delIds) {
                            sb.append("setItemCheck(" + id + ");");
                        }
                    } else if (mViewModel.isRedo) {
                        for (String id : mViewModel.redoIds) {
                            sb.append("setItemCheck(" + id + ");");
                        }
                    }
                }
            }
        }
        // Logs the whole generated page, including question HTML, under the devlog tag.
        Log.d("devlog", "setQueryData: " + sb);
        return sb.toString();
    }

    //加载更多
    @JavascriptInterface
    public void ShowMore() {
        // Stops at the last page: with totalPage 3 and pi 3 nothing happens. Otherwise pi advances
        // by one and the observer's append branch renders the next page.
        if(mViewModel.pi == mViewModel.totalPage) return;
        mViewModel.pi++;
        mViewModel.listToDigestion();
    }

    //错题本删除，选择勾选触发
    @JavascriptInterface
    public void changeDel(boolean b, String id) {
        // A checkbox change edits delIds in delete mode and redoIds otherwise. Calls with true are
        // added as given, and calls with false remove the ID passed.
        if (b) {
            if (mViewModel.isDel) {
                mViewModel.delIds.add(id);
            } else {
                mViewModel.redoIds.add(id);
            }
        } else {
            if (mViewModel.isDel) {
                mViewModel.delIds.remove(id);
            } else {
                mViewModel.redoIds.remove(id);
            }

        }
        // This bridge method runs on a WebView thread, so the count label is updated through
        // runOnUiThread; only delete mode shows a count.
        runOnUiThread(() -> {
            if (mViewModel.isDel) {
                setDelQuesCount(mViewModel.delIds.size());
            }
        });
    }


    //显示知识点视频
    @JavascriptInterface
    public void showPointVideo(String id, String point, String idx,String type) {
        // idx is the question's position in quesList as sent by the page; it is parsed and used as
        // a direct list index.
        int ii = Integer.parseInt(idx);

        // Nothing opens while no questions are loaded.
        if ( mViewModel.quesList != null && mViewModel.quesList.size() > 0) {

            Log.d("devlog_showPointVideo", "no===" + id + "  ===name===" + point+"pointsize==="+mViewModel.quesList.get(ii).points.size());
            //mViewModel.quesList.get(ii).points记录本题知识点数量
            if (mViewModel.quesList.get(ii).points.size() >1) {
                // A question with several knowledge points passes all of them as id/name pairs, so
                // the video screen gets the whole set; with one point or none, only the tapped
                // point is sent.
                List<PointListBean.DataBean> dataBeans = new ArrayList<>();
                ArrayList<KeyValue<String, String>> pointsstr = mViewModel.quesList.get(ii).points;
                for (int i = 0; i < pointsstr.size(); i++) {
                    PointListBean.DataBean dataBean = new PointListBean.DataBean();
                    dataBean.setId(pointsstr.get(i).Key);
                    dataBean.setName(pointsstr.get(i).Value);
                    dataBeans.add(dataBean);
                }
                openPointVideo(dataBeans, id,point,mViewModel.subjectEName,type);

            } else {
                openPointVideo(id,point,mViewModel.subjectEName,type);
            }
        }

    }


    //查看题目解析
    @JavascriptInterface
    public void ShowQues(String id) {
        Log.e("devlog", "ShowQues2222===  " + id);
        // Stops at the first question whose ID matches; if none matches, nothing opens. The
        // question object is handed over through the DataStringOfQues singleton, set before the
        // screen switch.
        for (ErrorQues quesPare : mViewModel.quesList) {
            if (quesPare.ID.equals(id)) {
                DataStringOfQues.getInstance().setData(quesPare);
                SwitchView(QuesDetailActivity.class);
                break;
            }
        }
    }

    //创建相似试题
    @JavascriptInterface
    public void similarQues(String noteId) {
        // Resets paging to page 1 and reloads the list, so later pages continue from the
        // beginning.
        mViewModel.pi = 1;
        // Both UI calls are posted from the bridge thread: first a page-1 reload, then the loading
        // dialog for the training request.
        runOnUiThread(() -> mViewModel.listToDigestion());
        runOnUiThread(() -> Loading("请稍候", R.drawable.icon_loading_load, true, false, false));
        Log.d("devlog", "similarQues===" + noteId);
        // Creates a training from one note. On success the returned details are stored as JSON in
        // DataStringOfPaper before the exam screen opens.
        TrainCreateHelper.createNoteTrain(noteId, new TrainCreateHelper.CreateTrainCallback() {
            @Override
            public void onSuccess(String examID, DetailsToPointBean.DataBean data) {
                LoadingDismiss();
                if (data == null) {
                    ShowToast("创建训练失败");
                    return;
                }
                DataStringOfPaper.getInstance().setData(GsonUtils.toJson(data));
                Bundle bundle = new Bundle();
                bundle.putString("examID", examID);
                // A positive source from the server is used as the exam type; zero or negative
                // falls back to 108.
                bundle.putInt("examType", data.getSource() > 0 ? data.getSource() : 108);
                PaperExamNewNavigator.open(EBookNewActivity.this, bundle);
            }

            @Override
            public void onError(String message) {
                LoadingDismiss();
                ShowToast(TextUtils.isEmpty(message) ? "创建训练失败" : message);
            }

            @Override
            public void onLogout(String message) {
                LoadingDismiss();
                loginOut(message);
            }
        });
    }

    /**
     * The full point list is placed in DataPointListOfPointVideo before the video screen is
     * launched; id is passed as the starting point, with 2 and the subject's numeric id.
     */
    private void openPointVideo(List<PointListBean.DataBean> dataBeans, String id, String point,String subjectEName,String type) {
        DataPointListOfPointVideo.getInstance().setData(dataBeans);
        XyPointVideoActivity.openActivity(this, "", id, 2,type, SubjectBase.GetSubject(subjectEName).Id);
    }

    /**
     * Single-point form: wraps id and point into a one-item list and launches exactly like the
     * list overload.
     */
    private void openPointVideo(String id, String point,String subjectEName,String type) {
        PointListBean.DataBean dataBean = new PointListBean.DataBean();
        dataBean.setId(id);
        dataBean.setName(point);
        List<PointListBean.DataBean> dataBeans = new ArrayList<>();
        dataBeans.add(dataBean);
        DataPointListOfPointVideo.getInstance().setData(dataBeans);
        XyPointVideoActivity.openActivity(this, "", id, 2,type, SubjectBase.GetSubject(subjectEName).Id);
    }

    //重做错题
    private void goRedo() {
        // Shows the loading dialog through the view model's LiveData, so the observer in
        // initObserver drives the dialog.
        mViewModel.loading.setValue(true);
        JSONObject jsonObject = new JSONObject();
        try {

            // Builds the redo request body. Optional filters are left out when empty or zero:
            // chapterId when null or empty, wrongCount when 0 and section when 0.
            jsonObject.put("subject", SubjectBase.GetSubject(mViewModel.subjectEName).Id);
            jsonObject.put("source", mViewModel.getSource());
            // A null or empty chapterId is left out.
            if (!TextUtils.isEmpty(mViewModel.chapterId))
                jsonObject.put("chapterId", String.valueOf(mViewModel.chapterId));
            if (mViewModel.wrongCount != 0)
                jsonObject.put("wrongCount", mViewModel.wrongCount);
            jsonObject.put("beginTime", mViewModel.beginTime);
            jsonObject.put("endTime", mViewModel.endTime);
            jsonObject.put("type", mViewModel.type);
            if (mViewModel.section != 0)
                jsonObject.put("section", mViewModel.section);
            // isPoint is true only for report type 3, the same mode that shows the step bar.
            jsonObject.put("isPoint", mViewModel.learnReportType == 3);
            JSONArray jsonArray = new JSONArray();
            // noteIds covers only the questions fetched so far, because quesList grows page by
            // page as the user scrolls.
            for (ErrorQues quesPare : mViewModel.quesList) {
                jsonArray.put(quesPare.noteID);
            }
            jsonObject.put("noteIds", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException is only printed, so the request still goes out with the keys that were
        // put before the failure.
        String data = jsonObject.toString();
        Log.d("devlog", "createErrorTrain: " + data);
        TrainCreateHelper.createErrorTrain(data, new TrainCreateHelper.CreateTrainCallback() {
            @Override
            public void onSuccess(String examID, DetailsToPointBean.DataBean data) {
                mViewModel.loading.setValue(false);
                if (data == null) {
                    ShowToast("创建训练失败，请重试");
                    return;
                }
                DataStringOfPaper.getInstance().setData(GsonUtils.toJson(data));
                Bundle bundle = new Bundle();
                bundle.putString("examID", examID);
                // A positive source is used as the exam type; otherwise the fallback is 30, not
                // the 108 used by similarQues.
                bundle.putInt("examType", data.getSource()>0?data.getSource(): 30);
                PaperExamNewNavigator.open(EBookNewActivity.this, bundle);
            }

            @Override
            public void onError(String message) {
                mViewModel.loading.setValue(false);
                ShowToast(TextUtils.isEmpty(message) ? "创建训练失败，请重试" : message);
            }

            @Override
            public void onLogout(String message) {
                mViewModel.loading.setValue(false);
                loginOut(message);
            }
        });

    }


    /**
     * Toggles delete mode in both the page and the view model. Leaving the mode clears delIds;
     * entering it keeps any IDs already present.
     */
    public void showDelEbookQues() {

        if (mViewModel.isDel) {
            mViewBinding.wvEbook.loadUrl("javascript:hiddenCheckbox()");
            mViewModel.isDel = false;
            mViewModel.delIds.clear();
        } else {
            mViewBinding.wvEbook.loadUrl("javascript:showCheckbox()");
            mViewModel.isDel = true;
        }
    }

    /**
     * Writes the selected count into the confirm button's label.
     */
    public void setDelQuesCount(int count) {
        mViewBinding.tvDelQues.setText("删除（" + count + "）");
    }

    /**
     * Confirms and runs a delete of the IDs in delIds. The left button only acts when type is 1,
     * when it marks the notes as corrected through saveNote; otherwise it just closes the dialog.
     * The right button performs the delete.
     */
    public void delEbookQues(IActionListener listener) {
        // An empty selection shows a prompt and opens no dialog.
        if (mViewModel.delIds.size() == 0) {
            ShowToast("请选择需要删除的错题");
            return;
        }
        // Type 1 gets a warning that the questions are not yet corrected and offers "mark as
        // corrected" as the left action instead of cancel.
        String message = mViewModel.type == 1 ?  "错题未订正，确定要删除吗？":"确定要删除吗？";
        String leftText = mViewModel.type == 1 ?  "标为已订正":"取消";
        Alert("", "", message, leftText, "确定删除", true, true, new IActionListener<Dialog>() {
            @Override
            public void doAction(View v, Dialog action, Object extra) {
                action.dismiss();
                if (mViewModel.type == 1){
                    saveNote(listener);
                }
            }
        }, new IActionListener<Dialog>() {
            @Override
            public void doAction(View v, Dialog action, Object extra) {
                action.dismiss();
                // Joins the IDs and strips the final comma: ["12","15"] gives "12,15," and then
                // "12,15". An empty string is left as it is.
                StringBuilder sb = new StringBuilder();
                for (String id : mViewModel.delIds) {
                    sb.append(id + ",");
                }
                String ids = sb.toString();
                ids = StringHelper.IsEmpty(ids) ? ids : ids.substring(0, ids.length() - 1);
                //1.调用删除接口
                Loading("正在删除", R.drawable.icon_loading_load, true, false, false);
                // The delete request carries the session values held in Helper with the joined
                // IDs. Its callback dismisses the loading dialog on the UI thread before any other
                // check.
                EbookService.dealEBookQues(EBookNewActivity.this, Helper.token, Helper.grade, Helper.termID, Helper.termType, ids,false,"",new IActionListener<MessageInfo>() {
                    @Override
                    public void doAction(View view, MessageInfo extra, Object ob) {
                        String result = extra.getResult();
                        runOnUiThread(() -> LoadingDismiss());
                        // extra.getCode() 1 means the request itself completed; the server's own
                        // code 200 inside the body is checked separately. Any other transport code
                        // shows the raw result text.
                        if (loginOut(result)) return;
                        //请求成功
                        if (extra.getCode() == 1) {
                            try {
                                JSONObject json = new JSONObject(extra.getResult());
                                if (json.optInt("code") == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //2.调用接口成功后，删除div元素
                                            mViewBinding.wvEbook.loadUrl("javascript:removeNote()");
                                            //刷新页面
                                            ShowToast("删除成功");
                                            // The listener restores the toolbar buttons. Both
                                            // branches then leave delete mode, clear the selection
                                            // and reload from page 1; with fewer than three IDs
                                            // the checkboxes are also hidden before the reload.
                                            listener.doAction(null,null,Integer.valueOf(0));
                                            if (mViewModel.delIds.size() >= 3) {
                                                mViewModel.isDel = false;
                                                mViewModel.pi = 1;
                                                mViewModel.delIds.clear();
                                                mViewModel.listToDigestion();
                                            } else {
                                                mViewBinding.wvEbook.loadUrl("javascript:hiddenCheckbox()");
                                                mViewModel.isDel = false;
                                                mViewModel.pi = 1;
                                                mViewModel.delIds.clear();
                                                mViewModel.listToDigestion();
                                            }
                                        }
                                    });
                                } else {
                                    runOnUiThread(() -> ShowToast("删除失败,请重试"));
                                }
                            } catch (Exception e) {
                                ShowToast("删除失败,请重试");
                                e.printStackTrace();
                            }
                        } else {
                            //请求失败
                            runOnUiThread(() -> ShowToast(result));
                        }
                    }
                });
            }
        });
    }

    /**
     * Marks each selected note with status 1 in one batch request and, on success, leaves delete
     * mode and reloads from page 1. The result is handled much like a delete.
     */
    private void saveNote(IActionListener listener) {
        JSONArray jsonArray = new JSONArray();
        try {
            // Produces one object per selected ID, for example [{"noteId":"12","status":1}]; a
            // JSON error is printed and the partly built array is still sent.
            for (int i = 0; i < mViewModel.delIds.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("noteId", mViewModel.delIds.get(i));
                json.put("status", 1);
                jsonArray.put(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Loading("正在清理",R.drawable.icon_loading_load,true,false,false);
        EbookService.noteSave(this, Helper.token, jsonArray.toString(), new IActionListener<MessageInfo>() {
            @Override
            public void doAction(View view, MessageInfo extra, Object o) {
                String result = extra.getResult();
                runOnUiThread(() -> LoadingDismiss());
                // A logout reply is handed to loginOut and stops further handling.
                if (loginOut(result)) return;
                //请求成功
                if (extra.getCode() == 1) {
                    try {
                        JSONObject json = new JSONObject(result);

                        if (json.optInt("code") == 200) {
                            runOnUiThread(() -> {
                                //刷新页面
                                if (listener != null){
                                    // listener may be null, so it is checked before use; the
                                    // toolbar reset runs before the page is refreshed.
                                    listener.doAction(null,null,Integer.valueOf(0));
                                }
                                ShowToast("已清理");
                                mViewBinding.wvEbook.loadUrl("javascript:hiddenCheckbox()");
                                mViewModel.isDel = false;
                                mViewModel.delIds.clear();
                                mViewModel.pi = 1;
                                mViewModel.listToDigestion();
                            });
                        } else {
                            runOnUiThread(() -> ShowToast("提交失败，请重试"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> ShowToast("提交失败，请重试"));
                    }
                } else {
                    //请求失败
                    runOnUiThread(() -> ShowToast(result));
                }
            }
        });
    }

    /**
     * Greys only the four connecting lines; the step observer applies this before colouring the
     * lines for keys 2 to 5.
     */
    private void setStepStyle(){
        mViewBinding.ivKnowledgeLine1.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_20000000));
        mViewBinding.ivKnowledgeLine2.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_20000000));
        mViewBinding.ivKnowledgeLine3.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_20000000));
        mViewBinding.ivKnowledgeLine4.setBackgroundColor(ContextCompat.getColor(EBookNewActivity.this,R.color.color_20000000));
    }

    /**
     * Returns the same layout the binding inflates in onCreate.
     */
    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_ebook_new;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so no EventBus refresh reaches the activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
