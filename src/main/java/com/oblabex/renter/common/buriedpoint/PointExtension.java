/*
 * Holds optional extra details for a tracking record; BuriedPointUtil.genPoint serialises an
 * instance to JSON and stores the text in the record's extend field.
 */
package com.oblabex.renter.common.buriedpoint;

import java.io.Serializable;

/**
 * 功能描述：埋点的拓展数据
 */
public class PointExtension implements Serializable {
    public String id;//房源id
    public String renterId;
    public String landlordId;
    public String roomId;
    public String index;
    public String sourceType;
    public String remark;// 埋点的信息扩展
    public String goodsId;//商品的id
    public String teleNum;
    public String orderTime;//约会时间
    public String trackerId;//uuid
    public String goodsIdType;

    public String searchRequestProcessor;
}
