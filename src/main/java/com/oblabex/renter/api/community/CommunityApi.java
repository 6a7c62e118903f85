/*
 * Declares Retrofit POST calls, as RxJava 1 Observables, for a city's location data: districts and
 * subways, communities by district or nearby, and room lists. All calls except the first take a
 * ReqRoomInfo body.
 */
package com.oblabex.renter.api.community;

import com.oblabex.api.model.RespBase;
import com.oblabex.renter.common.metadata.HttpAction;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.model.roomsearch.DistrctsCommunities;
import com.oblabex.renter.model.roomsearch.ReqDistrictsSubways;
import com.oblabex.renter.room.data.model.RoomInfos;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Districts, subways, communities and rooms of a city for the older search screens (ServiceFactory).
 */
public interface CommunityApi {

    @POST("room-find-web/find/districtsSubways")
    Observable<RespBase<DistrictsSubways>> getDistrictsSubways(@Body ReqDistrictsSubways request);

    @POST("room-find-web/find/districtsCommunities")
    Observable<RespBase<DistrctsCommunities>> getDistrictsCommunities(@Body ReqRoomInfo request);

    @POST("room-find-web/find/nearbyCommunities")
    Observable<RespBase<DistrctsCommunities>> getNearbyCommunities(@Body ReqRoomInfo request);

    /**
     * getRoomInfos and queryRoomInfos post the same body to the same HttpAction.find_web_list path
     * and answer the same type, so they are interchangeable.
     */
    @POST(HttpAction.find_web_list)
    Observable<RespBase<RoomInfos>> getRoomInfos(@Body ReqRoomInfo request);

    @POST(HttpAction.find_web_list)
    Observable<RespBase<RoomInfos>> queryRoomInfos(@Body ReqRoomInfo request);
}
