/*
 * A sign-out confirmation popup that cannot be dismissed by tapping outside it. Its tip text
 * embeds the given phone number, and fixed character ranges in the tip and content texts are
 * coloured blue with no underline. The caller supplies the agree and cancel actions through setter
 * methods, while the close icon only dismisses the popup. Show and dismiss use a centre scale
 * animation.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.PopupwindwowSignOutBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class SignOutPopup extends BasePopupWindow {
    private PopupwindwowSignOutBinding mViewBinding;
    private String phone;

    public SignOutPopup(Context context, String phone) {
        super(context);
        // Clicks outside the popup do not close it, so the user must choose an action or use the
        // close icon.
        setOutSideDismiss(false);
        this.phone = phone;
        setContentView(R.layout.popupwindwow_sign_out);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Everything that touches the views happens here, after the layout is inflated, rather
        // than in the constructor.
        mViewBinding = PopupwindwowSignOutBinding.bind(view);

        // The string is formatted with the phone number first, and the span offsets below are
        // counted on the formatted result.
        mViewBinding.tvTips.setText(getContext().getString(R.string.sign_tips, phone));
        SpannableStringBuilder style = new SpannableStringBuilder(mViewBinding.tvTips.getText());
        // The span covers characters 8 up to 20 (end exclusive), so the formatted tip must be at
        // least 20 characters long or setSpan throws.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getContext().getColor(R.color.color_007FE9));       //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        }, 8, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for a ClickableSpan to receive touches in a TextView.
        mViewBinding.tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        mViewBinding.tvTips.setText(style);

        // Built from the text already in the layout, so the range 49 to 62 depends on that
        // resource being at least 62 characters long.
        SpannableStringBuilder style2 = new SpannableStringBuilder(mViewBinding.tvContent.getText());
        style2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getContext().getColor(R.color.color_007FE9));       //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        }, 49, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mViewBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mViewBinding.tvContent.setText(style2);


        mViewBinding.ivClose.setOnClickListener(view13 -> dismiss());
    }

    /**
     * Only valid after onViewCreated has bound mViewBinding; before that the binding is null.
     */
    public void setAgreeClickListener(View.OnClickListener listener){
        mViewBinding.tvAgree.setOnClickListener(listener);
    }

    /**
     * The same ordering rule as setAgreeClickListener applies.
     */
    public void setCancelClickListener(View.OnClickListener listener){
        mViewBinding.tvCancel.setOnClickListener(listener);
    }

    @Override
    public void onPopupLayout(Rect popupWindowRect, Rect anchorRect) {
        super.onPopupLayout(popupWindowRect, anchorRect);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper
                .asAnimation()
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
