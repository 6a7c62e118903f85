/*
 * A splash view bound to HomeDataPresenter. It takes a SkinInfo, the type SkinApi.getSkinDetail
 * fetches, and has a call to enter the home page.
 */
package com.oblabex.renter.home.contract2;

import com.oblabex.renter.business.home.data.model.SkinInfo;
import com.oblabex.renter.mvp.BaseView2;

public interface SplashView2 extends BaseView2<HomeDataPresenter> {
    void getHomeSkin(SkinInfo skinInfo);

    void enterHomePage();
}
