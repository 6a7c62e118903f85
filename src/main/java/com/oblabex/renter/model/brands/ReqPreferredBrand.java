/*
 * Query for brand room listings, combining brand, room, paging, location, subway, price, level and
 * filter-list criteria with the roommate fields career, hobby and roomMateCnstl.
 */
package com.oblabex.renter.model.brands;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape,
 * and adding or removing a field changes it.
 */
public class ReqPreferredBrand implements Serializable {

    public String brandId;
    public String roomId;
    public String currentPage;
    public String communityId;// 小区id
    public List<String> houseType;// 户型列表
    public List<String> flatsTags;// 房间标签
    public String stationId;// 地铁站点id
    public String subwayId;// 地铁站id
    public List<String> rentTypes;// 出租方式
    public List<String> brandPromiseFilter;// 品牌带来的优惠活动
    public List<String> areaFilter;// 区域
    public List<String> specialConfs;// 特色配置
    public String order;// 排序
    public String id;
    public String sourceType;// 新加用于记录埋点

    public String cityId;
    public String areaId;
    public String districtId;
    public String minPrice;
    public String maxPrice;
    public List<String> level;
    public String subwayName;

    public String career;
    public String hobby;
    public String roomMateCnstl;

}
