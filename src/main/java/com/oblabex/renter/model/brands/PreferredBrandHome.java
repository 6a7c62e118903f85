/*
 * Serializable brand home record with brand identity and text, image links, assessment details,
 * share fields and a list of promises, every field public and set directly.
 */
package com.oblabex.renter.model.brands;

import com.oblabex.renter.room.data.model.PreferredBrandPromise;

import java.io.Serializable;
import java.util.ArrayList;

public class PreferredBrandHome implements Serializable {

    private static final long serialVersionUID = 1L;

    public String appListRectanglePicUrl;// 列表图

    public String assessmentBackGroundImageUrl;// 点评背景图

    public String assessmentContent;// 点评内容

    public String assessmentCoverImageUrl;// 封面图

    public String assessmentId;// 点评Id

    public String assessmentReadCount;

    public String assessmentTitle;

    public String brandBrief;// 品牌简介

    public String brandId;

    public String brandLogoImageUrl;// 品牌logo

    public String brandName;

    public String brandNotice;// 公告

    /**
     * The element type is the PreferredBrandPromise imported from the room data model package, not
     * the same-named class in this package, so the two are not interchangeable.
     */
    public ArrayList<PreferredBrandPromise> brandPromiseList;// 品牌承诺

    public String brandSlogan;// 品牌标语

    public String brandStars;

    public String brandStatus;

    public String shareLink;// 分享连接

    public String sharePicUrl;// 分享图片

}
