/*
 * Shows a chapter tree in a single RecyclerView by flattening it. flattenTree walks the beans
 * depth first, stamps each one's depth into localLevel, and includes children only under open
 * nodes. Tapping a parent flips its open flag and rebuilds the flat list from the level-0 beans
 * still in it, so the whole tree is recovered from its roots. ensureChapterVisible opens every
 * ancestor of a target id before that rebuild, and findPositionByChapterId then finds its row
 * index. Leaves matching chapterId are marked selected while binding and reported through the
 * listener's select callback.
 */
package com.galtetix.launcher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.databinding.ItemKsChildBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChapterListOldAdapter extends RecyclerView.Adapter<ChapterListOldAdapter.TreeViewHolder> {
    private final Context mContext;
    /**
     * Visible rows in display order; the field is final, so every update clears and refills it in
     * place.
     */
    private final List<ChapterListBean.DataBean> flattenedList;
    private Drawable drawable;


    /**
     * Flattening starts at depth 0, so the beans of the given list become the roots.
     */
    public ChapterListOldAdapter(Context context, List<ChapterListBean.DataBean> treeItemList, String chapterId, boolean showStatus) {
        this.mContext = context;
        this.chapterId = chapterId;
        this.showStatus = showStatus;
        flattenedList = flattenTree(treeItemList, 0);
    }

    /**
     * Returns a new list, or an empty one for null input. For example, roots A (open, children a1
     * and a2) and B (closed, child b1) flatten to A, a1, a2, B with levels 0, 1, 1, 0. Every
     * visited bean's localLevel is overwritten.
     */
    private List<ChapterListBean.DataBean> flattenTree(List<ChapterListBean.DataBean> treeItemList, int i) {
        List<ChapterListBean.DataBean> result = new ArrayList<>();
        if (treeItemList == null) return result;

        for (ChapterListBean.DataBean dataBean : treeItemList) {
            dataBean.setLocalLevel(i);

            // 添加当前节点
            result.add(dataBean);

            // 如果当前节点是展开的，递归添加其子节点
            if (dataBean.isOpen() && dataBean.getChildren() != null && !dataBean.getChildren().isEmpty()) {
                result.addAll(flattenTree(dataBean.getChildren(), i + 1));
            }
        }
        return result;
    }

    /**
     * Only parents toggle; at a leaf position the flags and list stay unchanged. An out-of-range
     * position, such as NO_POSITION (-1), throws.
     */
    public void toggleNode(int position) {
        ChapterListBean.DataBean dataBean = flattenedList.get(position);
        if (dataBean.getChildren() != null && !dataBean.getChildren().isEmpty()) {
            dataBean.setOpen(!dataBean.isOpen());
            updateFlattenedList();
        }
    }

    /**
     * Rebuilds from the roots instead of editing the list in place, which drops descendants of
     * collapsed nodes and re-stamps levels; an empty list is left as it is.
     */
    private void updateFlattenedList() {
        // 重新构建树结构
        List<ChapterListBean.DataBean> treeItemList = getOriginalTree();
        if (treeItemList != null) {
            flattenedList.clear();
            flattenedList.addAll(flattenTree(treeItemList, 0));
            notifyDataSetChanged();
        }
    }

    /**
     * Roots are the rows at level 0, and the rest of the tree is reached through getChildren, so
     * no separate copy of the tree is kept. Returns null when no rows are shown.
     */
    private List<ChapterListBean.DataBean> getOriginalTree() {
        if (flattenedList.isEmpty()) return null;

        List<ChapterListBean.DataBean> result = new ArrayList<>();
        for (ChapterListBean.DataBean bean : flattenedList) {
            if (bean.getLocalLevel() == 0) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * 根据章节ID查找对应的位置
     *
     * @param targetChapterId 目标章节ID
     * @return 找到的位置，如果未找到则返回-1
     */
    public int findPositionByChapterId(String targetChapterId) {
        // Searches only the visible rows, so a chapter under a collapsed parent gives -1 until its
        // ancestors are opened.
        if (targetChapterId == null) return -1;

        for (int i = 0; i < flattenedList.size(); i++) {
            ChapterListBean.DataBean item = flattenedList.get(i);
            if (targetChapterId.equals(item.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 确保指定章节可见
     *
     * @param targetChapterId 目标章节ID
     */
    public void ensureChapterVisible(String targetChapterId) {
        if (targetChapterId == null) return;

        // Ancestors are opened on the bean objects themselves, so the rebuild afterwards sees the
        // new open flags.
        List<ChapterListBean.DataBean> treeItemList = getOriginalTree();
        // 首先展开所有父节点
        ensureParentNodesExpanded(targetChapterId, treeItemList);

        // 然后重建树结构
        updateFlattenedList();
    }

    /**
     * 确保目标章节的所有父节点都是展开的
     *
     * @param targetChapterId 目标章节ID
     * @param nodes           树节点列表
     * @return 是否找到目标节点
     */
    private boolean ensureParentNodesExpanded(String targetChapterId, List<ChapterListBean.DataBean> nodes) {
        // Depth-first search: on a hit, each ancestor sets open while the recursion returns, and
        // other nodes' flags are left untouched. A target that is itself a parent is not opened.
        if (nodes == null) return false;

        for (ChapterListBean.DataBean node : nodes) {
            if (targetChapterId.equals(node.getId())) {
                return true;
            }

            // 如果有子节点，递归检查
            if (node.getChildren() != null && !node.getChildren().isEmpty()) {
                if (ensureParentNodesExpanded(targetChapterId, node.getChildren())) {
                    // 如果在子节点中找到了目标，展开当前节点
                    node.setOpen(true);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Leaf id to highlight on bind; it is never cleared here, so the select callback fires on each
     * bind of that leaf.
     */
    private String chapterId;
    private boolean showStatus;

    /**
     * Rebinds all rows so the new id is matched as rows are bound.
     */
    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
        notifyDataSetChanged();


    }


    /**
     * Replaces the shown tree; the open flags already on the beans decide which children appear.
     */
    public void updateData(List<ChapterListBean.DataBean> treeItemList) {
        flattenedList.clear();
        flattenedList.addAll(flattenTree(treeItemList, 0));
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemKsChildBinding binding = ItemKsChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TreeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TreeViewHolder holder, int position) {
        holder.bind(flattenedList.get(position));
    }

    @Override
    public int getItemCount() {
        return flattenedList.size();
    }

    public class TreeViewHolder extends RecyclerView.ViewHolder {
        private final ItemKsChildBinding binding;

        public TreeViewHolder(ItemKsChildBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ChapterListBean.DataBean dataBean) {
            // Recycled rows may carry another bean's styling, so defaults are restored first.
            resetViewState();

            binding.tvName.setPadding(25 * dataBean.getLocalLevel(), 0, 0, 0);
            binding.tvName.setText(dataBean.getName());

            binding.llLayout.setVisibility(View.VISIBLE);
            binding.llName.setVisibility(View.VISIBLE);

            if (drawable == null) {
                drawable = new DrawableCreator.Builder()
                        .setCornersRadius(20)
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.transparent20))
                        .build();
            }

            // Parent rows show the open or closed arrow, and never a status or background.
            if (dataBean.getChildren() != null && !dataBean.getChildren().isEmpty()) {
                binding.ivNext.setVisibility(View.VISIBLE);
                binding.ivNext.setImageResource(dataBean.isOpen() ? R.drawable.ic_ks_arrow_top : R.drawable.ic_ks_arrow_right);
                binding.tvStatus.setVisibility(View.GONE);
                binding.llName.setBackground(null);
            } else {
                binding.ivNext.setVisibility(View.GONE);
                try {
                    // A matching leaf is marked and reported through onItemSelectClick with a null
                    // view and the holder's position at bind time.
                    if (chapterId != null && dataBean.getId() != null && Objects.equals(chapterId, dataBean.getId())) {
                        dataBean.setSelect(true);
                        if (onItemClickListener != null)
                            onItemClickListener.onItemSelectClick(null, getBindingAdapterPosition(), dataBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataBean.isSelect()) {
                    binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.llName.setBackground(drawable);
                } else {
                    binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_c3c3c3));
                    binding.llName.setBackground(null);
                }
                // Status text appears only when showStatus was set at construction.
                if (showStatus) {
                    binding.tvStatus.setVisibility(View.VISIBLE);
                    setStatusText(dataBean);
                } else {
                    binding.tvStatus.setVisibility(View.GONE);
                }

                binding.ivTask.setVisibility(dataBean.isTask() ? View.VISIBLE : View.GONE);
            }
            // Parents toggle before the listener runs, so the listener sees the updated open flag.
            itemView.setOnClickListener(view -> {
                if (dataBean.getChildren() != null && !dataBean.getChildren().isEmpty()) {
                    toggleNode(getBindingAdapterPosition());
                }
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, getBindingAdapterPosition(), dataBean);
            });


            // 子节点的显示由扁平列表中的项目统一管理
            binding.recyclerView.setVisibility(View.GONE);
        }





        /**
         * Baseline for every bind: default text color, no background, untested text, and the
         * arrow, task icon and status all hidden.
         */
        private void resetViewState() {
            binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_c3c3c3));
            binding.llName.setBackground(null);
            binding.tvStatus.setText("未测");
            binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_c3c3c3));
            binding.ivNext.setVisibility(View.GONE);
            binding.ivTask.setVisibility(View.GONE);
            binding.tvStatus.setVisibility(View.GONE);
        }

        /**
         * Maps status codes to text and color: 1 is mastered, 2 and 3 are not mastered, 4 and null
         * are untested, and 5 is unfinished. Other codes keep the untested text set by
         * resetViewState.
         */
        private void setStatusText(ChapterListBean.DataBean dataBean) {
            if (dataBean.getStatus() != null) {
                switch (dataBean.getStatus()) {
                    case 1:
                        binding.tvStatus.setText("已掌握");
                        binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_21ffa7));
                        break;
                    case 2:
                    case 3:
                        binding.tvStatus.setText("未掌握");
                        binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2150));
                        break;
                    case 4:
                        binding.tvStatus.setText("未测");
                        binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_c3c3c3));
                        break;
                    case 5:
                        binding.tvStatus.setText("未完成");
                        binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_c3c3c3));
                        break;
                }
            } else {
                binding.tvStatus.setText("未测");
                binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_c3c3c3));
            }
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Implementers supply both callbacks: onItemClick for taps on any row, and onItemSelectClick
     * when binding auto-selects the chapterId leaf.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, ChapterListBean.DataBean dataBean);
        void onItemSelectClick(View v, int position, ChapterListBean.DataBean dataBean);
    }


}
