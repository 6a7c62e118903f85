/*
 * Holds one mixed list of District or Subway objects, shared with NameListAdapter. setDistricts or
 * setSubways refill it in place and record in type which kind is shown. getName tells rows apart
 * by instanceof, so callers read getType to know how to cast a clicked item.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.content.Context;

import com.oblabex.renter.R;
import com.oblabex.renter.adapter.NameListAdapter;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;

import java.util.ArrayList;
import java.util.List;

/**
 * The left column of the district/subway filter: the city's districts (type 0) or subway lines
 * (type 1), each list after an "all" row whose id is empty.
 */
public class DistrictSubwayAdapter extends NameListAdapter<Object> {

    private final List<Object> items;
    private int type;

    public DistrictSubwayAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    /**
     * The same list object goes to the superclass and is kept here; setDistricts and setSubways
     * mutate it in place rather than replace it.
     */
    private DistrictSubwayAdapter(Context context, List<Object> items) {
        super(context, items, R.layout.item_filter_sort);
        this.items = items;
    }

    public void setDistricts(List<District> districts) {
        type = 0;
        items.clear();
        District all = new District();
        all.districtName = "不限";
        items.add(all);
        // districts must be non-null; the list has already been cleared by this point.
        items.addAll(districts);
        notifyDataSetChanged();
    }

    public void setSubways(List<Subway> subways) {
        type = 1;
        items.clear();
        Subway all = new Subway();
        all.subwayName = "不限";
        // Unlike the district row, this row is given its own empty stations list.
        all.stations = new ArrayList<>();
        items.add(all);
        items.addAll(subways);
        notifyDataSetChanged();
    }

    /** 0: districts, 1: subway lines. */
    public int getType() {
        return type;
    }

    @Override
    protected String getName(Object item) {
        // Anything that is not a District is cast to Subway, so only those two types may be put in
        // the list.
        return item instanceof District ? ((District) item).districtName : ((Subway) item).subwayName;
    }
}
