/*
 * Mutable request bean carrying a business type, applet type, family id, sale date and status
 * through plain getters and setters. No setter validates or changes its argument, so a getter
 * returns exactly what was last stored.
 */
package com.galtetix.launcher.ui.vip.bean;

public class RequestVIPContentBean {
    /**
     * 业务类型
     */
    private String businessType;

    /**
     * 小程序类型
     */
    private String applet;

    private String familyId;

    /**
     * 销售时间
     */
    private String saleDate;

    /**
     * 状态
     */
    private int status;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getApplet() {
        return applet;
    }

    public void setApplet(String applet) {
        this.applet = applet;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    /**
     * Status is a primitive int, so a bean whose status was never set reports 0 rather than an
     * absent value.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
