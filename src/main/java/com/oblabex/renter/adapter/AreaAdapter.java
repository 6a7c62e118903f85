/*
 * Backs a name list with one shared mutable list. The list given to NameListAdapter is kept here,
 * so clearing and refilling it changes what the superclass draws, and notifyDataSetChanged then
 * redraws it.
 */
package com.oblabex.renter.adapter;

import android.content.Context;

import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * The second list of the room search's place popup: the areas of a district or the stations of a
 * line, each row the given layout (a text view) showing its name. Items are the model objects.
 */
public class AreaAdapter extends NameListAdapter<Object> {

    /**
     * This is the same object passed to super. Assigning a new list instead of changing this one
     * would leave the superclass showing the old rows.
     */
    private final List<Object> items;

    public AreaAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<>());
    }

    private AreaAdapter(Context context, int layoutId, List<Object> items) {
        super(context, items, layoutId);
        this.items = items;
    }

    private void show(List<?> list) {
        items.clear();
        // A null list just empties the rows.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setAreas(List<Area> areas) {
        show(areas);
    }

    public void setStations(List<Station> stations) {
        show(stations);
    }

    @Override
    protected String getName(Object item) {
        // Anything that is not an Area is cast to Station, so only these two types may be shown.
        return item instanceof Area ? ((Area) item).areaName : ((Station) item).stationName;
    }
}
