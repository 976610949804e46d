package com.galtetix.launcher.aiutils;

import androidx.annotation.NonNull;

import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.util.LogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

/**
 * Streams an AI reply as server-sent events: connect posts the request (path under
 * {@link OkGoUtils#BASE_URL}) and hands every event's data to the listener's onMessage.
 */
public class SSEClientUtil {
    private static final String TAG = "SSEClientUtil";

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            // The stream stays open while the reply is generated.
            .readTimeout(0, TimeUnit.SECONDS)
            .build();
    private EventSource eventSource;

    /**
     * Receives the data of each event; the stream callbacks log by default.
     */
    public abstract static class SSEListener extends EventSourceListener {

        public abstract void onMessage(String data);

        @Override
        public void onOpen(@NonNull EventSource eventSource, @NonNull Response response) {
            LogUtil.e(TAG + " onOpen");
        }

        @Override
        public void onEvent(@NonNull EventSource eventSource, String id, String type, @NonNull String data) {
            onMessage(data);
        }

        @Override
        public void onClosed(@NonNull EventSource eventSource) {
            LogUtil.e(TAG + " onClosed");
        }

        @Override
        public void onFailure(@NonNull EventSource eventSource, Throwable t, Response response) {
            LogUtil.e(TAG + " onFailure: " + (t != null ? t.getMessage() : "") + (response != null ? " " + response.code() : ""));
        }
    }

    /**
     * Closes any stream still open, then posts body to the url path with the headers.
     */
    public void connect(String url, SSEListener listener, Headers headers, RequestBody body) {
        disconnect();
        Request request = new Request.Builder()
                .url(OkGoUtils.BASE_URL + url)
                .headers(headers)
                .header("Accept", "text/event-stream")
                .post(body)
                .build();
        eventSource = EventSources.createFactory(client).newEventSource(request, listener);
    }

    public void disconnect() {
        if (eventSource != null) {
            eventSource.cancel();
            eventSource = null;
        }
    }
}
