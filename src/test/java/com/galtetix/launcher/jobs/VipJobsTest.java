/*
 * Robolectric tests that drive the launcher's points balance, rankings, daily sign-in, study-time
 * award, VIP code redemption, VIP purchase and newcomer trial screens against a local stub
 * `Backend`. The stub answers each URL path with canned JSON and records every request it
 * receives. Each test registers its answers, opens a screen through `Screens`, and acts on views
 * or dialog windows found with `Windows.find`. It then checks recorded request bodies and query
 * parameters, shown texts, toasts and the static `Helper.ISVIP` flag. Timed behaviour such as
 * order polling and the study timer is driven by advancing the main looper with `idleFor`.
 * `Backend.settle` is used wherever a condition only becomes true after asynchronous work.
 */
package com.galtetix.launcher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.galtetix.launcher.jobs.Screens.pause;
import static com.galtetix.launcher.jobs.Screens.tap;
import static com.galtetix.launcher.jobs.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.blankj.utilcode.util.GsonUtils;
import com.galtetix.launcher.HomeActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.UserDetailsActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.galtetix.launcher.bean.UserBean;
import com.galtetix.launcher.ui.integral.IntegralAwardActivity;
import com.galtetix.launcher.ui.school.InspectorStudyFragment;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.testing.Backend;
import com.galtetix.launcher.testing.Fresh;
import com.galtetix.launcher.testing.Windows;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LoginUtil;
import com.galtetix.launcher.util.XySpUtils;
import java.time.Duration;
import java.util.List;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Points, rankings, sign-in, study-time points, VIP code, VIP purchase, newcomer trial. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {
    /**
     * User JSON template with two `%s` slots, `isMember` then `expirationTime`. For example,
     * `format(USER, false, "")` yields a non-member with an empty expiry. `format(USER, true, x)`
     * yields a member whose expiry `x` the success panels print after "有效期至".
     */
    private static final String USER = "{\"learnId\":\"L7\",\"nickName\":\"小明\",\"gradeId\":5,\"termId\":1,"
            + "\"isMember\":%s,\"expirationTime\":\"%s\",\"orgId\":\"O1\"}";
    /**
     * JUnit makes a new test instance per test, so each test gets its own stub server; `tearDown`
     * stops it.
     */
    private final Backend backend = new Backend();
    /**
     * Keeps the screens opened by a test so that `tearDown` can close them all before the server
     * goes away.
     */
    private final Screens screens = new Screens();

    @Before
    public void setUp() throws Exception {
        // Static state is reset first, so the login values seeded below are not overwritten by a
        // later reset.
        Fresh.reset();
        backend.start();
        // The click bookkeeping is reset on the `Screens` class itself, so taps from one test do
        // not carry over into the next.
        Screens.resetClicks();
        XySpUtils.setIsShowPrivacy(true);
        // The token is stored both in the cache and in `Helper`. The ids seeded here are what the
        // assertions expect: `learnId` "L7" and `userId` "U9".
        ACache.get().put("token", "tok-1");
        Helper.token = "tok-1";
        Helper.ts_user_id = "U9";
        Helper.familyId = "F3";
        // The local user starts as a non-member, so every check that `Helper.ISVIP` becomes true
        // proves the screen flipped it.
        LoginUtil.applyUserBeanToLocal(GsonUtils.fromJson(String.format(USER, false, ""), UserBean.class));
        // Default user list is a non-member. Tests expecting an unlock replace this answer with a
        // member record before acting; the success text then carries that record's expiry, since
        // the activation answer itself holds no date.
        backend.answer(UrlUtil.URL_GETALLUSER, "{\"code\":200,\"data\":[" + String.format(USER, false, "") + "]}");
    }

    @After
    public void tearDown() throws Exception {
        screens.closeAll();
        backend.stop();
    }

    /**
     * A single goods item. The purchase test expects its id "G1" in the order body.
     */
    private static String goods() {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":\"G1\",\"name\":\"年度会员\",\"discountedPrice\":\"199\"}]}";
    }

    /** The exchange dialog as UserDetailsActivity's "buy VIP" opens it. */
    private UserDetailsActivity openExchangeDialog() {
        UserDetailsActivity activity = screens.open(UserDetailsActivity.class, null);
        tap(activity.findViewById(R.id.tvPurchaseVip));
        // The exchange dialog appears asynchronously after the tap, so the test waits for its
        // redeem button to exist.
        assertTrue("exchange dialog not shown", Backend.settle(() -> Windows.find(R.id.button_redeem) != null));
        return activity;
    }

    @Test
    public void redeemingAnActivationCodeMakesTheUserVip() throws Exception {
        backend.answer(UrlUtil.ACTIVATION_VIP, "{\"code\":200,\"msg\":\"ok\"}");
        openExchangeDialog();
        // Swapped in before the click, so the user refresh that follows a successful activation
        // returns a member.
        backend.answer(UrlUtil.URL_GETALLUSER, "{\"code\":200,\"data\":[" + String.format(USER, true, "2027-12-01") + "]}");
        ((EditText) Windows.find(R.id.input_code)).setText("VIP-123");
        Windows.find(R.id.button_redeem).performClick();

        // `vipNo` carries the typed code and `learnId` comes from the user seeded in `setUp`.
        JSONObject body = new JSONObject(backend.request(UrlUtil.ACTIVATION_VIP).getBody().readUtf8());
        assertEquals("VIP-123", body.getString("vipNo"));
        assertEquals("L7", body.getString("learnId"));
        assertTrue(Backend.settle(() -> Helper.ISVIP));
        // On success the dialog swaps its first panel `ll_context1` for the success panel
        // `ll_context2`; both halves of the swap are checked.
        assertTrue(Backend.settle(() -> Windows.find(R.id.ll_context2) != null));
        assertNull(Windows.find(R.id.ll_context1));
        assertEquals("会员兑换成功！有效期至2027-12-01", ((TextView) Windows.find(R.id.tv_date)).getText().toString());
    }

    @Test
    public void emptyOrRefusedCodeDoesNotUnlock() {
        backend.answer(UrlUtil.ACTIVATION_VIP, "{\"code\":500,\"msg\":\"兑换码无效\"}");
        openExchangeDialog();
        // With no code typed, the click only shows the "cannot be empty" toast. The `pause` then
        // gives any stray request time to arrive before checking that none did.
        Windows.find(R.id.button_redeem).performClick();
        assertEquals("兑换码不能为空!", ShadowToast.getTextOfLatestToast());
        pause();
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().startsWith(UrlUtil.ACTIVATION_VIP)));

        ((EditText) Windows.find(R.id.input_code)).setText("BAD");
        tap(Windows.find(R.id.button_redeem));
        assertNotNull(backend.request(UrlUtil.ACTIVATION_VIP));
        // The server's refusal message is shown as the toast, and neither the VIP flag nor the
        // success panel changes.
        assertTrue(Backend.settle(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(Helper.ISVIP);
        assertNull("success panel shown", Windows.find(R.id.ll_context2));
    }

    @Test
    public void buyingVipShowsThePaymentCodeAndPollsUntilPaid() throws Exception {
        backend.answer(UrlUtil.PURCHASE_GOODS_LIST, goods());
        // The order answer's `codeUrl` is what the dialog turns into the payment image checked
        // below.
        backend.answer(UrlUtil.saveMemberOrderByNative, "{\"code\":200,\"data\":{\"codeUrl\":\"weixin://wxpay/bizpayurl?pr=abc\"}}");
        backend.answer(UrlUtil.getOrderByNative, "{\"code\":200,\"data\":{\"paymentStatus\":\"NOTPAY\"}}");
        // Just opening the dialog runs the chain: goods list, then order with the first goods id,
        // then status polls. No extra tap is needed.
        openExchangeDialog();

        RecordedRequest order = backend.request(UrlUtil.saveMemberOrderByNative);
        JSONObject body = new JSONObject(order.getBody().readUtf8());
        assertEquals("G1", body.getString("goodsId"));
        assertEquals("U9", body.getString("userId"));
        assertTrue("payment QR code not shown", Backend.settle(() ->
                ((ImageView) Windows.find(R.id.iv_payment_scene)).getDrawable() instanceof BitmapDrawable));
        assertNotNull(backend.request(UrlUtil.getOrderByNative));
        assertEquals(1, polls());

        // While the status is NOTPAY, exactly one more poll must follow.
        assertTrue("NOTPAY is not polled again", waitForPoll(2));

        // Both answers change before the third poll, so that poll sees SUCCESS and the following
        // user refresh returns a member.
        backend.answer(UrlUtil.URL_GETALLUSER, "{\"code\":200,\"data\":[" + String.format(USER, true, "2027-12-01") + "]}");
        backend.answer(UrlUtil.getOrderByNative, "{\"code\":200,\"data\":{\"paymentStatus\":\"SUCCESS\"}}");
        assertTrue(waitForPoll(3));
        assertTrue(Backend.settle(() -> Windows.find(R.id.ll_context2) != null));
        assertEquals("会员购买成功！有效期至2027-12-01", ((TextView) Windows.find(R.id.tv_date)).getText().toString());
        assertTrue(Helper.ISVIP);
        // 4500 ms is three polling periods of 1.5 s. The count staying at 3 shows that no status
        // request followed the SUCCESS answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        pause();
        assertEquals("polling goes on after SUCCESS", 3, polls());
    }

    @Test
    public void refusedGoodsListRequestsNoOrder() {
        backend.answer(UrlUtil.PURCHASE_GOODS_LIST, "{\"code\":500,\"msg\":\"暂无商品\"}");
        openExchangeDialog();
        assertNotNull(backend.request(UrlUtil.PURCHASE_GOODS_LIST));
        // This refusal toast is read through `Screens.toast()`, not `ShadowToast` directly.
        assertTrue(Backend.settle(() -> "暂无商品".equals(Screens.toast())));
        pause();
        // No path under the order API may be requested, so neither the order nor its polling
        // starts, and the payment image stays empty.
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().contains("/api/purchase/order/")));
        assertNull(((ImageView) Windows.find(R.id.iv_payment_scene)).getDrawable());
    }

    /** Lets the clock run (the order is polled every 1.5 s) until poll number n was sent. */
    private boolean waitForPoll(int n) {
        // Each settle attempt advances the main looper 300 ms, so about five attempts cover one
        // 1.5 s period. The method returns true only if the count reaches n and is exactly n
        // afterwards. For example, with n=2 and one poll sent, it steps until the second poll, and
        // fails if a third has already been sent.
        return Backend.settle(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return polls() >= n;
        }) && polls() == n;
    }

    private long polls() {
        // Matches the encoded path exactly, so query parameters do not affect the count.
        return backend.requests.stream().filter(r -> r.getRequestUrl().encodedPath().equals(UrlUtil.getOrderByNative)).count();
    }

    private HomeActivity openHomeAsNewcomer(String activities) {
        // `data:false` from the newcomer-order check leads the home screen to fetch the trial
        // activities. `trialIsOfferedOnlyToNewcomers` shows that `true` skips that fetch.
        backend.answer("/api/purchase/order/selNewComerOrder", "{\"code\":200,\"data\":false}");
        backend.answer("/api/purchase/activity_for_newcomer/list", activities);
        HomeActivity home = screens.open(HomeActivity.class, null);
        // The newcomer check carries the seeded user id as a query parameter.
        assertEquals("U9", backend.request("/api/purchase/order/selNewComerOrder").getRequestUrl().queryParameter("userId"));
        assertNotNull(backend.request("/api/purchase/activity_for_newcomer/list"));
        return home;
    }

    @Test
    public void newcomerClaimsTheTrialVip() throws Exception {
        // One trial activity "A5" lasting 7 days. The offer text must contain "7天", built from
        // `duration` and `durationType`.
        openHomeAsNewcomer("{\"code\":200,\"data\":[{\"id\":\"A5\",\"goodsInfo\":{\"duration\":7,\"durationType\":\"day\"}}]}");
        assertTrue("trial offer not shown", Backend.settle(() -> Windows.find(R.id.tv_get) != null));
        assertTrue(((TextView) Windows.find(R.id.tv_context)).getText().toString().contains("7天"));
        backend.answer("/api/purchase/order/save", "{\"code\":200,\"msg\":\"ok\"}");
        // Membership and expiry after claiming come from this user-info answer. The dialog's date
        // text must show its `expirationTime`.
        backend.answer("/api/user/user/userInfoSdk", "{\"code\":200,\"data\":{\"isMember\":true,\"expirationTime\":\"2027-01-08\"}}");

        Windows.find(R.id.tv_get).performClick();

        JSONObject order = new JSONObject(backend.request("/api/purchase/order/save").getBody().readUtf8());
        assertEquals("A5", order.getString("activityId"));
        assertEquals("newcomer", order.getString("activityType"));
        assertEquals("U9", order.getString("userId"));
        assertEquals("U9", backend.request("/api/user/user/userInfoSdk").getRequestUrl().queryParameter("userId"));
        assertTrue(Backend.settle(() -> Helper.ISVIP));
        // `contentEquals` compares with the `CharSequence` from `getText` without converting it,
        // and the null check keeps the lambda safe before the dialog appears.
        assertTrue(Backend.settle(() -> Windows.find(R.id.tv_date) != null
                && "会员兑换成功！有效期至2027-01-08".contentEquals(((TextView) Windows.find(R.id.tv_date)).getText())));
    }

    @Test
    public void trialIsOfferedOnlyToNewcomers() {
        // `data:true` means the user already has a newcomer order, so no activity list is
        // requested and no claim button appears.
        backend.answer("/api/purchase/order/selNewComerOrder", "{\"code\":200,\"data\":true}");
        screens.open(HomeActivity.class, null);
        assertNotNull(backend.request("/api/purchase/order/selNewComerOrder"));
        pause();
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().contains("activity_for_newcomer")));
        assertNull(Windows.find(R.id.tv_get));
    }

    @Test
    public void refusedTrialOrderLeavesTheUserWithoutVip() {
        openHomeAsNewcomer("{\"code\":200,\"data\":[{\"id\":\"A5\",\"goodsInfo\":{\"duration\":1,\"durationType\":\"month\"}}]}");
        assertTrue(Backend.settle(() -> Windows.find(R.id.tv_get) != null));
        backend.answer("/api/purchase/order/save", "{\"code\":500,\"msg\":\"已领取\"}");
        Windows.find(R.id.tv_get).performClick();
        assertNotNull(backend.request("/api/purchase/order/save"));
        // The refusal toast is posted 50 ms after the response, so each settle attempt advances
        // the looper 60 ms before reading the toast.
        assertTrue(Backend.settle(() -> {  // the dialog reports the refusal 50 ms later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
            return "兑换失败!!".equals(ShadowToast.getTextOfLatestToast());
        }));
        assertFalse(Helper.ISVIP);
        assertNull(Windows.find(R.id.ll_context2));
        // After a refused order the user info is never refreshed, so `ISVIP` stays false.
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().contains("userInfoSdk")));
    }

    private static View studyPlan(HomeActivity home) {
        // Searches the home activity's fragments for the study-plan fragment and returns its root
        // view. It fails with an `AssertionError` if the tab is not there.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof InspectorStudyFragment) {
                return f.requireView();
            }
        }
        throw new AssertionError("no 学习计划 tab");
    }

    @Test
    public void pointsBalanceAndRankingsShowFromTheHomeHeader() throws Exception {
        // Balance payload: surplus 12, total 30, exchanged 18, and two history entries, which the
        // record list must show as two rows.
        backend.answer(UrlUtil.LEARNUSERINTEGRALINFO, "{\"code\":200,\"data\":{\"surplusIntegral\":\"12\",\"totalIntegral\":\"30\","
                + "\"exchangeIntegral\":\"18\",\"integralInfos\":[{\"integral\":\"1\",\"type\":4},{\"integral\":\"5\",\"type\":1}]}}");
        // Ranking payload: the learner's own row at rank 3 plus a two-entry list. Both ranking
        // pages render this same answer.
        backend.answer(UrlUtil.LEARNUSERINTEGRALLIST, "{\"code\":200,\"data\":{\"learnUserIntegralVoBuilder\":{\"userName\":\"小明\","
                + "\"gradeId\":5,\"totalIntegral\":30,\"ranking\":3},\"learnUserIntegralVoBuilderList\":[{\"userName\":\"小红\",\"totalIntegral\":40},"
                + "{\"userName\":\"小明\",\"totalIntegral\":30}]}}");
        HomeActivity home = screens.open(HomeActivity.class, null);
        assertTrue(Backend.settle(() -> "12".equals(((TextView) home.findViewById(R.id.tv_coin_num)).getText().toString())));
        tap(home.findViewById(R.id.ll_coin));
        // Robolectric does not launch the next activity. The started intent is taken here and
        // passed to `screens.open` to build the points screen.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(IntegralAwardActivity.class.getName(), next.getComponent().getClassName());

        IntegralAwardActivity award = screens.open(IntegralAwardActivity.class, next);
        assertTrue(Backend.settle(() -> "12".equals(text(award, R.id.tv_integral_num))));
        assertEquals("30", text(award, R.id.tv_grand_total));
        assertEquals("18", text(award, R.id.tv_already_redeemed));
        assertEquals(2, ((RecyclerView) award.findViewById(R.id.ry_record)).getAdapter().getItemCount());
        // The points screen requests the ranking twice, once with `isData=true` and once with
        // `false`, one request per page.
        assertTrue(Backend.settle(() -> rankingRequests("true") == 1 && rankingRequests("false") == 1));
        List<Fragment> pages = award.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        for (Fragment page : pages) {
            View root = page.requireView();
            // Each of the two pages must show rank 3, a visible own-score row and two list rows.
            assertTrue(Backend.settle(() -> "3".equals(text(root, R.id.tv_ranking_num))));
            assertEquals(View.VISIBLE, root.findViewById(R.id.ll_user_info).getVisibility());
            assertEquals(2, ((RecyclerView) root.findViewById(R.id.ry_ranking)).getAdapter().getItemCount());
        }
    }

    private long rankingRequests(String isData) {
        // Counts ranking requests whose `isData` query parameter equals the given text. A request
        // without the parameter is never counted.
        return backend.requests.stream().filter(r -> r.getRequestUrl().encodedPath().equals(UrlUtil.LEARNUSERINTEGRALLIST)
                && isData.equals(r.getRequestUrl().queryParameter("isData"))).count();
    }

    @Test
    public void refusedRankingHidesTheOwnScoreRow() {
        // A refused ranking must leave the own-score row `GONE` on both pages, after both requests
        // were sent.
        backend.answer(UrlUtil.LEARNUSERINTEGRALLIST, "{\"code\":500,\"msg\":\"error\"}");
        IntegralAwardActivity award = screens.open(IntegralAwardActivity.class, null);
        assertTrue(Backend.settle(() -> rankingRequests("true") == 1 && rankingRequests("false") == 1));
        for (Fragment page : award.getSupportFragmentManager().getFragments()) {
            assertTrue(Backend.settle(() -> page.requireView().findViewById(R.id.ll_user_info).getVisibility() == View.GONE));
        }
    }

    @Test
    public void dailySignInAddsPointsAndShowsTheSignedState() {
        // Not signed in yet: the animated sign-in control is visible and the signed icon is
        // `GONE`.
        backend.answer(UrlUtil.EVERYDAYSIGNINBOOL, "{\"code\":200,\"data\":{\"everydaySignInBool\":false}}");
        backend.answer(UrlUtil.LEARNUSERINTEGRALINFO, "{\"code\":200,\"data\":{\"surplusIntegral\":\"12\"}}");
        View plan = studyPlan(screens.open(HomeActivity.class, null));
        assertTrue(Backend.settle(() -> "12".equals(text(plan, R.id.tvCoinNum))));
        assertNotNull(backend.request(UrlUtil.EVERYDAYSIGNINBOOL));
        pause();
        assertEquals(View.VISIBLE, plan.findViewById(R.id.lottieSignIn).getVisibility());
        assertEquals(View.GONE, plan.findViewById(R.id.ivSignIn).getVisibility());
        // Answers are replaced before the tap. After signing in, the screen reloads both the
        // sign-in state (now signed, rank 3) and the balance (now 17).
        backend.answer(UrlUtil.EVERYDAYSIGNIN, "{\"code\":200,\"msg\":\"ok\"}");
        backend.answer(UrlUtil.EVERYDAYSIGNINBOOL, "{\"code\":200,\"data\":{\"everydaySignInBool\":true,"
                + "\"learnUserIntegralVoBuilder\":{\"ranking\":3}}}");
        backend.answer(UrlUtil.LEARNUSERINTEGRALINFO, "{\"code\":200,\"data\":{\"surplusIntegral\":\"17\"}}");
        // Robolectric's MediaPlayer plays nothing it has no MediaInfo for: the sign-in sound gets an empty one
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());

        tap(plan.findViewById(R.id.lottieSignIn));

        // The sign-in request sends the learner id as `learnUserId`.
        assertEquals("L7", backend.request(UrlUtil.EVERYDAYSIGNIN).getRequestUrl().queryParameter("learnUserId"));
        assertTrue(Backend.settle(() -> "17".equals(text(plan, R.id.tvCoinNum))));
        // After signing in, the animation becomes `INVISIBLE` rather than `GONE`, and the signed
        // icon and rank text appear.
        assertTrue(Backend.settle(() -> plan.findViewById(R.id.lottieSignIn).getVisibility() == View.INVISIBLE));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.ivSignIn).getVisibility());
        assertEquals(View.VISIBLE, plan.findViewById(R.id.tvRanking).getVisibility());
        assertTrue(text(plan, R.id.tvRanking).contains("3"));
    }

    @Test
    public void signedInLearnerCannotSignInTwiceAndRankBeyondTenIsHidden() {
        // Already signed in with rank 11. The rank text stays `GONE`, and sign-in is answered so
        // that a wrongly sent request would still succeed; the test requires that none is sent.
        backend.answer(UrlUtil.EVERYDAYSIGNINBOOL, "{\"code\":200,\"data\":{\"everydaySignInBool\":true,"
                + "\"learnUserIntegralVoBuilder\":{\"ranking\":11}}}");
        backend.answer(UrlUtil.EVERYDAYSIGNIN, "{\"code\":200,\"msg\":\"ok\"}");
        View plan = studyPlan(screens.open(HomeActivity.class, null));
        assertTrue(Backend.settle(() -> plan.findViewById(R.id.lottieSignIn).getVisibility() == View.INVISIBLE));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.ivSignIn).getVisibility());
        assertEquals(View.GONE, plan.findViewById(R.id.tvRanking).getVisibility());
        tap(plan.findViewById(R.id.lottieSignIn));
        pause();
        assertTrue(backend.requests.stream().noneMatch(r -> r.getRequestUrl().encodedPath().equals(UrlUtil.EVERYDAYSIGNIN)));
    }

    private long awards() {
        // Counts award requests by exact encoded path.
        return backend.requests.stream().filter(r -> r.getRequestUrl().encodedPath().equals(UrlUtil.ADDLEARNUSERINTEGRAL)).count();
    }

    /**
     * Advances the main looper, then pauses so requests fired by timers reach the stub before
     * counting.
     */
    private void runClock(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        pause();
    }

    @Test
    public void tenMinutesOfStudyEarnAPoint() throws Exception {
        backend.answer(UrlUtil.ADDLEARNUSERINTEGRAL, "{\"code\":200,\"msg\":\"ok\"}");
        screens.open(HomeActivity.class, null);
        // Nine minutes is below the ten-minute period, so no award yet; 61 more seconds passes ten
        // minutes and sends one.
        runClock(Duration.ofMinutes(9));
        assertEquals(0, awards());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        JSONObject award = new JSONObject(backend.request(UrlUtil.ADDLEARNUSERINTEGRAL).getBody().readUtf8());
        // The award body is 1 point with source "4" for the seeded learner.
        assertEquals("1", award.getString("integral"));
        assertEquals("4", award.getString("source"));
        assertEquals("L7", award.getString("learnUserId"));
        // A further ten minutes and one second must produce exactly the second award, for 2 in
        // total.
        runClock(Duration.ofMinutes(10).plusSeconds(1));
        assertEquals("the next period is not counted", 2, awards());
    }

    @Test
    public void screenOffPausesTheStudyTimer() {
        screens.open(HomeActivity.class, null);
        runClock(Duration.ofMinutes(4));
        // Screen-off arrives after 4 counted minutes. The 20 minutes that follow must add nothing.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        runClock(Duration.ofMinutes(20));
        assertEquals(0, awards());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // After screen-on, 4 + 5 = 9 counted minutes, still below ten, so no award.
        runClock(Duration.ofMinutes(5));
        assertEquals("the paused time was not kept", 0, awards());
        // 1 min 2 s more gives 10:02 counted only if the 4 minutes before screen-off were kept. A
        // reset timer would be at 6:02 with no award.
        runClock(Duration.ofMinutes(1).plusSeconds(2));
        assertEquals(1, awards());
    }
}
