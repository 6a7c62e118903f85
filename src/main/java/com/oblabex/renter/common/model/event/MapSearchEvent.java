package com.oblabex.renter.common.model.event;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.oblabex.renter.common.model.PlaceSuggestionResult;

/**
 * 地图找房 搜索地址后 所选位置
 */
public class MapSearchEvent {


    public PlaceSuggestionResult suggestion;
    /** A place the user picked from the map's own suggestions. */
    public SuggestionResult.SuggestionInfo mapSuggestion;

    /**
     * suggestion is stored as given, with no null check.
     */
    public MapSearchEvent(PlaceSuggestionResult suggestion) {
        this.suggestion = suggestion;
    }
}
