/*
 * Serializable share payload of title, subtitle, share link and image URL.
 */
package com.oblabex.renter.model.coupon;

import java.io.Serializable;

public class CouponShareContent implements Serializable {
    public String title;
    public String subTitle;
    public String shareUrl; //分享链接
    public String imageUrl;
}
