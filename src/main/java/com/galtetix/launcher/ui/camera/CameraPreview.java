/*
 * A SurfaceView that opens a camera through CameraManager, shows its preview on its own surface,
 * focuses where the user taps or on a guide view's center, and takes JPEG pictures. Surface
 * callbacks store the holder and view size; startPreview and updateCameraParameters use them to
 * pick preview and picture sizes and the focus and white-balance modes. Focus requests go through
 * setCameraFocus, which maps view pixels to the camera's -1000..1000 area space, sets focus and
 * metering areas, and then either fakes completion in continuous mode or runs autoFocus. The
 * isPreview, isFocusing and isTaken flags keep preview, focus and capture requests from
 * overlapping, and results go to OnCameraStatusListener.
 */
package com.galtetix.launcher.ui.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.galtetix.launcher.util.LogUtil;

import java.util.Arrays;
import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
    /**
     * Side of the square focus area in view pixels before scaling; metering uses 1.5 times this,
     * which truncates to 112 pixels.
     */
    private static final float FOCUS_AREA_SIZE = 75;
    /**
     * The camera area space runs from -1000 to 1000; initFocusKoefs divides the surface size by
     * this span to get pixels per area unit.
     */
    private static final float FOCUS_AREA_FULL_SIZE = 2000;                                        //合焦区域完整大小(0~2000)

    /**
     * A nonzero value rotates the display by 90 degrees, swaps the stored view width and height,
     * and rotates focus rectangles in convert.
     */
    private int isVer = 0;                                                                         //是否为立式  0横式 1立式
    /**
     * Created on the thread that constructs the view; it carries delayed listener calls and focus
     * requests back to that thread.
     */
    private Handler handler;
    /**
     * Set in surfaceChanged and cleared in surfaceDestroyed; startPreview hands it to
     * setPreviewDisplay.
     */
    private SurfaceHolder mHolder;
    /**
     * Camera from CameraManager; null means this view holds none, and most operations return early
     * on null.
     */
    private Camera mCamera;
    private boolean hasAutoFocus;
    private ToneGenerator tone;
    /**
     * Set true in startPreview before the preview is configured and false in surfaceDestroyed;
     * setCameraFocus refuses to focus while it is false.
     */
    private boolean isPreview;
    private OnCameraStatusListener listener;
    private boolean isFocusing;                                                                    //是否对焦中
    /**
     * Set by takePicture, cleared when the picture arrives, when the preview restarts, or when a
     * focus-then-capture attempt fails.
     */
    private boolean isTaken;                                                                       //是否正在拍摄中
    /**
     * Pixels per area unit on each axis; a 1080 by 1920 surface gives 0.54 and 0.96.
     */
    private float focusKoefW, focusKoefH;                                                          //对焦比例差值
    private CameraFocusView cameraFocusView;                                                       //对焦标识
    private boolean autoFocusSuccess;                                                              //对焦成功
    /**
     * True after init so that the first surfaceChanged that is not re-attaching skips a second
     * startPreview, since init already started one on its own thread.
     */
    private boolean firstStar = false;
    /**
     * Surface size in camera orientation; zero until the first surfaceChanged, and
     * updateCameraParameters does nothing while either is zero.
     */
    private int viewWidth, viewHeight;                                                             //view宽高

    /**
     * 快门提示音
     */
    Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            // The tone generator is made on the first shutter event and reused for later ones.
            if (tone == null) {
                tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            }
            tone.startTone(ToneGenerator.TONE_PROP_BEEP2);
        }
    };

    /**
     * Receives the JPEG bytes, stops the preview, clears isTaken so another capture can be
     * requested, then passes the data to the listener; the preview stays stopped until
     * startPreview runs again.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            camera.stopPreview();
            isTaken = false;
            if (listener != null) {
                listener.onCameraStopped(data);
            }
        }
    };


    public CameraPreview(Context context) {
        super(context);

        init(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public void init(Context context) {
        handler = new Handler();
        // Opening the camera runs on a new thread so construction does not wait on it; if it runs
        // before surfaceChanged, the holder is still null and updateCameraParameters returns early
        // on the zero size.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startPreview();
            }
        }).start();
        SurfaceHolder holder = getHolder();
        holder.setKeepScreenOn(true);
        holder.addCallback(this);
        // Camera preview needs push buffers on older Android releases; later releases set this
        // type themselves.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        //是否支持自动对焦
        hasAutoFocus = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
        firstStar = true;
    }

    public int isVer() {
        return isVer;
    }

    /**
     * Only stores the flag; it takes effect on the next startPreview or surfaceChanged.
     */
    public void setVer(int isVer) {
        this.isVer = isVer;
    }

    /**
     * Works in two stages: open the camera if none is held, then configure and start the preview.
     * An open failure leaves mCamera null, so the second stage is skipped and the listener hears
     * of the failure once, 200 ms later through the handler. A failure while configuring releases
     * the camera through CameraManager and reports the same way.
     */
    public void startPreview() {
        try {
            if (mCamera == null) {
                mCamera = CameraManager.getInstance().open();
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onCameraOpenFailed();                                             //相机打开失败
                    }
                }
            }, 200);
        }

        try {
            if (mCamera != null) {
                // Changing the preview size needs a stopped preview, so a running one is stopped
                // before the parameters are applied again.
                if (isPreview) {
                    mCamera.stopPreview();
                }

                isPreview = true;
                mCamera.setDisplayOrientation(this.isVer != 0 ? 90 : 0);
                updateCameraParameters();
                mCamera.setPreviewDisplay(mHolder);
                mCamera.startPreview();
                isTaken = false;
                isFocusing = false;
                // In work-correct mode, focusing on the guide center is posted so it runs on the
                // handler's thread after the preview has started.
                if (isWorkCorrect) {
                    handler.post(this::requestGuideAutoFocus);
                }
            }
        } catch (Exception e) {
            if (mCamera != null) {
                CameraManager.getInstance().release();
                mCamera = null;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onCameraOpenFailed();                                             //相机打开失败
                    }
                }
            }, 200);
        }
    }

    /**
     * Passes the degrees straight to the camera; isVer is unchanged, so the next startPreview
     * resets the rotation to 0 or 90.
     */
    public void setDisplayOrientation(int degrees) {
        if (mCamera != null) {
            mCamera.setDisplayOrientation(degrees);
        }
    }

    /**
     * Drops only this view's reference; isPreview is left as is, and the next startPreview asks
     * CameraManager to open again.
     */
    public void stopPreview() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera = null;
        }
    }

    /**
     * 更新相机参数
     */
    private void updateCameraParameters() {
        // Sizes are chosen against the view size, so nothing is changed until surfaceChanged has
        // stored it.
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        if (mCamera == null) {
            return;
        }

        try {
            Camera.Parameters cameraParam = mCamera.getParameters();

            List<Camera.Size> sizes = cameraParam.getSupportedPreviewSizes();

            List<Camera.Size> pictureSizes = cameraParam.getSupportedPictureSizes();

            // Work-correct mode takes the largest preview size near the view's aspect ratio;
            // otherwise the size whose height is closest to the view height wins.
            Camera.Size previewSize;
            if (isWorkCorrect) {
                previewSize = getMaxOptimalPreviewSize(sizes, viewWidth, viewHeight);
            } else {
                previewSize = getOptimalPreviewSize(sizes, viewWidth, viewHeight);
            }

            // The picture size follows the chosen preview's aspect ratio: the largest one in
            // work-correct mode, otherwise the one whose height is closest to the view height.
            Camera.Size optimalSize;
            if (isWorkCorrect) {
                optimalSize = getOptimalPictureSize(pictureSizes, previewSize);
            } else {
                optimalSize = getOptimalPictureSize(pictureSizes, previewSize, viewHeight);
            }

            // Both sizes are applied together; if either list was null or empty, the camera keeps
            // its current sizes.
            if (previewSize != null && optimalSize != null) {
                cameraParam.setPictureSize(optimalSize.width, optimalSize.height);
                cameraParam.setPreviewSize(previewSize.width, previewSize.height);
            }
            cameraParam.setPictureFormat(ImageFormat.JPEG);
            // Continuous-picture focus is preferred over auto focus; if neither is offered, the
            // mode is left alone and setCameraFocus starts a focus cycle only in auto or macro
            // mode.
            if (hasAutoFocus) {
                List<String> focusModes = cameraParam.getSupportedFocusModes();
                if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    cameraParam.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    cameraParam.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
            }
            List<String> whiteBalanceModes = cameraParam.getSupportedWhiteBalance();
            if (whiteBalanceModes != null && whiteBalanceModes.contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
                cameraParam.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            }
            // Any failure while reading or applying the parameters is swallowed, so the preview
            // continues with the camera's earlier settings.
            mCamera.setParameters(cameraParam);
        } catch (Exception e) {
            //参数设置失败时忽略
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    /**
     * For a vertical view the size is swapped, so a 1080 by 1920 surface stores viewWidth 1920 and
     * viewHeight 1080 to match the camera's landscape sizes. The focus coefficients use the
     * unswapped size because taps arrive in view coordinates.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mHolder = holder;

        if (isVer != 0) {
            viewWidth = height;
            viewHeight = width;
        } else {
            viewWidth = width;
            viewHeight = height;
        }

        initFocusKoefs(width, height);

        Log.e("wzy---surface", "宽：" + width + "    高：" + height);

        // A running preview is restarted with the new holder and size; otherwise only the
        // parameters are refreshed.
        if (isPreview) {
            startPreview();
        } else {
            updateCameraParameters();
        }

        // 工单矫正：surface变化后触发一次工单区域自动对焦
        if (isWorkCorrect && isPreview) {
            handler.post(this::requestGuideAutoFocus);
        }

        // During surface creation with a preview already running, the holder is attached again; if
        // that fails the camera is released.
        if (isPreview && holder.isCreating()) {
            // Camera preview already in progress
            try {
                mCamera.setPreviewDisplay(holder);
            } catch (Exception e) {
                e.printStackTrace();
                if (mCamera != null) {
                    CameraManager.getInstance().release();
                    mCamera = null;
                }
            }
        } else {
            // The first call after init skips a start because init's thread already started one;
            // later calls start the preview only if it is not running.
            if (firstStar) {
                firstStar = false;
            } else {
                if (!isPreview) {
                    startPreview();
                }
            }
        }
    }

    /**
     * Clearing isPreview makes the next surfaceChanged start the preview again once the surface
     * comes back.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopPreview();
        mHolder = null;
        isPreview = false;
    }

    public void setCameraFocusView(CameraFocusView cameraFocusView) {
        this.cameraFocusView = cameraFocusView;
        // Tap focus is enabled only once a focus marker is given, since the touch listener is
        // registered here.
        setOnTouchListener(this);
    }

    /**
     * 触屏对焦开始
     */
    private void onFocusBegin(float x, float y) {
        // Marks focus as running so setCameraFocus ignores new requests until onFocusEnd.
        autoFocusSuccess = false;
        isFocusing = true;
        if (cameraFocusView != null) {
            cameraFocusView.setLocation(x, y);
        }
    }

    /**
     * 触屏对焦结束
     */
    private void onFocusEnd(boolean success) {
        // Reached from the 400 ms fake completion, from the autofocus callback, or from a failure
        // in setCameraFocus. After reporting, it removes the focus and metering areas so the
        // camera goes back to its default areas; failures there are ignored.
        isFocusing = false;
        autoFocusSuccess = success;
        if (cameraFocusView != null) {
            cameraFocusView.setFocusResult(success);
        }
        if (listener != null) {
            listener.onAutoFocus(success);
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(null);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(null);
            }
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            //参数设置失败时忽略
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Focus happens only on finger lift; returning true for every event keeps the gesture
        // coming so that ACTION_UP arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            focusOnTouch(event);
        }
        return true;
    }

    protected void focusOnTouch(MotionEvent event) {
        try {
            // Areas are applied first with errors ignored; setCameraFocus applies them again
            // before it starts focusing.
            applyFocusAndMeteringAreas(event.getX(), event.getY());
        } catch (Exception e) {
        }
        setCameraFocus(event.getX(), event.getY(), false);
    }

    /**
     * Builds a square of FOCUS_AREA_SIZE times the coefficient, centered on the point and pushed
     * back inside the view. A tap at (10, 500) with coefficient 1 gives left clamp(-27, 0,
     * width-75) = 0 and top 463, so the rectangle is (0, 463, 75, 538).
     */
    private Rect calculateTapArea(float x, float y, float coefficient) {
        int focusAreaSize = Float.valueOf(FOCUS_AREA_SIZE * coefficient).intValue();
        int left = clamp((int) x - focusAreaSize / 2, 0, getWidth() - focusAreaSize);
        int top = clamp((int) y - focusAreaSize / 2, 0, getHeight() - focusAreaSize);
        RectF rectF = new RectF(left, top, left + focusAreaSize, top + focusAreaSize);
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    private void initFocusKoefs(float width, float height) {
        focusKoefW = width / FOCUS_AREA_FULL_SIZE;
        focusKoefH = height / FOCUS_AREA_FULL_SIZE;
    }

    /**
     * The max bound is checked first, so when max is below min the result is max.
     */
    private int clamp(int x, int min, int max) {
        if (x > max)
            return max;
        if (x < min)
            return min;
        return x;
    }

    /**
     * Maps view pixels to area units by dividing by the coefficient and subtracting 1000. With
     * 0.54 and 0.96, (0, 463, 75, 538) becomes left -1000, top -518, right -861, bottom -440.
     */
    private Rect convert(Rect rect) {
        Rect result = new Rect();
        result.top = normalize(rect.top / focusKoefH - 1000);
        result.left = normalize(rect.left / focusKoefW - 1000);
        result.right = normalize(rect.right / focusKoefW - 1000);
        result.bottom = normalize(rect.bottom / focusKoefH - 1000);
        // Rotates the rectangle by 90 degrees for a vertical view; the example above becomes
        // (-518, 861, -440, 1000), so left stays below right and top stays below bottom.
        if (isVer != 0) {
            result.set(result.top, -result.right, result.bottom, -result.left);
        }
        return result;
    }

    /**
     * Clamps to the area range and rounds inside it, so -1000.4 gives -1000 and 137.6 gives 138.
     */
    private int normalize(float value) {
        if (value > 1000) {
            return 1000;
        }
        if (value < -1000) {
            return -1000;
        }
        return Math.round(value);
    }

    public void setCameraFocus() {
        setCameraFocus(getWidth() / 2.0f, getHeight() / 2.0f, false);
    }

    /**
     * 在指定屏幕坐标执行自动对焦
     */
    public void focusAt(float x, float y) {
        // Unlike a tap, areas are applied only once, inside setCameraFocus.
        setCameraFocus(x, y, false);
    }

    /**
     * 设置工单矫正模式引导框View的引用（在引导框布局完成后调用）
     */
    public void setWorkCorrectGuideView(View guideView) {
        // The view must already be laid out; with zero size, requestGuideAutoFocus falls back to
        // the center of the preview.
        this.workCorrectGuideView = guideView;
    }

    /**
     * 根据引导框位置计算屏幕坐标并触发自动对焦
     */
    private void requestGuideAutoFocus() {
        // With no usable guide view, focus falls back to the center of this view.
        if (workCorrectGuideView == null || workCorrectGuideView.getWidth() <= 0
                || workCorrectGuideView.getHeight() <= 0) {
            setCameraFocus();
            return;
        }
        int[] selfLoc = new int[2];
        int[] guideLoc = new int[2];
        getLocationOnScreen(selfLoc);
        workCorrectGuideView.getLocationOnScreen(guideLoc);
        // The screen offset between the two views plus half the guide's size gives the guide's
        // center in this view's coordinates; a guide at screen (100, 400) sized 880 by 600 over a
        // view at (0, 200) gives (540, 500).
        float centerX = guideLoc[0] - selfLoc[0] + workCorrectGuideView.getWidth() / 2f;
        float centerY = guideLoc[1] - selfLoc[1] + workCorrectGuideView.getHeight() / 2f;
        focusAt(centerX, centerY);
    }

    /**
     * 摄像头自动对焦
     */
    private void setCameraFocus(boolean takePicture) {
        setCameraFocus(getWidth() / 2.0f, getHeight() / 2.0f, takePicture);
    }

    private void setCameraFocus(float x, float y, boolean takePicture) {
        try {
            // Requests are dropped while focusing, without a camera, or before the preview has
            // started.
            if (isFocusing || mCamera == null || !isPreview) {
                return;
            }

            applyFocusAndMeteringAreas(x, y);

            Camera.Parameters parameters = mCamera.getParameters();
            String mode = parameters.getFocusMode();
            // Continuous-picture mode focuses by itself, so a plain request just shows the marker
            // and reports success after 400 ms.
            if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(mode) && !takePicture) {
                onFocusBegin(x, y);
                handler.postDelayed(() -> onFocusEnd(true), 400);
                return;
            }

            // Only auto and macro modes run a real focus cycle; any other mode, including
            // continuous mode with takePicture set, starts nothing.
            if (Camera.Parameters.FOCUS_MODE_AUTO.equals(mode) || Camera.Parameters.FOCUS_MODE_MACRO.equals(mode)) {
                onFocusBegin(x, y);
                mCamera.autoFocus(new MyAutoFocusCallback(takePicture));
            }
        } catch (Exception e) {
            // Any failure ends the cycle as unsuccessful and clears isTaken so a capture can be
            // requested again.
            onFocusEnd(false);
            isTaken = false;
        }
    }

    /**
     * Sets one focus area and one larger metering area, each with weight 100, only where the
     * device supports them; setParameters errors reach the caller, and both callers catch them.
     */
    private void applyFocusAndMeteringAreas(float x, float y) {
        if (mCamera == null) {
            return;
        }

        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters.getMaxNumFocusAreas() > 0) {
            Rect focusRect = calculateTapArea(x, y, 1f);
            parameters.setFocusAreas(Arrays.asList(new Camera.Area(convert(focusRect), 100)));
        }

        if (parameters.getMaxNumMeteringAreas() > 0) {
            Rect meteringRect = calculateTapArea(x, y, 1.5f);
            parameters.setMeteringAreas(Arrays.asList(new Camera.Area(convert(meteringRect), 100)));
        }
        mCamera.setParameters(parameters);
    }

    /**
     * 拍摄照片
     */
    public void takePicture() {
        if (mCamera == null) {
            return;
        }

        // While a capture is pending, a toast is shown and the request is ignored; otherwise the
        // picture is taken at once, without focusing first and with no shutter callback.
        if (isTaken) {
            Toast.makeText(getContext(), "正在拍照！", Toast.LENGTH_LONG).show();
        } else {
            isTaken = true;
            mCamera.takePicture(null, null, pictureCallback);
        }
    }

    /**
     * 设置闪光灯
     */
    public void setFlash(boolean isTurnOn) {
        if (mCamera == null) {
            return;
        }

        // Torch mode keeps the light on all the time; any error from reading or setting the
        // parameters shows a toast that the phone has no flash.
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            if (isTurnOn) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(parameters);
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(parameters);
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), "您的手机没有闪光灯", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 选择宽高比相近且高度最接近的预览尺寸
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        // Among sizes within 0.1 of the target ratio it picks the height closest to h, and if none
        // match it picks the closest height over all sizes; on ties the earlier size stays. For a
        // 1920 by 1080 view, 1920x1080 beats 1280x720, and 1440x1080 is skipped for its 1.33
        // ratio. An empty list returns null.
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;

        if (sizes == null) {
            return null;
        }

        Camera.Size optimalSize = null;

        double minDiff = Double.MAX_VALUE;
        double minTempDiff = Double.MAX_VALUE;

        int targetHeight = h;

        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - targetHeight) < minTempDiff) {
                optimalSize = size;
                minTempDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    /**
     * 选择宽高比相近的最大预览尺寸
     */
    private Camera.Size getMaxOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        // Picks the largest area among sizes near the target ratio, or the largest area overall if
        // none match; the area is computed as a long.
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;

        if (sizes == null || sizes.isEmpty()) {
            return null;
        }

        Camera.Size optimalSize = null;
        long maxArea = 0;

        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            long area = (long) size.width * size.height;
            if (area > maxArea) {
                maxArea = area;
                optimalSize = size;
            }
        }

        if (optimalSize == null) {
            for (Camera.Size size : sizes) {
                long area = (long) size.width * size.height;
                if (area > maxArea) {
                    maxArea = area;
                    optimalSize = size;
                }
            }
        }
        return optimalSize;
    }

    /**
     * 选择与预览宽高比相近且高度最接近的拍照尺寸
     */
    private Camera.Size getOptimalPictureSize(List<Camera.Size> sizes, Camera.Size previewSize, int h) {
        // Uses the same two passes as getOptimalPreviewSize, but takes the target ratio from the
        // chosen preview size, so previewSize must not be null.
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) previewSize.width / previewSize.height;

        if (sizes == null) {
            return null;
        }

        Camera.Size optimalSize = null;

        double minDiff = Double.MAX_VALUE;
        double minTempDiff = Double.MAX_VALUE;

        int targetHeight = h;
        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - targetHeight) < minTempDiff) {
                optimalSize = size;
                minTempDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    /**
     * 是否为工单矫正模式
     */
    private boolean isWorkCorrect = false;
    /**
     * Null until setWorkCorrectGuideView is called.
     */
    private View workCorrectGuideView;

    /**
     * Read on the next updateCameraParameters, startPreview or surfaceChanged, so setting it
     * before the preview starts makes the sizes match the mode.
     */
    public void setIsWorkCorrect(boolean isWorkCorrect) {
        this.isWorkCorrect = isWorkCorrect;
    }

    /**
     * 选择与预览宽高比相近的最大拍照尺寸
     */
    private Camera.Size getOptimalPictureSize(List<Camera.Size> sizes, Camera.Size previewSize) {
        LogUtil.e("ggg----保留相机最高支持的分辨率");
        // The ratio tolerance is tighter here than in the other size pickers. With a 1920x1080
        // preview, 4000x3000 is skipped and 3840x2160 beats 1920x1080 on area.
        final double ASPECT_TOLERANCE = 0.05;
        double targetRatio = (double) previewSize.width / previewSize.height;
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }

        Camera.Size optimalSize = null;

        long maxArea = 0;

        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            long area = (long) size.width * size.height;
            if (area > maxArea) {
                maxArea = area;
                optimalSize = size;
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            for (Camera.Size size : sizes) {
                long area = (long) size.width * size.height;
                if (area > maxArea) {
                    maxArea = area;
                    optimalSize = size;
                }
            }
        }
        return optimalSize;
    }

    /**
     * A null listener is allowed; every call to it is guarded.
     */
    public void setOnCameraStatusListener(OnCameraStatusListener listener) {
        this.listener = listener;
    }

    /**
     * 获取当前预览分辨率
     */
    public Camera.Size getCurrentPreviewSize() {
        // Returns the size the camera reports, or null without a camera or when reading the
        // parameters fails.
        if (mCamera == null) {
            return null;
        }
        try {
            return mCamera.getParameters().getPreviewSize();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取当前拍照分辨率
     */
    public Camera.Size getCurrentPictureSize() {
        if (mCamera == null) {
            return null;
        }
        try {
            return mCamera.getParameters().getPictureSize();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * onCameraStopped delivers the JPEG bytes after the preview has stopped; onAutoFocus is called
     * for both real and faked focus.
     */
    public interface OnCameraStatusListener {
        void onCameraOpenFailed();                                                                  //相机打开失败
        void onCameraStopped(byte[] data);                                                          //相机停止
        void onAutoFocus(boolean success);                                                          //自动对焦
    }

    /**
     * Ends the focus cycle, then, if built for capture, takes the picture only when focus
     * succeeded and otherwise clears isTaken so a capture can be requested again.
     */
    class MyAutoFocusCallback implements Camera.AutoFocusCallback {
        private boolean takePicture = false;

        public MyAutoFocusCallback(boolean takePicture) {
            this.takePicture = takePicture;
        }

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            onFocusEnd(success);
            if (takePicture) {
                if (success) {
                    isTaken = true;
                    camera.takePicture(null, null, pictureCallback);
                } else {
                    isTaken = false;
                }
            }
        }
    }

}
