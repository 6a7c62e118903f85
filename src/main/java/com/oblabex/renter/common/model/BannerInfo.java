package com.oblabex.renter.common.model;

import java.io.Serializable;

/**
 * 类描述：Banner信息
 */
public class BannerInfo implements Serializable {

    /**
     * banner信息主键
     */
    public String id;

    /**
     * 图片地址
     */
    public String coverImage;

    /**
     * 跳转类型
     */
    public String jumpType;

    /**
     * 跳转地址
     */
    public String jumpUrl;
}
