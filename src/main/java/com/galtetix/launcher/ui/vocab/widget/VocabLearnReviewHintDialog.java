/*
 * Prompt dialog offering to continue learning or to go review. Each button calls its callback on
 * the current listener and then dismisses. show() stores the listener, shows the dialog and then
 * sets the window to 36% of screen width with wrap-content height.
 */
package com.galtetix.launcher.ui.vocab.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.DialogVocabLearnReviewHintBinding;

/**
 * 继续学习 / 去复习的提示对话框。
 */
public class VocabLearnReviewHintDialog {

    private static final float WIDTH_RATIO = 0.36f;

    public interface OnActionListener {
        void onContinueLearn();

        void onGoReview();
    }

    private final Dialog dialog;
    private final DialogVocabLearnReviewHintBinding binding;
    /**
     * Replaced by each show(); when it is null, the buttons only close the dialog.
     */
    private OnActionListener listener;

    public VocabLearnReviewHintDialog(Context context) {
        dialog = new Dialog(context, R.style.MyCustomDialog);
        binding = DialogVocabLearnReviewHintBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // Back press cancels without calling either callback.
        dialog.setCancelable(true);

        binding.btnContinueLearn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContinueLearn();
            }
            dismiss();
        });
        binding.btnGoReview.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGoReview();
            }
            dismiss();
        });
    }

    public void show(OnActionListener actionListener) {
        this.listener = actionListener;
        dialog.show();
        // Sizing follows show(); e.g. 1280 px of screen width gives round(460.8) = 461 px.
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
