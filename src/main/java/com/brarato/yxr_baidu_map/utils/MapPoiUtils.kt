package com.brarato.yxr_baidu_map.utils

import com.baidu.mapapi.model.LatLng

fun poiEventChannelName(index: Int): String {
   return "yxr_bd_map_poi_event_$index"
}

fun poiChannelName(index: Int): String {
   return "yxr_bd_map_poi_$index"
}

/**
 * Exact double comparison, with no tolerance for rounding differences.
 */
fun LatLng.isSame(latLng: LatLng): Boolean {
  return latitude == latLng.latitude && longitude == latLng.longitude
}
