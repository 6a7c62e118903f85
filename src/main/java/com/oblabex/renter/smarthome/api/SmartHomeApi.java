/*
 * Holds the smart-home HTTP endpoints in one lazily created shared instance. Each method builds an
 * MGSimpleHttp request from a relative path and named query or form parameters, runs it with the
 * caller's typed callback, and returns the Disposable so the caller can cancel the request later.
 * No method keeps state between calls. Reads use GET and only the lock-password change uses POST.
 */
package com.oblabex.renter.smarthome.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.oblabex.renter.model.smarthome.RespElectricityQuery;
import com.oblabex.renter.model.smarthome.RespSmartHomeElectricity;
import com.oblabex.renter.model.smarthome.RespSmartHomeLock;
import com.oblabex.renter.model.smarthome.RespSmartHomeTopLease;

import io.reactivex.disposables.Disposable;

/**
 * 智能家居 API
 */

public class SmartHomeApi {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * every thread.
     */
    private volatile static SmartHomeApi instance;

    private SmartHomeApi() {
    }

    public static SmartHomeApi getInstance() {
        if (instance == null) {
            synchronized (SmartHomeApi.class) {
                if (instance == null) {
                    instance = new SmartHomeApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取抄表机抄表记录
     *
     * @param hwKeyId  智能家居keyId
     * @param searchMon 搜索月份
     */
    public Disposable fetchPowers(String hwKeyId, String searchMon, SimpleCallBack<RespElectricityQuery> callBack) {
        // The meter's key id and a month are sent together, so the result is the readings for that
        // month only.
        return MGSimpleHttp.get("renter-sale/smrt/app/v1/fetchPowers")
                .params("hwKeyId", hwKeyId)
                .params("searchMon", searchMon)
                .execute(callBack);
    }

    /**
     * 获取抄表机当前度数
     *
     * @param roomId 房屋Id
     */
    public Disposable fetchElectricity(String roomId, SimpleCallBack<RespSmartHomeElectricity> callBack) {
        return MGSimpleHttp.get("renter-sale/smrt/app/v1/queryElemInfo")
                .params("roomId", roomId)
                .execute(callBack);
    }

    /**
     * 获取智能家居顶部租约信息
     */
    public Disposable fetchTopLease(SimpleCallBack<RespSmartHomeTopLease> callBack) {
        // Takes no parameters, so the rooms returned depend only on what the HTTP layer sends with
        // every request.
        return MGSimpleHttp.get("renter-sale/smrt/app/v1/queryHwRooms")
                .execute(callBack);
    }

    /**
     * 获取门锁信息
     *
     * @param roomId 房屋Id
     */
    public Disposable fetchLockInfo(String roomId, SimpleCallBack<RespSmartHomeLock> callBack) {
        return MGSimpleHttp.get("renter-sale/smrt/app/v1/roomLockInfo")
                .params("roomId", roomId)
                .execute(callBack);
    }

    /**
     * 修改门锁密码
     *
     * @param lockKeyId  门锁Id
     * @param passId     密码Id
     * @param password   密码
     */
    public Disposable updateLockPassword(String lockKeyId, String passId, String password, SimpleCallBack<Object> simpleCallBack) {
        // POST carries the lock id, password id and new password; the callback is typed Object
        // because no response body is parsed.
        return MGSimpleHttp.post("renter-sale/smrt/app/v1/updateLockPwd")
                .params("lockKeyId", lockKeyId)
                .params("passId", passId)
                .params("password", password)
                .execute(simpleCallBack);
    }
}
