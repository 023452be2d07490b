/*
 * Reply holder for an order preview. data carries three double totals and a list of detail lines.
 * Each detail line has an image, a name, a properties text, a unit price string and an int
 * quantity.
 */
package com.evnerel.shoppingmall.model.dao;

import java.util.List;

/**
 * Order preview of the chosen cart rows; the three amounts are numbers.
 */
public class BeforeOrderBeen {

    private int code;
    private String msg;
    /**
     * A single object rather than a list; null until setData is called.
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

    public static class DataBean {

        /**
         * These totals are doubles, while each detail's product_price is a String, so any sum that
         * mixes them has to parse the string first.
         */
        private double product_amount;
        private double post_free;
        /**
         * Stored exactly as given; nothing here checks that it equals product_amount plus
         * post_free.
         */
        private double amount;
        /**
         * Null until set; every entry is kept as given, including one with quantity 0.
         */
        private List<DetailsBean> details;

        public double getProduct_amount() {
            return product_amount;
        }

        public void setProduct_amount(double product_amount) {
            this.product_amount = product_amount;
        }

        public double getPost_free() {
            return post_free;
        }

        public void setPost_free(double post_free) {
            this.post_free = post_free;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public static class DetailsBean {

            private String image;
            private String name;
            private String properties_str;
            /**
             * A string, unlike the totals above. For example, "12.50" with quantity 2 gives a line
             * total of 25.00 only after parsing.
             */
            private String product_price;
            /**
             * An int, so it reads 0 when it was never set.
             */
            private int quantity;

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

            public String getProperties_str() {
                return properties_str;
            }

            public void setProperties_str(String properties_str) {
                this.properties_str = properties_str;
            }

            public String getProduct_price() {
                return product_price;
            }

            public void setProduct_price(String product_price) {
                this.product_price = product_price;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }
        }
    }
}
