// Stand-in for com.baidu.mapapi.search.sug.SuggestionSearch (Baidu Map SDK, not served): suggests the known places whose name holds the typed text, in the city first.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

import standin.maps.BaiduCoords;
import standin.maps.Places;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Suggestions come from the local place list, and the option's location is never read; the SDK
     * sends the typed text to Baidu's online suggestion service.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || option.keyword == null || option.keyword.trim().isEmpty()) return false;
        SuggestionResult r = new SuggestionResult();
        List<Places.Place> found = new ArrayList<>(Places.search(option.keyword, option.city));
        if (!option.cityLimit) {
            for (Places.Place p : Places.search(option.keyword, null)) if (!found.contains(p)) found.add(p);
        }
        for (Places.Place p : found) {
            SuggestionResult.SuggestionInfo s = new SuggestionResult.SuggestionInfo();
            s.key = p.name;
            s.city = p.city;
            s.district = p.district;
            s.pt = BaiduCoords.of(p);
            s.uid = p.id;
            s.tag = p.type;
            s.address = p.address();
            r.suggestions.add(s);
        }
        if (r.suggestions.isEmpty()) r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        handler.post(() -> {
            if (listener != null) listener.onGetSuggestionResult(r);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
