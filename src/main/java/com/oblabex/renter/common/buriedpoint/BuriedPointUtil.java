/*
 * Builds tracking records and posts them in the background. genPoint fills a ReqBuriedPoint from
 * the caller's page and element codes plus app-wide identity taken from AppConfig, GDMapUtil and
 * the device. It then passes the record to send, which wraps it in a one-item list, converts the
 * list to JSON on an IO thread and posts it as the form field data. searchUrl and getUrlUUID pass
 * a value from one screen to the next through the two maps in BuriedPointConfig.
 */
package com.oblabex.renter.common.buriedpoint;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garmetor.partner.b.a;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.common.utils.GDMapUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：埋点数据上传
 */
public class BuriedPointUtil {

    /**
     * Serialises the extension object into the extend text, or leaves it empty when point is null,
     * then reports through the string overload.
     */
    public static ReqBuriedPoint genPoint(PointExtension point, String url, String pn) {
        String extendString = "";
        if (point != null)
            extendString = a.a().toJson(point);
        return genPoint(extendString, url, pn);
    }

    /**
     * Each value can be read only once: the first call for a url returns its value and removes it,
     * so a second call returns null.
     */
    public static String getUrlUUID(String url) {
        String value = null;
        if (BuriedPointConfig.buriedPointValueMap.containsKey(url)) {
            value = BuriedPointConfig.buriedPointValueMap.get(url);
            BuriedPointConfig.buriedPointValueMap.remove(url);
        }
        return value;
    }

    /**
     * Stores uuid under the key that buriedPoint_UrlMap gives for this url; a url with no entry
     * there is ignored, so a later getUrlUUID finds nothing.
     */
    public static void searchUrl(String uuid, String url){
        if (BuriedPointConfig.buriedPoint_UrlMap.containsKey(url)) {
            BuriedPointConfig.buriedPointValueMap.put(BuriedPointConfig.buriedPoint_UrlMap.get(url), uuid);
        }
    }

    /**
     * 上报
     */
    private static void send(final ReqBuriedPoint reqBuriedPoint) {
        if (reqBuriedPoint == null)
            return;
        // Even a single record goes out as a list, so the JSON body is always an array.
        List<ReqBuriedPoint> pointList = new ArrayList<>();
        pointList.add(reqBuriedPoint);
        // The subscription is not kept and its results are not returned, so genPoint returns
        // before the post finishes.
        Observable.just(pointList)
                .observeOn(Schedulers.io())
                .map(reqBuriedPoints -> JSON.toJSONString(reqBuriedPoints))
                .flatMap(json -> uploadPoint(json))
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String object) {
                        String a = "next==" + object;
                    }

                    @Override
                    public void onError(Throwable t) {
                        String a = "erro==" + t.getMessage();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private static Observable<String> uploadPoint(String json) {
        String a = "uploadPoint==" + json;
        // Any upload error is replaced with an empty string, so the stream ends normally instead
        // of reaching onError.
        return ((PostRequest) MGSimpleHttp.post("https://s.renter-stats.example/batch"))
                .params("data", json)
                .execute(String.class)
                .onErrorReturnItem(new String());
    }

    public static ReqBuriedPoint genPoint(String extend, String url, String pn) {
        ReqBuriedPoint reqBuriedPoint = new ReqBuriedPoint();
        reqBuriedPoint.url = url;
        // A null or empty pn becomes Empty_PN; url is passed through unchanged, even when empty.
        reqBuriedPoint.pn = TextUtils.isEmpty(pn) ? BuriedPointConfig.Empty_PN : pn;
        // uid, uuid and deviceid become empty strings when unset, so these fields are never null
        // in the JSON.
        reqBuriedPoint.uid = AppConfig.renterId != null ? AppConfig.renterId : "";
        reqBuriedPoint.site = "renter";//站点，用户端固定值为renter
        reqBuriedPoint.cid = String.valueOf(GDMapUtil.cityCode);
        reqBuriedPoint.channel = "app";//应用渠道
        // Joins the OS release, the device model and the app version with hyphens after the
        // Android prefix.
        reqBuriedPoint.os = "Android" + "-" + Build.VERSION.RELEASE + "-" + Build.MODEL + "-" + AppConfig.VERSION_NAME;
        reqBuriedPoint.uuid = TextUtils.isEmpty(AppConfig.UUID) ? "" : AppConfig.UUID;
        reqBuriedPoint.deviceid = TextUtils.isEmpty(AppConfig.DEVICEID) ? "" : AppConfig.DEVICEID;
        reqBuriedPoint.cstamp = String.valueOf(System.currentTimeMillis());
        reqBuriedPoint.extend = extend;
        // The record is already queued for upload when the caller receives it.
        send(reqBuriedPoint);
        return reqBuriedPoint;
    }

}
