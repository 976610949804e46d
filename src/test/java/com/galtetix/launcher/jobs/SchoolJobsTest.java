package com.galtetix.launcher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import com.galtetix.launcher.ui.train.util.DataOfExamString;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.ButtonUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LoginUtil;
import com.galtetix.launcher.util.XySpUtils;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13 to 19: the 学习计划 tab, teacher resources, homework online / correction / report, lessons, task lists. */
@RunWith(RobolectricTestRunner.class)
public class SchoolJobsTest {
    private static final String USER = "{\"learnId\":\"L7\",\"nickName\":\"小明\",\"gradeId\":8,\"termId\":1,\"academic\":1,"
            + "\"isMember\":true,\"orgId\":\"O1\",\"orgName\":\"一中\",\"className\":\"二班\",\"versions\":[{\"subject\":\"math\",\"subjectName\":\"数学\",\"editionName\":\"人教版\"}]}";
    private final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        Fresh.reset();
        backend.start();
        resetClicks();
        XySpUtils.setIsShowPrivacy(true);
        ACache.get().put("token", "tok-1");
        Helper.token = "tok-1";
        Helper.ts_user_id = "U9";
        LoginUtil.applyUserBeanToLocal(GsonUtils.fromJson(USER, UserBean.class));
        backend.answer(UrlUtil.URL_GETALLUSER, "{\"code\":200,\"data\":[" + USER + "]}");
        backend.answer("/api/purchase/order/selNewComerOrder", "{\"code\":200,\"data\":true}");
    }

    @After
    public void tearDown() throws Exception {
        // destroyed, so their EventBus subscribers do not answer the next test's events
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        backend.stop();
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The app's tap guards keep the last tap time in statics, across tests too. */
    private static void resetClicks() {
        try {
            for (Class<?> c : new Class<?>[] {ClickUtils.class, ButtonUtils.class}) {
                Field f = c.getDeclaredField("lastClickTime");
                f.setAccessible(true);
                f.setLong(null, 0L);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void pause() {
        long end = System.currentTimeMillis() + 400;
        Backend.settle(() -> System.currentTimeMillis() >= end);
    }

    /** A homework assignment as get_taskHomepage lists it. */
    private static String assignment(String name, String paperId, boolean submitted, boolean corrected, int reviewerType) {
        return "{\"assignmentName\":\"" + name + "\",\"studentPaperId\":\"" + paperId + "\",\"subjectEN\":\"math\","
                + "\"submitStatus\":" + submitted + ",\"correctStatus\":" + corrected + ",\"reviewerType\":" + reviewerType
                + ",\"correctRate\":\"80\",\"status\":1,\"times\":0,\"assignmentStatus\":true,\"endDate\":\"2030-01-01 00:00:00\"}";
    }

    private static String resource(String name, String url) {
        return "{\"id\":\"R-" + name + "\",\"resourceName\":\"" + name + "\",\"fileUrl\":\"" + url + "\"}";
    }

    /** Today's plan: one math record with a homework lesson (assignments) and a lesson with resources. */
    private static String plan(String assignments, String resources) {
        return "{\"code\":200,\"data\":[{\"subjectEnum\":\"math\",\"title\":\"第三章\",\"userName\":\"王老师\","
                + "\"lessonsStepHomeworkVos\":[{\"name\":\"作业课\",\"contentType\":3,\"subjectEnum\":\"math\",\"assignmentsVos\":["
                + assignments + "]},{\"name\":\"资源课\",\"contentType\":3,\"subjectEnum\":\"math\",\"courseResourceVos\":["
                + resources + "]}]}]}";
    }

    /** Opens Home and returns the view of its 学习计划 tab once the plan is shown. */
    private View openStudyPlan(String tasks) {
        backend.answer(UrlUtil.get_taskHomepage, tasks);
        for (Fragment f : open(HomeActivity.class, null).getSupportFragmentManager().getFragments()) {
            if (f instanceof InspectorStudyFragment) {
                View view = f.requireView();
                assertNotNull(backend.request(UrlUtil.get_taskHomepage));
                pause();
                return view;
            }
        }
        throw new AssertionError("no 学习计划 tab");
    }

    private static TextView findText(View view, String text) {
        return find(view, t -> t.equals(text));
    }

    /** The first shown TextView below view whose text matches. */
    private static TextView find(View view, Predicate<String> text) {
        if (view instanceof TextView && text.test(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A text shown in any window (activity, dialog, popup). */
    private static TextView shown(String text) {
        for (View root : Windows.roots()) {
            TextView found = findText(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the list row whose text contains text. */
    private static void tapRow(View root, String text) {
        View row = find(root, t -> t.contains(text));
        assertNotNull("row not shown: " + text, row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        resetClicks();
        row.performClick();
    }

    private static Intent nextStarted() {
        Backend.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next;
    }

    private static long count(Backend backend, String path) {
        return backend.requests.stream().filter(r -> r.getRequestUrl().encodedPath().equals(path)).count();
    }

    @Test
    public void studyPlanShowsTheLearnerAndTodaysTasks() {
        View plan = openStudyPlan(plan(assignment("第一单元作业", "P1", false, false, 1), resource("课件", "http://f/a.pdf")));
        assertEquals(1, ((RecyclerView) plan.findViewById(R.id.ryTask)).getAdapter().getItemCount());
        assertNotNull("subject not shown", findText(plan, "初中数学"));
        assertNotNull("assignment not shown", findText(plan, "第一单元作业"));
        assertNotNull("resource not shown", findText(plan, "我的资源：课件"));
        assertEquals(View.GONE, plan.findViewById(R.id.emptyLayout).getVisibility());
        assertTrue(Backend.settle(() -> "小明".equals(((TextView) plan.findViewById(R.id.tvUsername)).getText().toString())));
        assertEquals("上学期", ((TextView) plan.findViewById(R.id.tvSemesterValue)).getText().toString());
        assertEquals("六三制", ((TextView) plan.findViewById(R.id.tvSystemValue)).getText().toString());
    }

    @Test
    public void emptyPlanOffersTheTaskHistory() {
        View plan = openStudyPlan("{\"code\":200,\"data\":[]}");
        assertEquals(View.VISIBLE, plan.findViewById(R.id.emptyLayout).getVisibility());
        View history = plan.findViewById(R.id.emptyLayout).findViewById(R.id.tv_button);
        assertEquals(View.VISIBLE, history.getVisibility());
        history.performClick();
        Intent next = nextStarted();
        assertEquals(StudyTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("status", 0));

        StudyTaskActivity tasks = open(StudyTaskActivity.class, next);
        assertEquals("历史任务", ((TextView) tasks.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("1", backend.request(UrlUtil.get_taskList).getRequestUrl().queryParameter("status"));
        assertEquals("4", backend.request(UrlUtil.ASSIGNMENTLIST).getRequestUrl().queryParameter("status"));
    }

    @Test
    public void pdfResourceOpensTheViewerWhichLoadsTheFile() {
        String url = OkGoUtils.BASE_URL + "/files/a.pdf";
        View plan = openStudyPlan(plan(assignment("第一单元作业", "P1", false, false, 1), resource("课件", url)));
        tapRow(plan, "我的资源：课件");
        Intent next = nextStarted();
        assertEquals(OpenPdfActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
        RecordedRequest seen = backend.request(UrlUtil.recordAdd);
        assertEquals("R-课件", seen.getRequestUrl().queryParameter("sourceId"));
        assertEquals("1", seen.getRequestUrl().queryParameter("type"));

        open(OpenPdfActivity.class, next);
        assertNotNull("the PDF is not downloaded", backend.request("/files/a.pdf"));
    }

    @Test
    public void otherResourcesOpenByTheirFileType() {
        View plan = openStudyPlan(plan(assignment("第一单元作业", "P1", false, false, 1),
                resource("视频", "http://f/v.mp4") + "," + resource("录音", "http://f/r.mp3") + ","
                        + resource("教案", "http://f/d.docx") + "," + resource("图片", "http://f/p.png")));
        tapRow(plan, "我的资源：视频");
        Intent video = nextStarted();
        assertEquals(ReSourcesVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://f/v.mp4", video.getStringExtra("videoUrl"));
        tapRow(plan, "我的资源：录音");
        Intent audio = nextStarted();
        assertEquals(HtmlShow.class.getName(), audio.getComponent().getClassName());
        assertEquals("http://f/r.mp3", audio.getStringExtra("url"));
        tapRow(plan, "我的资源：教案");
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=http://f/d.docx", nextStarted().getStringExtra("url"));
        assertTrue(Backend.settle(() -> count(backend, UrlUtil.recordAdd) == 3));

        runClock(Duration.ofSeconds(1));  // PictureSelector ignores a tap within 600 ms of elapsedRealtime 0 (Robolectric's clock starts near 0)
        tapRow(plan, "我的资源：图片");
        Intent preview = nextStarted();
        assertTrue(preview.getComponent().getClassName(), preview.getComponent().getClassName().startsWith("com.luck.picture"));
        pause();
        assertEquals("an image view is logged", 3, count(backend, UrlUtil.recordAdd));
    }

    private static final String PAPER = "{\"code\":200,\"data\":[{\"quesId\":\"Q1\",\"cate\":1},{\"quesId\":\"Q2\",\"cate\":1}]}";

    @Test
    public void openAssignmentLoadsItsQuestionsIntoTheAnswerScreen() throws Exception {
        backend.answer(UrlUtil.PAPERQUES, PAPER);
        View plan = openStudyPlan(plan(assignment("第一单元作业", "P1", false, false, 0), resource("课件", "http://f/a.pdf")));
        tapRow(plan, "第一单元作业");
        assertEquals("P1", backend.request(UrlUtil.PAPERQUES).getRequestUrl().queryParameter("studentPaperId"));
        Intent next = nextStarted();
        assertEquals(PaperExamNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P1", next.getStringExtra("examID"));
        assertEquals(99, next.getIntExtra("examType", 0));
        assertEquals(0, next.getIntExtra("reviewerType", -1));
        JSONObject paper = new JSONObject(DataStringOfPaper.getInstance().getData());
        assertEquals("第一单元作业", paper.getString("title"));
        assertEquals(2, paper.getJSONArray("items").length());
        assertEquals("Q2", paper.getJSONArray("items").getJSONObject(1).getJSONObject("ques").getString("quesId"));
        assertEquals(20, paper.getInt("subject"));

        PaperExamNewActivity exam = open(PaperExamNewActivity.class, next);
        assertEquals("第一单元作业", ((TextView) exam.findViewById(R.id.tv_title_left)).getText().toString());
        assertEquals(2, ((RecyclerView) exam.findViewById(R.id.rv_ques)).getAdapter().getItemCount());
        backend.answer(UrlUtil.SAVEUSERJSON, "{\"code\":200,\"msg\":\"ok\"}");
        backend.answer(UrlUtil.SUBMITASSIGNMENT, "{\"code\":200,\"msg\":\"ok\",\"data\":\"ok\"}");
        resetClicks();
        exam.findViewById(R.id.llNext).performClick();
        resetClicks();
        exam.findViewById(R.id.llNext).performClick();
        assertNotNull(backend.request(UrlUtil.SAVEUSERJSON));
        assertTrue("no unanswered warning", Backend.settle(() -> shown("第1,2题未作答,确定提交吗？") != null));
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
        backend.answer(UrlUtil.PAPERQUES, "{\"code\":500,\"msg\":\"作业已撤回\"}");
        View plan = openStudyPlan(plan(assignment("第一单元作业", "P1", false, false, 1) + ","
                + assignment("第二单元作业", "P2", true, false, 0), resource("课件", "http://f/a.pdf")));
        tapRow(plan, "第一单元作业");
        assertNotNull(backend.request(UrlUtil.PAPERQUES));
        assertTrue(Backend.settle(() -> "作业已撤回".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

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
        View plan = openStudyPlan(plan(assignment("第一单元作业", "P1", true, false, 1), resource("课件", "http://f/a.pdf")));
        tapRow(plan, "第一单元作业");
        assertNotNull(backend.request(UrlUtil.PAPERQUES));
        Intent next = nextStarted();
        assertEquals(ExamCorrectNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P1", next.getStringExtra("examID"));
        JSONObject paper = new JSONObject(DataOfExamString.getInstance().getData());
        assertEquals("P1", paper.getString("trainingId"));
        assertEquals(2, paper.getJSONArray("items").length());

        ExamCorrectNewActivity correct = open(ExamCorrectNewActivity.class, next);
        assertFalse("nothing to correct", correct.isFinishing());
        assertEquals("第一单元作业", ((TextView) correct.findViewById(R.id.tv_title_left)).getText().toString());
        assertEquals(2, ((RecyclerView) correct.findViewById(R.id.rv_ques)).getAdapter().getItemCount());
        backend.answer(UrlUtil.ASSIGNMENT, "{\"code\":200,\"msg\":\"ok\",\"data\":\"ok\"}");
        backend.answer(UrlUtil.REPORT, REPORT);
        resetClicks();
        correct.findViewById(R.id.tv_correct).performClick();
        resetClicks();
        correct.findViewById(R.id.tv_correct).performClick();
        JSONObject marks = new JSONObject(backend.request(UrlUtil.ASSIGNMENT).getBody().readUtf8());
        assertEquals("P1", marks.getString("schoolAssignmentStudentId"));
        assertEquals(2, marks.getJSONArray("quesItems").length());
        assertEquals(1, marks.getJSONArray("quesItems").getJSONObject(1).getInt("userMark"));
        assertNotNull(backend.request(UrlUtil.REPORT));
        assertTrue(Backend.settle(() -> shown("作业已提交！您的正确率为：80%") != null));
        shown("去查看作业报告").performClick();
        assertEquals(HomeWorkReportActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static final String REPORT = "{\"code\":200,\"data\":{\"correctCount\":\"4\",\"quesCount\":5,\"correctRate\":80,"
            + "\"answerTime\":125000,\"quesDegree\":[{\"degreeType\":1,\"quesCount\":5}],\"pointJson\":[{\"pointId\":\"K1\","
            + "\"pointName\":\"一次函数\",\"quesCount\":5,\"correctRate\":80}],\"quesItemList\":[]}}";

    private HomeWorkReportActivity openReport() {
        backend.answer(UrlUtil.REPORT, REPORT);
        View plan = openStudyPlan(plan(assignment("第一单元作业", "P1", true, true, 1), resource("课件", "http://f/a.pdf")));
        tapRow(plan, "第一单元作业");
        assertEquals("P1", backend.request(UrlUtil.REPORT).getRequestUrl().queryParameter("studentPaperId"));
        Intent next = nextStarted();
        assertEquals(HomeWorkReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P1", next.getStringExtra("studentPaperId"));
        assertEquals("第一单元作业", next.getStringExtra("title"));
        return open(HomeWorkReportActivity.class, next);
    }

    @Test
    public void correctedAssignmentShowsItsReport() {
        HomeWorkReportActivity report = openReport();
        View root = report.getWindow().getDecorView();
        assertEquals("第一单元作业", ((TextView) report.findViewById(R.id.tv_title_left)).getText().toString());
        assertEquals("80%", ((TextView) report.findViewById(R.id.tv_correct_rate)).getText().toString());
        assertEquals("5", ((TextView) report.findViewById(R.id.tv_ques_count)).getText().toString());
        assertEquals("02:05", ((TextView) report.findViewById(R.id.tv_answer_time)).getText().toString());
        assertNotNull("knowledge point not listed", findText(root, "一次函数"));
    }

    @Test
    public void reportPointVideoIsForVipOnly() {
        HomeWorkReportActivity report = openReport();
        Helper.ISVIP = false;
        resetClicks();
        findText(report.getWindow().getDecorView(), "一次函数").performClick();
        assertTrue("exchange dialog not shown", Backend.settle(() -> Windows.find(R.id.button_redeem) != null));
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    /** Today's plan with one Chinese (liberal-arts) lesson card. */
    private static final String LESSON = "{\"code\":200,\"data\":[{\"subjectEnum\":\"chinese\",\"title\":\"第二单元\",\"userName\":\"李老师\","
            + "\"lessonsStepCourseStudyVos\":[{\"name\":\"古诗两首\",\"contentType\":3,\"subjectEnum\":\"chinese\","
            + "\"bookId\":\"B1\",\"chapterId\":\"C1\"}]}]}";

    @Test
    public void plannedLessonCreatesAPracticeAndOpensIt() {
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
        Backend.settle(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent next = nextStarted();
        assertEquals(PaperExamNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T42", next.getStringExtra("examID"));
        assertEquals(4, next.getIntExtra("examType", 0));
    }

    @Test
    public void practiceThatIsNotCreatedOpensNothing() {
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

    private static void runClock(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        pause();
    }

    @Test
    public void taskListPerSubjectShowsTasksAndWork() {
        View plan = openStudyPlan(plan(assignment("第一单元作业", "P1", false, false, 1), resource("课件", "http://f/a.pdf")));
        plan.findViewById(R.id.tvMore).performClick();
        Intent next = nextStarted();
        assertEquals(0, next.getIntExtra("status", -1));
        backend.answer(UrlUtil.get_taskList, "{\"code\":200,\"data\":{\"pages\":1,\"records\":[{\"subjectEnum\":\"math\","
                + "\"title\":\"第四章\",\"userName\":\"王老师\",\"lessonsStepCourseStudyVos\":[{\"id\":\"W1\",\"name\":\"书面作业\","
                + "\"contentType\":8,\"subjectEnum\":\"math\",\"teacherName\":\"王老师\",\"writtenHomework\":\"完成练习册第5页\"}]}]}}");
        backend.answer(UrlUtil.ASSIGNMENTLIST, "{\"code\":200,\"data\":{\"records\":[{\"assignmentName\":\"周末作业\","
                + "\"studentPaperId\":\"P9\",\"subject\":\"初中数学\",\"submitStatus\":true,\"correctStatus\":true,\"correctRate\":\"90\",\"showScore\":true,\"status\":2,\"reviewerType\":1,\"endDate\":\"2030-01-01 00:00:00\",\"createDate\":\"2029-12-01 08:00:00\",\"teacherName\":\"王老师\"}]}}");
        StudyTaskActivity tasks = open(StudyTaskActivity.class, next);
        RecordedRequest list = backend.request(UrlUtil.get_taskList);
        assertEquals("math", list.getRequestUrl().queryParameter("xk"));
        assertEquals("0", list.getRequestUrl().queryParameter("status"));
        assertEquals("初中数学", backend.request(UrlUtil.ASSIGNMENTLIST).getRequestUrl().queryParameter("xk"));
        View root = tasks.getWindow().getDecorView();
        assertTrue("task not shown", Backend.settle(() -> findText(root, "第四章") != null));
        assertTrue("work not shown", Backend.settle(() -> findText(root, "周末作业") != null));
        assertNotNull("work result not shown", findText(root, "正确率：90%"));

        tapRow(root, "书面作业");
        assertTrue(Backend.settle(() -> Windows.find(R.id.tv_info) != null));
        assertEquals("完成练习册第5页", ((TextView) Windows.find(R.id.tv_info)).getText().toString());
        assertEquals("W1", backend.request(UrlUtil.recordAdd).getRequestUrl().queryParameter("sourceId"));
        assertEquals("2", backend.request(UrlUtil.recordAdd).getRequestUrl().queryParameter("type"));
    }
}
