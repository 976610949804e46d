/*
 * Drives the launcher's study screens under Robolectric against a local stub server. It checks
 * which requests each tap sends and which screen, fragment or dialog follows. Each test logs in,
 * registers canned JSON answers on the shared Backend by request path, then builds or hosts a
 * screen. It asserts on the recorded requests and on the Intent the screen started, because
 * Robolectric records started activities rather than launching them; to follow a flow further, a
 * test builds the next activity itself from that Intent. Screens that read their data from the
 * DataStringOfPaper or DataOfExamString singletons get it set before setup, and every wait on
 * asynchronous work goes through Backend.settle.
 */
package com.galtetix.launcher.jobs;

import static com.galtetix.launcher.jobs.TrainJobsTest.click;
import static com.galtetix.launcher.jobs.TrainJobsTest.host;
import static com.galtetix.launcher.jobs.TrainJobsTest.logIn;
import static com.galtetix.launcher.jobs.TrainJobsTest.next;
import static com.galtetix.launcher.jobs.TrainJobsTest.subjectArgs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.testing.Backend;
import com.galtetix.launcher.testing.Fresh;
import com.galtetix.launcher.testing.Windows;
import com.galtetix.launcher.ui.GoPracticeActivity;
import com.galtetix.launcher.ui.StudentReportActivity;
import com.galtetix.launcher.ui.aiStudy.LiberalArtsStudyFragment;
import com.galtetix.launcher.ui.aiStudy.ScienceStudyFragment;
import com.galtetix.launcher.ui.aiStudy.StageClearRecordActivity;
import com.galtetix.launcher.ui.aiStudy.TestReportActivity;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.ExamCorrectActivity;
import com.galtetix.launcher.ui.train.ExamReportActivity;
import com.galtetix.launcher.ui.train.PaperExamNewActivity;
import com.galtetix.launcher.ui.train.util.DataOfExamString;
import com.galtetix.launcher.ui.vip.DialogExchangeFragment;
import com.galtetix.launcher.util.Helper;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Stage-clear records, liberal-arts trainings, weakness practice, the shared exam screen, self-marking and the reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    /**
     * One stub server per test instance; JUnit creates a new instance for each test method, so
     * canned answers and recorded requests never carry over, and setUp and tearDown start and stop
     * it around each test.
     */
    private final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Shared state is reset before the server starts, so a test does not see what an earlier
        // one left behind.
        Fresh.reset();
        backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the server after each test frees it for the next test's new Backend.
        backend.stop();
    }

    /** The Chinese lesson the learner is on: unit 第一单元 (U1) with lesson 1 (L1). */
    private FragmentActivity chineseLesson(int weaknessCount) {
        // Answers the five calls the lesson home makes: a book tree with unit U1 holding lesson
        // L1, L1 as the current lesson, empty mastery, point counts, and weaknessCount as the
        // pending individuation-train count; for example 3 makes the count label read (3), while 0
        // makes the entry show an alert instead.
        backend.answer(UrlUtil.getBookChapterList, "{\"code\":200,\"data\":[{\"id\":\"U1\",\"chapterName\":\"第一单元\",\"children\":["
                        + "{\"id\":\"L1\",\"chapterName\":\"1 春\",\"children\":[]}]}]}")
                .answer(UrlUtil.GETSTUDYCHAPTER, "{\"code\":200,\"data\":{\"chapterId\":\"L1\",\"chapterName\":\"1 春\"}}")
                .answer(UrlUtil.GET_MASTERY, "{\"code\":200,\"data\":[]}")
                .answer(UrlUtil.GET_STUDY_POINT_SITUATION, "{\"code\":200,\"data\":{\"pointCount\":3,\"videoCount\":3,\"studyVideoCount\":1}}")
                .answer(UrlUtil.GET_UNINDIVIDUATION_TRAIN_COUNT, "{\"code\":200,\"data\":" + weaknessCount + "}");
        // Later assertions look for B2, L1 and U1 in request bodies, so these ids tie the home
        // screen to every request its tiles send.
        FragmentActivity home = host(new LiberalArtsStudyFragment(), subjectArgs("B2", "chinese", "语文"));
        TextView lesson = home.findViewById(R.id.tvCurrentLesson);
        // The current-lesson label shows the study-chapter answer only once it has been applied;
        // callers tap tiles after this wait, because the taps send the lesson and unit ids.
        assertTrue(Backend.settle(() -> "1 春".contentEquals(lesson.getText())));
        return home;
    }

    /**
     * Returns the recorded request's body; if the request never came, the failure message lists
     * every path the server did see. Reading consumes the body buffer, so call this only once per
     * request.
     */
    private String form(RecordedRequest request) {
        assertNotNull(backend.requests.stream().map(r -> r.getPath()).collect(java.util.stream.Collectors.joining(" ")), request);
        return request.getBody().readUtf8();
    }

    @Test
    public void stageClearRecordsListAndOpenTheReport() {
        logIn("VIP");
        backend.answer(UrlUtil.RAISE_TRAINING_RECORD, "{\"code\":200,\"data\":{\"current\":1,\"pages\":1,\"records\":["
                        + "{\"trainingId\":\"T4\",\"subjectName\":\"数学\",\"title\":\"动点问题\",\"time\":\"2026-12-01 10:00:00\","
                        + "\"status\":1,\"correctRate\":\"80\"}]}}")
                .answer(UrlUtil.TRAININGDETAILS, "{\"code\":200,\"data\":{\"trainingId\":\"T4\",\"items\":[]}}");
        // The int extra level 5 reaches the list request as the query text "5"; pointId is left
        // empty here and is checked by the empty-list test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StageClearRecordActivity.class)
                .putExtra("bookId", "B1").putExtra("pointId", "").putExtra("level", 5);
        StageClearRecordActivity records = Robolectric.buildActivity(StageClearRecordActivity.class, intent).setup().get();
        // The list request carries its scope as query parameters, not as a form.
        RecordedRequest list = backend.request(UrlUtil.RAISE_TRAINING_RECORD);
        assertEquals("B1", list.getRequestUrl().queryParameter("bookId"));
        assertEquals("5", list.getRequestUrl().queryParameter("level"));
        androidx.recyclerview.widget.RecyclerView recordList = records.findViewById(R.id.recyclerView);
        // Row 0 exists only after the list answer is bound, and the empty note stays gone because
        // one record came back.
        assertTrue(Backend.settle(() -> recordList.findViewHolderForAdapterPosition(0) != null));
        assertEquals(View.GONE, records.findViewById(R.id.tvEmpty).getVisibility());
        // Tapping the row's check button first fetches details for that row's training T4, so the
        // report Intent appears only after settle.
        click(recordList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCheck));
        assertEquals("T4", backend.request(UrlUtil.TRAININGDETAILS).getRequestUrl().queryParameter("trainingId"));
        assertTrue(Backend.settle(() -> shadowOf(records).peekNextStartedActivity() != null));
        Intent report = next(records, ExamReportActivity.class);
        assertEquals("5", report.getStringExtra("learnReportType"));
        // The records screen finishes itself once it hands off to the report.
        assertTrue(records.isFinishing());
    }

    @Test
    public void stageClearRecordsLoadPageAfterPageWhileMoreRemain() {
        logIn("VIP");
        // Every request gets this same body, saying page 1 of 3, so the screen has to keep asking
        // until it requests current=3; no tap is needed for the later pages.
        backend.answer(UrlUtil.RAISE_TRAINING_RECORD, "{\"code\":200,\"data\":{\"current\":1,\"pages\":3,\"records\":["
                + "{\"trainingId\":\"T4\",\"subjectName\":\"数学\",\"title\":\"动点问题\",\"time\":\"2026-12-01 10:00:00\","
                + "\"status\":1,\"correctRate\":\"80\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StageClearRecordActivity.class)
                .putExtra("bookId", "B1").putExtra("pointId", "").putExtra("level", 5);
        Robolectric.buildActivity(StageClearRecordActivity.class, intent).setup();
        assertTrue(Backend.settle(() -> backend.requests.stream()
                .anyMatch(r -> "3".equals(r.getRequestUrl().queryParameter("current")))));
    }

    @Test
    public void noStageClearRecordsShowsTheEmptyNote() {
        logIn("VIP");
        // An empty records array with one page, so there is nothing to page through.
        backend.answer(UrlUtil.RAISE_TRAINING_RECORD, "{\"code\":200,\"data\":{\"current\":1,\"pages\":1,\"records\":[]}}");
        // Here the book id is empty and point O12 is given, the other way of scoping the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StageClearRecordActivity.class)
                .putExtra("bookId", "").putExtra("pointId", "O12").putExtra("level", 6);
        StageClearRecordActivity records = Robolectric.buildActivity(StageClearRecordActivity.class, intent).setup().get();
        RecordedRequest list = backend.request(UrlUtil.RAISE_TRAINING_RECORD);
        assertEquals("O12", list.getRequestUrl().queryParameter("pointId"));
        assertTrue(Backend.settle(() -> records.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE));
        // The adapter holds no rows, so the empty note is the only content.
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) records.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void syncExerciseCreatesTheLessonPracticeAndOpensIt() {
        logIn("VIP");
        // The practice call returns the new training id T7, which the detail call must then send;
        // the detail answer gives five questions and no items.
        backend.answer("/jyeoo/JieLingPractice", "{\"code\":200,\"data\":\"T7\"}")
                .answer("/jyeoo/JieLingTrainDetail", "{\"code\":200,\"data\":{\"trainingId\":\"T7\",\"quesCount\":5,\"status\":1,\"items\":[]}}");
        FragmentActivity home = chineseLesson(0);
        click(home.findViewById(R.id.easyView));
        // The practice form must name lesson L1 from the chapter answer, and the detail form must
        // name T7 from the practice answer, so the second request depends on the first one's
        // reply.
        String practice = form(backend.request("/jyeoo/JieLingPractice"));
        assertTrue(practice, practice.contains("L1"));
        String detail = form(backend.request("/jyeoo/JieLingTrainDetail"));
        assertTrue(detail, detail.contains("T7"));
        assertTrue(Backend.settle(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent exam = next(home, PaperExamNewActivity.class);
        assertEquals("T7", exam.getStringExtra("examID"));
        // The default 0 differs from the expected 1, so a missing examType extra cannot pass.
        assertEquals(1, exam.getIntExtra("examType", 0));
    }

    @Test
    public void learnerWithoutMembershipGetsTheExchangeDialogInsteadOfAPractice() {
        logIn("VIP");
        // Set after logIn so it overrides the membership state the login stored.
        Helper.ISVIP = false;  // getAllUser said member=false
        FragmentActivity home = chineseLesson(0);
        click(home.findViewById(R.id.easyView));
        // The message prints the fragment list if the exchange dialog never appears.
        assertTrue(home.getSupportFragmentManager().getFragments().toString(), Backend.settle(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DialogExchangeFragment)));
        // The dialog replaces the practice, so no request to create one may go out.
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().startsWith("/jyeoo/JieLingPractice")));
    }

    @Test
    public void unitTestOfTheCurrentUnitOpensWithItsQuestionCount() {
        logIn("VIP");
        // Same endpoints as the lesson practice; the unit test differs in the id it sends and in
        // the examType the exam opens with.
        backend.answer("/jyeoo/JieLingPractice", "{\"code\":200,\"data\":\"T10\"}")
                .answer("/jyeoo/JieLingTrainDetail", "{\"code\":200,\"data\":{\"trainingId\":\"T10\",\"quesCount\":20,\"status\":1,\"items\":[]}}");
        FragmentActivity home = chineseLesson(0);
        // 语文 shows the 测学练评 unit-test tile; the 阶段测评 tile's rate hides with it
        assertTrue(home.findViewById(R.id.llUnitTest).isShown());
        assertFalse(home.findViewById(R.id.tvUnitTestMastery2).isShown());
        click(home.findViewById(R.id.llUnitTest2));
        String practice = form(backend.request("/jyeoo/JieLingPractice"));
        // The form carries unit id U1 rather than lesson L1.
        assertTrue(practice, practice.contains("U1"));
        assertTrue(Backend.settle(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent exam = next(home, PaperExamNewActivity.class);
        assertEquals("T10", exam.getStringExtra("examID"));
        // Default -1 keeps a missing extra from matching the expected 0; the lesson practice opens
        // with 1 instead.
        assertEquals(0, exam.getIntExtra("examType", -1));
    }

    @Test
    public void weaknessPracticeStartsTheFirstRecommendedLevel() {
        logIn("VIP");
        // One recommended level I1 at seq 0 with status 0; the create call answers training T11,
        // whose details carry source 109.
        backend.answer("/jyeoo/JieLingShowIndividuationTrain", "{\"code\":200,\"data\":[{\"id\":\"I1\",\"title\":\"修辞手法\",\"seq\":0,\"status\":0}]}")
                .answer(UrlUtil.CREAT_IndividuationTrain, "{\"code\":200,\"success\":true,\"data\":\"T11\"}")
                .answer(UrlUtil.TRAININGDETAILS, "{\"code\":200,\"data\":{\"trainingId\":\"T11\",\"source\":109,\"items\":[]}}");
        FragmentActivity home = chineseLesson(3);
        TextView count = home.findViewById(R.id.tvWeaknessCount2);
        // The count answer of 3 from chineseLesson is shown wrapped in brackets.
        assertTrue(Backend.settle(() -> "(3)".contentEquals(count.getText())));
        click(home.findViewById(R.id.llWeakness_practice));
        Intent intent = next(home, GoPracticeActivity.class);
        assertEquals("0", intent.getStringExtra("type"));

        // The test builds the practice screen from the captured Intent to follow the flow; its
        // level-list request must carry book B2 from the home screen.
        GoPracticeActivity practice = Robolectric.buildActivity(GoPracticeActivity.class, intent).setup().get();
        String show = form(backend.request("/jyeoo/JieLingShowIndividuationTrain"));
        assertTrue(show, show.contains("B2"));
        TextView start = practice.findViewById(R.id.tv_start_exam1);
        // The start label appears once the level list has been read.
        assertTrue(Backend.settle(() -> "开始闯关".contentEquals(start.getText())));
        click(start);
        String create = form(backend.request(UrlUtil.CREAT_IndividuationTrain));
        // Starting sends the first level's id I1 as individuationId in the form.
        assertTrue(create, create.contains("individuationId=I1"));
        assertTrue(Backend.settle(() -> shadowOf(practice).peekNextStartedActivity() != null));
        Intent exam = next(practice, PaperExamNewActivity.class);
        assertEquals("T11", exam.getStringExtra("examID"));
        // The exam opens on the created id T11 with report type "1".
        assertEquals("1", exam.getStringExtra("learnReportType"));
    }

    @Test
    public void weaknessPracticeWithoutWrongAnswersAsksForSyncExercisesFirst() {
        logIn("VIP");
        FragmentActivity home = chineseLesson(0);
        click(home.findViewById(R.id.llWeakness_practice));
        // With a count of 0 the entry shows an alert and starts no activity.
        assertTrue(Backend.settle(() -> Windows.find(R.id.dalert_content) != null));
        assertEquals("先进行同步练习找弱项，再来弱项练习吧！", ((TextView) Windows.find(R.id.dalert_content)).getText().toString());
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    /** The 语文 弱项练习 screen, opened on the given answer of its level list. */
    private GoPracticeActivity chineseWeaknessPractice(String trains) {
        // trains is served verbatim as the level-list answer, so a test can feed an empty list, a
        // high seq or an empty body.
        backend.answer("/jyeoo/JieLingShowIndividuationTrain", trains);
        // Opened directly with subject 26 and type "0", the same type the home screen sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoPracticeActivity.class)
                .putExtra("type", "0").putExtra("subjectID", "26").putExtra("subjectEn", "chinese");
        return Robolectric.buildActivity(GoPracticeActivity.class, intent).setup().get();
    }

    @Test
    public void weaknessPracticeWithNothingRecommendedSaysWhatToDoFirst() {
        logIn("VIP");
        // For an empty data array the screen shows a hint in the empty note, and the start block
        // turns INVISIBLE rather than GONE.
        GoPracticeActivity practice = chineseWeaknessPractice("{\"code\":200,\"data\":[]}");
        TextView empty = practice.findViewById(R.id.tv_empty);
        assertTrue(Backend.settle(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals("先去做知识扫雷再来做薄弱知识点闯关哦", empty.getText().toString());
        assertEquals(View.INVISIBLE, practice.findViewById(R.id.ll_go_practice).getVisibility());
    }

    @Test
    public void weaknessPracticePastTheHundredthLevelNamesTheNextLevelsWithTheirZero() {
        logIn("VIP");
        // A single level at seq 100 makes the screen name the next level as the 101st.
        GoPracticeActivity practice = chineseWeaknessPractice("{\"code\":200,\"data\":[{\"id\":\"I1\",\"title\":\"修辞手法\",\"seq\":100,\"status\":0}]}");
        TextView next = practice.findViewById(R.id.tv_title2);
        // The prefix wait lets the asynchronous list bind first; the exact check then requires 零
        // between the hundred and the one.
        assertTrue(Backend.settle(() -> next.getText().toString().startsWith("第一百")));
        assertEquals("第一百零一关", next.getText().toString());
    }

    @Test
    public void weaknessPracticeWithAnEmptyAnswerShowsTheFailureNote() {
        logIn("VIP");
        // An empty body yields a different note than the empty array does.
        GoPracticeActivity practice = chineseWeaknessPractice("");
        TextView empty = practice.findViewById(R.id.tv_empty);
        assertTrue(Backend.settle(() -> "暂无闯关记录".contentEquals(empty.getText())));
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /**
     * One single-choice question (cate 1) with four options and answer "1"; its source 116 matches
     * the examType and report type that openPaper passes.
     */
    private static final String PAPER = "{\"trainingId\":\"T2\",\"title\":\"第一单元自测\",\"subject\":20,\"source\":116,\"items\":["
            + "{\"quesId\":\"Q1\",\"trainingItemId\":\"I1\",\"seq\":1,\"ques\":{\"quesId\":\"Q1\",\"cate\":1,\"content\":\"1+1=?\","
            + "\"options\":[\"1\",\"2\",\"3\",\"4\"],\"answers\":[\"1\"]}}]}";

    /**
     * The paper goes into the DataStringOfPaper singleton before setup, since the intent carries
     * ids but not the paper and no detail endpoint is stubbed.
     */
    private static PaperExamNewActivity openPaper() {
        DataStringOfPaper.getInstance().setData(PAPER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperExamNewActivity.class)
                .putExtra("token", "tok-1").putExtra("userID", "L7").putExtra("examID", "T2")
                .putExtra("examType", 116).putExtra("learnReportType", "116");
        return Robolectric.buildActivity(PaperExamNewActivity.class, intent).setup().get();
    }

    @Test
    public void answeringAndSubmittingASelfTestOpensItsReport() {
        logIn("VIP");
        // SAVEUSERJSON is stubbed along with the submit endpoint, though only the submit request
        // is asserted.
        backend.answer(UrlUtil.SAVEUSERJSON, "{\"code\":200}")
                .answer(UrlUtil.saveToIntroduced, "{\"code\":200,\"data\":\"T2\"}");
        PaperExamNewActivity exam = openPaper();
        assertEquals("第一单元自测", ((TextView) exam.findViewById(R.id.tv_title_left)).getText().toString());
        // The stem and the options render in two separate web views.
        String stem = EbookJobsTest.page(exam.findViewById(R.id.wv_ques));  // stem page and options page
        String options = EbookJobsTest.page(exam.findViewById(R.id.wv_choice_ques));
        assertTrue(stem, stem.contains("1. 1+1=?"));
        // The fourth option renders with the letter D and its text 4.
        assertTrue(options, options.contains("chooseOption('D')") && options.contains(">4</div>"));

        exam.getUserAnswer("1", false);  // the question page's JS reports the chosen option
        // With a single question, the next button on it submits the paper.
        click(exam.findViewById(R.id.llNext));
        // The submit body is JSON holding the training, the item and the chosen answer as
        // userJson.
        String saved = form(backend.request(UrlUtil.saveToIntroduced));
        assertTrue(saved, saved.contains("\"trainingId\":\"T2\"")
                && saved.contains("\"trainingItemId\":\"I1\"") && saved.contains("\"userJson\":[\"1\"]"));
        assertTrue(Backend.settle(() -> shadowOf(exam).peekNextStartedActivity() != null));
        Intent report = next(exam, TestReportActivity.class);
        assertNotNull(report);
        // The exam screen finishes after it opens the report.
        assertTrue(exam.isFinishing());
    }

    @Test
    public void submittingWithAnUnansweredQuestionAsksFirst() {
        logIn("VIP");
        backend.answer(UrlUtil.SAVEUSERJSON, "{\"code\":200}")
                .answer(UrlUtil.saveToIntroduced, "{\"code\":200,\"data\":\"T2\"}");
        PaperExamNewActivity exam = openPaper();
        // Submitting straight away leaves question 1 unanswered, which raises the confirm alert
        // before any save.
        click(exam.findViewById(R.id.llNext));
        assertTrue(Backend.settle(() -> Windows.find(R.id.dalert_content) != null));
        assertEquals("第1题未作答,确定提交吗？", ((TextView) Windows.find(R.id.dalert_content)).getText().toString());
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().startsWith(UrlUtil.saveToIntroduced)));
        assertEquals("确定提交", ((TextView) Windows.find(R.id.dalert_bntleft)).getText().toString());
        // The left button confirms, and only then does the submit request go out.
        click(Windows.find(R.id.dalert_bntleft));
        assertTrue(form(backend.request(UrlUtil.saveToIntroduced)).contains("\"trainingId\":\"T2\""));
    }

    /**
     * Self-marking opens as an ordinary practice, examType 1, unless a test asks for another type.
     */
    private ExamCorrectActivity openSelfMarking() {
        return openSelfMarking(1);
    }

    private ExamCorrectActivity openSelfMarking(int examType) {
        // One subjective answer (cate 9) whose learner text differs from the model answer, left
        // for the learner to mark.
        String items = "{\"source\":101,\"items\":[{\"trainingItemId\":\"I1\",\"seq\":0,\"userJson\":\"春风\",\"userAnswer\":[\"春风\"],"
                + "\"ques\":{\"quesId\":\"Q1\",\"cate\":9,\"content\":\"默写\",\"answers\":[\"春风又绿江南岸\"]}}]}";
        // The items JSON is quoted into the Data field as a string, so the screen reads JSON
        // nested inside a JSON string; it has to be set before the activity is built.
        DataOfExamString.getInstance().setData("{\"ID\":\"T7\",\"Subject\":26,\"Name\":\"1 春\",\"Time\":60000,\"Status\":5,"
                + "\"Data\":" + org.json.JSONObject.quote(items) + "}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamCorrectActivity.class)
                .putExtra("token", "tok-1").putExtra("userID", "L7").putExtra("examID", "T7").putExtra("examType", examType)
                .putExtra("chapterID", "L1").putExtra("learnReportType", "1").putExtra("state", 5);
        return Robolectric.buildActivity(ExamCorrectActivity.class, intent).setup().get();
    }

    @Test
    public void selfMarkingASubjectiveAnswerSubmitsTheMark() {
        logIn("VIP");
        backend.answer("/jyeoo/JieLingSaveTraining", "{\"code\":200}")
                .answer(UrlUtil.TRAININGDETAILS, "{\"code\":200,\"data\":{\"trainingId\":\"T7\",\"integral\":\"0\",\"source\":101,"
                        + "\"title\":\"1 春\",\"quesCount\":1,\"trainTime\":60000,\"correctRate\":\"100\",\"items\":[]}}");
        ExamCorrectActivity correct = openSelfMarking();
        assertEquals("1 春", ((TextView) correct.findViewById(R.id.tv_title_left)).getText().toString());

        click(correct.findViewById(R.id.tv_correct));  // the learner marks the only subjective answer right
        // The save form is URL-encoded, so it is decoded before the JSON fields are searched.
        String saved = java.net.URLDecoder.decode(form(backend.request("/jyeoo/JieLingSaveTraining")), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(saved, saved.contains("\"trainingId\":\"T7\"") && saved.contains("\"trainingItemId\":\"I1\"")
                && saved.contains("\"userMark\":1"));
        // After saving, the screen fetches details for T7 and then shows the liberal-arts report
        // as a fragment.
        assertEquals("T7", backend.request(UrlUtil.TRAININGDETAILS).getRequestUrl().queryParameter("trainingId"));
        assertTrue(Backend.settle(() -> correct.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getSimpleName().equals("LiberalReportFragment"))));
    }

    @Test
    public void selfMarkingARedoSavesItAsARedoAndOpensTheRedoReport() {
        logIn("VIP");
        backend.answer("/jyeoo/JieLingSaveNoteRedoTrain", "{\"code\":200}")
                .answer(UrlUtil.TRAININGDETAILS, "{\"code\":200,\"data\":{\"trainingId\":\"T7\",\"integral\":\"0\",\"source\":101,"
                        + "\"title\":\"1 春\",\"quesCount\":1,\"trainTime\":60000,\"correctRate\":\"100\",\"items\":[]}}");
        // examType 30 switches saving to the redo endpoint.
        ExamCorrectActivity correct = openSelfMarking(30);
        click(correct.findViewById(R.id.tv_correct));
        assertNotNull(backend.request("/jyeoo/JieLingSaveNoteRedoTrain"));

        assertTrue(Backend.settle(() -> shadowOf(correct).peekNextStartedActivity() != null));
        Intent report = next(correct, ExamReportActivity.class);
        assertTrue("not opened as the redo report", report.getBooleanExtra("hasRedo", false));
        // The report receives the same examType 30 the marking screen was opened with.
        assertEquals(30, report.getIntExtra("examType", 0));
    }

    @Test
    public void submittingUnmarkedAnswersAsksToFinishMarkingFirst() {
        logIn("VIP");
        backend.answer("/jyeoo/JieLingSaveTraining", "{\"code\":200}");
        ExamCorrectActivity correct = openSelfMarking();
        click(correct.findViewById(R.id.tv_next));  // last answer, not marked
        assertTrue(Backend.settle(() -> Windows.find(R.id.dalert_content) != null));
        // The alert holds back the save until the learner chooses.
        assertEquals("当前有未批改试题，请批改完成后提交", ((TextView) Windows.find(R.id.dalert_content)).getText().toString());
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().startsWith("/jyeoo/JieLingSaveTraining")));
        click(Windows.find(R.id.dalert_bntright));  // 确定提交: an unmarked answer counts as wrong
        String saved = java.net.URLDecoder.decode(form(backend.request("/jyeoo/JieLingSaveTraining")), java.nio.charset.StandardCharsets.UTF_8);
        // The unmarked answer is sent with userMark 0.
        assertTrue(saved, saved.contains("\"trainingItemId\":\"I1\"") && saved.contains("\"userMark\":0"));
    }

    @Test
    public void trainingReportShowsTheRateAndOpensTheChallengeReport() {
        logIn("VIP");
        // A marked paper: one choice question answered "1" and marked right, with correctRate
        // "80"; the report reads it from the singleton, so nothing is stubbed.
        DataStringOfPaper.getInstance().setData("{\"trainingId\":\"T5\",\"title\":\"1.1 有理数\",\"subject\":20,\"source\":117,"
                + "\"correctRate\":\"80\",\"trainTime\":60000,\"pointIds\":[\"P1\"],\"items\":[{\"quesId\":\"Q1\",\"trainingItemId\":\"I1\","
                + "\"seq\":0,\"userAnswer\":[\"1\"],\"userMark\":1,\"ques\":{\"quesId\":\"Q1\",\"cate\":1,\"content\":\"1+1=?\","
                + "\"options\":[\"1\",\"2\"],\"answers\":[\"1\"]}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamReportActivity.class)
                .putExtra("examType", 300).putExtra("learnReportType", "1").putExtra("chapterId", "C11");
        ExamReportActivity report = Robolectric.buildActivity(ExamReportActivity.class, intent).setup().get();
        TextView score = report.findViewById(R.id.tv_score);
        // The score line is the correctRate text with a percent sign added, so "80" becomes 80%.
        assertTrue(Backend.settle(() -> "此次练习正确率：80%".contentEquals(score.getText())));
        String options = EbookJobsTest.page(report.findViewById(R.id.wv_choice_ques));  // options with the learner's B
        assertTrue(options, options.contains(">2</div>") && options.contains("id=\"userAnswers\">1<"));
        // For this report the button is labelled as the challenge report and is visible.
        assertEquals("挑战报告", ((TextView) report.findViewById(R.id.tvViewTheReport)).getText().toString());
        View open = report.findViewById(R.id.blViewTheReport);
        assertEquals(View.VISIBLE, open.getVisibility());
        click(open);
        assertTrue(Backend.settle(() -> report.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getSimpleName().equals("PointSettingReportFragment"))));
        // The fragment is added under its simple class name as tag, which is how it is found here.
        View dialog = report.getSupportFragmentManager().findFragmentByTag("PointSettingReportFragment").getView();
        dialog.measure(0, 0);  // the groups of a challenge report: its lists shown, the 标熟 table hidden
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ryPointSeq).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void trainingReportShowsTheDisplayAnswerOfAFillInQuestion() {
        logIn("VIP");
        // A fill-in question (cate 2) with an empty answers list but a displayAnswer; the page
        // must show x=2 rather than the placeholder that points to the worked solution.
        DataStringOfPaper.getInstance().setData("{\"trainingId\":\"T5\",\"title\":\"1.1 有理数\",\"subject\":20,\"source\":117,"
                + "\"correctRate\":\"0\",\"trainTime\":60000,\"pointIds\":[\"P1\"],\"items\":[{\"quesId\":\"Q1\",\"trainingItemId\":\"I1\","
                + "\"seq\":0,\"userAnswer\":[\"3\"],\"userMark\":0,\"ques\":{\"quesId\":\"Q1\",\"cate\":2,\"content\":\"1+1=__\","
                + "\"answers\":[],\"displayAnswer\":\"x=2\"}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamReportActivity.class)
                .putExtra("examType", 300).putExtra("learnReportType", "1").putExtra("chapterId", "C11");
        ExamReportActivity report = Robolectric.buildActivity(ExamReportActivity.class, intent).setup().get();
        assertTrue(Backend.settle(() -> report.findViewById(R.id.wv_ques) != null));
        String page = EbookJobsTest.page(report.findViewById(R.id.wv_ques));
        assertTrue(page, page.contains("x=2") && !page.contains("见试题解答内容"));
    }

    @Test
    public void learningReportPageGetsTheLearnerAndOpensATrainingReport() throws Exception {
        logIn("VIP");
        backend.answer(UrlUtil.TRAININGDETAILS, "{\"code\":200,\"data\":{\"trainingId\":\"T5\",\"source\":117,\"subject\":20,"
                + "\"correctRate\":\"80\",\"items\":[]}}");
        // Math book B1; the report page later receives B1 together with the com value.
        FragmentActivity home = host(new ScienceStudyFragment(), subjectArgs("B1", "math", "数学"));
        click(home.findViewById(R.id.llReport));
        Intent intent = next(home, StudentReportActivity.class);
        // com is a string extra, and the page receives it unchanged as the last setUserInfo
        // argument.
        assertEquals("Term", intent.getStringExtra("com"));

        StudentReportActivity page = Robolectric.buildActivity(StudentReportActivity.class, intent).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.webView);
        org.robolectric.shadows.ShadowWebView shadowWeb = shadowOf(web);
        // The activity loads the report page URL during setup.
        assertEquals("https://ai.report.example/app", shadowWeb.getLastLoadedUrl());
        shadowWeb.getWebChromeClient().onProgressChanged(web, 100);  // the page has loaded
        // At full progress the activity pushes the token, learner id, book id and com value into
        // the page through setUserInfo.
        String js = shadowWeb.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:setUserInfo(\"tok-1\"") && js.contains("L7") && js.contains("B1")
                && js.endsWith(",\"Term\")"));

        Object android = shadowWeb.getJavascriptInterface("Android");  // the page asks for a training's report
        java.lang.reflect.Method goExamReport = android.getClass().getMethod("goExamReport", String.class);
        goExamReport.setAccessible(true);  // the bridge class is private; the page's JS calls it all the same
        TrainJobsTest.resetClicks();
        // The bridge takes the training as JSON, fetches details for T5 and then opens the report.
        goExamReport.invoke(android,
                "{\"trainingId\":\"T5\",\"source\":117,\"subjectEn\":\"math\"}");
        assertEquals("T5", backend.request(UrlUtil.TRAININGDETAILS).getRequestUrl().queryParameter("trainingId"));
        assertTrue(Backend.settle(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent report = next(page, ExamReportActivity.class);
        // The report opens as a training report, with examType 300, type "1" and hideButton set.
        assertEquals(300, report.getIntExtra("examType", 0));
        assertEquals("1", report.getStringExtra("learnReportType"));
        assertTrue(report.getBooleanExtra("hideButton", false));
    }
}
