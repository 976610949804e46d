/*
 * Runs messages on the main thread and forwards them to a MessageHandler only while the given
 * Context can still be reached and onDestroy has not run. The Context is held weakly, so a pending
 * message does not keep it alive.
 */
package com.galtetix.launcher.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MyGlobalHandler extends Handler {

    private WeakReference<Context> contextRef;
    private MessageHandler messageHandler;


    public MyGlobalHandler(Context context, MessageHandler messageHandler) {
        super(Looper.getMainLooper());
        this.contextRef = new WeakReference<Context>(context);
        this.messageHandler = messageHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Context mContext = contextRef.get();
        if (mContext != null && messageHandler != null) {
            messageHandler.handleMessage(msg);
        }
    }

    /**
     * The null token removes every pending message and callback. Clearing the reference also makes
     * handleMessage drop anything sent after this.
     */
    public void onDestroy() {
        removeCallbacksAndMessages(null);
        contextRef.clear();
        messageHandler = null;

    }

    /**
     * Message.obtain reuses pooled messages, and delivery happens on the main looper whichever
     * thread calls this.
     */
    public void sendMsg(int what, Object object) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = object;
        sendMessage(message);
    }

    public void sendMsgDelay(int what, Object object, long delayMillis) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = object;
        sendMessageDelayed(message, delayMillis);
    }

     public interface  MessageHandler {
        void handleMessage(Message msg);

    }
}
