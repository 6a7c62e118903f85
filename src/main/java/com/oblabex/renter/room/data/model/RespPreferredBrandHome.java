package com.oblabex.renter.room.data.model;

import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.common.model.ShareContent;
import com.oblabex.renter.model.brands.PreferredBrandHome;
import com.oblabex.renter.model.brands.RespRoomFilter;

import java.io.Serializable;
import java.util.ArrayList;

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

    /** The older brand home screen reads these: brand info, filter options, newest rooms, share content. */
    public PreferredBrandHome brandInfo;

    public RespRoomFilter filter;

    public ArrayList<RoomInfo> newestRoomList;

    public ShareContent shareContent;
}
