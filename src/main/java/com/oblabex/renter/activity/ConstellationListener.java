/*
 * Looks up the tapped constellation row's BaseCondition and copies its id and name onto the
 * high-level filter.
 */
package com.oblabex.renter.activity;

import com.oblabex.renter.entity.BaseCondition;
import com.oblabex.renter.widget.ListPopup2;

import java.util.List;

/**
 * Writes the roommate's star sign picked on the high-level filter into its request and label; the
 * "any" entry (no id) clears both.
 */
class ConstellationListener implements ListPopup2.OnItemSelectedListener {

    private final HighLevelFilterActivity activity;
    private final List<BaseCondition> constellations;

    ConstellationListener(HighLevelFilterActivity activity, List<BaseCondition> constellations) {
        this.activity = activity;
        this.constellations = constellations;
    }

    @Override
    public void onItemSelected(int position) {
        // position indexes constellations directly, so the list must follow the popup's row order.
        BaseCondition condition = constellations.get(position);
        activity.request.constellation = condition.id;
        // Only a null id counts as any. An empty-string id would still show its name.
        activity.constellationText.setText(condition.id == null ? "" : condition.name);
    }
}
