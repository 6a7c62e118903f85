/*
 * Flat key for one attribute option, used both as a selection entry and as a room's key. Unlike
 * most types here, it is not Serializable.
 */
package com.oblabex.renter.room.data.detail;

public  class RoomFeatureFilterKey {
    public int featureId;//："1",//房间属性id
    public boolean supportMultiChoice;//true,//是否可多选
    public String featureName;//属性名
    public int detailId;//房间属性值id",
    public String detailName;//详细属性名"

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoomFeatureFilterKey that = (RoomFeatureFilterKey) o;

        // Only featureName and detailName are compared, so ids and the multi-choice flag are
        // ignored: floor/2 with id 5 equals floor/2 with id 9. contains, remove, containsAll and
        // HashSet deduplication in RoomDetailDataDeal all match on names this way.
        return

                (featureName != null ? featureName.equals(that.featureName) : that.featureName == null) && (
                detailName != null ? detailName.equals(that.detailName) : that.detailName == null);

    }

    @Override
    public int hashCode() {
        int result = featureName != null ? featureName.hashCode() : 0;
        // Standard 31-based mix of the two names, with null counted as 0, consistent with equals.
        result = 31 * result + (detailName != null ? detailName.hashCode() : 0);
        return result;
    }
}
