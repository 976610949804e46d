/*
 * Shows a permission explanation dialog with an optional title, a body text and two buttons whose
 * labels can be overridden. The constructors store the strings and set the layout by id.
 * onViewCreated binds the views, applies the strings and makes cancel dismiss by default. Setters
 * called afterwards replace the listeners or labels and rely on the binding created there.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.PopupwindwowPermissionsNotesBinding;
import com.galtetix.launcher.util.StringHelper;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class PermissionsNotesPopup extends BasePopupWindow {
    private PopupwindwowPermissionsNotesBinding mViewBinding;
    private String title;
    private String permissionsNotes;
    private String leftText;
    private String rightText;
    /**
     * Leaves both button labels null, so the layout's own button texts are kept.
     */
    public PermissionsNotesPopup(Context context,String Title,String PermissionsNotes) {
        super(context);
        title = Title;
        permissionsNotes = PermissionsNotes;
        setContentView(R.layout.popupwindwow_permissions_notes);
    }
    public PermissionsNotesPopup(Context context,String Title,String PermissionsNotes,String LeftText,String RightText) {
        super(context);
        title = Title;
        leftText = LeftText;
        rightText = RightText;
        permissionsNotes = PermissionsNotes;
        setContentView(R.layout.popupwindwow_permissions_notes);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mViewBinding = PopupwindwowPermissionsNotesBinding.bind(contentView);
        // Without a title, the body stands alone: the title is hidden, the body gets a 40 dp top
        // margin, 18 sp text and a darker colour.
        if(StringHelper.IsNullString(title)){
            mViewBinding.tvTitle.setVisibility(View.GONE);
            // The cast requires tvContent to sit directly inside a LinearLayout; any other parent
            // type would throw ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewBinding.tvContent.getLayoutParams();
            layoutParams.topMargin = StringHelper.Dip2Px(getContext(), 40);
            mViewBinding.tvContent.setLayoutParams(layoutParams);
            mViewBinding.tvContent.setTextSize(18);
            mViewBinding.tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.color_293853));
        }else{
            mViewBinding.tvTitle.setText(title);
        }
        mViewBinding.tvContent.setText(permissionsNotes);
        // Null or empty labels keep the layout's defaults.
        if(!StringHelper.IsNullString(leftText)){
            mViewBinding.tvCancel.setText(leftText);
        }
        if(!StringHelper.IsNullString(rightText)){
            mViewBinding.tvAgree.setText(rightText);
        }
        // Sets the default cancel action. setCancelClickListener replaces it, after which cancel
        // dismisses only if the new listener does so.
        mViewBinding.tvCancel.setOnClickListener(view -> dismiss());
    }

    /**
     * The popup sets no action on the agree button, so this call supplies its only behaviour.
     */
    public void setAgreeClickListener(View.OnClickListener listener) {
        mViewBinding.tvAgree.setOnClickListener(listener);
    }


    public void setCancelClickListener(View.OnClickListener listener) {
        mViewBinding.tvCancel.setOnClickListener(listener);
    }
    /**
     * Changes the label directly after creation, whereas the constructor labels are applied in
     * onViewCreated.
     */
    public void setLeftText(String LeftText) {
        mViewBinding.tvCancel.setText(LeftText);
    }

    public void setRightText(String RightText) {
        mViewBinding.tvAgree.setText(RightText);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();

    }

    @Override
    public void onPopupLayout(Rect referenceRect, Rect popupRect) {
        super.onPopupLayout(referenceRect, popupRect);
    }
}
