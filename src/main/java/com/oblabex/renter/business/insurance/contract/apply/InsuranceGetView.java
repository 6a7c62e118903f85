/*
 * These are the calls the claim presenter makes. Page-wide loading and content toggles cover the
 * check, and a separate input loading state covers the submit. There are two ways to leave the
 * page.
 */
package com.oblabex.renter.business.insurance.contract.apply;

import android.content.Context;

/**
 * The rent-insurance claim page: the check, then the real-name form when the insurer asks for one.
 */
public interface InsuranceGetView {

    void setPresenter(InsuranceGetPresenter presenter);

    Context getContext();

    void initData();

    void showLoading();

    void hideLoading();

    void showContent();

    void hideContent();

    void showInputLoading();

    void hideInputLoading();

    void showInputInfo(String name, String idCard);

    void hideInputInfo();

    void closePage();

    void finishWithRefresh();
}
