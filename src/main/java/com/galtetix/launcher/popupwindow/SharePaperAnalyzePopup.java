/*
 * Displays a share image for one exam's analysis report, loaded from the backend with Glide, with
 * a cancel button that closes the popup. The constructor inflates the binding, starts the image
 * load at once and sets the info text. The request URL and its headers come from the static Helper
 * fields and the stored student info, so these must already be filled when the popup is built.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.databinding.PopupDownloadReportBinding;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.XySpUtils;

import razerdp.basepopup.BasePopupWindow;

public class SharePaperAnalyzePopup extends BasePopupWindow {
    private PopupDownloadReportBinding mViewBinding;
    private Context mContext;
    private String examID;
    public SharePaperAnalyzePopup(Context context, String pExamID) {
        super(context);
        this.mContext = context;
        this.examID = pExamID;
        mViewBinding = PopupDownloadReportBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());
        // Runs after the binding is inflated, since downloadReport targets ivCode.
        initData();
        mViewBinding.tvInfo.setText("微信扫码可使用手机查看");
    }

    private void initData(){
        downloadReport();
        mViewBinding.tvCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Glide fetches the image through a GlideUrl so that the custom headers go with the request.
     * Numeric Helper fields are turned into strings by appending "".
     */
    private void downloadReport(){
        LazyHeaders headers = new LazyHeaders.Builder()
                .addHeader("Authorization", Helper.token)
                .addHeader("ts-user-id", Helper.ts_user_id)
                .addHeader("ts-app-source", "galtetix")
                .addHeader("sdk-type", "true")
                .addHeader("gradeId", Helper.grade + "")
                .addHeader("termId", Helper.termID + "")
                .addHeader("typeId", Helper.termType+"")
                .addHeader("deviceType", "801")
                .addHeader("learnId", XySpUtils.getStudentInfo().getLearnID())
                .build();

        LocalStudentSubjectBean studentInfo = XySpUtils.getStudentInfo();
        // The scene joins the exam id and the student's id number with an underscore, so exam "E1"
        // and id number "123" give "E1_123".
        String scene = examID+"_"+studentInfo.getIdNumber();
        String action = UrlUtil.userAnalyseToBook_Share + "?scene=" + scene + "&type=3&appletType=1";
        GlideUrl glideUrl = new GlideUrl(OkGoUtils.BASE_URL + action, headers);
        Glide.with(mContext)
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mViewBinding.ivCode);
    }
}
