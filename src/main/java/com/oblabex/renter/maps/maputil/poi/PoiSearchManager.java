/*
 * Wraps the AMap POI search service behind a small builder-style API. The constructor converts a
 * PoiSearchQuery into the SDK query through SearchParamFactory and creates one PoiSearch for it.
 * setBound converts a PoiSearchBound the same way, and setListener forwards both SDK result
 * callbacks to an OnPoiSearchCallback. Call setListener, and setBound if needed, before search(),
 * because the search is asynchronous and results only reach a callback that is already in place.
 */
package com.oblabex.renter.maps.maputil.poi;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.oblabex.renter.maps.maputil.SearchParamFactory;

public class PoiSearchManager {

    private Context context;

    /**
     * Created once in the constructor with a fixed query, so searching for a different keyword or
     * category needs a new manager.
     */
    private PoiSearch poiSearch;

    private OnPoiSearchCallback callback;

    public PoiSearchManager(Context context, PoiSearchQuery searchQuery) {
        this.context = context;

        PoiSearch.Query query = SearchParamFactory.buildQuery(searchQuery);
        poiSearch = new PoiSearch(context, query);
    }

    public void search() {
        try {
            // Returns at once; results arrive later through the listener from setListener. An
            // exception raised while starting is printed and swallowed, so the caller is not told
            // that the search failed.
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBound(PoiSearchBound bound) {
        // The converted bound is applied to the same PoiSearch and affects searches started after
        // this call.
        PoiSearch.SearchBound searchBound = SearchParamFactory.buildSearchBound(bound);
        poiSearch.setBound(searchBound);
    }

    public void setListener(OnPoiSearchCallback onPoiSearchCallback) {

        // The anonymous listener reads this field when a result arrives, so calling setListener
        // again redirects results to the newest callback.
        callback = onPoiSearchCallback;
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                callback.onPoiSearched(poiResult, i);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                callback.onPoiItemSearched(poiItem, i);
            }
        });
    }

    public void clear() {

    }

    /**
     * Both methods receive the SDK's result object and int unchanged.
     */
    public interface OnPoiSearchCallback {

        void onPoiSearched(PoiResult poiResult, int i);

        void onPoiItemSearched(PoiItem poiItem, int i);
    }

    /**
     * Plain holder of the three strings that SearchParamFactory.buildQuery turns into an SDK
     * query.
     */
    public static class PoiSearchQuery {

        public String keyword;
        public String cityName;
        public String category;

        public PoiSearchQuery(String keyword, String cityName, String category) {
            this.keyword = keyword;
            this.cityName = cityName;
            this.category = category;
        }
    }

    /**
     * Fluent builder: each with method sets one field and returns this, so calls chain. radius is
     * an Integer and stays null unless set, while latitude and longitude default to 0.0.
     */
    public static class PoiSearchBound {

        public double latitude;
        public double longitude;
        public Integer radius;
        public String city;

        public PoiSearchBound withCity(String city) {
            this.city = city;
            return this;
        }

        public PoiSearchBound withLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public PoiSearchBound withLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public PoiSearchBound withRadius(Integer radius) {
            this.radius = radius;
            return this;
        }
    }
}
