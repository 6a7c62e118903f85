/*
 * Each constructor fills one search source (a place suggestion, a Baidu map suggestion or a
 * current location) and leaves the others null, so a receiver can branch on which field is set.
 */
package com.oblabex.renter.model.event;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.oblabex.renter.engine.LocationService;
import com.oblabex.renter.model.roomsearch.PlaceSuggestionResult;

public class ListSearchEvent {

    public PlaceSuggestionResult suggestion;
    public SuggestionResult.SuggestionInfo mapSuggestion;
    public String mode;
    public LocationService.MyLocation curBDLoc;

    public ListSearchEvent(PlaceSuggestionResult suggestion) {
        this.suggestion = suggestion;
    }

    public ListSearchEvent(SuggestionResult.SuggestionInfo mapSuggestion) {
        this.mapSuggestion = mapSuggestion;
    }

    public ListSearchEvent(LocationService.MyLocation curBDLoc) {
        this.curBDLoc = curBDLoc;
    }

    /**
     * This is the only constructor that sets mode; every other constructor leaves it null.
     */
    public ListSearchEvent(PlaceSuggestionResult suggestion, String mode) {
        this.suggestion = suggestion;
        this.mode = mode;
    }

    public ListSearchEvent(Object o) {
    }
}
