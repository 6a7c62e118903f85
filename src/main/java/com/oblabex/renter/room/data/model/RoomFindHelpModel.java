/*
 * Runs three network checks through RoomFindHelpDataSource and reports each one's start, success
 * and error to the caller's RxRoomFindHelpModel listener. Each kind of request keeps its own
 * Disposable, so starting a request cancels only an earlier one of the same kind, and destroy
 * cancels all three. Every callback passes this model back, so one listener can serve several
 * models.
 */
package com.oblabex.renter.room.data.model;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.common.model.BaseModel;
import com.oblabex.renter.room.data.RoomFindHelpDataSource;

import io.reactivex.disposables.Disposable;

public class RoomFindHelpModel implements BaseModel {

    /**
     * Handle of the running favorite check; null until the first request.
     */
    Disposable disFavoriteDialog;
    Disposable disReservationDialog;
    Disposable disgenerateCustomization;

    /**
     * Disposes each handle that is still running so its callbacks stop; null or already disposed
     * handles are skipped, so calling it again does no harm.
     */
    @Override
    public void destroy() {
        if (disFavoriteDialog != null && !disFavoriteDialog.isDisposed()) {
            disFavoriteDialog.dispose();
        }
        if (disReservationDialog != null && !disReservationDialog.isDisposed()) {
            disReservationDialog.dispose();
        }
        if (disgenerateCustomization != null && !disgenerateCustomization.isDisposed()) {
            disgenerateCustomization.dispose();
        }
    }

    /**
     * 检查是否开启了‘弹性框收藏干万房找房管家’
     */
    public void getFavoriteDialog(String landlordUserId, String landlordId, final RxRoomFindHelpModel<RespRoomFindHelp> model) {
        // Cancels an earlier favorite check still in flight, so only the newest result reaches a
        // listener; the old listener then gets no further callback.
        if (disFavoriteDialog != null && !disFavoriteDialog.isDisposed()) {
            disFavoriteDialog.dispose();
        }

        // The returned Disposable is kept so the next call or destroy can cancel it; onStart calls
        // the base class before notifying the listener.
        disFavoriteDialog = RoomFindHelpDataSource.getInstance().checkElasticFrameInCollections(landlordUserId, new SimpleCallBack<RespRoomFindHelp>() {
            @Override
            public void onError(ApiException e) {
                model.doError(RoomFindHelpModel.this, e);
            }

            @Override
            public void onStart() {
                super.onStart();
                model.doStart(RoomFindHelpModel.this);
            }

            @Override
            public void onSuccess(RespRoomFindHelp result) {
                model.doSuccess(RoomFindHelpModel.this, result);
            }
        });
    }

    /**
     * 检查预约后是否弹框提醒(找房管家引导)
     */
    public void reqReservationDialog(String landlordUserId, String landlordId, final RxRoomFindHelpModel<RespRoomFindHelp> model) {
        // Follows the same cancel-then-replace rule as the favorite check, but with its own
        // handle, so the two kinds can run at the same time.
        if (disReservationDialog != null && !disReservationDialog.isDisposed()) {
            disReservationDialog.dispose();
        }

        disReservationDialog = RoomFindHelpDataSource.getInstance().checkPromptAfterReservation(landlordUserId, new SimpleCallBack<RespRoomFindHelp>() {
            @Override
            public void onError(ApiException e) {
                model.doError(RoomFindHelpModel.this, e);
            }

            @Override
            public void onStart() {
                super.onStart();
                model.doStart(RoomFindHelpModel.this);
            }

            @Override
            public void onSuccess(RespRoomFindHelp result) {
                model.doSuccess(RoomFindHelpModel.this, result);
            }
        });
    }

    /**
     * 生成定制需求描述
     */
    public void reqGenerateCustomization(String landlordUserId, String landlordId, final RxRoomFindHelpModel<RespRoomFindHelp> model) {
        // Cancels only an earlier customization request; the other two handles keep running.
        if (disgenerateCustomization != null && !disgenerateCustomization.isDisposed()) {
            disgenerateCustomization.dispose();
        }

        disgenerateCustomization = RoomFindHelpDataSource.getInstance().generateCustomizationRequire(landlordUserId, new SimpleCallBack<RespRoomFindHelp>() {
            @Override
            public void onError(ApiException e) {
                model.doError(RoomFindHelpModel.this, e);
            }

            @Override
            public void onStart() {
                super.onStart();
                model.doStart(RoomFindHelpModel.this);
            }

            @Override
            public void onSuccess(RespRoomFindHelp result) {
                model.doSuccess(RoomFindHelpModel.this, result);
            }
        });
    }

    /**
     * Listener for all three requests: doStart when a request starts, then doSuccess with the
     * result or doError with the failure, each given the model that ran it.
     */
    public interface RxRoomFindHelpModel<T> {
        void doStart(RoomFindHelpModel model);

        void doSuccess(RoomFindHelpModel model, T t);

        void doError(RoomFindHelpModel model, Throwable throwable);
    }
}
