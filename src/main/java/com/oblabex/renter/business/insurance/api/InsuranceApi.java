/*
 * Wraps four insurance requests as POSTs through MGSimpleHttp behind a lazily created singleton.
 * Each method builds its request and hands the callback to execute. Callers keep the returned
 * Disposable to cancel the call. All calls except fetchDetail serialize their request object to
 * JSON with the shared GsonHelper. The class holds no state besides the instance.
 */
package com.oblabex.renter.business.insurance.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.oblabex.renter.helper.GsonHelper;
import com.oblabex.renter.model.insurance.ReqCheckActive;
import com.oblabex.renter.model.insurance.ReqInsuranceGet;
import com.oblabex.renter.model.insurance.ReqInsuranceList;
import com.oblabex.renter.model.insurance.RespInsuranceDetail;
import com.oblabex.renter.model.insurance.RespInsuranceList;
import com.oblabex.renter.model.insurance.RespInsuranceRenter;

import io.reactivex.disposables.Disposable;

/**
 * Rent insurance: the check before a claim, the claim, and one policy's detail. Requests are sent
 * as one "param" JSON field, as the other renter-sale calls do.
 */
public class InsuranceApi {

    /**
     * volatile, so a thread that sees a non-null instance in getInstance also sees it fully
     * constructed; the double-checked lock relies on this.
     */
    private volatile static InsuranceApi instance;

    private InsuranceApi() {
    }

    public static InsuranceApi getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (InsuranceApi.class) {
                if (instance == null) {
                    instance = new InsuranceApi();
                }
            }
        }
        return instance;
    }

    /**
     * Whether the insured must give a real name first; answers the renter's name and ID as known.
     */
    public Disposable checkActive(ReqCheckActive req, SimpleCallBack<RespInsuranceRenter> callback) {
        return MGSimpleHttp.post("renter-sale/insurance/v1/checkActive")
                .params("param", GsonHelper.getInstance().toJson(req))
                .execute(callback);
    }

    /**
     * Takes out the insurance of the given trade logs, with the real name when one was asked for.
     */
    public Disposable getInsurance(ReqInsuranceGet req, SimpleCallBack<Object> callback) {
        return MGSimpleHttp.post("renter-sale/insurance/v1/activeInsurance")
                .params("param", GsonHelper.getInstance().toJson(req))
                .execute(callback);
    }

    /**
     * Unlike the other calls, this sends insuId as its own form field rather than inside a JSON
     * param.
     */
    public Disposable fetchDetail(String insuId, SimpleCallBack<RespInsuranceDetail> callback) {
        return MGSimpleHttp.post("renter-sale/insurance/v1/insuranceDetail")
                .params("insuId", insuId)
                .execute(callback);
    }

    /**
     * One page of the renter's insurances.
     */
    public Disposable fetchList(ReqInsuranceList req, SimpleCallBack<RespInsuranceList> callback) {
        return MGSimpleHttp.post("renter-sale/insurance/v1/queryInsuranceList")
                .params("param", GsonHelper.getInstance().toJson(req))
                .execute(callback);
    }
}
