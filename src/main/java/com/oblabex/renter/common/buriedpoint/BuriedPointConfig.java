/*
 * Holds global tracking settings as mutable static fields: the report server settings, a count,
 * and string codes that pair page codes (the _URL fields) with element codes (the _PN fields).
 * Element codes repeat across pages, so an element code has meaning only together with its page
 * code. BuriedPointUtil falls back to Empty_PN when no element code is given, and it uses the two
 * maps to carry values from one page to another.
 */
package com.oblabex.renter.common.buriedpoint;

import java.util.HashMap;
import java.util.Map;

public class BuriedPointConfig {
    public static String buriedPointHost = "192.168.60.104";// 域名
    public static String buriedPointPath = "batch";// 上报地址
    public static int buriedPointPort = 7702;//端口号
    public static String buriedPointScheme = "http";//协议
    public static Integer buriedPointNum = 1;//埋点数量
    public static String RoomDetail_URL = "F_0008";//房间详情页
    public static String RoomDetail_CALL_LANDLORD_PN = "T_0006";//联系房主
    public static String RoomDetail_EVALUATE_LANDLORD_PN = "T_0015";//评价房主
    public static String BookRoom_URL = "F_0028";
    public static String BookRoom_BOOK_ROOM_PN = "T_0001";//预约看房
    public static String Login_URL = "F_9999";
    public static String Login_LOGIN_PSW_PN = "T_0001";//登录_密码登录
    public static String Login_LOGIN_SMS_PN = "T_0002";//登录_手机快捷登录
    public static String Setting_URL = "F_0050";
    public static String Login_LOGOUT_PN = "T_0001";//退出登录
    public static String Search_URL = "F_0034";
    public static String Search_Button_PN = "T_0001";//搜索按钮
    public static String Search_List_PN = "T_0002";//搜索结果列表
    public static String OrderList_Or_Detail_URL = "F_0036";
    public static String OrderList_Or_Detail_PN = "T_0001";//点击查看订单
    public static String Splash_URL = "F_0040";
    public static String Splash_Click_PN = "T_0001";//广告点击
    public static String Splash_Skip_PN = "T_0002";//点击跳过
    public static String Home_URL = "F_0001";
    public static String Home_Banner_Click_PN = "T_0003";//首页的banner点击
    public static String Home_Brand_Recommend_Click_PN = "T_0025";//首页品牌推荐点击
    public static String Home_Room_Recommend_Click_PN = "T_0026";//首页房源推荐点击
    public static String Room_List_URL = "F_0041";
    public static String Room_List_Top_Ad_Click_PN = "T_0001";//房间列表上方运营位点击
    public static String Room_List_Room_Click_PN = "T_0002";//房源点击
    public static String RoomList_Result_PN = "T_0007";
    public static String RoomList_Sort_PN = "T_0008";
    public static String PreferredBrand_URL = "F_0009";//优选品牌
    public static String PreferredBrand_Banner_Click_PN = "T_0001";//优选品牌banner

    /**
     * Element code that BuriedPointUtil.genPoint fills in when the caller passes a null or empty
     * one.
     */
    public static String Empty_PN = "T_0000";

    /**
     * Maps a page url to a key in buriedPointValueMap; it is read by BuriedPointUtil.searchUrl,
     * and urls that are not in this map get no value stored.
     */
    public static Map<String, String> buriedPoint_UrlMap=new HashMap<>();
    /**
     * Holds at most one pending value per key; BuriedPointUtil.getUrlUUID removes each entry as it
     * reads it, so every value is handed out only once.
     */
    public static Map<String, String> buriedPointValueMap=new HashMap<>();

    public static void init() {
    }
}
