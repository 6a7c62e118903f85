/*
 * Hand-signature actions: fetch the signing address, then submit the signature.
 */
package com.oblabex.renter.roomorder;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface HandSignPresenter  extends BasePresenter {

    void submitHandSign(String qbbApplyId, String token);

    void getHandSignUrl(String qbbApplyId);
}
