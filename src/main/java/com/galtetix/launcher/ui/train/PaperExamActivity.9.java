package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.databinding.ActivityPaperexamBinding;
import com.galtetix.launcher.popupwindow.AiIdentifyingPopup;
import com.galtetix.launcher.popupwindow.AiUnderCorrectionPopup;
import com.galtetix.launcher.ui.english.repo.GrammarRepository;
import com.galtetix.launcher.ui.train.adapter.InputAnswerAdapter;
import com.galtetix.launcher.ui.train.util.ExamHelper;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamViewModel;
import com.galtetix.launcher.ui.train.widget.NoteView;
import com.galtetix.launcher.ui.train.widget.NoteViewNew;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.MaxLengthToastFilter;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.PhotoUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.widget.dialog.PhotoTypeSelectDialog;

import java.io.File;

public class PaperExamActivity extends ActWebViewBase implements PaperExamFragment.onSetPageListener, PaperWritingFragment.WritingHost, View.OnClickListener {

    private ActivityPaperexamBinding mViewBinding;

    private InputAnswerAdapter inputAnswerAdapter;
    private final GrammarRepository grammarRepository = new GrammarRepository();
    private PaperExamViewModel mViewModel;

    private AiUnderCorrectionPopup correctionPopup;       //正在批改弹窗
    private AiIdentifyingPopup aiIdentifyingPopup;

    /**
     * Returns true only when the keyboard is visible and the touch falls outside it. Bounds are
     * strict, so a touch exactly on an edge counts as outside. Raw coordinates are used because
     * getLocationOnScreen gives screen positions.
     */
    private boolean isShowCustomKeyBoard(MotionEvent ev) {
        if (mViewBinding.customKeyboardView.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = {0, 0};
        mViewBinding.customKeyboardView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + mViewBinding.customKeyboardView.getHeight();
        int right = left + mViewBinding.customKeyboardView.getWidth();
        //不在键盘区域内
        return !(ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom);
    }

    /**
     * Same rule as the custom keyboard check, applied to the more-keys panel.
     */
    private boolean isShowMoreBoard(MotionEvent ev) {
        if (mViewBinding.tvKeyboardMore.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = {0, 0};
        mViewBinding.tvKeyboardMore.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + mViewBinding.tvKeyboardMore.getHeight();
        int right = left + mViewBinding.tvKeyboardMore.getWidth();
        //不在键盘区域内
        return !(ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom);
    }

    /**
     * True when the touch lands on any visible clear, previous or next write button.
     */
    private boolean isTouchOnWriteControlButtons(MotionEvent ev) {
        View[] controls = new View[]{
                mViewBinding.ivClearWrite,
                mViewBinding.ivWritePre,
                mViewBinding.ivWriteNext
        };
        for (View control : controls) {
            if (control.getVisibility() == View.VISIBLE && mViewModel.isTouchInsideView(control, ev)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for a touch inside the visible handwriting view of the selected answer
     * item. It is false when nothing is selected or that row is not laid out.
     */
    private boolean isNoteView(MotionEvent ev) {
        if (inputAnswerAdapter == null) {
            return false;
        }
        int pos = inputAnswerAdapter.getSelectPosition();
        if (pos < 0) {
            return false;
        }
        RecyclerView.ViewHolder viewHolder = mViewBinding.rvAnswerImg.findViewHolderForAdapterPosition(pos);
        if (viewHolder == null) {
            return false;
        }
        View noteView = viewHolder.itemView.findViewById(R.id.noteView);
        if (!(noteView instanceof NoteViewNew) || noteView.getVisibility() != View.VISIBLE) {
            return false;
        }
        return mViewModel.isTouchInsideView(noteView, ev);
    }

    /**
     * The point id is resolved from dataBean, and finish runs after the dialog action is handled.
     */
    private void finishGrammarChallengeWithAction(int actionType, int challengeType, DetailsToPointBean.DataBean dataBean) {
        handleGrammarChallengeDialogAction(
                grammarRepository,
                actionType,
                challengeType,
                resolveGrammarChallengePointId(dataBean),
                mViewModel.getSubject(),
                mViewModel.examType,
                this::finish
        );
    }

    /**
     * Both sync directions share this one file, so each sync overwrites the previous image. The
     * directory is created first so the save has somewhere to write.
     */
    private String getWritingDialogSyncPath() {
        FileUtil.creatFilePath(PathUtil.getPIC_Path(this));
        return PathUtil.getPIC_Path(this) + File.separator + "paper_writing_dialog_sync.png";
    }

    private void syncDialogNoteToActivity(@Nullable NoteView dialogNoteView) {
        if (dialogNoteView == null || mViewBinding.nvWrite == null) {
            return;
        }
        String filePath = getWritingDialogSyncPath();
        // An empty dialog note clears the activity note instead of saving a blank image. This
        // keeps getIsContent false on both sides.
        if (dialogNoteView.getIsContent()) {
            PhotoUtil.compressAndSaveBitmap(filePath, dialogNoteView.getCurrentNoteBitmap(), 200);
            mViewBinding.nvWrite.showExistPage(filePath);
        } else {
            mViewBinding.nvWrite.clear(false);
        }
    }

    private void syncActivityNoteToDialog(@Nullable NoteView dialogNoteView) {
        if (dialogNoteView == null || mViewBinding.nvWrite == null) {
            return;
        }
        String filePath = getWritingDialogSyncPath();
        if (mViewBinding.nvWrite.getIsContent()) {
            PhotoUtil.compressAndSaveBitmap(filePath, mViewBinding.nvWrite.getCurrentNoteBitmap(), 200);
            dialogNoteView.showExistPage(filePath);
        } else {
            dialogNoteView.clear(false);
        }
    }

    @Override
    public void onWritingDialogOpened(@Nullable NoteView dialogNoteView) {
        syncActivityNoteToDialog(dialogNoteView);
    }

    @Override
    public void onWritingDialogDismiss(@Nullable NoteView dialogNoteView, @Nullable String keyboardText) {
        // Order matters: the handwriting is copied back first, then the keyboard text is saved.
        // Non-empty keyboard text selects keyboard mode over handwriting; if neither has content,
        // the mode is left unchanged.
        syncDialogNoteToActivity(dialogNoteView);
        saveWritingKeyboardAnswer(keyboardText);
        if (!StringHelper.IsNullString(keyboardText)) {
            applyKeyboardInputMode124();
        } else if (mViewBinding.nvWrite != null && mViewBinding.nvWrite.getIsContent()) {
            applyHandwritingInputMode124();
        }
    }

    @Override
    public void onWritingModeSwitchConfirmed() {
        performHandwritingAndTakePhotoReturn();
    }

    /**
     * The writing dialog's paper paging is hidden here, so its previous and next callbacks are
     * left empty.
     */
    @Override
    public boolean shouldShowWritingDialogWritePaper() {
        return false;
    }

    @Override
    public void onWritingDialogWritePaperPre() {
    }

    @Override
    public void onWritingDialogWritePaperNext() {
    }

    @Override
    public int getTvStartRecognizeVisibility() {
        // Reports GONE while the binding or button is not yet available.
        return mViewBinding != null && mViewBinding.tvStartRecognize != null
                ? mViewBinding.tvStartRecognize.getVisibility() : View.GONE;
    }

    @Override
    public String getWritingDialogWritePaperCountText() {
        return "手写纸：1/5";
    }

    /**
     * Modes are 1 keyboard, 2 handwriting and 3 photo, as set by the apply methods. The checks
     * only apply to English written expression; other questions switch at once. Confirmation
     * appears only when some answer exists. On confirm, content is cleared before the action runs,
     * so the new mode starts empty.
     */
    private void switchWritingInputMode124(int nextMode, Runnable action) {
        if (!mViewModel.isEnglishWrittenExpression) {
            action.run();
            return;
        }
        // 拍照模式（3）即使与当前模式相同也需要确认
        if (nextMode != 3 && resolveWritingInputMode124() == nextMode) {
            action.run();
            return;
        }
        if (!hasWritingInputContent124()) {
            action.run();
            return;
        }
        Alert(
                "",
                "切换作答模式，之前的记录将会丢失",
                "是否继续切换",
                "取消",
                "切换模式",
                true,
                false,
                (view, alertDialog, arg) -> alertDialog.dismiss(),
                (view, alertDialog, arg) -> {
                    alertDialog.dismiss();
                    clearWritingInputContent124();
                    action.run();
                }
        );
    }

    private int resolveWritingInputMode124() {
        PaperWritingFragment fragment = findActivePaperWritingFragment();
        if (fragment != null) {
            return fragment.getWritingInputMode();
        }
        return mViewModel.writingInputMode124;
    }

    private boolean hasWritingInputContent124() {
        PaperWritingFragment fragment = findActivePaperWritingFragment();
        if (fragment != null && fragment.hasInputContent()) {
            return true;
        }
        if (!StringHelper.IsNullString(getWritingKeyboardText())) {
            return true;
        }
        if (mViewBinding.nvWrite != null && mViewBinding.nvWrite.getIsContent()) {
            return true;
        }
        int pos = mViewBinding.vpQues.getCurrentItem();
        if (pos >= 0 && pos < mViewModel.paperQuesArrayList.size()) {
            String userAnswer = mViewModel.paperQuesArrayList.get(pos).getUserAnswer();
            // "-1" is treated the same as an empty answer, so it does not trigger the loss
            // warning.
            return !StringHelper.IsNullString(userAnswer) && !"-1".equals(userAnswer);
        }
        return false;
    }

    private void showHandwritingTakePhotoReturnAlert() {
        if (!hasWritingInputContent124()) {
            performHandwritingAndTakePhotoReturn();
            return;
        }
        Dialog dialog = Alert(
                "",
                "返回后，识别结果将会丢失\n是否继续返回",
                "",
                "取消",
                "返回",
                true,
                false,
                (view, alertDialog, arg) -> alertDialog.dismiss(),
                (view, alertDialog, arg) -> {
                    alertDialog.dismiss();
                    performHandwritingAndTakePhotoReturn();
                }
        );
        // Alert may return null, so the red return-button styling is applied only when the dialog
        // and button exist.
        if (dialog != null) {
            TextView right = dialog.findViewById(R.id.dalert_bntright);
            if (right != null) {
                right.setBackgroundResource(R.drawable.edit_frame_radius_red_bg);
            }
        }
    }

    /**
     * Returning shows the mode menu again and discards every input for the current page.
     */
    private void performHandwritingAndTakePhotoReturn() {
        mViewBinding.menu124.setVisibility(View.VISIBLE);
        mViewBinding.llHandwritingAndTakePhoto.setVisibility(View.GONE);
        mViewBinding.tvInputTips.setText("请在这里答题");
        clearWritingInputContent124();
    }

    /**
     * Clearing the edit text also fires the watcher, which already empties the answer data for
     * English written expression. The explicit resets below cover the other question types.
     */
    private void clearWritingInputContent124() {
        mViewBinding.editKeyBoardInput.setText("");
        if (mViewBinding.nvWrite != null) {
            mViewBinding.nvWrite.clear(false);
        }
        deleteCurrentImage();
        int pos = mViewBinding.vpQues.getCurrentItem();
        if (pos >= 0 && pos < mViewModel.paperQuesArrayList.size()) {
            mViewModel.paperQuesArrayList.get(pos).setUserAnswer("");
        }
        if (pos >= 0 && pos < mViewModel.quesList.size()) {
            mViewModel.quesList.get(pos).UswerAnswers.clear();
        }
        PaperWritingFragment fragment = findActivePaperWritingFragment();
        if (fragment != null) {
            fragment.clearInputContent();
        }
    }

    private void applyKeyboardInputMode124() {
        mViewModel.writingInputMode124 = 1;
        mViewBinding.ivKeyboardInput124.setImageResource(R.drawable.ic_keyboard_input_select);
        mViewBinding.ivHandwriting124.setImageResource(R.drawable.ic_handwriting_input);
        mViewBinding.ivTakePhoto124.setImageResource(R.drawable.ic_take_photo_input);
        mViewBinding.writeGroup.setVisibility(View.GONE);
        mViewBinding.llKeyboardInput124.setVisibility(View.VISIBLE);
        mViewBinding.nvWrite.setVisibility(View.GONE);
        mViewBinding.tvStartRecognize.setVisibility(View.GONE);
        syncPaperWritingFragmentInputMode();
    }

    private void applyHandwritingInputMode124() {
        mViewModel.writingInputMode124 = 2;
        mViewBinding.ivKeyboardInput124.setImageResource(R.drawable.ic_keyboard_input_unselect);
        mViewBinding.ivHandwriting124.setImageResource(R.drawable.ic_handwriting_input_select);
        mViewBinding.ivTakePhoto124.setImageResource(R.drawable.ic_take_photo_input);
        mViewBinding.writeGroup.setVisibility(View.VISIBLE);
        mViewBinding.llKeyboardInput124.setVisibility(View.GONE);
        mViewBinding.nvWrite.setVisibility(View.VISIBLE);
        mViewBinding.tvStartRecognize.setVisibility(View.VISIBLE);
        syncPaperWritingFragmentInputMode();
    }

    private void applyTakePhotoInputMode124() {
        mViewModel.writingInputMode124 = 3;
        mViewBinding.ivKeyboardInput124.setImageResource(R.drawable.ic_keyboard_input_unselect);
        mViewBinding.ivHandwriting124.setImageResource(R.drawable.ic_handwriting_input);
        mViewBinding.ivTakePhoto124.setImageResource(R.drawable.ic_take_photo_input_select);
        mViewBinding.writeGroup.setVisibility(View.GONE);
        if (mViewBinding.nvWrite != null) {
            mViewBinding.nvWrite.setVisibility(View.GONE);
        }
        mViewBinding.tvStartRecognize.setVisibility(View.GONE);
        syncPaperWritingFragmentInputMode();
        openWritingPhotoPicker();
    }

    private void bindWritingKeyboardInput() {
        mViewBinding.editKeyBoardInput.setFilters(new InputFilter[]{new MaxLengthToastFilter(3000, "可输入长度超长啦，答案不需要输入这么长呢")});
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
     * Both lists are bounds-checked separately because they are indexed by the same page but may
     * differ in size. Empty text leaves UswerAnswers empty while the paper question stores the
     * empty string.
     */
    private void updateWritingKeyboardAnswerData(@Nullable String text) {
        int pos = mViewBinding.vpQues.getCurrentItem();
        if (pos < 0) {
            return;
        }
        if (pos < mViewModel.paperQuesArrayList.size()) {
            mViewModel.paperQuesArrayList.get(pos).setUserAnswer(text);
        }
        if (pos < mViewModel.quesList.size()) {
            mViewModel.quesList.get(pos).UswerAnswers.clear();
            if (!StringHelper.IsNullString(text)) {
                mViewModel.quesList.get(pos).UswerAnswers.add(text);
            }
        }
    }

    private void syncPaperWritingFragmentInputMode() {
        PaperWritingFragment fragment = findActivePaperWritingFragment();
        if (fragment != null) {
            fragment.syncInputModeFromViewModel();
        }
    }

    @Override
    public String getWritingKeyboardText() {
        return mViewBinding.editKeyBoardInput.getText() == null
                ? ""
                : mViewBinding.editKeyBoardInput.getText().toString();
    }

    /**
     * The text is cut to the same 3000 limit as the input filter before setText. For example, 3500
     * characters become the first 3000, with a toast. Data is updated here too because the text
     * watcher only writes answers for English written expression.
     */
    private void saveWritingKeyboardAnswer(@Nullable String text) {
        String savedText = limitWritingKeyboardText(text);
        mViewBinding.editKeyBoardInput.setText(savedText);
        updateWritingKeyboardAnswerData(savedText);
    }

    private String limitWritingKeyboardText(@Nullable String text) {
        if (text == null) {
            return "";
        }
        if (text.length() <= 3000) {
            return text;
        }
        ToastUtils.showShort("可输入长度超长啦，答案不需要输入这么长呢");
        return text.substring(0, 3000);
    }

    /**
     * Unlike applyTakePhotoInputMode124, this only updates the mode value and icons. It leaves the
     * write group, note view and recognize button visibility unchanged.
     */
    @Override
    public void onWritingInputModeTakePhoto() {
        mViewModel.writingInputMode124 = 3;
        mViewBinding.ivKeyboardInput124.setImageResource(R.drawable.ic_keyboard_input_unselect);
        mViewBinding.ivHandwriting124.setImageResource(R.drawable.ic_handwriting_input);
        mViewBinding.ivTakePhoto124.setImageResource(R.drawable.ic_take_photo_input_select);
        syncPaperWritingFragmentInputMode();
        openWritingPhotoPicker();
    }

    private void openWritingPhotoPicker() {
        // Type 1 picks from the album and 2 opens the camera; any other value does nothing.
        new PhotoTypeSelectDialog(this, type -> {
            if (type == 1) {
                getPicFromAlbm();
            } else if (type == 2) {
                openCamera();
            }
        }).show();
    }

    @Override
    public void onWritingStartRecognize(@Nullable NoteView dialogNoteView) {
        syncDialogNoteToActivity(dialogNoteView);
        recognizeWritingEssay();
    }

    private void recognizeWritingEssay() {
        // Recognition needs handwritten content; an empty note only shows a toast.
        if (mViewBinding.nvWrite == null || !mViewBinding.nvWrite.getIsContent()) {
            ShowToast("请先手写内容");
            return;
        }
        int mPagePos = mViewBinding.vpQues.getCurrentItem();
        // Pages outside quesList are ignored so the index below stays valid.
        if (mPagePos < 0 || mPagePos >= mViewModel.quesList.size()) {
            return;
        }
        // Each handwriting image is stored under a user_exam folder and named by page index.
        // Recognizing the same page again overwrites its file.
        FileUtil.creatFilePath(PathUtil.getPIC_Path(this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID);
        String path = PathUtil.getPIC_Path(this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID + File.separator + mPagePos + ".png";
        PhotoUtil.compressAndSaveBitmap(path, mViewBinding.nvWrite.getCurrentNoteBitmap(), 200);
        recognizeWritingEssayFromImage(path);
    }

    private void recognizeWritingEssayFromImage(@Nullable String imageUrl) {
        int mPagePos = mViewBinding.vpQues.getCurrentItem();
        if (mPagePos < 0 || mPagePos >= mViewModel.quesList.size()) {
            return;
        }
        if (StringHelper.IsNullString(imageUrl) || !FileUtil.fileIsExists(imageUrl)) {
            ShowToast("图片无效");
            return;
        }
        String quesId = mViewModel.quesList.get(mPagePos).ID;
        showAiIdentifyingLoading();
        // Upload callbacks use the quesId and page index captured here, so the result goes to the
        // page that was recognized even if the user swipes away. The object name is the MD5 of the
        // local path, so re-recognizing the same page reuses the same name.
        HuaweiObsUploader.uploadFile(EncryptUtils.encryptMD5ToString(imageUrl) + ".png", imageUrl, new HuaweiObsUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                modelCall(url, quesId, mPagePos, false, null);
            }

            @Override
            public void onFailure(Exception e) {
                LoadingDismiss();
                ShowToast("图片识别失败");
            }
        });
    }

    /**
     * English training exam types hide the close button, and outside touches never dismiss the
     * popup.
     */
    private void showAiLoading() {
        correctionPopup = new AiUnderCorrectionPopup(this);
        if (ExamHelper.isEnglishTrainingExamType(mViewModel.examType)) {
            correctionPopup.setCloseGone();
        }
        correctionPopup.setPopupGravity(Gravity.CENTER);
        correctionPopup.setOutSideDismiss(false);
        correctionPopup.showPopupWindow();
    }

    /**
     * An active writing fragment shows its own loader, and the popup is created only when no
     * fragment is found. Closing below dismisses both so neither is left open.
     */
    private void showAiIdentifyingLoading() {
        PaperWritingFragment fragment = findActivePaperWritingFragment();
        if (fragment != null) {
            fragment.showAiLoading();
            return;
        }
        aiIdentifyingPopup = new AiIdentifyingPopup(this);
        aiIdentifyingPopup.setPopupGravity(Gravity.CENTER);
        aiIdentifyingPopup.setOutSideDismiss(false);
        aiIdentifyingPopup.showPopupWindow();
    }

    private void closeAiIdentifyingLoading() {
        PaperWritingFragment fragment = findActivePaperWritingFragment();
        if (fragment != null) {
            fragment.closeAiLoading();
        }
        if (aiIdentifyingPopup != null) {
            aiIdentifyingPopup.dismiss();
        }
    }

    private void closeAiLoading() {
        if (correctionPopup != null) {
            correctionPopup.dismiss();
        }
    }

    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_paperexam;
    }

}
