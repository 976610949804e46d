/*
 * Asks whether to continue an unfinished practice or abandon it and restart. Either button reports
 * the choice to the listener given to show() and then dismisses the dialog. The window is set to
 * 400 dp wide with its height following content.
 */
package com.galtetix.launcher.ui.vocab.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ConvertUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.DialogVocabLevelTestResumeBinding;

/**
 * 继续练习弹窗
 */
public class VocabLevelTestResumeDialog {

    public interface OnActionListener {
        void onContinue();

        void onAbandonAndRestart();
    }

    private final Dialog dialog;
    private final DialogVocabLevelTestResumeBinding binding;
    /**
     * Set by show(); when still null, button taps only dismiss.
     */
    private OnActionListener listener;

    public VocabLevelTestResumeDialog(Context context) {
        dialog = new Dialog(context, R.style.MyCustomDialog);
        binding = DialogVocabLevelTestResumeBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);

        // The callback runs before dismiss(), so the dialog is still showing while the listener
        // reacts.
        binding.btnContinue.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContinue();
            }
            dismiss();
        });
        binding.btnAbandon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAbandonAndRestart();
            }
            dismiss();
        });
    }

    public void show(OnActionListener listener) {
        this.listener = listener;
        dialog.show();
        if (dialog.getWindow() != null) {
            // ConvertUtils converts 400 dp to pixels for this display; the window size is set
            // after show().
            dialog.getWindow().setLayout(ConvertUtils.dp2px(400), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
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
