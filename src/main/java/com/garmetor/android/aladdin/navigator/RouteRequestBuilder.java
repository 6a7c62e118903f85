/*
 * Gathers a navigation target and the arguments for a request of type R. The target is either
 * given as a class or found by looking up a URI's path in RouteTable, which also supplies the
 * route type, the declared parameter types and the priority. Each query parameter is kept raw in
 * uriParams and passed to ArgParser.resolveWithBundle together with this builder. The arg and put
 * methods all write into the one args Bundle and return this as B, so calls can be chained.
 */
package com.garmetor.android.aladdin.navigator;

import android.net.Uri;
import android.os.Bundle;

import com.garmetor.android.aladdin.NavigatorBuilder;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.garmetor.android.aladdin.argument.ArgParser;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 路由请求构建器：目标类或路径，以及放入 Bundle 的参数
 */
public abstract class RouteRequestBuilder<B extends RouteRequestBuilder<B, R>, R extends RouteRequest> implements NavigatorBuilder<B, R> {

    /**
     * Stays null when a URI path finds no entry in RouteTable.
     */
    Class<?> target;
    Bundle args = new Bundle();
    String routePath;
    String rawUrl;
    Map<String, Type> queryParameters;
    int routePriority;
    /**
     * Stays ACTIVITY unless a matched route entry replaces it.
     */
    RouteType type = RouteType.ACTIVITY;
    //url 中的全部参数
    private Map<String, String> uriParams = new LinkedHashMap<>();

    public RouteRequestBuilder(Class<?> targetClazz) {
        this.target = targetClazz;
    }

    /**
     * 按路径查找路由表；url 参数按路由声明的类型解析，未声明的作为字符串
     */
    public RouteRequestBuilder(String uri) {
        this.rawUrl = uri;
        Uri parsed = Uri.parse(uri);
        // Only the path is matched, so "/x_9?PhoneNumber=1" is looked up as "/x_9".
        this.routePath = parsed.getPath();
        RouteEntry entry = RouteTable.match(routePath);
        if (entry != null) {
            this.target = entry.getTargetClass();
            this.type = entry.getType();
            this.queryParameters = entry.getParams();
            this.routePriority = entry.getPriority();
        }
        // Android's query methods throw on opaque URIs such as "tel:1", so the queries of those
        // URIs are skipped.
        if (parsed.isHierarchical()) {
            for (String name : parsed.getQueryParameterNames()) {
                // The names are unique, so for "?a=1&a=2" only the first value, "1", is kept.
                String value = parsed.getQueryParameter(name);
                uriParams.put(name, value);
                // With no matched entry, or with a key that the entry did not declare, the value
                // is typed as String.
                Type argType = queryParameters != null && queryParameters.containsKey(name) ? queryParameters.get(name) : String.class;
                ArgParser.resolveWithBundle(null, name, value, argType, this);
            }
        }
    }

    /**
     * Returns the live map in query order, not a copy.
     */
    Map<String, String> getUriAllParams() {
        return uriParams;
    }

    public B arg(String key, String value) {
        return putString(key, value);
    }

    public B arg(String key, int value) {
        return putInt(key, value);
    }

    public B arg(String key, Serializable value) {
        args.putSerializable(key, value);
        // This cast is unchecked, and it holds only when each subclass passes itself as B.
        return (B) this;
    }

    public B putString(String key, String value) {
        args.putString(key, value);
        return (B) this;
    }

    public B putInt(String key, int value) {
        args.putInt(key, value);
        return (B) this;
    }

    public B putBoolean(String key, boolean value) {
        args.putBoolean(key, value);
        return (B) this;
    }

    public B putDouble(String key, double value) {
        args.putDouble(key, value);
        return (B) this;
    }

    public B putFloat(String key, float value) {
        args.putFloat(key, value);
        return (B) this;
    }

    public B putLong(String key, long value) {
        args.putLong(key, value);
        return (B) this;
    }

    public B putShort(String key, short value) {
        args.putShort(key, value);
        return (B) this;
    }

    public B putByte(String key, byte value) {
        args.putByte(key, value);
        return (B) this;
    }

    public B putChar(String key, char value) {
        args.putChar(key, value);
        return (B) this;
    }
}
