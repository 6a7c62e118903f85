/*
 * Implemented by AddDescPresenterImpl, which hands itself to the view through setPresenter.
 */
package com.oblabex.renter.mvp.contract.home;

/**
 * Sends the remark the view holds.
 */
public interface AddDescPresenter {

    void submit();
}
