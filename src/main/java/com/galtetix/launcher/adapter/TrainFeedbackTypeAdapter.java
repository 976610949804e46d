/*
 * Renders a single-choice list of feedback types, each row showing the type name and a check mark,
 * and highlights the row whose id matches a stored selected id. Callers change the selection
 * through setSelectedId, which redraws every row so the old highlight is cleared and the new one
 * is drawn.
 */
package com.galtetix.launcher.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.PaperFeedbackTypeBean;

import java.util.List;

public class TrainFeedbackTypeAdapter extends BaseQuickAdapter<PaperFeedbackTypeBean, BaseViewHolder> {
    private String selectedId;

    public TrainFeedbackTypeAdapter() {
        super(R.layout.item_train_feedback_type);
    }

    public TrainFeedbackTypeAdapter(List<PaperFeedbackTypeBean> data) {
        super(R.layout.item_train_feedback_type, data);
    }

    public String getSelectedId() {
        return selectedId;
    }

    /**
     * 设置当前选中项 id，并刷新列表
     */
    public void setSelectedId(String id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, @NonNull PaperFeedbackTypeBean item) {
        TextView tvTypeName = helper.getView(R.id.tvTypeName);
        ImageView ivSelected = helper.getView(R.id.ivSelected);
        View root = helper.itemView;

        tvTypeName.setText(item.getName() != null ? item.getName() : "");
        // A null or empty selected id matches no row, so nothing is highlighted even when an
        // item's id is also null.
        boolean selected = !TextUtils.isEmpty(selectedId) && TextUtils.equals(selectedId, item.getId());
        // Screen density converts the dp sizes below to pixels; at density 2.0 the corners get a
        // 12 px radius and the stroke is 2 px wide.
        float density = getContext().getResources().getDisplayMetrics().density;

        // The background is rebuilt on every bind, so a recycled row does not keep the colors of
        // its earlier selection state.
        root.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(6 * density)
                .setSolidColor(ContextCompat.getColor(getContext(), selected ? R.color.color_f2f8fe : R.color.white))
                .setStrokeColor(ContextCompat.getColor(getContext(), selected ? R.color.color_007FE9 : R.color.color_e5e6eb))
                .setStrokeWidth(1 * density)
                .build());

        tvTypeName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_323a57));

        ivSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
