/*
 * Renders one row per InputAnswerBean in an answer-correction list: a sequence label, a mark icon,
 * and then one of three contents, which are a nested report list, LaTeX-rendered typed text, or a
 * three-column grid of answer images. convert first checks whether the item counts as unanswered
 * (no text and no usable image string) and, if so, shows only the unanswered label through
 * bindUnansweredUi. Otherwise a subEmptyType of 0 or 1 hands the whole bean to a one-item
 * InputAnswerReportAdapter. Other values split childImages on commas into a JdPicAdapter, whose
 * taps are forwarded to the OnPicClickListener set by the owner. One LaTeXUtil is created lazily
 * and shared by all rows.
 */
package com.galtetix.launcher.ui.train.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.aiutils.LaTeXUtil;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.util.StringHelper;

import java.util.Arrays;

public class ExamCorrectNewAnswerAdapter extends BaseQuickAdapter<InputAnswerBean, BaseViewHolder> {
    /**
     * Built on the first bind that needs it, so one instance made with the adapter's context is
     * reused by every row.
     */
    private LaTeXUtil laTeXUtil;
    /**
     * Optional; when it is null, taps on grid images are ignored.
     */
    private OnPicClickListener onPicClickListener;

    public ExamCorrectNewAnswerAdapter() {
        super(R.layout.item_exam_correct_new_answer);
    }

    public void setOnPicClickListener(OnPicClickListener onPicClickListener) {
        this.onPicClickListener = onPicClickListener;
    }

    private LaTeXUtil getLaTeXUtil() {
        if (laTeXUtil == null) {
            laTeXUtil = new LaTeXUtil(getContext());
        }
        return laTeXUtil;
    }

    @Override
    protected void convert(BaseViewHolder helper, InputAnswerBean item) {
        // Uses the bean's own seq when it is positive, and otherwise the list index plus one; e.g.
        // seq 0 at index 2 shows "(3)", while seq 5 shows "(5)".
        helper.setText(R.id.tvPosition,
                "(" + (item.getSeq() > 0 ? item.getSeq() : getItemPosition(item) + 1) + ")");
        // The user-mark text view is hidden for every item, so only the icon shows the mark.
        helper.setGone(R.id.tvUserMark, true);

        // Unanswered items return early, so none of the content views below are bound for them.
        if (isBlankUnanswered(item)) {
            bindUnansweredUi(helper);
            return;
        }

        // Must be hidden here because a recycled holder may still show the label from an
        // unanswered item.
        helper.setGone(R.id.tvUnanswered, true);
        Integer childUserMark = item.getChildUserMark();
        // A null mark is treated as 0, which gets the ic_report_status2 icon; only -1 hides the
        // icon.
        setBlankMarkIcon(childUserMark != null ? childUserMark : 0, helper.getView(R.id.ivUserMark));

        Integer subEmptyType = item.getSubEmptyType();
        // Types 0 and 1 delegate to a nested report adapter with its position label switched off,
        // and that adapter shows the same bean's text or image.
        if (subEmptyType != null && (subEmptyType == 0 || subEmptyType == 1)) {
            RecyclerView rvAnswerImg = helper.getView(R.id.rv_answer_img);
            rvAnswerImg.setVisibility(View.VISIBLE);

            // A new adapter and layout manager are built on every bind, holding just this one
            // item.
            InputAnswerReportAdapter inputAnswerReportAdapter = new InputAnswerReportAdapter(false);
            rvAnswerImg.setLayoutManager(new LinearLayoutManager(getContext()));
            rvAnswerImg.setAdapter(inputAnswerReportAdapter);
            inputAnswerReportAdapter.addData(item);

            //隐藏TextView
            helper.setGone(R.id.tvContent, true);
        } else {
            TextView tvContent = helper.getView(R.id.tvContent);
            if (!StringHelper.IsNullString(item.getChildUserJson())) {
                tvContent.setText(getLaTeXUtil().transformSpannable(item.getChildUserJson()));
                helper.setVisible(R.id.tvContent, true);
            } else {
                helper.setGone(R.id.tvContent, true);
            }

            RecyclerView rvAnswerImg = helper.getView(R.id.rv_answer_img);
            if (hasValidImages(item.getChildImages())) {
                // Splits the comma-separated string; e.g. "a.png,b.png" gives two cells in the
                // three-column grid.
                String[] childImagesArray = item.getChildImages().split(",");
                rvAnswerImg.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
                JdPicAdapter jdPicAdapter = new JdPicAdapter(R.layout.item_jd_pic, Arrays.asList(childImagesArray), false);
                jdPicAdapter.setChildUserMark(item.getChildUserMark());
                jdPicAdapter.setOnItemClickListener((adapter, view, i) -> {
                    // The bounds check keeps a stale index from reading past the grid's current
                    // data.
                    if (onPicClickListener != null && i >= 0 && i < adapter.getData().size()) {
                        String imgUrl = (String) adapter.getData().get(i);
                        onPicClickListener.onPicClick(imgUrl);
                    }
                });
                rvAnswerImg.setAdapter(jdPicAdapter);
                rvAnswerImg.setVisibility(View.VISIBLE);
            } else {
                // Clearing the adapter stops a recycled row from showing the images of an earlier
                // item.
                rvAnswerImg.setAdapter(null);
                rvAnswerImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Puts the row into the unanswered state by hiding the mark icon, the content text and the
     * image list, and showing the "未作答" label; the null checks let binding go on when a view is
     * absent.
     */
    private void bindUnansweredUi(BaseViewHolder helper) {
        ImageView ivUserMark = helper.getView(R.id.ivUserMark);
        if (ivUserMark != null) {
            ivUserMark.setVisibility(View.GONE);
        }

        helper.setGone(R.id.tvUnanswered, false);
        helper.setText(R.id.tvUnanswered, "未作答");

        helper.setGone(R.id.tvContent, true);

        RecyclerView rvAnswerImg = helper.getView(R.id.rv_answer_img);
        if (rvAnswerImg != null) {
            rvAnswerImg.setAdapter(null);
            rvAnswerImg.setVisibility(View.GONE);
        }
    }

    /**
     * A null item, or one with neither typed text nor a usable image string, counts as unanswered;
     * either kind of content alone counts as answered.
     */
    private boolean isBlankUnanswered(InputAnswerBean item) {
        if (item == null) {
            return true;
        }
        if (!StringHelper.IsNullString(item.getChildUserJson())) {
            return false;
        }
        if (hasValidImages(item.getChildImages())) {
            return false;
        }
        return true;
    }

    /**
     * After trimming, the literal strings "[]" and "{}" and "null" in any case count as no images,
     * as does a string StringHelper calls null; e.g. " NULL " is rejected and "x.png" is accepted.
     */
    private boolean hasValidImages(String childImages) {
        if (StringHelper.IsNullString(childImages)) {
            return false;
        }

        String imageValue = childImages.trim();
        return !"[]".equals(imageValue)
                && !"{}".equals(imageValue)
                && !"null".equalsIgnoreCase(imageValue);
    }

    /**
     * Maps the mark to an icon: 1 gives status1, 2 gives status3, -1 hides the view, and any other
     * value such as 0 gives status2.
     */
    private void setBlankMarkIcon(int itemWithUserMark, ImageView imageView) {
        if (imageView == null) {
            return;
        }

        if (itemWithUserMark != -1) {
            imageView.setVisibility(View.VISIBLE);
            if (itemWithUserMark == 1) {
                imageView.setImageResource(R.drawable.ic_report_status1);
            } else if (itemWithUserMark == 2) {
                imageView.setImageResource(R.drawable.ic_report_status3);
            } else {
                imageView.setImageResource(R.drawable.ic_report_status2);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the URL string of the tapped grid image.
     */
    public interface OnPicClickListener {
        void onPicClick(String imgUrl);
    }
}
