/*
 * Turns a tapped history row into a deliverLocation call with that place's location and name.
 */
package com.oblabex.renter.activity;

import android.view.View;
import android.widget.AdapterView;

import com.oblabex.renter.common.model.PlaceSuggestionResult;

/**
 * A place tapped in the search input's history is searched for again (the footer row clears the
 * history by its own listener).
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchInputActivity activity;

    HistoryItemClickListener(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows that are not PlaceSuggestionResult, such as the footer, make no call.
        if (item instanceof PlaceSuggestionResult) {
            PlaceSuggestionResult place = (PlaceSuggestionResult) item;
            activity.deliverLocation(place.location, place.name);
        }
    }
}
