/*
 * Drives an AMap map held in a SupportMapFragment. It sets up the camera, the location dot and a
 * geocoder, then draws ClusterItem lists through a ClusterManager. Lists arrive through showItems
 * or loadItems; community items are drawn as price tags and other levels as circles showing a
 * count. A marker tap goes from onMarkerClick to the cluster manager and back into the click
 * listener, which highlights community markers and reports to the ClusterListener. Finished camera
 * moves go to ClusterListener.onZoomChanged, with a cluster refresh as the fallback. Baidu
 * positions are converted before use, and location fixes fill in city by reverse geocoding.
 */
package com.oblabex.renter.maps.op;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.garmetor.lib.mgutils.DensityUtils;
import com.oblabex.renter.common.model.event.MapSearchPoiEvent;
import com.oblabex.renter.maps.R;
import com.oblabex.renter.maps.cluster.ClusterClickListener;
import com.oblabex.renter.maps.cluster.ClusterManager;
import com.oblabex.renter.maps.cluster.ClusterMarkerTag;
import com.oblabex.renter.maps.cluster.ClusterRenderer;
import com.oblabex.renter.maps.cluster.MarkerItem;
import com.oblabex.renter.maps.data.model.ClusterItem;
import com.oblabex.renter.maps.geo.CoordTransform;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class MapController extends MapControllerBase implements
        AMap.OnMyLocationChangeListener,
        AMap.OnMapLoadedListener,
        AMap.OnCameraChangeListener,
        AMap.OnMarkerClickListener,
        BusLineSearch.OnBusLineSearchListener,
        GeocodeSearch.OnGeocodeSearchListener {

    private Context context;
    private SupportMapFragment mapFragment;
    private AMap aMap;
    private ClusterManager clusterManager;
    private ClusterListener listener;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private GeocodeSearch geocodeSearch;
    private io.reactivex.disposables.Disposable disposable;
    /**
     * nearbyMarker is the arrow shown for a searched place that matches no cluster; selectedMarker
     * is the community marker currently highlighted.
     */
    private Marker nearbyMarker, selectedMarker;
    /**
     * Level of the items on screen; a tap selects the marker only when this is community.
     */
    private String aggregationType = "district";
    /**
     * Filled by reverse geocoding a location fix; it stays null until that succeeds.
     */
    private String city;
    /**
     * True while a marker-tap animation runs, so onCameraChangeFinish does not treat that camera
     * move as a user zoom.
     */
    private boolean ignoreCameraChange = false;
    /**
     * Line drawn by onBusLineSearched and taken off by removeBusLine, which enableLocation also
     * calls.
     */
    private Polyline busLinePolyline = null;

    public MapController(SupportMapFragment mapFragment, Context context) {
        // With a null fragment the constructor returns at once, leaving the map, the cluster
        // manager and the context null.
        if (mapFragment == null) return;

        this.context = context;
        this.mapFragment = mapFragment;
        // The fragment's activity replaces the context argument for all later use, such as screen
        // size, the geocoder and marker bitmaps.
        this.context = mapFragment.getActivity();
        if (aMap == null) this.aMap = mapFragment.getMap();

        screenWidth = com.garmetor.lib.mgutils.ScreenUtil.getScreenWidth(this.context);
        screenHeight = com.garmetor.lib.mgutils.ScreenUtil.getScreenHeight(this.context);
        initMap();
        initClusterManager();
    }

    private void initMap() {
        if (aMap == null) return;

        aMap.setMyLocationEnabled(false);
        aMap.setOnMyLocationChangeListener(this);
        // Starts at zoom 12, which aggregationTypeForZoom maps to district because 12 is at most
        // 13.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12f));
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Turns locating on with the dot hidden, so fixes still reach onMyLocationChange.
        enableLocation(false);
    }

    private void initClusterManager() {
        // Marker icon width of 48 dp, converted to pixels for the cluster manager.
        int iconWidth = DensityUtils.dpToPx(context, 48.0F);
        clusterManager = new ClusterManager(aMap, iconWidth, context);
        clusterManager.setRenderer(new ClusterRenderer() {
            @Override
            public BitmapDescriptor getMarkerIcon(ClusterItem item) {
                BitmapDescriptor descriptor;
                // A community item shows its name and minimum price: colorful 2 uses style 1,
                // colorful 3 uses style 2, and anything else uses the plain price marker. Items of
                // any other level show a circle with the count followed by 套.
                if (item.aggregationType.equals("community")) {
                    if (item.colorful == 2) { //选中
                        descriptor = ABitmapDescriptorFactory.createStyledPriceMarker(context, item.name, item.minPrice, 1);
                    } else if (item.colorful == 3) { //查看过
                        descriptor = ABitmapDescriptorFactory.createStyledPriceMarker(context, item.name, item.minPrice, 2);
                    } else {
                        descriptor = ABitmapDescriptorFactory.createPriceMarker(context, item.name, item.minPrice);
                    }
                } else {
                    descriptor = ABitmapDescriptorFactory.createCircleMarker(context, item.name, item.count + "套");
                }
                return descriptor;
            }
        });

        clusterManager.setClickListener(new ClusterClickListener() {
            @Override
            public void onClusterClick(Marker marker, final List<MarkerItem> markers) {
                final ClusterItem clicked = ((ClusterMarkerTag) marker.getObject()).getItem();
                // Only community markers become selected. The previous marker is switched to the
                // viewed style, this one to the selected style, and the camera animates to it
                // before the listener runs.
                if ("community".equals(aggregationType)) {
                    ignoreCameraChange = true;
                    restoreSelectedMarker(false);
                    clicked.colorful = 2;
                    BitmapDescriptor descriptor = ABitmapDescriptorFactory.createStyledPriceMarker(context, clicked.name, clicked.minPrice, 1);
                    clusterManager.updateIcon(clicked.pointId, descriptor);
                    clusterManager.refreshItem(clicked);
                    selectedMarker = marker;

                    // Moves the map's center anchor to half the screen width and 500 px from the
                    // top, so the tapped marker settles there rather than mid-screen.
                    aMap.setPointToCenter(screenWidth / 2, 500);
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()), 300, new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            // Both onFinish and onCancel report the tap and clear the flag, so an
                            // interrupted animation does not leave camera events ignored.
                            if (listener != null)
                                listener.onMarkerClicked(clicked.aggregationType, clicked);
                            ignoreCameraChange = false;
                        }

                        @Override
                        public void onCancel() {
                            if (listener != null)
                                listener.onMarkerClicked(clicked.aggregationType, clicked);
                            ignoreCameraChange = false;
                        }
                    });
                } else {
                    // Other levels drop the selection and report the tap without moving the
                    // camera.
                    selectedMarker = null;
                    if (listener != null)
                        listener.onMarkerClicked(clicked.aggregationType, clicked);
                }
            }
        });
    }

    public void setListener(ClusterListener listener) {
        this.listener = listener;
    }

    /**
     * Pans without changing the zoom; a Baidu position is converted first.
     */
    public void moveTo(LatLng latLng, boolean isBaiduCoord) {
        if (isBaiduCoord) {
            latLng = toGcj(latLng);
        }
        CameraUpdate update = CameraUpdateFactory.changeLatLng(latLng);
        moveCamera(update);
    }

    /**
     * Animates over 300 ms to the position and zoom. The callback may be null, as moveToZoom
     * passes.
     */
    public void animateTo(LatLng latLng, float zoom, boolean isBaiduCoord, AMap.CancelableCallback callback) {
        if (isBaiduCoord) {
            latLng = toGcj(latLng);
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        aMap.animateCamera(cameraUpdate, 300, callback);
    }

    public void moveToZoom(LatLng latLng, float zoom, boolean isBaiduCoord) {
        animateTo(latLng, zoom, isBaiduCoord, null);
    }

    public void moveCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    private void showClusters(List<ClusterItem> clusters, String aggregationType, MapSearchPoiEvent mapSearchPoiEvent) {
        // A null or empty list only clears the markers and leaves the nearby arrow as it was.
        if (clusters == null || clusters.isEmpty()) {
            if (clusterManager != null)
                clusterManager.clearItems(null);
            return;
        }

        ClusterItem poiItem = null;
        List<MarkerItem> markerItems = new ArrayList<>();
        for (ClusterItem item : clusters) {
            item.aggregationType = aggregationType;
            String key;
            // With a search key, items whose name and the key contain one another get isShowList
            // set; the last such item becomes poiItem.
            if (mapSearchPoiEvent != null && !TextUtils.isEmpty(mapSearchPoiEvent.key)) {
                key = mapSearchPoiEvent.key;
                if (key.contains(item.name) || item.name.contains(key)) {
                    poiItem = item;
                    item.isShowList = true;
                } else {
                    item.isShowList = false;
                }
            }
            markerItems.add(item);
        }
        
        // A search that matches no cluster shows the arrow at the searched point; in every other
        // case the arrow is removed.
        if (mapSearchPoiEvent != null) {
            if (poiItem == null) showNearbyMarker(new LatLng(mapSearchPoiEvent.latitude, mapSearchPoiEvent.longitude));
            else removeNearbyMarker();
        } else {
            removeNearbyMarker();
        }

        // Grid size is 10 for district, subway and community, and 48 for business, station and any
        // other level.
        int gridSize = 48;
        if (aggregationType.equals("district")
                || aggregationType.equals("subway")
                || aggregationType.equals("community"))
            gridSize = 10;
        clusterManager.setGridSize(gridSize);
        clusterManager.setItems(markerItems, aggregationType);
    }

    public void showItems(List<ClusterItem> items, String aggregationType) {
        loadItems(items, aggregationType, null);
    }

    public void loadItems(List<ClusterItem> items, String aggregationType, final MapSearchPoiEvent mapSearchPoiEvent) {
        // The type is stored at once, but drawing is posted to the main thread. showClusters
        // therefore runs after this method returns and reads the field at that point, so a later
        // call made in between changes the type it uses.
        this.aggregationType = aggregationType;
        Observable.just(items)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Function<List<ClusterItem>, String>() {
                    @Override
                    public String apply(List<ClusterItem> items) throws Exception {
                        showClusters(items, MapController.this.aggregationType,mapSearchPoiEvent);
                        return "";
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * 把正在加载的列表置空
     */
    public void setEmptyCallback(DoneCallback callback) {
        // Without a cluster manager the callback runs straight away, so a caller waiting on onDone
        // still continues.
        if (clusterManager != null) clusterManager.clearItems(callback);
        else if (callback != null) callback.onDone();
    }

    public void removeBusLine() {
        if (busLinePolyline != null) {
            busLinePolyline.remove();
            busLinePolyline = null;
        }
    }

    /**
     * 显示已经选中的Marker item
     */
    public void selectItem(ClusterItem target) {
        if (clusterManager != null) clusterManager.selectItem(target);
    }

    /**
     * 通过名字选中某个item
     */
    public boolean selectByName(String name) {
        // Scans only markers now on screen and selects the first exact name match. Markers without
        // a ClusterMarkerTag, such as the nearby arrow, are skipped.
        List<Marker> markers = aMap.getMapScreenMarkers();
        if (markers == null || markers.isEmpty())
            return false;
        for (Marker marker : markers) {
            ClusterMarkerTag tag = (ClusterMarkerTag) marker.getObject();
            if (tag == null) continue;
            ClusterItem item = tag.getItem();
            if (item == null) continue;
            if (item.name.equals(name)) {
                selectItem(item);
                return true;
            }
        }
        return false;
    }

    public void showNearbyMarker(LatLng pos) {
        // Replaces any earlier arrow; pos is treated as a Baidu position and converted.
        removeNearbyMarker();

        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_nearby_arrow))
                .position(toGcj(pos));
        nearbyMarker = aMap.addMarker(options);
    }

    public void removeNearbyMarker() {
        // The field is cleared only when the marker was still on the map.
        if (nearbyMarker != null && !nearbyMarker.isRemoved()) {
            nearbyMarker.remove();
            nearbyMarker = null;
        }
    }

    public void centerOnFragment() {
        if (mapFragment == null || aMap == null) return;
        View mapView = mapFragment.getView();
        if (mapView != null)
            aMap.setPointToCenter(mapView.getWidth() / 2, mapView.getHeight() / 2);
    }

    public void restoreSelectedMarker(boolean moveItemToEnd) {
        // Switches the highlighted marker to the viewed style, colorful 3 with style 2;
        // selectedMarker still refers to it afterwards.
        if (selectedMarker != null) {
            ClusterMarkerTag tag = (ClusterMarkerTag) selectedMarker.getObject();
            ClusterItem clicked = tag.getItem();
            clicked.colorful = 3;
            BitmapDescriptor descriptor = ABitmapDescriptorFactory.createStyledPriceMarker(context, clicked.name, clicked.minPrice, 2);
            clusterManager.updateIcon(clicked.pointId, descriptor);
            clusterManager.refreshItem(clicked);
        }
    }

    public void searchBusLine(String city, String lineName) {
        // Asks for the first page of up to 20 lines matching the name; the answer arrives in
        // onBusLineSearched.
        BusLineQuery busLineQuery = new BusLineQuery(city,
                BusLineQuery.SearchType.BY_LINE_NAME, lineName);
        busLineQuery.setPageSize(20);
        busLineQuery.setPageNumber(1);
        BusLineSearch busLineSearch = new BusLineSearch(context, busLineQuery);
        busLineSearch.setOnBusLineSearchListener(this);// 设置数据返回的监听器
        busLineSearch.searchBusLineAsyn();// 开始搜索
    }

    public static LatLng convertFromBaidu(Context context, LatLng baiduPos) {
        // Any exception is printed and null is returned, which toGcj and its callers pass on
        // unchanged.
        try {
            CoordinateConverter converter = new CoordinateConverter(context);
            converter.from(CoordinateConverter.CoordType.BAIDU);
            converter.coord(baiduPos);
            LatLng point = converter.convert();
            return point;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public LatLng toGcj(LatLng baiduPos) {
        return convertFromBaidu(context, baiduPos);
    }

    private String toCellKey(LatLng baiduPos) {
        // Key is "lat|lng" built from CoordTransform's Baidu-to-GCJ offset for the point.
        CoordTransform.OffsetPoint offsetPoint = CoordTransform.baiduToGcjOffset(baiduPos.latitude, baiduPos.longitude);
        return offsetPoint.getLat() + "|" + offsetPoint.getLng();
    }

    public CameraPosition getCameraPosition() {
        if (aMap != null) {
            return aMap.getCameraPosition();
        }
        return null;
    }

    public LatLng getCameraTarget() {
        if (aMap != null) {
            CameraPosition cameraPosition = aMap.getCameraPosition();
            return cameraPosition.target;
        }
        return null;
    }

    public String getCity() {
        return city;
    }

    public VisibleRegion getVisibleRegion2() {
        // Null when the map was never created.
        return aMap == null ? null : aMap.getProjection().getVisibleRegion();
    }

    /**
     * 返回可见区域四个顶点对应的key，顺序为
     * 0    1
     * 2    3
     */
    public List<String> getVisibleCells() {
        List<String> cells = new ArrayList<>();
        VisibleRegion visibleRegion = getVisibleRegion2();
        cells.add(toCellKey(visibleRegion.farLeft));
        cells.add(toCellKey(visibleRegion.farRight));
        cells.add(toCellKey(visibleRegion.nearLeft));
        cells.add(toCellKey(visibleRegion.nearRight));
        return cells;
    }

    public void findNearest(final List<ClusterItem> items, Consumer<LatLng> consumer) {
        // Disposing the previous check means only the latest result reaches a consumer.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();

        // The bounds are captured now on the calling thread, before the check moves to the io
        // scheduler.
        final LatLngBounds currentBound = getVisibleRegion2().latLngBounds;
        disposable = Observable.fromIterable(items)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .any(new Predicate<ClusterItem>() {
                    @Override
                    public boolean test(ClusterItem item) throws Exception {
                        return currentBound.contains(item.getPosition());
                    }
                })
                .flatMap(new Function<Boolean, SingleSource<LatLng>>() {
                    @Override
                    public SingleSource<LatLng> apply(Boolean hasItemInBound) throws Exception {
                        // With no item in view it emits the first item's raw lat and lng, so items
                        // must then be non-empty. With some item in view it emits LatLng(0, 0)
                        // instead.
                        if (!hasItemInBound) {
                            ClusterItem first = items.get(0);
                            return Single.just(new LatLng(first.lat, first.lng));
                        } else {
                            return Single.just(new LatLng(0, 0));
                        }
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer);

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Camera moves caused by a marker-tap animation are skipped.
        if (ignoreCameraChange) return;

        float zoom = cameraPosition.zoom;
        String message = "onCameraChangeFinish: ZOOM -> " + zoom;
        boolean handled = false;
        // The listener may claim the change; otherwise the clusters are recomputed for the new
        // view.
        if (listener != null) handled = listener.onZoomChanged(cameraPosition.target, zoom);
        if (!handled && clusterManager != null) clusterManager.refresh();
    }

    public String aggregationTypeForZoom(float zoom, boolean isSubway) {
        // Zoom 15 and above gives community. For subway, zoom 14 or less gives subway and zoom
        // between 14 and 15 gives station, so 14.5 gives station. Otherwise zoom 13 or less gives
        // district and zoom between 13 and 15 gives business, so 13.5 gives business.
        String aggregationType = "community";
        if (isSubway) {
            if (zoom >= 15f) aggregationType = "community";
            else if (zoom <= 14f) aggregationType = "subway";
            else aggregationType = "station";
        } else {
            if (zoom >= 15f) aggregationType = "community";
            else if (zoom <= 13f) aggregationType = "district";
            else aggregationType = "business";
        }
        return aggregationType;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (clusterManager != null)
            clusterManager.onMarkerTapped(marker);
        // Returning true marks the tap as handled, so AMap's default marker handling does not run.
        return true;
    }

    public void enableLocation(boolean show) {
        if (aMap == null) return;

        // Clears the search arrow here and any bus line at the end, so every call resets those
        // overlays.
        removeNearbyMarker();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Locates once every 2000 ms without moving the camera to the fix.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.interval(2000);
        myLocationStyle.strokeColor(Color.parseColor("#12189bfa"));
        myLocationStyle.radiusFillColor(Color.parseColor("#22189bfa"));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细
        // show only controls whether the dot is drawn; locating is enabled in both cases.
        myLocationStyle.showMyLocation(show);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.gps_point));// 设置小蓝点的图标
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        removeBusLine();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // A zero latitude or longitude counts as a failed fix and only shows a toast.
        if (location.getLatitude() == 0 || location.getLongitude() == 0) {
            Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
        } else {
            // Zooms to 16 only while the dot is shown, which happens after enableLocation(true).
            if (aMap.getMyLocationStyle().isMyLocationShowing()) {
                moveCamera(CameraUpdateFactory.zoomTo(16f));
            }
            // Reverse-geocodes with a 200 m radius until city is known; after that, fixes skip
            // this step.
            if (TextUtils.isEmpty(city)) {
                LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
            }
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onBusLineSearched(BusLineResult result, int rCode) {
        // Builds the line on the main thread from the first bus line with a total price above
        // zero; only that line's points are added.
        Observable.just(result)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Function<BusLineResult, Polyline>() {
                    @Override
                    public Polyline apply(BusLineResult result) throws Exception {
                        PolylineOptions options = new PolylineOptions();
                        options.color(Color.parseColor("#f65000"));
                        options.width(20);
                        List<BusLineItem> list = result.getBusLines();
                        if (list != null && !list.isEmpty()) {
                            for (BusLineItem item : list) {
                                if (item.getTotalPrice() <= 0)
                                    continue;
                                List<LatLonPoint> latLonPoints = item.getDirectionsCoordinates();
                                if (latLonPoints != null && !latLonPoints.isEmpty()) {
                                    for (LatLonPoint point : latLonPoints) {
                                        options.add(new LatLng(point.getLatitude(), point.getLongitude()));
                                    }
                                }
                                // Stops after the first line with a positive price.
                                break;
                            }
                        }
                        // Kept in busLinePolyline so removeBusLine can take it off. With no line
                        // that qualifies, a polyline without points is still added.
                        return busLinePolyline = aMap.addPolyline(options);
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // city is set only for result code 1000 with a non-null address.
        if (rCode == 1000) {
            RegeocodeAddress address = result.getRegeocodeAddress();
            if (address != null) {
                city = address.getCity();
            }
        }
    }

}
