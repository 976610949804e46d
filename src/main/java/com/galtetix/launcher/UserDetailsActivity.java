/*
 * Shows the signed-in learner's profile screen and its account actions. The screen loads the user
 * record through LoginUtil and fills the nickname, grade, term, membership and subject-version
 * views from it. Points and ranking come from two GET requests that run on every resume. The
 * avatar flow goes from a pick dialog to the camera or gallery, then to CommonCropImageActivity,
 * and back through onActivityResult, which previews the image and uploads it through the view
 * model. Logout clears the session globals and local storage, then moves to registration. The user
 * record is reloaded on an EventBus VIP-refresh event and on the "updataname" LiveDataBus key.
 */
package com.galtetix.launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.adapter.UserDetailsSubjectAdapter;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.EverydaySignInBoolBean;
import com.galtetix.launcher.bean.LearnUserIntegralInfoBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.UserBean;
import com.galtetix.launcher.databinding.ActivityUserDetailsBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.ChangePasswordPopup;
import com.galtetix.launcher.popupwindow.SignOutPopup;
import com.galtetix.launcher.popupwindow.SignOutStep1Popup;
import com.galtetix.launcher.ui.camera.CommonCropImageActivity;
import com.galtetix.launcher.ui.integral.IntegralAwardActivity;
import com.galtetix.launcher.ui.parent.DialogUpDataNameFragment;
import com.galtetix.launcher.ui.parent.FeedBackActivity;
import com.galtetix.launcher.ui.regist.RegisterActivity;
import com.galtetix.launcher.ui.vip.DialogExchangeFragment;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LiveDataBus;
import com.galtetix.launcher.util.LoginUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.UserDetailsViewModel;
import com.galtetix.launcher.widget.MeSandboxFileEngine;
import com.galtetix.launcher.widget.dialog.PhotoTypeSelectDialog;
import com.galtetix.service.MessageInfo;
import com.galtetix.service.listener.IListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDetailsActivity extends BaseActivity {

    /**
     * View binding inflated in onCreate before initView, so every click listener and callback
     * below can reach the views through it.
     */
    private ActivityUserDetailsBinding mViewBinding;
    /**
     * Activity-scoped view model; its loading LiveData drives the loading dialog, and it performs
     * the avatar upload and keeps the current nickname.
     */
    private UserDetailsViewModel mViewModel;
    /**
     * Second step of account cancellation, created only when the first popup's agree button is
     * clicked.
     */
    private SignOutStep1Popup signOut1Popup;
    private SignOutPopup signOutPopup;
    /**
     * Last user record parsed by getAllUser; null until the first successful load, so the nickname
     * handler and resolveBoundPhone both check for null before reading it.
     */
    private UserBean userBean;
    private final String HOTFIX_VERSION_SUFFIX = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering with EventBus here pairs with the guarded unregister in onDestroy, so
        // VIP-refresh events reach this screen only while it exists.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mViewBinding = ActivityUserDetailsBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(this).get(UserDetailsViewModel.class);
        // initView and initData both use mViewBinding, so the binding must be inflated first; the
        // root is attached to the window only after listeners and observers are set.
        initView();
        initData();
        setContentView(mViewBinding.getRoot());
    }

    /**
     * 监听是否会员类型更新
     *
     * @param messageEvent eventbus传值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMessageEventBus(EventData messageEvent) {
        // Only the refreshVip code triggers a reload; every other EventData code posted on the bus
        // is ignored by this screen.
        if (messageEvent.getCode() == EventBusUtils.getInstance().refreshVip) {
            getAllUser();
        }
    }

    /**
     * Wires every click handler on the screen. Most handlers first hide the clAbout panel so it
     * never stays open over the next action, and most return early when
     * ClickUtils.isMultiClickClick returns false.
     */
    private void initView() {
        mViewBinding.tvAbout.setVisibility(View.VISIBLE);
        setAgreementStyle();
        // The version label is composed from the installed package's version name, prefixed with
        // "V".
        mViewBinding.tvVersion.setText("软件版本：V" + AppUtils.getVersionName(this));

        mViewBinding.llTitle.setOnClickListener(v -> {
            finish();
        });

        mViewBinding.btnLoginOut.setOnClickListener(v -> {
            if (!ClickUtils.isMultiClickClick(this)) return;
            // The first button callback only closes the dialog; all the logout work sits in the
            // second button's callback.
            Alert("", "是否确认退出登录？", "", "取消", "确定", true, true,
                    (btn1, dialog, tag1) -> dialog.dismiss(), (btn2, dialog, tag2) -> {
                        dialog.dismiss();
                        // exitLogin runs first, so its request is built before the session globals
                        // and stored preferences below are cleared; its response is ignored and
                        // logout continues whatever the server answers.
                        exitLogin(1);
                        mViewBinding.clAbout.setVisibility(View.GONE);
                        Helper.token = "";
                        Helper.familyId = "";
                        Helper.vipID = "";
                        Helper.ts_user_id = "";
                        Helper.ISVIP = false;
                        Helper.ISFresit = false;
                        XySpUtils.setYxpBookVersion(null);
                        XySpUtils.setLearnID("");
                        // Wipes all default SharedPreferences through SPUtils, then the training
                        // data and ACache. After this, the phone and learner ID read by XySpUtils
                        // are no longer available to this process.
                        SPUtils.getInstance().clear();
                        XySpUtils.localTrainDataClear();
                        ACache.get().clear();
                        LauncherApplication.getInstance().CloseStepActivity();
                        // Opens registration after stacked activities are closed, then broadcasts
                        // the logout so that other EventBus subscribers can react.
                        SwitchView(RegisterActivity.class);
                        EventBusUtils.getInstance().postLoginOut();
                    });
        });

        mViewBinding.tvAbout.setOnClickListener(v -> {
            // Toggles the about panel. A tap on llContent or on most other actions hides it again.
            mViewBinding.clAbout.setVisibility(mViewBinding.clAbout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        mViewBinding.llContent.setOnClickListener(v -> {
            mViewBinding.clAbout.setVisibility(View.GONE);
        });

        mViewBinding.tvIntegralAward.setOnClickListener(v -> {
            if (!ClickUtils.isMultiClickClick(this)) return;
            SwitchView(IntegralAwardActivity.class);
        });

        mViewBinding.tvComplaint.setOnClickListener(v -> {
            if (!ClickUtils.isMultiClickClick(this)) return;
            mViewBinding.clAbout.setVisibility(View.GONE);
            FeedBackActivity.openActivity(this);
        });

        mViewBinding.tvSignOut.setOnClickListener(v -> {
            if (!ClickUtils.isMultiClickClick(this)) return;
            mViewBinding.clAbout.setVisibility(View.GONE);
            openSignOutPopup();
        });

        mViewBinding.llNickName.setOnClickListener(v -> {
            mViewBinding.clAbout.setVisibility(View.GONE);
            if (!ClickUtils.isMultiClickClick(this)) return;
            // The label text set in getAllUser doubles as state: "编辑信息" appears only when
            // userBean.getModify() is true. That branch opens LoginActivity in edit mode (type 1)
            // with the full profile and modify counters. Any other label opens the rename dialog
            // instead.
            if (mViewBinding.tvEditNickName.getText().toString().equals("编辑信息")) {
                // With no user record loaded yet, the edit-profile tap does nothing.
                if (userBean != null) {
                    pdata = new Bundle();
                    pdata.putString("learnID", userBean.getLearnId());
                    pdata.putString("nickName", userBean.getNickName());
                    pdata.putString("avatar", userBean.getAvatar());
                    pdata.putInt("grade", userBean.getGradeId());
                    pdata.putInt("academic", userBean.getAcademic());
                    pdata.putInt("term", userBean.getTermId());
                    pdata.putInt("type", 1);
                    pdata.putBoolean("isShowBackBtn", true);
                    pdata.putBoolean("noShowWelcomeStr", true);
                    pdata.putInt("dayCount", userBean.getDayCount());
                    pdata.putInt("modifyCount", userBean.getModifyCount());
                    pdata.putInt("modifyCounted", userBean.getModifyCounted());
                    LauncherApplication.getInstance().StepActivity.add(this);
                    SwitchView(LoginActivity.class, pdata);
                }
            } else {
                DialogUpDataNameFragment mDialogUpDataNameFragment = new DialogUpDataNameFragment();
                mDialogUpDataNameFragment.show(getSupportFragmentManager(), "UpData");
            }
        });

        mViewBinding.tvEditAvatar.setOnClickListener(v -> {
            mViewBinding.clAbout.setVisibility(View.GONE);
            PhotoTypeSelectDialog dialog = new PhotoTypeSelectDialog(this, type -> {
                // The dialog reports 1 for album and 2 for camera; any other value falls through
                // the switch and does nothing.
                switch (type) {
                    case 1:
                        getPicFromAlbm();
                        break;
                    case 2:
                        openCamera();
                        break;
                }
            });
            dialog.show();
        });

        mViewBinding.tvUpdate.setOnClickListener(v -> {
            mViewBinding.clAbout.setVisibility(View.GONE);
            // The true flag is passed through to ApiHelper.getNewVersion; its meaning lives in
            // that helper.
            ApiHelper.getNewVersion(this, true);
        });

        mViewBinding.llChangePassword.setOnClickListener(v -> {
            if (!ClickUtils.isMultiClickClick(this)) return;
            mViewBinding.clAbout.setVisibility(View.GONE);
            openChangePasswordPopup();
        });

        mViewBinding.tvPurchaseVip.setOnClickListener(v -> {
            if (!ClickUtils.isMultiClickClick(this)) return;
            DialogExchangeFragment mDialogExchangeFragment = new DialogExchangeFragment();
            mDialogExchangeFragment.show(getSupportFragmentManager(), "Exchange");
        });
    }

    /**
     * Resolves the bound phone and opens the change-password popup only if the number is non-empty
     * and passes StringHelper.IsPhoneNumber, showing a different toast for each failure.
     */
    private void openChangePasswordPopup() {
        String phone = resolveBoundPhone();
        if (StringHelper.IsNullString(phone)) {
            ShowToast(getString(R.string.change_password_no_phone));
            return;
        }
        if (!StringHelper.IsPhoneNumber(phone)) {
            ShowToast(getString(R.string.enter_correct_phone_number));
            return;
        }
        ChangePasswordPopup popup = new ChangePasswordPopup(this, phone);
        popup.setPopupGravity(Gravity.CENTER);
        popup.showPopupWindow();
    }

    /**
     * Opens a two-step cancellation flow. Unlike the password flow, only an empty phone is
     * rejected here, with no format check. Agreeing in SignOutPopup dismisses it and opens
     * SignOutStep1Popup with the same phone. Cancel only dismisses.
     */
    private void openSignOutPopup() {
        String phone = resolveBoundPhone();
        if (StringHelper.IsNullString(phone)) {
            ShowToast(getString(R.string.user_details_sign_out_no_phone));
            return;
        }
        signOutPopup = new SignOutPopup(this, phone);
        signOutPopup.setPopupGravity(Gravity.CENTER);
        signOutPopup.showPopupWindow();
        signOutPopup.setAgreeClickListener(v -> {
            // The field is read inside the listener, so the guard keeps the dismiss from acting on
            // a popup that is already closed.
            if (signOutPopup != null && signOutPopup.isShowing()) {
                signOutPopup.dismiss();
            }
            signOut1Popup = new SignOutStep1Popup(this, phone);
            signOut1Popup.setPopupGravity(Gravity.CENTER);
            signOut1Popup.showPopupWindow();
        });
        signOutPopup.setCancelClickListener(v -> {
            if (signOutPopup != null && signOutPopup.isShowing()) {
                signOutPopup.dismiss();
            }
        });
    }

    /**
     * Prefers the phone from the loaded user record and falls back to the one saved by XySpUtils
     * when the record is missing or its phone is empty. All whitespace is then removed, so "12 34
     * 56" becomes "123456". The result can still be null or empty when neither source has a value.
     */
    private String resolveBoundPhone() {
        String apiPhone = null;
        if (userBean != null && !StringHelper.IsNullString(userBean.getPhone())) {
            apiPhone = userBean.getPhone().trim();
        }
        String phone = apiPhone;
        if (StringHelper.IsNullString(phone)) {
            phone = XySpUtils.getPhone();
        }
        if (!StringHelper.IsNullString(phone)) {
            phone = phone.replaceAll("\\s+", "").trim();
        }
        return phone;
    }


    /**
     * Sets up the reload triggers and the loading dialog, then starts the first user load.
     */
    private void initData() {
        // Any value posted on the "updataname" key reloads the whole user record; the value itself
        // is not read.
        LiveDataBus.get().with("updataname").observe(this, value -> {
            getAllUser();
        });

        mViewModel.loading.observe(this, isLoading -> {
            if (isLoading) {
                // true shows the loading dialog and false dismisses it, so every true emitted by
                // the view model must be followed by a false.
                Loading("努力加载中", R.drawable.icon_loading_load, true, false);
            } else {
                LoadingDismiss();
            }
        });

        getAllUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, not only on first display, so points and ranking
        // refresh whenever the user returns to this screen.
        learnUserIntegralInfo();
        loadUserIntegralRanking();
    }

    /**
     * 加载我的积分
     */
    private void learnUserIntegralInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append(UrlUtil.LEARNUSERINTEGRALINFO)
                .append("?learnUserId=")
                .append(XySpUtils.getLearnID());

        // The learner ID is appended as a query parameter without encoding, so it is read from
        // XySpUtils at the time of the call.
        OkGoUtils.get(sb.toString(), null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                // loginOut is checked first; when it returns true the body is not parsed and the
                // points label keeps its previous text.
                if (loginOut(result)) {
                    return;
                }
                try {
                    LearnUserIntegralInfoBean integralBean =
                            GsonUtils.fromJson(result, LearnUserIntegralInfoBean.class);
                    // Any missing layer (bean, code, data or surplus value) or a code other than
                    // 200 shows 0. For example, a response with code 200 but null data shows
                    // "我的积分：0".
                    if (integralBean == null || integralBean.getCode() == null
                            || integralBean.getCode() != 200
                            || integralBean.getData() == null
                            || integralBean.getData().getSurplusIntegral() == null) {
                        // Any exception from parsing or from reading the bean also resets the
                        // label to 0, so the label never keeps stale text after a bad reply.
                        mViewBinding.tvMyPoints.setText("我的积分：0");
                    } else {
                        mViewBinding.tvMyPoints.setText("我的积分："
                                + integralBean.getData().getSurplusIntegral());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mViewBinding.tvMyPoints.setText("我的积分：0");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 加载排名
     */
    private void loadUserIntegralRanking() {
        StringBuilder sb = new StringBuilder();
        sb.append(UrlUtil.EVERYDAYSIGNINBOOL)
                .append("?learnUserId=")
                .append(XySpUtils.getLearnID());
        OkGoUtils.get(sb.toString(), null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) {
                    return;
                }
                try {
                    EverydaySignInBoolBean signInBoolBean =
                            GsonUtils.fromJson(result, EverydaySignInBoolBean.class);
                    // The ranking badge is hidden unless the reply has code 200 and a
                    // LearnUserIntegralVoBuilder object.
                    if (signInBoolBean == null || signInBoolBean.getCode() != 200
                            || signInBoolBean.getData() == null
                            || signInBoolBean.getData().getLearnUserIntegralVoBuilder() == null) {
                        mViewBinding.tvRankingNum.setVisibility(View.GONE);
                    } else {
                        int rankingNum = signInBoolBean.getData().getLearnUserIntegralVoBuilder().getRanking();
                        // Only ranks 10 and better are shown. A rank of 3 displays through
                        // text_ranking, while a rank of 11 hides the badge.
                        if (rankingNum > 10) {
                            mViewBinding.tvRankingNum.setVisibility(View.GONE);
                        } else {
                            mViewBinding.tvRankingNum.setVisibility(View.VISIBLE);
                            mViewBinding.tvRankingNum.setText(getString(R.string.text_ranking, String.valueOf(rankingNum)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mViewBinding.tvRankingNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error hides the badge, so a stale rank from an earlier resume is not
                // left visible.
                mViewBinding.tvRankingNum.setVisibility(View.GONE);
            }
        });
    }

    //设置用户协议样式
    private void setAgreementStyle() {
        // The layout text must contain both bracketed titles, because the span ranges come from
        // indexOf. The lengths 14 and 6 are the character counts of those two titles, book-title
        // marks included.
        String text = mViewBinding.tvAttention.getText().toString();
        SpannableString spannableString = new SpannableString(text);

        int startIndex = text.indexOf("《小优同学平台用户服务协议》");
        NoUnderlineClickableSpan clickableSpan = new NoUnderlineClickableSpan();
        spannableString.setSpan(clickableSpan, startIndex, startIndex + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int startIndex1 = text.indexOf("《隐私政策》");
        NoUnderlineClickableSpan1 clickableSpan1 = new NoUnderlineClickableSpan1();
        spannableString.setSpan(clickableSpan1, startIndex1, startIndex1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mViewBinding.tvAttention.setText(spannableString);
        // LinkMovementMethod is what makes the spans react to taps; without it the ClickableSpan
        // onClick methods would never be called.
        mViewBinding.tvAttention.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Draws the service-agreement title in color_007FE9 with no underline and opens it in
     * HtmlShow, passing the page address and the title as the "url" and "title" extras.
     */
    class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); // 去除下划线
            ds.setColor(getColor(R.color.color_007FE9));
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(UserDetailsActivity.this, HtmlShow.class);
            intent.putExtra("url", UrlUtil.USER_PROTOCOL);
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        }
    }

    /**
     * Same styling as the agreement span, but opens the privacy-policy address with its own title.
     */
    class NoUnderlineClickableSpan1 extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); // 去除下划线
            ds.setColor(getColor(R.color.color_007FE9));
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(UserDetailsActivity.this, HtmlShow.class);
            intent.putExtra("url", UrlUtil.PRIVACY_PROTOCOL);
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        }
    }


    /**
     * Runs only after ApiHelper's permission-notes popup invokes the callback. The first captured
     * photo is sent to the crop screen with an output file named by the current millisecond time,
     * so each capture writes a new file.
     */
    private void openCamera() {
        ApiHelper.showPermissionsNotesPopup(this, "android.permission.CAMERA", "摄像头权限申请", getString(R.string.camera_permission), () -> {
            // 使用PictureSelector的拍照功能
            PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // An empty or null result does nothing, and cancelling is ignored as
                            // well.
                            if (result != null && result.size() > 0) {
                                LocalMedia media = result.get(0);
                                String outputPath = PathUtil.getPhotoStoragePath(UserDetailsActivity.this)
                                        + File.separator + "user_take_" + System.currentTimeMillis() + ".jpg";
                                CommonCropImageActivity.startForResult(
                                        UserDetailsActivity.this,
                                        CommonCropImageActivity.resolveMediaPath(media),
                                        outputPath
                                );
                            }
                        }

                        @Override
                        public void onCancel() {
                            // 取消拍照
                        }
                    });
        });
    }

    /**
     * Opens the system gallery for a single image. If no activity can handle that,
     * PictureSelector's built-in gallery is used instead. Both paths share one callback that
     * passes the first selected item to the crop screen.
     */
    private void getPicFromAlbm() {
        ApiHelper.showPermissionsNotesPopup(this, "android.permission.CAMERA", "存储权限申请", getString(R.string.camera_permission), () -> {
            // 相册回调：结果统一交给裁剪页，再回传到本页
            OnResultCallbackListener<LocalMedia> onAlbumResultCallbackListener = new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    if (result != null && result.size() > 0) {
                        LocalMedia media = result.get(0);
                        String outputPath = PathUtil.getPhotoStoragePath(UserDetailsActivity.this)
                                + File.separator + "user_take_" + System.currentTimeMillis() + ".jpg";
                        CommonCropImageActivity.startForResult(
                                UserDetailsActivity.this,
                                CommonCropImageActivity.resolveMediaPath(media),
                                outputPath
                        );
                    }
                }

                @Override
                public void onCancel() {
                    // 取消时什么都不用干
                }
            };

            // ActivityNotFoundException is caught before the general Exception, so only a missing
            // system gallery triggers the built-in fallback. Any other failure only shows a retry
            // toast.
            try {
                PictureSelector.create(this)
                        .openSystemGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .forSystemResult(onAlbumResultCallbackListener);
            } catch (ActivityNotFoundException e) {
                // 抛 Toast 提示降级
                ShowToast("设备不支持系统相册，已切换内置相册");

                // 配置内置相册作为降级方案
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSandboxFileEngine(new MeSandboxFileEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .forResult(onAlbumResultCallbackListener);
            } catch (Exception e) {
                ShowToast("打开相册失败，请重试");
            }
        });
    }

    /**
     * 获取当前用户信息。
     */
    private void getAllUser() {
        // Fetches the user list through LoginUtil, keeps the single user, and rebuilds the profile
        // views. It runs on create, on VIP-refresh events and on "updataname" posts.
        LoginUtil.getAllUser(new IListener() {
            @Override
            public void onReceiveResult(MessageInfo messageInfo) {
                try {
                    // A true result from loginOut stops processing, and a code other than 200
                    // leaves every view and userBean unchanged.
                    if (loginOut(messageInfo.getResult())) {
                        return;
                    }
                    Type type = new TypeToken<MessageBean<List<UserBean>>>() {
                    }.getType();
                    MessageBean<List<UserBean>> mUserBean = GsonUtils.fromJson(messageInfo.getResult(), type);
                    if (mUserBean.getCode() != 200) {
                        return;
                    }
                    // userBean is assigned on the listener's thread, and all view work is posted
                    // with runOnUiThread so it runs on the main thread whatever thread delivers
                    // the result.
                    userBean = LoginUtil.requireSingleUser(mUserBean);
                    runOnUiThread(() -> {
                        // A fresh adapter and layout manager are set on every reload, so repeated
                        // loads replace the list rather than appending to it.
                        UserDetailsSubjectAdapter mUserDetailsSubjectAdapter = new UserDetailsSubjectAdapter();
                        mViewBinding.rySubjectVersion.setLayoutManager(new GridLayoutManager(UserDetailsActivity.this, 1));
                        mViewBinding.rySubjectVersion.setAdapter(mUserDetailsSubjectAdapter);
                        List<UserBean.VersionsDTO> versions = userBean.getVersions();
                        if (versions != null) {
                            // Removes, in place, every version whose subject is not among the
                            // user's subjects, so only versions for enrolled subjects are listed.
                            versions.removeIf(item -> !SubjectBase.containsSubject(userBean.getSubjects(), item.getSubject()));
                            mUserDetailsSubjectAdapter.addData(versions);
                        }
                        mViewModel.nickName = userBean.getNickName();
                        mViewBinding.tvOrgName.setText(userBean.getOrgName());
                        mViewBinding.tvNickName.setText(userBean.getNickName());

                        // academic 1 selects the first system label and any other value the
                        // second. termId 1 and 2 map to the two term labels, and any other value,
                        // including 0, falls to the whole-year label.
                        String syteName = (userBean.getAcademic() == 1) ? "六三制" : "五四制";
                        String term = userBean.getTermId() == 1 ? "上学期" : (userBean.getTermId() == 2 ? "下学期" : "全学期");

                        // The label chosen here is the state that the nickname click handler
                        // tests.
                        if (userBean.getModify()) {
                            mViewBinding.tvEditNickName.setText("编辑信息");
                            mViewBinding.tvEditFlg.setVisibility(View.VISIBLE);
                        } else {
                            mViewBinding.tvEditNickName.setText("修改昵称");
                        }
                        mViewBinding.llNickName.setVisibility(View.VISIBLE);

                        mViewBinding.tvGradeAndSystem.setText(SubjectBase.GetGrade(userBean.getGradeId()).Name + term + "（" + syteName + "）");

                        // The account line reads the phone saved by XySpUtils, not the one from
                        // the user record, and masks it with StringHelper.hidePhone.
                        mViewBinding.tvFatherAccount.setText("账号：" + StringHelper.hidePhone(XySpUtils.getPhone()));

                        // A member type and an expiration time must both be present to count as a
                        // member. Expiration strings longer than 10 characters are cut to their
                        // first 10, so a 19-character value keeps only its first ten.
                        if (!TextUtils.isEmpty(userBean.getMemberType()) && !StringHelper.IsEmpty(userBean.getExpirationTime())) {
                            if (userBean.getExpirationTime().length() > 10) {
                                mViewBinding.tvUserType.setText(
                                        "用户类型：" + userBean.getMemberType()
                                                + "(到期日 " + userBean.getExpirationTime().substring(0, 10) + ")"
                                );
                            } else {
                                mViewBinding.tvUserType.setText(
                                        "用户类型：" + userBean.getMemberType()
                                                + "(到期日 " + userBean.getExpirationTime() + ")"
                                );
                            }
                            mViewBinding.tvPurchaseVip.setVisibility(View.GONE);
                        } else {
                            // 非会员
                            mViewBinding.tvUserType.setText("用户类型：普通用户");
                            mViewBinding.tvPurchaseVip.setVisibility(View.VISIBLE);
                        }

                        // The VIP badge follows the global Helper.ISVIP flag rather than the
                        // membership fields above, and this branch only ever makes it visible.
                        if (Helper.ISVIP) {
                            mViewBinding.ivVipFlg.setVisibility(View.VISIBLE);
                        }

                        // A missing or failing avatar address falls back to the icon_user_female
                        // drawable.
                        Glide.with(UserDetailsActivity.this)
                                .load(userBean.getAvatar())//图片地址
                                .error(R.drawable.icon_user_female)//加载错误显示这个图片
                                .into(mViewBinding.imgHead);//显示的位置

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUnKnow() {
            }

            @Override
            public void disConnect() {
            }
        });
    }

    /**
     * Posts {"type": type} as JSON to the exit endpoint. The success callback is empty, so the
     * result is never read.
     */
    private void exitLogin(int type) {
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("type", type);
        OkGoUtils.postJson(UrlUtil.EXIT_LOGIN,
                GsonUtils.toJson(mJsonObject),
                HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the crop screen that carries an Intent is handled; every
        // other request code or result is ignored.
        if (requestCode != CommonCropImageActivity.REQUEST_CODE || data == null || resultCode != RESULT_OK) {
            return;
        }

        // The crop screen returns the path of the cropped file under the "result_path" extra; an
        // empty or null path ends handling.
        final String imgPath = data.getStringExtra("result_path");

        if (StringHelper.IsNullString(imgPath)) {
            return;
        }
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    File file = new File(imgPath);
                    if (file.exists()) {
                        // The cropped file is decoded and handed to Glide with both the disk and
                        // memory caches bypassed, so the preview shows this file's current content
                        // rather than a cached image.
                        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                        Glide.with(UserDetailsActivity.this)
                                .load(bitmap)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(mViewBinding.imgHead);

                        // The upload is started only when the cropped file exists, and the new
                        // avatar is shown before the upload result is known.
                        mViewModel.upLoadFile(file);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // The isRegistered guard keeps the unregister from failing if registration in onCreate did
        // not take place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout resource to BaseActivity. This screen itself sets its content from
        // the view binding root in onCreate.
        return R.layout.activity_user_details;
    }
}
