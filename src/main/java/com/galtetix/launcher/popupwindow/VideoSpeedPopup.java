/*
 * Popup offering six playback speeds. Tapping an option clears every highlight, highlights that
 * option, reports its speed to the listener and closes the popup. setDefaultSpeed goes through the
 * same steps for the 1x option. The binding is only assigned in onViewCreated, so setCancelStatus
 * and setDefaultSpeed need the content view to have been created first. The popup fades in and
 * out.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.PopupwindwowSpeedBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class VideoSpeedPopup extends BasePopupWindow {
    /**
     * May stay null; choosing a speed then only closes the popup.
     */
    OnSpeedListener onSpeedListener;
    private PopupwindwowSpeedBinding mViewBinding;
    public VideoSpeedPopup(Context context) {
        super(context);
        setContentView(R.layout.popupwindwow_speed);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        //设置窗口背景颜色
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        mViewBinding = PopupwindwowSpeedBinding.bind(contentView);
        // The options map in order: tvSpeed0 to 0.5, tvSpeed1 to 0.75, tvSpeed2 to 1, tvSpeed3 to
        // 1.25, tvSpeed4 to 1.5 and tvSpeed5 to 2.
        mViewBinding.tvSpeed0.setOnClickListener(v -> {
            // Clearing first keeps exactly one option highlighted.
            setCancelStatus();
            mViewBinding.tvSpeed0.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_video_speed));
            setSpeedListener(0.5f);
        });
        mViewBinding.tvSpeed1.setOnClickListener(v -> {
            setCancelStatus();
            mViewBinding.tvSpeed1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_video_speed));
            setSpeedListener(0.75f);
        });
        mViewBinding.tvSpeed2.setOnClickListener(v -> {
            setCancelStatus();
            mViewBinding.tvSpeed2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_video_speed));
            setSpeedListener(1f);
        });
        mViewBinding.tvSpeed3.setOnClickListener(v -> {
            setCancelStatus();
            mViewBinding.tvSpeed3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_video_speed));
            setSpeedListener(1.25f);
        });
        mViewBinding.tvSpeed4.setOnClickListener(v -> {
            setCancelStatus();
            mViewBinding.tvSpeed4.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_video_speed));
            setSpeedListener(1.5f);
        });
        mViewBinding.tvSpeed5.setOnClickListener(v -> {
            setCancelStatus();
            mViewBinding.tvSpeed5.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_video_speed));
            setSpeedListener(2f);
        });

    }

    /**
     * Setting a background to null removes the highlight; this dereferences mViewBinding without a
     * check.
     */
    public void setCancelStatus() {
        mViewBinding.tvSpeed0.setBackground(null);
        mViewBinding.tvSpeed1.setBackground(null);
        mViewBinding.tvSpeed2.setBackground(null);
        mViewBinding.tvSpeed3.setBackground(null);
        mViewBinding.tvSpeed4.setBackground(null);
        mViewBinding.tvSpeed5.setBackground(null);
    }

    /**
     * This also notifies the listener with 1f and calls dismiss, so it is a full selection of 1x,
     * not just a visual reset.
     */
    public void setDefaultSpeed(){
        setCancelStatus();
        mViewBinding.tvSpeed2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_video_speed));
        setSpeedListener(1f);
    }

    public void setOnSpeedListener(OnSpeedListener onSpeedListener) {
        this.onSpeedListener = onSpeedListener;
    }

    @Override
    public void onPopupLayout(Rect popupAnchorViewLocationInWindow, Rect visibleFrameRect){
        super.onPopupLayout(popupAnchorViewLocationInWindow,visibleFrameRect);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).toDismiss();
    }

    /**
     * The listener is notified before the popup is dismissed.
     */
    private void setSpeedListener(float speed) {
        if (onSpeedListener != null) onSpeedListener.onSpeed(speed);
        dismiss();
    }

    public interface OnSpeedListener {
        void onSpeed(float speed);
    }
}
