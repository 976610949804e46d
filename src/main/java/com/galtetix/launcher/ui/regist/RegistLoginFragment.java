/*
 * Implements a two-page phone registration screen: page one takes a phone number, an SMS code and
 * agreement consent, and page two takes a password and its confirmation. Requesting a code posts
 * to the send-code endpoint. On a 200 reply it starts a once-per-second countdown that disables
 * the request button. Submitting posts the phone, code and password to the register endpoint. Both
 * request callbacks report back by posting numbered messages through globalHandler, and
 * handleMessage turns those into toasts, field resets, page switches and countdown resets. The
 * countdown executor, secondCount and binding are shared between the timer thread, runOnUiThread
 * blocks and those messages, and the runOnUiThread blocks test binding for null because
 * onDestroyView clears it.
 */
package com.galtetix.launcher.ui.regist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.HtmlShow;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.FragmentSmsRegistBinding;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.regist.bean.RegistRequestBean;
import com.galtetix.launcher.util.ButtonUtils;
import com.galtetix.launcher.util.LiveDataBus;
import com.galtetix.launcher.util.MyGlobalHandler;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own MyGlobalHandler.MessageHandler, so handleMessage receives the what codes 1, 2, 5
 * and 6 posted by the two request methods.
 */
public class RegistLoginFragment extends BaseFragment implements MyGlobalHandler.MessageHandler {

    private FragmentSmsRegistBinding binding;
    /**
     * Set in onAttach, which runs before onCreateView, so initView can already use it; the
     * countdown code also casts it to RegisterActivity.
     */
    private Context mContext;
    /**
     * Seconds left in the countdown, decremented on the timer thread before each display: starting
     * from 60 the first tick shows 59s, and the tick that reaches 0 shows 0s and stops the timer.
     */
    private int secondCount = 60;
    /**
     * Non-null while a countdown is running; startCountDownPool uses it as the running flag, and
     * closePool and onDestroy null it after shutdownNow.
     */
    private ScheduledThreadPoolExecutor countDownExecutorService;
    private MyGlobalHandler globalHandler;
    private String smsCode;
    private Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSmsRegistBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        initView();
        return root;
    }

    private void initView() {
        // Prefills the phone field with the number kept by XySpUtils, which handleMessage
        // overwrites after a successful registration.
        binding.inputCode.setText(XySpUtils.getPhone());
        globalHandler = new MyGlobalHandler(mContext, this);
        binding.buttonRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtils.isFastDoubleClick flags are dropped; otherwise the phone
                // is checked for emptiness and then format before any request is made.
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (StringHelper.IsEmpty(binding.inputCode.getText().toString())) {
                        Toast.makeText(mContext, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringHelper.IsPhoneNumber(binding.inputCode.getText().toString())) {
                        Toast.makeText(mContext, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The countdown only starts once the server answers with code 200, so the
                    // button stays clickable until that reply arrives.
                    doSMS(binding.inputCode.getText().toString());
                }
            }
        });
        binding.clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });

        // Switches from page one to page two only after the phone, the code and the agreement
        // checkbox pass, in that order; nothing is sent here, so the code is first checked by the
        // server in the register call.
        binding.btnComit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (StringHelper.IsEmpty(binding.inputCode.getText().toString())) {
                        Toast.makeText(mContext, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringHelper.IsPhoneNumber(binding.inputCode.getText().toString())) {
                        Toast.makeText(mContext, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringHelper.IsEmpty(binding.edtPhonePwd.getText().toString())) {
                        Toast.makeText(mContext, "验证码不能为空!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!binding.checkPwd.isChecked()) {
                        Toast.makeText(mContext, "请先阅读和勾选同意《小优同学平台用户服务协议》及《隐私政策》!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    binding.clOne.setVisibility(View.GONE);
                    binding.clTwo.setVisibility(View.VISIBLE);

                }
            }
        });

        // Toggles plain or masked display of the new password; the selection is put back at the
        // text length so the caret stays at the end after the transformation changes.
        binding.cbShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.edtPhoneNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.edtPhoneNewPwd.setSelection(binding.edtPhoneNewPwd.length());
            } else {
                binding.edtPhoneNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.edtPhoneNewPwd.setSelection(binding.edtPhoneNewPwd.length());
            }
        });

        // Same toggle for the confirmation field.
        binding.cbShow1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.edtPhoneConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.edtPhoneConfirmPwd.setSelection(binding.edtPhoneConfirmPwd.length());
            } else {
                binding.edtPhoneConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.edtPhoneConfirmPwd.setSelection(binding.edtPhoneConfirmPwd.length());
            }
        });

        // Span for the first bracketed title: drawn without underline in color_007FE9, and a tap
        // opens HtmlShow with the user protocol address and title passed as the url and title
        // extras.
        class NoUnderlineClickableSpan extends ClickableSpan {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(mContext.getColor(R.color.color_007FE9));
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mContext, HtmlShow.class);
                intent.putExtra("url", UrlUtil.USER_PROTOCOL);
                intent.putExtra("title", getString(R.string.user_protocol));
                mContext.startActivity(intent);
            }
        }

        // Same styling as the first span, but it opens the privacy protocol page.
        class NoUnderlineClickableSpan1 extends  ClickableSpan{

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(mContext.getColor(R.color.color_007FE9));
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mContext, HtmlShow.class);
                intent.putExtra("url", UrlUtil.PRIVACY_PROTOCOL);
                intent.putExtra("title", getString(R.string.privacy_protocol));
                mContext.startActivity(intent);
            }
        }

        class NoUnderlineClickableSpan2 extends ClickableSpan{

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(mContext.getColor(R.color.white));
            }

            @Override
            public void onClick(@NonNull View widget) {
                binding.checkPwd.setChecked(!binding.checkPwd.isChecked());
            }
        }

        SpannableString string = new SpannableString("请先阅读和勾选同意《小优同学平台用户服务协议》及《隐私政策》");
        // Offsets are character indices in the 30-character text. 9 to 23 covers the first
        // bracketed title with both brackets (indices 9 through 22), and 24 to 30 covers the
        // second (24 through 29). Changing the text means recomputing both ranges.
        string.setSpan(new NoUnderlineClickableSpan(), 9, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new NoUnderlineClickableSpan1(), 24, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvAttention.setText(string);
        // LinkMovementMethod makes the TextView pass taps to its ClickableSpans; without it
        // neither title reacts.
        binding.tvAttention.setMovementMethod(LinkMovementMethod.getInstance());

        // Returns to page one and keeps the entered phone, code and passwords.
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.clTwo.setVisibility(View.GONE);
                binding.clOne.setVisibility(View.VISIBLE);
            }
        });

        binding.btnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires both password fields to be non-empty, the new password to be at least 6
                // characters (exactly 6 passes, because only fewer is rejected) and both entries
                // to match. Only then does it show the loading dialog, which handleMessage
                // dismisses for what 1 and 2.
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (StringHelper.IsEmpty(binding.edtPhoneNewPwd.getText().toString())) {
                        Toast.makeText(mContext, "密码不能为空!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringHelper.IsEmpty(binding.edtPhoneConfirmPwd.getText().toString())) {
                        Toast.makeText(mContext, "密码不能为空!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (binding.edtPhoneNewPwd.getText().toString().length() < 6) {
                        Toast.makeText(mContext, "请输入6位以上密码,可以任意字符组合!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!binding.edtPhoneNewPwd.getText().toString().equals(binding.edtPhoneConfirmPwd.getText().toString())) {
                        Toast.makeText(mContext, "两次输入的密码不一致!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Loading("", 0, true, false, mContext);
                    doRegist();
                }
            }
        });
    }

    /**
     * Builds the request from the current field values, with password and newPassword both taken
     * from the new-password field. The reply body reaches handleMessage as what 1, and a null
     * response or an error as what 2, each after 50 ms.
     */
    private void doRegist() {
        RegistRequestBean bean = new RegistRequestBean();
        bean.setPhone(binding.inputCode.getText().toString());
        bean.setPassword(binding.edtPhoneNewPwd.getText().toString());
        bean.setCode(binding.edtPhonePwd.getText().toString());
        bean.setNewPassword(binding.edtPhoneNewPwd.getText().toString());
        bean.setConfirmPassword(binding.edtPhoneConfirmPwd.getText().toString());
        OkGoUtils.postRegistJson("/loginSDK/register", gson.toJson(bean), null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    globalHandler.sendMsgDelay(1, response.body().toString(), 50);
                } else {
                    globalHandler.sendMsgDelay(2, "", 50);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Case 2 never reads this obj value of 1; it always shows the same retry toast.
                globalHandler.sendMsgDelay(2, 1, 50);
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void doSMS(String phone) {
        RegistRequestBean bean = new RegistRequestBean();
        bean.setPhone(phone);
        bean.setSendType(1);
        // sendType 1 is sent with the phone only; the JSON comes from Gson serialising the bean.
        OkGoUtils.postRegistJson("/loginSDK/sendCode", gson.toJson(bean), null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty body skips parsing and posts no message, and so does a JSONException,
                // so the user then sees no toast. Code 200 starts the countdown and posts what 5.
                // Any other code posts the server msg as what 6.
                if (!TextUtils.isEmpty(response.body())) {
                    try {
                        JSONObject result = new JSONObject(response.body());
                        int code = result.optInt("code");
                        String msg = result.optString("msg");
                        if (200 == code) {
                            startCountDownPool();
                            globalHandler.sendMsgDelay(5, 1, 50);
                        } else {
                            globalHandler.sendMsgDelay(6, msg, 50);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.e("app_regist", response.body().toString());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // a null body falls back to the default failure toast
                globalHandler.sendMsgDelay(6, response.body(), 50);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void refresh() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the runOnUiThread blocks of the countdown find binding null and return
        // without touching views.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running countdown thread before globalHandler is torn down, so no further
        // ticks reach this fragment.
        if (countDownExecutorService != null) {
            countDownExecutorService.shutdownNow();
            countDownExecutorService = null;
        }
        globalHandler.onDestroy();
    }

    /**
     * 倒计时60s
     */
    private void startCountDownPool() {
        // A running countdown is left alone, so repeated successful code requests never start a
        // second timer.
        if (countDownExecutorService != null) {
            return;
        }
        // A single worker thread ticks every second with no initial delay. On each tick the button
        // is disabled, restyled and labelled with the remaining seconds on the UI thread, which
        // needs the host activity to be a RegisterActivity.
        countDownExecutorService = new ScheduledThreadPoolExecutor(1);
        countDownExecutorService.scheduleAtFixedRate(() -> {
            secondCount--;
            ((RegisterActivity) mContext).runOnUiThread(() -> {
                if (binding == null) {
                    return;
                }
                binding.buttonRedeem.setClickable(false);
                binding.buttonRedeem.setTextColor(getResources().getColor(R.color.white, null));
                binding.buttonRedeem.setBackground(getResources().getDrawable(R.drawable.vector_code_sended_btn_bg, null));
                binding.buttonRedeem.setText(secondCount + "s");
            });
            // When the count reaches 0, the timer is shut down from inside its own tick, and
            // closePool restores the button on the UI thread.
            if (secondCount <= 0) {
                closePool();
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * handleMessage also calls this after every registration outcome, which re-enables the code
     * button even mid-countdown. When no timer is running it does nothing, so secondCount is not
     * reset in that case.
     */
    private void closePool() {
        if (countDownExecutorService != null) {
            countDownExecutorService.shutdownNow();
            countDownExecutorService = null;
            ((RegisterActivity) mContext).runOnUiThread(() -> {
                // the next countdown decrements once before it is shown
                secondCount = 61;
                if (binding == null) {
                    return;
                }
                binding.buttonRedeem.setClickable(true);
                binding.buttonRedeem.setText("获取验证码");
                binding.buttonRedeem.setTextColor(getResources().getColor(R.color.color_007FE9, null));
                binding.buttonRedeem.setBackground(getResources().getDrawable(R.drawable.button_background, null));
            });
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Dispatches on msg.what: 1 carries the register reply body, 2 a register failure, 5 a
        // successfully sent code, and 6 a send-code failure text.
        switch (msg.what) {
            case 1:
                LoadingDismiss();
                String msgStr;
                if (msg.obj != null) {
                    try {
                        // getString and getInt throw when msg or code is missing; that
                        // JSONException is only printed, and the loading dialog has already been
                        // dismissed above.
                        JSONObject json = new JSONObject(String.valueOf(msg.obj));
                        msgStr = json.getString("msg");
                        int code = json.getInt("code");
                        // On success the phone is saved for later prefill, all four fields and the
                        // agreement box are cleared, page one is shown again, and the login key on
                        // LiveDataBus is set so its observers are notified.
                        if (code == 200) {
                            XySpUtils.setPhone(binding.inputCode.getText().toString());
                            ShowToast("注册成功");
                            binding.inputCode.setText("");
                            binding.edtPhonePwd.setText("");
                            binding.edtPhoneNewPwd.setText("");
                            binding.edtPhoneConfirmPwd.setText("");
                            binding.clTwo.setVisibility(View.GONE);
                            binding.clOne.setVisibility(View.VISIBLE);
                            binding.checkPwd.setChecked(false);
                            LiveDataBus.get().with("login").setValue("login");
                            closePool();
                        } else {
                            if (msgStr == null) {
                                msgStr = "注册失败";
                            }
                            ShowToast(msgStr);
                            binding.edtPhonePwd.setText("");
                            closePool();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                LoadingDismiss();
                ShowToast("注册失败请重试!!");
                closePool();
                break;
            case 5:
                ShowToast("已发送");
                break;
            case 6:
                // A null obj, such as from an error with no body, falls back to the generic
                // send-code failure text.
                if (msg.obj != null) {
                    ShowToast(String.valueOf(msg.obj));
                } else {
                    ShowToast("获取验证码失败");
                }
                break;
        }
    }
}
