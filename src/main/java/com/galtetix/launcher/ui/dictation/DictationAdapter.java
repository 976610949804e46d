package com.galtetix.launcher.ui.dictation;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.SpecialExamBean;
import com.galtetix.launcher.bean.WordUserMark;
import com.galtetix.launcher.listener.IListener;
import com.galtetix.launcher.util.StringHelper;

import java.util.List;

/**
 * One item per dictation word of the Chinese dictation: its number (with the prompt for type 2,
 * 看拼音写汉字) and one writing box per character. Each item's row of boxes is registered in the
 * shared writeAreaUtils list under an id built from pi and position.
 */
public class DictationAdapter extends RecyclerView.Adapter<DictationAdapter.ViewHolder> {

    /**
     * A box is 140 px with 5 px on each side, the 150 px per character that
     * DictationWordExamPagingHelper counts with.
     */
    private static final int BOX_SIZE = 140;
    private static final int BOX_MARGIN = 5;

    private Context context;
    private List<SpecialExamBean.ItemDto> data;
    private IListener<SpecialExamBean.ItemDto> iListener;
    private int sele_position;
    private int type;
    private boolean isCorrect = false;
    private int pi = 1;
    private boolean isAllPlayingFinish = false;
    /**
     * This list is shared with the caller, and items add to it as they are bound.
     */
    private List<WriteAreaUtil> writeAreaUtils;

    public DictationAdapter(Context context, int type, List<SpecialExamBean.ItemDto> data, int sele_position, List<WriteAreaUtil> writeAreaUtils, IListener<SpecialExamBean.ItemDto> iListener) {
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_dictation, parent, false);
        return new ViewHolder(view);
    }

    public void setSele_position(int sele_position) {
        this.sele_position = sele_position;
        notifyDataSetChanged();
    }

    public void setCorrect(boolean isCorrect) {
        this.isCorrect = isCorrect;
        notifyDataSetChanged();
    }

    /**
     * Binds an item's content without registering its writing area. DictationWordExamPagingHelper
     * calls this with position -1 to measure an item offscreen.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, SpecialExamBean.ItemDto itemDto) {
        if (!(holder instanceof ViewHolder)) return;
        ViewHolder viewHolder = (ViewHolder) holder;
        if (type == 2) {
            // 看拼音写汉字: the prompt comes from the word's translate field.
            viewHolder.tv_pinyin.setVisibility(View.VISIBLE);
            viewHolder.tv_pinyin.setText(StringHelper.IsNullString(itemDto.getResourceWordVo().getTranslate()) ? "" : itemDto.getResourceWordVo().getTranslate());
        } else {
            viewHolder.tv_pinyin.setVisibility(View.GONE);
        }
        // seq is zero-based for display. For example, seq 0 shows as "1.".
        viewHolder.tv_index.setText((itemDto.getSeq() + 1) + ".");
        // One box per character mark. In corrected mode a wrong character is shown in its box.
        viewHolder.ll_tianzi.removeAllViews();
        List<WordUserMark> marks = itemDto.getResourceWordVo().getWordUserMarks();
        if (marks != null) {
            for (WordUserMark mark : marks) {
                TextView box = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(BOX_SIZE, BOX_SIZE);
                params.setMargins(BOX_MARGIN, 0, BOX_MARGIN, 0);
                box.setLayoutParams(params);
                box.setBackgroundResource(R.drawable.icon_dictation_tianzi);
                box.setGravity(Gravity.CENTER);
                box.setTextSize(40);
                box.setTextColor(context.getResources().getColor(R.color.color_EC7761));
                box.setText(isCorrect && mark.getUserMark() == 0 ? mark.getWord() : "");
                viewHolder.ll_tianzi.addView(box);
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are never recycled for another position. This keeps the view stored in
        // writeAreaUtils tied to the same word.
        holder.setIsRecyclable(false);
        SpecialExamBean.ItemDto itemDto = data.get(position);
        onBindViewHolder((RecyclerView.ViewHolder) holder, position, itemDto);
        // Once all playing has finished, the playing marker keeps whatever visibility it had. The
        // match is against seq, not the adapter position.
        if (type != 2 && !isAllPlayingFinish) {
            if (sele_position == itemDto.getSeq()) {
                holder.iv_playing.setVisibility(View.VISIBLE);
            } else {
                holder.iv_playing.setVisibility(View.GONE);
            }
        }

        // The work is posted so it runs after the item's view is attached.
        holder.ll_tianzi.post(new Runnable() {
            @Override
            public void run() {
                //添加画布id
                WriteAreaUtil writeAreaUtil = new WriteAreaUtil();
                writeAreaUtil.setView(holder.ll_tianzi);
                writeAreaUtil.setPi(pi);
                writeAreaUtil.setWord(itemDto.getResourceWordVo().getWords());
                // The id is pi and position joined as text. For example, pi 1 and position 2 give
                // "12".
                writeAreaUtil.setId(pi + "" + position);
                for (WriteAreaUtil wau : writeAreaUtils) {
                    if (wau.getId().equals(writeAreaUtil.getId())) {
                        //已存在就重新设置view
                        wau.setView(holder.ll_tianzi);
                        return;
                    }
                }
                writeAreaUtils.add(writeAreaUtil);
            }
        });
    }

    /**
     * The new items are copied into the existing list instance. The highlighted item resets to seq
     * 0.
     */
    public void setData(List<SpecialExamBean.ItemDto> data, int pi) {
        this.pi = pi;
        sele_position = 0;
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setAllPlayingFinish(boolean allPlayingFinish) {
        isAllPlayingFinish = allPlayingFinish;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_index, tv_pinyin, iv_playing;
        BLLinearLayout ll_tianzi;

        public ViewHolder(View view) {
            super(view);
            tv_index = view.findViewById(R.id.tv_index);
            tv_pinyin = view.findViewById(R.id.tv_pinyin);
            iv_playing = view.findViewById(R.id.iv_playing);
            ll_tianzi = view.findViewById(R.id.ll_tianzi);
        }
    }
}
