/*
 * Shows a full-screen, non-cancelable dialog with an enlarged dot-grid NoteViewNew canvas, a
 * draw/eraser toggle, and clear, undo and redo buttons. The host is the one set with
 * setMagnifyHost, or else the Activity when it implements MagnifyHost. It gets the canvas once
 * after layout through onHandwritingMagnifyOpened, and again through onHandwritingMagnifyDismiss
 * when shrink closes the dialog. Button alphas are recomputed after every action and every canvas
 * render so they follow the canvas state. Within this class the dialog is closed only by the
 * shrink button.
 */
package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.FragmentPaperHandwritingMagnifyBinding;
import com.galtetix.launcher.ui.train.util.OnViewStatusListener;
import com.galtetix.launcher.ui.train.widget.HandwritingDotGridDrawable;
import com.galtetix.launcher.ui.train.widget.NoteViewNew;

/**
 * 手写放大弹窗：点阵背景的可写区，带书写 / 橡皮 / 清空 / 撤销 / 恢复操作。
 * 布局见 {@code fragment_paper_handwriting_magnify.xml}。
 */
public class PaperHandwritingMagnifyFragment extends DialogFragment {

    @SuppressWarnings("unused")
    public static final String TAG = "PaperHandwritingMagnifyFragment";

    private FragmentPaperHandwritingMagnifyBinding binding;
    /**
     * Should be set before the dialog is shown; otherwise initView falls back to the Activity if
     * it implements MagnifyHost.
     */
    private MagnifyHost magnifyHost;

    public interface MagnifyHost {
        void onHandwritingMagnifyOpened(NoteViewNew targetNoteView);
        void onHandwritingMagnifyDismiss(NoteViewNew targetNoteView);
    }

    public static PaperHandwritingMagnifyFragment newInstance() {
        PaperHandwritingMagnifyFragment fragment = new PaperHandwritingMagnifyFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setMagnifyHost(MagnifyHost host) {
        this.magnifyHost = host;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless, so the layout and the window settings in onStart decide how the dialog looks.
        setStyle(STYLE_NO_FRAME, R.style.DialogFragmentNoPaddingStyle);
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Set on both the fragment and the dialog, so the back key and outside touches do not
        // close it.
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentPaperHandwritingMagnifyBinding.inflate(inflater, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        float density = getResources().getDisplayMetrics().density;
        binding.flMagnifyCanvas.setBackground(new HandwritingDotGridDrawable(density));
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // An explicitly set host takes precedence over the Activity.
        if (magnifyHost == null && getActivity() instanceof MagnifyHost) {
            magnifyHost = (MagnifyHost) getActivity();
        }
        binding.llWrite.setOnClickListener(v -> applyWriteModeUi());
        binding.llEraser.setOnClickListener(v -> applyEraserModeUi());
        binding.tvClean.setOnClickListener(v -> {
            // Each of clear, undo and redo is followed by a refresh, so the alphas reflect the
            // canvas right after the action.
            binding.nvMagnify.clear(false);
            refreshActionEnabledState();
        });
        binding.tvUndo.setOnClickListener(v -> {
            binding.nvMagnify.prevStep();
            refreshActionEnabledState();
        });
        binding.tvRedo.setOnClickListener(v -> {
            binding.nvMagnify.nextStep();
            refreshActionEnabledState();
        });
        binding.ivShrink.setOnClickListener(v -> syncAndDismiss());

        // Keeps the alphas current once the canvas has initialised and after each rendered region.
        binding.nvMagnify.setOnViewListener(new OnViewStatusListener() {
            @Override
            public void onViewInited() {
                refreshActionEnabledState();
            }

            @Override
            public void onRenderRect(Bitmap newBitmap, Rect rect) {
                refreshActionEnabledState();
            }
        });

        // Every time the dialog opens it starts in draw mode.
        applyWriteModeUi();
        refreshActionEnabledState();
        // post defers the hand-off until the view has been laid out; binding is checked again
        // because the view may be destroyed before the runnable runs.
        binding.nvMagnify.post(() -> {
            if (magnifyHost != null && binding != null) {
                magnifyHost.onHandwritingMagnifyOpened(binding.nvMagnify);
                refreshActionEnabledState();
            }
        });
    }

    /**
     * applyWriteModeUi and applyEraserModeUi mirror each other: each sets the canvas mode and
     * swaps the highlight background, icons and text colors between the two buttons.
     */
    private void applyWriteModeUi() {
        binding.nvMagnify.setMode(NoteViewNew.Mode.DRAW);
        binding.llWrite.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.selector_draft_bg));
        binding.llEraser.setBackground(null);
        binding.ivWrite.setImageResource(R.drawable.icon_exam_write_white);
        binding.ivEraser.setImageResource(R.drawable.icon_eraser_blue_white);
        binding.tvWrite.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        binding.tvEraser.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_5a85ec));
    }

    private void applyEraserModeUi() {
        binding.nvMagnify.setMode(NoteViewNew.Mode.ERASER);
        binding.llWrite.setBackground(null);
        binding.llEraser.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.selector_draft_bg));
        binding.ivWrite.setImageResource(R.drawable.icon_exam_write_blue);
        binding.ivEraser.setImageResource(R.drawable.icon_eraser_blue);
        binding.tvWrite.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_5a85ec));
        binding.tvEraser.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
    }

    /**
     * 无内容时「清空」置灰，不可撤销 / 不可恢复时对应按钮置灰（alpha 0.4），否则高亮。
     */
    private void refreshActionEnabledState() {
        // Callbacks and posted runnables can arrive after onDestroyView has cleared binding.
        if (binding == null) {
            return;
        }
        boolean hasErasableContent = binding.nvMagnify.getIsContent();
        boolean canUndo = binding.nvMagnify.canPrevStep();
        boolean canRedo = binding.nvMagnify.canNextStep();
        // getIsContent true, canPrevStep false and canNextStep true give clean 1, undo 0.4 and
        // redo 1.
        binding.tvClean.setAlpha(hasErasableContent ? 1f : 0.4f);
        binding.tvUndo.setAlpha(canUndo ? 1f : 0.4f);
        binding.tvRedo.setAlpha(canRedo ? 1f : 0.4f);
    }

    private void syncAndDismiss() {
        if (magnifyHost != null && binding != null) {
            // The pending stroke is flushed before the host is told, so the host sees the last
            // stroke as well. Without a host the dialog just closes.
            binding.nvMagnify.flushPendingStroke();
            magnifyHost.onHandwritingMagnifyDismiss(binding.nvMagnify);
        }
        // Allowing state loss avoids the exception that a normal dismiss throws after the Activity
        // has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Sized in onStart because the dialog window exists by then; MATCH_PARENT in both
        // directions fills the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setTransparentStatusBar(window);
    }

    private void setTransparentStatusBar(Window window) {
        // Drops fullscreen, lets the window draw a transparent status bar, and lays the content
        // out beneath it while keeping layout insets stable.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding with the view; the null checks in refreshActionEnabledState,
        // syncAndDismiss and the posted runnable rely on this.
        binding = null;
    }
}
