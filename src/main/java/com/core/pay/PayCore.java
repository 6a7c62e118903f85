/*
 * Static entry point for payment. It passes the activity, the channel-specific pay info, the extra
 * data string and the callback unchanged to the given strategy, and the generic type ties the info
 * type to that strategy.
 */
package com.core.pay;

import android.app.Activity;

import com.core.pay.base.IPayInfo;
import com.core.pay.base.IPayStrategy;
import com.core.pay.callback.IPayCallback;

public class PayCore {

    public static <T extends IPayInfo> void pay(IPayStrategy<T> strategyClient,
                                                Activity activity,
                                                T payInfo,
                                                String extraDataPack,
                                                IPayCallback callBack) {

        strategyClient.pay(activity, payInfo, extraDataPack, callBack);
    }

}
