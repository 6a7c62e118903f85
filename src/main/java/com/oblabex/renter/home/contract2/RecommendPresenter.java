/*
 * Declares recommendation loading by page, room loading by city code and location, and a hook that
 * takes a raw JSONObject response.
 */
package com.oblabex.renter.home.contract2;

import com.oblabex.renter.base.presenter.BasePresenter;

import org.json.JSONObject;

public interface RecommendPresenter extends BasePresenter {
    void loadRecommend(int currentPage);

    void loadRooms(String cityCode, String location, int currentPage);

    void onJsonResponse(JSONObject response);
}
