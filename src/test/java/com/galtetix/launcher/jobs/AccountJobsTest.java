/*
 * Runs the account flows (login, register, password reset, profile setup, account page, logout,
 * cancel account, update check) through the app's real activities and fragments under Robolectric.
 * A local Backend answers request paths with canned JSON and records what was sent. setUp resets
 * stored state through Fresh, starts that backend and clears the Helper session statics. Each test
 * then types into views and taps them through tap, which clears the click debounce and runs the
 * main looper. It then asserts on the recorded request bodies, the shown toasts, the next started
 * activity and the session left in Helper, ACache and XySpUtils.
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.galtetix.launcher.HomeActivity;
import com.galtetix.launcher.LoginActivity;
import com.galtetix.launcher.MainActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.UserDetailsActivity;
import com.galtetix.launcher.bean.UserBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.testing.Backend;
import com.galtetix.launcher.testing.Fresh;
import com.galtetix.launcher.testing.Windows;
import com.galtetix.launcher.ui.regist.RegisterActivity;
import com.galtetix.launcher.ui.regist.ResetPwActivity;
import com.galtetix.launcher.ui.regist.fragment.PasswordLoginFragment;
import com.galtetix.launcher.ui.regist.fragment.RegisterFragment;
import com.galtetix.launcher.ui.regist.fragment.SmsCodeLoginFragment;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LoginUtil;
import com.galtetix.launcher.util.XySpUtils;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Predicate;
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
import org.robolectric.shadows.ShadowToast;

/** Login, register, reset password, profile, account page, password, logout, cancel account, update. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * One phone number is used for every typed field, request check and stored value.
     */
    private static final String PHONE = "13800000000";
    /**
     * The login path is built from the UrlUtil constant, so it always matches the path the app
     * calls.
     */
    private static final String LOGIN = "/api/user" + UrlUtil.studyRoomLogin;
    private static final String SEND_CODE = "/api/user/loginSDK/sendCode";
    private static final String OK = "{\"code\":200,\"msg\":\"success\"}";
    /**
     * The canned session; its token, sysUserId and learnId values are the ones later asserted in
     * Helper, ACache and XySpUtils.
     */
    private static final String SESSION = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"tok-9\",\"sysUserId\":\"U9\","
            + "\"familyId\":\"F9\",\"learnId\":\"L9\",\"phone\":\"" + PHONE + "\",\"name\":\"小红\"}}";
    /**
     * A backend per test instance; it is started in setUp and stopped in tearDown.
     */
    private final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Clears state persisted by earlier tests before the backend starts and any activity is
        // built.
        Fresh.reset();
        backend.start();
        // Set before any activity is built in the tests.
        XySpUtils.setIsShowPrivacy(true);
        // a new process: the app's session statics start empty
        Helper.token = "";
        Helper.ts_user_id = "";
        Helper.learnId = "";
        // Starts false so the cancel-account test can see it set from the learner and then
        // cleared.
        Helper.ISVIP = false;
        Helper.isShowUpdate = false;
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** The app's debounce is one static clock for the whole process: each tap of a test is a fresh tap. */
    private static void tap(View view) throws Exception {
        assertNotNull(view);
        // The debounce time is a private static field, so reflection sets it to 0, which makes the
        // next click look long after the last one and not dropped.
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // isShown needs the view and all its ancestors visible, so a view a user could not tap
        // fails here instead of being clicked.
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        // Runs the main-looper work that the click posted, so its results can be checked right
        // after tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        // Peeks first without consuming, then takes the intent, so a later next or
        // getNextStartedActivity only sees activities started after this one.
        assertTrue("nothing started", Backend.settle(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Whether a toast with this text has been shown (waiting for it a little). */
    private static boolean toasted(String text) {
        // Accepts either a plain toast with this text or a custom toast view holding a TextView
        // with the same text.
        return Backend.settle(() -> ShadowToast.showedToast(text) || shadowOf(RuntimeEnvironment.getApplication())
                .getShownToasts().stream().anyMatch(t -> t.getView() != null && first(t.getView(),
                        v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null));
    }

    private long count(String path) {
        // Compares only the encoded path, so query parameters do not affect the count.
        return backend.requests.stream().filter(r -> r.getRequestUrl().encodedPath().equals(path)).count();
    }

    /** The first view under view (depth first) that matches, or null. */
    private static View first(View view, Predicate<View> match) {
        // Pre-order depth first: the view is tested before its children, and a view that is not a
        // ViewGroup ends the loop at once.
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JSONObject body(RecordedRequest request) throws Exception {
        assertNotNull("request not sent", request);
        // The body is read as UTF-8 JSON, and a missing request fails with a clear message before
        // parsing.
        return new JSONObject(request.getBody().readUtf8());
    }

    private static <T extends Fragment> View in(FragmentActivity activity, Class<T> type, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Takes the first fragment of the type in the manager's list and searches its view.
            if (type.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        // Reached only when no fragment of that type is attached.
        throw new AssertionError("no " + type);
    }

    private static void type(View edit, String text) {
        ((EditText) edit).setText(text);
    }

    /** A TextView showing text in any window (dialogs included), or null. */
    private static TextView withText(String text) {
        for (View root : Windows.roots()) {
            // isShown is also required, so text in hidden parts of a window does not match.
            View found = first(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown());
            if (found != null) {
                return (TextView) found;
            }
        }
        return null;
    }

    private static String user(String extra) {
        // The extra text is inserted just before the closing brace, so it must start with a comma,
        // as in ",\"isMember\":false".
        return "{\"learnId\":\"L9\",\"nickName\":\"红红\",\"gradeId\":5,\"termId\":1,\"academic\":1,\"phone\":\"" + PHONE
                + "\",\"subjects\":[\"math3\"],\"versions\":[]" + extra + "}";
    }

    /** The session MainActivity leaves: token and the learner applied by LoginUtil. */
    private void loggedIn(String userJson) {
        // Sets the token both in the static and in ACache, and answers the learner list with this
        // same learner, so pages that reload the user see a matching account.
        Helper.token = "tok-9";
        Helper.ts_user_id = "U9";
        ACache.get().put("token", "tok-9");
        XySpUtils.setPhone(PHONE);
        XySpUtils.setLearnID("L9");
        LoginUtil.applyUserBeanToLocal(GsonUtils.fromJson(userJson, UserBean.class));
        backend.answer(UrlUtil.URL_GETALLUSER, "{\"code\":200,\"msg\":\"ok\",\"data\":[" + userJson + "]}");
    }

    private UserDetailsActivity accountPage() {
        // setup runs the activity through create, start and resume; the nickname appearing shows
        // the learner list has loaded.
        UserDetailsActivity activity = Robolectric.buildActivity(UserDetailsActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_nickName);
        assertTrue("learner not shown", Backend.settle(() -> "红红".contentEquals(name.getText())));
        return activity;
    }

    @Test
    public void passwordLoginStoresTheSessionAndRestartsTheApp() throws Exception {
        backend.answer(LOGIN, SESSION);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(in(activity, PasswordLoginFragment.class, R.id.etPhone), PHONE);
        type(in(activity, PasswordLoginFragment.class, R.id.etPassword), "secret1");
        tap(in(activity, PasswordLoginFragment.class, R.id.ivLogin));

        // A type of 1 marks a password login; the SMS login test sends 2 with a code.
        JSONObject sent = body(backend.request(LOGIN));
        assertEquals(PHONE, sent.getString("phone"));
        assertEquals("secret1", sent.getString("password"));
        assertEquals(1, sent.getInt("type"));
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("tok-9", Helper.token);
        assertEquals("tok-9", ACache.get().getAsString("token"));
        assertEquals("L9", Helper.learnId);
        assertEquals(PHONE, XySpUtils.getPhone());
    }

    @Test
    public void passwordLoginRefusedOrWithoutLearner() throws Exception {
        backend.answer(LOGIN, "{\"code\":500,\"msg\":\"密码错误\"}");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(in(activity, PasswordLoginFragment.class, R.id.etPhone), PHONE);
        tap(in(activity, PasswordLoginFragment.class, R.id.ivLogin));
        // An empty password is rejected before any request, as the zero count below confirms.
        assertTrue(toasted(activity.getString(R.string.password_cannot_be_empty)));
        assertEquals(0, count(LOGIN));

        type(in(activity, PasswordLoginFragment.class, R.id.etPassword), "secret1");
        tap(in(activity, PasswordLoginFragment.class, R.id.ivLogin));
        assertTrue(toasted("密码错误"));
        // A refused login starts nothing and stores no token.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ACache.get().getAsString("token"));

        // an account that has no learner yet goes on to the profile setup
        backend.answer(LOGIN, "{\"code\":100104,\"msg\":\"no learner\"}");
        // Answer code 100104 leads to profile setup with the phone passed as an extra, while the
        // token stays empty.
        tap(in(activity, PasswordLoginFragment.class, R.id.ivLogin));
        Intent profile = next(activity);
        assertEquals(LoginActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(PHONE, profile.getStringExtra("phone"));
        assertEquals("", Helper.token);
    }

    @Test
    public void smsLoginSendsALoginCodeThenLogsIn() throws Exception {
        // answer returns the backend, so answers chain.
        backend.answer(SEND_CODE, OK).answer(LOGIN, SESSION);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Switches the page to the SMS login fragment before its fields are used.
        tap(activity.findViewById(R.id.ivSmsLogin));
        type(in(activity, SmsCodeLoginFragment.class, R.id.etPhone), PHONE);
        tap(in(activity, SmsCodeLoginFragment.class, R.id.tvGetCode));

        JSONObject code = body(backend.request(SEND_CODE));
        assertEquals(PHONE, code.getString("phone"));
        // sendType values in these tests: 1 register, 2 SMS login, 3 password reset and change, 4
        // cancel account.
        assertEquals(2, code.getInt("sendType"));
        assertTrue(toasted("已发送"));

        type(in(activity, SmsCodeLoginFragment.class, R.id.etSms), "1234");
        tap(in(activity, SmsCodeLoginFragment.class, R.id.ivLogin));
        JSONObject login = body(backend.request(LOGIN));
        assertEquals(2, login.getInt("type"));
        assertEquals("1234", login.getString("code"));
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("tok-9", ACache.get().getAsString("token"));
    }

    @Test
    public void registerSendsTheCodeThenCreatesTheAccountAndOpensProfileSetup() throws Exception {
        backend.answer(SEND_CODE, OK).answer("/api/user/loginSDK/register", OK);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(activity.findViewById(R.id.ivRegister));
        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        type(in(activity, RegisterFragment.class, R.id.etPhone), PHONE);
        tap(in(activity, RegisterFragment.class, R.id.tvGetCode));
        assertEquals(1, body(backend.request(SEND_CODE)).getInt("sendType"));

        type(in(activity, RegisterFragment.class, R.id.etSms), "5678");
        // The first tap on this button only moves to the password step, which the back button then
        // shows; the second tap submits.
        tap(in(activity, RegisterFragment.class, R.id.ivLogin));
        assertTrue(activity.findViewById(R.id.tvBack).isShown());
        type(in(activity, RegisterFragment.class, R.id.etNewPassword), "secret1");
        type(in(activity, RegisterFragment.class, R.id.etConfirmPassword), "secret1");
        tap(in(activity, RegisterFragment.class, R.id.ivLogin));

        JSONObject sent = body(backend.request("/api/user/loginSDK/register"));
        assertEquals(PHONE, sent.getString("phone"));
        assertEquals("5678", sent.getString("code"));
        assertEquals("secret1", sent.getString("password"));
        assertEquals("secret1", sent.getString("confirmPassword"));
        Intent profile = next(activity);
        assertEquals(LoginActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(PHONE, profile.getStringExtra("phone"));
        // After register, the password is kept through XySpUtils and not under "password" in the
        // "User" SPUtils file.
        assertEquals("secret1", XySpUtils.getPassword());
        assertEquals("", SPUtils.getInstance("User").getString("password", ""));
    }

    @Test
    public void registerNeedsTheAgreementAndMatchingPasswords() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(activity.findViewById(R.id.ivRegister));
        type(in(activity, RegisterFragment.class, R.id.etPhone), PHONE);
        tap(in(activity, RegisterFragment.class, R.id.tvGetCode));
        // Without the agreement no code request goes out; the zero count at the end covers both
        // refusals.
        assertTrue(toasted(activity.getString(R.string.read_app_agreement)));

        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        type(in(activity, RegisterFragment.class, R.id.etSms), "5678");
        tap(in(activity, RegisterFragment.class, R.id.ivLogin));
        type(in(activity, RegisterFragment.class, R.id.etNewPassword), "secret1");
        type(in(activity, RegisterFragment.class, R.id.etConfirmPassword), "secret2");
        tap(in(activity, RegisterFragment.class, R.id.ivLogin));
        // Mismatched passwords stop the flow before any register request.
        assertTrue(toasted(activity.getString(R.string.password_inconsistent)));
        assertEquals(0, count(SEND_CODE) + count("/api/user/loginSDK/register"));
    }

    @Test
    public void forgotPasswordResetsItWithAnSmsCode() throws Exception {
        backend.answer(SEND_CODE, OK).answer("/api/user/loginSDK/forgetPassword", OK);
        RegisterActivity login = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(in(login, PasswordLoginFragment.class, R.id.etPhone), PHONE);
        tap(in(login, PasswordLoginFragment.class, R.id.tvForgotPw));
        // The reset page is then built from this same intent, so it gets the phone typed on the
        // login page.
        Intent intent = next(login);
        assertEquals(ResetPwActivity.class.getName(), intent.getComponent().getClassName());

        ResetPwActivity activity = Robolectric.buildActivity(ResetPwActivity.class, intent).setup().get();
        assertEquals(PHONE, ((EditText) activity.findViewById(R.id.etPhone)).getText().toString());
        tap(activity.findViewById(R.id.tvGetCode));
        assertEquals(3, body(backend.request(SEND_CODE)).getInt("sendType"));
        type(activity.findViewById(R.id.etSms), "2468");
        // ivNext is tapped twice: once to move from the code step to the password step, once to
        // submit.
        tap(activity.findViewById(R.id.ivNext));
        type(activity.findViewById(R.id.etNewPassword), "newpass1");
        type(activity.findViewById(R.id.etConfirmPassword), "newpass1");
        tap(activity.findViewById(R.id.ivNext));

        JSONObject sent = body(backend.request("/api/user/loginSDK/forgetPassword"));
        assertEquals(PHONE, sent.getString("phone"));
        assertEquals("2468", sent.getString("code"));
        assertEquals("newpass1", sent.getString("newPassword"));
        assertTrue(Backend.settle(activity::isFinishing));
        assertTrue(toasted("密码设置成功！"));
    }

    /**
     * One subject with one textbook version, used to answer both the location-based and the
     * grade-based lookups, so the list shows a single item.
     */
    private static final String BOOKS = "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"subject\":10,\"subjectName\":\"数学\","
            + "\"versions\":[{\"bookId\":\"B5\",\"editionId\":\"E1\",\"editionName\":\"人教版\",\"name\":\"五年级上册\","
            + "\"subject\":\"math3\"}]}]}";

    private LoginActivity newProfile() throws Exception {
        // Answered before the grade is picked, so the version request made by the pick gets a
        // list.
        backend.answer(UrlUtil.VERSIONNOTOKEN, BOOKS);
        LoginActivity activity = profilePickingTheFifthGrade();
        RecyclerView books = activity.findViewById(R.id.recyclerView);
        assertTrue("textbooks not listed", Backend.settle(() -> books.getAdapter().getItemCount() == 1));
        return activity;
    }

    private LoginActivity profilePickingTheFifthGrade() throws Exception {
        // what RegisterFragment leaves after a successful register; the learner's region was located before
        XySpUtils.setPhone(PHONE);
        XySpUtils.setPassword("secret1");
        XySpUtils.setProvince("广东省");
        XySpUtils.setCity("深圳");
        // The profile page's location-based edition lookup is answered with the same books.
        backend.answer(UrlUtil.GET_EDITIONBY_IP_NO_TOKEN, BOOKS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("phone", PHONE);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        tap(activity.findViewById(R.id.rl_select_grade));
        // The grade label is taken from SubjectBase, so the test follows whatever text the picker
        // shows for grade 5.
        String fifth = SubjectBase.GetGrade(5).Name;
        assertTrue("grade picker not shown", Backend.settle(() -> withText(fifth) != null));
        tap(withText(fifth));
        assertNotNull(backend.request(UrlUtil.VERSIONNOTOKEN));
        return activity;
    }

    @Test
    public void newLearnerProfileIsCreatedThenLoggedInToHome() throws Exception {
        // The order of the flow: nickname word check, learner creation returning a learnId, login
        // with the stored password, then the learner list.
        backend.answer(UrlUtil.CHECK_WORDS, OK)
                .answer(UrlUtil.LEARN_USER_ADD_NOTOKEN, "{\"code\":200,\"msg\":\"ok\",\"data\":\"L9\"}")
                .answer(LOGIN, SESSION)
                .answer(UrlUtil.URL_GETALLUSER, "{\"code\":200,\"msg\":\"ok\",\"data\":[" + user("") + "]}");
        LoginActivity activity = newProfile();
        type(activity.findViewById(R.id.et_nickName), "红红");
        tap(activity.findViewById(R.id.tv_to_home));

        // The word check body is a JSON array, with the nickname under sensitiveWord in its first
        // object.
        assertEquals("红红", new JSONArray(backend.request(UrlUtil.CHECK_WORDS).getBody().readUtf8())
                .getJSONObject(0).getString("sensitiveWord"));
        JSONObject learner = body(backend.request(UrlUtil.LEARN_USER_ADD_NOTOKEN));
        assertEquals(PHONE, learner.getString("phone"));
        assertEquals("红红", learner.getString("nickName"));
        // gradeId is sent as a string, not as a number.
        assertEquals("5", learner.getString("gradeId"));
        assertEquals("B5", learner.getJSONArray("versions").getJSONObject(0).getString("bookId"));
        // The login after creation uses the password stored by profilePickingTheFifthGrade.
        assertEquals("secret1", body(backend.request(LOGIN)).getString("password"));
        assertEquals(HomeActivity.class.getName(), next(activity).getComponent().getClassName());
        // A second started activity would mean home was opened twice.
        assertNull("home opened twice", shadowOf(activity).getNextStartedActivity());
        assertEquals("tok-9", Helper.token);
        assertEquals("红红", XySpUtils.getStudentInfo().getNickName());
    }

    @Test
    public void failedLoginAfterTheLearnerIsCreatedClosesTheLoading() throws Exception {
        backend.answer(UrlUtil.CHECK_WORDS, OK)
                .answer(UrlUtil.LEARN_USER_ADD_NOTOKEN, "{\"code\":200,\"msg\":\"ok\",\"data\":\"L9\"}")
                .answer(LOGIN, "{\"code\":500,\"msg\":\"密码错误\"}");
        LoginActivity activity = newProfile();
        type(activity.findViewById(R.id.et_nickName), "红红");
        tap(activity.findViewById(R.id.tv_to_home));

        assertNotNull(backend.request(LOGIN));
        assertTrue(toasted("密码错误"));
        // No loading text in any window means the loading dialog was dismissed after the failed
        // login.
        assertNull("loading left up", Windows.find(R.id.tv_loadingtext));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void profileNeedsANicknameThatPassesTheWordCheck() throws Exception {
        backend.answer(UrlUtil.CHECK_WORDS, "{\"code\":500,\"msg\":\"昵称含有敏感词\"}");
        LoginActivity activity = newProfile();
        // An empty nickname is refused locally, before any word check.
        tap(activity.findViewById(R.id.tv_to_home));
        assertTrue(toasted(activity.getString(R.string.please_input_nick_name)));

        type(activity.findViewById(R.id.et_nickName), "坏词");
        tap(activity.findViewById(R.id.tv_to_home));
        assertNotNull(backend.request(UrlUtil.CHECK_WORDS));
        assertTrue(toasted("昵称含有敏感词"));
        // A failed word check means no learner is created.
        assertEquals(0, count(UrlUtil.LEARN_USER_ADD_NOTOKEN));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedTextbookVersionsClearTheListAndCloseTheLoading() throws Exception {
        LoginActivity activity = profilePickingTheFifthGrade();  // the versions request fails (404)
        assertTrue(toasted(activity.getString(R.string.network_exception)));
        assertNull("loading left up", Windows.find(R.id.tv_loadingtext));
        // With no versions loaded, the button that finishes the profile stays disabled.
        assertFalse(activity.findViewById(R.id.tv_to_home).isEnabled());
    }

    @Test
    public void editingTheProfileFromTheAccountPageUpdatesTheLearner() throws Exception {
        // isModify and the stored region make the account page open the profile page in edit mode
        // for this existing learner.
        String learner = user(",\"isModify\":true,\"province\":\"广东省\",\"region\":\"深圳\"");
        loggedIn(learner);
        backend.answer(UrlUtil.GET_EDITIONBY_IP, BOOKS).answer(UrlUtil.BOOKVERSION, BOOKS)
                .answer(UrlUtil.CHECK_WORDS, OK).answer(UrlUtil.LEARN_USER_UPDATE, OK);
        UserDetailsActivity account = accountPage();
        assertEquals("编辑信息", ((TextView) account.findViewById(R.id.tv_edit_nickName)).getText().toString());
        tap(account.findViewById(R.id.ll_nickName));
        Intent edit = next(account);
        assertEquals(LoginActivity.class.getName(), edit.getComponent().getClassName());

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, edit).setup().get();
        assertEquals("红红", ((EditText) activity.findViewById(R.id.et_nickName)).getText().toString());
        RecyclerView books = activity.findViewById(R.id.recyclerView);
        assertTrue("textbooks not listed", Backend.settle(() -> books.getAdapter().getItemCount() == 1));
        type(activity.findViewById(R.id.et_nickName), "红红2");
        tap(activity.findViewById(R.id.tv_to_home));

        JSONObject update = body(backend.request(UrlUtil.LEARN_USER_UPDATE));
        assertEquals("L9", update.getString("learnId"));
        assertEquals("红红2", update.getString("nickName"));
        assertEquals("B5", update.getJSONArray("versions").getJSONObject(0).getString("bookId"));
        // isNull is true whether phone is absent or JSON null; either way no phone is sent for an
        // existing learner.
        assertTrue("no phone for an existing learner", update.isNull("phone"));
        assertEquals(HomeActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void accountPageShowsTheLearnerAndRenamesThem() throws Exception {
        loggedIn(user(",\"memberType\":\"VIP\",\"expirationTime\":\"2027-06-30 23:59:59\",\"isMember\":true"));
        backend.answer(UrlUtil.LEARNUSERINTEGRALINFO, "{\"code\":200,\"data\":{\"surplusIntegral\":\"42\"}}")
                .answer(UrlUtil.CHECK_WORDS, OK).answer(UrlUtil.UPDATE_USER, OK);
        UserDetailsActivity activity = accountPage();
        TextView points = activity.findViewById(R.id.tvMyPoints);
        assertTrue(Backend.settle(() -> "我的积分：42".contentEquals(points.getText())));
        // The points request names the learner through the learnUserId query parameter.
        assertEquals("L9", backend.request(UrlUtil.LEARNUSERINTEGRALINFO).getRequestUrl().queryParameter("learnUserId"));
        // Only the day part of expirationTime appears in the label; the time of day is dropped.
        assertEquals("用户类型：VIP(到期日 2027-06-30)",
                ((TextView) activity.findViewById(R.id.tv_user_type)).getText().toString());
        // Members do not see the purchase button.
        assertFalse(activity.findViewById(R.id.tvPurchaseVip).isShown());

        tap(activity.findViewById(R.id.ll_nickName));
        assertTrue(Backend.settle(() -> Windows.find(R.id.input_code) != null));
        type(Windows.find(R.id.input_code), "小红");
        tap(Windows.find(R.id.button_redeem));
        JSONObject rename = body(backend.request(UrlUtil.UPDATE_USER));
        // The key is sysUserid, with a lower-case i, unlike sysUserId in the login session.
        assertEquals("U9", rename.getString("sysUserid"));
        assertEquals("小红", rename.getString("name"));
        assertTrue(toasted("修改名称成功"));
    }

    @Test
    public void nonMemberAccountPageOffersTheMembershipExchange() throws Exception {
        loggedIn(user(",\"isMember\":false"));
        UserDetailsActivity activity = accountPage();
        assertEquals("用户类型：普通用户", ((TextView) activity.findViewById(R.id.tv_user_type)).getText().toString());
        tap(activity.findViewById(R.id.tvPurchaseVip));
        // The exchange dialog is found by its fragment tag, not by a view.
        assertNotNull("exchange dialog not shown", activity.getSupportFragmentManager().findFragmentByTag("Exchange"));
    }

    @Test
    public void changePasswordSendsTheCodeAndTheNewPassword() throws Exception {
        loggedIn(user(""));
        backend.answer(SEND_CODE, OK).answer("/api/user/loginSDK/forgetPassword", OK);
        UserDetailsActivity activity = accountPage();
        tap(activity.findViewById(R.id.llChangePassword));
        // tvPrimary is the dialog's one step button: code step, password step, then submit.
        assertTrue(Backend.settle(() -> Windows.find(R.id.tvPrimary) != null));
        tap(Windows.find(R.id.tvGetCode));
        JSONObject code = body(backend.request(SEND_CODE));
        assertEquals(PHONE, code.getString("phone"));
        assertEquals(3, code.getInt("sendType"));
        type(Windows.find(R.id.etSms), "1357");
        tap(Windows.find(R.id.tvPrimary));
        // A five-character password is refused with the six-or-more message before any request.
        type(Windows.find(R.id.etNewPassword), "short");
        type(Windows.find(R.id.etConfirmPassword), "short");
        tap(Windows.find(R.id.tvPrimary));
        assertTrue(toasted(activity.getString(R.string.enter_password_of_6_digits_or_more)));

        type(Windows.find(R.id.etNewPassword), "longer1");
        type(Windows.find(R.id.etConfirmPassword), "longer1");
        tap(Windows.find(R.id.tvPrimary));
        JSONObject sent = body(backend.request("/api/user/loginSDK/forgetPassword"));
        assertEquals("1357", sent.getString("code"));
        assertEquals("longer1", sent.getString("newPassword"));
        assertTrue(toasted(activity.getString(R.string.change_password_success)));
        // The dialog closes after success.
        assertTrue(Backend.settle(() -> Windows.find(R.id.tvPrimary) == null));
    }

    @Test
    public void logOutClearsTheSessionAndReturnsToLogin() throws Exception {
        loggedIn(user(""));
        UserDetailsActivity activity = accountPage();
        tap(activity.findViewById(R.id.btn_login_out));
        assertTrue(Backend.settle(() -> Windows.find(R.id.dalert_bntright) != null));
        // The right button of the confirmation dialog confirms the logout.
        tap(Windows.find(R.id.dalert_bntright));

        assertEquals(1, body(backend.request(UrlUtil.EXIT_LOGIN)).getInt("type"));
        assertEquals(RegisterActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("", Helper.token);
        assertNull(ACache.get().getAsString("token"));
        // Logout clears the token in Helper and ACache and the stored learnId.
        assertEquals("", XySpUtils.getLearnID());
    }

    @Test
    public void invalidTokenAnswerForcesLogout() throws Exception {
        loggedIn(user(""));
        // A 401 answer to the points request that the account page makes forces a logout.
        backend.answer(UrlUtil.LEARNUSERINTEGRALINFO, "{\"code\":401,\"msg\":\"invalid token\",\"data\":\"账号已在其他设备登录\"}");
        UserDetailsActivity activity = Robolectric.buildActivity(UserDetailsActivity.class).setup().get();
        assertNotNull(backend.request(UrlUtil.LEARNUSERINTEGRALINFO));
        assertTrue(Backend.settle(() -> "".equals(Helper.token)));
        // Here the cached token is set to an empty string, while the explicit logout above leaves
        // it null.
        assertEquals("", ACache.get().getAsString("token"));
        // The move to the login page is only checked after three simulated seconds have passed on
        // the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(RegisterActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    private UserDetailsActivity openCancelAccount() throws Exception {
        // The learner is a member, so the cancel test can see Helper.ISVIP set and then cleared.
        loggedIn(user(",\"isMember\":true"));
        backend.answer(SEND_CODE, OK);
        UserDetailsActivity activity = accountPage();
        tap(activity.findViewById(R.id.tvAbout));
        tap(activity.findViewById(R.id.tvSignOut));
        assertTrue("cancel notice not shown", Backend.settle(() -> Windows.find(R.id.tv_agree) != null));
        // The notice's agree button asks for the code (sendType 4) and opens the code input, and
        // the same button id then submits the code.
        tap(Windows.find(R.id.tv_agree));
        JSONObject code = body(backend.request(SEND_CODE));
        assertEquals(PHONE, code.getString("phone"));
        assertEquals(4, code.getInt("sendType"));
        assertNotNull(Windows.find(R.id.edit_code));
        return activity;
    }

    @Test
    public void cancelAccountWithTheSmsCodeEndsTheSession() throws Exception {
        backend.answer("/api/user/loginSDK/logout", OK);
        UserDetailsActivity activity = openCancelAccount();
        // isMember from the learner JSON set this flag when loggedIn applied the user.
        assertTrue(Helper.ISVIP);
        type(Windows.find(R.id.edit_code), "9999");
        tap(Windows.find(R.id.tv_agree));

        RecordedRequest cancel = backend.request("/api/user/loginSDK/logout");
        assertEquals("9999", body(cancel).getString("code"));
        // The Authorization header carries the bare token.
        assertEquals("tok-9", cancel.getHeader("Authorization"));
        assertTrue(Backend.settle(() -> Windows.find(R.id.tvCountDownTimer) != null && ((TextView) Windows
                .find(R.id.tvCountDownTimer)).getText().toString().endsWith("秒后退出登录")));
        // Four seconds lets the countdown finish so the app goes back to the login page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(RegisterActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("", Helper.token);
        assertFalse(Helper.ISVIP);
    }

    @Test
    public void cancelAccountNeedsAValidCode() throws Exception {
        backend.answer("/api/user/loginSDK/logout", "{\"code\":500,\"msg\":\"验证码错误\"}");
        UserDetailsActivity activity = openCancelAccount();
        // An empty code is refused with a toast; the request only goes out after a code is typed.
        tap(Windows.find(R.id.tv_agree));
        assertTrue(toasted("请输入验证码"));
        type(Windows.find(R.id.edit_code), "0000");
        tap(Windows.find(R.id.tv_agree));
        assertNotNull(backend.request("/api/user/loginSDK/logout"));
        assertTrue(toasted("验证码错误"));
        // A refused cancel leaves the session in place.
        assertEquals("tok-9", Helper.token);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // The manual update check (the automatic check on the home screen and the download: HomeJobsTest)
    @Test
    public void manualUpdateCheckSaysWhenTheAppIsLatest() throws Exception {
        loggedIn(user(""));
        // An empty version in the answer means no newer version.
        backend.answer(UrlUtil.GETNEWVERSION, "{\"code\":200,\"data\":{\"version\":\"\"}}");
        UserDetailsActivity activity = accountPage();
        tap(activity.findViewById(R.id.tv_update));
        // The check names the app through a fixed appSource query parameter.
        assertEquals("galtetix1", backend.request(UrlUtil.GETNEWVERSION).getRequestUrl().queryParameter("appSource"));
        assertTrue(toasted("当前已经是最新版本！"));
        // No version-code view in any window means no update dialog was shown.
        assertNull(Windows.find(R.id.tv_VersionCode));
    }
}
