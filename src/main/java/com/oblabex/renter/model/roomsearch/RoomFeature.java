/*
 * A feature with its details and a flag for whether several details may be chosen.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

public class RoomFeature implements Serializable {
    public int featureId;
    public String featureName;
    public List<RoomFeatureDetail> featureDetails;
    public boolean supportMultiChoice;
}
