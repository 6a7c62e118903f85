/*
 * View side of the meter-reading detail screen: shows a loading state, the result or an error
 * message.
 */
package com.oblabex.renter.smarthome.contract;

import com.oblabex.renter.model.smarthome.RespElectricityQuery;
import com.oblabex.renter.mvp.BaseView2;

/**
 * 抄表记录详情 View
 */
public interface ElectricityQueryView extends BaseView2<ElectricityQueryPresenter> {
    void updateContent(RespElectricityQuery info);

    void showLoading();

    /**
     * Receives either the server's message or a generic connection-failure text.
     */
    void erroLoading(String message);
}
