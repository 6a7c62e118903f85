/*
 * Drives a favorites list screen through two models. FavoritesModel fetches a page of favorites
 * and removes a single favorite; RoomListModel fetches room recommendations from a JSON request.
 * Each request method recreates its model if the field is null, then calls that model's destroy
 * before issuing the new request, the same call destroy() uses for teardown. Results are pushed to
 * the RecommendListView only from the callbacks; destroy() releases both models.
 */
package com.oblabex.renter.home.presenter2;

import com.oblabex.renter.home.contract2.RecommendListView;
import com.oblabex.renter.home.contract2.RecommendPresenter;
import com.oblabex.renter.room.data.FavoritesModel;
import com.oblabex.renter.room.data.RoomListModel;
import com.oblabex.renter.room.data.favorites.RespFavoriteList;
import com.oblabex.renter.room.data.model.RespRoomRecommend;

import org.json.JSONObject;

public class FavoritesPresenterImpl implements RecommendPresenter {
    RoomListModel roomListModel = new RoomListModel();
    FavoritesModel favoritesModel = new FavoritesModel();
    RecommendListView view;

    public FavoritesPresenterImpl(RecommendListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {
        if (roomListModel != null) {
            roomListModel.destroy();
        }
        if (favoritesModel != null) {
            favoritesModel.destroy();
        }
    }

    @Override
    public void loadRecommend(int page) {
        if (favoritesModel == null) {
            favoritesModel = new FavoritesModel();
        }
        favoritesModel.destroy();
        // The page number is sent as a string and the page size is fixed at "100"; for example,
        // loadRecommend(2) requests page "2" with size "100".
        favoritesModel.getFavorites("" + page, "100", new FavoritesModel.RxFavoritesModel<RespFavoriteList>() {
            @Override
            public void doStart(FavoritesModel favoritesModel) {
            }

            @Override
            public void doError(FavoritesModel favoritesModel, Throwable e) {
                view.setRecommendRefreshing(true);
            }

            @Override
            public void doNext(FavoritesModel favoritesModel, RespFavoriteList respFavoriteList) {
                // The whole response goes to the view unchanged, and no paging state is kept in
                // this presenter.
                view.showFavoriteList(respFavoriteList);
            }
        });
    }

    @Override
    public void onJsonResponse(JSONObject object) {
        if (roomListModel == null) {
            roomListModel = new RoomListModel();
        }
        roomListModel.destroy();
        // The JSONObject is forwarded as-is. Only doNext reaches the view; errors and completion
        // are ignored, so the view gets nothing when this request fails.
        roomListModel.reqWishRecommend(object, new RoomListModel.RxRoomListModel<RespRoomRecommend>() {
            @Override
            public void doError(RoomListModel roomListModel, Throwable e) {
            }

            @Override
            public void doComplete(RoomListModel roomListModel) {
            }

            @Override
            public void doNext(RoomListModel roomListModel, RespRoomRecommend respRoomRecommend) {
                view.showRoomRecommend(respRoomRecommend);
            }
        });
    }

    @Override
    public void loadRooms(String id, String category, final int position) {
        if (favoritesModel == null) {
            favoritesModel = new FavoritesModel();
        }
        favoritesModel.destroy();
        // This sends a favorite-removal request for id and category. The position is carried
        // through only so the view knows which row the result belongs to.
        favoritesModel.requestRemoveFavorite(id, category, new FavoritesModel.RxFavoritesModel<Object>() {
            @Override
            public void doStart(FavoritesModel favoritesModel) {
                view.loading(false);
            }

            @Override
            public void doError(FavoritesModel favoritesModel, Throwable e) {
                // Both failure and success report through showLoadMore with a success flag and
                // then cancel loading, so the indicator started in doStart is cleared either way.
                view.showLoadMore(false, position);
                view.cancelLoading();
            }

            @Override
            public void doNext(FavoritesModel favoritesModel, Object o) {
                view.showLoadMore(true, position);
                view.cancelLoading();
            }
        });
    }
}
