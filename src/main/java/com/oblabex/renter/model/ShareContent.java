/*
 * Serializable bundle of per-channel share titles and texts, the share URL, type and image URL,
 * and a Bitmap.
 */
package com.oblabex.renter.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareContent implements Serializable {
    public String qqTitle;
    public String qqText;
    public String sinaWeiboText;
    public String wechatText;
    public String wechatTitle;
    public String wechatMomentsTitle;
    public String wxPath;
    public String wxUserName;
    public String shareUrl;
    public String shareType;
    public String imageUrl;
    public Bitmap bitmapWithText;
}
