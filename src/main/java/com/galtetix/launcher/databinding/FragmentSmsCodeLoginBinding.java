/*
 * Binds the children of the fragment_sms_code_login layout to typed final fields, so callers can
 * reach them without doing their own lookups. Callers either call inflate, which inflates the
 * layout and hands the result to bind, or call bind on a root they already hold. Both paths end in
 * the private constructor, which only stores the references. bind checks all fifteen child IDs
 * before it constructs anything, so a returned instance never holds a null field. The root must be
 * a ConstraintLayout, because bind casts it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.galtetix.launcher.R;

public final class FragmentSmsCodeLoginBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the same object that bind cast
   * from its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ImageView ivLogin;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to the views it references in the
   * layout rather than to a view of its own.
   */
  @NonNull
  public final Group passwordGroup;

  @NonNull
  public final Group phoneSmsGroup;

  /**
   * Typed as a plain View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View smsLine;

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

  /**
   * Does no checking of its own, because bind has already shown that every argument is non-null
   * before calling it.
   */
  private FragmentSmsCodeLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbEye1,
      @NonNull CheckBox cbEye2, @NonNull BLEditText etConfirmPassword,
      @NonNull BLEditText etNewPassword, @NonNull BLEditText etPhone, @NonNull BLEditText etSms,
      @NonNull ImageView ivLogin, @NonNull Group passwordGroup, @NonNull Group phoneSmsGroup,
      @NonNull View smsLine, @NonNull TextView tvConfirmPassword, @NonNull TextView tvGetCode,
      @NonNull TextView tvNewPassword, @NonNull TextView tvPhone, @NonNull TextView tvSms) {
    this.rootView = rootView;
    this.cbEye1 = cbEye1;
    this.cbEye2 = cbEye2;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etPhone = etPhone;
    this.etSms = etSms;
    this.ivLogin = ivLogin;
    this.passwordGroup = passwordGroup;
    this.phoneSmsGroup = phoneSmsGroup;
    this.smsLine = smsLine;
    this.tvConfirmPassword = tvConfirmPassword;
    this.tvGetCode = tvGetCode;
    this.tvNewPassword = tvNewPassword;
    this.tvPhone = tvPhone;
    this.tvSms = tvSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into layout params by
   * any container, and the root is attached nowhere until the caller adds it.
   */
  @NonNull
  public static FragmentSmsCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build the root's layout params. attachToRoot is always
    // false, and any attaching is done by addView below, after inflation has finished.
    View root = inflater.inflate(R.layout.fragment_sms_code_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsCodeLoginBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    // Lookups run in field order, and the first null leaves the block with id still set to that
    // child. For example, if etPhone is absent, cbEye1 through etNewPassword are found, the block
    // is left with id = R.id.etPhone, and etSms and later IDs are never checked.
    missingId: {
      id = R.id.cbEye1;
      // findChildViewById returns null when no view below rootView has this ID. Its generic result
      // gets an implicit cast to CheckBox here, so a view of another class under this ID throws
      // ClassCastException instead of the missing-view error.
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

      id = R.id.ivLogin;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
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

      id = R.id.smsLine;
      View smsLine = ViewBindings.findChildViewById(rootView, id);
      if (smsLine == null) {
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

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type, which would throw ClassCastException here.
      return new FragmentSmsCodeLoginBinding((ConstraintLayout) rootView, cbEye1, cbEye2,
          etConfirmPassword, etNewPassword, etPhone, etSms, ivLogin, passwordGroup, phoneSmsGroup,
          smsLine, tvConfirmPassword, tvGetCode, tvNewPassword, tvPhone, tvSms);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing tvSms produces a message ending in "id/tvSms".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException that names the first missing view, so only one missing ID
    // is reported per call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
