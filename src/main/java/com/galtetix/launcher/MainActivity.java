/*
 * Launch screen that decides where the app goes first. Without a network connection it shows a
 * network popup. Otherwise it shows the privacy dialog until the user agrees, and then calls next.
 * next copies the cached token, user and family ids into Helper and clears the APK temp folder.
 * With no token it opens registration, and with a token getAllUser fetches the single user, saves
 * it locally, runs InitSourceService and opens HomeActivity. Parse failures go to registration,
 * and server errors show the popup without its agree button.
 */
package com.galtetix.launcher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.UserBean;
import com.galtetix.launcher.popupwindow.NetworkExceptionPopup;
import com.galtetix.launcher.popupwindow.PrivacyTipsPopup;
import com.galtetix.launcher.service.home.InitSourceService;
import com.galtetix.launcher.ui.regist.RegisterActivity;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LoginUtil;
import com.galtetix.launcher.util.NetClickUtils;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;
import com.galtetix.service.listener.IListener;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 临时启动界面
 */
public class MainActivity extends BaseActivity {
    /**
     * Set by next before the token, ts_user_id and familyId values are read from it.
     */
    private ACache aCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With no connection, the popup keeps its agree button so the user can open network
        // settings. Only a connected device reaches the privacy check.
        super.onCreate(savedInstanceState);

        // 检测网络连接
        if (!NetworkUtils.isConnected()) {   // 网络未连接，显示网络异常提示
            showNetworkExceptionPopup(getString(R.string.network_exception), false);
        } else {
            // 网络已连接，检测隐私协议的签订状态
            if (!XySpUtils.getIsShowPrivacy()) {    // 未签订则显示签订对话框
                showPrivacyDialog();
            } else {
                // 已签订则不显示弹窗，直接进入下一步
                next();
            }
        }
    }

    private void getAllUser() {
        LoginUtil.getAllUser(new IListener() {
            @Override
            public void onReceiveResult(MessageInfo messageInfo) {
                try {
                    Type type = new TypeToken<MessageBean<List<UserBean>>>(){}.getType();
                    // The result is parsed as MessageBean<List<UserBean>>. A parse error or a null
                    // code throws and falls into the catch block below.
                    MessageBean<List<UserBean>> messageBean = GsonUtils.fromJson(messageInfo.getResult(), type);
                    if (messageBean.getCode().intValue() == 200) {
                        // 处理用户信息
                        UserBean userBeans = LoginUtil.requireSingleUser(messageBean);
                        String learnId = userBeans.getLearnId();
                        LoginUtil.applyUserBeanToLocal(userBeans);
                        // 接下来，初始化数据
                        new InitSourceService(MainActivity.this, learnId, Helper.ts_user_id, (v, o, s1) -> {
                            LocalStudentSubjectBean localStudentSubjectBean = XySpUtils.getStudentInfo();
                            localStudentSubjectBean.setStudyRoomStudent(userBeans.getStudyRoomStudent());
                            // A stored term id is copied to Helper.termID. A missing one is saved
                            // as 0, and Helper.termID is left as it was.
                            if (localStudentSubjectBean.getTermId()!=null){
                                Helper.termID = localStudentSubjectBean.getTermId();
                            }else {
                                localStudentSubjectBean.setTermId(0);
                            }
                            XySpUtils.setLocalStudentInfo(localStudentSubjectBean);
                            SwitchView(HomeActivity.class);
                            // Finishing the launch screen means back does not return to it from
                            // HomeActivity.
                            finish();
                        });
                    } else {
                        // A non-200 reply shows the server's message with the agree button hidden,
                        // so cancel, which goes to registration, is the only way out.
                        showNetworkExceptionPopup(messageBean.getMsg(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception sends the user to registration and forwards pdata.
                    SwitchView(RegisterActivity.class, pdata);
                    finish();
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
     * 显示对话框
     */
    private void showPrivacyDialog() {
        PrivacyTipsPopup privacyTipsPopup = new PrivacyTipsPopup(this);
        privacyTipsPopup.setPopupGravity(Gravity.CENTER);
        privacyTipsPopup.showPopupWindow();

        // 设置协议弹窗的两个按钮的点击事件
        privacyTipsPopup.setAgreeClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Storing the flag means later launches skip this dialog and let
                // LauncherApplication start Bugly.
                XySpUtils.setIsShowPrivacy(true);
                //在这里初始化腾讯Bugly服务
                CrashReport.initCrashReport(MainActivity.this, "YOUR_BUGLY_APP_ID", false);
                next();
            }
        });
        privacyTipsPopup.setCancelClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Declining closes the launch screen without calling next.
                finish();
            }
        });
    }

    /**
     * 下一步流程
     */
    private void next() {
        // An intent extra login equal to "1" shows the signed-in-elsewhere toast and opens
        // registration before any cache is read.
        if ("1".equals(getIntent().getStringExtra("login"))) {
            ShowToast("您的账号已在另一台设备登录！");
            SwitchView(RegisterActivity.class);
            return;
        }

        aCache = ACache.get();
        //Token
        if (TextUtils.isEmpty(aCache.getAsString("token"))) {
            // A missing or empty cache entry becomes "", so each Helper value set here is never
            // null afterward.
            Helper.token = "";
        } else {
            Helper.token = aCache.getAsString("token");
        }

        //ts_user_id
        if (TextUtils.isEmpty(aCache.getAsString("ts_user_id"))) {
            Helper.ts_user_id = "";
        } else {
            Helper.ts_user_id = aCache.getAsString("ts_user_id");
        }

        //familyId
        if (TextUtils.isEmpty(aCache.getAsString("familyId"))) {
            Helper.familyId = "";
        } else {
            Helper.familyId = aCache.getAsString("familyId");
        }

        if (!StringHelper.IsEmpty(XySpUtils.getLearnID())&&StringHelper.IsEmpty(Helper.learnId)){
            // The stored learn id fills Helper.learnId only when Helper.learnId is empty and a
            // stored one exists.
            Helper.learnId = XySpUtils.getLearnID();
        }

        //删除apk_temp
        FileUtil.clearTemp(PathUtil.APK_PATH);

        // An empty token means no saved login, so registration opens. Otherwise the user list is
        // requested with the token.
        if (TextUtils.isEmpty(Helper.token)) {
            SwitchView(RegisterActivity.class);
            finish();
        } else {
            // 请求学生信息
            getAllUser();
        }
    }

    /**
     * 显示网络异常提示的弹窗
     */
    private void showNetworkExceptionPopup(String msg, boolean isNextGone) {
        // Shared by the no-network path and the non-200 path, and isNextGone chooses whether the
        // agree button is hidden.
        NetworkExceptionPopup networkExceptionPopup = new NetworkExceptionPopup(this, msg);
        networkExceptionPopup.setPopupGravity(Gravity.CENTER);
        networkExceptionPopup.showPopupWindow();
        // 设置网络异常提示的两个按钮的点击事件
        networkExceptionPopup.setAgreeClickListener(v -> NetClickUtils.openNetworkSettings(this));  // 跳转系统网络设置页面
        networkExceptionPopup.setCancelClickListener(v -> {
            SwitchView(RegisterActivity.class);
            finish();
        });
        if(isNextGone) {
            networkExceptionPopup.settVAgreeGone();
        }
    }
}
