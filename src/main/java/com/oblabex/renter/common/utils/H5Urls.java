/*
 * Holds the addresses of the web pages the app opens. Each is built by appending a path to one
 * shared host constant, so changing the host moves every page at once.
 */
package com.oblabex.renter.common.utils;

public class H5Urls {

    /**
     * Ends with a slash, so each path below is appended without a leading one.
     */
    private static final String H5_HOST="https://h5.rental.example/";
    public static final String FAQ=H5_HOST+"minisite/help/index.html";//常见问题
    public static final String CreditRentIntroduction=H5_HOST+"credit/creditOperateLanding";//线上授信租介绍
    public static final String CreditRentHelp=H5_HOST+"minisite/disclaimer/wap/help.html";//帮扶说明
    public static final String CreditRentProtocal=H5_HOST+"minisite/creditInsurance/credit_term.html";//线上授信租相关协议
    public static final String RentProblem=H5_HOST+"questionEnter";//租房问题
    public static final String Safeguard= H5_HOST+"minisite/appStaticHtml/safeguard.html";//房租买安全保障
    public static final String Payment=H5_HOST + "minisite/appStaticHtml/payment.html";//支付方式
    public static final String MogoTerms=H5_HOST+"minisite/renterApp/privacyPolicy.html"; //隐私政策
    public static final String UserTerms=H5_HOST+"login/protocol.html";//用户服务使用条款
    public static final String UserAccreditTerms=H5_HOST+"minisite/renterApp/authorizationProtocol.html";//用户信息授权协议
    public static final String BookProtocal=H5_HOST+"can/agree.html";//新下单签约页面;
    /**
     * The page shown is chosen by the file query parameter rather than by the path.
     */
    public static final String TradeServiceProtocal=H5_HOST + "minisite/static-rule/index.html?file="+"serviceFee";//交易服务费
    public static final String OrderSignProtocol=H5_HOST+"caContractTerm.html";//订单签约协议
    public static final String RepairList=H5_HOST+"leaseRepair/repairList";//我的维修列表 H5


}
