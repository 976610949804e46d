package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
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
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.bean.ModelCallRequest;
import com.galtetix.launcher.bean.ModelCallResponse;
import com.galtetix.launcher.databinding.ActivityPaperexamBinding;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.service.train.ExamService;
import com.galtetix.launcher.ui.aiStudy.AdvancedChallengeReportFragment;
import com.galtetix.launcher.ui.aiStudy.PointSettingReportFragment;
import com.galtetix.launcher.ui.camera.CommonCropImageActivity;
import com.galtetix.launcher.ui.train.adapter.HomeWorkPicAdapter;
import com.galtetix.launcher.ui.train.adapter.InputAnswerAdapter;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamViewModel;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.Constants;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.GlideEngine;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.PhotoUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.widget.MeSandboxFileEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PaperExamActivity extends ActWebViewBase implements PaperExamFragment.onSetPageListener, PaperWritingFragment.WritingHost, View.OnClickListener {
    private ActivityPaperexamBinding mViewBinding;
    private PaperExamViewModel mViewModel;

    private boolean isUsePic = false;
    private List<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<TextView> textViews = new ArrayList<>();
    private List<String> picList = new ArrayList<>();
    private HomeWorkPicAdapter picAdapter;
    private InputAnswerAdapter inputAnswerAdapter;
    private PointSettingReportFragment dialogFragment;
    private AdvancedChallengeReportFragment finalReportFragment;
    private Timer timer;
    private String mBookId;
    private String mParentPointId;


    private void getPicFromAlbm() {
        PictureSelector.create(this)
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
                        if (result != null && result.size() > 0) {
                            LocalMedia localMedia = result.get(0);
                            // Only the first picture gets no suffix. With two pictures already in
                            // picList, the suffix is "_3", so page 1 gives "1_3_true.png".
                            String title = picList.size() > 0 ? "_" + (picList.size() + 1) : "";
                            int currentItem = mViewBinding.vpQues.getCurrentItem();
                            // The per-user, per-exam folder must exist before the cropper writes
                            // to the target path.
                            FileUtil.creatFilePath(PathUtil.getPIC_Path(PaperExamActivity.this)
                                    + File.separator + mViewModel.userID + "_" + mViewModel.ExamID);
                            String path = PathUtil.getPIC_Path(PaperExamActivity.this)
                                    + File.separator + mViewModel.userID + "_"
                                    + mViewModel.ExamID + File.separator
                                    + currentItem + title + "_true" + ".png";
                            // A false return means the media could not be handed to the cropper,
                            // and no result will come back.
                            if (!CommonCropImageActivity.startForResultFromMedia(PaperExamActivity.this, localMedia, path)) {
                                ShowToast("图片读取失败，请重试");
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void updateContentConstraintForKeyboard(boolean show) {
        View root = mViewBinding.getRoot();
        // The re-anchoring needs a ConstraintLayout root. Any other root type leaves the layout
        // unchanged.
        if (!(root instanceof ConstraintLayout)) {
            return;
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) root;
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning keeps every other constraint of the root. Only the content's bottom anchor is
        // switched between the keyboard top and the parent bottom.
        constraintSet.clone(constraintLayout);
        if (show) {
            constraintSet.connect(R.id.clContent, ConstraintSet.BOTTOM,
                    R.id.customKeyboardView, ConstraintSet.TOP);
        } else {
            constraintSet.connect(R.id.clContent, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        constraintSet.applyTo(constraintLayout);
    }

    public void focusEditText(int position) {
        if (mViewBinding.rvAnswerImg == null || position < 0) {
            return;
        }

        // Posted so the list has been laid out. If the row is not currently bound, the holder is
        // null and nothing happens, including the scroll.
        mViewBinding.rvAnswerImg.post(() -> {
            RecyclerView.ViewHolder holder = mViewBinding.rvAnswerImg.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                return;
            }

            EditText editText = holder.itemView.findViewById(R.id.editInput);
            editText.setVisibility(View.VISIBLE);
            // Math questions use the in-app keyboard, and the content is re-anchored above it.
            // Other subjects use the system soft keyboard.
            if (mViewModel.isMath()) {
                mViewBinding.customKeyboardView.bindEditText(editText);
                mViewBinding.customKeyboardView.setVisibility(View.VISIBLE);
                mViewBinding.tvKeyboardMore.setVisibility(View.VISIBLE);
                updateContentConstraintForKeyboard(true);
            } else {
                KeyboardUtils.showSoftInput(editText);
            }

            mViewBinding.rvAnswerImg.scrollToPosition(position);
            // Focus and cursor are set after the visibility change has taken effect. The cursor
            // goes to the end of the text, or to 0 if there is none.
            editText.post(() -> {
                editText.requestFocus();
                editText.setCursorVisible(true);
                int selectionPosition = editText.getText() != null ? editText.getText().length() : 0;
                editText.setSelection(selectionPosition);
            });
        });
    }

    private void imageOCR() {
        // The page index is captured before any upload starts, so results that arrive later are
        // applied to the page that was showing when recognition began, even if the user has swiped
        // since.
        final int pagePos = mViewBinding.vpQues.getCurrentItem();
        if (inputAnswerAdapter == null) {
            return;
        }
        inputAnswerAdapter.getData().forEach(img -> {
            // Only images whose path lies under the local picture directory are uploaded. After a
            // successful upload the path is replaced with the remote one, so a later pass skips
            // that image. Each image gets its own upload and model call, and each failure shows
            // its own toast.
            if (!StringHelper.IsNullString(img.getChildImages()) && img.getChildImages().contains(PathUtil.getPIC_Path(this))) {
                // The object name is the MD5 of the local path, so the same file path always maps
                // to the same remote name.
                String ossPath = EncryptUtils.encryptMD5ToString(img.getChildImages()) + ".png";
                HuaweiObsUploader.uploadFile(ossPath, img.getChildImages(), new HuaweiObsUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        LogUtil.e("ggg---上传成功：" + HuaweiObsUploader.getImageBaseUrl(filePath));
                        img.setChildImages(filePath);
                        modelCall(img, pagePos, false);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ShowToast("图片识别失败");
                    }
                });
            }
        });
    }

    private void modelCall(InputAnswerBean item, int pagePos, boolean isSubmit) {
        // The loading indicator is dismissed here too, because no request follows that would
        // dismiss it in onFinish.
        if (item == null || StringHelper.IsNullString(item.getChildImages())) {
            dismissLoading();
            return;
        }
        modelCall(item.getChildImages(), item.getQuesId(), pagePos, isSubmit, item);
    }

    private void modelCall(String childImages, String quesId, int pagePos, boolean isSubmit, InputAnswerBean item) {
        ModelCallRequest modelCallRequest = new ModelCallRequest();
        modelCallRequest.setSceneType("2");
        modelCallRequest.setBusinessId(quesId);
        modelCallRequest.setCapabilityType("1");
        modelCallRequest.setLearnId(XySpUtils.getLearnID());
        modelCallRequest.setStream(false);
        modelCallRequest.getImageUrlList().add(childImages);
        OkGoUtils.postJson(UrlUtil.MODEL_CALL, GsonUtils.toJson(modelCallRequest), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A response that triggers logout stops processing here.
                if (loginOut(response.body())) {
                    dismissLoading();
                    return;
                }
                try {
                    ModelCallResponse modelCallResponse = GsonUtils.fromJson(response.body(), ModelCallResponse.class);
                    // A code other than 200 changes nothing on screen. onFinish still dismisses
                    // the loading indicator, and parse failures are only logged.
                    if (modelCallResponse.getCode() == 200) {
                        String content = null;
                        if (modelCallResponse.getData() != null) {
                            content = modelCallResponse.getData().getContent();
                        }
                        String text = mViewModel.parseModelCallDisplayText(content);
                        // Written-expression mode takes precedence and does not need an item.
                        // Otherwise a null item means the result is dropped.
                        if (mViewModel.isEnglishWrittenExpression) {
                            applyModelCallResultForWriting(pagePos, text);
                        } else if (item != null) {
                            applyModelCallResultForInputAnswer(item, pagePos, text);
                        }
                        dismissLoading();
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
                // Runs after both success and error, so the loading indicator never stays up after
                // a request.
                dismissLoading();
            }
        });
    }

    private void applyModelCallResultForWriting(int pagePos, String text) {
        text = limitWritingKeyboardText(text);
        mViewBinding.editKeyBoardInput.setText(text);
        // Out-of-range page indexes skip the list updates, but the visible text field is still
        // filled.
        if (pagePos < mViewModel.paperQuesArrayList.size()) {
            mViewModel.paperQuesArrayList.get(pagePos).setUserAnswer(text);
        }
        if (pagePos < mViewModel.quesList.size()) {
            // Recognition replaces every earlier answer for the page with a single entry.
            mViewModel.quesList.get(pagePos).UswerAnswers.clear();
            mViewModel.quesList.get(pagePos).UswerAnswers.add(text);
            LogUtil.e("ggg---书面表达识别成功：" + mViewModel.quesList.get(pagePos).UswerAnswers.size());
        }
        // Only input modes 2 and 3 switch the menu to the handwriting and photo panel.
        if (mViewModel.writingInputMode124 == 2 || mViewModel.writingInputMode124 == 3) {
            mViewBinding.menu124.setVisibility(View.INVISIBLE);
            mViewBinding.llHandwritingAndTakePhoto.setVisibility(View.VISIBLE);
            mViewBinding.tvInputTips.setText("以下为手写识别结果， 如有误请自行修改");
        }
        // An open writing dialog receives the result itself. Without one, only non-empty text
        // switches to keyboard input.
        PaperWritingFragment writingFragment = findActivePaperWritingFragment();
        if (writingFragment != null) {
            writingFragment.dismissAfterRecognize(text);
        } else if (!StringHelper.IsNullString(text)) {
            applyKeyboardInputMode124();
        }
    }

    private PaperWritingFragment findActivePaperWritingFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("PaperWritingFragment");
        if (!(fragment instanceof PaperWritingFragment)) {
            return null;
        }
        PaperWritingFragment writingFragment = (PaperWritingFragment) fragment;
        // The fragment must be attached and its dialog actually showing. A fragment that is merely
        // retained by tag does not count.
        if (!writingFragment.isAdded() || writingFragment.getDialog() == null
                || !writingFragment.getDialog().isShowing()) {
            return null;
        }
        return writingFragment;
    }

    private void applyModelCallResultForInputAnswer(InputAnswerBean item, int pagePos, String text) {
        // The draft is cleared so the recognised text replaces anything half-typed for this blank.
        item.setKeyboardDraftText("");
        item.setChildUserJson(text);
        LogUtil.e("ggg---图片识别成功：" + item.getChildUserJson());
        int seq = item.getSeq();
        // Posted to the pager so fragment and indicator updates run on the UI thread. The bounds
        // are checked again at run time because the fragment list is read only then.
        mViewBinding.vpQues.post(() -> {
            if (pagePos < 0 || pagePos >= fragments.size()) {
                return;
            }
            if (!StringHelper.IsNullString(text) && fragments.get(pagePos) instanceof PaperExamFragment) {
                ((PaperExamFragment) fragments.get(pagePos)).setBlankValue(seq, text);
                // true when some child answer of the question is still empty
                boolean hasEmpty = mViewModel.quesList.get(pagePos).childQuesJson == null ||
                        mViewModel.quesList.get(pagePos).childQuesJson.stream().anyMatch(c -> c == null ||
                                StringHelper.IsNullString(c.getChildUserJson()));
                // Only pages other than the current one get their indicator recoloured here: blue
                // once every child answer is filled, grey otherwise.
                if (pagePos == mViewBinding.vpQues.getCurrentItem()) {
                    return;
                }
                if (pagePos >= textViews.size()) {
                    return;
                }
                if (!hasEmpty) {
                    textViews.get(pagePos).setBackgroundResource(R.drawable.oval_stroke_007fe9_bg);
                    textViews.get(pagePos).setTextColor(getResources().getColor(R.color.color_007FE9));

                } else {
                    textViews.get(pagePos).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                    textViews.get(pagePos).setTextColor(getResources().getColor(R.color.color_7F7F7F));
                }
            }
        });
    }

    private void uploadAndRecognizeInputAnswerImages(final int pagePos, final boolean isSubmit) {
        if (inputAnswerAdapter == null) {
            return;
        }
        if (inputAnswerAdapter.getData().isEmpty()) {
            return;
        }
        for (InputAnswerBean item : inputAnswerAdapter.getData()) {
            if (item == null) {
                continue;
            }
            String img = item.getChildImages();
            if (StringHelper.IsNullString(img)) {
                continue;
            }
            LogUtil.e("ggg---img:" + img);
            // Only local files that still exist are uploaded. Remote URLs and missing files are
            // passed over silently.
            boolean isLocal = img.contains(PathUtil.getPIC_Path(this));
            img.contains("http");
            if (isLocal && FileUtil.fileIsExists(img)) {
                // The indicator is shown once per uploaded image. The first call to finish
                // dismisses it.
                showAiIdentifyingLoading();
                String ossPath = EncryptUtils.encryptMD5ToString(img) + ".png";
                HuaweiObsUploader.uploadFile(ossPath, img, new HuaweiObsUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        item.setChildImages(filePath);
                        modelCall(item, pagePos, isSubmit);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Upload failure here only hides the loading indicator and shows no
                        // message.
                        dismissLoading();
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        Alert("", "当前练习未完成，确定要退出吗？", "(退出后自动为您保存当前练习进度)", "确定退出", "继续答题", true, false,
                new IActionListener<Dialog>() {
                    @Override
                    public void doAction(View v, Dialog obj, Object data) {
                        // Type 99 sends the assignment without waiting for the reply and closes at
                        // once.
                        if (mViewModel.examType == 99) {
                            OkGoUtils.postJson(UrlUtil.SUBMITASSIGNMENT, mViewModel.getUploadHomeWorkData(1),
                                    HeadUtils.ProductionHeader(), new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                        }
                                    });
                            obj.dismiss();
                            finish();
                        } else {
                            // Child answers are filled in before any save path reads them.
                            ensureChildQuesJsonFilledForSubmit();
                            if (mViewModel.isAdvancesTraining()) {
                                advancedSaveTraining(mBookId, mViewModel.getSubject(), mParentPointId, mViewModel.mLevel, 1);
                                obj.dismiss();
                                finish();
                            } else if (mViewModel.scienceExamType == 1 || mViewModel.scienceExamType == 2) {
                                pointSaveTraining(mBookId, mViewModel.mLevel, 1);
                                obj.dismiss();
                                finish();
                            } else if (mViewModel.scienceExamType == 3 || String.valueOf(mViewModel.scienceExamType).equals("7")) {
                                mViewModel.saveUserJson(mViewBinding.vpQues.getCurrentItem(), null);
                                obj.dismiss();
                                finish();
                            } else {
                                // This path closes only after the save callback fires, unlike the
                                // others, which close immediately.
                                ExamService.getSaveTrain(PaperExamActivity.this, mViewModel.ExamID, mViewModel.userID, false,
                                        mViewModel.getExamData(1, "0", false),
                                        (v1, obj1, data2) -> {
                                            obj.dismiss();
                                            finish();
                                        });
                            }
                        }
                    }
                },
                (v, obj, data) -> obj.dismiss());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("zjq_request", resultCode + "");
        // 9101: result of CommonCropImageActivity
        if (requestCode == 9101 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String cropPath = data.getStringExtra("result_path");
            handleCroppedImagePath(cropPath);
        }
    }

    private void handleCroppedImagePath(String cropPath) {
        if (StringHelper.IsNullString(cropPath)) {
            return;
        }
        try {
            // In written-expression mode the cropped image goes straight to essay recognition.
            // Compression is skipped if decoding fails.
            if (mViewModel.isEnglishWrittenExpression) {
                Bitmap bitmap = BitmapFactory.decodeFile(cropPath);
                if (bitmap != null) {
                    PhotoUtil.compressAndSaveBitmap(cropPath, bitmap, 200.0F);
                }
                recognizeWritingEssayFromImage(cropPath);
                return;
            }
            // The first photo in picture mode discards the page's existing images and typed
            // answer. Later photos are appended while isUsePic stays true.
            if (!isUsePic) {
                deleteCurrentImage();
                picList.clear();
                picAdapter.setList(picList);
                TrainQues trainQues = mViewModel.quesList.get(mViewBinding.vpQues.getCurrentItem());
                mViewModel.paperQuesArrayList.get(mViewBinding.vpQues.getCurrentItem()).setUserAnswer("");
                if (trainQues.UswerAnswers != null) {
                    trainQues.UswerAnswers.clear();
                }
                isUsePic = true;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(cropPath);
            PhotoUtil.compressAndSaveBitmap(cropPath, bitmap, 200.0F);
            UIThreadExecutor.runOnUiThread(() ->
                    uploadImage(EncryptUtils.encryptMD5ToString(mViewModel.userID + "_" + mViewModel.ExamID
                            + "/" + System.currentTimeMillis()) + ".png", cropPath,
                            mViewBinding.vpQues.getCurrentItem(), false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingDismiss();
        // The timer and the handler callbacks are stopped so nothing fires against a destroyed
        // screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handlerTimer.removeCallbacksAndMessages(null);

        mViewModel.time = 0;
        try {
            // State may already be saved by now, so dismissal must allow state loss. Failures are
            // only logged.
            if (dialogFragment != null && dialogFragment.isAdded()) {
                dialogFragment.dismissAllowingStateLoss();
            }
            if (finalReportFragment != null && finalReportFragment.isAdded()) {
                finalReportFragment.dismissAllowingStateLoss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches are swallowed while the screen is closing.
        if (isFinishing() || isDestroyed()) {
            return false;
        }

        // Keyboard and selection handling reacts only to the initial press, not to moves or
        // releases.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focusedView = getCurrentFocus();
            if (mViewModel.isShouldHideKeyboard(focusedView, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
            if (isShowCustomKeyBoard(ev)) {
                // When both checks pass, the in-app keyboard is hidden and the answer-row
                // selection is cleared.
                if (isShowMoreBoard(ev)) {
                    mViewBinding.customKeyboardView.setVisibility(View.GONE);
                    mViewBinding.tvKeyboardMore.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(this);
                    if (inputAnswerAdapter != null) {
                        inputAnswerAdapter.setSelectPosition(-1);
                        inputAnswerAdapter.notifyDataSetChanged();
                    }
                }
            }
            // In this input type, a press outside the note view and the write controls, while a
            // row is selected, ends writing. That triggers recognition of all local images and
            // clears the selection.
            if (mViewModel.inputType == Constants.SUB_INPUT_TYPE2.intValue()) {
                if (inputAnswerAdapter != null && inputAnswerAdapter.getSelectPosition() != -1) {
                    if (!isNoteView(ev) && !isTouchOnWriteControlButtons(ev)) {
                        LogUtil.e("ggg---noteview");
                        imageOCR();
                        inputAnswerAdapter.setSelectPosition(-1);
                        inputAnswerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // A null pointer thrown during normal dispatch is logged, and the touch is reported as
        // unhandled instead of crashing.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (NullPointerException e) {
            LogUtil.e("PaperExamActivity dispatchTouchEvent NPE:" + e.getMessage());
            return false;
        }
    }

}
