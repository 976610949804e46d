/*
 * Shows a full-screen dialog that cannot be cancelled, where a question is answered by keyboard,
 * by handwriting on a NoteView canvas, or by taking a photo. The current input mode lives in an
 * activity-scoped view model: the session model when hosted by PaperExamNewActivity, the legacy
 * model otherwise. A WritingHost is told when the dialog opens, when a mode switch is confirmed,
 * when recognition starts and when the dialog closes with the canvas and the trimmed keyboard
 * text. Changing mode while content exists asks first and clears both inputs. Once the binding is
 * gone, the public refresh methods do nothing.
 */
package com.galtetix.launcher.ui.train;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.KeyboardUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.FragmentPaperWritingDialogBinding;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamNewSessionViewModel;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamViewModel;
import com.galtetix.launcher.ui.train.widget.HandwritingDotGridDrawable;
import com.galtetix.launcher.ui.train.widget.NoteView;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.MaxLengthToastFilter;

public class PaperWritingFragment extends DialogFragment {

    /**
     * Values stored in the view model's writingInputMode124; initView and
     * syncInputModeFromViewModel show any value other than 1 or 3 as handwriting.
     */
    public static final int INPUT_MODE_KEYBOARD = 1;
    public static final int INPUT_MODE_HANDWRITING = 2;
    public static final int INPUT_MODE_TAKE_PHOTO = 3;
    public static final String WRITING_KEYBOARD_LENGTH_TOAST = "可输入长度超长啦，答案不需要输入这么长呢";
    /**
     * Character limit handed to MaxLengthToastFilter on the keyboard field, together with the
     * toast text above.
     */
    public static final int WRITING_KEYBOARD_MAX_LENGTH = 3000;

    /**
     * Lets the dialog report user actions and read state it does not keep itself: the saved
     * keyboard text, whether the paper pager shows, its counter text and the recognize button's
     * visibility.
     */
    public interface WritingHost {
        void onWritingDialogOpened(NoteView noteView);
        void onWritingDialogDismiss(NoteView noteView, String keyboardText);
        void onWritingModeSwitchConfirmed();
        void onWritingStartRecognize(NoteView noteView);
        void onWritingDialogWritePaperPre();
        void onWritingDialogWritePaperNext();
        void onWritingInputModeTakePhoto();
        String getWritingKeyboardText();

        /** 是否展示 写答区 写字纸翻页框。 */
        boolean shouldShowWritingDialogWritePaper();

        /** dialog 写字纸计数文案。 */
        String getWritingDialogWritePaperCountText();

        /** dialog 开始识别按钮的可见性（View.VISIBLE / View.GONE）。 */
        int getTvStartRecognizeVisibility();
    }

    private FragmentPaperWritingDialogBinding binding;
    /**
     * onCreate sets exactly one of these two models, chosen by the activity type; if neither is
     * set, the mode accessors fall back to keyboard.
     */
    private PaperExamViewModel legacyViewModel;
    private PaperExamNewSessionViewModel sessionViewModel;
    /**
     * May be set before the dialog is shown; if it is still null when the view is built, initView
     * uses the activity when it implements WritingHost. Every call site checks it for null.
     */
    private WritingHost writingHost;
    /**
     * Created on the first loading display and then reused; hideRecognizeLoading cancels it, and
     * so does onDestroyView through that method.
     */
    private ObjectAnimator recognizeLoadingAnimator;

    /**
     * The arguments bundle is empty; no state is passed in.
     */
    public static PaperWritingFragment newInstance() {
        PaperWritingFragment fragment = new PaperWritingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setWritingHost(WritingHost writingHost) {
        this.writingHost = writingHost;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogFragmentNoPaddingStyle);
        setCancelable(false);
        // Both models come from the activity's ViewModelProvider, so the mode outlives a recreated
        // dialog and is the same instance any other holder of that activity sees.
        if (requireActivity() instanceof PaperExamNewActivity) {
            sessionViewModel = new ViewModelProvider(requireActivity()).get(PaperExamNewSessionViewModel.class);
        } else {
            legacyViewModel = new ViewModelProvider(requireActivity()).get(PaperExamViewModel.class);
        }
    }

    /**
     * Reads the mode from whichever model is present; with no model it reports keyboard.
     */
    private int getWritingInputMode124() {
        if (sessionViewModel != null) {
            return sessionViewModel.writingInputMode124;
        }
        return legacyViewModel != null ? legacyViewModel.writingInputMode124 : INPUT_MODE_KEYBOARD;
    }

    /**
     * Writes to whichever model is present; with no model the new mode is dropped.
     */
    private void setWritingInputMode124(int writingInputMode124) {
        if (sessionViewModel != null) {
            sessionViewModel.writingInputMode124 = writingInputMode124;
        } else if (legacyViewModel != null) {
            legacyViewModel.writingInputMode124 = writingInputMode124;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 禁止返回键/点外部关闭 dialog
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // 键盘弹起时调整 dialog 布局大小，默认隐藏软键盘
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPaperWritingDialogBinding.inflate(inflater, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Colour 0 is fully transparent, so only the layout's own backgrounds show.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        float density = getResources().getDisplayMetrics().density;
        // Dot-grid background for the canvas, scaled by the screen density.
        binding.flWritingCanvas.setBackground(new HandwritingDotGridDrawable(density));
        initView();
        return binding.getRoot();
    }

    private void initView() {
        if (writingHost == null && getActivity() instanceof WritingHost) {
            writingHost = (WritingHost) getActivity();
        }
        // Each mode icon goes through confirmInputModeSwitch; the photo icon changes no UI itself
        // and only notifies the host.
        binding.ivKeyboardInputDialog.setOnClickListener(view -> confirmInputModeSwitch(INPUT_MODE_KEYBOARD, this::switchToKeyboardInputMode));
        binding.ivHandwritingInputDialog.setOnClickListener(view -> confirmInputModeSwitch(INPUT_MODE_HANDWRITING, this::switchToHandwritingInputMode));
        binding.ivTakePhotoInputDialog.setOnClickListener(view -> confirmInputModeSwitch(INPUT_MODE_TAKE_PHOTO, () -> {
            if (writingHost != null) {
                writingHost.onWritingInputModeTakePhoto();
            }
        }));
        binding.llWriteDialog.setOnClickListener(view -> applyWriteModeUi());
        binding.llEraserDialog.setOnClickListener(view -> applyEraserModeUi());
        // Clears only the canvas; keyboard text stays.
        binding.tvCleanDialog.setOnClickListener(view -> binding.nvWriteDialog.clear(false));
        // The shrink icon closes the dialog and hands the current content back to the host.
        binding.ivShrinkDialog.setOnClickListener(view -> syncAndDismiss());
        binding.ivWritePaperPreDialog.setOnClickListener(view -> {
            if (writingHost != null) {
                writingHost.onWritingDialogWritePaperPre();
            }
        });
        binding.ivWritePaperNextDialog.setOnClickListener(view -> {
            if (writingHost != null) {
                writingHost.onWritingDialogWritePaperNext();
            }
        });
        // The host is called only when ClickUtils.isMultiClickClick() returns true as well.
        binding.tvStartRecognize.setOnClickListener(view -> {  //开始识别
            if (writingHost != null && ClickUtils.isMultiClickClick()) {
                writingHost.onWritingStartRecognize(binding.nvWriteDialog);
            }
        });
        setupKeyboardInputAction();
        // Posted to the canvas so it runs after onCreateView has returned and the view is
        // attached. The host receives the NoteView before the mode is applied, and restored
        // keyboard text gets its cursor placed at the end.
        binding.nvWriteDialog.post(() -> {
            if (writingHost != null) {
                writingHost.onWritingDialogOpened(binding.nvWriteDialog);
                String keyboardText = writingHost.getWritingKeyboardText();
                if (!TextUtils.isEmpty(keyboardText)) {
                    binding.editKeyboardInputDialog.setText(keyboardText);
                    binding.editKeyboardInputDialog.setSelection(keyboardText.length());
                }
            }
            if (getWritingInputMode124() == INPUT_MODE_KEYBOARD) {
                switchToKeyboardInputMode();
            } else if (getWritingInputMode124() == INPUT_MODE_TAKE_PHOTO) {
                switchToTakePhotoInputMode();
            } else {
                switchToHandwritingInputMode();
            }
            // Must come after the mode branch, because pager visibility depends on the mode just
            // applied.
            refreshWritePaperUiFromHost();
        });
    }

    private void setupKeyboardInputAction() {
        // setFilters replaces any filters already on the field, so this length filter is the only
        // one.
        binding.editKeyboardInputDialog.setFilters(new InputFilter[]{
                new MaxLengthToastFilter(WRITING_KEYBOARD_MAX_LENGTH, WRITING_KEYBOARD_LENGTH_TOAST)
        });
        binding.editKeyboardInputDialog.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // DONE, GO and SEND actions, or an Enter key-down without Shift, finish input and consume
        // the event. Shift+Enter and every other action return false, so default handling applies.
        binding.editKeyboardInputDialog.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEND) {
                completeKeyboardInput();
                return true;
            }
            if (event != null
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && !event.isShiftPressed()) {
                completeKeyboardInput();
                return true;
            }
            return false;
        });
    }

    /**
     * Drops focus from the field, then closes the dialog exactly as the shrink icon does.
     */
    private void completeKeyboardInput() {
        binding.editKeyboardInputDialog.clearFocus();
        syncAndDismiss();
    }

    /**
     * Closing path for after recognition. It passes the caller's text rather than the field's,
     * with null sent as "". It stops the loading state first and returns at once if the fragment
     * is no longer added.
     */
    public void dismissAfterRecognize(String keyboardText) {
        if (!isAdded()) {
            return;
        }
        hideRecognizeLoading();
        KeyboardUtils.hideSoftInput(binding != null ? binding.editKeyboardInputDialog : null);
        if (writingHost != null && binding != null) {
            writingHost.onWritingDialogDismiss(binding.nvWriteDialog, keyboardText == null ? "" : keyboardText);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Picking the current mode reruns its switch without prompting, which reapplies its UI. The
     * photo mode is exempt from that shortcut, so it is checked for content like any switch.
     * Example: in handwriting mode with strokes on the canvas, tapping the keyboard icon shows the
     * alert instead of switching.
     */
    private void confirmInputModeSwitch(int nextMode, Runnable switchRunnable) {
        if (nextMode != INPUT_MODE_TAKE_PHOTO && getWritingInputMode124() == nextMode) {
            switchRunnable.run();
            return;
        }
        if (!hasInputContent()) {
            switchRunnable.run();
            return;
        }
        showModeSwitchAlert(switchRunnable);
    }

    /**
     * Hides the soft keyboard, then builds the alert from dialog_alert, checking each view lookup
     * for null. Cancel only closes the alert, so the mode is unchanged. Confirm closes it, clears
     * both inputs, notifies the host, then runs the switch, so the new mode starts empty.
     */
    private void showModeSwitchAlert(Runnable runnable) {
        KeyboardUtils.hideSoftInput(binding.editKeyboardInputDialog);
        Dialog dialog = new Dialog(requireContext(), R.style.MyCustomDialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert);
        TextView btnLeft = dialog.findViewById(R.id.dalert_bntleft);
        TextView btnRight = dialog.findViewById(R.id.dalert_bntright);
        TextView tvTitle = dialog.findViewById(R.id.dalert_title);
        TextView tvContent = dialog.findViewById(R.id.dalert_content);
        TextView tvContent1 = dialog.findViewById(R.id.dalert_content1);
        if (tvTitle != null) {
            tvTitle.setVisibility(View.GONE);
        }
        if (tvContent != null) {
            tvContent.setText("切换作答模式，之前的记录将会丢失，是否继续切换");
        }
        if (tvContent1 != null) {
            tvContent1.setText("");
            tvContent1.setVisibility(View.VISIBLE);
        }
        if (btnLeft != null) {
            btnLeft.setText("取消");
            btnLeft.setOnClickListener(v -> dialog.dismiss());
        }
        if (btnRight != null) {
            btnRight.setText("切换模式");
            btnRight.setOnClickListener(v -> {
                dialog.dismiss();
                clearInputContent();
                if (writingHost != null) {
                    writingHost.onWritingModeSwitchConfirmed();
                }
                runnable.run();
            });
        }
        dialog.show();
        // The window size is set after show(), using 360 and 200 passed through
        // DeviceHelper.Dip2Px.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DeviceHelper.Dip2Px(requireContext(), 360);
            params.height = DeviceHelper.Dip2Px(requireContext(), 200);
            window.setAttributes(params);
        }
    }

    /**
     * Public read of the stored mode, for the host.
     */
    public int getWritingInputMode() {
        return getWritingInputMode124();
    }

    /**
     * Reapplies the mode stored in the view model, then the recognize button visibility and the
     * pager from the host. Does nothing before the view exists or after it is destroyed.
     */
    public void syncInputModeFromViewModel() {
        if (binding == null) {
            return;
        }
        if (getWritingInputMode124() == INPUT_MODE_KEYBOARD) {
            switchToKeyboardInputMode();
        } else if (getWritingInputMode124() == INPUT_MODE_TAKE_PHOTO) {
            switchToTakePhotoInputMode();
        } else {
            switchToHandwritingInputMode();
        }
        syncStartRecognizeVisibilityFromActivity();
        refreshWritePaperUiFromHost();
    }

    public void setWritePaperVisible(boolean visible) {
        if (binding == null) {
            return;
        }
        binding.writePaperGroupDialog.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setWritePaperCountText(String text) {
        if (binding == null) {
            return;
        }
        // A null text falls back to a default counter label.
        binding.tvWritePaperCountDialog.setText(text == null ? "手写纸：1/5" : text);
    }

    public NoteView getDialogNoteView() {
        return binding != null ? binding.nvWriteDialog : null;
    }

    /**
     * The pager shows only in handwriting mode and only when the host agrees; the count text is
     * fetched only when it shows.
     */
    private void refreshWritePaperUiFromHost() {
        if (binding == null || writingHost == null) {
            return;
        }
        boolean visible = getWritingInputMode124() == INPUT_MODE_HANDWRITING && writingHost.shouldShowWritingDialogWritePaper();
        setWritePaperVisible(visible);
        if (visible) {
            setWritePaperCountText(writingHost.getWritingDialogWritePaperCountText());
        }
    }

    /** 显示/隐藏 写答区 dialog 的开始识别按钮。 */
    public void syncStartRecognizeVisibility(int visibility) {
        if (binding == null) {
            return;
        }
        binding.tvStartRecognize.setVisibility(visibility);
    }

    private void syncStartRecognizeVisibilityFromActivity() {
        if (writingHost != null) {
            syncStartRecognizeVisibility(writingHost.getTvStartRecognizeVisibility());
        }
    }

    /**
     * Keyboard text counts in any mode, and trimming means whitespace alone does not count. Canvas
     * strokes count only outside keyboard mode, so keyboard mode with leftover strokes and an
     * empty field returns false.
     */
    public boolean hasInputContent() {
        if (binding == null) {
            return false;
        }
        String keyboardText = getKeyboardInputText();
        if (keyboardText != null && !keyboardText.isEmpty()) {
            return true;
        }
        if (getWritingInputMode124() == INPUT_MODE_KEYBOARD) {
            return false;
        }
        return binding.nvWriteDialog.getIsContent();
    }

    /**
     * Clears both inputs whatever the mode.
     */
    public void clearInputContent() {
        if (binding == null) {
            return;
        }
        binding.editKeyboardInputDialog.setText("");
        binding.nvWriteDialog.clear(false);
    }

    /** 显示 dialog 内联识别加载态（旋转 ivLoading，禁用开始识别按钮）。 */
    public void showAiLoading() {
        showRecognizeLoading();
    }

    /**
     * Forces the button visible even if the host hid it, and disables it while recognition runs.
     * The animator makes one linear full turn per 1000 ms, repeated without end. It starts from
     * rotation 0 only when not already running, so repeated calls do not restart the spin.
     */
    public void showRecognizeLoading() {
        if (binding == null || !isAdded()) {
            return;
        }
        binding.tvStartRecognize.setVisibility(View.VISIBLE);
        binding.tvStartRecognize.setEnabled(false);
        binding.tvRecognizeLabel.setText("识别中");
        binding.ivLoading.setVisibility(View.VISIBLE);
        if (recognizeLoadingAnimator == null) {
            recognizeLoadingAnimator = ObjectAnimator.ofFloat(binding.ivLoading, View.ROTATION, 0, 360);
            recognizeLoadingAnimator.setDuration(1000);
            recognizeLoadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            recognizeLoadingAnimator.setInterpolator(new LinearInterpolator());
        }
        if (!recognizeLoadingAnimator.isRunning()) {
            binding.ivLoading.setRotation(0);
            recognizeLoadingAnimator.start();
        }
    }

    /** 恢复识别按钮为"开始识别"态（隐藏加载圈，恢复按钮可点击）。 */
    public void hideRecognizeLoading() {
        // The animator is cancelled before the binding check, so it stops even after the view is
        // destroyed.
        if (recognizeLoadingAnimator != null) {
            recognizeLoadingAnimator.cancel();
        }
        if (binding == null) {
            return;
        }
        // Resets rotation so the next spin starts upright; the button's final visibility is taken
        // back from the host.
        binding.ivLoading.clearAnimation();
        binding.ivLoading.setRotation(0);
        binding.ivLoading.setVisibility(View.GONE);
        binding.tvRecognizeLabel.setText("开始识别");
        binding.tvStartRecognize.setEnabled(true);
        syncStartRecognizeVisibilityFromActivity();
    }

    /** 关闭 dialog 内联识别加载态（别名，语义同 hideRecognizeLoading）。 */
    public void closeAiLoading() {
        hideRecognizeLoading();
    }

    /**
     * Stores the mode first, then hides the canvas, tools and pager and shows the text area.
     * Showing the soft keyboard is posted so it runs after the focus request and the visibility
     * changes.
     */
    private void switchToKeyboardInputMode() {
        setWritingInputMode124(INPUT_MODE_KEYBOARD);
        binding.ivKeyboardInputDialog.setImageResource(R.drawable.ic_keyboard_input_select);
        binding.ivHandwritingInputDialog.setImageResource(R.drawable.ic_handwriting_input);
        binding.ivTakePhotoInputDialog.setImageResource(R.drawable.ic_take_photo_input);
        binding.flWritingCanvas.setVisibility(View.GONE);
        binding.handwritingToolGroup.setVisibility(View.GONE);
        binding.writePaperGroupDialog.setVisibility(View.GONE);
        binding.llKeyboardInputDialog.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(binding.nvWriteDialog);
        binding.editKeyboardInputDialog.requestFocus();
        binding.editKeyboardInputDialog.post(() -> KeyboardUtils.showSoftInput(binding.editKeyboardInputDialog));
    }

    /**
     * Every switch to handwriting resets the tool to the pen and refreshes the pager from the
     * host.
     */
    private void switchToHandwritingInputMode() {
        setWritingInputMode124(INPUT_MODE_HANDWRITING);
        selectHandwritingInputIcon();
        binding.llKeyboardInputDialog.setVisibility(View.GONE);
        binding.flWritingCanvas.setVisibility(View.VISIBLE);
        binding.handwritingToolGroup.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(binding.editKeyboardInputDialog);
        applyWriteModeUi();
        refreshWritePaperUiFromHost();
    }

    /**
     * Photo mode hides every input area and the pager, leaving only the mode icons.
     */
    private void switchToTakePhotoInputMode() {
        setWritingInputMode124(INPUT_MODE_TAKE_PHOTO);
        binding.ivKeyboardInputDialog.setImageResource(R.drawable.ic_keyboard_input_unselect);
        binding.ivHandwritingInputDialog.setImageResource(R.drawable.ic_handwriting_input);
        binding.ivTakePhotoInputDialog.setImageResource(R.drawable.ic_take_photo_input_select);
        binding.llKeyboardInputDialog.setVisibility(View.GONE);
        binding.flWritingCanvas.setVisibility(View.GONE);
        binding.handwritingToolGroup.setVisibility(View.GONE);
        binding.writePaperGroupDialog.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(binding.editKeyboardInputDialog);
    }

    /**
     * Highlights the handwriting icon and resets the other two.
     */
    private void selectHandwritingInputIcon() {
        binding.ivKeyboardInputDialog.setImageResource(R.drawable.ic_keyboard_input_unselect);
        binding.ivHandwritingInputDialog.setImageResource(R.drawable.ic_handwriting_input_select);
        binding.ivTakePhotoInputDialog.setImageResource(R.drawable.ic_take_photo_input);
    }

    /**
     * Puts the canvas in draw mode and moves the highlight background, icons and text colours to
     * the pen button.
     */
    private void applyWriteModeUi() {
        binding.nvWriteDialog.setMode(NoteView.Mode.DRAW);
        binding.llWriteDialog.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.selector_draft_bg));
        binding.llEraserDialog.setBackground(null);
        binding.ivWriteDialog.setImageResource(R.drawable.icon_exam_write_white);
        binding.ivEraserDialog.setImageResource(R.drawable.icon_eraser_blue);
        binding.tvWriteDialog.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        binding.tvEraserDialog.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_5a85ec));
    }

    /**
     * Mirror of applyWriteModeUi: the canvas erases and the highlight moves to the eraser button.
     */
    private void applyEraserModeUi() {
        binding.nvWriteDialog.setMode(NoteView.Mode.ERASER);
        binding.llWriteDialog.setBackground(null);
        binding.llEraserDialog.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.selector_draft_bg));
        binding.ivWriteDialog.setImageResource(R.drawable.icon_exam_write_blue);
        binding.ivEraserDialog.setImageResource(R.drawable.icon_eraser_blue_white);
        binding.tvWriteDialog.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_5a85ec));
        binding.tvEraserDialog.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
    }

    /**
     * Returns the trimmed field text, or "" when the view is gone or the field has no text.
     */
    private String getKeyboardInputText() {
        if (binding == null || binding.editKeyboardInputDialog.getText() == null) {
            return "";
        }
        return binding.editKeyboardInputDialog.getText().toString().trim();
    }

    /**
     * Hides the keyboard, hands the canvas and trimmed text to the host, then uses
     * dismissAllowingStateLoss so closing still works after the activity has saved its state.
     */
    private void syncAndDismiss() {
        KeyboardUtils.hideSoftInput(binding.editKeyboardInputDialog);
        if (writingHost != null) {
            writingHost.onWritingDialogDismiss(binding.nvWriteDialog, getKeyboardInputText());
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Runs on each start, so the full-window size and status bar styling are applied again
        // when the dialog comes back.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 键盘弹起时调整 dialog 布局大小，默认隐藏软键盘
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            setTransparentStatusBar(window);
        }
    }

    /**
     * Lets content draw under a transparent status bar, with stable layout insets.
     */
    private void setTransparentStatusBar(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    public void onDestroyView() {
        // Stops the loading spin and hides the keyboard while the views still exist; the binding
        // is cleared after super so later public calls do nothing.
        hideRecognizeLoading();
        KeyboardUtils.hideSoftInput(binding != null ? binding.editKeyboardInputDialog : null);
        super.onDestroyView();
        binding = null;
    }
}
