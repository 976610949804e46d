/*
 * Runs three blocking native e-book calls, each on its own new thread: fetching a list, adding or
 * deleting notes, and saving notes. Numeric arguments become decimal strings before the call. Each
 * result string is wrapped in a MessageInfo. The string "28" becomes status -1 with a timeout
 * message, and anything else becomes status 1 carrying the raw string. The listener then gets it
 * with null as the first argument and 0 as the last.
 */
package com.galtetix.launcher.service.ebook;

import android.content.Context;

import com.jyeoo.api.JyeooNative;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.service.MessageInfo;

public class EbookService {
    public static void getEbookList(final Context context, final String token, final int grade, final int termID,
                                    final int termTypeID, final int pi, final int ps, final String form, final IActionListener<MessageInfo> iActionListener) {
        // Each call starts a fresh thread, so several requests can run at once, and the listener
        // is called on that worker thread, not on the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // For example, grade 7 and pi 1 are passed as "7" and "1".
                String ret = JyeooNative.JieLingGetEBook(token, grade + "", termID + "", termTypeID + "", pi + "", ps + "", form, context);
                MessageInfo info = null;
                if (ret.equals("28")) {
                    info = new MessageInfo(-1, "请求超时");
                } else {
                    info = new MessageInfo(1, ret);
                }
                iActionListener.doAction(null, info, 0);
            }
        }).start();
    }

    public static void dealEBookQues(final Context context, final String token, final int grade, final int term, final int termType,
                                     final String ids, final boolean add, final String path, final IActionListener<MessageInfo> iActionListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ret;
                // Adding sends the single path wrapped in a one-element array along with grade,
                // term and termType. Deleting uses only token and ids and ignores the rest.
                if (add) {
                    String[] filePath = {path};
                    ret = JyeooNative.JieLingAddNote(token, grade + "", term + "", termType + "", ids, filePath, context);
                } else {
                    ret = JyeooNative.JieLingDelNote(token, ids, context);
                }
                MessageInfo info = null;
                if (ret.equals("28")) {
                    info = new MessageInfo(-1, "请求超时");
                } else {
                    info = new MessageInfo(1, ret);
                }
                iActionListener.doAction(null, info, 0);
            }
        }).start();
    }

    public static void noteSave(final Context context, final String token, final String ids, final IActionListener<MessageInfo> iActionListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ret = JyeooNative.JieLingNoteSave(token, ids, context);
                MessageInfo info = null;
                if (ret.equals("28")) {
                    info = new MessageInfo(-1, "请求超时");
                } else {
                    info = new MessageInfo(1, ret);
                }
                iActionListener.doAction(null, info, 0);
            }
        }).start();
    }
}
