/*
 * Declares the two sides of the brand home page. The presenter takes a brand id and starts four
 * independent loads or sends, and the view gets each result through its own callback. showLoading
 * comes before the brand home request, and either onBrandHomeLoaded or showNoData ends it. The
 * Zhima score and the like state arrive separately and in any order.
 */
package com.oblabex.renter.business.brands.contract;

import android.content.Context;

import com.oblabex.renter.model.brands.ReqPreferredBrandFavorite;
import com.oblabex.renter.model.brands.RespPreferredBrandFavorite;
import com.oblabex.renter.room.data.model.RespPreferredBrandHome;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

/**
 * The brand home page: the brand with its newest rooms, the renter's like and comment state, and
 * the brand's Zhima score.
 */
public interface PreferredBrandHomeContract {

    interface Presenter {

        void loadBrandHome(String brandId);

        void loadZhimaScore(String brandId);

        void loadFavorite(String brandId);

        /** Likes or unlikes the brand; the view has already switched its like state. */
        void submitFavorite(ReqPreferredBrandFavorite request);

        void destroy();
    }

    interface View {

        void setPresenter(Presenter presenter);

        Context getContext();

        void init();

        void showLoading();

        void showNoData();

        void onBrandHomeLoaded(RespPreferredBrandHome resp);

        void onFavoriteLoaded(RespPreferredBrandFavorite resp);

        /** Switches the like state, as when the submitted like did not go through. */
        void togglePointLike();

        /**
         * The score is null when its request fails, so implementations must accept null.
         */
        void onZhimaScoreLoaded(RespFindZhimaScore zhimaScore);
    }
}
