/*
 * Declares Retrofit calls for the contract screen. Each POSTs its request as the body and returns
 * an RxJava 2 Observable of RespBase. The three contract reads share the RespContract reply type.
 */
package com.oblabex.renter.business.roomorder.api;

import com.oblabex.api.model.ReqBase;
import com.oblabex.api.model.RespBase;
import com.oblabex.renter.common.metadata.HttpAction;
import com.oblabex.renter.model.roomorder.ReqAddSignedOrder;
import com.oblabex.renter.model.roomorder.ReqContractInfo;
import com.oblabex.renter.model.roomorder.ReqContractTemplate;
import com.oblabex.renter.model.roomorder.ReqOrderDetail;
import com.oblabex.renter.model.roomorder.ReqOrderSign;
import com.oblabex.renter.model.roomorder.RespContract;
import com.oblabex.renter.model.roomorder.RespEmailStatus;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The contract screen's requests: the contract template of a room, an order's contract, the
 * contract previewed from the signing data, signing, and sending the contract by email.
 */
public interface RoomOrderApi2 {

    @POST("renter-sale/order/v1/findContractTemplate")
    Observable<RespBase<RespContract>> getContractTemplate(@Body ReqContractTemplate request);

    @POST(HttpAction.FindContractInfo)
    Observable<RespBase<RespContract>> getContractInfo(@Body ReqContractInfo request);

    /**
     * The preview and addSignedOrder share ReqAddSignedOrder, so the same filled request can be
     * previewed and then submitted.
     */
    @POST("renter-sale/order/v1/previewSignedOrderContract")
    Observable<RespBase<RespContract>> previewSignedOrderContract(@Body ReqAddSignedOrder request);

    @POST("renter-sale/order/v1/addSignedOrder")
    Observable<RespBase<Object>> addSignedOrder(@Body ReqAddSignedOrder request);

    /**
     * The body is a bare ReqBase with no extra fields.
     */
    @POST("renter-sale/order/v1/getEmailStatus")
    Observable<RespBase<RespEmailStatus>> getEmailStatus(@Body ReqBase request);

    @POST(HttpAction.SendContractEmail)
    Observable<RespBase<Object>> sendContractEmail(@Body ReqOrderDetail request);

    /**
     * This uses the same path and request type as BankCardApi.signOrder.
     */
    @POST("renter-sale/order/v1/signOrder")
    Observable<RespBase<Object>> signOrder(@Body ReqOrderSign request);
}
