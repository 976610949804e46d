/*
 * Shows the subject tabs of a paper list and highlights the tab whose first version's subject
 * equals the value stored by setSubject. On each bind the matching row gets the highlight text
 * color, a filled background and the _sele icon variant; any other row gets the plain text color,
 * a transparent background and the plain icon. No row matches until setSubject stores a subject
 * key that equals some item's first-version subject.
 */
package com.galtetix.launcher.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.util.DrawableUtil;

public class MyPaperSubjectAdapter extends BaseQuickAdapter<NewTextBookBean.DataBean, BaseViewHolder> {
    /**
     * Both backgrounds are reassigned on every bind rather than cached, so these fields only ever
     * hold the most recent pair.
     */
    private Drawable selectDrawable;
    private Drawable unSelectDrawable;
    /**
     * Subject key compared with getSubject() of each item's first version, not with the displayed
     * name; it must stay non-null because equals is called on it.
     */
    private String subject = "";

    public MyPaperSubjectAdapter() {
        super(R.layout.item_my_paper_subject);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewTextBookBean.DataBean item) {
        selectDrawable = DrawableUtil.getDrawable(getContext(),10,R.color.color_e5f2fc, 0, 0);
        unSelectDrawable = DrawableUtil.getDrawable(getContext(),10,R.color.transparent, 0, 0);
        TextView tvSubject = holder.getView(R.id.tv_subject);
        holder.setText(R.id.tv_subject, item.getSubjectName());

        LinearLayout llSubjectBg = holder.getView(R.id.ll_subject_bg);
        ImageView iv_subject = holder.getView(R.id.ivSubject);
        // Each item needs at least one version, since its first version's subject decides whether
        // this row is the highlighted one.
        if (subject.equals(item.getVersions().get(0).getSubject())) {
            holder.setTextColor(R.id.tv_subject, ContextCompat.getColor(getContext(), R.color.color_007FE9));
            // Both branches set the text color and the background together, so a reused row never
            // keeps the highlight of the item it showed before.
            llSubjectBg.setBackground(selectDrawable);
        } else {
            holder.setTextColor(R.id.tv_subject, ContextCompat.getColor(getContext(), R.color.color_323a57));
            llSubjectBg.setBackground(unSelectDrawable);
        }
        // Each case picks the _sele icon when the row matches the selected subject and the plain
        // icon otherwise; 政治, 道法 and any unlisted name share the politics icon pair.
        switch (item.getSubjectName()) {
            case "数学":
                if (subject.equals(item.getVersions().get(0).getSubject())){
                    iv_subject.setImageResource(R.drawable.icon_subject_math_sele);
                }else {
                    iv_subject.setImageResource(R.drawable.icon_subject_math);
                }
                break;
            case "语文":
                if (subject.equals(item.getVersions().get(0).getSubject())){
                    iv_subject.setImageResource(R.drawable.icon_subject_chinese_sele);
                }else {
                    iv_subject.setImageResource(R.drawable.icon_subject_chinese);
                }
                break;
            case "英语":
                if (subject.equals(item.getVersions().get(0).getSubject())){
                    iv_subject.setImageResource(R.drawable.icon_subject_english_sele);
                }else {
                    iv_subject.setImageResource(R.drawable.icon_subject_english);
                }
                break;
            case "物理":
                if (subject.equals(item.getVersions().get(0).getSubject())){
                    iv_subject.setImageResource(R.drawable.icon_subject_phy_sele);
                }else {
                    iv_subject.setImageResource(R.drawable.icon_subject_phy);
                }
                break;
            case "化学":
                if (subject.equals(item.getVersions().get(0).getSubject())){
                    iv_subject.setImageResource(R.drawable.icon_subject_chemistry_sele);
                }else {
                    iv_subject.setImageResource(R.drawable.icon_subject_chemistry);
                }
                break;
            case "生物":
                if (subject.equals(item.getVersions().get(0).getSubject())){
                    iv_subject.setImageResource(R.drawable.icon_subject_bio_sele);
                }else {
                    iv_subject.setImageResource(R.drawable.icon_subject_bio);
                }
                break;
            case "科学":
                if (subject.equals(item.getVersions().get(0).getSubject())){
                    iv_subject.setImageResource(R.drawable.icon_science_sele);
                }else {
                    iv_subject.setImageResource(R.drawable.icon_science);
                }
                break;
            case "历史":
                if (subject.equals(item.getVersions().get(0).getSubject())){
                    iv_subject.setImageResource(R.drawable.icon_subject_histroy_sele);
                }else {
                    iv_subject.setImageResource(R.drawable.icon_subject_histroy);
                }
                break;
            case "地理":
                if (subject.equals(item.getVersions().get(0).getSubject())){
                    iv_subject.setImageResource(R.drawable.icon_subject_geography_sele);
                }else {
                    iv_subject.setImageResource(R.drawable.icon_subject_geography);
                }
                break;
            case "政治":
            case "道法":
            default:
                if (subject.equals(item.getVersions().get(0).getSubject())){
                    iv_subject.setImageResource(R.drawable.icon_subject_politics_sele);
                }else {
                    iv_subject.setImageResource(R.drawable.icon_subject_politics);
                }
                break;
        }
    }

    /**
     * Only stores the key. Rows already bound keep their current highlight until they are bound
     * again, so the caller must refresh the adapter for the change to appear.
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }
}
