/*
 * Declares the order-list call with an RxJava 1 rx.Observable, so Retrofit needs an RxJava 1 call
 * adapter for it, unlike the io.reactivex interfaces in this package.
 */
package com.oblabex.renter.business.roomorder.api;

import com.oblabex.api.model.RespBase;
import com.oblabex.renter.model.roomorder.ReqOrderListByPage;
import com.oblabex.renter.model.roomorder.RespRoomOrderList;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The older order list's request (RxJava 1), on the path the current order list uses.
 */
public interface OrderApi {

    @POST("renter-sale/order/v1/listRenterOrder")
    Observable<RespBase<RespRoomOrderList>> getOrderList(@Body ReqOrderListByPage request);
}
