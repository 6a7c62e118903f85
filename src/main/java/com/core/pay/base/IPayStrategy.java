package com.core.pay.base;

import android.app.Activity;

import com.core.pay.callback.IPayCallback;

/**
 * 支付方式接口，每种支付方式独立实现此接口
 */

public interface IPayStrategy<T extends IPayInfo> {
    /**
     * 支付
     *
     * @param activity      activity
     * @param payInfo       针对不同支付渠道的支付信息model
     * @param extraDataPack 需要返回的附加数据
     * @param callback      支付接口回调
     */
    void pay(Activity activity, T payInfo, String extraDataPack, IPayCallback callback);
}
