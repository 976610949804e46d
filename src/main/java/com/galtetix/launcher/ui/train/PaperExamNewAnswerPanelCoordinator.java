/*
 * Drives the answer area under the question pager: when the pager lands on a new question it saves
 * the one being left and rebuilds the area as a web choice view, a true/false list, a blank-input
 * list, up to five pages of handwriting paper with photos as the alternative, or the English
 * written-expression input. Answers are kept on the session ViewModel's item objects; the adapters
 * edit those objects in place, syncChildQuesJson and saveUserJson push them on, and
 * setFragmentBlankValue mirrors each value into the question stem of the matching
 * PaperExamNewFragment. Local handwriting and photos are uploaded to object storage, and
 * handwriting images are sent to the model-call endpoint to be read as text. On the last question
 * all uploads finish before the activity's submit handler runs. The fields panelPosition,
 * inputType, currentPicPage, isUsePic and pendingPhotoBlankSeq hold per-question state and are
 * shared by all of these paths.
 */
package com.galtetix.launcher.ui.train;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.bean.ModelCallRequest;
import com.galtetix.launcher.bean.ModelCallResponse;
import com.galtetix.launcher.databinding.ActivityPaperexamNewBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.AiIdentifyingPopup;
import com.galtetix.launcher.popupwindow.Cate6SubmitLoadingPopup;
import com.galtetix.launcher.popupwindow.ExamDownloadPopup;
import com.galtetix.launcher.ui.camera.CommonCropImageActivity;
import com.galtetix.launcher.ui.train.adapter.HomeWorkPicAdapter;
import com.galtetix.launcher.ui.train.adapter.InputAnswerAdapter;
import com.galtetix.launcher.ui.train.adapter.JudgmentAdapter;
import com.galtetix.launcher.ui.train.adapter.PaperExamSeqAdapter;
import com.galtetix.launcher.ui.train.util.ExamHelper;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamNewSessionViewModel;
import com.galtetix.launcher.ui.train.widget.NoteView;
import com.galtetix.launcher.ui.train.widget.NoteViewNew;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.Constants;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.GlideEngine;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.MaxLengthToastFilter;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.PhotoUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.widget.MeSandboxFileEngine;
import com.galtetix.launcher.widget.dialog.PhotoTypeSelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer panel of {@link PaperExamNewActivity}: sets up the panel under the question pager for
 * the question shown (choice options in the WebView, blank inputs, true/false rows, handwriting
 * paper with photo upload, or the English written-expression input), keeps the answers in the
 * session ViewModel's items, uploads handwriting and photos, runs handwriting recognition, and
 * moves between questions and to submit.
 */
public class PaperExamNewAnswerPanelCoordinator {
    /**
     * Dialog fragments are shown under these tags and later found by the same tags, in
     * findActivePaperWritingFragment and the guard in openHandwritingMagnify, so the show call and
     * the lookup must use the same string.
     */
    private static final String WRITING_FRAGMENT_TAG = "PaperWritingFragment";
    private static final String MAGNIFY_FRAGMENT_TAG = "PaperHandwritingMagnifyFragment";
    /** 手写纸最多 5 页 */
    private static final int MAX_PIC_PAGE = 5;

    /**
     * Collaborators passed in by the constructor; fragments is indexed by pager position, and
     * getFragment checks the bounds before using it.
     */
    private final PaperExamNewActivity activity;
    private final ActivityPaperexamNewBinding mViewBinding;
    private final PaperExamNewSessionViewModel mViewModel;
    private final List<BaseFragment> fragments;
    private final PaperExamSeqAdapter seqAdapter;

    /**
     * Non-null only while the current question shows the blank-input panel. setupPanel sets it to
     * null on every question, and many handlers use the null check to tell which kind of panel is
     * active.
     */
    private InputAnswerAdapter inputAnswerAdapter;
    /**
     * Non-null only while the true/false panel is shown; onBlankIndexClicked checks it before
     * inputAnswerAdapter, so stem clicks go to the judgment rows first.
     */
    private JudgmentAdapter judgmentAdapter;
    /**
     * Created once in initPicAdapter over picList, and bound to rvAnswerImg again whenever a
     * handwriting-paper question shows photos.
     */
    private HomeWorkPicAdapter picAdapter;
    /**
     * Photo answers of the current handwriting-paper question, kept in step with that item's
     * userAnswer list; cleared by setupHandwritingPaperPanel and by the first photo of a question.
     */
    private final List<String> picList = new ArrayList<>();
    /**
     * Seq of the sub-question that true/false picks are written to; set from the first shown blank
     * when the panel is built and replaced by the stem index the user taps.
     */
    private int judgmentSeq = 1;
    /** 填空作答方式：键盘 SUB_INPUT_TYPE1 / 手写 SUB_INPUT_TYPE2 */
    private int inputType = Constants.SUB_INPUT_TYPE1;
    /** 当前手写纸页码，从 1 开始 */
    private int currentPicPage = 1;
    /** 当前题是否以照片作答 */
    private boolean isUsePic = false;
    /** 已搭建答题区的题目下标，-1 表示尚未搭建 */
    private int panelPosition = -1;
    /** 等待拍照结果的填空 seq，-1 表示拍照用于整题作答 */
    private int pendingPhotoBlankSeq = -1;

    /**
     * submitLoadingPopup is created fresh on each show and set to null on dismiss;
     * examDownloadPopup is created on first use and then reused.
     */
    private Cate6SubmitLoadingPopup submitLoadingPopup;
    private AiIdentifyingPopup aiIdentifyingPopup;
    private ExamDownloadPopup examDownloadPopup;

    /**
     * Only stores references. picAdapter and all listeners are created in setupInteractables, so
     * that method has to run before any panel that shows photos is built.
     */
    public PaperExamNewAnswerPanelCoordinator(PaperExamNewActivity activity,
                                              ActivityPaperexamNewBinding binding,
                                              PaperExamNewSessionViewModel viewModel,
                                              List<BaseFragment> fragments,
                                              PaperExamSeqAdapter seqAdapter) {
        this.activity = activity;
        this.mViewBinding = binding;
        this.mViewModel = viewModel;
        this.fragments = fragments;
        this.seqAdapter = seqAdapter;
    }

    /**
     * 绑定答题区按钮、键盘与 H5 点击回调。
     */
    public void setupInteractables() {
        // The activity is the click listener for each of these views, and onClick in this class
        // tells them apart by reference, so a view added here also needs a branch there.
        View[] clickViews = new View[]{
                mViewBinding.ivUploadImage, mViewBinding.llEraser, mViewBinding.llWrite,
                mViewBinding.tvClean, mViewBinding.ivAnswerPre, mViewBinding.ivAnswerNext,
                mViewBinding.tvPre, mViewBinding.llNext, mViewBinding.tvDownload,
                mViewBinding.llWriteInput, mViewBinding.llKeyboardInput, mViewBinding.ivClearWrite,
                mViewBinding.ivWritePre, mViewBinding.ivWriteNext, mViewBinding.ivKeyboardInput124,
                mViewBinding.ivHandwriting124, mViewBinding.ivTakePhoto124, mViewBinding.ivMagnify124,
                mViewBinding.tvStartRecognize, mViewBinding.llHandwritingAndTakePhoto,
                mViewBinding.tvAddArea
        };
        for (View view : clickViews) {
            view.setOnClickListener(activity);
        }
        // Creating the photo adapter here, before any question is shown, means a handwriting
        // question that already has photo answers has an adapter to bind.
        initPicAdapter();
        // The text watcher is added once for the whole session, but it only writes answers while
        // the current question is a written-expression question.
        bindWritingKeyboardInput();

        // 点击题干中的填空序号
        mViewModel.getClickIndexLiveData().observe(activity, index -> {
            if (index != null) {
                onBlankIndexClicked(index);
            }
        });
        // 点击题干中的解答区
        mViewModel.getOnQuizPutTagJdLiveData().observe(activity, seq -> {
            if (seq != null) {
                onJdAreaClicked(seq);
            }
        });

        // A height of zero or less means the soft keyboard has closed; the selected blank row is
        // then cleared so no row stays highlighted without a keyboard.
        KeyboardUtils.registerSoftInputChangedListener(activity, height -> {
            // 软键盘收起时取消选中的输入框
            if (inputAnswerAdapter != null && height <= 0) {
                inputAnswerAdapter.setSelectPosition(-1);
                inputAnswerAdapter.notifyDataSetChanged();
            }
        });
        // The confirm key on the custom keyboard closes both keyboards; on panels without blank
        // inputs the adapter is null and only the keyboards are hidden.
        mViewBinding.customKeyboardView.setSureOnClick(view -> {
            hideCustomKeyboard();
            KeyboardUtils.hideSoftInput(activity);
            if (inputAnswerAdapter == null) return;
            inputAnswerAdapter.setSelectPosition(-1);
            inputAnswerAdapter.notifyDataSetChanged();
        });
        // The system keyboard is opened on the same EditText that the custom keyboard was typing
        // into, and then the custom keyboard is hidden.
        mViewBinding.tvKeyboardMore.setOnClickListener(v -> {
            // 切换为系统键盘
            KeyboardUtils.showSoftInput(mViewBinding.customKeyboardView.getTargetEditText());
            hideCustomKeyboard();
        });
        mViewBinding.customKeyboardView.setCustomKeyboardListener(inputFormula -> {
        });
    }

    // ------------------------------------------------------------------ 题目切换

    /**
     * 翻到某题时搭建该题的答题区；离开上一题时先保存上一题的作答。
     */
    public void onQuestionPageScrolled(int position) {
        // Returns early when the position has no question or is already the built panel, so
        // repeated scroll callbacks for the same page neither save twice nor rebuild the panel.
        DetailsToPointBean.DataBean.ItemsBean item = mViewModel.getItem(position);
        if (item == null || item.getQues() == null || position == panelPosition) {
            return;
        }
        // The steps for the previous question must run before setupPanel: saveInputAnswer and
        // uploadWriteImage read the adapter and the canvas, and setupPanel replaces both. For
        // example, moving from question 2 to 3 uploads question 2's current paper page, syncs its
        // blanks, saves it, and refreshes its number in the sequence bar.
        int previous = panelPosition;
        if (previous >= 0) {
            // 手写纸在答题区切换前上传，此时画布仍是上一题的笔迹
            uploadWriteImage(previous, false);
            saveInputAnswer(previous);
            // 非进阶训练、非理科测评时保存上一题的作答
            mViewModel.saveUserJson(previous, null);
            refreshSeqStatus(previous);
        }
        // panelPosition is updated before the panel is built, so a second callback for the same
        // page during the build returns early.
        panelPosition = position;
        mViewModel.lastPosition = position;
        setupPanel(position, item);
    }

    /**
     * 题号栏点击：先上传并保存当前题，再切换。
     */
    public void switchQuestionFromSeq(int position) {
        // The current pager item is saved and its local blank images are uploaded before moving.
        // Its number in the sequence bar is refreshed after the move, so the bar shows the state
        // left behind.
        int current = mViewBinding.vpQues.getCurrentItem();
        leaveQuestion(current);
        mViewModel.selectQuestion(position);
        mViewBinding.vpQues.setCurrentItem(position, false);
        refreshSeqStatus(current);
    }

    /**
     * Negative positions, such as the -1 of a panel not yet built, are ignored, as is a missing
     * sequence adapter.
     */
    public void refreshSeqStatus(int position) {
        if (seqAdapter != null && position >= 0) {
            seqAdapter.refreshItemStatus(position);
        }
    }

    /** 离开当前题前上传并识别填空的手写图片；手写纸在翻页时上传 */
    private void leaveQuestion(int current) {
        // Runs with isSubmit false, so upload and recognition finish in the background and write
        // into the question's beans after the user has moved on.
        uploadAndRecognizeInputAnswerImages(current, false);
        saveInputAnswer(current);
    }

    /**
     * Resets all per-question state first: adapters, the judgment seq, the pending photo seq, and
     * keyboard and toolbar visibility. Then one panel is chosen: choice questions first, then
     * system-marked questions, and anything else gets handwriting paper.
     */
    private void setupPanel(int position, DetailsToPointBean.DataBean.ItemsBean item) {
        DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = item.getQues();
        int subject = mViewModel.getSubject();
        mViewModel.isFirstChange = false;
        mViewModel.isEnglishWrittenExpression = false;
        inputAnswerAdapter = null;
        judgmentAdapter = null;
        judgmentSeq = 1;
        pendingPhotoBlankSeq = -1;
        hideCustomKeyboard();
        mViewBinding.ivUploadImage.setVisibility(View.GONE);
        mViewBinding.constraint124.setVisibility(View.GONE);
        mViewBinding.llHandwritingAndTakePhoto.setVisibility(View.GONE);
        mViewBinding.tvSubjectiveIndex.setVisibility(View.GONE);
        // The download button is shown unless the exam type is 30; this method never hides it.
        if (mViewModel.getExamType() != 30) {
            mViewBinding.tvDownload.setVisibility(View.VISIBLE);
        }
        updateAddAreaVisibility(item);
        KeyboardUtils.hideSoftInput(activity);

        // Computed once; it chooses both the label of the last question's submit button and, for
        // system-marked questions, the written-expression panel.
        boolean writtenExpression = AppUtils.isEnglishWrittenExpression(subject, ques.getCate(), ques.getCateType());
        // 最后一题：下一题按钮变为提交
        if (position == mViewModel.getQuestionCount() - 1) {
            if (writtenExpression) {
                mViewBinding.tvNext.setText(activity.getString(R.string.text_submit_ai_correction));
                mViewBinding.ivAiCorrection.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.tvNext.setText("提交批改");
                mViewBinding.ivAiCorrection.setVisibility(View.GONE);
            }
        } else {
            mViewBinding.tvNext.setText("下一题");
            mViewBinding.ivAiCorrection.setVisibility(View.GONE);
        }

        // Choice questions and English system-marked questions are drawn as HTML in the WebView;
        // the HTML comes from the ViewModel's loadChoice or loadEnglishChoice.
        if (mViewModel.isChoiceQuestion(item)) {
            showWebPanel();
            activity.loadChoiceQuesHtml(mViewModel.loadChoice(item));
        } else if (mViewModel.isSystemCorrectMark(ques)) {
            if (writtenExpression) {
                setupWrittenExpressionPanel(position, item);
            } else if (AppUtils.isEnglish(subject, ques.getCate())) {
                showWebPanel();
                activity.loadChoiceQuesHtml(mViewModel.loadEnglishChoice(item));
            } else {
                mViewBinding.wvChoiceQues.setVisibility(View.GONE);
                mViewBinding.writeGroup.setVisibility(View.GONE);
                mViewBinding.writePaperGroup.setVisibility(View.GONE);
                mViewBinding.nvWrite.setVisibility(View.GONE);
                mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                // A cateType of 1 or a question that isSubEmptyType2 accepts gets the two-row
                // true/false list; every other system-marked question gets one input row per shown
                // blank.
                if (ques.getCateType() == 1 || mViewModel.isSubEmptyType2(ques)) {
                    setupJudgmentPanel(position, item);
                } else {
                    setupInputAnswerPanel(position, item);
                }
            }
        } else {
            // Matches isHandwritingPaperQuestion: neither a choice question nor system-marked.
            setupHandwritingPaperPanel(position, item);
        }
    }

    /**
     * Hides every other answer container so only the WebView holds the answer area.
     */
    private void showWebPanel() {
        mViewBinding.writeGroup.setVisibility(View.GONE);
        mViewBinding.writePaperGroup.setVisibility(View.GONE);
        mViewBinding.rvAnswerImg.setVisibility(View.GONE);
        mViewBinding.layoutWriteKeyboard.setVisibility(View.GONE);
        mViewBinding.nvWrite.setVisibility(View.GONE);
        mViewBinding.wvChoiceQues.setVisibility(View.VISIBLE);
    }

    /** 判断题：正确 / 错误两行，选中结果写入当前小题的 childUserJson */
    private void setupJudgmentPanel(int position, DetailsToPointBean.DataBean.ItemsBean item) {
        // Any value below 1 from findFirstShownBlankSeq becomes 1, so picks always go to a seq of
        // at least 1.
        mViewBinding.layoutWriteKeyboard.setVisibility(View.GONE);
        judgmentSeq = Math.max(1, mViewModel.findFirstShownBlankSeq(item.getChildQuesJson()));
        judgmentAdapter = new JudgmentAdapter();
        mViewBinding.rvAnswerImg.setLayoutManager(new LinearLayoutManager(activity));
        mViewBinding.rvAnswerImg.setAdapter(judgmentAdapter);
        // Row 0 is "正确" and row 1 is "错误"; restoreJudgmentSelection maps a stored answer back to a
        // row using these exact strings and this order.
        InputAnswerBean right = new InputAnswerBean();
        right.setChildUserJson("正确");
        InputAnswerBean wrong = new InputAnswerBean();
        wrong.setChildUserJson("错误");
        judgmentAdapter.addData(right);
        judgmentAdapter.addData(wrong);
        // The item is fetched again by the captured position, and judgmentSeq is read at click
        // time, so a stem tap that changed judgmentSeq sends the pick to that sub-question. The
        // pick is stored as input mode 1, mirrored into the stem and synced.
        judgmentAdapter.setOnItemClickListener((adapter, view, which) -> {
            DetailsToPointBean.DataBean.ItemsBean current = mViewModel.getItem(position);
            if (judgmentAdapter == null || current == null || current.getChildQuesJson() == null) {
                return;
            }
            InputAnswerBean picked = (InputAnswerBean) adapter.getItem(which);
            judgmentAdapter.setSelectPosition(which);
            judgmentAdapter.notifyDataSetChanged();
            InputAnswerBean target = mViewModel.findInputAnswerBySeq(current.getChildQuesJson(), judgmentSeq);
            if (target != null) {
                target.setChildUserJson(picked.getChildUserJson());
                target.setLastUserInputMode(1);
                setFragmentBlankValue(position, target.getSeq(), picked.getChildUserJson(), null);
                mViewModel.syncChildQuesJson(position, current.getChildQuesJson());
            }
        });
        restoreJudgmentSelection(item);
        // Answers saved earlier are shown in the stem again, because the fragment is not told
        // about them when the panel is rebuilt otherwise.
        if (item.getChildQuesJson() != null) {
            for (InputAnswerBean bean : item.getChildQuesJson()) {
                if (bean != null && !StringHelper.IsNullString(bean.getChildUserJson())) {
                    setFragmentBlankValue(position, bean.getSeq(), bean.getChildUserJson(), null);
                }
            }
        }
    }

    /**
     * Shows the stored answer of the judgmentSeq sub-question: "正确" selects row 0, "错误" row 1, and
     * null or any other text clears the selection (-1).
     */
    private void restoreJudgmentSelection(DetailsToPointBean.DataBean.ItemsBean item) {
        if (judgmentAdapter == null) {
            return;
        }
        InputAnswerBean bean = item.getChildQuesJson() != null
                ? mViewModel.findInputAnswerBySeq(item.getChildQuesJson(), judgmentSeq) : null;
        String answer = bean != null ? bean.getChildUserJson() : null;
        if ("正确".equals(answer)) {
            judgmentAdapter.setSelectPosition(0);
        } else if ("错误".equals(answer)) {
            judgmentAdapter.setSelectPosition(1);
        } else {
            judgmentAdapter.setSelectPosition(-1);
        }
        judgmentAdapter.notifyDataSetChanged();
    }

    /** 填空题：每个展示的小题一行，键盘或手写作答 */
    private void setupInputAnswerPanel(int position, DetailsToPointBean.DataBean.ItemsBean item) {
        // The panel is shown with the clear and handwriting controls; the adapter is told whether
        // the subject is math, which decides the keyboard used in focusEditText.
        DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = item.getQues();
        mViewBinding.layoutWriteKeyboard.setVisibility(View.VISIBLE);
        mViewBinding.groupClear.setVisibility(View.VISIBLE);
        mViewBinding.llWriteInput.setVisibility(View.VISIBLE);
        inputAnswerAdapter = new InputAnswerAdapter();
        inputAnswerAdapter.setMath(mViewModel.isMath());
        mViewBinding.rvAnswerImg.setLayoutManager(new LinearLayoutManager(activity));
        mViewBinding.rvAnswerImg.setAdapter(inputAnswerAdapter);

        List<InputAnswerBean> children = item.getChildQuesJson() != null ? item.getChildQuesJson() : new ArrayList<>();
        List<Integer> answersLength = ques.getAnswersLength();
        // The loop runs over the whole child list, including hidden and null entries, so
        // answersLength.get(j) pairs with the j-th child by list position, not by seq.
        for (int j = 0; j < children.size(); j++) {
            InputAnswerBean bean = children.get(j);
            if (bean == null) {
                continue;
            }
            bean.setExamId(mViewModel.getTrainingId());
            bean.setQuesId(ques.getQuesId());
            if (answersLength != null && j < answersLength.size()) {
                bean.setAnswersLength(answersLength.get(j));
            }
            com.galtetix.launcher.ui.train.util.TrainQues.SubQuesItemVo vo = mViewModel.findSubQuesItemVo(ques, bean.getSeq());
            if (vo != null) {
                bean.setSubInputType(vo.subInputType);
            }
        }
        // 隐藏（hasShow==0）的小题不列出，列表中的对象即题目的作答对象
        List<InputAnswerBean> shown = PaperExamSeqAdapter.filterShownChildBlanks(children);
        // 首个小题决定默认作答方式；文科班默认键盘
        if (SubjectBase.PJHCByGrade(Helper.grade) == 1 || shown.isEmpty()
                || shown.get(0).getSubInputType() != Constants.SUB_INPUT_TYPE2.intValue()) {
            inputType = Constants.SUB_INPUT_TYPE1;
        } else {
            inputType = Constants.SUB_INPUT_TYPE2;
        }
        // The input type is set before the list so rows bind in the right mode. When the type is
        // keyboard, setInputStyle also calls imageOCR, which uploads and reads any local
        // handwriting images still on the shown rows.
        inputAnswerAdapter.setInputType(inputType);
        inputAnswerAdapter.setList(shown);
        setInputStyle(inputType, false);

        inputAnswerAdapter.setOnItemClickListener((adapter, view, which) -> onInputRowClicked(which));
        // The emitted value is not used; the text is read from the selected row's bean, marked as
        // keyboard input (mode 1), mirrored into the stem, and counted in the sequence bar.
        inputAnswerAdapter.getInputLiveData().observe(activity, s -> {
            if (inputAnswerAdapter == null) {
                return;
            }
            int selected = inputAnswerAdapter.getSelectPosition();
            if (selected >= 0 && selected < inputAnswerAdapter.getData().size()) {
                InputAnswerBean bean = inputAnswerAdapter.getData().get(selected);
                bean.setLastUserInputMode(1);
                setFragmentBlankValue(position, bean.getSeq(), bean.getChildUserJson(), null);
                refreshSeqStatus(position);
            }
        });
        // A stroke marks the blank as handwriting input (mode 2); the lookup by seq uses the full
        // child list, so it works even if the rows have shifted.
        inputAnswerAdapter.setOnHandwritingStrokeListener(seq -> {
            InputAnswerBean bean = mViewModel.findInputAnswerBySeq(children, seq);
            if (bean != null) {
                bean.setLastUserInputMode(2);
            }
        });
        inputAnswerAdapter.setOnMagnifyClickListener(this::openHandwritingMagnify);
        // Remembers which blank asked for the photo, so handleAnswerImageCropResult attaches the
        // cropped image to that blank and not to the whole question; with no selected row nothing
        // opens.
        inputAnswerAdapter.setOnUploadImageClickListener(() -> {
            InputAnswerBean bean = getSelectedInputAnswer();
            if (bean != null) {
                pendingPhotoBlankSeq = bean.getSeq();
                openPhotoTypeSelect();
            }
        });
        // Existing text or images of shown blanks are pushed into the stem so it matches the
        // restored rows.
        for (InputAnswerBean bean : shown) {
            if (!StringHelper.IsNullString(bean.getChildUserJson()) || !StringHelper.IsNullString(bean.getChildImages())) {
                setFragmentBlankValue(position, bean.getSeq(), bean.getChildUserJson(), bean.getChildImages());
            }
        }
        syncHideBlankState(position, item);
    }

    /**
     * Tapping the row that is already selected deselects it and closes the custom keyboard.
     * Otherwise, the first time a handwriting-type blank is tapped (grade check not 1,
     * isFirstChange still false), the mode switches to handwriting. isFirstChange then stays true,
     * which is also set by the keyboard button, so later taps keep the user's chosen mode.
     */
    private void onInputRowClicked(int which) {
        if (inputAnswerAdapter == null || which < 0 || which >= inputAnswerAdapter.getData().size()) {
            return;
        }
        InputAnswerBean bean = inputAnswerAdapter.getData().get(which);
        // 再次点击已选中的输入框：取消选择
        if (inputAnswerAdapter.getSelectPosition() == which) {
            inputAnswerAdapter.setSelectPosition(-1);
            inputAnswerAdapter.notifyDataSetChanged();
            hideCustomKeyboard();
            return;
        }
        if (SubjectBase.PJHCByGrade(Helper.grade) != 1 && bean.getSubInputType() == Constants.SUB_INPUT_TYPE2.intValue()
                && !mViewModel.isFirstChange) {
            mViewModel.isFirstChange = true;
            inputType = Constants.SUB_INPUT_TYPE2;
        }
        selectInputRow(which);
    }

    /**
     * Scrolls the row to the top of the list; the keyboard is focused only in keyboard mode,
     * because in handwriting mode the row's canvas takes the input.
     */
    private void selectInputRow(int which) {
        inputAnswerAdapter.setSelectPosition(which);
        inputAnswerAdapter.notifyDataSetChanged();
        setInputStyle(inputType, false);
        RecyclerView.LayoutManager lm = mViewBinding.rvAnswerImg.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(which, 0);
        }
        if (inputType != Constants.SUB_INPUT_TYPE2.intValue()) {
            focusEditText(which);
        }
    }

    /** 题干中填空序号被点击：选中对应的输入行或判断题小题 */
    private void onBlankIndexClicked(int index) {
        // For true/false the stem index becomes judgmentSeq directly, without checking that such a
        // blank exists, and the matching row is shown. For inputs, a hidden blank has no row and
        // nothing happens, and a row that is already selected is not selected again, which would
        // only refocus it.
        int current = mViewBinding.vpQues.getCurrentItem();
        DetailsToPointBean.DataBean.ItemsBean item = mViewModel.getItem(current);
        if (item == null || item.getQues() == null) {
            return;
        }
        if (judgmentAdapter != null) {
            judgmentSeq = index;
            restoreJudgmentSelection(item);
            return;
        }
        if (inputAnswerAdapter == null) {
            return;
        }
        List<InputAnswerBean> data = inputAnswerAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null && data.get(i).getSeq() == index) {
                if (inputAnswerAdapter.getSelectPosition() != i) {
                    selectInputRow(i);
                }
                return;
            }
        }
    }

    /** 题干中解答区被点击：选中对应小题并标记为当前解答区 */
    private void onJdAreaClicked(int seq) {
        // Shows the tapped area as "(seq)" above the panel, tells the fragment which area is
        // active, then selects the same blank as a stem index tap would.
        int current = mViewBinding.vpQues.getCurrentItem();
        mViewBinding.tvSubjectiveIndex.setText("(" + seq + ")");
        mViewBinding.tvSubjectiveIndex.setVisibility(View.VISIBLE);
        PaperExamNewFragment fragment = getFragment(current);
        if (fragment != null) {
            fragment.setActiveQuizPutTagJd(seq);
        }
        onBlankIndexClicked(seq);
    }

    /** H5 中新增解答区：对应小题改为展示 */
    public void onAddArea(int seq) {
        setBlankShown(seq, true);
    }

    /** H5 中删除解答区：对应小题改为隐藏并清空作答 */
    public void onRemoveArea(int seq) {
        setBlankShown(seq, false);
    }

    /**
     * Hiding a blank also clears its text, images and keyboard draft, deletes its handwriting
     * files and blanks its stem value. The row list is rebuilt from the shown blanks and the
     * selection cleared, because the positions shift: with blanks 1, 2, 3 and 2 hidden, the list
     * becomes [1, 3] and index 1 now means seq 3.
     */
    private void setBlankShown(int seq, boolean shown) {
        int current = mViewBinding.vpQues.getCurrentItem();
        DetailsToPointBean.DataBean.ItemsBean item = mViewModel.getItem(current);
        if (item == null || item.getChildQuesJson() == null) {
            return;
        }
        InputAnswerBean bean = mViewModel.findInputAnswerBySeq(item.getChildQuesJson(), seq);
        if (bean == null) {
            return;
        }
        bean.setHasShow(shown ? 1 : 0);
        if (!shown) {
            bean.setChildUserJson("");
            bean.setChildImages("");
            bean.setKeyboardDraftText("");
            mViewModel.deleteHandwritingFiles(current, seq, true);
            setFragmentBlankValue(current, seq, "", null);
        }
        if (inputAnswerAdapter != null) {
            inputAnswerAdapter.setSelectPosition(-1);
            inputAnswerAdapter.setList(PaperExamSeqAdapter.filterShownChildBlanks(item.getChildQuesJson()));
        }
        mViewModel.syncChildQuesJson(current, item.getChildQuesJson());
        syncHideBlankState(current, item);
        updateAddAreaVisibility(item);
        refreshSeqStatus(current);
    }

    /** 有被删除（hasShow==0）的解答区时显示「添加作答区」 */
    private void updateAddAreaVisibility(DetailsToPointBean.DataBean.ItemsBean item) {
        // A null hasShow counts as shown; only an explicit 0 makes the add-area button appear.
        boolean hasHidden = false;
        if (item.getChildQuesJson() != null) {
            for (InputAnswerBean bean : item.getChildQuesJson()) {
                if (bean != null && bean.getHasShow() != null && bean.getHasShow() == 0) {
                    hasHidden = true;
                    break;
                }
            }
        }
        mViewBinding.tvAddArea.setVisibility(hasHidden ? View.VISIBLE : View.GONE);
    }

    /**
     * The fragment gets the hide state of every child, built from the full list, so the stem hides
     * exactly the blanks marked hasShow 0.
     */
    private void syncHideBlankState(int position, DetailsToPointBean.DataBean.ItemsBean item) {
        PaperExamNewFragment fragment = getFragment(position);
        if (fragment != null && item.getChildQuesJson() != null) {
            fragment.syncHideBlankHasShow(PaperExamSeqAdapter.buildHideBlankStateJson(item.getChildQuesJson()));
        }
    }

    /** 主观题：手写纸（最多 5 页）或照片作答 */
    private void setupHandwritingPaperPanel(int position, DetailsToPointBean.DataBean.ItemsBean item) {
        // Each handwriting question opens on page 1, shown as "手写纸：1/5".
        currentPicPage = 1;
        mViewBinding.tvWritePaperCount.setText("手写纸：" + currentPicPage + "/" + MAX_PIC_PAGE);
        mViewBinding.ivUploadImage.setVisibility(View.VISIBLE);
        mViewBinding.wvChoiceQues.setVisibility(View.GONE);
        mViewBinding.layoutWriteKeyboard.setVisibility(View.GONE);
        mViewBinding.nvWrite.setVisibility(View.VISIBLE);
        mViewBinding.nvWrite.clear(false);
        picList.clear();
        // The list is the item's own answer list, so removing empty and "-1" entries here changes
        // the stored answer as well. A list holding only "-1" ends up empty and the question opens
        // in handwriting mode.
        List<String> answers = mViewModel.getMutableUserAnswers(position);
        answers.removeIf(p -> StringHelper.IsNullString(p) || "-1".equals(p));
        if (!answers.isEmpty()) {
            // 已有作答图片
            isUsePic = true;
            picList.addAll(answers);
            mViewBinding.writeGroup.setVisibility(View.INVISIBLE);
            mViewBinding.writePaperGroup.setVisibility(View.GONE);
            mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
            // Rebinding the RecyclerView is posted to its message queue rather than done during
            // the panel switch; the bind method returns if the activity is finishing.
            mViewBinding.rvAnswerImg.post(this::bindPicAdapterToAnswerRecyclerSafely);
        } else {
            isUsePic = false;
            mViewBinding.writeGroup.setVisibility(View.VISIBLE);
            mViewBinding.writePaperGroup.setVisibility(View.VISIBLE);
            mViewBinding.rvAnswerImg.setVisibility(View.GONE);
            // Only page 1's saved handwriting file is loaded here; other pages are loaded by
            // addAnswerPage when the user turns to them.
            String path = mViewModel.buildCurrentHandwritingPath(position, 0, currentPicPage, false);
            if (FileUtil.fileIsExists(path)) {
                mViewBinding.nvWrite.post(() -> mViewBinding.nvWrite.showExistPage(path));
            }
        }
    }

    /**
     * The same test as the final else of setupPanel, used to decide whether paper handwriting has
     * to be uploaded.
     */
    private boolean isHandwritingPaperQuestion(DetailsToPointBean.DataBean.ItemsBean item) {
        return !mViewModel.isChoiceQuestion(item) && !mViewModel.isSystemCorrectMark(item.getQues());
    }

    /** 保存当前输入答案到题目，并通知题号栏刷新 */
    private void saveInputAnswer(int position) {
        // Does nothing unless a blank or judgment panel exists. The selected row's NoteViewNew is
        // flushed before syncing, and since it reads the current adapter this has to run before
        // setupPanel replaces it, as onQuestionPageScrolled does.
        DetailsToPointBean.DataBean.ItemsBean item = mViewModel.getItem(position);
        if (item != null && item.getChildQuesJson() != null && (inputAnswerAdapter != null || judgmentAdapter != null)) {
            if (inputAnswerAdapter != null) {
                int selected = inputAnswerAdapter.getSelectPosition();
                RecyclerView.ViewHolder holder = selected >= 0
                        ? mViewBinding.rvAnswerImg.findViewHolderForAdapterPosition(selected) : null;
                if (holder != null) {
                    View note = holder.itemView.findViewById(R.id.noteView);
                    if (note instanceof NoteViewNew) {
                        ((NoteViewNew) note).flushPendingStroke();
                    }
                }
            }
            mViewModel.syncChildQuesJson(position, item.getChildQuesJson());
        }
    }

    // ------------------------------------------------------------------ 点击

    public void onClick(View v) {
        // Each branch matches a view from setupInteractables by reference; views not listed fall
        // through and nothing happens.
        if (v == mViewBinding.llNext) {
            onNextClicked();
        } else if (v == mViewBinding.tvPre) {
            // On the first question the previous button does nothing; otherwise it follows the
            // same save, select, switch and refresh order as switchQuestionFromSeq.
            int current = mViewBinding.vpQues.getCurrentItem();
            if (current > 0) {
                leaveQuestion(current);
                mViewModel.selectQuestion(current - 1);
                mViewBinding.vpQues.setCurrentItem(current - 1, false);
                refreshSeqStatus(current);
            }
        } else if (v == mViewBinding.llEraser) {
            // Eraser and pen share one canvas; only the mode and the highlighted toolbar button
            // change, and the strokes stay as they are.
            mViewBinding.nvWrite.setMode(NoteView.Mode.ERASER);
            mViewBinding.llWrite.setBackground(null);
            mViewBinding.llEraser.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_draft_bg));
            mViewBinding.ivWrite.setImageResource(R.drawable.icon_exam_write_blue);
            mViewBinding.ivEraser.setImageResource(R.drawable.icon_eraser_blue_white);
            mViewBinding.tvWrite.setTextColor(ContextCompat.getColor(activity, R.color.color_5a85ec));
            mViewBinding.tvEraser.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else if (v == mViewBinding.llWrite) {
            mViewBinding.nvWrite.setMode(NoteView.Mode.DRAW);
            mViewBinding.llWrite.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_draft_bg));
            mViewBinding.llEraser.setBackground(null);
            mViewBinding.ivWrite.setImageResource(R.drawable.icon_exam_write_white);
            mViewBinding.ivEraser.setImageResource(R.drawable.icon_eraser_blue);
            mViewBinding.tvWrite.setTextColor(ContextCompat.getColor(activity, R.color.white));
            mViewBinding.tvEraser.setTextColor(ContextCompat.getColor(activity, R.color.color_5a85ec));
        } else if (v == mViewBinding.tvClean) {
            mViewBinding.nvWrite.clear(false);
        } else if (v == mViewBinding.ivAnswerPre) {
            // Paper pages run from 1 to 5. The current page is uploaded, then addAnswerPage saves
            // it locally and loads the target page. For example, on page 2 the previous button
            // uploads and saves page 2, then shows page 1; on page 5 the next button shows a toast
            // and stops.
            if (currentPicPage == 1) {
                return;
            }
            uploadWriteImage(mViewBinding.vpQues.getCurrentItem(), false);
            addAnswerPage(currentPicPage - 1);
        } else if (v == mViewBinding.ivAnswerNext) {
            if (currentPicPage == MAX_PIC_PAGE) {
                activity.ShowLongToast("您有5页手写纸，请合理安排");
                return;
            }
            uploadWriteImage(mViewBinding.vpQues.getCurrentItem(), false);
            addAnswerPage(currentPicPage + 1);
        } else if (v == mViewBinding.ivUploadImage) {
            onUploadImageClicked();
        } else if (v == mViewBinding.tvDownload) {
            if (examDownloadPopup == null) {
                // The popup is created on first click with the training id, and mode 2 when the
                // exam type is 99 (1 otherwise); later clicks reuse it.
                examDownloadPopup = new ExamDownloadPopup(activity, mViewModel.getTrainingId(), mViewModel.getExamType() == 99 ? 2 : 1);
                examDownloadPopup.setPopupGravity(Gravity.CENTER);
            }
            examDownloadPopup.showPopupWindow();
        } else if (v == mViewBinding.llWriteInput) {
            // Choosing keyboard also sets isFirstChange, so onInputRowClicked no longer switches
            // to handwriting when a handwriting-type blank is tapped.
            inputType = Constants.SUB_INPUT_TYPE2;
            setInputStyle(inputType, true);
        } else if (v == mViewBinding.llKeyboardInput) {
            mViewModel.isFirstChange = true;
            inputType = Constants.SUB_INPUT_TYPE1;
            setInputStyle(inputType, true);
        } else if (v == mViewBinding.ivClearWrite) {
            clearSelectedBlankHandwriting();
        } else if (v == mViewBinding.ivWritePre || v == mViewBinding.ivWriteNext) {
            // Undo and redo act on the selected row's canvas, and only in handwriting mode.
            NoteViewNew note = getSelectedRowNoteView();
            if (note != null && inputType == Constants.SUB_INPUT_TYPE2.intValue()) {
                if (v == mViewBinding.ivWritePre) {
                    note.prevStep();
                } else {
                    note.nextStep();
                }
            }
        } else if (v == mViewBinding.ivHandwriting124) {
            // The three writing-mode buttons go through switchWritingInputMode124, which may ask
            // for confirmation before content is lost.
            switchWritingInputMode124(PaperWritingFragment.INPUT_MODE_HANDWRITING, this::applyHandwritingInputMode124);
        } else if (v == mViewBinding.ivKeyboardInput124) {
            switchWritingInputMode124(PaperWritingFragment.INPUT_MODE_KEYBOARD, this::applyKeyboardInputMode124);
        } else if (v == mViewBinding.ivTakePhoto124) {
            switchWritingInputMode124(PaperWritingFragment.INPUT_MODE_TAKE_PHOTO, this::applyTakePhotoInputMode124);
        } else if (v == mViewBinding.ivMagnify124) {
            // A new writing dialog is created on each click with the activity as its host.
            PaperWritingFragment writingFragment = PaperWritingFragment.newInstance();
            writingFragment.setWritingHost(activity);
            writingFragment.show(activity.getSupportFragmentManager(), WRITING_FRAGMENT_TAG);
        } else if (v == mViewBinding.tvStartRecognize) {
            onWritingStartRecognize(mViewBinding.nvWrite);
        } else if (v == mViewBinding.llHandwritingAndTakePhoto) {
            showHandwritingTakePhotoReturnAlert();
        } else if (v == mViewBinding.tvAddArea) {
            // Only shows the add icons in the stem; the chosen area comes back through onAddArea.
            PaperExamNewFragment fragment = getFragment(mViewBinding.vpQues.getCurrentItem());
            if (fragment != null) {
                fragment.showAddAreaIcons();
            }
        }
    }

    /** 下一题；最后一题时上传作答后提交 */
    private void onNextClicked() {
        // Before the last question this behaves like the sequence bar. On the last question the
        // loading popup is shown, and submission follows the uploads: blank images go through
        // uploadAndRecognizeInputAnswerImages with submit set, and paper handwriting is uploaded
        // from the saveUserJson callback, unless photos or written expression are in use, in which
        // case the exam is submitted directly.
        int current = mViewBinding.vpQues.getCurrentItem();
        DetailsToPointBean.DataBean.ItemsBean item = mViewModel.getItem(current);
        if (item == null || item.getQues() == null) {
            return;
        }
        // A current item at or past the last index counts as the last question.
        boolean isLast = current >= mViewModel.getQuestionCount() - 1;
        if (!isLast) {
            leaveQuestion(current);
            mViewModel.selectQuestion(current + 1);
            mViewBinding.vpQues.setCurrentItem(current + 1, false);
            refreshSeqStatus(current);
            return;
        }
        showSubmitLoading();
        if (inputAnswerAdapter != null && hasLocalBlankImages()) {
            inputAnswerAdapter.setSelectPosition(-1);
            inputAnswerAdapter.notifyDataSetChanged();
            saveInputAnswer(current);
            uploadAndRecognizeInputAnswerImages(current, true);
            return;
        }
        saveInputAnswer(current);
        mViewModel.saveUserJson(current, (view, o1, o2) -> {
            if (isHandwritingPaperQuestion(item) && !isUsePic && !mViewModel.isEnglishWrittenExpression) {
                uploadWriteImage(current, true);
            } else {
                submitExam();
            }
        });
        refreshSeqStatus(current);
    }

    /** 作答上传完成后交给提交处理；上传期间的加载弹窗在此关闭，由提交处理显示自己的弹窗 */
    private void submitExam() {
        // Runs on the UI thread. The upload popup is dismissed even when the activity is finishing
        // or has no submit handler, in which case nothing is submitted.
        UIThreadExecutor.runOnUiThread(() -> {
            dismissSubmitLoading();
            if (activity.isFinishing() || activity.getSubmitHandler() == null) {
                return;
            }
            activity.getSubmitHandler().submitExam();
        });
    }

    /** 提交前上传作答期间显示，返回键在此期间无效 */
    private void showSubmitLoading() {
        // Returns while a popup is already showing; otherwise a new popup is created each time.
        if (isSubmitLoadingVisible()) {
            return;
        }
        submitLoadingPopup = new Cate6SubmitLoadingPopup(activity);
        submitLoadingPopup.setPopupGravity(Gravity.CENTER);
        submitLoadingPopup.showPopupWindow();
    }

    private void dismissSubmitLoading() {
        if (submitLoadingPopup != null) {
            submitLoadingPopup.dismiss();
            submitLoadingPopup = null;
        }
    }

    /**
     * Resets the pending blank seq, so the photo answers the whole question. With handwriting on
     * the canvas and no photos yet, the user must confirm first, since the first photo discards
     * the handwriting; with five photos already a toast is shown.
     */
    private void onUploadImageClicked() {
        pendingPhotoBlankSeq = -1;
        if (mViewBinding.nvWrite.getIsContent() && !isUsePic) {
            activity.showTwoButtonAlert("", "采用上传解答则不会使用屏幕\n手写内容", "", "取消", "确定",
                    (v1, dialog, data1) -> dialog.dismiss(),
                    (v1, dialog, data1) -> {
                        dialog.dismiss();
                        openPhotoTypeSelect();
                    });
        } else if (picList.size() < MAX_PIC_PAGE) {
            openPhotoTypeSelect();
        } else {
            activity.ShowToast("最多只能上传5张图片！");
        }
    }

    /**
     * Type 1 opens the album and type 2 the camera; any other value does nothing.
     */
    private void openPhotoTypeSelect() {
        new PhotoTypeSelectDialog(activity, type -> {
            if (type == 1) {
                getPicFromAlbum();
            } else if (type == 2) {
                openCamera();
            }
        }).show();
    }

    // ------------------------------------------------------------------ 填空作答方式

    private void setInputStyle(int type, boolean fromSeq) {
        // Handwriting mode hides both keyboards and redraws the rows in handwriting. Keyboard mode
        // first sends local handwriting images for recognition, then redraws the rows. fromSeq is
        // true only for the toolbar buttons, and it focuses the selected row's input.
        if (type == Constants.SUB_INPUT_TYPE2.intValue()) {
            mViewBinding.llKeyboardInput.setBackground(null);
            mViewBinding.llWriteInput.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_draft_bg));
            mViewBinding.ivKeyboardInput.setImageResource(R.drawable.ic_keyboard_input);
            mViewBinding.tvKeyboardInput.setTextColor(ContextCompat.getColor(activity, R.color.color_5a85ec));
            mViewBinding.ivWriteInput.setImageResource(R.drawable.icon_exam_write_white);
            mViewBinding.tvWriteInput.setTextColor(ContextCompat.getColor(activity, R.color.white));
            hideCustomKeyboard();
            KeyboardUtils.hideSoftInput(activity);
            if (inputAnswerAdapter != null) {
                inputAnswerAdapter.setInputType(type);
                inputAnswerAdapter.notifyDataSetChanged();
            }
        } else {
            // 由手写切回键盘时，先识别手写图片
            imageOCR();
            mViewBinding.llKeyboardInput.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_draft_bg));
            mViewBinding.llWriteInput.setBackground(null);
            mViewBinding.ivKeyboardInput.setImageResource(R.drawable.ic_keyboard_input_white);
            mViewBinding.tvKeyboardInput.setTextColor(ContextCompat.getColor(activity, R.color.white));
            mViewBinding.ivWriteInput.setImageResource(R.drawable.icon_exam_write_blue);
            mViewBinding.tvWriteInput.setTextColor(ContextCompat.getColor(activity, R.color.color_5a85ec));
            if (inputAnswerAdapter != null) {
                if (fromSeq && inputAnswerAdapter.getSelectPosition() >= 0) {
                    focusEditText(inputAnswerAdapter.getSelectPosition());
                }
                inputAnswerAdapter.setInputType(type);
                inputAnswerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Also re-anchors the content to the bottom of the parent, so no gap is left where the
     * keyboard was.
     */
    private void hideCustomKeyboard() {
        mViewBinding.customKeyboardView.setVisibility(View.GONE);
        mViewBinding.tvKeyboardMore.setVisibility(View.GONE);
        updateContentConstraintForKeyboard(false);
    }

    /**
     * When the keyboard is shown, the bottom of clContent is tied to the top of customKeyboardView
     * so the content stays visible above it. Nothing changes if the root is not a
     * ConstraintLayout.
     */
    private void updateContentConstraintForKeyboard(boolean show) {
        View root = mViewBinding.getRoot();
        if (!(root instanceof ConstraintLayout)) {
            return;
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) root;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        if (show) {
            constraintSet.connect(R.id.clContent, ConstraintSet.BOTTOM, R.id.customKeyboardView, ConstraintSet.TOP);
        } else {
            constraintSet.connect(R.id.clContent, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        constraintSet.applyTo(constraintLayout);
    }

    /**
     * Posted so the holder exists after notifyDataSetChanged; if the row is off screen and has no
     * holder, nothing is focused. Math uses the custom formula keyboard and moves the content
     * above it, other subjects use the system keyboard, and the cursor is put at the end of the
     * text.
     */
    private void focusEditText(int position) {
        if (position < 0) {
            return;
        }
        mViewBinding.rvAnswerImg.post(() -> {
            RecyclerView.ViewHolder holder = mViewBinding.rvAnswerImg.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                return;
            }
            EditText editText = holder.itemView.findViewById(R.id.editInput);
            if (editText == null) {
                return;
            }
            editText.setVisibility(View.VISIBLE);
            // 数学题用自定义公式键盘，其他学科用系统键盘
            if (mViewModel.isMath()) {
                mViewBinding.customKeyboardView.bindEditText(editText);
                mViewBinding.customKeyboardView.setVisibility(View.VISIBLE);
                mViewBinding.tvKeyboardMore.setVisibility(View.VISIBLE);
                updateContentConstraintForKeyboard(true);
            } else {
                KeyboardUtils.showSoftInput(editText);
            }
            mViewBinding.rvAnswerImg.scrollToPosition(position);
            editText.post(() -> {
                editText.requestFocus();
                editText.setCursorVisible(true);
                editText.setSelection(editText.getText() != null ? editText.getText().length() : 0);
            });
        });
    }

    /**
     * Returns null when no row is selected or the index is out of range, so callers can use the
     * result without checking the list.
     */
    private InputAnswerBean getSelectedInputAnswer() {
        if (inputAnswerAdapter == null) {
            return null;
        }
        int pos = inputAnswerAdapter.getSelectPosition();
        if (pos < 0 || pos >= inputAnswerAdapter.getData().size()) {
            return null;
        }
        return inputAnswerAdapter.getData().get(pos);
    }

    /**
     * Returns null when the selected row has no laid-out holder, for example while it is scrolled
     * off screen.
     */
    private NoteViewNew getSelectedRowNoteView() {
        if (inputAnswerAdapter == null || inputAnswerAdapter.getSelectPosition() < 0) {
            return null;
        }
        RecyclerView.ViewHolder holder = mViewBinding.rvAnswerImg.findViewHolderForAdapterPosition(inputAnswerAdapter.getSelectPosition());
        if (holder == null) {
            return null;
        }
        View view = holder.itemView.findViewById(R.id.noteView);
        return view instanceof NoteViewNew ? (NoteViewNew) view : null;
    }

    /** 清空选中小题的手写内容与本地手写文件 */
    private void clearSelectedBlankHandwriting() {
        // Only in handwriting mode. The canvas, the local file and both the image and text answers
        // of the selected blank are cleared, and the stem is blanked.
        if (inputType != Constants.SUB_INPUT_TYPE2.intValue()) {
            return;
        }
        NoteViewNew note = getSelectedRowNoteView();
        InputAnswerBean bean = getSelectedInputAnswer();
        if (note == null || bean == null) {
            return;
        }
        note.clear(false);
        String path = handwritingBlankPath(bean);
        if (FileUtil.fileIsExists(path)) {
            FileUtil.delFile(path);
        }
        bean.setChildImages("");
        bean.setChildUserJson("");
        int current = mViewBinding.vpQues.getCurrentItem();
        setFragmentBlankValue(current, bean.getSeq(), "", null);
        inputAnswerAdapter.notifyDataSetChanged();
        refreshSeqStatus(current);
    }

    /** 与 InputAnswerAdapter 中手写文件位置一致：{learnId}_{examId}/{quesId}_{seq}.png */
    private String handwritingBlankPath(InputAnswerBean bean) {
        // For example, user id 7, exam id 12, question id 345 and seq 2 give
        // <PIC_Path>/7_12/345_2.png.
        return PathUtil.getPIC_Path(activity) + File.separator + mViewModel.getUserId() + "_" + bean.getExamId()
                + File.separator + bean.getQuesId() + "_" + bean.getSeq() + ".png";
    }

    /**
     * True when any shown row still refers to a local handwriting file, meaning it was not yet
     * uploaded.
     */
    private boolean hasLocalBlankImages() {
        if (inputAnswerAdapter == null) {
            return false;
        }
        for (InputAnswerBean bean : inputAnswerAdapter.getData()) {
            if (bean != null && mViewModel.isLocalHandwritingPath(bean.getChildImages())) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ 手写识别

    /** 上传本地手写图片并识别，识别结果写入对应小题 */
    private void imageOCR() {
        // The page position is taken at the start, so results are written to that question even if
        // the pager moves. The copy of the list guards against the adapter data changing during
        // the loop. Photo answers (mode 3) and remote images are skipped. The object name is the
        // MD5 of the local path, so the same file is uploaded under the same name. On success the
        // remote path replaces the local one and recognition runs with no submit; on failure only
        // a toast is shown.
        final int pagePos = mViewBinding.vpQues.getCurrentItem();
        if (inputAnswerAdapter == null) {
            return;
        }
        for (InputAnswerBean img : new ArrayList<>(inputAnswerAdapter.getData())) {
            if (img == null || img.getLastUserInputMode() == 3 || !mViewModel.isLocalHandwritingPath(img.getChildImages())) {
                continue;
            }
            String ossPath = EncryptUtils.encryptMD5ToString(img.getChildImages()) + ".png";
            HuaweiObsUploader.uploadFile(ossPath, img.getChildImages(), new HuaweiObsUploader.UploadCallback() {
                @Override
                public void onSuccess(String filePath) {
                    img.setChildImages(filePath);
                    modelCall(img.getChildImages(), img.getQuesId(), pagePos, false, img);
                }

                @Override
                public void onFailure(Exception e) {
                    activity.ShowToast("图片识别失败");
                }
            });
        }
    }

    /**
     * 上传当前题各小题的本地手写 / 拍照图片；手写图片上传后识别为文字。isSubmit 时全部完成后提交。
     */
    private void uploadAndRecognizeInputAnswerImages(final int pagePos, final boolean isSubmit) {
        // Picks from all children, hidden ones included, whose images are local files that still
        // exist. With none, a submit saves first and then submits. Otherwise a one-element array
        // counts outstanding uploads, and each upload ends by calling onOneDone once, whether it
        // succeeded or failed. For example, with three pending and one failed upload the count
        // goes 3, 2, 1, 0, and only then are the children synced and, if requested, the exam
        // submitted.
        DetailsToPointBean.DataBean.ItemsBean item = mViewModel.getItem(pagePos);
        List<InputAnswerBean> pending = new ArrayList<>();
        if (item != null && item.getChildQuesJson() != null) {
            for (InputAnswerBean bean : item.getChildQuesJson()) {
                if (bean != null && mViewModel.isLocalHandwritingPath(bean.getChildImages())
                        && FileUtil.fileIsExists(bean.getChildImages())) {
                    pending.add(bean);
                }
            }
        }
        if (pending.isEmpty()) {
            if (isSubmit) {
                mViewModel.saveUserJson(pagePos, (view, o1, o2) -> submitExam());
            }
            return;
        }
        showAiIdentifyingLoading();
        final int[] remaining = {pending.size()};
        Runnable onOneDone = () -> {
            remaining[0]--;
            if (remaining[0] <= 0) {
                dismissLoading();
                mViewModel.syncChildQuesJson(pagePos, item.getChildQuesJson());
                if (isSubmit) {
                    mViewModel.saveUserJson(pagePos, (view, o1, o2) -> submitExam());
                }
            }
        };
        for (InputAnswerBean bean : pending) {
            String local = bean.getChildImages();
            String ossPath = EncryptUtils.encryptMD5ToString(local) + ".png";
            HuaweiObsUploader.uploadFile(ossPath, local, new HuaweiObsUploader.UploadCallback() {
                @Override
                public void onSuccess(String filePath) {
                    bean.setChildImages(filePath);
                    // 拍照作答保留图片，手写作答识别为文字
                    if (bean.getLastUserInputMode() == 3) {
                        UIThreadExecutor.runOnUiThread(onOneDone);
                    } else {
                        modelCall(filePath, bean.getQuesId(), pagePos, onOneDone, bean);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // A failed upload still counts as done, so one failure does not stop the
                    // submit; the bean keeps its local path.
                    UIThreadExecutor.runOnUiThread(onOneDone);
                }
            });
        }
    }

    /**
     * With isSubmit the exam is submitted when the call finishes; otherwise onDone is null and the
     * loading is dismissed instead.
     */
    private void modelCall(String childImages, String quesId, int pagePos, boolean isSubmit, InputAnswerBean item) {
        modelCall(childImages, quesId, pagePos, isSubmit ? (Runnable) this::submitExam : null, item);
    }

    /**
     * 调用模型识别图片中的作答文字。item 为 null 时为英语书面表达。
     */
    private void modelCall(String childImages, String quesId, int pagePos, Runnable onDone, InputAnswerBean item) {
        // Sends one image URL with the question id as business id and the user id as learn id, not
        // streamed. Only a response with code 200 is applied; a null item means the
        // written-expression answer, otherwise a single blank. Parse errors are printed and
        // dropped. onFinish runs onDone, or else dismisses the loading, so the caller's completion
        // counter is decremented whatever the outcome.
        ModelCallRequest modelCallRequest = new ModelCallRequest();
        modelCallRequest.setSceneType("2");
        modelCallRequest.setBusinessId(quesId);
        modelCallRequest.setCapabilityType("1");
        modelCallRequest.setLearnId(mViewModel.getUserId());
        modelCallRequest.setStream(false);
        modelCallRequest.getImageUrlList().add(childImages);
        OkGoUtils.postJson(UrlUtil.MODEL_CALL, GsonUtils.toJson(modelCallRequest), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // When loginOut handles the body, the result is not applied.
                if (activity.loginOut(response.body())) {
                    return;
                }
                try {
                    ModelCallResponse modelCallResponse = GsonUtils.fromJson(response.body(), ModelCallResponse.class);
                    if (modelCallResponse != null && modelCallResponse.getCode() == 200) {
                        String content = modelCallResponse.getData() != null ? modelCallResponse.getData().getContent() : null;
                        String text = mViewModel.parseModelCallDisplayText(content);
                        if (item == null) {
                            applyModelCallResultForWriting(pagePos, text);
                        } else {
                            applyModelCallResultForInputAnswer(item, pagePos, text);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (onDone != null) {
                    onDone.run();
                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * The bean is updated at once, even with empty text, and its keyboard draft is cleared. The UI
     * part is posted to the pager: the stem is updated only with non-empty text, and the rows are
     * redrawn only if the user is still on that question.
     */
    private void applyModelCallResultForInputAnswer(InputAnswerBean item, int pagePos, String text) {
        item.setKeyboardDraftText("");
        item.setChildUserJson(text);
        int seq = item.getSeq();
        mViewBinding.vpQues.post(() -> {
            if (!StringHelper.IsNullString(text)) {
                setFragmentBlankValue(pagePos, seq, text, null);
            }
            if (inputAnswerAdapter != null && pagePos == mViewBinding.vpQues.getCurrentItem()) {
                inputAnswerAdapter.notifyDataSetChanged();
            }
            refreshSeqStatus(pagePos);
        });
    }

    /**
     * The text is cut to the allowed length and set into the input; that triggers the text
     * watcher, and updateUserAnswer then stores it again. In handwriting or photo mode the mode
     * menu is swapped for the return button with a hint to check the result. An open dialog closes
     * with the text; otherwise non-empty text switches to keyboard mode so it can be edited.
     */
    private void applyModelCallResultForWriting(int pagePos, String text) {
        text = limitWritingKeyboardText(text);
        mViewBinding.editKeyBoardInput.setText(text);
        mViewModel.updateUserAnswer(pagePos, text);
        if (mViewModel.writingInputMode124 == PaperWritingFragment.INPUT_MODE_HANDWRITING
                || mViewModel.writingInputMode124 == PaperWritingFragment.INPUT_MODE_TAKE_PHOTO) {
            mViewBinding.menu124.setVisibility(View.INVISIBLE);
            mViewBinding.llHandwritingAndTakePhoto.setVisibility(View.VISIBLE);
            mViewBinding.tvInputTips.setText("以下为手写识别结果， 如有误请自行修改");
        }
        PaperWritingFragment writingFragment = findActivePaperWritingFragment();
        if (writingFragment != null) {
            writingFragment.dismissAfterRecognize(text);
        } else if (!StringHelper.IsNullString(text)) {
            applyKeyboardInputMode124();
        }
    }

    // ------------------------------------------------------------------ 手写纸与照片

    private void initPicAdapter() {
        // A tap previews the image; the delete icon is the only child view handled, and its index
        // is checked against the data.
        picAdapter = new HomeWorkPicAdapter(R.layout.item_home_work_pic, picList, true);
        picAdapter.addChildClickViewIds(R.id.iv_del_pic);
        picAdapter.setOnItemClickListener((adapter, view, i) -> activity.previewAnswerImage(picAdapter.getData().get(i)));
        picAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() != R.id.iv_del_pic || i < 0 || i >= picAdapter.getData().size()) {
                return;
            }
            // Removing by equality drops every equal entry from both the stored answers and
            // picList. When the last photo goes, the question returns to handwriting mode, its
            // handwriting files are deleted and its answer list is emptied.
            final String delPath = picAdapter.getData().get(i);
            final int current = mViewBinding.vpQues.getCurrentItem();
            List<String> answers = mViewModel.getMutableUserAnswers(current);
            answers.removeIf(delPath::equals);
            picList.removeIf(delPath::equals);
            picAdapter.setList(picList);
            // 删除最后一张照片后回到手写作答
            if (picList.isEmpty()) {
                isUsePic = false;
                mViewBinding.writeGroup.setVisibility(View.VISIBLE);
                mViewBinding.writePaperGroup.setVisibility(View.VISIBLE);
                mViewBinding.rvAnswerImg.setVisibility(View.GONE);
                mViewBinding.nvWrite.setVisibility(View.VISIBLE);
                deleteCurrentImage();
                answers.clear();
            }
            refreshSeqStatus(current);
        });
    }

    /**
     * The same RecyclerView also holds the blank and judgment adapters, so the layout manager and
     * adapter are replaced here, after any scroll is stopped, with a three-column grid.
     */
    private void bindPicAdapterToAnswerRecyclerSafely() {
        if (activity.isFinishing() || picAdapter == null) {
            return;
        }
        mViewBinding.rvAnswerImg.stopScroll();
        mViewBinding.rvAnswerImg.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        mViewBinding.rvAnswerImg.setAdapter(picAdapter);
        picAdapter.setList(picList);
    }

    /** 切换手写纸页：保存当前页笔迹，显示目标页 */
    private void addAnswerPage(int page) {
        int position = mViewBinding.vpQues.getCurrentItem();
        if (mViewBinding.nvWrite.getIsContent()) {
            FileUtil.creatFilePath(mViewModel.getHandwritingDir());
            PhotoUtil.compressAndSaveBitmap(mViewModel.buildCurrentHandwritingPath(position, 0, currentPicPage, false),
                    mViewBinding.nvWrite.getCurrentNoteBitmap(), 200f);
        } else {
            String clearedPath = mViewModel.buildCurrentHandwritingPath(position, 0, currentPicPage, false);
            if (FileUtil.fileIsExists(clearedPath)) {
                FileUtil.delFile(clearedPath);
                mViewModel.getMutableUserAnswers(position).remove(mViewModel.getUserId() + "_" + mViewModel.getTrainingId() + File.separator + new File(clearedPath).getName());
            }
        }
        String path = mViewModel.buildCurrentHandwritingPath(position, 0, page, false);
        mViewBinding.nvWrite.clear(false);
        if (FileUtil.fileIsExists(path)) {
            mViewBinding.nvWrite.showExistPage(path);
        }
        currentPicPage = page;
        mViewBinding.tvWritePaperCount.setText("手写纸：" + currentPicPage + "/" + MAX_PIC_PAGE);
    }

    /**
     * Clears the canvas and deletes the whole question's paper handwriting files (seq 0) for the
     * current item.
     */
    private void deleteCurrentImage() {
        mViewBinding.nvWrite.clear(false);
        mViewModel.deleteHandwritingFiles(mViewBinding.vpQues.getCurrentItem(), 0, false);
    }

    /** 上传当前手写纸页；无内容时直接（按需）提交 */
    private void uploadWriteImage(int index, boolean isSubmitExam) {
        DetailsToPointBean.DataBean.ItemsBean item = mViewModel.getItem(index);
        if (item == null || !isHandwritingPaperQuestion(item) || !mViewBinding.nvWrite.getIsContent() || isUsePic) {
            if (isSubmitExam) {
                submitExam();
            }
            return;
        }
        FileUtil.creatFilePath(mViewModel.getHandwritingDir());
        String filePath = mViewModel.buildCurrentHandwritingPath(index, 0, currentPicPage, false);
        PhotoUtil.compressAndSaveBitmap(filePath, mViewBinding.nvWrite.getCurrentNoteBitmap(), 200f);
        String remoteFileName = mViewModel.getUserId() + "_" + mViewModel.getTrainingId() + File.separator + new File(filePath).getName();
        uploadImage(remoteFileName, filePath, index, isSubmitExam, false);
    }

    /**
     * 上传作答图片，成功后加入该题的 userAnswer；isPhoto 时同时加入照片墙。
     */
    private void uploadImage(String remoteFileName, String filePath, int index, boolean isSubmitExam, boolean isPhoto) {
        // On success the URL is added to the question's answers only if not already present, after
        // empty and "-1" entries are dropped. A photo moves to the end of picList only if the user
        // is still on that question, and the photo grid is shown in photo mode. A failed upload
        // shows a toast and still submits when asked, so the exam is not held up.
        UIThreadExecutor.runOnUiThread(() -> HuaweiObsUploader.uploadFile(remoteFileName, filePath, new HuaweiObsUploader.UploadCallback() {
            @Override
            public void onSuccess(String fileURL) {
                UIThreadExecutor.runOnUiThread(() -> {
                    List<String> answers = mViewModel.getMutableUserAnswers(index);
                    answers.removeIf(s -> StringHelper.IsNullString(s) || "-1".equals(s));
                    if (!answers.contains(fileURL)) {
                        answers.add(fileURL);
                    }
                    if (isPhoto && index == mViewBinding.vpQues.getCurrentItem()) {
                        picList.removeIf(fileURL::equals);
                        picList.add(fileURL);
                        if (isUsePic) {
                            mViewBinding.writeGroup.setVisibility(View.INVISIBLE);
                            mViewBinding.writePaperGroup.setVisibility(View.GONE);
                            bindPicAdapterToAnswerRecyclerSafely();
                            mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                        }
                    }
                    mViewModel.recomputeChoiceStats();
                    refreshSeqStatus(index);
                    if (isSubmitExam) {
                        submitExam();
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                activity.ShowToast("上传图片失败");
                if (isSubmitExam) {
                    submitExam();
                }
            }
        }));
    }

    private void openCamera() {
        // Opens the camera in landscape; the first captured image goes to cropping, and a cancel
        // does nothing.
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && !result.isEmpty()) {
                            startCrop(result.get(0));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void getPicFromAlbum() {
        // Single choice from the album, returned directly on selection, without the camera tile;
        // the first image goes to cropping.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && !result.isEmpty()) {
                            startCrop(result.get(0));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /** 裁剪结果回到 PaperExamNewActivity.onActivityResult（9101） */
    private void startCrop(LocalMedia media) {
        // The crop target in the handwriting directory depends on what the photo is for. For
        // question 4: a blank with seq 2 gives "4_s2_photo_true.png"; a whole-question photo when
        // two photos exist gives "4_3_true.png"; the first photo gives "4_true.png". A crop that
        // cannot start shows a toast.
        int position = mViewBinding.vpQues.getCurrentItem();
        FileUtil.creatFilePath(mViewModel.getHandwritingDir());
        String suffix = pendingPhotoBlankSeq > 0 ? "_s" + pendingPhotoBlankSeq + "_photo"
                : (picList.size() > 0 ? "_" + (picList.size() + 1) : "");
        String path = mViewModel.getHandwritingDir() + File.separator + position + suffix + "_true.png";
        if (!CommonCropImageActivity.startForResultFromMedia(activity, media, path)) {
            activity.ShowToast("图片读取失败，请重试");
        }
    }

    /** 英语书面表达的拍照结果走识别流程 */
    public boolean shouldHandleCropAsWritingPipeline() {
        // Decides which crop handler gets the result: the recognition path for written expression,
        // otherwise handleAnswerImageCropResult.
        return mViewModel.isEnglishWrittenExpression;
    }

    /**
     * Unusable sources are ignored; a decodable image is compressed over itself before it is
     * uploaded and read.
     */
    public void handleWritingCropResult(String cropPath) {
        if (!mViewModel.isUsableCropSource(cropPath)) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(cropPath);
        if (bitmap != null) {
            PhotoUtil.compressAndSaveBitmap(cropPath, bitmap, 200.0F);
        }
        recognizeWritingEssayFromImage(cropPath);
    }

    /** 裁剪后的作答照片：填空拍照写入该小题，否则作为整题照片作答上传 */
    public void handleAnswerImageCropResult(String cropPath) {
        // Uses the question shown when the crop returns. For a blank, the pending seq is cleared
        // before the lookup, the blank becomes a photo answer (mode 3) with its text cleared, and
        // the image is uploaded under the MD5 of path plus time, so each photo gets a new name.
        // The first whole-question photo discards the handwriting and the earlier answers of the
        // question; each photo then goes through uploadImage as a photo.
        if (!mViewModel.isUsableCropSource(cropPath)) {
            return;
        }
        int current = mViewBinding.vpQues.getCurrentItem();
        Bitmap bitmap = BitmapFactory.decodeFile(cropPath);
        if (bitmap != null) {
            PhotoUtil.compressAndSaveBitmap(cropPath, bitmap, 200.0F);
        }
        if (pendingPhotoBlankSeq > 0) {
            DetailsToPointBean.DataBean.ItemsBean item = mViewModel.getItem(current);
            InputAnswerBean bean = item != null ? mViewModel.findInputAnswerBySeq(item.getChildQuesJson(), pendingPhotoBlankSeq) : null;
            pendingPhotoBlankSeq = -1;
            if (bean == null) {
                return;
            }
            bean.setLastUserInputMode(3);
            bean.setChildUserJson("");
            bean.setChildImages(cropPath);
            String ossPath = EncryptUtils.encryptMD5ToString(cropPath + System.currentTimeMillis()) + ".png";
            HuaweiObsUploader.uploadFile(ossPath, cropPath, new HuaweiObsUploader.UploadCallback() {
                @Override
                public void onSuccess(String objectKey) {
                    // The remote key replaces the local path and is shown in the stem as the
                    // blank's image, all on the UI thread.
                    UIThreadExecutor.runOnUiThread(() -> {
                        bean.setChildImages(objectKey);
                        setFragmentBlankValue(current, bean.getSeq(), "", objectKey);
                        if (inputAnswerAdapter != null) {
                            inputAnswerAdapter.notifyDataSetChanged();
                        }
                        mViewModel.syncChildQuesJson(current, item.getChildQuesJson());
                        mViewModel.recomputeChoiceStats();
                        refreshSeqStatus(current);
                    });
                }

                @Override
                public void onFailure(Exception e) {
                    activity.ShowToast("上传图片失败");
                }
            });
            return;
        }
        // 首张照片：放弃该题已有的手写与作答
        if (!isUsePic) {
            deleteCurrentImage();
            picList.clear();
            picAdapter.setList(picList);
            mViewModel.getMutableUserAnswers(current).clear();
            isUsePic = true;
        }
        uploadImage(EncryptUtils.encryptMD5ToString(mViewModel.getUserId() + "_" + mViewModel.getTrainingId()
                + "/" + System.currentTimeMillis()) + ".png", cropPath, current, false, true);
    }

    // ------------------------------------------------------------------ 手写放大

    private void openHandwritingMagnify() {
        // Returns if the magnify dialog is already open, so a double tap does not stack two.
        if (activity.getSupportFragmentManager().findFragmentByTag(MAGNIFY_FRAGMENT_TAG) != null) {
            return;
        }
        PaperHandwritingMagnifyFragment fragment = PaperHandwritingMagnifyFragment.newInstance();
        fragment.setMagnifyHost(activity);
        fragment.show(activity.getSupportFragmentManager(), MAGNIFY_FRAGMENT_TAG);
    }

    /** 放大弹窗打开：带入选中小题的笔迹 */
    public void onHandwritingMagnifyOpened(NoteViewNew noteView) {
        // Copies the selected row's strokes into the large canvas, or clears it when the row is
        // empty.
        NoteViewNew rowNote = getSelectedRowNoteView();
        if (noteView == null || rowNote == null) {
            return;
        }
        if (rowNote.getIsContent()) {
            noteView.setNoteBitmap(rowNote.getCurrentNoteBitmap());
        } else {
            noteView.clear(false);
        }
    }

    /** 放大弹窗关闭：笔迹写回选中小题并保存 */
    public void onHandwritingMagnifyDismiss(NoteViewNew noteView) {
        // With content, the strokes go back to the row, the blank is marked handwriting (mode 2)
        // and the stroke is flushed. With none, the row is cleared and its local file and image
        // removed; the blank's text answer is left unchanged.
        NoteViewNew rowNote = getSelectedRowNoteView();
        InputAnswerBean bean = getSelectedInputAnswer();
        if (noteView == null || rowNote == null || bean == null) {
            return;
        }
        if (noteView.getIsContent()) {
            rowNote.setNoteBitmap(noteView.getCurrentNoteBitmap());
            bean.setLastUserInputMode(2);
            rowNote.flushPendingStroke();
        } else {
            rowNote.clear(false);
            String path = handwritingBlankPath(bean);
            if (FileUtil.fileIsExists(path)) {
                FileUtil.delFile(path);
            }
            bean.setChildImages("");
        }
        refreshSeqStatus(mViewBinding.vpQues.getCurrentItem());
    }

    // ------------------------------------------------------------------ 英语书面表达

    private void setupWrittenExpressionPanel(int position, DetailsToPointBean.DataBean.ItemsBean item) {
        // The first stored answer is used as the typed text unless it is "-1". Because the flag is
        // already set, setText also passes through the text watcher. The panel always opens in
        // keyboard mode, applied after a post together with showing constraint124.
        mViewModel.isEnglishWrittenExpression = true;
        mViewBinding.wvChoiceQues.setVisibility(View.GONE);
        mViewBinding.rvAnswerImg.setVisibility(View.GONE);
        mViewBinding.layoutWriteKeyboard.setVisibility(View.GONE);
        mViewBinding.writePaperGroup.setVisibility(View.GONE);
        mViewBinding.menu124.setVisibility(View.VISIBLE);
        mViewBinding.tvInputTips.setText("请在这里答题");
        List<String> answers = item.getUserAnswer();
        String text = answers != null && !answers.isEmpty() && !"-1".equals(answers.get(0)) ? answers.get(0) : "";
        mViewBinding.editKeyBoardInput.setText(limitWritingKeyboardText(text));
        mViewBinding.nvWrite.clear(false);
        mViewBinding.vpQues.post(() -> {
            mViewBinding.constraint124.setVisibility(View.VISIBLE);
            applyKeyboardInputMode124();
        });
    }

    /**
     * The filter caps the length and shows the toast when input is cut.
     */
    private void bindWritingKeyboardInput() {
        mViewBinding.editKeyBoardInput.setFilters(new InputFilter[]{
                new MaxLengthToastFilter(PaperWritingFragment.WRITING_KEYBOARD_MAX_LENGTH, PaperWritingFragment.WRITING_KEYBOARD_LENGTH_TOAST)});
        mViewBinding.editKeyBoardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mViewModel.isEnglishWrittenExpression) {
                    updateWritingKeyboardAnswerData(s == null ? "" : s.toString());
                }
            }
        });
    }

    /**
     * An empty text clears the question's answers and refreshes its number in the bar; any other
     * text replaces the stored answer.
     */
    private void updateWritingKeyboardAnswerData(String text) {
        int pos = mViewBinding.vpQues.getCurrentItem();
        if (StringHelper.IsNullString(text)) {
            mViewModel.getMutableUserAnswers(pos).clear();
            refreshSeqStatus(pos);
        } else {
            mViewModel.updateUserAnswer(pos, text);
        }
    }

    /**
     * A toast is shown when the text is over the limit; the returned text is whatever the
     * ViewModel's limit gives.
     */
    private String limitWritingKeyboardText(String text) {
        if (text != null && text.length() > PaperWritingFragment.WRITING_KEYBOARD_MAX_LENGTH) {
            ToastUtils.showShort(PaperWritingFragment.WRITING_KEYBOARD_LENGTH_TOAST);
        }
        return mViewModel.limitWritingKeyboardText(text);
    }

    private PaperWritingFragment findActivePaperWritingFragment() {
        // Counts only a fragment that is added and whose dialog is showing, so a dismissed but
        // retained fragment is treated as closed.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(WRITING_FRAGMENT_TAG);
        if (!(fragment instanceof PaperWritingFragment)) {
            return null;
        }
        PaperWritingFragment writingFragment = (PaperWritingFragment) fragment;
        if (!writingFragment.isAdded() || writingFragment.getDialog() == null
                || !writingFragment.getDialog().isShowing()) {
            return null;
        }
        return writingFragment;
    }

    /** 弹窗与页面共用一个同步文件 */
    private String getWritingDialogSyncPath() {
        // One fixed file in the picture folder; each sync overwrites it.
        FileUtil.creatFilePath(PathUtil.getPIC_Path(activity));
        return PathUtil.getPIC_Path(activity) + File.separator + "paper_writing_dialog_sync.png";
    }

    /**
     * Strokes move through the shared file: saved from the dialog canvas and loaded into the page
     * canvas, which is cleared when the dialog canvas is empty.
     */
    private void syncDialogNoteToActivity(NoteView dialogNoteView) {
        if (dialogNoteView == null) {
            return;
        }
        if (dialogNoteView.getIsContent()) {
            String filePath = getWritingDialogSyncPath();
            PhotoUtil.compressAndSaveBitmap(filePath, dialogNoteView.getCurrentNoteBitmap(), 200);
            mViewBinding.nvWrite.showExistPage(filePath);
        } else {
            mViewBinding.nvWrite.clear(false);
        }
    }

    /**
     * The reverse copy, from page canvas to dialog canvas through the same file.
     */
    private void syncActivityNoteToDialog(NoteView dialogNoteView) {
        if (dialogNoteView == null) {
            return;
        }
        if (mViewBinding.nvWrite.getIsContent()) {
            String filePath = getWritingDialogSyncPath();
            PhotoUtil.compressAndSaveBitmap(filePath, mViewBinding.nvWrite.getCurrentNoteBitmap(), 200);
            dialogNoteView.showExistPage(filePath);
        } else {
            dialogNoteView.clear(false);
        }
    }

    public void onWritingDialogOpened(NoteView noteView) {
        syncActivityNoteToDialog(noteView);
    }

    /**
     * After copying the dialog's strokes, the typed text is stored. Non-empty text selects
     * keyboard mode; otherwise strokes on the canvas select handwriting mode, and with neither the
     * mode is left as it was.
     */
    public void onWritingDialogDismiss(NoteView noteView, String keyboardText) {
        syncDialogNoteToActivity(noteView);
        String savedText = limitWritingKeyboardText(keyboardText);
        mViewBinding.editKeyBoardInput.setText(savedText);
        updateWritingKeyboardAnswerData(savedText);
        if (!StringHelper.IsNullString(keyboardText)) {
            applyKeyboardInputMode124();
        } else if (mViewBinding.nvWrite.getIsContent()) {
            applyHandwritingInputMode124();
        }
    }

    public void onWritingModeSwitchConfirmed() {
        performHandwritingAndTakePhotoReturn();
    }

    /** 书面表达只有一页手写纸，弹窗不显示翻页 */
    public boolean shouldShowWritingDialogWritePaper() {
        // Written expression uses a single page, so this is false and the page buttons below do
        // nothing.
        return false;
    }

    public void onWritingDialogWritePaperPre() {
    }

    public void onWritingDialogWritePaperNext() {
    }

    public int getTvStartRecognizeVisibility() {
        // Lets the writing dialog match the on-page recognize button.
        return mViewBinding.tvStartRecognize.getVisibility();
    }

    public String getWritingDialogWritePaperCountText() {
        // Fixed at page 1 of 5, matching the single written-expression page.
        return "手写纸：1/" + MAX_PIC_PAGE;
    }

    public String getWritingKeyboardText() {
        return mViewBinding.editKeyBoardInput.getText() == null ? "" : mViewBinding.editKeyBoardInput.getText().toString();
    }

    /**
     * Records photo mode and updates the icons and an open dialog, then opens the picker; unlike
     * applyTakePhotoInputMode124 it leaves the on-page canvas visibility alone.
     */
    public void onWritingInputModeTakePhoto() {
        mViewModel.writingInputMode124 = PaperWritingFragment.INPUT_MODE_TAKE_PHOTO;
        mViewBinding.ivKeyboardInput124.setImageResource(R.drawable.ic_keyboard_input_unselect);
        mViewBinding.ivHandwriting124.setImageResource(R.drawable.ic_handwriting_input);
        mViewBinding.ivTakePhoto124.setImageResource(R.drawable.ic_take_photo_input_select);
        syncPaperWritingFragmentInputMode();
        openPhotoTypeSelect();
    }

    /**
     * When started from the dialog, its strokes are copied to the page canvas first, because
     * recognition always reads the page canvas.
     */
    public void onWritingStartRecognize(NoteView noteView) {
        if (noteView != mViewBinding.nvWrite) {
            syncDialogNoteToActivity(noteView);
        }
        recognizeWritingEssay();
    }

    /**
     * Needs strokes on the canvas; the drawing is saved as the question's page-1 file and that
     * file is sent for recognition.
     */
    private void recognizeWritingEssay() {
        if (!mViewBinding.nvWrite.getIsContent()) {
            activity.ShowToast("请先手写内容");
            return;
        }
        int pagePos = mViewBinding.vpQues.getCurrentItem();
        FileUtil.creatFilePath(mViewModel.getHandwritingDir());
        String path = mViewModel.buildCurrentHandwritingPath(pagePos, 0, 1, false);
        PhotoUtil.compressAndSaveBitmap(path, mViewBinding.nvWrite.getCurrentNoteBitmap(), 200);
        recognizeWritingEssayFromImage(path);
    }

    /**
     * The item and the local file are checked before the loading shows. The upload name is the MD5
     * of the local path, so repeat recognitions of the same page reuse it. The model call passes a
     * null item, so the result goes to the written-expression input, and its onFinish dismisses
     * the loading; an upload failure dismisses it directly.
     */
    private void recognizeWritingEssayFromImage(String imageUrl) {
        int pagePos = mViewBinding.vpQues.getCurrentItem();
        DetailsToPointBean.DataBean.ItemsBean item = mViewModel.getItem(pagePos);
        if (item == null || item.getQues() == null) {
            return;
        }
        if (StringHelper.IsNullString(imageUrl) || !FileUtil.fileIsExists(imageUrl)) {
            activity.ShowToast("图片无效");
            return;
        }
        String quesId = item.getQues().getQuesId();
        showAiIdentifyingLoading();
        HuaweiObsUploader.uploadFile(EncryptUtils.encryptMD5ToString(imageUrl) + ".png", imageUrl, new HuaweiObsUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                modelCall(url, quesId, pagePos, false, null);
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoading();
                activity.ShowToast("图片识别失败");
            }
        });
    }

    /**
     * Outside written expression the mode is applied at once. Otherwise it is applied directly
     * when the mode is unchanged (photo excepted) or nothing would be lost; else the user must
     * confirm, and everything is cleared first. For example, typed text in keyboard mode plus a
     * tap on handwriting asks first.
     */
    private void switchWritingInputMode124(int nextMode, Runnable action) {
        if (!mViewModel.isEnglishWrittenExpression) {
            action.run();
            return;
        }
        // 拍照模式即使与当前模式相同也需要确认
        if ((nextMode != PaperWritingFragment.INPUT_MODE_TAKE_PHOTO && resolveWritingInputMode124() == nextMode)
                || !hasWritingInputContent124()) {
            action.run();
            return;
        }
        activity.showTwoButtonAlert("", "切换作答模式，之前的记录将会丢失", "是否继续切换", "取消", "切换模式",
                (view, dialog, arg) -> dialog.dismiss(),
                (view, dialog, arg) -> {
                    dialog.dismiss();
                    clearWritingInputContent124();
                    action.run();
                });
    }

    /**
     * An open dialog's mode takes precedence over the mode stored in the ViewModel.
     */
    private int resolveWritingInputMode124() {
        PaperWritingFragment fragment = findActivePaperWritingFragment();
        return fragment != null ? fragment.getWritingInputMode() : mViewModel.writingInputMode124;
    }

    /**
     * Content counts as present if the dialog has some, the typed text or the canvas is non-empty,
     * or the sequence adapter treats the question as answered.
     */
    private boolean hasWritingInputContent124() {
        PaperWritingFragment fragment = findActivePaperWritingFragment();
        if (fragment != null && fragment.hasInputContent()) {
            return true;
        }
        if (!StringHelper.IsNullString(getWritingKeyboardText()) || mViewBinding.nvWrite.getIsContent()) {
            return true;
        }
        return PaperExamSeqAdapter.isItemAnswered(mViewModel.getItem(mViewBinding.vpQues.getCurrentItem()));
    }

    private void showHandwritingTakePhotoReturnAlert() {
        if (!hasWritingInputContent124()) {
            performHandwritingAndTakePhotoReturn();
            return;
        }
        // The confirm button of this alert is drawn with the red background.
        android.app.Dialog dialog = activity.showTwoButtonAlertWithDialog("", "返回后，识别结果将会丢失\n是否继续返回", "", "取消", "返回",
                (view, alertDialog, arg) -> alertDialog.dismiss(),
                (view, alertDialog, arg) -> {
                    alertDialog.dismiss();
                    performHandwritingAndTakePhotoReturn();
                });
        if (dialog != null) {
            TextView right = dialog.findViewById(R.id.dalert_bntright);
            if (right != null) {
                right.setBackgroundResource(R.drawable.edit_frame_radius_red_bg);
            }
        }
    }

    /**
     * Brings back the mode menu and default hint and clears all input, recognized text included.
     */
    private void performHandwritingAndTakePhotoReturn() {
        mViewBinding.menu124.setVisibility(View.VISIBLE);
        mViewBinding.llHandwritingAndTakePhoto.setVisibility(View.GONE);
        mViewBinding.tvInputTips.setText("请在这里答题");
        clearWritingInputContent124();
    }

    /**
     * Clears the typed text, both canvases, the question's handwriting files and its stored
     * answers, and refreshes its number in the bar.
     */
    private void clearWritingInputContent124() {
        mViewBinding.editKeyBoardInput.setText("");
        mViewBinding.nvWrite.clear(false);
        int pos = mViewBinding.vpQues.getCurrentItem();
        mViewModel.deleteHandwritingFiles(pos, 0, false);
        mViewModel.getMutableUserAnswers(pos).clear();
        refreshSeqStatus(pos);
        PaperWritingFragment fragment = findActivePaperWritingFragment();
        if (fragment != null) {
            fragment.clearInputContent();
        }
    }

    /**
     * Shows the typed input and hides the canvas and recognize button; an open dialog is told the
     * new mode.
     */
    private void applyKeyboardInputMode124() {
        mViewModel.writingInputMode124 = PaperWritingFragment.INPUT_MODE_KEYBOARD;
        mViewBinding.ivKeyboardInput124.setImageResource(R.drawable.ic_keyboard_input_select);
        mViewBinding.ivHandwriting124.setImageResource(R.drawable.ic_handwriting_input);
        mViewBinding.ivTakePhoto124.setImageResource(R.drawable.ic_take_photo_input);
        mViewBinding.writeGroup.setVisibility(View.GONE);
        mViewBinding.llKeyboardInput124.setVisibility(View.VISIBLE);
        mViewBinding.nvWrite.setVisibility(View.GONE);
        mViewBinding.tvStartRecognize.setVisibility(View.GONE);
        syncPaperWritingFragmentInputMode();
    }

    /**
     * Shows the canvas and recognize button and hides the typed input.
     */
    private void applyHandwritingInputMode124() {
        mViewModel.writingInputMode124 = PaperWritingFragment.INPUT_MODE_HANDWRITING;
        mViewBinding.ivKeyboardInput124.setImageResource(R.drawable.ic_keyboard_input_unselect);
        mViewBinding.ivHandwriting124.setImageResource(R.drawable.ic_handwriting_input_select);
        mViewBinding.ivTakePhoto124.setImageResource(R.drawable.ic_take_photo_input);
        mViewBinding.writeGroup.setVisibility(View.VISIBLE);
        mViewBinding.llKeyboardInput124.setVisibility(View.GONE);
        mViewBinding.nvWrite.setVisibility(View.VISIBLE);
        mViewBinding.tvStartRecognize.setVisibility(View.VISIBLE);
        syncPaperWritingFragmentInputMode();
    }

    /**
     * Hides the canvas and recognize button and opens the picker at once; the chosen image then
     * goes through handleWritingCropResult.
     */
    private void applyTakePhotoInputMode124() {
        mViewModel.writingInputMode124 = PaperWritingFragment.INPUT_MODE_TAKE_PHOTO;
        mViewBinding.ivKeyboardInput124.setImageResource(R.drawable.ic_keyboard_input_unselect);
        mViewBinding.ivHandwriting124.setImageResource(R.drawable.ic_handwriting_input);
        mViewBinding.ivTakePhoto124.setImageResource(R.drawable.ic_take_photo_input_select);
        mViewBinding.writeGroup.setVisibility(View.GONE);
        mViewBinding.nvWrite.setVisibility(View.GONE);
        mViewBinding.tvStartRecognize.setVisibility(View.GONE);
        syncPaperWritingFragmentInputMode();
        openPhotoTypeSelect();
    }

    private void syncPaperWritingFragmentInputMode() {
        PaperWritingFragment fragment = findActivePaperWritingFragment();
        if (fragment != null) {
            fragment.syncInputModeFromViewModel();
        }
    }

    // ------------------------------------------------------------------ 触摸

    /**
     * 按下时：点在输入框外收起软键盘；点在自定义键盘外收起自定义键盘；
     * 手写填空时点在手写区和手写按钮外结束书写并识别。
     */
    public void onDispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is handled, and the three checks are independent. The
        // custom keyboard closes only when both it and its "more" button are visible and the touch
        // is outside both. In handwriting mode, a touch outside the selected row and the clear,
        // undo and redo buttons flushes the stroke, sends the local images for recognition and
        // deselects the row.
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        View focusedView = activity.getCurrentFocus();
        if (mViewModel.isShouldHideKeyboard(focusedView, ev)) {
            KeyboardUtils.hideSoftInput(activity);
        }
        if (mViewBinding.customKeyboardView.getVisibility() == View.VISIBLE
                && !mViewModel.isTouchInsideView(mViewBinding.customKeyboardView, ev)
                && mViewBinding.tvKeyboardMore.getVisibility() == View.VISIBLE
                && !mViewModel.isTouchInsideView(mViewBinding.tvKeyboardMore, ev)) {
            hideCustomKeyboard();
            KeyboardUtils.hideSoftInput(activity);
            if (inputAnswerAdapter != null) {
                inputAnswerAdapter.setSelectPosition(-1);
                inputAnswerAdapter.notifyDataSetChanged();
            }
        }
        if (inputType == Constants.SUB_INPUT_TYPE2.intValue() && inputAnswerAdapter != null
                && inputAnswerAdapter.getSelectPosition() != -1
                && !isTouchOnSelectedNoteView(ev) && !isTouchOnWriteControlButtons(ev)) {
            NoteViewNew note = getSelectedRowNoteView();
            if (note != null) {
                note.flushPendingStroke();
            }
            imageOCR();
            inputAnswerAdapter.setSelectPosition(-1);
            inputAnswerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hidden buttons are ignored, so a touch where an invisible button sits still ends the
     * writing.
     */
    private boolean isTouchOnWriteControlButtons(MotionEvent ev) {
        View[] controls = new View[]{mViewBinding.ivClearWrite, mViewBinding.ivWritePre, mViewBinding.ivWriteNext};
        for (View control : controls) {
            if (control.getVisibility() == View.VISIBLE && mViewModel.isTouchInsideView(control, ev)) {
                return true;
            }
        }
        return false;
    }

    private boolean isTouchOnSelectedNoteView(MotionEvent ev) {
        if (inputAnswerAdapter == null || inputAnswerAdapter.getSelectPosition() < 0) {
            return false;
        }
        // A null holder returns false, so a selected row that is scrolled off screen counts as
        // touched outside.
        RecyclerView.ViewHolder holder = mViewBinding.rvAnswerImg.findViewHolderForAdapterPosition(inputAnswerAdapter.getSelectPosition());
        // 选中行的整行（含放大、拍照按钮）都算书写区域
        return holder != null && mViewModel.isTouchInsideView(holder.itemView, ev);
    }

    // ------------------------------------------------------------------ 加载弹窗

    /** 提交前的生成报告弹窗是否正在显示 */
    public boolean isSubmitLoadingVisible() {
        // Also lets callers, such as back-key handling, see that the pre-submit popup is showing.
        return submitLoadingPopup != null && submitLoadingPopup.isShowing();
    }

    private void showAiIdentifyingLoading() {
        // Runs on the UI thread. With the writing dialog open, only the dialog shows its loading.
        // In written expression the recognize button shows a spinner and is disabled. A popup that
        // is already showing is kept; a new one cannot be closed by tapping outside, and its close
        // button is hidden for English training exam types.
        UIThreadExecutor.runOnUiThread(() -> {
            PaperWritingFragment fragment = findActivePaperWritingFragment();
            if (fragment != null) {
                fragment.showAiLoading();
                return;
            }
            if (mViewModel.isEnglishWrittenExpression) {
                // 识别按钮内显示加载状态
                mViewBinding.ivLoading.setVisibility(View.VISIBLE);
                mViewBinding.tvStartRecognize.setEnabled(false);
            }
            if (aiIdentifyingPopup != null && aiIdentifyingPopup.isShowing()) {
                return;
            }
            aiIdentifyingPopup = new AiIdentifyingPopup(activity);
            if (ExamHelper.isEnglishTrainingExamType(mViewModel.getExamType())) {
                aiIdentifyingPopup.setCloseGone();
            }
            aiIdentifyingPopup.setPopupGravity(Gravity.CENTER);
            aiIdentifyingPopup.setOutSideDismiss(false);
            aiIdentifyingPopup.showPopupWindow();
        });
    }

    /**
     * Closes the dialog loading, the button spinner and the popup together, whichever of them was
     * shown.
     */
    private void closeAiIdentifyingLoading() {
        PaperWritingFragment fragment = findActivePaperWritingFragment();
        if (fragment != null) {
            fragment.closeAiLoading();
        }
        mViewBinding.ivLoading.setVisibility(View.GONE);
        mViewBinding.tvStartRecognize.setEnabled(true);
        if (aiIdentifyingPopup != null) {
            aiIdentifyingPopup.dismiss();
            aiIdentifyingPopup = null;
        }
    }

    /** 关闭 AI 识别中的弹窗 */
    public void closeAiLoading() {
        closeAiIdentifyingLoading();
    }

    /**
     * Also dismisses the activity's own loading, on the UI thread.
     */
    private void dismissLoading() {
        UIThreadExecutor.runOnUiThread(() -> {
            activity.LoadingDismiss();
            closeAiLoading();
        });
    }

    // ------------------------------------------------------------------ 工具

    private PaperExamNewFragment getFragment(int position) {
        // Returns null for out-of-range positions and for pages that are not PaperExamNewFragment,
        // so callers only need a null check.
        if (position < 0 || position >= fragments.size()) {
            return null;
        }
        BaseFragment f = fragments.get(position);
        return f instanceof PaperExamNewFragment ? (PaperExamNewFragment) f : null;
    }

    /**
     * Missing fragments are skipped, so the stem update is lost while the answer bean keeps the
     * value.
     */
    private void setFragmentBlankValue(int position, int seq, String value, String images) {
        PaperExamNewFragment fragment = getFragment(position);
        if (fragment != null) {
            fragment.setBlankValue(seq, value, images);
        }
    }
}
