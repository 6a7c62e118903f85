package com.garmetor.android.aladdin;

/**
 * 枚举所有路由类型
 */
public enum RouteType {
    //activity 路由类型
    ACTIVITY,
    //方法 路由类型
    METHOD,
    //fragment 路由类型
    FRAGMENT,
    FRAGMENT_V4,
    //service 路由类型
    SERVICE,
    /**
     * Type for a route whose target kind is none of the above.
     */
    UNKNOWN
}
