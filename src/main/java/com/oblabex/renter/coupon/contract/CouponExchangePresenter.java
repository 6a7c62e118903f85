/*
 * Presenter contract for the coupon exchange screen: loading the user's coupons and redeeming a
 * code.
 */
package com.oblabex.renter.coupon.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface CouponExchangePresenter extends BasePresenter {
    void loadMyCoupons(int type, boolean silent);

    void exchangeCoupon(String couponCode);
}
