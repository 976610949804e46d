/*
 * Runs the two-step account removal dialog for one phone number. On creation it asks the server
 * for a verification code and colors part of the tip text. The agree button sends the typed code
 * to the logout endpoint, and a successful reply starts a three-second countdown that clears the
 * cached session fields in Helper and opens RegisterActivity. Two CountDownTimers drive the UI: a
 * 60-second one relabels the SMS button and gates resending, and a one-shot 3-second one holds the
 * final screen. Cancel and the close icon dismiss the dialog; outside taps do not.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.PopupwindwowSignOutStep1Binding;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.ui.regist.RegisterActivity;
import com.galtetix.launcher.ui.regist.bean.RegistRequestBean;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class SignOutStep1Popup extends BasePopupWindow {

    private PopupwindwowSignOutStep1Binding mViewBinding;

    /**
     * Shown in the tip and sent with both the code request and the logout request; when it is null
     * or empty, no code is requested automatically.
     */
    private String phone;

    public SignOutStep1Popup(Context context,String phone) {
        super(context);
        this.phone = phone;
        // Outside taps are ignored so the dialog closes only through its own controls, which
        // matters once the final countdown hides them.
        setOutSideDismiss(false);
        setContentView(R.layout.popupwindwow_sign_out_step1);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mViewBinding = PopupwindwowSignOutStep1Binding.bind(contentView);
        // The tip is formatted first so the span indices below apply to the finished string, phone
        // number included.
        mViewBinding.tvTips.setText(getContext().getString(R.string.sign_out_step,phone));
        if (!StringHelper.IsNullString(phone)) {
            doSMS(phone);
        }
        // 创建一个SpannableStringBuilder对象，传入你的原始文字
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mViewBinding.tvTips.getText());
        // 定义你想设置颜色的文字部分的起始和结束索引
        int startIndex = 5;
        // Characters 5 through 16 of the formatted tip get the color;
        // SpannableStringBuilder.setSpan throws IndexOutOfBoundsException when the text is shorter
        // than 17 characters, so the string resource and the inserted phone must keep it at least
        // that long.
        int endIndex = 17;
        // The ClickableSpan has an empty onClick and is used only for updateDrawState, which
        // paints the range in the given color without an underline.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 设置文字的颜色
                ds.setColor(getContext().getColor(R.color.color_007FE9));
                ds.setUnderlineText(false); // 关闭下划线
            }
            @Override
            public void onClick(@NonNull View widget) {
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置TextView允许显示超链接
        mViewBinding.tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        // 将设置了颜色的SpannableStringBuilder设置给TextView显示
        mViewBinding.tvTips.setText(spannableStringBuilder);

        mViewBinding.tvAgree.setOnClickListener(view -> {
            // The code field must hold text before the logout request is sent; the server does the
            // actual check of the code.
            if (StringHelper.IsNullString(mViewBinding.editCode.getText().toString())){
                Toast.makeText(getContext(),"请输入验证码",Toast.LENGTH_SHORT).show();
                return;
            }
            logout();
        });

        mViewBinding.tvCancel.setOnClickListener(v -> dismiss());
        mViewBinding.ivClose.setOnClickListener(v->dismiss());
        mViewBinding.tvSms.setOnClickListener(view -> {
            // A resend is possible only after the 60-second timer has finished and put the resend
            // label on the button, so taps during the countdown send nothing.
            if (mViewBinding.tvSms.getText().equals("重新获取")){
                doSMS(phone);
            }
        });
    }



    @Override
    public void onPopupLayout(Rect popupRect, Rect anchorRect) {
        super.onPopupLayout(popupRect, anchorRect);

    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss();
    }

    private void doSMS(String phone) {
        RegistRequestBean requestBean = new RegistRequestBean();
        requestBean.setPhone(phone);
        requestBean.setSendType(4);
        // The code request goes out without extra headers, unlike the logout call, which adds
        // HeadUtils.ProductionHeader().
        OkGoUtils.postRegistJson("/loginSDK/sendCode", GsonUtil.toJson(requestBean), null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        int code = json.optInt("code");
                        String msg = json.optString("msg");
                        // Only code 200 starts the 60-second countdown; any other code, an empty
                        // body or unparsable JSON leaves the button text as it was and shows
                        // nothing.
                        if (200 == code) {
                            startSmsDownTimer();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(getContext(),"获取验证码失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void logout(){
        RegistRequestBean requestBean = new RegistRequestBean();
        requestBean.setPhone(phone);
        requestBean.setCode(mViewBinding.editCode.getText().toString());
        // Sends the phone and the typed code; code 200 switches the dialog to its final state, and
        // any other code shows the server's msg when it is not empty.
        OkGoUtils.postRegistJson("/loginSDK/logout", GsonUtil.toJson(requestBean), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        int code = json.optInt("code");
                        String msg = json.optString("msg");
                        if (200 == code) {
                            // Showing the countdown and hiding the bottom buttons and close icon
                            // leaves no way out of the dialog until the timer's onFinish runs.
                            mViewBinding.tvCountDownTimer.setVisibility(View.VISIBLE);
                            mViewBinding.llBottom.setVisibility(View.GONE);
                            mViewBinding.ivClose.setVisibility(View.GONE);
                            startDownTimer();
                        } else {
                            if (!StringHelper.IsNullString(msg)) {
                                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(getContext(),"获取验证码失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void startDownTimer() {
        try {
            // The null check makes the countdown one-shot: a second successful reply does not
            // create another timer, so the session is cleared only once.
            if (countDownTimer == null) {
                countDownTimer = new CountDownTimer(3000, 1000) {//三秒后退出登录
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Adding 1 to the whole seconds left shows 3, 2, 1: a first tick of about
                        // 2999 ms gives 2 + 1 = 3, and the last tick of about 999 ms gives 0 + 1 =
                        // 1.
                        mViewBinding.tvCountDownTimer.setText(getContext().getString(R.string.sign_out_countdown_timer,String.valueOf(millisUntilFinished / 1000+1)));
                    }

                    @Override
                    public void onFinish() {
                        // Clearing these Helper fields drops the cached login, family and VIP
                        // state before RegisterActivity starts, so the next screen begins signed
                        // out.
                        Helper.token = "";
                        Helper.familyId = "";
                        Helper.vipID="";
                        Helper.ts_user_id = "";
                        Helper.ISVIP = false;
                        Helper.ISFresit = false;
                        LauncherApplication.getInstance().CloseStepActivity();
                        Intent mainActivity = new Intent(getContext(), RegisterActivity.class);
                        getContext().startActivity(mainActivity);
                       dismiss();
                    }
                };
                countDownTimer.start();
            }
        } catch (Exception e) {
            // If building or starting the timer throws, the dialog closes without clearing the
            // session.
            dismiss();
            e.printStackTrace();
        }
    }

    private CountDownTimer countDownTimer;

    private void startSmsDownTimer() {
        try {
            // Unlike the logout timer, this one is not kept in a field; a new one starts for every
            // successful code request.
            new CountDownTimer(60000, 1000) {// 60秒后可重新获取验证码
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so a tick at 59999 ms shows "59s".
                    mViewBinding.tvSms.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // The tvSms click handler compares against this exact text before it allows a
                    // resend.
                    mViewBinding.tvSms.setText("重新获取");
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
