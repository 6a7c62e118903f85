/*
 * Declares a Retrofit form POST that sends a JSON string as the field data to the tracking batch
 * endpoint and returns the parsed response.
 */
package com.oblabex.renter.common.buriedpoint;

import com.oblabex.renter.base.data.RespBase;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 功能描述：埋点上报
 */
public interface PointApi {
    @FormUrlEncoded
    @POST("https://s.renter-stats.example/batch")
    Observable<RespBase<Object>> uploadPoint(@Field("data") String s);

}
