/*
 * Base activity that records the screen size, draws edge to edge with the navigation bar hidden,
 * and supplies the toast, loading-dialog and alert-dialog hooks that BaseActivity declares. The
 * loading field is shared state: the short Loading builds it once through the longer overload and
 * reuses it after that, while LoadingDismiss and onDestroy dismiss it and clear it so the next
 * call builds a fresh dialog. Alert and AlertSingle set the activity window's alpha to 0.6 when
 * they show a dialog, and they restore it to 1.0 when that dialog is dismissed.
 */
package com.galtetix.launcher.ui.regist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.WindowCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.StringHelper;

import me.jessyan.autosize.AutoSizeCompat;

public class MyBaseactivity extends BaseActivity {
    /**
     * Pixel size of the default display, filled in onCreate and 0 before that; AlertSingle sizes
     * its dialog from windowW.
     */
    protected int windowH = 0;
    protected int windowW = 0;
    /**
     * The current loading dialog, or null when none has been built or after it was dismissed and
     * cleared.
     */
    protected Dialog loading;

    /**
     * Holds only the latest toast; each new toast replaces the reference without cancelling the
     * previous one.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        windowW = dm.widthPixels;
        windowH = dm.heightPixels;

        // Runs after super.onCreate so the window and decor view already exist.
        fullScreen(this);


    }

    @Override
    public Resources getResources() {
        // The density rewrite runs on every main-thread call, so the resources stay adjusted. The
        // second call runs after the first and applies a 1000 dp base measured on the width.
        if (ThreadUtils.isMainThread()) {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));//如果没有自定义需求用这个方法
            AutoSizeCompat.autoConvertDensity((super.getResources()), 1000, true);//如果有自定义需求就用这个方法
        }
        return super.getResources();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void fullScreen(Activity activity) {
        // Letting the decor draw behind the system bars, together with the legacy flags below,
        // puts content under the transparent status and navigation bars on older API levels.
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // 沉浸式
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 内容显示在状态栏之下
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // 内容显示在底部虚拟按键之下
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏底部虚拟按键
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); // 保持布局稳定
        // A window needs this flag for setStatusBarColor and setNavigationBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later the system would otherwise add a contrast scrim behind a transparent
            // navigation bar.
            window.setNavigationBarContrastEnforced(false);
        }
        // From API 30 the insets controller hides the navigation bar, and a swipe brings it back
        // only for a short time.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.navigationBars());
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }
    }

    @Override
    public void ShowToast(String text) {
        // Empty text shows nothing; the application context keeps the toast independent of this
        // activity.
        if (StringHelper.IsEmpty(text)) return;
        toast = Toast.makeText(MyBaseactivity.this.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void ShowLongToast(String text) {
        if (StringHelper.IsEmpty(text)) return;
        toast = Toast.makeText(MyBaseactivity.this.getApplicationContext(), text, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the destroyed activity.
        if (null != loading) {
            loading.dismiss();
            loading = null;
        }
    }

    @Override
    protected void Loading(String text, int loadingImg, boolean show, boolean cancelable) {
        // Without a network this only shows a long toast and returns, so no dialog is built or
        // shown.
        if (!NetworkUtils.isConnected()) {
            ShowLongToast("设备还未联网，请连接网络！");
            return;
        }
        // The first call builds the small 180 dp variant without text. Later calls reuse the
        // stored dialog and ignore the new text, image and cancelable values, and they only show
        // it if show is true and it is not already showing.
        if (loading == null) {
            Loading(text, loadingImg, show, false, cancelable);
        } else {
            if (!loading.isShowing()) {
                if (show)
                    loading.show();
            }
        }
    }

    @Override
    protected void Loading(String text, int imgRes, boolean show, boolean isShowText, boolean cancelable) {
        // Every call builds a new dialog and overwrites loading; a dialog stored earlier is not
        // dismissed here.
        loading = new Dialog(this, R.style.LoadingDialog);
        // 得到加载view

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mainLayout = (LinearLayout) inflater.inflate(R.layout.view_loading, null);
        ImageView iv_img = mainLayout.findViewById(R.id.iv_img);
        TextView tv_loadingtext = mainLayout.findViewById(R.id.tv_loadingtext);
        RelativeLayout rl_loading = mainLayout.findViewById(R.id.rl_loading);
        //设置图片
        if (imgRes == 0) {
            iv_img.setImageResource(R.drawable.icon_loading_load1);
        } else {
            iv_img.setImageResource(imgRes);
        }
        tv_loadingtext.setText(text);
        // Without text the inner layout gets the dialog_bg1 background, the outer layout turns
        // transparent and the window is a fixed 180 dp square; with text the window fills the
        // screen.
        if (!isShowText) {
            rl_loading.setBackgroundResource(R.drawable.dialog_bg1);
        }
        loading.setCancelable(cancelable);
        loading.setContentView(mainLayout);// 设置布局

        // The window is sized only after setContentView, so the layout params apply to the
        // inflated content.
        Window window = loading.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (isShowText) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            mainLayout.setBackgroundResource(R.color.transparent);

            lp.width = DeviceHelper.Dip2Px(MyBaseactivity.this, 180f);
            lp.height = DeviceHelper.Dip2Px(MyBaseactivity.this, 180f);
        }

        window.setAttributes(lp);
        if (show) {
            loading.show();
        }
    }

    @Override
    protected Dialog Alert(String title, String text, String subtext, String bntLeftText, String bntRightText, boolean show, boolean cancelable, final IActionListener<Dialog> leftEvent, final IActionListener<Dialog> rightEvent) {
        // Builds a two-button dialog of 360 by 200 dp. It is returned even when show is false so
        // the caller can show it later, but the dimming is applied only when it is shown here.
        final Dialog dialog = new Dialog(this, R.style.LoadingDialog);

        dialog.setCancelable(cancelable);
        dialog.setContentView(R.layout.dialog_alert);// 设置布局

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DeviceHelper.Dip2Px(MyBaseactivity.this, 360f);
        lp.height = DeviceHelper.Dip2Px(MyBaseactivity.this, 200f);
        window.setAttributes(lp);

        LinearLayout rl_root_view = dialog.findViewById(R.id.ll_dialog_alert_root_view);


        TextView bntLeft = dialog.findViewById(R.id.dalert_bntleft);
        bntLeft.setText(bntLeftText);

        TextView bntRight = dialog.findViewById(R.id.dalert_bntright);
        bntRight.setText(bntRightText);

        TextView tvTitle = dialog.findViewById(R.id.dalert_title);
        tvTitle.setText(title);

        TextView tvCotent = dialog.findViewById(R.id.dalert_content);
        tvCotent.setText(text);

        TextView tvCotent1 = dialog.findViewById(R.id.dalert_content1);
        // An empty subtext hides the second content line, and an empty title hides the title view,
        // although its text was already set.
        if (StringHelper.IsEmpty(subtext)) {
            tvCotent1.setVisibility(View.GONE);
        } else {
            tvCotent1.setText(subtext);
            tvCotent1.setVisibility(View.VISIBLE);
        }

        if (StringHelper.IsEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }


        // The buttons do not dismiss the dialog themselves; each listener must be non-null and
        // receives the dialog so it can close it.
        bntLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftEvent.doAction(v, dialog, null);
            }
        });

        bntRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightEvent.doAction(v, dialog, null);
            }
        });
        // The activity window's alpha drops to 0.6 while the dialog is up.
        if (show) {
            dialog.show();
            WindowManager.LayoutParams lp1 = this.getWindow().getAttributes();
            lp1.alpha = 0.6f;
            this.getWindow().setAttributes(lp1);
        }
        // Dismissal always resets the alpha to 1.0, even for a dialog that was shown later by the
        // caller.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = MyBaseactivity.this.getWindow().getAttributes();
                lp.alpha = 1.0f;
                MyBaseactivity.this.getWindow().setAttributes(lp);
            }
        });
        return dialog;
    }

    @Override
    protected Dialog AlertSingle(String title, String text, String subtext, String bntText, boolean isShowBg, int model, boolean show, boolean cancelable, final IActionListener<Dialog> btnEvent) {
        final Dialog dialog = new Dialog(this, R.style.LoadingDialog);

        dialog.setCancelable(cancelable);
        dialog.setContentView(R.layout.dialog_alert_single);// 设置布局

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the width is set, at 70% of the screen width, so with windowW 1920 the dialog is
        // 1344 px wide and keeps the style's height.
        lp.width = (int) (windowW * 0.7);
        window.setAttributes(lp);

        LinearLayout rl_root_view = dialog.findViewById(R.id.ll_dialog_alert_root_view);


        TextView bntLeft = dialog.findViewById(R.id.dalert_bnt);
        bntLeft.setText(bntText);

        TextView tvTitle = dialog.findViewById(R.id.dalert_title);

        TextView tvCotent = dialog.findViewById(R.id.dalert_content);
        tvCotent.setText(text);

        TextView tvCotent1 = dialog.findViewById(R.id.dalert_content1);
        if (StringHelper.IsEmpty(subtext)) {
            tvCotent1.setVisibility(View.GONE);
        } else {
            tvCotent1.setText(subtext);
            tvCotent1.setVisibility(View.VISIBLE);
        }

        // Unlike Alert, the title text is set only when it is non-empty.
        if (StringHelper.IsEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }


        // Clicking the single button hands the dialog to btnEvent, which must be non-null and is
        // responsible for dismissing it.
        bntLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnEvent.doAction(v, dialog, null);
            }
        });

        if (show) {
            dialog.show();
            WindowManager.LayoutParams lp1 = this.getWindow().getAttributes();
            lp1.alpha = 0.6f;
            this.getWindow().setAttributes(lp1);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = MyBaseactivity.this.getWindow().getAttributes();
                lp.alpha = 1.0f;
                MyBaseactivity.this.getWindow().setAttributes(lp);
            }
        });
        return dialog;
    }

    @Override
    public void LoadingDismiss() {
        try {
            // A built but hidden dialog is kept, so the next short Loading call reuses it. Any
            // exception from dismiss is swallowed, so this method never throws to its callers.
            if ((null != loading) && loading.isShowing()) {
                loading.dismiss();
                loading = null;
            }
        } catch (Exception ex) {
        }
    }
}
