package com.oblabex.renter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblabex.renter.common.model.PlaceSuggestionResult;

import java.util.List;

/**
 * A ListView adapter of the places searched before (the search input's history), each shown by its name.
 */
public class HistoryAdapter extends BaseAdapter {

    private final Context context;
    private List<PlaceSuggestionResult> data;

    public HistoryAdapter(Context context, List<PlaceSuggestionResult> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<PlaceSuggestionResult> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public PlaceSuggestionResult getItem(int position) {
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
        view.setText(getItem(position).name);
        return view;
    }
}
