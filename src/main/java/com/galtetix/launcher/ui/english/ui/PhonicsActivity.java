/*
 * Shows the phonics or phonetic-symbol course overview. It picks the page type from the launching
 * intent and sets the titles. It then loads course modules through PhonicsRepository into a
 * two-column grid and sums every course's "done/total" progress text into an overall percentage
 * and bar. Tapping a course opens PhonicsVideoListActivity with that module's id, title, icon and
 * progress text. EventBus registration spans onCreate to onDestroy: a cancel-collect event reloads
 * the overview, and each successful load re-posts the course list so video-list pages can refresh
 * their headers.
 */
package com.galtetix.launcher.ui.english.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.databinding.ActivityPhonicsBinding;
import com.galtetix.launcher.ui.english.model.EnglishPhonicsVo;
import com.galtetix.launcher.ui.english.repo.PhonicsRepository;
import com.galtetix.launcher.ui.english.ui.adapter.PhonicsCourseAdapter;
import com.galtetix.launcher.ui.video.MyCollectActivity;
import com.galtetix.launcher.util.EventBusUtils;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自然拼读法 / 音标学习页面
 */
public class PhonicsActivity extends BaseActivity {
    /**
     * Intent extra key written by createIntent and read by resolvePageType.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final String TYPE_PHONETIC = "phonetic";
    public static final String TYPE_PHONICS = "phonics";

    private ActivityPhonicsBinding binding;
    private PhonicsCourseAdapter courseAdapter;
    private PhonicsRepository repository;
    /**
     * Normalized page type, either TYPE_PHONETIC or TYPE_PHONICS, reused for reloads and passed on
     * to the video-list intent.
     */
    private String pageType;

    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhonicsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and unregistered in onDestroy, so showMessageEventBus is only called
        // while the activity exists.
        EventBus.getDefault().register(this);

        repository = new PhonicsRepository();
        pageType = resolvePageType();
        binding.ivBack.setOnClickListener(v -> finish());
        applyPageType(pageType);

        courseAdapter = new PhonicsCourseAdapter();
        courseAdapter.setOnStudyClickListener(this::openVideoList);
        binding.rvPhonicsCourses.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvPhonicsCourses.setAdapter(courseAdapter);
        binding.tvVideoCollect.setOnClickListener(v -> MyCollectActivity.openActivity(this, 1, true));
        // Posted to the root view's queue so the first load runs on a later main-thread pass,
        // after onCreate has finished setting up the views.
        binding.getRoot().post(() -> loadOverview(pageType));
    }

    /**
     * With POSTING the handler runs on the thread that posted the event; a cancelCollect code
     * triggers a full reload with the blocking dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData data) {
        if (data.getCode() == EventBusUtils.getInstance().cancelCollect) {
            loadOverview(pageType);
        }
    }

    public static Intent createIntent(Context context, String type) {
        Intent intent = new Intent(context, PhonicsActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    private void loadOverview(String pageType) {
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        repository.loadOverview(pageType, new PhonicsRepository.PhonicsOverviewCallback() {
            @Override
            public void onSuccess(EnglishPhonicsVo data,
                                  List<PhonicsCourseAdapter.PhonicsCourseItem> courseList) {
                dismissLoading();
                // Null data leaves the previous total-count text in place, but the course list is
                // still submitted and progress recomputed.
                if (data != null) {
                    binding.tvTotalCount.setText(String.valueOf(data.getTotalCourseCount()));
                }
                courseAdapter.submitList(courseList);
                updateOverallProgress(courseList);
                // Broadcasts the fresh list; PhonicsVideoListActivity matches an entry by module
                // id to refresh its header.
                EventBusUtils.getInstance().postRefreshEnglishPhonicsProgress(courseList);
            }

            @Override
            public void onError(String error) {
                dismissLoading();
                showRequestError(error);
            }

            @Override
            public void onLogout(String error) {
                dismissLoading();
                loginOut(error);
            }
        });
    }

    private void openVideoList(PhonicsCourseAdapter.PhonicsCourseItem course) {
        startActivity(PhonicsVideoListActivity.createIntent(this,
                pageType,
                course.moduleId,
                course.title,
                course.iconUrl,
                course.progressText));
    }

    /**
     * Any other value, including a missing extra, falls back to TYPE_PHONICS.
     */
    private String resolvePageType() {
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        if (TYPE_PHONETIC.equals(type)) {
            return TYPE_PHONETIC;
        }
        return TYPE_PHONICS;
    }

    private void applyPageType(String pageType) {
        if (TYPE_PHONETIC.equals(pageType)) {
            binding.tvPageTitle.setText("音标学习");
            binding.tvMainBannerTitle.setText("开始你的学习之旅吧");
        } else {
            binding.tvPageTitle.setText("自然拼读法");
            binding.tvMainBannerTitle.setText("开始你的学习之旅吧");
        }
    }

    /**
     * Sums numerators and denominators across courses rather than averaging per-course ratios, so
     * larger modules weigh more; "3/10" and "1/2" give 4/12 = 0.333, shown as "33.3".
     */
    private void updateOverallProgress(List<PhonicsCourseAdapter.PhonicsCourseItem> courseList) {
        int completed = 0;
        int total = 0;
        for (PhonicsCourseAdapter.PhonicsCourseItem course : courseList) {
            int slashIndex = course.progressText.indexOf('/');
            // Text with no slash, or with the slash first (index 0), is skipped; parse failures
            // are swallowed by the catch.
            if (slashIndex <= 0) {
                continue;
            }
            try {
                completed += Integer.parseInt(course.progressText.substring(0, slashIndex).trim());
                total += Integer.parseInt(course.progressText.substring(slashIndex + 1).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        // A zero total yields 0 progress instead of dividing by zero.
        float progress = total > 0 ? completed / (float) total : 0f;
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        binding.tvProgress.setText(String.format(Locale.US, "%.1f", progress * 100));
        applyProgressBar(progress);
    }

    private void applyProgressBar(float progress) {
        float fraction = normalizeProgress(progress);
        // Non-positive progress hides both views and resets scale and offset, so a bar left from
        // an earlier load doesn't stay visible.
        if (fraction <= 0f) {
            binding.progressFg.setVisibility(View.GONE);
            binding.progressFg.setScaleX(0f);
            binding.progressDot.setVisibility(View.GONE);
            binding.progressDot.setTranslationX(0f);
            return;
        }
        binding.progressFg.setVisibility(View.VISIBLE);
        // Pivot at the left edge so the scaled fill grows from the track's start rather than from
        // its center.
        binding.progressFg.setPivotX(0f);
        binding.progressFg.setScaleX(fraction);
        binding.progressDot.setVisibility(View.VISIBLE);
        binding.progressDot.bringToFront();
        // Posted because the track width is zero until layout; if it is still unmeasured, the dot
        // keeps its previous offset.
        binding.progressTrackWrap.post(() -> {
            int trackWidth = binding.progressTrackWrap.getWidth();
            if (trackWidth <= 0) {
                return;
            }
            // Falls back to 10dp when the dot itself hasn't been measured yet.
            float dotWidth = binding.progressDot.getWidth() > 0
                    ? binding.progressDot.getWidth()
                    : dp(10);
            // Centers the dot on the fill's end: track 300px, fraction 0.5, dot 20px gives 150 -
            // 10 = 140.
            float target = trackWidth * fraction - dotWidth / 2f;
            binding.progressDot.setTranslationX(target);
        });
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Values above 1 are read as percentages, e.g. 45 becomes 0.45, then clamped to 0..1;
     * updateOverallProgress passes a fraction.
     */
    private static float normalizeProgress(float progress) {
        if (progress > 1f) {
            progress = progress / 100f;
        }
        return Math.max(0f, Math.min(1f, progress));
    }

    private void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    private void showRequestError(String error) {
        // An empty error or the literal "success" is replaced by a generic failure message.
        ToastUtils.showShort(TextUtils.isEmpty(error) || "success".equalsIgnoreCase(error.trim())
                ? "请求失败" : error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
