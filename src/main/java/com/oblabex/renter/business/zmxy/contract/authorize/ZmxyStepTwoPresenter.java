/*
 * The presenter side of the name-and-ID page, implemented by ZmxyAuthPresenter. detachView drops
 * the view and cancels the pending request.
 */
package com.oblabex.renter.business.zmxy.contract.authorize;

public interface ZmxyStepTwoPresenter {

    void authorize();

    void detachView();
}
