/*
 * Shows the summary of a finished evaluation: a point count, a question count, the accuracy, the
 * points gained, a list of the report's point entries, a pie chart built from the quesDegree
 * ratios and a round progress view. The caller creates the popup, then calls setTitle, setData and
 * setViewClick to fill the views and bind the tvView button. The close icon dismisses it.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.EvaluationResultPointAdapter;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.databinding.PopupEvaluationResultBinding;
import com.galtetix.launcher.ui.train.util.PiechartBean;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class EvaluationResultPopup extends BasePopupWindow {

    private PopupEvaluationResultBinding mViewBinding;

    public EvaluationResultPopup(Context context) {
        super(context);
        mViewBinding = PopupEvaluationResultBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());
        initView();
    }

    private void initView() {
        mViewBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        mViewBinding.tvTitle.setText(title);
    }

    /**
     * Does nothing if the hosting activity is finishing or if item is null. Each text falls back
     * to "-" when its value is missing. A new adapter is created on every call, so calling again
     * replaces the list instead of adding to it.
     */
    public void setData(DetailsToPointBean.DataBean item) {
        if (getContext().isFinishing()){
            return;
        }
        if (item==null){
            return;
        }
        // If there is no reportJson, the point-count text is left unchanged.
        if (item.getReportJson()!=null){
            if (item.getReportJson().getPointJson()==null){
                mViewBinding.tvPointCount.setText(getContext().getString(R.string.text_point_count,"-"));
            }else {
                mViewBinding.tvPointCount.setText(getContext().getString(R.string.text_point_count,String.valueOf(item.getReportJson().getPointJson().size())));
            }
        }
        mViewBinding.tvQuesCount.setText(getContext().getString(R.string.text_answer_count,String.valueOf(item.getQuesCount())));
        if (!StringHelper.IsEmpty(item.getCorrectRate())){
            // The rate string is run through StringHelper.getScore before "%" is added.
            mViewBinding.tvCorrectRate.setText(getContext().getString(R.string.text_accuracy,StringHelper.getScore(item.getCorrectRate())+"%"));
        }else {
            mViewBinding.tvCorrectRate.setText(getContext().getString(R.string.text_accuracy,"-"));
        }
        if (!StringHelper.IsEmpty(item.getIntegral())){
            mViewBinding.tvIntegral.setText(getContext().getString(R.string.text_gain_points,item.getIntegral()+"分"));
        }else {
            mViewBinding.tvIntegral.setText(getContext().getString(R.string.text_gain_points,"-"));
        }
        mViewBinding.tvQuestTime.setVisibility(View.GONE);
        EvaluationResultPointAdapter evaluationResultPointAdapter=new EvaluationResultPointAdapter(R.layout.item_evaluation_result_point);
        mViewBinding.ryPoint.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewBinding.ryPoint.setAdapter(evaluationResultPointAdapter);

        // The pie chart is built only when pointJson is present, even though its slices come from
        // quesDegree.
        if (item.getReportJson()!=null&&item.getReportJson().getPointJson()!=null){
            evaluationResultPointAdapter.addData(item.getReportJson().getPointJson());
            ArrayList<PiechartBean> mValue=new ArrayList<>();
            for (int i = 0; i < item.getReportJson().getQuesDegree().size(); i++) {
                // Empty ratios are skipped. The rest are fractions scaled to percent, so "0.25"
                // becomes 25.0, and only positive values become slices.
                if (StringHelper.IsEmpty(item.getReportJson().getQuesDegree().get(i).getQuesRatio()))continue;
                Double mRatio=Double.parseDouble(item.getReportJson().getQuesDegree().get(i).getQuesRatio())*100;
                if (mRatio>0){
                    // The double is turned into a float by way of its string form.
                    mValue.add(new PiechartBean(item.getReportJson().getQuesDegree().get(i).getDegreeType(),Float.parseFloat(String.valueOf(mRatio))));
                }
            }
            mViewBinding.pieView.setData(mValue);
        }
        // The progress view gets the correct value parsed from its string, together with the
        // question count.
        mViewBinding.textRoundProgress.setProgress(Float.parseFloat(item.getCorrect()),item.getQuesCount());
    }


    /**
     * Binds the handler for tvView. It has to be set from outside, because initView only wires up
     * the close icon.
     */
    public void setViewClick(View.OnClickListener onClickListener) {
        mViewBinding.tvView.setOnClickListener(onClickListener);
    }
}
