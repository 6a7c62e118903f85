/*
 * Lists a district's areas in a ListView, each row the platform's activated one-line text row
 * showing the area's areaName, so a chosen row can stay highlighted.
 */
package com.oblabex.renter.adapter;

import android.content.Context;

import com.oblabex.renter.common.model.DistrictsSubways.District.Area;

import java.util.List;

/**
 * A ListView adapter of the areas of a district (the search input's right list), each shown by its name.
 */
public class AreaAdapter3 extends NameListAdapter<Area> {

    public AreaAdapter3(Context context, List<Area> data) {
        super(context, data, android.R.layout.simple_list_item_activated_1);
    }

    @Override
    protected String getName(Area item) {
        return item.areaName;
    }
}
