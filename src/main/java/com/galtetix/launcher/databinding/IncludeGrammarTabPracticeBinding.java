/*
 * Binds the include_grammar_tab_practice layout: a NestedScrollView root holding a
 * ConstraintLayout, three stage cards, three stage level blocks, three inner dot views, three
 * outer dot views and two line views. The card and level children are included layouts. bind finds
 * each one's root view and passes it to that layout's own bind method, so the fields expose nested
 * bindings rather than bare views. inflate creates the layout and calls bind. All fifteen children
 * must be found before any binding is returned.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class IncludeGrammarTabPracticeBinding implements ViewBinding {
  /**
   * The scroll container itself. practiceRoot is a different view, found among its descendants by
   * id.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout practiceRoot;

  /**
   * Built by ItemGrammarPracticeCardBinding.bind from the view with id stage_card_1. Its own
   * fields reach inside that included card.
   */
  @NonNull
  public final ItemGrammarPracticeCardBinding stageCard1;

  @NonNull
  public final ItemGrammarPracticeCardBinding stageCard2;

  @NonNull
  public final ItemGrammarPracticeCardBinding stageCard3;

  /**
   * Built by ItemGrammarPracticeLevelInfoBinding.bind from the view with id stage_level_1, in the
   * same way as the card fields.
   */
  @NonNull
  public final ItemGrammarPracticeLevelInfoBinding stageLevel1;

  @NonNull
  public final ItemGrammarPracticeLevelInfoBinding stageLevel2;

  @NonNull
  public final ItemGrammarPracticeLevelInfoBinding stageLevel3;

  /**
   * The timeline fields are plain View, so any view type under these ids binds without a cast
   * check. Their ids use the suffixes _inner_N, _outer_N, _line_1_2 and _line_2_3.
   */
  @NonNull
  public final View viewTimelineDotInner1;

  @NonNull
  public final View viewTimelineDotInner2;

  @NonNull
  public final View viewTimelineDotInner3;

  @NonNull
  public final View viewTimelineDotOuter1;

  @NonNull
  public final View viewTimelineDotOuter2;

  @NonNull
  public final View viewTimelineDotOuter3;

  @NonNull
  public final View viewTimelineLine12;

  @NonNull
  public final View viewTimelineLine23;

  private IncludeGrammarTabPracticeBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout practiceRoot, @NonNull ItemGrammarPracticeCardBinding stageCard1,
      @NonNull ItemGrammarPracticeCardBinding stageCard2,
      @NonNull ItemGrammarPracticeCardBinding stageCard3,
      @NonNull ItemGrammarPracticeLevelInfoBinding stageLevel1,
      @NonNull ItemGrammarPracticeLevelInfoBinding stageLevel2,
      @NonNull ItemGrammarPracticeLevelInfoBinding stageLevel3,
      @NonNull View viewTimelineDotInner1, @NonNull View viewTimelineDotInner2,
      @NonNull View viewTimelineDotInner3, @NonNull View viewTimelineDotOuter1,
      @NonNull View viewTimelineDotOuter2, @NonNull View viewTimelineDotOuter3,
      @NonNull View viewTimelineLine12, @NonNull View viewTimelineLine23) {
    this.rootView = rootView;
    this.practiceRoot = practiceRoot;
    this.stageCard1 = stageCard1;
    this.stageCard2 = stageCard2;
    this.stageCard3 = stageCard3;
    this.stageLevel1 = stageLevel1;
    this.stageLevel2 = stageLevel2;
    this.stageLevel3 = stageLevel3;
    this.viewTimelineDotInner1 = viewTimelineDotInner1;
    this.viewTimelineDotInner2 = viewTimelineDotInner2;
    this.viewTimelineDotInner3 = viewTimelineDotInner3;
    this.viewTimelineDotOuter1 = viewTimelineDotOuter1;
    this.viewTimelineDotOuter2 = viewTimelineDotOuter2;
    this.viewTimelineDotOuter3 = viewTimelineDotOuter3;
    this.viewTimelineLine12 = viewTimelineLine12;
    this.viewTimelineLine23 = viewTimelineLine23;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGrammarTabPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGrammarTabPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params but is not attached to here. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_grammar_tab_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGrammarTabPracticeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first missing child. The nested
    // bind calls run between lookups, and anything they throw propagates directly instead of
    // producing the message below.
    missingId: {
      id = R.id.practice_root;
      ConstraintLayout practiceRoot = ViewBindings.findChildViewById(rootView, id);
      if (practiceRoot == null) {
        break missingId;
      }

      id = R.id.stage_card_1;
      View stageCard1 = ViewBindings.findChildViewById(rootView, id);
      if (stageCard1 == null) {
        break missingId;
      }
      // The nested binding for stage_card_1 is built before stage_card_2 is even searched. Work
      // done by nested bind calls therefore happens in this fixed order.
      ItemGrammarPracticeCardBinding binding_stageCard1 = ItemGrammarPracticeCardBinding.bind(stageCard1);

      id = R.id.stage_card_2;
      View stageCard2 = ViewBindings.findChildViewById(rootView, id);
      if (stageCard2 == null) {
        break missingId;
      }
      ItemGrammarPracticeCardBinding binding_stageCard2 = ItemGrammarPracticeCardBinding.bind(stageCard2);

      id = R.id.stage_card_3;
      View stageCard3 = ViewBindings.findChildViewById(rootView, id);
      if (stageCard3 == null) {
        break missingId;
      }
      ItemGrammarPracticeCardBinding binding_stageCard3 = ItemGrammarPracticeCardBinding.bind(stageCard3);

      // The level blocks are bound with ItemGrammarPracticeLevelInfoBinding, not the card binding.
      // Each block must match that layout's expected children.
      id = R.id.stage_level_1;
      View stageLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (stageLevel1 == null) {
        break missingId;
      }
      ItemGrammarPracticeLevelInfoBinding binding_stageLevel1 = ItemGrammarPracticeLevelInfoBinding.bind(stageLevel1);

      id = R.id.stage_level_2;
      View stageLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (stageLevel2 == null) {
        break missingId;
      }
      ItemGrammarPracticeLevelInfoBinding binding_stageLevel2 = ItemGrammarPracticeLevelInfoBinding.bind(stageLevel2);

      id = R.id.stage_level_3;
      View stageLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (stageLevel3 == null) {
        break missingId;
      }
      ItemGrammarPracticeLevelInfoBinding binding_stageLevel3 = ItemGrammarPracticeLevelInfoBinding.bind(stageLevel3);

      // From here on, each lookup is a plain View with no nested binding. Only presence is
      // checked.
      id = R.id.view_timeline_dot_inner_1;
      View viewTimelineDotInner1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineDotInner1 == null) {
        break missingId;
      }

      id = R.id.view_timeline_dot_inner_2;
      View viewTimelineDotInner2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineDotInner2 == null) {
        break missingId;
      }

      id = R.id.view_timeline_dot_inner_3;
      View viewTimelineDotInner3 = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineDotInner3 == null) {
        break missingId;
      }

      id = R.id.view_timeline_dot_outer_1;
      View viewTimelineDotOuter1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineDotOuter1 == null) {
        break missingId;
      }

      id = R.id.view_timeline_dot_outer_2;
      View viewTimelineDotOuter2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineDotOuter2 == null) {
        break missingId;
      }

      id = R.id.view_timeline_dot_outer_3;
      View viewTimelineDotOuter3 = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineDotOuter3 == null) {
        break missingId;
      }

      // Only two line views exist: one with the 1_2 suffix and one with the 2_3 suffix.
      id = R.id.view_timeline_line_1_2;
      View viewTimelineLine12 = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineLine12 == null) {
        break missingId;
      }

      id = R.id.view_timeline_line_2_3;
      View viewTimelineLine23 = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineLine23 == null) {
        break missingId;
      }

      // The arguments follow constructor order. The eight trailing arguments are all View, so
      // swapping two of them would compile but bind the wrong fields. The same holds for the three
      // card and three level bindings.
      return new IncludeGrammarTabPracticeBinding((NestedScrollView) rootView, practiceRoot,
          binding_stageCard1, binding_stageCard2, binding_stageCard3, binding_stageLevel1,
          binding_stageLevel2, binding_stageLevel3, viewTimelineDotInner1, viewTimelineDotInner2,
          viewTimelineDotInner3, viewTimelineDotOuter1, viewTimelineDotOuter2, viewTimelineDotOuter3,
          viewTimelineLine12, viewTimelineLine23);
    }
    // Turns the failing id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
