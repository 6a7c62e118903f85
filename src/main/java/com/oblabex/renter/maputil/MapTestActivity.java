/*
 * Shows the map fragment declared as R.id.mapview, gives it a MapConfig factory, and then
 * registers a ready listener. When the map is created, the activity keeps it and attaches a click
 * listener that shows a message on each tap. The factory has to be set before the listener is
 * registered, because MGMapFragment passes the listener straight to that factory.
 */
package com.oblabex.renter.maputil;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.maputil.config.MapConfig;
import com.oblabex.renter.maputil.map.MGMapFragment;
import com.oblabex.renter.maputil.map.core.MGMap;
import com.oblabex.renter.maputil.map.model.MGLatLng;

public class MapTestActivity extends BaseActivity {
    MGMap map;
    MGMapFragment mapFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_test);
        ButterKnife.bind(this);
        mapFragment = (MGMapFragment)getSupportFragmentManager().findFragmentById(R.id.mapview);
        mapFragment.setMapFactory(new MapConfig());
        mapFragment.setMapReadyListener(new MGMapFragment.MapReadyListener() {
            @Override
            public void onMapCreated(MGMap map) {
                // map is assigned only here, so it stays null until the factory reports that the
                // map was created.
                MapTestActivity.this.map = map;
                bindMapClick(MapTestActivity.this.map);
            }

            @Override
            public void onMapReady() {
                showMessage("\u51fa\u9519\u4e86");
            }
        });
    }
    private void bindMapClick(MGMap map){
        map.setMapClickListener(new MGMap.MapClickListener() {
            @Override
            public void onMapClick(MGLatLng latLng) {
                showMessage("bb");
            }
        });
    }
}
