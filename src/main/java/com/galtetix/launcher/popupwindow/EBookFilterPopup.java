/*
 * Lets the user choose three filters for a list of questions (a source, a wrong-count option and a
 * start date) and returns the choices through SubmitCallBack. The constructor stores the starting
 * selection, inflates the layout and builds three grids of three columns each. Each adapter is
 * given the key that is currently selected. Each grid's click listener writes the tapped key into
 * its adapter and into the matching field, so the fields and the highlighted items stay in step.
 * The clear button resets all three, and the tvCancel button passes the fields to the callback.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galtetix.launcher.adapter.EBookFilterSourceAdapter;
import com.galtetix.launcher.adapter.EBookFilterTimeAdapter;
import com.galtetix.launcher.databinding.PopupEbookFiterBinding;
import com.galtetix.launcher.ui.ebook.util.ErrorQues;
import com.galtetix.launcher.util.KeyValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class EBookFilterPopup extends BasePopupWindow {
    private Context mContext;
    private PopupEbookFiterBinding mViewBinding;
    private EBookFilterSourceAdapter eBookFilterSourceAdapter;
    private EBookFilterSourceAdapter wrongCountAdapter;
    private EBookFilterTimeAdapter eBookFilterTimeAdapter;
    private int sourceID,wrongCount;
    private String subjectEn,beginTime;
    /**
     * The parameters are the starting selection, and subjectEn chooses which source options are
     * loaded. Pass 0, 0 and "" for the wrong-count and date lists to start on their "全部" entries.
     */
    public EBookFilterPopup(Context context,String subjectEn,int sourceID,int wrongCount,String beginTime) {
        super(context);
        this.mContext=context;
        this.subjectEn=subjectEn;
        this.sourceID=sourceID;
        this.wrongCount=wrongCount;
        this.beginTime=beginTime;
        mViewBinding= PopupEbookFiterBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());
        initData();
        initClick();
    }

    private void initData() {
        eBookFilterSourceAdapter=new EBookFilterSourceAdapter();
        mViewBinding.rySource.setLayoutManager(new GridLayoutManager(mContext,3));
        mViewBinding.rySource.setAdapter(eBookFilterSourceAdapter);
        eBookFilterSourceAdapter.setSourceID(sourceID);
        // Source options come from ErrorQues.sourceList for the subject, and the sourceID set just
        // above tells the adapter which of them is selected.
        eBookFilterSourceAdapter.addData(ErrorQues.sourceList(subjectEn));


        // Each item is a KeyValue with an Integer key. The key, not the list position, is the
        // stored selection.
        eBookFilterSourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            KeyValue item=(KeyValue)adapter.getItem(position);
            eBookFilterSourceAdapter.setSourceID((Integer)item.Key);
            sourceID=(Integer)item.Key;
            eBookFilterSourceAdapter.notifyDataSetChanged();
        });


        // The source adapter type is reused for wrong counts, and its setSourceID marks the
        // selected wrong-count key.
        wrongCountAdapter=new EBookFilterSourceAdapter();
        mViewBinding.ryWrongcount.setLayoutManager(new GridLayoutManager(mContext,3));
        mViewBinding.ryWrongcount.setAdapter(wrongCountAdapter);
        wrongCountAdapter.setSourceID(wrongCount);
        wrongCountAdapter.addData(wrongCountList());


        wrongCountAdapter.setOnItemClickListener((adapter, view, position) -> {
            KeyValue item=(KeyValue)adapter.getItem(position);
            wrongCountAdapter.setSourceID((Integer)item.Key);
            wrongCount=(Integer)item.Key;
            wrongCountAdapter.notifyDataSetChanged();
        });




        eBookFilterTimeAdapter=new EBookFilterTimeAdapter();
        mViewBinding.ryDate.setLayoutManager(new GridLayoutManager(mContext,3));
        mViewBinding.ryDate.setAdapter(eBookFilterTimeAdapter);
        eBookFilterTimeAdapter.setBeginTime(beginTime);
        eBookFilterTimeAdapter.addData(dateList());


        // The date key is a yyyy-MM-dd string, or "" for no limit, and is stored as beginTime
        // without change.
        eBookFilterTimeAdapter.setOnItemClickListener((adapter, view, position) -> {
            KeyValue item=(KeyValue)adapter.getItem(position);
            eBookFilterTimeAdapter.setBeginTime((String) item.Key);
            beginTime=(String) item.Key;
            eBookFilterTimeAdapter.notifyDataSetChanged();
        });

    }

    private void initClick() {
        // Tapping the outer root dismisses the popup without calling the callback, so the picks
        // are dropped.
        mViewBinding.llRoot.setOnClickListener(v -> {
            dismiss();
        });
        // This empty listener makes the content area clickable, so taps on it are consumed there
        // and do not reach the root's dismiss listener.
        mViewBinding.llContent.setOnClickListener(v -> {
        });

        // Resets the fields to 0, 0 and "", which are the keys the wrong-count and date lists use
        // for "全部". The popup stays open, so the user can still submit.
        mViewBinding.tvClear.setOnClickListener(v -> {
            sourceID=0;
            if (eBookFilterSourceAdapter!=null){
                eBookFilterSourceAdapter.setSourceID(0);
                eBookFilterSourceAdapter.notifyDataSetChanged();
            }
            wrongCount=0;
            if (wrongCountAdapter!=null){
                wrongCountAdapter.setSourceID(0);
                wrongCountAdapter.notifyDataSetChanged();
            }
            beginTime="";
            if (eBookFilterTimeAdapter!=null){
                eBookFilterTimeAdapter.setBeginTime("");
                eBookFilterTimeAdapter.notifyDataSetChanged();
            }

        });

        // Submits the three current values and then dismisses. When no callback is registered the
        // tap does nothing and the popup stays open.
        mViewBinding.tvCancel.setOnClickListener(v -> {
            if (submitCallBack!=null){
                submitCallBack.submitCallBack(sourceID,wrongCount,beginTime);
                dismiss();
            }
        });

    }

    /**
     * 错误次数列表
     */
    private List<KeyValue<Integer,String> > wrongCountList(){
        // Each key is the number of wrong answers to match: 5 stands for the "≥5次" bucket and 0
        // means no filter.
        List<KeyValue<Integer,String> > mList=new ArrayList<>();
        mList.add(new KeyValue<>(0,"全部"));
        mList.add(new KeyValue<>(5,"≥5次"));
        mList.add(new KeyValue<>(4,"错4次"));
        mList.add(new KeyValue<>(3,"错3次"));
        mList.add(new KeyValue<>(2,"错2次"));
        mList.add(new KeyValue<>(1,"错1次"));
        return mList;
    }
    /**
     * 日期列表
     */
    private List<KeyValue<String,String> > dateList(){
        // Each key is a start date in yyyy-MM-dd form, and "" means no date limit. Every range
        // counts back whole days from today, so 本周 is seven days ago rather than the first day of
        // the calendar week.
        List<KeyValue<String,String> > mList=new ArrayList<>();
        mList.add(new KeyValue<>("","全部"));
        mList.add(new KeyValue<>(getCurrentDate(),"今天"));
        mList.add(new KeyValue<>(getDate(-7),"本周"));
        mList.add(new KeyValue<>(getDate(-30),"1个月"));
        mList.add(new KeyValue<>(getDate(-90),"3个月"));
        mList.add(new KeyValue<>(getDate(-180),"6个月"));
        return mList;
    }



    private String getCurrentDate() {
        Calendar instance = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(instance.getTime());
    }

    /**
     * Adds a signed day offset to the current date. Calendar.add rolls over month and year
     * boundaries, so an offset of -30 early in January gives a date in December of the year
     * before. The result is formatted in the default time zone.
     */
    private String getDate(int date) {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DAY_OF_YEAR, date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(instance.getTime());
    }




    private SubmitCallBack submitCallBack=null;

    public void setSubmitCallBack(SubmitCallBack submitCallBack) {
        this.submitCallBack = submitCallBack;
    }

    /**
     * Receives the chosen source ID, the wrong-count key and the begin date string, which is ""
     * when there is no date filter.
     */
    public interface SubmitCallBack {
        public void submitCallBack(int sourceId, int wrongCount, String beginTime);
    }
}
