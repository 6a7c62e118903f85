/*
 * Contract for whatever supplies the map Fragment that MGMapFragment puts into its container and
 * that receives the listener MGMapFragment forwards.
 */
package com.oblabex.renter.maps.maputil.map.api;

import androidx.fragment.app.Fragment;

import com.oblabex.renter.maps.maputil.map.MGMapFragment;

/**
 * @Class MapFragmentHost
 * @Annotation 装载着一个地图碎片
 */

public interface MapFragmentHost<T extends Fragment> {

    T getFragment();

    void setMapListener(MGMapFragment.MapListener listener);

}
