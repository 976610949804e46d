/*
 * Lists textbook versions for selection. Each row shows a title joined from six name parts, a
 * cover, a current-book label and a check mark. The label compares each row's book id with
 * currentBookId, which is fixed at construction. The check mark compares it with
 * currentStudyBookId, which setCurrentStudyBookId can replace.
 */
package com.galtetix.launcher.ui.video.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

public class TextBookVersionListAdapter extends BaseQuickAdapter<NewTextBookBean.DataBean.VersionsBean, BaseViewHolder> {
    private int subject;
    private String currentBookId;
    private String currentStudyBookId;

    public TextBookVersionListAdapter(int subject, String currentBookId,String currentStudyBookId) {
        super(R.layout.item_text_book_version_list);
        this.subject = subject;
        this.currentBookId = currentBookId;
        this.currentStudyBookId = currentStudyBookId;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewTextBookBean.DataBean.VersionsBean item) {
        // The six parts are joined with no separator. Java string joining turns a null part into
        // the text "null".
        holder.setText(R.id.tvSubjectName, item.getEditionName() + item.getSubjectName() +
                item.getGradeName() + item.getTermName() + item.getRequiredName() + item.getPrintingName());
        ImageView iv = holder.getView(R.id.ivThumb);
        LogUtil.e("==>" + item.getCover());
        // An empty cover, or one ending in "null", shows the default image without a request. A
        // failed Glide load falls back to the same image through error().
        if (StringHelper.IsNullString(item.getCover()) || item.getCover().endsWith("null")) {
            iv.setImageResource(R.drawable.ic_default_textbook_cover);
        } else {
            Glide.with(getContext()).asBitmap().load(item.getCover()).
                    transform(new CenterCrop(), new RoundedCorners(6)).error(R.drawable.ic_default_textbook_cover).into(iv);
        }
        // equals is called on currentBookId, so a null book id on the item simply fails to match.
        if (!StringHelper.IsNullString(currentBookId)) {
            if (currentBookId.equals(item.getBookId())) {
                holder.setVisible(R.id.tvCurrentBook, true);
            } else
                holder.setVisible(R.id.tvCurrentBook, false);
        } else {
            holder.setVisible(R.id.tvCurrentBook, false);
        }
        // When currentStudyBookId is empty, the check views are left as they are for this row.
        if(!StringHelper.IsNullString(currentStudyBookId)){
            if (item.getBookId().equals(currentStudyBookId)){
                holder.setVisible(R.id.viewCheck,true);
                holder.setVisible(R.id.ivCheck,true);
            }else{
                holder.setVisible(R.id.viewCheck,false);
                holder.setVisible(R.id.ivCheck,false);
            }
        }
    }

    /**
     * Calling this setter does not refresh the list. Rows update only when the caller notifies the
     * adapter.
     */
    public void setCurrentStudyBookId(String  currentStudyBookId) {
        this.currentStudyBookId = currentStudyBookId;
    }
}
