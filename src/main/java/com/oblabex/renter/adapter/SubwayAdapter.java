package com.oblabex.renter.adapter;

import android.content.Context;

import com.oblabex.renter.common.model.DistrictsSubways.Subway;

import java.util.List;

/**
 * A ListView adapter of the city's subway lines (the room search's subway dialog), each shown by
 * its name.
 */
public class SubwayAdapter extends NameListAdapter<Subway> {

    public SubwayAdapter(Context context, List<Subway> data) {
        super(context, data, android.R.layout.simple_list_item_1);
    }

    @Override
    protected String getName(Subway item) {
        return item.subwayName;
    }
}
