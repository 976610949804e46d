/*
 * Dialog fragment that shows one of two images and closes its whole host activity when its button
 * is tapped. A factory packs a boolean into the fragment arguments, and onCreate picks a frameless
 * style. onCreateView then inflates the view binding, makes the window background transparent,
 * blocks cancel on outside touch and picks the image from that boolean.
 */
package com.galtetix.launcher.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.FragmentAdvancedDialogBinding;

import java.util.Objects;

public class AdvancedDialogFragment extends DialogFragment {

  private FragmentAdvancedDialogBinding binding;

  // 创建实例方法，传递参数
  public static AdvancedDialogFragment newInstance(boolean isFinalProblem) {
    AdvancedDialogFragment fragment = new AdvancedDialogFragment();
    Bundle args = new Bundle();
    args.putBoolean("isFinalProblem", isFinalProblem);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style has to be set before the dialog is built, which happens after onCreate and before
    // onCreateView.
    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentNoPaddingStyle);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentAdvancedDialogBinding.inflate(getLayoutInflater());
    // getDialog() is non-null only when the fragment is shown as a dialog; otherwise
    // requireNonNull throws here.
    Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(0)); // 设置对话框背景透明
    getDialog().setCanceledOnTouchOutside(false);
    // 通过 getArguments() 获取传递的参数
    Bundle args = getArguments();
    // With no arguments the image stays whatever the layout declares.
    if (args != null) {
      boolean isFinalProblem = args.getBoolean("isFinalProblem", true);
      // 根据传递的参数设置 UI
      if (isFinalProblem) {
        binding.ivDialog.setImageResource(R.drawable.img_no_final_problem);
      } else {
        binding.ivDialog.setImageResource(R.drawable.img_no_olympiad_problem);
      }
    }
    // Finishes the hosting activity rather than only dismissing the dialog.
    binding.btnISee.setOnClickListener(v -> {
      // 处理确定按钮点击事件
      requireActivity().finish(); // 关闭当前 Activity
    });
    return binding.getRoot();
  }
}
