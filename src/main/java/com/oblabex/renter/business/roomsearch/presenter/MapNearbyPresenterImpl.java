/*
 * Drives the Baidu-map nearby search. searchRooms queries around a centre, while type loads clone
 * the shared IntentConfig.reqRoomInfo, drop distance and coordinates, and fetch a whole
 * aggregation level. load() runs the request on an IO thread. showItems builds markers whose
 * extra-info bundle holds a MapMarkerInfo under "commMarker", and updateMarkers reads those
 * bundles back to list the visible community pages. init() should run first so the shared request
 * carries the city; release() cancels the live request and removes the centre marker.
 */
package com.oblabex.renter.business.roomsearch.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.oblabex.renter.R;
import com.oblabex.renter.business.roomsearch.contract.map.MapNearbyPresenter;
import com.oblabex.renter.business.roomsearch.contract.map.MapNearbyView;
import com.oblabex.renter.business.roomsearch.presenter.overlay.MapMarkerInfo;
import com.oblabex.renter.common.CityConfig;
import com.oblabex.renter.common.LocationManager;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.model.event.MapSearchEvent;
import com.oblabex.renter.maps.data.RoomMapsRepository;
import com.oblabex.renter.maps.data.model.ClusterItem;
import com.oblabex.renter.model.roomsearch.MapTarget;
import com.oblabex.renter.util.IntentConfig;
import com.oblabex.renter.util.MarkerIconFactory;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the nearby map search's markers from the map endpoint (room-find-web/find/map), gathered
 * by the type asked for (1 community, 2 district, 4 area, 5 station, 6 subway line) within the
 * shared request {@link IntentConfig#reqRoomInfo}; keeps the search centre and the list sheet's
 * pages, one per community marker.
 */
public class MapNearbyPresenterImpl implements MapNearbyPresenter {

    private final MapNearbyView view;
    /**
     * Set by init() and cleared by release(); it is only reported through isReady().
     */
    private boolean ready;
    /**
     * True at start and again after locate(), telling the caller that the next fix should recentre
     * the map.
     */
    private boolean firstLocation = true;
    /**
     * The search centre, set by moveMap, searchRooms and loadStation; getLat and getLng return 0
     * while it is null.
     */
    private LatLng center;
    private Overlay centerMarker;
    /**
     * The last around-centre request; changeDistance sends this same object again.
     */
    private ReqRoomInfo lastNearbyRequest;
    /**
     * Only the latest load is kept; starting another disposes this one so its markers never
     * arrive.
     */
    private Disposable markerRequest;
    /**
     * Parallel to pageTitles: index i of both lists describes the same community marker, and that
     * index is the page loadCommunity shows.
     */
    private final List<String> pageKeys = new ArrayList<>();
    private final List<String> pageTitles = new ArrayList<>();

    public MapNearbyPresenterImpl(MapNearbyView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void init() {
        // The city is written into the shared request, which refreshByType later clones.
        IntentConfig.reqRoomInfo.cityId = String.valueOf(CityConfig.cityId);
        ready = true;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void release() {
        // Disposing and nulling lets release() be called more than once.
        if (markerRequest != null) {
            markerRequest.dispose();
            markerRequest = null;
        }
        if (centerMarker != null) {
            centerMarker.remove();
            centerMarker = null;
        }
        ready = false;
    }

    @Override
    public boolean isFirstLocation() {
        return firstLocation;
    }

    @Override
    public void setFirstLocation(boolean firstLocation) {
        this.firstLocation = firstLocation;
    }

    @Override
    public double getLat() {
        return center == null ? 0 : center.latitude;
    }

    @Override
    public double getLng() {
        return center == null ? 0 : center.longitude;
    }

    /** The next fix centres the map and searches around it again. */
    @Override
    public void locate() {
        firstLocation = true;
        LocationManager.getInstance().requestLocation();
    }

    @Override
    public void moveMap(BaiduMap baiduMap, LatLng latLng, boolean animate) {
        // A null map or position leaves the centre, view and camera all unchanged.
        if (baiduMap == null || latLng == null) {
            return;
        }
        center = latLng;
        view.setCenter(latLng);
        // The zoom is CityConfig.zoomLevels at the view's distance index; animate chooses
        // CityConfig.zoomTo over an immediate setMapStatus jump.
        float zoom = CityConfig.zoomLevels[view.getDistanceIndex()];
        if (animate) {
            CityConfig.zoomTo(baiduMap, zoom, latLng);
        } else {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    @Override
    public void showCenterMarker(BaiduMap baiduMap, LatLng latLng) {
        // The old centre marker is always removed first, so at most one exists; a null map or
        // position just clears it.
        if (centerMarker != null) {
            centerMarker.remove();
            centerMarker = null;
        }
        if (baiduMap != null && latLng != null) {
            centerMarker = baiduMap.addOverlay(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_nearby_center)));
        }
    }

    @Override
    public void searchRooms(ReqRoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        // The centre changes only when both coordinates are set; otherwise the previous centre
        // stays.
        if (roomInfo.lat != null && roomInfo.lng != null) {
            center = new LatLng(roomInfo.lat, roomInfo.lng);
        }
        // Kept by reference, so a later resend also carries the aggregationType that load() writes
        // onto this object.
        lastNearbyRequest = roomInfo;
        load(roomInfo, 1);
    }

    @Override
    public void searchSuggestion(BaiduMap baiduMap, MapSearchEvent event, ReqRoomInfo roomInfo) {
        // The map moves only when the suggestion carries a point; the search runs either way.
        if (event != null && event.mapSuggestion != null && event.mapSuggestion.pt != null) {
            moveMap(baiduMap, event.mapSuggestion.pt, true);
        }
        searchRooms(roomInfo);
    }

    /** The same search around the centre again; the radius drawn is the screen's. */
    @Override
    public void changeDistance(int distanceIndex) {
        // Before the first searchRooms call this does nothing.
        if (lastNearbyRequest != null) {
            searchRooms(lastNearbyRequest);
        }
    }

    @Override
    public void loadByType(int type) {
        // Clearing every place filter makes the level cover the whole city.
        IntentConfig.reqRoomInfo.districtId = null;
        IntentConfig.reqRoomInfo.areaId = null;
        IntentConfig.reqRoomInfo.subwayId = null;
        IntentConfig.reqRoomInfo.subwayName = null;
        IntentConfig.reqRoomInfo.stationId = null;
        refreshByType(type);
    }

    @Override
    public void refreshByType(int type) {
        ReqRoomInfo req = IntentConfig.reqRoomInfo.clone();
        req.cityId = String.valueOf(CityConfig.cityId);
        // Distance and coordinates are nulled on the cloned request so a type load is not limited
        // to the nearby radius.
        req.distance = null;
        req.lat = null;
        req.lng = null;
        load(req, type);
    }

    @Override
    public void loadDistrict(String districtId) {
        // A district clears area, subway and station filters, so a district and a subway filter
        // never apply together; areas (4) load next.
        IntentConfig.reqRoomInfo.districtId = districtId;
        IntentConfig.reqRoomInfo.areaId = null;
        IntentConfig.reqRoomInfo.subwayId = null;
        IntentConfig.reqRoomInfo.subwayName = null;
        IntentConfig.reqRoomInfo.stationId = null;
        refreshByType(4);
    }

    @Override
    public void loadArea(String areaId) {
        // Only the area is set; any subway or station filter already on the shared request stays.
        IntentConfig.reqRoomInfo.areaId = areaId;
        refreshByType(1);
    }

    @Override
    public void loadSubway(String subwayName, String subwayId) {
        IntentConfig.reqRoomInfo.districtId = null;
        IntentConfig.reqRoomInfo.areaId = null;
        IntentConfig.reqRoomInfo.subwayId = subwayId;
        IntentConfig.reqRoomInfo.subwayName = subwayName;
        IntentConfig.reqRoomInfo.stationId = null;
        // The view gets new BusLineSearch and PoiSearch instances for each line; an empty name
        // skips the line search, though station markers (5) still load.
        if (!TextUtils.isEmpty(subwayName)) {
            view.searchNearby(BusLineSearch.newInstance(), PoiSearch.newInstance(), subwayName);
        }
        refreshByType(5);
    }

    @Override
    public void loadStation(String stationId, com.amap.api.maps.model.LatLng latLng) {
        IntentConfig.reqRoomInfo.stationId = stationId;
        if (latLng != null) {
            // The AMap latitude and longitude are copied into a Baidu LatLng as they are, with no
            // coordinate conversion.
            center = new LatLng(latLng.latitude, latLng.longitude);
            view.setCenter(center);
            CityConfig.moveCenter(view.getBaiduMap(), center);
        }
        refreshByType(1);
    }

    @Override
    public void loadTarget(MapTarget target) {
        if (target == null) {
            return;
        }
        // A null aggregation counts as 1 and opens a community page instead of loading.
        int type = target.aggregation == null ? 1 : target.aggregation;
        switch (type) {
            case 2:
                loadDistrict(target.targetId);
                break;
            case 4:
                loadArea(target.targetId);
                break;
            case 5:
                loadStation(target.targetId, target.lat == null || target.lng == null ? null
                        : new com.amap.api.maps.model.LatLng(target.lat, target.lng));
                break;
            case 6:
                loadSubway(target.targetName, target.targetId);
                break;
            default:
                loadCommunity(target.targetId);
        }
    }

    @Override
    public void loadCommunity(String communityId) {
        // An id not among the visible community markers, including null, gives -1 and falls back
        // to the first page.
        int index = pageKeys.indexOf(communityId);
        view.showPage(index < 0 ? 0 : index);
    }

    @Override
    public void updateMarkers(List<Marker> markers) {
        pageKeys.clear();
        pageTitles.clear();
        if (markers != null) {
            for (Marker marker : markers) {
                Bundle bundle = marker.getExtraInfo();
                // A marker without a bundle or without a "commMarker" entry is skipped; the cast
                // relies on showItems having stored a MapMarkerInfo there.
                MapMarkerInfo info = bundle == null ? null : (MapMarkerInfo) bundle.getSerializable("commMarker");
                // Only type 1 markers with a key become pages; a null mapTarget still adds a page,
                // with a null title.
                if (info != null && info.type == 1 && info.getKey() != null) {
                    pageKeys.add(info.getKey());
                    pageTitles.add(info.mapTarget == null ? null : info.mapTarget.targetName);
                }
            }
        }
        // Titles are passed first and keys second.
        view.updateListPages(new ArrayList<>(pageTitles), new ArrayList<>(pageKeys));
    }

    @Override
    public MapTarget toMapTarget(District district) {
        return target(district.districtId, district.districtName, district.lat, district.lng, 2);
    }

    @Override
    public MapTarget toMapTarget(Area area) {
        return target(area.areaId, area.areaName, area.lat, area.lng, 4);
    }

    @Override
    public MapTarget toMapTarget(Subway subway) {
        return target(subway.subwayId, subway.subwayName, subway.lat, subway.lng, 6);
    }

    @Override
    public MapTarget toMapTarget(Station station) {
        return target(station.stationId, station.stationName, station.lat, station.lng, 5);
    }

    private static MapTarget target(String id, String name, String lat, String lng, int type) {
        MapTarget target = new MapTarget();
        target.targetId = id;
        target.targetName = name;
        target.aggregation = type;
        try {
            // A null or non-numeric string throws. If only lng fails, lat stays set and lng does
            // not.
            target.lat = Double.parseDouble(lat);
            target.lng = Double.parseDouble(lng);
        } catch (RuntimeException e) {
            // no usable coordinates: the target keeps none
        }
        return target;
    }

    private void load(ReqRoomInfo req, final int type) {
        if (markerRequest != null) {
            markerRequest.dispose();
        }
        // The type is written onto req itself: the clone for type loads, or the caller's object
        // for searchRooms.
        req.aggregationType = AMapSearchPresenterImpl.aggregationType(type);
        view.showProgress(true);
        markerRequest = RoomMapsRepository.getInstance().getMapPoiSync(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ClusterItem>>() {
                    @Override
                    public void accept(List<ClusterItem> items) {
                        showItems(items, type);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure only the progress indicator is hidden; markers already shown
                        // remain.
                        view.showProgress(false);
                    }
                });
    }

    private void showItems(List<ClusterItem> items, int type) {
        List<MarkerOptions> markers = new ArrayList<>();
        // A null list still reaches the view as an empty marker list, clearing the map.
        if (items != null) {
            for (ClusterItem item : items) {
                if (item.lat == null || item.lng == null) {
                    continue;
                }
                MapTarget target = new MapTarget();
                target.targetId = String.valueOf(item.pointId);
                target.targetName = item.name;
                target.count = item.count;
                target.aggregation = type;
                target.lat = item.lat;
                target.lng = item.lng;
                MapMarkerInfo info = new MapMarkerInfo();
                info.type = type;
                // index counts only the markers kept, so a skipped item leaves no gap.
                info.index = markers.size();
                info.mapTarget = target;
                // Example: "X" with 12 rooms gives "X 12套" for type 1 and "X\n12套" for other
                // types.
                info.text = type == 1 ? item.name + " " + item.count + "套" : item.name + "\n" + item.count + "套";
                Bundle bundle = new Bundle();
                bundle.putSerializable("commMarker", info);
                markers.add(new MarkerOptions()
                        .position(new LatLng(item.lat, item.lng))
                        .title(item.name)
                        .extraInfo(bundle)
                        .icon(MarkerIconFactory.create(view.getContext(), 0, info.text)));
            }
        }
        view.setMarkers(markers);
        // The marker options are copied into an OverlayOptions list for showOverlays.
        view.showOverlays(new ArrayList<OverlayOptions>(markers), true);
        view.showProgress(false);
    }
}
