/*
 * Pairs the presenter and view of the official review screen: the view receives its presenter
 * through setPresenter, and loading is followed by hideLoading and the reviews.
 */
package com.oblabex.renter.business.brands.contract;

import android.content.Context;

import com.oblabex.renter.model.brands.PreferredBrandOfficialReviews;

/**
 * The official review of a brand: the presenter loads it by its id, the view shows it.
 */
public interface OfficialReviewsContract {

    interface Presenter {

        /**
         * The id is the official review's id.
         */
        void loadReviews(String evaluationId);

        void destroy();
    }

    interface View2 {

        void setPresenter(Presenter presenter);

        Context getContext();

        void loadData();

        void showLoading();

        void hideLoading();

        void showReviews(PreferredBrandOfficialReviews reviews);
    }
}
