/*
 * Shows a rules popup built from the ai_rank_tips string, with two phrases restyled in white,
 * bold, 40-pixel type. The constructor sets the layout by resource id. The base class then calls
 * onViewCreated, which binds the views and runs initData, so mViewBinding is usable only after
 * that callback. The close icon dismisses the popup, which scales in and out from its center.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.PopupwindwowAiRuleBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class AIRulePopup extends BasePopupWindow {
    private PopupwindwowAiRuleBinding mViewBinding;

    public AIRulePopup(Context context) {
        super(context);
        this.setContentView(R.layout.popupwindwow_ai_rule);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mViewBinding = PopupwindwowAiRuleBinding.bind(contentView);
        initData();
    }

    private void initData() {
        mViewBinding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
        String strInclude2079 = getContext().getString(R.string.ai_rank_tips);
        SpannableStringBuilder builder = new SpannableStringBuilder(strInclude2079);
        //第一段
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getContext().getColor(R.color.white));
                ds.setUnderlineText(false);
                // TextPaint sizes are in pixels, so this is 40 px on any screen density.
                ds.setTextSize(40);
                ds.setFakeBoldText(true);
            }
        };
        //设置哪一段文字显示为高亮样式，参数为 "文字起始位置"、"文字终止位置"、"样式类型"
        builder.setSpan(clickSpan, strInclude2079.indexOf("做对3道题"), strInclude2079.indexOf("做对3道题") + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //第二段
        SpannableStringBuilder builder1 = new SpannableStringBuilder(builder);
        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getContext().getColor(R.color.white));
                ds.setUnderlineText(false);
                ds.setTextSize(40);
                ds.setFakeBoldText(true);
            }
        };

        // The start uses the first occurrence and the end uses the last, plus the phrase's 7
        // characters. One occurrence at 20 gives 20 to 27; with two occurrences, the span covers
        // everything between them.
        builder1.setSpan(clickSpan1, strInclude2079.indexOf("连续做错2道题"), strInclude2079.lastIndexOf("连续做错2道题") + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mViewBinding.tvRuleTips.setText(builder1);
    }


    @Override
    public void onShowing() {
        super.onShowing();
    }

    @Override
    public void onPopupLayout(Rect originRect, Rect popupRect) {
        super.onPopupLayout(originRect, popupRect);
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
