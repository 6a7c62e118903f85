// Stand-in for com.amap.api.maps.SupportMapFragment (AMap 3D map SDK, not served): a fragment whose view is a MapView; its AMap exists from the start.
package com.amap.api.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private AMap map;
    private AMapOptions options;
    private MapView mapView;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public static SupportMapFragment newInstance(AMapOptions options) {
        SupportMapFragment f = new SupportMapFragment();
        f.options = options;
        return f;
    }

    public AMap getMap() {
        if (map == null) map = new AMap(options);
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext(), getMap());
        return mapView;
    }

    public MapView getMapView() {
        return mapView;
    }
}
