/*
 * Binds the layout_master_teacher_high layout: a Banner, three BLConstraintLayout containers,
 * three ImageViews and three TextViews under a ConstraintLayout root. Callers inflate through
 * either overload or hand an existing root to bind. bind checks the ten children in a fixed order
 * and builds the binding only if all are present. The fields are final, set once in the private
 * constructor, and give direct access without repeated searches.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import com.noober.background.view.BLConstraintLayout;
import com.youth.banner.Banner;

/**
 * Binding for layout_master_teacher_high, the high-school part of the master-teacher tab.
 */
@SuppressWarnings("all")
public final class LayoutMasterTeacherHighBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup's generic result is cast to Banner on assignment, so a view of another class under
   * this ID throws ClassCastException instead of giving null.
   */
  @NonNull
  public final Banner bannerView;

  /**
   * These three containers come in as BLConstraintLayout; a plain ConstraintLayout under the same
   * ID would fail the same implicit cast in bind.
   */
  @NonNull
  public final BLConstraintLayout blGeography2;

  @NonNull
  public final BLConstraintLayout blHistory2;

  @NonNull
  public final BLConstraintLayout blPolitics2;

  @NonNull
  public final ImageView ivBio2;

  @NonNull
  public final ImageView ivChemistry2;

  @NonNull
  public final ImageView ivPhysics2;

  @NonNull
  public final TextView tvChinese;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvMath;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all ten
   * lookups return non-null views.
   */
  private LayoutMasterTeacherHighBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerView,
      @NonNull BLConstraintLayout blGeography2,
      @NonNull BLConstraintLayout blHistory2,
      @NonNull BLConstraintLayout blPolitics2,
      @NonNull ImageView ivBio2,
      @NonNull ImageView ivChemistry2,
      @NonNull ImageView ivPhysics2,
      @NonNull TextView tvChinese,
      @NonNull TextView tvEnglish,
      @NonNull TextView tvMath) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.blGeography2 = blGeography2;
    this.blHistory2 = blHistory2;
    this.blPolitics2 = blPolitics2;
    this.ivBio2 = ivBio2;
    this.ivChemistry2 = ivChemistry2;
    this.ivPhysics2 = ivPhysics2;
    this.tvChinese = tvChinese;
    this.tvEnglish = tvEnglish;
    this.tvMath = tvMath;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMasterTeacherHighBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ size attributes get no LayoutParams until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMasterTeacherHighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout root instead of the parent; parent, when
    // present, only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.layout_master_teacher_high, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMasterTeacherHighBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    // Any failed check jumps past the return to the throw below. For example, if the first nine
    // views resolve and tvMath is absent, the jump happens after nine lookups with id set to
    // tvMath.
    missingId: {
      id = R.id.bannerView;
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.blGeography2;
      BLConstraintLayout blGeography2 = ViewBindings.findChildViewById(rootView, id);
      if (blGeography2 == null) {
        break missingId;
      }

      id = R.id.blHistory2;
      BLConstraintLayout blHistory2 = ViewBindings.findChildViewById(rootView, id);
      if (blHistory2 == null) {
        break missingId;
      }

      id = R.id.blPolitics2;
      BLConstraintLayout blPolitics2 = ViewBindings.findChildViewById(rootView, id);
      if (blPolitics2 == null) {
        break missingId;
      }

      id = R.id.ivBio2;
      ImageView ivBio2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBio2 == null) {
        break missingId;
      }

      id = R.id.ivChemistry2;
      ImageView ivChemistry2 = ViewBindings.findChildViewById(rootView, id);
      if (ivChemistry2 == null) {
        break missingId;
      }

      id = R.id.ivPhysics2;
      ImageView ivPhysics2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhysics2 == null) {
        break missingId;
      }

      id = R.id.tvChinese;
      TextView tvChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvChinese == null) {
        break missingId;
      }

      id = R.id.tvEnglish;
      TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tvMath;
      TextView tvMath = ViewBindings.findChildViewById(rootView, id);
      if (tvMath == null) {
        break missingId;
      }

      // All ten local views are non-null here, because each null check above would have broken out
      // first.
      return new LayoutMasterTeacherHighBinding((ConstraintLayout) rootView, bannerView, blGeography2, blHistory2, blPolitics2, ivBio2, ivChemistry2, ivPhysics2, tvChinese, tvEnglish, tvMath);
    }
    // getResourceName turns the numeric ID into its package:id/entry name, so the message shows a
    // readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
