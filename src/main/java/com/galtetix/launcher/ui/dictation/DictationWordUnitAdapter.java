/*
 * Shows one row per chapter with a select-all label, the chapter's words as a single text and a
 * checkbox. The checkbox icon and the word colour follow the chapter's isAllWords flag. A tap on a
 * row only forwards that chapter to the listener, which has to change the data and refresh this
 * list for the row to change.
 */
package com.galtetix.launcher.ui.dictation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ChapterWordBean;
import com.galtetix.launcher.listener.IListener;

import java.util.List;

public class DictationWordUnitAdapter extends RecyclerView.Adapter<DictationWordUnitAdapter.ViewHolder> {

    private Context context;
    /**
     * Read directly with no null check, so a list must be supplied before the adapter is attached.
     */
    private List<ChapterWordBean> data;
    private IListener<ChapterWordBean> iListener;

    public DictationWordUnitAdapter(Context context, List<ChapterWordBean> data, IListener<ChapterWordBean> iListener) {
        this.context = context;
        this.data = data;
        this.iListener = iListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_resource_word_unit_word, parent, false);
        return new DictationWordUnitAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Marks every holder as not recyclable, so holders that scroll away are dropped rather
        // than reused and new rows are inflated instead.
        holder.setIsRecyclable(false);
        ChapterWordBean wordUnitWordBean = data.get(position);
        holder.tv_check.setText("全选   " + wordUnitWordBean.getChapterName());
        holder.tv_words.setText(wordUnitWordBean.getAllChapterWord());

        // All-selected rows get the checked icon and the 22AA9F word colour; all other rows get
        // the unchecked icon and 2c3251.
        if (wordUnitWordBean.isAllWords()) {
            holder.iv_check.setImageResource(R.drawable.icon_checkbox_check_english);
            holder.tv_words.setTextColor(context.getResources().getColor(R.color.color_22AA9F));
        } else {
            holder.iv_check.setImageResource(R.drawable.icon_checkbox_uncheck_english);
            holder.tv_words.setTextColor(context.getResources().getColor(R.color.color_2c3251));
        }

        // The bean captured here is the one from this bind; since holders are not reused, it stays
        // matched to the row the user taps.
        holder.itemView.setOnClickListener(v -> iListener.doAction(v, wordUnitWordBean, 0));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_check;
        TextView tv_check, tv_words;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_check = itemView.findViewById(R.id.iv_check);
            tv_check = itemView.findViewById(R.id.tv_check);
            tv_words = itemView.findViewById(R.id.tv_words);
        }
    }
}
