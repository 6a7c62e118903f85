/*
 * Keeps one list of Area or Station objects, shared with NameListAdapter, and refills it in place
 * through setAreas or setStations, recording the kind in type. Rows use the platform's
 * multiple-choice layout, so check marks follow the hosting list's choice state. getArea and
 * getStation return the typed row or null, so a caller asks for the kind it expects without
 * casting.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.content.Context;

import com.oblabex.renter.adapter.NameListAdapter;
import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * The right column of the district/subway filter: a district's areas (type 0) or a line's stations
 * (type 1), each list after an "all" row whose id is empty; rows are checkable.
 */
public class StationAdapter extends NameListAdapter<Object> {

    private final List<Object> items;
    private int type;

    public StationAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    /**
     * The same list object goes to the superclass and is kept here; the setters mutate it rather
     * than replace it.
     */
    private StationAdapter(Context context, List<Object> items) {
        super(context, items, android.R.layout.simple_list_item_multiple_choice);
        this.items = items;
    }

    public void setAreas(List<Area> areas) {
        type = 0;
        items.clear();
        // After either setter, position 0 always holds this added row, so the real areas or
        // stations start at position 1.
        Area all = new Area();
        all.areaName = "全部";
        items.add(all);
        items.addAll(areas);
        notifyDataSetChanged();
    }

    public void setStations(List<Station> stations) {
        type = 1;
        items.clear();
        Station all = new Station();
        all.stationName = "全部";
        items.add(all);
        items.addAll(stations);
        notifyDataSetChanged();
    }

    /** 0: areas, 1: stations. */
    public int getType() {
        return type;
    }

    /** The area at that row, or null when the rows are stations. */
    public Area getArea(int position) {
        // Out-of-range positions such as -1 or size() give null instead of throwing.
        Object item = position >= 0 && position < items.size() ? items.get(position) : null;
        return item instanceof Area ? (Area) item : null;
    }

    /** The station at that row, or null when the rows are areas. */
    public Station getStation(int position) {
        Object item = position >= 0 && position < items.size() ? items.get(position) : null;
        return item instanceof Station ? (Station) item : null;
    }

    @Override
    protected String getName(Object item) {
        // Anything that is not an Area is cast to Station, so only those two types may be in the
        // list.
        return item instanceof Area ? ((Area) item).areaName : ((Station) item).stationName;
    }
}
