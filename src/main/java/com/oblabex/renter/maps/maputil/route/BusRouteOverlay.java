/*
 * Draws a public-transit route (a BusPath) on an AMap as polylines and markers when drawRoutes is
 * called. The constructor stores the path and the start and end points, and takes the underlying
 * AMap out of the MGMap wrapper. drawRoutes walks the path's steps in order. For each step except
 * the last, it first draws connector lines from this step's end to the next step's start, chosen
 * by which parts (walk, bus line, railway, taxi) each step has. It then draws the step's own walk,
 * bus, railway and taxi pieces with their markers. Walk pieces and gaps are dotted translucent
 * blue, bus and taxi lines are solid in the default colour, and railway lines use the route
 * colour. lastLatLng carries the end of the latest walk from one step to the next.
 */
package com.oblabex.renter.maps.maputil.route;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.TaxiItem;
import com.amap.api.services.route.WalkStep;
import com.oblabex.renter.maps.maputil.map.api.MGMap;

import java.util.ArrayList;
import java.util.List;

public class BusRouteOverlay extends RouteOverlay {
    /**
     * Source of every step that drawRoutes draws; it is set once in the constructor.
     */
    private BusPath busPath;
    /**
     * Last point of the most recently drawn walk polyline. drawRoutes uses it to reach endPoint
     * from a step that has no walk, bus, railway or taxi part. It stays null until some walk step
     * has been drawn.
     */
    private LatLng lastLatLng;

    /**
     * 通过此构造函数创建公交路线图层。
     * @param context 当前activity。
     * @param map 高德地图对象。
     * @param path 公交路线。
     * @param start 起点坐标。
     * @param end 终点坐标。
     */
    public BusRouteOverlay(Context context, MGMap<AMap> map, BusPath path,
                           LatLonPoint start, LatLonPoint end) {
        super(context);
        this.busPath = path;
        // Start and end are converted to SDK LatLng and stored in inherited fields; the final
        // links of the route are drawn to endPoint.
        startPoint = toLatLng(start);
        endPoint = toLatLng(end);
        this.map = map.getMap();
    }

    /**
     * 绘制两点间的虚线
     */
    private void drawDottedSegment(LatLonPoint start, LatLonPoint end) {
        // Converts both service-layer points to map coordinates and draws them as a two-point
        // dotted line.
        drawSegment(toLatLng(start), toLatLng(end));
    }

    private void drawSegment(LatLng start, LatLng point) {
        // A two-point dotted, translucent-blue line. It is used for gaps between walk steps and
        // for final links to endPoint.
        addPolyline(
                new PolylineOptions().add(start, point).width(getLineWidth())
                        .color(getTranslucentBlue()).setDottedLine(true)
            );
    }


    /**
     * 绘制虚线路段
     */
    private void drawDottedPolyline(List<LatLng> list) {
        addPolyline(
                new PolylineOptions().addAll(list).color(getTranslucentBlue())
                        .width(getLineWidth()).setDottedLine(true)
        );
    }

    /**
     * 在地图上添加步行用图标
     */
    private void addWalkMarker(LatLng position,String title,String desc){
        // The marker is centred on its position (anchor 0.5, 0.5) and follows the overlay's
        // inherited visibility flag.
        MarkerOptions options = new MarkerOptions().position(position)
                .title(title)
                .snippet(desc).anchor(0.5f, 0.5f)
                .visible(super.visible).icon(getNodeIcon());
        addMarker(options);
    }


    /**
     * 绘制步行路段
     */
    private void drawWalkSteps(BusStep busStep){
        // Each walk step's polyline is read by index, so every step must have at least one point.
        List<WalkStep> steps=busStep.getWalk().getSteps();
        for (int i=0;i<steps.size();i++){
            WalkStep step=steps.get(i);
            // Only the first walk step gets a marker. Its title is that step's road and its
            // snippet is the total distance of all steps in the walk.
            if(i==0){
                addWalkMarker(toLatLng(step.getPolyline().get(0)),step.getRoad(),describeWalkDistance(steps));
            }
            List<LatLng> points=toLatLngList(step.getPolyline());
            // Updated on every step, so after the loop it holds the final point of the whole walk.
            lastLatLng=points.get(points.size()-1);
            drawDottedPolyline(points);
            // Bridges the gap from the end of this step to the start of the next with a dotted
            // line. The line is skipped when the two points are equal.
            if(i<steps.size()-1){
                LatLng start=points.get(points.size()-1);
                LatLng end=toLatLng(steps.get(i+1).getPolyline().get(0));
                if(!start.equals(end)){
                    drawSegment(start,end);
                }
            }

        }

    }

    /**
     * 绘制公交到公交路段
     */
    private void drawBusToBusLink(BusStep lastStep,BusStep nextStep){
        // Bus-to-bus transfers get a solid line, from the last point of the first line's polyline
        // to the first point of the next one.
        LatLng start=toLatLng(getBusEndPoint(lastStep));
        LatLng end=toLatLng(getBusStartPoint(nextStep));
        if(!start.equals(end)){
            drawThickSegment(start,end);
        }
    }

    /**
     * 绘制公交到地铁路段
     */
    private void drawBusToRailwayLink(BusStep lastStep,BusStep nextStep){
        LatLonPoint start=getBusEndPoint(lastStep);
        // The railway leg starts at its departure stop, so the dotted link runs from the bus end
        // to that stop.
        LatLonPoint end=nextStep.getRailway().getDeparturestop().getLocation();
        if(!start.equals(end)){
            drawDottedSegment(start,end);
        }
    }

    /**
     * 绘制公交到步行路段
     */
    private void drawBusToWalkLink(BusStep lastStep,BusStep nextStep){
        LatLonPoint start=getBusEndPoint(lastStep);
        // Dotted link from the bus line's last point to the first point of the next step's first
        // walk step.
        LatLonPoint end=getWalkStartPoint(nextStep);
        if(!start.equals(end)){
            drawDottedSegment(start,end);
        }
    }


    /**
     * 绘制公交到公交路段
     * 若两块路段距离较远，则绘制连接线
     */
    private void drawBusToBusLinkIfFar(BusStep lastStep,BusStep nextStep){
        // Draws the solid link only when the next start is more than 0.0001 degrees further in
        // latitude or longitude. For example, a start latitude of 30.0000 and an end of 30.0002
        // differ by 0.0002, so the line is drawn.
        LatLng start=toLatLng(getBusEndPoint(lastStep));
        LatLng end=toLatLng(getBusStartPoint(nextStep));
        if(end.latitude-start.latitude>0.0001||end.longitude-start.longitude>0.0001){
            drawThickSegment(start,end);
        }
    }

    /**
     * 绘制地铁到地铁路段
     */
    private void drawRailwayToRailwayLink(BusStep lastStep,BusStep nextStep){
        // Connects the arrival stop of one railway leg to the departure stop of the next.
        LatLonPoint start=lastStep.getRailway().getArrivalstop().getLocation();
        LatLonPoint end=nextStep.getRailway().getDeparturestop().getLocation();
        if(!start.equals(end)){
            drawDottedSegment(start,end);
        }
    }

    /**
     * 绘制地铁到打车路段
     */
    private void drawRailwayToTaxiLink(BusStep lastStep,BusStep nextStep){
        LatLonPoint start=lastStep.getRailway().getArrivalstop().getLocation();
        // The taxi leg begins at its origin, so the dotted link runs from the railway arrival stop
        // to there.
        LatLonPoint end=nextStep.getTaxi().getOrigin();
        if(!start.equals(end)){
            drawDottedSegment(start,end);
        }
    }

    /**
     * 绘制地铁到步行路段
     */
    private void drawRailwayToWalkLink(BusStep lastStep,BusStep nextStep){
        LatLonPoint start=lastStep.getRailway().getArrivalstop().getLocation();
        LatLonPoint end=getWalkStartPoint(nextStep);
        if(!start.equals(end)){
            drawDottedSegment(start,end);
        }
    }

    /**
     * 绘制步行到公交路段
     */
    private void drawWalkToBusLink(BusStep nextStep){
        // Both points come from the same step: the end of its walk and the start of its own bus
        // line.
        LatLonPoint start=getWalkEndPoint(nextStep);
        LatLonPoint end=getBusStartPoint(nextStep);
        if(!start.equals(end)){
            drawDottedSegment(start,end);
        }
    }



    /**
     * 把LatLonPoint对象列表转化为LatLng对象列表
     */
    public static ArrayList<LatLng> toLatLngList(
            List<LatLonPoint> latlonPoints) {
        // Converts each point in order, so the polyline keeps the route's point sequence.
        ArrayList<LatLng> latlonList = new ArrayList<LatLng>();
        for (LatLonPoint latlonPoint : latlonPoints) {
            latlonList.add(toLatLng(latlonPoint));
        }
        return latlonList;
    }


    public static LatLng toLatLng(LatLonPoint point){
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    private String describeBusLine(RouteBusLineItem item){
        // The station count is one more than getPassStationNum. For example, 3 passed stations
        // produce "(A-->B) 经过4站".
        return "("+item.getDepartureBusStation().getBusStationName()
                +"-->"
                +item.getArrivalBusStation().getBusStationName()
                +") 经过"+(item.getPassStationNum()+1)+"站";
    }

    private LatLonPoint getBusStartPoint(BusStep busStep){
        // Reads the first polyline point, so the bus line's polyline must not be empty.
        return busStep.getBusLine().getPolyline().get(0);
    }

    private LatLonPoint getWalkStartPoint(BusStep busStep){
        // First point of the first walk step; drawRoutes calls this only after checking that the
        // walk has steps.
        List<WalkStep> steps=busStep.getWalk().getSteps();
        return steps.get(0).getPolyline().get(0);
    }

    private LatLonPoint getBusEndPoint(BusStep busStep){
        // Last point of the bus polyline, which is where bus links and the final link to endPoint
        // begin.
        List<LatLonPoint> points=busStep.getBusLine().getPolyline();
        return points.get(points.size()-1);
    }

    private LatLonPoint getWalkEndPoint(BusStep busStep){
        // Last point of the last walk step, where the walk hands over to the bus line in the same
        // step.
        List<WalkStep> steps=busStep.getWalk().getSteps();
        List<LatLonPoint> point=steps.get(steps.size()-1).getPolyline();
        return point.get(point.size()-1);
    }

    private String describeWalkDistance(List<WalkStep> steps){
        // Sums the step distances as a float, so the text keeps a decimal. For example, 120 and
        // 35.5 give "步行155.5米", and 100 and 50 give "步行150.0米".
        float distance=0;
        for (WalkStep step : steps){
            distance+=step.getDistance();
        }
        String title="步行"+distance+"米";
        return title;
    }

    /**
     * 绘制一个公交路段。
     */
    private void drawBusLine(RouteBusLineItem busline) {
        List<LatLonPoint> latLonPoints = busline.getPolyline();
        drawPolyline(latLonPoints);
    }


    /**
     * 在地图上添加折线
     */
    private void drawPolyline(List<LatLonPoint> latLonPoints) {
        // An empty point list draws nothing instead of adding an empty polyline.
        if (latLonPoints.size() < 1) {
            return;
        }
        addPolyline(new PolylineOptions().width(getLineWidth()).color(getDefaultColor())
                .addAll(toLatLngList(latLonPoints)));
    }

    /**
     * 在地图上添加公交车站图标
     */
    private void addBusStationMarker(RouteBusLineItem busline){
        // The marker sits at the departure station. Its title is the line name and its snippet is
        // the station-to-station summary.
        MarkerOptions options = new MarkerOptions()
                .position(toLatLng(busline.getDepartureBusStation().getLatLonPoint()))
                .title(busline.getBusLineName())
                .snippet(describeBusLine(busline)).anchor(0.5f, 0.5f)
                .visible(super.visible).icon(getStartIcon());
        addMarker(options);
    }

    /**
     * 地图上添加地铁图标
     */
    private  void addRailwayMarkers(RouteRailwayItem item){
        //上车站点
        MarkerOptions oView = new MarkerOptions()
                .position(toLatLng(item.getDeparturestop().getLocation()))
                .title(item.getDeparturestop().getName() + "上车").snippet(item.getName())
                .anchor(0.5f, 0.5f).visible(super.visible).icon(getStartIcon());
        // The boarding and alighting markers both use the start icon and differ only in position
        // and title suffix.
        addMarker(oView);

        //下车站点
        MarkerOptions dView = new MarkerOptions()
                .position(toLatLng(item.getArrivalstop().getLocation()))
                .title(item.getArrivalstop().getName() + "下车").snippet(item.getName())
                .anchor(0.5f, 0.5f).visible(super.visible).icon(getStartIcon());
        addMarker(dView);
    }

    private void drawRailwayPolyline(List<LatLng> list){
        // Railway legs are solid lines in the route colour, which sets them apart from the
        // default-coloured bus lines.
        addPolyline(
                new PolylineOptions()
                        .addAll(list)
                        .color(getRouteColor())
                        .width(getLineWidth())
        );

    }

    /**
     * 绘制地铁
     */
    private void drawRailway(RouteRailwayItem railway){
        // Points are ordered departure stop, via stops, arrival stop. For example, two via stops
        // yield a four-point line that runs straight between stations.
        List<LatLng> list = new ArrayList<LatLng>();
        List<RailwayStationItem> railwayList = new ArrayList<RailwayStationItem>();
        railwayList.add(railway.getDeparturestop());
        railwayList.addAll(railway.getViastops());
        railwayList.add(railway.getArrivalstop());
        for (int i = 0; i < railwayList.size(); i++) {
            list.add(toLatLng(railwayList.get(i).getLocation()));
        }
        drawRailwayPolyline(list);
    }

    /**
     * 地图上添加打车的图标
     */
    private void addTaxiMarker(TaxiItem item) {
        // Marks the taxi origin with the default icon and a fixed "到终点" snippet.
        MarkerOptions options = new MarkerOptions()
                .position(toLatLng(item.getOrigin()))
                .title(item.getmSname() + "打车")
                .snippet("到终点").anchor(0.5f, 0.5f)
                .visible(visible).icon(getDefaultIcon());
        addMarker(options);
    }

    /**
     * 绘制打车路段
     */
    private void drawTaxiLine(TaxiItem taxi) {
        // A straight two-point line from origin to destination, not a road-following path.
        addPolyline(new PolylineOptions().width(getLineWidth()).color(getDefaultColor())
                .add(toLatLng(taxi.getOrigin())).add(toLatLng(taxi.getDestination())));
    }





    //添加所有路段路线
    public void drawRoutes(){
        // Any Throwable, such as an index error from an empty polyline, stops drawing the rest of
        // the route and only prints its trace.
        try {
            //获取所有路段
            List<BusStep> busSteps = busPath.getSteps();
            for (int i = 0; i < busSteps.size(); i++) {
                BusStep busStep = busSteps.get(i);
                //若不是最后一个路段，则要将当前路段与其后一个路段间的虚线绘制出来
                if(i<busSteps.size()-1){
                    BusStep nextStep=busSteps.get(i+1);
                    //当前路段同时包含步行和公交
                    if(busStep.getWalk()!=null&&busStep.getBusLine()!=null){
                        // Only a step that has both a walk and a bus line gets this link, from the
                        // end of its walk to the start of its own bus line.
                        drawWalkToBusLink(busStep);
                    }

                    //当前为公交，后一个为步行
                    if(busStep.getBusLine()!=null&& nextStep.getWalk()!=null &&
                            nextStep.getWalk().getSteps().size()>0){
                        drawBusToWalkLink(busStep,nextStep);

                    }

                    //当前为transfer，后一个为transfer
                    if(busStep.getBusLine()!=null &&nextStep.getWalk()==null
                            &&nextStep.getBusLine()!=null){
                        // This condition and the next are identical, so a bus-to-bus transfer runs
                        // both link methods, each with its own distance test.
                        drawBusToBusLink(busStep,nextStep);
                    }

                    //当前为transfer，后一个为transfer,且距离较长
                    if(busStep.getBusLine()!=null &&nextStep.getWalk()==null
                            &&nextStep.getBusLine()!=null){
                        drawBusToBusLinkIfFar(busStep,nextStep);
                    }

                    //当前为公交，后一个为地铁
                    if(busStep.getBusLine()!=null&&nextStep.getRailway()!=null){
                        drawBusToRailwayLink(busStep,nextStep);
                    }

                    //当前为地铁，后一个为步行路段
                    if(nextStep.getWalk()!=null&&nextStep.getWalk().getSteps().size()>0
                            &&busStep.getRailway()!=null){
                        drawRailwayToWalkLink(busStep,nextStep);
                    }

                    //当前为地铁，后一个为地铁
                    if(nextStep.getRailway()!=null&&busStep.getRailway()!=null){
                        drawRailwayToRailwayLink(busStep,nextStep);
                    }

                    //当前为地铁，后一个为打车
                    if(busStep.getRailway()!=null&&nextStep.getTaxi()!=null){
                        drawRailwayToTaxiLink(busStep,nextStep);
                    }
                }


                //绘制步行路段，无其他交通方式时连接到终点
                if(busStep.getWalk()!=null&&busStep.getWalk().getSteps().size()>0){
                    // Walk pieces are drawn after the connectors, and they update lastLatLng for
                    // any later step that has no transport.
                    drawWalkSteps(busStep);

                }else if(busStep.getBusLine()==null&&busStep.getRailway()==null
                        &&busStep.getTaxi()==null){
                    // A step with no walk steps and no bus, railway or taxi is closed with a
                    // dotted line from the last walk point to endPoint.
                    drawSegment(lastLatLng,endPoint);
                }

                //添加公交信息
                RouteBusLineItem busLine = busStep.getBusLine();
                if (busLine != null) {
                    drawBusLine(busLine);
                    addBusStationMarker(busLine);
                    // If the final step ends on a bus line, a dotted line links its last polyline
                    // point to endPoint.
                    if(i==busSteps.size()-1){
                        drawSegment(toLatLng(getBusEndPoint(busStep)),endPoint);
                    }
                }

                //添加地铁信息
                RouteRailwayItem railway = busStep.getRailway();
                if(railway!=null){
                    drawRailway(railway);
                    addRailwayMarkers(railway);
                    if(i==busSteps.size()-1){
                        // Likewise, a final railway leg is linked from its arrival stop to
                        // endPoint.
                        drawSegment(toLatLng(railway.getArrivalstop().getLocation()),endPoint);
                    }
                }

                //添加打车信息
                TaxiItem taxi=busStep.getTaxi();
                if(taxi!=null) {
                    drawTaxiLine(taxi);
                    addTaxiMarker(taxi);
                }
            }
            //添加轨迹起始点及终点
            addStartEndMarkers();
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * 绘制两点间的实线
     */
    public void drawThickSegment(LatLng start, LatLng end){
        // A solid two-point line in the default colour, used for bus-to-bus transfers.
        addPolyline(new PolylineOptions().add(start, end).width(3)
                .color(getDefaultColor()).width(getLineWidth()));
    }
}
