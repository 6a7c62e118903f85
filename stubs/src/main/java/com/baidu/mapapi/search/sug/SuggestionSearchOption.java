// Stand-in for com.baidu.mapapi.search.sug.SuggestionSearchOption (Baidu Map SDK, not served): the typed text to suggest for.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

public class SuggestionSearchOption {
    String keyword;
    String city;
    LatLng location;
    boolean cityLimit;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public SuggestionSearchOption citylimit(boolean limit) {
        cityLimit = limit;
        return this;
    }
}
