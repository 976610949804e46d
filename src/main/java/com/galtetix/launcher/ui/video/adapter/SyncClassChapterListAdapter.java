/*
 * Shows a chapter tree in a RecyclerView by flattening it. rootList holds the tree, and flatList
 * holds the nodes currently visible, in depth-first order, each tagged with its depth.
 * refreshVisibleList rebuilds flatList from the open flags on the nodes, and every structural
 * change goes through it. Tapping a branch toggles its open flag and rebuilds the list; tapping a
 * leaf reports it to the listener. expandToChapter opens a chapter's ancestors so that
 * findPositionByChapterId can then locate it, and the current chapterId marks the matching leaf as
 * selected when it is bound.
 */
package com.galtetix.launcher.ui.video.adapter;

import android.annotation.SuppressLint;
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
import com.galtetix.launcher.bean.VideoChapterListBean;
import com.galtetix.launcher.databinding.ItemSyncClassListBinding;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SyncClassChapterListAdapter extends RecyclerView.Adapter<SyncClassChapterListAdapter.TreeViewHolder> {

    /**
     * Held by reference; the open, level and select flags are written straight onto these nodes.
     */
    private final List<VideoChapterListBean.DataBean> rootList; // 原始树形数据
    /**
     * Rebuilt as a whole by refreshVisibleList. Positions in onBindViewHolder and in
     * findPositionByChapterId index into this list.
     */
    private final List<VideoChapterListBean.DataBean> flatList = new ArrayList<>(); // 当前可见的平铺数据
    private final Context mContext;
    private int selectPosition = -1;
    private boolean hideTask = false;
    /**
     * Highlight background, built on the first bind and shared by every selected row.
     */
    private Drawable drawable;
    private String chapterId;

    public SyncClassChapterListAdapter(Context context, List<VideoChapterListBean.DataBean> rootList,String chapterId) {
        this.mContext = context;
        this.rootList = rootList;
        this.chapterId = chapterId;
        refreshVisibleList();
    }

    /**
     * Read only during bind, so it affects only rows bound after the call.
     */
    public void setHideTask(boolean hideTask){
        this.hideTask = hideTask;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSyncClassListBinding binding = ItemSyncClassListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TreeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SyncClassChapterListAdapter.TreeViewHolder holder, int position) {
        VideoChapterListBean.DataBean node = flatList.get(position);
        holder.bind(node);
    }

    @Override
    public int getItemCount() {
        return flatList.size();
    }

    /**
     * 递归刷新可见列表，供外部调用刷新数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refreshVisibleList() {
        // Levels are reassigned on every rebuild, so a node's indent always matches its current
        // place in the tree. Null roots are skipped.
        flatList.clear();
        if (rootList != null) {
            for (VideoChapterListBean.DataBean root : rootList) {
                if (root == null) continue;
                root.setLevel(0);
                addNodeAndVisibleChildren(root);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 递归添加可见节点到flatList
     */
    private void addNodeAndVisibleChildren(VideoChapterListBean.DataBean node) {
        // Pre-order walk: a node is added first, and its children follow only if the node is open.
        // For an open root A with children B (closed, holding C) and D, flatList becomes A at
        // level 0 and B and D at level 1, while C stays hidden.
        flatList.add(node);
        if (node.isOpen() && node.getChildren() != null && !node.getChildren().isEmpty()) {
            int childLevel = node.getLevel() + 1;
            for (VideoChapterListBean.DataBean child : node.getChildren()) {
                if (child == null) continue;
                child.setLevel(childLevel);
                addNodeAndVisibleChildren(child);
            }
        }
    }
    /**
     * 展开到指定chapterId所在的所有父节点
     * @param targetChapterId 目标章节id
     */
    public void expandToChapter(String targetChapterId){
        // Null or empty ids do nothing, and a null rootList skips the rebuild. Only the first root
        // containing the target is expanded, and branches already open elsewhere stay open.
        if (StringHelper.IsNullString(targetChapterId)) return;
        if (rootList != null) {
            for (VideoChapterListBean.DataBean root : rootList) {
                if (expandNode(root, targetChapterId)) {
                    break;
                }
            }
            refreshVisibleList();
        }
    }

    /**
     * Depth-first search that returns true when the target is this node or lies below it. On the
     * way back up, each ancestor is opened, while the target keeps its own open flag. For target C
     * under A then B, B is opened first, then A.
     */
    private boolean expandNode(VideoChapterListBean.DataBean root, String targetChapterId){
        if (root == null || StringHelper.IsNullString(targetChapterId)) return false;
        if (Objects.equals(root.getChapterId(), targetChapterId)) {
            return true;
        }
        List<VideoChapterListBean.DataBean> children = root.getChildren();
        if (children != null && !children.isEmpty()) {
            for (VideoChapterListBean.DataBean child : children) {
                if (expandNode(child, targetChapterId)) {
                    root.setOpen(true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 查找目标节点在平铺列表中的位置
     * @param targetChapterId 目标章节id
     * @return 位置索引，未找到返回-1
     */
    public int findPositionByChapterId(String targetChapterId){
        // Linear scan of the visible rows only, returning the first match. A chapter inside a
        // closed branch is not found, so expandToChapter must run first.
        if (StringHelper.IsNullString(targetChapterId)) return -1;
        for (int i = 0; i < flatList.size(); i++) {
            VideoChapterListBean.DataBean item = flatList.get(i);
            if (item != null && Objects.equals(item.getChapterId(), targetChapterId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stores the id used to mark the selected leaf during bind. It does not rebind, and a leaf
     * marked earlier keeps its select flag.
     */
    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    // ========== ViewHolder ========== //
    public class TreeViewHolder extends RecyclerView.ViewHolder {
        private final ItemSyncClassListBinding binding;

        public TreeViewHolder(@NonNull ItemSyncClassListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint({"SetTextI18n"})
        public void bind(VideoChapterListBean.DataBean node) {
            // The indent is 25 per level, passed straight to setPadding as pixels; a level-2 node
            // gets 50 px.
            int padding = 25 * node.getLevel();
            binding.tvName.setPadding(padding, 0, 0, 0);
            binding.tvName.setText(Html.fromHtml(node.getChapterName(), Html.FROM_HTML_MODE_COMPACT));
            // Each view is reset first because one holder may show a branch row and later a leaf
            // row.
            binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            binding.llLayout.setVisibility(View.VISIBLE);
            binding.llName.setVisibility(View.VISIBLE);
            binding.tvStatus.setVisibility(View.GONE);
            binding.ivTask.setVisibility(View.GONE);

            if (drawable == null) {
                drawable = new DrawableCreator.Builder()
                        .setCornersRadius(20)
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.color_f3f4f7))
                        .build();
            }

            // Any node with a non-empty children list counts as a branch, whatever its depth.
            // Branches never get the task icon or the highlight.
            if (node.getChildren() != null && !node.getChildren().isEmpty()) {
                // 有子节点，显示展开/收起箭头
                if (node.isOpen()) {
                    binding.ivNext.setImageResource(R.drawable.ic_black_arrow_open);
                } else {
                    binding.ivNext.setImageResource(R.drawable.ic_black_arrow_close);
                }
                binding.llName.setBackground(null);
                binding.ivTask.setVisibility(View.GONE);
            } else {
                // 叶子节点，显示任务和选中高亮

                try{
                    // A match with the current chapterId sets the select flag on the data node
                    // itself, and bind never clears it.
                    if(chapterId != null && node.getChapterId() != null && chapterId.equals(node.getChapterId())){
                        node.setSelect(true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (node.isSelect()) {
                    binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_007FE9));
                    binding.llName.setBackground(drawable);
                } else {
                    binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    binding.llName.setBackground(null);
                }
                // 只在非隐藏任务且有任务时显示任务标识
                if (!hideTask && node.isTask()) {
                    binding.ivTask.setVisibility(View.VISIBLE);
                } else {
                    binding.ivTask.setVisibility(View.GONE);
                }
            }

            // The listener is replaced on each bind so that it captures the node this holder now
            // shows. Branch taps rebuild flatList, and leaf taps reach the listener only if one
            // was set. Both then rebind every row through setSelectPosition.
            itemView.setOnClickListener(view -> {
                if (node.getChildren() != null && !node.getChildren().isEmpty()) {
                    node.setOpen(!node.isOpen());
                    refreshVisibleList();
                } else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, getBindingAdapterPosition(), node);
                    }
                }
                setSelectPosition(getBindingAdapterPosition());
            });

            // 子节点由flatList平铺展示，内嵌RecyclerView直接隐藏
            binding.recyclerView.setVisibility(View.GONE);

            if (node.getChildren() != null && !node.getChildren().isEmpty()) {
                binding.ivNext.setVisibility(View.VISIBLE);
            } else {
                binding.ivNext.setVisibility(View.GONE);
            }
        }
    }

    // ========== Click Interface ========== //
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, VideoChapterListBean.DataBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
