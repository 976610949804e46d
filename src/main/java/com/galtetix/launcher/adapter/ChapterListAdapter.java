/*
 * Renders a chapter tree as nested RecyclerViews. Each row binds one DataBean, and when that bean
 * has children it builds a fresh ChapterListAdapter inside the row's own recyclerView, passing on
 * the context, chapterId, flags and listeners. Indentation comes from localLevel, which each
 * parent writes into its children before it creates the child adapter. A leaf whose id equals
 * chapterId is marked selected during binding and reported through the listeners. Tapping a row
 * flips its open flag and rebinds that row, which shows or hides the nested list.
 */
package com.galtetix.launcher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.utils.DensityUtil;
import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.databinding.ItemKnowledgeChapterListBinding;

import java.util.List;
import java.util.Objects;

/**
 * Adapter for the beans of one tree level; deeper levels live in child adapters that are created
 * per row while binding.
 */
public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.TreeViewHolder> {
    private final Context mContext;
    /**
     * Stored by reference, not copied, so bind changes the caller's beans directly: select, open,
     * and the children's localLevel.
     */
    private List<ChapterListBean.DataBean> treeItemList;
    /**
     * Rounded translucent background, created lazily on the first bind and then reused for every
     * level-0 parent row of this adapter.
     */
    private Drawable drawable;

    /**
     * Replaces the list and flags and rebinds every row, so a new chapterId can trigger a fresh
     * auto-selection.
     */
    public void setData(List<ChapterListBean.DataBean> treeItemList, String chapterId, boolean hideTask, boolean isUnitChapter) {
        this.treeItemList = treeItemList;
        this.chapterId = chapterId;
        this.hideTask = hideTask;
        this.isUnitChapter = isUnitChapter;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so that changed open and select flags are redrawn.
     */
    public void setSelectPosition(int position) {

        notifyDataSetChanged();
    }

    /**
     * Used both by outside callers and by bind for nested levels, so a child adapter works on the
     * very bean objects held in its parent's children list.
     */
    public ChapterListAdapter(Context context, List<ChapterListBean.DataBean> treeItemList, String chapterId, boolean hideTask, boolean isUnitChapter) {
        this.mContext = context;
        this.treeItemList = treeItemList;
        this.chapterId = chapterId;
        this.hideTask = hideTask;
        this.isUnitChapter = isUnitChapter;
    }

    @NonNull
    @Override
    public TreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row view itself.
        ItemKnowledgeChapterListBinding binding = ItemKnowledgeChapterListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TreeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TreeViewHolder holder, int position) {
        // All per-row work happens in the holder, which reads and writes this adapter's fields.
        holder.bind(treeItemList.get(position));
    }

    @Override
    public int getItemCount() {
        // Throws if treeItemList is null, so callers must pass a list, even an empty one.
        return treeItemList.size();
    }

    public class TreeViewHolder extends RecyclerView.ViewHolder {

        private final ItemKnowledgeChapterListBinding binding;

        public TreeViewHolder(ItemKnowledgeChapterListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        @SuppressLint("ResourceAsColor")
        public void bind(ChapterListBean.DataBean dataBean) {

            // Indent grows by 25 pixels per depth, so localLevel 2 gives a left padding of 50; the
            // other paddings are reset to zero.
            binding.tvName.setPadding(25 * dataBean.getLocalLevel(), 0, 0, 0);
            binding.tvName.setText(dataBean.getName());

            // Rows are recycled, so both containers are forced visible before the branches below
            // style the row.
            binding.llLayout.setVisibility(View.VISIBLE);
            binding.llName.setVisibility(View.VISIBLE);


            if (drawable == null)
                drawable = new DrawableCreator.Builder()
                        .setCornersRadius(20)
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.transparent20)).build();

            // Parent rows show an arrow for the open state and no status badge. Only top-level
            // parents get the rounded background; deeper ones have it cleared because the row view
            // may be reused.
            if (dataBean.getChildren() != null && !dataBean.getChildren().isEmpty()) {

                if (dataBean.isOpen()) {
                    binding.ivNext.setImageResource(R.drawable.ic_ks_arrow_top);
                } else {
                    binding.ivNext.setImageResource(R.drawable.ic_ks_arrow_right);
                }

                binding.tvStatus.setVisibility(View.GONE);


                Drawable tvBackground = null;
                if (dataBean.getLocalLevel() == 0)
                    tvBackground = drawable;

                binding.llName.setBackground(tvBackground);


            } else {
                // 子节点
                try {
                    // Auto-selection: a leaf matching chapterId is marked and announced. Clearing
                    // this adapter's chapterId stops a repeat when the row is bound again. The
                    // click listener gets a null view and position 0 because no tap happened.
                    if (chapterId != null && dataBean.getId() != null) {
                        if (!isUnitChapter) {
                            if (Objects.equals(chapterId, dataBean.getId())) {
                                chapterId = null; //如果选中，重置
                                dataBean.setSelect(true);
                                if (onItemClickListener != null)
                                    onItemClickListener.onItemClick(null, 0, dataBean);

                                if (onItemSelectClickListener != null) {
                                    onItemSelectClickListener.onItemSelectClick(dataBean);
                                }
                            }
                        } else {
                            // In unit-chapter mode, only a matching leaf whose chapterName is the
                            // literal "单元测试" is auto-selected.
                            if (Objects.equals(chapterId, dataBean.getId())) {
                                if (dataBean.getChapterName().equals("单元测试")) {
                                    chapterId = null; //如果选中，重置
                                    dataBean.setSelect(true);
                                    binding.ivTask.setVisibility(View.VISIBLE);
                                    if (onItemClickListener != null)
                                        onItemClickListener.onItemClick(null, 0, dataBean);

                                    if (onItemSelectClickListener != null) {
                                        onItemSelectClickListener.onItemSelectClick(dataBean);
                                    }
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    // Any exception in the selection block is printed, and binding of the row
                    // continues.
                    e.printStackTrace();
                }

                // A selected leaf gets a left marker icon and the highlight color. Otherwise both
                // are reset, which recycled rows need.
                if (dataBean.isSelect()) {
                    // 选中状态样式
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_knowledge_chapter_select);
                    binding.tvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                    binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_63c3ff));
                } else {
                    // 普通状态样式
                    binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_c3c3c3));
                    binding.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                }

                binding.ivNext.setVisibility(View.GONE);


                // Levels 1 to 4 pick a badge icon, switching to the other variant when status3
                // equals 1, and level 6 hides the badge; any other value keeps the background the
                // view already had. Objects.equals avoids unboxing a null status3.
                if (dataBean.getLevel() != null) {
                    binding.tvStatus.setText("");
                    binding.tvStatus.setVisibility(View.VISIBLE);
                    switch (dataBean.getLevel()) {
                        case 1:
                            binding.tvStatus.setBackground(ContextCompat.getDrawable(mContext, Objects.equals(dataBean.getStatus3(), 1) ? R.drawable.ic_exam_new_level1 : R.drawable.ic_exam_new_level1_no));
                            break;
                        case 2:
                            binding.tvStatus.setBackground(ContextCompat.getDrawable(mContext, Objects.equals(dataBean.getStatus3(), 1) ? R.drawable.ic_exam_new_level2 : R.drawable.ic_exam_new_level1));
                            break;
                        case 3:
                            binding.tvStatus.setBackground(ContextCompat.getDrawable(mContext, Objects.equals(dataBean.getStatus3(), 1) ? R.drawable.ic_exam_new_level3 : R.drawable.ic_exam_new_level3_no));
                            break;
                        case 4:
                            binding.tvStatus.setBackground(ContextCompat.getDrawable(mContext, Objects.equals(dataBean.getStatus3(), 1) ? R.drawable.ic_exam_new_level4 : R.drawable.ic_exam_new_level3));
                            break;
                        case 6:
                            binding.tvStatus.setVisibility(View.GONE);
                            break;
                    }

                } else {
                    // With no level, the badge becomes plain text with no background.
                    binding.tvStatus.setText("未测");
                    binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_white_transparent_60));
                    binding.tvStatus.setBackground(null);
                    binding.tvStatus.setVisibility(View.VISIBLE);
                }

                // The count appears only when both counts are present and resetCount is above
                // zero; for example, successCount 3 with resetCount 1 shows x3.
                if (dataBean.getSuccessCount() != null) {
                    if (dataBean.getResetCount() != null &&  dataBean.getResetCount() > 0) {
                        binding.tvSuccessCount.setVisibility(View.VISIBLE);
                        binding.tvSuccessCount.setText("x" + dataBean.getSuccessCount());
                        binding.tvStatus.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvSuccessCount.setVisibility(View.GONE);
                    }
                } else {
                    binding.tvSuccessCount.setVisibility(View.GONE);
                }

                binding.ivTask.setVisibility(dataBean.isTask() ? View.VISIBLE : View.GONE);
                // Sets the badge to 48 dp converted to pixels; the unit-test branch below may
                // change it to wrap its text.
                ViewGroup.LayoutParams lp = binding.tvStatus.getLayoutParams();
                lp.width = DensityUtil.dip2px(mContext, 48);
                binding.tvStatus.setLayoutParams(lp);

                // Unit-test leaves override the badge: a non-zero score comes first, then the
                // correct rate, then the untested text. Calling equals on the literal keeps a null
                // chapterName from throwing here.
                if ("单元测试".equals(dataBean.getChapterName())) {
                    if (dataBean.getScore() != null && dataBean.getScore() != 0) {
                        binding.tvStatus.setText(dataBean.getScore() + "分");
                        binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2150));

                    } else {
                        if (dataBean.getCorrectRate() != null) {
                            // The rate is read as a fraction and truncated rather than rounded.
                            // For example, 0.856 times 100.0 gives about 85.6; splitting on the
                            // dot keeps 85, which is shown as 85%.
                            String number = String.valueOf(dataBean.getCorrectRate() * 100.0);
                            String[] arr = number.split("\\.");
                            if (arr.length > 0) {
                                binding.tvStatus.setText("正确率" + arr[0] + "%");
                            }


                            binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_21ffa7));
                            binding.tvStatus.setBackground(null);
                            ViewGroup.LayoutParams lp1 = binding.tvStatus.getLayoutParams();
                            // 根据文本长度动态调整宽度
                            lp1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            binding.tvStatus.setLayoutParams(lp1);

                        } else {
                            binding.tvStatus.setText("未测");
                            binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_white_transparent_60));
                        }

                    }

                    binding.tvStatus.setVisibility(View.VISIBLE);

                }
            }

            // 设置点击事件
            itemView.setOnClickListener(view -> {
                // Every tap flips open and rebinds only this row, which shows or hides its nested
                // list; leaves keep their list hidden either way. The position is read at tap time
                // because the row may have moved since binding.
                dataBean.setOpen(!dataBean.isOpen());
                notifyItemChanged(getBindingAdapterPosition());

                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, getBindingAdapterPosition(), dataBean);

                setSelectPosition(getBindingAdapterPosition());
            });

            binding.recyclerView.setVisibility(dataBean.isOpen() ? View.VISIBLE : View.GONE);

            if (dataBean.getChildren() != null && !dataBean.getChildren().isEmpty()) {
                binding.ivNext.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(dataBean.isOpen() ? View.VISIBLE : View.GONE);

                // Children are relabelled one level deeper before their adapter binds them; a
                // level-0 parent gives its children level 1, so they are padded by 25 pixels.
                int level = dataBean.getLocalLevel() + 1;
                for (ChapterListBean.DataBean childrenBean : dataBean.getChildren()) {
                    childrenBean.setLocalLevel(level);
                }

                // A new layout manager and child adapter are built on each bind of a parent row.
                // The child receives this adapter's current chapterId, which may already be null
                // if a leaf at this level has been auto-selected.
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

                ChapterListAdapter adapter = new ChapterListAdapter(mContext, dataBean.getChildren(), chapterId, hideTask, isUnitChapter);
                binding.recyclerView.setAdapter(adapter);

                // 复制点击事件监听器
                if (onItemSelectClickListener != null) {
                    adapter.setOnItemSelectClickListener(onItemSelectClickListener);
                }
                // Child clicks are forwarded to this adapter's click listener and to the select
                // listener, so events from any depth climb the chain to the outermost listeners.
                adapter.setOnItemClickListener((view, position1, dataBean1) -> {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(view, position1, dataBean1);

                    if (onItemSelectClickListener != null) {
                        onItemSelectClickListener.onItemSelectClick(dataBean1);
                    }

                });


            } else {
                // Leaves never show the arrow or the nested list.
                binding.ivNext.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Id to auto-select; this adapter sets it to null once a matching leaf is bound.
     */
    private String chapterId;
    private boolean hideTask;
    /**
     * Boxed, but only ever assigned from primitive parameters or the false default, so unboxing in
     * bind cannot meet null.
     */
    private Boolean isUnitChapter = false;

    /**
     * Sets the id without rebinding, so it only takes effect when a matching leaf is next bound.
     */
    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;


    }

    /**
     * Receives taps from this level and, through the forwarding set up in bind, from every nested
     * level.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, ChapterListBean.DataBean dataBean);
    }


    /**
     * Notified when a leaf is auto-selected or a nested row is clicked.
     */
    private OnItemSelectClickListener onItemSelectClickListener;

    public void setOnItemSelectClickListener(OnItemSelectClickListener onItemSelectClickListener) {
        this.onItemSelectClickListener = onItemSelectClickListener;

    }

    public interface OnItemSelectClickListener {
        void onItemSelectClick(ChapterListBean.DataBean dataBean);
    }
}
