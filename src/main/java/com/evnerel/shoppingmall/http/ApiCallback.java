/*
 * Turns RxJava observer events into four app-level callbacks. Each emitted item is logged as JSON
 * and handed to onSuccess, and an error becomes onFailure with a message and code. onFinish runs
 * after either completion or an error.
 */
package com.evnerel.shoppingmall.http;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.wuxiaolong.androidutils.library.LogUtil;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

public abstract class ApiCallback<M> extends DisposableObserver<M> {
    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg, int code);

    public abstract void onFinish();

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // HTTP errors keep their status code. 502 and 404 share one fixed user-facing message, 504
        // gets another, and any other status keeps the exception message. Non-HTTP failures, such
        // as an IOException from a timeout, are reported with code 500 and the throwable's own
        // message.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String msg = httpException.getMessage();
            LogUtil.d("code=" + code);
            if (code == 502 || code == 404) {
                msg = "服务器异常，请稍后再试";
            } else if (code == 504) {
                msg = "网络不给力";
            }
            onFailure(msg, code);
        } else {
            onFailure(e.getMessage(), 500);
        }
        onFinish();
    }

    @Override
    public void onNext(M response) {
        // Each response is serialized again with a new Gson instance only to log it, with HTML
        // escaping off so the logged JSON keeps characters such as < unescaped.
        Log.e("返回数据:", new GsonBuilder().disableHtmlEscaping().create().toJson(response));
        onSuccess(response);
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
