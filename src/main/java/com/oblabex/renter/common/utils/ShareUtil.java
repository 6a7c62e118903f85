/*
 * Shares a link by passing the link, image, title and text fields of a ShareContent to the shared
 * Wechat instance's shareLink.
 */
package com.oblabex.renter.common.utils;

import android.app.Activity;

import com.oblabex.renter.common.Wechat;
import com.oblabex.renter.common.model.ShareCallBack;
import com.oblabex.renter.common.model.ShareContent;

public class ShareUtil {
    private Activity activity;

    public ShareUtil(Activity activity) {
        this.activity = activity;
    }

    public void showShare(int type, ShareContent shareContent, ShareCallBack callBack) {
        Wechat.INSTANCE.shareLink(shareContent.shareUrl, shareContent.imageUrl, shareContent.wechatTitle, shareContent.wechatText);
    }

    public void destroyShare() {
    }
}
