/*
 * Describes a paged, pull-to-refresh list page. The presenter's resetData and loadData(page) drive
 * the HomeListAdapter, and setRoomCount and setRefreshing update the page around it. The header
 * button maps to changeRecommendations or clearRecords depending on the list. Destructive actions
 * go through showConfirmDialog, which has a single listener for the confirm button.
 */
package com.oblabex.renter.business.home.contract;

import android.content.Context;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.business.home.adapter.HomeListAdapter;
import com.oblabex.renter.common.call.model.LandLord;

/**
 * One wish list as a page: its rooms, their count and a button that clears the list (or, for the
 * recommendations, changes them).
 */
public interface WishListContract {

    interface View {

        void setPresenter(Presenter presenter);

        void initView();

        Context getContext();

        void setAdapter(HomeListAdapter adapter);

        /** The list view of the page. */
        RecyclerView clearChildFragmentManager();

        void setHeaderVisible(boolean visible);

        void showConfirmDialog(CharSequence title, CharSequence message, CharSequence confirmText, DialogInterface.OnClickListener listener);

        void requestServiceEvaluate(int serviceId, String type, LandLord landLord, int index);

        /**
         * Turns the pull-to-refresh spinner on or off; the presenter calls it around its loads.
         */
        void setRefreshing(boolean refreshing);

        void setRoomCount(int count);
    }

    interface Presenter extends BasePresenter {

        void resetData();

        void loadData(int page);

        void changeRecommendations();

        void clearRecords();
    }
}
