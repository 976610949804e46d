/*
 * Backs a screen that loads a knowledge point tree and sends selected point IDs to the server. Two
 * sources feed one observer. getPointCategory fetches a book's point categories. pointList fetches
 * a subject's full point list, then converts it into the same PointCategoryBean shape through
 * convertToPointCategoryBean. Both responses are stored in the shared chapterData field and passed
 * through buildChildrenPoints on a background thread before being posted. The configuration fields
 * mBookId, mSubjectId and type must be set before any request runs. They shape the query strings
 * and the bodies built by categoryAdd and addTraining.
 */
package com.galtetix.launcher.ui.aiStudy.viewmodel;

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
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.bean.PointCategoryBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.train.util.DataChapterList;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PointSettingViewModel extends BaseViewModel {

    /**
     * Posted with postValue from a worker thread after the tree has been flattened, so observers
     * receive a tree with childrenPoints already filled.
     */
    private final MutableLiveData<PointCategoryBean> getChapterDataObserver = new MutableLiveData<>();
    /**
     * Holds whichever of getPointCategory or pointList answered last, since both overwrite it.
     */
    public PointCategoryBean chapterData;
    public String mBookId;
    public int mSubjectId;
    /**
     * Sent as the type query parameter by getPointCategory, and written into the request bodies of
     * categoryAdd and addTraining.
     */
    public int type = 1;//type 3：不需要bookId

    //获取当前选中的，需要关联的知识点ID
    public List<String> idsList = new ArrayList<>();
    /**
     * Public list the caller can fill and pass into categoryAdd, which takes the points as its own
     * argument.
     */
    public List<AddTrainingJson.ChapterPointsBean> chapterPoints = new ArrayList<>();
    private final MutableLiveData<String> addTrainingObserver = new MutableLiveData<>();

    public MutableLiveData<PointCategoryBean> getChapterDataObserver() {
        return getChapterDataObserver;
    }

    public MutableLiveData<String> getAddTrainingObserver() {
        return addTrainingObserver;
    }

    /**
     * Builds "edition-grade-term" for the book whose first version's bookId equals mBookId. For
     * example, edition "E", grade name "G" and a null term give "E-G-". Every book in the list is
     * checked, so the last match wins. If there is no student info, no match, or any exception,
     * the result is "".
     */
    public String getBookInfo() {
        String result = "";
        try {
            LocalStudentSubjectBean studentInfo = XySpUtils.getStudentInfo();
            if (studentInfo != null) {
                List<NewTextBookBean.DataBean> subjectList = studentInfo.getSubjectList();
                for (NewTextBookBean.DataBean book : subjectList) {
                    // Only the first version of each book is compared; a book with an empty
                    // version list throws and ends in the catch.
                    if (book.getVersions().get(0).getBookId().equals(mBookId)) {
                        result = book.getVersions().get(0).getEditionName() + "-" + SubjectBase.GetGrade(studentInfo.getGrade()).Name + "-"
                                + (book.getVersions().get(0).getTermName() == null ? "" : book.getVersions().get(0).getTermName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 取消选中标记
     */
    public void cancelStatus(List<ChapterListBean.DataBean> data) {
        for (ChapterListBean.DataBean chapter : data) {
            chapter.setSelect(false);
            if (chapter.getChildren() != null && chapter.getChildren().size() > 0) {
                cancelStatus(chapter.getChildren());
            }
        }
    }

    /**
     * Serializes the given values with grade, term and termType read from the static fields in
     * Helper. If put or toString throws, the exception is logged and "" is returned.
     */
    public String examJson(String token, String userID, String chapterIDs, int type, boolean isCreat, String jsonStudent, String bookID) {
        JSONObject jsonObject = new JSONObject();
        String json = "";
        try {
            jsonObject.put("token", token);
            jsonObject.put("userID", userID);
            jsonObject.put("isCreat", isCreat);
            jsonObject.put("chapterID", chapterIDs);
            jsonObject.put("type", type);
            jsonObject.put("pointIds", jsonStudent);
            jsonObject.put("ID", bookID);
            jsonObject.put("grade", Helper.grade);
            jsonObject.put("term", Helper.termID);
            jsonObject.put("termType", Helper.termType);

            json = jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取知识点列表
     */
    public void getPointCategory() {
        // The login check runs first, so a logged-out response never reaches the parser.
        OkGoUtils.get(UrlUtil.getPointCategory + "?bookId=" + mBookId + "&type=" + type, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (loginOut(data)) {
                    return;
                }
                try {
                    // A parse failure or a null result falls through to the catch, which shows the
                    // server exception toast.
                    chapterData = GsonUtils.fromJson(data, PointCategoryBean.class);
                    if (chapterData.getCode() == 200) {
                        // The tree flattening is moved off the calling thread, so the result must
                        // be published with postValue rather than setValue.
                        new Thread(() -> {
                            buildChildrenPoints(chapterData.getData(), false);
                            getChapterDataObserver.postValue(chapterData);
                        }).start();
                    } else {
                        showToast(chapterData.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(LauncherApplication.getInstance().getApplicationContext().getString(R.string.server_side_exception));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(LauncherApplication.getInstance().getApplicationContext().getString(R.string.text_network_anomaly));
            }
        });
    }

    /**
     * Only second-level nodes (children of each top chapter) get childrenPoints, which is the
     * flattened leaf points of their whole subtree. Top-level chapters and deeper nodes are left
     * unchanged. Both callers in this class pass isPoint false.
     */
    public static void buildChildrenPoints(PointCategoryBean.DataBean bean, boolean isPoint) {
        if (bean.getChapters() == null) {
            return;
        }
        for (PointCategoryBean.DataBean.ChaptersBean chapter : bean.getChapters()) {
            if (chapter.getChildren() != null) {
                for (PointCategoryBean.DataBean.ChaptersBean child : chapter.getChildren()) {
                    child.setChildrenPoints(collectLeafPoints(child, isPoint));
                }
            }
        }
    }

    /**
     * Returns the points of every leaf under the node, in depth-first order. If the node is a leaf
     * with isPoint false, it returns the leaf's own points, stamped with the leaf's id as
     * parentId; the same objects are added, so the stamp changes the tree. If isPoint is true,
     * each leaf becomes one synthesized PointsBean copied from the leaf's desc, id, status and
     * name. For example, node X with children Y (points p1, p2) and leaf Z (no points) yields [p1,
     * p2] with parentId Y.id.
     */
    private static List<PointCategoryBean.DataBean.ChaptersBean.PointsBean> collectLeafPoints(PointCategoryBean.DataBean.ChaptersBean node, boolean isPoint) {
        List<PointCategoryBean.DataBean.ChaptersBean.PointsBean> points = new ArrayList<>();
        if (node.getChildren() == null || node.getChildren().isEmpty()) {
            // 叶子节点：直接收集其points
            if (!isPoint) {
                if (node.getPoints() != null) {
                    node.getPoints().forEach(v -> v.setParentId(node.getId()));
                    points.addAll(node.getPoints());
                }
            } else {
                List<PointCategoryBean.DataBean.ChaptersBean.PointsBean> pointsBeans = new ArrayList<>();
                PointCategoryBean.DataBean.ChaptersBean.PointsBean pointsBean = new PointCategoryBean.DataBean.ChaptersBean.PointsBean();
                pointsBean.setDesc(node.getDesc());
                pointsBean.setId(node.getId());
                pointsBean.setStatus(node.getStatus());
                pointsBean.setName(node.getName());
                pointsBeans.add(pointsBean);
                points.addAll(pointsBeans);
            }

        } else {
            // 非叶子节点：递归处理子节点，合并子节点的叶子points
            for (PointCategoryBean.DataBean.ChaptersBean child : node.getChildren()) {
                if (isPoint) {
                    if (node.getChildren() != null && !node.getChildren().isEmpty()) {
                        // In point mode each child also records the id of the node directly above
                        // it.
                        child.setParentId(node.getId());
                    }
                }
                points.addAll(collectLeafPoints(child, isPoint));
            }
        }
        return points;
    }

    /**
     * 按 isAdd 添加或删除所选知识点
     */
    public void categoryAdd(boolean isAdd, List<String> pointIds, List<AddTrainingJson.ChapterPointsBean> chapterPoints) {
        AddTrainingJson addTrainingJson = new AddTrainingJson();
        addTrainingJson.setSubject(mSubjectId);
        addTrainingJson.setType(type);
        addTrainingJson.setPointIds(pointIds);

        if (type != 3) {//type 3 不需要bookid
            addTrainingJson.setBookId(mBookId);
            addTrainingJson.setChapterPoints(chapterPoints);
        }
        String json = GsonUtil.toJson(addTrainingJson);
        OkGoUtils.postJson(isAdd ? UrlUtil.categoryAdd : UrlUtil.categoryDel, json, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (loginOut(data)) {
                    return;
                }
                try {
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(data, BaseResponseBean.class);
                    if (baseResponseBean.getCode() != 200) {
                        showToast(baseResponseBean.getMsg());
                        loading.setValue(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(LauncherApplication.getInstance().getApplicationContext().getString(R.string.server_side_exception));
                    loading.setValue(false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast(LauncherApplication.getInstance().getApplicationContext().getString(R.string.text_network_anomaly));
                loading.setValue(false);
            }
        });
    }

    /**
     * 用选中的知识点id创建训练
     */
    public void addTraining() {
        AddTrainingJson addTrainingJson = new AddTrainingJson();
        if (type != 3) {//type 3 不需要bookid
            addTrainingJson.setBookId(mBookId);
        }
        addTrainingJson.setSubject(mSubjectId);
        addTrainingJson.setType(type);
        addTrainingJson.setPointIds(idsList);
        String json = GsonUtil.toJson(addTrainingJson);
        OkGoUtils.postJson(UrlUtil.addTraining, json, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (loginOut(data)) {
                    return;
                }
                try {
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(data, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200 && !StringHelper.IsNullString(baseResponseBean.getData().toString())) {
                        // loading is not cleared on success here; it stays for whoever observes
                        // addTrainingObserver.
                        addTrainingObserver.setValue(baseResponseBean.getData().toString());
                    } else {
                        showToast(baseResponseBean.getMsg());
                        loading.setValue(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(LauncherApplication.getInstance().getApplicationContext().getString(R.string.server_side_exception));
                    loading.setValue(false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast(LauncherApplication.getInstance().getApplicationContext().getString(R.string.text_network_anomaly));
                loading.setValue(false);
            }
        });
    }


    /**
     * 获取所有知识点列表
     *
     */
    public void pointList() {
        // Subjects 20 and 23 ask for a 3-level hierarchy; every other subject asks for 5. For
        // example, subject 20 gives "?subject=20&hierarchy=3".
        int level = mSubjectId == 20 || mSubjectId == 23 ? 3 : 5;
        String url = UrlUtil.POINTPOINTLIST + "?subject=" + mSubjectId + "&hierarchy=" + level;
        url = getUrl(url, "pointIds");
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (loginOut(data)) {
                    return;
                }
                try {

                    ChapterListBean chapterListBean = GsonUtils.fromJson(data, ChapterListBean.class);
                    if (chapterListBean.getCode() == 200) {
                        // Converted into PointCategoryBean so the same flattening and observer
                        // serve both data sources.
                        chapterData = convertToPointCategoryBean(chapterListBean);
                        new Thread(() -> {
                            buildChildrenPoints(chapterData.getData(), false);
                            getChapterDataObserver.postValue(chapterData);
                        }).start();
                    } else {
                        showToast(chapterListBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(LauncherApplication.getInstance().getApplicationContext().getString(R.string.server_side_exception));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast(LauncherApplication.getInstance().getApplicationContext().getString(R.string.text_network_anomaly));
                // Only this error path clears loading; a non-200 code or a parse failure in
                // onSuccess leaves it unchanged.
                loading.setValue(false);
            }
        });
    }

    /**
     * Appends the IDs held by DataChapterList as one comma-joined parameter. For example,
     * ["a","b"] adds "&pointIds=a,b"; an empty list adds "&pointIds="; null adds nothing.
     */
    private String getUrl(String url, String word) {
        if (DataChapterList.getInstance().getData() != null) {
            url = url + "&" + word + "=" + String.join(",", DataChapterList.getInstance().getData());
        }
        return url;
    }

    /**
     * Copies code and msg, then converts each top-level entry at depth 0. A null input returns
     * null; null data gives an empty chapters list instead of a null one.
     */
    public PointCategoryBean convertToPointCategoryBean(ChapterListBean chapterListBean) {
        if (chapterListBean == null) return null;

        PointCategoryBean pointCategoryBean = new PointCategoryBean();
        pointCategoryBean.setCode(chapterListBean.getCode());
        pointCategoryBean.setMsg(chapterListBean.getMsg());

        PointCategoryBean.DataBean dataBean = new PointCategoryBean.DataBean();
        List<PointCategoryBean.DataBean.ChaptersBean> chaptersList = new ArrayList<>();

        if (chapterListBean.getData() != null) {
            for (ChapterListBean.DataBean data : chapterListBean.getData()) {
                PointCategoryBean.DataBean.ChaptersBean chaptersBean = convertToChaptersBean(data, 0);
                chaptersList.add(chaptersBean);
            }
        }

        dataBean.setChapters(chaptersList);
        pointCategoryBean.setData(dataBean);

        return pointCategoryBean;
    }

    /**
     * Maps one ChapterListBean node recursively. Each child is converted with localLevel one
     * higher, so top chapters are 0 and their children are 1. The node is marked as a category
     * only when it has a non-empty children list.
     */
    private PointCategoryBean.DataBean.ChaptersBean convertToChaptersBean(ChapterListBean.DataBean source, int localLevel) {
        PointCategoryBean.DataBean.ChaptersBean chaptersBean = new PointCategoryBean.DataBean.ChaptersBean();

        chaptersBean.setId(source.getChapterId());
        chaptersBean.setName(source.getChapterName());
        chaptersBean.setDesc(source.getDesc());
        // seq is stored as its decimal string form.
        chaptersBean.setSeq(source.getSeq() + "");
        chaptersBean.setLocalLevel(localLevel);
        chaptersBean.setOpen(source.isOpen());
        chaptersBean.setSelect(source.isSelect());

        if (source.getChildren() != null && !source.getChildren().isEmpty()) {
            List<PointCategoryBean.DataBean.ChaptersBean> childrenList = new ArrayList<>();
            for (ChapterListBean.DataBean child : source.getChildren()) {
                PointCategoryBean.DataBean.ChaptersBean childBean = convertToChaptersBean(child, localLevel + 1);
                childrenList.add(childBean);
            }
            chaptersBean.setChildren(childrenList);
            chaptersBean.setCategory(true);
        } else {
            chaptersBean.setCategory(false);
        }

        // The source's points are the same DataBean type as chapters, so their chapterId and
        // chapterName become the point's id and name. parentId is set to the owning chapter's id.
        // When there are no points, the points field is left unset.
        if (source.getPoints() != null && !source.getPoints().isEmpty()) {
            List<PointCategoryBean.DataBean.ChaptersBean.PointsBean> pointsList = new ArrayList<>();
            for (ChapterListBean.DataBean point : source.getPoints()) {
                PointCategoryBean.DataBean.ChaptersBean.PointsBean pointsBean = new PointCategoryBean.DataBean.ChaptersBean.PointsBean();
                pointsBean.setId(point.getChapterId());
                pointsBean.setName(point.getChapterName());
                pointsBean.setDesc(point.getDesc());
                pointsBean.setStatus(point.getStatus());
                pointsBean.setMark(point.isMark());
                pointsBean.setParentId(source.getChapterId());
                pointsList.add(pointsBean);
            }
            chaptersBean.setPoints(pointsList);
        }
        return chaptersBean;
    }
}
