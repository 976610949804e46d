/*
 * Binds each exam record to a grid card showing date, title, correct count, rate and a progress
 * bar coloured for the subject. The list is the activity's own mDatas, held by reference, so the
 * activity changes it and then calls notifyDataSetChanged. Taps go back through the IListener,
 * which decides which exam screen to open.
 */
package com.galtetix.launcher.ui.dictation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.SpecialExamBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IListener;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.widget.RoundedProgressDrawable;

import java.util.List;

public class DictationHistoryAdapter extends RecyclerView.Adapter<DictationHistoryAdapter.VersionHolder> {

    private Context context;
    private List<SpecialExamBean> data;
    private IListener<SpecialExamBean> iListener;
    private int subjectId;

    public DictationHistoryAdapter(Context context, int subjectId, List<SpecialExamBean> data, IListener<SpecialExamBean> iListener) {
        this.context = context;
        this.data = data;
        this.iListener = iListener;
        this.subjectId = subjectId;
    }

    @NonNull
    @Override
    public VersionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_special_exam_history, parent, false);
        return new VersionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VersionHolder holder, int position) {
        // Marks the holder as not recyclable, so RecyclerView does not return it to its pool for
        // reuse.
        holder.setIsRecyclable(false);
        SpecialExamBean bean = data.get(position);
        // Chinese cards use the brown text colour and a warm gradient on the check label, and any
        // other subject uses the teal colour with a green gradient. The chosen colour also fills
        // the progress bar.
        int color = context.getResources().getColor(R.color.color_AA4522);
        if ("语文".equals(SubjectBase.GetSubject(subjectId).SName)) {
            color = context.getResources().getColor(R.color.color_AA4522);
            holder.tv_check.setBackground(AppUtils.getRadiusAngleGradientDrawable(context,
                    40f, 0f, 0f, 40f, 180,
                    R.color.color_FFB88C, R.color.color_FF9B82));
        } else {
            color = context.getResources().getColor(R.color.color_1D978D);
            holder.tv_check.setBackground(AppUtils.getRadiusAngleGradientDrawable(context,
                    40f, 0f, 0f, 40f, 180,
                    R.color.color_A3DBCC, R.color.color_70D2BE));
        }
        holder.tv_tips.setTextColor(color);
        holder.tv_correct_tips.setTextColor(color);
        holder.tv_date.setText(bean.getSpanTime());
        holder.tv_title.setText(bean.getTitle());
        // Shows correct answers over total items, so 8 correct out of 10 items gives "8/10".
        holder.tv_correct_count.setText(bean.getCorrect() + "/" + bean.getItems().size());
        holder.tv_rate.setText(bean.getCorrectRate() + "%");
        // 获取当前设备的像素密度比例
        float scale = context.getResources().getDisplayMetrics().density;
        RoundedProgressDrawable myProgressDrawable = new RoundedProgressDrawable(
                context.getResources().getColor(R.color.color_e6e6e6),//背景色
                color,//进度条颜色
                context.getResources().getColor(R.color.transparent),
                4 * scale, 0, 0);
        // The rate arrives as a string. A missing or non-numeric rate leaves the bar empty, while
        // "85" parses to 85 and sets a progress of 0.85.
        float correct = 0f;
        if (!StringHelper.IsNullString(bean.getCorrectRate()) && StringHelper.isNumberStr(bean.getCorrectRate())) {
            correct = Float.parseFloat(bean.getCorrectRate());
        }
        LogUtil.e("dev----progress:" + correct);
        myProgressDrawable.setProgress(correct / 100);
        holder.progress_bar.setProgressDrawable(myProgressDrawable);

        // The bean is captured at bind time, so a click reports the record shown when the card was
        // bound.
        holder.itemView.setOnClickListener(v -> {
            iListener.doAction(v, bean, 0);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Looks up each card view once by id when the holder is created.
     */
    class VersionHolder extends RecyclerView.ViewHolder {

        TextView tv_tips;
        TextView tv_date, tv_title, tv_rate, tv_correct_count, tv_correct_tips;
        BLTextView tv_check;
        ProgressBar progress_bar;

        public VersionHolder(@NonNull View itemView) {
            super(itemView);
            tv_tips = itemView.findViewById(R.id.tv_tips);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_rate = itemView.findViewById(R.id.tv_rate);
            tv_correct_count = itemView.findViewById(R.id.tv_correct_count);
            progress_bar = itemView.findViewById(R.id.progress_bar);
            tv_correct_tips = itemView.findViewById(R.id.tv_correct_tips);
            tv_check = itemView.findViewById(R.id.tv_check);
        }

    }

}
