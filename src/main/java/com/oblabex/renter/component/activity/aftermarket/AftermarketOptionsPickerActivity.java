/*
 * Shows a picker for one aftermarket form field and returns the chosen option. The title, options,
 * current selection and the field's group and item positions arrive as intent extras and are
 * passed to BasePickerActivity.initData. A click returns the chosen option with both positions
 * echoed back under RESULT_OK, then finishes. Lists of more than 10 options use the initData
 * overload that also takes a true flag and the options' display values. With null options,
 * initData is never called.
 */
package com.oblabex.renter.component.activity.aftermarket;

import android.content.Intent;
import android.os.Bundle;

import com.oblabex.renter.business.roomorder.view.BasePickerActivity;
import com.oblabex.renter.model.aftermarket.AftermarketInfoItemOptionVo;

import java.util.ArrayList;

public class AftermarketOptionsPickerActivity extends BasePickerActivity {

    private String title;
    private ArrayList<AftermarketInfoItemOptionVo> options;
    private AftermarketInfoItemOptionVo selectedOption;
    private int groupPosition;
    private int itemPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        title = intent.getStringExtra("bundle_key_intent_picker_title");
        selectedOption = (AftermarketInfoItemOptionVo) intent.getSerializableExtra("bundle_key_intent_picker_data_selected");
        options = (ArrayList<AftermarketInfoItemOptionVo>) intent.getSerializableExtra("bundle_key_intent_picker_data");
        // Positions default to 0 when the caller omits them.
        groupPosition = intent.getIntExtra("bundle_key_intent_aftermarket_from_groupposition", 0);
        itemPosition = intent.getIntExtra("bundle_key_intent_aftermarket_from_itemposition", 0);
        if (title == null) {
            title = "";
        }
        if (options != null) {
            // For example, 11 options take the longer overload with display names, while exactly
            // 10 use the plain one.
            if (options.size() > 10) {
                initData(title, AftermarketInfoItemOptionVo.class, options, selectedOption, true, bindDisplayNames(options));
            } else {
                initData(title, AftermarketInfoItemOptionVo.class, options, selectedOption);
            }
        }
    }

    @Override
    protected void onItemClickListener(Object selectedItem, int itemPosition) {
        // The itemPosition parameter is the clicked row, while this.itemPosition below is the
        // field position from the launching intent, so the caller gets back the field it asked
        // about.
        super.onItemClickListener(selectedItem, itemPosition);
        Intent intent = new Intent();
        intent.putExtra("bundle_key_intent_picker_data_selected", (AftermarketInfoItemOptionVo) selectedItem);
        intent.putExtra("bundle_key_intent_aftermarket_from_groupposition", groupPosition);
        intent.putExtra("bundle_key_intent_aftermarket_from_itemposition", this.itemPosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    private ArrayList<String> bindDisplayNames(ArrayList<AftermarketInfoItemOptionVo> options) {
        // Returns null for a null or empty list. The only call here passes more than 10 options,
        // so the list is filled there, one option value per option.
        ArrayList<String> displayNames = null;

        if (options != null && options.size() > 0) {
            displayNames = new ArrayList<>(options.size());
            for (AftermarketInfoItemOptionVo option : options) {
                displayNames.add(option.value);
            }
        }

        return displayNames;
    }
}
