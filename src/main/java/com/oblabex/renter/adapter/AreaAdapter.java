package com.oblabex.renter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * The second list of the room search's place popup: the areas of a district or the stations of a
 * line, each row the given layout (a text view) showing its name. Items are the model objects.
 */
public class AreaAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private final List<Object> items = new ArrayList<>();

    public AreaAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    private void show(List<?> list) {
        items.clear();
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
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false));
        Object item = getItem(position);
        view.setText(item instanceof Area ? ((Area) item).areaName : ((Station) item).stationName);
        return view;
    }
}
