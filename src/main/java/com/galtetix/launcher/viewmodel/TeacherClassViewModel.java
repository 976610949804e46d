/*
 * Drives a teacher class screen's chapter tree and video lists. getChapterData fetches the chapter
 * tree for bookId, opens the default path and sets chapterId; getVideoList and
 * getPointListByChapter then query by subject and that chapterId. Each request adds ids from the
 * DataChapterList singleton when it holds a list, and treats any body containing "invalid token"
 * as a logout by posting it to loginOutLiveData. Results reach the UI through the LiveData fields
 * below rather than through return values, and the counter calls update reviewVideoNum and
 * reviewPointNum in place. chapterId is shared state: once set, later getChapterData calls keep it
 * instead of picking a default.
 */
package com.galtetix.launcher.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.BaseResponseIntBean;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.bean.GetVideoListBean;
import com.galtetix.launcher.bean.KnowledgeVideosBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.train.util.DataChapterList;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.service.listener.IResultToIntListener;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class TeacherClassViewModel extends BaseViewModel {

    /**
     * Selected chapter. getChapterData fills it only when it is empty, openChapter and
     * openOneChapter overwrite it while walking the tree, and getVideoList and
     * getPointListByChapter send it as the chapterId query value.
     */
    public String chapterId;

    public String pointId;

    public String subjectName;

    /**
     * Sent as the bookId query value by getChapterData; getChapterData(String) sets it before the
     * request.
     */
    public String bookId;

    /**
     * Sent as the subject query value by the video, point and knowledge requests; it stays 0 until
     * a caller sets it.
     */
    public int subject;//学科id

    /**
     * Holds the last count from a 200 reply to getVideoReviewNum and stays 0 until one arrives.
     */
    public int reviewVideoNum = 0;//未观看微课数量

    /**
     * Written by both setVideoOverViewNum and getVideoOverViewNum, so it holds whichever 200 reply
     * arrived last.
     */
    public int reviewPointNum = 0;//未浏览知识点数量

    public NewTextBookBean.DataBean currentVersionInfo = null;//当前版本信息

    private MutableLiveData<ChapterListBean> chapterListBeanLiveData = new MutableLiveData<>();//章节

    private MutableLiveData<List<GetVideoListBean.DataBean>> videoListBeanLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> knowledgeVideosErrorLiveData = new MutableLiveData<>();//获取知识点微课查询失败

    private MutableLiveData<Boolean> videoListErrorLiveData = new MutableLiveData<>();//获取微课查询失败

    private MutableLiveData<List<KnowledgeVideosBean.DataBean>> knowledgeVideosBeanLiveData = new MutableLiveData<>();

    /**
     * Last parsed chapter tree, kept so callers can read it or reset its flags, for example with
     * cleanSelectStatus, after the LiveData update.
     */
    public ChapterListBean chapterListBean;

    public MutableLiveData<ChapterListBean> getChapterStepLiveData() {
        return chapterListBeanLiveData;
    }

    public MutableLiveData<List<GetVideoListBean.DataBean>> getVideoListBeanLiveData() {
        return videoListBeanLiveData;
    }

    public MutableLiveData<Boolean> getKnowledgeVideosErrorLiveData() {
        return knowledgeVideosErrorLiveData;
    }

    public MutableLiveData<Boolean> getVideoListErrorLiveData() {
        return videoListErrorLiveData;
    }

    public MutableLiveData<List<KnowledgeVideosBean.DataBean>> getKnowledgeVideosBeanLiveData() {
        return knowledgeVideosBeanLiveData;
    }

    /**
     * 获取章节信息
     */
    public void getChapterData() {  //getBookChapterList
        // hierarchy and type are fixed values; bookId is concatenated as-is, so a null bookId goes
        // out as the text null.
        String path = UrlUtil.getBookChapterList + "?bookId=" + bookId + "&hierarchy=3&type=0";

        List<String> chapterIds = new ArrayList<>();
        // When DataChapterList holds a list, each id is followed by a comma, so ["12", "15"]
        // becomes chapterIds=12,15, with the trailing comma; with no list the parameter is left
        // out.
        if (DataChapterList.getInstance().getData() != null) {

            List<String> chapterIdList = DataChapterList.getInstance().getData();

            StringBuilder chapterIdsStr = new StringBuilder();

            chapterIdList.forEach(s -> chapterIdsStr.append(s + ","));

            path = path + "&chapterIds=" + chapterIdsStr.toString();
        }

        OkGoUtils.get(path, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resultJsonStr = response.body();
                // A plain substring check on the raw body before parsing; the whole body is posted
                // to loginOutLiveData and nothing else is published.
                if (resultJsonStr.contains("invalid token")) {
                    loginOutLiveData.setValue(resultJsonStr);
                    return;
                }
                // Stored in the field before any checks, so a reply with a non-200 code also
                // replaces the previous tree.
                chapterListBean = GsonUtils.fromJson(resultJsonStr, ChapterListBean.class);
                LogUtil.e("===>chapterListBean:" + GsonUtils.toJson(chapterListBean));
                // A null parse result, and below a null data list, return without posting, so
                // observers keep the previous tree.
                if (chapterListBean == null) {
                    return;
                }
                if (chapterListBean.getCode() == 200) {
                    if (chapterListBean.getData() == null) {
                        return;
                    }

                    // Runs only when no chapter is selected yet. isOpen is built from top-level
                    // items only, so a studied chapter nested under an unstudied top-level one
                    // still leads to openOneChapter.
                    if (TextUtils.isEmpty(chapterId)) {//判断如果点击章节列表，就不再初始化标定章节
                        List<ChapterListBean.DataBean> isOpen = chapterListBean.getData().stream().filter(dataBean -> dataBean.isStudyFlag()).collect(Collectors.toList());
                        if (isOpen.size() > 0) {
                            openChapter(chapterListBean.getData());
                        } else {
                            openOneChapter(chapterListBean.getData());

                        }
                    }
                    // Posted after the open flags and chapterId are set, so observers get a tree
                    // already expanded to the chosen chapter.
                    chapterListBeanLiveData.setValue(chapterListBean);
                } else {
                    ToastUtils.showShort(chapterListBean.getMsg());
                }

            }
        });
    }

    /**
     * Stores bookId and then runs the request; later no-argument calls reuse the stored value.
     */
    public void getChapterData(String bookId) {
        this.bookId = bookId;
        getChapterData();
    }

    /**
     * 当前版本没有学习过的，默认只选中第一个
     *
     * @param chapterList
     */
    public void openOneChapter(List<ChapterListBean.DataBean> chapterList) {
        // Walks down the first child at each level, opening each one and overwriting chapterId, so
        // for A > A1 > A1a chapterId ends as A1a's id. The walk stops at a null or empty list or a
        // null first element.
        if (chapterList == null || chapterList.isEmpty()) {
            return;
        }
        if (chapterList.get(0) == null) {
            return;
        }
        chapterList.get(0).setOpen(true);
        chapterId = chapterList.get(0).getChapterId();
        if (chapterList.get(0).getChildren() != null && chapterList.get(0).getChildren().size() > 0) {
            openOneChapter(chapterList.get(0).getChildren());
        }

    }

    /**
     * 设置上次学习到的课程章节
     *
     * @param chapterList
     */
    public void openChapter(List<ChapterListBean.DataBean> chapterList) {

        // Depth-first pass over the whole tree: every studied node is opened and written to
        // chapterId, so the last studied node visited wins. For [A studied, B not studied with
        // child B1 studied], A opens, B's children are searched, B1 opens and chapterId ends as
        // B1's id, while B stays closed.
        if (chapterList == null) {
            return;
        }
        for (ChapterListBean.DataBean dataBean : chapterList) {


            if (dataBean.isStudyFlag()) {
                dataBean.setOpen(true);
                chapterId = dataBean.getChapterId();
                if (dataBean.getChildren() != null && dataBean.getChildren().size() > 0) {
                    openChapter(dataBean.getChildren());
                }
            } else {
                // Unstudied nodes still recurse so studied descendants are found; a null children
                // list ends that branch at the null check above.
                openChapter(dataBean.getChildren());
            }

        }
    }

    /**
     * Clears the select flag on every node of the tree, recursing into non-empty children; the
     * list passed in must not be null because the loop runs on it directly.
     */
    public void cleanSelectStatus(List<ChapterListBean.DataBean> list) {
        for (ChapterListBean.DataBean dataBean : list) {
            dataBean.setSelect(false);
            if (dataBean.getChildren() != null && dataBean.getChildren().size() > 0) {
                cleanSelectStatus(dataBean.getChildren());

            }
        }
    }

    /**
     * 获取当前版本所有视频
     */
    public void getVideoList() {


        // Returns before loading is set, so with no selected chapter there is no loading toggle,
        // no result and no error flag.
        if (TextUtils.isEmpty(chapterId)) {

            return;
        }

        // Turned back off in onFinish below once the request ends.
        loading.setValue(true);
        if (StringHelper.IsNullString(chapterId)) {
            chapterId = "";
        }
        String url = UrlUtil.getVideoList + "?subject=" + subject + "&chapterId=" + chapterId;

        List<String> videoIdList = new ArrayList<>();
        // Same comma joining as in getChapterData, sent as videoIdList.
        if (DataChapterList.getInstance().getVideoList() != null) {

            List<String> videoIdList1 = DataChapterList.getInstance().getVideoList();

            StringBuilder videoIdsStr = new StringBuilder();

            videoIdList1.forEach(s -> videoIdsStr.append(s + ","));

            url = url + "&videoIdList=" + videoIdsStr.toString();
        }
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resultJsonStr = response.body();
                if (resultJsonStr.contains("invalid token")) {
                    loginOutLiveData.setValue(resultJsonStr);
                    return;
                }

                try {
                    GetVideoListBean getVideoListBean = GsonUtils.fromJson(resultJsonStr, GetVideoListBean.class);
                    // A non-200 code toasts the server message and raises the error flag; a 200
                    // with null or empty data also raises it.
                    if (getVideoListBean.getCode() == 200) {
                        if (getVideoListBean.getData() != null && getVideoListBean.getData().size() > 0) {//如果有数据
                            videoListBeanLiveData.setValue(getVideoListBean.getData());
                        } else {
                            videoListErrorLiveData.setValue(true);
                        }
                    } else {
                        ToastUtils.showShort(getVideoListBean.getMsg());
                        videoListErrorLiveData.setValue(true);
                    }
                } catch (Exception e) {
                    // A parse failure lands here and only toasts: neither the list nor the error
                    // flag is posted, so observers see no update.
                    ToastUtils.showShort("服务端异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failures raise the same flag as an empty result, so observers handle
                // both alike.
                videoListErrorLiveData.setValue(true);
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
     * 查询知识大纲列表
     */
    public void getPointListByChapter() {

        loading.setValue(true);
        // There is no empty check in this method: chapterId is reset to an empty string when
        // StringHelper.IsNullString flags it, and the request is still sent with that value.
        if (StringHelper.IsNullString(chapterId)) {
            chapterId = "";
        }


        String url = UrlUtil.getPointListByChapter + "?subject=" + subject + "&chapterId=" + chapterId;

        List<String> videoIdList = new ArrayList<>();
        // Same comma joining of DataChapterList video ids as in getVideoList.
        if (DataChapterList.getInstance().getVideoList() != null) {

            List<String> videoIdList2 = DataChapterList.getInstance().getVideoList();

            StringBuilder videoIdsStr = new StringBuilder();

            videoIdList2.forEach(s -> videoIdsStr.append(s + ","));

            url = url + "&videoIdList=" + videoIdsStr;
        }


        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resultJsonStr = response.body();
                if (resultJsonStr.contains("invalid token")) {
                    loginOutLiveData.setValue(resultJsonStr);
                    return;
                }
                try {
                    KnowledgeVideosBean knowledgeBean = GsonUtils.fromJson(resultJsonStr, KnowledgeVideosBean.class);
                    if (knowledgeBean.getCode() == 200) {
                        // Only null data counts as failure here; an empty list is posted as a
                        // normal result, unlike getVideoList, which treats empty as an error.
                        if (knowledgeBean.getData() != null) {//如果有数据
                            knowledgeVideosBeanLiveData.setValue(knowledgeBean.getData());
                        } else {
                            knowledgeVideosErrorLiveData.setValue(true);

                        }
                    } else {
                        // A non-200 code raises the error flag without a toast.
                        knowledgeVideosErrorLiveData.setValue(true);

                    }
                } catch (Exception e) {
                    // Parse failures are only logged; nothing is posted.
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
     * 查询知识微课列表
     */
    public void getKnowledgeVideos(String id) {
        loading.setValue(true);

        // id is concatenated into the query as-is, next to the current subject.
        String url = UrlUtil.getKnowledgeVideos + "?subject=" + subject + "&id=" + id;

        List<String> videoIdList = new ArrayList<>();
        if (DataChapterList.getInstance().getVideoList() != null) {

            List<String> videoIdList3 = DataChapterList.getInstance().getVideoList();

            StringBuilder videoIdsStr = new StringBuilder();

            videoIdList3.forEach(s -> videoIdsStr.append(s + ","));

            url = url + "&videoIdList=" + videoIdsStr.toString();
        }


        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resultJsonStr = response.body();
                if (resultJsonStr.contains("invalid token")) {
                    loginOutLiveData.setValue(resultJsonStr);
                    return;
                }

                try {
                    // Parsed as GetVideoListBean and posted to the same list and error LiveData as
                    // getVideoList, so a single observer handles both sources and cannot tell
                    // which request produced an update.
                    GetVideoListBean getVideoListBean = GsonUtils.fromJson(resultJsonStr, GetVideoListBean.class);
                    if (getVideoListBean.getCode() == 200) {
                        if (getVideoListBean.getData() != null && getVideoListBean.getData().size() > 0) {//如果有数据
                            videoListBeanLiveData.setValue(getVideoListBean.getData());
                        } else {
                            videoListErrorLiveData.setValue(true);
                        }
                    } else {
                        ToastUtils.showShort(getVideoListBean.getMsg());
                        videoListErrorLiveData.setValue(true);
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("服务端异常");
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                videoListErrorLiveData.setValue(true);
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
     * 上传浏览次数
     */
    public void setVideoOverViewNum() {

        // Posts a form with no parameters; on code 200 the returned integer goes into
        // reviewPointNum. Non-200 codes, parse errors and network errors leave the field unchanged
        // and show nothing.
        OkGoUtils.postForm(UrlUtil.setVideoOverViewNum, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resultJsonStr = response.body();
                if (resultJsonStr.contains("invalid token")) {
                    loginOutLiveData.setValue(resultJsonStr);
                    return;
                }
                try {
                    BaseResponseIntBean baseResponseIntBean = GsonUtils.fromJson(resultJsonStr, BaseResponseIntBean.class);
                    if (baseResponseIntBean.getCode() == 200) {

                        reviewPointNum = baseResponseIntBean.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);


            }
        });

    }


    /**
     * 获取视频复习次数
     */
    public void getVideoReviewNum(final IResultToIntListener iResultLister) {

        // The listener may be null and is called only after a 200 reply; on a logout body, a
        // non-200 code, a parse failure or a network error it is not called.
        OkGoUtils.get(UrlUtil.getVideoReviewNum, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resultJsonStr = response.body();
                if (resultJsonStr.contains("invalid token")) {
                    loginOutLiveData.setValue(resultJsonStr);
                    return;
                }
                try {
                    BaseResponseIntBean baseResponseIntBean = GsonUtils.fromJson(resultJsonStr, BaseResponseIntBean.class);
                    if (baseResponseIntBean.getCode() == 200) {
                        reviewVideoNum = baseResponseIntBean.getData();
                        if (iResultLister != null) {
                            iResultLister.onSuccess(reviewVideoNum);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }


    /**
     * 获取总览次数
     */
    public void getVideoOverViewNum() {
        // Updates reviewPointNum silently and posts no LiveData, so callers read the field after
        // the reply has arrived.
        OkGoUtils.get(UrlUtil.getVideoOverViewNum, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resultJsonStr = response.body();
                if (resultJsonStr.contains("invalid token")) {
                    loginOutLiveData.setValue(resultJsonStr);
                    return;
                }
                try {
                    BaseResponseIntBean baseResponseIntBean = GsonUtils.fromJson(resultJsonStr, BaseResponseIntBean.class);
                    if (baseResponseIntBean.getCode() == 200) {
                        reviewPointNum = baseResponseIntBean.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);


            }
        });

    }

}
