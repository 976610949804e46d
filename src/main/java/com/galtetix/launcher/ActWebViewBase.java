/*
 * Base activity for screens that show content in a WebView; subclasses give their layout through
 * getWebLayoutId. initWebView prepares a WebView, and the page then calls back through the bridge
 * methods. Those methods check the image URLs and switch to the UI thread before they open the
 * preview. The grammar challenge runs as a short chain: showChallengeSuccessDialog passes the
 * tapped action to the caller's listener, which can hand it to handleGrammarChallengeDialogAction,
 * and that method opens the next training. resolveGrammarChallengePointId picks the point id that
 * this chain needs.
 */
package com.galtetix.launcher;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.EnglishChallengeDialogResult;
import com.galtetix.launcher.ui.english.repo.GrammarRepository;
import com.galtetix.launcher.ui.train.OnEnglishChallengeDialogListener;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.ImagePreviewHelper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the activities that show questions, papers and reports in a WebView. initWebView sets the
 * WebView up and registers the activity as the JavaScript interface "galtetix", so the page can call
 * the activity's @JavascriptInterface methods (getImage, getImages, showEbookImage and the
 * subclass ones).
 */
public abstract class ActWebViewBase extends BaseActivity {

    protected WebView wv;

    /**
     * Layout of the subclass; used as {@link #getLayoutId()}.
     */
    protected abstract int getWebLayoutId();

    @Override
    protected int getLayoutId() {
        return getWebLayoutId();
    }

    protected void initWebView(WebView webView) {
        // A null WebView, for example when the subclass layout has none, leaves everything
        // unconfigured, and no bridge is registered.
        if (webView == null) {
            return;
        }
        // Scales pages relative to a density of 1.92, like BaseFragment.initWebView.
        float scaleValue = getResources().getDisplayMetrics().density / 1.92F * 100.0F;
        LogUtil.e("wzy---scale:" + scaleValue);
        // Worked example: a density of 3.0 gives 3.0 / 1.92 * 100 = 156.25, truncated to an
        // initial scale of 156; a density of 1.92 gives exactly 100.
        webView.setInitialScale((int) scaleValue);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // 0 is fully transparent, so the activity background shows behind the page.
        webView.setBackgroundColor(0);
        webView.getSettings().setJavaScriptEnabled(true);
        // Cached resources are used even when expired; the network is only hit on a cache miss.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.addJavascriptInterface(this, "galtetix");//添加js监听 这样html就能调用客户端
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // onPageFinish is triggered only once progress reaches 100.
                if (progress > 99) {
                    onPageFinish(view);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The page's JavaScript waits until the JsResult is answered, so the dialog cannot
                // be cancelled and its only button confirms it.
                new AlertDialog.Builder(ActWebViewBase.this)
                        .setMessage(message)
                        .setPositiveButton("确定", (dialog, which) -> result.confirm())
                        .setCancelable(false)
                        .create()
                        .show();
                // Returning true tells the WebView this client shows the alert itself, so no
                // default dialog appears.
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // The two buttons become the true/false return value of the page's confirm() call.
                new AlertDialog.Builder(ActWebViewBase.this)
                        .setMessage(message)
                        .setPositiveButton("确定", (dialog, which) -> result.confirm())
                        .setNegativeButton("取消", (dialog, which) -> result.cancel())
                        .setCancelable(false)
                        .create()
                        .show();
                return true;
            }
        });
        // Consuming every long press blocks text selection and the context menu on the page.
        webView.setOnLongClickListener(view -> true);
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
    }

    protected void loadHtml(WebView webView, String html, boolean formData) {
        if (webView != null && !StringHelper.IsEmpty(html)) {
            // A null base URL leaves relative links in the html without a base. Empty html keeps
            // whatever page was already loaded.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    protected void WebViewScrollTo(WebView webView) {
        int y = webView.getHeight();
        // Scrolls down by one visible height. For example, height 800 at scrollY 400 animates to
        // 1200 after 200 ms.
        WebViewScrollTo(webView, y + webView.getScrollY(), 200);
    }

    protected void WebViewScrollTo(WebView webView, int toY, long delayMillis) {
        webView.postDelayed(() -> {
            // The start value is read when the delayed task runs, not when it was posted, so
            // scrolling done in between is respected.
            ObjectAnimator animator = ObjectAnimator.ofInt(webView, "scrollY", webView.getScrollY(), toY);
            animator.setDuration(1000);
            animator.start();
        }, delayMillis);
    }

    /**
     * Hook called when a WebView set up by initWebView reaches 100% progress; empty by default.
     */
    protected void onPageFinish(WebView webView) {
    }

    @JavascriptInterface
    public void getImage(String url) {
        if (!ImagePreviewHelper.isPreviewableImageUrl(url)) {
            return;
        }
        // Bridge calls arrive off the main thread; ShowImage touches views, so it is posted to the
        // UI thread.
        runOnUiThread(() -> ShowImage(url));
    }

    @JavascriptInterface
    public void getImages(String imgListJson, int pos) {
        final List<String> images = new ArrayList<>();
        if (!StringHelper.IsNullString(imgListJson)) {
            try {
                JSONArray imgList = new JSONArray(imgListJson);
                for (int i = 0; i < imgList.length(); i++) {
                    // Entries are trimmed and dropped unless previewable. Malformed JSON also ends
                    // with an empty list, and then nothing is shown.
                    String url = imgList.optString(i, "").trim();
                    if (ImagePreviewHelper.isPreviewableImageUrl(url)) {
                        images.add(url);
                    }
                }
            } catch (JSONException ignored) {
            }
        }
        if (images.isEmpty()) {
            return;
        }
        // pos indexes the filtered list, not the page's array, and is clamped into range. With 3
        // kept images, pos 5 becomes 2 and pos -1 becomes 0.
        final int safeIndex = Math.max(0, Math.min(pos, images.size() - 1));
        runOnUiThread(() -> {
            // A single kept image opens the single preview instead of a one-item gallery.
            if (images.size() == 1) {
                ShowImage(images.get(0));
            } else {
                ImagePreviewHelper.showGallery(this, images, safeIndex);
            }
        });
    }

    @JavascriptInterface
    public void showEbookImage(final String url) {
        // Only emptiness is checked here; ShowImage applies the previewable-URL check.
        if (!StringHelper.IsEmpty(url))
            runOnUiThread(() -> ShowImage(url));
    }

    /**
     * Public and callable directly on the UI thread; it repeats the URL check so direct callers
     * are filtered too.
     */
    public void ShowImage(final String url) {
        if (!ImagePreviewHelper.isPreviewableImageUrl(url)) {
            return;
        }
        ImagePreviewHelper.showSingle(this, url);
    }

    /**
     * Result dialog of a grammar challenge (exam type 121): the message, and the buttons back,
     * retry and, after a passed level below 3, next level. The listener gets the
     * {@link EnglishChallengeDialogResult} action and the dialog.
     */
    protected void showChallengeSuccessDialog(String message, int level, int status,
                                              OnEnglishChallengeDialogListener listener) {
        // A finishing activity gets no dialog, so no window is attached to a closing screen.
        if (isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.LoadingDialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_webview_challenge_success);
        // The window is sized to its content and centred.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        tvMessage.setText(message);
        TextView btnBack = dialog.findViewById(R.id.btn_back);
        TextView btnRetry = dialog.findViewById(R.id.btn_retry);
        TextView btnNext = dialog.findViewById(R.id.btn_next);
        // For example, status 1 at level 2 shows next; status 1 at level 3, or any other status,
        // hides it.
        btnNext.setVisibility(status == 1 && level < 3 ? View.VISIBLE : View.GONE);
        // The dialog is not dismissed here, and it cannot be cancelled, so closing it is up to the
        // listener, which receives it.
        btnBack.setOnClickListener(v -> listener.onClick(EnglishChallengeDialogResult.ACTION_BACK, dialog));
        btnRetry.setOnClickListener(v -> listener.onClick(EnglishChallengeDialogResult.ACTION_RETRY, dialog));
        btnNext.setOnClickListener(v -> listener.onClick(EnglishChallengeDialogResult.ACTION_NEXT, dialog));
        dialog.show();
    }

    /**
     * Grammar challenge dialog action. Back reports the result to the grammar screen
     * (EventBus) and runs finishAction. Retry (same level) and next (level + 1) create a new grammar
     * training for the point and open it in the exam page before finishing this one.
     */
    protected void handleGrammarChallengeDialogAction(GrammarRepository repository, int action, int level,
                                                      String pointId, int subject, int examType,
                                                      Runnable finishAction) {
        // The result event is posted for every action, including retry and next, before the branch
        // below.
        EventBusUtils.getInstance().postEnglishChallengeDialog(
                new EnglishChallengeDialogResult(action, level, examType, pointId, subject));
        // A missing repository is handled like back: nothing new is created and the screen
        // finishes.
        if (action == EnglishChallengeDialogResult.ACTION_BACK || repository == null) {
            finishAction.run();
            return;
        }
        // For example, next at level 2 requests level 3, while retry stays at level 2.
        int newLevel = action == EnglishChallengeDialogResult.ACTION_NEXT ? level + 1 : level;
        // The loading indicator is dismissed in each of the three callbacks.
        Loading("请稍候", R.drawable.icon_loading_load, true, false);
        repository.createGrammarTrain(pointId, subject, newLevel, new GrammarRepository.CreateGrammarTrainCallback() {
            @Override
            public void onSuccess(String trainingId, DetailsToPointBean.DataBean dataBean) {
                LoadingDismiss();
                Bundle bundle = new Bundle();
                bundle.putString("examID", trainingId);
                bundle.putInt("examType", examType);
                // The training data goes through the DataStringOfPaper singleton as JSON instead
                // of the bundle, and it must be set before the exam page opens.
                DataStringOfPaper.getInstance().setData(GsonUtil.toJson(dataBean));
                PaperExamNewNavigator.open(ActWebViewBase.this, bundle);
                // The current screen finishes only after the new exam page has been started.
                finishAction.run();
            }

            @Override
            public void onError(String message) {
                LoadingDismiss();
                ShowToast(TextUtils.isEmpty(message) ? "创建训练失败" : message);
                // A failed creation still finishes the screen, after the toast.
                finishAction.run();
            }

            @Override
            public void onLogout(String message) {
                LoadingDismiss();
                // On logout finishAction is not run; loginOut takes over.
                loginOut(message);
            }
        });
    }

    /**
     * Grammar point of a finished training: the first of its pointIds, else the first question's
     * point, else the training's sourceId.
     */
    protected String resolveGrammarChallengePointId(DetailsToPointBean.DataBean dataBean) {
        if (dataBean == null) {
            // Every path returns a string, never null.
            return "";
        }
        if (dataBean.getPointIds() != null && !dataBean.getPointIds().isEmpty()) {
            // For example, pointIds ["p7","p9"] gives "p7".
            return dataBean.getPointIds().get(0);
        }
        if (dataBean.getItems() != null) {
            // Null items and items with an empty pointId are skipped; the first remaining one
            // wins.
            for (DetailsToPointBean.DataBean.ItemsBean item : dataBean.getItems()) {
                if (item != null && !StringHelper.IsEmpty(item.getPointId())) {
                    return item.getPointId();
                }
            }
        }
        return dataBean.getSourceId() == null ? "" : dataBean.getSourceId();
    }
}
