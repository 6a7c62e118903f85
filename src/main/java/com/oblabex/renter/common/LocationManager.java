/*
 * A lazily created singleton around Baidu's LocationClient. The first addListener creates,
 * configures and registers the client, and later calls only start it again if it is stopped. One
 * receiver sorts each result into success or failure by its location type and passes it to every
 * listener. stop clears the listeners but keeps the client, so a later addListener starts it
 * again.
 */
package com.oblabex.renter.common;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.map.MapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The device location for the Baidu map screens: one location client, started when a listener is
 * added; each fix goes to the listeners, a failed one as its location type.
 */
public class LocationManager {

    public interface OnLocationListener {
        void onLocationChanged(BDLocation location);

        void onLocationFailed(int code);
    }

    private static LocationManager instance;

    private final List<OnLocationListener> listeners = new ArrayList<>();
    /**
     * Null until the first addListener, so requestLocation and stop leave it alone before then.
     */
    private LocationClient client;

    private final BDAbstractLocationListener receiver = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only the GPS, network, offline and cached types count as a fix. Any other type goes
            // to onLocationFailed with that type's code, and a null location goes with TypeNone.
            boolean ok = location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation
                    || location.getLocType() == BDLocation.TypeCacheLocation);
            // The loop runs over a copy, so a listener that calls addListener or stop during its
            // callback does not disturb it.
            for (OnLocationListener listener : new ArrayList<>(listeners)) {
                if (ok) {
                    listener.onLocationChanged(location);
                } else {
                    listener.onLocationFailed(location == null ? BDLocation.TypeNone : location.getLocType());
                }
            }
        }
    };

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    /**
     * A null or already added listener is not stored, but the client is still created and started.
     */
    public void addListener(OnLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (client == null) {
            client = new LocationClient(MogoApplication.getInstance());
            MapHelper.initLocationClient(client);
            client.registerLocationListener(receiver);
        }
        if (!client.isStarted()) {
            client.start();
        }
    }

    /** Asks for a fresh fix, starting the client again where it was stopped. */
    public void requestLocation() {
        if (client == null) {
            return;
        }
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    /** Stops locating and forgets the listeners. */
    public void stop() {
        listeners.clear();
        if (client != null) {
            client.stop();
        }
    }
}
