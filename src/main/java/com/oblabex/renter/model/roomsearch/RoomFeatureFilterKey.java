/*
 * A feature and detail pair whose equality depends only on featureName and detailName; the two ids
 * and supportMultiChoice are ignored.
 */
package com.oblabex.renter.model.roomsearch;

public class RoomFeatureFilterKey {
    public int featureId;
    public String featureName;
    public int detailId;
    public String detailName;
    public boolean supportMultiChoice;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoomFeatureFilterKey that = (RoomFeatureFilterKey) o;

        if (featureName != null ? !featureName.equals(that.featureName) : that.featureName != null)
            return false;
        return detailName != null ? detailName.equals(that.detailName) : that.detailName == null;

    }

    @Override
    public int hashCode() {
        // Computes 31 * h(featureName) + h(detailName), with 0 for a null name, so equal keys
        // always get equal hashes.
        int result = featureName != null ? featureName.hashCode() : 0;
        result = 31 * result + (detailName != null ? detailName.hashCode() : 0);
        return result;
    }
}
