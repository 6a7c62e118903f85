/*
 * Submit flow for the remark screen. submit reads the event, type and text from the view, shows a
 * cancellable loading dialog and posts the form to the addRemark endpoint. On success it hides the
 * loading, puts the text on the same event object, posts that event on the default EventBus and
 * closes the view. On error it hides the loading and shows the server's message, leaving the
 * screen open. The disposable is shared between the request and the dialog's cancel listener.
 */
package com.oblabex.renter.presenter.home;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.call.model.ReqServiceEvaluate;
import com.oblabex.renter.model.event.AddDescEvent;
import com.oblabex.renter.model.homepage.ReqAddRemark;
import com.oblabex.renter.mvp.contract.home.AddDescPresenter;
import com.oblabex.renter.mvp.contract.home.AddDescView;
import com.oblabex.renter.room.rating.ValueUtil;

import de.greenrobot.event.EventBus;
import io.reactivex.disposables.Disposable;

/**
 * Sends the feedback type and remark of the wish record the screen was opened for, then hands the
 * remark back on the event and closes the screen.
 */
public class AddDescPresenterImpl implements AddDescPresenter {

    private final AddDescView view;
    private Disposable disposable;

    public AddDescPresenterImpl(AddDescView view) {
        this.view = view;
        // The constructor gives the view this presenter, so the view needs nothing more to call
        // submit.
        view.setPresenter(this);
    }

    @Override
    public void submit() {
        final AddDescEvent event = view.getEvent();
        // Without an event there is no record id to send, so the screen closes without a request.
        if (event == null) {
            view.closeView();
            return;
        }
        // The text is captured once. The same string is sent and later put on the event, even if
        // the field changes during the request.
        final String text = view.getDescText();
        ReqAddRemark req = new ReqAddRemark(event.id, view.getDescType(), text);
        view.showLoading(true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog disposes the request, so neither callback runs and the
                // screen stays open.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        });
        HttpParams params = new HttpParams();
        // The request object is flattened into a string map and sent as form parameters.
        params.put(ValueUtil.objectToStringMap(req));
        disposable = MGSimpleHttp.post("renter-operation/willing/addRemark")
                .params(params)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.showLoading(false, null);
                        ReqServiceEvaluate desc = new ReqServiceEvaluate();
                        desc.remark = text;
                        // The event object from the view is changed in place and then posted, so
                        // subscribers receive the remark that was sent.
                        event.desc = desc;
                        EventBus.getDefault().post(event);
                        view.closeView();
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.showLoading(false, null);
                        // A null error or an empty message shows no toast. The screen stays open
                        // so the renter can try again.
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }
}
