/*
 * Shows one subject's chapter tree beside its knowledge points and videos, for the book, subject
 * and optional chapter passed to openActivity. onCreate copies the extras into
 * TeacherClassViewModel and attaches the LiveData observers before initData fires the first
 * requests. The chapter response builds the chapter list and triggers the first point request. The
 * test SubjectBase.PJHCByGrade(Helper.grade) < 3 then decides where points go: into the in-page
 * TeacherPointAdapter list, or into the two-column HighSchoolTeacherPointAdapter grid and
 * VideoPlayActivity. Review counters held on the view model gate non-VIP viewing, and EventBus
 * messages reload the list and the counter.
 */
package com.galtetix.launcher.ui.video;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.TeacherChapterListAdapter;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.GetVideoListBean;
import com.galtetix.launcher.bean.KnowledgeVideosBean;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.databinding.ActivityTeacherClassBinding;
import com.galtetix.launcher.databinding.DialogPointDetailBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.ui.point.DataOfHighSchoolVideo;
import com.galtetix.launcher.ui.point.VideoPlayActivity;
import com.galtetix.launcher.ui.video.adapter.HighSchoolTeacherPointAdapter;
import com.galtetix.launcher.ui.video.adapter.TeacherPointAdapter;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.TeacherClassViewModel;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherClassActivity extends ActWebViewBase{

    private ActivityTeacherClassBinding mViewBinding;
    private TeacherClassViewModel mViewModel;
    /**
     * Last chapter list delivered by the view model; findSelectedPositionByChapterId reads it, so
     * it stays null until the first chapter response.
     */
    private ChapterListBean mChapterListBean;
    /**
     * Created in onCreate before any observer or EventBus handler can use it; each non-empty video
     * list replaces its contents.
     */
    private TeacherPointAdapter mExampleAdapter;
    /**
     * Fallback text for tvNewSubjectSelect, used by getSubjectInfo only when no saved subject
     * matches bookId and the text is non-empty.
     */
    private String studentInfo;
    /**
     * Binding of the most recently opened point dialog; loadPointDetail writes into it, so
     * showPointDetail must assign it first.
     */
    private DialogPointDetailBinding dialogPointDetailBinding;

    /**
     * Every value travels as an extra of one Bundle; a null chapterId simply arrives as a null
     * extra.
     */
    public static void openActivity(Context context, String bookId, String subjectName, int subject, String chapterId, String studentInfo) {
        Intent intent = new Intent(context, TeacherClassActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putString("subjectName", subjectName);
        bundle.putString("chapterId", chapterId);
        bundle.putInt("subject", subject);
        bundle.putString("studentInfo", studentInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewBinding = ActivityTeacherClassBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        // Paired with unregister in onDestroy, so the activity gets events only between creation
        // and destruction.
        EventBus.getDefault().register(this);

        mViewModel = new ViewModelProvider(this).get(TeacherClassViewModel.class);
        //接收传递过来的参数
        if (getIntent() != null) {
            mViewModel.bookId = getIntent().getStringExtra("bookId");
            mViewModel.subjectName = getIntent().getStringExtra("subjectName");
            // subject falls back to -1 when the extra is absent.
            mViewModel.subject = getIntent().getIntExtra("subject", -1);
            mViewModel.chapterId = getIntent().getStringExtra("chapterId");
            studentInfo = getIntent().getStringExtra("studentInfo");
        }

        mViewBinding.tvTitle.setText(getString(R.string.text_teacher_class_title, mViewModel.subjectName));

        mExampleAdapter = new TeacherPointAdapter();

        mViewBinding.ryPoint.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.ryPoint.setAdapter(mExampleAdapter);

        // Listeners come first, then observers, and only then initData, so the observers are
        // attached before the requests that feed them are issued.
        initView();
        initObserver();
        initData();
    }

    /**
     * POSTING runs this on whichever thread posted the event. A cancel-collect event reloads the
     * video list only when PJHCByGrade is below 3. A play-success event re-reads the review count
     * unless reviewVideoNum is already above 2: at 3 it returns early, at 2 it re-reads. The
     * re-read count is then pushed into the adapter.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData eventData) {

        //收到取消收藏的通知

        if (eventData.getCode() == EventBusUtils.getInstance().cancelCollect) {

            //更新列表

            if (SubjectBase.PJHCByGrade(Helper.grade) < 3) {
                mViewModel.getVideoList();
            }

        }
        //收到视频播放成功的通知
        if (eventData.getCode() == EventBusUtils.getInstance().videoPlaySuccess) {
            //如果有剩余次数,才进行更新
            if (mViewModel.reviewVideoNum > 2) {
                return;
            }
            mViewModel.getVideoReviewNum(reviewNum -> {
                if (mExampleAdapter != null) {
                    mExampleAdapter.setReviewNum(reviewNum);
                }
            });
        }
    }

    private void initView() {

        mViewBinding.ivGoHome.setOnClickListener(v -> finish());

        mViewBinding.llMyCollect.setOnClickListener(v -> {
            MyCollectActivity.openActivity(this,"",1);
        });
    }

    private void initObserver() {

        // Each true value shows the loading indicator and each false dismisses it.
        mViewModel.loading.observe(this, showLoading -> {
            if (!showLoading) {
                LoadingDismiss();
            } else {
                Loading("努力加载中", R.drawable.icon_loading_load, true, false);
            }
        });

        mViewModel.loginOutLiveData.observe(this, loginOutCallback -> loginOut(loginOutCallback));

        // Each delivery rebuilds the layout manager and a fresh TeacherChapterListAdapter, so
        // setAdapter replaces any earlier adapter and its listener rather than adding to it.
        mViewModel.getChapterStepLiveData().observe(this, chapterListBean -> {
            mChapterListBean = chapterListBean;
            mViewBinding.ryChapter.setLayoutManager(new LinearLayoutManager(this));
            TeacherChapterListAdapter adapter = new TeacherChapterListAdapter(this, chapterListBean.getData(), mViewModel.chapterId, false);
            mViewBinding.ryChapter.setAdapter(adapter);
            adapter.setOnItemClickListener((view, position, bean1) -> {

                /*不能点击父目录*/
                if (bean1.getChildren().size() > 0) {
                    return;
                }
                //  如果为选中状态,则不进行任何操作
                if (bean1.isSelect()) {
                    return;
                }
                /*清空选中的状态*/
                adapter.setChapterId(null);
                /*清理对应选中位置的状态*/
                mViewModel.cleanSelectStatus(chapterListBean.getData());
                /*选中该位置*/
                bean1.setSelect(true);
                adapter.notifyDataSetChanged();
                /*根据位置获取对应的是哪个章节*/
                mViewModel.chapterId = bean1.getChapterId();


                if (SubjectBase.PJHCByGrade(Helper.grade) < 3) {
                    mViewModel.getVideoList();
                } else {
                    mViewModel.getPointListByChapter();
                }


            });

            //第一次进来的时候要调用一次接口

            if (SubjectBase.PJHCByGrade(Helper.grade) < 3) {
                mViewModel.getVideoList();
            } else {
                mViewModel.getPointListByChapter();
            }

            // A child chapter scrolls to its parent's top-level index; an id with no match gives
            // -1.
            mViewBinding.ryChapter.scrollToPosition(findSelectedPositionByChapterId(mViewModel.chapterId));
        });

        mViewModel.getVideoListBeanLiveData().observe(this, knowledgeList -> {


            //初中和小学的处理
            if (SubjectBase.PJHCByGrade(Helper.grade) < 3) {

                // The old chapter's points are cleared and redrawn before the new ones are added,
                // so they never mix. A null or empty list only shows the empty view and leaves the
                // old items in place.
                if (knowledgeList != null && knowledgeList.size() > 0) {
                    mExampleAdapter.getData().clear();
                    mExampleAdapter.notifyDataSetChanged();
                    mExampleAdapter.addData(knowledgeList);

                    mExampleAdapter.setSubjectName(mViewModel.subjectName);
                    mExampleAdapter.setSubject(mViewModel.subject);
                    mExampleAdapter.setChapterId(mViewModel.chapterId + "");
                    mExampleAdapter.setReviewNum(mViewModel.reviewVideoNum);
                    // A tap plays only for VIP users or while reviewPointNum is below 2. At 1 it
                    // opens the summary dialog and records a view through setVideoOverViewNum; at
                    // 2 it shows the exchange dialog instead.
                    mExampleAdapter.setOnClickPointInfo(new TeacherPointAdapter.OnClickPointInfo() {
                        @Override
                        public void onClickPointInfo(GetVideoListBean.DataBean.KnowledgeListBean knowledgeBean) {

                            //如果已经是Vip或次数还有,则正常播放,如果次数不足,则弹出VIP特权兑换页面
                            if (Helper.ISVIP || mViewModel.reviewPointNum < 2) {



                                showPointDetail(knowledgeBean.getType(), knowledgeBean.getSummary());

                                mViewModel.setVideoOverViewNum();
                            } else {
                                isShowDialogExchange();
                            }


                        }

                        @Override
                        public void onShowDialogExchange() {

                            isShowDialogExchange();

                        }
                    });

                    mViewBinding.llEmpty.setVisibility(View.GONE);
                } else {
                    mViewBinding.llEmpty.setVisibility(View.VISIBLE);
                }

            } else {


                // This branch applies the same gate once per delivered list rather than per tap.
                // The list is parked in the DataOfHighSchoolVideo singleton before anything is
                // opened.
                if (Helper.ISVIP || mViewModel.reviewPointNum < 2) {
                    //打开视频播放主页


                    DataOfHighSchoolVideo.getInstance().setData(knowledgeList);

                    // The short-circuit order keeps each get(0) from running on a null or empty
                    // list. When the first point has no video, the next branch falls back to its
                    // summary text.
                    if (knowledgeList != null && knowledgeList.size() > 0 && knowledgeList.get(0).getVideoInfos() != null && knowledgeList.get(0).getVideoInfos().size() > 0) {


                        GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean videoInfosBean = knowledgeList.get(0).getVideoInfos().get(0);

                        // Null Boolean flags for collect and like are passed as false through the
                        // null check before unboxing.
                        VideoPlayActivity.openActivity(this, videoInfosBean.getVideoId(), "" + knowledgeList.get(0).getType(), videoInfosBean.getVideoName(), (videoInfosBean.getUserCollect() != null && videoInfosBean.getUserCollect()), (videoInfosBean.getUserLike() != null && videoInfosBean.getUserLike()), mViewModel.subject, mViewModel.chapterId, knowledgeList.get(0).getKnowledgeId(), videoInfosBean.getStudyStatus(), mViewModel.subjectName, mViewModel.pointId, knowledgeList.get(0).getSource(), false);


                    } else if (knowledgeList != null && knowledgeList.size() > 0 && knowledgeList.get(0).getType() != null && !StringHelper.IsNullString(knowledgeList.get(0).getSummary())) {
                        showPointDetail(knowledgeList.get(0).getType(), knowledgeList.get(0).getSummary());
                    }

                    // Runs whenever the gate passes, even when neither the player nor the dialog
                    // opened.
                    mViewModel.setVideoOverViewNum();

                } else {
                    isShowDialogExchange();
                }


            }

        });

        // The value delivered here is unused; any error empties the point list and shows the empty
        // view.
        mViewModel.getVideoListErrorLiveData().observe(this, reviewNum -> {
            if (mExampleAdapter != null) {
                mExampleAdapter.getData().clear();
                mExampleAdapter.notifyDataSetChanged();
            }
            mViewBinding.llEmpty.setVisibility(View.VISIBLE);

        });

        // Switches from the list to a grid of two columns and builds a new adapter on every
        // delivery.
        mViewModel.getKnowledgeVideosBeanLiveData().observe(this, knowledgeVideosBeans -> {

            mViewBinding.ryHighPoint.setVisibility(View.VISIBLE);
            mViewBinding.ryPoint.setVisibility(View.GONE);

            HighSchoolTeacherPointAdapter highSchoolTeacherPointAdapter = new HighSchoolTeacherPointAdapter(mViewModel.subject);
            mViewBinding.ryHighPoint.setLayoutManager(new GridLayoutManager(this,2));
            mViewBinding.ryHighPoint.setAdapter(highSchoolTeacherPointAdapter);
            highSchoolTeacherPointAdapter.addData(knowledgeVideosBeans);

            highSchoolTeacherPointAdapter.setOnItemClickListener((adapter, view, position) -> {

                KnowledgeVideosBean.DataBean data = (KnowledgeVideosBean.DataBean) adapter.getItem(position);
                // pointId is stored before the request; it is later handed to VideoPlayActivity
                // from the video-list observer.
                mViewModel.pointId = data.getId();
                mViewModel.getKnowledgeVideos(data.getId());

            });

        });


    }


    /**
     * Issues the chapter, review-count and overview-count requests, with no callback for the
     * review count. It then fills the subject label at once from locally saved student info.
     */
    private void initData() {
        mViewModel.getChapterData();
        mViewModel.getVideoReviewNum(null);
        mViewModel.getVideoOverViewNum();
        getSubjectInfo();
    }

    /**
     * 找到章节参数对应的位置
     *
     * @param chapterId 章节id
     * @return 对应章节的下标
     */
    private int findSelectedPositionByChapterId(String chapterId) {

        if (mChapterListBean == null || mChapterListBean.getData() == null) {
            // 如果没有数据，返回-1表示无效位置
            return -1;
        }

        // 遍历所有章节
        for (int i = 0; i < mChapterListBean.getData().size(); i++) {
            // 检查当前章节的chapterId是否与传入的chapterId相同
            if (Objects.equals(mChapterListBean.getData().get(i).getId(), chapterId)) {
                return i;
            }

            // 检查子章节
            if (mChapterListBean.getData().get(i).getChildren() != null) {
                for (ChapterListBean.DataBean subChapter : mChapterListBean.getData().get(i).getChildren()) {
                    if (Objects.equals(subChapter.getId(), chapterId)) {
                        return i;
                    }
                }
            }
        }

        // 如果没有找到匹配的chapterId，返回-1表示无效位置
        return -1;
    }

    /**
     * 显示知识点的详细信息
     *
     * @param type 类型
     * @param summary 内容
     */
    private void showPointDetail(int type, String summary) {

        // Each call inflates a new binding and a new dialog, sized to 697 by 416 dp converted to
        // pixels.
        dialogPointDetailBinding = DialogPointDetailBinding.inflate(getLayoutInflater());
        dialogPointDetailBinding.dalertTitle.setText("知识点概述");
        Dialog dialog = new Dialog(TeacherClassActivity.this, R.style.MyCustomDialog);
        dialog.setCancelable(true);
        dialog.setContentView(dialogPointDetailBinding.getRoot());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DeviceHelper.Dip2Px(this, 697);
        params.height = DeviceHelper.Dip2Px(this, 416);
        dialogPointDetailBinding.ivClose.setOnClickListener(v -> dialog.dismiss());
        // The edited attributes only take effect once they are written back to the window here.
        dialog.getWindow().setAttributes(params);

        // 1-->url 其他-->html
        initWebView(dialogPointDetailBinding.wvPointDesc);
        // Must follow the assignment of dialogPointDetailBinding and initWebView, because it loads
        // into that WebView.
        loadPointDetail(type, summary);

        dialog.show();

    }

    /**
     * 1.判断加载的是url 还是html格式
     * @param type 类型
     * @param summary 内容
     */
    private void loadPointDetail(int type,String summary) {
        float density = getResources().getDisplayMetrics().density;// 屏幕密度
        // Worked example: at density 2.0, scale = 2 / 1.92 * 100 ≈ 104.17. For type 1 it becomes
        // 156.25 and the int cast gives 156; otherwise it gives 104.
        float scale = (density / 1.92f) * 100;
        if (type == 1) {
            scale  = (float) (scale * 1.5);
            LogUtil.e("dev---scale:" + scale);
            dialogPointDetailBinding.wvPointDesc.setInitialScale((int) scale);
            dialogPointDetailBinding.wvPointDesc.loadUrl(summary);
        } else {

            dialogPointDetailBinding.wvPointDesc.setInitialScale((int) scale);

            StringBuilder buff = new StringBuilder(4096);

            // Template lines not starting with '#' are copied as they are. A '#' line is a marker:
            // only the exact "#考点内容" marker is replaced by the summary in a styled div, and any
            // other marker is dropped.
            for (String line : LauncherApplication.getInstance().htmlayout.point) {
                if (!line.startsWith("#"))
                    buff.append(line);
                else {
                    if (line.equals("#考点内容"))
                        buff.append("<div style='margin-left:20px;margin-right:20px; color:#8E9BA3;'>" + summary + "</div>");
                }
            }
            loadHtml(dialogPointDetailBinding.wvPointDesc, buff.toString(), true);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Takes the first saved subject whose first version's bookId equals the view model's bookId.
     * It stores that subject as currentVersionInfo and builds the label "subject·edition-grade",
     * then adds "-term" and "-type" only when they are non-null. For example, a null term with
     * type X gives "subject·edition-grade-X".
     */
    public void getSubjectInfo() {
        LocalStudentSubjectBean includeStudentInfo = XySpUtils.getStudentInfo();
        if (includeStudentInfo != null) {
            List<NewTextBookBean.DataBean> subjectList = includeStudentInfo.getSubjectList();
            for (NewTextBookBean.DataBean subjectInfoBean : subjectList) {
                if (subjectInfoBean.getVersions().get(0).getBookId().equals(mViewModel.bookId)) {
                    //传递进来的版本数据
                    //获取到当前版本的版本信息
                    mViewModel.currentVersionInfo = subjectInfoBean;
                    mViewBinding.tvNewSubjectSelect.setText(subjectInfoBean.getSubjectName() + "·" +
                            subjectInfoBean.getVersions().get(0).getEditionName() + "-" +
                            SubjectBase.GetGrade(includeStudentInfo.getGrade()).Name +
                            (subjectInfoBean.getVersions().get(0).getTermName() == null ? "" : "-" + subjectInfoBean.getVersions().get(0).getTermName()) +
                            ((subjectInfoBean.getVersions().get(0).getTypeName() == null ? "" : "-" + subjectInfoBean.getVersions().get(0).getTypeName())));
                    return;
                }
            }
        }
        //更新界面显示
        if (!StringHelper.IsNullString(studentInfo)) {
            mViewBinding.tvNewSubjectSelect.setText(studentInfo);
        }
    }

    @Override
    protected int getWebLayoutId() {
        // Reports the same layout resource that onCreate inflates through the view binding.
        return R.layout.activity_teacher_class;
    }
}
