/*
 * Shows a chapter tree as nested RecyclerViews: each row whose bean has children hosts an inner
 * list, backed by a new instance of this adapter over those children, while rows with no children
 * are leaves with a selection highlight, a level badge and a task icon. Each parent writes its
 * depth plus one into its children before building their adapter, and that depth drives
 * indentation. A pending chapter id is passed down the tree, so the first leaf bound with that id
 * selects itself and reports through both listeners. Clicks from inner adapters climb up through
 * each parent's listeners.
 */
package com.galtetix.launcher.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.databinding.ItemKnowledgeChapterListBinding;

import java.util.List;
import java.util.Objects;

public class OlympiadChapterListAdapter extends RecyclerView.Adapter<OlympiadChapterListAdapter.TreeViewHolder> {
    /**
     * Held by reference, not copied; the adapter writes open, select and depth flags straight into
     * these beans, so that state survives rebinding and is seen by whoever owns the list.
     */
    private final List<ChapterListBean.DataBean> treeItemList;

    private final Context mContext;

    private OnItemClickListener onItemClickListener;

    private OnItemSelectClickListener onItemSelectClickListener;

    /**
     * Id of the leaf to auto-select; it becomes null once a leaf in this adapter matches it or an
     * inner adapter reports a click, so it cannot match again until setChapterId sets it.
     */
    private String chapterId;

    /**
     * Redraws every row through a full data-set change; the row click handler calls it after
     * toggling a row.
     */
    public void setSelectPosition(int position) {
        notifyDataSetChanged();
    }

    public OlympiadChapterListAdapter(Context mContext, List<ChapterListBean.DataBean> treeItemList, String chapterId) {
        this.mContext = mContext;
        this.treeItemList = treeItemList;
        this.chapterId = chapterId;
    }

    @NonNull
    @Override
    public TreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemKnowledgeChapterListBinding binding = ItemKnowledgeChapterListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TreeViewHolder(binding);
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
     * Only later binds see the new id; inner adapters already created keep the copy they were
     * given until their parent row is rebound.
     */
    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public class TreeViewHolder extends RecyclerView.ViewHolder {
        private final ItemKnowledgeChapterListBinding binding;

        public TreeViewHolder(ItemKnowledgeChapterListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Indents by depth times 25 pixels, e.g. depth 2 gives 50 px of left padding, then styles
         * the row as a leaf or a parent, and at the end sets the name colour, which replaces the
         * leaf colour chosen midway.
         */
        public void bind(ChapterListBean.DataBean item) {
            binding.tvName.setPadding(item.getLocalLevel() * 25, 0, 0, 0);
            binding.tvName.setText(item.getName());
            binding.llLayout.setVisibility(View.VISIBLE);
            binding.llName.setVisibility(View.VISIBLE);
            // Built on the first bind and reused by every selected leaf of this adapter; each
            // inner adapter builds its own.
            if (drawable == null) {
                drawable = new DrawableCreator.Builder()
                        .setCornersRadius(20)
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.transparent20))
                        .build();
            }
            // Only depth-0 rows get the custom font and 18 sp text.
            if (item.getLocalLevel() == 0) {
                //一级主题
                Typeface typefaceText = ResourcesCompat.getFont(mContext, R.font.kingnam_bobo);
                binding.tvName.setTypeface(typefaceText);
                binding.tvName.setTextSize(18);
            }

            // A null or empty child list makes this row a leaf.
            if (item.getChildren() == null || item.getChildren().isEmpty()) {
                // An exception from either listener is printed and the rest of the row is still
                // bound.
                try {
                    // Clearing chapterId before calling out keeps later binds from selecting
                    // again; the listeners get a null view and position 0 because no click
                    // happened.
                    if (chapterId != null && item.getId() != null && Objects.equals(chapterId, item.getId())) {
                        chapterId = null;
                        item.setSelect(true);
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(null, 0, item);
                        }
                        if (onItemSelectClickListener != null) {
                            onItemSelectClickListener.onItemSelectClick(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The select flag lives on the bean, so a leaf picked by the auto-select just
                // above is highlighted in this same bind.
                if (item.isSelect()) {
                    binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.llName.setBackground(drawable);
                } else {
                    binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_c3c3c3));
                    binding.llName.setBackground(null);
                }
                binding.ivNext.setVisibility(View.GONE);
                binding.tvStatus.setVisibility(View.VISIBLE);
                // Level 6 hides the badge; levels 1 to 4 pick an image whose variant depends on
                // status3 being exactly 1, with a null status3 counting as not 1, e.g. level 3
                // with status3 2 gives ic_exam_new_level3_no. A null level shows the untested text
                // on no background.
                if (item.getLevel() != null) {
                    binding.tvStatus.setText("");
                    switch (item.getLevel()) {
                        case 6:
                            binding.tvStatus.setVisibility(View.GONE);
                            break;
                        case 4:
                            binding.tvStatus.setBackground(ContextCompat.getDrawable(mContext, Objects.equals(item.getStatus3(), Integer.valueOf(1)) ? R.drawable.ic_exam_new_level4 : R.drawable.ic_exam_new_level3));
                            break;
                        case 3:
                            binding.tvStatus.setBackground(ContextCompat.getDrawable(mContext, Objects.equals(item.getStatus3(), Integer.valueOf(1)) ? R.drawable.ic_exam_new_level3 : R.drawable.ic_exam_new_level3_no));
                            break;
                        case 2:
                            binding.tvStatus.setBackground(ContextCompat.getDrawable(mContext, Objects.equals(item.getStatus3(), Integer.valueOf(1)) ? R.drawable.ic_exam_new_level2 : R.drawable.ic_exam_new_level1));
                            break;
                        case 1:
                            binding.tvStatus.setBackground(ContextCompat.getDrawable(mContext, Objects.equals(item.getStatus3(), Integer.valueOf(1)) ? R.drawable.ic_exam_new_level1 : R.drawable.ic_exam_new_level1_no));
                            break;
                    }
                } else {
                    binding.tvStatus.setText("未测");
                    binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_white_transparent_60));
                    binding.tvStatus.setBackground(null);
                }
                if (item.isTask()) {
                    binding.ivTask.setVisibility(View.VISIBLE);
                } else {
                    binding.ivTask.setVisibility(View.GONE);
                }
            } else {
                // Parent rows show an up arrow when open and a right arrow when closed, and never
                // show the badge or the highlight.
                if (item.isOpen()) {
                    binding.ivNext.setImageResource(R.drawable.ic_ks_arrow_top);
                } else {
                    binding.ivNext.setImageResource(R.drawable.ic_ks_arrow_right);
                }
                binding.tvStatus.setVisibility(View.GONE);
                binding.llName.setBackground(null);
            }


            // 点击切换展开状态
            itemView.setOnClickListener(v -> {
                // Leaves toggle too, but their inner list stays hidden. The position is read at
                // click time and is NO_POSITION (-1) if the row is no longer bound.
                item.setOpen(!item.isOpen());
                notifyItemChanged(getBindingAdapterPosition());
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getBindingAdapterPosition(), item);
                }
                // The full refresh after the single-item one also redraws any bean in this list
                // that the listener changed.
                setSelectPosition(getBindingAdapterPosition());
            });

            // 递归设置子项
            binding.recyclerView.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);

            if (item.getChildren() != null && !item.getChildren().isEmpty()) {
                binding.ivNext.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
                // Depth is rewritten on every bind, e.g. a depth-1 parent sets all its children to
                // depth 2 before their adapter indents them.
                int level = item.getLocalLevel() + 1;
                for (ChapterListBean.DataBean dataBean : item.getChildren()) {
                    dataBean.setLocalLevel(level);
                }
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // A fresh child adapter is created on every bind. It gets this adapter's current
                // chapterId, so the auto-select can still match a leaf deeper down. Any click from
                // the child, including its auto-select, clears this adapter's copy too.
                OlympiadChapterListAdapter adapter = new OlympiadChapterListAdapter(mContext, item.getChildren(), chapterId);
                binding.recyclerView.setAdapter(adapter);
                // The select listener is handed down by reference, while the click listener below
                // wraps this adapter's own, so an event climbs one level for each depth of
                // nesting.
                if (onItemSelectClickListener != null)
                    adapter.setOnItemSelectClickListener(onItemSelectClickListener);
                adapter.setOnItemClickListener((v, position, bean) -> {
                    chapterId = null;
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(v, position, bean);
                    if (onItemSelectClickListener != null)
                        onItemSelectClickListener.onItemSelectClick(bean);
                });
            } else {
                //末端
                binding.ivNext.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
            }

            // Runs after ivNext visibility is settled above: an unselected leaf gets the
            // translucent white, while selected leaves and every parent row, whose arrow is
            // visible, get white.
            if (!item.isSelect() && binding.ivNext.getVisibility() != View.VISIBLE) {
                binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_white_transparent_60));
            } else {
                binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        }
    }

    private Drawable drawable;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemSelectClickListener(OnItemSelectClickListener onItemSelectClickListener) {
        this.onItemSelectClickListener = onItemSelectClickListener;
    }

    /**
     * Gets the real view and row position on a user click, but a null view and position 0 when a
     * leaf is auto-selected.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, ChapterListBean.DataBean bean);
    }

    /**
     * Gets only the bean; fired for auto-selected leaves and for every click climbing up from an
     * inner adapter, but not for clicks on this adapter's own rows.
     */
    public interface OnItemSelectClickListener {
        void onItemSelectClick(ChapterListBean.DataBean bean);
    }
}
