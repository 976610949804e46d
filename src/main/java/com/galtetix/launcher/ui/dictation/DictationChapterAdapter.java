/*
 * Renders a list of dictation chapters in one of three row styles chosen at construction: a unit
 * row when isUnit is set, a parent row holding a nested list of its children when type is 0, and a
 * plain chapter row otherwise. The same flags steer both the layout inflated in onCreateViewHolder
 * and the views looked up in ViewHolder, so the two always agree on which views exist. A parent
 * row builds a child DictationChapterAdapter with type 1 and forwards its child clicks to this
 * adapter's listener, so picking a nested chapter reaches the same callback as picking a top-level
 * one. Colours and badge drawables depend on the subject's name, on the chapter's selection flag
 * and on whether its status is 1.
 */
package com.galtetix.launcher.ui.dictation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.SpecialChapterBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IListener;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.DrawableUtil;

import java.util.List;

public class DictationChapterAdapter extends RecyclerView.Adapter<DictationChapterAdapter.ViewHolder> {

    private Context context;
    private List<SpecialChapterBean> data;
    /**
     * Receives row clicks with action code 0; it is set only by the six-argument constructor or
     * setData, and rows call it directly, so it must be set before any row can be clicked.
     */
    private IListener<SpecialChapterBean> iListener;
    private String defaultChapter = "";
    /**
     * type 0 picks the parent layout and any other value the plain chapter layout, whose views are
     * looked up only when type is 1; isUnit overrides both. subject is passed to
     * SubjectBase.GetSubject, whose SName chooses between two colour sets.
     */
    private int type, subject;
    private boolean isUnit;

    /**
     * data stays null until setData is called. getItemCount treats a null list as empty.
     */
    public DictationChapterAdapter(Context context, int type, int subject, boolean isUnit) {
        this.context = context;
        this.type = type;
        this.isUnit = isUnit;
        this.subject = subject;
    }

    /**
     * Takes the list and listener up front, so the adapter can bind without a later setData call.
     */
    public DictationChapterAdapter(Context context, int type, int subject, boolean isUnit, List<SpecialChapterBean> data, IListener<SpecialChapterBean> iListener) {
        this.context = context;
        this.data = data;
        this.iListener = iListener;
        this.type = type;
        this.isUnit = isUnit;
        this.subject = subject;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the list reference and listener but does not notify, so the caller must refresh the
     * adapter itself, as the parent row does right after calling this.
     */
    public void setData(List<SpecialChapterBean> data, IListener<SpecialChapterBean> iListener) {
        this.data = data;
        this.iListener = iListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The plain chapter layout is the default and is replaced when isUnit or type 0 applies;
        // isUnit is checked first, so a unit adapter never gets the parent layout even when type
        // is 0.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_special_chapter, parent, false);
        if (isUnit) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_special_chapter_unit, parent, false);
        } else if (type == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_special_chapter_parent, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This local shadows the field, and the click lambdas below capture this item rather than
        // the list.
        SpecialChapterBean data = this.data.get(position);
        // Each branch may only touch the views its holder found: unit and type 1 rows have
        // tv_chapter_name and tv_dictated, while parent rows have tv_chapter_parent, cl_parent,
        // rv_chapter_children and tv_dictated.
        if (isUnit) {
            holder.tv_chapter_name.setText(data.getChapterName());
            // Selected rows get a gradient background, white text and the selected badge drawable;
            // unselected rows get a flat rounded fill. In this unit style the gradient's first
            // number is 30 for the matching subject and 16 otherwise.
            if (data.isSele()) {
                // Compares the subject's SName with a fixed string; a match selects the first
                // colour set and the _chinese badge drawables, anything else the second set and
                // the _english drawables.
                if ("\u8bed\u6587".equals(SubjectBase.GetSubject(subject).SName)) {
                    holder.tv_chapter_name.setBackground(AppUtils.getRadiusAngleGradientDrawable(context, 30, 180, R.color.color_FFB88C, R.color.color_FF9B82));
                    holder.tv_chapter_name.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tv_dictated.setBackgroundResource(R.drawable.icon_dictation_dictated_sele_chinese);
                    holder.tv_dictated.setTextColor(context.getResources().getColor(R.color.color_AA4522));
                } else {
                    holder.tv_chapter_name.setBackground(AppUtils.getRadiusAngleGradientDrawable(context, 16, 180, R.color.color_A3DBCC, R.color.color_70D2BE));
                    holder.tv_chapter_name.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tv_dictated.setBackgroundResource(R.drawable.icon_dictation_dictated_sele_english);
                    holder.tv_dictated.setTextColor(context.getResources().getColor(R.color.color_22AA9F));
                }
            } else {
                if ("\u8bed\u6587".equals(SubjectBase.GetSubject(subject).SName)) {
                    holder.tv_chapter_name.setBackground(AppUtils.getRadiusDrawable(context, 15, R.color.color_FFE1B9));
                    holder.tv_chapter_name.setTextColor(context.getResources().getColor(R.color.color_AA4522));
                    holder.tv_dictated.setBackgroundResource(R.drawable.icon_dictation_dictated_unsele_chinese);
                    holder.tv_dictated.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.tv_chapter_name.setBackground(AppUtils.getRadiusDrawable(context, 8, R.color.color_F5FFFA));
                    holder.tv_chapter_name.setTextColor(context.getResources().getColor(R.color.color_2c3251));
                    holder.tv_dictated.setBackgroundResource(R.drawable.icon_dictation_dictated_unsele_english);
                    holder.tv_dictated.setTextColor(context.getResources().getColor(R.color.white));
                }
            }

            // Status may be null, so it is checked before unboxing; only status 1 shows the
            // dictated badge, and INVISIBLE rather than GONE keeps the badge's layout space.
            if (data.getStatus() != null && data.getStatus() == 1) {
                holder.tv_dictated.setVisibility(View.VISIBLE);
            } else {
                holder.tv_dictated.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(view -> iListener.doAction(view, data, 0));
        } else if (type == 0) {
            holder.tv_chapter_parent.setText(data.getChapterName());
            holder.rv_chapter_children.setVisibility(View.VISIBLE);
            // Hands this parent's children to the nested adapter and wraps the listener, so a
            // child click is reported through this adapter's listener with action 0 and the
            // child's object argument is dropped.
            holder.dictationChapterAdapter.setData(data.getChildren(), new IListener<SpecialChapterBean>() {
                @Override
                public void doAction(View view, SpecialChapterBean data, Object object) {
                    iListener.doAction(view, data, 0);
                }
            });
            // setData does not notify, so the nested list is refreshed here; otherwise a reused
            // parent row could keep showing the children of the chapter it was bound to before.
            holder.dictationChapterAdapter.notifyDataSetChanged();
            // The subject-based parent background is applied first and is overwritten below when
            // the parent has no children.
            if ("\u8bed\u6587".equals(SubjectBase.GetSubject(subject).SName)) {
                holder.cl_parent.setBackground(DrawableUtil.getDrawable(context, 15, R.color.color_FFE1B9, 0, 0));
                holder.tv_chapter_parent.setTextColor(context.getResources().getColor(R.color.color_AA4522));
            } else {
                holder.cl_parent.setBackground(DrawableUtil.getDrawable(context, 15, R.color.color_CAE7D4, 0, 0));
                holder.tv_chapter_parent.setTextColor(context.getResources().getColor(R.color.color_1D978D));
            }
            // A parent with no children, whether the list is null or empty, is styled and clicked
            // like a selectable leaf, using the same colours and badge rule as a unit row. A
            // parent with children hides the badge and clears its click listener, so only its
            // children respond; clearing also removes a listener left on a reused row.
            if (data.getChildren() == null || data.getChildren().size() == 0) {
                if (data.isSele()) {
                    if ("\u8bed\u6587".equals(SubjectBase.GetSubject(subject).SName)) {
                        holder.cl_parent.setBackground(AppUtils.getRadiusAngleGradientDrawable(context, 30, 180, R.color.color_FFB88C, R.color.color_FF9B82));
                        holder.tv_chapter_parent.setTextColor(context.getResources().getColor(R.color.white));
                        holder.tv_dictated.setBackgroundResource(R.drawable.icon_dictation_dictated_sele_chinese);
                        holder.tv_dictated.setTextColor(context.getResources().getColor(R.color.color_AA4522));
                    } else {
                        holder.cl_parent.setBackground(AppUtils.getRadiusAngleGradientDrawable(context, 16, 180, R.color.color_A3DBCC, R.color.color_70D2BE));
                        holder.tv_chapter_parent.setTextColor(context.getResources().getColor(R.color.white));
                        holder.tv_dictated.setBackgroundResource(R.drawable.icon_dictation_dictated_sele_english);
                        holder.tv_dictated.setTextColor(context.getResources().getColor(R.color.color_22AA9F));
                    }
                } else {
                    if ("\u8bed\u6587".equals(SubjectBase.GetSubject(subject).SName)) {
                        holder.cl_parent.setBackground(AppUtils.getRadiusDrawable(context, 15, R.color.color_FFE1B9));
                        holder.tv_chapter_parent.setTextColor(context.getResources().getColor(R.color.color_AA4522));
                        holder.tv_dictated.setBackgroundResource(R.drawable.icon_dictation_dictated_unsele_chinese);
                        holder.tv_dictated.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        holder.cl_parent.setBackground(AppUtils.getRadiusDrawable(context, 8, R.color.color_F5FFFA));
                        holder.tv_chapter_parent.setTextColor(context.getResources().getColor(R.color.color_2c3251));
                        holder.tv_dictated.setBackgroundResource(R.drawable.icon_dictation_dictated_unsele_english);
                        holder.tv_dictated.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }

                if (data.getStatus() != null && data.getStatus() == 1) {
                    holder.tv_dictated.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_dictated.setVisibility(View.INVISIBLE);
                }
                holder.itemView.setOnClickListener(view -> iListener.doAction(view, data, 0));
            } else {
                holder.tv_dictated.setVisibility(View.INVISIBLE);
                holder.itemView.setOnClickListener(null);
            }
        } else {
            // Plain chapter rows, which the nested child adapter uses with type 1. They differ
            // from the unit style only in using 16 as the gradient's first number for both
            // subjects and in the matching subject's unselected colours, a FFF7E9 fill with 2c3251
            // text.
            holder.tv_chapter_name.setText(data.getChapterName());
            if (data.isSele()) {
                if ("\u8bed\u6587".equals(SubjectBase.GetSubject(subject).SName)) {
                    holder.tv_chapter_name.setBackground(AppUtils.getRadiusAngleGradientDrawable(context, 16, 180, R.color.color_FFB88C, R.color.color_FF9B82));
                    holder.tv_chapter_name.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tv_dictated.setBackgroundResource(R.drawable.icon_dictation_dictated_sele_chinese);
                    holder.tv_dictated.setTextColor(context.getResources().getColor(R.color.color_AA4522));
                } else {
                    holder.tv_chapter_name.setBackground(AppUtils.getRadiusAngleGradientDrawable(context, 16, 180, R.color.color_A3DBCC, R.color.color_70D2BE));
                    holder.tv_chapter_name.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tv_dictated.setBackgroundResource(R.drawable.icon_dictation_dictated_sele_english);
                    holder.tv_dictated.setTextColor(context.getResources().getColor(R.color.color_22AA9F));
                }
            } else {
                if ("\u8bed\u6587".equals(SubjectBase.GetSubject(subject).SName)) {
                    holder.tv_chapter_name.setBackground(AppUtils.getRadiusDrawable(context, 8, R.color.color_FFF7E9));
                    holder.tv_chapter_name.setTextColor(context.getResources().getColor(R.color.color_2c3251));
                    holder.tv_dictated.setBackgroundResource(R.drawable.icon_dictation_dictated_unsele_chinese);
                    holder.tv_dictated.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.tv_chapter_name.setBackground(AppUtils.getRadiusDrawable(context, 8, R.color.color_F5FFFA));
                    holder.tv_chapter_name.setTextColor(context.getResources().getColor(R.color.color_2c3251));
                    holder.tv_dictated.setBackgroundResource(R.drawable.icon_dictation_dictated_unsele_english);
                    holder.tv_dictated.setTextColor(context.getResources().getColor(R.color.white));
                }
            }

            if (data.getStatus() != null && data.getStatus() == 1) {
                holder.tv_dictated.setVisibility(View.VISIBLE);
            } else {
                holder.tv_dictated.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(view -> iListener.doAction(view, data, 0));
        }
    }

    /**
     * Declared as an inner class so it can read the outer isUnit, type, subject and context; it
     * looks up only the views of the layout onCreateViewHolder picked and leaves the others null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        BLTextView tv_chapter_name;
        RecyclerView rv_chapter_children;
        TextView tv_dictated, tv_chapter_parent;
        BLConstraintLayout cl_parent;
        DictationChapterAdapter dictationChapterAdapter;

        public ViewHolder(View view) {
            super(view);
            if (isUnit) {
                tv_chapter_name = view.findViewById(R.id.tv_chapter_name);
                tv_dictated = view.findViewById(R.id.tv_dictated);
            } else {
                if (type == 0) {
                    tv_chapter_parent = view.findViewById(R.id.tv_chapter_parent);
                    rv_chapter_children = view.findViewById(R.id.rv_chapter_children);
                    cl_parent = view.findViewById(R.id.cl_parent);
                    tv_dictated = view.findViewById(R.id.tv_dictated);
                    // nested list of child chapters
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rv_chapter_children.setLayoutManager(layoutManager);
                    // Nested scrolling is turned off, so the child list does not take part in
                    // nested scrolling with the outer list.
                    rv_chapter_children.setNestedScrollingEnabled(false);
                    // isUnit is always false at this point, so the child adapter uses the plain
                    // chapter layout through type 1; it starts without data, which
                    // onBindViewHolder supplies for each parent.
                    dictationChapterAdapter = new DictationChapterAdapter(context, 1, subject, isUnit);
                    rv_chapter_children.setAdapter(dictationChapterAdapter);
                }
                if (type == 1) {
                    tv_chapter_name = view.findViewById(R.id.tv_chapter_name);
                    tv_dictated = view.findViewById(R.id.tv_dictated);
                }
            }
        }
    }
}
