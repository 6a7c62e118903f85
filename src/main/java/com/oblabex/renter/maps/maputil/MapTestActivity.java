/*
 * Test screen that hosts an MGMapFragment from the activity_map_test layout and gives it a
 * MapHolder host. When the fragment reports the map ready, the MGMap is stored and a click
 * listener that shows a toast is attached. The destroy callback shows an error toast.
 */
package com.oblabex.renter.maps.maputil;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.common.model.MGLatLng;
import com.oblabex.renter.maps.R;
import com.oblabex.renter.maps.maputil.map.MGMapFragment;
import com.oblabex.renter.maps.maputil.map.api.MGMap;
import com.oblabex.renter.maps.maputil.route.MapHolder;

public class MapTestActivity extends BaseActivity {

    MGMapFragment fragment;
    /**
     * Null until onMapReady fires, so nothing may use it before that callback.
     */
    MGMap map;

    private void bindMapListener(MGMap map) {
        map.setOnMapClickListener(new MGMap.OnMapClickListener() {
            @Override
            public void onMapClick(MGLatLng point) {
                toast("bb");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_test);
        ButterKnife.bind(this);

        // The fragment comes from the inflated layout, so setContentView must run before this
        // lookup.
        fragment = (MGMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapview);
        fragment.setHost(new MapHolder());

        fragment.setMapListener(new MGMapFragment.MapListener() {
            @Override
            public void onMapReady(MGMap mgMap) {
                map = mgMap;

                bindMapListener(map);
            }

            @Override
            public void onMapDestroy() {
                toast("出错了");
            }
        });
    }

}
