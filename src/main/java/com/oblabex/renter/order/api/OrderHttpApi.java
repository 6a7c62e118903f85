/*
 * Wraps the order, checkout, signing, contract and prize-campaign server endpoints behind one
 * shared instance. Each method builds a request with MGSimpleHttp for a fixed relative path, adds
 * its arguments as named parameters and hands the caller's callback to execute. It returns the
 * Disposable that callers keep so they can cancel the request. Most endpoints use POST; the three
 * prize endpoints under mrkt-web use GET. The class keeps no per-request fields.
 */
package com.oblabex.renter.order.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.renter.model.homepage.schedule.ScheduledRoomInfo;
import com.oblabex.renter.model.roomorder.ApplyCret;
import com.oblabex.renter.model.roomorder.OrderInfoDetail;
import com.oblabex.renter.model.roomorder.ReqRoomOut;
import com.oblabex.renter.model.roomorder.ReqSumbitBookingOrder;
import com.oblabex.renter.model.roomorder.Resp.PrizeConfig;
import com.oblabex.renter.model.roomorder.Resp.PrizeTip;
import com.oblabex.renter.model.roomorder.Resp.RespBookingRoom;
import com.oblabex.renter.model.roomorder.Resp.RespEvalBtn;
import com.oblabex.renter.model.roomorder.Resp.RespHandSignUrl;
import com.oblabex.renter.model.roomorder.Resp.RespQBBUrl;
import com.oblabex.renter.model.roomorder.Resp.RespRoomOutInfo;
import com.oblabex.renter.model.roomorder.RespContractInfo;
import com.oblabex.renter.model.roomorder.RespEmailSend;
import com.oblabex.renter.model.roomorder.RespRoomOrderList;
import com.oblabex.renter.room.rating.ValueUtil;

import io.reactivex.disposables.Disposable;

public class OrderHttpApi {
    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * read it in the first, unlocked check.
     */
    private static volatile OrderHttpApi instance = null;

    /**
     * 私有化默认构造函数
     */
    private OrderHttpApi() {
    }

    /**
     * 获取共享类Instance对象
     */
    public static OrderHttpApi getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (OrderHttpApi.class) {
                if (instance == null) {
                    instance = new OrderHttpApi();
                }
            }
        }
        return instance;
    }

    /**
     *   提交预约订单
     */
    public Disposable addReservationOrder(ReqSumbitBookingOrder reqSumbit,  SimpleCallBack<RespBookingRoom> callBack){
        HttpParams params = new HttpParams();
        // The parameters come from converting the whole request object with
        // ValueUtil.objectToStringMap, not from named params calls.
        params.put(ValueUtil.objectToStringMap(reqSumbit));
        return MGSimpleHttp.post("renter-operation/renterbehavior/reservation/addReservationOrder")
                .params(params).execute(callBack);
    }
    /**
     * 获取房间详情
     */
    public Disposable findRoomDetail(String queryParams,String sourceType, SimpleCallBack<ScheduledRoomInfo> callBack){
        // The queryParams argument is sent under the name roomId, alongside sourceType.
        return MGSimpleHttp.post("renter-operation/renterbehavior/reservation/findRoomDetail")
                .params("roomId", queryParams)
                .params("sourceType", sourceType)
                .execute(callBack);
    }

    /**
     *  获取搬离信息
     */
    public Disposable findCheckoutInfo(String signedOrderId, SimpleCallBack<RespRoomOutInfo> simpleCallBack){
        return MGSimpleHttp.post("renter-sale/order/applyCheckout/v1/findApplyCheckoutInfo")
                .params("signedOrderId", signedOrderId)
                .execute(simpleCallBack);
    }

    /**
     * 申请搬离
     */
    public Disposable applyCheckout(ReqRoomOut reqRoomOut,  SimpleCallBack<Object> callBack){
        HttpParams params = new HttpParams();
        // Uses the same object-to-map conversion as addReservationOrder, here for the checkout
        // application.
        params.put(ValueUtil.objectToStringMap(reqRoomOut));
        return MGSimpleHttp.post("renter-sale/order/applyCheckout/v1/applyCheckout")
                .params(params).execute(callBack);
    }

    /**
     * 申请Qbb证书
     */
    public Disposable applyCretByQbb(String contractId,SimpleCallBack<ApplyCret> callBack){
        return MGSimpleHttp.post("renter-sale/order/v1/applyCretByQbb")
                .params("contractId",contractId)
                .execute(callBack);
    }

    /**
     * 取消申请搬离
     */
    public Disposable cancelCheckout(String signedOrderId,SimpleCallBack<Object> callBack){
        // cancelCheckout and confirmCheckout send the same single signedOrderId parameter and
        // differ only in path.
        return MGSimpleHttp.post("renter-sale/order/applyCheckout/v1/cancleApplyCheckout")
                .params("signedOrderId", signedOrderId)
                .execute(callBack);
    }

    /**
     * 确认搬离
     */
    public Disposable confirmCheckout(String signedOrderId,SimpleCallBack<Object> callBack){
        return MGSimpleHttp.post("renter-sale/order/applyCheckout/v1/confirmCheckout")
                .params("signedOrderId", signedOrderId)
                .execute(callBack);
    }

    /**
     * 根据订单ID获取刷脸签约信息
     */
    public Disposable getScanFaceSignUrl(String signedOrderId,String redirectUrl,SimpleCallBack<RespHandSignUrl> callBack){
        // signedOrderId is sent under the name orderId, as in getScanFaceSignStatus, getQbbSignUrl
        // and confirmSignedOrder.
        return MGSimpleHttp.post("renter-sale/order/v1/getScanFaceSignedInfo")
                .params("orderId",signedOrderId)
                .params("redirectUrl",redirectUrl)
                .execute(callBack);
    }

    /**
     * Looks up the face-scan signing status; unlike getScanFaceSignUrl it sends only the order id
     * and no redirectUrl.
     */
    public Disposable getScanFaceSignStatus(String signedOrderId,SimpleCallBack<RespHandSignUrl> callBack){
        return MGSimpleHttp.post("renter-sale/order/v1/getScanFaceSignedStatus")
                .params("orderId",signedOrderId)
                .execute(callBack);
    }

    /**
     * 获取Qbb合同签约信息
     */
    public Disposable getQbbSignUrl(String signedOrderId,String redirectUrl,SimpleCallBack<RespQBBUrl> callBack){
        return MGSimpleHttp.post("renter-sale/order/v1/getQbbContractSignInfo")
                .params("orderId",signedOrderId)
                .params("redirectUrl",redirectUrl)
                .execute(callBack);
    }

    /**
     * 确认签约
     */
    public Disposable confirmSignedOrder(String signedOrderId,SimpleCallBack<Object> callBack){
        // Used by both ContractPresenter and OrderDetailPresenter to confirm a signed order; the
        // response body is typed as Object.
        return MGSimpleHttp.post("renter-sale/order/v1/confirmSignedOrder")
                .params("orderId",signedOrderId)
                .execute(callBack);
    }

    /**
     * 获取评价按钮
     */
    public Disposable getEvalButton(String tradeLogId,SimpleCallBack<RespEvalBtn> callBack){
        return MGSimpleHttp.post("renter-sale/order/v1/getEvalButton")
                .params("tradeLogId",tradeLogId)
                .execute(callBack);
    }

    /**
     * 获取评价提示
     */
    public Disposable queryAftersale(SimpleCallBack<PrizeTip> callBack){
        // Takes no parameters and uses GET.
        return MGSimpleHttp.get("mrkt-web/prize/queryAftersale")
                .execute(callBack);
    }

    /**
     * 查询合同
     */
    public Disposable findContractInfo(String orderId, String contractId, String businType, SimpleCallBack<RespContractInfo> callBack) {
        // Each argument is sent under its own name. Nothing here checks for null or empty values,
        // so callers that need that must check first.
        return MGSimpleHttp.post("renter-sale/order/v1/findContractInfo")
                .params("orderId", orderId)
                .params("contractId", contractId)
                .params("businType", businType)
                .execute(callBack);
    }

    /**
     * 获取订单列表
     */
    public Disposable listRenterOrders(int currentPage, int pageSize, SimpleCallBack<RespRoomOrderList> callBack) {
        // Both ints are converted to decimal text before being added; for example, currentPage 2
        // and pageSize 20 are sent as "2" and "20".
        return MGSimpleHttp.post("renter-sale/order/v1/listRenterOrder")
                .params("currentPage", currentPage + "")
                .params("pageSize", pageSize + "")
                .execute(callBack);
    }

    public Disposable queryOrderDetail(String orderId, String orderType, SimpleCallBack<OrderInfoDetail> callBack) {
        // Shared by the visible and quiet detail loads in OrderDetailPresenter, which check both
        // orderId and orderType before calling it.
        return MGSimpleHttp.post("renter-sale/order/v1/queryOrderDetail")
                .params("orderId", orderId)
                .params("orderType", orderType)
                .execute(callBack);
    }


    /**
     * 获取活动
     */
    public Disposable getPrizeConfig(String prizeId, SimpleCallBack<PrizeConfig> callBack) {
        // Uses GET and sends prizeId.
        return MGSimpleHttp.get("mrkt-web/prize/getPrizeConfig")
                .params("prizeId", prizeId)
                .execute(callBack);
    }

    public Disposable queryTernaryCeremony(SimpleCallBack<PrizeTip> callBack) {
        // Returns the same PrizeTip type as queryAftersale, from a different mrkt-web path and
        // with no parameters.
        return MGSimpleHttp.get("mrkt-web/prize/queryTernaryCeremony")
                .execute(callBack);
    }

    /**
     *   发送合同文件
     */
    public Disposable sendContractFile(String orderId,String contractId,SimpleCallBack<RespEmailSend> callBack){
        // Called by ContractPresenter.sendContractByEmail; the RespEmailSend result is passed
        // straight to its callback.
        return MGSimpleHttp.post("renter-sale/order/v1/sendContractFile")
                .params("orderId",orderId)
                .params("contractId",contractId)
                .execute(callBack);
    }
}
