/*
 * The view for the paged home list, bound to HomeListPresenter. It exposes its RecyclerView,
 * accepts a HomeListAdapter, and reports contact requests carrying a LandLord and a list position.
 */
package com.oblabex.renter.home.contract2;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.business.home.adapter.HomeListAdapter;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.mvp.BaseView2;

public interface HomeListView extends BaseView2<HomeListPresenter> {
    void setRefreshing(boolean refreshing);

    RecyclerView getRecyclerView();

    void setAdapter(HomeListAdapter adapter);

    void onContactLandlord(int type, String role, LandLord landLord, int position);
}
