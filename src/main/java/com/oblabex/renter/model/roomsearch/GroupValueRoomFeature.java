/*
 * Room feature choice with feature and detail ids and names, an availability flag and local choice
 * flags. Equality and hashing key on featureName and fall back to detailName only when featureName
 * is null.
 */
package com.oblabex.renter.model.roomsearch;

public class GroupValueRoomFeature {
    public int featureId;
    public String featureName;
    public int detailId;
    public String detailName;
    public boolean useable;

    public boolean supportMultiChoice; // 是否支持自由不选 /多选
    public boolean isChecked; // 是否被选中

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupValueRoomFeature that = (GroupValueRoomFeature) o;

        // When featureName is set, detailName is ignored: two objects with featureName "x" are
        // equal even if their detail names differ.
        if (featureName != null) {
            return featureName.equals(that.featureName);
        } else
            return that.featureName == null && (detailName != null ? detailName.equals(that.detailName) : that.detailName == null);
    }

    @Override
    public int hashCode() {
        int result = featureName != null ? featureName.hashCode() : 0;
        // detailName adds to the hash only when featureName is null, which matches equals. For a
        // non-null featureName the result is 31 times that name's hash.
        result = 31 * result + (featureName == null && detailName != null ? detailName.hashCode() : 0);
        return result;
    }
}
