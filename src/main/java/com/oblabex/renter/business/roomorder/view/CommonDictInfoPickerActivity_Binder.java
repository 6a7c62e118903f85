/*
 * Fills the dictionary flag and the preselected entry from the "Antipyretic_Bundle" extra of the
 * activity's intent; when that bundle is absent, both fields stay unset and onCreate falls back to
 * plain extras.
 */
package com.oblabex.renter.business.roomorder.view;

import com.oblabex.renter.common.db.CommDictionary;

public class CommonDictInfoPickerActivity_Binder<T extends CommonDictInfoPickerActivity> {

    public CommonDictInfoPickerActivity_Binder( T t ) {
        if ( t.getIntent().getBundleExtra( "Antipyretic_Bundle" ) != null ) {
            t.dictFlag = t.getIntent().getBundleExtra( "Antipyretic_Bundle" )
                .getString( "extra_bundle_key_intent_common_picker_dict_flag" );
        }

        if ( t.getIntent().getBundleExtra( "Antipyretic_Bundle" ) != null ) {
            // The entry is read as a Serializable and cast to CommDictionary.
            t.selectedDict = (CommDictionary) t.getIntent().getBundleExtra( "Antipyretic_Bundle" )
                .getSerializable( "extra_bundle_key_intent_common_picker_dict_data" );
        }

    }
}
