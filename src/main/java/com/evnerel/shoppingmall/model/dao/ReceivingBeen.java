/*
 * Holds the member's address list: code and msg report the outcome, and data is a list of DataBean
 * addresses. Each address has a consignee, mobile number, default flag, region ids and names, and
 * the street line. Every region is kept twice, as an int id and as a name, so the ids can feed a
 * region choice such as MessageEvent while the names show as text. Nothing here keeps an id and
 * its name in step. The list is stored and returned as the same reference, and it is null until
 * set.
 */
package com.evnerel.shoppingmall.model.dao;

import java.util.List;

/**
 * Address list of the member; is_default is 1 or 0.
 */
public class ReceivingBeen {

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

        private int id;
        private String consignee;
        private String mobile;
        /**
         * Nothing here ensures that exactly one entry in the list has is_default set to 1, so a
         * reader looking for the default may find none or several.
         */
        private int is_default;
        /**
         * province_id, city_id and district_id are ints that read 0 when unset. They line up with
         * MessageEvent positions 1, 2 and 3 as the ids for province, city and district.
         */
        private int province_id;
        private int city_id;
        private int district_id;
        private String province_name;
        private String city_name;
        private String district_name;
        /**
         * addr is held apart from the three region names, so a full address line is built by
         * joining province_name, city_name, district_name and addr in that order.
         */
        private String addr;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public int getProvince_id() {
            return province_id;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public int getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(int district_id) {
            this.district_id = district_id;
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
    }
}
