/*
 * Binds a presenter with no methods to the evaluation form by registering itself with the view at
 * construction. It keeps no reference to the view.
 */
package com.oblabex.renter.business.brands.presenter;

import com.oblabex.renter.business.brands.contract.evaluation.PreferredBrandEvaluationPresenter;
import com.oblabex.renter.business.brands.contract.evaluation.PreferredBrandEvaluationView;

/**
 * Hands itself to the evaluation form when built.
 */
public class PreferredBrandEvaluationPresenterImpl implements PreferredBrandEvaluationPresenter {

    public PreferredBrandEvaluationPresenterImpl(PreferredBrandEvaluationView view) {
        view.setPresenter(this);
    }
}
