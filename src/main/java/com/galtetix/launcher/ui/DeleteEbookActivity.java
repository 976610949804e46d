/*
 * Shows a paged list of the learner's error-book questions in a WebView, lets the user pick notes
 * through callbacks from the page's script, and then acts on the picked notes according to a mode
 * taken from the launch intent: start a correction or re-practice exam, delete them, or download
 * them. onCreate reads the extras, init sets up the action button and school section, and
 * setSection resets to page 1 and calls loadData. The first page is rendered through setQueryData
 * and loadHtml; later pages, requested by the page via ShowMore, are appended through the page's
 * loadMore function. The fields pi, totalPage, isLoadMore, quesList and noteIds are shared by the
 * network callbacks, the script callbacks and the click handlers. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.galtetix.launcher.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.databinding.ActivityDeleteEbookBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.popupwindow.EbookDownloadPopup;
import com.galtetix.launcher.service.ebook.EbookService;
import com.galtetix.launcher.ui.ebook.util.ErrorQues;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.TrainCreateHelper;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DrawableUtil;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeleteEbookActivity extends ActWebViewBase implements View.OnClickListener {
    private ActivityDeleteEbookBinding mViewBinding;
    private EbookDownloadPopup downloadReportPopup;

    /**
     * chapterID, beginTime and endTime come straight from the intent and are passed unchanged into
     * every list query.
     */
    private String chapterID, beginTime, endTime;
    private String subject;
    /**
     * pi is the 1-based page being loaded, ps the page size, and totalPage is replaced by the
     * server's "pages" value after each successful load.
     */
    private int totalPage = 1, pi = 1, ps = 10;
    /**
     * Sent to the query and to the HTML builder. In mode 3 the query sends 2 instead. In delete
     * mode a value of 1 changes the confirm prompt and turns its left button into "mark as
     * corrected".
     */
    private int type = 1;
    /**
     * The initial value is kept only in delete mode (mode 1); every other mode overwrites it from
     * the "source" extra, defaulting to 0.
     */
    private int source = 107;
    private String sourceId;
    private int wrongCount = 0;
    /**
     * 10, 20 or 30 select the primary, junior-high or high-school tab; a value of 1 from the
     * caller is resolved from the grade in init.
     */
    private int section = 10;
    /**
     * Set at the start of loadData and cleared after a code-1 response, so ShowMore cannot start a
     * second page request while one is still in flight.
     */
    private boolean isLoadMore = false;
    private int mDataType ;//0订正  1删除  2下载 3重练
    /**
     * Becomes 1 only in download mode (mode 2) and is sent with each list query.
     */
    private int printSelect = 0;
    /**
     * Holds every record loaded so far across pages; it is cleared only when page 1 arrives.
     */
    private List<ErrorQues> quesList = new ArrayList<>();
    /**
     * Ids of the currently checked notes, in the order the page reported them. The list is cleared
     * on a section change, on a refresh event, and after a successful delete or save.
     */
    private List<String> noteIds = new ArrayList<>();

    /**
     * Packs every argument into intent extras whose keys must match the ones read in onCreate;
     * only "section" and "type" have non-zero defaults there (10 and 1).
     */
    public static void openActivity(Context context, int dataType, String subject, String chapterID, String beginTime, String endTime, int source, String sourceId, int wrongCount, int section, int type) {
        Intent intent = new Intent(context, DeleteEbookActivity.class);
        intent.putExtra("dataType", dataType);
        intent.putExtra("subject", subject);
        intent.putExtra("chapterID", chapterID);
        intent.putExtra("beginTime", beginTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("source", source);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("wrongCount", wrongCount);
        intent.putExtra("section", section);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_delete_ebook;
    }

    /**
     * POSTING delivers on whatever thread posted the event, so the reset is moved to the UI
     * thread. A refreshPoint event drops the current selection, resets the button label and
     * reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData mEventData) {
        if (mEventData.getCode() == EventBusUtils.getInstance().refreshPoint){
            UIThreadExecutor.runOnUiThread(() -> {
                noteIds.clear();
                setReDoCount();
                pi = 1;
                loadData();
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewBinding = ActivityDeleteEbookBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);

        mDataType = getIntent().getIntExtra("dataType", 0);
        subject = getIntent().getStringExtra("subject");
        chapterID = getIntent().getStringExtra("chapterID");
        beginTime = getIntent().getStringExtra("beginTime");
        endTime = getIntent().getStringExtra("endTime");
        sourceId = getIntent().getStringExtra("sourceId");
        wrongCount = getIntent().getIntExtra("wrongCount", 0);
        section = getIntent().getIntExtra("section", 10);
        type = getIntent().getIntExtra("type", 1);
        // Download mode asks the server for the print-selection variant of the list.
        if (mDataType == 2){
            printSelect = 1;
        }
        // Delete mode skips this read and keeps the field's default source value.
        if (mDataType != 1){
            source = getIntent().getIntExtra("source", 0);
        }
        init();
    }

    private  void init(){
        // The clean-status layout is shown only in correction and download modes.
        mViewBinding.cleanStatusLayout.setVisibility(mDataType == 0 || mDataType == 2 ? View.VISIBLE : View.GONE);
        if (mDataType == 1){
            mViewBinding.tvRedo.setBackground(DrawableUtil.getDrawable(this,25f,R.color.color_E35858,0f,0));
            mViewBinding.tvRedo.setText("确认删除");
        }else if (mDataType == 3){
            mViewBinding.tvRedo.setText("开始重练");
        }else {
            mViewBinding.tvRedo.setText(mDataType == 2 ? "下载word" :"开始订正");
        }
        // The multi-click guard stops a rapid double tap from starting two exams or two deletes.
        mViewBinding.tvRedo.setOnClickListener(v -> {
            if (ClickUtils.isMultiClickClick(this)) {
                delNoteOrToExam();
            }
        });
        mViewBinding.tvFinish.setOnClickListener(v -> {
            finish();
        });
        mViewBinding.tvPrimary.setOnClickListener(this);
        mViewBinding.tvJuniorHigh.setOnClickListener(this);
        mViewBinding.tvHigh.setOnClickListener(this);

        // Keeps the keyboard hidden when the window opens; disableEbookWebViewSoftInput below also
        // hides it whenever the WebView gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initWebView(mViewBinding.wvEbook);
        disableEbookWebViewSoftInput(mViewBinding.wvEbook);
        // A section of 1 is turned into a real tab value from the grade, except in delete and
        // re-practice modes. For example, PJHCByGrade returning 2 gives section 20, and any result
        // other than 1 or 2 gives 30. In modes 1 and 3 it stays 1, which setSection treats like
        // 30.
        if (section == 1) {
            if (mDataType != 3 && mDataType != 1) {
                if (SubjectBase.PJHCByGrade(Helper.grade) == 1) {
                    section = 10;
                } else if (SubjectBase.PJHCByGrade(Helper.grade) == 2) {
                    section = 20;
                } else {
                    section = 30;
                }
            }
        }
        LogUtil.e("ggg---section:" + section);
        // setSection also starts the first data load, so init must run after every field has been
        // read from the intent.
        setSection();
    }

    /**
     * Asks for the next page only when the current page is not the last and no request is pending.
     * For example, with totalPage 3 and pi 2 it moves to page 3; a later call with pi 3 does
     * nothing.
     */
    @JavascriptInterface
    public void ShowMore() {
        if (pi != totalPage && !isLoadMore) {
            pi++;
            loadData();
        }
    }

    /**
     * Fetches page pi for the current filters on a background callback. Page 1 replaces quesList
     * and reloads the whole WebView, while later pages are appended. UI changes are posted to the
     * UI thread.
     */
    private void loadData() {
        isLoadMore = true;
        // The loading overlay appears only for a first-page load, not for a scroll-triggered
        // append.
        if (pi == 1)
            this.Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        // Re-practice mode (mode 3) always queries with type 2, whatever type was passed in.
        EbookService.getEbookList(this, Helper.token, Helper.grade, Helper.termID, Helper.termType, pi, ps, ErrorQues.noteQueryDto(subject, source, sourceId, chapterID, wrongCount, beginTime, endTime,mDataType == 3?2:type,section,printSelect),
                new IActionListener<MessageInfo>() {
                    @Override
                    public void doAction(View cell, MessageInfo messageInfo, Object ob) {
                        String resultStr = messageInfo.getResult();
                        // If loginOut reports a logged-out result, nothing else runs, and
                        // isLoadMore stays set.
                        if (loginOut(resultStr))
                            return;
                        if (messageInfo.getCode() == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(resultStr);
                                if (jsonObject.optInt("code") == 200) {
                                    LogUtil.e("ggg---loadData success");
                                    JSONObject dataObj = jsonObject.optJSONObject("data");
                                    // If "data" is missing, optJSONObject returns null and the
                                    // next call throws. The catch below then shows the empty view.
                                    totalPage = dataObj.optInt("pages");
                                    JSONArray recordsArray = dataObj.optJSONArray("records");
                                    // Clearing before adding means a page-1 reload replaces the
                                    // list instead of duplicating it.
                                    if (pi == 1)
                                        quesList.clear();
                                    if (recordsArray != null && recordsArray.length() > 0) {
                                        // lineList holds only this response's records, so an
                                        // appended page renders just the new items.
                                        List<ErrorQues> lineList = new ArrayList<>();
                                        for (int i = 0; i < recordsArray.length(); i++) {
                                            ErrorQues errorQues = ErrorQues.creatFromJson(recordsArray.optJSONObject(i));
                                            quesList.add(errorQues);
                                            lineList.add(errorQues);
                                        }
                                        UIThreadExecutor.runOnUiThread(() -> {
                                            // pi is read when this runnable runs, not when the
                                            // response arrived. For later pages, the start index
                                            // (pi - 1) * ps continues the numbering, so pi 3 with
                                            // ps 10 starts at 20. After appending, the page's
                                            // removeEdit and hiddenCheckbox functions are called
                                            // again.
                                            if (pi == 1) {
                                                loadView(quesList);
                                            } else {
                                                String strQues = HtmlBuilder.ErrorQuesListHtmlNew1(lineList, (pi - 1) * ps, type, subject);
                                                mViewBinding.wvEbook.evaluateJavascript("loadMore(" + JSONObject.quote(strQues) + ")", null);
                                                mViewBinding.wvEbook.loadUrl("javascript:removeEdit()");
                                                mViewBinding.wvEbook.loadUrl("javascript:hiddenCheckbox()");
                                            }
                                            mViewBinding.tvRedo.setVisibility(View.VISIBLE);
                                            mViewBinding.wvEbook.setVisibility(View.VISIBLE);
                                            mViewBinding.llEmpty.getRoot().setVisibility(View.GONE);
                                            LoadingDismiss();
                                        });
                                    } else {
                                        // An empty records array hides the action button and the
                                        // WebView and shows the empty view with its refresh button
                                        // hidden.
                                        UIThreadExecutor.runOnUiThread(() -> {
                                            mViewBinding.tvRedo.setVisibility(View.GONE);
                                            mViewBinding.wvEbook.setVisibility(View.INVISIBLE);
                                            mViewBinding.llEmpty.getRoot().setVisibility(View.VISIBLE);
                                            mViewBinding.llEmpty.tvRefresh.setVisibility(View.GONE);
                                            LoadingDismiss();
                                        });
                                    }
                                    isLoadMore = false;
                                } else {
                                    isLoadMore = false;
                                    UIThreadExecutor.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The server's "msg" is shown when present; otherwise
                                            // a generic load-failure text is used.
                                            String msg = StringHelper.IsEmpty(jsonObject.optString("msg")) ? "加载失败" : jsonObject.optString("msg");
                                            ShowToast(msg);
                                            LoadingDismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse failure shows the empty view. It adds a token toast when
                                // the token is empty and a server-error toast for one specific
                                // result value. LoadingDismiss is called twice, both on the UI
                                // thread.
                                UIThreadExecutor.runOnUiThread(() -> {
                                    if (StringHelper.IsEmpty(Helper.token))
                                        ShowToast("授权失败，token为空");
                                    mViewBinding.wvEbook.setVisibility(View.INVISIBLE);
                                    mViewBinding.llEmpty.getRoot().setVisibility(View.VISIBLE);
                                    mViewBinding.llEmpty.tvRefresh.setVisibility(View.GONE);
                                    LoadingDismiss();
                                    if (resultStr.equals("6")) {
                                        ShowToast("服务器异常，请稍后再试");
                                    }
                                    LoadingDismiss();
                                });
                            }

                        } else {
                            // When the call itself fails (code other than 1), the raw result
                            // string is shown as the toast text.
                            UIThreadExecutor.runOnUiThread(() -> {
                                ShowToast(resultStr);
                                LoadingDismiss();
                            });
                        }
                    }
                });
    }

    /**
     * Used only for page 1; the full HTML is built from the template and loaded into the WebView.
     */
    private void loadView(List<ErrorQues> QuestionList) {
        String strHtmlNew = setQueryData(QuestionList);
        loadHtml(mViewBinding.wvEbook,strHtmlNew,true);
    }

    /**
     * After each page load, the script is run immediately and again at 400 ms and 1200 ms. It
     * calls scheduleRemoveEdit if the page defines it, else removeEdit if defined, so a page
     * lacking both raises no script error.
     */
    @Override
    protected void onPageFinish(WebView view) {
        if (view == null) {
            return;
        }
        final String script = "javascript:typeof scheduleRemoveEdit==='function'?scheduleRemoveEdit():(typeof removeEdit==='function'&&removeEdit())";
        Runnable runScript = () -> view.loadUrl(script);
        view.post(runScript);
        view.postDelayed(runScript, 400L);
        view.postDelayed(runScript, 1200L);
    }

    /** 本页不需要 WebView 输入法：获焦时收起键盘 */
    private void disableEbookWebViewSoftInput(WebView eb) {
        if (eb == null) {
            return;
        }
        // The keyboard is hidden each time the WebView gains focus, not only the first time.
        eb.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                KeyboardUtils.hideSoftInput(v);
            }
        });
    }

    /**
     * Builds the page from template lines in the application's htmlayout.QErrorList. Lines not
     * starting with "#" are copied verbatim, and the listed "#" lines are replaced by generated
     * text. "#默认选中" and any unrecognized "#" line add nothing.
     */
    private String setQueryData(List<ErrorQues> QuestionList) {
        StringBuilder htmlErrorList = new StringBuilder();
        for (String line : LauncherApplication.getInstance().htmlayout.QErrorList) {
            if (!line.startsWith("#")) {
                htmlErrorList.append(line);
                continue;
            }
            if (line.equals("#绑定")) {
                // Reached only through loadView, which runs for page 1, so the start index here is
                // 0.
                String strQues = HtmlBuilder.ErrorQuesListHtmlNew1(QuestionList,(pi - 1) * ps, type,subject);
                htmlErrorList.append(strQues);
                continue;
            }

            if (line.equals("#删除框")) {
                htmlErrorList.append("hiddenCheckbox();");
                continue;
            }

            if (line.equals("#默认选中")) {
                continue;
            }

            if (line.equals("#selectBorderColor")) {
                // Delete mode uses a red selection border and its own check icon; all other modes
                // use blue and the default icon.
                htmlErrorList.append(mDataType == 1 ? "#E35858":"#5A85EC");
                continue;
            }

            if (line.equals("#checkUrl")) {
                htmlErrorList.append(mDataType == 1 ? "file:///android_asset/HLayout/res/images/icon_errorbook_check1.png":"file:///android_asset/HLayout/res/images/icon_errorbook_check.png");
                continue;
            }

            // The per-mode selection limit the page enforces: 1000 in delete mode, 30 in download
            // mode, 40 otherwise. The last two match the toasts in maxSelect.
            if (line.equals("#maxCount")) {
                if (mDataType == 1){
                    htmlErrorList.append("1000");
                }else if (mDataType == 2){
                    htmlErrorList.append("30");
                }else {
                    htmlErrorList.append("40");
                }
                continue;
            }
        }


        LogUtil.largeLog("wzy----html:", htmlErrorList.toString());
        return htmlErrorList.toString();
    }

    /**
     * 设置section
     */
    private void setSection() {
        // Colours the chosen tab white on main blue and the other two blue on a light fill. Any
        // section other than 10 or 20 highlights the high-school tab.
        if (section == 10) {
            //小学--选中
            mViewBinding.tvPrimary.setTextColor(ContextCompat.getColor(this, R.color.white));
            mViewBinding.tvJuniorHigh.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
            mViewBinding.tvHigh.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));

            mViewBinding.tvPrimary.setBackground(DrawableUtil.getDrawable(this, 50, R.color.main_blue, 0, 0));
            mViewBinding.tvJuniorHigh.setBackground(DrawableUtil.getDrawable(this, 50, R.color.color_f2f6ff, 1, R.color.color_cddaff));
            mViewBinding.tvHigh.setBackground(DrawableUtil.getDrawable(this, 50, R.color.color_f2f6ff, 1, R.color.color_cddaff));
        } else if (section == 20) {
            mViewBinding.tvPrimary.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
            mViewBinding.tvJuniorHigh.setTextColor(ContextCompat.getColor(this, R.color.white));
            mViewBinding.tvHigh.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));

            mViewBinding.tvPrimary.setBackground(DrawableUtil.getDrawable(this, 50, R.color.color_f2f6ff, 1, R.color.color_cddaff));
            mViewBinding.tvJuniorHigh.setBackground(DrawableUtil.getDrawable(this, 50, R.color.main_blue, 0, 0));
            mViewBinding.tvHigh.setBackground(DrawableUtil.getDrawable(this, 50, R.color.color_f2f6ff, 1, R.color.color_cddaff));
        } else {
            mViewBinding.tvPrimary.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
            mViewBinding.tvJuniorHigh.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
            mViewBinding.tvHigh.setTextColor(ContextCompat.getColor(this, R.color.white));

            mViewBinding.tvPrimary.setBackground(DrawableUtil.getDrawable(this, 50, R.color.color_f2f6ff, 1, R.color.color_cddaff));
            mViewBinding.tvJuniorHigh.setBackground(DrawableUtil.getDrawable(this, 50, R.color.color_f2f6ff, 1, R.color.color_cddaff));
            mViewBinding.tvHigh.setBackground(DrawableUtil.getDrawable(this, 50, R.color.main_blue, 0, 0));
        }
        // Resetting to page 1 makes loadData replace the list rather than append to it.
        pi = 1;
        mViewBinding.llEmpty.getRoot().setVisibility(View.GONE);
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Each tab sets its section, clears the selected ids and the button count, then reloads
        // through setSection.
        int id = v.getId();
        if (id == R.id.tvPrimary) {
            //小学
            section = 10;
            noteIds.clear();
            setReDoCount();
            setSection();
        } else if (id == R.id.tvJuniorHigh) {
            //初中
            section = 20;
            noteIds.clear();
            setReDoCount();
            setSection();
        } else if (id == R.id.tvHigh) {
            //高中
            section = 30;
            noteIds.clear();
            setReDoCount();
            setSection();
        }
    }

    /**
     * 0没选中，1已选中
     * @param status
     * @param noteID
     */
    @JavascriptInterface
    public void changeSelect(String status, String noteID) {
        // The id list only grows on "1" and shrinks on "0". Any other status leaves it unchanged
        // but still refreshes the label. A repeated "1" for the same id adds it twice, and "0"
        // removes one occurrence.
        LogUtil.d("wzy----changeSele:"+status+"    "+noteID);
        if ("1".equals(status)){
            noteIds.add(noteID);
        }

        if ("0".equals(status)){
            noteIds.remove(noteID);
        }
        setReDoCount();
    }

    @JavascriptInterface
    public void maxSelect() {
        if (mDataType == 2){
            ShowToast("最多选择30道题");
        }else {
            ShowToast("最多选择40道题");
        }
    }

    /**
     * Script callbacks arrive off the UI thread, so the label update is posted. The label is the
     * mode's base text plus the count in brackets when at least one note is selected, for example
     * "下载word(3)" for three notes in download mode.
     */
    private void setReDoCount() {
        UIThreadExecutor.runOnUiThread(() -> {
            switch (mDataType){
                case 0:
                    if (noteIds != null && noteIds.size() > 0){
                        mViewBinding.tvRedo.setText("开始订正(" + noteIds.size() + ")");
                    }else {
                        mViewBinding.tvRedo.setText("开始订正");
                    }
                    break;
                case 1:
                    if (noteIds != null && noteIds.size() > 0) {
                        mViewBinding.tvRedo.setText("确认删除(" + noteIds.size() + ")");
                    } else {
                        mViewBinding.tvRedo.setText("确认删除");
                    }
                    break;
                case 2:
                    if (noteIds != null && noteIds.size() > 0) {
                        mViewBinding.tvRedo.setText("下载word(" + noteIds.size() + ")");
                    } else {
                        mViewBinding.tvRedo.setText("下载word");
                    }
                    break;
                case 3:
                    if (noteIds != null && noteIds.size() > 0){
                        mViewBinding.tvRedo.setText("开始重练(" + noteIds.size() + ")");
                    }else {
                        mViewBinding.tvRedo.setText("开始重练");
                    }
                    break;
            }
        });
    }

    /**
     * Does nothing but toast when no note is selected. Modes 0 and 3 create a training exam, mode
     * 1 confirms and deletes, and mode 2 opens the download popup.
     */
    private void delNoteOrToExam() {
        if (null == noteIds || noteIds.size() == 0) {
            ShowToast("请选择错题");
            return;
        }
        if (mDataType == 0 || mDataType == 3){
            Loading("努力加载中", R.drawable.icon_loading_load, true, false);
            // The request body is {"subject": subject id, "noteIds": [selected ids]}. A
            // JSONException leaves whatever was put before it.
            JSONObject param = new JSONObject();
            try {
                param.put("subject", SubjectBase.GetSubject(subject).Id);
                JSONArray noteIdArray = new JSONArray();
                for (String id : noteIds) {
                    noteIdArray.put(id);
                }
                param.put("noteIds", noteIdArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String toJson = param.toString();
            Log.d("wzy", "createErrorTrain: " + toJson);
            TrainCreateHelper.createErrorTrain(toJson, new TrainCreateHelper.CreateTrainCallback() {
                @Override
                public void onSuccess(String examId, DetailsToPointBean.DataBean bean) {
                    LoadingDismiss();
                    if (bean == null) {
                        ShowToast("创建训练失败，请重试");
                        return;
                    }
                    DataStringOfPaper.getInstance().setData(GsonUtils.toJson(bean));
                    Bundle bundle = buildPaperExamExtras(examId);
                    bundle.putInt("examType", bean.getSource() > 0 ? bean.getSource() : 30);
                    PaperExamNewNavigator.open(DeleteEbookActivity.this, bundle);
                }

                @Override
                public void onError(String msg) {
                    LoadingDismiss();
                    ShowToast(TextUtils.isEmpty(msg) ? "创建训练失败，请重试" : msg);

                }

                @Override
                public void onLogout(String msg) {
                    LoadingDismiss();
                    loginOut(msg);
                }
            });
        }

        // With type 1 the left button marks the selected notes as corrected through saveNote
        // instead of deleting them; with other types it only closes the dialog. The right button
        // always deletes.
        if (mDataType == 1){
            Alert("", type == 1 ? "错题未订正，确定要删除吗？" : "确定要删除吗？", "",
                    type == 1 ? "标为已订正" : "取消", "确定删除", true, true, new IActionListener<Dialog>() {
                        @Override
                        public void doAction(View caller, Dialog dialog, Object ob) {
                            dialog.dismiss();
                            if (type == 1) {
                                saveNote();
                            }
                        }
                    }, new IActionListener<Dialog>() {
                        @Override
                        public void doAction(View caller, Dialog dialog, Object ob) {
                            dialog.dismiss();
                            Loading("正在删除", R.drawable.icon_loading_load, true, false);
                            // Selected ids are sent as one comma-joined string.
                            EbookService.dealEBookQues(DeleteEbookActivity.this, Helper.token, Helper.grade, Helper.termID, Helper.termType,
                                    StringHelper.getCommaStringByList(noteIds), false, "", new IActionListener<MessageInfo>() {
                                        @Override
                                        public void doAction(View cell, MessageInfo messageInfo, Object ob) {
                                            String resultStr = messageInfo.getResult();

                                            // The overlay is hidden as soon as any response
                                            // arrives, before login or result checks.
                                            UIThreadExecutor.runOnUiThread(() -> {
                                                LoadingDismiss();
                                            });

                                            if (loginOut(resultStr))
                                                return;

                                            if (messageInfo.getCode() == 1) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(messageInfo.getResult());
                                                    int code = jsonObject.optInt("code");
                                                    if (code == 200) {
                                                        // On success the selection is cleared, page 1 is
                                                        // reloaded, and a knowledge-refresh event is posted
                                                        // for other screens.
                                                        UIThreadExecutor.runOnUiThread(() -> {
                                                            noteIds.clear();
                                                            setReDoCount();
                                                            ShowToast("删除成功");
                                                            pi = 1;
                                                            loadData();
                                                            EventBusUtils.getInstance().postRefreshKnowledge();
                                                        });
                                                    } else
                                                        UIThreadExecutor.runOnUiThread(() -> {
                                                            ShowToast("删除失败,请重试");
                                                        });
                                                } catch (Exception e) {
                                                    ShowToast("删除失败,请重试");
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                UIThreadExecutor.runOnUiThread(() -> {
                                                    ShowToast(resultStr);
                                                });
                                            }
                                        }
                                    });
                        }
                    });
        }

        // The popup is created on first use and reused afterwards, with refreshData swapping in
        // the newly selected ids before it is shown again.
        if (mDataType == 2){
            String selectdIds = StringHelper.getCommaStringByList(noteIds);
            if (downloadReportPopup == null){
                downloadReportPopup = new EbookDownloadPopup(this,selectdIds);
                downloadReportPopup.setPopupGravity(Gravity.CENTER);
                downloadReportPopup.showPopupWindow();
            }else {
                downloadReportPopup.refreshData(selectdIds);
                downloadReportPopup.showPopupWindow();
            }
        }
    }

    /**
     * Builds the common exam-screen extras; the examType of 30 set here is overwritten by the
     * caller in onSuccess.
     */
    private Bundle buildPaperExamExtras(String paperId) {
        Bundle bundle = new Bundle();
        bundle.putString("token", Helper.token);
        bundle.putString("userID", XySpUtils.getLearnID());
        bundle.putString("examID", paperId);
        bundle.putInt("examType", 30);
        return bundle;
    }

    private void saveNote() {
        // Builds one {"noteId": id, "status": 1} entry per selected note, preserving selection
        // order.
        JSONArray noteArray = new JSONArray();
        try {
            for (int i = 0; i < noteIds.size(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("noteId", noteIds.get(i));
                obj.put("status", 1);
                noteArray.put(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Loading("正在清理", R.drawable.icon_loading_load, true, false);
        // On success the selection is cleared and page 1 is reloaded, just as after a delete.
        // Non-200 codes and parse errors show a retry toast.
        EbookService.noteSave(this, Helper.token, noteArray.toString(), new IActionListener<MessageInfo>() {
            @Override
            public void doAction(View cell, MessageInfo messageInfo, Object ob) {
                String resultStr = messageInfo.getResult();

                UIThreadExecutor.runOnUiThread(() -> {
                    LoadingDismiss();
                });

                if (loginOut(resultStr))
                    return;

                if (messageInfo.getCode() == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultStr);
                        int code = jsonObject.optInt("code");
                        if (code == 200) {
                            UIThreadExecutor.runOnUiThread(() -> {
                                noteIds.clear();
                                setReDoCount();
                                ShowToast("已清理");
                                pi = 1;
                                loadData();
                                EventBusUtils.getInstance().postRefreshKnowledge();
                            });
                        } else
                            UIThreadExecutor.runOnUiThread(() -> {
                                ShowToast("提交失败，请重试");
                            });
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIThreadExecutor.runOnUiThread(() -> {
                            ShowToast("提交失败，请重试");
                        });
                    }
                } else {
                    UIThreadExecutor.runOnUiThread(() -> {
                        ShowToast(resultStr);
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so no further refresh events reach this activity.
        EventBus.getDefault().unregister(this);
    }
}
