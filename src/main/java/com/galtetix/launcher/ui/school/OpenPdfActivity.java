/*
 * Shows a PDF whose URL arrives in the launching intent. openActivity stores the URL under the
 * "url" extra, and onCreate reads it back and builds a RemotePDFViewPager that downloads the file.
 * When the download succeeds, the listener gives the pager a PDFPagerAdapter over the local copy
 * and updateLayout puts the pager on screen. The back row closes the screen.
 */
package com.galtetix.launcher.ui.school;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.databinding.ActivityOpenPdfBinding;
import com.galtetix.launcher.util.LogUtil;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

public class OpenPdfActivity extends BaseActivity {

    private ActivityOpenPdfBinding mViewBinding;

    private String url;
    RemotePDFViewPager pdfViewPager;

    @Override
    protected int getLayoutId() {
        // Returns -1 because the content view comes from the view binding set in onCreate.
        return -1;
    }

    public static void openActivity(Context context, String url) {
        Intent intent = new Intent(context, OpenPdfActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityOpenPdfBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        mViewBinding.llBack.setOnClickListener(v -> finish());
        url = getIntent().getStringExtra("url");
        // The pager exists from here on, but it only joins the view tree once onSuccess calls
        // updateLayout.
        pdfViewPager = new RemotePDFViewPager(this, url, new DownloadFile.Listener() {
            @Override
            public void onSuccess(String url, String destinationPath) {
                LogUtil.e("ggg destinationPath:"+destinationPath);
                // The adapter reads the downloaded file at destinationPath, not the remote URL.
                PDFPagerAdapter adapter = new PDFPagerAdapter(OpenPdfActivity.this, destinationPath);
                pdfViewPager.setAdapter(adapter);
                updateLayout();
            }

            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onProgressUpdate(int progress, int total) {

            }
        });
    }


    public void updateLayout() {
        // Clearing the container first means a repeated success does not add the pager twice;
        // addView throws if the pager still has a parent.
        mViewBinding.llContent.removeAllViewsInLayout();

        mViewBinding.llContent.addView(pdfViewPager,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
