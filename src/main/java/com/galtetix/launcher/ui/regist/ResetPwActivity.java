/*
 * Resets a password in two steps on one screen: phoneSmsGroup collects the phone number and SMS
 * code, then passwordGroup collects the new password twice. The back label and the next/confirm
 * button act according to which group is VISIBLE. Code requests and the reset go through
 * RegisterViewModel, whose single status LiveData drives toasts, a 60-second countdown on the code
 * button, and closing the screen. The countdown Timer is stopped whenever an error status arrives
 * and when the activity finishes.
 */
package com.galtetix.launcher.ui.regist;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ActivityResetPwBinding;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.viewmodel.RegisterViewModel;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class ResetPwActivity extends MyBaseactivity {

    private ActivityResetPwBinding mViewBinding;
    private RegisterViewModel mViewModel;

    /**
     * Countdown seconds left; set back to 60 each time a countdown starts.
     */
    private int seconds = 60;
    /**
     * Null when no countdown is running; stopTimer cancels it and clears the field.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityResetPwBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());


        initView();
        observeViewModel();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // A phone number passed in the "phone" extra is prefilled, with the cursor placed at its
        // end.
        String phone = bundle.getString("phone");
        if (!TextUtils.isEmpty(phone)) {
            mViewBinding.etPhone.setText(phone);
            mViewBinding.etPhone.setSelection(phone.length());
        }

        // In step one, back closes the screen; in step two, it returns to step one and restores
        // the next image, keeping what was typed.
        mViewBinding.tvBack.setOnClickListener(v -> {
            if (mViewBinding.phoneSmsGroup.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                mViewBinding.phoneSmsGroup.setVisibility(View.VISIBLE);
                mViewBinding.passwordGroup.setVisibility(View.GONE);
                mViewBinding.ivNext.setImageResource(R.drawable.btn_next);
            }
        });
        mViewBinding.tvGetCode.setOnClickListener(v -> {
            if (ClickUtils.isMultiClickClick(this)) {
                handleGetCode();
            }
        });
        // Both eye toggles switch their field between plain and masked text, then move the cursor
        // to the end so it stays after the last character.
        mViewBinding.cbEye1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mViewBinding.etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mViewBinding.etNewPassword.setSelection(mViewBinding.etNewPassword.length());
            } else {
                mViewBinding.etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mViewBinding.etNewPassword.setSelection(mViewBinding.etNewPassword.length());
            }
        });
        mViewBinding.cbEye2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mViewBinding.etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mViewBinding.etConfirmPassword.setSelection(mViewBinding.etConfirmPassword.length());
            } else {
                mViewBinding.etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mViewBinding.etConfirmPassword.setSelection(mViewBinding.etConfirmPassword.length());
            }
        });

        mViewBinding.ivNext.setOnClickListener(v -> {
            if (ClickUtils.isMultiClickClick(this)) {
                // The same button advances from step one or, once the password group is showing,
                // submits the new password.
                if (mViewBinding.phoneSmsGroup.getVisibility() == View.VISIBLE) {
                    nextStep();
                } else {
                    submitNewPassword();
                }
            }
        });
    }

    private void submitNewPassword() {
        String password = getEditTextValue(mViewBinding.etNewPassword);
        String confirmPassword = getEditTextValue(mViewBinding.etConfirmPassword);
        // Checks run in order: both fields filled, at least 6 characters ("12345" fails, "123456"
        // passes), then equal. The first failure shows its toast and stops.
        if (StringHelper.IsEmpty(password) || StringHelper.IsEmpty(confirmPassword)) {
            ShowToast(getString(R.string.password_cannot_be_empty));
            return;
        }

        if (password.length() < 6) {
            ShowToast(getString(R.string.enter_password_of_6_digits_or_more));
            return;
        }

        if (!Objects.equals(password, confirmPassword)) {
            ShowToast(getString(R.string.password_inconsistent));
            return;
        }
        // The outcome arrives through getLoginStatus rather than a return value.
        mViewModel.resetPassword(
                getEditTextValue(mViewBinding.etPhone),
                getEditTextValue(mViewBinding.etSms),
                password,
                confirmPassword);
    }

    /**
     * Only checks that both fields are non-empty; the phone format is checked in handleGetCode,
     * and the code itself travels with resetPassword.
     */
    private void nextStep() {
        if (StringHelper.IsEmpty(getEditTextValue(mViewBinding.etPhone))) {
            ShowToast(getString(R.string.phone_number_cannot_be_empty));
            return;
        }
        if (StringHelper.IsEmpty(getEditTextValue(mViewBinding.etSms))) {
            ShowToast(getString(R.string.sms_code_cannot_be_empty));
            return;
        }
        // INVISIBLE still counts as "not VISIBLE", so the back and next handlers treat the screen
        // as step two.
        mViewBinding.phoneSmsGroup.setVisibility(View.INVISIBLE);
        mViewBinding.passwordGroup.setVisibility(View.VISIBLE);
        mViewBinding.ivNext.setImageResource(R.drawable.btn_confirm);
    }

    /**
     * 观察 ViewModel 的数据变化
     * 监听状态变化并更新 UI
     */
    private void observeViewModel() {
        // The ViewModel is obtained here, after initView has set its listeners; those listeners
        // use mViewModel only when tapped.
        mViewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        mViewModel.getLoginStatus().observe(this, status -> {
            // "success" closes the screen, and the sent status starts the countdown. Any other
            // status is shown as-is and cancels a running countdown, so the button can be tapped
            // again.
            if ("success".equals(status)) {
                ShowToast("密码设置成功！");
                finish();
            } else if ("已发送".equals(status)) {
                ShowToast("已发送");
                startCountDown();
            } else {
                // 只要不是“已发送”，就立即停止倒计时并重置按钮
                ShowToast(status);
                stopTimer();
                resetCodeBtn();
            }
        });
    }

    /**
     * 处理获取验证码的点击事件
     * 1. 校验手机号是否为空
     * 2. 校验手机号格式是否正确
     * 3. 调用 ViewModel 发送请求
     */
    private void handleGetCode() {
        String phone = "";
        if (mViewBinding.etPhone.getText() != null) {
            // Trimmed, so a number typed with surrounding spaces still passes the checks.
            phone = mViewBinding.etPhone.getText().toString().trim();
        }
        if (StringHelper.IsEmpty(phone)) {
            Toast.makeText(this, getString(R.string.phone_number_cannot_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringHelper.IsPhoneNumber(phone)) {
            Toast.makeText(this, getString(R.string.enter_correct_phone_number), Toast.LENGTH_SHORT).show();
            return;
        }
        // 发送获取验证码请求
        mViewModel.getSmsCode(phone, 3);
    }

    /**
     * 开始验证码倒计时
     * 1. 禁用按钮并变色
     * 2. 启动 Timer 每秒更新 UI
     */
    private void startCountDown() {
        mViewBinding.tvGetCode.setClickable(false);
        mViewBinding.tvGetCode.setTextColor(getColor(R.color.color_afb3c0));
        // Cancels any earlier timer so only one countdown ticks at a time.
        stopTimer();
        timer = new Timer();
        seconds = 60;
        // The first tick fires at once, so the label reads "59s" immediately; the 60th tick brings
        // seconds to 0, cancels the timer and restores the button.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Decremented on the Timer thread; the view is touched only inside runOnUiThread.
                seconds--;
                runOnUiThread(() -> {
                    mViewBinding.tvGetCode.setText(seconds + "s");
                    if (seconds <= 0) {
                        timer.cancel();
                        resetCodeBtn();
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Returns the trimmed text, or "" when the view or its text is null, so callers never see
     * null.
     */
    private String getEditTextValue(EditText editText) {
        if (editText != null && editText.getText() != null) {
            return editText.getText().toString().trim();
        }
        return "";
    }

    /**
     * 停止 Timer
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 重置验证码按钮状态
     * 恢复按钮点击功能并显示“获取验证码”
     */
    private void resetCodeBtn() {
        mViewBinding.tvGetCode.setClickable(true);
        mViewBinding.tvGetCode.setText("获取验证码");
        mViewBinding.tvGetCode.setTextColor(getColor(R.color.color_007FE9));
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations replace the default close transition; stopping the timer ends any
        // further ticks after the screen is gone.
        overridePendingTransition(0, 0);
        stopTimer();
    }
}
