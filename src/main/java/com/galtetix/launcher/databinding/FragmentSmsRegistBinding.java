/*
 * Binds the children of the fragment_sms_regist layout, whose root must be a RelativeLayout, to
 * typed final fields. inflate builds the view tree and passes its root to bind. bind finds each
 * child by resource ID, stops at the first one that is absent, and otherwise hands every reference
 * to the private constructor. One field, clRoot, is not looked up: it is the root itself. The root
 * is therefore reachable both through getRoot and through that field. Resource IDs use snake_case
 * while fields use camelCase, so R.id.edt_phone_pwd fills edtPhonePwd.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class FragmentSmsRegistBinding implements ViewBinding {
  /**
   * Returned by getRoot, and holds the same object as clRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnComit;

  @NonNull
  public final Button btnRegist;

  /**
   * Typed as TextView, so a view of any TextView subclass declared under button_redeem still
   * binds.
   */
  @NonNull
  public final TextView buttonRedeem;

  @NonNull
  public final CheckBox cbShow;

  @NonNull
  public final CheckBox cbShow1;

  @NonNull
  public final CheckBox checkPwd;

  /**
   * cl1, clOne and clTwo are ConstraintLayout containers found below the RelativeLayout root, so
   * their own children are reached through this binding's fields and not through them.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clOne;

  /**
   * Always the same instance as getRoot(), because bind takes it from rootView without a lookup.
   */
  @NonNull
  public final RelativeLayout clRoot;

  @NonNull
  public final ConstraintLayout clTwo;

  @NonNull
  public final EditText edtPhoneConfirmPwd;

  @NonNull
  public final EditText edtPhoneNewPwd;

  @NonNull
  public final EditText edtPhonePwd;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvResetPwd;

  /**
   * Receives rootView twice, once as the root and once as clRoot. Both arrive already checked by
   * bind.
   */
  private FragmentSmsRegistBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnComit, @NonNull Button btnRegist, @NonNull TextView buttonRedeem,
      @NonNull CheckBox cbShow, @NonNull CheckBox cbShow1, @NonNull CheckBox checkPwd,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clOne,
      @NonNull RelativeLayout clRoot, @NonNull ConstraintLayout clTwo,
      @NonNull EditText edtPhoneConfirmPwd, @NonNull EditText edtPhoneNewPwd,
      @NonNull EditText edtPhonePwd, @NonNull EditText inputCode, @NonNull TextView textView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView tvAttention, @NonNull TextView tvResetPwd) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnComit = btnComit;
    this.btnRegist = btnRegist;
    this.buttonRedeem = buttonRedeem;
    this.cbShow = cbShow;
    this.cbShow1 = cbShow1;
    this.checkPwd = checkPwd;
    this.cl1 = cl1;
    this.clOne = clOne;
    this.clRoot = clRoot;
    this.clTwo = clTwo;
    this.edtPhoneConfirmPwd = edtPhoneConfirmPwd;
    this.edtPhoneNewPwd = edtPhoneNewPwd;
    this.edtPhonePwd = edtPhonePwd;
    this.inputCode = inputCode;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvAttention = tvAttention;
    this.tvResetPwd = tvResetPwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsRegistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from the root's layout_ attributes are not applied
    // and the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is always false. Attaching,
    // when asked for, happens through addView below.
    View root = inflater.inflate(R.layout.fragment_sms_regist, parent, false);
    // attachToParent = true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsRegistBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    // Children are checked in field order, and the first null leaves the block with id naming that
    // child. For example, if cl_two is absent, the block is left after clRoot is set, with id =
    // R.id.cl_two.
    missingId: {
      id = R.id.btn_back;
      // The generic result is implicitly cast to Button, so a view of a non-Button class under
      // btn_back throws ClassCastException rather than the missing-view error.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_comit;
      Button btnComit = ViewBindings.findChildViewById(rootView, id);
      if (btnComit == null) {
        break missingId;
      }

      id = R.id.btn_regist;
      Button btnRegist = ViewBindings.findChildViewById(rootView, id);
      if (btnRegist == null) {
        break missingId;
      }

      id = R.id.button_redeem;
      TextView buttonRedeem = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedeem == null) {
        break missingId;
      }

      id = R.id.cb_show;
      CheckBox cbShow = ViewBindings.findChildViewById(rootView, id);
      if (cbShow == null) {
        break missingId;
      }

      id = R.id.cb_show1;
      CheckBox cbShow1 = ViewBindings.findChildViewById(rootView, id);
      if (cbShow1 == null) {
        break missingId;
      }

      id = R.id.check_pwd;
      CheckBox checkPwd = ViewBindings.findChildViewById(rootView, id);
      if (checkPwd == null) {
        break missingId;
      }

      id = R.id.cl_1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl_one;
      ConstraintLayout clOne = ViewBindings.findChildViewById(rootView, id);
      if (clOne == null) {
        break missingId;
      }

      // No lookup and no change to id, so this step cannot break out of the block. The cast runs
      // before cl_two and the later IDs, so a root that is not a RelativeLayout throws
      // ClassCastException before those children are checked.
      RelativeLayout clRoot = (RelativeLayout) rootView;

      id = R.id.cl_two;
      ConstraintLayout clTwo = ViewBindings.findChildViewById(rootView, id);
      if (clTwo == null) {
        break missingId;
      }

      id = R.id.edt_phone_confirm_pwd;
      EditText edtPhoneConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneConfirmPwd == null) {
        break missingId;
      }

      id = R.id.edt_phone_new_pwd;
      EditText edtPhoneNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNewPwd == null) {
        break missingId;
      }

      id = R.id.edt_phone_pwd;
      EditText edtPhonePwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPhonePwd == null) {
        break missingId;
      }

      id = R.id.input_code;
      EditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_reset_pwd;
      TextView tvResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPwd == null) {
        break missingId;
      }

      // This cast cannot fail, because the same object was already cast to RelativeLayout for
      // clRoot.
      return new FragmentSmsRegistBinding((RelativeLayout) rootView, btnBack, btnComit, btnRegist,
          buttonRedeem, cbShow, cbShow1, checkPwd, cl1, clOne, clRoot, clTwo, edtPhoneConfirmPwd,
          edtPhoneNewPwd, edtPhonePwd, inputCode, textView, textView1, textView2, textView3,
          tvAttention, tvResetPwd);
    }
    // Reached only by a break. getResourceName returns package:type/entry, so a missing
    // tv_reset_pwd produces a message ending in "id/tv_reset_pwd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
