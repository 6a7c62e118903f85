/*
 * Lists the check-in persons loaded by CheckInPersonUtils and passes the person from the intent to
 * initData as the current selection. The tapped item is returned under the same extra key with
 * RESULT_OK, and the screen closes.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.Intent;
import android.os.Bundle;

import com.oblabex.renter.R;
import com.oblabex.renter.model.roomorder.CheckInPersonVo;
import com.oblabex.renter.util.CheckInPersonUtils;

import java.util.ArrayList;

/**
 * 入住人选择
 */
public class CheckInPersonPickerAcitvity extends BasePickerActivity {
    private ArrayList<CheckInPersonVo> checkInPersons;
    private CheckInPersonVo selectedPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedPerson = (CheckInPersonVo) getIntent().getSerializableExtra("bundle_key_intent_check_in_person_picker_data");
        checkInPersons = CheckInPersonUtils.getCheckInPersons(getApplicationContext());
        initData(getString(R.string.roomorder_relationship), CheckInPersonVo.class, checkInPersons, selectedPerson);
    }

    @Override
    protected void onItemClickListener(Object item, int position) {
        super.onItemClickListener(item, position);
        Intent intent = new Intent();
        // Using the incoming key lets the caller read the result with the same key it sent.
        intent.putExtra("bundle_key_intent_check_in_person_picker_data", (CheckInPersonVo) item);
        setResult(RESULT_OK, intent);
        finish();
    }
}
