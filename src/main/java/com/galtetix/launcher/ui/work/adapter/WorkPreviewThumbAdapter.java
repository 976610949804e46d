/*
 * Binds a list of preview image items to thumbnail rows in a RecyclerView. Each row's image URL is
 * loaded with Glide, and a selection background is drawn only on the row whose position equals
 * selectedPosition. setSelectedPosition moves that highlight and refreshes just the two affected
 * rows. An optional OnThumbClickListener receives the position of a tapped row.
 */
package com.galtetix.launcher.ui.work.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.work.bean.WorkPreviewImageItem;

import java.util.List;

public class WorkPreviewThumbAdapter extends RecyclerView.Adapter<WorkPreviewThumbAdapter.ThumbHolder> {

    public interface OnThumbClickListener {
        void onThumbClick(int position);
    }

    private final List<WorkPreviewImageItem> previewItems;
    /**
     * Starts at 0 because int fields default to zero, so the first thumbnail is drawn as selected
     * before setSelectedPosition is ever called.
     */
    private int selectedPosition;
    private OnThumbClickListener listener;

    public WorkPreviewThumbAdapter(List<WorkPreviewImageItem> previewItems) {
        this.previewItems = previewItems;
    }

    public void setOnThumbClickListener(OnThumbClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Returns without refreshing anything for a repeat of the current position, a null list,
        // or any index outside 0 to size minus 1.
        if (selectedPosition == this.selectedPosition
                || previewItems == null
                || selectedPosition < 0
                || selectedPosition >= previewItems.size()) {
            return;
        }
        int previous = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Both rows must be rebound. Moving from 0 to 3 refreshes row 0 to clear its background
        // and row 3 to draw it.
        notifyItemChanged(previous);
        notifyItemChanged(this.selectedPosition);
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_work_preview_thumb, parent, false);
        return new ThumbHolder(view);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        WorkPreviewImageItem item = previewItems.get(position);
        // Requests a 200 by 200 pixel target, center-cropped, with the load animation turned off.
        Glide.with(holder.itemView.getContext())
                .load(item.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(200, 200)
                .dontAnimate()
                .centerCrop()
                .into(holder.thumbImage);

        if (position == selectedPosition) {
            holder.thumbContainer.setBackgroundResource(R.drawable.bg_work_preview_thumb_selected);
        } else {
            // Holders are reused across positions, so without this reset a row that was once
            // selected would keep the highlight after being rebound elsewhere.
            holder.thumbContainer.setBackground(null);
        }

        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onThumbClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound and get is never called on null.
        return previewItems == null ? 0 : previewItems.size();
    }

    static final class ThumbHolder extends RecyclerView.ViewHolder {
        final View thumbContainer;
        final ShapeableImageView thumbImage;

        ThumbHolder(View itemView) {
            super(itemView);
            thumbContainer = itemView.findViewById(R.id.thumbContainer);
            thumbImage = itemView.findViewById(R.id.thumbImage);
        }
    }
}
