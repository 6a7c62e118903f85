/*
 * Carries one bill coupon's id, code, amount, status and validity window as plain strings for
 * serialization, along with a boolean check flag.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

public class BillCoupon implements Serializable {

    /**
     * 优惠券id
     */
    public String couponId;
    /**
     * 优惠券code
     */
    public String couponCode;
    /**
     * 金额
     */
    public String amount;
    /**
     * 金额描述
     */
    public String amountDesc;
    /**
     * 使用说明
     */
    public String useDescription;
    /**
     * 优惠券状态
     */
    public String couponStatus;
    /**
     * 使用开始时间
     */
    public String begin;
    /**
     * 使用截止时间
     */
    public String end;
    /**
     * 备注
     */
    public String remark;

    /**
     * This class gives the flag no meaning of its own; it stays false until something sets it.
     */
    public boolean check;
}
