package com.galtetix.launcher.ui.train;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.databinding.ActivityPaperexamBinding;
import com.galtetix.launcher.popupwindow.ExamDownloadPopup;
import com.galtetix.launcher.ui.train.adapter.InputAnswerAdapter;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamViewModel;
import com.galtetix.launcher.ui.train.widget.NoteView;
import com.galtetix.launcher.ui.train.widget.NoteViewNew;
import com.galtetix.launcher.util.Constants;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.widget.dialog.PhotoTypeSelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Exam screen with one page per question in vpQues. fragments, textViews (the sequence badges),
 * quesList and paperQuesArrayList are all read by the same page index, so code that reads them
 * checks the index against each list it uses.
 */
public class PaperExamActivity extends ActWebViewBase implements
        PaperExamFragment.onSetPageListener, PaperWritingFragment.WritingHost, View.OnClickListener {

    private ActivityPaperexamBinding mViewBinding;
    private PaperExamViewModel mViewModel;
    private InputAnswerAdapter inputAnswerAdapter;
    private int current_pic_page = 1;
    private boolean isUsePic = false;
    private List<Integer> ques_cate = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<TextView> textViews = new ArrayList<>();
    private List<String> picList = new ArrayList<>();
    private ExamDownloadPopup examDownloadPopup;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClearWrite:
                // Clearing applies only to SUB_INPUT_TYPE2, and only to the selected answer item.
                if (mViewModel.inputType == Constants.SUB_INPUT_TYPE2) {
                    if (inputAnswerAdapter != null) {
                        int position = inputAnswerAdapter.getSelectPosition();
                        if (position < 0) {//0满足
                            return;
                        }
                        // The holder is null when the selected item is not laid out, and then
                        // nothing is cleared.
                        RecyclerView.ViewHolder viewHolder = mViewBinding.rvAnswerImg.findViewHolderForAdapterPosition(position);
                        if (viewHolder != null) {
                            View view = viewHolder.itemView.findViewById(R.id.noteView);
                            if (view instanceof NoteViewNew) {
                                NoteViewNew noteViewNew = (NoteViewNew) view;
                                noteViewNew.clear(false);
                                // Only the selected index matches, so at most one item's stored
                                // image is cleared.
                                for (int i = 0; i < inputAnswerAdapter.getData().size(); i++) {
                                    if (i == inputAnswerAdapter.getSelectPosition()) {
                                        clearItemImage(inputAnswerAdapter.getData().get(i), i);
                                        inputAnswerAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.ivFinish:
                onBackPressed();
                break;
            case R.id.ivHandwriting124:
                // Mode codes passed here are 1 for keyboard, 2 for handwriting and 3 for photo,
                // each with its own apply callback.
                switchWritingInputMode124(2, this::applyHandwritingInputMode124);
                break;
            case R.id.ivKeyboardInput124:
                switchWritingInputMode124(1, this::applyKeyboardInputMode124);
                break;
            case R.id.ivMagnify124:
                // Opens the large writing fragment as a dialog. This activity is set as its host
                // before it is shown.
                PaperWritingFragment writingFragment = PaperWritingFragment.newInstance();
                writingFragment.setWritingHost(this);
                writingFragment.show(getSupportFragmentManager(), "PaperWritingFragment");
                break;
            case R.id.ivTakePhoto124:
                switchWritingInputMode124(3, this::applyTakePhotoInputMode124);
                break;
            case R.id.llDraftEraser:
                // The draft pad's write and eraser buttons mirror each other's background, icon
                // and text colour. The llDraftWrite case must set the opposite state.
                mViewBinding.nvDraft.setMode(NoteView.Mode.ERASER);
                mViewBinding.llDraftWrite.setBackground(null);
                mViewBinding.llDraftEraser.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));
                mViewBinding.ivDraftWrite.setImageResource(R.drawable.icon_exam_write_blue);
                mViewBinding.ivDraftEraser.setImageResource(R.drawable.icon_eraser_blue_white);
                mViewBinding.tvDraftWrite.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
                mViewBinding.tvDraftEraser.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case R.id.llDraftWrite:
                mViewBinding.nvDraft.setMode(NoteView.Mode.DRAW);
                mViewBinding.llDraftWrite.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));
                mViewBinding.llDraftEraser.setBackground(null);
                mViewBinding.ivDraftWrite.setImageResource(R.drawable.icon_exam_write_white);
                mViewBinding.ivDraftEraser.setImageResource(R.drawable.icon_eraser_blue);
                mViewBinding.tvDraftWrite.setTextColor(ContextCompat.getColor(this, R.color.white));
                mViewBinding.tvDraftEraser.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
                break;
            case R.id.llEraser:
                // Same mirrored styling for the answer pad. It must stay in step with the llWrite
                // case.
                mViewBinding.nvWrite.setMode(NoteView.Mode.ERASER);
                mViewBinding.llWrite.setBackground(null);
                mViewBinding.llEraser.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));
                mViewBinding.ivWrite.setImageResource(R.drawable.icon_exam_write_blue);
                mViewBinding.ivEraser.setImageResource(R.drawable.icon_eraser_blue_white);
                mViewBinding.tvWrite.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
                mViewBinding.tvEraser.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case R.id.llHandwritingAndTakePhoto:
                showHandwritingTakePhotoReturnAlert();
                break;
            case R.id.llKeyboardInput:
                // isFirstChange is set before the input type switches to keyboard and the style is
                // applied.
                mViewModel.isFirstChange = true;
                mViewModel.inputType = Constants.SUB_INPUT_TYPE1;
                setInputStyle(mViewModel.inputType, true);
                break;
            case R.id.llNext:
                int vpQuesCurrentItem = mViewBinding.vpQues.getCurrentItem();

                // Stops here when the page index is outside fragments or quesList, or when
                // quesList is null.
                if (vpQuesCurrentItem < 0 || vpQuesCurrentItem >= fragments.size() || mViewModel.quesList == null || vpQuesCurrentItem >= mViewModel.quesList.size()) {
                    return;
                }
                // Which branch runs depends on the button label. It is compared with both a
                // literal and a string resource, so changing either label text changes whether
                // this click submits or moves to the next page.
                if (mViewBinding.tvNext.getText().equals("提交批改") ||
                        mViewBinding.tvNext.getText().equals(getString(R.string.text_submit_ai_correction))) {
                    if (inputAnswerAdapter != null && !inputAnswerAdapter.getData().isEmpty() && mViewModel.quesList.get(vpQuesCurrentItem).systemCorrectMark == 1) {
                        // Keeps only items whose image path lies under the local picture
                        // directory. Those are local files that still need uploading. Items with
                        // an empty path are dropped.
                        List<InputAnswerBean> images = inputAnswerAdapter.getData().stream().filter(it -> {
                            //只要不为空，判断其是否是原始路径，原始路径则不上传
                            if (!StringHelper.IsNullString(it.getChildImages()) && it.getChildImages().contains(PathUtil.getPIC_Path(this))) {
                                return true;
                            }
                            return false;
                        }).collect(Collectors.toList());
                        // If there is nothing to upload, the answers are saved and the exam is
                        // submitted at once. Otherwise selection is reset to -1 (none selected)
                        // and the list is redrawn before the upload starts with submit set to
                        // true.
                        if (images == null || images.size() <= 0) {
                            saveInputAnswer();
                            submitExam();
                        } else {
                            inputAnswerAdapter.setSelectPosition(-1);
                            inputAnswerAdapter.notifyDataSetChanged();
                            uploadAndRecognizeInputAnswerImages(vpQuesCurrentItem, true);
                        }

                    } else {
                        saveInputAnswer();
                        // The next step runs only in the saveUserJson callback, after the user
                        // JSON is saved. The handwriting image is uploaded with submit set to
                        // true, unless photos were used or this is an English written-expression
                        // question; in those cases the exam is submitted directly.
                        mViewModel.saveUserJson(vpQuesCurrentItem, (view2, o1, o2) -> {
                            if (!isUsePic && !mViewModel.isEnglishWrittenExpression) {
                                uploadWriteImage(vpQuesCurrentItem, true);
                            } else {
                                submitExam();
                            }
                        });
                    }

                    // Recolours the current page's badge. Both lists are bounds-checked because
                    // they may be shorter than fragments.
                    if (vpQuesCurrentItem < textViews.size() && vpQuesCurrentItem < mViewModel.paperQuesArrayList.size()) {
                        TrainQues trainQues = mViewModel.quesList.get(vpQuesCurrentItem);
                        if (trainQues != null && !((PaperExamFragment) fragments.get(vpQuesCurrentItem)).getIsChoice() && trainQues.systemCorrectMark == 1/*量化大题ui特殊,其他变化依旧*/) {
                            // For non-choice questions with systemCorrectMark 1, the page counts
                            // as answered only when childQuesJson and answersLength have the same
                            // size. Example: 3 blanks with 3 JSON entries is answered; 3 blanks
                            // with 2 entries is not.
                            if (trainQues.childQuesJson != null && trainQues.answersLength != null && trainQues.childQuesJson.size() == trainQues.answersLength.size()) {
                                textViews.get(vpQuesCurrentItem).setBackgroundResource(R.drawable.oval_stroke_007fe9_bg);
                                textViews.get(vpQuesCurrentItem).setTextColor(getResources().getColor(R.color.color_007FE9));
                            } else {
                                textViews.get(vpQuesCurrentItem).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                                textViews.get(vpQuesCurrentItem).setTextColor(getResources().getColor(R.color.color_7F7F7F));
                            }
                        } else {
                            // Other questions count as answered when userAnswer is non-empty.
                            if (!StringHelper.IsEmpty(mViewModel.paperQuesArrayList.get(vpQuesCurrentItem).getUserAnswer())) {
                                textViews.get(vpQuesCurrentItem).setBackgroundResource(R.drawable.oval_stroke_007fe9_bg);
                                textViews.get(vpQuesCurrentItem).setTextColor(getResources().getColor(R.color.color_007FE9));
                            } else {
                                textViews.get(vpQuesCurrentItem).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                                textViews.get(vpQuesCurrentItem).setTextColor(getResources().getColor(R.color.color_7F7F7F));
                            }
                        }
                    }

                } else {
                    // Not the last step: answer images are uploaded without submitting and the
                    // answers are saved before the page changes. Nothing moves past the last page.
                    uploadAndRecognizeInputAnswerImages(vpQuesCurrentItem, false);
                    saveInputAnswer();
                    if (mViewBinding.vpQues.getCurrentItem() < fragments.size() - 1) {
                        int current = mViewBinding.vpQues.getCurrentItem();
                        TrainQues trainQues = mViewModel.quesList.get(vpQuesCurrentItem);
                        if (ques_cate != null && current < ques_cate.size() && trainQues != null) {
                            int cate = ques_cate.get(current);
                            // The handwriting image is uploaded only for categories other than 1
                            // and 3, and only when systemCorrectMark is not 1.
                            if (cate != 1 && cate != 3 && trainQues.systemCorrectMark != 1) {
                                uploadWriteImage(current, false);
                            }
                        }
                        mViewBinding.vpQues.setCurrentItem(current + 1, false);
                        // Called after the page change with the index of the page just left.
                        setSeqStatus(current);
                    }
                }

                break;
            case R.id.llWrite:
                mViewBinding.nvWrite.setMode(NoteView.Mode.DRAW);
                mViewBinding.llWrite.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));
                mViewBinding.llEraser.setBackground(null);
                mViewBinding.ivWrite.setImageResource(R.drawable.icon_exam_write_white);
                mViewBinding.ivEraser.setImageResource(R.drawable.icon_eraser_blue);
                mViewBinding.tvWrite.setTextColor(ContextCompat.getColor(this, R.color.white));
                mViewBinding.tvEraser.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
                break;
            case R.id.llWriteInput:
                mViewModel.inputType = Constants.SUB_INPUT_TYPE2;
                setInputStyle(mViewModel.inputType, true);
                break;
            case R.id.tv_pre:
                if (mViewBinding.vpQues.getCurrentItem() > 0) {
                    int current = mViewBinding.vpQues.getCurrentItem();
                    // The current page's handwriting is uploaded before moving back.
                    uploadWriteImage(current, false);
                    if (current < textViews.size()) {
                        if (mViewModel.paperQuesArrayList != null && current < mViewModel.paperQuesArrayList.size()) {
                            // An answer of "-1" counts as unanswered here, the same as an empty
                            // one.
                            if (!StringHelper.IsEmpty(mViewModel.paperQuesArrayList.get(current).getUserAnswer()) && !mViewModel.paperQuesArrayList.get(current).getUserAnswer().equals("-1")) {
                                textViews.get(current).setBackgroundResource(R.drawable.oval_stroke_007fe9_bg);
                                textViews.get(current).setTextColor(getResources().getColor(R.color.color_007FE9));
                            } else {
                                textViews.get(current).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                                textViews.get(current).setTextColor(getResources().getColor(R.color.color_7F7F7F));
                            }
                        }
                    }
                    mViewBinding.vpQues.setCurrentItem(current - 1, false);
                }


                break;
            case R.id.tvDownload:
                // The download popup is created once and reused on later clicks. It is given type
                // 2 when examType is 99 and 1 otherwise.
                if (this.examDownloadPopup == null) {
                    this.examDownloadPopup = new ExamDownloadPopup(this, mViewModel.ExamID, mViewModel.examType == 99 ? 2 : 1);
                    this.examDownloadPopup.setPopupGravity(Gravity.CENTER);
                    this.examDownloadPopup.showPopupWindow();
                } else {
                    this.examDownloadPopup.showPopupWindow();
                }
                break;
            case R.id.tvCloseDraft:
                mViewBinding.draftGroup.setVisibility(View.GONE);
                break;
            case R.id.tvStartRecognize:
                onWritingStartRecognize(mViewBinding.nvWrite);
                break;
            case R.id.tv_clean:
                mViewBinding.nvWrite.clear(false);
                break;
            case R.id.tv_draft_clean:
                mViewBinding.nvDraft.clear(false);
                break;
            case R.id.tv_draft:
                if (mViewBinding.draftGroup.getVisibility() != View.VISIBLE) {
                    mViewBinding.draftGroup.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.draftGroup.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_answer_pre:
                // current_pic_page is 1-based and kept within 1..5. Going back stops at page 1.
                if (current_pic_page == 1) {//已是第一页
                    return;
                }
                // The image for the page being left is uploaded before addAnswerPage switches
                // pages.
                uploadWriteImage(mViewBinding.vpQues.getCurrentItem(), false);
                addAnswerPage(current_pic_page - 1);
                break;
            case R.id.iv_answer_next:
                // Page 5 is the last handwriting page; going forward from it only shows a notice.
                if (current_pic_page == 5) {
                    ShowLongToast("您有5页手写纸，请合理安排");
                    return;
                }
                uploadWriteImage(mViewBinding.vpQues.getCurrentItem(), false);
                addAnswerPage(current_pic_page + 1);
                break;
            case R.id.iv_draft_cancel:
                mViewBinding.draftGroup.setVisibility(View.GONE);
                // The timer and divider are shown again only for advanced training.
                if (mViewModel.isAdvancesTraining()) {
                    mViewBinding.tvCurrentTime.setVisibility(View.VISIBLE);
                    mViewBinding.lineView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivWritePre:
                if (mViewModel.inputType == Constants.SUB_INPUT_TYPE2) {
                    if (inputAnswerAdapter != null) {
                        int position = inputAnswerAdapter.getSelectPosition();
                        if (position < 0) {//0满足
                            return;
                        }
                        RecyclerView.ViewHolder viewHolder = mViewBinding.rvAnswerImg.findViewHolderForAdapterPosition(position);
                        if (viewHolder != null) {
                            View view = viewHolder.itemView.findViewById(R.id.noteView);
                            if (view instanceof NoteViewNew) {
                                NoteViewNew noteViewNew = (NoteViewNew) view;
                                noteViewNew.prevStep();
                            }
                        }
                    }
                }
                break;
            case R.id.ivWriteNext:
                if (mViewModel.inputType == Constants.SUB_INPUT_TYPE2) {
                    if (inputAnswerAdapter != null) {
                        int position = inputAnswerAdapter.getSelectPosition();
                        if (position < 0) {//0满足
                            return;
                        }
                        RecyclerView.ViewHolder viewHolder = mViewBinding.rvAnswerImg.findViewHolderForAdapterPosition(position);
                        if (viewHolder != null) {
                            View view = viewHolder.itemView.findViewById(R.id.noteView);
                            if (view instanceof NoteViewNew) {
                                NoteViewNew noteViewNew = (NoteViewNew) view;
                                noteViewNew.nextStep();
                            }
                        }
                    }
                }
                break;
            case R.id.ivUploadImage:
                // Photo upload replaces the on-screen handwriting. When handwriting exists and
                // photos are not yet in use, the user must confirm before the source picker opens.
                if (mViewBinding.nvWrite.getIsContent() && !isUsePic) {
                    Alert("", "采用上传解答则不会使用屏幕\n手写内容", "", "取消", "确定",
                            true, false,
                            (v1, dialog, data1) -> dialog.dismiss(),
                            (v1, dialog, data1) -> {
                                dialog.dismiss();
                                new PhotoTypeSelectDialog(this, type -> {
                                    switch (type) {
                                        case 1://从相册获取
                                            getPicFromAlbm();
                                            break;
                                        case 2://照相
                                            openCamera();
                                            break;
                                    }
                                }).show();
                            });
                } else {
                    // In this branch at most 5 pictures are accepted.
                    if (picList.size() < 5) {
                        new PhotoTypeSelectDialog(this, type -> {
                            switch (type) {
                                case 1://从相册获取
                                    getPicFromAlbm();
                                    break;
                                case 2://照相
                                    openCamera();
                                    break;
                            }
                        }).show();
                    } else {

                        ShowToast("最多只能上传5张图片！");
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Deletes the stored image for answer item i. The path has the form <pic
     * dir>/<learnID>_<examId>/<quesId>_<i>.png, so quesId 12 at index 0 gives "12_0.png". When
     * that file does not exist, nothing changes, including the bean fields and the blank.
     */
    private void clearItemImage(InputAnswerBean it, int i) {

        String item_path = PathUtil.getPIC_Path(PaperExamActivity.this) + File.separator + XySpUtils.getLearnID() + "_" + it.getExamId();
        String path = item_path + File.separator + it.getQuesId() + "_" + i + ".png";
        if (FileUtil.fileIsExists(path)) {
            FileUtil.delFile(path);
            it.setChildImages("");
            it.setChildUserJson("");
            // The page index is read now and checked again inside the posted task, because the
            // task runs later on the UI thread and the page list may differ by then.
            int current = mViewBinding.vpQues.getCurrentItem();
            int seq = it.getSeq();
            mViewBinding.vpQues.post(() -> {
                if (current >= 0 && current < fragments.size() && fragments.get(current) instanceof PaperExamFragment) {
                    PaperExamFragment fragment = (PaperExamFragment) fragments.get(current);
                    fragment.setBlankValue(seq, "");
                }
            });
        }
    }
}
