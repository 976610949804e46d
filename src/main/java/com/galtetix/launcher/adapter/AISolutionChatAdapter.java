/*
 * Shows a two-sided AI chat: type 0 items on the left render content, tip or skip text through
 * LaTeX formatting, and type 1 items on the right show user text or a picture loaded from a URL or
 * a local file. A streamed reply is animated by calling prepareTyping and then startTyping for
 * each chunk. prepareTyping finds the last item's tv_content, buffering text in firstText while
 * that row has no holder, and startTyping feeds the text into a TypingUtil and starts the
 * animation once it holds more than two entries. typingTextView, typingUtil and typingPosition are
 * shared across these calls, and stopTyping clears all three.
 */
package com.galtetix.launcher.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.aiutils.AIHelper;
import com.galtetix.launcher.aiutils.LaTeXUtil;
import com.galtetix.launcher.bean.AIChatBean;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.TypingUtil;
import com.galtetix.launcher.util.URLImageGetter;
import com.galtetix.launcher.widget.TypingListener;
import com.galtetix.launcher.widget.TypingTextView;

import java.io.File;
import java.util.List;

import ru.noties.jlatexmath.awt.Color;

/**
 * 解题聊天 适配器
 */
public class AISolutionChatAdapter extends BaseMultiItemQuickAdapter<AIChatBean, BaseViewHolder> {


    /**
     * Set by prepareTyping from the last row's holder; startTyping does nothing while it is null.
     */
    private TypingTextView typingTextView;
    private final Context mContext;
    private int aiType;
    /*
     * 当前正在逐字回复的消息在列表中的位置索引。
     * -1 表示没有正在执行逐字动画的消息。
     */
    private int typingPosition = -1;

    /*
     * 控制逐字动画进行时是否通知外部滚动聊天列表。
     * true：自动滚动。
     * false：不自动滚动。
     */
    private boolean autoScroll = true;

    /*
     * SSE（服务器推送事件）数据流是否已经完全接收完毕。
     */
    private boolean sseIsFinish = false;
    /*
     * 用于处理逐字回复动画的工具类。
     */
    private TypingUtil typingUtil;


    /*
     * 数学公式解析工具类 (LaTeX Utility)，
     * 用于将文本中的公式转换为可显示的内容。
     */
    private final LaTeXUtil laTeXUtil;

    /*
     * 指令事件回调监听器。
     * 逐字动画更新时通知 1（滚动），动画全部播完时通知 2。
     */
    private IActionListener actionListener;

    /*
     * 暂存在 TypingTextView 尚未就绪时到来的文本内容。
     */
    private String firstText = "";

    /**
     * Replaced on each type-1 left bind, so it holds the getter made for the most recently bound
     * content view.
     */
    private URLImageGetter imageGetter;

    public AISolutionChatAdapter(Context context, List<AIChatBean> data, int aiType) {
        super(data);
        this.mContext = context;
        this.aiType = aiType;
        // A single LaTeX helper built with white serves every item; item type 0 uses the left
        // layout and type 1 the right.
        laTeXUtil = new LaTeXUtil(context, Color.white);
        addItemType(0, R.layout.item_solution_chat_left);
        addItemType(1, R.layout.item_solution_chat_right);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AIChatBean data) {
        // A holder not tied to an adapter position reports -1, and binding is skipped for it.
        if (holder.getBindingAdapterPosition() == -1) return;
        switch (data.getItemType()) {
            case 0:
                bindLeft(holder, data);
                break;
            case 1:
                bindRight(holder, data);
                break;
        }
    }

    /**
     * Shows exactly one of the three text views, chosen by chat type; any other chat type changes
     * no visibility on the holder.
     */
    private void bindLeft(BaseViewHolder holder, AIChatBean data) {
        /*
         * 1表示 显示内容
         * 2表示 显示提示
         * 3表示 显示 tv_skip
         * */
        if (data.getChatType() == 1) {
            TypingTextView tvContent = holder.getView(R.id.tv_content);
            holder.setGone(R.id.tv_content, false);
            holder.setGone(R.id.tv_tips, true);
            holder.setGone(R.id.tv_skip, true);
            imageGetter = new URLImageGetter(tvContent, getContext());
            tvContent.setText(AppUtils.latexFormat(imageGetter, laTeXUtil, data.getContent()));
        } else if (data.getChatType() == 2) {
            holder.setGone(R.id.tv_content, true);
            holder.setGone(R.id.tv_tips, false);
            holder.setGone(R.id.tv_skip, true);
            holder.setText(R.id.tv_tips, laTeXUtil.transformSpannable(data.getContent()));
        } else if (data.getChatType() == 3) {
            holder.setGone(R.id.tv_content, true);
            holder.setGone(R.id.tv_tips, true);
            holder.setGone(R.id.tv_skip, false);
            holder.setText(R.id.tv_skip, laTeXUtil.transformSpannable(data.getContent()));
        }


    }

    private void bindRight(BaseViewHolder holder, AIChatBean data) {
        // Only a type-1 chat that is not a picture message is shown as text, and empty text hides
        // the whole row through cl_root. Every other case, including types 2 and 3, takes the
        // image branch.
        if (data.getChatType() == 1 && !AIHelper.isPictureMessage(data.getContent())) {
            holder.setGone(R.id.tv_content, false);
            holder.setGone(R.id.tv_tips, true);
            holder.setGone(R.id.tv_skip, true);
            holder.setGone(R.id.cl_img, true);
            if (StringHelper.IsNullString(data.getContent())) {
                holder.setGone(R.id.cl_root, true);
            } else {
                holder.setGone(R.id.cl_root, false);
                holder.setText(R.id.tv_content, data.getContent());
            }
        } else {
            holder.setGone(R.id.cl_root, false);
            holder.setGone(R.id.tv_content, true);
            holder.setGone(R.id.tv_tips, true);
            holder.setGone(R.id.tv_skip, true);
            holder.setGone(R.id.cl_img, false);
            ImageView imageView = holder.findView(R.id.iv_content);
            if (imageView != null) {
                // Content that AIHelper.hasHttp accepts is loaded as a remote address; anything
                // else is loaded as a path to a local file.
                if (AIHelper.hasHttp(data.getContent())) {
                    Glide.with(mContext)
                            .load(data.getContent())
                            .into(imageView);
                } else {
                    Glide.with(mContext)
                            .load(new File(data.getContent()))
                            .into(imageView);
                }
            }
        }
    }


    /**
     * 准备逐字回复
     *
     * @param sseText 接收到的文本内容
     */
    public void prepareTyping(String sseText, RecyclerView recyclerView) {
        // 获取最后一个条目索引以确定正在更新的是哪个 ViewHolder
        typingPosition = getItemCount() - 1;
        // With an empty list the position is -1 and the chunk is neither typed nor buffered.
        if (typingPosition < 0) return;

        // RecyclerView returns null here when the row is not laid out yet, for example right after
        // the item was added.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(typingPosition);

        // ViewHolder 尚未就绪时暂存文本后返回
        if (null == viewHolder) {
            // Buffered chunks are prepended to the text of the next startTyping call that finds a
            // ready view, so early chunks keep their order.
            firstText += sseText;
            return;
        }

        typingTextView = viewHolder.itemView.findViewById(R.id.tv_content);
        if (null == typingTextView) return;

        // 更新底层数据
        AIChatBean message = getData().get(typingPosition);
        // Marks the bean as typing and not finished before any text is animated.
        message.setTyping(true);
        message.setTypingFinished(false);
    }

    /**
     * 开始逐字回复 AI 返回的消息内容。
     *
     * @param sseText 接收到的文本内容
     * @param listener 指令回调监听器，用于通知滚动和逐字回复结束
     */
    public void startTyping(String sseText, IActionListener listener) {
        // Nothing can be animated until prepareTyping has found the view.
        if (typingTextView == null)
            return;

        // 初始化打字工具
        if (typingUtil == null) {
            // Built once per reply and bound to the current view; stopTyping clears it, so the
            // next reply builds a new one.
            typingUtil = new TypingUtil(typingTextView, aiType);
        }

        // Buffered text goes first so chunks stay in arrival order, and the buffer is emptied
        // right after.
        typingUtil.dealData(firstText + sseText);
        firstText = "";
        this.actionListener = listener;
        // The animation starts only once, when it is not yet started and the util holds more than
        // two entries. Later calls only add data, and calls made before that threshold take the
        // else branch.
        if (!typingUtil.isStart() && typingUtil.getListSize() > 2) {
            typingUtil.setStart(true);
            try {
                // If the view has no full text but shows some, that text becomes the full text,
                // and the typing index is set to its length. For example, 5 visible characters
                // give index 5, so typing continues after them instead of retyping them.
                String TypingFullText = typingTextView.getFullText();
                if (StringHelper.IsNullString(TypingFullText)) {
                    CharSequence text = typingTextView.getText();
                    if (text != null && text.length() > 0) {
                        TypingFullText = text.toString();
                        typingTextView.setFullText(TypingFullText);
                    }
                }
                if (!StringHelper.IsNullString(TypingFullText)) {
                    typingTextView.setIndex(TypingFullText.length());
                }
            } catch (Throwable e) {
            }
            // 启动逐字回复
            typingTextView.setTypingListener(new TypingListener() {
                //打字更新
                @Override
                public void onTypingUpdate() {
                    // Once stopTyping has reset typingPosition, late updates no longer send scroll
                    // requests.
                    if (typingPosition == -1)
                        return;
                    if (autoScroll && null != actionListener) { //滚动
                        actionListener.doAction(null, null, 1);
                    }
                }

                //打字结束
                @Override
                public void onTypingFinish() {
                    // Each finished segment asks the util to type the next one; only when the util
                    // reports that all typing is done is action 2 sent and the state reset.
                    if (typingUtil != null)
                        typingUtil.startTyping(Color.white);
                    if (actionListener != null && null != typingUtil && typingUtil.isFinishTyping()) {
                        actionListener.doAction(null, null, 2);
                        stopTyping();
                    }
                }
            });
            // Starts the first segment, and the listener above chains the rest.
            typingUtil.startTyping(Color.white);

        } else {
            //有思考中，显示为空
            if (typingTextView.getFullText().contains(getContext().getString(R.string.ai_first_message))
                    || typingTextView.getFullText().contains(getContext().getString(R.string.ai_thinking))) {
                // Before typing starts, the thinking and first-message placeholder strings are
                // removed from the full text, so the bubble shows nothing until real text is
                // typed.
                typingTextView.setFullText(typingTextView.getFullText()
                        .replace(getContext().getString(R.string.ai_thinking), "")
                        .replace(getContext().getString(R.string.ai_first_message), ""));
            }

        }

    }


    public void setSseIsFinish(boolean sseIsFinish) {
        this.sseIsFinish = sseIsFinish;
    }


    /**
     * 停止逐字回复
     */
    public void stopTyping() {
        if (typingTextView != null) {
            // Stops the view's animation and then drops all typing state, so the next reply has to
            // go through prepareTyping again.
            typingTextView.stopTyping();
        }
        typingUtil = null;
        typingTextView = null;
        typingPosition = -1;
    }

    /**
     * 设置是否自动滚动
     *
     * @param v 是否自动滚动
     */
    public void setAutoScroll(boolean v) {
        // Read on each typing update. false stops the action-1 scroll requests but not the finish
        // notice.
        autoScroll = v;
    }
}
