/*
 * Lists a user's subjects as rows of the form "subject：edition-type" and colors the subject label
 * and the edition text with two color resources that callers can swap through the setters.
 */
package com.galtetix.launcher.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.UserBean;

public class UserDetailsSubjectAdapter extends BaseQuickAdapter<UserBean.VersionsDTO, BaseViewHolder> {

    /**
     * Both fields hold color resource ids, not color values; they are resolved in convert, so a
     * change affects only rows bound after it.
     */
    private int textColor = R.color.color_1d1d1d;
    private int subjectColor = R.color.color_999999;

    public UserDetailsSubjectAdapter() {
        super(R.layout.item_user_details_subject);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, @NonNull UserBean.VersionsDTO item) {
        helper.setText(R.id.tv_subject_name, item.getSubjectName() + "：");
        helper.setTextColor(R.id.tv_subject_name, ContextCompat.getColor(getContext(), subjectColor));
        helper.setTextColor(R.id.tv_subject_version, ContextCompat.getColor(getContext(), textColor));
        // Without a type name the row shows the edition name alone, with no trailing dash.
        if (item.getTypeName() != null) {
            helper.setText(R.id.tv_subject_version, item.getEditionName() + "-" + item.getTypeName());
        } else {
            helper.setText(R.id.tv_subject_version, item.getEditionName());
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setSubjectColor(int subjectColor) {
        this.subjectColor = subjectColor;
    }
}
