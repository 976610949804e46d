/*
 * Offers five fixed duration labels in a small popup that scales open from the top, highlights the
 * chosen label and keeps its text for getSelectTime. A tap on any label stores that label's text,
 * clears every highlight through cancelTimeSelect, marks the tapped label and dismisses.
 * setCheckTime does the same for a value given in code, but without dismissing. All five labels
 * share one background drawable, built once in the constructor.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.jude.rollviewpager.Util;
import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.PopupwindowSelectMinutesBinding;
import com.galtetix.launcher.util.StringHelper;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class SelectMinutesPopup extends BasePopupWindow {
    private PopupwindowSelectMinutesBinding mViewBinding;
    private Drawable selectDrawable;
    /**
     * Holds the text of the last tapped label, or whatever setCheckTime was given; it is empty
     * until either happens.
     */
    private String selectTime="";

    public SelectMinutesPopup(Context context) {
        super(context);
        mViewBinding = PopupwindowSelectMinutesBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());
        setPriority(Priority.HIGH);
        // The width is capped at 130dp, converted to pixels for the current screen density.
        setMaxWidth(ConvertUtils.dp2px(130));
        // A rounded 5dp fill is reused as the background of whichever label is selected. Only one
        // label holds it at a time, because every selection first clears all five.
        selectDrawable = new DrawableCreator.Builder().setCornersRadius(Util.dip2px(getContext(), 5))
                .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_E5F2FD)).build();

        mViewBinding.mTvTime20.setOnClickListener(v -> {
            // 时间
            selectTime = mViewBinding.mTvTime20.getText().toString();
            // Clearing before highlighting leaves exactly one label marked, even if a different
            // label was highlighted before.
            cancelTimeSelect();
            mViewBinding.mTvTime20.setBackground(selectDrawable);
            mViewBinding.mTvTime20.setTextColor(ContextCompat.getColor(getContext(), R.color.color_007FE9));
            // Each tap closes the popup at once; the choice stays readable through getSelectTime
            // afterwards.
            dismiss();
        });
        mViewBinding.mTvTime25.setOnClickListener(v -> {
            // 时间
            selectTime = mViewBinding.mTvTime25.getText().toString();
            cancelTimeSelect();
            mViewBinding.mTvTime25.setBackground(selectDrawable);
            mViewBinding.mTvTime25.setTextColor(ContextCompat.getColor(getContext(), R.color.color_007FE9));
            dismiss();
        });
        mViewBinding.mTvTime30.setOnClickListener(v -> {
            // 时间
            selectTime = mViewBinding.mTvTime30.getText().toString();
            cancelTimeSelect();
            mViewBinding.mTvTime30.setBackground(selectDrawable);
            mViewBinding.mTvTime30.setTextColor(ContextCompat.getColor(getContext(), R.color.color_007FE9));
            dismiss();
        });
        mViewBinding.mTvTime35.setOnClickListener(v -> {
            // 时间
            selectTime = mViewBinding.mTvTime35.getText().toString();
            cancelTimeSelect();
            mViewBinding.mTvTime35.setBackground(selectDrawable);
            mViewBinding.mTvTime35.setTextColor(ContextCompat.getColor(getContext(), R.color.color_007FE9));
            dismiss();
        });
        mViewBinding.mTvTime40.setOnClickListener(v -> {
            // 时间
            selectTime = mViewBinding.mTvTime40.getText().toString();
            cancelTimeSelect();
            mViewBinding.mTvTime40.setBackground(selectDrawable);
            mViewBinding.mTvTime40.setTextColor(ContextCompat.getColor(getContext(), R.color.color_007FE9));
            dismiss();
        });
    }

    /**
     * The value is stored even when it matches none of the five cases; all labels are then left
     * cleared, and getSelectTime still returns that value. Unlike a tap, this does not dismiss the
     * popup.
     */
    public void setCheckTime(String time){
        selectTime = time;
        cancelTimeSelect();
        switch (time){
            case "20":
                mViewBinding.mTvTime20.setBackground(selectDrawable);
                mViewBinding.mTvTime20.setTextColor(ContextCompat.getColor(getContext(), R.color.color_007FE9));
                break;
            case "25":
                mViewBinding.mTvTime25.setBackground(selectDrawable);
                mViewBinding.mTvTime25.setTextColor(ContextCompat.getColor(getContext(), R.color.color_007FE9));
                break;
            case "30":
                mViewBinding.mTvTime30.setBackground(selectDrawable);
                mViewBinding.mTvTime30.setTextColor(ContextCompat.getColor(getContext(), R.color.color_007FE9));
                break;
            case "35":
                mViewBinding.mTvTime35.setBackground(selectDrawable);
                mViewBinding.mTvTime35.setTextColor(ContextCompat.getColor(getContext(), R.color.color_007FE9));
                break;
            case "40":
                mViewBinding.mTvTime40.setBackground(selectDrawable);
                mViewBinding.mTvTime40.setTextColor(ContextCompat.getColor(getContext(), R.color.color_007FE9));
                break;
            default:
                break;
        }
    }

    /**
     * Puts all five labels back to no background and the normal text color; both selection paths
     * call this before highlighting.
     */
    private void cancelTimeSelect(){
        mViewBinding.mTvTime20.setBackground(null);
        mViewBinding.mTvTime25.setBackground(null);
        mViewBinding.mTvTime30.setBackground(null);
        mViewBinding.mTvTime35.setBackground(null);
        mViewBinding.mTvTime40.setBackground(null);
        mViewBinding.mTvTime20.setTextColor(ContextCompat.getColor(getContext(), R.color.color_323a57));
        mViewBinding.mTvTime25.setTextColor(ContextCompat.getColor(getContext(), R.color.color_323a57));
        mViewBinding.mTvTime30.setTextColor(ContextCompat.getColor(getContext(), R.color.color_323a57));
        mViewBinding.mTvTime35.setTextColor(ContextCompat.getColor(getContext(), R.color.color_323a57));
        mViewBinding.mTvTime40.setTextColor(ContextCompat.getColor(getContext(), R.color.color_323a57));
    }

    /**
     * Returns an empty string for any value that StringHelper.IsNullString flags, and otherwise
     * returns the stored text unchanged.
     */
    public String getSelectTime() {
        if (StringHelper.IsNullString(selectTime)){
            return "";
        }
        return selectTime;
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
     * Opens by scaling from the top edge downward and closes by scaling back upward.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.TOP_TO_BOTTOM).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.BOTTOM_TO_TOP).toDismiss();
    }
}
