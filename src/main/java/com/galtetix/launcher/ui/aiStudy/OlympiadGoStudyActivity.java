/*
 * Shows study material for one knowledge point opened from the olympiad screen. onCreate copies
 * the point id and subject from the intent into PointVideoViewModel, requests the point's videos
 * and observes the result. When the first entry has neither videos nor example videos, the WebView
 * is shown. It is filled either by loading the summary as a URL or by merging the summary into a
 * local HTML template, and then the view model's countdown timer starts.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.databinding.ActivityOlympiadGoStudyBinding;
import com.galtetix.launcher.viewmodel.PointVideoViewModel;

public class OlympiadGoStudyActivity extends ActWebViewBase {
    private ActivityOlympiadGoStudyBinding mViewBinding;
    private PointVideoViewModel mViewModel;

    @Override
    protected int getWebLayoutId() {
        // The content view is set from the view binding in onCreate instead.
        return -1;
    }

    // 静态方法以便跳转到该activity
    public static void openActivity(Context context, int subject, String pointName, String pointId) {
        Intent intent = new Intent(context, OlympiadGoStudyActivity.class);
        intent.putExtra("subjectId", subject);
        intent.putExtra("pointName", pointName);
        intent.putExtra("pointId", pointId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityOlympiadGoStudyBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        mViewModel = new ViewModelProvider(this).get(PointVideoViewModel.class);
        mViewModel.curPointId = getIntent().getStringExtra("pointId");
        // A missing subject extra yields 0.
        mViewModel.subject = getIntent().getIntExtra("subjectId", 0);
        String pointName = getIntent().getStringExtra("pointName");
        mViewBinding.tvPointName.setText(pointName);
        mViewBinding.tvBack.setOnClickListener(v -> {
            finish();
        });
        mViewModel.getKnowledgeVideos();
        observeViewModel();
    }

    private void observeViewModel() {
        mViewModel.getKnowledgeVideosBeanLiveData().observe(this, beanList -> {
            if (beanList != null && beanList.size() > 0) {
                // Only the first entry is used. An empty or null list leaves the screen untouched
                // and starts no timer.
                mViewModel.summary = beanList.get(0).getSummary();
                // 记录类型，决定WebView加载外部URL还是本地模板
                mViewModel.videoSourceType = beanList.get(0).getType(); // 例如1表示外部URL
                try {
                    // 没有视频时展示WebView，否则隐藏
                    if ((beanList.get(0).getVideoInfos() == null || beanList.get(0).getVideoInfos().size() == 0)
                            && (beanList.get(0).getExampleVideoInfos() == null || beanList.get(0).getExampleVideoInfos().size() == 0)) {
                        mViewBinding.webView.setVisibility(View.VISIBLE);
                        loadWebViewData();
                    } else {
                        mViewBinding.webView.setVisibility(View.GONE);
                    }
                    // 开启计时器
                    mViewModel.startDownTimer();
                } catch (Exception e) {
                    // Exceptions are only printed; one thrown before startDownTimer leaves the
                    // timer unstarted.
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadWebViewData() {
        mViewBinding.webView.getSettings().setJavaScriptEnabled(true);
        // 按 1.92 的基准密度换算初始缩放百分比
        float scaleFactor = getResources().getDisplayMetrics().density / 1.920f * 100.0f;
        // Worked example: at density 3.0 the factor is 3.0 / 1.92 * 100 = 156.25, so an external
        // URL starts at 234 percent and the template at 156. At density 1.92 the template starts
        // at 100.
        if (mViewModel.videoSourceType == 1) {
            mViewBinding.webView.setInitialScale((int) (scaleFactor * 1.5));
            // 直接加载外部URL
            mViewBinding.webView.loadUrl(mViewModel.summary);
        } else {
            mViewBinding.webView.setInitialScale((int) scaleFactor);
            StringBuilder renderedHtmlContent = new StringBuilder(4096);
            // 本地HTML模板处理
            for (String line : LauncherApplication.getInstance().htmlayout.olympiadPoint) {
                // Template lines without a leading # are copied. The #考点内容 marker becomes a hidden
                // div holding the raw summary plus an empty formatted-summary container, and any
                // other # line is dropped.
                if (!line.startsWith("#")) {
                    renderedHtmlContent.append(line);
                } else if (line.equals("#考点内容")) {
                    renderedHtmlContent.append("<div id='raw-summary' style='display:none;'>")
                            .append(mViewModel.summary)
                            .append("</div>")
                            .append("<div id='formatted-summary' class='summary-container'></div>");
                }
            }
            // The assembled page goes to loadHtml inherited from ActWebViewBase.
            loadHtml(mViewBinding.webView, renderedHtmlContent.toString(), true);
        }
    }
}
