/*
 * Runs a two-step password reset for a fixed phone number inside a popup: the user requests an SMS
 * code, enters it, then sets and confirms a new password. The onPasswordStep flag decides whether
 * the shared primary button advances to the password step or submits the reset. A CountDownTimer
 * locks the get-code button for 60 seconds after each successful send, and dismiss cancels it.
 * Both network callbacks first pass the body to handleLoginOut, then parse a code/msg reply and
 * show a toast. toast always posts to the UI thread, so any callback may call it.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.databinding.PopupwindowChangePasswordBinding;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.ui.regist.bean.RegistRequestBean;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;

import java.util.Objects;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 重置密码弹窗：输入短信码 -> 输入新密码 -> 调用 /loginSDK/forgetPassword。
 */
public class ChangePasswordPopup extends BasePopupWindow {

    /**
     * Bound in onViewCreated, so it is null before the content view exists; resetSmsButton checks
     * for that.
     */
    private PopupwindowChangePasswordBinding mViewBinding;

    private final String phone;
    private boolean onPasswordStep = false;
    private boolean smsCountingDown = false;
    private CountDownTimer smsCountDownTimer;

    /** 3-忘记密码 */
    private static final int SMS_SEND_TYPE_FORGET_PASSWORD = 3;
    private static final long SMS_COUNTDOWN_MS = 60_000L;

    public ChangePasswordPopup(Context context, String phone) {
        super(context);
        // Null becomes "" and all whitespace is removed, e.g. " 123 4567 8901 " becomes
        // "12345678901", so validation and both requests use the bare digits.
        this.phone = phone == null ? "" : phone.replaceAll("\\s+", "").trim();
        // Taps outside the popup do not close it, so an entered code is not lost by accident.
        setOutSideDismiss(false);
        setContentView(R.layout.popupwindow_change_password);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mViewBinding = PopupwindowChangePasswordBinding.bind(contentView);

        mViewBinding.etPhone.setText(formatPhoneDisplay(phone));

        // Every new view binding starts on the SMS step with the back button hidden.
        showSmsStep();

        mViewBinding.ivClose.setOnClickListener(v -> dismiss());
        mViewBinding.tvBack.setOnClickListener(v -> {
            // When ClickUtils reports false the click is dropped; the same guard protects every
            // button except close.
            if (!ClickUtils.isMultiClickClick(getContext())) {
                return;
            }
            // Only visibility changes here, so the code typed in etSms is kept and is sent again
            // on submit.
            showSmsStep();
        });

        mViewBinding.tvGetCode.setOnClickListener(v -> {
            if (!ClickUtils.isMultiClickClick(getContext())) {
                return;
            }
            // smsCountingDown is a second guard alongside setClickable(false), blocking a repeat
            // send while the timer runs.
            if (smsCountingDown) {
                return;
            }
            sendSmsCode();
        });

        mViewBinding.tvPrimary.setOnClickListener(v -> {
            if (!ClickUtils.isMultiClickClick(getContext())) {
                return;
            }
            // One button serves both steps; its label and action follow onPasswordStep.
            if (onPasswordStep) {
                submitNewPassword();
            } else {
                goNextStep();
            }
        });

        mViewBinding.cbEye1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // HideReturnsTransformationMethod shows the password as plain text, and
                // PasswordTransformationMethod masks it again.
                mViewBinding.etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mViewBinding.etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the text.
            mViewBinding.etNewPassword.setSelection(mViewBinding.etNewPassword.length());
        });
        mViewBinding.cbEye2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mViewBinding.etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mViewBinding.etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            mViewBinding.etConfirmPassword.setSelection(mViewBinding.etConfirmPassword.length());
        });
    }

    @Override
    public void onPopupLayout(Rect oldRect, Rect rect) {
        super.onPopupLayout(oldRect, rect);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
    }

    @Override
    public void dismiss() {
        // Cancelling first stops timer ticks from updating the button after the popup has closed.
        cancelSmsCountDown();
        super.dismiss();
    }

    private void showSmsStep() {
        onPasswordStep = false;
        mViewBinding.smsGroup.setVisibility(View.VISIBLE);
        mViewBinding.passwordGroup.setVisibility(View.GONE);
        mViewBinding.tvBack.setVisibility(View.GONE);
        mViewBinding.tvPrimary.setText(R.string.change_password_next);
    }

    private void showPasswordStep() {
        onPasswordStep = true;
        mViewBinding.smsGroup.setVisibility(View.GONE);
        mViewBinding.passwordGroup.setVisibility(View.VISIBLE);
        mViewBinding.tvBack.setVisibility(View.VISIBLE);
        mViewBinding.tvPrimary.setText(R.string.change_password_confirm);
    }

    private void goNextStep() {
        // Only checks that a code was typed; the code is checked by the server only when it is
        // sent with the reset request.
        String code = getEditTextValue(mViewBinding.etSms);
        if (StringHelper.IsEmpty(code)) {
            toast(getContext().getString(R.string.sms_code_cannot_be_empty));
            return;
        }
        showPasswordStep();
    }

    private void sendSmsCode() {
        // Checks run in order: empty phone, then format via StringHelper.IsPhoneNumber. Either
        // failure shows a toast and sends nothing.
        if (StringHelper.IsEmpty(phone)) {
            toast(getContext().getString(R.string.phone_number_cannot_be_empty));
            return;
        }
        if (!StringHelper.IsPhoneNumber(phone)) {
            toast(getContext().getString(R.string.enter_correct_phone_number));
            return;
        }
        RegistRequestBean requestBean = new RegistRequestBean();
        requestBean.setPhone(phone);
        requestBean.setSendType(SMS_SEND_TYPE_FORGET_PASSWORD);
        OkGoUtils.postRegistJson("/loginSDK/sendCode", GsonUtil.toJson(requestBean), null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response == null ? "" : response.body();
                // If the session is judged logged out, no further toast is shown.
                if (handleLoginOut(responseBody)) {
                    return;
                }
                try {
                    if (TextUtils.isEmpty(responseBody)) {
                        toast(getContext().getString(R.string.change_password_get_code_failed));
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(responseBody);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    // The countdown starts only after the server confirms with code 200, so a
                    // failed send leaves the button usable.
                    if (code == 200) {
                        UIThreadExecutor.runOnUiThread(() -> {
                            toast(getContext().getString(R.string.change_password_code_sent));
                            startSmsCountDown();
                        });
                    } else {
                        // A blank msg, or one saying "success" despite a non-200 code, is replaced
                        // with the generic failure text.
                        String toastMsg = TextUtils.isEmpty(msg) || "success".equalsIgnoreCase(msg)
                                ? getContext().getString(R.string.change_password_get_code_failed)
                                : msg;
                        toast(toastMsg);
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON falls back to the generic failure toast.
                    toast(getContext().getString(R.string.change_password_get_code_failed));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                toast(getContext().getString(R.string.change_password_get_code_failed));
            }
        });
    }

    private void submitNewPassword() {
        String newPassword = getEditTextValue(mViewBinding.etNewPassword);
        String confirmPassword = getEditTextValue(mViewBinding.etConfirmPassword);
        String code = getEditTextValue(mViewBinding.etSms);

        // Checks run in order (both fields filled, length, match, code present) and only the first
        // failure is reported. Values are trimmed first, so "  abc12 " counts as 5 characters and
        // is rejected by the length rule.
        if (StringHelper.IsEmpty(newPassword) || StringHelper.IsEmpty(confirmPassword)) {
            toast(getContext().getString(R.string.password_cannot_be_empty));
            return;
        }
        if (newPassword.length() < 6) {
            toast(getContext().getString(R.string.enter_password_of_6_digits_or_more));
            return;
        }
        if (!Objects.equals(newPassword, confirmPassword)) {
            toast(getContext().getString(R.string.password_inconsistent));
            return;
        }
        // A missing code sends the user back to the SMS step instead of leaving them on the
        // password step.
        if (StringHelper.IsEmpty(code)) {
            toast(getContext().getString(R.string.sms_code_cannot_be_empty));
            showSmsStep();
            return;
        }

        RegistRequestBean requestBean = new RegistRequestBean();
        requestBean.setPhone(phone);
        requestBean.setCode(code);
        requestBean.setNewPassword(newPassword);
        requestBean.setConfirmPassword(confirmPassword);
        OkGoUtils.postRegistJson("/loginSDK/forgetPassword", GsonUtil.toJson(requestBean), null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response == null ? "" : response.body();
                if (handleLoginOut(responseBody)) {
                    return;
                }
                try {
                    if (TextUtils.isEmpty(responseBody)) {
                        toast(getContext().getString(R.string.change_password_reset_failed));
                        return;
                    }
                    // Parsed into BaseResponseBean here, unlike the JSONObject parsing used for
                    // sendCode; a null result is handled as a failure.
                    BaseResponseBean baseResponseBean = GsonUtil.fromJson(responseBody, BaseResponseBean.class);
                    if (baseResponseBean != null && baseResponseBean.getCode() == 200) {
                        // The toast and dismiss run together on the UI thread only on code 200;
                        // every other path leaves the popup open for another try.
                        UIThreadExecutor.runOnUiThread(() -> {
                            toast(getContext().getString(R.string.change_password_success));
                            dismiss();
                        });
                        return;
                    }
                    // Same fallback rule as for sendCode: an empty or "success" message becomes
                    // the reset-failed text.
                    String msg = baseResponseBean == null ? "" : baseResponseBean.getMsg();
                    if (TextUtils.isEmpty(msg) || "success".equalsIgnoreCase(msg)) {
                        msg = getContext().getString(R.string.change_password_reset_failed);
                    }
                    toast(msg);
                } catch (Exception e) {
                    toast(getContext().getString(R.string.change_password_reset_failed));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                toast(getContext().getString(R.string.change_password_reset_failed));
            }
        });
    }

    private void startSmsCountDown() {
        // Cancels any earlier timer so two timers never write to the same button.
        cancelSmsCountDown();
        smsCountingDown = true;
        mViewBinding.tvGetCode.setClickable(false);
        mViewBinding.tvGetCode.setTextColor(getContext().getColor(R.color.color_afb3c0));
        smsCountDownTimer = new CountDownTimer(SMS_COUNTDOWN_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Values are clamped to at least 1, e.g. 1500 ms shows "1s" and 900 ms also shows
                // "1s" instead of "0s".
                long seconds = Math.max(1, millisUntilFinished / 1000);
                mViewBinding.tvGetCode.setText(seconds + "s");
            }

            @Override
            public void onFinish() {
                // When the 60 seconds end, the button becomes clickable again and shows the retry
                // label.
                resetSmsButton();
            }
        };
        smsCountDownTimer.start();
    }

    private void resetSmsButton() {
        smsCountingDown = false;
        // The flag is cleared even when no views are bound, so a later send is not blocked.
        if (mViewBinding == null) {
            return;
        }
        mViewBinding.tvGetCode.setClickable(true);
        mViewBinding.tvGetCode.setTextColor(getContext().getColor(R.color.color_007FE9));
        mViewBinding.tvGetCode.setText(R.string.change_password_get_code_retry);
    }

    private void cancelSmsCountDown() {
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
            smsCountDownTimer = null;
        }
        // Clears the flag but leaves the button's text and colour as they are.
        smsCountingDown = false;
    }

    private boolean handleLoginOut(String responseBody) {
        // An empty body is never treated as logged out, so the caller's own empty check shows the
        // failure toast.
        if (TextUtils.isEmpty(responseBody)) {
            return false;
        }
        // When hosted in a BaseActivity, that activity's loginOut decides; on true the popup also
        // closes on the UI thread.
        if (getContext() instanceof BaseActivity) {
            boolean loginOut = ((BaseActivity) getContext()).loginOut(responseBody);
            if (loginOut) {
                UIThreadExecutor.runOnUiThread(this::dismiss);
            }
            return loginOut;
        }
        // Without a BaseActivity, a body containing "invalid token" counts as logged out, but the
        // popup is not closed.
        return responseBody.contains("invalid token");
    }

    private String getEditTextValue(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }

    private String formatPhoneDisplay(String phone) {
        if (StringHelper.IsEmpty(phone)) {
            return "";
        }
        String raw = phone.replaceAll("\\s+", "");
        // Only 11-character numbers are grouped 3-4-4, e.g. "12345678901" becomes "123 4567 8901";
        // other lengths are shown without spaces.
        if (raw.length() == 11) {
            return raw.substring(0, 3) + " " + raw.substring(3, 7) + " " + raw.substring(7);
        }
        return raw;
    }

    private void toast(String msg) {
        UIThreadExecutor.runOnUiThread(() -> Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show());
    }
}
