/*
 * Process-wide mutable connection settings, written by IMInterface and read by IMService and its
 * socket.
 */
package com.fenrezo.acn.im.service;

public final class IMParams {
    public static int HEARTBEAT_TIME_PERIOD = 3000; //心跳发送间隔时间，单位/毫秒
    public static String USER_TOKEN = "";
    public static String WS_URL = ""; //长链接地址
    public static String USER_ID = ""; //当前登录用户id

    public IMParams() {
    }
}
