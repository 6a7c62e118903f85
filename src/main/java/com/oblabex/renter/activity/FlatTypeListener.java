/*
 * Copies the tapped row of the flat type popup onto the high-level filter's request.flatType and
 * flatTypeText.
 */
package com.oblabex.renter.activity;

import com.oblabex.renter.entity.BaseCondition;
import com.oblabex.renter.widget.ListPopup2;

import java.util.List;

/**
 * Writes the kind of building picked on the high-level filter into its request and label; the
 * "any" entry (no id) clears both.
 */
class FlatTypeListener implements ListPopup2.OnItemSelectedListener {

    private final HighLevelFilterActivity activity;
    private final List<BaseCondition> flatTypes;

    FlatTypeListener(HighLevelFilterActivity activity, List<BaseCondition> flatTypes) {
        this.activity = activity;
        this.flatTypes = flatTypes;
    }

    @Override
    public void onItemSelected(int position) {
        // position indexes flatTypes directly, so the list must follow the popup's row order.
        BaseCondition condition = flatTypes.get(position);
        activity.request.flatType = condition.id;
        // A null id is stored as null and clears the label. Any other id shows the row's name.
        activity.flatTypeText.setText(condition.id == null ? "" : condition.name);
    }
}
