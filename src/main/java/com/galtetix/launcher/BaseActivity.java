/*
 * Provides a shared base for the app's screens. onCreate registers the activity with
 * LauncherApplication, applies immersive window flags, keeps the intent extras in pdata and the
 * display size in pixels, then inflates the subclass layout; every setContentView overload then
 * pads the root view below the status bar. Subclasses also get helpers for starting activities,
 * toasts, a loading dialog, and one-button and two-button alerts. Further helpers cover a
 * storage-then-camera permission chain answered through IActionListener callbacks, session-expiry
 * handling, a newcomer VIP offer fetched over HTTP, and builders and counters for locally stored
 * page image paths. onResume reads a "HotFix" preference and may offer a restart that kills the
 * process.
 */
package com.galtetix.launcher;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.ui.camera.CameraActivity;
import com.galtetix.launcher.ui.regist.RegisterActivity;
import com.galtetix.launcher.ui.vip.DialogExchangeFragment;
import com.galtetix.launcher.ui.vip.DialoggetVipFragment;
import com.galtetix.launcher.ui.vip.bean.RequestVIPContentBean;
import com.galtetix.launcher.ui.work.CameraCorrectActivity;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.CameraPermissionHelper;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract, so each screen supplies getLayoutId. All other behaviour is inherited and can be
 * overridden where it is not private.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Request code for the camera request made by the no-argument requestPermissions(); its result
     * is reported to cameraPermissionListener.
     */
    private static final int REQUEST_PERMISSION_CODE = 101;
    /**
     * The activity itself, typed as Context, for use inside anonymous classes where this refers to
     * the inner object.
     */
    protected final Context superthis = this;
    /**
     * Holds the most recent toast from ShowToast or ShowLongToast; each call replaces the
     * reference.
     */
    protected Toast toast;
    /**
     * Screen height and width in pixels, filled in onCreate from the default display metrics and 0
     * before that; AlertSingle sizes its window from windowW.
     */
    protected int windowH = 0;
    protected int windowW = 0;
    /**
     * Current loading dialog. It is null until the five-argument Loading builds it, and
     * LoadingDismiss sets it back to null after dismissing, so the next Loading call builds a new
     * one.
     */
    protected Dialog loading;
    /**
     * Never null after onCreate: an empty Bundle stands in when the activity was started without
     * extras.
     */
    protected Bundle pdata;
    /**
     * Bound to the main looper, so posted work such as loginOut's delayed navigation runs on the
     * UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keeps the restart dialog so that repeated onResume calls do not stack a second copy while
     * the first is still showing.
     */
    private Dialog hasShowHotFixDialog;
    /**
     * Set by showPermission and notified with PERMISSION_GRANTED or -1 once the camera step of the
     * chain finishes.
     */
    private IActionListener permissionListener;
    /**
     * Set by checkPermission and notified from the result of the REQUEST_PERMISSION_CODE request.
     */
    private IActionListener cameraPermissionListener;
    private TextView tv_title;

    /**
     * Request code used by checkPermission; its result only starts a second camera request under
     * REQUEST_PERMISSION_CODE.
     */
    private static final int REQUEST_PERMISSION_CODE1 = 124;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets CloseAllActivities in loginOut reach this screen; onDestroy removes it
        // again.
        LauncherApplication.getInstance().AddActivity(this);

        // Window flags are set before the layout is inflated below, so the first layout pass
        // already runs edge to edge.
        fullScreen(this);
        pdata = getIntent().getExtras();
        if (pdata == null)
            pdata = new Bundle();

        DisplayMetrics dm = new DisplayMetrics();
        Display d = getWindowManager().getDefaultDisplay();
        d.getMetrics(dm);
        this.windowW = dm.widthPixels;
        this.windowH = dm.heightPixels;
        // A return of -1 means the subclass sets its own content; the insets are then applied when
        // it calls one of the setContentView overloads.
        if (getLayoutId() != -1) {
            setContentView(getLayoutId());
        }
    }

    /**
     * Layout resource to inflate in onCreate, or -1 to skip automatic inflation.
     */
    protected abstract int getLayoutId();

    /**
     * Hook for subclasses: return true to leave the root view without the status-bar padding.
     */
    protected boolean shouldSkipWindowInsets() {
        return false;
    }

    /**
     * Runs after every setContentView overload, so whichever overload a subclass uses gets the
     * same padding.
     */
    protected void applyContentWindowInsets() {
        if (shouldSkipWindowInsets()) {
            return;
        }
        applyWindowInsetsToRoot(getContentRoot());
    }

    /**
     * The first child of android.R.id.content is the root of the inflated layout; null is returned
     * when nothing has been inflated yet.
     */
    protected View getContentRoot() {
        ViewGroup contentView = findViewById(android.R.id.content);
        if (contentView == null || contentView.getChildCount() <= 0) {
            return null;
        }
        return contentView.getChildAt(0);
    }

    protected void applyWindowInsetsToRoot(@Nullable View contentRoot) {
        if (contentRoot == null) {
            return;
        }
        // Keeps the left and right padding, sets the top padding to the status-bar inset and the
        // bottom padding to 0. For example, a root padded 16 px on all sides with a 24 px status
        // bar ends up with padding 16, 24, 16, 0. The insets are returned unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(contentRoot, (view, windowInsets) -> {
            Insets statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
            view.setPadding(view.getPaddingLeft(), statusBarInsets.top, view.getPaddingRight(), 0);
            return windowInsets;
        });
        // Asks for an insets pass now, so the listener runs without waiting for the next inset
        // change.
        ViewCompat.requestApplyInsets(contentRoot);
    }

    @Override
    public void setContentView(int layoutResID) {
        // super must run first so that the content root exists before the insets listener is
        // attached.
        super.setContentView(layoutResID);
        applyContentWindowInsets();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyContentWindowInsets();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        applyContentWindowInsets();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // HotFix "type" 1 prompts on every screen's resume. Type 2, written when the user cancels,
        // prompts again only on UserDetailsActivity. The default 0, or any other value, does
        // nothing.
        if (SPUtils.getInstance("HotFix", Context.MODE_PRIVATE).getInt("type", 0) == 1) {
            showHotFixDialog();
        } else {
            if (SPUtils.getInstance("HotFix", Context.MODE_PRIVATE).getInt("type", 0) == 2) {
                if (this instanceof UserDetailsActivity) {
                    showHotFixDialog();
                }

            }

        }
    }

    private void showHotFixDialog() {
        // Skips building a second dialog while one is visible; a dismissed dialog is replaced on
        // the next resume.
        if (hasShowHotFixDialog != null && hasShowHotFixDialog.isShowing()) {
            return;
        }
        // The dialog shows at once and cannot be closed by touching outside. Cancel stores type 2,
        // which limits later prompts to UserDetailsActivity; the right button calls restartApp. If
        // the activity is finishing, Alert returns null and the next resume tries again.
        hasShowHotFixDialog = Alert("", "已完成更新，重启生效，\n是否现在重启？", "", "取消", "重启", true, false, (view, dialog, data) -> {
            dialog.dismiss();
            SPUtils.getInstance("HotFix", Context.MODE_PRIVATE).put("type", 2);
        }, (view, dialog, data) -> {
            dialog.dismiss();
            restartApp();
        });
    }

    /**
     * 启动Activity
     *
     * @param intent
     * @param bout   false：不使用切换动画
     */
    private void SwitchView(Intent intent, Bundle params, boolean bout) {
        // Extras are attached only when params holds something; a null or empty Bundle starts the
        // target with no extras.
        if (params != null && !params.isEmpty())
            intent.putExtras(params);

        startActivity(intent);
        // With bout false the transition animation is turned off by calling
        // overridePendingTransition(0, 0) right after the start.
        if (!bout)
            overridePendingTransition(0, 0);
    }

    private void SwitchView(Intent intent, Bundle params, boolean bout, int requestCode) {
        if (params != null && !params.isEmpty())
            intent.putExtras(params);

        // The result comes back to onActivityResult under requestCode.
        startActivityForResult(intent, requestCode);
        if (!bout)
            overridePendingTransition(0, 0);
    }

    /**
     * 启动Activity，通过Activity类名
     *
     * @param name   用startActivity(new Intent(mContext, TargetActivity.class))的TargetActivity类名
     * @param params 传递参数
     * @param bout   false：不使用切换动画
     */
    protected void SwitchView(String name, Bundle params, boolean bout) {
        Intent intent = new Intent();
        // The name must be a fully qualified activity class name; setClassName pairs it with this
        // app's package.
        intent.setClassName(this, name);
        SwitchView(intent, params, bout);
    }

    protected void SwitchView(String name, Bundle params, boolean bout, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(this, name);
        SwitchView(intent, params, bout, requestCode);
    }

    /**
     * 启动Activity，通过Activity类名
     *
     * @param name   用startActivity(new Intent(mContext, TargetActivity.class))的TargetActivity类名
     * @param params 传递参数
     */
    protected void SwitchView(String name, Bundle params) {
        // Defaults to no transition animation.
        SwitchView(name, params, false);
    }

    /**
     * 启动Activity，通过Activity类名
     *
     * @param name 用startActivity(new Intent(mContext, TargetActivity.class))的TargetActivity类名
     */
    protected void SwitchView(String name) {
        SwitchView(name, null, false);
    }

    /**
     * 启动Activity
     *
     * @param targetClass 目标类。用startActivity(new Intent(mContext, TargetActivity.class))的TargetActivity类
     * @param params      传递参数
     * @param bout        false：不使用切换动画
     */
    protected void SwitchView(Class<?> targetClass, Bundle params, boolean bout) {
        // Builds an explicit intent for the class and delegates to the private intent overload.
        SwitchView(new Intent(this, targetClass), params, bout);
    }

    protected void SwitchView(Class<?> targetClass, Bundle params, boolean bout, int requestCode) {
        SwitchView(new Intent(this, targetClass), params, bout, requestCode);
    }

    /**
     * 启动Activity
     *
     * @param targetClass 目标类。用startActivity(new Intent(mContext, TargetActivity.class))的TargetActivity类
     * @param params      传递参数
     */
    protected void SwitchView(Class<?> targetClass, Bundle params) {
        SwitchView(targetClass, params, false);
    }

    /**
     * bout is not read here, so the system transition animation is kept. FORWARD_RESULT is added
     * only when b is true and params is non-empty, which makes the started activity pass its
     * result on to whoever started this one.
     */
    protected void SwitchView(Class<?> targetClass, Bundle params, boolean bout, boolean b) {
        Intent mIntent = new Intent(this, targetClass);
        if (params != null && !params.isEmpty()) {
            if (b)
                mIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            mIntent.putExtras(params);
        }

        startActivity(mIntent);
    }

    /**
     * Starts for a result with no transition animation.
     */
    protected void SwitchView(Class<?> targetClass, Bundle params, int requestCode) {
        SwitchView(targetClass, params, false, requestCode);
    }

    /**
     * 启动Activity
     *
     * @param targetClass 目标类。用startActivity(new Intent(mContext, TargetActivity.class))的TargetActivity类
     */
    protected void SwitchView(Class<?> targetClass) {
        // No extras and no transition animation.
        SwitchView(targetClass, null, false);
    }

    /**
     * The camera helpers navigate inside the callback given to
     * CameraPermissionHelper.requestCameraThen, so when the target starts, if at all, depends on
     * that helper.
     */
    protected void switchToCameraActivity() {
        switchToCameraActivity(null, null);
    }

    protected void switchToCameraActivity(Bundle data) {
        switchToCameraActivity(data, null);
    }

    protected void switchToCameraActivity(Bundle data, Runnable runnable) {
        CameraPermissionHelper.requestCameraThen(() -> {
            SwitchView(CameraActivity.class, data);
            // The optional runnable runs only after the camera screen has been started, inside the
            // same callback.
            if (runnable != null) {
                runnable.run();
            }
        });
    }

    protected void switchToCameraCorrectActivity() {
        switchToCameraCorrectActivity(null, null);
    }

    protected void switchToCameraCorrectActivity(Bundle data) {
        switchToCameraCorrectActivity(data, null);
    }

    protected void switchToCameraCorrectActivity(Bundle data, Runnable runnable) {
        // Same flow as switchToCameraActivity, but it opens CameraCorrectActivity.
        CameraPermissionHelper.requestCameraThen(() -> {
            SwitchView(CameraCorrectActivity.class, data);
            if (runnable != null) {
                runnable.run();
            }
        });
    }

    /**
     * Needs a layout containing R.id.iv_back and R.id.tv_title_left. The back click reports (view,
     * 0, 0) to the listener and does not finish the activity itself; the title view takes focus.
     */
    public void setTitleInit(String title, IActionListener iActionListener) {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                iActionListener.doAction(view, 0, 0);

            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title_left);
        tv_title.requestFocus();
        tv_title.setText(title);


    }

    /**
     * Returns true only when the response text contains "invalid token". In that case the stored
     * token, ts_user_id and familyId are cleared and Helper.token is emptied; after 2000 ms
     * RegisterActivity opens and all registered activities close. A null response is caught and
     * gives false.
     */
    public boolean loginOut(String response) {
        try {
            if (response.contains("invalid token")) {
                ACache aCache = ACache.get();
                // Helper.token is emptied below, so later invalid-token responses skip the toast
                // and only repeat the clearing. The toast shows the server's "data" field.
                if (ClickUtils.isMultiClickClick(this) && !StringHelper.IsNullString(Helper.token)) {
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.optString("data");

                    UIThreadExecutor.runOnUiThread(() -> ShowLongToast(data));
                }
                aCache.put("token", "");
                aCache.put("ts_user_id", "");
                aCache.put("familyId", "");
                Helper.token = "";
                // The 2000 ms delay leaves the toast on screen before the activities are closed.
                handler.postDelayed(() -> {
                    SwitchView(RegisterActivity.class);
                    // The register screen is started first. Starting is asynchronous and its
                    // onCreate runs later on the main thread, so it registers itself after
                    // CloseAllActivities has run.
                    LauncherApplication.getInstance().CloseAllActivities();
                }, 2000);
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;

        }
        return false;
    }

    /**
     * Does nothing while finishing or for an empty message. Posting to the UI thread lets network
     * callbacks call it directly. The application context keeps the toast from holding this
     * activity.
     */
    public void ShowToast(final String msg) {
        if (isFinishing()) {
            return;
        }
        if (StringHelper.IsEmpty(msg))
            return;

        UIThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast = Toast.makeText(getApplicationContext(),
                        msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * Unlike ShowToast, this builds the toast on the calling thread, so callers off the main
     * thread wrap it themselves, as loginOut does.
     */
    public void ShowLongToast(final String msg) {
        if (isFinishing()) {
            return;
        }
        if (StringHelper.IsEmpty(msg))
            return;

        toast = Toast.makeText(getApplicationContext(),
                msg, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 判断网络是否连接
     *
     * @param closing true：网络连接断开，并弹窗提示
     * @return
     */
    protected boolean LinkOffline(boolean closing) {
        // Returns true when offline; the toast appears only when closing is true.
        boolean isLinkOffline = false;
        if (!DeviceHelper.NetworkConnected(this)) {
            isLinkOffline = true;
            if (closing)
                ShowToast(getResources().getString(R.string.network_disconnect));
        }
        return isLinkOffline;
    }

    /**
     * 初始化加载进度条
     *
     * @param text     文本内容
     * @param resId    动画资源ID
     * @param autoShow true：自动显示进度条，false：自动隐藏进度条
     */
    protected void Loading(String text, int resId, boolean autoShow, boolean fullScreen) {
        if (isFinishing()) {
            return;
        }
        // With no network, a long toast is shown and no dialog is created.
        if (!NetworkUtils.isConnected()) {
            ShowLongToast("设备还未联网，请连接网络！");
            return;
        }
        // The first call builds the dialog as not cancelable. Later calls reuse it and only show
        // it when autoShow is set and it is hidden; their text, resId and fullScreen are not
        // applied to the existing dialog.
        if (loading == null)
            Loading(text, resId, autoShow, false, fullScreen);
        else {
            if (loading.isShowing() || !autoShow)
                return;
            loading.show();
        }
    }


    @Override
    public Resources getResources() {
        // On the main thread, AutoSizeCompat rescales the shared Resources each time they are
        // fetched. Off the main thread they are returned unchanged.
        if (ThreadUtils.isMainThread()) {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
            AutoSizeCompat.autoConvertDensity((super.getResources()), 1000f, true);
        }
        return super.getResources();
    }

    /**
     * 初始化加载进度条
     *
     * @param text       文本内容
     * @param resId      动画资源ID
     * @param autoShow   true：自动显示进度条，false：自动隐藏进度条
     * @param cancelable true：点击外部屏幕可关闭进度条
     */
    protected void Loading(String text, int resId, boolean autoShow, boolean cancelable, boolean fullScreen) {

        if (isFinishing()) {
            return;
        }
        // Always creates a new dialog and overwrites loading, even if the previous one is still
        // showing.
        loading = new Dialog(this, R.style.LoadingDialog);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_loading, null);
        ImageView iv_img = (ImageView) layout.findViewById(R.id.iv_img);
        TextView tv_loadtext = (TextView) layout.findViewById(R.id.tv_loadingtext);
        RelativeLayout rl_loading = (RelativeLayout) layout.findViewById(R.id.rl_loading);
        iv_img.setImageResource(resId);
        tv_loadtext.setText(text);

        // The compact style puts the dialog_bg1 background behind the spinner; below, the outer
        // layout is made transparent and the window is sized to 180 x 180 dp.
        if (!fullScreen) {
            rl_loading.setBackgroundResource(R.drawable.dialog_bg1);
            iv_img.setImageResource(resId);
        }
        // cancelable decides whether the back key or an outside touch can close the spinner.
        loading.setCancelable(cancelable);
        loading.setContentView(layout);
        loading.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = loading
                .getWindow().getAttributes();
        // Full screen fills the whole window; the compact style keeps a fixed square regardless of
        // screen size.
        if (fullScreen) {
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            layout.setBackgroundResource(R.color.transparent);
            lp.width = DeviceHelper.Dip2Px(this, 180);
            lp.height = DeviceHelper.Dip2Px(this, 180);
        }
        loading.getWindow().setAttributes(lp);
        if (autoShow && !loading.isShowing()) {
            // Checked again right before show, because the dialog must not be shown on an activity
            // that is finishing.
            if (isFinishing()) {
                return;
            }
            loading.show();
        }

    }

    /**
     * 隐藏loading页面
     */
    public void LoadingDismiss() {
        try {
            // Posted to the UI thread so it can be called from any thread. The null reset means
            // the next Loading call builds a fresh dialog.
            runOnUiThread(() -> {
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                    loading = null;
                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * Flow: if storage is missing, request it under code 100. Whether that is granted or not, the
     * result then runs checkCameraPermission, which requests the camera under code 123. The
     * listener finally gets PERMISSION_GRANTED or -1. When storage is already granted, the chain
     * goes straight to the camera step.
     */
    public void showPermission(IActionListener permissionListener1) {
        this.permissionListener = permissionListener1;
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 存储权限未授予，发起申请
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_ASK_PERMISSIONS3);
        } else {
            checkCameraPermission();
        }
    }

    /**
     * Request codes 100 and 123 belong to the showPermission chain; onRequestPermissionsResult
     * switches on them.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS3 = 100;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void checkCameraPermission() {
        requestCameraPermissionIfMissing();
    }

    //校验相机权限
    @TargetApi(Build.VERSION_CODES.M)
    public void requestCameraPermissionIfMissing() {
        // When the camera is already granted, the listener is called synchronously. It relies on
        // showPermission having set permissionListener, since there is no null check here.
        if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA},
                    REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            // The same value the result handler passes after a grant.
            permissionListener.doAction(null, null, PackageManager.PERMISSION_GRANTED);
        }


    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermission(IActionListener cameraPermissionListener) {
        // The listener is stored first. The request under code 124 is made only when the camera is
        // already granted; when it is not, the method returns without asking.
        this.cameraPermissionListener = cameraPermissionListener;
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA},
                REQUEST_PERMISSION_CODE1);
    }

    private void requestPermissions() {
        // Camera request under code 101, whose result is routed to cameraPermissionListener.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA},
                REQUEST_PERMISSION_CODE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // The storage result is not inspected; the chain moves on to the camera check either
            // way.
            case REQUEST_CODE_ASK_PERMISSIONS3:
                checkCameraPermission();
                break;
            case REQUEST_PERMISSION_CODE:
                // An empty result array, which happens when the request is interrupted, returns
                // without notifying anyone.
                if (grantResults.length == 0) {
                    return;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (cameraPermissionListener != null)
                        cameraPermissionListener.doAction(null, null, PackageManager.PERMISSION_GRANTED);
                } else {
                    // A denial shows a toast and reports -1, but only when a listener has been
                    // set.
                    if (cameraPermissionListener != null) {
                        ShowToast("拍照权限被拒绝");
                        cameraPermissionListener.doAction(null, null, -1);
                    }
                }
                break;
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Result of the camera request from showPermission; results are reported to
                // permissionListener.
                if (grantResults.length == 0) {
                    return;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissionListener != null)
                        permissionListener.doAction(null, null, PackageManager.PERMISSION_GRANTED);
                } else {
                    if (permissionListener != null) {
                        ShowToast("存储权限被拒绝");
                        permissionListener.doAction(null, null, -1);
                    }
                }
                break;
            case REQUEST_PERMISSION_CODE1:
                // This result only starts another camera request under code 101.
                requestPermissions();
                break;
            default:
                // Unknown codes go to super, so requests made by fragments still get their
                // results.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 组合顺序：标题+正文内容+正文内容1，从上到下
     *
     * @param title         标题
     * @param content       正文内容
     * @param content1      正文内容1
     * @param nameL         按钮文本
     * @param nameR         按钮文本
     * @param show          自动弹出提示窗
     * @param cancelable    点击外部屏幕自动关闭
     * @param actionlistenL 左边按钮点击事件：View-View    Dialog-dialog对象    String-info标识（BaseActivity预留）
     * @param actionlistenR 右边按钮点击事件：View-View    Dialog-dialog对象    String-info标识（BaseActivity预留）
     */
    protected Dialog Alert(String title, String content, String content1, String nameL, String nameR, boolean show, boolean cancelable,
                           final IActionListener<Dialog> actionlistenL, final IActionListener<Dialog> actionlistenR) {
        // Returns null while finishing. Otherwise it returns a 360 x 200 dp dialog whose buttons
        // call the listeners with (view, dialog, null). The buttons do not close the dialog; each
        // listener must dismiss it.
        if (isFinishing()) {
            return null;
        }

        final Dialog dialog = new Dialog(this, R.style.LoadingDialog);
        dialog.setCancelable(cancelable);
        dialog.setContentView(R.layout.dialog_alert);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = DeviceHelper.Dip2Px(this, 360);
        lp.height = DeviceHelper.Dip2Px(this, 200);
        dialog.getWindow().setAttributes(lp);

        LinearLayout ll_dialog_alert_root_view = dialog.findViewById(R.id.ll_dialog_alert_root_view);
        View.OnClickListener actionlistenerL = v -> actionlistenL.doAction(v, dialog, null);
        TextView btnleft = (TextView) dialog.findViewById(R.id.dalert_bntleft);
        btnleft.setText(nameL);
        // nameL must be non-null, because isEmpty is called on it directly, while title and
        // content1 go through StringHelper.IsEmpty. An empty nameL hides the left button.
        if (nameL.isEmpty())
            btnleft.setVisibility(View.GONE);

        View.OnClickListener actionlistenerR = v -> actionlistenR.doAction(v, dialog, null);

        TextView btnright = dialog.findViewById(R.id.dalert_bntright);
        btnright.setText(nameR);
        TextView txttitle = dialog.findViewById(R.id.dalert_title);
        txttitle.setText(title);
        TextView txtcontent = dialog.findViewById(R.id.dalert_content);
        txtcontent.setText(content);
        TextView txtcontent1 = dialog.findViewById(R.id.dalert_content1);

        if (StringHelper.IsEmpty(content1))
            txtcontent1.setVisibility(View.GONE);
        else {
            txtcontent1.setText(content1);
            txtcontent1.setVisibility(View.VISIBLE);
        }

        // The title text is always set, but an empty title hides the view.
        if (StringHelper.IsEmpty(title))
            txttitle.setVisibility(View.GONE);
        else
            txttitle.setVisibility(View.VISIBLE);

        btnleft.setOnClickListener(actionlistenerL);
        btnright.setOnClickListener(actionlistenerR);

        // The activity window is dimmed to alpha 0.6 only when the dialog is shown here. If a
        // caller shows it later, there is no dimming, yet dismissal still restores alpha 1.
        if (show && !dialog.isShowing()) {
            dialog.show();
            WindowManager.LayoutParams lp0 = getWindow().getAttributes();
            lp0.alpha = 0.6f;
            getWindow().setAttributes(lp0);
        }
        // Set after show; dismissal can only happen later on the main thread, so the listener is
        // in place in time.
        dialog.setOnDismissListener(dialog1 -> {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 1f;
            getWindow().setAttributes(lp1);
        });
        return dialog;
    }

    /**
     * @param title         标题
     * @param content       正文内容
     * @param content1      正文内容1
     * @param nameL         按钮文本
     * @param show          自动弹出提示窗
     * @param cancelable    点击外部屏幕自动关闭
     * @param actionlistenL 按钮点击事件：View-View    Dialog-dialog对象    String-info标识（BaseActivity预留）
     */
    protected Dialog AlertSingle(String title, String content, String content1, String nameL, boolean showClose, int showIcon, boolean show, boolean cancelable,
                                 final IActionListener<Dialog> actionlistenL) {
        // One-button variant: it returns null while finishing, and the single button calls the
        // listener with (view, dialog, null).
        if (isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(this, R.style.LoadingDialog);
        dialog.setCancelable(cancelable);
        dialog.setContentView(R.layout.dialog_alert_single);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is 70% of the screen width cached in onCreate; for example, windowW 1920 gives
        // 1344 px. The height stays as the layout decides.
        lp.width = (int) (windowW * 0.7);
        dialog.getWindow().setAttributes(lp);

        View.OnClickListener actionlistenerL = v -> {
            actionlistenL.doAction(v, dialog, null);
        };
        TextView btnleft = (TextView) dialog.findViewById(R.id.dalert_bnt);
        btnleft.setText(nameL);

        TextView txttitle = dialog.findViewById(R.id.dalert_title);
        TextView txtcontent = dialog.findViewById(R.id.dalert_content);
        txtcontent.setText(content);
        TextView txtcontent1 = dialog.findViewById(R.id.dalert_content1);
        if (StringHelper.IsEmpty(content1))
            txtcontent1.setVisibility(View.GONE);
        else {
            txtcontent1.setText(content1);
            txtcontent1.setVisibility(View.VISIBLE);
        }

        // Unlike Alert, the title text is set only when it is non-empty.
        if (StringHelper.IsEmpty(title))
            txttitle.setVisibility(View.GONE);
        else {
            txttitle.setText(title);
            txttitle.setVisibility(View.VISIBLE);
        }

        btnleft.setOnClickListener(actionlistenerL);

        // The dialog is new, so only finishing is checked before showing; dimming and restoring
        // work as in Alert.
        if (show && !isFinishing()) {
            dialog.show();

            WindowManager.LayoutParams lp0 = getWindow().getAttributes();
            lp0.alpha = 0.6f;
            getWindow().setAttributes(lp0);
        }
        dialog.setOnDismissListener(dialog1 -> {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 1f;
            getWindow().setAttributes(lp1);
        });
        return dialog;
    }

    /**
     * 沉浸式状态设置
     *
     * @param activity
     */
    public void fullScreen(Activity activity) {
        // 设置系统栏以使其内容不适合为透明。
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        // The status bar stays visible while the navigation bar is hidden, which is why
        // applyWindowInsetsToRoot pads only the top.
        Window window = activity.getWindow();
        // The older flag API gives a sticky immersive mode in which swiped-in bars hide again by
        // themselves.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |//这里控制虚/实体键盘
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // The window must draw the system bar backgrounds for the transparent colours below to
        // take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);//状态栏
        window.setNavigationBarColor(Color.TRANSPARENT);//导航栏
        // From Android Q, the system's contrast scrim behind the navigation bar is turned off so
        // the bar stays transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
        }

        // From Android R, the navigation bar is also hidden through the insets controller, and a
        // swipe shows it only briefly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.navigationBars());
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super and drops the exit animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Removed from the application's list before the activity is torn down.
        LauncherApplication.getInstance().RemoveActivity(this);
        super.onDestroy();
    }

    /**
     * GETs the newcomer status for Helper.ts_user_id and stores the "data" boolean in
     * Helper.ISFresit when the code is 200. If that value is false, it posts a newcomer activity
     * query for today's date. It then shows DialoggetVipFragment for the first activity returned.
     * Request errors show a toast.
     */
    public void isFrsitRegist() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Helper.ts_user_id);
        OkGoUtils.get("/api/purchase/order/selNewComerOrder", params, HeadUtils.ProductionHeaderByLogin(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!TextUtils.isEmpty(body)) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // getInt throws when "code" is missing; the catch below then ends
                        // processing silently.
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            Helper.ISFresit = jsonObject.optBoolean("data");


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The second request is made only when the first reply's
                                        // data was false.
                                        if (!Helper.ISFresit) {
                                            RequestVIPContentBean beanDTO = new RequestVIPContentBean();
                                            beanDTO.setApplet("xiaoyeoopad");
                                            beanDTO.setFamilyId(Helper.ts_user_id);
                                            beanDTO.setBusinessType("precise_learning");
                                            beanDTO.setSaleDate(StringHelper.getDate());
                                            beanDTO.setStatus(1);
                                            OkGoUtils.postJson("/api/purchase/activity_for_newcomer/list", GsonUtil.toJson(beanDTO), HeadUtils.ProductionHeader(), new StringCallback() {
                                                @Override
                                                public void onSuccess(Response<String> response) {
                                                    if (response != null) {
                                                        String body = response.body();
                                                        if (!TextUtils.isEmpty(body)) {

                                                            try {
                                                                JSONObject jsonObject = new JSONObject(body);
                                                                int code = jsonObject.optInt("code");
                                                                if (code == 200) {


                                                                    JSONArray dataArray = jsonObject.optJSONArray("data");
                                                                    if (dataArray.length() > 0) {
                                                                        // Only the first entry of data is used; its id and
                                                                        // duration text are also kept in Helper for later
                                                                        // use.
                                                                        JSONObject jsonObject1 = dataArray.optJSONObject(0);
                                                                        if (jsonObject1 != null) {
                                                                            String id = jsonObject1.optString("id");

                                                                            JSONObject goodsInfo = jsonObject1.optJSONObject("goodsInfo");
                                                                            String durationType = goodsInfo.optString("durationType");
                                                                            String dayText = "";
                                                                            // The unit suffix comes from durationType: "day"
                                                                            // gives 天, "month" gives 月, and anything else is
                                                                            // treated as years (年). For example, duration 7 with
                                                                            // "day" gives "7天".
                                                                            if ("day".equals(durationType)) {
                                                                                dayText = goodsInfo.optInt("duration") + "天";
                                                                            } else if ("month".equals(durationType)) {
                                                                                dayText = goodsInfo.optInt("duration") + "月";
                                                                            } else {
                                                                                dayText = goodsInfo.optInt("duration") + "年";
                                                                            }

                                                                            Helper.dayText = dayText;
                                                                            Helper.vipID = id;
                                                                            dialoggetVipFragment = DialoggetVipFragment.newInstance(id, dayText);
                                                                            // Shown with the tag "vip"; the fragment reference
                                                                            // is kept in dialoggetVipFragment.
                                                                            dialoggetVipFragment.show(getSupportFragmentManager(), "vip");


                                                                        }
                                                                    }


                                                                }

                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(Response<String> response) {
                                                    super.onError(response);
                                                    // AppUtils.getErrorMsg turns the failed response
                                                    // into the toast text.
                                                    ShowToast(AppUtils.getErrorMsg(response));
                                                }
                                            });


                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ShowToast(AppUtils.getErrorMsg(response));
            }
        });
    }

    /**
     * Last newcomer offer dialog shown by isFrsitRegist.
     */
    private DialoggetVipFragment dialoggetVipFragment;

    /**
     * Shows the exchange dialog and returns true when the user is not VIP. A false return means
     * VIP, so the caller can go on.
     */
    public boolean isShowDialogExchange() {
        if (!Helper.ISVIP) {
            DialogExchangeFragment dialogExchangeFragment = new DialogExchangeFragment();
            dialogExchangeFragment.show(getSupportFragmentManager(), "Exchange");
            return true;
        }
        return false;
    }

    /**
     * Files named 2.png, 2_2.png and 2_true.png all count for page 3, since only the part before
     * the first underscore and dot is compared; 12.png does not. An empty folder gives 0.
     */
    public int getNotePicPage(String productCode, String chapterId, int page) {
        int size = 0;
        List<File> list = FileUtil.getFiles(PathUtil.getPIC_Path(this) + File.separator + productCode + "_" + chapterId);
        for (File file : list) {
            // Counts files in the productCode_chapterId folder whose first "_" segment, without
            // extension, equals page - 1; for example, page 3 looks for "2".
            String[] split = file.getName().split("_");
            if (split[0].split("\\.")[0].equals((page - 1) + ""))
                size += 1;

        }

        return size;
    }

    /**
     * Compares the third underscore-separated segment, without its extension, with page - 1. For
     * example, "a_b_4.png" counts for page 5, and names with fewer than three segments are
     * skipped.
     */
    public int getHomeWorkPicPage(String productCode, String chapterId, int page, boolean showTrueHomeWorkPic) {
        int size = 0;
        List<File> list = FileUtil.getFiles(PathUtil.getPIC_Path_HomeWork(this) + File.separator + productCode + "_" + chapterId);
        for (File file : list) {
            String[] split = file.getName().split("_");
            if (split.length > 2 && split[2].split("\\.")[0].equals((page - 1) + ""))
                size += 1;

        }

        return size;
    }

    /**
     * Same count as getHomeWorkPicPage, but over the user's homework folder, and it logs each path
     * it visits.
     */
    public int getHomeWorkUploadPicPage(String productCode, String chapterId, int page, boolean showTrueHomeWorkPic) {
        int size = 0;
        List<File> list = FileUtil.getFiles(PathUtil.getPIC_Path_HomeWork_User(this) + File.separator + productCode + "_" + chapterId);
        for (File file : list) {
            LogUtil.e(file.getAbsolutePath());
            String[] split = file.getName().split("_");
            if (split.length > 2 && split[2].split("\\.")[0].equals((page - 1) + ""))
                size += 1;

        }

        return size;
    }

    /**
     * 获取当前页面的矫正图片页数
     *
     * @param productCode
     * @param chapterId
     * @param page
     * @return
     */
    public int getNotePicPage1(String productCode, String chapterId, int page) {
        int size = 0;
        String correct = "true";
        List<File> list = FileUtil.getFiles(PathUtil.getPIC_Path(this) + File.separator + productCode + "_" + chapterId);
        for (File file : list) {
            String name = file.getName();
            if (name.split("_")[0].equals((page - 1) + "") && name.contains(correct))
                size += 1;
        }

        return size;
    }

    /**
     * 获得当前页的进行标注分析的图片的路径(可以根据分页的内容返回指定的图片资源的数量)
     *
     * @param productCode
     * @param chapterId
     * @param page
     * @param isCarCorrect 是否存在矫正
     * @param pageNum      页数量
     */
    public List<String> getNotePic(String productCode, String chapterId, int page, boolean isCarCorrect, int pageNum) {
        // Builds pageNum paths without checking that the files exist: the first has no suffix,
        // then _2, _3 and so on. For example, page 4 with pageNum 3 gives 4.png, 4_2.png and
        // 4_3.png in the productCode_chapterId folder. Unlike the counters, page is used as
        // passed, not minus one, and pageNum of 0 or less gives an empty list.
        List<String> pageUrls = new ArrayList<>();
        for (int i = 0; i < pageNum; i++) {
            String pageID = "";
            if (i > 0) {
                pageID = "_" + (i + 1);
            }
            pageUrls.add(PathUtil.getPIC_Path(this) + File.separator + productCode + "_" + chapterId + File.separator + page + pageID + ".png");
        }
        return pageUrls;
    }


    /**
     * 获得当前页的进行标注分析的图片的路径(可以根据分页的内容返回指定的图片资源的数量)
     *
     * @param productCode
     * @param chapterId
     * @param page
     * @param pageNum     页数量
     */
    public List<String> getNotePic(String productCode, String chapterId, int page, int pageNum) {
        List<String> pageUrls = new ArrayList<>();
        for (int i = 0; i < pageNum; i++) {
            String pageID = "";
            if (i > 0) {
                pageID = "_" + (i + 1);
            }
            pageUrls.add(PathUtil.getPIC_Path(this) + File.separator + productCode + "_" + chapterId + File.separator + page + pageID + ".png");
        }
        return pageUrls;
    }

    /**
     * 获得当前页的进行标注分析的图片的路径(可以根据分页的内容返回指定的图片资源的数量)
     *
     * @param productCode
     * @param chapterId
     * @param page
     * @param pageNum     页数量
     */
    public List<String> getHomeWorkPic(String productCode, String chapterId, int page, int pageNum, String homeWorkType) {
        List<String> pageUrls = new ArrayList<>();
        for (int i = 0; i < pageNum; i++) {
            String pageID = "";
            if (i > 0) {
                pageID = "_" + (i + 1);
            }
            pageUrls.add(PathUtil.getPIC_Path_HomeWork(this) + File.separator + productCode + "_" + chapterId + File.separator + homeWorkType + page + pageID + ".png");
        }
        return pageUrls;
    }

    /**
     * 获得当前页的进行标注分析的图片的路径(可以根据分页的内容返回指定的图片资源的数量)
     *
     * @param productCode
     * @param chapterId
     * @param page
     * @param pageNum     页数量
     */
    public List<String> getHomeWorkUserPic(String productCode, String chapterId, int page, int pageNum, String homeWorkType) {
        List<String> pageUrls = new ArrayList<>();
        for (int i = 0; i < pageNum; i++) {
            String pageID = "";
            if (i > 0) {
                pageID = "_" + (i + 1);
            }
            pageUrls.add(PathUtil.getPIC_Path_HomeWork_User(this) + File.separator + productCode + "_" + chapterId + File.separator + homeWorkType + page + pageID + ".png");
        }
        return pageUrls;
    }

    /**
     * 获得当前页的进行标注分析的图片的路径(可以根据分页的内容返回指定的图片资源的数量)
     *
     * @param productCode
     * @param chapterId
     * @param page
     * @param pageNum     页数量
     */
    public List<String> getNotePic1(String productCode, String chapterId, int page, int pageNum) {
        List<String> pageUrls = new ArrayList<>();
        for (int i = 0; i < pageNum; i++) {
            String pageID = "";
            if (i > 0) {
                pageID = "_" + (i + 1);
            }
            pageUrls.add(PathUtil.getPIC_Path(this) + File.separator + productCode + "_" + chapterId + File.separator + page + pageID + "_true.png");
        }
        return pageUrls;
    }


    /**
     * 模拟重启应用程序
     */
    public void restartApp() {
        // 启动带有当前应用程序的Intent
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // NEW_TASK with CLEAR_TASK starts the launcher activity in a fresh task. The intent is
        // handed to the system before the process dies, so the app comes back up in a new process.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // 结束当前进程
        android.os.Process.killProcess(android.os.Process.myPid());
        // 退出虚拟机
        System.exit(0);
    }
}
