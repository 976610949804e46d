/*
 * Shows a high-priority loading spinner, built from a Lottie animation over a dimmed backdrop,
 * with an optional message line; tapping outside does not close it. The animation starts in the
 * constructor. setContentInfo reveals the message and onDismiss hides it again, so a reused popup
 * needs its text set before each show.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.PopupLoadingBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class LoadingPopup extends BasePopupWindow {
    private PopupLoadingBinding mViewBinding;

    public LoadingPopup(Context context) {
        super(context);
        mViewBinding = PopupLoadingBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());
        //设置外部不可点击
        setOutSideDismiss(false);
        //设置Popup优先级，用来覆盖原有的Popup创建新的PopupWindow显示
        setPriority(Priority.HIGH);
        //设置外部半透明蒙层颜色
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_black_transparent_60));

        mViewBinding.lottieSignIn.setAnimation("loading_lottie.json");
        // Playback begins immediately from the first frame, before the popup is shown.
        mViewBinding.lottieSignIn.setProgress(0);
        mViewBinding.lottieSignIn.playAnimation();
    }

    public void setContentInfo(String contentInfo){
        if(mViewBinding != null){
            mViewBinding.tvInfo.setText(contentInfo);
            // The message stays hidden until text is supplied here.
            mViewBinding.tvInfo.setVisibility(View.VISIBLE);
        }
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
    public void onDismiss() {
        super.onDismiss();
        if(mViewBinding != null){
            // INVISIBLE rather than GONE keeps the label's space, so the popup does not change
            // size between shows.
            mViewBinding.tvInfo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPopupLayout(Rect referenceRect, Rect popupRect) {
        super.onPopupLayout(referenceRect, popupRect);
    }
}
