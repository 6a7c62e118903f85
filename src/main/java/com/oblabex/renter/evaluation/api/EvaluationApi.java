/*
 * Wraps the room-evaluation HTTP endpoints behind one lazily created shared instance. Each method
 * builds a POST request to a fixed relative path, attaches its parameters, and starts it with the
 * caller's callback. The returned Disposable is the caller's handle for cancelling that request,
 * so callers keep it and dispose it when the screen goes away. Three calls send only the rental
 * order id, while the add call sends the whole request object serialized to JSON.
 */
package com.oblabex.renter.evaluation.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.renter.helper.GsonHelper;
import com.oblabex.renter.model.evaluation.EvaluationRoomInfo;
import com.oblabex.renter.model.evaluation.RespAddEvaluation;
import com.oblabex.renter.model.evaluation.RespEvaluationList;
import com.oblabex.renter.model.evaluation.RespEvaluationTag;
import com.oblabex.renter.room.data.detail.ReqAddEvaluation;

import io.reactivex.disposables.Disposable;

/**
 * @desc : 房间评价接口同一封装类
 */
public class EvaluationApi {


    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object.
     */
    private volatile static EvaluationApi instance = null;

    private EvaluationApi() {

    }

    /**
     * Double-checked locking: the unlocked check skips synchronization once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each creating
     * one.
     */
    public static EvaluationApi getInstance() {
        if (instance == null) {
            synchronized (EvaluationApi.class) {
                if (instance == null) {
                    instance = new EvaluationApi();
                }
            }
        }
        return instance;
    }


    /**
     * 加载评价标签
     *
     * @param rentOrderId           租房订单id
     * @param simpleCallBackAdapter 回调
     * @return 订阅
     */
    public Disposable loadEvaluateTags(String rentOrderId, SimpleCallBack<RespEvaluationTag> simpleCallBackAdapter) {

        // The order id goes as the single form parameter rentOrderId; the two other order-id
        // queries below have the same shape with their own paths.
        PostRequest request = MGSimpleHttp.post("renter-operation/app/roomEvaluate/loadEvaluateTag")
                .params("rentOrderId", rentOrderId);
        return request.execute(simpleCallBackAdapter);
    }


    /**
     * 查询评价列表
     *
     * @param rentOrderId           租房订单id
     * @param simpleCallBackAdapter 回调
     * @return 订阅
     */
    public Disposable queryEvaluationList(String rentOrderId, SimpleCallBack<RespEvaluationList> simpleCallBackAdapter) {
        PostRequest request = MGSimpleHttp.post("renter-operation/app/roomEvaluate/queryRentOrderEvaluateInfo")
                .params("rentOrderId", rentOrderId);
        return request.execute(simpleCallBackAdapter);
    }


    /**
     * 查询房间基础信息
     *
     * @param rentOrderId           租房订单id
     * @param simpleCallBackAdapter 回调
     * @return 订阅
     */
    public Disposable findRoomBaseInfo(String rentOrderId, SimpleCallBack<EvaluationRoomInfo> simpleCallBackAdapter) {
        PostRequest request = MGSimpleHttp.post("renter-operation/app/roomEvaluate/findRoomBaseInfo")
                .params("rentOrderId", rentOrderId);
        return request.execute(simpleCallBackAdapter);
    }


    /**
     * 添加房间评价
     *
     * @param param                 封装参数
     * @param simpleCallBackAdapter 回调
     * @return 订阅
     */
    public Disposable addRoomEvaluate(ReqAddEvaluation param, SimpleCallBack<RespAddEvaluation> simpleCallBackAdapter) {
        // Unlike the other calls, the whole ReqAddEvaluation becomes one JSON string sent under
        // the single parameter name param, not as separate fields.
        PostRequest request = MGSimpleHttp.post("renter-operation/app/roomEvaluate/addRoomEvaluate")
                .params("param", GsonHelper.getInstance().toJson(param));
        return request.execute(simpleCallBackAdapter);
    }
}
