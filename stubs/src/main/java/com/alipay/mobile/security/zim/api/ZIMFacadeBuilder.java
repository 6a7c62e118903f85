// Stand-in for the ZIM face verification facade builder.
package com.alipay.mobile.security.zim.api;

import android.content.Context;

public class ZIMFacadeBuilder {

    public static ZIMFacade create(Context context) {
        return new ZIMFacade(context);
    }
}
