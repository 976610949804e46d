package com.galtetix.launcher.service.home;

import android.content.Context;

import com.jyeoo.api.JyeooNative;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.service.MessageInfo;

/**
 * Wrong-question statistics per subject (counts and cleaned counts) from the question bank. Like
 * EbookService, each call runs on a new thread and calls the listener on that thread.
 */
public class WrongQuesStatisticsService {
    public static void getWrongQuesStatistics(final Context context, final String token, final int grade, final int termID,
                                              final int termTypeID, final IActionListener<MessageInfo> iActionListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ret = JyeooNative.JieLingWrongQuesStatistics(token, grade + "", termID + "", termTypeID + "", context);
                MessageInfo info;
                // "28" is the question bank's timeout reply.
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
