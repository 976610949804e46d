/*
 * Plays a one-shot success animation with a short countdown, then closes itself. The constructor
 * inflates the view, starts the Lottie animation, and starts a two-second CountDownTimer. Each
 * tick updates a seconds label, and the finish dismisses the popup. The timer is shared state:
 * onFinish and onDestroy both cancel and clear it, while onDismiss stops the animation.
 * setTvContent replaces the message text.
 */
package com.galtetix.launcher.popupwindow;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.animation.Animation;

import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.KsChapterBean;
import com.galtetix.launcher.databinding.PopupSignBinding;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class IntegralAnimationPopup extends BasePopupWindow {
    private PopupSignBinding mViewBinding;
    /**
     * Null whenever no countdown is pending, so onDestroy cancels only a live timer.
     */
    private CountDownTimer countDownTimer = null;
    private final List<KsChapterBean> chapterBeanList = new ArrayList<>();

    public IntegralAnimationPopup(Context context) {
        super(context);
        mViewBinding = PopupSignBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());

        initView();
    }

    private void initView() {
        mViewBinding.lottieAnimationView.setAnimation("sign_success_lottie.json");
        // Starts from the first frame and plays once without looping.
        mViewBinding.lottieAnimationView.setProgress(0.0f);
        mViewBinding.lottieAnimationView.loop(false);
        mViewBinding.lottieAnimationView.playAnimation();

        mViewBinding.lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        startDownTimer();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stops Lottie playback after the base dismiss handling runs.
        mViewBinding.lottieAnimationView.cancelAnimation();
    }

    private void startDownTimer() {
        try {
            // Runs for 2000 ms and ticks every 1000 ms, so the label shows roughly two values
            // before onFinish.
            countDownTimer = new CountDownTimer(2000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Skips the label update once the host activity is finishing.
                    if(!getContext().isFinishing()){
                        // Remaining seconds are rounded up. For example, 1999 ms gives 1999/1000+1
                        // = 2, and 999 ms gives 1.
                        mViewBinding.tvCountDownTimer.setText(getContext().getString(R.string.text_it_shuts_down_automatically_after_3_seconds,String.valueOf(millisUntilFinished / 1000 + 1)));
                    }
                }

                @Override
                public void onFinish() {
                    // Clears the reference before dismissing so that onDestroy finds no pending
                    // timer.
                    countDownTimer.cancel();
                    countDownTimer = null;
                    dismiss();
                }
            };
            countDownTimer.start();
        }catch (Exception e){
            // If the timer cannot be created, the popup closes at once instead of staying open
            // with no timeout.
            dismiss();
            e.printStackTrace();
        }

    }

    public void setTvContent(String str) {
        mViewBinding.tvSignSuccess.setText(str);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onPopupLayout(Rect referenceRect, Rect popupRect) {
        super.onPopupLayout(referenceRect, popupRect);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();

    }
}
