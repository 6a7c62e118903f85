/*
 * AddDescPresenterImpl reads getEvent, getDescText and getDescType on submit. It shows the loading
 * state around the request and calls closeView on success or when there is no event.
 */
package com.oblabex.renter.mvp.contract.home;

import android.content.DialogInterface;

import com.oblabex.renter.model.event.AddDescEvent;
import com.oblabex.renter.mvp.ContextHolder;

/**
 * The remark screen of a wish room: the feedback type and the text the renter writes.
 */
public interface AddDescView extends ContextHolder {

    void setPresenter(AddDescPresenter presenter);

    void initView();

    String getDescText();

    AddDescEvent getEvent();

    int getDescType();

    /**
     * The listener runs when the loading dialog is cancelled, and the presenter uses it to dispose
     * the request. Hiding passes null.
     */
    void showLoading(boolean show, DialogInterface.OnCancelListener onCancelListener);

    void closeView();
}
