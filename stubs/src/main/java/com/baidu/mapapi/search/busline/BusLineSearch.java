// Stand-in for com.baidu.mapapi.search.busline.BusLineSearch (Baidu Map SDK, not served): looks up a line of the stand-in's list by its id ("L" + its number) or name.
package com.baidu.mapapi.search.busline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

import standin.maps.BaiduCoords;
import standin.maps.Places;

public class BusLineSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetBusLineSearchResultListener listener;

    public static BusLineSearch newInstance() {
        return new BusLineSearch();
    }

    public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, which queries Baidu's online service, this makes no network request. A miss
     * still returns true and posts a result with RESULT_NOT_FOUND. Distance, duration and fares
     * are computed from the distances between stations.
     */
    public boolean searchBusLine(BusLineSearchOption option) {
        if (option == null || option.uid == null) return false;
        BusLineResult r = new BusLineResult();
        r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        for (int i = 0; i < Places.LINES.length; i++) {
            String[] line = Places.LINES[i];
            List<Places.Place> stations = Places.stations(line);
            if (stations.isEmpty()) continue;
            boolean cityOk = option.city == null || option.city.isEmpty() || stations.get(0).city.startsWith(option.city.replace("市", ""));
            if (!cityOk || !(option.uid.equals("L" + (i + 1)) || option.uid.equals(line[0]))) continue;
            r.error = SearchResult.ERRORNO.NO_ERROR;
            r.uid = "L" + (i + 1);
            r.busLineName = line[0] + "(" + stations.get(0).name + "-" + stations.get(stations.size() - 1).name + ")";
            r.lineDirection = stations.get(0).name + "-" + stations.get(stations.size() - 1).name;
            double length = 0;
            List<LatLng> points = new ArrayList<>();
            Places.Place prev = null;
            for (Places.Place p : stations) {
                BusLineResult.BusStation s = new BusLineResult.BusStation();
                s.setTitle(p.name);
                s.setUid(p.id);
                s.setLocation(BaiduCoords.of(p));
                r.stations.add(s);
                points.add(s.getLocation());
                if (prev != null) length += Places.distance(prev.lat, prev.lng, p.lat, p.lng);
                prev = p;
            }
            BusLineResult.BusStep step = new BusLineResult.BusStep();
            step.setWayPoints(points);
            step.setDistance((int) length);
            step.setDuration((int) Places.duration(length, Places.BUS_SPEED));
            r.steps.add(step);
            r.basePrice = 3f;
            r.maxPrice = 3f + (float) Math.max(0, Math.ceil((length - 6000) / 10000.0));
            break;
        }
        handler.post(() -> {
            if (listener != null) listener.onGetBusLineResult(r);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
