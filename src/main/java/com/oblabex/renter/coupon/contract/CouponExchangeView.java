/*
 * Callbacks the coupon exchange presenter drives: placeholder and inline loading states, the
 * redeem result, showing or hiding the code input, and refreshing the list for a coupon type.
 */
package com.oblabex.renter.coupon.contract;

import com.oblabex.renter.mvp.BaseView2;
import com.oblabex.renter.room.data.detail.RespGetCoupon;
import com.oblabex.renter.room.data.model.RespCouponList;

public interface CouponExchangeView extends BaseView2<CouponExchangePresenter> {
    void showEorroPlaceHolderLoading();
    void showPlaceHolderLoading();

    void showLoading();
    void hideLoading();

    void showGetCouponResult(RespGetCoupon data);

    void showExchangeCodeInput();
    void hideExchangeCodeInput();

    void updateUI(int couponType, RespCouponList data);
}
