/*
 * Builds a new Retrofit instance and service proxy on every call. The client is derived from
 * MGSimpleHttp's OkHttpClient, so its shared settings are reused, with one header interceptor
 * added. create, createService and get are the same call.
 */
package com.oblabex.renter.http;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.oblabex.renter.base.config.AppConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit services of the older screens on the app's HTTP client and server address
 * (MGSimpleHttp's base URL), each request carrying the renter's token as the Token header. A service
 * method may answer an rx (RxJava 1) Observable, which runs the call on the io scheduler, or an RxJava 2
 * one as ApiClient's services do.
 */
public class ServiceFactory {

    public static <T> T create(Class<T> service) {
        MGSimpleHttp http = MGSimpleHttp.getInstance();
        return new Retrofit.Builder()
                .baseUrl(http.getBaseUrl())
                .client(http.getOkHttpClient().newBuilder().addInterceptor(chain -> chain.proceed(
                        chain.request().newBuilder().header("Token", AppConfig.TOKEN == null ? "" : AppConfig.TOKEN).build())).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .build()
                .create(service);
    }

    public static <T> T createService(Class<T> service) {
        return create(service);
    }

    public static <T> T get(Class<T> service) {
        return create(service);
    }
}
