package com.oblabex.renter.business.roomsearch.presenter.domain;

/**
 * Which kind of room list a screen shows. The constants carry no data.
 */
public enum RoomListMode {
    // 整租
    OVERRALL_RENT_MODE,
    // 同居
    SHARE_RENT_MODE,
    //包月付
    MONTH_PAY_MODE,
    //普通房源列表
    NORMAL_MODE,
    // 附近房源列表
    NEARBY_MODE,

    //地图找房，下方附近房源
    MapNearby_MODE,

    //地图找房
    Map_MODE,

    // 交通圈
    TRANSPORT_MODE,
    // 优选品牌
    PreferredBrand_MODE,
}
