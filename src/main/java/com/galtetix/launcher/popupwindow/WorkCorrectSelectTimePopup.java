/*
 * Drop-down that lists year entries as key-value pairs and reports the one the user picks. The
 * constructor builds the list, sizes the window from dp values and wires item taps. A tap on an
 * entry other than the current one records it, updates the adapter's highlight, notifies the
 * callback and dismisses. The popup slides down from the top and back up.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.luck.picture.lib.utils.DensityUtil;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.WorkCorrectSelectTimeAdapter;
import com.galtetix.launcher.databinding.PopupSelectTimeBinding;
import com.galtetix.launcher.util.KeyValue;
import com.galtetix.launcher.util.NetClickUtils;

import java.util.List;
import java.util.Objects;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class WorkCorrectSelectTimePopup extends BasePopupWindow {
    private final int WINDOW_WIDTH = 229;
    private final int WINDOW_HEIGHT = 205;
    private PopupSelectTimeBinding mViewBinding;
    /**
     * The same list instance is passed to the adapter, so adapter positions index directly into
     * it.
     */
    private List<KeyValue<Integer, String>> mList;
    private KeyValue<Integer,String> selectedYear;
    private Callback mCallBack;
    private WorkCorrectSelectTimeAdapter workCorrectSelectTimeAdapter;

    public WorkCorrectSelectTimePopup(Context context,List<KeyValue<Integer,String>> list,int width,int height) {
        super(context);
        mViewBinding = PopupSelectTimeBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());
        mList = list;
        setFitSize(false);
        //设置和目标宽度一样
        setWidthAsAnchorView(true);
        // Width and height arrive in dp and are converted to pixels, so 229 dp at density 2.0
        // gives 458 px.
        setWidth(DensityUtil.dip2px(context,width));
        setHeight(DensityUtil.dip2px(context,height));
        //设置窗口背景颜色
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        workCorrectSelectTimeAdapter = new WorkCorrectSelectTimeAdapter(list);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mViewBinding.recyclerView.setAdapter(workCorrectSelectTimeAdapter);
        workCorrectSelectTimeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tap is handled only when NetClickUtils.isMultiClickClick returns true for this
            // context.
            if (NetClickUtils.isMultiClickClick(context)) {
                // Tapping the entry that equals the current selection returns early: no callback
                // fires and the popup stays open.
                if (Objects.equals(selectedYear,mList.get(position)) ) {
                    return;
                }
                setSelectedYear(mList.get(position));
                if (mCallBack != null) {
                    mCallBack.onSelected(mList.get(position));
                }
                dismiss();
            }
        });
    }

    /**
     * Callers can use this before showing the popup to mark the current year; it updates both the
     * field used by the equality check and the adapter's highlight.
     */
    public void setSelectedYear(KeyValue<Integer, String> selectedYear) {
        this.selectedYear = selectedYear;
        if (workCorrectSelectTimeAdapter != null)
            workCorrectSelectTimeAdapter.setSelectName(selectedYear);
    }


    public void setCallBack(Callback callBack) {
        this.mCallBack = callBack;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss();
    }

    /**
     * Called with the newly picked entry, just before the popup dismisses.
     */
    public interface Callback {
        void onSelected(KeyValue<Integer, String> keyValue);
    }
}
