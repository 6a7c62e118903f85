/*
 * Route injection for LogActivity takes no extras, so bind only casts the target.
 */
package com.oblabex.renter.business.devsettings;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

/**
 * <p> 路由注入绑定器，用于目标页面接收参数
 **/
public class LogActivityBinder implements Binder2 {
    @Override
    public void bind(Object target, Bundle extras) {
        final LogActivity activity = (LogActivity) target;
    }
}
