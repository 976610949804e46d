/*
 * Lists chat history as title rows (type 0) and swipeable session rows (type 1), with colours
 * changed for aiType 3, 4 and 5. A session row's delete button opens a confirmation dialog.
 * Confirming posts the row's sessionId to the server; on code 200 the callback is told, every row
 * with that sessionId is removed from the list, and the whole list is rebound. Any other code
 * shows the server's message in a toast.
 */
package com.galtetix.launcher.adapter;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.R;
import com.galtetix.launcher.aiutils.AIHelper;
import com.galtetix.launcher.bean.AIHistoryRecordBean;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.widget.chart.SwipeMenuLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AISolutionHistoryRecordAdapter extends BaseMultiItemQuickAdapter<AIHistoryRecordBean, BaseViewHolder> {

    /**
     * Holds the latest confirmation dialog so the confirm handler can dismiss it; each delete tap
     * replaces it.
     */
    private Dialog deleteDialog;

    /**
     * Kept from the constructor; deleteSessionId removes rows from this list before notifying the
     * adapter.
     */
    private List<AIHistoryRecordBean> data;
    /**
     * Must be set before a delete succeeds, because it is called without a null check.
     */
    private DeleteHistoryCallBack deleteHistoryCallBack;

    private int aiType;

    public AISolutionHistoryRecordAdapter(List<AIHistoryRecordBean> data, int aiType) {
        super(data);
        this.data=data;
        this.aiType=aiType;
        addItemType(0, R.layout.item_chat_history_record_title);
        addItemType(1, R.layout.item_solution_chat_history_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, AIHistoryRecordBean data) {
        switch (data.getItemType()) {
            case 0:
                // Types 3, 4 and 5 recolour the title and the dashed line, while other types keep
                // the layout defaults; the line is hidden on every title row either way.
                if (aiType==3||aiType==4||aiType==5){
                    baseViewHolder.setTextColor(R.id.tv_title,ContextCompat.getColor(getContext(),R.color.color_a0503b));
                    baseViewHolder.setBackgroundResource(R.id.view_line,R.drawable.dash_line_ai_chapter_ch);
                }
                baseViewHolder.setText(R.id.tv_title, data.getContent());
                baseViewHolder.setGone(R.id.view_line,true);
                break;
            case 1:
                SwipeMenuLayout swipeLayout = baseViewHolder.getView(R.id.swipe_layout);
                TextView tvContent = baseViewHolder.getView(R.id.tv_content);
                if (aiType==3||aiType==4||aiType==5){
                    tvContent.setTextColor(ContextCompat.getColor(getContext(),R.color.color_7e6353));
                }
                // Selected rows get a highlighted background, and unselected rows clear it, so a
                // recycled view drops another row's highlight.
                if (data.isSelect()){
                    tvContent.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_ai_chapter_bg5));
                    tvContent.setTextColor(ContextCompat.getColor(getContext(),R.color.color_323a57));
                }else {
                    tvContent.setTextColor(ContextCompat.getColor(getContext(),R.color.color_323a57));
                    tvContent.setBackground(null);
                }
                Button btnDelete = baseViewHolder.getView(R.id.btnDelete);
                // Picture messages show a fixed label instead of their raw content.
                if (AIHelper.isPictureMessage(data.getContent()))
                    tvContent.setText(getContext().getText(R.string.photo_message));
                else
                    tvContent.setText(data.getContent());
                // The handler captures this bind's item and swipe layout, so confirming deletes
                // the session of the row that was tapped.
                btnDelete.setOnClickListener(view -> {

                    deleteDialog = AIHelper.deleteHistoryDialog(getContext(), v -> {
                        deleteSessionId(data);
                        // Closes the swipe menu right away, before the server answers.
                        swipeLayout.quickClose();
                        if (null != deleteDialog)
                            deleteDialog.dismiss();
                    });
                });
                break;

        }
    }

    public void setDeleteHistoryCallBack(DeleteHistoryCallBack deleteHistoryCallBack) {
        this.deleteHistoryCallBack = deleteHistoryCallBack;
    }


//    删除会话
    private void deleteSessionId(AIHistoryRecordBean historyRecordBean) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", historyRecordBean.getSessionId());
        // Sends sessionId as a form field with the production headers; the list changes only in
        // the success callback below.
        OkGoUtils.postForm(UrlUtil.deleteSessionId, params, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                BaseResponseBean baseResponseBean = GsonUtils.fromJson(response.body(), BaseResponseBean.class);
                // Only code 200 counts as success, and the callback hears about the tapped record
                // before the list is pruned.
                if (baseResponseBean.getCode() == 200){
                    deleteHistoryCallBack.deleteHistoryCallBack(historyRecordBean);
                    // Every entry with the same sessionId is removed, not only the tapped one.
                    Iterator<AIHistoryRecordBean> iterator = data.iterator();
                    while (iterator.hasNext()) {
                        AIHistoryRecordBean recordBean = iterator.next();
                        if (historyRecordBean.getSessionId().equals(recordBean.getSessionId())) {
                            iterator.remove(); // 删除满足条件的元素
                        }
                    }
                    // More than one row can go, so every row is rebound.
                    notifyDataSetChanged();
                }else {
                    ToastUtils.showShort(baseResponseBean.getMsg());
                }
            }
        });
    }


    public interface DeleteHistoryCallBack {
        void deleteHistoryCallBack(AIHistoryRecordBean historyRecordBean);
    }
}
