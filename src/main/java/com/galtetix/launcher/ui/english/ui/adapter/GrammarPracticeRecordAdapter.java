/*
 * Shows a list of practice records, one row per RecordBean.Records, and can grow page by page:
 * submitList replaces the whole list and appendList adds rows at the end with a range insert. Each
 * bind passes the row to the static bindRecord with the single recordSource shared by all rows,
 * which picks the content icon. A status of 1 marks an unfinished record, which gets only an
 * "unfinished" icon. Any other status shows accuracy, duration and a pass or fail icon, with low
 * accuracy and timed-out durations drawn in a warning color.
 */
package com.galtetix.launcher.ui.english.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.RecordBean;
import com.galtetix.launcher.databinding.ItemGrammarPracticeRecordBinding;
import com.galtetix.launcher.ui.english.ui.GrammarPracticeRecordActivity;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class GrammarPracticeRecordAdapter extends RecyclerView.Adapter<GrammarPracticeRecordAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(RecordBean.Records record, int position);
    }

    private final List<RecordBean.Records> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Applies to every row, not per record; setRecordSource triggers no notify, so it should be
     * set before submitList for the first bind to use it.
     */
    private int recordSource = GrammarPracticeRecordActivity.SOURCE_GRAMMAR;

    /**
     * 设置记录来源，决定列表项图标的展示方式
     */
    public void setRecordSource(int source) {
        this.recordSource = source;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not reach the rows; null just empties the list, and either way every row is redrawn.
     */
    public void submitList(List<RecordBean.Records> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Null or empty pages do nothing; otherwise only the new range is announced, e.g. 20 held rows
     * plus a page of 10 gives notifyItemRangeInserted(20, 10) and existing rows are not rebound.
     */
    public void appendList(List<RecordBean.Records> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public int getItemSize() {
        return items.size();
    }

    /**
     * No bounds check: a position outside 0..getItemSize()-1 throws from the underlying list.
     */
    public RecordBean.Records getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemGrammarPracticeRecordBinding binding = ItemGrammarPracticeRecordBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RecordBean.Records item = items.get(position);
        bindRecord(holder.binding, item, recordSource);
        // The position is read again at click time because the bound position can be stale after
        // inserts; NO_POSITION, for a holder being removed, is ignored, as is a tap with no
        // listener set.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(items.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * @param source 记录来源，用于选择内容图标
     */
    static void bindRecord(@NonNull ItemGrammarPracticeRecordBinding binding,
                           @Nullable RecordBean.Records item,
                           int source) {
        // A null record returns early and leaves the row showing whatever it held from its
        // previous bind.
        if (item == null) {
            return;
        }

        // Only status 1 counts as unfinished; every other value, including 0, takes the finished
        // branch.
        boolean unfinished = item.getStatus() == 1;
        binding.tvDatetime.setText(item.getCreateTime() != null ? item.getCreateTime() : "");
        binding.tvContentTitle.setText(resolveTitle(item));
        bindContentIcon(binding.ivContentIcon, item, source);
        // Prefixes the label to the raw count, e.g. 15 becomes "题量15"; a null count blanks the
        // text.
        binding.tvQuestionCount.setText(item.getQuesCount() != null ? "题量" + item.getQuesCount() : "");

        if (unfinished) {
            binding.tvAccuracy.setVisibility(View.GONE);
            binding.tvDuration.setVisibility(View.GONE);
            binding.ivStatus.setVisibility(View.VISIBLE);
            binding.ivStatus.setImageResource(R.drawable.icon_english_exam_record_unfinish);
        } else {
            binding.tvAccuracy.setVisibility(View.VISIBLE);
            binding.tvDuration.setVisibility(View.VISIBLE);
            bindAccuracy(binding.tvAccuracy, item);
            bindDuration(binding.tvDuration, item);
            // Without a report the status icon is hidden; a report status of 1 shows the success
            // icon and any other value the failure icon.
            if (item.getReportJson() == null) {
                binding.ivStatus.setVisibility(View.GONE);
            } else {
                binding.ivStatus.setVisibility(View.VISIBLE);
                if (item.getReportJson().getStatus() == 1) {
                    binding.ivStatus.setImageResource(R.drawable.icon_english_exam_record_succ);
                } else {
                    binding.ivStatus.setImageResource(R.drawable.icon_english_exam_record_fail);
                }
            }
        }
    }

    /**
     * Only SOURCE_GRAMMAR loads a remote image, falling back to the local grammar drawable when
     * the URL is empty or fails. Every other branch clears Glide first, so a request still pending
     * from the row's earlier bind cannot overwrite the fixed drawable later.
     */
    private static void bindContentIcon(@Nullable android.widget.ImageView imageView,
                                      @NonNull RecordBean.Records item,
                                      int source) {
        if (imageView == null) {
            return;
        }
        switch (source) {
            case GrammarPracticeRecordActivity.SOURCE_GRAMMAR: {
                String iconUrl = item.getGrammarUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    Glide.with(imageView)
                            .load(iconUrl)
                            .placeholder(R.drawable.icon_english_gramma_exam_record)
                            .error(R.drawable.icon_english_gramma_exam_record)
                            .centerCrop()
                            .into(imageView);
                } else {
                    Glide.with(imageView).clear(imageView);
                    imageView.setImageResource(R.drawable.icon_english_gramma_exam_record);
                }
                break;
            }
            case GrammarPracticeRecordActivity.SOURCE_CLOZE:
                Glide.with(imageView).clear(imageView);
                imageView.setImageResource(R.drawable.icon_english_exam_record_wxtk);
                break;
            case GrammarPracticeRecordActivity.SOURCE_READING:
                Glide.with(imageView).clear(imageView);
                imageView.setImageResource(R.drawable.icon_english_exam_record_ydlj);
                break;
            case GrammarPracticeRecordActivity.SOURCE_WRITING:
                Glide.with(imageView).clear(imageView);
                imageView.setImageResource(R.drawable.icon_english_gramma_exam_record);
                break;
            default:
                Glide.with(imageView).clear(imageView);
                imageView.setImageResource(R.drawable.icon_english_gramma_exam_record);
                break;
        }
    }

    private static void bindAccuracy(@NonNull TextView tv, @NonNull RecordBean.Records item) {
        // An empty rate blanks the text; otherwise the shown value goes through
        // StringHelper.getScore with "%" appended, while isLowAccuracy judges the raw string.
        if (TextUtils.isEmpty(item.getCorrectRate())) {
            tv.setText("");
            return;
        }
        boolean warn = isLowAccuracy(item);
        bindLabelValueText(tv, "正确率", StringHelper.getScore(item.getCorrectRate()) + "%", warn);
    }

    private static void bindDuration(@NonNull TextView tv, @NonNull RecordBean.Records item) {
        // The warning color here follows only the record's timeout flag, not the duration value.
        bindLabelValueText(tv, "用时", formatDurationValue(item), item.getIsTimeout());
    }

    private static void bindLabelValueText(@NonNull TextView tv,
                                           @NonNull String label,
                                           @NonNull String value,
                                           boolean valueWarn) {
        // With a warning, the label keeps the date-time color and the value alone gets the warning
        // color; e.g. "用时" plus "5分钟" colors 0..2 normally and 2..5 as a warning. Without a
        // warning the plain text uses the TextView's own color.
        String text = label + value;
        if (!valueWarn) {
            tv.setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        int mainColor = ContextCompat.getColor(tv.getContext(), R.color.grammar_record_datetime);
        int warnColor = ContextCompat.getColor(tv.getContext(), R.color.grammar_record_value_warn);
        spannable.setSpan(new ForegroundColorSpan(mainColor), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(warnColor), label.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);
    }

    /**
     * Below 80 is low, e.g. "79.5" warns and "80" does not; text that fails to parse never warns.
     */
    private static boolean isLowAccuracy(@NonNull RecordBean.Records item) {
        if (TextUtils.isEmpty(item.getCorrectRate())) {
            return false;
        }
        try {
            return Float.parseFloat(item.getCorrectRate()) < 80f;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * trainTime is taken as milliseconds and truncated: null or non-positive gives "0分钟", 45000
     * gives 45 s and "45秒", 125000 gives 125 s and "2分钟". A positive value under 1000 yields "0秒",
     * not "0分钟".
     */
    private static String formatDurationValue(@NonNull RecordBean.Records item) {
        int trainTimeMs = item.getTrainTime() != null ? item.getTrainTime() : 0;
        if (trainTimeMs <= 0) {
            return "0分钟";
        }
        int totalSeconds = trainTimeMs / 1000;
        long minutes = totalSeconds / 60;
        if (minutes <= 0) {
            return totalSeconds + "秒";
        }
        return minutes + "分钟";
    }

    /**
     * An empty title falls back to the content, and a null content to an empty string.
     */
    private static String resolveTitle(@NonNull RecordBean.Records item) {
        if (!TextUtils.isEmpty(item.getTitle())) {
            return item.getTitle();
        }
        return item.getContent() != null ? item.getContent() : "";
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemGrammarPracticeRecordBinding binding;

        Holder(@NonNull ItemGrammarPracticeRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
