/*
 * Shows each chapter item as a name plus one inflated child block per knowledge entry, and each
 * block holds a horizontal list driven by a new TeacherPointChildAdapter. Each child list holds
 * the entry's lecture videos tagged type 0, followed by its example videos tagged type 1. When
 * either group is empty, a placeholder of that type stands in for it. A click on a child item does
 * one of three things: it passes the knowledge entry to the OnClickPointInfo callback, asks that
 * callback to show the exchange dialog, or opens VideoPlayActivity. The subject, chapterId,
 * subjectName and reviewNum fields are read when the click happens, so setter calls change the
 * outcome of later clicks even on rows already bound.
 */
package com.galtetix.launcher.ui.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.GetVideoListBean;
import com.galtetix.launcher.ui.point.VideoPlayActivity;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class TeacherPointAdapter extends BaseQuickAdapter<GetVideoListBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    private int reviewNum = 0; //已观看次数，非VIP达到2次后弹出兑换提示
 /**
  * Passed through to VideoPlayActivity unchanged. chapterId stays null until setChapterId is
  * called, while subjectName starts as an empty string.
  */
 private int subject = 0;
    private String chapterId;
    private String subjectName = "";

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public TeacherPointAdapter(){
        super(R.layout.item_teacher_point);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GetVideoListBean.DataBean item) {
        LinearLayout ll_point_detail = holder.getView(R.id.ll_point_detail);
        // Holders are recycled, so the blocks added for the previous item must be removed first.
        // Without this step, blocks from several chapters would pile up in one row.
        ll_point_detail.removeAllViews();
        holder.setText(R.id.tv_point_name,item.getName());
        // A null or empty knowledge list leaves the container empty, but the chapter name above is
        // still set.
        if (item.getKnowledgeList() != null && item.getKnowledgeList().size() > 0){
            for (GetVideoListBean.DataBean.KnowledgeListBean bean : item.getKnowledgeList()){
                // The view is inflated without a parent, so its root layout attributes are
                // dropped. addView below then gives it the LinearLayout's default params.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_teacher_point_child,null);
                RecyclerView rv = view.findViewById(R.id.ryVideo);
                // Each block needs its own layout manager and adapter, because a RecyclerView
                // cannot share a layout manager with another one.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv.setLayoutManager(linearLayoutManager);
                List<GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean> list = new ArrayList<>();
                // setType writes onto the bean objects themselves, so the type tag stays on the
                // shared data. For example, 2 lecture videos and no example videos give the list
                // [v1 type 0, v2 type 0, placeholder type 1].
                if (bean.getVideoInfos() != null && bean.getVideoInfos().size() > 0){
                    for (GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean bean1: bean.getVideoInfos()){
                        bean1.setType(0);
                        list.add(bean1);
                    }
                }else{
                    // This placeholder has no video id and carries the knowledge name, so the
                    // child adapter shows that name on a default thumbnail. Clicking it goes
                    // through the callback branch below.
                    GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean bean1 = new GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean();
                    bean1.setType(0);
                    bean1.setKnowledgeName(bean.getKnowledgeName());
                    list.add(bean1);
                }
                if (bean.getExampleVideoInfos() != null && bean.getExampleVideoInfos().size() > 0){
                    for (GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean bean1: bean.getExampleVideoInfos()){
                        bean1.setType(1);
                        list.add(bean1);
                    }
                }else{
                    // The example placeholder carries no name. The child adapter shows its
                    // empty-video view instead.
                    GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean bean1 = new GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean();
                    bean1.setType(1);
                    list.add(bean1);
                }
                TeacherPointChildAdapter childAdapter = new TeacherPointChildAdapter();
                rv.setAdapter(childAdapter);
                childAdapter.addData(list);
                childAdapter.setOnItemClickListener((adapter, view1, position) -> {
                    GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean bean1 = (GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean) adapter.getItem(position);
                    // Any item without a video id, placeholders included, hands the whole
                    // knowledge entry to the callback instead of playing anything.
                    if (StringHelper.IsNullString(bean1.getVideoId())) {
                        if (onClickPointInfo != null){
                            onClickPointInfo.onClickPointInfo(bean);
                        }
                    }else{
                        // Non-VIP users whose count has reached 2 or more get only the exchange
                        // dialog. The return skips opening the player.
                        if (!Helper.ISVIP && reviewNum >= 2) {
                            if (onClickPointInfo != null){
                                onClickPointInfo.onShowDialogExchange();
                            }
                            return;
                        }
                        // A null collect or like flag is passed as false. The knowledge type is
                        // sent as text, and item.getId() passes the chapter id.
                        VideoPlayActivity.openActivity(getContext(), bean1.getVideoId(), bean.getType() + "", bean1.getVideoName(), bean1.getUserCollect() != null && bean1.getUserCollect(), bean1.getUserLike() != null && bean1.getUserLike(), subject, chapterId, bean.getKnowledgeId(), bean1.getStudyStatus(), subjectName, item.getId(), Integer.valueOf(bean.getSource()), false);
                    }

                });
                ll_point_detail.addView(view);
                TextView tv_point_info = view.findViewById(R.id.tv_point_info);
                // An empty summary hides the info text. Its click listener is still attached, but
                // a GONE view cannot receive taps.
                if (StringHelper.IsNullString(bean.getSummary())){
                    tv_point_info.setVisibility(View.GONE);
                }else{
                    tv_point_info.setVisibility(View.VISIBLE);
                }
                tv_point_info.setOnClickListener(v -> {
                    if (onClickPointInfo != null){
                        onClickPointInfo.onClickPointInfo(bean);
                    }
                });
            }
        }
    }


    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    /**
     * Both callbacks are optional. Every call site checks onClickPointInfo for null first.
     */
    public interface OnClickPointInfo{
        void onClickPointInfo(GetVideoListBean.DataBean.KnowledgeListBean bean);
        void onShowDialogExchange();
    }

    private OnClickPointInfo onClickPointInfo;

    public void setOnClickPointInfo(OnClickPointInfo onClickPointInfo) {
        this.onClickPointInfo = onClickPointInfo;
    }
}
