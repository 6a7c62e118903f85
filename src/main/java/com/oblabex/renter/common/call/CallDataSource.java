/*
 * Sends three POST requests for the call feature through MGSimpleHttp and hands each request's
 * Disposable back to the caller, who is then responsible for cancelling it. One shared instance
 * comes from getInstance. The class holds no other state, so its methods can be called in any
 * order. Results arrive only through the SimpleCallBack passed in.
 */
package com.oblabex.renter.common.call;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.renter.base.utils.DataUtil;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.call.model.ReqCallRecord;
import com.oblabex.renter.common.call.model.ReqServiceEvaluate;

import io.reactivex.disposables.Disposable;

public class CallDataSource {
    private CallDataSource() {
    }

    /**
     * Double-checked locking: the unlocked check skips the monitor once the instance exists, and
     * the second check inside the lock stops two racing threads from each creating one.
     */
    public static CallDataSource getInstance() {
        if (singleton == null) {
            synchronized (CallDataSource.class) {
                if (singleton == null) {
                    singleton = new CallDataSource();
                }
            }
        }
        return singleton;
    }

    /**
     * 提交租客的评价
     */
    public Disposable addServiceEvaluate(ReqServiceEvaluate obj, SimpleCallBack<Object> callBack) {
        HttpParams params = new HttpParams();
        // The request fields come from the map that DataUtil.obj2Map builds from obj, so the body
        // follows the request object's fields rather than fixed keys.
        params.put(DataUtil.obj2Map(obj));

        return ((PostRequest) MGSimpleHttp.post("renter-operation/evaluate/addServiceEvaluate")
                .params(params))
                .execute(callBack);
    }

    /**
     * 提交用户行为记录
     */
    public Disposable addUserBehaviorRecord(ReqCallRecord obj, SimpleCallBack<Object> callBack) {
        HttpParams params = new HttpParams();
        params.put(DataUtil.obj2Map(obj));

        return ((PostRequest) MGSimpleHttp.post("renter-operation/behavior/addUserBehaviorRecord")
                .params(params))
                .execute(callBack);
    }

    /**
     * 获取房间关联房东的联系方式
     *
     * @param roomId
     * @param sourceType
     * @param landlordId
     */
    public Disposable getContanctLandlord(String roomId, String sourceType, String landlordId, SimpleCallBack<LandLord> callBack) {
        return ((PostRequest) MGSimpleHttp.post("renter-operation/contanct/contanctLandlord")
                .params("roomId", roomId)
                .params("sourceType", sourceType)
                .params("landlordId", landlordId))
                .execute(callBack);
    }

    /**
     * The field is volatile so that a thread reading it outside the lock sees a fully constructed
     * instance.
     */
    private static volatile CallDataSource singleton;

}
