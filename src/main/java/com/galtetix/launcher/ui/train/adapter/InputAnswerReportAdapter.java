/*
 * Renders each InputAnswerBean as a report card. The card shows the typed answer rendered through
 * LaTeXUtil when there is one, otherwise one answer image loaded with Glide. It adds a status icon
 * and a border colour chosen by childUserMark, and a "(n)" label whose colours alternate by
 * parity. The layout's original background is saved once per root view in a tag, so unmarked items
 * (mark -1) can restore it after a recycled view showed a coloured border. The constructor flag
 * can hide the label.
 */
package com.galtetix.launcher.ui.train.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.aiutils.LaTeXUtil;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.util.DrawableUtil;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.StringHelper;

public class InputAnswerReportAdapter extends BaseQuickAdapter<InputAnswerBean, BaseViewHolder> {
    private LaTeXUtil laTeXUtil;

    /**
     * Defaults to true; ExamCorrectNewAnswerAdapter passes false to hide the label on its nested
     * cards.
     */
    private Boolean positionVisibility = true;

    public InputAnswerReportAdapter() {
        super(R.layout.item_input_answer_report);
    }
    public InputAnswerReportAdapter(Boolean positionVisibility) {
        super(R.layout.item_input_answer_report);
        this.positionVisibility = positionVisibility;
    }

    private LaTeXUtil getLaTeXUtil() {
        if (laTeXUtil == null) {
            laTeXUtil = new LaTeXUtil(getContext());
        }
        return laTeXUtil;
    }

    @Override
    protected void convert(BaseViewHolder helper, InputAnswerBean item) {
        ConstraintLayout rootView = helper.getView(R.id.rootView);
        // Saves the background only on the first bind of this view, wrapped in an array, before
        // any coloured border replaces it.
        if (rootView.getTag(R.id.rootView) == null) {
            rootView.setTag(R.id.rootView, new Drawable[]{rootView.getBackground()});
        }
        ShapeableImageView ivImage = helper.getView(R.id.ivImage);
        TextView tvChildUserJson = helper.getView(R.id.tvChildUserJson);
        // Text takes precedence: when both text and images exist, only the text is shown.
        if (!StringHelper.IsNullString(item.getChildUserJson())) {
            ivImage.setVisibility(View.GONE);
            tvChildUserJson.setVisibility(View.VISIBLE);
            tvChildUserJson.setText(getLaTeXUtil().transformSpannable(item.getChildUserJson()));
        } else {
            if (!StringHelper.IsNullString(item.getChildImages())) {
                // The whole childImages string goes to the base-URL helper, and the current time
                // is added as a query value so each bind fetches the image again.
                Glide.with(getContext()).load(HuaweiObsUploader.getImageBaseUrl(item.getChildImages()) + "?v=" + System.currentTimeMillis()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).into(ivImage);
                ivImage.setVisibility(View.VISIBLE);
                helper.setGone(R.id.tvChildUserJson, true);
            } else {
                ivImage.setVisibility(View.GONE);
                helper.setGone(R.id.tvChildUserJson, true);
            }
        }
        // Mark 1 gives status1 with a color_00c9a3 border, 2 gives status3 with color_ec845a, and
        // any other value except -1 gives status2 with color_dd2a2a.
        if (item.getChildUserMark() != -1) {
            helper.setVisible(R.id.ivStatus, true);
            if (item.getChildUserMark() == 1) {
                helper.setImageResource(R.id.ivStatus, R.drawable.ic_report_status1);
                rootView.setBackground(DrawableUtil.getDrawable(getContext(), 10f, R.color.white, 1f, R.color.color_00c9a3));
            } else if (item.getChildUserMark() == 2) {
                helper.setImageResource(R.id.ivStatus, R.drawable.ic_report_status3);
                rootView.setBackground(DrawableUtil.getDrawable(getContext(), 10f, R.color.white, 1f, R.color.color_ec845a));
            } else {
                helper.setImageResource(R.id.ivStatus, R.drawable.ic_report_status2);
                rootView.setBackground(DrawableUtil.getDrawable(getContext(), 10f, R.color.white, 1f, R.color.color_dd2a2a));
            }
        } else {
            helper.setGone(R.id.ivStatus, true);
            rootView.setBackground(((Drawable[]) rootView.getTag(R.id.rootView))[0]);
        }
        // Uses the adapter position plus one unless the bean has a positive seq; e.g. index 0 with
        // seq 4 shows "(4)".
        int position = helper.getAdapterPosition() + 1;
        if (item.getSeq() > 0) {
            position = item.getSeq();
        }
        TextView tvPosition = helper.getView(R.id.tvPosition);
		if (positionVisibility == false) {
			tvPosition.setVisibility(View.GONE);
		}
        tvPosition.setText("(" + position + ")");
        // Even numbers get color_ec845a text on color_ffecda, and odd numbers get color_5a85ec on
        // color_dae5ff; e.g. "(2)" takes the first style and "(3)" the second.
        if (position % 2 == 0) {
            tvPosition.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ec845a));
            tvPosition.setBackground(DrawableUtil.getDrawable(getContext(), 10f, 0f, 0f, 10f, R.color.color_ffecda, 0f, 0));
        } else {
            tvPosition.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5a85ec));
            tvPosition.setBackground(DrawableUtil.getDrawable(getContext(), 10f, 0f, 0f, 10f, R.color.color_dae5ff, 0f, 0));
        }
    }
}
