/*
 * Binds a list of vocabulary tasks from English task data, each shown as one row in the same item
 * layout as the school task list. A row click hands the task to VocabSchoolTaskJumpHelper, which
 * opens it. Each bind builds a title from the book name and task title, sets the status icon, and
 * applies the darker color scheme when isWhite is false.
 */
package com.galtetix.launcher.ui.school.adapter;

import android.text.Html;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EnglishTaskBean;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.ui.vocab.util.VocabSchoolTaskJumpHelper;
import com.galtetix.launcher.util.LogUtil;

public class TaskListEnglishAdapter extends BaseQuickAdapter<EnglishTaskBean, BaseViewHolder> {

    private boolean isWhite = true;
    private IActionListener iActionListener;

    public TaskListEnglishAdapter() {
        super(R.layout.item_task_list_info);
        // The click handler is set once in the constructor and reads the current item at the
        // clicked position.
        setOnItemClickListener((adapter, view, position) -> {
            EnglishTaskBean item = getItem(position);
            VocabSchoolTaskJumpHelper.open(getContext(),item);
        });
    }

    public boolean isWhite() {
        return isWhite;
    }

    public void setWhite(boolean white) {
        isWhite = white;
    }

    @Override
    protected void convert(BaseViewHolder helper, EnglishTaskBean item) {
        if (!isWhite){
            View view = helper.getView(R.id.viewLine);
            view.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.dash_black));
            helper.setTextColor(R.id.tvTaskName, ContextCompat.getColor(getContext(),R.color.color_323a57));
        }
        helper.setVisible(R.id.llInfo, true);
        helper.setVisible(R.id.ivStatus,true);
        helper.setGone(R.id.ryWorkList, true);
        helper.setVisible(R.id.viewLine,true);
        // Concatenating a null book name or title yields the text null, for example with book name
        // null and title Unit 1. Every occurrence of that text is removed on the next line, which
        // leaves the prefix followed by Unit 1.
        String taskInfoStr = "AI背单词:"+item.getBookName()+item.getTitle();
        taskInfoStr = taskInfoStr.replace("null","");
        LogUtil.e("wzy----"+taskInfoStr);
        helper.setText(R.id.tvTaskName, Html.fromHtml(taskInfoStr,Html.FROM_HTML_MODE_COMPACT));
        // Status 1 shows the second icon and status 2 the third; any other value hides the icon.
        switch (item.getStatus()){
            case 1:
                helper.setVisible(R.id.ivStatus,true);
                helper.setImageResource(R.id.ivStatus, R.drawable.ic_task_status2);
                break;
            case 2:
                helper.setVisible(R.id.ivStatus,true);
                helper.setImageResource(R.id.ivStatus, R.drawable.ic_task_status3);
                break;
            default:
                helper.setGone(R.id.ivStatus,true);
                break;
        }
    }

    public void setiActionListener(IActionListener iActionListener) {
        this.iActionListener = iActionListener;
    }
}
