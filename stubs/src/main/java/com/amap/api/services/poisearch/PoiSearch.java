// Stand-in for com.amap.api.services.poisearch.PoiSearch (AMap search SDK, not served): keyword search over the stand-in's place list, in a city or around a point.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import standin.maps.Places;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean cityLimit;

        public Query(String query, String category) {
            this(query, category, null);
        }

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        /**
         * cityLimit is only stored in this stub: searchPOI keeps to the query's city whenever the
         * place list has places there. The AMap SDK limits results to the city only when this flag
         * is true.
         */
        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this(center, radiusInMeters, true);
        }

        /**
         * isDistanceSort is ignored in this stub, unlike the AMap SDK, which orders results by
         * distance when it is true.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radius;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Places whose name or type holds the keyword (or the category, when it names a type); near the bound's centre or in the city. */
    public PoiResult searchPOI() {
        String keyword = query.getQueryString();
        List<Places.Place> found;
        if (bound != null && bound.getCenter() != null) {
            found = Places.nearby(keyword, bound.getCenter().getLatitude(), bound.getCenter().getLongitude(), bound.getRange());
        } else {
            String city = query.getCity();
            // A city with no listed places is dropped, so the keyword is searched everywhere
            // instead of giving an empty page.
            found = Places.search(keyword, Places.search(null, city).isEmpty() ? null : city);
        }
        String category = query.getCategory();
        if (category != null && !category.isEmpty()) {
            List<Places.Place> typed = new ArrayList<>();
            for (Places.Place p : found) if (category.contains(p.type)) typed.add(p);
            if (!typed.isEmpty()) found = typed;
        }
        int size = Math.max(1, query.getPageSize());
        int from = Math.max(0, query.getPageNum()) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            Places.Place p = found.get(i);
            int d = bound == null || bound.getCenter() == null ? -1
                    : (int) Places.distance(bound.getCenter().getLatitude(), bound.getCenter().getLongitude(), p.lat, p.lng);
            page.add(PoiItem.of(p, d));
        }
        return new PoiResult(query, bound, page, (found.size() + size - 1) / size);
    }

    public void searchPOIAsyn() {
        handler.post(() -> {
            if (listener != null) listener.onPoiSearched(searchPOI(), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public void searchPOIIdAsyn(String id) {
        handler.post(() -> {
            Places.Place p = Places.byId(id);
            if (listener != null) listener.onPoiItemSearched(p == null ? null : PoiItem.of(p, -1), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
