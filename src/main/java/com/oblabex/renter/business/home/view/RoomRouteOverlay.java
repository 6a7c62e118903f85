/*
 * Draws one room and its bus route on an AMap. addToMap adds the marker plus one polyline per walk
 * step and per bus line; redraw removes all of them and adds them again. setSelected redraws with
 * the selected width, colours and icon, then lifts the lines above the others. The getters turn
 * the BusPath into display text: line names, walking distance, subway use and minutes. map,
 * startPoint, endPoint and polylines are RouteOverlay fields, set in the constructor.
 */
package com.oblabex.renter.business.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;
import com.oblabex.renter.maps.maputil.route.RouteOverlay;
import com.oblabex.renter.model.homepage.CommuteRoomInfo;
import com.oblabex.renter.util.map.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One picked room on the commute map: its marker (snippet = room id, title = the room and the
 * values of the checked choose types) and its bus route to the company. The selected room's route
 * is drawn wider and on top.
 */
public class RoomRouteOverlay extends RouteOverlay {

    /**
     * Line widths for unselected and selected routes; selection also raises the z-index from 0 to
     * 1.
     */
    private static final float LINE_WIDTH = 12f;
    private static final float LINE_WIDTH_SELECTED = 20f;

    private final BusPath path;
    private final CommuteRoomInfo.RoomsBean room;
    /**
     * Read only when the title is built, so a change shows after the next redraw.
     */
    private List<String> checkedTypes;
    private boolean selected;
    private Marker roomMarker;

    public RoomRouteOverlay(Context context, AMap map, BusPath path, LatLonPoint start, LatLonPoint target,
                            CommuteRoomInfo.RoomsBean room, List<String> checkedTypes) {
        super(context);
        this.map = map;
        this.path = path;
        this.room = room;
        this.checkedTypes = checkedTypes;
        // With no start point, the room's own coordinates are used; with no target, endPoint stays
        // null.
        this.startPoint = start != null ? MapUtils.toLatLng(start) : new LatLng(room.lat, room.lng);
        this.endPoint = target != null ? MapUtils.toLatLng(target) : null;
    }

    public void addToMap() {
        // The marker is added before the path check, so a room without a route still shows on the
        // map.
        roomMarker = map.addMarker(new MarkerOptions().position(startPoint)
                .icon(selected ? getSelectedIcon() : getNodeIcon())
                .title(buildTitle())
                .snippet(String.valueOf(room.roomId)));
        if (path == null || path.getSteps() == null) {
            return;
        }
        float width = selected ? LINE_WIDTH_SELECTED : LINE_WIDTH;
        float zIndex = selected ? 1f : 0f;
        // Each bus step draws its walk pieces as grey dotted lines, then its bus line; a step with
        // neither adds nothing.
        for (BusStep step : path.getSteps()) {
            if (step.getWalk() != null && step.getWalk().getSteps() != null) {
                for (WalkStep walkStep : step.getWalk().getSteps()) {
                    addPolyline(new PolylineOptions().addAll(toLatLngs(walkStep.getPolyline()))
                            .width(width).color(Color.GRAY).setDottedLine(true).zIndex(zIndex));
                }
            }
            RouteBusLineItem busLine = step.getBusLine();
            if (busLine != null) {
                addPolyline(new PolylineOptions().addAll(toLatLngs(busLine.getPolyline()))
                        .width(width).color(selected ? getRouteColor() : getTranslucentBlue()).zIndex(zIndex));
            }
        }
    }

    public void redraw() {
        // The polyline list is emptied so that addToMap starts fresh and moveToTop sees only the
        // new lines. The marker is also nulled so it is not touched again.
        removeFromMap();
        polylines.clear();
        if (roomMarker != null) {
            roomMarker.remove();
            roomMarker = null;
        }
        addToMap();
    }

    @Override
    public void removeFromMap() {
        super.removeFromMap();
        if (roomMarker != null) {
            roomMarker.remove();
        }
    }

    public void moveToTop() {
        if (roomMarker != null) {
            roomMarker.setToTop();
        }
        // z-index 2 puts these lines above every other room's lines, whether unselected (0) or
        // selected (1).
        for (Polyline line : polylines) {
            line.setZIndex(2f);
        }
    }

    public void setSelected(boolean selected) {
        // Setting the same state again does nothing, so repeated calls do not redraw.
        if (this.selected != selected) {
            this.selected = selected;
            redraw();
            if (selected) {
                moveToTop();
            }
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCheckedTypes(List<String> checkedTypes) {
        this.checkedTypes = checkedTypes;
    }

    public CommuteRoomInfo.RoomsBean getRoom() {
        return room;
    }

    /** The lines taken, in order, e.g. "2号线 → 71路"; walking only when the route has no line. */
    public String getRouteInfo() {
        List<String> names = new ArrayList<>();
        if (path != null && path.getSteps() != null) {
            for (BusStep step : path.getSteps()) {
                // A step with no line, or with an empty line name, adds nothing.
                if (step.getBusLine() != null && !TextUtils.isEmpty(step.getBusLine().getBusLineName())) {
                    names.add(step.getBusLine().getBusLineName());
                }
            }
        }
        return names.isEmpty() ? "步行" : TextUtils.join(" → ", names);
    }

    /** The walk of the route, e.g. "步行800米". */
    public String getRouteSteps() {
        // The walking distance is rounded to whole metres, so 812.6 gives 813; with no path the
        // text is empty.
        return path == null ? "" : "步行" + Math.round(path.getWalkDistance()) + "米";
    }

    /** Whether the route takes the subway. */
    public boolean getStationInfo() {
        if (path != null && path.getSteps() != null) {
            for (BusStep step : path.getSteps()) {
                RouteBusLineItem line = step.getBusLine();
                // The line type text is searched for the subway word, and the first match is
                // enough.
                if (line != null && line.getBusLineType() != null && line.getBusLineType().contains("地铁")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The commute time, e.g. "约45分钟". */
    public String getCommuteInfo() {
        // Seconds become rounded minutes, with a minimum of 1: 2700 s gives 45, and 20 s rounds to
        // 0 and is raised to 1.
        return path == null ? "" : "约" + Math.max(1, Math.round(path.getDuration() / 60f)) + "分钟";
    }

    /**
     * The room title, followed by the value of each checked type in checkedTypes order, separated
     * by spaces; empty values are skipped, so title "A" with values "x" and "" gives "A x".
     */
    private String buildTitle() {
        StringBuilder title = new StringBuilder(room.title == null ? "" : room.title);
        if (room.chooseValue != null && checkedTypes != null) {
            for (String type : checkedTypes) {
                String value = room.chooseValue.getString(type);
                if (!TextUtils.isEmpty(value)) {
                    title.append(' ').append(value);
                }
            }
        }
        return title.toString();
    }

    /**
     * A null list gives an empty one, so the polyline is never built from null.
     */
    private static List<LatLng> toLatLngs(List<LatLonPoint> points) {
        List<LatLng> list = new ArrayList<>();
        if (points != null) {
            for (LatLonPoint point : points) {
                list.add(MapUtils.toLatLng(point));
            }
        }
        return list;
    }
}
