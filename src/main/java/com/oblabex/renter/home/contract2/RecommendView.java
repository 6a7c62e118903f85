/*
 * A home recommendation view typed to RoomFilterPresenter rather than RecommendPresenter. It
 * receives home data and recommendations with a flag, plus tip, empty-state and message calls.
 */
package com.oblabex.renter.home.contract2;

import com.oblabex.renter.business.home.data.model.HomeDataBean;
import com.oblabex.renter.business.home.data.model.RespHomRecommend;
import com.oblabex.renter.mvp.BaseView2;

public interface RecommendView extends BaseView2<RoomFilterPresenter> {
    void showHomeData(HomeDataBean homeDataBean);

    void showRecommend(boolean flag, RespHomRecommend self);

    void showTip(String name);

    void showRecommendEmpty();

    void showMessage(String message);
}
