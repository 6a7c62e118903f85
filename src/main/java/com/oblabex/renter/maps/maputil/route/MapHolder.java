/*
 * Owns the AMap SupportMapFragment and reports to a listener when its map becomes usable. The
 * constructor builds an AMapWrapper and starts a 600 ms timer that polls the fragment's map every
 * 50 ms. The first time the map is non-null, the timer hands it to the wrapper, calls onMapReady
 * once, marks the map ready and cancels itself. If the timer runs out first, onMapDestroy is
 * called instead. Both timer callbacks use readyListener, so setMapListener needs to run before
 * the map appears or the timer ends.
 */
package com.oblabex.renter.maps.maputil.route;

import android.os.CountDownTimer;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.maps.maputil.map.MGMapFragment;
import com.oblabex.renter.maps.maputil.map.api.MapFragmentHost;

public class MapHolder implements MapFragmentHost<SupportMapFragment> {
    private SupportMapFragment mapFragment;
    private MGMapFragment.MapListener readyListener;
    /**
     * Set once the listener has been notified, so onMapReady fires at most once and onFinish can
     * tell success from timeout.
     */
    private boolean mapReady = false;
    private AMapWrapper mapWrapper=null;
    public MapHolder() {
        mapWrapper=new AMapWrapper(getFragment().getMap());
        CountDownTimer timer = new CountDownTimer(600, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils2.logVerbose("CountDownTimer", ""+millisUntilFinished);
                AMap map = getFragment().getMap();
                if (map != null&&!mapReady) {
                    if(mapWrapper==null){
                        mapWrapper = new AMapWrapper(map);
                    }else {
                        // The wrapper already exists from the constructor, so this path swaps in
                        // the ready map and turns off its zoom controls.
                        mapWrapper.setMap(map);
                    }
                    readyListener.onMapReady(mapWrapper);
                    mapReady = true;
                    LogUtils2.logVerbose("CountDownTimer", "cancel");
                    LogUtils2.logVerbose("CountDownTimer", ""+map);
                    cancel();

                }

            }


            @Override
            public void onFinish() {
                LogUtils2.logVerbose("CountDownTimer", "onFinish");
                if(!mapReady){
                    // Reached only when no map appeared within 600 ms.
                    readyListener.onMapDestroy();
                }
            }
        };

        timer.start();
    }

    @Override
    public void setMapListener(MGMapFragment.MapListener mapListener) {
        this.readyListener=mapListener;
    }

    @Override
    public synchronized SupportMapFragment getFragment() {
        // Created lazily on first access; synchronized so concurrent callers share one fragment
        // instance.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
        }
        return mapFragment;
    }
}
