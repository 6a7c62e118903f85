/*
 * Turns a drawable resource or a rendered View into an MGBitmapDescriptor by way of the AMap
 * BitmapDescriptorFactory. The bitmap taken from the AMap descriptor is copied by the
 * MGBitmapDescriptor constructor, so the result does not share pixels with it.
 */
package com.oblabex.renter.maps.maputil.map.model;

import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;

/**
 * @Class BitmapDescriptorHelper
 * @Annotation bitmap辅助类
 */
public class BitmapDescriptorHelper {

    public static MGBitmapDescriptor fromResourceId(int resId) {
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(resId);
        return new MGBitmapDescriptor(descriptor.getBitmap());
    }

    public static MGBitmapDescriptor fromView(View view) {
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
        return new MGBitmapDescriptor(descriptor.getBitmap());
    }
}
