/*
 * Runs the login and registration screen: three tab images switch one shared container between
 * password-login, SMS-login and register fragments, all added once and then only shown or hidden.
 * On creation it clears stored data through XySpUtils and SPUtils before building any views. It
 * listens on the default EventBus and closes itself when an EventData carries the
 * finishRegisterNew code; registration in onCreate is paired with unregistering in onDestroy. It
 * also builds the agreement line with two tappable links that open HtmlShow. goRegisterStep2,
 * hideSoftKeyboard and isAgreed are public for other classes to call.
 */
package com.galtetix.launcher.ui.regist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.galtetix.launcher.HtmlShow;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.databinding.ActivityNewRegisterBinding;
import com.galtetix.launcher.ui.regist.fragment.PasswordLoginFragment;
import com.galtetix.launcher.ui.regist.fragment.RegisterFragment;
import com.galtetix.launcher.ui.regist.fragment.SmsCodeLoginFragment;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.XySpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends MyBaseactivity {

    private ActivityNewRegisterBinding mViewBinding;

    private PasswordLoginFragment pwLoginFragment;
    private SmsCodeLoginFragment smsLoginFragment;
    private RegisterFragment registerFragment;

    /**
     * With ThreadMode.POSTING this runs on whatever thread posted the event; every other event
     * code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData event) {
        if (event.getCode() == EventBusUtils.getInstance().finishRegisterNew) {
            this.finish();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 清空数据
        XySpUtils.setYxpBookVersion(null);
        XySpUtils.setLocalStudentInfo(null);
        XySpUtils.setPassword("");
        // Wipes every key in SPUtils' default store, on top of the three XySpUtils values reset
        // just above.
        SPUtils.getInstance().clear();

        // ADJUST_PAN shifts the window rather than resizing it, so the focused input stays in view
        // when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mViewBinding = ActivityNewRegisterBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        // Registered before initView and unregistered in onDestroy; without the unregister,
        // EventBus would keep a reference to the destroyed activity.
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {

        // 注册点击事件以隐藏键盘
        mViewBinding.rootView.setOnClickListener(v -> hideSoftKeyboard());

        // Each tab listener follows the same pattern: set the title, mark its own image selected,
        // raise it to elevation 1 and push the others to -1 so it draws on top, then show its
        // fragment and hide the other two. The lambdas read the fragment fields when tapped, so
        // assigning them further down in initView is fine.
        mViewBinding.ivPwLogin.setOnClickListener(v -> {
            mViewBinding.tvTitle.setText("密码登录");

            mViewBinding.ivPwLogin.setImageResource(R.drawable.img_pw_login_selected);
            mViewBinding.ivSmsLogin.setImageResource(R.drawable.img_sms_login_unselected);
            mViewBinding.ivRegister.setImageResource(R.drawable.img_register_unselected);

            mViewBinding.ivPwLogin.setElevation(1.0F);
            mViewBinding.ivSmsLogin.setElevation(-1.0F);
            mViewBinding.ivRegister.setElevation(-1.0F);
            // INVISIBLE rather than GONE keeps the agreement row's space, so the layout does not
            // jump when switching tabs.
            mViewBinding.agreementGroup.setVisibility(View.INVISIBLE);
            getSupportFragmentManager().beginTransaction()
                    .hide(smsLoginFragment)
                    .hide(registerFragment)
                    .show(pwLoginFragment)
                    .commit();
        });

        mViewBinding.ivSmsLogin.setOnClickListener(v -> {
            mViewBinding.tvTitle.setText("验证码登录");

            mViewBinding.ivPwLogin.setImageResource(R.drawable.img_pw_login_unselected);
            mViewBinding.ivSmsLogin.setImageResource(R.drawable.img_sms_login_selected);
            mViewBinding.ivRegister.setImageResource(R.drawable.img_register_unselected);

            mViewBinding.ivPwLogin.setElevation(-1.0F);
            mViewBinding.ivSmsLogin.setElevation(1.0F);
            mViewBinding.ivRegister.setElevation(-1.0F);
            mViewBinding.agreementGroup.setVisibility(View.INVISIBLE);

            getSupportFragmentManager().beginTransaction()
                    .hide(pwLoginFragment)
                    .hide(registerFragment)
                    .show(smsLoginFragment)
                    .commit();
        });

        mViewBinding.ivRegister.setOnClickListener(v -> {
            mViewBinding.tvTitle.setText("登录注册");
            mViewBinding.ivPwLogin.setImageResource(R.drawable.img_pw_login_unselected);
            mViewBinding.ivSmsLogin.setImageResource(R.drawable.img_sms_login_unselected);
            mViewBinding.ivRegister.setImageResource(R.drawable.img_register_selected);

            mViewBinding.ivPwLogin.setElevation(-1.0F);
            mViewBinding.ivSmsLogin.setElevation(-1.0F);
            mViewBinding.ivRegister.setElevation(1.0F);
            // The agreement row appears only on the register tab; isAgreed reads its checkbox.
            mViewBinding.agreementGroup.setVisibility(View.VISIBLE);

            getSupportFragmentManager().beginTransaction()
                    .hide(pwLoginFragment)
                    .hide(smsLoginFragment)
                    .show(registerFragment)
                    .commit();
        });

        // 添加 Fragment
        pwLoginFragment = (PasswordLoginFragment) getSupportFragmentManager().findFragmentByTag("pwLogin");
        // Tags let fragments restored by the FragmentManager after recreation be reused instead of
        // added a second time.
        smsLoginFragment = (SmsCodeLoginFragment) getSupportFragmentManager().findFragmentByTag("smsLogin");
        registerFragment = (RegisterFragment) getSupportFragmentManager().findFragmentByTag("register");
        // If any one of the three is missing, all three are built fresh and added.
        if (pwLoginFragment == null || smsLoginFragment == null || registerFragment == null) {
            pwLoginFragment = new PasswordLoginFragment();
            smsLoginFragment = new SmsCodeLoginFragment();
            registerFragment = new RegisterFragment();

            // All three fragments are added to the same container in one transaction, unless
            // they were restored with the activity.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, pwLoginFragment, "pwLogin")
                    .add(R.id.container, smsLoginFragment, "smsLogin")
                    .add(R.id.container, registerFragment, "register")
                    .commit();
        }

        // Only password login starts visible.
        getSupportFragmentManager().beginTransaction()
                .hide(smsLoginFragment)
                .hide(registerFragment)
                .show(pwLoginFragment).commit();

        // Makes the register tab visible; goRegisterStep2 hides the two login tabs but leaves this
        // one.
        mViewBinding.ivRegister.setVisibility(View.VISIBLE);

        setAgreementText();
    }

    /**
     * Turns each 《…》 title into a link, brackets included. For "a《X》b《Y》", firstStart = 1 and
     * firstEnd = 3 + 1 = 4, covering "《X》"; secondStart = 5 and secondEnd = 8, covering "《Y》". The
     * string must contain both brackets; with only one pair, both spans cover the same range.
     */
    private void setAgreementText() {
        String agreementText = getString(R.string.read_app_agreement);
        SpannableString spannableString = new SpannableString(agreementText);

        String firstBracketStart = "《";
        String firstBracketEnd = "》";

        int firstStart = agreementText.indexOf(firstBracketStart);
        int firstEnd = agreementText.indexOf(firstBracketEnd) + 1;
        int secondStart = agreementText.lastIndexOf(firstBracketStart);
        int secondEnd = agreementText.lastIndexOf(firstBracketEnd) + 1;

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The page opens only when ClickUtils.isMultiClickClick() returns true; HtmlShow
                // receives the asset page and its title as extras.
                if (ClickUtils.isMultiClickClick()) {
                    Intent intent = new Intent(RegisterActivity.this, HtmlShow.class);
                    intent.putExtra("url", "file:///android_asset/login_xy.html");
                    intent.putExtra("title", "用户协议");
                    startActivity(intent);
                }

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Overrides the default link colour with white while keeping the underline.
                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.white));
                ds.setUnderlineText(true);
            }
        }, firstStart, firstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same as the first span, but on the second bracketed title and opening the other asset
        // page.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickUtils.isMultiClickClick()) {
                    Intent intent = new Intent(RegisterActivity.this, HtmlShow.class);
                    intent.putExtra("url", "file:///android_asset/login_xy1.html");
                    intent.putExtra("title", "隐私政策");
                    startActivity(intent);
                }

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.white));
                ds.setUnderlineText(true);
            }
        }, secondStart, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mViewBinding.tvAgreement.setText(spannableString);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        mViewBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the coloured background that would otherwise flash on a
        // tapped link.
        mViewBinding.tvAgreement.setHighlightColor(getColor(android.R.color.transparent));
    }

    /**
     * Hides the two login tabs and shows a back label. Its click calls
     * registerFragment.backToStep1 and restores both tabs. Each call replaces the previous back
     * listener.
     */
    public void goRegisterStep2() {
        mViewBinding.tvBack.setVisibility(View.VISIBLE);
        mViewBinding.ivPwLogin.setVisibility(View.INVISIBLE);
        mViewBinding.ivSmsLogin.setVisibility(View.INVISIBLE);
        mViewBinding.tvBack.setOnClickListener(v -> {
            registerFragment.backToStep1();
            mViewBinding.tvBack.setVisibility(View.GONE);
            mViewBinding.ivPwLogin.setVisibility(View.VISIBLE);
            mViewBinding.ivSmsLogin.setVisibility(View.VISIBLE);
        });
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the focused view's window token; when nothing has focus,
        // nothing is hidden.
        View v = getCurrentFocus();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public boolean isAgreed() {
        return mViewBinding.checkBox.isChecked();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery after destruction, mirroring the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
