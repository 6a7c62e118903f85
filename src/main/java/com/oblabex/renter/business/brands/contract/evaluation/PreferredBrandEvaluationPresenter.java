package com.oblabex.renter.business.brands.contract.evaluation;

/**
 * Presenter of the brand evaluation form; the form uploads and submits itself.
 */
public interface PreferredBrandEvaluationPresenter {
}
