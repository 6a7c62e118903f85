/*
 * Handles moving out of a room. loadRoomOutInfo fetches the check-out details for a room id and
 * puts them into the view. applyRoomOut submits a check-out request and tells the view when it
 * succeeds. Both return silently on missing input, cancel their own earlier request before
 * starting a new one, and show a loading state from onStart. destroy disposes both subscriptions.
 */
package com.oblabex.renter.order.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.order.api.OrderHttpApi;
import com.oblabex.renter.roomorder.RoomOutPresenter;
import com.oblabex.renter.roomorder.RoomOutView;
import com.oblabex.renter.model.roomorder.ReqRoomOut;
import com.oblabex.renter.model.roomorder.Resp.RespRoomOutInfo;

import io.reactivex.disposables.Disposable;

public class RoomOutPresenterImpl implements RoomOutPresenter {

    private RoomOutView view;
    private Disposable applyDisposable;
    private Disposable loadInfoDisposable;

    public RoomOutPresenterImpl(RoomOutView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void destroy() {
        if (loadInfoDisposable != null && !loadInfoDisposable.isDisposed()) {
            loadInfoDisposable.dispose();
        }
        if (applyDisposable != null && !applyDisposable.isDisposed()) {
            applyDisposable.dispose();
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void applyRoomOut(ReqRoomOut vo) {
        // Requires a non-null request with a non-empty signedOrderId; otherwise nothing is sent
        // and the view does not change.
        if (vo == null || TextUtils.isEmpty(vo.signedOrderId)) {
            return;
        }
        if (applyDisposable != null && !applyDisposable.isDisposed()) {
            applyDisposable.dispose();
        }
        // The response body is typed as Object and never read; only success or failure matters.
        applyDisposable = OrderHttpApi.getInstance().applyCheckout(vo, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                // The loading state is always hidden on error, but a toast appears only when an
                // exception is supplied.
                view.hideBaseLoading();
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                }
            }

            @Override
            public void onStart() {
                // The base onStart runs first, then the loading state appears as the request
                // begins.
                super.onStart();
                view.showBaseLoading();
            }

            @Override
            public void onSuccess(Object data) {
                view.hideBaseLoading();
                view.successApply();
            }
        });
    }

    @Override
    public void loadRoomOutInfo(String roomId) {
        // A null or empty room id sends nothing and leaves the view unchanged.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        if (loadInfoDisposable != null && !loadInfoDisposable.isDisposed()) {
            loadInfoDisposable.dispose();
        }
        loadInfoDisposable = OrderHttpApi.getInstance().findCheckoutInfo(roomId, new SimpleCallBack<RespRoomOutInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onError(ApiException e) {
                // Only a non-empty error message is toasted and passed on; otherwise the view gets
                // an empty message.
                if(e!=null&&!TextUtils.isEmpty(e.getMessage())){
                    ToastUtils.showShort(e.getMessage());
                    view.erroLoading(e.getMessage());
                }else{
                    view.erroLoading("");
                }
            }

            @Override
            public void onSuccess(RespRoomOutInfo data) {
                // The loading state is hidden before the content is handed over as received.
                view.hideLoading();
                view.updateContent(data);
            }
        });
    }
}
