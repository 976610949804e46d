/*
 * Drives the study-plan tab and the screens it opens under Robolectric, with a local HTTP backend
 * that returns canned JSON for each API path. A typical test registers responses with
 * backend.answer and opens Home through openStudyPlan. It then taps rows or buttons with the
 * Screens helpers and checks three things: the started intent, the query or body of the recorded
 * requests, and what the next screen shows. setUp starts the backend and stores a logged-in member
 * user before any screen opens. tearDown destroys the opened screens and only then stops the
 * backend. In these tests, responses are registered before the action that triggers their request.
 */
package com.galtetix.launcher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.galtetix.launcher.jobs.Screens.count;
import static com.galtetix.launcher.jobs.Screens.findText;
import static com.galtetix.launcher.jobs.Screens.nextStarted;
import static com.galtetix.launcher.jobs.Screens.pause;
import static com.galtetix.launcher.jobs.Screens.shown;
import static com.galtetix.launcher.jobs.Screens.started;
import static com.galtetix.launcher.jobs.Screens.tap;
import static com.galtetix.launcher.jobs.Screens.tapRow;
import static com.galtetix.launcher.jobs.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.GsonUtils;
import com.galtetix.launcher.HomeActivity;
import com.galtetix.launcher.HtmlShow;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.UserBean;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.testing.Backend;
import com.galtetix.launcher.testing.Fresh;
import com.galtetix.launcher.testing.Windows;
import com.galtetix.launcher.ui.school.InspectorStudyFragment;
import com.galtetix.launcher.ui.school.OpenPdfActivity;
import com.galtetix.launcher.ui.school.ReSourcesVideoPlayActivity;
import com.galtetix.launcher.ui.school.StudyTaskActivity;
import com.galtetix.launcher.ui.train.ExamCorrectNewActivity;
import com.galtetix.launcher.ui.train.HomeWorkReportActivity;
import com.galtetix.launcher.ui.train.PaperExamNewActivity;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.train.util.DataOfExamString;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LoginUtil;
import com.galtetix.launcher.util.XySpUtils;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The 学习计划 tab, teacher resources, homework online / correction / report, lessons, task lists. */
@RunWith(RobolectricTestRunner.class)
public class SchoolJobsTest {
    /**
     * A member learner (isMember true) with a math textbook version. reportPointVideoIsForVipOnly
     * makes a non-member copy by replacing the exact text "\"isMember\":true", so that fragment
     * must keep this spelling.
     */
    private static final String USER = "{\"learnId\":\"L7\",\"nickName\":\"小明\",\"gradeId\":8,\"termId\":1,\"academic\":1,"
            + "\"isMember\":true,\"orgId\":\"O1\",\"orgName\":\"一中\",\"className\":\"二班\",\"versions\":[{\"subject\":\"math\",\"subjectName\":\"数学\",\"editionName\":\"人教版\"}]}";
    /**
     * Started in setUp and stopped in tearDown. Requests it receives are read back by path through
     * request, query and Screens.count.
     */
    private final Backend backend = new Backend();
    /**
     * Keeps the controllers of every screen this test opens, so tearDown can destroy them.
     */
    private final Screens screens = new Screens();

    @Before
    public void setUp() throws Exception {
        Fresh.reset();
        backend.start();
        // Tap guards keep their last tap time in statics. Zeroing them stops the first tap of this
        // test from being dropped as a repeat of a tap in an earlier test.
        Screens.resetClicks();
        // Consent, token, user id and user bean are all set before any screen opens, so Home
        // starts with this learner already logged in.
        XySpUtils.setIsShowPrivacy(true);
        ACache.get().put("token", "tok-1");
        Helper.token = "tok-1";
        Helper.ts_user_id = "U9";
        LoginUtil.applyUserBeanToLocal(GsonUtils.fromJson(USER, UserBean.class));
        // These two endpoints are answered for every test, whichever screen is opened.
        backend.answer(UrlUtil.URL_GETALLUSER, "{\"code\":200,\"data\":[" + USER + "]}");
        backend.answer("/api/purchase/order/selNewComerOrder", "{\"code\":200,\"data\":true}");
    }

    @After
    public void tearDown() throws Exception {
        // Screens are destroyed first and the backend is stopped after them.
        screens.closeAll();
        backend.stop();
    }

    /** A homework assignment as get_taskHomepage lists it. */
    private static String assignment(String name, String paperId, boolean submitted, boolean corrected, int reviewerType) {
        // The submitted, corrected and reviewerType flags pick what a tap on the row does.
        // Unsubmitted opens PaperExamNewActivity. Submitted but uncorrected with reviewerType 1
        // opens ExamCorrectNewActivity. Submitted with reviewerType 0 shows the "请等待老师批改" dialog.
        // Corrected opens the report. The name is inserted unescaped, so it must not contain
        // quotes.
        return "{\"assignmentName\":\"" + name + "\",\"studentPaperId\":\"" + paperId + "\",\"subjectEN\":\"math\","
                + "\"submitStatus\":" + submitted + ",\"correctStatus\":" + corrected + ",\"reviewerType\":" + reviewerType
                + ",\"correctRate\":\"80\",\"status\":1,\"times\":0,\"assignmentStatus\":true,\"endDate\":\"2030-01-01 00:00:00\"}";
    }

    /**
     * The id is "R-" followed by the name, which is why a tap on "课件" is logged with sourceId
     * "R-课件". The file extension in url decides which viewer the tap opens.
     */
    private static String resource(String name, String url) {
        return "{\"id\":\"R-" + name + "\",\"resourceName\":\"" + name + "\",\"fileUrl\":\"" + url + "\"}";
    }

    /** Today's plan: one math record with a homework lesson (assignments) and a lesson with resources. */
    private static String plan(String assignments, String resources) {
        // Both arguments are spliced raw into JSON arrays, so a caller passing several items joins
        // them with commas itself. Two lessons in one record still make a single row in ryTask.
        return "{\"code\":200,\"data\":[{\"subjectEnum\":\"math\",\"title\":\"第三章\",\"userName\":\"王老师\","
                + "\"lessonsStepHomeworkVos\":[{\"name\":\"作业课\",\"contentType\":3,\"subjectEnum\":\"math\",\"assignmentsVos\":["
                + assignments + "]},{\"name\":\"资源课\",\"contentType\":3,\"subjectEnum\":\"math\",\"courseResourceVos\":["
                + resources + "]}]}]}";
    }

    /** Opens Home and returns the view of its 学习计划 tab once the plan is shown. */
    private View openStudyPlan(String tasks) {
        // Registered before Home opens, because the tab's request is checked immediately after the
        // screen is set up.
        backend.answer(UrlUtil.get_taskHomepage, tasks);
        // Searches Home's fragments for the study-plan tab. If none is found, the loop ends and
        // the AssertionError below fails the test.
        for (Fragment f : screens.open(HomeActivity.class, null).getSupportFragmentManager().getFragments()) {
            if (f instanceof InspectorStudyFragment) {
                View view = f.requireView();
                assertNotNull(backend.request(UrlUtil.get_taskHomepage));
                // Lets the response be delivered and the list be bound before the caller reads the
                // view.
                pause();
                return view;
            }
        }
        throw new AssertionError("no 学习计划 tab");
    }

    /**
     * Reads one query parameter from the request the backend recorded for path.
     */
    private String query(String path, String name) {
        return backend.request(path).getRequestUrl().queryParameter(name);
    }

    @Test
    public void studyPlanShowsTheLearnerAndTodaysTasks() {
        // One plan record gives exactly one row, and that row shows both the assignment and the
        // resource.
        View plan = openStudyPlan(plan(assignment("第一单元作业", "P1", false, false, 1), resource("课件", "http://f/a.pdf")));
        assertEquals(1, ((RecyclerView) plan.findViewById(R.id.ryTask)).getAdapter().getItemCount());
        assertNotNull("subject not shown", findText(plan, "初中数学"));
        assertNotNull("assignment not shown", findText(plan, "第一单元作业"));
        assertNotNull("resource not shown", findText(plan, "我的资源：课件"));
        assertEquals(View.GONE, plan.findViewById(R.id.emptyLayout).getVisibility());
        // The learner's name is polled with settle rather than read once.
        assertTrue(Backend.settle(() -> "小明".equals(text(plan, R.id.tvUsername))));
        // Semester and school-system texts come from the stored user's termId and academic values.
        assertEquals("上学期", text(plan, R.id.tvSemesterValue));
        assertEquals("六三制", text(plan, R.id.tvSystemValue));
    }

    @Test
    public void englishTaskWithoutAnAssignTimeIsListed() {
        // An English record carries taskItems instead of lessons. The row text is "AI背单词:"
        // followed by bookName and title, giving "AI背单词:七上Unit 1".
        View plan = openStudyPlan("{\"code\":200,\"data\":[{\"subjectEnum\":\"english\",\"title\":\"第一单元\",\"userName\":\"李老师\","
                + "\"taskItems\":[{\"title\":\"Unit 1\",\"bookName\":\"七上\",\"userName\":\"李老师\",\"status\":1}]}]}");
        assertEquals(1, ((RecyclerView) plan.findViewById(R.id.ryTask)).getAdapter().getItemCount());
        assertNotNull("English task not shown", findText(plan, "AI背单词:七上Unit 1"));
    }

    @Test
    public void emptyPlanOffersTheTaskHistory() {
        // An empty data array shows emptyLayout with a history button. Tapping it starts
        // StudyTaskActivity with status 1. That screen then asks for tasks with status 1 and for
        // assignments with status 4.
        View plan = openStudyPlan("{\"code\":200,\"data\":[]}");
        assertEquals(View.VISIBLE, plan.findViewById(R.id.emptyLayout).getVisibility());
        View history = plan.findViewById(R.id.emptyLayout).findViewById(R.id.tv_button);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertNotNull("no-tasks text not shown", findText(plan.findViewById(R.id.emptyLayout), "暂无任务"));
        assertEquals("查看历史任务", ((TextView) history).getText().toString());
        history.performClick();
        Intent next = started(StudyTaskActivity.class);
        assertEquals(1, next.getIntExtra("status", 0));

        StudyTaskActivity tasks = screens.open(StudyTaskActivity.class, next);
        assertEquals("历史任务", text(tasks, R.id.tvTitle));
        assertEquals("1", query(UrlUtil.get_taskList, "status"));
        assertEquals("4", query(UrlUtil.ASSIGNMENTLIST, "status"));
    }

    @Test
    public void pdfResourceOpensTheViewerWhichLoadsTheFile() {
        // The file lives on the backend's own base URL, so the viewer's download is recorded under
        // /files/a.pdf.
        String url = OkGoUtils.BASE_URL + "/files/a.pdf";
        View plan = openStudyPlan(plan(assignment("第一单元作业", "P1", false, false, 1), resource("课件", url)));
        tapRow(plan, "我的资源：课件");
        Intent next = started(OpenPdfActivity.class);
        assertEquals(url, next.getStringExtra("url"));
        // Opening a resource also logs a view through recordAdd, with the resource id as sourceId
        // and type 1.
        RecordedRequest seen = backend.request(UrlUtil.recordAdd);
        assertEquals("R-课件", seen.getRequestUrl().queryParameter("sourceId"));
        assertEquals("1", seen.getRequestUrl().queryParameter("type"));

        screens.open(OpenPdfActivity.class, next);
        assertNotNull("the PDF is not downloaded", backend.request("/files/a.pdf"));
    }

    @Test
    public void otherResourcesOpenByTheirFileType() {
        // Four resources in one lesson, each with a different extension: mp4, mp3, docx and png.
        View plan = openStudyPlan(plan(assignment("第一单元作业", "P1", false, false, 1),
                resource("视频", "http://f/v.mp4") + "," + resource("录音", "http://f/r.mp3") + ","
                        + resource("教案", "http://f/d.docx") + "," + resource("图片", "http://f/p.png")));
        tapRow(plan, "我的资源：视频");
        Intent video = started(ReSourcesVideoPlayActivity.class);
        assertEquals("http://f/v.mp4", video.getStringExtra("videoUrl"));
        tapRow(plan, "我的资源：录音");
        Intent audio = started(HtmlShow.class);
        assertEquals("http://f/r.mp3", audio.getStringExtra("url"));
        tapRow(plan, "我的资源：教案");
        // A docx is not opened directly. The started intent's url is an online document viewer
        // address with the file URL appended as src.
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=http://f/d.docx", nextStarted().getStringExtra("url"));
        // Three logged views, one for each of the first three taps.
        assertTrue(Backend.settle(() -> count(backend, UrlUtil.recordAdd) == 3));

        runClock(Duration.ofSeconds(1));  // PictureSelector ignores a tap within 600 ms of elapsedRealtime 0 (Robolectric's clock starts near 0)
        tapRow(plan, "我的资源：图片");
        Intent preview = nextStarted();
        // The preview screen belongs to an image library, so only its package prefix is checked.
        assertTrue(preview.getComponent().getClassName(), preview.getComponent().getClassName().startsWith("com.luck.picture"));
        pause();
        // The count stays at 3, so opening an image does not add a recordAdd request.
        assertEquals("an image view is logged", 3, count(backend, UrlUtil.recordAdd));
    }

    /**
     * Two questions with no systemCorrectMark. On the answer screen they become two items. On the
     * correction screen they leave nothing to mark, whereas the payload with systemCorrectMark 0
     * gives two markable items.
     */
    private static final String PAPER = "{\"code\":200,\"data\":[{\"quesId\":\"Q1\",\"cate\":1},{\"quesId\":\"Q2\",\"cate\":1}]}";

    @Test
    public void openAssignmentLoadsItsQuestionsIntoTheAnswerScreen() throws Exception {
        // Unsubmitted with reviewerType 0: the tap fetches the questions by studentPaperId and
        // then starts the answer screen.
        backend.answer(UrlUtil.PAPERQUES, PAPER);
        View plan = openStudyPlan(plan(assignment("第一单元作业", "P1", false, false, 0), resource("课件", "http://f/a.pdf")));
        tapRow(plan, "第一单元作业");
        assertEquals("P1", query(UrlUtil.PAPERQUES, "studentPaperId"));
        Intent next = started(PaperExamNewActivity.class);
        assertEquals("P1", next.getStringExtra("examID"));
        assertEquals(99, next.getIntExtra("examType", 0));
        assertEquals(0, next.getIntExtra("reviewerType", -1));
        // The tap stores the built paper in the DataStringOfPaper singleton. The exam screen
        // opened below then shows the same two questions from it.
        JSONObject paper = new JSONObject(DataStringOfPaper.getInstance().getData());
        assertEquals("第一单元作业", paper.getString("title"));
        assertEquals(2, paper.getJSONArray("items").length());
        assertEquals("Q2", paper.getJSONArray("items").getJSONObject(1).getJSONObject("ques").getString("quesId"));
        assertEquals(20, paper.getInt("subject"));

        PaperExamNewActivity exam = screens.open(PaperExamNewActivity.class, next);
        assertEquals("第一单元作业", text(exam, R.id.tv_title_left));
        assertEquals(2, ((RecyclerView) exam.findViewById(R.id.rv_ques)).getAdapter().getItemCount());
        // Both answers are registered before the taps that submit.
        backend.answer(UrlUtil.SAVEUSERJSON, "{\"code\":200,\"msg\":\"ok\"}");
        backend.answer(UrlUtil.SUBMITASSIGNMENT, "{\"code\":200,\"msg\":\"ok\",\"data\":\"ok\"}");
        // Two taps on llNext, with no answers given. The test then expects an answer save and a
        // warning listing questions 1 and 2 as unanswered.
        tap(exam.findViewById(R.id.llNext));
        tap(exam.findViewById(R.id.llNext));
        assertNotNull(backend.request(UrlUtil.SAVEUSERJSON));
        assertTrue("no unanswered warning", Backend.settle(() -> shown("第1,2题未作答,确定提交吗？") != null));
        // Confirming posts SUBMITASSIGNMENT with status 2 and both items. The screen then shows
        // the waiting-for-correction toast and finishes.
        shown("确定提交").performClick();

        JSONObject submitted = new JSONObject(backend.request(UrlUtil.SUBMITASSIGNMENT).getBody().readUtf8());
        assertEquals("P1", submitted.getString("studentPaperId"));
        assertEquals(2, submitted.getInt("status"));
        assertEquals(2, submitted.getJSONArray("items").length());
        assertTrue(Backend.settle(() -> "作业已提交，请等待批改!".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(exam.isFinishing());
    }

    @Test
    public void assignmentTheServerRefusesOrTheTeacherMustMarkDoesNotOpen() {
        // A code 500 reply's msg is shown as a toast, and no screen starts for the first
        // assignment.
        backend.answer(UrlUtil.PAPERQUES, "{\"code\":500,\"msg\":\"作业已撤回\"}");
        View plan = openStudyPlan(plan(assignment("第一单元作业", "P1", false, false, 1) + ","
                + assignment("第二单元作业", "P2", true, false, 0), resource("课件", "http://f/a.pdf")));
        tapRow(plan, "第一单元作业");
        assertNotNull(backend.request(UrlUtil.PAPERQUES));
        assertTrue(Backend.settle(() -> "作业已撤回".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A submitted assignment with reviewerType 0 shows a dialog without fetching questions, so
        // the PAPERQUES count stays at 1.
        tapRow(plan, "第二单元作业");
        assertTrue(Backend.settle(() -> shown("请等待老师批改") != null));
        pause();
        assertEquals(1, count(backend, UrlUtil.PAPERQUES));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void submittedUncorrectedAssignmentIsSelfCorrected() throws Exception {
        backend.answer(UrlUtil.PAPERQUES, "{\"code\":200,\"data\":[{\"quesId\":\"Q1\",\"systemCorrectMark\":0},"
                + "{\"quesId\":\"Q2\",\"systemCorrectMark\":0}]}");
        // Submitted, uncorrected, reviewerType 1: the paper is stored in DataOfExamString with
        // trainingId P1, and the correction screen starts.
        View plan = openStudyPlan(plan(assignment("第一单元作业", "P1", true, false, 1), resource("课件", "http://f/a.pdf")));
        tapRow(plan, "第一单元作业");
        assertNotNull(backend.request(UrlUtil.PAPERQUES));
        Intent next = started(ExamCorrectNewActivity.class);
        assertEquals("P1", next.getStringExtra("examID"));
        JSONObject paper = new JSONObject(DataOfExamString.getInstance().getData());
        assertEquals("P1", paper.getString("trainingId"));
        assertEquals(2, paper.getJSONArray("items").length());

        ExamCorrectNewActivity correct = screens.open(ExamCorrectNewActivity.class, next);
        assertFalse("nothing to correct", correct.isFinishing());
        assertEquals("第一单元作业", text(correct, R.id.tv_title_left));
        assertEquals(2, ((RecyclerView) correct.findViewById(R.id.rv_ques)).getAdapter().getItemCount());
        backend.answer(UrlUtil.ASSIGNMENT, "{\"code\":200,\"msg\":\"ok\",\"data\":\"ok\"}");
        backend.answer(UrlUtil.REPORT, REPORT);
        // Two taps on tv_correct move through both items and send the marks. The second item goes
        // out with userMark 1. The report is then fetched and a dialog shows the 80% rate.
        tap(correct.findViewById(R.id.tv_correct));
        tap(correct.findViewById(R.id.tv_correct));
        JSONObject marks = new JSONObject(backend.request(UrlUtil.ASSIGNMENT).getBody().readUtf8());
        assertEquals("P1", marks.getString("schoolAssignmentStudentId"));
        assertEquals(2, marks.getJSONArray("quesItems").length());
        assertEquals(1, marks.getJSONArray("quesItems").getJSONObject(1).getInt("userMark"));
        assertNotNull(backend.request(UrlUtil.REPORT));
        assertTrue(Backend.settle(() -> shown("作业已提交！您的正确率为：80%") != null));
        shown("去查看作业报告").performClick();
        started(HomeWorkReportActivity.class);
    }

    @Test
    public void handMarkedSubmissionSendsTheRateOfTheMarkedItems() throws Exception {
        // A choice question (it has Options) rated 100 and a hand-marked one rated 80 give "80",
        // so only the marked item's rate is sent. An empty list gives "0".
        TrainQues choice = new TrainQues();
        choice.Options.add("A");
        choice.correctRate = 100;
        TrainQues marked = new TrainQues();
        marked.correctRate = 80;
        JSONObject sent = new JSONObject(TrainQues.getHomeWorkExamSubmit(1, Arrays.asList(choice, marked), "P1"));
        assertEquals("80", sent.getString("correctRate"));
        sent = new JSONObject(TrainQues.getHomeWorkExamSubmit(1, new ArrayList<>(), "P1"));
        assertEquals("0", sent.getString("correctRate"));
    }

    @Test
    public void correctionWithNothingLeftToMarkCloses() {
        // With PAPER, no question needs self-marking. The screen shows a toast and finishes
        // without sending ASSIGNMENT.
        backend.answer(UrlUtil.PAPERQUES, PAPER);
        View plan = openStudyPlan(plan(assignment("第一单元作业", "P1", true, false, 1), resource("课件", "http://f/a.pdf")));
        tapRow(plan, "第一单元作业");
        ExamCorrectNewActivity correct = screens.open(ExamCorrectNewActivity.class, started(ExamCorrectNewActivity.class));
        // Screens.toast also reads toasts that have their own view.
        assertEquals("暂无需自主批改的题目", Screens.toast());
        assertTrue(correct.isFinishing());
        pause();
        assertEquals(0, count(backend, UrlUtil.ASSIGNMENT));
    }

    /**
     * answerTime 125000 is shown as "02:05": 125000 ms is 125 s, which is 2 min 5 s. Point K1 is
     * the row a test taps to open its video.
     */
    private static final String REPORT = "{\"code\":200,\"data\":{\"correctCount\":\"4\",\"quesCount\":5,\"correctRate\":80,"
            + "\"answerTime\":125000,\"quesDegree\":[{\"degreeType\":1,\"quesCount\":5}],\"pointJson\":[{\"pointId\":\"K1\","
            + "\"pointName\":\"一次函数\",\"quesCount\":5,\"correctRate\":80}],\"quesItemList\":[]}}";

    /**
     * A corrected assignment fetches its report by studentPaperId and then starts the report
     * screen with the id and title as extras.
     */
    private HomeWorkReportActivity openReport() {
        backend.answer(UrlUtil.REPORT, REPORT);
        View plan = openStudyPlan(plan(assignment("第一单元作业", "P1", true, true, 1), resource("课件", "http://f/a.pdf")));
        tapRow(plan, "第一单元作业");
        assertEquals("P1", query(UrlUtil.REPORT, "studentPaperId"));
        Intent next = started(HomeWorkReportActivity.class);
        assertEquals("P1", next.getStringExtra("studentPaperId"));
        assertEquals("第一单元作业", next.getStringExtra("title"));
        return screens.open(HomeWorkReportActivity.class, next);
    }

    @Test
    public void correctedAssignmentShowsItsReport() {
        HomeWorkReportActivity report = openReport();
        View root = report.getWindow().getDecorView();
        assertEquals("第一单元作业", text(report, R.id.tv_title_left));
        assertEquals("80%", text(report, R.id.tv_correct_rate));
        assertEquals("5", text(report, R.id.tv_ques_count));
        assertEquals("02:05", text(report, R.id.tv_answer_time));
        tap(findText(root, "一次函数"));
        assertEquals("K1", started(XyPointVideoActivity.class).getStringExtra("curPointId"));
    }

    @Test
    public void reportPointVideoIsForVipOnly() {
        // The non-member copy is applied locally and also served from the user list, so it is not
        // replaced by the member user when Home loads.
        String free = USER.replace("\"isMember\":true", "\"isMember\":false");
        LoginUtil.applyUserBeanToLocal(GsonUtils.fromJson(free, UserBean.class));
        backend.answer(UrlUtil.URL_GETALLUSER, "{\"code\":200,\"data\":[" + free + "]}");
        HomeWorkReportActivity report = openReport();
        // Confirms the stored user is treated as non-member before the point is tapped.
        assertFalse(Helper.ISVIP);
        tap(findText(report.getWindow().getDecorView(), "一次函数"));
        // A non-member tap on a point shows a redeem dialog instead of starting the video screen.
        assertTrue("exchange dialog not shown", Backend.settle(() -> Windows.find(R.id.button_redeem) != null));
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    /** Today's plan with one Chinese (liberal-arts) lesson card. */
    private static final String LESSON = "{\"code\":200,\"data\":[{\"subjectEnum\":\"chinese\",\"title\":\"第二单元\",\"userName\":\"李老师\","
            + "\"lessonsStepCourseStudyVos\":[{\"name\":\"古诗两首\",\"contentType\":3,\"subjectEnum\":\"chinese\","
            + "\"bookId\":\"B1\",\"chapterId\":\"C1\"}]}]}";

    @Test
    public void plannedLessonCreatesAPracticeAndOpensIt() {
        // Mastery 50 on the lesson's chapter leads to a practice request with type=4. The practice
        // id E42 is used to fetch details, and detail trainingId T42 becomes the exam id.
        backend.answer(UrlUtil.GET_MASTERY, "{\"code\":200,\"data\":[{\"trainCollect\":[{\"type\":1,\"mastery\":50}]}]}");
        backend.answer("/jyeoo/JieLingPractice", "{\"code\":200,\"data\":\"E42\"}");
        backend.answer("/jyeoo/JieLingTrainDetail", "{\"code\":200,\"data\":{\"quesCount\":5,\"trainingId\":\"T42\",\"status\":1}}");
        View plan = openStudyPlan(LESSON);
        tapRow(plan, "古诗两首");
        RecordedRequest mastery = backend.request(UrlUtil.GET_MASTERY);
        assertEquals("B1", mastery.getRequestUrl().queryParameter("bookId"));
        assertEquals("C1", mastery.getRequestUrl().queryParameter("chapterId"));
        String practice = backend.request("/jyeoo/JieLingPractice").getBody().readUtf8();
        assertTrue(practice, practice.contains("chapterId=C1") && practice.contains("type=4"));
        assertTrue(backend.request("/jyeoo/JieLingTrainDetail").getBody().readUtf8().contains("id=E42"));
        // The exam screen starts only after looper time passes, so the check advances the clock by
        // 500 ms on every poll.
        Backend.settle(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent next = started(PaperExamNewActivity.class);
        assertEquals("T42", next.getStringExtra("examID"));
        assertEquals(4, next.getIntExtra("examType", 0));
    }

    @Test
    public void practiceThatIsNotCreatedOpensNothing() {
        // Mastery -1 makes the practice type 1. A practice id of "0" leads to no detail request
        // and no screen, even after three seconds of looper time.
        backend.answer(UrlUtil.GET_MASTERY, "{\"code\":200,\"data\":[{\"trainCollect\":[{\"type\":1,\"mastery\":-1}]}]}");
        backend.answer("/jyeoo/JieLingPractice", "{\"code\":200,\"data\":\"0\"}");
        View plan = openStudyPlan(LESSON);
        tapRow(plan, "古诗两首");
        String practice = backend.request("/jyeoo/JieLingPractice").getBody().readUtf8();
        assertTrue("a new lesson is practised as type 1: " + practice, practice.contains("type=1"));
        runClock(Duration.ofSeconds(3));
        assertEquals(0, count(backend, "/jyeoo/JieLingTrainDetail"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Advances the main looper's fake clock, then waits in real time for any background replies.
     */
    private static void runClock(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        pause();
    }

    @Test
    public void taskListPerSubjectShowsTasksAndWork() {
        View plan = openStudyPlan(plan(assignment("第一单元作业", "P1", false, false, 1), resource("课件", "http://f/a.pdf")));
        // tvMore opens the task list with status 0 for the plan's subject.
        plan.findViewById(R.id.tvMore).performClick();
        Intent next = nextStarted();
        assertEquals(0, next.getIntExtra("status", -1));
        backend.answer(UrlUtil.get_taskList, "{\"code\":200,\"data\":{\"pages\":1,\"records\":[{\"subjectEnum\":\"math\","
                + "\"title\":\"第四章\",\"userName\":\"王老师\",\"lessonsStepCourseStudyVos\":[{\"id\":\"W1\",\"name\":\"书面作业\","
                + "\"contentType\":8,\"subjectEnum\":\"math\",\"teacherName\":\"王老师\",\"writtenHomework\":\"完成练习册第5页\"}]}]}}");
        backend.answer(UrlUtil.ASSIGNMENTLIST, "{\"code\":200,\"data\":{\"records\":[{\"assignmentName\":\"周末作业\","
                + "\"studentPaperId\":\"P9\",\"subject\":\"初中数学\",\"submitStatus\":true,\"correctStatus\":true,\"correctRate\":\"90\",\"showScore\":true,\"status\":2,\"reviewerType\":1,\"endDate\":\"2030-01-01 00:00:00\",\"createDate\":\"2029-12-01 08:00:00\",\"teacherName\":\"王老师\"}]}}");
        StudyTaskActivity tasks = screens.open(StudyTaskActivity.class, next);
        RecordedRequest list = backend.request(UrlUtil.get_taskList);
        assertEquals("math", list.getRequestUrl().queryParameter("xk"));
        assertEquals("0", list.getRequestUrl().queryParameter("status"));
        // Tasks are filtered by the subject enum "math", but assignments are filtered by the
        // subject name "初中数学".
        assertEquals("初中数学", query(UrlUtil.ASSIGNMENTLIST, "xk"));
        View root = tasks.getWindow().getDecorView();
        assertTrue("task not shown", Backend.settle(() -> findText(root, "第四章") != null));
        assertTrue("work not shown", Backend.settle(() -> findText(root, "周末作业") != null));
        assertNotNull("work result not shown", findText(root, "正确率：90%"));

        // A written-homework row (contentType 8) shows its text in a dialog. It also logs
        // recordAdd with the row id W1 and type 2.
        tapRow(root, "书面作业");
        assertTrue(Backend.settle(() -> Windows.find(R.id.tv_info) != null));
        assertEquals("完成练习册第5页", ((TextView) Windows.find(R.id.tv_info)).getText().toString());
        assertEquals("W1", query(UrlUtil.recordAdd, "sourceId"));
        assertEquals("2", query(UrlUtil.recordAdd, "type"));
    }

    @Test
    public void refreshedWorkRowDoesNotKeepTheStatusIcon() {
        // Template with a name and a status. The first response uses status 3, and the refreshed
        // one uses status 1.
        String work = "{\"code\":200,\"data\":{\"records\":[{\"assignmentName\":\"%s\",\"studentPaperId\":\"P9\",\"submitStatus\":false,"
                + "\"correctStatus\":false,\"status\":%d,\"reviewerType\":1,\"endDate\":\"2030-01-01 00:00:00\",\"createDate\":\"2029-12-01 08:00:00\"}]}}";
        backend.answer(UrlUtil.ASSIGNMENTLIST, String.format(work, "周末作业", 3));
        View root = screens.open(StudyTaskActivity.class, new Intent()).getWindow().getDecorView();
        assertTrue("work not shown", Backend.settle(() -> findText(root, "周末作业") != null));
        backend.answer(UrlUtil.ASSIGNMENTLIST, String.format(work, "周一作业", 1));
        // Posting a refresh event makes the open screen fetch the list again.
        EventBusUtils.getInstance().postRefreshTask();
        assertTrue("work not refreshed", Backend.settle(() -> findText(root, "周一作业") != null));
        // The text's parent is the row that holds ivStatus. After the refresh, that icon must hold
        // no drawable left over from the earlier row.
        View row = (View) findText(root, "周一作业").getParent();
        assertNull(((ImageView) row.findViewById(R.id.ivStatus)).getDrawable());
    }
}
