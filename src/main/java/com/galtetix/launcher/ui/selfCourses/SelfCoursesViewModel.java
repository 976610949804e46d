/*
 * Loads self-study course data for the current organisation and hands it to views through
 * LiveData: a course tree, one page of videos for a folder, the collected videos, and a
 * delete-collection request. Each request reads Helper.orgId or a caller's folder id and sends it
 * through OkGoUtils with HeadUtils.ProductionHeader(). Each callback parses the body into beans
 * before calling setValue. A body containing "invalid token" is passed to loginOutLiveData and
 * parsed no further. The menu, collect-list and delete calls set loading to true before sending
 * and back to false in onFinish; getVideos leaves loading untouched.
 */
package com.galtetix.launcher.ui.selfCourses;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.SelfCourseVideoListBean;
import com.galtetix.launcher.bean.SelfCoursesTreeBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.BaseViewModel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelfCoursesViewModel extends BaseViewModel {
    /**
     * Filtered course tree for the student's grade. Null is published when orgId is empty, or when
     * the matching group node has no children or no student info is stored.
     */
    private MutableLiveData<List<SelfCoursesTreeBean.DataBean>> coursesData = new MutableLiveData<>();
    /**
     * One page of videos for the folder last passed to getVideos, or null when that folder id was
     * null.
     */
    private MutableLiveData<SelfCourseVideoListBean.DataBean> videosData = new MutableLiveData<>();
    private MutableLiveData<List<SelfCourseVideoListBean.DataBean.RecordBean>> collectVideosData = new MutableLiveData<>();

    public MutableLiveData<List<SelfCoursesTreeBean.DataBean>> getCoursesDataObserver() {
        return coursesData;
    }

    public MutableLiveData<SelfCourseVideoListBean.DataBean> getVideosDataObserver() {
        return videosData;
    }

    public MutableLiveData<List<SelfCourseVideoListBean.DataBean.RecordBean>> getCollectVideosDataObserver() {
        return collectVideosData;
    }

    /**
     * Set in getVideos before the request is sent, so it names the last folder asked for even
     * while that reply is still pending.
     */
    private String currentFolderId;

    public String getCurrentFolderId() {
        return currentFolderId;
    }

    /**
     * Fetches the course tree for Helper.orgId. It publishes either the whole list or, for a tree
     * whose first node has type 0, only the grade's subjects that the student takes.
     */
    public void getSelfCoursesMenu() {
        loading.setValue(true);
        // With no orgId no request is made, so loading is cleared here instead of in onFinish, and
        // a null list tells observers there is nothing to show.
        if (StringHelper.IsNullString(Helper.orgId)) {
            LogUtil.e("orgId is null");
            loading.setValue(false);
            coursesData.setValue(null);
            return;
        }
        OkGoUtils.get(UrlUtil.SELF_COURSES_MENU_LIST + "?orgId=" + Helper.orgId, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                // An expired session comes back as a body containing this text. It is sent to
                // loginOutLiveData with postValue, and coursesData keeps its old value.
                if (result.contains("invalid token")){
                    loginOutLiveData.postValue(result);
                    return;
                }
                try {
                    LogUtil.e("==>result:" + result);
                    SelfCoursesTreeBean bean = GsonUtil.fromJson(result, SelfCoursesTreeBean.class);
                    // A non-200 code or an empty data list publishes nothing, so the previous tree
                    // stays in place.
                    if (bean.getCode() == 200 && bean.getData() != null && !bean.getData().isEmpty()) {
                        // A first node of type 0 means the top level is matched against codes 10,
                        // 20 and 30 by grade. For example, PJHCByGrade returning 2 gives index 1
                        // and rank 20.
                        if (bean.getData().get(0).getType() == 0) {
                            int[] ranks = new int[]{10, 20, 30};
                            int index = SubjectBase.PJHCByGrade(Helper.grade) - 1;
                            int rank = 0;
                            // A result below 1 from PJHCByGrade makes index negative. The callback
                            // then returns without publishing anything, and onFinish still clears
                            // loading.
                            if (index < 0) {
                                return;
                            } else {
                                rank = ranks[index];
                            }
                            // Only the first top-level node whose code equals rank is used. If
                            // none matches, nothing is published.
                            for (SelfCoursesTreeBean.DataBean courses : bean.getData()) {
                                if (courses.getCode() == rank) {
                                    if (courses.getChildren() != null) {
                                        LocalStudentSubjectBean studentInfo = XySpUtils.getStudentInfo();
                                        if (studentInfo != null) {
                                            // Keeps only the children for which
                                            // SubjectBase.containsSubject finds the child's code
                                            // among the student's stored subjects.
                                            List<SelfCoursesTreeBean.DataBean> targetList = courses.getChildren().stream()
                                                    .filter(subject -> SubjectBase.containsSubject(studentInfo.getSubjects(), subject.getCode()))
                                                    .collect(Collectors.toList());
                                            if (targetList.size() > 0) {
                                                // The first kept subject takes the first top-level
                                                // node's functionName, so that label travels with
                                                // the filtered list.
                                                targetList.get(0).setFunctionName(bean.getData().get(0).getFunctionName());
                                            }
                                            coursesData.setValue(targetList);
                                            return;
                                        }
                                    }
                                    // Reached when the matched group has no children or no student
                                    // info is stored. Publishing null clears the view.
                                    coursesData.setValue(null);
                                    return;
                                }
                            }
                        } else {
                            // Any other type is published as returned, without grade or subject
                            // filtering.
                            coursesData.setValue(bean.getData());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or filtering, including one from a null bean,
                    // ends in a short toast instead of escaping the callback.
                    ToastUtils.showShort("服务端异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so loading is cleared whenever a
                // request was actually sent.
                loading.setValue(false);
            }
        });
    }

    /**
     * Requests page number current of the videos in folder parentId, with size 100 and recycleBin
     * sent as 0, and publishes the returned page bean as is.
     */
    public void getVideos(String parentId, int current) {
        // A null folder publishes null without changing currentFolderId or sending a request.
        if (parentId == null) {
            videosData.setValue(null);
            return;
        }
        try {
            currentFolderId = parentId;
            JSONObject params = new JSONObject();
            params.put("folderId", parentId);
            params.put("current", current);
            params.put("size", 100);
            params.put("recycleBin", 0);

            OkGoUtils.postJson(UrlUtil.GET_SELF_COURSES_VIDEOS, params.toString(), HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    if (result.contains("invalid token")){
                        loginOutLiveData.postValue(result);
                        return;
                    }
                    try {
                        SelfCourseVideoListBean bean = GsonUtil.fromJson(result, SelfCourseVideoListBean.class);
                        // Only a 200 reply that carries data replaces the page. Any other reply
                        // leaves the previous page shown.
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            videosData.setValue(bean.getData());
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort("服务端异常");
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // JSONObject.put declares a checked JSONException. This outer catch absorbs it, and in
            // that case no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Loads the organisation's collected videos into collectVideosData. With no orgId it returns
     * before setting loading, so no spinner appears and no value is published.
     */
    public void getCollectVideos() {
        if (StringHelper.IsNullString(Helper.orgId)) return;
        loading.setValue(true);
        OkGoUtils.get(UrlUtil.GET_SELF_COURSE_COLLECT_LIST + "?orgId=" + Helper.orgId, null
                , HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if (result.contains("invalid token")){
                            loginOutLiveData.postValue(result);
                            return;
                        }
                        try {
                            // The body is read with org.json first to check the code. The data
                            // array is then turned back into text and mapped by Gson onto
                            // RecordBean, the same type the video page uses.
                            JSONObject obj = new JSONObject(result);
                            int code = obj.optInt("code");
                            if (code == 200) {
                                JSONArray jsData = obj.optJSONArray("data");
                                Gson gson = new Gson();
                                // The anonymous subclass captures the generic list type at run
                                // time. Guava's TypeToken returns a java.lang.reflect.Type, which
                                // Gson accepts.
                                Type type = new TypeToken<List<SelfCourseVideoListBean.DataBean.RecordBean>>() {
                                }.getType();
                                // If data is absent, optJSONArray gives null, String.valueOf turns
                                // it into "null", and Gson then returns null, so observers receive
                                // a null list.
                                List<SelfCourseVideoListBean.DataBean.RecordBean> list = gson.fromJson(String.valueOf(jsData), type);
                                collectVideosData.setValue(list);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("服务端异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loading.setValue(false);
                    }
                });
    }

    /**
     * Removes one video from the collection by posting its id as videoIds with deleteType 0 in a
     * form. Success is announced through EventBusUtils.postCancelCollect() rather than through
     * this model's LiveData.
     */
    public void deleteCollect(String videoId) {
        loading.setValue(true);
        Map<String, String> params = new HashMap<>();
        params.put("videoIds", videoId);
        params.put("deleteType", "0");
        OkGoUtils.postForm(UrlUtil.deleteCollect, params, HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // loginOut from the base class decides whether the body is a logged-out
                        // reply. If it is, nothing else is done.
                        if (loginOut(result)) return;
                        BaseResponseBean bean = GsonUtils.fromJson(result, BaseResponseBean.class);
                        if (bean.getCode() == 200) {
                            EventBusUtils.getInstance().postCancelCollect();
                        } else {
                            // A non-200 reply shows the server's own msg text.
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loading.setValue(false);
                    }
                });
    }
}
