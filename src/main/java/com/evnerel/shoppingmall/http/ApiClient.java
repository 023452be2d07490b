/*
 * Lazily builds one shared Retrofit instance. Its OkHttp client logs full request and response
 * bodies in debug builds and then runs TokenInterceptor. The instance uses Gson for conversion and
 * RxJava 2 call adapters, so service interfaces such as ApiStores can return Observables.
 */
package com.evnerel.shoppingmall.http;

import com.evnerel.shoppingmall.BuildConfig;
import com.evnerel.shoppingmall.service.BaseService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        // BaseService's apiBaseUrl is read only here, on the first call; a later change to it does
        // not affect the cached instance.
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            if (BuildConfig.DEBUG) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(logging);
            }

            // Added after the logger, so the logged request is the one from before
            // TokenInterceptor sets the Authorization and Content-Type headers.
            builder.addInterceptor(new TokenInterceptor());

            OkHttpClient okClient = builder.build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseService.getInstance().apiBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okClient)
                    .build();
        }
        return retrofit;
    }

}
