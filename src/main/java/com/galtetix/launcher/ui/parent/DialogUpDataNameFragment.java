/*
 * Shows a full-screen dialog where the user types a new nickname, checks it locally, then sends it
 * first to a sensitive-word check and, if that passes, to a user-update request. doExchangeVip
 * starts the chain, checkWords and setUserInfoUtil make the two network calls in order, and the
 * update result comes back through globalHandler to handleMessage. There, message 1 toasts, posts
 * "updataname" on LiveDataBus and closes the dialog, while message 2 only toasts a failure. A
 * single loading dialog, held in the field loading, stays up across both requests and is removed
 * by whichever step ends the chain.
 */
package com.galtetix.launcher.ui.parent;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.CheckWordsRequest;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.ButtonUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LiveDataBus;
import com.galtetix.launcher.util.MyGlobalHandler;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MyGlobalHandler.MessageHandler so that update results sent with globalHandler.sendMsg
 * arrive in handleMessage, keyed by msg.what.
 */
public class DialogUpDataNameFragment extends DialogFragment implements MyGlobalHandler.MessageHandler {
    private ImageView iv_head;
    private TextView button_redeem;
    private EditText input_code;
    private CountDownTimer countDownTimer;
    private TextView tv_date;
    private TextView tv_diss;
    private RelativeLayout ll_con;
    private LinearLayout ll_context1;
    private ConstraintLayout ll_context2;
    private String expirationTime;
    /**
     * Set in onAttach and used for toasts, the loading dialog and the handler, so those steps only
     * work once the fragment is attached.
     */
    private Context mContext;
    private MyGlobalHandler globalHandler;
    /**
     * Holds at most one loading dialog; null means none has been built, and LoadingDismiss and
     * onDestroy reset it to null after dismissing.
     */
    protected Dialog loading;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 拦截按下事件，触摸在对话框内时隐藏键盘
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is consumed; every other action returns false so it keeps its
                // normal handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 判断触摸事件是否在对话框外部
                    if (isTouchOutsideDialog(event)) {
                        Log.e("zjq_dialog", "zjq_dialog1");
                        return true; // 返回true表示事件已被处理
                    } else {
                        Log.e("zjq_dialog", "zjq_dialog2");
                        // 隐藏键盘
                        hideKeyboard();
                        return true; // 返回true表示事件已被处理
                    }
                }
                return false;
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点动其它地方消失
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying the current attributes first keeps every window setting other than the size
            // and gravity changed below.
            layoutParams.copyFrom(getDialog().getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Has to run here, before the DialogFragment sets its content view, because a window
            // feature cannot be requested after that.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_updata, container, false);
        // Created per view; the update callbacks post to it, so it must exist before the redeem
        // button can be used.
        globalHandler = new MyGlobalHandler(mContext, this);
        ll_con = view.findViewById(R.id.ll_con);
        iv_head = view.findViewById(R.id.iv_head);
        ImageView cancel = view.findViewById(R.id.iv_vip_close);// 取消按钮
        ll_context1 = view.findViewById(R.id.ll_context1);
        input_code = view.findViewById(R.id.input_code);
        button_redeem = view.findViewById(R.id.button_redeem);
        ll_context2 = view.findViewById(R.id.ll_context2);
        tv_date = view.findViewById(R.id.tv_date);
        tv_diss = view.findViewById(R.id.tv_diss);
        View cl_root = view.findViewById(R.id.cl_root);
        cl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏键盘
                hideKeyboard();
            }
        });
        button_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the submit chain only when ButtonUtils.isFastDoubleClick returns false, so
                // rapid repeat taps do not start duplicate requests.
                if (!ButtonUtils.isFastDoubleClick()) {
                    doExchangeVip();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    //校验昵称后提交修改
    private void doExchangeVip() {
        // String length counts every character, so "" is rejected as empty, an 8-character name
        // passes and a 9-character one such as "abcdefghi" is refused.
        if (StringHelper.IsEmpty(input_code.getText().toString())) {
            Toast.makeText(mContext, "昵称不能为空!", Toast.LENGTH_SHORT).show();
            return;
        } else if (input_code.getText().toString().length() > 8) {
            Toast.makeText(mContext, "请不要超过8个中文字符!", Toast.LENGTH_SHORT).show();
            return;
        }
        // With bool false the loading view is the 180dp box with the default icon, and the empty
        // message and 0 image are overridden; cancelable is false, so Back does not close it
        // mid-request.
        Loading("", 0, true, false, mContext);
        checkWords();
    }

    private void checkWords() {
        // The endpoint receives a JSON array holding one CheckWordsRequest whose sensitive word is
        // the whole nickname.
        List<CheckWordsRequest> checkWordsRequests = new ArrayList<>();
        CheckWordsRequest checkWordsRequest = new CheckWordsRequest();
        checkWordsRequest.setSensitiveWord(input_code.getText().toString());
        checkWordsRequests.add(checkWordsRequest);
        OkGoUtils.postJson(UrlUtil.CHECK_WORDS, GsonUtils.toJson(checkWordsRequests), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(body, BaseResponseBean.class);
                    // The loading dialog is left showing on success, because setUserInfoUtil
                    // continues under it and dismisses it itself.
                    if (baseResponseBean.getCode() == 200) {
                        setUserInfoUtil();
                    } else {
                        ToastUtils.showShort(baseResponseBean.getMsg());
                        LoadingDismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(getString(R.string.server_side_exception));
                    LoadingDismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport error only removes the loading dialog, with no toast.
                LoadingDismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void setUserInfoUtil() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sysUserid", Helper.ts_user_id);
        jsonObject.addProperty("name", input_code.getText().toString());

        OkGoUtils.putRegistJson(UrlUtil.UPDATE_USER, GsonUtils.toJson(jsonObject), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Dismissed before the body is checked, so even a null body leaves no spinner; in
                // that case no message is sent and the dialog stays open.
                LoadingDismiss();
                String body = response.body();
                if (response != null && body != null) {
                    // Reads the name from the input field at send time, the same text that was
                    // just checked.
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(response.body(), BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        // What 1 leads handleMessage to announce the new name and close the
                        // dialog; what 2 only shows the failure toast.
                        globalHandler.sendMsg(1, 1);
                    } else {
                        globalHandler.sendMsg(2, 1);
                        Toast.makeText(mContext, baseResponseBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The failure path relies on handleMessage to call LoadingDismiss, since this
                // callback does not.
                globalHandler.sendMsg(2, 1);
            }
        });
    }

    protected void Loading(String message, int imgres, boolean show, boolean bool, Context context) {
        // The first call builds a dialog that cannot be cancelled. Later calls reuse it and only
        // call show if it is hidden and show is true.
        if (loading == null)
            Loading(message, imgres, show, false, bool, context);
        else if (!(loading.isShowing()) && show) {
            loading.show();
        }
    }

    protected void Loading(String message, int imgres, boolean show, boolean cancelable, boolean bool, Context context) {
        // Each call replaces the field, so the caller must make sure no earlier loading dialog is
        // still showing.
        loading = new Dialog(context, R.style.LoadingDialog);
        LinearLayout ViewLoading = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_loading, null);
        ImageView img = ViewLoading.findViewById(R.id.iv_img);
        TextView tv_loadingtext = ViewLoading.findViewById(R.id.tv_loadingtext);
        RelativeLayout rl_loading = ViewLoading.findViewById(R.id.rl_loading);
        img.setImageResource(imgres);
        tv_loadingtext.setText(message);
        // When bool is false, the chosen image is replaced by icon_loading_load and the box gets
        // dialog_bg1.
        if (!bool) {
            rl_loading.setBackgroundResource(R.drawable.dialog_bg1);
            img.setImageResource(R.drawable.icon_loading_load);
        }
        loading.setCancelable(cancelable);
        loading.setContentView(ViewLoading);
        loading.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = loading.getWindow().getAttributes();
        // bool picks the window size: the full parent, or a fixed square of 180dp converted to
        // pixels through DeviceHelper.Dip2Px.
        if (bool) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {

            ViewLoading.setBackgroundResource(R.color.transparent);
            lp.width = DeviceHelper.Dip2Px(context, 180);
            lp.height = DeviceHelper.Dip2Px(context, 180);
        }
        loading.getWindow().setAttributes(lp);
        if (show)
            loading.show();
    }

    public void LoadingDismiss() {
        try {
            // Only a showing dialog is dismissed and cleared; a built but hidden one stays in the
            // field for Loading to show again. Exceptions from dismissing are swallowed.
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
                loading = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed on destroy whatever its state, so a request still in flight cannot leave the
        // spinner on screen.
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // 1 is update success, 2 is update failure, and 3 only dismisses the loading dialog.
        switch (msg.what) {
            case 1:
                LoadingDismiss();
                Toast.makeText(mContext, "修改名称成功", Toast.LENGTH_SHORT).show();
                // Sends "1" on the "updataname" channel of LiveDataBus before closing the dialog,
                // so observers of that channel can react to the new name.
                LiveDataBus.get().with("updataname").setValue("1");
                dismiss();
                break;
            case 2:
                LoadingDismiss();
                Toast.makeText(mContext, "修改名称失败", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                LoadingDismiss();
                break;
        }
    }

    private void hideKeyboard() {
        if (getActivity() != null && getView() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    private boolean isTouchOutsideDialog(MotionEvent event) {
        int[] location = new int[2];
        // Compares screen-space raw touch coordinates with the decor view's bounds. For example, a
        // decor at (0,0) that is 1080 by 1920 treats a rawX of 1100 as outside.
        getDialog().getWindow().getDecorView().getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int width = getDialog().getWindow().getDecorView().getWidth();
        int height = getDialog().getWindow().getDecorView().getHeight();
        return event.getRawX() < x || event.getRawX() > x + width || event.getRawY() < y || event.getRawY() > y + height;
    }
}
