/*
 * Pairs a favorited room with its favorite record and derives a time-bucket heading from the
 * record's creation time.
 */
package com.oblabex.renter.model.favorites;

import com.oblabex.renter.common.utils.TimeUtils;
import com.oblabex.renter.room.data.detail.TargetFavorite;

import java.io.Serializable;
import java.util.Date;

public class FavoriteListContentTarget implements Serializable{
    private String type;//记录时间，用于展示显示标题
    private long typeLong;
    public TargetRoom room;//房间详细信息
    public TargetFavorite favorate;//收藏时间，用于取出排序

    /**
     * Maps the bucket code to a heading: 1 is the last month, 2 the last three months, 3 earlier;
     * any other value gives an empty string, including the default 0 before setTypeLong sets it.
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
     * favorate must be non-null; a null createTime leaves typeLong unchanged.
     */
    public void setTypeLong(Date date) {
        if (favorate.createTime != null) {
            typeLong = TimeUtils.getResidueTime(favorate.createTime, date);
        }
    }

    public long getTypeLong() {
        return typeLong;
    }
}
