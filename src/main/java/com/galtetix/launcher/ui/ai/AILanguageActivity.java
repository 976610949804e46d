/*
 * Runs an AI tutoring chat screen whose layout, data loading and reply handling are chosen by the
 * integer id of the AIType resolved from the launching intent. Student input arrives as typed
 * text, quick-reply buttons, speech recognized by ASRUtil, or a cropped photo. Each input goes
 * through postAIChat, which first drops any running stream and then opens an SSE request built
 * from the shared uploadChatBean. Streamed chunks are typed into the last bubble by AIChatAdapter
 * and batched into segments that TTSUtil reads aloud one after another. Chapter, history and
 * study-status requests keep uploadChatBean's chapter and session fields in step with what is
 * selected. onCreate must build AIUIInit and the engines before initView, because initView's
 * per-mode branches start requests that use them.
 */
package com.galtetix.launcher.ui.ai;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.AIChapterListAdapter;
import com.galtetix.launcher.adapter.AIChatAdapter;
import com.galtetix.launcher.adapter.AIChatHistoryRecordAdapter;
import com.galtetix.launcher.adapter.AICommonScenarioAdapter;
import com.galtetix.launcher.adapter.AILanguageButtonAdapter;
import com.galtetix.launcher.aiutils.AIConnectListener;
import com.galtetix.launcher.aiutils.AIHelper;
import com.galtetix.launcher.aiutils.AIType;
import com.galtetix.launcher.aiutils.AIUIInit;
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
import com.galtetix.launcher.bean.AIStudentChapter;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.databinding.ActivityAiLanguageBinding;
import com.galtetix.launcher.databinding.EmptyHistoryRecordBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.AIRulePopup;
import com.galtetix.launcher.ui.camera.CommonCropImageActivity;
import com.galtetix.launcher.ui.regist.MyBaseactivity;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PhotoUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.widget.RecordingButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * AI对话页面
 */
public class AILanguageActivity extends MyBaseactivity implements View.OnClickListener, TTSListener, ASRListener {
    /**
     * Speech speed level. The speed buttons cycle it 5 → 10 → 20 → 5, and setSpeed passes it to
     * the TTS engine. It starts at 10, which the speed buttons treat as the middle step.
     */
    private int mAudioSpeed = 10;// 语速级别5,10,20
    private ActivityAiLanguageBinding mBinding;
    /**
     * Backing list handed to AIChatAdapter at construction. The keyboard listener reads its size
     * to scroll to the last message. Messages are added or replaced only through the adapter's
     * append, set and clear methods.
     */
    List<AIChatBean> chatList = new ArrayList<>(); // 聊天数据
    private AIChatAdapter chatAdapter;
    /**
     * Returned by AIUIInit for modes 2 and 3 only. It displays buttonList, and its clicks go to
     * onItemClickListener, which sends the button text as a chat message.
     */
    private AILanguageButtonAdapter buttonAdapter; // 按钮数据
    private List<String> buttonList; // 按钮数据
    private AIChatHistoryRecordAdapter historyRecordAdapter;
    private AICommonScenarioAdapter commonScenarioAdapter;
    /**
     * Shared by historyRecordAdapter and, in mode 7, commonScenarioAdapter. getHistoryList clears
     * it and refills it with header rows (item type 0) followed by the session records under each
     * header.
     */
    private List<AIHistoryRecordBean> historyRecordBeanList = new ArrayList<>(); // 历史记录列表
    private AIUIInit aiuiInit;
    /**
     * Resolved from the intent's "type" extra in onCreate. Its getId() decides the mode in almost
     * every branch of this class.
     */
    private AIType mAIType;
    private final String[] permissions = {
            Manifest.permission.RECORD_AUDIO};// 录音权限
    /**
     * Filled by getChapterList or getMathArithmeticList. Entries may carry child chapters, so
     * refreshChapterAdapter walks it recursively.
     */
    private final List<ChapterListBean.DataBean> chapterList = new ArrayList<>();// 章节列表
    private String mChapterId; // 章节id
    private ChapterListBean chapterBean; // 章节列表信息
    /**
     * Whether reply text is queued for speech playback. Modes 1, 6 and 8 turn it on, and
     * tv_prepare forces it on. The icon toggles flip it through AIUIInit.
     */
    private boolean isTTS = false;
    private TTSUtil ttsUtil;
    private ASRUtil asrUtil;
    /**
     * Set when a recording is cancelled or too short. onAsrStop then discards the recognized text
     * instead of sending it, and resets the flag afterwards.
     */
    private boolean isAsrCancel = false;
    /**
     * Latest recognized text from onASRCallBack. onAsrStop sends it and clears it back to "".
     */
    private String asrText = "";
    /**
     * True from the moment a stream opens until the typing effect reports completion or the stream
     * finishes.
     */
    private boolean isChatting = false;
    private SSEClientUtil sseClientUtil;
    private AIChapterListAdapter chapterAdapter;
    /**
     * Request body for every AI stream. Chapter selection, history selection and both chapter
     * fetches rewrite its chapter and session fields. Each streamed chunk overwrites its
     * sessionId, so a follow-up message continues the server's session.
     */
    private UploadChatBean uploadChatBean = new UploadChatBean();// 上传数据
    /**
     * Page number and page size for getChatList. Both stay at 1 and 50, so at most one page of
     * records is loaded.
     */
    private int current = 1; // 当前页
    private int size = 50; // 每页数量
    /**
     * Session picked from the history list, or "" for a new chat. onFinish compares it with the
     * streamed sessionId to detect a newly created session that the history list must show.
     */
    private String currentSessionId = ""; // 当前返回的sessionId
    /**
     * Reset by postAIChat. For modes 1 and 6 it records whether the current reply already
     * contained that mode's end marker before the incoming chunk.
     */
    private boolean isFinish = false; // 是否听写完成
    /**
     * Set by a quick-reply button and cleared on chapter change. In mode 2, onFinish uses it to
     * award points for the first button-driven reply on an unlearned chapter.
     */
    private boolean isButtonClick = false; // 是否点击了按钮
    /**
     * Chapter study status from the server (0 or 1 per the dictation label) that setStudyStatus
     * reports back.
     */
    private Integer chapterStatus = 0; // 章节状态 0未听写 1已听写
    /**
     * Lets onMessage call setStudyStatus once per reply. The first chunk sets it false, and
     * onFinish or stopTypingText set it true again.
     */
    private boolean refreshData = true; // 是否刷新数据
    /**
     * Makes the first getTryoutNumber call only show the remaining-count toast. Every later call
     * opens a new session instead.
     */
    private boolean isFirst = true; // 是否第一次提问
    /**
     * Accumulated text of the reply being streamed. onMessage and the UI tasks it posts search it
     * for marker phrases. postAIChat replaces it with an empty buffer for each request.
     */
    private StringBuffer currentMessage; // 当前这次对话内容

    /**
     * 启动当前页面
     */
    public static void openActivity(Context context, int type, int subjectId, String bookId) {
        // The three extras are read back in onCreate, where "type" defaults to 0 and "subjectId"
        // defaults to 20 when absent.
        Intent intent = new Intent(context, AILanguageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    /**
     * Everything after setContentView depends on mAIType. AIUIInit must exist before initAIUtil
     * and initView run, since initView calls into it for every mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAiLanguageBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The type extra selects the mode. When the lookup returns null, the subject, bookId and
        // study timer are not set.
        mAIType = AIHelper.getAiTypeById(this, getIntent().getIntExtra("type", 0));// 根据类型获取AI类型
        if (mAIType != null) {
            mAIType.setSubject(SubjectBase.GetSubject(getIntent().getIntExtra("subjectId", 20)));// 设置科目信息
            mAIType.setBookId(getIntent().getStringExtra("bookId"));// 设置BookId
            // Starts the study-time task keyed by the subject's English name as soon as the page
            // opens.
            TimeStudy.startTask(mAIType.getSubjectEn());// 开始上传AI时常
        }
        // Created before any stream opens, so marker checks in onMessage always have a buffer to
        // read.
        currentMessage = new StringBuffer();
        aiuiInit = new AIUIInit(this, mBinding, mAIType);
        buttonList = new ArrayList<>();
        // Must run before initView. initView may start openNewChat through request callbacks, and
        // that uses sseClientUtil, ttsUtil and the base fields of uploadChatBean.
        initAIUtil(); // 初始化AI工具类
        initView(); // 初始化View

        // 根据类型来适配测试本的宽度，如果不支持此功能的模块，告诉AIUIInit写死为0即可。
        if (mAIType.getId() == 1 || mAIType.getId() == 2 || mAIType.getId() == 6 || mAIType.getId() == 8) {
            // Modes 1, 2, 6 and 8 show the textbook label in the history area. Every other mode
            // gets a width of 0 from AIUIInit.
            getSubjectInfo();// 获取用户教材信息用于测试本适配
        } else {
            aiuiInit.setHistoryRecordAdaptiveWidth(0);
        }

    }

    /**
     * 获取科目信息
     */
    public void getSubjectInfo() {
        // Looks up the saved student profile and finds the subject entry whose first version's
        // bookId equals this page's bookId. Nothing changes when no profile exists or nothing
        // matches.
        LocalStudentSubjectBean localStudentSubjectBean = XySpUtils.getStudentInfo();
        if (localStudentSubjectBean != null) {
            for (NewTextBookBean.DataBean dataBean : localStudentSubjectBean.getSubjectList()) {
                // Only version index 0 of each subject is compared. The loop breaks at the first
                // match, so later entries with the same bookId are ignored.
                if (dataBean.getVersions().get(0).getBookId().equals(mAIType.getBookId())) {
                    if (mAIType.getId() == 1 || mAIType.getId() == 2) {
                        mBinding.ivHistoryCord.setImageResource(R.drawable.ic_textbook_version);// 设置不同的背景
                    } else {
                        mBinding.ivHistoryCord.setImageResource(R.drawable.ic_textbook_version2);
                    }
                    // The label is edition name + grade name + term name + type name, with null
                    // term or type names replaced by "". For example, with a null type name only
                    // the first three parts appear.
                    mBinding.tvHistoryRecord.setText(dataBean.getVersions().get(0).getEditionName() +
                            SubjectBase.GetGrade(localStudentSubjectBean.getGrade()).Name +
                            (dataBean.getVersions().get(0).getTermName() == null ? "" : dataBean.getVersions().get(0).getTermName()) +
                            (dataBean.getVersions().get(0).getTypeName() == null ? "" : dataBean.getVersions().get(0).getTypeName()));
                    break;
                }
            }
        }
    }

    /**
     * 初始化AI工具类
     */
    private void initAIUtil() {
        // 1. 初始化语音合成引擎
        ttsUtil = new TTSUtil(this, XySpUtils.getLearnID(), this);
        // Voice follows the stored sex: 1 and 2 pick fixed voices. Any other value keeps whatever
        // default voice TTSUtil starts with. The voice is set before initEngine.
        if (XySpUtils.getSex() == 1)
            ttsUtil.setVoice_play("zh_female_tianmeixiaoyuan_moon_bigtts");
        if (XySpUtils.getSex() == 2)
            ttsUtil.setVoice_play("zh_male_shaonianzixin_moon_bigtts");
        ttsUtil.initEngine();

        // 2.初始ASR引擎引擎
        asrUtil = new ASRUtil(this, XySpUtils.getLearnID(), this);
        asrUtil.initEngine();

        // 3.初始化SSE引擎
        sseClientUtil = new SSEClientUtil();

        // Subject, type, grade, term and edition stay fixed for the page's lifetime. Chapter and
        // session fields are filled later by the chapter and history calls.
        uploadChatBean.setSubject(mAIType.getSubject().Id);
        uploadChatBean.setType(mAIType.getType());
        uploadChatBean.setGrade(mAIType.getGrade());
        // The term name gets the term suffix appended unless it already contains it. A name
        // without the suffix becomes name + suffix, and a name with it is used unchanged.
        uploadChatBean.setTerm(SubjectBase.GetTermName(XySpUtils.getStudentInfo().getTermId()).contains("学期") ? SubjectBase.GetTermName(XySpUtils.getStudentInfo().getTermId()) : SubjectBase.GetTermName(XySpUtils.getStudentInfo().getTermId()) + "学期");
        uploadChatBean.setVersions(XySpUtils.getVersionsBySubject(mAIType.getSubject()).getVersions().get(0).getEditionName());
        // An empty session id is what every new-session path sets before posting, so the first
        // stream starts without a prior session.
        uploadChatBean.setSessionId("");
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Modes 10 and 8 request points with isFinish true, so getIntegral closes the page after
        // the points popup or when no points are due. Other modes finish at once.
        mBinding.ivBack.setOnClickListener((v) -> {
            if (mAIType.getId() == 10 || mAIType.getId() == 8) {
                getIntegral(true);
            } else {
                finish();
            }
        });
        mBinding.llCamera.setOnClickListener(this);
        mBinding.llLoading.setOnClickListener(this);
        mBinding.ivAudioSpeedChange.setOnClickListener(this);
        mBinding.llRules.setOnClickListener(this);
        mBinding.ivAudio.setOnClickListener(this);
        mBinding.tvPrepare.setOnClickListener(this);
        mBinding.ivTtsOpen.setOnClickListener(this);
        mBinding.ivTextChange.setOnClickListener(this);
        mBinding.llTakePicture.setOnClickListener(this);
        mBinding.clEnPrepare.setOnClickListener(this);
        mBinding.llSpeedOf.setOnClickListener(this);
        mBinding.mLlInterrupt.setOnClickListener(this);
        mBinding.mBlOpenNewChat.setOnClickListener(this);

        // The adapter gets the mode id along with the shared chatList. All chat rendering,
        // including the typing effect, goes through it.
        chatAdapter = new AIChatAdapter(this, chatList, mAIType.getId());
        mBinding.ryChat.setLayoutManager(new LinearLayoutManager(this));
        mBinding.ryChat.setAdapter(chatAdapter);

        // Image bubbles carry the local file path as their content (see onActivityResult), so the
        // preview is built from that path.
        chatAdapter.addChildClickViewIds(R.id.cl_img);
        chatAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.cl_img) {
                    AIChatBean chatBean = (AIChatBean) adapter.getItem(position);
                    ArrayList<LocalMedia> images = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(chatBean.getContent());
                    images.add(localMedia);
                    AIHelper.picturePreview(AILanguageActivity.this, 0, images);
                }
            }
        });

        // Picks the per-mode layout through AIUIInit and the first data load. Modes 1, 2 and 6
        // (outside subject 37) and mode 8 load book chapters. Mode 6 on subject 37 and mode 10 use
        // the arithmetic endpoints. The rest go through initDataByType2's history list.
        switch (mAIType.getId()) {
            case 1: // 汉字
                isTTS = true;// 首次默认开启
                aiuiInit.initChineseZiCi();
                initChineseZiCiData();
                break;
            case 2: // 课文
                buttonAdapter = aiuiInit.initChineseKewen(buttonList, onItemClickListener);
                initChineseZiCiData();
                break;
            case 3: // 习作思路
                buttonAdapter = aiuiInit.initChineseWriteThink(buttonList, onItemClickListener);
                initDataByType2();
                break;
            case 4: // 作文批改
                aiuiInit.initChineseWriteCorrect();
                initDataByType2();
                break;
            case 5: // 成语接龙
                isTTS = false;// 首次默认关闭
                aiuiInit.initChineseIdiomConnect();
                initDataByType2();
                break;
            case 6: // 单词听写
                isTTS = true;
                aiuiInit.initEnglishWordDictation();
                // Subject 37 has no book chapters here, so word dictation on it uses the
                // arithmetic endpoints instead of getStudentChapter.
                if (mAIType.getSubject().Id == 37) {
                    getStudentMathArithmetic();
                } else {
                    getStudentChapter();
                }
                break;
            case 7: // 英语口语小助手
                aiuiInit.initEnglishCheckWord();
                initDataByType2();
                break;
            case 8: // AI外教
                isTTS = true; // AI外教默认开启语音
                aiuiInit.initEnglishTalk();
                // Applies the starting speed of 10 right away, because mode 8 shows a speed label
                // without any click.
                setSpeed(); // 首次主动获取加载一下语速
                // Tab 0 shows the chapter list and any other tab shows the scenario list. An
                // adapter is swapped in only once it has been built, so tapping a tab early keeps
                // the current list.
                mBinding.dslTablayout.observeIndexChange(config -> null, (fromIndex, toIndex, reselect, fromUser) -> {
                    if (toIndex == 0) {
                        if (chapterAdapter != null)
                            mBinding.ryChapter.setAdapter(chapterAdapter);
                    } else {
                        if (commonScenarioAdapter != null)
                            mBinding.ryChapter.setAdapter(commonScenarioAdapter);
                    }
                    return null;
                });
                getStudentChapter();
                break;
            case 9: // 英语作文批改
                aiuiInit.initEnglishWriteCorrect();
                initDataByType2();
                break;
            case 10: // AI数学算术
                aiuiInit.initMathArithmetic();
                initDataByType2();
                break;
            case 11: // AI数学应用题
                aiuiInit.initMathSolving();
                initDataByType2();
                break;
            default:
                break;
        }
        // Runs after the switch so the text/voice icon matches the isTTS value each mode just
        // chose.
        aiuiInit.setIvTextStyle(isTTS);

        // 发送消息
        mBinding.ivSendMessage.setOnClickListener(v -> {
            // Blank input is ignored silently here. sendMessage repeats the check and shows a
            // toast for other callers.
            if (StringHelper.IsNullString(mBinding.etContent.getText().toString())) {
                return;
            }
            sendMessage(mBinding.etContent.getText().toString(), getString(R.string.ai_thinking));
        });

        // 键盘监听
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            // A positive height means the soft keyboard is open. The instruction and recognize
            // texts are hidden to make room and restored when it closes. In both cases the chat
            // scrolls to its last item.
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

        // 监听发送消息
        mBinding.etContent.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true for the send action consumes it even when the field is blank, so the
            // keyboard does not act on it further. Other actions return false and keep default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (StringHelper.IsNullString(mBinding.etContent.getText().toString()))
                    return true;
                sendMessage(mBinding.etContent.getText().toString(), getString(R.string.ai_thinking));
                return true;
            }
            return false;
        });

        // 启动语音识别
        mBinding.tvClickSpeak.setOnOnRecordingListener(new RecordingButton.OnRecordingListener() {
            @Override
            public void getPermissions() {
                // Shows the explanation popup first and requests the recording permission with
                // request code 1 only after the student confirms.
                ApiHelper.showPermissionsNotesPopup(AILanguageActivity.this, permissions, "录音权限申请", getString(R.string.recording_permission), () ->
                        EasyPermissions.requestPermissions(AILanguageActivity.this, "需要获取您的权限", 1, permissions));
            }

            @Override
            public void startRecording() {
                Log.e("ggg", "开始录音");
                // Starting speech capture also silences the reply being read aloud and halts the
                // typing effect, so playback does not run while the student speaks.
                if (asrUtil != null) asrUtil.speekStart();
                if (ttsUtil != null) ttsUtil.stop();
                stopTypingText(); // 停止打字机效果
            }

            @Override
            public void onCancelRecording() {
                Log.e("ggg", "取消录音");
                // The flag is set before stopping so that onAsrStop, when the engine reports the
                // stop, discards whatever was recognized.
                isAsrCancel = true;
                if (asrUtil != null) asrUtil.speekStop();
            }

            @Override
            public void onFinishedRecord() {
                Log.e("ggg", "结束录音");
                // A normal finish leaves isAsrCancel false, so onAsrStop sends the accumulated
                // asrText as a message.
                if (asrUtil != null) asrUtil.speekStop();
            }

            @Override
            public void onRecordShort() {
                // A too-short recording is treated like a cancel, so nothing is sent.
                isAsrCancel = true;
                if (asrUtil != null) asrUtil.speekStop();
            }
        });

        aiuiInit.setOnScrollListener();

        // 监听聊天信息滚动时，停止自动滚动, 且自动滚动到最底部
        mBinding.ryChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging turns the adapter's auto-scroll off. Once scrolling settles with no
                // room left downward (canScrollVertically(1) is false), auto-scroll is turned back
                // on.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 当用户正在拖动时，停止自动滚动
                    chatAdapter.setScroll(false);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) {
                        // 当 RecyclerView 停止滚动且到达底部时，开始自动滚动
                        chatAdapter.setScroll(true);
                    }
                }
            }
        });

        // 监听触摸事件，触摸时隐藏键盘
        mBinding.ryChat.setOnTouchListener((v, event) -> {
            // Touching the chat list hides the keyboard. Returning false lets the list still
            // scroll normally.
            KeyboardUtils.hideSoftInput(mBinding.etContent);
            mBinding.etContent.clearFocus();
            return false;
        });

        mBinding.ryChapter.setOnTouchListener((v, event) -> {
            KeyboardUtils.hideSoftInput(mBinding.etContent);
            mBinding.etContent.clearFocus();
            return false;
        });

        // Returning false lets the EditText handle the touch itself, so the cursor still moves
        // while the keyboard is shown.
        mBinding.etContent.setOnTouchListener((v, event) -> {
            KeyboardUtils.showSoftInput(mBinding.etContent);
            return false;
        });

    }

    /**
     * 通用点击事件
     *
     * @param v {@link View}
     */
    @Override
    public void onClick(View v) {
        // Read once per click. Several branches compare it with placeholder strings (greeting,
        // thinking, on-the-way) to refuse an action while the AI has not answered yet.
        String textViewLastText = getLastChatText();
        int viewId = v.getId();
        if (viewId == R.id.ivAudio) {
            aiuiInit.changeAudio();
        } else if (viewId == R.id.iv_audio_speed_change) {
            // The icon set depends on whether the subject's English name contains "chinese" or
            // "english", but the cycle is the same: 5 → 10 → 20 → 5. For other subjects the level
            // is unchanged and setSpeed reapplies it.
            if (mAIType.getSubject().EName.contains("chinese")) {
                if (mAudioSpeed == 5) {
                    mAudioSpeed = 10;
                    mBinding.ivAudioSpeedChange.setImageResource(R.drawable.iv_ai_language_speed_change1);
                } else if (mAudioSpeed == 10) {
                    mAudioSpeed = 20;
                    mBinding.ivAudioSpeedChange.setImageResource(R.drawable.iv_ai_language_speed_change2);
                } else if (mAudioSpeed == 20) {
                    mAudioSpeed = 5;
                    mBinding.ivAudioSpeedChange.setImageResource(R.drawable.iv_ai_language_speed_change0);
                }
            } else if (mAIType.getSubject().EName.contains("english")) {
                if (mAudioSpeed == 5) {
                    mAudioSpeed = 10;
                    mBinding.ivAudioSpeedChange.setImageResource(R.drawable.iv_ai_language_speed_change8_speed1);
                } else if (mAudioSpeed == 10) {
                    mAudioSpeed = 20;
                    mBinding.ivAudioSpeedChange.setImageResource(R.drawable.iv_ai_language_speed_change8_speed2);
                } else if (mAudioSpeed == 20) {
                    mAudioSpeed = 5;
                    mBinding.ivAudioSpeedChange.setImageResource(R.drawable.iv_ai_language_speed_change8_speed0);
                }
            }
            setSpeed();
        } else if (viewId == R.id.ll_Rules) {
            AIRulePopup aiRulePopup = new AIRulePopup(AILanguageActivity.this);
            aiRulePopup.setPopupGravity(Gravity.CENTER);
            aiRulePopup.showPopupWindow();
        } else if (viewId == R.id.ll_camera || viewId == R.id.ll_take_picture) {
            AIHelper.showBottomDialog(AILanguageActivity.this);
        } else if (viewId == R.id.ll_loading) {

            // ll_loading changes role by its label. With only_text it opens the photo picker.
            // Otherwise it resends its own label as a message, unless the last bubble is empty or
            // still shows the on-the-way or thinking placeholder.
            if (ClickUtils.isMultiClickClick(this)) { // 防止多次点击

                if (mBinding.tvLoading.getText().equals(getString(R.string.only_text))) {
                    AIHelper.showBottomDialog(AILanguageActivity.this);
                } else {
                    if (StringHelper.IsNullString(textViewLastText) || textViewLastText.equals(getString(R.string.on_the_way)) || mBinding.tvLoading.getText().equals(getString(R.string.on_the_way))) {
                        ShowToast(getString(R.string.on_the_way_tips));
                        return;
                    } else if (StringHelper.IsNullString(textViewLastText) || textViewLastText.equals(getString(R.string.ai_thinking))) {
                        ShowToast(getString(R.string.ai_thinking));
                        return;
                    }

                    sendMessage(mBinding.tvLoading.getText().toString(), getString(R.string.ai_thinking));
                    // After resending the retry label, AIUIInit moves on to the next step view.
                    if (mBinding.tvLoading.getText().toString().equals(getString(R.string.text_again))) {
                        aiuiInit.showNext();
                    }
                }
            }

        } else if (viewId == R.id.tv_prepare) {
            if (ClickUtils.isMultiClickClick(this)) { // 防止多次点击

                // Refuses while the greeting is still the last bubble. Otherwise it shows the
                // loading animation, forces speech on, sends the ready message with the on-the-way
                // placeholder and reports the current chapterStatus.
                if (textViewLastText.equals(getString(R.string.ai_first_message))) {
                    ShowToast(getString(R.string.ai_first_message));
                    return;
                }
                aiuiInit.playLoadingLottie();
                isTTS = true;
                sendMessage(getString(R.string.im_ready), getString(R.string.on_the_way));
                setStudyStatus(chapterStatus); // 设置章节状态
            }
        } else if (viewId == R.id.iv_text_change) {
            // In word dictation this button asks for the current word again with a fixed message
            // instead of toggling speech.
            if (mAIType.getId() == 6) {
                sendMessage("再听一遍", getString(R.string.ai_thinking));
                return;
            }
            // setIvTexChange returns the new state. Switching speech off also stops any segment
            // being read.
            isTTS = aiuiInit.setIvTexChange(isTTS);
            if (!isTTS) {
                if (ttsUtil != null) ttsUtil.stop();
            }
        } else if (viewId == R.id.iv_tts_open) {
            isTTS = aiuiInit.setIvTexChange(isTTS);
            if (!isTTS) {
                if (ttsUtil != null) ttsUtil.stop();
            }
        } else if (viewId == R.id.cl_en_prepare) {
            if (ClickUtils.isMultiClickClick(this)) { // 防止多次点击

                // Sends whatever tvImReady currently says (the ready text or the retry text set
                // when dictation ends), then swaps the prepare panel for the content area.
                if (textViewLastText.equals(getString(R.string.ai_first_message))) {
                    ShowToast(getString(R.string.ai_first_message));
                    return;
                }
                sendMessage(mBinding.tvImReady.getText().toString(), getString(R.string.on_the_way));
                mBinding.clEnPrepare.setVisibility(View.GONE);
                mBinding.mLlContent.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.ll_speed_of) {
            // The speed cannot change mid-playback. When idle it cycles 10 → 20 → 5 → 10, updates
            // the label and applies the new level.
            if (ttsUtil != null && ttsUtil.isPlaying()) {
                ShowToast("语音播放中");
                return;
            }
            if (mAudioSpeed == 10) {
                mAudioSpeed = 20;
            } else if (mAudioSpeed == 20) {
                mAudioSpeed = 5;
            } else if (mAudioSpeed == 5) {
                mAudioSpeed = 10;
            }
            mBinding.tvSpeedText.setText(AIHelper.getSpeedText(mAudioSpeed));
            setSpeed();
        } else if (viewId == R.id.mLlInterrupt) {
            // Interrupt first copies the partly typed text from the last TextView into that
            // message's data. Without this, the bubble would lose the visible text when the
            // adapter stops typing. Modes 4 and 9 get their loading bar back.
            mBinding.mLlInterrupt.setVisibility(View.GONE);
            if (mAIType.getId() == 4 || mAIType.getId() == 9) {
                mBinding.llLoading.setVisibility(View.VISIBLE);
            }
            if (chatAdapter != null) {
                // 保存中断前的数据
                if (chatAdapter.getData().size() > 0 && chatAdapter.getLastTextView() != null) {
                    chatAdapter.getData().get(chatAdapter.getData().size() - 1).setContent(chatAdapter.getLastTextView().getText().toString());
                }
            }
            disconnectSSE();
        } else if (viewId == R.id.mBlOpenNewChat) {
            // Resets the session id in both places. clearMessages runs openNewChat once the list
            // is cleared, and every history row loses its selection.
            if (chatAdapter != null) {
                currentSessionId = "";
                uploadChatBean.setSessionId(currentSessionId);
                // 清空聊天记录并且开启新的对话
                chatAdapter.clearMessages(this::openNewChat);
            }
            if (historyRecordAdapter != null) {
                historyRecordAdapter.getData().forEach(e -> {
                    e.setSelect(false);
                });
                historyRecordAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Applies mAudioSpeed to the engine when it exists. It is called after every speed change and
     * once at start in mode 8.
     */
    private void setSpeed() {
        if (ttsUtil != null) ttsUtil.setSpeed(mAudioSpeed);
    }

    /**
     * Returns "" when there is no adapter, last TextView or text. Callers' equality checks against
     * placeholders then fail, so only the explicit empty check in ll_loading blocks on it.
     */
    private String getLastChatText() {
        String textViewLastText = "";
        if (chatAdapter != null && chatAdapter.getLastTextView() != null && chatAdapter.getLastTextView().getText() != null) {
            textViewLastText = chatAdapter.getLastTextView().getText().toString();
        }
        return textViewLastText;
    }

    /**
     * 初始化根据学习汉字方式的数据
     */
    private void initChineseZiCiData() {
        // 初始化数据
        getStudentChapter();
    }

    /**
     * 初始化测试本的数据
     */
    private void initDataByType2() {
        // Mode 7 also gets a scenario adapter over the same history list. The history adapter set
        // just below is still the one shown first.
        if (mAIType.getId() == 7) {
            commonScenarioAdapter = new AICommonScenarioAdapter(historyRecordBeanList);
            mBinding.ryChapter.setLayoutManager(new LinearLayoutManager(this));
        }

        historyRecordAdapter = new AIChatHistoryRecordAdapter(historyRecordBeanList, mAIType.getId());
        mBinding.ryChapter.setLayoutManager(new LinearLayoutManager(this));
        mBinding.ryChapter.setAdapter(historyRecordAdapter);

        // The empty view shows whenever the history list has no rows, for example before
        // getHistoryList returns or after every session is deleted.
        EmptyHistoryRecordBinding emptyView = EmptyHistoryRecordBinding.inflate(getLayoutInflater());
        historyRecordAdapter.setEmptyView(emptyView.getRoot()); // 当数据为空时的布局预留位置
        // Modes 7 and 9 use the alternate empty-text colour, camera icon and white recognize text.
        if (mAIType.getId() == 7 || mAIType.getId() == 9) {
            emptyView.tvEmpty.setTextColor(ContextCompat.getColor(this, R.color.color_8e97a9));
            mBinding.icCamera.setImageResource(R.drawable.ic_ai_baike_camera);
            mBinding.tvTextRecognize.setTextColor(ContextCompat.getColor(this, R.color.white));
        }

        // 测试本点击
        historyRecordAdapter.addChildClickViewIds(R.id.tv_content);
        // Selecting a history row: an already selected row is ignored. Otherwise only this row is
        // marked, uploadChatBean points at its session, the current stream is dropped and
        // getChatList loads that session. With isNew true, getChatList then clears the session id
        // and opens a new chat below the loaded records.
        historyRecordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_content) {
                    mBinding.mLlInterrupt.setVisibility(View.GONE);
                    AIHistoryRecordBean data = (AIHistoryRecordBean) adapter.getItem(position);
                    if (data.isSelect()) return; // 如果当前已经选中则不走刷新
                    currentSessionId = data.getSessionId();
                    historyRecordBeanList.forEach(e -> {
                        e.setSelect(false);
                    });
                    uploadChatBean.setSessionId(data.getSessionId());
                    data.setSelect(true);
                    historyRecordAdapter.notifyDataSetChanged();
                    disconnectSSE();
                    getChatList(data.getSessionId(), true);
                }
            }
        });

        // 设置删除Item之后的回调
        historyRecordAdapter.setDeleteHistoryCallBack(aiHistoryRecordBean -> {
            // A deleted row that was selected, or whose session is the one in use, cannot be
            // continued. The session id is cleared and the chat is emptied before a new one opens.
            if (aiHistoryRecordBean.isSelect() || uploadChatBean.getSessionId().equals(aiHistoryRecordBean.getSessionId())) {
                currentSessionId = "";
                uploadChatBean.setSessionId(currentSessionId);

                if (chatAdapter != null) {
                    currentSessionId = "";
                    uploadChatBean.setSessionId(currentSessionId); // 删除之后不能用了，所以要重置
                    // 清空聊天记录并且开启新的对话
                    chatAdapter.clearMessages(AILanguageActivity.this::openNewChat);
                }
            }
            // 如果剩余数据不超过2条则重新获取下数据
            if (historyRecordAdapter.getData().size() <= 2) {
                // With two rows or fewer left, for example one date header and one record, the
                // list is fetched again. isNew is false, so only the selection is restored.
                getHistoryList(false);
            }
        });

        // Mode 10 sets up through the arithmetic chapter call instead. Modes 5 and 11 skip
        // openNewChat here because getHistoryList(true) either resumes their first record or opens
        // a new chat itself.
        if (mAIType.getId() == 10) {
            getStudentMathArithmetic(); // AI口算做特殊处理
        } else {
            if (mAIType.getId() != 5 && mAIType.getId() != 11) openNewChat();
            getHistoryList(true);
        }
    }

    /**
     * 开启新的对话
     */
    private void openNewChat() {
        // VIP users start a session directly: no file, empty content, and the greeting bubble
        // appended. Non-VIP users go through getTryoutNumber. On its first call that only shows
        // the remaining count, and later calls start the session the same way.
        if (!Helper.ISVIP) {
            getTryoutNumber();
        } else {
            uploadChatBean.setFile("");
            postAIChat("");// 开启新的会话
            appendChatMessage(new AIChatBean(0, 1, getString(R.string.ai_first_message)));
        }
    }

    private void clearChatMessages() {
        if (chatAdapter != null) {
            chatAdapter.clearMessages();
        }
    }

    /**
     * A null bean is ignored. Otherwise it goes through the list path so scrolling happens in one
     * place.
     */
    private void appendChatMessage(AIChatBean chatBean) {
        if (chatBean == null) {
            return;
        }
        appendChatMessages(Collections.singletonList(chatBean));
    }

    /**
     * Does nothing without an adapter or with a null or empty list. Otherwise it appends and
     * scrolls to the new last item.
     */
    private void appendChatMessages(List<AIChatBean> messages) {
        if (chatAdapter == null || messages == null || messages.isEmpty()) {
            return;
        }
        chatAdapter.appendMessages(messages);
        scrollChatToBottom();
    }

    private void replaceChatMessages(List<AIChatBean> messages) {
        replaceChatMessages(messages, null);
    }

    /**
     * onCommitted runs after the adapter has applied the new list and scrolled, or at once when
     * there is no adapter. Either way the caller's follow-up, such as opening a new chat, runs
     * exactly once.
     */
    private void replaceChatMessages(List<AIChatBean> messages, Runnable onCommitted) {
        if (chatAdapter == null) {
            if (onCommitted != null) onCommitted.run();
            return;
        }
        chatAdapter.setMessages(messages, () -> {
            scrollChatToBottom();
            if (onCommitted != null) onCommitted.run();
        });
    }

    /**
     * Posted to the RecyclerView so the scroll happens after the adapter's new items are laid out.
     * An empty list is left unscrolled.
     */
    private void scrollChatToBottom() {
        mBinding.ryChat.post(() -> {
            if (chatAdapter != null && !chatAdapter.getData().isEmpty()) {
                mBinding.ryChat.scrollToPosition(chatAdapter.getData().size() - 1);
            }
        });
    }

    /**
     * 巩固提升-获取学生学习到的章节数据
     */
    private void getStudentChapter() {
        // Asks for the chapter the student has reached in this book (hierarchy 2, this type). On
        // code 200 with data, it copies chapter id, name, session ids and dictation status into
        // uploadChatBean. Mode 8 uses the chapter name as the hint, and other modes use the
        // server's hints.
        OkGoUtils.get(UrlUtil.getChapterList2Ai + "?bookId=" + mAIType.getBookId() + "&hierarchy=2&type=" + mAIType.getType(), null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) return;
                try {
                    AIStudentChapter aiStudentChapter = GsonUtils.fromJson(result, AIStudentChapter.class);// AI测试Bean
                    if (aiStudentChapter.getCode() == 200 && aiStudentChapter.getData() != null) {
                        mChapterId = aiStudentChapter.getData().getChapterId();// 获取章节学习到的ChapterId
                        uploadChatBean.setBookId(mAIType.getBookId());
                        uploadChatBean.setSessionId(aiStudentChapter.getData().getSessionIds());
                        uploadChatBean.setSessionIds(aiStudentChapter.getData().getSessionIds());
                        uploadChatBean.setChapterId(mChapterId);
                        uploadChatBean.setChapterName(aiStudentChapter.getData().getChapterName());
                        uploadChatBean.setDictationType(aiStudentChapter.getData().getStatus() == 0 ? "未听写" : "已听写"); // 是否听写过字词
                        chapterStatus = aiStudentChapter.getData().getStatus();
                        if (mAIType.getId() == 8) {
                            uploadChatBean.setChapterHint(aiStudentChapter.getData().getChapterName());
                        } else {
                            uploadChatBean.setChapterHint(aiStudentChapter.getData().getHints()); // 传递知识点
                        }


                        // Modes 1 and 2 resume saved sessions when there are any. Mode 6 resumes
                        // only a chapter with status 1. Every other mode, and the cases without a
                        // session, starts fresh with an empty session id.
                        if (mAIType.getId() == 1 || mAIType.getId() == 2) {
                            if (StringHelper.IsNullString(aiStudentChapter.getData().getSessionIds())) {
                                uploadChatBean.setSessionId("");
                                openNewChat();
                            } else {
                                getChatList(aiStudentChapter.getData().getSessionIds(), true);
                            }
                        } else if (mAIType.getId() == 6) {
                            if (aiStudentChapter.getData().getStatus() == 1) {
                                getChatList(aiStudentChapter.getData().getSessionIds(), true);
                            } else {
                                uploadChatBean.setSessionId("");
                                openNewChat();
                            }
                        } else {
                            uploadChatBean.setSessionId("");
                            openNewChat();
                        }

                        // The full chapter list is fetched after the session routing, whichever
                        // branch ran, so the list can preselect mChapterId.
                        getChapterList(); // 获取章节列表
                    } else {
                        ToastUtils.showShort(aiStudentChapter.getMsg());
                    }
                } catch (Exception e) {
                    // Parse or data errors are only logged. The page then has no chapter data and
                    // no chat started from here.
                    LogUtil.e("ggg---" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 巩固提升-获取章节列表
     */
    private void getChapterList() {
        // Uses the type already copied into uploadChatBean by initAIUtil. On success the shared
        // chapterList is replaced in place and a new chapter adapter is built over it.
        OkGoUtils.get(UrlUtil.getChpaterListBy + "?bookId=" + mAIType.getBookId() + "&hierarchy=2&type=" + uploadChatBean.getType(), null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) return;
                chapterBean = GsonUtils.fromJson(result, ChapterListBean.class); // 解析章节数据
                if (chapterBean.getCode() == 200 && chapterBean.getData() != null) {
                    chapterList.clear();
                    chapterList.addAll(chapterBean.getData());
                    setChapterAdapter();
                } else {
                    ToastUtils.showShort(chapterBean.getMsg());
                }
            }
        });
    }

    /**
     * AI数学算术-获取学生学习到的章节数据
     */
    private void getStudentMathArithmetic() {
        // Arithmetic variant of the chapter lookup, keyed by subject with type fixed at 1 instead
        // of a bookId.
        OkGoUtils.get(UrlUtil.getStudyCustom2Ai + "?subject=" + mAIType.getSubject().Id + "&type=" + 1, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) return;

                AIStudentChapter aiStudentChapter = GsonUtils.fromJson(result, AIStudentChapter.class);// AI测试Bean
                if (aiStudentChapter.getCode() == 200 && aiStudentChapter.getData() != null) {
                    mChapterId = aiStudentChapter.getData().getChapterId();// 获取章节学习到的ChapterId

                    // Neither mode 10 nor subject 37 sends a bookId. Their chapter context comes
                    // only from chapter id, name and hints.
                    if (mAIType.getId() != 10 && mAIType.getSubject().Id != 37)
                        uploadChatBean.setBookId(mAIType.getBookId());
                    uploadChatBean.setChapterId(aiStudentChapter.getData().getChapterId());
                    uploadChatBean.setChapterName(aiStudentChapter.getData().getChapterName());
                    uploadChatBean.setChapterHint(aiStudentChapter.getData().getHints());
                    uploadChatBean.setSessionId(aiStudentChapter.getData().getSessionIds());

                    // Mode 10 always starts a new session for each set of questions. It also
                    // stores the Dan status and parent chapter name that later requests and
                    // refreshDanStatus compare against.
                    if (mAIType.getId() == 10) {
                        uploadChatBean.setSessionId(""); // 口算每次开启新的会话
                        uploadChatBean.setDanStatus(aiStudentChapter.getData().getStatus()); // 数学算数的Type区分状态
                        uploadChatBean.setTopicType(aiStudentChapter.getData().getParentChapterName()); // 数学算数的TopicType题目类型
                    }
                    // Subject 37 skips the Dan badge.
                    if (mAIType.getSubject().Id != 37) {
                        aiuiInit.setMathStatus(aiStudentChapter.getData().getStatus(), aiStudentChapter.getData().getScore()); // 数学的段位设置
                    }
                    // A new chat is opened before the arithmetic chapter list loads, so the
                    // greeting appears without waiting for the list.
                    openNewChat();// 开启新的对话
                    getMathArithmeticList();
                } else {
                    ToastUtils.showShort(aiStudentChapter.getMsg());
                }

            }
        });
    }

    /**
     * 数学算术-获取章节列表
     */
    private void getMathArithmeticList() {
        // Same replace-and-rebuild flow as getChapterList, but against the arithmetic list
        // endpoint with type 1.
        OkGoUtils.get(UrlUtil.getCustomList2Ai + "?subject=" + mAIType.getSubject().Id + "&type=" + 1, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) return;
                chapterBean = GsonUtils.fromJson(result, ChapterListBean.class); // 解析章节数据
                if (chapterBean.getCode() == 200 && chapterBean.getData() != null) {
                    chapterList.clear();
                    chapterList.addAll(chapterBean.getData());
                    setChapterAdapter();
                } else {
                    ToastUtils.showShort(chapterBean.getMsg());
                }
            }
        });
    }

    /**
     * 章节列表适配器
     */
    private void setChapterAdapter() {
        // A new adapter is built on each load, with mChapterId marking the chapter the student has
        // reached.
        chapterAdapter = new AIChapterListAdapter(this, chapterList, mChapterId, mAIType.getId());
        mBinding.ryChapter.setLayoutManager(new LinearLayoutManager(this));
        mBinding.ryChapter.setAdapter(chapterAdapter);

        chapterAdapter.setOnItemClickListener((position, chapterName, itemBean) -> {
            // Rows with children only group chapters and are not selectable. Re-tapping the
            // selected chapter does nothing.
            if (itemBean.getChildren() != null && itemBean.getChildren().size() > 0) {
                return;
            }
            if (itemBean.isSelect()) return;
            // In arithmetic, switching topic collects points for the session just left without
            // closing the page.
            if (mAIType.getId() == 10) {
                getIntegral(false); // 数学算术切换题目时获取积分
            }

            // Clears the preselected id and every selection flag through AIUIInit before marking
            // the tapped chapter, so only one row shows as selected.
            chapterAdapter.setChapterId(null);
            aiuiInit.setCancelStatus(chapterList);
            itemBean.setSelect(true);
            chapterAdapter.notifyDataSetChanged();
            mChapterId = itemBean.getChapterId();
            isButtonClick = false;
            // Chapter fields are rebound only after the chat list is cleared, so the history load
            // or new session for the new chapter never lands on the old chapter's messages.
            Runnable rebindChapterAfterClear = () -> {
                uploadChatBean.setChapterId(String.valueOf(itemBean.getChapterId()));
                uploadChatBean.setChapterHint(itemBean.getHints());
                uploadChatBean.setChapterName(itemBean.getChapterName());
                uploadChatBean.setSessionId(itemBean.getSessionIds());
                uploadChatBean.setSessionIds(itemBean.getSessionIds());
                chapterStatus = itemBean.getStatus();
                uploadChatBean.setDictationType(chapterStatus == 0 ? "未听写" : "已听写"); // 是否听写过字词

                // Mode 1 shows the prepare button and hides the photo button until the dictation
                // flow asks for a picture.
                if (mAIType.getId() == 1) {
                    mBinding.tvPrepare.setVisibility(View.VISIBLE);
                    mBinding.llTakePicture.setVisibility(View.GONE);
                    if (StringHelper.IsNullString(itemBean.getSessionIds())) {
                        uploadChatBean.setSessionId("");
                        openNewChat();
                    } else {
                        getChatList(itemBean.getSessionIds(), false); // 加载历史聊天记录
                    }
                } else if (mAIType.getId() == 2) {
                    if (StringHelper.IsNullString(itemBean.getSessionIds())) {
                        uploadChatBean.setSessionId("");
                        openNewChat();
                    } else {
                        getChatList(itemBean.getSessionIds(), false); // 加载历史聊天记录
                    }
                } else if (mAIType.getId() == 6) {
                    // Mode 6 resets the prepare panel to the ready label and hides the chat
                    // content until the student taps it again.
                    mBinding.tvImReady.setText(getString(R.string.im_ready));
                    mBinding.mLlContent.setVisibility(View.INVISIBLE);
                    mBinding.clEnPrepare.setVisibility(View.VISIBLE);
                    if (itemBean.getStatus() == 1) {
                        getChatList(itemBean.getSessionIds(), false);
                    } else {
                        uploadChatBean.setSessionId("");
                        openNewChat();
                    }
                } else if (mAIType.getId() == 10) {
                    // Mode 10 stores the chapter's Dan status and topic type and updates the
                    // badge. refreshData false skips the study-status report for the next chunk.
                    refreshData = false;
                    uploadChatBean.setDanStatus(itemBean.getStatus()); // 数学算数的Type区分状态
                    uploadChatBean.setTopicType(itemBean.getParentChapterName()); // 数学算数的TopicType题目类型
                    aiuiInit.setMathStatus(itemBean.getStatus(), itemBean.getScore()); // 数学的段位设置
                }
                // Every mode except 1, 2 and 6 always starts a fresh session after switching
                // chapter. That includes mode 10 and modes 3, 4, 5, 7, 8, 9 and 11.
                if (mAIType.getId() != 1 && mAIType.getId() != 2 && mAIType.getId() != 6) {
                    uploadChatBean.setSessionId("");
                    openNewChat();
                }
                mBinding.llLoading.setVisibility(View.GONE);
            };

            if (chatAdapter != null) {
                chatAdapter.clearMessages(rebindChapterAfterClear);
            } else {
                rebindChapterAfterClear.run();
            }
        });
    }

    // 数学算数接入Dan数据刷新接口
    private void refreshDanStatus() {
        // Without a chapter id there is nothing to query, so the refresh only logs and returns.
        if (TextUtils.isEmpty(uploadChatBean.getChapterId())) {
            LogUtil.e("===>异常 章节id为空 " + uploadChatBean.getChapterId());
            return;
        }
        OkGoUtils.get(UrlUtil.getCustomChapterStudy2Ai + "?subject=" + mAIType.getSubject().Id + "&type=" + 1 + "&chapterId=" + uploadChatBean.getChapterId(), null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) return;

                AIStudentChapter aiStudentChapter = GsonUtils.fromJson(result, AIStudentChapter.class);// AI测试Bean
                if (aiStudentChapter.getCode() == 200) {
                    if (aiStudentChapter.getData() != null) {
                        // 数学算数接入
                        AIStudentChapter.DataBean data = aiStudentChapter.getData();
                        // Compares the server's status with the Dan status stored before. A rise
                        // or a drop plays the change animation and lights the chapter with the new
                        // status. An equal status only redraws the badge. For example, stored 2
                        // and server 3 animates and marks the current chapter 3, and the new value
                        // is stored either way.
                        if (data.getStatus() > uploadChatBean.getDanStatus()) {
                            // 学生升级动画
                            aiuiInit.setDanStatusAnimation(data.getStatus(), data.getScore());
                            refreshChapterAdapter(chapterList, data.getStatus());
                        } else if (aiStudentChapter.getData().getStatus() < uploadChatBean.getDanStatus()) {
                            // 掉段位
                            aiuiInit.setDanStatusAnimation(data.getStatus(), data.getScore());
                            refreshChapterAdapter(chapterList, data.getStatus());
                        } else {
                            // 原地踏步
                            aiuiInit.setMathStatus(data.getStatus(), data.getScore());
                        }
                        uploadChatBean.setDanStatus(data.getStatus());
                    }
                } else {
                    ToastUtils.showShort(aiStudentChapter.getMsg());
                }
            }
        });
    }

    /**
     * 通知后台章节学习状态
     */
    private void setStudyStatus(int status) {
        // Reports book, chapter, current session, type and status. On code 200, only modes 1, 2
        // and 6 update the chapter list, which also appends the current session to that chapter.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", uploadChatBean.getBookId());
        jsonObject.addProperty("chapterId", uploadChatBean.getChapterId());
        jsonObject.addProperty("sessionId", uploadChatBean.getSessionId());
        jsonObject.addProperty("type", mAIType.getType());
        jsonObject.addProperty("status", status);
        OkGoUtils.postJson(UrlUtil.setAiStudy, jsonObject.toString(), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) return;
                BaseResponseBean baseResponseBean = GsonUtils.fromJson(result, BaseResponseBean.class);
                if (baseResponseBean.getCode() == 200) {
                    // 只有语文汉字、语文课文、英语单词才点亮章节
                    if (mAIType.getId() == 1 || mAIType.getId() == 2 || mAIType.getId() == 6) {
                        if (chapterAdapter != null) {
                            refreshChapterAdapter(chapterList, status);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取试用次数并且提问
     */
    private void getTryoutNumber() {
        // loginOut handles an expired login. On the first call only the count is shown. VIP
        // remaining is vipTryoutNumber − useNumber, shown only when it is at or below toastNumber:
        // 10 − 8 = 2 with toastNumber 3 shows 2. Non-VIP always sees tryoutNumber − useNumber.
        // Later calls start a new session with the greeting.
        ApiHelper.fetchTryoutNumber(mAIType.getSubject().Id, mAIType.getType(), this::loginOut, dataBean -> {
            if (isFirst) {
                isFirst = false;
                if (Helper.ISVIP) {
                    int number = dataBean.getVipTryoutNumber() - dataBean.getUseNumber();
                    if (number <= dataBean.getToastNumber()) {
                        ShowToast("今日剩余次数：" + number);
                    }
                } else {
                    ShowToast("剩余免费体验次数：" + (dataBean.getTryoutNumber() - dataBean.getUseNumber()));
                }
            } else {
                uploadChatBean.setFile(""); // 开启新的会话时不需要，所以先置空
                postAIChat("");// 开启新的会话
                appendChatMessage(new AIChatBean(0, 1, getString(R.string.ai_first_message)));
            }
        });
    }

    /**
     * 刷新章节列表-主要是操作成功后的点亮章节状态
     */
    private void refreshChapterAdapter(List<ChapterListBean.DataBean> list, int status) {
        // Walks the list and every child list. Each chapter whose id equals the current chapter id
        // gets the status, and the current session is added to its comma-separated session ids:
        // "a" plus "b" becomes "a,b". The adapter is notified at each recursion level.
        if (list == null) return;
        list.forEach(e -> {
            if (Objects.equals(uploadChatBean.getChapterId(), e.getChapterId())) {
                e.setStatus(status);
                if (StringHelper.IsNullString(e.getSessionIds())) {
                    e.setSessionIds(uploadChatBean.getSessionId());
                } else {
                    e.setSessionIds(e.getSessionIds() + "," + uploadChatBean.getSessionId());
                }
            }
            if (e.getChildren() != null && e.getChildren().size() > 0) {
                refreshChapterAdapter(e.getChildren(), status);
            }
        });

        if (chapterAdapter != null) chapterAdapter.notifyDataSetChanged();
    }

    /**
     * 发送文本消息
     */
    private void sendMessage(String content, String texts) {
        // Appends two bubbles: the student's text and an AI placeholder. The placeholder is the
        // last bubble the typing effect writes into and the text that click guards compare with.
        // The input is cleared before posting, and the file field is emptied so no earlier image
        // is resent.
        if (StringHelper.IsNullString(content)) {
            ShowToast(getString(R.string.please_enter_the_content));
            return;
        }
        uploadChatBean.setFile(""); // 发送文本消息时无需上传文件，所以要置空
        List<AIChatBean> appendMessages = new ArrayList<>();
        appendMessages.add(new AIChatBean(1, 1, content));
        appendMessages.add(new AIChatBean(0, 1, texts));
        appendChatMessages(appendMessages);
        mBinding.etContent.setText("");
        postAIChat(content);
        KeyboardUtils.hideSoftInput(mBinding.etContent);
    }

    /**
     * 请求SSE发送消息
     */
    private void postAIChat(String content) {
        // Each request starts a new reply buffer and clears isFinish. disconnectSSE closes the
        // previous stream and also stops speech and typing, so two replies never write into the
        // chat at once.
        currentMessage = new StringBuffer();
        isFinish = false;
        disconnectSSE();
        uploadChatBean.setContent(content); // 上传内容
        LogUtil.e("dbg----sse----uploadBean:" + GsonUtils.toJson(uploadChatBean));

        AIHelper.connectAI(sseClientUtil, uploadChatBean, new AIConnectListener() {
            @Override
            public void onOpen() {
                // Only while isFirst is still true, the tryout lookup runs on open to show the
                // remaining count once.
                if (isFirst) {
                    // 获取试用次数
                    getTryoutNumber();
                }
                // Ends the previous typing run and resets the TTS queue to "nothing played" before
                // the adapter prepares typing data for the new reply.
                chatFinish(); // 结束上一次对话的打字机文字
                // 打字机播报
                ttsPlayPosition = -1; // 设置播报位置
                ttsTexts.clear();

                isChatting = true;
                if (chatAdapter != null) {
                    chatAdapter.initTypingTextData();
                }
            }

            @Override
            public void onMessage(String text) {
                try {
                    // Each event is a JSON object. Its content is the text chunk, and its
                    // sessionId overwrites the request's session so the next message continues the
                    // same server session. optString yields "" when a key is missing.
                    JSONObject jsonObject = new JSONObject(text); // 反序列化
                    String value = jsonObject.optString("content");
                    LogUtil.e("ggg----onMessage---" + value);
                    uploadChatBean.setSessionId(jsonObject.optString("sessionId"));

                    // Mode 1 treats a buffer that already holds the photo phrase as finished: this
                    // chunk is displayed but not buffered, and the retry and photo buttons are
                    // shown. Otherwise the chunk is buffered. The received phrase hides the photo
                    // button and reports status 1, and the photo phrase shows the retry UI.
                    if (mAIType.getId() == 1) {
                        isFinish = currentMessage.toString().contains("拍照/上传图片"); // 重新生成的消息不拼接
                        if (isFinish) {
                            UIThreadExecutor.runOnUiThread(() -> {
                                mBinding.ivLoading.setVisibility(View.GONE);
                                mBinding.aiLoadingLottie.setVisibility(View.GONE);
                                mBinding.llLoading.setVisibility(View.VISIBLE);
                                mBinding.tvLoading.setText(getString(R.string.text_again));
                                mBinding.llTakePicture.setVisibility(View.VISIBLE);
                            });
                        } else {
                            currentMessage.append(value);
                            UIThreadExecutor.runOnUiThread(() -> {
                                if (currentMessage.toString().contains("听写内容已收到")) {
                                    mBinding.llTakePicture.setVisibility(View.GONE);
                                    setStudyStatus(1);
                                } else if (currentMessage.toString().contains("拍照/上传图片")) {
                                    mBinding.ivLoading.setVisibility(View.GONE);
                                    mBinding.aiLoadingLottie.setVisibility(View.GONE);
                                    mBinding.llLoading.setVisibility(View.VISIBLE);
                                    mBinding.tvLoading.setText(getString(R.string.text_again));
                                    mBinding.llTakePicture.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        // Mode 1 text goes through textReplaceAll before display, while the raw
                        // chunk is kept in the buffer for marker checks.
                        addChatText(StringHelper.textReplaceAll(value));
                    } else if (mAIType.getId() == 6) {
                        // Until the dictation end flag appears, letters are masked so the word is
                        // not revealed. A chunk "apple" shows as "-----". Text is shown unmasked
                        // once the buffer holds a correction phrase and not yet the next-word
                        // phrase. After the end flag, chunks show raw, the panel offers retry and
                        // status 1 is reported.
                        isFinish = currentMessage.toString().contains(getString(R.string.english_dictate_end_flg)); // 重新生成的消息不拼接
                        if (!isFinish) {
                            currentMessage.append(value);
                            if ((currentMessage.toString().contains("正确的单词拼写是") || currentMessage.toString().contains("正确答案")) && !currentMessage.toString().contains("下一个单词")) {
                                addChatText(value); // 原样添加文本
                            } else {
                                String replacedMessage = value.replaceAll("[a-zA-Z]", "-"); // 隐藏字母
                                addChatText(replacedMessage);
                            }
                        } else {
                            if (mBinding.tvImReady.getText().toString().equals(getString(R.string.im_ready))) {
                                UIThreadExecutor.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mBinding.tvImReady.setText(getString(R.string.text_again));
                                        mBinding.clEnPrepare.setVisibility(View.VISIBLE);
                                        mBinding.mLlContent.setVisibility(View.INVISIBLE);
                                    }
                                });
                            }
                            addChatText(value);
                            setStudyStatus(1); // 完成听写，调用接口
                        }
                    } else {
                        addChatText(value);
                    }

                    // 满300个字符分段加入语音播报
                    if (tmpText.length() < 300) {
                        tmpText += StringHelper.textReplace(value);
                    } else {
                        tmpText += value;
                        ttsTexts.add(StringHelper.textReplace(tmpText));
                        tmpText = "";
                    }

                    // Starts playback with the first queued segment while speech is on and nothing
                    // of this reply has played. onEngineStop chains the rest.
                    if (isTTS && ttsTexts.size() > 0 && ttsPlayPosition == -1) {
                        if (ttsUtil != null) {
                            ttsPlayPosition++;
                            ttsUtil.play(ttsTexts.get(ttsPlayPosition));
                        }
                    }
                    // Reports chapterStatus once per reply, on the first chunk. Arithmetic is
                    // excluded because it tracks progress through refreshDanStatus.
                    if (mAIType.getId() != 10 && refreshData) {
                        refreshData = false;
                        setStudyStatus(chapterStatus); // 对话之后刷新章节数据
                    }
                } catch (JSONException e) {
                    // A chunk that is not valid JSON is skipped, and the stream keeps running.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

                // Queues whatever is left in tmpText, even "", as the final segment. onEngineStop
                // refuses to play an empty next segment, which ends the chain there.
                LogUtil.e("ggg----onFinish===" + tmpText);
                if (chatAdapter != null) {
                    // 清空打字机文字
                    chatAdapter.cleanText();
                }

                chatFinish(); // 对话完成
                isChatting = false;
                refreshData = true;
                ttsTexts.add(StringHelper.textReplace(tmpText));
                tmpText = "";
                typingTextChat();

                // A reply shorter than one segment was never queued mid-stream, so its playback
                // starts here at position 0.
                if (isTTS && ttsPlayPosition == -1 && ttsTexts.size() > 0) {
                    ttsPlayPosition = 0;
                    ttsUtil.play(ttsTexts.get(0));
                }
                // In the history-based modes, a streamed session id that differs from the selected
                // one means a new session was created. The history list is reloaded so it appears.
                if (!currentSessionId.equals(uploadChatBean.getSessionId()) && (mAIType.getId() == 3 || mAIType.getId() == 4 || mAIType.getId() == 5 || mAIType.getId() == 7 || mAIType.getId() == 8
                        || mAIType.getId() == 9 || mAIType.getId() == 11)) {
                    getHistoryList(false);
                }

                LogUtil.e("ggg---isButtonClick==" + isButtonClick + "chapterStatus==" + chapterStatus + "isFinish===" + isFinish);

                // In mode 2, the first button-driven reply on a chapter with status 0 shows a +3
                // points popup. It then marks the chapter studied so the award is not repeated.
                if (mAIType.getId() == 2 && isButtonClick && chapterStatus == 0) {
                    runOnUiThread(() -> AIHelper.showIntegralAnimationPopup(AILanguageActivity.this, "+3" + "积分", null));
                }

                if (mAIType.getId() == 2 && isButtonClick && chapterStatus == 0) {
                    chapterStatus = 1;
                    setStudyStatus(chapterStatus);
                } else if (mAIType.getId() == 6 && isFinish) {
                    getIntegral(true);
                } else if (mAIType.getId() == 1 && currentMessage.toString().contains("听写内容已收到")) {
                    mBinding.llTakePicture.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 延时5秒后获取积分
                            getIntegral(false);
                        }
                    }, 5 * 1000);
                }
            }

            @Override
            public void onFailure(okhttp3.Response response) {
                // The okhttp3 Response text contains "code=200" when the reply already arrived in
                // full. Only other failures write the server-error text into the last bubble.
                UIThreadExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // code=200时内容已显示完，不重复显示
                        if (response != null && !response.toString().contains("code=200")) {
                            // 错误的处理
                            chatAdapter.setLastTypingText(getString(R.string.server_exception));
                        }
                    }
                });
            }
        }, UrlUtil.aiChat);
    }

    /**
     * 启动打字机效果进行聊天
     */
    private void typingTextChat() {
        // Modes 1, 6 and 10 never show the interrupt button. Modes 4 and 9 hide their loading bar
        // while the button is up. The typing listener is registered on a worker thread.
        if (mAIType.getId() != 1 && mAIType.getId() != 6 && mAIType.getId() != 10) { // 汉字、单词听写、口算不显示打断按钮
            UIThreadExecutor.runOnUiThread(() -> {
                if (mAIType.getId() == 4 || mAIType.getId() == 9) {
                    mBinding.llLoading.setVisibility(View.GONE); // 英语作文、语文作文批改
                }
                mBinding.mLlInterrupt.setVisibility(View.VISIBLE);
            });
        }
        // 打字机的字是一个个逐字蹦的
        new Thread(new Runnable() {
            @Override
            public void run() {
                chatAdapter.startListenText(new IActionListener() {
                    @Override
                    public void doAction(View view, Object o, Object o1) {
                        // The second argument reports typing progress: 1 scrolls the chat 30 dp
                        // further, and 0 means the reply is fully typed.
                        if ((Integer) o1 == 1) {
                            mBinding.ryChat.smoothScrollBy(0, DeviceHelper.Dip2Px(AILanguageActivity.this, 30.0F));
                        }
                        if ((Integer) o1 == 0) {
                            isChatting = false;

                            // When mode 1 finishes typing with the prepare button hidden and no
                            // end state: the received phrase offers retry and hides the photo
                            // button. A reply without the photo phrase advances AIUIInit to its
                            // next step. Mode 10 re-checks the Dan status.
                            if (mAIType.getId() == 1 && mBinding.tvPrepare.getVisibility() != View.VISIBLE && !isFinish) {
                                String textViewLastText = getLastChatText();
                                if (textViewLastText.contains("听写内容已收到")) {
                                    mBinding.ivLoading.setVisibility(View.GONE);
                                    mBinding.tvLoading.setText(getString(R.string.text_again));
                                    mBinding.llLoading.setVisibility(View.VISIBLE);
                                    mBinding.llTakePicture.setVisibility(View.GONE);
                                } else if (!textViewLastText.contains("拍照/上传图片")) {
                                    LogUtil.e("ggg---showNext");
                                    aiuiInit.showNext();
                                }
                            } else if (mAIType.getId() == 10) {
                                // 数学算数接入Dan数据刷新接口
                                refreshDanStatus();
                            }

                            // Mirrors the start of typingTextChat: the interrupt button hides
                            // again and modes 4 and 9 get their loading bar back.
                            if (mAIType.getId() != 1 && mAIType.getId() != 6 && mAIType.getId() != 10) { // 汉字、单词听写、口算不显示打断按钮
                                UIThreadExecutor.runOnUiThread(() -> {
                                    mBinding.mLlInterrupt.setVisibility(View.GONE);
                                    if (mAIType.getId() == 4 || mAIType.getId() == 9) {
                                        mBinding.llLoading.setVisibility(View.VISIBLE); // 英语作文、语文作文批改
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 添加文本
     */
    private void addChatText(String value) {
        // Stream callbacks call this, so the adapter update is posted to the UI thread.
        runOnUiThread(() -> {
            if (chatAdapter != null) chatAdapter.setTexts(value);
        });
    }

    /**
     * 完成一次对话
     */
    private void chatFinish() {
        // Posted to the UI thread for the same reason as addChatText. It marks the current reply
        // finished in the adapter.
        runOnUiThread(() -> {
            if (chatAdapter != null) chatAdapter.setFinish(true);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the crop screen's result with RESULT_OK and a non-blank "result_path" is handled.
        // Decoding and compressing run on a worker thread behind a loading dialog. When
        // compressAndSaveBitmap reports failure, the dialog closes and an upload-failed toast
        // appears.
        if (requestCode == CommonCropImageActivity.REQUEST_CODE) { // 拍照/选图返回
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    String imgPath = data.getStringExtra("result_path");
                    if (!StringHelper.IsNullString(imgPath)) {
                        try {
                            Loading("上传中...", R.drawable.icon_loading_load, true, false);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);// 获取图片资源
                                    LogUtil.e("dbg---pic:" + imgPath);
                                    boolean compressAndSaveBitmap = PhotoUtil.compressAndSaveBitmap(imgPath, bitmap, 200f, 70);
                                    if (compressAndSaveBitmap) {
                                        uploadImage(imgPath);
                                    } else {
                                        LoadingDismiss();
                                        ShowToast("上传失败");
                                    }
                                }

                                // Sends the picture by putting its path into uploadChatBean's file
                                // field and posting empty content. Image bubble first, then after
                                // 1 s the thinking placeholder and the request, so the placeholder
                                // is the last bubble the reply types into.
                                private void uploadImage(String imgPath) {
                                    UIThreadExecutor.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadingDismiss();

                                            // 添加图片消息
                                            appendChatMessage(new AIChatBean(1, 2, imgPath));
                                            // 添加思考中消息
                                            mBinding.ryChat.postDelayed(() -> {
                                                appendChatMessage(new AIChatBean(0, 1, getString(R.string.ai_thinking)));
                                                // 上传图片，text发空
                                                uploadChatBean.setFile(imgPath);
                                                postAIChat("");
                                            }, 1000);
                                        }
                                    });
                                }
                            }).start();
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
        super.onDestroy();
        // The flag is raised before speech stops, so onEngineStop callbacks fired by stopping do
        // not chain another segment. The queue and position are reset and the engines released.
        isTTSUninitEngine = true;
        disconnectSSE();
        if (ttsUtil != null) {
            ttsUtil.stop();
            ttsUtil.uninitEngine();
        }
        if (asrUtil != null) asrUtil.uninitEngine();
        if (sseClientUtil != null) sseClientUtil.disconnect();
        tmpText = "";
        ttsPlayPosition = -1;
        ttsTexts.clear();
        ttsUtil = null;
        asrUtil = null;
        sseClientUtil = null;
    }

    @Override
    public void onASRCallBack(String asrText) {
        // Keeps only the latest recognized text. onAsrStop decides whether it is sent.
        this.asrText = asrText;
    }

    @Override
    public void onAsrConnect() {
    }

    @Override
    public void onAsrStart() {
    }

    @Override
    public void onAsrStop() {
        // Runs on the UI thread because it ends in sendMessage. If the student said nothing,
        // asrText is "" and sendMessage only shows its please-enter toast.
        UIThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 发送文本
                if (!isAsrCancel) {
                    sendMessage(asrText, getString(R.string.ai_thinking));
                }
                asrText = "";
                isAsrCancel = false;
            }
        });
    }

    @Override
    public void onAsrError(String errString) {

    }

    @Override
    public void onEngineStart() {
        LogUtil.e("dbg----tts----引擎启动");
    }

    @Override
    public void onEngineStop() {
        LogUtil.e("dbg----tts----播放空闲");
        // Chains playback: if the next queued segment exists and is not empty, the position is
        // advanced and that segment played on a new thread. With queue [a, b] and position 0, b
        // plays at position 1. Then position 1 equals size − 1 and the chain stops.
        if (isTTSUninitEngine) return;

        if (ttsUtil != null) {
            if (ttsPlayPosition < ttsTexts.size() - 1 && !ttsTexts.get(ttsPlayPosition + 1).isEmpty()) {
                // 播放下一个
                new Thread(() -> {
                    if (isTTSUninitEngine) return;
                    if (ttsUtil != null) {
                        if ((++ttsPlayPosition) < ttsTexts.size()) { // 判断是否播放完
                            ttsUtil.play(ttsTexts.get(ttsPlayPosition));
                        }
                    }
                }).start();

            }
        }
    }

    @Override
    public void onSynthestsBegin() {
        LogUtil.e("dbg----tts----合成开始");
    }

    @Override
    public void onSynthestsEnd() {
        LogUtil.e("dbg----tts----合成结束");
    }

    @Override
    public void onPlayStart() {
        LogUtil.e("dbg----tts----播放开始");
        // Speaking animation runs only while a segment is playing, and onPlayStop stops it.
        aiuiInit.playSexLottie();
    }

    @Override
    public void onPlayStop() {
        LogUtil.e("dbg----tts----播放结束：" + ttsPlayPosition + "    " + ttsTexts.size());
        aiuiInit.stopSexLottie();
    }

    @Override
    public void onError(String errMsg) {
        LogUtil.e("dbg----tts----播放错误：" + errMsg);
    }

    @Override
    public void onPlayProgress(float progress) {

    }

    /**
     * 断开Sse连接
     */
    private void disconnectSSE() {
        // Closes the stream, stops speech and stops typing. postAIChat calls it before each
        // request, and interrupt, history selection and onDestroy call it too.
        if (sseClientUtil != null) sseClientUtil.disconnect();
        if (ttsUtil != null) ttsUtil.stop();
        stopTypingText();
    }

    /**
     * 停止打字机效果
     */
    private void stopTypingText() {
        // Marks the reply finished and disconnected before stopping the typing, and re-enables the
        // once-per-reply status report. Because postAIChat calls this through disconnectSSE, mode
        // 10 re-checks its Dan status at every send as well.
        if (chatAdapter != null) {
            chatFinish(); // 结束当前对话
            chatAdapter.setDisConnect(true);
            chatAdapter.stopTypingText();
        }
        refreshData = true;
        aiuiInit.stopSexLottie();
        if (mAIType.getId() == 10) {
            // 数学算数接入Dan数据刷新接口
            refreshDanStatus();
        }
    }

    /**
     * isTTSUninitEngine blocks playback chaining after destroy. tmpText is the segment being
     * collected. ttsPlayPosition −1 means nothing of the current reply has played yet. ttsTexts is
     * the queue of segments to speak.
     */
    private boolean isTTSUninitEngine = false;
    private String tmpText = "";
    private int ttsPlayPosition = -1;
    private List<String> ttsTexts = new ArrayList<>();
    /**
     * Quick-reply buttons from modes 2 and 3. They are refused while the greeting or thinking
     * placeholder is the last bubble. Otherwise they send the button text and set isButtonClick
     * for the mode 2 points check in onFinish.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            if (ClickUtils.isMultiClickClick(AILanguageActivity.this)) { // 防止多次点击
                String textViewLastText = getLastChatText();
                if (textViewLastText.equals(getString(R.string.ai_first_message))) {
                    AILanguageActivity.this.ShowToast(getString(R.string.ai_first_message));
                    return;
                } else if (textViewLastText.equals(getString(R.string.ai_thinking))) {
                    AILanguageActivity.this.ShowToast(getString(R.string.ai_thinking));
                    return;
                }

                String data = (String) adapter.getItem(position);
                if (chatAdapter != null)
                    sendMessage(data, getString(R.string.ai_thinking));

                isButtonClick = true;
            }
        }
    };

    private void getHistoryList(boolean isNew) {
        // Rebuilds the history list as dated groups: today, seven days and thirty days. Each
        // non-empty group is a header row of item type 0 followed by its records. Any failure
        // while parsing shows a network toast.
        OkGoUtils.get(UrlUtil.getHistoryList + "?subject=" + mAIType.getSubject().Id + "&type=" + mAIType.getType(), null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) return;
                try {
                    AIHistoryListBean aiHistoryListBean = GsonUtils.fromJson(result, AIHistoryListBean.class);// AI历史记录Bean
                    if (aiHistoryListBean.getCode() == 200) {
                        historyRecordBeanList.clear();
                        if ((aiHistoryListBean.getData().getToday() != null && aiHistoryListBean.getData().getToday().size() > 0)) {
                            historyRecordBeanList.add(new AIHistoryRecordBean(0, "今天"));
                            historyRecordBeanList.addAll(aiHistoryListBean.getData().getToday());
                        }
                        if ((aiHistoryListBean.getData().getSevenDays() != null && aiHistoryListBean.getData().getSevenDays().size() > 0)) {
                            historyRecordBeanList.add(new AIHistoryRecordBean(0, "7天"));
                            historyRecordBeanList.addAll(aiHistoryListBean.getData().getSevenDays());
                        }
                        if ((aiHistoryListBean.getData().getThirtyDays() != null && aiHistoryListBean.getData().getThirtyDays().size() > 0)) {
                            historyRecordBeanList.add(new AIHistoryRecordBean(0, "30天"));
                            historyRecordBeanList.addAll(aiHistoryListBean.getData().getThirtyDays());
                        }

                        if (isNew) {
                            // Only modes 5 and 11 resume on first load. They open the first
                            // non-header record and mark it selected, and open a new chat when the
                            // list came back completely empty. Later loads only restore the
                            // selection from currentSessionId.
                            if (mAIType.getId() == 5 || mAIType.getId() == 11) {
                                // 过滤掉日期标题项（ItemType为0），加载最新一条历史聊天记录
                                // 如果一条记录都没有就要发第一次信息
                                if (historyRecordBeanList != null && historyRecordBeanList.size() > 0) {
                                    List<AIHistoryRecordBean> itemsToShow = historyRecordBeanList.stream().filter(item -> item.getItemType() != 0).collect(Collectors.toList());
                                    if (itemsToShow.size() > 0) {
                                        currentSessionId = itemsToShow.get(0).getSessionId();
                                        getChatList(itemsToShow.get(0).getSessionId(), false);
                                    }

                                    // 历史记录设置选中
                                    historyRecordBeanList.forEach(e -> {
                                        if (e.getSessionId().equals(currentSessionId))
                                            e.setSelect(true);
                                    });
                                } else {
                                    openNewChat();
                                }
                            }
                        } else {
                            // 历史记录设置选中
                            historyRecordBeanList.forEach(e -> {
                                if (e.getSessionId().equals(currentSessionId)) e.setSelect(true);
                            });
                        }

                        if (historyRecordAdapter != null)
                            historyRecordAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(aiHistoryListBean.getMsg());
                    }
                } catch (Exception e) {
                    ShowToast("网络异常");
                    e.printStackTrace();
                }
            }
        });
    }

    private void getIntegral(boolean isFinish) {
        // Asks for points earned in the current session. When data is positive, a popup shows
        // "+n". Modes 10 and 8 close the page after the popup's action when isFinish is set, and
        // also close at once when there are no points or parsing fails.
        OkGoUtils.get(UrlUtil.getIntegral + "?sessionId=" + uploadChatBean.getSessionId(), null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("code") == 200 && jsonObject.optInt("data") > 0) {
                        if (mAIType.getId() == 10 || mAIType.getId() == 8) {
                            // AI口算、AI外教需要点击积分动画后再关闭AI对话页面
                            AIHelper.showIntegralAnimationPopup(AILanguageActivity.this, "+" + jsonObject.optInt("data") + "积分", new IActionListener() {
                                @Override
                                public void doAction(View view, Object o, Object o1) {
                                    if (isFinish) finish();
                                }
                            });
                        } else {
                            AIHelper.showIntegralAnimationPopup(AILanguageActivity.this, "+" + jsonObject.optInt("data") + "积分", null);
                        }
                    } else {
                        // 没有积分时直接关闭即可，不需要提示
                        if (mAIType.getId() == 10 || mAIType.getId() == 8) {
                            if (isFinish) finish();
                        }
                    }
                } catch (Exception e) {
                    if (mAIType.getId() == 10 || mAIType.getId() == 8) {
                        if (isFinish) finish();
                    } else {
                        ShowToast("网络异常");
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    private void getChatList(String sessionIds, boolean isNew) {
        // Loads one page (page 1, 50 records) for the given session ids, which may be a
        // comma-separated list built by refreshChapterAdapter. Blank ids are left out of the URL.
        String baseUrl = UrlUtil.getChatList + "?current=" + current + "&size=" + size;

        // 添加sessionIds参数，如果sessionIds有值，则加入到URL中
        if (!StringHelper.IsNullString(sessionIds)) {
            baseUrl += "&sessionIds=" + sessionIds;
        }

        OkGoUtils.get(baseUrl, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) return;
                try {
                    AIChatHistoryListBean listBean = GsonUtils.fromJson(result, AIChatHistoryListBean.class);// AI聊天记录Bean
                    if (listBean.getCode() == 200 && listBean.getData() != null) {
                        List<AIChatBean> recordList = listBean.getData().getRecords();
                        if (recordList == null) {
                            recordList = new ArrayList<>();
                        }
                        // Once the records are shown, modes other than 5 and 11 always clear the
                        // session id and open a new chat below them. Modes 5 and 11 do the same
                        // when isNew is set, and otherwise continue the loaded session.
                        replaceChatMessages(recordList, () -> {
                            if (mAIType.getId() != 5 && mAIType.getId() != 11) {
                                uploadChatBean.setSessionId("");
                                openNewChat();
                                return;
                            }
                            if (isNew) {
                                uploadChatBean.setSessionId("");
                                openNewChat();
                            } else {
                                uploadChatBean.setSessionId(sessionIds);
                            }
                        });
                    } else {
                        // A non-200 response or missing data follows the same routing as success,
                        // but with no records shown, and then the server message is toasted.
                        if (mAIType.getId() != 5 && mAIType.getId() != 11) {
                            uploadChatBean.setSessionId("");
                            openNewChat();
                        } else {
                            if (isNew) {
                                uploadChatBean.setSessionId("");
                                openNewChat();
                            } else {
                                uploadChatBean.setSessionId(sessionIds);
                            }
                        }
                        ToastUtils.showShort(listBean.getMsg());
                    }
                } catch (Exception e) {
                    ShowToast("网络异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a transport error the session id is cleared and a new chat is opened.
                if (mAIType.getId() != 5 || mAIType.getId() != 12) {
                    uploadChatBean.setSessionId("");
                    openNewChat();
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Arithmetic and the foreign-teacher mode run getIntegral with isFinish true, which closes
        // the page itself after any points popup. Other modes go back normally.
        if (mAIType.getId() == 10 || mAIType.getId() == 8) {
            // AI口算、AI外教按下返回需要执行一次积分接口再关闭AI对话
            getIntegral(true);
        } else {
            super.onBackPressed();
        }
    }
}
