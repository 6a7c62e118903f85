/*
 * A view bound to ExitPresenter, offering loading and dismiss calls plus a result-message hook
 * that takes no arguments.
 */
package com.oblabex.renter.home.contract2;

import com.oblabex.renter.mvp.BaseView2;

public interface ExitView extends BaseView2<ExitPresenter> {
    void loading();

    void dismiss();

    void setResultMessage();
}
