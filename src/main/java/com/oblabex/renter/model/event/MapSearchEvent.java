/*
 * Holds one of two suggestion kinds, an app place suggestion or a Baidu map SDK suggestion info;
 * each constructor sets one and leaves the other null.
 */
package com.oblabex.renter.model.event;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.oblabex.renter.model.roomsearch.PlaceSuggestionResult;

public class MapSearchEvent {

    public PlaceSuggestionResult suggestion;
    public SuggestionResult.SuggestionInfo mapSuggestion;

    public MapSearchEvent(PlaceSuggestionResult suggestion) {
        this.suggestion = suggestion;
    }

    public MapSearchEvent(SuggestionResult.SuggestionInfo mapSuggestion) {
        this.mapSuggestion = mapSuggestion;
    }
}
