/*
 * Each show method takes the model of one section. Besides these, the screen offers progress and
 * loading states and the favourite callbacks.
 */
package com.oblabex.renter.business.roomsearch.contract.roomdetail;

import android.content.Context;

import com.oblabex.api.model.RespBody;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;
import com.oblabex.renter.model.roomsearch.RoomDetailAceessRecord;
import com.oblabex.renter.model.roomsearch.RoomDetailBaseInfo;
import com.oblabex.renter.model.roomsearch.RoomDetailBrand;
import com.oblabex.renter.model.roomsearch.RoomDetailRoomConfig;
import com.oblabex.renter.model.roomsearch.RoomDetailSameCommunityRoomInfos;
import com.oblabex.renter.model.roomsearch.RoomDetailSimilarRoomInfos;
import com.oblabex.renter.model.roomsearch.RoomDetailSurroundConfig;
import com.oblabex.renter.room.data.detail.ExistFavoriteRecord;
import com.oblabex.renter.room.data.detail.RoomDetailRenterInfo;
import com.oblabex.renter.room.data.detail.RoomDetailRoomSelect;
import com.oblabex.renter.room.data.detail.TargetFavorite;

/**
 * The older room detail screen as its presenter sees it: one callback per section of the page.
 */
public interface RoomDetailView {

    void setPresenter(RoomDetailPresenter presenter);

    void initialize();

    Context getContext();

    void showBaseInfo(RoomDetailBaseInfo baseInfo);

    void showRoomConfig(RoomDetailRoomConfig roomConfig);

    void showSurroundConfig(RoomDetailSurroundConfig loc);

    void showAccessRecord(RoomDetailAceessRecord aceessRecord);

    void showRenterInfo(RoomDetailRenterInfo rooms);

    void showBrand(RoomDetailBrand detailBrand);

    void showSameCommunityRooms(RoomDetailSameCommunityRoomInfos rooms);

    void showSimilarRooms(RoomDetailSimilarRoomInfos rooms);

    void showRoomSelect(RoomDetailRoomSelect roomSelect);

    /**
     * Room select is the only section with its own failure callback.
     */
    void onRoomSelectFailed();

    void showProgress();

    void hideProgress();

    void showLoading();

    void showLoadError();

    void showFavoriteState(ExistFavoriteRecord existFavoriteRecord);

    void onFavoriteAdded(TargetFavorite favorite);

    /**
     * Deletion passes on the raw response body with an Object payload, while the other callbacks
     * get parsed models.
     */
    void onFavoriteDeleted(RespBody<Object> objectRespBody);

    /**
     * The Zhima score arrives as its whole response type, RespFindZhimaScore.
     */
    void showZhimaScore(RespFindZhimaScore respFindZhimaScore);
}
