/*
 * Builds Retrofit services on the shared MGSimpleHttp client and uploads files. create makes a new
 * Retrofit and client on every call and adds the current token to each request. upload handles the
 * files strictly one after another: for each file it makes a token request, then PUTs the file's
 * bytes, collecting each file's id and url into one shared result that is emitted last.
 */
package com.oblabex.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.oblabex.api.model.UploadResponseDetailsVO;
import com.oblabex.api.model.UploadResponseInfoVO;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.upload.ImageUploader2;
import com.oblabex.renter.upload.model.RespImageInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the head/body API on the app's HTTP client and server address;
 * each request carries the logged-in renter's token as the Token header. Uploads files to the photo bucket.
 */
public class ApiClient {

    public static String[] successCodes = {"10000"};
    public static String[] successResultCodes = {"10000"};

    public static <T> T create(Class<T> service) {
        MGSimpleHttp http = MGSimpleHttp.getInstance();
        // AppConfig.TOKEN is read inside the interceptor, so each request carries the token
        // current when it is sent; a null token is sent as an empty header. Calls run on the io
        // scheduler.
        return new Retrofit.Builder()
                .baseUrl(http.getBaseUrl())
                .client(http.getOkHttpClient().newBuilder().addInterceptor(chain -> chain.proceed(
                        chain.request().newBuilder().header("Token", AppConfig.TOKEN == null ? "" : AppConfig.TOKEN).build())).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(service);
    }

    /**
     * Puts the files in the photo bucket one after the other, each under the key and token of a token
     * request (as ImageUploader2 does): emits the percent of files done after each file, then an
     * UploadResponseInfoVO with the files' urls.
     */
    public static Observable<Object> upload(final List<File> files) {
        // The result is created once per upload call and filled as each file finishes; done is an
        // array so the lambdas can update the count.
        final UploadResponseInfoVO result = new UploadResponseInfoVO();
        result.resulturl = new ArrayList<>();
        final int[] done = {0};
        // concatMap starts a file only after the previous file's chain completes, so urls are
        // added in file order and the count rises one at a time. The result follows once every
        // file is done; an empty list emits only the result, and any failure ends the stream
        // without it. Work runs on io and is delivered on the main thread.
        return Observable.fromIterable(files)
                .concatMap(file -> {
                    String name = file.getName();
                    int dot = name.lastIndexOf('.');
                    // The extension keeps its dot and comes from the last dot, so "a.tar.gz" gives
                    // ".gz" and a name without a dot gives "". The whole file is read into memory
                    // for the PUT, and a read error fails the upload.
                    return MGSimpleHttp.post(ImageUploader2.tokenPath)
                            .params("bucket", "photo-bucket")
                            .params("ext", dot < 0 ? "" : name.substring(dot))
                            .execute(RespImageInfo.class)
                            .concatMap(info -> MGSimpleHttp.put(ImageUploader2.baseUrl + info.url)
                                    .headers("Date", info.date)
                                    .headers("Authorization", info.token)
                                    .upBytes(readBytes(file))
                                    .execute(String.class)
                                    .map(answer -> {
                                        UploadResponseDetailsVO detail = new UploadResponseDetailsVO();
                                        detail.key = info.id;
                                        detail.value = info.url;
                                        result.resulturl.add(detail);
                                        // The percent is an integer: with 3 files the items are
                                        // 33, 66 and 100.
                                        return (Object) (++done[0] * 100 / files.size());
                                    }));
                })
                .concatWith(Observable.defer(() -> Observable.just((Object) result)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static byte[] readBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of file, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
