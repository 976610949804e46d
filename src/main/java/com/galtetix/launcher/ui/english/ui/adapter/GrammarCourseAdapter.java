/*
 * Lists grammar course videos with a rounded cover image, a study-status badge, a title and a like
 * count. submitList replaces the backing list and redraws every row. The click listener type is
 * the OnItemClickListener declared in PhonicsVideoAdapter. On each click the current item is
 * looked up by adapter position and passed to that listener.
 */
package com.galtetix.launcher.ui.english.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ItemGrammarCourseBinding;
import com.galtetix.launcher.ui.english.model.EnglishPhonicsVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class GrammarCourseAdapter extends RecyclerView.Adapter<GrammarCourseAdapter.ViewHolder> {

    private final List<EnglishPhonicsVideoInfo> items = new ArrayList<>();
    private PhonicsVideoAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(PhonicsVideoAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Copies the given items, so later changes to the caller's list are not seen. A null list
     * clears the adapter.
     */
    public void submitList(List<EnglishPhonicsVideoInfo> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemGrammarCourseBinding binding = ItemGrammarCourseBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EnglishPhonicsVideoInfo item = items.get(position);
        bindCover(holder, item);
        bindBadge(holder, item);
        holder.binding.courseVideoName.setText(item.getVideoName());
        // Concatenating with an empty string passes text to setText. A numeric count is therefore
        // shown as digits instead of being read as a string resource id.
        holder.binding.courseLikeCount.setText(item.getLikeNum() + "");
        holder.itemView.setOnClickListener(v -> {
            // The position is resolved when the click happens rather than at bind time, so the
            // listener gets the item the row shows now. NO_POSITION, which occurs while the row is
            // being removed or rebound, is ignored.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(items.get(adapterPosition), adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Glide is asked for a 750x550 target scaled by 0.5, that is 375x275 pixels. With no cover
     * URL, any pending request is cleared first so a late load cannot replace the default
     * thumbnail in a recycled view.
     */
    private void bindCover(ViewHolder holder, EnglishPhonicsVideoInfo item) {
        String cover = item.getCover();
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(holder.binding.ivCourseCover.getContext())
                    .asBitmap()
                    .override(750, 550)
                    .sizeMultiplier(0.5f)
                    .transform(new CenterCrop(), new RoundedCorners(12))
                    .error(R.drawable.ic_video_default_thumbnail)
                    .load(cover)
                    .centerCrop()
                    .into(holder.binding.ivCourseCover);
        } else {
            Glide.with(holder.binding.ivCourseCover).clear(holder.binding.ivCourseCover);
            holder.binding.ivCourseCover.setImageResource(R.drawable.ic_video_default_thumbnail);
        }
    }

    /**
     * STATUS_NONE hides the badge, and STATUS_STUDYING gets the studying label and colours. Any
     * other status value is drawn as completed.
     */
    private void bindBadge(ViewHolder holder, EnglishPhonicsVideoInfo item) {
        BLTextView badge = holder.binding.kpBadge;
        int status = item.getStudyStatus();
        if (status == EnglishPhonicsVideoInfo.STATUS_NONE) {
            badge.setVisibility(View.GONE);
            return;
        }

        // Visibility is restored explicitly because a recycled holder may have been hidden by an
        // earlier STATUS_NONE item.
        badge.setVisibility(View.VISIBLE);
        Context context = holder.itemView.getContext();
        int labelRes;
        int fillRes;
        int strokeRes;
        if (status == EnglishPhonicsVideoInfo.STATUS_STUDYING) {
            labelRes = R.string.grammar_course_status_studying;
            fillRes = R.color.grammar_course_badge_studying_fill;
            strokeRes = R.color.grammar_course_badge_studying_stroke;
        } else {
            labelRes = R.string.grammar_course_status_completed;
            fillRes = R.color.grammar_course_badge_completed_fill;
            strokeRes = R.color.grammar_course_badge_completed_stroke;
        }

        badge.setText(labelRes);
        badge.setTextColor(ContextCompat.getColor(context, R.color.white));
        badge.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(dp(badge, 4F))
                .setSolidColor(ContextCompat.getColor(context, fillRes))
                .setStrokeColor(ContextCompat.getColor(context, strokeRes))
                .setStrokeWidth(dp(badge, 1F))
                .build());
    }

    /**
     * Converts dp to pixels using the density of the view's resources. For example, 4dp at density
     * 3.0 is 12px.
     */
    private static float dp(View view, float value) {
        return value * view.getResources().getDisplayMetrics().density;
    }

    public interface OnItemClickListener {
        void onItemClick(EnglishPhonicsVideoInfo item, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemGrammarCourseBinding binding;

        ViewHolder(@NonNull ItemGrammarCourseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
