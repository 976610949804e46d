package com.galtetix.launcher.service.home;

import android.content.Context;

import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.service.greendao.DBUtil;
import com.galtetix.launcher.service.greendao.datautil.DataUtil;
import com.galtetix.launcher.util.UIThreadExecutor;

/**
 * Prepares the local data sources of the signed-in learner: opens the databases behind the DBUtil
 * handles (exam records, papers, special exams and the exam/special records) on a background
 * thread, then calls the listener on the main thread with the learn ID and the user ID.
 */
public class InitSourceService {

    public InitSourceService(final Context context, final String learnId, final String userId, final IActionListener listener) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (DBUtil.examDataUtil == null) {
                    DBUtil.examDataUtil = new DataUtil(appContext, "exam.db", true);
                }
                if (DBUtil.paperDataUtil == null) {
                    DBUtil.paperDataUtil = new DataUtil(appContext, "paper.db", true);
                }
                if (DBUtil.specialExamDataUtil == null) {
                    DBUtil.specialExamDataUtil = new DataUtil(appContext, "specialexam.db", true);
                }
                if (DBUtil.examSpecialData == null) {
                    DBUtil.examSpecialData = new DataUtil(appContext, DBUtil.Exam_Special_DB, true);
                }
                UIThreadExecutor.runOnUiThread(() -> listener.doAction(null, learnId, userId));
            }
        }).start();
    }
}
