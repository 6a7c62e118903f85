// Stand-in for com.baidu.mapapi.search.poi.PoiSearch (Baidu Map SDK, not served): keyword search over the stand-in's place list, in a city or around a point.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

import standin.maps.BaiduCoords;
import standin.maps.Places;

/**
 * Results come from the local place list without any network request, unlike the SDK, which
 * queries Baidu's online search service; the listener is still called later, on the main thread.
 */
public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Places holding the keyword within the radius of the point, nearest first, one page of them. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null || option.keyword == null) return false;
        double[] c = BaiduCoords.gcj(option.location);
        List<Places.Place> found = Places.nearby(option.keyword, c[0], c[1], option.radius);
        post(page(found, option.pageNum, option.pageCapacity, c));
        return true;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.keyword == null) return false;
        post(page(Places.search(option.keyword, option.city), option.pageNum, option.pageCapacity, null));
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        if (option == null) return false;
        PoiDetailSearchResult r = new PoiDetailSearchResult();
        for (String uid : option.uids.split(",")) {
            Places.Place p = Places.byId(uid.trim());
            if (p == null) continue;
            PoiInfo info = PoiInfo.of(p, 0);
            r.poiDetailInfoList.add(info.getPoiDetailInfo());
        }
        if (r.poiDetailInfoList.isEmpty()) r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        handler.post(() -> {
            if (listener != null) listener.onGetPoiDetailResult(r);
        });
        return true;
    }

    private PoiResult page(List<Places.Place> found, int pageNum, int capacity, double[] centre) {
        PoiResult r = new PoiResult();
        int size = Math.max(1, capacity);
        int from = Math.max(0, pageNum) * size;
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            Places.Place p = found.get(i);
            int d = centre == null ? 0 : (int) Places.distance(centre[0], centre[1], p.lat, p.lng);
            r.allPoi.add(PoiInfo.of(p, d));
        }
        r.totalPoiNum = found.size();
        r.currentPageNum = pageNum;
        r.currentPageCapacity = r.allPoi.size();
        r.totalPageNum = (found.size() + size - 1) / size;
        if (r.allPoi.isEmpty()) r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        return r;
    }

    private void post(PoiResult r) {
        handler.post(() -> {
            if (listener != null) listener.onGetPoiResult(r);
        });
    }

    public void destroy() {
        listener = null;
    }
}
