/*
 * Holds two request handles, one for a list load and one for an exchange, and destroy() disposes
 * whichever is still live. The fields are package-private, so code in the same package assigns
 * them.
 */
package com.oblabex.renter.coupon.presenter.model;

import com.oblabex.renter.model.BaseModel;

import io.reactivex.disposables.Disposable;

public class CouponDisposableModel implements BaseModel {
     Disposable listDisposable;
     Disposable exchangeDisposable;

    @Override
    public void destroy() {
        if(listDisposable != null && !listDisposable.isDisposed()){
            listDisposable.dispose();
        }
        if(exchangeDisposable != null && !exchangeDisposable.isDisposed()){
            exchangeDisposable.dispose();
        }
    }
}
