/*
 * Loads nearby rooms one page at a time. Each loadRooms cancels the previous request, so only the
 * latest page's answer reaches the view. This presenter does not register itself with the view.
 */
package com.oblabex.renter.business.home.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.business.home.contract.NearByRoomContract;
import com.oblabex.renter.business.home.data.HomeContentApi;
import com.oblabex.renter.business.home.data.model.RespNearbyRooms;

import io.reactivex.disposables.Disposable;

/**
 * Loads the nearby rooms page by page for the view. Only the latest request is kept; a new one
 * cancels the one before.
 */
public class NearByRoomListPresenter implements NearByRoomContract.NearByRoomPresenter {

    private final NearByRoomContract.NearByRoomView view;
    private Disposable disposable;

    public NearByRoomListPresenter(NearByRoomContract.NearByRoomView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadRooms(final int page, long searchTimeStamp) {
        destroy();
        disposable = HomeContentApi.getInstance().getNearbyRooms(page, searchTimeStamp, new SimpleCallBack<RespNearbyRooms>() {
            @Override
            public void onSuccess(RespNearbyRooms rooms) {
                // Only an empty first page means empty. An empty later page, such as page 3 with
                // no rooms, still goes to showRooms with its page number, and rooms may be null
                // there.
                if (page == 1 && (rooms == null || rooms.getRooms() == null || rooms.getRooms().isEmpty())) {
                    view.showEmpty();
                } else {
                    view.showRooms(page, rooms);
                }
            }

            @Override
            public void onError(ApiException e) {
                // A failure on any page goes to showError.
                view.showError();
            }
        });
    }

    @Override
    public void destroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
