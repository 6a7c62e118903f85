/*
 * Wraps the credit-rent backend endpoints as POST requests through MGSimpleHttp, and each one
 * returns the Disposable from execute so the caller can cancel it. Presenters get the one shared
 * instance from getInstance and pass a typed SimpleCallBack whose result type matches the
 * endpoint. Payment calls serialize a whole ReqPay into one JSON form field. City-scoped calls add
 * a cityId read from GDMapUtil.cityCode when the request is built. The class keeps no state other
 * than the singleton itself.
 */
package com.oblabex.renter.creditrent.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.helper.GsonHelper;
import com.oblabex.renter.model.creditrent.CreditFaceScan;
import com.oblabex.renter.model.creditrent.CreditRenter;
import com.oblabex.renter.model.creditrent.RespCreditRentHome;
import com.oblabex.renter.model.creditrent.RespCreditRentStatus;
import com.oblabex.renter.model.creditrent.RespPeriodDetail;
import com.oblabex.renter.model.creditrent.RespPeriodRecord;
import com.oblabex.renter.model.creditrent.RespRepayList;
import com.oblabex.renter.model.creditrent.RespScratchInfo;
import com.oblabex.renter.model.paytype.PayJson;
import com.oblabex.renter.model.paytype.ReqPay;
import com.oblabex.renter.model.paytype.RespCreditRentApply;
import com.oblabex.renter.model.paytype.RespCreditRentPayment;

import io.reactivex.disposables.Disposable;

/**
 * 信用租住API
 */
public class CreditRentApi {
    /**
     * Marked volatile so that, with the double-checked locking below, another thread never sees a
     * partly constructed instance.
     */
    private volatile static CreditRentApi instance;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private CreditRentApi() {
    }

    /**
     * Creates the instance lazily on first use. The outer null check skips locking once it exists.
     * The inner check, made under the class lock, stops two threads that both passed the outer
     * check from each creating one.
     */
    public static CreditRentApi getInstance() {
        if (instance == null) {
            synchronized(CreditRentApi.class) {
                if (instance == null) {
                    instance = new CreditRentApi();
                }
            }
        }
        return instance;
    }

    /**
     * 信用租住 快速入住申请贷款借款
     */
    public Disposable applyCredit(ReqPay reqPay, SimpleCallBack<RespCreditRentApply> callback) {
        // The whole ReqPay is converted to JSON and sent as a single form field named "param", not
        // as separate fields. payCredit sends the same shape to the payment endpoint.
        return MGSimpleHttp.post("renter-loan/creditPay/apply")
                .params("param", GsonHelper.getInstance().toJson(reqPay))
                .execute(callback);
    }

    /**
     * 信用租住 快速入住确认支付
     */
    public Disposable payCredit(ReqPay reqPay, SimpleCallBack<RespCreditRentPayment> callback) {
        return MGSimpleHttp.post("renter-loan/creditPay/payment")
                .params("param", GsonHelper.getInstance().toJson(reqPay))
                .execute(callback);
    }

    /**
     * 信用租住 激活
     */
    public Disposable activateCredit(String trueName, String identityId,
                              SimpleCallBack<RespCreditRentStatus> callback) {

        // Sends the cityId current at call time together with the given name and ID number. The
        // reply is the same RespCreditRentStatus type that fetchCreditStatus yields.
        return MGSimpleHttp.post("renter-loan/loanCreditPay/v1/actCredit")
                .params("cityId", String.valueOf(GDMapUtil.cityCode))
                .params("name", trueName)
                .params("idCard", identityId)
                .execute(callback);
    }

    /**
     * 信用租住 获取信用租住认证信息
     */
    public Disposable fetchCreditAuthInfo(SimpleCallBack<CreditRenter> callback) {
        // Adds no parameters of its own, so each call is the same request.
        return MGSimpleHttp.post("renter-loan/loanCreditPay/v1/beforeCreditByAuth")
                .execute(callback);
    }

    /**
     * 信用租住 获取信用结果
     */
    public Disposable fetchCreditStatus(SimpleCallBack<RespCreditRentStatus> callback) {
        return MGSimpleHttp.post("renter-loan/api2/loanCreditPay/credit")
                .params("cityId", String.valueOf(GDMapUtil.cityCode))
                .execute(callback);
    }

    /**
     * 信用租住 获取快速入住支付结果
     */
    public Disposable fetchLendResult(String orderId, SimpleCallBack<PayJson> callback) {
        return MGSimpleHttp.post("renter-loan/creditPay/lendResult")
                .params("orderId", orderId)
                .execute(callback);
    }

    /**
     * 信用租住-贷后还款
     */
    public Disposable fetchRepayList(int curPage, int pageSize, SimpleCallBack<RespRepayList> callback) {
        // The int paging values become decimal strings through concatenation: curPage 2 and
        // pageSize 10 are sent as "2" and "10". No range check is done here, so the values go out
        // exactly as given.
        return MGSimpleHttp.post("renter-loan/api2/loanCreditPay/repayList")
                .params("currentPage", curPage + "")
                .params("pageSize", pageSize + "")
                .execute(callback);
    }

    /**
     * 信用租住 获取刮一刮信息
     */
    public Disposable fetchScratchInfo(SimpleCallBack<RespScratchInfo> callback) {
        return MGSimpleHttp.post("renter-loan/loanCoupon/v1/getCoupon")
                .params("cityId", String.valueOf(GDMapUtil.cityCode))
                .execute(callback);
    }

    /**
     * 信用租住卡片首页
     */
    public Disposable fetchCreditHome(SimpleCallBack<RespCreditRentHome> callback) {
        return MGSimpleHttp.post("renter-loan/api2/loanCreditPay/home")
                .params("cityId", String.valueOf(GDMapUtil.cityCode))
                .execute(callback);
    }

    /**
     * 信用租住 账单首页-期详情
     */
    public Disposable fetchPeriodDetail(String lendId, SimpleCallBack<RespPeriodDetail> callback) {
        return MGSimpleHttp.post("renter-loan/api2/loanCreditPay/detail")
                .params("lendId", lendId)
                .execute(callback);
    }

    /**
     * 信用租住 账单首页-历史账单
     */
    public Disposable fetchPeriodHistory(SimpleCallBack<RespPeriodRecord> callback) {
        return MGSimpleHttp.post("renter-loan/api2/loanCreditPay/history")
                .execute(callback);
    }

    /**
     * 信用租住-设置授权账号
     */
    public Disposable setAlipayAccount(String alipayAccount, String metainfo,
                                        SimpleCallBack<CreditFaceScan> callback) {
        // Posts the account together with the metainfo string. The CreditFaceScan reply is what
        // FaceScanPresenter hands to its view.
        return MGSimpleHttp.post("renter-loan/loanCreditPay/v1/setAlipayAccount")
                .params("alipayAccount", alipayAccount)
                .params("metainfo", metainfo)
                .execute(callback);
    }
}
