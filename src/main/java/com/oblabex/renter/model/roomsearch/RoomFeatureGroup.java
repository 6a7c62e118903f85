/*
 * A named feature group with its values. Unlike the other feature types here, its equality and
 * hash cover every field, the list included.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

public class RoomFeatureGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    public int featureId;
    public String groupName;
    public List<GroupValueRoomFeature> groupValueRoomFeature;

    /**
     * featureId, groupName and the list must all match. The lists compare element by element
     * through GroupValueRoomFeature.equals, so the order of elements matters.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoomFeatureGroup that = (RoomFeatureGroup) o;

        if (featureId != that.featureId) return false;
        if (groupName != null ? !groupName.equals(that.groupName) : that.groupName != null)
            return false;
        return groupValueRoomFeature != null ? groupValueRoomFeature.equals(that.groupValueRoomFeature) : that.groupValueRoomFeature == null;

    }

    @Override
    public int hashCode() {
        // Starts from featureId and folds in the name hash and the list hash with factor 31, using
        // 0 for nulls.
        int result = featureId;
        result = 31 * result + (groupName != null ? groupName.hashCode() : 0);
        result = 31 * result + (groupValueRoomFeature != null ? groupValueRoomFeature.hashCode() : 0);
        return result;
    }
}
