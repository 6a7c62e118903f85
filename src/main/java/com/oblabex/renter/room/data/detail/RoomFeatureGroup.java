/*
 * Display group of options for one feature name, built and later updated in place by
 * RoomDetailDataDeal.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;
import java.util.List;

/**
 * Description:组装的支持多排的数据结构
 */

public  class RoomFeatureGroup implements Serializable  {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;
    public int featureId;//："1",//房间属性id
    public String groupName;//分组名：可存储属性名
    public List<GroupValueRoomFeature> groupValueRoomFeature;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoomFeatureGroup that = (RoomFeatureGroup) o;

        if (featureId!= that.featureId) return false;
        if (groupName != null ? !groupName.equals(that.groupName) : that.groupName != null) return false;
        // List equality compares the options element by element using GroupValueRoomFeature's
        // equals, in order.
        return groupValueRoomFeature != null ? groupValueRoomFeature.equals(that.groupValueRoomFeature) : that.groupValueRoomFeature == null;

    }

    @Override
    public int hashCode() {
        // Combines featureId, the name hash and the option list hash with factor 31, so adding or
        // removing options changes the hash.
        int result = featureId;
        result = 31 * result + (groupName != null ? groupName.hashCode() : 0);
        result = 31 * result + (groupValueRoomFeature != null ? groupValueRoomFeature.hashCode() : 0);
        return result;
    }
}
