/*
 * Shows a chapter tree as nested RecyclerViews, where each row either heads a group or is a
 * selectable leaf. A row whose bean has children shows a title bar and a child RecyclerView that
 * gets a fresh adapter of this same class, with the same chapterId and aiType. A leaf row shows a
 * content bar whose selection look, status label and rank badge depend on aiType. Binding writes
 * back into the beans: it raises the select flag of the leaf matching chapterId and stamps each
 * child's localLevel before the nested adapter is built, so indentation grows one step per depth.
 * Clicks in any nested adapter are relayed upward, so one listener set on the root adapter hears
 * taps from every depth.
 */
package com.galtetix.launcher.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.databinding.ItemAiChapterListBinding;
import com.galtetix.launcher.util.StringHelper;

import java.util.List;
import java.util.Objects;

public class AIChapterListAdapter extends RecyclerView.Adapter<AIChapterListAdapter.TreeViewHolder> {

    /**
     * Kept by reference, not copied; getItemCount and binding read the caller's list directly, so
     * the caller must notify the adapter after changing it.
     */
    private final List<ChapterListBean.DataBean> treeItemList;
    private OnItemClickListener onItemClickListener;
    private final Context mContext;
    /**
     * Starts at -1, meaning no row has been tapped yet in this adapter; nested adapters start at
     * -1 as well.
     */
    private int selectPosition=-1;
    private String chapterId;
    /**
     * Chooses the styling branch in bind; tested values are 1, 2, 6, 8, 9 and 10, and any other
     * value falls through with no colours or backgrounds applied.
     */
    private int aiType;

    public AIChapterListAdapter(Context context, List<ChapterListBean.DataBean> treeItemList, String chapterId, int aiType) {
        this.mContext = context;
        this.treeItemList = treeItemList;
        this.chapterId = chapterId;
        this.aiType = aiType;
    }

    /**
     * Stores the tapped position and rebinds every row of this adapter, which also rebuilds the
     * nested adapters of rows that have children.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAiChapterListBinding binding = ItemAiChapterListBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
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
     * The cast requires the ImageView to sit directly inside a ConstraintLayout, otherwise it
     * throws ClassCastException; width and height are passed through StringHelper.Dip2Px before
     * being applied.
     */
    private void setIvMathRankSize(ImageView imageView, int width, int height) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        params.width = StringHelper.Dip2Px(mContext, width);
        params.height = StringHelper.Dip2Px(mContext, height);
        imageView.setLayoutParams(params);
    }

    public class TreeViewHolder extends RecyclerView.ViewHolder {
        private final ItemAiChapterListBinding binding;

        public TreeViewHolder(ItemAiChapterListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Each branch must set every view it depends on, because the holder is recycled and
         * anything a branch leaves untouched keeps the state from the previous bean.
         */
        public void bind(ChapterListBean.DataBean treeItem) {


            if (treeItem.getLocalLevel()==0){
                binding.tvName.setTypeface(Typeface.DEFAULT_BOLD);
            }else {
                binding.tvName.setTypeface(Typeface.DEFAULT);
            }

            // setPadding takes pixels, so depth 2 gives 50 px of left indent whatever the screen
            // density; top, right and bottom padding are reset to 0.
            int paddingPx = treeItem.getLocalLevel() * 25;
            binding.tvName.setPadding(paddingPx, 0, 0, 0);
            // With a null name both text views keep the text of the bean this holder showed
            // before.
            if (treeItem.getChapterName() != null) {
                binding.tvTvTitle.setText(treeItem.getChapterName());
                binding.tvName.setText(treeItem.getChapterName());
            }


            if (treeItem.getChildren() == null || treeItem.getChildren().isEmpty()) {
                binding.llTitle.setVisibility(View.GONE);
                binding.llContent.setVisibility(View.VISIBLE);
                // The cast requires llContent's parent to be a LinearLayout; the margin is only
                // set, never reset, which holds because aiType is fixed for the adapter and passed
                // unchanged to nested ones.
                if (aiType == 2) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.llContent.getLayoutParams();
                    layoutParams.rightMargin = StringHelper.Dip2Px(mContext, 10.0F);
                    binding.llContent.setLayoutParams(layoutParams);
                }
                // Objects.equals lets a null chapterId match a bean whose chapter id is also null;
                // this adapter only ever sets the flag to true, so a bean stays marked selected
                // until something else clears it.
                if (Objects.equals(chapterId, treeItem.getChapterId())) {
                    treeItem.setSelect(true);
                }
                if (treeItem.isSelect()&&(treeItem.getChildren() == null || treeItem.getChildren().size()<=0)) {
                    binding.ivCheckBg.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the status label's space so the selected row lines up with
                    // unselected ones; aiType 8 overrides this to GONE below.
                    binding.tvStatus.setVisibility(View.INVISIBLE);
                    if (aiType == 1) {
                        binding.ivCheckBg.setImageResource(R.drawable.ic_ai_chapter_list_check_bg);
                        binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_533629));
                        binding.llContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_ai_chapter_check_box));
                    } else if (aiType == 2) {
                        binding.ivCheckBg.setImageResource(R.drawable.ic_ai_chapter_list_check_bg1);
                        binding.llContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_ai_chapter_check_box));
                    } else if (aiType == 6) {
                        binding.ivCheckBg.setImageResource(R.drawable.ic_ai_chapter_list_check_bg5);
                        binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_293853));
                        binding.llContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ai_chapter_bg5));
                    } else if (aiType == 8 ) {
                        binding.ivCheckBg.setVisibility(View.GONE);
                        binding.tvStatus.setVisibility(View.GONE);
                        binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_293853));
                        binding.llContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ai_chapter_bg5));
                    } else if (aiType == 10){
                        binding.ivCheckBg.setVisibility(View.GONE);
                        binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        binding.llContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ai_chapter_bg9));
                        binding.ivMathRank.setVisibility(View.VISIBLE);
                        binding.tvMathRank.setVisibility(View.VISIBLE);
                        binding.tvMathRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ai_math_typ1));
                    }
                    binding.tvName.setFocused(true);
                    binding.tvName.isFocused();

                } else {
                    // Unselected leaf: background cleared and the status label shown, then styled
                    // per aiType.
                    binding.llContent.setBackground(null);
                    binding.tvStatus.setVisibility(View.VISIBLE);
                    binding.ivCheckBg.setVisibility(View.GONE);
                    if (aiType == 1) {
                        binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_7e6353));
                        // Only a status of exactly 1 gets the done label and checked background;
                        // null and every other value get the pending label.
                        if (treeItem.getStatus() != null && treeItem.getStatus() == 1) {
                            binding.tvStatus.setText("已听写");
                            binding.tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_ai_chapter_status2_check));
                        } else {
                            binding.tvStatus.setText("未听写");
                            binding.tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ai_chapter_status));
                        }
                    } else if (aiType == 2) {
                        if (treeItem.getStatus() != null && treeItem.getStatus() == 1) {
                            binding.tvStatus.setText("已预习");
                            binding.tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_ai_chapter_status2_check));
                        } else {
                            binding.tvStatus.setText("未预习");
                            binding.tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ai_chapter_status));
                        }
                    } else if (aiType == 6) {
                        binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_53627e));
                        if (treeItem.getStatus() != null && treeItem.getStatus() == 1) {
                            binding.tvStatus.setText("已听写");
                            binding.tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_ai_chapter_status5_check));
                        } else {
                            binding.tvStatus.setText("未听写");
                            binding.tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ai_chapter_status5));
                        }
                    } else if (aiType == 8 ) {
                        binding.ivCheckBg.setVisibility(View.GONE);
                        binding.tvStatus.setVisibility(View.GONE);
                        binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_293853));
                    }
                    binding.tvName.setFocused(false);
                }


                // Runs after the selection branches, so for aiType 10 it overrides their status
                // visibility and text colour whether or not the leaf is selected.
                if (aiType == 10){
                    binding.ivCheckBg.setVisibility(View.GONE);
                    binding.tvStatus.setVisibility(View.INVISIBLE);
                    binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.ivMathRank.setVisibility(View.VISIBLE);
                    binding.tvMathRank.setVisibility(View.VISIBLE);
                    // For aiType 10 the status picks the rank (getStatus reads null as 0); values
                    // outside 0 to 5 leave the rank text and image as last set on this recycled
                    // view.
                    if(treeItem.getStatus()==0){
                        binding.tvMathRank.setText(mContext.getString(R.string.ai_rank1));
                        binding.ivMathRank.setImageResource(R.drawable.ic_ai_math_min_rank1);
                        binding.tvMathRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ai_math_typ1));
                    }else if(treeItem.getStatus()==1){
                        binding.ivMathRank.setImageResource(R.drawable.ic_ai_math_min_rank2);
                        binding.tvMathRank.setText(mContext.getString(R.string.ai_rank2));
                        binding.tvMathRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ai_math_typ2));
                    }else if(treeItem.getStatus()==2){
                        binding.tvMathRank.setText(mContext.getString(R.string.ai_rank3));
                        binding.ivMathRank.setImageResource(R.drawable.ic_ai_math_min_rank3);
                        binding.tvMathRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ai_math_typ3));
                    } else if(treeItem.getStatus()==3){
                        binding.tvMathRank.setText(mContext.getString(R.string.ai_rank4));
                        binding.ivMathRank.setImageResource(R.drawable.ic_ai_math_min_rank4);
                        binding.tvMathRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ai_math_typ4));
                    }else if(treeItem.getStatus()==4){
                        binding.tvMathRank.setText(mContext.getString(R.string.ai_rank5));
                        binding.ivMathRank.setImageResource(R.drawable.ic_ai_math_min_rank5);
                        binding.tvMathRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ai_math_typ5));
                    }else if(treeItem.getStatus()==5){
                        binding.tvMathRank.setText(mContext.getString(R.string.ai_rank6));
                        binding.ivMathRank.setImageResource(R.drawable.ic_ai_math_min_rank6);
                        binding.tvMathRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_shape_ai_math_typ6));
                    }
                }
            } else {
                // Group row: only the title bar is shown; aiType values other than 6, 8, 9 and 10
                // keep whatever title colour and divider the recycled view had.
                binding.tvStatus.setVisibility(View.GONE);
                binding.llTitle.setVisibility(View.VISIBLE);
                binding.llContent.setVisibility(View.GONE);
                if (aiType == 9 || aiType == 6 || aiType == 8) {
                    binding.tvTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_3b5fa0));
                    binding.ivLine.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dash_line_ai_chapter_english));
                } else if (aiType == 10) {
                    binding.tvTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.ivLine.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dash_line_ai_chapter_math));
                }
            }

            // The position is read when the tap happens and counts only within this adapter's own
            // list, so a tap relayed from a nested list carries the child's index in its parent's
            // children, not a flat index. Order matters: the row is redrawn, then the listener
            // runs, then setSelectPosition rebinds the whole adapter.
            itemView.setOnClickListener(v -> {
                // 使用当前ViewHolder的位置而不是传入的局部变量
                notifyItemChanged(getBindingAdapterPosition());
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getBindingAdapterPosition(), treeItem);
                }
                setSelectPosition(getBindingAdapterPosition());
            });

            binding.recyclerView.setVisibility(treeItem.isOpen() ? View.VISIBLE : View.GONE);

            if (treeItem.getChildren() != null && !treeItem.getChildren().isEmpty()) {
                binding.recyclerView.setVisibility(treeItem.isOpen() ? View.VISIBLE : View.GONE);
                // Example: a root bean at level 0 gives its children level 1, i.e. 25 px indent
                // and normal weight; this runs on every bind, so the levels always follow the
                // current nesting.
                int childLevel = treeItem.getLocalLevel() + 1;   //子节点要相当于父节点增加一层缩进

                for (ChapterListBean.DataBean child : treeItem.getChildren()) {
                    child.setLocalLevel(childLevel);
                }
                // A new layout manager and adapter are created on every bind, so rebinding a group
                // row discards the nested adapter's state, including its selectPosition.
                binding.recyclerView.setLayoutManager(
                        new LinearLayoutManager(mContext)
                );

                AIChapterListAdapter subTreeViewAdapter = new AIChapterListAdapter(
                        mContext,
                        treeItem.getChildren(),
                        chapterId,
                        aiType
                );

                binding.recyclerView.setAdapter(subTreeViewAdapter);

                // The relay reads this adapter's listener field at click time, so setting or
                // replacing the root listener later still reaches taps inside lists that were
                // built earlier.
                subTreeViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, ChapterListBean.DataBean treeBean) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position, treeBean);
                        }
                    }
                });
            }else {
                // A leaf has no nested list, so the divider and the child RecyclerView are hidden
                // even if the bean's open flag is set.
                binding.ivLine.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only replaces the field; rows already shown and nested adapters already built keep the old
     * id until this adapter rebinds them.
     */
    public void setChapterId(String chapterId){
        this.chapterId=chapterId;
    }

    /**
     * Called with the tapped view, its position within the adapter that raised the tap, and its
     * bean, for group rows as well as leaves.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ChapterListBean.DataBean treeItem);
    }

    /**
     * Holds one listener; a new call replaces the old one, and null stops the callbacks while the
     * rows still redraw on tap.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
