/*
 * First step of drawing a subway line on the room search map. The clicked Subway is read from the
 * dialog's list, the dialog closes, and a city place search for the line's name starts; its answer
 * reaches PoiSearchResultListener.
 */
package com.oblabex.renter.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.util.AppConfig2;
import com.oblabex.renter.widget.dialog.DialogPlus;

/**
 * A subway line picked in the room search's subway dialog closes it and looks the line up in the
 * city, to draw it on the map (PoiSearchResultListener, then BusLineResultListener).
 */
class SubwayItemClickListener implements AdapterView.OnItemClickListener {

    private final RoomSearchActivity activity;
    private final ListView subwayList;
    private final DialogPlus dialog;

    SubwayItemClickListener(RoomSearchActivity activity, ListView subwayList, DialogPlus dialog) {
        this.activity = activity;
        this.subwayList = subwayList;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from subwayList, whose items must be Subway objects for this cast.
        Subway subway = (Subway) subwayList.getItemAtPosition(position);
        dialog.dismiss();
        // The search is limited to AppConfig2.cityName and uses the line's name as the keyword.
        activity.poiSearch.searchInCity(new PoiCitySearchOption().city(AppConfig2.cityName).keyword(subway.subwayName));
    }
}
