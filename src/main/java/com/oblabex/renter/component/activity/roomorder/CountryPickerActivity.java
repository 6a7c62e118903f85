/*
 * Shows a searchable picker of countries read from the local dictionary, preselects the country
 * passed in the launching intent, and returns the tapped country as the activity result under the
 * same extra key it reads.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.content.Intent;
import android.os.Bundle;

import com.oblabex.renter.db.CommDictionaryHelper;
import com.oblabex.renter.model.db.CityCountry;

import java.util.ArrayList;

public class CountryPickerActivity extends BasePickerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CityCountry data = (CityCountry) getIntent().getSerializableExtra("bundle_key_intent_country_picker_data");
        ArrayList<CityCountry> cityCountries = (ArrayList<CityCountry>) CommDictionaryHelper.getCountryList(this);
        // When the dictionary gives null or an empty list, setup is skipped, so the picker gets no
        // items or title.
        if (cityCountries != null && cityCountries.size() > 0) {
            setupWithSearch("请选择国籍", CityCountry.class, cityCountries, data, true, toDisplayNames(cityCountries));
        }
    }

    @Override
    protected void onItemClick(Object item, int position) {
        super.onItemClick(item, position);
        Intent data = new Intent();
        data.putExtra("bundle_key_intent_country_picker_data", (CityCountry) item);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Builds one label per country from chName, in list order, so label i matches item i; returns
     * null rather than an empty list for empty input.
     */
    private ArrayList<String> toDisplayNames(ArrayList<CityCountry> cityCountries) {
        ArrayList<String> ret = null;
        if (cityCountries != null && cityCountries.size() > 0) {
            ret = new ArrayList<>(cityCountries.size());
            for (CityCountry item : cityCountries) {
                ret.add(item.chName);
            }
        }

        return ret;
    }
}
