/*
 * Placeholder presenter that registers itself with its view; start and destroy do nothing, so
 * there are no requests to cancel.
 */
package com.oblabex.renter.evaluation.presenter;

import com.oblabex.renter.evaluation.contract.EvaluationPresenter;
import com.oblabex.renter.evaluation.contract.EvaluationView;

public class EvaluationPresenterImpl implements EvaluationPresenter {

    private EvaluationView view;

    public EvaluationPresenterImpl(EvaluationView view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void destroy() {

    }

    @Override
    public void start() {

    }
}
