/*
 * Drops a list of string options down from the top, returns the one the user taps through
 * Callback, and then closes. The selected value is kept both here and in the adapter, so the
 * current choice is highlighted and tapping it again does nothing.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.luck.picture.lib.utils.DensityUtil;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.TestPaperPopupAdapter;
import com.galtetix.launcher.databinding.PopupSelectQuesNumBinding;
import com.galtetix.launcher.util.NetClickUtils;

import java.util.List;
import java.util.Objects;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class TestSelectQuesNumPopup extends BasePopupWindow {

    private PopupSelectQuesNumBinding mViewBinding;
    /**
     * Used only by getWindowWidth; the constructor sizes the window from its own width and height
     * arguments.
     */
    private final int WINDOW_WIDTH = 207;
    private final int WINDOW_HEIGHT = 235;
    private List<String> mList;
    private String selectedYear;
    private Callback mCallBack;

    /**
     * Width and height arrive in dp and are converted to pixels; the same items list backs the
     * adapter and is read by position when a row is tapped.
     */
    public TestSelectQuesNumPopup(Context context, List<String> items, int windowWidth, int windowHeight) {
        super(context);
        mViewBinding = PopupSelectQuesNumBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());
        this.mList = items;

        setWidth(DensityUtil.dip2px(context, windowWidth));
        setHeight(DensityUtil.dip2px(context, windowHeight));

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        textBookAdapter = new TestPaperPopupAdapter(getContext(), R.layout.item_test_paper_popup, items);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mViewBinding.recyclerView.setAdapter(textBookAdapter);
        textBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps are acted on only when NetClickUtils.isMultiClickClick returns true.
            if (NetClickUtils.isMultiClickClick(context)) {
                // Tapping the entry that is already selected returns early, so the popup stays
                // open and the callback does not fire.
                if (Objects.equals(selectedYear, mList.get(position))) {
                    return;
                }
                setSelectedYear(mList.get(position));
                if (mCallBack != null)
                    mCallBack.onSelected(mList.get(position));
                dismiss();
            }
        });
    }


    public int getWindowWidth() {
        return DensityUtil.dip2px(getContext(), WINDOW_WIDTH);
    }

    TestPaperPopupAdapter textBookAdapter;

    /**
     * Used by the click handler, and callable before showing to preselect a value; the adapter
     * highlights the name that matches.
     */
    public void setSelectedYear(String year) {
        this.selectedYear = year;
        if (textBookAdapter != null) {
            textBookAdapter.setSelectName(year);
        }
    }

    public void setCallBack(Callback callBack) {
        this.mCallBack = callBack;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP)
                .toDismiss();
    }

    public interface Callback {
        /**
         * Receives the tapped item's string.
         */
        void onSelected(String noRandomId);
    }
}
