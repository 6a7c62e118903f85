/*
 * Reads the tapped marker's extra bundle to tell district markers from community markers on the
 * room search map. A "District" entry stores the district on the activity, moves the map to the
 * last of AppConfig2.zoomLevels, clears both marker layers and requests that district's community
 * rooms. A "RoomPoint" entry selects the marker and opens an info window above it. Returning true
 * consumes the tap; false leaves it to the map.
 */
package com.oblabex.renter.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.oblabex.renter.R;
import com.oblabex.renter.common.model.CommunityInfo;
import com.oblabex.renter.entity.httpresp.DistrictInfo;
import com.oblabex.renter.util.AppConfig2;

/**
 * A district marker tapped: the map zooms in on the district and shows its communities' rooms.
 * A community marker tapped: it is marked as chosen, with its name and room count over it.
 */
class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

    private final RoomSearchActivity activity;

    MarkerClickListener(RoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle extra = marker.getExtraInfo();
        // Markers without extra info are not handled here.
        if (extra == null) {
            return false;
        }
        DistrictInfo district = (DistrictInfo) extra.getSerializable("District");
        if (district != null) {
            activity.districtId = district.districtId;
            activity.locationText.setText(district.districtName);
            AppConfig2.moveMap(activity.baiduMap, AppConfig2.zoomLevels[AppConfig2.zoomLevels.length - 1], marker.getPosition());
            // Both layers are cleared before the request, so markers from the earlier view are not
            // mixed with the new district's communities.
            activity.clearDistrictMarkers();
            activity.clearCommunityMarkers();
            activity.requestCommunityRoomsByDistrict(district.districtId);
            return true;
        }
        // Checked only when the bundle has no district, so a bundle with both is treated as a
        // district.
        CommunityInfo community = (CommunityInfo) extra.getSerializable("RoomPoint");
        if (community != null) {
            activity.selectMarker(marker);
            TextView bubble = new TextView(activity);
            bubble.setBackgroundResource(R.drawable.bg_bubble_gray);
            bubble.setTextColor(Color.BLACK);
            bubble.setText(community.comName + " " + community.count + "套");
            // The y offset is minus half the icon bitmap's height, which lifts the window up the
            // marker; a 60-pixel icon gives -30.
            activity.baiduMap.showInfoWindow(new InfoWindow(bubble, marker.getPosition(), -marker.getIcon().getBitmap().getHeight() / 2));
            return true;
        }
        return false;
    }
}
