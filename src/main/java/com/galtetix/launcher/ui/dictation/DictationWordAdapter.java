/*
 * Shows one section's entries as selectable chips and keeps each entry's selected flag on its
 * ResourceWordBean. The list and the listener are supplied after construction by the owning
 * adapter, which replaces both each time it binds a row. For the subject named 语文, an entry is
 * split into one cell per character; for any other subject it is a single text. A tap flips the
 * entry's flag, reports the entry to the listener, and rebinds only that row so its color and
 * check mark follow the new state.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ResourceWordBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IListener;

import java.util.List;

public class DictationWordAdapter extends RecyclerView.Adapter<DictationWordAdapter.ViewHolder> {

    private final Context context;
    private List<ResourceWordBean> data;
    private final int subjectId;
    private IListener<ResourceWordBean> iListener;

    public DictationWordAdapter(Context context, int subjectId) {
        this.context = context;
        this.subjectId = subjectId;
        // 启用稳定ID
        setHasStableIds(true);
    }

    public void setData(List<ResourceWordBean> data) {
        // This is an identity check only. Passing the same list after changing its contents does
        // not refresh, so callers that change the list in place must notify the adapter
        // themselves.
        if (this.data == data) return; // 避免不必要的更新
        this.data = data;
        notifyDataSetChanged();
    }

    public void setiListener(IListener<ResourceWordBean> iListener) {
        this.iListener = iListener;
    }

    @Override
    public long getItemId(int position) {
        // Stable IDs come from the hash of the id, then the hash of the words, then the position.
        // For example, an item with no id and words "cat" gets "cat".hashCode(), so two id-less
        // items with the same words get the same ID.
        if (data == null || position < 0 || position >= data.size()) {
            return RecyclerView.NO_ID;
        }
        ResourceWordBean item = data.get(position);
        // 优先使用词汇ID作为稳定ID
        String id = item.getId();
        if (id != null && !id.isEmpty()) {
            return id.hashCode();
        }
        // 如果没有ID，使用词汇内容作为ID，内容为空时使用位置
        String words = item.getWords();
        return words != null ? words.hashCode() : position;
    }

    @NonNull
    @Override
    public DictationWordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_dictation_word, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DictationWordAdapter.ViewHolder holder, int position) {
        // data must be set before binding. getItemCount reports 0 while data is null, so this line
        // is not reached then.
        ResourceWordBean resourceWordBean = data.get(position);
        if ("语文".equals(SubjectBase.GetSubject(subjectId).SName)) {
            // 语文类型
            holder.cl_chinese.setVisibility(View.VISIBLE);
            holder.cl_english.setVisibility(View.GONE);
            // Cells are rebuilt from scratch because a recycled holder may still hold the cells of
            // another entry.
            holder.ll_tianzi.removeAllViews();

            String words = resourceWordBean.getWords() == null ? "" : resourceWordBean.getWords();
            int wordLength = words.length();

            for (int k = 0; k < wordLength; k++) {
                View v1 = LayoutInflater.from(context).inflate(R.layout.item_cross_dashed_word, holder.ll_tianzi, false);
                View view = v1.findViewById(R.id.view_line);
                TextView tv = v1.findViewById(R.id.tv_word);

                // The separator is hidden only after the last character: "春天" gives two cells with
                // a separator after the first. Empty or null words give no cells at all.
                view.setVisibility(k == (wordLength - 1) ? View.GONE : View.VISIBLE);
                tv.setText(String.valueOf(words.charAt(k)));
                tv.setTextColor(context.getResources().getColor(resourceWordBean.isSele() ? R.color.color_EC7761 : R.color.color_2c3251));
                holder.ll_tianzi.addView(v1);
            }
            holder.iv_sele.setVisibility(resourceWordBean.isSele() ? View.VISIBLE : View.GONE);
        } else {
            // 其他科目
            holder.cl_chinese.setVisibility(View.GONE);
            holder.cl_english.setVisibility(View.VISIBLE);

            holder.tv_english_word.setText(resourceWordBean.getWords());
            holder.iv_sele_english.setVisibility(resourceWordBean.isSele() ? View.VISIBLE : View.GONE);
            final int textColor = resourceWordBean.isSele() ? R.color.color_22AA9F : R.color.color_2c3251;
            holder.tv_english_word.setTextColor(context.getResources().getColor(textColor));
        }

        // 点击时取当前绑定位置，而非绑定时的position
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because rows can move after binding. A row that
            // has already been removed reports NO_POSITION and is ignored.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION || data == null || adapterPosition >= data.size()) return;

            ResourceWordBean item = data.get(adapterPosition);
            item.setSele(!item.isSele());

            if (iListener != null) {
                iListener.doAction(v, item, 0);
            }

            // 只更新需要改变的项
            notifyItemChanged(adapterPosition);
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        BLLinearLayout ll_tianzi;
        ImageView iv_sele;
        ConstraintLayout cl_chinese;
        TextView tv_english_word;
        ImageView iv_sele_english;
        BLConstraintLayout cl_english;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_tianzi = itemView.findViewById(R.id.ll_tianzi);
            iv_sele = itemView.findViewById(R.id.iv_sele);
            cl_chinese = itemView.findViewById(R.id.cl_chinese);
            cl_english = itemView.findViewById(R.id.cl_english);
            tv_english_word = itemView.findViewById(R.id.tv_english_word);
            iv_sele_english = itemView.findViewById(R.id.iv_sele_english);
        }
    }
}
