/*
 * Results delivered to a room list screen. Recommendations and rooms each arrive with a boolean
 * flag, filters and ads arrive as single objects, and failures come as a message through
 * onLoadFailed.
 */
package com.oblabex.renter.room.contract;

import com.oblabex.renter.base.presenter.BaseView;
import com.oblabex.renter.common.model.FilterItemsVo;
import com.oblabex.renter.room.data.model.RespRoomListAd;
import com.oblabex.renter.room.data.model.RespRoomRecommend;
import com.oblabex.renter.room.data.model.RoomInfos;

public interface RoomListView extends BaseView<RoomListPresenter>{

    void onRecommendLoaded(boolean b, RespRoomRecommend data);

    void onFilterLoaded(FilterItemsVo data);

    void onRoomsLoaded(boolean b, RoomInfos data);

    void onLoadFailed(String msg);

    void onAdLoaded(RespRoomListAd data);
}
