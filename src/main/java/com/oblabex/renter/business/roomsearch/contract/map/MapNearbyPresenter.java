/*
 * The contract for the nearby map search presenter: the screen calls init, checks isReady, calls
 * release when leaving, and starts searches through the load and search methods; MapNearbyView is
 * the screen side. A district, area, line or station picked in the filters goes through the
 * matching toMapTarget into loadTarget.
 */
package com.oblabex.renter.business.roomsearch.contract.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.model.event.MapSearchEvent;
import com.oblabex.renter.model.roomsearch.MapTarget;

import java.util.List;

/**
 * Loads the nearby map search's markers: communities around a point, or by district, area,
 * subway line and station; the marker types are 1 community, 2 district, 4 area, 5 station and
 * 6 subway line.
 */
public interface MapNearbyPresenter {

    void init();

    boolean isReady();

    void release();

    boolean isFirstLocation();

    void setFirstLocation(boolean firstLocation);

    double getLat();

    double getLng();

    void locate();

    void moveMap(BaiduMap baiduMap, LatLng latLng, boolean animate);

    void showCenterMarker(BaiduMap baiduMap, LatLng latLng);

    void searchRooms(ReqRoomInfo roomInfo);

    void searchSuggestion(BaiduMap baiduMap, MapSearchEvent event, ReqRoomInfo roomInfo);

    void changeDistance(int distanceIndex);

    /** The overview of a type (2 districts, 6 subway lines) with no place picked. */
    void loadByType(int type);

    /** The markers of a type again for the places picked, after the filters changed. */
    void refreshByType(int type);

    void loadDistrict(String districtId);

    void loadArea(String areaId);

    /**
     * A subway line is given by both name and id, while district, area and station are given by id
     * alone.
     */
    void loadSubway(String subwayName, String subwayId);

    void loadStation(String stationId, com.amap.api.maps.model.LatLng latLng);

    void loadTarget(MapTarget target);

    void loadCommunity(String communityId);

    /** The list sheet's pages follow the community markers shown. */
    void updateMarkers(List<Marker> markers);

    /**
     * The four overloads are chosen by the parameter's type, so a picked place of any level
     * reaches loadTarget the same way.
     */
    MapTarget toMapTarget(District district);

    MapTarget toMapTarget(Area area);

    MapTarget toMapTarget(Subway subway);

    MapTarget toMapTarget(Station station);
}
