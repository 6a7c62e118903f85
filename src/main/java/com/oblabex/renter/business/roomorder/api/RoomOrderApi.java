/*
 * Declares Retrofit calls for the older order screens. Each POSTs a request object as the body and
 * returns an RxJava 2 Observable of RespBase. Some paths come from HttpAction constants and others
 * are written inline.
 */
package com.oblabex.renter.business.roomorder.api;

import com.oblabex.api.model.RespBase;
import com.oblabex.renter.common.metadata.HttpAction;
import com.oblabex.renter.model.homepage.schedule.ScheduledRoomInfo;
import com.oblabex.renter.model.roomorder.ReqOrderListByPage;
import com.oblabex.renter.model.roomorder.ReqOrderRoomDetail;
import com.oblabex.renter.model.roomorder.ReqReserveOrderRoomDetail;
import com.oblabex.renter.model.roomorder.ReqSignedOrderDetailInfo;
import com.oblabex.renter.model.roomorder.ReqSumbitBookingOrder;
import com.oblabex.renter.model.roomorder.ReqSumbitReserveOrder;
import com.oblabex.renter.model.roomorder.RespReserveRoomDetail;
import com.oblabex.renter.model.roomorder.RespRoomOrderList;
import com.oblabex.renter.model.roomorder.Resp.RespSignedOrderDetailInfo;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The older order screens' requests: the room of a viewing and its booking, reserving a room,
 * the signed order's detail and its confirmation.
 */
public interface RoomOrderApi {

    /**
     * The path is the HttpAction constant, and the reply is the same ScheduledRoomInfo type the
     * homepage schedule uses.
     */
    @POST(HttpAction.RoomDetailFindRoomDetail)
    Observable<RespBase<ScheduledRoomInfo>> getRoomDetail(@Body ReqOrderRoomDetail request);

    @POST(HttpAction.RoomDetailAddReservationOrder)
    Observable<RespBase<Object>> submitBookingOrder(@Body ReqSumbitBookingOrder request);

    @POST("renter-sale/order/v1/findReserveRoomDetail")
    Observable<RespBase<RespReserveRoomDetail>> getReserveRoomDetail(@Body ReqReserveOrderRoomDetail request);

    @POST("renter-sale/order/v1/submitReserveOrder")
    Observable<RespBase<Object>> submitReserveOrder(@Body ReqSumbitReserveOrder request);

    /**
     * The detail and both confirm calls share ReqSignedOrderDetailInfo, so one request object
     * serves the whole signed-order flow.
     */
    @POST(HttpAction.QueryOrderDetail)
    Observable<RespBase<RespSignedOrderDetailInfo>> getSignedOrderDetail(@Body ReqSignedOrderDetailInfo request);

    /**
     * confirmSign and confirmSignedOrder post to the same constant with the same request and reply
     * types, so either one reaches the same endpoint.
     */
    @POST(HttpAction.ConfirmSignedOrder)
    Observable<RespBase<Object>> confirmSign(@Body ReqSignedOrderDetailInfo request);

    @POST(HttpAction.ConfirmSignedOrder)
    Observable<RespBase<Object>> confirmSignedOrder(@Body ReqSignedOrderDetailInfo request);

    /**
     * This uses the same path and types as OrderApi.getOrderList, but returns an RxJava 2
     * Observable.
     */
    @POST("renter-sale/order/v1/listRenterOrder")
    Observable<RespBase<RespRoomOrderList>> getOrderList(@Body ReqOrderListByPage request);
}
