/*
 * Declares three Retrofit POST calls as RxJava 1 Observables, each with its own request type: the
 * favourite list, removing favourites and syncing them. Only the list has typed content
 * (FavoriteListContent); remove and sync answer untyped content.
 */
package com.oblabex.renter.api.service;

import com.oblabex.api.model.RespBase;
import com.oblabex.renter.common.metadata.HttpAction;
import com.oblabex.renter.model.favorites.FavoriteListContent;
import com.oblabex.renter.model.favorites.ReqFavoriteList;
import com.oblabex.renter.model.favorites.ReqRemoveFavorite;
import com.oblabex.renter.model.favorites.ReqSyncFavorite;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The favourites requests of the older favourites screen (ServiceFactory, rx 1): the list and
 * removing on the wish list's paths, the sync of the device's favourites named like them.
 */
public interface FavoritesService {

    @POST(HttpAction.FavoriteList)
    Observable<RespBase<FavoriteListContent>> getFavoriteList(@Body ReqFavoriteList request);

    @POST(HttpAction.RemoveFavorite)
    Observable<RespBase<Object>> removeFavorites(@Body ReqRemoveFavorite request);

    @POST("renter-operation/willing/favorite/sync")
    Observable<RespBase<Object>> syncFavorites(@Body ReqSyncFavorite request);
}
