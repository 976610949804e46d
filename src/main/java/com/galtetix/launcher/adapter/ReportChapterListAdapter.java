/*
 * Renders a chapter tree by nesting: each row binds one node and, when that node has children,
 * builds a new adapter of this same class for them inside the row's own RecyclerView. Depth is
 * stored in each bean's local level, which a parent writes onto its children while binding, and it
 * drives indentation and bold text. A leaf whose chapter id equals the adapter's chapterId gets
 * its select flag set on the bean itself, and nothing here clears that flag. A click toggles the
 * node's open flag, notifies the listener, then rebinds the whole list; nested adapters relay
 * their clicks to the outer listener.
 */
package com.galtetix.launcher.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.databinding.ItemReportChapterBinding;

import java.util.List;
import java.util.Objects;

public class ReportChapterListAdapter extends RecyclerView.Adapter<ReportChapterListAdapter.TreeViewHolder> {
    private final Context mContext;
    private final List<ChapterListBean.DataBean> treeItemList;
    /**
     * Compared with each leaf's chapter id during bind and handed to child adapters when they are
     * built; setChapterId does not refresh, so it applies on the next bind.
     */
    private String chapterId;
    private OnItemClickListener onItemClickListener;
    private int selectPosition =-1;

    public ReportChapterListAdapter(Context mContext, List<ChapterListBean.DataBean> treeItemList, String chapterId) {
        this.mContext = mContext;
        // Kept by reference, so changes the caller makes to this list need a notify call to show.
        this.treeItemList = treeItemList;
        this.chapterId = chapterId;
    }

    /**
     * The stored position is not read by bind; the visible effect is a full rebind, which also
     * rebuilds the nested adapters of parent rows.
     */
    public void setSelectPosition(int position){
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ReportChapterListAdapter.TreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemReportChapterBinding binding = ItemReportChapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ReportChapterListAdapter.TreeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ReportChapterListAdapter.TreeViewHolder holder, int position) {
        ChapterListBean.DataBean treeItem = treeItemList.get(position);
        holder.bind(treeItem);
    }

    @Override
    public int getItemCount() {
        return treeItemList.size();
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public class TreeViewHolder extends RecyclerView.ViewHolder {
        private final ItemReportChapterBinding binding;

        public TreeViewHolder(ItemReportChapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ChapterListBean.DataBean treeItem) {
            // Level 0 rows are bold. The else branch restores the default typeface on recycled
            // rows.
            if (treeItem.getLocalLevel() == 0) {
                binding.tvName.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                binding.tvName.setTypeface(Typeface.DEFAULT);
            }

            int level = treeItem.getLocalLevel();
            int basePadding = 25;
            // Indent is 25 px per level, so a level 2 row gets 50 px of left padding.
            int paddingInPixels = level * basePadding;

            // Rows named 单元测试 indent their icon instead of the name; their name row is hidden a
            // few lines below.
            if ("单元测试".equals(treeItem.getChapterName())) {
                binding.ivUnitTest.setVisibility(View.VISIBLE);
                binding.ivUnitTest.setPadding(paddingInPixels,0,0,0);
            } else {
                binding.ivUnitTest.setVisibility(View.GONE);
                binding.tvName.setPadding(paddingInPixels,0,0,0);
            }

            // With a null name, the text and visibility of these views are left as the recycled
            // row had them.
            if (treeItem.getChapterName() != null) {
                if ("单元测试".equals(treeItem.getChapterName())) {
                    binding.llLayout.setVisibility(View.GONE);
                    binding.llName.setVisibility(View.GONE);
                } else {
                    binding.tvName.setText(treeItem.getChapterName());
                    binding.llLayout.setVisibility(View.VISIBLE);
                    binding.llName.setVisibility(View.VISIBLE);
                }
            }

            if (treeItem.getChildren() == null || treeItem.getChildren().isEmpty()) {
                if (Objects.equals(treeItem.getChapterId(), chapterId)) {
                    // The flag is set on the shared bean and is never reset here, so a leaf that
                    // matched once stays highlighted after chapterId changes.
                    treeItem.setSelect(true);
                }
                // A new rounded drawable with radius 20 is built on each bind of a leaf.
                Drawable drawable = new DrawableCreator.Builder()
                        .setCornersRadius(20)
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.color_f3f4f7))
                        .build();
                if (treeItem.isSelect() && (treeItem.getChildren() == null || treeItem.getChildren().size() <= 0)) {
                    binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_007FE9));
                    binding.llName.setBackground(drawable);
                } else {
                    binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_8E9BA3));
                    binding.llName.setBackground(null);
                }

                binding.ivNext.setVisibility(View.GONE);
                if ("单元测试".equals(treeItem.getChapterName())) {
                    binding.ivUnitTest.setVisibility(View.VISIBLE);
                }
            }

            // Order on click: toggle open, rebind this row, tell the listener, then rebind
            // everything through setSelectPosition.
            itemView.setOnClickListener(v -> {
                treeItem.setOpen(!treeItem.isOpen());
                notifyItemChanged(getBindingAdapterPosition());

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getBindingAdapterPosition(), treeItem);
                }

                setSelectPosition(getBindingAdapterPosition());
            });

            binding.recyclerView.setVisibility(treeItem.isOpen() ? View.VISIBLE : View.GONE);

            if (treeItem.getChildren() != null && !treeItem.getChildren().isEmpty()) {
                binding.ivNext.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(treeItem.isOpen() ? View.VISIBLE : View.GONE);

                // Children are relabelled on every bind, so the children of a level 1 node become
                // level 2 before their adapter binds them.
                int childLevel = treeItem.getLocalLevel() + 1;
                for (ChapterListBean.DataBean child : treeItem.getChildren()) {
                    child.setLocalLevel(childLevel);
                }

                binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // A new adapter and layout manager are made on each bind. Child open and select
                // state survive only because they are stored on the beans.
                ReportChapterListAdapter adapter = new ReportChapterListAdapter(mContext, treeItem.getChildren(), chapterId);
                binding.recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, ChapterListBean.DataBean treeItem) {
                        // The position is within the child list, not within the whole tree.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(view, position, treeItem);
                        }
                    }
                });
            } else {
                binding.ivNext.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ChapterListBean.DataBean treeItem);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
