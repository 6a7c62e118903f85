/*
 * Declares two exit operations, a check and the exit itself, for views bound to it such as
 * ExitView.
 */
package com.oblabex.renter.home.contract2;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface ExitPresenter extends BasePresenter {
    void checkExit();

    void exit();
}
