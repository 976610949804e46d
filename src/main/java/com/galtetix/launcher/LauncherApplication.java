/*
 * Process-wide application object that starts OkGo, builds the HLayout and starts Bugly when the
 * privacy flag is already stored. It also keeps a registry of live activities that screens fill
 * through AddActivity and RemoveActivity. The Close methods finish or back out of those activities
 * and empty the lists. Most registry methods lock on the class object.
 */
package com.galtetix.launcher;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.tencent.bugly.crashreport.CrashReport;
import com.galtetix.launcher.util.HLayout;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.List;

public class LauncherApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    static LauncherApplication instance;

    public String token = "";

    /**
     * A public list that this class only ever clears, in CloseStepActivity, CloseAllActivities and
     * clearStepActivity.
     */
    public final List<Activity> StepActivity = new ArrayList<>();
    /**
     * Holds each registered activity, and duplicates are kept. Add, Remove, CloseAllActivities and
     * CloseAllExceptHome touch it under the class lock.
     */
    private final List<Activity> AllActivities = new ArrayList<>();

    //HTML页面布局
    public HLayout htmlayout;

    public static LauncherApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.getInstance().init(this);
        execLayout();

        // 已同意隐私协议时才初始化Bugly
        if (XySpUtils.getIsShowPrivacy()) {
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        }

    }

    void execLayout() {
        try {
            // If the constructor throws, htmlayout stays null.
            htmlayout = new HLayout(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes every activity in AllActivities, not only those in StepActivity, and then empties
     * both lists. It runs without the class lock.
     */
    public void CloseStepActivity() {
        for (Activity activity : AllActivities) {
            if (activity != null  && !activity.isFinishing()) {
                activity.finish();
            }
        }
        AllActivities.clear();
        StepActivity.clear();
    }

    public void CloseAllActivities() {
        synchronized (LauncherApplication.class) {
            // 创建列表副本避免并发修改
            List<Activity> activitiesCopy = new ArrayList<>(AllActivities);
            for (Activity activity : activitiesCopy) {
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            AllActivities.clear();
            StepActivity.clear();
        }
    }

    public void AddActivity(Activity activity)
    {
        synchronized(LauncherApplication.class) {
            AllActivities.add(activity);
            Log.d("LauncherApplication", "addActivity size-" + AllActivities.size());
        }
    }

    public void RemoveActivity(Activity activity){
        synchronized(LauncherApplication.class) {
            AllActivities.remove(activity);
            Log.d("LauncherApplication", "removeActivity size-" + AllActivities.size());
        }
    }

    public void CloseAllExceptHome(){
        synchronized(LauncherApplication.class) {
            // With no registered activities there is nothing to close, so it returns before
            // logging.
            if (AllActivities.size() < 1) return;
            for (Activity activity : AllActivities) {
                // Each registered BaseActivity other than HomeActivity is sent onBackPressed
                // instead of finish, so its own back handling decides how it closes.
                if (activity != null && !(activity instanceof HomeActivity) && activity instanceof BaseActivity) {
                    ((BaseActivity) activity).onBackPressed();
                }
            }
            Log.d("LauncherApplication", "CloseAllExceptHome size-" + AllActivities.size());
        }
    }

    public void clearStepActivity() {
        StepActivity.clear();
    }

    /**
     * AllActivities is final and set at construction, so this returns the registry size.
     */
    public int getActivityCount() {
        return AllActivities != null ? AllActivities.size() : 0;
    }
}
