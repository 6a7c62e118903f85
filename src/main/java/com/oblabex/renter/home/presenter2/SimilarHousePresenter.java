/*
 * Loads rooms similar to a given room and drives the RoomListView's loading, empty, error and data
 * states. updateFavorite sends the request through RoomDetailDataSource, and destroy() disposes
 * it.
 */
package com.oblabex.renter.home.presenter2;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.home.contract2.FavoritePresenter;
import com.oblabex.renter.home.contract2.RoomListView;
import com.oblabex.renter.room.data.RoomDetailDataSource;
import com.oblabex.renter.room.data.detail.SameSimilarRoomInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 相似房源的presenter
 */
public class SimilarHousePresenter implements FavoritePresenter {

    private RoomListView view;
    private Disposable similarHouseDisposable;

    public SimilarHousePresenter(RoomListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void destroy() {
        if (null != similarHouseDisposable && !similarHouseDisposable.isDisposed()) {
            similarHouseDisposable.dispose();
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void updateFavorite(String roomId, String sourceType) {
        // Each call cancels the pending lookup, so only the latest room's result reaches the view.
        if (null != similarHouseDisposable && !similarHouseDisposable.isDisposed()) {
            similarHouseDisposable.dispose();
        }

        similarHouseDisposable = RoomDetailDataSource.getInstance().loadSimilarHouses(roomId, sourceType, new SimpleCallBack<SameSimilarRoomInfo>() {
            @Override
            public void onSuccess(SameSimilarRoomInfo t) {
                view.hideLoading();
                // A null response shows the empty state; otherwise the list goes to setData
                // through an ArrayList cast, so t.list must be an ArrayList at runtime.
                if (null == t) {
                    view.showEmpty();
                } else {
                    view.setData((ArrayList) t.list);
                }
            }

            @Override
            public void onError(ApiException e) {
                // The toast appears only when the error has a non-empty message, but the error
                // state is shown on every failure.
                if (null != e && !TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.showShort(e.getMessage());
                }

                view.showErroLoading();

            }

            @Override
            public void onCompleted() {
                // hideLoading is also called in onSuccess, so the indicator is hidden on success
                // whether or not onCompleted runs.
                view.hideLoading();
            }

            @Override
            public void onStart() {
                // The base onStart runs first, then the loading indicator is shown before the
                // request goes out.
                super.onStart();
                view.showLoading();
            }
        });
    }
}
