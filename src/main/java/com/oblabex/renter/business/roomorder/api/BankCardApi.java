/*
 * Declares Retrofit calls for card binding and order signing. Each call POSTs its request object
 * as the body and returns an RxJava 2 Observable of the server's RespBase wrapper. The three card
 * calls share ReqBindBankCard, so one request object can carry the card through checking,
 * resending and code entry.
 */
package com.oblabex.renter.business.roomorder.api;

import com.oblabex.api.model.RespBase;
import com.oblabex.renter.model.roomorder.ReqBindBankCard;
import com.oblabex.renter.model.roomorder.ReqOrderSign;
import com.oblabex.renter.model.roomorder.RespConfirmContractInfo;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The card binding of the monthly-rent financing forms: bindCard with validate 1 checks the card
 * (and sends the SMS code when the card needs one), with validate 0 and the code binds it.
 */
public interface BankCardApi {

    /**
     * Both validate stages use this one endpoint and request type, and the reply carries no typed
     * data (Object).
     */
    @POST("renter-loan/loanBankCard/v1/bindCard")
    Observable<RespBase<Object>> bindCard(@Body ReqBindBankCard request);

    /** Sends the SMS code for the card's reserved phone again. */
    @POST("renter-loan/loanBankCard/v1/verifyBindCard")
    Observable<RespBase<Object>> verifyBindCard(@Body ReqBindBankCard request);

    /** Checks the SMS code the user typed. */
    @POST("renter-loan/loanBankCard/v1/bindSms")
    Observable<RespBase<Object>> bindSms(@Body ReqBindBankCard request);

    /** The signing screen's order data to confirm: room, lease, renter and contract. */
    @POST("renter-sale/order/v1/getConfirmContractInfo")
    Observable<RespBase<RespConfirmContractInfo>> getConfirmContractInfo(@Body ReqOrderSign request);

    /** Signs the order with the renter's (and the monthly-rent) data, as the contract screen does. */
    @POST("renter-sale/order/v1/signOrder")
    Observable<RespBase<Object>> signOrder(@Body ReqOrderSign request);
}
