/*
 * Fetches one official review by its evaluation id and shows it in the reviews view. Loading is
 * shown before the request and hidden on both success and failure. A failure shows nothing else,
 * so the view keeps whatever it already had on screen.
 */
package com.oblabex.renter.business.brands.presenter;

import com.oblabex.api.ApiClient;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.renter.business.brands.api.PreferredBrandApi;
import com.oblabex.renter.business.brands.contract.OfficialReviewsContract;
import com.oblabex.renter.model.brands.PreferredBrandOfficialReviews;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads a brand's official review for the view, which it hands itself to when built.
 */
public class OfficialReviewsPresenter implements OfficialReviewsContract.Presenter {

    private final OfficialReviewsContract.View2 view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public OfficialReviewsPresenter(OfficialReviewsContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadReviews(String evaluationId) {
        Map<String, String> params = new HashMap<>();
        // The evaluation id is sent under the key "id", not under its parameter name.
        params.put("id", evaluationId);
        view.showLoading();
        disposables.add(ApiClient.create(PreferredBrandApi.class).getOfficialReviews(params)
                .compose(new ConfirmResponseTransformer<PreferredBrandOfficialReviews>())
                .subscribeWith(new ApiObserver<PreferredBrandOfficialReviews>() {
                    @Override
                    public void onSuccess(PreferredBrandOfficialReviews reviews) {
                        view.hideLoading();
                        view.showReviews(reviews);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.hideLoading();
                    }
                }));
    }

    @Override
    public void destroy() {
        // Disposes the pending request so its callbacks cannot touch the view after the screen
        // ends. The container stays usable for later loads.
        disposables.clear();
    }
}
