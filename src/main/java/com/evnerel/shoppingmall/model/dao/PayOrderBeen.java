/*
 * Holds the reply that prepares a payment: code and msg report the outcome, and data carries three
 * strings, no_order, money_order and agree_no. All three are stored exactly as set, so nothing
 * here parses or checks them. data is null when the reply carries none.
 */
package com.evnerel.shoppingmall.model.dao;

/**
 * Prepared LianLian payment. data is handed to the SDK as the order JSON through its getters.
 */
public class PayOrderBeen {

    private int code;
    private String msg;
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

    public static class DataBean {

        private String no_order;
        /**
         * money_order stays text, so its exact digits survive being passed on. For example, "0.10"
         * stays "0.10" instead of becoming a double.
         */
        private String money_order;
        private String agree_no;

        public String getNo_order() {
            return no_order;
        }

        public void setNo_order(String no_order) {
            this.no_order = no_order;
        }

        public String getMoney_order() {
            return money_order;
        }

        public void setMoney_order(String money_order) {
            this.money_order = money_order;
        }

        public String getAgree_no() {
            return agree_no;
        }

        public void setAgree_no(String agree_no) {
            this.agree_no = agree_no;
        }
    }
}
