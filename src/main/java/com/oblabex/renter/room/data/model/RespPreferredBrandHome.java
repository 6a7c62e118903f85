package com.oblabex.renter.room.data.model;

import com.oblabex.renter.common.model.ShareContent;

import java.io.Serializable;

/**
 * 品牌公寓首页
 *
 */
public class RespPreferredBrandHome implements Serializable {

    public BrandVo brand;
    /**
     * Either field may be null, because nothing here initialises them.
     */
    public ShareContent shareContentNewDTO;
}
