/*
 * Declares a single loadData step. SplashView2 is the view bound to this presenter.
 */
package com.oblabex.renter.home.contract2;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface HomeDataPresenter extends BasePresenter {
    void loadData();
}
