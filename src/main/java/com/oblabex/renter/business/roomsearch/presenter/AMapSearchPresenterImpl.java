/*
 * Drives the AMap map search by turning the shared MogoApplication.reqRoomInfo into marker
 * requests and marker clicks into list pages. For each level request, the shared request is
 * cloned, stamped with the city and aggregation type, and fetched by load() on an IO thread.
 * showItems then builds bubble markers on the main thread, each snippet holding its marker data as
 * JSON, and onVisibleMarkersChanged parses that JSON back to build the community page list that
 * loadCommunity searches. The district, area, subway and station methods write the shared request
 * before loading, so the order of those calls decides what later loads filter on.
 */
package com.oblabex.renter.business.roomsearch.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineSearch;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.business.roomsearch.contract.mapsearch.AMapSearchPresenter;
import com.oblabex.renter.business.roomsearch.contract.mapsearch.AMapSearchView;
import com.oblabex.renter.business.roomsearch.presenter.domain.AMapCommunityMarker;
import com.oblabex.renter.business.roomsearch.presenter.domain.AMapOverlayManager;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;
import com.oblabex.renter.common.model.FilterInternalKey;
import com.oblabex.renter.common.model.FilterInternalSection;
import com.oblabex.renter.common.model.FilterItem;
import com.oblabex.renter.common.model.FilterItemsVo;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.model.event.MapSearchEvent;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.LocationService;
import com.oblabex.renter.maps.data.RoomMapsRepository;
import com.oblabex.renter.maps.data.model.AggregationType;
import com.oblabex.renter.maps.data.model.ClusterItem;
import com.oblabex.renter.room.data.model.AMapTarget;
import com.oblabex.renter.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the map search's markers from the map endpoint (room-find-web/find/map), gathered by the
 * level asked for (1 community, 2 district, 4 area, 5 station, 6 subway line) within the shared
 * request MogoApplication.reqRoomInfo, and the "more filters" sections of the city.
 */
public class AMapSearchPresenterImpl implements AMapSearchPresenter {

    private final AMapSearchView view;
    /**
     * Holds filter and marker subscriptions alike, so destroy() cancels every outstanding request
     * at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The latest marker load; load() disposes it before starting another, so a late earlier
     * response cannot replace newer markers.
     */
    private Disposable markerRequest;
    /**
     * Stays null until the filter request succeeds with groups; an error leaves it unchanged.
     */
    private List<FilterInternalSection> filterSections;
    /**
     * Sum of item.count over the markers last shown.
     */
    private int roomCount;
    /**
     * Level of the most recent load() call, compared by loadLevelWithFilter to decide whether the
     * saved markers can be reused.
     */
    private int lastLevel;
    /**
     * Starts true; locateMe() turns it back on and setAutoLocate lets the view switch it off.
     */
    private boolean autoLocate = true;
    /**
     * Parallel to pageTitles: index i of both lists describes the same community marker, and that
     * index is the page loadCommunity shows.
     */
    private final List<String> pageIds = new ArrayList<>();
    private final List<String> pageTitles = new ArrayList<>();

    public AMapSearchPresenterImpl(AMapSearchView view) {
        this.view = view;
        // The search runs in the city the user has chosen.
        AppConfig.cityId = GDMapUtil.cityCode;
        // Both the numeric id and its string form are set, because filter and marker requests read
        // cityId while the bus-line query reads cityCode.
        AppConfig.cityCode = String.valueOf(GDMapUtil.cityCode);
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The second argument is fixed to "1"; an error is ignored, so filterSections keeps its
        // previous value.
        disposables.add(RoomMapsRepository.getInstance().reqRoomListMoreFilter(String.valueOf(AppConfig.cityId), "1",
                new SimpleCallBack<FilterItemsVo>() {
                    @Override
                    public void onSuccess(FilterItemsVo items) {
                        filterSections = toSections(items == null ? null : items.moreFilters);
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                }));
    }

    /** Each "more filters" group becomes a section; its children, the options of the section. */
    private static List<FilterInternalSection> toSections(List<FilterItem> groups) {
        // A null group list yields null rather than an empty list, so getFilterSections() can
        // return null.
        if (groups == null) {
            return null;
        }
        List<FilterInternalSection> sections = new ArrayList<>();
        for (FilterItem group : groups) {
            FilterInternalSection section = new FilterInternalSection();
            section.sectionName = group.name;
            section.internalArray = new ArrayList<>();
            // A group without children still becomes a section, with an empty option list.
            if (group.children != null) {
                for (FilterItem child : group.children) {
                    FilterInternalKey key = new FilterInternalKey();
                    key.paraKey = child.key;
                    key.value = child.name;
                    // 0 is passed as the fallback for a child value that NumberUtils.parseInt
                    // cannot read.
                    key.paraValue = NumberUtils.parseInt(child.value, 0);
                    section.internalArray.add(key);
                }
            }
            sections.add(section);
        }
        return sections;
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public List<FilterInternalSection> getFilterSections() {
        return filterSections;
    }

    @Override
    public int getRoomCount() {
        return roomCount;
    }

    @Override
    public void loadNearbyRooms(ReqRoomInfo roomInfo) {
        load(roomInfo, 1);
    }

    @Override
    public void loadLevel(int level) {
        // Built from the shared request, so the district, area, subway and station ids written by
        // the load methods apply to every level load.
        ReqRoomInfo req = MogoApplication.reqRoomInfo.clone();
        req.cityId = String.valueOf(AppConfig.cityId);
        load(req, level);
    }

    @Override
    public void loadLevelWithFilter(int level, boolean filterChanged) {
        // The markers of the same level are shown again unless the filters have changed since.
        if (!filterChanged && level == lastLevel && view.getMarkers() != null) {
            // Example: going back to level 2 with filterChanged false after a level-2 load redraws
            // the saved markers, passes false to showMarkers and sends no request. A changed
            // filter, another level or no saved markers starts a fresh load instead.
            view.showMarkers(view.getMarkers(), false);
            view.showLoading(false);
        } else {
            loadLevel(level);
        }
    }

    @Override
    public void loadDistrict(String districtId) {
        MogoApplication.reqRoomInfo.districtId = districtId;
        // Clearing the area keeps the area-level load (4) from being narrowed to an area of a
        // previous district.
        MogoApplication.reqRoomInfo.areaId = null;
        loadLevel(4);
    }

    @Override
    public void loadArea(String areaId) {
        MogoApplication.reqRoomInfo.areaId = areaId;
        loadLevel(1);
    }

    @Override
    public void loadSubway(String subwayName, String subwayId) {
        MogoApplication.reqRoomInfo.subwayId = subwayId;
        MogoApplication.reqRoomInfo.subwayName = subwayName;
        MogoApplication.reqRoomInfo.stationId = null;
        // An empty line name skips the view's bus-line query, but the station-level markers (5)
        // still load.
        if (!TextUtils.isEmpty(subwayName)) {
            BusLineQuery query = new BusLineQuery(subwayName, BusLineQuery.SearchType.BY_LINE_NAME, AppConfig.cityCode);
            view.onBusLineQuery(new BusLineSearch(view.getContext(), query), query);
        }
        loadLevel(5);
    }

    @Override
    public void loadStation(String stationId, LatLng latLng) {
        MogoApplication.reqRoomInfo.stationId = stationId;
        // Without a position the camera stays where it is; community markers (1) load for the
        // station either way.
        if (latLng != null) {
            view.setCenter(latLng);
            view.moveToCenter(latLng);
        }
        loadLevel(1);
    }

    @Override
    public void loadTarget(AMapTarget target) {
        // A null aggregation counts as level 1, so the target opens a community page. Example:
        // aggregation 4 with targetId "a" sets areaId "a" and loads level 1.
        int level = target.aggregation == null ? 1 : target.aggregation;
        switch (level) {
            case 2:
                loadDistrict(target.targetId);
                break;
            case 4:
                loadArea(target.targetId);
                break;
            case 6:
                loadSubway(target.targetName, target.targetId);
                break;
            case 5:
                // A position is passed only when both coordinates are present.
                loadStation(target.targetId, target.lat == null || target.lng == null ? null : target.getLatLng());
                break;
            default:
                loadCommunity(target.targetId);
        }
    }

    @Override
    public void loadCommunity(String communityId) {
        // An id not among the visible community markers, including null, gives -1 and falls back
        // to the first page.
        int index = pageIds.indexOf(communityId);
        view.showPage(index < 0 ? 0 : index);
    }

    @Override
    public void searchSuggestion(AMap aMap, MapSearchEvent event, ReqRoomInfo roomInfo) {
        loadNearbyRooms(roomInfo);
    }

    @Override
    public void onVisibleMarkersChanged(List<Marker> markers) {
        // Rebuilt on every change so that page indices always match the markers now visible.
        pageIds.clear();
        pageTitles.clear();
        if (markers != null) {
            for (Marker marker : markers) {
                AMapCommunityMarker data = parse(marker);
                // Only community markers (aggregation 1) that carry a target become pages; a
                // marker whose snippet fails to parse is skipped.
                if (data != null && data.aggregation != null && data.aggregation == 1 && data.mapTarget != null) {
                    pageIds.add(data.mapTarget.targetId);
                    pageTitles.add(data.mapTarget.targetName);
                }
            }
        }
        // The view receives copies, so clearing these lists on the next change leaves its data
        // intact.
        view.updatePage(new ArrayList<>(pageIds), new ArrayList<>(pageTitles));
    }

    @Override
    public void showLocation(AMap aMap, LatLng latLng, boolean show) {
        // Only the view's stored centre changes here; the camera is not moved.
        if (show && latLng != null) {
            view.setCenter(latLng);
        }
    }

    @Override
    public void moveTo(AMap aMap, LatLng latLng) {
        // The zoom is AppConfig.zoomLevels at the view's distance index, so that index must lie
        // within the array.
        AppConfig.moveCamera(aMap, AppConfig.zoomLevels[view.getDistanceIndex()], latLng);
    }

    @Override
    public boolean shouldMoveToLocation() {
        return autoLocate;
    }

    @Override
    public void setAutoLocate(boolean autoLocate) {
        this.autoLocate = autoLocate;
    }

    @Override
    public void locateMe() {
        autoLocate = true;
        LocationService.MyLocation last = LocationService.getInstance().getLastLocation();
        // A last known fix moves the camera at once, before the location service is started.
        if (last != null) {
            moveTo(view.getMap(), new LatLng(last.getAMaplat(), last.getAMaplng()));
        }
        LocationService.getInstance().start();
    }

    @Override
    public AMapTarget districtToTarget(District district) {
        return target(district.districtId, district.districtName, district.lat, district.lng, 2);
    }

    @Override
    public AMapTarget areaToTarget(Area area) {
        return target(area.areaId, area.areaName, area.lat, area.lng, 4);
    }

    @Override
    public AMapTarget subwayToTarget(Subway subway) {
        return target(subway.subwayId, subway.subwayName, subway.lat, subway.lng, 6);
    }

    @Override
    public AMapTarget stationToTarget(Station station) {
        return target(station.stationId, station.stationName, station.lat, station.lng, 5);
    }

    /** A place of the district/subway lists (Baidu coordinates) as a map target in AMap ones. */
    private AMapTarget target(String id, String name, String lat, String lng, int aggregation) {
        AMapTarget target = new AMapTarget();
        target.targetId = id;
        target.targetName = name;
        target.aggregation = aggregation;
        // A null or non-numeric lat or lng throws inside the try, leaving target.lat and lng unset
        // while id, name and level are kept.
        try {
            LatLng latLng = AppConfig.toAMapLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), view.getContext());
            target.lat = latLng.latitude;
            target.lng = latLng.longitude;
        } catch (RuntimeException e) {
            // no usable coordinates: the target keeps none
        }
        return target;
    }

    /** The request's aggregation type of a marker level (2 district, 4 area, 5 station, 6 line, else community). */
    static String aggregationType(int level) {
        // Levels 1 and 3, and any other number, fall to the community type; MapNearbyPresenterImpl
        // uses this mapping too.
        switch (level) {
            case 2:
                return AggregationType.district;
            case 4:
                return AggregationType.business;
            case 5:
                return AggregationType.station;
            case 6:
                return AggregationType.subway;
            default:
                return AggregationType.community;
        }
    }

    private void load(ReqRoomInfo req, final int level) {
        // Cancelling first means only one marker request is ever live.
        if (markerRequest != null) {
            markerRequest.dispose();
        }
        // Set as soon as the request starts, so loadLevelWithFilter compares against the level
        // asked for even before its markers arrive.
        lastLevel = level;
        // The aggregation type is written onto the request object the caller passed in.
        req.aggregationType = aggregationType(level);
        view.showLoading(true);
        markerRequest = RoomMapsRepository.getInstance().getMapPoiSync(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ClusterItem>>() {
                    @Override
                    public void accept(List<ClusterItem> items) {
                        showItems(items, level);
                    }
                });
        // Also kept in disposables so destroy() cancels it; earlier disposed requests stay in the
        // composite until then.
        disposables.add(markerRequest);
    }

    private void showItems(List<ClusterItem> items, int level) {
        // Reset on each response, so roomCount reflects only the latest one.
        roomCount = 0;
        List<MarkerOptions> options = new ArrayList<>();
        for (ClusterItem item : items) {
            // Items lacking a coordinate are left out of both the markers and roomCount.
            if (item.lat == null || item.lng == null) {
                continue;
            }
            roomCount += item.count;
            LatLng position = item.getPosition();
            AMapTarget target = new AMapTarget();
            target.targetId = String.valueOf(item.pointId);
            target.targetName = item.name;
            target.count = item.count;
            target.aggregation = level;
            target.lat = position.latitude;
            target.lng = position.longitude;
            // Community markers put the name and count on one line, other levels on two. Example:
            // "X" with 12 rooms gives "X 12套" at level 1 and "X\n12套" otherwise.
            String text = level == 1 ? item.name + " " + item.count + "套" : item.name + "\n" + item.count + "套";
            AMapCommunityMarker data = new AMapCommunityMarker()
                    .mapTarget(target)
                    .aggregation(level)
                    .textInfo(text)
                    .id(target.targetId)
                    .title(item.name)
                    .count(String.valueOf(item.count))
                    .minPrice(item.minPrice)
                    .latLng(position.latitude, position.longitude);
            // The snippet carries the marker data as JSON so parse() can recover it later from the
            // Marker alone.
            options.add(new MarkerOptions()
                    .position(position)
                    .title(item.name)
                    .snippet(JSON.toJSONString(data))
                    .icon(AMapOverlayManager.bubble(view.getContext(), text, false)));
        }
        // Saved before showing so loadLevelWithFilter can redraw the same markers without a
        // request.
        view.saveMarkers(options);
        view.showMarkers(options, true);
        view.showLoading(false);
    }

    private static AMapCommunityMarker parse(Marker marker) {
        try {
            // A null marker gives null, and a snippet that fastjson cannot parse is caught and
            // also gives null.
            return marker == null ? null : JSON.parseObject(marker.getOptions().getSnippet(), AMapCommunityMarker.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
