package com.oblabex.renter.adapter.roomsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;

import java.util.ArrayList;
import java.util.List;

/**
 * The left column of the district/subway filter: the city's districts (type 0) or subway lines
 * (type 1), each list after an "all" row whose id is empty.
 */
public class DistrictSubwayAdapter extends BaseAdapter {

    private final Context context;
    private final List<Object> items = new ArrayList<>();
    private int type;

    public DistrictSubwayAdapter(Context context) {
        this.context = context;
    }

    public void setDistricts(List<District> districts) {
        type = 0;
        items.clear();
        District all = new District();
        all.districtName = "不限";
        items.add(all);
        items.addAll(districts);
        notifyDataSetChanged();
    }

    public void setSubways(List<Subway> subways) {
        type = 1;
        items.clear();
        Subway all = new Subway();
        all.subwayName = "不限";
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
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_filter_sort, parent, false);
        Object item = items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item instanceof District
                ? ((District) item).districtName : ((Subway) item).subwayName);
        return view;
    }
}
