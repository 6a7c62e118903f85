/*
 * Pairs the presenter and view of a single theme screen: the view receives its presenter through
 * setPresenter, and the presenter answers with loading, error or the theme.
 */
package com.oblabex.renter.business.brands.contract;

import android.content.Context;

import com.oblabex.renter.model.brands.PreferredBrandTheme;

/**
 * A brand theme: the presenter loads it with its brands, the view pages through them.
 */
public interface BrandThemeContract {

    interface Presenter {

        /**
         * The result arrives through the view's showTheme or showError.
         */
        void loadBrandTheme(String themeId);

        void destroy();
    }

    interface View2 {

        void setPresenter(Presenter presenter);

        Context getContext();

        void start();

        void showLoading();

        void showError();

        /** A null theme shows the empty state. */
        void showTheme(PreferredBrandTheme theme);
    }
}
