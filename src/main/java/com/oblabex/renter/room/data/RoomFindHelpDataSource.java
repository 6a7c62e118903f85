/*
 * Sends three room-customization checks and requests to room-find-web through MGSimpleHttp, each
 * returning a Disposable that can cancel it. All three share one parameter shape: the caller's
 * room value under the key roomId, and the city from GDMapUtil.cityCode. The single instance comes
 * from getInstance and keeps no state, so calls can be made in any order.
 */
package com.oblabex.renter.room.data;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.room.data.model.RespRoomFindHelp;

import io.reactivex.disposables.Disposable;

/**
 * 找房接口（company)
 *
 */

public class RoomFindHelpDataSource {
    private volatile static RoomFindHelpDataSource singleton;

    private RoomFindHelpDataSource() {
    }

    /**
     * Double-checked locking on the class, together with the volatile field, keeps creation to one
     * instance even when first calls race.
     */
    public static RoomFindHelpDataSource getInstance() {
        if (singleton == null) {
            synchronized (RoomFindHelpDataSource.class) {
                if (singleton == null) {
                    singleton = new RoomFindHelpDataSource();
                }
            }
        }
        return singleton;
    }


    /**
     * 校验是否弹出弹性框（收藏状态）
     */
    public Disposable checkElasticFrameInCollections(String roomProtoType, SimpleCallBack<RespRoomFindHelp> callback) {
        // cityId is read from the static GDMapUtil.cityCode when the request is built, and
        // concatenating with "" turns it into text whatever its type.
        return MGSimpleHttp.get("room-find-web/customization/checkElasticFrameInCollections")
                .params("roomId", roomProtoType)
                .params("cityId", "" + GDMapUtil.cityCode)
                .execute(callback);
    }

    /**
     * 校验是否弹框提醒(洽谈状态)
     */
    public Disposable checkPromptAfterReservation(String roomProtoType, SimpleCallBack<RespRoomFindHelp> callback) {
        return MGSimpleHttp.get("room-find-web/customization/checkPromptAfterReservation")
                .params("roomId", roomProtoType)
                .params("cityId", "" + GDMapUtil.cityCode)
                .execute(callback);
    }

    /**
     * 生成弹性需求
     */
    public Disposable generateCustomizationRequire(String roomProtoType, SimpleCallBack<RespRoomFindHelp> callback) {
        return MGSimpleHttp.post("room-find-web/customization/generateCustomizationRequire")
                .params("roomId", roomProtoType)
                .params("cityId", "" + GDMapUtil.cityCode)
                .execute(callback);
    }

}
