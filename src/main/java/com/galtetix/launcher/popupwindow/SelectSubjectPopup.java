/*
 * Lists the versions of one subject in a two-column grid popup titled with the subject name, and
 * reports the version the user taps. Versions whose book id equals the given id are flagged as
 * selected before the adapter is built. A tap moves the flag to the tapped version and refreshes
 * the grid; when a callback is set, it also passes that version on and closes the popup.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.SelectSubjectAdapter;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.databinding.FragmentSelectVersionBinding;
import com.galtetix.launcher.entity.SelectVersionCallBack;

import razerdp.basepopup.BasePopupWindow;

public class SelectSubjectPopup extends BasePopupWindow {
    private FragmentSelectVersionBinding mViewBinding;
    private NewTextBookBean.DataBean mItem;
    private int system;
    private SelectVersionCallBack mCallBack;
    private String mSelectBookId;
    /**
     * The system argument is unboxed into an int, so it must not be null. selectBookId must not be
     * null either, because getChapterData calls equals on it.
     */
    public SelectSubjectPopup(Context context, NewTextBookBean.DataBean item,String selectBookId,Integer system) {
        super(context);
        mItem = item;
        mSelectBookId = selectBookId;
        this.system = system;
        mViewBinding = FragmentSelectVersionBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());
        mViewBinding.tvVersionName.setText(mItem.getSubjectName());
        getChapterData();
        mViewBinding.rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setCallBack(SelectVersionCallBack callBack) {
        mCallBack = callBack;
    }


    private void getChapterData() {
        // The flags are set on the version beans of the passed item itself, and every version with
        // a matching book id is flagged.
        for (int i = 0; i < mItem.getVersions().size(); i++) {
            if (mSelectBookId.equals(mItem.getVersions().get(i).getBookId())) {
                mItem.getVersions().get(i).setSelect(true);
            }
        }
        mViewBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        SelectSubjectAdapter selectSubjectAdapter = new SelectSubjectAdapter(R.layout.item_select_version, mItem.getVersions());
        mViewBinding.recyclerView.setAdapter(selectSubjectAdapter);
        selectSubjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clears every flag first, so that after the refresh only the tapped version shows
                // as selected.
                for (int i = 0; i < selectSubjectAdapter.getData().size(); i++) {
                    selectSubjectAdapter.getData().get(i).setSelect(false);
                }
                NewTextBookBean.DataBean.VersionsBean item = (NewTextBookBean.DataBean.VersionsBean) adapter.getItem(position);
                item.setSelect(true);
                selectSubjectAdapter.notifyDataSetChanged();
                // With no callback set, a tap still moves the highlight, but the popup stays open.
                if (mCallBack != null) {
                    mCallBack.onSelectVersion(item);
                     dismiss();
                }
            }
        });
    }



}
