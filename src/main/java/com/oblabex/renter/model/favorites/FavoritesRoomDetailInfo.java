/*
 * Describes a favorited room by id and favorite time string, with room detail and shared room
 * info, and turns that time into a bucket heading.
 */
package com.oblabex.renter.model.favorites;

import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.common.utils.TimeUtils;
import com.oblabex.renter.room.data.detail.RoomDetailInfo;

import java.io.Serializable;
import java.util.Date;

public class FavoritesRoomDetailInfo implements Serializable{
    public String roomId;
    public String time;

    private String type;//记录时间，用于展示显示标题
    private long typeLong;


    /**
     * Code 1 gives the last month, 2 the last three months, 3 earlier; anything else, such as the
     * default 0, gives an empty heading.
     */
    public String getType() {
        if (typeLong == 1) {
            return "近一个月";
        } else if (typeLong == 2) {
            return  "近三个月";
        } else if (typeLong == 3) {
            return  "三个月以前";
        } else {
            return "";
        }
    }


    public boolean isChecked;

    /**
     * Compares the time string with the given reference date; a null time keeps the previous
     * bucket.
     */
    public void setTypeLong(Date date) {
        if (time != null) {
            typeLong = TimeUtils.getResidueTime(time, date);
        }
    }

    public long getTypeLong() {
        return typeLong;
    }

    public RoomDetailInfo content;
    public RoomInfo roomInfo;//公共房间信息
}
