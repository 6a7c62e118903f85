/*
 * Declares Retrofit POST calls, each returning the response body as a String through an RxJava 2
 * Observable. Two body types are used: ReqBase where only the common request fields are sent, and
 * ReqH5Params for welcome, sign, installment, budget and signByLandlord. Returning String requires
 * the Retrofit instance to have a converter that reads the body as plain text.
 */
package com.oblabex.renter.api;

import com.oblabex.api.model.ReqBase;
import com.oblabex.renter.model.ReqH5Params;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The web pages the request browser shows: each answers the page's HTML for the path the screen
 * was opened with.
 */
public interface RenterApi {

    @POST("oblabex-renter/securityH5/userterms")
    Observable<String> getUserTerms(@Body ReqBase request);

    @POST("oblabex-renter/securityH5/payment")
    Observable<String> getPayment(@Body ReqBase request);

    @POST("oblabex-renter/securityH5/welcome")
    Observable<String> getWelcome(@Body ReqH5Params request);

    @POST("oblabex-renter/securityH5/sign")
    Observable<String> getSign(@Body ReqH5Params request);

    @POST("oblabex-renter/securityH5/installment")
    Observable<String> getInstallment(@Body ReqH5Params request);

    @POST("oblabex-renter/securityH5/safeguard")
    Observable<String> getSafeguard(@Body ReqBase request);

    @POST("oblabex-renter/securityH5/faq")
    Observable<String> getFaq(@Body ReqBase request);

    @POST("oblabex-renter/securityH5/budget")
    Observable<String> getBudget(@Body ReqH5Params request);

    @POST("oblabex-renter/securityH5/book")
    Observable<String> getBook(@Body ReqBase request);

    @POST("oblabex-renter/securityH5/signByLandlord")
    Observable<String> getSignByLandlord(@Body ReqH5Params request);

    /**
     * This path and the next sit under h5 rather than securityH5.
     */
    @POST("oblabex-renter/h5/protocol_ca")
    Observable<String> getProtocolCa(@Body ReqBase request);

    @POST("oblabex-renter/h5/getMonthlyPayHelp")
    Observable<String> getMonthlyPayHelp(@Body ReqBase request);

    /**
     * Separate from getMonthlyPayHelp and getSecurityMonthlyPayHelp, which post to other paths.
     */
    @POST("oblabex-renter/securityH5/mogoMonthlyHelp")
    Observable<String> getMogoMonthlyHelp(@Body ReqBase request);

    @POST("oblabex-renter/securityH5/bookByLandlord")
    Observable<String> getBookByLandlord(@Body ReqBase request);

    @POST("oblabex-renter/securityH5/monthlyPayHelp")
    Observable<String> getSecurityMonthlyPayHelp(@Body ReqBase request);
}
