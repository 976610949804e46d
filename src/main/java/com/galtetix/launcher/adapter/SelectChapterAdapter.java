/*
 * Shows a chapter picker as a tree of nested adapters: an open parent row builds a child adapter
 * for its children inside its own RecyclerView, passing its depth plus one and the positions of
 * its ancestor rows. Picking a leaf reports up to three positions (first, second and third level)
 * together with the item and its depth. As the callback climbs through the parents' relay
 * listeners, each adapter fills in its own slot with its row position. Highlighting is by id match
 * with selectedItem, which setSelectedItem pushes down to child adapters whose rows are open and
 * laid out.
 */
package com.galtetix.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.databinding.ItemSelectChapterBinding;

import java.util.List;

public class SelectChapterAdapter extends RecyclerView.Adapter<SelectChapterAdapter.TreeViewHolder> {
    private final Context mContext;
    private final List<ChapterListBean.DataBean> treeItemList;
    private String chapterId;
    private OnChapterSelectListener mSelectListener;
    /**
     * The root is 0; the short constructor uses level 0 and -1 for both ancestor positions.
     */
    private int mLevel;
    /**
     * Row position of the level 0 ancestor, or -1 at the root.
     */
    private int mParentFirstPos;
    /**
     * Row position of the level 1 ancestor, or -1 above level 2.
     */
    private int mParentSecondPos;
    /**
     * Null until this adapter is attached; needed to find the view holders of child rows.
     */
    private RecyclerView mRecyclerView;
    private ChapterListBean.DataBean selectedItem;

    public SelectChapterAdapter(Context context, List<ChapterListBean.DataBean> treeItemList, String chapterId) {
        this(context, treeItemList, chapterId, 0, -1, -1);
    }

    public SelectChapterAdapter(Context context, List<ChapterListBean.DataBean> treeItemList, String chapterId,
                                int level, int parentFirstPos, int parentSecondPos) {
        this.mContext = context;
        this.treeItemList = treeItemList;
        this.chapterId = chapterId;
        this.mLevel = level;
        this.mParentFirstPos = parentFirstPos;
        this.mParentSecondPos = parentSecondPos;
    }

    /**
     * This rebinds this level, which rebuilds open child adapters with the new selection. It then
     * also pushes the selection into child adapters already on screen.
     */
    public void setSelectedItem(ChapterListBean.DataBean item) {
        this.selectedItem = item;
        notifyDataSetChanged();
        updateChildAdaptersSelection(item);
    }

    private void updateChildAdaptersSelection(ChapterListBean.DataBean selectedItem) {
        for (ChapterListBean.DataBean item : treeItemList) {
            // Only open parents with children have a child list to update.
            if (item.isOpen() && item.getChildren() != null && !item.getChildren().isEmpty()) {
                RecyclerView childRecyclerView = getChildRecyclerView(item);
                if (childRecyclerView != null) {
                    SelectChapterAdapter childAdapter = (SelectChapterAdapter) childRecyclerView.getAdapter();
                    if (childAdapter != null) {
                        childAdapter.setSelectedItem(selectedItem);
                    }
                }
            }
        }
    }

    /**
     * Looks up the row by id and then its view holder. It returns null when the adapter is not
     * attached or the row is not laid out, and in that case the walk skips it.
     */
    private RecyclerView getChildRecyclerView(ChapterListBean.DataBean parentItem) {
        for (int i = 0; i < getItemCount(); i++) {
            if (treeItemList.get(i).getId().equals(parentItem.getId())) {
                if (mRecyclerView != null) {
                    RecyclerView.ViewHolder viewHolder =
                            mRecyclerView.findViewHolderForAdapterPosition(i);
                    if (viewHolder instanceof TreeViewHolder) {
                        return ((TreeViewHolder) viewHolder).binding.recyclerView;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public TreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSelectChapterBinding binding = ItemSelectChapterBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new TreeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TreeViewHolder holder, int position) {
        ChapterListBean.DataBean treeItem = treeItemList.get(position);
        holder.bind(treeItem, position);
    }

    @Override
    public int getItemCount() {
        return treeItemList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    public class TreeViewHolder extends RecyclerView.ViewHolder {
        private final ItemSelectChapterBinding binding;

        public TreeViewHolder(ItemSelectChapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ChapterListBean.DataBean treeItem, int position) {
            // Indent is 50 px per local level from the bean. This class never writes that level;
            // mLevel is used only to build positions.
            int paddingInPixels = treeItem.getLocalLevel() * 50;
            binding.ivNext.setPadding(paddingInPixels, 0, 0, 0);
            binding.tvName.setText(treeItem.getChapterName());

            // Matching is by id, so a different bean object with the same id is also highlighted.
            boolean isSelected = selectedItem != null &&
                    selectedItem.getId().equals(treeItem.getId());
            if (isSelected) {
                binding.llName.setBackgroundResource(R.drawable.bg_chapter_selected);
            } else {
                binding.llName.setBackgroundResource(android.R.color.transparent);
            }

            if (treeItem.getChildren() != null && !treeItem.getChildren().isEmpty()) {
                binding.ivNext.setVisibility(View.VISIBLE);
                binding.ivNext.setImageResource(
                        treeItem.isOpen() ? R.drawable.ic_black_arrow_open :
                                R.drawable.ic_black_arrow_close
                );
                // A parent row only opens or closes; it never reports a selection.
                itemView.setOnClickListener(v -> {
                    treeItem.setOpen(!treeItem.isOpen());
                    notifyItemChanged(getBindingAdapterPosition());
                });

                binding.recyclerView.setVisibility(
                        treeItem.isOpen() ? View.VISIBLE : View.GONE
                );

                // A child adapter is built only for open rows; closing a row just hides its list.
                if (treeItem.isOpen()) {
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    int childLevel = mLevel + 1;
                    // Example: opening root row 3 gives a child with level 1, parentFirst 3 and
                    // parentSecond -1. Opening row 2 inside that child gives a level 2 adapter
                    // with 3 and 2.
                    int parentFirst = mLevel == 0 ? position : mParentFirstPos;
                    int parentSecond = mLevel == 1 ? position : mParentSecondPos;
                    SelectChapterAdapter childAdapter = new SelectChapterAdapter(
                            mContext,
                            treeItem.getChildren(),
                            chapterId,
                            childLevel,
                            parentFirst,
                            parentSecond
                    );
                    // Set before attaching so the child's first bind already knows the selection.
                    childAdapter.setSelectedItem(selectedItem);
                    binding.recyclerView.setAdapter(childAdapter);
                    childAdapter.setOnChapterSelectListener((firstPos, secondPos, thirdPos, selected, level) -> {
                        if (mSelectListener != null) {
                            // Each relay overwrites only its own level's slot with its row
                            // position. Example: a leaf at index 4 in the level 2 list of the
                            // example above reaches the top as (3, 2, 4, item, 3).
                            int firstLevel = mLevel == 0 ? position : firstPos;
                            int secondLevel = mLevel == 1 ? position : secondPos;
                            int thirdLevel = mLevel == 2 ? position : thirdPos;
                            mSelectListener.onChapterSelected(
                                    firstLevel, secondLevel, thirdLevel, selected, level
                            );
                        }
                    });
                }
            } else {
                binding.ivNext.setVisibility(View.INVISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
                itemView.setOnClickListener(v -> {
                    if (mSelectListener != null) {
                        int firstLevel = mLevel == 0 ? position : mParentFirstPos;
                        int secondLevel = mLevel == 1 ? position : mParentSecondPos;
                        // Levels deeper than 2 have no slot, so the leaf's own position is not
                        // reported there. The reported level is mLevel plus one, so a root leaf
                        // reports level 1.
                        int thirdLevel = mLevel == 2 ? position : -1;
                        mSelectListener.onChapterSelected(
                                firstLevel, secondLevel, thirdLevel, treeItem, mLevel + 1
                        );
                    }
                });
            }
        }
    }

    /**
     * Passed to child adapters built on later binds; the full refresh triggers those rebuilds.
     */
    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
        notifyDataSetChanged();
    }

    public interface OnChapterSelectListener {
        void onChapterSelected(int firstLevelPos, int secondLevelPos, int thirdLevelPos,
                               ChapterListBean.DataBean selectedItem, int level);
    }

    /**
     * Set by the caller only on the root; each parent installs its own relay on its child
     * adapters.
     */
    public void setOnChapterSelectListener(OnChapterSelectListener listener) {
        this.mSelectListener = listener;
    }
}
