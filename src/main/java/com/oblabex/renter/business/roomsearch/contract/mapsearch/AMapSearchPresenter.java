/*
 * The contract for the map search presenter: the screen calls start and destroy around its life,
 * and loads markers by level, by a picked place, near a point or from a search suggestion;
 * AMapSearchView is the screen side. The four ...ToTarget methods turn a place picked in the
 * filters into the AMapTarget that loadTarget takes. onVisibleMarkersChanged passes back the
 * markers now in view.
 */
package com.oblabex.renter.business.roomsearch.contract.mapsearch;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;
import com.oblabex.renter.common.model.FilterInternalSection;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.model.event.MapSearchEvent;
import com.oblabex.renter.room.data.model.AMapTarget;

import java.util.List;

/**
 * Loads the map search's markers. Levels follow the markers' aggregation codes: 1 community,
 * 2 district, 4 area, 5 station, 6 subway line.
 */
public interface AMapSearchPresenter {

    void start();

    void destroy();

    List<FilterInternalSection> getFilterSections();

    int getRoomCount();

    void loadNearbyRooms(ReqRoomInfo roomInfo);

    /**
     * level is one of the aggregation codes above, for example 2 for the district overview.
     */
    void loadLevel(int level);

    /**
     * Takes the same levels, with filterChanged telling whether the filters changed since the last
     * load.
     */
    void loadLevelWithFilter(int level, boolean filterChanged);

    void loadDistrict(String districtId);

    void loadArea(String areaId);

    void loadSubway(String subwayName, String subwayId);

    void loadStation(String stationId, LatLng latLng);

    void loadTarget(AMapTarget target);

    void loadCommunity(String communityId);

    void searchSuggestion(AMap aMap, MapSearchEvent event, ReqRoomInfo roomInfo);

    void onVisibleMarkersChanged(List<Marker> markers);

    void showLocation(AMap aMap, LatLng latLng, boolean show);

    void moveTo(AMap aMap, LatLng latLng);

    boolean shouldMoveToLocation();

    void setAutoLocate(boolean autoLocate);

    void locateMe();

    AMapTarget districtToTarget(District district);

    AMapTarget areaToTarget(Area area);

    AMapTarget subwayToTarget(Subway subway);

    AMapTarget stationToTarget(Station station);
}
