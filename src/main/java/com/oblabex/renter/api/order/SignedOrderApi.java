/*
 * Declares Retrofit POST calls as RxJava 1 Observables: the room detail for a booking, the booking
 * order submission and the identity check. The first two take their paths from HttpAction
 * constants; the last uses a literal path.
 */
package com.oblabex.renter.api.order;

import com.oblabex.api.model.RespBase;
import com.oblabex.renter.common.metadata.HttpAction;
import com.oblabex.renter.model.roomorder.ReqOrderRoomDetail;
import com.oblabex.renter.model.roomorder.ReqPersonalInfoAuthenticate;
import com.oblabex.renter.model.roomorder.ReqSumbitBookingOrder;
import com.oblabex.renter.model.roomorder.RespBookingRoomDetail;
import com.oblabex.renter.model.roomorder.Resp.RespPersonalInfoAuthenticate;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The older booking and signing screens' requests (RxJava 1), on the paths the built RoomOrderApi
 * uses for the same requests, else named like its signing paths.
 */
public interface SignedOrderApi {

    @POST(HttpAction.RoomDetailFindRoomDetail)
    Observable<RespBase<RespBookingRoomDetail>> getRoomDetail(@Body ReqOrderRoomDetail request);

    /**
     * The answer's content is typed Object, so callers get no typed order back.
     */
    @POST(HttpAction.RoomDetailAddReservationOrder)
    Observable<RespBase<Object>> submitBookingOrder(@Body ReqSumbitBookingOrder request);

    /** Checks the renter's real name against the ID number before signing. */
    @POST("renter-sale/order/v1/authenticatePersonalInfo")
    Observable<RespBase<RespPersonalInfoAuthenticate>> authenticatePersonalInfo(@Body ReqPersonalInfoAuthenticate request);
}
