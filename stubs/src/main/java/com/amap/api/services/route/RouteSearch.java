// Stand-in for com.amap.api.services.route.RouteSearch (AMap search SDK, not served): plans routes as straight legs (east-west, then north-south) timed by a speed; transit rides between the known stations nearest to each end, and a trip too short for that has no transit plan.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

import standin.maps.Places;

public class RouteSearch {
    public static final int BusDefault = 0;
    public static final int BusLeaseWalk = 3;
    public static final int DrivingDefault = 0;
    public static final int DRIVING_SINGLE_DEFAULT = 0;
    public static final int WalkDefault = 0;
    public static final int RidingDefault = 0;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final String city;
        private final int nightFlag;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public String getCity() {
            return city;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        /**
         * Waypoints, avoid areas and the avoided road are ignored in this stub, while the AMap SDK
         * routes through or around them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this(fromAndTo, WalkDefault);
        }

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this(fromAndTo, RidingDefault);
        }

        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    /**
     * Every async call in this stub posts its whole computation to the main looper, so results
     * come back later but the work runs on the main thread. The AMap SDK does the search off the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    private static boolean valid(FromAndTo ft) {
        return ft != null && ft.from != null && ft.to != null;
    }

    public WalkRouteResult calculateWalkRoute(WalkRouteQuery query) {
        WalkRouteResult r = new WalkRouteResult();
        r.query = query;
        r.startPos = query.fromAndTo.from;
        r.targetPos = query.fromAndTo.to;
        WalkPath path = new WalkPath();
        legs(query.fromAndTo.from, query.fromAndTo.to, Places.WALK_SPEED, "步行", path, path.steps, WalkStep::new);
        r.paths.add(path);
        return r;
    }

    public RideRouteResult calculateRideRoute(RideRouteQuery query) {
        RideRouteResult r = new RideRouteResult();
        r.query = query;
        r.startPos = query.fromAndTo.from;
        r.targetPos = query.fromAndTo.to;
        RidePath path = new RidePath();
        legs(query.fromAndTo.from, query.fromAndTo.to, Places.RIDE_SPEED, "骑行", path, path.steps, RideStep::new);
        r.paths.add(path);
        return r;
    }

    public DriveRouteResult calculateDriveRoute(DriveRouteQuery query) {
        DriveRouteResult r = new DriveRouteResult();
        r.query = query;
        r.startPos = query.fromAndTo.from;
        r.targetPos = query.fromAndTo.to;
        DrivePath path = new DrivePath();
        List<WalkStep> legs = new ArrayList<>();
        legs(query.fromAndTo.from, query.fromAndTo.to, Places.DRIVE_SPEED, "行驶", path, legs, WalkStep::new);
        for (WalkStep w : legs) {
            DriveStep s = new DriveStep();
            s.instruction = w.instruction;
            s.orientation = w.orientation;
            s.road = w.road;
            s.action = w.action;
            s.distance = w.distance;
            s.duration = w.duration;
            s.polyline = w.polyline;
            path.steps.add(s);
        }
        // The strategy is always this fixed text in this stub, and tolls and traffic-light counts
        // stay zero. The AMap SDK reports them for the route it found.
        path.strategy = "距离最短";
        r.paths.add(path);
        return r;
    }

    /** Walk to the station nearest the start, ride to the station nearest the end, walk on; no bus plan when walking all the way is not longer. */
    public BusRouteResult calculateBusRoute(BusRouteQuery query) {
        // The query's city, mode and night flag do not shape the plan in this stub, and only
        // subway stations are ridden. The AMap SDK plans transit within the given city.
        BusRouteResult r = new BusRouteResult();
        r.query = query;
        LatLonPoint from = query.fromAndTo.from, to = query.fromAndTo.to;
        r.startPos = from;
        r.targetPos = to;
        Places.Place a = Places.nearest(from.getLatitude(), from.getLongitude(), "地铁站");
        Places.Place b = Places.nearest(to.getLatitude(), to.getLongitude(), "地铁站");
        double direct = Places.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
        BusPath path = new BusPath();
        if (a == null || b == null || a == b
                || dist(from, a) + dist(to, b) >= direct) {
            return r;
        } else {
            LatLonPoint pa = new LatLonPoint(a.lat, a.lng), pb = new LatLonPoint(b.lat, b.lng);
            BusStep ride = walkStep(from, pa);
            RouteBusLineItem line = new RouteBusLineItem();
            line.departure = new BusStationItem(a.id, a.name, pa);
            line.arrival = new BusStationItem(b.id, b.name, pb);
            line.polyline.add(pa);
            line.polyline.add(pb);
            double rideM = Places.distance(a.lat, a.lng, b.lat, b.lng);
            line.duration = Places.duration(rideM, Places.BUS_SPEED);
            // The fare is made up in this stub: 3, plus 1 for each started 10 km beyond the first
            // 6 km. A 17 km ride costs 3 + ceil(1.1) = 5, and any ride up to 6 km costs 3. The
            // AMap SDK reports the fare from its service.
            line.describe(a.name + "—" + b.name + "(地铁)", "地铁", (float) rideM,
                    3f + (float) Math.max(0, Math.ceil((rideM - 6000) / 10000.0)));
            ride.busLines.add(line);
            ride.entrance = new Doorway(a.name, pa);
            ride.exit = new Doorway(b.name, pb);
            path.steps.add(ride);
            path.steps.add(walkStep(pb, to));
            path.busDistance = (float) rideM;
            path.cost = line.getTotalPrice();
        }
        for (BusStep s : path.steps) {
            path.walkDistance += s.walk.distance;
            path.distance += s.walk.distance;
            path.duration += s.walk.duration;
            for (RouteBusLineItem l : s.busLines) {
                path.distance += l.getDistance();
                path.duration += (long) l.duration;
            }
        }
        r.paths.add(path);
        return r;
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        handler.post(() -> {
            if (listener == null) return;
            if (query == null || !valid(query.fromAndTo)) listener.onWalkRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            else listener.onWalkRouteSearched(calculateWalkRoute(query), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        handler.post(() -> {
            if (listener == null) return;
            if (query == null || !valid(query.fromAndTo)) listener.onRideRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            else listener.onRideRouteSearched(calculateRideRoute(query), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        handler.post(() -> {
            if (listener == null) return;
            if (query == null || !valid(query.fromAndTo)) listener.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            else listener.onDriveRouteSearched(calculateDriveRoute(query), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        handler.post(() -> {
            if (listener == null) return;
            if (query == null || !valid(query.fromAndTo)) listener.onBusRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            else listener.onBusRouteSearched(calculateBusRoute(query), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    // ---- legs ----

    private static double dist(LatLonPoint p, Places.Place q) {
        return Places.distance(p.getLatitude(), p.getLongitude(), q.lat, q.lng);
    }

    private static BusStep walkStep(LatLonPoint from, LatLonPoint to) {
        BusStep step = new BusStep();
        step.walk = new RouteBusWalkItem();
        legs(from, to, Places.WALK_SPEED, "步行", step.walk, step.walk.steps, WalkStep::new);
        return step;
    }

    private interface Maker<T> {
        T make();
    }

    /** Up to two straight legs, east-west first, added to the steps and summed into the path. */
    private static <T extends WalkStep> void legs(LatLonPoint from, LatLonPoint to, double speed, String verb,
                                                  Path path, List<T> steps, Maker<T> maker) {
        LatLonPoint corner = new LatLonPoint(from.getLatitude(), to.getLongitude());
        LatLonPoint[][] parts = {{from, corner}, {corner, to}};
        for (LatLonPoint[] part : parts) {
            double m = Places.distance(part[0].getLatitude(), part[0].getLongitude(), part[1].getLatitude(), part[1].getLongitude());
            // A leg under one metre is skipped, except the second leg when the first was skipped
            // too. So even identical ends give one zero-length step.
            if (m < 1 && !(steps.isEmpty() && part[1] == to)) continue;
            T s = maker.make();
            String dir;
            if (part[0].getLongitude() != part[1].getLongitude()) dir = part[1].getLongitude() > part[0].getLongitude() ? "东" : "西";
            else dir = part[1].getLatitude() >= part[0].getLatitude() ? "北" : "南";
            s.orientation = dir;
            s.action = steps.isEmpty() ? "直行" : (turnRight(parts[0][0], parts[0][1], part[1]) ? "右转" : "左转");
            s.road = Places.nearest(part[1].getLatitude(), part[1].getLongitude()).street;
            s.distance = (float) Math.round(m);
            s.duration = Places.duration(m, speed);
            s.instruction = "沿" + s.road + "向" + dir + verb + Math.round(m) + "米";
            s.polyline = new ArrayList<>();
            s.polyline.add(part[0]);
            s.polyline.add(part[1]);
            steps.add(s);
            path.distance += s.distance;
            path.duration += (long) s.duration;
        }
    }

    /** Whether going a→b then b→c turns right (clockwise), with x = longitude and y = latitude. */
    private static boolean turnRight(LatLonPoint a, LatLonPoint b, LatLonPoint c) {
        double cross = (b.getLongitude() - a.getLongitude()) * (c.getLatitude() - b.getLatitude())
                - (b.getLatitude() - a.getLatitude()) * (c.getLongitude() - b.getLongitude());
        return cross < 0;
    }
}
