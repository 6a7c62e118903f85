/*
 * Static helpers that each start a screen with the given Context. The room detail, gallery and
 * room-mate pages go through request builders, the search input goes through RouteTable with named
 * args, and preview and route planning go through MGRouerConstants. Many methods only forward to
 * another under a different name, so a change belongs in openRoomDetail or openImageGallery, and
 * the other names pick it up from there.
 */
package com.oblabex.renter.business.roomsearch.navigation;

import android.content.Context;
import android.os.Bundle;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.common.model.MGLatLng;
import com.oblabex.renter.common.model.RoomDetail;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.room.data.detail.RoomDetailRenterInfo;
import com.oblabex.renter.room.view.activity.PositionDataRequest;
import com.oblabex.renter.room.view.activity.RoomDetailRequest;
import com.oblabex.renter.room.view.activity.RoomRenterInfoRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the room detail and the pages around it (pictures, room-mates, route, search) through the
 * route table. source is the page the room is opened from.
 */
public class RoomDetailNavigator {

    /**
     * The search input's route path, shared by both methods that open the search input.
     */
    private static final String Router_SearchInput = "/room/search";

    /**
     * Starts the detail page through its request builder; this overload passes no imageNew arg.
     */
    public static void openRoomDetail(Context context, String roomId, String source, String sourceType) {
        RoomDetailRequest.newBuilder()
                .setRoomId(roomId)
                .setSource(source)
                .setSourceType(sourceType)
                .build()
                .navigate(context);
    }

    /**
     * imageNew is the list picture, shown by the detail page while it loads.
     */
    public static void openRoomDetail(Context context, String roomId, String source, String sourceType, String imageNew) {
        RoomDetailRequest.newBuilder()
                .setRoomId(roomId)
                .setSource(source)
                .setSourceType(sourceType)
                .arg("imageNew", imageNew)
                .build()
                .navigate(context);
    }

    public static void openRoomDetail(Context context, String roomId, String source, String sourceType, RoomDetail roomDetail) {
        // A null roomDetail forwards a null imageNew instead of failing.
        openRoomDetail(context, roomId, source, sourceType, roomDetail == null ? null : roomDetail.imageNew);
    }

    /**
     * toRoomDetail, showRoomDetail and the four-string open are other names for openRoomDetail and
     * forward their arguments unchanged.
     */
    public static void toRoomDetail(Context context, String roomId, String source, String sourceType) {
        openRoomDetail(context, roomId, source, sourceType);
    }

    public static void toRoomDetail(Context context, String roomId, String source, String sourceType, RoomDetail roomDetail) {
        openRoomDetail(context, roomId, source, sourceType, roomDetail);
    }

    public static void showRoomDetail(Context context, String roomId, String source, String sourceType) {
        openRoomDetail(context, roomId, source, sourceType);
    }

    /**
     * open with a room id and two more strings opens the detail page; open with two strings after
     * the context opens the search input.
     */
    public static void open(Context context, String roomId, String source, String sourceType) {
        openRoomDetail(context, roomId, source, sourceType);
    }

    /**
     * Opens the search input for the rooms of one brand; searchFrom names the list that asked.
     */
    public static void startSearch(Context context, String searchFrom, String brandId) {
        RouteTable.from(Router_SearchInput)
                .arg("searchFrom", searchFrom)
                .arg("brandId", brandId)
                .build()
                .navigate(context);
    }

    /**
     * Opens the search input with the current text, for the search started from searchFrom.
     */
    public static void open(Context context, String curSuggestion, String searchFrom) {
        // The arg key curSuggesstion has to match, letter for letter, the key the search page
        // reads.
        RouteTable.from(Router_SearchInput)
                .arg("searchFrom", searchFrom)
                .arg("curSuggesstion", curSuggestion)
                .build()
                .navigate(context);
    }

    /**
     * Opens the picture gallery at position.
     */
    public static void openImageGallery(Context context, int position, List<String> imageUrls) {
        // The URLs are copied into a new ArrayList, so any List works and later changes to it
        // don't reach the gallery; a null list throws NullPointerException.
        PositionDataRequest.newBuilder()
                .setPosition(position)
                .setData(new ArrayList<>(imageUrls))
                .build()
                .navigate(context);
    }

    /**
     * Works as above, with options handed to the request as given.
     */
    public static void openImageGallery(Context context, int position, List<String> imageUrls, Bundle options) {
        PositionDataRequest.newBuilder()
                .setPosition(position)
                .setData(new ArrayList<>(imageUrls))
                .options(options)
                .build()
                .navigate(context);
    }

    /**
     * showPictures and navigate are other names for openImageGallery without options.
     */
    public static void showPictures(Context context, int position, List<String> imageUrls) {
        openImageGallery(context, position, imageUrls);
    }

    public static void navigate(Context context, int position, List<String> imageUrls) {
        openImageGallery(context, position, imageUrls);
    }

    public static void openImagePreview(Context context, int position, List<String> imageUrls) {
        // Goes through MGRouerConstants instead, with the picture_browse string as the title; this
        // call takes the list before the position.
        MGRouerConstants.toImagePreview(context, context.getString(R.string.picture_browse), imageUrls, position);
    }

    public static void showRenterList(Context context, RoomDetailRenterInfo renterInfo, String roomId) {
        RoomRenterInfoRequest.newBuilder()
                .setRoomDetailRenterInfo(renterInfo)
                .setRoomId(roomId)
                .build()
                .navigate(context);
    }

    /**
     * Plans the route from start to end; mode is the commuting mode (1 walk, 2 ride, 3 bus, 4 drive).
     */
    public static void openRoute(Context context, MGLatLng start, String startInfo, MGLatLng end, String endInfo, int mode) {
        // Coordinates and mode become strings by concatenation, so latitude 31.2 becomes "31.2"
        // and mode 3 becomes "3"; a null start or end throws NullPointerException.
        MGRouerConstants.toRoutePlanMap(context, start.latitude + "", start.longitude + "",
                end.latitude + "", end.longitude + "", startInfo, endInfo, mode + "");
    }
}
