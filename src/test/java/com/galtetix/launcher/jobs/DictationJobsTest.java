/*
 * Exercises the dictation screens under Robolectric in a 1280×800 landscape configuration. It
 * covers choosing words, starting or resuming a training, writing answers graded by a handwriting
 * OCR service, saving results, redoing wrong words and browsing past trainings. setUp logs in
 * learner L1 with three subjects, points the OCR and token URLs at the local backend and gives the
 * word recording a known 10-minute duration; tearDown restores both URLs. The exam screens read
 * their training from the DataSpecialExam singleton, so tests fill it before building a screen and
 * read it after a screen starts another. exam builds that training JSON, and the helpers tap past
 * the click debounce, lay out lists and draw a stroke.
 */
package com.galtetix.launcher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.SpecialExamBean;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.testing.Backend;
import com.galtetix.launcher.testing.Fresh;
import com.galtetix.launcher.testing.Windows;
import com.galtetix.launcher.ui.dictation.BaiduUtil;
import com.galtetix.launcher.ui.dictation.DataSpecialExam;
import com.galtetix.launcher.ui.dictation.DictationEnglishExamActivity;
import com.galtetix.launcher.ui.dictation.DictationExamActivity;
import com.galtetix.launcher.ui.dictation.DictationExamHistoryActivity;
import com.galtetix.launcher.ui.dictation.DictationFilterActivity;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.XySpUtils;
import java.lang.reflect.Field;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Dictation filter, dictation exam with handwriting OCR, dictation history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DictationJobsTest {
    /**
     * Answers each path with its registered JSON and records requests, which tests read back with
     * backend.request or none.
     */
    private final Backend backend = new Backend();
    /**
     * Keep the static UrlUtil addresses found before setUp so tearDown can put them back;
     * otherwise later tests would still point at this test's stopped server.
     */
    private String ocrUrl;
    private String tokenUrl;
    /**
     * URL of the one recording every exam item uses; its duration is registered with
     * ShadowMediaPlayer in setUp.
     */
    private String audio;

    @Before
    public void setUp() throws Exception {
        Fresh.reset();
        backend.start();
        XySpUtils.setIsShowPrivacy(true);
        // The token set here must come back as the Authorization header of the OCR key request.
        Helper.token = "tok-1";
        Helper.learnId = "L1";
        // Learner L1 in grade 3 with Chinese 11 (book B11), English 12 (B12) and English 37 (B37,
        // 必修一). The filter's book name and the bookId of its requests are taken from this profile.
        XySpUtils.setLocalStudentInfo(GsonUtils.fromJson("{\"learnID\":\"L1\",\"grade\":3,\"subjectList\":["
                + "{\"subject\":11,\"subjectName\":\"语文\",\"versions\":[{\"bookId\":\"B11\",\"editionName\":\"人教版\",\"termName\":\"上册\"}]},"
                + "{\"subject\":12,\"subjectName\":\"英语\",\"versions\":[{\"bookId\":\"B12\",\"editionName\":\"外研版\",\"termName\":\"上册\"}]},"
                + "{\"subject\":37,\"subjectName\":\"英语\",\"versions\":[{\"bookId\":\"B37\",\"editionName\":\"人教版\",\"termName\":\"必修一\"}]}]}",
                LocalStudentSubjectBean.class));
        // the handwriting OCR and its OAuth token are full addresses: pointed at the backend here
        ocrUrl = UrlUtil.BaiduOCR_Url;
        tokenUrl = UrlUtil.BaiduToken_Url;
        UrlUtil.BaiduOCR_Url = OkGoUtils.BASE_URL + "/rest/2.0/ocr/v1/handwriting";
        UrlUtil.BaiduToken_Url = OkGoUtils.BASE_URL + "/oauth/2.0/token";
        // The token is static and the exam tests set it to BT, so it is reset before each test.
        BaiduUtil.baidu_token = "";
        // Clears the shared training so a test only sees one it placed there or one a screen
        // stored.
        DataSpecialExam.getInstance().setData(null);
        audio = OkGoUtils.BASE_URL + "/audio/word.mp3";  // a word's recording, played for 10 minutes
        // MediaInfo(600000, 0) gives a duration of 600000 ms and a preparation delay of 0 ms, so
        // prepare completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @After
    public void tearDown() throws Exception {
        // Restores the addresses saved in setUp and resets the static token again before the
        // server stops.
        UrlUtil.BaiduOCR_Url = ocrUrl;
        UrlUtil.BaiduToken_Url = tokenUrl;
        BaiduUtil.baidu_token = "";
        backend.stop();
    }

    /**
     * Resets ClickUtils' private static lastClickTime through reflection before every click, so
     * the debounce never drops a quick second tap such as the two tv_next_word taps in a row. The
     * test also fails here if the view is not shown, so a tap on a hidden button is caught instead
     * of silently doing nothing.
     */
    private static void tap(View view) throws Exception {
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
    }

    /** No request went to path (the ones a test waits for have come by then). */
    private boolean none(String path) {
        return backend.requests.stream().noneMatch(r -> r.getRequestUrl().encodedPath().equals(path));
    }

    /**
     * Waits until any screen has been started, then removes it from the queue, so a later next
     * call sees only newer starts.
     */
    private static Intent next(Activity activity) {
        assertTrue("no next screen", Backend.settle(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Nothing else lays out the list in these tests, so every settle check measures and lays it
     * out at 1200×1600 px. It returns the child at position once more than position children
     * exist; position 1, for example, needs two bound rows.
     */
    private static View child(Activity activity, int recycler, int position) {
        RecyclerView list = activity.findViewById(recycler);
        assertTrue("list stays empty", Backend.settle(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1200, 1600);
            return list.getChildCount() > position;
        }));
        return list.getChildAt(position);
    }

    /**
     * One chapter C1 with two words, W1 and W2. Selecting the chapter's title selects both, which
     * gives the count of 2 checked below.
     */
    private static final String WORDS = "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"chapterId\":\"C1\",\"chapterName\":\"第一课\","
            + "\"resourceWordVos\":[{\"id\":\"W1\",\"words\":\"山\",\"chapterId\":\"C1\"},{\"id\":\"W2\",\"words\":\"水\",\"chapterId\":\"C1\"}]}]}";

    /**
     * Training T1 for subject 11 with two items in seq order, each using the audio recording. Its
     * correct and mistake counts of 1 and 1 and its correctRate of 50 match word marks of 1 for 山
     * and 0 for 水. Only status varies: the tests use 0 for a new training, 1 for an unfinished one
     * offered for resume and 2 for a corrected one.
     */
    private String exam(int status) {
        return "{\"trainingId\":\"T1\",\"title\":\"第一课\",\"subject\":11,\"source\":1,\"status\":" + status + ",\"correct\":1,"
                + "\"mistake\":1,\"correctRate\":\"50\",\"items\":["
                + "{\"trainingItemId\":\"I1\",\"seq\":0,\"resourceWordVo\":{\"words\":\"山\",\"audioUrl\":\"" + audio + "\",\"wordUserMarks\":[{\"word\":\"山\",\"userMark\":1}]}},"
                + "{\"trainingItemId\":\"I2\",\"seq\":1,\"resourceWordVo\":{\"words\":\"水\",\"audioUrl\":\"" + audio + "\",\"wordUserMarks\":[{\"word\":\"水\",\"userMark\":0}]}}]}";
    }

    /**
     * Registers a chapter list holding one childless chapter C1, plus its words, then opens the
     * filter for subject 11 and type 1. The filter loads C1's words without any tap.
     */
    private DictationFilterActivity openFilter() {
        backend.answer(UrlUtil.BookChapter2Special_Url, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"chapters\":["
                + "{\"chapterId\":\"C1\",\"chapterName\":\"第一课\",\"children\":[]}]}}");
        backend.answer(UrlUtil.SpecialResourceList_url, WORDS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictationFilterActivity.class)
                .putExtra("subjectId", 11).putExtra("type", 1);
        return Robolectric.buildActivity(DictationFilterActivity.class, intent).setup().get();
    }

    @Test
    public void filterSelectsAChaptersWordsAndCreatesTheTraining() throws Exception {
        backend.answer(UrlUtil.GetUnfinishedTrain_Url, "{\"code\":200,\"msg\":\"ok\",\"data\":null}");
        backend.answer(UrlUtil.CreateSpecialTraining_Url, "{\"code\":200,\"msg\":\"ok\",\"data\":" + exam(0) + "}");
        DictationFilterActivity activity = openFilter();

        RecordedRequest chapters = backend.request(UrlUtil.BookChapter2Special_Url);
        assertEquals("B11", chapters.getRequestUrl().queryParameter("bookId"));
        assertEquals("2", chapters.getRequestUrl().queryParameter("hierarchy"));
        assertEquals("1", chapters.getRequestUrl().queryParameter("source"));
        RecordedRequest words = backend.request(UrlUtil.SpecialResourceList_url);
        assertEquals("C1", words.getRequestUrl().queryParameter("chapterId"));
        assertEquals("人教版-三年级-上册", ((TextView) activity.findViewById(R.id.tv_book_name)).getText().toString());

        tap(child(activity, R.id.rv_dictation, 0).findViewById(R.id.cl_title));  // 全选 写字表
        assertEquals("已选数量：2个", ((TextView) activity.findViewById(R.id.tv_sele_count)).getText().toString());
        tap(activity.findViewById(R.id.tv_start));
        // Start first asks whether C1 has an unfinished training. Because the answer's data is
        // null, the settings dialog appears instead of the resume question.
        assertEquals("C1", backend.request(UrlUtil.GetUnfinishedTrain_Url).getRequestUrl().queryParameter("chapterId"));
        assertTrue("settings dialog not shown", Backend.settle(() -> Windows.find(R.id.tv_submit) != null));
        tap(Windows.find(R.id.tv_count3));  // play each word three times
        tap(Windows.find(R.id.tv_submit));

        // The created training holds one item per chapter, listing the ids of every selected word:
        // here W1 and W2 from C1.
        JSONObject body = new JSONObject(backend.request(UrlUtil.CreateSpecialTraining_Url).getBody().readUtf8());
        assertEquals(11, body.getInt("subject"));
        assertEquals("B11", body.getString("bookId"));
        assertEquals("C1", body.getString("chapterId"));
        assertEquals(1, body.getInt("source"));
        assertEquals("C1", body.getJSONArray("trainItems").getJSONObject(0).getString("chapterId"));
        assertEquals("[\"W1\",\"W2\"]", body.getJSONArray("trainItems").getJSONObject(0).getJSONArray("sourceId").toString());
        Intent exam = next(activity);
        assertEquals(DictationExamActivity.class.getName(), exam.getComponent().getClassName());
        // playCount 3, chosen with tv_count3, travels in the intent and is also stored in the
        // learner's preferences file Dictation_L1.
        assertEquals(3, exam.getIntExtra("playCount", 0));
        assertEquals("T1", DataSpecialExam.getInstance().getData().getTrainingId());
        assertEquals(3, SPUtils.getInstance("Dictation_L1").getInt("playCount", 0));  // kept for the learner
    }

    /**
     * Puts the parsed training into DataSpecialExam before the screen is built, so it is there
     * when the screen starts. With auto play and shuffle off, words advance only on tv_next_word;
     * isCorrect is added only for a corrected training.
     */
    private DictationExamActivity openExam(String exam, boolean corrected) {
        DataSpecialExam.getInstance().setData(GsonUtils.fromJson(exam, SpecialExamBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictationExamActivity.class)
                .putExtra("type", 1).putExtra("subject", 11).putExtra("interval", 6000).putExtra("playCount", 1)
                .putExtra("isShuffle", false).putExtra("isAutoPlay", false);
        if (corrected) {
            intent.putExtra("isCorrect", true);
        }
        return Robolectric.buildActivity(DictationExamActivity.class, intent).setup().get();
    }

    /**
     * Dispatches one down, move, move, up stroke through (20,20), (40,60) and (60,30) so the note
     * view holds some ink. A blank note is submitted without OCR, as the blank test checks.
     */
    private static void write(View note) {
        long t = SystemClock.uptimeMillis();
        note.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 20f, 0));
        note.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40f, 60f, 0));
        note.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60f, 30f, 0));
        note.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 60f, 30f, 0));
    }

    @Test
    public void examListensGradesTheHandwritingByOcrAndSavesTheResult() throws Exception {
        backend.answer(UrlUtil.BaiduKey_Url, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"apiKey\":\"AK\",\"secretKey\":\"SK\"}}");
        backend.answer("/oauth/2.0/token", "{\"access_token\":\"BT\",\"expires_in\":2592000}");
        backend.answer("/rest/2.0/ocr/v1/handwriting", "{\"words_result\":[{\"words\":\"山@\"},{\"words\":\"木\"}],\"words_result_num\":2}");
        backend.answer(UrlUtil.SaveSpecialTraining_Url, "{\"code\":200,\"msg\":\"ok\",\"data\":\"ok\"}");
        DictationExamActivity activity = openExam(exam(0), false);

        RecordedRequest key = backend.request(UrlUtil.BaiduKey_Url);
        assertEquals("tok-1", key.getHeader("Authorization"));
        // The token request's form body carries the fetched key pair as client_id and
        // client_secret.
        String grant = backend.request("/oauth/2.0/token").getBody().readUtf8();
        assertTrue(grant, grant.contains("client_id=AK") && grant.contains("client_secret=SK"));
        assertTrue(Backend.settle(() -> "BT".equals(BaiduUtil.baidu_token)));
        assertEquals("字词听写", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Waits until both word rows are laid out before tapping through the words.
        child(activity, R.id.rv_content, 1);
        tap(activity.findViewById(R.id.tv_next_word));  // second word
        tap(activity.findViewById(R.id.tv_next_word));  // all played
        write(activity.findViewById(R.id.noteview));
        tap(activity.findViewById(R.id.tv_submit));

        RecordedRequest ocr = backend.request("/rest/2.0/ocr/v1/handwriting");
        assertNotNull("handwriting not sent to OCR", ocr);
        // The OCR call carries the token as the access_token query parameter and the handwriting
        // as a form field named image.
        assertEquals("BT", ocr.getRequestUrl().queryParameter("access_token"));
        assertTrue(ocr.getBody().readUtf8().startsWith("image="));
        JSONObject saved = new JSONObject(backend.request(UrlUtil.SaveSpecialTraining_Url).getBody().readUtf8());
        assertEquals("T1", saved.getString("trainingId"));
        // Saved status 2 marks the training as done. Afterwards the submit button reads 错题重听 and
        // the report dialog shows the counts and the rate.
        assertEquals(2, saved.getInt("status"));
        assertEquals("50", saved.getString("correctRate"));
        assertEquals(1, saved.getJSONArray("items").getJSONObject(0).getInt("userMark"));
        assertEquals(0, saved.getJSONArray("items").getJSONObject(1).getInt("userMark"));
        assertEquals(0, saved.getJSONArray("items").getJSONObject(1).getJSONArray("wordUserMarks").getJSONObject(0).getInt("userMark"));
        assertTrue(Backend.settle(() -> "错题重听".contentEquals(((TextView) activity.findViewById(R.id.tv_submit)).getText())));
        TextView info = Windows.find(R.id.tv_exam_info);
        assertNotNull("report not shown", info);
        assertTrue(info.getText().toString(), info.getText().toString().contains("正确：1个； 错误：1个；正确率：50%"));
    }

    @Test
    public void filterRefusesToStartWithoutWordsAndOffersToResumeAnUnfinishedTraining() throws Exception {
        backend.answer(UrlUtil.GetUnfinishedTrain_Url, "{\"code\":200,\"msg\":\"ok\",\"data\":" + exam(1) + "}");
        DictationFilterActivity activity = openFilter();
        child(activity, R.id.rv_dictation, 0);
        tap(activity.findViewById(R.id.tv_start));
        assertEquals("请选择字词", ShadowToast.getTextOfLatestToast());
        assertTrue(none(UrlUtil.GetUnfinishedTrain_Url));

        tap(child(activity, R.id.rv_dictation, 0).findViewById(R.id.cl_title));
        tap(activity.findViewById(R.id.tv_start));
        assertTrue("resume question not shown", Backend.settle(() -> Windows.find(R.id.dalert_bntright) != null));
        assertEquals("当前有训练未完成，是否继续", ((TextView) Windows.find(R.id.dalert_content)).getText().toString());
        tap(Windows.find(R.id.dalert_bntright));
        Intent exam = next(activity);
        assertEquals(DictationExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(1, DataSpecialExam.getInstance().getData().getStatus());
        assertTrue(none(UrlUtil.CreateSpecialTraining_Url));
    }

    @Test
    public void highSchoolEnglishPicksOneWholeUnitFromThePagedUnitsWithoutABook() throws Exception {
        backend.answer(UrlUtil.SpecialResourceContent_url, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"total\":12,\"size\":10,"
                + "\"current\":1,\"pages\":2,\"records\":[{\"chapterId\":\"U1\",\"chapterName\":\"Unit 1\","
                + "\"resourceWordVos\":[{\"id\":\"W1\",\"words\":\"cat\",\"chapterId\":\"U1\"}],"
                + "\"resourcePhraseVos\":[{\"id\":\"P1\",\"words\":\"a cat\",\"chapterId\":\"U1\"}]},"
                + "{\"chapterId\":\"U2\",\"chapterName\":\"Unit 2\",\"resourceWordVos\":[{\"id\":\"W2\",\"words\":\"dog\",\"chapterId\":\"U2\"}]}]}}");
        backend.answer(UrlUtil.GetUnfinishedTrain_Url, "{\"code\":200,\"msg\":\"ok\",\"data\":null}");
        backend.answer(UrlUtil.CreateSpecialTraining_Url, "{\"code\":200,\"msg\":\"ok\",\"data\":" + exam(0) + "}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictationFilterActivity.class)
                .putExtra("subjectId", 37).putExtra("type", 1);
        DictationFilterActivity activity = Robolectric.buildActivity(DictationFilterActivity.class, intent).setup().get();
        JSONObject page = new JSONObject(backend.request(UrlUtil.SpecialResourceContent_url).getBody().readUtf8());
        // The three paging values are compared as one string, so a failure shows all of them at
        // once.
        assertEquals("1 10 37", page.getInt("current") + " " + page.getInt("size") + " " + page.getInt("subject"));
        assertTrue("chapters are not asked for", none(UrlUtil.BookChapter2Special_Url));

        tap(child(activity, R.id.rv_dictation, 0));
        tap(child(activity, R.id.rv_dictation, 1));  // a second unit replaces the first
        tap(child(activity, R.id.rv_dictation, 0));
        assertEquals("已选数量：2个", ((TextView) activity.findViewById(R.id.tv_sele_count)).getText().toString());
        tap(activity.findViewById(R.id.tv_start));
        assertEquals("U1", backend.request(UrlUtil.GetUnfinishedTrain_Url).getRequestUrl().queryParameter("chapterId"));
        assertTrue(Backend.settle(() -> Windows.find(R.id.tv_submit) != null));
        tap(Windows.find(R.id.tv_submit));
        JSONObject body = new JSONObject(backend.request(UrlUtil.CreateSpecialTraining_Url).getBody().readUtf8());
        assertTrue(body.isNull("bookId"));
        assertTrue(body.getBoolean("isUnit"));
        assertEquals("[\"W1\",\"P1\"]", body.getJSONArray("trainItems").getJSONObject(0).getJSONArray("sourceId").toString());
        assertEquals(DictationEnglishExamActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void filterShowsTheServersWordForAChapterWithoutWords() {
        backend.answer(UrlUtil.BookChapter2Special_Url, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"chapters\":["
                + "{\"chapterId\":\"C1\",\"chapterName\":\"第一课\",\"children\":[]}]}}");
        backend.answer(UrlUtil.SpecialResourceList_url, "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictationFilterActivity.class)
                .putExtra("subjectId", 11).putExtra("type", 1);
        DictationFilterActivity activity = Robolectric.buildActivity(DictationFilterActivity.class, intent).setup().get();
        backend.request(UrlUtil.SpecialResourceList_url);
        TextView empty = activity.findViewById(R.id.tv_empty);
        assertTrue(empty.getText().toString(), Backend.settle(() -> "本课暂无需要听写的字词，去其他课看看吧".contentEquals(empty.getText())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_dictation).getVisibility());
    }

    @Test
    public void filterLoadsTheWordsOfAChapterWhoseChildrenTheServerLeavesOut() throws Exception {
        backend.answer(UrlUtil.BookChapter2Special_Url, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"chapters\":["
                + "{\"chapterId\":\"C1\",\"chapterName\":\"第一课\"},{\"chapterId\":\"C2\",\"chapterName\":\"第二课\"}]}}");
        backend.answer(UrlUtil.SpecialResourceList_url, WORDS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictationFilterActivity.class)
                .putExtra("subjectId", 11).putExtra("type", 1);
        DictationFilterActivity activity = Robolectric.buildActivity(DictationFilterActivity.class, intent).setup().get();
        assertEquals("C1", backend.request(UrlUtil.SpecialResourceList_url).getRequestUrl().queryParameter("chapterId"));
        View chapter = child(activity, R.id.rv_chapter, 0);
        assertEquals("第一课", ((TextView) chapter.findViewById(R.id.tv_chapter_parent)).getText().toString());
        tap(child(activity, R.id.rv_dictation, 0).findViewById(R.id.cl_title));
        assertEquals("已选数量：2个", ((TextView) activity.findViewById(R.id.tv_sele_count)).getText().toString());
    }

    @Test
    public void englishExamGradesEachWholeWordByOcr() throws Exception {
        backend.answer(UrlUtil.BaiduKey_Url, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"apiKey\":\"AK\",\"secretKey\":\"SK\"}}");
        backend.answer("/oauth/2.0/token", "{\"access_token\":\"BT\"}");
        backend.answer("/rest/2.0/ocr/v1/handwriting", "{\"words_result\":[{\"words\":\"cat@dag\"}]}");
        backend.answer(UrlUtil.SaveSpecialTraining_Url, "{\"code\":200,\"msg\":\"ok\",\"data\":\"ok\"}");
        // Reuses the Chinese training, swapping its two words and its subject, so the English
        // screen gets the same two-item structure.
        DataSpecialExam.getInstance().setData(GsonUtils.fromJson(exam(0).replace("山", "cat").replace("水", "dog")
                .replace("\"subject\":11", "\"subject\":12"), SpecialExamBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictationEnglishExamActivity.class)
                .putExtra("type", 1).putExtra("subject", 12).putExtra("interval", 6000).putExtra("playCount", 1)
                .putExtra("isShuffle", false).putExtra("isAutoPlay", false);
        DictationEnglishExamActivity activity = Robolectric.buildActivity(DictationEnglishExamActivity.class, intent).setup().get();
        assertTrue(Backend.settle(() -> "BT".equals(BaiduUtil.baidu_token)));
        assertEquals("单词听写", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        child(activity, R.id.rv_content, 1);
        tap(activity.findViewById(R.id.tv_next_word));
        tap(activity.findViewById(R.id.tv_next_word));
        write(activity.findViewById(R.id.noteview));
        tap(activity.findViewById(R.id.tv_submit));

        assertEquals("BT", backend.request("/rest/2.0/ocr/v1/handwriting").getRequestUrl().queryParameter("access_token"));
        JSONObject saved = new JSONObject(backend.request(UrlUtil.SaveSpecialTraining_Url).getBody().readUtf8());
        assertEquals("50", saved.getString("correctRate"));
        assertEquals(1, saved.getJSONArray("items").getJSONObject(0).getInt("userMark"));
        assertEquals("dog", saved.getJSONArray("items").getJSONObject(1).getJSONArray("wordUserMarks").getJSONObject(0).getString("word"));
        assertEquals(0, saved.getJSONArray("items").getJSONObject(1).getJSONArray("wordUserMarks").getJSONObject(0).getInt("userMark"));
    }

    @Test
    public void pinyinExamPlaysNothingAndCanBeSubmittedAtOnce() throws Exception {
        backend.answer(UrlUtil.SaveSpecialTraining_Url, "{\"code\":200,\"msg\":\"ok\",\"data\":\"ok\"}");
        DataSpecialExam.getInstance().setData(GsonUtils.fromJson(exam(0), SpecialExamBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictationExamActivity.class)
                .putExtra("type", 2).putExtra("subject", 11).putExtra("isAutoPlay", true);
        DictationExamActivity activity = Robolectric.buildActivity(DictationExamActivity.class, intent).setup().get();
        child(activity, R.id.rv_content, 1);
        tap(activity.findViewById(R.id.tv_submit));
        assertNotNull("not submitted", backend.request(UrlUtil.SaveSpecialTraining_Url));
    }

    @Test
    public void chineseToEnglishExamPlaysNothingAndCanBeSubmittedAtOnce() throws Exception {
        backend.answer(UrlUtil.SaveSpecialTraining_Url, "{\"code\":200,\"msg\":\"ok\",\"data\":\"ok\"}");
        DataSpecialExam.getInstance().setData(GsonUtils.fromJson(exam(0).replace("\"subject\":11", "\"subject\":12"), SpecialExamBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictationEnglishExamActivity.class)
                .putExtra("type", 2).putExtra("subject", 12).putExtra("isAutoPlay", true);
        DictationEnglishExamActivity activity = Robolectric.buildActivity(DictationEnglishExamActivity.class, intent).setup().get();
        assertEquals("看中文写英文", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        child(activity, R.id.rv_content, 1);
        tap(activity.findViewById(R.id.tv_submit));
        JSONObject saved = new JSONObject(backend.request(UrlUtil.SaveSpecialTraining_Url).getBody().readUtf8());
        assertEquals("0", saved.getString("correctRate"));
    }

    @Test
    public void examSubmittedBlankIsAllWrongWithoutOcrAndCannotBeSubmittedBeforeTheLastWord() throws Exception {
        backend.answer(UrlUtil.SaveSpecialTraining_Url, "{\"code\":200,\"msg\":\"ok\",\"data\":\"ok\"}");
        DictationExamActivity activity = openExam(exam(0), false);
        child(activity, R.id.rv_content, 1);
        tap(activity.findViewById(R.id.tv_submit));
        assertEquals("请听写完以后再提交", ShadowToast.getTextOfLatestToast());
        assertTrue(none(UrlUtil.SaveSpecialTraining_Url));

        tap(activity.findViewById(R.id.tv_next_word));
        tap(activity.findViewById(R.id.tv_next_word));
        tap(activity.findViewById(R.id.tv_submit));
        JSONObject saved = new JSONObject(backend.request(UrlUtil.SaveSpecialTraining_Url).getBody().readUtf8());
        assertEquals("0", saved.getString("correctRate"));
        assertTrue(none("/rest/2.0/ocr/v1/handwriting"));
    }

    @Test
    public void correctedExamShowsTheReportAndRedoesTheWrongWords() throws Exception {
        backend.answer(UrlUtil.RedoSpecialTrain_Url, "{\"code\":200,\"msg\":\"ok\",\"data\":"
                + exam(0).replace("\"trainingId\":\"T1\"", "\"trainingId\":\"T2\"") + "}");
        DictationExamActivity activity = openExam(exam(2), true);
        TextView info = Windows.find(R.id.tv_exam_info);
        assertNotNull("report not shown", info);
        assertTrue(info.getText().toString(), info.getText().toString().contains("正确率：50%"));
        assertEquals("错误有点多呢，要加油哦。", ((TextView) Windows.find(R.id.tv_exam_tips)).getText().toString());

        tap(activity.findViewById(R.id.tv_submit));  // 错题重听
        assertEquals("trainingId=T1", backend.request(UrlUtil.RedoSpecialTrain_Url).getBody().readUtf8());
        Intent redo = next(activity);
        assertEquals(DictationExamActivity.class.getName(), redo.getComponent().getClassName());
        assertEquals("错词重听", redo.getStringExtra("title"));
        assertEquals("T2", DataSpecialExam.getInstance().getData().getTrainingId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyListsPastDictationsAndOpensOneCorrected() throws Exception {
        backend.answer(UrlUtil.SpecialTrainingList_Url, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"records\":[" + exam(2)
                + "],\"total\":1,\"size\":10,\"current\":1,\"pages\":1}}");
        DictationFilterActivity filter = openFilter();
        tap(filter.findViewById(R.id.iv_record));
        Intent intent = next(filter);
        assertEquals(DictationExamHistoryActivity.class.getName(), intent.getComponent().getClassName());
        // The history screen is built from the intent the filter actually sent, so the request
        // body shows what the filter passed on.
        DictationExamHistoryActivity activity = Robolectric.buildActivity(DictationExamHistoryActivity.class, intent).setup().get();

        JSONObject body = new JSONObject(backend.request(UrlUtil.SpecialTrainingList_Url).getBody().readUtf8());
        assertEquals(1, body.getInt("current"));
        assertEquals(11, body.getInt("subject"));
        assertEquals("B11", body.getString("bookId"));
        assertEquals(1, body.getInt("source"));
        tap(child(activity, R.id.rv_record, 0));
        Intent exam = next(activity);
        assertEquals(DictationExamActivity.class.getName(), exam.getComponent().getClassName());
        assertTrue(exam.getBooleanExtra("isCorrect", false));
        assertEquals("T1", DataSpecialExam.getInstance().getData().getTrainingId());
    }

    @Test
    public void historyShowsTheServersMessageWhenTheListFails() {
        backend.answer(UrlUtil.SpecialTrainingList_Url, "{\"code\":500,\"msg\":\"服务繁忙\",\"data\":null}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictationExamHistoryActivity.class)
                .putExtra("subject", 11).putExtra("bookId", "B11").putExtra("type", 1);
        DictationExamHistoryActivity activity = Robolectric.buildActivity(DictationExamHistoryActivity.class, intent).setup().get();
        backend.request(UrlUtil.SpecialTrainingList_Url);
        TextView empty = activity.findViewById(R.id.tv_empty);
        assertTrue(Backend.settle(() -> "服务繁忙".contentEquals(empty.getText())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_record).getVisibility());
    }
}
