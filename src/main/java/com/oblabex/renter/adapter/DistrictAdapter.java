/*
 * Lists the city's districts in a ListView, each row the platform's activated one-line text row
 * showing the district's districtName, so the chosen district can stay highlighted.
 */
package com.oblabex.renter.adapter;

import android.content.Context;

import com.oblabex.renter.common.model.DistrictsSubways.District;

import java.util.List;

/**
 * A ListView adapter of the city's districts (the search input's left list), each shown by its name.
 */
public class DistrictAdapter extends NameListAdapter<District> {

    public DistrictAdapter(Context context, List<District> data) {
        super(context, data, android.R.layout.simple_list_item_activated_1);
    }

    @Override
    protected String getName(District item) {
        return item.districtName;
    }
}
