/*
 * Four string constants used as block codes; their values are the exact strings to match.
 */
package com.oblabex.renter.model.homepage;

/**
 * 说明：Block值
 */
public class WishCode {
    public static final String Favorvites = "favoriteRoom";//收藏房间
    public static final String BrowsingHistory = "browsingRecord";//浏览记录
    public static final String DialingHistory = "recentDialing";//拨打电话
    public static final String RecommendRooms = "roomRecommendation";//房间推荐
}
