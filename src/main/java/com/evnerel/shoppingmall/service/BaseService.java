/*
 * Keeps the app's shared session and configuration state in one lazily created instance: login
 * state, tokens, app credentials and the image and API base URLs. All of these are public mutable
 * fields that callers read and write directly. A static helper Base64-encodes a string.
 */
package com.evnerel.shoppingmall.service;

import com.evnerel.shoppingmall.base.util.misc.BASE64Encoder;

public class BaseService {

    private static volatile BaseService sInstance = null;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static BaseService getInstance() {
        if (sInstance == null) {
            synchronized(BaseService.class) {
                if (sInstance == null) {
                    sInstance = new BaseService();
                }
            }
        }
        return sInstance;
    }

    public boolean initialized;
    public boolean loggedIn = false;
    public String appId = "YOUR_APP_ID";
    public String appSecret = "YOUR_APP_SECRET";
    public String token = "";
    public String refreshToken = "";
    public String openId = "";
    public String phoneNumber = "";
    public int loginCode;
    public boolean updateRequired = false;


    public String imageBaseUrl = "https://cdn.shop.example";
    public String imageStyleSuffix = "!s";

    public String apiBaseUrl = "https://api.shop.example/api/v1/";

    public static String encodeBase64(String str) {
        BASE64Encoder base64Encoder = new BASE64Encoder();
        return base64Encoder.encode(str.getBytes());
    }

    public int mode;

}
