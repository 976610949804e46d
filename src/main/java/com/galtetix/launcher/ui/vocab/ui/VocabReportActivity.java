/*
 * Shows a daily or overall study report, chosen by an intent extra and switchable with two tabs.
 * Each tab tap records the type and asks the view model to load it, and renderReport fills the
 * stats text, the review progress line and the summary from the loaded StudyReport.
 */
package com.galtetix.launcher.ui.vocab.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.databinding.ActivityVocabReportBinding;
import com.galtetix.launcher.ui.vocab.model.StudyReport;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.util.VocabAnalytics;
import com.galtetix.launcher.ui.vocab.viewmodel.VocabLevelReportViewModel;

public class VocabReportActivity extends VocabBaseActivity {

    private ActivityVocabReportBinding binding;
    private VocabLevelReportViewModel viewModel;
    /**
     * Stays "daily" when the intent has no "vocab_extra_report_type" extra; any other string in
     * the extra is passed on to the view model unchecked.
     */
    private String reportType = "daily";

    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVocabReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(VocabLevelReportViewModel.class);
        VocabActivityHelper.observeLogout(this, this, viewModel.getLoginOutLiveData());
        VocabAnalytics.pageView("P06");

        String type = getIntent().getStringExtra("vocab_extra_report_type");
        if (type != null) {
            reportType = type;
        }

        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvTabDaily.setOnClickListener(v -> loadReport("daily"));
        binding.tvTabOverall.setOnClickListener(v -> loadReport("overall"));

        viewModel.reportState.observe(this, this::renderReport);
        loadReport(reportType);
    }

    private void loadReport(String type) {
        reportType = type;
        viewModel.loadReport(type);
    }

    private void renderReport(VocabUiState<StudyReport> state) {
        // Loading is tracked before the null check, so a null state is passed to the tracker as
        // well.
        trackVocabUiStateLoading("report", state);
        if (state == null) {
            return;
        }

        // Errors only show a toast and keep whatever report was rendered before.
        if (state.error != null) {
            ToastUtils.showShort(state.error);
            return;
        }
        if (state.data == null) {
            return;
        }

        StudyReport report = state.data;
        // A null class rank is shown as "--".
        String rank = report.classRank == null ? "--" : String.valueOf(report.classRank);
        binding.tvStats.setText(
                "学习单词：" + report.learnedWords + "\n"
                        + "复习单词：" + report.reviewedWords + "\n"
                        + "观看课程：" + report.watchedLessons + "\n"
                        + "已熟：" + report.masteredWords + "\n"
                        + "未熟：" + report.unmasteredWords + "\n"
                        + "学习时长：" + report.studyMinutes + " 分钟\n"
                        + "同班排名：" + rank
        );
        // The percentage is rounded half up, so a reviewPercent of 66.5 shows as 67%.
        binding.tvReviewProgress.setText("复习完成度：" + report.reviewCurrent + "/" + report.reviewTarget
                + " (" + Math.round(report.reviewPercent) + "%)");
        binding.tvSummary.setText(report.summaryText);
    }
}
