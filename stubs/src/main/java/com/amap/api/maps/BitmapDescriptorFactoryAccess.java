// Stand-in for com.amap.api.maps (AMap 3D map SDK, not served): hands the map's context to the icon factory.
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.BitmapDescriptorFactory;

final class BitmapDescriptorFactoryAccess {
    private BitmapDescriptorFactoryAccess() {
    }

    static void init(Context context) {
        BitmapDescriptorFactory.init(context);
    }
}
