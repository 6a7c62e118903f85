/*
 * Callbacks that the map-data presenter invokes when its requests finish. Map points and room
 * lists each have a success method and a failure method, while filters have only a success method.
 */
package com.oblabex.renter.maps.contract;

import com.oblabex.renter.base.presenter.BaseView;
import com.oblabex.renter.common.model.FilterItemsVo;
import com.oblabex.renter.maps.data.model.RespClusterItem;
import com.oblabex.renter.maps.data.model.RespRoomInfos;

public interface MapDataView extends BaseView<MapDataPresenter> {
    void gotMoreFilters(FilterItemsVo filterItemsVo);

    void gotMapPoiInfoSuccess(RespClusterItem items);

    void gotMapPoiInfoFailed();

    /**
     * currentPage is the page number the room-list request was issued with, passed back unchanged.
     */
    void gotRoomListSuccess(RespRoomInfos respRoomInfos, int currentPage);

    void gotRoomListFailed();
}
