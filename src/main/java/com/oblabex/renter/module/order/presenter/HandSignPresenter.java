/*
 * Runs the delayed face-scan signing steps. submitHandSign waits 2 s and then requests signing
 * info. getHandSignUrl waits 2 s and then requests the signing status. Each passes its outcome to
 * the HandSignView. Both share one lazily created Android Handler and keep their request in a
 * separate Disposable, so a newer call of the same kind disposes the older request. destroy
 * removes every pending delayed task and disposes both requests.
 */
package com.oblabex.renter.module.order.presenter;

import android.os.Handler;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.model.roomorder.Resp.RespHandSignUrl;
import com.oblabex.renter.order.api.OrderHttpApi;
import com.oblabex.renter.roomorder.HandSignView;

import io.reactivex.disposables.Disposable;

/**
 * @description: 手签、刷脸 实现
 */

public class HandSignPresenter implements com.oblabex.renter.roomorder.HandSignPresenter {

    private HandSignView view;
    private Disposable urlRequest;
    private Disposable statusRequest;
    /**
     * Created on first use by handler() and shared by both delayed tasks, so destroy can cancel
     * all of them with one call.
     */
    private Handler handler;

    public HandSignPresenter(HandSignView view) {
        this.view = view;
        view.setPresenter(this);
    }
    /**
     * 延时查询刷脸签约结果
     */
    @Override
    public void getHandSignUrl(final String  orderId) {

        // With a null view nothing is posted, so no status request is made.
        if (view!=null){
            view.showLoading("努力查询结果中...");
            // The Handler is created on the first call and binds to that thread's Looper, so this
            // must be called from a thread that has one (normally the main thread). The status
            // query starts 2000 ms, i.e. 2 s, after the call.
            handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This check runs when the task runs, not when it is posted. If this method is
                    // called twice within 2 s, two tasks are queued, and the second disposes the
                    // request started by the first.
                    if (statusRequest != null && !statusRequest.isDisposed()) {
                        statusRequest.dispose();
                    }
                    statusRequest = OrderHttpApi.getInstance().getScanFaceSignStatus(orderId, new SimpleCallBack<RespHandSignUrl>() {
                        @Override
                        public void onSuccess(RespHandSignUrl respHandSignUrl) {
                            if (view!=null){
                                view.hideLoading();
                                view.successHandSignResult(respHandSignUrl);
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            if (view!=null){
                                view.hideLoading();
                                // A null error still yields an error state, using a fixed fallback
                                // message instead of the exception text.
                                if (e!=null){
                                    view.erroLoading(e.getMessage());
                                }else{
                                    view.erroLoading("服务器采蘑菇了");
                                }
                            }
                        }
                    });
                }
            }, 2000);
        }
    }

    /**
     * Returns the same Handler on every call after the first, so tasks posted by both methods
     * share one queue.
     */
    private Handler handler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    @Override
    public void destroy() {
        if (handler != null) {
            // Passing null removes all callbacks and messages, so queued tasks from both methods
            // are dropped before they can start a request.
            handler.removeCallbacksAndMessages(null);
        }
        if (urlRequest != null && !urlRequest.isDisposed()) {
            urlRequest.dispose();
        }
        if (statusRequest != null && !statusRequest.isDisposed()) {
            statusRequest.dispose();
        }
    }

    /**
     * 延时获取刷脸签约信息
     */
    @Override
    public void submitHandSign(final String orderId,final String redirectUrl) {
        if (view!=null){
            view.showLoading("");
            handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (urlRequest != null && !urlRequest.isDisposed()) {
                        urlRequest.dispose();
                    }
                    // redirectUrl is passed through unchanged to the signing-info request; a
                    // success delivers the response to successGetHandSignUrl.
                    urlRequest = OrderHttpApi.getInstance().getScanFaceSignUrl(orderId, redirectUrl, new SimpleCallBack<RespHandSignUrl>() {
                        @Override
                        public void onSuccess(RespHandSignUrl respHandSignUrl) {
                            if (view!=null){
                                view.hideLoading();
                                view.successGetHandSignUrl(respHandSignUrl);
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            if (view!=null){
                                // As in getHandSignUrl, a null error falls back to the fixed
                                // message, reported here through erroGetHandSignUrl.
                                if (e!=null){
                                    view.erroGetHandSignUrl(e.getMessage());
                                }else{
                                    view.erroGetHandSignUrl("服务器采蘑菇了");
                                }
                            }
                        }
                    });
                }
            }, 2000);



        }
    }

    /**
     * Nothing to prepare on start; each request is begun explicitly.
     */
    @Override
    public void start() {

    }
}
