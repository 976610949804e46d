/*
 * Loads XinYa book lists and per-book videos for a 3D lab screen and hands them to the UI through
 * two LiveData fields. getXinYaBookList queries by section and subjectType; getXinYaVideos posts a
 * sourceId as JSON, keeps the returned chapterId and publishes the video list of the first series
 * entry. Replies with a non-200 code, a null parse result or no videos publish null so observers
 * can clear their views, while parse exceptions only show a toast.
 */
package com.galtetix.launcher.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.XinYaBookListBean;
import com.galtetix.launcher.bean.YXPVideo;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;

import java.util.List;

import org.json.JSONObject;

public class ThreeDLaboratoryViewModel extends BaseViewModel {
    private final MutableLiveData<List<XinYaBookListBean.Data>> bookListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<XinYaBookListBean.Data>> getBookListLiveData() {
        return bookListLiveData;
    }

    private final MutableLiveData<List<YXPVideo.DataBean.VideoListBean>> videosLiveData = new MutableLiveData<>();

    public MutableLiveData<List<YXPVideo.DataBean.VideoListBean>> getVideosLiveData() {
        return videosLiveData;
    }

    /**
     * Filled from the getXinYaVideos reply before the video list is posted; it keeps its previous
     * value when the reply has no videos.
     */
    public String chapterId;    //当前书籍chapterId
    /**
     * 获取信雅书籍列表
     * section 学段
     * subjectType 学科
     */
    public void getXinYaBookList(final int section, final int subjectType) {
        // section and subjectType go into the query string as plain ints.
        OkGoUtils.get(UrlUtil.GET_BOOK_LIST_XINYA + "?section=" + section + "&subjectType=" + subjectType, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resultJsonStr = response.body();
                // A body containing "invalid token" is posted to loginOutLiveData and parsing is
                // skipped.
                if (resultJsonStr.contains("invalid token")) {
                    loginOutLiveData.setValue(resultJsonStr);
                    return;
                }
                try {
                    XinYaBookListBean bookListBean = GsonUtils.fromJson(resultJsonStr, XinYaBookListBean.class);
                    if (bookListBean != null) {
                        if (bookListBean.getCode() == 200) {//如果有数据
                            bookListLiveData.setValue(bookListBean.getData());
                        } else {
                            ToastUtils.showShort(bookListBean != null && bookListBean.getMsg() != null ? bookListBean.getMsg() : "服务端异常");
                            // Publishing null on a non-200 code tells observers to clear the list;
                            // a null parse result does the same below.
                            bookListLiveData.setValue(null);
                        }
                    } else {
                        ToastUtils.showShort(bookListBean != null && bookListBean.getMsg() != null ? bookListBean.getMsg() : "服务端异常");
                        bookListLiveData.setValue(null);
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("服务端异常");
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     *获取信雅微课列表
     */
    public void getXinYaVideos(String sourceId) {
        try {
            JSONObject object = new JSONObject();
            // Builds the body {"sourceId": ...}; the outer catch covers the JSONException that put
            // can throw, in which case no request is sent.
            object.put("sourceId", sourceId);
            String jsonStr = object.toString();

            OkGoUtils.postJson(UrlUtil.GET_VIDEO_LIST_XINYA, jsonStr, HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String resultJsonStr = response.body();
                    // Returns when the inherited loginOut check reports the body as a logout
                    // reply.
                    if (loginOut(resultJsonStr)) return;
                    try {
                        YXPVideo getVideoListBean = GsonUtils.fromJson(resultJsonStr, YXPVideo.class);
                        if (getVideoListBean != null) {
                            if (getVideoListBean.getCode() == 200) {
                                if (getVideoListBean.getData() != null && getVideoListBean.getData().getXypVideos() != null && getVideoListBean.getData().getXypVideos().size() > 0) {//如果有数据
                                    // 只取了第一集
                                    chapterId = getVideoListBean.getData().getChapterId();
                                    // chapterId is set just above before this setValue because
                                    // setValue notifies active observers at once and they may read
                                    // it; only the first entry's list is posted and later entries
                                    // are dropped.
                                    videosLiveData.setValue(getVideoListBean.getData().getXypVideos().get(0).getVideoList());
                                } else {
                                    videosLiveData.setValue(null);
                                }
                            } else {
                                ToastUtils.showShort(getVideoListBean != null && getVideoListBean.getMsg() != null ? getVideoListBean.getMsg() : "服务端异常");
                                videosLiveData.setValue(null);
                            }
                        } else {
                            ToastUtils.showShort(getVideoListBean != null && getVideoListBean.getMsg() != null ? getVideoListBean.getMsg() : "服务端异常");
                            videosLiveData.setValue(null);
                        }

                    } catch (Exception e) {
                        // Parse errors toast without posting, so observers keep the previous list.
                        ToastUtils.showShort("服务端异常");
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
