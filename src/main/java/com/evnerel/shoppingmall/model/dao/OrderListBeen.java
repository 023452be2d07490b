/*
 * Holds one page of the order list. data is a DataBeanX wrapper whose own data field holds the
 * DataBean entries, so the orders are reached as getData().getData(), and each step returns null
 * when unset. Each entry summarises an order with its number, amount, status, dates, shipping data
 * and DetailsBean lines. Those lines carry only image, name, price, quantity and post_free. The
 * wrapper holds no page number or total, so this class alone cannot tell whether more pages exist.
 */
package com.evnerel.shoppingmall.model.dao;

import java.util.List;

/**
 * One page of orders; amount is a plain number as text.
 */
public class OrderListBeen {

    private int code;
    private String msg;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * DataBeanX is the page wrapper, and its data field is the list of orders, not a further
     * wrapper; the order entries are DataBean, nested inside it.
     */
    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * id and trade_sn identify the order; id is the int that matches the id of
             * OrderInfoBeen.DataBean, since both types use the same field name.
             */
            private int id;
            private String trade_sn;
            private String amount;
            /**
             * trade_status is a bare int, the same type as in OrderInfoBeen.DataBean, with no
             * named values defined here; unset it reads 0.
             */
            private int trade_status;
            /**
             * created_at and shippingd_at are text, so sorting the page by date needs them parsed;
             * shippingd_at and the two logistics fields are null when the reply carries none.
             */
            private String created_at;
            private String logistics_name;
            private String logistics_sn;
            private String shippingd_at;
            /**
             * details lists the order's lines. Unlike OrderInfoBeen lines, these have no id,
             * product_id or product_price, so those values come only from the order detail reply.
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

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public int getTrade_status() {
                return trade_status;
            }

            public void setTrade_status(int trade_status) {
                this.trade_status = trade_status;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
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
             * One summarised order line. price is text and quantity an int, so "8.00" with
             * quantity 2 gives a line total of 16.00 only after parsing; an unset quantity reads
             * 0.
             */
            public static class DetailsBean {

                private String image;
                private String name;
                private String price;
                private int quantity;
                /**
                 * post_free is held per line as text, apart from any order-level value.
                 */
                private String post_free;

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

                public String getPost_free() {
                    return post_free;
                }

                public void setPost_free(String post_free) {
                    this.post_free = post_free;
                }
            }
        }
    }
}
