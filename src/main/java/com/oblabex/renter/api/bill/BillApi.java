/*
 * Declares two Retrofit POST calls as RxJava 1 Observables. The bill filter options need only the
 * common ReqBase fields, while the pending bill list is narrowed by a ReqBillList.
 */
package com.oblabex.renter.api.bill;

import com.oblabex.api.model.ReqBase;
import com.oblabex.api.model.RespBase;
import com.oblabex.renter.model.billpay.ReqBillList;
import com.oblabex.renter.model.billpay.RespBills;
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

    /** The pending bills, by the request's filters (the path of the built unpaid bill list). */
    @POST("renter-sale/renterAccount/v1/queryUnPayBillList")
    Observable<RespBase<RespBills>> getBills(@Body ReqBillList request);
}
