/*
 * Runs a feedback form: the user picks one of seven feedback types, types a description, and can
 * attach camera or album media that is uploaded one file at a time. Each uploaded object key goes
 * both into the image list shown on screen and into urlText, and deleting an item removes it from
 * both. Submitting goes through two requests in order: checkWords posts the text for a word check,
 * and only a 200 reply leads to addFeedback, which sends the type, text and uploaded keys. One
 * loading view is shown for uploads and submission and is dismissed by whichever callback ends
 * that flow.
 */
package com.galtetix.launcher.ui.parent;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.aiutils.AIHelper;
import com.galtetix.launcher.bean.AddFeedbackRequest;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.CheckWordsRequest;
import com.galtetix.launcher.bean.UserFeedBackTypeBean;
import com.galtetix.launcher.databinding.ActivityFeedBackBinding;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.parent.adapter.FeedBackTypeAdapter;
import com.galtetix.launcher.ui.parent.adapter.FeedbackImageAdapter;
import com.galtetix.launcher.ui.school.ReSourcesVideoPlayActivity;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.GlideEngine;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.widget.MeSandboxFileEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {


    private ActivityFeedBackBinding mViewBinding;
    private FeedbackImageAdapter feedbackImageAdapter;
    private FeedBackTypeAdapter feedBackTypeAdapter;
    /**
     * Selected feedback type code from 1 to 7; -1 means nothing is chosen yet, and onClick refuses
     * to submit while it is -1.
     */
    private int mType = -1;
    /**
     * Passed to the gallery picker as its maximum selection count.
     */
    private int maxSize = 5;//最多选择数

    /**
     * Object keys of successfully uploaded files, in upload order; this list is sent as the
     * request's urlText, so it must stay in step with the keys shown in feedbackImageAdapter.
     */
    private List<String> urlText = new ArrayList<>();

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityFeedBackBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        initView();
        initData();
    }

    private void initView() {
        mViewBinding.llBack.setOnClickListener(this);
        mViewBinding.tvHistoryFeedBack.setOnClickListener(this);
        mViewBinding.tvSubmit.setOnClickListener(this);
        mViewBinding.editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                if (!StringHelper.IsNullString(string)) {
                    mViewBinding.tvTextSize.setText(string.length() + "/" + 200);
                } else {
                    mViewBinding.tvTextSize.setText("0/200");
                }
            }
        });
    }

    private void initData() {
        initTypeAdapter();
        initImageAdapter();
    }

    private void initTypeAdapter() {
        List<UserFeedBackTypeBean> list = new ArrayList<>();
        list.add(new UserFeedBackTypeBean(1, R.drawable.ic_feedback_type1, R.drawable.ic_feedback_type1_select, "内容错误"));
        list.add(new UserFeedBackTypeBean(2, R.drawable.ic_feedback_type2, R.drawable.ic_feedback_type2_select, "功能缺陷"));
        list.add(new UserFeedBackTypeBean(3, R.drawable.ic_feedback_type3, R.drawable.ic_feedback_type3_select, "版权侵权"));
        list.add(new UserFeedBackTypeBean(4, R.drawable.ic_feedback_type4, R.drawable.ic_feedback_type4_select, "隐私泄露"));
        list.add(new UserFeedBackTypeBean(5, R.drawable.ic_feedback_type5, R.drawable.ic_feedback_type5_select, "费用纠纷"));
        list.add(new UserFeedBackTypeBean(6, R.drawable.ic_feedback_type6, R.drawable.ic_feedback_type6_select, "网络安全与恶意行为"));
        list.add(new UserFeedBackTypeBean(7, R.drawable.ic_feedback_type7, R.drawable.ic_feedback_type7_select, "其他问题"));
        mViewBinding.ryType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        feedBackTypeAdapter = new FeedBackTypeAdapter();
        mViewBinding.ryType.setAdapter(feedBackTypeAdapter);
        feedBackTypeAdapter.addData(list);
        // Single-choice selection: tapping the already checked type does nothing, otherwise every
        // bean is unchecked before the tapped one is checked, so at most one is checked and mType
        // matches it.
        feedBackTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserFeedBackTypeBean data = (UserFeedBackTypeBean) adapter.getItem(position);
            if (data.isCheck()) {
                return;
            }
            feedBackTypeAdapter.getData().forEach(bean -> bean.setCheck(false));
            mType = data.getType();
            data.setCheck(true);
            feedBackTypeAdapter.notifyDataSetChanged();
        });
    }

    private void initImageAdapter() {
        mViewBinding.ryImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        feedbackImageAdapter = new FeedbackImageAdapter();
        mViewBinding.ryImage.setAdapter(feedbackImageAdapter);
        // The "-1" entry is added first, and uploads are later inserted at index 0, so it always
        // stays last; the child views llAddLayout and ivImageDel registered below are handled in
        // the listener that follows.
        feedbackImageAdapter.addData("-1");
        feedbackImageAdapter.addChildClickViewIds(R.id.llAddLayout);
        feedbackImageAdapter.addChildClickViewIds(R.id.ivImageDel);
        feedbackImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.llAddLayout) {
                showBottomDialog(this);
            } else if (view.getId() == R.id.ivImageDel) {
                // Deletes by value, not position, so the key at this position is removed from both
                // urlText and the adapter data.
                addImageToAdapter(feedbackImageAdapter.getData().get(position), false);
            }
        });

        feedbackImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Items are upload object keys; the file suffix decides whether to open the video
            // player or a single-item picture preview at index 0.
            String urlText = (String) adapter.getItem(position);
            if (AppUtils.isVideo(AppUtils.getSuffixNameByLocal(urlText))) {
                //打开视频播放
                ReSourcesVideoPlayActivity.openActivity(this, urlText, "");
            } else {
                ArrayList<LocalMedia> localMedias = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(urlText);
                localMedias.add(localMedia);
                AIHelper.picturePreview(this, 0, localMedias);
            }
        });
    }

    /**
     * 底部打开对话框
     *
     * @param context
     */
    private void showBottomDialog(Context context) {
        // Bottom sheet with camera, album and cancel choices, sized to full width and content
        // height and anchored to the bottom.
        final Dialog dialog = new Dialog(context, R.style.FilterDialog);
        dialog.setContentView(R.layout.dialog_camera);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.getWindow().setAttributes(params);

        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_camera = (TextView) dialog.findViewById(R.id.tv_camera);
        TextView tv_album = (TextView) dialog.findViewById(R.id.tv_album);
        tv_camera.setOnClickListener(view1 -> {
            //权限申请
            ApiHelper.showPermissionsNotesPopup(context, Manifest.permission.CAMERA, "摄像头权限申请", context.getString(R.string.camera_permission), () -> openCamera());
            dialog.dismiss();
        });

        tv_album.setOnClickListener(v -> {
            // Asks for whichever storage or media-images permission ApiHelper picks before opening
            // the album.
            ApiHelper.showPermissionsNotesPopup(context, ApiHelper.getStorageOrMediaImagesPermission(), "存储权限申请", context.getString(R.string.storage_permission), () -> openPicFromAlbum());
            dialog.dismiss();
        });

        tv_cancel.setOnClickListener(view1 -> dialog.dismiss());
        dialog.show();
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        // Camera capture is limited to images, so a video can only arrive from the album picker,
        // which uses ofAll().
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(callbackListener);
    }

    /**
     * 打开相册
     */
    public void openPicFromAlbum() {
        // Single-selection gallery showing images and videos without a camera tile; results go to
        // the same callbackListener as the camera.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .isDisplayCamera(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .isDirectReturnSingle(true)
                .setMaxSelectNum(maxSize)
                .forResult(callbackListener);

    }

    /**
     * Shared result handler for camera and album picks; each picked item is checked and uploaded
     * on its own.
     */
    private OnResultCallbackListener<LocalMedia> callbackListener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            if (result != null && result.size() > 0) {
                result.forEach(localMedia -> {
                    // Works from the sandbox copy's path, both for the checks and for the upload.
                    String path = localMedia.getSandboxPath();
                    String suffix = AppUtils.getSuffixNameByLocal(localMedia.getSandboxPath());
                    // Only videos are checked: a missing file or one over 50 * 1024 * 1024 =
                    // 52,428,800 bytes is rejected with a toast, and the return skips just this
                    // item inside forEach.
                    if (AppUtils.isVideo(suffix)) {
                        File file = new File(path);
                        if (!file.exists()) {
                            ToastUtils.showShort("文件不存在！");
                            return;
                        }

                        long videoSize = file.length();
                        if (videoSize > 50 * 1024 * 1024) {
                            ToastUtils.showShort("视频大小不超过50Mb");
                            return;
                        }

                    }
                    // Each item that passes shows the loading view before its upload starts;
                    // uploadImage's callbacks dismiss it.
                    Loading("努力上传中", R.drawable.icon_loading_load, true, false);
                    // The object name is the MD5 hex of the learn ID, a slash and the current
                    // milliseconds, plus the local file's suffix, e.g. an ID of 7 at time 1000
                    // hashes "7/1000" and a .jpg file gives "<hash>.jpg".
                    String day = XySpUtils.getLearnID() + "/" + System.currentTimeMillis();
                    String fileName = EncryptUtils.encryptMD5ToString(day) + "." + AppUtils.getSuffixNameByLocal(path);//产生一个文件名
                    uploadImage(fileName, path);

                });
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Adds a key at the front or removes every copy of it, then passes setImageNum the data size
     * minus one for the trailing "-1" entry, e.g. data [k2, k1, "-1"] gives 2.
     */
    private void addImageToAdapter(String url, boolean isAdd) {
        if (feedbackImageAdapter != null) {
            if (isAdd) {
                feedbackImageAdapter.addData(0, url);
            } else {
                urlText.removeIf(s -> url.equals(s));
                feedbackImageAdapter.getData().removeIf(s -> url.equals(s));
            }
            feedbackImageAdapter.setImageNum(feedbackImageAdapter.getData().size() - 1);
            feedbackImageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 上传文件
     */
    private void uploadImage(String fileName, String path) {
        // The upload call is posted to the UI thread through UIThreadExecutor, and its callbacks
        // update the adapter and the loading view.
        UIThreadExecutor.runOnUiThread(() -> {
            HuaweiObsUploader.uploadFile(fileName, path, new HuaweiObsUploader.UploadCallback() {
                @Override
                public void onSuccess(String objectKey) {
                    // The key is added to the adapter and to urlText together, so later deletion
                    // and submission see the same set.
                    addImageToAdapter(objectKey, true);
                    urlText.add(objectKey);
                    LoadingDismiss();
                }

                @Override
                public void onFailure(Exception e) {
                    // On failure nothing is added to either list; the toast and dismiss are the
                    // only effects.
                    ToastUtils.showShort("上传图片失败");
                    LoadingDismiss();
                }
            });
        });
    }

    @Override
    public void onClick(View v) {
        // Submit is checked in order: a type must be chosen, then the description must be
        // non-empty, before the loading view is shown and the word check starts.
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tvSubmit) {
            if (mType == -1) {
                ToastUtils.showShort("请选择反馈类型");
                return;
            }
            if (StringHelper.IsNullString(mViewBinding.editInput.getText().toString())) {
                ToastUtils.showShort("请填写描述");
                return;
            }
            // The loading view stays up through checkWords and, on success, through addFeedback;
            // each request's callbacks dismiss it.
            Loading("努力上传中", R.drawable.icon_loading_load, true, false);
            checkWords();
        }
    }

    private void checkWords() {
        // The check request is a JSON array holding a single entry, carrying the type code as a
        // string and the full description text.
        List<CheckWordsRequest> list = new ArrayList<>();
        CheckWordsRequest request = new CheckWordsRequest();
        request.setAuditType(String.valueOf(mType));
        request.setSensitiveWord(mViewBinding.editInput.getText().toString());
        list.add(request);
        OkGoUtils.postJson(UrlUtil.CHECK_WORDS, GsonUtils.toJson(list), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // When loginOut(body) is true, only the loading view is dismissed here.
                if (loginOut(body)) {
                    LoadingDismiss();
                    return;
                }

                try {
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(body, BaseResponseBean.class);
                    // A code of 200 passes the text on to addFeedback without dismissing the
                    // loading view, so it stays up through the second request; any other code
                    // shows the server message.
                    if (baseResponseBean.getCode() == 200) {
                        addFeedback();
                    } else {
                        ToastUtils.showShort(baseResponseBean.getMsg());
                        LoadingDismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(getString(R.string.server_side_exception));
                    LoadingDismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network or HTTP errors dismiss the loading view here, since onFinish in this
                // callback does not dismiss it.
                super.onError(response);
                LoadingDismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    private void addFeedback() {
        // Built from stored values for the learn ID and phone, the chosen type as a string, the
        // current description and the uploaded keys collected in urlText.
        AddFeedbackRequest addFeedbackRequest = new AddFeedbackRequest();
        addFeedbackRequest.setLearnId(XySpUtils.getLearnID());
        addFeedbackRequest.setPhone(XySpUtils.getPhone());
        addFeedbackRequest.setType(String.valueOf(mType));
        addFeedbackRequest.setRemark(mViewBinding.editInput.getText().toString());
        addFeedbackRequest.setUrlText(urlText);

        OkGoUtils.postJson(UrlUtil.ADD_FEEDBACK, GsonUtils.toJson(addFeedbackRequest), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // An early return here still leaves the loading view to onFinish, which dismisses
                // it after every outcome.
                if (loginOut(body)) {
                    return;
                }
                BaseResponseBean baseResponseBean = GsonUtils.fromJson(body, BaseResponseBean.class);
                // On success the confirmation screen is opened and this form is closed; on any
                // other code the form stays open with the server's message shown.
                if (baseResponseBean.getCode() == 200) {
                    AddFeedBackSuccessActivity.openActivity(FeedBackActivity.this);
                    LoadingDismiss();
                    finish();
                } else {
                    ToastUtils.showShort(baseResponseBean.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // Runs after success, failure or the login-out case alike, so the loading view is
                // always dismissed once this request ends.
                super.onFinish();
                LoadingDismiss();
            }
        });


    }
}
