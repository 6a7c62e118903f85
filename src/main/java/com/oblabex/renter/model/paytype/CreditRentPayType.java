/*
 * Holds the cashier flags and texts for credit rent payment, which PayTypes carries as
 * creditPayCashierVo.
 */
package com.oblabex.renter.model.paytype;

import java.io.Serializable;

/**
 * Class Note:
 * 信用租支付信息
 */

public class CreditRentPayType implements Serializable {
    private static final long serialVersionUID = -4662462508872390925L;
    /**
     * 是否显示支付宝渠道，如果此标记为false，客户端不显示“支付宝”支付渠道，否则显示
     */
    public boolean aliPayShow;

    /**
     * 支付宝授权结果
     */
    public String alipayAccountCertified;

    /**
     * 是否显示信用租支付方式，如果此标记为false，客户端不显示信用租
     * 必填
     */
    public boolean creditPayAvailable;

    /**
     * 信用授信暂时不可用时展示的提示文本（可通过点击问号图标查看）
     */
    public String creditPayInfo;

    /**
     * 打折信息说明，比如<0.85，97.60，8.5折:
     * 原价<原价> -> 信用租<打折后金额> -> 8.5折:折扣<折扣金额>
     */
    public String discountInfo;

    /**
     * 是否绑定了支付宝账户
     */
    public boolean hasValidAlipayAccount;

    public String helpUrl;

    /**
     * 点击去申请时是否跳转申请页面，false:直接调用相应接口，对用户点击结果直接Toast
     * true:跳转申请页面让用户填写
     */
    public boolean showApplyButton;

    /**
     * 是否有信用额度，true有
     */
    public Boolean hasCredit;
}
