/*
 * Retrofit declarations for the Zhima credit calls. Each one POSTs its request as the body and
 * returns an Observable of RespBase. The loaders and presenters run these through
 * ResponseTransformer before subscribing.
 */
package com.oblabex.renter.business.zmxy.api;

import com.oblabex.api.model.ReqBase;
import com.oblabex.api.model.RespBase;
import com.oblabex.renter.common.metadata.HttpAction;
import com.oblabex.renter.model.mydata.RenterInfo;
import com.oblabex.renter.model.roomorder.ReqZhimaParams;
import com.oblabex.renter.model.roomorder.ReqZhimaScore;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaDetail;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;
import com.oblabex.renter.model.roomorder.Resp.RespZhimaParams;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Zhima (Sesame) credit: the renter's name and ID, the authorisation page, the score and the
 * leases it counts.
 */
public interface ZmxyApi {

    /**
     * Unlike the other calls, the path comes from the HttpAction constant. It needs only a bare
     * ReqBase.
     */
    @POST(HttpAction.GetRenterInfo)
    Observable<RespBase<RenterInfo>> getRenterInfo(@Body ReqBase request);

    /**
     * Carries the name, ID and userId. The presenters open the answer's url field as the
     * authorisation page.
     */
    @POST("renter-operation/zhima/getZhimaAuthParams")
    Observable<RespBase<RespZhimaParams>> getZhimaParams(@Body ReqZhimaParams request);

    /**
     * Called by RenterInfoLoader.loadZhimaScore, whose callback sees both successful and failed
     * answers.
     */
    @POST("renter-operation/zhima/findZhimaScore")
    Observable<RespBase<RespFindZhimaScore>> findZhimaScore(@Body ReqZhimaScore request);

    /**
     * Takes only a bare ReqBase, with no fields of its own.
     */
    @POST("renter-operation/zhima/findZhimaDetail")
    Observable<RespBase<RespFindZhimaDetail>> findZhimaDetail(@Body ReqBase request);
}
