/*
 * Shows phonics course cards built from ready-made PhonicsCourseItem values, so it does no data
 * conversion beyond splitting progress text. submitList replaces the whole list. A tap on the card
 * or its study button passes the bound item to one listener. The cover loads through Glide with a
 * local default image, and an "x/y" progress string is split so the completed count and the rest
 * can be styled apart.
 */
package com.galtetix.launcher.ui.english.ui.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ItemPhonicsCourseBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 自然拼读课程列表适配器。
 */
public class PhonicsCourseAdapter extends RecyclerView.Adapter<PhonicsCourseAdapter.ViewHolder> {

    /**
     * 学习按钮点击回调。
     */
    public interface OnStudyClickListener {
        void onStudyClick(PhonicsCourseItem item);
    }

    /**
     * UI 展示用课程项。
     */
    public static class PhonicsCourseItem {
        /**
         * The fields are final and set only in the constructor. moduleId, apiType and source are
         * never read by this adapter and reach the caller only through the clicked item.
         */
        public final String moduleId;
        public final int apiType;
        public final int source;
        public final String iconUrl;
        public final String title;
        public final String subTitle;
        public final String progressText;
        public final String actionText;

        public PhonicsCourseItem(String moduleId, int apiType, int source, String iconUrl, String title, String subTitle, String progressText, String actionText) {
            this.moduleId = moduleId;
            this.apiType = apiType;
            this.source = source;
            this.iconUrl = iconUrl;
            this.title = title;
            this.subTitle = subTitle;
            this.progressText = progressText;
            this.actionText = actionText;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemPhonicsCourseBinding binding;

        ViewHolder(ItemPhonicsCourseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final List<PhonicsCourseItem> items = new ArrayList<>();
    private OnStudyClickListener onStudyClickListener;

    public PhonicsCourseAdapter() {
    }

    public PhonicsCourseAdapter(List<PhonicsCourseItem> src) {
        // Goes through submitList, so the adapter keeps its own copy and a null source leaves it
        // empty.
        submitList(src);
    }

    public void submitList(List<PhonicsCourseItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnStudyClickListener(OnStudyClickListener listener) {
        this.onStudyClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPhonicsCourseBinding binding = ItemPhonicsCourseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder holder = new ViewHolder(binding);
        // The shadow color depends on no row data, so it is set once when the holder is created
        // rather than on every bind.
        applyItemShadow(holder.itemView);
        return holder;
    }

    /**
     * 为列表项设置阴影效果。
     */
    private void applyItemShadow(View itemView) {
        // The outline shadow color setters exist only from API 28; older devices keep the default
        // shadow color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int shadowColor = ContextCompat.getColor(itemView.getContext(), R.color.phonics_course_shadow);
            itemView.setOutlineAmbientShadowColor(shadowColor);
            itemView.setOutlineSpotShadowColor(shadowColor);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PhonicsCourseItem item = items.get(position);
        bindIcon(holder, item);
        holder.binding.tvCourseTitle.setText(item.title);
        holder.binding.tvCourseSubTitle.setText(item.subTitle);
        bindProgress(holder, item.progressText);
        holder.binding.btnStudy.setText(item.actionText);
        // 学习按钮和整卡点击触发同一回调。
        holder.binding.btnStudy.setOnClickListener(v -> {
            // Both lambdas capture the item bound here rather than looking it up by position; with
            // no listener set, taps do nothing.
            if (onStudyClickListener != null) {
                onStudyClickListener.onStudyClick(item);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (onStudyClickListener != null) {
                onStudyClickListener.onStudyClick(item);
            }
        });
    }

    /**
     * 绑定课程封面图。
     */
    private void bindIcon(ViewHolder holder, PhonicsCourseItem item) {
        String iconUrl = item.iconUrl;
        // A non-empty URL loads with the default image as placeholder and on error; an empty one
        // cancels any pending load from the reused view before showing the default.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(holder.binding.ivCourseIcon)
                    .load(iconUrl)
                    .placeholder(R.drawable.ic_english_phonics_list_default)
                    .error(R.drawable.ic_english_phonics_list_default)
                    .centerCrop()
                    .into(holder.binding.ivCourseIcon);
        } else {
            Glide.with(holder.binding.ivCourseIcon).clear(holder.binding.ivCourseIcon);
            holder.binding.ivCourseIcon.setImageResource(R.drawable.ic_english_phonics_list_default);
        }
    }

    /**
     * 将 x/y 进度文案拆分到不同样式的 TextView。
     */
    private void bindProgress(ViewHolder holder, String progressText) {
        // Empty or null progress shows "0" and "/0 已完成课程".
        if (TextUtils.isEmpty(progressText)) {
            holder.binding.tvProgressCompleted.setText("0");
            holder.binding.tvProgressSuffix.setText("/0 已完成课程");
            return;
        }
        // Only the first slash splits: "3/10" gives "3" and "/10 已完成课程", and "1/2/3" gives "1" and
        // "/2/3 已完成课程".
        int slashIndex = progressText.indexOf('/');
        // With no slash (-1) or a leading slash (0) the whole text goes to the first view, e.g.
        // "5" gives "5" plus " 已完成课程".
        if (slashIndex <= 0) {
            holder.binding.tvProgressCompleted.setText(progressText);
            holder.binding.tvProgressSuffix.setText(" 已完成课程");
            return;
        }
        holder.binding.tvProgressCompleted.setText(progressText.substring(0, slashIndex));
        holder.binding.tvProgressSuffix.setText("/" + progressText.substring(slashIndex + 1) + " 已完成课程");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
