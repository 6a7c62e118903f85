/*
 * Acts as one process-wide front for location lookups, forwarding every start, stop, query and
 * listener call to a LocationAdapter supplied through init; the adapter does the actual locating.
 * adapter starts out null, so init must run before any forwarded call. Results reach callers
 * either as MyLocation, whose setters keep two coordinate systems in step, or as LocationError.
 * Callers using the LocationListener form are wrapped in OnLocationListener objects, kept in a map
 * so that the same wrapper can be removed later.
 */
package com.oblabex.renter.common.utils;

import com.garmetor.lib.mgutils.LogUtils2;

import java.io.Serializable;

public class LocationService {

    /**
     * Built eagerly when the class loads, so getInstance needs no locking.
     */
    private static LocationService ourInstance = new LocationService();

    private LocationService() {
    }

    public static LocationService getInstance() {
        return ourInstance;
    }

    /**
     * Every forwarding method dereferences this without a null check; it stays null until init is
     * called.
     */
    private LocationAdapter adapter;

    public static class LocationError {
        public int code;
        public String msg;

        public LocationError() {
        }

        public LocationError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    public static class MyLocation implements Serializable {
        public String address;
        public String cityCode;
        public String city;
        public String district;
        public String street;
        public String streetNumber;//门牌号
        //AMaplat,AMaplng为高德经纬度，bdlat，bdlng为百度经纬度
        private double AMaplat, AMaplng, bdlat, bdlng;

        public double getAMaplat() {
            return AMaplat;
        }

        public double getAMaplng() {
            return AMaplng;
        }

        public double getBDlat() {
            return bdlat;
        }

        public double getBDlng() {
            return bdlng;
        }

        /**
         * Stores the given pair as the AMap coordinates, then derives the BD pair through
         * GPSLocUtil.gcj02_To_Bd09, reading result index 0 as latitude and index 1 as longitude.
         */
        public void setAMapLoc(double lat, double lng) {

            AMaplat = lat;
            AMaplng = lng;

            bdlng = lng;

            double[] latlon = GPSLocUtil.gcj02_To_Bd09(lat, lng);

            bdlat = latlon[0];
            bdlng = latlon[1];
        }

        /**
         * The mirror of setAMapLoc: the BD pair is stored as given and the AMap pair is derived
         * through GPSLocUtil.bd09_To_Gcj02, again with index 0 as latitude.
         */
        public void setBDLoc(double lat, double lng) {

            bdlat = lat;
            bdlng = lng;

            double[] latlon = GPSLocUtil.bd09_To_Gcj02(lat, lng);

            AMaplat = latlon[0];
            AMaplng = latlon[1];
        }
    }

    /**
     * Returns this so that calls can be chained, for example addOnLocationListener(l).start().
     */
    public LocationService addOnLocationListener(OnLocationListener mListener) {
        adapter.addOnLocationListener(mListener);
        return this;
    }

    public MyLocation getLastLocation() {
        return adapter.getLastLocation();
    }

    /**
     * Replaces any earlier adapter. Listeners registered on the old adapter stay with it.
     */
    public void init(LocationAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean isStarted() {
        return adapter.isStarted();
    }

    public boolean isStoped() {
        return adapter.isStoped();
    }

    public LocationService removeOnLocationListener(OnLocationListener mListener) {
        adapter.removeOnLocationListener(mListener);
        return this;
    }

    public void start() {
        LogUtils2.logVerbose("LocationService", "location start");
        adapter.start();
    }

    public void stop() {
        LogUtils2.logVerbose("LocationService", "location stop");
        adapter.stop();
    }

    public LocationService unRegisterLocationListener() {
        adapter.unRegisterLocationListener();
        return this;
    }

    public static interface LocationAdapter {

        void addOnLocationListener(OnLocationListener mListener);

        LocationService.MyLocation getLastLocation();

        boolean isStarted();

        boolean isStoped();

        void removeOnLocationListener(OnLocationListener mListener);

        void start();

        void stop();

        void unRegisterLocationListener();

    }

    public static interface OnLocationListener {

        void onLocationError(LocationService.LocationError error);

        void onLocationSuccess(LocationService.MyLocation location);
    }

    /**
     * The form the older map search listens in: a fix or an error. addListener wraps it in an
     * OnLocationListener; removeListener takes that wrapper off again.
     */
    public interface LocationListener {

        /**
         * Called by the wrapper from onLocationSuccess, so a fix reaches this listener under a
         * different method name.
         */
        void onLocated(LocationService.MyLocation location);

        void onLocationError(LocationService.LocationError error);
    }

    /**
     * Maps each LocationListener to the single wrapper registered for it, so that removeListener
     * can find the exact object the adapter holds. It is a HashMap, so lookups use the listener's
     * equals and hashCode.
     */
    private final java.util.Map<LocationListener, OnLocationListener> wrappedListeners = new java.util.HashMap<>();

    public LocationService addListener(final LocationListener listener) {
        // Null listeners are ignored, and so is a listener that is already registered. Registering
        // the same listener twice therefore adds only one wrapper, and only one callback fires per
        // event.
        if (listener == null || wrappedListeners.containsKey(listener)) {
            return this;
        }
        OnLocationListener wrapper = new OnLocationListener() {
            @Override
            public void onLocationError(LocationService.LocationError error) {
                listener.onLocationError(error);
            }

            @Override
            public void onLocationSuccess(LocationService.MyLocation location) {
                listener.onLocated(location);
            }
        };
        // The wrapper is recorded before it is handed to the adapter, so removeListener can find
        // it as soon as this call returns.
        wrappedListeners.put(listener, wrapper);
        return addOnLocationListener(wrapper);
    }

    public LocationService removeListener(LocationListener listener) {
        // A listener that was never added, or was already removed, gives null here, and the call
        // becomes a no-op that still returns this.
        OnLocationListener wrapper = wrappedListeners.remove(listener);
        return wrapper == null ? this : removeOnLocationListener(wrapper);
    }
}
