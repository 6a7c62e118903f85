/*
 * Runs on the handler that the room search's HTTP requests reply to, and routes each reply by its
 * request path (KEY_PATH in the message data). The path selects the districts-and-subways load or
 * the district room totals; any other path is read as a community room list. Community replies are
 * parsed with fastjson and replace the markers on the map.
 */
package com.oblabex.renter.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.oblabex.renter.common.model.CommunityInfo;
import com.oblabex.renter.model.roomsearch.CommunityInfos;
import com.oblabex.renter.util.HttpClient;

import java.util.List;

/**
 * Takes the room search's answers from HttpClient: the city's districts and subways are kept,
 * district room counts go on the map as district markers, community room counts as community
 * markers (those of one district also kept for it).
 */
class ResponseCallback implements Handler.Callback {

    private final RoomSearchActivity activity;

    ResponseCallback(RoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Replies that arrive after the activity began finishing are dropped without touching
        // views. Returning true marks every message as handled.
        if (activity.isFinishing()) {
            return true;
        }
        if (msg.what != HttpClient.SUCCESS) {
            activity.showToast("网络异常，请稍后再试");
            return true;
        }
        // A missing path becomes "", which matches neither name and so falls to the community
        // branch.
        String action = msg.getData().getString(HttpClient.KEY_PATH, "");
        if (action.contains("getDstsAndSubwaysByCity")) {
            activity.cacheDistrictsSubways(msg.obj);
        } else if (action.contains("getDstRoomsSum")) {
            activity.handleDistrictResponse(msg);
        } else {
            // A path containing "ByDistrict" marks an answer for a single district.
            showCommunities((String) msg.obj, action.contains("ByDistrict"));
        }
        return true;
    }

    private void showCommunities(String response, boolean ofDistrict) {
        CommunityInfos infos = JSON.parseObject(response, CommunityInfos.class);
        // A null parse result and a missing or empty list all give the no-rooms toast and leave
        // the current markers in place.
        List<CommunityInfo> communities = infos == null ? null : infos.communities;
        if (communities == null || communities.isEmpty()) {
            activity.showToast("没有查询到房源");
            return;
        }
        // Only district answers that carry a districtId are cached, keyed by that id.
        if (ofDistrict && infos.districtId != null) {
            activity.cacheCommunities(infos.districtId, communities);
        }
        // Both layers are cleared before adding, so district markers from an earlier zoom do not
        // remain.
        activity.clearDistrictMarkers();
        activity.clearCommunityMarkers();
        activity.addCommunityMarkers(communities);
    }
}
