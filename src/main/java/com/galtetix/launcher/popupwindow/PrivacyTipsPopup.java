/*
 * Shows a privacy notice whose body text carries two tappable links; tapping outside does not
 * close it. One link opens the user agreement and the other the privacy policy, both in the
 * HtmlShow activity. onViewCreated binds the layout, takes the body text from it, marks two fixed
 * character ranges as clickable spans and sets the result back. Agree and cancel have no actions
 * of their own; the caller attaches them.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;

import com.blankj.utilcode.util.ActivityUtils;
import com.galtetix.launcher.HtmlShow;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.PopupwindwowPrivacyTipsBinding;
import com.galtetix.launcher.net.UrlUtil;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class PrivacyTipsPopup extends BasePopupWindow {
    private PopupwindwowPrivacyTipsBinding mViewBinding;
    public PrivacyTipsPopup(Context context) {
        super(context);
        setContentView(R.layout.popupwindwow_privacy_tips);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mViewBinding = PopupwindwowPrivacyTipsBinding.bind(contentView);
        //设置外部不可点击
        setOutSideDismiss(false);
        // Starts from the text set in the layout, so the span offsets below depend on that
        // resource's exact wording.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mViewBinding.tvContent.getText());
        ClickableSpan clickableSpan = new  ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens HtmlShow with the user-agreement URL and title passed as intent extras.
                Intent intent1 = new Intent(getContext(), HtmlShow.class);
                intent1.putExtra("url", UrlUtil.USER_PROTOCOL);
                intent1.putExtra("title", "用户协议");
                ActivityUtils.startActivity(intent1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the accent colour and removes the default underline; the
                // second span below does the same.
                ds.setColor(getContext().getColor(R.color.color_007FE9));
                ds.setUnderlineText(false);
            }
        };
        // Characters 20 to 27 become the first link, since the end index is exclusive. The text
        // must be at least 28 characters long or setSpan throws.
        spannableStringBuilder.setSpan(clickableSpan, 20,28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Copying the builder keeps the first span, so the final text carries both links.
        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(spannableStringBuilder);
        ClickableSpan clickableSpan1 = new  ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(getContext(), HtmlShow.class);
                intent1.putExtra("url", UrlUtil.PRIVACY_PROTOCOL);
                intent1.putExtra("title", getContext().getString(R.string.privacy_protocol));
                ActivityUtils.startActivity(intent1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getContext().getColor(R.color.color_007FE9));
                ds.setUnderlineText(false);
            }
        };
        // Characters 30 to 36 become the second link. Text shorter than 37 characters makes
        // setSpan throw IndexOutOfBoundsException.
        spannableStringBuilder1.setSpan(clickableSpan1, 30,37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, taps on the spans would not reach their onClick.
        mViewBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mViewBinding.tvContent.setText(spannableStringBuilder1);
    }


    public void setAgreeClickListener(View.OnClickListener listener) {
        mViewBinding.tvAgree.setOnClickListener(listener);
    }


    public void setCancelClickListener(View.OnClickListener listener) {
        mViewBinding.tvCancel.setOnClickListener(listener);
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
