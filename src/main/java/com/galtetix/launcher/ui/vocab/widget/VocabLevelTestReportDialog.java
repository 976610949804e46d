/*
 * Shows a test report dialog built from one LevelTestDetailData: a practice title, a
 * congratulation line with the rank name colored, an optional motivation line, a score and
 * duration line, and a rank animation chosen by score. Both action buttons dismiss first and then
 * call the Listener passed to show(). Animation cleanup runs through stopRankPag(), which
 * dismiss() calls directly and which the dialog's dismiss listener also calls. That covers closing
 * by back press or outside touch as well. The dialog is sized after show() to a fixed share of
 * screen width, with height following content.
 */
package com.galtetix.launcher.ui.vocab.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.DialogVocabLevelTestReportBinding;
import com.galtetix.launcher.ui.vocab.model.LevelTestDetailData;
import com.galtetix.launcher.ui.vocab.util.VocabLevelRankHelper;

import org.libpag.PAGView;

/**
 * 测评报告弹窗
 */
public class VocabLevelTestReportDialog {

    /**
     * Share of screen width given to the dialog; on a 1920 px wide screen, round(1920 × 0.672) =
     * 1290 px.
     */
    private static final float WIDTH_RATIO = 0.672f;

    private final Dialog dialog;
    private final DialogVocabLevelTestReportBinding binding;
    /**
     * Kept so stopRankPag() can remove the exact listener it added; null means none is registered
     * on the PAG view.
     */
    private PAGView.PAGViewListener rankPagListener;

    public interface Listener {
        void onViewQuestions();

        void onContinueLearn();
    }

    public VocabLevelTestReportDialog(Context context) {
        dialog = new Dialog(context, R.style.MyCustomDialog);
        binding = DialogVocabLevelTestReportBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);

        binding.ivClose.setOnClickListener(v -> dismiss());
        // Stops the animation on every dismissal path, including cancel by back press, since
        // setCancelable(true) lets the dialog close without dismiss().
        dialog.setOnDismissListener(d -> stopRankPag());
    }

    public void show(LevelTestDetailData report, Listener listener) {
        Context ctx = binding.getRoot().getContext();

        // Prefers the textbook name, falls back to the scope text, and shows "--" when both are
        // empty.
        String title = !TextUtils.isEmpty(report.textbookName)
                ? report.textbookName
                : report.scopeText;
        binding.tvTextbook.setText(ctx.getString(
                R.string.vocab_level_test_practice_title_fmt,
                TextUtils.isEmpty(title) ? "--" : title));

        // A resource id of 0 means no rank title applies to this score, so "--" is shown in its
        // place.
        int titleRes = VocabLevelRankHelper.resolveRankTitleResByScore(report.score);
        String rankTitle = titleRes != 0 ? ctx.getString(titleRes) : "--";
        String congratsTemplate = ctx.getString(R.string.vocab_level_test_report_congrats_fmt, rankTitle);
        SpannableString spannableString = new SpannableString(congratsTemplate);
        // Finds where the rank title landed inside the formatted text so only that range is
        // colored; if it is not found, the line is shown uncolored.
        int startIndex = congratsTemplate.indexOf(rankTitle);
        if (startIndex >= 0) {
            int endIndex = startIndex + rankTitle.length();
            spannableString.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.vocab_blue)),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        binding.tvCongrats.setText(spannableString);
        // An empty motivation is cleared as well as hidden, so no earlier text stays in the view.
        if (TextUtils.isEmpty(report.motivationText)) {
            binding.tvMotivation.setText("");
            binding.tvMotivation.setVisibility(View.GONE);
        } else {
            binding.tvMotivation.setVisibility(View.VISIBLE);
            binding.tvMotivation.setText(report.motivationText);
        }

        String duration = TextUtils.isEmpty(report.durationText) ? "--" : report.durationText;
        // A null score is shown as 0; a missing duration is shown as "--".
        binding.tvScoreDuration.setText(ctx.getString(
                R.string.vocab_level_test_report_score_duration_fmt,
                report.totalCount,
                report.score == null ? 0 : report.score,
                duration
        ));

        // Picks and starts the rank animation for this score, or hides the animation view when
        // there is none.
        playRankPag(report.score);

        // Dismissing before the callback stops the animation before the caller moves on.
        binding.btnViewQuestions.setOnClickListener(v -> {
            dismiss();
            listener.onViewQuestions();
        });
        binding.btnContinueLearn.setOnClickListener(v -> {
            dismiss();
            listener.onContinueLearn();
        });

        dialog.show();
        // Runs after show(), so the size is set on the window of the showing dialog.
        applyWindowSize();
    }

    private void applyWindowSize() {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        int screenWidth = binding.getRoot().getResources().getDisplayMetrics().widthPixels;
        window.setLayout(Math.round(screenWidth * WIDTH_RATIO), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * stopRankPag() runs first so a previous animation and its listener are cleared. An empty path
     * or a failed setPath() hides the view. Otherwise the animation plays once from progress 0.
     */
    private void playRankPag(Integer score) {
        stopRankPag();
        String rankPagPath = VocabLevelRankHelper.resolveRankPagPath(score);
        PAGView pagView = binding.pagRank;
        if (TextUtils.isEmpty(rankPagPath)) {
            pagView.setVisibility(View.GONE);
            return;
        }
        pagView.setVisibility(View.VISIBLE);
        boolean setSuccess = pagView.setPath(rankPagPath);
        if (!setSuccess) {
            pagView.setVisibility(View.GONE);
            return;
        }
        ensureRankPagListener(pagView);
        pagView.setRepeatCount(1);
        pagView.setProgress(0);
        pagView.play();
    }

    /**
     * Adds at most one listener; stopRankPag() nulls the field, so the next play adds a fresh one.
     * Every callback is empty.
     */
    private void ensureRankPagListener(PAGView pagView) {
        if (rankPagListener != null) {
            return;
        }
        rankPagListener = new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView view) {
            }

            @Override
            public void onAnimationEnd(PAGView view) {
            }

            @Override
            public void onAnimationCancel(PAGView view) {
            }

            @Override
            public void onAnimationRepeat(PAGView view) {
            }

            @Override
            public void onAnimationUpdate(PAGView view) {
            }
        };
        pagView.addListener(rankPagListener);
    }

    /**
     * Removes the listener, stops playback and drops the composition. A second call, as when
     * dismiss() is followed by the dismiss listener, finds no listener and only repeats the stop.
     */
    private void stopRankPag() {
        PAGView pagView = binding.pagRank;
        if (rankPagListener != null) {
            pagView.removeListener(rankPagListener);
            rankPagListener = null;
        }
        pagView.stop();
        pagView.setComposition(null);
    }

    public void dismiss() {
        stopRankPag();
        // Guarded so calling dismiss() on a hidden dialog only runs the animation cleanup.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
