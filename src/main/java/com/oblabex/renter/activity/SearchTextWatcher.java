package com.oblabex.renter.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Asks for place suggestions as the search input's text changes; an empty text hides the clear
 * icon and the suggestions.
 */
class SearchTextWatcher implements TextWatcher {

    private final SearchInputActivity activity;

    SearchTextWatcher(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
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
