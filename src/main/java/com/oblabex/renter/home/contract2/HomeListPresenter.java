/*
 * Declares paging control for a home list: reset the page, load a numbered page, and clear
 * everything.
 */
package com.oblabex.renter.home.contract2;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface HomeListPresenter extends BasePresenter {
    void resetPage();

    void loadPage(int page);

    void clearAll();
}
