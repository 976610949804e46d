/*
 * Shows a finished homework's report: a score ring, a pie chart of question counts per degreeType,
 * the correct rate, the answer time, a table of knowledge points and a 14-column grid of numbered
 * question tiles. onCreate reads the paper id, subject, title, token and user id from pdata. It
 * then calls init, which wires the title and textbook buttons and calls LaodView. LaodView parses
 * the report JSON held by the DataStringOfPaper singleton and the answer-visibility rules held by
 * HomeWorkStringOfPaper. Tapping a knowledge point hands the whole point list to
 * DataPointListOfPointVideo and opens the point video screen. Tapping a question tile, when the
 * rules allow it, replaces the DataStringOfPaper content with a per-question payload and opens
 * ExamHomeWorkReportActivity at that position.
 */
package com.galtetix.launcher.ui.train;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.HomeWorkBean;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.databinding.ActivityHomeWorkReportBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.ui.ebook.EBookActivity;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.HomeWorkStringOfPaper;
import com.galtetix.launcher.ui.train.util.PiechartBean;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.util.ButtonUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeWorkReportActivity extends BaseActivity {

    private ActivityHomeWorkReportBinding binding;
    /**
     * Filled once in LaodView from quesItemList and passed by reference to SeqAdapter, so it must
     * be complete before setAdapter is called.
     */
    private List<TrainQues> quesList = new ArrayList<>();
    private SeqAdapter adapter;
    private HomeWorkBean.Records records;    //获取是否可以看答案

    /**
     * Raw report JSON, taken from DataStringOfPaper at load time.
     */
    private String result = "";
    private String subject = "";
    private String examID = "";
    private String title = "";
    private String token = "";
    private String userID = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_work_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeWorkReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The paper id arrives under the key studentPaperId, but it is stored and later passed on
        // as examID.
        examID = pdata.getString("studentPaperId");
        subject = pdata.getString("subject");
        title = pdata.getString("title");
        token = pdata.getString("token");
        userID = pdata.getString("userID");

        LogUtil.e("ggg---examID:" + examID);

        init();
    }

    private void init() {
        // Falls back to the fixed report caption when no title was passed in.
        binding.tvTitleLeft.setText(StringHelper.IsEmpty(title) ? "作业报告" : title);
        binding.tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //课本
        binding.ivEbook.setOnClickListener(v -> {
            if (ClickUtils.isMultiClickClick(HomeWorkReportActivity.this)) {
                // pdata is replaced with a fresh Bundle here, so any later question tap writes its
                // extras into this bundle instead of the launch extras.
                pdata = new Bundle();
                String bookId = "";
                // bookId is the book id of the subject's first stored version, or stays empty when
                // the subject has no stored versions.
                if (XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(subject)) != null && XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(subject)).getVersions() != null
                        && !XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(subject)).getVersions().isEmpty()) {
                    bookId = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(subject)).getVersions().get(0).getBookId();
                }
                pdata.putString("Subject", SubjectBase.GetSubject(subject).EName);
                pdata.putString("bookId", bookId);
                SwitchView(EBookActivity.class, pdata);
            }
        });
        //饼状图半径
        binding.pieView.setCircleRadius(135);

        LaodView();
    }

    private void hidePointDetail() {
        binding.tvPointCurrent.setVisibility(View.GONE);
        binding.rlErrorContext.setVisibility(View.GONE);
    }

    /**
     * Builds the whole report from the cached strings in one pass while the loading indicator
     * shows. Missing or malformed JSON throws into the final catch, which dismisses the loading
     * indicator and leaves the rest of the screen unfilled.
     */
    private void LaodView() {
        Loading("请稍候", R.drawable.icon_loading_load, false, false);
        result = DataStringOfPaper.getInstance().getData();
        try {
            // If the answer-rule JSON fails to parse, records stays null and question taps are not
            // gated by it.
            records = GsonUtils.fromJson(HomeWorkStringOfPaper.getInstance().getData(),HomeWorkBean.Records.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            JSONObject json = new JSONObject(result);
            // correctCount is parsed from its string form. If it is absent, optString yields an
            // empty string, Float.valueOf throws, and the load ends early.
            binding.textRoundProgress.setProgress(Float.valueOf(json.optString("correctCount")),(float)json.optDouble("quesCount"));
            binding.tvCorrectCount.setText(json.optString("correctCount"));
            binding.tvQuesCount1.setText("/"+json.optString("quesCount"));

            JSONArray degreeArray = json.optJSONArray("quesDegree");
            ArrayList<PiechartBean> piechartBeans = new ArrayList<>();
            for (int i = 0; i < degreeArray.length(); i++) {
                JSONObject object = degreeArray.optJSONObject(i);
                // Degree buckets with no questions are left out, so the pie chart gets no empty
                // slices.
                if(object.optInt("quesCount") > 0){
                    piechartBeans.add(new PiechartBean(object.optInt("degreeType"),object.optInt("quesCount")));
                }
            }
            binding.pieView.setData(piechartBeans);
            //作业题目数
            binding.tvQuesCount.setText(json.optString("quesCount"));
            //正确率(整数不带小数，否则保留一位)
            String rate = "";
            // A rate within 1e-10 of its integer part is printed without decimals, otherwise with
            // one: 80.0 becomes 80% and 66.67 becomes 66.7%.
            if (Math.abs(json.optDouble("correctRate") - (int) json.optDouble("correctRate")) < 0.0000000001) {
                rate = String.format("%.0f", json.optDouble("correctRate"));
            }else{
                rate = String.format("%.1f", json.optDouble("correctRate"));
            }
            binding.tvCorrectRate.setText(rate+"%");
            // answerTime is read as an int of milliseconds and shown through the mm:ss pattern, so
            // only its minutes and seconds fields appear.
            long t = json.optInt("answerTime");
            //设置返回的答题时间
            Date date = new Date(t);
            binding.tvAnswerTime.setText(StringHelper.DateToString(date, "mm:ss"));
            binding.tvKnowledgeCount.setText("本次作业知识点数量：" + json.optJSONArray("pointJson").length());
            //本次作业知识点
            JSONArray pointArray = json.optJSONArray("pointJson");
            List<PointListBean.DataBean> pointList = new ArrayList<>();
            // Each point becomes both a PointListBean entry and a table row that is inflated and
            // added to llHomeWorkPoint.
            for (int i = 0; i < pointArray.length(); i++) {
                JSONObject object = pointArray.optJSONObject(i);
                PointListBean.DataBean bean=new PointListBean.DataBean();
                bean.setId(object.optString("pointId"));
                bean.setName(object.optString("pointName"));
                pointList.add(bean);
                View view = getLayoutInflater().inflate(R.layout.item_home_work_report_knowledge, null);
                // Rows with an even index (0, 2, 4…) get the tinted background, which stripes the
                // table.
                if(i%2 == 0){
                    view.setBackgroundResource(R.color.color_EDF6FF);
                }
                TextView tvName = view.findViewById(R.id.tv_knowledge_name);
                TextView tvCount = view.findViewById(R.id.tv_knowledge_count);
                TextView tvAccuracy = view.findViewById(R.id.tv_knowledge_accuracy);
                tvName.setText(object.optString("pointName"));
                tvCount.setText(object.optString("quesCount"));
                String rate1 = "";
                if (Math.abs(object.optDouble("correctRate") - (int) object.optDouble("correctRate")) < 0.0000000001) {
                    rate1 = String.format("%.0f", object.optDouble("correctRate"));
                }else{
                    rate1 = String.format("%.1f", object.optDouble("correctRate"));
                }
                tvAccuracy.setText(rate1 + "%");
                // The listener captures pointList, which is complete by the time a tap can happen.
                // The video screen therefore receives every point of this homework along with the
                // tapped pointId.
                tvName.setOnClickListener(v -> {
                    if (isShowDialogExchange()) {
                        return;
                    }
                    if (ClickUtils.isMultiClickClick(HomeWorkReportActivity.this)) {
                        DataPointListOfPointVideo.getInstance().setData(pointList);
                        XyPointVideoActivity.openActivity(HomeWorkReportActivity.this, "", object.optString("pointId"), 2, "",
                                SubjectBase.GetSubject(subject).Id);
                    }
                });
                binding.llHomeWorkPoint.addView(view);
            }
            // With no knowledge points, the current-point label and the error panel are hidden.
            if (pointArray.length() == 0) {
                hidePointDetail();
            }
            // The loading indicator closes here, before the question grid is built.
            LoadingDismiss();

            //题目
            JSONArray items = json.optJSONArray("quesItemList");

            for (int i = 0; i < items.length(); i++) {
                // Each question JSON becomes a TrainQues, and its UserMark drives the tile styling
                // in SeqAdapter.
                TrainQues ques = TrainQues.creatHomeWorkQuesFromJson(items.optJSONObject(i));
                quesList.add(ques);
            }
            // Fourteen tiles per row, scrolling vertically.
            GridLayoutManager layoutManager = new GridLayoutManager(HomeWorkReportActivity.this,14,GridLayoutManager.VERTICAL,false);
            binding.rvSeq.setLayoutManager(layoutManager);
            adapter = new SeqAdapter(R.layout.item_exam_seq_work_report, quesList);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Fast repeated taps are ignored before any navigation.
                    if (!ButtonUtils.isFastDoubleClick()) {
                        try {
                            if (records != null) {
                                // Mode 2 hides answers until the homework's end date, and mode 3
                                // hides them until the stated answer time. Any other mode, or a
                                // null records, lets the tap through.
                                if (records.getIsCheckAnswer() == 2 && System.currentTimeMillis() < TimeUtils.string2Millis(records.getEndDate())) {
                                    ShowToast("作业结束后可查看答案");
                                    return;
                                }

                                if (records.getIsCheckAnswer() == 3 && System.currentTimeMillis() < TimeUtils.string2Millis(records.getAnswerTime())) {
                                    ShowToast(records.getAnswerTime() + "后可查看答案");
                                    return;
                                }
                            }

                            // These extras, together with the tapped position, tell
                            // ExamHomeWorkReportActivity which paper and which question to open,
                            // with redo and broadcast turned off.
                            pdata.putString("token", token);
                            pdata.putString("userID", userID);
                            pdata.putString("examID", examID);
                            pdata.putInt("position", position);
                            pdata.putBoolean("hasRedo", false);
                            pdata.putBoolean("isSendBroadcast", false);

                            JSONObject jsonObject = new JSONObject();

                            jsonObject.put("title",title);
                            jsonObject.put("subject",subject);
                            jsonObject.put("topicScore",json.optString("topicScore"));
                            jsonObject.put("correctRate",json.optString("correctRate"));
                            // The answer time is passed on under the key trainTime.
                            jsonObject.put("trainTime",json.optString("answerTime"));
                            jsonObject.put("items",items);

                            // This overwrites the report JSON that LaodView read, so
                            // DataStringOfPaper now holds the per-question payload for the next
                            // screen.
                            DataStringOfPaper.getInstance().setData(jsonObject.toString());
                            SwitchView(ExamHomeWorkReportActivity.class, pdata);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            binding.rvSeq.setAdapter(adapter);

        } catch (Exception E) {
            E.printStackTrace();
            LoadingDismiss();
        }
    }

    /**
     * Renders each TrainQues as a tile numbered from 1 by its adapter position.
     */
    class SeqAdapter extends BaseQuickAdapter<TrainQues, BaseViewHolder> {

        public SeqAdapter(int layoutResId, List<TrainQues> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TrainQues item) {
            LogUtil.e("ggg----ques:"+item.UserMark);
            //得到itemView 及上面的文字
            TextView tvSeq = helper.findView(R.id.tv_seq);
            tvSeq.setText("" + (helper.getPosition() + 1));

            // UserMark 1 and 2 each get their own correct icon and background, and any other value
            // gets the wrong icon. Every branch sets the icon, background, text colour and 9dp
            // side padding, so a recycled tile never keeps another question's style.
            if (item.UserMark == 1) {
                tvSeq.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_correct_title1, 0);
                tvSeq.setBackgroundResource(R.drawable.edit_frame_radius_23cb89_bg);
                tvSeq.setTextColor(getResources().getColor(R.color.white));
                tvSeq.setPadding(DeviceHelper.Dip2Px(HomeWorkReportActivity.this, 9), 0, DeviceHelper.Dip2Px(HomeWorkReportActivity.this, 9), 0);
            } else if (item.UserMark == 2) {
                tvSeq.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_correct_title2, 0);
                tvSeq.setBackgroundResource(R.drawable.edit_frame_radius_ffa551_bg);
                tvSeq.setTextColor(getResources().getColor(R.color.white));
                tvSeq.setPadding(DeviceHelper.Dip2Px(HomeWorkReportActivity.this, 9), 0, DeviceHelper.Dip2Px(HomeWorkReportActivity.this, 9), 0);
            } else {
                tvSeq.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_wrong_title1, 0);
                tvSeq.setBackgroundResource(R.drawable.edit_frame_radius_ed3e3e_bg);
                tvSeq.setTextColor(getResources().getColor(R.color.white));
                tvSeq.setPadding(DeviceHelper.Dip2Px(HomeWorkReportActivity.this, 9), 0, DeviceHelper.Dip2Px(HomeWorkReportActivity.this, 9), 0);
            }
        }
    }
}
