package com.galtetix.launcher.service.home;

import android.content.Context;

import com.jyeoo.api.JyeooNative;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.service.MessageInfo;

/**
 * Personalised (weak knowledge point) trainings of a book and subject from the question bank: type
 * "2" the trainings to practise, type "1" the history. Like EbookService, each call runs on a new
 * thread and calls the listener on that thread.
 */
public class ShowIndividuationService {
    public static void showIndividuationTrain(final Context context, final String token, final String bookID, final String subjectID,
                                              final String type, final IActionListener<MessageInfo> iActionListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ret = JyeooNative.JieLingShowIndividuationTrain(token, bookID, subjectID, type, context);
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
