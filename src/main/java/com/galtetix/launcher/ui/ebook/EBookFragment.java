/*
 * Shows a paged list of error-question records in a WebView, split into three tabs chosen by type
 * and filtered by subject, source, chapter, wrong count, section and a time range. loadData
 * fetches one page through EbookService and keeps every loaded record in quesList. It then either
 * rebuilds the whole page from the QError template via setQueryData or appends later pages through
 * the page's loadMore script. Page script calls back into the @JavascriptInterface methods to ask
 * for the next page, report checkbox changes, and open question details, videos or
 * similar-question training. Delete and redo modes share the isDel and isRedo flags and the delIds
 * and redoIds lists, which are reset whenever the tab changes or a delete or reload finishes,
 * while getErrorNum refreshes the counts shown in the tab labels.
 */
package com.galtetix.launcher.ui.ebook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.ErrorNumBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.bean.UploadEbookListBean;
import com.galtetix.launcher.databinding.FragmentEbookFilterBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.EbookDownloadPopup;
import com.galtetix.launcher.service.ebook.EbookService;
import com.galtetix.launcher.ui.DeleteEbookActivity;
import com.galtetix.launcher.ui.ebook.util.DataStringOfQues;
import com.galtetix.launcher.ui.ebook.util.EbookChapterBean;
import com.galtetix.launcher.ui.ebook.util.ErrorQues;
import com.galtetix.launcher.ui.ebook.util.SerializableMap;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.school.ReSourcesVideoPlayActivity;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.TrainCreateHelper;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.KeyValue;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.service.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Expects the arguments subject, source, sourceId, chapterID, wrongCount and bookId. The filter
 * button casts the host activity to EBookActivity.
 */
public class EBookFragment extends BaseFragment {
    private String subject;
    private Context context;
    private int type = 1; //1未订正 2已订正 3类似题
    private String beginTime = "";
    private String endTime = "";
    /**
     * Current 1-based page number. ShowMore advances it, and each reset path sets it back to 1
     * before reloading.
     */
    private int pi = 1;
    /**
     * Page size sent with each request. It starts at 10, but the empty-state refresh button sets
     * it to 3, and every later load keeps that value.
     */
    private int ps = 10;
    /**
     * Page count taken from the last parsed response's pages field. ShowMore stops advancing once
     * pi equals it.
     */
    private int totalPage = 1;
    /**
     * Works as an in-flight flag: loadData sets it at the start and clears it on its response
     * paths. ShowMore, setUserVisibleHint and refresh events check it so they do not start a
     * second request while one is pending.
     */
    private boolean isLoadMore = false;
    /**
     * setParam loads only when both isInit and isVisibleToUser are true. The first load therefore
     * comes from whichever of onCreateView and setUserVisibleHint runs last.
     */
    private boolean isInit = false;
    private boolean isVisibleToUser = false;
    private boolean isDel = false; //是否在删除
    private boolean isRedo = false; //是否在重练
    private List<EbookChapterBean> chapterBeans = new ArrayList<>();
    /**
     * Sent with both list and count requests. screenEbook maps section 0 to 10, 20 or 30 by grade
     * before it looks up the subject variant.
     */
    private int section = 1;
    private String bookId = "";
    private final int TYPE_UNCORRECTED = 1;
    private final int TYPE_CORRECTED = 2;
    private final int TYPE_ANALOGY = 3;
    private EbookDownloadPopup downloadReportPopup;
    private FragmentEbookFilterBinding mViewBinding;

    /**
     * Filter state sent with every list and count request and passed on to DeleteEbookActivity.
     * screenEbook and setFilter replace it.
     */
    private int source;
    private String sourceId;
    private String chapterID;
    private int wrongCount = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the loading dialogs, services and activity launches that run from callbacks.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own layout inflater and no parent, so the inflater and
        // container arguments go unused. getArguments() is dereferenced directly below, so the
        // fragment must be created with an arguments bundle.
        mViewBinding = FragmentEbookFilterBinding.inflate(getLayoutInflater());
        // The isRegistered check stops a recreated view from registering the same subscriber
        // twice. onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        subject = getArguments().getString("subject");
        source = getArguments().getInt("source");
        sourceId = getArguments().getString("sourceId");
        chapterID = getArguments().getString("chapterID");
        wrongCount = getArguments().getInt("wrongCount");
        bookId = getArguments().getString("bookId");
        init();
        // isInit is set only after init has configured the WebView, so setParam never loads into
        // an unprepared view.
        isInit = true;
        // No load starts when setUserVisibleHint or an event has already started one.
        if (!isLoadMore) {
            setParam();
        }


        return mViewBinding.getRoot();
    }

    /**
     * Configures the WebView and binds the toolbar buttons. Each button either switches mode
     * locally or passes the current filter state to DeleteEbookActivity with a mode number: 1 from
     * delete, 2 from print, and 0 or 3 from redo.
     */
    private void init() {
        initWebView(mViewBinding.wvEbook, context);
        disableEbookWebViewSoftInput(mViewBinding.wvEbook);
        mViewBinding.wvEbook.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Fires once progress reaches 100, so the edit-removal script runs again after
                // every full page load.
                if (newProgress > 99) {
                    scheduleEbookRemoveEdit(view);
                }
            }
        });

        mViewBinding.tvUncorrected.setOnClickListener(v -> {
            switchCorrectStatus(TYPE_UNCORRECTED);
        });
        mViewBinding.tvCorrected.setOnClickListener(v -> {
            switchCorrectStatus(TYPE_CORRECTED);
        });
        mViewBinding.tvAnalogy.setOnClickListener(v -> {
            switchCorrectStatus(TYPE_ANALOGY);
        });
        // Refresh restarts at page 1 with a page size of 3. ps stays at 3 afterwards, so later
        // pages and reloads also request 3 records.
        mViewBinding.llEmpty.tvRefresh.setOnClickListener(v -> {
            pi = 1;
            ps = 3;
            totalPage = 1;
            loadData(1, 3, type, true);
        });

        // Delete opens DeleteEbookActivity in mode 1 with the current filter, section and tab
        // type.
        mViewBinding.tvDel.setOnClickListener(v -> {
            DeleteEbookActivity.openActivity(mContext, 1, subject, chapterID, beginTime, endTime, source, sourceId, wrongCount, section, type);
        });
        mViewBinding.tvFilter.setOnClickListener(v -> {
            // Opens the filter only while the host activity is neither finishing nor destroyed.
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                ((EBookActivity) activity).showFilter();
            }
        });

        mViewBinding.tvPrint.setOnClickListener(v -> {
            // The print screen (mode 2) opens only when ClickUtils.isMultiClickClick returns true.
            if (ClickUtils.isMultiClickClick(mContext)) {
                DeleteEbookActivity.openActivity(mContext, 2, subject, chapterID, beginTime, endTime, source, sourceId, wrongCount, section, type);
            }
        });
        mViewBinding.tvRedo.setOnClickListener(v -> onClickRedoButton());
        // Leaves redo selection: it clears the chosen ids, hides the page checkboxes, restores the
        // redo label and brings back the delete and filter buttons.
        mViewBinding.tvCancelRedo.setOnClickListener(v -> {
            isRedo = false;
            redoIds.clear();
            mViewBinding.wvEbook.loadUrl("javascript:hiddenCheckbox()");
            mViewBinding.tvRedo.setText("开始重练");
            mViewBinding.tvCancelRedo.setVisibility(View.GONE);
            mViewBinding.tvDel.setVisibility(View.VISIBLE);
            mViewBinding.tvFilter.setVisibility(View.VISIBLE);
        });
        mViewBinding.tvDelQues.setOnClickListener(clickView -> {
            // Both success paths of delEbookQues, deleting and saveNote, call the listener with
            // param 0; the cast expects an Integer. On 0 the confirm button is hidden, delete and
            // filter return, and the count resets to 0.
            delEbookQues((view, o, o1) -> UIThreadExecutor.runOnUiThread(() -> {
                if ((Integer) o1 == 0) {
                    mViewBinding.tvDelQues.setVisibility(View.GONE);
                    mViewBinding.tvDel.setVisibility(View.VISIBLE);
                    mViewBinding.tvFilter.setVisibility(View.VISIBLE);
                    setDelQuesCount(0);
                }
            }));

        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!isLoadMore) {
            setParam();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData data) {
        if (data.getCode() == EventBusUtils.getInstance().refreshKnowledge) {
            if (!isLoadMore) {
                setParam();
            }
        }
    }

    /**
     * Reloads page 1 with the current page size and tab type and refreshes the tab counts. It acts
     * only once the view exists and the fragment is visible.
     */
    private void setParam() {
        if (isVisibleToUser && isInit) {
            pi = 1;
            loadData(1, ps, type, true);
            getErrorNum();
        }
    }

    /**
     * The parameters pi, ps and type shadow the fields of the same names, and the callbacks below
     * read the parameters. Only loadView reads the fields, through setQueryData. Every caller in
     * this class passes isShow true. With false, records are not parsed or shown, though an empty
     * first page still shows the empty state.
     */
    private void loadData(int pi, int ps, int type, boolean isShow) {
        isLoadMore = true;
        // The loading dialog shows only for first-page loads. Pages appended by ShowMore load
        // without it.
        if (pi == 1 && isShow) {
            Loading("努力加载中", R.drawable.icon_loading_load, true, false, context);
        }
        // noteQueryDto packs the filter fields into the query. View changes in the response
        // handling are posted through UIThreadExecutor and each first checks canUpdateUi.
        EbookService.getEbookList(context, Helper.token, Helper.grade, Helper.termID, Helper.termType,
                pi, ps, ErrorQues.noteQueryDto(subject, source, sourceId, chapterID, wrongCount, beginTime, endTime, type, section, 0), new IActionListener<MessageInfo>() {
                    @Override
                    public void doAction(View view, MessageInfo messageInfo, Object param) {
                        String result = messageInfo.getResult();
                        // Returns at once when loginOut(result) reports true.
                        if (loginOut(result)) return;

                        // A MessageInfo code of 1 leads to parsing the body and checking its own
                        // code for 200. Any other code shows the raw result as the error text.
                        if (messageInfo.getCode() == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.optInt("code") == 200) {
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    // A first page with no data object shows the empty-notebook
                                    // state with the refresh button visible.
                                    if (data == null && pi == 1) {
                                        isLoadMore = false;
                                        UIThreadExecutor.runOnUiThread(() -> {
                                            if (!canUpdateUi()) {
                                                LoadingDismiss();
                                                return;
                                            }
                                            mViewBinding.llEmpty.getRoot().setVisibility(View.VISIBLE);
                                            mViewBinding.tvRedo.setVisibility(View.GONE);
                                            mViewBinding.llEmpty.ivEmpty.setImageResource(R.drawable.icon_network_fail);
                                            mViewBinding.llEmpty.tvEmpty.setText("错题本空空如也！");
                                            mViewBinding.llEmpty.tvRefresh.setVisibility(View.VISIBLE);
                                            mViewBinding.wvEbook.setVisibility(View.GONE);
                                            LoadingDismiss();
                                        });
                                        return;
                                    }
                                    if (isShow) {
                                        // totalPage is refreshed from every parsed page, so
                                        // ShowMore compares against the latest pages value.
                                        totalPage = data.optInt("pages");
                                        JSONArray records = data.optJSONArray("records");
                                        // Page 1 replaces the list and later pages append to it.
                                        // quesList therefore holds every loaded record in page
                                        // order, and the script callbacks look records up in it.
                                        if (pi == 1) {
                                            quesList.clear();
                                        }
                                        if (records != null && records.length() > 0) {
                                            // loadMoreQues holds only this page's records, which
                                            // the append path below needs.
                                            List<ErrorQues> loadMoreQues = new ArrayList<>();
                                            for (int i = 0; i < records.length(); i++) {
                                                ErrorQues errorQues = ErrorQues.creatFromJson(records.optJSONObject(i));
                                                quesList.add(errorQues);
                                                loadMoreQues.add(errorQues);
                                            }
                                            UIThreadExecutor.runOnUiThread(() -> {
                                                if (!canUpdateUi()) {
                                                    LoadingDismiss();
                                                    return;
                                                }
                                                // Page 1 rebuilds the whole document. Later pages
                                                // append through loadMore with the offset (pi - 1) *
                                                // ps; for example, page 3 with ps 10 passes 20, the
                                                // number of records on the earlier pages.
                                                if (pi == 1) {
                                                    loadView(quesList);
                                                } else {
                                                    mViewBinding.wvEbook.loadUrl("javascript:loadMore(`" + HtmlBuilder.ErrorQuesListHtmlNew(loadMoreQues, (pi - 1) * ps, type, subject) + "`)");
                                                    // Appended content gets the same edit-removal passes
                                                    // as a fresh page load.
                                                    scheduleEbookRemoveEdit(mViewBinding.wvEbook);
                                                    // After appending, the checkbox visibility of the
                                                    // current mode is applied again.
                                                    if (isDel || isRedo) {
                                                        mViewBinding.wvEbook.loadUrl("javascript:showCheckbox()");
                                                    } else {
                                                        mViewBinding.wvEbook.loadUrl("javascript:hiddenCheckbox()");
                                                    }
                                                }
                                                // During redo the label shows the selection count
                                                // set by changeDel, so it is left alone. Type 3
                                                // keeps its label because the button is hidden on
                                                // the next line.
                                                if (!isRedo) {
                                                    if (type == 1) {
                                                        mViewBinding.tvRedo.setText("去订正");
                                                    } else if (type == 2) {
                                                        mViewBinding.tvRedo.setText("开始重练");
                                                    }
                                                }
                                                mViewBinding.llEmpty.getRoot().setVisibility(View.GONE);
                                                // The redo button is hidden on the analogy tab (type
                                                // 3) and shown on the other two.
                                                mViewBinding.tvRedo.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
                                                mViewBinding.wvEbook.setVisibility(View.VISIBLE);
                                                LoadingDismiss();
                                            });
                                        } else {
                                            // An empty records array shows the no-more-questions
                                            // state without a refresh button and hides the delete
                                            // and redo buttons.
                                            UIThreadExecutor.runOnUiThread(() -> {
                                                if (!canUpdateUi()) {
                                                    LoadingDismiss();
                                                    return;
                                                }
                                                mViewBinding.llEmpty.getRoot().setVisibility(View.VISIBLE);
                                                mViewBinding.tvDel.setVisibility(View.GONE);
                                                mViewBinding.tvRedo.setVisibility(View.GONE);
                                                mViewBinding.llEmpty.ivEmpty.setImageResource(R.drawable.ic_sync_video_empty);
                                                mViewBinding.llEmpty.tvEmpty.setText("暂无更多错题");
                                                mViewBinding.llEmpty.tvRefresh.setVisibility(View.GONE);
                                                mViewBinding.wvEbook.setVisibility(View.GONE);
                                                LoadingDismiss();
                                            });
                                        }
                                    }
                                    isLoadMore = false;
                                } else {
                                    isLoadMore = false;
                                    UIThreadExecutor.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!canUpdateUi()) {
                                                LoadingDismiss();
                                                return;
                                            }
                                            String msg = StringHelper.IsEmpty(jsonObject.optString("msg")) ? "加载失败" : jsonObject.optString("msg");
                                            ShowToast(msg);
                                            mViewBinding.llEmpty.getRoot().setVisibility(View.VISIBLE);
                                            mViewBinding.tvRedo.setVisibility(View.GONE);
                                            mViewBinding.llEmpty.ivEmpty.setImageResource(R.drawable.icon_network_fail);
                                            mViewBinding.llEmpty.tvEmpty.setText(msg);
                                            mViewBinding.llEmpty.tvRefresh.setVisibility(View.VISIBLE);
                                            mViewBinding.wvEbook.setVisibility(View.GONE);
                                            LoadingDismiss();
                                            setPrint(0);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                isLoadMore = false;
                                UIThreadExecutor.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!canUpdateUi()) {
                                            LoadingDismiss();
                                            return;
                                        }
                                        if (StringHelper.IsEmpty(Helper.token)) {
                                            ShowToast("授权失败，token为空");
                                        }
                                        mViewBinding.llEmpty.getRoot().setVisibility(View.VISIBLE);
                                        mViewBinding.tvRedo.setVisibility(View.GONE);
                                        mViewBinding.llEmpty.ivEmpty.setImageResource(R.drawable.icon_network_fail);
                                        mViewBinding.llEmpty.tvEmpty.setText("加载失败");
                                        mViewBinding.llEmpty.tvRefresh.setVisibility(View.VISIBLE);
                                        mViewBinding.wvEbook.setVisibility(View.GONE);
                                        LoadingDismiss();
                                        if (result.equals("6")) {
                                            Context context = getContext();
                                            if (context != null) {
                                                mViewBinding.tvUncorrected.setText(context.getString(R.string.ebook_uncorrected_num, "0"));
                                                mViewBinding.tvCorrected.setText(context.getString(R.string.ebook_corrected_num, "0"));
                                                ShowToast(context.getString(R.string.network_exception));
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            // When the call itself did not complete, the result text is shown both
                            // as a toast and in the empty view.
                            isLoadMore = false;
                            UIThreadExecutor.runOnUiThread(() -> {
                                if (!canUpdateUi()) {
                                    LoadingDismiss();
                                    return;
                                }
                                ShowToast(result);
                                mViewBinding.llEmpty.getRoot().setVisibility(View.VISIBLE);
                                mViewBinding.tvRedo.setVisibility(View.GONE);
                                mViewBinding.llEmpty.ivEmpty.setImageResource(R.drawable.icon_network_fail);
                                mViewBinding.llEmpty.tvEmpty.setText(result);
                                mViewBinding.llEmpty.tvRefresh.setVisibility(View.VISIBLE);
                                mViewBinding.wvEbook.setVisibility(View.GONE);
                                LoadingDismiss();
                            });
                        }
                    }
                });
    }

    /**
     * Rebuilds the full document from the template. It is skipped when the view has already been
     * destroyed.
     */
    private void loadView(List<ErrorQues> mList) {
        if (!canUpdateUi()) return;
        loadHtml(mViewBinding.wvEbook, setQueryData(mList), true);
    }

    /**
     * Runs the edit-removal script now, again at 400 ms and again at 1200 ms. The typeof guards
     * prefer scheduleRemoveEdit, fall back to removeEdit, and do nothing on a page that defines
     * neither, so no script error is raised.
     */
    private void scheduleEbookRemoveEdit(WebView webView) {
        if (webView == null) {
            return;
        }
        Runnable runnable = () -> webView.loadUrl("javascript:typeof scheduleRemoveEdit==='function'?scheduleRemoveEdit():(typeof removeEdit==='function'&&removeEdit())");
        webView.post(runnable);
        webView.postDelayed(runnable, 400);
        webView.postDelayed(runnable, 1200);
    }

    /**
     * Hides the soft keyboard every time the WebView gains focus, so focusing the page never
     * leaves the keyboard up.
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
     * ShowQues finds records here by ID, and showPointVideo and showMorePoint find them by list
     * index.
     */
    private List<ErrorQues> quesList = new ArrayList<>();//当前观察错题列表

    /**
     * Expands the QError template line by line. Lines without a leading # are copied as they are.
     * #绑定 becomes the question-list HTML. #删除框 becomes showCheckbox(); or hiddenCheckbox();
     * depending on the mode. #默认选中 becomes one setItemCheck call per selected id. Any other # line
     * is dropped.
     */
    private String setQueryData(List<ErrorQues> mList) {
        StringBuilder queryH = new StringBuilder();
        for (String q : LauncherApplication.getInstance().htmlayout.QError) {
            if (!q.startsWith("#")) {
                queryH.append(q);
            } else {
                if (q.equals("#绑定")) {
                    // Reads the field pi, which is reset to 1 before each page-1 load, so the
                    // offset here is 0.
                    queryH.append(HtmlBuilder.ErrorQuesListHtmlNew(mList, (pi - 1) * ps, type, subject));
                } else if (q.equals("#删除框")) {
                    if (isDel || isRedo) {
                        queryH.append("showCheckbox();");
                    } else {
                        queryH.append("hiddenCheckbox();");
                    }
                } else if (q.equals("#默认选中")) {
                    //重绘默认选中数据
                    if (isDel) {
                        for (String id : delIds) {
                            queryH.append("setItemCheck(" + id + ");");
                        }
                    } else if (isRedo) {
                        for (String id : redoIds) {
                            queryH.append("setItemCheck(" + id + ");");
                        }
                    }
                }
            }
        }
        Log.d("ebook", "setQueryData: " + queryH);

        return queryH.toString();
    }

    /**
     * 切换订正 只是切换页面
     *
     * @param type
     */
    private void switchCorrectStatus(int type) {
        // Does nothing when the tab is already active. Otherwise it leaves delete and redo modes,
        // drops both selections, and starts an asynchronous reload of page 1 before restyling. The
        // load's callback later sets the redo button again for the new type.
        if (this.type != type) {
            this.type = type;
            mViewBinding.wvEbook.loadUrl("javascript:hiddenCheckbox()");

            hiddenDel();
            isRedo = false;
            isDel = false;
            delIds.clear();
            redoIds.clear();
            pi = 1;
            loadData(1, ps, this.type, true);
            // The active tab gets colour color_323a57, 18 sp text and a visible underline. The
            // other two get color_8E91A3, 16 sp text and an invisible underline.
            switch (type) {
                case TYPE_UNCORRECTED:
                    mViewBinding.tvUncorrected.setTextColor(ContextCompat.getColor(mContext, R.color.color_323a57));
                    mViewBinding.tvCorrected.setTextColor(ContextCompat.getColor(mContext, R.color.color_8E91A3));
                    mViewBinding.tvAnalogy.setTextColor(ContextCompat.getColor(mContext, R.color.color_8E91A3));
                    mViewBinding.tvUncorrected.setTextSize(18);
                    mViewBinding.tvCorrected.setTextSize(16);
                    mViewBinding.tvAnalogy.setTextSize(16);
                    mViewBinding.lineUncorrected.setVisibility(View.VISIBLE);
                    mViewBinding.lineCorrected.setVisibility(View.INVISIBLE);
                    mViewBinding.lineAnalogy.setVisibility(View.INVISIBLE);
                    // Only the uncorrected tab shows the delete entry here. getErrorNum later
                    // shows or hides it depending on the counts.
                    mViewBinding.tvDel.setVisibility(View.VISIBLE);
                    break;
                case TYPE_CORRECTED:
                    mViewBinding.tvUncorrected.setTextColor(ContextCompat.getColor(mContext, R.color.color_8E91A3));
                    mViewBinding.tvCorrected.setTextColor(ContextCompat.getColor(mContext, R.color.color_323a57));
                    mViewBinding.tvAnalogy.setTextColor(ContextCompat.getColor(mContext, R.color.color_8E91A3));
                    mViewBinding.tvUncorrected.setTextSize(16);
                    mViewBinding.tvCorrected.setTextSize(18);
                    mViewBinding.tvAnalogy.setTextSize(16);
                    mViewBinding.lineUncorrected.setVisibility(View.INVISIBLE);
                    mViewBinding.lineCorrected.setVisibility(View.VISIBLE);
                    mViewBinding.lineAnalogy.setVisibility(View.INVISIBLE);
                    mViewBinding.tvDel.setVisibility(View.GONE);
                    break;
                case TYPE_ANALOGY:
                    mViewBinding.tvUncorrected.setTextColor(ContextCompat.getColor(mContext, R.color.color_8E91A3));
                    mViewBinding.tvCorrected.setTextColor(ContextCompat.getColor(mContext, R.color.color_8E91A3));
                    mViewBinding.tvAnalogy.setTextColor(ContextCompat.getColor(mContext, R.color.color_323a57));
                    mViewBinding.tvUncorrected.setTextSize(16);
                    mViewBinding.tvCorrected.setTextSize(16);
                    mViewBinding.tvAnalogy.setTextSize(18);
                    mViewBinding.lineUncorrected.setVisibility(View.INVISIBLE);
                    mViewBinding.lineCorrected.setVisibility(View.INVISIBLE);
                    mViewBinding.lineAnalogy.setVisibility(View.VISIBLE);
                    mViewBinding.tvDel.setVisibility(View.GONE);
                    mViewBinding.tvRedo.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * The button label decides the mode. "去订正", set for type 1, opens DeleteEbookActivity in mode
     * 0. Any other label, such as "开始重练" for type 2 or the redo selection label, opens mode 3.
     */
    private void onClickRedoButton() {
        if (ClickUtils.isMultiClickClick(mContext)) {
            DeleteEbookActivity.openActivity(mContext, mViewBinding.tvRedo.getText().toString().equals("去订正") ? 0 : 3, subject, chapterID, beginTime, endTime, source, sourceId, wrongCount, section, type);
        }
    }

    /**
     * 加载下一页错题
     */
    @JavascriptInterface
    public void ShowMore() {
        // Runs on the WebView bridge thread when page script asks for more. For example, with
        // totalPage 3, successive calls move pi from 1 to 2 and from 2 to 3, then stop. A call
        // while a load is pending is ignored and leaves pi unchanged.
        if (pi != totalPage) {
            if (!isLoadMore) {
                pi++;
                loadData(pi, ps, type, true);
            }
        }
    }

    /**
     * Note ids checked in delete mode and in redo mode. changeDel fills them, and setQueryData
     * replays them when the page is rebuilt.
     */
    private List<String> delIds = new ArrayList<>();
    private List<String> redoIds = new ArrayList<>();

    /**
     * 勾选回调
     *
     * @param checked
     * @param id
     */
    @JavascriptInterface
    public void changeDel(boolean checked, String id) {
        // A check in delete mode adds the id once. Outside delete mode the id goes to redoIds
        // unless delIds already holds it. An uncheck removes every copy of the id from the list of
        // the active mode.
        if (checked) {
            if (isDel && !delIds.contains(id)) {
                delIds.add(id);
            } else if (!delIds.contains(id)) {
                redoIds.add(id);
            }
        } else {
            if (isDel) {
                delIds.removeIf(item -> id.equals(item));
            } else {
                redoIds.removeIf(item -> id.equals(item));
            }
        }

        // The bridge call arrives off the UI thread, so the label update is posted. For example,
        // three checks in redo mode give the label 确认重练(已选3); in delete mode the confirm-delete
        // count updates instead.
        UIThreadExecutor.runOnUiThread(() -> {
            //如果现在是删除状态
            if (isDel) {
                setDelQuesCount(delIds.size());
            } else {
                mViewBinding.tvRedo.setText("确认重练(已选" + redoIds.size() + ")");
            }
        });
    }

    /**
     * 点击类似题
     */
    @JavascriptInterface
    public void similarQues(String noteID) {
        Log.d("ebook", "similarQues===" + noteID);
        // Users without Helper.ISVIP are passed to isFrsitRegist, and nothing else happens.
        if (!Helper.ISVIP) {
            isFrsitRegist();
            return;
        }
        if (!ClickUtils.isMultiClickClick(mContext)) return;

        Log.d("ebook", "similarQues===" + noteID);
        // Only the onContinue callback of ApiHelper.postUse proceeds: it shows the loading dialog
        // and asks TrainCreateHelper to create a training from this note id.
        ApiHelper.postUse(mContext, "MISTAKE_NOTE", "IOTFO", "", new ApiHelper.UseCallback() {
            @Override
            public void onContinue() {
                UIThreadExecutor.runOnUiThread(() -> Loading("请稍候", R.drawable.icon_loading_load, true, false, context));
                TrainCreateHelper.createNoteTrain(noteID, new TrainCreateHelper.CreateTrainCallback() {
                    @Override
                    public void onSuccess(String examID, DetailsToPointBean.DataBean bean) {
                        LoadingDismiss();
                        if (bean == null) {
                            ShowToast("创建训练失败");
                            return;
                        }
                        // The paper detail travels as JSON in the DataStringOfPaper singleton
                        // rather than in the bundle. The exam type falls back to 108 when the
                        // bean's source is 0 or less.
                        DataStringOfPaper.getInstance().setData(GsonUtils.toJson(bean));
                        Bundle pdata = new Bundle();
                        pdata.putString("examID", examID);
                        pdata.putInt("examType", bean.getSource() > 0 ? bean.getSource() : 108);
                        PaperExamNewNavigator.open(context, pdata);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // On error, the error message is shown, or a default text when it is
                        // empty.
                        LoadingDismiss();
                        ShowToast(TextUtils.isEmpty(errorMessage) ? "创建训练失败" : errorMessage);
                    }

                    @Override
                    public void onLogout(String message) {
                        // A logout reply closes the dialog and is handed to loginOut.
                        LoadingDismiss();
                        loginOut(message);
                    }
                });
            }
        });
    }

    /**
     * 打开题详情
     *
     * @param quesID
     */
    @JavascriptInterface
    public void ShowQues(String quesID) {
        Log.e("ebook", "ShowQues222===  " + quesID);
        // Searches every loaded record by ID. The first match is stored in DataStringOfQues and
        // opened with the current tab type. An id that is not loaded does nothing.
        for (ErrorQues ques : quesList) {
            if (ques.ID.equals(quesID)) {
                DataStringOfQues.getInstance().setData(ques);
                pdata = new Bundle();
                pdata.putInt("type", type);
                SwitchView(QuesDetailActivity.class, pdata);
                break;
            }
        }
    }

    @JavascriptInterface
    public void showPointVideo(String id, String title, String index, String subject) {
        if (!Helper.ISVIP) {
            isFrsitRegist();
            return;
        }

        // Integer.parseInt throws on a non-numeric index.
        if (ClickUtils.isMultiClickClick(mContext)) {
            Integer subjectId = null;
            // When index is absent or past the end of the list, subjectId stays null and openPointVideo
            // falls back to the Id of this fragment's subject.
            if (!StringHelper.IsNullString(index) && Integer.parseInt(index) < quesList.size()) {
                subjectId = quesList.get(Integer.parseInt(index)).Subject;
            }
            // The subject parameter shadows the field: the field is passed as subject and the
            // script's value as keId.
            openPointVideo(id, title, this.subject, subject, subjectId);
        }
    }

    @JavascriptInterface
    public void showMorePoint(String id, String index) {
        // index must be a numeric position within quesList. The question's point list is copied
        // into a map, where a repeated key keeps its last value, and wrapped in SerializableMap
        // for the dialog bundle together with the subject and note id.
        int quesIndex = Integer.parseInt(index);
        Map<String, String> kv = new HashMap<>();
        SerializableMap serializableMap = new SerializableMap();
        ArrayList<KeyValue<String, String>> keyValues = quesList.get(quesIndex).points;
        for (int i = 0; i < keyValues.size(); i++) {
            kv.put(keyValues.get(i).Key, keyValues.get(i).Value);
        }
        serializableMap.setMap(kv);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", serializableMap);
        bundle.putString("subject", subject);
        bundle.putString("noteId", id);
        KnowledgeDialogFragment knowledgeDialogFragment = new KnowledgeDialogFragment();
        knowledgeDialogFragment.setArguments(bundle);
        knowledgeDialogFragment.show(getFragmentManager(), "EditNameDialog");
    }

    @JavascriptInterface
    public void showErrorExplain(String videoUrl) {
        // A null-string URL is ignored. Otherwise the video opens in ReSourcesVideoPlayActivity
        // under the title 错题讲解.
        if (StringHelper.IsNullString(videoUrl)) {
            return;
        }

        ReSourcesVideoPlayActivity.openActivity(mContext, videoUrl, "错题讲解");
    }

    /**
     * Puts a one-point list into DataPointListOfPointVideo before opening the player. A null
     * subjectId falls back to the Id of the subject named by the subject argument, and the current
     * tab type is passed along.
     */
    private void openPointVideo(String pointId, String pointName, String subject, String keId, Integer subjectId) {
        PointListBean.DataBean item = new PointListBean.DataBean();
        item.setId(pointId);
        item.setName(pointName);
        List<PointListBean.DataBean> data = new ArrayList<>();
        data.add(item);
        DataPointListOfPointVideo.getInstance().setData(data);
        XyPointVideoActivity.openActivity(context, "", pointId, 30, keId, subjectId == null ? SubjectBase.GetSubject(subject).Id : subjectId, type);
    }

    public void setDelQuesCount(int count) {
        if (!canUpdateUi()) return;
        // Shows the selected count on the confirm-delete button, for example 确认删除（2）.
        mViewBinding.tvDelQues.setText("确认删除（" + count + "）");
    }

    /**
     * Only changes the buttons. isDel and delIds are left as they are.
     */
    public void hiddenDel() {
        if (!canUpdateUi()) return;
        mViewBinding.tvDelQues.setVisibility(View.GONE);
        mViewBinding.tvDel.setVisibility(View.VISIBLE);
    }

    /**
     * Sends every id in delIds with status 1 in one noteSave call; for example, ids 5 and 9 give a
     * two-element array of noteId/status objects. An empty selection still sends an empty array.
     */
    private void saveNote(IActionListener listener) {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < delIds.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("noteId", delIds.get(i));
                object.put("status", 1);
                array.put(object);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Loading("正在清理", R.drawable.icon_loading_load, true, false, context);
        EbookService.noteSave(context, Helper.token, array.toString(), new IActionListener<MessageInfo>() {
            @Override
            public void doAction(View view, MessageInfo messageInfo, Object param) {
                String result = messageInfo.getResult();
                // The loading dialog is closed before the login check, so it also closes on a
                // logout reply.
                UIThreadExecutor.runOnUiThread(() -> LoadingDismiss());
                if (loginOut(result)) {
                    return;
                }
                if (messageInfo.getCode() == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optInt("code") == 200) {
                            // On code 200 the listener receives param 0, delete mode ends, the
                            // selection clears and page 1 reloads.
                            UIThreadExecutor.runOnUiThread(() -> {
                                if (listener != null) listener.doAction(null, null, 0);
                                ShowToast("已清理");
                                mViewBinding.wvEbook.loadUrl("javascript:hiddenCheckbox()");
                                isDel = false;
                                delIds.clear();
                                pi = 1;
                                loadData(pi, ps, type, true);
                            });
                        } else {
                            UIThreadExecutor.runOnUiThread(() -> {
                                ShowToast("提交失败，请重试");
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIThreadExecutor.runOnUiThread(() -> {
                            ShowToast("提交失败，请重试");
                        });
                    }
                } else {
                    UIThreadExecutor.runOnUiThread(() -> {
                        ShowToast(result);
                    });
                }
            }
        });
    }

    /**
     * 筛选条件
     *
     * @param source
     * @param chapterID
     * @param wrongCount
     * @param section
     * @param beginTime
     * @param endTime
     */
    public void screenEbook(int source, String chapterID, int wrongCount, int section, String beginTime, String endTime) {
        // Stores the new filter, rewrites subject to the variant for the section, then reloads
        // page 1 and the counts.
        this.source = source;
        this.chapterID = chapterID;
        this.wrongCount = wrongCount;
        this.section = section;
        this.beginTime = beginTime;
        this.endTime = endTime;
        // Section 0 picks a section by grade: PJHCByGrade 1 gives 10, 2 gives 20 and anything else
        // 30. For example, a result of 2 looks up getSubjectBySection(Id, 20). subject is
        // overwritten, so the next call maps from the already mapped name.
        if (SubjectBase.GetSubject(subject) != null) {
            if (section == 0) {
                int subSection = 0;
                if (SubjectBase.PJHCByGrade(Helper.grade) == 1) {
                    subSection = 10;
                } else if (SubjectBase.PJHCByGrade(Helper.grade) == 2) {
                    subSection = 20;
                } else {
                    subSection = 30;
                }
                int js = SubjectBase.getSubjectBySection(SubjectBase.GetSubject(subject).Id, subSection);
                subject = SubjectBase.GetSubject(js).EName;
            } else {
                int js = SubjectBase.getSubjectBySection(SubjectBase.GetSubject(subject).Id, section);
                subject = SubjectBase.GetSubject(js).EName;
            }
        }
        // When the view is gone only the filter is stored, and the next setParam uses it.
        pi = 1;
        if (canUpdateUi()) {
            loadData(pi, ps, type, true);
            getErrorNum();
        }
    }


    public List<ErrorQues> getQquesList() {
        return quesList;
    }

    /**
     * Applies the same filter update as screenEbook but also resets the tab to type 1 and loads
     * nothing. The section is mapped as given, with no special case for 0, and the next load uses
     * the new state.
     */
    public void setFilter(int source, String chapterID, int wrongCount, int section, String beginTime, String endTime) {
        this.source = source;
        this.chapterID = chapterID;
        this.wrongCount = wrongCount;
        this.section = section;
        this.beginTime = beginTime;
        this.endTime = endTime;
        type = 1;
        if (SubjectBase.GetSubject(subject) != null) {
            int j = SubjectBase.getSubjectBySection(SubjectBase.GetSubject(subject).Id, section);
            subject = SubjectBase.GetSubject(j).EName;
        }
        pi = 1;
    }

    /**
     * Toggles delete mode. Leaving it drops the selected ids; entering it keeps any ids already in
     * delIds.
     */
    public void showDelEbookQues() {
        if (isDel) {
            mViewBinding.wvEbook.loadUrl("javascript:hiddenCheckbox()");
            isDel = false;
            delIds.clear();
        } else {
            mViewBinding.wvEbook.loadUrl("javascript:showCheckbox()");
            isDel = true;
        }
    }

    /**
     * Needs at least one selected id. The dialog's first button calls saveNote on the uncorrected
     * tab and only closes on the other tabs; the second button deletes. The listener is called
     * without a null check on the delete path, so callers must pass one.
     */
    public void delEbookQues(IActionListener listener) {
        if (delIds.size() == 0) {
            ShowToast("请选择需要删除的错题");
            return;
        }

        Alert(context, "", type == TYPE_UNCORRECTED ? "错题未订正，确定要删除吗？" : "确定要删除吗？", type == TYPE_UNCORRECTED ? "标为已订正" : "取消", "确定删除", true, true, new IActionListener<Dialog>() {
            @Override
            public void doAction(View view, Dialog dialog, Object param) {
                dialog.dismiss();
                if (type == TYPE_UNCORRECTED) {
                    saveNote(listener);
                }
            }
        }, new IActionListener<Dialog>() {
            @Override
            public void doAction(View view, Dialog dialog, Object param) {
                dialog.dismiss();
                //获取到所有需要删除的id
                String noteIDs = "";
                for (String ids : delIds) {
                    noteIDs += ids + ",";
                }
                if (!StringHelper.IsEmpty(noteIDs)) {
                    noteIDs = noteIDs.substring(0, noteIDs.length() - 1);
                }
                Loading("正在删除", R.drawable.icon_loading_load, true, false, context);

                EbookService.dealEBookQues(context, Helper.token, Helper.grade, Helper.termID, Helper.termType, noteIDs, false, "", new IActionListener<MessageInfo>() {
                    @Override
                    public void doAction(View view, MessageInfo messageInfo, Object param) {
                        String result = messageInfo.getResult();
                        UIThreadExecutor.runOnUiThread(() -> LoadingDismiss());
                        if (loginOut(result)) {
                            return;
                        }
                        if (messageInfo.getCode() == 1) {
                            try {
                                JSONObject object = new JSONObject(messageInfo.getResult());
                                if (object.optInt("code") == 200) {
                                    UIThreadExecutor.runOnUiThread(() -> {
                                        mViewBinding.wvEbook.loadUrl("javascript:removeNote()");
                                        ShowToast("删除成功");
                                        listener.doAction(null, null, 0);
                                        // Both branches end delete mode, clear delIds and reload
                                        // page 1. Only the branch for fewer than three ids also
                                        // runs hiddenCheckbox first.
                                        if (delIds.size() >= 3) {
                                            isDel = false;
                                            pi = 1;
                                            delIds.clear();
                                            loadData(pi, ps, type, true);
                                        } else {
                                            mViewBinding.wvEbook.loadUrl("javascript:hiddenCheckbox()");
                                            isDel = false;
                                            pi = 1;
                                            delIds.clear();
                                            loadData(pi, ps, type, true);
                                        }
                                    });
                                } else {
                                    UIThreadExecutor.runOnUiThread(() -> ShowToast("删除失败,请重试"));
                                }
                            } catch (Exception e) {
                                ShowToast("删除失败,请重试");
                                e.printStackTrace();
                            }
                        } else {
                            UIThreadExecutor.runOnUiThread(() -> ShowToast(result));
                        }
                    }
                });
            }
        });
    }


    /**
     * Resets both modes and both selections and hides both redo buttons without reloading. pi is
     * set to 1 for the next load.
     */
    public void clearRedo() {
        isRedo = false;
        isDel = false;
        mViewBinding.wvEbook.loadUrl("javascript:hiddenCheckbox()");
        mViewBinding.tvRedo.setVisibility(View.GONE);
        mViewBinding.tvCancelRedo.setVisibility(View.GONE);
        pi = 1;
        redoIds.clear();
        delIds.clear();
    }

    @Override
    protected void refresh() {

    }

    private void setPrint(int count) {
    }


    /**
     * Posts the current filter as JSON to UrlUtil.getErrorNum and writes the three tab counts.
     * history goes to the corrected tab, clear to the uncorrected tab and similarDone to the
     * analogy tab.
     */
    private void getErrorNum() {
        UploadEbookListBean uploadEbookListBean = new UploadEbookListBean();
        uploadEbookListBean.setBeginTime(beginTime);
        uploadEbookListBean.setEndTime(endTime);
        uploadEbookListBean.setChapterId(chapterID);
        uploadEbookListBean.setSection(section);
        uploadEbookListBean.setType(type);
        uploadEbookListBean.setSource(source);
        uploadEbookListBean.setSubject(subject);
        uploadEbookListBean.setWrongCount(wrongCount);
        OkGoUtils.postJson(UrlUtil.getErrorNum, GsonUtils.toJson(uploadEbookListBean), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) {
                    return;
                }
                try {
                    ErrorNumBean errorNumBean = GsonUtils.fromJson(result, ErrorNumBean.class);
                    if (errorNumBean.getCode() == 200) {
                        int myError = errorNumBean.getData().getHistory();
                        int myNotError = errorNumBean.getData().getClear();
                        // similarDone is an Integer, so a missing value is printed as null.
                        Integer similarDone = errorNumBean.getData().getSimilarDone();
                        mViewBinding.tvCorrected.setText(mContext.getString(R.string.ebook_corrected_num, myError + ""));
                        mViewBinding.tvUncorrected.setText(mContext.getString(R.string.ebook_uncorrected_num, myNotError + ""));
                        mViewBinding.tvAnalogy.setText(mContext.getString(R.string.ebook_analogy_num, similarDone + ""));
                        // && binds tighter than ||, so delete shows when the uncorrected tab has
                        // clear above 0 or the corrected tab has history above 0. For example,
                        // type 2 with history 0 hides it, and type 3 always hides it.
                        if (type == TYPE_UNCORRECTED && myNotError > 0 || type == TYPE_CORRECTED && myError > 0) {
                            mViewBinding.tvDel.setVisibility(View.VISIBLE);
                        } else {
                            mViewBinding.tvDel.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK clears both selections and reloads page 1 of the current
        // tab.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            pi = 1;
            redoIds.clear();
            delIds.clear();
            loadData(pi, ps, type, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding makes canUpdateUi return false, so responses that arrive after the
        // view is destroyed skip their view updates.
        mViewBinding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * True only while the fragment is added and attached to an activity and the view binding
     * exists. Response callbacks check it before touching views.
     */
    private boolean canUpdateUi() {
        return isAdded() && !isDetached() && getContext() != null && getActivity() != null && mViewBinding != null;
    }
}
