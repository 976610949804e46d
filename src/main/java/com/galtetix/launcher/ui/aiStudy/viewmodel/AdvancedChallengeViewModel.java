/*
 * Loads the data for the advanced-challenge screens from the server over HTTP GET, parses each
 * JSON reply with GsonUtils and posts the result into one of the LiveData fields that the UI
 * observes. Each request checks first for a logged-out reply. It then toggles the inherited
 * loading flag around the call and shows a toast when the server returns a non-200 code.
 * getOlympiadChapterList chains into getStudyId after a successful reply, so the chapter list is
 * posted before the selected point id. pointListByGoOver converts child points into the same item
 * type that getFinalProblemPoints produces and writes them to the same LiveData.
 */
package com.galtetix.launcher.ui.aiStudy.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.AdvancedInfoBean;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.bean.KnowledgeItemBean;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdvancedChallengeViewModel extends BaseViewModel {
    /**
     * Shared by getFinalProblemPoints and pointListByGoOver, so it holds whichever list was posted
     * last.
     */
    private final MutableLiveData<List<KnowledgeItemBean.DataBean>> knowledgeData = new MutableLiveData<>();
    /**
     * Can be set to null on a non-200 reply, so observers must handle a null value.
     */
    private final MutableLiveData<AdvancedInfoBean.Data> infoObserver = new MutableLiveData<>();
    private final MutableLiveData<List<ChapterListBean.DataBean>> chaptersObserver = new MutableLiveData<>();//一二级目录

    private final MutableLiveData<List<PointListBean.DataBean>> pointListObserver = new MutableLiveData<>();//三级目录
    /**
     * Holds the id string from getStudyId, or "0" when the server returned no data.
     */
    private final MutableLiveData<String> selectedPoint = new MutableLiveData<>();


    public MutableLiveData<List<KnowledgeItemBean.DataBean>> getKnowledgeData() {
        return knowledgeData;
    }

    public MutableLiveData<AdvancedInfoBean.Data> getInfoObserver() {
        return infoObserver;
    }

    public MutableLiveData<List<ChapterListBean.DataBean>> getChaptersObserver() {
        return chaptersObserver;
    }

    public MutableLiveData<List<PointListBean.DataBean>> getPointListObserver() {
        return pointListObserver;
    }

    public MutableLiveData<String> getSelectedPointObserver() {
        return selectedPoint;
    }

    /*获取提升挑战模块数据==*/
    public void getRaiseInfo(String bookId, int subject) {
        // A null or empty bookId returns at once: no request is sent and the loading flag is not
        // touched.
        if (TextUtils.isEmpty(bookId)) return;
        // LiveData.setValue must run on the main thread, so this method is meant to be called from
        // the UI thread.
        loading.setValue(true);
        // With bookId "12" and subject 3 the query part is "?bookId=12&subject=3".
        OkGoUtils.get(UrlUtil.GET_RAISE_INFO + "?" +
                        "bookId=" + bookId + "&subject=" + subject,
                null, HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String bodey = response.body();
                        // The raw body is checked for the token-expired text before any parsing,
                        // and that body is handed to loginOutLiveData in place of data.
                        if (bodey.contains("invalid token")) {
                            loginOutLiveData.setValue(bodey);
                            return;
                        }
                        try {
                            AdvancedInfoBean advancedInfoBean = GsonUtils.fromJson(bodey, AdvancedInfoBean.class);
                            // A 200 reply with null data posts nothing, so observers keep their
                            // previous value.
                            if (advancedInfoBean != null && advancedInfoBean.getCode() == 200) {
                                if (advancedInfoBean.getData() != null) {
                                    infoObserver.setValue(advancedInfoBean.getData());
                                }
                            } else {
                                // Falls back to the generic server-error text when the reply could
                                // not be parsed into an object or carries no message.
                                ToastUtils.showShort(null != advancedInfoBean && advancedInfoBean.getMsg() != null ? advancedInfoBean.getMsg() : "服务端异常");
                                infoObserver.setValue(null);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("服务端异常");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // onFinish clears the flag as well, so it is set to false twice on errors,
                        // which does no harm.
                        loading.setValue(false);
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after either success or error, so the loading flag
                        // is cleared whatever the outcome.
                        super.onFinish();
                        loading.setValue(false);
                    }
                });
    }


    /*奥数学习机获取本学期要攻克的知识难点*/
    public void getFinalProblemPoints(String bookId) {
        // Same guard as getRaiseInfo: an empty bookId sends nothing.
        if (TextUtils.isEmpty(bookId)) return;
        loading.setValue(true);
        OkGoUtils.get(UrlUtil.GET_FINAL_POINT + "?bookId=" + bookId, null,
                HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String bodey = response.body();
                        // Uses the same raw-text token check as getRaiseInfo rather than the
                        // inherited loginOut helper used by the methods below.
                        if (bodey.contains("invalid token")) {
                            loginOutLiveData.setValue(bodey);
                            return;
                        }
                        try {
                            KnowledgeItemBean knowledgeItemBean = GsonUtils.fromJson(bodey, KnowledgeItemBean.class);
                            if (knowledgeItemBean != null && knowledgeItemBean.getCode() == 200) {
                                if (knowledgeItemBean.getData() != null) {
                                    knowledgeData.setValue(knowledgeItemBean.getData());
                                }
                            } else {
                                ToastUtils.showShort(null != knowledgeItemBean && knowledgeItemBean.getMsg() != null ? knowledgeItemBean.getMsg() : "服务端异常");
                                // On a non-200 reply an empty list is posted, not null, so the UI
                                // can clear the list without a null check.
                                knowledgeData.setValue(Collections.emptyList());
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("服务端异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loading.setValue(false);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loading.setValue(false);
                    }
                });
    }

    //一二级目录
    public void getOlympiadChapterList(int subjectId) {
        //二级主要学习一级 一级主要学习二级
        int hierarchy = 2;
        // The grade-based value chooses which directory level to request: a value of 2 sends
        // hierarchy=1, and any other value sends hierarchy=2. Both branches assign, so the initial
        // 2 is always overwritten.
        if (SubjectBase.PJHCByGrade(Helper.grade).intValue() == 2) {//二级主要学习一级
            hierarchy = 1;
        } else {//一级主要学习二级
            hierarchy = 2;
        }
        // Unlike the other fetches, this request does not set the loading flag.
        OkGoUtils.get(UrlUtil.GETIMPROVEMENTPOINTLIST + "?subject=" + subjectId
                        + "&hierarchy=" + hierarchy,
                null, HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // When the inherited loginOut check reports a logged-out reply, the
                        // response is dropped.
                        if (loginOut(body)) {
                            return;
                        }
                        try {
                            ChapterListBean chapterListBean = GsonUtils.fromJson(body, ChapterListBean.class);
                            if (null != chapterListBean) {
                                if (chapterListBean.getCode() == 200) {//一二级目录
                                    // The chapter list is posted as returned, which may be null.
                                    // getStudyId with type 6 is called only after a 200 reply, so
                                    // selectedPoint always updates after chaptersObserver.
                                    chaptersObserver.setValue(chapterListBean.getData());
                                    //获取当前的章节信息
                                    getStudyId(subjectId,6);
                                } else {
                                    showToast(chapterListBean.getMsg() != null ? chapterListBean.getMsg() : "服务器异常");
                                }
                            } else {
                                showToast("服务器异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("服务器异常");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network errors show the OkGo response message directly as a toast.
                        ToastUtils.showShort(response.message());
                    }
                });
    }


    public void pointListByGoOver(String pointId) {
        //查询子级知识点列表全部
        loading.setValue(true);
        // pointId is sent with a fixed type=4.
        OkGoUtils.get(UrlUtil.SONPOINTLIST + "?pointId=" + pointId +
                        "&type=4",
                null, HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (loginOut(body)) {
                            return;
                        }
                        try {
                            PointListBean pointListBean = GsonUtils.fromJson(body, PointListBean.class);
                            if (null != pointListBean) {
                                if (pointListBean.getCode() == 200) {
                                    // Each child point becomes a KnowledgeItemBean.DataBean built
                                    // from its id, name, status3 and correct rate, where a null
                                    // rate becomes 0.0. The result replaces whatever the
                                    // hard-points request last posted.
                                    List<KnowledgeItemBean.DataBean> list = new ArrayList<>();
                                    if (null != pointListBean.getData()) {
                                        KnowledgeItemBean.DataBean dataBean;
                                        for (PointListBean.DataBean point : pointListBean.getData()) {
                                            dataBean = new KnowledgeItemBean.DataBean(point.getId(), point.getName(), point.getStatus3(), point.getCorrectRate() == null ? 0.0 : point.getCorrectRate().doubleValue());
                                            list.add(dataBean);
                                        }
                                    }
                                    // Null data still posts an empty list, so the previous items
                                    // are cleared.
                                    knowledgeData.setValue(list);
                                } else {
                                    // On a non-200 reply knowledgeData is left unchanged.
                                    showToast(pointListBean.getMsg());
                                }
                            } else {
                                showToast("服务端异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Clears the loading flag whether parsing succeeded or threw.
                            loading.setValue(false);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loading.setValue(false);
                    }

                });

    }


    /*获取当前里程碑id*/
    public void getStudyId(int subject, int type) {

        // This request sets no loading flag and does not override onError.
        OkGoUtils.get(UrlUtil.GET_STUDY_ID + "?subject=" + subject +
                        "&type=" + type,
                null, HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (loginOut(body)) {
                            return;
                        }
                        try {
                            BaseResponseBean baseResponseBean = GsonUtils.fromJson(body, BaseResponseBean.class);
                            if (null != baseResponseBean) {
                                if (baseResponseBean.getCode() == 200) {//目录
                                    if (null != baseResponseBean.getData()) {
                                        // The data is cast to String; any other JSON type makes
                                        // the cast throw, the catch below only logs it, and
                                        // selectedPoint stays unchanged.
                                        String id = (String) baseResponseBean.getData();
                                        selectedPoint.setValue(id);
                                    } else {
                                        // "0" is posted as the placeholder id when the server
                                        // returns no data.
                                        selectedPoint.setValue("0");
                                    }
                                } else {
                                    // On a non-200 reply selectedPoint keeps its old value.
                                    showToast(baseResponseBean.getMsg());
                                }
                            } else {
                                showToast("服务端异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }
}
