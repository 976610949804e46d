/*
 * Binds the views of the activity_login_new layout to typed final fields, so callers reach each
 * one without their own findViewById calls and casts. Control enters through either inflate
 * overload, which builds the view tree and hands its root to bind; bind can also be called
 * directly on a tree inflated elsewhere. bind looks up thirty-two children by id in a fixed order.
 * It either returns a binding with every field filled or throws on the first id it cannot find, so
 * a returned binding never holds a null field. The root itself must be a LinearLayout, because
 * bind casts it when building the result.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.CircleImageView;

public final class ActivityLoginNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers cannot swap the root while the child
   * fields still point into the original tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLConstraintLayout clRightInfo;

  @NonNull
  public final CircleImageView cvItem1;

  @NonNull
  public final CircleImageView cvItem2;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final CircleImageView imgHeadSelect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelectGrade;

  @NonNull
  public final LinearLayout llEducationalSystem;

  /**
   * Found by id under rootView like every other child, so it is a separate object from the
   * LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSemester;

  @NonNull
  public final LinearLayout llStudentInfo;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final View photoSelected;

  @NonNull
  public final RadioGroup radioHeadGroup;

  @NonNull
  public final RadioButton radioItem1;

  @NonNull
  public final RadioButton radioItem2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BLRelativeLayout rlSelectAddress;

  @NonNull
  public final BLRelativeLayout rlSelectGrade;

  @NonNull
  public final RelativeLayout rlTakePhoto;

  @NonNull
  public final TextView tv54;

  @NonNull
  public final TextView tv63;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCompulsory;

  @NonNull
  public final TextView tvElective;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvModifyCount;

  @NonNull
  public final BLTextView tvSetting;

  @NonNull
  public final TextView tvTerm1;

  @NonNull
  public final TextView tvTerm2;

  @NonNull
  public final TextView tvTerm3;

  @NonNull
  public final TextView tvToHome;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private ActivityLoginNewBinding(@NonNull LinearLayout rootView,
      @NonNull BLConstraintLayout clRightInfo, @NonNull CircleImageView cvItem1,
      @NonNull CircleImageView cvItem2, @NonNull EditText etNickName,
      @NonNull CircleImageView imgHeadSelect, @NonNull ImageView ivBack,
      @NonNull ImageView ivSelectGrade, @NonNull LinearLayout llEducationalSystem,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSemester,
      @NonNull LinearLayout llStudentInfo, @NonNull LinearLayout llVersion,
      @NonNull View photoSelected, @NonNull RadioGroup radioHeadGroup,
      @NonNull RadioButton radioItem1, @NonNull RadioButton radioItem2,
      @NonNull RecyclerView recyclerView, @NonNull BLRelativeLayout rlSelectAddress,
      @NonNull BLRelativeLayout rlSelectGrade, @NonNull RelativeLayout rlTakePhoto,
      @NonNull TextView tv54, @NonNull TextView tv63, @NonNull TextView tvAddress,
      @NonNull TextView tvCompulsory, @NonNull TextView tvElective, @NonNull TextView tvGrade,
      @NonNull TextView tvModifyCount, @NonNull BLTextView tvSetting, @NonNull TextView tvTerm1,
      @NonNull TextView tvTerm2, @NonNull TextView tvTerm3, @NonNull TextView tvToHome) {
    this.rootView = rootView;
    this.clRightInfo = clRightInfo;
    this.cvItem1 = cvItem1;
    this.cvItem2 = cvItem2;
    this.etNickName = etNickName;
    this.imgHeadSelect = imgHeadSelect;
    this.ivBack = ivBack;
    this.ivSelectGrade = ivSelectGrade;
    this.llEducationalSystem = llEducationalSystem;
    this.llRoot = llRoot;
    this.llSemester = llSemester;
    this.llStudentInfo = llStudentInfo;
    this.llVersion = llVersion;
    this.photoSelected = photoSelected;
    this.radioHeadGroup = radioHeadGroup;
    this.radioItem1 = radioItem1;
    this.radioItem2 = radioItem2;
    this.recyclerView = recyclerView;
    this.rlSelectAddress = rlSelectAddress;
    this.rlSelectGrade = rlSelectGrade;
    this.rlTakePhoto = rlTakePhoto;
    this.tv54 = tv54;
    this.tv63 = tv63;
    this.tvAddress = tvAddress;
    this.tvCompulsory = tvCompulsory;
    this.tvElective = tvElective;
    this.tvGrade = tvGrade;
    this.tvModifyCount = tvModifyCount;
    this.tvSetting = tvSetting;
    this.tvTerm1 = tvTerm1;
    this.tvTerm2 = tvTerm2;
    this.tvTerm3 = tvTerm3;
    this.tvToHome = tvToHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the tree is built without a parent's layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root with the parent's layout params
    // without attaching it yet; attaching is left to the next step so that both paths end in the
    // same bind call.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    // Only when the caller asks for it is the detached root added as the last child of parent,
    // after which bind runs on the already attached tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id that was
    // just tried, so the code after the block can report which view was absent. Only the first
    // missing view is reported, because the block is left at that point.
    missingId: {
      // Lookups run in this fixed order, and each one assigns id before searching, so id always
      // names the lookup that failed. For example, if tv_grade (the 26th lookup) is absent, the
      // first 25 succeed, the 26th returns null, and id still equals R.id.tv_grade when the block
      // is left.
      id = R.id.cl_right_info;
      BLConstraintLayout clRightInfo = ViewBindings.findChildViewById(rootView, id);
      if (clRightInfo == null) {
        break missingId;
      }

      id = R.id.cv_item1;
      CircleImageView cvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (cvItem1 == null) {
        break missingId;
      }

      id = R.id.cv_item2;
      CircleImageView cvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (cvItem2 == null) {
        break missingId;
      }

      id = R.id.et_nickName;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.img_head_select;
      CircleImageView imgHeadSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadSelect == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_select_grade;
      ImageView ivSelectGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectGrade == null) {
        break missingId;
      }

      id = R.id.ll_educational_system;
      LinearLayout llEducationalSystem = ViewBindings.findChildViewById(rootView, id);
      if (llEducationalSystem == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_semester;
      LinearLayout llSemester = ViewBindings.findChildViewById(rootView, id);
      if (llSemester == null) {
        break missingId;
      }

      id = R.id.ll_student_info;
      LinearLayout llStudentInfo = ViewBindings.findChildViewById(rootView, id);
      if (llStudentInfo == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.photo_selected;
      View photoSelected = ViewBindings.findChildViewById(rootView, id);
      if (photoSelected == null) {
        break missingId;
      }

      id = R.id.radio_head_group;
      RadioGroup radioHeadGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioHeadGroup == null) {
        break missingId;
      }

      id = R.id.radio_item1;
      RadioButton radioItem1 = ViewBindings.findChildViewById(rootView, id);
      if (radioItem1 == null) {
        break missingId;
      }

      id = R.id.radio_item2;
      RadioButton radioItem2 = ViewBindings.findChildViewById(rootView, id);
      if (radioItem2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_select_address;
      BLRelativeLayout rlSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAddress == null) {
        break missingId;
      }

      id = R.id.rl_select_grade;
      BLRelativeLayout rlSelectGrade = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectGrade == null) {
        break missingId;
      }

      id = R.id.rl_take_photo;
      RelativeLayout rlTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_54;
      TextView tv54 = ViewBindings.findChildViewById(rootView, id);
      if (tv54 == null) {
        break missingId;
      }

      id = R.id.tv_63;
      TextView tv63 = ViewBindings.findChildViewById(rootView, id);
      if (tv63 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_compulsory;
      TextView tvCompulsory = ViewBindings.findChildViewById(rootView, id);
      if (tvCompulsory == null) {
        break missingId;
      }

      id = R.id.tv_elective;
      TextView tvElective = ViewBindings.findChildViewById(rootView, id);
      if (tvElective == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvModifyCount;
      TextView tvModifyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyCount == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      BLTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_term1;
      TextView tvTerm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm1 == null) {
        break missingId;
      }

      id = R.id.tv_term2;
      TextView tvTerm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm2 == null) {
        break missingId;
      }

      id = R.id.tv_term3;
      TextView tvTerm3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm3 == null) {
        break missingId;
      }

      id = R.id.tv_to_home;
      TextView tvToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvToHome == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all thirty-two lookups have passed, so a
      // tree with a missing child fails with the NullPointerException below before a
      // non-LinearLayout root could cause a ClassCastException.
      return new ActivityLoginNewBinding((LinearLayout) rootView, clRightInfo, cvItem1, cvItem2,
          etNickName, imgHeadSelect, ivBack, ivSelectGrade, llEducationalSystem, llRoot, llSemester,
          llStudentInfo, llVersion, photoSelected, radioHeadGroup, radioItem1, radioItem2,
          recyclerView, rlSelectAddress, rlSelectGrade, rlTakePhoto, tv54, tv63, tvAddress,
          tvCompulsory, tvElective, tvGrade, tvModifyCount, tvSetting, tvTerm1, tvTerm2, tvTerm3,
          tvToHome);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so a missing
    // tv_grade produces a message ending in id/tv_grade rather than an opaque integer. A
    // NullPointerException is thrown because no view with that id was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
