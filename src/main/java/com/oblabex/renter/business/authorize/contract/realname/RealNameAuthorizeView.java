/*
 * Declares callbacks a presenter drives: loading on and off, a message on failure, and on success
 * the checked name and ID number.
 */
package com.oblabex.renter.business.authorize.contract.realname;

import com.oblabex.renter.mvp.ContextHolder;

/**
 * The real-name screen as its presenter sees it.
 */
public interface RealNameAuthorizeView extends ContextHolder {
    void initView();

    void setPresenter(RealNameAuthorizePresenter presenter);

    void showLoading();

    void showMessage(String message);

    void hideLoading();

    void onAuthorizeSuccess(String name, String idCardNum);
}
