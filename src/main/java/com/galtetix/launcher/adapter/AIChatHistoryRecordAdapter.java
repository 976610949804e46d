/*
 * Shows the chat history list: title rows (type 0) and session rows (type 1) with a swipe-out
 * delete button. Pressing delete opens a confirm dialog. Confirming closes the swipe menu,
 * dismisses the dialog and posts the session id to the server. On code 200, the registered
 * callback is told, matching rows are removed from the list and every row is redrawn. Any other
 * code shows the server's message in a toast. Types 3 to 5 use a different colour scheme.
 */
package com.galtetix.launcher.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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

public class AIChatHistoryRecordAdapter extends BaseMultiItemQuickAdapter<AIHistoryRecordBean, BaseViewHolder> {
    /**
     * The list given to the constructor. deleteSessionId removes rows from it before calling
     * notifyDataSetChanged.
     */
    private List<AIHistoryRecordBean> data;
    /**
     * The most recently opened confirm dialog. Each delete tap replaces it.
     */
    private Dialog mDeleteDialog;
    private int aiType;
    public AIChatHistoryRecordAdapter(List<AIHistoryRecordBean> data,int aiType) {
        super(data);
        this.data=data;
        this.aiType=aiType;
        addItemType(0, R.layout.item_chat_history_record_title);
        addItemType(1, R.layout.item_chat_history_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, AIHistoryRecordBean item) {
        switch (item.getItemType()) {
            case 0:
                // Types 3 to 5 change the title colour and use a dashed divider. Other types keep
                // the layout defaults.
                if (aiType==3||aiType==4||aiType==5){
                    holder.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(),R.color.color_a0503b));
                    holder.setBackgroundResource(R.id.view_line,R.drawable.dash_line_ai_chapter_ch);
                }

                holder.setText(R.id.tv_title, item.getContent());
                break;
            case 1:
                SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.swipe_layout);
                TextView textView = holder.getView(R.id.tv_content);
                if (aiType==3||aiType==4||aiType==5){
                    textView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_7e6353));
                }
                // Both branches set colour and background, because a reused holder may still carry
                // the previous row's selection styling.
                if (item.isSelect()) {
                    textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ai_chapter_bg5));
                    if (aiType==3||aiType==4||aiType==5){
                        textView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_533629));
                    }else{
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_293853));
                    }
                } else {
                    if (aiType==3||aiType==4||aiType==5){
                        textView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_7e6353));
                    }else{
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_53627e));
                    }
                    textView.setBackground(null);
                }

                Button btnDel = holder.getView(R.id.btnDelete);
                // Picture messages show a fixed string instead of their raw content.
                if (AIHelper.isPictureMessage(item.getContent())){
                    textView.setText(getContext().getText(R.string.photo_message));
                }else{
                    textView.setText(item.getContent());
                }
                // The listener captures this bind's item and swipe layout and is set again on
                // every bind.
                btnDel.setOnClickListener((View view) -> {
                            mDeleteDialog = AIHelper.deleteHistoryDialog(getContext(), (v) -> {
                                //删除会话记录
                                deleteSessionId(item);
                                // The swipe menu closes and the dialog is dismissed straight after
                                // confirming, before the server replies.
                                swipeMenuLayout.quickClose();
                                if (mDeleteDialog != null) {
                                    mDeleteDialog.dismiss();
                                }
                            });
                        }
                );
                break;
        }
    }

    private DeleteHistoryCallBack deleteHistoryCallBack;
    /**
     * Implemented by the host to react once the server has confirmed a deletion.
     */
    public interface DeleteHistoryCallBack{
        void deleteHistoryCallBack(AIHistoryRecordBean bean);
    }
    public void setDeleteHistoryCallBack(DeleteHistoryCallBack deleteHistoryCallBack) {
        this.deleteHistoryCallBack = deleteHistoryCallBack;
    }


    /**
     * Sends a form POST of the session id with the production headers. The list changes only after
     * a successful reply.
     */
    private void deleteSessionId(AIHistoryRecordBean item) {
        Map<String, String> mRequest = new HashMap<>();
        mRequest.put("sessionId", item.getSessionId());
        OkGoUtils.postForm(UrlUtil.deleteSessionId, mRequest, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseBean baseResponseBean = GsonUtils.fromJson(response.body(),BaseResponseBean.class);
                if (baseResponseBean.getCode()==200){
                    // The callback is invoked before the rows are removed, so it still sees the
                    // old list.
                    deleteHistoryCallBack.deleteHistoryCallBack(item);
                    // Removing through the iterator lets rows go during traversal. Every row whose
                    // session id equals the deleted item's is dropped.
                    for (Iterator<AIHistoryRecordBean> iterator = data.iterator(); iterator.hasNext();) {
                        AIHistoryRecordBean mRecordBean = iterator.next();
                        if (item.getSessionId().equals(mRecordBean.getSessionId())){
                            iterator.remove();
                        }
                    }
                    // More than one row can go, so every row is rebound.
                    notifyDataSetChanged();
                }else{
                    // Any code other than 200 leaves the list unchanged and shows the server's
                    // message.
                    ToastUtils.showShort(baseResponseBean.getMsg());
                }
            }
        });
    }

}
