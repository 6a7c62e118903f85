/*
 * Fetches a monthly-rent application by id and, on the main thread, first creates the screen's
 * presenter and then fills the screen from the reply. On failure the presenter is still created,
 * with null data, and the error message is shown as the note. The subscription is not stored and
 * the view is never cleared, so callbacks use the view without null checks.
 */
package com.oblabex.renter.business.monthpay.presenter;

import com.oblabex.api.ApiClient;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.renter.business.monthpay.api.MonthpayApi;
import com.oblabex.renter.business.monthpay.contract.modify.MonthpayModifyPresenter;
import com.oblabex.renter.business.monthpay.contract.modify.MonthpayModifyView;
import com.oblabex.renter.model.monthpay.MonthpayApplyData;
import com.oblabex.renter.model.monthpay.PersonalInfo;
import com.oblabex.renter.model.monthpay.SignedOrderInfo;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads a monthly-rent application for its correction screen: shows the accepted ID card photos,
 * marks the rejected ones, shows the contract photos (the contract section only when the server
 * asks for it) and the server's note, and hands the screen its presenter.
 */
public class MonthpayInfoRequester {

    private final MonthpayModifyView view;

    public MonthpayInfoRequester(MonthpayModifyView view) {
        this.view = view;
    }

    public void loadInfo(final String monthpayId) {
        Map<String, Object> request = new HashMap<>();
        // The id travels under the key "monthlyPayId" in a plain map body.
        request.put("monthlyPayId", monthpayId);
        ApiClient.create(MonthpayApi.class).getApplyInfo(request)
                .compose(new ConfirmResponseTransformer<MonthpayApplyData>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MonthpayApplyData>() {
                    @Override
                    public void onSuccess(MonthpayApplyData data) {
                        // The new presenter is not stored here. It is created before any view
                        // call, on success and failure alike.
                        new MonthpayModifyPresenter(view, monthpayId, data);
                        PersonalInfo info = data.personalInfo;
                        // A missing personalInfo leaves both ID card sides untouched.
                        if (info != null) {
                            // Each side gets exactly one of the two calls, either the error mark
                            // or the photo.
                            if (isRejected(info.frontPhotoError)) {
                                view.showFrontError();
                            } else {
                                view.showFrontIdcard(info.frontPhotoURL);
                            }
                            if (isRejected(info.backPhotoError)) {
                                view.showBackError();
                            } else {
                                view.showBackIdcard(info.backPhotoURL);
                            }
                        }
                        SignedOrderInfo order = data.signedOrderInfo;
                        // Example: an order with contractPhotoError 1 shows the section, while 0,
                        // null or a missing order hides it.
                        view.setContractVisible(order != null && isRejected(order.contractPhotoError));
                        if (order != null) {
                            // The contract photos are added whenever the order exists, even when
                            // the section stays hidden.
                            view.addImageUrls(order.contractPhotoURL);
                        }
                        // The note is shown only when the server sent one.
                        if (data.tips != null) {
                            view.showErrorInfo(data.tips);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        new MonthpayModifyPresenter(view, monthpayId, null);
                        // The failure message goes to the same note area as the server's tips.
                        view.showErrorInfo(e.getMessage());
                    }
                });
    }

    /**
     * The null check comes before unboxing, so a missing flag counts as accepted. Only the value 1
     * counts as rejected, and 0, 2 and null do not.
     */
    private static boolean isRejected(Integer error) {
        return error != null && error == 1;
    }
}
