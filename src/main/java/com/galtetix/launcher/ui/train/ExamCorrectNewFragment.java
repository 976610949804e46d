/*
 * Shows one question of an exam-correction list in a WebView and keeps that page in step with the
 * question data held by a view model shared across the activity. Once the stem HTML has loaded,
 * the page-finished callback injects the standard answer and points, echoes each blank's user
 * answer, and marks the active blank. Blank echoes go into a map guarded by a lock and are sent to
 * the page only after isH5Ready is set, so echoes requested before the page loads are kept, not
 * lost. Blank clicks arriving from page script are passed to the host activity, and the analysis
 * is fetched on a background thread when the question lacks it.
 */
package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jyeoo.api.JyeooNative;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.QuesBean;
import com.galtetix.launcher.databinding.FragmentExamCorrectNewBinding;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.ui.train.viewmodel.ExamCorrectNewViewModel;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance per question index; several may exist at once, and each compares its own position
 * with the view model's current index to decide whether it may act.
 */
public class ExamCorrectNewFragment extends BaseFragment {
    /**
     * Argument key holding the question index; when no arguments are present the index read back
     * falls to 0.
     */
    private static final String ARG_POSITION = "position";

    private Context context;
    private FragmentExamCorrectNewBinding binding;
    private ExamCorrectNewViewModel viewModel;
    /**
     * Index into the view model's item list; every lookup of this page's question goes through it.
     */
    private int position;
    /**
     * True only after onPageFinish has seen this fragment's WebView; reset whenever a view is
     * created or destroyed, because a new WebView has no page loaded yet and its script functions
     * do not exist.
     */
    private boolean isH5Ready;
    /**
     * Blank answers waiting to be echoed, keyed by blank seq; a later enqueue for the same seq
     * replaces the earlier one. Every access synchronizes on the map itself.
     */
    private final Map<Integer, BlankEcho> pendingBlankEchoes = new HashMap<>();

    public static ExamCorrectNewFragment newInstance(int index) {
        ExamCorrectNewFragment fragment = new ExamCorrectNewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentExamCorrectNewBinding.inflate(inflater, container, false);
        baseView = binding.getRoot();
        // Scoped to the activity, so all question pages share one view model and differ only by
        // position.
        viewModel = new ViewModelProvider(requireActivity()).get(ExamCorrectNewViewModel.class);
        position = getArguments() != null ? getArguments().getInt(ARG_POSITION, 0) : 0;
        // Cleared here as well as in onDestroyView so echoes queued for an old WebView are never
        // replayed into a new page.
        isH5Ready = false;
        synchronized (pendingBlankEchoes) {
            pendingBlankEchoes.clear();
        }
        loadQuestionHtml();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        isH5Ready = false;
        synchronized (pendingBlankEchoes) {
            pendingBlankEchoes.clear();
        }
        // Every posted UI runnable checks binding for null, so work that arrives after the view is
        // gone does nothing.
        binding = null;
        super.onDestroyView();
    }

    private void loadQuestionHtml() {
        if (binding == null) {
            return;
        }
        initWebView(binding.wvQues, context);
        DetailsToPointBean.DataBean.ItemsBean item = viewModel.getItem(position);
        String html = viewModel.buildStemHtml(item);

        loadHtml(binding.wvQues, html, true);

    }

    @Override
    protected void onPageFinish(WebView webView) {
        // Ignores page-finished events from any other WebView.
        if (binding != null && webView == binding.wvQues) {
            isH5Ready = true;
            // Order matters: answers and the detail view come first, then blank echoes are queued
            // and flushed, then the active blank is highlighted on top of the filled blanks.
            injectAnswerAndShowDetail();
            syncStemBlanksFromChildQuesJson();
            // Flushes whatever was queued before the page was ready; the sync call above also
            // flushes once its own echoes are queued.
            flushPendingBlankEchoes();
            // 仅当前题设置激活的空
            if (viewModel.getCurrentIndex() == position
                    && viewModel.shouldShowSingleBlank(viewModel.getItem(position))) {
                setActiveQuizPutTagJd(viewModel.getActiveBlankSeq());
            }
        }
    }

    /**
     * 填入标准答案与考点并显示题目详情
     */
    private void injectAnswerAndShowDetail() {
        if (binding == null || viewModel == null) {
            return;
        }
        DetailsToPointBean.DataBean.ItemsBean.QuesBean qb = getCurrentQues();
        if (qb == null) {
            return;
        }
        // Escaped for a backtick template literal, because both values are embedded inside
        // backticks in the javascript: URL.
        String escapedAnswer = viewModel.escapeForJsTemplate(viewModel.buildShowAnswers(qb));
        String escapedPoints = viewModel.escapeForJsTemplate(viewModel.buildShowPoints(qb));
        binding.wvQues.loadUrl("javascript:setAnswer(`" + escapedAnswer + "`,`" + escapedPoints + "`)");
        binding.wvQues.loadUrl("javascript:showQuesDetail()");
    }

    /**
     * 按子题用户答案回显各空：有用户文本时回显文本，否则回显图片。
     */
    public void syncStemBlanksFromChildQuesJson() {
        UIThreadExecutor.runOnUiThread(() -> {
            if (viewModel == null) {
                return;
            }
            DetailsToPointBean.DataBean.ItemsBean item = viewModel.getItem(position);
            // Runs before the null check, so a null item still sends an empty hasShow array and
            // disables the add/remove area buttons.
            syncHideBlankHasShowFromItem(item);
            if (item == null) {
                return;
            }
            List<InputAnswerBean> list = viewModel.buildAnswerList(item);
            if (list == null || list.isEmpty()) {
                return;
            }
            for (InputAnswerBean ia : list) {
                if (ia == null || ia.getSeq() <= 0) {
                    continue;
                }
                String images = ia.getChildImages();
                String userJson = ia.getChildUserJson();
                // Text wins: images are passed only when the user JSON is blank, so a blank with
                // both is echoed as text.
                boolean hasJson = !StringHelper.IsNullString(userJson) && !userJson.trim().isEmpty();
                enqueueBlankEcho(ia.getSeq(),
                        hasJson ? userJson : "",
                        hasJson ? null : images);
            }
            flushPendingBlankEchoes();
        });
    }

    /**
     * 向 H5 同步 hasShow（JSON 数组 [{"seq":1,"hasShow":1},...]）。
     */
    public void syncHideBlankHasShow(String hasShowJson) {
        UIThreadExecutor.runOnUiThread(() -> {
            if (binding == null || getActivity() == null || !isH5Ready) {
                return;
            }
            // A null argument is sent as an empty array, so the page function always receives
            // valid JSON.
            String json = hasShowJson == null ? "[]" : hasShowJson;
            // The typeof guard lets the call do nothing, instead of throwing, when the page does
            // not define the function.
            String js = "typeof syncHideBlankHasShow==='function'&&syncHideBlankHasShow('" + escapeForJs(json) + "');";
            binding.wvQues.evaluateJavascript(js, null);
        });
    }

    private void syncHideBlankHasShowFromItem(DetailsToPointBean.DataBean.ItemsBean item) {
        if (binding != null && isH5Ready) {
            binding.wvQues.evaluateJavascript(
                    "typeof setAddRemoveAreaButtonsEnabled==='function'&&setAddRemoveAreaButtonsEnabled(false);",
                    null);
        }
        JSONArray arr = new JSONArray();
        if (item != null && item.getChildQuesJson() != null) {
            try {
                for (InputAnswerBean ia : item.getChildQuesJson()) {
                    if (ia == null || ia.getSeq() <= 0) {
                        continue;
                    }
                    JSONObject o = new JSONObject();
                    o.put("seq", ia.getSeq());
                    // A missing hasShow counts as shown; for example a child with seq 2 and no
                    // flag becomes {"seq":2,"hasShow":1}.
                    int hasShow = ia.getHasShow() != null ? ia.getHasShow() : 1;
                    o.put("hasShow", hasShow);
                    arr.put(o);
                }
            } catch (JSONException ignored) {
            }
        }
        syncHideBlankHasShow(arr.toString());
    }

    private void enqueueBlankEcho(int seq, String text, String images) {
        if (seq <= 0) {
            return;
        }
        synchronized (pendingBlankEchoes) {
            // A null text is stored as an empty string, so the flush never has to treat null as
            // text.
            pendingBlankEchoes.put(seq, new BlankEcho(text == null ? "" : text, images));
        }
    }

    /**
     * H5 就绪后再回显
     */
    private void flushPendingBlankEchoes() {
        UIThreadExecutor.runOnUiThread(() -> {
            if (binding == null || getActivity() == null || !isH5Ready) {
                return;
            }
            Map<Integer, BlankEcho> snapshot;
            synchronized (pendingBlankEchoes) {
                if (pendingBlankEchoes.isEmpty()) {
                    return;
                }
                // Copies and clears under the lock, then runs the script calls outside it; echoes
                // enqueued meanwhile stay in the map for the next flush.
                snapshot = new HashMap<>(pendingBlankEchoes);
                pendingBlankEchoes.clear();
            }
            List<Integer> seqs = new ArrayList<>(snapshot.keySet());
            // Blanks are filled in ascending seq order, e.g. keys {3,1,2} are sent as 1, 2, 3.
            Collections.sort(seqs);
            for (int seq : seqs) {
                if (seq <= 0) {
                    continue;
                }
                BlankEcho echo = snapshot.get(seq);
                if (echo == null) {
                    continue;
                }
                String text = echo.text == null ? "" : echo.text;
                boolean hasText = !text.trim().isEmpty();
                // Images are used only when the text is blank and at least one image entry looks
                // usable; a blank with neither sends nothing.
                if (!hasText && hasValidBlankImages(echo.images)) {
                    String img = resolveJdImagesForJs(echo.images);
                    String js = "typeof setFillBlanksJdReport==='function'&&setFillBlanksJdReport(" + seq + ",'','"
                            + escapeForJs(img) + "');";
                    binding.wvQues.evaluateJavascript(js, null);
                } else if (hasText) {
                    String js = "typeof setBlankValue==='function'&&setBlankValue(" + seq + ",'"
                            + escapeForJs(text) + "');";
                    binding.wvQues.evaluateJavascript(js, null);
                }
            }
        });
    }

    /**
     * 供 H5 调用：点击题干中的空。
     */
    @JavascriptInterface
    public void onQuizPutTagClick(int seq) {
        notifyStemBlankSelected(seq);
    }

    @JavascriptInterface
    public void onQuizPutTagJdClick(int seq) {
        notifyStemBlankSelected(seq);
    }

    /**
     * Acts only when hosted by ExamCorrectNewActivity and this page is the current one, so clicks
     * on pages not currently shown are dropped.
     */
    private void notifyStemBlankSelected(int seq) {
        UIThreadExecutor.runOnUiThread(() -> {
            if (context instanceof ExamCorrectNewActivity && viewModel != null) {
                if (viewModel.getCurrentIndex() != position) {
                    return;
                }
                ((ExamCorrectNewActivity) context).onStemBlankSelected(seq);
            }
        });
    }

    /**
     * 通知 H5 设置当前激活的空。
     */
    public void setActiveQuizPutTagJd(int seq) {
        UIThreadExecutor.runOnUiThread(() -> {
            if (binding == null) {
                return;
            }
            String js = "typeof setActiveQuizPutTagJd==='function'&&setActiveQuizPutTagJd(" + seq + ");";
            binding.wvQues.evaluateJavascript(js, null);
        });
    }

    /**
     * Escapes for a single-quoted JS string: "it's\n" becomes it\'s followed by a backslash and n,
     * keeping the generated call on one line.
     */
    private static String escapeForJs(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\r", "\\r")
                .replace("\n", "\\n");
    }

    private DetailsToPointBean.DataBean.ItemsBean.QuesBean getCurrentQues() {
        DetailsToPointBean.DataBean.ItemsBean item = viewModel != null ? viewModel.getItem(position) : null;
        return item != null ? item.getQues() : null;
    }

    /**
     * 供 H5 调用：按需拉取 JieLingQuesDetail 后显示解析。
     */
    @JavascriptInterface
    public void showQuesMethod() {
        final DetailsToPointBean.DataBean.ItemsBean.QuesBean currentQues = getCurrentQues();
        if (currentQues == null) {
            return;
        }
        // Fetches only when the content or method is missing; otherwise the cached analysis is
        // shown straight away.
        if (StringHelper.IsNullString(currentQues.getContent()) || StringHelper.IsNullString(currentQues.getMethod())) {
            // Returns without fetching when this click check returns false.
            if (!ClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            LogUtil.e("获取解析 =====>position:" + position);
            // The network call runs on a new thread; results are written into the shared question
            // object, and loadQuesMethodHtml posts the rendering back to the UI thread.
            new Thread(() -> {
                String result = JyeooNative.JieLingQuesDetail(Helper.token,
                        currentQues.getQuesId(), context);
                try {
                    MessageBean messageBean = GsonUtils.fromJson(result,
                            new TypeToken<MessageBean<QuesBean>>() {
                            }.getType());
                    if (messageBean.getCode() == 200 && messageBean.getData() != null) {
                        QuesBean ans_bean = (QuesBean) messageBean.getData();
                        currentQues.setContent(ans_bean.getContent());
                        // Options are kept when the response has none, while analyse, method,
                        // discuss and answers are overwritten even with null.
                        if (ans_bean.getOptions() != null) {
                            currentQues.setOptions(ans_bean.getOptions());
                        }
                        currentQues.setAnalyse(ans_bean.getAnalyse());
                        currentQues.setMethod(ans_bean.getMethod());
                        currentQues.setDiscuss(ans_bean.getDiscuss());
                        currentQues.setAnswers(ans_bean.getAnswers());
                        loadQuesMethodHtml();
                    } else {
                        AlertSingle(context, "", messageBean.getMsg(), "", "确定", false, 0, true, true, new IActionListener<Dialog>() {
                            @Override
                            public void doAction(View v, Dialog dialog, Object obj) {
                                dialog.dismiss();
                            }
                        });
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ShowToast("网络异常");
                }
            }).start();
        } else {
            loadQuesMethodHtml();
        }
    }

    private void loadQuesMethodHtml() {
        UIThreadExecutor.runOnUiThread(() -> {
            if (binding == null || viewModel == null) {
                return;
            }
            DetailsToPointBean.DataBean.ItemsBean.QuesBean qb = getCurrentQues();
            if (qb == null) {
                return;
            }
            // Opens the detail view first, then fills it with five escaped fields: answers,
            // points, analyse, method, discuss.
            binding.wvQues.loadUrl("javascript:showQuesDetail()");
            String jsTemplate = "javascript:showQuesDetail1(`%s`,`%s`,`%s`,`%s`,`%s`)";
            String jsCall = String.format(jsTemplate,
                    viewModel.escapeForJsTemplate(viewModel.buildShowAnswers(qb)),
                    viewModel.escapeForJsTemplate(viewModel.buildShowPoints(qb)),
                    viewModel.escapeForJsTemplate(qb.getAnalyse()),
                    viewModel.escapeForJsTemplate(qb.getMethod()),
                    viewModel.escapeForJsTemplate(qb.getDiscuss()));
            binding.wvQues.loadUrl(jsCall);
        });
    }

    /**
     * Checks whether a comma-separated, possibly JSON-array-shaped string holds at least one entry
     * that looks like a path or URL. For example ["a/b.png"] is stripped to a/b.png, which
     * contains "/" and yields true, while ["abc"] yields false.
     */
    private static boolean hasValidBlankImages(String images) {
        if (StringHelper.IsNullString(images)) {
            return false;
        }
        String s = images.trim();
        // Empty JSON containers and the literal null count as no images.
        if ("[]".equals(s) || "{}".equals(s) || "null".equalsIgnoreCase(s)) {
            return false;
        }
        String[] parts = s.split(",");
        for (String p : parts) {
            if (p == null) {
                continue;
            }
            String t = p.trim().replace("\"", "").replace("[", "").replace("]", "");
            if (StringHelper.IsNullString(t) || "null".equalsIgnoreCase(t)) {
                continue;
            }
            String lower = t.toLowerCase();
            if (lower.contains("http") || lower.startsWith("file://") || lower.endsWith(".png")
                    || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".webp")
                    || lower.contains("/")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 本地存在的文件转为 file:// 地址，否则取 OBS 图片地址。
     */
    private static String resolveJdImageUrlForJs(String raw) {
        if (StringHelper.IsNullString(raw)) {
            return "";
        }
        // Commas are removed because callers split on commas and a leftover comma would corrupt
        // the path.
        String p = raw.trim().replace(",", "");
        if (p.contains("http")) {
            return p;
        }
        if (FileUtil.fileIsExists(p)) {
            return p.startsWith("file://") ? p : "file://" + p;
        }
        return HuaweiObsUploader.getImageBaseUrl(p);
    }

    /**
     * Resolves each entry of the image list and joins the non-empty results with commas; entries
     * that resolve to empty are dropped without leaving an empty slot.
     */
    private static String resolveJdImagesForJs(String images) {
        if (StringHelper.IsNullString(images)) {
            return "";
        }
        String[] parts = images.split(",");
        StringBuilder out = new StringBuilder();
        for (String p : parts) {
            if (p == null) {
                continue;
            }
            String t = p.trim().replace("\"", "").replace("[", "").replace("]", "");
            if (StringHelper.IsNullString(t) || "null".equalsIgnoreCase(t)) {
                continue;
            }
            String url = resolveJdImageUrlForJs(t);
            if (StringHelper.IsNullString(url)) {
                continue;
            }
            if (out.length() > 0) {
                out.append(",");
            }
            out.append(url);
        }
        return out.toString();
    }

    /**
     * Empty: this page reloads only through onCreateView and the page-finished callback.
     */
    @Override
    protected void refresh() {
    }

    /**
     * One pending echo for a blank: the user text, or the raw image list used when the text is
     * blank.
     */
    private static final class BlankEcho {
        final String text;
        final String images;

        BlankEcho(String text, String images) {
            this.text = text;
            this.images = images;
        }
    }

}
