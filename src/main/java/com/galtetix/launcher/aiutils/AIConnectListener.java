/*
 * Receives the events of one streamed AI reply: open, message chunks, finish and failure.
 */
package com.galtetix.launcher.aiutils;

import okhttp3.Response;

public interface AIConnectListener {

    public void onMessage(String data);

    public void onFinish();

    public void onOpen();

    public void onFailure(Response response);
}
