/*
 * Runs a two-step sign-up on one layout. Step one shows phoneSmsGroup for the phone and SMS code,
 * and step two shows passwordGroup for the new password and its confirmation. The ivLogin button
 * picks the step from which group is visible, and the host RegisterActivity is told through
 * goRegisterStep2 whenever step two is shown. The public backToStep1 returns to step one. Requests
 * go to a fragment-scoped RegisterViewModel and come back as strings on getLoginStatus. "已发送"
 * starts a 60-second Timer that locks the get-code button, and "success" saves the phone and
 * password with XySpUtils and opens LoginActivity.
 */
package com.galtetix.launcher.ui.regist.fragment;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ColorUtils;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.LoginActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.FragmentSmsCodeLoginBinding;
import com.galtetix.launcher.ui.regist.RegisterActivity;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.RegisterViewModel;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterFragment extends BaseFragment {

    private FragmentSmsCodeLoginBinding mViewBinding;
    private RegisterViewModel mViewModel;
    /**
     * Remaining countdown seconds. startCountDown resets this to 60, and it drops by one on the
     * Timer thread before each UI update.
     */
    private int seconds = 60;
    /**
     * At most one Timer is kept: startCountDown cancels any previous one before replacing it, and
     * onDestroyView cancels it and sets the field to null.
     */
    private Timer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = FragmentSmsCodeLoginBinding.inflate(inflater, container, false);
        ConstraintLayout root = mViewBinding.getRoot();
        initView();
        observeViewModel();
        return root;
    }

    private void initView() {
        // The button starts as btn_next. nextStep swaps it to btn_confirm, and backToStep1 swaps
        // it back.
        mViewBinding.ivLogin.setImageResource(R.drawable.btn_next);
        mViewBinding.etPhone.setText(XySpUtils.getPhone());
        mViewBinding.tvGetCode.setOnClickListener(v -> {
            if (ClickUtils.isMultiClickClick(getContext())) {
                getCode();
            }
        });
        // The two eye toggles act independently, each on its own password field, and keep the
        // cursor at the end after switching masking.
        mViewBinding.cbEye1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mViewBinding.etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示
                mViewBinding.etNewPassword.setSelection(mViewBinding.etNewPassword.length());
            } else {
                mViewBinding.etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏
                mViewBinding.etNewPassword.setSelection(mViewBinding.etNewPassword.length());
            }
        });
        mViewBinding.cbEye2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mViewBinding.etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示
                mViewBinding.etConfirmPassword.setSelection(mViewBinding.etConfirmPassword.length());
            } else {
                mViewBinding.etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏
                mViewBinding.etConfirmPassword.setSelection(mViewBinding.etConfirmPassword.length());
            }
        });

        // The visibility of phoneSmsGroup is the only record of the current step, so it decides
        // between validating step one and submitting the registration.
        mViewBinding.ivLogin.setOnClickListener(v -> {
            if (ClickUtils.isMultiClickClick(getContext())) {
                if (mViewBinding.phoneSmsGroup.getVisibility() == View.VISIBLE) {
                    nextStep();
                } else {
                    register();
                }
            }
        });
    }

    private void observeViewModel() {
        mViewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        mViewModel.getLoginStatus().observe(getViewLifecycleOwner(), loginSuccess -> {
            // On "success" the phone and new password are read from the fields as they stand at
            // that moment. They are saved before LoginActivity is opened with the phone in the
            // Bundle.
            if ("success".equals(loginSuccess)) {
                ShowToast("注册成功");
                String phone = mViewBinding.etPhone.getText().toString().trim();
                String code = getEditTextValue(mViewBinding.etNewPassword);
                XySpUtils.setPhone(phone);
                XySpUtils.setPassword(code);
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                SwitchView(LoginActivity.class, bundle);
            } else if ("已发送".equals(loginSuccess)) {
                ShowToast(loginSuccess);
                startCountDown();
            } else {
                ShowToast(loginSuccess);
            }
        });

        // Shows a progress dialog while the view model reports loading and dismisses it when
        // loading turns false.
        mViewModel.loading.observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                Loading("努力加载中", R.drawable.icon_loading_load, true, false, mContext);
            } else {
                LoadingDismiss();
            }
        });
    }

    /**
     * Validates in order: a non-empty phone, the phone format via StringHelper.IsPhoneNumber, then
     * the agreement flag on the host. The first failure shows a toast and returns. The cast
     * requires the host to be RegisterActivity, or a ClassCastException is thrown.
     */
    private void getCode() {
        String phone = mViewBinding.etPhone.getText() != null ? mViewBinding.etPhone.getText().toString().trim() : "";
        if (StringHelper.IsEmpty(phone)) {
            Toast.makeText(getContext(), getString(R.string.phone_number_cannot_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringHelper.IsPhoneNumber(phone)) {
            Toast.makeText(getContext(), getString(R.string.enter_correct_phone_number), Toast.LENGTH_SHORT).show();
            return;
        }
        RegisterActivity activity = (RegisterActivity) requireActivity();
        if (!activity.isAgreed()) {
            Toast.makeText(mContext, getString(R.string.read_app_agreement), Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown is not started here; it starts only when the "已发送" status comes back
        // through the observer.
        mViewModel.getSmsCode(phone, 1);
    }


    /**
     * Disables and greys the button, then schedules a task with no delay and a 1000 ms period. The
     * first tick runs at once, so "59s" appears right away. After the 60th tick seconds is 0, and
     * the timer is cancelled and the button restored.
     */
    private void startCountDown() {
        mViewBinding.tvGetCode.setClickable(false);
        mViewBinding.tvGetCode.setTextColor(ColorUtils.getColor(R.color.color_afb3c0));
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        seconds = 60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                seconds--;
                // TimerTask runs on a background thread, so view changes are posted to the UI
                // thread, where seconds is read after its decrement.
                UIThreadExecutor.runOnUiThread(() -> {
                    mViewBinding.tvGetCode.setText(seconds + "s");
                    if (seconds <= 0) {
                        timer.cancel();
                        mViewBinding.tvGetCode.setClickable(true);
                        mViewBinding.tvGetCode.setText("获取验证码");
                        mViewBinding.tvGetCode.setTextColor(ColorUtils.getColor(R.color.color_007FE9));
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Only checks that the phone and SMS code are non-empty and that the agreement is accepted.
     * The code itself is not verified here and is sent later by register.
     */
    private void nextStep() {
        String phone = getEditTextValue(mViewBinding.etPhone);
        if (StringHelper.IsEmpty(phone)) {
            ShowToast(getString(R.string.phone_number_cannot_be_empty));
            return;
        }
        String smsCode = getEditTextValue(mViewBinding.etSms);
        if (StringHelper.IsEmpty(smsCode)) {
            ShowToast(getString(R.string.sms_code_cannot_be_empty));
            return;
        }
        RegisterActivity activity = (RegisterActivity) requireActivity();
        if (!activity.isAgreed()) {
            Toast.makeText(mContext, getString(R.string.read_app_agreement), Toast.LENGTH_SHORT).show();
            return;
        }

        // INVISIBLE rather than GONE keeps each group's space in the layout while the steps swap.
        mViewBinding.phoneSmsGroup.setVisibility(View.INVISIBLE);
        mViewBinding.passwordGroup.setVisibility(View.VISIBLE);
        mViewBinding.ivLogin.setImageResource(R.drawable.btn_confirm);
        ((RegisterActivity) requireActivity()).goRegisterStep2();
    }

    /**
     * Rules in order: both fields are non-empty, the new password has at least 6 characters after
     * trimming, the two match, and the agreement is accepted. For example, "12345" fails the
     * length check before matching is tried, and "123456" with "123457" fails the match.
     */
    private void register() {
        String pw = getEditTextValue(mViewBinding.etNewPassword);
        String confirmPw = getEditTextValue(mViewBinding.etConfirmPassword);
        if (StringHelper.IsEmpty(pw) || StringHelper.IsEmpty(confirmPw)) {
            ShowToast(getString(R.string.password_cannot_be_empty));
            return;
        }
        if (pw.length() < 6) {
            ShowToast(getString(R.string.enter_password_of_6_digits_or_more));
            return;
        }
        if (!Objects.equals(pw, confirmPw)) {
            ShowToast(getString(R.string.password_inconsistent));
            return;
        }
        RegisterActivity activity = (RegisterActivity) requireActivity();
        if (!activity.isAgreed()) {
            Toast.makeText(mContext, getString(R.string.read_app_agreement), Toast.LENGTH_SHORT).show();
            return;
        }
        // The phone and SMS code are read again from step one's fields, which keep their text
        // while hidden.
        mViewModel.register(
                getEditTextValue(mViewBinding.etPhone),
                getEditTextValue(mViewBinding.etSms),
                pw,
                confirmPw
        );
    }

    /**
     * Reverses the view changes made by nextStep; the fields keep their contents.
     */
    public void backToStep1() {
        mViewBinding.phoneSmsGroup.setVisibility(View.VISIBLE);
        mViewBinding.passwordGroup.setVisibility(View.INVISIBLE);
        mViewBinding.ivLogin.setImageResource(R.drawable.btn_next);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mViewBinding.passwordGroup.getVisibility() == View.VISIBLE) {
                ((RegisterActivity) requireActivity()).goRegisterStep2();
            }
        }
    }

    @Override
    protected void refresh() {

    }

    /**
     * Returns the trimmed text, or "" when the view or its text is null, so callers can pass the
     * result straight to StringHelper.IsEmpty.
     */
    private String getEditTextValue(EditText editText) {
        return editText != null && editText.getText() != null
                ? editText.getText().toString().trim()
                : "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
