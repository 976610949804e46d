/*
 * Dropdown list shown below an anchor view, built on BasePopupWindow. onViewCreated binds the
 * layout and wires row clicks to the current listener, after which the popup dismisses itself.
 * show() relies on the binding and adapter made there. It stores the listener, fills the adapter,
 * sets the list height to fit at most six rows, scrolls to the selection and sets the width and
 * offset before showing at the anchor. Showing scales the popup open from the top down, and
 * dismissing scales it back up.
 */
package com.galtetix.launcher.ui.vocab.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.PopupVocabCalendarDropdownBinding;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabCalendarDropdownAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 日历下拉选项（BasePopupWindow）
 */
public class VocabCalendarDropdownPopup extends BasePopupWindow {
    private static final int ITEM_HEIGHT_DP = 36;
    private static final int VERTICAL_PADDING_DP = 8;
    private static final int MAX_VISIBLE_ITEMS = 6;

    public interface OnOptionSelectedListener {
        void onOptionSelected(int position);
    }

    private PopupVocabCalendarDropdownBinding binding;
    private VocabCalendarDropdownAdapter adapter;
    /**
     * Replaced on every show(); the click handler reads the current value, so a null listener only
     * dismisses.
     */
    private OnOptionSelectedListener listener;

    public VocabCalendarDropdownPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_vocab_calendar_dropdown);
        setBackgroundColor(Color.TRANSPARENT);
        setOutSideDismiss(true);
        setPopupFadeEnable(false);
        setPriority(Priority.NORMAL);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        binding = PopupVocabCalendarDropdownBinding.bind(contentView);
        adapter = new VocabCalendarDropdownAdapter();
        binding.rvOptions.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvOptions.setAdapter(adapter);
        // The listener runs before dismiss(), so a selection is reported even as the popup closes.
        adapter.setOnOptionClickListener(position -> {
            if (listener != null) {
                listener.onOptionSelected(position);
            }
            dismiss();
        });
    }

    public void show(View anchor, List<String> options, int selectedIndex, OnOptionSelectedListener listener) {
        // Default minimum width is 72 dp.
        show(anchor, options, selectedIndex, listener, 72);
    }

    public void show(View anchor, List<String> options, int selectedIndex,
                     OnOptionSelectedListener listener, int minWidthDp) {
        this.listener = listener;
        adapter.setOptions(options, selectedIndex);

        // List height is min(count, 6) rows plus padding; e.g. at density 2, ten options give 72 *
        // 6 + 16 = 448 px and three give 72 * 3 + 16 = 232 px. Longer lists scroll.
        int itemPx = ConvertUtils.dp2px(ITEM_HEIGHT_DP);
        int paddingPx = ConvertUtils.dp2px(VERTICAL_PADDING_DP);
        int visibleCount = Math.min(options.size(), MAX_VISIBLE_ITEMS);
        ViewGroup.LayoutParams lp = binding.rvOptions.getLayoutParams();
        lp.height = itemPx * visibleCount + paddingPx;
        binding.rvOptions.setLayoutParams(lp);

        // A negative index means no selection and no scroll. The scroll is posted so that it runs
        // after the list takes its new height.
        if (selectedIndex >= 0) {
            binding.rvOptions.post(() -> binding.rvOptions.scrollToPosition(selectedIndex));
        }

        int anchorWidth = anchor.getWidth();
        // The popup is never narrower than the anchor; e.g. a 100 px anchor with a 72 dp minimum
        // at density 2 gets 144 px.
        setWidth(Math.max(anchorWidth, ConvertUtils.dp2px(minWidthDp)));
        setOffsetY(ConvertUtils.dp2px(4));

        showPopupWindow(anchor);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.TOP_TO_BOTTOM)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.BOTTOM_TO_TOP)
                .toDismiss();
    }
}
