/*
 * Provides a shared base for activities. On creation it registers the activity with
 * LauncherApplication, switches the window to edge-to-edge with the navigation bar hidden, reads
 * intent extras into pdata and the screen size into windowW/windowH, and then inflates the
 * subclass layout. Every setContentView call pads the root view by the status bar height, because
 * content is drawn behind the transparent bar. Subclasses reuse its helpers for navigation,
 * toasts, a loading dialog, one- and two-button alerts, logout on an invalid token, restart and
 * permission requests. Storage permission is asked for first and camera second, and the outcome
 * goes to a listener stored by showPermission.
 */
package com.galtetix.launcher.ui.work;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.ui.regist.RegisterActivity;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public abstract class BaseCameraActivity extends AppCompatActivity {

    /**
     * 获取布局id，返回 -1 表示不使用 Activity 自带布局文件
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * Refers to this activity as a Context, so that inside anonymous classes it still names the
     * activity.
     */
    protected final Context superthis = this;
    /**
     * The single loading dialog: Loading builds it when it is null, and LoadingDismiss sets it
     * back to null after dismissing it.
     */
    protected Dialog loading;
    protected Toast toast;
    /**
     * Display size in pixels, filled once in onCreate from the default display metrics;
     * AlertSingle sizes its dialog from windowW.
     */
    protected int windowH = 0;
    protected int windowW = 0;
    /**
     * Extras of the launching intent, or an empty Bundle when there were none, so subclasses can
     * read it without a null check.
     */
    protected Bundle pdata;
    private ScheduledExecutorService scheduler;
    /**
     * Bound to the main looper, so the delayed redirect posted by loginOut runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Request code for the storage permission; its result moves on to the camera check whatever
     * the user chose.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS3 = 100;
    /**
     * The hot-fix restart dialog last shown, kept so that onResume does not open a second one over
     * it.
     */
    private Dialog hasShowHotFixDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherApplication.getInstance().AddActivity(this);
        // Sets up the edge-to-edge window before any layout is inflated below.
        fullScreen(this);
        pdata = getIntent().getExtras();
        if (pdata == null) {
            pdata = new Bundle();
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        windowW = displayMetrics.widthPixels;
        windowH = displayMetrics.heightPixels;

        // With -1 no layout is set here; a subclass that calls setContentView itself still gets
        // the status bar padding through the overrides below.
        int layoutId = getLayoutId();
        if (layoutId != -1) {
            setContentView(layoutId);
        }

    }

    /**
     * Does nothing until the content frame has a child, because getContentRoot returns null before
     * then.
     */
    protected void applyContentWindowInsets() {
        applyWindowInsetsToRoot(getContentRoot());
    }

    private View getContentRoot() {
        // The first child of the system content frame is the root of the inflated layout.
        ViewGroup contentView = findViewById(android.R.id.content);
        if (contentView == null || contentView.getChildCount() <= 0) {
            return null;
        }
        return contentView.getChildAt(0);
    }

    private void applyWindowInsetsToRoot(View root) {
        if (root == null) {
            return;
        }

        // Each insets pass sets the root's top padding to the status bar height and its bottom
        // padding to 0, keeping left and right as they are, so top and bottom padding from the
        // layout XML is replaced. For example, a 63 px status bar gives a top padding of 63
        // whatever the XML said.
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            Insets statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            view.setPadding(
                    view.getPaddingLeft(),
                    statusInsets.top,
                    view.getPaddingRight(),
                    0
            );
            // Insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        // Asks for a new insets pass so the listener runs even when the view is already attached
        // and its first pass has gone by.
        ViewCompat.requestApplyInsets(root);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each content-setting overload applies the inset padding right after the view is attached
        // to the content frame.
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
        // A stored HotFix type of 1 or 2 shows the restart prompt on every resume. The left button
        // writes 2, so after that choice the prompt comes back at the next resume.
        if (SPUtils.getInstance("HotFix", 0).getInt("type", 0) == 1) {
            showHotFixDialog();
        } else if (SPUtils.getInstance("HotFix", 0).getInt("type", 0) == 2) {
            showHotFixDialog();
        }
    }

    private void showHotFixDialog() {

        // Alert returns null when the activity is finishing, so the null check also covers a
        // prompt that was never created.
        if (hasShowHotFixDialog != null && hasShowHotFixDialog.isShowing()) {
            return;
        }
        // Passing isload true shows the dialog at once, and the false argument makes it
        // non-cancelable, so only its two buttons close it. Left dismisses it and stores type 2;
        // right dismisses it and calls restartApp.
        hasShowHotFixDialog = Alert("", "已完成更新，重启生效，\n是否现在重启？", "", "取消", "重启", true, false,
                (obj, dialog1, tag) -> {
                    dialog1.dismiss();
                    SPUtils.getInstance("HotFix", 0).put("type", 2);
                }, (obj, dialog12, tag) -> {
                    dialog12.dismiss();
                    restartApp();
                });

    }

    /**
     * 跳转
     *
     * @param i       intent
     * @param data    附带数据
     * @param animout 是否保留切换动画
     */

    private void SwitchView(Intent i, Bundle data, boolean animout) {

        // Extras are attached only when the bundle has entries; a null or empty bundle leaves the
        // intent untouched.
        if (data != null && !data.isEmpty()) {
            i.putExtras(data);
        }

        startActivity(i);

        // Called right after startActivity, so this switch plays no transition animation.
        if (!animout) {
            overridePendingTransition(0, 0);
        }
    }

    private void SwitchView(Intent i, Bundle data, boolean animout, int requestCode) {

        if (data != null && !data.isEmpty()) {
            i.putExtras(data);
        }

        // The started activity's result comes back to onActivityResult with this requestCode.
        startActivityForResult(i, requestCode);

        if (!animout) {
            overridePendingTransition(0, 0);
        }
    }

    protected void SwitchView(String classname, Bundle data, boolean animout) {

        Intent i = new Intent();
        // classname must be a fully qualified activity class name within this app's package, since
        // the component is built from this context's package.
        i.setClassName(this, classname);

        SwitchView(i, data, animout);
    }

    protected void SwitchView(String classname, Bundle data, boolean animout, int requestCode) {

        Intent i = new Intent();
        i.setClassName(this, classname);

        SwitchView(i, data, animout, requestCode);
    }

    /**
     * Overloads without animout pass false, so these switches play no transition animation.
     */
    protected void SwitchView(String classname, Bundle data) {
        SwitchView(classname, data, false);
    }

    protected void SwitchView(String classname) {
        SwitchView(classname, null, false);
    }

    protected void SwitchView(Class<?> cls, Bundle data, boolean animout) {
        SwitchView(new Intent(this, cls), data, animout);
    }

    protected void SwitchView(Class<?> cls, Bundle data, boolean animout, int requestCode) {
        SwitchView(new Intent(this, cls), data, animout, requestCode);
    }

    protected void SwitchView(Class<?> cls, Bundle data) {
        SwitchView(cls, data, false);
    }

    protected void SwitchView(Class<?> cls, Bundle data, boolean animout, boolean isTop) {
        Intent i = new Intent(this, cls);

        // FORWARD_RESULT is added only when isTop is true and the bundle is non-empty; with null
        // or empty data, neither the flag nor the extras are set.
        if (data != null && !data.isEmpty()) {
            if (isTop) {
                i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            }
            i.putExtras(data);
        }
        startActivity(i);
    }


    protected void SwitchView(Class<?> cls, Bundle data, int requestCode) {
        SwitchView(cls, data, false, requestCode);
    }

    protected void SwitchView(Class<?> cls) {
        SwitchView(cls, null, false);
    }

    /**
     * 判断是否需要重新登录
     *
     * @param result
     * @return
     */
    public boolean loginOut(String result) {
        try {
            // Only a response containing the text "invalid token" triggers logout; any other text
            // returns false with no side effects.
            if (result.contains("invalid token")) {
                //退出
                ACache aCache = ACache.get();
                // The server message is toasted only when ClickUtils.isMultiClickClick passes and
                // a token is still held, so a later invalid-token response, after Helper.token was
                // cleared, logs out silently. The JSON parse comes before the clearing below, so
                // text that contains "invalid token" but is not a JSON object throws here, is
                // caught, and returns false without logging out.
                if (ClickUtils.isMultiClickClick(this) && !StringHelper.IsNullString(Helper.token)) {
                    JSONObject returnEntity = new JSONObject(result);
                    String msg = returnEntity.optString("data");
                    UIThreadExecutor.runOnUiThread(() -> {
                        ToastUtils.showLong(msg);
                    });
                }
                // The stored session values are blanked and the in-memory token is emptied before
                // the redirect is scheduled.
                aCache.put("token", "");
                aCache.put("ts_user_id", "");
                aCache.put("familyId", "");
                Helper.token = "";
                // After 2000 ms on the main thread, the register screen is started and then all
                // registered activities are closed. True is returned at once, before this redirect
                // runs.
                handler.postDelayed(() -> {
                    SwitchView(RegisterActivity.class);
                    LauncherApplication.getInstance().CloseAllActivities();
                }, 2000);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // A null result also ends here, through the contains call, and returns false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 显示短Toast
     *
     * @param msg
     */
    public void ShowToast(final String msg) {
        // Nothing is shown while the activity is finishing or when the message is empty.
        if (isFinishing()) {
            return;
        }
        if (StringHelper.IsEmpty(msg)) {
            return;
        }

        // Posted to the UI thread, so ShowToast may be called from a worker thread; the toast
        // field keeps the most recent one.
        UIThreadExecutor.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    public void ShowLongToast(final String msg) {
        if (isFinishing()) {
            return;
        }

        if (StringHelper.IsEmpty(msg)) {
            return;
        }

        // Unlike ShowToast, the long toast is built on the calling thread.
        toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 离线错误提示
     *
     * @return 是否离线
     */
    protected boolean LinkOffline(boolean showtoast) {
        boolean ret = false;

        // True means offline; the optional toast uses the network_disconnect string.
        if (!DeviceHelper.NetworkConnected(this)) {
            ret = true;
            if (showtoast) {
                ShowToast(getResources().getString(R.string.network_disconnect));
            }
        }

        return ret;
    }

    /**
     * 显示等待动画
     *
     * @param text       等待时显示的文字
     * @param strImgPath 等待的图片资源
     * @param isload     是否马上执行
     * @param isfull     是否全屏
     */
    protected void Loading(String text, int strImgPath, boolean isload, boolean isfull) {
        if (isFinishing()) {
            return;
        }
        // When NetworkUtils reports no connection, a long toast is shown instead of the loading
        // dialog and nothing else happens.
        if (!NetworkUtils.isConnected()) {
            ShowLongToast("设备还未联网，请连接网络！");
            return;
        }
        // The first call builds a non-cancelable dialog. Later calls reuse it and ignore the new
        // text and image, showing it only when isload is true and it is hidden. For example,
        // Loading("A", img, true, false), then LoadingDismiss, then Loading("B", img, true, false)
        // shows B, because the dismiss set loading back to null.
        if (loading == null) {
            Loading(text, strImgPath, isload, false, isfull);
        } else {
            if (!loading.isShowing() && isload) {

                loading.show();
            }
        }

    }

    /**
     * 显示等待动画
     *
     * @param text       等待时显示的文字
     * @param strImgPath 等待的图片资源
     * @param isload     是否现在启动
     * @param iscancel   是否可取消
     * @param isfull     是否全屏
     */
    protected void Loading(String text, int strImgPath, boolean isload, boolean iscancel, boolean isfull) {
        if (isFinishing()) {
            return;
        }
        // Each call builds a new dialog and stores it in loading, replacing the earlier reference.
        loading = new Dialog(BaseCameraActivity.this, R.style.LoadingDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout loadview = (LinearLayout) inflater.inflate(R.layout.view_loading, null);

        ImageView iv_img = loadview.findViewById(R.id.iv_img);
        TextView tv_text = loadview.findViewById(R.id.tv_loadingtext);
        RelativeLayout rl_loading = loadview.findViewById(R.id.rl_loading);

        iv_img.setImageResource(strImgPath);
        tv_text.setText(text);

        // Only the windowed style puts the dialog_bg1 background on the inner layout.
        if (!isfull) {
            rl_loading.setBackgroundResource(R.drawable.dialog_bg1);
            iv_img.setImageResource(strImgPath);
        }

        loading.setCancelable(iscancel);//可返回取消
        loading.setContentView(loadview);
        loading.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = loading.getWindow().getAttributes();
        // Full style stretches the dialog window to match the parent; otherwise it is a 180 dp
        // square whose outer view is transparent.
        if (isfull) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;//设置高度
        } else {
            loadview.setBackgroundResource(R.color.transparent);
            //设置宽度
            lp.width = DeviceHelper.Dip2Px(this, 180);
            //设置高度
            lp.height = DeviceHelper.Dip2Px(this, 180);
        }
        loading.getWindow().setAttributes(lp);


        if (isload && !loading.isShowing()) {
            // Checked again because building the dialog happens in between, and the dialog is not
            // shown on a finishing activity.
            if (isFinishing()) {
                return;
            }
            loading.show();
        }
    }

    /**
     * 清除等待动画
     *
     * @return void
     */
    public void LoadingDismiss() {
        try {
            // Posted to the UI thread so it can be called from any thread. loading is reset to
            // null only when the dialog was showing, so a dialog that was built but hidden stays
            // and is reused by the next Loading call.
            runOnUiThread(() -> {
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                    loading = null;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Builds a two-button alert of 360 by 200 dp and returns it, or null when the activity is
     * finishing. isfull sets whether back presses and outside touches can cancel it, and isload
     * shows it at once. Each button passes the clicked view and the dialog to its listener; a
     * click does not dismiss the dialog unless the listener does.
     */
    protected Dialog Alert(String title, String content, String content1, String leftbnttext, String rightbnttext, boolean isload, boolean isfull,
                           final IActionListener<Dialog> leftbntevent, final IActionListener<Dialog> rightbntevent) {
        if (isFinishing()) {
            return null;
        }

        final Dialog dialog = new Dialog(BaseCameraActivity.this, R.style.LoadingDialog);

        dialog.setCancelable(isfull);
        dialog.setContentView(R.layout.dialog_alert);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        //设置宽度
        lp.width = DeviceHelper.Dip2Px(BaseCameraActivity.this, 360);
        //设置高度
        lp.height = DeviceHelper.Dip2Px(BaseCameraActivity.this, 200);

        dialog.getWindow().setAttributes(lp);//设置生效
        LinearLayout dlg_alert = dialog.findViewById(R.id.ll_dialog_alert_root_view);
        TextView dalert_bntleft = dialog.findViewById(R.id.dalert_bntleft);
        dalert_bntleft.setText(leftbnttext);
        // leftbnttext must not be null, since isEmpty is called on it directly; an empty text
        // hides the left button.
        if (leftbnttext.isEmpty()) {
            dalert_bntleft.setVisibility(View.GONE);
        }
        TextView dalert_bntright = dialog.findViewById(R.id.dalert_bntright);
        dalert_bntright.setText(rightbnttext);
        TextView dalert_title = dialog.findViewById(R.id.dalert_title);
        dalert_title.setText(title);
        TextView dalert_content = dialog.findViewById(R.id.dalert_content);
        dalert_content.setText(content);
        TextView dalert_content1 = dialog.findViewById(R.id.dalert_content1);
        if (StringHelper.IsEmpty(content1)) {
            dalert_content1.setVisibility(View.GONE);
        } else {
            dalert_content1.setText(content1);
            dalert_content1.setVisibility(View.VISIBLE);
        }
        // The title text is set above even when empty; an empty title only hides the view.
        if (StringHelper.IsEmpty(title)) {
            dalert_title.setVisibility(View.GONE);
        } else {
            dalert_title.setVisibility(View.VISIBLE);
        }
        dalert_bntleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leftbntevent.doAction(view, dialog, null);
            }
        });
        dalert_bntright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightbntevent.doAction(view, dialog, null);
            }
        });

        // While the dialog shows, the activity window behind it is dimmed to alpha 0.6; the
        // dismiss listener below sets it back to 1 however the dialog closes.
        if (isload && !dialog.isShowing()) {
            dialog.show();

            WindowManager.LayoutParams lp2 = getWindow().getAttributes();
            lp2.alpha = 0.6f;
            getWindow().setAttributes(lp2);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                WindowManager.LayoutParams lp3 = getWindow().getAttributes();
                lp3.alpha = 1;
                getWindow().setAttributes(lp3);
            }
        });

        return dialog;
    }

    /**
     * Single-button variant: the width is 70 percent of windowW, for example 756 px on a 1080 px
     * wide screen, and the height comes from the layout. isfull sets cancelability, and isload
     * shows the dialog at once with the same 0.6 dimming as Alert.
     */
    protected Dialog AlertSingle(String title, String content, String content1, String bnttext, boolean is, int resid, boolean isload, boolean isfull, final IActionListener<Dialog> bntevent) {
        if (isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(BaseCameraActivity.this, R.style.LoadingDialog);

        dialog.setCancelable(isfull);
        dialog.setContentView(R.layout.dialog_alert_single);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (windowW * 0.7);//设置宽度
        dialog.getWindow().setAttributes(lp);//设置生效

        TextView dalert_bntleft = dialog.findViewById(R.id.dalert_bnt);
        dalert_bntleft.setText(bnttext);

        TextView dalert_title = dialog.findViewById(R.id.dalert_title);
        TextView dalert_content = dialog.findViewById(R.id.dalert_content);
        dalert_content.setText(content);
        TextView dalert_content1 = dialog.findViewById(R.id.dalert_content1);
        if (StringHelper.IsEmpty(content1)) {
            dalert_content1.setVisibility(View.GONE);
        } else {
            dalert_content1.setText(content1);
            dalert_content1.setVisibility(View.VISIBLE);
        }
        if (StringHelper.IsEmpty(title)) {
            dalert_title.setVisibility(View.GONE);
        } else {
            dalert_title.setText(title);
            dalert_title.setVisibility(View.VISIBLE);
        }
        dalert_bntleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bntevent.doAction(view, dialog, null);
            }
        });

        if (isload && !isFinishing()) {
            dialog.show();

            WindowManager.LayoutParams lp2 = getWindow().getAttributes();
            lp2.alpha = 0.6f;
            getWindow().setAttributes(lp2);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                WindowManager.LayoutParams lp3 = getWindow().getAttributes();
                lp3.alpha = 1;
                getWindow().setAttributes(lp3);
            }
        });

        return dialog;
    }

    /**
     * Lets content draw behind the system bars, hides the navigation bar with immersive sticky
     * flags, and makes both bars transparent. On Android 10 and newer the navigation bar contrast
     * scrim is turned off. On Android 11 and newer the navigation bar is also hidden through the
     * insets controller, and a swipe shows it only for a while. The status bar stays visible,
     * which is why the content root is padded by its height.
     */
    public void fullScreen(Activity activity) {
        // 让系统不自动为应用内容避让状态栏和导航栏
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController ic = window.getInsetsController();
            if (ic != null) {
                ic.hide(WindowInsets.Type.navigationBars());
                ic.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }
    }

    /**
     * 销毁
     */
    @Override
    public void onBackPressed() {
        // Closes without an exit animation instead of using the default back handling.
        this.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the application's activity list that onCreate added it to.
        LauncherApplication.getInstance().RemoveActivity(this);
        super.onDestroy();
    }

    /**
     * 统计指定页面的图片数量
     *
     * @param noteId      笔记id
     * @param strInfoType 笔记类型
     * @param seq         统计页数
     */
    public int getNotePicPage(String noteId, String strInfoType, int seq) {
        // 统计文件夹下属于该页的图片
        int number = 0;
        // Pictures live in "<pic path>/<noteId>_<strInfoType>". A file counts when the part of its
        // name before the first "_", without extension, equals seq - 1 as text. For example, seq 3
        // looks for "2" and counts "2.png" and "2_2.png".
        String savelocalpath = PathUtil.getPIC_Path(this) + File.separator + noteId + "_" + strInfoType;
        for (File file : FileUtil.getFiles(savelocalpath)) {
            String fileName = file.getName();
            // A name with no "_" stays whole in fileNames[0], and only the part before its first
            // dot is compared. For example, "10.png" is counted for seq 11.
            String[] fileNames = fileName.split("_");
            Log.d("wzy", "getNotePicPage   Seq: " + seq);
            Log.d("wzy", "fileNames[0]======= " + fileNames[0]);
            if (fileNames[0].split("\\.")[0].equals("" + (seq - 1))) {
                number++;
            }
        }
        return number;
    }

    /**
     * 重启当前应用
     */
    public void restartApp() {
        // The launch intent is started in a new, cleared task before the process is killed, so the
        // app comes back in a new process; when there is no launch intent, the process is still
        // killed.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // 重启当前应用
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private final int REQUEST_PERMISSION_CODE1 = 124;

    /**
     * Stores the listener and starts the chain. Storage is asked for first when it is missing, and
     * the camera check follows in onRequestPermissionsResult; when storage is already granted, the
     * camera check runs right away. The listener receives PERMISSION_GRANTED or -1 as its third
     * argument.
     */
    public void showPermission(IActionListener listener) {
        this.permissionListener = listener;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_ASK_PERMISSIONS3);
        } else {
            checkCameraPermission();
        }
    }

    private IActionListener cameraPermissionListener;
    private final int REQUEST_PERMISSION_CODE = 101;

    private IActionListener permissionListener;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    public void checkCameraPermission() {
        requestCameraPermissionIfMissing();
    }

    /**
     * A missing camera permission is requested with code 123, and the answer reaches
     * permissionListener through onRequestPermissionsResult.
     */
    public void requestCameraPermissionIfMissing() {
        if (checkSelfPermission(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {

            requestPermissions(
                    new String[] {Manifest.permission.CAMERA},
                    REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            // The camera is already granted, so the listener is told PERMISSION_GRANTED at once.
            permissionListener.doAction(null, null, PackageManager.PERMISSION_GRANTED);

        }
    }

    /**
     * Requests the camera with code 101, whose result goes to cameraPermissionListener.
     */
    private void requestPermissions() {
        String[] perms = new String[]{Manifest.permission.CAMERA};
        ActivityCompat.requestPermissions(this, perms, REQUEST_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // The storage result is not inspected: granted or denied, the flow goes on to the
            // camera check.
            case REQUEST_CODE_ASK_PERMISSIONS3:
                checkCameraPermission();
                break;
            case REQUEST_CODE_ASK_PERMISSIONS:
                // An empty result array, as when a request is interrupted, ends here without
                // calling the listener.
                if (grantResults.length == 0) {
                    break;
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

            case REQUEST_PERMISSION_CODE:
                if (grantResults.length == 0) {
                    break;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (cameraPermissionListener != null)
                        cameraPermissionListener.doAction(null, null, PackageManager.PERMISSION_GRANTED);
                    LogUtil.e("wzy---permission--:" + "base");
                } else {
                    if (cameraPermissionListener != null) {
                        ShowToast("拍照权限被拒绝");
                        cameraPermissionListener.doAction(null, null, -1);
                    }
                }


                break;

            // Code 124 starts the separate camera request with code 101.
            case REQUEST_PERMISSION_CODE1:
                requestPermissions();
                break;
            default:
                // Any other code goes to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
