/*
 * Holds browsing, recommendation and dialing record lists, raw favorite targets and paging, and
 * converts favorite targets into WishHistory rows so each list uses one type. The conversion reads
 * only its argument, never the instance fields.
 */
package com.oblabex.renter.model.homepage;

import android.text.TextUtils;

import com.oblabex.renter.model.favorites.FavoriteListContentTarget;
import com.oblabex.renter.common.model.PageNew;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WishHistories implements Serializable {
    public List<WishHistory> browsingRecordList;//浏览记录
    public List<WishHistory> recommendationList;// 推荐记录
    public List<WishHistory> dialingRecordList;// 电话记录
    public List<FavoriteListContentTarget> target;//收藏列表
    public PageNew page;//分页VO

    /**
     * Returns a new list with one WishHistory per input element, in order, or an empty list for
     * null input.
     */
    public List<WishHistory> transferToFavorites(List<FavoriteListContentTarget> ContentTargets) {
        List<WishHistory> Favorites = new ArrayList<>();
        if (ContentTargets != null) {
            for (FavoriteListContentTarget each: ContentTargets) {
                WishHistory favorites = new WishHistory();
                if (each.favorate != null) {
                    // primaryKey and roomId must be decimal integer strings; Integer.parseInt
                    // throws NumberFormatException otherwise, null included.
                    favorites.recordId = Integer.parseInt(each.favorate.primaryKey);
                    favorites.titleTime = each.favorate.createTime;
                }
                if (each.room != null) {
                    favorites.roomId = Integer.parseInt(each.room.roomId);
                    favorites.bkgrdImgUrl = each.room.image;
                    if (each.room.rentType != null) {
                        // A null rentType leaves this field unset.
                        favorites.rentType = Integer.parseInt(each.room.rentType.key);
                    }
                    favorites.titleRoomInfo = each.room.title;
                    favorites.titlePrice = each.room.showPrice;
                    // Only a rentStatus key of "1" maps to 1; a null status or any other key, such
                    // as "0", maps to 2.
                    if (each.room.rentStatus != null && TextUtils.equals(each.room.rentStatus.key,"1")) {
                        favorites.rentStatus = 1;
                    } else {
                        favorites.rentStatus = 2;
                    }
                    favorites.metroInfo = each.room.metroInfo;
                    favorites.rentTypeConfig = each.room.rentTypeConfig;
                    favorites.offers = each.room.offers;
                    favorites.maxShowPrice = each.room.maxShowPrice;
                    // The int becomes its decimal string, so 3 gives "3".
                    favorites.sourceType = "" + each.room.sourceType;
                    // Prefers the detail title; a null detail or empty title falls back to the
                    // room title.
                    if (each.room.roomDetail != null && !TextUtils.isEmpty(each.room.roomDetail.title)) {
                        favorites.titleRoomBasicInfo = each.room.roomDetail.title;
                    } else {
                        favorites.titleRoomBasicInfo = each.room.title;
                    }
                }
                // Added even when favorate or room is null, leaving those fields at their
                // defaults.
                Favorites.add(favorites);
            }
        }
        return  Favorites;
    }
}
