/*
 * Keeps each account's locally favoured rooms as one JSON string in a private preferences file
 * keyed by the account, and parses it back into a list with Gson. FavoriteWriter reaches the same
 * file through prefs, so both sides depend on PREFS and on using the same account key.
 */
package com.oblabex.renter.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblabex.renter.model.favorites.FavoritesRoomDetailInfo;

import java.util.List;

/**
 * Reads the rooms an account favoured on this device and has not yet synced to the server (one
 * JSON list per account, written by FavoriteWriter).
 */
public class FavoriteReader {

    static final String PREFS = "local_favorites";

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The account's local favourites, or null when it has none. */
    public static List<FavoritesRoomDetailInfo> getFavorites(Context context, String account) {
        String json = prefs(context).getString(account, null);
        if (json == null) {
            return null;
        }
        List<FavoritesRoomDetailInfo> list = new Gson().fromJson(json, new TypeToken<List<FavoritesRoomDetailInfo>>() {
        }.getType());
        // An empty stored list is answered as null too, so callers need to test only for null.
        return list == null || list.isEmpty() ? null : list;
    }
}
