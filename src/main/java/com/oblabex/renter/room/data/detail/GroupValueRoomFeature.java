/*
 * Group-rent feature choice whose identity is only its feature name and detail name; it is not
 * Serializable.
 */
package com.oblabex.renter.room.data.detail;

/**
 * 团配房源设施
 */

public class GroupValueRoomFeature {
    public int featureId;
    public String featureName;
    public int detailId;
    public String detailName;

    public boolean useable;
    public boolean supportMultiChoice;
    public boolean isChecked;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Because the classes are compared with getClass, a subclass instance never equals this
        // one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GroupValueRoomFeature that = (GroupValueRoomFeature) o;

        // The ids, useable, supportMultiChoice and isChecked are ignored, so a checked and an
        // unchecked copy with the same names are equal, and a HashSet keeps only one of them.
        if (featureName != null ? !featureName.equals(that.featureName) : that.featureName != null) {
            return false;
        }
        return detailName != null ? detailName.equals(that.detailName) : that.detailName == null;

    }

    @Override
    public int hashCode() {
        int result = featureName != null ? featureName.hashCode() : 0;
        result = 31 * result + (detailName != null ? detailName.hashCode() : 0);
        return result;
    }
}
