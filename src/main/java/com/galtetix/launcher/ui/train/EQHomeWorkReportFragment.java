/*
 * Builds one question's homework-report page in a WebView and keeps it in step with the per-blank
 * answer data that other code sends in. onCreateView takes the question for the "position"
 * argument from the host activity, and loadQuesHtml fills a token template and passes the result
 * to loadHtml. onPageFinished sets isH5Ready and flushes two queues: the pending write-area hide
 * state from syncHideBlankHasShow and the per-blank text, images and marks from setBlankValue.
 * Both queues send JavaScript from UI-thread runnables. They do nothing while the page is not
 * ready or the view is gone, so values sent early wait for the next flush. The page calls back
 * through the @JavascriptInterface methods to show the analysis, which is fetched when missing, or
 * to open a knowledge-point video.
 */
package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jyeoo.api.JyeooNative;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.bean.QuesBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.train.util.ExamQuesUtil;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.KeyValue;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EQHomeWorkReportFragment extends BaseFragment {
    /**
     * Set in onAttach. onCreateView casts it to ExamHomeWorkReportActivity, so the fragment only
     * works when hosted by that activity.
     */
    private Context context;
    private WebView webView;
    private ExamQuesUtil examQues;
    private TrainQues ques;
    private String subject;
    private String data = "";
    private String quesID = "";
    /**
     * Index from the "position" argument, used to fetch this page's question from the host
     * activity and to tag log lines.
     */
    private int position = 0;

    /**
     * Set only by onPageFinished and cleared by markH5NotReady. Both flush methods refuse to send
     * JavaScript while it is false, so calls that arrive before the page loads stay queued.
     */
    private boolean isH5Ready = false;
    /**
     * Holds only the latest hide-state JSON. A second sync before the page is ready overwrites the
     * first, and a flush sets it back to null once sent.
     */
    private String pendingHideBlankState;

    /**
     * One queued blank update. A null mark means the JavaScript call is built without its mark
     * argument, and images is only used when value has no visible text.
     */
    private static class BlankValue {
        final String value;
        final Integer mark;
        final String images;
        BlankValue(String value, Integer mark) {
            this(value, mark, null);
        }

        BlankValue(String value, Integer mark, String images) {
            this.value = value;
            this.mark = mark;
            this.images = images;
        }
    }

    /**
     * Keyed by blank index, so a newer value for the same blank replaces the queued one. Every
     * access is wrapped in synchronized because setBlankValue may be called off the UI thread
     * while the flush runs on it.
     */
    private final Map<Integer, BlankValue> pendingBlankValues = new HashMap<>();



    @Override
    protected void refresh() {
        return;
    }

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.exam_report_fragment, container, false);

        // getArguments() must carry "position" and "subject"; a fragment created without arguments
        // fails here.
        int index = getArguments().getInt("position");
        position = index;
        examQues = ((ExamHomeWorkReportActivity)context).getExamQues(index);
        subject = getArguments().getString("subject");

        // Clears readiness before init starts a new page load, so queued values wait for this
        // page's onPageFinished.
        markH5NotReady();
        init();

        return baseView;
    }


    @Override
    public void onDestroyView() {
        // Clearing the flag and nulling webView makes any flush runnable already posted to the UI
        // thread return without touching a destroyed view.
        markH5NotReady();
        webView = null;
        super.onDestroyView();
    }

    private void markH5NotReady() {
        isH5Ready = false;
    }

    private void init(){
        webView = baseView.findViewById(R.id.wv_ques);
        initWebView(webView,context);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // H5 初始化完成（onPageFinished 主线程回调）
                isH5Ready = true;
                flushPendingHideBlankHasShow();
                flushPendingBlankValues();
            }
        });
        // 加载网页界面
        if(examQues != null) {
            // When examQues is null no page is loaded, isH5Ready never becomes true, and
            // everything queued through the public setters stays pending.
            data = examQues.getData();
            ques = examQues.getQues();
            quesID = ques.ID;
            loadQuesHtml(ques);
        }
    }

    /**
     * Called from page script, which on Android runs outside the UI thread; that is why
     * loadQuesMethodHtml posts its work to the UI thread.
     */
    @JavascriptInterface
    public void showQuesMethod(){
        if(ques == null) {
            return;
        }
        // The text is pushed straight away only when both Content and Method are present.
        // Otherwise the detail is fetched from the network, but only when
        // ClickUtils.isMultiClickClick(mContext) returns true.
        if(!StringHelper.IsNullString(ques.Content) && !StringHelper.IsNullString(ques.Method)) {
            loadQuesMethodHtml();
            return;
        }else {
            if(ClickUtils.isMultiClickClick(mContext)) {
                LogUtil.e(position + " ====>获取解析");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Blocking network call with the shared Helper.token and this question's
                        // ID, run on its own thread so it stays off the UI thread.
                        String json = JyeooNative.JieLingQuesDetail(Helper.token,quesID,
                                context);
                        try {
                            MessageBean<QuesBean> result = GsonUtils.fromJson(json,
                                    new TypeToken<MessageBean<QuesBean>>(){}.getType());

                            // Fields are copied into ques only on code 200 with data, so a later
                            // call finds Content and Method filled and skips the fetch. Options
                            // are kept unless the reply carries a non-null list.
                            if(result.getCode() == 200 && result.getData() != null) {
                                QuesBean quesBean = result.getData();
                                ques.Content = quesBean.getContent();
                                if(quesBean.getOptions() != null) {
                                    ques.Options = quesBean.getOptions();
                                }
                                ques.Analyse = quesBean.getAnalyse();
                                ques.Method = quesBean.getMethod();
                                ques.Discuss = quesBean.getDiscuss();
                                ques.Answers = quesBean.getAnswers();
                                loadQuesMethodHtml();
                            }else {
                                AlertSingle(context,"",result.getMsg(),"","确定",false,0,
                                        true, true, new IActionListener<Dialog>() {
                                            @Override
                                            public void doAction(View view, Dialog data, Object sender) {
                                                data.dismiss();
                                            }
                                        });
                            }
                        }catch (Exception e) {
                            // Parse errors and a null result are only printed, leaving ques
                            // unchanged and the page without analysis.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    private void loadQuesMethodHtml() {
        UIThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView == null) {
                    return;
                }
                // The three texts go inside JavaScript template literals, which is why they pass
                // through getSafeString rather than escapeForJs.
                String method = "javascript:setMethod(`%s`,`%s`,`%s`)";
                String format = String.format(method,
                        getSafeString(ques.Analyse),
                        getSafeString(ques.Method),
                        getSafeString(ques.Discuss));
                webView.loadUrl(format);
            }
        });
    }

    /**
     * Returns an empty string for null or empty input. Backslashes are doubled first; reversing
     * the order would double the backslashes added for backticks too. For example, a`b$c becomes
     * a\`b\$c, so the text can neither close the literal nor start a ${} interpolation.
     */
    private String getSafeString(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }

        s = s.replace("\\", "\\\\");

        s = s.replace("`", "\\`");

        s = s.replace("$", "\\$");

        return s;
    }

    //加载题目解析
    private void loadQuesHtml(final TrainQues oQ){
        if(oQ == null) {
            return;
        }
        // Clears readiness before building the new page so that queued blank values wait for it to
        // finish loading.
        markH5NotReady();
        StringBuilder html = new StringBuilder(4096);
        // Each template token starting with # is swapped for question data, and any other token is
        // copied verbatim. After every token the correctness block below runs, but it appends only
        // for #CorrectClass, #判断对错 and #判断对错Class.
        for (String token : LauncherApplication.getInstance().htmlayout.ExamReport) {
            if (token.startsWith("#")) {
                if (token.equals("#qID")) {
                    html.append(quesID);
                } else if (token.equals("#cateType")) {
                    html.append(ques.cateType);
                } else if (token.equals("#题干")) {
                    Log.d("wzy" , "Content: " + ques.Content);
                    html.append(ques.seq).append(". ").append(
                            StringHelper.Null2Empty(ques.Content).replace("<br>",""));
                } else if (token.equals("#选择题") && ques.QT_Is_Choice()) {
                    // 选择题标记本身不输出内容
                } else if (token.equals("#正确答案")) {
                    // For choice questions, each non-empty answer index becomes a letter by adding
                    // 65: ["0","2"] gives "AC".
                    if (ques.QT_Is_Choice()) {
                        StringBuilder sbQAns = new StringBuilder();
                        for (int i = 0; i < ques.Answers.size(); i++) {
                            if(!StringHelper.IsNullString(ques.Answers.get(i))) {
                                int as = Integer.parseInt(ques.Answers.get(i));
                                sbQAns.append((char) (65 + as));
                            }
                        }
                        html.append(sbQAns.toString().replace(",",""));
                    } else {
                        // For non-choice questions with no answers, DisplayAnswer is shown, or the
                        // fixed fallback text if it is empty. Otherwise the answers are joined
                        // with ";" and the trailing separator is cut: ["x","y"] gives "x;y".
                        if (ques.Answers.size() == 0) {
                            if(StringHelper.IsEmpty(ques.DisplayAnswer)){
                                html.append("见试题解答内容");
                            } else {
                                html.append(ques.DisplayAnswer);
                            }
                        } else if(ques.Answers.size() >0) {
                            String s = "";
                            Iterator<String> iterator = ques.Answers.iterator();
                            while (iterator.hasNext()) {
                                s = s + iterator.next() + ";";
                            }
                            if (!StringHelper.IsEmpty(s)) {
                                html.append(s.substring(0,s.length() -1));
                            }
                        } else {
                            html.append(ques.DisplayAnswer);
                        }
                    }

                } else if (token.equals("#知识点")) {
                    for (KeyValue value : ques.points) {
                        // A point becomes a clickable video item only when
                        // SubjectBase.PJHC(ques.Subject) is above 1 and the subject's CName
                        // contains one of the four listed subject words. Otherwise the point name
                        // is HTML-encoded and followed by ";".
                        if(SubjectBase.PJHC(ques.Subject) > 1 &&
                                (SubjectBase.GetSubject(ques.Subject).CName.contains("数学") ||
                                SubjectBase.GetSubject(ques.Subject).CName.contains("物理") ||
                                SubjectBase.GetSubject(ques.Subject).CName.contains("化学") ||
                                SubjectBase.GetSubject(ques.Subject).CName.contains("生物")
                        )){
                            // The id and name are written as single-quoted JavaScript strings
                            // inside a double-quoted onclick attribute, so they are
                            // JavaScript-escaped and then HTML-encoded (see encodeJsArgForAttr).
                            html.append("<div class=\"video-item\" onclick=\"showPointVideo('")
                                    .append(encodeJsArgForAttr((String) value.Key)).append("','")
                                    .append(encodeJsArgForAttr((String) value.Value)).append("')\">")
                                    .append("<div class=\"play-icon\"></div>")
                                    .append("<div class=\"video-name\">")
                                    .append(encodeHtmlText((String) value.Value))
                                    .append("</div>")
                                    .append("</div>");
                        } else {
                            html.append(encodeHtmlText((String) value.Value)).append(";");
                        }
                    }
                } else if (token.equals("#分析")) {
                    // Analyse, Method and Discuss are inserted as raw HTML with no encoding.
                    html.append(ques.Analyse);
                } else if (token.equals("#解答")) {
                    html.append(ques.Method);
                } else if (token.equals("#点评")) {
                    html.append(ques.Discuss);
                } else if (token.equals("#Answers")) {
                    // Emits the numeric answer indices joined by commas, for example ["0","2"]
                    // gives "0,2".
                    if(ques.QT_Is_Choice()) {
                        StringBuilder a = new StringBuilder();
                        for(int i = 0 ;i < ques.Answers.size(); i++){
                            int  v = Integer.parseInt(ques.Answers.get(i));
                            if(i == ques.Answers.size() -1) {
                                a.append(v);
                            }else {
                                a.append(v).append(",");
                            }
                        }
                        html.append(a);
                    }
                } else if (token.equals("#UserAnswers")) {
                    if(ques.QT_Is_Choice()) {
                        try {
                            // Starts from "-1", which stays when every entry is null or empty, so
                            // "-1" is also written for an empty list. The first non-empty entry
                            // removes it. Numeric entries are then comma-joined, so ["1","3"]
                            // gives "1,3", while a non-numeric entry replaces everything gathered
                            // so far.
                            if(ques.UswerAnswers.size()>0) {
                                String s = "-1";
                                for(int i = 0;i < ques.UswerAnswers.size();i++){
                                    if(!StringHelper.IsNullString(ques.UswerAnswers.get(i))) {
                                        s = s.replace("-1","");
                                        if(StringHelper.isNumberStr(ques.UswerAnswers.get(i))){
                                            if(i == ques.UswerAnswers.size() - 1) {
                                                s += ques.UswerAnswers.get(i);
                                            } else {
                                                s += ques.UswerAnswers.get(i) + ",";
                                            }
                                        } else {
                                            s = ques.UswerAnswers.get(i);
                                        }
                                    }
                                }
                                html.append(s);
                            }else {
                                html.append(-1);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                            html.append(-1);
                        }
                    }
                }else if (token.equals("#Options")) {
                    if(ques.QT_Is_Choice()) {
                        StringBuilder sr = new StringBuilder();
                        // Emits the option indices, so four options give "0,1,2,3"; substring(1)
                        // drops the leading comma.
                        for(int i = 0 ;i < ques.Options.size(); i++){
                            sr.append(",").append(i);
                        }
                        html.append(new StringBuilder(sr.substring(1)));
                    }
                }
            } else {
                html.append(token);
            }

            // For choice questions, correctness compares answer letters with letters built from
            // the first user-answer entry after "-1" markers are removed. For example, Answers
            // ["0","2"] give "AC" and the user entry "0,2" gives "AC", so the result counts as
            // right.
            if(ques.QT_Is_Choice()) {
                StringBuilder sb = new StringBuilder();
                try {
                    for(int i =0; i < ques.Answers.size(); i ++) {
                        int  v = Integer.parseInt(ques.Answers.get(i));
                        sb.append((char) (65 + v));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                String sbUser = "";
                if(ques.UswerAnswers.size() > 0) {
                    String  sUserAnswers = ques.UswerAnswers.get(0);
                    if(StringHelper.IsNotEmpty(sUserAnswers)) {
                        // "-1," is removed before "-1" so that no stray comma is left, for example
                        // "-1,0,2" becomes "0,2".
                        sUserAnswers = sUserAnswers.replace("-1,","").replace("-1","");
                        String[] s = sUserAnswers.split(",");
                        try {
                            for(String v : s) {
                               sbUser += (char) (65 + Integer.parseInt(v));
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A parse failure in either loop leaves a shorter letter string, which then
                // usually fails to match and is shown as wrong.
                if(sb.toString().equals(sbUser)){
                    if (token.equals("#CorrectClass")) {
                        html.append("b_right");
                    } else if (token.equals("#判断对错")) {
                        html.append("正确");
                    } else if (token.equals("#判断对错Class")) {
                        html.append("result_error1");
                    }
                }else {
                    if (token.equals("#CorrectClass")) {
                        html.append("b_error");
                    } else if (token.equals("#判断对错")) {
                        html.append("错误");
                    } else if (token.equals("#判断对错Class")) {
                        html.append("result_error");
                    }
                }
            }else {
                // 非选择题按批改标记：0 错误，1 正确，2 半对
                if (ques.UserMark == 0) {
                    if (token.equals("#CorrectClass")) {
                        html.append("b_error");
                    } else if (token.equals("#判断对错")) {
                        html.append("错误");
                    } else if (token.equals("#判断对错Class")) {
                        html.append("result_error");
                    }
                } else if (ques.UserMark == 1) {
                    if (token.equals("#CorrectClass")) {
                        html.append("b_right");
                    } else if (token.equals("#判断对错")) {
                        html.append("正确");
                    } else if (token.equals("#判断对错Class")) {
                        html.append("result_error1");
                    }
                } else if (ques.UserMark == 2) {
                    if (token.equals("#CorrectClass")) {
                        html.append("b_half");
                    } else if (token.equals("#判断对错")) {
                        html.append("半对");
                    } else if (token.equals("#判断对错Class")) {
                        html.append("result_error");
                    }
                }
            }
        }
        loadHtml(webView,html.toString(),true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @JavascriptInterface
    public void ToPointPage(String id,String title) {

    }

    @JavascriptInterface
    public void showPointVideo(String id,String title){
        // Returns without opening anything whenever isFrsitRegist() is true.
        if(isFrsitRegist()) {
            return;
        }
        // Reads the question again from examQues; this local hides the ques field.
        TrainQues ques = examQues.getQues();
        List<PointListBean.DataBean> list = new ArrayList<>();
        for (KeyValue value : ques.points) {
            PointListBean.DataBean bean = new PointListBean.DataBean();
            bean.setId((String) value.Key);
            bean.setName((String) value.Value);
            list.add(bean);
        }
        // The point list is handed over through the DataPointListOfPointVideo singleton rather
        // than the intent, so it must be set before the activity opens.
        DataPointListOfPointVideo.getInstance().setData(list);
        // The subject Id comes from the fragment's "subject" argument, not from the question.
        XyPointVideoActivity.openActivity(context, "", id, 2, "",
                SubjectBase.GetSubject(subject).Id);
    }

    /**
     * 填空题：将书写区隐藏状态同步给 H5，页面未就绪时先暂存。
     * @param blankStateJson 隐藏状态 JSON，为 null 时按 "[]" 处理
     */
    public void syncHideBlankHasShow(String blankStateJson) {
        // Only the latest state is kept. If the page is not ready, the flush below returns, and
        // onPageFinished sends the stored value later.
        pendingHideBlankState = blankStateJson == null ? "[]" : blankStateJson;
        flushPendingHideBlankHasShow();
    }

    private void flushPendingHideBlankHasShow() {
        UIThreadExecutor.runOnUiThread(() -> {
            if (webView == null || getActivity() == null) {
                return;
            }
            if (!isH5Ready) {
                return;
            }
            // Takes and clears the value on the UI thread, so each stored state is sent at most
            // once. The script checks that the page defines syncHideBlankHasShow before calling
            // it.
            String json = pendingHideBlankState;
            if (json == null) {
                return;
            }
            pendingHideBlankState = null;
            String escaped = escapeForJs(json);
            webView.evaluateJavascript(
                    "typeof syncHideBlankHasShow==='function'&&syncHideBlankHasShow('"
                            + escaped + "');",
                    null
            );
        });
    }

    public void setBlankValue(int index, String value) {
        setBlankValue(index, value, null);
    }

    public void setBlankValue(int index, String value, Integer mark) {
        setBlankValue(index, value, mark, null);
    }

    public void setBlankValue(int index, String value, Integer mark, String images) {
        LogUtil.e("ggg----value:" + value + " images:" + images + " ready:" + isH5Ready);
        // Blank indexes start at 1; zero or negative values are dropped before queuing.
        if (index <= 0) {
            return;
        }
        synchronized (pendingBlankValues) {
            // Null text becomes "" so the flush always has a string to escape.
            pendingBlankValues.put(index, new BlankValue(value == null ? "" : value, mark, images));
        }
        flushPendingBlankValues();
    }

    /**
     * 在 WebView 就绪后，将文本、图片与批改标记统一推给 H5。
     */
    private void flushPendingBlankValues() {
        UIThreadExecutor.runOnUiThread(() -> {
            if (webView == null || getActivity() == null || !isH5Ready) {
                return;
            }
            // Copies and clears the queue under the lock, then sends JavaScript outside it, so
            // setBlankValue calls made during sending go into the next flush.
            Map<Integer, BlankValue> snapshot;
            synchronized (pendingBlankValues) {
                if (pendingBlankValues.isEmpty()) {
                    return;
                }
                snapshot = new HashMap<>(pendingBlankValues);
                pendingBlankValues.clear();
            }
            List<Integer> keys = new ArrayList<>(snapshot.keySet());
            // Blanks are sent in ascending index order.
            Collections.sort(keys);
            for (Integer key : keys) {
                int index = key == null ? 0 : key;
                if (index <= 0) {
                    continue;
                }
                BlankValue payload = snapshot.get(key);
                String value = payload == null ? "" : payload.value;
                Integer mark = payload == null ? null : payload.mark;
                String images = payload == null ? null : payload.images;
                String jsValue = escapeForJs(value == null ? "" : value);
                // Visible text takes precedence, and images are used only when the text is null or
                // whitespace. With text "  " and images ["a.png"], setFillBlanksJdReport is called
                // with an empty value and the resolved image list.
                boolean hasFillValue = !StringHelper.IsNullString(value) && !value.trim().isEmpty();
                boolean hasFillImage =
                        !hasFillValue && hasValidBlankImages(images);
                String jsImages = hasFillImage ? escapeForJs(resolveJdImagesForJs(images)) : "";
                String call;
                if (hasFillImage) {
                    // The mark goes in as a final numeric argument only when it is non-null. Each
                    // call is guarded by a check that the page defines the target function.
                    call = mark == null
                            ? "javascript:window.setFillBlanksJdReport&&window.setFillBlanksJdReport("
                            + index + ",'','" + jsImages + "');"
                            : "javascript:window.setFillBlanksJdReport&&window.setFillBlanksJdReport("
                            + index + ",'','" + jsImages + "'," + mark + ");";
                } else {
                    call = mark == null
                            ? "javascript:window.setBlankValue&&window.setBlankValue(" + index + ",'" + jsValue + "');"
                            : "javascript:window.setBlankValue&&window.setBlankValue(" + index + ",'" + jsValue + "'," + mark + ");";
                }
                LogUtil.e("ggg----flushBlank index:" + index + " hasText:" + hasFillValue
                        + " useJdImages:" + hasFillImage + " value:" + value + " images:" + images);
                webView.evaluateJavascript(
                        call,
                        null
                );
            }
        });
    }

    /**
     * Accepts a JSON-like array or a comma list. It returns true once any entry, with quotes and
     * brackets removed, looks like a URL, a file path or an image name. For example ["a.png"] is
     * true, while "abc", "[]" and "null" are false.
     */
    private static boolean hasValidBlankImages(String images) {
        if (StringHelper.IsNullString(images)) {
            return false;
        }
        String trimmed = images.trim();
        if ("[]".equals(trimmed) || "{}".equals(trimmed) || "null".equalsIgnoreCase(trimmed)) {
            return false;
        }
        for (String raw : trimmed.split(",")) {
            if (raw == null) {
                continue;
            }
            String item = raw.trim()
                    .replace("\"", "")
                    .replace("[", "")
                    .replace("]", "");
            if (StringHelper.IsNullString(item) || "null".equalsIgnoreCase(item)) {
                continue;
            }
            String lower = item.toLowerCase();
            if (lower.contains("http") || lower.startsWith("file://")
                    || lower.endsWith(".png") || lower.endsWith(".jpg")
                    || lower.endsWith(".jpeg") || lower.endsWith(".webp")
                    || lower.contains("/")) {
                return true;
            }
        }
        return false;
    }

    private static String encodeHtmlText(String raw) {
        return raw == null ? "" : TextUtils.htmlEncode(raw);
    }

    /**
     * JavaScript escaping is applied before HTML encoding because the browser decodes the
     * attribute first and then runs its content as script. A quote in the name thus stays escaped
     * when the onclick handler runs.
     */
    private static String encodeJsArgForAttr(String raw) {
        return TextUtils.htmlEncode(escapeForJs(raw));
    }

    /**
     * Escapes text for a single-quoted JavaScript string. Backslashes are doubled before quotes
     * and line breaks are escaped, so the added escapes are not doubled again.
     */
    private static String escapeForJs(String raw) {
        if (raw == null) {
            return "";
        }
        return raw.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\r", "\\r")
                .replace("\n", "\\n");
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
            return url.startsWith("file://") ? url : "file://" + url;
        }
        return HuaweiObsUploader.getImageBaseUrl(url);
    }

    private static String resolveJdImagesForJs(String images) {
        if (StringHelper.IsNullString(images)) {
            return "";
        }
        StringBuilder resolved = new StringBuilder();
        for (String raw : images.split(",")) {
            if (raw == null) {
                continue;
            }
            String item = raw.trim()
                    .replace("\"", "")
                    .replace("[", "")
                    .replace("]", "");
            if (StringHelper.IsNullString(item) || "null".equalsIgnoreCase(item)) {
                continue;
            }
            String url = resolveJdImageUrlForJs(item);
            if (StringHelper.IsNullString(url)) {
                continue;
            }
            if (resolved.length() > 0) {
                resolved.append(",");
            }
            resolved.append(url);
        }
        return resolved.toString();
    }
}
