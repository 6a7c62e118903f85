// Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK; the served 3.8.0 jar lacks the privacy calls): reports the stand-in device position (standin.maps.DeviceLocation) to its listeners when started.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import standin.maps.DeviceLocation;

public class AMapLocationClient {
    private static boolean privacyShown, privacyContains, privacyAgreed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private AMapLocation last;
    private final Runnable tick = this::deliver;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Like the SDK, a client cannot be made before the privacy notice was shown and agreed to. */
    public AMapLocationClient(Context context) throws Exception {
        if (!(privacyShown && privacyContains && privacyAgreed)) {
            throw new Exception("privacy agreement not confirmed");
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /** Starts locating: a fix goes to the listeners on the main thread, then one each interval unless once-only. */
    public void startLocation() {
        started = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return last;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void deliver() {
        if (!started) return;
        // Unlike the SDK, which takes each fix from the device's own positioning, this stub builds
        // every fix from the static fields of DeviceLocation: a nonzero errorCode there gives a
        // failed fix with that code, otherwise its coordinates, plus its address fields when the
        // option asks for an address.
        AMapLocation loc = new AMapLocation("lbs");
        if (DeviceLocation.errorCode != 0) {
            loc.setErrorCode(DeviceLocation.errorCode);
            loc.setErrorInfo("location failed, code " + DeviceLocation.errorCode);
        } else {
            loc.setLatitude(DeviceLocation.latitude);
            loc.setLongitude(DeviceLocation.longitude);
            if (option.isNeedAddress()) {
                loc.setProvince(DeviceLocation.province);
                loc.setCity(DeviceLocation.city);
                loc.setCityCode(DeviceLocation.cityCode);
                loc.setDistrict(DeviceLocation.district);
                loc.setStreet(DeviceLocation.street);
                loc.setNumber(DeviceLocation.streetNumber);
                loc.setAddress(DeviceLocation.address());
            }
        }
        last = loc;
        for (AMapLocationListener l : new ArrayList<>(listeners)) l.onLocationChanged(loc);
        if (started && !option.isOnceLocation()) handler.postDelayed(tick, Math.max(1000, option.getInterval()));
    }
}
