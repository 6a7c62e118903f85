/*
 * One selectable room: server-sent features, the filter keys that RoomDetailDataDeal derives from
 * them, and the isContain flag that updateRoomDataByFilter sets. Identity rests on roomId alone.
 */
package com.oblabex.renter.room.data.detail;

import com.oblabex.renter.room.data.model.RoomSelectPayType;

import java.io.Serializable;
import java.util.List;

/**
 * 房间信息
 *
 */
public class RoomDetailRoomCentralized implements Serializable {
    public Integer roomId;
    public String roomName;
    public String roomNo;
    public String sourceType;
    public String image;
    public Integer roomPrototype;//是否集中式 0 是分散式 1 是集中式
    public Integer level;//0 普通房间  1 集中式房间 2 是优选房间
    /**
     * 房间的支付类型
     */
    public List<RoomSelectPayType> roomPayTypes;
    /**
     * 接口获取的房间属性
     */
    public List<RoomFeature> roomFeatures;
    /**
     * 构造成Key的房间的属性数据
     */
    public List<RoomFeatureFilterKey> roomFeatureKeys;
    /**
     * 房间的属性组合是否包含查询条件的属性组合
     */
    public boolean isContain = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RoomDetailRoomCentralized roomDetailRoomCentralized = (RoomDetailRoomCentralized) o;

        // Only roomId is compared, so two rooms with different names or features but the same id
        // are equal, and two rooms with null ids are equal too.
        return roomId != null ? roomId.equals(roomDetailRoomCentralized.roomId) : roomDetailRoomCentralized.roomId == null;
    }

    @Override
    public int hashCode() {
        // The hash is the id value itself, or 0 for a null id, which keeps it consistent with
        // equals.
        return roomId != null ? roomId : 0;
    }
}
