/*
 * Builds per-index channel names (index 3 gives "yxr_bd_map_poi_3") and compares LatLng points by
 * exact coordinate equality.
 */
package com.brarato.yxr_baidu_map.utils

import com.baidu.mapapi.model.LatLng

object MapPoiUtils {
fun poiEventChannelName(index: Int): String {
   return "yxr_bd_map_poi_event_$index"
}

fun poiChannelName(index: Int): String {
   return "yxr_bd_map_poi_$index"
}

fun isSame(self: LatLng, latLng: LatLng): Boolean {
  return self.latitude == latLng.latitude && self.longitude == latLng.longitude
}
}
