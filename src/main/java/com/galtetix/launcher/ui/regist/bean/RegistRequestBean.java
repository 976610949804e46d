package com.galtetix.launcher.ui.regist.bean;

/**
 * Request body of the loginSDK endpoints (send code, login, register, forget password, logout).
 * Unset fields stay null and are left out of the JSON.
 */
public class RegistRequestBean {
    private String phone;
    private String code;
    private String password;
    private String confirmPassword;
    private String newPassword;
    /**
     * Login type: 1 password, 2 SMS code.
     */
    private Integer type;
    /**
     * What the SMS code is sent for, for example 1 register, 2 login, 3 forget password.
     */
    private Integer sendType;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSendType() {
        return sendType;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }
}
