/*
 * Shows a list of check-in person relations, pre-selecting the one passed in the intent, and
 * returns the tapped item to the caller under the same extra key with RESULT_OK.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.content.Intent;
import android.os.Bundle;

import com.oblabex.renter.model.roomorder.CheckInPersonVo;
import com.oblabex.renter.util.CheckInPersonHelper;

import java.util.ArrayList;

/**
 * 选择入住人关系
 */
public class CheckInPersonPickerAcitvity extends BasePickerActivity {

    private CheckInPersonVo selectedPerson;
    private ArrayList<CheckInPersonVo> personList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the caller passes no current choice; it is handed to setup as the
        // pre-selected item.
        selectedPerson = (CheckInPersonVo) getIntent().getSerializableExtra("bundle_key_intent_check_in_person_picker_data");
        personList = CheckInPersonHelper.getCheckInPersons(getApplicationContext());
        setup("选择入住人关系", CheckInPersonVo.class, personList, selectedPerson);
    }

    @Override
    protected void onItemClick(Object item, int position) {
        super.onItemClick(item, position);
        Intent intent = new Intent();
        // Uses the same key as the incoming extra, so the caller reads its request and the result
        // the same way.
        intent.putExtra("bundle_key_intent_check_in_person_picker_data", (CheckInPersonVo) item);
        setResult(RESULT_OK, intent);
        finish();
    }
}
