/*
 * ZmxyAuthPresenter registers itself through setPresenter and reads both inputs on authorize.
 * Either way it calls dismissLoading, then openAuthorizeWeb on a url or showToast on an error
 * message.
 */
package com.oblabex.renter.business.zmxy.contract.authorize;

/**
 * The name-and-ID page of the Zhima credit screen.
 */
public interface ZmxyStepTwoView {

    void setPresenter(ZmxyStepTwoPresenter presenter);

    void fillInputs();

    String getInputName();

    String getInputIdCard();

    void showToast(String msg);

    void dismissLoading();

    void openAuthorizeWeb(String webUrl);
}
