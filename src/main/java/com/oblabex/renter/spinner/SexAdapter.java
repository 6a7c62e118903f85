/*
 * Spinner adapter with three fixed entries taken from string resources: a "please select" prompt,
 * then man, then woman. The prompt sits at position 0 and is greyed in the collapsed view. Each
 * view call inflates a new layout instead of reusing convertView.
 */
package com.oblabex.renter.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblabex.renter.R;

import java.util.ArrayList;
import java.util.List;

public class SexAdapter extends BaseAdapter implements SpinnerAdapter {
    private Context context;

    private List<String> items;

    public SexAdapter(Context context) {
        this.context = context;

        items = new ArrayList<>();

        // The order sets the positions: 0 is the prompt, 1 is man and 2 is woman. Callers map the
        // selected position back by this order.
        items.add(context.getString(R.string.select_sex_please));
        items.add(context.getString(R.string.man));
        items.add(context.getString(R.string.woman));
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
        // The id equals the position, so ids 1 and 2 are the two real choices.
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.mydata_spinner_dropdown_item, parent, false);
        CheckedTextView ctv = (CheckedTextView) view.findViewById(R.id.tv_dropdown_item_content);

        ctv.setText(items.get(position));

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.mydata_spinner_item, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_item_content);

        tv.setText(items.get(position));

        // Greys the prompt at position 0 so it reads as a hint. Positions 1 and 2 use the dark
        // text colour.
        if (position == 0) {
            tv.setTextColor(ContextCompat.getColor(context, R.color.login_tx_color_gray_dark));
        } else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.tx_color_black_light));
        }
        return view;
    }
}
