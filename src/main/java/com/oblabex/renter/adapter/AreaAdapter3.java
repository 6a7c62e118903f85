package com.oblabex.renter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblabex.renter.common.model.DistrictsSubways.District.Area;

import java.util.List;

/**
 * A ListView adapter of the areas of a district (the search input's right list), each shown by its name.
 */
public class AreaAdapter3 extends BaseAdapter {

    private final Context context;
    private List<Area> data;

    public AreaAdapter3(Context context, List<Area> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<Area> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Area getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_activated_1, parent, false));
        view.setText(getItem(position).areaName);
        return view;
    }
}
