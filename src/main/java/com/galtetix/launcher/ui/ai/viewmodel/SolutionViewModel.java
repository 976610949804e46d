/*
 * Holds the state of the AI solution screen: the question, the streaming, speech and LaTeX
 * helpers, the chat list with its adapter, and flags used while the streamed reply is parsed. Two
 * LiveData objects carry the tryout count and outgoing messages to observers. disconnectSSE tears
 * down the stream, speech playback and character-by-character typing in one call.
 */
package com.galtetix.launcher.ui.ai.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galtetix.launcher.adapter.AISolutionChatAdapter;
import com.galtetix.launcher.aiutils.ASRUtil;
import com.galtetix.launcher.aiutils.LaTeXUtil;
import com.galtetix.launcher.aiutils.SSEClientUtil;
import com.galtetix.launcher.aiutils.TTSUtil;
import com.galtetix.launcher.aiutils.UploadChatBean;
import com.galtetix.launcher.bean.AIChatBean;
import com.galtetix.launcher.bean.TryoutNumberBean;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.ui.ai.constBean.AISolutionDetailBean;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * AI 讲题(AIMathSolutionResultActivity)的数据与状态
 */
public class SolutionViewModel extends BaseViewModel {

    //题目详情
    public AISolutionDetailBean quesBean;
    //SSE 连接
    public SSEClientUtil sseClientUtil;
    //语音合成
    public TTSUtil ttsUtil;
    //语音识别
    public ASRUtil asrUtil;
    public LaTeXUtil laTeXUtil;
    //上传数据
    public UploadChatBean uploadChatBean = new UploadChatBean();
    //聊天数据
    public List<AIChatBean> chatList = new ArrayList<>();
    /**
     * Null until the screen assigns it; stopTypingText does nothing while it is null.
     */
    public AISolutionChatAdapter chatAdapter;
    //逐字回复的回调: 1 滚动, 2 回复结束
    public IActionListener iActionListener;
    //当前这次对话内容
    public StringBuffer currentMessage;
    //『』之间的解答内容
    public String textAnswers = "";
    //语音识别结果
    public String asrText = "";
    //是否在『』之内
    public boolean isAnswers = false;
    //是否在「」之内
    public boolean isKey = false;
    //是否取消了录音
    public boolean isAsrCancel = false;
    //是否第一次解答
    public boolean isFirstAnswers = true;
    //语音播放开关
    public boolean voiceSwitch = true;
    //字幕开关
    public boolean subtitleSwitch = true;

    //试用次数接口返回对象
    private final MutableLiveData<TryoutNumberBean.DataBean> chapterStepLiveData = new MutableLiveData<>();
    //要发送的消息
    private final MutableLiveData<String> sendMessageLiveData = new MutableLiveData<>();

    /**
     * Both getters hand out the mutable instance itself, so any holder can post to it as well as
     * observe it.
     */
    public MutableLiveData<TryoutNumberBean.DataBean> getChapterStepLiveData() {
        return chapterStepLiveData;
    }

    public MutableLiveData<String> getSendMessageLiveData() {
        return sendMessageLiveData;
    }

    /**
     * 拉取 AI 讲题(type 3)的试用次数, 结果交给 getChapterStepLiveData 的观察者
     */
    public void getTryoutNumber(ApiHelper.LoginOutChecker loginOutChecker) {
        // postValue lets the fetch callback run off the main thread; observers receive the value
        // on the main thread, and if several posts arrive before delivery, only the last is seen.
        ApiHelper.fetchTryoutNumber(0, 3, loginOutChecker, chapterStepLiveData::postValue);
    }

    /**
     * 断开 SSE 连接, 停止语音与逐字回复
     */
    public void disconnectSSE() {
        // Each helper is checked for null, so teardown can run before any of them exists.
        if (sseClientUtil != null) {
            sseClientUtil.disconnect();
        }
        if (ttsUtil != null) {
            ttsUtil.stop();
        }
        // Typing is stopped even when neither the stream helper nor the speech helper was ever
        // set.
        stopTypingText();
    }

    /**
     * 停止逐字回复
     */
    public void stopTypingText() {
        if (chatAdapter != null) {
            chatAdapter.stopTyping();
        }
    }
}
