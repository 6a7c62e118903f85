package com.oblabex.renter.business.home.contract;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.base.presenter.BasePresenter;

/**
 * The home content lists: the topics (benefits) and one topic's content.
 */
public interface HomeContract {

    interface BenefitListView {

        void setPresenter(BenefitListPresenter presenter);

        void initView();

        Context getContext();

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

        void loadDetail(int contextId);
    }
}
