/*
 * Wraps the payment backend calls in a lazily created singleton. Each method starts one HTTP
 * request through MGSimpleHttp, delivers the parsed reply to the caller's SimpleCallBack and
 * returns the Disposable so the caller can cancel it. Four POSTs send a whole ReqPay as one JSON
 * string in the form field "param". fetchSaleWinPrize and queryTradeState build their requests
 * differently.
 */
package com.oblabex.renter.pay.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.renter.helper.GsonHelper;
import com.oblabex.renter.model.billpay.RespBillStatus;
import com.oblabex.renter.model.paytype.PayJson;
import com.oblabex.renter.model.paytype.PayTypes;
import com.oblabex.renter.model.paytype.ReqPay;
import com.oblabex.renter.model.paytype.ReqSaleWinPrize;
import com.oblabex.renter.model.paytype.RespSaleWinPrize;
import com.oblabex.renter.model.paytype.TradeState;
import com.oblabex.renter.room.rating.ValueUtil;

import io.reactivex.disposables.Disposable;

public class PayApi {
    /**
     * volatile ensures that once the unsynchronized first check in getInstance sees a non-null
     * value, it sees a fully constructed object.
     */
    private volatile static PayApi instance;

    /**
     * Double-checked locking. The outer check skips the lock after creation. The inner check stops
     * two threads that both saw null from each building an instance.
     */
    public static PayApi getInstance() {
        if (instance == null) {
            synchronized (PayApi.class) {
                if (instance == null) {
                    instance = new PayApi();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private PayApi() {
    }

    /**
     * 获取各类可用的支付方式
     */
    public Disposable fetchPayTypes(ReqPay reqPay, SimpleCallBack<PayTypes> callBack) {
        return MGSimpleHttp.post("renter-sale/pay/v1/cashierDesk"
        ).params("param", GsonHelper.getInstance().toJson(reqPay))
                .execute(callBack);

    }

    /**
     * 付费获得付奖机会
     */
    public Disposable fetchSaleWinPrize(ReqSaleWinPrize reqSaleWinPrize, SimpleCallBack<RespSaleWinPrize> callBack) {
        HttpParams httpParams = new HttpParams();
        // The request's fields become separate form parameters through ValueUtil, not one JSON
        // string.
        httpParams.put(ValueUtil.objectToStringMap(reqSaleWinPrize));

        return MGSimpleHttp.post("mrkt-web/prizeWinRecord/getSaleWinPrize")
                .params(httpParams)
                .execute(callBack);
    }

    /**
     * 获取支付签名
     */
    public Disposable fetchPaySignature(ReqPay reqPay, SimpleCallBack<PayJson> callBack) {
        return MGSimpleHttp.post("renter-sale/pay/v1/getPaySignature"
        ).params("param", GsonHelper.getInstance().toJson(reqPay))
                .execute(callBack);
    }

    /**
     * 查询订单支付结果
     */
    public Disposable queryTradeState(String out_trade_no, SimpleCallBack<TradeState> callBack) {
        // The trade number is concatenated unencoded onto an absolute URL, unlike the relative
        // paths used by the other calls.
        return MGSimpleHttp.get("https://pay.api.rental-pay.example/payapi/v1/paycenter/query/" + out_trade_no)
                .execute(callBack);
    }

    /**
     * 同步查询订单支付结果
     */
    public Disposable syncBillStatus(ReqPay reqPay, SimpleCallBack<RespBillStatus> callBack) {
        return MGSimpleHttp.post("renter-sale/pay/v1/syncBillStatus"
        ).params("param", GsonHelper.getInstance().toJson(reqPay))
                .execute(callBack);
    }

    /**
     * 解锁账单
     */
    public Disposable unlockBill(ReqPay reqPay, SimpleCallBack<Object> callBack) {
        return MGSimpleHttp.post("renter-sale/pay/v1/unLockBill"
        ).params("param", GsonHelper.getInstance().toJson(reqPay))
                .execute(callBack);
    }

}
