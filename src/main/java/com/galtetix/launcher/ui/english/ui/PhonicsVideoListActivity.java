/*
 * Shows the videos of one phonics or phonetic course module in a three-column grid, under a header
 * with the title, icon and completed/total progress. The header first shows the progress text from
 * the intent. A successful load replaces it with the module's counts, and a refreshed course list
 * posted by PhonicsActivity replaces it again. Tapping a video stores the module's video list and
 * page type in DataOfVideoList, then opens VideoPlayActivity. EventBus registration spans onCreate
 * to onDestroy, and a cancel-collect event reloads the videos without the blocking dialog.
 */
package com.galtetix.launcher.ui.english.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.databinding.ActivityPhonicsVideoListBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.ui.english.model.EnglishPhonicsModuleVo;
import com.galtetix.launcher.ui.english.model.EnglishPhonicsVideoInfo;
import com.galtetix.launcher.ui.english.repo.PhonicsRepository;
import com.galtetix.launcher.ui.english.ui.adapter.PhonicsCourseAdapter;
import com.galtetix.launcher.ui.english.ui.adapter.PhonicsVideoAdapter;
import com.galtetix.launcher.ui.point.VideoPlayActivity;
import com.galtetix.launcher.ui.train.util.DataOfVideoList;
import com.galtetix.launcher.util.EventBusUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自然拼读 / 音标课程视频列表页
 */
public class PhonicsVideoListActivity extends BaseActivity {
    public static final String EXTRA_PAGE_TYPE = "extra_page_type";
    public static final String EXTRA_MODULE_ID = "extra_module_id";
    public static final String EXTRA_COURSE_TITLE = "extra_course_title";
    public static final String EXTRA_COURSE_ICON_URL = "extra_course_icon_url";
    public static final String EXTRA_PROGRESS = "extra_progress";

    private ActivityPhonicsVideoListBinding binding;
    private PhonicsRepository repository;
    private PhonicsVideoAdapter videoAdapter;
    /**
     * Module from the last successful non-empty load; video clicks are ignored until it is set.
     */
    private EnglishPhonicsModuleVo currentModule;
    /**
     * Overwritten from the intent at every loadVideos call, so it becomes null if the extra is
     * absent.
     */
    private String pageType = "1";

    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhonicsVideoListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        repository = new PhonicsRepository();
        EventBus.getDefault().register(this);

        binding.ivBack.setOnClickListener(v -> finish());
        // The grid and adapter are set up before the header and the posted load, so they exist
        // before any results arrive.
        setupVideoList();
        bindHeader();
        // Only the first load shows the blocking dialog; event-driven reloads pass false.
        binding.getRoot().post(() -> loadVideos(true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData data) {
        if (data.getCode() == EventBusUtils.getInstance().cancelCollect) {
            loadVideos(false);
        } else if (data.getCode() == EventBusUtils.getInstance().refreshEnglishPhonicsProgress) {
            // The payload is expected to be PhonicsActivity's course list; syncHeaderFromCourses
            // checks its type before using it.
            syncHeaderFromCourses(data.getData());
        }
    }

    public static Intent createIntent(Context context,
                                      String pageType,
                                      String moduleId,
                                      String courseTitle,
                                      String courseIconUrl,
                                      String progressText) {
        Intent intent = new Intent(context, PhonicsVideoListActivity.class);
        intent.putExtra(EXTRA_PAGE_TYPE, pageType);
        intent.putExtra(EXTRA_MODULE_ID, moduleId);
        intent.putExtra(EXTRA_COURSE_TITLE, courseTitle);
        intent.putExtra(EXTRA_COURSE_ICON_URL, courseIconUrl);
        intent.putExtra(EXTRA_PROGRESS, progressText);
        return intent;
    }

    private void setupVideoList() {
        videoAdapter = new PhonicsVideoAdapter();
        binding.rvVideos.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvVideos.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener((video, position) -> {
            if (currentModule == null) {
                return;
            }
            int subject = PhonicsRepository.resolveEnglishSubjectId();
            // The module's full video list and the page type go into the DataOfVideoList singleton
            // before the player is opened.
            DataOfVideoList.getInstance().setData(currentModule.getVideoInfos());
            DataOfVideoList.getInstance().setPhonicsPageType(pageType);
            VideoPlayActivity.openActivity(this,
                    String.valueOf(video.getVideoId()),
                    String.valueOf(currentModule.getType()),
                    video.getVideoName(),
                    video.isUserCollect(),
                    video.isUserLike(),
                    subject,
                    String.valueOf(1),
                    "",
                    video.getStudyStatus(),
                    SubjectBase.GetSubject(subject).CName,
                    currentModule.getModuleId(),
                    currentModule.getSource(),
                    false);
        });
    }

    private void bindHeader() {
        String title = getIntent().getStringExtra(EXTRA_COURSE_TITLE);
        String iconUrl = getIntent().getStringExtra(EXTRA_COURSE_ICON_URL);
        String progressText = getIntent().getStringExtra(EXTRA_PROGRESS);
        // A missing title becomes empty so neither the page title nor the formatted banner strings
        // receive null.
        if (title == null) {
            title = "";
        }
        binding.tvPageTitle.setText(title);
        binding.tvBannerTitle.setText(getString(R.string.phonics_video_banner_title, title));
        binding.tvBannerDesc.setText(getBannerDesc(title));

        // Shows the progress text passed by PhonicsActivity until the module load supplies fresher
        // counts.
        ProgressInfo totalProgress = parseProgress(progressText);
        applyProgressInfo(totalProgress);

        // Glide shows the default phonics icon while loading and on failure; an empty URL sets
        // that icon directly.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(binding.ivCourseIcon)
                    .load(iconUrl)
                    .placeholder(R.drawable.ic_english_phonics_list_default)
                    .error(R.drawable.ic_english_phonics_list_default)
                    .centerCrop()
                    .into(binding.ivCourseIcon);
        } else {
            binding.ivCourseIcon.setImageResource(R.drawable.ic_english_phonics_list_default);
        }
    }

    private String getBannerDesc(String title) {
        return getString(R.string.phonics_video_banner_desc, title);
    }

    private void loadVideos(boolean showBlockingLoading) {
        // Re-read on each load; the extras are never changed here, so repeated calls fetch the
        // same module.
        pageType = getIntent().getStringExtra(EXTRA_PAGE_TYPE);
        String moduleId = getIntent().getStringExtra(EXTRA_MODULE_ID);
        // Without a module id, no request is made and only the error state is shown.
        if (TextUtils.isEmpty(moduleId)) {
            showError();
            return;
        }

        // showLoading swaps the list for the loading text even on silent reloads; the modal dialog
        // is added only when requested.
        showLoading();
        if (showBlockingLoading) {
            Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        }
        repository.loadModule(pageType, moduleId, new PhonicsRepository.PhonicsModuleCallback() {
            @Override
            public void onSuccess(EnglishPhonicsModuleVo module, List<EnglishPhonicsVideoInfo> videos) {
                dismissLoading();
                // An empty result shows the empty state and leaves currentModule and the adapter
                // contents from any earlier load untouched.
                if (videos == null || videos.isEmpty()) {
                    showEmpty();
                    return;
                }
                currentModule = module;
                videoAdapter.submitList(videos);
                syncHeaderProgress(module);
                showContent();
            }

            @Override
            public void onError(String error) {
                dismissLoading();
                showError();
                showRequestError(error);
            }

            @Override
            public void onLogout(String error) {
                dismissLoading();
                loginOut(error);
            }
        });
    }

    /**
     * Picks the full-progress thumb at 100 percent or more, then, after layout, sizes the fill
     * view to that share of the track and centers the thumb on the fill's end.
     */
    private void updateProgressBar(int percent) {
        boolean isComplete = percent >= 100;
        binding.ivProgressThumb.setImageResource(isComplete
                ? R.drawable.icon_progress_thumb_100
                : R.drawable.icon_progress_thumb);

        binding.viewProgressTrack.post(() -> {
            int trackWidth = binding.viewProgressTrack.getWidth();
            if (trackWidth <= 0) {
                return;
            }

            // Integer math: track 300 and percent 45 give 135; clamping to the track makes any
            // value over 100 fill it exactly.
            int fillWidth = Math.max(0, Math.min(trackWidth, trackWidth * percent / 100));
            // A zero fill is widened to 1px because a width of 0 in ConstraintLayout params means
            // MATCH_CONSTRAINT rather than empty.
            if (fillWidth <= 0) {
                fillWidth = 1;
            }
            ConstraintLayout.LayoutParams fillParams =
                    (ConstraintLayout.LayoutParams) binding.viewProgressFill.getLayoutParams();
            fillParams.width = fillWidth;
            binding.viewProgressFill.setLayoutParams(fillParams);

            int finalFillWidth = fillWidth;
            // Posted again so the thumb has a measured width; fill 135 and thumb 24 give a
            // translation of 135 - 12 = 123.
            binding.ivProgressThumb.post(() -> {
                float thumbWidth = binding.ivProgressThumb.getWidth();
                if (thumbWidth <= 0) {
                    return;
                }
                binding.ivProgressThumb.setTranslationX(finalFillWidth - thumbWidth / 2f);
            });
        });
    }

    private void showLoading() {
        binding.rvVideos.setVisibility(View.GONE);
        binding.tvLoading.setVisibility(View.VISIBLE);
        binding.tvEmpty.setVisibility(View.GONE);
        binding.tvError.setVisibility(View.GONE);
    }

    private void showContent() {
        binding.rvVideos.setVisibility(View.VISIBLE);
        binding.tvLoading.setVisibility(View.GONE);
        binding.tvError.setVisibility(View.GONE);
    }

    private void showEmpty() {
        binding.rvVideos.setVisibility(View.GONE);
        binding.tvLoading.setVisibility(View.GONE);
        binding.tvEmpty.setVisibility(View.VISIBLE);
        binding.tvError.setVisibility(View.GONE);
    }

    private void showError() {
        binding.rvVideos.setVisibility(View.GONE);
        binding.tvLoading.setVisibility(View.GONE);
        binding.tvError.setVisibility(View.VISIBLE);
    }

    /**
     * Prefers the module's counts, so 3 studied of 8 gives round(37.5) = 38. With no course count
     * it uses the parsed complete rate times 100; otherwise percent stays 0.
     */
    private void syncHeaderProgress(EnglishPhonicsModuleVo module) {
        if (module == null) {
            return;
        }
        ProgressInfo progress = new ProgressInfo();
        progress.completed = module.getStudyCourseCount();
        progress.total = module.getCourseCount();
        if (progress.total > 0) {
            progress.percent = Math.round(progress.completed * 100f / progress.total);
        } else if (!TextUtils.isEmpty(module.getCompleteRate())) {
            progress.percent = Math.round(PhonicsRepository.parseRate(module.getCompleteRate()) * 100f);
        }
        applyProgressInfo(progress);
    }

    /**
     * Applies the progress text of the first course whose module id equals this page's extra; a
     * list with no match leaves the header unchanged.
     */
    private void syncHeaderFromCourses(Object data) {
        if (!(data instanceof List)) {
            return;
        }
        String moduleId = getIntent().getStringExtra(EXTRA_MODULE_ID);
        if (TextUtils.isEmpty(moduleId)) {
            return;
        }
        for (Object item : (List<?>) data) {
            if (!(item instanceof PhonicsCourseAdapter.PhonicsCourseItem)) {
                continue;
            }
            PhonicsCourseAdapter.PhonicsCourseItem course = (PhonicsCourseAdapter.PhonicsCourseItem) item;
            if (moduleId.equals(course.moduleId)) {
                applyProgressInfo(parseProgress(course.progressText));
                return;
            }
        }
    }

    private void applyProgressInfo(ProgressInfo progress) {
        binding.tvCompletedCount.setText(String.valueOf(progress.completed));
        binding.tvCompletedTotal.setText("/" + progress.total);
        binding.tvProgressValue.setText(String.valueOf(progress.percent));
        updateProgressBar(progress.percent);
    }

    /**
     * Parses "done/total", so "3/8" gives 3, 8 and 38 percent. Null text or text without a slash
     * yields all zeros, and a zero total keeps percent at 0.
     */
    private ProgressInfo parseProgress(String progressText) {
        ProgressInfo progress = new ProgressInfo();
        if (progressText == null || !progressText.contains("/")) {
            return progress;
        }
        try {
            String[] parts = progressText.split("/");
            progress.completed = Integer.parseInt(parts[0].trim());
            progress.total = Integer.parseInt(parts[1].trim());
            if (progress.total > 0) {
                progress.percent = Math.round(progress.completed * 100f / progress.total);
            }
        } catch (NumberFormatException ignored) {
        }
        return progress;
    }

    /**
     * Mutable holder for header values; its fields default to 0, so partial parses still display
     * numbers.
     */
    private static class ProgressInfo {
        int completed;
        int total;
        int percent;
    }

    private void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    private void showRequestError(String error) {
        // An empty error or "success" is shown as a generic failure toast instead.
        ToastUtils.showShort(TextUtils.isEmpty(error) || "success".equalsIgnoreCase(error.trim())
                ? "请求失败" : error);
    }
}
