/*
 * Wraps the AMap location client as a LocationService.LocationAdapter that delivers one fix per
 * start() call. The constructor records privacy consent, builds and configures the client through
 * GDMapUtil, and attaches the inner callback. start() asks for a location only while the stopped
 * flag is set. Each fix that arrives is cached as lastLocation, stop() is called, and then the raw
 * fix is sent to every registered listener. Each listener gets onLocationError or
 * onLocationSuccess depending on the fix's error code.
 */
package com.oblabex.renter.appconfig;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.LocationService;

import java.util.ArrayList;
import java.util.List;

public class AmapLocationAdapter implements LocationService.LocationAdapter {
    /**
     * Starts true so the first start() call goes through; start() clears it and stop() sets it
     * again.
     */
    private boolean stopped = true;
    private List<LocationService.OnLocationListener> listeners = new ArrayList<LocationService.OnLocationListener>();
    private AMapLocationClient locationClient;
    private AmapLocationCallback locationCallback;
    private LocationService.MyLocation lastLocation;

    private AmapLocationAdapter(Context context) {
        // Privacy consent is recorded before the client is constructed, because the AMap client
        // depends on these flags being set first.
        AMapLocationClient.updatePrivacyAgree(context, true);
        AMapLocationClient.updatePrivacyShow(context, true, true);
        try {
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GDMapUtil.initLocClient(locationClient);
        locationCallback = new AmapLocationCallback(this);
        locationClient.setLocationListener(locationCallback);
    }


    public static AmapLocationAdapter create(Context context) {
        return new AmapLocationAdapter(context);
    }

    /**
     * Logs the code and description of every fix, then chooses the callback. A fix with any code
     * other than LOCATION_SUCCESS becomes a LocationError; otherwise the listener gets a converted
     * MyLocation. Null listeners are skipped.
     */
    private synchronized void dispatchLocation(LocationService.OnLocationListener listener, AMapLocation location) {
        int errorCode = location.getErrorCode();
        String errorInfo = location.getDescription();
        LogUtils2.logVerbose("LocationService", "onReceiveLocation :: code=" + errorCode + " - " + errorInfo);

        if (isErrorCode(errorCode) && listener != null) {
            listener.onLocationError(new LocationService.LocationError(errorCode, errorInfo));
        } else if (listener != null) {
            listener.onLocationSuccess(toMyLocation(location));
        }
    }

    /**
     * Copies the address parts and coordinates into a new MyLocation. The AMap latitude and
     * longitude go through setAMapLoc rather than being assigned directly.
     */
    private LocationService.MyLocation toMyLocation(AMapLocation location) {
        LocationService.MyLocation myloc = new LocationService.MyLocation();
        myloc.city = location.getCity();
        myloc.cityCode = location.getCityCode();
        myloc.address = location.getAddress();
        myloc.setAMapLoc(location.getLatitude(), location.getLongitude());
        myloc.street = location.getStreet();
        myloc.streetNumber = location.getStreetNum();
        myloc.district = location.getDistrict();

        return myloc;
    }

    @Override
    public void addOnLocationListener(LocationService.OnLocationListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public LocationService.MyLocation getLastLocation() {
        return lastLocation;
    }

    @Override
    public boolean isStarted() {
        if (locationClient != null) {
            return locationClient.isStarted();
        }
        return false;
    }

    @Override
    public boolean isStoped() {
        return stopped;
    }

    @Override
    public void removeOnLocationListener(LocationService.OnLocationListener listener) {
        // Removing a listener that was never added does nothing.
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void start() {
        // The stopped guard stops a second startLocation while a request is still pending. Because
        // the callback calls stop() after each fix, start() must be called again to get the next
        // one.
        if (locationClient != null && isStoped()) {
            stopped = false;
            locationClient.startLocation();
        }
    }

    @Override
    public void stop() {
        if (locationClient != null) {
            locationClient.stopLocation();
            stopped = true;
        }
    }

    @Override
    public void unRegisterLocationListener() {
        // Detaches the callback as well as stopping, so later fixes reach no listener.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(locationCallback);
        }
    }

    private boolean isErrorCode(int code) {
        return code != AMapLocation.LOCATION_SUCCESS;
    }

    private class AmapLocationCallback implements AMapLocationListener {
        AmapLocationAdapter owner;

        AmapLocationCallback(AmapLocationAdapter owner) {
            this.owner = owner;
        }

        @Override
        public void onLocationChanged(AMapLocation amapLoc) {
            try {
                // lastLocation is replaced by every fix, including fixes that carry an error code.
                owner.lastLocation = toMyLocation(amapLoc);
                // Stopping before dispatch sets the stopped flag, so a listener that calls start()
                // from its callback triggers a fresh request.
                owner.stop();

                if (owner.listeners != null) {
                    for (int i = 0; i < owner.listeners.size(); i++) {
                        LocationService.OnLocationListener listener = owner.listeners.get(i);
                        dispatchLocation(listener, amapLoc);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
