/*
 * Holds a brand's display data: name, site, slogan, images, banner text and link, star rating,
 * ids, brand type and authentication details.
 */
package com.oblabex.renter.room.data.model;

import java.io.Serializable;

public class BrandVo implements Serializable {
    public String name;
    public String site;
    public String slogan;
    public String brief;
    public String vlogo;
    public String bgImage;
    public String bannerTips;
    public String bannerJumpUrl;
    public String brandLogo;
    /**
     * Primitive ints default to 0 when unset, while the String fields default to null.
     */
    public int stars;
    public int id;
    //品牌类型；独家品牌1；连锁品牌2
    public int brandType;
    public String isAuth;//是否认证用户 1：是2：否
    public String isAuthDesc;//认证描述
    public String isAuthIcon;//认证ICON
    public String licencePicUrl;//营业执照照片
    public String zhimaDesc;//芝麻描述
    public String businessLicenseUrl;//营业执照链接

    public int landlordId;//房东ID
}
