/*
 * Registers seven ACTIVITY routes with RouteTable at priority 0, one per target activity class.
 * Parameters are declared as key-to-type pairs: most are String, a few are model classes, one is
 * int, and the gallery's list is declared as a full generic Type built with Gson's TypeToken.
 * Three entries declare no parameters at all.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.room.data.detail.RoomDetailRenterInfo;
import com.oblabex.renter.room.data.model.ShowRoomListPara;
import com.oblabex.renter.room.view.activity.BrandInfoBriefActivity;
import com.oblabex.renter.room.view.activity.NewRoomListActivity;
import com.oblabex.renter.room.view.activity.RoomDetailNewActivity;
import com.oblabex.renter.room.view.activity.RoomDetailRoomRenterActivity;
import com.oblabex.renter.room.view.activity.RoomGalleryActivity;
import com.oblabex.renter.room.view.activity.RoomListGuideActivity;
import com.oblabex.renter.room.view.activity.RoomSearchByTrafficActivity;

import java.util.ArrayList;

public class Renter_roomRoutes implements Initializer {

    @Override
    public void init(Application application) {
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(BrandInfoBriefActivity.class)
                        .setPath("/brand/brief")
                        .setPriority(0)
                        .putParam("title", String.class)
                        .putParam("brief", String.class)
                        .putParam("url", String.class)
                        .build());
        // The room list takes two model objects, a ShowRoomListPara under "roomListPara" and a
        // PlaceSuggestionResult under "suggestion", plus eleven String keys; values such as
        // "rentTypes", "payTypes" and "isExcellent" are declared as single strings.
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(NewRoomListActivity.class)
                        .setPath("/room/list")
                        .setPriority(0)
                    .putParam("roomListPara", ShowRoomListPara.class)
                    .putParam("suggestion", PlaceSuggestionResult.class)
                    .putParam("from", String.class)
                    .putParam("sourceType", String.class)
                    .putParam("rentTypes", String.class)
                    .putParam("flatsTags", String.class)
                    .putParam("payTypes", String.class)
                    .putParam("brokerId", String.class)
                    .putParam("brandId", String.class)
                    .putParam("landlordId", String.class)
                    .putParam("activities", String.class)
                    .putParam("isExcellent", String.class)
                    .putParam("roomLabels", String.class)
                        .build());
        // A class literal cannot carry ArrayList<String> because erasure leaves only ArrayList;
        // the anonymous TypeToken subclass captures the parameterized type and getType returns it
        // as a java.lang.reflect.Type, so "data" is declared together with its String element
        // type.
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(RoomGalleryActivity.class)
                        .setPath("/x_57")
                        .setPriority(0)
                    .putParam("position", int.class)
                    .putParam("data", new TypeToken<ArrayList<String>>(){}.getType())
                        .build());
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(RoomSearchByTrafficActivity.class)
                        .setPath("/home/commut")
                        .setPriority(0)
                        .build());
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(RoomListGuideActivity.class)
                        .setPath("/room/list/guide")
                        .setPriority(0)
                        .build());
        // The detail route shares the "sourceType" key with /room/list, and both declare it as
        // String.
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(RoomDetailNewActivity.class)
                        .setPath("/room/detail")
                        .setPriority(0)
                .putParam("roomId", String.class)
                .putParam("sourceType", String.class)
                .putParam("source", String.class)
                .putParam("imageNew", String.class)
                        .build());
        // The key "RoomDetailRenterInfo" is spelled the same as its model class, and "roomId"
        // matches the key declared by /room/detail.
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(RoomDetailRoomRenterActivity.class)
                        .setPath("/x_55")
                        .setPriority(0)
                .putParam("RoomDetailRenterInfo", RoomDetailRenterInfo.class)
                .putParam("roomId", String.class)
                        .build());
    }
}
