package com.core.pay.callback;

/**
 * @description 支付回调
 */
public interface IPayCallback {
    /**
     * 支付成功
     * @param extraDataPack 回调传递回来的 附加数据
     */
    void success(String extraDataPack);

    /**
     * 支付失败
     * @param extraDataPack 回调传递回来的 附加数据
     */
    void failed(String extraDataPack);

    /**
     * 取消支付
     * @param extraDataPack 回调传递回来的 附加数据
     */
    void cancel(String extraDataPack);
}
