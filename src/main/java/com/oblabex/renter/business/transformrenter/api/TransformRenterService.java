/*
 * Retrofit declarations for the lease takeover calls. Each one POSTs its request object as the
 * body and yields an RxJava Observable of the server's RespBase wrapper.
 */
package com.oblabex.renter.business.transformrenter.api;

import com.oblabex.api.model.RespBase;
import com.oblabex.renter.model.roomorder.OrderInfo;
import com.oblabex.renter.model.transformrenter.ReqTransFormRenter;
import com.oblabex.renter.model.transformrenter.TransFormRenter;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Taking over a lease from another renter: the lease offered to the new renter, and signing it.
 */
public interface TransformRenterService {

    /**
     * Keyed by the OrderInfo of the order being taken over.
     */
    @POST("renter-sale/order/v1/getTransFormRenter")
    Observable<RespBase<TransFormRenter>> getTransFormRenter(@Body OrderInfo request);

    /**
     * The answer's payload is typed only as Object.
     */
    @POST("renter-sale/order/v1/signTransFormRenterContract")
    Observable<RespBase<Object>> signContract(@Body ReqTransFormRenter request);
}
