/*
 * Robolectric tests that drive the wrong-question notebook, its multi-select redo/delete/print
 * screen, the question detail with its AI tutor quota, the report notebooks and photo search
 * against the local Backend server. That server is restarted for every test, and each test
 * registers canned JSON per path with answer() and then reads back what the app sent with
 * request() or the requests list. Every test calls logIn first, builds an activity with
 * Robolectric, and checks UI state through Backend.settle conditions. It follows started screens
 * through the consuming next() helper. Taps go through tap(), which clears the app's double-click
 * guard so consecutive taps in one test are not swallowed.
 */
package com.galtetix.launcher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.testing.Windows;
import com.galtetix.launcher.ui.DeleteEbookActivity;
import com.galtetix.launcher.ui.ebook.EBookFragment;
import com.galtetix.launcher.ui.ebook.QuesDetailActivity;
import com.galtetix.launcher.ui.ebook.EBookNewActivity;
import com.galtetix.launcher.ui.ebook.util.ErrorQues;
import com.galtetix.launcher.ui.ai.AIMathSolutionResultActivity;
import com.galtetix.launcher.ui.ai.constBean.AISolutionDetailBean;
import com.galtetix.launcher.ui.camera.CameraQuesDetailActivity;
import com.galtetix.launcher.ui.camera.CameraQuesUploadResultActivity;
import java.io.File;
import java.nio.file.Files;
import com.galtetix.launcher.ui.ebook.util.DataStringOfQues;
import com.galtetix.launcher.ui.train.PaperExamNewActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.blankj.utilcode.util.GsonUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.UserBean;
import com.galtetix.launcher.testing.Backend;
import com.galtetix.launcher.testing.Fresh;
import com.galtetix.launcher.ui.ebook.EBookActivity;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LoginUtil;
import com.galtetix.launcher.util.XySpUtils;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wrong-question notebook and photo search. */
@RunWith(RobolectricTestRunner.class)
public class EbookJobsTest {
    /**
     * Statistics fixture. The single item for subject 20 carries cleanedNum 4 while the top level
     * says 1, so the "4" expected in tv_clean_num shows the screen reads the per-subject item, not
     * the total.
     */
    private static final String STATS = "{\"code\":200,\"data\":{\"count\":2,\"cleanedNum\":1,"
            + "\"items\":[{\"subject\":20,\"name\":\"数学\",\"cleanedNum\":4}]}}";
    /**
     * One notebook record: note 9001 wrapping question Q1 of subject 20. The report test reuses it
     * by cutting from the first '[', which is the records array because it comes before the
     * options array. The cut also keeps the trailing "}}".
     */
    private static final String EBOOK = "{\"code\":200,\"data\":{\"pages\":1,\"records\":[{\"noteId\":\"9001\",\"count\":2,"
            + "\"source\":1,\"ques\":{\"quesId\":\"Q1\",\"subject\":20,\"content\":\"一元二次方程求根\",\"options\":[]}}]}}";

    /**
     * JUnit builds a fresh test instance per test method, so each test gets its own server,
     * started in setUp and stopped in tearDown.
     */
    private final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Runs before the server starts, so the reset never races with requests from a new server.
        Fresh.reset();
        backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after failing tests too, so a failed assertion does not leave the server
        // running into the next test.
        backend.stop();
    }

    /** The learner as getAllUser gives it, stored the way MainActivity stores it. */
    static void logIn(boolean vip) {
        // The same token goes to Helper.token and the cache under "token".
        // notebookOfASubjectShowsItsWrongQuestions expects it back as the raw Authorization
        // header.
        XySpUtils.setIsShowPrivacy(true);
        Helper.token = "tok-1";
        ACache.get().put("token", "tok-1");
        // gradeId 8 shows up as grade=8 in the notebook form, and the math version's bookId B20
        // matches the bookId the report test passes. vip switches both isMember and memberType
        // between "VIP" and an empty string.
        LoginUtil.applyUserBeanToLocal(GsonUtils.fromJson("{\"learnId\":\"L7\",\"name\":\"小明\",\"gradeId\":8,\"termId\":1,"
                + "\"isMember\":" + vip + ",\"memberType\":\"" + (vip ? "VIP" : "") + "\",\"pcStatus\":0,\"ewStatus\":0,"
                + "\"studentConfigInfo\":{\"aiSwitch\":1},\"versions\":[{\"subject\":\"math\",\"subjectName\":\"数学\",\"bookId\":\"B20\",\"editionId\":\"E1\"},"
                + "{\"subject\":\"chinese\",\"subjectName\":\"语文\",\"bookId\":\"B26\"},{\"subject\":\"english\",\"subjectName\":\"英语\",\"bookId\":\"B27\"}]}",
                UserBean.class));
    }

    private static Intent ebook(String subject) {
        // The subject goes in under the extra key "Subject" with a capital S, unlike the
        // lower-case "subject" fragment argument that mathPage matches on.
        return new Intent(RuntimeEnvironment.getApplication(), EBookActivity.class).putExtra("Subject", subject);
    }

    private EBookFragment openNotebook() {
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before the search.
        EBookActivity activity = Robolectric.buildActivity(EBookActivity.class, ebook("math")).setup().get();
        // The page for math may appear only after the statistics answer arrives, so the lookup is
        // handed to settle as a condition rather than asserted once.
        assertTrue("no page of the subject", Backend.settle(() -> mathPage(activity) != null));
        return mathPage(activity);
    }

    private static EBookFragment mathPage(EBookActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a fragment whose view exists counts, so a page still being created is not
            // returned and the caller keeps waiting.
            if (f instanceof EBookFragment && "math".equals(f.getArguments().getString("subject")) && f.getView() != null) {
                return (EBookFragment) f;
            }
        }
        // Null keeps the settle condition in openNotebook false until the page is ready.
        return null;
    }

    private static TextView text(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    /**
     * dataType picks the action of the selection screen: the tests use 0 for redo training, 1 for
     * delete or mark corrected, and 2 for print. The remaining extras are empty filters.
     */
    private static Intent deleteMode(int dataType) {
        return new Intent(RuntimeEnvironment.getApplication(), DeleteEbookActivity.class).putExtra("dataType", dataType)
                .putExtra("subject", "math").putExtra("chapterID", "").putExtra("beginTime", "").putExtra("endTime", "")
                .putExtra("source", 0).putExtra("sourceId", "").putExtra("wrongCount", 0).putExtra("section", 1)
                .putExtra("type", 1);
    }

    static Intent next(android.app.Activity activity) {
        // The settle result is ignored on purpose, so a missing start fails at the assertNotNull
        // below with its message.
        Backend.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so a second call sees the
        // following start, not the same one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return next;
    }

    private static String started(android.app.Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    @Test
    public void notebookOfASubjectShowsItsWrongQuestions() {
        logIn(true);
        backend.answer("/jyeoo/JieLingWrongQuesStatistics", STATS).answer("/jyeoo/JieLingGetEBook", EBOOK);
        EBookFragment page = openNotebook();

        // request() returns the recorded call for that path, here the list made while the notebook
        // opened.
        RecordedRequest list = backend.request("/jyeoo/JieLingGetEBook");
        assertNotNull("the notebook was not requested", list);
        assertEquals("tok-1", list.getHeader("Authorization"));
        String form = list.getBody().readUtf8();
        // The form is URL-encoded, so %22subject%22%3A%22math%22 is the JSON fragment
        // "subject":"math" inside a form field.
        assertTrue(form, form.contains("grade=8") && form.contains("%22subject%22%3A%22math%22"));
        assertTrue(Backend.settle(() -> "去订正".contentEquals(text(page, R.id.tv_redo).getText())));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.wv_ebook).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.ll_empty).getVisibility());
        // The cleaned counter lives in the activity layout, not in the fragment, so it is looked
        // up on the activity.
        TextView cleaned = page.getActivity().findViewById(R.id.tv_clean_num);
        assertEquals("4", cleaned.getText().toString());

        page.ShowQues("Q1");  // the page's row tapped
        assertEquals(QuesDetailActivity.class.getName(), started(page.getActivity()));
        // ShowQues hands the question to the DataStringOfQues singleton before starting the detail
        // screen. The detail tests fill that singleton themselves.
        assertEquals("一元二次方程求根", DataStringOfQues.getInstance().getData().Content);
    }

    @Test
    public void emptyOrRefusedNotebookShowsWhy() {
        logIn(true);
        backend.answer("/jyeoo/JieLingWrongQuesStatistics", STATS)
                .answer("/jyeoo/JieLingGetEBook", "{\"code\":200,\"data\":null}");
        EBookFragment page = openNotebook();
        assertTrue(Backend.settle(() -> "错题本空空如也！".contentEquals(text(page, R.id.tv_empty).getText())));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.wv_ebook).getVisibility());

        // A second answer for the same path replaces the first, so the refresh tap below receives
        // the 500 reply.
        backend.answer("/jyeoo/JieLingGetEBook", "{\"code\":500,\"msg\":\"题库维护中\"}");
        tap(text(page, R.id.tv_refresh));
        assertTrue(Backend.settle(() -> "题库维护中".contentEquals(text(page, R.id.tv_empty).getText())));
        // A refused list shows the server's msg twice: as the empty-state text and as a toast.
        assertTrue(ShadowToast.showedToast("题库维护中"));
    }

    @Test
    public void switchingSubjectsAndBackKeepsThePage() {
        logIn(true);
        backend.answer("/jyeoo/JieLingWrongQuesStatistics", STATS).answer("/jyeoo/JieLingGetEBook", EBOOK);
        EBookFragment page = openNotebook();
        android.view.ViewGroup tabs = page.getActivity().findViewById(R.id.ll_sub);
        // Tabs are matched by their label text and tapped in order, Chinese first and then math,
        // so the test ends back on math.
        for (String name : new String[] {"语文", "数学"}) {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                if (name.contentEquals(((TextView) tabs.getChildAt(i).findViewById(R.id.tv_ebook_sub)).getText())) {
                    tap(tabs.getChildAt(i));
                }
            }
        }
        // The same fragment instance must come back after the round trip; a recreated page would
        // fail this equality.
        assertEquals(page, mathPage((EBookActivity) page.getActivity()));
        assertTrue(Backend.settle(() -> "去订正".contentEquals(text(page, R.id.tv_redo).getText())));
    }

    @Test
    public void redoSelectedQuestionsOpensTheTraining() {
        logIn(true);
        backend.answer("/jyeoo/JieLingGetEBook", EBOOK)
                .answer(UrlUtil.CREAT_ERROR_TRAIN, "{\"code\":200,\"success\":true,\"data\":5501}")
                .answer(UrlUtil.TRAININGDETAILS, "{\"code\":200,\"data\":{\"trainingId\":\"5501\",\"subject\":20,\"source\":0}}");
        // Mode 0 turns the action button into redo-selected-questions.
        DeleteEbookActivity activity = Robolectric.buildActivity(DeleteEbookActivity.class, deleteMode(0)).setup().get();
        assertNotNull(backend.request("/jyeoo/JieLingGetEBook"));
        TextView redo = activity.findViewById(R.id.tv_redo);
        tap(redo);
        assertTrue(Backend.settle(() -> ShadowToast.showedToast("请选择错题")));
        // With nothing selected only the toast appears; no training is created.
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().startsWith(UrlUtil.CREAT_ERROR_TRAIN)));

        activity.changeSelect("1", "9001");  // ticked on the page
        // The button label carries the selection count, here 1 after one note.
        assertTrue(Backend.settle(() -> "开始订正(1)".contentEquals(redo.getText())));
        tap(redo);

        RecordedRequest create = backend.request(UrlUtil.CREAT_ERROR_TRAIN);
        // The create body uses the record's numeric subject 20 and the selected note id as a JSON
        // array.
        assertEquals("{\"subject\":20,\"noteIds\":[\"9001\"]}", create.getBody().readUtf8());
        Intent exam = next(activity);
        assertEquals(PaperExamNewActivity.class.getName(), exam.getComponent().getClassName());
        // The training id 5501 from the create reply becomes the examID extra as a string.
        assertEquals("5501", exam.getStringExtra("examID"));
    }

    @Test
    public void deleteSelectedQuestionsAfterConfirming() {
        logIn(true);
        backend.answer("/jyeoo/JieLingGetEBook", EBOOK).answer("/jyeoo/JieLingDelNote", "{\"code\":200}");
        DeleteEbookActivity activity = Robolectric.buildActivity(DeleteEbookActivity.class, deleteMode(1)).setup().get();
        activity.changeSelect("1", "9001");
        // Note 9002 is not in the listed fixture, yet it still counts: the label below expects 2.
        activity.changeSelect("1", "9002");
        TextView redo = activity.findViewById(R.id.tv_redo);
        assertTrue(Backend.settle(() -> "确认删除(2)".contentEquals(redo.getText())));
        tap(redo);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull("no confirmation asked", alert);
        // Tapping only raises the confirmation; nothing is deleted until the right-hand button.
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().startsWith("/jyeoo/JieLingDelNote")));
        tap(alert.findViewById(R.id.dalert_bntright));

        RecordedRequest delete = backend.request("/jyeoo/JieLingDelNote");
        // The selected ids are joined with a comma (%2C encoded) in the order they were selected.
        assertEquals("ids=9001%2C9002", delete.getBody().readUtf8());
        assertTrue(Backend.settle(() -> ShadowToast.showedToast("删除成功")));
        // After success the label loses its count, which shows the selection was cleared.
        assertEquals("确认删除", redo.getText().toString());
    }

    @Test
    public void uncorrectedQuestionCanBeMarkedCorrectedInsteadOfDeleted() {
        logIn(true);
        backend.answer("/jyeoo/JieLingGetEBook", EBOOK).answer("/jyeoo/JieLingNoteSave", "{\"code\":200}");
        DeleteEbookActivity activity = Robolectric.buildActivity(DeleteEbookActivity.class, deleteMode(1)).setup().get();
        activity.changeSelect("1", "9001");
        tap(((TextView) activity.findViewById(R.id.tv_redo)));
        // The left-hand button of the same confirmation saves instead of deleting.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dalert_bntleft));

        RecordedRequest save = backend.request("/jyeoo/JieLingNoteSave");
        // The save sends a JSON array of {noteId, status 1} URL-encoded into a single ids field.
        assertEquals("ids=" + java.net.URLEncoder.encode("[{\"noteId\":\"9001\",\"status\":1}]", java.nio.charset.StandardCharsets.UTF_8),
                save.getBody().readUtf8());
        assertTrue(Backend.settle(() -> ShadowToast.showedToast("已清理")));
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().startsWith("/jyeoo/JieLingDelNote")));
    }

    @Test
    public void printSelectedQuestionsShowsTheDownloadCode() {
        logIn(true);
        backend.answer("/jyeoo/JieLingGetEBook", EBOOK)
                .answer(UrlUtil.exportNote, "{\"code\":200,\"data\":\"https://files.example/note-9001.docx\"}");
        DeleteEbookActivity activity = Robolectric.buildActivity(DeleteEbookActivity.class, deleteMode(2)).setup().get();
        RecordedRequest list = backend.request("/jyeoo/JieLingGetEBook");
        // Print mode asks the list with printSelect set to 1 inside the encoded JSON form.
        assertTrue(list.getBody().readUtf8().contains("%22printSelect%22%3A1"));
        activity.changeSelect("1", "9001");
        tap(((TextView) activity.findViewById(R.id.tv_redo)));

        RecordedRequest export = backend.request(UrlUtil.exportNote);
        // Export takes the note ids as a query parameter, not a form body.
        assertEquals("9001", export.getRequestUrl().queryParameter("noteIds"));
        // The download code image is searched across all windows because it appears outside the
        // activity's own layout.
        assertTrue("no code shown", Backend.settle(() -> Windows.find(R.id.iv_code) != null));
        assertNotNull(((ImageView) Windows.find(R.id.iv_code)).getDrawable());
    }

    @Test
    public void similarQuestionsAreForMembersOnly() {
        logIn(false);
        backend.answer("/jyeoo/JieLingWrongQuesStatistics", STATS).answer("/jyeoo/JieLingGetEBook", EBOOK);
        EBookFragment page = openNotebook();
        // A non-member gets the exchange dialog, tagged "Exchange", and no note training is
        // requested.
        page.similarQues("9001");
        assertTrue("exchange dialog not shown",
                Backend.settle(() -> page.getActivity().getSupportFragmentManager().findFragmentByTag("Exchange") != null));
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().startsWith(UrlUtil.CREAT_NOTE_TRRAIN)));
    }

    @Test
    public void similarQuestionsOpenATrainingOnTheNote() {
        logIn(true);
        backend.answer("/jyeoo/JieLingWrongQuesStatistics", STATS).answer("/jyeoo/JieLingGetEBook", EBOOK)
                .answer(UrlUtil.CREAT_NOTE_TRRAIN, "{\"code\":200,\"success\":true,\"data\":\"7702\"}")
                .answer(UrlUtil.TRAININGDETAILS, "{\"code\":200,\"data\":{\"trainingId\":\"7702\",\"source\":0}}");
        EBookFragment page = openNotebook();
        page.similarQues("9001");

        RecordedRequest create = backend.request(UrlUtil.CREAT_NOTE_TRRAIN);
        assertTrue(create.getBody().readUtf8().contains("9001"));
        Intent exam = next(page.getActivity());
        assertEquals(PaperExamNewActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("7702", exam.getStringExtra("examID"));
    }

    private static ErrorQues noteRow() {
        ErrorQues ques = new ErrorQues();
        ques.ID = "Q1";
        ques.noteID = "9001";
        ques.Subject = 20;
        // Method is left unset. The tutor test below sets it, and then no detail request is made.
        ques.Content = "一元二次方程求根";  // the list gives no solution: the detail is fetched
        return ques;
    }

    @Test
    public void questionDetailFetchesTheSolutionAndOpensTheAiTutor() {
        logIn(true);
        backend.answer("/jyeoo/JieLingQuesDetail", "{\"code\":200,\"data\":{\"content\":\"一元二次方程求根\","
                        + "\"method\":\"配方法\",\"analyse\":\"判别式\",\"displayAnswer\":\"x=1\"}}")
                .answer(UrlUtil.tryoutNumber, "{\"code\":200,\"data\":{\"questionNumber\":5,\"questionUseNumber\":1}}");
        DataStringOfQues.getInstance().setData(noteRow());
        QuesDetailActivity activity = Robolectric.buildActivity(QuesDetailActivity.class,
                new Intent().putExtra("type", 1)).setup().get();

        // The detail is asked by question id alone, as a form field.
        assertEquals("quesId=Q1", backend.request("/jyeoo/JieLingQuesDetail").getBody().readUtf8());
        View tutor = activity.findViewById(R.id.ivMathSolution);
        assertTrue(Backend.settle(() -> tutor.getVisibility() == View.VISIBLE));
        // The fetched method is written back into the shared question held by DataStringOfQues.
        assertEquals("配方法", DataStringOfQues.getInstance().getData().Method);
        String page = page(activity.findViewById(R.id.wv_ques));  // the question page shows stem and solution
        assertTrue(page, page.contains("一元二次方程求根") && page.contains("判别式") && page.contains("配方法"));
        tap(tutor);

        // The quota check is sent with type 3. Quota 5 with 1 used lets the tutor open.
        assertEquals("3", backend.request(UrlUtil.tryoutNumber).getRequestUrl().queryParameter("type"));
        Intent ai = next(activity);
        assertEquals(AIMathSolutionResultActivity.class.getName(), ai.getComponent().getClassName());
        AISolutionDetailBean bean = (AISolutionDetailBean) ai.getSerializableExtra("quesDetail");
        assertEquals("配方法", bean.getMethod());
        // displayAnswer from the detail becomes the bean's answers, next to the method.
        assertEquals("x=1", bean.getAnswers());
    }

    @Test
    public void aiTutorIsRefusedWhenTheQuestionQuotaIsUsedUp() {
        logIn(true);
        ErrorQues ques = noteRow();
        ques.Method = "配方法";
        DataStringOfQues.getInstance().setData(ques);
        backend.answer(UrlUtil.tryoutNumber, "{\"code\":200,\"data\":{\"questionNumber\":5,\"questionUseNumber\":5,"
                + "\"questionMsg\":\"今日AI答疑次数已用完\"}}");
        QuesDetailActivity activity = Robolectric.buildActivity(QuesDetailActivity.class, new Intent()).setup().get();
        tap(activity.findViewById(R.id.ivMathSolution));
        assertNotNull(backend.request(UrlUtil.tryoutNumber));
        assertTrue(Backend.settle(() -> ShadowToast.showedToast("今日AI答疑次数已用完")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Because Method was preset, the detail is never fetched.
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().startsWith("/jyeoo/JieLingQuesDetail")));
    }

    @Test
    public void reportNotebookListsTheChapterQuestions() {
        logIn(true);
        backend.answer(UrlUtil.listToDigestion, "{\"code\":200,\"data\":{\"pointCount\":\"2\",\"noteCount\":\"5\","
                + "\"noteList\":{\"pages\":1,\"records\":" + EBOOK.substring(EBOOK.indexOf('[')) + "}");
        Intent intent = new Intent().putExtra("ChapterID", "C1").putExtra("subjectEName", "math")
                .putExtra("learnReportType", 3).putExtra("bookId", "B20");
        // The chapter-step answer is registered before the activity is built, since it is
        // requested with sourceId C1 during setup.
        backend.answer(UrlUtil.GETCHAPTERSTEP, "{\"code\":200,\"data\":{\"key\":2}}");
        EBookNewActivity activity = Robolectric.buildActivity(EBookNewActivity.class, intent).setup().get();
        assertEquals("C1", backend.request(UrlUtil.GETCHAPTERSTEP).getRequestUrl().queryParameter("sourceId"));

        RecordedRequest list = backend.request(UrlUtil.listToDigestion);
        // The list asks for page 1 in the query and carries the chapter id in its body.
        assertEquals("1", list.getRequestUrl().queryParameter("current"));
        assertTrue(list.getBody().readUtf8().contains("C1"));
        TextView title = activity.findViewById(R.id.tv_ebook_title);
        // The title shows noteCount 5 from the reply rather than the single record listed.
        assertTrue(Backend.settle(() -> title.getText().toString().contains("5")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_print).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
        String page = page(activity.findViewById(R.id.wv_ebook));  // the notebook page lists the question
        // Each row in the HTML calls galtetix.ShowQues with its question id, which the activity's
        // own ShowQues then handles.
        assertTrue(page, page.contains("一元二次方程求根") && page.contains("galtetix.ShowQues('Q1')"));
        activity.ShowQues("Q1");
        assertEquals(QuesDetailActivity.class.getName(), started(activity));
    }

    @Test
    public void finalProblemNotebookWhoseListFailsDropsTheLoadingDialog() {
        logIn(true);  // no answer for the list: it fails (404)
        Intent intent = new Intent().putExtra("pointId", "P1").putExtra("subjectEName", "math").putExtra("learnReportType", 5);
        // learnReportType 5 with a pointId selects the advanced error-question list.
        Robolectric.buildActivity(EBookNewActivity.class, intent).setup();
        assertNotNull(backend.request(UrlUtil.GET_ADVANCED_ERROR_QUES_LIST));
        // The latest dialog at this point is the loading dialog shown for the list.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull("no loading dialog", loading);
        assertTrue("the loading dialog stays after the failed list", Backend.settle(() -> !loading.isShowing()));
    }

    @Test
    public void photoSearchMatchesTheQuestionAndAddsItToTheNotebook() throws Exception {
        logIn(true);
        File photo = File.createTempFile("crop", ".png");
        // Three arbitrary bytes are enough: the app only uploads the file and never decodes the
        // image here.
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        backend.answer(UrlUtil.UPLOAD_API, "{\"code\":200,\"data\":[{\"quesId\":\"Q8\",\"subject\":20,"
                        + "\"content\":\"三角形内角和\",\"method\":\"180度\"},{\"quesId\":\"Q9\",\"subject\":20,\"content\":\"c\",\"method\":\"m\"}]}")
                .answer(UrlUtil.ADD_API, "{\"code\":200}");
        Intent intent = new Intent().putExtra("path", photo.getPath()).putExtra("ocrPath", photo.getPath());
        CameraQuesDetailActivity activity = Robolectric.buildActivity(CameraQuesDetailActivity.class, intent).setup().get();

        // The photo goes up as a multipart part named "file".
        assertTrue(backend.request(UrlUtil.UPLOAD_API).getBody().readUtf8().contains("name=\"file\""));
        android.view.ViewGroup chips = activity.findViewById(R.id.ll_seq);
        // Two matches in the upload reply give two chips in ll_seq.
        assertTrue(Backend.settle(() -> chips.getChildCount() == 2));
        tap(activity.findViewById(R.id.ivAddEBook));

        String add = backend.request(UrlUtil.ADD_API).getBody().readUtf8();
        // Adding sends the first match, Q8, as a multipart field quesId.
        assertTrue(add, add.contains("name=\"quesId\"") && add.contains("Q8"));
        Intent result = next(activity);
        assertEquals(CameraQuesUploadResultActivity.class.getName(), result.getComponent().getClassName());
        // The subject travels to the result screen as the string "20".
        assertEquals("20", result.getStringExtra("mSubject"));
        CameraQuesUploadResultActivity done = Robolectric.buildActivity(CameraQuesUploadResultActivity.class, result).setup().get();
        tap(done.findViewById(R.id.tv_check));
        assertEquals(EBookActivity.class.getName(), started(done));
    }

    @Test
    public void photoSearchFromTheHomeTabIsForMembers() {
        logIn(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // A bare FragmentActivity hosts the home tab so only that fragment's own logic is tested.
        androidx.fragment.app.FragmentActivity home = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.galtetix.launcher.fragment.HomeEbookFragment()).commitNow();
        tap(home.findViewById(R.id.ivPaiSou));
        assertTrue("exchange dialog not shown",
                Backend.settle(() -> home.getSupportFragmentManager().findFragmentByTag("Exchange") != null));
        assertNull(shadowOf(home).getNextStartedActivity());

        // Setting Helper.ISVIP directly, without logging in again, is enough for the next tap to
        // open the camera, so the tab reads the flag at tap time.
        Helper.ISVIP = true;
        tap(home.findViewById(R.id.ivPaiSou));
        assertEquals(com.galtetix.launcher.ui.camera.CameraActivity.class.getName(), started(home));
    }

    /** The HTML a question page was last loaded with. */
    static String page(View webView) {
        // If nothing was loaded, the getter below gives null and dereferencing it fails the test.
        Backend.settle(() -> shadowOf((android.webkit.WebView) webView).getLastLoadDataWithBaseURL() != null);
        return shadowOf((android.webkit.WebView) webView).getLastLoadDataWithBaseURL().data;
    }

    /** A tap a second after the last one: the app's double-tap guard (ClickUtils) lets it through. */
    static void tap(View view) {
        try {
            // The guard keeps its last click time in a static field, so reflection sets it to 0
            // and the next click counts as far enough from the previous one.
            java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // null is the target because the field is static.
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test instead of silently letting the guard
            // swallow taps.
            throw new AssertionError(e);
        }
        // performClick returns true only when a click listener ran, so a view without a handler
        // fails here.
        assertTrue(view.performClick());
    }
}
