package com.oblabex.renter.business.brands.api;

import com.oblabex.api.model.RespBase;
import com.oblabex.renter.model.brands.PreferredBrandOfficialReviews;
import com.oblabex.renter.model.brands.PreferredBrandTheme;
import com.oblabex.renter.model.brands.ReqPreferredBrandFavorite;
import com.oblabex.renter.model.brands.RespPreferredBrandFavorite;
import com.oblabex.renter.model.brands.ReqPreferredBrandEvaluation;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The brand pages' calls to the renter-operation brand service (beside those of PreferredBrandPresenter).
 */
public interface PreferredBrandApi {

    /** The official review of a brand: {"id": review id}. */
    @POST("renter-operation/brand/assessment")
    Observable<RespBase<PreferredBrandOfficialReviews>> getOfficialReviews(@Body Map<String, String> request);

    /** A brand theme with its brands: {"themeId": theme id}. */
    @POST("renter-operation/brand/theme")
    Observable<RespBase<PreferredBrandTheme>> getBrandTheme(@Body Map<String, String> request);

    /** The renter's evaluation of a brand. */
    @POST("renter-operation/brand/evaluate")
    Observable<RespBase<Object>> evaluateBrand(@Body ReqPreferredBrandEvaluation request);

    /** The renter's like and comment state for a brand: {"businessId": brand id, "userId"}. */
    @POST("renter-operation/brand/favoriteInfo")
    Observable<RespBase<RespPreferredBrandFavorite>> getFavorite(@Body Map<String, String> request);

    /** Likes or unlikes a brand (operationType "1"). */
    @POST("renter-operation/brand/favorite")
    Observable<RespBase<Object>> submitFavorite(@Body ReqPreferredBrandFavorite request);
}
