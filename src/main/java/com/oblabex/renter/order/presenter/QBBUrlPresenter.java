/*
 * Requests a signing URL for an order and key, always 2000 ms after the call, on a Handler created
 * on first use. getQbbUrl shows a loading indicator first and reports through the view's loading
 * and error callbacks. queryQbbResult makes the same request silently and reports through the
 * URL-specific callbacks. Each path keeps its own Disposable, so a new run cancels only its own
 * earlier request. destroy disposes both and drops any delayed request that has not started yet.
 */
package com.oblabex.renter.order.presenter;

import android.os.Handler;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.order.api.OrderHttpApi;
import com.oblabex.renter.roomorder.QbbPresenter;
import com.oblabex.renter.roomorder.QbbView;
import com.oblabex.renter.model.roomorder.Resp.RespQBBUrl;

import io.reactivex.disposables.Disposable;

public class QBBUrlPresenter implements QbbPresenter{

    private QbbView view;
    private Disposable qbbUrlDisposable;
    private Disposable qbbUrlLoadingDisposable;
    /**
     * Built with the no-argument constructor on first use, so it is bound to the Looper of the
     * thread that first calls getQbbUrl or queryQbbResult.
     */
    private Handler handler;

    public QBBUrlPresenter(QbbView view){
        this.view = view;
        view.setPresenter(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if(qbbUrlDisposable!=null&&!qbbUrlDisposable.isDisposed()){
            qbbUrlDisposable.dispose();
        }
        if(qbbUrlLoadingDisposable!=null&&!qbbUrlLoadingDisposable.isDisposed()){
            qbbUrlLoadingDisposable.dispose();
        }
        if(handler!=null){
            // Passing null removes every pending post, so a delayed request that has not fired yet
            // never starts after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void getQbbUrl(final String orderId, final String key) {

        // With no view, nothing is shown and no delayed request is posted.
        if(view!=null){
            view.showLoading();
            if(handler==null){
                handler = new Handler();
            }
            // The disposal check runs inside the runnable, so two quick calls post two runnables,
            // and the second cancels the first one's request if it is still running.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(qbbUrlLoadingDisposable!=null&&!qbbUrlLoadingDisposable.isDisposed()){
                        qbbUrlLoadingDisposable.dispose();
                    }
                    qbbUrlLoadingDisposable = OrderHttpApi.getInstance().getQbbSignUrl(orderId, key, new SimpleCallBack<RespQBBUrl>() {
                        @Override
                        public void onError(ApiException e) {
                            if(view!=null){
                                view.hideLoading();
                                // A null exception falls back to a fixed message so the view
                                // always gets text.
                                if(e!=null){
                                    view.erroLoading(e.getMessage());
                                }else {
                                    view.erroLoading("服务器采蘑菇了");
                                }
                            }
                        }

                        @Override
                        public void onSuccess(RespQBBUrl data) {
                            if(view!=null){

                                // Hides the loading indicator before handing over the result.
                                view.hideLoading();
                                view.successQBBResult(data);
                            }
                        }
                    });
                }
            }, 2000);

        }
    }

    @Override
    public void queryQbbResult(final String orderId,final String key) {
        // Unlike getQbbUrl, this shows no loading state and does not check the view before
        // posting; the callbacks check it instead.
        if(handler==null){
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(qbbUrlDisposable !=null&&!qbbUrlDisposable.isDisposed()){
                    qbbUrlDisposable.dispose();
                }
                // Uses a separate Disposable from getQbbUrl, so the two methods never cancel each
                // other's requests.
                qbbUrlDisposable = OrderHttpApi.getInstance().getQbbSignUrl(orderId, key, new SimpleCallBack<RespQBBUrl>() {
                    @Override
                    public void onError(ApiException e) {
                        if(view!=null){
                            if(e!=null){
                                view.erroGetQBBUrl(e.getMessage());
                            }else {
                                view.erroGetQBBUrl("服务器采蘑菇了");
                            }
                        }
                    }

                    @Override
                    public void onSuccess(RespQBBUrl data) {
                        if(view!=null){

                            view.successGetQBBUrl(data);
                        }
                    }
                });
            }
        },2000);
    }
}
