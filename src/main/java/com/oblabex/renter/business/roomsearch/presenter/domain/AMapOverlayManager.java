/*
 * Keeps the overlays of one map search on an AMap and gives callers one place to add, find,
 * restyle and remove them. Markers are added from MarkerOptions and kept under an id taken from
 * the JSON in each marker's snippet; the same parse supplies the label when bubble redraws a
 * marker's icon. The highlighted marker and the selected id are tracked apart: highlightMarker
 * restyles icons, while only setSelectedId decides hasSelectedMarker. The constructor registers
 * the manager as the map's camera listener and destroy undoes that, so destroy should be the last
 * call.
 */
package com.oblabex.renter.business.roomsearch.presenter.domain;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the map search draws on the AMap: the markers (each carrying its AMapCommunityMarker as
 * JSON in the snippet, keyed by its id), the search circle, a subway line, and the one selected
 * marker. Camera moves are passed on to the callback.
 */
public class AMapOverlayManager implements AMap.OnCameraChangeListener {

    public interface Callback {
        void onCameraChange(CameraPosition cameraPosition);
    }

    private static final int NORMAL_COLOR = 0xFFFF8C00;
    private static final int SELECTED_COLOR = 0xFFE64A19;

    private final Context context;
    private final AMap aMap;
    /**
     * Markers by id, one per id. LinkedHashMap keeps the order of first insertion, and
     * getVisibleMarkers and clearMarkers follow that order; putting a marker under an id already
     * held keeps that id's original position.
     */
    private final Map<String, Marker> markers = new LinkedHashMap<>();
    /**
     * Polylines of the drawn subway line; only searchBusLine adds to this list and clearOverlays
     * empties it.
     */
    private final List<Polyline> lines = new ArrayList<>();
    private Circle circle;
    /**
     * The marker last given to highlightMarker; it may have been taken off the map since, so
     * isRemoved is checked before restyling it.
     */
    private Marker highlighted;
    /**
     * Set only from outside through setSelectedId; resetSelection and clearMarkers clear it.
     */
    private String selectedId;
    private boolean animate;
    private Callback callback;

    public AMapOverlayManager(Context context, AMap aMap) {
        this.context = context;
        this.aMap = aMap;
        aMap.setOnCameraChangeListener(this);
    }

    /** The marker picture: its text in a coloured box, darker when selected. */
    public static BitmapDescriptor bubble(Context context, String text, boolean selected) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setGravity(Gravity.CENTER);
        // The padding is 6dp turned into pixels: at density 2.0 it is 12px left and right and 6px
        // top and bottom.
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setBackgroundColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        // fromView renders the TextView into a bitmap, so every call builds a fresh icon;
        // restyling a marker means calling this again.
        return BitmapDescriptorFactory.fromView(view);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public void addMarkers(List<MarkerOptions> options) {
        if (options == null) {
            return;
        }
        for (MarkerOptions option : options) {
            Marker marker = aMap.addMarker(option);
            // The id is the snippet's JSON id, or the AMap marker's own id when the snippet does
            // not parse or has no id, so every marker gets a key.
            AMapCommunityMarker data = parse(marker);
            String id = data != null && data.id != null ? data.id : marker.getId();
            // A second marker under an id already held replaces the first, and the first is taken
            // off the map so no untracked marker is left drawn.
            Marker old = markers.put(id, marker);
            if (old != null) {
                old.remove();
            }
            // With animate on, each new marker grows from zero to full size over 300 ms;
            // setAnimate only affects markers added after it is called.
            if (animate) {
                ScaleAnimation grow = new ScaleAnimation(0f, 1f, 0f, 1f);
                grow.setDuration(300L);
                marker.setAnimation(grow);
                marker.startAnimation();
            }
        }
    }

    public Marker getMarker(String id) {
        return id == null ? null : markers.get(id);
    }

    /** The markers of this search that the screen shows now. */
    public List<Marker> getVisibleMarkers() {
        List<Marker> visible = new ArrayList<>();
        // Only markers held by this manager are returned, in insertion order; when the map gives
        // no list of screen markers, all of them are returned.
        List<Marker> onScreen = aMap.getMapScreenMarkers();
        for (Marker marker : markers.values()) {
            if (onScreen == null || onScreen.contains(marker)) {
                visible.add(marker);
            }
        }
        return visible;
    }

    public void highlightMarker(Context context, Marker marker) {
        // The previous marker gets its plain icon back unless it is the same marker or is already
        // off the map. Passing null only clears the highlight, and neither path changes
        // selectedId.
        if (highlighted != null && highlighted != marker && !highlighted.isRemoved()) {
            setIcon(context, highlighted, false);
        }
        highlighted = marker;
        if (marker != null) {
            setIcon(context, marker, true);
        }
    }

    private void setIcon(Context context, Marker marker, boolean selected) {
        // The label is the snippet's textInfo, and the marker title when the snippet does not
        // parse.
        AMapCommunityMarker data = parse(marker);
        marker.setIcon(bubble(context, data != null ? data.textInfo : marker.getTitle(), selected));
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public boolean hasSelectedMarker() {
        return selectedId != null;
    }

    public boolean isBottomSheetShowing() {
        return hasSelectedMarker();
    }

    public void resetSelection() {
        // Unlike highlightMarker, this uses the context given to the constructor, and it clears
        // both the highlight and the selected id.
        if (highlighted != null && !highlighted.isRemoved()) {
            setIcon(context, highlighted, false);
        }
        highlighted = null;
        selectedId = null;
    }

    public Circle addCircle(LatLng center, int strokeColor, int strokeWidth, int radius, int fillColor) {
        // The old circle is removed first, so a null center leaves no circle at all and returns
        // null.
        removeCircle();
        if (center == null) {
            return null;
        }
        circle = aMap.addCircle(new CircleOptions().center(center).radius(radius)
                .strokeColor(strokeColor).strokeWidth(strokeWidth).fillColor(fillColor));
        return circle;
    }

    public void removeCircle() {
        if (circle != null) {
            circle.remove();
            circle = null;
        }
    }

    public void clearMarkers() {
        for (Marker marker : markers.values()) {
            marker.remove();
        }
        markers.clear();
        // The highlight and the selection are dropped too, because they refer to markers that were
        // just removed.
        highlighted = null;
        selectedId = null;
    }

    /** Removes the drawn subway line. */
    public void clearOverlays() {
        for (Polyline line : lines) {
            line.remove();
        }
        lines.clear();
    }

    public void resetOverlays() {
        clearOverlays();
        removeCircle();
        clearMarkers();
    }

    /** Looks the line up and draws its course. */
    public void searchBusLine(BusLineSearch search, BusLineQuery query) {
        // The listener is set again on every call and replaces any earlier one on the same search
        // object; the search runs asynchronously and its result arrives later in
        // onBusLineSearched.
        search.setQuery(query);
        search.setOnBusLineSearchListener(new BusLineSearch.OnBusLineSearchListener() {
            @Override
            public void onBusLineSearched(BusLineResult result, int rCode) {
                // A missing or empty result returns before clearOverlays, so the line already
                // drawn stays; of several lines only the first is drawn.
                if (result == null || result.getBusLines() == null || result.getBusLines().isEmpty()) {
                    return;
                }
                BusLineItem line = result.getBusLines().get(0);
                List<LatLng> points = new ArrayList<>();
                if (line.getDirectionsCoordinates() != null) {
                    for (LatLonPoint point : line.getDirectionsCoordinates()) {
                        points.add(new LatLng(point.getLatitude(), point.getLongitude()));
                    }
                }
                // The old line is removed only once a new result is ready, so the list holds at
                // most the one line just drawn.
                clearOverlays();
                lines.add(aMap.addPolyline(new PolylineOptions().addAll(points).width(8f).color(NORMAL_COLOR)));
            }
        });
        search.searchBusLineAsyn();
    }

    public void destroy() {
        // After this, camera moves are no longer received and the callback is dropped, so
        // onCameraChange forwards nothing.
        resetOverlays();
        aMap.setOnCameraChangeListener(null);
        callback = null;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        if (callback != null) {
            callback.onCameraChange(position);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
    }

    private static AMapCommunityMarker parse(Marker marker) {
        // Any RuntimeException while reading the snippet or parsing its JSON gives null, which
        // callers treat as a marker without data.
        try {
            return JSON.parseObject(marker.getOptions().getSnippet(), AMapCommunityMarker.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
