// Stand-in for com.amap.api.services.geocoder.GeocodeSearch (AMap search SDK, not served): address ↔ position from the stand-in's place list (nearest place).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import standin.maps.Places;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The address of the nearest known place; the places within the query radius (at least 1 km) come as POIs. */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        // The query's coordinate type is ignored, so a GPS position is used as is, unlike AMap,
        // which converts it to its own coordinates first.
        LatLonPoint p = query.getPoint();
        Places.Place near = Places.nearest(p.getLatitude(), p.getLongitude());
        RegeocodeAddress a = new RegeocodeAddress();
        a.province = near.province;
        a.city = near.city;
        a.cityCode = near.cityCode;
        a.district = near.district;
        // Township is filled with the street name.
        a.township = near.street;
        a.streetNumber.street = near.street;
        a.formatAddress = near.province.equals(near.city) ? near.city + near.address() : near.province + near.city + near.address();
        double radius = Math.max(1000, query.getRadius());
        for (Places.Place pl : Places.nearby(null, p.getLatitude(), p.getLongitude(), radius)) {
            a.pois.add(PoiItem.of(pl, (int) Places.distance(p.getLatitude(), p.getLongitude(), pl.lat, pl.lng)));
        }
        return a;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        handler.post(() -> {
            if (listener == null) return;
            if (query == null || query.getPoint() == null) {
                listener.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            listener.onRegeocodeSearched(new RegeocodeResult(query, getFromLocation(query)), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) {
        List<GeocodeAddress> out = new ArrayList<>();
        for (Places.Place p : Places.search(query.getLocationName(), query.getCity())) {
            out.add(new GeocodeAddress(p.city + p.address() + p.name, p.city, p.district, new LatLonPoint(p.lat, p.lng)));
        }
        return out;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        handler.post(() -> {
            // Always reports success, with no null check on the query, unlike AMap, which passes
            // an error code on failure.
            if (listener != null) listener.onGeocodeSearched(new GeocodeResult(query, getFromLocationName(query)), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
