/*
 * Declares the evaluation form that the evaluation presenter attaches to through setPresenter.
 */
package com.oblabex.renter.business.brands.contract.evaluation;

import android.content.Context;

/**
 * The brand evaluation form.
 */
public interface PreferredBrandEvaluationView {

    void setPresenter(PreferredBrandEvaluationPresenter presenter);

    void initPresenter();

    Context getContext();
}
