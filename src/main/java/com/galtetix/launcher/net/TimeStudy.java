/*
 * Reports study time for one subject on a timer. startTask first stops any earlier scheduler, so a
 * new start replaces the previous timer. It then schedules a job that first runs 30 seconds later
 * and then every 60 seconds. Each run resolves the subject to an id and posts it with source 3 and
 * the production headers. finishTask stops the timer and clears the shared static field.
 */
package com.galtetix.launcher.net;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.entity.Subject;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.util.LogUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TimeStudy {
    private static ScheduledExecutorService scheduler;

    public static void startTask(final String subject) {
        finishTask();

        scheduler = Executors.newSingleThreadScheduledExecutor();

        LogUtil.e("定时器 延时30秒开始上报计时， scheduler" + scheduler.toString());

        //延时30，间隔60秒
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // A task run by scheduleAtFixedRate that throws cancels all later runs, so each
                // run catches its own exceptions.
                try {
                    Log.e("AppLog", "定时器执行任务");
                    doTask(subject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 30, 60, TimeUnit.SECONDS);
    }

    private static void doTask(String subjectItem) {
        //获取科目
        Subject subject = SubjectBase.GetSubject(subjectItem);
        //解析科目的名字 获取到科目的id
        int targetSubjectId;
        // When no Subject matches, the item itself must be numeric: "5" gives id 5, while a
        // non-numeric string throws NumberFormatException, which run() catches.
        if (subject == null) {
            targetSubjectId = Integer.parseInt(subjectItem);
        } else {
            targetSubjectId = subject.Id;
        }
        // Only failures are logged; a successful reply is ignored.
        OkGoUtils.postFormStudy(UrlUtil.SETSTUDYTIME, targetSubjectId, 3, HeadUtils.ProductionHeader(),
                new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e("AppLog", "定时器执行任务失败");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    public static void finishTask(){
        if (null != scheduler){
            // shutdownNow drops pending runs and interrupts a run in progress; a request already
            // handed to OkGo continues on its own.
            scheduler.shutdownNow();
            scheduler = null;
            Log.e("AppLog", "定时器关闭");
        }
    }


}
