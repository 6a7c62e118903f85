package com.garmetor.sdk.mghttp.request;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mghttp.model.ApiResult;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.garmetor.sdk.mghttp.utils.HttpLog;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request: url, params, headers and retries; execute sends it on the io scheduler.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected int retryCount;
    protected long retryDelay;
    protected long retryIncreaseDelay;

    protected BaseRequest(String url) {
        this.url = url;
        MGSimpleHttp http = MGSimpleHttp.getInstance();
        retryCount = http.getRetryCount();
        retryDelay = http.getRetryDelay();
        retryIncreaseDelay = http.getRetryIncreaseDelay();
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    public R retryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
        return (R) this;
    }

    /**
     * The request to send, with params in the query or the body as the method needs.
     */
    protected abstract Request buildRequest(HttpUrl httpUrl);

    protected HttpUrl httpUrl() {
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            return absolute;
        }
        HttpUrl base = HttpUrl.parse(MGSimpleHttp.getInstance().getBaseUrl());
        HttpUrl resolved = base != null ? base.resolve(url) : null;
        if (resolved == null) {
            throw new IllegalArgumentException("Bad url: " + url);
        }
        return resolved;
    }

    private Request.Builder withHeaders(Request.Builder builder) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue() != null ? header.getValue() : "");
        }
        return builder;
    }

    protected Request.Builder newBuilder(HttpUrl httpUrl) {
        return withHeaders(new Request.Builder().url(httpUrl));
    }

    /**
     * Sends the request and reads the body; a non-2xx answer is an ApiException with the status.
     */
    private String call() throws IOException, ApiException {
        Request request = buildRequest(httpUrl());
        HttpLog.i(request.method() + " " + request.url());
        try (Response response = MGSimpleHttp.getInstance().getOkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body != null ? body.string() : "";
            HttpLog.i(response.code() + " " + text);
            if (!response.isSuccessful()) {
                throw new ApiException(String.valueOf(response.code()), response.message());
            }
            return text;
        }
    }

    /**
     * The body for String, else the envelope's content; a code other than success is an
     * ApiException with the envelope's code and msg.
     */
    private Object parse(String body, Type type) throws Exception {
        if (type == String.class) {
            return body;
        }
        Type resultType = TypeToken.getParameterized(ApiResult.class, type).getType();
        ApiResult<?> result = (ApiResult<?>) MGSimpleHttp.getInstance().convert(body, resultType);
        if (result == null) {
            throw new ApiException(ApiException.ERROR_PARSE, "Empty response");
        }
        if (!result.isOk()) {
            throw new ApiException(result.getCode(), result.getMsg());
        }
        return result;
    }

    private Observable<Object> toObservable(final Type type) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return parse(BaseRequest.this.call(), type);
            }
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            int attempt;

            @Override
            public ObservableSource<?> apply(Observable<Throwable> errors) {
                return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable error) {
                        // Only a failed connection is tried again.
                        if (error instanceof IOException && attempt < retryCount) {
                            long delay = retryDelay + retryIncreaseDelay * attempt++;
                            return Observable.timer(delay, TimeUnit.MILLISECONDS);
                        }
                        return Observable.error(error);
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    private static Object content(Object parsed) {
        return parsed instanceof ApiResult ? ((ApiResult<?>) parsed).getContent() : parsed;
    }

    /**
     * Runs the request; the callback gets onStart now, then onSuccess and onCompleted, or onError, on
     * the main thread. Disposing the result drops the answer.
     */
    public <T> Disposable execute(final SimpleCallBack<T> callBack) {
        callBack.onStart();
        return toObservable(callBack.getType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object parsed) {
                        callBack.onSuccess((T) content(parsed));
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(ApiException.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                        callBack.onCompleted();
                    }
                });
    }

    /**
     * The request as an Observable of the content, run on the io scheduler when subscribed.
     */
    public <T> Observable<T> execute(Class<T> clazz) {
        return toObservable(clazz).map(new Function<Object, T>() {
            @Override
            public T apply(Object parsed) {
                return (T) content(parsed);
            }
        });
    }
}
