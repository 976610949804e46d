/*
 * Dialog that offers a new user a free trial membership and claims it on request. newInstance puts
 * the activity id and a duration text into the arguments, and onCreate reads them back. The claim
 * button posts an order. Network callbacks report back only through globalHandler message codes,
 * so every UI change runs in handleMessage. Code 1 swaps to the success panel and code 3 then
 * shows the expiry date and starts a three-second auto-close. Code 2 shows a failure toast and
 * also starts the auto-close, while code 4 shows the same toast and leaves the dialog open. A
 * separate loading dialog covers the requests; handleMessage and onDestroy dismiss it.
 */
package com.galtetix.launcher.ui.vip;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.UserInfoSdkBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.ui.vip.bean.RequestGetVIPBean;
import com.galtetix.launcher.util.ButtonUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.MyGlobalHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体验会员 弹框
 */
public class DialoggetVipFragment extends DialogFragment implements MyGlobalHandler.MessageHandler {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * The second argument is a duration text inserted into the offer sentence. If no arguments
     * were set, it stays null and the sentence prints "null".
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Activity id sent with the order. An empty value or the literal text "null" makes doGetVip
     * fail at once without a request.
     */
    private String id;
    private String mParam2;


    private Context mContext;
    private CountDownTimer countDownTimer;

    private LinearLayout ll_context1;
    private ConstraintLayout ll_context2;
    private TextView tv_date;
    private TextView tv_diss;

    private MyGlobalHandler globalHandler;


    /**
     * Set only when the user-info call returns code 200. Otherwise it keeps its earlier value,
     * null on first use, which message 3 prints as is.
     */
    private String expirationTime;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment DialoggetVipFragment.
     */
    public static DialoggetVipFragment newInstance(String param1, String param2) {
        // Arguments go through a Bundle, so the values come back in onCreate when the fragment is
        // recreated.
        DialoggetVipFragment fragment = new DialoggetVipFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the handler, toasts and the loading dialog, all of which need a context outside
        // the view tree.
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The transparent window background lets the layout's own shape show, and the dialog is
        // centred on screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            // 设置背景为透明色
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);

        }
        // Created again with each view. Messages sent through it reach handleMessage on this
        // fragment, which implements the handler's MessageHandler interface.
        globalHandler = new MyGlobalHandler(mContext, this);
        View inflate = inflater.inflate(R.layout.dialog_get_vip, container, false);
        ll_context1 = inflate.findViewById(R.id.ll_context1);
        ll_context2 = inflate.findViewById(R.id.ll_context2);
        tv_date = inflate.findViewById(R.id.tv_date);
        tv_diss = inflate.findViewById(R.id.tv_diss);
        TextView tv_get = inflate.findViewById(R.id.tv_get);
        TextView tv_context = inflate.findViewById(R.id.tv_context);
        tv_context.setText("尊敬的新用户，送您" + mParam2 + "免费体验会员\n点击领取即可畅享学习体验~");
        ImageView iv_vip_close = inflate.findViewById(R.id.iv_vip_close);

        tv_get.setOnClickListener(view -> {
            // Guards against fast repeat taps that would post duplicate orders.
            if (!ButtonUtils.isFastDoubleClick()) {
                doGetVip();
            }
        });

        iv_vip_close.setOnClickListener(view -> dismiss());


        return inflate;
    }

    /**
     * Loading dialog is created lazily and set back to null when dismissed, so the next call
     * builds a new one.
     */
    protected Dialog loading;

    /**
     * Builds a non-cancelable dialog if none exists. Otherwise it re-shows the existing one only
     * when it is hidden and the loading flag is true.
     */
    protected void Loading(String msg, int resImg, boolean loading, boolean full, Context mContext) {
        if (null == this.loading)
            Loading(msg, resImg, loading, false, full, mContext);
        else if (!this.loading.isShowing() && loading) {
            this.loading.show();
        }
    }

    /**
     * Builds a new dialog on every call. With full true it fills the window. Otherwise it is a
     * 180dp square with its own background, and the fixed loading icon replaces resImg; doGetVip
     * passes 0 and false, so that icon is used.
     */
    protected void Loading(String msg, int resImg, boolean loading, boolean cancelable, boolean full, Context mContext) {
        this.loading = new Dialog(mContext, R.style.LoadingDialog);
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_loading, null);
        ImageView mImg = inflate.findViewById(R.id.iv_img);
        TextView text = inflate.findViewById(R.id.tv_loadingtext);
        RelativeLayout rl_loading = inflate.findViewById(R.id.rl_loading);
        mImg.setImageResource(resImg);
        text.setText(msg);
        if (!full) {
            rl_loading.setBackgroundResource(R.drawable.dialog_bg1);
            mImg.setImageResource(R.drawable.icon_loading_load);
        }
        this.loading.setCancelable(cancelable);
        this.loading.setContentView(inflate);
        this.loading.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = this.loading.getWindow().getAttributes();
        if (full) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            inflate.setBackgroundResource(R.color.transparent);
            lp.width = DeviceHelper.Dip2Px(mContext, 180);
            lp.height = DeviceHelper.Dip2Px(mContext, 180);
        }
        this.loading.getWindow().setAttributes(lp);
        if (loading)
            this.loading.show();
    }

    /**
     * Nulls the reference after dismissing so the next Loading call builds a new dialog. Any
     * exception from dismiss is printed and swallowed.
     */
    public void LoadingDismiss() {
        try {
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
                loading = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doGetVip() {

        // The spinner is shown before the id check, so even the early failure path needs message 2
        // to dismiss it.
        Loading("", 0, true, false, mContext);
        if (TextUtils.isEmpty(id) || "null".equals(id)) {
            globalHandler.sendMsgDelay(2, 1, 50);
            return;
        }
        // Request fields come from Helper statics, together with fixed activity type and source
        // values.
        RequestGetVIPBean requestGetVIPBean = new RequestGetVIPBean();
        requestGetVIPBean.setFamilyId(Helper.familyId);
        requestGetVIPBean.setActivityId(id);
        requestGetVIPBean.setActivityType("newcomer");
        requestGetVIPBean.setUserId(Helper.ts_user_id);
        requestGetVIPBean.setUserPhone(Helper.Phone);
        requestGetVIPBean.setUserName(Helper.name);
        requestGetVIPBean.setUserSource("xiaoyeoopad");
        OkGoUtils.postJson("/api/purchase/order/save",
                GsonUtil.toJson(requestGetVIPBean),
                HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // An empty body, or JSON that fails to parse, only prints a stack trace.
                        // No message is sent, so the spinner stays up.
                        if (response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.optInt("code");
                                if (code == 200) {
                                    // Message 1 shows the success panel right away. Message 3
                                    // follows once getMessageInfo returns and fills in the expiry
                                    // date.
                                    globalHandler.sendMsgDelay(1, 1, 50);
                                    getMessageInfo();

                                } else {
                                    // A non-200 code sends message 4 with the server message as
                                    // its payload. handleMessage shows a fixed toast instead and
                                    // leaves the dialog open for another try.
                                    String msg = jsonObject.optString("msg");
                                    globalHandler.sendMsgDelay(4, msg, 50);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport error uses message 2, which toasts and then closes the
                        // dialog after the countdown.
                        globalHandler.sendMsgDelay(2, 1, 50);
                    }
                });
    }

    private void getMessageInfo() {
        Map<String, String> mapData = new HashMap<>();
        mapData.put("userId", Helper.ts_user_id);
        OkGoUtils.getRegist("/user/userInfoSdk", mapData,
                HeadUtils.ProductionHeaderByLogin(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                UserInfoSdkBean userInfoBean = GsonUtils.fromJson(result, UserInfoSdkBean.class);
                                // Both branches send message 3, so the countdown starts even when
                                // the code is not 200. Only a 200 response updates the global VIP
                                // flag and the expiry text.
                                if (userInfoBean.getCode() == 200) {
                                    Helper.ISVIP = userInfoBean.getData().isMember();
                                    // 在请求方法中将过期时间存储到一个变量中
                                    expirationTime = userInfoBean.getData().getExpirationTime();
                                    globalHandler.sendMsg(3, 1);
                                } else {
                                    globalHandler.sendMsg(3, 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A request error also sends message 3, which then shows whatever
                        // expirationTime already holds.
                        globalHandler.sendMsg(3, 1);
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onFinish from calling dismiss after the fragment is
        // destroyed.
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Runs for 3000 ms with ticks every 1000 ms. The shown seconds come from integer division, so
     * 2999 ms left displays 2 and 1999 ms displays 1.
     */
    private void startCountdown() {
        // 创建倒计时器，总时长3秒，间隔1秒更新一次
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) { // 每次更新UI时触发
                tv_diss.setText((millisUntilFinished / 1000) + "秒后自动消失");
            }

            @Override
            public void onFinish() { // 倒计时结束后触发

                // Closes the dialog whether the claim succeeded or failed, since messages 2 and 3
                // both start this countdown.
                dismiss();
            }
        }.start();
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 2:
                LoadingDismiss();
                Toast.makeText(mContext, "兑换失败!!", Toast.LENGTH_SHORT).show();
                startCountdown();

                break;
            // LoadingDismiss here clears the spinner, so the one in case 3 finds nothing to
            // dismiss.
            case 1:
                LoadingDismiss();
                ll_context1.setVisibility(View.GONE);
                ll_context2.setVisibility(View.VISIBLE);
                tv_date.setText("会员兑换成功");
                break;
            case 3:
                LoadingDismiss();
                tv_date.setText("会员兑换成功！有效期至" + expirationTime);
                startCountdown();

                break;
            // Unlike case 2, no countdown starts, so the dialog stays open and the claim button
            // can be tapped again.
            case 4:
                LoadingDismiss();
                Toast.makeText(mContext, "兑换失败!!", Toast.LENGTH_SHORT).show();

                break;
        }
    }
}
