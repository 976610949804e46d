/*
 * Binds the popupwindow_change_password layout: a BLConstraintLayout root with twenty required
 * children. They include two CheckBoxes, three BLEditText fields, a BLTextView named etPhone, two
 * ConstraintLayout Group helpers, a Barrier and several text and image views. Inflate produces the
 * tree, and bind resolves each child by ID in alphabetical field order, casts the root and passes
 * everything to the private constructor. The result is a fixed set of references; no listeners,
 * text or visibility are set in this class.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class PopupwindowChangePasswordBinding implements ViewBinding {
    /**
     * Private and exposed by getRoot typed as BLConstraintLayout, so callers can use that subclass
     * directly.
     */
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final CheckBox cbEye1;

    @NonNull
    public final CheckBox cbEye2;

    /**
     * A Barrier is a ConstraintLayout helper, not a drawn widget; it is still required, so a
     * layout without contentBottomBarrier fails to bind.
     */
    @NonNull
    public final Barrier contentBottomBarrier;

    @NonNull
    public final View divider;

    @NonNull
    public final BLEditText etConfirmPassword;

    @NonNull
    public final BLEditText etNewPassword;

    /**
     * Typed as BLTextView, while etSms, etNewPassword and etConfirmPassword are BLEditText, so
     * code that treats all four alike must go through TextView methods.
     */
    @NonNull
    public final BLTextView etPhone;

    @NonNull
    public final BLEditText etSms;

    @NonNull
    public final ImageView ivClose;

    /**
     * Group is a ConstraintLayout helper that applies its visibility and elevation to the views it
     * references, so changing passwordGroup or smsGroup visibility changes each referenced view
     * too.
     */
    @NonNull
    public final Group passwordGroup;

    @NonNull
    public final Group smsGroup;

    @NonNull
    public final View smsLine;

    /**
     * Typed as ImageView, unlike the TextView fields around it, so it has no text API.
     */
    @NonNull
    public final ImageView tvBack;

    @NonNull
    public final TextView tvConfirmPasswordLabel;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final TextView tvNewPasswordLabel;

    @NonNull
    public final TextView tvPhoneLabel;

    @NonNull
    public final BLTextView tvPrimary;

    @NonNull
    public final TextView tvSmsLabel;

    @NonNull
    public final TextView tvTitle;

    /**
     * There are twenty-one parameters in the same order as the fields and the lookups in bind.
     * Many neighbouring parameters share TextView or BLEditText types, so reordering only one side
     * would still compile but swap views.
     */
    private PopupwindowChangePasswordBinding(@NonNull BLConstraintLayout rootView,
            @NonNull CheckBox cbEye1, @NonNull CheckBox cbEye2,
            @NonNull Barrier contentBottomBarrier, @NonNull View divider,
            @NonNull BLEditText etConfirmPassword, @NonNull BLEditText etNewPassword,
            @NonNull BLTextView etPhone, @NonNull BLEditText etSms, @NonNull ImageView ivClose,
            @NonNull Group passwordGroup, @NonNull Group smsGroup, @NonNull View smsLine,
            @NonNull ImageView tvBack, @NonNull TextView tvConfirmPasswordLabel,
            @NonNull TextView tvGetCode, @NonNull TextView tvNewPasswordLabel,
            @NonNull TextView tvPhoneLabel, @NonNull BLTextView tvPrimary,
            @NonNull TextView tvSmsLabel, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cbEye1 = cbEye1;
        this.cbEye2 = cbEye2;
        this.contentBottomBarrier = contentBottomBarrier;
        this.divider = divider;
        this.etConfirmPassword = etConfirmPassword;
        this.etNewPassword = etNewPassword;
        this.etPhone = etPhone;
        this.etSms = etSms;
        this.ivClose = ivClose;
        this.passwordGroup = passwordGroup;
        this.smsGroup = smsGroup;
        this.smsLine = smsLine;
        this.tvBack = tvBack;
        this.tvConfirmPasswordLabel = tvConfirmPasswordLabel;
        this.tvGetCode = tvGetCode;
        this.tvNewPasswordLabel = tvNewPasswordLabel;
        this.tvPhoneLabel = tvPhoneLabel;
        this.tvPrimary = tvPrimary;
        this.tvSmsLabel = tvSmsLabel;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the BLConstraintLayout root detached and its own
        // layout_ attributes without LayoutParams until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only reads LayoutParams from parent; addView
        // below attaches when asked and needs parent non-null in that case.
        View root = inflater.inflate(R.layout.popupwindow_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowChangePasswordBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Twenty lookups follow in field order, and any one of them can end the block, so a
            // tree missing cbEye1 fails before any other ID is checked.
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

            id = R.id.contentBottomBarrier;
            Barrier contentBottomBarrier = ViewBindings.findChildViewById(rootView, id);
            if (contentBottomBarrier == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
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
            BLTextView etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.etSms;
            BLEditText etSms = ViewBindings.findChildViewById(rootView, id);
            if (etSms == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The lookup returns the Group helper itself, not the views it references, so binding
            // only needs a Group with this ID to exist.
            id = R.id.passwordGroup;
            Group passwordGroup = ViewBindings.findChildViewById(rootView, id);
            if (passwordGroup == null) {
                break missingId;
            }

            id = R.id.smsGroup;
            Group smsGroup = ViewBindings.findChildViewById(rootView, id);
            if (smsGroup == null) {
                break missingId;
            }

            id = R.id.smsLine;
            View smsLine = ViewBindings.findChildViewById(rootView, id);
            if (smsLine == null) {
                break missingId;
            }

            id = R.id.tvBack;
            ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tvConfirmPasswordLabel;
            TextView tvConfirmPasswordLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmPasswordLabel == null) {
                break missingId;
            }

            id = R.id.tvGetCode;
            TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) {
                break missingId;
            }

            id = R.id.tvNewPasswordLabel;
            TextView tvNewPasswordLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNewPasswordLabel == null) {
                break missingId;
            }

            id = R.id.tvPhoneLabel;
            TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneLabel == null) {
                break missingId;
            }

            id = R.id.tvPrimary;
            BLTextView tvPrimary = ViewBindings.findChildViewById(rootView, id);
            if (tvPrimary == null) {
                break missingId;
            }

            id = R.id.tvSmsLabel;
            TextView tvSmsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSmsLabel == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All twenty children exist; the cast requires the layout root to be a
            // BLConstraintLayout and throws ClassCastException otherwise.
            return new PopupwindowChangePasswordBinding((BLConstraintLayout) rootView, cbEye1, cbEye2,
                    contentBottomBarrier, divider, etConfirmPassword, etNewPassword, etPhone, etSms,
                    ivClose, passwordGroup, smsGroup, smsLine, tvBack, tvConfirmPasswordLabel, tvGetCode,
                    tvNewPasswordLabel, tvPhoneLabel, tvPrimary, tvSmsLabel, tvTitle);
        }
        // Only a break reaches this point, and id still holds the failed ID: if only tvTitle is
        // absent, every earlier lookup succeeds and the message names tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported with an exception rather than a null binding, so callers
        // never receive a partly filled instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
