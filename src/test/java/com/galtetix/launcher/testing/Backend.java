package com.galtetix.launcher.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.util.HuaweiObsUploader;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's backend on this machine: answers each path with the JSON a test gives it (404 for any
 * other path), records every request, and points OkGoUtils' base URLs at itself.
 */
public final class Backend extends Dispatcher {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    public Backend start() throws IOException {
        server.setDispatcher(this);
        server.start();
        pointAppAt(server.url("").toString().replaceAll("/$", ""));
        return this;
    }

    /** Points the app's base URL settings at a backend on this machine (also the device stand-in's). */
    public static void pointAppAt(String base) {
        OkGoUtils.BASE_URL = base;
        OkGoUtils.BASE_URL_TIKU = base;
        OkGoUtils.BASE_URL_WEB = base + "/webapi";
        OkGoUtils.BASE_REGIST = base + "/api/user";
        OkGoUtils.BASE_REGIST1 = base + "/api/purchase";
        HuaweiObsUploader.BASE_URL = base + "/obs/";
    }

    /**
     * Stops answering, lets the app's calls still on their way fail into this test, and closes the test's
     * windows: a late callback that touches a shown view would lay it out in the next test, before its app exists.
     */
    public void stop() throws IOException {
        server.shutdown();
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        settle(() -> calls.runningCallsCount() == 0);
        for (android.view.View root : Windows.roots()) {
            android.view.WindowManagerGlobal.getInstance().removeView(root, true);
        }
    }

    /** Answers requests to path (query left out) with body. */
    public Backend answer(String path, String body) {
        answers.put(path, body);
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        String body = answers.get(request.getRequestUrl().encodedPath());
        return body == null
                ? new MockResponse().setResponseCode(404).setBody("{\"code\":404,\"msg\":\"not found\"}")
                : new MockResponse().setBody(body);
    }

    /** The first request to path, waiting (and running the main looper) until it comes. */
    public RecordedRequest request(String path) {
        RecordedRequest[] found = new RecordedRequest[1];
        settle(() -> {
            for (RecordedRequest r : requests) {
                if (r.getRequestUrl().encodedPath().equals(path)) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs the main looper until condition holds (callbacks of the HTTP calls arrive there), 15 s at most. */
    public static boolean settle(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
