/*
 * Holds the room-reservation availability check, posted through MGSimpleHttp from a single lazily
 * created instance.
 */
package com.oblabex.renter.room.data;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 房源预定相关接口 (company)
 */
public class RoomOrderDataSource {

    private volatile static RoomOrderDataSource singleton;

    private RoomOrderDataSource() {
    }

    /**
     * Double-checked locking with the volatile field keeps creation to one instance across
     * threads.
     */
    public static RoomOrderDataSource getInstance() {
        if (singleton == null) {
            synchronized (RoomOrderDataSource.class) {
                if (singleton == null) {
                    singleton = new RoomOrderDataSource();
                }
            }
        }
        return singleton;
    }

    /**
     * 发起预约前判断房源是否可预约
     */
    public Disposable IsRoomAvailable(String roomId, String sourceType, SimpleCallBack<Object> callback) {
        // Posts roomId and sourceType as given; the callback is typed Object, so the body reaches
        // it without a specific model class.
        return MGSimpleHttp.post("renter-operation/renterbehavior/reservation/isRoomAvailable")
                .params("roomId", roomId)
                .params("sourceType", sourceType)
                .execute(callback);
    }
}
