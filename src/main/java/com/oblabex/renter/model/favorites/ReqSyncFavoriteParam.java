/*
 * One sync entry: room id, source type and favorite date, all strings.
 */
package com.oblabex.renter.model.favorites;

public class ReqSyncFavoriteParam {
    public String sourceType;
    public String roomId;
    public String favorateDate;
}
