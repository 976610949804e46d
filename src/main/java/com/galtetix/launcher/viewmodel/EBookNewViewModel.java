/*
 * Loads a paged list of wrongly answered questions, and the step data of a chapter, for an e-book
 * screen. Callers set the public fields (paging, subject, chapter, point ids, report type) before
 * calling listToDigestion or getChapterStep. learnReportType decides whether the advanced endpoint
 * is used and which source code it sends. Results reach the screen through two LiveData. Any body
 * containing "invalid token" goes to loginOutLiveData instead.
 */
package com.galtetix.launcher.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.GetChapterStepBean;
import com.galtetix.launcher.bean.NoteListBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.ebook.util.ErrorQues;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class EBookNewViewModel extends BaseViewModel {

    /**
     * 1-based page index sent as current. ps is the page size for the normal list only; the
     * advanced request fixes size at 100.
     */
    public int pi = 1;
    public int ps = 10;
    public int type = 1;
    public int sourceID = 0;
    public int totalPage = 1;
    public String subjectEName;
    public String chapterId;
    public String pointId;
    public boolean isDel = false;
    public boolean isRedo = false;
    public String beginTime = "";
    public String endTime = "";
    public int section = 0;
    public int wrongCount = 0;
    public int learnReportType = 0;
    public String bookId;
    public List<ErrorQues> quesList = new ArrayList<>();
    public List<String> delIds = new ArrayList<>();
    public List<String> redoIds = new ArrayList<>();
    /**
     * Sent for report types 1 and 2; types 5 and 6 send the single pointId instead.
     */
    public List<String> pointIds = new ArrayList<>();

    private MutableLiveData<String> getListToDigestionObserver = new MutableLiveData<>();
    private MutableLiveData<GetChapterStepBean> getChapterStepObserver = new MutableLiveData<>();

    public MutableLiveData<String> getListToDigestionObserver() {
        return getListToDigestionObserver;
    }

    public MutableLiveData<GetChapterStepBean> getChapterStepObserver() {
        return getChapterStepObserver;
    }

    /**
     * True for report types 1, 2, 5 and 6. These are exactly the types for which getSource returns
     * a non-zero code, so the advanced endpoint only ever receives 117, 118 or 119.
     */
    public boolean isAdvancedChallenge() {
        return learnReportType == Integer.parseInt("5")
                || learnReportType == Integer.parseInt("6")
                || learnReportType == 1 || learnReportType == 2;
    }

    /**
     * Both branches deliver the raw response body through getListToDigestionObserver. In this
     * branch, onFinish clears loading after every outcome; the advanced branch does the same.
     */
    public void listToDigestion() {
        loading.setValue(true);
        if (isAdvancedChallenge()) {
            getAdvancedErrorQues();
        } else {
            // The query string carries the paging, so pi=2 and ps=10 give
            // "?current=2&size=10&isParse=0". The JSON body comes from ErrorQues.noteQueryDto
            // built with the subject, source, chapter, wrong count and begin-time filters.
            OkGoUtils.postJson(UrlUtil.listToDigestion + "?current=" + pi + "&size=" + ps + "&isParse=0", ErrorQues.noteQueryDto(subjectEName, sourceID, chapterId, wrongCount, beginTime, "", 1, 0), HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    if (body.contains("invalid token")) {
                        loginOutLiveData.postValue(body);
                    } else {
                        getListToDigestionObserver.setValue(body);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    loading.setValue(false);
                }
            });
        }
    }

    /**
     * Maps learnReportType to the source code sent to the advanced endpoint: 1 gives "117", 2
     * gives "118", 5 and 6 give "119", and anything else gives "0".
     */
    public String getSource() {
        switch (String.valueOf(learnReportType)) {
            case "1":
                return "117";
            case "2":
                return "118";
            case "5":
            case "6":
                return "119";
            default:
                return "0";
        }
    }

    /**
     * Builds the NoteListBean with type "1", subject and book id. For source 119 it sets the
     * single pointId; for 117 and 118 it sets the pointIds list. The bean is then posted as JSON.
     */
    private void getAdvancedErrorQues() {
        NoteListBean noteListBean = new NoteListBean();
        String source = getSource();
        noteListBean.setSource(String.valueOf(source));
        noteListBean.setSubject(subjectEName);
        noteListBean.setType("1");
        if (source.equals("119")) {
            noteListBean.setPointId(pointId);
        } else {
            noteListBean.setPointIds(pointIds);
        }
        noteListBean.setBookId(bookId);
        // The page size is fixed at 100 regardless of ps, so pi=1 gives
        // "?current=1&size=100&isParse=0".
        OkGoUtils.postJson(UrlUtil.GET_ADVANCED_ERROR_QUES_LIST + "?current=" + pi + "&size=100&isParse=0", GsonUtils.toJson(noteListBean), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body.contains("invalid token")) {
                    loginOutLiveData.postValue(body);
                    return;
                }
                getListToDigestionObserver.setValue(body);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loading.setValue(false);
            }
        });
    }

    /**
     * The type parameter hides the field of the same name and is passed straight into the query
     * string. Replacing chapterId with "" keeps a null value from being concatenated into sourceId
     * as the text "null".
     */
    public void getChapterStep(int type) {
        if (StringHelper.IsNullString(chapterId)) {
            chapterId = "";
        }
        OkGoUtils.get(UrlUtil.GETCHAPTERSTEP + "?sourceId=" + chapterId + "&type=" + type, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body.contains("invalid token")) {
                    loginOutLiveData.postValue(body);
                    return;
                }
                try {
                    GetChapterStepBean getChapterStepBean = GsonUtils.fromJson(body, GetChapterStepBean.class);
                    // Only a 200 code with non-null data is published. A 200 with null data emits
                    // nothing, and any other code toasts the server's msg.
                    if (getChapterStepBean.getCode() == 200) {
                        if (getChapterStepBean.getData() != null) {
                            getChapterStepObserver.setValue(getChapterStepBean);
                        }
                    } else {
                        showToast(getChapterStepBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(LauncherApplication.getInstance().getApplicationContext().getString(R.string.server_side_exception));
                }
            }

            // Network or HTTP failures toast the message AppUtils derives from the response.
            // Loading is not touched, because getChapterStep never raises it.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }
        });
    }
}
