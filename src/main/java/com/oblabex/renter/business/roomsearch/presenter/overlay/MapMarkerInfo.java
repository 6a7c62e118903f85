/*
 * Describes what one marker stands for. It is Serializable so that it can be stored in the
 * marker's extra info Bundle and read back by OverlayManager, which matches markers by getKey.
 */
package com.oblabex.renter.business.roomsearch.presenter.overlay;

import com.oblabex.renter.common.model.CommunityInfo;
import com.oblabex.renter.model.roomsearch.MapTarget;

import java.io.Serializable;

/**
 * What a marker of the nearby map search stands for, kept in its extra info under "commMarker":
 * the type (1 community, 2 district, 4 area, 5 station, 6 subway line), its place in the list
 * sheet, the place and, for a community found nearby, the community. The text is the marker's
 * label, shown again when it is selected.
 */
public class MapMarkerInfo implements Serializable {

    public int type;
    public int index;
    public String text;
    public MapTarget mapTarget;
    public CommunityInfo communityInfo;

    /** The key the marker is found by: the community's id, else the place's. */
    public String getKey() {
        // A community id wins over the target id; with neither present the key is null, and
        // findMarker never matches it.
        if (communityInfo != null) {
            return communityInfo.communityId;
        }
        return mapTarget == null ? null : mapTarget.targetId;
    }
}
