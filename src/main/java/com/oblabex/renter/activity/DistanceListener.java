/*
 * Copies the tapped row of the distance popup onto the high-level filter's districtId and
 * distanceText.
 */
package com.oblabex.renter.activity;

import android.text.TextUtils;

import com.oblabex.renter.entity.BaseCondition;
import com.oblabex.renter.widget.ListPopup2;

import java.util.List;

/**
 * Writes the district picked in the high-level filter's "距离" popup (its list is the city's
 * districts) into its request and label; "全部" (an empty id) clears both.
 */
class DistanceListener implements ListPopup2.OnItemSelectedListener {

    private final HighLevelFilterActivity activity;
    private final List<BaseCondition> districts;

    DistanceListener(HighLevelFilterActivity activity, List<BaseCondition> districts) {
        this.activity = activity;
        this.districts = districts;
    }

    @Override
    public void onItemSelected(int position) {
        BaseCondition condition = districts.get(position);
        // TextUtils.isEmpty treats null and "" alike, so either one selects all districts. The
        // request then gets null, never an empty string.
        boolean all = TextUtils.isEmpty(condition.id);
        activity.request.districtId = all ? null : condition.id;
        activity.distanceText.setText(all ? "" : condition.name);
    }
}
