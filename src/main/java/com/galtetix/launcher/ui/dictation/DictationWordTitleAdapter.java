/*
 * Shows word groups as a vertical list in which each row has a title bar with a select-all
 * checkbox and a nested wrapping grid of that group's words, backed by a DictationWordAdapter.
 * Each group is a KeyValue whose Key is the title text and whose Value is the list of
 * ResourceWordBean whose isSele/setSele flag holds the selection. Clicking a single word or the
 * title changes those flags, redraws the title checkbox from them, and forwards the whole group to
 * the listener given to the constructor. The nested grids share one recycled-view pool so word
 * views can move between groups.
 */
package com.galtetix.launcher.ui.dictation;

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
import com.galtetix.launcher.bean.ResourceWordBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IListener;
import com.galtetix.launcher.util.DrawableUtil;
import com.galtetix.launcher.util.KeyValue;

import java.util.List;

public class DictationWordTitleAdapter extends RecyclerView.Adapter<DictationWordTitleAdapter.ViewHolder> {

    private final Context context;
    /**
     * Group list used directly, not copied; a null list gives zero items, and the click handlers
     * check it for null again before reading.
     */
    private final List<KeyValue<String, List<ResourceWordBean>>> data;
    private final IListener<KeyValue<String, List<ResourceWordBean>>> iListener;
    private final int subjectId;
    
    // 各分组的字词列表共用的缓存池
    private final RecyclerView.RecycledViewPool sharedViewPool = new RecyclerView.RecycledViewPool();
    
    public DictationWordTitleAdapter(Context context, int subjectId,
                                     List<KeyValue<String, List<ResourceWordBean>>> data,
                                     IListener<KeyValue<String, List<ResourceWordBean>>> iListener) {
        this.context = context;
        this.data = data;
        this.iListener = iListener;
        this.subjectId = subjectId;
        // 设置缓存池
        sharedViewPool.setMaxRecycledViews(0, 80);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_resource_word_title, parent, false);
        return new DictationWordTitleAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        KeyValue<String, List<ResourceWordBean>> keyValue = data.get(position);
        holder.tv_check.setText("全选  " + keyValue.Key);
        // 是否语文
        boolean isChinese = "语文".equals(SubjectBase.GetSubject(subjectId).SName);

        if (isChinese) {
            holder.tv_check.setTextColor(context.getResources().getColor(R.color.color_AA4522));
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_AA4522));
            holder.cl_word_bg.setBackground(DrawableUtil.getDrawable(
                    context, 10.0F, R.color.color_EEDCBE, 0.0F, 0));
        } else {
            holder.tv_check.setTextColor(context.getResources().getColor(R.color.color_1D978D));
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_1D978D));
            holder.cl_word_bg.setBackground(DrawableUtil.getDrawable(
                    context, 10.0F, R.color.color_8CD2C6, 0.0F, 0));
        }

        holder.dictationWordAdapter.setData(keyValue.Value);
        // The listener is replaced on every bind so it always belongs to the holder it is set on;
        // the position is read when the click happens, because the holder may have been rebound or
        // moved since it was bound.
        holder.dictationWordAdapter.setiListener(new IListener<ResourceWordBean>() {

            @Override
            public void doAction(View view, ResourceWordBean entity, Object obj) {
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION
                        && data != null
                        && adapterPosition < data.size()) {
                    KeyValue<String, List<ResourceWordBean>> itemData = data.get(adapterPosition);
                    // The group is forwarded with 0 as the extra argument, and the title icon is
                    // then recomputed from the flags, since one word click can complete or break
                    // the select-all state.
                    iListener.doAction(view, itemData, 0);
                    // 更新标题全选按钮样式
                    boolean allSelected = areAllSelected(itemData.Value);
                    updateTitleCheckIcon(holder, allSelected, isChinese);
                }
            }
        });


        // 更新标题全选按钮样式
        boolean allSelected = areAllSelected(keyValue.Value);
        updateTitleCheckIcon(holder, allSelected, isChinese);

        // 点击标题切换全选状态（保证数据修改后调用notifyDataSetChanged刷新）
        holder.cl_title.setOnClickListener(v -> {
            // 获取当前位置，确保使用实时位置
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (data == null || adapterPosition >= data.size()) {
                return;
            }
            KeyValue<String, List<ResourceWordBean>> itemData = data.get(adapterPosition);
            // 切换全选状态
            boolean newState = !areAllSelected(itemData.Value);
            for (ResourceWordBean word : itemData.Value) {
                word.setSele(newState);
            }
            // 更新UI
            updateTitleCheckIcon(holder, newState, isChinese);
            // 刷新子列表
            holder.dictationWordAdapter.notifyDataSetChanged();
            // 通知父容器数据变化
            iListener.doAction(v, itemData, 0);
        });
    }

    /**
     * 检查指定列表中的所有字词是否都被选中
     */
    private boolean areAllSelected(List<ResourceWordBean> wordList) {
        // A null or empty group counts as not all selected, so its title shows the unchecked icon.
        if (wordList == null || wordList.isEmpty()) {
            return false;
        }
        for (ResourceWordBean word : wordList) {
            if (!word.isSele()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据全选状态更新标题的勾选图标
     */
    private void updateTitleCheckIcon(ViewHolder holder, boolean allSelected, boolean isChinese) {
        if (allSelected) {
            holder.iv_check.setImageResource(isChinese ? R.drawable.icon_checkbox_check : R.drawable.icon_checkbox_check_english);
        } else {
            holder.iv_check.setImageResource(isChinese ? R.drawable.icon_checkbox_uncheck : R.drawable.icon_checkbox_uncheck_english);
        }
    }

    @Override
    public int getItemCount() {
        // Guards against the null list the constructor accepts.
        return data == null ? 0 : data.size();
    }

    /**
     * Non-static so the constructor can read the outer context, subjectId and shared pool; each
     * holder builds its nested list once and only swaps its data on bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_check;
        RecyclerView rv_word;
        ConstraintLayout cl_title;
        ImageView iv_check;
        TextView tv_title;
        DictationWordAdapter dictationWordAdapter;
        BLConstraintLayout cl_word_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_check = itemView.findViewById(R.id.tv_check);
            rv_word = itemView.findViewById(R.id.rv_word);
            cl_title = itemView.findViewById(R.id.cl_title);
            iv_check = itemView.findViewById(R.id.iv_check);
            tv_title = itemView.findViewById(R.id.tv_title);
            cl_word_bg = itemView.findViewById(R.id.cl_word_bg);

            // 配置FlexboxLayoutManager，禁止纵向滚动
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setFlexDirection(FlexDirection.ROW);
            // Rows of words run left to right and wrap onto new lines, starting at the left edge.
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);

            rv_word.setLayoutManager(layoutManager);
            rv_word.setNestedScrollingEnabled(false);
            rv_word.setHasFixedSize(true);
            // With no animator, the full refresh after a select-all toggle redraws at once instead
            // of animating each word.
            rv_word.setItemAnimator(null); // 禁用默认动画
            
            // 使用共享缓存池
            rv_word.setRecycledViewPool(sharedViewPool);
            
            dictationWordAdapter = new DictationWordAdapter(context, subjectId);
            rv_word.setAdapter(dictationWordAdapter);
        }
    }
}
