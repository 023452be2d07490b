/*
 * Splits Retrofit's two callback outcomes into success, HTTP error and network error. onFinish is
 * called once after whichever of these ran.
 */
package com.evnerel.shoppingmall.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetrofitCallback<M> implements Callback<M> {
    public abstract void onSuccess(M model);

    public abstract void onHttpError(int code, String err);

    public abstract void onNetworkError(Throwable t);

    public abstract void onFinish();

    @Override
    public void onResponse(Call<M> call, Response<M> response) {
        // 请求成功
        if (response.isSuccessful()) {
            // isSuccessful means a 2xx status; body() can still be null, for example on a 204
            // response.
            onSuccess(response.body());
        } else {
            onHttpError(response.code(), response.errorBody().toString());
        }

        onFinish();
    }

    @Override
    public void onFailure(Call<M> call, Throwable t) {
        onNetworkError(t);

        onFinish();
    }
}
