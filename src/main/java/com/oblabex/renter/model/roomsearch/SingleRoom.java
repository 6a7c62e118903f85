/*
 * Serializable record of one room with its name, number, id, rent status and list of pay types,
 * set field by field.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

public class SingleRoom implements Serializable {
    //当是 detailDisplay=true，表示当前房间作为详情的形式展示

    public String roomName;//格子里面的号码
    public String roomNum;
    public int roomId;
    public boolean detailDisplay;
    public KeyAndValue rentStatus;
    public List<PayType> payTypes;//多个租金形式
}
