/*
 * Presenter contract for a coupon list filtered by a status string.
 */
package com.oblabex.renter.coupon.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface CouponListPresenter extends BasePresenter {
    void loadCouponList(String status);
}
