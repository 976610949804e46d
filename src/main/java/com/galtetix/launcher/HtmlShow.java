/*
 * Runs a full-screen WebView that shows a page or plays an audio file, with a back label above it.
 * onCreate reads the address and caption from pdata, findViews decodes the address and wires the
 * back label, and loadFlash configures the WebView and starts the load. An address that contains
 * ".mp3" is wrapped in a generated audio page, and any other address is loaded directly. The
 * lifecycle overrides pause, blank and then destroy the WebView, and each one checks binding
 * first, because destroyWebViewSafely sets it to null.
 */
package com.galtetix.launcher;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galtetix.launcher.databinding.ActivityHtmlshowBinding;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 用于加载h5代码
 */
public class HtmlShow extends BaseActivity{
    /**
     * Set in onCreate and set to null by destroyWebViewSafely, so every later use must check it
     * for null.
     */
    private ActivityHtmlshowBinding binding;

    private String url="";
    private String title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHtmlshowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both values must be read before findViews runs, because the decode and the load use the
        // field rather than a parameter.
        url= pdata.getString("url");
        title= pdata.getString("title");
        findViews();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_htmlshow;
    }

    private void findViews (){
        try {
            if (!StringHelper.IsEmpty(url)) {
                url = URLDecoder.decode(url, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {

        }
        // The caption doubles as the back button, and tapping it calls this class's finish, which
        // also blanks the page.
        binding.tvBack.setText(title);
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadFlash();
    }

    public void loadFlash()
    {
        // Every setting is applied before either load call, so the first page already has
        // JavaScript, DOM storage and zoom.
        WebSettings settings = binding.webView.getSettings();

        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置是否支持多窗口
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件
        settings.setDisplayZoomControls(false);//隐藏缩放控件
        settings.setSupportZoom(true);//支持缩放
        settings.setPluginState(WebSettings.PluginState.ON);//支持插件
        settings.setJavaScriptEnabled(true);//启用JS脚本

        settings.setDefaultTextEncodingName("utf-8");
        // An https page may not pull any http sub-resource.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        LogUtil.e("url--- "+url);
        // Audio is wrapped in a generated page with an autoplaying audio element and loaded
        // through loadData. The & replacement must run first, or the entities added by the later
        // replacements would be escaped again. For example, a&b'c becomes a&amp;b&#39;c inside the
        // single-quoted src attribute.
        if (AppUtils.getSuffixName(url).contains(".mp3")) {
            // 转义地址中的特殊字符，避免破坏src属性
            String safeUrl = url.replace("&", "&amp;").replace("'", "&#39;").replace("<", "&lt;").replace(">", "&gt;");
            // 构造一段HTML代码来播放音频
            String audioHtml = "<html><head><style>body {display: flex; justify-content: center; align-items: center; height: 100vh; margin:0;}audio {width: 70%; height: 120px;}</style></head><body><audio src='" + safeUrl + "' controls autoplay></audio></body></html>";

            // 加载HTML代码
            binding.webView.loadData(audioHtml, "text/html", "UTF-8");
        } else {
            // Every other address, including a web page, a local file or an empty string, goes
            // straight to the WebView.
            binding.webView.loadUrl(url);
        }
        binding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Followed links load in this same WebView. Returning true tells WebView the
                // navigation was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复 WebView 的操作
        if (binding != null && binding.webView != null) {
            binding.webView.onResume();
            binding.webView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 暂停 WebView 的操作
        if (binding != null && binding.webView != null) {
            // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
            // one, so onResume must call resumeTimers.
            binding.webView.onPause();
            binding.webView.pauseTimers();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations close the screen with no exit transition.
        overridePendingTransition(0, 0);
        // 在 Activity 结束前停止所有 WebView 活动
        if (binding != null && binding.webView != null) {
            // Loading a blank page stops audio or scripts at once. The WebView itself is destroyed
            // later, in onDestroy.
            binding.webView.loadUrl("about:blank");
            binding.webView.stopLoading();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before the base class runs its own destroy steps.
        destroyWebViewSafely();
        super.onDestroy();
    }

    private void destroyWebViewSafely() {
        if (binding != null && binding.webView != null) {
            WebView webView = binding.webView;
            // Clearing binding first makes the null checks in onResume, onPause and finish skip a
            // dead WebView. The local variable keeps the teardown below working.
            binding = null;

            try {
                // 停止 WebView 的所有操作
                webView.stopLoading();
                webView.loadUrl("about:blank");

                // 解除客户端回调
                webView.setWebChromeClient(null);
                // Removing both clients stops callbacks into an activity that is being destroyed.
                webView.setWebViewClient(null);

                // 暂停并停止定时器，清除历史记录
                webView.onPause();
                webView.pauseTimers();
                webView.clearHistory();

                // 从父容器中移除 WebView
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    // The WebView is detached from its parent before destroy, because WebView
                    // requires it to be out of the view tree at that point.
                    parent.removeView(webView);
                }

                // 销毁 WebView
                webView.destroy();
            } catch (Exception e) {
                // Any failure is only logged, so onDestroy still reaches super.onDestroy.
                LogUtil.e("HtmlShow destroyWebView: "+e.getMessage());
            }
        }
    }
}
