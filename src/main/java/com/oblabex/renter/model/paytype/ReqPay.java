package com.oblabex.renter.model.paytype;

import com.oblabex.renter.model.billpay.BillPaymentParameter;

import java.io.Serializable;
import java.util.List;

/**
 * suppChannelSwitch starts at 1, so a request allows offline payment unless a caller sets 0. No
 * serialVersionUID is declared.
 */
public class ReqPay implements Serializable {
    /**
     * 申请记录ID（选定支付方式跳转到验证码页面时传递）
     */
    public String applyId;
    /**
     * 支出订单业务类型
     * 1.预约 2.身份认证 3.账单 4.订单
     */
    public String billType;
    /**
     * 订单支付交易是否支持线下支付。
     * 0 支付交易不支持线下支付。
     * 1 支付交易支持线下支付。
     */
    public int suppChannelSwitch = 1;
    /**
     * 对应的支付业务
     */
    public String bizType;
    public List<String> tradeLogIdList;
    public String payType;
    public List<String> couponIdList;
    public String orderId;
    public String bookOrderId;

    /**
     * 分期付信息
     */
    public List<BillPaymentParameter> orderList;

    /**
     * 分期付的应还金额，用于检测服务端错误时，下单金额和应还金额不一致
     */
    public String applyAmount;

    /**
     * The chosen pay type ids of the older pay screen.
     */
    public List<String> payTypeList;

    /**
     * The business order number whose WeChat payment the older pay screen asks about.
     */
    public String bizOrderNum;

}
