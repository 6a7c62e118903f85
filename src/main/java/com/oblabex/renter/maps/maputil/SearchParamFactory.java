/*
 * Maps the app's PoiSearchManager bound and query holders onto AMap PoiSearch types: a circular
 * SearchBound from a center latitude, longitude and radius, and a Query from keyword, category and
 * city name.
 */
package com.oblabex.renter.maps.maputil;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.oblabex.renter.maps.maputil.poi.PoiSearchManager;

public class SearchParamFactory {

    public static PoiSearch.SearchBound buildSearchBound(PoiSearchManager.PoiSearchBound poiSearchBound) {
        return new PoiSearch.SearchBound(new LatLonPoint(poiSearchBound.latitude, poiSearchBound.longitude),
                poiSearchBound.radius);
    }

    public static PoiSearch.Query buildQuery(PoiSearchManager.PoiSearchQuery poiSearchQuery) {
        PoiSearch.Query query = new PoiSearch.Query(poiSearchQuery.keyword, poiSearchQuery.category, poiSearchQuery.cityName);
        return query;
    }
}
