// Stand-in for com.baidu.mapapi.search.geocode.GeoCoder (Baidu Map SDK, not served): address ↔ position from the stand-in's place list (nearest place, name match).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

import standin.maps.BaiduCoords;
import standin.maps.Places;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (option == null || option.address == null) return false;
        GeoCodeResult r = new GeoCodeResult();
        List<Places.Place> found = Places.search(option.address, option.city);
        if (found.isEmpty()) {
            r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            Places.Place p = found.get(0);
            // Echoes the request's address and takes the first matching place's position, where
            // the SDK returns the service's geocoded point.
            r.address = option.address;
            r.location = BaiduCoords.of(p);
        }
        handler.post(() -> {
            if (listener != null) listener.onGetGeoCodeResult(r);
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) return false;
        double[] c = BaiduCoords.gcj(option.location);
        Places.Place near = Places.nearest(c[0], c[1]);
        ReverseGeoCodeResult r = new ReverseGeoCodeResult();
        ReverseGeoCodeResult.AddressComponent a = new ReverseGeoCodeResult.AddressComponent();
        a.province = near.province;
        a.city = near.city;
        a.district = near.district;
        a.street = near.street;
        r.addressDetail = a;
        r.address = (near.province.equals(near.city) ? near.city : near.province + near.city) + near.district + near.street;
        r.sematicDescription = near.name + "附近" + (int) Places.distance(c[0], c[1], near.lat, near.lng) + "米";
        r.location = option.location;
        try {
            r.cityCode = Integer.parseInt(near.cityCode);
        } catch (NumberFormatException e) {
            r.cityCode = 0;
        }
        // pageNum, pageSize and newVersion are ignored: every place within the radius is listed,
        // while the SDK pages the list.
        for (Places.Place p : Places.nearby(null, c[0], c[1], option.radius)) {
            r.poiList.add(PoiInfo.of(p, (int) Places.distance(c[0], c[1], p.lat, p.lng)));
        }
        handler.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(r);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
