/*
 * Reacts after every change to the search input's text. Blank text hides the clear icon and the
 * suggestions; any other text shows the icon and fetches suggestions for it.
 */
package com.oblabex.renter.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.garmetor.widget.mgitem.input.TextWatcherAdapter;

/**
 * Asks for place suggestions as the search input's text changes; an empty text hides the clear
 * icon and the suggestions.
 */
class SearchTextWatcher extends TextWatcherAdapter {

    private final SearchInputActivity activity;

    SearchTextWatcher(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed first, so whitespace alone counts as empty and the keyword is sent
        // without surrounding spaces.
        String keyword = s.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            activity.clearIcon.setVisibility(View.GONE);
            activity.dismissSuggestions();
        } else {
            activity.clearIcon.setVisibility(View.VISIBLE);
            activity.fetchSuggestions(keyword);
        }
    }
}
