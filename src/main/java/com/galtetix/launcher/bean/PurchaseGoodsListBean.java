package com.galtetix.launcher.bean;

import java.util.List;

/**
 * Reply of the goods list: code, msg and the goods on sale.
 */
public class PurchaseGoodsListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One goods item: its id, name and discounted price, kept as text.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String discountedPrice;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDiscountedPrice() {
            return discountedPrice;
        }
    }
}
