/*
 * Robolectric tests drive the app's video screens against a local mock HTTP server (Backend) and
 * check both the requests each screen sends and what the screen does with canned replies. A test
 * registers JSON answers per URL path, builds an activity through Robolectric's full setup
 * lifecycle, and reads back the recorded requests. It then clicks rows or views and asserts the
 * started Intent, a dialog fragment tagged "Exchange", a toast, a popup window or a posted form.
 * Session values live in static fields of Helper, XySpUtils, ACache and ClickUtils, so they are
 * reseeded before every test. Answers must be registered before an activity is built, because
 * screens send requests during setup.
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
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.GsonUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.PointVideo3Bean;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.testing.Backend;
import com.galtetix.launcher.testing.Fresh;
import com.galtetix.launcher.testing.Windows;
import com.galtetix.launcher.ui.ai.AIMathSolutionResultActivity;
import com.galtetix.launcher.ui.point.PointVideo3Activity;
import com.galtetix.launcher.ui.point.VideoPlayActivity;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.selfCourses.SelfCoursesActivity;
import com.galtetix.launcher.ui.selfCourses.SelfCoursesCollectedActivity;
import com.galtetix.launcher.ui.video.MyCollectActivity;
import com.galtetix.launcher.ui.video.SyncClassActivity;
import com.galtetix.launcher.ui.video.TeacherClassActivity;
import com.galtetix.launcher.ui.video.TextBookVersionActivity;
import com.galtetix.launcher.ui.video.ThreeDLaboratoryActivity;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.XySpUtils;
import com.google.android.exoplayer2.ui.PlayerView;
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

/** Teacher / sync / 3D-lab videos, the player, collections, point videos, self courses. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    /**
     * JUnit 4 makes a new test instance per test method, so each test gets its own Backend,
     * started in setUp and stopped in tearDown.
     */
    private final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Fresh.reset runs before the seeding below, so nothing it clears can undo the values
        // written after it.
        Fresh.reset();
        backend.start();
        XySpUtils.setIsShowPrivacy(true);
        // The same token goes into the disk cache and into Helper.token. The expired-session test
        // depends on Helper.token starting non-empty, because it waits for the screen to blank it
        // to "".
        ACache.get().put("token", "tok-1");
        Helper.token = "tok-1";
        // These are the defaults for every test: grade 5, ISVIP false (which lets the exchange
        // tests hit the view limit), no orgId and an empty member type. Tests that need grade 8,
        // orgId "O1" or "EVIP" overwrite them after setUp has run.
        Helper.learnId = "L7";
        Helper.grade = 5;
        Helper.ISVIP = false;
        Helper.orgId = "";
        XySpUtils.setMemberType("");
    }

    @After
    public void tearDown() throws Exception {
        // @After runs even when the test body throws, so the server is stopped on failures too.
        backend.stop();
    }

    /**
     * Builds a success envelope with the data text inserted unquoted. Callers therefore pass JSON:
     * ok("0") gives {"code":200,"msg":"ok","data":0}, ok("\"t1\"") gives a string, and ok("null")
     * gives null data. Error replies are written out in full instead.
     */
    private static String ok(String data) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    /** Lays the list out and clicks the row at position. */
    private static void click(RecyclerView list, int position) {
        // A RecyclerView only creates view holders during layout. The settle condition therefore
        // measures the list at an exact 1280 by 2000 pixels and lays it out each time it is
        // checked, and it is satisfied once a holder exists for the position, which needs the
        // adapter to hold that row.
        Backend.settle(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1280, 2000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // If no holder appeared, this line throws NullPointerException and the test fails at the
        // click rather than at a later assertion. performClick runs the row's own click listener.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static boolean hasItems(RecyclerView list) {
        // Returns false, rather than throwing, while no adapter is attached. That lets settle
        // conditions use it before the screen has set an adapter.
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    /** The app's double-tap guard is a static clock that outlives a test. */
    private static void resetClickGuard() throws Exception {
        // The field is private and static, so it is reached by reflection and set with a null
        // target. Setting it to 0 makes the next tap look far apart from any earlier one. If the
        // field is renamed, getDeclaredField throws NoSuchFieldException, which this method passes
        // on.
        java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    private static Intent started(Activity activity) {
        // peekNextStartedActivity only looks, so the wait does not consume the Intent.
        // getNextStartedActivity then removes it, so a later started or assertNull call sees only
        // what comes after.
        Backend.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return next;
    }

    // ---- teacher knowledge-point videos by chapter ----

    private TeacherClassActivity openTeacherClass(int reviewNum) {
        // Canned data for the screen: one chapter c1 without children, a review count taken from
        // the argument, an overview count of 0, and a video list with one point p1 holding one
        // knowledge item k1 with one video v1. With ISVIP false, a reviewNum of 0 lets the video
        // play, while 2 leads to the exchange dialog.
        backend.answer(UrlUtil.getBookChapterList, ok("[{\"chapterId\":\"c1\",\"id\":\"c1\",\"name\":\"第一章\",\"children\":[]}]"))
                .answer(UrlUtil.getVideoReviewNum, ok("" + reviewNum))
                .answer(UrlUtil.getVideoOverViewNum, ok("0"))
                .answer(UrlUtil.getVideoList, ok("[{\"id\":\"p1\",\"name\":\"加法\",\"knowledgeList\":[{\"knowledgeId\":\"k1\","
                        + "\"knowledgeName\":\"进位\",\"type\":0,\"source\":1,\"videoInfos\":[{\"videoId\":\"v1\",\"videoName\":\"进位加法\"}]}]}]"));
        // bookId and subject become query parameters of the chapter and video requests, as the
        // tests below assert. studentInfo is passed empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherClassActivity.class)
                .putExtra("bookId", "b1").putExtra("subjectName", "数学").putExtra("subject", 2)
                .putExtra("studentInfo", "");
        // setup() drives create, start, postCreate, resume and visible, so the screen's initial
        // requests are sent during this call.
        return Robolectric.buildActivity(TeacherClassActivity.class, intent).setup().get();
    }

    /**
     * Waits for the single point row, clicks it, and then returns the nested video RecyclerView
     * (ryVideo) inside that row's item view. The click on the point row comes before the nested
     * list is read.
     */
    private static RecyclerView firstVideoStrip(TeacherClassActivity activity) {
        RecyclerView points = activity.findViewById(R.id.ry_point);
        Backend.settle(() -> points.getAdapter().getItemCount() == 1);
        click(points, 0);
        return points.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ryVideo);
    }

    @Test
    public void teacherClassListsChapterVideosAndPlaysOne() {
        TeacherClassActivity activity = openTeacherClass(0);
        // The chapter request carries the bookId extra, and the chapter id c1 from its reply is
        // sent on as chapterId in the video-list request. This shows data flowing from the first
        // reply into the second request.
        RecordedRequest chapters = backend.request(UrlUtil.getBookChapterList);
        assertEquals("b1", chapters.getRequestUrl().queryParameter("bookId"));
        RecordedRequest videos = backend.request(UrlUtil.getVideoList);
        assertEquals("c1", videos.getRequestUrl().queryParameter("chapterId"));
        assertEquals("2", videos.getRequestUrl().queryParameter("subject"));

        click(firstVideoStrip(activity), 0);

        // The play Intent combines values from three sources: videoId from videoInfos, knowledgeId
        // from knowledgeList, and chapterId from the chapter reply.
        Intent play = started(activity);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v1", play.getStringExtra("videoId"));
        assertEquals("k1", play.getStringExtra("knowledgeId"));
        assertEquals("c1", play.getStringExtra("chapterId"));
    }

    @Test
    public void teacherClassAsksANonVipToExchangeAfterTwoViews() {
        TeacherClassActivity activity = openTeacherClass(2);
        // Reading the review-count request before clicking confirms that the count was fetched
        // before the tap that it gates.
        backend.request(UrlUtil.getVideoReviewNum);
        RecyclerView strip = firstVideoStrip(activity);
        click(strip, 0);
        // With a review count of 2 and ISVIP false, the tap shows the "Exchange" dialog fragment.
        // The null check afterwards proves that no player was started.
        Backend.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("Exchange") != null);
        assertNotNull("exchange dialog not shown", activity.getSupportFragmentManager().findFragmentByTag("Exchange"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void teacherClassOfABookWithoutChaptersOpensEmpty() {
        // The chapter reply carries null data, and no video-list answer is registered because
        // there is no chapter to ask about.
        backend.answer(UrlUtil.getBookChapterList, ok("null"))
                .answer(UrlUtil.getVideoReviewNum, ok("0"))
                .answer(UrlUtil.getVideoOverViewNum, ok("0"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherClassActivity.class)
                .putExtra("bookId", "b1").putExtra("subjectName", "数学").putExtra("subject", 2)
                .putExtra("studentInfo", "");
        TeacherClassActivity activity = Robolectric.buildActivity(TeacherClassActivity.class, intent).setup().get();
        assertNotNull(backend.request(UrlUtil.getBookChapterList));
        // OkGo's shared OkHttp dispatcher reports in-flight calls. A count of 0 means every reply
        // has been received, so the null chapter list has been handled before the checks below.
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        Backend.settle(() -> calls.runningCallsCount() == 0);
        Backend.settle(() -> true);  // the answers' callbacks, then the screen's layout
        // A null chapter list must neither close the screen nor fill the chapter list.
        assertFalse(activity.isFinishing());
        assertFalse(hasItems(activity.findViewById(R.id.ry_chapter)));
    }

    // ---- 3D lab videos ----

    private ThreeDLaboratoryActivity openThreeDLab() {
        // Canned data for the lab: one book x1, and a video reply with chapterId xc1 and a single
        // video v3 nested under xypVideos[0].videoList.
        backend.answer(UrlUtil.GET_BOOK_LIST_XINYA, ok("[{\"id\":\"x1\",\"name\":\"物理实验\"}]"))
                .answer(UrlUtil.GET_VIDEO_LIST_XINYA, ok("{\"chapterId\":\"xc1\",\"xypVideos\":[{\"videoList\":["
                        + "{\"videoId\":\"v3\",\"title\":\"凸透镜成像\",\"type\":\"3\",\"source\":3,\"status\":0}]}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreeDLaboratoryActivity.class)
                .putExtra("title", "物理实验室").putExtra("section", 2).putExtra("subjectType", 1).putExtra("subject", 21);
        return Robolectric.buildActivity(ThreeDLaboratoryActivity.class, intent).setup().get();
    }

    @Test
    public void threeDLabLoadsTheFirstBooksVideosAndPlaysOne() throws Exception {
        ThreeDLaboratoryActivity activity = openThreeDLab();
        RecordedRequest books = backend.request(UrlUtil.GET_BOOK_LIST_XINYA);
        assertEquals("2", books.getRequestUrl().queryParameter("section"));
        assertEquals("1", books.getRequestUrl().queryParameter("subjectType"));
        RecordedRequest videos = backend.request(UrlUtil.GET_VIDEO_LIST_XINYA);
        // The video request posts a JSON body whose sourceId is the id of the first book in the
        // book reply.
        assertEquals("x1", new JSONObject(videos.getBody().readUtf8()).getString("sourceId"));
        RecyclerView grid = activity.findViewById(R.id.ryVideoList);
        Backend.settle(() -> grid.getAdapter().getItemCount() == 1);

        click(grid, 0);

        Intent play = started(activity);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v3", play.getStringExtra("videoId"));
        assertEquals("xc1", play.getStringExtra("chapterId"));
        // The play Intent carries the whole video list as a Serializable list, here of size 1,
        // along with the chosen video and its chapter id.
        assertEquals(1, ((java.util.List<?>) play.getSerializableExtra("videoList")).size());
    }

    // ---- sync classes ----

    private SyncClassActivity openSyncClass(int reviewNum) {
        // Canned data for the sync class: one chapter s1, and one video v5 whose type is the
        // string "2". The review-count argument works as it does for the teacher class.
        backend.answer(UrlUtil.getChapterList_Yxp, ok("[{\"chapterId\":\"s1\",\"chapterName\":\"力\",\"children\":[]}]"))
                .answer(UrlUtil.getVideoReviewNum, ok("" + reviewNum))
                .answer(UrlUtil.getVideoOverViewNum, ok("0"))
                .answer(UrlUtil.getVideoList_yxp, ok("{\"chapterId\":\"s1\",\"xypVideos\":[{\"videoList\":["
                        + "{\"videoId\":\"v5\",\"title\":\"重力\",\"type\":\"2\",\"source\":2,\"status\":0}]}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyncClassActivity.class)
                .putExtra("bookId", "b9").putExtra("subject", 21).putExtra("moduleType", 1).putExtra("studentInfo", "");
        return Robolectric.buildActivity(SyncClassActivity.class, intent).setup().get();
    }

    @Test
    public void syncClassOpensTheFirstChapterAndPlaysItsVideo() throws Exception {
        SyncClassActivity activity = openSyncClass(0);
        assertEquals("b9", backend.request(UrlUtil.getChapterList_Yxp).getRequestUrl().queryParameter("bookId"));
        // The video request body combines the first chapter id (s1) as sourceId, the bookId extra
        // (b9) and type 2 as a JSON number.
        JSONObject body = new JSONObject(backend.request(UrlUtil.getVideoList_yxp).getBody().readUtf8());
        assertEquals("s1", body.getString("sourceId"));
        assertEquals("b9", body.getString("bookId"));
        assertEquals(2, body.getInt("type"));
        RecyclerView grid = activity.findViewById(R.id.ryVideoList);
        Backend.settle(() -> grid.getAdapter().getItemCount() == 1);

        click(grid, 0);

        Intent play = started(activity);
        assertEquals("v5", play.getStringExtra("videoId"));
        assertEquals("b9", play.getStringExtra("bookId"));
        // moduleType was put in as int 1, but the play Intent is expected to carry it as the
        // string "1".
        assertEquals("1", play.getStringExtra("moduleType"));
    }

    @Test
    public void syncClassAsksANonVipToExchangeAfterTwoVideos() {
        SyncClassActivity activity = openSyncClass(2);
        // The review-count request is read before the grid is waited on and clicked. With 2 views
        // and ISVIP false, the dialog must appear and no activity may start.
        backend.request(UrlUtil.getVideoReviewNum);
        RecyclerView grid = activity.findViewById(R.id.ryVideoList);
        Backend.settle(() -> grid.getAdapter().getItemCount() == 1);
        click(grid, 0);
        Backend.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("Exchange") != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Exchange"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // ---- switch the sync-course edition ----

    @Test
    public void textBookVersionListsTheEditionsBooksAndStoresTheChoice() {
        // The profile's yxpVersions entry supplies edition e1 and its own book b1. The book-list
        // reply adds b2, and edition e1 and grade 8 are sent as query parameters.
        LocalStudentSubjectBean student = GsonUtils.fromJson("{\"grade\":8,\"yxpVersions\":[{\"subject\":\"physics\","
                + "\"bookId\":\"b1\",\"editionId_yxp\":\"e1\",\"editionName\":\"人教版\"}]}", LocalStudentSubjectBean.class);
        XySpUtils.setLocalStudentInfo(student);
        Helper.grade = 8;
        backend.answer(UrlUtil.getBookList_Yxp, ok("[{\"bookId\":\"b2\",\"editionName\":\"北师大版\",\"name\":\"八年级上\"}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextBookVersionActivity.class).putExtra("subject", 21);
        TextBookVersionActivity activity = Robolectric.buildActivity(TextBookVersionActivity.class, intent).setup().get();

        RecordedRequest books = backend.request(UrlUtil.getBookList_Yxp);
        assertEquals("e1", books.getRequestUrl().queryParameter("edition"));
        assertEquals("8", books.getRequestUrl().queryParameter("grade"));
        RecyclerView grid = activity.findViewById(R.id.ryVideoList);
        // The reply has one book but the grid is expected to hold two rows, because the profile's
        // book stays listed. Row 0 is the reply's b2, as the stored choice below shows.
        assertTrue("the profile's own book is kept in the list", Backend.settle(() -> grid.getAdapter().getItemCount() == 2));

        click(grid, 0);

        // Tapping row 0 stores b2 as the first yxp book version and closes the screen.
        assertEquals("b2", XySpUtils.getYxpBookVersion().get(0).getBookId());
        assertTrue(activity.isFinishing());
    }

    // ---- the video player ----

    private VideoPlayActivity openPlayer(String urlAnswer) {
        // urlAnswer is passed through raw so a test can give either an ok envelope or an error
        // envelope. The userVideoModify answer serves the study record posted when playback
        // starts.
        backend.answer(UrlUtil.getVideoUrl, urlAnswer)
                .answer(UrlUtil.userVideoModify, ok("{\"videoId\":\"v1\"}"));
        // videoSourceType is a string extra and source an int extra, and both reappear as the type
        // and source query parameters of the URL request. knowledgeId k1, not pointId p1, is what
        // the study-status call is expected to send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("videoId", "v1").putExtra("videoSourceType", "0").putExtra("videoName", "进位加法")
                .putExtra("subject", 2).putExtra("chapterId", "c1").putExtra("knowledgeId", "k1")
                .putExtra("studyStatus", -1).putExtra("subjectName", "数学").putExtra("pointId", "p1").putExtra("source", 1);
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    @Test
    public void videoPlayerLoadsTheVideosUrlAndRecordsTheStudy() throws Exception {
        // The media URL sits under BASE_URL so it can be compared exactly with the player's
        // current item. Wrapping it in escaped quotes makes the envelope's data a JSON string.
        String media = OkGoUtils.BASE_URL + "/media/v1.m3u8";
        VideoPlayActivity activity = openPlayer(ok("\"" + media + "\""));

        RecordedRequest url = backend.request(UrlUtil.getVideoUrl);
        assertEquals("v1", url.getRequestUrl().queryParameter("videoId"));
        assertEquals("0", url.getRequestUrl().queryParameter("type"));
        assertEquals("1", url.getRequestUrl().queryParameter("source"));
        // The playback record posts a JSON body with status 1 and viewType true.
        JSONObject record = new JSONObject(backend.request(UrlUtil.userVideoModify).getBody().readUtf8());
        assertEquals("v1", record.getString("videoId"));
        assertEquals(1, record.getInt("status"));
        assertTrue(record.getBoolean("viewType"));
        // No answer is registered for setYxpPointStudyStatus or SETSTUDYVIDEONUM. The test only
        // checks their form bodies: pointId=k1 from the knowledgeId extra, and subject=2.
        assertTrue(backend.request(UrlUtil.setYxpPointStudyStatus).getBody().readUtf8().contains("pointId=k1"));
        assertTrue(backend.request(UrlUtil.SETSTUDYVIDEONUM).getBody().readUtf8().contains("subject=2"));
        PlayerView playerView = activity.findViewById(R.id.player_view);
        // ExoPlayer's current MediaItem holds the URI the screen loaded, taken from the URL reply.
        assertEquals(media, playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
    }

    @Test
    public void videoPlayerClosesWhenTodaysViewsAreUsedUp() {
        // A code-500 envelope is expected to close the player and show its msg text as a toast.
        // finishing is waited on through settle, because the reply arrives after setup.
        VideoPlayActivity activity = openPlayer("{\"code\":500,\"msg\":\"今日观看次数已用完\"}");
        backend.request(UrlUtil.getVideoUrl);
        assertTrue(Backend.settle(activity::isFinishing));
        assertTrue(ShadowToast.showedToast("今日观看次数已用完"));
    }

    @Test
    public void collectingInThePlayerPostsTheCollectFlag() throws Exception {
        VideoPlayActivity activity = openPlayer(ok("\"" + OkGoUtils.BASE_URL + "/media/v1.mp4\""));
        // This waits for the playback-start record before clearing. Otherwise that record could
        // arrive after clear() and be returned below in place of the collect post.
        backend.request(UrlUtil.userVideoModify);
        backend.requests.clear();
        activity.findViewById(R.id.iv_collect).performClick();
        // After clear(), the only userVideoModify request is the one sent by the collect tap, and
        // its body has collect true and the same videoId.
        JSONObject body = new JSONObject(backend.request(UrlUtil.userVideoModify).getBody().readUtf8());
        assertTrue(body.getBoolean("collect"));
        assertEquals("v1", body.getString("videoId"));
    }

    @Test
    public void anEvipMemberPlaysOnlyWhenTheQuotaAllowsIt() {
        // For an "EVIP" member, a quota reply of allowed false must show the exchange dialog. The
        // quota request body must name PLAY_VIDEO.
        XySpUtils.setMemberType("EVIP");
        backend.answer(UrlUtil.FEATURE_QUOTA_USE, ok("{\"allowed\":false}"));
        ThreeDLaboratoryActivity activity = openThreeDLab();
        RecyclerView grid = activity.findViewById(R.id.ryVideoList);
        Backend.settle(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        click(grid, 0);
        RecordedRequest use = backend.request(UrlUtil.FEATURE_QUOTA_USE);
        assertTrue(use.getBody().readUtf8().contains("PLAY_VIDEO"));
        Backend.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("Exchange") != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Exchange"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Registering again for the same path makes the next quota call answer allowed true, as
        // the started player for v3 shows.
        backend.answer(UrlUtil.FEATURE_QUOTA_USE, ok("{\"allowed\":true}"));
        click(grid, 0);
        assertEquals("v3", started(activity).getStringExtra("videoId"));
    }

    // ---- collected videos ----

    private MyCollectActivity openCollect() {
        // The profile has one subject (21), which gives the pager a subject tab beside the first
        // tab. Canned replies: one video v7 collected today, an empty "more" page, and a null-data
        // delete reply.
        XySpUtils.setLocalStudentInfo(GsonUtils.fromJson("{\"grade\":8,\"subjectList\":[{\"subject\":21,\"subjectName\":\"物理\","
                + "\"versions\":[{\"bookId\":\"b1\",\"subject\":\"physics\"}]}]}", LocalStudentSubjectBean.class));
        backend.answer(UrlUtil.queryDayCollect, ok("{\"today\":[{\"videoId\":\"v7\",\"videoTag\":\"浮力\",\"type\":\"2\","
                        + "\"source\":2,\"subject\":21,\"chapterId\":\"c1\",\"pointId\":\"p7\"}]}"))
                .answer(UrlUtil.queryMoreCollect, ok("{\"records\":[]}"))
                .answer(UrlUtil.deleteCollect, ok("null"));
        // An empty bookId and source 3 are passed. source becomes the source query parameter of
        // the day-collect request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class)
                .putExtra("bookId", "").putExtra("source", 3);
        return Robolectric.buildActivity(MyCollectActivity.class, intent).setup().get();
    }

    /** The "today" grid of the "全部" tab, once it holds the collected video. */
    private static RecyclerView todayGrid(MyCollectActivity activity) {
        // The first fragment in the manager is taken as the first tab. Its view must exist before
        // rv_today can be looked up in it.
        Backend.settle(() -> !activity.getSupportFragmentManager().getFragments().isEmpty()
                && activity.getSupportFragmentManager().getFragments().get(0).getView() != null);
        RecyclerView today = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_today);
        assertTrue(Backend.settle(() -> today.getAdapter().getItemCount() == 1));
        return today;
    }

    @Test
    public void collectedVideosAreListedAndPlay() {
        MyCollectActivity activity = openCollect();
        assertEquals("3", backend.request(UrlUtil.queryDayCollect).getRequestUrl().queryParameter("source"));
        // the pager may also load the next tab (a subject), whose request can come first
        assertTrue("the 全部 tab filters no subject", Backend.settle(() -> backend.requests.stream().anyMatch(r ->
                r.getRequestUrl().encodedPath().equals(UrlUtil.queryDayCollect) && r.getRequestUrl().queryParameter("subject") == null)));
        // The first "more" page is requested with current=1.
        assertEquals("1", backend.request(UrlUtil.queryMoreCollect).getRequestUrl().queryParameter("current"));

        click(todayGrid(activity), 0);

        Intent play = started(activity);
        assertEquals("v7", play.getStringExtra("videoId"));
        // Playing from the collection marks the video as collected and asks the player to hide its
        // directory.
        assertTrue(play.getBooleanExtra("isCollect", false));
        assertTrue(play.getBooleanExtra("hideDirectory", false));
    }

    @Test
    public void deletingSelectedCollectedVideosPostsTheirIds() {
        MyCollectActivity activity = openCollect();
        RecyclerView today = todayGrid(activity);
        // ll_del enters delete mode. Submitting with nothing selected must only show a toast and
        // send no delete.
        activity.findViewById(R.id.ll_del).performClick();
        activity.findViewById(R.id.ll_del_submit).performClick();
        assertTrue("nothing selected yet", ShadowToast.showedToast("请选择要删除的视频"));

        // In delete mode a row tap selects the video rather than playing it. The final assertNull
        // confirms that no activity started.
        click(today, 0);
        activity.findViewById(R.id.ll_del_submit).performClick();
        // The confirm dialog lives in its own window, so its right button is found through
        // Windows.find instead of the activity's views.
        Backend.settle(() -> Windows.find(R.id.dalert_bntright) != null);
        Windows.find(R.id.dalert_bntright).performClick();

        // The delete form lists the selected ids and deleteType=0.
        String form = backend.request(UrlUtil.deleteCollect).getBody().readUtf8();
        assertTrue(form, form.contains("videoIds=v7"));
        assertTrue(form, form.contains("deleteType=0"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void collectionsWithAnExpiredSessionGoBackToLogin() {
        XySpUtils.setLocalStudentInfo(GsonUtils.fromJson("{\"grade\":8,\"subjectList\":[{\"subject\":21,\"subjectName\":\"物理\","
                + "\"versions\":[{\"bookId\":\"b1\",\"subject\":\"physics\"}]}]}", LocalStudentSubjectBean.class));
        // A 401 envelope whose data is a message string. The screen is expected to blank
        // Helper.token and later open RegisterActivity.
        backend.answer(UrlUtil.queryDayCollect, "{\"code\":401,\"msg\":\"invalid token\",\"data\":\"登录已失效，请重新登录\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class)
                .putExtra("bookId", "").putExtra("source", 3);
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class, intent).setup().get();
        assertNotNull(backend.request(UrlUtil.queryDayCollect));
        assertTrue("the session was kept", Backend.settle(() -> "".equals(Helper.token)));
        // Advancing the main looper clock by three seconds runs posted delayed tasks, so the login
        // screen's start is reached before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(com.galtetix.launcher.ui.regist.RegisterActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void deleteWithoutSubjectTabsDoesNothing() {
        // An empty subjectList means the pager has no subject tabs.
        XySpUtils.setLocalStudentInfo(GsonUtils.fromJson("{\"grade\":8,\"subjectList\":[]}", LocalStudentSubjectBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class)
                .putExtra("bookId", "").putExtra("source", 3);
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class, intent).setup().get();
        // Tapping delete here must not reveal the submit bar, which stays GONE.
        activity.findViewById(R.id.ll_del).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_del_submit).getVisibility());
    }

    // ---- point video, then practise ----

    private XyPointVideoActivity openPointVideo(String studyStatus) throws Exception {
        // The click guard is reset first because an earlier test may have left a recent tap time
        // in the static field. studyStatus is inserted as raw JSON, for example null or 1, and
        // exampleVideoInfos is empty.
        resetClickGuard();
        backend.answer(UrlUtil.getKnowledgeVideos, ok("[{\"knowledgeId\":\"k1\",\"knowledgeName\":\"浮力\",\"type\":1,\"source\":1,"
                        + "\"studyStatus\":" + studyStatus + ",\"videoInfos\":[{\"videoId\":\"v9\",\"videoName\":\"浮力讲解\"}],\"exampleVideoInfos\":[]}]"))
                .answer(UrlUtil.GETCHAPTERSTEP, ok("{\"key\":2}"))
                .answer(UrlUtil.getVideoUrl, ok("\"" + OkGoUtils.BASE_URL + "/media/v9.mp4\""))
                .answer(UrlUtil.userVideoModify, ok("{\"videoId\":\"v9\"}"))
                .answer(UrlUtil.CREATETRAINTOATLAS, ok("\"t1\""));
        // ChapterID c1 feeds the practice form, and curPointId pt1 becomes the id query parameter
        // of the knowledge-video request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XyPointVideoActivity.class)
                .putExtra("ChapterID", "c1").putExtra("curPointId", "pt1").putExtra("learnReportType", 3)
                .putExtra("subject", 21).putExtra("noteId", "");
        return Robolectric.buildActivity(XyPointVideoActivity.class, intent).setup().get();
    }

    @Test
    public void pointVideoPlaysThePointsVideoThenStartsTheChapterPractice() throws Exception {
        XyPointVideoActivity activity = openPointVideo("null");
        RecordedRequest videos = backend.request(UrlUtil.getKnowledgeVideos);
        assertEquals("pt1", videos.getRequestUrl().queryParameter("id"));
        assertEquals("21", videos.getRequestUrl().queryParameter("subject"));
        // ry_example is expected to fill even though exampleVideoInfos is empty, because the
        // point's own video is listed there.
        Backend.settle(() -> hasItems(activity.findViewById(R.id.ry_example)));

        // Tapping play requests the URL for v9, posts the study record, sets the study status for
        // knowledge k1, and loads the reply's media URL into the player.
        activity.findViewById(R.id.ivPlay).performClick();

        assertEquals("v9", backend.request(UrlUtil.getVideoUrl).getRequestUrl().queryParameter("videoId"));
        JSONObject record = new JSONObject(backend.request(UrlUtil.userVideoModify).getBody().readUtf8());
        assertEquals("v9", record.getString("videoId"));
        assertTrue(backend.request(UrlUtil.setYxpPointStudyStatus).getBody().readUtf8().contains("pointId=k1"));
        PlayerView playerView = activity.findViewById(R.id.player_view);
        assertTrue(playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/media/v9.mp4"));

        // With the video played, the study button posts the practice form directly. The
        // chapter-step reply holds key 2, while the form is expected to carry step=3 and
        // sourceId=c1.
        activity.findViewById(R.id.cl_study_button).performClick();

        String form = backend.request(UrlUtil.CREATETRAINTOATLAS).getBody().readUtf8();
        assertTrue(form, form.contains("sourceId=c1"));
        assertTrue(form, form.contains("step=3"));
    }

    @Test
    public void pointVideoWithoutExampleVideosListsThePointsVideo() throws Exception {
        // The reply has no exampleVideoInfos key at all, and only this one path is answered.
        backend.answer(UrlUtil.getKnowledgeVideos, ok("[{\"knowledgeId\":\"k1\",\"knowledgeName\":\"浮力\",\"type\":1,\"source\":1,"
                + "\"videoInfos\":[{\"videoId\":\"v9\",\"videoName\":\"浮力讲解\"}]}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XyPointVideoActivity.class)
                .putExtra("ChapterID", "c1").putExtra("curPointId", "pt1").putExtra("learnReportType", 3)
                .putExtra("subject", 21).putExtra("noteId", "");
        XyPointVideoActivity activity = Robolectric.buildActivity(XyPointVideoActivity.class, intent).setup().get();
        backend.request(UrlUtil.getKnowledgeVideos);
        assertTrue("point's video not listed", Backend.settle(() -> hasItems(activity.findViewById(R.id.ry_example))));
    }

    @Test
    public void practisingBeforeTheVideoIsFinishedAsksFirst() throws Exception {
        // With studyStatus 1 and the video not played, the study button must open a popup (found
        // by its tv_left view) and send no practice request.
        XyPointVideoActivity activity = openPointVideo("1");
        backend.request(UrlUtil.getKnowledgeVideos);
        Backend.settle(() -> hasItems(activity.findViewById(R.id.ry_example)));
        activity.findViewById(R.id.cl_study_button).performClick();
        Backend.settle(() -> Windows.find(R.id.tv_left) != null);
        assertNotNull("study check popup not shown", Windows.find(R.id.tv_left));
        // startsWith on getPath matches the path even when a query string follows it.
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().startsWith(UrlUtil.CREATETRAINTOATLAS)));
    }

    @Test
    public void anEvipMemberGetsTheUpgradeCheckInsteadOfThePointVideo() {
        XySpUtils.setMemberType("EVIP");
        backend.answer(UrlUtil.FEATURE_QUOTA_USE, ok("{\"allowed\":false}"));
        // The teacher screen is only a launching context, so reviewNum 0 is enough. The point
        // video is opened through the static openActivity.
        TeacherClassActivity from = openTeacherClass(0);
        XyPointVideoActivity.openActivity(from, "c1", "pt1", 3, "", 21);
        // The quota request is expected to carry UNAVAILABLE. With allowed false, the exchange
        // dialog appears on the calling screen and nothing starts.
        assertTrue(backend.request(UrlUtil.FEATURE_QUOTA_USE).getBody().readUtf8().contains("UNAVAILABLE"));
        Backend.settle(() -> from.getSupportFragmentManager().findFragmentByTag("Exchange") != null);
        assertNotNull(from.getSupportFragmentManager().findFragmentByTag("Exchange"));
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    // ---- point video with the wrong questions ----

    private PointVideo3Activity openPointVideo3() throws Exception {
        // Grade 10 and aiSwitch 1 go into the profile. Canned replies: one wrong question with
        // noteId n1 for point pt1, one knowledge video v11, its URL and its study record.
        resetClickGuard();
        XySpUtils.setLocalStudentInfo(GsonUtils.fromJson("{\"grade\":10,\"studentConfigInfo\":{\"aiSwitch\":1}}", LocalStudentSubjectBean.class));
        backend.answer(UrlUtil.GET_ADVANCED_ERROR_QUES_LIST, ok("{\"records\":[{\"noteId\":\"n1\",\"pointId\":\"pt1\","
                        + "\"ques\":{\"quesId\":\"q1\",\"content\":\"<p>x+1=2</p>\",\"method\":\"移项\"}}]}"))
                .answer(UrlUtil.getKnowledgeVideos, ok("[{\"knowledgeId\":\"k1\",\"type\":1,\"source\":1,"
                        + "\"videoInfos\":[{\"videoId\":\"v11\",\"videoName\":\"一元一次方程\"}]}]"))
                .answer(UrlUtil.getVideoUrl, ok("\"" + OkGoUtils.BASE_URL + "/media/v11.mp4\""))
                .answer(UrlUtil.userVideoModify, ok("{\"videoId\":\"v11\"}"));
        // The bean carries every input of the screen: the chapter, the report type as a string,
        // the subject name sent to the question list, the book, the point and a one-element point
        // id list.
        PointVideo3Bean bean = new PointVideo3Bean();
        bean.setChapterID("c1");
        bean.setLearnReportType("3");
        bean.setSubjectEName("math2");
        bean.setBookId("b1");
        bean.setPointId("pt1");
        bean.setPointIds(java.util.Collections.singletonList("pt1"));
        bean.setLevel(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointVideo3Activity.class).putExtra("pointVideo3Bean", bean);
        return Robolectric.buildActivity(PointVideo3Activity.class, intent).setup().get();
    }

    @Test
    public void pointVideo3PlaysThePointVideoAndRedoesTheWrongQuestions() throws Exception {
        PointVideo3Activity activity = openPointVideo3();
        // The wrong-question request posts the bean's subjectEName as subject and its point ids as
        // a JSON array.
        JSONObject list = new JSONObject(backend.request(UrlUtil.GET_ADVANCED_ERROR_QUES_LIST).getBody().readUtf8());
        assertEquals("math2", list.getString("subject"));
        assertEquals("pt1", list.getJSONArray("pointIds").getString(0));
        assertEquals("pt1", backend.request(UrlUtil.getKnowledgeVideos).getRequestUrl().queryParameter("id"));
        Backend.settle(() -> hasItems(activity.findViewById(R.id.ryVideoList)));

        activity.findViewById(R.id.ivPlay).performClick();

        assertEquals("v11", backend.request(UrlUtil.getVideoUrl).getRequestUrl().queryParameter("videoId"));
        assertEquals("v11", new JSONObject(backend.request(UrlUtil.userVideoModify).getBody().readUtf8()).getString("videoId"));
        PlayerView playerView = activity.findViewById(R.id.player_view);
        assertTrue(playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/media/v11.mp4"));

        // With a single question, tapping this button starts the redo, which posts the wrong
        // question's noteId, a wrongCount of 1, isPoint true and the bean's chapter id.
        activity.findViewById(R.id.tvNextQues).performClick();  // one question: "去订正"

        JSONObject redo = new JSONObject(backend.request(UrlUtil.CREAT_ERROR_TRAIN).getBody().readUtf8());
        assertEquals("n1", redo.getJSONArray("noteIds").getString(0));
        assertEquals(1, redo.getInt("wrongCount"));
        assertTrue(redo.getBoolean("isPoint"));
        assertEquals("c1", redo.getString("chapterId"));
    }

    @Test
    public void aiTutorOpensOnlyWhileQuestionQuotaIsLeft() throws Exception {
        // Registered before the screen is built. A used count of 5 out of 5 must produce the
        // questionMsg toast and start nothing.
        backend.answer(UrlUtil.tryoutNumber, ok("{\"questionNumber\":5,\"questionUseNumber\":5,\"questionMsg\":\"今日讲题次数已用完\"}"));
        PointVideo3Activity activity = openPointVideo3();
        backend.request(UrlUtil.getKnowledgeVideos);
        Backend.settle(() -> hasItems(activity.findViewById(R.id.ryVideoList)));
        activity.findViewById(R.id.ivMathSolution).performClick();
        backend.request(UrlUtil.tryoutNumber);
        assertTrue(Backend.settle(() -> ShadowToast.showedToast("今日讲题次数已用完")));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A used count of 4 out of 5 leaves one question, so the second tap opens the AI solution
        // screen.
        backend.answer(UrlUtil.tryoutNumber, ok("{\"questionNumber\":5,\"questionUseNumber\":4}"));
        resetClickGuard();  // the app ignores a second tap within a second
        activity.findViewById(R.id.ivMathSolution).performClick();
        Intent ai = started(activity);
        assertEquals(AIMathSolutionResultActivity.class.getName(), ai.getComponent().getClassName());
    }

    // ---- self-selected courses ----

    private static final String SELF_VIDEO = "{\"id\":\"sv1\",\"resourceName\":\"有理数\",\"fileUrl\":\"https://files.example/sv1.mp4\","
            + "\"folderId\":\"f1\",\"subject\":20,\"status\":0,\"isCollect\":true}";

    @Test
    public void selfCoursesOpenTheGradesFirstCourseAndPlayItsVideo() throws Exception {
        // orgId is sent with the menu request, and grade 8 selects the menu node whose code is 8.
        Helper.orgId = "O1";
        Helper.grade = 8;
        XySpUtils.setLocalStudentInfo(GsonUtils.fromJson("{\"grade\":8,\"subjects\":[\"math\"]}", LocalStudentSubjectBean.class));
        // The menu tree nests a function node, then a subject node with code 20, then a grade node
        // with code 8, then a folder f1. The video page is requested for that folder.
        backend.answer(UrlUtil.SELF_COURSES_MENU_LIST, ok("[{\"type\":0,\"code\":20,\"functionName\":\"自选课程\",\"children\":["
                        + "{\"type\":0,\"code\":20,\"name\":\"数学\",\"children\":[{\"code\":8,\"name\":\"八年级\",\"children\":"
                        + "[{\"id\":\"f1\",\"name\":\"第一单元\"}]}]}]}]"))
                .answer(UrlUtil.GET_SELF_COURSES_VIDEOS, ok("{\"current\":1,\"pages\":1,\"records\":[" + SELF_VIDEO + "]}"));
        SelfCoursesActivity activity = Robolectric.buildActivity(SelfCoursesActivity.class).setup().get();

        assertEquals("O1", backend.request(UrlUtil.SELF_COURSES_MENU_LIST).getRequestUrl().queryParameter("orgId"));
        JSONObject page = new JSONObject(backend.request(UrlUtil.GET_SELF_COURSES_VIDEOS).getBody().readUtf8());
        assertEquals("f1", page.getString("folderId"));
        // The first page is requested as current 1 in a JSON body, together with folderId f1.
        assertEquals(1, page.getInt("current"));
        RecyclerView videos = activity.findViewById(R.id.rvVideo);
        assertTrue(Backend.settle(() -> videos.getAdapter().getItemCount() == 1));

        click(videos, 0);

        Intent play = started(activity);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Self-course videos pass their fileUrl straight to the player, along with their folder
        // and subject 20 as an int extra.
        assertEquals("https://files.example/sv1.mp4", play.getStringExtra("videoUrl"));
        assertEquals("f1", play.getStringExtra("folderId"));
        assertEquals(20, play.getIntExtra("subject", 0));
    }

    @Test
    public void collectedSelfCourseVideosAreListedAndDeleted() {
        Helper.orgId = "O1";
        // One collected self-course video and a null-data delete reply. orgId becomes the list
        // request's query parameter.
        backend.answer(UrlUtil.GET_SELF_COURSE_COLLECT_LIST, ok("[" + SELF_VIDEO + "]"))
                .answer(UrlUtil.deleteCollect, ok("null"));
        SelfCoursesCollectedActivity activity = Robolectric.buildActivity(SelfCoursesCollectedActivity.class).setup().get();
        assertEquals("O1", backend.request(UrlUtil.GET_SELF_COURSE_COLLECT_LIST).getRequestUrl().queryParameter("orgId"));
        RecyclerView videos = activity.findViewById(R.id.recyclerView);
        assertTrue(Backend.settle(() -> videos.getAdapter().getItemCount() == 1));

        // This uses the same delete flow as the collection screen: an empty submit shows a toast,
        // a row tap selects, and the confirm button lives in a popup window.
        activity.findViewById(R.id.ll_del).performClick();
        activity.findViewById(R.id.ll_del_submit).performClick();
        assertTrue("nothing selected yet", ShadowToast.showedToast("请选择要删除的视频"));
        click(videos, 0);
        activity.findViewById(R.id.ll_del_submit).performClick();
        Backend.settle(() -> Windows.find(R.id.dalert_bntright) != null);
        Windows.find(R.id.dalert_bntright).performClick();

        String form = backend.request(UrlUtil.deleteCollect).getBody().readUtf8();
        // The id must be followed by "&" or end the form, so a longer id beginning with sv1 would
        // not satisfy the check.
        assertTrue(form, form.contains("videoIds=sv1&") || form.endsWith("videoIds=sv1"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unselectingOneCollectedSelfCourseVideoAfterSelectAllKeepsTheOthers() {
        Helper.orgId = "O1";
        // replace swaps every "sv1" in the JSON, so the second video gets id sv2 and its own file
        // URL.
        backend.answer(UrlUtil.GET_SELF_COURSE_COLLECT_LIST, ok("[" + SELF_VIDEO + "," + SELF_VIDEO.replace("sv1", "sv2") + "]"))
                .answer(UrlUtil.deleteCollect, ok("null"));
        SelfCoursesCollectedActivity activity = Robolectric.buildActivity(SelfCoursesCollectedActivity.class).setup().get();
        RecyclerView videos = activity.findViewById(R.id.recyclerView);
        assertTrue(Backend.settle(() -> videos.getAdapter().getItemCount() == 2));

        activity.findViewById(R.id.ll_del).performClick();
        // Select-all marks both rows, and tapping row 0 then clears only sv1.
        activity.findViewById(R.id.cbSelectAll).performClick();
        click(videos, 0);
        activity.findViewById(R.id.ll_del_submit).performClick();
        Backend.settle(() -> Windows.find(R.id.dalert_bntright) != null);
        // The confirm dialog still appears, which shows that a selection remains after the one row
        // was cleared.
        assertNotNull("the other video should still be selected", Windows.find(R.id.dalert_bntright));
        Windows.find(R.id.dalert_bntright).performClick();

        String form = backend.request(UrlUtil.deleteCollect).getBody().readUtf8();
        // Only sv2, the video still selected, appears in the delete form.
        assertTrue(form, form.contains("videoIds=sv2&") || form.endsWith("videoIds=sv2"));
    }
}
