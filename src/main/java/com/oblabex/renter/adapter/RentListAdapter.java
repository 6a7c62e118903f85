/*
 * Shows Rent bands in popup rows through NameListAdapter, taking each band's text from its
 * toString.
 */
package com.oblabex.renter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.oblabex.renter.R;
import com.oblabex.renter.model.roomsearch.Rent;

import java.util.List;

/**
 * The rent bands of the oldest search's rent popup, each shown by its label.
 */
public class RentListAdapter extends NameListAdapter<Rent> {

    public RentListAdapter(List<Rent> data, Context context, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected String getName(Rent item) {
        return item.toString();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The popup row layout also has an icon and a check mark. Both are hidden on every bind,
        // so only the label shows.
        view.findViewById(R.id.pop_item_icon).setVisibility(View.GONE);
        view.findViewById(R.id.pop_item_check).setVisibility(View.GONE);
        return view;
    }
}
