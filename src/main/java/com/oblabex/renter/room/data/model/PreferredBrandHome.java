/*
 * Holds one brand entry for a list: id, name, logo and list picture URLs, stars and brief as text,
 * and authentication fields.
 */
package com.oblabex.renter.room.data.model;

import java.io.Serializable;

/**
 * 优选品牌公寓列表
 *
 */
public class PreferredBrandHome implements Serializable {

    public String brandId;

    public String brandName;

    public String brandLogoImageUrl;

    public String appListRectanglePicUrl;

    public String brandStars;

    public String brandBrief;

    public String isAuth;//是否认证用户 1：是2：否

    public String zhimaDesc;//芝麻描述

}
