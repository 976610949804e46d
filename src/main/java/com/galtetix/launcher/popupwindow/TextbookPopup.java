/*
 * Shows a caller-supplied list of textbook versions, returns the tapped one through
 * SelectVersionCallBack, and closes on every tap. showSmartPopup places the list below its anchor
 * when enough screen height remains and above it otherwise, and sets matching slide animations.
 * setSelectedVersionBean moves the highlight by redrawing the adapter.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galtetix.launcher.adapter.TextbookAdapter;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.databinding.PopupTextbookBinding;
import com.galtetix.launcher.entity.SelectVersionCallBack;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.LogUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class TextbookPopup extends BasePopupWindow {

    private List<NewTextBookBean.DataBean.VersionsBean> listData;
    private SelectVersionCallBack mCallBack;
    private TextbookAdapter mTextbookAdapter;
    private PopupTextbookBinding mViewBinding;
    /**
     * Height in pixels that must fit below the anchor for the list to open downward; it equals the
     * fixed window height set in the constructor.
     */
    private final int popupHeight = 400;

    public TextbookPopup(Context context, List<NewTextBookBean.DataBean.VersionsBean> list) {
        super(context);
        listData = list;
        mViewBinding = PopupTextbookBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());

        setBackgroundColor(0);
        // Width and height are raw pixel values, not converted from dp.
        setWidth(400);
        setHeight(400);

        initRecyclerView();
    }

    private void initRecyclerView() {
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTextbookAdapter = new TextbookAdapter();
        LogUtil.e("==>课本列表："+ GsonUtils.toJson(listData));
        // The list is loaded into the adapter only here; nothing else in this class adds rows.
        mTextbookAdapter.addData(listData);

        mViewBinding.recyclerView.setAdapter(mTextbookAdapter);
        mTextbookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mCallBack != null) {
                    NewTextBookBean.DataBean.VersionsBean item = mTextbookAdapter.getItem(position);
                    mCallBack.onSelectVersion(item);
                }
                // The popup closes on every tap, even when no callback is set.
                dismiss();
            }
        });
    }

    public void setCallBack(SelectVersionCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Moves the highlight to versionBean and redraws every row so the old highlight clears.
     */
    public void setSelectedVersionBean(NewTextBookBean.DataBean.VersionsBean versionBean) {
        if (mTextbookAdapter != null) {
            mTextbookAdapter.setSelectedVersionBean(versionBean);
            mTextbookAdapter.notifyDataSetChanged();
        }
    }

    public void showSmartPopup(View anchorView) {
        // With no anchor the popup is not shown at all.
        if (anchorView == null) {
            return;
        }

        // 获取anchorView的位置和大小
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorViewTop = location[0];
        int anchorViewBottom = location[1];
        int anchorViewWidth = anchorView.getWidth();
        int anchorViewHeight = anchorView.getHeight();
        int screenHeight = DeviceHelper.getScreenHeight(getContext().getWindowManager());
        // The space below is the screen height minus the anchor's screen y and its height; for
        // example, screen 1920, y 1500 and height 100 leave 320, which is under 400, so the list
        // opens above the anchor.
        if (screenHeight - (anchorViewBottom + anchorViewHeight) < popupHeight) {
            // 屏幕高度不足，PopupWindow显示在anchorView的上面
            setPopupGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL); // 设置PopupWindow在anchorView上面
            // 设置进入和退出动画
            setShowAnimation(AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.FROM_BOTTOM)
                    .toShow());
            setDismissAnimation(AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.TO_BOTTOM)
                    .toDismiss());
        } else {
            // 屏幕高度足够，正常显示PopupWindow
            setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); // 设置PopupWindow在anchorView下面
            // 设置进入和退出动画
            setShowAnimation(AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.FROM_TOP)
                    .toShow());
            setDismissAnimation(AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.TO_TOP)
                    .toDismiss());
        }

        // 定位到anchorView并显示PopupWindow
        showPopupWindow(anchorView);
    }
}
