package com.garmetor.payment.base;

import android.app.Activity;

import com.garmetor.payment.callback.IPayCallback;

/**
 * 支付策略接口
 *
 */
public interface IPayStrategy<T extends IPayInfo> {

    /**
     * 具体的支付方式
     *
     * @param activity 发起支付的Activity
     * @param payInfo  支付信息
     * @param param    支付附加参数
     * @param callback 支付回调
     */
    void pay(Activity activity, T payInfo, String param, IPayCallback callback);

}
