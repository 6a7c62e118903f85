/*
 * Compresses each given image path, asks a token endpoint for upload credentials keyed by the
 * compressed file's detected suffix, PUTs the compressed bytes to the storage URL, and collects
 * one ImageInfo per finished upload. upload() stores the context first, then builds one
 * compress-then-upload chain per non-empty path and merges them, so uploads run together and
 * finish in any order. Each chain compresses on an io thread, fetches the token, records its
 * fields on the main thread, sends the PUT on an io thread, then appends to the shared results
 * list on the main thread. Subclasses hear the outcome through four abstract callbacks; start,
 * cancel and success are skipped while the owning Activity is finishing.
 */
package com.oblabex.renter.upload;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mghttp.subsciber.ProgressSubscriber;
import com.garmetor.sdk.mghttp.utils.RxUtil;
import com.oblabex.renter.upload.compress.ImageCompressor;
import com.oblabex.renter.upload.model.ImageInfo;
import com.oblabex.renter.upload.model.RespImageInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

// 上传图片辅助类
// 回调函数都会在主线程执行

public abstract class ImageUploader2 {

    private static final String TAG = "a";
    /**
     * Token endpoint path passed to MGSimpleHttp.post; it is public, static and mutable, so
     * changing it affects every later upload from any instance.
     */
    public static String tokenPath = "commbiz/upyun/geneToken";
    /**
     * Prefix for the PUT target; the token response's url is appended directly, with no separator
     * added.
     */
    public static String baseUrl = "https://v0.api.upyun.com/photo-bucket";

    public List<String> paths = new ArrayList<>();
    private Context context;

    /**
     * Filled by uploadImage's last doOnNext, one entry per successful PUT, in completion order
     * rather than input order; cleared at the start of each upload().
     */
    private List<ImageInfo> results = new ArrayList<>();

    public ImageUploader2() {
    }

    /**
     * Renders each byte as two upper-case hex digits, e.g. {-1, 5} gives "FF05": 0xFF & -1 is 255,
     * shown as "ff" and then upper-cased, while 5 gives "5", padded with a leading 0. Null input
     * gives null and an empty array gives the empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) return null;
        if (bytes.length == 0) return "";
        StringBuffer sb = new StringBuffer(bytes.length);
        String sTemp;
        for (int i = 0; i < bytes.length; i++) {
            sTemp = Integer.toHexString(0xFF & bytes[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    // 读取文件头的前3个字节并转为十六进制字符串，失败时返回空串
    private String readFileHeader(String filePath) {
        String type = "";
        InputStream is = null;
        try {
            is = new FileInputStream(filePath);
            // Bytes that are not read stay 0, so a file shorter than 3 bytes still yields six hex
            // digits; an empty file gives "000000".
            byte[] b = new byte[3];
            is.read(b, 0, b.length);
            type = bytesToHex(b);
        } catch (Exception e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return type;
    }

    // 根据文件头判断图片后缀
    private String guessImageSuffix(String filePath) {
        // The checks run in order and the first match wins; contains() matches anywhere in the
        // six-digit string, not only at its start. An unknown or unreadable file yields "", which
        // requestToken then sends as the ext parameter.
        String fileHead = readFileHeader(filePath);
        if (fileHead.contains("FFD8FF"))
            return ".jpg";
        if (fileHead.contains("89504E"))
            return ".png";
        if (fileHead.contains("474946"))
            return ".gif";
        if (fileHead.contains("49492A"))
            return ".tif";
        if (fileHead.contains("424D"))
            return ".bmp";
        return "";
    }

    /**
     * 压缩后上传
     *
     * @param context
     * @param imageUrl 源文件路径
     * @return 上传结果
     */
    private Observable<String> compressThenUpload(final Context context, final String imageUrl) {
        // The compressor is obtained with the context that upload() stored on the instance;
        // compression runs on an io thread and the chain's result is observed on the main thread.
        return Observable.just(imageUrl).subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        File srcFile = new File(imageUrl);
                        ImageCompressor compressor = ImageCompressor.getInstance(ImageUploader2.this.context);

                        // The flatMap below passes uploadImage the compressed file path, so
                        // putFile reads and sends compressFile and the suffix is taken from it.
                        File compressFile = compressor.load2(srcFile).compress();

                        // If compress() returns null, getAbsolutePath throws and RxJava routes the
                        // NullPointerException to the subscriber's error path. In mode 3 a small
                        // source comes back unchanged, so this may be the original path.
                        return compressFile.getAbsolutePath();
                    }
                })
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        // imageUrl is kept only as the original path recorded in the result.
                        return uploadImage(imageUrl, s);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求token
     *
     * @param suffix 图片后缀
     * @return token信息
     */
    private Observable<RespImageInfo> requestToken(String suffix) {
        // Sends appid, bucket and ext as POST params and parses the reply into RespImageInfo,
        // whose url, token, date, id, picGroupId and displayUrl fields feed the PUT and the result
        // entry.
        return MGSimpleHttp.post(tokenPath)
                .params("appid", "YOUR_APP_ID")
                .params("bucket", "photo-bucket")
                .params("ext", suffix)
                .execute(RespImageInfo.class);
    }

    /**
     * Null or non-Activity contexts count as not finishing, so callbacks still fire for them.
     */
    private boolean isActivityFinishing(Context context) {
        if (context != null && context instanceof Activity) {
            Activity currentActivity = (Activity) context;
            return currentActivity.isFinishing();
        }
        return false;
    }

    /**
     * 发出put请求上传图片
     *
     * @param imageInfo 获取token成功的数据
     * @return 服务器返回结果
     */
    private Observable<String> putFile(RespImageInfo imageInfo) {
        // Starts empty, so a missing file, a directory or a read error still sends the PUT, with
        // Content-Length 0.
        byte[] filebytes = new byte[]{};
        File file = new File(imageInfo.localUrl);
        if (file.exists() && file.isFile()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                // The whole file is read into memory in one read sized by available().
                filebytes = new byte[in.available()];
                in.read(filebytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Date and Authorization come from the token response; the response body is emitted as a
        // String that uploadImage uses only as the success signal.
        return MGSimpleHttp.put(baseUrl+imageInfo.url)
                .headers("Date", imageInfo.date)
                .headers("Content-Length", String.valueOf(filebytes.length))
                .headers("Authorization", imageInfo.token)
                .retryCount(3)
                .retryDelay(2000)
                .upBytes(filebytes)
                .execute(String.class);
    }

    /**
     * 上传图片
     *
     * @param localPath 源文件路径
     * @param filePath  压缩后图片的路径
     * @return
     */
    private Observable<String> uploadImage(String localPath, String filePath) {
        // One-element arrays let the anonymous callbacks share state: the first doOnNext stores
        // the token fields and the last one reads them after the PUT. Each call gets its own
        // arrays, so merged uploads don't mix their fields.
        final String[] urls = new String[1];
        final String[]localUrls=new String[1];
        final String[]displayUrls=new String[1];
        final String[]picGroupIds=new String[1];
        final String[]ids=new String[1];

        // Thread hops: token request on io, field capture on main, PUT on io, result append on
        // main, so results is only changed on the main thread.
        return requestToken(guessImageSuffix(filePath)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<RespImageInfo>() {
            @Override
            public void accept(RespImageInfo s) throws Exception {
                // Points putFile at the compressed file, while localUrls keeps the original path
                // for the result.
                s.localUrl = filePath;

                localUrls[0] = localPath;
                picGroupIds[0] = s.picGroupId;
                ids[0] = s.id;
                displayUrls[0] = s.displayUrl;
                urls[0] = s.url;
            }
        }).observeOn(Schedulers.io()).flatMap(new Function<RespImageInfo, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(RespImageInfo s) throws Exception {
                return putFile(s);
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Built from the token response's fields; the PUT body s is not read.
                ImageInfo item = new ImageInfo();
                item.url = urls[0];
                item.localUrl = localUrls[0];
                item.picGroupId = picGroupIds[0];
                item.id = ids[0];
                item.displayUrl = displayUrls[0];
                results.add(item);
            }
        });
    }

    /**
     * 开始上传
     **/
    public void upload(Context context, List<String> paths) {
        // Stored before the chains are built, because compressThenUpload and the subscriber
        // callbacks read the context from this field.
        this.context = context;
        this.paths = paths;
        // Cleared before the empty check, so a call with null or no paths leaves results empty and
        // fires no callback.
        results.clear();
        if (paths == null || paths.isEmpty()) return;

        List<Observable<String>> uploadListTasks = new ArrayList<>();
        int pathsLength = paths.size();
        for (int i = 0; i < pathsLength; i++) {
            // Null and empty entries are skipped; if all of them are skipped, the merge below
            // completes at once and onComplete shows the failure toast.
            if (!TextUtils.isEmpty(paths.get(i))) {
                Observable<String> observable = compressThenUpload(context, paths.get(i));
                uploadListTasks.add(observable);
            }
        }

        // merge subscribes to all chains together; the first error ends the whole stream through
        // onError, so results gathered by then never reach onUploadSuccess.
        Observable.merge(uploadListTasks)
                .compose(RxUtil.io_main())
                .subscribe(new ProgressSubscriber<String>(this.context) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);

                    }

                    @Override
                    public void onCancelProgress() {
                        super.onCancelProgress();
                        if (!isActivityFinishing(ImageUploader2.this.context)) {
                            onUploadCancel();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // No collected results, e.g. every path was empty, counts as failure: a
                        // toast is shown and no subclass callback runs.
                        if (results == null || results.size() == 0) {
                            Toast.makeText(ImageUploader2.this.context, "上传图片失败!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (!isActivityFinishing(ImageUploader2.this.context))
                            onUploadSuccess(results);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // The generic retry message is used when the Activity is finishing, the
                        // exception is null or its message is empty; onUploadError is called in
                        // every case.
                        if (!isActivityFinishing(ImageUploader2.this.context) && e != null && !TextUtils.isEmpty(e.getMessage()))
                            onUploadError(e.getMessage());
                        else onUploadError("上传有误,请重试");
                    }

                    @Override
                    public void onStart() {
                        super.onStart();

                        if (!isActivityFinishing(ImageUploader2.this.context)) {
                            onUploadStart();
                        }
                    }
                });
    }

    /**
     * Receives the results list itself, which the next upload() call clears.
     */
    protected abstract void onUploadSuccess(List<ImageInfo> urls);

    protected abstract void onUploadError(String message);

    protected abstract void onUploadStart();

    protected abstract void onUploadCancel();
}
