/*
 * Wraps the renter billing endpoints behind one lazily created singleton. Each method builds a
 * POST through MGSimpleHttp on a relative path, attaches its form fields and passes the callback
 * to execute. It returns the Disposable so the caller can cancel the request. Apart from the
 * single instance the methods share no state and need no call order. queryOrders and
 * queryCanUseCoupons leave a field out entirely when its value carries nothing, so the server gets
 * no key rather than an empty one.
 */
package com.oblabex.renter.bill.api;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.oblabex.renter.helper.GsonHelper;
import com.oblabex.renter.model.billpay.BillAdd;
import com.oblabex.renter.model.billpay.BillVo;
import com.oblabex.renter.model.billpay.ReqAddBill;
import com.oblabex.renter.model.billpay.RespAddBill;
import com.oblabex.renter.model.billpay.RespBillCoupon;
import com.oblabex.renter.model.billpay.RespBills;
import com.oblabex.renter.model.billpay.RespOrderForBill;

import io.reactivex.disposables.Disposable;

/**
 * @description 账单相关的网络请求
 */

public class BillApi {
    /**
     * Volatile so a thread that reads a non-null instance outside the lock sees the object fully
     * built by the double-checked block below.
     */
    private static volatile BillApi instance;

    public static BillApi getInstance() {
        if (instance == null) {
            synchronized (BillApi.class) {
                if (instance == null) {
                    instance = new BillApi();
                }
            }
        }
        return instance;
    }

    private BillApi() {
    }

    /**
     * 查询租客可以加账的订单列表
     */
    public Disposable queryOrders(String orderId, SimpleCallBack<RespOrderForBill> request) {
        // An empty id and the literal "0" both mean no order, so no orderId is sent; any other
        // value, e.g. "123", goes out as orderId=123.
        if (TextUtils.isEmpty(orderId) || TextUtils.equals("0", orderId)) {
            return MGSimpleHttp.post("renter-sale/renterAccount/v1/queryOrderList")
                    .execute(request);
        } else {
            return MGSimpleHttp.post("renter-sale/renterAccount/v1/queryOrderList")
                    .params("orderId", orderId)
                    .execute(request);
        }
    }

    /**
     * 查询租客已支付账单列表
     */
    public Disposable queryPaidBills(String orderId, int currentPage, int pageSize, SimpleCallBack<RespBills> request) {
        return MGSimpleHttp.post("renter-sale/renterAccount/v1/queryPayDoneBillList")
                .params("orderId", orderId)
                .params("currentPage", currentPage + "")
                .params("pageSize", pageSize + "")
                .execute(request);
    }

    /**
     * 展示租客可付款账单信息
     *
     * @param orderId     订单id
     * @param billGroupId 账单组id
     */
    public Disposable showAddBill(String orderId, String billGroupId, SimpleCallBack<BillAdd> request) {
        return MGSimpleHttp.post("renter-sale/renterAccount/v1/showAddBill")
                .params("orderId", orderId)
                .params("type", billGroupId)
                .execute(request);
    }

    /**
     * 查询可付款账单列表
     *
     * @param orderId      订单id
     * @param mergeAllBill 是否合并账单组
     */
    public Disposable queryUnpaidBills(String orderId, boolean mergeAllBill, SimpleCallBack<RespBills> request) {
        return MGSimpleHttp.post("renter-sale/renterAccount/v1/queryUnPayBillList")
                .params("orderId", orderId)
                .params("surplusBill", mergeAllBill ? "true" : "false")
                .execute(request);
    }

    /**
     * 账单详情
     */
    public Disposable queryBillDetail(String orderId, String acctBillId, SimpleCallBack<BillVo> request) {
        return MGSimpleHttp.post("renter-sale/renterAccount/v1/queryBillDetail")
                .params("orderId", orderId)
                .params("acctBillId", acctBillId)
                .execute(request);
    }

    /**
     * 提交账单信息
     */
    public Disposable addCustomBill(ReqAddBill reqAddBill, SimpleCallBack<RespAddBill> request) {
        return MGSimpleHttp.post("renter-sale/renterAccount/v1/addCustomBill")
                .params("param", GsonHelper.getInstance().toJson(reqAddBill))
                .execute(request);
    }

    /**
     * 查询用户可用优惠券
     */
    public Disposable queryCanUseCoupons(String json, SimpleCallBack<RespBillCoupon> request) {
        // A null or empty json sends no json field at all; any other string is passed through
        // unchanged.
        if (TextUtils.isEmpty(json)) {
            return MGSimpleHttp.post("renter-sale/coupon/v1/queryBillListCanUseCouponList")
                    .execute(request);
        } else {
            return MGSimpleHttp.post("renter-sale/coupon/v1/queryBillListCanUseCouponList")
                    .params("json", json)
                    .execute(request);
        }
    }
}
