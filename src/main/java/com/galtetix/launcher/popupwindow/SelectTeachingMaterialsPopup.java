/*
 * Lets the user pick a textbook edition for one subject from a nested map of subject name, then
 * edition name, then version list. setSelectedVersionBean must be called before the list appears,
 * because the constructor only stores the map and wires the back and confirm buttons.
 * getChapterData then builds a three-column grid of edition names headed by a "全部" entry and
 * restores the highlight. Item clicks update selectedVersionBean, and confirm hands that field to
 * the callback, where null stands for the "全部" choice.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.SelectSubjectAdapter2;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.databinding.PopupSelectVersionBinding;
import com.galtetix.launcher.entity.SelectVersionCallBack;
import com.galtetix.launcher.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class SelectTeachingMaterialsPopup extends BasePopupWindow {
    private PopupSelectVersionBinding mViewBinding;
    private NewTextBookBean.DataBean.VersionsBean selectedVersionBean;
    private String mSubjectName;
    private int system;
    /**
     * When true, clicking an edition only moves the highlight and never replaces
     * selectedVersionBean.
     */
    private boolean isSelectBook = false;

    public SelectTeachingMaterialsPopup(Context context, Map<String, Map<String, List<NewTextBookBean.DataBean.VersionsBean>>> mSubjectEditionVersionMap, boolean isSelectBook) {
        super(context);
        this.isSelectBook = isSelectBook;
        mViewBinding = PopupSelectVersionBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());

        this.mSubjectEditionVersionMap = mSubjectEditionVersionMap;
        mViewBinding.btnBack.setOnClickListener(view -> dismiss());
        // Confirm dismisses the popup even when no callback is set, and it may pass null.
        mViewBinding.btnConfirm.setOnClickListener(view -> {
           if(mCallBack != null){
               mCallBack.onSelectVersion(selectedVersionBean);
           }
           dismiss();
        });
    }

    /**
     * Stores the subject and the current selection, then rebuilds the grid; each call creates a
     * new adapter.
     */
    public void setSelectedVersionBean(String subjectName, NewTextBookBean.DataBean.VersionsBean selectedVersionBean) {
        LogUtil.e("恢复选中："+ GsonUtils.toJson(selectedVersionBean));
        this.mSubjectName = subjectName;
        this.selectedVersionBean = selectedVersionBean;
        mViewBinding.tvVersionName.setText(subjectName);
        getChapterData();
    }

    private SelectVersionCallBack mCallBack;
    public void setCallBack(SelectVersionCallBack mCallback) {
        this.mCallBack = mCallback;
    }
    Map<String, Map<String, List<NewTextBookBean.DataBean.VersionsBean>>> mSubjectEditionVersionMap;
    /**
     * Returns without touching the list when the map is null or has no entry for mSubjectName, so
     * an unknown subject leaves the grid empty.
     */
    private void getChapterData(){
        if(mSubjectEditionVersionMap == null){
            return;
        }
        Map<String, List<NewTextBookBean.DataBean.VersionsBean>> editionMap = mSubjectEditionVersionMap.get(mSubjectName);
        if(editionMap == null){
            return;
        }
        mViewBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        List<String> keyList = new ArrayList<>();
        // The "全部" entry is always at position 0, so the editions start at position 1 in keySet
        // iteration order.
        keyList.add("全部");
        keyList.addAll(editionMap.keySet());
        SelectSubjectAdapter2 selectSubjectAdapter = new SelectSubjectAdapter2(getContext(), R.layout.item_popup_edition_version, keyList);
        mViewBinding.recyclerView.setAdapter(selectSubjectAdapter);
        // A null selection highlights "全部"; otherwise the edition name of the restored version is
        // highlighted.
        if(selectedVersionBean == null){
            selectSubjectAdapter.setSelectName("全部");
        }else {
            selectSubjectAdapter.setSelectName(selectedVersionBean.getEditionName());
        }

        selectSubjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String key = keyList.get(position);
                LogUtil.e("key:"+key);
                selectSubjectAdapter.setSelectName(key);
                // For example, clicking position 0 clears the selection to null, while clicking an
                // edition whose list is [v1, v2] selects v1 unless isSelectBook is set.
                if("全部".equals(key)){
                    selectedVersionBean = null;
                }else {
                    List<NewTextBookBean.DataBean.VersionsBean> versionList = editionMap.get(key);
                    if(versionList != null && !versionList.isEmpty() && !isSelectBook){
                        selectedVersionBean = versionList.get(0);
                    }
                }
            }
        });
    }
}
