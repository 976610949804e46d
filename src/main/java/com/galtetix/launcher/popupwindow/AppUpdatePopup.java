/*
 * Presents an available update described by a GetNewVersionBean, then downloads it and reports the
 * download. The constructor fills in the new version, the release notes and the current version.
 * For a forced update it also removes the cancel option and outside-tap dismissal; back press is
 * disabled in every case. Tapping update hands the URL to AppUpdater. Its callbacks swap the
 * buttons for a progress bar and show the percentage. On completion they post a download-count
 * report and close the popup. Cancel behavior comes only from the caller, through
 * setCancelOnClickListener.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.callback.AppUpdateCallback;
import com.king.app.updater.http.OkHttpManager;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.GetNewVersionBean;
import com.galtetix.launcher.databinding.PopupAppUpdateBinding;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

import java.io.File;

import razerdp.basepopup.BasePopupWindow;

public class AppUpdatePopup extends BasePopupWindow {
    private PopupAppUpdateBinding mViewBinding;
    private GetNewVersionBean upgradeStrategy;

    public AppUpdatePopup(Context context, GetNewVersionBean upgradeStrategy) {
        super(context);
        this.setBackPressEnable(false);
        mViewBinding = PopupAppUpdateBinding.inflate(LayoutInflater.from(context));
        this.upgradeStrategy = upgradeStrategy;
        setContentView(mViewBinding.getRoot());
        // upgradeStrategy and its getData() must be non-null, since both are dereferenced
        // immediately.
        if (upgradeStrategy.getData().isForceUpdate()) {
            mViewBinding.tvCancel.setVisibility(View.GONE);
            this.setOutSideDismiss(false);
        }
        mViewBinding.tvVersionCode.setText("V" + upgradeStrategy.getData().getVersion());
        mViewBinding.tvContent.setText(upgradeStrategy.getData().getContent());
        mViewBinding.tvThisVersionCode.setText("当前版本V" + AppUtils.getVersionName(context));
        mViewBinding.tvUpdate.setOnClickListener(v -> {
            DownLoadApk();
        });
    }

    /**
     * Overrides the layout's title; text that StringHelper.IsEmpty reports as empty leaves the
     * existing title in place.
     */
    public void setContent(String str) {
        if (!StringHelper.IsEmpty(str)) {
            mViewBinding.tvTitle.setText(str);
        }
    }

    private void DownLoadApk() {

        UpdateConfig config = new UpdateConfig();
        config.setUrl(upgradeStrategy.getData().getUrl());
        config.setFilename(getContext().getString(R.string.app_name) + ".apk");
        new AppUpdater(getContext(), config)
                .setHttpManager(OkHttpManager.getInstance())
                .setUpdateCallback(new AppUpdateCallback() {

                    @Override
                    public void onDownloading(boolean isDownloading) {
                        if (!isDownloading) {
                            // INVISIBLE rather than GONE keeps the button row's space in the
                            // layout.
                            mViewBinding.llBottom.setVisibility(View.INVISIBLE);
                            mViewBinding.updateProgress.setVisibility(View.VISIBLE);
                            mViewBinding.tvProgress.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onProgress(long progress, long total, boolean isChange) {
                        // The float ratio is scaled to a whole percent: 2,500,000 of 10,000,000
                        // bytes gives 0.25 × 100 = 25. A total of 0 yields NaN or infinity, which
                        // the int cast turns into 0 or Integer.MAX_VALUE.
                        int progressInt = (int) (progress * 1.0f / total * 100);
                        mViewBinding.tvProgress.setText("新版本正在努力更新中，请耐心等待...(" + progressInt + "%)");
                        mViewBinding.updateProgress.setProgress(progressInt);
                    }

                    @Override
                    public void onFinish(File file) {
                        // The report is sent first; dismissal follows immediately without waiting
                        // for the server's answer.
                        updateDownloadCount();
                        dismiss();
                    }

                }).start();

    }

    public void setCancelOnClickListener(View.OnClickListener listener) {
        mViewBinding.tvCancel.setOnClickListener(listener);
    }

    private void updateDownloadCount() {
        // Posts with a null body, passes the app source as a query parameter and attaches the
        // production headers. Only success is handled, and it just logs the response body.
        OkGoUtils.postJson(UrlUtil.UPDATE_DOWNLOAD_COUNT + "?appSource=galtetix1", null, HeadUtils.ProductionHeader(), new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                if (null != response) {
                    try {
                        LogUtil.e("上报下载事件：" + GsonUtils.toJson(response.body()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
