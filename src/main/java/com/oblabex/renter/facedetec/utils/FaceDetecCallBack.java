package com.oblabex.renter.facedetec.utils;

/**
 * Neither method is called when zimId is empty. In that case only a toast is shown.
 */
public interface FaceDetecCallBack {
    /**
     * 识别通过回调
     */
    public  void success();

    /**
     * 识别失败回调
     * @param msg 失败信息
     */
    public  void fail(String msg);
}
