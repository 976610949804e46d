/*
 * Robolectric tests, at a 1280x800 landscape mdpi configuration, of screens outside the main
 * flows: feedback, joining a class, the parent account page with logout and update check, the old
 * homework list through the exam launcher, a personal homework exam, the homework preview with its
 * touch handling and analysis, the vocabulary report, and launching partner apps. setUp puts
 * logged-in statics in place (Helper fields, the cached token, phone and student info) and points
 * the upload base URL at the backend; tearDown restores the statics this class changes. The
 * private helpers make taps repeatable, wait for started intents and list rows, and read toast and
 * dialog text. Each test answers the paths it needs on the Backend before building a screen and
 * then reads the recorded requests.
 */
package com.galtetix.launcher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.GsonUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.fragment.HomeWorkNewFragment;
import com.galtetix.launcher.fragment.MyPaperFragment;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.aiStudy.ExamNewActivity;
import com.galtetix.launcher.ui.aiStudy.TestReportActivity;
import com.galtetix.launcher.ui.train.ExamActivity;
import com.galtetix.launcher.ui.train.HomeWorkReportActivity;
import com.galtetix.launcher.ui.train.PaperExamActivity;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.work.WorkAnalysisActivity;
import com.galtetix.launcher.ui.work.WorkPreviewActivity;
import com.galtetix.launcher.ui.work.adapter.WorkPreviewImagePagerAdapter;
import com.galtetix.launcher.ui.work.bean.WorkPreviewImageItem;
import com.galtetix.launcher.testing.Backend;
import com.galtetix.launcher.testing.Fresh;
import com.galtetix.launcher.testing.Windows;
import com.galtetix.launcher.ui.parent.AddClassActivity;
import com.galtetix.launcher.ui.parent.AddFeedBackSuccessActivity;
import com.galtetix.launcher.ui.parent.FeedBackActivity;
import com.galtetix.launcher.ui.parent.ParentInfoActivity;
import com.galtetix.launcher.ui.regist.RegisterActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabReportActivity;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.ButtonUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.XySpUtils;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Feedback, join a class, parent account page, old homework flows, vocabulary report, partner apps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MiscJobsTest {
    /**
     * A new instance per test, so every test gets its own Backend.
     */
    private final Backend backend = new Backend();
    /**
     * Read in the field initializers, which run before setUp changes them, so tearDown can put the
     * upload base URL and grade back as they were.
     */
    private final String storage = HuaweiObsUploader.BASE_URL;
    private final int grade = Helper.grade;

    @Before
    public void setUp() throws Exception {
        Fresh.reset();
        backend.start();
        // Relative avatar and attachment paths are requested under OkGoUtils.BASE_URL plus /obs/.
        HuaweiObsUploader.BASE_URL = OkGoUtils.BASE_URL + "/obs/";  // avatars and attachments load from here
        XySpUtils.setIsShowPrivacy(true);
        // These statics stand for a logged-in student. learnId L1 and the phone come back in the
        // feedback body, U1 in the user-info query, and tok-1 in the logout header and the exam
        // launcher data.
        Helper.token = "tok-1";
        Helper.learnId = "L1";
        Helper.ts_user_id = "U1";
        ACache.get().put("token", "tok-1");
        XySpUtils.setPhone("13800000000");
        // Grade 8 with an empty subject list; openHomeworkList also sets Helper.grade to 8, and
        // tearDown restores it.
        XySpUtils.setLocalStudentInfo(GsonUtils.fromJson("{\"learnID\":\"L1\",\"grade\":8,\"subjectList\":[]}",
                LocalStudentSubjectBean.class));
    }

    @After
    public void tearDown() throws Exception {
        HuaweiObsUploader.BASE_URL = storage;
        Helper.ISVIP = false;  // set from the server's answers here; other classes start from a non-member
        Helper.grade = grade;
        backend.stop();
    }

    /** The app's debounces are static clocks for the whole process: each test's tap is a fresh tap. */
    private static void tap(View view) throws Exception {
        // Both debounce classes keep lastClickTime in a static long, so setLong with a null target
        // resets it. A click made within the debounce window of an earlier one, even from another
        // test, would otherwise be dropped.
        for (Class<?> debounce : new Class<?>[] {ClickUtils.class, ButtonUtils.class}) {
            Field last = debounce.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        }
        // isShown is true only when the view and all its ancestors are visible and attached, so a
        // tap on a hidden or unattached view fails here instead of silently doing nothing.
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
    }

    /** No request went to path (the ones a test waits for have come by then). */
    private boolean none(String path) {
        // Compares the encoded path exactly, so query strings are ignored but a longer path that
        // only starts with path does not match.
        return backend.requests.stream().noneMatch(r -> r.getRequestUrl().encodedPath().equals(path));
    }

    private static Intent next(Activity activity) {
        // peek inside the wait, then get, so each call consumes exactly one started intent, and a
        // second call returns the screen started after it.
        assertTrue("no next screen", Backend.settle(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View child(Activity activity, int recycler, int position) {
        RecyclerView list = activity.findViewById(recycler);
        // Measured at exactly 1200x800 and laid out again on every retry, because the rows arrive
        // with the asynchronous answer. position is a child index, which equals the adapter
        // position only while the list is unscrolled.
        assertTrue("list stays empty", Backend.settle(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1200, 800);
            return list.getChildCount() > position;
        }));
        return list.getChildAt(position);
    }

    /** The newest toast's text; utilcode's ToastUtils shows it in a view of its own. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast without a custom view falls back to the shadow's plain text.
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        // Null when the custom view has no android.R.id.message child.
        return message == null ? null : message.getText().toString();
    }

    /**
     * Same pattern as homeTab in the homework tests: commitNow makes the fragment's views and
     * first requests exist on return.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * The alert dialog's content text; it is looked up with Windows.find because it lives in a
     * window of its own.
     */
    private static String alert() {
        return ((TextView) Windows.find(R.id.dalert_content)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A success answer with null data, for paths whose payload the screens do not read.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"ok\",\"data\":null}";

    /**
     * The member fields answered here, SVIP with an expiry, a nickname and an avatar, are what the
     * parent-page test reads back from the screen.
     */
    private ParentInfoActivity openParentInfo() {
        backend.answer("/api/user/user/userInfoSdk", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"isMember\":true,"
                + "\"phone\":\"13800000000\",\"nickName\":\"王家长\",\"memberType\":\"SVIP\",\"expirationTime\":\"2027-06-30\","
                + "\"avatar\":\"a/b.png\",\"avatarStatus\":\"0\"}}");
        return Robolectric.buildActivity(ParentInfoActivity.class).setup().get();
    }

    /**
     * Type row 1 is sent as type 2. Submit first screens the text through CHECK_WORDS, whose body
     * is a JSON array whose first entry carries auditType 2 and the text. Only then does it post
     * ADD_FEEDBACK with learnId, phone, type and remark, open the success screen and finish.
     */
    @Test
    public void feedbackFromTheParentPageIsScreenedThenSent() throws Exception {
        backend.answer(UrlUtil.CHECK_WORDS, OK);
        backend.answer(UrlUtil.ADD_FEEDBACK, OK);
        ParentInfoActivity parent = openParentInfo();
        tap(parent.findViewById(R.id.tvFeedBack));
        Intent intent = next(parent);
        assertEquals(FeedBackActivity.class.getName(), intent.getComponent().getClassName());
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();

        tap(child(activity, R.id.ryType, 1));  // 功能缺陷
        ((EditText) activity.findViewById(R.id.editInput)).setText("播放按钮没有反应");
        tap(activity.findViewById(R.id.tvSubmit));

        JSONObject check = new JSONArray(backend.request(UrlUtil.CHECK_WORDS).getBody().readUtf8()).getJSONObject(0);
        assertEquals("2", check.getString("auditType"));
        assertEquals("播放按钮没有反应", check.getString("sensitiveWord"));
        JSONObject sent = new JSONObject(backend.request(UrlUtil.ADD_FEEDBACK).getBody().readUtf8());
        assertEquals("L1 13800000000 2 播放按钮没有反应", sent.getString("learnId") + " " + sent.getString("phone") + " "
                + sent.getString("type") + " " + sent.getString("remark"));
        assertEquals(AddFeedBackSuccessActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * The checks run in order: no type gives one toast; a type with no text gives another and
     * still sends nothing. A text the server refuses with code 500 toasts its message, opens no
     * screen and never posts the feedback.
     */
    @Test
    public void feedbackNeedsATypeAndTextAndStopsAtARefusedText() throws Exception {
        backend.answer(UrlUtil.CHECK_WORDS, "{\"code\":500,\"msg\":\"内容含有敏感词\",\"data\":null}");
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        tap(activity.findViewById(R.id.tvSubmit));
        assertTrue(Backend.settle(() -> "请选择反馈类型".equals(toast())));
        tap(child(activity, R.id.ryType, 0));
        tap(activity.findViewById(R.id.tvSubmit));
        assertTrue(Backend.settle(() -> "请填写描述".equals(toast())));
        assertTrue(none(UrlUtil.CHECK_WORDS));

        ((EditText) activity.findViewById(R.id.editInput)).setText("坏话");
        tap(activity.findViewById(R.id.tvSubmit));
        assertNotNull(backend.request(UrlUtil.CHECK_WORDS));
        assertTrue(Backend.settle(() -> "内容含有敏感词".equals(toast())));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertTrue(none(UrlUtil.ADD_FEEDBACK));
    }

    /**
     * The school search is answered with two schools and is requested while the screen is set up.
     */
    private AddClassActivity openAddClass() {
        backend.answer(UrlUtil.FINDEDUORGBYNAME, "{\"code\":200,\"msg\":\"ok\",\"data\":["
                + "{\"id\":\"O1\",\"orgName\":\"第一中学\"},{\"id\":\"O2\",\"orgName\":\"实验小学\"}]}");
        AddClassActivity activity = Robolectric.buildActivity(AddClassActivity.class).setup().get();
        assertNotNull(backend.request(UrlUtil.FINDEDUORGBYNAME));
        return activity;
    }

    /**
     * Typing part of a name shows a dropdown whose first entry is 第一中学. Tapping its row (the
     * parent of the name view) fills the field, and tv_code_number picks the ID-card kind. The
     * form body then carries orgId O1, type 2, the number and the school name percent-encoded as
     * UTF-8.
     */
    @Test
    public void joinAClassPicksTheSchoolFromTheListAndSendsTheIdCard() throws Exception {
        backend.answer(UrlUtil.ADDCLASSES, OK);
        AddClassActivity activity = openAddClass();
        ((EditText) activity.findViewById(R.id.edt_school_name)).setText("一中");
        assertTrue("school list not shown", Backend.settle(() -> Windows.find(R.id.tv_school_name) != null));
        TextView school = Windows.find(R.id.tv_school_name);
        assertEquals("第一中学", school.getText().toString());
        tap((View) school.getParent());
        assertEquals("第一中学", text(activity, R.id.edt_school_name));
        tap(activity.findViewById(R.id.tv_code_number));
        ((EditText) activity.findViewById(R.id.edt_student_number)).setText("110101201001011234");
        tap(activity.findViewById(R.id.tv_add_class));

        String form = backend.request(UrlUtil.ADDCLASSES).getBody().readUtf8();
        assertTrue(form, form.contains("orgId=O1") && form.contains("type=2") && form.contains("no=110101201001011234")
                && form.contains("orgName=%E7%AC%AC%E4%B8%80%E4%B8%AD%E5%AD%A6"));  // 第一中学
        assertTrue(Backend.settle(() -> Windows.find(R.id.dalert_content) != null));
        assertEquals("加入班级成功！", alert());
    }

    /**
     * A name that matches no listed school is refused with a toast before any join request is
     * made.
     */
    @Test
    public void joinAClassRefusesASchoolThatIsNotInTheList() throws Exception {
        AddClassActivity activity = openAddClass();
        ((EditText) activity.findViewById(R.id.edt_school_name)).setText("火星学校");
        ((EditText) activity.findViewById(R.id.edt_student_number)).setText("2024001");
        tap(activity.findViewById(R.id.tv_add_class));
        assertEquals("您输入的学校名称不在系统内，请在下拉学校列表选择！", ShadowToast.getTextOfLatestToast());
        assertTrue(none(UrlUtil.ADDCLASSES));
    }

    /**
     * The page asks for user info with userId U1 and shows phone, nickname, member type with
     * expiry, the VIP badge and the review row. Confirming logout clears the token, membership and
     * student info, and sends EXIT_LOGIN with type 4 and the bare token as Authorization. It then
     * opens RegisterActivity.
     */
    @Test
    public void parentPageShowsTheAccountAndLogsOut() throws Exception {
        backend.answer(UrlUtil.EXIT_LOGIN, OK);
        ParentInfoActivity activity = openParentInfo();
        RecordedRequest info = backend.request("/api/user/user/userInfoSdk");
        assertEquals("U1", info.getRequestUrl().queryParameter("userId"));
        assertTrue(Backend.settle(() -> text(activity, R.id.tv_parent_phone).endsWith("13800000000")));
        assertEquals("家长昵称:  王家长", text(activity, R.id.tv_parent_name));
        assertEquals("用户类型:  SVIP用户(到期日 2027-06-30)", text(activity, R.id.tv_user_type));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llReview).getVisibility());

        tap(activity.findViewById(R.id.btn_login_out));
        assertTrue(Backend.settle(() -> Windows.find(R.id.dalert_bntright) != null));
        tap(Windows.find(R.id.dalert_bntright));
        assertEquals("", Helper.token);
        assertFalse(Helper.ISVIP);
        assertNull(XySpUtils.getStudentInfo());
        assertEquals(4, new JSONObject(backend.request(UrlUtil.EXIT_LOGIN).getBody().readUtf8()).getInt("type"));
        assertEquals("tok-1", backend.request(UrlUtil.EXIT_LOGIN).getHeader("Authorization"));
        assertEquals(RegisterActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    /**
     * The app's own package is installed with versionName 2.1.0. A server answer of the same
     * version only toasts and shows no popup, while 2.2.0 shows the popup labelled V2.2.0. Both
     * checks send appSource as a query parameter.
     */
    @Test
    public void parentPageUpdateCheckOffersOnlyANewerVersion() throws Exception {
        PackageInfo self = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        self.versionName = "2.1.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(self);
        backend.answer(UrlUtil.GETNEWVERSION, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"version\":\"2.1.0\",\"url\":\"\",\"content\":\"\"}}");
        ParentInfoActivity activity = openParentInfo();
        tap(activity.findViewById(R.id.tv_update));
        assertEquals("galtetix1", backend.request(UrlUtil.GETNEWVERSION).getRequestUrl().queryParameter("appSource"));
        assertTrue(Backend.settle(() -> "当前已经是最新版本！".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(Windows.find(R.id.tv_VersionCode));

        // Cleared so the second request() reads the second check's request.
        backend.requests.clear();
        backend.answer(UrlUtil.GETNEWVERSION, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"version\":\"2.2.0\","
                + "\"url\":\"" + OkGoUtils.BASE_URL + "/app.apk\",\"content\":\"修复问题\",\"forceUpdate\":false}}");
        tap(activity.findViewById(R.id.tv_update));
        assertTrue("update not offered", Backend.settle(() -> Windows.find(R.id.tv_VersionCode) != null));
        assertEquals("V2.2.0", ((TextView) Windows.find(R.id.tv_VersionCode)).getText().toString());
    }

    /**
     * With forceUpdate true, a tap at (2, 2) of the popup's root view, outside its content, must
     * leave the popup showing.
     */
    @Test
    public void forcedUpdateStaysUpWhenTappedOutside() throws Exception {
        backend.answer(UrlUtil.GETNEWVERSION, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"version\":\"99.0.0\","
                + "\"url\":\"\",\"content\":\"必须更新\",\"forceUpdate\":true}}");
        ParentInfoActivity activity = openParentInfo();
        tap(activity.findViewById(R.id.tv_update));
        assertTrue("update not offered", Backend.settle(() -> Windows.find(R.id.tv_VersionCode) != null));
        View popup = Windows.find(R.id.tv_VersionCode).getRootView();
        long t = SystemClock.uptimeMillis();
        popup.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2f, 2f, 0));
        popup.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2f, 2f, 0));
        // Runs the queued main-thread work, such as a dismissal, before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Windows.find(R.id.tv_VersionCode));
    }

    /**
     * The class answer comes first, then the assignment list is requested with status 1 and
     * current 1. Its single record is open from 2020 into 2099 with status 1, so it can still be
     * answered.
     */
    private FragmentActivity openHomeworkList() {
        Helper.grade = 8;
        backend.answer(UrlUtil.STUDENTCLASSES, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":\"O1\",\"orgName\":\"第一中学\","
                + "\"gradeName\":\"八年级\",\"classesName\":\"1班\"}}");
        backend.answer(UrlUtil.ASSIGNMENTLIST, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"total\":1,\"size\":10,\"current\":1,"
                + "\"pages\":1,\"records\":[{\"studentPaperId\":\"SP1\",\"assignmentName\":\"数学作业一\",\"subject\":20,"
                + "\"status\":1,\"reviewerType\":\"1\",\"correctStatus\":false,\"startDate\":\"2020-01-01 08:00:00\","
                + "\"endDate\":\"2099-12-31 23:00:00\"}]}}");
        FragmentActivity host = host(new HomeWorkNewFragment());
        assertNotNull(backend.request(UrlUtil.STUDENTCLASSES));
        RecordedRequest list = backend.request(UrlUtil.ASSIGNMENTLIST);
        assertEquals("1", list.getRequestUrl().queryParameter("status"));
        assertEquals("1", list.getRequestUrl().queryParameter("current"));
        return host;
    }

    /**
     * For a member the row reads as ready to answer, and tapping it starts ExamActivity. Its data
     * JSON holds the token, subject 20 as math, ExamID SP1 and type 99. ExamActivity fetches the
     * questions for SP1, starts PaperExamActivity with the same id and type, and finishes. It
     * leaves the paper, titled after the list record with the fetched items, in the
     * DataStringOfPaper singleton.
     */
    @Test
    public void oldHomeworkOpensFromTheListThroughTheExamLauncherIntoThePaper() throws Exception {
        Helper.ISVIP = true;
        backend.answer(UrlUtil.PAPERQUES, "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"quesId\":\"Q1\",\"content\":\"1+1=?\"}]}");
        FragmentActivity host = openHomeworkList();
        View row = child(host, R.id.rv_home_work_list, 0);
        assertEquals("去作答", ((TextView) row.findViewById(R.id.tv_home_work_state)).getText().toString());
        tap(row.findViewById(R.id.cl_parent));
        Intent launcher = next(host);
        assertEquals(ExamActivity.class.getName(), launcher.getComponent().getClassName());
        JSONObject data = new JSONObject(launcher.getStringExtra("data"));
        assertEquals("tok-1 math SP1 99", data.getString("token") + " " + data.getString("Subject") + " "
                + data.getJSONObject("Exam").getString("ExamID") + " " + data.getJSONObject("Exam").getInt("type"));

        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, launcher).setup().get();
        assertEquals("SP1", backend.request(UrlUtil.PAPERQUES).getRequestUrl().queryParameter("studentPaperId"));
        Intent paper = next(exam);
        assertEquals(PaperExamActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("SP1", paper.getStringExtra("examID"));
        assertEquals(99, paper.getIntExtra("examType", 0));
        JSONObject paperData = new JSONObject(DataStringOfPaper.getInstance().getData());
        assertEquals("数学作业一", paperData.getString("title"));
        assertEquals("Q1", paperData.getJSONArray("items").getJSONObject(0).getString("quesId"));
        assertTrue(exam.isFinishing());
    }

    /**
     * For a non-member the same tap shows the dialog tagged Exchange instead of starting the exam.
     */
    @Test
    public void oldHomeworkIsClosedToANonMember() throws Exception {
        Helper.ISVIP = false;
        FragmentActivity host = openHomeworkList();
        tap(child(host, R.id.rv_home_work_list, 0).findViewById(R.id.cl_parent));
        assertTrue("exchange dialog not shown", Backend.settle(() ->
                host.getSupportFragmentManager().findFragmentByTag("Exchange") != null));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /**
     * The paper has to be in the DataStringOfPaper singleton before the activity is built. It
     * holds one choice question Q1 whose answer is option 1, worth 5 points. Setup is waited out
     * until the next button shows the submit text, meaning the last and only question is on
     * screen.
     */
    private ExamNewActivity openPersonalHomework() {
        DataStringOfPaper.getInstance().setData("{\"trainingId\":\"E1\",\"title\":\"周末作业\",\"subject\":10,\"items\":["
                + "{\"trainingItemId\":\"I1\",\"quesId\":\"Q1\",\"subject\":10,\"cate\":1,\"seq\":1,\"content\":\"1+1=?\","
                + "\"options\":[\"1\",\"2\",\"3\",\"4\"],\"answers\":[\"1\"],\"score\":5,\"userJson\":[]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamNewActivity.class)
                .putExtra("examType", 105).putExtra("examID", "E1").putExtra("reviewerType", 1);
        ExamNewActivity activity = Robolectric.buildActivity(ExamNewActivity.class, intent).setup().get();
        assertTrue(Backend.settle(() -> "提交批改".equals(text(activity, R.id.tv_next))));
        return activity;
    }

    /**
     * After answer 1 is recorded, submit sends status 2 and userJson ["1"]. The all-objective
     * result dialog shows the score of 5. Its button fetches the report for E1, opens
     * HomeWorkReportActivity and leaves the report data, score included, in DataStringOfPaper.
     */
    @Test
    public void personalHomeworkChoiceAnswerIsSubmittedGradedAndReported() throws Exception {
        backend.answer(UrlUtil.SUBMITASSIGNMENT, "{\"code\":200,\"msg\":\"ok\",\"data\":\"ok\"}");
        backend.answer(UrlUtil.SAVEUSERJSON, OK);
        backend.answer(UrlUtil.REPORT, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"studentPaperId\":\"E1\",\"score\":5}}");
        ExamNewActivity activity = openPersonalHomework();
        activity.getUserAnswer("1", false);  // the question page's script reports the chosen option
        tap(activity.findViewById(R.id.tv_next));

        JSONObject sent = new JSONObject(backend.request(UrlUtil.SUBMITASSIGNMENT).getBody().readUtf8());
        assertEquals("E1", sent.getString("studentPaperId"));
        assertEquals(2, sent.getInt("status"));
        assertEquals("[\"1\"]", sent.getJSONArray("items").getJSONObject(0).getJSONArray("userJson").toString());
        assertTrue(Backend.settle(() -> Windows.find(R.id.dalert_bnt) != null));
        assertEquals("本次作业均为客观题，系统已批改！您的得分：5分", alert());
        tap(Windows.find(R.id.dalert_bnt));
        assertEquals("E1", backend.request(UrlUtil.REPORT).getRequestUrl().queryParameter("studentPaperId"));
        Intent report = next(activity);
        assertEquals(HomeWorkReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("E1", report.getStringExtra("studentPaperId"));
        assertTrue(DataStringOfPaper.getInstance().getData().contains("\"score\":5"));
    }

    /**
     * With question 1 unanswered, submit only asks for confirmation and names that question.
     */
    @Test
    public void personalHomeworkAsksBeforeSubmittingUnansweredQuestions() throws Exception {
        ExamNewActivity activity = openPersonalHomework();
        tap(activity.findViewById(R.id.tv_next));
        assertTrue(Backend.settle(() -> Windows.find(R.id.dalert_bntright) != null));
        assertEquals("第1题未作答,确定提交吗？", alert());
        tap(Windows.find(R.id.dalert_bntright));  // 继续答题
        assertTrue(none(UrlUtil.SUBMITASSIGNMENT));
        assertFalse(activity.isFinishing());
    }

    /**
     * Escaped twice because this JSON sits as a string value inside the detail JSON's ocrDetail.
     * It holds one question Q1 on image IMG1 with correctResult 0, a crop URL and the area from
     * (10, 10) to (300, 200).
     */
    private static final String OCR = "{\\\"imageResults\\\":[{\\\"imageId\\\":\\\"IMG1\\\",\\\"result\\\":[{\\\"questionId\\\":\\\"Q1\\\","
            + "\\\"correctResult\\\":0,\\\"cropUrl\\\":\\\"crop/q1.png\\\",\\\"questionArea\\\":[{\\\"left_x\\\":10,\\\"left_y\\\":10,"
            + "\\\"right_x\\\":300,\\\"right_y\\\":200}]}]}]}";

    /**
     * Training TR1 with a correct rate of 80 and one 1000x700 image served from the backend; the
     * rate appears in the summary as 80%.
     */
    private String correctDetail() {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"trainingId\":\"TR1\",\"correctRate\":\"80\",\"imageList\":["
                + "{\"imageId\":\"IMG1\",\"seqId\":1,\"width\":1000,\"height\":700,\"origionImageUrl\":\"" + OkGoUtils.BASE_URL
                + "/img/1.png\",\"ocrDetail\":\"" + OCR + "\"}]}}";
    }

    /**
     * The preview fetches the detail for S1, shows 80%, and its report button opens
     * TestReportActivity with TR1 in the extras. A tap on the image's centre opens
     * WorkAnalysisActivity. That screen looks up Q1 on IMG1, gets its related question JQ1 and
     * that question's detail, and checks the notebook. Adding to the wrong-question book posts JQ1
     * with mark 0, source 200 and the crop URL from the OCR.
     */
    @Test
    public void homeworkPreviewShowsTheGradeAndItsAnalysisAddsTheQuestionToTheNotebook() throws Exception {
        backend.answer(UrlUtil.GET_CORRECT_DETAIL, correctDetail());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkPreviewActivity.class)
                .putExtra("schoolAssignmentStudentId", "S1");
        WorkPreviewActivity preview = Robolectric.buildActivity(WorkPreviewActivity.class, intent).setup().get();
        assertEquals("S1", backend.request(UrlUtil.GET_CORRECT_DETAIL).getRequestUrl().queryParameter("schoolAssignmentStudentId"));
        assertTrue(Backend.settle(() -> text(preview, R.id.tvGradeSummary).contains("80%")));
        tap(preview.findViewById(R.id.tvViewReport));
        Intent report = next(preview);
        assertEquals(TestReportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getExtras().toString(), report.getExtras().toString().contains("TR1"));

        backend.answer(UrlUtil.GET_QUESTION_DETAIL_BY_ID, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"relatedQuesList\":["
                + "{\"questionId\":\"Q1\",\"quesId\":\"JQ1\"}]}}");
        backend.answer("/jyeoo/JieLingQuesDetail", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"quesId\":\"JQ1\",\"subject\":20,"
                + "\"content\":\"1+1=?\"}}");
        backend.answer(UrlUtil.NOTE_EXISTS, "{\"code\":200,\"msg\":\"ok\",\"data\":false}");
        backend.answer(UrlUtil.NOTE_ADD_NOTE, OK);
        View column = preview.findViewById(R.id.mainImageInclude);  // a tap on the large image opens its analysis
        View image = preview.findViewById(R.id.zoomImage);
        int[] at = new int[2];
        // The tap point is the centre of the zoomable image, taken from its on-screen location,
        // and is dispatched through the column that holds it.
        image.getLocationOnScreen(at);
        float x = at[0] + image.getWidth() / 2f;
        float y = at[1] + image.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        column.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        column.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idles 500 ms of main-looper time, so delayed work queued by the tap has run before the
        // next intent is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent analysis = next(preview);
        assertEquals(WorkAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        WorkAnalysisActivity activity = Robolectric.buildActivity(WorkAnalysisActivity.class, analysis).setup().get();
        RecordedRequest detail = backend.request(UrlUtil.GET_QUESTION_DETAIL_BY_ID);
        assertEquals("Q1 IMG1", detail.getRequestUrl().queryParameter("questionId") + " " + detail.getRequestUrl().queryParameter("imageId"));
        assertTrue(backend.request("/jyeoo/JieLingQuesDetail").getBody().readUtf8().contains("quesId=JQ1"));
        assertEquals("JQ1", backend.request(UrlUtil.NOTE_EXISTS).getRequestUrl().queryParameter("quesId"));
        tap(activity.findViewById(R.id.ivAddWrongBook));
        JSONObject note = new JSONObject(backend.request(UrlUtil.NOTE_ADD_NOTE).getBody().readUtf8());
        assertEquals("{\"quesId\":\"JQ1\",\"mark\":0}", note.getJSONArray("ques").getJSONObject(0).toString());
        assertEquals("200 crop/q1.png", note.getInt("source") + " " + note.getString("imgUrl"));
    }

    /**
     * Same setup as the first preview test, returned once the 80% summary shows.
     */
    private WorkPreviewActivity openHomeworkPreview() {
        backend.answer(UrlUtil.GET_CORRECT_DETAIL, correctDetail());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkPreviewActivity.class)
                .putExtra("schoolAssignmentStudentId", "S1");
        WorkPreviewActivity preview = Robolectric.buildActivity(WorkPreviewActivity.class, intent).setup().get();
        assertTrue(Backend.settle(() -> text(preview, R.id.tvGradeSummary).contains("80%")));
        return preview;
    }

    /** Fingers 0, 1 … at x0, y0, x1, y1 … of view, through its window. */
    private static void touch(View view, int action, float... xy) {
        // Coordinates are offset by the view's position in its window and dispatched from the root
        // view, so the event goes down the hierarchy as a real touch would. Pointer i gets id i;
        // an odd trailing value is dropped by the integer division.
        int[] window = new int[2];
        view.getLocationInWindow(window);
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = window[0] + xy[2 * i];
            at[i].y = window[1] + xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // The trailing arguments are meta state, button state, x and y precision of 1, device id,
        // edge flags, source and flags, with every one except the two precisions set to 0.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * A tap 10 px from the column's top, where no part of the fitted page is drawn, must open no
     * analysis.
     */
    @Test
    public void homeworkPreviewOpensNoAnalysisForATapWhereNoImageIsDrawn() {
        WorkPreviewActivity preview = openHomeworkPreview();
        View column = preview.findViewById(R.id.mainImageInclude);
        float x = column.getWidth() / 2f;  // the fitted page is drawn lower down: nothing at its top
        touch(column, MotionEvent.ACTION_DOWN, x, 10);
        touch(column, MotionEvent.ACTION_UP, x, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(preview).peekNextStartedActivity());
    }

    /**
     * The adapter loads its first image's URL when attached. After updateOcrMarksAndCorrectRate
     * with a different URL, the new image must be requested as well.
     */
    @Test
    public void homeworkPreviewPagesGivenAnotherImageLoadIt() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView pages = new RecyclerView(screen);
        pages.setLayoutManager(new LinearLayoutManager(screen));
        WorkPreviewImagePagerAdapter adapter = new WorkPreviewImagePagerAdapter(
                List.of(new WorkPreviewImageItem(OkGoUtils.BASE_URL + "/img/1.png", null, 1000, 700, null)), null, "80");
        pages.setAdapter(adapter);
        screen.setContentView(pages);
        assertNotNull(backend.request("/img/1.png"));
        adapter.updateOcrMarksAndCorrectRate(
                List.of(new WorkPreviewImageItem(OkGoUtils.BASE_URL + "/img/2.png", null, 1000, 700, null)), null, "80");
        assertTrue("new image not loaded", Backend.settle(() -> !none("/img/2.png")));
    }

    /**
     * The fingers start 200 px apart, then 250, then 500, so the scale ends at 500/200 × … with a
     * net factor of 2.0. The second finger is then lifted, and moving the remaining finger from
     * x−250 to x−240 must shift the translation by exactly 10 at the same scale.
     */
    @Test
    public void homeworkPreviewFollowsTheFingerLeftAfterAPinch() throws Exception {
        View column = openHomeworkPreview().findViewById(R.id.mainImageInclude);
        float x = column.getWidth() / 2f;
        float y = column.getHeight() / 2f;
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP carry the pointer index in the bits above
        // ACTION_POINTER_INDEX_SHIFT, so OR-ing this value in names pointer 1.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(column, MotionEvent.ACTION_DOWN, x - 100, y);
        touch(column, MotionEvent.ACTION_POINTER_DOWN | second, x - 100, y, x + 100, y);
        touch(column, MotionEvent.ACTION_MOVE, x - 125, y, x + 125, y);
        touch(column, MotionEvent.ACTION_MOVE, x - 250, y, x + 250, y);  // twice as far apart: twice the size
        touch(column, MotionEvent.ACTION_POINTER_UP | second, x - 250, y, x + 250, y);
        // zoomMatrix is private, so it is read by reflection after the pinch and again after the
        // move, and the translations are compared.
        Field zoom = column.getClass().getDeclaredField("zoomMatrix");
        zoom.setAccessible(true);
        float[] before = new float[9];
        ((Matrix) zoom.get(column)).getValues(before);
        touch(column, MotionEvent.ACTION_MOVE, x - 240, y);
        float[] after = new float[9];
        ((Matrix) zoom.get(column)).getValues(after);
        assertEquals("2.0 10.0", after[Matrix.MSCALE_X] + " " + (after[Matrix.MTRANS_X] - before[Matrix.MTRANS_X]));
    }

    /**
     * Without schoolAssignmentStudentId the preview toasts the parameter error, finishes and
     * requests nothing. With an id, a code 500 detail toasts the server's message.
     */
    @Test
    public void homeworkPreviewWithoutItsIdClosesAndAFailedDetailIsSaid() {
        WorkPreviewActivity bare = Robolectric.buildActivity(WorkPreviewActivity.class).setup().get();
        assertTrue(Backend.settle(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(bare.isFinishing());
        assertTrue(none(UrlUtil.GET_CORRECT_DETAIL));

        backend.answer(UrlUtil.GET_CORRECT_DETAIL, "{\"code\":500,\"msg\":\"作业不存在\",\"data\":null}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkPreviewActivity.class)
                .putExtra("schoolAssignmentStudentId", "S9");
        Robolectric.buildActivity(WorkPreviewActivity.class, intent).setup();
        assertTrue(Backend.settle(() -> "作业不存在".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * With nothing answered, the overall tab shows its default summary, -- for class rank and 0/0
     * (0%) review progress. Switching to the daily tab changes the stats line to the daily word
     * count.
     */
    @Test
    public void vocabularyReportShowsTheChosenTabsReport() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VocabReportActivity.class)
                .putExtra("vocab_extra_report_type", "overall");
        VocabReportActivity activity = Robolectric.buildActivity(VocabReportActivity.class, intent).setup().get();
        assertTrue(Backend.settle(() -> !text(activity, R.id.tv_summary).isEmpty()));
        assertEquals("继续保持每日学习与复习节奏。", text(activity, R.id.tv_summary));
        assertTrue(text(activity, R.id.tv_stats), text(activity, R.id.tv_stats).endsWith("同班排名：--"));
        assertEquals("复习完成度：0/0 (0%)", text(activity, R.id.tv_review_progress));
        tap(activity.findViewById(R.id.tv_tab_daily));
        assertTrue(Backend.settle(() -> text(activity, R.id.tv_stats).startsWith("学习单词：0")));
    }

    /**
     * toPackage(4, …) starts an explicit component in com.galtetix.ebook with the given data
     * extra. toAppByPkg(7, …) starts, with the data extra, the launcher activity of a package that
     * is only registered on the shadow package manager with a MAIN/LAUNCHER intent filter.
     */
    @Test
    public void partnerAppIsLaunchedByItsMainActivityWithTheData() {
        MyPaperFragment fragment = new MyPaperFragment();
        FragmentActivity host = host(fragment);
        fragment.toPackage(4, "{\"type\":1}");
        Intent ebook = next(host);
        assertEquals(new ComponentName("com.galtetix.ebook", "com.galtetix.ebook.MainActivity"), ebook.getComponent());
        assertEquals("{\"type\":1}", ebook.getStringExtra("data"));

        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(launcher, main);
        fragment.toAppByPkg(7, "x");
        Intent launched = next(host);
        assertEquals("com.tencent.mm", launched.getComponent().getPackageName());
        assertEquals("x", launched.getStringExtra("data"));
    }

    /**
     * toAppByPkg(8, …) toasts that the app is not installed when no such activity is registered.
     * With no active network, toPackage(0, …) toasts the network-disconnect string, and neither
     * call starts a screen.
     */
    @Test
    public void partnerAppIsNotLaunchedOfflineOrWhenNotInstalled() {
        MyPaperFragment fragment = new MyPaperFragment();
        FragmentActivity host = host(fragment);
        fragment.toAppByPkg(8, "x");
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        fragment.toPackage(0, "{}");
        // Its result is not asserted; the call is there only for the waiting it does before the
        // toast is read.
        Backend.settle(() -> true);
        assertEquals(host.getString(R.string.network_disconnect), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
