/*
 * Declares four Retrofit POST calls as RxJava 1 Observables. solveRepair and solveComplaint share
 * the ReqUpdateStatus body and differ only in path. The list takes a ReqDataList, and submitAction
 * posts a ReqBase to HttpAction.BtnActionReq, answering untyped content.
 */
package com.oblabex.renter.api.service;

import com.oblabex.api.model.ReqBase;
import com.oblabex.api.model.RespBase;
import com.oblabex.renter.common.metadata.HttpAction;
import com.oblabex.renter.model.ReqDataList;
import com.oblabex.renter.model.aftermarket.ReqUpdateStatus;
import com.oblabex.renter.model.aftermarket.RespAftermarkets;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The after-sales requests of the older repair and complaint screens (ServiceFactory, rx 1): the
 * list and a tip's action on the paths the built repair screens use, solving on the paths the
 * screens name.
 */
public interface AftermarketApiService {

    @POST("oblabex-renter/supportNew/solveRepair")
    Observable<RespBase<Object>> solveRepair(@Body ReqUpdateStatus request);

    @POST("oblabex-renter/supportNew/solveComplaint")
    Observable<RespBase<Object>> solveComplaint(@Body ReqUpdateStatus request);

    @POST(HttpAction.RepairList)
    Observable<RespBase<RespAftermarkets>> getAftermarketList(@Body ReqDataList request);

    @POST(HttpAction.BtnActionReq)
    Observable<RespBase<Object>> submitAction(@Body ReqBase request);
}
