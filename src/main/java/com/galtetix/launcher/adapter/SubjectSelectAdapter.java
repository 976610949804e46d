/*
 * Shows one row per subject and highlights the row whose first version's subject code equals the
 * stored key. The highlight sets white text and a rounded background. Each row also gets a
 * left-side icon chosen by the subject's display name, in a selected or an unselected form. The
 * key comes from setSubject, which does not redraw anything. Callers must refresh the adapter
 * after changing it so that bound rows pick up the new highlight.
 */
package com.galtetix.launcher.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.NewTextBookBean;

public class SubjectSelectAdapter extends BaseQuickAdapter<NewTextBookBean.DataBean, BaseViewHolder> {

    /**
     * Key of the selected subject. It is compared with the subject code of each item's first
     * version, never with the display name, so the two can differ.
     */
    private String subject = "";

    public SubjectSelectAdapter() {
        super(R.layout.item_subject_new);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewTextBookBean.DataBean item) {
        // The TextView is kept here because compound drawables are set on the view directly rather
        // than through the holder helpers.
        TextView textView = holder.getView(R.id.tv_subject);
        holder.setText(R.id.tv_subject, item.getSubjectName());

        //选中背景
        if (subject.equals(item.getVersions().get(0).getSubject())) {
            holder.setTextColor(R.id.tv_subject, ContextCompat.getColor(getContext(), R.color.white));
            // Unselected rows must reset both color and background, because recycled views still
            // hold whatever the previous item set.
            holder.setBackgroundResource(R.id.ll_subject_bg, R.drawable.shape_home_select_subject);
        } else {
            holder.setTextColor(R.id.tv_subject, ContextCompat.getColor(getContext(), R.color.color_white_transparent_60));
            holder.setBackgroundResource(R.id.ll_subject_bg, R.color.transparent);
        }

        //选中图标
        switch (item.getSubjectName()) {
            case "数学":
                if (subject.equals(item.getVersions().get(0).getSubject())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shuxue, 0, 0, 0);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shuxue2, 0, 0, 0);
                }
                break;
            case "物理":
                if (subject.equals(item.getVersions().get(0).getSubject())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.wuli, 0, 0, 0);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.wuli2, 0, 0, 0);
                }
                break;
            case "化学":
                if (subject.equals(item.getVersions().get(0).getSubject())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.huaxue, 0, 0, 0);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.huaxue2, 0, 0, 0);
                }
                break;
            case "生物":
                if (subject.equals(item.getVersions().get(0).getSubject())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shengwu, 0, 0, 0);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shengwu2, 0, 0, 0);
                }
                break;
            case "历史":
                if (subject.equals(item.getVersions().get(0).getSubject())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lishi, 0, 0, 0);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lishi2, 0, 0, 0);
                }
                break;
            case "地理":
                if (subject.equals(item.getVersions().get(0).getSubject())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dili, 0, 0, 0);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dili2, 0, 0, 0);
                }
                break;
            case "科学":
                if (subject.equals(item.getVersions().get(0).getSubject())) {
                    // In this case the selected state gets kexue2 and the unselected state gets
                    // kexue.
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.kexue2, 0, 0, 0);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.kexue, 0, 0, 0);
                }
                break;
            case "语文":
                if (subject.equals(item.getVersions().get(0).getSubject())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yuwen, 0, 0, 0);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yuwen2, 0, 0, 0);
                }
                break;
            case "英语":
                if (subject.equals(item.getVersions().get(0).getSubject())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yingyu, 0, 0, 0);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yingyu2, 0, 0, 0);
                }
                break;
            // 政治, 道法 and any name not listed above all share the zhengzhi icon pair, so a new
            // subject shows that icon until its own case is added.
            case "政治":
            case "道法":
            default:
                if (subject.equals(item.getVersions().get(0).getSubject())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zhengzhi, 0, 0, 0);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zhengzhi2, 0, 0, 0);
                }
                break;
        }
    }

    /**
     * Only stores the key. Without notifyDataSetChanged or a similar call afterwards, rows already
     * on screen keep their old highlight.
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

}
