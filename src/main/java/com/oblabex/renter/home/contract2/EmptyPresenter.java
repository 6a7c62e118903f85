/*
 * Adds no methods to BasePresenter. PersonalView uses it as its presenter type.
 */
package com.oblabex.renter.home.contract2;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface EmptyPresenter extends BasePresenter {
}
