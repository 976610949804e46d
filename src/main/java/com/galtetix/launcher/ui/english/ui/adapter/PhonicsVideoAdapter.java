/*
 * Lists phonics videos, one card per EnglishPhonicsVideoInfo, each showing a cover, title, like
 * count, study status badge and a lock overlay; submitList replaces the whole list. A tap is
 * resolved against the current list position. A locked video shows a toast and never reaches the
 * listener, and an unlocked one is passed on with its position.
 */
package com.galtetix.launcher.ui.english.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ItemPhonicsVideoBinding;
import com.galtetix.launcher.ui.english.model.EnglishPhonicsVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class PhonicsVideoAdapter extends RecyclerView.Adapter<PhonicsVideoAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(EnglishPhonicsVideoInfo item, int position);
    }

    private final List<EnglishPhonicsVideoInfo> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void submitList(List<EnglishPhonicsVideoInfo> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPhonicsVideoBinding binding = ItemPhonicsVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EnglishPhonicsVideoInfo item = items.get(position);
        bindCover(holder, item);
        holder.binding.tvVideoTitle.setText(item.getVideoName());
        holder.binding.tvLikeCount.setText(String.valueOf(item.getLikeNum()));
        bindStatusBadge(holder, item);
        // The lock overlay is shown or hidden on every bind, so recycled cards cannot keep the
        // previous video's lock state.
        holder.binding.llLock.setVisibility(item.isLock() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read again at click time since the bound one can be stale;
            // NO_POSITION means the holder is being removed, so the tap is dropped.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            EnglishPhonicsVideoInfo target = items.get(pos);
            // The lock check uses the item at the current position, not the one captured at bind
            // time.
            if (target.isLock()) {
                ToastUtils.showShort(R.string.phonics_video_lock_toast);
                return;
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(target, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void bindCover(@NonNull ViewHolder holder, @NonNull EnglishPhonicsVideoInfo item) {
        String cover = item.getCover();
        if (!TextUtils.isEmpty(cover)) {
            // Requests a bitmap sized from the 750x550 override scaled by sizeMultiplier 0.5,
            // about 375x275, center-cropped with 16 px rounded corners; only an error drawable is
            // set, with no placeholder.
            Glide.with(holder.binding.ivThumb.getContext())
                    .asBitmap()
                    .override(750, 550)
                    .sizeMultiplier(0.5f)
                    .transform(new CenterCrop(), new RoundedCorners(16))
                    .error(R.drawable.ic_video_default_thumbnail)
                    .load(cover)
                    .centerCrop()
                    .into(holder.binding.ivThumb);
        } else {
            // Clearing first cancels a cover load still pending from the reused view, so it cannot
            // replace the default thumbnail afterwards.
            Glide.with(holder.binding.ivThumb).clear(holder.binding.ivThumb);
            holder.binding.ivThumb.setImageResource(R.drawable.ic_video_default_thumbnail);
        }
    }

    private void bindStatusBadge(@NonNull ViewHolder holder, @NonNull EnglishPhonicsVideoInfo item) {
        ImageView iv = holder.binding.ivStatusBadge;
        int status = item.getStudyStatus();
        // The badge is made visible on every bind; any status other than completed or studying
        // falls through to the unstudied icon.
        iv.setVisibility(View.VISIBLE);
        if (status == EnglishPhonicsVideoInfo.STATUS_COMPLETED) {
            iv.setImageResource(R.drawable.icon_english_phonics_video_studyed);
        } else if (status == EnglishPhonicsVideoInfo.STATUS_STUDYING) {
            iv.setImageResource(R.drawable.icon_english_phonics_video_studing);
        } else {
            iv.setImageResource(R.drawable.icon_english_phonics_video_unstudy);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemPhonicsVideoBinding binding;

        ViewHolder(@NonNull ItemPhonicsVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
