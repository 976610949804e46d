/*
 * Shows ebook chapters in a list, inflating one row per item. Each row has a checkbox, which is
 * ticked when the row's ID equals the ID passed to the constructor; that ID cannot change for the
 * adapter's life. Tapping a row's layout passes that row's EbookChapterBean to the
 * CheckChapterListener. The adapter does not move the tick itself.
 */
package com.galtetix.launcher.ui.ebook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.ebook.util.EbookChapterBean;

import java.util.ArrayList;
import java.util.List;

public class ChapterAdapter extends ArrayAdapter<EbookChapterBean> {
    private String chapterID="";

    /**
     * Callback for a tapped chapter row; it receives the bean shown on that row.
     */
    public interface CheckChapterListener{
        void onGetChapter(EbookChapterBean chapter);
    }

    private CheckChapterListener mCheckChapterListener;

    /**
     * Gets every checkbox that getView creates; one entry is added on each call and none are
     * removed.
     */
    private List<CheckBox> checkBoxes=new ArrayList<>();

    public ChapterAdapter(Context context, int resource, List<EbookChapterBean> objects, String id, CheckChapterListener listener) {
        super(context, resource, objects);
        this.chapterID=id;
        this.mCheckChapterListener=listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EbookChapterBean bean=getItem(position);

        View view= LayoutInflater.from(getContext()).inflate(R.layout.item_ebook_chapter,parent,false);
        CheckBox checkBox=view.findViewById(R.id.cb_chapter);
        LinearLayout ll_layout=view.findViewById(R.id.ll_layout);
        TextView tv_chapter=view.findViewById(R.id.tv_chapter);
        // A row is ticked when its ID equals chapterID, so with an empty chapterID the leading
        // placeholder from EbookChapterBean.creatFromChapterJson, whose ID is empty, is ticked.
        checkBox.setChecked(bean.ID.equals(chapterID));
        // Replaces the checkbox's view ID with the row position, so the box on row 3 gets ID 3.
        checkBox.setId(position);
        tv_chapter.setText(bean.ChapterName);
        // The listener is called with no null check, so tapping a row needs a non-null listener
        // from the constructor.
        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckChapterListener.onGetChapter(bean);
            }
        });
        checkBoxes.add(checkBox);
        return view;
    }

}
