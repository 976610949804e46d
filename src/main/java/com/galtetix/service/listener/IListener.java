package com.galtetix.service.listener;

import com.galtetix.service.MessageInfo;

/**
 * Receives the result of a service call as a MessageInfo (code, result body, message), or hears
 * that the connection dropped or the outcome is unknown.
 */
public interface IListener {
    void onReceiveResult(MessageInfo messageInfo);

    void disConnect();

    void onUnKnow();
}
