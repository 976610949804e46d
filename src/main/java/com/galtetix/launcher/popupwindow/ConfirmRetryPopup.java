/*
 * Shows a centred, dimmed confirmation popup with a title, a subtitle and two buttons, cancel and
 * confirm. Callers set texts through setters and attach listeners. Each button closes the popup
 * before calling its listener. Outside taps do not close the popup, so one of the two buttons must
 * be used.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.PopupConfirmRetryBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 二次确认弹窗：取消 / 再试一次。
 */
public class ConfirmRetryPopup extends BasePopupWindow {

    /**
     * Assigned in onViewCreated; until then it is null and every text setter does nothing.
     */
    private PopupConfirmRetryBinding mViewBinding;
    /**
     * Listeners are read when the click happens, so they may be set or replaced before or after
     * the popup is shown.
     */
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    public ConfirmRetryPopup(Context context) {
        super(context);
        setOutSideDismiss(false);
        setPopupGravity(Gravity.CENTER);
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_black_transparent_60));
        setContentView(R.layout.popup_confirm_retry);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mViewBinding = PopupConfirmRetryBinding.bind(contentView);

        mViewBinding.tvCancel.setOnClickListener(v -> {
            // Dismiss runs before the listener, so a listener that opens another popup or retries
            // does so after this one has started closing.
            dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
        mViewBinding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        });
    }

    public void setTitle(CharSequence title) {
        // A null or empty title is ignored and the layout's current text stays; the same rule
        // holds for the other three text setters.
        if (mViewBinding != null && !TextUtils.isEmpty(title)) {
            mViewBinding.tvTitle.setText(title);
        }
    }

    public void setSubtitle(CharSequence subtitle) {
        if (mViewBinding != null && !TextUtils.isEmpty(subtitle)) {
            mViewBinding.tvSubtitle.setText(subtitle);
        }
    }

    public void setCancelText(CharSequence text) {
        if (mViewBinding != null && !TextUtils.isEmpty(text)) {
            mViewBinding.tvCancel.setText(text);
        }
    }

    public void setConfirmText(CharSequence text) {
        if (mViewBinding != null && !TextUtils.isEmpty(text)) {
            mViewBinding.tvConfirm.setText(text);
        }
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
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
