package com.oblabex.renter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.oblabex.renter.model.roomsearch.Rent;

import java.util.List;

/**
 * The rent bands of the oldest search's rent popup, each shown by its label.
 */
public class RentListAdapter extends BaseAdapter {

    private List<Rent> data;
    private final Context context;
    private final int layoutId;

    public RentListAdapter(List<Rent> data, Context context, int layoutId) {
        this.data = data;
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setData(List<Rent> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Rent getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        ((TextView) view.findViewById(R.id.pop_item_text)).setText(getItem(position).toString());
        view.findViewById(R.id.pop_item_icon).setVisibility(View.GONE);
        view.findViewById(R.id.pop_item_check).setVisibility(View.GONE);
        return view;
    }
}
