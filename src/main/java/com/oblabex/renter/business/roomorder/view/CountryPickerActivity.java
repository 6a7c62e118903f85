/*
 * Lets the user pick a country and returns the choice to the caller. It loads all countries from
 * CityDictDao and hands them, with their chName values as labels, to BasePickerActivity. The
 * previous choice from the intent is passed in with them. A tapped item goes back as the activity
 * result, and the activity finishes.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblabex.renter.R;
import com.oblabex.renter.db.CityDictDao;
import com.oblabex.renter.common.db.CityCountry;

import java.util.ArrayList;

//选择国家
public class CountryPickerActivity extends BasePickerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CityCountry pre = (CityCountry) getIntent().getSerializableExtra("bundle_key_intent_country_picker_data");
        ArrayList<CityCountry> countrys = (ArrayList<CityCountry>) CityDictDao.getCountries();
        // A null or empty country list skips initData, so the picker is never set up.
        if (countrys != null && countrys.size() > 0) {
            initData(getString(R.string.roomorder_select_country),
                    CityCountry.class, countrys, pre, true, getCountryNames(countrys));
        }
    }

    @Override
    protected void onItemClickListener(Object value, int position) {
        super.onItemClickListener(value, position);

        Intent intent = new Intent();
        // The result uses the same extra key as the incoming previous choice.
        intent.putExtra("bundle_key_intent_country_picker_data", (CityCountry) value);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the chName values in the same order as the list, so index positions match. A null or
     * empty list returns null.
     */
    private ArrayList<String> getCountryNames(ArrayList<CityCountry> countrys) {
        if (countrys == null || countrys.size() <= 0) {
            return null;
        }
        ArrayList<String> countryNames = new ArrayList<>(countrys.size());
        for (CityCountry item : countrys) {
            countryNames.add(item.chName);
        }
        return countryNames;
    }
}
