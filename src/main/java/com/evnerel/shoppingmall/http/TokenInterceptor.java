/*
 * Adds the current BaseService token as the Authorization header, plus a JSON Content-Type header,
 * to every outgoing request that does not already carry an Authorization header.
 */
package com.evnerel.shoppingmall.http;

import com.evnerel.shoppingmall.service.BaseService;

import java.io.IOException;
import java.util.Random;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TokenInterceptor implements Interceptor {
    private static final String authHeaderName = "Authorization";

    public TokenInterceptor() {

    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        // 如果已有身份认证，则直接返回
        if (original.header(authHeaderName) != null) {
            // A request that sets its own Authorization header passes through unchanged and gets
            // no Content-Type header added either.
            return chain.proceed(original);
        }

        // 增加身份认证

        // 时间戳和随机数未被使用
        Long timestamp = System.currentTimeMillis();
        Integer nonceInt = new Random().nextInt(100000000);

        // 使用默认认证
        Request request = original.newBuilder()
                .header(authHeaderName, BaseService.getInstance().token)
                .addHeader("Content-Type","application/json")
                .build();

        // The token is read on every request, so a token stored after a refresh takes effect on
        // the next call without rebuilding the client.
        return chain.proceed(request);
    }
}
