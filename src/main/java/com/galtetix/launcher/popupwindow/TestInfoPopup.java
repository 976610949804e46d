/*
 * Shows a test's details (chapter name, time, point and question counts, difficulty) over a 60%
 * black backdrop. The caller fills in the text through the setters and attaches its own listeners
 * to the look and start buttons. Only the close area is handled inside. During construction the
 * popup reports an initial time to the UpdateTimeCallBack.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.PopupTestInfoBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class TestInfoPopup extends BasePopupWindow {


    private PopupTestInfoBinding mViewBinding;

    private SelectMinutesPopup selectMinutesPopup;

    private UpdateTimeCallBack updateTimeCallBack;

    /**
     * updateTimeCallBack must be non-null, because this constructor calls it directly before
     * returning.
     */
    public TestInfoPopup(Context context, UpdateTimeCallBack updateTimeCallBack) {
        super(context);
        mViewBinding = PopupTestInfoBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());
        this.updateTimeCallBack = updateTimeCallBack;

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_black_transparent_60));

        mViewBinding.mLlClose.setOnClickListener(view -> {
            dismiss();
        });

        mViewBinding.tvTime.setOnClickListener(view -> {
        });
        // No statement before this point assigns selectMinutesPopup, so at construction the else
        // branch runs and the callback receives "25".
        if (selectMinutesPopup != null) {
            updateTimeCallBack.updateTime(selectMinutesPopup.getSelectTime());
        } else {
            updateTimeCallBack.updateTime("25");
        }
    }

    public void setTime(String time) {
        mViewBinding.tvTime.setText(time);
    }

    public void setTitle(String title) {
        mViewBinding.tvChapterName.setText(title);
    }

    public void setTvLookOnclick(View.OnClickListener onclick) {
        mViewBinding.tvLook.setOnClickListener(onclick);
    }

    public void setStartOnclick(View.OnClickListener onClick) {
        mViewBinding.tvStart.setOnClickListener(onClick);
    }

    public void setPointCount(String pointCount) {
        mViewBinding.tvPointCount.setText(pointCount);
    }

    public void setDegreeType(String degreeType) {
        mViewBinding.tvDegreeType.setText(degreeType);
    }

    public void setQuesCount(String quesCount) {
        mViewBinding.tvQuesCount.setText(quesCount);
    }

    /**
     * Replacing the callback affects only later calls; the constructor's initial report has
     * already gone to the callback passed in there.
     */
    public void setUpdateTimeCallBack(UpdateTimeCallBack updateTimeCallBack) {
        this.updateTimeCallBack = updateTimeCallBack;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onPopupLayout(Rect popupRect, Rect anchorRect) {
        super.onPopupLayout(popupRect, anchorRect);
    }


    /**
     * Receives a time as text, such as the "25" sent from the constructor.
     */
    public interface UpdateTimeCallBack {
        void updateTime(String time);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss();
    }
}
