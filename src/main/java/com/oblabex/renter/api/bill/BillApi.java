package com.oblabex.renter.api.bill;

import com.oblabex.api.model.ReqBase;
import com.oblabex.api.model.RespBase;
import com.oblabex.renter.model.billpay.RespFilterList;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Bill requests of the older bill screens (ServiceFactory).
 */
public interface BillApi {

    @POST("renter-sale/renterAccount/v1/queryBillFilters")
    Observable<RespBase<RespFilterList>> getBillFilters(@Body ReqBase request);
}
