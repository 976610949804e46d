/*
 * Shows one row per dictation word, labelled with either its number or its translation, with a
 * playing marker for the current item and right or wrong marks once correction is on. Each binding
 * also records the row's writing area in the shared writeAreaUtils list, keyed by the page value
 * pi and the row position. setData swaps the items and the page together and resets the playing
 * position to 0; the setters for selection, correction and playback finish each redraw every row.
 */
package com.galtetix.launcher.ui.dictation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.SpecialExamBean;
import com.galtetix.launcher.listener.IListener;
import com.galtetix.launcher.util.StringHelper;

import java.util.List;

public class DictationEnglishAdapter extends RecyclerView.Adapter<DictationEnglishAdapter.ViewHolder> {

    private Context context;
    private List<SpecialExamBean.ItemDto> data;
    private IListener<SpecialExamBean.ItemDto> iListener;
    /**
     * Compared with each item's seq, not with its adapter position.
     */
    private int sele_position;
    private int type;
    private boolean isCorrect = false;
    /**
     * Page value joined with the position to form write-area ids; it starts at 1 and is replaced
     * by setData or setPi.
     */
    private int pi = 1;
    private boolean isAllPlayingFinish = false;
    /**
     * Owned by the caller; rows append to it from posted runnables, so entries appear only after
     * the rows have been laid out.
     */
    private List<WriteAreaUtil> writeAreaUtils;

    public DictationEnglishAdapter(Context context, int type, List<SpecialExamBean.ItemDto> data, int sele_position, List<WriteAreaUtil> writeAreaUtils, IListener<SpecialExamBean.ItemDto> iListener) {
        this.context = context;
        this.data = data;
        this.iListener = iListener;
        this.sele_position = sele_position;
        this.type = type;
        this.writeAreaUtils = writeAreaUtils;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_dictation_english, parent, false);
        return new ViewHolder(view);
    }

    public void setSele_position(int sele_position) {
        this.sele_position = sele_position;
        notifyDataSetChanged();
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean isCorrect) {
        this.isCorrect = isCorrect;
        notifyDataSetChanged();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, SpecialExamBean.ItemDto itemDto) {
        if (!(holder instanceof ViewHolder)) return;
        ViewHolder viewHolder = (ViewHolder) holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Marks the holder as not recyclable, so RecyclerView will not reuse it for another
        // position.
        holder.setIsRecyclable(false);
        SpecialExamBean.ItemDto itemDto = data.get(position);
        // Type 2 shows the translation instead of a number and never shows the playing marker; an
        // empty translation leaves the label as it was. Other types show seq plus one, so seq 0
        // gives "1.".
        if (type == 2) {
            if (!StringHelper.IsNullString(itemDto.getResourceWordVo().getTranslate())) {
                holder.tv_index.setText(itemDto.getResourceWordVo().getTranslate());
            }
        } else {
            holder.tv_index.setText((itemDto.getSeq() + 1) + ".");
        }
        // Once every item has finished playing, the marker is no longer updated and keeps the
        // visibility it was last given.
        if (type != 2 && !isAllPlayingFinish) {
            if (sele_position == itemDto.getSeq()) {
                holder.iv_playing.setVisibility(View.VISIBLE);
            } else {
                holder.iv_playing.setVisibility(View.GONE);
            }
        }

        // Only marks 0 and 1 change the icons; any other mark leaves both as they were last set.
        if (isCorrect) {
            if (itemDto.getUserMark() == 0) {
                holder.iv_error.setVisibility(View.VISIBLE);
                holder.iv_right.setVisibility(View.GONE);
            }
            if (itemDto.getUserMark() == 1) {
                holder.iv_error.setVisibility(View.GONE);
                holder.iv_right.setVisibility(View.VISIBLE);
            }
        }

        // Runs after the row is laid out. The id is pi followed by the position as text, so pi 1
        // at position 12 gives "112"; an existing entry with that id only has its view replaced,
        // and otherwise a new entry is added.
        holder.cl_english.post(new Runnable() {
            @Override
            public void run() {
                //添加画布id
                WriteAreaUtil writeAreaUtil = new WriteAreaUtil();
                writeAreaUtil.setView(holder.cl_english);
                writeAreaUtil.setPi(pi);
                writeAreaUtil.setWord(itemDto.getResourceWordVo().getWords());
                writeAreaUtil.setId(pi + "" + position);
                for (WriteAreaUtil wau : writeAreaUtils) {
                    if (wau.getId().equals(writeAreaUtil.getId())) {
                        //已存在就重新设置view
                        wau.setView(holder.cl_english);
                        return;
                    }
                }
                writeAreaUtils.add(writeAreaUtil);
            }
        });
    }

    /**
     * Clears and refills the existing list, so the list given to the constructor is changed in
     * place. pi is set before the notify, so the rebinding rows build their ids from the new page.
     */
    public void setData(List<SpecialExamBean.ItemDto> data, int pi) {
        this.pi = pi;
        sele_position = 0;
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setPi(int pi) {
        this.pi = pi;
    }

    public void setAllPlayingFinish(boolean allPlayingFinish) {
        isAllPlayingFinish = allPlayingFinish;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_index, iv_playing;
        ConstraintLayout cl_english;
        ImageView iv_right, iv_error;

        public ViewHolder(View view) {
            super(view);
            tv_index = view.findViewById(R.id.tv_index);
            iv_playing = view.findViewById(R.id.iv_playing);
            cl_english = view.findViewById(R.id.cl_english);
            iv_right = view.findViewById(R.id.iv_right);
            iv_error = view.findViewById(R.id.iv_error);
        }
    }
}
