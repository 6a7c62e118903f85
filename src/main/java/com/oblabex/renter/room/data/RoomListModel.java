/*
 * Wraps the wish-list recommendation request for the room list page and relays its outcome to a
 * listener. reqWishRecommend disposes any request still running before starting a new one, so
 * dispWishRecommend holds at most one live request; destroy disposes that request.
 */
package com.oblabex.renter.room.data;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.common.model.BaseModel;
import com.oblabex.renter.room.data.model.RespRoomRecommend;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * 房源列表页Model
 */
public class RoomListModel implements BaseModel {
    private Disposable dispWishRecommend;

    @Override
    public void destroy() {
        if (dispWishRecommend != null && !dispWishRecommend.isDisposed()) {
            dispWishRecommend.dispose();
        }
    }

    /**
     * 愿望单推荐房源接口
     */
    public void reqWishRecommend(JSONObject params, final RxRoomListModel<RespRoomRecommend> model) {
        // Disposing the earlier request first stops a slower, older response from reaching the
        // listener after a newer one.
        if (dispWishRecommend != null && !dispWishRecommend.isDisposed()) {
            dispWishRecommend.dispose();
        }
        dispWishRecommend = RoomFindDataSource.getInstance().wishRoomRecommodList(params, new SimpleCallBack<RespRoomRecommend>(){
            @Override
            public void onCompleted() {
                // Each callback passes this model along, so the listener can tell which model
                // reported.
                model.doComplete(RoomListModel.this);
            }

            @Override
            public void onError(ApiException e) {
                model.doError(RoomListModel.this, e);
            }

            @Override
            public void onSuccess(RespRoomRecommend respRoomRecommend) {
                model.doNext(RoomListModel.this, respRoomRecommend);
            }
        });
    }

    public interface RxRoomListModel<T> {
        void doNext(RoomListModel model, T t);

        void doComplete(RoomListModel model);

        void doError(RoomListModel model, Throwable e);
    }

}
