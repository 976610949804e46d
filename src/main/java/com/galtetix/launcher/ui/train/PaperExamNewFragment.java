/*
 * Renders the question at one position of an exam session in a WebView and bridges it with the
 * page's JavaScript. init fills an HTML template from the question's fields and loads it. When the
 * page finishes, isH5Ready turns true, tag setup runs, and buffered blank values and the active JD
 * tag are then replayed. JavascriptInterface methods take page callbacks (answers, tag clicks,
 * area add/remove) and forward them to the activity-scoped view model or the activity's answer
 * panel coordinator. Outbound updates run on the UI thread and are skipped or buffered until the
 * view exists and the page is ready.
 */
package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jyeoo.api.JyeooNative;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.aiutils.LaTeXUtil;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.QuesBean;
import com.galtetix.launcher.databinding.ExamFragmentBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamNewSessionViewModel;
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

public class PaperExamNewFragment extends BaseFragment {
    private static final String ARG_POSITION = "position";
    private int position;
    private Context context;
    private onSetPageListener mListener;

    private PaperExamNewSessionViewModel mViewModel;
    private ExamFragmentBinding binding;
    /**
     * Set true in onPageFinished and set false before each load and on detach. Outbound JS checks
     * it, so calls made before the page is ready are dropped, except blank values and the active
     * JD tag, which stay buffered for replay.
     */
    private boolean isH5Ready = false;
    /** 缓冲多空回填值，H5 就绪后在 UI 线程批量写入 */
    private final Map<Integer, BlankEcho> pendingBlankValues = new HashMap<>();
    /**
     * Holds only the latest requested seq. It is not cleared after a flush, so each later flush
     * sends the same seq again until a new one is set or the fragment detaches.
     */
    private Integer pendingActiveJdSeq = null;

    /** 单空回填缓冲：文本 + JD 图片 */
    private static final class BlankEcho {
        /**
         * Never null when built by setBlankValue, because a null name becomes "". images may be
         * null.
         */
        final String text;
        final String images;

        BlankEcho(String text, String images) {
            this.text = text;
            this.images = images;
        }
    }
    /**
     * The position goes into the arguments so a recreated fragment keeps it. onCreateView reads it
     * back with a default of 0.
     */
    public static PaperExamNewFragment newInstance(int position) {
        PaperExamNewFragment fragment = new PaperExamNewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
        Log.e("zjq_data","fragmentonAttach");

        // The host must implement onSetPageListener, because getUserAnswer uses it to move pages.
        // Any other host fails here at attach time.
        if (context instanceof onSetPageListener) {
            mListener = (onSetPageListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement onSetPageListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExamFragmentBinding.inflate(inflater, container, false);
        baseView = binding.getRoot();

        // The view model is scoped to the activity, so all question fragments share one session,
        // and getItem(position) selects this fragment's question.
        mViewModel = new ViewModelProvider(requireActivity()).get(PaperExamNewSessionViewModel.class);

        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION, 0);
        }
        // init reads both binding and position, so it must run after both are set.
        init();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // With binding null, every queued UI-thread runnable that checks binding becomes a no-op
        // once the view is gone.
        binding = null;
        super.onDestroyView();
    }

    private void init() {
        initWebView(binding.wvQues,context);
        // The client is set before the page is loaded, so the finish callback is already in place
        // when loading ends.
        binding.wvQues.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isH5Ready = true;
                initQuizPutTagsIfNeeded();
                initQuizPutTagJdIfNeeded();
            }
        });
        // With no item or question, nothing is loaded, so isH5Ready stays false and outbound JS is
        // skipped or buffered.
        DetailsToPointBean.DataBean.ItemsBean item = mViewModel.getItem(position);
        if(item==null||item.getQues()==null){
            return;
        }
        DetailsToPointBean.DataBean.ItemsBean.QuesBean ques=item.getQues();
        StringBuilder buffer = new StringBuilder(4096);
        // Template lines that do not start with '#' are copied verbatim. Known '#' markers are
        // replaced with question data, and unknown markers add nothing.
        String[] list = LauncherApplication.getInstance().htmlayout.Exam;
        for (String line : list) {
            if (!line.startsWith("#")) {
                buffer.append(line);
                continue;
            }
            if (line.equals("#题干")) {
                String qContent = resolveQuestionContent(ques);
                // Questions are numbered from 1: position 0 gives "1. " followed by the resolved
                // content.
                buffer.append(position + 1).append(". ").append(qContent);
            } else if (line.equals("#Choice")) {
                // Writes the literal true only for a choice question with more than one answer
                // entry. For example, ["0","2"] gives true and ["1"] gives false.
                if (ques.QT_Is_Choice()) {
                    List<String> answers = ques.getAnswers();
                    if (answers != null && (answers.size() > 1)) {
                        buffer.append("true");
                    } else {
                        buffer.append("false");
                    }
                } else {
                    buffer.append("false");
                }
            } else if (line.equals("#正确答案")) {
                buffer.append(getShowAnswers(ques));
            } else if (line.equals("#知识点")) {
                buffer.append(getShowPoints(ques));
            } else if (line.equals("#分析")) {
                buffer.append(ques.getAnalyse());
            } else if (line.equals("#解答")) {
                buffer.append(ques.getMethod());
            } else if (line.equals("#点评")) {
                buffer.append(ques.getDiscuss());
            }
        }
        // Reset right before loading so that replay waits for this page's own finish event.
        isH5Ready = false;
        loadHtml(binding.wvQues, buffer.toString(),true);
    }
    private DetailsToPointBean.DataBean.ItemsBean getCurrentItem() {
        return mViewModel != null ? mViewModel.getItem(position) : null;
    }

    private DetailsToPointBean.DataBean.ItemsBean.QuesBean getCurrentQues() {
        DetailsToPointBean.DataBean.ItemsBean item = getCurrentItem();
        return item != null ? item.getQues() : null;
    }

    /**
     * Called from page JavaScript, which runs off the UI thread. If the cached method text is
     * empty, the details are fetched on a new thread (only when ClickUtils.isMultiClickClick
     * returns true) and then sent. Otherwise the cached analysis, method and discussion are sent
     * directly.
     */
    @JavascriptInterface
    public void showQuesMethod() {
        DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = getCurrentQues();
        if (ques == null) {
            return;
        }
        if (StringHelper.IsNullString(ques.getMethod())) {
            if (ClickUtils.isMultiClickClick(mContext)) {
                LogUtil.e(position+" =====》 获取解析");
                Loading("请稍候", R.drawable.icon_loading_load, true, false, context);
                new Thread(() -> {
                    String data = JyeooNative.JieLingQuesDetail(Helper.token, ques.getQuesId(), context);
                    try {
                        // Success means code 200 with non-null data; any other code shows the
                        // response message in a dialog. A null or unparsable response throws
                        // inside the try and ends in the network toast.
                        MessageBean<QuesBean> joRsp = GsonUtils.fromJson(data, new TypeToken<MessageBean<QuesBean>>() {}.getType());
                        if (joRsp.getCode() == 200 && joRsp.getData() != null) {
                            QuesBean item = joRsp.getData();
                            // Writes the fetched fields onto the question object obtained above.
                            // loadQuesMethodHtml then reads the current question again to send
                            // them.
                            ques.setContent(item.getContent());
                            if (item.getOptions() != null) {
                                ques.setOptions(item.getOptions());
                            }
                            ques.setAnalyse(item.getAnalyse());
                            ques.setMethod(item.getMethod());
                            ques.setDiscuss(item.getDiscuss());
                            ques.setAnswers(item.getAnswers());

                            loadQuesMethodHtml();
                        } else {
                            AlertSingle(context, "", joRsp.getMsg(), "", "确定", false, 0, true, true, new IActionListener<Dialog>() {
                                @Override
                                public void doAction(View v, Dialog obj, Object data) {
                                    obj.dismiss();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ShowToast("网络异常");
                    }
                    // Runs after success, error dialog or caught exception, so the loading
                    // indicator is always dismissed.
                    LoadingDismiss();
                }).start();
            }
        } else {
            loadQuesMethodHtml();
        }
    }

    private void loadQuesMethodHtml() {
        // Posted to the UI thread because this is reached from JavaScript and worker threads, and
        // the WebView must be driven from its own thread.
        UIThreadExecutor.runOnUiThread(() -> {
            if (binding == null) {
                return;
            }
            DetailsToPointBean.DataBean.ItemsBean.QuesBean ques = getCurrentQues();
            if (ques == null) {
                return;
            }
            // Each text becomes a JavaScript template literal delimited by backticks, which is why
            // getSafeString escapes backticks and dollar signs.
            String js = String.format(
                    "javascript:setMethod(`%s`,`%s`,`%s`)",
                    getSafeString(ques.getAnalyse()),
                    getSafeString(ques.getMethod()),
                    getSafeString(ques.getDiscuss())
            );
            binding.wvQues.loadUrl(js);
        });
    }

    /**
     * Backslashes are escaped first, so the backslashes added for ` and $ are not doubled.
     * Escaping $ stops ${...} from interpolating. For example, a`b$c becomes a\`b\$c.
     */
    private String getSafeString(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content
                .replace("\\", "\\\\")
                .replace("`", "\\`")
                .replace("$", "\\$");
    }
    /**
     * For choice questions, each non-empty entry is parsed as an index and turned into a letter by
     * adding 65. "0" gives A and "2" gives C, so ["0","2"] becomes "AC". A non-numeric entry
     * throws NumberFormatException.
     */
    private String getShowAnswers(DetailsToPointBean.DataBean.ItemsBean.QuesBean quesInItem) {
        List<String> answers = quesInItem.getAnswers() != null ? quesInItem.getAnswers() : Collections.emptyList();
        boolean isChoice = quesInItem.QT_Is_Choice();
        String result = "";
        if (isChoice) {
            String answer = "";
            int selected;

            for (int index = 0; index < answers.size(); ++index) {
                if (!StringHelper.IsNullString(answers.get(index))) {
                    selected = Integer.valueOf(answers.get(index));
                    answer = answer +(char)(selected + 65) ;
                }
            }

            result = answer.replace(",", "");
        } else if (answers.isEmpty() && StringHelper.IsEmpty(quesInItem.getDisplayAnswer())) {
            result = "见试题解答内容";
        } else if (!answers.isEmpty()) {
            String answer = "";


            // Answers are joined with ';' and the trailing one is then cut: ["x","y"] gives "x;y".
            for (String ans : answers) {
                answer = answer + ans + ";";
            }

            if (!StringHelper.IsEmpty(answer)) {
                result = answer.substring(0, answer.length() - 1);
            }
        } else {
            // Reached when the answer list is empty but a display answer exists, so the display
            // answer is shown as-is.
            result = quesInItem.getDisplayAnswer();
        }

        return result;
    }
    /**
     * Each point becomes a span followed by ';', including the last. The span is a clickable
     * underlined link only when PJHC(subject) is above 1 and the subject's CName contains 数学, 物理,
     * 化学 or 生物. Otherwise it is a plain span.
     */
    private String getShowPoints(DetailsToPointBean.DataBean.ItemsBean.QuesBean quesInItem) {
        List<DetailsToPointBean.DataBean.ItemsBean.QuesBean.PointVosBean> pointVos = quesInItem.getPointVos();
        String result = "";
        if (pointVos == null) {
            return "";
        }
        for (DetailsToPointBean.DataBean.ItemsBean.QuesBean.PointVosBean pVo : pointVos) {
            if (pVo == null) {
                continue;
            }
            String pointHtml = "";
            pointHtml = pointHtml + (SubjectBase.PJHC(quesInItem.getSubject()) > 1 && (SubjectBase.GetSubject(quesInItem.getSubject()).CName.contains("数学") || SubjectBase.GetSubject(quesInItem.getSubject()).CName.contains("物理") || SubjectBase.GetSubject(quesInItem.getSubject()).CName.contains("化学") || SubjectBase.GetSubject(quesInItem.getSubject()).CName.contains("生物")) ? "<span style='text-decoration:underline; color:#007fe9;' onclick=\"showPointVideo({#pointInfo})\">" : "<span>");

            pointHtml = pointHtml + pVo.getName() + "</span>";
            // The placeholder becomes quoted arguments. Id 12 and name X give
            // showPointVideo('12','X').
            pointHtml = pointHtml.replace("{#pointInfo}", "'" + pVo.getPointId() + "','" + pVo.getName() + "'");
            result = result + pointHtml + ";";
        }
        return result;
    }

    /**
     * Called by the page. Unless this is the last question, it asks the host for the next
     * zero-based page before saving the answer.
     */
    @JavascriptInterface
    public void getUserAnswer(String answer, boolean isLastQues) {
        if(!isLastQues)mListener.setPage(position + 1);
        //答案回传
        String userAnswer = answer.replace("-1,","").replace("-1","");
        mViewModel.updateUserAnswer(position, userAnswer);
        Log.e("wzy_UserAnswer",userAnswer+"  ");
    }

    @JavascriptInterface
    public void showAnalysis() {
        ((PaperExamNewActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * LiveData.setValue must run on the main thread, hence the hop. The click is ignored when the
     * host is not PaperExamNewActivity.
     */
    @JavascriptInterface
    public void onQuizPutTagClick(int seq) {
        if (mContext instanceof PaperExamNewActivity) {
            UIThreadExecutor.runOnUiThread(() -> mViewModel.getClickIndexLiveData().setValue(seq));
        }
    }

    @JavascriptInterface
    public void onQuizPutTagJdClick(int seq) {
        if (mContext instanceof PaperExamNewActivity) {
            UIThreadExecutor.runOnUiThread(() ->
                    mViewModel.getOnQuizPutTagJdLiveData().setValue(seq));
        }
    }

    /**
     * Forwarded to the activity's coordinator on the UI thread. A null coordinator ignores the
     * event.
     */
    @JavascriptInterface
    public void onAddArea(int seq) {
        if (mContext instanceof PaperExamNewActivity) {
            UIThreadExecutor.runOnUiThread(() -> {
                PaperExamNewAnswerPanelCoordinator pc =
                        ((PaperExamNewActivity) mContext).getAnswerPanelCoordinator();
                if (pc != null) pc.onAddArea(seq);
            });
        }
    }

    @JavascriptInterface
    public void onRemoveArea(int seq) {
        if (mContext instanceof PaperExamNewActivity) {
            UIThreadExecutor.runOnUiThread(() -> {
                PaperExamNewAnswerPanelCoordinator pc =
                        ((PaperExamNewActivity) mContext).getAnswerPanelCoordinator();
                if (pc != null) pc.onRemoveArea(seq);
            });
        }
    }

    /**
     * Stores the seq first, so if the page is not ready yet it is sent later by the flush that
     * follows JD tag setup in onPageFinished.
     */
    public void setActiveQuizPutTagJd(int seq) {
        pendingActiveJdSeq = seq;
        flushPendingActiveQuizPutTagJd();
    }

    private void flushPendingActiveQuizPutTagJd() {
        UIThreadExecutor.runOnUiThread(() -> {
            if (binding == null || getActivity() == null || !isH5Ready) {
                return;
            }
            Integer seq = pendingActiveJdSeq;
            if (seq == null) {
                return;
            }
            // The typeof guard turns the call into a no-op on pages that do not define the
            // function.
            String js = "typeof setActiveQuizPutTagJd==='function'&&setActiveQuizPutTagJd(" + seq + ");";
            binding.wvQues.evaluateJavascript(js, null);
        });
    }

    public void setBlankValue(int seq, String name) {
        setBlankValue(seq, name, null);
    }

    /**
     * Seq values of 0 or less are ignored. A second call for the same seq before a flush replaces
     * the first.
     */
    public void setBlankValue(int seq, String name, String images) {
        if (seq <= 0) {
            return;
        }
        // Locked because setters may run on any thread while the flush reads the map on the UI
        // thread.
        synchronized (pendingBlankValues) {
            pendingBlankValues.put(seq, new BlankEcho(name != null ? name : "", images));
        }
        flushPendingBlankValues();
    }

    /**
     * 在UI线程执行，避免 WebView 未 attach / 生命周期阶段导致 evaluateJavascript 崩溃
     */
    private void flushPendingBlankValues() {
        UIThreadExecutor.runOnUiThread(() -> {
            if (binding == null) {
                return;
            }
            Context ctx = getActivity();
            if (ctx == null) {
                return;
            }
            // When the page is not ready, entries stay in the map for the flush triggered from
            // onPageFinished.
            if (!isH5Ready) {
                return;
            }
            Map<Integer, BlankEcho> snapshot;
            synchronized (pendingBlankValues) {
                if (pendingBlankValues.isEmpty()) {
                    return;
                }
                // Copying and clearing under the lock means values added while the JS runs go to
                // the next flush instead of being lost.
                snapshot = new HashMap<>(pendingBlankValues);
                pendingBlankValues.clear();
            }
            List<Integer> seqs = new ArrayList<>(snapshot.keySet());
            // Sorted so blanks are written in ascending seq order.
            Collections.sort(seqs);
            for (Integer key : seqs) {
                int seq = key == null ? 0 : key;
                if (seq <= 0) {
                    continue;
                }
                BlankEcho echo = snapshot.get(key);
                String name = echo == null ? "" : echo.text;
                String images = echo == null ? null : echo.images;
                // The text first has its LaTeX backslashes repaired, and bare LaTeX fragments are
                // then wrapped, in that order.
                String displayContent = LaTeXUtil.wrapBareLatexFragments(
                        LaTeXUtil.repairJsonEatenLatexBackslashes(name));
                boolean blankText = StringHelper.IsNullString(displayContent)
                        || displayContent.trim().isEmpty();
                // The image path is used only when the text is blank and the images look like
                // URLs. For example, name "" with images ["a/b.png"] calls
                // setFillBlanksJdReport(seq,'',resolved). Any non-blank text takes the text path
                // and ignores the images.
                boolean jdImageOnly = blankText && hasValidBlankImages(images);

                String js;
                if (jdImageOnly) {
                    String safeImages = escapeForJs(resolveJdImagesForJs(images));
                    js = "javascript:typeof setFillBlanksJdReport==='function'&&setFillBlanksJdReport("
                            + seq + ",'','" + safeImages + "');";
                } else {
                    String safeContent = escapeForJs(displayContent != null ? displayContent : "");
                    js = "javascript:typeof setBlankValue==='function'&&setBlankValue("
                            + seq + ",'" + safeContent + "');";
                }
                binding.wvQues.evaluateJavascript(js, null);
            }
        });
    }

    /**
     * Prepares a value for a single-quoted JavaScript string. The backslash comes first, then the
     * quote, CR and LF: it's becomes it\'s.
     */
    private static String escapeForJs(String value) {
        if (value == null) {
            return "";
        }
        return value
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\r", "\\r")
                .replace("\n", "\\n");
    }

    private static boolean hasValidBlankImages(String urls) {
        if (StringHelper.IsNullString(urls)) {
            return false;
        }
        String trimmed = urls.trim();
        if ("[]".equals(trimmed) || "{}".equals(trimmed) || "null".equalsIgnoreCase(trimmed)) {
            return false;
        }
        for (String raw : trimmed.split(",")) {
            if (raw == null) {
                continue;
            }
            String url = raw.trim().replace("\"", "").replace("[", "").replace("]", "");
            if (StringHelper.IsNullString(url) || "null".equalsIgnoreCase(url)) {
                continue;
            }
            String lower = url.toLowerCase();
            if (lower.contains("http") || lower.startsWith("file://")
                    || lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                    || lower.endsWith(".webp") || lower.contains("/")) {
                return true;
            }
        }
        return false;
    }

    private static String resolveJdImageUrlForJs(String raw) {
        if (StringHelper.IsNullString(raw)) {
            return "";
        }
        String url = raw.trim().replace(",", "");
        if (url.contains("http")) {
            return url;
        }
        if (FileUtil.fileIsExists(url)) {
            if (!url.startsWith("file://")) {
                return "file://" + url;
            }
            return url;
        }
        return HuaweiObsUploader.getImageBaseUrl(url);
    }

    /**
     * Splits and strips items the same way as hasValidBlankImages, resolves each one, drops empty
     * results and rejoins the rest with commas.
     */
    private static String resolveJdImagesForJs(String images) {
        if (StringHelper.IsNullString(images)) {
            return "";
        }
        String[] parts = images.split(",");
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part == null) {
                continue;
            }
            String url = part.trim().replace("\"", "").replace("[", "").replace("]", "");
            if (StringHelper.IsNullString(url) || "null".equalsIgnoreCase(url)) {
                continue;
            }
            String resolved = resolveJdImageUrlForJs(url);
            if (StringHelper.IsNullString(resolved)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(resolved);
        }
        return sb.toString();
    }

    /**
     * 题干优先用 smallContent，为空时用 content。
     */
    private static String resolveQuestionContent(DetailsToPointBean.DataBean.ItemsBean.QuesBean quesInItem) {
        // A null question yields "", which the tag checks treat as having no tags.
        if (quesInItem == null) {
            return "";
        }
        return StringHelper.IsNullString(quesInItem.getSmallContent())
                ? quesInItem.getContent()
                : quesInItem.getSmallContent();
    }

    private static boolean containsQuizPutTagJd(String content) {
        return !StringHelper.IsNullString(content) && content.contains("quizPutTag_jd");
    }

    /** content 中是否存在隐藏类 */
    public static boolean contentHasHideClass(String content) {
        return PaperExamNewSessionViewModel.contentHasHideClass(content);
    }

    /**
     * Dropped, not buffered, when the view is gone or the page is not ready.
     */
    public void showAddAreaIcons() {
        UIThreadExecutor.runOnUiThread(() -> {
            if (binding == null || getActivity() == null || !isH5Ready) {
                return;
            }
            String js = "typeof showAddAreaIcons==='function'&&showAddAreaIcons();";
            binding.wvQues.evaluateJavascript(js, null);
        });
    }

    public void syncHideBlankHasShow(String json) {
        UIThreadExecutor.runOnUiThread(() -> {
            if (binding == null || getActivity() == null || !isH5Ready) {
                return;
            }
            // Null becomes an empty JSON array, and the text is escaped for a single-quoted JS
            // argument. The call is dropped if the page is not ready.
            String safe = escapeForJs(json != null ? json : "[]");
            String js = "typeof syncHideBlankHasShow==='function'&&syncHideBlankHasShow('" + safe + "');";
            binding.wvQues.evaluateJavascript(js, null);
        });
    }

    private static boolean containsQuizPutTagTk(String content) {
        return !StringHelper.IsNullString(content) && content.contains("quizPutTag_tk");
    }

    /**
     * Only binding is checked, because it runs from onPageFinished just after readiness is set.
     * Any quizPutTag substring, including the _jd form, triggers initQuizPutTags.
     */
    private void initQuizPutTagsIfNeeded() {
        if (binding == null) return;
        DetailsToPointBean.DataBean.ItemsBean.QuesBean q = getCurrentQues();
        String content = resolveQuestionContent(q);
        boolean hasTk = containsQuizPutTagTk(content) || (content != null && content.contains("quizPutTag"));
        if (!hasTk) {
            return;
        }
        binding.wvQues.evaluateJavascript(
                "typeof initQuizPutTags==='function'&&initQuizPutTags();", null);
    }

    /**
     * On pages with JD tags, flushing waits for the init callback, so hide state, blank values and
     * the active tag are applied to tags that are already set up. Other pages flush at once.
     */
    private void initQuizPutTagJdIfNeeded() {
        if (binding == null) return;
        DetailsToPointBean.DataBean.ItemsBean.QuesBean q = getCurrentQues();
        String content = resolveQuestionContent(q);
        if (!containsQuizPutTagJd(content)) {
            flushPendingBlankValues();
            flushPendingActiveQuizPutTagJd();
            return;
        }
        binding.wvQues.evaluateJavascript(
                "typeof initQuizPutTagJd==='function'&&initQuizPutTagJd();",
                result -> {
                    syncHideBlankHasShowFromCurrentItem();
                    flushPendingBlankValues();
                    flushPendingActiveQuizPutTagJd();
                });
    }

    /** 从已加载的 childQuesJson 同步子题展示状态 */
    private void syncHideBlankHasShowFromCurrentItem() {
        if (mViewModel == null) {
            return;
        }
        DetailsToPointBean.DataBean.ItemsBean item = mViewModel.getItem(position);
        if (item == null || item.getChildQuesJson() == null) {
            syncHideBlankHasShow("[]");
            return;
        }
        JSONArray arr = new JSONArray();
        try {
            for (InputAnswerBean c : item.getChildQuesJson()) {
                if (c == null || c.getSeq() <= 0) {
                    continue;
                }
                JSONObject o = new JSONObject();
                o.put("seq", c.getSeq());
                o.put("hasShow", c.getHasShow() != null ? c.getHasShow() : 1);
                arr.put(o);
            }
        } catch (JSONException ignored) {
        }
        syncHideBlankHasShow(arr.toString());
    }
    @Override
    public void onDetach() {
        // Clearing readiness and both buffers means queued values are never replayed into a view
        // created later.
        super.onDetach();
        mListener = null;
        isH5Ready = false;
        pendingActiveJdSeq = null;
        synchronized (pendingBlankValues) {
            pendingBlankValues.clear();
        }
    }

    @Override
    protected void refresh() {

    }

    /**
     * Implemented by the host activity. setPage receives the zero-based index of the next
     * question.
     */
    public interface onSetPageListener{
        public void setPage(int page);
    }
}
