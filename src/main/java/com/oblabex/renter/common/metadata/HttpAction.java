/*
 * Holds the request paths the app posts to, as string constants built from five private server
 * prefixes plus an endpoint path. BannerDataSource shows how they are consumed: it passes
 * GetBanner to MGSimpleHttp.post, so a caller picks a constant and the HTTP layer sends to it.
 * getServerList returns the same five prefixes as a fresh list. Most constants are prefix plus
 * path, but some write the prefix as literal text, one has no prefix and one is a complete
 * address. Editing a prefix constant therefore does not move every path.
 */
package com.oblabex.renter.common.metadata;

import java.util.ArrayList;

public class HttpAction {
    /**
     * Each prefix ends in a slash so that endpoint paths are appended without one. For example,
     * Server_Renter_Operation + "home/startHomePage" yields "renter-operation/home/startHomePage".
     * The prefixes are private, so other classes reach them only through getServerList or the
     * finished constants.
     */
    private static final String Server_Renter_Operation = "renter-operation/";
    private static final String Server_OblaBex_RenterSale = "renter-sale/";
    private static final String Server_OblaBex_Find_Web = "room-find-web/";
    private static final String Server_Renter_Loan = "renter-loan/";
    private static final String Server_Mrkt_Web = "mrkt-web/";

    /**
     * Builds a new ArrayList on each call, in the order mrkt, operation, loan, sale, find-web. A
     * caller may add to or reorder its copy without affecting the constants or later results. The
     * list holds exactly these five prefixes and nothing else.
     */
    public static ArrayList<String> getServerList() {
        ArrayList<String> serverList = new ArrayList<String>();
        serverList.add(Server_Mrkt_Web);
        serverList.add(Server_Renter_Operation);
        serverList.add(Server_Renter_Loan);
        serverList.add(Server_OblaBex_RenterSale);
        serverList.add(Server_OblaBex_Find_Web);
        return serverList;
    }


    /**
     * Each value joins two constant Strings, so it is a compile-time constant expression that Java
     * inlines into the classes using it. Changing a prefix or path therefore only takes effect in
     * callers once they are recompiled.
     */
    public static final String VerifyCodeLogin = Server_Renter_Operation + "renterPermission/verifyCodeLogin";//验证码登录
    public static final String VerifyPwdLogin = Server_Renter_Operation + "renterPermission/verifyPwdLogin";//注册密码登录
    public static final String StartHomePage = Server_Renter_Operation + "home/startHomePage";//启动页
    public static final String SendVoiceMessageCode = Server_Renter_Operation + "renterPermission/sendVoiceMessageCode";//发送语音验证码
    public static final String UpdatePwd = Server_Renter_Operation + "renterPermission/updatePwd"; //设置密码
    public static final String CheckSecurityCode = Server_Renter_Operation + "renterPermission/checkSecurityCode";//验证安全码
    public static final String SendMessageSecurityCode = Server_Renter_Operation + "renterPermission/sendMessageSecurityCode";//发送短信安全码
    public static final String Logout = Server_Renter_Operation + "renterPermission/logout";//退出
    /**
     * This path sits among the renter-operation paths but is built on the renter-sale prefix, like
     * GetScanFaceSignedInfo in the contract group.
     */
    public static final String GetScanFaceSignedStatus = Server_OblaBex_RenterSale + "order/v1/getScanFaceSignedStatus";
    public static final String ServiceEvaluate = Server_Renter_Operation + "evaluate/addServiceEvaluate";//添加服务评价
    public static final String AddScheduledEvaluatin = Server_Renter_Operation + "evaluate/addScheduleEvaluate";
    /**
     * This recommendation path is on room-find-web under rcmd/, while the wish-list paths use
     * willing/favorite on renter-operation.
     */
    public static final String WishRoomRecommodList = Server_OblaBex_Find_Web + "rcmd/willing/list";//用户心仪房源

    /**
     * GetRenterInfo and PostRenterInfo hold the same string, "renter-operation/info/renterInfo".
     * The constant chosen does not by itself change which path is requested.
     */
    public static final String GetRenterInfo = Server_Renter_Operation + "info/renterInfo";//获得用户信息
    public static final String PostRenterInfo = Server_Renter_Operation + "info/renterInfo";//提交用户信息
    public static final String UserLogo = Server_Renter_Operation + "info/userLogo";//设置头像URL
    public static final String Email = Server_Renter_Operation + "info/email";//修改邮箱
    public static final String Phone = Server_Renter_Operation + "info/phone";
    public static final String SetPayPwd = Server_Renter_Operation + "payPassword/setPayPwd";//重置支付密码
    public static final String UpdatePayPwdByOri = Server_Renter_Operation + "payPassword/updatePayPwdByOri";//根据原密码修改密码
    public static final String GetRenterInfoByUserId = Server_Renter_Operation + "info/getRenterInfoByUserId";//获取用户信息
    public static final String ContanctLandlord = Server_Renter_Operation + "contanct/contanctLandlord";//联系房东
    /**
     * Built on the loan prefix with an api2 segment, giving
     * "renter-loan/api2/loanCreditPay/credit". IsCredit, RepaymentList, PeriodDetail,
     * CreditRentHome and PeriodRecord share the same api2/loanCreditPay base.
     */
    public static final String getCredit = Server_Renter_Loan + "api2/loanCreditPay/credit";//获取分期回款、剩余提前还款金额
    public static final String CheckCodeOrIdcard = Server_Renter_Operation + "payPassword/checkCodeOrIdcard";//验证短信验证码或身份证号
    public static final String CheckPayPwdOrIdcard = Server_Renter_Operation + "payPassword/checkPayPwdOrIdcard";//验证支付密码或身份证号
    public static final String FavoriteList = Server_Renter_Operation + "willing/favorite/list";//心愿单列表
    public static final String AddFavorite = Server_Renter_Operation + "willing/favorite/add";//添加心愿单
    public static final String RemoveFavorite = Server_Renter_Operation + "willing/favorite/remove";//取消心愿单
    /**
     * Withdraw, UnBindBankCard and RenterAccount use renterInfoNew with no version segment, while
     * BindBankCard further down adds v1.
     */
    public static final String Withdraw = Server_Renter_Operation + "renterInfoNew/withdraw";//提现
    public static final String UnBindBankCard = Server_Renter_Operation + "renterInfoNew/unBindBankCard";//解绑银行卡
    public static final String RenterAccount = Server_Renter_Operation + "renterInfoNew/renterAccount";//我的钱包
    public static final String FastContactLandlord = Server_Renter_Operation + "contanct/getFastContactLandlordFacadeDTO";//一键找房
    public static final String ListRenterOrder = Server_OblaBex_RenterSale + "order/v1/listRenterOrder";//租房管家
    public static final String WriteOut = Server_Renter_Operation + "renterUnRegist/unReg";//注销账号
    public static final String ShortChain = Server_Renter_Operation + "shortChain/redirect";

    /**
     * These values write the prefix as literal text instead of using the private constants. The
     * text currently equals the constant ("renter-loan/" is Server_Renter_Loan's value), but
     * editing a prefix constant leaves these strings unchanged.
     */
    public static final String SetAlipayAccount = "renter-loan/loanCreditPay/v1/setAlipayAccount";    //提现账户
    public static final String ActCredit = "renter-loan/loanCreditPay/v1/actCredit";    //操作额度，提现和回款
    /**
     * The literal "renter-operation/" gives the same value that Server_Renter_Operation +
     * "repair/getRenterDoingRepairCount" would.
     */
    public static final String GetRepairData = "renter-operation/repair/getRenterDoingRepairCount";    //获取正在维修的数量
    public static final String BeforeCreditByAuth = "renter-loan/loanCreditPay/v1/beforeCreditByAuth";    //校验额度能否使用
    public static final String CreditScratch = "renter-loan/loanCoupon/v1/getCoupon";    //优雅刮的接口

    /**
     * The credit-pay group mixes two path styles under the literal loan prefix: api2/loanCreditPay
     * for home and history, and plain creditPay for apply, status, cancel, result and payment.
     */
    public static final String CreditRentHome = "renter-loan/api2/loanCreditPay/home";   //消费分期主页(回款、查看进度)
    public static final String CreditRentApply = "renter-loan/creditPay/apply";  //额度申请
    public static final String myCreditPayDetail = "renter-loan/creditPay/myCreditPayDetail"; //额度状态和已用额度
    public static final String CreditRentCancel = "renter-loan/creditPay/cancel";   //取消申请
    public static final String LendResult = "renter-loan/creditPay/lendResult"; //回款金额及每期bill列表
    public static final String CreditRentPayment = "renter-loan/creditPay/payment";  //回款接口
    public static final String PeriodRecord = "renter-loan/api2/loanCreditPay/history";  //分期记录
    /**
     * The room evaluation paths share app/roomEvaluate on renter-operation, and EvaluateList
     * further down uses the same segment.
     */
    public static final String AddEvaluate = Server_Renter_Operation + "app/roomEvaluate/addRoomEvaluate"; //房间评价
    public static final String EvaluateRoomBaseInfo = Server_Renter_Operation + "app/roomEvaluate/findRoomBaseInfo"; //评价获取房间基本信息
    public static final String LoadEvaluateTag = Server_Renter_Operation + "app/roomEvaluate/loadEvaluateTag"; //标签获取
    public static final String GetPromotionBannerInfo = Server_Renter_Operation + "promotion/getPromotionBannerInfo";
    /**
     * ShowAddBill is on the same renterAccount/v1 segment of renter-sale as AddCustomBill, so the
     * bill check and the bill submission sit side by side.
     */
    public static final String AddCustomBill = Server_OblaBex_RenterSale + "renterAccount/v1/addCustomBill"; //账单申请
    public static final String QueryBillListCanUseCouponList = Server_OblaBex_RenterSale + "coupon/v1/queryBillListCanUseCouponList"; //账单列表支持的优惠券
    /**
     * These five smart-device paths all share smrt/app/v1 on renter-sale, while
     * RecordTerminalOpen, noted as door opening, is on renter-operation under terminal/.
     */
    public static final String QueryHwRooms = Server_OblaBex_RenterSale + "smrt/app/v1/queryHwRooms"; //查询华为房间
    public static final String QueryElemInfo = Server_OblaBex_RenterSale + "smrt/app/v1/queryElemInfo"; //获取门禁列表
    public static final String RoomLockInfo = Server_OblaBex_RenterSale + "smrt/app/v1/roomLockInfo"; //获取门锁
    public static final String UpdateLockPwd = Server_OblaBex_RenterSale + "smrt/app/v1/updateLockPwd"; //修改门锁密码
    public static final String FetchPowers = Server_OblaBex_RenterSale + "smrt/app/v1/fetchPowers"; //权限申请
    public static final String RecordTerminalOpen = Server_Renter_Operation + "terminal/recordTerminalOpen"; //门禁开锁
    public static final String ShowAddBill = Server_OblaBex_RenterSale + "renterAccount/v1/showAddBill"; //账单申请校验
    /**
     * CashierDesk, PaySignature, SyncBillStatus and UnLockBill all share pay/v1 on renter-sale.
     */
    public static final String CashierDesk = Server_OblaBex_RenterSale + "pay/v1/cashierDesk"; //收银台
    public static final String PaySignature = Server_OblaBex_RenterSale + "pay/v1/getPaySignature"; //获取支付宝微信签名
    public static final String SyncBillStatus = Server_OblaBex_RenterSale + "pay/v1/syncBillStatus"; //同步账单状态
    public static final String SendContractEmail = Server_OblaBex_RenterSale + "order/v1/sendContractFile"; //发送合同邮件
    /**
     * The mrkt-web prefix carries the coupon/ and prize/ paths, including GetCurrentActivities,
     * MyCoupons, GetPrizeConfig and QueryTernaryCeremony further down.
     */
    public static final String GetCoupon = Server_Mrkt_Web + "coupon/renterGetCouponVersion2ForApp";
    public static final String QueryOrderDetail = Server_OblaBex_RenterSale + "order/v1/queryOrderDetail";
    public static final String GetMapPoi = Server_OblaBex_Find_Web + "find/map"; //地图查询
    public static final String Commuting = Server_OblaBex_Find_Web + "find/commuting"; //设置通勤
    public static final String QueryBillDetail = Server_OblaBex_RenterSale + "renterAccount/v1/queryBillDetail";//账单详情
    public static final String FilterCityList = Server_OblaBex_Find_Web + "find/filterCityList";//城市列表
    public static final String HotTag = Server_OblaBex_Find_Web + "find/hotTags";//热门标签
    public static final String RoomListAd = Server_Renter_Operation + "findList/getRoomListAd";

    /**
     * The renterbehavior segment on renter-operation is shared by these viewing paths and by the
     * reservation group further down.
     */
    public static final String QueryUserBehavior = Server_Renter_Operation + "renterbehavior/look/visit/queryUserBehavior";
    public static final String ScheduledCheckIn = Server_Renter_Operation + "renterbehavior/look/sign";
    public static final String QuerySchedules = Server_Renter_Operation + "renterbehavior/look/querySchedules";
    /**
     * Unlike every other constant, this value already carries a scheme and host and ends in a
     * slash. It is not relative to any of the five prefixes, and getServerList does not include
     * it.
     */
    public static final String QueryTradeNoState = "https://pay.renter.example/payapi/v1/paycenter/query/";
    public static final String InitBrand = Server_Renter_Operation + "brand/init";
    public static final String QueryUnPayBillList = Server_OblaBex_RenterSale + "renterAccount/v1/queryUnPayBillList";
    public static final String GetCurrentActivities = Server_Mrkt_Web + "coupon/getCurrentActivities";
    public static final String GetCouponBagDetail = Server_Mrkt_Web + "coupon/getCouponBagDetail";
    public static final String MyCoupons = Server_Mrkt_Web + "coupon/myCoupons";
    public static final String GetPrizeConfig = Server_Mrkt_Web + "prize/getPrizeConfig";
    public static final String QueryAftersale = Server_Mrkt_Web + "prize/queryAftersale";
    public static final String RenterGrantCoupon = Server_Mrkt_Web + "coupon/renterGrantCoupon";
    /**
     * This is another literal prefix. It shares repair/ with the RepairList group but is written
     * as text, so it tracks Server_Renter_Operation only while the two strings agree.
     */
    public static final String BtnActionReq = "renter-operation/repair/operation";//维修按钮操作
    /**
     * AddUserBehaviorRecord uses the behavior/ segment, while RemoveUserBehaviorRecord and the
     * list paths use willing/, so the three do not share a path root.
     */
    public static final String AddUserBehaviorRecord = Server_Renter_Operation + "behavior/addUserBehaviorRecord";
    public static final String RemoveUserBehaviorRecord = Server_Renter_Operation + "willing/removeUserBehaviorRecord";
    public static final String BrowsingRecordList = Server_Renter_Operation + "willing/browsingRecordList";
    public static final String CallRecordList = Server_Renter_Operation + "willing/callRecordList";
    public static final String QueryTernaryCeremony = Server_Mrkt_Web + "prize/queryTernaryCeremony";

    public static final String findSkinDetailInfo = Server_Renter_Operation + "festivalSkin/findSkinDetailInfo";//换肤

    /**
     * BannerDataSource.reqBanner posts to this path with the cityId, platform and location
     * parameters. getElasticFrame sits on the same app/banner segment.
     */
    public static final String GetBanner = Server_Renter_Operation + "app/banner/getBanner";
    public static final String getElasticFrame = Server_Renter_Operation + "app/banner/getElasticFrame";

    public static final String AddSuggestion = Server_Renter_Operation + "complain/addSuggestion";//意见反馈
    public static final String AppVersionDetail = Server_Renter_Operation + "app/appVersion/getAppVersionDetail";//版本详情
    /**
     * The version segment comes first here, as in the v2/roomSupplierSearch paths. InitBrand, by
     * contrast, uses brand/init with no version.
     */
    public static final String GetBrandActivities = Server_Renter_Operation + "v1/brand/getBrandActivities";
    public static final String IsExistFavorite = Server_Renter_Operation + "willing/favorite/isExist";//是否已加入心愿单
    public static final String EvaluateList = Server_Renter_Operation + "app/roomEvaluate/queryRentOrderEvaluateInfo";//评价列表
    public static final String ExistEffectiveOrderByRenterId = Server_Renter_Operation + "rentercenter/v1/leasehold/existEffectiveOrderByRenterId";

    //找房
    public static final String find_web_home = Server_OblaBex_Find_Web + "app/home";
    /**
     * The search paths in this group use three segments on room-find-web. The home path uses app/;
     * list, filters and suggestions use find/; and the recommendation lists use rcmd/.
     */
    public static final String find_web_list = Server_OblaBex_Find_Web + "find/list";
    public static final String find_web_rcmd = Server_OblaBex_Find_Web + "rcmd/home/roomList";
    public static final String find_web_filter = Server_OblaBex_Find_Web + "find/getFilterItems";
    public static final String get_custom_filter = Server_OblaBex_Find_Web + "find/getCustomizationFilterItems";
    public static final String GetSearchData = Server_OblaBex_Find_Web + "find/suggest";//搜索联想
    public static final String RoomRecommendList = Server_OblaBex_Find_Web + "rcmd/roomList";//房间推荐列表

    //找房偏好
    public static final String generate_customization_require = Server_OblaBex_Find_Web + "customization/generateCustomizationRequire";
    /**
     * Every preference path in this group sits under customization/ on room-find-web, including
     * the elastic-frame and post-reservation checks.
     */
    public static final String get_renter_custom_filter = Server_OblaBex_Find_Web + "customization/getRenterCustomizationItemValues";
    public static final String get_renter_custom_landlord_history = Server_OblaBex_Find_Web + "customization/getRenterRecommondLandlordHisList";
    public static final String save_rent_custom_require = Server_OblaBex_Find_Web + "customization/saveRentCustomization";
    public static final String re_connect_rent_customization = Server_OblaBex_Find_Web + "customization/reConnectRentCustomization";
    public static final String save_rent_online_connect = Server_OblaBex_Find_Web + "customization/saveRentOnlineConnection";
    public static final String get_renter_custom_flag = Server_OblaBex_Find_Web + "customization/getRenterCustomizationFlag";
    public static final String change_relation_phone = Server_OblaBex_Find_Web + "customization/changeRelationPhone";
    public static final String check_elastic_frame_in_collections = Server_OblaBex_Find_Web + "customization/checkElasticFrameInCollections";
    public static final String check_prompt_after_reservation = Server_OblaBex_Find_Web + "customization/checkPromptAfterReservation";

    //个性化定制
    public static final String person_customize_room_list = Server_OblaBex_Find_Web + "rcmd/personCustomizeroomList";
    /**
     * Both personal customization lists are rcmd/ paths, as are the broker and brand lists that
     * follow them.
     */
    public static final String person_customize_landlord_list = Server_OblaBex_Find_Web + "rcmd/personCustomizeLandlordList";

    public static final String selectedBrokers = Server_OblaBex_Find_Web + "rcmd/brokers";//经纪人列表
    public static final String selectedBrands = Server_OblaBex_Find_Web + "rcmd/brands";//品牌列表

    //房间详情
    public static final String RoomDetailLow = Server_OblaBex_Find_Web + "find/v3/roomDetail/detailLow";
    /**
     * The room detail paths form two families on room-find-web. find/v3/roomDetail serves the low,
     * high and renter data parts, and roomdetail/rcmd serves the similar, same-community and
     * recommended rooms. The case differs between roomDetail and roomdetail.
     */
    public static final String RoomDetailHigh = Server_OblaBex_Find_Web + "find/v3/roomDetail/detailHigh";
    public static final String RoomDetailRenterData = Server_OblaBex_Find_Web + "find/v3/roomDetail/renterData";
    public static final String RoomDetailSimilarHouses = Server_OblaBex_Find_Web + "roomdetail/rcmd/similarHouses";//相似房源
    public static final String RoomDetailSameCommunityHouses = Server_OblaBex_Find_Web + "roomdetail/rcmd/sameCommunityHouses";//同小区房源
    public static final String RoomDetailRecommendRooms = Server_OblaBex_Find_Web + "roomdetail/rcmd/recommendRooms";//推荐房源

    //预约看房
    public static final String RoomDetailIsRoomAvailable = Server_Renter_Operation + "renterbehavior/reservation/isRoomAvailable";
    /**
     * The reservation paths are on renter-operation under renterbehavior/reservation, not on
     * room-find-web with the other RoomDetail-named paths.
     */
    public static final String RoomDetailAddReservationOrder = Server_Renter_Operation + "renterbehavior/reservation/addReservationOrder";
    public static final String RoomDetailFindRoomDetail = Server_Renter_Operation + "renterbehavior/reservation/findRoomDetail";

    //消息
    public static final String MessageGroups = Server_Renter_Operation + "rentercenter/messages/groups";//获取消息列表
    /**
     * All message paths share rentercenter/messages. group/one adds a further level, while
     * removeone is a single segment.
     */
    public static final String MessageReadAllMsg = Server_Renter_Operation + "rentercenter/messages/readAllMsg";//读取全部消息
    public static final String MessageReadMessage = Server_Renter_Operation + "rentercenter/messages/readMessage";//读取单条消息
    public static final String MessageGroupOne = Server_Renter_Operation + "rentercenter/messages/group/one";
    public static final String MessageWhetherUnreadMessage = Server_Renter_Operation + "rentercenter/messages/whetherUnreadMessage";//是否有未读消息
    public static final String MessageRemoveOne = Server_Renter_Operation + "rentercenter/messages/removeone";//删除单条消息

    //分期
    public static final String IsCredit = Server_Renter_Loan + "api2/loanCreditPay/isCredit";//是否是分期用户
    /**
     * The instalment queries reuse the loan prefix plus api2/loanCreditPay, the same base as
     * getCredit and CreditRentHome.
     */
    public static final String RepaymentList = Server_Renter_Loan + "api2/loanCreditPay/repayList";//分期账单列表
    public static final String PeriodDetail = Server_Renter_Loan + "api2/loanCreditPay/detail";//分期详情

    /**
     * This path has no server prefix at all, so it does not fall under any entry returned by
     * getServerList.
     */
    public static final String RealNameAuthorize = "find/realnameauthorize";//实名认证

    /**
     * The order and paid-bill lists join QueryBillDetail and QueryUnPayBillList on
     * renterAccount/v1 of renter-sale.
     */
    public static final String QueryOrderList = Server_OblaBex_RenterSale + "renterAccount/v1/queryOrderList"; //查询账单列表
    public static final String QueryPayDoneBillList = Server_OblaBex_RenterSale + "renterAccount/v1/queryPayDoneBillList"; //查询已付账单列表

    /**
     * Both supplier lookups use v2/roomSupplierSearch on renter-operation.
     */
    public static final String GetBrokerByBrokerId = Server_Renter_Operation + "v2/roomSupplierSearch/getBrokerByBrokerId"; //获取经纪人
    public static final String GetLandordInfo = Server_Renter_Operation + "v2/roomSupplierSearch/getLandordInfo"; //获取房东信息

    //维修、投诉
    public static final String RepairList = Server_Renter_Operation + "repair/list";//维修列表
    /**
     * Repair and complaint paths follow the same shape: an addPage path for the form options and
     * an add path for submission. AddSuggestion also lives under complain/.
     */
    public static final String RepairAddPage = Server_Renter_Operation + "repair/addPage"; //获取维修内容选项
    public static final String RepairAdd = Server_Renter_Operation + "repair/add";//提交维修
    public static final String RepairDetail = Server_Renter_Operation + "repair/detail";//维修详情
    public static final String ComplainAddPage = Server_Renter_Operation + "complain/addPage";//投诉模板
    public static final String ComplainAdd = Server_Renter_Operation + "complain/add";//添加投诉

    //合同、订单
    public static final String ApplyCretByQbb = Server_OblaBex_RenterSale + "order/v1/applyCretByQbb";//获取签章
    /**
     * The contract signing paths all sit on order/v1 of renter-sale, alongside QueryOrderDetail
     * and ListRenterOrder.
     */
    public static final String ConfirmSignedOrder = Server_OblaBex_RenterSale + "order/v1/confirmSignedOrder";//签章签字成功
    public static final String GetQbbContractSignInfo = Server_OblaBex_RenterSale + "order/v1/getQbbContractSignInfo";//获取签章信息
    public static final String FindContractInfo = Server_OblaBex_RenterSale + "order/v1/findContractInfo";//合同信息
    public static final String GetEvalButton = Server_OblaBex_RenterSale + "order/v1/getEvalButton";
    public static final String GetScanFaceSignedInfo = Server_OblaBex_RenterSale + "order/v1/getScanFaceSignedInfo";

    /**
     * BindBankCard and BindBankCards carry the same note but point to different paths,
     * v1/bindBankCard and bindBankCards, so they are not interchangeable.
     */
    public static final String BindBankCard = Server_Renter_Operation + "renterInfoNew/v1/bindBankCard"; //绑定银行卡
    public static final String BindBankCards = Server_Renter_Operation + "renterInfoNew/bindBankCards"; //绑定银行卡
    /**
     * Unlike most renter-operation paths, this one has a v2 segment after saleBillNew.
     */
    public static final String FindMyWaterAccount = Server_Renter_Operation + "saleBillNew/v2/findMyWaterAccount"; //查询个人流水
    public static final String UnLockBill = Server_OblaBex_RenterSale + "pay/v1/unLockBill"; //解锁账单

    //退租
    public static final String ConfirmCheckout = Server_OblaBex_RenterSale + "order/applyCheckout/v1/confirmCheckout";//确认退租
    /**
     * The checkout paths share order/applyCheckout/v1 on renter-sale, and each differs only in its
     * last segment.
     */
    public static final String ApplyCheckout = Server_OblaBex_RenterSale + "order/applyCheckout/v1/applyCheckout";//申请退租
    public static final String CancleApplyCheckout = Server_OblaBex_RenterSale + "order/applyCheckout/v1/cancleApplyCheckout";//撤销退租
    public static final String FindApplyCheckoutInfo = Server_OblaBex_RenterSale + "order/applyCheckout/v1/findApplyCheckoutInfo";//退租详情
}
