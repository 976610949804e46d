/*
 * Binds the views of the activity_reset_pw layout, whose top-level view is a ScrollView, into one
 * object with final fields. Both inflate overloads inflate the layout and pass its root to bind,
 * which can also be called directly on a root inflated elsewhere. bind looks up each of the
 * twenty-three required child views by id in a fixed order. It throws a NullPointerException
 * naming the first one it cannot find, so no partly bound object is ever returned. The layout has
 * two roots: getRoot returns the ScrollView, while the public rootView field holds a
 * ConstraintLayout found inside it by id.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.galtetix.launcher.R;

public final class ActivityResetPwBinding implements ViewBinding {
    /**
     * Holds the outermost view of the layout. It is private, so getRoot is the only way to reach
     * it.
     */
    @NonNull
    private final ScrollView rootScroll;

    @NonNull
    public final ImageView bgContainer;

    @NonNull
    public final ImageView bgInner;

    @NonNull
    public final CheckBox cbEye1;

    @NonNull
    public final CheckBox cbEye2;

    @NonNull
    public final BLEditText etConfirmPassword;

    @NonNull
    public final BLEditText etNewPassword;

    @NonNull
    public final BLEditText etPhone;

    @NonNull
    public final BLEditText etSms;

    @NonNull
    public final ImageView ivBoy;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPwLogin;

    @NonNull
    public final ImageView ivTitleBar;

    /**
     * Group is a ConstraintLayout helper. Setting its visibility applies to every view it
     * references, so each of these two fields shows or hides a set of views at once.
     */
    @NonNull
    public final Group passwordGroup;

    @NonNull
    public final Group phoneSmsGroup;

    /**
     * Despite its name, this field is not what getRoot returns. It is the ConstraintLayout with
     * the id rootView, found inside the ScrollView.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This field is typed as a plain View, so the lookup accepts a view of any class under this
     * id.
     */
    @NonNull
    public final View smsLine;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvConfirmPassword;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final TextView tvNewPassword;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvSms;

    @NonNull
    public final TextView tvTitle;

    /**
     * Within this class only bind calls this private constructor, and it does so only after every
     * lookup has returned a non-null view.
     */
    private ActivityResetPwBinding(@NonNull ScrollView rootScroll,
            @NonNull ImageView bgContainer, @NonNull ImageView bgInner,
            @NonNull CheckBox cbEye1, @NonNull CheckBox cbEye2,
            @NonNull BLEditText etConfirmPassword, @NonNull BLEditText etNewPassword,
            @NonNull BLEditText etPhone, @NonNull BLEditText etSms, @NonNull ImageView ivBoy,
            @NonNull ImageView ivNext, @NonNull ImageView ivPwLogin, @NonNull ImageView ivTitleBar,
            @NonNull Group passwordGroup, @NonNull Group phoneSmsGroup,
            @NonNull ConstraintLayout rootView, @NonNull View smsLine, @NonNull TextView tvBack,
            @NonNull TextView tvConfirmPassword, @NonNull TextView tvGetCode,
            @NonNull TextView tvNewPassword, @NonNull TextView tvPhone, @NonNull TextView tvSms,
            @NonNull TextView tvTitle) {
        this.rootScroll = rootScroll;
        this.bgContainer = bgContainer;
        this.bgInner = bgInner;
        this.cbEye1 = cbEye1;
        this.cbEye2 = cbEye2;
        this.etConfirmPassword = etConfirmPassword;
        this.etNewPassword = etNewPassword;
        this.etPhone = etPhone;
        this.etSms = etSms;
        this.ivBoy = ivBoy;
        this.ivNext = ivNext;
        this.ivPwLogin = ivPwLogin;
        this.ivTitleBar = ivTitleBar;
        this.passwordGroup = passwordGroup;
        this.phoneSmsGroup = phoneSmsGroup;
        this.rootView = rootView;
        this.smsLine = smsLine;
        this.tvBack = tvBack;
        this.tvConfirmPassword = tvConfirmPassword;
        this.tvGetCode = tvGetCode;
        this.tvNewPassword = tvNewPassword;
        this.tvPhone = tvPhone;
        this.tvSms = tvSms;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootScroll;
    }

    @NonNull
    public static ActivityResetPwBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to derive layout params from, so the layout_
        // attributes on the top-level view of the layout are not applied to it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResetPwBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while setting attach to false lets the inflater build layout params
        // from the parent without adding the view; the addView below attaches it instead. Calling
        // this with attachToParent true and a null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_reset_pw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResetPwBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bgContainer;
            // The generic return of findChildViewById is cast to ImageView on assignment. A view
            // that has this id but another class throws ClassCastException instead of reaching the
            // null check.
            ImageView bgContainer = ViewBindings.findChildViewById(rootView, id);
            if (bgContainer == null) {
                break missingId;
            }

            id = R.id.bgInner;
            ImageView bgInner = ViewBindings.findChildViewById(rootView, id);
            if (bgInner == null) {
                break missingId;
            }

            id = R.id.cbEye1;
            CheckBox cbEye1 = ViewBindings.findChildViewById(rootView, id);
            if (cbEye1 == null) {
                break missingId;
            }

            id = R.id.cbEye2;
            CheckBox cbEye2 = ViewBindings.findChildViewById(rootView, id);
            if (cbEye2 == null) {
                break missingId;
            }

            id = R.id.etConfirmPassword;
            BLEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (etConfirmPassword == null) {
                break missingId;
            }

            id = R.id.etNewPassword;
            BLEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (etNewPassword == null) {
                break missingId;
            }

            id = R.id.etPhone;
            BLEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.etSms;
            BLEditText etSms = ViewBindings.findChildViewById(rootView, id);
            if (etSms == null) {
                break missingId;
            }

            id = R.id.ivBoy;
            ImageView ivBoy = ViewBindings.findChildViewById(rootView, id);
            if (ivBoy == null) {
                break missingId;
            }

            id = R.id.ivNext;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.ivPwLogin;
            ImageView ivPwLogin = ViewBindings.findChildViewById(rootView, id);
            if (ivPwLogin == null) {
                break missingId;
            }

            id = R.id.ivTitleBar;
            ImageView ivTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBar == null) {
                break missingId;
            }

            id = R.id.passwordGroup;
            Group passwordGroup = ViewBindings.findChildViewById(rootView, id);
            if (passwordGroup == null) {
                break missingId;
            }

            id = R.id.phoneSmsGroup;
            Group phoneSmsGroup = ViewBindings.findChildViewById(rootView, id);
            if (phoneSmsGroup == null) {
                break missingId;
            }

            id = R.id.rootView;
            // The local is named rootView2 because the parameter already uses the name rootView.
            // It is the child ConstraintLayout with that id, and it becomes the public rootView
            // field.
            ConstraintLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
            if (rootView2 == null) {
                break missingId;
            }

            id = R.id.smsLine;
            View smsLine = ViewBindings.findChildViewById(rootView, id);
            if (smsLine == null) {
                break missingId;
            }

            id = R.id.tvBack;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tvConfirmPassword;
            TextView tvConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmPassword == null) {
                break missingId;
            }

            id = R.id.tvGetCode;
            TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) {
                break missingId;
            }

            id = R.id.tvNewPassword;
            TextView tvNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvNewPassword == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tvSms;
            TextView tvSms = ViewBindings.findChildViewById(rootView, id);
            if (tvSms == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The parameter is cast to ScrollView only here, after every lookup has succeeded. If
            // the layout's top-level view is any other class, the call fails with
            // ClassCastException at this point rather than with the missing-view message.
            return new ActivityResetPwBinding((ScrollView) rootView, bgContainer, bgInner, cbEye1,
                    cbEye2, etConfirmPassword, etNewPassword, etPhone, etSms, ivBoy, ivNext,
                    ivPwLogin, ivTitleBar, passwordGroup, phoneSmsGroup, rootView2, smsLine, tvBack,
                    tvConfirmPassword, tvGetCode, tvNewPassword, tvPhone, tvSms, tvTitle);
        }
        // getResourceName turns the numeric id left in id into a name of the form package:id/name,
        // which identifies the view that was missing. For example, if etSms is absent, the message
        // ends with id/etSms.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
