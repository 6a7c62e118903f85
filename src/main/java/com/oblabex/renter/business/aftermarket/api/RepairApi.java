/*
 * Declares Retrofit endpoints for the renter's repairs. Each call returns an Observable of a
 * RespBase envelope around its payload, which callers unwrap with a response transformer before it
 * reaches their ApiObserver.
 */
package com.oblabex.renter.business.aftermarket.api;

import com.oblabex.api.model.ReqBase;
import com.oblabex.api.model.RespBase;
import com.oblabex.renter.common.metadata.HttpAction;
import com.oblabex.renter.model.aftermarket.RepairVo;
import com.oblabex.renter.model.aftermarket.ReqRepairDetail;
import com.oblabex.renter.model.aftermarket.RespAddRepairForm;
import com.oblabex.renter.model.aftermarket.RespRepairList;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The renter's repairs: list, the form of a new one, adding, detail and the detail's buttons.
 */
public interface RepairApi {

    @POST(HttpAction.RepairList)
    Observable<RespBase<RespRepairList>> getRepairList(@Body ReqBase request);

    @POST(HttpAction.RepairAddPage)
    Observable<RespBase<RespAddRepairForm>> getAddRepairForm(@Body ReqBase request);

    @POST(HttpAction.RepairAdd)
    Observable<RespBase<Object>> addRepair(@Body ReqBase request);

    /**
     * This is the only call with a typed request body; the others take a generic ReqBase.
     */
    @POST(HttpAction.RepairDetail)
    Observable<RespBase<RepairVo>> getRepairDetail(@Body ReqRepairDetail request);

    /**
     * The payload is Object, so only success or failure of the button action matters to callers.
     */
    @POST(HttpAction.BtnActionReq)
    Observable<RespBase<Object>> executeAction(@Body ReqBase request);
}
