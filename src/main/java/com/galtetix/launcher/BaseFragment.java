/*
 * Provides the shared base for the launcher's fragments, holding state that subclasses reuse.
 * onCreate captures the host activity, the arguments bundle and the screen size, and those values
 * then feed the dialogs, navigation and WebView helpers. Navigation funnels through the SwitchView
 * overloads, which end in startActivity or startActivityForResult. The Loading overloads and
 * LoadingDismiss share one loading dialog field. A configured WebView exposes this fragment to
 * page script, and those script callbacks hop onto the UI thread before showing image previews.
 * Exam launches build a JSON payload from cached student data and pass it to ExamActivity as the
 * "data" extra.
 */
package com.galtetix.launcher;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galtetix.launcher.bean.HomeWorkBean;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.ui.camera.CameraActivity;
import com.galtetix.launcher.ui.regist.RegisterActivity;
import com.galtetix.launcher.ui.train.ExamActivity;
import com.galtetix.launcher.ui.vip.DialogExchangeFragment;
import com.galtetix.launcher.ui.work.CameraCorrectActivity;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.CameraPermissionHelper;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.ImagePreviewHelper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PackageUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement refresh and may override onPageFinish; everything else works once the
 * fragment has been attached and created.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The single loading dialog shared by both Loading overloads; LoadingDismiss resets it to null
     * so the next call builds a fresh one.
     */
    protected Dialog loading;
    /**
     * Holds the most recent toast created by ShowToast or ShowLongToast; each call replaces it.
     */
    protected Toast toast;
    /**
     * The fragment arguments, or an empty bundle when none were given, so it is never null after
     * onCreate; setDataInfo later replaces it with the exam payload bundle.
     */
    protected Bundle pdata;
    /**
     * Declared for subclasses; nothing in this class assigns it.
     */
    protected View baseView;
    /**
     * Screen width in pixels, filled in onCreate; the dialogs size themselves from it, so it stays
     * 0 if they are built before onCreate runs.
     */
    protected int windowW = 0;
    protected int windowH = 0;
    /**
     * Set in onAttach, so it is available earlier than superThis and is used by initWebView and
     * loginOut.
     */
    public Context mContext;
    private ScheduledExecutorService scheduler;
    /**
     * Bound to the main looper, so the delayed logout runnable in loginOut runs on the UI thread.
     */
    Handler handler=new Handler(Looper.getMainLooper());


    /**
     * Host activity captured in onCreate; navigation, network checks and UI-thread posting from
     * script callbacks all go through it.
     */
    protected Activity superThis;

    /**
     * Needs a host activity at this point, because superThis.getWindowManager() is dereferenced
     * straight away. Example: a 1080x2340 display sets windowW to 1080 and windowH to 2340.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        superThis=getActivity();
        pdata = getArguments();
        if (pdata == null) {
            pdata = new Bundle();
        }
        // getMetrics on the default display reports the usable display size, which is what the
        // dialog width calculations below rely on.
        DisplayMetrics dm = new DisplayMetrics();
        superThis.getWindowManager().getDefaultDisplay().getMetrics(dm);
        windowW=dm.widthPixels;
        windowH=dm.heightPixels;
    }

    /**
     * Runs before onCreate in the fragment lifecycle, so mContext is ready by the time onCreate
     * and later helpers use it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext=context;
    }
    /**
     * 设置图标
     *
     * @param keyName
     * @param textView
     */
    public void setIcon(String keyName, TextView textView) {
        // Puts the subject's icon at the left edge of the TextView and leaves the other three
        // sides empty. Both politics-type names share one icon, and any unknown subject falls back
        // to that same icon. A null keyName throws NullPointerException, because a Java switch on
        // a null String does.
        switch (keyName) {
            case "数学":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shuxue2, 0, 0, 0);
                break;
            case "语文":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yuwen2, 0, 0, 0);
                break;
            case "英语":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yingyu2, 0, 0, 0);
                break;
            case "物理":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.wuli2, 0, 0, 0);
                break;
            case "化学":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.huaxue2, 0, 0, 0);
                break;
            case "生物":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shengwu2, 0, 0, 0);
                break;
            case "科学":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.kexue, 0, 0, 0);
                break;
            case "政治":
            case "道法":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zhengzhi2, 0, 0, 0);
                break;
            case "历史":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lishi2, 0, 0, 0);
                break;
            case "地理":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dili2, 0, 0, 0);
                break;
            default:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zhengzhi2, 0, 0, 0);
                break;

        }

    }
    /**
     * Works like setIcon, but draws the alternate set of icon resources for the same subject
     * names, with the same fallback and the same null rule.
     */
    public void setIconEd(String keyName, TextView textView) {
        switch (keyName) {
            case "数学":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shuxue, 0, 0, 0);
                break;
            case "语文":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yuwen, 0, 0, 0);
                break;
            case "英语":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yingyu, 0, 0, 0);
                break;
            case "物理":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.wuli, 0, 0, 0);
                break;
            case "化学":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.huaxue, 0, 0, 0);
                break;
            case "生物":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shengwu, 0, 0, 0);
                break;
            case "科学":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.kexue2, 0, 0, 0);
                break;
            case "政治":
            case "道法":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zhengzhi, 0, 0, 0);
                break;
            case "历史":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lishi, 0, 0, 0);
                break;
            case "地理":
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dili, 0, 0, 0);
                break;
            default:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zhengzhi, 0, 0, 0);
                break;

        }

    }

    /**
     * Returns quietly when the fragment is detached or has no view, because the window token is
     * taken from the fragment's root view.
     */
    public void hideKeyboard() {
        if (getActivity()==null||getView()==null){return;}
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Starts the activity only while the fragment is added, because startActivity on a detached
     * fragment throws.
     */
    private void SwitchView(Intent intent, Bundle bundle, boolean flag) {
        if (bundle != null && !bundle.isEmpty()) {
            intent.putExtras(bundle);
        }
        if (isAdded()) {
            startActivity(intent);
        }
    }
    /**
     * Unlike the plain overload, this does not check isAdded, and requireActivity throws when the
     * fragment is detached. When flag is false, overridePendingTransition(0, 0) suppresses the
     * enter and exit animation.
     */
    private void SwitchView(Intent intent, Bundle bundle, boolean flag,int requestCode) {
        if (bundle != null && !bundle.isEmpty()) {
            intent.putExtras(bundle);
        }
        // The result comes back through this fragment's onActivityResult with the same
        // requestCode.
        startActivityForResult(intent, requestCode);
        if (!flag) requireActivity().overridePendingTransition(0, 0);
    }

    /**
     * Resolves the target by class name inside this app's package, so ClassName must be the fully
     * qualified name of an activity the app declares.
     */
    protected void SwitchView(String ClassName, Bundle bundle, boolean isLeft) {
        Intent intent = new Intent();
        intent.setClassName(superThis, ClassName);
        SwitchView(intent, bundle, isLeft);
    }

    /**
     * Same name-based lookup as above, but launched for a result through the requestCode path.
     */
    protected void SwitchView(String ClassName, Bundle bundle, boolean isAnim,int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(superThis, ClassName);
        SwitchView(intent, bundle, isAnim,requestCode);
    }

    /**
     * Defaults the animation flag to false.
     */
    protected void SwitchView(String ClassName, Bundle bundle) {
        SwitchView(ClassName, bundle, false);
    }

    protected void SwitchView(String ClassName) {
        SwitchView(ClassName, null, false);
    }

    /**
     * Every Class-based overload without a requestCode ends here and starts the activity only
     * while the fragment is added.
     */
    protected void SwitchView(Class<?> cls, Bundle bundle, boolean isAnim) {
        SwitchView(new Intent(superThis, cls), bundle, isAnim);
    }

    /**
     * Class-based form of the for-result path; with isAnim false the transition animation is
     * turned off.
     */
    protected void SwitchView(Class<?> cls, Bundle bundle, boolean isAnim,int requestCode) {
        SwitchView(new Intent(superThis, cls), bundle, isAnim,requestCode);
    }

    protected void SwitchView(Class<?> cls, Bundle bundle) {
        SwitchView(cls, bundle, false);
    }
    protected void SwitchView(Class<?> cls, Bundle bundle,int requestCode) {
        SwitchView(cls, bundle, false,requestCode);
    }

    protected void SwitchView(Class<?> cls) {
        SwitchView(cls, null);
    }

    /**
     * The forward-result flag is added only when a non-empty bundle is supplied. This overload
     * calls startActivity directly, without the isAdded check.
     */
    protected void SwitchView(Class<?> cls, Bundle bundle, boolean isAnim, boolean more) { //more 是否转发结果
        Intent intent = new Intent(superThis, cls);
        if (bundle != null && !bundle.isEmpty()) {
            if (more) {
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            }
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Shortcut for opening the camera screen with no extras.
     */
    protected void switchToCameraActivity() {
        switchToCameraActivity(null);
    }

    /**
     * Hands the navigation to CameraPermissionHelper as a callback, so whether and when the camera
     * screen opens depends on that helper.
     */
    protected void switchToCameraActivity(Bundle bundle) {
        CameraPermissionHelper.requestCameraThen(() -> SwitchView(CameraActivity.class, bundle));
    }

    /**
     * Shortcut for opening the correction camera screen with no extras.
     */
    protected void switchToCameraCorrectActivity() {
        switchToCameraCorrectActivity(null);
    }

    /**
     * Same callback pattern as switchToCameraActivity, but for the correction camera screen.
     */
    protected void switchToCameraCorrectActivity(Bundle bundle) {
        CameraPermissionHelper.requestCameraThen(() -> SwitchView(CameraCorrectActivity.class, bundle));
    }

    /**
     * Returns true when the server response signals a session problem and has been handled, and
     * false otherwise. json must not be null, because contains is called on it. When both markers
     * appear, the "invalid token" branch wins.
     */
    public boolean loginOut(String json) {
        if (json.contains("invalid token")) {
            ACache aCache = ACache.get();
            if (isAdded()) {
                try {
                    // Runs before Helper.token is cleared further down, so the server's "data"
                    // message is toasted only when a token was set and
                    // ClickUtils.isMultiClickClick allows it. A malformed body is caught, and the
                    // logout continues anyway.
                    if (ClickUtils.isMultiClickClick(mContext) && !StringHelper.IsNullString(Helper.token)) {
                        JSONObject object = new JSONObject(json);
                        final String msg = object.optString("data");
                        UIThreadExecutor.runOnUiThread(() -> ShowLongToast(msg));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Wipes the cached session identifiers and the in-memory token, so the next requests
            // go out without credentials.
            aCache.put("token", "");
            aCache.put("ts_user_id", "");
            aCache.put("familyId", "");
            Helper.token = "";
            // Waits 2000 ms so the toast can be read, then opens registration and asks the
            // application to close every activity. It skips both when the fragment has been
            // detached meanwhile.
            handler.postDelayed(() -> {
                if (!isAdded()) return;
                SwitchView(RegisterActivity.class);
                LauncherApplication.getInstance().CloseAllActivities();
            },2000);
            return true;
        } else if (json.contains("token not found")) {  //没有登录，跳转首页
            SwitchView(MainActivity.class);
            return true;
        }
        return false;
    }

    /**
     * Builds a two-button dialog at 70% of the screen width. A title or button whose text is empty
     * is hidden. Returns null when the fragment is detached; otherwise the dialog is returned
     * whether or not it was shown, so the caller can show it later.
     */
    protected Dialog Alert(Context context, String strTitle, String strContent, String strBntLeft, String strBntRight, boolean isShow,boolean isCancel,
                           final IActionListener<Dialog> btnLeftEven, final IActionListener<Dialog> btnRightEven) {
        if (!isAdded())return null;
        final Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        // isCancel controls whether back press and outside taps close the dialog; the buttons
        // never dismiss it themselves, so the listeners must.
        dialog.setCancelable(isCancel);
        dialog.setContentView(R.layout.dialog_alert);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Example: windowW 1080 gives 1080 * 0.7 = 756.0, so the dialog is 756 px wide.
        p.width = (int) (windowW * 0.7); //宽度为屏幕的70%
        dialogWindow.setAttributes(p);
        LinearLayout ll_dialog_root_view = (LinearLayout) dialog.findViewById(R.id.ll_dialog_alert_root_view);
        TextView tvBntLeft = (TextView) dialog.findViewById(R.id.dalert_bntleft);
        tvBntLeft.setText(strBntLeft);
        TextView tvBntRight = (TextView) dialog.findViewById(R.id.dalert_bntright);
        tvBntRight.setText(strBntRight);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.dalert_title);
        tvTitle.setText(strTitle);
        TextView tvContent = (TextView) dialog.findViewById(R.id.dalert_content);
        tvContent.setText(strContent);

        if (StringHelper.IsEmpty(strTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }
        if (StringHelper.IsEmpty(strBntLeft)) {
            tvBntLeft.setVisibility(View.GONE);
        } else {
            tvBntLeft.setVisibility(View.VISIBLE);
        }
        if (StringHelper.IsEmpty(strBntRight)) {
            tvBntRight.setVisibility(View.GONE);
        } else {
            tvBntRight.setVisibility(View.VISIBLE);
        }

        // Each listener gets the dialog so it can dismiss it. A listener passed as null throws
        // NullPointerException when its button is tapped.
        tvBntLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLeftEven.doAction(v, dialog, null);
            }
        });
        tvBntRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnRightEven.doAction(v, dialog, null);
            }
        });
        if (isShow) dialog.show();
        return dialog;
    }

    /**
     * Single-button variant with an optional second content line. The isRed and anInt parameters
     * are not read. context must be an Activity, because it is cast to one when the window is
     * dimmed and restored.
     */
    protected Dialog AlertSingle(final Context context, String strTitle, String strContent, String strContent1, String strBnt, boolean isRed,
                                 int anInt, boolean isShow, boolean isCancel,final IActionListener<Dialog> btnEven) {
        if(!isAdded())return null;
        final Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        dialog.setCancelable(isCancel);
        dialog.setContentView(R.layout.dialog_alert_single);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (windowW * 0.7); //宽度为屏幕的70%
        dialogWindow.setAttributes(p);
        LinearLayout ll_dialog_root_view = (LinearLayout) dialog.findViewById(R.id.ll_dialog_alert_root_view);
        TextView tvBnt = dialog.findViewById(R.id.dalert_bnt);
        tvBnt.setText(strBnt);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.dalert_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.dalert_content);
        tvContent.setText(strContent);
        TextView tvContent1 = (TextView) dialog.findViewById(R.id.dalert_content1);
        if (StringHelper.IsEmpty(strContent1)) {
            tvContent1.setVisibility(View.GONE);
        } else {
            tvContent1.setText(strContent1);
            tvContent1.setVisibility(View.VISIBLE);
        }
        if (StringHelper.IsEmpty(strTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(strTitle);
            tvTitle.setVisibility(View.VISIBLE);
        }
        tvBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnEven.doAction(v, dialog, null);
            }
        });
        // Showing is posted to the UI thread, and the host window's alpha is lowered to 0.6 so the
        // screen behind the dialog fades.
        if (isShow)
            UIThreadExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                    Window window = ((Activity) context).getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.alpha = 0.6f;
                    ((Activity) context).getWindow().setAttributes(lp);
                }
            });
        // Puts the host window alpha back to 1 on any dismissal, whether from the button listener,
        // back press or code.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });

        return dialog;
    }

    /**
     * Does nothing when the fragment is detached or the text is empty. The application context is
     * used, so the toast does not depend on the fragment's activity.
     */
    public void ShowToast(final String info) {
        if (!isAdded())return;
        if (!StringHelper.IsEmpty(info) && isAdded()) {
            UIThreadExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Building and showing the toast happens inside the UI-thread runnable, so
                    // callers on background threads can use this method too.
                    toast = Toast.makeText(LauncherApplication.getInstance().getApplicationContext(), info, Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        }
    }

    /**
     * Long-duration twin of ShowToast with the same detached and empty-text guards.
     */
    public void ShowLongToast(final String info) {
        if (!isAdded()) return;
        if (StringHelper.IsEmpty(info)) return;
        UIThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast = Toast.makeText(LauncherApplication.getInstance().getApplicationContext(), info, Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    /**
     * 判断是否断网
     *
     * @param isTip 是否显示提示框
     * @return
     */
    protected boolean LinkOffline(boolean isTip) {
        // Returns true when DeviceHelper reports no connection. The optional toast reads a
        // resource string, so isTip true requires the fragment to be attached.
        if (!DeviceHelper.NetworkConnected(superThis)) {
            if (isTip) {
                ShowToast(getResources().getString(R.string.network_disconnect));
            }
            return true;
        }
        return false;
    }

    /**
     * Builds the dialog only when none exists. It then passes isOutside on as the isBig flag and
     * always makes the dialog non-cancelable. With a dialog already present, it only re-shows it
     * when action is true and it is hidden, so the new text and image are ignored.
     */
    protected void Loading(String strInfo, int imgId, boolean action, boolean isOutside, Context context) {
        if(!isAdded())return;
        if (loading == null) {
            Loading(strInfo, imgId, action, false, isOutside, context);
        } else {
            if (!loading.isShowing() && action) loading.show();
        }
    }

    /**
     * Always builds a new dialog and overwrites the loading field.
     */
    protected void Loading(String strInfo, int imgId, boolean action, boolean isCanel, boolean isBig, Context context) {
        if(!isAdded())return;
        // Built with the caller's context rather than the application context, because a dialog
        // window needs an activity context.
        loading = new Dialog(context, R.style.LoadingDialog);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout root = (LinearLayout) inflater.inflate(
                R.layout.view_loading, null);
        ImageView imgLoading = (ImageView) root.findViewById(R.id.iv_img);
        TextView tvLoadingText = (TextView) root.findViewById(R.id.tv_loadingtext);
        RelativeLayout rl_loading = (RelativeLayout) root.findViewById(R.id.rl_loading);

        imgLoading.setImageResource(imgId);
        tvLoadingText.setText(strInfo);
        // The small style replaces the caller's imgId with the built-in loading icon and its own
        // background, so imgId only takes effect when isBig is true.
        if (!isBig) {
            rl_loading.setBackgroundResource(R.drawable.dialog_bg1);
            imgLoading.setImageResource(R.drawable.icon_loading_load);
        }
        loading.setCancelable(isCanel);
        loading.setContentView(root);
        loading.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = loading.getWindow().getAttributes();
        // Big mode fills the screen. Small mode is a 180 dp square, converted by
        // DeviceHelper.Dip2Px, so at density 2.0 it is 360 px.
        if (isBig) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            root.setBackgroundResource(R.color.transparent);
            lp.width = DeviceHelper.Dip2Px(context, 180);
            lp.height = DeviceHelper.Dip2Px(context, 180);
        }
        loading.getWindow().setAttributes(lp);
        if (action)
            loading.show();
    }

    /**
     * Posts the dismissal to the UI thread, because dialogs must be dismissed there. An
     * IllegalArgumentException from dismissing a dialog whose window is already gone is logged
     * instead of crashing.
     */
    public void LoadingDismiss() {
        try {
            UIThreadExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loading != null && loading.isShowing()) {
                            LogUtil.e("===>取消弹窗" + isAdded() + ", " + loading);
                            loading.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        Log.e("BaseFragment", "Dialog dismiss failed: " + e.getMessage());
                    } finally {
                        // Clearing the field in finally makes the next Loading call build a new
                        // dialog, even when dismissal failed or the dialog was not showing.
                        loading = null;
                    }
                }
            });
        } catch (Exception e) {
            Log.e("BaseFragment", "LoadingDismiss error: " + e.getMessage());
        }
    }

    /**
     * Dismisses any loading dialog before the view goes away, so the dialog does not outlive the
     * fragment's UI.
     */
    @Override
    public void onDestroyView() {
        LoadingDismiss();
        super.onDestroyView();
    }

    /**
     * 通过反射预先创建 WebViewFactory 的 sProviderInstance
     */
    public static void hookWebView() {
        // Reads the non-public WebViewFactory provider field by reflection and, if it is still
        // empty, builds a provider and stores it there. Any reflection failure, including
        // platforms that block access to these members, is caught as a Throwable and only logged.
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            Object sProviderInstance = field.get(null);
            // An existing provider means the framework has already set one up, so nothing is
            // replaced.
            if (sProviderInstance != null) {
                Log.i("hookWebView", "sProviderInstance isn't null");
                return;
            }

            // getProviderClass is static, so the receiver passed to invoke is ignored.
            Method getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            getProviderClassMethod.setAccessible(true);
            Class<?> factoryProviderClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor<?> delegateConstructor = delegateClass.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);
            // Below API 26 the provider is made through a public constructor that takes the
            // delegate; from API 26 on, a static factory method is used instead.
            if (sdkInt < 26) {//低于Android O版本
                Constructor<?> providerConstructor = factoryProviderClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
                }
            } else {
                // The factory method name is read from the framework constant, falling back to
                // "create" when the constant holds null.
                Field chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                chromiumMethodName.setAccessible(true);
                String chromiumMethodNameStr = (String) chromiumMethodName.get(null);
                Method staticFactory = factoryProviderClass.getMethod(
                        chromiumMethodNameStr == null ? "create" : chromiumMethodNameStr, delegateClass);//默认是create
                if (staticFactory != null) {
                    sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance());
                }
            }
            // Sets the static field (the receiver argument is ignored for static fields) only when
            // a provider was actually built; otherwise it logs the failure.
            if (sProviderInstance != null) {
                field.set("sProviderInstance", sProviderInstance);
                Log.i("hookWebView", "Hook success!");
            } else {
                Log.i("hookWebView", "Hook failed!");
            }
        } catch (Throwable e) {
            Log.w("hookWebView", e);
        }
    }

    /**
     * Does nothing for a null WebView. Otherwise it sets the zoom, a transparent background,
     * JavaScript, cache-first loading and UTF-8 encoding, then installs dialog handling and blocks
     * long presses. It reads mContext for the density, so the fragment must be attached.
     */
    protected void initWebView(WebView webView, Context context) {
        if (webView != null) {

            // Example: density 3.0 gives 3.0 / 1.92 * 100 = 156.25, which is truncated to an
            // initial scale of 156; density 1.92 gives exactly 100.
            float scaleValue = mContext.getResources().getDisplayMetrics().density / 1.92F * 100.0F;
            LogUtil.e("wzy---scale:" + scaleValue);
            webView.setInitialScale((int) scaleValue);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条一点空间
            webView.setBackgroundColor(0);
            webView.getSettings().setJavaScriptEnabled(true);//设置支持javaScript交互
            //对缓存数据进行控制
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.getSettings().setDefaultTextEncodingName("utf-8"); //设置默认字符编码
            // Page script can call this fragment's @JavascriptInterface methods (getImage,
            // getImages, showEbookImage) through the name "galtetix".
            webView.addJavascriptInterface(this, "galtetix");//添加js监听 这样html就能调用客户端
            // Page progress of 100 calls the onPageFinish hook, which subclasses override to act
            // on the loaded page.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    if (progress > 99) {
                        onPageFinish(view);
                    }
                }

                // Returning true tells WebView the app shows the dialog itself. The JsResult must
                // be confirmed or cancelled, or the page script stays blocked, which is why the
                // dialog cannot be cancelled by back press.
                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    new AlertDialog.Builder(context)
                            .setMessage(message)
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.confirm();
                                        }
                                    }
                            )
                            .setCancelable(false)
                            .create()
                            .show();
                    return true;
                }

                // Maps the two buttons to confirm and cancel, so the page's confirm() call gets
                // true or false; the dialog cannot be cancelled, so one of them is always chosen.
                @Override
                public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                    new AlertDialog.Builder(context)
                            .setMessage(message)
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.confirm();
                                        }
                                    }
                            )
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.cancel();
                                        }
                                    }
                            )
                            .setCancelable(false)
                            .create()
                            .show();
                    return true;
                }
            });

            // Consuming the long click, together with the two settings after it, stops the default
            // text selection menu and the haptic buzz.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
            webView.setLongClickable(false);
            webView.setHapticFeedbackEnabled(false);
        }
    }

    /**
     * Skips a null view or empty markup. The formData argument is not read.
     */
    protected void loadHtml(WebView webView, String html, boolean formData) {
        if (webView != null && !StringHelper.IsEmpty(html)) {
            // A null base URL makes WebView use about:blank as the origin, so relative links in
            // the markup have nothing to resolve against.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    /**
     * Scrolls down by one viewport height. Example: height 800 and current scrollY 300 give a
     * target of 1100, starting after 200 ms.
     */
    protected void WebViewScrollTo(WebView webView) {
        int y = webView.getHeight();
        WebViewScrollTo(webView, y + webView.getScrollY(), 200);
    }

    /**
     * Waits delayMillis before starting, so the scroll begins after any pending layout.
     */
    protected void WebViewScrollTo(WebView webView, int toY, long delayMillis) {
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Animates the view's scrollY property from its position when the runnable runs,
                // not when this method was called, over 1000 ms.
                ObjectAnimator animator = ObjectAnimator.ofInt(webView, "scrollY",
                        webView.getScrollY(), toY);
                animator.setDuration(1000);
                animator.start();
            }
        }, delayMillis);
    }

    /**
     * Called from page script through the "galtetix" bridge on a background thread, so after
     * filtering the URL it posts the preview to the UI thread.
     */
    @JavascriptInterface
    public void getImage(String url) {
        if (!ImagePreviewHelper.isPreviewableImageUrl(url)) {
            return;
        }
        superThis.runOnUiThread(() -> ShowImage(url));
    }

    /**
     * Script entry point for a multi-image preview. It parses and filters the JSON array first,
     * then clamps the index to the filtered list.
     */
    @JavascriptInterface
    public void getImages(String imgListJson, int pos) {
        final List<String> images = parsePreviewUrls(imgListJson);
        if (images.isEmpty()) {
            return;
        }
        // Example: pos 5 with 3 usable images gives index 2, and pos -1 gives 0.
        final int safeIndex = Math.max(0, Math.min(pos, images.size() - 1));
        superThis.runOnUiThread(() -> showImageGallery(images, safeIndex));
    }

    /**
     * Always returns a list and never null: it is empty for null or empty input and for malformed
     * JSON, and it holds only entries that pass ImagePreviewHelper's filter.
     */
    private static List<String> parsePreviewUrls(String imgListJson) {
        List<String> images = new ArrayList<>();
        if (StringHelper.IsNullString(imgListJson)) {
            return images;
        }
        try {
            JSONArray imgList = new JSONArray(imgListJson);
            for (int i = 0; i < imgList.length(); i++) {
                // optString with a default of "" turns nulls and missing values into empty text,
                // and trimming removes surrounding spaces before the URL is checked.
                String url = imgList.optString(i, "").trim();
                if (ImagePreviewHelper.isPreviewableImageUrl(url)) {
                    images.add(url);
                }
            }
        } catch (JSONException ignored) {
        }
        return images;
    }

    /**
     * A single image goes through ShowImage instead of the gallery, so pos is ignored in that
     * case.
     */
    protected void showImageGallery(List<String> images, int pos) {
        if (images == null || images.isEmpty()) {
            return;
        }
        if (images.size() == 1) {
            ShowImage(images.get(0));
            return;
        }
        ImagePreviewHelper.showGallery(superThis, images, pos);
    }

    /**
     * 跳转到其他项目
     *
     * @param msg
     */
    public void toPackage(final int msg, String data) {
        // Runs on the UI thread and stops with a toast when offline. It launches pkg +
        // ".MainActivity" in the package that PackageUtil maps msg to, passing data as the "data"
        // extra, with request code 100. Any exception during lookup or launch ends in the
        // not-installed toast.
        UIThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (LinkOffline(true)) {
                    return;
                }
                try {
                    String pkg = PackageUtil.getMessage(msg);
                    Intent intent = new Intent();
                    //包名.MainActivity
                    intent.setComponent(new ComponentName(pkg, pkg + ".MainActivity"));
                    //添加新项目的数据
                    intent.putExtra("data", data);
                    Log.e("zjq_data",data);
                    //带返回值跳转
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowLongToast("应用未安装");
                }
            }
        });
    }

    /**
     * Unlike toPackage, this uses the package's own launcher intent and does not check the
     * network. A null intent means no launchable activity was found, and the not-installed toast
     * is shown.
     */
    public void toAppByPkg(int msg, String data) {
        String message = PackageUtil.getMessage(msg);
        PackageManager pm = requireActivity().getPackageManager();

        // 获取对应包名的启动intent
        Intent intent = pm.getLaunchIntentForPackage(message);
        if (intent != null) {
            intent.putExtra("data", data);
            startActivityForResult(intent, 100);
        } else {
            ShowLongToast("应用未安装");
        }
    }

    // 设置考试信息
    public void setExamDataInfo(String subject, int type, String ChapterID, String No, String SpecialID) {
        // Builds the Exam object for setDataInfo. The ChapterID argument is stored as ExamID, and
        // empty optional values are left out. Example: type 5, ChapterID "a", No "3" and SpecialID
        // "" give {"type":5,"ExamID":"a","No":"3","ChapterID":"3"}.
        JSONObject exam = new JSONObject();
        try {
            exam.put("type", type);
            if (!StringHelper.IsEmpty(ChapterID)) {
                exam.put("ExamID", ChapterID);
            }
            if (!StringHelper.IsEmpty(SpecialID)) {
                exam.put("SpecialID", SpecialID);
            }
            if (!StringHelper.IsEmpty(No)) {
                exam.put("No", No);
            }
            // No is stored under ChapterID for every type except 20, which stores it as
            // individuationID instead; either key is written even when No is empty.
            if (type != 20) {
                exam.put("ChapterID", No);
            } else {
                exam.put("individuationID", No);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setDataInfo(0, subject, exam);
    }

    // 设置作业的考试信息
    public void setExamDataInfo(String subject, int type, HomeWorkBean.Records records) {
        // Copies the homework record's fields into the Exam object. JSON errors are printed and
        // the partly filled object is still launched.
        JSONObject exam = new JSONObject();
        try {
            exam.put("type", type);
            exam.put("ExamID", records.getStudentPaperId());
            exam.put("title", records.getAssignmentName());
            exam.put("reviewerType", records.getReviewerType());
            exam.put("status", records.getStatus());
            exam.put("correctStatus", records.getCorrectStatus());
            exam.put("isShowScore", records.isShowScore());
            exam.put("endDate", records.getEndDate());
            exam.put("isCheckAnswer", records.getIsCheckAnswer());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setDataInfo(0, subject, exam);
    }

    /**
     * Wraps the Exam object with the token, the student profile from XySpUtils, the term type, the
     * user id and the base URL. Only type 0 launches ExamActivity, with the JSON text as the
     * "data" extra. Any exception, such as missing student info, is printed and nothing is
     * launched.
     */
    protected void setDataInfo(int type, String subject, JSONObject exam) {
        try {
            JSONObject object = new JSONObject();
            object.put("token", Helper.token);
            // XySpUtils.getStudentInfo() is called for each field, so a null profile throws here
            // and is caught below.
            object.put("UserID", XySpUtils.getStudentInfo().getLearnID());
            object.put("Subject", subject);
            object.put("grade", XySpUtils.getStudentInfo().getGrade());
            object.put("term", XySpUtils.getStudentInfo().getTermId());
            object.put("termType", Helper.termType);
            object.put("academic", XySpUtils.getStudentInfo().getAcademic());
            object.put("deviceType", "801");
            object.put("ts_userid", Helper.ts_user_id);
            object.put("url", OkGoUtils.BASE_URL);
            Log.e("zjq_js",subject);
            // Starts the study timer for the subject before the type switch, so it runs even for a
            // type that launches nothing.
            TimeStudy.startTask(subject);
            // The payload bundle replaces pdata, so later reads of pdata in this fragment see the
            // exam data instead of the original arguments.
            switch (type) {
                case 0: {
                    object.put("Exam", exam);
                    String str = object.toString();
                    pdata = new Bundle();
                    pdata.putString("data", str);
                    SwitchView(ExamActivity.class, pdata);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns true and shows the exchange dialog when Helper.ISVIP is false, and returns false for
     * members. It needs an attached fragment for getParentFragmentManager.
     */
    public boolean isFrsitRegist(){
        if(!Helper.ISVIP){
            new DialogExchangeFragment().show(getParentFragmentManager(),"Exchange");
            return true;
        }else return false;
    }

    /**
     * Script entry point that skips empty URLs and then hands off to ShowImage on the UI thread,
     * where the URL is filtered again.
     */
    @JavascriptInterface
    public void showEbookImage(final String url) {
        if (!StringHelper.IsEmpty(url))
            superThis.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShowImage(url);
                }
            });
    }

    /**
     * Shows nothing for URLs that ImagePreviewHelper does not accept, so every preview path passes
     * through this filter.
     */
    public void ShowImage(final String url) {
        if (!ImagePreviewHelper.isPreviewableImageUrl(url)) {
            return;
        }
        ImagePreviewHelper.showSingle(superThis, url);
    }

    /**
     * Subclasses supply their own reload logic; nothing in this class calls it.
     */
    protected abstract void refresh();
    /**
     * Empty by default; it is called when WebView progress reaches 100.
     */
    protected void onPageFinish(WebView webView) {
    };
}
