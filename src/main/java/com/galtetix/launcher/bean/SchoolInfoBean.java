/*
 * Plain data holder for one school or organization record: private fields each paired with a
 * getter and setter, with no logic, validation or copying, so every value is stored and returned
 * exactly as passed. The int fields read 0 and the boolean reads false until set, while String
 * fields read null. The isEmpower field alone is reached through two accessor pairs,
 * getIsEmpower/setIsEmpower and isEmpower/setEmpower, which read and write the same value.
 */
package com.galtetix.launcher.bean;

public class SchoolInfoBean {
    private String id;
    private String orgCode;                        //学校code
    private String orgName;                        //学校名称
    private String chargeName;
    private String phone;
    private String gridName;
    /**
     * Numeric code kept as an int; 0 is both the unset default and a possible value, so a caller
     * cannot tell an absent code from a zero one. orgTypeName is held separately and is not
     * derived from this code here.
     */
    private int orgType;
    private String orgTypeName;
    /**
     * Same as orgType: the int code and tradeTypeName are set independently, and nothing here
     * keeps them consistent.
     */
    private int tradeType;
    private String tradeTypeName;
    private String businessLicense;
    private String areaName;
    /**
     * Stored as one String; any structure inside it is not parsed or checked by this class.
     */
    private String ancestors;
    /**
     * Held as an int rather than a boolean, so any number can be stored; no range is enforced.
     */
    private int isCreatePlaceCode;
    private String address;
    private String gridCode;
    private String parentId;
    private String parentName;
    private String whiteCode;
    private String visitCode;
    private String remark;
    private int useStatus;
    private String areaDto;
    private String syncId;
    /**
     * Backing field for two accessor pairs; under JavaBeans naming getIsEmpower/setIsEmpower
     * expose a property named isEmpower and isEmpower()/setEmpower expose one named empower, so a
     * tool that binds by property name sees both, and writing either one changes the other.
     */
    private boolean isEmpower;
    /**
     * gradeName, classesName and periodName are plain labels stored beside the school data;
     * nothing here links them to orgCode or id.
     */
    private String gradeName;               //年级名
    private String classesName;             //班级名
    private String periodName;              //学期名

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setGridName(String gridName) {
        this.gridName = gridName;
    }

    public String getGridName() {
        return gridName;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public int getOrgType() {
        return orgType;
    }

    public void setOrgTypeName(String orgTypeName) {
        this.orgTypeName = orgTypeName;
    }

    public String getOrgTypeName() {
        return orgTypeName;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeTypeName(String tradeTypeName) {
        this.tradeTypeName = tradeTypeName;
    }

    public String getTradeTypeName() {
        return tradeTypeName;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAncestors(String ancestors) {
        this.ancestors = ancestors;
    }

    public String getAncestors() {
        return ancestors;
    }

    public void setIsCreatePlaceCode(int isCreatePlaceCode) {
        this.isCreatePlaceCode = isCreatePlaceCode;
    }

    public int getIsCreatePlaceCode() {
        return isCreatePlaceCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setGridCode(String gridCode) {
        this.gridCode = gridCode;
    }

    public String getGridCode() {
        return gridCode;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setWhiteCode(String whiteCode) {
        this.whiteCode = whiteCode;
    }

    public String getWhiteCode() {
        return whiteCode;
    }

    public void setVisitCode(String visitCode) {
        this.visitCode = visitCode;
    }

    public String getVisitCode() {
        return visitCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setAreaDto(String areaDto) {
        this.areaDto = areaDto;
    }

    public String getAreaDto() {
        return areaDto;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public String getSyncId() {
        return syncId;
    }

    public void setIsEmpower(boolean isEmpower) {
        this.isEmpower = isEmpower;
    }

    public boolean getIsEmpower() {
        return isEmpower;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassesName() {
        return classesName;
    }

    public void setClassesName(String classesName) {
        this.classesName = classesName;
    }

    /**
     * Reads the same field as getIsEmpower, so the two getters cannot disagree.
     */
    public boolean isEmpower() {
        return isEmpower;
    }

    /**
     * Writes the same field as setIsEmpower, so whichever of the two setters is called last wins.
     */
    public void setEmpower(boolean empower) {
        isEmpower = empower;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }
}
