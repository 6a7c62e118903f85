/*
 * One Presenter serves two views that share BaseView. The brands page uses loadData, and the brand
 * list uses loadFilter and the two list loads. Both views get the presenter through setPresenter
 * and report progress through showLoading.
 */
package com.oblabex.renter.business.brands.contract;

import android.content.Context;

import com.oblabex.api.model.RespBody;
import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.model.brands.ReqPreferredBrand;
import com.oblabex.renter.model.brands.RespPreferredBrand;
import com.oblabex.renter.model.brands.RespPreferredBrandList;
import com.oblabex.renter.model.brands.RespPreferredBrandListFilter;
import com.oblabex.renter.room.data.model.RoomInfos;

/**
 * The preferred brands: View is the brands page (ads, recommended brands, themes and their rooms),
 * View2 the brand list with its filters.
 */
public interface PreferredBrandContract {

    /**
     * Extends BasePresenter, so the presenter's shared lifecycle methods also apply here.
     */
    interface Presenter extends BasePresenter {

        /** The brands page and the brands' rooms. */
        void loadData();

        void loadFilter();

        /** Page request.currentPage of the brand list. */
        void loadBrandList(ReqPreferredBrand request);

        /**
         * Like loadBrandList, but meant to append the page named in the request.
         */
        void loadMoreBrandList(ReqPreferredBrand request);
    }

    /**
     * Holds what both screens need: the presenter hookup, a context, starting the load and a
     * loading state.
     */
    interface BaseView {

        void setPresenter(Presenter presenter);

        Context getContext();

        void loadData();

        void showLoading();
    }

    interface View extends BaseView {

        void initView();

        void showPreferredBrand(RespPreferredBrand preferredBrand);

        void showRoomInfos(RoomInfos roomInfos);

        void showEmpty();

        void hideLoading();
    }

    interface View2 extends BaseView {

        void showFilter(RespPreferredBrandListFilter filter);

        /**
         * Takes the whole RespBody rather than the bare list, so the view reads the envelope's
         * fields itself.
         */
        void showBrandList(RespBody<RespPreferredBrandList> body);

        void showContent();

        void onLoadComplete();

        void onLoadFailed();
    }
}
