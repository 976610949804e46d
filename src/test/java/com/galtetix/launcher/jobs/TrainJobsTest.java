/*
 * Walks the science training flows under Robolectric, from the subject fragment through the
 * challenge, exam-prep, self-assessment, unit self-test, final-problem and olympiad screens to
 * PaperExamNewActivity. Each test signs in with logIn, registers canned JSON replies on backend,
 * and hosts ScienceStudyFragment or builds a later activity directly from the intent the previous
 * screen started. It then taps through with click, which clears ClickUtils' tap throttle first. It
 * checks the query strings and bodies the screens sent and the extras they passed on. Replies
 * arrive asynchronously, so conditions are awaited with Backend.settle, and later advances the
 * main looper's clock for screens that act on a delay.
 */
package com.galtetix.launcher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.GsonUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.UserBean;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.testing.Backend;
import com.galtetix.launcher.testing.Fresh;
import com.galtetix.launcher.testing.Windows;
import com.galtetix.launcher.ui.KnowledgeSweepingActivity;
import com.galtetix.launcher.ui.KnowledgeSweepingNewActivity;
import com.galtetix.launcher.ui.aiStudy.AdvancedChallengeActivity;
import com.galtetix.launcher.ui.aiStudy.CreateTrainingFragment;
import com.galtetix.launcher.ui.aiStudy.FinalProblemActivity;
import com.galtetix.launcher.ui.aiStudy.OlympiadActivity;
import com.galtetix.launcher.ui.aiStudy.PointSettingActivity;
import com.galtetix.launcher.ui.aiStudy.ScienceStudyFragment;
import com.galtetix.launcher.ui.aiStudy.TestActivity;
import com.galtetix.launcher.ui.aiStudy.TestRecordActivity;
import com.galtetix.launcher.ui.aiStudy.TestReportActivity;
import com.galtetix.launcher.ui.vip.DialogExchangeFragment;
import com.galtetix.launcher.ui.train.PaperExamNewActivity;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LoginUtil;
import com.galtetix.launcher.util.XySpUtils;
import java.lang.reflect.Field;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The science trainings of the AI精准练 tab, from the subject screen to the exam screen. */
@RunWith(RobolectricTestRunner.class)
public class TrainJobsTest {
    /**
     * A fresh backend per test instance, started in setUp and stopped in tearDown; answer returns
     * the backend itself, so replies are chained.
     */
    private final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Clears static state before the backend starts, because logIn and the screens write
        // static fields such as Helper.token that would otherwise carry over from an earlier test.
        Fresh.reset();
        backend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** The logged-in learner as MainActivity stores it from getAllUser: grade 8, maths textbook B1. */
    static void logIn(String memberType) {
        // Sets the privacy flag and both copies of the token, so that screens reading either the
        // cache or Helper find the learner signed in.
        XySpUtils.setIsShowPrivacy(true);
        ACache.get().put("token", "tok-1");
        Helper.token = "tok-1";
        // memberType is spliced into the JSON; the tests that pass EVIP are the ones that reach
        // FEATURE_QUOTA_USE and get the exchange dialog instead of a training.
        UserBean user = GsonUtils.fromJson("{\"learnId\":\"L7\",\"name\":\"小明\",\"gradeId\":8,\"termId\":1,\"isMember\":true,"
                + "\"memberType\":\"" + memberType + "\",\"versions\":[{\"subject\":\"math\",\"subjectName\":\"数学\","
                + "\"bookId\":\"B1\",\"editionName\":\"人教版\"},{\"subject\":\"chinese\",\"subjectName\":\"语文\","
                + "\"bookId\":\"B2\",\"editionName\":\"部编版\"}]}", UserBean.class);
        // Stores the parsed learner locally, including the math edition with bookId B1, which the
        // subject arguments below reuse.
        LoginUtil.applyUserBeanToLocal(user);
    }

    static FragmentActivity host(Fragment fragment, Bundle args) {
        // Arguments must be set before the fragment is added, because the fragment reads them when
        // it creates its view.
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views can be found through the
        // returned activity as soon as this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The arguments AIStudyFragment gives a subject fragment. */
    static Bundle subjectArgs(String bookId, String subjectEn, String subjectName) {
        Bundle bundle = new Bundle();
        // The numeric subject id comes from SubjectBase by its English name; the math tests then
        // expect 20 to reach the server and the following intents.
        bundle.putInt("subject", com.galtetix.launcher.entity.SubjectBase.GetSubject(subjectEn).Id);
        bundle.putString("bookId", bookId);
        bundle.putString("subjectEn", subjectEn);
        bundle.putString("editionName", "人教版");
        bundle.putString("subjectName", subjectName);
        bundle.putString("term", "八年级上学期");
        return bundle;
    }

    static Intent next(Activity activity, Class<?> expected) {
        // Takes the intent off the queue rather than peeking, so each call checks a different
        // start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    static void click(View view) {
        assertNotNull(view);
        // Each test taps several times within milliseconds, which ClickUtils would drop, so the
        // throttle is cleared before every tap.
        resetClicks();
        view.performClick();
    }

    /** ClickUtils drops a tap within 1 s of the last one; a learner's taps are further apart. */
    static void resetClicks() {
        try {
            // lastClickTime is a private static field, so it is set by reflection with a null
            // receiver. Writing 0 puts the last tap far enough back that the next one counts, and
            // a missing field surfaces as an AssertionError that fails the test.
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void scienceBasicsChallengeCreatesATrainingAndOpensTheExam() {
        logIn("VIP");
        // The chain follows the screens in order: the study id C11 picks the chapter, two points
        // at level 0 fill it, and pointAddTraining creates training T5, whose info and details
        // feed the popup and the exam.
        backend.answer(UrlUtil.getStudyId, "{\"code\":200,\"data\":\"C11\"}")
                .answer(UrlUtil.GETCHAPTERLIST, "{\"code\":200,\"data\":[{\"chapterId\":\"C1\",\"chapterName\":\"第一章\","
                        + "\"children\":[{\"chapterId\":\"C11\",\"chapterName\":\"1.1 有理数\",\"children\":[]}]}]}")
                .answer(UrlUtil.BOOK_POINTLIST, "{\"code\":200,\"data\":[{\"id\":\"P1\",\"name\":\"正数\",\"level\":0,\"status3\":0},"
                        + "{\"id\":\"P2\",\"name\":\"负数\",\"level\":0,\"status3\":0}]}")
                .answer(UrlUtil.pointAddTraining, "{\"code\":200,\"data\":\"T5\"}")
                .answer(UrlUtil.pointTrainingInfo, "{\"code\":200,\"data\":{\"times\":600000,\"pointItems\":"
                        + "[{\"pointName\":\"正数\",\"quesCount\":3,\"degree\":\"1\"}]}}")
                .answer(UrlUtil.TRAININGDETAILS, "{\"code\":200,\"data\":{\"trainingId\":\"T5\",\"source\":9,\"subject\":20,"
                        + "\"items\":[]}}");
        FragmentActivity home = host(new ScienceStudyFragment(), subjectArgs("B1", "math", "数学"));

        // The basics button asks for a study id with type 1; the promotion button in the next test
        // sends type 2.
        click(home.findViewById(R.id.ivStartBasics));
        RecordedRequest studyId = backend.request(UrlUtil.getStudyId);
        assertEquals("B1", studyId.getRequestUrl().queryParameter("bookId"));
        assertEquals("1", studyId.getRequestUrl().queryParameter("type"));
        Backend.settle(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent challenge = next(home, KnowledgeSweepingNewActivity.class);
        // The chapter id C11 from the getStudyId reply is passed on as the challenge's chapterId.
        assertEquals(1, challenge.getIntExtra("type", 0));
        assertEquals("C11", challenge.getStringExtra("chapterId"));
        assertTrue(challenge.getBooleanExtra("hideTask", false));

        // The challenge screen is built from the captured intent, as the system would start it.
        KnowledgeSweepingNewActivity sweep = Robolectric.buildActivity(KnowledgeSweepingNewActivity.class, challenge).setup().get();
        assertEquals("C11", backend.request(UrlUtil.BOOK_POINTLIST).getRequestUrl().queryParameter("chapterId"));
        TextView start = sweep.findViewById(R.id.tvStart);
        // The start label changes only after the point list has arrived; with both points at level
        // 0, the body asserted below asks for level 1 with P1 and P2.
        assertTrue(Backend.settle(() -> "挑战青铜".contentEquals(start.getText())));
        click(start);
        String body = backend.request(UrlUtil.pointAddTraining).getBody().readUtf8();
        assertTrue(body, body.contains("\"level\":1") && body.contains("P1") && body.contains("P2"));
        assertEquals("T5", backend.request(UrlUtil.pointTrainingInfo).getRequestUrl().queryParameter("trainingId"));
        // The training-info popup brings its own tvStart in another window, so the wait is for a
        // tvStart other than the activity's own.
        Backend.settle(() -> Windows.find(R.id.tvStart) != start && Windows.find(R.id.tvStart) != null);
        click(Windows.find(R.id.tvStart));
        // The return value is ignored; the details request is what the popup's button sends on the
        // way to the exam screen.
        backend.request(UrlUtil.TRAININGDETAILS);
        Backend.settle(() -> shadowOf(sweep).peekNextStartedActivity() != null);
        Intent exam = next(sweep, PaperExamNewActivity.class);
        // The training id T5 from the pointAddTraining reply becomes the exam's examID, and the
        // level from the body travels with it.
        assertEquals("T5", exam.getStringExtra("examID"));
        assertEquals(1, exam.getIntExtra("level", 0));
    }

    @Test
    public void challengeRefusedByTheServerShowsItsMessageAndOpensNothing() {
        logIn("VIP");
        // A code 500 reply carries its msg, which the toast must show, and no activity may start.
        backend.answer(UrlUtil.getStudyId, "{\"code\":500,\"msg\":\"教材暂无章节\"}");
        FragmentActivity home = host(new ScienceStudyFragment(), subjectArgs("B1", "math", "数学"));
        click(home.findViewById(R.id.ivStartPromotion));
        assertEquals("2", backend.request(UrlUtil.getStudyId).getRequestUrl().queryParameter("type"));
        assertTrue(Backend.settle(() -> "教材暂无章节".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void evipLearnerMayOnlyTakeTheFirstLevelOfAChallenge() {
        logIn("EVIP");
        // One point already at level 1 with status3 1 moves the label on to the next level, which
        // an EVIP learner may not take, so the tap asks for quota.
        backend.answer(UrlUtil.GETCHAPTERLIST, "{\"code\":200,\"data\":[{\"chapterId\":\"C11\",\"chapterName\":\"1.1 有理数\",\"children\":[]}]}")
                .answer(UrlUtil.BOOK_POINTLIST, "{\"code\":200,\"data\":[{\"id\":\"P1\",\"level\":1,\"status3\":1}]}")
                .answer(UrlUtil.FEATURE_QUOTA_USE, "{\"code\":200,\"data\":{\"allowed\":false}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeSweepingNewActivity.class)
                .putExtra("type", 1).putExtra("bookId", "B1").putExtra("subject", 20).putExtra("chapterId", "C11");
        KnowledgeSweepingNewActivity sweep = Robolectric.buildActivity(KnowledgeSweepingNewActivity.class, intent).setup().get();
        TextView start = sweep.findViewById(R.id.tvStart);
        assertTrue(Backend.settle(() -> "挑战白银".contentEquals(start.getText())));
        click(start);
        String quota = backend.request(UrlUtil.FEATURE_QUOTA_USE).getBody().readUtf8();
        // The quota request names the UNAVAILABLE feature, and the reply's allowed false leads to
        // the exchange dialog.
        assertTrue(quota, quota.contains("UNAVAILABLE"));
        assertTrue(Backend.settle(() -> sweep.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DialogExchangeFragment)));
        // RecordedRequest.getPath includes the query string, so the training path is matched by
        // prefix.
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().startsWith(UrlUtil.pointAddTraining)));
    }

    /** Whether view or one of its children shows text. */
    static boolean shows(View view, String text) {
        // A TextView is matched on its own text only; it is not searched further.
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        // A view that is neither a TextView nor a ViewGroup leaves group null, so the loop never
        // runs and the result is false.
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
        for (int i = 0; group != null && i < group.getChildCount(); i++) {
            if (shows(group.getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static void later(long millis) {
        // Moves the paused main looper's clock forward by millis and runs every task that falls
        // due, which is how delayed posts in the screens fire.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    @Test
    public void examPrepPracticeTestsTheWeakPointsOfTheStudyPoint() {
        logIn("VIP");
        // Study point K3 comes back from GETSTUDYPOINT, and its two child points P1 and P2 produce
        // the 2/2 count asserted below.
        backend.answer(UrlUtil.GETSTUDYPOINT, "{\"code\":200,\"data\":{\"id\":\"K3\",\"name\":\"一元一次方程\"}}")
                .answer(UrlUtil.GETCHAPTERSTEP, "{\"code\":200,\"data\":{\"key\":1}}")
                .answer(UrlUtil.SONPOINTLIST, "{\"code\":200,\"data\":[{\"id\":\"P1\",\"status\":2},{\"id\":\"P2\",\"status\":3}]}")
                .answer(UrlUtil.CREATETRAINTOATLAS, "{\"code\":200,\"data\":\"T8\"}")
                .answer(UrlUtil.TRAININGDETAILS, "{\"code\":200,\"data\":{\"trainingId\":\"T8\",\"subject\":20,"
                        + "\"pointIds\":[\"P1\"],\"items\":[]}}");
        FragmentActivity home = host(new ScienceStudyFragment(), subjectArgs("B1", "math", "数学"));

        click(home.findViewById(R.id.ivPrepareModel));
        RecordedRequest studyPoint = backend.request(UrlUtil.GETSTUDYPOINT);
        assertEquals("20", studyPoint.getRequestUrl().queryParameter("subject"));
        Backend.settle(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent prep = next(home, KnowledgeSweepingActivity.class);
        // The study point's id K3 is passed on as chapterId, and type 3 selects exam prep.
        assertEquals(3, prep.getIntExtra("type", 0));
        assertEquals("K3", prep.getStringExtra("chapterId"));

        KnowledgeSweepingActivity sweep = Robolectric.buildActivity(KnowledgeSweepingActivity.class, prep).setup().get();
        RecordedRequest step = backend.request(UrlUtil.GETCHAPTERSTEP);
        // The step query uses the chapterId from the intent as sourceId, with type 2.
        assertEquals("K3", step.getRequestUrl().queryParameter("sourceId"));
        assertEquals("2", step.getRequestUrl().queryParameter("type"));
        TextView start = sweep.findViewById(R.id.tv_start);
        // later runs inside the condition, so each check moves the clock another 500 ms until the
        // delayed point request has been sent and answered.
        assertTrue(Backend.settle(() -> {
            later(500);  // the points are asked for 500 ms after the step
            return start.getText().toString().endsWith("弱项检测");
        }));
        assertEquals("2/2未测  弱项检测", start.getText().toString());
        click(sweep.findViewById(R.id.ll_start));
        String form = backend.request(UrlUtil.CREATETRAINTOATLAS).getBody().readUtf8();
        // The body is form-encoded, so the joined ids P1,P2 appear as P1%2CP2.
        assertTrue(form, form.contains("sourceId=K3") && form.contains("pointIds=P1%2CP2") && form.contains("noteSource=2"));
        backend.request(UrlUtil.TRAININGDETAILS);
        // Advancing 2 s on each check lets the loading popup's timed close start the exam.
        assertTrue(Backend.settle(() -> {
            later(2000);  // the loading popup shows the counts for 2 s
            return shadowOf(sweep).peekNextStartedActivity() != null;
        }));
        Intent exam = next(sweep, PaperExamNewActivity.class);
        assertEquals("T8", exam.getStringExtra("examID"));
    }

    @Test
    public void examPrepChapterAfterStudyOffersTheAfterStudyTest() {
        logIn("VIP");
        // The first step reply uses key 1; it is replaced with key 3 before the second chapter is
        // tapped.
        backend.answer(UrlUtil.GETCHAPTERSTEP, "{\"code\":200,\"data\":{\"key\":1}}")
                .answer(UrlUtil.POINTPOINTLIST, "{\"code\":200,\"data\":[{\"id\":\"K3\",\"name\":\"一元一次方程\",\"children\":[]},"
                        + "{\"id\":\"K4\",\"name\":\"二元一次方程组\",\"children\":[]}]}")
                .answer(UrlUtil.SONPOINTLIST, "{\"code\":200,\"data\":[{\"id\":\"P1\",\"status\":2},{\"id\":\"P2\",\"status\":1}]}")
                .answer(UrlUtil.CREATETRAINTOATLAS, "{\"code\":200,\"data\":\"T8\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeSweepingActivity.class)
                .putExtra("type", 3).putExtra("subject", 20).putExtra("chapterId", "K3");
        KnowledgeSweepingActivity sweep = Robolectric.buildActivity(KnowledgeSweepingActivity.class, intent).setup().get();
        TextView start = sweep.findViewById(R.id.tv_start);
        RecyclerView chapters = sweep.findViewById(R.id.ry_subject);
        assertTrue(Backend.settle(() -> {
            later(500);
            // Both conditions are needed: the label shows that the points arrived, and two
            // children show that both chapter rows are bound before one is tapped.
            return start.getText().toString().endsWith("弱项检测") && chapters.getChildCount() == 2;
        }));
        // A later answer for the same path serves the new reply, so the step fetched for the
        // tapped chapter K4 returns key 3.
        backend.answer(UrlUtil.GETCHAPTERSTEP, "{\"code\":200,\"data\":{\"key\":3}}");
        click(chapters.getChildAt(1));  // a chapter whose points were studied
        assertTrue(Backend.settle(() -> "学后检测".contentEquals(start.getText())));
        assertEquals("完成挑战，查漏补缺", ((TextView) sweep.findViewById(R.id.tv_start_tips)).getText().toString());
        click(sweep.findViewById(R.id.ll_start));
        String form = backend.request(UrlUtil.CREATETRAINTOATLAS).getBody().readUtf8();
        // The assertions pin the body: sourceId is the tapped chapter K4, step echoes key 3, and
        // pointIds is "P1," encoded as P1%2C, then the next field's ampersand; of the two points,
        // only P1 (status 2) is listed.
        assertTrue(form, form.contains("sourceId=K4") && form.contains("pointIds=P1%2C&") && form.contains("step=3"));
    }

    @Test
    public void selfAssessmentMarksKnownPointsAndTestsThem() {
        logIn("VIP");
        // One chapter C11 holds a single point P1, and the asserted bodies carry its ids.
        backend.answer(UrlUtil.getPointCategory, "{\"code\":200,\"data\":{\"chapters\":[{\"id\":\"C1\",\"name\":\"第一章\","
                        + "\"open\":true,\"children\":[{\"id\":\"C11\",\"name\":\"1.1 有理数\",\"open\":true,\"children\":[],"
                        + "\"points\":[{\"id\":\"P1\",\"name\":\"正数\",\"parentId\":\"C11\"}]}]}]}}")
                .answer(UrlUtil.categoryAdd, "{\"code\":200}")
                .answer(UrlUtil.addTraining, "{\"code\":200,\"data\":\"T3\"}")
                .answer("/jyeoo/JieLingTrainDetail", "{\"code\":200,\"data\":{\"trainingId\":\"T3\",\"items\":[],\"pointIds\":[\"P1\"]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointSettingActivity.class)
                .putExtra("mBookId", "B1").putExtra("subjectId", 20).putExtra("type", 1);
        PointSettingActivity setting = Robolectric.buildActivity(PointSettingActivity.class, intent).setup().get();
        assertEquals("B1", backend.request(UrlUtil.getPointCategory).getRequestUrl().queryParameter("bookId"));
        // llSelect may be absent or hidden until the category tree arrives, so both cases are
        // checked before it is tapped.
        assertTrue(Backend.settle(() -> setting.findViewById(R.id.llSelect) != null && setting.findViewById(R.id.llSelect).isShown()));
        click(setting.findViewById(R.id.llSelect));
        String add = backend.request(UrlUtil.categoryAdd).getBody().readUtf8();
        // Marking a point as known sends both the point id and its parent chapter id.
        assertTrue(add, add.contains("P1") && add.contains("C11"));
        TextView go = setting.findViewById(R.id.tvSelectPoint);
        // The label counts the marked points, so one marked point gives 1.
        assertEquals("1个标熟，去检测", go.getText().toString());
        click(go);
        String training = backend.request(UrlUtil.addTraining).getBody().readUtf8();
        assertTrue(training, training.contains("P1") && training.contains("B1"));
        backend.request("/jyeoo/JieLingTrainDetail");
        assertTrue(Backend.settle(() -> {
            // As in exam prep, the clock is moved 2 s on each check so the delayed start of the
            // exam can run.
            later(2000);
            return shadowOf(setting).peekNextStartedActivity() != null;
        }));
        assertEquals("T3", next(setting, PaperExamNewActivity.class).getStringExtra("examID"));
    }

    @Test
    public void unitSelfTestBuildsAPaperForTheFirstUnit() {
        logIn("VIP");
        backend.answer(UrlUtil.GETBOOKCHAPTERLIST, "{\"code\":200,\"data\":[{\"id\":\"U1\",\"name\":\"第一单元\"},{\"id\":\"U2\",\"name\":\"第二单元\"}]}")
                .answer(UrlUtil.createTrainToIntroduced, "{\"code\":200,\"data\":\"T2\"}")
                .answer(UrlUtil.training_details, "{\"code\":200,\"data\":{\"trainingId\":\"T2\",\"source\":116,\"quesCount\":\"10\","
                        + "\"title\":\"第一单元自测\",\"degreeType\":\"2\",\"items\":[],\"pointIds\":[\"P1\"]}}");
        FragmentActivity home = host(new ScienceStudyFragment(), subjectArgs("B1", "math", "数学"));
        // The self-test screen opens without a server call, so its intent is taken at once with no
        // settle.
        click(home.findViewById(R.id.llTestAndTest));
        Intent intent = next(home, TestActivity.class);

        TestActivity test = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        assertEquals("B1", backend.request(UrlUtil.GETBOOKCHAPTERLIST).getRequestUrl().queryParameter("bookId"));
        // The unit name may be nested below testUnit, so shows searches its whole subtree.
        assertTrue(Backend.settle(() -> shows(test.findViewById(R.id.testUnit), "第一单元")));
        click(test.findViewById(R.id.tvStartUnitTest));
        String form = backend.request(UrlUtil.createTrainToIntroduced).getBody().readUtf8();
        // The form is sent before training_details is asked for, so these values come from the
        // screen: the first unit U1, 10 questions, degree 2, the book B1 and noteSource 1.
        assertTrue(form, form.contains("chapterId=U1") && form.contains("noteSource=1") && form.contains("tiShu=10")
                && form.contains("degree=2") && form.contains("bookId=B1"));
        assertEquals("T2", backend.request(UrlUtil.training_details).getRequestUrl().queryParameter("trainingId"));
        assertTrue(Backend.settle(() -> Windows.find(R.id.tvStart) != null));
        click(Windows.find(R.id.tvStart));
        Intent exam = next(test, PaperExamNewActivity.class);
        assertEquals("T2", exam.getStringExtra("examID"));
        // examType 116 comes from the source field of the details reply.
        assertEquals(116, exam.getIntExtra("examType", 0));
    }

    @Test
    public void selfTestRecordsOpenAFinishedTestsReport() {
        logIn("VIP");
        backend.answer(UrlUtil.GET_TRAIN_INFO, "{\"code\":200,\"data\":{\"current\":1,\"pages\":1,\"total\":1,\"records\":["
                        + "{\"trainingId\":\"T2\",\"title\":\"第一单元自测\",\"subject\":20,\"status\":2,\"correctRate\":\"90\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
                .putExtra("bookId", "B1").putExtra("subjectEn", "math").putExtra("subjectVersion", "数学-人教版");
        TestActivity test = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        click(test.findViewById(R.id.tvLookRecord));
        Intent recordsIntent = next(test, TestRecordActivity.class);

        TestRecordActivity records = Robolectric.buildActivity(TestRecordActivity.class, recordsIntent).setup().get();
        String query = backend.request(UrlUtil.GET_TRAIN_INFO).getBody().readUtf8();
        // The record query is a JSON body naming the book from the intent and learnType "4".
        assertTrue(query, query.contains("\"bookId\":\"B1\"") && query.contains("\"learnType\":\"4\""));
        androidx.recyclerview.widget.RecyclerView list = records.findViewById(R.id.ryRecord);
        // The first row exists only after the records reply is bound, so the wait is on its view
        // holder.
        assertTrue(Backend.settle(() -> list.findViewHolderForAdapterPosition(0) != null));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTestReport));
        Intent report = next(records, TestReportActivity.class);
        // trainingId comes from the record and subjectEn from the intent this screen was given.
        assertEquals("T2", report.getStringExtra("trainingId"));
        assertEquals("math", report.getStringExtra("subjectEn"));
    }

    @Test
    public void selfTestWithoutChaptersSaysSoAndBuildsNothing() {
        logIn("VIP");
        backend.answer(UrlUtil.GETBOOKCHAPTERLIST, "{\"code\":200,\"data\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
                .putExtra("bookId", "B1").putExtra("subjectEn", "math").putExtra("subjectVersion", "数学-人教版");
        TestActivity test = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        backend.request(UrlUtil.GETBOOKCHAPTERLIST);
        // An empty chapter list produces only the toast.
        assertTrue(Backend.settle(() -> "该学科暂无章节".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void evipLearnerGetsTheUpgradeOfferInsteadOfSelfAssessment() {
        logIn("EVIP");
        backend.answer(UrlUtil.FEATURE_QUOTA_USE, "{\"code\":200,\"data\":{\"allowed\":false}}");
        FragmentActivity sweep = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Called through the static opener with the book, subject 20 and type 1; for an EVIP
        // learner it checks quota before any screen opens.
        PointSettingActivity.openActivity(sweep, "B1", 20, 1);  // as KnowledgeSweeping*Activity's point-setting button does
        assertTrue(backend.request(UrlUtil.FEATURE_QUOTA_USE).getBody().readUtf8().contains("UNAVAILABLE"));
        assertTrue(Backend.settle(() -> sweep.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DialogExchangeFragment)));
        // The refusal shows the exchange dialog on the calling activity and starts nothing.
        assertNull(shadowOf(sweep).peekNextStartedActivity());
    }

    /**
     * A single stage F1; it is shared by the final-problem tests and later used to shrink the
     * refreshed row to one item.
     */
    private static final String FINAL_POINTS = "{\"code\":200,\"data\":[{\"pointId\":\"F1\",\"pointName\":\"动点问题\",\"status\":0}]}";

    @Test
    public void advancedChallengeOpensFinalProblemsAndStartsAStage() {
        logIn("VIP");
        // finaleSwitch enables the final-problem entry, and finaleCount 2 becomes the x2 medal
        // label awaited below.
        backend.answer(UrlUtil.GET_RAISE_INFO, "{\"code\":200,\"data\":{\"finaleSwitch\":true,\"finaleCount\":2}}")
                .answer(UrlUtil.GET_FINAL_POINT, FINAL_POINTS)
                .answer(UrlUtil.pointAddTraining, "{\"code\":200,\"data\":\"T9\"}")
                .answer("/jyeoo/JieLingTrainDetail", "{\"code\":200,\"data\":{\"trainingId\":\"T9\",\"items\":[]}}");
        FragmentActivity home = host(new ScienceStudyFragment(), subjectArgs("B1", "math", "数学"));
        click(home.findViewById(R.id.ivImproveModel));
        Intent advanced = next(home, AdvancedChallengeActivity.class);
        // The subject id from the fragment's arguments (20 for math) is passed on to the advanced
        // screen.
        assertEquals(20, advanced.getIntExtra("subjectId", 0));

        AdvancedChallengeActivity challenge = Robolectric.buildActivity(AdvancedChallengeActivity.class, advanced).setup().get();
        assertEquals("B1", backend.request(UrlUtil.GET_RAISE_INFO).getRequestUrl().queryParameter("bookId"));
        TextView medals = challenge.findViewById(R.id.tvMedalFinalProblem);
        assertTrue(Backend.settle(() -> "x2".contentEquals(medals.getText())));
        click(challenge.findViewById(R.id.tvStartFinalProblem));
        Intent finalIntent = next(challenge, FinalProblemActivity.class);

        FinalProblemActivity finals = Robolectric.buildActivity(FinalProblemActivity.class, finalIntent).setup().get();
        assertEquals("B1", backend.request(UrlUtil.GET_FINAL_POINT).getRequestUrl().queryParameter("bookId"));
        assertTrue(Backend.settle(() -> finals.findViewById(R.id.ivStartChallenge) != null));
        click(finals.findViewById(R.id.ivStartChallenge));
        String body = backend.request(UrlUtil.pointAddTraining).getBody().readUtf8();
        // A final-problem stage is created at level 5 from the stage F1 and book B1.
        assertTrue(body, body.contains("\"level\":5") && body.contains("F1") && body.contains("B1"));
        String detail = backend.request("/jyeoo/JieLingTrainDetail").getBody().readUtf8();
        // The details request sends the new training id in a form field, so its body contains =T9.
        assertTrue(detail, detail.contains("=T9"));
        assertTrue(Backend.settle(() -> shadowOf(finals).peekNextStartedActivity() != null));
        Intent exam = next(finals, PaperExamNewActivity.class);
        assertEquals("T9", exam.getStringExtra("examID"));
        // Here the level travels as the string learnReportType "5" rather than as the int level
        // extra used by the other challenges.
        assertEquals("5", exam.getStringExtra("learnReportType"));
    }

    @Test
    public void finalProblemQuotaRefusedForEvipOpensTheExchangeDialog() {
        logIn("EVIP");
        backend.answer(UrlUtil.GET_FINAL_POINT, FINAL_POINTS)
                .answer(UrlUtil.FEATURE_QUOTA_USE, "{\"code\":200,\"data\":{\"allowed\":false}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalProblemActivity.class)
                .putExtra("subjectId", 20).putExtra("bookId", "B1");
        FinalProblemActivity finals = Robolectric.buildActivity(FinalProblemActivity.class, intent).setup().get();
        assertTrue(Backend.settle(() -> finals.findViewById(R.id.ivStartChallenge) != null));
        click(finals.findViewById(R.id.ivStartChallenge));
        String quota = backend.request(UrlUtil.FEATURE_QUOTA_USE).getBody().readUtf8();
        // The quota request for a final problem names ADVANCED_TRAIN.
        assertTrue(quota, quota.contains("ADVANCED_TRAIN"));
        assertTrue(Backend.settle(() -> finals.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DialogExchangeFragment)));
        // Neither a CreateTrainingFragment nor a pointAddTraining request may appear after the
        // refusal.
        assertFalse(finals.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CreateTrainingFragment));
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().startsWith(UrlUtil.pointAddTraining)));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")  // the tablet's screen
    public void finalProblemRowKeepsItsScrollWhenTheStagesRefresh() {
        logIn("VIP");
        StringBuilder points = new StringBuilder();
        // Builds twenty stages, F1 to F20, so the row has something to scroll.
        for (int i = 1; i <= 20; i++) {
            points.append(i > 1 ? "," : "").append("{\"pointId\":\"F").append(i).append("\",\"pointName\":\"第").append(i).append("关\",\"status\":0}");
        }
        backend.answer(UrlUtil.GET_FINAL_POINT, "{\"code\":200,\"data\":[" + points + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalProblemActivity.class)
                .putExtra("subjectId", 20).putExtra("bookId", "B1");
        FinalProblemActivity finals = Robolectric.buildActivity(FinalProblemActivity.class, intent).setup().get();
        RecyclerView row = finals.findViewById(R.id.recyclerView);
        // Scrolling before layout settles would move nothing, so the wait includes the end of the
        // pending layout.
        assertTrue(Backend.settle(() -> row.getChildCount() == 20 && !row.isLayoutRequested()));
        // At mdpi one dp is one pixel, so this scrolls 600 px horizontally; the first child's left
        // edge then sits left of the padding, which the next assertion checks.
        row.scrollBy(600, 0);
        int scrolledLeft = row.getChildAt(0).getLeft();
        assertTrue(String.valueOf(scrolledLeft), scrolledLeft < row.getPaddingLeft());

        // A submitted stage asks the row to refresh: the learner stays where they were.
        EventBusUtils.getInstance().postRefreshAdvancedChallenge();
        // The count of 2 is the first load plus the refresh, so the offset is compared only after
        // the refreshed stages are laid out.
        assertTrue(Backend.settle(() -> backend.requests.stream().filter(r -> r.getPath().startsWith(UrlUtil.GET_FINAL_POINT)).count() == 2
                && !row.isLayoutRequested()));
        assertEquals(scrolledLeft, row.getChildAt(0).getLeft());

        // A refresh down to one stage shows it, not an offset that list cannot scroll.
        backend.answer(UrlUtil.GET_FINAL_POINT, FINAL_POINTS);
        EventBusUtils.getInstance().postRefreshAdvancedChallenge();
        assertTrue(Backend.settle(() -> row.getChildCount() == 1 && !row.isLayoutRequested()));
        // With one stage the row cannot keep a 600 px offset, so its only child must sit at the
        // left padding.
        assertEquals(row.getPaddingLeft(), row.getChildAt(0).getLeft());
    }

    @Test
    public void olympiadSelectsTheCurrentMilestoneAndStartsItsLevel() {
        logIn("VIP");
        // mathematicalSwitch true makes tvStartOlympiad visible, which is awaited below before the
        // tap.
        backend.answer(UrlUtil.GET_RAISE_INFO, "{\"code\":200,\"data\":{\"mathematicalSwitch\":true}}")
                .answer(UrlUtil.GETIMPROVEMENTPOINTLIST, "{\"code\":200,\"data\":[{\"id\":\"O1\",\"name\":\"数与式\",\"children\":["
                        + "{\"id\":\"O11\",\"name\":\"整式\",\"children\":[]},{\"id\":\"O12\",\"name\":\"分式\",\"children\":[]}]}]}")
                .answer(UrlUtil.GET_STUDY_ID, "{\"code\":200,\"data\":\"O12\"}")
                .answer(UrlUtil.SONPOINTLIST, "{\"code\":200,\"data\":[{\"id\":\"Q1\",\"name\":\"分式方程\",\"status3\":0}]}")
                .answer(UrlUtil.pointAddTraining, "{\"code\":200,\"data\":\"T6\"}")
                .answer("/jyeoo/JieLingTrainDetail", "{\"code\":200,\"data\":{\"trainingId\":\"T6\",\"items\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvancedChallengeActivity.class)
                .putExtra("subjectId", 20).putExtra("bookId", "B1").putExtra("bookName", "数学-人教版");
        AdvancedChallengeActivity challenge = Robolectric.buildActivity(AdvancedChallengeActivity.class, intent).setup().get();
        assertTrue(Backend.settle(() -> challenge.findViewById(R.id.tvStartOlympiad).getVisibility() == View.VISIBLE));
        click(challenge.findViewById(R.id.tvStartOlympiad));
        Intent olympiadIntent = next(challenge, OlympiadActivity.class);

        OlympiadActivity olympiad = Robolectric.buildActivity(OlympiadActivity.class, olympiadIntent).setup().get();
        assertEquals("20", backend.request(UrlUtil.GETIMPROVEMENTPOINTLIST).getRequestUrl().queryParameter("subject"));
        // The study id is requested with type 6, and its reply O12 is the current milestone, the
        // second child of O1.
        assertEquals("6", backend.request(UrlUtil.GET_STUDY_ID).getRequestUrl().queryParameter("type"));
        RecordedRequest points = backend.request(UrlUtil.SONPOINTLIST);
        // The milestone's points are then asked for by pointId O12 with type 4.
        assertEquals("O12", points.getRequestUrl().queryParameter("pointId"));
        assertEquals("4", points.getRequestUrl().queryParameter("type"));
        assertTrue(Backend.settle(() -> olympiad.findViewById(R.id.ivStartChallenge) != null));
        click(olympiad.findViewById(R.id.ivStartChallenge));
        String body = backend.request(UrlUtil.pointAddTraining).getBody().readUtf8();
        // The olympiad training is created at level 6 from the point Q1 under the milestone O12.
        assertTrue(body, body.contains("\"level\":6") && body.contains("Q1") && body.contains("O12"));
        assertTrue(Backend.settle(() -> shadowOf(olympiad).peekNextStartedActivity() != null));
        Intent exam = next(olympiad, PaperExamNewActivity.class);
        assertEquals("T6", exam.getStringExtra("examID"));
        // The milestone O12 is passed on to the exam as parentPointId, alongside level 6.
        assertEquals("O12", exam.getStringExtra("parentPointId"));
        assertEquals(6, exam.getIntExtra("level", 0));
    }
}
