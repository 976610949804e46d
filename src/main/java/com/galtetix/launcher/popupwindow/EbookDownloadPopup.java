/*
 * Asks the server to export the given notes, draws the returned data string as a QR code and shows
 * the popup once that image is ready. The constructor starts the request at once, and refreshData
 * repeats it for new note IDs on the same popup. The optional LoadingCallBack tells the caller the
 * request has ended, for example so it can hide a loading indicator. It runs after the popup is
 * shown, after a failed QR render, after a non-200 code and after a network error. The popup
 * scales in and out from its center.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Bitmap;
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

public class EbookDownloadPopup extends BasePopupWindow {
    private Context mContext;
    private PopupDownloadReportBinding mViewBinding;
    private String noteIds;
    public EbookDownloadPopup(Context context,String noteIDs) {
       super(context);
       this.mContext=context;
       this.noteIds=noteIDs;
       mViewBinding= PopupDownloadReportBinding.inflate(LayoutInflater.from(context));
       setContentView(mViewBinding.getRoot());
       initData();
    }

    private void initData() {
        downloadReport();
        mViewBinding.tvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Replaces the note IDs and sends the request again. The current QR image stays on screen
     * until a new one is drawn.
     */
    public void refreshData(String noteIDs){
        this.noteIds=noteIDs;
        downloadReport();
    }


    private void downloadReport() {
        // type=0 is always sent, and noteIds is placed in the query string exactly as the caller
        // gave it.
        String url=UrlUtil.exportNote+"?type=0&noteIds="+noteIds;
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed into a BaseResponseBean. Code 200 marks success, and data
                // holds the text to encode.
                BaseResponseBean mBaseResponseBean= GsonUtils.fromJson(response.body(),BaseResponseBean.class);
                if (mBaseResponseBean.getCode()==200){
                    // The QR code is drawn at 182 dp converted to pixels and cut to an int, for
                    // example 364 px at a density of 2. Width and height are the same, so the code
                    // is square.
                    int size= (int) dipToPx(182);

                    if (mBaseResponseBean.getData()!=null){
                        Bitmap myBitmap=convertToBitmap(mBaseResponseBean.getData().toString(),size,size);
                        if (myBitmap!=null){
                            mViewBinding.ivCode.setImageBitmap(myBitmap);
                            // The popup is shown here, after the image is set, so this class never
                            // opens it without an image.
                            showPopupWindow();
                            if (loadingCallBack!=null){
                                loadingCallBack.loadingCallBack();
                            }
                        }else {
                            // A null bitmap means the QR encoding failed.
                            Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
                            if (loadingCallBack!=null){
                                loadingCallBack.loadingCallBack();
                            }
                        }
                    }
                }else{
                    // For any code other than 200, the server's message is shown as a toast.
                    Toast.makeText(mContext,mBaseResponseBean.getMsg(),Toast.LENGTH_SHORT).show();
                    if (loadingCallBack!=null){
                        loadingCallBack.loadingCallBack();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // For transport errors, the toast text comes from AppUtils.getErrorMsg.
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
                if (loadingCallBack!=null){
                    loadingCallBack.loadingCallBack();
                }
            }
        });

    }






    /**
     * Stays null until setLoadingCallBack is called, and every call site checks for null first.
     */
    private LoadingCallBack loadingCallBack=null;

    public void setLoadingCallBack(LoadingCallBack loadingCallBack) {
        this.loadingCallBack = loadingCallBack;
    }

    public interface LoadingCallBack {
        public void loadingCallBack();
    }













    /**
     * Encodes the content as a UTF-8 QR code at the requested pixel size, then copies the matrix
     * into an ARGB bitmap with one int per pixel. Returns null if encoding throws WriterException.
     */
    private Bitmap convertToBitmap(String content, int widthPix, int heightPix) {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            //配置参数
            Map<EncodeHintType,Object> hints = new EnumMap<EncodeHintType,Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix,hints);
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Pixels are stored row by row: with a width of 364, pixel (10, 2) lands at index
                // 2*364+10 = 738.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black, and all other pixels opaque white.
                        pixels[offset + x] = 0xff000000;
                    } else {
                        pixels[offset + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            //通过像素数组生成bitmap
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The show animation scales from the center, and the dismiss animation below matches it.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
    }


}
