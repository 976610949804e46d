/*
 * Shows one exam question in a WebView for grading and drives the page's JavaScript from Java. On
 * creation it reads a position and a parcelable helper from the arguments, resolves the question,
 * fills an HTML template line by line and loads it. When loading reaches 100 it pushes the answer
 * and knowledge-point text into the page. showQuesMethod, marked for page script, either renders
 * the stored analysis at once or fetches it on a worker thread, then posts the JavaScript call to
 * the UI thread. showAnswers and showPoint are shared state that setAnswer writes and the analysis
 * rendering reads, and the host context must implement onSetPageListener.
 */
package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jyeoo.api.JyeooNative;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.QuesBean;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.ui.train.util.ExamCorrectHelper;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.ui.train.widget.NonScrollableContainer;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.KeyValue;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;

import java.lang.reflect.Type;

public class ExamCorrectFragment extends BaseFragment {

    private ExamCorrectHelper examCorrectHelper;
    private WebView webView;
    private NonScrollableContainer nsc_webquesDetai;
    private LinearLayout ll_correct, ll_half_correct, ll_wrong, ll_answer_area, ll_detail;
    private TextView tv_up, tv_pre_detail, tv_next_detail, tv_write_paper_count, tv_answer_pre, tv_answer_next;
    private onSetPageListener mListener;
    /**
     * Index from the arguments, used to ask the host for the question when the helper has none,
     * and in log lines.
     */
    private int position = 0;
    private Context context;
    /**
     * Rebuilt on each setAnswer call; loadQuesMethodHtml reads it, so analysis rendered before any
     * setAnswer call sends an empty answer.
     */
    private String showAnswers = "";//答案
    private String showPoint = "";//知识点
    private TrainQues ques;//题
    /**
     * Recorded by setUserVisibleHint but only read for logging.
     */
    private boolean isVisibleToUser = false;
    /**
     * Answer-picture page, kept between 1 and 5 by the previous/next handlers before they ask the
     * activity to load that page.
     */
    int current_pic_page = 1;

    public ExamCorrectFragment() {
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement onSetPageListener, so
     * mListener is non-null afterwards.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof onSetPageListener)
            this.mListener = (onSetPageListener) context;
        else
            throw new RuntimeException(context.toString()
                    + " must implement onSetPageListener");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.exam_correct_fragment, container, false);
        position = getArguments().getInt("position");
        examCorrectHelper = getArguments().getParcelable("ExamQues");
        ques = resolveQues();
        initView();
        return baseView;
    }

    /**
     * Prefers the question already carried by the parcelled helper; otherwise asks the host by
     * position and stores the result back into the helper so later reads of the helper see it.
     * Returns null when neither source has one.
     */
    private TrainQues resolveQues() {
        TrainQues ques = examCorrectHelper != null ? examCorrectHelper.getQues() : null;
        if (ques == null && mListener != null) {
            ques = mListener.getCorrectQues(position);
            if (ques != null && examCorrectHelper != null) {
                examCorrectHelper.setQues(ques);
            }
        }
        return ques;
    }

    private void initView() {
        webView = baseView.findViewById(R.id.wv_ques);
        ll_correct = baseView.findViewById(R.id.ll_correct);
        ll_half_correct = baseView.findViewById(R.id.ll_half_correct);
        ll_wrong = baseView.findViewById(R.id.ll_wrong);
        ll_correct.setOnClickListener(onClickListener);
        ll_half_correct.setOnClickListener(onClickListener);
        ll_wrong.setOnClickListener(onClickListener);
        ll_answer_area = baseView.findViewById(R.id.ll_answer_area);
        ll_detail = baseView.findViewById(R.id.ll_detail);
        tv_up = baseView.findViewById(R.id.tv_up);
        tv_pre_detail = baseView.findViewById(R.id.tv_pre_detail);
        tv_next_detail = baseView.findViewById(R.id.tv_next_detail);
        tv_up.setText("上移");
        nsc_webquesDetai = baseView.findViewById(R.id.nsc_webquesDetai);
        tv_write_paper_count = baseView.findViewById(R.id.tv_write_paper_count);
        tv_answer_pre = baseView.findViewById(R.id.tv_answer_pre);
        tv_answer_next = baseView.findViewById(R.id.tv_answer_next);
        tv_answer_next.setOnClickListener(onClickListener);
        tv_answer_pre.setOnClickListener(onClickListener);
        // Starts the detail panel bottom-aligned, matching the "上移" label set above, because the
        // toggle below decides the current state from the label text.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_detail.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ll_detail.setLayoutParams(params);
        tv_up.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_detail.getLayoutParams();
                // The label text is the only record of the panel state: "上移" means bottom-aligned,
                // so clicking detaches it and switches to "下移", and the reverse.
                if (tv_up.getText().equals("上移")) {
                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    tv_up.setText("下移");
                    tv_up.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_move_down, 0, 0, 0);
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    tv_up.setText("上移");
                    tv_up.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_move_up, 0, 0, 0);
                }
                ll_detail.setLayoutParams(params);
            }
        });

        tv_pre_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nsc_webquesDetai.setTurnPage(0);
            }
        });
        tv_next_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nsc_webquesDetai.setTurnPage(1);
            }
        });

        initWebView(webView, context);
        // The WebView is set up before this check, so setAnswer and setDetailShow can still reach
        // it; a missing question only leaves the page without content.
        if (ques == null) {
            LogUtil.e("ExamCorrectFragment initView ques is null, position=" + position);
            return;
        }
        //试题内容
        StringBuilder sb = new StringBuilder(4096);
        // Choice questions are answered by option, so the written-answer area and its counter are
        // hidden.
        if (ques.QT_Is_Choice()) {
            ll_answer_area.setVisibility(View.GONE);
            tv_write_paper_count.setVisibility(View.GONE);
        }
        // Template lines not starting with "#" are copied verbatim; "#" lines are placeholders
        // replaced by question data, and any "#" line not matched below is dropped.
        for (String line : LauncherApplication.getInstance().htmlayout.Exam) {
            if (!line.startsWith("#")) {// 静态HTML
                sb.append(line);
                continue;
            }
            // #开头的控制行
            if (line.equals("#题干")) {
                sb.append(ques.seq + ". " + ques.Content);
            } else if (line.equals("#选择题") && ques.QT_Is_Choice()) {
                sb.append("<div class='pt2'>");
                sb.append(HtmlBuilder.OptionsHtml(ques.Options, null, true));
                sb.append("</div>");
            } else if (line.equals("#Choice")) {
                if (ques.QT_Is_Choice()) {
                    if (ques.Answers.size() > 1) {
                        sb.append("true");
                    } else
                        sb.append("false");
                } else {
                    sb.append("false");
                }
            }
        }
        loadHtml(webView, sb.toString(), true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtil.e("ggg----isVisibleToUser:" + isVisibleToUser);
                // Once the page reports full progress its script functions exist, so the answer
                // text is pushed and the detail section shown.
                if (newProgress >= 100) {
                    setAnswer();
                    webView.loadUrl("javascript:showQuesDetail()");
                }
            }
        });
    }

    private void setAnswer() {
        // Also called from setUserVisibleHint, which can run before onCreateView, hence the null
        // WebView and question checks.
        if (webView == null || ques == null || ques.Answers == null || ques.points == null) {
            return;
        }
        showAnswers = "";
        if (ques.QT_Is_Choice()) {
            String anstr = "";
            // Each stored answer is an option index turned into a letter from 'A' (65): answers
            // ["0","2"] become "AC".
            for (int i = 0; i < ques.Answers.size(); i++)
                anstr += (char) (65 + Integer.valueOf(ques.Answers.get(i)));
            showAnswers = anstr.replace(",", "");
        } else {
            if (ques.Answers.size() == 0 && StringHelper.IsEmpty(ques.DisplayAnswer)) {
                //无答案且无显示答案时，显示见试题解答内容
                showAnswers = "见试题解答内容";
            } else if (ques.Answers.size() > 0) {
                // Joins all answers with ";" then drops the trailing separator, so ["x","y"]
                // become "x;y".
                String anstr = "";
                for (String s : ques.Answers) {
                    anstr += s + ";";
                }
                if (!StringHelper.IsEmpty(anstr))
                    showAnswers = anstr.substring(0, anstr.length() - 1);
            } else {
                showAnswers = ques.DisplayAnswer;
            }
        }
        showPoint = "";
        // Knowledge-point values are concatenated with no separator.
        if (ques.points != null && ques.points.size() > 0) {
            for (KeyValue kv : ques.points) {
                showPoint += kv.Value;
            }
        }
        // Both values are passed as backtick-delimited JavaScript template literals, which is why
        // they go through getSafeString first.
        webView.loadUrl("javascript:setAnswer(`" + getSafeString(showAnswers) + "`,`" + getSafeString(showPoint) + "`)");
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_answer_pre:
                    // Page 1 is the lower bound; the click is ignored rather than wrapping round.
                    if (current_pic_page == 1) {
                        return;
                    }
                    current_pic_page--;
                    ((ExamCorrectActivity) context).loadAnswerPic(current_pic_page);
                    break;
                case R.id.tv_answer_next:
                    // Page 5 is the upper bound.
                    if (current_pic_page == 5) {
                        return;
                    }
                    current_pic_page++;
                    ((ExamCorrectActivity) context).loadAnswerPic(current_pic_page);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each time the page becomes visible the answer text is pushed again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            setAnswer();
        }
    }

    /**
     * Called from page script rather than the UI thread, so WebView calls are routed through
     * loadQuesMethodHtml.
     */
    @JavascriptInterface
    public void showQuesMethod() {
        if (ques == null) {
            return;
        }
        // Content and method already present means the analysis was loaded before, so it is
        // rendered without a request.
        if (!StringHelper.IsNullString(ques.Content) && !StringHelper.IsNullString(ques.Method)) {
            loadQuesMethodHtml();
        } else {
            // Returns early when ClickUtils.isMultiClickClick reports false, so no request starts.
            if (!ClickUtils.isMultiClickClick(mContext)) {
                return;
            }
            LogUtil.e("获取解析 =====>position:" + position);
            Loading("请稍候", R.drawable.icon_loading_load, true, false, context);
            // The blocking JyeooNative request runs on its own thread; Content, Options, Analyse,
            // Method, Discuss and Answers on the shared question are overwritten only on code 200
            // with data, and Options only when the response has them.
            new Thread(new Runnable() { // 获取解析服务端接口
                @Override
                public void run() {
                    String jsonStr = JyeooNative.JieLingQuesDetail(Helper.token, ques.ID, context);
                    try {
                        Type type = new TypeToken<MessageBean<QuesBean>>() {
                        }.getType();
                        MessageBean<QuesBean> bean = GsonUtils.fromJson(jsonStr, type);
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            QuesBean quesBean = bean.getData();
                            ques.Content = quesBean.getContent();
                            if (quesBean.getOptions() != null) {
                                ques.Options = quesBean.getOptions();
                            }
                            ques.Analyse = quesBean.getAnalyse();
                            ques.Method = quesBean.getMethod();
                            ques.Discuss = quesBean.getDiscuss();
                            ques.Answers = quesBean.getAnswers();
                            //java端通知js调用方法
                            loadQuesMethodHtml();
                        } else {
                            // Any other response code, or missing data, shows the server message
                            // in a single-button dialog that just closes itself.
                            AlertSingle(context, "", bean.getMsg(), "", "确定", false, 0, true, true, new IActionListener<Dialog>() {
                                @Override
                                public void doAction(View view, Dialog dialog, Object obj) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ShowToast("网络异常");
                    }
                    // Runs after the success, error-dialog and exception paths alike, so the
                    // loading indicator opened above is closed.
                    LoadingDismiss();
                }
            }).start();
        }
    }

    /**
     * Posts to the UI thread so it can be called from the request thread or the script thread;
     * shows the detail section first, then passes answer, points, analysis, method and discussion
     * in one call.
     */
    private void loadQuesMethodHtml() {
        UIThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:showQuesDetail()");
                // 答案，避免出现js注入，结果反馈为js格式
                String jsCall = String.format("javascript:showQuesDetail1(`%s`,`%s`,`%s`,`%s`,`%s`)",
                        getSafeString(showAnswers), getSafeString(showPoint),
                        getSafeString(ques.Analyse), getSafeString(ques.Method),
                        getSafeString(ques.Discuss));
                webView.loadUrl(jsCall);
            }
        });

    }

    /**
     * Escapes backslash first, then backtick and dollar sign, so the text cannot end the template
     * literal or start a ${...} expression; null or empty becomes "". Backslash must go first, or
     * the escapes added for the other two would be doubled.
     */
    private String getSafeString(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            return s.replace("\\", "\\\\")
                    .replace("`", "\\`")
                    .replace("$", "\\$");
        }
    }

    /**
     * Lets the host show or hide the detail section; does nothing before the view is created.
     */
    public void setDetailShow(boolean isShow) {
        if (webView != null) {
            if (isShow) {
                webView.loadUrl("javascript:showQuesDetail()");
            } else {
                //  隐藏
                webView.loadUrl("javascript:hiddenQuesDetail()");
            }
        }
    }

    @Override
    protected void refresh() {

    }

    /**
     * Implemented by the host context; getCorrectQues supplies the question for a position when
     * the arguments carry none.
     */
    public interface onSetPageListener {
        TrainQues getCorrectQues(int pos);

        void setPage(int page);
    }
}
