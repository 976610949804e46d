/*
 * Lets the user pick one review scope from a list and passes the chosen item to a listener on
 * confirm. show() stores the listener and, when the list is empty or null, shows a toast instead
 * of opening. confirm() reads the adapter's current selection, keeps the dialog open with a tip
 * when nothing is selected, and otherwise dismisses and then calls the listener. Items after the
 * first are spaced 12 dp apart, and the window is a fixed 560 × 480 dp.
 */
package com.galtetix.launcher.ui.vocab.widget;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.DialogVocabReviewScopeBinding;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewSummaryVo;
import com.galtetix.launcher.ui.vocab.ui.VocabBaseActivity;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabReviewScopeAdapter;

import java.util.List;

public class VocabReviewScopeDialog {

    public interface OnConfirmListener {
        void onConfirm(EnglishWordReviewSummaryVo.ScopeItem selectedItem);
    }

    private final Dialog dialog;
    private final DialogVocabReviewScopeBinding binding;
    /**
     * Holds the list items and the current selection, which confirm() reads.
     */
    private final VocabReviewScopeAdapter adapter = new VocabReviewScopeAdapter();
    private OnConfirmListener confirmListener;

    public VocabReviewScopeDialog(VocabBaseActivity activity) {
        dialog = new Dialog(activity, R.style.MyCustomDialog);
        binding = DialogVocabReviewScopeBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);

        binding.rvScopes.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvScopes.setAdapter(adapter);
        final int spacingPx = ConvertUtils.dp2px(12);
        binding.rvScopes.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 12 dp above every item after the first; position 0 and views with no
                // adapter position get no gap.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = spacingPx;
                }
            }
        });

        binding.ivClose.setOnClickListener(v -> dialog.dismiss());
        binding.btnCancel.setOnClickListener(v -> dialog.dismiss());
        binding.btnConfirm.setOnClickListener(v -> confirm());
    }

    public void show(List<EnglishWordReviewSummaryVo.ScopeItem> items, OnConfirmListener listener) {
        // The listener is stored even when the list turns out empty and the dialog is not shown.
        confirmListener = listener;
        if (items == null || items.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_review_scope_empty);
            return;
        }
        adapter.setItems(items);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // The size is set after show(), with both dimensions converted from dp to pixels for
            // this display.
            window.setLayout(ConvertUtils.dp2px(560), ConvertUtils.dp2px(480));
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

    private void confirm() {
        EnglishWordReviewSummaryVo.ScopeItem scopeItem = adapter.getSelectedItem();
        if (scopeItem == null) {
            ToastUtils.showShort(R.string.vocab_review_scope_select_tip);
            return;
        }
        // Copies the listener to a local before dismissing, then reports the selection once the
        // dialog is gone.
        OnConfirmListener listener = confirmListener;
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirm(scopeItem);
        }
    }
}
