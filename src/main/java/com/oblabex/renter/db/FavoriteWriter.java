/*
 * Removes a room from an account's local favourites: it reads the list through FavoriteReader,
 * filters it in memory and writes the result back to the same preferences entry.
 */
package com.oblabex.renter.db;

import android.content.Context;

import com.google.gson.Gson;
import com.oblabex.renter.model.favorites.FavoritesRoomDetailInfo;

import java.util.Iterator;
import java.util.List;

/**
 * Changes the rooms an account favoured on this device (the list FavoriteReader reads).
 */
public class FavoriteWriter {

    /** Drops one room from the account's local favourites; the last one removes the list. */
    public static void deleteFavorite(Context context, String account, String roomId) {
        List<FavoritesRoomDetailInfo> list = FavoriteReader.getFavorites(context, account);
        if (list == null) {
            return;
        }
        // Every entry with the room id is removed, so duplicates all go; a null roomId removes
        // nothing but the list is still rewritten.
        for (Iterator<FavoritesRoomDetailInfo> it = list.iterator(); it.hasNext(); ) {
            FavoritesRoomDetailInfo info = it.next();
            if (roomId != null && roomId.equals(info.roomId)) {
                it.remove();
            }
        }
        // Removing the key rather than storing "[]" keeps the reader's null-for-none answer; apply
        // writes to disk asynchronously.
        if (list.isEmpty()) {
            FavoriteReader.prefs(context).edit().remove(account).apply();
        } else {
            FavoriteReader.prefs(context).edit().putString(account, new Gson().toJson(list)).apply();
        }
    }
}
