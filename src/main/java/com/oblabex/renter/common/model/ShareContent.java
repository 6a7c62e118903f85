/*
 * Holds what a share sends: a share URL and image, title and text for WeChat chats, WeChat
 * Moments, QQ and Sina Weibo, a mini-program id and path, and a bitmap with text.
 */
package com.oblabex.renter.common.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 分享内容实体
 */

public class ShareContent implements Serializable {

    public String imageUrl;
    public String shareType;    // 0 FRIEND:好友 ,1 FRIENDS_CIRCLE:朋友圈, -1关闭
    public String wxUserName;   // 小程序原始id
    public String wxPath;



    public String shareUrl;

    public String wechatTitle;
    public String wechatText;
    public String wechatMomentsTitle;

    public String qqTitle;
    public String qqText;

    public String sinaWeiboText;

    public Bitmap bitmapWithText;
}
