/*
 * Holds analytics event names as String constants and nothing else. Interface fields are
 * implicitly public static final, so each value is a compile-time constant copied into any class
 * that uses it, and a changed value reaches those callers only after they are recompiled. Blocks
 * are fenced by start and end banner comments. Every value is distinct as written, so a new key
 * that reused an existing string could not be told apart by its value.
 */
package com.oblabex.renter.common.growingio;

/**
 * Description：<GIO事件name管理><br>
 */

public interface GioEvent {

    /*******************************SHOUYE事件_S***************************************/
    //---------Home
    //焦点图轮转
    String HOMEPAGE_BANNER = "homepagebanner";
    //猜你喜欢
    String HOME_EVENT = "recommend_shop";
    /**
     * Values here mostly share the _recommend suffix, but home_KA_recommend keeps upper-case
     * letters in its value. Java string comparison is case-sensitive, so that literal must be
     * copied with its exact case.
     */
    String HOME_NEAR_RECOMMEND = "near_recommend";
    String HOME_AGENT_RECOMMEND = "home_agent_recommend";
    String HOME_SUBLESSOR_RECOMMEND = "home_sublessor_recommend";
    String HOME_KA_RECOMMEND = "home_KA_recommend";
    //---------search event
    //点击搜索
    String SEARCH_HOUSE_EVENT = "search_house";

    //---------ME
    //点击运营banner
    String ME_BANNER = "Mebanner";
    //点击品牌主页公告
    String BRAND_MONTH = "pinpaizhuye_gonggao";
    //点击品牌trip
    String BRAND_BANNER = "Brandbanner";
    //点击运营trip
    String COMMERCIAL_HOUSE_EVENT = "commercial_house";
    /**
     * These two and COMMERCIAL_HOUSE_EVENT share the commercial_ prefix and differ only in the
     * last word of the value.
     */
    String COMMERCIAL_BANNER_EVENT = "commercial_banner";
    String COMMERCIAL_SHOP_EVENT = "commercial_shop";
    //点击看过又看推荐房源
    String RECOMMEND_HOUSE_EVENT = "recommend_house";
    //详情页停留时长
    String ROOM_DETAIL_PV = "roomdetail_pv";
    //详情页猜你喜欢
    String SIMILAR_RECOMMEND = "similar_recommend";
    //我的心愿猜你喜欢
    String WISH_RECOMMEND = "wish_recommend";
    //启动屏
    String LAUNCH_SCREEN = "launchscreen";
    //首页搜索猜你喜欢
    String SEARCH_RECOMMEND = "search_recommend";
    //社区详情页周边猜将喜欢
    String COMMUNITY_RECOMMEND = "community_recommend";
    //详情活动
    String DETAIL_ACTIVITY = "detail_activity";
    //详情预约成功
    String YU_YUE_CHENG_GONG = "yuyuechenggong";
    //详情拨打客服电话
    String DETAIL_CLUE = "detail_clue";

    /*******************************SHOUYE事件_E***************************************/

    /*******************************帮我找房_S**************************************/
    //首页帮我找房
    String SHOU_YE_BANG_WO_ZHAO_FANG = "shouye_bangwozhaofang";
    //帮我找房banner
    String LIE_BIAO_BANG_WO_ZHAO_FANG_BAO_GUANG = "liebiao_bangwozhaofang_baoguang";
    /**
     * Pairs with the line above: the two values differ only in their final segment, as do the two
     * XIANG_QING_SI_REN_DING_ZHI constants further down.
     */
    String LIE_BIAO_BANG_WO_ZHAO_FANG_DIAN_JI = "liebiao_bangwozhaofang_dianji";
    //列表
    String LIE_BIAO = "liebiao";
    //帮我找房
    String BANG_WO_ZHAO_FANG_RANG_FANG_DONG_LIAN_XI_WO = "bangwozhaofang_rangfangdonglianxiwo";
    String BANG_WO_ZHAO_FANG_ZAI_CI_RANG_FANG_DONG_LIAN_XI_WO = "bangwozhaofang_zaicirangfangdonglianxiwo";
    String BANG_WO_ZHAO_FANG_XIU_GAI_XU_QIU = "bangwozhaofang_xiugaixuqiu";
    String BANG_WO_ZHAO_FANG_SHOU_CANG_BAO_GAUNG = "bangwozhaofang_shoucang_baogaung";
    String BANG_WO_ZHAO_FANG_SHOU_CANG_CHENG_GONG = "bangwozhaofang_shoucang_chenggong";
    String BANG_WO_ZHAO_FANG_YU_YUE_CHENG_GONG = "bangwozhaofang_yuyue_chenggong";
    String BANG_WO_ZHAO_FANG_YU_YUE_BAO_GAUNG = "bangwozhaofang_yuyue_baogaung";
    //订制结果
    String DING_ZHI_JIE_GUO = "dingzhijieguo";
    /**
     * Each of these values is dingzhijieguo plus an underscore and a suffix, and the constant name
     * follows the same word order.
     */
    String DING_ZHI_JIE_GUO_XIU_GAI_SHOU_JI_HAO = "dingzhijieguo_xiugaishoujihao";
    String DING_ZHI_JIE_GUO_ZAI_LAI_YI_PI = "dingzhijieguo_zailaiyipi";
    String DING_ZHI_JIE_GUO_CHA_KAN_LI_SHI = "dingzhijieguo_chakanlishi";
    String XU_QIU_TIAN_XIE = "xuqiutianxie";
    String XU_QIU_TIAN_XIE_TIAO_GUO = "xuqiutianxie_tiaoguo";
    String XU_QIU_TIAN_XIE_QU_XIAO_TUI_SONG = "xuqiutianxie_quxiaotuisong";
    String XU_QIU_TIAN_XIE_CHA_XUN_JIE_GUO = "xuqiutianxie_chaxunjieguo";
    /**
     * The _1 group repeats the xuqiutianxie keys with _1 inserted after the prefix, which keeps
     * its values apart from the unsuffixed ones.
     */
    String XU_QIU_TIAN_XIE_1 = "xuqiutianxie_1";
    String XU_QIU_TIAN_XIE_1_CHA_XUN_JIE_GUO = "xuqiutianxie_1_chaxunjieguo";
    String XU_QIU_TIAN_XIE_1_QU_XIAO_TUI_SONG = "xuqiutianxie_1_quxiaotuisong";

    //帮我找房弹窗
    String GONG_NENG_YIN_DAO_TAN_CHUANG = "gongnengyindaotanchuang";
    /**
     * Each value is gongnengyindaotanchuang, then an underscore, then the same words as the tail
     * of the constant name.
     */
    String GONG_NENG_YIN_DAO_TAN_CHUANG_JIAO_ZU = "gongnengyindaotanchuang_jiaozu";
    String GONG_NENG_YIN_DAO_TAN_CHUANG_BANG_WO_ZHAO_FANG = "gongnengyindaotanchuang_bangwozhaofang";
    String GONG_NENG_YIN_DAO_TAN_CHUANG_TIAO_GUO = "gongnengyindaotanchuang_tiaoguo";

    String XIANG_QING_SI_REN_DING_ZHI_BAO_GUANG = "xiangqing_sirendingzhi_baoguang";
    String XIANG_QING_SI_REN_DING_ZHI_DIAN_JI = "xiangqing_sirendingzhi_dianji";
    String XIANG_QING = "xiangqing";

    //******************帮我找房_E********************************
}
