/*
 * Backs a list of area names for the brand list's filter, each row a plain TextView built in code.
 * The current choice is held as an id, and updateData swaps both the areas and that id before
 * redrawing.
 */
package com.oblabex.renter.business.brands.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblabex.renter.R;
import com.oblabex.renter.room.data.model.PreferredBrandPromise;
import com.oblabex.renter.util.DisplayUtil;

import java.util.List;

/**
 * The areas of the brand list's area filter, one line each; the selected area is drawn orange.
 */
public class PreferredBrandAreaFilterAdapter extends BaseAdapter {

    private final Context context;
    private List<PreferredBrandPromise> areas;
    /**
     * Compared with each area's itemId to pick the row colour.
     */
    private String selectedId;

    public PreferredBrandAreaFilterAdapter(Context context, String selectedId, List<PreferredBrandPromise> areas) {
        this.context = context;
        this.selectedId = selectedId;
        this.areas = areas;
    }

    /**
     * Replaces the list and the selection together, so the orange row always matches the shown
     * data.
     */
    public void updateData(List<PreferredBrandPromise> areas, String selectedId) {
        this.areas = areas;
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return areas == null ? 0 : areas.size();
    }

    @Override
    public PreferredBrandPromise getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so the ids are not stable across updateData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row made here is a TextView, so a recycled convertView can be cast and reused,
        // keeping its size and padding.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER_VERTICAL);
            // dip2px converts the 40dp height and 16dp padding to pixels for this screen's
            // density.
            view.setHeight(DisplayUtil.dip2px(context, 40));
            int padding = DisplayUtil.dip2px(context, 16);
            view.setPadding(padding, 0, padding, 0);
        }
        PreferredBrandPromise area = getItem(position);
        view.setText(area.itemName);
        // TextUtils.equals compares safely when either id is null.
        view.setTextColor(ContextCompat.getColor(context,
                TextUtils.equals(area.itemId, selectedId) ? R.color.orange_light : R.color.renttype_item));
        return view;
    }
}
