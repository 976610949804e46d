/*
 * Drives the AI learning screens under Robolectric against a local MockWebServer and checks both
 * the requests they send and what they show. setUp puts a second server, front, ahead of backend.
 * Paths registered in streams are answered from front as delayed server-sent events, every other
 * path is handed to backend.dispatch, and all OkGoUtils base URLs point at front. Each test
 * registers its answers or streams before building an activity. It then waits with play or
 * Backend.settle before reading requests, because responses arrive on the server's threads.
 * Helpers read multipart form fields, search view trees for text and pick recorded requests by
 * path.
 */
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.AISolutionHistoryRecordAdapter;
import com.galtetix.launcher.bean.AIHistoryRecordBean;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.testing.Backend;
import com.galtetix.launcher.testing.Fresh;
import com.galtetix.launcher.ui.ai.AIChatActivity;
import com.galtetix.launcher.ui.ai.AILanguageActivity;
import com.galtetix.launcher.ui.ai.AIMathSolutionResultActivity;
import com.galtetix.launcher.ui.ai.AiLearningFragment;
import com.galtetix.launcher.ui.ai.constBean.AISolutionDetailBean;
import com.galtetix.launcher.util.Helper;
import java.time.Duration;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** AI chat and the AI helpers, up to the speech-engine stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AiJobsTest {
    /**
     * Holds the canned answer for each path and a list of recorded requests. The dispatcher below
     * also adds streamed requests to that list, so requestsTo finds streamed and ordinary calls
     * alike.
     */
    private final Backend backend = new Backend();
    /** In front of the backend: answers the streaming paths as server-sent events. */
    private final MockWebServer front = new MockWebServer();
    /**
     * Maps an encoded URL path to the whole event-stream body returned for it; a path with no
     * entry falls through to backend. It is a ConcurrentHashMap because the dispatcher reads it on
     * the server's thread while tests write it on the test thread.
     */
    private final Map<String, String> streams = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        Fresh.reset();
        backend.start();
        front.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The lookup uses only encodedPath, so query strings are ignored: a call to
                // UrlUtil.aiChat with any parameters gets the events registered for that path.
                String events = streams.get(request.getRequestUrl().encodedPath());
                if (events == null) {
                    return backend.dispatch(request);
                }
                // Streamed requests never reach backend.dispatch, so they are added to backend's
                // list by hand; without this line requestsTo could never find an aiChat call.
                backend.requests.add(request);
                // the model takes a moment before it answers (the screen has drawn its greeting by then)
                return new MockResponse().setHeader("Content-Type", "text/event-stream").setBody(events)
                        .setBodyDelay(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
        });
        front.start();
        String base = front.url("").toString().replaceAll("/$", "");
        // These base URLs are static, so every request the app builds during the test goes to
        // front until the next setUp resets them.
        OkGoUtils.BASE_URL = base;
        OkGoUtils.BASE_URL_TIKU = base;
        OkGoUtils.BASE_REGIST = base + "/api/user";
        // A default, empty history for today, so screens that load the session list when they open
        // get a well-formed answer. deletedChatSessionLeavesTheHistory registers its own two-row
        // list for the same path.
        backend.answer(UrlUtil.getHistoryList, "{\"code\":200,\"data\":{\"today\":[]}}");
    }

    @After
    public void tearDown() throws Exception {
        front.shutdown();
        backend.stop();
    }

    /**
     * Builds one server-sent event: a data line holding JSON with content and sessionId, closed by
     * the blank line that ends an event. content is inserted without escaping, so it must contain
     * no quote or backslash. Joining two calls gives two events, which the chat must merge into
     * one reply.
     */
    private static String event(String content, String sessionId) {
        return "data: {\"content\":\"" + content + "\",\"sessionId\":\"" + sessionId + "\"}\n\n";
    }

    /**
     * Returns every recorded request whose encoded path equals path exactly, in the list's order.
     * It is used where a count or a position matters, as with the second aiChat call after a
     * follow-up question.
     */
    private List<RecordedRequest> requestsTo(String path) {
        return backend.requests.stream().filter(r -> r.getRequestUrl().encodedPath().equals(path))
                .collect(java.util.stream.Collectors.toList());
    }

    /**
     * Finds a form field in a multipart body by text search. It locates name="...", skips to the
     * blank line after that part's headers and takes the text up to the next CRLF. clone() reads a
     * copy of the Okio buffer, so the recorded body can be read again for the next field. The
     * method returns null when the marker is absent.
     */
    private static String field(RecordedRequest multipart, String name) {
        String body = multipart.getBody().clone().readUtf8();
        String marker = "name=\"" + name + "\"";
        int at = body.indexOf(marker);
        if (at < 0) {
            return null;
        }
        // The +4 skips the CRLFCRLF itself. For ...name="grade"CRLF CRLF 8 CRLF the value read is
        // 8. An empty value, such as the first sessionId, puts start right at the next CRLF and
        // gives an empty string.
        int start = body.indexOf("\r\n\r\n", at) + 4;
        return body.substring(start, body.indexOf("\r\n", start));
    }

    /**
     * Searches the view tree depth first for any TextView whose text contains text as a substring.
     * It visits every attached child, whether or not it is on screen.
     */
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
        // Advances the main looper in 100 ms steps of virtual time, so posted delays and the
        // typing animation fire. Between checks it sleeps 20 ms of real time so the servers'
        // threads can deliver responses. It stops after 8 s of real time and returns one last
        // check; an interrupt ends the wait with false.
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

    /**
     * Hosts AiLearningFragment in a bare FragmentActivity's content view. commitNow attaches it
     * before this returns, so a test can tap ivPeople right away.
     */
    private static FragmentActivity aiTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AiLearningFragment()).commitNow();
        return activity;
    }

    @Test
    public void companionOpensForAMemberWithChatsLeft() {
        // A member with 3 of 20 daily chats used passes the quota check, which is sent with
        // subject 0, and goes straight to AIChatActivity.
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
        // Two cases share one screen. First, a non-member whose 3 free tries are all used gets the
        // exchange dialog tagged tryNumber, and no screen starts. Then a member whose useNumber
        // has reached vipTryoutNumber (20 of 20) gets the used-up toast instead.
        logIn(false);
        backend.answer(UrlUtil.tryoutNumber, "{\"code\":200,\"data\":{\"vipTryoutNumber\":20,\"useNumber\":3,\"tryoutNumber\":3}}");
        FragmentActivity home = aiTab();
        tap(home.findViewById(R.id.ivPeople));
        assertTrue("exchange dialog not shown",
                Backend.settle(() -> home.getSupportFragmentManager().findFragmentByTag("tryNumber") != null));
        assertNull(shadowOf(home).getNextStartedActivity());

        Helper.ISVIP = true;  // a member whose daily chats are used up
        backend.answer(UrlUtil.tryoutNumber, "{\"code\":200,\"data\":{\"vipTryoutNumber\":20,\"useNumber\":20}}");
        tap(home.findViewById(R.id.ivPeople));
        assertTrue(Backend.settle(() -> ShadowToast.showedToast("今日次数已用尽！")));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void chatStreamsTheAnswerAndKeepsTheSession() {
        // Opening the chat starts a stream with an empty sessionId. The two events must show
        // joined in one bubble, and the session S1 they carry must be sent with the next question.
        logIn(true);
        streams.put(UrlUtil.aiChat, event("你好，", "S1") + event("我是你的学习伙伴", "S1"));
        AIChatActivity chat = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        play(() -> !requestsTo(UrlUtil.aiChat).isEmpty());  // the screen draws its greeting meanwhile

        RecordedRequest open = backend.request(UrlUtil.aiChat);
        assertNotNull("the chat was not opened", open);
        assertEquals("text/event-stream", open.getHeader("Accept"));
        // Type 1 and grade 8 are the values the plain companion chat sends when it opens.
        assertEquals("1", field(open, "type"));
        assertEquals("8", field(open, "grade"));
        assertEquals("", field(open, "sessionId"));
        View list = chat.findViewById(R.id.ry_chat);
        assertTrue("answer not shown", play(() -> shows(list, "你好，我是你的学习伙伴")));
        // the streamed answer was taken in: its new session is listed and the next question continues it
        assertTrue(Backend.settle(() -> requestsTo(UrlUtil.getHistoryList).size() >= 2));

        ((TextView) chat.findViewById(R.id.et_content)).setText("三角形内角和是多少");
        tap(chat.findViewById(R.id.iv_send_message));
        assertTrue(Backend.settle(() -> requestsTo(UrlUtil.aiChat).size() == 2));
        // Index 1 is the typed follow-up question; index 0 was the call made when the chat opened.
        RecordedRequest ask = requestsTo(UrlUtil.aiChat).get(1);
        assertEquals("三角形内角和是多少", field(ask, "content"));
        assertEquals("S1", field(ask, "sessionId"));
    }

    @Test
    public void chatAnswerStaysWholeWhenTheScreenIsBusyAsItStartsTyping() throws Exception {
        logIn(true);
        streams.put(UrlUtil.aiChat, event("你好，", "S1") + event("我是你的学习伙伴", "S1"));
        AIChatActivity chat = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        RecyclerView list = chat.findViewById(R.id.ry_chat);
        assertTrue(play(() -> list.getChildCount() > 0));  // the greeting is drawn before the answer comes
        long end = System.currentTimeMillis() + 8000;  // the answer has come in: its new session is listed
        // Only real time passes in this loop; nothing posted to the main looper runs until play
        // idles it again.
        while (requestsTo(UrlUtil.getHistoryList).size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        Thread.sleep(350);  // the screen is busy for a moment as the typing starts
        assertTrue("answer not shown", play(() -> shows(list, "你好，我是你的学习伙伴")));
        list.getAdapter().notifyDataSetChanged();  // scrolled away and back: the bubble is bound again
        // Waits until the layout pass caused by the rebinding has run, so the last check reads
        // freshly bound views.
        assertTrue(play(() -> !list.isLayoutRequested()));
        assertTrue("answer not shown whole", shows(list, "你好，我是你的学习伙伴") && !shows(list, "\u3ab2"));
    }

    @Test
    public void chatShowsAServerFailureInTheReplyBubble() {
        // No stream is registered, so the aiChat call falls through to backend.dispatch. The
        // server_exception text must then appear inside the chat list, not in a toast or dialog.
        logIn(true);  // no stream answered: the chat path gives 404
        AIChatActivity chat = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        assertNotNull(backend.request(UrlUtil.aiChat));
        String failure = chat.getString(R.string.server_exception);
        assertTrue("failure not shown", play(() -> shows(chat.findViewById(R.id.ry_chat), failure)));
    }

    /**
     * Builds the extras for AILanguageActivity. type picks the helper flow, and the tests below
     * use 3, 6, 9 and 10; subjectId and bookId name the subject and textbook.
     */
    private static Intent helper(int type, int subjectId, String bookId) {
        return new Intent().putExtra("type", type).putExtra("subjectId", subjectId).putExtra("bookId", bookId);
    }

    @Test
    public void chineseEssayIdeasChatWithTheHelperType() {
        logIn(true);
        streams.put(UrlUtil.aiChat, event("先想好中心思想", "S3"));
        Robolectric.buildActivity(AILanguageActivity.class, helper(3, 26, "B26")).setup();

        RecordedRequest open = backend.request(UrlUtil.aiChat);
        assertNotNull("the helper chat was not opened", open);
        assertEquals("26", field(open, "subject"));
        assertEquals("3", field(open, "type"));
        RecordedRequest history = backend.request(UrlUtil.getHistoryList);
        assertEquals("26", history.getRequestUrl().queryParameter("subject"));
        assertEquals("3", history.getRequestUrl().queryParameter("type"));
    }

    @Test
    public void helperForANonMemberOnlyReportsTheFreeTriesFirst() {
        // For a non-member the quota is checked first, and helper type 9 is sent there as type 4.
        // The remaining tries are reported as 5 − 2 = 3 in a toast, and no chat is opened.
        logIn(false);
        backend.answer(UrlUtil.tryoutNumber, "{\"code\":200,\"data\":{\"tryoutNumber\":5,\"useNumber\":2}}");
        Robolectric.buildActivity(AILanguageActivity.class, helper(9, 27, "B27")).setup();
        RecordedRequest quota = backend.request(UrlUtil.tryoutNumber);
        assertEquals("27", quota.getRequestUrl().queryParameter("subject"));
        assertEquals("4", quota.getRequestUrl().queryParameter("type"));
        assertTrue(Backend.settle(() -> ShadowToast.showedToast("剩余免费体验次数：3")));
        assertTrue(requestsTo(UrlUtil.aiChat).isEmpty());
    }

    @Test
    public void englishDictationStartsFromTheStudiedChapter() {
        logIn(true);
        backend.answer(UrlUtil.getChapterList2Ai, "{\"code\":200,\"data\":{\"chapterId\":\"C7\",\"chapterName\":\"Unit 3\","
                + "\"status\":0,\"hints\":\"apple,banana\",\"sessionIds\":\"\"}}");
        streams.put(UrlUtil.aiChat, event("Please write: apple", "S6"));
        Robolectric.buildActivity(AILanguageActivity.class, helper(6, 27, "B27")).setup();

        RecordedRequest chapter = backend.request(UrlUtil.getChapterList2Ai);
        assertEquals("B27", chapter.getRequestUrl().queryParameter("bookId"));
        RecordedRequest open = backend.request(UrlUtil.aiChat);
        assertNotNull("the dictation was not started", open);
        assertEquals("C7", field(open, "chapterId"));
        assertEquals("apple,banana", field(open, "chapterHint"));
        assertEquals("未听写", field(open, "dictationType"));
    }

    @Test
    public void mentalArithmeticStartsAtTheLearnersRank() {
        logIn(true);
        backend.answer(UrlUtil.getStudyCustom2Ai, "{\"code\":200,\"data\":{\"chapterId\":\"M2\",\"chapterName\":\"两位数加法\","
                + "\"parentChapterName\":\"加减法\",\"status\":2,\"score\":80,\"sessionIds\":\"OLD\"}}");
        streams.put(UrlUtil.aiChat, event("12+35=?", "S10"));
        Robolectric.buildActivity(AILanguageActivity.class, helper(10, 20, "B20")).setup();

        assertEquals("20", backend.request(UrlUtil.getStudyCustom2Ai).getRequestUrl().queryParameter("subject"));
        RecordedRequest open = backend.request(UrlUtil.aiChat);
        assertNotNull("the arithmetic was not started", open);
        assertEquals("2", field(open, "danStatus"));
        assertEquals("加减法", field(open, "topicType"));
        assertEquals("", field(open, "sessionId"));  // every round is a new session
    }

    /**
     * A solved equation for subject 20, passed as quesDetail. Its content and answers must come
     * back as the question and answer fields of the explanation request.
     */
    private static AISolutionDetailBean question() {
        AISolutionDetailBean bean = new AISolutionDetailBean();
        bean.setSubjectId(20);
        bean.setContent("解方程 x+1=2");
        bean.setMethod("移项");
        bean.setAnswers("x=1");
        return bean;
    }

    @Test
    public void stepByStepExplanationAsksAboutTheQuestion() {
        logIn(true);
        streams.put(UrlUtil.aiChatLingXin, event("第一步：移项『x=1』", "S66"));
        AIMathSolutionResultActivity ai = Robolectric.buildActivity(AIMathSolutionResultActivity.class,
                new Intent().putExtra("quesDetail", question())).setup().get();
        assertTrue(requestsTo(UrlUtil.aiChatLingXin).isEmpty());
        play(() -> !requestsTo(UrlUtil.aiChatLingXin).isEmpty());  // opens a second after the page

        RecordedRequest open = backend.request(UrlUtil.aiChatLingXin);
        assertNotNull("the explanation was not requested", open);
        assertEquals("解方程 x+1=2", field(open, "question"));
        assertEquals("x=1", field(open, "answer"));
        assertEquals("3", field(open, "type"));
        assertTrue("teacher not shown", play(() -> ai.findViewById(R.id.llLoading).getVisibility() == View.GONE));
        assertTrue("answer not shown", play(() -> shows(ai.findViewById(R.id.tvAnswers), "x=1")));
    }

    @Test
    public void explanationForANonMemberNeedsAFreeTryLeft() {
        // With all 3 free tries used, the quota check is sent with type 3 and the explanation
        // stream must never be requested.
        logIn(false);
        backend.answer(UrlUtil.tryoutNumber, "{\"code\":200,\"data\":{\"tryoutNumber\":3,\"useNumber\":3}}");
        streams.put(UrlUtil.aiChatLingXin, event("x", "S"));
        Robolectric.buildActivity(AIMathSolutionResultActivity.class, new Intent().putExtra("quesDetail", question())).setup();
        assertTrue(play(() -> !requestsTo(UrlUtil.tryoutNumber).isEmpty()));
        assertEquals("3", backend.request(UrlUtil.tryoutNumber).getRequestUrl().queryParameter("type"));
        long end = System.currentTimeMillis() + 1000;  // a moment for the answer to be handled
        // The condition turns true only once a real second has passed, so play keeps idling the
        // looper for the whole second instead of returning at once.
        play(() -> System.currentTimeMillis() > end);
        assertTrue(requestsTo(UrlUtil.aiChatLingXin).isEmpty());
    }

    private static AIHistoryRecordBean session(String sessionId, String content) {
        AIHistoryRecordBean bean = new AIHistoryRecordBean();
        bean.setSessionId(sessionId);
        bean.setContent(content);
        return bean;
    }

    @Test
    public void deletedSessionLeavesTheHistoryWithAllItsRows() {
        logIn(true);
        backend.answer(UrlUtil.deleteSessionId, "{\"code\":200}");
        List<AIHistoryRecordBean> rows = new ArrayList<>(List.of(new AIHistoryRecordBean(0, "今天"),
                session("S1", "二次函数"), session("S1", "二次函数"), session("S2", "勾股定理")));
        AISolutionHistoryRecordAdapter adapter = new AISolutionHistoryRecordAdapter(rows, 0);
        // The callback does nothing; the outcome is judged from rows and from what the list shows.
        adapter.setDeleteHistoryCallBack(bean -> { });
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        // Attaching the RecyclerView as content lets it lay out its four children while play idles
        // the looper.
        screen.setContentView(list);
        assertTrue(play(() -> list.getChildCount() == 4));
        list.getChildAt(2).findViewById(R.id.btnDelete).performClick();
        // The confirmation is the latest dialog shown; its tv_delete button carries out the
        // delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        assertTrue("session not deleted", play(() -> rows.size() == 2 && !list.isLayoutRequested()));
        assertTrue(shows(list, "勾股定理") && !shows(list, "二次函数"));
    }

    @Test
    public void deletedChatSessionLeavesTheHistory() {
        logIn(true);
        backend.answer(UrlUtil.getHistoryList, "{\"code\":200,\"data\":{\"today\":[{\"itemType\":1,"
                + "\"content\":\"二次函数\",\"sessionId\":\"S1\"},{\"itemType\":1,\"content\":\"勾股定理\",\"sessionId\":\"S2\"}]}}");
        backend.answer(UrlUtil.deleteSessionId, "{\"code\":200}");
        AIChatActivity chat = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        RecyclerView history = chat.findViewById(R.id.ry_history_record);
        assertTrue(play(() -> history.getChildCount() == 3));
        history.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        assertTrue("session not deleted", play(() -> shows(history, "勾股定理") && !shows(history, "二次函数")));
    }
}
