package com.garmetor.android.aladdin;

import android.content.Context;

import com.garmetor.android.aladdin.navigator.RouteRequest;

/**
 * 路由拦截器
 */
public interface Interceptor2 {
    /**
     * @param context 上下文
     * @param request 路由请求
     * @return 是否拦截
     */
    boolean intercept(Context context, RouteRequest request);
}
