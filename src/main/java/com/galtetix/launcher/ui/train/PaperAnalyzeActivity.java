/*
 * Shows the analysis of one finished practice paper: its name, question count, score, correct
 * rate, time taken, knowledge-point list, difficulty pie chart and breakdown, and recommended
 * points to study. onCreate reads chapterId, subject and examID from pdata, and a JSON string from
 * the DataStringOfPaper singleton. With no examID, initData parses that string at once. Otherwise
 * detailsToPoint fetches the training details, turns the response's data back into JSON in result,
 * and then calls initData. The result field is shared by the fetch, initData and the "look
 * details" click handler, which puts it back into the singleton before opening ExamReportActivity.
 */
package com.galtetix.launcher.ui.train;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.PaperAnalyzePointAdapter;
import com.galtetix.launcher.adapter.PaperAnalyzeQuesDegreeAdapter;
import com.galtetix.launcher.adapter.PaperAnalyzeRecommendedAdapter;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.databinding.ActivityPaperAnalyzeBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.SharePaperAnalyzePopup;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.PiechartBean;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class PaperAnalyzeActivity  extends BaseActivity {
    private ActivityPaperAnalyzeBinding mViewBinding;
    /**
     * JSON of a DetailsToPointBean.DataBean; it starts as the singleton's contents and is replaced
     * when the details are fetched.
     */
    private  String result = "";
    private int subject;
    private String chapterId = "";
    /**
     * Decides in onCreate whether to fetch, is passed to the share popup and the report screen,
     * and is overwritten in initData by a non-null trainingId.
     */
    private String examID;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_analyze;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((mViewBinding = ActivityPaperAnalyzeBinding.inflate(LayoutInflater.from(this))).getRoot());
        chapterId = pdata.getString("chapterId");
        subject = pdata.getInt("subject");
        // Read before the examID check so that, with no examID, initData has the singleton's data
        // to parse.
        result = DataStringOfPaper.getInstance().getData();
        examID = pdata.getString("examID");
        initView();
        if(StringHelper.IsEmpty(examID)){
            initData();
        }else {
            // The loading dialog stays up until one of detailsToPoint's callbacks calls
            // LoadingDismiss.
            Loading("努力加载中",R.drawable.icon_loading_load,true,false);
            detailsToPoint();
        }
    }

    private void initView() {
        Drawable drawable = mViewBinding.ivInfoNext.getDrawable();
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        DrawableCompat.setTint(drawable.mutate(), getResources().getColor(R.color.color_70797e));
        mViewBinding.ivInfoNext.setImageDrawable(drawable);
        mViewBinding.llTitle.setOnClickListener( v ->{
            finish();
        });
        mViewBinding.llLookDetails.setOnClickListener(view -> {
            // Replaces the activity's pdata field itself, not a local bundle, so any later read of
            // pdata sees these report arguments.
            pdata = new Bundle();
            pdata.putString("token", Helper.token);
            pdata.putString("userID", XySpUtils.getLearnID());
            pdata.putString("examID",examID);
            // The fixed values 110 and "7" go to the report screen with the token, the learner ID
            // and examID.
            pdata.putInt("examType", 110);
            pdata.putString("learnReportType", "7");
            // Writes result back to the shared holder, so after a network load it carries the
            // fetched JSON rather than what this screen was opened with.
            DataStringOfPaper.getInstance().setData(result);
            SwitchView(ExamReportActivity.class, pdata);

        });

        mViewBinding.tvShare.setOnClickListener( v ->{

            // examID here may be the trainingId taken from the parsed data, not the value the
            // screen was opened with.
            SharePaperAnalyzePopup sharePaperAnalyzePopup = new SharePaperAnalyzePopup(this,examID);
            sharePaperAnalyzePopup.setPopupGravity(Gravity.CENTER);
            sharePaperAnalyzePopup.setShowAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow());
            sharePaperAnalyzePopup.setDismissAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss());
            sharePaperAnalyzePopup.showPopupWindow();
        });
    }

    private void initData() {
        DetailsToPointBean.DataBean dataBean;
        try {
            // Any exception from here to the end, such as a null items list or a bad number, is
            // caught below, leaving the views filled only up to that point.
            dataBean = GsonUtils.fromJson(result,DetailsToPointBean.DataBean.class);
            if (dataBean != null){
                if(!StringHelper.IsNullString(dataBean.getTrainingId())){
                    examID = dataBean.getTrainingId();
                }
                mViewBinding.tvPaperName.setText(dataBean.getTitle());
                mViewBinding.tvQuesCount.setText(String.valueOf(dataBean.getQuesCount()));
                // A score is shown only when it is non-empty and not "0.0"; otherwise the score
                // row and its line keep their layout visibility.
                if (!StringHelper.IsEmpty(dataBean.getScore()) && !dataBean.getScore().equals("0.0")){
                    mViewBinding.tvScore.setText(dataBean.getScore()+"分");
                    mViewBinding.llScore.setVisibility(View.VISIBLE);
                    mViewBinding.lineScore.setVisibility(View.VISIBLE);
                }

                // userMark 1 counts as right and 2 as half right; other marks count as wrong.
                List<DetailsToPointBean.DataBean.ItemsBean> rightlist = dataBean.getItems().stream()
                        .filter(m -> m.getUserMark() == 1)
                        .collect(Collectors.toList());
                List<DetailsToPointBean.DataBean.ItemsBean> halflist = dataBean.getItems().stream()
                        .filter(m -> m.getUserMark() == 2)
                        .collect(Collectors.toList());
                // Each question is worth two points: right scores 2 and half right scores 1.
                // Example: 10 items, 6 right and 2 half gives (12+2)/20 = 0.7.
                double progress = (rightlist.size()*2+halflist.size())/(double)(dataBean.getItems().size()*2);
                mViewBinding.tvCorrectRate.setText(StringHelper.getProgress(progress)+"%");
                // The "all right" message needs every item to have userMark 1; half marks do not
                // count.
                if(rightlist.size() == dataBean.getItems().size()){
                    mViewBinding.tvXxtjFlg.setText("你是个学霸啊，居然全对，去试试其他试卷吧！");
                }
                if (dataBean.getTrainTime() != null){
                    // trainTime is taken as milliseconds and shown as minutes and seconds, e.g.
                    // 95000 shows as 01:35.
                    Date date=new Date(dataBean.getTrainTime());
                    mViewBinding.tvQuestTime.setText(StringHelper.DateToString(date,"mm:ss"));
                }
                if (dataBean.getReportJson() != null){
                    if (dataBean.getReportJson().getPointJson() != null){
                        PaperAnalyzePointAdapter adapter = new PaperAnalyzePointAdapter(R.layout.item_paper_analyze_point);
                        mViewBinding.ryPoint.setLayoutManager(new LinearLayoutManager(this));
                        mViewBinding.ryPoint.setAdapter(adapter);
                        adapter.addData(dataBean.getReportJson().getPointJson());
                        //试卷分析
                        ArrayList<PiechartBean> arrayList = new ArrayList<>();
                        PiechartBean piechartBean;
                        // The null check sits in the loop condition, so a missing quesDegree list
                        // gives an empty pie.
                        for (int l = 0; dataBean.getReportJson().getQuesDegree() != null && l < dataBean.getReportJson().getQuesDegree().size(); l++) {
                            if(!StringHelper.IsEmpty(dataBean.getReportJson().getQuesDegree().get(l).getQuesRatio())){
                                // quesRatio is a fraction string scaled to a percentage, e.g.
                                // "0.25" becomes 25.0. A value that will not parse throws to the
                                // outer catch.
                                Double ratioPercent = Double.parseDouble(dataBean.getReportJson().getQuesDegree().get(l).getQuesRatio())*100.0;
                                // Only positive slices go to the pie, so zero ratios draw nothing.
                                if (ratioPercent > 0){
                                    piechartBean = new PiechartBean(dataBean.getReportJson().getQuesDegree().get(l).getDegreeType() ,Float.parseFloat(String.valueOf(ratioPercent)));
                                    arrayList.add(piechartBean);
                                }
                            }
                        }
                        // The pie is given data even when the list is empty.
                        mViewBinding.pieView.setData(arrayList);
                        PaperAnalyzeRecommendedAdapter recommendedAdapter = new PaperAnalyzeRecommendedAdapter(R.layout.item_recommended);
                        mViewBinding.ryRecommended.setLayoutManager(new LinearLayoutManager(this));
                        mViewBinding.ryRecommended.setAdapter(recommendedAdapter);
                        // Points whose status is not 1 are the ones recommended.
                        List<DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean> recommendedPoints = dataBean.getReportJson().getPointJson().stream()
                                .filter(m -> m.getStatus()!=1 )
                                .collect(Collectors.toList());
                        recommendedAdapter.addData(recommendedPoints);

                        // Built once, in the same order as recommendedPoints, and handed to the video
                        // screen on each tap.
                        List<PointListBean.DataBean> myList = new ArrayList<>();
                        // Keeps only id and name for each point, which is what the video screen's
                        // list is built from here.
                        for (DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean item : recommendedPoints) {
                            PointListBean.DataBean dataBean1 = new PointListBean.DataBean();
                            dataBean1.setId(item.getPointId());
                            dataBean1.setName(item.getPointName());
                            myList.add(dataBean1);
                        }
                        recommendedAdapter.setOnItemClickListener((adapter2, view, position) -> {
                            // The tap is handled only when isMultiClickClick returns true.
                            if (ClickUtils.isMultiClickClick(this)){
                                DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean bean=(DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean)adapter2.getItem(position);
                                PointListBean.DataBean item = new PointListBean.DataBean();
                                // The whole recommended list is stored in the shared holder before
                                // the video screen opens on the tapped point's ID, with mode 2 and
                                // the subject's Id.
                                DataPointListOfPointVideo.getInstance().setData(myList);
                                XyPointVideoActivity.openActivity(PaperAnalyzeActivity.this, "", bean.getPointId(),2,"",SubjectBase.GetSubject(subject).Id);
                            }
                        });
                    }

                    // This adapter is filled only when quesDegree is present. The pie loop above
                    // checks the same list as well.
                    if (dataBean.getReportJson().getQuesDegree() != null){
                        PaperAnalyzeQuesDegreeAdapter adapter = new PaperAnalyzeQuesDegreeAdapter(R.layout.item_paper_analyze_quesdegree);
                        mViewBinding.ryQuesDegree.setLayoutManager(new LinearLayoutManager(this));
                        mViewBinding.ryQuesDegree.setAdapter(adapter);
                        adapter.addData(dataBean.getReportJson().getQuesDegree());
                    }
                }
            }
        } catch (Exception e){
            // Errors are only printed; the screen stays with whatever was already set.
            e.printStackTrace();
        }
    }

    private void detailsToPoint() {
        // GET with the trainingId as a query parameter and the production headers.
        OkGoUtils.get(UrlUtil.TRAININGDETAILS + "?trainingId="+examID, null, HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response){
                        String result = response.body();
                        // When loginOut reports the session has ended, the response is not
                        // processed further.
                        if(loginOut(result))return;
                        DetailsToPointBean detailsToPointBean = null;
                        try {
                            // A body that does not parse leaves detailsToPointBean null, which is
                            // handled just below.
                            detailsToPointBean = GsonUtils.fromJson(result,DetailsToPointBean.class);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        if(detailsToPointBean == null){
                            LoadingDismiss();
                            return;
                        }
                        // Only code 200 fills the screen; any other code shows the server's
                        // message.
                        if(detailsToPointBean.getCode()==200){
                            // Qualified with the class name because the local variable result
                            // hides the field. The data part is turned back into JSON so initData
                            // can parse it the same way as data from the singleton.
                            PaperAnalyzeActivity.this.result = GsonUtils.toJson(detailsToPointBean.getData());
                            // initData runs before the dialog closes, so the content is filled in
                            // while loading is still showing.
                            initData();
                            LoadingDismiss();
                        }else{
                            ToastUtils.showShort(detailsToPointBean.getMsg());
                            LoadingDismiss();
                        }

                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Shows a message built from the failed response, then closes the loading
                        // dialog.
                        ShowToast(AppUtils.getErrorMsg(response));
                        LoadingDismiss();
                    }
                });
    }
}
