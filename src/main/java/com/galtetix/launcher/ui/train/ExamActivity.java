/*
 * Opens an exam, training or homework paper by reading a JSON payload from pdata, asking the
 * server what state the paper is in, and passing the prepared data on to the next screen before
 * finishing. onCreate fills the fields from the payload and picks one entry: the three-argument
 * loadData for a known paper id, createTrainToAtlas for type 300, or the seven-argument loadData
 * to fetch or create a paper. These steps chain into each other through network callbacks. Each
 * one rebuilds pdata and stores the paper JSON in the DataStringOfPaper or DataOfExamString
 * singleton before calling SwitchView and finish. Failures end in setFinish, which either returns
 * an error result to the caller or keeps the activity open with a message that the back button
 * later returns.
 */
package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.databinding.ActivityExamBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.service.train.ExamService;
import com.galtetix.launcher.ui.train.util.DataOfExamString;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamActivity extends BaseActivity {
    private ActivityExamBinding binding;
    /**
     * Chapter id from Exam.ChapterID. It is sent as chapterID in the create request and as
     * sourceId in the atlas request, and it is copied into pdata for the next screen whenever it
     * is non-empty.
     */
    private String chapterID = "";
    /**
     * Defaults to "1", so it stays non-empty unless the payload sets it to an empty string. Only
     * the value "7" turns on scienceExamType in the lookup path and the analysis screen in the
     * type-300 path. Other places parse it with Integer.parseInt, so it is expected to hold
     * digits.
     */
    private String learnReportType = "1";
    /**
     * Paper or training id from Exam.ExamID. An empty value is what sends onCreate to the create
     * paths instead of the lookup in the three-argument loadData.
     */
    private String examID = "";
    private String title = "";
    /**
     * Overwritten only when the Exam object has a reviewerType key; otherwise 0 is what the next
     * screen receives in pdata.
     */
    private int reviewerType = 0;
    /**
     * Homework state used by the type-99 branch. 1 or 3 fetches questions to answer. 2 fetches
     * either the report or the questions for correction, depending on homeWorkCorrectStatus. Any
     * other value sends no request at all. The default 1 applies when the payload has no status
     * key.
     */
    private int homeWorkStatus = 1;
    /**
     * Read only together with the status key. With status 2, true selects the report request and
     * false selects the correction screen.
     */
    private boolean homeWorkCorrectStatus = false;
    /**
     * Paper type that drives routing: 99 is homework, 300 goes through the atlas request, 10 skips
     * creation, and 110 to 115 select the analysis screen and the local save. The default 1 is
     * always replaced once Exam is read, because optInt gives 0 when the type key is missing.
     */
    private int type = 1;

    private String userID = "";
    private String subject = "";
    private String token = "";
    /**
     * The true default only matters when no Exam object arrives. When Exam is present, optBoolean
     * gives false for a missing state key.
     */
    private boolean isShowState = true;//是否显示状态
    /**
     * Last message passed to setFinish. The back button wraps it with setErrorInfo, so a back
     * press before any failure returns {"S":0,"M":""}.
     */
    private String msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExamBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Back always reports result code 200 with an error-shaped payload, even when nothing
        // failed. The caller can tell the cases apart only by the M text.
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("data", setErrorInfo(msg));
                setResult(200, data);
                finish();
            }
        });
        // Success paths and setFinish dismiss this overlay. Paths that only print an exception, or
        // that meet an unlisted status, leave it showing.
        Loading("努力加载中", R.drawable.icon_loading_load, true, true);

        // The launch payload is a JSON string under "data". A missing key, a missing Exam object
        // or a parse error all end in setFinish with isShowToast true, which finishes at once with
        // an error result.
        if (pdata.containsKey("data")) {
            String data = pdata.getString("data");
            // 传入数据含有token，只记录长度
            Log.e("wzy", "data length===" + (data == null ? 0 : data.length()) + " ");
            try {
                JSONObject json = new JSONObject(data);
                // Subject, token and UserID come from the top level, and the paper fields come
                // from the nested Exam object. optString turns missing keys into empty strings
                // rather than throwing.
                subject = json.optString("Subject");
                token = json.optString("token");
                userID = json.optString("UserID");
                if (json.has("Exam")) {
                    JSONObject exam = json.optJSONObject("Exam");
                    // If Exam is present but is not an object, optJSONObject gives null and this
                    // call throws. The catch below turns that into setFinish.
                    examID = exam.optString("ExamID");
                    if (exam.has("title")) {
                        title = exam.optString("title");
                    }
                    if (exam.has("reviewerType")) {
                        reviewerType = exam.optInt("reviewerType");
                    }
                    if (exam.has("status")) {
                        homeWorkStatus = exam.optInt("status");
                        // correctStatus is read only when status is present, so a payload with
                        // correctStatus but no status keeps false.
                        homeWorkCorrectStatus = exam.optBoolean("correctStatus");
                    }
                    type = exam.optInt("type");
                    chapterID = exam.optString("ChapterID");

                    isShowState = exam.optBoolean("state");

                    if (exam.has("No")) {
                        // Helper.special_no is static, so this value outlives the activity and
                        // stays set for later screens until something overwrites it.
                        Helper.special_no = exam.optString("No");
                    }
                    if (exam.has("learnReportType")) {
                        learnReportType = exam.optString("learnReportType");
                    }
                    // Routing. A non-empty ExamID looks the paper up. Otherwise, type 10 also
                    // looks it up with an empty id, type 300 goes through createTrainToAtlas, and
                    // every other type asks the server to create a paper with isCreat true.
                    if (!StringHelper.IsEmpty(examID)) {
                        loadData(token, userID, examID);
                    } else {
                        int type = this.type;
                        if (type == 10) {
                            loadData(token, userID, examID);
                        } else if (type == 300) {
                            // learnReportType is read again from Exam here. If that key is absent,
                            // noteSource is empty even though the field keeps its default "1".
                            // chapterIds travels on as pointIds.
                            String learnReportType = exam.optString("learnReportType");
                            String chapterIds = exam.optString("chapterIds");
                            createTrainToAtlas(chapterID, learnReportType,  "", chapterIds);
                        } else {
                            if (!StringHelper.IsEmpty(examID)) {
                                loadData(token, userID, examID);
                            } else {
                                // pointIds and examID are empty here, so the request carries only
                                // chapterID, type and isCreat true, and the server is asked to
                                // create a new paper.
                                loadData(token, userID, chapterID, this.type, true, "", examID);
                            }
                        }
                    }
                } else {
                    setFinish("传入信息有误", true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setFinish("传入信息有误", true);
            }
        } else {
            setFinish("传入信息有误", true);
        }
    }

    /**
     * Looks up a saved training by id through ExamService.getSaveTrain and routes on its Status: 1
     * opens the answer screen and 5 opens a correction screen. Status 2, a response code other
     * than 1, and a JSON error all fall through to the seven-argument loadData with isCreat false
     * and this id as examID. That call never comes back here when isCreat is false, so the chain
     * stops. For example, a create returns id 42, this lookup answers Status 2, and the fetch for
     * 42 then routes to a report.
     */
    private void loadData(String token, String userID, String trainingId) {
        ExamService.getSaveTrain(this,  trainingId,userID, true, null, new IActionListener<MessageInfo>() {
            @Override
            public void doAction(View view, MessageInfo message, Object obj) {
                if (message.getCode() == 1) {
                    String str = message.getResult();
                    try {
                        JSONObject jsonExam =  new JSONObject(str);
                        // pdata is replaced, not amended, so nothing from the launch payload
                        // reaches the next screen unless it is copied here. examType comes from
                        // the field type, not from a parameter.
                        pdata = new Bundle();
                        pdata.putString("token", token);
                        pdata.putString("userID", userID);
                        pdata.putString("examID", trainingId);
                        pdata.putInt("examType", type);
                        if (!StringHelper.IsEmpty(chapterID)) {
                            pdata.putString("chapterID", chapterID);
                        }
                        if (!StringHelper.IsEmpty(learnReportType)) {
                            pdata.putString("learnReportType", learnReportType);
                        }
                        // This response uses a capitalised Status and a Data string that holds
                        // nested JSON. A missing or empty Data makes new JSONObject throw, and the
                        // catch then sends the flow to the fetch path exactly as Status 2 does.
                        // Status values other than 1, 2 and 5 do nothing.
                        int status = jsonExam.optInt("Status");
                        String dataStr = jsonExam.optString("Data");
                        JSONObject data = new JSONObject(dataStr);
                        if (status == 1) {
                            //进入考试页面
                            pdata.putInt("state", 1);
                            pdata.putBoolean("isShowState", isShowState);
                            pdata.putInt("reviewerType", reviewerType);
                            pdata.putInt("homeWorkStatus", homeWorkStatus);
                            pdata.putInt("examType", type);
                            // Only the value "7" is forwarded as scienceExamType here. The
                            // correction path below forwards any non-empty learnReportType
                            // instead.
                            if (learnReportType.equals("7")) {
                                pdata.putInt("scienceExamType", Integer.parseInt(learnReportType));
                            }

                            // pdata carries only ids, so the paper JSON must be in the
                            // DataStringOfPaper singleton before SwitchView. saveLocalTrainData
                            // reads examID from the new pdata, which is why it comes after the
                            // puts above.
                            DataStringOfPaper.getInstance().setData(data.toString());
                            saveLocalTrainData();
                            SwitchView(PaperExamActivity.class, pdata);
                            UIThreadExecutor.runOnUiThread(() -> LoadingDismiss());
                            finish();
                        } else if (status == 2) {
                            //生成训练
                            loadData(token, userID, "", type, false, "", trainingId);
                        } else if (status == 5) {
                            //进入批阅
                            pdata.putInt("state", 5);
                            // For correction, the whole response is stored, not just Data, and it
                            // goes into DataOfExamString rather than DataStringOfPaper.
                            DataOfExamString.getInstance().setData(jsonExam.toString());
                            // Type 99 is homework and goes to its own correction screen, without
                            // scienceExamType.
                            if (type == 99) {
                                SwitchView(ExamHomeWorkCorrectActivity.class, pdata);
                            } else {
                                if (!StringHelper.IsEmpty(learnReportType)) {
                                    pdata.putInt("scienceExamType", Integer.parseInt(learnReportType));
                                }
                                SwitchView(ExamCorrectActivity.class, pdata);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDismiss();
                                }
                            });
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadData(token, userID, "", type, false, "", trainingId);
                    }
                } else {
                    loadData(token, userID, "", type, false, "", trainingId);
                }
            }
        });
    }


    /**
     * Fetches or creates the paper for the given type and opens the matching screen. Type 99 calls
     * the homework endpoints with examID as studentPaperId. Type 300 and all other types send
     * examJson to ExamService.getOrCreatExam. isCreat matters only in the last branch: true
     * expects a bare new id in data and hands it to the three-argument loadData, while false
     * expects a paper object with trainingId and status. pdata is rebuilt from the parameters,
     * plus the fields reviewerType, homeWorkStatus, title, subject and learnReportType.
     */
    private void loadData(String token, String userID, String chapterID, int type, boolean isCreat, String pointIds, String examID) {
        LogUtil.e("ggg---创建训练---type:" + type+" learnReportType:"+learnReportType);
        if (type == 99) {
            //作业
            Map<String, String> params = new HashMap<String, String>();
            params.put("studentPaperId", examID);
            Log.d("wzy", "homework_paper: homeWorkStatus===" + homeWorkStatus + "===homeWorkCorrectStatus===" + homeWorkCorrectStatus);
            // Status 1 or 3 loads the question list for answering.
            if (homeWorkStatus == 1 || homeWorkStatus == 3) {
                OkGoUtils.get(UrlUtil.PAPERQUES, params, HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null&&response.body()!=null) {
                            String responseStr =  response.body();
                            // When loginOut reports true for the body, the callback returns at
                            // once, without dismissing the loading or finishing.
                            if(loginOut(responseStr)){
                                return;
                            }
                            try {
                                JSONObject jsonExam = new JSONObject(responseStr);
                                // The homework API signals success with code 200 in the body,
                                // separate from the HTTP status, and puts the question array
                                // directly under data.
                                if (jsonExam.optInt("code") == 200) {
                                    JSONArray items = jsonExam.optJSONArray("data");
                                    //获取作业试题成功
                                    //进入作业
                                    pdata = new Bundle();
                                    pdata.putString("token", token);
                                    pdata.putString("userID", userID);
                                    pdata.putString("examID", examID);
                                    pdata.putInt("examType", type);
                                    pdata.putInt("reviewerType", reviewerType);
                                    pdata.putInt("homeWorkStatus", homeWorkStatus);

                                    // The next screen gets a built paper object of title, subject
                                    // Id and items, whereas the training paths pass the server
                                    // object as is. This path stores SubjectBase's Id, while the
                                    // correction path below stores the raw subject string.
                                    JSONObject data = new JSONObject();
                                    data.put("title", title);
                                    data.put("subject", SubjectBase.GetSubject(subject).Id);
                                    data.put("items", items);
                                    DataStringOfPaper.getInstance().setData(data.toString());
                                    // type is 99 on this path, which is outside 110–115, so this
                                    // call stores nothing.
                                    saveLocalTrainData();

                                    SwitchView(PaperExamActivity.class, pdata);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadingDismiss();
                                        }
                                    });
                                    finish();
                                } else {
                                    // The alert shows the server's msg on the UI thread. One
                                    // handler keeps the activity open and shows msg in the empty
                                    // view through setFinish with isShowToast false; the other
                                    // finishes directly.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Alert("", jsonExam.optString("msg"),
                                                    "", "取消", "退出", true,
                                                    false, new IActionListener<Dialog>() {
                                                        @Override
                                                        public void doAction(View view, Dialog data, Object obj) {
                                                            data.dismiss();
                                                            setFinish(jsonExam.optString("msg"), false);
                                                        }
                                                    }, new IActionListener<Dialog>() {
                                                        @Override
                                                        public void doAction(View view, Dialog data, Object obj) {
                                                            data.dismiss();
                                                            finish();
                                                        }
                                                    });
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                // A body that is not valid JSON is only printed. No alert is
                                // shown, and the loading stays.
                                e.printStackTrace();
                            }
                        }
                    }

                    // An HTTP or network failure shows the status code in an alert with the same
                    // two exits. A null response shows nothing.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response != null) {
                            Log.e("wzy", "homework_paperques: " + response.code());
                            Alert("", "获取作业试题失败：" + response.code(),
                                    "", "取消", "退出", true,
                                    false, new IActionListener<Dialog>() {
                                        @Override
                                        public void doAction(View view, Dialog data, Object obj) {
                                            data.dismiss();
                                            setFinish("获取作业试题失败：" + response.code(), false);
                                        }
                                    }, new IActionListener<Dialog>() {
                                        @Override
                                        public void doAction(View view, Dialog data, Object obj) {
                                            data.dismiss();
                                            finish();
                                        }
                                    });
                        }
                    }
                });
            } else if (homeWorkStatus == 2) {
                // Status 2: a corrected homework opens its report, and an uncorrected one opens
                // the correction screen with the question list.
                if (homeWorkCorrectStatus) {
                    OkGoUtils.get(UrlUtil.REPORT, params, HeadUtils.ProductionHeader(), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String responseStr =  response.body();
                            if(loginOut(responseStr)){
                                return;
                            }
                            if (response != null&&responseStr!=null) {
                                String info = response.body();
                                Log.d("wzy", "homework_REPORT: " + info);
                                try {
                                    JSONObject jsonExam = new JSONObject(info);
                                    // The report screen receives the whole data object through
                                    // DataStringOfPaper. pdata carries title, subject and
                                    // studentPaperId instead of examID and examType.
                                    if (jsonExam.optInt("code") == 200) {
                                        //获取作业报告成功
                                        JSONObject reports = jsonExam.optJSONObject("data");
                                        JSONArray items = reports.optJSONArray("quesItemList");
                                        //进入作业报告
                                        pdata = new Bundle();
                                        pdata.putString("title", title);
                                        pdata.putString("subject", subject);
                                        pdata.putString("studentPaperId", examID);

                                        pdata.putString("token", token);
                                        pdata.putString("userID", userID);
                                        DataStringOfPaper.getInstance().setData(reports.toString());

                                        SwitchView(HomeWorkReportActivity.class, pdata);
                                        // Here LoadingDismiss is called directly rather than
                                        // posted through runOnUiThread.
                                        LoadingDismiss();
                                        finish();
                                    } else {
                                        Alert("", jsonExam.optString("msg"),
                                                "", "取消", "退出", true,
                                                false, new IActionListener<Dialog>() {
                                                    @Override
                                                    public void doAction(View view, Dialog data, Object obj) {
                                                        data.dismiss();
                                                        setFinish(jsonExam.optString("msg"), false);
                                                    }
                                                }, new IActionListener<Dialog>() {
                                                    @Override
                                                    public void doAction(View view, Dialog data, Object obj) {
                                                        data.dismiss();
                                                        finish();
                                                    }
                                                });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            if (response != null) {
                                Log.e("wzy", "homework_paperques: " + response.code());
                                Alert("", "获取作业试题失败：" + response.code(),
                                        "", "取消", "退出", true,
                                        false, new IActionListener<Dialog>() {
                                            @Override
                                            public void doAction(View view, Dialog data, Object obj) {
                                                data.dismiss();
                                                setFinish("获取作业试题失败：" + response.code(), false);
                                            }
                                        }, new IActionListener<Dialog>() {
                                            @Override
                                            public void doAction(View view, Dialog data, Object obj) {
                                                data.dismiss();
                                                finish();
                                            }
                                        });
                            }
                        }
                    });
                } else {
                    OkGoUtils.get(UrlUtil.PAPERQUES, params, HeadUtils.ProductionHeader(), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (response != null&&response.body()!=null) {
                                String responseStr =  response.body();
                                if(loginOut(responseStr)){
                                    return;
                                }
                                try {
                                    JSONObject jsonExam = new JSONObject(responseStr);
                                    if (jsonExam.optInt("code") == 200) {
                                        JSONArray items = jsonExam.optJSONArray("data");
                                        //获取作业试题成功
                                        //进入作业批阅
                                        pdata = new Bundle();
                                        pdata.putString("token", token);
                                        pdata.putString("userID", userID);
                                        pdata.putString("examID", examID);
                                        pdata.putInt("examType", type);
                                        pdata.putInt("reviewerType", reviewerType);
                                        pdata.putInt("homeWorkStatus", homeWorkStatus);

                                        JSONObject data = new JSONObject();
                                        data.put("title", title);
                                        data.put("subject", subject);
                                        data.put("items", items);
                                        // The correction screen receives isSendBroadcast false;
                                        // the answer path above sets no such flag.
                                        pdata.putBoolean("isSendBroadcast",false);
                                        DataStringOfPaper.getInstance().setData(data.toString());

                                        SwitchView(ExamHomeWorkCorrectActivity.class, pdata);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LoadingDismiss();
                                            }
                                        });
                                        finish();
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Alert("", jsonExam.optString("msg"),
                                                        "", "取消", "退出", true,
                                                        false, new IActionListener<Dialog>() {
                                                            @Override
                                                            public void doAction(View view, Dialog data, Object obj) {
                                                                data.dismiss();
                                                                setFinish(jsonExam.optString("msg"), false);
                                                            }
                                                        }, new IActionListener<Dialog>() {
                                                            @Override
                                                            public void doAction(View view, Dialog data, Object obj) {
                                                                data.dismiss();
                                                                finish();
                                                            }
                                                        });
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            if (response != null) {
                                Log.e("wzy", "homework_paperques: " + response.code());
                                Alert("", "获取作业试题失败：" + response.code(),
                                        "", "取消", "退出", true,
                                        false, new IActionListener<Dialog>() {
                                            @Override
                                            public void doAction(View view, Dialog data, Object obj) {
                                                data.dismiss();
                                                setFinish("获取作业试题失败：" + response.code(), false);
                                            }
                                        }, new IActionListener<Dialog>() {
                                            @Override
                                            public void doAction(View view, Dialog data, Object obj) {
                                                data.dismiss();
                                                finish();
                                            }
                                        });
                            }
                        }
                    });
                }
            }
        } else if (type == 300) {
            // Type 300 arrives here from createTrainToAtlas, or from the three-argument loadData,
            // and both callers pass isCreat false. The server is therefore expected to answer with
            // a paper object rather than a bare id.
            ExamService.getOrCreatExam(this, examJson(token, userID, chapterID, type, isCreat, pointIds, examID), new IActionListener<MessageInfo>() {
                @Override
                public void doAction(View view, MessageInfo message, Object obj) {
                    Log.e("wzy_loadData", message.getResult() + "  ");
                    // The raw result is checked with loginOut before the code is looked at, so a
                    // logout response stops here whatever the code is.
                    String responseStr =  message.getResult();
                    if(loginOut(responseStr)){
                        return;
                    }
                    if (message.getCode() == 1) {
                        String str = message.getResult();
                        try {
                            JSONObject jsonExam = new JSONObject(str);
                            if (jsonExam.optInt("code") == 200) {
                                JSONObject object1 = jsonExam.optJSONObject("data");
                                String trainingId = object1.optString("trainingId");
                                pdata = new Bundle();
                                pdata.putString("token", token);
                                pdata.putString("userID", userID);
                                pdata.putString("examID", trainingId);
                                pdata.putInt("examType", type);
                                if (!StringHelper.IsEmpty(chapterID)) {
                                    pdata.putString("chapterID", chapterID);
                                }
                                if (!StringHelper.IsEmpty(learnReportType)) {
                                    // learnReportType is parsed as an int here. A non-numeric
                                    // value throws, and the catch below ends the load through
                                    // setFinish with the raw result text.
                                    pdata.putInt("scienceExamType", Integer.parseInt(learnReportType));
                                }
                                // status 1 routes to PaperExamActivity and 2 to the analysis or
                                // report screen. Any other status opens nothing and leaves the
                                // loading shown.
                                int status = object1.optInt("status");
                                if (status == 1) {
                                    DataStringOfPaper.getInstance().setData(object1.toString());
                                    SwitchView(PaperExamActivity.class, pdata);
                                    UIThreadExecutor.runOnUiThread(() -> LoadingDismiss());
                                    finish();
                                } else if (status == 2) {
                                    pdata.putBoolean("isSendBroadcast",false);
                                    DataStringOfPaper.getInstance().setData(object1.toString());
                                    // With learnReportType "7", the analysis screen gets the
                                    // subject Id and chapterId, spelled with a lower-case d unlike
                                    // chapterID above. Other report types go to ExamReportActivity
                                    // with fromExamActivity set.
                                    if ((type >= 110 && type <= 115)||(learnReportType.equals("7")&&type==300)) {
                                        pdata.putInt("subject", SubjectBase.GetSubject(subject).Id);
                                        pdata.putString("chapterId", chapterID);
                                        SwitchView(PaperAnalyzeActivity.class, pdata);
                                    } else {
                                        pdata.putBoolean("fromExamActivity",true);
                                        SwitchView(ExamReportActivity.class, pdata);
                                    }
                                    UIThreadExecutor.runOnUiThread(() -> LoadingDismiss());
                                    finish();
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Alert("", jsonExam.optString("msg"),
                                                "", "取消", "退出", true,
                                                false, (view, dialog, o) -> {
                                                    dialog.dismiss();
                                                    setFinish(jsonExam.optString("msg"), false);
                                                }, (view, dialog, o) -> {
                                                    dialog.dismiss();
                                                    finish();
                                                });
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Any exception ends in setFinish without finishing, whether it comes
                            // from JSON parsing, the int parse or a missing data object. A result
                            // of exactly "6" shows the fixed network message, and any other result
                            // is shown as its own text.
                            e.printStackTrace();
                            if (message.getResult().equals("6")) {
                                setFinish("网络异常", false);
                            } else {
                                setFinish(message.getResult(), false);
                            }
                        }
                    } else {
                        setFinish(message.getResult(), false);
                    }
                }
            });
        } else {
            // Every type other than 99 and 300 comes here. Both the initial create from onCreate
            // and the fallback fetch from the three-argument loadData use this branch.
            ExamService.getOrCreatExam(this, examJson(token, userID, chapterID, type, isCreat, pointIds, examID), new IActionListener<MessageInfo>() {
                @Override
                public void doAction(View view, MessageInfo message, Object obj) {
                    Log.e("wzy_loadData", message.getResult() + "  ");
                    String responseStr =  message.getResult();
                    if(loginOut(responseStr)){
                        return;
                    }
                    if (message.getCode() == 1) {
                        String str = message.getResult();
                        try {
                            JSONObject jsonExam = new JSONObject(str);
                            if (jsonExam.optInt("code") == 200) {
                                // When creating, data holds only the new paper id as a string, not
                                // a paper object.
                                if (isCreat) {
                                    String dataID = jsonExam.optString("data");
                                    // An empty id or "0" counts as a failed creation. For example,
                                    // data "0" shows the failure message in the empty view instead
                                    // of looking up paper 0.
                                    if (StringHelper.IsEmpty(dataID) || dataID.equals("0")) {
                                        setFinish("训练获取失败", false);
                                    } else {
                                        // The new id goes back through the lookup, which routes by
                                        // saved state and falls through to the isCreat false fetch
                                        // if needed.
                                        loadData(token, userID, dataID);
                                    }
                                } else {
                                    JSONObject object1 = jsonExam.optJSONObject("data");
                                    String trainingId = object1.optString("trainingId");
                                    pdata = new Bundle();
                                    pdata.putString("token", token);
                                    pdata.putString("userID", userID);
                                    pdata.putString("examID", trainingId);
                                    pdata.putInt("examType", type);
                                    if (!StringHelper.IsEmpty(chapterID)) {
                                        pdata.putString("chapterID", chapterID);
                                    }
                                    if (!StringHelper.IsEmpty(learnReportType)) {
                                        // Unlike the type-300 branch, learnReportType is passed on
                                        // as a string, and no scienceExamType is set.
                                        pdata.putString("learnReportType", learnReportType);
                                    }
                                    int status = object1.optInt("status");
                                    if (status == 1) {
                                        DataStringOfPaper.getInstance().setData(object1.toString());
                                        // Only types 110–115 make this call save anything.
                                        saveLocalTrainData();
                                        SwitchView(PaperExamActivity.class, pdata);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LoadingDismiss();
                                            }
                                        });
                                        finish();
                                    } else if (status == 2) {
                                        pdata.putBoolean("isSendBroadcast",false);
                                        DataStringOfPaper.getInstance().setData(object1.toString());
                                        // Types 110 to 115 open the analysis screen with subject
                                        // Id and chapterId. All other types open
                                        // ExamReportActivity, here without fromExamActivity.
                                        if (type >= 110 && type <= 115) {
                                            pdata.putInt("subject", SubjectBase.GetSubject(subject).Id);
                                            pdata.putString("chapterId", chapterID);
                                            SwitchView(PaperAnalyzeActivity.class, pdata);
                                        } else {
                                            SwitchView(ExamReportActivity.class, pdata);
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LoadingDismiss();
                                            }
                                        });
                                        finish();
                                    }
                                }
                            } else {
                                // Same two-way alert as the homework paths: one handler keeps the
                                // activity open showing msg, and the other finishes.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Alert("", jsonExam.optString("msg"),
                                                "", "取消", "退出", true,
                                                false, new IActionListener<Dialog>() {
                                                    @Override
                                                    public void doAction(View view, Dialog data, Object obj) {
                                                        data.dismiss();
                                                        setFinish(jsonExam.optString("msg"), false);
                                                    }
                                                }, new IActionListener<Dialog>() {
                                                    @Override
                                                    public void doAction(View view, Dialog data, Object obj) {
                                                        data.dismiss();
                                                        finish();
                                                    }
                                                });
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // A result of exactly "6" shows the fixed network message; any other
                            // result text is shown as it is.
                            e.printStackTrace();
                            if (message.getResult().equals("6")) {
                                setFinish("网络异常", false);
                            } else {
                                setFinish(message.getResult(), false);
                            }
                        }
                    } else {
                        // A code other than 1 from ExamService is treated as an error, and its
                        // result text is shown in the empty view.
                        setFinish(message.getResult(), false);
                    }
                }
            });
        }

    }

    /**
     * Types 110–115 only, and only when nothing is stored yet for this subject in slot 4 and
     * AppUtils.isXiaoA() holds. This stores the examID just placed in pdata for the next screen,
     * which is the training id in use.
     */
    private void saveLocalTrainData() {
        // Each call site runs this only after the new pdata holds examID, which is the value
        // stored; called earlier, getString would return null. The lookup and the save both use
        // slot 4 and the subject's EName.
        if (type >= 110 && type <= 115) {
            if (XySpUtils.getLocalTrainDataWhereSubject(SubjectBase.GetSubject(subject).EName, 4) == null&&AppUtils.isXiaoA()) {
                XySpUtils.setLocalTrainData(SubjectBase.GetSubject(subject).EName, pdata.getString("examID"), chapterID, 4, "");
            }
        }
    }

    /**
     * Builds the getOrCreatExam request body from the arguments plus the static grade, term and
     * termType held in Helper. ID carries examID, which is empty when creating. Returns an empty
     * string if building fails.
     */
    private String examJson(String token, String userID, String chapterID, int type, boolean isCreat, String pointIds, String examID) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("userID", userID);
            json.put("isCreat", isCreat);
            json.put("chapterID", chapterID);
            json.put("type", type);
            json.put("pointIds", pointIds);
            json.put("ID", examID);
            json.put("grade", Helper.grade);
            json.put("term", Helper.termID);
            json.put("termType", Helper.termType);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Ends a failed load on the UI thread in one of two ways. With isShowToast true, it returns
     * result 200 carrying setErrorInfo(msg) and finishes. With isShowToast false, it keeps the
     * activity open and shows msg in the empty view. The msg field is set at once on the calling
     * thread, so a later back press returns the same text.
     */
    private void setFinish(String msg, boolean isShowToast) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDismiss();
                if (isShowToast) {
                    Intent intent = new Intent();
                    intent.putExtra("data", setErrorInfo(msg));
                    setResult(200, intent);
                    finish();
                } else {
                    binding.llEmpty.setVisibility(View.VISIBLE);
                    // Messages containing that one substring keep the layout's default image;
                    // every other message switches to the failure icon.
                    if (!msg.contains("超量")) {
                        binding.ivEmpty.setImageResource(R.drawable.icon_data_fail);
                    }
                    binding.tvTips.setText(msg);
                }
            }
        });
        this.msg = msg;
    }

    /**
     * Matches the layout that onCreate inflates through ActivityExamBinding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam;
    }

    /**
     * Wraps info as {"S":0,"M":info}; for example, "timeout" becomes {"S":0,"M":"timeout"}. S is 0
     * for real errors and for a plain back press alike. Returns an empty string if building fails.
     */
    public String setErrorInfo(String info) {
        try {
            JSONObject result = new JSONObject();
            result.put("S", 0);
            result.put("M", info);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Posts a form to CREATETRAINTOATLAS with sourceId, noteSource, pointIds and a fixed step of
     * "3". On code 200, it passes the returned data as examID to the seven-argument loadData,
     * together with the field type and isCreat false. The field type is 300 when this is called
     * from onCreate, so that loadData takes its type-300 branch.
     */
    private void createTrainToAtlas(String sourceId, String noteSource, String reportId, String pointIds) {
        Map<String, String> params = new HashMap<>();
        params.put("sourceId", sourceId);
        params.put("noteSource", noteSource);

        // reportId is sent only when non-empty. The one call in onCreate passes an empty string,
        // so the key is left out there.
        if(!reportId.isEmpty()){
            params.put("reportId", reportId);
        }
        params.put("pointIds", pointIds);
        params.put("step", "3");

        OkGoUtils.postForm(UrlUtil.CREATETRAINTOATLAS, params, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null&&response.body()!=null) {
                    String responseStr =  response.body();
                    if(loginOut(responseStr)){
                        return;
                    }
                    try {
                        // The body is parsed with Gson into BaseResponseBean. Any exception in
                        // parsing or in the follow-up call is only printed, and the loading stays
                        // shown.
                        BaseResponseBean bean= GsonUtils.fromJson(responseStr,BaseResponseBean.class);
                        if(bean.getCode()==200){
                            // Whatever data holds is turned into the examID string with toString
                            // before the fetch.
                            loadData(token, userID, chapterID, type, false, pointIds, bean.getData().toString());
                        }else {
                            // A non-200 code shows msg as a toast and finishes without calling
                            // setResult, unlike the failure paths that go through setFinish.
                            ToastUtils.showShort(bean.getMsg());
                            LoadingDismiss();
                            finish();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The alert shows the HTTP status code. One handler keeps the activity open with
                // that text through setFinish; the other finishes directly.
                if (response != null) {
                    Log.e("wzy", "homework_paperques: " + response.code());
                    Alert("", "获取作业试题失败：" + response.code(),
                            "", "取消", "退出", true,
                            false, new IActionListener<Dialog>() {
                                @Override
                                public void doAction(View view, Dialog data, Object obj) {
                                    data.dismiss();
                                    setFinish("获取作业试题失败：" + response.code(), false);
                                }
                            }, new IActionListener<Dialog>() {
                                @Override
                                public void doAction(View view, Dialog data, Object obj) {
                                    data.dismiss();
                                    finish();
                                }
                            });
                }
            }
        });
    }
}
