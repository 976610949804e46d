/*
 * Binds the olympiad layout's views to typed fields. inflate creates the tree and hands it to
 * bind. bind finds each required child by id in a fixed order and throws a NullPointerException
 * that names the first one missing. The root must be a ConstraintLayout and is held twice:
 * privately as rootLayout for getRoot and publicly as rootView.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.KnowledgeConnectorView;

public final class ActivityOlympiadBinding implements ViewBinding {
  /**
   * The top of the tree and the value of getRoot; it is the same object as the public rootView
   * field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout Group is a View, so it is found by id like any child.
   */
  @NonNull
  public final Group animationGroup;

  @NonNull
  public final KnowledgeConnectorView connectorView;

  @NonNull
  public final RecyclerView horizontalRV;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final LottieAnimationView resultAnimation;

  /**
   * Filled from the view passed to bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View transparentBlack;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final RecyclerView verticalRV;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityOlympiadBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Group animationGroup, @NonNull KnowledgeConnectorView connectorView,
      @NonNull RecyclerView horizontalRV, @NonNull ImageView ivRecord,
      @NonNull LottieAnimationView resultAnimation, @NonNull ConstraintLayout rootView,
      @NonNull View transparentBlack, @NonNull TextView tvBack, @NonNull TextView tvIKnow,
      @NonNull RecyclerView verticalRV) {
    this.rootLayout = rootLayout;
    this.animationGroup = animationGroup;
    this.connectorView = connectorView;
    this.horizontalRV = horizontalRV;
    this.ivRecord = ivRecord;
    this.resultAnimation = resultAnimation;
    this.rootView = rootView;
    this.transparentBlack = transparentBlack;
    this.tvBack = tvBack;
    this.tvIKnow = tvIKnow;
    this.verticalRV = verticalRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityOlympiadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOlympiadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams and is not attached to by the inflater; a true
    // attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_olympiad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOlympiadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves id at the failing lookup. For example, if resultAnimation is absent, the four
    // views before it were found and the message names resultAnimation.
    missingId: {
      id = R.id.animationGroup;
      Group animationGroup = ViewBindings.findChildViewById(rootView, id);
      if (animationGroup == null) {
        break missingId;
      }

      id = R.id.connectorView;
      KnowledgeConnectorView connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.horizontalRV;
      RecyclerView horizontalRV = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRV == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.resultAnimation;
      LottieAnimationView resultAnimation = ViewBindings.findChildViewById(rootView, id);
      if (resultAnimation == null) {
        break missingId;
      }

      // Cast instead of looked up; a root that is not a ConstraintLayout throws ClassCastException
      // here, before the later lookups run.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      id = R.id.transparentBlack;
      View transparentBlack = ViewBindings.findChildViewById(rootView, id);
      if (transparentBlack == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvIKnow;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.verticalRV;
      RecyclerView verticalRV = ViewBindings.findChildViewById(rootView, id);
      if (verticalRV == null) {
        break missingId;
      }

      return new ActivityOlympiadBinding((ConstraintLayout) rootView, animationGroup,
          connectorView, horizontalRV, ivRecord, resultAnimation, rootViewLayout, transparentBlack,
          tvBack, tvIKnow, verticalRV);
    }
    // Only reached after a failed lookup; the numeric id is turned back into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
