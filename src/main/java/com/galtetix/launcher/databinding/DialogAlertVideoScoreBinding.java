/*
 * Holds final references into the dialog_alert_video_score layout: three TextViews, five
 * ImageViews numbered 1 to 5, and the root LinearLayout, which is also exposed as
 * llDialogAlertRootView. inflate creates the tree and passes it to bind. bind looks up the eight
 * children one after another, stops at the first absent one to throw with its resource name, and
 * otherwise hands them all to the private constructor.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class DialogAlertVideoScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dalertBntleft;

  @NonNull
  public final TextView dalertBntright;

  @NonNull
  public final TextView dalertContent;

  /**
   * The five images are separate fields rather than an array, so code that treats them as a group
   * must name each of ivVideoScore1 through ivVideoScore5.
   */
  @NonNull
  public final ImageView ivVideoScore1;

  @NonNull
  public final ImageView ivVideoScore2;

  @NonNull
  public final ImageView ivVideoScore3;

  @NonNull
  public final ImageView ivVideoScore4;

  @NonNull
  public final ImageView ivVideoScore5;

  /**
   * The same object as rootView, assigned from the root itself rather than found by id.
   */
  @NonNull
  public final LinearLayout llDialogAlertRootView;

  /**
   * Private; bind is the only caller and has already rejected any null child.
   */
  private DialogAlertVideoScoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dalertBntleft, @NonNull TextView dalertBntright,
      @NonNull TextView dalertContent, @NonNull ImageView ivVideoScore1,
      @NonNull ImageView ivVideoScore2, @NonNull ImageView ivVideoScore3,
      @NonNull ImageView ivVideoScore4, @NonNull ImageView ivVideoScore5,
      @NonNull LinearLayout llDialogAlertRootView) {
    this.rootView = rootView;
    this.dalertBntleft = dalertBntleft;
    this.dalertBntright = dalertBntright;
    this.dalertContent = dalertContent;
    this.ivVideoScore1 = ivVideoScore1;
    this.ivVideoScore2 = ivVideoScore2;
    this.ivVideoScore3 = ivVideoScore3;
    this.ivVideoScore4 = ivVideoScore4;
    this.ivVideoScore5 = ivVideoScore5;
    this.llDialogAlertRootView = llDialogAlertRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertVideoScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertVideoScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root, which is what bind casts and
    // searches.
    View root = inflater.inflate(R.layout.dialog_alert_video_score, parent, false);
    // Needs a non-null parent when true; addView on a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertVideoScoreBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before every lookup so that a break leaves it naming the first absent child.
      id = R.id.dalert_bntleft;
      TextView dalertBntleft = ViewBindings.findChildViewById(rootView, id);
      if (dalertBntleft == null) {
        break missingId;
      }

      id = R.id.dalert_bntright;
      TextView dalertBntright = ViewBindings.findChildViewById(rootView, id);
      if (dalertBntright == null) {
        break missingId;
      }

      id = R.id.dalert_content;
      TextView dalertContent = ViewBindings.findChildViewById(rootView, id);
      if (dalertContent == null) {
        break missingId;
      }

      // findChildViewById's result is cast to the declared type on assignment, so a view with this
      // id that is not an ImageView throws ClassCastException rather than counting as missing.
      id = R.id.iv_video_score1;
      ImageView ivVideoScore1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoScore1 == null) {
        break missingId;
      }

      id = R.id.iv_video_score2;
      ImageView ivVideoScore2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoScore2 == null) {
        break missingId;
      }

      id = R.id.iv_video_score3;
      ImageView ivVideoScore3 = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoScore3 == null) {
        break missingId;
      }

      id = R.id.iv_video_score4;
      ImageView ivVideoScore4 = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoScore4 == null) {
        break missingId;
      }

      id = R.id.iv_video_score5;
      ImageView ivVideoScore5 = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoScore5 == null) {
        break missingId;
      }

      // The root is not searched for; a root of another type than LinearLayout throws
      // ClassCastException here.
      LinearLayout llDialogAlertRootView = (LinearLayout) rootView;

      return new DialogAlertVideoScoreBinding((LinearLayout) rootView, dalertBntleft, dalertBntright,
          dalertContent, ivVideoScore1, ivVideoScore2, ivVideoScore3, ivVideoScore4, ivVideoScore5,
          llDialogAlertRootView);
    }
    // Only the break paths arrive here; the exception names the resource whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
