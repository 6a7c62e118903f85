/*
 * Drives the evaluation-list screen with two independent requests for one order: the room summary
 * and the evaluation list. Each keeps its own Disposable; a new call of either kind disposes the
 * unfinished previous one, and destroy disposes both, so it should run when the screen closes.
 * Only the list request drives the loading spinner and the error state; room-info failures just
 * show a toast.
 */
package com.oblabex.renter.evaluation.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.evaluation.api.EvaluationApi;
import com.oblabex.renter.evaluation.contract.EvaluationListPresenter;
import com.oblabex.renter.evaluation.contract.EvaluationListView;
import com.oblabex.renter.model.evaluation.EvaluationRoomInfo;
import com.oblabex.renter.model.evaluation.RespEvaluationList;

import io.reactivex.disposables.Disposable;

public class EvaluationListPresenterImpl implements EvaluationListPresenter {


    Disposable roomInfoDisposable;

    Disposable listDisposable;

    private EvaluationListView view;

    public EvaluationListPresenterImpl(EvaluationListView view) {
        this.view = view;
        // Hands itself to the view so the screen can call loadRoomInfo and loadEvaluationList.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadRoomInfo(String orderId) {
        if (roomInfoDisposable != null && !roomInfoDisposable.isDisposed()) {
            roomInfoDisposable.dispose();
        }
        roomInfoDisposable = EvaluationApi.getInstance().findRoomBaseInfo(orderId, new SimpleCallBack<EvaluationRoomInfo>() {
            @Override
            public void onSuccess(EvaluationRoomInfo evaluationRoomInfo) {
                view.updateRoomInfo(evaluationRoomInfo);
            }

            @Override
            public void onError(ApiException e) {
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                }
            }
        });
    }

    @Override
    public void destroy() {
        if (roomInfoDisposable != null && !roomInfoDisposable.isDisposed()) {
            roomInfoDisposable.dispose();
        }

        if (listDisposable != null && !listDisposable.isDisposed()) {
            listDisposable.dispose();
        }
    }

    @Override
    public void loadEvaluationList(String orderId) {
        // Dropping an unfinished list request keeps an older response from overwriting a newer
        // one.
        if (listDisposable != null && !listDisposable.isDisposed()) {
            listDisposable.dispose();
        }
        listDisposable = EvaluationApi.getInstance().queryEvaluationList(orderId, new SimpleCallBack<RespEvaluationList>() {
            @Override
            public void onSuccess(RespEvaluationList respEvaluationList) {
                view.updateEvaluationList(respEvaluationList);
            }

            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onError(ApiException e) {
                // A null exception still reaches erroLoading, with an empty message and no toast.
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                    view.erroLoading(e.getMessage());
                } else {
                    view.erroLoading("");
                }
            }
        });
    }
}
