/*
 * Wraps the ZIM face-verification SDK behind one lazily created shared instance. init installs the
 * SDK and getMetaInfo reads the device info string from it. onRequestResult stores the caller's
 * callback, then either shows a toast for an empty zimId or starts verification. The SDK's answer
 * is passed to that stored callback: code 1000 becomes success, while a null response, any other
 * code or a startup exception becomes fail with a message. Because the callback sits in one shared
 * field, a later onRequestResult call replaces the listener for any verification still waiting on
 * the SDK.
 */
package com.oblabex.renter.facedetec.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.mobile.security.zim.api.ZIMCallback;
import com.alipay.mobile.security.zim.api.ZIMFacade;
import com.alipay.mobile.security.zim.api.ZIMFacadeBuilder;
import com.alipay.mobile.security.zim.api.ZIMResponse;

/**
 * 人脸识别
 */
public class FaceDetecUtils {
    public static final String TAG = "FaceDetecUtils";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile FaceDetecUtils singleton;

    /**
     * Set by onRequestResult and read only when the SDK responds; if it is null, results are
     * dropped without notice.
     */
    FaceDetecCallBack mFaceDetecCallBack;
    ZIMFacade zimFacade;

    private FaceDetecUtils() {

    }

    public static FaceDetecUtils getInstance() {

        // Checked once without the lock for speed, and again inside it so that two threads racing
        // here create only one instance.
        if (singleton == null) {
            synchronized (FaceDetecUtils.class) {
                if (singleton == null) {
                    singleton = new FaceDetecUtils();
                }
            }
        }
        return singleton;
    }

    private void startZim(Context context, String zimId) {
        if (TextUtils.isEmpty(zimId)) {
            return;
        }
        try {
            // A new facade is built on every call and overwrites the field, so only the latest one
            // stays referenced here.
            zimFacade = ZIMFacadeBuilder.create(context);
            zimFacade.verify(zimId, null, new ZIMCallback() {
                @Override
                public boolean response(ZIMResponse callbackResponse) {
                    // A null response is reported as a failure rather than being ignored, so the
                    // caller always hears back.
                    if (callbackResponse == null) {
                        if (mFaceDetecCallBack != null) {
                            mFaceDetecCallBack.fail("人脸识别无响应");
                        }
                    } else if (1000 == callbackResponse.code) {
                        // 1000 表示识别通过
                        if (mFaceDetecCallBack != null) {
                            mFaceDetecCallBack.success();
                        }
                    } else {
                        if (mFaceDetecCallBack != null) {
                            mFaceDetecCallBack.fail(callbackResponse.msg);
                        }

                    }
                    return true;
                }
            });
        } catch (Throwable e) {
            // Catching Throwable turns any error from building the facade or starting verify into
            // a fail callback instead of a crash.
            if (mFaceDetecCallBack != null) {
                mFaceDetecCallBack.fail("人脸识别启动失败");
            }
        }
    }

    /**
     * 获取设备信息
     */
    public String getMetaInfo(Context context) {

        String metaInfo = ZIMFacade.getMetaInfos(context);
        return metaInfo;
    }

    /**
     * 初始化人脸识别 SDK
     */
    public void init(Context context) {
        ZIMFacade.install(context);
    }

    /**
     * 校验 zimId 后开始人脸识别
     */
    public void onRequestResult(Context context, String zimId, FaceDetecCallBack faceDetecCallBack) {
        // Assigned before the empty check, so even a rejected call replaces the listener of an
        // earlier verification.
        mFaceDetecCallBack = faceDetecCallBack;
        if (TextUtils.isEmpty(zimId)) {
            Toast.makeText(context, "zimId为空！无法继续。", Toast.LENGTH_LONG).show();
            return;
        }
        startZim(context, zimId);
    }
}
