/*
 * Handles the clear-history row by emptying the application's search history and the adapter that
 * shows it.
 */
package com.oblabex.renter.activity;

import android.view.View;

import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.adapter.HistoryAdapter;
import com.oblabex.renter.common.model.PlaceSuggestionResult;

import java.util.ArrayList;

/**
 * The search input's "clear history" row: forgets the places searched before and hides the
 * history (the empty history is saved when the screen closes).
 */
class ClearHistoryClickListener implements View.OnClickListener {

    private final SearchInputActivity activity;
    private final HistoryAdapter historyAdapter;

    ClearHistoryClickListener(SearchInputActivity activity, HistoryAdapter historyAdapter) {
        this.activity = activity;
        this.historyAdapter = historyAdapter;
    }

    @Override
    public void onClick(View v) {
        ((MogoApplication) activity.getApplication()).getSearchHistory().clear();
        // The adapter gets a new empty list rather than the one just cleared.
        historyAdapter.setData(new ArrayList<PlaceSuggestionResult>());
        activity.historyContainer.setVisibility(View.GONE);
    }
}
