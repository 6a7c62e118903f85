/*
 * Pairs the list screen with its presenter. The presenter loads a page and tells the view to show
 * it, append it, or switch to the empty or error state. It also keeps the current and total page
 * numbers.
 */
package com.oblabex.renter.business.insurance.contract;

import android.content.Context;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.model.insurance.Insurance;
import com.oblabex.renter.model.insurance.ReqInsuranceList;

import java.util.List;

/**
 * The renter's rent-insurance list, loaded page by page.
 */
public interface InsuranceListContract {

    interface View {

        void setPresenter(Presenter presenter);

        void initViews();

        Context getContext();

        void showInsurances(List<Insurance> data);

        /**
         * Adds a later page below the rows already shown, whereas showInsurances replaces them.
         */
        void appendInsurances(List<Insurance> data);

        void showError();

        void showContent();

        void showEmpty();
    }

    interface Presenter extends BasePresenter {

        void loadInsurances(ReqInsuranceList req);

        int getCurrentPage();

        void setCurrentPage(int currentPage);

        int getTotalPage();
    }
}
