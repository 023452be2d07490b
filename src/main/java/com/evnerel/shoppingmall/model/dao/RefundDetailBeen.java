/*
 * Holds a reply with a code, a message and one data object describing a single refund: its status
 * number, serial, amount, reason, description and creation time, plus a nested trade with the
 * product's image, name and amount. The class only stores and returns values, so no field is
 * validated and unset object fields are null.
 */
package com.evnerel.shoppingmall.model.dao;

/**
 * One after-sale request with the order it belongs to.
 */
public class RefundDetailBeen {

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

        /**
         * An int whose meaning is not fixed in this class; 0 is also what an unset field reads as,
         * so a missing status cannot be told apart from status 0.
         */
        private int refund_status;
        private String refund_sn;
        /**
         * Text, not a number, so arithmetic needs parsing first, and the digits and decimal places
         * stay exactly as set.
         */
        private String refund_amount;
        private String reason;
        private String description;
        private String created_at;
        /**
         * Null when no trade was set, in which case getTrade().getName() throws.
         */
        private TradeBean trade;

        public int getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(int refund_status) {
            this.refund_status = refund_status;
        }

        public String getRefund_sn() {
            return refund_sn;
        }

        public void setRefund_sn(String refund_sn) {
            this.refund_sn = refund_sn;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public void setRefund_amount(String refund_amount) {
            this.refund_amount = refund_amount;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public TradeBean getTrade() {
            return trade;
        }

        public void setTrade(TradeBean trade) {
            this.trade = trade;
        }

        public static class TradeBean {

            private String image;
            private String name;
            /**
             * Also text, like refund_amount.
             */
            private String product_amount;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getProduct_amount() {
                return product_amount;
            }

            public void setProduct_amount(String product_amount) {
                this.product_amount = product_amount;
            }
        }
    }
}
