/*
 * Labels each row with the city's name and forwards taps to an optional CityListener. setCities
 * swaps the list and clears the mark.
 */
package com.oblabex.renter.business.roomorder.adapter;

import android.content.Context;

import com.oblabex.renter.common.db.City;

import java.util.ArrayList;

/**
 * The city column of the city picker: the cities of the picked province, the picked one marked.
 */
public class CityAdapter extends AreaPickerAdapter<City> {

    public interface CityListener {
        void onCitySelected(City city, int position);
    }

    private CityListener listener;

    public CityAdapter(Context context, ArrayList<City> items, int selectedIndex) {
        super(context, items, selectedIndex);
    }

    public void setCityListener(CityListener listener) {
        this.listener = listener;
    }

    public void setCities(ArrayList<City> items) {
        setItems(items);
    }

    @Override
    protected String nameOf(City city) {
        return city.name;
    }

    @Override
    protected void onPicked(City city, int position) {
        // With no listener set, a tap only marks the row.
        if (listener != null) {
            listener.onCitySelected(city, position);
        }
    }
}
