/*
 * Robolectric tests that open the home screen for a logged-in learner, with a local backend
 * serving the replies. They check the coin balance, the header, which tabs appear for a given
 * grade and configuration, the newcomer trial offer, the self-course tab and the automatic update
 * popup. setUp clears the static Helper flags that home reads. Each test then calls loggedIn to
 * seed a session, queues replies, and builds HomeActivity. tearDown waits for the textbook request
 * home sends from its own thread before stopping the backend, so that request cannot leak into the
 * next test.
 */
package com.galtetix.launcher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.blankj.utilcode.util.GsonUtils;
import com.galtetix.launcher.HomeActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.UserDetailsActivity;
import com.galtetix.launcher.bean.UserBean;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.testing.Backend;
import com.galtetix.launcher.testing.Fresh;
import com.galtetix.launcher.testing.Windows;
import com.galtetix.launcher.ui.selfCourses.SelfCoursesActivity;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LoginUtil;
import com.galtetix.launcher.util.XySpUtils;
import com.google.android.material.tabs.TabLayout;
import com.king.app.updater.service.DownloadService;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home screen (tabs, header, coin balance, newcomer offer). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private final Backend backend = new Backend();

    private static final String NEWCOMER_LIST = "/api/purchase/activity_for_newcomer/list";
    /**
     * Five configuration flags all set to 1; combined with grade 5 they produce the seven-tab
     * layout checked in the first test.
     */
    private static final String ALL_TABS = "{\"aiPrecisionTraining\":1,\"aiStudyCompanion\":1,"
            + "\"reputationKnowledgePoint\":1,\"reputationSynchronousLearning\":1,\"realExamPapers\":1}";

    private static String user(int grade, String config) {
        // The learner JSON is assembled by hand; config is inserted raw as the studentConfigInfo
        // object, and isMember is always false.
        return "{\"learnId\":\"L7\",\"name\":\"小明\",\"nickName\":\"明明\",\"gradeId\":" + grade + ",\"termId\":1,"
                + "\"isMember\":false,\"subjects\":[\"math3\"],\"versions\":[],\"studentConfigInfo\":" + config + "}";
    }

    @Before
    public void setUp() throws Exception {
        Fresh.reset();
        backend.start();
        XySpUtils.setIsShowPrivacy(true);
        // These Helper fields are static and are set by home itself (vipID and dayText by the
        // newcomer offer, ISFresit after opening), so they are cleared before each test.
        Helper.vipID = "";
        Helper.ISFresit = false;
        Helper.dayText = "";
        Helper.isShowUpdate = false;
    }

    @After
    public void tearDown() throws Exception {
        // home pre-caches the high-school textbooks 3 s after it opens, from a thread of its own:
        // let that request come here, not to the next test's backend
        preCache();
        backend.stop();
    }

    /** The session MainActivity leaves behind: token, and the learner applied by LoginUtil. */
    private void loggedIn(String userJson) {
        // The token, user id and learner id are all set before the bean is applied, so they are
        // already in place when home reads them.
        Helper.token = "tok-1";
        Helper.ts_user_id = "U1";
        ACache.get().put("token", "tok-1");
        XySpUtils.setLearnID("L7");
        LoginUtil.applyUserBeanToLocal(GsonUtils.fromJson(userJson, UserBean.class));
        // The user list endpoint replies with the same learner, so a refresh of the user list from
        // home keeps the same data.
        backend.answer(UrlUtil.URL_GETALLUSER, "{\"code\":200,\"msg\":\"ok\",\"data\":[" + userJson + "]}");
    }

    /** A view of the home screen itself (the tab pages may use the same ids). */
    private static <T extends View> T header(HomeActivity activity, int id) {
        // The view pager subtree is skipped because pages can reuse the header's ids and would
        // otherwise be matched first.
        View pages = activity.findViewById(R.id.viewpage);
        T found = find(activity.getWindow().getDecorView(), id, pages);
        assertNotNull(found);
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, int id, View skip) {
        // The skipped view prunes its whole subtree, children included.
        if (view == skip) {
            return null;
        }
        if (view.getId() == id) {
            return (T) view;
        }
        // The search is depth-first in child order, and the first match wins; an id missing
        // everywhere gives null, which header turns into an assertion failure.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), id, skip);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The high-school textbook request home sends 3 s after it opens (tabs ask the same path for their section). */
    private RecordedRequest preCache() {
        // The one-element array lets the lambda store the match, since a lambda can only capture
        // effectively final locals.
        RecordedRequest[] found = new RecordedRequest[1];
        // Filtering on section 30 separates this request from the tabs' own requests on the same
        // path; null comes back if it never arrives.
        Backend.settle(() -> (found[0] = backend.requests.stream().filter(r -> r.getRequestUrl().encodedPath()
                .equals(UrlUtil.getBookList) && "30".equals(r.getRequestUrl().queryParameter("section")))
                .findFirst().orElse(null)) != null);
        return found[0];
    }

    private long count(String path) {
        // The match is on the encoded path alone, so the same endpoint called with different query
        // parameters counts each time.
        return backend.requests.stream().filter(r -> r.getRequestUrl().encodedPath().equals(path)).count();
    }

    private static List<String> tabTitles(HomeActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab is expected to carry a custom view with a tv_tabText label; a plain tab
            // would throw here.
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tabText)).getText().toString());
        }
        return titles;
    }

    @Test
    public void homeShowsLearnerTabsAndCoins() throws Exception {
        loggedIn(user(5, ALL_TABS));
        backend.answer(UrlUtil.LEARNUSERINTEGRALINFO, "{\"code\":200,\"data\":{\"surplusIntegral\":\"42\"}}");
        backend.answer("/api/purchase/order/selNewComerOrder", "{\"code\":200,\"data\":true}")
                .answer(UrlUtil.getBookList, "{\"code\":200,\"data\":[{\"subject\":30,\"subjectName\":\"数学\","
                        + "\"versions\":[{\"bookId\":\"H1\",\"editionId\":\"E1\",\"editionName\":\"人教版\",\"subject\":\"math2\"}]}]}");
        // The coin reply, a newcomer order of true and one high-school edition are queued before
        // home opens, since it requests them during setup.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        RecordedRequest coins = backend.request(UrlUtil.LEARNUSERINTEGRALINFO);
        assertEquals("L7", coins.getRequestUrl().queryParameter("learnUserId"));
        TextView coinNum = header(activity, R.id.tv_coin_num);
        assertTrue(Backend.settle(() -> "42".contentEquals(coinNum.getText())));
        assertEquals("明明", ((TextView) header(activity, R.id.tv_username)).getText().toString());
        // Grade 5 with all five flags yields these seven titles, in this order.
        assertEquals(List.of("学习计划", "AI精准练", "AI伴学", "AI错题本", "名师知识点", "名师同步学", "真题试卷"),
                tabTitles(activity));
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // Home opens on the second tab (position 1), not the first.
        assertTrue(Backend.settle(() -> tabs.getSelectedTabPosition() == 1));
        assertTrue(Backend.settle(() -> Helper.ISFresit));
        // Since the order check answered true, the newcomer list endpoint must never be called.
        assertEquals("a learner with a newcomer order gets no offer", 0, count(NEWCOMER_LIST));

        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");  // the app's one debounce clock
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        header(activity, R.id.ll_user).performClick();
        // The pre-cache request has to arrive and its reply has to be stored before the user
        // details screen is checked.
        assertNotNull("high-school editions not requested", preCache());
        assertTrue("high-school editions not cached", Backend.settle(() -> XySpUtils.getHeightSchoolEditionVersionList() != null));
        assertEquals(UserDetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newcomerWithoutOrderIsOfferedTheTrialMembership() throws Exception {
        loggedIn(user(5, ALL_TABS));
        // A newcomer order of false makes home fetch the newcomer list, whose single offer lasts 7
        // days.
        backend.answer("/api/purchase/order/selNewComerOrder", "{\"code\":200,\"data\":false}")
                .answer(NEWCOMER_LIST, "{\"code\":200,\"data\":[{\"id\":\"A1\",\"goodsInfo\":"
                        + "{\"durationType\":\"day\",\"duration\":7}}]}");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        RecordedRequest order = backend.request("/api/purchase/order/selNewComerOrder");
        assertEquals("U1", order.getRequestUrl().queryParameter("userId"));
        JSONObject offer = new JSONObject(backend.request(NEWCOMER_LIST).getBody().readUtf8());
        // The list request is a JSON body, and familyId carries the same ts_user_id that the order
        // check sent as userId.
        assertEquals("U1", offer.getString("familyId"));
        assertEquals("precise_learning", offer.getString("businessType"));
        assertTrue("trial offer not shown",
                Backend.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("vip") != null));
        assertEquals("A1", Helper.vipID);
        // The day text is built from the offer's duration 7 and its durationType of day.
        assertEquals("7天", Helper.dayText);
    }

    @Test
    public void tabsFollowTheLearnerConfigAndGrade() {
        // Grade 11 with a single configuration flag gives only three tabs, and the third tab is
        // not in the grade-5 list.
        loggedIn(user(11, "{\"reputationKnowledgePoint\":1}"));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(List.of("学习计划", "AI错题本", "理化实验室"), tabTitles(activity));
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertTrue(Backend.settle(() -> tabs.getSelectedTabPosition() == 1));
    }

    @Test
    public void selfCourseTabOpensTheCoursesAndKeepsThePage() {
        // The replace adds orgId O1 at the front of the learner JSON, which makes home request the
        // self-course menu for that organization.
        loggedIn(user(5, ALL_TABS).replace("{\"learnId\"", "{\"orgId\":\"O1\",\"learnId\""));
        backend.answer(UrlUtil.SELF_COURSES_MENU_LIST, "{\"code\":200,\"data\":[{\"id\":\"C1\",\"type\":1,"
                + "\"functionName\":\"校本课程\",\"code\":10}]}");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("O1", backend.request(UrlUtil.SELF_COURSES_MENU_LIST).getRequestUrl().queryParameter("orgId"));
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // The menu entry adds an eighth tab after the seven grade-5 tabs, so its index is 7.
        assertTrue("self-course tab not added", Backend.settle(() -> tabs.getTabCount() == 8));
        assertEquals("校本课程", tabTitles(activity).get(7));
        assertTrue(Backend.settle(() -> tabs.getSelectedTabPosition() == 1));

        // Selecting that tab must start the courses screen while the pager stays on position 1.
        tabs.getTabAt(7).select();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SelfCoursesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    // The automatic update check when the home screen shows
    private static final String NEW_VERSION = "{\"code\":200,\"data\":{\"version\":\"9.9.9\",\"content\":\"修复问题\","
            + "\"forceUpdate\":%s,\"url\":\"%s\"}}";

    @Test
    public void homeOffersANewVersionAndDownloadsIt() throws Exception {
        loggedIn(user(5, ALL_TABS));
        // The apk URL points at the local backend, so the download performed after the update tap
        // can be recorded there.
        backend.answer(UrlUtil.GETNEWVERSION, String.format(NEW_VERSION, false, OkGoUtils.BASE_URL + "/app.apk"))
                .answer("/app.apk", "APK-BYTES");
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals("galtetix1", backend.request(UrlUtil.GETNEWVERSION).getRequestUrl().queryParameter("appSource"));
        // Windows.find returns null until the popup's version view exists, so the wait is on that
        // view.
        assertTrue("update popup not shown", Backend.settle(() -> Windows.find(R.id.tv_VersionCode) != null));
        assertEquals("V9.9.9", ((TextView) Windows.find(R.id.tv_VersionCode)).getText().toString());
        assertNotNull(Windows.find(R.id.tv_cancel));

        // Robolectric binds no service by itself: hand the updater the library's own download service
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), service.onBind(new Intent()));
        // With the service bound, the update tap must fetch the apk and then report a download
        // count.
        Windows.find(R.id.tv_update).performClick();
        assertNotNull("apk not downloaded", backend.request("/app.apk"));
        assertEquals("galtetix1", backend.request(UrlUtil.UPDATE_DOWNLOAD_COUNT).getRequestUrl().queryParameter("appSource"));
    }

    @Test
    public void forcedUpdateCannotBeSkippedAndIsAskedOncePerDay() {
        loggedIn(user(5, ALL_TABS));
        // forceUpdate true with an empty URL is enough to show the forced popup, which offers no
        // cancel.
        backend.answer(UrlUtil.GETNEWVERSION, String.format(NEW_VERSION, true, ""));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue("update popup not shown", Backend.settle(() -> Windows.find(R.id.tv_VersionCode) != null));
        assertNull("a forced update offers no cancel", Windows.find(R.id.tv_cancel));

        long coins = count(UrlUtil.LEARNUSERINTEGRALINFO);
        // The coin count taken before the pause and resume must grow after it, which shows the
        // resume was processed.
        home.pause().resume();  // asks for the coins again, but not for the version
        assertTrue(Backend.settle(() -> count(UrlUtil.LEARNUSERINTEGRALINFO) > coins));
        // A 500 ms wall-clock wait gives a second version request time to show up before the count
        // is checked.
        long end = System.currentTimeMillis() + 500;
        Backend.settle(() -> System.currentTimeMillis() > end);
        // Only the version check sent when home first opened may be recorded.
        assertEquals(1, count(UrlUtil.GETNEWVERSION));
    }
}
