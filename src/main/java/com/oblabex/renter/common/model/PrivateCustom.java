/*
 * Multi-item list card whose title, subtitle and button text start with fixed Chinese defaults.
 * Item type 3 sets it apart from the room types.
 */
package com.oblabex.renter.common.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PrivateCustom implements Serializable, MultiItemEntity {

    public String imageUrl;
    public String title = "帮我找房";
    public String subTitle = "找累了吧？让房东主动服务你";
    public String btnString = "去试试";
    public String schemeUrl;

    @Override
    public int getItemType() {
        return 3;
    }

}
