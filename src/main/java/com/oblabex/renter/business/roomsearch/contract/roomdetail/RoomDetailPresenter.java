/*
 * Each load method fetches one section of the page for the room. The screen is RoomDetailView,
 * which has a callback for each section.
 */
package com.oblabex.renter.business.roomsearch.contract.roomdetail;

import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.model.roomsearch.RoomDetailBaseInfo;
import com.oblabex.renter.room.data.detail.ReqAddComplain;

import java.util.List;

/**
 * Loads the older room detail screen's sections, one request each, and sends its actions
 * (favourites, viewing, reserve, complaint).
 */
public interface RoomDetailPresenter {

    void recordVisit(RoomInfo roomInfo);

    void loadBaseInfo(RoomInfo roomInfo);

    void loadRoomConfig(RoomInfo roomInfo);

    void loadSurroundConfig(RoomInfo roomInfo);

    void loadAccessRecord(RoomInfo roomInfo);

    void loadRenterInfo(RoomInfo roomInfo);

    void loadBrand(RoomInfo roomInfo);

    void loadRelatedRooms(RoomInfo roomInfo);

    /**
     * Room select is the one loader keyed by the room id alone.
     */
    void loadRoomSelect(String roomId);

    void loadZhimaScore(RoomInfo roomInfo);

    void checkFavorite(String roomId);

    void addFavorite(String roomId);

    /**
     * Removing takes a list of favourite ids, while adding takes one room id.
     */
    void deleteFavorites(List<String> favoriteIds);

    void appointViewing(String roomId, RoomDetailBaseInfo baseInfo);

    void reserveRoom(String roomId);

    void addComplain(ReqAddComplain addComplain);

    void destroy();
}
