/*
 * Shows a chat list and plays a typewriter effect on the newest assistant reply as streamed text
 * arrives. Item type 0 is an assistant row and type 1 is a user row. A producer pushes chunks
 * through setTexts into a lock-guarded list. startListenText blocks and polls that list every 100
 * ms, so it must run off the UI thread. It takes chunks by showIndex, batches any that arrive
 * while an animation is still playing, and posts each batch to the UI thread to type into
 * lastTextView. It reports action 1 on each typing update while scrolling and action 0 once, when
 * the stream is finished and fully typed. List changes go through runOnNextFrame so they run on
 * the main thread in posting order.
 */
package com.galtetix.launcher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.aiutils.AIHelper;
import com.galtetix.launcher.aiutils.LaTeXUtil;
import com.galtetix.launcher.bean.AIChatBean;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.widget.TypingListener;
import com.galtetix.launcher.widget.TypingTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class AIChatAdapter extends BaseMultiItemQuickAdapter<AIChatBean, BaseViewHolder> {
    /**
     * The TypingTextView of the newest assistant text row, set in bindAssistantText. Every batch
     * posted by startListenText targets it. While it is null, the startListenText loop exits on
     * its next check.
     */
    private TypingTextView lastTextView;
    /**
     * Picks the left-row text colour (1 to 5), LaTeX conversion (0, 10, 11) and quote stripping in
     * setTexts (1). It is also passed on to startTyping.
     */
    private int aiType = 0;

    private final Object textsLock = new Object();// 多线程不安全容器锁

    /**
     * While this equals the marker string, no batch is pending. Any other value is text already
     * polled from texts but not yet animated, and every emptiness test in startListenText compares
     * against the marker.
     */
    private String typingText = "\u3ab2\u3ab2"; // 当前是打印文字
    /**
     * Set through setFinish once the stream has delivered its last chunk. It is one of the three
     * conditions that end startListenText normally.
     */
    private boolean isFinish = false;
    private List<String> texts = new ArrayList<>(); // 集合的作用是盛放接收到的流式数据
    /**
     * Advanced only by pollNextTextChunk under textsLock. Chunks below this index have been taken,
     * so showIndex equal to texts.size() means nothing is queued.
     */
    private int showIndex = 0; // 流式文字下标
    private boolean isScroll = false; // 是否滚动列表
    /**
     * Concatenation of every batch handed to an animation. It is written into the last bean's
     * content when the loop finishes.
     */
    private String totalText = ""; // 收到的流式数据文字总数
    private volatile boolean isDisConnect = false; // 是否结束接收流式数据
    /**
     * Starts true so the first batch is posted at once. It is set false before each batch is
     * posted and set true in onTypingFinish.
     */
    private volatile boolean isLastTypingFinished = true; // 标记上一段打字机动画是否完成
    /**
     * Both the loop and onTypingFinish can detect the end of a reply, and this flag makes sure
     * only the first of them calls doAction with 0.
     */
    private volatile boolean isFinishNotified = false; // whether action 0 has been signalled for this reply
    /**
     * This stays set across setTexts calls, so a quote that opens in one chunk and closes in a
     * later chunk is removed whole.
     */
    private boolean inQuote = false; // 标记是否在开始与结束外文之间
    private Context mContext;
    /**
     * Kept so runOnNextFrame can post through the RecyclerView's handler while the adapter is
     * attached.
     */
    private RecyclerView attachedRecyclerView;

    private LaTeXUtil laTeXUtil;

    /**
     * Registers the left layout for item type 0 and the right layout for type 1. One LaTeXUtil is
     * built here and reused for every bind.
     */
    public AIChatAdapter(Context context,List<AIChatBean> data,int aiType) {
        super(data);
        this.aiType = aiType;
        addItemType(0, R.layout.item_chat_left);
        addItemType(1, R.layout.item_chat_right);
        mContext = context;
        laTeXUtil = new LaTeXUtil(mContext);
    }
    @Override
    protected void convert(BaseViewHolder holder, AIChatBean item) {
        // -1 means the holder has no adapter position yet or any more, so there is nothing to
        // bind.
        int position = holder.getBindingAdapterPosition();
        if(position == -1){
            return;
        }

        //最后一条助手文字消息不回收，以保持打字动画
        holder.setIsRecyclable(!(position == getData().size() - 1 && item.getItemType() == 0 && item.getChatType() == 1));
        switch (item.getItemType()) {
            case 0:

                // Only types 1 to 5 recolour the text. Other types keep whatever colour the layout
                // or a reused holder already has.
                if(aiType == 1
                        || aiType == 2
                        || aiType == 3 || aiType == 4
                        || aiType == 5){
                    holder.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(),R.color.color_533629));
                }

                if (item.getChatType() == 1) {
                    //文字
                    holder.setGone(R.id.tv_content, false);
                    holder.setGone(R.id.tv_tips, true);
                    holder.setGone(R.id.tv_skip, true);
                    // Only the last row animates. Every earlier assistant row is drawn statically
                    // with its full content.
                    bindAssistantText((TypingTextView) holder.getView(R.id.tv_content), item, position == getData().size() - 1);
                } else if (item.getChatType() == 2) {
                    //提示
                    holder.setGone(R.id.tv_content, true);
                    holder.setGone(R.id.tv_tips, false);
                    holder.setGone(R.id.tv_skip, true);
                    holder.setText(R.id.tv_tips, item.getContent());
                } else if (item.getChatType() == 3) {
                    //业务提示
                    holder.setGone(R.id.tv_content, true);
                    holder.setGone(R.id.tv_tips, true);
                    holder.setGone(R.id.tv_skip, false);
                    holder.setText(R.id.tv_skip, item.getContent());
                }

                break;
            case 1:

                // A user text row. Picture content is routed to the image branch below, and an
                // empty text hides the whole bubble.
                if(item.getChatType() == 1 && !AIHelper.isPictureMessage(item.getContent())){
                    holder.setGone(R.id.tv_content, false);
                    holder.setGone(R.id.tv_tips, true);
                    holder.setGone(R.id.tv_skip, true);
                    holder.setGone(R.id.cl_img, true);
                    if(StringHelper.IsNullString(item.getContent())){
                        holder.setGone(R.id.cl_root, true);
                    }else{
                        holder.setGone(R.id.cl_root, false);
                        holder.setText(R.id.tv_content, item.getContent());
                    }
                }else if(item.getChatType() == 2 || AIHelper.isPictureMessage(item.getContent())){
                    holder.setGone(R.id.cl_root, false);
                    holder.setGone(R.id.tv_content, true);
                    holder.setGone(R.id.tv_tips, true);
                    holder.setGone(R.id.tv_skip, true);
                    holder.setGone(R.id.cl_img, false);
                    holder.setGone(R.id.iv_content, false);
                    ImageView imageView = holder.findView(R.id.iv_content);
                    if(imageView!=null){
                        // URLs are loaded directly and anything else is treated as a local file
                        // path. Both are decoded at a 300 by 300 size.
                        if(AIHelper.hasHttp(item.getContent())){
                            Glide.with(getContext()).load(item.getContent()).override(300,300).into(imageView);
                        }else {
                            Glide.with(getContext()).load(new File(item.getContent())).override(300,300).into(imageView);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Non-last rows just show the full stored text. For the last row, any older typing view is
     * stopped first. If the same view is rebound while its animation is still playing, the bind
     * returns early so the animation is not restarted. Otherwise the view becomes lastTextView and
     * shows the full stored content.
     */
    private void bindAssistantText(TypingTextView tv, AIChatBean item, boolean isAnimate) {
        String used = item.getContent() == null ? "": item.getContent();
        if (!isAnimate){
            tv.stopTyping();
            tv.setIndex(0);
            tv.setFullText(used);
            setAssistantText(tv, used);
            return;
        }

        if (lastTextView != null && lastTextView != tv) {
            lastTextView.stopTyping();
            lastTextView.setIndex(0);
        }
        if (tv == lastTextView && !isLastTypingFinished) {
            return;
        }

        lastTextView = tv;
        tv.stopTyping();
        tv.setIndex(0);
        tv.setFullText(used);
        setAssistantText(tv, used);
    }

    /**
     * Types 0, 10 and 11 render through laTeXUtil.transformSpannable. Every other type sets the
     * raw string.
     */
    private void setAssistantText(TypingTextView tv, String text) {
        if (aiType == 0 || aiType == 10 || aiType == 11){
            tv.setText( laTeXUtil.transformSpannable(text));
        }
        else{
            tv.setText( text);
        }
    }

    /**
     * The field is cleared at once so the loop posts no further batches to this view and exits.
     * The view itself is stopped later on the main thread.
     */
    private void detachLastTypingView() {
        TypingTextView cachedView = lastTextView;
        lastTextView = null;
        if (cachedView != null) {
            runOnNextFrame(() -> {
                cachedView.stopTyping();
                cachedView.setIndex(0);
            });
        }
    }

    /**
     * Each pass first tests for the end of the reply and then sleeps 100 ms. While an animation
     * plays, the pass appends at most one new chunk to typingText and continues. When idle, it
     * takes one chunk and posts it. For example, if "B" and "C" arrive while "A" is typing, two
     * passes build "BC", and the next idle pass animates "BC" as a single batch.
     */
    public void startListenText(IActionListener iListener){
        while (lastTextView != null && !isDisConnect) {
            // The reply is done when the stream is finished, every chunk has been polled and no
            // batch is pending. totalText is saved into the last bean. Action 0 is sent here only
            // if the last animation has also ended; otherwise onTypingFinish sends it.
            if (isFinish && showIndex >= texts.size() && typingText.equals("\u3ab2\u3ab2")) {
                updateLastItemContentSafely(totalText);
                UIThreadExecutor.runOnUiThread(() -> {
                    // The flags are checked on the UI thread, where onTypingFinish also runs, so
                    // only one of the two paths sets isFinishNotified.
                    if (isLastTypingFinished && !isFinishNotified) {
                        isFinishNotified = true;
                        iListener.doAction(null, null, 0);
                    }
                });
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Wait for the previous typing animation to finish
            if (!isLastTypingFinished) {
                // The marker is first swapped for an empty string so the chunk is not concatenated
                // onto the marker.
                if (hasNextTextChunk()) {
                    if (typingText.equals("\u3ab2\u3ab2")) {
                        typingText = "";
                    }
                    String nextChunk = pollNextTextChunk();
                    if (nextChunk != null) {
                        typingText += nextChunk;
                    }
                }
                continue;
            }

            // When idle, only one chunk is taken per pass. Others wait for the batching branch
            // above.
            if (typingText.equals("\u3ab2\u3ab2") && hasNextTextChunk()) {
                String nextChunk = pollNextTextChunk();
                if (nextChunk != null) {
                    typingText = nextChunk;
                }
            }

            if (!typingText.equals("\u3ab2\u3ab2")){
                // typingText is consumed and reset to the marker on the loop thread before the UI
                // task is posted.
                final String chunkText = typingText;
                typingText = "\u3ab2\u3ab2";
                totalText += chunkText;
                // Setting this false before posting sends the next passes into the batching
                // branch, so a second animation is not posted while this one is queued.
                isLastTypingFinished = false;
                UIThreadExecutor.runOnUiThread(()->{
                    // The view is read on the UI thread. If it was recycled or detached in the
                    // meantime, the batch is not shown but stays in totalText, and the flag is
                    // reset so the loop is not stuck.
                    TypingTextView targetTextView = lastTextView;
                    if (targetTextView == null) {
                        isLastTypingFinished = true;
                        return;
                    }
                    // A new listener replaces the previous one for every batch, so only the
                    // current animation reports.
                    targetTextView.setTypingListener(new TypingListener() {
                        @Override
                        public void onTypingUpdate() {
                            if (isScroll) {
                                iListener.doAction(null, null, 1);
                            }
                        }

                        @Override
                        public void onTypingFinish() {
                            isLastTypingFinished = true;
                            // This is the same end test as the loop. If the stream finished while
                            // the last batch was still typing, this is where action 0 is sent.
                            if (isFinish && showIndex >= texts.size() && typingText.equals("\u3ab2\u3ab2") && !isFinishNotified){
                                isFinishNotified = true;
                                iListener.doAction(null,null,0);
                            }
                        }
                    });
                    isLastTypingFinished = false;
                    // Any marker text is removed before typing. The value 40 and aiType are passed
                    // straight to TypingTextView.
                    targetTextView.startTyping(chunkText.replace("\u3ab2\u3ab2", ""),40,aiType);
                });
            }
        }
    }

    /**
     * 初始化字符串数据
     */
    public void initTypingTextData(){
        // Call this before a new reply streams in. It clears all stream state and the queue,
        // re-enables the loop, and posts a reset of the current typing view.
        isFinish=false;
        typingText = "\u3ab2\u3ab2";
        showIndex=0;
        isScroll=true;
        totalText="";
        synchronized (textsLock) {
            texts.clear();
        }
        isDisConnect = false;
        inQuote = false;
        isLastTypingFinished = true;
        isFinishNotified = false;
        runOnNextFrame(() -> {
            TypingTextView targetView = lastTextView;
            if (targetView != null){
                targetView.stopTyping();
                targetView.setIndex(0);
                targetView.setFullText("");
            }
        });
    }


    /**
     * 清空字符
     */
    public void cleanText(){
        // Blanks only the visible text of the current typing view. Queue and stream state are
        // untouched.
        runOnNextFrame(() -> {
            TypingTextView targetView = lastTextView;
            if (targetView != null){
                targetView.setText("");
                targetView.setFullText("");
                targetView.setIndex(0);
            }
        });
    }

    /**
     * 清空字符
     */
    public void stopTypingText(){
        // Drops queued and pending text and marks typing as finished, but leaves isFinish and
        // isDisConnect as they are. A running loop therefore keeps polling an empty queue until
        // one of its exit conditions holds.
        typingText = "\u3ab2\u3ab2";
        showIndex=0;
        isScroll=true;
        totalText="";
        synchronized (textsLock) {
            texts.clear();
        }
        isLastTypingFinished = true;
        runOnNextFrame(()->{
            TypingTextView targetTextView = lastTextView;
            if (targetTextView != null){
                targetTextView.stopTyping();
            }
        });
    }

    /**
     * On the main thread, this shows the text on the current typing view if there is one. It also
     * writes the text into the last bean, whatever that bean's type is. An empty list does
     * nothing.
     */
    public void setLastTypingText(String text){

        if (getData().isEmpty()){
            return;
        }

        runOnNextFrame(() -> {
            TypingTextView targetTextView = lastTextView;
            if (targetTextView != null){
                targetTextView.setText(text);
            }
            persistLastItemContent(text);
        });
    }

    public boolean isScroll() {
        return isScroll;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    public List<String> getTexts() {
        // Returns a copy taken under the lock, so callers can iterate it while setTexts keeps
        // adding.
        synchronized (textsLock) {
            return new ArrayList<>(texts);
        }
    }

    /**
     * Null or empty input is ignored. For type 1, 『 and 』 and everything between them are removed:
     * "ab『cd" then "e』f" queue "ab" and then "f". A chunk that lies entirely inside a quote queues
     * nothing.
     */
    public void setTexts(String text){
        if (text == null || text.isEmpty()){
            return;
        }

        if (aiType == 1){
            StringBuilder processedStr = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {

                char c = text.charAt(i);

                if (c == '『') {
                    inQuote = true;
                    continue;
                }

                if (c == '』') {
                    inQuote = false;
                    continue;
                }

                if (!inQuote) {
                    processedStr.append(c);
                }

            }
            if (processedStr.length() > 0){
                synchronized (textsLock) {
                    texts.add(processedStr.toString());
                }
            }
        }
        else{
            synchronized (textsLock) {
                texts.add(text);
            }
        }
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public boolean isDisConnect() {
        return isDisConnect;
    }

    /**
     * Setting this true ends the startListenText loop at its next check without sending action 0.
     */
    public void setDisConnect(boolean disConnect) {
        isDisConnect = disConnect;
    }

    public TypingTextView getLastTextView() {
        return lastTextView;
    }

    public void setLastTextView(TypingTextView lastTextView) {
        this.lastTextView = lastTextView;
    }

    private boolean hasNextTextChunk() {
        synchronized (textsLock) {
            return showIndex >= 0 && showIndex < texts.size();
        }
    }

    /**
     * Reading and advancing showIndex under one lock keeps a chunk from being taken twice or
     * skipped. Returns null when nothing is queued.
     */
    private String pollNextTextChunk() {
        synchronized (textsLock) {
            if (showIndex < 0 || showIndex >= texts.size()) {
                return null;
            }
            String chunk = texts.get(showIndex);
            showIndex++;
            return chunk;
        }
    }

    /**
     * Changes the bean's content without notifying the adapter. The visible row is updated
     * separately, through the typing view.
     */
    private void persistLastItemContent(String content) {
        List<AIChatBean> data = getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        try {
            data.get(data.size() - 1).setContent(content);
        } catch (IndexOutOfBoundsException ignore) {
            LogUtil.e("AIChatAdapter persistLastItemContent IndexOutOfBoundsException");
        }
    }

    private void updateLastItemContentSafely(String content) {
        // Posted so the bean is written on the main thread, after any list changes that were
        // posted earlier.
        runOnNextFrame(() -> persistLastItemContent(content));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clears the field only for the RecyclerView it was attached to.
        if (attachedRecyclerView == recyclerView) {
            attachedRecyclerView = null;
        }
    }

    /**
     * With a RecyclerView attached, the task is posted to that view's main-thread queue. Otherwise
     * it goes to UIThreadExecutor. Either way the task runs after work already queued there.
     */
    private void runOnNextFrame(Runnable runnable) {
        RecyclerView recyclerView = attachedRecyclerView;
        if (recyclerView != null) {
            recyclerView.post(runnable);
        } else {
            UIThreadExecutor.runOnUiThread(runnable);
        }
    }

    public void clearMessages() {
        clearMessages(null);
    }

    /**
     * Typing is stopped and lastTextView dropped at once; the data is cleared on the main thread.
     * afterClear runs even when the list was already empty.
     */
    public void clearMessages(Runnable afterClear) {
        stopTypingText();
        lastTextView = null;
        isLastTypingFinished = true;
        runOnNextFrame(() -> {
            List<AIChatBean> data = getData();
            if (data != null && !data.isEmpty()) {
                data.clear();
                notifyDataSetChanged();
            }
            if (afterClear != null) {
                afterClear.run();
            }
        });
    }

    public void setMessages(List<AIChatBean> payload) {
        setMessages(payload, null);
    }

    /**
     * Replaces every row with the payload, or with nothing if the payload is null or empty.
     * afterUpdate runs even when getData returns null.
     */
    public void setMessages(List<AIChatBean> payload, Runnable afterUpdate) {
        stopTypingText();
        lastTextView = null;
        isLastTypingFinished = true;
        runOnNextFrame(() -> {
            List<AIChatBean> data = getData();
            if (data == null) {
                if (afterUpdate != null) {
                    afterUpdate.run();
                }
                return;
            }
            data.clear();
            if (payload != null && !payload.isEmpty()) {
                data.addAll(payload);
            }
            notifyDataSetChanged();
            if (afterUpdate != null) {
                afterUpdate.run();
            }
        });
    }

    public void appendMessage(AIChatBean bean) {
        if (bean == null) {
            return;
        }
        appendMessages(Collections.singletonList(bean));
    }

    /**
     * On the main thread, this appends the beans and detaches the typing view. If the former last
     * row was assistant text, it is marked changed so it can be rebound as a static, non-last row.
     */
    public void appendMessages(Collection<AIChatBean> beans) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        runOnNextFrame(() -> {
            List<AIChatBean> data = getData();
            if (data == null) {
                return;
            }
            // Taken before the insert. On an empty list this is -1, which isAssistantTextItem
            // rejects.
            int previousLastIndex = data.size() - 1;
            boolean lastWasAssistantText = isAssistantTextItem(data, previousLastIndex);
            detachLastTypingView();
            int insertStart = data.size();
            data.addAll(beans);
            notifyItemRangeInserted(insertStart, beans.size());
            if (lastWasAssistantText) {
                notifyItemChanged(previousLastIndex, "payload_detach_typing");
            }
        });
    }

    private boolean isAssistantTextItem(List<AIChatBean> data, int index) {
        if (data == null || index < 0 || index >= data.size()) {
            return false;
        }
        AIChatBean item = data.get(index);
        return item.getItemType() == 0 && item.getChatType() == 1;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);

        View contentView = holder.itemView.findViewById(R.id.tv_content);
        if (!(contentView instanceof TypingTextView)){
            return;
        }

        TypingTextView typingTextView = (TypingTextView) contentView;
        typingTextView.stopTyping();
        typingTextView.setIndex(0);

        if (typingTextView == lastTextView){
            lastTextView = null;
        }
    }
}
