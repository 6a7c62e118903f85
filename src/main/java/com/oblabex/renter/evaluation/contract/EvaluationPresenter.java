/*
 * Marker presenter contract for the evaluation screen, adding nothing to BasePresenter.
 */
package com.oblabex.renter.evaluation.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface EvaluationPresenter extends BasePresenter {
}
