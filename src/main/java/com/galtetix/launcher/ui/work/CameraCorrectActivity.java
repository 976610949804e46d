/*
 * Runs a camera screen that collects up to MAX_COUNT (2) homework pages into the slot list
 * pathList, which both the landscape and portrait result adapters display. Each shutter press
 * first maps the on-screen guide frame to a crop rectangle. The camera callback then writes the
 * JPEG on a worker thread, runs a blur check and opens CropImageCorrectActivity; album picks take
 * the same route without a crop rectangle. Cropped results arrive as EventBus cropPath events and
 * fill the first empty slot. On submit, the quota fetched at start is checked, the valid pages are
 * decoded, stitched vertically into one size-capped long image and uploaded, and a submit bean
 * listing each page plus the stitched image is passed to WorkPreviewNewActivity as JSON.
 */
package com.galtetix.launcher.ui.work;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.aiutils.AIHelper;
import com.galtetix.launcher.bean.CropImageInfo;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.databinding.ActivityCameraCorrectBinding;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.ui.camera.CameraManager;
import com.galtetix.launcher.ui.camera.CameraPreview;
import com.galtetix.launcher.ui.camera.util.FileHelper;
import com.galtetix.launcher.ui.work.adapter.CameraResultAdapter;
import com.galtetix.launcher.ui.work.adapter.CameraResultVerAdapter;
import com.galtetix.launcher.ui.work.bean.HomeworkCorrectSubmitBean;
import com.galtetix.launcher.ui.work.util.CameraGuideToPictureMapper;
import com.galtetix.launcher.ui.work.util.WorkImageOpenCvUtils;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.DrawableUtil;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.PhotoUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * Class Description: 作业批改
 */
public class CameraCorrectActivity extends BaseCameraActivity implements SensorEventListener, CameraPreview.OnCameraStatusListener {
    /**
     * Reused for each Bundle sent to the crop page, and first holds the launching intent's extras;
     * it is overwritten on every capture or album pick.
     */
    private Bundle pdata;
    private int cameraRotation = 0;//0  横 1   竖
    private boolean lightIsOpen = false;
    /**
     * Path of the latest captured or album image; the capture thread copies it into a local
     * variable, so a later shot reassigning this field does not change the file that thread
     * writes.
     */
    private String orginPath = "";
    
    private ActivityCameraCorrectBinding mViewBinding;

    private String workId = "";
    /**
     * Remaining correction quota from bindHomeworkCorrectQuotaCount; it stays 0 until the fetch
     * answers, so uploadTrainig refuses to submit before then.
     */
    private int count = 0;

    private LocalStudentSubjectBean studentConfigInfo;

    /**
     * Design width handed to AutoSizeCompat in getResources: 1000 in landscape, 600 in portrait,
     * kept in step with cameraRotation wherever orientation is read.
     */
    private int sizeInDp = 1000;//基准尺寸

    // 每次最大拍照数量
    private int MAX_COUNT = 2;

    // 竖版 AI 辅助框默认态边距
    private static final int BL_VERTICAL_DEFAULT_MARGIN_HORIZONTAL_DP = 71;
    private static final int BL_VERTICAL_DEFAULT_MARGIN_VERTICAL_DP = 10;
    // 竖版展开态高度与左右边距
    private static final int BL_VERTICAL_EXPANDED_HEIGHT_DP = 560;
    private static final int BL_VERTICAL_EXPANDED_HORIZONTAL_MARGIN_DP = 20;

    // 长图拼接后写入文件的大小上限（10MB）
    private static final long HOMEWORK_STITCH_MAX_FILE_BYTES = 10L * 1024 * 1024;

    // 长图合成单边像素上限
    private static final int HOMEWORK_STITCH_MAX_PX = 8192;

    //截图集合
    private List<CropImageInfo> pathList = new ArrayList<>();

    /**
     * Fixed once per activity instance; combined with getEmptyIndex it gives crop file names such
     * as prefix_0 and prefix_1, and with a UUID it names the stitched upload.
     */
    private String path_prefix = "homework_correction_"+System.currentTimeMillis();

    // 横版 AI 辅助矩形框是否为「宽版」模式（左大右小布局）；默认 false=水平居中布局
    private boolean blHorizontalWideMode = false;
    // 竖版 AI 辅助矩形框是否为「展开」模式；默认 false=标准居中布局
    private boolean blVerticalExpandedMode = false;

    /**
     * Counter behind getEmptyIndex; starting at -1 makes the first generated file name end in _0.
     * It only grows, so a deleted slot never reuses a name.
     */
    private int index = -1;
    //拍照时由 AI 引导框映射出的初始裁剪矩形(成片坐标)，交给裁剪页后清空
    private Rect pendingInitialCropRect;
    //单个截图结果集合
    private CameraResultAdapter cameraResultAdapter;
    private CameraResultVerAdapter cameraResultVerAdapter;
    /**
     * Used only for the camera request; onRequestPermissionsResult matches on it to start the
     * preview.
     */
    private static final int REQUEST_PERMISSION_CODE = 101;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.camera_take://拍照
                case R.id.camera_take_vertical://拍照
                    // 判断是否达到最大数量，达到则走上传逻辑
                    List<CropImageInfo> list = pathList.stream()
                            .filter(item -> !StringHelper.IsNullString(item.getUrl()))
                            .collect(Collectors.toList());
                    // Counts only slots with a non-empty url, since empty placeholder slots always
                    // fill pathList up to MAX_COUNT. Example: one filled and one empty slot gives
                    // 1 < 2, so a photo is taken; two filled slots send the press to upload
                    // instead.
                    if (list.size() < MAX_COUNT) {
                        try {
                            // 在拍照瞬间按 AI 框映射初始裁剪区域
                            captureInitialCropFromGuideOverlay();
                            mViewBinding.cameraPreview.takePicture();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("wzy", e + "  ");
                        }
                    } else {
                        // 达到最大数量后，直接走上传逻辑
                        uploadTrainig();
                    }

                    break;
                // Both landscape and portrait flash icons are updated together so that switching
                // orientation shows the true state; lightIsOpen is the single source of that
                // state.
                case R.id.tv_light://闪光灯
                case R.id.tv_light_vertical:
                    if (!lightIsOpen) {
                        mViewBinding.cameraPreview.setFlash(true);
                        mViewBinding.tvLight.setImageResource(R.drawable.icon_light_on);
                        mViewBinding.tvLightVertical.setImageResource(R.drawable.icon_light_on);
                        lightIsOpen = true;
                    } else {
                        mViewBinding.cameraPreview.setFlash(false);
                        mViewBinding.tvLight.setImageResource(R.drawable.icon_light_off);
                        mViewBinding.tvLightVertical.setImageResource(R.drawable.icon_light_off);
                        lightIsOpen = false;
                    }

                    break;
                case R.id.tv_xiangce://相册
                case R.id.tv_xiangce_vertical:
                    // The album opens only after the storage or media-images permission flow in
                    // showPermissionsNotesPopup runs its callback.
                    ApiHelper.showPermissionsNotesPopup(CameraCorrectActivity.this, ApiHelper.getStorageOrMediaImagesPermission(), "存储权限申请", getString(R.string.storage_permission),
                            () -> {
                                getPicFromAlbm();
                            });
                    break;
            }
        }
    };

    /*
     * 裁剪结果返回的事件
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPathEvent(EventData data) {

        // Only cropPath events are handled; other EventData codes posted on the bus are ignored.
        if (data.getCode() == EventBusUtils.getInstance().cropPath) {
            CropImageInfo o = (CropImageInfo) data.getData();
            // The payload's toString must be non-empty, or the event is dropped. addOrReplace
            // fills the first empty slot, and when every slot is full the new crop is discarded.
            if (!StringHelper.IsNullString(data.getData().toString())) {
                addOrReplace(o);
                if (cameraResultAdapter != null) {
                    if (cameraResultAdapter != null) {
                        // Each adapter's data is rebuilt from pathList instead of patched, so both
                        // orientations show the same order and placeholders.
                        cameraResultAdapter.getData().clear();
                        cameraResultAdapter.addData(pathList);
                        cameraResultAdapter.notifyDataSetChanged();
                    }
                }
                if (cameraResultVerAdapter != null) {
                    if (cameraResultVerAdapter != null) {
                        cameraResultVerAdapter.getData().clear();
                        cameraResultVerAdapter.addData(pathList);
                        cameraResultVerAdapter.notifyDataSetChanged();
                    }
                }
                // Refreshes the submit button colour and the shutter/confirm icon for the new
                // count of filled slots.
                isMaxNum();

            }
        }

    }

    /**
     * Returns -1 because this activity builds its view through view binding in onCreate rather
     * than through a layout id.
     */
    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Orientation is read before inflating so that getResources, called during inflation,
        // scales with the matching sizeInDp.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {//系统是横向
            sizeInDp = 1000;
            cameraRotation = 0;
        } else {
            sizeInDp = 600;
            cameraRotation = 1;
        }

        // Student configuration is read once here; bindHomeworkCorrectQuotaCount uses it to pick
        // the daily, weekly or monthly wording.
        studentConfigInfo = XySpUtils.getStudentInfo();

        mViewBinding = ActivityCameraCorrectBinding.inflate(getLayoutInflater());
        mViewBinding.cameraPreview.setIsWorkCorrect(true);
        setContentView(mViewBinding.getRoot());
        // Registration pairs with the unregister in onDestroy, so crop results keep arriving while
        // the crop page is on top.
        EventBus.getDefault().register(this);
        pdata = this.getIntent().getExtras();

        // 从 Bundle 中获取数据
        if (pdata != null && pdata.containsKey("workId")) {
            workId = getIntent().getStringExtra("workId");
        }
        if (pdata != null && pdata.containsKey("imageList")) {
            // A caller may pass already cropped images; this replaces the empty default list, and
            // the padding loop below tops it up with placeholders.
            pathList = (List<CropImageInfo>) getIntent().getSerializableExtra("imageList");
        }

        String path = PathUtil.getCameraStoragePath(this);
        FileUtil.creatFilePath(path);
        // Placeholder text until the quota fetch answers and bindHomeworkCorrectQuotaCount writes
        // the real number.
        mViewBinding.tvCount.setText("作业批改还剩**次");
        mViewBinding.tvCountVertical.setText("作业批改还剩**次");

        mViewBinding.cameraTake.setOnClickListener(onClickListener);
        mViewBinding.cameraTakeVertical.setOnClickListener(onClickListener);
        mViewBinding.tvLight.setOnClickListener(onClickListener);
        mViewBinding.tvLightVertical.setOnClickListener(onClickListener);
        mViewBinding.tvXiangce.setOnClickListener(onClickListener);
        mViewBinding.tvXiangceVertical.setOnClickListener(onClickListener);

        mViewBinding.clBack.setOnClickListener((view) -> {//返回
            finish();
        });

        mViewBinding.cameraPreview.setOnCameraStatusListener(this);
        mViewBinding.cameraPreview.setCameraFocusView(mViewBinding.cameraFocusView);
        // The landscape guide is set first as a default; setOrientationView and the layout
        // listeners repoint it once real sizes and orientation are known.
        mViewBinding.cameraPreview.setWorkCorrectGuideView(mViewBinding.blHorizontal);
        // 横版 AI 框布局完成后，以真实 layout 同步给 Preview
        mViewBinding.blHorizontal.addOnLayoutChangeListener((v, left, top, right, bottom,
                oldLeft, oldTop, oldRight, oldBottom) -> {
            // The mapping in CameraGuideToPictureMapper needs real view bounds, so layouts with
            // zero width or height are skipped.
            if (mViewBinding.cameraPreview == null) {
                return;
            }
            if (right - left <= 0 || bottom - top <= 0) {
                return;
            }
            mViewBinding.cameraPreview.setWorkCorrectGuideView(v);
        });
        // 竖版 AI 框仅在竖屏时同步给 Preview
        mViewBinding.blVertical.addOnLayoutChangeListener((v, left, top, right, bottom,
                oldLeft, oldTop, oldRight, oldBottom) -> {
            // In landscape the portrait frame must not replace the landscape guide, even when it
            // is laid out.
            if (cameraRotation == 0) {
                return;
            }
            if (mViewBinding.cameraPreview == null) {
                return;
            }
            if (right - left <= 0 || bottom - top <= 0) {
                return;
            }
            mViewBinding.cameraPreview.setWorkCorrectGuideView(v);
        });

        // 进入页时，填充指定数量的空 CropImageInfo（如不足）
        int emptyCount = MAX_COUNT - pathList.size();
        // Pads pathList to exactly MAX_COUNT slots. Example: one image passed in gives emptyCount
        // 1 and one placeholder; when more than MAX_COUNT are passed, emptyCount is negative and
        // nothing is added.
        for (int i = 0; i < emptyCount; i++) {
            pathList.add(new CropImageInfo());
        }
        //-----------------------------横------------------------------------------------------------------------
        cameraResultAdapter = new CameraResultAdapter(new IActionListener<String>() {
            @Override
            public void doAction(View view, String action, Object data) {
                // The delete action's data is the slot position in pathList.
                int position = (int) data;

                // 删除对应槽位并在末尾补空 Item
                if (position >= 0 && position < pathList.size()) {
                    // Removing the slot and appending an empty one keeps the list at a fixed
                    // length and shifts later images up. Example: deleting slot 0 of [A, B] gives
                    // [B, empty].
                    pathList.remove(position);
                    pathList.add(new CropImageInfo());
                }

                // Both adapters are rebuilt, so the hidden orientation's list also matches after a
                // delete.
                cameraResultAdapter.getData().clear();
                cameraResultAdapter.addData(pathList);
                cameraResultAdapter.notifyDataSetChanged();
                cameraResultVerAdapter.getData().clear();
                cameraResultVerAdapter.addData(pathList);
                cameraResultVerAdapter.notifyDataSetChanged();
                isMaxNum();
            }
        });

        cameraResultAdapter.addData(pathList);
        // Tapping a filled slot previews only that image; empty slots produce no list, so nothing
        // opens.
        cameraResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            CropImageInfo item = (CropImageInfo) adapter.getItem(position);
            ArrayList<LocalMedia> images = new ArrayList<>();
            if (!StringHelper.IsNullString(item.getUrl())) {
                LocalMedia media = new LocalMedia();
                // The stored url is turned into a displayable address by getImageBaseUrl before
                // preview.
                media.setPath(HuaweiObsUploader.getImageBaseUrl(item.getUrl()));
                images.add(media);
            }
            if (!images.isEmpty()) {
                // Because the list holds at most one image, Math.min clamps the start index to 0.
                AIHelper.picturePreview(CameraCorrectActivity.this, Math.min(position, images.size() - 1), images);
            }
        });

        //-----------------------------竖------------------------------------------------------------------------
        cameraResultVerAdapter = new CameraResultVerAdapter(new IActionListener<String>() {
            @Override
            public void doAction(View view, String action, Object data) {
                int position = (int) data;

                // Same delete rule as the landscape adapter, with the two refresh orders reversed.
                if (position >= 0 && position < pathList.size()) {
                    pathList.remove(position);
                    pathList.add(new CropImageInfo());
                }

                cameraResultVerAdapter.getData().clear();
                cameraResultVerAdapter.addData(pathList);
                cameraResultVerAdapter.notifyDataSetChanged();
                cameraResultAdapter.getData().clear();
                cameraResultAdapter.addData(pathList);
                cameraResultAdapter.notifyDataSetChanged();
                isMaxNum();
            }
        });


        cameraResultVerAdapter.addData(pathList);

        cameraResultVerAdapter.setOnItemClickListener((adapter, view, position) -> {
            CropImageInfo item = (CropImageInfo) adapter.getItem(position);
            ArrayList<LocalMedia> images = new ArrayList<>();
            if (!StringHelper.IsNullString(item.getUrl())) {
                LocalMedia media = new LocalMedia();
                media.setPath(HuaweiObsUploader.getImageBaseUrl(item.getUrl()));
                images.add(media);
            }
            if (!images.isEmpty()) {
                AIHelper.picturePreview(CameraCorrectActivity.this, Math.min(position, images.size() - 1), images);
            }
        });

        // 拖动排序初始化
        initPicDragSort();
        // Each RecyclerView gets its own ItemTouchHelper; both reorder the shared pathList.
        initPicDragSortVer();

        // checkPermission returns true when camera access is not yet granted; in that case the
        // preview starts from onRequestPermissionsResult after the user answers.
        if (checkPermission()) {
            requestPermissions();
        } else {
            mViewBinding.cameraPreview.setVer(cameraRotation);
            mViewBinding.cameraPreview.startPreview();
        }

        // 加载作业批改剩余次数
        ApiHelper.fetchHomeworkCorrectQuota(this::bindHomeworkCorrectQuotaCount);

        // Both submit buttons run the same checks, so an empty or over-quota submit shows a
        // message instead of uploading.
        mViewBinding.tvSubmitHor.setOnClickListener((view) -> {
            uploadTrainig();
        });
        mViewBinding.tvSubmitVer.setOnClickListener((view) -> {
            uploadTrainig();
        });
        mViewBinding.ivPatChange.setOnClickListener((view) -> {
            toggleBlHorizontalLayout();
        });
        mViewBinding.ivPatChangeVer.setOnClickListener((view) -> {
            toggleBlVerticalLayout();
        });
    }

    // 切换 bl_horizontal 的两种布局：默认水平居中 ↔ 宽版左大右小
    private void toggleBlHorizontalLayout() {
        // The flag is flipped first, and both the layout choice and the icon below read the new
        // value.
        blHorizontalWideMode = !blHorizontalWideMode;
        if (blHorizontalWideMode) {
            applyBlHorizontalWideLayout();
        } else {
            applyBlHorizontalDefaultLayout();
        }
        // 切换按钮图标：宽版时显示 ver 图，默认时显示 hor 图
        mViewBinding.ivPatChange.setImageResource(blHorizontalWideMode
                ? R.drawable.ic_pat_ver : R.drawable.ic_pat_hor);
    }

    // 默认布局：宽 380dp 水平居中，顶对齐 tv_count，上下边距 30dp
    private void applyBlHorizontalDefaultLayout() {
        // The existing params are edited in place, and every field either mode touches is set, so
        // switching back fully undoes the other mode.
        ConstraintLayout.LayoutParams lp = getBlHorizontalLayoutParams();
        lp.width = ConvertUtils.dp2px(380);
        // A height of 0 lets the top and bottom constraints set the height between tv_count and
        // the parent bottom, less the 30dp margins.
        lp.height = 0;
        lp.topMargin = ConvertUtils.dp2px(30);
        lp.bottomMargin = ConvertUtils.dp2px(30);
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        lp.topToTop = R.id.tv_count;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        // Cleared here because the wide layout anchors the bottom to tv_submit_hor, and the helper
        // below does not reset bottomToTop.
        lp.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.horizontalBias = 0.5f;
        clearBlHorizontalWideModeConstraints(lp);
        mViewBinding.blHorizontal.setLayoutParams(lp);
    }

    // 宽版布局：左边距 100dp、右边距 10dp；右侧贴 cl_list_hor，底部贴 tv_submit_hor
    private void applyBlHorizontalWideLayout() {
        ConstraintLayout.LayoutParams lp = getBlHorizontalLayoutParams();
        // Width 0 stretches the frame between parent start plus 100dp and the start of cl_list_hor
        // minus 10dp, so its size follows the screen width.
        lp.width = 0;
        lp.height = 0;
        lp.topMargin = ConvertUtils.dp2px(30);
        lp.bottomMargin = ConvertUtils.dp2px(30);
        lp.leftMargin = ConvertUtils.dp2px(100);
        lp.rightMargin = ConvertUtils.dp2px(10);
        lp.topToTop = R.id.tv_count;
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        // The end and bottom are unset here and then anchored to cl_list_hor and tv_submit_hor
        // instead.
        lp.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        clearBlHorizontalWideModeConstraints(lp);
        // Set after clearBlHorizontalWideModeConstraints, which resets endToStart; setting it
        // before the call would lose the anchor.
        lp.endToStart = R.id.cl_list_hor;
        // 底贴齐 tv_submit_hor 顶
        lp.bottomToTop = R.id.tv_submit_hor;
        mViewBinding.blHorizontal.setLayoutParams(lp);
    }

    private ConstraintLayout.LayoutParams getBlHorizontalLayoutParams() {
        return (ConstraintLayout.LayoutParams) mViewBinding.blHorizontal.getLayoutParams();
    }

    /**
     * Resets only the anchors that a layout does not otherwise overwrite, so stale constraints
     * from the previous mode do not survive.
     */
    private static void clearBlHorizontalWideModeConstraints(ConstraintLayout.LayoutParams lp) {
        lp.endToStart = ConstraintLayout.LayoutParams.UNSET;
        lp.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        lp.startToEnd = ConstraintLayout.LayoutParams.UNSET;
    }

    // 切换 bl_vertical：默认标准居中布局 ↔ 展开布局
    private void toggleBlVerticalLayout() {
        // Same flip-then-apply order as the landscape toggle, with the portrait frame and its own
        // icon.
        blVerticalExpandedMode = !blVerticalExpandedMode;
        if (blVerticalExpandedMode) {
            applyBlVerticalExpandedLayout();
        } else {
            applyBlVerticalDefaultLayout();
        }
        mViewBinding.ivPatChangeVer.setImageResource(blVerticalExpandedMode
                ? R.drawable.ic_pat_ver : R.drawable.ic_pat_hor);
    }

    // 默认布局：位于 tv_count_vertical 与 cl_list_ver 之间
    private void applyBlVerticalDefaultLayout() {
        ConstraintLayout.LayoutParams lp = getBlVerticalLayoutParams();
        // Both sizes are 0, so the frame fills the space between tv_count_vertical and
        // cl_list_ver, inset 71dp at each side and 10dp at top and bottom.
        lp.width = 0;
        lp.height = 0;
        lp.leftMargin = ConvertUtils.dp2px(BL_VERTICAL_DEFAULT_MARGIN_HORIZONTAL_DP);
        lp.rightMargin = ConvertUtils.dp2px(BL_VERTICAL_DEFAULT_MARGIN_HORIZONTAL_DP);
        lp.topMargin = ConvertUtils.dp2px(BL_VERTICAL_DEFAULT_MARGIN_VERTICAL_DP);
        lp.bottomMargin = ConvertUtils.dp2px(BL_VERTICAL_DEFAULT_MARGIN_VERTICAL_DP);
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.verticalBias = 0.5f;
        // All four vertical anchors are cleared first, and each layout then sets only its own
        // top/bottom pair.
        clearBlVerticalExpandedModeConstraints(lp);
        lp.topToBottom = R.id.tv_count_vertical;
        lp.bottomToTop = R.id.cl_list_ver;
        mViewBinding.blVertical.setLayoutParams(lp);
    }

    // 展开布局：缩窄左右边距，固定高度，从顶部到 cl_list_ver 之间居中
    private void applyBlVerticalExpandedLayout() {
        ConstraintLayout.LayoutParams lp = getBlVerticalLayoutParams();
        lp.width = 0;
        // A fixed 560dp height between the parent top and cl_list_ver; verticalBias 0.5 centres it
        // when that span is taller.
        lp.height = ConvertUtils.dp2px(BL_VERTICAL_EXPANDED_HEIGHT_DP);
        lp.leftMargin = ConvertUtils.dp2px(BL_VERTICAL_EXPANDED_HORIZONTAL_MARGIN_DP);
        lp.rightMargin = ConvertUtils.dp2px(BL_VERTICAL_EXPANDED_HORIZONTAL_MARGIN_DP);
        lp.topMargin = 0;
        lp.bottomMargin = 0;
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.verticalBias = 0.5f;
        clearBlVerticalExpandedModeConstraints(lp);
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.bottomToTop = R.id.cl_list_ver;
        mViewBinding.blVertical.setLayoutParams(lp);
    }

    private ConstraintLayout.LayoutParams getBlVerticalLayoutParams() {
        return (ConstraintLayout.LayoutParams) mViewBinding.blVertical.getLayoutParams();
    }

    /**
     * Clears every vertical anchor either portrait mode uses, so the default and expanded pairs
     * never combine.
     */
    private static void clearBlVerticalExpandedModeConstraints(ConstraintLayout.LayoutParams lp) {
        lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        lp.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        lp.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
    }

    /**
     * Applies AutoSize density on each main-thread access using sizeInDp, so layouts scale to a
     * 1000 or 600 design width; off the main thread the resources are returned unchanged.
     */
    @Override
    public Resources getResources() {
        if (ThreadUtils.isMainThread()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
            AutoSizeCompat.autoConvertDensity(super.getResources(), sizeInDp, true);
        }
        return super.getResources();
    }

    /**
     * Fills the first slot whose url is empty. When no slot is empty, the new image is not stored
     * and no error is raised.
     */
    public void addOrReplace(CropImageInfo newPath) {
        for (int i = 0; i < pathList.size(); i++) {
            if (StringHelper.IsNullString(pathList.get(i).getUrl())) {
                pathList.set(i, newPath);  // 找到第一个空项替换
                return;
            }
        }
    }

    /**
     * Uses only the filled-slot count: at least one makes the submit buttons blue, none makes them
     * grey, and exactly MAX_COUNT turns the shutter into a confirm button.
     */
    private void isMaxNum() {

        // 是否存在至少一张有效 url 的 item（用于判断是否启用提交按钮）
        List<CropImageInfo> list = pathList.stream()
                .filter(item -> !StringHelper.IsNullString(item.getUrl()))
                .collect(Collectors.toList());
        if (list != null && list.size() > 0) {
            mViewBinding.tvSubmitHor.setBackground(DrawableUtil.getDrawable(this, 23, R.color.color_007FE9, 0, 0));
            mViewBinding.tvSubmitVer.setBackground(DrawableUtil.getDrawable(this, 23, R.color.color_007FE9, 0, 0));
        } else {
            mViewBinding.tvSubmitHor.setBackground(DrawableUtil.getDrawable(this, 23, R.color.color_999999, 0, 0));
            mViewBinding.tvSubmitVer.setBackground(DrawableUtil.getDrawable(this, 23, R.color.color_999999, 0, 0));
        }

        // 有效图片数量达到最大值时，拍照按钮变为确认并隐藏相册、闪光灯入口，其他情况反之
        if (list.size() == MAX_COUNT) {
            // With every slot filled, the album and flash entries are hidden, and the onClick
            // handler routes the shutter press to upload.
            mViewBinding.cameraTake.setImageResource(R.drawable.icon_crop_ok);
            mViewBinding.cameraTakeVertical.setImageResource(R.drawable.icon_crop_ok);
            mViewBinding.tvXiangce.setVisibility(View.INVISIBLE);
            mViewBinding.tvXiangceVertical.setVisibility(View.INVISIBLE);
            mViewBinding.tvLight.setVisibility(View.INVISIBLE);
            mViewBinding.tvLightVertical.setVisibility(View.INVISIBLE);
        } else {

            mViewBinding.cameraTake.setImageResource(R.drawable.icon_shutter);
            mViewBinding.cameraTakeVertical.setImageResource(R.drawable.icon_shutter);
            mViewBinding.tvXiangce.setVisibility(View.VISIBLE);
            mViewBinding.tvXiangceVertical.setVisibility(View.VISIBLE);
            mViewBinding.tvLight.setVisibility(View.VISIBLE);
            mViewBinding.tvLightVertical.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 调用图库，选择图片
     */
    private void getPicFromAlbm() {

        // Opens the system gallery for one image; the selected image follows the same blur check
        // and crop page as a camera shot.
        PictureSelector.create(this)
                .openSystemGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result, and a cancel, leave the screen unchanged.
                        if (result != null) {
                            if (result.size() > 0) {
                                LocalMedia media = result.get(0);
                                orginPath = media.getRealPath();

                                // 检测相册图片是否模糊
                                Bitmap albumBitmap = BitmapFactory.decodeFile(orginPath);
                                // A file that cannot be decoded skips the blur check but still
                                // goes on to cropping.
                                if (albumBitmap != null) {
                                    // The bitmap is recycled right after the blur check, because
                                    // the crop page reloads the image from the path.
                                    WorkImageOpenCvUtils.BlurCheckResult blurResult = WorkImageOpenCvUtils.checkBlur(albumBitmap);
                                    albumBitmap.recycle();
                                    if (blurResult.level == WorkImageOpenCvUtils.BlurLevel.BLURRY) {
                                        ShowToast("图片较模糊，建议重拍");
                                    } else if (blurResult.level == WorkImageOpenCvUtils.BlurLevel.ACCEPTABLE) {
                                        ShowToast("清晰度一般，可重拍获得更好效果");
                                    }
                                }

                                // 进入裁剪页
                                pdata = new Bundle();
                                pdata.putString("path", orginPath);
                                // Album images always pass rotation 1 whatever the screen
                                // orientation, and carry no initialCropRect because no guide frame
                                // applies to them.
                                pdata.putInt("cameraRotation", 1);
                                // Each call advances index, so every crop result gets a distinct
                                // file name within this activity instance.
                                String fileName = path_prefix + "_" + getEmptyIndex();
                                pdata.putString("fileName", fileName);
                                pdata.putBoolean("isAlbum", true);
                                SwitchView(CropImageCorrectActivity.class, pdata);
                            }
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Pre-increments so the first call returns 0, then 1, 2 and so on.
     */
    private int getEmptyIndex() {
        index++;
        return index;
    }

    /**
     * 检查权限
     */
    private boolean checkPermission() {
        // The result is inverted relative to a grant check: true means CAMERA is still missing and
        // must be requested.
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    private boolean checkPermission1() {
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * 此处请求的权限，需要和app的AndroidManifest.xml 里面声明的权限一致
     */
    private void requestPermissions() {
        // Only CAMERA is requested under REQUEST_PERMISSION_CODE, so its result alone decides
        // whether the preview starts.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CODE);
    }

    private void requestPermissions1() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Any single granted entry counts as granted; an empty grantResults array, as when the
            // request is interrupted, leaves it false.
            boolean granted = false;
            for (int k = 0; k < grantResults.length; k++) {
                if (grantResults[k] == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                    break;
                }
            }

            LogUtil.e("wzy---permission--camera:" + granted);
            // A denial only logs and leaves the preview stopped; nothing here asks again.
            if (granted) {
                mViewBinding.cameraPreview.setVer(cameraRotation);
                mViewBinding.cameraPreview.startPreview();
            }

            return;
        }

    }

    @Override
    public void onResume() {
        // The reload is posted to the root view so that it runs after pending layout work, when
        // the preview and guide views have sizes.
        super.onResume();
//        取景展示
        mViewBinding.rootView.post(this::reloadBuByResume);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The preview is stopped and the CameraManager singleton released on every pause;
        // reloadBuByResume restarts it on return, for example from the crop page.
        mViewBinding.cameraPreview.stopPreview();
        CameraManager.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate, so a finished activity receives no
        // cropPath events.
        EventBus.getDefault().unregister(this);
    }

    // 恢复显示布局
    private void reloadBuByResume() {
        // An undefined orientation matches neither branch and keeps the previous cameraRotation
        // and sizeInDp.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {//系统是横向
            cameraRotation = 0;
            sizeInDp = 1000;
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            cameraRotation = 1;
            sizeInDp = 600;
        }

        if (mViewBinding.cameraPreview != null) {
            mViewBinding.cameraPreview.setVer(cameraRotation);
            mViewBinding.cameraPreview.startPreview();
        }

        // Rebinds the visible control group, list layout and guide frame to the current
        // orientation after any change made while paused.
        setOrientationView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onAutoFocus(boolean success) {
    }

    @Override
    public void onCameraOpenFailed() {
    }

    /**
     * 按下快门时，按当前预览尺寸与拍照尺寸将 AI 引导框映射为成片上的初始裁剪矩形，
     * 写入 {@link #pendingInitialCropRect} 供裁剪页使用。
     */
    private void captureInitialCropFromGuideOverlay() {
        // The guide frame for the current orientation is the one that was visible when the shutter
        // was pressed.
        BLConstraintLayout guide = cameraRotation == 0 ? mViewBinding.blHorizontal : mViewBinding.blVertical;
        Camera.Size pv = mViewBinding.cameraPreview.getCurrentPreviewSize();
        Camera.Size pict = mViewBinding.cameraPreview.getCurrentPictureSize();
        // Preview and picture sizes usually differ, so the rectangle is mapped into the picture's
        // own coordinates for the crop page.
        pendingInitialCropRect = CameraGuideToPictureMapper.mapGuideToCropBitmapRect(
                guide, mViewBinding.cameraPreview, pv, pict, cameraRotation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Both branches refresh the view through setOrientationView; this callback updates state
        // without recreating the activity.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cameraRotation = 0;
            sizeInDp = 1000;
            setOrientationView();
        } else {
            cameraRotation = 1;
            sizeInDp = 600;
            setOrientationView();
        }
        // setOrientationView already calls setVer, so this guarded call sets the same value a
        // second time.
        if (mViewBinding != null && mViewBinding.cameraPreview != null) {
            mViewBinding.cameraPreview.setVer(cameraRotation);
        }
    }

    private void setOrientationView() {
        // Exactly one control group is visible: landscape shows groupHorizontal, portrait shows
        // groupVertical.
        mViewBinding.groupHorizontal.setVisibility(cameraRotation == 0 ? View.VISIBLE : View.GONE);
        mViewBinding.groupVertical.setVisibility(cameraRotation == 0 ? View.GONE : View.VISIBLE);
        mViewBinding.cameraPreview.setVer(cameraRotation);
        // Portrait rotates the preview by 90 degrees so the camera image stays upright on the
        // screen.
        mViewBinding.cameraPreview.setDisplayOrientation(cameraRotation == 0 ? 0 : 90);
        // 横竖切换时重新指向当前对焦引导框
        mViewBinding.cameraPreview.setWorkCorrectGuideView(cameraRotation == 0
                ? mViewBinding.blHorizontal : mViewBinding.blVertical);
        // Landscape shows results in a single-column list beside the preview; portrait uses a
        // two-column grid, which fits the two slots side by side.
        if (cameraRotation == 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mViewBinding.rvPicHor.setLayoutManager(layoutManager);
            mViewBinding.rvPicHor.setAdapter(cameraResultAdapter);
            cameraResultAdapter.notifyDataSetChanged();
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            mViewBinding.rvPicVer.setLayoutManager(layoutManager);

            mViewBinding.rvPicVer.setAdapter(cameraResultVerAdapter);

            cameraResultVerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCameraStopped(byte[] data) {

        // Receives the captured picture bytes; writing, blur checking and opening the crop page
        // run on a new thread so the callback returns quickly.
        try {
            Log.e("wzy", data.length + "  ");
            // Each capture gets a UUID file name in photo storage, so repeated shots never
            // overwrite each other.
            orginPath = NewCacheImageFile(".jpg");
            String path = orginPath;
            Log.e("wzy", path + "  ");
            new Thread(new Runnable() {
                FileOutputStream fos;

                @Override
                public void run() {

                    try {
                        // The file is written in full before the decode below, which reads the
                        // same path.
                        fos = new FileOutputStream(path);
                        // 写入文件
                        fos.write(data);
                    } catch (Exception e) {
                        Log.e("wzy", e + "  ");
                        e.printStackTrace();
                    } finally {
                        try {
                            // The stream stays null when opening failed, so the check avoids a
                            // NullPointerException while still flushing and closing a stream that
                            // did open.
                            if (fos != null) {
                                //关闭流，必须放在 finally 代码块中执行
                                fos.flush();
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // 检测拍摄图片是否存在模糊问题
                    Bitmap origBitmap = BitmapFactory.decodeFile(path);
                    // A decode failure skips the blur warning; the crop page is still opened with
                    // the path.
                    if (origBitmap != null) {
                        WorkImageOpenCvUtils.BlurCheckResult blurResult = WorkImageOpenCvUtils.checkBlur(origBitmap);
                        origBitmap.recycle();
                        if (blurResult.level == WorkImageOpenCvUtils.BlurLevel.BLURRY) {
                            ShowToast("图片较模糊，建议重拍");
                        } else if (blurResult.level == WorkImageOpenCvUtils.BlurLevel.ACCEPTABLE) {
                            ShowToast("清晰度一般，可重拍获得更好效果");
                        }
                    }

                    // The rotation stored is the one current when this thread runs, which tells
                    // the crop page how the shot was held.
                    pdata = new Bundle();
                    pdata.putString("path", path);
                    pdata.putInt("cameraRotation", cameraRotation);
                    String fileName = path_prefix + "_" + getEmptyIndex();
                    pdata.putString("fileName", fileName);
                    // 注入拍照瞬间算好的初始裁剪矩形
                    Rect capturedRect = pendingInitialCropRect;
                    // Read and cleared in one step, so a rectangle computed for this shot is never
                    // reused by a later capture or album pick.
                    pendingInitialCropRect = null;
                    if (capturedRect != null) {
                        pdata.putParcelable("initialCropRect", capturedRect);
                    }
                    // The bundle carries path, rotation, fileName and, when one was mapped,
                    // initialCropRect.
                    SwitchView(CropImageCorrectActivity.class, pdata);
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initPicDragSort() {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Adapter positions of the dragged and target items; NO_POSITION means a holder is
                // mid-update, and the move is refused.
                int fromPosition = viewHolder.getBindingAdapterPosition();
                int toPosition = target.getBindingAdapterPosition();

                // 先同步交换 pathList（底层真实数据）
                if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) {
                    return false;
                }
                // pathList is updated before the adapter, so later rebuilds from pathList keep the
                // new order.
                if (!movePathItem(fromPosition, toPosition)) {
                    return false;
                }

                // The return value tells ItemTouchHelper whether the item really moved; with a
                // null adapter the drag stops.
                boolean moved = cameraResultAdapter != null && cameraResultAdapter.moveItem(fromPosition, toPosition);
                return moved;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Dragging starts on a long press; swipe directions are 0, so onSwiped is never
                // reached.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        itemTouchHelper.attachToRecyclerView(mViewBinding.rvPicHor);

    }

    /**
     * Bounds-checks both positions and swaps them in pathList. ItemTouchHelper calls onMove once
     * per step over a neighbour, so for example dragging slot 0 to slot 1 swaps [A, B] to [B, A].
     * The same index counts as a move.
     */
    private boolean movePathItem(int fromPosition, int toPosition) {
        if (pathList == null || fromPosition < 0 || toPosition < 0 || fromPosition >= pathList.size() || toPosition >= pathList.size()) {
            return false;
        }
        if (fromPosition == toPosition) {
            return true;
        }
        Collections.swap(pathList, fromPosition, toPosition);
        return true;
    }

    //拖动重新排序
    private void initPicDragSortVer() {

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Same flow as the landscape drag, applied to the portrait grid and its adapter.
                int fromPosition = viewHolder.getBindingAdapterPosition();
                int toPosition = target.getBindingAdapterPosition();

                if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) {
                    return false;
                }
                if (!movePathItemVer(fromPosition, toPosition)) {
                    return false;
                }

                boolean moved = cameraResultVerAdapter != null && cameraResultVerAdapter.moveItem(fromPosition, toPosition);
                return moved;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

        });

        // Attaches only to the portrait grid; the landscape list has its own helper.
        itemTouchHelper.attachToRecyclerView(mViewBinding.rvPicVer);

    }

    /**
     * Same checks and swap as movePathItem, so both orientations keep one order in pathList.
     */
    private boolean movePathItemVer(int fromPosition, int toPosition) {
        if (pathList == null || fromPosition < 0 || toPosition < 0 || fromPosition >= pathList.size() || toPosition >= pathList.size()) {
            return false;
        }
        if (fromPosition == toPosition) {
            return true;
        }
        Collections.swap(pathList, fromPosition, toPosition);
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 disables the exit animation, so leaving the camera screen shows no
        // transition.
        overridePendingTransition(0, 0);
    }

    public String NewCacheImageFile(String suffix) {
        // The directory is created on each call, so a cleared cache folder does not make the file
        // write fail.
        String dir = PathUtil.getPhotoStoragePath(CameraCorrectActivity.this);
        FileHelper.MKFolder(dir);//创建目录
        String itemNumber = UUID.randomUUID().toString();
        return dir + File.separator + itemNumber + suffix;
    }

    /**
     * 绑定作业批改剩余次数显示
     *
     * @param countValue 当前剩余次数
     */
    private void bindHomeworkCorrectQuotaCount(int countValue) {
        // Stored for the quota check in uploadTrainig before the label is updated.
        this.count = countValue;
        // 根据用量周期决定显示文案（按日/周/月）
        String countPrefix = "作业批改剩余";
        // Wording is chosen only when aiCorrectType is 1: unit 1 gives the daily text, 2 weekly, 3
        // monthly; any other value keeps the generic prefix. Example: type 1, unit 2 and
        // countValue 5 show the weekly prefix followed by 5 and the count unit.
        if (studentConfigInfo != null && studentConfigInfo.getAiCorrectType() == 1) {
            if (studentConfigInfo.getUnit() == 1) {
                countPrefix = "今日作业批改剩余";
            } else if (studentConfigInfo.getUnit() == 2) {
                countPrefix = "本周作业批改剩余";
            } else if (studentConfigInfo.getUnit() == 3) {
                countPrefix = "本月作业批改剩余";
            }
        }
        // Both labels get the same text, so the count is right after an orientation switch.
        mViewBinding.tvCount.setText(countPrefix + countValue + "次");
        mViewBinding.tvCountVertical.setText(countPrefix + countValue + "次");
    }

    /** 合并上传前：取单张图片的地址（去除首尾空白），为空时返回 null */
    private String resolveMergeBitmapSourcePath(CropImageInfo item) {
        // A null item or a blank url returns null, which uploadTrainig treats as a read failure
        // that stops the whole submit.
        if (item == null) {
            return null;
        }
        String raw = item.getUrl();
        if (!StringHelper.IsNullString(raw)) {
            return raw.trim();
        }
        return null;
    }

    /**
     * Checks quota and filled slots on the main thread, then decodes, stitches, saves and uploads
     * on a worker thread. Each failure shows a message and dismisses the loading dialog on the UI
     * thread.
     */
    private void uploadTrainig() {

        // 提交前校验剩余次数
        if (count <= 0) {
            // No quota, including the case where the fetch has not answered and count is still 0,
            // shows a single-button dialog and submits nothing.
            AlertSingle("", getString(R.string.homework_correct_quota_insufficient),
                    "", "确定", false, 0, true, true, new IActionListener<Dialog>() {
                        @Override
                        public void doAction(View view, Dialog dialog, Object data) {
                            dialog.dismiss();
                        }
                    });
            return;
        }


        // 校验：列表中必须至少存在一张有效图片（url 非空），否则提示并返回
        List<CropImageInfo> list = pathList.stream()
                .filter(item -> !StringHelper.IsNullString(item.getUrl()))
                .collect(Collectors.toList());
        // Placeholder slots are filtered out; with no filled slot the user is told to take a photo
        // first.
        if (list == null || list.size() == 0) {
            ShowToast("请拍照后再提交");
            return;
        }

        // A separate final list keeps the order fixed for the worker thread and for the seqId
        // numbering in the success callback.
        final List<CropImageInfo> uploadList = list;

        // 图片合并在子线程执行
        Loading("正在提交", R.drawable.icon_loading_load, true, false);

        //----------------------------------------------------------图片合并----------------------------
        new Thread(() -> {
            // Decoded pages are collected here so that the finally block can recycle them on any
            // path out of the thread.
            List<Bitmap> bitmaps = new ArrayList<>();
            // 合并逻辑：按 url 依次读取图片，竖向拼接为一张长图
            try {
                // Pages are processed in the order shown on screen, which becomes the
                // top-to-bottom order of the long image.
                for (CropImageInfo item : uploadList) {
                    String refPath = resolveMergeBitmapSourcePath(item);
                    if (StringHelper.IsNullString(refPath)) {
                        UIThreadExecutor.runOnUiThread(() -> {
                            ShowToast("读取图片失败");
                            LoadingDismiss();
                        });
                        return;
                    }
                    // A url naming an existing local file is read directly; anything else is
                    // turned into a remote address by getImageBaseUrl and fetched.
                    String fileOrHttp = new File(refPath).isFile()
                            ? refPath : HuaweiObsUploader.getImageBaseUrl(refPath);
                    // One page that fails to decode aborts the whole submit, so a partial long
                    // image is never produced.
                    Bitmap bp = PhotoUtil.decodeBitmapFromLocalPathOrHttps(fileOrHttp);
                    if (bp != null) {
                        bitmaps.add(bp);
                    } else {
                        UIThreadExecutor.runOnUiThread(() -> {
                            ShowToast("读取图片失败");
                            LoadingDismiss();
                        });
                        return;
                    }
                }
                // Stacks the pages vertically, with 8192 passed as the side-length limit for the
                // combined image.
                Bitmap merged = PhotoUtil.combineBitmapsVertical(bitmaps, HOMEWORK_STITCH_MAX_PX);
                // The source pages are freed right after stitching to limit peak memory; the
                // finally call then finds an empty list.
                recycleBitmapList(bitmaps);

                // A null result means stitching failed; nothing is saved or uploaded.
                if (merged == null) {
                    UIThreadExecutor.runOnUiThread(() -> {
                        ShowToast("合成图片失败");
                        LoadingDismiss();
                    });
                    return;
                }

                // The pixel limit may return a new bitmap; the original is recycled only when it
                // differs, so the bitmap still in use is never freed.
                Bitmap capped = PhotoUtil.applyHomeworkStitchedPixelLimits(merged);
                if (capped != merged) {
                    merged.recycle();
                }

                // The stitched image goes to a fresh UUID-named JPEG in photo storage, kept apart
                // from the single-page files.
                String mergedLocalPath = NewCacheImageFile(".jpg");
                // The save is capped at HOMEWORK_STITCH_MAX_FILE_BYTES (10 MB); a failed save
                // recycles the bitmap and aborts before upload.
                if (!PhotoUtil.saveHomeworkMergedJpeg(mergedLocalPath, capped, HOMEWORK_STITCH_MAX_FILE_BYTES)) {
                    if (capped != null && !capped.isRecycled()) {
                        capped.recycle();
                    }
                    UIThreadExecutor.runOnUiThread(() -> {
                        ShowToast("图片处理失败，请重试");
                        LoadingDismiss();
                    });
                    return;
                }
                // The bitmap is freed once written; the size is read back from the saved file, not
                // from memory.
                capped.recycle();

                // Width and height are read from the saved file, so they describe exactly what is
                // uploaded.
                int[] meta = PhotoUtil.readImageSize(mergedLocalPath);
                int mergedW = meta[0];
                int mergedH = meta[1];
                // The object name uses the per-instance prefix, a merged marker and a UUID, so
                // each submit uploads under a new name.
                String fileName = path_prefix + "_merged_" + UUID.randomUUID().toString() + ".jpg";
                LogUtil.e("ggg---长图地址：" + mergedLocalPath);
                // The upload starts on the UI thread, and the file is sent without being
                // compressed again, so the 10 MB-capped JPEG goes as saved.
                UIThreadExecutor.runOnUiThread(() -> HuaweiObsUploader.uploadFileWithoutLocalRecompression(fileName, mergedLocalPath, new HuaweiObsUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String imageUrl) {
                        LogUtil.e("ggg----长图：" + HuaweiObsUploader.getImageBaseUrl(imageUrl));
                        HomeworkCorrectSubmitBean submitBean = new HomeworkCorrectSubmitBean();
                        // An empty workId leaves the id unset, for a correction that is not tied
                        // to an existing assignment.
                        if (!StringHelper.IsNullString(workId)) {
                            submitBean.setId(workId);
                        }
                        List<HomeworkCorrectSubmitBean.ImageItem> images = new ArrayList<>();
                        // Single pages get seqId 0 to n-1 in upload order, with their own stored
                        // url and size and isComplete 0.
                        for (int i = 0; i < uploadList.size(); i++) {
                            CropImageInfo item = uploadList.get(i);
                            HomeworkCorrectSubmitBean.ImageItem row = new HomeworkCorrectSubmitBean.ImageItem();
                            row.setSeqId(i);
                            row.setImageUrl(item.getUrl());
                            row.setWidth(item.getWidth());
                            row.setHeight(item.getHeight());
                            row.setIsComplete(0);
                            images.add(row);
                        }
                        HomeworkCorrectSubmitBean.ImageItem mergedRow = new HomeworkCorrectSubmitBean.ImageItem();
                        // The stitched image takes the next seqId and isComplete 1. Example: two
                        // pages give seqIds 0 and 1, and the long image gets 2.
                        mergedRow.setSeqId(images.size());
                        mergedRow.setImageUrl(imageUrl);
                        mergedRow.setWidth(mergedW);
                        mergedRow.setHeight(mergedH);
                        mergedRow.setIsComplete(1);
                        images.add(mergedRow);
                        submitBean.setImages(images);
                        // The mode sent with every submit from this screen is always "deep".
                        submitBean.setCorrectGradeMode("deep");
                        navigateToWorkPreviewForSubmit(submitBean, imageUrl);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // On failure the loading dialog is dismissed and the slots stay as they
                        // were, so the user can retry.
                        ShowToast("上传图片失败");
                        LoadingDismiss();
                    }
                }));
            } catch (Exception e) {
                // Any exception during decode, stitch or save ends here, and the user sees a
                // generic processing failure.
                LogUtil.e("uploadTrainig merge: " + e.getMessage());
                UIThreadExecutor.runOnUiThread(() -> {
                    ShowToast("图片处理失败");
                    LoadingDismiss();
                });
            } finally {
                // Covers the early returns and exceptions; after a successful stitch the list is
                // already empty, so this does nothing.
                recycleBitmapList(bitmaps);
            }

        }).start();
    }

    private void navigateToWorkPreviewForSubmit(HomeworkCorrectSubmitBean submitBean, String imageUrl) {
        // The submit itself is not sent here; the preview screen receives it as pendingSubmitJson
        // together with the stitched image url.
        Bundle previewBundle = new Bundle();
        previewBundle.putBoolean("fromCameraCorrect", true);
        // The bean is serialised with Gson, so the preview screen must parse the same
        // HomeworkCorrectSubmitBean shape.
        previewBundle.putString("pendingSubmitJson", GsonUtils.toJson(submitBean));
        previewBundle.putString("imageUrl", imageUrl);
        if (!StringHelper.IsNullString(workId)) {
            previewBundle.putString("workId", workId);
        }
        SwitchView(WorkPreviewNewActivity.class, previewBundle);
        // This screen finishes after opening the preview, so back from the preview does not return
        // to the camera.
        finish();
        LoadingDismiss();
    }

    /**
     * Skips null and already recycled entries, then clears the list, so a second call is harmless.
     */
    private void recycleBitmapList(List<Bitmap> bitmaps) {
        if (bitmaps == null) {
            return;
        }
        for (Bitmap b : bitmaps) {
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }
        bitmaps.clear();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }
}
