/*
 * Watches the search input's editor actions. A search, done or enter key with non-blank text
 * closes the suggestions and asks the activity to geocode the address.
 */
package com.oblabex.renter.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search (or enter) key on the search input looks the typed address up on the map.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final SearchInputActivity activity;

    SearchEditorActionListener(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware enter key counts only on key down, so one press does not search again on its
        // up event.
        boolean search = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
        String address = v.getText().toString().trim();
        // Text is trimmed, so "   " counts as blank. Returning false leaves other actions to the
        // text view's default handling.
        if (!search || TextUtils.isEmpty(address)) {
            return false;
        }
        activity.dismissSuggestions();
        activity.geocodeAddress(address);
        return true;
    }
}
