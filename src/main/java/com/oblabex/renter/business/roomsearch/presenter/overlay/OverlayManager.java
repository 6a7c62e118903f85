/*
 * Draws and tracks the overlays of the nearby search on a BaiduMap, keeping each kind in its own
 * list so that each kind can be removed on its own. Marker options given to setOverlays are kept,
 * so refreshOverlays can take the markers off and put them back. Marker info comes from the marker
 * listener when one is set, and otherwise from the marker's Bundle. A subway line is found in two
 * steps, a nearby POI search for the line's name and then a bus line search by the uid found, and
 * drawLine draws the result; with a null map, every drawing call returns early.
 */
package com.oblabex.renter.business.roomsearch.presenter.overlay;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.oblabex.renter.common.CityConfig;
import com.oblabex.renter.map.MapHelper;
import com.oblabex.renter.util.MarkerIconFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The overlays of the nearby map search on a Baidu map: the place markers (each carrying its
 * {@link MapMarkerInfo} under "commMarker"), the selected marker, the search radius, a subway
 * line found through the POI and bus line searches with its station labels. Map moves are handed
 * to the state listener once they end, unless markers are still loading.
 */
public class OverlayManager implements BaiduMap.OnMapStatusChangeListener {

    /** Where the manager asks what a marker stands for. */
    public interface OnMarkerListener {
        MapMarkerInfo getMarkerInfo(Marker marker);
    }

    /** The screen state the manager reports map moves to and reads the tab from. */
    public interface OnStateListener {
        void onMapStatusChanged(MapStatus mapStatus);

        boolean isNotSubwayTab();
    }

    private static final int LINE_COLOR = 0xFF2196F3;

    private final Context context;
    private final BaiduMap baiduMap;
    private OnMarkerListener markerListener;
    private OnStateListener stateListener;

    /**
     * The options last given to setOverlays; they are kept across clearMarkers so refreshOverlays
     * can draw them again, and destroy empties them.
     */
    private final List<OverlayOptions> overlayOptions = new ArrayList<>();
    /**
     * Only the Marker overlays the options produced; lookup, selection and visibility all work on
     * this list.
     */
    private final List<Marker> addedMarkers = new ArrayList<>();
    private final List<Overlay> circleOverlays = new ArrayList<>();
    private final List<Overlay> lineOverlays = new ArrayList<>();
    private final List<Overlay> poiOverlays = new ArrayList<>();
    private final List<Overlay> labels = new ArrayList<>();
    /**
     * Restyled by selectMarker; set to null without restyling when the markers are cleared, since
     * those markers are gone.
     */
    private Marker selectedMarker;
    /**
     * -1 when nothing is selected; reset with the selection and whenever the markers are cleared.
     */
    private int selectedIndex = -1;
    /**
     * While true, finished map moves are not passed to the state listener.
     */
    private boolean loading;
    /**
     * Created on demand by search and released by destroy.
     */
    private BusLineSearch busLineSearch;
    private PoiSearch poiSearch;

    public OverlayManager(Context context, BaiduMap baiduMap) {
        this.context = context;
        this.baiduMap = baiduMap;
        // Without a map, the manager draws nothing and hears no map moves.
        if (baiduMap != null) {
            baiduMap.setOnMapStatusChangeListener(this);
        }
    }

    public void setMarkerListener(OnMarkerListener markerListener) {
        this.markerListener = markerListener;
    }

    public void setStateListener(OnStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /** While loading, map moves are not reported. */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Only the end of a move is reported; a move that ends while loading is dropped, not
        // queued.
        if (!loading && stateListener != null) {
            stateListener.onMapStatusChanged(status);
        }
    }

    /** Replaces the markers with the given ones. */
    public void setOverlays(List<OverlayOptions> items) {
        // The markers already drawn are removed before the list is replaced; a null list leaves
        // the map without markers.
        clearMarkers();
        overlayOptions.clear();
        if (items != null) {
            // The items are copied into the manager's own list, so later changes to the caller's
            // list do not affect refreshOverlays.
            overlayOptions.addAll(items);
        }
        addMarkers();
    }

    public void setOverlaysVisible(boolean visible) {
        // Only hides or shows the markers; they stay tracked and the selection is unchanged.
        for (Marker marker : addedMarkers) {
            marker.setVisible(visible);
        }
    }

    /** Puts the last markers on the map again. */
    public void refreshOverlays() {
        // This also clears the selection, because clearMarkers does.
        clearMarkers();
        addMarkers();
    }

    private void addMarkers() {
        if (baiduMap == null) {
            return;
        }
        for (OverlayOptions options : overlayOptions) {
            Overlay overlay = baiduMap.addOverlay(options);
            // Options that produce other kinds of overlay are drawn but not tracked here.
            if (overlay instanceof Marker) {
                addedMarkers.add((Marker) overlay);
            }
        }
    }

    public List<Marker> getAddedMarkers() {
        // The live list is returned, so it changes whenever markers are cleared or added.
        return addedMarkers;
    }

    /** The marker whose place has the key, or null. */
    public Marker findMarker(String key) {
        if (key == null) {
            return null;
        }
        // A linear scan that returns the first marker whose info key equals the given key.
        for (Marker marker : addedMarkers) {
            MapMarkerInfo info = markerInfo(marker);
            if (info != null && key.equals(info.getKey())) {
                return marker;
            }
        }
        return null;
    }

    private MapMarkerInfo markerInfo(Marker marker) {
        // A set marker listener takes precedence; the Bundle is read only when there is no
        // listener.
        if (markerListener != null) {
            return markerListener.getMarkerInfo(marker);
        }
        Bundle bundle = marker.getExtraInfo();
        return bundle == null ? null : (MapMarkerInfo) bundle.getSerializable("commMarker");
    }

    /** Shows the marker as selected and the one selected before as ordinary; null only deselects. */
    public void selectMarker(Context context, Marker marker) {
        // The old marker is restyled with style 0 first. If the same marker is passed again it
        // still ends up selected, because the selected style is applied last.
        setStyle(context, selectedMarker, 0);
        selectedMarker = marker;
        setStyle(context, marker, MarkerIconFactory.STYLE_SELECTED);
    }

    private void setStyle(Context context, Marker marker, int style) {
        // Null and removed markers are skipped, and a marker without info or text keeps its icon.
        if (marker == null || marker.isRemoved()) {
            return;
        }
        MapMarkerInfo info = markerInfo(marker);
        if (info != null && info.text != null) {
            marker.setIcon(MarkerIconFactory.create(context, style, info.text));
        }
    }

    public boolean isMarkerSelected() {
        return selectedMarker != null;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void resetSelection() {
        // Uses the context given to the constructor.
        selectMarker(context, null);
        selectedIndex = -1;
    }

    public void clearMarkers() {
        for (Marker marker : addedMarkers) {
            marker.remove();
        }
        addedMarkers.clear();
        // The selection refers to the removed markers, so it is dropped with them; overlayOptions
        // is kept.
        selectedMarker = null;
        selectedIndex = -1;
    }

    /** Draws the search radius around center, in place of the one before. */
    public void drawCircle(LatLng center, int strokeColor, int strokeWidth, int radius, int fillColor) {
        // The previous radius is removed first, so a null center leaves no circle at all.
        clearOverlays();
        if (baiduMap == null || center == null) {
            return;
        }
        // The stroke width and colour go into a Stroke, while the radius is passed straight to
        // CircleOptions.
        circleOverlays.add(baiduMap.addOverlay(new CircleOptions()
                .center(center)
                .radius(radius)
                .fillColor(fillColor)
                .stroke(new Stroke(strokeWidth, strokeColor))));
    }

    /** Removes the search radius. */
    public void clearOverlays() {
        // Only the radius list is cleared here; markers, line, POI and labels each have their own
        // clear method.
        remove(circleOverlays);
    }

    public void clearLineOverlay() {
        remove(lineOverlays);
    }

    public void clearPoiOverlay() {
        remove(poiOverlays);
    }

    public void clearLabels() {
        remove(labels);
    }

    /** Removes every overlay of the search: markers, radius, line, places and labels. */
    public void clearAllOverlays() {
        clearMarkers();
        clearOverlays();
        clearLineOverlay();
        clearPoiOverlay();
        clearLabels();
    }

    /**
     * Removes each overlay from the map and then empties the list, so a second call finds nothing
     * to do.
     */
    private static void remove(List<Overlay> overlays) {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    /** Finds the subway line named near the point and draws it. */
    public void search(double lat, double lng, String lineName) {
        // Both searches are created once and reused by later calls until destroy releases them.
        if (busLineSearch == null) {
            busLineSearch = BusLineSearch.newInstance();
        }
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
        }
        // Unlike the public searchNearby, this uses the given point instead of the map centre.
        searchNearby(busLineSearch, poiSearch, lineName, new LatLng(lat, lng));
    }

    /** Finds the subway line by name (around the current map centre) and draws it. */
    public void searchNearby(BusLineSearch busLineSearch, PoiSearch poiSearch, String query) {
        // The centre is null when there is no map or no map status, and then nothing is searched.
        LatLng center = baiduMap == null || baiduMap.getMapStatus() == null ? null : baiduMap.getMapStatus().target;
        searchNearby(busLineSearch, poiSearch, query, center);
    }

    private void searchNearby(final BusLineSearch busLineSearch, PoiSearch poiSearch, String query, LatLng center) {
        // A missing search, name or centre stops here; nothing is drawn or cleared.
        if (busLineSearch == null || poiSearch == null || query == null || center == null) {
            return;
        }
        // The listeners are set again on every search, so only the latest call's listeners receive
        // results.
        busLineSearch.setOnGetBusLineSearchResultListener(new OnGetBusLineSearchResultListener() {
            @Override
            public void onGetBusLineResult(BusLineResult result) {
                drawLine(result);
            }
        });
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // An error or an empty POI result ends the chain and leaves the line already drawn
                // in place.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getAllPoi() == null) {
                    return;
                }
                for (PoiInfo poi : result.getAllPoi()) {
                    // Only the first POI of a subway or bus line type is looked up, by its uid, in
                    // the city named by MapHelper.cityName.
                    if (poi.type == PoiInfo.POITYPE.SUBWAY_LINE || poi.type == PoiInfo.POITYPE.BUS_LINE) {
                        busLineSearch.searchBusLine(new BusLineSearchOption().city(MapHelper.cityName).uid(poi.uid));
                        return;
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
            }
        });
        // The search radius is the last entry of CityConfig.distances.
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(center)
                .keyword(query)
                .radius(CityConfig.distances[CityConfig.distances.length - 1]));
    }

    /** The line and its stations' names; a result that comes after leaving the subway tab is dropped. */
    private void drawLine(BusLineResult result) {
        if (baiduMap == null || result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        // The tab is read from the state listener when the result comes back; with no state
        // listener, the line is always drawn.
        if (stateListener != null && stateListener.isNotSubwayTab()) {
            return;
        }
        // The old line and labels are removed only after the checks pass, so a failed search keeps
        // the previous drawing.
        clearLineOverlay();
        clearLabels();
        List<LatLng> points = new ArrayList<>();
        if (result.getSteps() != null) {
            // The waypoints of all steps are joined, in step order, into one polyline.
            for (BusLineResult.BusStep step : result.getSteps()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        // With fewer than two points no line is drawn, but station labels are still added.
        if (points.size() >= 2) {
            lineOverlays.add(baiduMap.addOverlay(new PolylineOptions().points(points).color(LINE_COLOR).width(8)));
        }
        if (result.getStations() != null) {
            for (BusLineResult.BusStation station : result.getStations()) {
                // Stations without a location get no label.
                if (station.getLocation() != null) {
                    labels.add(baiduMap.addOverlay(new TextOptions()
                            .text(station.getTitle())
                            .position(station.getLocation())
                            .fontColor(Color.DKGRAY)
                            .fontSize(24)));
                }
            }
        }
    }

    /** Removes everything and stops the searches. */
    public void destroy() {
        // The overlay options are dropped too, so refreshOverlays draws nothing afterwards.
        clearAllOverlays();
        overlayOptions.clear();
        // Each search is destroyed and set to null, so a later search call creates new ones.
        if (busLineSearch != null) {
            busLineSearch.destroy();
            busLineSearch = null;
        }
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        if (baiduMap != null) {
            // Map moves no longer reach this manager; the marker and state listeners stay set.
            baiduMap.setOnMapStatusChangeListener(null);
        }
    }
}
