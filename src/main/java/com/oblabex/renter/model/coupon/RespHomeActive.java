/*
 * Pairs an Active with showModal, a string code for the popup; compare it with string equality,
 * not numerically.
 */
package com.oblabex.renter.model.coupon;

import com.oblabex.renter.room.data.detail.Active;

import java.io.Serializable;

public class RespHomeActive implements Serializable {
    public Active active;
    //是否展示弹窗 0不展示 1展示 2含优惠券
    public String showModal;
}
