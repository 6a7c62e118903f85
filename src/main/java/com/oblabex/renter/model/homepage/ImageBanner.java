/*
 * Serializable carousel banner carrying image, title, jump code and value, source type and a
 * tracking id.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;

public class ImageBanner implements Serializable {
    public String title;//标题
    public String bannerId;// 轮播唯一ID
    public String image;//广告图片
    public String jumpCode;//点击类型
    public String jumpValue;//跳转的值 （跳转的值，根据类型来对应）
    public String sourceType;// 跳转类型名字
    public String trackerId; //埋点id

    @Deprecated
    public String advertMap;//跳转地图信息
    @Deprecated
    public String advertWebUrl;//跳转H5链接

    public ImageBanner() {
    }

    /**
     * Sets only the two deprecated fields, leaving every other field null.
     */
    public ImageBanner(String advertMap, String advertWebUrl) {
        this.advertMap = advertMap;
        this.advertWebUrl = advertWebUrl;
    }
}
