/*
 * A popup listing test units (ChapterBean items) in a vertical list, where the user taps one and
 * confirms. The binding is created in onViewCreated, not in the constructor, and initData wires
 * the close button, the adapter and the confirm action there. The adapter keeps the tapped
 * position, and confirm reads it back to pick the chapter from the same list the adapter was built
 * with. Show and dismiss use a scale animation from the centre.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.SelectTestUnitAdapter;
import com.galtetix.launcher.bean.ChapterBean;
import com.galtetix.launcher.databinding.PopupwindwowSelectTestUnitBinding;
import com.galtetix.launcher.listener.IActionListener;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class SelectTestUnitPopup extends BasePopupWindow {

    private PopupwindwowSelectTestUnitBinding mViewBinding;
    /**
     * Replaced by the constructor argument, so the adapter and the confirm lookup share one list
     * instance.
     */
    private List<ChapterBean> chapterBeanList  = new ArrayList<>();
    private IActionListener iActionListener;
    private SelectTestUnitAdapter selectTestUnitAdapter;

    public SelectTestUnitPopup(Context context, List<ChapterBean> chapterBeanList, IActionListener iActionListener){
        super(context);
        this.chapterBeanList = chapterBeanList;
        this.iActionListener = iActionListener;
        // The view binding is not created here; it is set up once the library calls onViewCreated
        // with the inflated layout.
        setContentView(R.layout.popupwindwow_select_test_unit);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        mViewBinding = PopupwindwowSelectTestUnitBinding.bind(view);
        initData();
    }

    private void initData(){
        mViewBinding.ivClose.setOnClickListener(view -> {
            dismiss();
        });
        mViewBinding.ryList.setLayoutManager(new LinearLayoutManager(getContext()));
        selectTestUnitAdapter = new SelectTestUnitAdapter(chapterBeanList);
        mViewBinding.ryList.setAdapter(selectTestUnitAdapter);
        selectTestUnitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Only records the tapped position in the adapter; nothing is sent until confirm
                // is pressed.
                selectTestUnitAdapter.setSelectPosition(position);
            }

        });
        // With no listener, confirm does nothing and the popup stays open.
        mViewBinding.tvConfirm.setOnClickListener(view -> {
            if(iActionListener != null){
                int selectPosition = selectTestUnitAdapter.getSelectPosition();
                // The chapter is passed as the middle argument, and the other two arguments are
                // null.
                iActionListener.doAction(null, chapterBeanList.get(selectPosition), null);
                dismiss();
            }
        });
    }


    /**
     * Only delegates to the base class.
     */
    @Override
    public void onShowing() {
        super.onShowing();
    }

    @Override
    public void onPopupLayout(Rect popupWindowRect, Rect anchorRect) {
        super.onPopupLayout(popupWindowRect, anchorRect);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper
                .asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss();
    }
}
