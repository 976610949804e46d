/*
 * Runs an AI chat screen where typed text, recognized speech or a cropped photo is sent to a
 * streaming chat endpoint, and the reply is typed out in a list and can be read aloud. The send
 * button, the keyboard send action, onAsrStop and onActivityResult all lead into postAIChat.
 * postAIChat first drops any running stream, then passes incoming chunks to the chat adapter and
 * cuts them into speech segments that onEngineStop plays one after another. uploadChatBean carries
 * the session id, file and content for every request, while currentSessionId tracks the history
 * entry picked in the side list, which getHistoryList and getChatList load over HTTP. New sessions
 * start in openNewChat, which for non-VIP users goes through the tryout count check first.
 */
package com.galtetix.launcher.ui.ai;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.AIChatAdapter;
import com.galtetix.launcher.adapter.AIChatHistoryRecordAdapter;
import com.galtetix.launcher.aiutils.AIConnectListener;
import com.galtetix.launcher.aiutils.AIHelper;
import com.galtetix.launcher.aiutils.ASRListener;
import com.galtetix.launcher.aiutils.ASRUtil;
import com.galtetix.launcher.aiutils.SSEClientUtil;
import com.galtetix.launcher.aiutils.TTSListener;
import com.galtetix.launcher.aiutils.TTSUtil;
import com.galtetix.launcher.aiutils.UploadChatBean;
import com.galtetix.launcher.bean.AIChatBean;
import com.galtetix.launcher.bean.AIChatHistoryListBean;
import com.galtetix.launcher.bean.AIHistoryListBean;
import com.galtetix.launcher.bean.AIHistoryRecordBean;
import com.galtetix.launcher.databinding.ActivityAiChatBinding;
import com.galtetix.launcher.databinding.EmptyHistoryRecordBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.camera.CommonCropImageActivity;
import com.galtetix.launcher.ui.regist.MyBaseactivity;
import com.galtetix.launcher.ui.vip.DialogExchangeFragment;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.widget.RecordingButton;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own click, TTS and ASR listener, so the engine callbacks below arrive here; some of
 * them, such as onEngineStop and onAsrStop, drive the next step of a chat rather than only
 * logging.
 */
public class AIChatActivity extends MyBaseactivity implements View.OnClickListener, TTSListener, ASRListener {
    private ActivityAiChatBinding mBinding;

    private AIChatAdapter chatAdapter;
    private AIChatHistoryRecordAdapter historyRecordAdapter;
    /**
     * Backing list shared with historyRecordAdapter; it holds header rows built with type 0 and a
     * bucket label, each followed by that bucket's sessions.
     */
    private List<AIHistoryRecordBean> historyRecordBeanList = new ArrayList<>();
    /**
     * Backing list handed to chatAdapter, so bubbles appear by adding here and calling a notify
     * method; getChatList replaces its whole contents with server records.
     */
    private List<AIChatBean> chatList = new ArrayList<>();

    private ASRUtil asrUtil;
    /**
     * Latest recognition text from onASRCallBack; it is overwritten, not appended, so only the
     * last callback before onAsrStop is sent.
     */
    private String asrText = "";
    /**
     * Set by a cancelled or too-short recording so that onAsrStop discards asrText instead of
     * sending it; onAsrStop clears it again afterwards.
     */
    private boolean isAsrCancel = false;

    /**
     * Requested through EasyPermissions with request code 1 when the record button asks for
     * permissions.
     */
    private final String[] permissions = {
            Manifest.permission.RECORD_AUDIO,
    };

    private SSEClientUtil sseClientUtil;
    /**
     * Speech speed handed to ttsUtil; the speed button cycles it from 10 to 20 to 5 and back to
     * 10.
     */
    private int speed = 10;
    /**
     * Whether replies are read aloud; starts off and is flipped by the speaker icon.
     */
    private boolean isTTs = false;

    /**
     * Request body reused for every chat call: initAIUtil fills the fixed fields, and callers set
     * file, content and session id before postAIChat.
     */
    private UploadChatBean uploadChatBean = new UploadChatBean();
    /**
     * True from a stream's onOpen until its onFinish; while it is false, scrolling forces the chat
     * list to redraw.
     */
    private boolean isChatting = false;
    /**
     * Page number and page size for getChatList; neither is reassigned in this class, so every
     * load asks for page 1 with up to 30 records.
     */
    private int current = 1;
    private int size = 30;
    /**
     * Session id of the history entry the user opened, or empty for a fresh chat; onFinish
     * compares it with the server's id to decide whether the history list needs reloading.
     */
    private String currentSessionId = "";
    /**
     * True until the first getTryoutNumber result arrives; that first result only shows a
     * remaining-count toast, and later results decide whether a new chat may start.
     */
    private boolean isFirst = true;

    /**
     * Speech segments cut from the streamed reply; ttsPlayPosition indexes the one playing, with
     * -1 meaning none has started for the current reply.
     */
    private List<String> ttsTexts = new ArrayList<>();
    /**
     * Reply text collected since the last segment was pushed to ttsTexts.
     */
    private String tmpText = "";
    private int ttsPlayPosition = -1;

    private TTSUtil ttsUtil;
    /**
     * Set just before the TTS engine is released in onDestroy, so a late onEngineStop does not
     * queue another segment.
     */
    private boolean isTTSUninitEngine = false;

    public static void openActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, AIChatActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAiChatBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Engines and the request bean must exist before initView, because initView ends by
        // calling openNewChat, which may post a chat request at once.
        initAIUtil();
        initView();

        LogUtil.e("dev-----aichat");
        // Loads the history side list after the first chat request has been set up.
        getHistoryList();
    }

    private void initAIUtil() {
        // Sex 1 and 2 pick a female or a male voice; any other value keeps whatever voice TTSUtil
        // uses by default.
        ttsUtil = new TTSUtil(this, XySpUtils.getLearnID(), this);
        if (XySpUtils.getSex() == 1) {
            ttsUtil.setVoice_play("zh_female_tianmeixiaoyuan_moon_bigtts");
        }
        if (XySpUtils.getSex() == 2) {
            ttsUtil.setVoice_play("zh_male_shaonianzixin_moon_bigtts");
        }
        ttsUtil.initEngine();
        asrUtil = new ASRUtil(this, XySpUtils.getLearnID(), this);
        asrUtil.initEngine();

        sseClientUtil = new SSEClientUtil();

        // Fixed request fields for this screen; the session id starts empty so the first request
        // opens a new session.
        uploadChatBean.setSubject(0);
        uploadChatBean.setType(1);
        uploadChatBean.setGrade(Helper.grade);
        // Makes sure the term name contains '学期': a name that already has it is used as is,
        // otherwise the suffix is appended.
        uploadChatBean.setTerm(SubjectBase.GetTermName(XySpUtils.getStudentInfo().getTermId()).contains("学期") ? SubjectBase.GetTermName(XySpUtils.getStudentInfo().getTermId()) : SubjectBase.GetTermName(XySpUtils.getStudentInfo().getTermId()) + "学期");
        uploadChatBean.setVersions("");
        uploadChatBean.setChapterName("");
        uploadChatBean.setChapterHint("");
        uploadChatBean.setSessionId("");
    }


    private void initView() {
        mBinding.ivBack.setOnClickListener(v -> finish());
        mBinding.ivAudio.setOnClickListener(this);
        mBinding.tvPace.setOnClickListener(this);
        mBinding.llSpeedChange.setOnClickListener(this);
        mBinding.llCamera.setOnClickListener(this);
        mBinding.ivOpenTts.setOnClickListener(this);
        mBinding.mLlInterrupt.setOnClickListener(this);
        mBinding.mBlOpenNewChat.setOnClickListener(this);

        // Clears the will-not-draw flag so the RecyclerView's own draw pass runs.
        mBinding.ryChat.setWillNotDraw(false);

        // Sex 1 shows the female animation and every other value shows the male one, unlike the
        // voice choice above, which only handles 1 and 2.
        if (XySpUtils.getSex() == 1) {
            mBinding.aiSexLottie.setAnimation("female.json");
        } else {
            mBinding.aiSexLottie.setAnimation("man.json");
        }

        chatAdapter = new AIChatAdapter(this, chatList, 0);
        mBinding.ryChat.setLayoutManager(new LinearLayoutManager(this));
        mBinding.ryChat.setAdapter(chatAdapter);
        chatAdapter.addChildClickViewIds(R.id.cl_img);
        chatAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.cl_img) {
                    // Only image bubbles expose cl_img, and their content field holds the local
                    // image path, so it is wrapped in a single LocalMedia for preview.
                    AIChatBean item = (AIChatBean) adapter.getItem(position);

                    //  图片预览
                    ArrayList<LocalMedia> selectList = new ArrayList<>();

                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(item.getContent());
                    selectList.add(localMedia);
                    AIHelper.picturePreview(AIChatActivity.this, 0, selectList);
                }
            }
        });


        //  点击发送消息
        mBinding.ivSendMessage.setOnClickListener(v -> {
            // Blank input is ignored silently here, so sendMessage's empty-content toast is
            // reached from other callers, such as onAsrStop with no recognized text.
            if (StringHelper.IsNullString(mBinding.etContent.getText().toString()))
                return;
            sendMessage(mBinding.etContent.getText().toString());
        });
        mBinding.etContent.setOnEditorActionListener((v, actionId, event) -> {
            // Consumes the send action even when the field is blank so the IME does not handle it;
            // other actions return false and fall through.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (StringHelper.IsNullString(mBinding.etContent.getText().toString()))
                    return true;
                sendMessage(mBinding.etContent.getText().toString());
                return true;
            }
            return false;
        });


        //  历史聊天数据
        historyRecordAdapter = new AIChatHistoryRecordAdapter(historyRecordBeanList, 0);
        mBinding.ryHistoryRecord.setLayoutManager(new LinearLayoutManager(this));
        mBinding.ryHistoryRecord.setAdapter(historyRecordAdapter);
        EmptyHistoryRecordBinding emptyHistoryRecordBinding = EmptyHistoryRecordBinding.inflate(getLayoutInflater());
        historyRecordAdapter.setEmptyView(emptyHistoryRecordBinding.getRoot());
        emptyHistoryRecordBinding.tvEmpty.setTextColor(ContextCompat.getColor(this, R.color.color_8e97a9));
        historyRecordAdapter.addChildClickViewIds(R.id.tv_content);
        historyRecordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_content) {
                    // Opening a history entry hides the interrupt button, marks only this entry as
                    // selected, points the request at its session and drops any running stream
                    // before the old messages are fetched.
                    mBinding.mLlInterrupt.setVisibility(View.GONE);
                    AIHistoryRecordBean item = (AIHistoryRecordBean) adapter.getItem(position);
                    currentSessionId = item.getSessionId();
                    historyRecordBeanList.forEach(s -> s.setSelect(false));
                    uploadChatBean.setSessionId(item.getSessionId());
                    item.setSelect(true);
                    historyRecordAdapter.notifyDataSetChanged();
                    disconnectSSE();
                    if (chatList != null) {
                        chatList.clear();
                        if (chatAdapter != null)
                            chatAdapter.notifyDataSetChanged();
                    }
                    // getChatList reads uploadChatBean's session id, so it must run after
                    // setSessionId above.
                    getChatList();
                }
            }
        });
        historyRecordAdapter.setDeleteHistoryCallBack(historyRecordBean -> {
            // The reset applies when the removed session is the highlighted one or the one
            // requests currently use; openNewChat is posted so that it runs after the list has
            // processed the cleared data.
            if (historyRecordBean.isSelect() || uploadChatBean.getSessionId().equals(historyRecordBean.getSessionId())) {
                currentSessionId = "";
                uploadChatBean.setSessionId("");
                if (chatAdapter != null) {
                    chatList.clear();
                    chatAdapter.notifyDataSetChanged();
                }
                mBinding.ryChat.post(this::openNewChat);
            }
            // When at most two rows remain, for example a single header and its last entry, the
            // grouped list is reloaded from the server.
            if (historyRecordAdapter.getData().size() <= 2) {
                getHistoryList();
            }
        });


        // Dragging stops the adapter's automatic scrolling, and it resumes only once the list
        // settles at its bottom, so a user reading older messages is not pulled down.
        mBinding.ryChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//手指拖动
                    chatAdapter.setScroll(false);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {//停止滚动且已到底部
                    chatAdapter.setScroll(true);
                }
            }
        });
        // setOnScrollListener fills a separate slot from the listener added above, so both run;
        // outside a stream, each scroll step forces a redraw.
        mBinding.ryChat.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!isChatting) {
                    recyclerView.invalidate();
                }
            }
        });

        chatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Guards against stale positions, which can occur while the list is being cleared
                // and refilled.
                if (position < 0 || position >= adapter.getItemCount())
                    return;
                AIChatBean item = (AIChatBean) adapter.getItem(position);
                // Type 3 entries act as suggested questions: tapping one sends its text with every
                // '>' removed.
                if (item != null && item.getChatType() == 3) {
                    if (!TextUtils.isEmpty(item.getContent())) {
                        sendMessage(item.getContent().replace(">", ""));
                    }
                }
            }
        });

        // The instruction and recognition labels are hidden while the keyboard is up (height above
        // 0), and the list is kept scrolled to the newest message either way.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height > 0) {
                mBinding.tvAiInstructions.setVisibility(View.GONE);
                mBinding.tvTextRecognize.setVisibility(View.GONE);
            } else {
                mBinding.tvAiInstructions.setVisibility(View.VISIBLE);
                mBinding.tvTextRecognize.setVisibility(View.VISIBLE);
            }
            if (!chatList.isEmpty()) {
                mBinding.ryChat.scrollToPosition(chatList.size() - 1);
            }
        });

        mBinding.tvClickSpeak.setOnOnRecordingListener(new RecordingButton.OnRecordingListener() {
            @Override
            public void getPermissions() {
                // Explains the need in a popup first, then asks for RECORD_AUDIO with request code
                // 1.
                ApiHelper.showPermissionsNotesPopup(AIChatActivity.this, permissions, "录音权限申请", getString(R.string.recording_permission), () -> EasyPermissions.requestPermissions(AIChatActivity.this, "需要获取您的权限", 1, permissions));
            }

            @Override
            public void startRecording() {
                // Starting to speak silences any reading and stops the typing effect, so the
                // user's new turn is not talked over.
                if (asrUtil != null)
                    asrUtil.speekStart();
                if (ttsUtil != null)
                    ttsUtil.stop();
                stopTypingText();
            }

            @Override
            public void onCancelRecording() {
                Log.e("ggg", "取消录音");
                // The flag is set before stopping, so the onAsrStop that follows drops the
                // recognized text.
                isAsrCancel = true;
                if (asrUtil != null)
                    asrUtil.speekStop();
            }

            @Override
            public void onFinishedRecord() {
                Log.e("ggg", "结束录音");
                // Stopping without the flag lets onAsrStop send the final asrText.
                if (asrUtil != null)
                    asrUtil.speekStop();
            }

            @Override
            public void onRecordShort() {
                LogUtil.e("dev---record:录音时间太短");
                isAsrCancel = true;
                if (asrUtil != null)
                    asrUtil.speekStop();
            }
        });

        // Sets the speaker icon to match isTTs, which starts false.
        if (isTTs) {
            mBinding.ivOpenTts.setImageResource(R.drawable.ia_chat_open_tts);
        } else {
            mBinding.ivOpenTts.setImageResource(R.drawable.ia_chat_close_tts);
        }
        // Opening a chat last means every listener is in place before the first greeting or
        // request arrives.
        openNewChat();

    }

    /**
     * VIP users get a fresh session at once: an empty request opens the stream and a greeting
     * bubble is shown. Other users go through getTryoutNumber, which on its first result only
     * reports the remaining count, and on later results either starts the same fresh session or
     * offers the exchange dialog.
     */
    private void openNewChat() {
        if (!Helper.ISVIP) {
            getTryoutNumber();
        } else {
            uploadChatBean.setFile("");
            postAIChat("");
            chatList.add(new AIChatBean(0, 1, getString(R.string.ai_first_message)));
            chatAdapter.notifyItemInserted(chatList.size() - 1);
            mBinding.ryChat.scrollToPosition(chatList.size() - 1);
        }
    }

    /**
     * Shows the interrupt button and runs the adapter's typing loop on a worker thread. The
     * callback's second value reports progress: 1 scrolls the list by 30dp, and 0 hides the
     * interrupt button on the UI thread.
     */
    private void typingTextChat() {
        UIThreadExecutor.runOnUiThread(() -> mBinding.mLlInterrupt.setVisibility(View.VISIBLE));
        new Thread(new Runnable() {
            @Override
            public void run() {
                chatAdapter.startListenText(new IActionListener() {
                    @Override
                    public void doAction(View v, Object param1, Object param2) {
                        Integer type = (Integer) param2;
                        if (type == 1) {
                            mBinding.ryChat.smoothScrollBy(0, DeviceHelper.Dip2Px(AIChatActivity.this, 30));
                        }
                        if (type == 0)
                            UIThreadExecutor.runOnUiThread(() -> mBinding.mLlInterrupt.setVisibility(View.GONE));
                    }
                });
            }
        }).start();
    }

    private void addChatText(String text) {
        chatAdapter.setTexts(text);
    }

    /**
     * Tells the adapter that no more text will arrive; it is used both at stream end and when a
     * stream is cut off.
     */
    private void chatFinish() {
        chatAdapter.setFinish(true);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press that starts outside the focused field hides the keyboard; the event is then
        // passed on as usual, so taps still reach their views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isShouldHideKeyboard(getCurrentFocus(), ev)) {
            KeyboardUtils.hideSoftInput(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the raw screen position of the touch with the focused EditText's on-screen
     * rectangle. With the field at left 100, top 800 and a size of 500 by 120, a touch at (300,
     * 850) is inside and returns false, while one at (300, 950) lies below 920 and returns true.
     * The bounds are strict, so a touch exactly on an edge counts as outside, and a focus that is
     * not an EditText never hides the keyboard.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        boolean isHide = false;
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            isHide = !(event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom);
        }
        return isHide;
    }

    @Override
    public void onAsrConnect() {

    }

    @Override
    public void onAsrStop() {
        // Runs on the UI thread because sendMessage touches views; once the choice is made, both
        // the text and the cancel flag are reset for the next recording.
        UIThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isAsrCancel)
                    sendMessage(asrText);
                asrText = "";
                isAsrCancel = false;
            }
        });
    }

    @Override
    public void onAsrStart() {

    }

    @Override
    public void onASRCallBack(String text) {
        // Stores the text rather than sending it; sending waits for onAsrStop.
        asrText = text;
    }

    @Override
    public void onAsrError(String error) {

    }

    @Override
    public void onEngineStart() {
        LogUtil.e("dev----tts----引擎启动");
    }

    @Override
    public void onEngineStop() {
        LogUtil.e("dev----tts----播放空闲");
        // Each time the engine goes idle, the next queued segment is played on a background
        // thread, as long as the engine is still live and segments remain. With 3 segments at
        // position 0, 0 < 2, so the position becomes 1 and segment 1 plays; at position 2 nothing
        // more happens. The size check inside the thread covers the list changing in between.
        if (!isTTSUninitEngine && ttsPlayPosition < (ttsTexts.size() - 1)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ttsPlayPosition++;
                    if (ttsPlayPosition < ttsTexts.size())
                        ttsUtil.play(ttsTexts.get(ttsPlayPosition));
                }
            }).start();
        }
    }

    @Override
    public void onSynthestsBegin() {
        LogUtil.e("dev----tts----合成开始");
    }

    @Override
    public void onSynthestsEnd() {
        LogUtil.e("dev----tts----合成结束");
    }

    @Override
    public void onPlayStart() {
        LogUtil.e("dev----tts----播放开始");
        // The avatar animation follows playback and restarts with each segment.
        playSexLottie();
    }


    @Override
    public void onPlayStop() {
        LogUtil.e("dev----tts----播放结束：" + ttsPlayPosition + "    " + ttsTexts.size());
        stopSexLottie();

    }

    @Override
    public void onPlayProgress(float p) {

    }

    @Override
    public void onError(String error) {
        LogUtil.e("dev----tts----播放错误：" + error);
    }

    private void changeAudio() {
        // Toggles between typing and hold-to-talk: the text field, underline and send button are
        // shown together, opposite the record button, and the icon is swapped to match.
        if (mBinding.etContent.getVisibility() == View.VISIBLE) {
            mBinding.etContent.setVisibility(View.GONE);
            mBinding.tvClickSpeak.setVisibility(View.VISIBLE);
            mBinding.viewAudioLine.setVisibility(View.GONE);
            mBinding.ivAudio.setImageResource(R.drawable.ic_ai_blue_audio);
            mBinding.ivSendMessage.setVisibility(View.GONE);
        } else {
            mBinding.etContent.setVisibility(View.VISIBLE);
            mBinding.tvClickSpeak.setVisibility(View.GONE);
            mBinding.viewAudioLine.setVisibility(View.VISIBLE);
            mBinding.ivAudio.setImageResource(R.drawable.ic_ai_baike_audio);
            mBinding.ivSendMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送消息
     */
    private void sendMessage(String text) {
        // Sending is refused when there is no last text bubble or that bubble still shows the
        // greeting text; in both cases the greeting is repeated as a toast.
        if (chatAdapter.getLastTextView() != null && !getString(R.string.ai_first_message).contentEquals(chatAdapter.getLastTextView().getText())) {
            if (StringHelper.IsNullString(text)) {
                ShowToast(getString(R.string.please_enter_the_content));
                return;
            }
            // The user bubble and a thinking placeholder are added before the request, so the list
            // shows the question and a pending reply before any data arrives.
            chatList.add(new AIChatBean(1, 1, text));
            chatAdapter.notifyItemInserted(chatList.size() - 1);
            mBinding.ryChat.scrollToPosition(chatList.size() - 1);
            mBinding.etContent.setText("");

            chatList.add(new AIChatBean(0, 1, getString(R.string.ai_thinking)));
            chatAdapter.notifyItemInserted(chatList.size() - 1);
            mBinding.ryChat.scrollToPosition(chatList.size() - 1);
            // Clears any image path left from a photo request so the text is sent alone.
            uploadChatBean.setFile("");
            postAIChat(text);
        } else {
            ShowToast(getString(R.string.ai_first_message));
        }
    }

    private void postAIChat(String text) {
        // Any stream still running is closed first, which also stops speech and the typing effect,
        // so only one reply is live at a time.
        disconnectSSE();
        uploadChatBean.setContent(text);
        AIHelper.connectAI(sseClientUtil, uploadChatBean, new AIConnectListener() {
            @Override
            public void onMessage(String data) {
                try {
                    JSONObject da = new JSONObject(data);
                    String content = da.optString("content");
                    // The server's session id is copied back on every chunk, so the next request
                    // continues the same session.
                    uploadChatBean.setSessionId(da.optString("sessionId"));
                    addChatText(content);
                    //  TTS文本约每500字分为一段
                    if (tmpText.length() < 500) {
                        tmpText += content;
                    } else {
                        tmpText += content;
                        ttsTexts.add(tmpText);
                        tmpText = "";
                    }
                    //  如果需要语音播报
                    if (isTTs && ttsTexts.size() > 0 && ttsPlayPosition == -1) {
                        if (ttsUtil != null) {
                            ttsPlayPosition++;
                            ttsUtil.play(ttsTexts.get(ttsPlayPosition));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOpen() {
                // While isFirst is still set, the first opened stream also asks for the tryout
                // count, which at that stage only shows a toast.
                if (isFirst)
                    getTryoutNumber();
                // Each new reply starts with an empty speech queue.
                ttsPlayPosition = -1;
                ttsTexts.clear();
                isChatting = true;
                if (chatAdapter != null)
                    chatAdapter.initTypingTextData();
            }

            @Override
            public void onFinish() {
                if (chatAdapter != null)
                    chatAdapter.cleanText();
                chatFinish();
                isChatting = false;
                //  加入最后一段待合成的文本
                ttsTexts.add(tmpText);
                tmpText = "";
                typingTextChat();

                //  如果需要TTS播放且是第一次播放
                if (isTTs && ttsPlayPosition == -1 && ttsTexts.size() > 0) {
                    ttsPlayPosition = 0;
                    ttsUtil.play(ttsTexts.get(0));

                }

                // currentSessionId only changes when a history entry is opened or cleared, so a
                // reply in a new chat (an empty id against the server's id) reloads the history to
                // show the new session.
                if (!currentSessionId.equals(uploadChatBean.getSessionId())) {
                    getHistoryList();
                }
            }

            @Override
            public void onFailure(Response response) {
                UIThreadExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing response, or one whose text lacks code=200, replaces the
                        // pending reply with the server-exception text.
                        if (response == null || !response.toString().contains("code=200")) {
                            chatAdapter.setLastTypingText(getString(R.string.server_exception));
                        }
                    }
                });
            }
        }, UrlUtil.aiChat);
    }

    /**
     * Used when recording starts: stops the on-screen typing without closing the stream.
     */
    private void stopTypingText() {
        if (chatAdapter != null) {
            chatFinish();
            chatAdapter.setDisConnect(true);
            chatAdapter.stopTypingText();
        }
    }

    /**
     * Cuts off the current reply completely: closes the stream, stops speech and ends the typing
     * effect in the adapter.
     */
    private void disconnectSSE() {
        if (sseClientUtil != null)
            sseClientUtil.disconnect();

        if (ttsUtil != null)
            ttsUtil.stop();
        if (chatAdapter != null) {
            chatFinish();
            chatAdapter.setDisConnect(true);
            chatAdapter.stopTypingText();
        }
    }

    @Override
    public void onClick(View v) {
        // Text of the last bubble, or empty if there is none; only the camera branch uses it, to
        // block photos while the greeting is the last text.
        String text = chatAdapter != null && chatAdapter.getLastTextView() != null && chatAdapter.getLastTextView().getText() != null ? chatAdapter.getLastTextView().getText().toString() : "";
        switch (v.getId()) {
            case R.id.ivAudio -> {
                changeAudio();
            }
            case R.id.ll_speed_change, R.id.tv_pace -> {
                // The speed can only change between playbacks.
                if (ttsUtil != null && ttsUtil.isPlaying()) {
                    ShowToast("语音播放中");
                    return;
                }
                // Cycles from 10 to 20 to 5 and back to 10; a value outside these three is left
                // unchanged.
                if (speed == 10) {
                    speed = 20;
                } else if (speed == 20) {
                    speed = 5;
                } else if (speed == 5) {
                    speed = 10;
                }
                mBinding.tvSpeed.setText(AIHelper.getSpeedText(speed));
                if (ttsUtil != null)
                    ttsUtil.setSpeed(speed);
            }
            case R.id.iv_open_tts -> {
                // Turning speech off also stops what is playing; turning it on only affects
                // playback started from the stream callbacks, so a reply that has already finished
                // is not read.
                if (isTTs) {
                    isTTs = false;
                    mBinding.ivOpenTts.setImageResource(R.drawable.ia_chat_close_tts);
                    if (ttsUtil != null)
                        ttsUtil.stop();
                } else {
                    isTTs = true;
                    mBinding.ivOpenTts.setImageResource(R.drawable.ia_chat_open_tts);
                }
            }
            case R.id.ll_camera -> {
                if (getString(R.string.ai_first_message).equals(text)) {
                    ShowToast(getString(R.string.ai_first_message));
                    return;
                }
                AIHelper.showBottomDialog(this);
            }
            // Hides the button at once and drops the running reply.
            case R.id.mLlInterrupt -> {
                mBinding.mLlInterrupt.setVisibility(View.GONE);
                disconnectSSE();
            }

            case R.id.mBlOpenNewChat -> {
                // Clears the shared chat list, unselects every history row and resets both session
                // ids before a fresh session is opened.
                if (chatAdapter != null && chatAdapter.getData() != null) {
                    chatAdapter.getData().clear();
                    chatAdapter.notifyDataSetChanged();
                    chatAdapter.cleanText();
                }
                if (historyRecordAdapter != null) {
                    historyRecordAdapter.getData().forEach(s -> s.setSelect(false));
                    historyRecordAdapter.notifyDataSetChanged();
                }
                uploadChatBean.setSessionId("");
                currentSessionId = "";
                openNewChat();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop result that carries a non-empty path is accepted; the image
        // bubble, placeholder and request are then built like a text message, with the path sent
        // as file and empty content.
        if (requestCode == CommonCropImageActivity.REQUEST_CODE) {
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    String imgPath = data.getStringExtra("result_path");
                    if (!StringHelper.IsNullString(imgPath)) {
                        try {
                            LogUtil.e("dev---pic:" + imgPath);
                            UIThreadExecutor.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    chatList.add(new AIChatBean(1, 2, imgPath));
                                    chatAdapter.notifyItemInserted(chatList.size() - 1);
                                    mBinding.ryChat.scrollToPosition(chatList.size() - 1);
                                    chatList.add(new AIChatBean(0, 1, getString(R.string.ai_thinking)));
                                    chatAdapter.notifyItemInserted(chatList.size() - 1);
                                    mBinding.ryChat.scrollToPosition(chatList.size() - 1);
                                    uploadChatBean.setFile(imgPath);
                                    postAIChat("");
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        // isTTSUninitEngine is set before uninitEngine, so an idle callback during release does
        // not start another segment; the fields are nulled afterwards, and the null checks across
        // the class guard against that.
        super.onDestroy();
        disconnectSSE();
        if (ttsUtil != null) {
            ttsUtil.stop();
            isTTSUninitEngine = true;
            ttsUtil.uninitEngine();
        }
        if (asrUtil != null)
            asrUtil.uninitEngine();
        if (sseClientUtil != null)
            sseClientUtil.disconnect();
        tmpText = "";
        ttsPlayPosition = -1;
        ttsTexts.clear();
        ttsUtil = null;
        asrUtil = null;
        sseClientUtil = null;
    }

    private void getHistoryList() {
        // Fetches history for subject 0 and type 1, matching the request bean's fixed fields.
        OkGoUtils.get(UrlUtil.getHistoryList + "?subject=0&type=1", null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                String body = response.body();
                // When loginOut(body) returns true, the body is not parsed.
                if (loginOut(body)) {
                    return;
                }

                try {
                    AIHistoryListBean aiHistoryListBean = GsonUtils.fromJson(body, AIHistoryListBean.class);
                    if (aiHistoryListBean != null && aiHistoryListBean.getCode() == 200 && aiHistoryListBean.getData() != null) {
                        // Rebuilds the list in the order today, 7 days, 30 days; each non-empty
                        // bucket gets a header row followed by its entries, with the entry
                        // matching currentSessionId marked as selected. Empty buckets add nothing,
                        // so an empty response leaves only the adapter's empty view.
                        historyRecordBeanList.clear();
                        //  今天
                        if (aiHistoryListBean.getData().getToday() != null && aiHistoryListBean.getData().getToday().size() > 0) {
                            historyRecordBeanList.add(new AIHistoryRecordBean(0, "今天"));
                            aiHistoryListBean.getData().getToday().forEach(s -> {
                                if (s.getSessionId().equals(currentSessionId)) {
                                    s.setSelect(true);
                                }
                            });
                            historyRecordBeanList.addAll(aiHistoryListBean.getData().getToday());
                        }
                        if (aiHistoryListBean.getData().getSevenDays() != null && aiHistoryListBean.getData().getSevenDays().size() > 0) {
                            historyRecordBeanList.add(new AIHistoryRecordBean(0, "7天"));
                            aiHistoryListBean.getData().getSevenDays().forEach(s -> {
                                if (s.getSessionId().equals(currentSessionId)) {
                                    s.setSelect(true);
                                }
                            });
                            historyRecordBeanList.addAll(aiHistoryListBean.getData().getSevenDays());
                        }
                        if (aiHistoryListBean.getData().getThirtyDays() != null && aiHistoryListBean.getData().getThirtyDays().size() > 0) {
                            historyRecordBeanList.add(new AIHistoryRecordBean(0, "30天"));
                            aiHistoryListBean.getData().getThirtyDays().forEach(s -> {
                                if (s.getSessionId().equals(currentSessionId)) {
                                    s.setSelect(true);
                                }
                            });
                            historyRecordBeanList.addAll(aiHistoryListBean.getData().getThirtyDays());
                        }
                        if (historyRecordAdapter != null) {
                            historyRecordAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showShort(aiHistoryListBean.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtils.showShort(getString(R.string.server_side_exception));
                }
            }
        });
    }

    private void getChatList() {
        // With page 1, size 30 and a session id of abc, the query becomes
        // ?current=1&size=30&sessionId=abc; without a session id, the sessionId parameter is left
        // off.
        String url = UrlUtil.getChatList + "?current=" + current + "&size=" + size;
        if (!StringHelper.IsNullString(uploadChatBean.getSessionId())) {
            url = UrlUtil.getChatList + "?current=" + current + "&size=" + size + "&sessionId=" + uploadChatBean.getSessionId();
        }
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                String body = response.body();
                if (loginOut(body)) {
                    return;
                }

                try {
                    AIChatHistoryListBean aiChatHistoryListBean = GsonUtils.fromJson(body, AIChatHistoryListBean.class);
                    if (aiChatHistoryListBean != null && aiChatHistoryListBean.getCode() == 200 && aiChatHistoryListBean.getData() != null) {
                        // Replaces the on-screen chat with the stored records.
                        chatList.clear();
                        if (aiChatHistoryListBean.getData().getRecords() != null)
                            chatList.addAll(aiChatHistoryListBean.getData().getRecords());
                        if (chatAdapter != null)
                            chatAdapter.notifyDataSetChanged();
                        // The upload session id is then cleared and openNewChat is posted, so the
                        // old records stay visible while the next exchange starts a new session
                        // and the greeting is appended below them.
                        uploadChatBean.setSessionId("");
                        mBinding.ryChat.post(() -> openNewChat());
                    } else {
                        ToastUtils.showShort(aiChatHistoryListBean.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtils.showShort(getString(R.string.server_side_exception));
                }
            }
        });
    }


    public void playSexLottie() {
        UIThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Restarts from the first frame on every play, so each segment shows the full
                // animation.
                mBinding.aiSexLottie.setProgress(0);
                mBinding.aiSexLottie.playAnimation();
            }
        });
    }


    public void stopSexLottie() {
        UIThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Pauses rather than stops, leaving the avatar on its current frame.
                mBinding.aiSexLottie.pauseAnimation();
            }
        });
    }

    /**
     * Fetches usage for subject 0 and type 0. The first result only shows a toast: for VIP users,
     * the remaining daily count vipTryoutNumber minus useNumber, shown only when it is at or below
     * toastNumber (20 minus 18 leaves 2, shown when toastNumber is 3); for other users,
     * tryoutNumber minus useNumber. Every later result opens a new chat, unless this is not the
     * study-room app and hasCompanionQuota reports no quota, in which case the exchange dialog is
     * shown instead.
     */
    private void getTryoutNumber() {
        ApiHelper.fetchTryoutNumber(0, 0, t -> loginOut(t),
                data -> {
                    if (isFirst) {
                        isFirst = false;
                        if (Helper.ISVIP) {
                            int leftNum = data.getVipTryoutNumber() - data.getUseNumber();
                            if (leftNum <= data.getToastNumber()) {
                                ShowToast("今日剩余次数：" + leftNum);
                            }
                        } else {
                            ShowToast("剩余免费体验次数：" + (data.getTryoutNumber() - data.getUseNumber()));
                        }
                    } else {
                        if (!AppUtils.isStudyRoomApp() && !ApiHelper.hasCompanionQuota(data, false)) {
                            DialogExchangeFragment dialogExchangeFragment = new DialogExchangeFragment();
                            dialogExchangeFragment.show(getSupportFragmentManager(), "tryNumber");
                        } else {
                            uploadChatBean.setFile("");
                            postAIChat("");
                            chatList.add(new AIChatBean(0, 1, getString(R.string.ai_first_message)));
                            chatAdapter.notifyItemInserted(chatList.size() - 1);
                            mBinding.ryChat.scrollToPosition(chatList.size() - 1);
                        }
                    }
                });
    }
}
