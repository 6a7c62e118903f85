/*
 * View contract bound to EvaluationPresenter, adding no methods of its own.
 */
package com.oblabex.renter.evaluation.contract;

import com.oblabex.renter.mvp.BaseView2;

public interface EvaluationView extends BaseView2<EvaluationPresenter> {
}
