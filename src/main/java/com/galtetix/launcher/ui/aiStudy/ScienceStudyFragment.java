/*
 * Shows a science subject's study home screen, themed from the subjectEn argument, and sends each
 * tapped entry to another screen. initView reads the arguments once, setting the book id, subject
 * key and edition label that later requests and launches reuse. The basics and promotion entries
 * first fetch a chapter id by book and type. The prepare entry fetches a knowledge point by
 * subject. Each success fills the shared pdata bundle through setPdData before switching screens,
 * and the textbook-change entry passes the student profile read at construction to LoginActivity.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.LoginActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.GetStudyChapterBean;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.databinding.FragmentScienceStudyBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.KnowledgeSweepingActivity;
import com.galtetix.launcher.ui.KnowledgeSweepingNewActivity;
import com.galtetix.launcher.ui.StudentReportActivity;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScienceStudyFragment extends BaseFragment implements View.OnClickListener{

    private FragmentScienceStudyBinding mViewBinding;

    /**
     * Book id from the arguments; it is sent as the bookId query parameter and copied into the
     * launch bundles.
     */
    private String mBookId;
    /**
     * Subject key from the arguments; it picks the theme in initSubjectStyle and is turned into a
     * numeric subject id through SubjectBase.GetSubject for requests and bundles.
     */
    private String subjectEn;
    /**
     * Label built by getDisplayEditionName; AdvancedChallengeActivity gets it without a prefix,
     * while the text view shows it with one.
     */
    private String displayEditionName;
    /**
     * Student profile read once in the constructor, so it holds what XySpUtils had when the
     * fragment was created; it drives the change button's visibility and the textbook-change
     * bundle.
     */
    private LocalStudentSubjectBean userBean;

    public ScienceStudyFragment() {
        this.userBean = XySpUtils.getStudentInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding=FragmentScienceStudyBinding.inflate(getLayoutInflater());
        EventBus.getDefault().register(this);
        initView();
        return mViewBinding.getRoot();
    }

    private void initView() {
        // Without arguments the ids, subject key and label stay null and the theme keeps its
        // layout defaults, but the click listeners are still set below.
        Bundle args = getArguments();
        if (args != null) {
            mBookId = args.getString("bookId");
            subjectEn = args.getString("subjectEn");
            displayEditionName = getDisplayEditionName(args);
            mViewBinding.tvEditionName.setText("当前教材： " + displayEditionName);
            initSubjectStyle();
        }
        mViewBinding.llTestAndTest.setOnClickListener(this);
        mViewBinding.ivStartBasics.setOnClickListener(this);
        mViewBinding.ivLeftBall.setOnClickListener(this);
        mViewBinding.ivStartPromotion.setOnClickListener(this);
        mViewBinding.ivImproveModel.setOnClickListener(this);
        mViewBinding.llReport.setOnClickListener(this);
        mViewBinding.ivPrepareModel.setOnClickListener(this);
        mViewBinding.ivRightBall.setOnClickListener(this);
        mViewBinding.ivChange.setOnClickListener(this);
        // Hides the textbook-change button only when the study-room flag is Boolean TRUE; a null
        // flag counts as false and shows it.
        if (userBean.getStudyRoomStudent() !=null && userBean.getStudyRoomStudent()){
            mViewBinding.ivChange.setVisibility(View.GONE);
        }else {
            mViewBinding.ivChange.setVisibility(View.VISIBLE);
        }
    }

    private void initSubjectStyle() {
        // Variant keys share one theme, e.g. both "physics" and "physics2" use the physics
        // drawables; an empty or unmatched key leaves the layout's own images and backgrounds.
        if (!StringHelper.IsNullString(subjectEn)) {
            switch (subjectEn) {
                case "chemistry":
                case "chemistry2":
                    mViewBinding.ivLeftBall.setImageResource(R.drawable.ic_science_left_ball_chemistry);
                    mViewBinding.ivRightBall.setImageResource(R.drawable.ic_science_right_ball_chemistry);
                    mViewBinding.ivSubject.setImageResource(R.drawable.ic_science_study_chemistry);
                    mViewBinding.layoutStart.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_science_study_chemistry_bg));
                    mViewBinding.viewLine.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_science_study_line));
                    break;
                case "physics":
                case "physics2":
                    mViewBinding.ivLeftBall.setImageResource(R.drawable.ic_science_left_ball_physics);
                    mViewBinding.ivRightBall.setImageResource(R.drawable.ic_science_right_ball_physics);
                    mViewBinding.ivSubject.setImageResource(R.drawable.ic_science_study_physics);
                    mViewBinding.layoutStart.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_science_study_physics_bg));
                    mViewBinding.viewLine.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_science_study_line2));
                    break;
                case "math":
                case "math2":
                case "math3":
                    mViewBinding.ivLeftBall.setImageResource(R.drawable.ic_science_left_ball_math);
                    mViewBinding.ivRightBall.setImageResource(R.drawable.ic_science_right_ball_math);
                    mViewBinding.ivSubject.setImageResource(R.drawable.ic_science_study_math);
                    mViewBinding.layoutStart.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_science_study_math_bg));
                    mViewBinding.viewLine.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_science_study_line));
                    break;
                case "bio":
                case "bio2":
                    mViewBinding.ivLeftBall.setImageResource(R.drawable.ic_science_left_ball_bio);
                    mViewBinding.ivRightBall.setImageResource(R.drawable.ic_science_right_ball_bio);
                    mViewBinding.ivSubject.setImageResource(R.drawable.ic_science_study_bio);
                    mViewBinding.layoutStart.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_science_study_bio_bg));
                    mViewBinding.viewLine.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_science_study_line3));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void refresh() {

    }


    /**
     * Replaces pdata with a fresh bundle on each call, so any extra such as hideTask must be added
     * after this call or it is lost. type must be numeric text because it goes through
     * Integer.parseInt; the callers here pass "1", "2" or "3".
     */
    private void setPdData(String type,String chapterName,String chapterId) {
        pdata = new Bundle();
        pdata.putInt("type",Integer.parseInt(type));
        pdata.putString("bookId", mBookId);
        pdata.putInt("subject", SubjectBase.GetSubject(subjectEn).Id);
        pdata.putString("chapterId", chapterId);
        pdata.putString("chapterName", chapterName);
        // currentEditionName stores the whole label as shown, prefix included.
        if (mViewBinding.tvEditionName.getText() != null) {
            pdata.putString("currentEditionName", mViewBinding.tvEditionName.getText().toString());
        }
    }

    private void skipStudentReportActivity(String chapterId) {
        // Opens the term report only when a chapter id came back; the id itself is not passed on.
        if (!StringHelper.IsNullString(chapterId)) {
            StudentReportActivity.openActivity(mContext,subjectEn,"Term","","");
        }
    }

    /**
     * Asks the server for a chapter id for the current book and type. With isToReport false, types
     * 1 and 2 open the new knowledge-sweeping screen with the task hidden; with it true they go to
     * the report instead. Type 3 opens the older sweeping screen. A non-200 code shows the server
     * message, and a parse failure or network error shows the generic server error.
     */
    private void getStudyChapter(String type,final boolean isToReport){
        OkGoUtils.get(UrlUtil.getStudyId+"?bookId="+mBookId+"&type="+type, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LoadingDismiss();
                String body = response.body();
                // Returns early when loginOut(body) is true, before any parsing.
                if (loginOut(body)) return;
                try {
                    MessageBean<String> messageBean = GsonUtils.fromJson(body, new TypeToken<MessageBean<String>>() {}.getType());
                    if (messageBean.getCode() == 200) {
                        // A null data field becomes an empty id, which still opens the sweeping
                        // screen but blocks the report path.
                        String chapId = messageBean.getData() == null ? "" : messageBean.getData();
                        setPdData(type,"",chapId);
                        switch (type) {
                            case "1":
                            case "2":
                                if (!isToReport) {
                                    // Added after setPdData because that call replaces the bundle.
                                    pdata.putBoolean("hideTask", true);//是否隐藏任务
                                    SwitchView(KnowledgeSweepingNewActivity.class,pdata);
                                } else {
                                    skipStudentReportActivity(chapId);
                                }
                                break;
                            case "3":
                                SwitchView(KnowledgeSweepingActivity.class,pdata);
                                break;
                            default:
                                break;
                        }
                    } else {
                        ShowToast(messageBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast(mContext.getString(R.string.server_side_exception));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ShowToast(mContext.getString(R.string.server_side_exception));
            }

        });
    }

    /**
     * Fetches a knowledge point for the subject with isPromote=0 and opens the sweeping screen as
     * type 3, using the point's name and id as the chapter name and id. A null parsed bean shows
     * nothing. A 200 code with null data, or any other code, shows the server message.
     */
    private void getStudyPoint() {
        OkGoUtils.get(UrlUtil.GETSTUDYPOINT + "?subject=" + SubjectBase.GetSubject(subjectEn).Id+"&isPromote=0", null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (loginOut(body)) return;

                try {
                    GetStudyChapterBean getStudyChapterBean = GsonUtils.fromJson(body, GetStudyChapterBean.class);
                    if (getStudyChapterBean != null) {
                        if (getStudyChapterBean.getCode() == 200) {
                            if (getStudyChapterBean.getData() != null) {
                                LogUtil.e("ggg---知识点Name:"+getStudyChapterBean.getData().getName()+"  "+getStudyChapterBean.getData().getId());
                                setPdData("3",getStudyChapterBean.getData().getName(),getStudyChapterBean.getData().getId());
                                SwitchView(KnowledgeSweepingActivity.class,pdata);
                            } else {
                                ShowToast(getStudyChapterBean.getMsg());
                            }
                        } else {
                            ShowToast(getStudyChapterBean.getMsg());
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast(mContext.getString(R.string.server_side_exception));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ShowToast(mContext.getString(R.string.server_side_exception));
            }


            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData mEventData) {

    }

    @Override
    public void onClick(View v) {
        // Every branch runs only when ClickUtils.isMultiClickClick returns true for this tap.
        if (ClickUtils.isMultiClickClick(mContext)){
            switch (v.getId()){
                case R.id.llTestAndTest:
                    TestActivity.openActivity(mContext, mBookId,subjectEn,mViewBinding.tvEditionName.getText().toString());
                    break;
                // The left ball and the basics button both load type 1, and the right ball and the
                // promotion button both load type 2; none of these go to the report.
                case R.id.ivLeftBall:
                case R.id.ivStartBasics:
                    getStudyChapter("1",false);
                    break;
                case R.id.ivRightBall:
                case R.id.ivStartPromotion:
                    getStudyChapter("2",false);
                    break;
                case R.id.ivImproveModel:
                    // Passes the label without its prefix and the numeric subject id rather than
                    // the key.
                    AdvancedChallengeActivity.openActivity(getContext(),SubjectBase.GetSubject(subjectEn).Id,mBookId,displayEditionName, null);
                    break;
                case R.id.llReport:
                    StudentReportActivity.openActivity(mContext,subjectEn,"Term","","");
                    break;
                case R.id.ivPrepareModel:
                    getStudyPoint();
                    break;
                case R.id.iv_change:
                    goToSelectTextBook();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Joins subject and edition with a hyphen, using an empty edition when it is null. Below grade
     * 10 the term name is appended directly: subject "Physics", edition "E1", term "T1" gives
     * "Physics-E1T1". From grade 10 the type name follows another hyphen when present, e.g.
     * "Physics-E1-Science", and is left off when empty.
     */
    private String getDisplayEditionName(Bundle args){
        if (args == null){
            return "";
        }
        String editionName = args.getString("editionName");
        String subjectName = args.getString("subjectName");
        String typeName = args.getString("typeName");
        String termName = args.getString("term");
        String name = String.format("%s-%s", subjectName, null==editionName ? "" : editionName);
        if (Helper.grade < 10){
            return name + termName;
        } else{
            if(StringHelper.IsEmpty(typeName)) return name;
            return String.format("%s-%s-%s",subjectName,null==editionName ? "" : editionName, typeName);
        }
    }

    // 切换教材
    private void goToSelectTextBook() {
        // Sends the stored profile and study counters to LoginActivity with type 1, plus flags to
        // show a back button and skip the welcome text.
        Bundle bundle = new Bundle();
        bundle.putString("learnID", Helper.learnId);
        bundle.putString("nickName", userBean.getNickName());
        bundle.putString("avatar", userBean.getAvatar());
        bundle.putInt("grade", userBean.getGrade());
        bundle.putInt("academic", userBean.getAcademic());
        bundle.putInt("term", userBean.getTermId());
        bundle.putInt("type", 1);
        bundle.putBoolean("isShowBackBtn", true);
        bundle.putBoolean("noShowWelcomeStr",true);
        bundle.putInt("dayCount", userBean.getDayCount());// 当前学习天数
        bundle.putInt("modifyCount", userBean.getModifyCount());
        bundle.putInt("modifyCounted", userBean.getModifyCounted());
        SwitchView(LoginActivity.class,bundle);
    }
}
