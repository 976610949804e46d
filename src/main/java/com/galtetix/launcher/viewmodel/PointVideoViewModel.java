/*
 * ViewModel for a knowledge-point video screen. It loads a lesson's step tree, the videos of the
 * current point and their play URLs, reports watch, like and study states, awards credits, and
 * creates training from the points. Each request method reads public fields such as subject,
 * chapterID, curPointId, videoSourceType, videoSource and isPromote, then pushes its result into a
 * MutableLiveData that the view observes. A response body containing "invalid token" goes to
 * loginOutLiveData instead. Watch credit is tracked separately: startDownTimer(long) begins
 * counting, onMediaPlaybackTick adds up continuous playback until videoPlayProgress turns true,
 * and clearDownTimer stops the count.
 */
package com.galtetix.launcher.viewmodel;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.AddLearnUserIntegralRequest;
import com.galtetix.launcher.bean.AddTrainingJson;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.GetChapterStepBean;
import com.galtetix.launcher.bean.KnowledgeVideosBean;
import com.galtetix.launcher.bean.LocalTrainData;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.bean.PointTrainingInfoBean;
import com.galtetix.launcher.bean.UserVideoModifyBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PointVideoViewModel extends BaseViewModel {

    //学习报告类型：1:旧上学习报告；2:易学评；4:口算考试；5:拍照纠错;7:乘法考试;9:口算练习；
    public int chapterStep = -1;
    //是否全屏播放
    public boolean isFullScreen = false;
    //是否已增加性观看视频积分, 用于只增加一次积分
    public boolean isAddIntegral = false;
    //学习类型：1 课时见步骤树，2 知识点学习报告，3专题学习报告
    public int learnReportType = 1;
    //学科，0用于和拍摄搜题进行区分
    public int subject = -1;

    public int videoSourceType = 1;//视频类型 是否是提升视频1:官方提升；2:自查知识点

    //访问后台是否是提升类型 0 1  默认0
    public int isPromote = 0;

    //视频来源 :1过关检测(课时);2过关检测(知识点);3专属学案;4小测验;5单元测试;6期中期末
    public int videoSource = 1;

    //当前知识点视频观看状态
    public Integer curStudyStatus = null;
    // 当前知识点视频点赞状态
    public Boolean curUserLike = false;

    // 选中的步骤树课时id
    public String chapterID = "";
    //当前选中的知识点
    public String curPointId = "";
    //当前播放的知识点视频id
    public String curVideoId = "";
    //当前播放的知识点对应的讲解id
    public String curKnowledgeId = "";
    //当前视频讲解摘要
    public String summary = "";
    //当前视频名称
    public String videoName = "";
    //当前讲解id
    public String noteId = "";
    //通过步骤树信息计算出的过关出题知识点集合
    public List<PointListBean.DataBean> pointList = new ArrayList<>();

    //获取步骤树信息接口返回对象
    private MutableLiveData<GetChapterStepBean> chapterStepLiveData = new MutableLiveData<>();
    //创建练习接口返回对象
    private MutableLiveData<String> createTrainLiveData = new MutableLiveData<>();
    //获取乘法知识点集合接口返回对象
    private MutableLiveData<List<KnowledgeVideosBean.DataBean>> knowledgeVideosBeanLiveData = new MutableLiveData<>();
    //获取知识点视频失败或为空时返回true
    private MutableLiveData<Boolean> knowledgeVideosErrorLiveData = new MutableLiveData<>();
    //获取乘法视频url接口返回对象
    private MutableLiveData<String> videoUrlLiveData = new MutableLiveData<>();
    //记录用户乘法视频观看状态接口返回对象
    private MutableLiveData<UserVideoModifyBean> userVideoModifyLiveData = new MutableLiveData<>();
    /**
     * Emits the credit count string passed to addLearnUserIntegral once the server answers with
     * code 200, not a value read from the response.
     */
    private MutableLiveData<String> addLearnUserIntegralLiveData = new MutableLiveData<>();

    //视频实际观看时长是否已达到总时长的80%；默认false
    public boolean videoPlayProgress = false;
    /**
     * True between startDownTimer(long) and clearDownTimer. While it is false, onMediaPlaybackTick
     * ignores every tick.
     */
    private boolean integralWatchTrackingStarted = false;
    /**
     * Total video length in ms that the 80% threshold is measured against. A value of 0 or less
     * disables accumulation in onMediaPlaybackTick.
     */
    private long videoDurationForIntegral = 0L;
    /**
     * Position of the previous playback tick. -1 means there is no previous tick yet, so the next
     * tick only sets the anchor and adds nothing.
     */
    private long lastMediaPositionMs = -1L;
    /**
     * Sum of small forward steps between ticks, that is, the continuously watched playback in ms.
     */
    private long watchedMediaMs = 0L;
    //倒计时
    public CountDownTimer countDownTimer;

    //过关检测使用的参数
    public String chapterIds;  //拼接的课时id
    /**
     * Set from outside; no code here reads or writes it.
     */
    public LocalTrainData localTrainData;//本地上一次缓存的训练目标

    public MutableLiveData<GetChapterStepBean> getChapterStepLiveData() {
        return chapterStepLiveData;
    }

    public MutableLiveData<String> getCreateTrainLiveData() {
        return createTrainLiveData;
    }

    public MutableLiveData<List<KnowledgeVideosBean.DataBean>> getKnowledgeVideosBeanLiveData() {
        return knowledgeVideosBeanLiveData;
    }

    public MutableLiveData<Boolean> getKnowledgeVideosErrorLiveData() {
        return knowledgeVideosErrorLiveData;
    }

    public MutableLiveData<String> getVideoUrlLiveData() {
        return videoUrlLiveData;
    }

    public MutableLiveData<UserVideoModifyBean> getUserVideoModifyLiveData() {
        return userVideoModifyLiveData;
    }

    /**
     * Clears the select flag on every point. A null or empty pointList is left alone.
     */
    public void cancelSelectPointStatus() {
        if (pointList != null && !pointList.isEmpty()) {
            for (PointListBean.DataBean dataBean : pointList) {
                dataBean.setSelect(false);
            }
        }
    }

    /**
     * Only sets flags and never clears them, so call cancelSelectPointStatus first if another
     * point was selected before. Every entry whose id equals curPointId is marked. The first point
     * is picked only when curPointId has been set to null, since its default is not null.
     */
    public void setSelectPoint() {
        if (pointList != null && !pointList.isEmpty()) {
            if (curPointId != null) {
                for (PointListBean.DataBean dataBean : pointList) {
                    if (curPointId.equals(dataBean.getId())) {
                        dataBean.setSelect(true);
                    }
                }
            } else {
                pointList.get(0).setSelect(true);
            }
        }
    }

    /**
     * 步骤树点击取消知识点后，详情页面未选中知识点
     */
    public void setPointUnCheckAll() {
        // Has the same effect as cancelSelectPointStatus: every flag on a non-empty list becomes
        // false.
        if (pointList != null && !pointList.isEmpty()) {
            for (PointListBean.DataBean dataBean : pointList) {
                dataBean.setSelect(false);
            }
        }
    }

    /**
     * 获取课时步骤树信息
     */
    public void getChapterStep() {
        // Normalises chapterID before it is concatenated into the query, so the request carries an
        // empty sourceId rather than the text of whatever StringHelper treats as null.
        if (StringHelper.IsNullString(chapterID)) {
            chapterID = "";
        }
        // The query is sourceId=chapterID, type=learnReportType and a fixed update=false. Parse
        // exceptions are only printed, so the view then receives nothing.
        OkGoUtils.get(UrlUtil.GETCHAPTERSTEP + "?sourceId=" + chapterID + "&type=" + learnReportType + "&update=false", null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (data.contains("invalid token")) {
                    loginOutLiveData.setValue(data);
                    return;
                }
                try {
                    GetChapterStepBean getChapterStepBean = GsonUtils.fromJson(data, GetChapterStepBean.class);
                    // A 200 response with null data posts nothing and shows nothing. Any other
                    // code shows the server message as a toast.
                    if (getChapterStepBean.getCode() == 200) {
                        if (getChapterStepBean.getData() != null) {
                            chapterStepLiveData.setValue(getChapterStepBean);
                        }
                    } else {
                        ToastUtils.showShort(getChapterStepBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public MutableLiveData<String> getAddLearnUserIntegralLiveData() {
        return addLearnUserIntegralLiveData;
    }

    /**
     * //积分获取；唯一值
     *
     * @param count  积分数量
     * @param source 触发来源
     */
    public void addLearnUserIntegral(String count, String source) {
        // The request combines the given count and source with the stored learner id. In this
        // class the call comes from the 20-second countdown with count "5" and source "3".
        AddLearnUserIntegralRequest addLearnUserIntegralRequest = new AddLearnUserIntegralRequest();
        addLearnUserIntegralRequest.setIntegral(count);
        addLearnUserIntegralRequest.setLearnUserId(XySpUtils.getLearnID());
        addLearnUserIntegralRequest.setSource(source);
        OkGoUtils.postJson(UrlUtil.ADDLEARNUSERINTEGRAL,
                GsonUtils.toJson(addLearnUserIntegralRequest), HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        // Unlike the other requests, this one has no invalid-token check. A
                        // non-200 code is dropped silently.
                        BaseResponseBean baseResponseBean = GsonUtils.fromJson(data, BaseResponseBean.class);
                        if (baseResponseBean.getCode() == 200) {
                            addLearnUserIntegralLiveData.setValue(count);
                        }
                    }
                });
    }

    /**
     * 获取知识点视频集合
     */
    public void getKnowledgeVideos() {
        // Loading is switched off in onFinish, so it clears after a success, an error, a parse
        // failure, or the invalid-token return.
        loading.setValue(true);
        OkGoUtils.get(UrlUtil.getKnowledgeVideos + "?subject=" + subject + "&id="
                + curPointId, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (data.contains("invalid token")) {
                    loginOutLiveData.setValue(data);
                    return;
                }
                try {
                    KnowledgeVideosBean knowledgeVideosBean = GsonUtils.fromJson(data, KnowledgeVideosBean.class);
                    if (knowledgeVideosBean.getCode() == 200) {
                        // Null data and a non-200 code both count as failure on
                        // knowledgeVideosErrorLiveData. A parse exception sets neither LiveData.
                        if (knowledgeVideosBean.getData() != null) {
                            knowledgeVideosBeanLiveData.setValue(knowledgeVideosBean.getData());
                        } else {
                            knowledgeVideosErrorLiveData.setValue(true);
                        }
                    } else {
                        knowledgeVideosErrorLiveData.setValue(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                knowledgeVideosErrorLiveData.setValue(true);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loading.setValue(false);
            }
        });
    }

    /**
     * 获取知识点视频地址
     *
     * @param videoId
     */
    public void getVideoUrl(String videoId) {
        // The type parameter takes videoSourceType, not videoSource. The URL is whatever the data
        // field's toString gives.
        OkGoUtils.get(UrlUtil.getVideoUrl + "?type=" + videoSourceType + "&videoId=" + videoId, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (data.contains("invalid token")) {
                    loginOutLiveData.setValue(data);
                    return;
                }
                BaseResponseBean baseResponseBean = GsonUtils.fromJson(data, BaseResponseBean.class);
                if (baseResponseBean.getCode() == 200) {
                    if (baseResponseBean.getData() != null) {
                        videoUrlLiveData.setValue(baseResponseBean.getData().toString());
                    } else {
                        knowledgeVideosErrorLiveData.setValue(true);
                    }
                } else {
                    // When the daily view limit is reached, the server message text itself is
                    // posted on videoUrlLiveData. Observers must compare against that text before
                    // treating the value as a URL. Every non-200 code also shows the message as a
                    // toast.
                    if (baseResponseBean.getMsg().equals("今日观看次数已用完")) {
                        videoUrlLiveData.setValue("今日观看次数已用完");
                    } else {
                        knowledgeVideosErrorLiveData.setValue(true);
                    }
                    ToastUtils.showShort(baseResponseBean.getMsg().toString());
                }
            }
        });
    }

    /**
     * 统计用户乘法视频的观看状态
     */
    public void userVideoModify(String videoId, int type, Integer status, Boolean like, String pointId, long time, boolean viewType, String knowledgeName) {
        // Builds the JSON body. subject and source come from the fields, not from parameters.
        // status and like are left out when null, and time is left out when 0. pointId, viewType
        // and knowledgeName are always sent.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("videoId", videoId);
        //type=1观看视频的操作，type=2 点赞操作
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("subject", subject);
        if (status != null) {
            jsonObject.addProperty("status", status);
        }
        if (like != null) {
            jsonObject.addProperty("like", like);
        }
        jsonObject.addProperty("source", videoSource);

        jsonObject.addProperty("pointId", pointId);
        if (time != 0) {
            jsonObject.addProperty("time", time);
        }
        jsonObject.addProperty("viewType", viewType);
        jsonObject.addProperty("knowledgeName", knowledgeName);
        OkGoUtils.postJson(UrlUtil.userVideoModify, GsonUtil.toJson(jsonObject), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (data.contains("invalid token")) {
                    loginOutLiveData.setValue(data);
                    return;
                }
                UserVideoModifyBean baseResponseBean = GsonUtils.fromJson(data, UserVideoModifyBean.class);
                // Only a 200 response is published. Other codes and network errors produce no
                // signal.
                if (baseResponseBean.getCode() == 200) {
                    userVideoModifyLiveData.setValue(baseResponseBean);
                }
            }
        });
    }

    /**
     * 步骤树中回传知识点学习状态
     *
     * @param id     该知识点id
     * @param status 该知识点标记状态 1 只观看 2已学 3未学
     */
    public void setPointStudyStatus(String id, Integer status) {

        // Sent as form fields, with status as its decimal string. Apart from the invalid-token
        // case, the response is ignored, so the caller gets no confirmation.
        Map<String, String> params = new HashMap<>();
        params.put("pointId", id);
        params.put("status", status.toString());
        OkGoUtils.postForm(UrlUtil.setPointStudyStatus, params, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (data.contains("invalid token")) {
                    loginOutLiveData.setValue(data);
                }
            }
        });
    }

    /**
     * 易学评检查知识点回传，返回步骤树状态
     *
     * @param pointId 该知识点id
     * @param status  该知识点标记状态 1 只观看 2已学 3未学
     */
    public void setYxpPointStudyStatus(String pointId, Integer status) {
        // Returns without a request when pointId is null or empty; the non-Yxp variant above has
        // no such guard. The response handling is the same.
        if (pointId == null || pointId.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pointId", pointId);
        params.put("status", status.toString());
        OkGoUtils.postForm(UrlUtil.setYxpPointStudyStatus, params, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (data.contains("invalid token")) {
                    loginOutLiveData.setValue(data);
                }
            }
        });
    }

    /**
     * 当前视频播放的状态
     *
     * @param type                         1下一个 2自动播放下一个
     * @param studyStatus
     */
    public void setCurrentVideoStatus(int type, Integer studyStatus, String curVideoId, String videoName) {
        // curStudyStatus is replaced only when videoSourceType is not 1. For official promoted
        // videos (1) it keeps its previous value. The video id and name are always overwritten,
        // and type is not read.
        if (videoSourceType != 1) {
            curStudyStatus = studyStatus;
        }
        this.curVideoId = curVideoId;
        this.videoName = videoName;
    }

    /**
     * 开始统计视频观看时长；已在统计时只更新视频总时长
     */
    public void startDownTimer(long videoDurationMs) {
        // Repeat calls during tracking only refresh the duration, and only with a positive value,
        // so a late-known length can be supplied without losing the accumulated time.
        if (integralWatchTrackingStarted) {
            if (videoDurationMs > 0) {
                this.videoDurationForIntegral = videoDurationMs;
            }
            return;
        }
        // clearDownTimer also cancels any countdown started by the no-argument startDownTimer.
        // Starting tracking after that countdown therefore stops the countdown, while starting it
        // before keeps both running.
        clearDownTimer();
        integralWatchTrackingStarted = true;
        videoDurationForIntegral = videoDurationMs;
        lastMediaPositionMs = -1L;
        watchedMediaMs = 0L;
        // Only a fresh start resets the 80% flag; clearDownTimer leaves it as it was.
        videoPlayProgress = false;
    }

    public void startDownTimer() {
        //倒计时20秒，结束后增加5积分
        countDownTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onFinish() {
                addLearnUserIntegral("5", "3");
                // Ending the countdown only drops this timer; watch-time tracking keeps running.
                if (countDownTimer == this) {
                    countDownTimer = null;
                }
            }

            @Override
            public void onTick(long l) {
            }
        };
        countDownTimer.start();
    }

    public void onMediaPlaybackTick(long positionMs) {
        // Ticks are ignored before tracking starts, after the threshold is reached, or while the
        // duration is unknown. Once videoPlayProgress is true it stays true until a fresh
        // startDownTimer(long).
        if (!integralWatchTrackingStarted || videoPlayProgress || videoDurationForIntegral <= 0) {
            return;
        }

        // 只累计连续播放的进度，跳转（超过3秒或回退）不计入
        long delta = 0;
        if (lastMediaPositionMs >= 0) {
            delta = positionMs - lastMediaPositionMs;
        }
        lastMediaPositionMs = positionMs;
        // Example with a 100000 ms video: ticks at 0, 1000 and 2000 add 2000 ms. A jump to 30000
        // gives a delta of 28000 and is skipped, but 30000 becomes the new anchor. A rewind gives
        // a negative delta and is skipped too.
        if (delta > 0 && delta <= 3000) {
            watchedMediaMs += delta;
        }

        // The threshold is 80% of the duration, compared as a double; for 100000 ms,
        // watchedMediaMs must reach 80000.
        if (watchedMediaMs >= videoDurationForIntegral * 0.8) {
            videoPlayProgress = true;
        }
    }

    /**
     * 关闭计时
     */
    public void clearDownTimer() {
        // Stops the countdown and the watch accumulation. videoPlayProgress and the stored
        // duration keep their values until the next fresh start.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        integralWatchTrackingStarted = false;
        lastMediaPositionMs = -1L;
        watchedMediaMs = 0L;
    }

    /**
     * The parameter shadows the pointList field. Each id is followed by a comma, so ids a and b
     * give "a,b," and an empty list gives "". A null list leaves chapterIds unchanged.
     */
    public void getChapterIds(List<PointListBean.DataBean> pointList) {
        if (pointList != null) {
            StringBuffer stringBuffer = new StringBuffer();
            for (PointListBean.DataBean dataBean : pointList) {
                stringBuffer.append(dataBean.getId());
                stringBuffer.append(",");
            }
            chapterIds = stringBuffer.toString();
        }
    }

    /**
     * 格式化时间
     *
     * @param time 时间毫秒
     */
    public String formatTime(long time) {
        // Formats the epoch-based Date in the device time zone and keeps only minutes and seconds.
        // In a zone with a whole-hour UTC offset, 125000 ms gives 02:05, and hours are dropped, so
        // 3725000 ms also gives 02:05.
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        return dateFormat.format(new Date(time));
    }


    /**
     * 创建 训练到图谱中
     *
     * @param chapterID    章节id
     * @param noteSources  知识点，多个 用逗号隔开
     * @param reportId     题目id 为空表示 不是题目进来的 否则直接传编号
     * @param pointIds     知识点Id，多个用逗号隔开
     */
    public void createTrainToAtlas(String chapterID, String noteSources, String reportId, String pointIds) {
        // 学习类型（按 课时：1 判断 步骤树在哪个步骤），参数 srouceId，传 0 和 空的 时候，表示从知识点进来
        loading.setValue(true);
        // The form sends sourceId, noteSource and pointIds as passed. reportId is sent only when
        // it is non-empty, and isPromote comes from the field as text.
        Map<String, String> params = new HashMap<>();
        params.put("sourceId", chapterID);
        params.put("noteSource", noteSources);
        if (!reportId.isEmpty()) {
            params.put("reportId", reportId);
        }
        params.put("pointIds", pointIds);
        //创建训练的步骤，1 字典，2 解析，3 视频讲解
        params.put("step","3");
        params.put("isPromote",isPromote+"");
        OkGoUtils.postForm(UrlUtil.CREATETRAINTOATLAS, params, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body is emitted unparsed; code checks are left to createTrainLiveData
                // observers. This method clears loading only on error, so after a success the
                // loading state stays on here.
                if (response != null && response.body() != null) {
                    String data = response.body();
                    if (data.contains("invalid token")) {
                        loginOutLiveData.setValue(data);
                        return;
                    }
                    createTrainLiveData.setValue(data);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loading.setValue(false);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }
        });
    }

    /**
     * 生成下发考试所需参数
     * @param token 用户token
     * @param userId 用户id
     * @param chapterID 课时id
     * @param step 步骤
     * @param iscreat 是否为创建
     * @param pointId 知识点id
     * @param ID 编号
     */
    public String examJson(String token, String userId, String chapterID, int step, boolean iscreat, String pointId, String ID) {
        // Builds the parameters for an exam as JSON. Grade, term and term type come from Helper's
        // shared values, not from arguments. If any put throws, the exception is printed and an
        // empty string is returned.
        String examJson = "";
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);                               //token
            json.put("userID", userId);                          //用户ID
            json.put("isCreat", iscreat);                        //是否为创建
            json.put("chapterID", chapterID);                  //课时ID
            json.put("type", step);                         //哪个步骤，考试分：2,3,7
            json.put("pointIds", pointId);            //知识点ID
            json.put("ID", ID);
            json.put("grade", Helper.grade);                           //年级
            json.put("term", Helper.termID);                               //学期
            json.put("termType", Helper.termType);                      //学期类型

            examJson = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return examJson;
    }


    /**
     * 完成视频观看，视屏观看数+1
     */
    public void setStudyVideoNum() {

        // Subject 0 marks the photo-search case, so no count is sent. The server response is
        // ignored.
        if (subject == 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("subject", String.valueOf(subject));
        OkGoUtils.postForm(UrlUtil.SETSTUDYVIDEONUM, params, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Emits the data field of the training-creation response as text when the code is 200.
     */
    private final MutableLiveData<String> createTrainObserver = new MutableLiveData<>();

    public MutableLiveData<String> getCreateTrainObserver() {
        return createTrainObserver;
    }

    /**
     * 创建 训练到图谱中
     *
     * @param subject    学科
     * @param bookId     教材ID
     * @param pointIds   知识点ID
     * @param chapterId  课时ID
     * @param isPromote  作为训练等级提交，传0时按1处理
     */
    public void createTrainToAtlas(int subject, String bookId, List<String> pointIds, String chapterId, Integer isPromote) {
        // Turns a level of 0 into 1 before sending; any other value is sent unchanged, for example
        // 2 stays 2.
        if (isPromote == 0) {
            isPromote = 1;
        }
        // On success, loading stays on for createTrainObserver's observer to handle. It is cleared
        // on a non-200 code, a parse exception or a network error.
        loading.setValue(true);
        AddTrainingJson jsonObject = new AddTrainingJson();
        jsonObject.setSubject(subject);
        jsonObject.setBookId(bookId);
        jsonObject.setPointIds(pointIds);
        jsonObject.setLevel(isPromote);
        jsonObject.setChapterId(chapterId);

        // Logs the full request body at error level before sending.
        LogUtil.e("ggg---- 创建训练 json:" + GsonUtil.toJson(jsonObject));

        OkGoUtils.postJson(UrlUtil.pointAddTraining,
                GsonUtil.toJson(jsonObject), HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        if (loginOut(data)) {
                            loginOutLiveData.setValue(data);
                            return;
                        }
                        try {
                            BaseResponseBean baseResponseBean = GsonUtils.fromJson(data, BaseResponseBean.class);
                            if (baseResponseBean.getCode() == 200) {
                                createTrainObserver.setValue(baseResponseBean.getData().toString());
                            } else {
                                showToast(baseResponseBean.getMsg());
                                loading.setValue(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast(R.string.server_side_exception);
                            loading.setValue(false);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loading.setValue(false);
                        ToastUtils.showShort(AppUtils.getErrorMsg(response));
                    }
                });
    }

    /**
     * Emits the parsed training details only for code 200.
     */
    private final MutableLiveData<PointTrainingInfoBean> pointTrainingInfoObserver = new MutableLiveData<>();

    public MutableLiveData<PointTrainingInfoBean> getPointTrainingInfoObserver() {
        return pointTrainingInfoObserver;
    }

    //创建练习id
    public String trainingId = "";

    /**
     * 获取创建训练返回的训练详情
     */
    public void pointTrainingInfo(String trainingId) {
        // The trainingId parameter shadows the field of the same name; this method reads only the
        // parameter. A non-200 code shows the server message, and a parse failure shows the
        // server-side exception string resource.
        OkGoUtils.get(UrlUtil.pointTrainingInfo + "?trainingId=" + trainingId, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (loginOut(data)) {
                    loginOutLiveData.setValue(data);
                    return;
                }
                try {
                    PointTrainingInfoBean pointTrainingInfoBean = GsonUtils.fromJson(data, PointTrainingInfoBean.class);
                    if (pointTrainingInfoBean.getCode() == 200) {
                        pointTrainingInfoObserver.setValue(pointTrainingInfoBean);
                    } else {
                        showToast(pointTrainingInfoBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(R.string.server_side_exception);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }
        });
    }

    //设置用户视频观看数
    public void setUserVideoViewNumber() {
        // Posts an empty JSON object; the server works out the counter from the request headers
        // and session alone. Apart from the invalid-token case, the response is not checked.
        OkGoUtils.postJson(UrlUtil.USER_VIDEO_VIEW_NUMBER,
                "{}", HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        if (data.contains("invalid token")) {
                            loginOutLiveData.setValue(data);
                        }
                    }
                });
    }

}
