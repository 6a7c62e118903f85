/*
 * Serializable share payload of title, subtitle, link and image URL, carried inside RespGetCoupon.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

/**
 * 领券中心分享领券返回数据
 */

public class CouponShareContent implements Serializable{
    public String title;
    public String shareUrl;
    public String imageUrl;
    public String subTitle;
}
