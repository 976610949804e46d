/*
 * Robolectric tests for the vocabulary screens: home, learning, word selection, practice, summary,
 * review, review calendar, wordbooks and level tests. Each test answers stub endpoints with JSON
 * written using single quotes, builds an activity with an intent from `VocabNavigator`, and checks
 * the requests it sent, the texts it shows and the next intent it starts. Starting an activity is
 * not followed automatically. `started` takes the queued intent and checks its target, and some
 * tests pass that intent to `start` to go on to the next screen. Taps go through a local `tap`
 * that clears `VocabClickGuard`'s static last-click time by reflection, so the debounce never
 * swallows a test's tap. Static state such as `Helper` fields, member type and toasts is reset by
 * `Fresh.reset` before each test.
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
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.testing.Backend;
import com.galtetix.launcher.testing.Fresh;
import com.galtetix.launcher.testing.Windows;
import com.galtetix.launcher.ui.vocab.model.UnitWordList;
import com.galtetix.launcher.ui.vocab.model.WordSummary;
import com.galtetix.launcher.ui.vocab.navigation.VocabNavigator;
import com.galtetix.launcher.ui.vocab.ui.VocabHomeActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabLearnActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabLevelTestActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabLevelTestDetailActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabLevelTestRecordActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabLevelTestPracticeActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabPracticeActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabPracticeSummaryActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabReviewActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabReviewCalendarActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabWordSelectActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabWordbookActivity;
import com.galtetix.launcher.ui.vocab.util.VocabClickGuard;
import com.galtetix.launcher.ui.vocab.util.VocabUnitWordListCodec;
import com.galtetix.launcher.util.ACache;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Vocabulary home, learn, word select, practise, summary, review, calendar, wordbook, level test. */
@RunWith(RobolectricTestRunner.class)
public class VocabJobsTest {
    /**
     * JUnit creates a new test instance per test, so each test has its own stub server, stopped in
     * `tearDown`.
     */
    private final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Reset comes before seeding, so the token, learner id and flags set below survive into
        // the test.
        Fresh.reset();
        backend.start();
        XySpUtils.setIsShowPrivacy(true);
        // The token goes into both the cache and `Helper`. The home test expects it verbatim as
        // the `Authorization` header.
        ACache.get().put("token", "tok-1");
        Helper.token = "tok-1";
        Helper.learnId = "L7";
        Helper.ewStatus = true;
        // the device can play the app's sounds (answer feedback, word audio)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** Answers path with json written with ' for ". */
    private void answer(String path, String json) {
        // Every `'` becomes `"`, so the JSON here may not contain an apostrophe inside a value; it
        // would also turn into a quote and break the JSON.
        backend.answer(path, json.replace('\'', '"'));
    }

    private static String ok(String data) {
        // Success envelope with `code` 200, `success` true and the given JSON as `data`. `data`
        // may be an object, an array or `null`.
        return "{'code':200,'success':true,'msg':'ok','data':" + data + "}";
    }

    /** The vocab screens debounce taps with one static clock: each test's tap is a fresh tap. */
    private static void tap(View view) throws Exception {
        // Moves the guard's static last-click time far into the past, so the time since the last
        // click always exceeds the debounce window. A renamed field would throw
        // `NoSuchFieldException` here.
        Field last = VocabClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -100000L);
        // Requires the view to be shown, so a tap on a hidden view fails the test instead of
        // clicking silently.
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
    }

    private static Intent started(Activity activity, Class<?> screen) {
        // Peeking waits without consuming. `getNextStartedActivity` then removes the intent, so a
        // second call waits for a newer start.
        assertTrue("no activity started", Backend.settle(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private JSONObject body(String path) throws Exception {
        // Parses the recorded body of the given path as JSON. A non-JSON body makes the test
        // throw.
        return new JSONObject(backend.request(path).getBody().readUtf8());
    }

    private boolean noRequest(String pathPart) {
        // Matches a substring of the full request path including the query, so a partial path such
        // as "review/summary" is enough.
        return backend.requests.stream().noneMatch(r -> r.getPath().contains(pathPart));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the newest toast; utilcode's ToastUtils puts it in the toast's own view. */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // `setup()` drives the activity through create, start and resume, so the screen's first
        // requests are already under way on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Home payload for book 11, unit 21 with no due reviews. The learn intent must carry these ids
     * as the strings "21" and "11".
     */
    private static final String HOME = "{'bookId':11,'bookName':'七年级上册','editionName':'人教版',"
            + "'jyeooBookId':'J11','unitId':21,'unitName':'Unit 1','progressPercent':40,"
            + "'reviewWordCount':0,'hasReviewTask':false,'motivationText':'加油'}";

    @Test
    public void homeShowsTheTextbookAndOpensLearningOfTheUnit() throws Exception {
        answer(UrlUtil.GET_VOCAB_HOME, ok(HOME));
        answer(UrlUtil.GET_VOCAB_REVIEW_SUMMARY, ok("{'reviewWordCount':0,'emptyText':'今天没有要复习的单词'}"));
        answer(UrlUtil.GET_VOCAB_CATALOG_UNITS, ok("[{'unitId':21,'unitName':'Unit 1','hasWords':true},"
                + "{'unitId':22,'unitName':'Unit 2','hasWords':true}]"));
        // The header is compared with the raw token, so no prefix is added to it.
        VocabHomeActivity activity = start(VocabHomeActivity.class, VocabNavigator.createHomeIntent(app()));
        RecordedRequest home = backend.request(UrlUtil.GET_VOCAB_HOME);
        assertEquals("tok-1", home.getHeader("Authorization"));
        assertNotNull(backend.request(UrlUtil.GET_VOCAB_CATALOG_UNITS));
        assertTrue(Backend.settle(() -> text(activity, R.id.tv_unit_name).equals("Unit 1")));
        assertTrue(text(activity, R.id.tv_textbook_name).contains("七年级上册"));
        assertEquals("今天没有要复习的单词", text(activity, R.id.tv_review_reminder));
        // With a second unit listed after unit 21 in the catalog, the next-unit control must
        // become enabled.
        assertTrue(Backend.settle(() -> activity.findViewById(R.id.fl_unit_next).isEnabled()));
        tap(activity.findViewById(R.id.btn_learn));
        Intent learn = started(activity, VocabLearnActivity.class);
        assertEquals("21", learn.getStringExtra("vocab_extra_unit_id"));
        assertEquals("11", learn.getStringExtra("vocab_extra_book_id"));
    }

    @Test
    public void homeWithoutABoundTextbookOffersToChangeTheVersion() {
        // A home answer that only asks for a scope selection shows the empty state with a "切换版本"
        // retry button and never requests the review summary.
        answer(UrlUtil.GET_VOCAB_HOME, ok("{'needSelectScope':true}"));
        VocabHomeActivity activity = start(VocabHomeActivity.class, VocabNavigator.createHomeIntent(app()));
        assertTrue(Backend.settle(() -> activity.findViewById(R.id.btn_retry).isShown()));
        assertEquals("暂未选择教材", text(activity, R.id.tv_empty));
        assertEquals("切换版本", text(activity, R.id.btn_retry));
        assertTrue(noRequest("review/summary"));
    }

    @Test
    public void homeShowsTheServersRefusalAndRetries() throws Exception {
        answer(UrlUtil.GET_VOCAB_HOME, "{'code':500,'success':false,'msg':'服务繁忙'}");
        VocabHomeActivity activity = start(VocabHomeActivity.class, VocabNavigator.createHomeIntent(app()));
        assertTrue(Backend.settle(() -> activity.findViewById(R.id.btn_retry).isShown()));
        assertEquals("服务繁忙", text(activity, R.id.tv_empty));
        // Counts all requests before the retry click, so any new request at all shows the retry
        // reached the server again.
        int before = backend.requests.size();
        activity.findViewById(R.id.btn_retry).performClick();
        assertTrue(Backend.settle(() -> backend.requests.size() > before));
    }

    @Test
    public void homeReviewOpensTheChosenScope() throws Exception {
        answer(UrlUtil.GET_VOCAB_HOME, ok(HOME));
        // One due review scope with `scheduleId` 62 and `planId` 61. After confirming the scope
        // dialog, the review intent carries 62 and the label "book-unit" joined with a hyphen.
        answer(UrlUtil.GET_VOCAB_REVIEW_SUMMARY, ok("{'reviewWordCount':5,'scopeList':[{'scheduleId':62,'planId':61,"
                + "'bookName':'七年级上册','unitName':'Unit 1','wordCount':5,'hasUnfinishedReview':false}]}"));
        VocabHomeActivity activity = start(VocabHomeActivity.class, VocabNavigator.createHomeIntent(app()));
        assertTrue(Backend.settle(() -> text(activity, R.id.tv_unit_name).equals("Unit 1")));
        tap(activity.findViewById(R.id.btn_review));
        assertTrue(Backend.settle(() -> Windows.find(R.id.btn_confirm) != null));
        Windows.find(R.id.btn_confirm).performClick();
        Intent review = started(activity, VocabReviewActivity.class);
        assertEquals(62L, review.getLongExtra("vocab_extra_review_schedule_id", 0));
        assertEquals("七年级上册-Unit 1", review.getStringExtra("vocab_extra_review_scope_label"));
    }

    private static final String WORDS = "[{'wordId':101,'word':'apple','meaningBrief':'n. 苹果'},"
            + "{'wordId':102,'word':'banana','meaningBrief':'n. 香蕉'}]";

    private static Intent learnIntent() {
        // The learn intent carries a null word list, so the screen must fetch the words itself;
        // unit "21" and book "11" are passed as strings.
        return VocabNavigator.createLearnIntent(app(), "21", "11", "Unit 1",
                (UnitWordList) null, null, false, "人教版", "七年级上册");
    }

    @Test
    public void learnShowsTheUnitsWordsAndGoesOnToWordSelection() throws Exception {
        answer(UrlUtil.GET_VOCAB_LEARN_WORD_LIST, ok(WORDS));
        answer(UrlUtil.GET_VOCAB_WORD_DETAIL, ok("{'wordId':101,'word':'apple','phonetic':'/ˈæpl/',"
                + "'meaning':'n. 苹果','exampleEn':'I eat an apple.','exampleCn':'我吃一个苹果。'}"));
        answer(UrlUtil.GET_VOCAB_LEARN_SETTINGS, ok("{'autoPlayWord':0,'autoPlayExample':0}"));
        answer(UrlUtil.POST_VOCAB_LEARN_SKIP_TO_PRACTICE, ok("{'learnSessionId':501,'bookId':11,'unitId':21}"));
        VocabLearnActivity activity = start(VocabLearnActivity.class, learnIntent());
        RecordedRequest list = backend.request(UrlUtil.GET_VOCAB_LEARN_WORD_LIST);
        // The word-list request asks for unit 21 in "ALL" mode, and the detail request is made for
        // the first word, 101.
        assertEquals("21", list.getRequestUrl().queryParameter("unitId"));
        assertEquals("ALL", list.getRequestUrl().queryParameter("unitMode"));
        assertEquals("101", backend.request(UrlUtil.GET_VOCAB_WORD_DETAIL).getRequestUrl().queryParameter("wordId"));
        assertTrue(Backend.settle(() -> text(activity, R.id.tv_word).equals("apple")));
        assertEquals("n. 苹果", text(activity, R.id.tv_meaning));
        tap(activity.findViewById(R.id.btn_skip_practice));
        JSONObject body = body(UrlUtil.POST_VOCAB_LEARN_SKIP_TO_PRACTICE);
        // Skipping to practice sends the unit and both listed word ids. The session id 501 from
        // the answer is passed on to word selection.
        assertEquals(21L, body.getLong("unitId"));
        assertEquals(2, body.getJSONArray("wordIds").length());
        Intent select = started(activity, VocabWordSelectActivity.class);
        assertEquals(501L, select.getLongExtra("vocab_extra_learn_session_id", 0));
    }

    @Test
    public void learnIsRefusedWhenTheMembersQuotaIsUsedUp() {
        // With member type "EVIP", learning first asks the quota endpoint for `ENGLISH_WORD`.
        // `allowed:false` shows the "Exchange" fragment and the word list is never fetched.
        XySpUtils.setMemberType("EVIP");
        answer(UrlUtil.FEATURE_QUOTA_USE, "{'code':200,'data':{'allowed':false}}");
        answer(UrlUtil.GET_VOCAB_LEARN_SETTINGS, ok("{}"));
        VocabLearnActivity activity = start(VocabLearnActivity.class, learnIntent());
        RecordedRequest use = backend.request(UrlUtil.FEATURE_QUOTA_USE);
        assertTrue(use.getBody().readUtf8().contains("\"featureCode\":\"ENGLISH_WORD\""));
        assertTrue(Backend.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("Exchange") != null));
        assertTrue(noRequest("learn/wordList"));
    }

    /**
     * Builds a two-word unit list (101, 102), both "UNFAMILIAR". `words` is appended to, so
     * `UnitWordList` must create that list itself.
     */
    private static UnitWordList unitWords() {
        UnitWordList list = new UnitWordList();
        list.unitId = "21";
        list.unitName = "Unit 1";
        for (String[] w : new String[][] {{"101", "apple", "UNFAMILIAR"}, {"102", "banana", "UNFAMILIAR"}}) {
            WordSummary word = new WordSummary();
            word.wordId = w[0];
            word.spelling = w[1];
            word.masteryStatus = w[2];
            list.words.add(word);
        }
        return list;
    }

    @Test
    public void wordSelectionStartsPractiseWithTheChosenWords() throws Exception {
        Intent intent = VocabNavigator.createWordSelectIntent(app(), "21", "11", "Unit 1", 501L,
                unitWords(), false, "人教版", "七年级上册");
        VocabWordSelectActivity activity = start(VocabWordSelectActivity.class, intent);
        assertEquals("Unit 1", text(activity, R.id.tv_unit_name));
        tap(activity.findViewById(R.id.btn_start_practice));
        Intent practice = started(activity, VocabPracticeActivity.class);
        // Both words arrive selected by default, so practice gets both ids and the learn session
        // 501, and word selection finishes itself.
        assertEquals(2, practice.getStringArrayExtra("vocab_extra_word_ids").length);
        assertEquals(501L, practice.getLongExtra("vocab_extra_learn_session_id", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wordSelectionWithNothingChosenStartsNothing() throws Exception {
        Intent intent = VocabNavigator.createWordSelectIntent(app(), "21", "11", "Unit 1", 501L,
                unitWords(), false, "人教版", "七年级上册");
        VocabWordSelectActivity activity = start(VocabWordSelectActivity.class, intent);
        activity.findViewById(R.id.layout_select_all).performClick();  // all were selected: now none
        tap(activity.findViewById(R.id.btn_start_practice));
        // With no word chosen, only the "请先选择单词" toast appears: no activity starts and the screen
        // stays open.
        assertTrue(Backend.settle(() -> "请先选择单词".equals(toast())));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    private static Intent practiceIntent() {
        // Practice intent for words 101 and 102 with source "learn", book "11", unit "21" and
        // learn session 501.
        return VocabNavigator.createPracticeFromWordsIntent(app(), new String[] {"101", "102"},
                "learn", "11", "21", "Unit 1", 501L, false, false, "人教版", "七年级上册");
    }

    /**
     * One question for session 900, session word 31. The step chooses the panel (1 read, 2
     * recognize, 3 apply in these tests), and option `o1` at index 0 is the standard answer.
     */
    private static String question(int step) {
        return "{'sessionId':900,'bookName':'七年级上册','currentPracticeStep':" + step + ",'wordDone':0,"
                + "'wordTotal':2,'sessionWordId':31,'wordId':101,'questionPayload':{'wordId':101,'word':'apple',"
                + "'meaning':'n. 苹果','options':[{'optionId':'o1','text':'n. 苹果'},"
                + "{'optionId':'o2','text':'n. 香蕉'}],'standardAnswer':{'optionIndex':0,'optionId':'o1'}}}";
    }

    /** Picks option index in the choice panel and goes on to the next question. */
    private static void choose(Activity activity, int panel, int index) throws Exception {
        // Panels reuse view ids, so each lookup goes through the panel. The test waits for the
        // option's view holder because the list is laid out after the data arrives, then goes on
        // through the guarded `tap`.
        RecyclerView options = (RecyclerView) in(activity, panel, R.id.rv_options);
        assertTrue(Backend.settle(() -> options.findViewHolderForAdapterPosition(index) != null));
        options.findViewHolderForAdapterPosition(index).itemView.performClick();
        tap(in(activity, panel, R.id.btn_next_question));
    }

    private static View in(Activity activity, int panel, int id) {
        // The id is looked up inside the given panel, since the read, recognize and apply panels
        // all contain views such as `tv_word`.
        return activity.findViewById(panel).findViewById(id);
    }

    @Test
    public void practiseAnswersTheQuestionsAndOpensTheSummary() throws Exception {
        answer(UrlUtil.POST_VOCAB_PRACTICE_START, ok(question(2)));
        // `allWordsDone:true` on submit makes the screen call complete and then open the summary.
        answer(UrlUtil.POST_VOCAB_PRACTICE_SUBMIT, ok("{'allWordsDone':true,'wordDone':2,'wordTotal':2}"));
        answer(UrlUtil.POST_VOCAB_PRACTICE_COMPLETE, ok("{'wordTotal':2,'masteredCount':1,'unmasteredCount':1,"
                + "'rewardPoints':5,'words':[{'wordId':101,'word':'apple','sessionMastered':true},"
                + "{'wordId':102,'word':'banana','sessionMastered':false,'wrongCount':1}],'retryWordIds':[102]}"));
        VocabPracticeActivity activity = start(VocabPracticeActivity.class, practiceIntent());
        JSONObject start = body(UrlUtil.POST_VOCAB_PRACTICE_START);
        // The start body carries both word ids, learn session 501 and unit 21 as numbers.
        assertEquals(2, start.getJSONArray("wordIds").length());
        assertEquals(501L, start.getLong("learnSessionId"));
        assertEquals(21L, start.getLong("unitId"));
        TextView word = (TextView) in(activity, R.id.panel_recognize, R.id.tv_word);
        assertTrue(Backend.settle(() -> "apple".equals(word.getText().toString())));
        assertTrue(activity.findViewById(R.id.panel_recognize).isShown());
        // Index 0 is `o1`, the standard answer, so the submit must report `isCorrect` true with
        // `userAnswer` "o1".
        choose(activity, R.id.panel_recognize, 0);
        JSONObject submit = body(UrlUtil.POST_VOCAB_PRACTICE_SUBMIT);
        assertEquals(900L, submit.getLong("sessionId"));
        assertEquals(31L, submit.getLong("sessionWordId"));
        assertTrue(submit.getBoolean("isCorrect"));
        assertEquals("o1", submit.getString("userAnswer"));
        // Complete is sent for session 900, after which the summary starts and the practice screen
        // finishes.
        assertEquals(900L, body(UrlUtil.POST_VOCAB_PRACTICE_COMPLETE)
                .getLong("sessionId"));
        Intent summary = started(activity, VocabPracticeSummaryActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void practiseSendsAWrongChoiceAsWrong() throws Exception {
        answer(UrlUtil.POST_VOCAB_PRACTICE_START, ok(question(3)));
        VocabPracticeActivity activity = start(VocabPracticeActivity.class, practiceIntent());
        TextView word = (TextView) in(activity, R.id.panel_apply, R.id.tv_word);
        assertTrue(Backend.settle(() -> "n. 苹果".equals(word.getText().toString())));  // 用: meaning -> word
        // Index 1 is `o2`, not the standard answer, so the submit reports it as wrong with
        // `userAnswer` "o2".
        choose(activity, R.id.panel_apply, 1);
        JSONObject submit = body(UrlUtil.POST_VOCAB_PRACTICE_SUBMIT);
        assertFalse(submit.getBoolean("isCorrect"));
        assertEquals("o2", submit.getString("userAnswer"));
    }

    @Test
    public void practiseReadStepWaitsForThePronunciationBeforeGoingOn() {
        answer(UrlUtil.POST_VOCAB_PRACTICE_START, ok(question(1)));
        VocabPracticeActivity activity = start(VocabPracticeActivity.class, practiceIntent());
        TextView word = (TextView) in(activity, R.id.panel_read, R.id.tv_word);
        assertTrue(Backend.settle(() -> "apple".equals(word.getText().toString())));
        assertTrue(activity.findViewById(R.id.panel_read).isShown());
        // No submit is answered here. The read panel shows the word, but its next-question row
        // stays hidden until the word has been pronounced.
        assertFalse(in(activity, R.id.panel_read, R.id.ll_next_question).isShown());
    }

    private static Intent summaryIntent(int unmastered, String... retry) {
        // For example, `summaryIntent(1, "102")` marks banana "未熟" with 1 mastered, 1 unmastered
        // and retry ids ["102"]. `summaryIntent(0)` marks both "已熟" with an empty retry array. The
        // total is always 2 and the reward 5.
        UnitWordList words = unitWords();
        words.words.get(0).masteryStatus = "已熟";
        words.words.get(1).masteryStatus = unmastered > 0 ? "未熟" : "已熟";
        return VocabNavigator.createPracticeSummaryIntent(app(), words, retry, "11", "21",
                "Unit 1", 501L, 2, 2 - unmastered, unmastered, 5, "learn", 0L, false, null, true, "UNIT");
    }

    @Test
    public void summaryRelearnsTheUnfamiliarWords() throws Exception {
        VocabPracticeSummaryActivity activity = start(VocabPracticeSummaryActivity.class, summaryIntent(1, "102"));
        // The first tap reveals the word list. The first start tap only enters word choosing, and
        // the second starts learning again.
        tap(activity.findViewById(R.id.btn_complete_next));
        assertTrue(activity.findViewById(R.id.rv_words).isShown());
        tap(activity.findViewById(R.id.btn_start_practice));  // choose the words to practise again
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(activity.findViewById(R.id.btn_start_practice));
        Intent learn = started(activity, VocabLearnActivity.class);
        assertTrue(learn.getBooleanExtra("vocab_extra_from_retry_practice", false));
        // The retry learn intent carries the word list as JSON; decoding it must give only word
        // 102.
        UnitWordList again = VocabUnitWordListCodec.decode(learn.getStringExtra("vocab_extra_unit_word_list_json"));
        assertEquals(1, again.words.size());
        assertEquals("102", again.words.get(0).wordId);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void summaryWithEveryWordMasteredGoesBackHome() throws Exception {
        VocabPracticeSummaryActivity activity = start(VocabPracticeSummaryActivity.class, summaryIntent(0));
        // With every word mastered, the same two taps lead back to the vocabulary home and close
        // the summary.
        tap(activity.findViewById(R.id.btn_complete_next));
        tap(activity.findViewById(R.id.btn_start_practice));
        Intent home = started(activity, VocabHomeActivity.class);
        assertTrue(activity.isFinishing());
    }

    private static Intent reviewIntent() {
        // Review of plan 61, schedule 62, with the scope label shown on the screen.
        return VocabNavigator.createReviewIntent(app(), 61L, 62L, "七年级上册-Unit 1");
    }

    @Test
    public void reviewAnswersTheDueWordsAndOpensTheReviewSummary() throws Exception {
        // The review start is a recognize question (step 2) in session 700 for session word 41,
        // with `o1` as the answer.
        answer(UrlUtil.POST_VOCAB_REVIEW_START, ok("{'sessionId':700,'bookId':11,'unitId':21,"
                + "'bookName':'七年级上册','totalCount':1,'wordTotal':1,'wordDone':0,'currentPracticeStep':2,"
                + "'sessionWordId':41,'wordId':101,'questionPayload':{'wordId':101,'word':'apple',"
                + "'options':[{'optionId':'o1','text':'n. 苹果'},{'optionId':'o2','text':'n. 香蕉'}],"
                + "'standardAnswer':{'optionIndex':0,'optionId':'o1'}}}"));
        // `batchCompleted` true with no next question makes the screen call complete and open the
        // summary with source "review" and API session 700.
        answer(UrlUtil.POST_VOCAB_REVIEW_SUBMIT, ok("{'nextQuestion':false,'batchCompleted':true,'wordDone':1}"));
        answer(UrlUtil.POST_VOCAB_REVIEW_COMPLETE, ok("{'masterCount':1,'unmasteredCount':0,'hasNextGroup':false,"
                + "'words':[{'wordId':101,'word':'apple','sessionMastered':true}]}"));
        VocabReviewActivity activity = start(VocabReviewActivity.class, reviewIntent());
        assertEquals(62L, body(UrlUtil.POST_VOCAB_REVIEW_START).getLong("scheduleId"));
        TextView word = (TextView) in(activity, R.id.panel_recognize, R.id.tv_word);
        assertTrue(Backend.settle(() -> "apple".equals(word.getText().toString())));
        choose(activity, R.id.panel_recognize, 0);
        JSONObject submit = body(UrlUtil.POST_VOCAB_REVIEW_SUBMIT);
        assertEquals(700L, submit.getLong("sessionId"));
        assertEquals(41L, submit.getLong("sessionWordId"));
        assertTrue(submit.getBoolean("isCorrect"));
        assertNotNull(backend.request(UrlUtil.POST_VOCAB_REVIEW_COMPLETE));
        Intent summary = started(activity, VocabPracticeSummaryActivity.class);
        assertEquals("review", summary.getStringExtra("vocab_extra_summary_source"));
        assertEquals(700L, summary.getLongExtra("vocab_extra_review_api_session_id", 0));
    }

    @Test
    public void reviewWithNothingDueSaysSo() {
        // A refused review start shows the screen's own "no review" string, not the server
        // message, and hides the main panel.
        answer(UrlUtil.POST_VOCAB_REVIEW_START, "{'code':500,'success':false,'msg':'暂无复习任务'}");
        VocabReviewActivity activity = start(VocabReviewActivity.class, reviewIntent());
        String none = activity.getString(R.string.vocab_empty_no_review);
        assertTrue(Backend.settle(() -> none.equals(text(activity, R.id.tv_empty))));
        assertTrue(activity.findViewById(R.id.tv_empty).isShown());
        assertFalse(activity.findViewById(R.id.panel_main).isShown());
    }

    @Test
    public void reviewCalendarShowsThisMonthsReviewsAndADaysDetail() throws Exception {
        // `Calendar.MONTH` is zero-based, hence +1. The 15th always lies inside the current month,
        // and `Locale.US` keeps the digits ASCII whatever the default locale.
        java.util.Calendar now = java.util.Calendar.getInstance();
        int year = now.get(java.util.Calendar.YEAR);
        int month = now.get(java.util.Calendar.MONTH) + 1;
        String date = String.format(java.util.Locale.US, "%04d-%02d-15", year, month);
        answer(UrlUtil.GET_VOCAB_REVIEW_CALENDAR, ok("{'dateList':[{'date':'" + date + "','items':[{"
                + "'scheduleId':'62','bookId':'11','bookName':'七年级上册','unitName':'Unit 1',"
                + "'wordCount':12,'status':1,'hasTask':true}]}]}"));
        VocabReviewCalendarActivity activity = start(VocabReviewCalendarActivity.class,
                VocabNavigator.createReviewCalendarIntent(app()));
        RecordedRequest request = backend.request(UrlUtil.GET_VOCAB_REVIEW_CALENDAR);
        assertEquals(String.valueOf(year), request.getRequestUrl().queryParameter("year"));
        assertEquals(String.valueOf(month), request.getRequestUrl().queryParameter("month"));
        RecyclerView grid = activity.findViewById(R.id.rv_calendar);
        // At least 28 cells, the shortest month, and some laid-out children are needed before
        // cells can be searched.
        assertTrue(Backend.settle(() -> grid.getAdapter().getItemCount() >= 28 && grid.getChildCount() > 0));
        View dayCell = null;
        // Takes the first laid-out cell that has a click listener, which the test treats as the
        // day with reviews. Cells that are not laid out give null holders and are skipped.
        for (int i = 0; i < grid.getAdapter().getItemCount() && dayCell == null; i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.hasOnClickListeners()) {
                dayCell = holder.itemView;
            }
        }
        assertNotNull("no day with reviews", dayCell);
        dayCell.performClick();
        assertTrue(Backend.settle(() -> Windows.find(R.id.tv_date) != null));
        // The day's detail window must show the date string exactly as the server sent it.
        assertEquals(date, ((TextView) Windows.find(R.id.tv_date)).getText().toString());
    }

    @Test
    public void reviewCalendarShowsTheReviewsOnATabletInArabic() throws Exception {
        java.util.Locale before = java.util.Locale.getDefault();
        // Switches the default locale to Arabic before rerunning the calendar test. The year and
        // month query parameters must still equal the ASCII `String.valueOf` values.
        java.util.Locale.setDefault(java.util.Locale.forLanguageTag("ar"));
        try {
            reviewCalendarShowsThisMonthsReviewsAndADaysDetail();  // the same days, on a tablet in Arabic
        } finally {
            // Restored in `finally`, so a failing assertion does not leave later tests running in
            // Arabic.
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void reviewCalendarThatFailsToLoadOffersARetry() {
        // No calendar answer is registered at first, so the load fails with the network error text
        // and a retry button.
        VocabReviewCalendarActivity activity = start(VocabReviewCalendarActivity.class,
                VocabNavigator.createReviewCalendarIntent(app()));
        assertTrue(Backend.settle(() -> activity.findViewById(R.id.btn_retry).isShown()));
        assertEquals(activity.getString(R.string.vocab_error_network), text(activity, R.id.tv_empty));
        // After an empty date list is answered, the retry draws the month grid and hides the retry
        // button, giving exactly two calendar requests.
        answer(UrlUtil.GET_VOCAB_REVIEW_CALENDAR, ok("{'dateList':[]}"));
        activity.findViewById(R.id.btn_retry).performClick();
        RecyclerView grid = activity.findViewById(R.id.rv_calendar);
        assertTrue(Backend.settle(() -> grid.getAdapter().getItemCount() >= 28));
        assertFalse(activity.findViewById(R.id.btn_retry).isShown());
        assertEquals(2, backend.requests.stream()
                .filter(r -> r.getRequestUrl().encodedPath().equals(UrlUtil.GET_VOCAB_REVIEW_CALENDAR)).count());
    }

    /**
     * One page of two wordbook records: apple with 2 wrong answers and banana with 1.
     */
    private static final String NOTEBOOK = "{'total':2,'size':20,'current':1,'records':["
            + "{'wordId':101,'word':'apple','meaningBrief':'n. 苹果','wrongCount':2,'bookName':'七年级上册'},"
            + "{'wordId':102,'word':'banana','meaningBrief':'n. 香蕉','wrongCount':1,'bookName':'七年级上册'}]}";

    private static View row(RecyclerView list, int position, int id) {
        // Rows exist only once the list has been laid out, so the helper waits for the position's
        // view holder first.
        assertTrue(Backend.settle(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void wordbookWrongWordsStartACorrectionPractice() throws Exception {
        answer(UrlUtil.GET_VOCAB_WORDBOOK_LIST, ok(NOTEBOOK));
        answer(UrlUtil.GET_VOCAB_NOTEBOOK_SUMMARY, ok("{}"));
        VocabWordbookActivity activity = start(VocabWordbookActivity.class,
                VocabNavigator.createWordbookIntent(app(), "wrong"));
        // The "wrong" wordbook is requested as `notebookType` 2, while the "word" book below
        // removes with type 1.
        assertEquals("2", backend.request(UrlUtil.GET_VOCAB_WORDBOOK_LIST).getRequestUrl().queryParameter("notebookType"));
        RecyclerView list = activity.findViewById(R.id.rv_wordbook);
        assertEquals("apple", ((TextView) row(list, 0, R.id.tv_spelling)).getText().toString());
        // The first tap only enters selection mode. Checking row 1 and tapping again starts a
        // correction practice with only word "102", so no row starts out checked.
        tap(activity.findViewById(R.id.btn_select_learn));  // selection mode
        row(list, 1, R.id.iv_checkbox).performClick();
        tap(activity.findViewById(R.id.btn_select_learn));
        Intent practice = started(activity, VocabPracticeActivity.class);
        assertTrue(practice.getBooleanExtra("vocab_extra_correction_mode", false));
        assertEquals("102", practice.getStringArrayExtra("vocab_extra_word_ids")[0]);
        assertEquals(1, practice.getStringArrayExtra("vocab_extra_word_ids").length);
    }

    @Test
    public void wordbookRemovesAWordFromTheNewWordsBook() throws Exception {
        answer(UrlUtil.GET_VOCAB_WORDBOOK_LIST, ok(NOTEBOOK));
        answer(UrlUtil.GET_VOCAB_NOTEBOOK_SUMMARY, ok("{}"));
        answer(UrlUtil.POST_VOCAB_NOTEBOOK_REMOVE, "{'code':200,'msg':'success'}");
        VocabWordbookActivity activity = start(VocabWordbookActivity.class,
                VocabNavigator.createWordbookIntent(app(), "word"));
        RecyclerView list = activity.findViewById(R.id.rv_wordbook);
        // The star on row 0 removes word 101 from the new-words book. The list then drops to one
        // row with banana moved to position 0.
        row(list, 0, R.id.iv_star).performClick();
        JSONObject body = body(UrlUtil.POST_VOCAB_NOTEBOOK_REMOVE);
        assertEquals(101L, body.getLong("wordId"));
        assertEquals(1, body.getInt("notebookType"));
        assertTrue(Backend.settle(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("banana", ((TextView) row(list, 0, R.id.tv_spelling)).getText().toString());
    }

    private void levelTestBackend(String running) {
        // Answers every level-test endpoint for book 11 and unit 21, plus a start answer for test
        // 800 with one question. `running` decides whether an unfinished test exists.
        answer(UrlUtil.GET_VOCAB_LEVEL_TEST_OVERVIEW, ok("{'bookId':11,'bookName':'七年级上册','currentRank':'未测试'}"));
        answer(UrlUtil.GET_VOCAB_CATALOG_BOOKS, ok("[{'bookId':11,'bookName':'七年级上册'}]"));
        answer(UrlUtil.GET_VOCAB_LEVEL_TEST_RUNNING, ok(running));
        answer(UrlUtil.GET_VOCAB_CATALOG_UNITS, ok("[{'unitId':21,'unitName':'Unit 1','hasWords':true,'wordCount':10}]"));
        answer(UrlUtil.POST_VOCAB_LEVEL_TEST_START, ok("{'testId':800,'bookId':11,'totalCount':1,'questions':["
                + "{'questionIndex':0,'wordId':101,'questionType':1,'questionPayload':{}}]}"));
    }

    private VocabLevelTestActivity openLevelTest() throws Exception {
        VocabLevelTestActivity activity = start(VocabLevelTestActivity.class,
                VocabNavigator.createLevelTestIntent(app(), "人教版", "七年级上册"));
        // The book catalog and overview are both requested on open. The start button is tapped
        // only after the loading dialog has closed.
        assertNotNull(backend.request(UrlUtil.GET_VOCAB_CATALOG_BOOKS));
        assertNotNull(backend.request(UrlUtil.GET_VOCAB_LEVEL_TEST_OVERVIEW));
        // the screen's loading dialog stays up until the books and the overview have arrived
        assertTrue(Backend.settle(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        tap(activity.findViewById(R.id.btn_start_test));
        return activity;
    }

    @Test
    public void levelTestStartsATestOnTheChosenUnits() throws Exception {
        levelTestBackend("{'hasRunningTest':false}");
        VocabLevelTestActivity activity = openLevelTest();
        assertTrue(Backend.settle(() -> Windows.find(R.id.btn_confirm) != null));
        Windows.find(R.id.btn_confirm).performClick();
        // The start body sends book 11 and unit 21 with a question count of 20, which no stub
        // answer supplies.
        JSONObject body = body(UrlUtil.POST_VOCAB_LEVEL_TEST_START);
        assertEquals(11L, body.getLong("bookId"));
        assertEquals(21L, body.getJSONArray("unitIds").getLong(0));
        assertEquals(20, body.getInt("questionCount"));
        Intent practice = started(activity, VocabLevelTestPracticeActivity.class);
    }

    @Test
    public void levelTestKeepsItsTimeWhenASubmitFails() throws Exception {
        answer(UrlUtil.POST_VOCAB_LEVEL_TEST_SUBMIT, "{'code':500,'success':false,'msg':'交卷失败'}");
        // A session JSON with `durationMs` 65000 (65 s) opens the practice screen directly,
        // without a start request.
        Intent intent = new Intent(app(), VocabLevelTestPracticeActivity.class).putExtra(
                "vocab_extra_level_test_session_json", ("{'testId':799,'bookId':11,'durationMs':65000,"
                        + "'questions':[{'questionType':1,'wordId':101,'question':'苹果','userAnswer':'apple'}]}")
                        .replace('\'', '"'));
        VocabLevelTestPracticeActivity activity = start(VocabLevelTestPracticeActivity.class, intent);
        // 65000 ms = 1 min 5 s, shown as "用时 01:05". The looper clock is never advanced, so the
        // timer has no reason to move.
        assertEquals("用时 01:05", text(activity, R.id.tv_timer));
        tap(activity.findViewById(R.id.btn_submit));
        // The failing submit still sends the full 65000 ms. The button is then enabled again for
        // another try.
        assertEquals(65000L, body(UrlUtil.POST_VOCAB_LEVEL_TEST_SUBMIT).getLong("durationMs"));
        assertTrue(Backend.settle(() -> activity.findViewById(R.id.btn_submit).isEnabled()));
        // the time spent before the failed submit is still counted
        assertEquals("用时 01:05", text(activity, R.id.tv_timer));
    }

    @Test
    public void levelTestAbandonsARunningTestBeforeANewOne() throws Exception {
        // An unfinished test 799 exists, so starting first offers to abandon it. Abandoning sends
        // `testId` 799 as a query parameter and then shows the start confirmation.
        levelTestBackend("{'hasRunningTest':true,'test':{'testId':799,'bookId':11,'questions':[]}}");
        answer(UrlUtil.POST_VOCAB_LEVEL_TEST_ABANDON, ok("null"));
        openLevelTest();
        assertTrue(Backend.settle(() -> Windows.find(R.id.btn_abandon) != null));
        Windows.find(R.id.btn_abandon).performClick();
        assertEquals("799", backend.request(UrlUtil.POST_VOCAB_LEVEL_TEST_ABANDON).getRequestUrl().queryParameter("testId"));
        assertTrue(Backend.settle(() -> Windows.find(R.id.btn_confirm) != null));
    }

    @Test
    public void levelTestIsRefusedWhenTheMembersQuotaIsUsedUp() throws Exception {
        // With member type "EVIP", confirming the start asks the quota endpoint for `LEVEL_TEST`.
        // `allowed:false` shows the "Exchange" fragment and no start request is sent.
        XySpUtils.setMemberType("EVIP");
        answer(UrlUtil.FEATURE_QUOTA_USE, "{'code':200,'data':{'allowed':false}}");
        levelTestBackend("{'hasRunningTest':false}");
        VocabLevelTestActivity activity = openLevelTest();
        assertTrue(Backend.settle(() -> Windows.find(R.id.btn_confirm) != null));
        Windows.find(R.id.btn_confirm).performClick();
        assertTrue(backend.request(UrlUtil.FEATURE_QUOTA_USE).getBody().readUtf8().contains("LEVEL_TEST"));
        assertTrue(Backend.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("Exchange") != null));
        assertTrue(noRequest("levelTest/start"));
    }

    @Test
    public void levelTestRecordsOpenATestsDetailReport() throws Exception {
        // History holds one record, test 800. Its detail has one correctly answered question and a
        // report naming the book.
        answer(UrlUtil.GET_VOCAB_LEVEL_TEST_HISTORY,
                ok("{'total':1,'records':[{'testId':800,'bookName':'七年级上册','totalCount':20,'score':85}]}"));
        answer(UrlUtil.GET_VOCAB_LEVEL_TEST_DETAIL, ok("{'testId':800,'report':{'bookName':'七年级上册','score':85},'questions':["
                + "{'questionIndex':0,'wordId':101,'word':'apple','userAnswer':'苹果','correctAnswer':'苹果','isCorrect':true}]}"));
        levelTestBackend("{'hasRunningTest':false}");
        VocabLevelTestActivity test = start(VocabLevelTestActivity.class,
                VocabNavigator.createLevelTestIntent(app(), "人教版", "七年级上册"));
        tap(test.findViewById(R.id.btn_test_record));
        // The record list is started by hand from the captured intent. Its first row's view action
        // must pass the test id as the string "800".
        Intent recordList = started(test, VocabLevelTestRecordActivity.class);
        VocabLevelTestRecordActivity records = start(VocabLevelTestRecordActivity.class, recordList);
        RecyclerView list = records.findViewById(R.id.rv_records);
        assertTrue(Backend.settle(() -> list.getChildCount() > 0 && list.findViewById(R.id.tv_action_view) != null));
        tap(list.findViewById(R.id.tv_action_view));
        Intent detail = started(records, VocabLevelTestDetailActivity.class);
        assertEquals("800", detail.getStringExtra("vocab_extra_level_test_id"));
        VocabLevelTestDetailActivity report = start(VocabLevelTestDetailActivity.class, detail);
        // The detail screen requests test 800 and titles the report with the book name.
        assertEquals("800", backend.request(UrlUtil.GET_VOCAB_LEVEL_TEST_DETAIL).getRequestUrl().queryParameter("testId"));
        assertTrue(Backend.settle(() -> text(report, R.id.tv_title).contains("七年级上册")));
    }
}
