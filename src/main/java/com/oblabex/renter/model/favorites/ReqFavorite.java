/*
 * Serializable request naming one room and its source type, both strings set by the constructor.
 */
package com.oblabex.renter.model.favorites;

import java.io.Serializable;

public class ReqFavorite implements Serializable{
    public String roomId;//roomId
    public String sourceType;//房源的来源类型

    public ReqFavorite(String roomId, String sourceType) {
        this.roomId = roomId;
        this.sourceType = sourceType;
    }
}
