/*
 * ViewModel for the video playback screen. It fetches the playable URL and the chapter catalogue,
 * looks up English (Yxp) knowledge-point videos, and posts like, collect, study-status,
 * play-count, view-count and integral updates to the server. Results reach the UI through
 * MutableLiveData or an IActionListener callback, and responses containing "invalid token" are
 * routed to loginOutLiveData instead. Watch time is tracked separately: startDownTimer must run
 * before onMediaPlaybackTick counts anything, the ticks set videoPlayProgress once 80% of the
 * duration has been watched, and clearDownTimer stops the counting.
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
import com.galtetix.launcher.bean.GetVideoListBean;
import com.galtetix.launcher.bean.UserVideoModifyBean;
import com.galtetix.launcher.bean.YXPVideo;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放界面ViewModel
 */
public class VideoPlayViewModel extends BaseViewModel {


    public String videoId;

    /**
     * Sent by userVideoModify as "moduleId" when englishZoneType is 1, as "grammarCourseId" when
     * it is 2, and not at all otherwise.
     */
    public String moduleId;

    /**
     * Passed as the "type" query parameter of getVideoUrl.
     */
    public String videoSourceType;
    public float current_speed = 1f;//默认1.0
    public boolean hideDirectory = false;
    /**
     * Set to true by onMediaPlaybackTick at the 80% mark; reset to false only by startDownTimer,
     * not by clearDownTimer.
     */
    public boolean videoPlayProgress = false;
    public boolean canHideProgress = true;
    public boolean isCollect = false;
    public boolean isLike = false;
    public String videoName = "";//视频名称
    public String chapterId = "";//章ID
    public String knowledgeId = "";//知识点ID
    /**
     * Read with sentinel values: userVideoModify omits it when it is -1, and setStudyVideoNum
     * skips the request when it is 0.
     */
    public int subject; // 科目
    /**
     * Being an Integer, a null value is written as the text "null" when concatenated into the
     * getVideoUrl query.
     */
    public Integer source;
    public String subjectName = "";

    public String pointId = "";//英文接口需要
    public String bookId = "";//英文接口需要
    public String moduleType = "";//英文接口需要
    /**
     * Chooses which key userVideoModify uses for moduleId; the default -1 sends neither key.
     */
    public int englishZoneType = -1;//1=课内学,2=语法
    public Integer studyStatus; // 学习状态

    public List<GetVideoListBean.DataBean> catalogueList = new ArrayList<>();
    public List<YXPVideo.DataBean.XypVideosBean> yxpVideoList = new ArrayList<>();

    /**
     * clearDownTimer cancels this timer and sets it to null.
     */
    public CountDownTimer countDownTimer;

    /**
     * 获取视频地址通知数据
     */
    private MutableLiveData<String> videoUrlLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getVideoUrlLiveData() {
        return videoUrlLiveData;
    }

    /**
     * 知识点视频接口返回为空
     */
    private MutableLiveData<Boolean> knowledgeVideosErrorLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getKnowledgeVideosErrorLiveData() {
        return knowledgeVideosErrorLiveData;
    }

    /**
     * 添加积分
     */
    private MutableLiveData<Boolean> addIntegralLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getAddIntegralLiveDataLiveData() {
        return addIntegralLiveData;
    }


    /**
     * 用户视频修改
     */
    private MutableLiveData<UserVideoModifyBean> userVideoModifyLiveData = new MutableLiveData<>();

    public MutableLiveData<UserVideoModifyBean> getUserVideoModifyLiveData() {
        return userVideoModifyLiveData;
    }

    /**
     * 视频目录列表通知数据
     */
    private MutableLiveData<List<GetVideoListBean.DataBean>> videoListBeanLiveData = new MutableLiveData<>();

    public MutableLiveData<List<GetVideoListBean.DataBean>> getVideoListBeanLiveData() {
        return videoListBeanLiveData;
    }

    /** 累计观看时长达到视频时长 80% 时将 {@link #videoPlayProgress} 置为 true */
    private boolean integralWatchTrackingStarted = false;
    /**
     * Duration in milliseconds that watchedMediaMs is compared against; while it is 0 or less,
     * ticks are ignored.
     */
    private long videoDurationForIntegral = 0L;
    /**
     * -1 means there is no previous tick, so the first tick after a reset only records its
     * position.
     */
    private long lastMediaPositionMs = -1L;
    /**
     * Sum of the accepted forward steps between ticks, in milliseconds.
     */
    private long watchedMediaMs = 0L;

    /**
     * 获取视频地址
     */
    public void getVideoUrl(String videoId) {
        // Query values are concatenated without URL encoding.
        String url = UrlUtil.getVideoUrl + "?type=" + videoSourceType + "&videoId=" + videoId + "&source=" + source;
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                // Checked on the raw text before parsing, so an expired-token body goes to logout
                // without being parsed.
                if (data.contains("invalid token")) {
                    loginOutLiveData.setValue(data);
                    return;
                }
                BaseResponseBean dataBean = GsonUtils.fromJson(data, BaseResponseBean.class);
                // A 200 response with null data is treated the same as a failure and raises
                // knowledgeVideosErrorLiveData.
                if (dataBean.getCode() == 200) {
                    if(dataBean.getData() !=null) {
                        videoUrlLiveData.setValue(dataBean.getData().toString());
                    }else{
                        knowledgeVideosErrorLiveData.setValue(true);
                    }
                } else {
                    //每日观看次数已用完
                    if (dataBean.getMsg().equals("今日观看次数已用完")) {
                        videoUrlLiveData.setValue("今日观看次数已用完");
                    } else {
                        knowledgeVideosErrorLiveData.setValue(true);
                    }
                    ToastUtils.showShort(dataBean.getMsg().toString());
                }
            }
        });
    }

    /**
     * 修改视频用户信息
     */
    public void userVideoModify(String videoId, String type, Boolean like, Boolean collect, Integer status,String knowledgeName,long time,boolean viewType) {
        JsonObject map = new JsonObject();
        map.addProperty("videoId", videoId);
        map.addProperty("type", type);
        // -1 marks a non-subject video, so the key is left out.
        if (subject != -1) {//不是科目类型
            map.addProperty("subject", subject);//科目 1数学 2语文 3英语
        }
        // A null like or collect leaves that key out, so the server receives only the flags the
        // caller set.
        if (like != null) {
            map.addProperty("like", like);//点赞：true点赞，false不点赞
        }
        if (collect != null) {
            map.addProperty("collect", collect);//收藏：true收藏，false不收藏
        }
        map.addProperty("knowledgeName", knowledgeName);
        map.addProperty("source", source);//知识点视频类型(1-讲视频、2-练视频、3-看原题、4-练原题、5-看视频)
        map.addProperty("viewType", viewType);//是否点击视频(false-没有点击视频,true-点击了视频)

        if(status !=null){
            map.addProperty("status",status);//学习状态（0:未学习;1:已学习）
        }
        map.addProperty("pointId", pointId);//英文接口必传
        map.addProperty("chapterId", chapterId);//英文接口用
        // A time of 0 means no time is reported.
        if(time != 0){
            map.addProperty("time",time);
        }
        //英文接口是1模块id 2固化语法id
        if(englishZoneType == 1){
            map.addProperty("moduleId",moduleId );
        }else if(englishZoneType == 2){
            map.addProperty("grammarCourseId",moduleId );
        }

        OkGoUtils.postJson(UrlUtil.userVideoModify, GsonUtil.toJson(map), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String data = response.body();
                if (data.contains("invalid token")) {
                    UIThreadExecutor.runOnUiThread(() -> loginOutLiveData.setValue(data));
                    return;
                }
                try {
                    UserVideoModifyBean userVideoModifyBean = GsonUtils.fromJson(data, UserVideoModifyBean.class);
                    if (userVideoModifyBean.getCode() == 200) {
                        // The response data is overwritten with the like and collect values this
                        // call sent, so observers see the requested state.
                        userVideoModifyBean.getData().setUserCollect(collect);//是否收藏:true 收藏,false 未收藏
                        userVideoModifyBean.getData().setUserLike(like);//是否点赞:true 点赞,false 未点赞
                        userVideoModifyLiveData.setValue(userVideoModifyBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }
        });
    }

    /**
     * 获取视频目录
     */
    public void getVideoList() {
        // With an empty chapterId no request is sent and loading is never turned on.
        if(TextUtils.isEmpty(chapterId)){
            return;
        }
        // onFinish clears loading after either success or error, pairing it with this call.
        loading.setValue(true);
        if (StringHelper.IsNullString(chapterId)) {
            chapterId = "";
        }
        String url = UrlUtil.getVideoList + "?subject=" + subject + "&chapterId=" + chapterId;
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (data.contains("invalid token")) {
                    loginOutLiveData.setValue(data);
                    return;
                }
                try {
                    GetVideoListBean bean = GsonUtils.fromJson(data, GetVideoListBean.class);
                    if (bean.getCode() == 200) {
                        // A 200 response with null data posts nothing and shows no toast.
                        if(bean.getData()!=null){
                            videoListBeanLiveData.setValue(bean.getData());
                        }
                    } else {
                        ToastUtils.showShort(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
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
     * 查询知识点视频 英文
     */
    public void getVideoListYxp(IActionListener actionListener) {

        JSONObject params = new JSONObject();
        try {
            // The request is fixed to type 2 (knowledge point), and chapterId is sent as sourceId.
            params.put("type", 2); //类型1模块2知识点
            params.put("bookId", bookId);
            params.put("sourceId", chapterId);//知识点id
            params.put("moduleType", moduleType);//课内学=OTHER,同步练OTHER
        } catch (JSONException e) {
            // The JSONException is rethrown unchecked, so the caller receives it as a
            // RuntimeException.
            throw new RuntimeException(e);
        }
        String data = params.toString();
        OkGoUtils.postJson(UrlUtil.getVideoList_yxp, data, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (data.contains("invalid token")) {
                    loginOutLiveData.setValue(data);
                    return;
                }
                try {
                    YXPVideo bean = GsonUtils.fromJson(data, YXPVideo.class);
                    if (bean.getCode() == 200) {
                        if (actionListener != null) {
                            // The whole parsed YXPVideo is passed as the second argument, with
                            // null in the other two. A non-200 response shows a toast and does not
                            // call the listener.
                            actionListener.doAction(null, bean, null);
                        }
                    } else {
                        ToastUtils.showShort(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 英文视频学习状态
     * 知识点视频点赞(1) 知识点视频点踩(2), 知识点视频播放完成(3)
     */
    public void setYxpPointStudyStatus(String pointId, Integer status) {
        // A null or empty pointId sends nothing. status must be non-null because of the toString
        // call.
        if (pointId == null || pointId.isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("pointId", pointId);
        map.put("status", status.toString());

        // Sent as a form post; the response is only checked for an expired token.
        OkGoUtils.postForm(UrlUtil.setYxpPointStudyStatus, map, HeadUtils.ProductionHeader(), new StringCallback() {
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
     * 播放数统计（记录个人和单位当日的单科播放数）
     */
    public void setStudyVideoNum() {
        if (subject == 0) {//没科目，不统计
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("subject", String.valueOf(subject));
        // The response body is ignored.
        OkGoUtils.postForm(UrlUtil.SETSTUDYVIDEONUM, map, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * 开始 80% 观看计时：已开始时只更新大于 0 的时长，否则重置状态并开始计时。
     */
    public void startDownTimer(long videoDuration) {
        // While tracking is running, only a positive duration is accepted and the time already
        // counted is kept. For example, a start with duration 0 followed by a later call with
        // 90000 enables counting without a reset.
        if (integralWatchTrackingStarted) {
            if (videoDuration > 0) {
                videoDurationForIntegral = videoDuration;
            }
            return;
        }
        // A fresh start cancels any countdown and clears the counters, then re-arms the 80% flag.
        clearDownTimer();
        integralWatchTrackingStarted = true;
        videoDurationForIntegral = videoDuration;
        lastMediaPositionMs = -1;
        watchedMediaMs = 0;
        videoPlayProgress = false;
    }

    /**
     * 由播放器进度更新时调用，累计观看时长，达到时长 80% 后标记 {@link #videoPlayProgress}。
     * 两次进度之间超过 3 秒或倒退的跳变（如拖动进度条）不计入。
     */
    public void onMediaPlaybackTick(long positionMs) {
        // Counting stops once the flag is set, until startDownTimer is called again.
        if (!integralWatchTrackingStarted || videoPlayProgress) {
            return;
        }
        if (videoDurationForIntegral <= 0) {
            return;
        }
        // Example: ticks at 0, 1000 and 2000 add 2000 ms. A jump to 60000 (a delta of 58000) is
        // not counted, nor is a step backwards, but the new position still becomes the base for
        // the next delta.
        if (lastMediaPositionMs >= 0) {
            long delta = positionMs - lastMediaPositionMs;
            if (delta > 0 && delta <= 3000) {
                watchedMediaMs += delta;
            }
        }
        lastMediaPositionMs = positionMs;
        // Example: with a duration of 100000, the flag sets once 80000 ms of counted time has
        // accumulated. The comparison is done as a double.
        if (watchedMediaMs >= videoDurationForIntegral * 0.8) {
            videoPlayProgress = true;
        }
    }

    /**
     * 清除播放计时器：释放 CountDown，并重置看完 80% 相关状态。
     */
    public void clearDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // videoPlayProgress and videoDurationForIntegral keep their values here; the next
        // startDownTimer resets them.
        integralWatchTrackingStarted = false;
        lastMediaPositionMs = -1;
        watchedMediaMs = 0;
    }

    /**
     * 加积分
     */
    public void addLearnUserIntegral(String integral, String source) {
        // The learn user id comes from XySpUtils; integral and source are passed through as
        // strings.
        AddLearnUserIntegralRequest mAddLearnUserIntegralRequest = new AddLearnUserIntegralRequest();
        mAddLearnUserIntegralRequest.setIntegral(integral);
        mAddLearnUserIntegralRequest.setLearnUserId(XySpUtils.getLearnID());
        mAddLearnUserIntegralRequest.setSource(source);

        OkGoUtils.postJson(UrlUtil.ADDLEARNUSERINTEGRAL, GsonUtils.toJson(mAddLearnUserIntegralRequest), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // No invalid-token check is made here; only a code of 200 posts true, and other
                // codes are silent.
                BaseResponseBean baseResponseBean = GsonUtils.fromJson(body, BaseResponseBean.class);
                if (baseResponseBean.getCode() == 200) {
                    addIntegralLiveData.setValue(true);
                }
            }
        });
    }

    /**
     * 视频观看次数统计（+1）
     */
    public void setUserVideoViewNumber() {


        // An empty JSON object is posted; the response is only checked for an expired token.
        OkGoUtils.postJson(UrlUtil.USER_VIDEO_VIEW_NUMBER,"{}", HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (data.contains("invalid token")) {
                    loginOutLiveData.setValue(data);
                    return;
                }

            }
        });
    }


}
