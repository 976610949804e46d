/*
 * Binds the view_custom_keyboard layout to typed, non-null fields, one per required view. inflate
 * builds the view tree, optionally adds it to a parent, and passes its root to bind. bind looks up
 * each child ID under that root in a fixed order and passes all the views to the private
 * constructor, so bind is the only way to get an instance. If any lookup returns null, bind stops
 * at that ID and throws a NullPointerException naming it, so no partly filled binding is ever
 * returned.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLButton;
import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

/**
 * Each field is final and holds the view found for the layout ID of the same name. The types
 * follow the layout, so tvDelete is a plain TextView and tvRecycler is a RecyclerView, while most
 * other tv fields are BLButton.
 */
public final class ViewCustomKeyboardBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout. A layout whose root has another type
   * therefore fails with ClassCastException, and only after every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final BLLinearLayout llDelete;

  @NonNull
  public final BLLinearLayout llRecycler;

  @NonNull
  public final BLButton tv1;

  @NonNull
  public final BLButton tv10;

  @NonNull
  public final BLButton tv11;

  @NonNull
  public final BLButton tv12;

  @NonNull
  public final BLButton tv2;

  @NonNull
  public final BLButton tv3;

  @NonNull
  public final BLButton tv4;

  @NonNull
  public final BLButton tv5;

  @NonNull
  public final BLButton tv6;

  @NonNull
  public final BLButton tv7;

  @NonNull
  public final BLButton tv8;

  @NonNull
  public final BLButton tv9;

  @NonNull
  public final BLButton tvChen;

  @NonNull
  public final BLButton tvChu;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final BLButton tvDeng;

  @NonNull
  public final BLButton tvJia;

  @NonNull
  public final BLButton tvJian;

  @NonNull
  public final BLButton tvKongGe;

  @NonNull
  public final RecyclerView tvRecycler;

  @NonNull
  public final BLButton tvSure;

  /**
   * The arguments are positional and most share the type BLButton, so a reordering here or at the
   * call in bind still compiles but wires the wrong views. The order tv1, tv10, tv11, tv12, tv2 is
   * sorted as text, not by number.
   */
  private ViewCustomKeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull BLLinearLayout llDelete, @NonNull BLLinearLayout llRecycler, @NonNull BLButton tv1,
      @NonNull BLButton tv10, @NonNull BLButton tv11, @NonNull BLButton tv12,
      @NonNull BLButton tv2, @NonNull BLButton tv3, @NonNull BLButton tv4, @NonNull BLButton tv5,
      @NonNull BLButton tv6, @NonNull BLButton tv7, @NonNull BLButton tv8, @NonNull BLButton tv9,
      @NonNull BLButton tvChen, @NonNull BLButton tvChu, @NonNull TextView tvDelete,
      @NonNull BLButton tvDeng, @NonNull BLButton tvJia, @NonNull BLButton tvJian,
      @NonNull BLButton tvKongGe, @NonNull RecyclerView tvRecycler, @NonNull BLButton tvSure) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.llDelete = llDelete;
    this.llRecycler = llRecycler;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvChen = tvChen;
    this.tvChu = tvChu;
    this.tvDelete = tvDelete;
    this.tvDeng = tvDeng;
    this.tvJia = tvJia;
    this.tvJian = tvJian;
    this.tvKongGe = tvKongGe;
    this.tvRecycler = tvRecycler;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent from which to build LayoutParams. The root's
   * layout_ attributes are therefore dropped until the view is added somewhere.
   */
  @NonNull
  public static ViewCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can build matching LayoutParams for the root.
   * Attaching happens by hand afterwards, so that the inflated root, not parent, reaches bind. If
   * attachToParent is true and parent is null, addView throws NullPointerException.
   */
  @NonNull
  public static ViewCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, because each ID is searched for under it.
   * findChildViewById's return type is taken from the variable it is assigned to, so a view with
   * the right ID but another class fails with ClassCastException at that assignment, not with the
   * missing-view error.
   */
  @NonNull
  public static ViewCustomKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is set before
    // each lookup, so after a break it holds the ID that was not found. The lookups run in this
    // fixed order, so if tv3 and tvSure are both absent, the message names tv3.
    missingId: {
      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.llDelete;
      BLLinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llRecycler;
      BLLinearLayout llRecycler = ViewBindings.findChildViewById(rootView, id);
      if (llRecycler == null) {
        break missingId;
      }

      id = R.id.tv1;
      BLButton tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv10;
      BLButton tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv11;
      BLButton tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv12;
      BLButton tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv2;
      BLButton tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      BLButton tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      BLButton tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      BLButton tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      BLButton tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      BLButton tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      BLButton tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      BLButton tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tvChen;
      BLButton tvChen = ViewBindings.findChildViewById(rootView, id);
      if (tvChen == null) {
        break missingId;
      }

      id = R.id.tvChu;
      BLButton tvChu = ViewBindings.findChildViewById(rootView, id);
      if (tvChu == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDeng;
      BLButton tvDeng = ViewBindings.findChildViewById(rootView, id);
      if (tvDeng == null) {
        break missingId;
      }

      id = R.id.tvJia;
      BLButton tvJia = ViewBindings.findChildViewById(rootView, id);
      if (tvJia == null) {
        break missingId;
      }

      id = R.id.tvJian;
      BLButton tvJian = ViewBindings.findChildViewById(rootView, id);
      if (tvJian == null) {
        break missingId;
      }

      id = R.id.tvKongGe;
      BLButton tvKongGe = ViewBindings.findChildViewById(rootView, id);
      if (tvKongGe == null) {
        break missingId;
      }

      id = R.id.tvRecycler;
      RecyclerView tvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tvRecycler == null) {
        break missingId;
      }

      id = R.id.tvSure;
      BLButton tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // This line is reached only when every lookup above returned a view, so the constructor
      // never receives null.
      return new ViewCustomKeyboardBinding((ConstraintLayout) rootView, ll1, ll2, ll3, ll4,
          llDelete, llRecycler, tv1, tv10, tv11, tv12, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9,
          tvChen, tvChu, tvDelete, tvDeng, tvJia, tvJian, tvKongGe, tvRecycler, tvSure);
    }
    // getResourceName yields "package:type/entry", e.g. "com.galtetix.launcher:id/tvSure" when
    // only tvSure is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // id always comes from an R.id constant here, so getResourceName finds a name for it. The
    // failure surfaces as a NullPointerException, so callers catching only IllegalStateException
    // will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
