package com.oblabex.renter.room.data.model;

/**
 * 房源列表模式
 *
 */
public enum RoomListMode {
    /**
     * 整租跳转列表模式
     */
    OVERRALL_RENT_MODE,
    /**
     * 合租跳转列表模式
     */
    SHARE_RENT_MODE,
    /**
     * 押一付一模式
     */
    MONTH_PAY_MODE,
    /**
     * 基本模式
     */
    NORMAL_MODE,
    /**
     * 周边房源
     */
    NEARBY_MODE,
    /**
     * 地图模式-周边房源
     */
    MapNearby_MODE,
    /**
     * 地图模式-地图找房
     */
    Map_MODE,

    /**
     * 地铁模式
     */
    TRANSPORT_MODE,

    /**
     * 品牌公寓模式
     */
    PreferredBrand_MODE,

    /**
     * 居间管家
     */
    Broker_MODE

}
