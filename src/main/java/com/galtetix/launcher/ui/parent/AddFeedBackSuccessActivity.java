/*
 * Shows a feedback-submitted screen that closes itself after a four-second countdown, or at once
 * when the back text is tapped. openActivity starts it; onCreate binds the views and starts the
 * timer, and onDestroy cancels it.
 */
package com.galtetix.launcher.ui.parent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ActivityAddFeedBackSuccessBinding;

public class AddFeedBackSuccessActivity extends BaseActivity {
    private ActivityAddFeedBackSuccessBinding mViewBinding;
    private CountDownTimer countDownTimer;

    public static void openActivity(Context context) {
        Intent openIntent = new Intent(context, AddFeedBackSuccessActivity.class);
        context.startActivity(openIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityAddFeedBackSuccessBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        initView();
    }

    private void initView() {
        mViewBinding.tvBack.setOnClickListener(view -> finish());
        startCountdown();
    }

    private void startCountdown() {
        // Runs 4000 ms in total with a tick about every 1000 ms, each tick rewriting the
        // remaining-seconds text.
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so e.g. 2999 ms shows as 2 seconds.
                mViewBinding.tvTimer.setText("我们将在15日内进行处理，请耐心等待("+millisUntilFinished / 1000 + "s后自动返回)");
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Canceling stops later ticks and the onFinish call after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }
}
