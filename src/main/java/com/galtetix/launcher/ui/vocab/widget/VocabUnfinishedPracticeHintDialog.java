/*
 * Shows a small prompt about an unfinished practice with a message, a cancel button and a continue
 * button, and each show call sets the text of both. Continue calls the listener from the latest
 * show and then closes the dialog; cancel only closes it.
 */
package com.galtetix.launcher.ui.vocab.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.DialogVocabUnfinishedPracticeHintBinding;

/**
 * 未完成练习提示弹窗。
 */
public class VocabUnfinishedPracticeHintDialog {

    /**
     * Width as a share of screen width: a 1920 px screen gives Math.round(691.2) = 691 px. The
     * height wraps the content.
     */
    private static final float WIDTH_RATIO = 0.36f;

    public interface OnActionListener {
        void onContinuePractice();
    }

    private final Dialog dialog;
    private final DialogVocabUnfinishedPracticeHintBinding binding;
    /**
     * Replaced on each show. If it is null, continue only dismisses.
     */
    private OnActionListener listener;

    public VocabUnfinishedPracticeHintDialog(Context context) {
        dialog = new Dialog(context, R.style.MyCustomDialog);
        binding = DialogVocabUnfinishedPracticeHintBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);

        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnContinuePractice.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContinuePractice();
            }
            dismiss();
        });
    }

    /**
     * Uses the default message and continue-button text.
     */
    public void show(OnActionListener listener) {
        show(R.string.vocab_unfinished_practice_hint_message,
                R.string.vocab_unfinished_practice_hint_continue_practice,
                listener);
    }

    public void show(int messageResId, int continueBtnTextResId, OnActionListener listener) {
        this.listener = listener;
        binding.tvMessage.setText(messageResId);
        binding.btnContinuePractice.setText(continueBtnTextResId);
        dialog.show();
        // Sized after dialog.show().
        applyWindowSize();
    }

    private void applyWindowSize() {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = binding.getRoot().getResources().getDisplayMetrics();
        window.setLayout(Math.round(dm.widthPixels * WIDTH_RATIO), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        // Makes dismiss do nothing when the dialog is not showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
