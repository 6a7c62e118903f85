/*
 * Serializable pair of a booking icon URL and a list of promotions.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;
import java.util.List;

/**
 * Description:推荐房间
 */

public class RoomDetailPromotions implements Serializable {
    public String bookActIconUrl;
    public List<Promotion> list;
}
