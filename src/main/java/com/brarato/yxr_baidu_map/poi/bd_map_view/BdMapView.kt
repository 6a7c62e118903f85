/*
 * Shows a map in a Flutter platform view, finds nearby places around a fixed center point and
 * draws a walking route to the place picked. Flutter drives it through onMethodCall. A search call
 * queues its result and starts a nearby search, and onGetPoiResult fills poiItems and markers
 * before replying. A pick by call or by tap goes through selectMarker, which recolours labels and
 * starts a route search that onGetWalkingRouteResult draws. poiItems and markers share indexes, so
 * one index addresses the same place in both, and each pick is also pushed to the event sink.
 */
package com.brarato.yxr_baidu_map.poi.bd_map_view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiDetailInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRouteLine
import com.baidu.mapapi.search.route.WalkingRoutePlanOption
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.brarato.yxr_baidu_map.R
import com.brarato.yxr_baidu_map.common.map.overlay.PoiOverlay
import com.brarato.yxr_baidu_map.common.map.overlay.WalkingRouteOverlay
import com.brarato.yxr_baidu_map.utils.DimensionUtils
import com.brarato.yxr_baidu_map.utils.MapPoiUtils
import com.brarato.yxr_baidu_map.poi.widgets.PositionView
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import org.json.JSONException
import org.json.JSONObject

/**
 * 地图
 */
class BdMapView(
    activity: Activity?,
    context: Context?,
    messenger: BinaryMessenger,
    params: Map<String, Any>?,
    viewId: Int
) :
    LinearLayout(context),
    PlatformView,
    BaiduMap.OnMarkerClickListener,
    MethodChannel.MethodCallHandler,
    OnGetRoutePlanResultListener,
    OnGetPoiSearchResultListener,
    BaiduMap.OnMapStatusChangeListener,
    EventChannel.StreamHandler {

    /**
     * Created on the first route result and reused, so each new route first removes the one drawn
     * before.
     */
    private var routeOverlay: WalkingRouteOverlay? = null

    /**
     * Pixel shift that offsetLatLng applies along direction; it is set by moveCenter and stays
     * zero until then.
     */
    private var offset = 0f
    /**
     * Map centre after the last finished pan or zoom; while it is still null, moveCenter falls
     * back to center.
     */
    private var mapCenter: LatLng? = null
    /**
     * Set once Flutter starts listening; until then the ?. calls drop selection events.
     */
    private var eventSink: EventChannel.EventSink? = null
    /**
     * Index into markers and poiItems of the highlighted label, or -1 when none is highlighted; a
     * search resets it.
     */
    private var selectedIndex = -1

    private val mapView: TextureMapView
    private var baiduMap: BaiduMap

    //路径规划
    private var routeSearch: RoutePlanSearch

    //周边搜索
    private var poiSearch: PoiSearch

    /**
     * Fixed origin of nearby searches and walking routes, and where the location dot sits; it
     * comes from params and is otherwise 0,0.
     */
    private var center: LatLng = LatLng(0.0, 0.0)
    /**
     * One map per place with title, address and distance, in the same order as markers; this very
     * list is what search calls get back.
     */
    private val poiItems = ArrayList<Map<String, Any>>()
    /**
     * Marker options of the current places; selectMarker swaps their icons and re-adds all of them
     * to the map.
     */
    private val markers = ArrayList<OverlayOptions>()
    private val markerPositions = ArrayList<LatLng>()
    /**
     * Search calls waiting for their places, answered in the order they were asked.
     */
    private val searchResults = ArrayDeque<MethodChannel.Result>()
    /**
     * One of up, down, left or right; any other value makes offsetLatLng apply no shift.
     */
    private var direction: String = "up"
    /**
     * Zoom that every moveTo animates to.
     */
    private var zoomLevel = 16.0
    /**
     * Both colours are stored with a # in front of the hex text from params; Color.parseColor
     * throws later if the result is not a valid colour.
     */
    private var selectedColor = "#FF553F"
    private var normalColor = "#3072F6"

    init {
        val options = BaiduMapOptions()
        options.zoomControlsEnabled(false) //去除缩放控件
        options.overlookingGesturesEnabled(false) //去除3D手势
        options.scaleControlEnabled(false) //去除比例尺
        options.rotateGesturesEnabled(false) //去除旋转手势

        mapView = TextureMapView(activity, options)
        mapView.removeViewAt(1)
        // The channel names are derived from viewId, so each view gets its own method and event
        // channel.
        MethodChannel(messenger, MapPoiUtils.poiChannelName(viewId))
            .setMethodCallHandler(this)
        EventChannel(messenger, MapPoiUtils.poiEventChannelName(viewId)).setStreamHandler(this)

        baiduMap = mapView.map
        baiduMap.setOnMapStatusChangeListener(this)

        routeSearch = RoutePlanSearch.newInstance()
        routeSearch.setOnGetRoutePlanResultListener(this)

        poiSearch = PoiSearch.newInstance()
        poiSearch.setOnGetPoiSearchResultListener(this)

        // Without params the view keeps center at 0,0 and has no location dot and no marker click
        // listener, since showMyLocation sets both.
        if (params != null) {
            zoomLevel = params["fLevel"].toString().toDouble()
            selectedColor = "#${params["selectColor"]}"
            normalColor = "#${params["normalColor"]}"
            val latitude = params["latitude"].toString().toDouble()
            val longitude = params["longitude"].toString().toDouble()
            center = LatLng(latitude, longitude)
            showMyLocation()
        }
    }

    /**
     * Empties the stored marker options and clears every overlay on the map, route lines and
     * labels included.
     */
    private fun clearMarkers() {
        markers.clear()
        baiduMap.clear()
    }

    /**
     * Shifts a point on screen so that it ends up off-centre. For example, with offset 100 and
     * direction up, a point at screen (540, 960) becomes the target (540, 1060); centring the map
     * there leaves the point 100 px above the middle.
     */
    private fun offsetLatLng(latLng: LatLng): LatLng {
        // Without a projection the point is returned unshifted.
        val projection = baiduMap.projection ?: return latLng
        val point = projection.toScreenLocation(latLng)
        var x = point.x.toFloat()
        var y = point.y.toFloat()
        when (direction) {
            "up" -> y += offset
            "down" -> y -= offset
            "left" -> x += offset
            "right" -> x -= offset
        }
        return projection.fromScreenLocation(Point(x.toInt(), y.toInt()))
    }

    //展示当前位置
    private fun showMyLocation() {
        baiduMap.isMyLocationEnabled = true
        val data = MyLocationData.Builder()
            .latitude(center.latitude)
            .longitude(center.longitude)
            .build()
        baiduMap.setMyLocationData(data)
        // 定位图层显示方式
        val configuration = MyLocationConfiguration(
            null,
            false,
            createPositionIcon(selectedColor)
        )
        // With direction display off, the dot is drawn with the icon from createPositionIcon in
        // the selected colour.
        baiduMap.setMyLocationConfiguration(configuration)

        baiduMap.setOnMarkerClickListener(this)

        moveTo(center)
    }

    /**
     * Inflates the label layout, sets its text, paints both the bubble background and the arrow
     * shape in color, and renders the view to a bitmap. The casts need the background to be a
     * GradientDrawable and the arrow to be a layer list holding a rotated shape.
     */
    private fun createLabelIcon(color: String, label: String): BitmapDescriptor {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_label, null)
        val imgArrow = inflate.findViewById<ImageView>(R.id.img_triangle)
        val txtLabel = inflate.findViewById<TextView>(R.id.txt_babel)
        txtLabel.text = label
        (txtLabel.background as GradientDrawable).setColor(Color.parseColor(color))
        val layerDrawable = imgArrow.drawable as LayerDrawable
        val rotateDrawable = layerDrawable.findDrawableByLayerId(R.id.arrow) as RotateDrawable
        val gradientDrawable = rotateDrawable.drawable as GradientDrawable
        gradientDrawable.setColor(Color.parseColor(color))
        return BitmapDescriptorFactory.fromView(inflate)
    }

    //移动中心点
    private fun moveTo(latLng: LatLng) {
        val lng = offsetLatLng(latLng)
        val update = MapStatusUpdateFactory.newMapStatus(
            MapStatus.Builder()
                .target(lng)   //设置地图中心点
                .zoom(zoomLevel.toFloat())       //设置地图放缩比例
                .build()
        )
        baiduMap.animateMapStatus(update)
    }

    /**
     * The previous route is removed first, so a result with null or empty lines leaves no route on
     * the map.
     */
    private fun drawRoute(walkingRouteResult: WalkingRouteResult) {
        if (routeOverlay == null) routeOverlay = WalkingRouteOverlay(baiduMap)
        routeOverlay?.run {
            removeFromMap()
            val routeLines = walkingRouteResult.routeLines
            if (!routeLines.isNullOrEmpty()) {
                val walkingLines: List<WalkingRouteLine> =
                    walkingRouteResult.routeLines
                setData(walkingLines.toList())
                addToMap()
            }
        }
    }

    //创建当前位置的图标
    private fun createPositionIcon(color: String): BitmapDescriptor {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_position, null)
        val positionView = inflate.findViewById<PositionView>(R.id.position)
        positionView.setBgColor(color)
        return BitmapDescriptorFactory.fromView(inflate)
    }

    //选择某个点
    private fun selectMarker(index: Int) {
        if (selectedIndex != -1) {
            val marker = markers[selectedIndex] as MarkerOptions
            marker.icon(createLabelIcon(normalColor, poiItems[selectedIndex]["title"].toString()))
        }

        val item = markers[index] as MarkerOptions
        item.icon(createLabelIcon(selectedColor, poiItems[index]["title"].toString()))
        moveTo(item.position)

        baiduMap.clear()
        baiduMap.addOverlays(markers)
        selectedIndex = index
        val from = PlanNode.withLocation(center)
        val to = PlanNode.withLocation(item.position)
        routeSearch.walkingSearch(WalkingRoutePlanOption().from(from).to(to))
    }

    /**
     * Searches radius metres around center rather than the current map centre, for the first page
     * of up to 20 places. Scope 2 asks for detailed results, and onGetPoiResult reads each place's
     * distance from that detail info.
     */
    private fun searchPoi(keyWord: String, radius: Int) {
        poiSearch.searchNearby(
            PoiNearbySearchOption().location(center)
                .scope(2)
                .radiusLimit(true)
                .radius(radius)
                .keyword(keyWord)
                .pageCapacity(20)
                .pageNum(0)
        )
    }

    /**
     * Releases the place search, clears the overlays and destroys the map view when Flutter
     * removes this view.
     */
    override fun dispose() {
        poiSearch.destroy()
        baiduMap.clear()
        mapView.onDestroy()
    }

    override fun getView(): View {
        return mapView
    }

    /**
     * Fills poiItems with the detail entries when the search succeeded and leaves it empty
     * otherwise; nothing is sent to Flutter here.
     */
    override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult?) {
        poiItems.clear()
        if (poiDetailSearchResult?.error == SearchResult.ERRORNO.NO_ERROR) {
            val poiDetailInfoList: List<PoiDetailInfo>? = poiDetailSearchResult.poiDetailInfoList
            if (poiDetailInfoList != null && poiDetailInfoList.isNotEmpty()) {
                poiItems.addAll(poiDetailInfoList.map {
                    mapOf(
                        "title" to it.detail,
                        "address" to it.address,
                        "distance" to it.distance
                    )
                })
            }
        }
    }

    /**
     * Always answers the oldest waiting search call, on success or failure; after a failure,
     * poiItems, markers and markerPositions are emptied and an empty list goes back.
     */
    override fun onGetPoiResult(poiResult: PoiResult?) {
        if (poiResult?.error == SearchResult.ERRORNO.NO_ERROR) {
            clearMarkers()
            val allPoi = poiResult.allPoi
            // One label per place in normalColor, built in allPoi order, which is also the order
            // of poiItems and markerPositions.
            val bitmaps = allPoi.map { createLabelIcon(normalColor, it.name) }
            val poiOverlay = PoiOverlay(baiduMap, bitmaps)
            poiItems.clear()
            poiItems.addAll(allPoi.map {
                mapOf(
                    "title" to it.name,
                    "address" to it.address,
                    "distance" to it.poiDetailInfo.distance
                )
            })
            poiOverlay.setData(poiResult)
            poiOverlay.addToMap()
            poiOverlay.zoomToSpan()
            // The overlay's options are kept so that selectMarker and onMarkerClick can find
            // labels by index and restyle them.
            markers.addAll(poiOverlay.getOverlayOptions())
            markerPositions.addAll(allPoi.map { it.location })
            // zoomToSpan fits all labels, and then moveTo animates back to center at zoomLevel.
            moveTo(center)
        } else {
            clearMarkers()
            poiItems.clear()
            markers.clear()
            markerPositions.clear()
        }
        // Replies with poiItems itself; when no call is waiting, the answer is dropped.
        searchResults.removeFirstOrNull()?.success(poiItems)
    }

    override fun onGetWalkingRouteResult(walkingRouteResult: WalkingRouteResult) {
        drawRoute(walkingRouteResult)
    }

    override fun onGetPoiDetailResult(p0: PoiDetailResult?) {}

    override fun onGetBikingRouteResult(bikingRouteResult: BikingRouteResult) {}

    override fun onGetDrivingRouteResult(drivingRouteResult: DrivingRouteResult) {}

    override fun onGetTransitRouteResult(transitRouteResult: TransitRouteResult) {}

    override fun onGetPoiIndoorResult(p0: PoiIndoorResult?) {}

    override fun onGetIndoorRouteResult(indoorRouteResult: IndoorRouteResult) {}

    override fun onGetMassTransitRouteResult(massTransitRouteResult: MassTransitRouteResult) {}

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }

    override fun onMapStatusChange(status: MapStatus?) {}

    override fun onMapStatusChangeStart(status: MapStatus?) {}

    override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {}

    /**
     * Records where the user left the map, so that moveCenter shifts from there.
     */
    override fun onMapStatusChangeFinish(status: MapStatus?) {
        if (status != null) mapCenter = status.target
    }

    /**
     * Looks up the tapped marker's position among the label options; a marker that is not one of
     * them matches nothing. The method returns false whether or not a label matched.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker == null) return false
        val pos = markers.indexOfFirst {
            MapPoiUtils.isSame((it as MarkerOptions).position, marker.position)
        }
        if (pos != -1) {
            eventSink?.success(mapOf("type" to 0, "index" to pos))
            selectMarker(pos)
        }
        return false
    }

    /**
     * moveCenter and search take their arguments as JSON text, while select takes a plain int.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments
        when (call.method) {
            "moveCenter" -> try {
                val obj = JSONObject(arguments.toString())
                val str = obj.getString("direction")
                val num = obj.getDouble("value").toFloat()
                direction = str
                // The value is in dp. For down, the new offset is the converted value minus the
                // previous offset: with a previous offset of 100 px and 60 dp converted to 120 px,
                // it becomes 20 px. Other directions replace the offset outright.
                offset = if (str == "down") DimensionUtils.dpToPx(num) - offset
                else DimensionUtils.dpToPx(num)
                // Shifts from where the user left the map, or from center if the map has not moved
                // yet.
                moveTo(mapCenter ?: center)
                result.success(null)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            "search" -> {
                try {
                    // The highlight is dropped because the labels it pointed into are about to be
                    // replaced.
                    selectedIndex = -1
                    val obj = JSONObject(arguments.toString())
                    val keyWord = obj.getString("keyWord")
                    val radius = obj.getInt("radius")
                    // Answered with poiItems once onGetPoiResult has the places.
                    searchResults.addLast(result)
                    searchPoi(keyWord, radius)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            "select" -> {
                // An index outside markers throws inside selectMarker before any reply is sent.
                val index = arguments as Int
                selectMarker(index)
                eventSink?.success(mapOf("type" to 0, "index" to index))
                // Answered through the main looper, after the route search that selectMarker
                // queued there.
                Handler().post { result.success(null) }
            }

            "restoration" -> {
                // Returns to center using the current offset and zoomLevel.
                moveTo(center)
                result.success(null)
            }

            else -> result.notImplemented()
        }
    }

    override fun onCancel(arguments: Any?) {}

    /**
     * These four overrides only pass through to the PlatformView defaults.
     */
    @SuppressLint("NewApi")
    override fun onFlutterViewAttached(@NonNull view: View) {
        super<PlatformView>.onFlutterViewAttached(view)
    }

    @SuppressLint("NewApi")
    override fun onFlutterViewDetached() {
        super<PlatformView>.onFlutterViewDetached()
    }

    @SuppressLint("NewApi")
    override fun onInputConnectionLocked() {
        super<PlatformView>.onInputConnectionLocked()
    }

    @SuppressLint("NewApi")
    override fun onInputConnectionUnlocked() {
        super<PlatformView>.onInputConnectionUnlocked()
    }
}
