/*
 * Lets the user pick one form option from a list passed in the intent, along with a title and the
 * current selection, and returns the chosen option under the selected-option key. Lists longer
 * than ten entries get a search-enabled picker labelled by each option's value; shorter lists use
 * the plain setup.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.content.Intent;
import android.os.Bundle;

import com.oblabex.renter.model.form.FormItemOptionVo;

import java.util.ArrayList;

public class FormItemOptionsPickerActivity extends BasePickerActivity {
    private String title;
    private FormItemOptionVo selectedOption;
    private ArrayList<FormItemOptionVo> options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        title = intent.getStringExtra("bundle_key_intent_picker_title");
        selectedOption = (FormItemOptionVo) intent.getSerializableExtra("bundle_key_intent_picker_data_selected");
        options = (ArrayList<FormItemOptionVo>) intent.getSerializableExtra("bundle_key_intent_picker_data");

        // A missing title becomes an empty string, so neither setup call gets a null title.
        if (title == null) {
            title = "";
        }

        // Without an options extra neither setup runs. Example: 11 options take the search path,
        // while exactly 10 take the plain one.
        if (options != null) {
            if(options.size() > 10) {
                setupWithSearch(title, FormItemOptionVo.class, options, selectedOption, true, toDisplayNames(options));
            }
            else {
                setup(title, FormItemOptionVo.class, options, selectedOption);
            }
        }

    }

    @Override
    protected void onItemClick(Object item, int position) {
        super.onItemClick(item, position);
        Intent data = new Intent();
        data.putExtra("bundle_key_intent_picker_data_selected", (FormItemOptionVo) item);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Returns null for null or empty input, otherwise one value string per option in the same
     * order.
     */
    private ArrayList<String> toDisplayNames(ArrayList<FormItemOptionVo> formItemOptionVos) {
        ArrayList<String> ret = null;
        if (formItemOptionVos != null && formItemOptionVos.size() > 0) {
            ret = new ArrayList<>(formItemOptionVos.size());
            for (FormItemOptionVo item : formItemOptionVos) {
                ret.add(item.value);
            }
        }

        return ret;
    }
}
