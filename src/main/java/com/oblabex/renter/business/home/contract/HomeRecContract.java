/*
 * Declares a presenter that loads the rooms of one tag by its id and a view that gets either the
 * HomeRecRoom result through showHomeRec or showEmpty.
 */
package com.oblabex.renter.business.home.contract;

import android.content.Context;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.model.homepage.HomeRecRoom;

/**
 * The rooms of one home tag.
 */
public interface HomeRecContract {

    interface HomeRecView {

        void setPresenter(HomeRecPresenter presenter);

        Context getContext();

        void showHomeRec(HomeRecRoom homeRecRoom);

        void showEmpty();
    }

    interface HomeRecPresenter extends BasePresenter {

        void loadHomeRec(String tagId);
    }
}
