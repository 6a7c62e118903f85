/*
 * Presenter contract that loads scratch info.
 */
package com.oblabex.renter.creditrent.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface ScratchPresenter extends BasePresenter {
    void loadScratchInfo();
}
