/*
 * Runs an AI tutoring screen for one question. It renders the question as HTML in a WebView,
 * streams an AI explanation over SSE, and splits the stream by its markers. Text between 『 and 』
 * is typed into the answers panel. Text between 「 and 」 is appended to the last chat bubble and
 * also gathered into a subtitle buffer, which is split into sentences and shown and optionally
 * spoken one item at a time. Typed text, recognised speech, the quick-reply buttons and the view
 * model's send LiveData all go through sendMessage, which adds chat bubbles and calls postAIChat
 * to open a new stream. Per-stream parser state lives in SolutionViewModel (currentMessage,
 * textAnswers, isAnswers, isKey), and the subtitle queue lives in the fields below; all of it is
 * reset by postAIChat.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.AISolutionChatAdapter;
import com.galtetix.launcher.aiutils.AIConnectListener;
import com.galtetix.launcher.aiutils.AIHelper;
import com.galtetix.launcher.aiutils.ASRListener;
import com.galtetix.launcher.aiutils.ASRUtil;
import com.galtetix.launcher.aiutils.LaTeXUtil;
import com.galtetix.launcher.aiutils.SSEClientUtil;
import com.galtetix.launcher.aiutils.TTSListener;
import com.galtetix.launcher.aiutils.TTSUtil;
import com.galtetix.launcher.bean.AIChatBean;
import com.galtetix.launcher.databinding.ActivityAiMathSolutionResultBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.ai.constBean.AISolutionDetailBean;
import com.galtetix.launcher.ui.ai.viewmodel.SolutionViewModel;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.DrawableUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.URLImageGetter;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.widget.RecordingButton;
import com.galtetix.launcher.widget.TypingListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import ru.noties.jlatexmath.awt.Color;

/**
 * Implements TTSListener so the end of each spoken subtitle can schedule the next one, and
 * ASRListener so a finished recording is sent as a chat message.
 */
public class AIMathSolutionResultActivity extends ActWebViewBase implements View.OnClickListener, TTSListener, ASRListener {
    private ActivityAiMathSolutionResultBinding mBinding;
    private SolutionViewModel mViewModel;
    /**
     * Returns true; window insets are applied by the listener installed in onCreate, which pads
     * contentRoot at the top and chatListRoot at the bottom.
     */
    @Override
    protected boolean shouldSkipWindowInsets() {
        return true;
    }
    /**
     * Used both for the explanation popup and for the EasyPermissions request with request code 1
     * when the record button lacks permission.
     */
    private final String[] permissions = {Manifest.permission.RECORD_AUDIO};
    private RecordingButton.OnRecordingListener onRecordingListener;
    /**
     * Holds all 「」 text received in the current stream; postAIChat clears it, and the subtitle
     * loop only splits the part beyond lastSubtitlesLength.
     */
    private String subtitles = "";
    /**
     * TTS speed value; each tap on the speed control cycles it 10, 20, 5, back to 10.
     */
    private int speed = 10;
    private URLImageGetter imageGetter;
    /**
     * Non-null while the subtitle loop is active; onMessage and startSubtitles check it so the
     * loop is built only once per stream.
     */
    private Runnable subtitleRunnable;
    /**
     * True between onOpen and onFinish of a stream; while it is true the subtitle loop keeps
     * polling for new text instead of stopping.
     */
    private boolean isChatting = false;
    /**
     * Becomes 11 for subject ids 10, 20 and 30, otherwise stays 0, and is passed to the chat
     * adapter.
     */
    private int aiType = 0;

    /**
     * Makes onFinish evaluate the understand rows at most once per stream; postAIChat resets it.
     */
    private boolean isSetAnswersText = false;
    /**
     * Coalesces auto-scroll requests so at most one answerAutoScrollRunnable is pending; the
     * runnable clears it when it runs.
     */
    private boolean isAnswerAutoScrollScheduled = false;
    private boolean disableAnswerAutoScrollThisDialogue = false; // 你手动滑动后，本轮不再自动拉回底部
    private boolean isUserTouchingAnswerScroll = false;      // 是否正在手指触摸/拖拽滚动
    /**
     * Typing delay passed to every startTyping call on the answers view.
     */
    private int delay = 120;
    /**
     * Removes the answer markers and asterisks before typing, so a chunk such as "『』" or "**" ends
     * up empty and is dropped. Typing is posted to the UI thread because this is called from the
     * stream callback.
     */
    private void appendAnswersTyping(String text) {
        if (StringHelper.IsNullString(text)) {
            return;
        }
        text = text.replace("『","");
        text = text.replace("』","");
        text = text.replace("*","");
        if (StringHelper.IsNullString(text)) {
            return;
        }
        final String fTex = text;
        UIThreadExecutor.runOnUiThread(() -> {
            mBinding.tvAnswers.startTyping(fTex, delay, 11, Color.white);
        });
    }
    /**
     * Starts a new dialogue's answer on its own paragraph. If the panel already shows "x=2", the
     * index moves to its end and "\n\n" is typed after it; if the text already ends with "\n\n",
     * or the panel is empty, nothing is added.
     */
    private void appendAnswersSeparatorForNewDialogueIfNeeded() {
        UIThreadExecutor.runOnUiThread(() -> {
            try {
                if (mBinding == null || mBinding.tvAnswers == null) {
                    return;
                }
                // The full text can be empty while the view still shows text; in that case the
                // shown text becomes the full text and the index is moved to its end, so typing
                // appends rather than retyping.
                String full = mBinding.tvAnswers.getFullText();
                if (StringHelper.IsNullString(full)) {
                    CharSequence chars = mBinding.tvAnswers.getText();
                    if (chars != null && chars.length() > 0) {
                        full = chars.toString();
                        mBinding.tvAnswers.setFullText(full);
                        mBinding.tvAnswers.setIndex(full.length());
                    }
                }
                if (StringHelper.IsNullString(full)) return;
                // Puts the index at the end so the separator is typed after the existing text.
                mBinding.tvAnswers.setIndex(full.length());
                if (!full.endsWith("\n\n")) {
                    mBinding.tvAnswers.startTyping("\n\n", delay, 11, Color.white);
                }
            } catch (Throwable ignored) {
            }
        });
    }
    /**
     * Scrolls the answer panel to the bottom. The flag is cleared first so that later typing
     * updates can schedule another scroll.
     */
    private final Runnable answerAutoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            isAnswerAutoScrollScheduled = false;
            try {
                if (mBinding != null && mBinding.answerScrollView != null) {
                    mBinding.answerScrollView.fullScroll(View.FOCUS_DOWN);
                }
            } catch (Throwable ignored) {}
        }
    };

    /**
     * Called from sendMessage, so each new user message turns auto-scroll back on even if the user
     * scrolled away during the previous reply.
     */
    private void resetAutoScrollDisableForNewDialogue() {
        disableAnswerAutoScrollThisDialogue = false;
        isUserTouchingAnswerScroll = false;
    }
    /**
     * Treats a scroll change as manual only while a finger is down, so the programmatic fullScroll
     * calls never disable auto-scroll themselves.
     */
    private void setupUserScrollDetection() {
        try {
            if (mBinding == null) return;
            // Returns false so the scroll view still handles the gesture; the listener only
            // records whether a touch is in progress.
            mBinding.answerScrollView.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                    isUserTouchingAnswerScroll = true;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    isUserTouchingAnswerScroll = false;
                }
                return false;
            });
            mBinding.answerScrollView.setOnScrollChangeListener((NestedScrollView v, int scrollX, int scrollY, int oldX, int oldY) -> {
                if (disableAnswerAutoScrollThisDialogue) return;
                if (!isUserTouchingAnswerScroll) return;
                // Ignores callbacks where the vertical position did not change, such as
                // horizontal-only movement.
                if (scrollY == oldY) return;

                disableAnswerAutoScrollThisDialogue = true;
            });
        } catch (Throwable ignored) {}
    }

    /**
     * Cancels any pending auto-scroll and wipes the typed text and index. It is used only for the
     * first answer of the first dialogue; clearing isFirstAnswers sends later dialogues through
     * the separator path instead.
     */
    private void resetAnswersTypingIfNeeded() {
        UIThreadExecutor.runOnUiThread(() -> {
            try {
                if (mBinding != null) {
                    mBinding.answerScrollView.removeCallbacks(answerAutoScrollRunnable);
                }
                isAnswerAutoScrollScheduled = false;
            } catch (Throwable ignored) {}

            try {
                mBinding.tvAnswers.stopTyping();
                mBinding.tvAnswers.setFullText("");
                mBinding.tvAnswers.setIndex(0);
                mBinding.tvAnswers.setText("");
            } catch (Throwable ignored) {}
            if (mViewModel.isFirstAnswers) {
                mBinding.tvAnswers.setText("");
                mViewModel.isFirstAnswers = false;
            }
        });
    }
    /**
     * Passes the question under the "quesDetail" key, which onCreate reads back; onCreate calls
     * getSubjectId on it, so the bean must not be null.
     */
    public static void openActivity(Context context, AISolutionDetailBean bean) {
        Intent intent = new Intent(context, AIMathSolutionResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("quesDetail", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_ai_math_solution_result;
    }

    /**
     * Order matters: the view model and quesBean must be set before initAIUtil, which copies
     * question fields into uploadChatBean and schedules the first request.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAiMathSolutionResultBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(this).get(SolutionViewModel.class);
        setContentView(mBinding.getRoot());

        // The image getter renders LaTeX images into tvSubtitles when the subtitle loop formats
        // each item.
        if (imageGetter == null) {
            imageGetter = new URLImageGetter(mBinding.tvSubtitles, this);
        }

        // Draws behind the system bars; the insets listener below adds the padding back where it
        // is needed.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);

        ViewCompat.setOnApplyWindowInsetsListener(mBinding.rootView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());

            mBinding.contentRoot.setPadding(
                    mBinding.contentRoot.getPaddingLeft(),
                    systemBars.top,
                    mBinding.contentRoot.getPaddingRight(),
                    mBinding.contentRoot.getPaddingBottom()
            );

            // Uses the larger of the navigation bar and keyboard heights. With a 48 px navigation
            // bar and an 800 px keyboard the padding is 800, so the input stays above the
            // keyboard; when the keyboard is hidden, ime.bottom is 0 and the padding falls back to
            // 48.
            int bottomPadding = Math.max(systemBars.bottom, ime.bottom);
            mBinding.chatListRoot.setPadding(
                    mBinding.chatListRoot.getPaddingLeft(),
                    mBinding.chatListRoot.getPaddingTop(),
                    mBinding.chatListRoot.getPaddingRight(),
                    bottomPadding
            );

            return insets;
        });

        // The same key that openActivity writes.
        mViewModel.quesBean = (AISolutionDetailBean) getIntent().getSerializableExtra("quesDetail");
        mViewModel.sseClientUtil = new SSEClientUtil();
        if (mViewModel.quesBean.getSubjectId() == 10 || mViewModel.quesBean.getSubjectId() == 20 || mViewModel.quesBean.getSubjectId() == 30) {
            aiType = 11;
        }
        // Seeds the chat with the greeting bubble; addChatText strips this text from the bubble
        // when the first key chunk arrives.
        mViewModel.chatList.add(new AIChatBean(0, 1, getString(R.string.ai_first_message)));
        mViewModel.chatAdapter = new AISolutionChatAdapter(this, mViewModel.chatList, aiType);
        mBinding.ryChat.setLayoutManager(new LinearLayoutManager(this));
        mBinding.ryChat.setAdapter(mViewModel.chatAdapter);
        mBinding.ryChat.scrollToPosition(mViewModel.chatList.size() - 1);
        // Called back by the adapter with an Integer code in obj. Code 1 nudges the list 30 dp.
        // Code 2 shows the understand rows if the reply contains the check phrase (the full-screen
        // row only when the chat overlay is hidden), swaps the interrupt bar back to the input
        // bar, and scrolls 200 dp.
        mViewModel.iActionListener = (v, str, obj) -> {
            switch ((int) obj) {
                case 1:
                    mBinding.ryChat.scrollBy(0, DeviceHelper.Dip2Px(this, 30));
                    break;
                case 2:
                    if (mViewModel.currentMessage != null && !StringHelper.IsNullString(mViewModel.currentMessage.toString()) && mViewModel.currentMessage.toString().contains("听懂了吗")) {
                        if (mBinding.chatListRoot.getVisibility() == View.INVISIBLE) {
                            mBinding.llUnderstand.setVisibility(View.VISIBLE);
                        }
                        mBinding.llChatListUnderstand.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.llUnderstand.setVisibility(View.GONE);
                    }
                    UIThreadExecutor.runOnUiThread(() -> {
                        mBinding.mLlInterrupt.setVisibility(View.GONE);
                        mBinding.mLlContent.setVisibility(View.VISIBLE);
                        mBinding.ryChat.scrollBy(0, DeviceHelper.Dip2Px(this, 200));
                    });
                    break;
                default:
                    break;
            }
        };
        // During typing, an update schedules one scroll 50 ms later, and further updates are
        // skipped until it runs; at the end, a final scroll is posted without delay. Both do
        // nothing once the user has scrolled during this dialogue.
        mBinding.tvAnswers.setTypingListener(new TypingListener() {
            @Override
            public void onTypingUpdate() {
                if (mBinding == null) return;
                if (disableAnswerAutoScrollThisDialogue) return;
                if (isAnswerAutoScrollScheduled) return;
                isAnswerAutoScrollScheduled = true;
                mBinding.answerScrollView.postDelayed(answerAutoScrollRunnable, 50);
            }

            @Override
            public void onTypingFinish() {
                if (mBinding == null) return;
                if (disableAnswerAutoScrollThisDialogue) return;
                mBinding.answerScrollView.post(answerAutoScrollRunnable);
            }
        });
        // Scroll detection must be attached after the binding exists. showLoading runs last so the
        // loading animation shows until the first streamed message swaps in the teacher view.
        setupUserScrollDetection();
        initAIUtil();
        initView();
        showLoading();
    }

    /**
     * Builds the question HTML from the application's template lines and wires all click,
     * keyboard, recording and scroll listeners.
     */
    private void initView() {
        initWebView(mBinding.wvQues);
        mBinding.wvQues.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        initQuesImage();
        if (mViewModel.quesBean != null) {
            StringBuilder sb = new StringBuilder(1024 * 4);
            // Template lines that do not start with '#' are copied as they are. Each known '#'
            // placeholder is replaced by one field: the content with <br> removed, the options
            // only for cate 1 or 3, then analyse, method or discuss, with null giving an empty
            // string. Unknown placeholders produce nothing.
            for (String value : LauncherApplication.getInstance().htmlayout.AIQuesDetail) {
                if (!value.startsWith("#")) {
                    sb.append(value);
                } else if (value.equals("#题干")) {
                    sb.append(mViewModel.quesBean.getContent().replace("<br>", ""));
                } else if (value.equals("#选择题") && (mViewModel.quesBean.getCate() == 1 || mViewModel.quesBean.getCate() == 3)) {
                    sb.append("<div class='pt2'>");
                    sb.append(HtmlBuilder.OptionsHtml(mViewModel.quesBean.getOptions(), null, true));
                    sb.append("</div>");
                } else if (value.equals("#分析")) {
                    sb.append(mViewModel.quesBean.getAnalyse() != null ? mViewModel.quesBean.getAnalyse() : "");
                } else if (value.equals("#解答")) {
                    sb.append(mViewModel.quesBean.getMethod() != null ? mViewModel.quesBean.getMethod() : "");
                } else if (value.equals("#点评")) {
                    sb.append(mViewModel.quesBean.getDiscuss() != null ? mViewModel.quesBean.getDiscuss() : "");
                }
            }
            loadHtml(mBinding.wvQues, sb.toString(), true);
        }
        mBinding.openChatList.setOnClickListener(this);
        mBinding.llSubtitles.setOnClickListener(this);
        mBinding.llSpeech.setOnClickListener(this);

        mBinding.llBack.setOnClickListener(this);
        mBinding.llSpeedChange.setOnClickListener(this);
        mBinding.llSendMessage.setOnClickListener(this);
        mBinding.chatListRoot.setOnClickListener(this);
        mBinding.ivAudio.setOnClickListener(this);
        mBinding.mLlInterrupt.setOnClickListener(this);
        mBinding.tvUnderstand.setOnClickListener(this);
        mBinding.tvDontGet.setOnClickListener(this);
        mBinding.tvChatListUnderstand.setOnClickListener(this);
        mBinding.tvChatListDontGet.setOnClickListener(this);

        mBinding.ivVoice.setSelected(mViewModel.voiceSwitch);

        mBinding.ivSubtitles.setSelected(mViewModel.subtitleSwitch);

        mBinding.voiceButton.setShowText(false);

        // Handles the keyboard's send action; blank input consumes the action without sending
        // anything.
        mBinding.etContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (StringHelper.IsNullString(mBinding.etContent.getText().toString())) {
                    return true;
                }
                sendMessage(mBinding.etContent.getText().toString());
                mBinding.etContent.setText("");
                KeyboardUtils.hideSoftInput(mBinding.etContent);
                return true;
            }
            return false;
        });
        // When the keyboard is shown, the input bar spans the whole parent with no margins and a
        // white background, and the audio toggle is hidden. When it closes, the bar is again
        // constrained to ryChat with a 6 dp bottom margin, translucent colours and a rounded
        // background. The 0 constraint value is ConstraintLayout's parent id.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.mLlContent.getLayoutParams();
                if (height > 0) {
                    params.width = 0;
                    params.leftMargin = 0;
                    params.bottomMargin = 0;
                    params.rightMargin = 0;
                    params.startToStart = 0;
                    params.endToEnd = 0;
                    mBinding.ivAudio.setVisibility(View.GONE);
                    mBinding.etContent.setHintTextColor(ContextCompat.getColor(AIMathSolutionResultActivity.this, R.color.color_323a57));
                    mBinding.etContent.setTextColor(ContextCompat.getColor(AIMathSolutionResultActivity.this, R.color.color_323a57));
                    mBinding.mLlContent.setBackground(DrawableUtil.getDrawable(AIMathSolutionResultActivity.this, 0f, R.color.white, 0f, 0));
                } else {
                    params.width = 0;
                    params.leftMargin = 0;
                    params.startToStart = R.id.ryChat;
                    params.endToEnd = R.id.ryChat;
                    params.bottomMargin = ConvertUtils.dp2px(6);

                    mBinding.ivAudio.setVisibility(View.VISIBLE);
                    mBinding.etContent.setHintTextColor(ContextCompat.getColor(AIMathSolutionResultActivity.this, R.color.color_white_transparent_60));
                    mBinding.etContent.setTextColor(ContextCompat.getColor(AIMathSolutionResultActivity.this, R.color.color_white_transparent_60));
                    mBinding.mLlContent.setBackground(DrawableUtil.getDrawable(AIMathSolutionResultActivity.this, 50f, R.color.color_black_transparent_70, 0f, 0));
                }
                mBinding.mLlContent.setLayoutParams(params);
            }
        });
        // Shared by the hold-to-speak button and the click-to-speak text. Starting a recording
        // starts ASR and silences TTS and chat typing, so the reply is not spoken over.
        onRecordingListener = new RecordingButton.OnRecordingListener() {
            @Override
            public void startRecording() {
                Log.e("kkk", "开始录音");
                if (mViewModel.asrUtil != null) {
                    mViewModel.asrUtil.speekStart();
                }
                if (mViewModel.ttsUtil != null) {
                    mViewModel.ttsUtil.stop();
                }
                mViewModel.stopTypingText();
            }

            // Stopping the recogniser leads to onAsrStop, which sends the recognised text.
            @Override
            public void onFinishedRecord() {
                Log.e("kkk", "结束录音");
                cancelRecord();
            }

            // The cancel flag is set so that onAsrStop discards the recognised text instead of
            // sending it.
            @Override
            public void onCancelRecording() {
                Log.e("kkk", "取消录音");
                mViewModel.isAsrCancel = true;
                cancelRecord();
            }

            @Override
            public void getPermissions() {
                ApiHelper.showPermissionsNotesPopup(AIMathSolutionResultActivity.this, permissions, "录音权限申请", getString(R.string.recording_permission), () -> {
                    //去赋予权限
                    EasyPermissions.requestPermissions(AIMathSolutionResultActivity.this,
                            "需要获取您的权限", 1,
                            permissions);
                });
            }

            // Marks the short result as cancelled, then calls speekStart on the recogniser again.
            @Override
            public void onRecordShort() {
                LogUtil.e("kkk---record:录音时间太短");
                cancelRecord();
                mViewModel.isAsrCancel = true;
                if (mViewModel.asrUtil != null) {
                    mViewModel.asrUtil.speekStart();
                }
            }
        };
        mBinding.voiceButton.setOnOnRecordingListener(onRecordingListener);
        mBinding.tvClickSpeak.setOnOnRecordingListener(onRecordingListener);
        // Non-VIP users reach the chat only through this observer, and only when getTryoutNumber
        // reports useNumber below tryoutNumber (free tries left).
        mViewModel.getChapterStepLiveData().observe(this, bean -> {
            if (bean == null) {
                return;
            }
            try {
                if (bean.getUseNumber() < bean.getTryoutNumber()) {
                    mViewModel.uploadChatBean.setFile("");
                    postAIChat("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Messages posted to the view model's send LiveData follow the same path as typed input.
        mViewModel.getSendMessageLiveData().observe(this, str -> sendMessage(str));
        // Dragging the list stops the adapter's auto-scroll; settling at the very bottom
        // (canScrollVertically(1) is false) turns it back on.
        mBinding.ryChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    mViewModel.chatAdapter.setAutoScroll(false);
                }else if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    // 滑动到底部
                    mViewModel.chatAdapter.setAutoScroll(true);
                }
            }
        });
        // While no stream is open, each scroll step invalidates the list.
        mBinding.ryChat.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!isChatting) {
                    recyclerView.invalidate();
                }
            }
        });
    }

    /**
     * Shows only the loading animation and the back title; the first onMessage swaps in the
     * teacher group and the solution title.
     */
    private void showLoading() {
        mBinding.tvTitle.setText("返回");
        mBinding.loadingGroup.setVisibility(View.GONE);
        mBinding.groupTeacher.setVisibility(View.GONE);
        mBinding.llLoading.setVisibility(View.VISIBLE);
        mBinding.loadingLottie.setAnimation("solution_loading.json");
    }

    /**
     * Loads the question image when a path exists; otherwise hides the whole image group.
     */
    private void initQuesImage() {
        UIThreadExecutor.runOnUiThread(() -> {
            if (!StringHelper.IsNullString(mViewModel.quesBean.getImagePath())) {
                Glide.with(this).load(mViewModel.quesBean.getImagePath()).into(mBinding.ivImageDetails);
            } else {
                mBinding.groupImages.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Creates the TTS, LaTeX, ASR and SSE helpers and fills uploadChatBean with the subject, type
     * 3, grade, term and question fields that every request sends.
     */
    private void initAIUtil() {
        mViewModel.ttsUtil = new TTSUtil(this, XySpUtils.getLearnID(), this);
        // Sex 1 and 2 each select a specific voice; any other value keeps the TTS helper's
        // default.
        if (XySpUtils.getSex() == 1) {
            mViewModel.ttsUtil.setVoice_play("zh_female_tianmeixiaoyuan_moon_bigtts");
        }
        if (XySpUtils.getSex() == 2) {
            mViewModel.ttsUtil.setVoice_play("zh_male_shaonianzixin_moon_bigtts");
        }
        mViewModel.laTeXUtil = new LaTeXUtil(this);
        mViewModel.ttsUtil.initEngine();
        mViewModel.asrUtil = new ASRUtil(this, XySpUtils.getLearnID(), this);
        mViewModel.asrUtil.initEngine();
        mViewModel.sseClientUtil = new SSEClientUtil();


        mViewModel.uploadChatBean.setSubject(mViewModel.quesBean.getSubjectId());
        mViewModel.uploadChatBean.setType(3);
        mViewModel.uploadChatBean.setGrade(Helper.grade);
        // The term suffix is appended only when the term name lacks it, so it never appears twice.
        mViewModel.uploadChatBean.setTerm(SubjectBase.GetTermName(XySpUtils.getStudentInfo().getTermId()).contains("学期") ? SubjectBase.GetTermName(XySpUtils.getStudentInfo().getTermId()) : SubjectBase.GetTermName(XySpUtils.getStudentInfo().getTermId()) + "学期");
        mViewModel.uploadChatBean.setVersions("");
        mViewModel.uploadChatBean.setChapterName("");
        mViewModel.uploadChatBean.setChapterHint("");
        mViewModel.uploadChatBean.setSessionId("");
        if (mViewModel.quesBean != null) {
            mViewModel.uploadChatBean.setOptions(mViewModel.quesBean.getOptions());
            mViewModel.uploadChatBean.setAnswer(mViewModel.quesBean.getAnswers());
            mViewModel.uploadChatBean.setQuestion(mViewModel.quesBean.getContent());
            mViewModel.uploadChatBean.setCat(mViewModel.quesBean.getCate());
            mViewModel.uploadChatBean.setMethod(mViewModel.quesBean.getMethod());
        }
        // The first request is sent one second after setup through openNewChat.
        mBinding.tvAnswers.postDelayed(() -> {
            openNewChat();
        }, 1000);
    }

    /**
     * VIP users start the stream immediately with empty content. Other users first query their
     * try-out count; the observer in initView starts the stream only when useNumber is below
     * tryoutNumber, and loginOut is handed to the query as its callback.
     */
    private void openNewChat() {
        if (!Helper.ISVIP) {
            mViewModel.getTryoutNumber(this::loginOut);
        } else {
            mViewModel.uploadChatBean.setFile("");
            postAIChat("");
        }
    }

    /**
     * Opens one stream for the given user content. All per-stream state is reset first: the
     * understand rows, the answer and key parser flags, and the subtitle loop and buffers.
     */
    private void postAIChat(String str) {
        // Closes any open stream before the shared state below is reset and reused.
        mViewModel.disconnectSSE();
        mViewModel.uploadChatBean.setContent(str);
        mViewModel.currentMessage = new StringBuffer();
        mBinding.llUnderstand.setVisibility(View.GONE);
        mBinding.llChatListUnderstand.setVisibility(View.GONE);
        isSetAnswersText = false;
        mViewModel.isAnswers = false;
        mViewModel.isKey = false;
        stopSubtitles();
        subtitleList.clear();
        subtitles = "";
        lastSubtitlesLength = 0;
        AIHelper.connectAI(mViewModel.sseClientUtil, mViewModel.uploadChatBean, new AIConnectListener() {
            @Override
            public void onMessage(String response) {
                try {
                    // Marks the stream as not finished for the adapter whenever data arrives.
                    mViewModel.chatAdapter.setSseIsFinish(false);
                    UIThreadExecutor.runOnUiThread(() -> {
                        // The first event replaces the loading animation with the teacher view;
                        // later events find loadingGroup visible and skip this.
                        if (mBinding.loadingGroup.getVisibility() == View.GONE) {
                            mBinding.loadingGroup.setVisibility(View.VISIBLE);
                            mBinding.groupTeacher.setVisibility(View.VISIBLE);
                            mBinding.llLoading.setVisibility(View.GONE);
                            mBinding.tvTitle.setText(getString(R.string.text_solution));
                        }
                    });
                    JSONObject jsonObject = new JSONObject(response);
                    String str = jsonObject.optString("content");
                    if (StringHelper.IsNullString(str)) {
                        return;
                    }
                    mViewModel.currentMessage.append(str);
                    // Stored in uploadChatBean so the next request sends it.
                    mViewModel.uploadChatBean.setSessionId(jsonObject.optString("sessionId"));
                    LogUtil.e("ggg---str:" + str);
                    String trimmed = str == null ? "" : str.trim();
                    // Answer parsing example: the chunk "A『x+1" opens an answer and types "x+1"; a
                    // later chunk "=2』B" takes the closing branch, types "=2" and clears the flag.
                    // A single chunk "『42』" types "42" and leaves the flag cleared.
                    if (trimmed.contains("『") && !mViewModel.isAnswers) {
                        mViewModel.isAnswers = true;
                        // textAnswers is empty only for the first answer piece after sendMessage,
                        // so the panel is wiped for the very first dialogue and gets a blank-line
                        // separator for later ones.
                        if (StringHelper.IsNullString(mViewModel.textAnswers)) {
                            if (mViewModel.isFirstAnswers) {
                                resetAnswersTypingIfNeeded();
                            } else {
                                appendAnswersSeparatorForNewDialogueIfNeeded();
                            }
                        }

                        // The marker was found in the trimmed text, so indexOf on the untrimmed
                        // chunk also finds it and startIndex is at least 1.
                        int startIndex = str.indexOf("『") + 1;
                        final String part = (startIndex >= 1 && startIndex <= str.length()) ? str.substring(startIndex) : "";
                        int endIdx = part.indexOf("』");
                        if (endIdx >= 0) {
                            String text = part.substring(0, endIdx);
                            if (!StringHelper.IsNullString(text)) {
                                mViewModel.textAnswers += text;
                                appendAnswersTyping(text);
                            }
                            mViewModel.isAnswers = false;
                        } else {
                            if (!StringHelper.IsNullString(part)) {
                                mViewModel.textAnswers += part;
                                appendAnswersTyping(part);
                            }
                        }
                    } else if (trimmed.contains("』") && mViewModel.isAnswers) {
                        // If 』 is the first character, the text stays empty and the branch only
                        // closes the answer.
                        String text = "";
                        int endIdx = str.indexOf("』");
                        if (endIdx > 0) {
                            text = str.substring(0, endIdx);
                        }
                        if (!StringHelper.IsNullString(text)) {
                            mViewModel.textAnswers += text;
                            appendAnswersTyping(text);
                        }
                        mViewModel.isAnswers = false;
                    } else if (mViewModel.isAnswers && !StringHelper.IsNullString(str)) {
                        mViewModel.textAnswers += str;
                        appendAnswersTyping(str);
                    }

                    // Key parsing mirrors the answer parsing, but it reuses str. Inside a key, str
                    // ends up holding just the key text, which is added to subtitles (with
                    // backslash-n sequences removed) and to the chat bubble. For example,
                    // "ok「Hi」x" yields "Hi" and leaves isKey false.
                    if (trimmed.contains("「") && !mViewModel.isKey) {
                        mViewModel.isKey = true;
                        // Any further opening markers in the rest of the chunk are removed.
                        str = str.substring(str.indexOf("「") + 1).replace("「", "");
                        int closeIdx = str.indexOf("」");
                        if (closeIdx >= 0) {
                            str = str.substring(0, closeIdx);
                            mViewModel.isKey = false;
                        }
                        if (!StringHelper.IsNullString(str)) {
                            subtitles += str.replace("\\n", "");
                        }
                    } else if (trimmed.contains("」") && mViewModel.isKey) {
                        // A closing marker at position 0 leaves no text, only closing the key.
                        int endIndex = str.indexOf("」");
                        if (endIndex > 0) {
                            str = str.substring(0, endIndex);
                        } else {
                            str = "";
                        }
                        if (!StringHelper.IsNullString(str)) {
                            subtitles += str.replace("\\n", "");
                        }
                        mViewModel.isKey = false;
                    } else if (mViewModel.isKey) {
                        // A chunk fully inside an open key is used whole.
                        if (!StringHelper.IsNullString(str)) {
                            subtitles += str.replace("\\n", "");
                        }
                    } else {
                        // Text outside key markers never reaches the chat bubble.
                        str = "";
                    }
                    if (!StringHelper.IsNullString(str)) {
                        LogUtil.e("subtitles:" + str);
                        addChatText(str);
                    }

                    // Starts the subtitle loop 1.5 s after key text first arrives. Several chunks
                    // can post this before the loop exists, but later calls find subtitleRunnable
                    // set and do nothing further.
                    if (subtitleRunnable == null && !TextUtils.isEmpty(AIMathSolutionResultActivity.this.subtitles)) {
                        UIThreadExecutor.runOnUiThread(() -> {
                            mBinding.llSubtitles.postDelayed(() -> {
                                startSubtitles();
                            }, 1500);
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Marks the stream open so the subtitle loop keeps waiting for new text.
            @Override
            public void onOpen() {
                LogUtil.e("ggg---onOpen");
                mViewModel.chatAdapter.setSseIsFinish(false);
                isChatting = true;
            }

            // Flushes the adapter with an empty typing call, then shows the understand rows once
            // per stream, and only while the chat overlay is hidden, if the reply contains the
            // check phrase.
            @Override
            public void onFinish() {
                LogUtil.e("ggg---onFinish");
                isChatting = false;
                UIThreadExecutor.runOnUiThread(() -> {
                    mViewModel.chatAdapter.prepareTyping("", mBinding.ryChat);
                    mViewModel.chatAdapter.startTyping("", mViewModel.iActionListener);
                    if (mBinding.chatListRoot.getVisibility() == View.INVISIBLE && !isSetAnswersText) {
                        isSetAnswersText = true;
                        if (mViewModel.currentMessage != null && !StringHelper.IsNullString(mViewModel.currentMessage.toString()) && mViewModel.currentMessage.toString().contains("听懂了吗")) {
                            if (mBinding.chatListRoot.getVisibility() == View.INVISIBLE) {
                                mBinding.llUnderstand.setVisibility(View.VISIBLE);
                            }
                            mBinding.llChatListUnderstand.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.llUnderstand.setVisibility(View.GONE);
                            mBinding.llChatListUnderstand.setVisibility(View.GONE);
                        }
                    }
                });
                // Runs right after the UI work is posted, not after it finishes.
                mViewModel.chatAdapter.setSseIsFinish(true);
            }

            // Shows the network error when the device is offline; otherwise it shows the server
            // message when the response status line lacks "code=200". The teacher view is then
            // shown in place of the empty loading group.
            @Override
            public void onFailure(Response response) {
                mViewModel.chatAdapter.setSseIsFinish(true);
                UIThreadExecutor.runOnUiThread(() -> {
                    if (!NetworkUtils.isConnected()) {
                        ShowToast(getString(R.string.network_exception));
                    } else if (response != null && !response.toString().contains("code=200")
                            && !StringHelper.IsNullString(response.message())) {
                        ShowToast(response.message());
                    }
                    if (mBinding.loadingGroup.getVisibility() == View.GONE) {
                        mBinding.loadingGroup.setVisibility(View.VISIBLE);
                        mBinding.groupTeacher.setVisibility(View.VISIBLE);
                        mBinding.tvTitle.setText(getString(R.string.text_solution));
                    }
                });
            }
        }, UrlUtil.aiChatLingXin);
    }

    /**
     * Splits into trimmed, non-empty sentences. Lines break at newlines, then after each
     * full-width colon, question mark, full stop or "~", and the lookbehind keeps each mark with
     * its sentence. For example, "A：B？C。\n\nD~E" gives "A：", "B？", "C。", "D~", "E".
     */
    private List<String> splitSubtitles(String subtitles) {
        List<String> out = new ArrayList<>();
        if (TextUtils.isEmpty(subtitles)) return out;
        subtitles = subtitles.replace("\r", "");
        String[] lines = subtitles.split("\n");
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            // 按：？。~切割（不删符号）
            String[] parts = line.split("(?<=[：？。~])");
            for (String s : parts) {
                s = s.trim();
                if (!s.isEmpty()) {
                    out.add(s);
                }
            }
        }
        return out;
    }

    /**
     * Queue of sentences waiting to be shown; subtitleIndex points at the next one, and
     * lastSubtitlesLength is how much of subtitles has already been split into it.
     */
    private List<String> subtitleList = new ArrayList<>();
    private int subtitleIndex = 0;
    private int lastSubtitlesLength = 0;
    /**
     * Delay in milliseconds used both for polling during a stream and for the gap after TTS stops.
     */
    private final long SUBTITLE_DELAY = 500;

    /**
     * The first call splits the whole buffer; the runnable then shows one item per run. When the
     * queue runs out it splits only the new tail: with "A。B" already split into "A。" and "B"
     * (length 4), a buffer grown to "A。BC。" adds "C。" as its own item.
     */
    private void startSubtitles() {
        try {
            // Only builds the queue when no loop is running; otherwise it falls through to the
            // checks below.
            if (subtitleRunnable == null) {
                if (TextUtils.isEmpty(subtitles)) {
                    return;
                }
                stopSubtitles();
                subtitleList = splitSubtitles(subtitles);
                subtitleIndex = 0;
                lastSubtitlesLength = subtitles.length();
            }
            if (subtitleList == null || subtitleList.isEmpty()) return;


            if (subtitleRunnable == null) {
                subtitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Queue exhausted: the loop stops once the stream is over and nothing is
                        // new; while streaming it polls every 500 ms.
                        if (subtitleIndex >= subtitleList.size()) {
                            if (TextUtils.isEmpty(subtitles)) {
                                if (!isChatting) {
                                    subtitles = "";
                                    stopSubtitles();
                                }
                                return;
                            }
                            int newLength = subtitles.length();
                            if (newLength <= lastSubtitlesLength) {
                                if (!isChatting) {
                                    subtitles = "";
                                    stopSubtitles();
                                } else {
                                    mBinding.tvSubtitles.postDelayed(this, SUBTITLE_DELAY);
                                }
                                return;
                            }
                            // Only the text beyond lastSubtitlesLength is split, so items already
                            // shown are not queued again.
                            String delta = subtitles.substring(lastSubtitlesLength);
                            List<String> newSplits = splitSubtitles(delta);
                            if (newSplits != null && !newSplits.isEmpty()) {
                                subtitleList.addAll(newSplits);
                            }
                            lastSubtitlesLength = newLength;
                            if (subtitleList == null || subtitleIndex >= subtitleList.size()) {
                                if (!isChatting) {
                                    subtitles = "";
                                    stopSubtitles();
                                } else {
                                    mBinding.tvSubtitles.postDelayed(this, SUBTITLE_DELAY);
                                }
                                return;
                            }
                        }
                        // subtitleIndex is increased at the end of the run, before any posted run
                        // executes, so the next run reads the following item.
                        String str = subtitleList.get(subtitleIndex);
                        str = str.replace("*", "");

                        if (!StringHelper.IsNullString(str) && imageGetter != null) {
                            mBinding.tvSubtitles.setText(AppUtils.latexFormat(imageGetter, mViewModel.laTeXUtil, str));
                            if (mBinding.chatListRoot.getVisibility() == View.INVISIBLE && mViewModel.subtitleSwitch) {
                                mBinding.llSubtitlesContent.setVisibility(View.VISIBLE);
                            }
                            // With voice on, the next item is scheduled by onPlayStop after TTS
                            // finishes. With voice off, a fixed 2000 ms timer paces the items.
                            if (mViewModel.voiceSwitch) {
                                mViewModel.ttsUtil.play(str);
                            } else {
                                mBinding.tvSubtitles.postDelayed(this, 2000);
                            }
                        } else {
                            // An item that is empty after removing asterisks, or a missing image
                            // getter, skips straight to the next item.
                            mBinding.tvSubtitles.post(this);
                        }
                        subtitleIndex++;
                    }
                };
                mBinding.tvSubtitles.post(subtitleRunnable);
            }
        } catch (Exception e) {
            stopSubtitles();
            e.printStackTrace();
        }
    }

    /**
     * Removes pending runs and empties the queue only when a loop exists. The subtitles text and
     * the index are left as they are; postAIChat resets those itself.
     */
    private void stopSubtitles() {
        try {
            if (subtitleRunnable != null) {
                mBinding.tvSubtitles.removeCallbacks(subtitleRunnable);
                subtitleRunnable = null;
                subtitleList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends streamed key text to the last bubble, which is the greeting or the thinking bubble
     * that sendMessage adds. The first chunk removes that placeholder text instead of appending
     * after it.
     */
    private void addChatText(String str) {
        AIChatBean aiChatBean = mViewModel.chatList.get(mViewModel.chatList.size() - 1);
        if (aiChatBean.getContent().contains(getString(R.string.ai_first_message)) || aiChatBean.getContent().contains(getString(R.string.ai_thinking))) {
            aiChatBean.setContent(aiChatBean.getContent().replace(getString(R.string.ai_first_message),"").replace(getString(R.string.ai_thinking),"") + str);
        } else {
            aiChatBean.setContent(aiChatBean.getContent() + str);
        }
        // Swaps the input bar for the interrupt bar while text streams in; iActionListener code 2
        // or an interrupt tap swaps them back.
        if (mBinding.mLlInterrupt.getVisibility() == View.GONE) {
            UIThreadExecutor.runOnUiThread(() -> {
                mBinding.mLlInterrupt.setVisibility(View.VISIBLE);
                mBinding.mLlContent.setVisibility(View.INVISIBLE);
            });
        }
        // The adapter types the new piece into the visible list.
        mViewModel.chatAdapter.prepareTyping(str, mBinding.ryChat);
        mViewModel.chatAdapter.startTyping(str, mViewModel.iActionListener);
    }

    /**
     * Blank content only shows a toast. This covers an empty ASR result as well.
     */
    private void sendMessage(String content) {
        if (StringHelper.IsNullString(content)) {
            ShowToast(getString(R.string.please_enter_the_content));
            return;
        }
        // Clearing textAnswers makes the reply's first answer piece add a separator instead of
        // continuing the previous answer.
        resetAutoScrollDisableForNewDialogue();
        mViewModel.textAnswers = "";
        mViewModel.uploadChatBean.setFile("");
        AIChatBean aiChatBean = new AIChatBean(1, 1, content);
        mViewModel.chatList.add(aiChatBean);
        mViewModel.chatAdapter.notifyItemInserted(mViewModel.chatList.size() - 1);
        mBinding.ryChat.scrollToPosition(mViewModel.chatList.size() - 1);
        // The thinking bubble is the last item, so addChatText writes the reply into it.
        mViewModel.chatList.add(new AIChatBean(0, 1, getString(R.string.ai_thinking)));
        mViewModel.chatAdapter.notifyItemInserted(mViewModel.chatList.size() - 1);
        mBinding.ryChat.scrollToPosition(mViewModel.chatList.size() - 1);
        mViewModel.uploadChatBean.setFile("");
        postAIChat(content);
    }

    /**
     * Stopping the recogniser results in onAsrStop, which sends or discards the text.
     */
    private void cancelRecord() {
        if (mViewModel.asrUtil != null) {
            mViewModel.asrUtil.speekStop();
        }
    }


    /**
     * Hides the keyboard when a touch starts outside the focused EditText.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Uses strict comparisons against the view's on-screen bounds, so a touch exactly on an edge
     * counts as outside; a focused view that is not an EditText never hides the keyboard.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    @Override
    public void onAsrConnect() {
    }

    @Override
    public void onAsrStart() {
    }

    /**
     * Keeps the most recent recognised text until onAsrStop uses it.
     */
    @Override
    public void onASRCallBack(String text) {
        mViewModel.asrText = text;
    }

    /**
     * Sends the recognised text unless the recording was cancelled, then clears both values for
     * the next recording.
     */
    @Override
    public void onAsrStop() {
        UIThreadExecutor.runOnUiThread(() -> {
            if (!mViewModel.isAsrCancel) {
                sendMessage(mViewModel.asrText);
            }
            mViewModel.asrText = "";
            mViewModel.isAsrCancel = false;
        });
    }

    @Override
    public void onAsrError(String message) {
    }

    @Override
    public void onEngineStart() {
        LogUtil.e("kkk----tts----引擎启动");
    }

    @Override
    public void onEngineStop() {
        LogUtil.e("kkk----tts----播放空闲");
    }

    @Override
    public void onPlayProgress(float range) {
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
    }

    /**
     * Resumes the subtitle loop 500 ms after each spoken item ends.
     */
    @Override
    public void onPlayStop() {
        LogUtil.e("dev----tts----播放结束：");
        if (subtitleRunnable != null) {
            mBinding.tvSubtitles.postDelayed(subtitleRunnable, SUBTITLE_DELAY);
        }
    }

    /**
     * Turns voice off, so later subtitle items are paced by the 2000 ms timer instead of TTS.
     */
    @Override
    public void onError(String text) {
        mViewModel.voiceSwitch = false;
        LogUtil.e("dev----tts----播放错误：" + text);
    }

    /**
     * Dispatches every click registered in initView by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llBack) {
            finish();
        } else if (id == R.id.ivAudio) {
            changeAudio();
        } else if (id == R.id.llSpeedChange) {
            // Speed changes are refused while TTS is speaking.
            if (mViewModel.ttsUtil != null && mViewModel.ttsUtil.isPlaying()) {
                ShowToast("语音播放中");
                return;
            }
            if (speed == 10) {
                speed = 20;
            } else if (speed == 20) {
                speed = 5;
            } else if (speed == 5) {
                speed = 10;
            }
            mBinding.tvSpeed.setText(AIHelper.getSpeedText2(speed));
            if (mViewModel.ttsUtil != null) {
                mViewModel.ttsUtil.setSpeed(speed);
            }
        } else if (id == R.id.llSubtitles) {
            if (mViewModel.subtitleSwitch) {
                mViewModel.subtitleSwitch = false;
                mBinding.ivSubtitles.setSelected(false);
                mBinding.llSubtitlesContent.setVisibility(View.GONE);
            } else {
                mViewModel.subtitleSwitch = true;
                mBinding.ivSubtitles.setSelected(true);
                mBinding.llSubtitlesContent.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.llSpeech) {
            if (mViewModel.voiceSwitch) {
                mViewModel.voiceSwitch = false;
                mBinding.ivVoice.setSelected(false);
            } else {
                mViewModel.voiceSwitch = true;
                mBinding.ivVoice.setSelected(true);
            }
        } else if (id == R.id.llSendMessage) {
            // Sends the typed text, then clears the field and hides the keyboard.
            String content = mBinding.etContent.getText().toString();
            if (StringHelper.IsNullString(content)) {
                ToastUtils.showShort("请输入消息");
                return;
            }
            sendMessage(content);
            mBinding.etContent.setText("");
            KeyboardUtils.hideSoftInput(mBinding.etContent);
        } else if (id == R.id.mLlInterrupt) {
            // Interrupting closes the stream and stops adapter typing, then restores the input
            // bar.
            mViewModel.disconnectSSE();
            mViewModel.chatAdapter.stopTyping();
            mBinding.mLlInterrupt.setVisibility(View.GONE);
            mBinding.mLlContent.setVisibility(View.VISIBLE);
        } else if (id == R.id.openChatList) {
            // Opens the chat overlay and hides the voice button, the full-screen understand row
            // and the subtitles; the interrupt bar stays while a stream is open.
            mBinding.chatListRoot.setVisibility(View.VISIBLE);
            if (!isChatting) {
                mBinding.mLlInterrupt.setVisibility(View.GONE);
                mBinding.mLlContent.setVisibility(View.VISIBLE);
            }
            mBinding.ryChat.scrollToPosition(mViewModel.chatList.size() - 1);
            mBinding.openChatList.setVisibility(View.INVISIBLE);
            mBinding.voiceButton.setVisibility(View.INVISIBLE);

            mBinding.llUnderstand.setVisibility(View.GONE);
            mBinding.llSubtitlesContent.setVisibility(View.GONE);
        } else if (id == R.id.chatListRoot) {
            // Tapping the overlay background closes it and restores subtitles if enabled, plus the
            // understand row if the last reply contains the check phrase.
            mBinding.chatListRoot.setVisibility(View.INVISIBLE);
            mBinding.openChatList.setVisibility(View.VISIBLE);
            mBinding.voiceButton.setVisibility(View.VISIBLE);
            if (mViewModel.subtitleSwitch) {
                mBinding.llSubtitlesContent.setVisibility(View.VISIBLE);
            }
            if (mViewModel.currentMessage != null && !StringHelper.IsNullString(mViewModel.currentMessage.toString()) && mViewModel.currentMessage.toString().contains("听懂了吗")) {
                mBinding.llUnderstand.setVisibility(View.VISIBLE);
            }else {
                mBinding.llUnderstand.setVisibility(View.GONE);
            }
        }else if (id == R.id.tvUnderstand || id == R.id.tvChatListUnderstand) {
            // Both understand buttons send the label of tvUnderstand, and both not-understood
            // buttons send the label of tvDontGet, after stopping the current subtitles.
            stopSubtitles();
            sendMessage(mBinding.tvUnderstand.getText().toString());
            KeyboardUtils.hideSoftInput(mBinding.etContent);
        }else if (id == R.id.tvDontGet || id == R.id.tvChatListDontGet) {
            stopSubtitles();
            sendMessage(mBinding.tvDontGet.getText().toString());
            KeyboardUtils.hideSoftInput(mBinding.etContent);
        }
    }

    /**
     * Toggles between text input with the keyboard and the click-to-speak control, with the icon
     * switched to match.
     */
    private void changeAudio() {
        if (mBinding.etContent.getVisibility() == View.VISIBLE) {
            mBinding.etContent.setVisibility(View.GONE);
            mBinding.tvClickSpeak.setVisibility(View.VISIBLE);
            mBinding.llSendMessage.setVisibility(View.GONE);
            mBinding.ivAudio.setImageResource(R.drawable.ic_blue_audio);
            KeyboardUtils.hideSoftInput(mBinding.etContent);
        } else {
            mBinding.tvClickSpeak.setVisibility(View.GONE);
            mBinding.llSendMessage.setVisibility(View.VISIBLE);
            mBinding.ivAudio.setImageResource(R.drawable.ic_blue_voice);
            mBinding.etContent.setVisibility(View.VISIBLE);
            mBinding.etContent.requestFocus();
            KeyboardUtils.showSoftInput(mBinding.etContent);
        }
    }

    /**
     * Back first closes the chat overlay and leaves the screen only when the overlay is not
     * visible.
     */
    @Override
    public void onBackPressed() {
        if (mBinding.chatListRoot.getVisibility() == View.VISIBLE) {
            mBinding.chatListRoot.setVisibility(View.INVISIBLE);
            mBinding.openChatList.setVisibility(View.VISIBLE);
            mBinding.voiceButton.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stops subtitles and speech when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopSubtitles();
        mBinding.llSubtitlesContent.setVisibility(View.GONE);
        if (mViewModel.ttsUtil != null) {
            mViewModel.ttsUtil.stop();
        }
    }

    /**
     * Closes the stream, stops and releases the TTS and ASR engines, clears the helper references,
     * and removes pending subtitle and scroll runs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mViewModel.disconnectSSE();
        if (mViewModel.ttsUtil != null) {
            mViewModel.ttsUtil.stop();
            mViewModel.ttsUtil.uninitEngine();
        }
        if (mViewModel.asrUtil != null) {
            mViewModel.asrUtil.uninitEngine();
        }
        if (mViewModel.sseClientUtil != null) {
            mViewModel.sseClientUtil.disconnect();
        }
        mViewModel.ttsUtil = null;
        mViewModel.asrUtil = null;
        mViewModel.sseClientUtil = null;
        stopSubtitles();
        try {
            if (mBinding != null && mBinding.answerScrollView != null) {
                mBinding.answerScrollView.removeCallbacks(answerAutoScrollRunnable);
            }
        } catch (Throwable ignored) {}
    }
}
