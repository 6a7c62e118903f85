// Stand-in for com.amap.api.services.busline.BusLineSearch (AMap search SDK, not served): looks up lines by name among a few lines the stand-in makes from its station list.
package com.amap.api.services.busline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

import standin.maps.Places;

public class BusLineSearch {
    public interface OnBusLineSearchListener {
        void onBusLineSearched(BusLineResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BusLineQuery query;
    private OnBusLineSearchListener listener;

    public BusLineSearch(Context context, BusLineQuery query) {
        this.query = query;
    }

    public void setQuery(BusLineQuery query) {
        this.query = query;
    }

    public void setOnBusLineSearchListener(OnBusLineSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Category, page size and page number are ignored and nothing is thrown, unlike AMap, which
     * searches by id or name and pages its results.
     */
    public BusLineResult searchBusLine() {
        List<BusLineItem> found = new ArrayList<>();
        String q = query.getQueryString() == null ? "" : query.getQueryString().trim();
        for (String[] line : Places.LINES) {
            BusLineItem item = build(line);
            if (item.busStations.isEmpty()) continue;
            String city = query.getCity();
            Places.Place first = Places.stations(line).get(0);
            boolean cityOk = city == null || city.isEmpty() || first.city.startsWith(city.replace("市", "")) || first.cityCode.equals(city);
            if (cityOk && !q.isEmpty() && (line[0].contains(q) || q.contains(line[0]))) found.add(item);
        }
        return new BusLineResult(query, found);
    }

    public void searchBusLineAsyn() {
        handler.post(() -> {
            // Always reports success, unlike AMap, which passes an error code when the search
            // fails.
            if (listener != null) listener.onBusLineSearched(searchBusLine(), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static BusLineItem build(String[] line) {
        BusLineItem item = new BusLineItem();
        item.busLineName = line[0];
        // Every line gets the same fixed type, unlike AMap, which gives each line its own.
        item.busLineType = "地铁";
        double length = 0;
        Places.Place prev = null;
        for (Places.Place p : Places.stations(line)) {
            item.cityCode = p.cityCode;
            LatLonPoint pt = new LatLonPoint(p.lat, p.lng);
            item.busStations.add(new BusStationItem(p.id, p.name, pt));
            item.directionsCoordinates.add(pt);
            if (prev != null) length += Places.distance(prev.lat, prev.lng, p.lat, p.lng);
            prev = p;
        }
        item.distance = (float) (length / 1000.0);
        // fare: 3 yuan for the first 6 km, 1 yuan for each further 10 km
        item.totalPrice = 3f + (float) Math.max(0, Math.ceil((length - 6000) / 10000.0));
        return item;
    }
}
