/*
 * Shows the signed-in parent's account page by fetching the profile from the server and filling in
 * the phone, nickname, member type, VIP badge and avatar. It fetches again whenever an EventBus
 * refresh-VIP event arrives or the "updataname" LiveDataBus key fires. A new avatar goes through
 * three steps: a UCrop result starts an upload, the uploaded URL is sent for a compliance check,
 * and only a passing check updates the user record, with one loading overlay covering all three.
 * Other actions check for a newer app version, open a two-step sign-out popup guarded by a
 * 60-second timer, wipe the local session on logout, and open the agreement pages from clickable
 * text.
 */
package com.galtetix.launcher.ui.parent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.HtmlShow;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.aiutils.AIHelper;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.GetNewVersionBean;
import com.galtetix.launcher.databinding.ActivityParentInfoBinding;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.AppUpdatePopup;
import com.galtetix.launcher.popupwindow.SignOutPopup;
import com.galtetix.launcher.popupwindow.SignOutStep1Popup;
import com.galtetix.launcher.ui.regist.RegisterActivity;
import com.galtetix.launcher.ui.vip.DialogExchangeFragment;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.LiveDataBus;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.yalantis.ucrop.UCrop;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class ParentInfoActivity extends BaseActivity {
    private ActivityParentInfoBinding mViewBinding;
    /**
     * Second-step sign-out popup; it is kept so that taps during the timer window show it again
     * instead of building a new one.
     */
    private SignOutStep1Popup signOut1Popup;
    /**
     * Milliseconds left on the sign-out guard timer; 0 means no timer is running, so the next tap
     * builds fresh popups.
     */
    private long countdownTime = 0L;
    private CountDownTimer countDownTimer = null;
    private SignOutPopup signOutPopup;
    /**
     * Profile values from the last successful getParentPhone; phone is passed to the sign-out
     * popups, as an empty string if the profile has not loaded yet.
     */
    private String expirationTime;
    private String phone;
    private String nickName;
    private String memberType;

    //VIP状态变化时刷新家长信息
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData msgEvent) {
        // Only the refresh-VIP code triggers a fetch; with POSTING mode this runs on whatever
        // thread posted the event, and the request itself is asynchronous.
        if (msgEvent.getCode() == EventBusUtils.getInstance().refreshVip) {
            getParentPhone();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with the unregister in onDestroy; without it showMessageEventBus is
        // never called.
        EventBus.getDefault().register(this);
        mViewBinding = ActivityParentInfoBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        init();
    }

    private void init() {
        ACache.get();
        // The observer is tied to this activity's lifecycle, so a name change saved in
        // DialogUpDataNameFragment reloads the profile while the page is active.
        LiveDataBus.get().with("updataname").observe(this, o -> getParentPhone());
        mViewBinding.tvVersion.setText("软件版本：V" + AppUtils.getVersionName(this));
        mViewBinding.llBack.setOnClickListener(view -> finish());
        mViewBinding.tvUpdate.setOnClickListener(view -> getNewVersion());
        mViewBinding.btnLoginOut.setOnClickListener(view ->
                Alert("", "是否确认退出登录？", "", "取消", "确定", true, true, (view1, dialog, data) -> dialog.dismiss(), (view1, dialog, data) -> {
                    dialog.dismiss();
                    // The logout request is sent before the session globals are cleared, so its
                    // arguments and headers are built while those values are still set; its
                    // response is ignored.
                    exitLogin(4);
                    Helper.token = "";
                    Helper.familyId = "";
                    Helper.vipID = "";
                    Helper.ts_user_id = "";
                    Helper.ISVIP = false;
                    Helper.ISFresit = false;
                    XySpUtils.setYxpBookVersion(null);
                    XySpUtils.setLocalStudentInfo(null);
                    // This wipes every key in the default SPUtils store, not just session keys,
                    // before the step activities are closed and the register screen opens.
                    SPUtils.getInstance().clear();
                    LauncherApplication.getInstance().CloseStepActivity();
                    SwitchView(RegisterActivity.class);
                    EventBusUtils.getInstance().postLoginOut();
                }));
        mViewBinding.tvParentNameSet.setOnClickListener(view ->
                new DialogUpDataNameFragment().show(getSupportFragmentManager(), "UpData"));
        getParentPhone();
        mViewBinding.tvSignOut.setOnClickListener(view -> {
            // No timer is running, so this starts the 60-second window and shows the first
            // confirmation popup; agreeing there replaces it with the second-step popup.
            if (countdownTime == 0L) {
                startDownTimer();
                signOutPopup = new SignOutPopup(this, phone == null ? "" : phone);
                signOutPopup.setPopupGravity(Gravity.CENTER);
                signOutPopup.showPopupWindow();
                signOutPopup.setAgreeClickListener(v1 -> {
                    if (signOutPopup != null && signOutPopup.isShowing()) {
                        signOutPopup.dismiss();
                    }
                    signOut1Popup = new SignOutStep1Popup(this, phone == null ? "" : phone);
                    signOut1Popup.setPopupGravity(Gravity.CENTER);
                    signOut1Popup.showPopupWindow();
                });
                signOutPopup.setCancelClickListener(v1 -> {
                    if (signOutPopup != null && signOutPopup.isShowing()) {
                        signOutPopup.dismiss();
                    }
                });
            } else {
                // During the window, taps show the existing popup again, preferring the second
                // step once it has been created.
                if (signOut1Popup != null) {
                    signOut1Popup.showPopupWindow();
                } else if (signOutPopup != null) {
                    signOutPopup.showPopupWindow();
                }
            }
        });
        mViewBinding.ivBuyVip.setOnClickListener(view ->
                new DialogExchangeFragment().show(getSupportFragmentManager(), "Exchange"));

        mViewBinding.tvFeedBack.setOnClickListener(view -> {
            FeedBackActivity.openActivity(this);
        });

        mViewBinding.ivHead.setOnClickListener(view -> {
            AIHelper.showBottomDialog(this);
        });
        initUserAgreement();

    }

    private void initUserAgreement() {
        String text = "《小优同学平台用户服务协议》及《隐私政策》";
        SpannableString spannableString = new SpannableString(text);
        // The text is 21 characters: indices 0–13 are the first bracketed title (end 14 is
        // exclusive), index 14 is the joining character and is not clickable, and 15–20 are the
        // bracketed privacy title.
        spannableString.setSpan(new NoUnderlineClickableSpan(), 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoUnderlinePrivacyClickableSpan(), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv_attention = findViewById(R.id.tv_attention);
        tv_attention.setText(spannableString);
        // LinkMovementMethod is what routes taps to the ClickableSpan onClick methods; without it
        // the spans only change colour.
        tv_attention.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //获取家长信息
    private void getParentPhone() {
        // The overlay is dismissed on every success callback before parsing and on error, so no
        // response leaves it showing.
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        Map<String, String> parma = new HashMap<>();
        parma.put("userId", Helper.ts_user_id);
        OkGoUtils.getRegist("/user/userInfoSdk", parma, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String dataserver = response.body();
                ParentInfoActivity.this.LoadingDismiss();
                if (!TextUtils.isEmpty(dataserver)) {
                    try {
                        JSONObject json = new JSONObject(dataserver);
                        int code = json.getInt("code");
                        // A non-200 code leaves every view as it was, and the VIP flag is not
                        // updated.
                        if (code == 200) {
                            JSONObject jsonData = json.optJSONObject("data");
                            boolean isMember = jsonData.optBoolean("isMember");
                            expirationTime = jsonData.optString("expirationTime");
                            phone = jsonData.optString("phone");
                            nickName = jsonData.optString("nickName");
                            // org.json optString returns the text "null" for a JSON null, which is
                            // why memberType is also compared with "null" below.
                            memberType = jsonData.optString("memberType");
                            String avatar = jsonData.optString("avatar");
                            String avatarStatus = jsonData.optString("avatarStatus");
                            // Helper.ISVIP is global, so other screens see the refreshed
                            // membership state.
                            Helper.ISVIP = isMember;//获取到的值赋予给Helper中ISVIP
                            runOnUiThread(() -> {
                                // The badge is only ever made visible here, never hidden, so it
                                // stays shown on this page once set.
                                if (Helper.ISVIP) {//是否是VIP
                                    mViewBinding.ivVip.setVisibility(View.VISIBLE);
                                }
                                // HeaderUrl
                                Glide.with(ParentInfoActivity.this)
                                        .load(HuaweiObsUploader.getImageBaseUrl(avatar))
                                        .error(R.drawable.icon_user_female)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .into(mViewBinding.ivHead);
                                // PhoneNumber
                                mViewBinding.tvParentPhone.setText("家长账号:  " + phone);
                                mViewBinding.tvParentName.setText(new StringBuilder("家长昵称:  ")
                                        .append(StringHelper.IsNullString(nickName) ? "小优用户"
                                                : nickName).toString());
                                if (!TextUtils.isEmpty(memberType) && !"null".equals(memberType)) {
                                    mViewBinding.tvUserType.setText("用户类型:  " + memberType + "用户(到期日 " + expirationTime + ")");
                                }
                                // An avatarStatus of "0" shows the under-review row; any other
                                // value, including empty, hides it.
                                if (!StringHelper.IsNullString(avatarStatus) && avatarStatus.equals("0")) {
                                    mViewBinding.llReview.setVisibility(View.VISIBLE);
                                } else {
                                    mViewBinding.llReview.setVisibility(View.GONE);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ParentInfoActivity.this.LoadingDismiss();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ParentInfoActivity.this.LoadingDismiss();
            }
        });
    }

    //查询新版本
    private void getNewVersion() {
        OkGoUtils.get(UrlUtil.GETNEWVERSION + "?appSource=galtetix1", null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    GetNewVersionBean getNewVersionBean = GsonUtils.fromJson(data, GetNewVersionBean.class);
                    if (getNewVersionBean.getCode() == 200 && getNewVersionBean.getData() != null) {
                        // Versions are compared as integers after removing the dots, e.g. server
                        // "1.2.3" becomes 123 and local "1.2.2" becomes 122, and 123 > 122 shows
                        // the popup; a non-numeric version throws and falls to the catch toast.
                        String versionName = AppUtils.getVersionName(ParentInfoActivity.this).replace(".", "");
                        int serviceVersion = Integer.parseInt(getNewVersionBean.getData().getVersion().replace(".", ""));
                        int localVersion = Integer.parseInt(versionName);
                        if (serviceVersion > localVersion) {
                            AppUpdatePopup appUpdatePopup = new AppUpdatePopup(ParentInfoActivity.this, getNewVersionBean);
                            appUpdatePopup.setPopupGravity(Gravity.CENTER);
                            appUpdatePopup.setShowAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow());
                            appUpdatePopup.setDismissAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss());
                            appUpdatePopup.setCancelOnClickListener(view -> {
                                // For a forced update, cancelling closes this page along with the
                                // popup.
                                if (getNewVersionBean.getData().isForceUpdate()) {
                                    //关闭弹窗同时关闭当前页面
                                    appUpdatePopup.dismiss();
                                    finish();
                                } else {
                                    appUpdatePopup.dismiss();
                                }
                            });
                            appUpdatePopup.showPopupWindow();
                            // These globals record that the update popup was shown and when.
                            Helper.isShowUpdate = true;
                            Helper.current_time = System.currentTimeMillis();
                        } else {
                            ShowToast("当前已经是最新版本！");
                        }
                    } else {
                        ShowToast("当前已经是最新版本！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast("当前已经是最新版本！");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ShowToast("网络异常，请检查网络");
            }
        });
    }

    //开始倒计时
    private void startDownTimer() {
        try {
            // Counts down 60 seconds in 1-second ticks; each tick stores the time left, which
            // keeps the sign-out button in reshow mode until onFinish resets it to 0.
            countDownTimer = new CountDownTimer(60 * 1000L, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                    countdownTime = millisUntilFinished;
                }

                @Override
                public void onFinish() {
                    countdownTime = 0;
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful UCrop result with data continues; cancelled or other requests are
        // ignored.
        if (requestCode == UCrop.REQUEST_CROP && data != null && resultCode == RESULT_OK) {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                try {
                    String filePath = resultUri.getPath();
                    // This overlay stays up across upload, check and update; each failure path and
                    // the final update dismiss it.
                    Loading("努上传中", R.drawable.icon_loading_load, true, true, false);
                    // The remote name is the MD5 hex of the local path plus its suffix, e.g.
                    // "/x/a.jpg" gives "<md5>.jpg", so the same cropped path always maps to the
                    // same name.
                    uploadImage(EncryptUtils.encryptMD5ToString(filePath) + "." + AppUtils.getSuffixNameByLocal(filePath), filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //上传图片
    private void uploadImage(String fileName, String localFilePath) {
        UIThreadExecutor.runOnUiThread(() ->
                HuaweiObsUploader.uploadFile(fileName, localFilePath, new HuaweiObsUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String objectKey) {
                        // The returned object key is turned into a full URL, and that URL is what
                        // gets checked and then stored as the avatar.
                        String fullImageUrl = HuaweiObsUploader.getImageBaseUrl(objectKey);
                        checkImgUrl(fullImageUrl);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtils.showShort("上传图片失败");
                        LoadingDismiss();
                    }
                })
        );
    }

    //审核图片是否合规
    private void checkImgUrl(String imgUrl) {
        JsonObject parma = new JsonObject();
        parma.addProperty("imgUrl", imgUrl);
        OkGoUtils.postJson(UrlUtil.CHECK_IMGURL, GsonUtils.toJson(parma), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(result, BaseResponseBean.class);
                    // Only a 200 from the compliance check goes on to save the avatar; otherwise
                    // the server message is shown and the chain stops.
                    if (baseResponseBean.getCode() == 200) {
                        //审核通过，设置头像
                        setUserInfoUtil(imgUrl);
                    } else {
                        ToastUtils.showShort(baseResponseBean.getMsg());
                        LoadingDismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(getString(R.string.server_side_exception));
                    LoadingDismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LoadingDismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    //设置用户头像
    private void setUserInfoUtil(String imgUrl) {
        JsonObject parma = new JsonObject();
        parma.addProperty("sysUserid", Helper.ts_user_id);
        parma.addProperty("avatar", imgUrl);
        OkGoUtils.putRegistJson(UrlUtil.UPDATE_USER, GsonUtils.toJson(parma), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The overlay is dismissed here and again in onFinish, so it closes whether or not
                // the body parses.
                ParentInfoActivity.this.LoadingDismiss();
                String dataServer = response.body();
                // When loginOut reports true for this body, the handler stops without parsing it.
                if (loginOut(dataServer)) return;
                try {
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(response.body(), BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        // After a successful save, the under-review row is shown at once, matching
                        // what a refreshed profile with avatarStatus "0" would display.
                        mViewBinding.llReview.setVisibility(View.VISIBLE);
                        ToastUtils.showShort("图片审核中，请稍后");
                    } else {
                        ToastUtils.showShort(baseResponseBean.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(getString(R.string.server_side_exception));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ParentInfoActivity.this.LoadingDismiss();
            }
        });
    }

    /**
     * Draws the user-agreement title in the link colour with no underline and opens it in HtmlShow
     * with its URL and title extras.
     */
    class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);//去掉下划线
            ds.setColor(getColor(R.color.color_007FE9));
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(ParentInfoActivity.this, HtmlShow.class);
            intent.putExtra("url", UrlUtil.USER_PROTOCOL);
            intent.putExtra("title", getString(R.string.user_protocol));
            startActivity(intent);
        }
    }

    /**
     * Same as the agreement span, but opens the privacy policy URL and title.
     */
    class NoUnderlinePrivacyClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);//去掉下划线
            ds.setColor(getColor(R.color.color_007FE9));
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(ParentInfoActivity.this, HtmlShow.class);
            intent.putExtra("url", UrlUtil.PRIVACY_PROTOCOL);
            intent.putExtra("title", getString(R.string.privacy_protocol));
            startActivity(intent);
        }
    }

    //退出登录
    private void exitLogin(int type) {
        // The caller passes type 4; the request is sent and its result is not used.
        JsonObject parma = new JsonObject();
        parma.addProperty("type", type);
        OkGoUtils.postJson(UrlUtil.EXIT_LOGIN, GsonUtils.toJson(parma), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps EventBus from holding and calling into a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
