/*
 * Draws a chapter tree as nested lists. Each row binds one chapter bean, and a bean with children
 * gets another adapter of this class over those children in the row's inner RecyclerView, shown
 * only while the bean is open. Each child bean gets its depth as a local level, which becomes left
 * padding. A click flips the open flag and redraws, and clicks at any depth are passed up through
 * every parent's listener. Leaf rows are highlighted when their chapter id equals the chapterId
 * each child adapter copies from its parent.
 */
package com.galtetix.launcher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.databinding.ItemSelectKnowledgeBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectKnowledgeAdapter extends RecyclerView.Adapter<SelectKnowledgeAdapter.TreeViewHolder> {
    private final Context mContext;
    /**
     * Kept as passed, not copied, so flags written during binding live on these beans and survive
     * rebinds.
     */
    private final List<ChapterListBean.DataBean> treeItemList;
    private OnItemClickListener onItemClickListener;
    /**
     * Position of the last clicked row, -1 before any click.
     */
    private int selectPosition = -1;
    /**
     * Id of the leaf to highlight; compared with Objects.equals, so null matches only a null
     * chapter id.
     */
    private String chapterId;
    private List<String> levelList = new ArrayList<>();

    public SelectKnowledgeAdapter(Context context, List<ChapterListBean.DataBean> treeItemList, String chapterId) {
        this.mContext = context;
        this.treeItemList = treeItemList;
        this.chapterId = chapterId;

        levelList.add("");
        levelList.add("");
        levelList.add("");
        levelList.add("");
        levelList.add("");
        levelList.add("");
        levelList.add("");
        levelList.add("");
        levelList.add("");
        levelList.add("");
    }

    /**
     * Rebinds every row, and each parent row rebuilds its child adapter on rebind, so nested lists
     * redraw too.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSelectKnowledgeBinding itemSelectKnowledgeBinding = ItemSelectKnowledgeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TreeViewHolder(itemSelectKnowledgeBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull TreeViewHolder holder, int position) {
        holder.bind(treeItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return treeItemList.size();
    }

    /**
     * Refreshes nothing: the new id reaches only rows bound later and child adapters created
     * later.
     */
    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public class TreeViewHolder extends RecyclerView.ViewHolder {

        private final ItemSelectKnowledgeBinding binding;


        public TreeViewHolder(ItemSelectKnowledgeBinding itemSelectKnowledgeBinding) {
            super(itemSelectKnowledgeBinding.getRoot());
            binding = itemSelectKnowledgeBinding;
        }

        /**
         * Text color is set last because it reads the arrow visibility decided in the steps before
         * it.
         */
        public void bind(final ChapterListBean.DataBean treeItem) {

            // The arrow's left padding grows 50 px per level: level 0 gets none and level 2 gets
            // 100 px.
            if (treeItem.getLocalLevel() > 0) {
                binding.ivNext.setPadding(treeItem.getLocalLevel() * 50, 0, 0, 0);
            } else {
                binding.ivNext.setPadding(treeItem.getLocalLevel() * 50, 0, 0, 0);
            }

            binding.tvName.setText(treeItem.getChapterName());

            // A leaf is marked selected here exactly when its chapter id matches, so the flag
            // follows the current id.
            if (treeItem.getChildren() == null || treeItem.getChildren().isEmpty()) {
                // 无子列表
                // 选中了这条数据
                treeItem.setSelect(Objects.equals(chapterId, treeItem.getChapterId()));
                // Rounded fill with corner radius 20 that marks a selected leaf.
                Drawable drawable2 = new DrawableCreator.Builder()
                        .setCornersRadius(20)
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.transparent20))
                        .build();
                if (treeItem.isSelect()) {
                    binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.llName.setBackground(drawable2);
                } else {
                    binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_c3c3c3));
                    binding.llName.setBackground(null);
                }
                // INVISIBLE keeps the arrow's space, so leaf names line up with parent names at
                // the same depth.
                binding.ivNext.setVisibility(View.INVISIBLE);
                binding.tvStatus.setVisibility(View.GONE);
            } else {
                // 有子列表
                if (treeItem.isOpen()) {
                    binding.ivNext.setImageResource(R.drawable.ic_unfold_white);
                } else {
                    binding.ivNext.setImageResource(R.drawable.ic_shut_white);
                }

                binding.tvStatus.setVisibility(View.GONE);
            }

            // Any row, leaf included, flips its open flag on click and redraws itself so the inner
            // list shows or hides. It then notifies the listener, records the position and redraws
            // all rows.
            itemView.setOnClickListener(v -> {
                // 展开标志位取反
                treeItem.setOpen(!treeItem.isOpen());
                notifyItemChanged(getBindingAdapterPosition());
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getBindingAdapterPosition(), treeItem);
                }
                setSelectPosition(getBindingAdapterPosition());
            });

            // 设置展开状态
            binding.recyclerView.setVisibility(treeItem.isOpen() ? View.VISIBLE : View.GONE);
            // Leaves override the visibility set just above, so they stay collapsed even when
            // their open flag is true.
            if (treeItem.getChildren() == null || treeItem.getChildren().isEmpty()) {
                // 隐藏展开/折叠图标
                binding.ivNext.setVisibility(View.INVISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.ivNext.setVisibility(View.VISIBLE);


                binding.recyclerView.setVisibility(treeItem.isOpen() ? View.VISIBLE : View.GONE);

                // Children sit one level deeper: a root at 0 gives children level 1 and
                // grandchildren level 2, that is 50 and 100 px of padding.
                int itemLevel = treeItem.getLocalLevel() + 1;
                // 设置子列表
                for (ChapterListBean.DataBean unitBean : treeItem.getChildren()) {
                    unitBean.setLocalLevel(itemLevel);
                }
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // A fresh child adapter is built on each bind with the current chapterId; it wraps
                // the same child beans, so their flags carry over.
                SelectKnowledgeAdapter childAdapter = new SelectKnowledgeAdapter(mContext, treeItem.getChildren(), chapterId);
                binding.recyclerView.setAdapter(childAdapter);
                // Relays nested clicks upward so a listener on the top adapter hears every depth;
                // the position is the row's index in its own nested list, not in the top list.
                childAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, ChapterListBean.DataBean bean) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(view, position, bean);
                        }
                    }
                });
            }

            binding.tvName.setTextColor(ContextCompat.getColor(mContext, binding.ivNext.getVisibility() == View.VISIBLE ? R.color.white : R.color.color_8E9BA3));
            // Final color is white for a selected leaf or any row with children, and light grey
            // for other leaves.
            if (treeItem.isSelect() || binding.ivNext.getVisibility() == View.VISIBLE) {
                binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_c3c3c3));
            }
        }
    }

    // 定义数据项的点击监听接口
    public interface OnItemClickListener {
        /**
         * treeItem is the clicked bean, with its open flag already flipped.
         */
        void onItemClick(View view, int position, ChapterListBean.DataBean treeItem);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


}
