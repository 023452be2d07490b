/*
 * Request parameters whose grant_type starts as refresh_token; callers fill in refresh_token.
 */
package com.evnerel.shoppingmall.model.dto;

public class AccessTokenParam {

    public String refresh_token;
    public String grant_type = "refresh_token";


}
