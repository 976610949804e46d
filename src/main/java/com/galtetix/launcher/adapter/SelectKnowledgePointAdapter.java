/*
 * Renders a tree of chapter beans as nested lists, labelling rows with the bean's name and
 * matching leaves on the bean's id. A row with children builds a child adapter of this class over
 * them, sets their level one deeper and shows the inner list only while the bean is open. Clicks
 * flip the open flag and redraw. They are then relayed from every nested adapter up to the top
 * listener.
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

import java.util.List;
import java.util.Objects;

public class SelectKnowledgePointAdapter extends RecyclerView.Adapter<SelectKnowledgePointAdapter.TreeViewHolder> {
    private final Context mContext;
    /**
     * Held as passed; the open, select and level flags set while binding are stored on these
     * beans.
     */
    private final List<ChapterListBean.DataBean> treeItemList;
    private OnItemClickListener onItemClickListener;
    /**
     * Position of the last clicked row, -1 until a click.
     */
    private int selectPosition = -1;
    /**
     * Id of the leaf to highlight, compared with a leaf's id through Objects.equals.
     */
    private String chapterId;

    public SelectKnowledgePointAdapter(Context context, List<ChapterListBean.DataBean> treeItemList, String chapterId) {
        this.mContext = context;
        this.treeItemList = treeItemList;
        this.chapterId = chapterId;
    }

    /**
     * Rebinds all rows, which also rebuilds the child adapter inside every parent row.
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
     * Takes effect only for rows bound, and child adapters built, after this call.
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

        public void bind(final ChapterListBean.DataBean treeItem) {

            // Left padding of the arrow is level times 50 px, for example 150 px at level 3.
            if (treeItem.getLocalLevel() > 0) {
                binding.ivNext.setPadding(treeItem.getLocalLevel() * 50, 0, 0, 0);
            } else {
                binding.ivNext.setPadding(treeItem.getLocalLevel() * 50, 0, 0, 0);
            }

            binding.tvName.setText(treeItem.getName());

            // For a leaf, a matching id sets the select flag to true. Nothing here sets it back to
            // false, so a leaf flagged once stays highlighted on later binds even if chapterId
            // changes.
            if (treeItem.getChildren() == null || treeItem.getChildren().isEmpty()) {
                // 无子列表
                if (Objects.equals(chapterId, treeItem.getId())) {
                    // 选中了这条数据
                    treeItem.setSelect(true);
                }
                // Rounded highlight with corner radius 20 behind a selected leaf.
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
                // INVISIBLE keeps the arrow's width so leaf text aligns with parents at the same
                // depth.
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

            // Clicking flips the open flag even on a leaf and redraws the row. It then informs the
            // listener with this adapter's position, records that position and redraws every row.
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
            // For leaves, overrides the visibility just set so the inner list stays hidden
            // whatever the open flag says.
            if (treeItem.getChildren() == null || treeItem.getChildren().isEmpty()) {
                // 隐藏展开/折叠图标
                binding.ivNext.setVisibility(View.INVISIBLE);
                binding.recyclerView.setVisibility(View.GONE);

            } else {
                binding.ivNext.setVisibility(View.VISIBLE);

                binding.recyclerView.setVisibility(treeItem.isOpen() ? View.VISIBLE : View.GONE);

                // Depth passes down by one: a level 1 row gives its children level 2, that is 100
                // px of padding when they bind.
                int itemLevel = treeItem.getLocalLevel() + 1;
                // 设置子列表
                for (ChapterListBean.DataBean unitBean : treeItem.getChildren()) {
                    unitBean.setLocalLevel(itemLevel);
                }
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // Built anew on each bind with the current chapterId, over the same child beans,
                // so their flags persist.
                SelectKnowledgePointAdapter childAdapter = new SelectKnowledgePointAdapter(mContext, treeItem.getChildren(), chapterId);
                binding.recyclerView.setAdapter(childAdapter);
                // Forwards nested clicks up one adapter at a time until they reach the top
                // listener; the position stays the index within the nested list.
                childAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, ChapterListBean.DataBean bean) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(view, position, bean);
                        }
                    }
                });
            }

            // White for a selected leaf or any row with children, light grey otherwise.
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
         * position is relative to the adapter holding the row; treeItem already has its open flag
         * flipped.
         */
        void onItemClick(View view, int position, ChapterListBean.DataBean treeItem);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
