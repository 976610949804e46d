/*
 * Binds each subject of a textbook list into one row: its name, a subject icon and the chosen
 * edition name. The row layout is supplied by the caller. A "当前选择" (current selection) line
 * appears only while the shared Helper.grade is above 9.
 */
package com.galtetix.launcher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.util.Helper;

public class LoginItemAdapt extends BaseQuickAdapter<NewTextBookBean.DataBean, BaseViewHolder> {

    public LoginItemAdapt(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewTextBookBean.DataBean item) {
        ImageView iv_subject = holder.findView(R.id.iv_subject);
        holder.setText(R.id.tv_subject_name, item.getSubjectName());
        TextView tvCurrent = holder.getView(R.id.tvCurrent);
        // Helper.grade is read on every bind, so rows bound after it changes follow the new value,
        // while rows already on screen keep their old visibility until they are bound again.
        if (Helper.grade > 9) {
            tvCurrent.setVisibility(View.VISIBLE);
            if (item.getVersions() != null && item.getVersions().size() > 0) {
                // The label uses the first version's type name, whichever version is marked
                // selected below.
                tvCurrent.setText("当前选择：" + item.getVersions().get(0).getTypeName());
            }
        } else {
            tvCurrent.setVisibility(View.GONE);
        }
        // Subject names without their own case, including 政治 and 道法, fall through to the default
        // icon.
        switch (item.getSubjectName()) {
            case "数学":
                iv_subject.setImageResource(R.mipmap.shuxue2);
                break;
            case "语文":
                iv_subject.setImageResource(R.mipmap.yuwen2);
                break;
            case "英语":
                iv_subject.setImageResource(R.mipmap.yingyu2);
                break;
            case "物理":
                iv_subject.setImageResource(R.mipmap.wuli2);
                break;
            case "化学":
                iv_subject.setImageResource(R.mipmap.huaxue2);
                break;
            case "生物":
                iv_subject.setImageResource(R.mipmap.shengwu2);
                break;
            case "科学":
                iv_subject.setImageResource(R.mipmap.kexue);
                break;
            case "历史":
                iv_subject.setImageResource(R.mipmap.lishi2);
                break;
            case "地理":
                iv_subject.setImageResource(R.mipmap.dili2);
                break;
            case "政治":
            case "道法":
            default:
                iv_subject.setImageResource(R.mipmap.zhengzhi2);
                break;
        }
        // Clearing the text matters because RecyclerView reuses rows; without it an item with no
        // versions would show the edition of a previously bound item.
        if (item.getVersions() == null || item.getVersions().isEmpty()) {
            holder.setText(R.id.tv_version_name, "");
            return;
        }
        // The first version flagged as selected wins. For versions [A, B] with only B flagged this
        // shows B's edition name; if neither is flagged, the fallback below shows A's.
        for (NewTextBookBean.DataBean.VersionsBean list : item.getVersions()) {
            if (list.isSelect()) {
                holder.setText(R.id.tv_version_name, list.getEditionName());
                return;
            }
        }
        holder.setText(R.id.tv_version_name, item.getVersions().get(0).getEditionName());
    }
}
