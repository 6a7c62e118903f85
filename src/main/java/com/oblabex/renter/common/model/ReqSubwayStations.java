package com.oblabex.renter.common.model;

import java.io.Serializable;

/**
 * Pairs a station with its line; every value, even sort, travels as a string.
 */
public class ReqSubwayStations implements Serializable {
    public String sort;     // 排序 正整数 升序 从0开始 没选传空
    public String stationId;    // 地铁站Id
    public String subwayId; // 地铁线Id

}
