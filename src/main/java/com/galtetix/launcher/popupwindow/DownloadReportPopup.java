/*
 * Fetches a training report link and shows it as a QR code image in a popup. The request starts
 * from the constructor: mType 0 calls the report download endpoint with id and subject, mType 1
 * calls the export endpoint with the training id, and other values send nothing. On a 200 reply
 * the data string is encoded to a 182 dp square bitmap by convertToBitmap. Only the type 0 branch
 * calls showPopupWindow itself. Both branches call the optional LoadingCallBack when their request
 * finishes, whether it succeeded or failed.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.databinding.PopupDownloadReportBinding;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.AppUtils;

import java.util.EnumMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 下载训练报告弹窗
 */
public class DownloadReportPopup extends BasePopupWindow {

    private PopupDownloadReportBinding mViewBinding;

    /**
     * Kept for the toasts shown from the network callbacks.
     */
    private Context mContext;

    private String subjectEn;
    private String id;

    /**
     * Read when the request finishes, not when it starts, so a callback set after construction is
     * used if it is in place before the reply arrives.
     */
    private LoadingCallBack loadingCallBack = null;

    /**
     * Selects the endpoint in downloadReport; the two-argument constructor leaves it at 0.
     */
    private int mType = 0;

    public DownloadReportPopup(Context context, String subject_en, String id) {
        super(context);
        mContext = context;
        subjectEn = subject_en;
        this.id = id;
        // Inflating here, instead of in onViewCreated, makes ivCode usable as soon as the
        // constructor's request replies.
        mViewBinding = PopupDownloadReportBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());
        // Must follow setContentView, because initData fires the request and sets the cancel
        // listener on the bound views.
        initData();
    }

    public DownloadReportPopup(Context context, String subject_en, String id, int type) {
        super(context);
        mContext = context;
        subjectEn = subject_en;
        this.id = id;
        mViewBinding = PopupDownloadReportBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());
        mType = type;
        initData();
    }

    private void initData() {
        downloadReport();
        mViewBinding.tvCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    /*
    * 获取下载报告二维码
    * */
    private void downloadReport() {
        if (mType == 0) {
            OkGoUtils.get(UrlUtil.downloadReport + "?id=" + id + "&method=0&docx=1&size=1&subject=" + subjectEn, null, HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // 182 dp converted to pixels for the current screen, e.g. 364 px at a density
                    // of 2; used for both width and height.
                    int size = (int) (dipToPx(182));
                    BaseResponseBean responseBean = GsonUtils.fromJson(response.body(), BaseResponseBean.class);
                    if (responseBean.getCode() == 200) {
                        // The data field is encoded as is via toString into the QR image.
                        Bitmap bitmap = convertToBitmap(responseBean.getData().toString(), size, size);
                        if (bitmap != null) {
                            mViewBinding.ivCode.setImageBitmap(bitmap);
                            // Only after a bitmap is ready does this branch open the popup, so a
                            // failed request never shows an empty one.
                            showPopupWindow();
                        } else {
                            // A null bitmap means QR encoding failed, and this toast reports it.
                            Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, responseBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ToastUtils.showShort(AppUtils.getErrorMsg(response));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs after both success and error, so the callback is the single
                    // place to end a loading state.
                    if (loadingCallBack != null) {
                        loadingCallBack.loadingCallBack();
                    }
                }
            });
        } else if (mType == 1) {
            OkGoUtils.get(UrlUtil.exportToIntroduced + "?type=0&trainingId=" + id, null, HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    int size = (int) (dipToPx(182));
                    BaseResponseBean responseBean = GsonUtils.fromJson(response.body(), BaseResponseBean.class);
                    if (responseBean.getCode() == 200) {
                        // This branch sets the image but does not call showPopupWindow.
                        Bitmap bitmap = convertToBitmap(responseBean.getData().toString(), size, size);
                        if (bitmap != null) {
                            mViewBinding.ivCode.setImageBitmap(bitmap);
                        } else {
                            Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, responseBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ToastUtils.showShort(AppUtils.getErrorMsg(response));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (loadingCallBack != null) {
                        loadingCallBack.loadingCallBack();
                    }
                }
            });
        }
    }

    public void setLoadingCallBack(LoadingCallBack loadingCallBack) {
        this.loadingCallBack = loadingCallBack;
    }

    //加载弹窗
    public interface LoadingCallBack {
        /**
         * Called once per request from onFinish.
         */
        void loadingCallBack();
    }

    /**
     * 生成二维码的方法
     *
     * @param url       需要被生成二维码的url
     * @param qr_width  生成二维码的宽
     * @param qr_height 生成二维码的高
     * @return //生成的二维码Bitmap对象
     */
    private Bitmap convertToBitmap(String url, int qr_width, int qr_height) {

        BitMatrix matrix = null;
        try {
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // 一下部分为生成二维码时的一些配置
            Map<EncodeHintType, String> hints = new EnumMap<>(EncodeHintType.class);
            // UTF-8 lets the QR encode non-ASCII characters in the link text.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            matrix = qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, qr_width,
                    qr_height, hints);
            // 以下为自定义的一个二维码生成图片格式
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major fill: set modules become opaque black and others opaque white,
                    // e.g. with width 364 the cell (x=5, y=2) is index 2*364+5 = 733.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // Reached only after a WriterException; callers treat null as a failure and show a toast.
        return null;
    }

    @Override
    public void onPopupLayout(Rect windowRect, Rect popupRect) {
        super.onPopupLayout(windowRect, popupRect);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
    }
}
