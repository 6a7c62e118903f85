/*
 * Carries a search trigger as an event: either a place suggestion with an optional mode, or a
 * current location.
 */
package com.oblabex.renter.room.data.model;

import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.common.utils.LocationService;

public class ListSearchEvent {
    public PlaceSuggestionResult suggestion;
    public String mode;
    public LocationService.MyLocation curBDLoc;

    public ListSearchEvent(PlaceSuggestionResult suggestion) {
        this.suggestion = suggestion;
    }

    public ListSearchEvent(PlaceSuggestionResult suggestion, String mode) {
        this.suggestion = suggestion;
        this.mode = mode;
    }

    public ListSearchEvent(LocationService.MyLocation curBDLoc) {
        this.curBDLoc = curBDLoc;
    }

    /**
     * Takes an argument but stores nothing, so all three fields stay null.
     */
    public ListSearchEvent(Object o) {
    }

}
