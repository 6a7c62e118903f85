// Stand-in for com.baidu.location.LocationClient (Baidu Location SDK, not served): reports the stand-in device position (standin.maps.DeviceLocation) to its listeners when started, in BD-09 when the option asks for "bd09ll", with Baidu's city code (289 Shanghai, 131 Beijing) where the device's is the telephone area code.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.maps.DeviceLocation;
import standin.maps.Places;

/**
 * Builds fixes from DeviceLocation and hands them to both kinds of listener on the main thread,
 * keeping the latest as the last known. start posts one fix at once, then reposts every scanSpan
 * ms when that is 1000 or more. stop cancels the repost.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private BDLocation last;
    private final Runnable tick = this::deliver;

    /**
     * The context is ignored in this stub, while the real client uses it to run its location
     * service.
     */
    public LocationClient(Context context) {
    }

    public LocationClient(Context context, LocationClientOption option) {
        setLocOption(option);
    }

    /**
     * Does nothing in this stub, so a client can be built without it; the real SDK refuses to
     * create a client until privacy is agreed.
     */
    public static void setAgreePrivacy(boolean agree) {
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener l) {
        if (l != null && !listeners.contains(l)) listeners.add(l);
    }

    public void registerLocationListener(BDAbstractLocationListener l) {
        if (l != null && !abstractListeners.contains(l)) abstractListeners.add(l);
    }

    public void unRegisterLocationListener(BDLocationListener l) {
        listeners.remove(l);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener l) {
        abstractListeners.remove(l);
    }

    /** Starts locating: a fix goes to the listeners on the main thread, then one each scan span (if 1 s or more). */
    public void start() {
        started = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void restart() {
        start();
    }

    public int requestLocation() {
        // A stopped client gives 6 in this stub; the real client gives 1 for a service not started
        // and keeps 6 for requests made too close together.
        if (!started) return 6;
        handler.post(() -> deliverOnce());
        return 0;
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    public BDLocation getLastKnownLocation() {
        return last;
    }

    private void deliver() {
        if (!started) return;
        deliverOnce();
        if (started && option.scanSpan >= 1000) handler.postDelayed(tick, option.scanSpan);
    }

    private void deliverOnce() {
        BDLocation loc = new BDLocation();
        loc.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        if (DeviceLocation.errorCode != 0) {
            loc.setLocType(DeviceLocation.errorCode);
            loc.setLocTypeDescription("location failed, code " + DeviceLocation.errorCode);
            loc.setLatitude(4.9E-324);
            loc.setLongitude(4.9E-324);
        } else {
            double[] p = {DeviceLocation.latitude, DeviceLocation.longitude};
            String coor = option.coorType == null ? "gcj02" : option.coorType.toLowerCase(Locale.ROOT);
            if (coor.startsWith("bd09")) p = Places.gcjToBd(p[0], p[1]);
            loc.setCoorType(coor);
            loc.setLatitude(p[0]);
            loc.setLongitude(p[1]);
            // The accuracy radius is always 30 m here; the real client reports each fix's own.
            loc.setRadius(30f);
            loc.setLocType(option.openGps && option.locationMode != LocationClientOption.LocationMode.Battery_Saving
                    ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
            loc.setLocTypeDescription("NetWork location successful!");
            if (option.isNeedAddress) {
                loc.setAddress(DeviceLocation.province, DeviceLocation.city, baiduCityCode(DeviceLocation.cityCode),
                        DeviceLocation.district, DeviceLocation.street, DeviceLocation.streetNumber);
            }
            if (option.isNeedLocationDescribe) {
                Places.Place near = Places.nearest(DeviceLocation.latitude, DeviceLocation.longitude);
                loc.setLocationDescribe("在" + near.name + "附近");
            }
        }
        last = loc;
        for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(loc);
        for (BDAbstractLocationListener l : new ArrayList<>(abstractListeners)) l.onReceiveLocation(loc);
    }

    /** Baidu's code of the city of a telephone area code the stand-in places use; others as given. */
    private static String baiduCityCode(String areaCode) {
        if ("021".equals(areaCode)) return "289";
        if ("010".equals(areaCode)) return "131";
        return areaCode;
    }
}
