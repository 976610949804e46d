/*
 * Binds a list of chapters, each row showing the chapter name and up to two wrapped grids of
 * selectable entries: the chapter's words and its phrases. Each row holder owns two
 * DictationWordAdapter instances, laid out by non-scrolling flexbox managers that share one
 * recycled view pool across all rows. Selection lives on the ResourceWordBean objects themselves:
 * tapping an entry toggles it in the inner adapter, and tapping a section title selects or clears
 * the whole section. Either way, the outer listener receives the section's full list and the
 * title's check icon is recomputed. A section whose list is null or empty is hidden.
 */
package com.galtetix.launcher.ui.dictation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ChapterWordBean;
import com.galtetix.launcher.bean.ResourceWordBean;
import com.galtetix.launcher.listener.IListener;

import java.util.List;

public class DictationUnitWordTitleAdapter extends RecyclerView.Adapter<DictationUnitWordTitleAdapter.ViewHolder> {
    private final Context context;
    private final List<ChapterWordBean> data;
    /**
     * Receives the whole word or phrase list of a section after any selection change, always with
     * param 0. It never receives the single tapped entry.
     */
    private final IListener<List<ResourceWordBean>> iListener;
    private final int subjectId;

    /**
     * One pool for the inner grids of every row, so entry holders that scroll out with one chapter
     * can be reused by another chapter's word or phrase grid.
     */
    private final RecyclerView.RecycledViewPool sharedViewPool = new RecyclerView.RecycledViewPool();


    /**
     * DictationWordAdapter does not override getItemViewType, so its only view type is 0. The pool
     * cap of 80 set below therefore covers every pooled entry holder.
     */
    public DictationUnitWordTitleAdapter(Context context, int subjectId, List<ChapterWordBean> data, IListener<List<ResourceWordBean>> iListener) {
        this.context = context;
        this.data = data;
        this.iListener = iListener;
        this.subjectId = subjectId;

        // 设置共享池的最大容量
        sharedViewPool.setMaxRecycledViews(0, 80);

    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_resource_word_title_unit, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both section listeners below capture this bean and its lists, so they act on the chapter
        // bound at this moment. Rebinding the holder replaces them.
        ChapterWordBean chapterWordBean = data.get(position);
        holder.tv_chapter_name.setText(chapterWordBean.getChapterName());
        if (chapterWordBean.getResourceWordVos() != null && chapterWordBean.getResourceWordVos().size() > 0) {
            holder.cl_title.setVisibility(View.VISIBLE);
            holder.rv_word.setVisibility(View.VISIBLE);
            holder.dictationWordAdapter.setData(chapterWordBean.getResourceWordVos());
            // The inner listener is replaced on every bind so that it points at the current
            // chapter. The anonymous class's parameter named data shadows the field, which is why
            // the bounds check below names the outer field explicitly.
            holder.dictationWordAdapter.setiListener(new IListener<ResourceWordBean>() {
                @Override
                public void doAction(View v, ResourceWordBean data, Object param) {

                    // The position check only guards against a holder that has been removed or
                    // whose chapter list has shrunk. The list passed on is still the captured
                    // chapterWordBean's list, not data.get(pos).
                    int pos = holder.getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION &&
                            DictationUnitWordTitleAdapter.this.data != null &&
                            pos < DictationUnitWordTitleAdapter.this.data.size()) {
                        iListener.doAction(v, chapterWordBean.getResourceWordVos(), 0);

                        // 更新标题栏选择状态图标
                        boolean allSelected = areAllSelected(chapterWordBean.getResourceWordVos());
                        // The inner adapter has already flipped the tapped entry before calling
                        // here, so the recomputation sees the new state. For example, in a
                        // three-word section with two selected, tapping the third makes the
                        // section all selected and the icon switches to checked.
                        updateTitleCheckIcon(holder.iv_check, allSelected);
                    }
                }
            });

            // 初始化标题栏选择状态图标
            boolean allSelected = areAllSelected(chapterWordBean.getResourceWordVos());
            // The icon is set at bind time because the holder may be recycled from a chapter whose
            // icon showed a different state.
            updateTitleCheckIcon(holder.iv_check, allSelected);

            holder.cl_title.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || data == null ||
                        pos >= data.size())
                    return;

                // Toggle-all rule: if every entry is selected, the tap clears them all; otherwise
                // it selects them all. With 2 of 5 selected, the result is 5 of 5.
                boolean allSelected1 = !areAllSelected(chapterWordBean.getResourceWordVos());
                for (ResourceWordBean resourceWordBean : chapterWordBean.getResourceWordVos()) {
                    resourceWordBean.setSele(allSelected1);
                }
                updateTitleCheckIcon(holder.iv_check, allSelected1);
                // A full refresh is needed because the same list instance was changed in place,
                // and DictationWordAdapter.setData ignores a list it already holds.
                holder.dictationWordAdapter.notifyDataSetChanged();
                iListener.doAction(v, chapterWordBean.getResourceWordVos(), 0);
            });
        } else {
            // Hiding is required on recycled holders, which may still show the sections of a
            // previous chapter. The old listeners stay attached, but the views are gone and
            // receive no taps.
            holder.cl_title.setVisibility(View.GONE);
            holder.rv_word.setVisibility(View.GONE);
        }

        // The phrase section mirrors the word section above, using the phrase list, its own title
        // views and its own adapter.
        if (chapterWordBean.getResourcePhraseVos() != null && chapterWordBean.getResourcePhraseVos().size() > 0) {
            holder.cl_title_ciyu.setVisibility(View.VISIBLE);
            holder.rv_word_ciyu.setVisibility(View.VISIBLE);
            holder.dictationWordCiyuAdapter.setData(chapterWordBean.getResourcePhraseVos());

            holder.dictationWordCiyuAdapter.setiListener(new IListener<ResourceWordBean>() {
                @Override
                public void doAction(View v, ResourceWordBean data, Object param) {

                    int pos = holder.getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION &&
                            DictationUnitWordTitleAdapter.this.data != null &&
                            pos < DictationUnitWordTitleAdapter.this.data.size()) {
                        iListener.doAction(v, chapterWordBean.getResourcePhraseVos(), 0);

                        // 更新标题栏选择状态图标
                        boolean allSelected = areAllSelected(chapterWordBean.getResourcePhraseVos());
                        updateTitleCheckIcon(holder.iv_check_ciyu, allSelected);
                    }
                }
            });

            // 初始化标题栏选择状态图标
            boolean allSelected = areAllSelected(chapterWordBean.getResourcePhraseVos());
            updateTitleCheckIcon(holder.iv_check_ciyu, allSelected);

            holder.cl_title_ciyu.setOnClickListener(v -> {

                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || data == null ||
                        pos >= data.size())
                    return;

                boolean allSelected1 = !areAllSelected(chapterWordBean.getResourcePhraseVos());
                for (ResourceWordBean resourceWordBean : chapterWordBean.getResourcePhraseVos()) {
                    resourceWordBean.setSele(allSelected1);
                }
                updateTitleCheckIcon(holder.iv_check_ciyu, allSelected1);
                holder.dictationWordCiyuAdapter.notifyDataSetChanged();
                iListener.doAction(v, chapterWordBean.getResourcePhraseVos(), 0);
            });
        } else {
            holder.cl_title_ciyu.setVisibility(View.GONE);
            holder.rv_word_ciyu.setVisibility(View.GONE);
        }
    }

    // 检查列表中元素是否全部选中

    private boolean areAllSelected(List<ResourceWordBean> words) {
        // A null or empty list counts as not all selected, so the icon shows unchecked.
        if (words == null || words.isEmpty())
            return false;
        for (ResourceWordBean word : words) {
            if (!word.isSele()) {
                return false;
            }
        }
        return true;
    }

    // 更新全选按钮图标

    private void updateTitleCheckIcon(ImageView checkIcon, boolean allSelected) {
        if (allSelected) {
            checkIcon.setImageResource(R.drawable.icon_checkbox_check);
        } else {
            checkIcon.setImageResource(R.drawable.icon_checkbox_uncheck);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * This is an inner, non-static class, so its constructor can reach the outer context,
     * subjectId and sharedViewPool. Each holder builds its two grids once and only swaps their
     * data on bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title_ciyu;
        ConstraintLayout cl_title_ciyu;
        ImageView iv_check_ciyu;
        TextView tv_chapter_name;
        TextView tv_check_ciyu;
        RecyclerView rv_word_ciyu;
        RecyclerView rv_word;
        ImageView iv_check;
        TextView tv_check;
        ConstraintLayout cl_title;
        TextView tv_title;
        BLConstraintLayout cl_word_bg;
        DictationWordAdapter dictationWordCiyuAdapter;
        DictationWordAdapter dictationWordAdapter;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_check = itemView.findViewById(R.id.tv_check);
            rv_word = itemView.findViewById(R.id.rv_word);
            cl_title = itemView.findViewById(R.id.cl_title);
            iv_check = itemView.findViewById(R.id.iv_check);
            tv_title = itemView.findViewById(R.id.tv_title);
            cl_word_bg = itemView.findViewById(R.id.cl_word_bg);

            tv_check_ciyu = itemView.findViewById(R.id.tv_check_ciyu);
            tv_title_ciyu = itemView.findViewById(R.id.tv_title_ciyu);
            rv_word_ciyu = itemView.findViewById(R.id.rv_word_ciyu);
            cl_title_ciyu = itemView.findViewById(R.id.cl_title_ciyu);
            iv_check_ciyu = itemView.findViewById(R.id.iv_check_ciyu);
            tv_chapter_name = itemView.findViewById(R.id.tv_chapter_name);

            // 词语适配器设置
            FlexboxLayoutManager ciyuLayoutManager = new FlexboxLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false; // 禁止垂直滚动
                }
            };
            // Entries flow left to right and wrap onto new lines. Vertical scrolling and nested
            // scrolling are both off, so the grid itself never scrolls and scroll gestures go to
            // the outer chapter list.
            ciyuLayoutManager.setFlexDirection(FlexDirection.ROW);
            ciyuLayoutManager.setFlexWrap(FlexWrap.WRAP);
            ciyuLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rv_word_ciyu.setLayoutManager(ciyuLayoutManager);
            rv_word_ciyu.setNestedScrollingEnabled(false);

            rv_word_ciyu.setHasFixedSize(true);
            rv_word_ciyu.setItemAnimator(null); // 禁用动画

            // 使用共享池
            rv_word_ciyu.setRecycledViewPool(sharedViewPool);


            // Both inner adapters get the same subjectId, which decides in DictationWordAdapter
            // whether entries render as character cells or as plain text.
            dictationWordCiyuAdapter = new DictationWordAdapter(context, subjectId);
            rv_word_ciyu.setAdapter(dictationWordCiyuAdapter);

            // 基础词汇适配器设置
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false; // 禁止垂直滚动
                }
            };
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rv_word.setLayoutManager(layoutManager);
            rv_word.setNestedScrollingEnabled(false);


            rv_word.setHasFixedSize(true);
            rv_word.setItemAnimator(null); // 禁用动画

            // 使用共享池
            rv_word.setRecycledViewPool(sharedViewPool);


            dictationWordAdapter = new DictationWordAdapter(context, subjectId);
            rv_word.setAdapter(dictationWordAdapter);
        }
    }
}
