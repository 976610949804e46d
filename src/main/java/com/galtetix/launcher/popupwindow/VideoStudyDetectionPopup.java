/*
 * Confirmation popup showing one title and two buttons; the caller sets the text and both click
 * handlers, and the popup scales in and out from its center.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.galtetix.launcher.databinding.PopupStudyDetectionBinding;
import com.galtetix.launcher.util.StringHelper;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class VideoStudyDetectionPopup extends BasePopupWindow {
    private PopupStudyDetectionBinding mViewBinding;

    public VideoStudyDetectionPopup(Context context) {
        super(context);
        // The binding is inflated in the constructor, so the setters work right after
        // construction, before the popup is shown.
        mViewBinding = PopupStudyDetectionBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());
    }

    public void setContent(String content){
        // When StringHelper.IsEmpty reports the content empty, the existing title text stays.
        if (!StringHelper.IsEmpty(content))
            mViewBinding.tvTitle.setText(content);
    }
    /**
     * The given listener replaces any earlier one, and nothing in this class dismisses the popup
     * on these clicks; the handler has to do that itself.
     */
    public void setLeftTvOnClick(View.OnClickListener onClickListener){
        mViewBinding.tvLeft.setOnClickListener(onClickListener);
    }

    public void setRightTvOnClick(View.OnClickListener onClickListener){
        mViewBinding.tvRight.setOnClickListener(onClickListener);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation(int width, int height) {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
    }

}
