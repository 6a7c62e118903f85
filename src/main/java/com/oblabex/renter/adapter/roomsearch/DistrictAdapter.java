package com.oblabex.renter.adapter.roomsearch;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblabex.renter.R;
import com.oblabex.renter.common.model.DistrictsSubways.District;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice list of districts in the given row layout (text view android.R.id.text1); the
 * district with the selected id is shown selected.
 */
public class DistrictAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private List<District> districts;
    private String selectedId;

    public DistrictAdapter(List<District> districts, Context context, int layoutId, String selectedId) {
        this.context = context;
        this.layoutId = layoutId;
        this.districts = districts == null ? new ArrayList<District>() : districts;
        this.selectedId = selectedId;
    }

    public void setDistricts(List<District> districts) {
        this.districts = districts == null ? new ArrayList<District>() : districts;
        notifyDataSetChanged();
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return districts.size();
    }

    @Override
    public Object getItem(int position) {
        return districts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        TextView text = (TextView) view.findViewById(android.R.id.text1);
        District district = districts.get(position);
        boolean selected = selectedId != null && TextUtils.equals(selectedId, district.districtId);
        text.setText(district.districtName);
        text.setSelected(selected);
        text.setTextColor(ContextCompat.getColor(context, selected ? R.color.orange : R.color.black));
        return view;
    }
}
