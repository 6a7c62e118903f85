/*
 * Returns an Active, a Coupon and a resultType code for a room detail view. resultType is a
 * String, so its codes must be matched by string equality, such as "900".
 */
package com.oblabex.renter.model.coupon;

import com.oblabex.renter.room.data.detail.Active;
import com.oblabex.renter.room.data.model.Coupon;

import java.io.Serializable;

public class RespRoomDetailActive implements Serializable {
    public Active active;
    public Coupon coupon;
    /**
     * 93: 参与过活动但不符合领取条件
     * 96: 没收到优惠券
     * 900: 领取成功，显示红包弹窗
     * 901: 没有参加活动，显示提示弹窗
     */
    public String resultType;
}
