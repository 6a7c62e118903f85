// Stand-in for com.baidu.mapapi.search.sug.OnGetSuggestionResultListener (Baidu Map SDK, not served): hears suggestions.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
