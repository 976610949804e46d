/*
 * Binds the views of the activity_final_problem layout to typed final fields, among them an
 * animation view, a KnowledgeConnectorView and a constraint Group. inflate builds the view tree
 * and passes its root to bind. bind looks up nine child ids in a fixed order and either constructs
 * the binding or throws a NullPointerException naming the first id it could not find. Fields are
 * final and set once, in the private constructor.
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

public final class ActivityFinalProblemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group is a View subclass, so it is found by the same id lookup as ordinary widgets and is
   * required like every other field here.
   */
  @NonNull
  public final Group animationGroup;

  @NonNull
  public final KnowledgeConnectorView connectorView;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LottieAnimationView resultAnimation;

  /**
   * Typed only as View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View transparentBlack;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvTextBook;

  /**
   * Only bind calls this, after all nine lookups succeed. Several parameters share the TextView
   * type, so swapping two in the call would compile but bind each field to the wrong view.
   */
  private ActivityFinalProblemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group animationGroup, @NonNull KnowledgeConnectorView connectorView,
      @NonNull ImageView ivRecord, @NonNull RecyclerView recyclerView,
      @NonNull LottieAnimationView resultAnimation, @NonNull View transparentBlack,
      @NonNull TextView tvBack, @NonNull TextView tvIKnow, @NonNull TextView tvTextBook) {
    this.rootView = rootView;
    this.animationGroup = animationGroup;
    this.connectorView = connectorView;
    this.ivRecord = ivRecord;
    this.recyclerView = recyclerView;
    this.resultAnimation = resultAnimation;
    this.transparentBlack = transparentBlack;
    this.tvBack = tvBack;
    this.tvIKnow = tvIKnow;
    this.tvTextBook = tvTextBook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinalProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinalProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, not parent. Attaching is done
    // separately, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_final_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinalProblemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animationGroup;
      Group animationGroup = ViewBindings.findChildViewById(rootView, id);
      if (animationGroup == null) {
        break missingId;
      }

      id = R.id.connectorView;
      // The assignment casts the found view to KnowledgeConnectorView, so a different class under
      // this id throws ClassCastException rather than the missing-view exception.
      KnowledgeConnectorView connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resultAnimation;
      LottieAnimationView resultAnimation = ViewBindings.findChildViewById(rootView, id);
      if (resultAnimation == null) {
        break missingId;
      }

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

      id = R.id.tvTextBook;
      TextView tvTextBook = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBook == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, so a root of another class fails here only after
      // every child lookup has passed.
      return new ActivityFinalProblemBinding((ConstraintLayout) rootView, animationGroup,
          connectorView, ivRecord, recyclerView, resultAnimation, transparentBlack, tvBack, tvIKnow,
          tvTextBook);
    }
    // The message carries the full resource name of the first missing id, e.g. one ending in
    // id/animationGroup if the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
