/*
 * Holds a response envelope of an integer code, a message and one order record, plus the nested
 * record type. The record has buyer, goods, price, payment, time, organization and money fields.
 * Every getter returns its field as stored and every setter overwrites it, with no validation,
 * defaulting or derived values. Many record fields are typed Object, so readers must check the
 * runtime type before casting.
 */
package com.galtetix.launcher.bean;

public class OrderByNativeBean  {

    /**
     * This is a plain int, so an envelope whose setCode was never called reads 0, and a missing
     * code cannot be told apart from a zero code.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so callers must check it before reading any record field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing envelope instance. It holds only
     * the order record fields.
     */
    public static class DataBean {

        private String id;
        private String userName;
        private String userPhone;
        private String goodsName;
        /**
         * Declared Object, so it can hold a value of any type; its getter hands back that same
         * reference uncast.
         */
        private Object goodsInfo;
        private String businessType;
        private String applet;
        /**
         * originalPrice is Object while preferentialPrice is a String. The two prices cannot be
         * compared until both are converted to a common numeric type.
         */
        private Object originalPrice;
        private String preferentialPrice;
        /**
         * buyNum and currentUseFlag are primitive ints and read 0 when never set, whereas the
         * Object fields read null.
         */
        private int buyNum;
        private String paymentStatus;
        /**
         * activityName, activityInfo and redemptionInfo are all Object, so setActivityName accepts
         * any value, including one that is not text.
         */
        private Object activityName;
        private int currentUseFlag;
        private Object activityInfo;
        private Object redemptionInfo;
        private String prepayId;
        /**
         * startTime, endTime and expirationTime are Object while createTime is a String. The time
         * fields therefore share no single type, and each needs its own handling.
         */
        private Object startTime;
        private Object endTime;
        private String createTime;
        private Object expirationTime;
        private String paymentType;
        /**
         * Both extension fields are Object and default to null.
         */
        private Object extensionPersonnelName;
        private Object extensionPhone;
        /**
         * Each of the three organization levels has an id and name pair, all typed Object. No
         * method keeps an id consistent with its name.
         */
        private Object threeOrgId;
        private Object threeOrgName;
        private Object twoOrgId;
        private Object twoOrgName;
        private Object adminOrgId;
        private Object adminOrgName;
        /**
         * There are four money fields, all typed Object. This class computes no sum or split among
         * them.
         */
        private Object threeMoney;
        private Object twoMoney;
        private Object adminMoney;
        private Object personalMoney;
        /**
         * processingTime and processingMoney are Object and are set independently of each other.
         */
        private Object processingTime;
        private Object processingMoney;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        /**
         * Returns the stored reference. Callers must handle null and cast it to whatever type they
         * expect.
         */
        public Object getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(Object goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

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

        /**
         * Returns an Object, so numeric use needs an instanceof check or a conversion first. A
         * null result means no value was set.
         */
        public Object getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(Object originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPreferentialPrice() {
            return preferentialPrice;
        }

        public void setPreferentialPrice(String preferentialPrice) {
            this.preferentialPrice = preferentialPrice;
        }

        /**
         * Returns 0 when unset. The class never checks that the count is positive.
         */
        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public Object getActivityName() {
            return activityName;
        }

        public void setActivityName(Object activityName) {
            this.activityName = activityName;
        }

        public int getCurrentUseFlag() {
            return currentUseFlag;
        }

        /**
         * Accepts any int; no range is enforced on the flag.
         */
        public void setCurrentUseFlag(int currentUseFlag) {
            this.currentUseFlag = currentUseFlag;
        }

        public Object getActivityInfo() {
            return activityInfo;
        }

        public void setActivityInfo(Object activityInfo) {
            this.activityInfo = activityInfo;
        }

        public Object getRedemptionInfo() {
            return redemptionInfo;
        }

        public void setRedemptionInfo(Object redemptionInfo) {
            this.redemptionInfo = redemptionInfo;
        }

        public String getPrepayId() {
            return prepayId;
        }

        /**
         * The value is stored exactly as given, so both empty text and null are accepted.
         */
        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public Object getStartTime() {
            return startTime;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        /**
         * createTime is returned as raw text; any parsing into a date is left to the caller.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(Object expirationTime) {
            this.expirationTime = expirationTime;
        }

        public String getPaymentType() {
            return paymentType;
        }

        /**
         * The payment type is free text, with no check against a fixed set of values.
         */
        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public Object getExtensionPersonnelName() {
            return extensionPersonnelName;
        }

        public void setExtensionPersonnelName(Object extensionPersonnelName) {
            this.extensionPersonnelName = extensionPersonnelName;
        }

        public Object getExtensionPhone() {
            return extensionPhone;
        }

        public void setExtensionPhone(Object extensionPhone) {
            this.extensionPhone = extensionPhone;
        }

        public Object getThreeOrgId() {
            return threeOrgId;
        }

        public void setThreeOrgId(Object threeOrgId) {
            this.threeOrgId = threeOrgId;
        }

        public Object getThreeOrgName() {
            return threeOrgName;
        }

        public void setThreeOrgName(Object threeOrgName) {
            this.threeOrgName = threeOrgName;
        }

        public Object getTwoOrgId() {
            return twoOrgId;
        }

        public void setTwoOrgId(Object twoOrgId) {
            this.twoOrgId = twoOrgId;
        }

        public Object getTwoOrgName() {
            return twoOrgName;
        }

        public void setTwoOrgName(Object twoOrgName) {
            this.twoOrgName = twoOrgName;
        }

        public Object getAdminOrgId() {
            return adminOrgId;
        }

        public void setAdminOrgId(Object adminOrgId) {
            this.adminOrgId = adminOrgId;
        }

        public Object getAdminOrgName() {
            return adminOrgName;
        }

        public void setAdminOrgName(Object adminOrgName) {
            this.adminOrgName = adminOrgName;
        }

        public Object getThreeMoney() {
            return threeMoney;
        }

        public void setThreeMoney(Object threeMoney) {
            this.threeMoney = threeMoney;
        }

        public Object getTwoMoney() {
            return twoMoney;
        }

        public void setTwoMoney(Object twoMoney) {
            this.twoMoney = twoMoney;
        }

        public Object getAdminMoney() {
            return adminMoney;
        }

        public void setAdminMoney(Object adminMoney) {
            this.adminMoney = adminMoney;
        }

        public Object getPersonalMoney() {
            return personalMoney;
        }

        public void setPersonalMoney(Object personalMoney) {
            this.personalMoney = personalMoney;
        }

        public Object getProcessingTime() {
            return processingTime;
        }

        public void setProcessingTime(Object processingTime) {
            this.processingTime = processingTime;
        }

        public Object getProcessingMoney() {
            return processingMoney;
        }

        public void setProcessingMoney(Object processingMoney) {
            this.processingMoney = processingMoney;
        }
    }
}
