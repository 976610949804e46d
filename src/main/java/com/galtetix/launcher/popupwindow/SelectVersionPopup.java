/*
 * Shows the editions available for one subject as a three-column grid in a popup sized from the
 * screen. Choosing an edition does not finish the selection here; it opens a TextbookPopup listing
 * that edition's versions, anchored at the tapped item. The version chosen there is forwarded
 * unchanged to this popup's callback. setSelectedVersionBean must run before the grid is built,
 * and it must receive a non-null bean, because its edition name is read to set the initial
 * highlight.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.SelectSubjectAdapter2;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.databinding.PopupSelectVersionNewBinding;
import com.galtetix.launcher.entity.SelectVersionCallBack;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class SelectVersionPopup extends BasePopupWindow {
    private PopupSelectVersionNewBinding mViewBinding;
    private NewTextBookBean.DataBean.VersionsBean selectedVersionBean;
    private String mSubjectName;

    public SelectVersionPopup(Context context, Map<String, Map<String, List<NewTextBookBean.DataBean.VersionsBean>>> mSubjectEditionVersionMap) {
        super(context);
        mViewBinding = PopupSelectVersionNewBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());

        this.mSubjectEditionVersionMap = mSubjectEditionVersionMap;
        // The width is 68% of the screen width and the height is 80% of the screen height,
        // truncated by the int cast. For example, a 1920 by 1200 screen gives 1305 by 960.
        setWidth((int) (DeviceHelper.getScreenWidth(getContext().getWindowManager())*0.68));
        setHeight((int) (DeviceHelper.getScreenHeight(getContext().getWindowManager())*0.8));
    }

    /**
     * The bean must not be null, because getChapterData reads its edition name without a null
     * check.
     */
    public void setSelectedVersionBean(String subjectName, NewTextBookBean.DataBean.VersionsBean selectedVersionBean) {
        this.mSubjectName = subjectName;
        this.selectedVersionBean = selectedVersionBean;
        mViewBinding.tvTitle.setText(subjectName);
        getChapterData();
    }

    private SelectVersionCallBack mCallBack;
    public void setCallBack(SelectVersionCallBack mCallback) {
        this.mCallBack = mCallback;
    }
    Map<String, Map<String, List<NewTextBookBean.DataBean.VersionsBean>>> mSubjectEditionVersionMap;
    /**
     * Returns silently when the map or the subject's entry is missing, leaving the grid unset.
     */
    private void getChapterData(){
        if(mSubjectEditionVersionMap == null){
            return;
        }
        Map<String, List<NewTextBookBean.DataBean.VersionsBean>> editionMap = mSubjectEditionVersionMap.get(mSubjectName);
        if(editionMap == null){
            return;
        }
        mViewBinding.ryList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Unlike the teaching-materials popup, there is no leading "全部" entry, so positions map
        // straight onto the edition keys.
        List<String> keyList = new ArrayList<>(editionMap.keySet());
        SelectSubjectAdapter2 selectSubjectAdapter = new SelectSubjectAdapter2(getContext(), R.layout.item_popup_edition_version, keyList);
        mViewBinding.ryList.setAdapter(selectSubjectAdapter);
        selectSubjectAdapter.setSelectName(selectedVersionBean.getEditionName());

        selectSubjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String key = keyList.get(position);
                LogUtil.e("key:"+key);
                selectSubjectAdapter.setSelectName(key);
                List<NewTextBookBean.DataBean.VersionsBean> versionList = editionMap.get(key);
                // Editions with no versions only get highlighted; no second popup opens.
                if(versionList == null || versionList.isEmpty()){
                    return;
                }
                // A new TextbookPopup is created on every click; it is seeded with the current
                // selection so it can restore its own highlight.
                TextbookPopup textbookPopup = new TextbookPopup(getContext(), versionList);
                textbookPopup.setSelectedVersionBean(selectedVersionBean);
                textbookPopup.setCallBack(new SelectVersionCallBack() {
                    @Override
                    public void onSelectVersion(NewTextBookBean.DataBean.VersionsBean versionsBean) {
                        // This popup stays open; only the chosen version is relayed to the outer
                        // callback.
                        if(mCallBack != null){
                            mCallBack.onSelectVersion(versionsBean);
                        }
                    }
                });
                // Anchored at the R.id.ll view inside the tapped grid item.
                textbookPopup.showSmartPopup(view.findViewById(R.id.ll));
            }
        });
    }
}
