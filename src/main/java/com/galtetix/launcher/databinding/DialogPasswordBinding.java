/*
 * Inflates or wraps the dialog_password layout and exposes its root plus five required child views
 * as typed, non-null fields. Both inflate overloads end in bind. bind resolves every child by
 * resource id and builds the binding only when all five are present; otherwise it throws before
 * any instance exists. All fields are final, so a binding stays tied to the views found at bind
 * time.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class DialogPasswordBinding implements ViewBinding {
  /**
   * Kept private but returned by getRoot with its concrete type, so callers reach the root without
   * a cast.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvConnect;

  @NonNull
  public final TextView tvWifiSsid;

  private DialogPasswordBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clPassword, @NonNull EditText etPassword,
      @NonNull BLTextView tvCancel, @NonNull BLTextView tvConnect, @NonNull TextView tvWifiSsid) {
    this.rootView = rootView;
    this.clPassword = clPassword;
    this.etPassword = etPassword;
    this.tvCancel = tvCancel;
    this.tvConnect = tvConnect;
    this.tvWifiSsid = tvWifiSsid;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root's own layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent, while the add is done separately below; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl_password;
      BLConstraintLayout clPassword = ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      BLTextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_wifi_ssid;
      TextView tvWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSsid == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a BLConstraintLayout, even
      // when every child was found.
      return new DialogPasswordBinding((BLConstraintLayout) rootView, clPassword, etPassword,
          tvCancel, tvConnect, tvWifiSsid);
    }
    // id still holds the lookup that failed; with tv_connect absent, for example, the message ends
    // in the full resource name of tv_connect, with its package and id type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
