/*
 * Drives a contract screen: it looks up contract info, confirms a signed order and emails the
 * contract file through the shared OrderHttpApi, passing each result to the ContractView it was
 * built with. Each kind of request is kept in its own Disposable field. Starting a request
 * disposes the earlier one of the same kind, so at most one of each runs at a time. destroy
 * disposes all three and belongs at the end of the view's life.
 */
package com.oblabex.renter.module.order.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.model.roomorder.RespContractInfo;
import com.oblabex.renter.model.roomorder.RespEmailSend;
import com.oblabex.renter.order.api.OrderHttpApi;
import com.oblabex.renter.roomorder.ContractView;

import io.reactivex.disposables.Disposable;

public class ContractPresenter implements com.oblabex.renter.roomorder.ContractPresenter {

    private ContractView view;
    Disposable contractRequest;
    Disposable signOrderRequest;
    Disposable sendContractRequest;

    /**
     * Registers itself with the view during construction, so the view holds this presenter before
     * any request is made.
     */
    public ContractPresenter(ContractView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void signContract(String orderId,String contractId,String businType) {
        // Disposing a lookup that is still running means a repeated call replaces the earlier
        // request instead of racing it.
        if (contractRequest != null && !contractRequest.isDisposed()) {
            contractRequest.dispose();
        }
        // This request uses the full-screen loading state (showLoading, hideLoading, erroLoading),
        // while the other two requests use the base loading indicator.
        contractRequest = OrderHttpApi.getInstance().findContractInfo(orderId, contractId, businType, new SimpleCallBack<RespContractInfo>() {
            @Override
            public void onSuccess(RespContractInfo  respSign) {
                view.updateContract(respSign);
            }

            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                // Only a non-null error is reported, both as a toast and as the view's error
                // state.
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                    view.erroLoading(e.getMessage());
                }
            }
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }
        });
    }

    @Override
    public void loadContract(String orderId) {
        if (signOrderRequest != null && !signOrderRequest.isDisposed()) {
            signOrderRequest.dispose();
        }
        // Sends the signed-order confirmation for orderId; the view learns of success only through
        // successSignedOrder.
        signOrderRequest = OrderHttpApi.getInstance().confirmSignedOrder(orderId, new SimpleCallBack<Object>() {
            @Override
            public void onCompleted() {
                view.hideBaseLoading();
            }

            @Override
            public void onError(ApiException e) {
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                }
                // The base indicator is hidden on every error, whether or not an exception object
                // was supplied.
                view.hideBaseLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showBaseLoading();
            }

            @Override
            public void onSuccess(Object o) {
                view.successSignedOrder();
            }
        });
    }

    /**
     * Disposes each request that is still running; a field stays null if its request was never
     * started, and that field is skipped.
     */
    @Override
    public void destroy() {
        if (contractRequest != null && !contractRequest.isDisposed()) {
            contractRequest.dispose();
        }
        if (signOrderRequest != null && !signOrderRequest.isDisposed()) {
            signOrderRequest.dispose();
        }
        if (sendContractRequest != null && !sendContractRequest.isDisposed()) {
            sendContractRequest.dispose();
        }
    }

    @Override
    public void sendContractByEmail(String orderId, String contractId) {
        if (sendContractRequest != null && !sendContractRequest.isDisposed()) {
            sendContractRequest.dispose();
        }
        // Emails the contract file for the given order and contract; the RespEmailSend result goes
        // to updateSendContract.
        sendContractRequest = OrderHttpApi.getInstance().sendContractFile(orderId, contractId, new SimpleCallBack<RespEmailSend>() {
            @Override
            public void onSuccess(RespEmailSend responseApi) {
                view.updateSendContract(responseApi);
            }

            @Override
            public void onCompleted() {
                view.hideBaseLoading();
            }

            @Override
            public void onError(ApiException e) {
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                }
                view.hideBaseLoading();
            }
            @Override
            public void onStart() {
                super.onStart();
                view.showBaseLoading();
            }
        });
    }

    /**
     * Nothing is prepared when the view starts; all work begins from the explicit request methods.
     */
    @Override
    public void start() {
    }
}
