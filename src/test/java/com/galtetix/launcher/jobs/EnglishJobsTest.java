/*
 * Robolectric tests that drive the English learning screens against a local HTTP backend and check
 * two things: the requests each screen sends, and the activity or dialog each tap leads to. setUp
 * resets shared state, starts the backend and seeds a logged-in learner before any screen is
 * built. Each test first queues canned JSON replies through answer, then starts a screen, then
 * reads recorded requests back through backend.request. Waits for asynchronous results go through
 * Backend.settle, whose boolean result every check asserts. Started activities are taken from the
 * shadow queue one by one through next.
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
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.GsonUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.testing.Backend;
import com.galtetix.launcher.testing.Fresh;
import com.galtetix.launcher.testing.Windows;
import com.galtetix.launcher.ui.GoPracticeActivity;
import com.galtetix.launcher.ui.aiStudy.EnglishZoneFragment;
import com.galtetix.launcher.ui.english.ui.GrammarActivity;
import com.galtetix.launcher.ui.english.ui.GrammarPracticeRecordActivity;
import com.galtetix.launcher.ui.english.ui.PhonicsActivity;
import com.galtetix.launcher.ui.english.ui.SpecialTrainingActivity;
import com.galtetix.launcher.ui.english.ui.PhonicsVideoListActivity;
import com.galtetix.launcher.ui.point.VideoPlayActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabHomeActivity;
import com.galtetix.launcher.ui.vocab.util.VocabClickGuard;
import com.galtetix.launcher.ui.train.ExamReportActivity;
import com.galtetix.launcher.ui.train.PaperExamNewActivity;
import com.galtetix.launcher.util.ACache;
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
import org.robolectric.shadows.ShadowToast;

/** English zone sync lessons, phonics videos, grammar, special training, practice records. */
@RunWith(RobolectricTestRunner.class)
public class EnglishJobsTest {
    /**
     * One backend per test instance; it is started in setUp and stopped in tearDown, so replies
     * queued in one test do not reach another.
     */
    private final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // The reset runs before the backend starts and before the session values are written, so
        // the token and learner set below are not cleared afterwards.
        Fresh.reset();
        backend.start();
        XySpUtils.setIsShowPrivacy(true);
        // The token is stored both in the cache and in the static Helper field, because static
        // fields and stored preferences outlive a single test in the same JVM.
        ACache.get().put("token", "tok-1");
        Helper.token = "tok-1";
        Helper.learnId = "L7";
        Helper.grade = 8;
        // The stored learner carries the same learnID and grade as the Helper fields, with an
        // empty subject list.
        XySpUtils.setLocalStudentInfo(GsonUtils.fromJson("{'learnID':'L7','grade':8,'subjectList':[]}",
                LocalStudentSubjectBean.class));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** Answers path with json written with ' for ". */
    private void answer(String path, String json) {
        // Every apostrophe becomes a double quote, so a fixture cannot hold a literal apostrophe
        // inside a text value.
        backend.answer(path, json.replace('\'', '"'));
    }

    private static String ok(String data) {
        // The data text is inserted as raw JSON, so ok("12345") sends the number 12345 rather than
        // a string; screens that take a numeric id from data are tested this way.
        return "{'code':200,'success':true,'msg':'ok','data':" + data + "}";
    }

    private static Intent next(Activity activity) {
        // peek leaves the intent in the queue while waiting for it, then get removes it, so two
        // calls to next in a row return two different starts.
        assertTrue("no activity started", Backend.settle(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the newest toast; utilcode's ToastUtils puts it in the toast's own view. */
    private static String toast() {
        // The message is read from the toast's own view when it has one; a toast without a view
        // falls back to Robolectric's recorded text.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // The holder only exists once the list has been bound and laid out, so this waits for it;
        // an assertion failure here means the row never appeared.
        assertTrue(Backend.settle(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start, postCreate and resume, so any request
        // sent when the screen opens has already been issued when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * One module with two videos: the first is open, the second has isLock true, which the
     * locked-video test taps.
     */
    private static final String VIDEOS = "{'moduleId':'m1','moduleName':'元音','type':2,'source':3,'courseCount':2,"
            + "'studyCourseCount':1,'videoInfos':[{'videoId':5,'videoName':'长元音','isLock':false,'studyStatus':2},"
            + "{'videoId':6,'videoName':'短元音','isLock':true}]}";

    @Test
    public void phonicsOpensACourseAndPlaysItsVideo() {
        // The overview reports 10 courses in total and one module with 1 of 4 courses studied, so
        // the screen should show a total of 10 and a progress of 25.0 (1 / 4 × 100).
        answer(UrlUtil.GET_ENGLISH_PHONICS, ok("[{'type':2,'totalCourseCount':10,'moduleList':[{'moduleId':'m1',"
                + "'moduleName':'元音','type':2,'source':3,'courseCount':4,'studyCourseCount':1}]}]"));
        answer(UrlUtil.GET_ENGLISH_PHONICS_MODULE, ok(VIDEOS));
        PhonicsActivity phonics = start(PhonicsActivity.class, PhonicsActivity.createIntent(app(), "phonetic"));

        RecordedRequest overview = backend.request(UrlUtil.GET_ENGLISH_PHONICS);
        // The screen opened with type "phonetic" must ask for type 2 and subject 27.
        assertEquals("2", overview.getRequestUrl().queryParameter("type"));
        assertEquals("27", overview.getRequestUrl().queryParameter("subject"));
        assertTrue(Backend.settle(() -> "10".equals(text(phonics, R.id.tv_total_count))));
        assertEquals("25.0", text(phonics, R.id.tv_progress));
        // Tapping the study button of the first course must open the video list; the intent it
        // built is then used to start that list for real.
        row(phonics.findViewById(R.id.rv_phonics_courses), 0).findViewById(R.id.btn_study).performClick();
        Intent list = next(phonics);
        assertEquals(PhonicsVideoListActivity.class.getName(), list.getComponent().getClassName());

        // The list must request the module id m1 carried over from the course row in the intent.
        PhonicsVideoListActivity videos = start(PhonicsVideoListActivity.class, list);
        assertEquals("m1", backend.request(UrlUtil.GET_ENGLISH_PHONICS_MODULE).getRequestUrl().queryParameter("moduleId"));
        row(videos.findViewById(R.id.rv_videos), 0).performClick();
        Intent play = next(videos);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
    }

    @Test
    public void phonicsLockedVideoDoesNotPlay() {
        answer(UrlUtil.GET_ENGLISH_PHONICS_MODULE, ok(VIDEOS));
        // The intent is built directly, without the overview screen, and row 1 is the video marked
        // isLock.
        Intent intent = PhonicsVideoListActivity.createIntent(app(), "phonetic", "m1", "元音", "", "1/2");
        PhonicsVideoListActivity videos = start(PhonicsVideoListActivity.class, intent);
        row(videos.findViewById(R.id.rv_videos), 1).performClick();
        // The toast is compared with the app's own lock message, and no activity may be queued
        // afterwards.
        assertTrue(Backend.settle(() -> videos.getString(R.string.phonics_video_lock_toast).equals(toast())));
        assertNull(shadowOf(videos).getNextStartedActivity());
    }

    private GrammarActivity openGrammar() {
        // One grammar topic holding one point, p1; the screen is expected to load that point's
        // details by id.
        answer(UrlUtil.GET_ENGLISH_GRAMMAR_LIST, ok("[{'grammarId':'g1','name':'时态','completeRate':'50%',"
                + "'score':'80','children':[{'pointId':'p1','name':'一般现在时','status':0,'score':'0'}]}]"));
        // Only level 1 is unlocked, so stage card 1 can start a training while stage card 2 is
        // locked.
        answer(UrlUtil.GET_ENGLISH_GRAMMAR, ok("{'pointId':'p1','name':'一般现在时','summary':'<p>用法</p>',"
                + "'levelVos':[{'level':1,'isLock':false},{'level':2,'isLock':true},{'level':3,'isLock':true}]}"));
        GrammarActivity activity = start(GrammarActivity.class, new Intent(app(), GrammarActivity.class));
        assertEquals("p1", backend.request(UrlUtil.GET_ENGLISH_GRAMMAR).getRequestUrl().queryParameter("pointId"));
        View practiceTab = ((android.view.ViewGroup) activity.findViewById(R.id.tabs_layout)).getChildAt(2);
        // The tab is clicked again on each retry because the practice page may only fill in after
        // the point details arrive; the wait ends once stage card 1 shows a level name.
        assertTrue(Backend.settle(() -> {
            practiceTab.performClick();
            return activity.findViewById(R.id.stage_card_1).isShown()
                    && ((TextView) activity.findViewById(R.id.stage_level_1).findViewById(R.id.tv_level_name)).length() > 0;
        }));
        return activity;
    }

    @Test
    public void grammarPracticeOfAPointOpensTheExam() throws Exception {
        // The creation reply carries the training id as a bare number, and the details reply
        // echoes it back as a string.
        answer(UrlUtil.CREATE_ENGLISH_GRAMMAR_TRAIN, ok("12345"));
        answer(UrlUtil.TRAININGDETAILS, "{'code':200,'msg':'ok','data':{'trainingId':'12345','title':'一般现在时'}}");
        GrammarActivity activity = openGrammar();
        activity.findViewById(R.id.stage_card_1).findViewById(R.id.btn_stage_action).performClick();

        // The creation request sends its parameters in a JSON body, so they are read from the body
        // and not from the query.
        JSONObject create = new JSONObject(backend.request(UrlUtil.CREATE_ENGLISH_GRAMMAR_TRAIN).getBody().readUtf8());
        assertEquals("p1", create.getString("pointId"));
        assertEquals(27, create.getInt("subject"));
        assertEquals("12345", backend.request(UrlUtil.TRAININGDETAILS).getRequestUrl().queryParameter("trainingId"));
        Intent exam = next(activity);
        assertEquals(PaperExamNewActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("12345", exam.getExtras().getString("examID"));
        // The exam screen receives the created id and examType 121, the value this grammar path is
        // expected to set.
        assertEquals(121, exam.getExtras().getInt("examType"));
    }

    @Test
    public void grammarLockedStageStartsNothing() {
        GrammarActivity activity = openGrammar();
        activity.findViewById(R.id.stage_card_2).findViewById(R.id.btn_stage_action).performClick();
        // Idling the main looper runs any work the click posted before the checks below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The latest dialog is the one left from loading; it must not be showing again, meaning
        // the locked stage did not open a progress dialog.
        assertFalse("a training is being created", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // No request path may contain the creation endpoint's name at all.
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().contains("createGrammarTrain")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private SpecialTrainingActivity openReading() throws Exception {
        // degreeType 1 from the study call precedes the level list; the level list request itself
        // is checked below.
        answer(UrlUtil.GET_ENGLISH_SPECIAL_STUDY, ok("{'degreeType':1}"));
        // The three levels have status 2, 1 and 0 in sort order, which lets the continue button be
        // checked against the middle one.
        answer(UrlUtil.GET_ENGLISH_SPECIAL_STUDY_INDIVIDUATION_LIST, ok("[{'cateType':'2','degreeStudyVos':["
                + "{'individuationId':'i1','name':'第一关','sort':1,'status':2},"
                + "{'individuationId':'i2','name':'第二关','sort':2,'status':1},"
                + "{'individuationId':'i3','name':'第三关','sort':3,'status':0}]}]"));
        SpecialTrainingActivity activity = start(SpecialTrainingActivity.class,
                SpecialTrainingActivity.createIntent(app(), 1));
        RecordedRequest list = backend.request(UrlUtil.GET_ENGLISH_SPECIAL_STUDY_INDIVIDUATION_LIST);
        // Tab 1 in the intent must turn into cateType 2 in the list request.
        assertEquals("2", list.getRequestUrl().queryParameter("cateType"));
        RecyclerView levels = activity.findViewById(R.id.rv_special_courses);
        assertTrue(Backend.settle(() -> levels.getAdapter().getItemCount() == 3));
        // lastClickTime is a static field that ClickUtils reads; setting it to 0 keeps the next
        // click from being refused as a repeat.
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        return activity;
    }

    @Test
    public void specialTrainingContinuesAtTheCurrentLevel() throws Exception {
        Helper.ISVIP = true;
        answer(UrlUtil.CREATE_ENGLISH_SPECIAL_STUDY_CATE_TRAIN, ok("555"));
        answer(UrlUtil.TRAININGDETAILS, "{'code':200,'msg':'ok','data':{'trainingId':'555'}}");
        SpecialTrainingActivity activity = openReading();
        activity.findViewById(R.id.btn_continue_challenge).performClick();

        JSONObject create = new JSONObject(backend.request(UrlUtil.CREATE_ENGLISH_SPECIAL_STUDY_CATE_TRAIN).getBody().readUtf8());
        // Of the three levels, continue must create a training for i2, the one whose status is 1.
        assertEquals("i2", create.getString("individuationId"));
        assertEquals("555", backend.request(UrlUtil.TRAININGDETAILS).getRequestUrl().queryParameter("trainingId"));
        Intent exam = next(activity);
        assertEquals(PaperExamNewActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("555", exam.getExtras().getString("examID"));
        assertEquals(123, exam.getExtras().getInt("examType"));
    }

    @Test
    public void specialTrainingOpensTheTrainingOfALongNumericId() throws Exception {
        Helper.ISVIP = true;
        // A 19-digit id is bigger than a double holds exactly (about 16 significant digits), so
        // every digit must survive into the details query and the exam extra.
        answer(UrlUtil.CREATE_ENGLISH_SPECIAL_STUDY_CATE_TRAIN, ok("1234567890123456789"));
        answer(UrlUtil.TRAININGDETAILS, "{'code':200,'msg':'ok','data':{'trainingId':'1234567890123456789'}}");
        SpecialTrainingActivity activity = openReading();
        activity.findViewById(R.id.btn_continue_challenge).performClick();

        assertEquals("1234567890123456789",
                backend.request(UrlUtil.TRAININGDETAILS).getRequestUrl().queryParameter("trainingId"));
        assertEquals("1234567890123456789", next(activity).getExtras().getString("examID"));
    }

    @Test
    public void specialTrainingAsksANonMemberToExchangeFirst() throws Exception {
        // Helper.ISVIP is static, so each test sets it rather than relying on the default.
        Helper.ISVIP = false;
        SpecialTrainingActivity activity = openReading();
        activity.findViewById(R.id.btn_continue_challenge).performClick();
        assertTrue(Backend.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("Exchange") != null));
        // No request path may contain CateTrain, meaning a non-member is shown the exchange dialog
        // and no training is created.
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().contains("CateTrain")));
    }

    /**
     * A finished record (status 2) with a rate, a question count and a time, which the record
     * screen should open as a report.
     */
    private static final String DONE = "{'trainingId':'t1','title':'完形一','status':2,'correctRate':'80','quesCount':5,"
            + "'trainTime':300,'isTimeout':false}";

    private GrammarPracticeRecordActivity openRecords(String records) {
        answer(UrlUtil.GET_TRAIN_INFO, ok("{'current':1,'pages':1,'total':2,'records':" + records + "}"));
        GrammarPracticeRecordActivity activity = start(GrammarPracticeRecordActivity.class,
                GrammarPracticeRecordActivity.newIntent(app(), 122));
        // The source 122 passed to the intent must appear as trainSource in the list request body.
        assertTrue(backend.request(UrlUtil.GET_TRAIN_INFO).getBody().readUtf8().contains("\"trainSource\":122"));
        return activity;
    }

    @Test
    public void practiceRecordsOpenTheReportOrRedoTheTraining() {
        Helper.ISVIP = true;
        answer(UrlUtil.TRAININGDETAILS, "{'code':200,'msg':'ok','data':{'trainingId':'t1','status':2,'source':122}}");
        // Row 0 is the finished record t1; row 1 is t2 with status 1 and no rate.
        GrammarPracticeRecordActivity activity = openRecords("[" + DONE + ","
                + "{'trainingId':'t2','title':'完形二','status':1,'quesCount':5,'trainTime':0,'isTimeout':false}]");
        RecyclerView list = activity.findViewById(R.id.rv_records);
        row(list, 0).performClick();
        assertEquals("t1", backend.request(UrlUtil.TRAININGDETAILS).getRequestUrl().queryParameter("trainingId"));
        Intent report = next(activity);
        assertEquals(ExamReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(122, report.getExtras().getInt("examType"));

        // The details reply is replaced before the second click, so tapping t2 gets status 1 and
        // leads to the exam screen, not the report.
        answer(UrlUtil.TRAININGDETAILS, "{'code':200,'msg':'ok','data':{'trainingId':'t2','status':1,'source':122}}");
        row(list, 1).performClick();
        Intent redo = next(activity);
        assertEquals(PaperExamNewActivity.class.getName(), redo.getComponent().getClassName());
        assertEquals("t2", redo.getExtras().getString("examID"));
    }

    @Test
    public void practiceRecordsOfANonMemberAskToExchange() {
        Helper.ISVIP = false;
        GrammarPracticeRecordActivity activity = openRecords("[" + DONE + "]");
        row(activity.findViewById(R.id.rv_records), 0).performClick();
        assertTrue(Backend.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("Exchange") != null));
        // RecordedRequest.getPath includes the query string, so this means that no request carried
        // a trainingId parameter.
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().contains("trainingId")));
    }

    @Test
    public void practiceRecordsWithNoneSaySo() {
        // An empty records array must replace the list with the empty-state message.
        GrammarPracticeRecordActivity activity = openRecords("[]");
        String empty = activity.getString(R.string.grammar_record_empty);
        assertTrue(Backend.settle(() -> empty.equals(text(activity, R.id.tv_state_message))));
        assertFalse(activity.findViewById(R.id.rv_records).isShown());
    }

    /** The English zone as AIStudyFragment shows it for the learner's English textbook. */
    private FragmentActivity openEnglishZone() throws Exception {
        // The replies cover the chapter list, the current study chapter c1, a pending count of 3
        // and an empty mastery list, everything the zone requests as it opens.
        answer(UrlUtil.getBookChapterList, "{'code':200,'msg':'ok','data':[{'id':'c1','chapterId':'c1',"
                + "'name':'Unit 1','chapterName':'Unit 1','children':[]}]}");
        answer(UrlUtil.GETSTUDYCHAPTER, "{'code':200,'msg':'ok','data':{'chapterId':'c1','chapterName':'Unit 1'}}");
        answer(UrlUtil.GET_UNINDIVIDUATION_TRAIN_COUNT, "{'code':200,'msg':'ok','data':3}");
        answer(UrlUtil.GET_MASTERY, "{'code':200,'msg':'ok','data':[]}");
        Bundle args = new Bundle();
        args.putString("bookId", "B1");
        args.putString("subjectEn", "english");
        args.putString("subjectName", "英语");
        args.putString("editionName", "人教版");
        args.putInt("subject", 27);
        EnglishZoneFragment zone = new EnglishZoneFragment();
        zone.setArguments(args);
        // A plain FragmentActivity hosts the fragment; commitNow attaches it synchronously, so its
        // opening requests can be asserted on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, zone).commitNow();
        // The subject 27 from the arguments must reach the count request.
        assertEquals("27", backend.request(UrlUtil.GET_UNINDIVIDUATION_TRAIN_COUNT).getRequestUrl().queryParameter("subject"));
        TextView lesson = zone.requireView().findViewById(R.id.tvCurrentLesson);
        assertTrue(Backend.settle(() -> "Unit 1".equals(lesson.getText().toString())));
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        return host;
    }

    @Test
    public void englishZoneLoadsTheLessonAndOpensWeaknessPractice() throws Exception {
        Helper.ISVIP = true;
        FragmentActivity host = openEnglishZone();
        assertEquals("c1", backend.request(UrlUtil.GET_MASTERY).getRequestUrl().queryParameter("chapterId"));
        // The expected label is built from the app's format string and the count 3 that the
        // backend returned.
        String pending = host.getString(R.string.english_zone_weakness_pending, 3);
        assertTrue(Backend.settle(() -> pending.equals(((TextView) host.findViewById(R.id.tv_weakness_count)).getText().toString())));
        host.findViewById(R.id.card_weakness).performClick();
        Intent practice = next(host);
        assertEquals(GoPracticeActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("english", practice.getStringExtra("subjectEn"));
    }

    @Test
    public void englishZoneSyncExercisesAskANonMemberToExchange() throws Exception {
        Helper.ISVIP = false;
        FragmentActivity host = openEnglishZone();
        // easyView is the sync-exercise entry; for a non-member it must bring up the exchange
        // dialog and start nothing.
        host.findViewById(R.id.easyView).performClick();
        assertTrue(Backend.settle(() -> host.getSupportFragmentManager().findFragmentByTag("Exchange") != null));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** The zone's special modules open their screens. */
    @Test
    public void englishZoneSpecialModulesOpenTheirScreens() throws Exception {
        Helper.ISVIP = true;
        // ewStatus is set as well as ISVIP before the zone opens, so the four module clicks below
        // are expected to open their screens directly.
        Helper.ewStatus = true;
        FragmentActivity host = openEnglishZone();
        host.findViewById(R.id.cl_special_ybxx).performClick();
        Intent phonetic = next(host);
        assertEquals(PhonicsActivity.class.getName(), phonetic.getComponent().getClassName());
        assertEquals("phonetic", phonetic.getStringExtra(PhonicsActivity.EXTRA_TYPE));
        host.findViewById(R.id.cl_special_yflx).performClick();
        assertEquals(GrammarActivity.class.getName(), next(host).getComponent().getClassName());
        host.findViewById(R.id.cl_special_ydlj).performClick();
        Intent reading = next(host);
        assertEquals(SpecialTrainingActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals(1, reading.getIntExtra("extra_tab", -1));
        Field guard = VocabClickGuard.class.getDeclaredField("lastClickTime");  // the emulated clock starts near 0
        guard.setAccessible(true);
        // A far negative value makes the elapsed time since the guard's last click large even
        // though the emulated clock is near 0 (e.g. 100 - (-100000) = 100100 ms), so the
        // vocabulary click passes; 0 would not be far enough back.
        guard.setLong(null, -100000L);
        host.findViewById(R.id.cl_special_bdc).performClick();
        assertEquals(VocabHomeActivity.class.getName(), next(host).getComponent().getClassName());
    }

    @Test
    public void englishZoneModulesAreRefusedToAMemberWithoutTheFeature() throws Exception {
        Helper.ISVIP = true;
        // The member type and a quota reply with allowed false are set before the zone opens.
        XySpUtils.setMemberType("EVIP");
        answer(UrlUtil.FEATURE_QUOTA_USE, "{'code':200,'data':{'allowed':false}}");
        FragmentActivity host = openEnglishZone();
        host.findViewById(R.id.cl_special_yflx).performClick();
        // The grammar click must still ask the quota endpoint, with UNAVAILABLE in the body, and
        // then show the exchange dialog instead of opening the screen.
        assertTrue(backend.request(UrlUtil.FEATURE_QUOTA_USE).getBody().readUtf8().contains("UNAVAILABLE"));
        assertTrue(Backend.settle(() -> host.getSupportFragmentManager().findFragmentByTag("Exchange") != null));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
