/*
 * Pairs each home list screen with a presenter that registers itself through setPresenter. The
 * presenter builds the adapter and hands it over through setAdapter, so the view only hosts the
 * RecyclerView. The renter home pair instead receives plain RenterHomeData entries through
 * showServices.
 */
package com.oblabex.renter.business.home.contract;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.model.homepage.RenterHomeData;

import java.util.List;

/**
 * The home content lists: the topics (benefits) and one topic's content.
 */
public interface HomeContract {

    interface BenefitListView {

        void setPresenter(BenefitListPresenter presenter);

        void initView();

        Context getContext();

        /**
         * The presenters shown build their adapter once, in start, and pass it here a single time.
         */
        void setAdapter(RecyclerView.Adapter benefitListAdapter);

        RecyclerView getRecyclerView();
    }

    interface BenefitListPresenter extends BasePresenter {
    }

    interface BenefitDetailView {

        void setPresenter(BenefitDetailPresenter presenter);

        void initView();

        Context getContext();

        void setAdapter(RecyclerView.Adapter benefitDetailListAdapter);

        RecyclerView getRecyclerView();

        void showTitle(String title);
    }

    interface BenefitDetailPresenter extends BasePresenter {

        /**
         * The topic id to load; the presenter sends it unchanged as the request's contextId.
         */
        void loadDetail(int contextId);
    }

    /** The renter's home: the greeting and the four service entries. */
    interface View {

        void setPresenter(Presenter presenter);

        void loadData();

        void showServices(List<RenterHomeData> services);
    }

    interface Presenter extends BasePresenter {

        void loadServices();
    }
}
