/*
 * View callbacks for the coupon list screen: success or failure of the list load, plus the
 * placeholder loading, error and hidden states.
 */
package com.oblabex.renter.coupon.contract;

import com.oblabex.renter.mvp.BaseView2;
import com.oblabex.renter.room.data.model.RespCouponList;

public interface CouponListView extends BaseView2<CouponListPresenter> {
    void getRespCouponListFailure(String msg);
    void getRespCouponListSuccess(RespCouponList data);
    void showErrorPlaceHolderLoading();
    void showPlaceHolderLoading();
    void hidePlaceHolderLoading();
}
