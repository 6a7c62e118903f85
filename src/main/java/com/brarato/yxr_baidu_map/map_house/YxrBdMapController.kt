/*
 * Hosts a Baidu map inside a Flutter platform view and drives it from Dart over a per-view method
 * channel, reporting taps and camera changes back over a per-view event channel. Dart pushes house
 * data per zoom tier through center_houses, which turns each item into a colored marker and caches
 * both the options and the source rows by tier, so marker clicks can map back to a row. Selection
 * ids, the current tier, subway mode and line identity are shared state that later rendering and
 * click events read. Subway mode starts an asynchronous bus-line search whose result draws the
 * route, and circle overlays mark search radii around a point or around stations.
 */
package com.brarato.yxr_baidu_map.map_house

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.busline.BusLineResult
import com.baidu.mapapi.search.busline.BusLineSearch
import com.baidu.mapapi.search.busline.BusLineSearchOption
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.utils.DistanceUtil
import com.brarato.yxr_baidu_map.R
import com.brarato.yxr_baidu_map.utils.MapPoiUtils
import com.brarato.yxr_baidu_map.poi.utils.overlayutil.BusLineOverlay
import com.brarato.yxr_baidu_map.poi.widgets.PositionView

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

/**
 * Implements the platform view, the Dart handlers and the map callbacks in one object, so it
 * registers itself as the listener everywhere; params must carry the styling and start-position
 * keys that applyOptions reads, or construction throws.
 */
class YxrBdMapController(
    private val activity: Activity?,
    private val messenger: BinaryMessenger,
    private val viewId: Int,
    options: BaiduMapOptions,
    params: Map<String, Any?>
) : PlatformView, MethodChannel.MethodCallHandler, EventChannel.StreamHandler,
    BaiduMap.OnMarkerClickListener,
    OnGetBusLineSearchResultListener {

    /**
     * The map view is created on first access, which happens inside init when enableLocation
     * touches baiduMap; options are only used at that moment.
     */
    private val mapViewDelegate = lazy { TextureMapView(activity, options) }
    private val bdMapDelegate = lazy { mapView.getMap() }
    /**
     * The search object registers this controller as its listener when created, so results of
     * searchBusLine arrive in onGetBusLineResult.
     */
    private val busLineSearchDelegate = lazy {
        BusLineSearch.newInstance().apply { setOnGetBusLineSearchResultListener(this@YxrBdMapController) }
    }
    /**
     * Built on the same map, but its route overlay is not tracked in houseOverlays or
     * circleOverlays and is removed only through removeFromMap.
     */
    private val busLineOverlayDelegate = lazy {
        BusLineOverlay(activity, baiduMap)
    }
    private val mapView: TextureMapView get() = mapViewDelegate.value
    private val baiduMap: BaiduMap get() = bdMapDelegate.value
    private val busLineSearch: BusLineSearch get() = busLineSearchDelegate.value
    private val busLineOverlay: BusLineOverlay get() = busLineOverlayDelegate.value

    /**
     * Guards dispose so the map view is destroyed at most once.
     */
    private var disposed = false
    private var myLocationIcon: BitmapDescriptor? = null
    /**
     * Zoom tier from the last center_houses call; while it is null, marker clicks send nothing and
     * map clicks send nothing.
     */
    private var level: Int? = null
    private var isSubwayMode = false

    //地铁空站处理
    private var noLineSites = false
    /**
     * Line identity saved by show_subway and echoed back in tier 3 marker clicks, with lineId also
     * sent in camera events.
     */
    private var city: String? = null
    private var lineId: Int? = null
    private var lineUid: String? = null

    /**
     * Ids drawn in selectColor by the next center_houses call; changing them does not recolor
     * markers already on the map.
     */
    private val selectedIds = mutableListOf<Int>()
    /**
     * For each tier, the marker options and the data rows they were built from share indexes, so a
     * clicked marker's index in one list finds its row in the other.
     */
    private val markersByLevel = HashMap<Int, List<OverlayOptions>>()
    private val detailsByLevel = HashMap<Int, List<Map<String, Any?>>>()
    /**
     * Markers currently drawn, kept so the next redraw can remove them first.
     */
    private val houseOverlays = mutableListOf<Overlay>()
    /**
     * Radius circles currently drawn, replaced as a group by drawRadiusCircles.
     */
    private val circleOverlays = mutableListOf<Overlay>()

    // 地铁
    private val subwayStations = mutableListOf<Map<String, Any?>>()

    /**
     * Last camera event, kept so condition_change can send it again without waiting for the map to
     * move.
     */
    private var mapStatusData: Map<String, Any?>? = null

    // ------------------------------
    // EventChannel 的事件发送器
    // ------------------------------
    private var eventSink: EventChannel.EventSink? = null

    // ------------------------------
    // 颜色配置
    // ------------------------------
    private var selectColor: String = "FF553F"
    private var normalColor: String = "3072F6"

    // 圆圈线宽与颜色
    private var lineWidth: Double = 20.0
    private var lineColor: String = "3072F6"

    // ------------------------------
    // 初始化块
    // ------------------------------
    init {
        // Listeners are set before applyOptions moves the camera, so the end of that first
        // animation already fills mapStatusData even though no sink is listening yet.
        registerChannels()
        enableLocation()
        setMapListeners()
        applyOptions(params)
    }

    // ------------------------------
    // 地图工具方法
    // ------------------------------

    private fun selectHouse(id: Int?) {
        // Keeps at most one selected id; null leaves the selection empty.
        selectedIds.clear()
        if (id != null) {
            selectedIds.add(id)
        }
    }

    /**
     * Replaces the whole selection; a null list clears it.
     */
    private fun selectHouses(ids: List<Int>?) {
        selectedIds.clear()
        if (ids != null) {
            selectedIds.addAll(ids)
        }
    }

    /**
     * Removes only house markers; circles and the bus route stay on the map.
     */
    private fun clearOverlays() {
        houseOverlays.forEach { it.remove() }
        houseOverlays.clear()
    }

    /**
     * Expects an Int "level" and a "data" list whose items carry Double "lat" and "lon"; a missing
     * level makes the call do nothing, while a missing list removes the old markers and draws
     * none.
     */
    private fun centerHouses(call: MethodCall) {
        level = call.argument<Int>("level")
        level?.let {
            val data = call.argument<List<Map<String, Any>>>("data") ?: arrayListOf()
            val markers = data.map { item ->
                val color =
                    if (selectedIds.any { id -> id == item["id"] }) selectColor else normalColor
                // The title always comes first, then the count and price when present; for example
                // showTitle A, showCount 12 and no price give A\n12.
                val text = when {
                    item["showCount"] != null && item["showPrice"] != null ->
                        "${item["showTitle"]}\n${item["showCount"]}\n${item["showPrice"]}"

                    item["showCount"] != null -> "${item["showTitle"]}\n${item["showCount"]}"
                    item["showPrice"] != null -> "${item["showTitle"]}\n${item["showPrice"]}"
                    else -> "${item["showTitle"]}"
                }
                // Tier 1 uses a pointed label showing only the title; every other tier uses a
                // colored circle with the full multi-line text.
                val icon =
                    if (it == 1) createLabelBitmap("${item["showTitle"]}", color) else createCircleBitmap(
                        text,
                        color
                    )
                MarkerOptions()
                    .icon(icon)
                    .position(LatLng(item["lat"] as Double, item["lon"] as Double))
                    .zIndex(11)
                    .anchor(0.5f, 0.5f)
            }
            // 清理并添加
            houseOverlays.forEach { it.remove() }
            // New overlays are added before the list is reset, so afterwards the list holds
            // exactly the markers just drawn.
            val added = baiduMap.addOverlays(markers)
            houseOverlays.clear()
            houseOverlays.addAll(added)
            // 缓存
            markersByLevel[it] = markers
            // Cached by tier so onMarkerClick can look up the row; a later call for the same tier
            // overwrites both lists.
            detailsByLevel[it] = data
            // Removing before setting keeps this controller from being registered twice as the
            // marker click listener across repeated calls.
            baiduMap.removeMarkerClickListener(this)
            baiduMap.setOnMarkerClickListener(this)
            // 有地铁站时画半径圆
            if (it == 1 && isSubwayMode && subwayStations.isNotEmpty()) {
                // All stations use the first entry's radius; show_subway stores the same radius on
                // every entry.
                val list = subwayStations.map { item -> item["latLng"] as LatLng }
                drawRadiusCircles(list, subwayStations[0]["radius"] as? Double)
            } else {
                clearCircles()
            }
        }
    }

    /**
     * Leaves house markers and the bus route in place.
     */
    private fun clearCircles() {
        circleOverlays.forEach { it.remove() }
    }

    /**
     * A null radius or an empty point list returns before old circles are removed, so earlier
     * circles remain.
     */
    private fun drawRadiusCircles(points: List<LatLng>, radius: Double?) {
        if (radius == null) return
        if (points.isEmpty()) return

        // Fill and stroke share lineColor, and the 25 alpha prefix makes the fill translucent:
        // 3072F6 gives fill #253072F6 and stroke #3072F6. Radius and width are truncated to Int,
        // so 1500.9 becomes 1500.
        val list = mutableListOf<OverlayOptions>()
        points.forEach {
            list.add(
                CircleOptions()
                    .fillColor(Color.parseColor("#25$lineColor"))
                    .stroke(Stroke(lineWidth.toInt(), Color.parseColor("#$lineColor")))
                    .center(it)
                    .radius(radius.toInt())
            )
        }
        circleOverlays.forEach {
            it.remove()
        }
        // 一次性添加所有新的覆盖物
        val modelList = baiduMap.addOverlays(list)
        // 添加成功后再更新覆盖物列表
        circleOverlays.clear()
        circleOverlays.addAll(modelList)
    }

    /**
     * The names carry viewId so each embedded map has its own channels; the Dart side must use the
     * same names.
     */
    private fun registerChannels() {
        MethodChannel(messenger, "yxr_bd_map_house_$viewId").setMethodCallHandler(this)
        EventChannel(messenger, "yxr_bd_map_house_event_$viewId").setStreamHandler(this)
    }

    private fun setMapListeners() {
        baiduMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(point: LatLng?) {
                // Tapping the map at tier 1 while something is selected sends type 3; the
                // selection itself is not changed here.
                if (level == 1 && selectedIds.isNotEmpty()) {
                    eventSink?.success(mapOf("type" to 3))
                }
            }

            override fun onMapPoiClick(poi: MapPoi?) {

            }
        })
        baiduMap.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(status: MapStatus?) {
            }

            override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {
            }

            override fun onMapStatusChange(status: MapStatus?) {
            }

            // Sends type 2 after every camera move ends, whether it came from a gesture or from
            // animateToPosition.
            override fun onMapStatusChangeFinish(status: MapStatus) {
                val point: LatLng = status.target
                val northeast: LatLng = status.bound.northeast
                // Distance in meters from the center to the northeast corner of the visible
                // bounds, so the radius reaches the farthest visible corner.
                val radius = DistanceUtil.getDistance(point, northeast)
                mapStatusData = mapOf(
                    "type" to 2,
                    "isDraw" to false,
                    "isSubway" to this@YxrBdMapController.isSubwayMode,
                    "zoomLevel" to status.zoom,
                    "radius" to radius,
                    "latitude" to point.latitude,
                    "longitude" to point.longitude,
                    "lineId" to (lineId ?: 0)
                )
                eventSink?.success(mapStatusData)
            }

        })
    }

    private fun enableLocation() {
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true)
    }

    /**
     * Each key must be present with the type shown, or its cast throws; coordinates arrive as
     * strings and are parsed, so a non-numeric string throws NumberFormatException.
     */
    private fun applyOptions(map: Map<String, Any?>) {
        lineWidth = map["lineWidth"] as Double
        lineColor = map["lineColor"] as String
        selectColor = map["selectColor"] as String
        normalColor = map["normalColor"] as String
        // The zoom arrives here as a Double, unlike the Int level used by center_houses.
        val level = map["fLevel"] as Double
        val longitude = (map["longitude"] as String).toDouble()
        val latitude = (map["latitude"] as String).toDouble()
        animateToPosition(LatLng(latitude, longitude), level)
    }

    // ------------------------------
    // Bitmap 构造方法
    // ------------------------------

    @SuppressLint("InflateParams")
    private fun createCircleBitmap(text: String, colorHex: String): BitmapDescriptor {
        // Inflated with no parent and rendered to a bitmap; the TextView background must be a
        // GradientDrawable for the color cast to work.
        val view = LayoutInflater.from(activity).inflate(R.layout.view_circle, null)
        val tv = view.findViewById<TextView>(R.id.tv_name)
        (tv.background as GradientDrawable).setColor(Color.parseColor("#$colorHex"))
        tv.text = text
        return BitmapDescriptorFactory.fromView(view)
    }

    @SuppressLint("InflateParams")
    private fun createLabelBitmap(text: String, colorHex: String): BitmapDescriptor {
        val view = LayoutInflater.from(activity).inflate(R.layout.view_label, null)
        val tv = view.findViewById<TextView>(R.id.txt_babel)
        tv.text = text
        (tv.background as GradientDrawable).setColor(Color.parseColor("#$colorHex"))

        // The arrow shape gets the same color so the pointer matches the label body; the image
        // must be a LayerDrawable whose arrow layer wraps a RotateDrawable.
        val iv = view.findViewById<ImageView>(R.id.img_triangle)
        val layer = iv.drawable as LayerDrawable
        val arrow = layer.findDrawableByLayerId(R.id.arrow) as RotateDrawable
        val shape = arrow.drawable as GradientDrawable
        shape.setColor(Color.parseColor("#$colorHex"))

        return BitmapDescriptorFactory.fromView(view)
    }

    /**
     * Missing coordinates default to 0.0 and a missing zoom to 16.
     */
    private fun locateUser(call: MethodCall) {
        val lat = call.argument<Double>("latitude") ?: 0.0
        val lon = call.argument<Double>("longitude") ?: 0.0
        val level = call.argument<Double>("fLevel") ?: 16.0

        val data = MyLocationData.Builder()
            .latitude(lat)
            .longitude(lon)
            .build()

        baiduMap.setMyLocationData((data))
        // The icon is built once with the selectColor in effect at the first call; later changes
        // to selectColor do not affect it.
        if (myLocationIcon == null) {
            myLocationIcon = createPositionBitmap(selectColor)
        }
        val config = MyLocationConfiguration(
            null,
            false,
            myLocationIcon
        )
        baiduMap.setMyLocationConfiguration(config)
        animateToPosition(LatLng(lat, lon), level)
    }

    /**
     * Only starts the animation; the resulting camera state arrives later through
     * onMapStatusChangeFinish.
     */
    private fun animateToPosition(position: LatLng, level: Double) {
        val mapStatus = MapStatus.Builder()
            .target(position)
            .zoom(level.toFloat())
            .build()
        val update = MapStatusUpdateFactory.newMapStatus(mapStatus)
        baiduMap.animateMapStatus(update)
    }

    @SuppressLint("InflateParams")
    private fun createPositionBitmap(colorHex: String): BitmapDescriptor {
        val view = LayoutInflater.from(activity).inflate(R.layout.view_position, null)
        val positionView = view.findViewById<PositionView>(R.id.position)
        positionView.setBgColor("#$colorHex")
        return BitmapDescriptorFactory.fromView(view)
    }

    // ------------------------------
    // PlatformView 接口
    // ------------------------------

    override fun getView(): View {
        return mapView
    }

    /**
     * Repeated calls return early after the first one.
     */
    override fun dispose() {
        if (disposed) return
        disposed = true
        mapView.onDestroy()
    }

    // ------------------------------
    // MethodChannel.MethodCallHandler
    // ------------------------------
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Unknown method names are answered with notImplemented.
        when (call.method) {

            "condition_change" -> {
                // Nothing is sent before the first camera move has ended or before Dart starts
                // listening.
                mapStatusData?.let {
                    eventSink?.success(it)
                }
            }

            "show_near" -> {
                // Leaving subway mode makes the next tier 1 center_houses clear circles instead of
                // drawing station circles.
                isSubwayMode = false
                val lat = call.argument<Double>("latitude") ?: 0.0
                val lon = call.argument<Double>("longitude") ?: 0.0
                val level = call.argument<Double>("fLevel") ?: 16.0
                val radius = call.argument<Double>("radius")

                // Removes any drawn route, then centers and draws one circle of the given radius;
                // without a radius the old circles remain.
                busLineOverlay.removeFromMap()
                animateToPosition(LatLng(lat, lon), level)
                drawRadiusCircles(listOf(LatLng(lat, lon)), radius)
            }

            "show_area" -> {
                isSubwayMode = false
                val lat = call.argument<Double>("latitude") ?: 0.0
                val lon = call.argument<Double>("longitude") ?: 0.0
                val level = call.argument<Double>("fLevel") ?: 16.0
                val ids = call.argument<List<Int>>("ids")

                busLineOverlay.removeFromMap()
                selectHouses(ids)
                animateToPosition(LatLng(lat, lon), level)
                clearCircles()

            }

            "center_houses" -> centerHouses(call)

            "show_subway" -> {
                isSubwayMode = true
                val cityName = call.argument<String>("city")
                val lineSites = call.argument<List<Map<String, Any?>>>("lineSites")
                val lineUid = call.argument<String>("lineUid")
                val radius = call.argument<Double>("radius")
                val lineId = call.argument<Int>("lineId")
                val level = call.argument<Double>("fLevel") ?: 16.0

                // Recorded for the asynchronous search result, which zooms to the whole route only
                // when no stations were given.
                noLineSites = lineSites.isNullOrEmpty()
                city = cityName
                this.lineId = lineId
                this.lineUid = lineUid

                busLineOverlay.removeFromMap()
                // clear removes every overlay on the map, including house markers and circles,
                // before the new route is searched.
                baiduMap.clear()
                // Asynchronous; the route is drawn later in onGetBusLineResult.
                busLineSearch.searchBusLine(
                    BusLineSearchOption()
                        .city(cityName)
                        .uid(lineUid)
                )
                if (!lineSites.isNullOrEmpty()) {
                    val station = lineSites[0]
                    // Every site needs an Int id and Double latitude and longitude; the station
                    // ids become the selection and the camera moves to the first site.
                    val ids = lineSites.map { it["id"] as Int }
                    selectHouses(ids)
                    animateToPosition(
                        LatLng(
                            station["latitude"] as Double,
                            station["longitude"] as Double
                        ), level
                    )
                    subwayStations.clear()
                    // Without a radius no station circles are stored, so the next tier 1 redraw
                    // clears circles.
                    if (radius != null) {
                        lineSites.forEach { map ->
                            subwayStations.add(
                                mapOf(
                                    "latLng" to LatLng(
                                        map["latitude"] as Double,
                                        map["longitude"] as Double
                                    ),
                                    "radius" to radius.toDouble()
                                )
                            )
                        }
                    }
                } else {
                    subwayStations.clear()
                }
            }

            "clear_subway_annotations" -> clearOverlays()

            "location_user" -> locateUser(call)

            "show_estate" -> {
                val lat = call.argument<Double>("latitude") ?: 0.0
                val lon = call.argument<Double>("longitude") ?: 0.0
                val level = call.argument<Double>("fLevel") ?: 16.0
                val id = call.argument<Int>("id")
                val offsetY = call.argument<Double>("offsetY")

                // Any nonzero offsetY moves the target south by the same fixed 0.001774 degrees;
                // its size is not used.
                val newLat = if (offsetY != null && offsetY != 0.0) {
                    lat - 0.001774
                } else {
                    lat
                }

                selectHouse(id)
                animateToPosition(LatLng(newLat, lon), level)

            }

            "clear_estate_select" -> selectHouse(null)

            else -> result.notImplemented()
        }
    }

    // ------------------------------
    // EventChannel
    // ------------------------------
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        // Events sent before Dart listens are dropped, since every send goes through this nullable
        // sink.
        eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        // 无需操作
    }

    // ------------------------------
    // BaiduMap Marker 点击
    // ------------------------------
    override fun onMarkerClick(marker: Marker): Boolean {
        level?.let {
            val markers = markersByLevel[it] ?: return false
            val details = detailsByLevel[it] ?: return false
            // Markers are matched by position through MapPoiUtils.isSame, so when two rows share a
            // position the first one is chosen.
            val index = markers.indexOfFirst {
                MapPoiUtils.isSame(
                    (it as MarkerOptions).position,
                    marker.position
                )
            }
            // The fields depend on the tier: tier 1 adds name, price and count, tier 3 adds the
            // line identity, tiers 2 and 4 send only id and position, and any other tier sends an
            // empty map.
            if (index != -1 && index < details.size) {
                val data = details[index]
                val map = when (it) {
                    1 -> mapOf(
                        "type" to 1,
                        "level" to it,
                        "latitude" to marker.position.latitude,
                        "longitude" to marker.position.longitude,
                        "id" to data["id"],
                        "name" to data["name"],
                        "price" to data["minPrice"],
                        "count" to data["count"],
                    )

                    2, 4 -> mapOf(
                        "type" to 1,
                        "level" to it,
                        "latitude" to marker.position.latitude,
                        "longitude" to marker.position.longitude,
                        "id" to data["id"],
                    )

                    3 -> mapOf(
                        "type" to 1,
                        "level" to it,
                        "city" to city,
                        "lineUid" to (lineUid ?: ""),
                        "lineId" to (lineId ?: 0),
                        "id" to data["id"],
                        "latitude" to marker.position.latitude,
                        "longitude" to marker.position.longitude,
                    )

                    else -> emptyMap()
                }
                eventSink?.success(map)
            }
        }
        // Returns false on every path, including after an event was sent.
        return false
    }

    // ------------------------------
    // BusLineSearch 回调
    // ------------------------------
    override fun onGetBusLineResult(result: BusLineResult?) {
        // A failed or null result leaves the current route in place.
        if (result?.error == SearchResult.ERRORNO.NO_ERROR) {
            busLineOverlay.removeFromMap()
            busLineOverlay.setData(result)
            busLineOverlay.addToMap()
            // When stations were given, the camera has already moved to the first one, so zooming
            // to the whole route is skipped.
            if (noLineSites) {
                busLineOverlay.zoomToSpan()
            }
        }
    }
}
