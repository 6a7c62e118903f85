/*
 * The presenter side of the real-name check, whose results go to RealNameAuthorizeView.
 */
package com.oblabex.renter.business.authorize.contract.realname;

/**
 * Checks a renter's name against an ID number.
 */
public interface RealNameAuthorizePresenter {
    void authorize(String name, String idCardNum);
}
