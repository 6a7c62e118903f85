/*
 * Keeps two recent-search lists, app place suggestions and Baidu map suggestions. Each is cached
 * in memory and stored as JSON in shared preferences under a key ending in the current
 * GDMapUtil.cityCode. The get methods load a list on first use, the add methods put an entry at
 * the front, move duplicates and cap the list at ten, and the clear methods empty it. Every add or
 * clear writes the whole list back. Load a list before adding to it, because an add on an unloaded
 * list starts from empty and its save replaces what was stored.
 */
package com.oblabex.renter.business.roomsearch.presenter.domain;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.model.roomsearch.BDSuggestionInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchHistoryStore {
    /**
     * Cached lists; null means not loaded yet, or loading found nothing.
     */
    private List<PlaceSuggestionResult> placeHistory;
    private List<SuggestionInfo> bdHistory;

    public SearchHistoryStore() {
    }

    public void clearPlaceHistory(Context context) {
        // Only a cached list is cleared and saved as an empty JSON array; when nothing is cached,
        // the stored history stays as it is.
        if (placeHistory != null) {
            placeHistory.clear();
            String saveString = JSON.toJSONString(placeHistory);
            AppUtil.saveJson2SP(context, "SearchHistory_" + GDMapUtil.cityCode, saveString);
        }
    }

    public void clearBdHistory(Context context) {
        // Same as clearPlaceHistory, for the Baidu list under its own key.
        if (bdHistory != null) {
            bdHistory.clear();
            String saveString = JSON.toJSONString(bdHistory);
            AppUtil.saveJson2SP(context, "BDSearchHistory_" + GDMapUtil.cityCode, saveString);
        }
    }

    public List<PlaceSuggestionResult> getPlaceHistory(Context context) {
        // cityCode is read into the key at load time only; once cached, the list is not reloaded
        // if cityCode changes, though later saves use the new key.
        if (placeHistory == null) {
            String historyString = AppUtil.parseJsonFromSP(context, "SearchHistory_" + GDMapUtil.cityCode);
            // If parsing yields null, the cache stays null and the next call reads storage again.
            placeHistory = JSON.parseArray(historyString, PlaceSuggestionResult.class);
        }
        return placeHistory;
    }

    public List<SuggestionInfo> getBdHistory(Context context) throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException, InvocationTargetException,
            InstantiationException {

        if (bdHistory == null) {
            String historyString = AppUtil.parseJsonFromSP(context, "BDSearchHistory_" + GDMapUtil.cityCode);
            // Stored Baidu entries are parsed into BDSuggestionInfo and then copied field by field
            // into new SuggestionInfo objects.
            List<BDSuggestionInfo> historyList = JSON.parseArray(historyString, BDSuggestionInfo.class);
            if (historyList != null) {
                int size = historyList.size();
                // bdHistory is created only for a non-empty stored list, so an empty one returns
                // null and is read again next time.
                if (size > 0) {
                    bdHistory = new ArrayList<>();
                }

                for (int i = 0; i < size; i++) {
                    // SuggestionInfo has no public constructor, so it is created reflectively
                    Class cls = Class.forName(SuggestionInfo.class.getName());
                    Constructor cons = cls.getDeclaredConstructor();
                    cons.setAccessible(true);
                    SuggestionInfo s1 = (SuggestionInfo) cons.newInstance();
                    s1.uid = historyList.get(i).uid;
                    s1.city = historyList.get(i).city;
                    s1.district = historyList.get(i).district;
                    s1.key = historyList.get(i).key;
                    // The point is rebuilt as a new LatLng from the stored latitude and longitude,
                    // so each stored entry needs a non-null pt.
                    s1.pt = new LatLng(historyList.get(i).pt.latitude, historyList.get(i).pt.longitude);
                    bdHistory.add(s1);
                }
            }
        }

        return bdHistory;
    }

    public void addPlaceHistory(Context context, PlaceSuggestionResult suggestion) {
        if (suggestion == null) {
            return;
        }

        if (placeHistory == null) {
            placeHistory = new CopyOnWriteArrayList<>();
        }

        // Entries count as the same when both type and id match; TextUtils.equals treats two nulls
        // as equal.
        boolean isRepeat = false;
        int index = 0;
        for (int i = 0, size = placeHistory.size(); i < size; i++) {
            PlaceSuggestionResult r1 = placeHistory.get(i);
            if (TextUtils.equals(suggestion.type, r1.type) && TextUtils.equals(suggestion.id, r1.id)) {
                index = i;
                isRepeat = true;
                break;
            }
        }
        if (!isRepeat) {
            // For a new entry, a list at ten or more drops its last entry before inserting at the
            // front, so a full list of 10 stays at 10.
            if (placeHistory.size() >= 10) {
                placeHistory.remove(placeHistory.size() - 1);
            }
            placeHistory.add(0, suggestion);
        } else {
            // A duplicate further down is replaced by the new object at the front, e.g. [A, B, C]
            // plus B gives [B, A, C]; a duplicate already at index 0 keeps the old object and the
            // order.
            if (index > 0) {
                placeHistory.remove(index);
                placeHistory.add(0, suggestion);
            }
        }
        // The list is saved on every call, even when nothing moved.
        String saveString = JSON.toJSONString(placeHistory);
        AppUtil.saveJson2SP(context, "SearchHistory_" + GDMapUtil.cityCode, saveString);
    }

    public void addBdHistory(Context context, SuggestionInfo suggestion) {
        if (suggestion == null) {
            return;
        }

        if (bdHistory == null) {
            bdHistory = new CopyOnWriteArrayList<>();
        }

        boolean isRepeat = false;
        int index = 0;
        for (int i = 0, size = bdHistory.size(); i < size; i++) {
            SuggestionInfo r1 = bdHistory.get(i);
            // Duplicates are matched by uid alone, and suggestion.uid must be non-null whenever
            // the list has entries.
            if (suggestion.uid.equals(r1.uid)) {
                index = i;
                isRepeat = true;
                break;
            }
        }
        // The same cap of ten and move-to-front rule as addPlaceHistory.
        if (!isRepeat) {
            if (bdHistory.size() >= 10) {
                bdHistory.remove(bdHistory.size() - 1);
            }
            bdHistory.add(0, suggestion);
        } else {
            if (index > 0) {
                bdHistory.remove(index);
                bdHistory.add(0, suggestion);
            }
        }

        String saveString = JSON.toJSONString(bdHistory);
        AppUtil.saveJson2SP(context, "BDSearchHistory_" + GDMapUtil.cityCode, saveString);
    }

    /**
     * Replaces the cache without saving; the new list is written on the next add or clear.
     */
    public void setPlaceHistory(List<PlaceSuggestionResult> placeHistory) {
        this.placeHistory = placeHistory;
    }
}
