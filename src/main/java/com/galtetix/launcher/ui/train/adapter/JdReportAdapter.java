/*
 * Renders one row per blank of an answer report. Each row gets a sequence label and a mark icon,
 * then one of two layouts: a nested list for sub-empty types 0 and 1, or the learner's text
 * answer, an uploaded-image grid and a correct-rate/reasons block. Rows with no text and no usable
 * images take the unanswered path and skip everything after the label. Rows are recycled, so every
 * branch sets visibility explicitly and clears the text or adapters of the views it does not fill.
 * Clicks on grid images go to the single OnPicClickListener, if one is set.
 */
package com.galtetix.launcher.ui.train.adapter;

import android.text.Html;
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

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;

public class JdReportAdapter extends BaseQuickAdapter<InputAnswerBean, BaseViewHolder> {

    private OnPicClickListener onPicClickListener;

    public interface OnPicClickListener {
        void onPicClick(String imgUrl);
    }

    public void setOnPicClickListener(OnPicClickListener onPicClickListener) {
        this.onPicClickListener = onPicClickListener;
    }

    private LaTeXUtil laTeXUtil;

    /**
     * Created on first use and reused for every later row, so all rows share one converter built
     * from the adapter's context.
     */
    private LaTeXUtil getLaTeXUtil(){
        if (laTeXUtil == null){
            laTeXUtil = new LaTeXUtil(getContext());
        }
        return laTeXUtil;
    }

    public JdReportAdapter() {
        super(R.layout.item_jd_report);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, InputAnswerBean item) {
        // A positive seq from the data wins; otherwise the label uses the 1-based list position,
        // e.g. seq 0 at index 2 shows "(3)".
        holder.setText(R.id.tvPosition, "(" + (item.getSeq() > 0 ? item.getSeq() : getItemPosition(item) + 1) + ")");
        // 不展示判定文字
        holder.setGone(R.id.tvUserMark, true);

        // This check runs before the mark icon is set, so unanswered rows never show a mark icon,
        // whatever childUserMark holds.
        if (isBlankUnanswered(item)) {
            bindUnansweredUi(holder);
            return;
        }

        holder.setGone(R.id.tvUnanswered, true);
        setBlankMarkIcon(item.getChildUserMark(), holder.getView(R.id.ivUserMark));

        Integer subEmptyType = item.getSubEmptyType();
        // Types 0 and 1 hand the whole item to a fresh InputAnswerReportAdapter in a vertical list
        // and hide the text and rate areas; any other value, null included, takes the text and
        // image-grid path.
        if (subEmptyType != null && (subEmptyType == 0 || subEmptyType == 1)) {
            RecyclerView rvAnswerImg = holder.getView(R.id.rv_answer_img);
            rvAnswerImg.setVisibility(View.VISIBLE);
            InputAnswerReportAdapter picAdapter = new InputAnswerReportAdapter(false);
            rvAnswerImg.setLayoutManager(new LinearLayoutManager(getContext()));
            rvAnswerImg.setAdapter(picAdapter);
            picAdapter.addData(item);
            // 不展示答案区、不展示正确率区
            holder.setGone(R.id.tvContent,true);
            holder.setGone(R.id.llChildCorrectRate,true);
        }else {
            // ==================== 1. 渲染答案文字 ====================
            TextView tvContent = holder.getView(R.id.tvContent);
            if (!StringHelper.IsNullString(item.getChildUserJson())) {
                tvContent.setText(getLaTeXUtil().transformSpannable(item.getChildUserJson()));
                holder.setVisible(R.id.tvContent, true);
            } else {
                holder.setGone(R.id.tvContent, true);
            }

            // ==================== 2. 渲染学生上传的图片 ====================
            RecyclerView rvAnswerImg = holder.getView(R.id.rv_answer_img);

            // 无图片时清空并隐藏图集
            if (!hasValidImages(item.getChildImages())) {
                rvAnswerImg.setAdapter(null);
                rvAnswerImg.setVisibility(View.GONE);
            } else {
                // Splitting keeps empty pieces before or between commas (",a.png" gives "" and
                // "a.png"); JdPicAdapter hides those cells because they lack an image suffix.
                String[] picPaths = item.getChildImages().split(",");
                // 使用 3 列网格展示
                rvAnswerImg.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
                JdPicAdapter picAdapter = new JdPicAdapter(R.layout.item_jd_pic, Arrays.asList(picPaths), false);
                picAdapter.setChildUserMark(item.getChildUserMark());
                // The range check guards against stale positions; the listener receives the raw
                // split string, not the resolved URL that JdPicAdapter stores as the tag.
                picAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (onPicClickListener != null && position >= 0 && position < adapter.getData().size()) {
                        String imgUrl = ((JdPicAdapter) adapter).getData().get(position);
                        onPicClickListener.onPicClick(imgUrl);
                    }
                });
                rvAnswerImg.setAdapter(picAdapter);
                rvAnswerImg.setVisibility(View.VISIBLE);
            }

            // ==================== 3. 构建结构统一的“正确率 + 错因分析”区 ====================
            bindCorrectRateAndReasons(holder, item);
        }
    }

    /**
     * 设置正确率和错因分析。
     */
    private void bindCorrectRateAndReasons(@NotNull BaseViewHolder holder, InputAnswerBean item) {
        // A rate of 0 still counts as present; only null hides the rate views.
        boolean hasCorrectRate = item.getChildCorrectRate() != null;
        String childReasonsHtml = buildChildReasonsText(item);
        boolean hasChildReasons = !StringHelper.IsNullString(childReasonsHtml);

        // 1. 如果所有这些信息都没有，则整个模块隐藏 (GONE)
        if (!hasCorrectRate && !hasChildReasons) {
            holder.setGone(R.id.llChildCorrectRate, true);
            // 归零处理，防止复用视图带来脏数据
            holder.setText(R.id.tvChildCorrectRate, "");
            holder.setText(R.id.tvChildReasons, "");
            return;
        }

        // 只要有下面任意一种数据，就把“正确率+错因分析”模块展示出来
        holder.setVisible(R.id.llChildCorrectRate, true);

        // 2. 真正控制应显示/隐藏的元素
        holder.setGone(R.id.tvChildCorrectRateUnit, !hasCorrectRate);
        holder.setGone(R.id.tvChildCorrectRate, !hasCorrectRate);

        if (hasCorrectRate) {
            // The value's string form gets a percent sign, e.g. 85 becomes "85%", with no rounding
            // or formatting.
            holder.setText(R.id.tvChildCorrectRate, item.getChildCorrectRate() + "%");
        } else {
            holder.setText(R.id.tvChildCorrectRate, "");
        }

        // 展示“错因分析”标签及结果
        holder.setGone(R.id.tvCuoYinFenxi, !hasChildReasons);
        holder.setGone(R.id.tvChildReasons, !hasChildReasons);

        if (hasChildReasons) {
            holder.setText(R.id.tvChildReasons, Html.fromHtml(childReasonsHtml, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.setText(R.id.tvChildReasons, "");
        }
    }

    /**
     * Joins non-blank reasons one per line, numbered by their original index, so blank entries
     * leave gaps: "A", "", "B" gives "1.A" and "3.B". Returns null for a null item, for a null or
     * empty list, or when every reason is blank.
     */
    private static String buildChildReasonsText(InputAnswerBean item) {
        if (item == null || item.getChildReasons() == null || item.getChildReasons().isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < item.getChildReasons().size(); i++) {
            String reason = item.getChildReasons().get(i);
            if (StringHelper.IsNullString(reason)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append(i + 1).append(".").append(reason);
        }
        String text = builder.toString().trim();
        return StringHelper.IsNullString(text) ? null : text;
    }

    /**
     * Hides the mark icon, text answer and rate block, shows the unanswered label, and detaches
     * the image adapter so the recycled grid drops its old images.
     */
    private void bindUnansweredUi(@NotNull BaseViewHolder holder) {
        // 未作答必须无判定图标
        ImageView ivUserMark = holder.getView(R.id.ivUserMark);
        if (ivUserMark != null) {
            ivUserMark.setVisibility(View.GONE);
        }
        // 未作答文案在答案区展示，答案为空、不显示正确率区
        holder.setGone(R.id.tvUnanswered, false);
        holder.setText(R.id.tvUnanswered, "未作答");
        holder.setGone(R.id.tvContent, true);
        holder.setGone(R.id.llChildCorrectRate, true);
        // 清空并隐藏图集，避免列表复用导致保留上一条图片
        RecyclerView rvAnswerImg = holder.getView(R.id.rv_answer_img);
        if (rvAnswerImg != null) {
            rvAnswerImg.setAdapter(null);
            rvAnswerImg.setVisibility(View.GONE);
        }
    }

    /**
     * A null item counts as unanswered, text alone counts as answered, and otherwise a usable
     * image string is required.
     */
    private boolean isBlankUnanswered(InputAnswerBean item) {
        if (item == null) return true;
        if (!StringHelper.IsNullString(item.getChildUserJson())) return false;
        return !hasValidImages(item.getChildImages());
    }

    /**
     * Blank input and the literal placeholders "[]", "{}" and "null" (any case, surrounding spaces
     * ignored) mean no images; any other string, even a lone comma, counts as having images.
     */
    private boolean hasValidImages(String images) {
        if (StringHelper.IsNullString(images)) return false;
        String trimmed = images.trim();
        return !"[]".equals(trimmed) && !"{}".equals(trimmed) && !"null".equalsIgnoreCase(trimmed);
    }

    /**
     * -1 hides the icon, 1 and 2 each pick their own drawable, and every other value, 0 included,
     * falls back to ic_report_status2.
     */
    private void setBlankMarkIcon(int mark, ImageView ivUserMark) {
        if (ivUserMark == null) return;
        if (mark == -1) {
            ivUserMark.setVisibility(View.GONE);
            return;
        }
        ivUserMark.setVisibility(View.VISIBLE);
        if (mark == 1) {
            ivUserMark.setImageResource(R.drawable.ic_report_status1);
        } else if (mark == 2) {
            ivUserMark.setImageResource(R.drawable.ic_report_status3);
        } else {
            ivUserMark.setImageResource(R.drawable.ic_report_status2);
        }
    }
}
