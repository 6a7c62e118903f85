/*
 * Declares one Retrofit POST call as an RxJava 1 Observable. Subscribing sends the
 * ReqConfirmBillPlan and emits the RespBase holding a RespBillPlanConfirm.
 */
package com.oblabex.renter.api.roomorder;

import com.oblabex.api.model.RespBase;
import com.oblabex.renter.model.roomorder.ReqConfirmBillPlan;
import com.oblabex.renter.model.roomorder.Resp.RespBillPlanConfirm;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Confirms the bill plan of a signed order; the answer names the bill to pay first.
 */
public interface BillPlanApi {

    @POST("renter-sale/order/v1/confirmBillPlan")
    Observable<RespBase<RespBillPlanConfirm>> confirmBillPlan(@Body ReqConfirmBillPlan request);
}
