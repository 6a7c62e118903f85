/*
 * Retrofit interface: getJycCert POSTs the given ReqBase as the request body and emits the
 * RespBase wrapping RespJycCert when subscribed.
 */
package com.oblabex.renter.business.accountsafe.api;

import com.oblabex.api.model.ReqBase;
import com.oblabex.api.model.RespBase;
import com.oblabex.renter.model.billpay.RespJycCert;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The certificate of the financing partner's payment page, Base64 in certContext.
 */
public interface CertService {

    @POST("renter-sale/pay/v1/getJycCert")
    Observable<RespBase<RespJycCert>> getJycCert(@Body ReqBase request);
}
