/*
 * Reads a title, a current choice and a list of form options from the launch intent and hands them
 * to the shared picker base. It then returns the tapped option to the caller with RESULT_OK before
 * closing.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblabex.renter.model.form.FormItemOptionVo;

import java.util.ArrayList;

public class FormItemOptionsPickerActivity extends BasePickerActivity {
    private String title;
    private FormItemOptionVo selected;
    private ArrayList<FormItemOptionVo> options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        title = intent.getStringExtra("bundle_key_intent_picker_title");
        selected = (FormItemOptionVo) intent.getSerializableExtra(
                "bundle_key_intent_picker_data_selected");
        options = (ArrayList<FormItemOptionVo>)
                intent.getSerializableExtra("bundle_key_intent_picker_data");
        // A missing title becomes an empty string. Missing options skip initData entirely, so the
        // picker gets no data.
        if (title == null) {
            title = "";
        }
        if (options != null) {
            // long lists also get the option values passed along
            if (options.size() > 10) {
                // With 11 options this longer overload runs; with exactly 10, the shorter one in
                // the else branch is used.
                initData(title, FormItemOptionVo.class, options, selected, true,
                        extractValues(options));
            } else {
                initData(title, FormItemOptionVo.class, options, selected);
            }
        }
    }

    /**
     * Returns null, not an empty list, for a null or empty input; otherwise it returns one value
     * per option, in the same order.
     */
    private ArrayList<String> extractValues(ArrayList<FormItemOptionVo> options) {
        ArrayList<String> result = null;
        if (options != null && options.size() > 0) {
            result = new ArrayList<>(options.size());
            for (FormItemOptionVo vo : options) {
                result.add(vo.value);
            }
        }
        return result;
    }

    @Override
    protected void onItemClickListener(Object selectedOption, int level) {
        super.onItemClickListener(selectedOption, level);
        Intent data = new Intent();
        // The reply uses the same key the caller used for the preselected option. An item that is
        // not a FormItemOptionVo would throw ClassCastException here.
        data.putExtra("bundle_key_intent_picker_data_selected",
                (FormItemOptionVo) selectedOption);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
