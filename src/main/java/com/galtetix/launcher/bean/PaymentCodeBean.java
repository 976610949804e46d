package com.galtetix.launcher.bean;

/**
 * Reply of the native order request: code and the order's payment QR content in data.
 */
public class PaymentCodeBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * codeUrl is the text the payment QR code is drawn from.
     */
    public static class DataBean {

        private String codeUrl;

        public String getCodeUrl() {
            return codeUrl;
        }
    }
}
