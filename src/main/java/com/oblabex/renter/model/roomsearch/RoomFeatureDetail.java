/*
 * One detail value of a RoomFeature, identified by its name alone.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class RoomFeatureDetail implements Serializable{
    public int detailId;
    public String detailName;

    /**
     * Compares detailName only, so details with ids 1 and 2 that are both named "Wi-Fi" are equal.
     * hashCode hashes the same name, giving 0 when it is null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoomFeatureDetail that = (RoomFeatureDetail) o;

        return detailName != null ? detailName.equals(that.detailName) : that.detailName == null;

    }

    @Override
    public int hashCode() {
        return detailName != null ? detailName.hashCode() : 0;
    }
}
