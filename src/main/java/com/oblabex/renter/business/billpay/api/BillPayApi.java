package com.oblabex.renter.business.billpay.api;

import com.oblabex.api.model.RespBase;
import com.oblabex.renter.model.billpay.BillVo;
import com.oblabex.renter.model.billpay.ReqBillDetail;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Bill requests of the month-pay bill detail (ApiClient).
 */
public interface BillPayApi {

    /** One bill with its details, plan and buttons (the path of the built bill detail). */
    @POST("renter-sale/renterAccount/v1/queryBillDetail")
    Observable<RespBase<BillVo>> getBillDetail(@Body ReqBillDetail request);
}
