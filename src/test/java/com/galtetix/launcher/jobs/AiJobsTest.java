package com.galtetix.launcher.jobs;

import static com.galtetix.launcher.jobs.EbookJobsTest.logIn;
import static com.galtetix.launcher.jobs.EbookJobsTest.next;
import static com.galtetix.launcher.jobs.EbookJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.testing.Backend;
import com.galtetix.launcher.testing.Fresh;
import com.galtetix.launcher.ui.ai.AIChatActivity;
import com.galtetix.launcher.ui.ai.AILanguageActivity;
import com.galtetix.launcher.ui.ai.AIMathSolutionResultActivity;
import com.galtetix.launcher.ui.ai.AiLearningFragment;
import com.galtetix.launcher.ui.ai.constBean.AISolutionDetailBean;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 62-66: AI chat and the AI helpers, up to the speech-engine stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AiJobsTest {
    private final Backend backend = new Backend();
    /** In front of the backend: answers the streaming paths as server-sent events. */
    private final MockWebServer front = new MockWebServer();
    private final Map<String, String> streams = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        Fresh.reset();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        backend.start();
        front.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String events = streams.get(request.getRequestUrl().encodedPath());
                if (events == null) {
                    return backend.dispatch(request);
                }
                backend.requests.add(request);
                return new MockResponse().setHeader("Content-Type", "text/event-stream").setBody(events);
            }
        });
        front.start();
        String base = front.url("").toString().replaceAll("/$", "");
        OkGoUtils.BASE_URL = base;
        OkGoUtils.BASE_URL_TIKU = base;
        OkGoUtils.BASE_REGIST = base + "/api/user";
        backend.answer(UrlUtil.getHistoryList, "{\"code\":200,\"data\":{\"today\":[]}}");
        // the installed app's version, which the AI requests carry (the manifest has none yet)
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
    }

    @After
    public void tearDown() throws Exception {
        front.shutdown();
        backend.stop();
    }

    private static String event(String content, String sessionId) {
        return "data: {\"content\":\"" + content + "\",\"sessionId\":\"" + sessionId + "\"}\n\n";
    }

    private List<RecordedRequest> requestsTo(String path) {
        return backend.requests.stream().filter(r -> r.getRequestUrl().encodedPath().equals(path))
                .collect(java.util.stream.Collectors.toList());
    }

    private static String field(RecordedRequest multipart, String name) {
        String body = multipart.getBody().clone().readUtf8();
        String marker = "name=\"" + name + "\"";
        int at = body.indexOf(marker);
        if (at < 0) {
            return null;
        }
        int start = body.indexOf("\r\n\r\n", at) + 4;
        return body.substring(start, body.indexOf("\r\n", start));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Like Backend.settle, but lets the app's timers run too (the typing animation of a reply). */
    private static boolean play(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    static void dump(View v, String p) {
        System.out.println("DUMP " + p + v.getClass().getSimpleName() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), p + "  ");
    }

    private static FragmentActivity aiTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AiLearningFragment()).commitNow();
        return activity;
    }

    @Test
    public void companionOpensForAMemberWithChatsLeft() {
        logIn(true);
        backend.answer(UrlUtil.tryoutNumber, "{\"code\":200,\"data\":{\"vipTryoutNumber\":20,\"useNumber\":3,\"tryoutNumber\":3}}");
        FragmentActivity home = aiTab();
        tap(home.findViewById(R.id.ivPeople));
        RecordedRequest quota = backend.request(UrlUtil.tryoutNumber);
        assertEquals("0", quota.getRequestUrl().queryParameter("subject"));
        assertEquals(AIChatActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void companionIsGatedWhenNoChatsAreLeft() {
        logIn(false);
        backend.answer(UrlUtil.tryoutNumber, "{\"code\":200,\"data\":{\"vipTryoutNumber\":20,\"useNumber\":3,\"tryoutNumber\":3}}");
        FragmentActivity home = aiTab();
        tap(home.findViewById(R.id.ivPeople));
        assertTrue("exchange dialog not shown",
                Backend.settle(() -> home.getSupportFragmentManager().findFragmentByTag("tryNumber") != null));
        assertNull(shadowOf(home).getNextStartedActivity());

        Helper_setVip(true);  // a member whose daily chats are used up
        backend.answer(UrlUtil.tryoutNumber, "{\"code\":200,\"data\":{\"vipTryoutNumber\":20,\"useNumber\":20}}");
        tap(home.findViewById(R.id.ivPeople));
        assertTrue(Backend.settle(() -> "今日次数已用尽！".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static void Helper_setVip(boolean vip) {
        com.galtetix.launcher.util.Helper.ISVIP = vip;
    }

    @Test
    public void chatStreamsTheAnswerAndKeepsTheSession() {
        logIn(true);
        streams.put(UrlUtil.aiChat, event("你好，", "S1") + event("我是你的学习伙伴", "S1"));
        AIChatActivity chat = Robolectric.buildActivity(AIChatActivity.class).setup().get();

        RecordedRequest open = backend.request(UrlUtil.aiChat);
        assertNotNull("the chat was not opened", open);
        assertEquals("text/event-stream", open.getHeader("Accept"));
        assertEquals("1", field(open, "type"));
        assertEquals("8", field(open, "grade"));
        assertEquals("", field(open, "sessionId"));
        View list = chat.findViewById(R.id.ry_chat);
        play(() -> false);
        dump(list, "");
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) list).getAdapter()).getData()) System.out.println("ITEM " + ((com.galtetix.launcher.bean.AIChatBean) o).getContent());
        System.out.println("SHOWN " + play(() -> shows(list, "我是你的学习伙伴")));
        assertTrue(Backend.settle(() -> requestsTo(UrlUtil.getHistoryList).size() >= 2));  // new session listed

        ((TextView) chat.findViewById(R.id.et_content)).setText("三角形内角和是多少");
        tap(chat.findViewById(R.id.iv_send_message));
        assertTrue(Backend.settle(() -> requestsTo(UrlUtil.aiChat).size() == 2));
        RecordedRequest ask = requestsTo(UrlUtil.aiChat).get(1);
        assertEquals("三角形内角和是多少", field(ask, "content"));
        assertEquals("S1", field(ask, "sessionId"));
    }
}
