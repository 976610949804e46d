/*
 * Backs a chapter and knowledge-point training screen. It keeps the chosen book, chapter, type and
 * level in public fields, sends requests through OkGoUtils (and one call through PaperService),
 * parses each JSON reply with Gson and publishes the bean to a matching MutableLiveData for the UI
 * to observe. Most replies first pass through loginOut, which routes a logged-out body to
 * loginOutLiveData, and then either publish on a success code or show a toast. Several helpers
 * walk the ChapterListBean tree recursively to set select, open and breadcrumb values and to find
 * the chapter that follows chapterId. The level helpers at the end derive the next challenge level
 * and its button text from each point's level and status3, and the create-training calls turn that
 * text back into a level number.
 */
package com.galtetix.launcher.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.AddTrainingJson;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.bean.ChapterReportListBean;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.GetChapterStepBean;
import com.galtetix.launcher.bean.LocalTrainData;
import com.galtetix.launcher.bean.PaperListBean;
import com.galtetix.launcher.bean.PointInfoBean;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.bean.PointTrainingInfoBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.service.paper.PaperService;
import com.galtetix.launcher.ui.train.util.DataChapterList;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class KnowledgeViewModel extends BaseViewModel {

    /**
     * Request type for most URLs here. getOldType, getIsChangeChapterReport, getNoteSource and the
     * challenge-level range are all derived from it.
     */
    public int mType;
    public String mBookId;
    public String trainingId;
    /**
     * Current chapter. It is read when building several request URLs, searched for by
     * getNextChapterId, and overwritten by openOneChapter with the deepest first chapter.
     */
    public String chapterId;
    /**
     * Written by getNextChapterId. setSelectFlg reads it to decide which already-selected node
     * stays selected.
     */
    public String nextChapterId;
    /**
     * Only read by getPointChapterList. While it is empty, a cached chapterData is reused instead
     * of being fetched again.
     */
    public String chapterIdsStr;
    /**
     * Filled by getChapterIds as a comma-separated id string that ends with a comma.
     */
    public String chapterIds;
    public int subjectId;

    /**
     * Sent as the step field of the form in createTrainToAtlas(sourceId, ...). It is sent as text,
     * so the default goes out as "-1" unless a caller sets it first.
     */
    public int chapterStep = -1;
    /**
     * Overwritten by resolveChallengeButtonText with the computed challenge level. It is used as
     * the fallback in resolvePendingTrainLevelOrMLevel.
     */
    public Integer mLevel = 1;
    public Integer mStatus3 = 0;
    /**
     * Null or 0 means no level is locked. createTrainToAtlas(idList, ...) sets it through
     * lockPendingTrainLevel.
     */
    public Integer pendingTrainLevel = null;
    public LocalTrainData localTrainData;
    public String chapterName = "";
    public ChapterListBean chapterData;
    public boolean isUnitChapter = false;//是否是单元整理
    /**
     * Paging values copied into the request bean by getPaperList.
     */
    public int page = 1;
    public int size = 10;
    /**
     * Refilled by getPointIdsList, which returns this same list object, so a caller holding it
     * sees it change on the next call.
     */
    public List<String> idsList = new ArrayList<>();

    /**
     * Holds the same leading points as idsList. getStatus computes the button text from this list.
     */
    public List<PointListBean.DataBean> pointList = new ArrayList<>();

    /**
     * Each request publishes into one of these. The getters expose them as MutableLiveData, so a
     * caller can also set values on them.
     */
    private final MutableLiveData<String> createTrainObserver = new MutableLiveData<>();
    private final MutableLiveData<GetChapterStepBean> getChapterStepObserver = new MutableLiveData<>();
    private final MutableLiveData<DetailsToPointBean> detailsToPointObserver  = new MutableLiveData<>();
    private final MutableLiveData<ChapterListBean> getChapterDataObserver  = new MutableLiveData<>();
    private final MutableLiveData<PaperListBean> getPaperListObserver  = new MutableLiveData<>();
    private final MutableLiveData<List<PointListBean.DataBean>> getPointListObserver  = new MutableLiveData<>();
    private final MutableLiveData<PointTrainingInfoBean> pointTrainingInfoObserver  = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showEmptyObserver  = new MutableLiveData<>();
    private final MutableLiveData<PointInfoBean> pointInfoBeanObserver  = new MutableLiveData<>();
    private final MutableLiveData<Boolean> resetChapterObserver  = new MutableLiveData<>();

    public MutableLiveData<String> getCreateTrainObserver() {
        return createTrainObserver;
    }

    public MutableLiveData<GetChapterStepBean> getChapterStepObserver() {
        return getChapterStepObserver;
    }

    public MutableLiveData<DetailsToPointBean> getDetailsToPointObserver() {
        return detailsToPointObserver;
    }

    public MutableLiveData<ChapterListBean> getChapterDataObserver() {
        return getChapterDataObserver;
    }

    public MutableLiveData<PaperListBean> getPaperListObserver() {
        return getPaperListObserver;
    }

    public MutableLiveData<List<PointListBean.DataBean>> getPointListObserver() {
        return getPointListObserver;
    }

    public MutableLiveData<PointTrainingInfoBean> getPointTrainingInfoObserver() {
        return pointTrainingInfoObserver;
    }

    public MutableLiveData<Boolean> getShowEmptyObserver() {
        return showEmptyObserver;
    }

    public MutableLiveData<PointInfoBean> getPointInfoBeanObserver() {
        return pointInfoBeanObserver;
    }

    public MutableLiveData<Boolean> getResetChapterObserver() {
        return resetChapterObserver;
    }

    public void getChapterIds(List<PointListBean.DataBean> dataBeans){
        // Example: ids "a" and "b" give "a,b,". An empty list gives an empty string.
        StringBuilder idsBuilders = new StringBuilder();
        for (PointListBean.DataBean dataBean: dataBeans) {
            idsBuilders.append(dataBean.getId()).append(",");
        }
        chapterIds = idsBuilders.toString();
    }

    public List<String> getPointIdsList(List<PointListBean.DataBean> dataList) {
        pointList.clear();
        idsList.clear();
        // Only the first two points are kept, or the first three when SubjectBase.PJHCByGrade for
        // the global grade is above 1.
        int queryCount = SubjectBase.PJHCByGrade(Helper.grade) > 1 ? 3 : 2;
        // Both lists are cleared above, so a list shorter than queryCount simply yields fewer ids.
        for (int i = 0; i < dataList.size(); i++) {
            if (i < queryCount) {
                idsList.add(dataList.get(i).getId());
                pointList.add(dataList.get(i));
            }
        }
        return idsList;
    }

    public int findSelectedPositionByChapterId2(String targetChapterId) {
        // Returns the top-level index whose subtree holds the target, searched depth-first through
        // containsChapter, or -1 when there is no cached tree or no match.
        if (null == chapterData || chapterData.getData() == null) return -1;
        for (int i = 0; i < chapterData.getData().size(); i++) {
            if (containsChapter(chapterData.getData().get(i), targetChapterId)) {
                return i;
            }
        }
        return -1;
    }

    private boolean containsChapter(ChapterListBean.DataBean dataBean, String targetChapterId) {
        // Objects.equals lets a null target match a node whose chapterId is also null.
        if (Objects.equals(dataBean.getChapterId(), targetChapterId) ){
            return true;
        }
        if (dataBean.getChildren() != null) {
            for (ChapterListBean.DataBean child : dataBean.getChildren()) {
                if (containsChapter(child, targetChapterId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param type 步骤类型
     */
    public void getChapterStep(int type, IActionListener<Integer> callBack) {
        // Where StringHelper.IsNullString treats chapterId as missing, it is replaced by an empty
        // string so the query does not carry the text "null".
        if (StringHelper.IsNullString(chapterId)) {
            chapterId = "";
        }
        // The reply is only parsed on success. No error or finish handling is overridden here, so
        // loading is left unchanged.
        OkGoUtils.get(UrlUtil.GETCHAPTERSTEP + "?sourceId=" + chapterId + "&type=" + type+"&update=true",
                null, HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        try {
                            GetChapterStepBean chapterStepBean = GsonUtils.fromJson(data, GetChapterStepBean.class);
                            if (chapterStepBean.getCode() == 200) {
                                // The callback receives data.key before the observer is set, and
                                // only when the code is 200.
                                if (null != callBack) {
                                    callBack.doAction(null, chapterStepBean.getData().getKey(), null);
                                }
                                getChapterStepObserver.setValue(chapterStepBean);
                            } else {
                                ToastUtils.showShort(chapterStepBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 生成训练
     *
     * @param noteSource
     * @param reportId
     * @param pointIds
     */
    public void createTrainToAtlas(String sourceId, String noteSource, String reportId, String pointIds) {
        // Posts a form. Only reportId is optional, and an empty reportId leaves that key out.
        // isPromote is always "0".
        Map<String, String> map = new HashMap<>();
        map.put("sourceId", sourceId);
        map.put("noteSource", noteSource);
        if (!reportId.isEmpty()) {
            map.put("reportId", reportId);
        }
        map.put("pointIds", pointIds);
        map.put("step", chapterStep + "");
        map.put("isPromote", "0");

        OkGoUtils.postForm(UrlUtil.CREATETRAINTOATLAS, map, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                // A logged-out body goes to loginOutLiveData and stops here, before parsing.
                if (loginOut(data)) {
                    loginOutLiveData.setValue(data);
                    return;
                }
                try {
                    BaseResponseBean responseBean = GsonUtils.fromJson(data, BaseResponseBean.class);
                    if (responseBean.getCode() == 200) {
                        // On success the raw data object is passed on as text and loading is not
                        // cleared here. Every failure path below clears it.
                        createTrainObserver.setValue(responseBean.getData().toString());
                    } else {
                        showToast(responseBean.getMsg());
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
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
                loading.setValue(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Maps the button text back to a level: the two gold texts give 3, silver gives 2, diamond
     * gives 4, and anything else gives 1. Example: "挑战青铜", which resolveChallengeButtonText
     * returns for an empty list when mType is 1, falls to the default and gives 1.
     */
    public int getCreateTrainLevel(String levelText) {
        switch (levelText) {
            case "挑战黄金":
            case "继续挑战黄金":
                return 3;
            case "挑战白银":
            case "继续挑战白银":
                return 2;
            case "挑战钻石":
            case "继续挑战钻石":
                return 4;
            default:
                return 1;
        }
    }

    /**
     * 锁定待挑战等级
     */
    public void lockPendingTrainLevel(int level) {
        // Read back by resolvePendingTrainLevelOrMLevel. It stays set until clearPendingTrainLevel
        // is called.
        this.pendingTrainLevel = level;
    }

    /**
     * 清空待挑战等级
     */
    public void clearPendingTrainLevel() {
        this.pendingTrainLevel = null;
    }

    /**
     * 获取目标 level：优先待挑战等级，其次 mLevel，都没有时为 1
     */
    public int resolvePendingTrainLevelOrMLevel() {
        // Example: with pendingTrainLevel 0 and mLevel 3 the result is 3. With both null or 0 the
        // result is 1.
        if (pendingTrainLevel != null && pendingTrainLevel != 0) return pendingTrainLevel;
        if (mLevel != null && mLevel != 0) return mLevel;
        return 1;
    }
    // level 为空时按按钮文字推算等级
    public void createTrainToAtlas(List<String> idList, String status, Integer level, String chapterId) {
        // Builds a JSON body from subjectId, mBookId, the ids, the level and the chapter, unlike
        // the form-based overload above.
        AddTrainingJson json = new AddTrainingJson();
        json.setSubject(subjectId);
        json.setBookId(mBookId);
        json.setPointIds(idList);

        // An explicit level, including 0, wins over the text. getCreateTrainLevel never returns 0,
        // so a lock can only be skipped when 0 is passed in explicitly.
        int finalLevel = (level != null) ? level : getCreateTrainLevel(status);

        json.setLevel(finalLevel);
        // level 非 0 时锁定为待挑战等级
        if (finalLevel != 0) {
            lockPendingTrainLevel(finalLevel);
        }

        // The chapterId parameter shadows the field, so the body carries the caller's chapter
        // rather than the current one.
        json.setChapterId(chapterId);
        LogUtil.e("ggg---- 创建训练 json:" + GsonUtil.toJson(json));
        OkGoUtils.postJson(UrlUtil.pointAddTraining, GsonUtil.toJson(json), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (loginOut(data)) {
                    loginOutLiveData.setValue(data);
                    return;
                }

                try {
                    BaseResponseBean responseBean = GsonUtils.fromJson(data, BaseResponseBean.class);
                    if (responseBean.getCode() == 200) {
                        // Same reply handling as the form overload: success publishes data as text
                        // to createTrainObserver, and failures clear loading.
                        createTrainObserver.setValue(responseBean.getData().toString());
                    } else {
                        showToast(responseBean.getMsg());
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
     * 格式化树形目录多选状态
     *
     * @param chapterList
     */
    public void setSelectFlg(List<ChapterListBean.DataBean> chapterList) {
        // For each node, a selected node is deselected and then reselected only when its chapterId
        // equals nextChapterId. Only unselected nodes are recursed into, so the children of a
        // selected node are never visited.
        if (null == chapterList || chapterList.isEmpty()) return;
        for (ChapterListBean.DataBean dataBean : chapterList) {
            if (dataBean == null) continue;
            if (dataBean.isSelect()) {
                dataBean.setSelect(false);
                if (nextChapterId != null)
                    if (nextChapterId.equals(dataBean.getChapterId())) {
                        dataBean.setSelect(true);
                    }
            } else {
                setSelectFlg(dataBean.getChildren());
            }
        }
    }

    public void setSelectFlg2(List<ChapterListBean.DataBean> chapterList) {
        // Clears select on every node at every depth.
        if (null == chapterList || chapterList.isEmpty()) return;
        for (ChapterListBean.DataBean dataBean : chapterList) {
            if (dataBean == null) continue;
            dataBean.setSelect(false);
            if (dataBean.getChildren() != null && !dataBean.getChildren().isEmpty()) {
                setSelectFlg2(dataBean.getChildren());
            }
        }
    }

    public void setStudyFlag(List<ChapterListBean.DataBean> chapterList) {
    }

    public void setFatherName(List<ChapterListBean.DataBean> chapterList, String fatherName) {
        // fatherName must not be null. Pass "" for the top level, where each node takes just its
        // own name.
        if (null == chapterList || chapterList.isEmpty()) return;
        for (ChapterListBean.DataBean dataBean : chapterList) {
            if (dataBean == null) continue;
            if (fatherName.equals("")) {
                dataBean.setFatherName(dataBean.getName());
            } else {
                // Example: a top node "U1" stays "U1", its child "L2" becomes "U1>L2>", and a
                // grandchild "P3" becomes "U1>L2>>P3>", because the parent's string already ends
                // with ">".
                dataBean.setFatherName(fatherName + ">" + dataBean.getName() + ">");
            }
            if (dataBean.getChildren() != null && !dataBean.getChildren().isEmpty()) {
                setFatherName(dataBean.getChildren(), dataBean.getFatherName());
            }
        }
    }

    public int getOldType() {
        // mType 3 maps to 2, and every other type maps to 1.
        if (mType == 3) {
            return 2;
        } else {
            return 1;
        }
    }

    public int getIsChangeChapterReport() {
        // mType 0 maps to 1, and every other type maps to 3.
        if (mType == 0) {
            return 1;
        } else {
            return 3;
        }
    }

    /**
     * Set by getNextChapterId when it finds chapterId: the list that holds the matched node's
     * parent, and that parent's index. getChildChapterId reads both, so they must be set before it
     * runs.
     */
    private List<ChapterListBean.DataBean> fatherList = new ArrayList<>();
    int fatherPosition = 0;

    public void getNextChapterId(List<ChapterListBean.DataBean> chapterList, List<ChapterListBean.DataBean> fatherList, int fatherPosition) {
        // The loop does not stop at a match, so a later match overwrites nextChapterId. The
        // children of a matched node are not searched. chapterId must be non-null.
        for (int i = 0; i < chapterList.size(); i++) {
            ChapterListBean.DataBean chapterBean = chapterList.get(i);
            if (chapterId.equals(chapterBean.getChapterId())) {
                // Recorded before getChildChapterId is called, because its last-sibling branch
                // needs the parent's level.
                this.fatherList = fatherList;
                this.fatherPosition = fatherPosition;
                nextChapterId = getChildChapterId(chapterList, i, chapterBean.getChapterId());
            } else if (chapterBean.getChildren() != null && chapterBean.getChildren().size() > 0) {
                // On the way down, the current list becomes fatherList and i becomes
                // fatherPosition for the child level.
                getNextChapterId(chapterBean.getChildren(), chapterList, i);
            }
        }
    }

    public String getChildChapterId(List<ChapterListBean.DataBean> chapterList, int i, String nextChapterId) {
        // For the last sibling, the result moves to the first child of the parent's next sibling.
        // Example: current B in [A, B], parent P0 at index 0 of [P0, P1], and P1 with children
        // [C]: C's id is returned, P1 is opened and C is selected.
        if (i == chapterList.size() - 1) {
            if (fatherPosition + 1 < fatherList.size()) {
                if (fatherList.get(fatherPosition + 1).getChildren().size() > 0) {
                    nextChapterId = fatherList.get(fatherPosition + 1).getChildren().get(0).getChapterId();
                    fatherList.get(fatherPosition + 1).setOpen(true);
                    fatherList.get(fatherPosition + 1).getChildren().get(0).setSelect(true);
                }
            }
        } else {
            nextChapterId = chapterList.get(i + 1).getChapterId();
            chapterName = chapterList.get(i + 1).getChapterName();
        }
        return nextChapterId;
    }

    public String getLearnReportType() {
        // The report type is mType as text, whereas getNoteSource turns 3 into "2".
        return String.valueOf(mType);
    }

    public String getNoteSource() {
        if (mType == 3) {
            return "2";
        } else {
            return String.valueOf(mType);
        }
    }

    public void openOneChapter(List<ChapterListBean.DataBean> chapterList) {
        // Opens the first node at each depth along the first-child chain and leaves chapterId at
        // the deepest one. Example: A, then A1, then A1a gives A1a's id.
        if (null == chapterList) return;
        if (chapterList.get(0) != null) {
            chapterList.get(0).setOpen(true);
            chapterId = chapterList.get(0).getChapterId();
            if (chapterList.get(0).getChildren().size() > 0)
                openOneChapter(chapterList.get(0).getChildren());
        }
    }

    /**
     * 生成考试参数 JSON 字符串
     *
     * @param token
     * @param userId
     * @param chapterIds
     * @param Type
     * @param isCreat
     * @return 出错时为空字符串
     */
    public String examJson(String token, String userId, String chapterIds, int Type, boolean isCreat, String pointIds, String ExamId) {
        // Combines the arguments with the global grade, term and term type from Helper. If any put
        // throws, the empty sValue is returned instead of partial JSON.
        JSONObject json = new JSONObject();
        String sValue = "";
        try {
            json.put("token", token);
            json.put("userID", userId);
            json.put("isCreat", isCreat);
            json.put("chapterID", chapterIds);
            json.put("type", Type);
            json.put("pointIds", pointIds);
            json.put("ID", ExamId);//考试id

            json.put("grade", Helper.grade);
            json.put("term", Helper.termID);
            json.put("termType", Helper.termType);

            sValue = json.toString();
        } catch (Exception err) {
            err.printStackTrace();
        }
        return sValue;
    }

    private String getUrl(String url, String key) {
        // The url must already contain a query. Example: "...?bookId=7&type=1" with data ["a","b"]
        // and key "chapterIds" gives "...?bookId=7&type=1&chapterIds=a,b".
        if (DataChapterList.getInstance().getData() != null) {
            return url + "&" + key + "=" + String.join(",", DataChapterList.getInstance().getData());
        } else {
            return url;
        }
    }

    /**
     * 根据考点id获取关联关系
     *
     * @param pointId
     */
    public void detailsToPoint(String pointId) {
        // Publishes to detailsToPointObserver on code 200. loading is cleared in onFinish whether
        // the request succeeds or fails.
        OkGoUtils.get(UrlUtil.DETAILSTOPOINT + "?pointId=" + pointId, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (loginOut(data)) {
                    loginOutLiveData.setValue(data);
                    return;
                }
                try {
                    DetailsToPointBean responseBean = GsonUtils.fromJson(data, DetailsToPointBean.class);
                    if (responseBean.getCode() == 200) {
                        detailsToPointObserver.setValue(responseBean);
                    } else {
                        showToast(responseBean.getMsg());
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

            @Override
            public void onFinish() {
                super.onFinish();
                loading.setValue(false);
            }
        });
    }

    public void detailsToPointTwo(String pointId) {
        // Same observer as detailsToPoint, but the query also carries mType, mBookId and the
        // current chapterId. It has no onError override, so a network failure shows no toast here.
        OkGoUtils.get(UrlUtil.detailsToPoint + "?pointId=" + pointId+"&type="+mType+"&bookId="+mBookId+"&chapterId="+chapterId,
                null, HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        if (loginOut(data)) {
                            loginOutLiveData.setValue(data);
                            return;
                        }
                        try {
                            DetailsToPointBean responseBean = GsonUtils.fromJson(data, DetailsToPointBean.class);
                            if (responseBean.getCode() == 200) {
                                detailsToPointObserver.setValue(responseBean);
                            } else {
                                showToast(responseBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast(R.string.server_side_exception);
                        }
                    }
                    // Clears loading whether the request succeeds or fails.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loading.setValue(false);
                    }
                });
    }

    /***获取训练章节目录*/
    public void getChapterData() {
        // When DataChapterList holds data, getUrl adds it as chapterIds.
        OkGoUtils.get(getUrl(UrlUtil.GETCHAPTERLIST + "?bookId=" + mBookId + "&type=" + mType, "chapterIds"),
                null, HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        if (loginOut(data)) {
                            loginOutLiveData.setValue(data);
                            return;
                        }
                        try {
                            // The parsed bean is cached in chapterData before its code is checked.
                            // findSelectedPositionByChapterId2 and getPointChapterList read this
                            // cache.
                            chapterData = GsonUtils.fromJson(data, ChapterListBean.class);
                            if (chapterData.getCode() == 200) {
                                // setStudyFlag has an empty body, so only the observer update has
                                // an effect.
                                setStudyFlag(chapterData.getData());
                                getChapterDataObserver.setValue(chapterData);

                            } else {
                                showToast(chapterData.getMsg());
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

    /***获取考点章节目录*/
    public void getPointChapterList() {
        // A cached tree is replayed straight to the observer when no chapterIdsStr is set.
        // Otherwise the point tree is fetched, with DataChapterList data added as pointIds.
        if (chapterData != null  && StringHelper.IsNullString(chapterIdsStr)) {
            getChapterDataObserver.setValue(chapterData);
        } else {
            // The depth sent is 4, or 3 for subjectId 20 or 23.
            int hierarchy = 4;
            if (subjectId == 20 || subjectId == 23)
                hierarchy = 3;
            OkGoUtils.get(getUrl(UrlUtil.POINTPOINTLIST + "?subject=" + subjectId + "&hierarchy=" + hierarchy, "pointIds"),
                    null, HeadUtils.ProductionHeader(), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body();
                            if (loginOut(data)) {
                                loginOutLiveData.setValue(data);
                                return;
                            }
                            try {
                                chapterData = GsonUtils.fromJson(data, ChapterListBean.class);
                                if (chapterData.getCode() == 200) {
                                    setStudyFlag(chapterData.getData());
                                    getChapterDataObserver.setValue(chapterData);

                                } else {
                                    showToast(chapterData.getMsg());
                                    // The cache is cleared on a non-200 code so that the next call
                                    // fetches again instead of replaying the failed reply.
                                    chapterData = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort(LauncherApplication.getInstance().getApplicationContext().getString(R.string.server_side_exception));
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(AppUtils.getErrorMsg(response));
                        }
                    });
        }
    }

    /***获取章节对应的试卷列表**/
    public void getPaperList() {
        // type is always "1" and isSmall is always true. page and size come from the fields, and
        // the request goes through PaperService with the global token and the stored learn ID.
        ChapterReportListBean reportListBean = new ChapterReportListBean();
        reportListBean.setBookId(mBookId);
        reportListBean.setChapterId(chapterId);
        reportListBean.setType(String.valueOf(1));
        reportListBean.setIsSmall(true);
        reportListBean.setPage(page);
        reportListBean.setSize(size);
        PaperService.getPaperByChapter(LauncherApplication.getInstance().getApplicationContext(), Helper.token, XySpUtils.getLearnID(), GsonUtils.toJson(reportListBean), new IActionListener<MessageInfo>() {
            @Override
            public void doAction(View view, MessageInfo messageInfo, Object o) {
                // LiveData.setValue must run on the main thread, so the reply is handled there.
                UIThreadExecutor.runOnUiThread(() -> {
                    String data = messageInfo.getResult();
                    if (loginOut(messageInfo.getResult())) {
                        loginOutLiveData.setValue(data);
                        return;
                    }
                    try {
                        PaperListBean resultBean = GsonUtils.fromJson(data, PaperListBean.class);
                        // Success here is code 1 on the MessageInfo, not 200 from the parsed body.
                        // Any other code shows the empty state.
                        if (messageInfo.getCode() == 1) {
                            getPaperListObserver.setValue(resultBean);
                        } else {
                            showEmptyObserver.setValue(true);
                            ToastUtils.showShort(LauncherApplication.getInstance().getApplicationContext().getString(R.string.text_network_anomaly));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(R.string.server_side_exception);
                        showEmptyObserver.setValue(true);
                    }
                    // Reached after either outcome of the parse. The logged-out branch returns
                    // before this line.
                    loading.setValue(false);
                });
            }
        });
    }

    public void resetChapter(String chapterId) {
        // The chapterId parameter shadows the field. When it is empty, only type is sent.
        StringBuilder requestUrl = new StringBuilder(UrlUtil.pointResetChapter);
        requestUrl.append("?type=").append(mType);
        if (!StringHelper.IsNullString(chapterId))
            requestUrl.append("&chapterId=").append(chapterId);
        OkGoUtils.get(requestUrl.toString(), null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (loginOut(data)) {
                    loginOutLiveData.setValue(data);
                    return;
                }
                try {
                    BaseResponseBean responseBean = GsonUtils.fromJson(data, BaseResponseBean.class);
                    if (responseBean.getCode() == 200) {
                        // The reset is signalled first, and then the point list for the same
                        // chapterId is reloaded. That reload publishes to getPointListObserver and
                        // clears loading again.
                        resetChapterObserver.setValue(true);
                        getPointList(chapterId);
                    } else {
                        showToast(responseBean.getMsg());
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

            @Override
            public void onFinish() {
                super.onFinish();
                loading.setValue(false);
            }
        });
    }

    /**
     * 根据章节ID获取考点列表
     *
     * @param chapterId
     */
    public void getPointList(String chapterId) {
        // The chapterId parameter shadows the field. Every failure path sets showEmptyObserver,
        // and onFinish clears loading.
        OkGoUtils.get(UrlUtil.BOOK_POINTLIST + "?chapterId=" + chapterId + "&type=" + mType,
                null, HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        if (loginOut(data)) {
                            loginOutLiveData.setValue(data);
                            return;
                        }
                        try {
                            PointListBean responseBean = GsonUtils.fromJson(data, PointListBean.class);
                            if (responseBean.getCode() == 200) {
                                getPointListObserver.setValue(responseBean.getData());
                            } else {
                                showToast(responseBean.getMsg());
                                showEmptyObserver.setValue(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast(R.string.server_side_exception);
                            showEmptyObserver.setValue(true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(AppUtils.getErrorMsg(response));
                        showEmptyObserver.setValue(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loading.setValue(false);
                    }
                });
    }

    /**
     * 根据考点ID获取子考点列表
     *
     * @param pointId
     */
    public void getPointListByGoOver(String pointId) {
        // type is always 3 here, whatever mType is. The result goes to the same
        // getPointListObserver as getPointList, so an observer cannot tell the two apart. loading
        // and the empty state are not touched.
        OkGoUtils.get(UrlUtil.SONPOINTLIST + "?pointId=" + pointId + "&type=3", null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (loginOut(data)) {
                    loginOutLiveData.setValue(data);
                    return;
                }
                try {
                    PointListBean responseBean = GsonUtils.fromJson(data, PointListBean.class);
                    if (responseBean.getCode() == 200) {
                        getPointListObserver.setValue(responseBean.getData());
                    } else {
                        showToast(responseBean.getMsg());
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

    /**
     * 根据训练ID获取训练信息
     *
     * @param trainingId
     */
    public void pointTrainingInfo(String trainingId) {
        // Publishes the whole bean to pointTrainingInfoObserver on code 200. loading is cleared in
        // onFinish.
        OkGoUtils.get(UrlUtil.pointTrainingInfo + "?trainingId=" + trainingId, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (loginOut(data)) {
                    loginOutLiveData.setValue(data);
                    return;
                }
                try {
                    PointTrainingInfoBean responseBean = GsonUtils.fromJson(data, PointTrainingInfoBean.class);
                    if (responseBean.getCode() == 200) {
                        pointTrainingInfoObserver.setValue(responseBean);
                    } else {
                        showToast(responseBean.getMsg());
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

            @Override
            public void onFinish() {
                super.onFinish();
                loading.setValue(false);
            }
        });
    }

    /***获取考点信息**/
    public void getPointInfo(String pointId) {
        // Uses mBookId, the current chapterId and mType with the given point. It has no onFinish
        // override, so loading is left unchanged.
        OkGoUtils.get(UrlUtil.getPointInfo + "?bookId=" + mBookId + "&chapterId=" + chapterId + "&pointId=" + pointId + "&type=" + mType, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (loginOut(data)) {
                    loginOutLiveData.setValue(data);
                    return;
                }
                try {
                    PointInfoBean responseBean = GsonUtils.fromJson(data, PointInfoBean.class);
                    if (responseBean.getCode() == 200) {
                        pointInfoBeanObserver.setValue(responseBean);
                    } else {
                        showToast(responseBean.getMsg());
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

    public int resolveChallengeLevel(List<PointListBean.DataBean> pointList) {
        // mType 1 checks levels 1 to 2, and any other type checks levels 3 to 4. The result is the
        // first level in that range that not every point has passed, or the top level when all
        // have passed.
        int startLevel = mType == 1 ? 1 : 3;
        int maxLevel = mType == 1 ? 2 : 4;

        if (pointList == null || pointList.isEmpty()) {
            return startLevel;
        }

        // Example: mType 1 with one point at level 2 and status3 0 and another at level 3. Level 1
        // is passed by both, level 2 fails for the first point, so 2 is returned.
        for (int level = startLevel; level <= maxLevel; level++) {
            if (!allPointsPassedLevel(pointList, level)) {
                return level;
            }
        }

        return maxLevel;
    }

    public String resolveChallengeButtonText(List<PointListBean.DataBean> pointList) {
        int challengeLevel = resolveChallengeLevel(pointList);
        // mLevel is updated even when the text is null or the list is empty.
        mLevel = challengeLevel;

        if (pointList == null || pointList.isEmpty()) {
            return mType == 1 ? "挑战青铜" : "挑战黄金";
        }

        String[] levelTexts = new String[]{"", "青铜", "白银", "黄金", "钻石"};
        // This is only true when every point has passed the top level, because a lower returned
        // level always has a point that failed it. The result is then null.
        if (allPointsPassedLevel(pointList, challengeLevel)) {
            return null;
        } else if (nonePointsAttemptedLevel(pointList, challengeLevel)) {
            return "挑战" + levelTexts[challengeLevel];
        } else {
            return "继续挑战" + levelTexts[challengeLevel];
        }
    }

    public static boolean isPointPassedLevel(PointListBean.DataBean pointDataBean, int targetLevel) {
        // Passed means the point's level is above the target, or equal to it with status3 set to
        // 1. Example: level 3 with status3 0 passes target 2 but not target 3.
        int pointLevel = pointDataBean.getLevel();

        if (pointLevel > targetLevel) {
            return true;
        }

        if (pointLevel == targetLevel && pointDataBean.getStatus3() == 1) {
            return true;
        }

        return false;
    }

    public static boolean allPointsPassedLevel(List<PointListBean.DataBean> pointList, int targetLevel) {
        // A null entry counts as not passed. An empty list counts as all passed.
        for (PointListBean.DataBean pointDataBean : pointList) {
            if (pointDataBean == null || !isPointPassedLevel(pointDataBean, targetLevel)) {
                return false;
            }
        }
        return true;
    }

    public static boolean nonePointsAttemptedLevel(List<PointListBean.DataBean> pointList, int targetLevel) {
        // Null entries are skipped. True when every point's level is below the target, so an empty
        // list gives true.
        for (PointListBean.DataBean pointDataBean : pointList) {
            if (pointDataBean == null) {
                continue;
            }

            if (pointDataBean.getLevel() >= targetLevel) {
                return false;
            }
        }
        return true;
    }

    public void getLevel(List<PointListBean.DataBean> pointList) {
        // Called only for its side effect of setting mLevel. The text itself is discarded.
        resolveChallengeButtonText(pointList);
    }

    public String getStatus() {
        // Uses the pointList field filled by getPointIdsList. A null text, meaning every level is
        // passed, becomes "".
        String buttonText = resolveChallengeButtonText(pointList);
        return buttonText == null ? "" : buttonText;
    }
}
