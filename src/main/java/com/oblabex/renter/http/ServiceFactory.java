package com.oblabex.renter.http;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.oblabex.renter.base.config.AppConfig;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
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
                .addCallAdapterFactory(new RxCallAdapterFactory())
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

    /** Answers rx.Observable<R> for a method declared so: one item, the response body, or an HttpException. */
    private static class RxCallAdapterFactory extends CallAdapter.Factory {

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Observable.class) {
                return null;
            }
            final Type bodyType = returnType instanceof ParameterizedType
                    ? getParameterUpperBound(0, (ParameterizedType) returnType) : Object.class;
            return new CallAdapter<Object, Observable<?>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public Observable<?> adapt(final Call<Object> call) {
                    return Observable.fromCallable(() -> {
                        Response<Object> response = call.clone().execute();
                        if (!response.isSuccessful()) {
                            throw new HttpException(response);
                        }
                        if (response.body() == null) {
                            throw new IOException("empty body");
                        }
                        return response.body();
                    }).subscribeOn(Schedulers.io());
                }
            };
        }
    }
}
