/*
 * Shows a loading popup while a cate6 submission is graded, playing a PAG animation over a dimmed
 * background. The animation is loaded in the constructor and released in onDismiss before the base
 * dismissal runs, so it lasts exactly as long as the popup. A failed load does not stop the popup:
 * the error is logged and the animation view is hidden.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.PopupCate6SubmitLoadingBinding;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.LogUtil;

import org.libpag.PAGView;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * cate6 提交加载弹窗，点击外部和返回键都不会关闭，需调用 {@link #dismiss()} 关闭。
 */
public class Cate6SubmitLoadingPopup extends BasePopupWindow {
    /**
     * The animation file name handed to AppUtils.loadPag.
     */
    private static final String PAG_ASSET = "cate6_grading_loading.pag";

    private PopupCate6SubmitLoadingBinding binding;

    public Cate6SubmitLoadingPopup(Context context) {
        super(context);
        binding = PopupCate6SubmitLoadingBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setPriority(Priority.HIGH);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_black_transparent_50));
        startPagAnimation();
    }

    private void startPagAnimation() {
        // The null checks turn the method into a no-op when the binding or its PAG view is absent.
        if (binding == null || binding.pagLoading == null) {
            return;
        }
        // Catching Throwable, not just Exception, means errors thrown while loading also only hide
        // the view instead of aborting construction.
        try {
            AppUtils.loadPag(getContext(), binding.pagLoading, PAG_ASSET, 0, null);
        } catch (Throwable e) {
            LogUtil.e("Cate6SubmitLoadingPopup loadPag error: " + e.getMessage());
            binding.pagLoading.setVisibility(View.GONE);
        }
    }

    private void releasePag() {
        if (binding == null || binding.pagLoading == null) {
            return;
        }
        PAGView pagView = binding.pagLoading;
        pagView.stop();
        // After playback stops, clearing the composition detaches the loaded animation from the
        // view.
        pagView.setComposition(null);
    }

    @Override
    public void onDismiss() {
        releasePag();
        super.onDismiss();
    }

    @Override
    public void onPopupLayout(Rect originRect, Rect popupRect) {
        super.onPopupLayout(originRect, popupRect);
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
