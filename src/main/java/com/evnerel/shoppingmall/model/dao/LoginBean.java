/*
 * Holds the login or token-refresh reply: code and msg report the outcome and data carries the
 * session credentials. Both tokens are kept as plain strings with no expiry time, so this class
 * alone cannot tell whether token is still valid. member_id is an int that reads 0 when unset, and
 * data is null when the reply carries none.
 */
package com.evnerel.shoppingmall.model.dao;

/**
 * Login and token-refresh reply: the session token, its refresh token and the member id.
 */
public class LoginBean {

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

        private String token;
        private String refresh_token;
        private int member_id;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }
    }
}
