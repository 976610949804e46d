/*
 * Shows a popup whose content view is bound in onViewCreated, starts a one-shot Lottie animation
 * loaded from the asset ai_upgrade_lottie.json, and dismisses itself from the animation's end
 * listener. onDismiss cancels the animation, and show and dismiss both use a scale animation
 * centred on the view.
 */
package com.galtetix.launcher.popupwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.PopupwindwowAiUpgradeBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * Shown when the learner reaches the top math rank: plays the upgrade Lottie animation once and
 * closes itself when it ends.
 */
public class AIUpgradePopup extends BasePopupWindow {
    private PopupwindwowAiUpgradeBinding mViewBinding;

    public AIUpgradePopup(Context context) {
        super(context);
        this.setContentView(R.layout.popupwindwow_ai_upgrade);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        // initData reads mViewBinding, so the binding must be made before initData is called.
        mViewBinding = PopupwindwowAiUpgradeBinding.bind(contentView);
        initData();
    }

    private void initData() {
        mViewBinding.aiUpgradeLottie.setAnimation("ai_upgrade_lottie.json");
        // Rewinds to the first frame, and with loop(false) the animation plays one pass, so the
        // end listener below is reached after that single pass.
        mViewBinding.aiUpgradeLottie.setProgress(0.0f);
        mViewBinding.aiUpgradeLottie.loop(false);
        mViewBinding.aiUpgradeLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
        mViewBinding.aiUpgradeLottie.playAnimation();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stops the animation when the popup is closed before the animation has finished.
        mViewBinding.aiUpgradeLottie.cancelAnimation();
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
}
