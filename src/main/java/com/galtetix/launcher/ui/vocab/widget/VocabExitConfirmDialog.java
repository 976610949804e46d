/*
 * Confirm dialog with a message and two buttons, continue and exit. Each button calls its callback
 * on the current listener, then dismisses. show() sets the message, shows the dialog and then
 * sizes the window to 36% of screen width with wrap-content height.
 */
package com.galtetix.launcher.ui.vocab.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.StringRes;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.DialogVocabExitConfirmBinding;

/**
 * 退出确认对话框
 */
public class VocabExitConfirmDialog {

    private static final float WIDTH_RATIO = 0.36f;

    public interface OnActionListener {
        void onContinue();

        void onConfirmExit();
    }

    private final Dialog dialog;
    private final DialogVocabExitConfirmBinding binding;
    /**
     * Set on each show(); a null listener makes both buttons only dismiss.
     */
    private OnActionListener listener;

    public VocabExitConfirmDialog(Context context) {
        dialog = new Dialog(context, R.style.MyCustomDialog);
        binding = DialogVocabExitConfirmBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // Back press cancels the dialog without calling either callback.
        dialog.setCancelable(true);

        binding.btnContinue.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContinue();
            }
            dismiss();
        });
        binding.btnExit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirmExit();
            }
            dismiss();
        });
    }

    public void show(@StringRes int messageResId, OnActionListener actionListener) {
        this.listener = actionListener;
        binding.tvMessage.setText(messageResId);
        dialog.show();
        // Sizing comes after show(); e.g. a 1920 px wide screen gives round(691.2) = 691 px.
        applyWindowSize();
    }

    private void applyWindowSize() {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics displayMetrics = binding.getRoot().getResources().getDisplayMetrics();
        window.setLayout(
                Math.round(displayMetrics.widthPixels * WIDTH_RATIO),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
