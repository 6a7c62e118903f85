/*
 * Base for route requests. The constructor copies the resolved target, arguments, path, raw URL,
 * declared query types and priority from the builder, and subclasses supply create; by default,
 * navigating just creates.
 */
package com.garmetor.android.aladdin.navigator;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.garmetor.android.aladdin.Callback2;
import com.garmetor.android.aladdin.RouteTable;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 路由请求，由 {@link RouteRequestBuilder} 构建
 */
public abstract class RouteRequest<T> {

    protected Class<?> target;
    protected Bundle args;
    protected Callback2 callback;
    protected String routePath;
    protected String rawUrl;
    //路由表中声明的参数名和类型
    protected Map<String, Type> queryParameters;
    protected int routePriority;

    RouteRequest(RouteRequestBuilder builder) {
        this.target = builder.target;
        this.args = builder.args;
        this.routePath = builder.routePath;
        this.rawUrl = builder.rawUrl;
        this.queryParameters = builder.queryParameters;
        this.routePriority = builder.routePriority;
    }

    public abstract T create();

    /**
     * 非 Activity 路由没有页面可打开，直接创建
     */
    public void navigate(Context context) {
        create();
    }

    public void navigateForResult(Activity activity, int requestCode) {
        // Here the request code is ignored and the call becomes a plain navigate.
        navigate(activity);
    }

    public Uri getUri() {
        // An empty or null rawUrl yields Uri.EMPTY instead of being parsed, so callers always get
        // a non-null Uri.
        return TextUtils.isEmpty(rawUrl) ? Uri.EMPTY : Uri.parse(rawUrl);
    }

    /** The class the route opens, or null for a path no route matched. */
    public Class<?> destInstance() {
        return target;
    }

    public Bundle extras() {
        return args;
    }

    /** Intent flags; -1 when none are set. */
    public int getFlags() {
        return -1;
    }

    protected boolean intercept(Context context) {
        // Every request consults the global interceptor list in RouteTable and passes itself, so
        // interceptors can read its path and extras.
        return RouteTable.intercept(context, this);
    }

    public String getRoutePath() {
        return routePath;
    }

    public int getRoutePriority() {
        return routePriority;
    }
}
