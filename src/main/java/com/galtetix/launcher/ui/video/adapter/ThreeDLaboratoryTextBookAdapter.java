/*
 * Shows a caller-owned list of items by name, with one row highlighted. selectPosition holds the
 * highlighted row, and -1 matches no bound row. setSelectPosition rebinds every row, and clicking
 * a row that is not highlighted reports it to the listener. The adapter never moves the highlight
 * on its own, so the listener has to call setSelectPosition.
 */
package com.galtetix.launcher.ui.video.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.XinYaBookListBean;
import com.galtetix.launcher.databinding.ItemSyncClassListBinding;

import java.util.List;

public class ThreeDLaboratoryTextBookAdapter extends RecyclerView.Adapter<ThreeDLaboratoryTextBookAdapter.TreeViewHolder> {

    private final Context mContext;
    /**
     * This is the caller's list object itself, not a copy. Changes made to it show up only after
     * the caller notifies the adapter.
     */
    private final List<XinYaBookListBean.Data> treeItemList;
    private OnItemClickListener onItemClickListener;
    private int selectPosition=-1;
    private boolean hideTask=false;
    public ThreeDLaboratoryTextBookAdapter(Context context, List<XinYaBookListBean.Data> treeItemList) {
        this.mContext = context;
        this.treeItemList = treeItemList;
    }

    public void setHideTask(boolean hideTask) {
        this.hideTask = hideTask;
    }

    /**
     * Rebinding every row clears the old highlight and draws the new one in a single pass.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public TreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSyncClassListBinding binding = ItemSyncClassListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TreeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TreeViewHolder holder, int position) {
        XinYaBookListBean.Data treeItem = treeItemList.get(position);
        holder.bind(treeItem);
    }

    @Override
    public int getItemCount() {
        return treeItemList.size();
    }

    public class TreeViewHolder extends RecyclerView.ViewHolder {
        private final ItemSyncClassListBinding binding;
        public TreeViewHolder(ItemSyncClassListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(XinYaBookListBean.Data data) {
            // Names may contain HTML, so block elements become line breaks, as in
            // TeacherPointChildAdapter.
            binding.tvName.setText(Html.fromHtml(data.name, Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
            // These views are reset on every bind because holders are recycled. The status text
            // and next arrow are always hidden here.
            binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            binding.llLayout.setVisibility(View.VISIBLE);
            binding.llName.setVisibility(View.VISIBLE);
            binding.tvStatus.setVisibility(View.GONE);
            binding.ivNext.setVisibility(View.GONE);

            // The selected row gets blue text and the shared rounded background. Every other row
            // goes back to black text with no background.
            if (selectPosition == getBindingAdapterPosition()) {
                binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_007FE9));
                if (drawable == null) {

                    // The radius of 20 is passed as is, with no dip2px conversion.
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(20)
                            .setSolidColor(ContextCompat.getColor(mContext, R.color.color_f3f4f7))
                            .build();
                }
                binding.llName.setBackground(drawable);
            } else {
                binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                binding.llName.setBackground(null);
            }
            // Each bind sets a new listener, which replaces the one left by the holder's earlier
            // item.
            itemView.setOnClickListener(view -> {
                // A click on the highlighted row does nothing. Any other click reports the row's
                // binding position and data.
                if (selectPosition!=getAbsoluteAdapterPosition()&&onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, getBindingAdapterPosition(), data);
                }
            });
        }
    }
    /**
     * Shared by every selected row, and built the first time a row is selected.
     */
    private Drawable drawable;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, XinYaBookListBean.Data data);
    }
}
