/*
 * Presents the dimmed popup shown while correction is in progress, playing the anim_ai_correction
 * frame animation. All setup happens in the constructor: it inflates the binding, sets it as
 * content, raises the priority, sets the background, then starts the animation. The animation
 * keeps running until onDismiss stops it. Callers may hide the close icon with setCloseGone so
 * that only their own code closes the popup.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.PopupUnderCorrectionBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class AiUnderCorrectionPopup extends BasePopupWindow {
    private PopupUnderCorrectionBinding mViewBinding;
    private AnimationDrawable anim;

    public AiUnderCorrectionPopup(Context context) {
        super(context);

        mViewBinding = PopupUnderCorrectionBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());
        setOutSideDismiss(false);
        setPriority(Priority.HIGH);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_black_transparent_60));
        mViewBinding.ivAnimation.setImageResource(R.drawable.anim_ai_correction);
        // getDrawable returns what setImageResource just set, so the drawable XML must be an
        // animation-list for this cast to succeed.
        anim = (AnimationDrawable) mViewBinding.ivAnimation.getDrawable();
        anim.start();
        mViewBinding.ivClose.setOnClickListener(v -> dismiss());

    }

    public void setCloseGone() {
        if (null != mViewBinding) {
            mViewBinding.ivClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss() {
        // Stopping the frames here ends the animation that the constructor started.
        super.onDismiss();
        if (null != anim) {
            anim.stop();
        }
    }

    @Override
    public void onPopupLayout(Rect originRect, Rect popupRect) {
        super.onPopupLayout(originRect, popupRect);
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
