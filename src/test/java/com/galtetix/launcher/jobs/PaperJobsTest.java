/*
 * Robolectric tests that drive the past-paper screens against a local mock HTTP backend and check
 * the requests those screens send and the screens they open. Each test first registers canned
 * replies with backend.answer, then builds the screen, because building it starts its first
 * fetches. It then clicks views and reads back the recorded requests, toasts, popups and started
 * intents. setUp seeds shared static state: the token, the student's grade and subject, VIP status
 * and the click guard. DataString is another shared singleton that carries a paper's JSON into the
 * detail screen.
 */
package com.galtetix.launcher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.GsonUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.fragment.RealPaperFragment;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.testing.Backend;
import com.galtetix.launcher.testing.Fresh;
import com.galtetix.launcher.testing.Windows;
import com.galtetix.launcher.ui.paper.MyPaperNewActivity;
import com.galtetix.launcher.ui.paper.PaperDetailActivity;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.train.PaperAnalyzeActivity;
import com.galtetix.launcher.ui.train.PaperExamNewActivity;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataString;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.XySpUtils;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Past papers (browse / filter, open and take, download, my papers, analysis). */
@RunWith(RobolectricTestRunner.class)
public class PaperJobsTest {
    /**
     * The list endpoint is used by several tests, and lastForm matches it against each request's
     * encoded path.
     */
    private static final String PAPER_LIST = "/jyeoo/JieLingGetPaperList";
    /**
     * JUnit builds a new instance for each test method, so each test gets its own backend, started
     * in setUp and stopped in tearDown.
     */
    private final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        Fresh.reset();
        backend.start();
        XySpUtils.setIsShowPrivacy(true);
        // The same token goes into the cache and into Helper; openPaperDetail passes it again as
        // an intent extra.
        ACache.get().put("token", "tok-1");
        Helper.token = "tok-1";
        // The grade and learnId seeded here are the values the list request is expected to carry,
        // for example grade=8.
        Helper.learnId = "L7";
        Helper.grade = 8;
        Helper.termID = 1;
        // VIP is the default, so papers open directly; the non-VIP test clears it before building
        // the screen.
        Helper.ISVIP = true;
        XySpUtils.setMemberType("");
        // One subject, 20, whose version names it "math": the tests expect subject=math in paper
        // requests and the number 20 in intents and JSON queries.
        XySpUtils.setLocalStudentInfo(GsonUtils.fromJson("{\"grade\":8,\"learnID\":\"L7\",\"subjects\":[\"math\"],\"subjectList\":"
                + "[{\"subject\":20,\"subjectName\":\"数学\",\"versions\":[{\"subject\":\"math\",\"bookId\":\"b1\"}]}]}",
                LocalStudentSubjectBean.class));
        // Each test's first click would otherwise be dropped when it lands soon after a click from
        // an earlier test.
        resetClickGuard();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * data is spliced in as raw JSON, so callers quote strings themselves: ok("[]") gives
     * {"code":200,"msg":"ok","data":[]}.
     */
    private static String ok(String data) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    /** The app's double-tap guard is a static clock that outlives a test. */
    private static void resetClickGuard() throws Exception {
        // The field is static, so set() takes null as its target.
        java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    /**
     * RecyclerView creates view holders only during layout, so this lays the list out at a fixed
     * 1280 by 2000 size until the wanted position has a holder.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        Backend.settle(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1280, 2000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // The result of settle is ignored, so this returns null if the row never appears.
        return list.findViewHolderForAdapterPosition(position);
    }

    private static Intent started(Activity activity) {
        // peek leaves the intent in place; getNextStartedActivity then removes it, so a second
        // call would see the next started screen.
        Backend.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return next;
    }

    /** The form of the newest request to path. */
    private String lastForm(String path) {
        // Keeps the last match, so a filter request made after the first load is the one returned.
        RecordedRequest last = null;
        for (RecordedRequest r : backend.requests) {
            if (r.getRequestUrl().encodedPath().equals(path)) {
                last = r;
            }
        }
        // Reading a clone leaves the recorded body intact for later reads of the same request;
        // with no match this gives null.
        return last == null ? null : last.getBody().clone().readUtf8();
    }

    // ---- the 真题试卷 tab ----

    private FragmentActivity openRealPapers() {
        // Replies are registered before the fragment is added, because commitNow runs its
        // lifecycle at once. The list holds one paper, P1, with subject 20, source 3 and status 0.
        backend.answer(PAPER_LIST, ok("{\"current\":\"1\",\"pages\":\"1\",\"records\":[{\"id\":\"P1\",\"title\":\"八年级期中卷\","
                        + "\"subject\":20,\"source\":3,\"status\":0,\"quesCount\":20}]}"))
                .answer(UrlUtil.GETREGIONSTREE, ok("[]"))
                .answer(UrlUtil.GET_SECTION_EDITION_BOOK_LIST, ok("[]"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is hosted in a bare FragmentActivity's content view rather than in the
        // app's own screen.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RealPaperFragment()).commitNow();
        return host;
    }

    private static RecyclerView paperList(FragmentActivity host) {
        RecyclerView list = host.findViewById(R.id.ry_list);
        // Exactly one item is expected, matching the single record in the canned reply.
        assertTrue("papers not listed", Backend.settle(() -> list.getAdapter().getItemCount() == 1));
        return list;
    }

    @Test
    public void realPapersAreListedForTheSubjectAndFilteredBySource() throws Exception {
        FragmentActivity host = openRealPapers();
        // Clone, because lastForm may read this request's body again below.
        String form = backend.request(PAPER_LIST).getBody().clone().readUtf8();
        assertTrue(form, form.contains("subject=math"));
        assertTrue(form, form.contains("grade=8"));
        assertTrue("全部 is the selected source", form.contains("sourceId=0"));
        assertTrue(form, form.contains("page=1"));
        paperList(host);

        RecyclerView types = host.findViewById(R.id.ry_real_paper_type);
        row(types, 1).itemView.performClick();  // 单元试卷

        // The first load sent sourceId=0, so this only passes once a newer request carries the new
        // source.
        assertTrue(Backend.settle(() -> lastForm(PAPER_LIST).contains("sourceId=1")));
    }

    @Test
    public void aFilterWithNoPaperEmptiesTheListAndShowsTheEmptyState() {
        FragmentActivity host = openRealPapers();
        RecyclerView list = paperList(host);
        // Replaced after the first load, so only the request made by the filter click gets empty
        // records and pages "0".
        backend.answer(PAPER_LIST, ok("{\"current\":\"1\",\"pages\":\"0\",\"records\":[]}"));
        row(host.findViewById(R.id.ry_real_paper_type), 1).itemView.performClick();  // 单元试卷

        assertTrue(Backend.settle(() -> list.getAdapter().getItemCount() == 0));
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void openingAPaperDownloadsItAndShowsItsDetail() {
        // Registered before the screen opens; openRealPapers only adds to the backend's answers.
        backend.answer("/jyeoo/JieLingDownLoadPaper", ok("{\"id\":\"P1\",\"title\":\"八年级期中卷\",\"groups\":[]}"));
        FragmentActivity host = openRealPapers();
        row(paperList(host), 0).itemView.findViewById(R.id.tv_paper_look).performClick();

        // Read without a clone, since this body is not read again.
        String form = backend.request("/jyeoo/JieLingDownLoadPaper").getBody().readUtf8();
        assertTrue(form, form.contains("paperId=P1"));
        Intent detail = started(host);
        assertEquals(PaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The real-paper tab passes paperType 1, while My Papers passes 2.
        assertEquals(1, detail.getIntExtra("paperType", 0));
        assertEquals(20, detail.getIntExtra("subject", 0));
        // The downloaded paper's JSON is expected in the shared DataString, which the detail
        // screen reads.
        assertTrue(DataString.getInstance().getData().contains("P1"));
    }

    @Test
    public void aNonVipUserGetsTheExchangeDialogInsteadOfThePaper() {
        // Cleared before the fragment exists, so the list is built with the non-VIP state.
        Helper.ISVIP = false;
        FragmentActivity host = openRealPapers();
        row(paperList(host), 0).itemView.findViewById(R.id.tv_paper_look).performClick();
        Backend.settle(() -> host.getSupportFragmentManager().findFragmentByTag("Exchange") != null);
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("Exchange"));
        assertNull(shadowOf(host).getNextStartedActivity());
        // The dialog stands in for both steps: no screen is started and no download is requested.
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().contains("JieLingDownLoadPaper")));
    }

    // ---- download / print a paper ----

    @Test
    public void downloadShowsTheQrCodeOfThePapersLink() {
        // The data is a quoted JSON string: the file link the popup turns into a QR code.
        backend.answer(UrlUtil.downloadReport, ok("\"https://files.example/P1.docx\""));
        FragmentActivity host = openRealPapers();
        row(paperList(host), 0).itemView.findViewById(R.id.ll_down).performClick();

        RecordedRequest download = backend.request(UrlUtil.downloadReport);
        // Here id and subject come as URL query parameters, unlike the form body sent by the list
        // request.
        assertEquals("P1", download.getRequestUrl().queryParameter("id"));
        assertEquals("math", download.getRequestUrl().queryParameter("subject"));
        // The popup is looked up through Windows rather than the host's views.
        Backend.settle(() -> Windows.find(R.id.iv_code) != null);
        ImageView code = Windows.find(R.id.iv_code);
        assertNotNull("QR popup not shown", code);
        // A drawable on the image view means a code was actually drawn.
        assertNotNull(code.getDrawable());
    }

    @Test
    public void aFailedDownloadShowsTheServersMessageAndNoCode() {
        // A raw failure envelope with no data field, built without ok().
        backend.answer(UrlUtil.downloadReport, "{\"code\":500,\"msg\":\"试卷暂不支持下载\"}");
        FragmentActivity host = openRealPapers();
        row(paperList(host), 0).itemView.findViewById(R.id.ll_down).performClick();
        // The result is unused; the call only ties the request's arrival into the test before the
        // toast is checked.
        backend.request(UrlUtil.downloadReport);
        assertTrue(Backend.settle(() -> ShadowToast.showedToast("试卷暂不支持下载")));
        assertNull(Windows.find(R.id.iv_code));
    }

    // ---- take a paper as an exam ----

    private PaperDetailActivity openPaperDetail(String status) {
        // The paper JSON is placed in DataString before the activity is built. status picks the
        // path that tv_exam takes: "0" for taking the exam, "1" for its analysis. It holds one
        // group with one two-option question.
        DataString.getInstance().setData("{\"id\":\"P1\",\"title\":\"八年级期中卷\",\"status\":\"" + status + "\",\"source\":3,"
                + "\"groups\":[{\"key\":\"一、选择题\",\"value\":[{\"quesId\":\"Q1\",\"cate\":1,\"content\":\"1+1=?\","
                + "\"options\":[\"1\",\"2\"]}]}],\"cates\":[{\"seq\":\"一\",\"name\":\"选择题\"}]}");
        // The create reply is written by hand because it adds a success flag; its data "T9" is the
        // training id the later requests and intents carry.
        backend.answer(UrlUtil.CREAT_PAPER_EXAM, "{\"code\":200,\"success\":true,\"data\":\"T9\"}")
                .answer(UrlUtil.TRAININGDETAILS, ok("{\"trainingId\":\"T9\",\"source\":5,\"title\":\"八年级期中卷\"}"))
                .answer(UrlUtil.COLLECT_REPORT, ok("null"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperDetailActivity.class)
                .putExtra("userID", "L7").putExtra("token", "tok-1").putExtra("subject", 20)
                .putExtra("sourceID", 3).putExtra("paperType", 1);
        return Robolectric.buildActivity(PaperDetailActivity.class, intent).setup().get();
    }

    @Test
    public void takingAPaperCreatesItsTrainingCollectsItAndOpensTheExam() throws Exception {
        PaperDetailActivity activity = openPaperDetail("0");
        // The web view's page is checked for the title, the group heading, the question and the
        // rendered options.
        String page = EbookJobsTest.page(activity.findViewById(R.id.wv_paper));  // title, group, question, options
        assertTrue(page, page.contains("八年级期中卷") && page.contains("一、选择题") && page.contains("1+1=?")
                && page.contains("<span class='op-content'>2</span>"));
        activity.findViewById(R.id.tv_exam).performClick();

        String form = backend.request(UrlUtil.CREAT_PAPER_EXAM).getBody().readUtf8();
        // The new training is keyed by the paper id P1 sent as reportId.
        assertTrue(form, form.contains("reportId=P1"));
        assertEquals("T9", backend.request(UrlUtil.TRAININGDETAILS).getRequestUrl().queryParameter("trainingId"));
        Intent exam = started(activity);
        assertEquals(PaperExamNewActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("T9", exam.getStringExtra("examID"));
        // 5 matches the source field in the TRAININGDETAILS reply, not the paper's source of 3.
        assertEquals(5, exam.getIntExtra("examType", 0));
        // This body is JSON, unlike the form body of the create request.
        assertEquals("P1", new JSONObject(backend.request(UrlUtil.COLLECT_REPORT).getBody().readUtf8()).getString("reportId"));
    }

    @Test
    public void aFinishedPaperOpensItsAnalysisInstead() {
        PaperDetailActivity activity = openPaperDetail("1");
        activity.findViewById(R.id.tv_exam).performClick();
        // The same replies are registered as in the exam test, and T9 is the only training id they
        // carry.
        Intent analysis = started(activity);
        assertEquals(PaperAnalyzeActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals("T9", analysis.getStringExtra("examID"));
    }

    // ---- my papers ----

    private MyPaperNewActivity openMyPapers() {
        // The record carries two ids: R1, and reportId RP1. Opening a paper sends only reportId,
        // while cancelling sends both.
        backend.answer(UrlUtil.GET_LEARN_REPORT_LIST, ok("{\"current\":\"1\",\"pages\":\"1\",\"records\":[{\"id\":\"R1\",\"reportId\":\"RP1\","
                        + "\"title\":\"八年级期中卷\",\"subject\":20,\"updateDate\":\"2026-11-02\"}]}"))
                .answer("/jyeoo/JieLingPaperDetail", ok("{\"id\":\"P1\",\"title\":\"八年级期中卷\",\"groups\":[]}"))
                .answer(UrlUtil.CANCEL_COLLECT, ok("null"));
        return Robolectric.buildActivity(MyPaperNewActivity.class).setup().get();
    }

    @Test
    public void myPapersListsTheSubjectsPapersAndOpensOne() throws Exception {
        MyPaperNewActivity activity = openMyPapers();
        // This list request posts a JSON body rather than a form.
        JSONObject query = new JSONObject(backend.request(UrlUtil.GET_LEARN_REPORT_LIST).getBody().readUtf8());
        assertEquals(20, query.getInt("subject"));
        assertEquals(1, query.getInt("current"));
        RecyclerView list = activity.findViewById(R.id.ryPaperList);
        assertTrue(Backend.settle(() -> list.getAdapter().getItemCount() == 1));

        row(list, 0).itemView.performClick();

        assertTrue(backend.request("/jyeoo/JieLingPaperDetail").getBody().readUtf8().contains("reportId=RP1"));
        Intent detail = started(activity);
        assertEquals(PaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 2 marks a paper opened from My Papers.
        assertEquals(2, detail.getIntExtra("paperType", 0));
    }

    @Test
    public void cancellingACollectionRemovesThePaper() throws Exception {
        MyPaperNewActivity activity = openMyPapers();
        RecyclerView list = activity.findViewById(R.id.ryPaperList);
        assertTrue(Backend.settle(() -> list.getAdapter().getItemCount() == 1));
        row(list, 0).itemView.findViewById(R.id.llDelete).performClick();
        // The confirm dialog sits outside the activity's views, so its right button is found
        // through Windows.
        Backend.settle(() -> Windows.find(R.id.dalert_bntright) != null);
        Windows.find(R.id.dalert_bntright).performClick();

        JSONObject body = new JSONObject(backend.request(UrlUtil.CANCEL_COLLECT).getBody().readUtf8());
        assertEquals("R1", body.getString("id"));
        assertEquals("RP1", body.getString("reportId"));
        // After the cancel call the row is expected to be removed from the adapter.
        assertTrue(Backend.settle(() -> list.getAdapter().getItemCount() == 0));
    }

    // ---- paper analysis ----

    @Test
    public void paperAnalysisShowsTheScoreAndOpensAWeakPointsVideo() throws Exception {
        // Registered before the activity is built, since setup starts the details fetch. The reply
        // has two items with marks 1 and 2, one weak point pt1 and one difficulty ratio.
        backend.answer(UrlUtil.TRAININGDETAILS, ok("{\"trainingId\":\"T9\",\"title\":\"八年级期中卷\",\"quesCount\":2,\"score\":\"90\","
                + "\"items\":[{\"userMark\":1},{\"userMark\":2}],\"reportJson\":{\"pointJson\":[{\"pointId\":\"pt1\",\"pointName\":\"方程\","
                + "\"status\":0}],\"quesDegree\":[{\"degreeType\":1,\"quesRatio\":\"0.5\"}]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperAnalyzeActivity.class)
                .putExtra("subject", 20).putExtra("examID", "T9");
        PaperAnalyzeActivity activity = Robolectric.buildActivity(PaperAnalyzeActivity.class, intent).setup().get();

        assertEquals("T9", backend.request(UrlUtil.TRAININGDETAILS).getRequestUrl().queryParameter("trainingId"));
        TextView name = activity.findViewById(R.id.tv_paper_name);
        assertTrue(Backend.settle(() -> "八年级期中卷".contentEquals(name.getText())));
        // The rate is asserted as the exact text "75%".
        assertEquals("75%", ((TextView) activity.findViewById(R.id.tv_correctRate)).getText().toString());

        // The first recommended row is the single weak point pt1, and the video screen receives
        // its id.
        row(activity.findViewById(R.id.ry_Recommended), 0).itemView.performClick();

        Intent video = started(activity);
        assertEquals(XyPointVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("pt1", video.getStringExtra("curPointId"));
    }

    @Test
    public void paperAnalysisWithoutADegreeListStillRecommendsTheWeakPoints() {
        // No quesDegree key at all, only the point list with one weak point.
        backend.answer(UrlUtil.TRAININGDETAILS, ok("{\"trainingId\":\"T9\",\"title\":\"八年级期中卷\",\"quesCount\":1,\"score\":\"50\","
                + "\"items\":[{\"userMark\":0}],\"reportJson\":{\"pointJson\":[{\"pointId\":\"pt1\",\"pointName\":\"方程\",\"status\":0}]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperAnalyzeActivity.class)
                .putExtra("subject", 20).putExtra("examID", "T9");
        PaperAnalyzeActivity activity = Robolectric.buildActivity(PaperAnalyzeActivity.class, intent).setup().get();

        RecyclerView recommended = activity.findViewById(R.id.ry_Recommended);
        // The adapter is checked for null first, since it may not be set yet when settle begins
        // polling.
        assertTrue("weak points not recommended", Backend.settle(() ->
                recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 1));
    }
}
