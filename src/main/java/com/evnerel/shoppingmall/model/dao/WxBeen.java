/*
 * Holds a reply whose data carries the values a WeChat payment request is filled from: partner id,
 * prepay id, nonce, timestamp and package value, all as strings. Plain getters and setters only;
 * nothing is signed, checked or sent from here.
 */
package com.evnerel.shoppingmall.model.dao;

/**
 * Prepared WeChat payment; the keys are those of the SDK's PayReq.
 */
public class WxBeen {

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

        private String partnerId;
        private String prepayId;
        private String nonceStr;
        /**
         * A string rather than a number, matching PayReq's own timeStamp, so it is passed on as
         * set without conversion.
         */
        private String timeStamp;
        /**
         * Named packageValue because package is a Java keyword and cannot be a field name.
         */
        private String packageValue;

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }
    }
}
