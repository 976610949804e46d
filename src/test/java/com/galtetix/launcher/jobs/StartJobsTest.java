/*
 * Drives MainActivity under Robolectric against a local HTTP backend and checks where each launch
 * leads: to the privacy popup on a first run, to RegisterActivity after consent or when a login
 * extra is set, and to HomeActivity once a cached token has fetched the learner. Each test sets
 * static state first (the privacy flag and the cached token), registers canned replies with
 * backend.answer, and builds the activity. It then checks the recorded requests, Helper's static
 * fields and the next started intent.
 */
package com.galtetix.launcher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.galtetix.launcher.HomeActivity;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.MainActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.testing.Backend;
import com.galtetix.launcher.testing.Fresh;
import com.galtetix.launcher.testing.Windows;
import com.galtetix.launcher.ui.regist.RegisterActivity;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.XySpUtils;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Start the app from the launcher and restore the session. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * One backend per test instance, started in setUp before any activity is built, because
     * MainActivity may call it while it is being set up.
     */
    private final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Runs before the backend starts and before any test writes the privacy flag or token; the
        // first-start test relies on the flag reading false at launch.
        Fresh.reset();
        backend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so a second call returns
     * the start after it; tests that must wait first use peekNextStartedActivity, which leaves the
     * intent in place for this helper.
     */
    private static Intent nextStarted(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return next;
    }

    @Test
    public void firstStartAsksForPrivacyConsentThenGoesToLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LauncherApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The popup is in its own window, not in the activity's view tree, so it is looked up
        // through Windows.find; settle's result is not asserted here because the next assertion
        // reports a missing popup with a message.
        Backend.settle(() -> Windows.find(R.id.tv_agree) != null);
        View agree = Windows.find(R.id.tv_agree);
        assertNotNull("privacy popup not shown", agree);
        assertFalse(XySpUtils.getIsShowPrivacy());

        agree.performClick();

        // Agreeing stores the flag; with no token cached, the launch continues to registration.
        assertTrue(XySpUtils.getIsShowPrivacy());
        assertEquals(RegisterActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle(() -> Windows.find(R.id.tv_cancel) != null);
        Windows.find(R.id.tv_cancel).performClick();
        // Cancelling finishes MainActivity without storing consent.
        assertTrue(activity.isFinishing());
        assertFalse(XySpUtils.getIsShowPrivacy());
    }

    @Test
    public void savedSessionLoadsTheLearnerAndOpensHome() {
        XySpUtils.setIsShowPrivacy(true);
        ACache.get().put("token", "tok-1");
        // One learner whose fields the assertions below trace into Helper: learnId L7 becomes
        // learnId, gradeId 5 becomes grade, isMember true becomes ISVIP, and pcStatus 1 becomes
        // the boolean pcStatus.
        backend.answer(UrlUtil.URL_GETALLUSER, "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"learnId\":\"L7\",\"name\":\"小明\","
                + "\"gradeId\":5,\"termId\":1,\"isMember\":true,\"pcStatus\":1,\"ewStatus\":0}]}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        RecordedRequest request = backend.request(UrlUtil.URL_GETALLUSER);
        assertNotNull("the learner was not requested", request);
        assertEquals("tok-1", Helper.token);
        // Peek, not get, so that nextStarted below can still take the intent.
        assertTrue(Backend.settle(() -> shadowOf(controller.get()).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
        assertEquals("L7", Helper.learnId);
        assertEquals(5, Helper.grade);
        assertTrue(Helper.ISVIP);
        assertTrue(Helper.pcStatus);
    }

    @Test
    public void anotherDeviceLoginSendsBackToLogin() {
        XySpUtils.setIsShowPrivacy(true);
        ACache.get().put("token", "tok-1");
        // Consent and a token are both present, so the login extra alone sends the launch to
        // registration; the last assertion checks every recorded path to show the learner was
        // never fetched.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("login", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(RegisterActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(backend.requests.stream()
                .noneMatch(r -> r.getRequestUrl().encodedPath().equals(UrlUtil.URL_GETALLUSER)));
    }
}
