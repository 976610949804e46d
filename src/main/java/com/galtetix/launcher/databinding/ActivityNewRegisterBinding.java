/*
 * Binds the registration screen layout, whose top element is a ScrollView, to typed fields.
 * inflate builds the tree and passes it to bind. bind finds each child by id in a fixed order; the
 * first absent one ends the search and is reported by resource name in a NullPointerException. The
 * public field named rootView is not the root. It is a ConstraintLayout found by id inside the
 * ScrollView, while getRoot returns the ScrollView itself.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ActivityNewRegisterBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value of getRoot; it is kept private and is a different view
   * from the public rootView field.
   */
  @NonNull
  private final ScrollView rootScrollView;

  /**
   * A ConstraintLayout Group is itself a View, so it is found and stored like any other child.
   */
  @NonNull
  public final Group agreementGroup;

  @NonNull
  public final ImageView bgContainer;

  @NonNull
  public final ImageView bgInner;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBoy;

  @NonNull
  public final ImageView ivGoHome;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPwLogin;

  @NonNull
  public final ImageView ivRegister;

  @NonNull
  public final ImageView ivSmsLogin;

  @NonNull
  public final ImageView ivTitleBar;

  /**
   * A child ConstraintLayout found by the id rootView, not the view passed to bind; setting
   * properties here affects only that inner layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind after every lookup has succeeded, so each stored reference is non-null.
   */
  private ActivityNewRegisterBinding(@NonNull ScrollView rootScrollView,
      @NonNull Group agreementGroup, @NonNull ImageView bgContainer, @NonNull ImageView bgInner,
      @NonNull CheckBox checkBox, @NonNull FrameLayout container, @NonNull ImageView ivBoy,
      @NonNull ImageView ivGoHome, @NonNull ImageView ivLogo, @NonNull ImageView ivPwLogin,
      @NonNull ImageView ivRegister, @NonNull ImageView ivSmsLogin, @NonNull ImageView ivTitleBar,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvAgreement, @NonNull TextView tvBack,
      @NonNull TextView tvTitle) {
    this.rootScrollView = rootScrollView;
    this.agreementGroup = agreementGroup;
    this.bgContainer = bgContainer;
    this.bgInner = bgInner;
    this.checkBox = checkBox;
    this.container = container;
    this.ivBoy = ivBoy;
    this.ivGoHome = ivGoHome;
    this.ivLogo = ivLogo;
    this.ivPwLogin = ivPwLogin;
    this.ivRegister = ivRegister;
    this.ivSmsLogin = ivSmsLogin;
    this.ivTitleBar = ivTitleBar;
    this.rootView = rootView;
    this.tvAgreement = tvAgreement;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the ScrollView, so whoever attaches this root attaches the whole scrollable tree,
   * including the inner rootView layout.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static ActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the view is added only by the explicit addView below; a
    // true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_new_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block. For example, if checkBox is absent,
    // agreementGroup, bgContainer and bgInner were found, id holds R.id.checkBox, and the message
    // names it.
    missingId: {
      id = R.id.agreementGroup;
      Group agreementGroup = ViewBindings.findChildViewById(rootView, id);
      if (agreementGroup == null) {
        break missingId;
      }

      id = R.id.bgContainer;
      ImageView bgContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.bgInner;
      ImageView bgInner = ViewBindings.findChildViewById(rootView, id);
      if (bgInner == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivBoy;
      ImageView ivBoy = ViewBindings.findChildViewById(rootView, id);
      if (ivBoy == null) {
        break missingId;
      }

      id = R.id.ivGoHome;
      ImageView ivGoHome = ViewBindings.findChildViewById(rootView, id);
      if (ivGoHome == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPwLogin;
      ImageView ivPwLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivPwLogin == null) {
        break missingId;
      }

      id = R.id.ivRegister;
      ImageView ivRegister = ViewBindings.findChildViewById(rootView, id);
      if (ivRegister == null) {
        break missingId;
      }

      id = R.id.ivSmsLogin;
      ImageView ivSmsLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivSmsLogin == null) {
        break missingId;
      }

      id = R.id.ivTitleBar;
      ImageView ivTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBar == null) {
        break missingId;
      }

      // The bind parameter is already called rootView, so the inner layout with the id rootView is
      // held in rootViewLayout until the constructor stores it.
      id = R.id.rootView;
      ConstraintLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ScrollView happens only here, so a wrong root type shows up as
      // ClassCastException after all lookups have passed.
      return new ActivityNewRegisterBinding((ScrollView) rootView, agreementGroup, bgContainer,
          bgInner, checkBox, container, ivBoy, ivGoHome, ivLogo, ivPwLogin, ivRegister, ivSmsLogin,
          ivTitleBar, rootViewLayout, tvAgreement, tvBack, tvTitle);
    }
    // Runs only after a break, never after the return; it turns the failing id back into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
