/*
 * Static helpers for the AI chat screens that keep no state of their own. A fixed catalogue of AI
 * types is rebuilt on every call, so lookups by id or by name, and the prologue setter, each work
 * on fresh objects. Image input runs from a bottom dialog to a permission popup, then to the
 * camera or a gallery, then to the crop activity. The overloads without a path crop into the AI
 * camera folder under a timestamp name; those with a path crop to the caller's path. connectAI
 * turns an UploadChatBean into a multipart form, posts it through SSEClientUtil and passes each
 * stream event to an AIConnectListener.
 */
package com.galtetix.launcher.aiutils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.galtetix.launcher.R;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.popupwindow.IntegralAnimationPopup;
import com.galtetix.launcher.ui.camera.CommonCropImageActivity;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.GlideEngine;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.widget.MeSandboxFileEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;

import razerdp.basepopup.BasePopupWindow;

public class AIHelper {

    /**
     * Maps speed codes to labels: 5 gives slow, 10 gives medium and 20 gives fast. Any other
     * value, such as 15, gives an empty string.
     */
    public static String getSpeedText(int speed) {
        return speed == 5 ? "慢" : (speed == 20 ? "快" : (speed == 10 ? "中" : ""));
    }

    /**
     * Uses the same codes as getSpeedText, shown as a multiplier equal to speed divided by ten: 5
     * gives 0.5x, 10 gives 1.0x and 20 gives 2.0x. Anything else gives an empty string.
     */
    public static String getSpeedText2(int speed) {
        return speed == 5 ? "0.5x" : (speed == 20 ? "2.0x" : (speed == 10 ? "1.0x" : ""));
    }

    public static boolean isPictureMessage(String data) {
        // The extension may appear anywhere, not only at the end, but it must start after position
        // zero. "a.jpg" and "a.jpg?x=1" are true, while ".png" alone is false. The match is
        // case-sensitive, so ".JPG" is false, and a null argument throws.
        return data.lastIndexOf(".jpg") > 0 || data.lastIndexOf(".png") > 0;
    }

    public static boolean hasHttp(String data) {
        // A plain case-sensitive substring test. "https" and any text that merely contains the
        // word match, while "HTTP" does not.
        return data.contains("http");
    }

    /**
     * Builds a new list on every call, so callers may change the returned objects without
     * affecting later lookups. Ids run from 0 to 12, but 12 comes after 9, so list order is not id
     * order. The second argument restarts at 1 within each subject. Only id 0 has an empty subject
     * and 0 as its second value.
     */
    public static List<AIType> AiTypes(Context context) {
        List<AIType> list = new ArrayList<>();

        list.add(new AIType(0, 0, "", context.getString(R.string.ai_type_name0)));
        list.add(new AIType(1, 1, "chinese", context.getString(R.string.ai_type_name1)));
        list.add(new AIType(2, 2, "chinese", context.getString(R.string.ai_type_name2)));
        list.add(new AIType(3, 3, "chinese", context.getString(R.string.ai_type_name3)));
        list.add(new AIType(4, 4, "chinese", context.getString(R.string.ai_type_name4)));
        list.add(new AIType(5, 5, "chinese", context.getString(R.string.ai_type_name5)));

        list.add(new AIType(6, 1, "english", context.getString(R.string.ai_type_name6)));
        list.add(new AIType(7, 2, "english", context.getString(R.string.ai_type_name7)));
        list.add(new AIType(8, 3, "english", context.getString(R.string.ai_type_name8)));
        list.add(new AIType(9, 4, "english", context.getString(R.string.ai_type_name9)));
        list.add(new AIType(12, 5, "english", context.getString(R.string.ai_type_name12)));

        list.add(new AIType(10, 1, "math", context.getString(R.string.ai_type_name10)));
        list.add(new AIType(11, 2, "math", context.getString(R.string.ai_type_name11)));

        return list;
    }

    public static List<AIType> getAiTypes(Context context) {

        // Every type in this fresh catalogue gets the same prologue from resources. The lookups by
        // id or by name rebuild the list without setting it.
        List<AIType> list = AiTypes(context);

        for (AIType aiType : list) {
            aiType.setPrologue(context.getResources().getString(R.string.ai_baike_prologue));
        }

        return list;
    }

    /**
     * 根据名称和学科，获取AI组件类型
     */
    public static AIType getAiTypeByNameAndSubject(Context context, String item, String accept) {

        // Returns the first type, in list order, whose name is a substring of item and whose
        // subject equals accept exactly; returns null if none match. Because the test is contains,
        // an item that holds several type names matches whichever comes first in the list. A null
        // item throws, while a null accept matches nothing.
        List<AIType> list = AiTypes(context);

        for (AIType aiType : list) {
            if (item.contains(aiType.getName()) && aiType.getSubjectEn().equals(accept)) {
                return aiType;
            }
        }

        return null;
    }

    /**
     * 根据ID，获取AI组件类型
     */
    public static AIType getAiTypeById(Context context, int id) {

        // Scans a freshly built catalogue in order. An id that is not listed, such as 13, returns
        // null, so callers must check the result.
        List<AIType> list = AiTypes(context);
        for (AIType aiType : list) {
            if (aiType.getId() == id)
                return aiType;
        }

        return null;
    }

    public static void playDefaultVoice(Context context) {
        // Each call makes a new player. The player releases itself when playback completes, or in
        // the catch below on an IOException, so the caller keeps no reference to clean up.
        MediaPlayer player = new MediaPlayer();
        try {
            XySpUtils.getSex();
            // A sex value of 2 selects man.wav; every other value plays female.wav.
            String default_name = (XySpUtils.getSex() == 2) ? "man.wav" : "female.wav";
            // openFd gives a slice of the packaged asset file, so the offset and length must be
            // passed along. The try-with-resources block closes the descriptor once setDataSource
            // returns.
            try (AssetFileDescriptor afd = context.getAssets().openFd(default_name)) {
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
            // Releasing on completion frees the player once playback ends. prepare must run before
            // start, or MediaPlayer rejects the call as an illegal state.
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();//缓冲
            player.start();//开始或恢复播放
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
        }
    }

    /**
     * 底部对话框
     */
    public static Dialog showBottomDialog(Context context) {
        //1、使用Dialog、设置style
        final Dialog dialog = new Dialog(context, R.style.FilterDialog);
        //2、设置布局
        dialog.setContentView(R.layout.dialog_camera);

        // The window attributes are set before show, so the sheet opens docked at the bottom,
        // spans the full width and is only as tall as its content.
        Window window = dialog.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.BOTTOM);

        //4、设置大小，宽度为全屏
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView camera = dialog.findViewById(R.id.tv_camera);
        TextView album = dialog.findViewById(R.id.tv_album);
        // The dialog closes right after the permission popup is requested and does not wait for
        // the user. openCamera runs only if the popup invokes its callback.
        camera.setOnClickListener(v -> {
            ApiHelper.showPermissionsNotesPopup(context, Manifest.permission.CAMERA, "摄像头权限申请", context.getString(R.string.camera_permission), () -> openCamera(context));
            dialog.dismiss();
        });

        album.setOnClickListener(v -> {
            // The gallery follows the same flow, with ApiHelper choosing between the storage and
            // media-images permission.
            ApiHelper.showPermissionsNotesPopup(context, ApiHelper.getStorageOrMediaImagesPermission(), "存储权限申请", context.getString(R.string.storage_permission), () -> openPicFromAlbum(context));
            dialog.dismiss();
        });

        cancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
        return dialog;
    }

    /**
     * 打开相机
     */
    public static void openCamera(Context context) {
        // Captures one photo in user-landscape orientation. context must be an Activity, because
        // the result handler casts it to start the crop; any other Context fails with a
        // ClassCastException when the result arrives.
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first result is used; a null or empty result does nothing.
                        if (null != result && result.size() > 0) {
                            LocalMedia selectedImg = result.get(0);
                            LogUtil.e("dev--path---0000:" + selectedImg.getRealPath());

                            FileUtil.creatFilePath(PathUtil.getAICameraPath(context));
                            // The crop target is named from System.currentTimeMillis, giving a
                            // digits-only name with a .jpg suffix inside the AI camera folder
                            // created just above.
                            String name = System.currentTimeMillis() + "";
                            String path = PathUtil.getAICameraPath(context) + File.separator + name + ".jpg";
                            boolean b = CommonCropImageActivity.startForResultFromMedia(
                                    (Activity) context,
                                    selectedImg,
                                    path
                            );
                            // startForResultFromMedia reports whether it could start the crop. On
                            // false the user sees a retry toast and nothing else happens.
                            if (!b) {
                                ToastUtils.showShort("图片读取失败，请重试");
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 从相册中获取图片
     */
    public static void openPicFromAlbum(Context context) {
        // One listener serves both pickers below, so the system gallery and the fallback gallery
        // both lead to the same crop step with a timestamp name.
        OnResultCallbackListener<LocalMedia> resultListener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (null != result && result.size() > 0) {
                    LocalMedia selectedImg = result.get(0);

                    LogUtil.e("dev--path----0000:" + selectedImg.getRealPath());
                    FileUtil.creatFilePath(PathUtil.getAICameraPath(context));
                    String name = System.currentTimeMillis() + "";
                    String path = PathUtil.getAICameraPath(context) + File.separator + name + ".jpg";
                    // resolveMediaPath picks the file to crop from the chosen media. Unlike the
                    // camera path, no toast is shown here if the crop does not start.
                    CommonCropImageActivity.startForResult(
                            (Activity) context,
                            CommonCropImageActivity.resolveMediaPath(selectedImg),
                            path
                    );
                }
            }

            @Override
            public void onCancel() {
            }
        };

        // The system gallery is tried first. If no app can handle it, ActivityNotFoundException
        // switches to the library's own gallery with the same listener. The narrower catch must
        // come first, or Java rejects the broader one as unreachable. An exception thrown inside
        // the fallback is not caught by the next clause and reaches the caller.
        try {
            //打开相册
            PictureSelector.create(context)
                    .openSystemGallery(SelectMimeType.ofImage())//图库；
                    .setSelectionMode(SelectModeConfig.SINGLE)//单选
                    .forSystemResult(resultListener);
        } catch (ActivityNotFoundException e) {
            //打开相册
            PictureSelector.create(context)
                    .openGallery(SelectMimeType.ofImage())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(SelectModeConfig.SINGLE)//单选
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
                    .forResult(resultListener);
        } catch (Exception e) {
            // Any other failure while opening the system gallery ends here with a toast and no
            // fallback.
            ToastUtils.showShort("打开相册失败，请重试");
        }
    }

    /**
     * 删除历史记录对话框
     */
    public static Dialog deleteHistoryDialog(Context context, View.OnClickListener listener) {
        //1、使用Dialog、设置style
        final Dialog dialog = new Dialog(context, R.style.FilterDialog);
        //2、设置布局
        dialog.setContentView(R.layout.dialog_delete_history);

        // The window is set to fill the screen in both directions before the dialog is shown.
        Window window = dialog.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.CENTER);
        //4、设置大小，宽度为全屏
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);

        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView delete = dialog.findViewById(R.id.tv_delete);
        // The delete button runs only the caller's listener and does not close the dialog. The
        // caller must dismiss it through the returned Dialog.
        delete.setOnClickListener(listener);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Does nothing, and calls no listener, when sseClientUtil or uploadChatBean is null.
     * aiConnectListener must be non-null, because every stream event is passed to it.
     */
    public static void connectAI(SSEClientUtil sseClientUtil, UploadChatBean uploadChatBean, AIConnectListener aiConnectListener, String url) {
        if (sseClientUtil != null && uploadChatBean != null) {
            // 创建 MultipartBody.Builder
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // FORM makes the body multipart/form-data; without it MultipartBody defaults to
            // multipart/mixed.
            builder.setType(MultipartBody.FORM);
            // The object-valued fields (subject, type, grade, danStatus and cat) are checked for
            // null and sent through string concatenation, so a value of 3 becomes the part "3".
            // When they are null they are left out of the form entirely.
            if (uploadChatBean.getSubject() != null) {
                builder.addFormDataPart("subject", uploadChatBean.getSubject() + "");
            }
            if (uploadChatBean.getType() != null) {
                builder.addFormDataPart("type", uploadChatBean.getType() + "");
            }
            // Content, term, versions and the chapter, session, topic and column fields are always
            // sent. Each is sent as an empty string when IsNullString reports it empty, so the
            // server always receives these keys.
            if (!StringHelper.IsNullString(uploadChatBean.getContent())) {
                builder.addFormDataPart("content", uploadChatBean.getContent());
            } else {
                builder.addFormDataPart("content", "");
            }

            if (uploadChatBean.getGrade() != null) {
                builder.addFormDataPart("grade", uploadChatBean.getGrade() + "");
            }
            if (!StringHelper.IsNullString(uploadChatBean.getTerm())) {
                builder.addFormDataPart("term", uploadChatBean.getTerm());
            } else {
                builder.addFormDataPart("term", "");
            }
            if (!StringHelper.IsNullString(uploadChatBean.getVersions())) {
                builder.addFormDataPart("versions", uploadChatBean.getVersions());
            } else {
                builder.addFormDataPart("versions", "");
            }
            if (!StringHelper.IsNullString(uploadChatBean.getChapterName())) {
                builder.addFormDataPart("chapterName", uploadChatBean.getChapterName());
            } else {
                builder.addFormDataPart("chapterName", "");
            }
            if (!StringHelper.IsNullString(uploadChatBean.getBookId())) {
                builder.addFormDataPart("bookId", uploadChatBean.getBookId());
            } else {
                builder.addFormDataPart("bookId", "");
            }
            if (!StringHelper.IsNullString(uploadChatBean.getChapterId())) {
                builder.addFormDataPart("chapterId", uploadChatBean.getChapterId());
            } else {
                builder.addFormDataPart("chapterId", "");
            }
            if (!StringHelper.IsNullString(uploadChatBean.getChapterHint())) {
                builder.addFormDataPart("chapterHint", uploadChatBean.getChapterHint());
            } else {
                builder.addFormDataPart("chapterHint", "");
            }
            if (!StringHelper.IsNullString(uploadChatBean.getSessionId())) {
                builder.addFormDataPart("sessionId", uploadChatBean.getSessionId());
            } else {
                builder.addFormDataPart("sessionId", "");
            }
            if (!StringHelper.IsNullString(uploadChatBean.getTopicType())) {
                builder.addFormDataPart("topicType", uploadChatBean.getTopicType());
            } else {
                builder.addFormDataPart("topicType", "");
            }
            if (!StringHelper.IsNullString(uploadChatBean.getTopic())) {
                builder.addFormDataPart("topic", uploadChatBean.getTopic());
            } else {
                builder.addFormDataPart("topic", "");
            }
            if (uploadChatBean.getDanStatus() != null) {
                builder.addFormDataPart("danStatus", uploadChatBean.getDanStatus() + "");
            }
            if (!StringHelper.IsNullString(uploadChatBean.getColumnAsfollows())) {
                builder.addFormDataPart("columnAsfollows", uploadChatBean.getColumnAsfollows());
            } else {
                builder.addFormDataPart("columnAsfollows", "");
            }
            // By contrast, dictationType, answer, method and question are omitted entirely when
            // empty.
            if (!StringHelper.IsNullString(uploadChatBean.getDictationType())) {
                builder.addFormDataPart("dictationType", uploadChatBean.getDictationType());
            }
            // Gson serialises the options into a single JSON text part, which is added only when
            // the list has at least one entry.
            if (uploadChatBean.getOptions() != null && !uploadChatBean.getOptions().isEmpty()) {
                builder.addFormDataPart("options", GsonUtils.toJson(uploadChatBean.getOptions()));
            }
            if (!StringHelper.IsNullString(uploadChatBean.getAnswer())) {
                builder.addFormDataPart("answer", uploadChatBean.getAnswer());
            }
            if (!StringHelper.IsNullString(uploadChatBean.getMethod())) {
                builder.addFormDataPart("method", uploadChatBean.getMethod());
            }
            if (!StringHelper.IsNullString(uploadChatBean.getQuestion())) {
                builder.addFormDataPart("question", uploadChatBean.getQuestion());
            }
            if (uploadChatBean.getCat() != null) {
                builder.addFormDataPart("cat", uploadChatBean.getCat() + "");
            }
            // The file is sent as a part named after the file and typed image/jpeg whatever its
            // real format. OkHttp reads the file only when the body is written, so a missing file
            // fails the request at that point, not here.
            if (!StringHelper.IsNullString(uploadChatBean.getFile())) {
                File file = new File(uploadChatBean.getFile());
                RequestBody fileBody = RequestBody.create(file, MediaType.parse("image/jpeg")); // 根据文件类型修改 MediaType
                // 将文件添加到请求体中
                builder.addFormDataPart("file", file.getName(), fileBody);
            }

            // 构建最终的请求体
            sseClientUtil.connect(url, new SSEClientUtil.SSEListener() {
                @Override
                public void onMessage(String data) {
                    aiConnectListener.onMessage(data);
                }

                @Override
                public void onOpen(@NonNull EventSource eventSource, @NonNull Response response) {
                    super.onOpen(eventSource, response);
                    aiConnectListener.onOpen();
                }

                @Override
                public void onClosed(@NonNull EventSource eventSource) {
                    super.onClosed(eventSource);
                    aiConnectListener.onFinish();
                }

                @Override
                public void onFailure(@NonNull EventSource eventSource, Throwable t, Response response) {
                    super.onFailure(eventSource, t, response);
                    aiConnectListener.onFailure(response);
                }
            }, HeadUtils.AIProductionHeader(), builder.build());
        }
    }

    public static void showIntegralAnimationPopup(Context context, String data, IActionListener actionListener) {
        // Shown centered. On any dismissal the optional action listener runs with three null
        // arguments, so implementations must accept nulls.
        IntegralAnimationPopup popup = new IntegralAnimationPopup(context);
        popup.setPopupGravity(Gravity.CENTER);
        popup.showPopupWindow();
        popup.setTvContent(data);
        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (actionListener != null) {
                    actionListener.doAction(null, null, null);
                }
            }
        });
    }

    /**
     * position is the index in previewImages that the preview opens on. The delete callback
     * ignores the event, and the long-press hook returns false.
     */
    public static void picturePreview(Activity activity, int position, ArrayList<LocalMedia> previewImages) {

        PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {
                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }
                })
                .startActivityPreview(position, false, previewImages);
    }

    /**
     * 底部对话框
     */
    public static Dialog showBottomDialog(Context context, String path) {
        //1、使用Dialog、设置style
        final Dialog dialog = new Dialog(context, R.style.FilterDialog);
        //2、设置布局
        dialog.setContentView(R.layout.dialog_camera);

        // This sheet matches the no-path showBottomDialog, except that both choices pass path
        // through, so the crop is written to the caller's file rather than a timestamped one.
        Window window = dialog.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.BOTTOM);

        //4、设置大小，宽度为全屏
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        TextView camera = dialog.findViewById(R.id.tv_camera);
        TextView album = dialog.findViewById(R.id.tv_album);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);

        camera.setOnClickListener(v -> {
            ApiHelper.showPermissionsNotesPopup(context, Manifest.permission.CAMERA, "摄像头权限申请", context.getString(R.string.camera_permission), () -> openCamera(context, path));
            dialog.dismiss();
        });

        album.setOnClickListener(v -> {
            ApiHelper.showPermissionsNotesPopup(context, ApiHelper.getStorageOrMediaImagesPermission(), "存储权限申请", context.getString(R.string.storage_permission), () -> openPicFromAlbum(context, path));
            dialog.dismiss();
        });

        cancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
        return dialog;
    }

    /**
     * 打开相机
     */
    public static void openCamera(Context context, String path) {
        // Unlike the no-path openCamera, this version uses no timestamp name and starts the crop
        // through resolveMediaPath without checking whether it started.
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Null or empty results return early. The crop writes to the caller's
                        // path.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        LocalMedia selectedImg = result.get(0);
                        // This fixed folder is created whatever path is; the code does not create
                        // the parent folder of path.
                        FileUtil.creatFilePath(PathUtil.getPIC_Path_HomeWork_User(context));
                        CommonCropImageActivity.startForResult(
                                (Activity) context,
                                CommonCropImageActivity.resolveMediaPath(selectedImg),
                                path
                        );
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 从相册中获取图片
     */
    public static void openPicFromAlbum(Context context, String path) {
        //打开相册
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
                .setSelectionMode(SelectModeConfig.SINGLE)//单选
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // Runs once an image is chosen; isDirectReturnSingle closes the picker on the
                    // first tap. It crops the first image to path, and context must be an Activity
                    // for the cast below.
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {

                        if (null != result && result.size() > 0) {
                            LocalMedia selectedImg = result.get(0);
                            LogUtil.e("dev--path----11111:" + selectedImg.getRealPath() + "----" + path);
                            FileUtil.creatFilePath(PathUtil.getPIC_Path_HomeWork_User(context));
                            CommonCropImageActivity.startForResult(
                                    (Activity) context,
                                    CommonCropImageActivity.resolveMediaPath(selectedImg),
                                    path
                            );
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
