/*
 * Binds each record to a list row: title, subject name with submit time, a status-driven block
 * (clock icon, correct-rate text, progress bar and action button), up to four image thumbnails,
 * and a subject icon. The BaseQuickAdapter library calls convert once for each row it binds. Rows
 * are recycled, so each status case and each image branch sets the visibility of every view it
 * controls instead of relying on the layout's defaults. The bar's fill comes from
 * AppUtils.getRoundedProgressDrawable, given the correct rate as a 0 to 1 fraction, and Glide
 * loads the thumbnails.
 */
package com.galtetix.launcher.adapter;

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
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

import java.util.Date;

/**
 * Every item uses the one row layout; LoadMoreModule adds the library's load-more support to this
 * adapter.
 */
public class WorkCorrectListAdapter extends BaseQuickAdapter<ImageTrainingListBean.DataBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {


    public WorkCorrectListAdapter() {
        // Only the layout is passed here; the records are supplied to the base adapter afterwards.
        super(R.layout.item_work_correct_list);
    }

    /**
     * helper wraps the views of the row being bound, and item is the record at that position.
     */
    @Override
    protected void convert(BaseViewHolder helper, ImageTrainingListBean.DataBean.RecordsBean item) {

        // These two views are fetched up front because the status cases set their visibility,
        // text, colors and drawables directly.
        ProgressBar progressBar = helper.getView(R.id.pb_correct_rate);
        TextView textView = helper.getView(R.id.tv_correct_btn);

        helper.setText(R.id.tv_work_title, StringHelper.IsNullString(item.getTitle()) ? "" : item.getTitle());
        // The subject-and-time line is written only when a submit time is present; the string is
        // parsed with TimeUtils' default pattern and reformatted as year/month/day hour:minute,
        // placed after the subject name and a space.
        if (!StringHelper.IsNullString(item.getSubmitTime())) {
            Date date = TimeUtils.string2Date(item.getSubmitTime());
            helper.setText(R.id.tv_subject_time,item.getSubjectName()+" "+ TimeUtils.date2String(date, "yyyy/MM/dd HH:mm"));
        }
        // Status codes 0 to 3 each set the clock icon, rate text, progress bar and action button;
        // a null status hides the first three and makes the button INVISIBLE, which keeps its
        // space in the layout.
        if (item.getStatus() != null) {
            switch (item.getStatus()) {
                case 0://待老师批改
                    helper.setGone(R.id.ivClock, true);
                    // INVISIBLE rather than GONE hides the bar but keeps the space it takes in the
                    // layout.
                    progressBar.setVisibility(View.INVISIBLE);
                    helper.setText(R.id.tv_correct_rate, "等待老师批改");
                    helper.setVisible(R.id.tv_correct_rate, true);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("重新上传");
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5a85ec));
                    // Unlike status 1, this button always shows, with a light fill and a blue
                    // label.
                    textView.setBackground(DrawableUtil.getDrawable(getContext(), 6f, R.color.color_e0e8fd, 1, R.color.color_e0e8fd));
                    break;
                case 1://完成批改
                    helper.setGone(R.id.ivClock, true);
                    // A null rate is shown as 0%; otherwise the number gets a percent sign, so a
                    // rate of 85 gives a label ending in 85%.
                    helper.setText(R.id.tv_correct_rate, "正确率：" + (item.getCorrectRate() == null ? "0%" : item.getCorrectRate() + "%"));
                    helper.setVisible(R.id.tv_correct_rate, true);
                    progressBar.setVisibility(View.VISIBLE);
                    // The action button's visibility follows isHasCorrection(); its label, color
                    // and background below are set either way.
                    helper.setVisible(R.id.tv_correct_btn,item.isHasCorrection());
                    textView.setText("错题订正");
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    textView.setBackground(DrawableUtil.getDrawable(getContext(), 6f, R.color.color_5a85ec, 0, 0));
                    // The fill fraction is the rate divided by 100.0, so 85 fills 0.85 of the bar;
                    // the color string picks the fill: "green" uses color_23cb89, "orange" uses
                    // color_fdc228, and any other value uses color_ff3b57, which is also used for
                    // the empty bar drawn when the rate is null.
                    if (item.getCorrectRate() != null) {
                        if (item.getCorrectRateColor().equals("green")) {
                            // The double quotient is cast to float for the drawable's fraction
                            // argument.
                            progressBar.setProgressDrawable(AppUtils.getRoundedProgressDrawable(getContext(), (float) (item.getCorrectRate() / 100.0), R.color.color_white_transparent20, R.color.color_23cb89, R.color.color_white_transparent20));
                        } else if (item.getCorrectRateColor().equals("orange")) {
                            progressBar.setProgressDrawable(AppUtils.getRoundedProgressDrawable(getContext(), (float) (item.getCorrectRate() / 100.0), R.color.color_white_transparent20, R.color.color_fdc228, R.color.color_white_transparent20));
                        } else {
                            progressBar.setProgressDrawable(AppUtils.getRoundedProgressDrawable(getContext(), (float) (item.getCorrectRate() / 100.0), R.color.color_white_transparent20, R.color.color_ff3b57, R.color.color_white_transparent20));
                        }
                    } else {
                        progressBar.setProgressDrawable(AppUtils.getRoundedProgressDrawable(getContext(), 0, R.color.color_white_transparent20, R.color.color_ff3b57, R.color.color_white_transparent20));
                    }

                    break;
                case 2://教师批改中
                    helper.setGone(R.id.ivClock, true);
                    // Status 2 removes the rate text and the bar from the layout and turns the
                    // button into a plain label in color_ff9500 with no background.
                    helper.setGone(R.id.tv_correct_rate, true);
                    progressBar.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("教师批改中");
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff9500));
                    textView.setBackground(null);
                    break;
                case 3://AI批改中
                    // Status 3 is the only case that shows the clock icon; the bar is drawn with a
                    // fixed zero fill, whatever rate the record holds.
                    helper.setVisible(R.id.ivClock, true);
                    helper.setText(R.id.tv_correct_rate, "AI批改中...");
                    helper.setVisible(R.id.tv_correct_rate, true);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgressDrawable(AppUtils.getRoundedProgressDrawable(getContext(), 0, R.color.color_white_transparent20, R.color.color_23cb89, R.color.color_white_transparent20));
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("批改中...");
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff9500));
                    textView.setBackground(null);
                    break;
            }
        }else {
            helper.setGone(R.id.ivClock, true);
            helper.setGone(R.id.tv_correct_rate, true);
            progressBar.setVisibility(View.GONE);
            textView.setVisibility(View.INVISIBLE);
        }


        // Up to four images are laid out; with more, the first four are used. An empty or null
        // list hides the four image views.
        if (item.getImages() != null) {
            ShapeableImageView iv1 = helper.getView(R.id.ivImage1);
            ShapeableImageView iv2 = helper.getView(R.id.ivImage2);
            ShapeableImageView iv3 = helper.getView(R.id.ivImage3);
            ShapeableImageView iv4 = helper.getView(R.id.ivImage4);

            String mImgUrl1 = null, mImgUrl2 = null, mImgUrl3 = null, mImgUrl4 = null;
            // In every branch, each slot shows the image's marked URL when IsNullString reports it
            // non-empty, otherwise the plain image URL, and Glide loads whatever
            // HuaweiObsUploader.getThumbnailLoadUrl returns for that URL.
            if (item.getImages().size() == 1) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);

                mImgUrl1 = StringHelper.IsNullString(item.getImages().get(0).getMarkedImageUrl()) ?  item.getImages().get(0).getImageUrl():item.getImages().get(0).getMarkedImageUrl();
                LogUtil.e("ggg----imageUrl0:" + mImgUrl1);
                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(mImgUrl1)).into(iv1);

            } else if (item.getImages().size() == 2) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);

                mImgUrl1 = StringHelper.IsNullString(item.getImages().get(0).getMarkedImageUrl()) ?  item.getImages().get(0).getImageUrl():item.getImages().get(0).getMarkedImageUrl();
                mImgUrl2 = StringHelper.IsNullString(item.getImages().get(1).getMarkedImageUrl()) ? item.getImages().get(1).getImageUrl():item.getImages().get(1).getMarkedImageUrl();

                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(mImgUrl1)).into(iv1);
                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(mImgUrl2)).into(iv2);

            } else if (item.getImages().size() == 3) {
                // With three images the third view stays gone and the third image goes into iv4,
                // so the row shows slots one, two and four.
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.VISIBLE);

                mImgUrl1 = StringHelper.IsNullString(item.getImages().get(0).getMarkedImageUrl()) ? item.getImages().get(0).getImageUrl():item.getImages().get(0).getMarkedImageUrl();
                mImgUrl2 = StringHelper.IsNullString(item.getImages().get(1).getMarkedImageUrl()) ?  item.getImages().get(1).getImageUrl():item.getImages().get(1).getMarkedImageUrl();
                mImgUrl3 = StringHelper.IsNullString(item.getImages().get(2).getMarkedImageUrl()) ?  item.getImages().get(2).getImageUrl():item.getImages().get(2).getMarkedImageUrl();

                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(mImgUrl1)).into(iv1);
                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(mImgUrl2)).into(iv2);
                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(mImgUrl3)).into(iv4);

            } else if (item.getImages().size() >= 4) {
                // Indexes 0 to 3 are read here, which the size check of at least four makes valid.
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);

                mImgUrl1 = StringHelper.IsNullString(item.getImages().get(0).getMarkedImageUrl()) ? item.getImages().get(0).getImageUrl():item.getImages().get(0).getMarkedImageUrl();
                mImgUrl2 = StringHelper.IsNullString(item.getImages().get(1).getMarkedImageUrl()) ?  item.getImages().get(1).getImageUrl():item.getImages().get(1).getMarkedImageUrl();
                mImgUrl3 = StringHelper.IsNullString(item.getImages().get(2).getMarkedImageUrl()) ?  item.getImages().get(2).getImageUrl():item.getImages().get(2).getMarkedImageUrl();
                mImgUrl4 = StringHelper.IsNullString(item.getImages().get(3).getMarkedImageUrl()) ? item.getImages().get(3).getImageUrl():item.getImages().get(3).getMarkedImageUrl();

                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(mImgUrl1)).into(iv1);
                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(mImgUrl2)).into(iv2);
                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(mImgUrl3)).into(iv3);
                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(mImgUrl4)).into(iv4);

            } else {
                // Reached only for an empty list, since every size from one upward is handled
                // above.
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
            }
        } else {
            helper.setGone(R.id.ivImage1, true);
            helper.setGone(R.id.ivImage2, true);
            helper.setGone(R.id.ivImage3, true);
            helper.setGone(R.id.ivImage4, true);
        }
        // Whether the icon shows depends on getSubject(), but which icon depends on
        // getSubjectName(); a null name is mapped to an empty string because a switch on a null
        // String throws, and the empty string falls to the default.
        if (item.getSubject() == null) {
            helper.setGone(R.id.iv_subject_icon, true);
        } else {
            helper.setVisible(R.id.iv_subject_icon, true);
            switch (item.getSubjectName() == null ? "" : item.getSubjectName()) {
                case "语文":
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_yuwen);
                    break;
                case "数学":
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_shuxue);
                    break;
                case "英语":
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_yingyu);
                    break;
                case "物理":
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_wuli);
                    break;
                case "化学":
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_huaxue);
                    break;
                case "历史":
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_lishi);
                    break;
                case "地理":
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_dili);
                    break;
                case "科学":
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_kexue);
                    break;
                case "生物":
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_shengwu);
                    break;
                // These two names share the default icon with any name not matched above,
                // including the empty string.
                case "政治":
                case "道法":
                default:
                    helper.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_zhengzhi);
                    break;
            }
        }
    }
}
