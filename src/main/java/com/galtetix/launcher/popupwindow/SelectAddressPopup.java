/*
 * Shows a two-wheel picker of provinces and their cities in a popup that scales from its center,
 * and reports the confirmed pair to a callback. The constructor builds both wheel adapters from
 * the region list, with the city wheel starting from the first province's children. onViewCreated
 * then binds the layout, and initData wires up the wheels, the styling and the listeners.
 * Scrolling the province wheel reloads the city adapter through getChildrenBeans, which can put an
 * ALL_AREA entry at the top of each city list. On confirm, the chosen names and an id go to
 * AddressSelectedCallback; when ALL_AREA is picked as the city, the province id is sent instead.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.ArrayWheelAdapter;
import com.galtetix.launcher.bean.GetRegionDataBean;
import com.galtetix.launcher.databinding.PopupwindwowSelectAddressBinding;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class SelectAddressPopup extends BasePopupWindow {
    private PopupwindwowSelectAddressBinding mViewBinding;
    /**
     * Province list behind the province adapter and every index lookup; each entry's children feed
     * the city wheel.
     */
    private List<GetRegionDataBean> options1Items;
    private ArrayWheelAdapter<GetRegionDataBean> mProvinceAdapter;
    private ArrayWheelAdapter<GetRegionDataBean.ChildrenBean> mCityAdapter;
    private AddressSelectedCallback mSelectedCallback;
    private boolean needAddAllArea;
    private final String ALL_AREA = "全部地区";

    public SelectAddressPopup(Context context, List<GetRegionDataBean> options1Items, boolean needAddAllArea, AddressSelectedCallback callback) {
        super(context);
        this.options1Items = new ArrayList<>();
        this.needAddAllArea = needAddAllArea;
        this.options1Items = options1Items;
        mSelectedCallback = callback;
        mProvinceAdapter = new ArrayWheelAdapter<>(options1Items);
        // The city wheel starts on the first province's cities so that it matches the province
        // wheel's initial item 0.
        mCityAdapter = new ArrayWheelAdapter<>(getChildrenBeans(0));
        setContentView(R.layout.popupwindwow_select_address);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mViewBinding = PopupwindwowSelectAddressBinding.bind(contentView);
        initData();
    }

    private void initData(){
        mViewBinding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
        // With a null or empty province list, the wheels get no adapters and the confirm button
        // gets no listener, so only the close icon does anything.
        if (options1Items != null&&!options1Items.isEmpty()){
            mViewBinding.options1.setAdapter(mProvinceAdapter);
            mViewBinding.options2.setAdapter(mCityAdapter);
            mViewBinding.options1.setCurrentItem(0);
            mViewBinding.options2.setCurrentItem(0);

            mViewBinding.options1.setCyclic(false);
            mViewBinding.options2.setCyclic(false);

            mViewBinding.options1.setLineSpacingMultiplier(3);
            mViewBinding.options2.setLineSpacingMultiplier(3);

            mViewBinding.options1.setDividerColor(ContextCompat.getColor(getContext(), R.color.color_eef5ff));
            mViewBinding.options2.setDividerColor(ContextCompat.getColor(getContext(), R.color.color_eef5ff));

            mViewBinding.options1.setTextColorCenter(ContextCompat.getColor(getContext(), R.color.color_007FE9));
            mViewBinding.options2.setTextColorCenter(ContextCompat.getColor(getContext(), R.color.color_007FE9));

            mViewBinding.options1.setTextColorOut(ContextCompat.getColor(getContext(), R.color.color_293853));
            mViewBinding.options2.setTextColorOut(ContextCompat.getColor(getContext(), R.color.color_293853));

            // The city index is reset to 0 before the new, possibly shorter, city list is loaded
            // for the newly chosen province.
            mViewBinding.options1.setOnItemSelectedListener(index -> {
                mViewBinding.options2.setCurrentItem(0);
                mCityAdapter.setData(getChildrenBeans(index));
            });

            // 设置确定按钮点击监听
            mViewBinding.tvConfirm.setOnClickListener(v -> {
                int currentProvinceIndex = mViewBinding.options1.getCurrentItem();
                // A province named ALL_AREA ends here: the callback gets it with an empty city and
                // id 0, and no city lookup is made.
                GetRegionDataBean currentProvince = options1Items.get(currentProvinceIndex);
                String province = currentProvince.getName();
                if (ALL_AREA.equals(province)) {
                    if (mSelectedCallback != null) {
                        mSelectedCallback.onSelected(ALL_AREA,"",0);
                    }
                    dismiss();
                    return;
                }
                // Example with needAddAllArea on and children [A, B]: the list becomes [ALL_AREA,
                // A, B]. City index 0 sends the province's id, and index 2 sends B's id.
                List<GetRegionDataBean.ChildrenBean> cityList = getChildrenBeans(mViewBinding.options1.getCurrentItem());
                try {
                    String city = "";
                    int id = 0;
                    // An out-of-range city index skips the callback, but the popup is still
                    // dismissed below.
                    if (mViewBinding.options2.getCurrentItem() >= 0 && mViewBinding.options2.getCurrentItem() < cityList.size()) {
                        GetRegionDataBean.ChildrenBean cityItem = cityList.get(mViewBinding.options2.getCurrentItem());
                        if (!cityList.isEmpty()) {
                            city = cityItem.getName();
                        }
                        if(ALL_AREA.equals(city)){
                            id = currentProvince.getId();
                        }else {
                            id = cityItem.getId();
                        }
                        // 调用回调
                        if (mSelectedCallback != null) {
                            mSelectedCallback.onSelected(province, city,id);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissal comes after the try block, so an exception inside it is only printed
                // and the popup still closes.
                dismiss();
            });
        }
    }
    public interface AddressSelectedCallback {
        void onSelected(String province, String city,int beanId);
    }

    /**
     * Uses mViewBinding, which is bound in onViewCreated, so it must run after the content view
     * exists. The close icon is shown exactly when outside taps may dismiss.
     */
    public void setOutsideDismissEnable(boolean enable) {
        setOutSideDismiss(enable);
        if (enable){
            mViewBinding.ivClose.setVisibility(View.VISIBLE);
        }else {
            mViewBinding.ivClose.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty list for an index outside the province list; otherwise returns the
     * province's own children list, which may be null.
     */
    private List<GetRegionDataBean.ChildrenBean> getChildrenBeans(int index) {
        List<GetRegionDataBean.ChildrenBean> childrenBeanList = new ArrayList<>();
        if (index >= 0 && index < options1Items.size()) {
            childrenBeanList = options1Items.get(index).getChildren();
            // 如果需要添加"全部地区"选项，且首项还不是它，则插入到首位
            if (needAddAllArea && childrenBeanList != null && !childrenBeanList.isEmpty() && !ALL_AREA.equals(childrenBeanList.get(0).getName())) {
                // The inserted item has id 0 and goes into the list getChildren returned. Checking
                // the first name beforehand keeps a second ALL_AREA from being stacked if that
                // same list comes back again.
                GetRegionDataBean.ChildrenBean allItem = new GetRegionDataBean.ChildrenBean();
                allItem.setId(0);
                allItem.setName(ALL_AREA);
                allItem.setSname(ALL_AREA);
                childrenBeanList.add(0, allItem);
            }
        }
        return childrenBeanList;
    }

    /**
     * Needs mViewBinding, like setOutsideDismissEnable. Names must match exactly, and only the
     * first matching province is used. If no city matches, the city wheel keeps its current index;
     * if no province matches, both wheels stay unchanged.
     */
    public void setSelect(String province, String city) {
        for (int i = 0; i < options1Items.size(); i++) {
            if (options1Items.get(i).getName().equals(province)) {
                mViewBinding.options1.setCurrentItem(i);
                List<GetRegionDataBean.ChildrenBean> cityList = getChildrenBeans(i);
                mCityAdapter.setData(cityList);
                for (int j = 0; j < cityList.size(); j++) {
                    if (cityList.get(j).getName().equals(city)) {
                        mViewBinding.options2.setCurrentItem(j);
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onShowing() {
        super.onShowing();
    }

    @Override
    public void onPopupLayout(Rect popupRect, Rect anchorRect) {
        super.onPopupLayout(popupRect, anchorRect);
    }

    /**
     * Both show and dismiss scale around the popup's center.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow()
                ;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss();
    }

}
