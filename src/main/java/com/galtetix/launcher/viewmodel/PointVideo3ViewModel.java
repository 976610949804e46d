/*
 * Backs a point-video screen. Public fields hold the current point data and the request
 * parameters. OkGo requests fetch the error-question list, a point's video list and a video's play
 * URL, and send like/status updates, study counters and integral awards, with results published
 * through LiveData. Most callbacks first look for "invalid token" in the raw body and hand that
 * body to loginOutLiveData instead of parsing it. Methods that read pointVideo3Bean do nothing
 * while it is null, so it must be set first. A watch tracker, fed by startDownTimer,
 * onMediaPlaybackTick and clearDownTimer, raises videoPlayProgress once enough continuous playback
 * has been counted.
 */
package com.galtetix.launcher.viewmodel;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.AddLearnUserIntegralRequest;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.ErrorQuesListBean;
import com.galtetix.launcher.bean.KnowledgeVideosBean;
import com.galtetix.launcher.bean.NoteListBean;
import com.galtetix.launcher.bean.PointVideo3Bean;
import com.galtetix.launcher.bean.UserVideoModifyBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointVideo3ViewModel extends BaseViewModel {
    /**
     * Page number sent as "current" by listToDigestion, which always asks for pages of 100.
     */
    public int pi = 1;
    /**
     * Subject id sent as a query parameter by getKnowledgeVideos and as "subject" in the
     * userVideoModify body.
     */
    public int subject = 1;
    public int videoSourceType = 1;//视频来源：1-知识库 2-课程视频库
    public int videoSource = 1;//渠道，1=知识点，2=例题、3=变式题、4=考点
    public Integer curStudyStatus = 0;//当前学习状态
    public String summary = "";//摘要
    public String curVideoId = "";
    public String videoName = "";
    public String videoUrl = "";
    public String curPointId;


    public String curKnowledgeId = "";

    public ErrorQuesListBean.DataBean.RecordsBean.QuesBean curQuesBean;


    public boolean isFullScreen = false;

    public PointVideo3Bean pointVideo3Bean;

    /**
     * The pattern prints only the minute and second fields, so any hour part of the value is not
     * shown.
     */
    public String formatTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        Date date = new Date(millis);
        return format.format(date);
    }


    public String getSafeString(String text) {
        if (TextUtils.isEmpty(text)) return "";
        // 1. 处理反斜杠
        String result = text.replace("\\", "\\\\");
        // 2. 处理反引号 (转义为 \`)
        result = result.replace("`", "\\`");
        // 3. 处理美元符号 (转义为 \$)
        result = result.replace("$", "\\$");
        return result;
    }


    public String getSource() {
        // A missing bean, and any report type other than 1, 2, 5 or 6 (including null, which
        // String.valueOf turns into "null"), gives "0".
        if (pointVideo3Bean == null) {
            return "0";
        }
        String strSource = String.valueOf(pointVideo3Bean.getLearnReportType());
        switch (strSource) {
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


    //去消化
    private MutableLiveData<List<ErrorQuesListBean.DataBean.RecordsBean>> getListToDigestionObserver = new MutableLiveData<>();

    public MutableLiveData<List<ErrorQuesListBean.DataBean.RecordsBean>> getListToDigestionObserver() {
        return getListToDigestionObserver;
    }

    public void listToDigestion() {

        if (pointVideo3Bean == null) {
            return;
        }
        // The loading flag is cleared in onFinish, which OkGo runs after the request ends on
        // success or error.
        loading.setValue(true);
        NoteListBean o = new NoteListBean();
        int source = 119;
        // Report types 1, 2, 5 and 6 are mapped as in getSource. Any other non-empty type is used
        // as is, and an empty type gives 119.
        if (!StringHelper.IsNullString(pointVideo3Bean.getLearnReportType())) {
            String mappedSource = getSource();
            // The report type must be numeric text here, as parseInt runs outside the callback's
            // try block. Examples: type "2" gives 118, "6" gives 119, "3" gives 3.
            source = Integer.parseInt("0".equals(mappedSource) ? pointVideo3Bean.getLearnReportType() : mappedSource);
        }
        o.setSource(String.valueOf(source));
        o.setSubject(pointVideo3Bean.getSubjectEName());
        o.setType("1");
        if (!StringHelper.IsNullString(pointVideo3Bean.getBookId())) {
            o.setBookId(pointVideo3Bean.getBookId());
        }
        // Only source 119 sends the single pointId; every other source sends the pointIds list.
        // Type "1" (source 117) therefore uses pointIds.
        if (source == 119) {
            o.setPointId(pointVideo3Bean.getPointId());
        } else {
            o.setPointIds(pointVideo3Bean.getPointIds());
        }
        o.setBookId(pointVideo3Bean.getBookId());
        OkGoUtils.postJson(UrlUtil.GET_ADVANCED_ERROR_QUES_LIST + "?current=" + pi + "&size=100&isParse=0", GsonUtils.toJson(o), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String bodyData = response.body();
                // The token check runs before parsing, so an expired session ends here without a
                // toast or a list update.
                if (bodyData.contains("invalid token")){
                    loginOutLiveData.postValue(bodyData);
                    return;
                }
                try {
                    ErrorQuesListBean errorQuesListBean = GsonUtils.fromJson(bodyData, ErrorQuesListBean.class);
                    if (errorQuesListBean.getCode() == 200) {
                        // Records are published as returned; an empty page gives an empty or null
                        // list, not an error.
                        getListToDigestionObserver.setValue(errorQuesListBean.getData().getRecords());
                    } else {
                        showToast(errorQuesListBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务端异常");
                }
            }


            @Override
            public void onFinish() {
                super.onFinish();
                loading.setValue(false);
            }
        });
    }


    //获取知识点视频列表
    private MutableLiveData<Boolean> knowledgeVideosErrorLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getKnowledgeVideosErrorLiveData() {
        return knowledgeVideosErrorLiveData;
    }

    private MutableLiveData<List<KnowledgeVideosBean.DataBean>> knowledgeVideosBeanLiveData = new MutableLiveData<>();

    public MutableLiveData<List<KnowledgeVideosBean.DataBean>> getKnowledgeVideosBeanLiveData() {
        return knowledgeVideosBeanLiveData;
    }

    public void getKnowledgeVideos() {
        // The request reads the subject and curPointId fields, not the bean, so both must be set
        // before calling.
        if (pointVideo3Bean == null) {
            return;
        }
        loading.setValue(true);
        OkGoUtils.get(UrlUtil.getKnowledgeVideos + "?subject=" + subject + "&id=" + curPointId, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String bodyData = response.body();
                if (bodyData.contains("invalid token")){
                    loginOutLiveData.setValue(bodyData);
                    return;
                }
                try {
                    KnowledgeVideosBean knowledgeVideosBean = GsonUtils.fromJson(bodyData, KnowledgeVideosBean.class);
                    if (knowledgeVideosBean.getCode() == 200) {
                        if (knowledgeVideosBean.getData() != null) {
                            // A 200 with null data and any non-200 code both set the error
                            // LiveData to true; a parse exception only toasts.
                            knowledgeVideosBeanLiveData.setValue(knowledgeVideosBean.getData());
                        } else {
                            knowledgeVideosErrorLiveData.setValue(true);
                        }
                    } else {
                        showToast(knowledgeVideosBean.getMsg());
                        knowledgeVideosErrorLiveData.setValue(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务端异常");
                }

            }


            @Override
            public void onFinish() {
                super.onFinish();
                loading.setValue(false);
            }

        });
    }


    //获取视频播放地址
    private MutableLiveData<String> videoUrlLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getVideoUrlLiveData() {
        return videoUrlLiveData;
    }

    /**
     * Unlike the other fetches, this one does not check pointVideo3Bean and does not touch the
     * loading flag; the type parameter comes from videoSourceType.
     */
    public void getVideoUrl(String videoId) {

        OkGoUtils.get(UrlUtil.getVideoUrl + "?type=" + videoSourceType + "&videoId=" + videoId, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String bodyData = response.body();
                if (bodyData.contains("invalid token")){
                    loginOutLiveData.setValue(bodyData);
                    return;
                }
                BaseResponseBean baseResponseBean = GsonUtils.fromJson(bodyData, BaseResponseBean.class);
                if (baseResponseBean.getCode() == 200) {
                    if (baseResponseBean.getData() != null) {
                        // The data object is turned into a string with toString and published as
                        // the play URL.
                        videoUrlLiveData.setValue(baseResponseBean.getData().toString());
                    } else {
                        // A null URL is reported on the same error LiveData that
                        // getKnowledgeVideos uses, so one observer covers both cases.
                        knowledgeVideosErrorLiveData.setValue(true);
                    }
                } else {
                    ToastUtils.showShort(baseResponseBean.getMsg());
                }

            }


        });
    }


    //记录课程视频的学习情况
    public void setStudyVideoNum() {
        if (pointVideo3Bean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The subject id is looked up from the bean's English subject name through SubjectBase.
        map.put("subject", String.valueOf(SubjectBase.GetSubject(pointVideo3Bean.getSubjectEName()).Id));
        // The response is ignored; this is a fire-and-forget counter update.
        OkGoUtils.postForm(UrlUtil.SETSTUDYVIDEONUM, map, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }

        });
    }

    public void setYxpPointStudyStatus(String pointId, Integer status) {
        // A null or empty point id sends nothing. Status must be non-null, since toString is
        // called on it.
        if (pointId == null || pointId.isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("pointId", pointId);
        map.put("status", status.toString());
        OkGoUtils.postForm(UrlUtil.setYxpPointStudyStatus, map, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
               String bodyData = response.body();
                if (bodyData.contains("invalid token")){
                    loginOutLiveData.setValue(bodyData);
                }
            }


        });
    }

    //视频点赞
    private MutableLiveData<UserVideoModifyBean> userVideoModifyLiveData = new MutableLiveData<>();

    public MutableLiveData<UserVideoModifyBean> getUserVideoModifyLiveData() {
        return userVideoModifyLiveData;
    }


    /**
     * @param status    状态
     * @param liked     点赞  true-点赞  false-取消点赞
     * @param viewType  视频类型
     * @param videoName 视频名字
     */
    public void userVideoModify(String videoId, int type, Integer status, Boolean liked, String knowledgeId, long timeMills, boolean viewType, String videoName) {
        // Optional values are left out of the body, not sent as null: status and like when null,
        // time when timeMills is 0. The knowledgeId argument goes out as "pointId" and videoName
        // as "knowledgeName", while subject and source come from the fields.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("videoId", videoId);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("subject", subject);
        if (status != null) {
            jsonObject.addProperty("status", status);
        }
        if (liked != null) {
            jsonObject.addProperty("like", liked);
        }
        jsonObject.addProperty("source", videoSource);
        jsonObject.addProperty("pointId", knowledgeId);
        jsonObject.addProperty("viewType", viewType);
        jsonObject.addProperty("knowledgeName", videoName);

        if (timeMills != 0) {
            jsonObject.addProperty("time", timeMills);
        }
        OkGoUtils.postJson(UrlUtil.userVideoModify, GsonUtil.toJson(jsonObject), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String bodyData = response.body();
                if (bodyData.contains("invalid token")){
                    loginOutLiveData.setValue(bodyData);
                    return;
                }
                UserVideoModifyBean userVideoModifyBean = GsonUtils.fromJson(bodyData, UserVideoModifyBean.class);
                // Only a 200 result is published; other codes and an "invalid token" body leave
                // the LiveData unchanged.
                if (userVideoModifyBean.getCode() == 200) {
                    userVideoModifyLiveData.setValue(userVideoModifyBean);
                }

            }


        });


    }

    /**
     * The timer is only cancelled and cleared here; clearDownTimer releases it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set to true once the watched share reaches 80% of the duration. Only startDownTimer resets
     * it, so it survives clearDownTimer.
     */
    public boolean videoPlayProgress = false;
    private boolean integralWatchTrackingStarted = false;
    private long videoDurationForIntegral = 0L;
    private long lastMediaPositionMs = -1L;
    private long watchedMediaMs = 0L;

    public void startDownTimer(long videoTime) {
        // While tracking is active, later calls only refresh a positive duration and keep the
        // progress counted so far, so repeated calls for the same video do not restart counting.
        if (integralWatchTrackingStarted) {
            if (videoTime > 0) {
                videoDurationForIntegral = videoTime;
            }
            return;
        }
        // A fresh start clears any earlier timer and tracking state before the counters are reset.
        clearDownTimer();
        integralWatchTrackingStarted = true;
        videoDurationForIntegral = videoTime;
        lastMediaPositionMs = -1L;
        watchedMediaMs = 0L;
        videoPlayProgress = false;
    }

    // 只累计连续播放的进度（单次跳跃不超过3秒），观看达到时长的80%即视为完成
    public void onMediaPlaybackTick(long currentPositionMs) {
        if (!integralWatchTrackingStarted || videoPlayProgress) {
            return;
        }
        long totalDuration = videoDurationForIntegral;
        // With no known duration, ticks are dropped without moving the baseline, so the first tick
        // after a duration arrives only sets a new baseline.
        if (totalDuration <= 0) {
            return;
        }
        if (lastMediaPositionMs >= 0) {
            long elapsed = currentPositionMs - lastMediaPositionMs;
            // Example with a 60000 ms duration (threshold 48000): ticks at 0, 1000 and 2000 add
            // 2000 ms. A seek from 2000 to 30000 is a 28000 ms jump and is not counted. Backward
            // moves are not counted either, but both still move the baseline.
            if (elapsed > 0 && elapsed <= 3000) {
                watchedMediaMs += elapsed;
            }
        }
        // The baseline moves on every accepted tick, so a single seek skips only that one gap and
        // counting resumes from the new position.
        lastMediaPositionMs = currentPositionMs;
        if (watchedMediaMs >= totalDuration * 0.8) {
            videoPlayProgress = true;
        }
    }

    public void clearDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The duration and videoPlayProgress are left as they are; the next startDownTimer call
        // resets them.
        integralWatchTrackingStarted = false;
        lastMediaPositionMs = -1L;
        watchedMediaMs = 0L;
    }


    //积分获取
    private MutableLiveData<String> addLearnUserIntegralLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getAddLearnUserIntegralLiveData() {
        return addLearnUserIntegralLiveData;
    }

    /**
     * 积分获取
     *
     * @param integral 积分
     * @param source   来源
     */
    public void addLearnUserIntegral(String integral, String source) {
        AddLearnUserIntegralRequest addLearnUserIntegralRequest = new AddLearnUserIntegralRequest();
        addLearnUserIntegralRequest.setIntegral(integral);
        // The learner id is read from local storage through XySpUtils, not from the view model's
        // fields.
        addLearnUserIntegralRequest.setLearnUserId(XySpUtils.getLearnID());
        addLearnUserIntegralRequest.setSource(source);
        OkGoUtils.postJson(UrlUtil.ADDLEARNUSERINTEGRAL, GsonUtils.toJson(addLearnUserIntegralRequest), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseBean baseResponseBean = GsonUtils.fromJson(response.body(), BaseResponseBean.class);
                if (baseResponseBean.getCode() == 200) {
                    // On success the requested integral string is published back, not a value from
                    // the response. There is no "invalid token" check in this callback.
                    addLearnUserIntegralLiveData.setValue(integral);
                }

            }
        });
    }

    //累计播放视频次数
    public void setUserVideoViewNumber() {
        // The body is an empty JSON object; the server updates the count for the user identified
        // by the headers.
        OkGoUtils.postJson(UrlUtil.USER_VIDEO_VIEW_NUMBER, "{}", HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String bodyData = response.body();
                if (bodyData.contains("invalid token")){
                    loginOutLiveData.setValue(bodyData);
                }
            }
        });
    }


}
