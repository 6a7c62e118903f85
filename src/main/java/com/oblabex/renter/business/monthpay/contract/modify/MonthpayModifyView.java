/*
 * Declares what a photo-correction screen must do when driven: for each ID card side it either
 * marks an error or shows the photo, it lists the contract photos and a note, and it toggles the
 * contract section and its error mark. It also shows, updates and hides progress and can finish
 * itself.
 */
package com.oblabex.renter.business.monthpay.contract.modify;

import android.content.Context;

import java.util.List;

/**
 * The screen that corrects a monthly-rent application's photos (both ID card sides and the
 * contract photos), as its presenter and info requester drive it.
 */
public interface MonthpayModifyView {

    void setPresenter(MonthpayModifyPresenter presenter);

    void setupViews();

    Context getContext();

    void showFrontError();

    void showBackError();

    void showFrontIdcard(String url);

    void showBackIdcard(String url);

    void addImageUrls(List<String> urlList);

    void showErrorInfo(CharSequence errorInfo);

    void showProgress();

    void updateProgress(int progressValue);

    void hideProgress();

    void finishAndRefresh();

    /**
     * The requester passes true only when the signed order exists and its contract photo is
     * rejected. It passes false in every other case, including when there is no order.
     */
    void setContractVisible(boolean visible);

    void setContractErrorVisible(boolean visible);

    boolean isContractVisible();
}
