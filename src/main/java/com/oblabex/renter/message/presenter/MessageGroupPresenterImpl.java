/*
 * Loads the message-group list for a view and forwards the outcome to it. The constructor links
 * the view and the presenter both ways. loadMessageGroups fires the request and keeps its
 * Disposable, and destroy cancels that request if it is still running, so its callbacks no longer
 * reach the view.
 */
package com.oblabex.renter.message.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.message.contract.MessageGroupPresenter;
import com.oblabex.renter.message.contract.MessageGroupView;
import com.oblabex.renter.message.data.MessageDepository;
import com.oblabex.renter.message.data.MessageGroupList;

import io.reactivex.disposables.Disposable;

/**
 * 消息分组 Presenter
 */

public class MessageGroupPresenterImpl implements MessageGroupPresenter {

    MessageGroupView view;

    private Disposable disposable;

    public MessageGroupPresenterImpl(MessageGroupView messageGroupView) {
        this.view = messageGroupView;
        messageGroupView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadMessageGroups() {

        disposable = MessageDepository.getInstance().getMessageGroups(new SimpleCallBack<MessageGroupList>() {

            @Override
            public void onSuccess(MessageGroupList data) {
                // On success the loading state is cleared first, and then data.list is handed to
                // the view unchanged.
                view.loadingSucess();
                view.setData(data.list);
            }

            @Override
            public void onError(ApiException e) {
                view.loadingError();
            }
        });

    }

    @Override
    public void destroy() {
        // The null check covers destroy being called before any load; the isDisposed check avoids
        // disposing twice.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
