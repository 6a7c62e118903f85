/*
 * Labels each row with the district's name and forwards taps to an optional DistrictListener.
 * setDistricts swaps in another city's districts and clears the mark.
 */
package com.oblabex.renter.business.roomorder.adapter;

import android.content.Context;

import com.oblabex.renter.common.db.CityDistrict;

import java.util.ArrayList;

/**
 * The district column of the city picker: the districts of the picked city, the picked one marked.
 */
public class DistrictAdapter2 extends AreaPickerAdapter<CityDistrict> {

    public interface DistrictListener {
        void onDistrictSelected(CityDistrict district, int position);
    }

    private DistrictListener listener;

    public DistrictAdapter2(Context context, ArrayList<CityDistrict> items, int selectedIndex) {
        super(context, items, selectedIndex);
    }

    public void setDistrictListener(DistrictListener listener) {
        this.listener = listener;
    }

    public void setDistricts(ArrayList<CityDistrict> items) {
        setItems(items);
    }

    @Override
    protected String nameOf(CityDistrict district) {
        return district.name;
    }

    @Override
    protected void onPicked(CityDistrict district, int position) {
        // With no listener set, a tap only marks the row, and the listener gets the tap-time
        // position.
        if (listener != null) {
            listener.onDistrictSelected(district, position);
        }
    }
}
