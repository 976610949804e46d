/*
 * Handles the phone-number account screens: checking a study room before sending an SMS code,
 * sending SMS codes, logging in by password or SMS code, resetting a password and registering.
 * Each public method builds a RegistRequestBean, posts it as JSON through OkGoUtils, and parses
 * the reply's "code" and "msg" fields. Every outcome is reported through the single loginStatus
 * LiveData as a string, so observers tell flows apart by value ("success", the CODE_100104 number
 * as text, or a message). A successful login also fills the static Helper fields and writes token,
 * user id and family id to ACache.
 */
package com.galtetix.launcher.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.regist.bean.RegistRequestBean;
import com.galtetix.launcher.util.ACache;
import com.galtetix.launcher.util.Constants;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.XySpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterViewModel extends BaseViewModel {

    /**
     * Shared by all flows here, so an observer sees the latest result of whichever request
     * finished last. It is written with postValue, which may be called from any thread.
     */
    private final MutableLiveData<String> loginStatus = new MutableLiveData<>();

    public MutableLiveData<String> getLoginStatus() {
        return loginStatus;
    }

    /**
     * 查询自习室
     **/
    public void queryStudyRoom(String mobile) {
        // The phone number is appended to the URL as-is, with no URL encoding. If the body is
        // empty or the request fails, nothing is posted to loginStatus, so the UI gets no result
        // in those cases.
        OkGoUtils.get(UrlUtil.queryStudyRoom + "?phone=" + mobile, null, null, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {

                String s = response.body();
                if (!TextUtils.isEmpty(s)) {
                    BaseResponseBean bean = GsonUtil.fromJson(s, BaseResponseBean.class);
                    // Only a 200 reply goes on to request an SMS code, passing send type 2. Any
                    // other code posts the server message instead.
                    if (bean.getCode() == 200) {
                        getSmsCode(mobile, 2);
                    } else {
                        loginStatus.postValue(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

        });
    }

    //获取短信验证码
    public void getSmsCode(String phone, int sendType) {
        RegistRequestBean bean = new RegistRequestBean();
        bean.setPhone(phone);
        bean.setSendType(sendType);
        OkGoUtils.postRegistJson("/loginSDK/sendCode", GsonUtil.toJson(bean), null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty body posts nothing. A body that is not valid JSON is only printed, so
                // the observer also gets no update.
                if (!TextUtils.isEmpty(response.body())) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        // optInt gives 0 when "code" is missing, so that reply posts msg, which
                        // optString turns into an empty string.
                        int code = object.optInt("code");
                        String msg = object.optString("msg");
                        if (200 == code) {
                            loginStatus.postValue("已发送");
                        } else {
                            loginStatus.postValue(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request posts a fixed message. This differs from a failed study-room
                // query, which posts nothing.
                loginStatus.postValue("获取验证码失败");
            }

        });
    }

    //登录
    public void loginByPw(String phone, String password) {
        RegistRequestBean bean = new RegistRequestBean();
        bean.setPhone(phone);
        // Type 1 marks a password login. login() relies on it when it decides whether to save the
        // password.
        bean.setType(1);
        bean.setPassword(password);
        login(bean);
    }

    public void loginBySms(String phone, String code) {
        RegistRequestBean bean = new RegistRequestBean();
        bean.setPhone(phone);
        bean.setType(2);
        bean.setCode(code);
        login(bean);
    }

    /**
     * loading is set to true before the request and cleared in onFinish. setValue must run on the
     * main thread.
     */
    private void login(RegistRequestBean bean) {
        loading.setValue(true);
        OkGoUtils.postRegistJson(UrlUtil.studyRoomLogin, GsonUtil.toJson(bean),
                HeadUtils.ProductionHeaderByLogin(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String msg = null;
                        if (response != null && response.body() != null) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                // msg is read before the code check so that the catch block can
                                // still report the server message if a later field fails to parse.
                                // getString throws when "msg" is missing, and in that case the
                                // fallback text is posted.
                                msg = object.getString("msg");
                                if (object.getInt("code") == 200) {
                                    XySpUtils.setPhone(bean.getPhone());
                                    // The password is stored only for type-1 logins with a
                                    // non-empty password. SMS logins keep whatever password was
                                    // saved earlier.
                                    if (bean.getType() == 1 && !TextUtils.isEmpty(bean.getPassword())) {
                                        XySpUtils.setPassword(bean.getPassword());
                                    }
                                    // When "data" is absent, the login is still reported as
                                    // success but Helper and ACache keep their old values. When
                                    // "data" is present but lacks token or sysUserId, getString
                                    // throws, and the catch posts msg instead of success.
                                    JSONObject data = object.optJSONObject("data");
                                    if (data != null) {
                                        Helper.token = data.getString("token");
                                        Helper.ts_user_id = data.getString("sysUserId");
                                        String familyId = data.optString("familyId");
                                        String learnId = data.optString("learnId");
                                        // optString already returns an empty string for a missing
                                        // key, so familyId is stored as "" rather than null in
                                        // both Helper and ACache.
                                        Helper.familyId = TextUtils.isEmpty(familyId) ? "" : familyId;
                                        ACache.get().put("token", Helper.token);
                                        ACache.get().put("ts_user_id", Helper.ts_user_id);
                                        ACache.get().put("familyId", Helper.familyId);
                                        Helper.Phone = data.optString("phone");
                                        Helper.name = data.optString("name");
                                        Helper.learnId = learnId;
                                        XySpUtils.setLearnID(learnId);
                                    }
                                    loginStatus.postValue("success");
                                } else {

                                    // This code is passed on as its number in text form, not as a
                                    // message, so the observer can branch on it.
                                    if (object.getInt("code") == Constants.CODE_100104) {
                                        loginStatus.postValue(String.valueOf(Constants.CODE_100104));
                                    } else {
                                        loginStatus.postValue(
                                                TextUtils.isEmpty(msg) ? "登录失败" : msg);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                loginStatus.postValue(TextUtils.isEmpty(msg) ? "登录失败" : msg);
                            }
                        } else {
                            loginStatus.postValue("登录失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loginStatus.postValue("登录失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after either onSuccess or onError, so the loading flag is cleared
                        // on every path.
                        loading.setValue(false);
                    }
                });
    }

    public void resetPassword(String mobile, String code, String newPassword, String confirmPassword) {

        RegistRequestBean bean = new RegistRequestBean();
        bean.setPhone(mobile);
        bean.setCode(code);
        bean.setNewPassword(newPassword);
        bean.setConfirmPassword(confirmPassword);
        // Unlike login and register, this request does not touch loading. Any exception while
        // parsing, including from the bean, ends in the same retry message.
        OkGoUtils.postRegistJson("/loginSDK/forgetPassword", GsonUtil.toJson(bean), null, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (response != null) {
                        String s = response.body();
                        if (!TextUtils.isEmpty(s)) {
                            BaseResponseBean bean = GsonUtil.fromJson(s, BaseResponseBean.class);
                            if (bean.getCode() == 200) {
                                loginStatus.postValue("success");
                            } else {
                                loginStatus.postValue(TextUtils.isEmpty(bean.getMsg()) ? "重置密码失败！" : bean.getMsg());
                            }
                        } else {
                            loginStatus.postValue("重置密码失败请重试!");
                        }
                    } else {
                        loginStatus.postValue("重置密码失败请重试!");
                    }
                } catch (Exception ex) {
                    loginStatus.postValue("重置密码失败请重试!");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loginStatus.postValue("重置密码失败请重试!");
            }

        });
    }

    public void register(String mobile, String code, String password, String confirmPassword) {

        RegistRequestBean bean = new RegistRequestBean();
        bean.setPhone(mobile);
        bean.setPassword(password);
        bean.setCode(code);
        // The password is sent in both the password field and the newPassword field.
        // confirmPassword is sent as given and is not compared here.
        bean.setNewPassword(password);
        bean.setConfirmPassword(confirmPassword);
        loading.setValue(true);
        OkGoUtils.postRegistJson("/loginSDK/register", GsonUtil.toJson(bean), null, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (response != null) {
                        String s = response.body();
                        if (!TextUtils.isEmpty(s)) {
                            BaseResponseBean bean = GsonUtil.fromJson(s, BaseResponseBean.class);
                            if (bean.getCode() == 200) {
                                loginStatus.postValue("success");

                            } else {
                                loginStatus.postValue(TextUtils.isEmpty(bean.getMsg()) ? "注册失败！" : bean.getMsg());
                            }
                        } else {
                            loginStatus.postValue("注册失败请重试!");
                        }
                    } else {
                        loginStatus.postValue("注册失败请重试!");
                    }
                } catch (Exception ex) {
                    loginStatus.postValue("注册失败请重试!");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loginStatus.postValue("注册失败请重试!");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loading.setValue(false);
            }
        });
    }

}
