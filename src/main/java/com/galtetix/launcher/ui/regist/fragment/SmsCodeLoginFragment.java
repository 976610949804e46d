/*
 * Handles login by phone and SMS code, reusing the sign-up layout binding but wiring only the
 * phone, code, get-code and ivLogin controls. Get-code checks that the phone is non-empty, then
 * calls queryStudyRoom or getSmsCode depending on AppUtils.isStudyRoomApp. Login checks both
 * fields and calls loginBySms. Results come back as strings on the fragment-scoped
 * RegisterViewModel: "success" clears local training data and opens MainActivity, 100104 opens
 * LoginActivity with the phone, "已发送" starts a 60-second countdown on the get-code button, and any
 * other string is shown as a toast.
 */
package com.galtetix.launcher.ui.regist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ColorUtils;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.LoginActivity;
import com.galtetix.launcher.MainActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.FragmentSmsCodeLoginBinding;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.RegisterViewModel;

import java.util.Timer;
import java.util.TimerTask;

public class SmsCodeLoginFragment extends BaseFragment {

    private FragmentSmsCodeLoginBinding mViewBinding;
    private RegisterViewModel mViewModel;
    /**
     * Remaining countdown seconds, reset to 60 by startCountDown and decremented once per tick on
     * the Timer thread.
     */
    private int seconds = 60;
    /**
     * Only one Timer is kept: it is cancelled before replacement and again in onDestroyView.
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
        mViewBinding.etPhone.setText(XySpUtils.getPhone());
        mViewBinding.tvGetCode.setOnClickListener(v -> {
            if (ClickUtils.isMultiClickClick(getContext())) {
                handleGetCode();
            }
        });
        mViewBinding.ivLogin.setOnClickListener(v -> {
            if (ClickUtils.isMultiClickClick(getContext())) {
                login();
            }
        });
    }

    private void observeViewModel() {
        mViewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        // Observed with the view lifecycle, so these branches run only while mViewBinding holds a
        // live view.
        mViewModel.getLoginStatus().observe(getViewLifecycleOwner(), loginSuccess -> {
            if ("success".equals(loginSuccess)) {
                XySpUtils.localTrainDataClear();
                SwitchView(MainActivity.class);
            } else if (String.valueOf(100104).equals(loginSuccess)) {
                Bundle bundle = new Bundle();
                bundle.putString("phone", mViewBinding.etPhone.getText().toString().trim());
                SwitchView(LoginActivity.class, bundle);
            } else if ("已发送".equals(loginSuccess)) {
                ShowToast(loginSuccess);
                startCountDown();
            } else {
                ShowToast(loginSuccess);
            }
        });

        mViewModel.loading.observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                Loading("正在登录...", R.drawable.icon_loading_load, true, false, mContext);
            } else {
                LoadingDismiss();
            }
        });
    }

    /**
     * Only checks that the phone is non-empty; unlike RegisterFragment, no format or agreement
     * check is made.
     */
    private void handleGetCode() {
        String phone = mViewBinding.etPhone.getText() != null ? mViewBinding.etPhone.getText().toString().trim() : "";
        if (StringHelper.IsEmpty(phone)) {
            Toast.makeText(getContext(), getString(R.string.phone_number_cannot_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // Whichever call is made, the countdown follows only a "已发送" status from getLoginStatus.
        if (AppUtils.isStudyRoomApp()) {
            mViewModel.queryStudyRoom(phone);
        } else {
            mViewModel.getSmsCode(phone, 2);
        }
    }

    /**
     * Greys and disables the button, then ticks every 1000 ms starting at once. The label goes
     * 59s, 58s and so on, and after 60 ticks the timer is cancelled and the button re-enabled.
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
                // Tick work runs on the Timer thread, so the view updates are posted to the UI
                // thread.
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
     * Trims both fields and stops at the first empty one with a toast; otherwise it hands phone
     * and code to loginBySms, whose result arrives on getLoginStatus.
     */
    private void login() {
        String phone = mViewBinding.etPhone.getText() != null ? mViewBinding.etPhone.getText().toString().trim() : "";
        if (StringHelper.IsEmpty(phone)) {
            Toast.makeText(getContext(), getString(R.string.phone_number_cannot_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        String smsCode = mViewBinding.etSms.getText() != null ? mViewBinding.etSms.getText().toString().trim() : "";
        if (StringHelper.IsEmpty(smsCode)) {
            Toast.makeText(getContext(), getString(R.string.sms_code_cannot_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        mViewModel.loginBySms(phone, smsCode);
    }

    @Override
    public void onDestroyView() {
        // Cancels the countdown with the view and clears the field so that the next countdown
        // builds a new Timer.
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void refresh() {
    }
}
