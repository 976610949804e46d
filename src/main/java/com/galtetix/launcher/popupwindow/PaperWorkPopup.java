/*
 * Shows a homework notice with close and confirm buttons that both just dismiss it. The
 * constructor stores the strings and sets the layout by id. onViewCreated then binds the views and
 * calls initData to fill them, so the text is applied only once the content view exists.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.PopupwindwowPaperWorkBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class PaperWorkPopup extends BasePopupWindow{
    private PopupwindwowPaperWorkBinding mViewBinding;
    private String teacherName;
    private String writtenHomework;
    private String prepareFinishTime;
    public PaperWorkPopup(Context context, String TeacherName, String WrittenHomework, String PrepareFinishTime) {
        super(context);
        teacherName = TeacherName;
        writtenHomework = WrittenHomework;
        prepareFinishTime = PrepareFinishTime;
        setContentView(R.layout.popupwindwow_paper_work);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mViewBinding = PopupwindwowPaperWorkBinding.bind(contentView);
        initData();
    }

    private void initData() {
        // The close icon and the confirm button both only dismiss the popup, and nothing is
        // reported back to the caller.
        mViewBinding.ivClose.setOnClickListener(view -> dismiss());
        mViewBinding.tvInfo.setText(writtenHomework);
        mViewBinding.tvConfirm.setOnClickListener(view -> dismiss());
    }

    @Override
    public void onShowing() {
        super.onShowing();
    }

    /**
     * Scales from the centre, matching the dismiss animation below.
     */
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
