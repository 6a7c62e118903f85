package com.oblabex.renter.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：Banner列表
 */
public class BannerInfos implements Serializable {

    /**
     * banners
     */
    public List<BannerInfo> banners;
}
