package com.oblabex.renter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblabex.renter.common.model.DistrictsSubways.Subway;

import java.util.List;

/**
 * A ListView adapter of the city's subway lines (the room search's subway dialog), each shown by
 * its name.
 */
public class SubwayAdapter extends BaseAdapter {

    private final Context context;
    private final List<Subway> data;

    public SubwayAdapter(Context context, List<Subway> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Subway getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getItem(position).subwayName);
        return view;
    }
}
