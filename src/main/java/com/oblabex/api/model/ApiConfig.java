/*
 * Process-wide static network settings: session token, renter and device identifiers, hosts and
 * version name. ReqHead copies the token, identifiers and VERSION_NAME each time a head is
 * constructed.
 */
package com.oblabex.api.model;

/**
 * 请求网络所需的配置参数
 */
public class ApiConfig {

    public static String TOKEN;
    public static String RENTERID;
    public static String REGID;
    public static String UUID;
    public static String DEVICEID;
    public static boolean CP;
    public static String CP_Date;

    public static boolean isHttps;
    public static String HOST_DEFAULT;

    // 调试时使用的 config
    public static String HOST_DEBUG;
    public static int PORT_DEBUG;

    /**
     * 支付域名
     */
    public static String HOST_PAY;

    public static String VERSION_NAME;
}
