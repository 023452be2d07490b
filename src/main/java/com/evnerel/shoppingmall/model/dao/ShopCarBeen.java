/*
 * Holds a cart reply whose data is a list of rows; each row carries an id, product and sku ids,
 * name, image, unit price as text, quantity and a properties string, plus the local checkFlag. The
 * fields are plain storage with getters and setters, so any line or cart total must be worked out
 * by the caller.
 */
package com.evnerel.shoppingmall.model.dao;

import java.util.List;

/**
 * Cart rows; price is the unit price as a plain number. checkFlag is the row's tick on screen, never sent.
 */
public class ShopCarBeen {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Separate from product_id and sku_id; the three ints are independent and nothing here
         * checks them against each other.
         */
        private int id;
        private int product_id;
        private int sku_id;
        private String name;
        private String image;
        /**
         * Text, so a line total needs parsing first: a price of "12.50" with quantity 3 gives
         * 37.50.
         */
        private String price;
        /**
         * A plain int; nothing in this class limits its range.
         */
        private int quantity;
        private String properties_str;
        /**
         * Java starts it at false, so a row stays unticked until setCheckFlag(true) is called.
         */
        private boolean checkFlag;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getSku_id() {
            return sku_id;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getProperties_str() {
            return properties_str;
        }

        public void setProperties_str(String properties_str) {
            this.properties_str = properties_str;
        }

        public boolean isCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
        }
    }
}
