/*
 * Lists earlier searched places in a ListView, each row the platform's activated one-line text row
 * showing the PlaceSuggestionResult's name, so a chosen entry can stay highlighted.
 */
package com.oblabex.renter.adapter;

import android.content.Context;

import com.oblabex.renter.common.model.PlaceSuggestionResult;

import java.util.List;

/**
 * A ListView adapter of the places searched before (the search input's history), each shown by its name.
 */
public class HistoryAdapter extends NameListAdapter<PlaceSuggestionResult> {

    public HistoryAdapter(Context context, List<PlaceSuggestionResult> data) {
        super(context, data, android.R.layout.simple_list_item_activated_1);
    }

    @Override
    protected String getName(PlaceSuggestionResult item) {
        return item.name;
    }
}
