/*
 * Labels each row with the province's proName and forwards taps to an optional ProvinceListener.
 * It has no list setter, so it keeps the list passed to the constructor.
 */
package com.oblabex.renter.business.roomorder.adapter;

import android.content.Context;

import com.oblabex.renter.common.db.CityProvince;

import java.util.ArrayList;

/**
 * The province column of the city picker: one row a province, the picked one marked.
 */
public class ProvinceAdapter extends AreaPickerAdapter<CityProvince> {

    public interface ProvinceListener {
        void onProvinceSelected(CityProvince province, int position);
    }

    private ProvinceListener listener;

    public ProvinceAdapter(Context context, ArrayList<CityProvince> items, int selectedIndex) {
        super(context, items, selectedIndex);
    }

    public void setProvinceListener(ProvinceListener listener) {
        this.listener = listener;
    }

    @Override
    protected String nameOf(CityProvince province) {
        return province.proName;
    }

    @Override
    protected void onPicked(CityProvince province, int position) {
        // With no listener set, a tap only marks the row, and the listener gets the tap-time
        // position.
        if (listener != null) {
            listener.onProvinceSelected(province, position);
        }
    }
}
