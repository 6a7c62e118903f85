/*
 * Retrofit declarations of four cashier calls. Each is a POST whose JSON body is a ReqPay, and
 * each answer comes wrapped in RespBase as an RxJava 1 Observable. Nothing is sent until that
 * Observable is subscribed.
 */
package com.oblabex.renter.business.mogopay.api;

import com.oblabex.api.model.RespBase;
import com.oblabex.renter.model.billpay.RespBillStatus;
import com.oblabex.renter.model.paytype.PayTypes;
import com.oblabex.renter.model.paytype.ReqPay;
import com.oblabex.renter.model.paytype.RespPay;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The cashier requests of the older pay screen (ServiceFactory); the paths are those of the built
 * pay requests (pay/api/PayApi).
 */
public interface PayApi {

    @POST("renter-sale/pay/v1/cashierDesk")
    Observable<RespBase<PayTypes>> getPayTypes(@Body ReqPay request);

    @POST("renter-sale/pay/v1/getPaySignature")
    Observable<RespBase<RespPay>> requestPay(@Body ReqPay request);

    @POST("renter-sale/pay/v1/unLockBill")
    Observable<RespBase<Object>> cancelPay(@Body ReqPay request);

    @POST("renter-sale/pay/v1/syncBillStatus")
    Observable<RespBase<RespBillStatus>> getBillStatus(@Body ReqPay request);
}
