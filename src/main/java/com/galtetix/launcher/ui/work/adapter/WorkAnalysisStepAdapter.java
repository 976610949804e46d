/*
 * Shows one numbered badge per recognition result and keeps a single selected index. Each badge is
 * tinted from the result's correctResult value and from whether it is selected. setOcrResultList
 * replaces the list and keeps the selection inside it. setSelectedPosition moves the highlight and
 * rebinds only the two affected rows. A set of question ids marked as in the wrong book is kept
 * alongside and emptied on every list replacement.
 */
package com.galtetix.launcher.ui.work.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ImageResultsModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WorkAnalysisStepAdapter extends BaseQuickAdapter<ImageResultsModel.ImageResultsBean.ResultBean, BaseViewHolder> {

    /**
     * Index of the highlighted badge. Only setOcrResultList and setSelectedPosition change it.
     */
    private int selectedPosition = 0;
    private final Set<String> quesIdsInWrongBook = new HashSet<>();

    public WorkAnalysisStepAdapter() {
        super(R.layout.item_work_analysis_step);
        // Starts from an empty mutable list so getData() is non-null before the first results
        // arrive.
        setList(new ArrayList<>());
    }

    public void setOcrResultList(List<ImageResultsModel.ImageResultsBean.ResultBean> ocrResultList) {
        quesIdsInWrongBook.clear();
        // A null or empty list resets the selection to 0 and shows no badges.
        if (ocrResultList == null || ocrResultList.isEmpty()) {
            selectedPosition = 0;
            setList(new ArrayList<>());
            return;
        }
        // Keeps the old index when it still fits and otherwise clamps it to the new last index.
        // For example, a selection of 5 becomes 2 for a three-item list.
        if (selectedPosition >= ocrResultList.size()) {
            selectedPosition = ocrResultList.size() - 1;
        }
        setList(ocrResultList);
    }

    public void setSelectedPosition(int position) {
        if (getData() == null || getData().isEmpty()) {
            return;
        }
        int lastIndex = getData().size() - 1;
        // Out-of-range indices are ignored, so the old selection stays.
        if (position < 0 || position > lastIndex) {
            return;
        }
        int previousSelectedPosition = selectedPosition;
        selectedPosition = position;

        // Both rows are rebound so the old badge loses its highlight. Selecting the current index
        // just rebinds that one row twice.
        notifyItemChanged(previousSelectedPosition);
        notifyItemChanged(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isQuesInWrongBook(String quesId) {
        // Null or empty ids are reported absent even if one was added through the two methods
        // below.
        return quesId != null && !quesId.isEmpty() && quesIdsInWrongBook.contains(quesId);
    }

    public void markQuesInWrongBook(String quesId) {
        quesIdsInWrongBook.add(quesId);
    }

    public void setQuesInWrongBook(String quesId, boolean inWrongBook) {
        if (inWrongBook) {
            quesIdsInWrongBook.add(quesId);
        } else {
            quesIdsInWrongBook.remove(quesId);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageResultsModel.ImageResultsBean.ResultBean item) {
        int adapterPosition = holder.getBindingAdapterPosition();
        // -1 means the holder is not bound to a row, so nothing is drawn.
        if (adapterPosition == -1) {
            return;
        }

        // Badge text is 1-based: row 0 shows "1".
        holder.setText(R.id.tvStep, String.valueOf(adapterPosition + 1));
        boolean selected = adapterPosition == selectedPosition;
        // A null item counts as status 0. When unselected, statuses 1 and 2 share the neutral
        // background and differ only in text color. Any other status uses the normal drawables.
        int status = item == null ? 0 : item.getCorrectResult();

        if (status == 1) {
            holder.setBackgroundResource(R.id.tvStep,
                    selected ? R.drawable.bg_work_analysis_step_selected : R.drawable.bg_work_analysis_step_neutral_f1f3f7);
            holder.setTextColor(R.id.tvStep, ContextCompat.getColor(getContext(),
                    selected ? R.color.white : R.color.color_00c9a3));
        } else if (status == 2) {
            holder.setBackgroundResource(R.id.tvStep,
                    selected ? R.drawable.bg_work_analysis_step_error_selected : R.drawable.bg_work_analysis_step_neutral_f1f3f7);
            holder.setTextColor(R.id.tvStep, ContextCompat.getColor(getContext(),
                    selected ? R.color.white : R.color.color_work_analysis_step_error));
        } else {
            holder.setBackgroundResource(R.id.tvStep,
                    selected ? R.drawable.bg_work_analysis_step_selected : R.drawable.bg_work_analysis_step_normal);
            holder.setTextColor(R.id.tvStep, ContextCompat.getColor(getContext(),
                    selected ? R.color.white : R.color.color_323a57));
        }
    }
}
