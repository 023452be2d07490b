/*
 * Holds the reply for a single order: code and msg give the outcome, and data, one DataBean,
 * carries the whole order. That covers its numbers, status, amounts and dates, the delivery
 * address as names, shipping data and a list of DetailsBean lines. Compared with an entry of
 * OrderListBeen, it adds product_amount, consignee, mobile and the address, and each line adds its
 * own id, product_id and product_price. All money values and dates are text. Every object and list
 * is null until set and is stored as the given reference.
 */
package com.evnerel.shoppingmall.model.dao;

import java.util.List;

/**
 * One order with its address, amounts, shipping and lines.
 */
public class OrderInfoBeen {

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
         * id and trade_sn are kept side by side, as in GreatOrderBeen and the OrderListBeen
         * entries: id is an int, while trade_sn is text that is never parsed here.
         */
        private int id;
        private String trade_sn;
        /**
         * trade_status is a bare int with no named constants in this class, so its meaning lies
         * with the code that reads it; unset it reads 0.
         */
        private int trade_status;
        /**
         * amount, product_amount and post_free are strings, so any sum or comparison needs
         * conversion to numbers first. As strings, "9.00" would sort above "10.00", because '9'
         * comes after '1'.
         */
        private String amount;
        private String product_amount;
        private String post_free;
        /**
         * created_at is text, so ordering orders by date, or measuring the time until
         * shippingd_at, needs the reader to parse both.
         */
        private String created_at;
        /**
         * consignee and mobile sit with the address names below; the region is held only as names,
         * with none of the province, city or district ids that ReceivingBeen carries.
         */
        private String consignee;
        private String mobile;
        private String province_name;
        private String city_name;
        private String district_name;
        /**
         * addr is kept apart from the three region names, so a full address line is built by
         * joining province_name, city_name, district_name and addr.
         */
        private String addr;
        /**
         * logistics_name, logistics_sn and shippingd_at are null whenever the reply does not carry
         * them, so a display must handle their absence.
         */
        private String logistics_name;
        private String logistics_sn;
        private String shippingd_at;
        /**
         * details holds the order's lines; the setter keeps the given list reference, so changes
         * made through getDetails() change this order.
         */
        private List<DetailsBean> details;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTrade_sn() {
            return trade_sn;
        }

        public void setTrade_sn(String trade_sn) {
            this.trade_sn = trade_sn;
        }

        public int getTrade_status() {
            return trade_status;
        }

        public void setTrade_status(int trade_status) {
            this.trade_status = trade_status;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getProduct_amount() {
            return product_amount;
        }

        public void setProduct_amount(String product_amount) {
            this.product_amount = product_amount;
        }

        public String getPost_free() {
            return post_free;
        }

        public void setPost_free(String post_free) {
            this.post_free = post_free;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getLogistics_name() {
            return logistics_name;
        }

        public void setLogistics_name(String logistics_name) {
            this.logistics_name = logistics_name;
        }

        public String getLogistics_sn() {
            return logistics_sn;
        }

        public void setLogistics_sn(String logistics_sn) {
            this.logistics_sn = logistics_sn;
        }

        public String getShippingd_at() {
            return shippingd_at;
        }

        public void setShippingd_at(String shippingd_at) {
            this.shippingd_at = shippingd_at;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * One line of the order, holding two text prices, price and product_price, plus quantity
         * as an int. A line total from a price is computed only after parsing: for example,
         * "12.50" with quantity 3 gives 37.50. An unset quantity reads 0.
         */
        public static class DetailsBean {

            private int id;
            /**
             * product_id is separate from the line's own id, so the two must not be swapped when a
             * line is used to open its product.
             */
            private int product_id;
            private String name;
            private String image;
            private String price;
            private String product_price;
            private int quantity;
            /**
             * post_free exists per line as well as on the order, and both are text.
             */
            private String post_free;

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

            public String getPost_free() {
                return post_free;
            }

            public void setPost_free(String post_free) {
                this.post_free = post_free;
            }
        }
    }
}
