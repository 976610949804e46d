package com.galtetix.launcher.ui.train;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ChallengeBean;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.databinding.ActivityPaperexamBinding;
import com.galtetix.launcher.popupwindow.Cate6SubmitLoadingPopup;
import com.galtetix.launcher.ui.camera.CommonCropImageActivity;
import com.galtetix.launcher.ui.train.adapter.HomeWorkPicAdapter;
import com.galtetix.launcher.ui.train.adapter.InputAnswerAdapter;
import com.galtetix.launcher.ui.train.adapter.JudgmentAdapter;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamViewModel;
import com.galtetix.launcher.util.Constants;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.PhotoUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.widget.MeSandboxFileEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PaperExamActivity extends ActWebViewBase implements PaperExamFragment.onSetPageListener, PaperWritingFragment.WritingHost, View.OnClickListener {
    private ActivityPaperexamBinding mViewBinding;
    private PaperExamViewModel mViewModel;
    private InputAnswerAdapter inputAnswerAdapter;//当前主要的回答输入框
    private JudgmentAdapter judgmentAdapter;
    private HomeWorkPicAdapter picAdapter;
    /**
     * Handwriting page number is 1-based. Page 1 has no file-name suffix.
     */
    private int current_pic_page = 1;

    private boolean isUsePic = false;

    private boolean isDraft = false;

    private Cate6SubmitLoadingPopup submitLoadingPopup;

    private ArrayList<TextView> textViews = new ArrayList<>();

    private ArrayList<View> bgViews = new ArrayList<>();

    /**
     * Uploaded image URLs for the question shown in rvAnswerImg.
     */
    private List<String> picList = new ArrayList<>();

    private int judgmentSeq = 1;

    private void setInputStyle(int type, boolean formSeq) {
        LogUtil.e("ggg---setInputStyle:" + type);
        if (type == Constants.SUB_INPUT_TYPE2) {
            mViewBinding.llKeyboardInput.setBackground(null);
            mViewBinding.llWriteInput.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));

            mViewBinding.ivKeyboardInput.setImageResource(R.drawable.ic_keyboard_input);
            mViewBinding.tvKeyboardInput.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));

            mViewBinding.ivWriteInput.setImageResource(R.drawable.icon_exam_write_white);
            mViewBinding.tvWriteInput.setTextColor(ContextCompat.getColor(this, R.color.white));


            mViewBinding.customKeyboardView.setVisibility(View.GONE);
            mViewBinding.tvKeyboardMore.setVisibility(View.GONE);

            // Switching to handwriting hides both the custom keyboard and the system soft
            // keyboard.
            updateContentConstraintForKeyboard(false);
            KeyboardUtils.hideSoftInput(this);
            if (inputAnswerAdapter != null) {
                inputAnswerAdapter.setInputType(type);
                inputAnswerAdapter.notifyDataSetChanged();
            }
        } else {
            imageOCR();
            mViewBinding.llKeyboardInput.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));
            mViewBinding.llWriteInput.setBackground(null);

            mViewBinding.ivKeyboardInput.setImageResource(R.drawable.ic_keyboard_input_white);
            mViewBinding.tvKeyboardInput.setTextColor(ContextCompat.getColor(this, R.color.white));

            mViewBinding.ivWriteInput.setImageResource(R.drawable.icon_exam_write_blue);
            mViewBinding.tvWriteInput.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));


            // Without formSeq, the adapter is updated only when a row is selected. With formSeq,
            // the selected row's EditText is focused before the adapter is updated.
            if (inputAnswerAdapter != null && inputAnswerAdapter.getSelectPosition() != -1 && !formSeq) {
                inputAnswerAdapter.setInputType(type);
                inputAnswerAdapter.notifyDataSetChanged();
            } else if (inputAnswerAdapter != null && formSeq) {
                focusEditText(inputAnswerAdapter.getSelectPosition());
                inputAnswerAdapter.setInputType(type);
                inputAnswerAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 安全地把照片墙适配器绑定到回答 RecyclerView。
     */
    private void bindPicAdapterToAnswerRecyclerSafely() {
        if (picAdapter == null || mViewBinding == null || mViewBinding.rvAnswerImg == null) {
            return;
        }
        // stopScroll halts any fling before the layout manager and adapter are replaced.
        mViewBinding.rvAnswerImg.stopScroll();
        mViewBinding.rvAnswerImg.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        mViewBinding.rvAnswerImg.setAdapter(picAdapter);
        picAdapter.setList(picList);
    }

    private void initPicAdapter() {
        mViewBinding.rvAnswerImg.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        picAdapter = new HomeWorkPicAdapter(R.layout.item_home_work_pic, picList, true);
        mViewBinding.rvAnswerImg.setAdapter(picAdapter);
        picAdapter.addChildClickViewIds(R.id.iv_del_pic);
        picAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> ShowImage(picAdapter.getData().get(i)));
        picAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (view.getId() == R.id.iv_del_pic) {
                if (picList == null || i < 0 || i >= picList.size()) {
                    return;
                }
                //更新本地和显示的图片列表
                final String delPath = picAdapter.getData().get(i);
                final int currentPos = mViewBinding.vpQues.getCurrentItem();
                if (mViewModel.quesList == null || currentPos < 0 || currentPos >= mViewModel.quesList.size()) {
                    return;
                }
                TrainQues trainQues = mViewModel.quesList.get(currentPos);
                if (trainQues == null || trainQues.UswerAnswers == null) {
                    return;
                }
                // The photo is removed from both the question's stored answers and the adapter's
                // list, so the two stay in step.
                trainQues.UswerAnswers.removeIf(delPath::equals);
                picAdapter.getData().removeIf(delPath::equals);
                picAdapter.notifyDataSetChanged();
                // Removing the last photo switches back to handwriting. It also deletes the
                // question's local note files and clears all its answers, including any non-photo
                // entries.
                if (picAdapter.getData().isEmpty()) {
                    isUsePic = false;
                    mViewBinding.writeGroup.setVisibility(View.VISIBLE);
                    mViewBinding.writePaperGroup.setVisibility(View.VISIBLE);
                    mViewBinding.rvAnswerImg.setVisibility(View.GONE);
                    mViewBinding.nvWrite.setVisibility(View.VISIBLE);
                    deleteCurrentImage();
                    trainQues.UswerAnswers.clear();
                }
            }
        });


    }


    /**
     * 写作页用户答案
     */
    public void setUserAnswersPic(int imgeAnswerCount) {
        // Nothing is saved when imgeAnswerCount is 1 or 3, in draft mode, or when the canvas is
        // empty.
        if (imgeAnswerCount == 1 || imgeAnswerCount == 3 || isDraft || !mViewBinding.nvWrite.getIsContent()) {
            return;
        }
        String pageStr = "";
        if (current_pic_page > 1) {
            pageStr = "_" + current_pic_page;
        }
        FileUtil.creatFilePath(PathUtil.getPIC_Path(this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID);
        int index = mViewBinding.vpQues.getCurrentItem();
        // The file path is "<pic dir>/<userID>_<ExamID>/<question index><page suffix>.png". The
        // suffix is empty on page 1 and "_<page>" from page 2 on. For example, question 2 on page
        // 3 gives "2/…/2_3.png".
        String filePath = PathUtil.getPIC_Path(this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID + File.separator + index + pageStr + ".png";
        PhotoUtil.compressAndSaveBitmap(filePath, mViewBinding.nvWrite.getCurrentNoteBitmap(), 200f);
        // The canvas is cleared only after saveCurrentBitmap succeeds, so strokes are kept if the
        // write fails.
        boolean result = mViewBinding.nvWrite.saveCurrentBitmap(filePath);
        if (result) {
            mViewBinding.nvWrite.clear(true);
        }
    }

    private void deleteCurrentImage() {
        mViewBinding.nvWrite.clear(false);
        int page = getNotePicPage(mViewModel.userID, mViewModel.ExamID, mViewBinding.vpQues.getCurrentItem() + 1);
        List<String> paths = getNotePic(mViewModel.userID, mViewModel.ExamID, mViewBinding.vpQues.getCurrentItem(), page);
        if (paths != null) {
            paths.forEach(path -> {
                FileUtil.delFile(path);
            });
        }
    }

    private void uploadWriteImage(int index, boolean isSubmitExam) {
        String pageStr = "";
        if (current_pic_page > 1) {
            pageStr = "_" + current_pic_page;
        }
        if (!mViewBinding.nvWrite.getIsContent() || isDraft || isUsePic) {
            // With nothing to upload, the exam is still submitted here. Otherwise callers that
            // pass isSubmitExam would never reach submitExam.
            if (isSubmitExam) {
                submitExam();
            }
            return;
        }
        FileUtil.creatFilePath(PathUtil.getPIC_Path(this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID);
        String filePath = PathUtil.getPIC_Path(this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID + File.separator + index + pageStr + ".png";
        PhotoUtil.compressAndSaveBitmap(filePath, mViewBinding.nvWrite.getCurrentNoteBitmap(), 200f);
        String remoteFileName = mViewModel.userID + "_" + mViewModel.ExamID + File.separator + index + pageStr + ".png";
        uploadImage(remoteFileName, filePath, index, isSubmitExam);
    }

    private void uploadImage(String remoteFileName, String filePath, int index, boolean isSubmitExam) {
        UIThreadExecutor.runOnUiThread(() -> {
            HuaweiObsUploader.uploadFile(remoteFileName, filePath, new HuaweiObsUploader.UploadCallback() {
                @Override
                public void onSuccess(String fileURL) {
                    // Removing the URL first keeps picList free of duplicates when the same file
                    // is uploaded again.
                    picList.removeIf(fileURL::equals);

                    //文件名中第一个 _ 之前（没有 _ 时为扩展名之前）是题目序号，从0开始
                    File file = new File(filePath);
                    String imgName = file.getName();
                    String curExamImgName = "";
                    if (imgName.contains("_")) {
                        curExamImgName = imgName.substring(0, imgName.indexOf("_"));
                    } else {
                        curExamImgName = imgName.substring(0, imgName.lastIndexOf("."));
                    }

                    TrainQues ques = mViewModel.quesList.get(index);
                    ques.UswerAnswers.removeIf(s->"".equals(s));
                    if (!ques.UswerAnswers.contains(fileURL)) {
                        ques.UswerAnswers.add(fileURL);
                    }
                    // The URL always joins the question's answers, but it joins picList only when
                    // that index equals mViewModel.lastPosition. An upload that finishes for
                    // another question therefore leaves picList unchanged.
                    if (Objects.equals(curExamImgName, "" + mViewModel.lastPosition)) {
                        picList.add(fileURL);
                    }
                    LogUtil.e("ggg---picList.size:" + picList.size());

                    setSeqStatus(index);
                    // These view changes are posted to rvAnswerImg, so they run on its message
                    // queue. They are skipped once the activity is finishing, and submitExam runs
                    // after them.
                    mViewBinding.rvAnswerImg.post(() -> {
                        if (!isFinishing() && isUsePic && picAdapter != null) {
                            mViewBinding.writeGroup.setVisibility(View.INVISIBLE);
                            mViewBinding.writePaperGroup.setVisibility(View.GONE);
                            bindPicAdapterToAnswerRecyclerSafely();
                            mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                        }
                        if (isSubmitExam) {
                            submitExam();
                        }
                    });
                }

                @Override
                public void onFailure(Exception e) {
                    ShowToast("上传图片失败");
                    // Submission continues even when the upload fails. The handwritten page is
                    // then not added to the answers.
                    if (isSubmitExam) {
                        submitExam();
                    }
                }
            });
        });
    }


    /**
     * 构建闯关信息，isQuit 为 true 时通过 EventBus 发出并关闭页面
     *
     * @param level
     * @param pointList
     * @param isQuit
     * @param bean
     */
    private void postChallenge(int level, List<String> pointList, boolean isQuit, DetailsToPointBean.DataBean bean) {
        ChallengeBean challengeBean = new ChallengeBean();
        challengeBean.setLevel(level);
        challengeBean.setPointIds(pointList);
        challengeBean.setBookId(bean.getBookId());
        challengeBean.setSubjectId(bean.getSubject());
        challengeBean.setChapterId(bean.getSourceId());
        challengeBean.setLearnReportType(String.valueOf(mViewModel.scienceExamType));
        // The challenge is posted and the page closed only when isQuit is true.
        if (isQuit) {
            EventBusUtils.getInstance().postChallenge(challengeBean);
            finish();
        }
    }

    /**
     * 手写纸回调
     *
     * @param current_pic_page
     */
    public void addAnswerPage(int current_pic_page) {
        String currentPageShow = "";
        // The outgoing page is saved under the field value before the field takes the new page
        // number. Updating the field first would overwrite the page being opened.
        if (this.current_pic_page > 1) {
            currentPageShow = "_" + this.current_pic_page;
        }
        int position = mViewBinding.vpQues.getCurrentItem();
        if (mViewBinding.nvWrite.getIsContent() && !isDraft) {
            FileUtil.creatFilePath(PathUtil.getPIC_Path(PaperExamActivity.this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID);
            String path = PathUtil.getPIC_Path(PaperExamActivity.this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID + File.separator + position + currentPageShow + ".png";
            PhotoUtil.compressAndSaveBitmap(path, mViewBinding.nvWrite.getCurrentNoteBitmap(), 200f);
            // "-1" marks the answer as handwritten. setSeqStatus strips "-1" and "" from
            // UswerAnswers before checking for an answer.
            mViewModel.paperQuesArrayList.get(mViewBinding.vpQues.getCurrentItem()).setUserAnswer("-1");

        }
        String pageStr = "";
        if (current_pic_page > 1) {
            pageStr = "_" + current_pic_page;
        }
        // The parameter shadows the field here, so this path refers to the page being opened. Its
        // saved strokes are reloaded if the file exists; otherwise the canvas starts blank.
        String path = PathUtil.getPIC_Path(PaperExamActivity.this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID + File.separator + position + pageStr + ".png";
        if (FileUtil.fileIsExists(path)) {
            mViewBinding.nvWrite.clear(false);
            mViewBinding.nvWrite.showExistPage(path);
        }else {
            mViewBinding.nvWrite.clear(false);
        }
        this.current_pic_page = current_pic_page;
        // The counter shows the current page out of 5.
        mViewBinding.tvWritePaperCount.setText("手写纸：" + this.current_pic_page + "/5");
    }

    /**
     * 保存当前题目的输入答案
     */
    private void saveInputAnswer() {
        if (inputAnswerAdapter != null) {
            int position = mViewBinding.vpQues.getCurrentItem();
            if (mViewModel.quesList != null && position >= 0 && position < mViewModel.quesList.size()) {
                TrainQues trainQues = mViewModel.quesList.get(position);
                if (trainQues != null){
                    if (trainQues.childQuesJson == null){
                        trainQues.childQuesJson = new ArrayList<>();
                    }
                    // The list is cleared and refilled rather than replaced, so existing
                    // references to childQuesJson see the new answers.
                    trainQues.childQuesJson.clear();
                    for (InputAnswerBean bean : inputAnswerAdapter.getData()){
                        trainQues.childQuesJson.add(bean);
                    }
                }
            }
            // The adapters are dropped and judgmentSeq reset to 1, so the next question starts
            // with fresh input state.
            inputAnswerAdapter = null;
        }
        judgmentAdapter = null;
        judgmentSeq = 1;
    }


    /**
     * 顺序状态设置
     */
    private void setSeqStatus(int index) {
        // The index must be valid for quesList, textViews and bgViews alike. If the lists differ
        // in length, only indices present in all three are updated.
        if (mViewModel == null || mViewModel.quesList == null || index < 0 || index >= mViewModel.quesList.size() || index >= textViews.size() || index >= bgViews.size()) {
            return;
        }
        TrainQues trainQues = mViewModel.quesList.get(index);
        if (trainQues == null) {
            return;
        }
        if (trainQues.UswerAnswers != null){
            trainQues.UswerAnswers.removeIf(s->"".equals(s));
            trainQues.UswerAnswers.removeIf(s->"-1".equals(s));
        }
        // Here a question counts as answered only when it has child answers and none of them is
        // null or has empty child user JSON.
        if (!trainQues.QT_Is_Choice() && trainQues.systemCorrectMark == 1) {
            boolean hasNullChild = trainQues.childQuesJson != null && trainQues.childQuesJson.stream().anyMatch(s -> s == null || StringHelper.IsNullString(s.getChildUserJson()));
            if (trainQues.childQuesJson == null || trainQues.childQuesJson.isEmpty() || hasNullChild) {
                textViews.get(index).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                textViews.get(index).setTextColor(getResources().getColor(R.color.color_7F7F7F));
            } else {
                textViews.get(index).setBackgroundResource(R.drawable.oval_stroke_007fe9_bg);
                textViews.get(index).setTextColor(getResources().getColor(R.color.color_007FE9));
            }
        } else {
            // The current question is always drawn filled, whether or not it has been answered.
            if (index == mViewBinding.vpQues.getCurrentItem()) {
                textViews.get(index).setBackgroundResource(R.drawable.oval_007fe9_bg);
                textViews.get(index).setTextColor(getResources().getColor(R.color.white));
            } else {
                if (trainQues.UswerAnswers != null && !trainQues.UswerAnswers.isEmpty()) {
                    textViews.get(index).setBackgroundResource(R.drawable.oval_stroke_007fe9_bg);
                    textViews.get(index).setTextColor(getResources().getColor(R.color.color_007FE9));
                } else {
                    textViews.get(index).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                    textViews.get(index).setTextColor(getResources().getColor(R.color.color_7F7F7F));
                }
            }
        }
        bgViews.get(index).setVisibility(View.INVISIBLE);
    }


    private void showGenerateReportPopup() {
        // A popup that is already showing is kept, so repeated calls never stack a second one.
        if (submitLoadingPopup != null && submitLoadingPopup.isShowing()) {
            return;
        }
        if (submitLoadingPopup != null) {
            submitLoadingPopup.dismiss();
        }
        submitLoadingPopup = new Cate6SubmitLoadingPopup(this);
        submitLoadingPopup.setPopupGravity(Gravity.CENTER);
        submitLoadingPopup.showPopupWindow();
    }

    private void generateReportPopupDismiss() {
        if (submitLoadingPopup != null) {
            submitLoadingPopup.dismiss();
            submitLoadingPopup = null;
        }
    }

    private void dismissLoading() {
        // Everything runs on the UI thread, so this can be called from upload callbacks.
        UIThreadExecutor.runOnUiThread(() -> {
            LoadingDismiss();
            generateReportPopupDismiss();
            closeAiLoading();
            closeAiIdentifyingLoading();
        });

    }


    /***
     * 打开相机
     */
    private void openCamera() {
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            LocalMedia media = result.get(0);
                            String index = picList.size() > 0 ? "_" + (picList.size() + 1) : "";
                            int position = mViewBinding.vpQues.getCurrentItem();
                            FileUtil.creatFilePath(PathUtil.getPIC_Path(PaperExamActivity.this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID);
                            // Photo names follow the handwriting scheme with a "_true" ending. The
                            // number after the question index is picList.size() + 1, and it is
                            // omitted when picList is empty. For example, with two photos on
                            // question 4 the name is "4_3_true.png".
                            String path = PathUtil.getPIC_Path(PaperExamActivity.this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID + File.separator + position + index + "_true.png";
                            boolean success = CommonCropImageActivity.startForResultFromMedia(PaperExamActivity.this, media, path);
                            if (!success) {
                                ShowToast("图片读取失败，请重试");
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


  }
