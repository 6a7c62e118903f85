/*
 * Gives DistrictConditionAdapter the constructor and setDistricts name its callers use.
 * setDistricts only forwards to the inherited setData, so selection and refresh behaviour come
 * from that class.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.content.Context;

import com.oblabex.renter.business.roomsearch.adapter.DistrictConditionAdapter;
import com.oblabex.renter.common.model.DistrictsSubways.District;

import java.util.List;

/**
 * The single-choice district list of {@link DistrictConditionAdapter}, under the older room list's name.
 */
public class DistrictAdapter extends DistrictConditionAdapter {

    public DistrictAdapter(List<District> districts, Context context, int layoutId, String selectedId) {
        super(districts, context, layoutId, selectedId);
    }

    public void setDistricts(List<District> districts) {
        setData(districts);
    }
}
