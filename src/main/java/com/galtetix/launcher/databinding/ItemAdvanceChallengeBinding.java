/*
 * Binds the views of the item_advance_challenge layout to typed public fields under a
 * ConstraintLayout root. The layout holds several images, a restart row, a constraint Group and
 * several labels. Instances come only from inflate or bind. bind checks twelve ids one at a time
 * and either returns a fully populated binding or throws, naming the first id it could not find.
 * The ids are camelCase and match the field names exactly, for example R.id.ivIsland for ivIsland.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemAdvanceChallengeBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot. bind casts it to ConstraintLayout, so any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIsland;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ImageView ivRestartChallenge;

  @NonNull
  public final ImageView ivStartChallenge;

  @NonNull
  public final ImageView ivStatus;

  /**
   * A LinearLayout row, separate from the ivRestartChallenge image it sits beside in the field
   * list.
   */
  @NonNull
  public final LinearLayout llRestart;

  /**
   * A ConstraintLayout Group is not drawn itself. Setting its visibility applies that visibility
   * to every view it references, so those views can be shown or hidden together.
   */
  @NonNull
  public final Group statusGroup;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvGoStudy;

  @NonNull
  public final TextView tvKnowledge;

  /**
   * Typed as BLTextView, a TextView subtype, unlike the other three labels, which are plain
   * TextViews.
   */
  @NonNull
  public final BLTextView tvTask;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null view for
   * every parameter.
   */
  private ItemAdvanceChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIsland, @NonNull ImageView ivLock, @NonNull ImageView ivMedal,
      @NonNull ImageView ivRestartChallenge, @NonNull ImageView ivStartChallenge,
      @NonNull ImageView ivStatus, @NonNull LinearLayout llRestart, @NonNull Group statusGroup,
      @NonNull TextView tvAccuracy, @NonNull TextView tvGoStudy, @NonNull TextView tvKnowledge,
      @NonNull BLTextView tvTask) {
    this.rootView = rootView;
    this.ivIsland = ivIsland;
    this.ivLock = ivLock;
    this.ivMedal = ivMedal;
    this.ivRestartChallenge = ivRestartChallenge;
    this.ivStartChallenge = ivStartChallenge;
    this.ivStatus = ivStatus;
    this.llRestart = llRestart;
    this.statusGroup = statusGroup;
    this.tvAccuracy = tvAccuracy;
    this.tvGoStudy = tvGoStudy;
    this.tvKnowledge = tvKnowledge;
    this.tvTask = tvTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvanceChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvanceChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, with parent used only for layout parameters. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_advance_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvanceChallengeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the missing view. If ivMedal is
    // absent, ivIsland and ivLock have already been found, the break happens with id equal to
    // R.id.ivMedal, and no later id is looked up.
    missingId: {
      id = R.id.ivIsland;
      ImageView ivIsland = ViewBindings.findChildViewById(rootView, id);
      if (ivIsland == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivMedal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.ivRestartChallenge;
      ImageView ivRestartChallenge = ViewBindings.findChildViewById(rootView, id);
      if (ivRestartChallenge == null) {
        break missingId;
      }

      id = R.id.ivStartChallenge;
      ImageView ivStartChallenge = ViewBindings.findChildViewById(rootView, id);
      if (ivStartChallenge == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llRestart;
      LinearLayout llRestart = ViewBindings.findChildViewById(rootView, id);
      if (llRestart == null) {
        break missingId;
      }

      id = R.id.statusGroup;
      // The Group is found like any other child, so it must exist in the tree even though it draws
      // nothing.
      Group statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.tvAccuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tvGoStudy;
      TextView tvGoStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvGoStudy == null) {
        break missingId;
      }

      id = R.id.tvKnowledge;
      TextView tvKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledge == null) {
        break missingId;
      }

      id = R.id.tvTask;
      BLTextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast is the last step that can
      // still fail.
      return new ItemAdvanceChallengeBinding((ConstraintLayout) rootView, ivIsland, ivLock, ivMedal,
          ivRestartChallenge, ivStartChallenge, ivStatus, llRestart, statusGroup, tvAccuracy,
          tvGoStudy, tvKnowledge, tvTask);
    }
    // getResourceName turns the stored id into a package:id/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
