// Stand-in for com.baidu.mapapi.search.route.RoutePlanSearch (Baidu Map SDK, not served): plans routes as straight legs (east-west, then north-south) timed by a speed; transit rides between the known stations nearest to each end.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.ArrayList;
import java.util.List;

import standin.maps.BaiduCoords;
import standin.maps.Places;

/**
 * Routes come from local place data and straight lines, with no network request; the SDK plans
 * along real roads through Baidu's online service.
 */
public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** GCJ-02 {lat, lng} of a node: its position, or the known place of that name; null when neither. */
    private static double[] point(PlanNode node) {
        if (node == null) return null;
        if (node.location != null) return BaiduCoords.gcj(node.location);
        if (node.name != null) {
            List<Places.Place> hit = Places.search(node.name, node.city);
            if (!hit.isEmpty()) return new double[]{hit.get(0).lat, hit.get(0).lng};
        }
        return null;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        WalkingRouteResult r = new WalkingRouteResult();
        double[] a = point(option.from), b = point(option.to);
        if (a == null || b == null) r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        else r.routeLines.add(line(new WalkingRouteLine(), a, b, Places.WALK_SPEED, "步行", WalkingRouteLine.WalkingStep::new));
        handler.post(() -> {
            if (listener != null) listener.onGetWalkingRouteResult(r);
        });
        return true;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        BikingRouteResult r = new BikingRouteResult();
        double[] a = point(option.from), b = point(option.to);
        if (a == null || b == null) r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        else r.routeLines.add(line(new BikingRouteLine(), a, b, Places.RIDE_SPEED, "骑行", BikingRouteLine.BikingStep::new));
        handler.post(() -> {
            if (listener != null) listener.onGetBikingRouteResult(r);
        });
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteResult r = new DrivingRouteResult();
        double[] a = point(option.from), b = point(option.to);
        if (a == null || b == null) r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        else r.routeLines.add(line(new DrivingRouteLine(), a, b, Places.DRIVE_SPEED, "行驶", DrivingRouteLine.DrivingStep::new));
        handler.post(() -> {
            if (listener != null) listener.onGetDrivingRouteResult(r);
        });
        return true;
    }

    /** Walk to the station nearest the start, ride to the station nearest the end, walk on; walking only when that is not shorter. */
    public boolean transitSearch(TransitRoutePlanOption option) {
        TransitRouteResult r = new TransitRouteResult();
        double[] a = point(option.from), b = point(option.to);
        if (a == null || b == null) {
            r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            TransitRouteLine line = new TransitRouteLine();
            List<TransitRouteLine.TransitStep> steps = new ArrayList<>();
            Places.Place s1 = Places.nearest(a[0], a[1], "地铁站"), s2 = Places.nearest(b[0], b[1], "地铁站");
            double direct = Places.distance(a[0], a[1], b[0], b[1]);
            if (s1 == null || s2 == null || s1 == s2
                    || Places.distance(a[0], a[1], s1.lat, s1.lng) + Places.distance(b[0], b[1], s2.lat, s2.lng) >= direct) {
                legs(a, b, Places.WALK_SPEED, "步行", steps, TransitRouteLine.TransitStep::new);
            } else {
                double[] p1 = {s1.lat, s1.lng}, p2 = {s2.lat, s2.lng};
                legs(a, p1, Places.WALK_SPEED, "步行", steps, TransitRouteLine.TransitStep::new);
                TransitRouteLine.TransitStep ride = new TransitRouteLine.TransitStep();
                double m = Places.distance(s1.lat, s1.lng, s2.lat, s2.lng);
                ride.stepType = TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY;
                ride.vehicleInfo = new VehicleInfo(s1.name + "—" + s2.name + "(地铁)", s1.id + "-" + s2.id, 1,
                        3 + (int) Math.max(0, Math.ceil((m - 6000) / 10000.0)));
                ride.instructions = "乘坐地铁，从" + s1.name + "到" + s2.name;
                ride.entrance = RouteNode.titleAndLocation(s1.name, BaiduCoords.of(s1));
                ride.exit = RouteNode.titleAndLocation(s2.name, BaiduCoords.of(s2));
                ride.setDistance((int) Math.round(m));
                ride.setDuration((int) Places.duration(m, Places.BUS_SPEED));
                List<LatLng> way = new ArrayList<>();
                way.add(ride.entrance.getLocation());
                way.add(ride.exit.getLocation());
                ride.setWayPoints(way);
                steps.add(ride);
                legs(p2, b, Places.WALK_SPEED, "步行", steps, TransitRouteLine.TransitStep::new);
            }
            finish(line, a, b, steps);
            r.routeLines.add(line);
        }
        handler.post(() -> {
            if (listener != null) listener.onGetTransitRouteResult(r);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private interface Maker<T> {
        T make();
    }

    private static <T extends RouteStep, L extends RouteLine<T>> L line(L line, double[] a, double[] b, double speed,
                                                                         String verb, Maker<T> maker) {
        List<T> steps = new ArrayList<>();
        legs(a, b, speed, verb, steps, maker);
        finish(line, a, b, steps);
        return line;
    }

    private static <T extends RouteStep> void finish(RouteLine<T> line, double[] a, double[] b, List<T> steps) {
        int distance = 0, duration = 0;
        for (T s : steps) {
            distance += s.getDistance();
            duration += s.getDuration();
        }
        line.setSteps(steps);
        line.setDistance(distance);
        line.setDuration(duration);
        line.setStarting(RouteNode.titleAndLocation("起点", BaiduCoords.of(a[0], a[1])));
        line.setTerminal(RouteNode.titleAndLocation("终点", BaiduCoords.of(b[0], b[1])));
    }

    /** Up to two straight legs, east-west first. */
    private static <T extends RouteStep> void legs(double[] a, double[] b, double speed, String verb, List<T> steps, Maker<T> maker) {
        double[] corner = {a[0], b[1]};
        double[][][] parts = {{a, corner}, {corner, b}};
        for (double[][] part : parts) {
            double m = Places.distance(part[0][0], part[0][1], part[1][0], part[1][1]);
            if (m < 1) continue;
            T s = maker.make();
            String dir = part[0][1] != part[1][1] ? (part[1][1] > part[0][1] ? "东" : "西") : (part[1][0] >= part[0][0] ? "北" : "南");
            String road = Places.nearest(part[1][0], part[1][1]).street;
            String text = "沿" + road + "向" + dir + verb + Math.round(m) + "米";
            s.setDistance((int) Math.round(m));
            s.setDuration((int) Places.duration(m, speed));
            List<LatLng> way = new ArrayList<>();
            way.add(BaiduCoords.of(part[0][0], part[0][1]));
            way.add(BaiduCoords.of(part[1][0], part[1][1]));
            s.setWayPoints(way);
            RouteNode in = RouteNode.location(way.get(0)), out = RouteNode.location(way.get(1));
            if (s instanceof WalkingRouteLine.WalkingStep) {
                ((WalkingRouteLine.WalkingStep) s).instructions = text;
                ((WalkingRouteLine.WalkingStep) s).entrance = in;
                ((WalkingRouteLine.WalkingStep) s).exit = out;
            } else if (s instanceof BikingRouteLine.BikingStep) {
                ((BikingRouteLine.BikingStep) s).instructions = text;
                ((BikingRouteLine.BikingStep) s).entrance = in;
                ((BikingRouteLine.BikingStep) s).exit = out;
            } else if (s instanceof DrivingRouteLine.DrivingStep) {
                ((DrivingRouteLine.DrivingStep) s).instructions = text;
                ((DrivingRouteLine.DrivingStep) s).entrance = in;
                ((DrivingRouteLine.DrivingStep) s).exit = out;
            } else if (s instanceof TransitRouteLine.TransitStep) {
                ((TransitRouteLine.TransitStep) s).instructions = text;
                ((TransitRouteLine.TransitStep) s).entrance = in;
                ((TransitRouteLine.TransitStep) s).exit = out;
            }
            steps.add(s);
        }
    }
}
