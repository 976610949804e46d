/*
 * Binds the views of the fragment_password_login layout to typed final fields, following the same
 * path as the writing dialog binding. inflate builds the tree and passes its root to bind, which
 * finds every required id below that root. bind then either returns a complete binding or throws,
 * naming the first id that was missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.galtetix.launcher.R;

public final class FragmentPasswordLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final BLEditText etPassword;

  @NonNull
  public final BLEditText etPhone;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final TextView tvForgotPw;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPhone;

  /**
   * Every view argument comes from bind after its null check; the root argument is the same view
   * bind received, cast to ConstraintLayout.
   */
  private FragmentPasswordLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbEye,
      @NonNull BLEditText etPassword, @NonNull BLEditText etPhone, @NonNull ImageView ivLogin,
      @NonNull TextView tvForgotPw, @NonNull TextView tvPassword, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.cbEye = cbEye;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivLogin = ivLogin;
    this.tvForgotPw = tvForgotPw;
    this.tvPassword = tvPassword;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout parameters; if attachToParent is
    // true and parent is null, the addView call below throws.
    View root = inflater.inflate(R.layout.fragment_password_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids in the order cbEye, etPassword, etPhone, ivLogin, tvForgotPw, tvPassword,
   * tvPhone. For example, if both etPhone and tvPhone are absent, the error names etPhone because
   * it is checked first. No field here is the root itself, so the cast to ConstraintLayout happens
   * only once, after all lookups succeed.
   */
  @NonNull
  public static FragmentPasswordLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cbEye;
      CheckBox cbEye = ViewBindings.findChildViewById(rootView, id);
      if (cbEye == null) {
        break missingId;
      }

      id = R.id.etPassword;
      BLEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      BLEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivLogin;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.tvForgotPw;
      TextView tvForgotPw = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPw == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new FragmentPasswordLoginBinding((ConstraintLayout) rootView, cbEye, etPassword,
          etPhone, ivLogin, tvForgotPw, tvPassword, tvPhone);
    }
    // Runs only after a break, with id holding the missing view's id, which is turned into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
