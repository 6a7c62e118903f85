/*
 * Serializable block entry with title, code, name, subtitle and background image URL.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;

public class WishData implements Serializable {
    public String title; //标题
    public String blockCode; //收藏板块主键
    public String blockName; //收藏板块名称
    public String subTitle; //子标题
    public String bkgrdImgUrl; //背景图
}
