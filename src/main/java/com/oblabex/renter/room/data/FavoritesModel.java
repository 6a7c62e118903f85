/*
 * Runs the renter's favorite operations through the shared FavoriteDataSource: the paged list, the
 * existence check, add and remove. Each operation forwards its start, error and success to an
 * RxFavoritesModel listener, passing this model first. Every operation owns one Disposable field.
 * Calling an operation again disposes its still pending request before storing the new one, and
 * destroy disposes all four. Completion is not forwarded, so a listener sees doStart followed by
 * doNext or doError.
 */
package com.oblabex.renter.room.data;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.common.model.BaseModel;
import com.oblabex.renter.room.data.detail.ExistFavoriteRecord;
import com.oblabex.renter.room.data.detail.TargetFavorite;
import com.oblabex.renter.room.data.favorites.RespFavoriteList;

import io.reactivex.disposables.Disposable;

/**
 * favorites model
 */
public class FavoritesModel implements BaseModel {

    /**
     * One pending handle per operation, so reloading the list never cancels an add or remove that
     * is still in flight.
     */
    Disposable disFavoriteList;
    Disposable disExistFavorite;
    Disposable disAddFavorite;
    Disposable disRemoveFavorite;

    @Override
    public void destroy() {
        // Each handle is checked for null and disposed state, so destroy works before any request
        // was made and has no effect when repeated.
        if (disFavoriteList != null && !disFavoriteList.isDisposed()) disFavoriteList.dispose();
        if (disExistFavorite != null && !disExistFavorite.isDisposed()) disExistFavorite.dispose();
        if (disAddFavorite != null && !disAddFavorite.isDisposed()) disAddFavorite.dispose();
        if (disRemoveFavorite != null && !disRemoveFavorite.isDisposed()) disRemoveFavorite.dispose();
    }

    /**
     * Page number and size are passed on unchanged as strings, for example "1" and "20" for the
     * first page of twenty; no default is applied.
     */
    public void getFavorites(String currentPage, String pageSize, RxFavoritesModel<RespFavoriteList> model) {
        if (disFavoriteList != null && !disFavoriteList.isDisposed()) disFavoriteList.dispose();
        disFavoriteList = FavoriteDataSource.getInstance().reqFavoriteList(currentPage, pageSize,
                new SimpleCallBack<RespFavoriteList>() {
                    @Override
                    public void onError(ApiException e) {
                        model.doError(FavoritesModel.this, e);
                    }

                    @Override
                    public void onStart() {
                        // The base start handling runs before the listener hears doStart.
                        super.onStart();
                        model.doStart(FavoritesModel.this);
                    }

                    @Override
                    public void onSuccess(RespFavoriteList respFavoriteList) {
                        model.doNext(FavoritesModel.this, respFavoriteList);
                    }
                });
    }

    /**
     * Disposes only an earlier pending add, leaving an existence check or removal untouched.
     */
    public void reqAddFavorite(String roomId, String sourceType, RxFavoritesModel<TargetFavorite> model) {
        if (disAddFavorite != null && !disAddFavorite.isDisposed()) disAddFavorite.dispose();
        disAddFavorite = FavoriteDataSource.getInstance().addFavorite(roomId, sourceType,
                new SimpleCallBack<TargetFavorite>() {
                    @Override
                    public void onError(ApiException e) {
                        model.doError(FavoritesModel.this, e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        model.doStart(FavoritesModel.this);
                    }

                    @Override
                    public void onSuccess(TargetFavorite respAddFavorite) {
                        model.doNext(FavoritesModel.this, respAddFavorite);
                    }
                });
    }

    /**
     * Asks whether the room is already a favorite; the answer reaches the listener as an
     * ExistFavoriteRecord through doNext.
     */
    public void reqIsExistFavorite(String roomId, String sourceType, RxFavoritesModel<ExistFavoriteRecord> model) {
        if (disExistFavorite != null && !disExistFavorite.isDisposed()) disExistFavorite.dispose();
        disExistFavorite = FavoriteDataSource.getInstance().isExistFavorite(roomId, sourceType,
                new SimpleCallBack<ExistFavoriteRecord>() {
                    @Override
                    public void onError(ApiException e) {
                        model.doError(FavoritesModel.this, e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        model.doStart(FavoritesModel.this);
                    }

                    @Override
                    public void onSuccess(ExistFavoriteRecord existFavoriteRecord) {
                        model.doNext(FavoritesModel.this, existFavoriteRecord);
                    }
                });
    }

    /**
     * The remove reply is typed Object, so the listener receives it untyped.
     */
    public void requestRemoveFavorite(String roomId, String sourceType, RxFavoritesModel<Object> model) {
        if (disRemoveFavorite != null && !disRemoveFavorite.isDisposed()) disRemoveFavorite.dispose();
        disRemoveFavorite = FavoriteDataSource.getInstance().removeFavorite(roomId, sourceType,
                new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        model.doError(FavoritesModel.this, e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        model.doStart(FavoritesModel.this);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        model.doNext(FavoritesModel.this, result);
                    }
                });
    }

    /**
     * No completion method exists here, so a caller must end any loading state in doNext or
     * doError.
     */
    public interface RxFavoritesModel<T> {

        void doStart(FavoritesModel model);
        void doError(FavoritesModel model, Throwable t);
        void doNext(FavoritesModel model, T t);
    }
}
