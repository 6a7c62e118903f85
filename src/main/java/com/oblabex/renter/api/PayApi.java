/*
 * Declares three Retrofit POST calls returning RxJava 1 Observables, all taking the same ReqPay
 * body. payNew answers a RespPay, checkOrderStatus untyped content and billStatusByWxPay a
 * RespWXPay. Nothing is sent until an Observable is subscribed.
 */
package com.oblabex.renter.api;

import com.oblabex.api.model.RespBase;
import com.oblabex.renter.model.paytype.ReqPay;
import com.oblabex.renter.model.paytype.RespPay;
import com.oblabex.renter.model.paytype.RespWXPay;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The payment requests of the older pay screen (ServiceFactory, rx 1), named like the cashier's
 * "renter-sale/pay/v1/" paths: pay the orders with the chosen pay type, sync the orders' status,
 * and ask whether a WeChat payment went through.
 */
public interface PayApi {

    @POST("renter-sale/pay/v1/payNew")
    Observable<RespBase<RespPay>> payNew(@Body ReqPay request);

    @POST("renter-sale/pay/v1/checkOrderStatus")
    Observable<RespBase<Object>> checkOrderStatus(@Body ReqPay request);

    @POST("renter-sale/pay/v1/billStatusByWxPay")
    Observable<RespBase<RespWXPay>> billStatusByWxPay(@Body ReqPay request);
}
