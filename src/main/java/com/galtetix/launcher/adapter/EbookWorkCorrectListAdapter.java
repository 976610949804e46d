/*
 * Binds one submitted work record to each row: the title, the subject with a reformatted submit
 * time, a block chosen by status code, up to four thumbnails, and a subject icon. The status block
 * covers the rate text, progress bar, clock icon and action button. Each convert call uses only
 * the item, setting visibility, text, colours and drawables from its status code and its image
 * count. The progress drawable is rebuilt for each row from the correct rate and the record's rate
 * colour name. Thumbnails are loaded with Glide from the URL returned by getThumbnailLoadUrl.
 */
package com.galtetix.launcher.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
 * Uses the fixed row layout item_ebook_work_correct_list, so every view id read in convert must
 * exist in that layout.
 */
public class EbookWorkCorrectListAdapter extends BaseQuickAdapter<ImageTrainingListBean.DataBean.RecordsBean, BaseViewHolder> {

    public EbookWorkCorrectListAdapter() {
        super(R.layout.item_ebook_work_correct_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageTrainingListBean.DataBean.RecordsBean item) {
        // The progress bar and the button are fetched as views because they need calls the holder
        // helpers lack, such as setProgressDrawable and setBackground.
        ProgressBar pbCorrectRate = holder.getView(R.id.pb_correct_rate);
        TextView tvCorrectBtn = holder.getView(R.id.tv_correct_btn);
        //标题
        holder.setText(R.id.tv_work_title, StringHelper.IsNullString(item.getTitle()) ? "" : item.getTitle());
        //科目 - 提交时间
        if (!StringHelper.IsNullString(item.getSubmitTime())) {
            // The submit time is parsed by TimeUtils.string2Date and rewritten as year/month/day
            // hour:minute after the subject name and a space. When the time is flagged as null,
            // this text view is not touched.
            Date date = TimeUtils.string2Date(item.getSubmitTime());
            holder.setText(R.id.tv_subject_time, item.getSubjectName() + " " + TimeUtils.date2String(date, "yyyy/MM/dd HH:mm"));
        }
        //状态  0：等待老师批改，1：已批改，2：教师批改中，3：AI批改中
        if (item.getStatus() != null) {
            // Each case sets visibility for the clock, rate text, progress bar and button itself,
            // because recycled rows may still show another status. A code outside 0 to 3 matches
            // no case and changes none of these views.
            switch (item.getStatus()) {
                case 0: {
                    holder.setGone(R.id.ivClock, true);
                    holder.setVisible(R.id.tv_correct_rate, true);
                    tvCorrectBtn.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the bar's space in the row while nothing is drawn, unlike
                    // status 2 where the bar is GONE.
                    pbCorrectRate.setVisibility(View.INVISIBLE);
                    //正确率文字
                    holder.setText(R.id.tv_correct_rate, "等待老师批改");
                    //重新上传
                    tvCorrectBtn.setText("重新上传");
                    //重新上传按钮颜色
                    tvCorrectBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5a85ec));
                    //重新上传按钮的背景
                    tvCorrectBtn.setBackground(DrawableUtil.getDrawable(getContext(), 6, R.color.color_e0e8fd, 1, R.color.color_e0e8fd));
                }
                break;
                case 1: {
                    holder.setGone(R.id.ivClock, true);
                    // The rate text set next shows "0%" for a null rate; otherwise it shows the
                    // raw number with a percent sign, so 85 reads as 85%.
                    holder.setVisible(R.id.tv_correct_rate, true);
                    //正确率
                    holder.setText(R.id.tv_correct_rate, "正确率：" + (item.getCorrectRate() == null ? "0%" : item.getCorrectRate() + "%"));
                    pbCorrectRate.setVisibility(View.VISIBLE);
                    // The correction button appears only when the record has corrections;
                    // setVisible(false) hides it but keeps its space.
                    if (item.isHasCorrection()) {
                        holder.setVisible(R.id.tv_correct_btn, true);
                    } else {
                        holder.setVisible(R.id.tv_correct_btn, false);
                    }
                    //订正文字
                    tvCorrectBtn.setText("错题订正");
                    //订正按钮颜色
                    tvCorrectBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    //订正按钮的背景
                    tvCorrectBtn.setBackground(DrawableUtil.getDrawable(getContext(), 6, R.color.color_5a85ec, 0, 0));
                    // The rate is a percentage turned into a 0 to 1 fraction for the drawable, so
                    // 85 becomes 0.85. The colour name "green" picks color_23cb89, "orange" picks
                    // color_fdc228, and any other name falls through to color_ff3b57. The colour
                    // name is read only when a rate exists.
                    if (item.getCorrectRate() != null) {
                        if (item.getCorrectRateColor().equals("green")) {
                            Drawable roundedProgressDrawable = AppUtils.getRoundedProgressDrawable(getContext(), (float) (item.getCorrectRate() / 100.0), R.color.color_white_transparent20, R.color.color_23cb89, R.color.color_white_transparent20);
                            pbCorrectRate.setProgressDrawable(roundedProgressDrawable);
                        } else if (item.getCorrectRateColor().equals("orange")) {
                            Drawable roundedProgressDrawable = AppUtils.getRoundedProgressDrawable(getContext(), (float) (item.getCorrectRate() / 100.0), R.color.color_white_transparent20, R.color.color_fdc228, R.color.color_white_transparent20);
                            pbCorrectRate.setProgressDrawable(roundedProgressDrawable);
                        } else {
                            Drawable roundedProgressDrawable = AppUtils.getRoundedProgressDrawable(getContext(), (float) (item.getCorrectRate() / 100.0), R.color.color_white_transparent20, R.color.color_ff3b57, R.color.color_white_transparent20);
                            pbCorrectRate.setProgressDrawable(roundedProgressDrawable);
                        }
                    } else {
                        // Without a rate the bar is drawn empty, at 0, with the color_ff3b57 fill.
                        Drawable roundedProgressDrawable = AppUtils.getRoundedProgressDrawable(getContext(), 0, R.color.color_white_transparent20, R.color.color_ff3b57, R.color.color_white_transparent20);
                        pbCorrectRate.setProgressDrawable(roundedProgressDrawable);
                    }
                }
                break;
                case 2: {
                    holder.setGone(R.id.ivClock, true);
                    // The rate text and the bar are both GONE in this state, so they take no
                    // space.
                    holder.setGone(R.id.tv_correct_rate, true);
                    pbCorrectRate.setVisibility(View.GONE);
                    // The button becomes a plain coloured label: its background is cleared below,
                    // so a fill left from a status 0 or 1 binding does not remain.
                    tvCorrectBtn.setVisibility(View.VISIBLE);
                    //订正文字
                    tvCorrectBtn.setText("教师批改中");
                    //订正按钮颜色
                    tvCorrectBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff9500));
                    //订正按钮的背景
                    tvCorrectBtn.setBackground(null);
                }
                break;
                case 3: {
                    // The clock icon is shown only in this state; every other status, and a null
                    // status, hides it.
                    holder.setVisible(R.id.ivClock, true);
                    holder.setVisible(R.id.tv_correct_rate, true);
                    holder.setText(R.id.tv_correct_rate, "AI批改中...");
                    pbCorrectRate.setVisibility(View.VISIBLE);
                    // While the AI correction runs, the bar is shown empty at 0 with the
                    // color_23cb89 fill.
                    Drawable roundedProgressDrawable = AppUtils.getRoundedProgressDrawable(getContext(), 0, R.color.color_white_transparent20, R.color.color_23cb89, R.color.color_white_transparent20);
                    pbCorrectRate.setProgressDrawable(roundedProgressDrawable);
                    //订正文字
                    tvCorrectBtn.setText("批改中...");
                    //订正按钮颜色
                    tvCorrectBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff9500));
                    //订正按钮的背景
                    tvCorrectBtn.setBackground(null);
                    tvCorrectBtn.setVisibility(View.VISIBLE);
                }
                break;
            }
        } else {
            // With no status the button is INVISIBLE and keeps its space, while the clock, rate
            // text and bar are GONE.
            holder.setGone(R.id.ivClock, true);
            holder.setGone(R.id.tv_correct_rate, true);
            pbCorrectRate.setVisibility(View.GONE);
            tvCorrectBtn.setVisibility(View.INVISIBLE);
        }
        //宫格图片
        if (item.getImages() != null) {
            // All four views are looked up once and reused by every image-count branch below.
            ShapeableImageView ivImage1 = holder.getView(R.id.ivImage1);
            ShapeableImageView ivImage2 = holder.getView(R.id.ivImage2);
            ShapeableImageView ivImage3 = holder.getView(R.id.ivImage3);
            ShapeableImageView ivImage4 = holder.getView(R.id.ivImage4);
            // Up to four images are shown; with more, the first four are used. An empty list
            // hides all four image views.
            if (item.getImages().size() == 1) {
                // Each branch sets all four visibilities explicitly, so a recycled row that had
                // more images hides the extra views.
                ivImage1.setVisibility(View.VISIBLE);
                ivImage2.setVisibility(View.GONE);
                ivImage3.setVisibility(View.GONE);
                ivImage4.setVisibility(View.GONE);
                // The marked image URL is preferred; the plain image URL is used when
                // StringHelper.IsNullString flags the marked one. The chosen path goes through
                // getThumbnailLoadUrl before Glide loads it into the view.
                String picturePath = StringHelper.IsNullString(item.getImages().get(0).getMarkedImageUrl()) ? item.getImages().get(0).getImageUrl() : item.getImages().get(0).getMarkedImageUrl();
                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(picturePath)).into(ivImage1);
            } else if (item.getImages().size() == 2) {
                ivImage1.setVisibility(View.VISIBLE);
                ivImage2.setVisibility(View.VISIBLE);
                ivImage3.setVisibility(View.GONE);
                ivImage4.setVisibility(View.GONE);
                String picturePath = StringHelper.IsNullString(item.getImages().get(0).getMarkedImageUrl()) ? item.getImages().get(0).getImageUrl() : item.getImages().get(0).getMarkedImageUrl();
                String picturePath1 = StringHelper.IsNullString(item.getImages().get(1).getMarkedImageUrl()) ? item.getImages().get(1).getImageUrl() : item.getImages().get(1).getMarkedImageUrl();
                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(picturePath)).into(ivImage1);
                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(picturePath1)).into(ivImage2);
            } else if (item.getImages().size() == 3) {
                // With three images, views 1, 2 and 4 are used: the third view stays GONE and the
                // third picture is loaded into the fourth view.
                ivImage1.setVisibility(View.VISIBLE);
                ivImage2.setVisibility(View.VISIBLE);
                ivImage3.setVisibility(View.GONE);
                ivImage4.setVisibility(View.VISIBLE);
                String picturePath = StringHelper.IsNullString(item.getImages().get(0).getMarkedImageUrl()) ? item.getImages().get(0).getImageUrl() : item.getImages().get(0).getMarkedImageUrl();
                String picturePath1 = StringHelper.IsNullString(item.getImages().get(1).getMarkedImageUrl()) ? item.getImages().get(1).getImageUrl() : item.getImages().get(1).getMarkedImageUrl();
                String picturePath2 = StringHelper.IsNullString(item.getImages().get(2).getMarkedImageUrl()) ? item.getImages().get(2).getImageUrl() : item.getImages().get(2).getMarkedImageUrl();
                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(picturePath)).into(ivImage1);
                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(picturePath1)).into(ivImage2);
                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(picturePath2)).into(ivImage4);
            } else if (item.getImages().size() >= 4) {
                // Each of the four views gets the image at the same index, 0 to 3.
                ivImage1.setVisibility(View.VISIBLE);
                ivImage2.setVisibility(View.VISIBLE);
                ivImage3.setVisibility(View.VISIBLE);
                ivImage4.setVisibility(View.VISIBLE);
                String picturePath = StringHelper.IsNullString(item.getImages().get(0).getMarkedImageUrl()) ? item.getImages().get(0).getImageUrl() : item.getImages().get(0).getMarkedImageUrl();
                String picturePath1 = StringHelper.IsNullString(item.getImages().get(1).getMarkedImageUrl()) ? item.getImages().get(1).getImageUrl() : item.getImages().get(1).getMarkedImageUrl();
                String picturePath2 = StringHelper.IsNullString(item.getImages().get(2).getMarkedImageUrl()) ? item.getImages().get(2).getImageUrl() : item.getImages().get(2).getMarkedImageUrl();
                String picturePath3 = StringHelper.IsNullString(item.getImages().get(3).getMarkedImageUrl()) ? item.getImages().get(3).getImageUrl() : item.getImages().get(3).getMarkedImageUrl();
                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(picturePath)).into(ivImage1);
                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(picturePath1)).into(ivImage2);
                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(picturePath2)).into(ivImage3);
                Glide.with(getContext()).load(HuaweiObsUploader.getThumbnailLoadUrl(picturePath3)).into(ivImage4);
            } else {
                // Reached only for an empty list, since null lists take the outer else.
                ivImage1.setVisibility(View.GONE);
                ivImage2.setVisibility(View.GONE);
                ivImage3.setVisibility(View.GONE);
                ivImage4.setVisibility(View.GONE);
            }
        } else {
            // A null image list hides all four views through the holder, the same result as an
            // empty list.
            holder.setGone(R.id.ivImage1, true);
            holder.setGone(R.id.ivImage2, true);
            holder.setGone(R.id.ivImage3, true);
            holder.setGone(R.id.ivImage4, true);
        }
        //科目
        if (item.getSubject() == null) {
            // The icon's visibility depends on getSubject(), but the picture is chosen from
            // getSubjectName(). A record with a subject but a null name therefore shows the
            // default icon.
            holder.setGone(R.id.iv_subject_icon, true);
        } else {
            holder.setVisible(R.id.iv_subject_icon, true);
            // A null name is mapped to an empty string first, because a Java switch on a null
            // String throws NullPointerException.
            switch (item.getSubjectName() == null ? "" : item.getSubjectName()) {
                case "数学": {
                    holder.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_shuxue);
                }
                break;
                case "语文": {
                    holder.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_yuwen);
                }
                break;
                case "英语": {
                    holder.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_yingyu);
                }
                break;
                case "物理": {
                    holder.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_wuli);
                }
                break;
                case "化学": {
                    holder.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_huaxue);
                }
                break;
                case "生物": {
                    holder.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_shengwu);
                }
                break;
                case "科学": {
                    holder.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_kexue);
                }
                break;
                case "历史": {
                    holder.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_lishi);
                }
                break;
                case "地理": {
                    holder.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_dili);
                }
                break;
                // These two names share the default icon with every name that matches no case
                // above.
                case "政治":
                case "道法":
                default: {
                    holder.setImageResource(R.id.iv_subject_icon, R.drawable.ic_work_correct_zhengzhi);
                }
                break;
            }
        }
    }
}
