/*
 * Renders one exam question in a WebView as HTML built from template token lists held by the
 * application, and connects the page's JavaScript to the host activity. init parses the parceled
 * question JSON into a TrainQues and fills the Exam template. showAnswer later rebuilds the page
 * from the ExamReport template, adding correct answers and right/wrong marks. Page callbacks store
 * the user's answer in paperExamHelper, move the pager through onSetPageListener, fetch missing
 * explanations on a worker thread, and post tapped tag indices to an activity-scoped view model.
 * Blank values sent before a page finishes loading are queued and replayed once onPageFinished
 * sets isH5Ready.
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
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.QuesBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.ui.train.util.PaperExamHelper;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamViewModel;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.KeyValue;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PaperExamFragment extends BaseFragment {

    /**
     * Host activity, assigned in onAttach and set to null in onDetach, so getUserAnswer only works
     * while the fragment is attached.
     */
    private onSetPageListener mListener;
    private WebView webView;
    private String userID = "";
    private PaperExamHelper paperExamHelper;
    private PaperExamViewModel mViewModel;
    /**
     * Zero-based index of this question in the paper. The stem is numbered position + 1, and
     * getUserAnswer requests page position + 1.
     */
    private int position;
    private int Subject;//学科
    private int TotalCount;
    private int type;

    /**
     * Question parsed in init. showQuesMethod fills its explanation fields in place, and
     * showAnswer renders it again from these fields.
     */
    private TrainQues current_ques;
    /**
     * Set from QT_Is_Choice in init. getUserAnswer uses it to decide whether -1 placeholders are
     * stripped.
     */
    private boolean isChoice;
    /**
     * Set while the #Choice token is filled. It is true only for a choice question with more than
     * one correct answer.
     */
    private boolean isChoose;
    private Context context;
    /**
     * False while a page load is in flight. Both loadHtml calls reset it and onPageFinished sets
     * it, so blank values are only injected into a finished page.
     */
    private boolean isH5Ready = false;
    /**
     * Maps blank index to payload until the page can take them. It is guarded by its own lock
     * because setBlankValue can arrive on any thread, while flushes run on the UI thread.
     */
    private final Map<Integer, String> pendingBlankValues = new HashMap<>();

    public interface onSetPageListener {
        void setPage(int page);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        Log.e("zjq_data", "fragmentonAttach");
        if (context instanceof onSetPageListener) {
            mListener = (onSetPageListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement onSetPageListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseView = inflater.inflate(R.layout.exam_fragment, container, false);
        this.baseView = baseView;
        // Scoped to the activity, so every question fragment in the same activity gets the same
        // view model instance.
        mViewModel = new ViewModelProvider(requireActivity()).get(PaperExamViewModel.class);
        userID = getArguments().getString("userID");
        paperExamHelper = getArguments().getParcelable("PaperQues");
        position = getArguments().getInt("position");
        Subject = getArguments().getInt("Subject");
        TotalCount = getArguments().getInt("TotalCount");
        type = getArguments().getInt("type");
        paperExamHelpers = getArguments().getParcelableArrayList("PaperQuesList");

        init();
        return baseView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("zjq_data", "fragmentonCreate");
    }

    /**
     * Question type copied from the parsed question in init; it holds 1 until then or if parsing
     * fails.
     */
    private int cate = 1;//题型
    private int pi = 1;
    private int pc = 1;
    private ArrayList<PaperExamHelper> paperExamHelpers = new ArrayList<>();

    /**
     * Walks the Exam template token by token. Tokens without a leading # are copied, and known #
     * tokens are replaced with question data. A # token that matches none of the cases appends
     * nothing. Any exception is only printed, which leaves the WebView without a page.
     */
    private void init() {
        Log.e("zjq_data", "fragmentinit");
        webView = baseView.findViewById(R.id.wv_ques);
        initWebView(webView, context);
        // The client is installed before any load so onPageFinished can mark the page ready and
        // replay queued blank values.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isH5Ready = true;
                flushPendingBlankValues();
            }
        });
        try {
            JSONObject model = new JSONObject(paperExamHelper.getData());
            StringBuilder builder = new StringBuilder(4096);
            // 题目
            TrainQues ques = (type == 99) ? TrainQues.creatHomeWorkQuesFromJson(model) : TrainQues.creatFromJson(model);
            current_ques = ques;
            cate = ques.Cate;
            if (ques.QT_Is_Choice()) {
                isChoice = true;
            } else {
                isChoice = false;
            }
            // -------------------加载目标文件样式 begin
            for (String item : LauncherApplication.getInstance().htmlayout.Exam) {
                if (!item.startsWith("#")) {
                    builder.append(item);
                    continue;
                }
                if (item.equals("#题干")) {
                    // One-based numbering, with smallContent preferred unless it is a null string.
                    // For example, position 2 with smallContent "x" appends "3. x".
                    builder.append((position + 1) + ". " + (StringHelper.IsNullString(ques.smallContent) ? ques.Content : ques.smallContent));
                    continue;
                }
                if (item.equals("#Choice")) {
                    if (ques.QT_Is_Choice()) {
                        // More than one correct answer writes "true" into the page. For example,
                        // answers ["0","2"] mark the question as multi-select.
                        if (ques.Answers.size() > 1) {
                            builder.append("true");
                            isChoose = true;
                        } else {
                            builder.append("false");
                            isChoose = false;
                        }
                    } else {
                        builder.append("false");
                        isChoose = false;
                    }
                    continue;
                }
                if (item.equals("#正确答案")) {
                    builder.append(getShowAnswers(ques));
                    continue;
                }
                if (item.equals("#知识点")) {
                    builder.append(getShowPoints(ques));
                    continue;
                }
                if (item.equals("#分析")) {
                    builder.append(ques.Analyse);
                    continue;
                }
                if (item.equals("#解答")) {
                    builder.append(ques.Method);
                    continue;
                }
                if (item.equals("#点评")) {
                    builder.append(ques.Discuss);
                }
            }
            // Reset right before loading so a flush arriving during the load waits for
            // onPageFinished.
            isH5Ready = false;
            loadHtml(webView, builder.toString(), true);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    public int getPicPage() {
        return pic_page;
    }

    public int getCurrentCate() {
        return cate;
    }

    private int pic_page = 1;

    /**
     * Replaces the question page with the report page built by loadQuesHtml from current_ques.
     */
    public void showAnswer() {
        loadQuesHtml(current_ques);
    }

    @JavascriptInterface
    public void showQuesMethod() {
        if (current_ques == null) {
            return;
        }
        if (StringHelper.IsNullString(current_ques.Method)) {
            if (ClickUtils.isMultiClickClick(mContext)) {
                LogUtil.e(position + " =====》 获取解析");
                Loading("请稍候", R.drawable.icon_loading_load, true, false, context);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The detail call runs on this worker thread, and its reply is parsed as
                        // MessageBean<QuesBean>.
                        String resultStr = JyeooNative.JieLingQuesDetail(Helper.token, current_ques.ID, context);
                        try {
                            MessageBean<QuesBean> messageBean = GsonUtils.fromJson(
                                    resultStr,
                                    new TypeToken<MessageBean<QuesBean>>() {
                                    }.getType()
                            );
                            // Only code 200 with data updates the question. Options keeps its old
                            // value when the reply has none, while the other five fields are
                            // overwritten with whatever the reply holds.
                            if (messageBean.getCode() == 200 && messageBean.getData() != null) {
                                QuesBean dataBean = messageBean.getData();
                                current_ques.Content = dataBean.getContent();
                                if (dataBean.getOptions() != null) {
                                    current_ques.Options = dataBean.getOptions();
                                }
                                current_ques.Analyse = dataBean.getAnalyse();
                                current_ques.Method = dataBean.getMethod();
                                current_ques.Discuss = dataBean.getDiscuss();
                                current_ques.Answers = dataBean.getAnswers();
                                // loadQuesMethodHtml posts its own work to the UI thread, so it
                                // can be called from this worker.
                                loadQuesMethodHtml();
                            } else {
                                AlertSingle(context, "", messageBean.getMsg(), "", "确定", false, 0, true, true, new IActionListener<Dialog>() {
                                    @Override
                                    public void doAction(View v, Dialog o, Object param) {
                                        o.dismiss();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse or access failure only shows a toast. LoadingDismiss below
                            // still runs on every path, because the exception is caught here.
                            ShowToast("网络异常");
                        }
                        LoadingDismiss();
                    }
                }).start();
            }
        } else {
            loadQuesMethodHtml();
        }
    }

    /**
     * Calls the page function setMethod with analysis, method and discussion, each passed as a
     * backtick template literal. The WebView is only touched inside the UI-thread runnable.
     */
    private void loadQuesMethodHtml() {
        UIThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String js = String.format(
                        "javascript:setMethod(`%s`,`%s`,`%s`)",
                        getSafeString(current_ques.Analyse),    // 安全处理
                        getSafeString(current_ques.Method),
                        getSafeString(current_ques.Discuss)
                );
                webView.loadUrl(js);
            }
        });
    }

    /**
     * Escapes text for a backtick template literal. Backslashes go first so later escapes are not
     * doubled, and $ is escaped so ${ is not interpolated. For example, a`b$c becomes a\`b\$c, and
     * null or empty input gives "".
     */
    private String getSafeString(String input) {
        if (TextUtils.isEmpty(input)) return "";
        return input.replace("\\", "\\\\")
                .replace("`", "\\`")
                .replace("$", "\\$");
    }

    /**
     * For choice questions, each answer is a zero-based option index turned into a letter by
     * adding 65, so ["0","2"] gives "AC". For other questions: no answers and an empty
     * DisplayAnswer give fixed placeholder text, a non-empty list is joined with ";", and
     * otherwise DisplayAnswer is used.
     */
    private String getShowAnswers(TrainQues ques) {
        String result = "";
        if (ques.QT_Is_Choice()) {
            String answerLetters = "";
            for (int i = 0; i < ques.Answers.size(); i++) {
                if (!StringHelper.IsNullString(ques.Answers.get(i))) {
                    answerLetters += (char) (Integer.valueOf(ques.Answers.get(i)) + 65);
                }
            }
            result = answerLetters.replace(",", "");
        } else if (ques.Answers.size() == 0 && StringHelper.IsEmpty(ques.DisplayAnswer)) {
            result = "见试题解答内容";
        } else if (ques.Answers.size() > 0) {
            String answers = "";
            for (String item : ques.Answers) {
                answers += item + ";";
            }
            if (!StringHelper.IsEmpty(answers)) {
                // Drops the trailing separator, so ["x","y"] builds "x;y;" and returns "x;y".
                result = answers.substring(0, answers.length() - 1);
            }
        } else {
            result = ques.DisplayAnswer;
        }
        return result;
    }

    /**
     * Each knowledge point becomes a span followed by ";". When PJHC for the subject is above 1
     * and the subject name contains the Chinese name of math, physics, chemistry or biology, the
     * span is styled as a link that calls showPointVideo('key','value').
     */
    private String getShowPoints(TrainQues ques) {
        String result = "";
        for (KeyValue item : ques.points) {
            String pointHtml = (SubjectBase.PJHC(ques.Subject) > 1 && (SubjectBase.GetSubject(ques.Subject).CName.contains("数学") || SubjectBase.GetSubject(ques.Subject).CName.contains("物理") || SubjectBase.GetSubject(ques.Subject).CName.contains("化学") || SubjectBase.GetSubject(ques.Subject).CName.contains("生物"))) ? "<span style='text-decoration:underline; color:#007fe9;' onclick=\"showPointVideo({#pointInfo})\">" : "<span>";
            pointHtml += item.Value + "</span>";
            // Only the link variant contains the placeholder, so the plain span is unchanged by
            // this replace.
            pointHtml = pointHtml.replace("{#pointInfo}", "'" + item.Key + "','" + item.Value + "'");
            result += (pointHtml + ";");
        }
        return result;
    }

    @JavascriptInterface
    public void getUserAnswer(String user_answers, boolean isOevrAll) {
        if (!isOevrAll) {
            mListener.setPage(position + 1);
        }

        //保存用户答案
        if (isChoice && user_answers.contains("-1,")) {
            user_answers = user_answers.replace("-1,", "");
        }

        if (isChoice && user_answers.contains("-1")) {
            user_answers = user_answers.replace("-1", "");
        }

        paperExamHelper.setUserAnswer(user_answers);
        Log.e("wzy_UserAnswer", user_answers + "  ");
    }

    @JavascriptInterface
    public void showAnalysis() {
        ((PaperExamActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @JavascriptInterface
    public void onQuizPutTagClick(int position) {
        if (mContext instanceof PaperExamActivity) {
            UIThreadExecutor.runOnUiThread(() -> mViewModel.clickIndexLiveData.setValue(position));
        }
    }

    /**
     * Indices must be positive, and a null payload is stored as an empty string. A newer value for
     * an index replaces one that is still pending, and a flush is attempted right away.
     */
    public void setBlankValue(int index, String payload) {
        if (index <= 0) {
            return;
        }
        synchronized (pendingBlankValues) {
            pendingBlankValues.put(index, payload == null ? "" : payload);
        }
        flushPendingBlankValues();
    }

    /**
     * Returns with the queue intact while there is no view, no activity, or no finished page.
     * Otherwise it copies and clears the queue under the lock, so values added afterwards wait for
     * the next flush. Values are sent in ascending index order, and the typeof guard makes the
     * call do nothing on a page without setBlankValue.
     */
    private void flushPendingBlankValues() {
        UIThreadExecutor.runOnUiThread(() -> {
            if (webView == null) return;
            if (getActivity() == null) return;
            if (!isH5Ready) return;

            Map<Integer, String> snapshot;
            synchronized (pendingBlankValues) {
                if (pendingBlankValues.isEmpty()) return;
                snapshot = new HashMap<>(pendingBlankValues);
                pendingBlankValues.clear();
            }

            List<Integer> keys = new ArrayList<>(snapshot.keySet());
            Collections.sort(keys);
            for (Integer key : keys) {
                int index = key == null ? 0 : key;
                if (index <= 0) continue;
                String payload = snapshot.get(key);
                if (payload == null) payload = "";
                // For example, index 2 with payload it's produces setBlankValue(2,'it\'s').
                String script = "javascript:typeof setBlankValue==='function'&&setBlankValue("
                        + index + ",'" + escapeForJs(payload) + "');";
                webView.evaluateJavascript(script, null);
            }
        });
    }

    /**
     * Escapes text for a single-quoted JavaScript string: backslash first so added escapes are not
     * doubled, then the quote, carriage return and newline.
     */
    private static String escapeForJs(String s) {
        if (s == null) return "";
        return s.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\r", "\\r")
                .replace("\n", "\\n");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        isH5Ready = false;
        synchronized (pendingBlankValues) {
            pendingBlankValues.clear();
        }
    }

    /**
     * Boxed copy of isChoose, which is set while the question page is built.
     */
    public Boolean getIsChoose() {
        return isChoose;
    }

    public Boolean getIsChoice() {
        return isChoice;
    }

    /**
     * Builds the report page from ExamReport. Each token first goes through the content chain, and
     * then the choice or non-choice verdict block runs for every token. The verdict block appends
     * text only for #CorrectClass, #判断对错 and #判断对错Class.
     */
    private void loadQuesHtml(TrainQues ques) {
        StringBuilder builder = new StringBuilder(4096);
        for (String item : LauncherApplication.getInstance().htmlayout.ExamReport) {
            if (!item.startsWith("#")) {
                builder.append(item);
            } else if (item.equals("#cateType")) {
                builder.append(ques.cateType);
            } else if (item.equals("#题干")) {
                Log.d("wzy", "Content: " + ques.Content);
                // Numbers by ques.seq instead of position and strips <br> tags from the stem.
                builder.append(ques.seq + ". " + ques.Content.replace("<br>", ""));
            } else if (item.equals("#选择题") && ques.QT_Is_Choice()) {
                builder.append("<div class='pt2'>");
                builder.append(HtmlBuilder.OptionsHtml(ques.Options, null, true));
                builder.append("</div>");
            } else if (item.equals("#正确答案")) {
                if (ques.QT_Is_Choice()) {
                    String answerLetters = "";
                    for (int i = 0; i < ques.Answers.size(); i++) {
                        // Empty entries and entries containing Chinese text are skipped.
                        if (StringHelper.IsNullString(ques.Answers.get(i)) || StringHelper.isContainChinese(ques.Answers.get(i))) {
                            continue;
                        }
                        // Same index-to-letter step as getShowAnswers; for example, "1" becomes
                        // 'B'.
                        answerLetters += (char) (Integer.valueOf(ques.Answers.get(i)) + 65);
                    }
                    answerLetters = answerLetters.replace(",", "");
                    builder.append(answerLetters);
                } else if (ques.Answers.size() == 0 && StringHelper.IsEmpty(ques.DisplayAnswer)) {
                    builder.append("见试题解答内容");
                } else if (ques.Answers.size() > 0) {
                    String answers = "";
                    for (String answer : ques.Answers) {
                        answers += answer + ";";
                    }
                    if (!StringHelper.IsEmpty(answers)) {
                        builder.append(answers.substring(0, answers.length() - 1));
                    }
                } else {
                    builder.append(ques.DisplayAnswer);
                }
            } else if (item.equals("#知识点")) {
                for (KeyValue point_item : ques.points) {
                    builder.append((((SubjectBase.PJHC(ques.Subject) > 1 && (SubjectBase.GetSubject(ques.Subject).CName.contains("数学") || SubjectBase.GetSubject(ques.Subject).CName.contains("物理") || SubjectBase.GetSubject(ques.Subject).CName.contains("化学") || SubjectBase.GetSubject(ques.Subject).CName.contains("生物"))) ? "<span style='text-decoration:underline; color:#007fe9;' onclick=\"showPointVideo({#pointInfo})\">" : "<span>") + point_item.Value + "</span>").replace("{#pointInfo}", "'" + point_item.Key + "','" + point_item.Value + "'") + ";");
                }
            } else if (item.equals("#分析")) {
                builder.append(ques.Analyse);
            } else if (item.equals("#解答")) {
                builder.append(ques.Method);
            } else if (item.equals("#点评")) {
                builder.append(ques.Discuss);
            } else if (item.equals("#Answers") && ques.QT_Is_Choice()) {
                // Joins the answer indices with commas, so ["0","2"] produces "0,2".
                String value = "";
                for (int i = 0; i < ques.Answers.size(); i++) {
                    if (StringHelper.IsNullString(ques.Answers.get(i)) || StringHelper.isContainChinese(ques.Answers.get(i))) {
                        continue;
                    }
                    int answerIndex = Integer.valueOf(ques.Answers.get(i));
                    if (i == ques.Answers.size() - 1) {
                        value = value + answerIndex;
                    } else {
                        value = value + answerIndex + ",";
                    }
                }
                builder.append(value);
            } else if (item.equals("#UserAnswers") && ques.QT_Is_Choice()) {
                // Writes the first stored user answer, or -1 when none is stored.
                if (ques.UswerAnswers.size() > 0 && StringHelper.IsNotEmpty(ques.UswerAnswers.get(0))) {
                    builder.append(ques.UswerAnswers.get(0));
                } else {
                    builder.append(-1);
                }
            } else if (item.equals("#Options") && ques.QT_Is_Choice()) {
                // Lists every option index. For example, 4 options build ",0,1,2,3", and
                // substring(1) turns that into "0,1,2,3".
                String value = "";
                for (int i = 0; i < ques.Options.size(); i++) {
                    value = value + "," + i;
                }
                builder.append(value.substring(1));
            }

            // A choice answer is judged by comparing letter strings. Correct ["0","2"] gives "AC",
            // and a user answer "0,2" also gives "AC", so it is right. Order matters: "2,0" gives
            // "CA" and counts as wrong.
            if (ques.QT_Is_Choice()) {// 选择题
                String correctClass = "";
                for (int k = 0; k < ques.Answers.size(); k++) {
                    // Empty answers and answers containing Chinese text are left out of the letter string.
                    if (StringHelper.IsNullString(ques.Answers.get(k)) || StringHelper.isContainChinese(ques.Answers.get(k))) {

                    } else {
                        correctClass = correctClass + ((char) (Integer.valueOf(ques.Answers.get(k)) + 65));
                    }

                }
                String Answer = "";
                if (ques.UswerAnswers.size() > 0 && StringHelper.IsNotEmpty(ques.UswerAnswers.get(0))) {
                    Answer = ques.UswerAnswers.get(0);
                    // Placeholders are removed before conversion, so "-1,1" becomes "1" and then
                    // "B".
                    if (Answer.contains("-1,")) {
                        Answer = Answer.replace("-1,", "");
                    }

                    if (Answer.contains("-1")) {
                        Answer = Answer.replace("-1", "");
                    }
                    String[] answerParts = Answer.split(",");
                    Answer = "";
                    for (String i : answerParts) {
                        Answer += ((char) (Integer.valueOf(i) + 65));
                    }
                }
                if (correctClass.equals(Answer)) {// 回答正确
                    if (item.equals("#CorrectClass")) {
                        builder.append("b_right");
                    } else if (item.equals("#判断对错")) {
                        builder.append("正确");
                    } else if (item.equals("#判断对错Class")) {
                        builder.append("result_error1");
                    }
                } else {// 回答错误
                    if (item.equals("#CorrectClass")) {
                        builder.append("b_error");
                    } else if (item.equals("#判断对错")) {
                        builder.append("错误");
                    } else if (item.equals("#判断对错Class")) {
                        builder.append("result_error");
                    }
                }
            } else {//非选择题
                // Non-choice questions use UserMark: 0 marks wrong, 1 right, 2 half right, and any
                // other value appends nothing.
                if (ques.UserMark == 0) {// 回答错误
                    if (item.equals("#CorrectClass")) {
                        builder.append("b_error");
                    } else if (item.equals("#判断对错")) {
                        builder.append("错误");
                    } else if (item.equals("#判断对错Class")) {
                        builder.append("result_error");
                    }
                } else if (ques.UserMark == 1) {// 回答正确
                    if (item.equals("#CorrectClass")) {
                        builder.append("b_right");
                    } else if (item.equals("#判断对错")) {
                        builder.append("正确");
                    } else if (item.equals("#判断对错Class")) {
                        builder.append("result_error1");
                    }
                } else if (ques.UserMark == 2) {
                    if (item.equals("#CorrectClass")) {
                        builder.append("b_half");
                    } else if (item.equals("#判断对错")) {
                        builder.append("半对");
                    } else if (item.equals("#判断对错Class")) {
                        builder.append("result_error");
                    }
                }
            }
        }
        // Same reset as in init, so queued blank values wait for this new page to finish loading.
        isH5Ready = false;
        loadHtml(webView, builder.toString(), true);
    }

    @Override
    protected void refresh() {
    }

}
