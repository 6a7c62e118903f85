package com.oblabex.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.oblabex.renter.base.config.AppConfig;

import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the head/body API on the app's HTTP client and server address;
 * each request carries the logged-in renter's token as the Token header.
 */
public class ApiClient {

    public static String[] successCodes = {"10000"};
    public static String[] successResultCodes = {"10000"};

    public static <T> T create(Class<T> service) {
        MGSimpleHttp http = MGSimpleHttp.getInstance();
        return new Retrofit.Builder()
                .baseUrl(http.getBaseUrl())
                .client(http.getOkHttpClient().newBuilder().addInterceptor(chain -> chain.proceed(
                        chain.request().newBuilder().header("Token", AppConfig.TOKEN == null ? "" : AppConfig.TOKEN).build())).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(service);
    }
}
