/*
 * One filterable room attribute with its options; RoomDetailDataDeal groups features across rooms
 * by featureName.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;
import java.util.List;

/**
 * 房间的属性
 */
public class RoomFeature implements Serializable {
    public int featureId;//："1",//房间属性id
    public boolean supportMultiChoice;//true,//是否可多选
    public String featureName;//属性名
    public List<RoomFeatureDetail> featureDetails;//：["详细属性名"]
}
