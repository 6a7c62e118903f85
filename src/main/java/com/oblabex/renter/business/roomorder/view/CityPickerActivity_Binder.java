/*
 * Copies the preset province and city from the "Antipyretic_Bundle" extra of the activity's intent
 * into its package-visible fields; without that bundle the fields are left unchanged.
 */
package com.oblabex.renter.business.roomorder.view;

import com.oblabex.renter.common.db.City;
import com.oblabex.renter.common.db.CityProvince;

public class CityPickerActivity_Binder<T extends CityPickerActivity> {

    public CityPickerActivity_Binder( T t ) {
        if ( t.getIntent().getBundleExtra( "Antipyretic_Bundle" ) != null ) {
            // A bundle that lacks the key yields null.
            t.selectedProvince = (CityProvince) t.getIntent().getBundleExtra( "Antipyretic_Bundle" )
                .getParcelable( "extra_bundle_key_intent_province_picker_data" );
        }

        if ( t.getIntent().getBundleExtra( "Antipyretic_Bundle" ) != null ) {
            t.selectedCity = (City) t.getIntent().getBundleExtra( "Antipyretic_Bundle" )
                .getParcelable( "extra_bundle_key_intent_city_picker_data" );
        }

    }
}
