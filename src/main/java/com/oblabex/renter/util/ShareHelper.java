/*
 * Builds share content and hands it to one ShareUtil made for the given activity. Every overload
 * ends in the three-argument share. Once sharing is over, release or destroy tears the ShareUtil
 * down.
 */
package com.oblabex.renter.util;

import android.app.Activity;

import com.oblabex.renter.common.model.ShareContent;
import com.oblabex.renter.common.utils.ShareUtil;
import com.oblabex.renter.room.data.detail.CouponShareContent;

/**
 * Shares a page or a coupon through the app's share helper (ShareUtil).
 */
public class ShareHelper {

    private final ShareUtil shareUtil;

    public ShareHelper(Activity activity) {
        shareUtil = new ShareUtil(activity);
    }

    /** type 0 is a friend, 1 the friends' circle. */
    public void share(int type, ShareContent content, ShareCallback callback) {
        shareUtil.showShare(type, content, callback);
    }

    public void share(ShareContent content) {
        // Defaults to a friend share with no callback.
        share(0, content, null);
    }

    /** A link with its title, to a friend. */
    public void share(String title, String url, ShareCallback callback) {
        // Uses the one title on every platform and leaves images and descriptive texts unset.
        ShareContent content = new ShareContent();
        content.shareUrl = url;
        content.wechatTitle = title;
        content.wechatMomentsTitle = title;
        content.qqTitle = title;
        content.sinaWeiboText = title;
        share(0, content, callback);
    }

    public void shareLink(String title, String url, ShareCallback callback) {
        share(title, url, callback);
    }

    /** A coupon, filled as the coupon share dialog does. */
    public void share(CouponShareContent coupon) {
        ShareContent content = new ShareContent();
        content.shareUrl = coupon.shareUrl;
        content.imageUrl = coupon.imageUrl;
        content.wechatTitle = coupon.title;
        content.wechatText = coupon.subTitle;
        // Moments and Weibo get a single line, with title and subtitle joined by three spaces; for
        // example, 'Sale' and '10 off' give 'Sale   10 off'.
        content.wechatMomentsTitle = coupon.title + "   " + coupon.subTitle;
        content.qqTitle = coupon.title;
        content.qqText = coupon.subTitle;
        content.sinaWeiboText = coupon.title + "   " + coupon.subTitle;
        share(0, content, null);
    }

    public void release() {
        shareUtil.destroyShare();
    }

    /**
     * Does the same teardown as release, so either may be called.
     */
    public void destroy() {
        shareUtil.destroyShare();
    }
}
