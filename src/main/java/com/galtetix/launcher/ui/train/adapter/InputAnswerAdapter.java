/*
 * Binds each numbered answer slot of a list to one of two input modes: typed text in an EditText,
 * or handwriting on a NoteViewNew canvas that is saved as a PNG named by question and sequence
 * number. Only the row at selectPosition accepts writing, and in handwriting mode only that row
 * grows to 250dp and shows the magnify and upload icons. Other rows show a local bitmap, a remote
 * image or the typed answer, and LaTeX is rendered only when a row is unfocused. User edits are
 * written into the bean's childUserJson and keyboardDraftText, published through inputLiveData,
 * and delete any saved handwriting images. Callers set inputType, isMath and selectPosition before
 * a refresh, and suppressLatexTextSync is shared between the display code and the text watcher.
 */
package com.galtetix.launcher.ui.train.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.aiutils.LaTeXUtil;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.ui.train.widget.NoteViewNew;
import com.galtetix.launcher.util.Constants;
import com.galtetix.launcher.util.DrawableUtil;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;

import java.io.File;

public class InputAnswerAdapter extends BaseQuickAdapter<InputAnswerBean, BaseViewHolder> {
    /**
     * Defaults to the keyboard layout. Only SUB_INPUT_TYPE2 switches rows to the handwriting
     * canvas, the thumbnails and the fill-blank icons.
     */
    private int inputType = Constants.SUB_INPUT_TYPE1;
    /**
     * -1 means no row is selected. convert, the posted bind work and every listener compare this
     * field with the position captured at bind time, and they read it when they run, so a new
     * value reaches live listeners even before the list is rebound.
     */
    private int selectPosition = -1;
    /**
     * When true, focusing editInput does not open the system soft keyboard (see
     * setShowSoftInputOnFocus below).
     */
    private boolean isMath = false;
    /**
     * Created on first use by getLaTeXUtil and shared by all rows; applyEditTextDisplay sets its
     * maximum formula width before each render and resets it to 0 afterwards.
     */
    private LaTeXUtil laTeXUtil;
    /**
     * Set to true while code, not the user, writes into editInput, so afterTextChanged returns
     * early and does not overwrite the bean, publish to inputLiveData or delete answer images.
     */
    private boolean suppressLatexTextSync;
    /**
     * Receives the raw text after every user edit in keyboard mode; setValue is called from the
     * TextWatcher on the UI thread.
     */
    public final MutableLiveData<String> inputLiveData = new MutableLiveData<>();


    public MutableLiveData<String> getInputLiveData() {
        return inputLiveData;
    }
    
    // 放大按钮点击监听器接口
    public interface OnMagnifyClickListener {
        void onMagnifyClick();
    }
    
    private OnMagnifyClickListener onMagnifyClickListener;
    
    public void setOnMagnifyClickListener(OnMagnifyClickListener listener) {
        this.onMagnifyClickListener = listener;
    }
    
    /**
     * Notified at most once per touch gesture on the selected handwriting canvas, when the finger
     * first moves past the touch slop; it receives the bean's seq.
     */
    public interface OnHandwritingStrokeListener {
        void onHandwritingStroke(int seq);
    }
    
    private OnHandwritingStrokeListener onHandwritingStrokeListener;
    
    public void setOnHandwritingStrokeListener(OnHandwritingStrokeListener listener) {
        this.onHandwritingStrokeListener = listener;
    }
    
    // 上传图片按钮点击监听器接口
    public interface OnUploadImageClickListener {
        /**
         * Wired to ivUploadImage only while the row is selected in handwriting mode; otherwise the
         * icon's click listener is null.
         */
        void onUploadImageClick();
    }
    
    private OnUploadImageClickListener onUploadImageClickListener;
    
    public void setOnUploadImageClickListener(OnUploadImageClickListener listener) {
        this.onUploadImageClickListener = listener;
    }

    /**
     * Stores the value only and does not refresh the list, so the caller must notify the adapter
     * for heights, borders and modes to change.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Every row inflates item_input_answer, which must contain all the view ids looked up in
     * convert.
     */
    public InputAnswerAdapter() {
        super(R.layout.item_input_answer);
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setMath(boolean math) {
        isMath = math;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InputAnswerBean inputAnswerBean) {
        // The lambdas and listeners created below keep this bind-time position and compare it with
        // selectPosition when they run.
        int adapterPosition = baseViewHolder.getAdapterPosition();
        // Keeps the holder out of the recycle pool, so this row's NoteView drawing and listeners
        // are not handed to a different row.
        baseViewHolder.setIsRecyclable(false);
        ConstraintLayout constraintLayout = baseViewHolder.getView(R.id.rootView);
        TextView tvPosition = baseViewHolder.getView(R.id.tvPosition);
        EditText editInput = baseViewHolder.getView(R.id.editInput);
        NoteViewNew noteView = baseViewHolder.getView(R.id.noteView);
        ImageView ivImage = baseViewHolder.getView(R.id.ivImage);
        ImageView ivPen = baseViewHolder.getView(R.id.ivPen);
        ImageView ivMagnifyFillBlank = baseViewHolder.getView(R.id.ivMagnifyFillBlank);
        ImageView ivUploadImage = baseViewHolder.getView(R.id.ivUploadImage);

        ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();

        // For example, seq 3 is shown as "(3)".
        tvPosition.setText("(" + inputAnswerBean.getSeq() + ")");

        // 先捕获context
        Context context = constraintLayout.getContext();
        
        // The selected row is 250dp tall in handwriting mode to leave room to write; in every
        // other case rows stay at 68dp.
        if (selectPosition == adapterPosition) {
            if (inputType == Constants.SUB_INPUT_TYPE2) {
                layoutParams.height = ConvertUtils.dp2px(250);
            } else {
                layoutParams.height = ConvertUtils.dp2px(68);
            }
            constraintLayout.setBackground(DrawableUtil.getDrawable(context, 10, R.color.white, 2, R.color.color_007FE9));

            noteView.setCanWrite(true);
            ivPen.setVisibility(View.GONE);
        } else {
            layoutParams.height = ConvertUtils.dp2px(68);
            constraintLayout.setBackground(DrawableUtil.getDrawable(context, 10, R.color.white, 2, R.color.color_eff3f6));
            noteView.setCanWrite(false);
            // 手写题：非选中态隐藏可见的手写层
            if (inputType == Constants.SUB_INPUT_TYPE2 && noteView.getVisibility() == View.VISIBLE) {
                // The pending stroke is flushed before the canvas is hidden, as the canvas is
                // never left visible on an unselected row.
                noteView.flushPendingStroke();
                noteView.setVisibility(View.GONE);
            }

            // The pen hint appears only when the row has neither typed text nor an image; for
            // example, a non-empty childImages hides it.
            if (StringHelper.IsNullString(inputAnswerBean.getChildUserJson())) {
                if (StringHelper.IsNullString(inputAnswerBean.getChildImages())) {
                    ivPen.setVisibility(View.VISIBLE);
                } else {
                    ivPen.setVisibility(View.GONE);
                }
            } else {
                ivPen.setVisibility(View.GONE);
            }
        }

        constraintLayout.setLayoutParams(layoutParams);

        // Both icons are shown only on the selected row in handwriting mode; in all other cases
        // their click listeners are set to null, so no earlier lambda survives a rebind.
        boolean showFillBlankIcons = selectPosition == adapterPosition && inputType == Constants.SUB_INPUT_TYPE2;
        if (ivMagnifyFillBlank != null) {
            ivMagnifyFillBlank.setVisibility(showFillBlankIcons ? View.VISIBLE : View.GONE);
            ivMagnifyFillBlank.setOnClickListener(showFillBlankIcons ? v -> {
                if (onMagnifyClickListener != null) {
                    onMagnifyClickListener.onMagnifyClick();
                }
            } : null);
        }
        if (ivUploadImage != null) {
            // 选中态：可点；未选中态：隐藏
            ivUploadImage.setVisibility(showFillBlankIcons ? View.VISIBLE : View.GONE);
            ivUploadImage.setClickable(showFillBlankIcons);
            ivUploadImage.setOnClickListener(showFillBlankIcons ? v -> {
                if (onUploadImageClickListener != null) {
                    onUploadImageClickListener.onUploadImageClick();
                }
            } : null);
        }

        // Deferred to the root view's message queue so it runs after this bind has applied the new
        // height; code inside reads selectPosition at that later moment.
        constraintLayout.post(() -> {
            if (context == null) return;

            // There is one directory per learner id and exam id, created if missing.
            String dirPath = PathUtil.getPIC_Path(context) + File.separator + XySpUtils.getLearnID() + "_" + inputAnswerBean.getExamId();
            FileUtil.creatFilePath(dirPath);

            // For example, quesId 12 and seq 3 give 12_3.png for the canvas save and
            // 12_3_upload.png for the uploaded thumbnail, in the same directory.
            String filePath = dirPath + File.separator + inputAnswerBean.getQuesId() + "_" + inputAnswerBean.getSeq() + ".png";
            // 上传后缩略图本地路径
            String uploadImagePath = dirPath + File.separator + inputAnswerBean.getQuesId() + "_" + inputAnswerBean.getSeq() + "_upload.png";
            // 手写拼图已上传：childImages 为后台返回的 _upload 路径，或本地已存在 _upload.png
            final boolean uploadedMerge =
                    (!StringHelper.IsNullString(inputAnswerBean.getChildImages())
                            && inputAnswerBean.getChildImages().contains("_upload"))
                            || FileUtil.fileIsExists(uploadImagePath);
            // Uses childImages when it is set and otherwise the local canvas PNG path.
            final String resolvedImagePath;
            if (StringHelper.IsNullString(inputAnswerBean.getChildImages())) {
                resolvedImagePath = filePath;
            } else {
                resolvedImagePath = inputAnswerBean.getChildImages();
            }
            final String resolvedImagePathForUse = resolvedImagePath;

            // First pass: unselected handwriting rows choose what to display, and keyboard rows
            // clear any old image. For unselected handwriting rows the second pass below sets
            // visibility again and has the last word.
            if (inputType == Constants.SUB_INPUT_TYPE2 && selectPosition != adapterPosition) {
                if (uploadedMerge) {
                    // 非焦点：展示已上传缩略图（_upload）或旧地址
                    String thumb = resolvedImagePathForUse;
                    // Preference order: the local _upload.png, then the childImages path, then the
                    // resolved path.
                    if (FileUtil.fileIsExists(uploadImagePath)) {
                        thumb = uploadImagePath;
                    } else if (!StringHelper.IsNullString(inputAnswerBean.getChildImages())) {
                        thumb = inputAnswerBean.getChildImages();
                    }
                    // A thumbnail that is on disk is decoded directly; otherwise, when childImages
                    // names a .png, it is loaded over the network with Glide.
                    if (!StringHelper.IsNullString(thumb) && FileUtil.fileIsExists(thumb)) {
                        Bitmap bm = BitmapFactory.decodeFile(thumb);
                        if (bm != null) {
                            ivImage.setImageBitmap(bm);
                        }
                        ivImage.setVisibility(View.VISIBLE);
                    } else if (!StringHelper.IsNullString(inputAnswerBean.getChildImages())
                            && resolvedImagePathForUse != null && resolvedImagePathForUse.contains(".png")) {
                        // Appending the current time as "?v=" makes each bind request a new URL,
                        // and with the disk cache off a fresh copy is downloaded.
                        Glide.with(context)
                                .load(HuaweiObsUploader.getImageBaseUrl(inputAnswerBean.getChildImages()) + "?v=" + System.currentTimeMillis())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(false)
                                .into(ivImage);
                        ivImage.setVisibility(View.VISIBLE);
                    }
                    ivPen.setVisibility(View.GONE);
                } else if (!StringHelper.IsNullString(resolvedImagePathForUse)
                        && FileUtil.fileIsExists(resolvedImagePathForUse)) {
                    // This branch covers a row not marked as uploaded whose canvas PNG, or local
                    // childImages file, still exists.
                    Bitmap bitmap = BitmapFactory.decodeFile(resolvedImagePathForUse);
                    ivImage.setImageBitmap(bitmap);
                    ivImage.setVisibility(View.VISIBLE);
                    ivPen.setVisibility(View.GONE);
                } else if (!StringHelper.IsNullString(inputAnswerBean.getChildImages())
                        && resolvedImagePathForUse.contains(".png")) {
                    Glide.with(context)
                            .load(HuaweiObsUploader.getImageBaseUrl(inputAnswerBean.getChildImages()) + "?v=" + System.currentTimeMillis())
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false)
                            .into(ivImage);
                    ivImage.setVisibility(View.VISIBLE);
                    ivPen.setVisibility(View.GONE);
                } else {
                    // With no image at all, the typed answer is shown instead, rendered as LaTeX
                    // where it looks like a formula, because focused is false.
                    if (!StringHelper.IsNullString(inputAnswerBean.getChildUserJson())) {
                        editInput.setVisibility(View.VISIBLE);
                        // 非焦点态：含 LaTeX 时渲染显示
                        applyEditTextDisplay(editInput, inputAnswerBean.getChildUserJson(), false);
                    }
                    ivImage.setVisibility(View.GONE);
                }
            } else if (inputType != Constants.SUB_INPUT_TYPE2) {
                // 非手写布局：清空手写遗留的 ImageView
                ivImage.setImageDrawable(null);
                // Keyboard mode never shows ivImage; the typed answer is rendered in full only for
                // the selected row.
                ivImage.setVisibility(View.GONE);
                if (!StringHelper.IsNullString(inputAnswerBean.getChildUserJson())) {
                    editInput.setVisibility(View.VISIBLE);
                    applyEditTextDisplay(editInput, inputAnswerBean.getChildUserJson(), selectPosition == adapterPosition);
                }
            }

            if (inputType == Constants.SUB_INPUT_TYPE2) {
                if (selectPosition == adapterPosition) {
                    editInput.setVisibility(View.GONE);
                    // Tells the canvas where to save this row's drawing and which bean it belongs
                    // to.
                    noteView.setSavePath(filePath, inputAnswerBean);

                    // On the selected row the canvas replaces the thumbnail and the text field
                    // entirely.
                    ivImage.setImageDrawable(null);
                    ivImage.setVisibility(View.GONE);
                    noteView.setVisibility(View.VISIBLE);
                    noteView.setCanWrite(true);

                    // 焦点框：未上传时用本地 PNG 恢复手写内容
                    if (!uploadedMerge && FileUtil.fileIsExists(filePath) && !noteView.getIsContent()) {
                        // It checks the selection, the size and the empty canvas again because it
                        // may run after a post, when the row could have been deselected or the
                        // content already restored.
                        Runnable showLogic = () -> {
                            if (selectPosition != adapterPosition) return;
                            // 再次确认条件（防止runnable执行时状态已改变）
                            if (noteView.getWidth() > 0 && noteView.getHeight() > 0 &&
                                    FileUtil.fileIsExists(filePath) && !noteView.getIsContent()) {
                                noteView.showExistPage(filePath);
                            }
                        };
                        // showExistPage needs a measured canvas, so the drawing is restored at
                        // once when the canvas has a size and after its next layout when it does
                        // not.
                        if (noteView.getWidth() > 0 && noteView.getHeight() > 0) {
                            showLogic.run();
                        } else {
                            noteView.post(showLogic);
                        }
                    }
                } else {
                    // The pending stroke is flushed only if the canvas was still visible, before
                    // it is hidden for the unselected state.
                    if (noteView.getVisibility() == View.VISIBLE) {
                        noteView.flushPendingStroke();
                    }
                    noteView.setVisibility(View.GONE);
                    if (uploadedMerge) {
                        // The local _upload.png is preferred; otherwise childImages is tried as a
                        // file path, and a bitmap is set only when that file exists.
                        String thumb = FileUtil.fileIsExists(uploadImagePath)
                                ? uploadImagePath
                                : inputAnswerBean.getChildImages();
                        if (!StringHelper.IsNullString(thumb) && FileUtil.fileIsExists(thumb)) {
                            Bitmap bitmap = BitmapFactory.decodeFile(thumb);
                            if (bitmap != null) {
                                ivImage.setImageBitmap(bitmap);
                            }
                        }
                        ivImage.setVisibility(View.VISIBLE);
                        editInput.setVisibility(View.GONE);
                    } else if (FileUtil.fileIsExists(filePath)) {
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        if (bitmap != null) {
                            ivImage.setImageBitmap(bitmap);
                        }
                        ivImage.setVisibility(View.VISIBLE);
                        editInput.setVisibility(View.GONE);
                    } else if (!StringHelper.IsNullString(inputAnswerBean.getChildImages())) {
                        // The image is remote only; ivImage keeps what the first pass loaded with
                        // Glide.
                        ivImage.setVisibility(View.VISIBLE);
                        editInput.setVisibility(View.GONE);
                    } else if (!StringHelper.IsNullString(inputAnswerBean.getChildUserJson())) {
                        ivImage.setVisibility(View.GONE);
                        editInput.setVisibility(View.VISIBLE);
                        // 非焦点恢复用户输入
                        applyEditTextDisplay(editInput, inputAnswerBean.getChildUserJson(), false);
                    } else {
                        ivImage.setVisibility(View.GONE);
                        editInput.setVisibility(View.GONE);
                    }
                }

                // This is the distance in pixels a finger must move before a touch counts as a
                // stroke rather than a tap.
                final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
                // The listener checks on every event that the row is still selected in handwriting
                // mode, and always returns false so NoteViewNew still receives the event and
                // draws.
                noteView.setOnTouchListener((v, event) -> {
                    if (inputType == Constants.SUB_INPUT_TYPE2 && selectPosition == adapterPosition) {
                        switch (event.getActionMasked()) {
                            case MotionEvent.ACTION_DOWN:
                                // 记录DOWN位置，并阻止父容器拦截；不干扰NoteView内部绘制
                                v.setTag(R.id.rootView, new float[]{event.getX(), event.getY(), 0f});
                                // Each ancestor, up to the root, is told not to intercept, so the
                                // list does not scroll while the user writes.
                                for (ViewParent p = v.getParent(); p != null; p = p.getParent()) {
                                    p.requestDisallowInterceptTouchEvent(true);
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                Object tagMove = v.getTag(R.id.rootView);
                                if (tagMove instanceof float[]) {
                                    float[] pos = (float[]) tagMove;
                                    float moveX = Math.abs(event.getX() - pos[0]);
                                    float moveY = Math.abs(event.getY() - pos[1]);
                                    // The first move beyond the slop sets moved to 1 and notifies
                                    // the listener once. For example, with a 16px slop a 20px
                                    // horizontal move triggers it and later moves do not.
                                    if (pos[2] == 0f && (moveX > touchSlop || moveY > touchSlop)) {
                                        pos[2] = 1f;
                                        if (onHandwritingStrokeListener != null && inputAnswerBean != null) {
                                            onHandwritingStrokeListener.onHandwritingStroke(inputAnswerBean.getSeq());
                                        }
                                    }
                                    // The no-intercept request is repeated on every move to keep
                                    // the ancestors from taking over.
                                    for (ViewParent p = v.getParent(); p != null; p = p.getParent()) {
                                        p.requestDisallowInterceptTouchEvent(true);
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                Object tagUp = v.getTag(R.id.rootView);
                                // A touch that never passed the slop counts as a tap and is passed
                                // on as a click on the row root.
                                boolean moved = tagUp instanceof float[] && ((float[]) tagUp)[2] == 1f;
                                if (!moved) {
                                    constraintLayout.performClick();
                                }
                                // On lift or cancel, ancestors may intercept touches again so the
                                // list can scroll.
                                for (ViewParent p = v.getParent(); p != null; p = p.getParent()) {
                                    p.requestDisallowInterceptTouchEvent(false);
                                }
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                for (ViewParent p = v.getParent(); p != null; p = p.getParent()) {
                                    p.requestDisallowInterceptTouchEvent(false);
                                }
                                break;
                        }
                    }
                    // 返回false：让NoteView继续处理绘制事件
                    return false;
                });
            } else {
                // Keyboard mode removes the canvas touch handling and shows only the text field.
                noteView.setOnTouchListener(null);
                noteView.setVisibility(View.GONE);
                noteView.setCanWrite(false);
                ivImage.setImageDrawable(null);
                ivImage.setVisibility(View.GONE);
                editInput.setVisibility(View.VISIBLE);

                // The plain tag stores the row position; the TextWatcher reads it to find the bean
                // in getData.
                editInput.setTag(adapterPosition);
                {
                    // The unsaved draft takes precedence over the stored answer.
                    String answerText = inputAnswerBean.getKeyboardDraftText();
                    if (StringHelper.IsNullString(answerText)) {
                        answerText = inputAnswerBean.getChildUserJson();
                    }
                    boolean isFocused = (selectPosition == adapterPosition);
                    if (!StringHelper.IsNullString(answerText)) {
                        // 焦点态显示原文；非焦点态含 LaTeX 时渲染显示
                        applyEditTextDisplay(editInput, answerText, isFocused);
                        // A focused row shows the raw text with the cursor placed at the end.
                        if (isFocused && editInput.getText() != null) {
                            editInput.setSelection(editInput.getText().length());
                        }
                    } else {
                        // With suppression on, blanking the field does not count as an edit that
                        // would delete this row's images.
                        suppressLatexTextSync = true;
                        editInput.setText("");
                        suppressLatexTextSync = false;
                    }
                }
                updateEditTextTopPadding(editInput);

                // Together with the key listener below, the Done action makes the field
                // single-line: Enter presses are consumed.
                editInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                if (isMath) {
                    editInput.setShowSoftInputOnFocus(false);
                }
                // Input is limited to 1000 characters; the watcher shows a toast when the text
                // reaches exactly that length.
                editInput.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(1000) // 限制为1000字
                });
                // The watcher from an earlier bind, kept under the R.id.editInput tag, is removed
                // first so watchers do not pile up across rebinds.
                if (editInput.getTag(R.id.editInput) != null) {
                    editInput.removeTextChangedListener((TextWatcher) editInput.getTag(R.id.editInput));
                }
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (InputAnswerAdapter.this.suppressLatexTextSync) {
                            return;
                        }
                        if (!StringHelper.IsNullString(s.toString()) && s.toString().length() == 1000) {
                            ToastUtils.showShort("可输入长度超长啦，答案不需要输入这么长呢！");
                        }
                        updateEditTextTopPadding(editInput);
                        // The position comes from the plain tag; out-of-range values are ignored,
                        // for example after the data list has shrunk.
                        int position = (int) editInput.getTag();
                        if (position < 0 || position >= getData().size()) {
                            return;
                        }
                        String raw = s == null ? "" : s.toString();
                        // The edited bean in getData is updated by position, while the image
                        // cleanup uses this bind's captured bean and paths, so typing replaces any
                        // handwriting answer.
                        getData().get(position).setChildUserJson(raw);
                        getData().get(position).setKeyboardDraftText(raw);
                        inputLiveData.setValue(raw);
                        clearLocalAnswerImages(inputAnswerBean, filePath, uploadImagePath, ivImage);
                    }
                };
                editInput.addTextChangedListener(textWatcher);
                editInput.setTag(R.id.editInput, textWatcher);

                // Gaining focus shows the unrendered source text with the cursor at the end, so
                // the user edits raw LaTeX instead of images.
                editInput.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        String draft = inputAnswerBean.getKeyboardDraftText();
                        if (StringHelper.IsNullString(draft)) {
                            draft = inputAnswerBean.getChildUserJson();
                        }
                        // 焦点进入：显示原文
                        applyEditTextDisplay(editInput, draft != null ? draft : "", true);
                        if (editInput.getText() != null) {
                            editInput.setSelection(editInput.getText().length());
                        }
                        return;
                    }
                    // Losing focus saves the text into both fields. Images are deleted only if the
                    // text is non-empty, and the text is re-rendered as LaTeX if the row is no
                    // longer selected.
                    String raw = editInput.getText() == null ? "" : editInput.getText().toString();
                    inputAnswerBean.setChildUserJson(raw);
                    inputAnswerBean.setKeyboardDraftText(raw);
                    if (!StringHelper.IsNullString(raw)) {
                        clearLocalAnswerImages(inputAnswerBean, filePath, uploadImagePath, ivImage);
                    }
                    // 焦点离开：保存输入并重新渲染内容
                    applyEditTextDisplay(editInput, raw, getSelectPosition() == adapterPosition);
                    LogUtil.e("ggg---失去焦点");
                    // The keyboard is hidden only when focus left because the selection moved to
                    // another row.
                    if (getSelectPosition() != adapterPosition) {
                        KeyboardUtils.hideSoftInput(editInput);
                    }
                });
                editInput.setOnKeyListener((v, keyCode, event) -> {
                    // Only the ENTER down event is consumed, so no newline is ever inserted; all
                    // other keys go to the EditText.
                    return (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
                });
            }

            // Uses the same touch slop as the canvas, here to tell taps from drags on the text
            // field.
            final int touchSlopFallBack = ViewConfiguration.get(context).getScaledTouchSlop();
            editInput.setOnTouchListener((v, event) -> {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtil.e("ggg--- ACTION_DOWN selectPosition:" + selectPosition);
                        // 记录DOWN位置，默认先不抢事件（让父容器/兄弟可能处理）
                        v.setTag(R.id.editInput, new float[]{event.getX(), event.getY(), 0f});

                        // 仅当EditText自身可滚动时，才阻止父容器拦截，避免无滑动时抢事件
                        if (editInput.canScrollVertically(-1) || editInput.canScrollVertically(1)) {
                            for (ViewParent p = v.getParent(); p != null; p = p.getParent()) {
                                p.requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        LogUtil.e("ggg--- ACTION_MOVE selectPosition:" + selectPosition);
                        // 记录是否滑动，但不立即抢事件
                        Object tagMove = v.getTag(R.id.editInput);
                        if (tagMove instanceof float[]) {
                            float[] pos = (float[]) tagMove;
                            float moveX = Math.abs(event.getX() - pos[0]);
                            float moveY = Math.abs(event.getY() - pos[1]);
                            // moved is set once, when either axis passes the slop; it only decides
                            // whether the lift counts as a tap.
                            if (pos[2] == 0f && (moveX > touchSlopFallBack || moveY > touchSlopFallBack)) {
                                pos[2] = 1f;
                            }
                        }
                        // While the text can scroll, the ancestors are blocked so vertical drags
                        // scroll the field; otherwise the list may intercept and scroll itself.
                        boolean hasMoreContent = editInput.canScrollVertically(-1) || editInput.canScrollVertically(1);
                        for (ViewParent p = v.getParent(); p != null; p = p.getParent()) {
                            p.requestDisallowInterceptTouchEvent(hasMoreContent);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        LogUtil.e("ggg--- ACTION_UP selectPosition:" + selectPosition);
                        // 抬起时：若是点击（未滑动），触发点击逻辑
                        Object tagUp = v.getTag(R.id.editInput);
                        boolean hasMoved = tagUp instanceof float[] && ((float[]) tagUp)[2] == 1f;
                        // A tap on an unselected row clicks the item view so the row-selection
                        // handler runs; a tap on the selected row goes only to the EditText.
                        if (!hasMoved && selectPosition != adapterPosition) {
                            baseViewHolder.itemView.performClick();
                        }
                        // 恢复父容器拦截
                        for (ViewParent p = v.getParent(); p != null; p = p.getParent()) {
                            p.requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        for (ViewParent p = v.getParent(); p != null; p = p.getParent()) {
                            p.requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                // 必须返回false：让EditText继续处理事件（比如展示键盘、移动光标）
                return false;
            });

        });
    }

    /**
     * 清空本地已保存的手写截图（含 _upload）与远程路径，并隐藏图片。
     */
    private static void clearLocalAnswerImages(InputAnswerBean bean, String filePath, String uploadImagePath,
            android.widget.ImageView ivImage) {
        // Both the canvas PNG and the _upload thumbnail are deleted if present, and childImages is
        // blanked, so later binds no longer find any image for this answer.
        if (!StringHelper.IsNullString(filePath) && FileUtil.fileIsExists(filePath)) {
            FileUtil.delFile(filePath);
        }
        if (!StringHelper.IsNullString(uploadImagePath) && FileUtil.fileIsExists(uploadImagePath)) {
            FileUtil.delFile(uploadImagePath);
        }
        if (!StringHelper.IsNullString(bean.getChildImages())) {
            bean.setChildImages("");
        }
        ivImage.setImageDrawable(null);
        ivImage.setVisibility(View.GONE);
    }

    /** 超过 2 行时增加顶部 padding，否则顶部 padding 为 0 */
    private void updateEditTextTopPadding(EditText editInput) {
        // Posted because getLineCount is only meaningful after layout. For example, 3 lines give
        // 20dp of top padding and 2 lines give 0; left, right and bottom padding are kept.
        editInput.post(() -> {
            int extraTop = 0;
            if (editInput.getLineCount() > 2) {
                extraTop = ConvertUtils.dp2px(20);
            }
            editInput.setPadding(
                    editInput.getPaddingLeft(),
                    extraTop,
                    editInput.getPaddingRight(),
                    editInput.getPaddingBottom());
        });
    }

    private LaTeXUtil getLaTeXUtil() {
        if (laTeXUtil == null) {
            // Built on first call with the adapter's context and reused for every later render.
            laTeXUtil = new LaTeXUtil(getContext());
        }
        return laTeXUtil;
    }

    /**
     * 判断学生填空是否含 $...$、\\frac、\\sqrt 等 LaTeX 公式
     */
    private boolean looksLikeLatexFormula(String source) {
        if (StringHelper.IsNullString(source)) {
            return false;
        }
        // The checks run on the repaired text. A lone $ counts only at the start of the trimmed
        // text: "$x$" matches, while "cost $5" does not.
        String repaired = LaTeXUtil.repairJsonEatenLatexBackslashes(source);
        return repaired.contains("\\(")
                || repaired.contains("\\[")
                || repaired.contains("$$")
                || repaired.contains("\\frac")
                || repaired.contains("\\sqrt")
                || repaired.contains("\\xrightarrow")
                || repaired.contains("\\rightarrow")
                || (repaired.contains("$") && repaired.trim().startsWith("$"));
    }

    /**
     * 焦点态显示原文；非焦点态含 LaTeX 时 setText(SpannableString)，否则 setText(text)
     */
    private void applyEditTextDisplay(EditText editText, String raw, boolean focused) {
        // A null answer is treated as an empty string.
        String text = raw == null ? "" : raw;
        String repaired = LaTeXUtil.repairJsonEatenLatexBackslashes(text);
        Runnable apply = () -> {
            // The try/finally ensures the suppression flag is cleared even if rendering throws, or
            // the watcher would ignore every later edit.
            suppressLatexTextSync = true;
            try {
                if (!focused && looksLikeLatexFormula(repaired)) {
                    // Formulas are limited to the text area width; before layout, 42% of the
                    // screen width is used instead, for example 1080px gives 453px.
                    int areaWidth = editText.getWidth() - editText.getPaddingLeft() - editText.getPaddingRight();
                    if (areaWidth <= 0) {
                        areaWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.42f);
                    }
                    editText.setText(getLaTeXUtil().setMaxFormulaWidthPx(areaWidth).transformSpannable(repaired));
                    // The shared util is reset so this row's width does not carry over to a later
                    // render.
                    getLaTeXUtil().setMaxFormulaWidthPx(0);
                } else {
                    editText.setText(repaired);
                }
            } finally {
                suppressLatexTextSync = false;
            }
            updateEditTextTopPadding(editText);
        };
        // Only the unfocused LaTeX case waits, when the field has no width yet; the post lets it
        // measure first, and plain text or focused text is applied at once.
        if (!focused && editText.getWidth() <= 0 && looksLikeLatexFormula(repaired)) {
            editText.post(apply);
        } else {
            apply.run();
        }
    }
}
