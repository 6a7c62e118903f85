/*
 * Static routing registry. init loads each module's generated route class by name and calls its
 * init with the application; register and addInterceptor fill the lists that match and intercept
 * read; from builds a dispatcher for a path or URL. All state is static lists with no locking, and
 * match finds nothing until something has registered.
 */
package com.garmetor.android.aladdin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garmetor.android.aladdin.navigator.RouteDispatcher;
import com.garmetor.android.aladdin.navigator.RouteRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Aladdin 路由表：注册路由、打开路径、注入参数
 */
public class RouteTable {

    /**
     * 各模块生成的路由表，位于 routes 包下，按类名加载
     */
    private static final String[] ROUTES = {"RenterRoutes", "Renter_commonRoutes", "Renter_customRoutes",
            "Renter_mapsRoutes", "Renter_messageRoutes", "Renter_roomRoutes", "Renter_walletRoutes",
            "RenterRoutes_accountsafe", "RenterRoutes_billpay", "RenterRoutes_brands", "RenterRoutes_component",
            "RenterRoutes_coupon", "RenterRoutes_creditrent", "RenterRoutes_devsettings", "RenterRoutes_evaluate",
            "RenterRoutes_home", "RenterRoutes_homefeed", "RenterRoutes_homepages", "RenterRoutes_login", "RenterRoutes_mogopay",
            "RenterRoutes_personaldata", "RenterRoutes_order", "RenterRoutes_roomorder", "RenterRoutes_roomsearch", "RenterRoutes_setting",
            "RenterRoutes_smarthome", "RenterRoutes_aftermarket"};

    /**
     * Stored by init and returned by getApplication; null before init.
     */
    private static Application application;
    /**
     * match checks entries in registration order, so the first matching entry wins when several
     * paths overlap.
     */
    private static final List<RouteEntry> entries = new ArrayList<>();
    private static final List<Interceptor2> interceptors = new ArrayList<>();

    public static void init(Application context) {
        application = context;
        for (String name : ROUTES) {
            try {
                // The class name is this package plus .routes. plus the entry, e.g.
                // com.garmetor.android.aladdin.routes.RenterRoutes. Each class needs a public
                // no-argument constructor and must implement Initializer.
                Class<?> cls = Class.forName(RouteTable.class.getPackage().getName() + ".routes." + name);
                ((Initializer) cls.getConstructor().newInstance()).init(context);
            } catch (ClassNotFoundException e) {
                // 该模块的路由表不在本次构建中
            } catch (Exception e) {
                // Any other failure, such as a missing constructor or an exception from init, is
                // printed and loading continues with the next name, so one bad table does not stop
                // the rest.
                e.printStackTrace();
            }
        }
    }

    public static void register(RouteEntry entry) {
        entries.add(entry);
    }

    public static void addInterceptor(Interceptor2 interceptor) {
        interceptors.add(interceptor);
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * 路径或 url，如 "/home" 或 "mogorenter:///room/detail?roomId=1"
     */
    public static RouteDispatcher.DispatcherBuilder from(String url) {
        return new RouteDispatcher.DispatcherBuilder(url);
    }

    public static RouteDispatcher.DispatcherBuilder from(Uri uri) {
        return from(uri.toString());
    }

    /**
     * 把启动 Intent 中的参数绑定到 Activity 的成员变量
     */
    public static void inject(Activity activity) {
        injectIntent(activity, activity.getIntent());
    }

    public static void injectIntent(Activity activity, Intent intent) {
        // getExtras() is null for an intent without extras, and that null is passed to bind.
        AutoBinder.getInstance().bind(activity, intent.getExtras());
    }

    /**
     * 第一个匹配路径的路由，没有则为 null
     */
    public static RouteEntry match(String path) {
        if (path != null) {
            for (RouteEntry entry : entries) {
                if (entry.matches(path)) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * 任一拦截器返回 true 即拦截
     */
    public static boolean intercept(Context context, RouteRequest request) {
        for (Interceptor2 interceptor : interceptors) {
            // Interceptors are asked in the order they were added, and the loop stops at the first
            // one that returns true.
            if (interceptor.intercept(context, request)) {
                return true;
            }
        }
        return false;
    }
}
