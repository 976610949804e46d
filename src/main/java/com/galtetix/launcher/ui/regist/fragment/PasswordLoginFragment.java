/*
 * Drives a phone-and-password login screen. The view binding is inflated, the phone field is
 * prefilled from XySpUtils, and listeners are wired before the RegisterViewModel is obtained and
 * observed. A login tap validates the fields and calls loginByPw. The result arrives later as a
 * string on getLoginStatus, which is mapped to navigation or a toast, while the loading LiveData
 * shows or dismisses a progress dialog. The forgot-password link passes the current phone to
 * ResetPwActivity in a Bundle.
 */
package com.galtetix.launcher.ui.regist.fragment;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.LoginActivity;
import com.galtetix.launcher.MainActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.FragmentPasswordLoginBinding;
import com.galtetix.launcher.ui.regist.ResetPwActivity;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.RegisterViewModel;

public class PasswordLoginFragment extends BaseFragment {

    /**
     * Created in onCreateView and used by every listener and observer below, all of which assume
     * the view exists.
     */
    private FragmentPasswordLoginBinding mViewBinding;
    private RegisterViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mViewBinding = FragmentPasswordLoginBinding.inflate(inflater, container, false);
        ConstraintLayout root = mViewBinding.getRoot();
        // initView runs before mViewModel is assigned in observeViewModel; that order works only
        // because login reads mViewModel on a later click, never during setup.
        initView();
        observeViewModel();
        return root;
    }

    private void initView() {
        mViewBinding.etPhone.setText(XySpUtils.getPhone());
        // Switches between plain and masked password display, and each time puts the cursor back
        // at the end of the text after the transformation changes.
        mViewBinding.cbEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mViewBinding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示
                mViewBinding.etPassword.setSelection(mViewBinding.etPassword.length());
            } else {
                mViewBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏
                mViewBinding.etPassword.setSelection(mViewBinding.etPassword.length());
            }
        });

        mViewBinding.tvForgotPw.setOnClickListener(v -> {
            if (ClickUtils.isMultiClickClick(v.getContext())) {
                Bundle bundle = new Bundle();
                // Both branches store a string, so ResetPwActivity always receives a phone extra,
                // which is empty when the field has no text.
                if (mViewBinding.etPhone.getText() != null) {
                    bundle.putString("phone", mViewBinding.etPhone.getText().toString().trim());
                } else {
                    bundle.putString("phone", "");
                }
                SwitchView(ResetPwActivity.class, bundle, false);
            }
        });
        mViewBinding.ivLogin.setOnClickListener(v -> {
            if (ClickUtils.isMultiClickClick(getContext())) {
                login();
            }
        });
    }

    private void observeViewModel() {
        // ViewModelProvider(this) scopes the instance to this fragment, so it survives
        // configuration changes but is not shared with the other fragments.
        mViewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        // getViewLifecycleOwner stops delivery once the view is destroyed, so mViewBinding is
        // valid inside these callbacks.
        mViewModel.getLoginStatus().observe(getViewLifecycleOwner(), loginSuccess -> {
            if ("success".equals(loginSuccess)) {
                XySpUtils.localTrainDataClear();
                SwitchView(MainActivity.class);
            } else if (String.valueOf(100104).equals(loginSuccess)) {
                Bundle bundle = new Bundle();
                bundle.putString("phone", mViewBinding.etPhone.getText().toString().trim());
                SwitchView(LoginActivity.class, bundle);
            } else if ("已发送".equals(loginSuccess)) {
                ShowToast("已发送");
            } else {
                ShowToast(loginSuccess);
            }
        });

        mViewModel.loading.observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                Loading("正在登录...", R.drawable.icon_loading_load, true, false, mContext);
            } else {
                LoadingDismiss();
            }
        });
    }

    /**
     * Checks the phone, then the password, each trimmed, and stops at the first empty one with a
     * toast. For example, a password of only spaces trims to "" and is rejected.
     */
    private void login() {
        String phone = mViewBinding.etPhone.getText() != null ? mViewBinding.etPhone.getText().toString().trim() : "";
        if (StringHelper.IsEmpty(phone)) {
            Toast.makeText(getContext(), getString(R.string.phone_number_cannot_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        String password = mViewBinding.etPassword.getText() != null
                ? mViewBinding.etPassword.getText().toString().trim() : "";
        if (StringHelper.IsEmpty(password)) {
            Toast.makeText(getContext(), getString(R.string.password_cannot_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        // Nothing is returned here; the outcome comes back through getLoginStatus and loading,
        // which are observed above.
        mViewModel.loginByPw(phone, password);
    }

    /**
     * Left empty; this screen has nothing to reload on refresh.
     */
    @Override
    protected void refresh() {

    }
}
