/*
 * Binds one submitted-work record per row in a list that uses the library's load-more support.
 * Each row shows the title, the subject with its submit time, up to four thumbnails, a subject
 * icon, and a status area made of a progress bar, a rate text, a clock icon and an action button.
 * Each thumbnail URL uses the marked image when present and the plain one otherwise, and goes
 * through HuaweiObsUploader.getImageBaseUrl before Glide loads it. The status value picks one of
 * four presentations. For graded work, the correct rate fills the bar and a color string picks the
 * fill color.
 */
package com.galtetix.launcher.ui.work.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ImageTrainingListBean;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.DrawableUtil;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.StringHelper;

import java.util.Date;

/**
 * Implementing LoadMoreModule lets BaseQuickAdapter attach its load-more module to this adapter.
 */
public class WorkCorrectListAdapter extends BaseQuickAdapter<ImageTrainingListBean.DataBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {

    public WorkCorrectListAdapter() {
        super(R.layout.item_work_correct_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageTrainingListBean.DataBean.RecordsBean item) {
        // Held in locals because the status branches below configure these views directly rather
        // than through the holder.
        ProgressBar progressBar = helper.getView(R.id.pb_correct_rate);
        TextView tvCorrectRate = helper.getView(R.id.tv_correct_rate);
        TextView tvCorrectBtn = helper.getView(R.id.tv_correct_btn);

        // 标题，提交时间
        helper.setText(R.id.tv_work_title,
                StringHelper.IsNullString(item.getTitle()) ? "" : item.getTitle());

        // TimeUtils.string2Date parses with the library's default pattern, and the date is
        // rewritten as yyyy/MM/dd HH:mm after the subject name and one space. With no submit time,
        // this text view is not written at all.
        if (!StringHelper.IsNullString(item.getSubmitTime())) {
            Date date = TimeUtils.string2Date(item.getSubmitTime());
            helper.setText(R.id.tv_subject_time,item.getSubjectName()+" "+TimeUtils.date2String(date, "yyyy/MM/dd HH:mm"));
        }

        // 题目图片
        if (item.getImages() != null) {
            ShapeableImageView ivImage1 = helper.getView(R.id.ivImage1);
            ShapeableImageView ivImage2 = helper.getView(R.id.ivImage2);
            ShapeableImageView ivImage3 = helper.getView(R.id.ivImage3);
            ShapeableImageView ivImage4 = helper.getView(R.id.ivImage4);
            // A single image fills only the first slot, and the other three are removed from
            // layout.
            if (item.getImages().size() == 1) {
                ivImage1.setVisibility(View.VISIBLE);
                ivImage2.setVisibility(View.GONE);
                ivImage3.setVisibility(View.GONE);
                ivImage4.setVisibility(View.GONE);
                String url = StringHelper.IsNullString(item.getImages().get(0).getMarkedImageUrl()) ?
                        item.getImages().get(0).getImageUrl()
                        : item.getImages().get(0).getMarkedImageUrl();
                Glide.with(getContext())
                        .load(HuaweiObsUploader.getImageBaseUrl(url))
                        .into(ivImage1);

            } else if (item.getImages().size() == 2) {
                ivImage1.setVisibility(View.VISIBLE);
                ivImage2.setVisibility(View.VISIBLE);
                ivImage3.setVisibility(View.GONE);
                ivImage4.setVisibility(View.GONE);
                String url1 = StringHelper.IsNullString(item.getImages().get(0).getMarkedImageUrl()) ?
                        item.getImages().get(0).getImageUrl()
                        : item.getImages().get(0).getMarkedImageUrl();
                String url2 = StringHelper.IsNullString(item.getImages().get(1).getMarkedImageUrl()) ?
                        item.getImages().get(1).getImageUrl()
                        : item.getImages().get(1).getMarkedImageUrl();
                Glide.with(getContext())
                        .load(HuaweiObsUploader.getImageBaseUrl(url1))
                        .into(ivImage1);
                Glide.with(getContext())
                        .load(HuaweiObsUploader.getImageBaseUrl(url2))
                        .into(ivImage2);
            } else if (item.getImages().size() == 3) {
                // With three images, the third slot is hidden and the third image goes into
                // ivImage4, so slots 1, 2 and 4 are shown.
                ivImage1.setVisibility(View.VISIBLE);
                ivImage2.setVisibility(View.VISIBLE);
                ivImage3.setVisibility(View.GONE);
                ivImage4.setVisibility(View.VISIBLE);
                String url1 = StringHelper.IsNullString(item.getImages().get(0).getMarkedImageUrl()) ?
                        item.getImages().get(0).getImageUrl()
                        : item.getImages().get(0).getMarkedImageUrl();
                String url2 = StringHelper.IsNullString(item.getImages().get(1).getMarkedImageUrl()) ?
                        item.getImages().get(1).getImageUrl()
                        : item.getImages().get(1).getMarkedImageUrl();
                String url3 = StringHelper.IsNullString(item.getImages().get(2).getMarkedImageUrl()) ?
                        item.getImages().get(2).getImageUrl()
                        : item.getImages().get(2).getMarkedImageUrl();
                Glide.with(getContext())
                        .load(HuaweiObsUploader.getImageBaseUrl(url1))
                        .into(ivImage1);
                Glide.with(getContext())
                        .load(HuaweiObsUploader.getImageBaseUrl(url2))
                        .into(ivImage2);
                Glide.with(getContext())
                        .load(HuaweiObsUploader.getImageBaseUrl(url3))
                        .into(ivImage4);
            } else if (item.getImages().size() == 4) {
                // Four images fill the four slots in order.
                ivImage1.setVisibility(View.VISIBLE);
                ivImage2.setVisibility(View.VISIBLE);
                ivImage3.setVisibility(View.VISIBLE);
                ivImage4.setVisibility(View.VISIBLE);
                String url1 = StringHelper.IsNullString(item.getImages().get(0).getMarkedImageUrl()) ?
                        item.getImages().get(0).getImageUrl()
                        : item.getImages().get(0).getMarkedImageUrl();
                String url2 = StringHelper.IsNullString(item.getImages().get(1).getMarkedImageUrl()) ?
                        item.getImages().get(1).getImageUrl()
                        : item.getImages().get(1).getMarkedImageUrl();
                String url3 = StringHelper.IsNullString(item.getImages().get(2).getMarkedImageUrl()) ?
                        item.getImages().get(2).getImageUrl()
                        : item.getImages().get(2).getMarkedImageUrl();
                String url4 = StringHelper.IsNullString(item.getImages().get(3).getMarkedImageUrl()) ?
                        item.getImages().get(3).getImageUrl()
                        : item.getImages().get(3).getMarkedImageUrl();
                Glide.with(getContext())
                        .load(HuaweiObsUploader.getImageBaseUrl(url1))
                        .into(ivImage1);
                Glide.with(getContext())
                        .load(HuaweiObsUploader.getImageBaseUrl(url2))
                        .into(ivImage2);
                Glide.with(getContext())
                        .load(HuaweiObsUploader.getImageBaseUrl(url3))
                        .into(ivImage3);
                Glide.with(getContext())
                        .load(HuaweiObsUploader.getImageBaseUrl(url4))
                        .into(ivImage4);
            }
        }

        // 科目
        if (item.getSubject() == null) {
            helper.setGone(R.id.iv_subject_icon, true);
        } else {
            helper.setVisible(R.id.iv_subject_icon, true);
            // 数学 0  语文 1 英语 2 物理 3 化学 4 生物 5 科学 6 历史 7 地理 8 政治 9 道法 10
            String subjectName = item.getSubjectName();
            int type;
            // Exact string match against the eleven names in the comment above; any other name
            // yields -1.
            switch (subjectName) {
                case "数学":
                    type = 0;
                    break;
                case "语文":
                    type = 1;
                    break;
                case "英语":
                    type = 2;
                    break;
                case "物理":
                    type = 3;
                    break;
                case "化学":
                    type = 4;
                    break;
                case "生物":
                    type = 5;
                    break;
                case "科学":
                    type = 6;
                    break;
                case "历史":
                    type = 7;
                    break;
                case "地理":
                    type = 8;
                    break;
                case "政治":
                    type = 9;
                    break;
                case "道法":
                    type = 10;
                    break;
                default:
                    type = -1;
            }
            // Indexes 0 to 8 each have their own drawable.
            switch (type) {
                case 0:
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_shuxue);
                    break;
                case 1:
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_yuwen);
                    break;
                case 2:
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_yingyu);
                    break;
                case 3:
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_wuli);
                    break;
                case 4:
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_huaxue);
                    break;
                case 5:
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_shengwu);
                    break;
                case 6:
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_kexue);
                    break;
                case 7:
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_lishi);
                    break;
                case 8:
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_dili);
                    break;
                // 9, 10 and -1 share one drawable, so an unmatched subject name shows the same
                // icon as 9 and 10.
                case 9:
                case 10:
                default:
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_zhengzhi);
                    break;
            }
        }
        // Only statuses 0 to 3 are handled. For any other value, none of the status views below
        // are set.
        switch (item.getStatus()) {
            case 0://待批改
                // Status 0 hides the clock and makes the bar INVISIBLE, which keeps its space. The
                // button stays shown with the re-upload text, color_5a85ec text and a DrawableUtil
                // background.
                helper.setGone(R.id.ivClock, true);
                progressBar.setVisibility(View.INVISIBLE);
                tvCorrectRate.setText("等待老师批改");
                helper.setVisible(R.id.tv_correct_btn, true);
                tvCorrectBtn.setText("重新上传");
                tvCorrectBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5a85ec));
                Drawable drawable = DrawableUtil.getDrawable(getContext(), 6, R.color.color_e0e8fd, 1, R.color.color_e0e8fd);
                tvCorrectBtn.setBackground(drawable);
                break;
            case 1://已批改
                // Graded work hides the clock and always shows the bar.
                helper.setGone(R.id.ivClock, true);
                // A null rate shows 0%. A rate of 85 shows 85% and gives the bar a fraction of 85
                // / 100.0 = 0.85f below.
                tvCorrectRate.setText("正确率：" + (item.getCorrectRate() == null ? "0%" : item.getCorrectRate() + "%"));
                progressBar.setVisibility(View.VISIBLE);
                // The button shows only when the record has corrections. setVisible(false) makes
                // it INVISIBLE, so it still takes its space in the row.
                helper.setVisible(R.id.tv_correct_btn, item.isHasCorrection());
                tvCorrectBtn.setText("错题订正");
                tvCorrectBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                Drawable drawable2 = DrawableUtil.getDrawable(getContext(), 6, R.color.color_5a85ec, 0, 0);
                tvCorrectBtn.setBackground(drawable2);
                if (item.getCorrectRate() != null) {
                    // The record's color string picks the fill: "green" and "orange" by name, and
                    // any other string falls through to color_ff3b57. The first and last color
                    // arguments are the same in every call.
                    if (item.getCorrectRateColor().equals("green")) {
                        progressBar.setProgressDrawable(AppUtils.getRoundedProgressDrawable(
                                getContext(),
                                (float) (item.getCorrectRate() / 100.0),
                                R.color.color_white_transparent20,
                                R.color.color_23cb89,
                                R.color.color_white_transparent20
                        ));
                    } else if (item.getCorrectRateColor().equals("orange")) {
                        progressBar.setProgressDrawable(AppUtils.getRoundedProgressDrawable(
                                getContext(),
                                (float) (item.getCorrectRate() / 100.0),
                                R.color.color_white_transparent20,
                                R.color.color_fdc228,
                                R.color.color_white_transparent20
                        ));
                    } else {// red
                        progressBar.setProgressDrawable(AppUtils.getRoundedProgressDrawable(
                                getContext(),
                                (float) (item.getCorrectRate() / 100.0),
                                R.color.color_white_transparent20,
                                R.color.color_ff3b57,
                                R.color.color_white_transparent20
                        ));
                    }
                } else {
                    // Without a rate, the bar gets fraction 0 with color_ff3b57, matching the 0%
                    // text above.
                    progressBar.setProgressDrawable(AppUtils.getRoundedProgressDrawable(
                            getContext(),
                            0,
                            R.color.color_white_transparent20,
                            R.color.color_ff3b57,
                            R.color.color_white_transparent20
                    ));
                }
                break;
            case 2://老师批改中
                // Statuses 2 and 3 differ only in the rate text. Both show the clock, a bar with
                // fraction 0 and a button with the same in-progress label.
                helper.setVisible(R.id.ivClock, true);
                tvCorrectRate.setText("老师批改中...");
                helper.setVisible(R.id.tv_correct_btn, true);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgressDrawable(AppUtils.getRoundedProgressDrawable(
                        getContext(),
                        0,
                        R.color.color_white_transparent20,
                        R.color.color_23cb89,
                        R.color.color_white_transparent20
                ));
                tvCorrectBtn.setText("批改中...");
                tvCorrectBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff9500));
                // The background is cleared because a recycled row may still carry the drawable
                // set by status 0 or 1.
                tvCorrectBtn.setBackground(null);
                break;
            case 3://AI批改中
                helper.setVisible(R.id.ivClock, true);
                tvCorrectRate.setText("AI批改中...");
                helper.setVisible(R.id.tv_correct_btn, true);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgressDrawable(AppUtils.getRoundedProgressDrawable(
                        getContext(),
                        0,
                        R.color.color_white_transparent20,
                        R.color.color_23cb89,
                        R.color.color_white_transparent20
                ));
                tvCorrectBtn.setText("批改中...");
                tvCorrectBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff9500));
                // Same reason as for status 2: only the orange-named text color should remain on
                // the button.
                tvCorrectBtn.setBackground(null);
                break;
        }
    }
}
