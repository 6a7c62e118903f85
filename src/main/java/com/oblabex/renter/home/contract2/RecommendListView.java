/*
 * A recommendation-list view built on LoadingView rather than BaseView2 and typed to
 * RecommendPresenter. It receives room recommendations and favourite lists, and reports each
 * load-more outcome together with its page index.
 */
package com.oblabex.renter.home.contract2;

import com.oblabex.renter.mvp.LoadingView;
import com.oblabex.renter.room.data.favorites.RespFavoriteList;
import com.oblabex.renter.room.data.model.RespRoomRecommend;

public interface RecommendListView extends LoadingView<RecommendPresenter> {
    void showRoomRecommend(RespRoomRecommend roomRecommendList);

    void showLoadMore(boolean success, int pageIndex);

    void setRecommendRefreshing(boolean flag);

    void showFavoriteList(RespFavoriteList respFavoriteList);
}
