/*
 * Hosts a web student report in a WebView and turns the page's JavaScript calls into native
 * screens. init builds subject and textbook-version lists from the stored student info, picks the
 * subject matching subjectEn, and loads the page. When loading reaches 100, MyWebChromeClient
 * pushes the token, account JSON, selected-subject JSON and comType into the page through
 * setUserInfo. The page then calls the "Android" bridge, whose handlers parse JSON into
 * StudentReportRequest or VocabReportJumpRequest and open a screen, sometimes after a server
 * lookup. mData is shared by the bridge handlers, the EventBus openKnowledge handler and the
 * knowledge lookups that read and clear it.
 */
package com.galtetix.launcher.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ChapterByBookAndPointBean;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.GetStudyChapterBean;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.bean.OpenKnowledgeBean;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.bean.StudentReportCurrentSubject;
import com.galtetix.launcher.bean.StudentReportRequest;
import com.galtetix.launcher.bean.StudentReportSubjectRequest;
import com.galtetix.launcher.bean.StudentReportUserRequest;
import com.galtetix.launcher.databinding.ActivityStudentReportBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.aiStudy.TestReportActivity;
import com.galtetix.launcher.ui.ebook.EBookActivity;
import com.galtetix.launcher.ui.ebook.EBookNewActivity;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.regist.RegisterActivity;
import com.galtetix.launcher.ui.school.StudyTaskActivity;
import com.galtetix.launcher.ui.train.ExamReportActivity;
import com.galtetix.launcher.ui.train.PaperAnalyzeActivity;
import com.galtetix.launcher.ui.train.util.DataOfStartToLearn;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.video.SyncClassActivity;
import com.galtetix.launcher.ui.video.TeacherClassActivity;
import com.galtetix.launcher.ui.vocab.model.PracticeSession;
import com.galtetix.launcher.ui.vocab.model.ReviewSession;
import com.galtetix.launcher.ui.vocab.model.UnitWordList;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordRecordDetailVo;
import com.galtetix.launcher.ui.vocab.model.api.VocabReportJumpRequest;
import com.galtetix.launcher.ui.vocab.navigation.VocabNavigator;
import com.galtetix.launcher.ui.vocab.repo.VocabPracticeRepository;
import com.galtetix.launcher.ui.vocab.repo.VocabReviewRepository;
import com.galtetix.launcher.ui.vocab.repo.VocabStudyRecordRepository;
import com.galtetix.launcher.ui.vocab.util.VocabApiMapper;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentReportActivity extends ActWebViewBase {
    private ActivityStudentReportBinding mViewBinding;
    private String subjectEn;
    /**
     * Last report request parsed by goExamReport or goScienceStudy. The EventBus handler and the
     * knowledge lookups read it, and some success paths set it back to null.
     */
    private StudentReportRequest mData;
    private LocalStudentSubjectBean studentInfo;
    /**
     * Subject entries from the stored student info; init replaces this list with the student
     * info's own list.
     */
    private List<NewTextBookBean.DataBean> subjectList = new ArrayList<>();
    /**
     * One entry per stored subject (id, name, English name), built in init; an empty list keeps
     * setUserInfo from being sent unless the page was opened from vocab.
     */
    private List<StudentReportSubjectRequest.SubjectList> h5SubjectList = new ArrayList<>();
    /**
     * Versions of every stored subject added together in subject order, sent to the page as the
     * account's versions.
     */
    private List<NewTextBookBean.DataBean.VersionsBean> h5VersionList = new ArrayList<>();
    /**
     * Report mode passed to the page as the last setUserInfo argument. It stays "Term" when the
     * extra is missing or empty, and is "Word" for the vocab entry.
     */
    private String comType = "Term";
    private String chapterId = "";
    private String chapterName = "";
    /**
     * Subject preselected for the page. It stays null when no stored subject matches subjectEn or
     * the match has no versions.
     */
    private StudentReportCurrentSubject currentSubject;
    /**
     * When true, setUserInfo is sent even without a current subject or subject list.
     */
    private boolean fromVocab;

    /**
     * Same as the six-argument overload with fromVocab set to false.
     */
    public static void openActivity(Context context, String subjectEn, String com, String chapterId, String chapterName) {
        openActivity(context, subjectEn, com, chapterId, chapterName, false);
    }

    /**
     * 从单词入口打开报告页，com 固定为 Word
     */
    public static void openActivityFromVocab(Context context, String subjectEn) {
        // Chapter id and name are passed as empty strings, so the page gets no preselected
        // chapter.
        openActivity(context, subjectEn, "Word", "", "", true);
    }

    /**
     * The extra keys written here must match the ones onCreate reads back.
     */
    public static void openActivity(Context context, String subjectEn, String com, String chapterId, String chapterName, boolean fromVocab) {
        Intent intent = new Intent(context, StudentReportActivity.class);
        intent.putExtra("subjectEn", subjectEn);
        intent.putExtra("com", com);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("chapterName", chapterName);
        intent.putExtra("fromVocab", fromVocab);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread. For the openKnowledge code, the payload must be an
     * OpenKnowledgeBean, and it only acts if a report request has already been stored in mData;
     * its book id and subject are used with the event's type and point id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMessageEventBus(EventData data) {
        //接收订阅的事件
        if (data.getCode() == EventBusUtils.getInstance().openKnowledge){
            OpenKnowledgeBean mOpenKnowledge = (OpenKnowledgeBean) data.getData();
            if (mOpenKnowledge != null && mData != null){
                openKnowledgeActivity(mOpenKnowledge.getType(), mData.getBookId(), mData.getSubjectEn(), mOpenKnowledge.getPointId());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber lives exactly as long
        // as the activity.
        EventBus.getDefault().register(this);
        mViewBinding = ActivityStudentReportBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        if (getIntent() != null){
            subjectEn = getIntent().getStringExtra("subjectEn");
            // getStringExtra returns null when the key is absent, which overwrites the "Term"
            // default; the check below restores it.
            comType = getIntent().getStringExtra("com");
            chapterId = getIntent().getStringExtra("chapterId");
            chapterName = getIntent().getStringExtra("chapterName");
            fromVocab = getIntent().getBooleanExtra("fromVocab", false);
            LogUtil.e("ggg---chapterId:" + chapterId);
            if (StringHelper.IsNullString(comType)){
                comType = "Term";
            }
        }
        // init needs subjectEn and the other extras, so it must run after they are read.
        init();
    }

    private void init(){
        // JavaScript is also needed for the Android bridge and for the setUserInfo call pushed at
        // 100% progress.
        mViewBinding.webView.getSettings().setJavaScriptEnabled(true); //若加载的 html 里有JS ，须添加此行
        mViewBinding.webView.getSettings().setAllowFileAccess(true);
        mViewBinding.webView.getSettings().setDomStorageEnabled(true); // 开启DOM
        mViewBinding.webView.getSettings().setAllowContentAccess(true);
        // Drops cached page resources so each visit loads the report page from the network.
        mViewBinding.webView.clearCache(true);
        // Remote debugging of web contents is turned on only when the app is built with the
        // debuggable flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mViewBinding.webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading dialog is dismissed when the page finishes, on a resource error, or
                // on an SSL error, so a failed load does not leave it on screen.
                LoadingDismiss();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.e("ggg--- code:" + error.getErrorCode() + " Description:" + error.getDescription());
                LoadingDismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                LogUtil.e("ggg--- url:" + error.getUrl());
                LoadingDismiss();
            }
        });
        mViewBinding.webView.setWebChromeClient(new MyWebChromeClient());
        // Page scripts reach the jsToAndroid methods through the global name "Android".
        mViewBinding.webView.addJavascriptInterface(new jsToAndroid(), "Android"); //js接口名称
        // Without a subjectEn nothing is loaded and the WebView stays blank.
        if (!StringHelper.IsNullString(subjectEn)){
            studentInfo = XySpUtils.getStudentInfo();
            // Replaces the empty initial list. If the stored list is empty, init returns before
            // showing the loading dialog or loading the page.
            subjectList = studentInfo.getSubjectList();
            if (subjectList.isEmpty())
                return;
            for (int i = 0; i < subjectList.size(); i++){
                NewTextBookBean.DataBean dataBean = subjectList.get(i);
                StudentReportSubjectRequest.SubjectList subjectRequest = new StudentReportSubjectRequest.SubjectList();
                subjectRequest.setId(dataBean.getSubject());
                subjectRequest.setSubject(dataBean.getSubjectName());
                // The page gets the English subject name from SubjectBase, looked up by numeric
                // subject id.
                subjectRequest.setDesc(SubjectBase.GetSubject(dataBean.getSubject()).EName);
                h5SubjectList.add(subjectRequest);
                h5VersionList.addAll(dataBean.getVersions());
                // A subject is current when its English name equals subjectEn and it has at least
                // one version. If several entries match, the last one wins, and only its first
                // version supplies book, edition and term.
                if (SubjectBase.GetSubject(dataBean.getSubject()).EName.equals(subjectEn) && dataBean.getVersions().size() > 0) {
                    currentSubject = new StudentReportCurrentSubject();
                    currentSubject.setRegion(dataBean.getRegion());
                    currentSubject.setSubjectId(dataBean.getSubject());
                    currentSubject.setSubjectEn(dataBean.getVersions().get(0).getSubject());
                    currentSubject.setSubjectName(dataBean.getSubjectName());
                    currentSubject.setBookId(dataBean.getVersions().get(0).getBookId());
                    currentSubject.setEditionId(dataBean.getVersions().get(0).getEditionId());
                    currentSubject.setEditionName(dataBean.getVersions().get(0).getEditionName());
                    currentSubject.setTermName(dataBean.getVersions().get(0).getTermName());
                    // A null or empty chapter id or name becomes "", so the serialized subject
                    // always carries strings.
                    currentSubject.setChapterId(StringHelper.IsNullString(chapterId) ? "" : chapterId);
                    currentSubject.setChapterName(StringHelper.IsNullString(chapterName) ? "" : chapterName);
                }
            }
            Loading("努力加载中", R.drawable.icon_loading_load, true, false);
            mViewBinding.webView.loadUrl("https://ai.report.example/app");
            // Fallback: the dialog closes after 10 seconds even if no page or progress callback
            // fires.
            mViewBinding.webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDismiss();
                }
            }, 10000L);
        }
    }

    /**
     * 英语单词H5跳转
     */
    private void handleEnglishVocabJump(String json) {
        // Checks happen in stages and any failure shows the load-failed toast. The request needs a
        // session id, a supported session type, and a status that is either incomplete or
        // completed. Any exception, including a JSON parse failure, shows the generic error toast
        // instead.
        try {
            VocabReportJumpRequest request = GsonUtils.fromJson(json, VocabReportJumpRequest.class);
            if (request == null || !request.hasSessionId()) {
                ToastUtils.showShort(R.string.vocab_error_load_failed);
                return;
            }
            if (request.sessionType == null || !request.isSupportedSessionType()) {
                ToastUtils.showShort(R.string.vocab_error_load_failed);
                return;
            }
            if (request.status == null || (!request.isIncomplete() && !request.isCompleted())) {
                ToastUtils.showShort(R.string.vocab_error_load_failed);
                return;
            }
            // Incomplete sessions resume where they stopped; completed ones open the finished
            // summary.
            if (request.isIncomplete()) {
                openVocabIncompleteSession(request);
            } else {
                openVocabCompletedSummary(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(getString(R.string.text_an_error));
        }
    }

    /**
     * 未完成，按 sessionType 恢复会话
     */
    private void openVocabIncompleteSession(VocabReportJumpRequest request) {
        long sessionId;
        try {
            // The id is trimmed and parsed as a long, for example " 42 " gives 42. Text such as
            // "abc" or a null id is caught and shows the load-failed toast.
            sessionId = Long.parseLong(request.sessionId.trim());
        } catch (Exception e) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        // Zero or negative ids such as "0" or "-5" are rejected too.
        if (sessionId <= 0) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        // Learn or practice sessions resume in practice mode and review sessions in review mode.
        // Any other type opens nothing.
        if (request.isLearnOrPractice()) {
            resumeVocabPractice(sessionId, request);
        } else if (request.isReview()) {
            resumeVocabReview(sessionId, request);
        }
    }

    private void resumeVocabPractice(long sessionId, VocabReportJumpRequest request) {
        // The dialog is closed in every callback: success, error and logout.
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        // An empty unit id or name is passed as null rather than "".
        String unitId = StringHelper.IsNullString(request.unitId) ? null : request.unitId.trim();
        String unitName = StringHelper.IsNullString(request.unitName) ? null : request.unitName;
        new VocabPracticeRepository().resumeSession(sessionId, unitId, unitName,
                new VocabPracticeRepository.SessionCallback() {
                    @Override
                    public void onSuccess(PracticeSession session) {
                        LoadingDismiss();
                        // A book id from the page replaces the resumed session's book id when it
                        // parses as a long. If it does not parse, the session keeps its own value.
                        if (!StringHelper.IsNullString(request.bookId)) {
                            try {
                                session.bookId = Long.parseLong(request.bookId.trim());
                            } catch (NumberFormatException ignored) {
                            }
                        }
                        VocabNavigator.openPracticeWithSession(StudentReportActivity.this, session);
                    }

                    @Override
                    public void onError(String message) {
                        LoadingDismiss();
                        // Falls back to the generic load-failed text when the repository gives no
                        // message.
                        ToastUtils.showShort(
                                StringHelper.IsNullString(message) ? getString(R.string.vocab_error_load_failed)
                                        : message);
                    }

                    @Override
                    public void onLogout(String message) {
                        LoadingDismiss();
                        // The logout message is handed to loginOut.
                        loginOut(message);
                    }
                });
    }

    private void resumeVocabReview(long sessionId, VocabReportJumpRequest request) {
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        // The page's scope label wins; otherwise one is built from book and unit names, which may
        // give null.
        String scopeLabel = StringHelper.IsNullString(request.scopeLabel) ? buildVocabScopeLabel(request) : request.scopeLabel;
        new VocabReviewRepository().resumeSession(sessionId, scopeLabel,
                new VocabReviewRepository.SessionCallback() {
                    @Override
                    public void onSuccess(ReviewSession session) {
                        LoadingDismiss();
                        VocabNavigator.openReviewWithSession(StudentReportActivity.this, session);
                    }

                    @Override
                    public void onEmpty() {
                        LoadingDismiss();
                        ToastUtils.showShort(R.string.vocab_error_load_failed);
                    }

                    @Override
                    public void onError(String message) {
                        LoadingDismiss();
                        ToastUtils.showShort(
                                StringHelper.IsNullString(message) ? getString(R.string.vocab_error_load_failed)
                                        : message);
                    }

                    @Override
                    public void onLogout(String message) {
                        LoadingDismiss();
                        loginOut(message);
                    }
                });
    }

    /**
     * Builds a review scope label from whatever names exist. "Book 3" and "Unit 2" give "Book
     * 3-Unit 2", only "Unit 2" gives "Unit 2", only "Book 3" gives "Book 3", and neither gives
     * null.
     */
    private String buildVocabScopeLabel(VocabReportJumpRequest request) {
        if (!StringHelper.IsNullString(request.bookName) && !StringHelper.IsNullString(request.unitName)) {
            return request.bookName + "-" + request.unitName;
        }
        if (!StringHelper.IsNullString(request.unitName)) {
            return request.unitName;
        }
        if (!StringHelper.IsNullString(request.bookName)) {
            return request.bookName;
        }
        return null;
    }

    /**
     * 已完成，打开学习总结
     */
    private void openVocabCompletedSummary(VocabReportJumpRequest request) {
        // Uses the same id parsing and positive check as the incomplete path. The loading dialog
        // appears only after the id is accepted.
        long sessionId;
        try {
            sessionId = Long.parseLong(request.sessionId.trim());
        } catch (Exception e) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        if (sessionId <= 0) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        // Loads the finished session's record; on success the summary is built from it.
        new VocabStudyRecordRepository().loadDetail(sessionId, new VocabStudyRecordRepository.DetailCallback() {
            @Override
            public void onSuccess(EnglishWordRecordDetailVo detailVo) {
                LoadingDismiss();
                openVocabSummaryWithDetail(request, detailVo);
            }

            @Override
            public void onError(String message) {
                LoadingDismiss();
                ToastUtils.showShort(
                        StringHelper.IsNullString(message) ? getString(R.string.vocab_error_load_failed) : message);
            }

            @Override
            public void onLogout(String message) {
                LoadingDismiss();
                loginOut(message);
            }
        });
    }

    /**
     * Values sent by the page take priority, and the record's session info fills gaps only with
     * positive ids. For example, an empty request bookId with info.bookId 15 gives "15", while
     * info.bookId 0 leaves it null. The unit name falls back to the record's name when the request
     * has none.
     */
    private void openVocabSummaryWithDetail(VocabReportJumpRequest request, EnglishWordRecordDetailVo detailVo) {
        EnglishWordRecordDetailVo.SessionInfo info = detailVo.sessionInfo;
        String bookId = StringHelper.IsNullString(request.bookId) ? null : request.bookId.trim();
        String unitId = StringHelper.IsNullString(request.unitId) ? null : request.unitId.trim();
        if (StringHelper.IsNullString(bookId) && info != null && info.bookId != null && info.bookId > 0) {
            bookId = String.valueOf(info.bookId);
        }
        if (StringHelper.IsNullString(unitId) && info != null && info.unitId != null && info.unitId > 0) {
            unitId = String.valueOf(info.unitId);
        }
        String unitName = StringHelper.IsNullString(request.unitName) ? (info != null ? info.unitName : null) : request.unitName;
        UnitWordList wordList = VocabApiMapper.toPracticeSummaryWordListFromRecord(detailVo, unitId, unitName);
        // If mapping yields no words, the summary does not open and a no-words toast is shown.
        if (wordList.words == null || wordList.words.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_empty_no_words);
            return;
        }
        // The total falls back to the mapped word count, and the mastered and unmastered counts
        // fall back to 0 when the record lacks them.
        VocabNavigator.openPracticeSummaryFromRecord(this, wordList, bookId, unitId, unitName,
                info != null && info.wordTotal != null ? info.wordTotal : wordList.words.size(),
                info != null && info.masterCount != null ? info.masterCount : 0,
                info != null && info.unmasterCount != null ? info.unmasterCount : 0);
    }

    /**
     * Methods called by page JavaScript. WebView runs these on a background thread, so each
     * handler posts its UI work through UIThreadExecutor. Most handlers act only when
     * ClickUtils.isMultiClickClick returns true for this activity.
     */
    private class jsToAndroid {
        @JavascriptInterface
        public void onBack(){
            // Finishing is posted to the UI thread because bridge calls arrive off it.
            UIThreadExecutor.runOnUiThread(() -> StudentReportActivity.this.finish());
        }
        @JavascriptInterface
        public void openVideo(String data) {
            UIThreadExecutor.runOnUiThread(() -> {
                LogUtil.e("ggg---openVideo:" + data);
            });
        }

        @JavascriptInterface
        public void goCorrect(String data){
            if (ClickUtils.isMultiClickClick(StudentReportActivity.this)){
                LogUtil.e("ggg---goCorrect:" + data);
                UIThreadExecutor.runOnUiThread(() -> {
                    try {
                        // Parsed into a local variable, so the mData field read by later knowledge
                        // handling stays unchanged.
                        StudentReportRequest mData = GsonUtils.fromJson(data, StudentReportRequest.class);
                        // Science subjects open the new e-book screen with chapter, subject and
                        // book. Other subjects get a fresh bundle with subject and book only and
                        // open the older e-book screen.
                        if (SubjectBase.IsScienceSubject(mData.getSubjectId())) {
                            pdata.putString("ChapterID", mData.getChapterID());
                            pdata.putString("subjectEName", mData.getSubjectEn());
                            pdata.putString("bookId", mData.getBookId());
                            SwitchView(EBookNewActivity.class, pdata);
                        }else {
                            pdata = new Bundle();
                            pdata.putString("Subject", mData.getSubjectEn());
                            pdata.putString("bookId", mData.getBookId());
                            SwitchView(EBookActivity.class, pdata);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        ToastUtils.showShort(getString(R.string.text_an_error));
                    }
                });
            }
        }

        @JavascriptInterface
        public void goExamReport(String data){
            if (ClickUtils.isMultiClickClick(StudentReportActivity.this)){
                LogUtil.e("ggg---goExamReport:" + data);
                UIThreadExecutor.runOnUiThread(() -> {
                    try {
                        // Stored in the field, so a later openKnowledge event reuses this
                        // request's book and subject.
                        mData = GsonUtils.fromJson(data, StudentReportRequest.class);
                        // Source 116 opens the test report with the training id and goes no
                        // further.
                        if (mData.getSource() == 116){
                            TestReportActivity.openActivity(StudentReportActivity.this, mData.getTrainingId(), mData.getSubjectEn());
                            return;
                        }
                        // Sources 110 and 112 through 115 open paper analysis. The subject id is
                        // parsed as an int only when present, and a non-numeric id is caught below
                        // and shows the error toast.
                        if (mData.getSource() == 110 || mData.getSource() == 112 || mData.getSource() == 113 || mData.getSource() == 114 || mData.getSource() == 115) {
                            pdata = new Bundle();
                            if (!StringHelper.IsNullString(mData.getSubjectId()))
                                pdata.putInt("subject", Integer.parseInt(mData.getSubjectId()));
                            pdata.putString("chapterId", mData.getChapterID());
                            pdata.putString("examID", mData.getTrainingId());
                            SwitchView(PaperAnalyzeActivity.class,pdata);
                        }else {
                            // Every other source fetches the training details first, with status
                            // -1.
                            trainingDetails(mData.getTrainingId(), -1, mData.getSource(), mData.getSubjectEn());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        ToastUtils.showShort(getString(R.string.text_an_error));
                    }
                });
            }
        }

        @JavascriptInterface
        public void goMoreTask(){
            if (ClickUtils.isMultiClickClick(StudentReportActivity.this)){
                // Opens the study task list with 0.
                UIThreadExecutor.runOnUiThread(() -> StudyTaskActivity.openActivity(StudentReportActivity.this, 0));
            }
        }

        @JavascriptInterface
        public void goScienceStudy(String data){
            LogUtil.e("ggg---goScienceStudy:" + data);
            if (ClickUtils.isMultiClickClick(StudentReportActivity.this)){
                UIThreadExecutor.runOnUiThread(() -> {
                    try {
                        // Stores the request in mData, which openKnowledgeActivity needs when it
                        // does not take the point-lookup branch.
                        mData = GsonUtils.fromJson(data, StudentReportRequest.class);
                        openKnowledgeActivity(mData.getType(), mData.getBookId(), mData.getSubjectEn(), mData.getPointId());
                    }catch (Exception e){
                        e.printStackTrace();
                        ToastUtils.showShort(getString(R.string.text_an_error));
                    }
                });
            }
        }

        @JavascriptInterface
        public void goVideo(String data){
            LogUtil.e("ggg---goVideo:" + data);
            if (ClickUtils.isMultiClickClick(StudentReportActivity.this)){
                UIThreadExecutor.runOnUiThread(() -> {
                    try {
                        StudentReportRequest mData = GsonUtils.fromJson(data,  StudentReportRequest.class);
                        // Type 1 looks for the student's stored version whose subject name is
                        // contained in this subject's Chinese name and opens the synced class with
                        // the first match's book id. With no match, nothing opens.
                        if (mData.getType() == 1){
                            // A raw List is used, so the first element is cast back to
                            // VersionsBean below.
                            List list = studentInfo.getYxpVersions().stream()
                                    .filter(item -> SubjectBase.GetSubject(mData.getSubjectEn()).CName.contains(item.getSubjectName())).collect(Collectors.toList());
                            if (list != null && !list.isEmpty()){
                                SyncClassActivity.openActivity(StudentReportActivity.this, ((NewTextBookBean.DataBean.VersionsBean) list.get(0)).getBookId(), SubjectBase.GetSubject(mData.getSubjectEn()).Id, 1, mData.getChapterID(), "");
                            }
                        }else {
                            // Other types branch on subject. Science subjects get a one-point list
                            // for the point video screen, and the rest open the teacher class with
                            // the request's book and chapter.
                            if (SubjectBase.IsScienceSubject(SubjectBase.GetSubject(mData.getSubjectEn()).Id)){
                                List<PointListBean.DataBean> mList = new ArrayList<>();
                                PointListBean.DataBean mPointData = new PointListBean.DataBean();
                                mPointData.setId(mData.getPointId());
                                mPointData.setName(mData.getPointName());
                                mList.add(mPointData);
                                // The point list is handed over through the
                                // DataPointListOfPointVideo singleton before the video screen
                                // starts.
                                DataPointListOfPointVideo.getInstance().setData(mList);
                                XyPointVideoActivity.openActivity(StudentReportActivity.this, String.valueOf(mData.getChapterID()), mList.get(0).getId(), 1, "", SubjectBase.GetSubject(mData.getSubjectEn()).Id);
                            }else {
                                TeacherClassActivity.openActivity(StudentReportActivity.this, mData.getBookId(), SubjectBase.GetSubject(mData.getSubjectEn()).CName, SubjectBase.GetSubject(mData.getSubjectEn()).Id, mData.getChapterID(), "");
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        ToastUtils.showShort(getString(R.string.text_an_error));
                    }
                });
            }
        }

        @JavascriptInterface
        public void goEnglishVocab(String data) {
            LogUtil.e("dev----vocab:" + data);
            if (ClickUtils.isMultiClickClick(StudentReportActivity.this)) {
                // Parsing and navigation happen in handleEnglishVocabJump on the UI thread.
                UIThreadExecutor.runOnUiThread(() -> handleEnglishVocabJump(data));
            }
        }

        @JavascriptInterface
        public void logout(){
            // Clears the cached token, user id and family id, the in-memory token, the book
            // version, the learn id, all default SharedPreferences and the local training data. It
            // then closes the step activities, opens registration and finishes this screen.
            // Registration is started before finish so the app still has a screen to show.
            UIThreadExecutor.runOnUiThread(() -> {
                ACache aCache = ACache.get();
                aCache.put("token","");
                aCache.put("ts_user_id","");
                aCache.put("familyId","");
                Helper.token = "";
                XySpUtils.setYxpBookVersion(null);
                XySpUtils.setLearnID("");
                SPUtils.getInstance().clear();
                XySpUtils.localTrainDataClear();
                LauncherApplication.getInstance().CloseStepActivity();
                SwitchView(RegisterActivity.class);
                finish();
            });
        }
    }

    /**
     * Maps a report source to a report type string. Sources 110 and 112 to 115 give "3", 104 gives
     * "1", and anything else, such as 111, gives "2".
     */
    public String getLearnReportType(int source) {
        if (source == 110 || source == 112 || source == 113 || source == 114 || source == 115){
            return "3";
        }
        else if (source == 104) {
            return "1";
        }
        else {
            return "2";
        }
    }

    /**
     * 获取考试详情并打开考试报告
     */
    public void trainingDetails(String trainingId, int status, int source, String subjectEn) {
        // The training id is appended to the query unencoded. Headers come from
        // HeadUtils.ProductionHeader.
        OkGoUtils.get(UrlUtil.TRAININGDETAILS+"?trainingId=" + trainingId, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String s=response.body();
                    // When loginOut reports true for the body, nothing else is handled.
                    if(loginOut(s)){
                        return;
                    }
                    DetailsToPointBean data=GsonUtils.fromJson(s, DetailsToPointBean.class);
                    if (data.getCode() == 200){
                        // The caller's status is written into the details before they are stored
                        // as JSON in the DataStringOfPaper singleton for the report screen.
                        data.getData().setStatus(status);
                        DataStringOfPaper.getInstance().setData(GsonUtils.toJson(data.getData()));
                        // The report type starts as "5": source 117 gives "1", 118 gives "2", and
                        // 101 to 103 give "3".
                        String examType = "5";
                        if (source == 117){
                            examType = "1";
                        }else if (source == 118){
                            examType = "2";
                        }else if (source == 101 || source == 102 || source == 103){
                            examType = "3";
                        }
                        // Science subjects send examType 300 with the mapped report type, so
                        // source 117 gives 300 and "1". Other subjects replace both with the
                        // source itself, so 117 gives 117 and "117".
                        if (SubjectBase.IsScienceSubject(SubjectBase.GetSubject(subjectEn).Id)) {
                            // Writes into the shared pdata bundle without making a new one, so
                            // keys from an earlier navigation may still be present.
                            pdata.putInt("examType", 300);
                        } else {
                            examType = String.valueOf(source);
                            pdata.putInt("examType", source);
                        }
                        pdata.putString("learnReportType", examType);
                        pdata.putBoolean("hideButton", true);
                        pdata.putBoolean("hiddenRedoBtn", true);

                        SwitchView(ExamReportActivity.class, pdata);
                    }else {
                        // A non-200 code shows the server's message, and no report opens.
                        ShowToast(data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only the failure path dismisses the loading dialog here.
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
                LoadingDismiss();
            }
        });
    }

    /**
     * Type 3 goes to knowledge sweeping by point. Without a point id, the subject's study point is
     * fetched; with one, its parent point is looked up first. Every other type looks up the book's
     * study chapter and reads mData, so mData must be set before that branch; both shown callers
     * ensure this.
     */
    private void openKnowledgeActivity(int type, String bookId, String subjectEn, String pointId) {
        if (type == 3) {
            if (StringHelper.IsNullString(pointId)){
                getStudyPoint(String.valueOf(SubjectBase.GetSubject(subjectEn).Id), 0, bookId);
            }else {
                // Headers from ProductionHeaderByLogin are used for the parent-point lookup.
                OkGoUtils.get(UrlUtil.getParentPoint + "?pointId=" + pointId, null, HeadUtils.ProductionHeaderByLogin(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        if (loginOut(s)) {
                            return;
                        }
                        try {
                            ChapterByBookAndPointBean data = GsonUtils.fromJson(s, ChapterByBookAndPointBean.class);
                            if (data.getCode() == 200) {
                                pdata = new Bundle();
                                // Clears the start-to-learn singleton so the sweeping screen does
                                // not reuse earlier data.
                                DataOfStartToLearn.getInstance().setData("");
                                pdata.putInt("type", 3);
                                pdata.putString("chapterName", data.getData().getName());
                                pdata.putString("bookId", bookId);
                                // The parent point's id list and name list become the chapter ids
                                // and the selected points for the sweeping screen.
                                pdata.putString("chapterIdsStr", data.getData().getPointIdsStr());
                                pdata.putString("selectPont", data.getData().getNameStr());
                                pdata.putInt("subject", data.getData().getSubject());
                                // The chapter id is put in only when the server returns one.
                                if (!StringHelper.IsNullString(data.getData().getId()))
                                    pdata.putString("chapterId", data.getData().getId());
                                SwitchView(KnowledgeSweepingActivity.class, pdata);
                            } else {
                                ShowToast(data.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(AppUtils.getErrorMsg(response));
                    }
                });
            }
        }else {
            OkGoUtils.get(UrlUtil.GETSTUDYCHAPTER+"?bookId=" + bookId, null, HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String s = response.body();
                    if(loginOut(s)){
                        return;
                    }
                    GetStudyChapterBean data = GsonUtils.fromJson(s, GetStudyChapterBean.class);
                    if (data.getCode() == 200) {
                        // Navigation happens only when the server returns a chapter name;
                        // otherwise the call ends silently.
                        if (data.getData().getChapterName() != null) {
                            GetStudyChapterBean.DataBean mBookData = data.getData();
                            pdata = new Bundle();
                            pdata.putInt("type", type);
                            pdata.putString("chapterName", mBookData.getChapterName());
                            pdata.putString("bookId", bookId);
                            pdata.putString("subjectName", SubjectBase.GetSubject(subjectEn).CName);
                            pdata.putString("selectPont", "");
                            pdata.putInt("subject", SubjectBase.GetSubject(subjectEn).Id);
                            // The chapter from the report request takes priority over the server's
                            // current chapter.
                            pdata.putString("chapterId", StringHelper.IsNullString(mData.getChapterID()) ? mBookData.getChapterId() : mData.getChapterID());

                            SwitchView(KnowledgeSweepingNewActivity.class, pdata);
                            // A finish event is posted after the switch, and mData is cleared so a
                            // later event cannot reuse this request.
                            EventBusUtils.getInstance().postFinish();
                            mData = null;
                        }
                    } else {
                        ToastUtils.showShort(data.getMsg());
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ToastUtils.showShort(AppUtils.getErrorMsg(response));
                }
            });
        }
    }

    /**
     * 获取学科学习知识点并打开知识点学习
     */
    private void getStudyPoint(String subject, int isPromote, String bookId) {
        // isPromote is sent in the query and again in the bundle; the only shown caller passes 0.
        OkGoUtils.get(UrlUtil.GETSTUDYPOINT + "?subject=" + subject + "&isPromote=" + isPromote, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                if(loginOut(s)){
                    return;
                }
                try {
                    GetStudyChapterBean data = GsonUtils.fromJson(s, GetStudyChapterBean.class);
                    if (data.getCode() == 200) {
                        if (data != null && data.getData() != null) {
                            pdata = new Bundle();
                            pdata.putString("chapterName", data.getData().getName());
                            pdata.putString("bookId", bookId);
                            pdata.putString("subjectName", "");
                            pdata.putString("selectPont", "");
                            // The subject int comes from the activity's subjectEn field, while the
                            // query above uses the subject parameter.
                            pdata.putInt("subject", SubjectBase.GetSubject(subjectEn).Id);
                            pdata.putInt("type", 3);
                            // Chapter priority is the report request's chapter, then the chapter
                            // id from the server, and otherwise no chapterId key.
                            if (mData != null && !StringHelper.IsNullString(mData.getChapterID()))
                                pdata.putString("chapterId", mData.getChapterID());
                            else if (!StringHelper.IsNullString(data.getData().getId()))
                                pdata.putString("chapterId", data.getData().getId());
                            pdata.putInt("isPromote", isPromote);

                            SwitchView(KnowledgeSweepingActivity.class, pdata);
                            mData = null;
                        } else {
                            // A 200 response with no data asks the user to choose a subject
                            // version.
                            ShowToast(getString(R.string.please_select_subject_version));
                        }
                    }else{
                        ShowToast(data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast(getString(R.string.server_side_exception));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDismiss();
            }
        });
    }

    /**
     * 根据知识点查询所属章节并打开知识点视频
     */
    private void getChapterByBookAndPoint(int type, String bookId, String chapterId, String chapterName) {
        // Types 1 and 2 resolve the chapter from book and point and open the video in mode 1.
        // Other types use the point's parent and open it in mode 2. In both, the single point is
        // handed over through DataPointListOfPointVideo.
        if (type == 1 || type == 2) {
            OkGoUtils.get(UrlUtil.getChapterByBookAndPoint + "?bookId=" + bookId + "&pointId=" + chapterId, null, HeadUtils.ProductionHeaderByLogin(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String s = response.body();
                    try {
                        ChapterByBookAndPointBean bookPointData = GsonUtils.fromJson(s, ChapterByBookAndPointBean.class);
                        if (bookPointData.getCode() == 200) {
                            List<PointListBean.DataBean> mList = new ArrayList<>();
                            PointListBean.DataBean mPointData = new PointListBean.DataBean();
                            mPointData.setId(chapterId);
                            mPointData.setName(chapterName);
                            mList.add(mPointData);
                            DataPointListOfPointVideo.getInstance().setData(mList);
                            XyPointVideoActivity.openActivity(StudentReportActivity.this, String.valueOf(bookPointData.getData().getId()), mList.get(0).getId(), 1, "", bookPointData.getData().getSubject());
                        } else {
                            ShowToast(bookPointData.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ToastUtils.showShort(AppUtils.getErrorMsg(response));
                }
            });
        } else {
            OkGoUtils.get(UrlUtil.getParentPoint + "?pointId=" + chapterId, null, HeadUtils.ProductionHeaderByLogin(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String s = response.body();
                    try {
                        ChapterByBookAndPointBean data = GsonUtils.fromJson(s, ChapterByBookAndPointBean.class);
                        if (data.getCode() == 200) {
                            List<PointListBean.DataBean> mList = new ArrayList<>();
                            PointListBean.DataBean mPointData = new PointListBean.DataBean();
                            mPointData.setId(chapterId);
                            mPointData.setName(chapterName);
                            mList.add(mPointData);
                            DataPointListOfPointVideo.getInstance().setData(mList);
                            XyPointVideoActivity.openActivity(StudentReportActivity.this, String.valueOf(data.getData().getId()), mList.get(0).getId(), 2, "", data.getData().getSubject());
                        } else {
                            ShowToast(data.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ToastUtils.showShort(AppUtils.getErrorMsg(response));
                }
            });
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100% the page is assumed ready, so user data is pushed in once loading ends.
            if (newProgress == 100) {
                LoadingDismiss();
                // Stops unless a current subject and a subject list both exist, but a vocab entry
                // always continues.
                if ((currentSubject == null || h5SubjectList.isEmpty()) && !fromVocab)
                    return;
                StudentReportUserRequest mAccountData = new StudentReportUserRequest();
                mAccountData.setLearnID(XySpUtils.getLearnID());
                mAccountData.setAvatar(XySpUtils.getStudentInfo().getAvatar());
                mAccountData.setGradeId(String.valueOf(XySpUtils.getStudentInfo().getGrade()));
                mAccountData.setIdNumber(XySpUtils.getStudentInfo().getIdNumber());
                mAccountData.setTs_user_id(Helper.ts_user_id);
                mAccountData.setTs_app_source("demoapp");
                mAccountData.setSdk_type("true");
                // Term id and term type are read from Helper's shared values and turned into
                // strings by concatenation.
                mAccountData.setTermId(Helper.termID + "");
                mAccountData.setTypeId(Helper.termType + "");
                mAccountData.setDeviceType("801");
                mAccountData.setAppPackage(LauncherApplication.getInstance().getPackageName());
                mAccountData.setAppVersion(AppUtils.getVersionName(LauncherApplication.getInstance()));
                mAccountData.setAppSource("demoapp1");
                mAccountData.setDeviceSign(Helper.SN_TMP);
                // Sends the versions of every subject gathered in init, not just the current one.
                mAccountData.setVersions(h5VersionList);
                mAccountData.setName(XySpUtils.getStudentInfo().getName());
                mAccountData.setAcademic(XySpUtils.getStudentInfo().getAcademic());
                mAccountData.setNewVersion(true);
                String accountData = GsonUtils.toJson(mAccountData);
                String selectSubject = GsonUtils.toJson(currentSubject);
                LogUtil.largeLog("ggg---userJson:", accountData);
                LogUtil.largeLog("ggg---selectSubjectJson:", selectSubject);
                LogUtil.largeLog("ggg---com:", comType);
                // Builds a call to the page function setUserInfo with four string arguments: the
                // token, the account JSON, the selected-subject JSON and comType. Each is passed
                // through toJsString so quotes inside the JSON cannot break the script.
                String url = "javascript:setUserInfo(" + toJsString(Helper.token) + "," + toJsString(accountData) + "," + toJsString(selectSubject) + "," + toJsString(comType) + ")";
                mViewBinding.webView.evaluateJavascript(url, s -> LogUtil.e("ggg----s:" + s));
            }
            LogUtil.e("ggg----newProgress:" + newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * Serializing the string with Gson yields a quoted, escaped JavaScript string literal. A
         * null value first becomes the text "null" through String.valueOf, so the page receives
         * "null" in quotes.
         */
        private String toJsString(String value) {
            return GsonUtils.toJson(String.valueOf(value));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // -1 because the content view is set from the view binding in onCreate.
        return -1;
    }

    /**
     * @return 含 WebView（id: webView）的布局资源 id
     */
    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_student_report;
    }

    @Override
    protected boolean shouldSkipWindowInsets() {
        // Returns true, telling the base class to skip its window-insets handling for this screen.
        return true;
    }
}
