/*
 * Fills the search input's area list with the tapped district's areas.
 */
package com.oblabex.renter.activity;

import android.view.View;
import android.widget.AdapterView;

import com.oblabex.renter.adapter.AreaAdapter3;
import com.oblabex.renter.common.model.DistrictsSubways.District;

/**
 * A district tapped in the search input's place panel lists its areas beside it.
 */
class DistrictItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchInputActivity activity;

    DistrictItemClickListener(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        District district = (District) parent.getItemAtPosition(position);
        // The adapter is built on the first tap and reused afterwards, with setData swapping in
        // the next district's areas.
        if (activity.areaAdapter == null) {
            activity.areaAdapter = new AreaAdapter3(activity, district.areas);
            activity.areaList.setAdapter(activity.areaAdapter);
        } else {
            activity.areaAdapter.setData(district.areas);
        }
        // Drops the checked row left from the previous district, which would otherwise highlight
        // an unrelated area at the same position.
        activity.areaList.clearChoices();
    }
}
