/*
 * One option of a room attribute, with an id and a name; equality rests on the name.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

/**
 * 房间的属性详情
 */
public class RoomFeatureDetail implements Serializable {
    public int detailId;//房间属性值id",
    public String detailName;//详细属性名"

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoomFeatureDetail that = (RoomFeatureDetail) o;

        // Only detailName counts, so options with ids 4 and 9 that are both named "2" are equal,
        // and the hash follows the same rule.
        return detailName != null ? detailName.equals(that.detailName) : that.detailName == null;

    }

    @Override
    public int hashCode() {
        return detailName != null ? detailName.hashCode() : 0;
    }
}
