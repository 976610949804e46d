/*
 * Receives ASR session events: connect, start, text results, stop and error messages.
 */
package com.galtetix.launcher.aiutils;

public interface ASRListener {
    public void onAsrConnect();
    public void onASRCallBack(String info);
    public void onAsrStop();
    public void onAsrStart();
    public void onAsrError(String error);
}
