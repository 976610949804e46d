/*
 * Connects the add-class screen layout to typed references for its two text inputs, back controls,
 * two warning rows and three labels. Both inflate overloads inflate the layout, then pass its root
 * to bind. bind looks up every required child by id in a fixed order. It either returns a binding
 * holding all of them or throws naming the first id it could not find.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ActivityAddClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSchoolName;

  @NonNull
  public final EditText edtStudentNumber;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llNoSchoolWarn;

  @NonNull
  public final LinearLayout llNoStudentWarn;

  @NonNull
  public final TextView tvAddClass;

  @NonNull
  public final TextView tvCodeNumber;

  @NonNull
  public final TextView tvStudentNumber;

  /**
   * Private; instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAddClassBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtSchoolName, @NonNull EditText edtStudentNumber,
      @NonNull ImageView imgBack, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llNoSchoolWarn, @NonNull LinearLayout llNoStudentWarn,
      @NonNull TextView tvAddClass, @NonNull TextView tvCodeNumber,
      @NonNull TextView tvStudentNumber) {
    this.rootView = rootView;
    this.edtSchoolName = edtSchoolName;
    this.edtStudentNumber = edtStudentNumber;
    this.imgBack = imgBack;
    this.llBack = llBack;
    this.llNoSchoolWarn = llNoSchoolWarn;
    this.llNoStudentWarn = llNoStudentWarn;
    this.tvAddClass = tvAddClass;
    this.tvCodeNumber = tvCodeNumber;
    this.tvStudentNumber = tvStudentNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so the layout root, not the parent, is returned.
    // The optional attach happens by hand afterwards. With attachToParent true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_add_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddClassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // ViewBindings.findChildViewById searches the root's children, not the root itself. The
    // labeled block lets any failed lookup jump straight to the error code with id still holding
    // the id that failed.
    missingId: {
      id = R.id.edt_school_name;
      EditText edtSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (edtSchoolName == null) {
        break missingId;
      }

      id = R.id.edt_student_number;
      EditText edtStudentNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtStudentNumber == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_no_school_warn;
      LinearLayout llNoSchoolWarn = ViewBindings.findChildViewById(rootView, id);
      if (llNoSchoolWarn == null) {
        break missingId;
      }

      id = R.id.ll_no_student_warn;
      LinearLayout llNoStudentWarn = ViewBindings.findChildViewById(rootView, id);
      if (llNoStudentWarn == null) {
        break missingId;
      }

      id = R.id.tv_add_class;
      TextView tvAddClass = ViewBindings.findChildViewById(rootView, id);
      if (tvAddClass == null) {
        break missingId;
      }

      id = R.id.tv_code_number;
      TextView tvCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeNumber == null) {
        break missingId;
      }

      id = R.id.tv_student_number;
      TextView tvStudentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even when every
      // child was found.
      return new ActivityAddClassBinding((LinearLayout) rootView, edtSchoolName, edtStudentNumber,
          imgBack, llBack, llNoSchoolWarn, llNoStudentWarn, tvAddClass, tvCodeNumber,
          tvStudentNumber);
    }
    // Example: if edt_school_name is found but edt_student_number is not, id still holds
    // R.id.edt_student_number. The message therefore names that resource, and no later lookups
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
