/*
 * Binds knowledge-point cards. Their colors and artwork are fixed for the whole list by the
 * subject code passed to the constructor, while the subject label text comes from each item's own
 * subject. The point name is rendered as HTML. After layout, the adapter checks whether the name's
 * first line was cut off and sets the name's selected state from that.
 */
package com.galtetix.launcher.ui.video.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.KnowledgeVideosBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.util.StringHelper;

public class HighSchoolTeacherPointAdapter extends BaseQuickAdapter<KnowledgeVideosBean.DataBean, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * Set once in the constructor and never changed afterwards, so every row uses the same theme.
     */
    private int subject;
    public HighSchoolTeacherPointAdapter(int subject) {
        super(R.layout.item_high_school_teacher_point);
        this.subject = subject;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull KnowledgeVideosBean.DataBean item) {
        ConstraintLayout clRoot = holder.getView(R.id.clRoot);
        ImageView ivSubject = holder.getView(R.id.ivSubject);
        TextView tvSubjectName = holder.getView(R.id.tvSubjectName);
        TextView tvPointName = holder.getView(R.id.tvPointName);

        if (!StringHelper.IsNullString(item.getName())) {
            tvPointName.setText(Html.fromHtml(item.getName(), Html.FROM_HTML_MODE_COMPACT));
        }

        // The label is the subject's CName with every occurrence of "高中" removed.
        tvSubjectName.setText(SubjectBase.GetSubject(item.getSubject()).CName.replace("高中", ""));


        // 首行文字被省略时开启滚动，否则不滚动
        tvPointName.post(() -> {
            if (tvPointName.getLayout() != null && tvPointName.getLayout().getEllipsisCount(0) > 0) {
                tvPointName.setSelected(true);
            } else {
                tvPointName.setSelected(false);
            }
        });

        // Codes 30 to 33 each pick a background, a subject icon and a text color for both labels;
        // 30 and 32 share the same color. Any other code leaves the defaults from the item layout.
        switch (subject) {
            case 30:
                clRoot.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_high_school_math_bg));
                ivSubject.setImageResource(R.drawable.ic_high_school_subject_math);
                tvSubjectName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_6668C5));
                tvPointName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_6668C5));
                break;
            case 31:
                clRoot.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_high_school_physics2_bg));
                ivSubject.setImageResource(R.drawable.ic_high_school_subject_physics2);
                tvSubjectName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5e75c0));
                tvPointName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5e75c0));
                break;
            case 32:
                clRoot.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_high_school_chemistry2_bg));
                ivSubject.setImageResource(R.drawable.ic_high_school_subject_chemistry2);
                tvSubjectName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_6668C5));
                tvPointName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_6668C5));
                break;
            case 33:
                clRoot.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_high_school_bio2_bg));
                ivSubject.setImageResource(R.drawable.ic_high_school_subject_bio2);
                tvSubjectName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4ea379));
                tvPointName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4ea379));
                break;
            default:
                break;
        }
    }

}
