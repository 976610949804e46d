/*
 * Shows a full-screen membership dialog that offers two routes: typing a redeem code, or scanning
 * a payment QR code. When the view is built, it fetches the goods list and shows the first item's
 * price and name. It then requests an order, draws the returned code URL as a QR bitmap, and polls
 * the order status every 1500 ms until the status is SUCCESS or some other non-pending value. The
 * redeem button posts the typed code instead. Both success routes end in getAllUser, which
 * refreshes the local user and expiry and switches to a success panel that closes itself after
 * five seconds. Async callbacks check isAdded and binding because binding is nulled in
 * onDestroyView.
 */
package com.galtetix.launcher.ui.vip;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.utils.DensityUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.HtmlShow;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.OrderByNativeBean;
import com.galtetix.launcher.bean.PaymentCodeBean;
import com.galtetix.launcher.bean.PurchaseGoodsListBean;
import com.galtetix.launcher.bean.UserBean;
import com.galtetix.launcher.databinding.DialogExchangeBinding;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.ai.AIChatActivity;
import com.galtetix.launcher.ui.ai.AILanguageActivity;
import com.galtetix.launcher.util.ButtonUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LoginUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;
import com.galtetix.service.listener.IListener;

import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * When the host is AIChatActivity or AILanguageActivity, the dialog ignores back presses and
 * outside taps, and the close button also finishes the host activity.
 */
public class DialogExchangeFragment extends DialogFragment {

    /**
     * Captured in onAttach and used for toasts, the loading dialog, string resources and density
     * conversion.
     */
    private Context mContext;
    private DialogExchangeBinding binding;
    /**
     * Created by startCountdown, which runs on each success screen; cancelled in onDestroy so
     * onFinish cannot call dismiss on a destroyed fragment.
     */
    private CountDownTimer countDownTimer;
    /**
     * Filled by getAllUser from the refreshed user; an empty string selects the success text
     * without a date.
     */
    private String expirationTime;

    /**
     * Id of the first goods item from the list request; getPaymentCode and inquireResult do
     * nothing while it is empty.
     */
    private String currentGoodsId;

    /**
     * Built lazily by Loading; LoadingDismiss sets it back to null after dismissing, so the next
     * Loading call builds a fresh dialog.
     */
    protected Dialog loading;

    /**
     * Set to 1 on the redeem click and to 2 when polling sees SUCCESS; only the two success
     * screens read it, to choose between redeem and purchase wording.
     */
    private int pay_type = 1;//1：兑换，2：购买


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置触摸监听器
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 计算触摸点是否在 ContentDialog 内部
                    if (isTouchOutsideDialog(event)) {
//					弹窗外点击了
                        Log.e("zjq_dialog", "zjq_dialog1");
                        return true;
                    }
                    Log.e("zjq_dialog", "zjq_dialog2");
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            // Host activities of these two types lock the dialog open, so leaving is only possible
            // through the close button.
            if (getActivity() != null && (getActivity() instanceof AIChatActivity || getActivity() instanceof AILanguageActivity)) {
                dialog.setCanceledOnTouchOutside(false); // 禁止点击外部取消
                dialog.setCancelable(false);             // 禁止返回取消
                dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                    // Returning true for KEYCODE_BACK consumes the key; every other key returns
                    // false and is handled normally.
                    return keyCode == KeyEvent.KEYCODE_BACK; // 拦截返回键
                });
            } else {
                // 其他页面允许点击外部关闭
                dialog.setCanceledOnTouchOutside(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // This runs after super.onStart, which shows the dialog. Copying the current
            // attributes first keeps every other window setting, and only size and gravity are
            // overridden so the window fills the screen.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(getDialog().getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = android.view.Gravity.CENTER;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // The dialog is null when the fragment is embedded as a plain view. requestWindowFeature
        // must run before the dialog receives its content, which happens after onCreateView
        // returns.
        if (null != dialog) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding = DialogExchangeBinding.inflate(inflater, container, false);

        // Helper.ISVIP picks the prompt and header image. For non-members, the tag passed when
        // showing the fragment can select the "tryNumber" message in red.
        if (Helper.ISVIP) {
            binding.tvContext.setText("请输入兑换码兑换会员");
            binding.ivHead.setImageResource(R.drawable.close_vip_ed);
        } else {
            if (getTag() != null && getTag().equals("tryNumber")) {
                binding.tvContext.setText(getString(R.string.text_try_number));
                binding.tvContext.setTextColor(getResources().getColor(R.color.color_ff2150));
            } else {
                binding.tvContext.setText("您还不是会员，请输入兑换码兑换会员");
            }
            binding.ivHead.setImageResource(R.drawable.head_vip);
        }

        // Tapping anywhere on the root layout dismisses the soft keyboard.
        binding.clRoot.setOnClickListener(v -> {
            hideKeyboard();
        });

        // 兑换按钮点击事件
        binding.buttonRedeem.setOnClickListener(v -> {
            // isFastDoubleClick filters repeated taps. pay_type is reset to 1 before the request
            // so that a later success screen uses redeem wording even after a payment attempt.
            if (!ButtonUtils.isFastDoubleClick()) {
                pay_type = 1;
                doExchangeVip();
                KeyboardUtils.hideSoftInput(binding.inputCode);
            }
        });

        // 关闭按钮点击事件
        binding.ivVipClose.setOnClickListener(v -> {
            // The dialog is dismissed first. For the locked hosts, the host is then finished too,
            // because it has no other way out of this screen.
            dismiss();
            try {
                if (getActivity() != null && (getActivity() instanceof AIChatActivity || getActivity() instanceof AILanguageActivity)) {
                    getActivity().finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The goods, payment-code and polling chain starts as soon as the view is built,
        // independently of the redeem flow.
        loadVipGoodsThenPaymentCode();

        setUserProtocolStyle();

        return binding.getRoot();
    }

    /**
     * 实现兑换会员的逻辑，比如调用接口发送请求
     */
    private void doExchangeVip() {
        // Called from a click, but the binding may already be gone if the view was torn down.
        if (binding == null) return;
        // 获取用户输入的兑换码
        if (StringHelper.IsEmpty(binding.inputCode.getText().toString())) {
            Toast.makeText(mContext, "兑换码不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shows a 180dp loading box (full is false). showExchangeSuccess, showExchangeError and
        // showVipSuccessWithExpiry each dismiss it.
        Loading("", 0, true, false, mContext);
        // 发起兑换请求的逻辑
        JsonObject jsonObject = new JsonObject();
        // The request body carries the learn id, the student's orgId and the raw text typed into
        // inputCode as vipNo.
        jsonObject.addProperty("learnId", XySpUtils.getLearnID());
        jsonObject.addProperty("orgId", XySpUtils.getStudentInfo().getOrgId());
        jsonObject.addProperty("vipNo", binding.inputCode.getText().toString());
        OkGoUtils.postJson(UrlUtil.ACTIVATION_VIP, GsonUtil.toJson(jsonObject), HeadUtils.ProductionHeaderByLogin(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = response.body();
                if (res != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        int code = jsonObject.getInt("code");
                        // On code 200, the success panel appears at once. getAllUser then
                        // refreshes the user and may redraw the panel with the expiry date.
                        if (code == 200) {
                            showExchangeSuccess();
                            getAllUser();
                        } else {
                            String msg = jsonObject.optString("msg");
                            showExchangeError(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A null error body becomes "", so showExchangeError skips the toast but still
                // hides the loading box.
                String res = response.body();
                showExchangeError(res == null ? "" : res);
            }
        });
    }

    /**
     * Reloads the user after a redeem or payment, stores it locally, posts a VIP refresh event and
     * chooses which success panel to show.
     */
    private void getAllUser() {
        LoginUtil.getAllUser(new IListener() {
            @Override
            public void onReceiveResult(MessageInfo result) {
                // The result may arrive after the fragment is removed or its view is destroyed; in
                // that case nothing is touched.
                if (!isAdded() || binding == null) {
                    return;
                }
                try {
                    // Result code 3 hands the raw result to checkLoginOut. Code 2 shows the expiry
                    // panel with whatever expirationTime currently holds, without parsing.
                    if (result.getCode() == 3) {
                        checkLoginOut(result.getResult());
                        return;
                    }
                    if (result.getCode() == 2) {
                        showVipSuccessWithExpiry();
                        return;
                    }
                    // The anonymous TypeToken subclass keeps the generic type
                    // MessageBean<List<UserBean>> so Gson can parse the nested list.
                    Type type = new TypeToken<MessageBean<List<UserBean>>>() {
                    }.getType();
                    MessageBean<List<UserBean>> userBeans = GsonUtils.fromJson(result.getResult(), type);
                    // Local data and expirationTime change only for a 200 response with a
                    // non-empty list; otherwise the earlier expirationTime value decides the
                    // panel.
                    if (userBeans != null && userBeans.getCode() == 200 && userBeans.getData() != null && !userBeans.getData().isEmpty()) {
                        UserBean userBean = LoginUtil.requireSingleUser(userBeans);
                        LoginUtil.applyUserBeanToLocal(userBean);
                        expirationTime = StringHelper.IsNullString(userBean.getExpirationTime()) ? "" : userBean.getExpirationTime();
                        EventBusUtils.getInstance().postRefreshVip();
                    }
                    // An empty or null-ish expiry gives the plain success text; any other value is
                    // appended after "有效期至".
                    if (StringHelper.IsNullString(expirationTime)) {
                        showExchangeSuccess();
                    } else {
                        showVipSuccessWithExpiry();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showVipSuccessWithExpiry();
                }
            }

            @Override
            public void disConnect() {

            }

            @Override
            public void onUnKnow() {

            }
        });
    }

    /**
     * Builds the purchase tip from the dialog_exchange_tips format. It styles three substrings,
     * each found by its first indexOf match: the literal "家长小程序" in blue, and price and name in
     * red, all bold. The onClick bodies are empty, so the ClickableSpans serve only for their draw
     * state. For example, if price is "￥99" and first appears at index 10, the red span covers 10
     * to 13.
     */
    private void setTipsStyle(String price, String name) {
        if (binding == null) return;
        String fullText = mContext.getString(R.string.dialog_exchange_tips, price, name);
        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // getContext() is read at draw time, so the colour is resolved each time the span
                // is drawn.
                ds.setColor(getContext().getColor(R.color.color_007FE9));
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }

            @Override
            public void onClick(@NonNull View view) {
            }
        }, fullText.indexOf("家长小程序"), fullText.indexOf("家长小程序") + "家长小程序".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each stage copies the previous builder with its spans and adds one more; spannable3
        // carries all three.
        SpannableStringBuilder spannable2 = new SpannableStringBuilder(spannable);
        spannable2.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getContext().getColor(R.color.color_ff2150));
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }

            @Override
            public void onClick(@NonNull View view) {
            }
        }, fullText.indexOf(price), fullText.indexOf(price) + price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannable3 = new SpannableStringBuilder(spannable2);
        spannable3.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getContext().getColor(R.color.color_ff2150));
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }

            @Override
            public void onClick(@NonNull View view) {
            }
        }, fullText.indexOf(name), fullText.indexOf(name) + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for ClickableSpans to react to touches in a TextView.
        binding.tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvTips.setText(spannable3);
    }

    private void setUserProtocolStyle() {
        if (binding == null) return;
        // Turns everything from index 7 to the end of the existing tvAgreeProtocol text into a
        // blue link. For a 13-character text, characters 7 to 12 become the link.
        SpannableStringBuilder spannable = new SpannableStringBuilder(binding.tvAgreeProtocol.getText());
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens HtmlShow with the user protocol URL and its title as extras.
                Intent intent = new Intent(getContext(), HtmlShow.class);
                intent.putExtra("url", UrlUtil.USER_PROTOCOL);
                intent.putExtra("title", getString(R.string.user_protocol));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getContext().getColor(R.color.color_007FE9));
                ds.setUnderlineText(false);
            }
        }, 7, binding.tvAgreeProtocol.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvAgreeProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreeProtocol.setText(spannable);
    }

    /**
     * Queries page 1, size 10, of active goods of type galtetix_vip with a one-year duration. It
     * uses only the first item and then chains into getPaymentCode.
     */
    private void loadVipGoodsThenPaymentCode() {
        try {
            JSONObject params = new JSONObject();
            params.put("businessType", "galtetix_vip");
            params.put("status", "1");
            params.put("current", 1);
            params.put("size", 10);
            params.put("duration", "1");
            params.put("durationType", "year");
            OkGoUtils.postJson(UrlUtil.PURCHASE_GOODS_LIST, params.toString(), HeadUtils.ProductionHeaderByLogin(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String content = response.body();
                    // checkLoginOut runs before the isAdded check, so the login-out handling can
                    // still run for a detached fragment.
                    if (checkLoginOut(content)) return;
                    if (!isAdded() || binding == null) return;
                    try {
                        PurchaseGoodsListBean bean = GsonUtils.fromJson(content, PurchaseGoodsListBean.class);
                        if (bean == null || bean.getCode() != 200 || bean.getData() == null) {
                            ToastUtils.showShort(bean.getMsg());
                            return;
                        }
                        // An empty list makes get(0) throw; the catch turns this into the generic
                        // server-exception toast and stops the chain.
                        PurchaseGoodsListBean.DataBean dataBean = bean.getData().get(0);
                        currentGoodsId = dataBean.getId();
                        // The ￥ prefix becomes part of the price string, so it falls inside the
                        // red span.
                        setTipsStyle("￥" + dataBean.getDiscountedPrice(), dataBean.getName());
                        getPaymentCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort(getString(R.string.server_side_exception));
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (!isAdded() || binding == null) return;
                    ToastUtils.showShort("商品加载失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an order for currentGoodsId and shows its code URL as a QR image. Polling starts
     * only after a 200 response with data; failures end the chain without retry.
     */
    private void getPaymentCode() {
        if (TextUtils.isEmpty(currentGoodsId)) return;
        try {
            JSONObject params = new JSONObject();
            params.put("userId", Helper.ts_user_id);
            params.put("goodsId", currentGoodsId);
            params.put("userSource", "xiaoyeoopad");
            String paramsJson = params.toString();
            OkGoUtils.postJson(UrlUtil.saveMemberOrderByNative, paramsJson, HeadUtils.ProductionHeaderByLogin(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String content = response.body();
                    if (checkLoginOut(content)) return;
                    if (!isAdded() || binding == null) return;
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            PaymentCodeBean bean = GsonUtils.fromJson(content, PaymentCodeBean.class);
                            if (bean == null || bean.getCode() != 200 || bean.getData() == null) {
                                return;
                            }

                            // 100dp converted to pixels is used for both sides, so the QR is
                            // requested square.
                            int size = DensityUtil.dip2px(mContext, 100);
                            Bitmap bitmap = convertToBitmap(bean.getData().getCodeUrl(), size, size);
                            // A null bitmap from an encoding failure leaves the image empty, but
                            // polling still starts.
                            if (bitmap != null) {
                                binding.ivPaymentScene.setImageBitmap(bitmap);
                            }
                            inquireResult();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (!isAdded() || binding == null) return;
                    ToastUtils.showShort("支付码加载失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls the order status. It reschedules itself 1500 ms later on a network error, on a
     * response without code 200 or data, or on NOTPAY. SUCCESS sets pay_type to 2 and calls
     * getAllUser; any other status shows the message and stops. There is no attempt limit, so
     * polling ends only on one of those statuses, on an exception, or when the view is gone.
     */
    private void inquireResult() {
        if (TextUtils.isEmpty(currentGoodsId)) return;
        try {
            JSONObject params = new JSONObject();
            params.put("userId", Helper.ts_user_id);
            params.put("goodsId", currentGoodsId);
            params.put("userSource", "xiaoyeoopad");
            String paramsJson = params.toString();
            OkGoUtils.postJson(UrlUtil.getOrderByNative, paramsJson, HeadUtils.ProductionHeaderByLogin(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String content = response.body();
                    if (checkLoginOut(content)) return;
                    if (!isAdded() || binding == null) return;
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            OrderByNativeBean bean = GsonUtils.fromJson(content, OrderByNativeBean.class);
                            if (bean == null || bean.getCode() != 200 || bean.getData() == null) {
                                if (binding != null) {
                                    // postDelayed on the QR image view ties the retry to the UI
                                    // thread queue; the next run still exits early if binding has
                                    // been cleared by then.
                                    binding.ivPaymentScene.postDelayed(() -> {
                                        inquireResult();
                                    }, 1500);
                                }
                                return;
                            }
                            if (binding == null) return;
                            // A null payment status throws into the catch, which ends polling.
                            if (bean.getData().getPaymentStatus().equals("NOTPAY")) {
                                binding.ivPaymentScene.postDelayed(() -> {
                                    inquireResult();
                                }, 1500);
                            } else if (bean.getData().getPaymentStatus().equals("SUCCESS")) {
                                pay_type = 2;
                                getAllUser();
                            } else {
                                ToastUtils.showShort(bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (!isAdded() || binding == null) return;
                    binding.ivPaymentScene.postDelayed(() -> {
                        inquireResult();
                    }, 1500);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the response signals a logged-out session, and the callers then stop. With
     * a BaseActivity host, the result comes from its loginOut; otherwise it is a plain "invalid
     * token" substring test. Empty input or an exception gives false.
     */
    private boolean checkLoginOut(String res) {
        if (TextUtils.isEmpty(res)) return false;
        try {
            if (getActivity() instanceof BaseActivity) {
                return ((BaseActivity) getActivity()).loginOut(res);
            }
            return res.contains("invalid token");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Encodes content as a QR code with a UTF-8 character set hint and paints each module black or
     * white into an ARGB_8888 bitmap. Pixels are stored row by row, so for a 300-wide matrix the
     * point x=5, y=2 lands at index 2*300+5=605. Returns null on WriterException.
     */
    private Bitmap convertToBitmap(String content, int widthPix, int heightPix) {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            Map<EncodeHintType, String> hst = new EnumMap<>(EncodeHintType.class);
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
            // 编码结果可能大于请求的尺寸，以矩阵实际尺寸为准
            int matrixWidth = bitMatrix.getWidth();
            int matrixHeight = bitMatrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];
            for (int y = 0; y < matrixHeight; y++) {
                for (int x = 0; x < matrixWidth; x++) {
                    pixels[y * matrixWidth + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reuses the existing loading dialog when there is one, showing it only if it is hidden and
     * show is true. Otherwise it builds one through the six-argument overload with back-key cancel
     * disabled.
     */
    protected void Loading(String message, int resId, boolean show, boolean full, Context context) {
        if (loading == null) {
            Loading(message, resId, show, false, full, context);
        } else if (!loading.isShowing() && show) {
            loading.show();
        }
    }

    /**
     * Always replaces the loading field with a new dialog. If full is false, the card background
     * and the loading icon override resId, and the window is a fixed 180dp square; if full is
     * true, it fills the screen. backKey decides whether back cancels it.
     */
    protected void Loading(String message, int resId, boolean show, boolean backKey, boolean full, Context context) {
        loading = new Dialog(context, R.style.LoadingDialog);// 创建自定义样式dialog
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") LinearLayout view = (LinearLayout) inflater.inflate(R.layout.view_loading, null);
        ImageView iv = view.findViewById(R.id.iv_img);
        TextView tv = view.findViewById(R.id.tv_loadingtext);
        RelativeLayout rl_loading = view.findViewById(R.id.rl_loading);
        iv.setImageResource(resId);
        tv.setText(message);
        if (!full) {
            rl_loading.setBackgroundResource(R.drawable.dialog_bg1);
            iv.setImageResource(R.drawable.icon_loading_load);
        }
        loading.setCancelable(backKey);// 是否可以用“返回键”取消
        loading.setContentView(view);// 设置布局
        loading.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = loading.getWindow().getAttributes();
        if (full) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            view.setBackgroundResource(R.color.transparent);
            lp.width = DeviceHelper.Dip2Px(context, 180);
            lp.height = DeviceHelper.Dip2Px(context, 180);
        }
        loading.getWindow().setAttributes(lp);
        if (show) {
            loading.show();
        }
    }

    /**
     * Dismisses and forgets the dialog only while it is showing; a hidden dialog is kept for
     * reuse. Any exception is swallowed.
     */
    public void LoadingDismiss() {
        try {
            if (null != loading && loading.isShowing()) {
                loading.dismiss();
                loading = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        // The callbacks and show methods all test binding, so responses arriving after this point
        // become no-ops.
        binding = null; // 防止内存泄漏
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading dialog is created on the activity context, so it is dismissed here rather
        // than left for the host.
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Counts down five seconds in one-second ticks and then dismisses the dialog. Integer division
     * truncates, so 4999 ms remaining shows as 4.
     */
    private void startCountdown() {
        if (binding == null) return;
        // 创建倒计时
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (binding == null) return;
                binding.tvDiss.setText((millisUntilFinished / 1000) + "秒后自动消失");
            }

            @Override
            public void onFinish() {
                // 倒计时结束后关闭dialog
                dismiss();
            }
        };
        // 启动倒计时
        countDownTimer.start();
    }

    /**
     * Swaps the input panel for the result panel and uses pay_type to choose the wording. It has
     * no date text, unlike showVipSuccessWithExpiry.
     */
    private void showExchangeSuccess() {
        if (!isAdded() || binding == null) return;
        LoadingDismiss();
        binding.llContext1.setVisibility(View.GONE);
        binding.llContext2.setVisibility(View.VISIBLE);
        binding.ivHead.setImageResource(R.drawable.close_vip_ed);
        if (pay_type == 1) {
            binding.tvDate.setText("会员兑换成功！");
        } else {
            binding.tvDate.setText("会员购买成功！");
        }
        startCountdown();
    }

    /**
     * Toasts only a non-empty message, but always hides the loading box when the view is alive.
     */
    private void showExchangeError(String msg) {
        if (!isAdded() || binding == null) return;
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
        LoadingDismiss();
    }

    /**
     * Same panel switch as showExchangeSuccess, with expirationTime appended to the text.
     */
    private void showVipSuccessWithExpiry() {
        if (!isAdded() || binding == null) return;
        LoadingDismiss();
        binding.llContext1.setVisibility(View.GONE);
        binding.llContext2.setVisibility(View.VISIBLE);
        binding.ivHead.setImageResource(R.drawable.close_vip_ed);
        if (pay_type == 1) {
            binding.tvDate.setText("会员兑换成功！有效期至" + expirationTime);
        } else {
            binding.tvDate.setText("会员购买成功！有效期至" + expirationTime);
        }
        startCountdown();
    }

    /**
     * Uses the fragment root's window token, so it works only while the fragment has a view.
     */
    private void hideKeyboard() { // 隐藏键盘的方法
        if (getActivity() != null && this.getView() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
        }
    }


    /**
     * Compares raw screen coordinates with the decor view's on-screen bounds; points exactly on an
     * edge count as inside. For a decor view at (0,100) sized 1080x1800, rawY 50 is outside and
     * rawY 1900 is inside, since 1900 is not greater than 100+1800.
     */
    private boolean isTouchOutsideDialog(MotionEvent event) {
        // 获取 ContentDialog 的位置和大小
        int[] location = new int[2];
        getDialog().getWindow().getDecorView().getLocationOnScreen(location);
        int dialogX = location[0];
        int dialogY = location[1];
        int dialogWidth = getDialog().getWindow().getDecorView().getWidth();
        int dialogHeight = getDialog().getWindow().getDecorView().getHeight();

        // 判断触摸点是否在 ContentDialog 外部
        return event.getRawX() < dialogX || event.getRawX() > dialogX + dialogWidth ||
               event.getRawY() < dialogY || event.getRawY() > dialogY + dialogHeight;
    }

}
