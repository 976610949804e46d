/*
 * Shows a network error dialog with an optional tip text and with agree and cancel buttons whose
 * actions the caller supplies; tapping outside does not close it. The constructor sets the layout
 * by id, and onViewCreated binds it and applies the tip. The listener setters and settVAgreeGone
 * use that binding, so they work only after onViewCreated has run.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.PopupwindwowNetworkExceptionBinding;
import com.galtetix.launcher.util.StringHelper;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class NetworkExceptionPopup extends BasePopupWindow {
    private PopupwindwowNetworkExceptionBinding mViewBinding;
    /**
     * Held until the view exists. A null or empty value keeps the layout's default tip.
     */
    private String tips;
    public NetworkExceptionPopup(Context context,String Tips) {
        super(context);
        tips = Tips;
        setOutSideDismiss(false);
        setContentView(R.layout.popupwindwow_network_exception);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mViewBinding = PopupwindwowNetworkExceptionBinding.bind(contentView);
        if(!StringHelper.IsNullString(tips)){
            mViewBinding.tvTips.setText(tips);
        }
    }


    public void setAgreeClickListener(View.OnClickListener listener) {
        mViewBinding.tvAgree.setOnClickListener(listener);
    }


    public void setCancelClickListener(View.OnClickListener listener) {
        mViewBinding.tvCancel.setOnClickListener(listener);
    }

    /**
     * Removes the agree button from the layout entirely, leaving only cancel.
     */
    public void settVAgreeGone() {
        mViewBinding.tvAgree.setVisibility(View.GONE);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();

    }

    @Override
    public void onPopupLayout(Rect referenceRect, Rect popupRect) {
        super.onPopupLayout(referenceRect, popupRect);
    }
}
