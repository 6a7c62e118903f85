/*
 * Retrofit declarations, each a POST that returns an RxJava 2 Observable of a RespBase-wrapped
 * answer. Together they cover cancelling or quitting, the plan, turning automatic repayment on and
 * off, three contract previews, and reading and changing the application. The last two take a
 * plain Map body, so the caller chooses the field names; MonthpayModifyPresenter, for example,
 * sends monthlyPayId and the photo lists.
 */
package com.oblabex.renter.business.monthpay.api;

import com.oblabex.api.model.RespBase;
import com.oblabex.renter.model.monthpay.MonthpayApply;
import com.oblabex.renter.model.monthpay.MonthpayApplyData;
import com.oblabex.renter.model.monthpay.ReqAutoRepayBean;
import com.oblabex.renter.model.monthpay.ReqMonthPayDetailBean;
import com.oblabex.renter.model.monthpay.ReqMonthPayDetailProtocol;
import com.oblabex.renter.model.monthpay.ReqMonthPayProtocol;
import com.oblabex.renter.model.monthpay.RespContractPreview;
import com.oblabex.renter.model.monthpay.RespMonthPayDetailBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Monthly-rent financing: a financed bill's monthly plan and switching its automatic repayment.
 */
public interface MonthpayApi {

    /** Withdraws a pending month-pay application of a bill. */
    @POST("renter-loan/monthlyPay/v1/cancelApply")
    Observable<RespBase<Object>> cancelApply(@Body ReqMonthPayDetailBean request);

    /** Quits the month pay of a bill. */
    @POST("renter-loan/monthlyPay/v1/quitApply")
    Observable<RespBase<Object>> quitApply(@Body ReqMonthPayDetailBean request);

    @POST("renter-loan/monthlyPay/v1/getMonthlyPayDetail")
    Observable<RespBase<RespMonthPayDetailBean>> getMonthPayDetail(@Body ReqMonthPayDetailBean request);

    /**
     * Both switches take a ReqAutoRepayBean and answer with Object data, so only success or
     * failure carries meaning.
     */
    @POST("renter-loan/monthlyPay/v1/openAutoRepay")
    Observable<RespBase<Object>> openAutoRepay(@Body ReqAutoRepayBean request);

    @POST("renter-loan/monthlyPay/v1/closeAutoRepay")
    Observable<RespBase<Object>> closeAutoRepay(@Body ReqAutoRepayBean request);

    /**
     * The three previews all answer with RespContractPreview and differ only in the request type
     * they take.
     */
    @POST("renter-loan/monthlyPay/v1/previewContract")
    Observable<RespBase<RespContractPreview>> previewContract(@Body MonthpayApply request);

    @POST("renter-loan/monthlyPay/v1/previewDetailContract")
    Observable<RespBase<RespContractPreview>> previewDetailContract(@Body ReqMonthPayDetailProtocol request);

    @POST("renter-loan/monthlyPay/v1/previewProtocolContract")
    Observable<RespBase<RespContractPreview>> previewProtocolContract(@Body ReqMonthPayProtocol request);

    @POST("renter-loan/monthlyPay/v1/getMonthlyPayApplyInfo")
    Observable<RespBase<MonthpayApplyData>> getApplyInfo(@Body Map<String, Object> request);

    @POST("renter-loan/monthlyPay/v1/modifyMonthlyPayApply")
    Observable<RespBase<Object>> modifyApply(@Body Map<String, Object> request);
}
