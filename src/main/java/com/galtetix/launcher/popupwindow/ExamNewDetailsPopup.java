/*
 * Shows a dialog summarizing an exam over several knowledge points, and tapping outside does not
 * close it. The constructor inflates the view binding, sets the dimmed backdrop, and fills the
 * question total, time and point list from the PointTrainingInfoBean. Callers then choose the
 * level badge and title with one of the two setPointInfo overloads, and attach the start action
 * with setStartClickListener. The close icon dismisses the popup through onClick, and both showing
 * and dismissing scale from the centre.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.ExamNewDetailsPointAdapter;
import com.galtetix.launcher.bean.PointTrainingInfoBean;
import com.galtetix.launcher.databinding.PopupExamNewDetailsBinding;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class ExamNewDetailsPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Source data passed to the constructor. If it is null, the summary views keep their layout
     * defaults.
     */
    private PointTrainingInfoBean mPointInfo;
    private PopupExamNewDetailsBinding mViewBinding;
    /**
     * Running sum that initPointAdapter adds onto. It holds the true total only because that
     * method runs once, from the constructor.
     */
    private int quesCount = 0;

    public ExamNewDetailsPopup(Context context, PointTrainingInfoBean pointInfo) {
        super(context);
        this.mPointInfo = pointInfo;
        mViewBinding = PopupExamNewDetailsBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());
        //设置外部不可点击
        setOutSideDismiss(false);
        //设置外部半透明蒙层颜色
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_black_transparent_60));
        // Registers this popup as the click listener so that onClick handles the close icon;
        // ivClose is the only view wired this way.
        mViewBinding.ivClose.setOnClickListener(this);

        initPointAdapter();
    }

    private void initPointAdapter(){
        // If any link in the bean chain is missing, the counts, time and list are left untouched
        // and nothing throws.
        if(mPointInfo == null || mPointInfo.getData() == null || mPointInfo.getData().getPointItems() == null){
            return;
        }
        // Adds up every item's question count. For example, items with 5 and 3 questions give a
        // total of 8.
        mPointInfo.getData().getPointItems().forEach(pointItemsBean ->  quesCount += pointItemsBean.getQuesCount());
        mViewBinding.tvQuesCount.setText(String.valueOf(quesCount));
        // getTimes is passed to the milliseconds formatter, so it is treated as a duration in
        // milliseconds.
        mViewBinding.tvMinutes.setText(StringHelper.millisToMinutesAndSeconds(mPointInfo.getData().getTimes()));
        // This label shows the number of point items, not the question total computed above.
        mViewBinding.tvPointNum.setText("本次检测"+mPointInfo.getData().getPointItems().size()+"个知识点");

        ExamNewDetailsPointAdapter adapter = new ExamNewDetailsPointAdapter();
        mViewBinding.ryPointDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewBinding.ryPointDetail.setAdapter(adapter);
        // The items are added after the adapter is attached, so the list draws them through the
        // bound RecyclerView.
        adapter.addData(mPointInfo.getData().getPointItems());
    }

    /**
     * Only level selects the badge and title, with 1 to 4 mapping to the four tiers. A null level
     * returns early, and any other value leaves the layout's defaults in place.
     */
    public void setPointInfo(Integer type, Integer level, Integer count) {
        LogUtil.e("ggg---level："+level);
        if(level == null){
            return;
        }else if(level == 1){
            mViewBinding.ivLevel.setImageResource(R.drawable.ic_exam_new_level1);
            mViewBinding.tvTitle.setText("挑战青铜");
        }else if(level == 2){
            mViewBinding.ivLevel.setImageResource(R.drawable.ic_exam_new_level2);
            mViewBinding.tvTitle.setText("挑战白银");
        }else if(level == 3){
            mViewBinding.ivLevel.setImageResource(R.drawable.ic_exam_new_level3);
            mViewBinding.tvTitle.setText("挑战黄金");
        }else if(level == 4){
            mViewBinding.ivLevel.setImageResource(R.drawable.ic_exam_new_level4);
            mViewBinding.tvTitle.setText("挑战钻石");
        }
    }
    /**
     * Maps eight challenge names, two per tier, onto the same four badges as the level overload by
     * comparing against string resources. For example, a name equal to text_challenge_leve3 gets
     * the level-2 badge. Null or empty names, and names that match none of the eight, change
     * nothing.
     */
    public void setPointInfo(String challengeName){
        if(StringHelper.IsNullString(challengeName)){
            return;
        }
        if(challengeName.equals(getContext().getString(R.string.text_challenge_level)) || challengeName.equals(getContext().getString(R.string.text_challenge_leve2))){
            mViewBinding.ivLevel.setImageResource(R.drawable.ic_exam_new_level1);
            mViewBinding.tvTitle.setText("挑战青铜");
        }else if(challengeName.equals(getContext().getString(R.string.text_challenge_leve3)) || challengeName.equals(getContext().getString(R.string.text_challenge_leve4))){
            mViewBinding.ivLevel.setImageResource(R.drawable.ic_exam_new_level2);
            mViewBinding.tvTitle.setText("挑战白银");
        }else if(challengeName.equals(getContext().getString(R.string.text_challenge_leve5)) || challengeName.equals(getContext().getString(R.string.text_challenge_leve6))){
            mViewBinding.ivLevel.setImageResource(R.drawable.ic_exam_new_level3);
            mViewBinding.tvTitle.setText("挑战黄金");
        }else if(challengeName.equals(getContext().getString(R.string.text_challenge_leve7)) || challengeName.equals(getContext().getString(R.string.text_challenge_leve8))){
            mViewBinding.ivLevel.setImageResource(R.drawable.ic_exam_new_level4);
            mViewBinding.tvTitle.setText("挑战钻石");
        }
    }
    /**
     * The popup itself sets no listener on the start button, so the action comes only from this
     * call.
     */
    public void setStartClickListener(View.OnClickListener listener) {
        mViewBinding.tvStart.setOnClickListener(listener);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();

    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onPopupLayout(Rect referenceRect, Rect popupRect) {
        super.onPopupLayout(referenceRect, popupRect);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, and only that id dismisses the
        // popup.
        if (v.getId() == R.id.ivClose) {
            this.dismiss();
        }
    }

}
